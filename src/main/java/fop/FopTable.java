/*
 * Writes an XSL-FO table like BasicTable but takes cell and block attributes per call and adds a
 * header section. A typical order is openTable, then either addTitle or openHeader with addText
 * calls and closeHeader, then openBody, the body cells, closeBody and close, since XSL-FO places
 * table-header before table-body. myColumn and rowOpen count cells into rows across calls. The
 * defaults set by openHeader hold only until closeHeader.
 */
package fop;

import xcnf.basicPackage.Global;

public class FopTable
{
    public FopTable(FopDocument doc, double[] widths)
    {
        myDoc = doc;
        myWidths = widths;
        myColumn = 0;
    }


    public void openTable(String params) throws Exception
    {
        myDoc.sTag("table", params);

        for (double myWidth : myWidths)
            myDoc.seTag("table-column", "column-width=\"" + Global.usDoubleFormat.format(myWidth) + "cm\"");
    }


    public void openBody() throws Exception
    {
        myDoc.sTag("table-body", null);
    }


    public void closeBody() throws Exception
    {
        if (rowOpen)
            myDoc.eTag("table-row");

        myDoc.eTag("table-body");
    }


    public void close() throws Exception
    {
        myDoc.eTag("table");
    }


    public void addText(String text, String cellParams, String blockParams) throws Exception
    {
        if (myColumn == 0)
        {
            myDoc.sTag("table-row", null);
            rowOpen = true;
        }

        addCell(text, cellParams, blockParams);
        myColumn++;

        if (myColumn == myWidths.length)
        {
            myColumn = 0;
            myDoc.eTag("table-row");
            rowOpen = false;
        }
    }


    public void addCell(String text, String cellParams, String blockParams) throws Exception
    {
        // Null falls back to the header default, which is itself null outside a header, giving a
        // cell without attributes.
        if (cellParams == null)
            cellParams = myCellParams;

        myDoc.sTag("table-cell", cellParams);
        addBlock(text, blockParams);
        myDoc.eTag("table-cell");
    }


    public void openCell(String cellParams) throws Exception
    {
        if (myColumn == 0)
        {
            myDoc.sTag("table-row", null);
            rowOpen = true;
        }

        // Unlike in addCell, a null here is passed on as it is, with no header default.
        myDoc.sTag("table-cell", cellParams);
    }


    public void closeCell() throws Exception
    {
        myDoc.eTag("table-cell");

        myColumn ++;

        if (myColumn == myWidths.length)
        {
            myColumn = 0;
            myDoc.eTag("table-row");
            rowOpen = false;
        }
    }


    public void addBlock(String text, String blockParams)  throws Exception
    {
        if (blockParams == null)
            blockParams = myBlockParams;

        myDoc.sTag("block", blockParams);
        if (text != null && !text.isEmpty())
            myDoc.write(text);
        else
            myDoc.seTag("leader", "leader-length=\"100%\" leader-pattern=\"space\"");
        myDoc.eTag("block", false);
    }


    public void addTitle(String text, String cellParams, String blockParams) throws Exception
    {
        // The title row is written whole and leaves myColumn alone, so it does not affect cell
        // counting.
        myDoc.sTag("table-header", null);
        myDoc.sTag("table-row", null);
        addCell(text, cellParams, blockParams);
        myDoc.eTag("table-row");
        myDoc.eTag("table-header");
    }


    public void openHeader(String cellParams, String blockParams) throws Exception
    {
        myDoc.sTag("table-header", null);
        myCellParams = cellParams;
        myBlockParams = blockParams;
    }


    public void closeHeader() throws Exception
    {
        // The defaults are cleared, and after any short header row is closed, the counter and flag
        // reset so the body begins a fresh row at its first column.
        myCellParams = null;
        myBlockParams = null;

        if (rowOpen)
            myDoc.eTag("table-row");

        myDoc.eTag("table-header");
        myColumn = 0;
        rowOpen = false;
    }


    protected FopDocument myDoc;
    protected double[] myWidths;
    protected boolean rowOpen = false;
    protected String myCellParams;
    protected String myBlockParams;
    protected int myColumn;
}

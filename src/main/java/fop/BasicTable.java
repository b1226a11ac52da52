/*
 * Writes an XSL-FO table into a FopDocument and groups cells into table-row elements by counting
 * them against the number of column widths. Callers call open, then openBody, then add cells with
 * addText or with openCell/closeCell around their own content, and finish with closeBody and
 * close. Each call emits tags through the shared document, whose indent tracks nesting. myColumn
 * and rowOpen carry row state between calls, and cell and block attribute strings set once apply
 * to every later cell.
 */
package fop;

import xcnf.basicPackage.Global;

public class BasicTable
{
    /**
     * The length of the widths array is the column count, that is, the number of cells after which
     * a row closes.
     */
    public BasicTable(FopDocument doc, double[] widths)
    {
        myDoc = doc;
        myWidths = widths;
        myColumn = 0;
    }


    public void open(String tableLayout, String textAlign, String border) throws Exception
    {
        FopParams p = new FopParams();

        if (tableLayout != null)
            p.add("table-layout", tableLayout);

        if (textAlign != null)
            p.add("text-align", textAlign);

        if (border != null)
            p.add("border", border);

        myDoc.sTag("table", p.toXml());

        // One table-column is written per width, in centimetres; for example, widths {3.0, 5.5}
        // give columns of 3 and 5.5 cm.
        for (double myWidth : myWidths)
            myDoc.seTag("table-column", "column-width=\"" + Global.usDoubleFormat.format(myWidth) + "cm\"");
    }


    public void openBody() throws Exception
    {
        myDoc.sTag("table-body", null);
    }


    public void closeBody() throws Exception
    {
        // A row with fewer cells than columns is still open here and must be closed before the
        // body, or the tags would nest wrongly.
        if (rowOpen)
            myDoc.eTag("table-row");

        myDoc.eTag("table-body");
    }


    public void close() throws Exception
    {
        myDoc.eTag("table");
    }


    public void addText(String text) throws Exception
    {
        if (myColumn == 0)
        {
            myDoc.sTag("table-row", null);
            rowOpen = true;
        }

        addCell(text);
        myColumn++;

        // With three widths, the third cell brings myColumn to 3, which closes the row and resets
        // the counter, so the next cell opens a new row; a spanned cell still counts as one.
        if (myColumn == myWidths.length)
        {
            myColumn = 0;
            myDoc.eTag("table-row");
            rowOpen = false;
        }
    }


    public void addCell(String text) throws Exception
    {
        myDoc.sTag("table-cell", myCellParams);
        addBlock(text);
        myDoc.eTag("table-cell");
    }


    public void openCell(String cellParams) throws Exception
    {
        if (myColumn == 0)
        {
            myDoc.sTag("table-row", null);
            rowOpen = true;
        }

        if (cellParams == null)
            myDoc.sTag("table-cell", myCellParams);
        else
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


    public void addBlock(String text)  throws Exception
    {
        myDoc.sTag("block", myBlockParams);
        // Null or empty text gets a full-width space leader instead, which gives the block a line
        // of content.
        if (text != null && !text.isEmpty())
            myDoc.write(text);
        else
            myDoc.seTag("leader", "leader-length=\"100%\" leader-pattern=\"space\"");
        myDoc.eTag("block", false);
    }


    public void setCellParams(String params)
    {
        myCellParams = params;
    }


    public String makeCellParams(String colspan, String background, String border, String padding)
    {
        FopParams p = new FopParams();

        // A span of "1" is left out because it is the XSL-FO default.
        if (colspan != null && !colspan.equals("1"))
            p.add("number-columns-spanned", colspan);

        if (background != null)
            p.add("background-color", background);

        if (border != null)
            p.add("border", border);

        if (padding != null)
            p.add("padding", padding);

        return p.toXml();
    }


    public void setBlockParams(String params)
    {
        myBlockParams = params;
    }


    public String makeBlockParams(String lineHeight, String fontSize, String textAlign)
    {
        FopParams p = new FopParams();

        if (lineHeight != null)
            p.add("line-height", lineHeight);

        if (fontSize != null)
            p.add("font-size", fontSize);

        if (textAlign != null)
            p.add("text-align", textAlign);

        // Both fields start null and are added only once set.
        if (myStartIndent != null)
            p.add("start-indent", myStartIndent);

        if (mySpaceBefore != null)
            p.add("space-before", mySpaceBefore);

        return p.toXml();
    }


    protected FopDocument myDoc;
    protected double[] myWidths;
    protected int myColumn;
    protected String myCellParams;
    protected String myBlockParams;
    protected boolean rowOpen = false;
    protected String myStartIndent, mySpaceBefore;
}

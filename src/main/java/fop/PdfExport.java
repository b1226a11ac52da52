/*
 * Exports an IPdfTable as one XSL-FO document: page setup, an optional page header, an optional
 * bold title, then a table with a label row followed by value rows. printTable walks the table's
 * cursor and repeats the labels after a run of rows. Every myLimit rows it logs progress and asks
 * the log whether to cancel.
 */
package fop;

import java.io.Writer;

public class PdfExport
{
    public void setLog(ILog log)
    {
        myLog = log;
    }


    public void export(Writer w, IPdfTable table) throws Exception
    {
        FopDocument doc = new FopDocument(w);

        doc.open();
        doc.openPageSequence();

        // The header is static content and must be written before the flow opens.
        if (table.hasHeader())
            doc.setHeader(table.getLeftHeader(), table.getMiddleHeader(), table.getRightHeader());

        doc.openFlow();

        String title = table.getTitle();
        if (title != null)
            printTitle(doc, title);

        printTable(doc, table);

        doc.closeFlow();
        doc.closePageSequence();
        doc.close();
    }


    protected void printTitle(FopDocument doc, String title) throws Exception
    {
        doc.sTag("block", "font-weight=\"bold\" font-size=\"9pt\"");
        doc.write(title);
        doc.eTag("block");

        doc.space("4pt");
    }


    protected void printTable(FopDocument doc, IPdfTable table) throws Exception
    {
        int columns = table.getColumnCount();

        double[] width = new double[columns];
        for (int k = 0; k < columns; k++)
        {
            IPdfColumn c = table.getColumn(k);
            width[k] = c.getWidth();
        }

        SimpleTable t = new SimpleTable(doc, width);
        t.myLabelPadding = table.getLabelPadding();
        t.myLabelFontSize = table.getLabelFontSize();
        t.myTextPadding = table.getValuePadding();
        t.myTextFontSize = table.getValueFontSize();

        t.open(table.getTableLayout(), null, table.getBorder());
        t.openBody();
        printLabels(t, columns, table);

        int rowCount = 0, allCount = 0;

        int count = 0;

        println("Export-Start...");

        // The value returned by next is ignored; hasMore alone ends the loop.
        for (table.rewind(); table.hasMore(); table.next())
        {
            // With getRowsOnPage of 3, the check first passes before the fifth row, so four value
            // rows stand between label rows.
            if (rowCount > table.getRowsOnPage())
            {
                printLabels(t, columns, table);
                rowCount = 0;
            }

            for (int k = 0; k < columns; k++)
            {
                IPdfColumn c = table.getColumn(k);
                String v = table.getValueAt(k);
                t.addText(v, c.getValueAlignment());
            }

            rowCount++;
            allCount++;

            count++;
            // Cancellation is checked only here, every 1000 rows by default; breaking out still
            // closes the body and table, so the document stays complete.
            if (count >= myLimit)
            {
                println("Zeile " + allCount + "...");
                count = 0;

                if (isCancelled())
                    break;
            }
        }

        t.closeBody();
        t.close();
    }


    protected void printLabels(SimpleTable t, int columns, IPdfTable table)
        throws Exception
    {
        for (int k = 0; k < columns; k++)
        {
            IPdfColumn c = table.getColumn(k);
            t.addLabel(c.getLabel(), c.getHeaderAlignment());
        }
    }


    protected void print(String text)
    {
        if (myLog != null)
            myLog.print(text);
    }


    protected void println(String text)
    {
        if (myLog != null)
            myLog.println(text);
    }


    protected boolean isCancelled()
    {
        // Without a log, the export never cancels.
        if (myLog != null)
            return myLog.isCancelled();
        else
            return false;
    }

    protected ILog myLog;
    protected int myLimit = 1000;
}

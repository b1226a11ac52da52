/*
 * A BasicDocument that clears the inherited landscape flag on construction, opens the underlying
 * document as soon as openDoc has set it up, and carries a column count for callers.
 */
package xf;

import com.lowagie.text.pdf.PdfPageEventHelper;

import fop.pdf.BasicDocument;

import java.io.File;

public class PdfFormDocument extends BasicDocument
{
    protected int myColumns;

    public PdfFormDocument()
    {
        myLandscape=false;
    }

    @Override
    public File openDoc(File fp,PdfPageEventHelper event) throws Exception
    {
        File res=super.openDoc(fp,event);
        myDoc.open();

        return res;
    }

    /**
     * @return the columns
     */
    public int getColumns()
    {
        return myColumns;
    }

    /**
     * @param columns the columns to set
     */
    public void setColumns(int columns)
    {
        myColumns = columns;
    }
}

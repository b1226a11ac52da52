/*
 * Extends the iText table cell with layout bookkeeping that the cell itself never reads: a row
 * span, a column index, GridBagConstraints and a relative width, each kept by its setter and
 * returned by its getter, plus an id string. The convenience setters for border, padding and
 * alignment forward to the inherited per-side setters.
 */
package xf;

import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.GridBagConstraints;

import xcnf.basicPackage.IKeyList;
import xcnf.keyListPackage.KeyListManager;

public class PdfFormCell extends PdfPCell
{
    /**
     * Defaults to 1, so a cell never given a span reports a single row.
     */
    protected int myRowspan=1;
    protected int myCol;
    protected GridBagConstraints myGbc;
    protected float myRelWidth;

    protected IKeyList myKl;
    protected String myId;

    public PdfFormCell()
    {
        super();
    }

    public PdfFormCell(Phrase ph){
        super(ph);
    }

    public PdfFormCell(PdfPTable table){
        super(table);
    }

    public PdfFormCell(Image im){
        super(im);
    }

    /**
     * All four sides are set on every call, each enabled or disabled independently; argument order
     * is top, left, bottom, right.
     */
    public void setBorder(boolean top, boolean left, boolean bottom, boolean right)
    {
        if(top)
            enableBorderSide(PdfPCell.TOP);
        else
            disableBorderSide(PdfPCell.TOP);

        if(left)
            enableBorderSide(PdfPCell.LEFT);
        else
            disableBorderSide(PdfPCell.LEFT);

        if(bottom)
            enableBorderSide(PdfPCell.BOTTOM);
        else
            disableBorderSide(PdfPCell.BOTTOM);

        if(right)
            enableBorderSide(PdfPCell.RIGHT);
        else
            disableBorderSide(PdfPCell.RIGHT);
    }

    public void setPadding(float top, float left, float bottom, float right)
    {
        setPaddingTop(top);
        setPaddingLeft(left);
        setPaddingBottom(bottom);
        setPaddingRight(right);
    }

    public void setAlignment(int horizontal, int vertical)
    {
        setHorizontalAlignment(horizontal);
        setVerticalAlignment(vertical);
    }

    /**
     * Only records the span in myRowspan; super.setRowspan is not called, so getRowspan returns
     * this stored value.
     */
    @Override
    public void setRowspan(int rowspan)
    {
        myRowspan=rowspan;
    }

    public int getRowspan()
    {
        return myRowspan;
    }

    public void setGbc(GridBagConstraints gbc)
    {
        myGbc=gbc;
    }

    public GridBagConstraints getGbc()
    {
        return myGbc;
    }

    public void setCol(int col)
    {
        myCol=col;
    }

    public int getCol()
    {
        return myCol;
    }

    public void setRelWidth(float width)
    {
        myRelWidth=width;
    }

    public float getRelWidth()
    {
        return myRelWidth;
    }

    /**
     * Sets an additional id of the element, built from the name of the element
     * type in the keylist XF_SL_ELEMENT and the optional text.
     */
    public void setId(int type, String id)
    {
        try
        {
            // The keylist is looked up once and cached in myKl for later calls on this cell.
            if(myKl==null)
                myKl=KeyListManager.klm.getKeylist("XF_SL_ELEMENT");
            
            // For example, if the keylist maps type to "Text" and id is "Name", the id becomes
            // "Text - Name"; with a null id it is just "Text".
            String v=(String)myKl.getValue(type);
            if(id!=null)
                v=v+" - "+id;
            
            myId=v;
        }
        catch(Exception exc)
        {
            // Any failure in the lookup or cast leaves this placeholder instead of throwing.
            myId="couldn't set id";
        }
    }

    /**
     * Using this method, one can set a cell id without using the type framework of an FE.
     */
    public void setId(String id)
    {
        myId=id;
    }

    /**
     * Returns the id of the schedule list element.
     */
    public String getId()
    {
        return myId;
    }
}

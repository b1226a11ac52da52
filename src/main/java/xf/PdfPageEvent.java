/*
 * Page event handler that puts a centred title table at the top of every page and a three-part
 * footer at the bottom: fixed text on the left, "Seite N von" plus the total page count in the
 * middle, and today's date on the right. onOpenDocument must run first, because it creates the
 * font, the direct content and the page-count template that the other callbacks use. The total is
 * unknown while pages are written, so each footer embeds the same template, which onCloseDocument
 * fills once at the end.
 */
package xf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import fop.pdf.ExportTable;

import java.io.IOException;
import java.util.Calendar;

import xcnf.columnPackage.ColumnDescDate;

public class PdfPageEvent extends PdfPageEventHelper
{
    protected PdfContentByte cb;
    protected float footerSize=9;

    protected float bottomPos=50;
    protected float leftPos=124;

    protected BaseFont bf = null;
    protected PdfTemplate template;

    protected float docWidth;
    protected float docHeight;
    protected float leftMargin;
    protected float rightMargin;

    protected ColumnDescDate myCd=new ColumnDescDate();

    protected String myTopCenter,myBottomLeft;

    public PdfPageEvent(String topCenter,String bottomLeft)
    {
        myTopCenter=topCenter;
        myBottomLeft=bottomLeft;
    }

    public void onOpenDocument(PdfWriter writer, Document document)
    {
        try
        {
            bf = BaseFont.createFont(BaseFont.HELVETICA,BaseFont.CP1252,false);
            cb = writer.getDirectContent();
            // One shared 50 by 50 template is placed on every page; whatever is drawn into it at
            // close appears on all of them.
            template = cb.createTemplate(50, 50);

            Rectangle r=document.getPageSize();
            docWidth=r.getWidth();
            docHeight=r.getHeight();
            leftMargin=document.leftMargin();
            rightMargin=document.rightMargin();

            myCd=new ColumnDescDate();
            myCd.setDateOnly(true);
        }
        catch (DocumentException de) {
        }
        catch (IOException ioe) {
        }
    }

    public void onStartPage(PdfWriter writer, Document document)
    {
        float width[] = new float[1];

        for(int i=0;i<width.length;i++)
            width[i]=1;

        ExportTable t=new ExportTable(width);
        t.setFont(10);
        t.setBottompadding(1);
        t.setBorder(false,false,false,false);
        t.setCellLeftPadding(0);

        t.addText(myTopCenter,false,"center",1);
        addSpace(t,1,20);

        try
        {
            document.add(t);
            tableWidth=t.getTotalWidth();
        }
        catch(Exception exc) {}
    }

    public void onEndPage(PdfWriter writer, Document document)
    {
        cb.beginText();
        cb.setFontAndSize(bf, footerSize);
        // leftPos minus 72 puts the text at x = 52, matching the 52-point right margin used for
        // the date.
        cb.setTextMatrix(leftPos-72, bottomPos);
        cb.showText(myBottomLeft);
        cb.endText();

        int pageN = writer.getPageNumber();
        String text = "Seite "+pageN+ " von ";
        float len = bf.getWidthPoint(text, footerSize);
        // Centres the text without the count, e.g. page width 595 and text width 60 give x =
        // 267.5, with the template placed at 327.5.
        float middlePos=(docWidth-len)/2;

        cb.beginText();
        cb.setFontAndSize(bf, footerSize);
        cb.setTextMatrix(middlePos, bottomPos);
        cb.showText(text);
        cb.endText();

        // total page count is written into the template when the document is closed
        cb.addTemplate(template, middlePos+len, bottomPos);

        String datum=myCd.formatValue(Calendar.getInstance().getTime());

        len = bf.getWidthPoint(datum, footerSize);

        cb.beginText();
        cb.setFontAndSize(bf, footerSize);


        len = bf.getWidthPoint(datum, footerSize);

        float r=document.getPageSize().getWidth()-52;

        cb.setTextMatrix(r-len, bottomPos);
        cb.showText(datum);
        cb.endText();
    }

    @Override
    public void onCloseDocument(PdfWriter writer, Document document)
    {
        template.beginText();
        template.setFontAndSize(bf, footerSize);
        // At close the writer's page number is already one past the last written page, hence the
        // minus one.
        template.showText(""+(writer.getPageNumber()-1));
        template.endText();
    }

    protected String act="";

    /**
     * Blank rows get bottom padding 8; afterwards the padding is set to the given value for the
     * rows that follow.
     */
    protected void addSpace(ExportTable t,int lines,int padding)
    {
        t.setBottompadding(8);

        for(int i=0;i<lines;i++)
            t.addText("",false,"center",8);
        t.setBottompadding(padding);
    }

    protected float tableWidth;
    protected Image logo;
}

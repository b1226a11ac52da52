package form;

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

/**
 * A PdfPageEventHelper that takes two strings and a boolean:
 * The first string is added as headline at the top of each page, the second one
 * to the footer line on the left. The date is printed optionally to the footer line.
 * The page number and number of pages, format: "Seite x von y", is printed to the right of the footer line 
 */
public class PdfPageEvent extends PdfPageEventHelper {
	
	/**
	 * Constructor of the event handler
	 * 
	 * @param   topLeft   Headline to print at the top of each page
	 * @param   bottomLeft  Entry to print on the left side of the footer line of each page
	 * @param   printDate   true=Print date in the middle of the footer line, false: No date printed.
	 */
	public PdfPageEvent(String topLeft, String bottomLeft, boolean printDate) {
		myTopLeft = topLeft;
		myBottomLeft = bottomLeft;
		myPrintDate = printDate;
	}

	/**
	 * Open document 
	 */
	public void onOpenDocument(PdfWriter writer, Document document) {
        try {
        	// Cp1252 is a single-byte encoding that covers the German footer text. This font is
        	// used for every footer string.
        	bf = BaseFont.createFont("Helvetica", "Cp1252", false);
            cb = writer.getDirectContent();
            // Placeholder for the total page count, which is only known when the document closes.
            // Each footer refers to it, and onCloseDocument fills it in.
            template = cb.createTemplate(50, 50);
    		Rectangle r = document.getPageSize();
    		docWidth = r.getWidth();
    		docHeight = r.getHeight();
    		leftMargin = document.leftMargin();
    		rightMargin = document.rightMargin();
    		myCd = new ColumnDescDate();
    		myCd.setDateOnly(true);
        }
        catch(DocumentException de) {
        }
        catch(IOException ioe) {
        }
    }
	
	/**
	 * Start page, in this case print the page headline
	 */
	public void onStartPage(PdfWriter writer, Document document) {
		float []width = new float[1];
		for ( int i=0; i<width.length; i++)
			width[i] = 1.0f;
		ExportTable t = new ExportTable(width);
		t.setFont(10);
		t.setBottompadding(1);
		t.setBorder(false, false, false, false);
		t.setCellLeftPadding(0);
		t.addText(myTopLeft, false, "center", 1);
		// Adds one empty row with 8 points of bottom padding, then sets 20 points for later rows.
		addSpace(t, 1, 20);
		try {
			document.add(t);
			tableWidth = t.getTotalWidth();
		}
		catch (Exception exc) {}
	}
	
	/**
	 * Add empty lines to the table
	 * @param t   The table
	 * @param lines   Number of empty lines
	 * @param padding   Space in pt for the bottom line
	 */
	protected void addSpace(ExportTable t, int lines, int padding) {
	   	// The padding for empty lines is fixed at 8 points. The caller's padding applies only
	   	// after the loop.
	   	t.setBottompadding(8);
	   	for ( int i=0; i<lines; i++ )
	   		t.addText("", false, "center", 8);
	   	t.setBottompadding(padding);
	}
	
	/**
	 * Print out footer line, also print page number
	 */
	public void onEndPage(PdfWriter writer, Document document) {
		cb.beginText();
        cb.setFontAndSize(bf, footerSize);
        // The left footer entry is at a fixed x of 52 points, whatever the page margin.
        cb.setTextMatrix(52, bottomPos);
        cb.showText(myBottomLeft);
        cb.endText();
        String datum = myCd.formatValue(Calendar.getInstance().getTime());
        float len = bf.getWidthPoint(datum, footerSize);
        // Centres the date on the full page width. Example: a 595-point page and a 60-point date
        // give x = 267.5.
        float middlePos = (docWidth-len)/2;
        if ( myPrintDate ) {
	        cb.beginText();
	        cb.setFontAndSize(bf, footerSize);
	        len = bf.getWidthPoint(datum, footerSize);
	        cb.setTextMatrix(middlePos, bottomPos);
	        cb.showText(datum);
	        cb.endText();
        }
        int pageN = writer.getPageNumber();
        String text = "Seite " + pageN + " von ";
        String pageText = "" + pageN;
        len = bf.getWidthPoint(text, footerSize);
        float tWidth = bf.getWidthPoint(pageText, footerSize);
        // The page text ends 48 points inside the right margin.
        float rm = rightMargin + 48;
        cb.beginText();
        cb.setFontAndSize(bf, footerSize);
        // The text "Seite n von " is right-aligned. The current page number's width is reserved
        // for the total, which the template supplies.
        cb.setTextMatrix(docWidth-(rm+len+tWidth), bottomPos);
        cb.showText(text);
        cb.endText();
        cb.addTemplate(template, docWidth-(rm+tWidth), bottomPos);
        
	}
	
	public void onCloseDocument(PdfWriter writer, Document document) {
        template.beginText();
        template.setFontAndSize(bf, footerSize);
		// When the document closes, the writer's page number is one past the last page, so 1 is
		// subtracted.
		template.showText("" + (writer.getPageNumber()-1 ));
        template.endText();
	 }

	protected PdfContentByte cb;
	protected BaseFont bf = null;
	protected PdfTemplate template;
	protected String act="";
	protected float footerSize = 9;
	protected float bottomPos = 50;
	protected float leftPos = 124;
	protected float docWidth;
	protected float docHeight;
	protected float leftMargin;
	protected float rightMargin;
	protected float tableWidth;
	
	protected ColumnDescDate myCd = new ColumnDescDate();
	protected Image logo;	
	
	protected String myTopLeft;
	protected String myBottomLeft;
	protected boolean myPrintDate;
}

/*
 * Page event that draws the same header and footer on each finished page: an optional logo, a
 * centered title, a line of three labels, the report's own header text, a horizontal rule and the
 * page number at the bottom right. It draws straight onto the writer's content layer, outside the
 * normal document flow. The logo is loaded once in the constructor.
 */
package xcnf.tmpPackage.pdfGen.thalis.berichte;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

import xcnf.tmpPackage.pdfGen.wfis.berichte.PDFGenerator;

/**
 * Thalis Report Kopfbereich mit Verwendung eines festen Logos
 * (/fisgew/hauptwerte/logo.png).
 * 
 */
public final class ThalisReportHeader extends PdfPageEventHelper {

	/**
	 * Negative offset for document.top(): top(-60) lies 60 units above the content area, inside
	 * the top margin. Adding LINE_HEIGHT moves each later header line lower.
	 */
	private static final float MARGIN_TOP = -60;
	
	private static final float LINE_HEIGHT = 15;
	
	private final AbstractReportGenerator mReportGen;
	
	private Image mImg = null;
	
	/**
	 * Erzeugt einen neuen Report Kopf.
	 * 
	 * @param reportGen Der Report-Generator; wird für Daten oder Dokumentnamen oder Datumswerte verwendet.
	 */
	public ThalisReportHeader(final AbstractReportGenerator reportGen) {
		mReportGen = reportGen;
		
		URL url;
    	try {
    	    // If the resource or image cannot be loaded, mImg stays null and onEndPage draws the
    	    // header without the logo.
    	    url = this.getClass().getResource("/fisgew/hauptwerte/logo.png");
    	    mImg = Image.getInstance(url);
    	    mImg.scalePercent(50f);
    	} catch (Exception ex) {
    		// ignorieren...
    	}
    	
	}
	
    @Override
	public void onEndPage(final PdfWriter writer, final Document document) {
    	
    	PdfContentByte pcb = writer.getDirectContent();
    	
    	if (mImg != null) {
	    	try {
	    		// The logo and the title share the height top(-60), with the logo at the left
	    		// edge.
	    		mImg.setAbsolutePosition(document.left(), document.top(MARGIN_TOP));
	    		pcb.addImage(mImg);
			} catch (Exception ex) {
				// ignorieren, wenn Bild nicht dargestellt werden konnte
			}
    	}
    	
    	pcb.setFontAndSize(PDFGenerator.H4_TIMES.getBaseFont(), PDFGenerator.H4_TIMES.getSize());
    	pcb.beginText();
    	pcb.showTextAligned(Element.ALIGN_CENTER, "Ausdruck aus dem Thüringer Altlasten-Informationssystem", 
    			(document.right() + document.left()) / 2f, document.top(MARGIN_TOP), 0f);
    	pcb.setFontAndSize(PDFGenerator.TEXT_TIMES.getBaseFont(), PDFGenerator.TEXT_TIMES.getSize());
    	// Second line at top(-45): one label on the left, one centered and one on the right.
    	pcb.showTextAligned(Element.ALIGN_LEFT, "LANDESAMT", document.left(), document.top(MARGIN_TOP + LINE_HEIGHT), 0f);
    	pcb.showTextAligned(Element.ALIGN_CENTER, "THALIS", 
    			(document.right() + document.left()) / 2f, document.top(MARGIN_TOP + LINE_HEIGHT), 0f);
    	pcb.showTextAligned(Element.ALIGN_RIGHT, "Stand: " + DateFormat.getDateInstance().format(new Date()), 
    			document.right(), document.top(MARGIN_TOP + LINE_HEIGHT), 0f);
    	pcb.setFontAndSize(PDFGenerator.H3_TIMES.getBaseFont(), PDFGenerator.H3_TIMES.getSize());
    	// The generator's header text sits at top(-15), the lowest header line, and is fetched
    	// again for each page.
    	pcb.showTextAligned(Element.ALIGN_LEFT, mReportGen.getHeaderText(), document.left(), document.top(MARGIN_TOP + (3 * LINE_HEIGHT)), 0f);
    	pcb.setFontAndSize(PDFGenerator.TEXT_TIMES.getBaseFont(), PDFGenerator.TEXT_TIMES.getSize());
    	pcb.showTextAligned(Element.ALIGN_RIGHT, "Seite " + document.getPageNumber(), document.right(), document.bottom(), 0f);
    	pcb.endText();
    	
    	// The rule lies at top(-30), between the second line and the report header text.
    	pcb.moveTo(document.left(), document.top(MARGIN_TOP + (LINE_HEIGHT * 2)));
    	pcb.lineTo(document.right(), document.top(MARGIN_TOP + (LINE_HEIGHT * 2)));
    	pcb.closePathStroke();
    	
    }
    
}

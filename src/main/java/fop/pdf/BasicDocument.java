package fop.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URL;

import xcnf.util.Closeables;
import xcnf.utilsPackage.DocumentViewer;

/**
 * Base class for document creation.
 * The following default values are used for parameters as long as they are not explicitly set:
 * <ul>
 * <li> Page format: A4
 * <li> Page orientation: landscape
 * <li> Empty header and footer
 * <li> Margins: left 10, right 10, top 30, bottom 20
 * </ul>
 * The basic use for creating a document follows this principle:<br>
 * <code><pre>
 * public void createDocument() {
 * 		BasicDocument doc = new BasicDocument();
 * 
 * 		try {
 *          //some parameter setting
 *          doc.setParams(BasicDocument.A4, landscape)
 * 			File output = doc.openDoc(new File(target), null);
 * 			Document d = doc.getDocument();
 * 				...
 * 			 	<<Creating document>>
 * 				...
 * 			doc.closeDoc();
 *          BasicDocument.showPdf(output);
 * 		}
 * 		catch (Exception exc) {
 * 			...
 * 		}
 * }</pre></code>
 */
public class BasicDocument {
	/**
	 * Format codes for setParams. getRectangle maps any other value to A4.
	 */
	public static final int A2 = 2;
	public static final int A3 = 3;
	public static final int A4 = 4;
	public static final int A5 = 5;
	protected PdfWriter myWriter;
	protected boolean myLandscape = true;
	protected int myFormat = A4;

	/**
	 * Margins are in points and are read only when openDoc builds the Document, so later changes
	 * do not affect an opened document.
	 */
	protected int leftMargin = 10;
	protected int rightMargin = 10;
	protected int topMargin = 30;
	protected int bottomMargin = 20;

	/**
	 * Set parameters for format and orientation.
	 * @param format
	 * @param landscape
	 */
	public void setParams(int format, boolean landscape)
	{
		// Takes effect only if called before openDoc, where getRectangle reads these fields.
		this.myFormat = format;
		this.myLandscape = landscape;
	}
	/**
	 * Open output as a temporary file.
	 * @return the output file
	 * @throws Exception
	 */
	public File openDoc() throws Exception {
		return openDoc(null, null);
	}

	/**
	 * Open specified output.
	 * @param output the name of the output PDF file
	 * @param pageEvent an object implementing {@link PdfPageEventHelper} or null.
	 * @return the output file
	 */
	public File openDoc(File output, PdfPageEventHelper pageEvent)
		throws Exception {
		// With no output given, a new temporary file is created. It is not deleted here.
		if (output == null)
			output = File.createTempFile("PdfBericht", ".pdf");
		myDoc =
			new Document(getRectangle(), leftMargin, rightMargin, topMargin, bottomMargin);
		myStream = new FileOutputStream(output);
		myWriter =
			PdfWriter.getInstance(myDoc, myStream);
		// The page event is optional; null leaves the writer without one.
		if (pageEvent != null)
			myWriter.setPageEvent(pageEvent);
		return output;
	}

	protected Document myDoc;

	private FileOutputStream myStream;

	protected Rectangle getRectangle() {
		Rectangle result = null;
		switch (myFormat) {
		case A2 :
			result = PageSize.A2;
			break;
		case A3 :
			result = PageSize.A3;
			break;
		case A4 :
			result = PageSize.A4;
			break;
		case A5 :
			result = PageSize.A5;
			break;
		default :
			result = PageSize.A4;
		}
		// rotate swaps width and height, giving the landscape page.
		return myLandscape ? result.rotate() : result;
	}

	/**
	 * Set general header text, i.e. the one that appears on every page.
	 * @param header the header text
	 */
	public void setHeader(String header) {
		// myDoc exists only after openDoc, so calling this earlier fails. PdfTableDoc.export sets
		// the header before opening the document.
		Paragraph t = new Paragraph();
		t.add(new Chunk(header));
		// false means the header carries no page number.
		HeaderFooter hf = new HeaderFooter(t, false);
		hf.disableBorderSide(com.lowagie.text.Rectangle.TOP);
		this.myDoc.setHeader(hf);
	}

	public void setHeader(Chunk header) {

	}
	/**
	 * Set general header with three columns, that appears on every page.
	 * @param left the left header text
	 * @param middle the middle header text
	 * @param right the right header text
	 */
	public void setHeader(String left, String middle, String right) {
		float[] width = new float[3];
		for (int i = 0; i < width.length; i++) {
			width[i] = 1;
		}
		ExportTable t = new ExportTable(width);
		t.setFont(7);
		t.setBottompadding(2);
		t.setBorder(false, false, false, false);
		t.addText(left, false, "left", 1);
		t.addText(middle, false, "center", 1);
		t.addText(right, false, "right", 1);
		Paragraph p = new Paragraph();
		p.add(t);
		HeaderFooter hf = new HeaderFooter(p, false);
		hf.disableBorderSide(com.lowagie.text.Rectangle.TOP);
		this.myDoc.setHeader(hf);
	}
	/**
	 * Set  general footer with the page number, that appears on every page.
	 */
	public void setFooter() {
		Phrase ph = new Phrase();
		// true adds the page number. The empty phrase leaves only the number, right aligned, with
		// no bottom border.
		HeaderFooter hf = new HeaderFooter(ph, true);
		hf.disableBorderSide(com.lowagie.text.Rectangle.BOTTOM);
		hf.setBorderWidth(0.2f);
		hf.setAlignment(HeaderFooter.ALIGN_RIGHT);
		this.myDoc.setFooter(hf);
	}
	/**
	 * Close document, i.e. file should be closed now.
	 */
	public void closeDoc() {
		// The check lets closeDoc run on a document that is already closed or was never opened.
		if (this.myDoc.isOpen())
			this.myDoc.close();
		else
			Closeables.closeQuietly(myStream);
	}

	/**
	 * Show the generated PDF file.
	 */
	public static void showPdf(File output) throws Exception {
		URI uri = output.toURI();
		URL url = uri.toURL();
		DocumentViewer.showDocument(url);
	}

	/**
	 * Return PDF document for adding content.
	 * @return the document
	 */
	public Document getDocument() {
		return this.myDoc;
	}

	/**
	 * Set margins.
	 * @param left left margin
	 * @param right right
	 * @param top top
	 * @param bottom bottom
	 */
	public void setMargins(int left, int right, int top, int bottom) {
		// Only used by the next openDoc call.
		leftMargin = left;
		rightMargin = right;
		topMargin = top;
		bottomMargin = bottom;
	}
}

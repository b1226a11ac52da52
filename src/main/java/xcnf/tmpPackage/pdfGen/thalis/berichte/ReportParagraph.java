package xcnf.tmpPackage.pdfGen.thalis.berichte;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

import org.apache.commons.lang.StringUtils;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * Ein Paragraph im Report mit Standard-Font.
 * 
 */
public final class ReportParagraph implements ReportElement {

	/**
	 * Holds either a Paragraph or a one-cell table. It is built once and added again for every
	 * row.
	 */
	private final Element content;
	
	/**
	 * Erzeugt einen neuen Paragraph mit Standard-Font.
	 * 
	 * @param text
	 *            Der darzustellende Text
	 */
	public ReportParagraph(final String text) {
		// Null or empty text becomes a single space, so the paragraph still takes up a line.
		content = new Paragraph(StringUtils.defaultIfEmpty(text, " "));
	}
	
	/**
	 * Erzeugt einen neuen Paragraph mit speziellem Font und Hintergrund
	 * 
	 * @param text
	 *            Der darzustellende Text
	 * @param background the background color
	 * @param font the font
	 * @param align horizontal alignment
	 */
	public ReportParagraph(final String text, final Color background, final Font font, final int align) {

		// A full-width, one-cell table carries the background colour behind the text.
		final PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100f);

		final PdfPCell cell = new PdfPCell(new Phrase(StringUtils.defaultIfEmpty(text, " "), font));
		// Border 0 means only the background and the text are visible.
		cell.setBorder(0);
		if (background != null) {
			cell.setBackgroundColor(background);
		}
		cell.setHorizontalAlignment(align);
		table.addCell(cell);
		
		this.content = table;
		
	}

	@Override
	public void addToDocument(final Document doc, final IViewRowModel currentRow) throws DocumentException {
		doc.add(content);
	}

}

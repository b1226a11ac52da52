package fop.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

/**
 * Enhanced table for document export. In addition to what is offered by {@link BasicTable},
 * additional alignment capabilities are offered at the cost of a restricted interface.
 *
 */
public class ExportTable extends BasicTable {
	/**
	 * Create the table with column widths made relative to the width of the first column.
	 * @param width the widths of the columns to be created by this method
	 * @see #ExportTable(float[])
	 */
	public static ExportTable makeExportTable(float[] width) {
		// Each width is divided by the first one, e.g. {40, 80, 20} becomes {1, 2, 0.5}. The first
		// width must be nonzero, or the ratios become infinite or NaN.
		float[] relativeWidth = new float[width.length];
		for (int k = 0; k < relativeWidth.length; k++)
			relativeWidth[k] = width[k] / width[0];
		return new ExportTable(relativeWidth);
	}
	
	/**
	 * Construct the table for a fixed number of columns. 
	 * An entire table may be filled as follows:
	 * <br><code><pre>
	 * ExportTable t = new ExportTable(relativeSizes);
	 * t.setFont(...)		//if not default
	 * t.addLabel(...);	//columns count times
	 * t.setHeaderRows(1);
	 * t.addValue(v1...);
	 * t.addValue(v2...);
	 * ...
	 * </pre></code>
	 * @param relativeWidth relative widths as an array of numbers
	 * @see #makeExportTable(float[])
	 */
	public ExportTable(float[] relativeWidth) {
		super(relativeWidth);
	}

	/**
	 * Labels get the background colour; values from addValue do not.
	 */
	public void addLabel(String label, String alignment) {
		Chunk ch = new Chunk(label);
		ch.setFont(BasicTable.myFont);
		Phrase ph = new Phrase(ch);
		this.addText(ph, true, alignment, 1);
	}

	public void addValue(String value, String alignment) {
		Chunk ch = new Chunk(value);
		ch.setFont(BasicTable.myFont);
		Phrase ph = new Phrase(ch);
		this.addText(ph, false, alignment, 1);
	}

	public void addText(String text, boolean background, String alignment, int colspan) {
		Chunk ch = new Chunk(text, myFont);
		this.addText(ch, background, alignment, colspan);
	}

	public void addText(
		Chunk ch,
		boolean background,
		String alignment,
		int colspan) {
		ch.setFont(myFont);
		Phrase ph = new Phrase(ch);
		this.addText(ph, background, alignment, colspan);
	}

	public void addText(
		Phrase ph,
		boolean background,
		String alignment,
		int colspan) {
		PdfPCell cell = new PdfPCell(ph);
		cell.setPaddingBottom(myBottomPadding);
		this.setBorderSide(cell);
		if (background)
			cell.setBackgroundColor(myBackground);
		// alignment must not be null. Any value other than left, center or right leaves the cell's
		// default alignment and padding. Left sets only left padding, right sets only right
		// padding, and center sets both.
		if (alignment.equals("left")) {
			cell.setPaddingLeft(cellLeftPadding);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		}
		else if (alignment.equals("center")) {
			cell.setPaddingLeft(cellLeftPadding);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingRight(cellRightPadding);
		}
		else if (alignment.equals("right")) {
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPaddingRight(cellRightPadding);
		}
		if (colspan > 1)
			cell.setColspan(colspan);
		this.addCell(cell);
	}

	/**
	 * Unlike text cells, image cells take all paddings from the arguments rather than the
	 * cellLeftPadding and cellRightPadding fields.
	 */
	public void addImage(Image im, boolean background, String alignment, float leftPadding, float rightPadding, float topPadding, float bottomPaddding, int colspan) {
		PdfPCell cell = new PdfPCell(im);
		cell.setPaddingBottom(bottomPaddding);
		cell.setPaddingTop(topPadding);
		this.setBorderSide(cell);
		if (background)
			cell.setBackgroundColor(myBackground);
		if (alignment.equals("left")) {
			cell.setPaddingLeft(leftPadding);
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		}
		else if (alignment.equals("center")) {
			cell.setPaddingLeft(leftPadding);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingRight(rightPadding);
		}
		else if (alignment.equals("right")) {
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPaddingRight(rightPadding);
		}
		if (colspan > 1)
			cell.setColspan(colspan);
		this.addCell(cell);	
	}

	/**
	 * Set amount of space before text in all cells with left or center alignment.
	 * Default: 8 points.
	 * @param padding
	 */
	public void setCellLeftPadding(float padding) {
		cellLeftPadding = padding;
	}
	/**
	 * Set amount of space after text in all cells with right or center alignment.
	 * Default: 8 points.
	 * @param padding
	 */
	public void setCellRightPadding(float padding) {
		cellRightPadding = padding;
	}

	/**
	 * Read when each cell is added, so changes apply only to later cells.
	 */
	protected float cellLeftPadding = 8;
	protected float cellRightPadding = 8;
}

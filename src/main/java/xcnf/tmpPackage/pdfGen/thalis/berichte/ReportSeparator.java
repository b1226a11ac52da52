package xcnf.tmpPackage.pdfGen.thalis.berichte;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * Ein Trennelement (Linie) im Report.
 * 
 */
public final class ReportSeparator implements ReportElement {

	/**
	 * The table is built once and added again on every call, giving one line per row.
	 */
	private final PdfPTable mTable = new PdfPTable(1);

	{
		mTable.setWidthPercentage(100f);
	}

	/**
	 * Erzeugt einen neuen Trenner mit Farbe.
	 * 
	 * @param height Linienhöhe (in pixel)
	 * @param color the color
	 */
	public ReportSeparator(final int height, final Color color) {

		final PdfPCell cell = new PdfPCell();
		// The line thickness is the fixed cell height filled with the colour. Border 0 keeps it a
		// plain bar.
		cell.setFixedHeight(height);
		cell.setBackgroundColor(color);
		cell.setBorder(0);
		
		mTable.addCell(cell);
		
	}
	
	@Override
	public void addToDocument(final Document doc, final IViewRowModel currentRow) throws DocumentException {
		doc.add(mTable);
	}

}

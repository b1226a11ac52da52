/*
 * Holds the state of one PDF conversion: document, table buffer and table, main-table row, two
 * text strings, a flag and a font.
 */
package xf;

import com.lowagie.text.Font;
import xcnf.basicPackage.IDataPanel;

public class PspecToPdf extends CodeToForm {

	public PspecToPdf() { isPdf = true; formMode = IDataPanel.NORMAL;}

	//==============members=========

	PdfFormDocument doc;

	PdfTableBuffer pdfTableBuffer;

	PdfFormTable pdfTable;
	/**
	 * the row in the main Table
	 */
	int row;

	String topCenter;

	String bottomLeft;

	boolean odd;

	Font pdfFont;
}

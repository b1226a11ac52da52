/*
 * Portrait PDF document for forms. openDoc runs the base setup and then opens myDoc so content can
 * be added immediately. The column count is only stored.
 */
package form;

import com.lowagie.text.pdf.PdfPageEventHelper;

import fop.pdf.BasicDocument;

import java.io.File;

public class PdfFormDocument extends BasicDocument {

	protected int myColumns;
	public PdfFormDocument() {
		myLandscape = false;
	}
	
	@Override
	public File openDoc(File output, PdfPageEventHelper pageEvent) throws Exception {
		File res = super.openDoc(output, pageEvent);
		// Opened after the base call, which supplies the output file.
		myDoc.open();
		return res;
	}

    public int getColumns() { return myColumns; }
    public void setColumns(int columns) { myColumns = columns; }
}

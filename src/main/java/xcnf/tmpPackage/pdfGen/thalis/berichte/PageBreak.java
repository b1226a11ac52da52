/*
 * Report element that ends the current page, so any elements after it start on a new page.
 */
package xcnf.tmpPackage.pdfGen.thalis.berichte;

import com.lowagie.text.Document;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * Erzwingt das Beenden einer Seite.
 * 
 */
public final class PageBreak implements ReportElement {

	@Override
	public void addToDocument(final Document doc, final IViewRowModel currentRow) {
		doc.newPage();
	}

}

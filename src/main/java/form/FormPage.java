/*
 * Puts an array of FormSection objects together as one page and renders it either as a Swing grid
 * form or as PDF tables. layout gives each section its own nested Form and places it into the
 * caller's Form, with a BlockSeparator at the start of each new row of sections. pdf paints every
 * section into the shared PdfFormTable. A section flagged for a new line flushes the table and
 * starts a new PDF page, and when a header page is given it is repainted there. isEmpty, loadValue
 * and clear are passed on to every section.
 */
package form;

import java.awt.GridBagConstraints;
import java.util.List;

import xcnf.basicPackage.IMaskItem;

public class FormPage implements IFormContainer {

	protected IFormOptions myOptions;

	protected FormSection[] mySection;
	protected int myColumns;
	protected float[] myWidth;
	/**
	 * One constraint per column position. pdf reads the insets of entry k % columns, so the array
	 * needs at least as many entries as the table has columns.
	 */
	protected GridBagConstraints[] myGbc;
	protected int myHeaderSize;
	protected int myAdjustSize;

	public FormPage(IFormOptions options, FormSection[] section, int columns, float[] pdfWidth, 
			GridBagConstraints[] gbc, int headerSize, int adjustSize) {

		myOptions = options;

		mySection = section;
		myColumns = columns;
		myWidth = pdfWidth;
		myGbc = gbc;
		myHeaderSize = headerSize;
		myAdjustSize = adjustSize;

	}

	public FormSection[] getSections() {

		return mySection;

	}

	public int getColumns() {

		return myColumns;

	}

	public float[] getWidth() {

		return myWidth;

	}

	protected GridBagConstraints[] getGbc() {

		return myGbc;

	}

	public int getHeaderSize() {

		return myHeaderSize;

	}

	public int getAdjustSize() {

		return myAdjustSize;

	}

	public void layout(Form ngp, List<IMaskItem> maskItemList) {

		int columns = ngp.getColumns();

		for (int i = 0; i < mySection.length; i++) {

			boolean noSep = mySection[i].getNoSep();
			// Sections fill rows of the caller's column count, so with 2 columns a separator goes
			// before sections 2, 4 and so on, each starting a new row. A section with noSep set
			// gets none.
			if ((i > 0) && (i%columns == 0) && ! noSep)
				new BlockSeparator(myOptions).layout(ngp, maskItemList);
			
			// Each section lays its blocks into a fresh Form that uses the page's header and
			// adjust sizes and the section's own column count. The finished form is then placed
			// into ngp.
			Form f = new Form(myOptions, getHeaderSize(), getAdjustSize());
			f.setColumns(mySection[i].getColumns());
			mySection[i].layout(f, maskItemList);

			f.layout(ngp);
			
			
		}

	}

	/**
	 * Returns true as soon as any one section reports the row empty. It returns false only if none
	 * does, which includes a page with zero sections.
	 */
	public boolean isEmpty(int row) {

		for (IFormContainer element: mySection)

			if (element.isEmpty(row))
				return true;

		return false;

	}

	public void loadValue(int row) {

		for (IFormContainer element: mySection)

			element.loadValue(row);

	}

	public void clear() {

		for (IFormContainer element: mySection)

			element.clear();

	}

	public PdfFormTable pdf(PdfFormDocument doc, FormPage header, PdfFormTable t) throws Exception {

		int columns = t.getColumns();

		for (int k = 0; k < mySection.length; k++) {

			/*
			 * Separator/Seitenumbruch
			 */

			if (mySection[k].getPdfNewline()) {
				// The table built so far is added before newPage so that its content stays on the
				// previous page.
				doc.getDocument().add(t);
				doc.getDocument().newPage();

				//
				// die komplette TopHeader für das neue Dokument
				//

				if (header != null) {

					float[] w = header.getWidth();

					// The header is painted into its own table with its own widths, closed by a
					// PageSeparator and added. A fresh table with this page's widths, parameters
					// and font size then takes the remaining sections.
					t = new PdfFormTable(w);
					t.setFontSize(myOptions.getFontSize());

					t = header.pdf(doc, header, t);

					//
					// eigene Separator-Zeile!!!
					//

					new PageSeparator(myOptions).pdf(t);

					//
					// Top ist gemalt, jetzt bereit für normales Befüllen!
					//

					doc.getDocument().add(t);

					t = new PdfFormTable(getWidth());
					t.setParams(myOptions.getPdfParams());
					t.setFontSize(myOptions.getFontSize());

				}

			} else {
				// Without a page break, a SectionSeparator marks each new row of sections. With 3
				// columns it comes before sections 3 and 6.
				if (k > 0 && k%columns == 0) {
					new SectionSeparator(myOptions).pdf(t);
				}
			}
			//
			// ggfs. eine neue interne Tabelle erzeugen, wenn die Abschnitte
			// nebeneinander gestellt werden sollen!
			//			
			PdfFormTable inner = null;
			// Overflow sections paint straight into the shared table. The others get a nested
			// table with the section's own widths, which is added at the end as a single cell.
			if (mySection[k].getOverflow())
				inner = t;
			else {
				inner = new PdfFormTable(mySection[k].getWidth());		
				inner.setParams(myOptions.getPdfParams());
				inner.setFontSize(myOptions.getFontSize());
			}
			//
			// den Abschnitt bemalen
			//
			mySection[k].pdf(doc, header, inner);
			//
			// Zellenabstand und Border einstellen, indem die Zellen eingetragen werden!
			//
			t.setBackground(Form.color);
			if (myGbc != null) {
				// Neighbouring sections split the gap between them. With 3 constraints, column 0
				// gets half its right inset (10 becomes 5), the last column half its left inset,
				// and middle columns both halves. A single constraint gives no padding.
				int gbcIndex = k%columns;
				GridBagConstraints gbc = myGbc[gbcIndex];
				if (gbcIndex == 0)
					if (myGbc.length > 1)
						t.setCellPadding(0, 0, 0, gbc.insets.right/2);
					else
						t.setCellPadding(0, 0, 0, 0);
				else if (gbcIndex == myGbc.length-1)
					t.setCellPadding(0, gbc.insets.left/2, 0, 0);
				else
					t.setCellPadding(0, gbc.insets.left/2, 0, gbc.insets.right/2);
			} else
				t.setCellPadding(0, 0, 0, 0);
			if (! mySection[k].getOverflow()) {
				t.setBorder(false, false, false, false);
				t.addTable(inner, 1, 1);
			}
		}

		// After a page break this is a different table from the one passed in, so callers must go
		// on with the returned table.
		return t;

	}

}

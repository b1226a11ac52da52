/*
 * Builds a PDF report of assessment results with a block of pages per sample, optionally grouped
 * under a water-body (OWK) page. printDoc narrows a copy of the selected rows through a
 * FilterModel. For each OWK row it then prints an OWK page followed by every sample row the OWK
 * filter leaves. printProbe and printOwk read the shared fields myModel, myRow and myMwModel, so
 * callers must set these before each call. The first page printed opens the document and each
 * later page starts with newPage.
 */
package wbt.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

import java.io.File;

import wbt.core.Assessment;
import wbt.core.Owk;
import wbt.core.Report;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.xfilterPackage.FilterModel;

public class StBericht extends FlBericht {

	/**
	 * Renders one sample page from sampleModel("WBT_ERGEBNIS_ST") into the file from openDoc,
	 * passes that file to SimpleDocument.toPdf, and reports any failure through Global.err.
	 */
	public static void main(String[] args) {
		try {
			StBericht b = new StBericht();
			File output = b.openDoc();
			b.myModel = sampleModel("WBT_ERGEBNIS_ST");
			b.printProbe(true);
			b.closeDoc();
			SimpleDocument.toPdf(output);
		} catch (Exception exc) {
			Global.err("", exc);
		}
	}
	
	// Drucken
	protected String myOwk;
	
	public void printDoc(ViewFrame assessFrame, IViewModel assessModel, int[] selected, IViewModel mw, boolean withOwk)
		throws Exception
	{
		// Without OWK grouping the inherited three-argument printDoc does all the work.
		if (! withOwk) {
			printDoc(assessModel, selected, mw);
			return;
		}
		// copyModel keeps only the selected rows, so later OWK filtering works on that subset.
		assessModel = copyModel(assessModel, selected);
		// remap the assessment model to an externaly managed selection, and disable the original selector
		assessModel = new FilterModel(assessModel);
		FilterModel fm = (FilterModel)assessModel;
		fm.remap(false);
		fm.disableAllSelectors();
		// now that we have our selection, start the remaining selector
		Owk owk = new Owk();
		owk.makeOwkModel(assessModel);
		IViewModel owkModel = owk.getOwkModel();
		owk.addSelector(assessModel);
		
		// first stays true only if owkModel has zero rows, in which case printEmpty runs instead
		// of any page.
		boolean first = true;
		int rows = owkModel.getRowCount();
		for (int i=0; i<rows; i++) {
			String owkId = (String)owkModel.getValueAt(i, 0);
			// Narrowing assessModel to this OWK makes subRows count only its samples.
			owk.filterOwk(assessModel, owkId);
			// printOwk reads column 0 of myModel at myRow, so both are pointed at the OWK model
			// first and switched back to assessModel before the sample pages.
			myModel = owkModel;
			myRow = i;
			printOwk(first);
			first = false;
			myModel = assessModel;
			myMwModel = mw;
			int subRows = myModel.getRowCount();
			for (int j=0; j<subRows; j++) {
				myRow = j;
				// Always false here because printOwk has already opened the document.
				printProbe(false);
			}
		}
		if (first) {
			printEmpty();
		}
	}
	
	public void printProbe(boolean first) throws Exception {
		// Columns 2, 0 and 1 of the row supply the OWK, measuring station and sample ids for the
		// header.
		myOwk = (String)myModel.getValueAt(myRow, 2);
		myMstId = (String)myModel.getValueAt(myRow, 0);
		myProbeId = (String)myModel.getValueAt(myRow, 1);
		// Header and footer are set before open or newPage so they apply to the page being
		// started.
		setHeader("OWK = "+myOwk+"    Messtelle = "+myMstId +",    Probe = "+myProbeId);
		setFooter();
		if (first) {
			myDoc.open();
		}
		else {
			myDoc.newPage();
		}
		addTitle("Ergebnis", false);
		addErgebnis();
		addTitle("Messstelle", true);
		addKopf();
		addTitle("Makrophyten", true);
		addMakrophyten();
		addTitle("Diatomeen", true);
		addDiatomeen();
		// Measurement data goes on its own extra page and only when a measurement model was
		// supplied.
		if (myMwModel != null) {
			myDoc.newPage();
			addTitle("Messdaten", true);
			addMessdaten();
		}
	}
	public void printOwk(boolean first) throws Exception {
		myOwk = (String)myModel.getValueAt(myRow, 0);
		setHeader("OWK = "+myOwk);
		setFooter();
		if (first) {
			myDoc.open();
		}
		else {
			myDoc.newPage();
		}
		addTitle("Oberflächenwasserkörper", false);
		addOwk();
	}
	
	// Sektionen
	
	protected void addTitle(String title, boolean spacingBefore) throws Exception {
		Paragraph p = new Paragraph();
		if (spacingBefore) {
			// Spacing is in points: 3 × 12 = 36 before the title and 12 after, about three lines
			// and one line of 12-point text.
			p.setSpacingBefore(3 * 12f);
		}
		p.setSpacingAfter(1 * 12f);
		p.add(new Chunk(title, myTitleFont));
		myDoc.add(p);
	}
	
	protected void addErgebnis() throws Exception {
		// Six relative widths summing to 100 give three label/value pairs per row; the two
		// addValue calls and the MP/Seen label with column 31 fill one row.
		SimpleTable table = new SimpleTable(new float[] {24,10, 23,10, 23,10});
		table.setHorizontalAlignment(Element.ALIGN_LEFT);
		table.setWidthPercentage(100);
		addValue(table, 48);
		addValue(table, 42);
		Phrase ph = new Phrase();
		table.addPhraseText(ph, "MP");
		table.addPhraseText(ph, "Seen", SimpleTable.LOW_LEVEL);
		table.addLabel(ph);
		table.addText(getValue(31));
		myDoc.add(table);
		addAllOfType("Sicherheit", Report.UNSAFE, 55);
	}
	
	protected void addKopf() throws Exception {
		// Two label/value pairs per row, so the ten values fill five rows.
		SimpleTable table = new SimpleTable(new float[] {28,18, 34,18});
		table.setHorizontalAlignment(Element.ALIGN_LEFT);
		table.setWidthPercentage(100);
		addValue(table, 8);
		addValue(table, 7);
		addValue(table, 6);
		addValue(table, 40);
		addValue(table, 10);
		addValue(table, 41);
		addValue(table, 38);
		addValue(table, 39);
		addValue(table, 11);
		addValue(table, 37);
		myDoc.add(table);
	}
	
	protected void addOwk() throws Exception {
		// One label/value pair per row; the seven values give seven rows.
		SimpleTable table = new SimpleTable(new float[] {64,36});
		table.setHorizontalAlignment(Element.ALIGN_LEFT);
		table.setWidthPercentage(100);
		addValue(table, 0);
		addValue(table, 1);
		addValue(table, 2);
		addValue(table, 3);
		addValue(table, 4);
		addValue(table, 5);
		addValue(table, 8);
		myDoc.add(table);
	}
	
	protected void addMakrophyten() throws Exception {
		addIndexStatus(getLabel(30), 30, 7, 49);
		// Two pairs per row, so these fourteen values fill seven rows in the order listed.
		SimpleTable table = new SimpleTable(new float[] {40,10, 40,10});
		table.setHorizontalAlignment(Element.ALIGN_LEFT);
		table.setWidthPercentage(100);
		addValue(table, 13);
		addValue(table, 14);
		addValue(table, 12);
		addValue(table, 17);
		
		addValue(table, 18);
		addValue(table, 19);
		addValue(table, 20);
		addValue(table, 21);

		addValue(table, 22);
		addValue(table, 32);
		addValue(table, 15);
		addValue(table, 16);
		
		addValue(table, 47);
		addValue(table, 43);
		
		myDoc.add(table);
		addAllOfTypeBiok("Bemerkungen", Report.OTHER, Assessment.BIO_MAKROPHYTEN, 55);
		addAllOfTypeBiok("Abstufung", Report.DEGRADE, Assessment.BIO_MAKROPHYTEN, 55);
	}
	
	protected void addDiatomeen() throws Exception {
		addIndexStatus(getLabel(29), 29, 8, 50);
		// Same layout as the macrophyte table; the twelve values fill six rows.
		SimpleTable table = new SimpleTable(new float[] {40,10, 40,10});
		table.setHorizontalAlignment(Element.ALIGN_LEFT);
		table.setWidthPercentage(100);
		addValue(table, 23);
		addValue(table, 25);
		addValue(table, 24);
		addValue(table, 26);
		
		addValue(table, 27);
		addValue(table, 34);
		addValue(table, 33);
		addValue(table, 36);
		
		addValue(table, 28);
		addValue(table, 35);
		addValue(table, 46);
		addValue(table, 44);
		
		myDoc.add(table);
		addAllOfTypeBiok("Bemerkungen", Report.OTHER, Assessment.BIO_DIATOMEEN, 55);
		addAllOfTypeBiok("Abstufung", Report.DEGRADE, Assessment.BIO_DIATOMEEN, 55);
	}
	
}

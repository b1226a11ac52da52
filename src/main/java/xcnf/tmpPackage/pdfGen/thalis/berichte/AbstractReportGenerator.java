package xcnf.tmpPackage.pdfGen.thalis.berichte;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;

import xcnf.tmpPackage.pdfGen.wfis.berichte.AbstractPdfGenerator;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewTableModel;

/**
 * Abstrakte Basisklasse für Reports in Thalis. Neue Reports von dieser
 * Klasse ableiten wenn der Report als PDF erstellt werden soll.
 * 
 */
public abstract class AbstractReportGenerator extends
		AbstractPdfGenerator {

	private final IViewTableModel mRootModel;

	private final ReportElement[] mElements;

	/**
	 * Erzeugt einen Report mit einem Haupt-Datenmodell und beliebig vielen
	 * ReportElementen. Es wird für das Haupt-Datenmodell für jede
	 * enthaltene Entität eine neue Seite erzeugt, wobei alle ReportElemente
	 * verarbeitet werden.
	 * 
	 * @param rootModel
	 *            Das zu verarbeitende Haupt-Datenmodell
	 * @param elements
	 *            Eine beliebige Anzahl von ReportElementen
	 */
	protected AbstractReportGenerator(final IViewTableModel rootModel,
			final ReportElement... elements) {
		// Delegates with a top margin of 0, so the header area gets no extra space.
		this(rootModel, 0, elements);
	}

	/**
	 * Erzeugt einen Report mit einem Haupt-Datenmodell und beliebig vielen
	 * ReportElementen. Es wird für das Haupt-Datenmodell für jede
	 * enthaltene Entität eine neue Seite erzeugt, wobei alle ReportElemente
	 * verarbeitet werden.
	 * 
	 * @param rootModel
	 *            Das zu verarbeitende Haupt-Datenmodell
	 * @param topMargin
	 *            Erweiterung des Kopfbereichs (für Überschriften ü.Ä.).
	 * @param elements
	 *            Eine beliebige Anzahl von ReportElementen
	 */
	protected AbstractReportGenerator(final IViewTableModel rootModel,
			final float topMargin, final ReportElement... elements) {
		super(PageSize.A4, topMargin);
		mRootModel = rootModel;
		// The array is copied, so later changes to the caller's array do not change the element
		// list.
		mElements = elements.clone();
	}

	/**
	 * Event-Methode: wird bei der Änderung der Zeile im root-TableModel
	 * aufgerufen, bevor die Elemente des nächsten Datensatzes verarbeitet
	 * werden.
	 * 
	 * @param row
	 *            Die neue HauptZeile
	 */
	protected abstract void onRowChange(IViewRowModel row);

	@Override
	protected void generatePdfContent(final Document document) throws Exception {

		if ((mElements == null) || (mRootModel == null)) {
			return;
		}

		// 1 Seite je Data-Row
		for (IViewRowModel row : mRootModel) {
			// The hook runs before any element of the row is written, so whatever it sets is in
			// place for all of them.
			onRowChange(row);
			for (ReportElement element : mElements) {
				element.addToDocument(document, row);
			}
			// Each root row ends its own page; an empty root model yields no pages from this loop.
			document.newPage();
		}

	}

}

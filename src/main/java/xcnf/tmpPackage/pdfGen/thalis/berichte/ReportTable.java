package xcnf.tmpPackage.pdfGen.thalis.berichte;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;

import xcnf.tmpPackage.pdfGen.wfis.berichte.ExtendedPdfPTable;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewTableModel;
import xcnf.tmpPackage.pdfGen.wfis.berichte.PDFGenerator;

/**
 * PDF-Tabellendarstellung.
 * 
 */
public final class ReportTable extends AbstractReportTable {

	private final String mViewLink;

	/**
	 * Die Link-Beziehung zur View, muss nicht für eine Vertikale Darstellung
	 * angegeben werden (<em>viewLink</em> wird hier ignoriert).
	 * 
	 * @param type
	 *            Die Tabellendarstellung (vertikal / horizontal)
	 * @param viewLink
	 *            Die Link-Beziehung zur View; es kann ein Punkt-separierter View Pfad angegeben werden
     *            um mehr als einen View-Link auszuwerten (z.B.: "relSchadgebKlasse.relSchadgebKlasseFlachenanteil"). die Pfad-Elemente
     *            werden auf IViewTableModel.getFilledLinkedModel() angewendet. Das 2. Element einer Path muss eine
     *            vorgefüllte View sein (1. Element muss also auf 2 gefüllte Views zeigen).
	 * @param indices
	 *            Die zu diesem Gruppenkopf passenden Spaltenindices; diese
	 *            müssen mit denen im Tabellenmodell übereinstimmen
	 */
    public ReportTable(final Type type, final int[] indices, final String viewLink) {
        // This constructor always shows empty tables and switches to the Helvetica fonts. The
        // four-argument one keeps the base class fonts.
        this(type, indices, viewLink, true);
        mTitleFont = new Font(PDFGenerator.H3_HELVETICA);
        mTitleFont.setStyle(Font.UNDERLINE);
        mTextFont = PDFGenerator.TEXT_HELVETICA;
    }

    /**
     * Die Link-Beziehung zur View, muss nicht für eine Vertikale Darstellung
     * angegeben werden (<em>viewLink</em> wird hier ignoriert).
     *
     * @param type
     *            Die Tabellendarstellung (vertikal / horizontal)
     * @param viewLink
     *            Die Link-Beziehung zur View; es kann ein Punkt-separierter View Pfad angegeben werden
     *            um mehr als einen View-Link auszuwerten (z.B.: "relSchadgebKlasse.relSchadgebKlasseFlachenanteil"). die Pfad-Elemente
     *            werden auf IViewTableModel.getFilledLinkedModel() angewendet. Das 2. Element einer Path muss eine
     *            vorgefüllte View sein (1. Element muss also auf 2 gefüllte Views zeigen).
     * @param indices
     *            Die zu diesem Gruppenkopf passenden Spaltenindices; diese
     *            müssen mit denen im Tabellenmodell übereinstimmen
     * @param showEmpty wenn <code>true</code>: wird die Tabelle auch dann ausgegeben, wenn kein Datensatz verfügbar ist
     */
    public ReportTable(final Type type, final int[] indices, final String viewLink, final boolean showEmpty) {
	    super(type, showEmpty, indices);
		mViewLink = viewLink;
	}

	@Override
    public void addToDocument(final Document doc, final IViewRowModel currentRow) throws Exception {

        final IViewTableModel dataTable;
        if (null != mViewLink) {
            // In a dotted path, the first link is resolved on the current row and each further one
            // on the resulting model. For example, "a.b" gives
            // currentRow.getLinkedModel("a").getFilledLinkedModel("b").
            if (mViewLink.contains(".")) {
                final String[] links = mViewLink.split("\\.");
                IViewTableModel model = null;
                for (int i = 0; i < links.length; i++) {
                    if (i == 0)
                        model = currentRow.getLinkedModel(links[i]);
                    else if (null != model)
                        model = model.getFilledLinkedModel(links[i]);
                }
                dataTable = model;
            }
            else
                dataTable = currentRow.getLinkedModel(mViewLink);
        } else
            dataTable = null;

		final ExtendedPdfPTable docTable;
		
		switch (getType()) {
			case VERTICAL:
				docTable = buildVerticalTable(currentRow);
				break;
			default:
				// Horizontal tables need a linked model; without one nothing is added for this
				// row.
				if (dataTable == null) {
					return;
				}
				docTable = buildHorizontalTable(dataTable);
				break;
		}

		if (null != docTable) {
			// The title is written only when a table was built, so a suppressed empty table leaves
			// no heading. Without a linked model, the row's master model supplies the name.
			doc.add(new Phrase(dataTable != null ? dataTable.getModelName() : currentRow.getMasterModel().getModelName(), mTitleFont));
			doc.add(docTable);
		}

	}

	@Override
	protected int addValueToTable(final IViewRowModel dataTable, final int index,
			final ExtendedPdfPTable table) {
		final String value = dataTable.getRenderedValueAt(index);
		table.addCell(new Phrase(value, mTextFont));
		// The returned length feeds the column-width estimate in buildHorizontalTable.
		return value.length();
	}

	@Override
	protected int addHeaderToTable(final IViewTableModel dataTable,
			final int index, final ExtendedPdfPTable table) {
		final String label = dataTable.getColumnLabel(index);
		// Grey applies to header cells only, because buildHorizontalTable resets the default cell
		// before adding data rows.
		table.getDefaultCell().setBackgroundColor(PDFGenerator.BACKGROUND_GREY);
		table.addCell(new Phrase(label, mTextFont));
		return label.length();
	}

}

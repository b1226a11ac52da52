package xcnf.tmpPackage.pdfGen.thalis.berichte;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

import java.util.Arrays;

import xcnf.tmpPackage.pdfGen.wfis.berichte.ExtendedPdfPTable;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewTableModel;

/**
 * Abstrakte Basisklasse zur Darstellung einer Datenbanktabelle im Report. Die Darstellung
 * kann horizontal (Header-Zeile mit Werten) oder vertikal (Attribut: Wert) erfolgen.
 *
 */
public abstract class AbstractReportTable implements ReportElement {

    /**
     * Typ der Tabellendarstellung.
     *
     */
    public enum Type {

        /**
         * Liste der Attribut: Wert-Paare.
         */
        VERTICAL,

        /**
         * Tabelle mit der ersten Zeile als Headerzeile und den nachfolgenden mit Werteinträgen.
         */
        HORIZONTAL
    }

    /** die Schriftart für den Titel */
    protected Font mTitleFont = new Font();

    /** die Schriftart für den Text */
    protected Font mTextFont = new Font();

    /**
     * die Breiten von Spalte 1 und Spalte 2 werden mit dem Wert der max. Zeichen für die entsprechende Spalte + diesen Wert
     * erhöht
     */
    protected int mWidthCorrection = 10;

    /**
     * Null means widths are derived from text lengths. A set array is used only if its length
     * matches the column count: 2 for vertical tables, the number of indices for horizontal ones.
     */
    private float[] mWidths = null;

    /**
     * Template for every cell of the built tables; it must be set before a table is built to take
     * effect.
     */
    private PdfPCell mDefaultCell;

    private final int[] mIndices;

    private final Type mTyp;

    private final boolean mShowEmpty;

    {
        // initialize default cell
        mDefaultCell = new PdfPCell();
    }

    /**
     * Erzeugt eine neue Tabellendarstellung.
     *
     * @param indices
     *            Die zu diesem Gruppenkopf passenden Spaltenindices; diese müssen mit denen
     *            im Tabellenmodell übereinstimmen
     * @param type die Darstellung der Tabelle
     * @param showEmpty wenn <code>true</code>: wird die Tabelle auch dann ausgegeben, wenn kein Datensatz verfügbar ist
     */
    protected AbstractReportTable(final Type type, final boolean showEmpty, final int... indices) {
        mTyp = type;
        mShowEmpty = showEmpty;
        // The array is copied, so later changes by the caller do not change the columns shown.
        mIndices = indices.clone();
    }

    /**
     * Setzt eine neue Zell-Definition als Vorlage für alle weiteren.
     *
     * @param cell
     *            Die Zell-Definition
     */
    public final void setDefaultCell(final PdfPCell cell) {
        mDefaultCell = cell;
    }

    /**
     * Legt die Spaltenbreiten fest.
     *
     * @param widths
     *            Ein Array von Spaltenbreiten, welches mind. eine
     *            Spaltenbreite pro verwendeter Spalte enthält
     */
    public void setWidths(final float[] widths) {
        mWidths = widths.clone();
    }

    /**
     * Liefert den Darstellungstyp der Tabelle.
     *
     * @return Der Darstellungstyp.
     */
    public final Type getType() {
        return mTyp;
    }

    /**
     * Erzeugt eine neue vertikale Tabelle mit Spaltenbeschriftung
     *
     * @param currentRow Die aktuelle Datenzeile
     * @return Eine vertikale Tabelle mit Spaltenbeschriftung
     * @throws DocumentException Im Fehlerfall
     */
    protected ExtendedPdfPTable buildVerticalTable(final IViewRowModel currentRow) throws DocumentException {

        // Elementregister
        final ExtendedPdfPTable docTable = new ExtendedPdfPTable(2, mDefaultCell);

        // Einstellungen
        docTable.setTotalWidth(100);
        // Cells added as phrases take the default cell's settings, so vertical tables show no
        // borders.
        docTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        // der max. Zeichenanazahl Spalte 1 und Spalte 2
        final boolean isWidthSet = null != mWidths && mWidths.length == 2;
        // Derived widths are relative. Each column gets its longest text plus mWidthCorrection.
        // For example, labels up to 8 chars and values up to 20 give {18, 30} with the default
        // correction of 10.
        final float[] widths = new float[2];
        Arrays.fill(widths, 0f);

        for (int index : mIndices) {
            // Elementinhalte
            final String value = currentRow.getRenderedValueAt(index);
            final String label = currentRow.getMasterModel().getColumnLabel(index);

            // Text is only measured when no explicit widths apply.
            if (!isWidthSet) {
                widths[0] = Math.max(widths[0], label.length() + mWidthCorrection);
                widths[1] = Math.max(widths[1], value.length() + mWidthCorrection);
            }

            docTable.addCell(new Phrase(label, mTextFont));
            docTable.addCell(new Phrase(value, mTextFont));
        }

        docTable.setWidths(isWidthSet ? mWidths : widths);

        return docTable;
    }

    /**
     * Erzeugt eine neue horizontale Tabelle mit Spaltenbeschriftung
     *
     * @param dataTable
     *            Das Tabellenmodell, welches die Breite der Tabelle sowie die
     *            Spaltenbeschriftung bestimmt
     * @return Eine horizontale Tabelle mit Spaltenbeschriftung
     * @throws DocumentException Im Fehlerfall
     */
    protected ExtendedPdfPTable buildHorizontalTable(final IViewTableModel dataTable) throws DocumentException {

        // With no rows and showEmpty false, null is returned and the caller adds neither title nor
        // table.
        if ((dataTable.getRowCount() == 0) && !mShowEmpty) {
            // Leere Tabelle
            return null;
        }

        if (null == mIndices) {
            return null;
        }

        // Explicit widths apply only with exactly one width per index. Otherwise the widths are
        // derived and mWidths is left unchanged.
        final boolean isWidthSet = null != mWidths && mWidths.length == mIndices.length;
        final float[] widths = isWidthSet ? mWidths : new float[mIndices.length];

        // Elementregister
        final ExtendedPdfPTable docTable = new ExtendedPdfPTable(mIndices.length,
                mDefaultCell);

        // Einstellungen
        docTable.setWidthPercentage(100);

        // Elementinhalte (Beschriftung)
        int i = 0;
        for (int index : mIndices) {
            final int length = addHeaderToTable(dataTable, index, docTable);
            if (!isWidthSet) {
                // The header length seeds each column width; data rows can only widen it.
                widths[i++] = length + mWidthCorrection;
            }
        }

        // Subclasses may colour the default cell while adding headers. Resetting it here keeps the
        // data cells without background.
        docTable.getDefaultCell().setBackgroundColor(null);

        // Header wird auf den folgenden Seiten wiederholt
        if (dataTable.getRowCount() > 0) {
            // With rows present, the header row repeats after each page break. An empty table
            // shows just the header row.
            docTable.setHeaderRows(1);
        }

        // Elementinhalte (Daten)
        for (IViewRowModel row : dataTable) {
            // The counter restarts per row, so widths[i] stays aligned with the position in
            // mIndices.
            i = 0;
            for (int index : mIndices) {
                final int length = addValueToTable(row, index, docTable);
                if (!isWidthSet) {
                    widths[i] = Math.max(widths[i], length + mWidthCorrection);
                    i++;
                }
            }
        }

        docTable.setWidths(widths);

        return docTable;
    }

    /**
     * Fügt einen Tabellenkopf zur Tabelle hinzu
     *
     * @param dataTable
     *            Das zu verarbeitetende Tabellenmodell
     * @param index
     *            Der Index der aktuellen Spalte
     * @param table
     *            Darzustellendes Elementregister
     * @return Die Textlänge der Spaltenbeschriftung
     */
    protected abstract int addHeaderToTable(final IViewTableModel dataTable, final int index, final ExtendedPdfPTable table);

    /**
     * Fügt einen Tabellenwert zur Tabelle hinzu
     *
     * @param dataTable
     *            Die zu verarbeitende Datenzeile
     * @param index
     *            Der Index der aktuellen Spalte
     * @param table
     *            Darzustellendes Elementregister
     * @return Die Textlänge des einzufügenden Werts
     */
    protected abstract int addValueToTable(final IViewRowModel dataTable, final int index, final ExtendedPdfPTable table);

}

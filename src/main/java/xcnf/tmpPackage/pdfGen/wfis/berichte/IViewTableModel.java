package xcnf.tmpPackage.pdfGen.wfis.berichte;

import java.awt.Color;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Diese Schnittstelle spezifiziert ein Tabellenmodell für die Erzeugung von
 * Berichten.
 */
public interface IViewTableModel extends TableModel, Iterable<IViewRowModel>
{

    /**
     * Gibt den Index eines Spaltennamens zurück.
     *
     * @param   pColumnName Der Name der Spalte, deren Index zurückgegeben wird.
     *
     * @return  Der Index der Spalte mit dem Namen <code>pColumnName</code>.
     */
    public int getColumnIndex(final String pColumnName);


    /**
     * Gibt die Namen aller Spalten in einer geordneten Liste zurück.
     *
     * @return  Eine geordnete Liste mit allen Spaltennamen.
     */
    public List<String> getColumnNames();


    /**
     * Gibt ein verlinktes Modell zurück.
     *
     * @param   pIndex  Der Index des zurückzugebendes Modell.
     *
     * @return  Das gesuchte Modell.
     *
     * @throws Exception
     */
    public IViewTableModel getLinkedModel(String pIndex) throws Exception;

    /**
     * Lädt das verlinkte Modell eines String nach gleichem Muster wie die
     * zugehörige {@link #getLinkedModel(String)}-Methode.
     *
     * @param   pLinkName       Der Link, aus dem ein verlinktes Modell gelesen
     *                          werden soll.
     *
     * @return  Das gesuchte Modell.
     *
     * @throws Exception
     */
    public IViewTableModel getFilledLinkedModel(String pLinkName) throws Exception;


    /**
     * Gibt den Darstellungswert eines Zelleninhaltes zurück.
     *
     * @param   pRowIndex       Der Index der Zeile, deren Zellendarstellungs-
     *                          wert zurückgegeben wird.
     * @param   pColumnIndex    Der Index der Spalte, deren Zellendarstellungs-
     *                          wert zurückgegeben wird.
     *
     * @return The value to be displayed for specified cell.
     */
    public String getRenderedValueAt(int pRowIndex, int pColumnIndex);


    /**
     * Gibt den Darstellungswert eines Zelleninhaltes zurück. Wird identisch zu
     * {@link #getRenderedValueAt(int, int)} benutzt.
     *
     * @param   pRowIndex       Der Index der Zeile, deren Zellendarstellungswert
     *                          zurückgegeben wird.
     * @param   pColumnName     Der Index der Spalte, deren Zellendarstellungs-
     *                          wert zurückgegeben wird.
     *
     * @return  Der anzuzeigende Zelleninhalt.
     */
    public String getRenderedValueAt(int pRowIndex, String pColumnName);


    /**
     * Name-based counterpart of TableModel.getValueAt(int, int).
     */
    public Object getValueAt(int pRowIndex, String pColName);


    /**
     * Finds the row whose key column holds pValue. The key column is given by index or, in the
     * overloads below, by name. The result for a value that is not present is left to the
     * implementation.
     */
    public int getRowIndex(Number pValue, int pKeyIndex);


    public int getRowIndex(String pValue, int pKeyIndex);


    public int getRowIndex(Number pValue, String pKeyName);


    public int getRowIndex(String pValue, String pKeyName);


    /**
     * Gibt das Label einer Spalte zurück.
     *
     * @param   pIndex  Der Index der Spalte, deren Label zurückgegeben wird.
     *
     * @return  Das Label der Spalte.
     */
    public String getColumnLabel(int pIndex);


    /**
     * Gibt die Mask einer Spalte zurück.
     *
     * @param   pIndex  Der Index der Spalte, deren Maske zurückgegeben wird.
     *
     * @return  Die Maske der Spalte.
     */
    public String getColumnMaskLabel(int pIndex);


    /**
     * Gibt den Namen des Tabellenmodells zurück.
     *
     * @return  Der Name des Tabellenmodells.
     */
    public String getModelName();


    /**
     * Lädt die Daten einer Zeile neu.
     *
     * @param   pRow    Die Zeile, deren Daten neu geladen werden sollen.
     *
     * @throws Exception
     */
    public void load(final int pRow) throws Exception;


    /**
     * Lade Daten für die in <code>pRows</code> angegebenen Zeilen neu.
     *
     * @param   pRows   Die Zeilen, deren Daten neu geladen werden sollen.
     *
     * @throws Exception
     */
    public void load(final int[] pRows) throws Exception;


    /**
     * Gibt die Anzahl der selektierten Zeilen in dem Model zurück.
     *
     * @return  The number of selected rows in the model.
     */
    public int getSelectedRowCount();


    /**
     * Returns the key list for a key column given by index, or by name in the overload below.
     */
    public IViewKeyList getKeyListModel(int pKeyIndex);


    public IViewKeyList getKeyListModel(String pKeyName);


    /**
     * Gibt die Vordergrundfarbe für eine Zelle zurück.
     *
     * @param   pRow    Die Zeile, dessen Farbe zurückgegeben wird.
     * @param   pColumn Die Spalte, dessen Farbe zurückgegeben wird.
     *
     * @return  The color.
     */
    public Color getForegroundColor(final int pRow, final int pColumn);


    /**
     * Gibt die Hintergrundfarbe für eine Zelle zurück.
     *
     * @param   pRow    Die Zeile, dessen Farbe zurückgegeben wird.
     * @param   pColumn Die Spalte, dessen Farbe zurückgegeben wird.
     *
     * @return  The color.
     */
    public Color getTableColor(final int pRow, final int pColumn);


    /**
     * Returns a Swing alignment constant, not an iText Element constant. The two use different
     * values: Swing has LEFT 2, CENTER 0, RIGHT 4, while iText has ALIGN_LEFT 0, ALIGN_CENTER 1,
     * ALIGN_RIGHT 2.
     */
    public int getSwingAlign(int pColumn);


    public int getSwingAlign(String pColumnName);

}

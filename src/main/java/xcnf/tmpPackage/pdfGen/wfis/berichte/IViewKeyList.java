package xcnf.tmpPackage.pdfGen.wfis.berichte;

/**
 * Diese Schnittstelle spezifiziert ein berechnetes Tabellenexemplar, das die
 * Daten eines anderen Modells enthält.
 */
public interface IViewKeyList
{

    /**
     * Gibt das Keylistmodell zurück.
     *
     * @return  Das Keylistmodell.
     */
    public IViewTableModel getKeyListModel();


    /**
     * Gibt den Index der Keyliste zurück.
     *
     * @return  Der Index der Keyliste.
     */
    public int getKeyIndex();


    /**
     * Gibt den Index der Keyliste zurück, die die anzuzeigenden Werte enthält.
     *
     * @return  Der Index der Spalte, die die anzuzeigenden Werte enthält.
     */
    public int getValueIndex();

}

/*
 * View of one row of an IViewTableModel. Each cell is read, rendered as text or coloured by column
 * index or name, getMasterModel and getRowIndex point back to the source table, and getLinkedModel
 * resolves a named link to another model.
 */
package xcnf.tmpPackage.pdfGen.wfis.berichte;

import java.awt.Color;

/**
 * Diese Schnittstelle spezifiziert ein Modell, das auf genau eine Zeile eines
 * Tabellenmodells basiert.
 */
public interface IViewRowModel
{

    public IViewTableModel getLinkedModel(String pLinkName) throws Exception;


    public int getRowIndex();


    public Object getValueAt(int pColumnIndex);


    public Object getValueAt(String pColumnName);


    public String getRenderedValueAt(int pColumnIndex);


    public String getRenderedValueAt(String pColumnName);


    public IViewTableModel getMasterModel();

    public Color getForegroundColor(String pColumnName);

    public Color getForegroundColor(int pColumnIndex);

    public Color getTableColor(String pColumnName);

    public Color getTableColor(int pColumnIndex);

}

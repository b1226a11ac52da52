package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;

/**
 * Hinzufuegen von einer Spalte mit funktionaler Belegung
 */
public interface IAddColumn {
	/**
	 * Parameter parsen
	 * 
	 * @param parameters
	 *            Zusaetzliche Parameter in einem String
	 */
	public void parseParams(String parameters);

	/**
	 * @return name der neuen Column
	 */
	public String getColumnName();

	/**
	 * Erzeuge ColumnDesc des Moduls
	 * 
	 * @param m
	 *            bestehendes Model
	 * @return resultierende ColumnDesc
	 */
	public AColumnDesc makeCd(IViewModel m);

	/**
	 * Mach den Wert der neuen Spalte
	 * 
	 * @param m
	 *            bestehendes Model
	 * @param row
	 *            Zeile
	 * @return Wert der neuen Column in dieser Zeile
	 */
	public Object makeValue(IViewModel m, int row);

	/**
	 * Mach den Wert der neuen Spalte aus den Werten einer Zeile
	 * 
	 * @param m
	 *            bestehendes Model
	 * @param values
	 *            values des Rows
	 * @param colIndex
	 *            Index in der Row, wo die Endposition stehen wird
	 * @return Wert der neuen Column
	 */
	public Object makeValue(IViewModel m, Object[] values, int colIndex);
}

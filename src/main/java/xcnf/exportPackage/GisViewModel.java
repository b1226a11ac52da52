package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IDbi;
import xcnf.viewModelPackage.SimpleViewModel;

/**
 * Model für GIS-Views
 */
public class GisViewModel extends SimpleViewModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Konstruktor
	 */
	public GisViewModel() {
	}

	/**
	 * Konstruktor
	 * 
	 * @param dbi
	 *            Dbi
	 */
	public GisViewModel(IDbi dbi) {
		myDbi = dbi;
	}

	/**
	 * @return columnName Index, -1 sonst
	 */
	public int findColumn(String columnName) {
		// Searches all column descriptions, not only the displayed ones. Returns -1 if the name is
		// absent.
		return AColumnDesc.findColumnByName(getAllColumnDescs(), columnName);
	}

	/**
	 * Bestimme label einer Spalte
	 * 
	 * @param columnIndex
	 *            Spalte
	 * @return Kurzbezeichnung der Spalte
	 */
	public String getColumnName(int columnIndex) {
		// Returns the label instead of the column name. The index must lie within myColumnDesc.
		return myColumnDesc[columnIndex].columnLabel;
	}
}

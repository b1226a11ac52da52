package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescString;

/**
 * Kopiert eine andere Spalte und liefert den formatierten String-Wert zurück.
 */
public class ToStringColumn implements IAddColumn {
	/**
	 * Übernimmt den Namen der zu kopierenden Spalte aus den Parametern.
	 */
	@Override
	public void parseParams(String params) {
		mySrcColumn = params;
		// The new name is the prefix plus the source column, e.g. "NAME" gives "$SRC_NAME". Each
		// call appends again.
		columnName += mySrcColumn;
	}
		
	/**
	 * Liefert den Namen der neuen Spalte zurück.
	 */
	@Override
	public String getColumnName() {
		return columnName;
	}
	
	/**
	 * Erzeugt die Column-Description für diese neue Spalte 
	 */
	@Override
	public AColumnDesc makeCd(IViewModel m) {
		// Built once and cached. Both labels equal the column name.
		if (myCd == null) {
			myCd = new ColumnDescString(columnName);
			myCd.columnLabel = myCd.columnName;
			myCd.maskLabel = myCd.columnName;
		}
		return myCd;
	}
	
	/**
	 * Liefert den String-Wert der Columne zurück.
	 */
	@Override
	public Object makeValue(IViewModel m, int row) {
		// The source index and descriptor are looked up on the first row and reused for all later
		// rows.
		if (mySrcCd == null) {
			mySrcIndex = m.findColumn(mySrcColumn);
			mySrcCd = m.getColumnDesc(mySrcIndex);
		}
		Object value = m.getValueAt(row, mySrcIndex);
		return mySrcCd.formatValue(value);
	}

	/**
	 * Liefert den String-Wert der Columne zurück.
	 */
	@Override
	public Object makeValue(IViewModel m, Object[] value, int row) {
		// The passed value array is ignored, and the value is always read from the model.
		return makeValue(m, row);
	}

	/** Name der neuen Spalte. */
	protected String columnName = "$SRC_";
	
	/** Column Description des Views. */
	protected AColumnDesc myCd;
	
	/** Spalten-Name der zu kopierenen Spalte. */
	protected String mySrcColumn;
	
	/** Spalten-Index der zu kopierenden Spalte. */
	protected int mySrcIndex;
	
	/** Column Description der zu kopierenden Spalte. */
	protected AColumnDesc mySrcCd;
	
}

/*
 * Marks a text column as a hidden key and finds the other column that has the same table synonym
 * and database column, skipping the key itself. The index it finds is kept in myKeyIndex.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.AColumnDesc;

public final class ColumnDescStringKey extends ColumnDescString {

	private static final long serialVersionUID = 1L;

	public ColumnDescStringKey() {
	}
	public ColumnDescStringKey(String keywords) {
		super(keywords);
	}
	public boolean isHiddenKey() {
		return true;
	}
	public int getKeyIndex(AColumnDesc[] cd) {
		// The search runs only while the index is -1. If no match exists the index stays -1, and
		// the scan repeats on every call.
		if (myKeyIndex == -1)
			for (int k = 0; k < cd.length; k++)
				if (k != columnIndex && tableSyn.equals(cd[k].tableSyn)
						&& dbColumn.equals(cd[k].dbColumn)) {
					myKeyIndex = k;
					break;
				}
		return myKeyIndex;
	}

	private int myKeyIndex = -1;
}

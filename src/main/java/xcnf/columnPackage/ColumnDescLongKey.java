package xcnf.columnPackage;

import xcnf.basicPackage.AColumnDesc;

/**
 * Special attribute for "invisible" field - that shares the database column with the first other column description of the same table.
 */
public final class ColumnDescLongKey extends ColumnDescLong {

	public ColumnDescLongKey() {
		super();
	}

	public ColumnDescLongKey(String columnName) {
		super(columnName);
	}

	public boolean isHiddenKey() {
		return true;
	}

	/**
	 * Finds the first other column with the same tableSyn and dbColumn. The index is cached once
	 * found; if none matches, -1 is returned and the search runs again on the next call.
	 */
	public int getKeyIndex(AColumnDesc cd[]) {
		if (myKeyIndex == -1) {
		for (int k = 0; k < cd.length; k++) {
				// Skips this column itself, so it never matches its own entry.
				if (k != columnIndex) {
					if (tableSyn.equals(cd[k].tableSyn)
							&& dbColumn.equals(cd[k].dbColumn)) {
						myKeyIndex = k;
						break;
					}
				}
			}
		}
		return myKeyIndex;
	}


	private static final long serialVersionUID = 1L;

	private int myKeyIndex = -1;
}

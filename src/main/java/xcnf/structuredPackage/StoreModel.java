package xcnf.structuredPackage;

import xcnf.basicPackage.Global;
import xcnf.viewModelPackage.SimpleViewModel;

/**
 * A SimpleViewModel that is filled row by row from raw value arrays, marking
 * each row as inserted, updated or deleted.
 */
public class StoreModel extends SimpleViewModel {
	private static final long serialVersionUID = 1L;
	public static final int INSERT = 1;
	public static final int UPDATE = 2;
	public static final int DELETE = 3;

	protected int startColumn;

	/**
	 * allocates space for maxRowCount rows.
	 *
	 * @param startColumn
	 *            index of the first value copied from the raw data
	 * @param maxRowCount
	 *            number of rows to allocate
	 */
	public void open(int startColumn, int maxRowCount) {
		// The column count must already be set, since rows are allocated with myColumnCount
		// columns. Capacity is fixed, and inserting past maxRowCount throws.
		this.startColumn = startColumn;

		myInvalid = new boolean[maxRowCount];
		myDeleted = new boolean[maxRowCount];
		myModified = new boolean[maxRowCount][myColumnCount];
		myRowMap = new int[maxRowCount];
		myValue = new Object[maxRowCount][myColumnCount];

		myRowCount = 0;
		myInsertBase = -1; // set by the first insert or by close()
	}

	/**
	 * allocates space for rowCount rows; all rows count as inserted.
	 *
	 * @param rowCount number of rows to allocate
	 */

	public void open(int rowCount) {
		myInvalid = new boolean[rowCount];
		myDeleted = new boolean[rowCount];
		myModified = new boolean[rowCount][myColumnCount];
		myRowMap = new int[rowCount];
		myValue = new Object[rowCount][myColumnCount];

		myRowCount = 0;
		myInsertBase = 0; // We insert all rows.
		myInsertIndex = 0;
	}

	/**
	 * appends one row. If a key is given it is stored in column 0 and the raw
	 * values fill the following columns, starting at startColumn in the raw
	 * arrays.
	 *
	 * @param key
	 *            value for column 0, or null
	 * @param value
	 *            raw row values
	 * @param modified
	 *            modification flags of the raw values
	 * @param modType
	 *            INSERT, UPDATE or DELETE
	 */
	public void insertRaw(Object key, Object[] value, boolean[] modified, int modType) {
		int i;

		// Raw index = startColumn + column - start. With startColumn 2 and a key, column 1 takes
		// value[2] and column 2 takes value[3].
		myValue[myRowCount] = new Object[myColumnCount];
		boolean[] mod = new boolean[myColumnCount];
		myRowMap[myRowCount] = myRowCount;

		int start;
		if (key != null) {
			myValue[myRowCount][0] = key;
			start = 1;
		} else {
			start = 0;
		}

		try {
			for (i = start; i < myColumnCount; i++) {
				myValue[myRowCount][i] = value[this.startColumn + i - start];
				mod[i] = modified[this.startColumn + i - start];
			}
		} catch (Exception exc) {
			Global.err("", exc);
		}
		myModified[myRowCount] = mod;

		// UPDATE only records the modified flags. The first INSERT fixes the insert base, and
		// myInsertIndex follows the last insert.
		switch (modType) {
		case INSERT: {
			if (myInsertBase == -1) {
				myInsertBase = myRowCount;
			}
			myInsertIndex = myRowCount + 1;
		}
			break;

		case DELETE: {
			myDeleted[myRowCount] = true;
		}
			break;
		}
		myRowCount++;
	}

	/**
	 * sets the insert base to the row count if no row was inserted yet.
	 */
	public void close() {
		// Without any insert, the insert base and insert index point past the last row.
		if (myInsertBase == -1) {
			myInsertBase = myRowCount;
			myInsertIndex = myRowCount;
		}
	}
}

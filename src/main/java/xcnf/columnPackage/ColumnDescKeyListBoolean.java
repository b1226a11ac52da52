/*
 * Three-state flag column on a keylist: values map to key 0 (unset), 1 (set) or 2 (default) and
 * are written as SQL literals that depend on the column's SQL type.
 */
package xcnf.columnPackage;

import java.sql.Types;

/**
* short variant (0/1/2) for boolean columns
*
*/
public class ColumnDescKeyListBoolean extends ColumnDescKeyList {
	private static final long serialVersionUID = 1L;

	/** empty constructor */
	public ColumnDescKeyListBoolean() {}

	public ColumnDescKeyListBoolean(String columnName) {
		super(columnName);
	}

	public boolean check() {
		return false;
	}

	public Object loadInitialValue(Object mo) {
		// null and "false" give 0, "true" gives 1, and any other input, including non-strings,
		// gives the default 2.
		if (mo == null) return 0;
		if (mo instanceof String) {
			String s = (String)mo;
			if (s.equals("false")) return 0;
			if (mo.equals("true")) return 1;
			if (mo.equals("default")) return 2;
		}
		return 2;
	}

	public Object loadValue(Object mo) {
		if (mo == null) return 0;
		// Integers go through the parent's keylist lookup; a stored "x" means set, null means 0,
		// and anything else means 2.
		if (mo instanceof Integer) return super.loadInitialValue(mo);
		if (mo instanceof String) {
			if (mo.equals("x")) return 1;
		}
		return 2;
	}

	public String storeValue(Object mo) {
		if (!(mo instanceof Integer)) mo = Integer.valueOf(2);
		int key = ((Integer)mo).intValue();
		// CHAR columns store 0 as SQL null, 1 as 'x' and 2 as 'd'; other types store the digit;
		// keys outside 0..2 store null.
		if (this.sqlType==Types.CHAR) {
			switch(key) {
				case 0:		return "null";
				case 1:		return "'x'";
				case 2:		return "'d'";
			}
		} else {
			switch(key) {
				case 0:		return "0";
				case 1:		return "1";
				case 2:		return "2";
			}
		}
		return "null";
	}


}

/*
 * Long-keyed variant of the integer keylist column: the loaders, select parsing, XML conversion
 * and rendering produce Long keys, and export uses its own type prefix. The inherited distinct
 * getSql checks for this class so it parses tokens as Long.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;

/** for columns of type long */
public class ColumnDescKeyListLong extends ColumnDescKeyList {
	private static final long serialVersionUID = 1L;

	/** empty constructor */
	public ColumnDescKeyListLong() {}

	public ColumnDescKeyListLong(String columnName) {
		super(columnName);
	}

	public Object loadValue(Object mo) {
		Object ret = null;
		// The keylist is asked first, so a known display value becomes its key before any numeric
		// conversion.
		Object v = this.myKeyList.getKey(mo);
		if (v != null) return v;
		if (mo instanceof Long) {
			ret = mo;
		} else if (mo instanceof Number) {
			ret = ((Number)mo).longValue();
		} else if (mo == null) {
			return null;
		} else {
			try {
				ret = Long.valueOf(mo.toString());
			} catch (Exception exc) {
				if (mo instanceof String) {
					String str = (String)mo;
// try cut numeric
					int pos = str.indexOf('.');
					if (pos == -1) pos = str.indexOf(',');
					try {
						ret = Long.valueOf(str.substring(0, pos));
						return ret;
					} catch (Exception exc1) {}
				}
				Global.err("can't load value " + mo.toString() + " into column " + this.columnName, exc);
			}
		}
		return ret;
	}

	public Object loadInitialValue(Object mo) {
		if (mo == null) return null;
		Object v = this.myKeyList.getKey(mo);
		if (v != null) return v;
		if (mo instanceof Long) return mo;
		if (mo instanceof Number) return ((Number)mo).longValue();
		try {
			return Long.valueOf(mo.toString());
		} catch (Exception exc1) {}
		return null;
	}


	public Object xmlObject(String strVal) {
		return (strVal == null || strVal.isEmpty()) ? null : Long.valueOf(strVal);
	}

	public boolean loadSelectValue(String strValue) {
		if (strValue != null) {
			try {
				this.selectValue = Long.valueOf(strValue);
			} catch (Exception exc) {
				this.selectValue = this.myKeyList.getKey(strValue);
				if (this.selectValue == null)
					this.selectValue = strValue;
			}
		} else
			this.selectValue = null;
		return false;
	}

	public String exportValue(Object mo) {
		// The prefix "3 " marks a long value; the integer column uses "8 ".
		return "3 " + this.genVal(mo);
	}

	/** cell renderer */
	public ICellRenderer getRenderer() {
		if (this.myRenderer == null) {
			this.myRenderer = new KeylistLongRenderer();
			((KeylistLongRenderer)this.myRenderer).init(this.myKeyList);
		}
		return this.myRenderer;
	}
}

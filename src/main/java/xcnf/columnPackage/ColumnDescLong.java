/*
 * Describes a 64-bit integer column: check admits only INTEGER or NUMERIC SQL types, both editors
 * are the shared LongEditor, and loadValue turns loaded values into Long.
 */
package xcnf.columnPackage;

import java.sql.Types;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.editorPackage.LongEditor;

/**
 * The implementation of a large decimal integer 64 bit field. 
 */
public class ColumnDescLong extends ColumnDescInteger {

	public ColumnDescLong() {
		super();
	}

	public ColumnDescLong(String columnName) {
		super(columnName);
	}

	/**
	 * False means the SQL type is accepted; any other type is reported through mapError and true
	 * is returned.
	 */
	public boolean check() {
		switch (sqlType) {
		case Types.NUMERIC:
			return false;
		case Types.INTEGER:
			return false;
		}
		mapError(this, SqlTypes.typeName(sqlType), "Long");
		return true;
	}

	public void setClass() {
		classObj = Long.class;
	}

	public IEditor getEdt() {
		return LongEditor.longEditor;
	}

	public IEditor getSelectEdt() {
		return LongEditor.longEditor;
	}

	/**
	 * Transformation for field editing.
	 * 
	 * @param value -
	 *            value of the field.
	 * @return The transformed value.
	 */
	public Object loadValue(Object value) {
		Object ret = null;
		// Other Numbers are truncated by longValue (3.7 becomes 3); other objects are parsed from
		// their text, and text that fails is logged and leaves null.
		if (value instanceof Long) {
			ret = value;
		} else if (value instanceof Number) {
			ret = ((Number) value).longValue();
		}  else if (value != null) {
			try {
				ret = Long.valueOf(value.toString());
			} catch (Exception exc) {
				Global.err("can't load value " + value.toString() + " into column " + columnName, exc);
			}
		}
		return ret;
	}

	public Object parseValue(Object value) throws Exception {
		// A non-String value throws ClassCastException.
		return Long.valueOf((String) value);
	}

	public String exportValue(Object value) {
		return "3 " + genVal(value);
	}

}

package xcnf.columnPackage;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.Password;

/**
 *	Column descriptor/creator for password columns
 *	(values are stored encoded)
 */
public class ColumnDescPwd extends ColumnDescString {
	/**
	 *	Default constructor
	 */
	public ColumnDescPwd() {
		super();
	}

	/**
	 *	Constructor with the column name
	 *	@param columnName	the column name of this column
	 */
	public ColumnDescPwd(String columnName) {
		super(columnName);
	}

	public Object loadValue(Object value) {
		if ( value != null ) {
			// Values are decoded on load and encoded on store, so the column only ever holds
			// encoded text. Null goes through the string handling.
			return Password.decValue( (String) value );
		}
		return super.loadValue( null );
	}

	public String storeValue(Object value) {
		if ( value != null ) {
			return "'" + Password.encValue( value.toString() ) + "'";
		}
		return super.storeValue( null );
	}

	public Object checkValue(Object value) throws Exception {
		// Validation runs on the encoded form, since that is what gets stored; the plain value is
		// returned unchanged.
		String v = Password.encValue( (String) value );
		super.checkValue( v );
		return value;
	}

	protected String getSql() throws Exception {
		return null;
	}

	public ICellRenderer getRenderer() {
		if ( myRenderer == null )
			myRenderer = new PwdRenderer();
		return myRenderer;
	}

	private static final long serialVersionUID = 1L;
}

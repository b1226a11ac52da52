/*
 * Describes a string column whose cell values are MultiValue objects: checking and display text
 * are delegated to the value itself, while storing always yields the SQL literal null. Editing
 * uses a text area sized by the line count given to setLines, and the table renderer is created on
 * first request and then reused.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.MultiValue;

/**
 *	Column descriptor/creator for a multi values string column editor.
 */
public class ColumnDescMultiValue extends ColumnDescString {
	
	/**
	 *	Default constructor
	 */
	public ColumnDescMultiValue() {
		super();
	}

	/**
	 *	Constructor with the column name
	 *	@param columnName	the column name of this column
	 */
	public ColumnDescMultiValue(String columnName) {
		super(columnName);
	}

	public void setClass() {
		classObj = xcnf.basicPackage.MultiValue.class;
	}

	public String xmlType() { return "MultiValue"; }	

	public String storeValue(Object value) { 
		// The returned text is the SQL literal null for every value, including non-null ones.
		return "null";
	}

	public Object checkValue(Object value) throws Exception {
		if ( value instanceof MultiValue )
			return ((MultiValue) value).checkValue();
		// Values of any other type, null included, check to null instead of being rejected.
		return null;
	}

	public String formatValue( Object obj ) {
		if ( obj instanceof MultiValue )
			return ((MultiValue) obj).getRenderedValue();
		return super.formatValue( obj );
	}

	public void setLines( int lines ) {
		myLines = lines;
	}

	public int getLines() {
		return myLines;
	}

	public IMaskField createDataField() {
        // The row count comes from setLines, so it must be set before the field is created to take
        // effect.
        return new EditArea(myLines,myWrap);
	}

	public IEditor getEditor() {
		if ( myEditor == null ) {
		}
		return myEditor;
	}

	public ICellRenderer getRenderer() {
		if ( myRenderer == null )
			myRenderer = new MultiValueRenderer();
		return myRenderer;
	}

	private static final long serialVersionUID = 1L;
}

package xcnf.columnPackage;

import xcnf.basicPackage.IMaskField;

/**
 * Text field, which has the fields and their values, which may be
 * entered from the section determined by the attribute <i>lov</i> in the column editor. 
 */
public class ColumnDescLovString extends ColumnDescString {

	public ColumnDescLovString() {
		super();
	}

	public ColumnDescLovString(String columnName) {
		super(columnName);
	}

	/**
	 * Editing goes through LovField. The select field is inherited from ColumnDescString.
	 */
	public IMaskField createDataField() {
		return new LovField();
	}
	
	private static final long serialVersionUID = 1L;

}

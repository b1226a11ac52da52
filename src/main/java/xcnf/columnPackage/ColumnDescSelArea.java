package xcnf.columnPackage;

import xcnf.basicPackage.IMaskField;

/** Column descriptor/creator for string columns edited in a selectable text area
 */
public class ColumnDescSelArea extends ColumnDescString {
	/**
	 *	Default constructor
	 */
	public ColumnDescSelArea() {
		super();
	}

	/**
	 *	Constructor with the column name
	 *	@param columnName	the column name of this column
	 */
	public ColumnDescSelArea(String columnName) {
		super(columnName);
	}

	public IMaskField createDataField() {
		// Only text-area columns get the selectable edit area, with the inherited line count and
		// wrap setting; others keep the parent field.
		if ( isTextArea )
			return new SelEditArea(myLines, myWrap);
		return super.createDataField();
	}

	private static final long serialVersionUID = 1L;
}

package xcnf.columnPackage;

import xcnf.basicPackage.IMaskField;

/**
 *	Column descriptor/creator for a mass changes double column editor
 */
public class ColumnDescMcDouble extends ColumnDescDouble {
	/**
	 *	Default constructor
	 */
	public ColumnDescMcDouble() {
		super();
	}

	/**
	 *	Constructor with the column name
	 *	@param columnName	the column name of this column
	 */
	public ColumnDescMcDouble(String columnName) {
		super(columnName);
	}

	/**
	 * Only the edit field differs: mass changes use McEditField, while parsing and storing stay
	 * inherited.
	 */
	public IMaskField createDataField() {
		return new McEditField();
	}

	private static final long serialVersionUID = 1L;
}

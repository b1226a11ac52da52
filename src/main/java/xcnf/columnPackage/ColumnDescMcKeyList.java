package xcnf.columnPackage;

import xcnf.basicPackage.IMaskField;

/**
 *	Column descriptor/creator for a mass changes {@link xcnf.keyListPackage.KeyList KeyList} column editor
 */
public class ColumnDescMcKeyList extends ColumnDescKeyList {
	/**
	 *	Default constructor
	 */
	public ColumnDescMcKeyList() {
		super();
	}

	/**
	 *	Constructor with the column name
	 *	@param columnName	the column name of this column
	 */
	public ColumnDescMcKeyList(String columnName) {
		super(columnName);
	}
	/**
	 * Only the edit field differs from ColumnDescKeyList: mass changes use McKeylistField, and
	 * everything else is inherited.
	 */
	public IMaskField createDataField() {
		return new McKeylistField();
	}

	private static final long serialVersionUID = 1L;
}

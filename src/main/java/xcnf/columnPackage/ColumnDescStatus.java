package xcnf.columnPackage;

import xcnf.basicPackage.ICellRenderer;

/**
 *	Column descriptor/creator to display a status information in a table
 */
public class ColumnDescStatus extends ColumnDescString {
	/**
	 *	Default constructor
	 */
	public ColumnDescStatus() {
		super();
	}

	/**
	 *	Constructor with the column name
	 *	@param columnName	the column name of this column
	 */
	public ColumnDescStatus(String columnName) {
		super(columnName);
	}

	public ICellRenderer getRenderer() {
		// Values stay plain strings; only the display differs, through a StatusRenderer created on
		// first use and then reused.
		if ( myRenderer == null )
			myRenderer = new StatusRenderer();
		return myRenderer;
	}

	private static final long serialVersionUID = 1L;
}

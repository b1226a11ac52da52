package xcnf.columnPackage;

import xcnf.basicPackage.ICellRenderer;

/**
 *	Column descriptor/creator for double value cell renderer
 */
public class ColumnDescRoundedDouble extends ColumnDescDouble {

	/**
	 *	Default constructor
	 */
	public ColumnDescRoundedDouble() {
		super();
		// Cleared so that getRenderer builds a rounded renderer instead of any renderer set by the
		// parent constructor.
		myRenderer = null;
	}

	/**
	 *	Constructor with the column name
	 *	@param columnName	the column name of this column
	 */
	public ColumnDescRoundedDouble(String columnName) {
		super(columnName);
		myRenderer = null;
	}

	public void parseParams() {
		String params = parseClasses();
		if ( params != null )
			myRenderer = new RoundedDoubleRenderer( params );
	}

	public ICellRenderer getRenderer() {
		// Without params from parseClasses, the renderer is built on first use from the raw
		// typeParams.
		if ( myRenderer == null )
			myRenderer = new RoundedDoubleRenderer( typeParams );
		return myRenderer;
	}

	private static final long serialVersionUID = 1L;
}

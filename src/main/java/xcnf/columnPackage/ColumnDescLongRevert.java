package xcnf.columnPackage;

/**
 * The implementation of a decimal integer 64 bit field
 * whose SQL type is not checked.
 */
public class ColumnDescLongRevert extends ColumnDescLong {

	public ColumnDescLongRevert() {
		super();
	}

	public ColumnDescLongRevert(String columnName) {
		super(columnName);
	}

	/**
	 * Check the correctness of SQL type.
	 * 
	 */
	public boolean check() {
		// Always accepts the SQL type, so no mapping error is ever reported for this column.
		return false;
	}

	private static final long serialVersionUID = 1L;

}

package xcnf.columnPackage;

import xcnf.basicPackage.IMaskField;

/**
 * Investigatory column decimal integer 64 bit, which has the fields and their
 * values, which may be entered from the section determined by the attribute
 * <i>lov</i> in the column editor. 
 */
public class ColumnDescLovLong extends ColumnDescLong {

	public ColumnDescLovLong() {
		super();
	}

	public ColumnDescLovLong(String columnName) {
		super(columnName);
	}

	/**
	 * Editing goes through LovField. The select field and editors stay those of ColumnDescLong.
	 */
	public IMaskField createDataField() {
		return new LovField();
	}

	private static final long serialVersionUID = 1L;
}

/*
 * A key-list column whose data field is always a new LovField instead of the inherited one.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.IMaskField;

public class ColumnDescTreeList extends ColumnDescKeyList {

	private static final long serialVersionUID = 1L;

	public ColumnDescTreeList() {
	}

	public ColumnDescTreeList(String keywords) {
		super(keywords);
	}

	public IMaskField createDataField() {
		return new LovField();
	}
}

/*
 * Column description tied to an AColumnDescTest owner; its SQL condition is the constant "1=1",
 * which holds for every row.
 */
package xcnf.basicPackage;

class AColumnDescTestOne extends AColumnDesc {
	private static final long serialVersionUID = 1L;

	AColumnDescTestOne(AColumnDescTest test) {
		super();
		owner = test;
	}

	protected String getSql() {
		return "1=1";
	}

	public void setClass() {
	}

	public String exportValue(Object value) {
		return null;
	}

	public String xmlType() {
		return null;
	}

	final AColumnDescTest owner;
}

/*
 * Column description tied to an AColumnDescTest owner; setClass, exportValue and xmlType do
 * nothing or return null.
 */
package xcnf.basicPackage;

class AColumnDescTestTwo extends AColumnDesc {
	private static final long serialVersionUID = 1L;

	AColumnDescTestTwo(AColumnDescTest test) {
		super();
		owner = test;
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

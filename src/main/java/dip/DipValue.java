package dip;

/**
 * Plain holder of a type code (IDipNode.*_TYPE) and its value.
 */
public class DipValue implements IDipValue {
	public DipValue() {
	}

	public DipValue(int type, Object value) {
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	protected int type = IDipNode.NULL_TYPE;
	protected Object value;
}

/*
 * Mutable holder of a value and its IDipNode type code.
 */
package dip;

public interface IDipValue {
	public int getType();
	public void setType(int type);
	public Object getValue();
	public void setValue(Object value);
}

/*
 * Holds one value of any type for IValueAdapter callers and reports a ColumnDescDouble as its
 * column description. That descriptor is kept in a static field, so every instance returns the
 * same one.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IValueAdapter;

public class DoubleAdapter implements IValueAdapter {

	public void setValue(Object value) { myValue = value; }
	
	public Object getValue() { return myValue; }
	
	public AColumnDesc getColumnDesc() { return myCd; }

	private Object myValue;	

	private static AColumnDesc myCd = new ColumnDescDouble();

}

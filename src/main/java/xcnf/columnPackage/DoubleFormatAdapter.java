/*
 * Holds one value of any type for IValueAdapter callers. getColumnDesc returns the column
 * description passed to the constructor unchanged.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IValueAdapter;

public class DoubleFormatAdapter implements IValueAdapter {

	public DoubleFormatAdapter(AColumnDesc cd) {
			
		myCd = cd;
	
	}
	
	public void setValue(Object value) { myValue = value; }
	
	public Object getValue() { return myValue; }
	
	public AColumnDesc getColumnDesc() { return myCd; }

	private Object myValue;	

	private final AColumnDesc myCd;

}

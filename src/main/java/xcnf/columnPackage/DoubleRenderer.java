/*
 * Renders Double cells with Global.doubleFormat, null as empty, and any other value through
 * toString.
 */
package xcnf.columnPackage;

import java.awt.Component;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;

public class DoubleRenderer extends XcnfDefaultRenderer {

	public Component getModelCellRendererComponent(IDataModel model, Object value, 
		int row, int column) {
	
		if (value == null) setText("");
		else {
			
			if (value instanceof Double) {
				
					setText(Global.doubleFormat.format(value));
					
			} else setText(value.toString());
	
		}
		
		return this;
		
	}
	
	/**
	 * Overrides isNumber to report this renderer's column as numeric.
	 */
	public boolean isNumber() { return true; }

	private static final long serialVersionUID = 1L;

}

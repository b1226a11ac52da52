/*
 * Shows Double cells rounded to zero decimal places through Utilities.roundDoubleStr, null as
 * empty, and other values through toString. The text is chosen first and set once for all three
 * cases.
 */
package xcnf.columnPackage;

import java.awt.Component;

import xcnf.basicPackage.IDataModel;
import xcnf.utilsPackage.Utilities;

public class DoubleToLongRenderer extends XcnfDefaultRenderer {
	
	public Component getModelCellRendererComponent(IDataModel model, Object value, 
		int row, int column) {		

		String text;
		
		if (value == null) text = "";
		else {
			
			if (value instanceof Double)
				text = Utilities.roundDoubleStr((Double)value, 0);
			else text = value.toString();
	
		}
		
		setText(text);

		return this;

	}
		
	private static final long serialVersionUID = 1L;

}

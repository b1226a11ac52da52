/*
 * Renders Double cells through Utilities.formatDouble with a decimal-place count fixed at
 * construction. Null shows as empty and other types show their toString.
 */
package xcnf.columnPackage;

import java.awt.Component;

import xcnf.basicPackage.IDataModel;
import xcnf.utilsPackage.Utilities;

public class DoubleFormatRenderer extends XcnfDefaultRenderer {

	public DoubleFormatRenderer(String params) {
	
		// A null parameter string gives 3 places. Otherwise the string must be an integer such as
		// "2", or Integer.parseInt throws from the constructor.
		myDecPlaces = (params == null) ? 3 : Integer.parseInt(params);
		
	}

	public Component getModelCellRendererComponent(IDataModel model, Object value,
		int row, int column) {
	
		if (value == null) setText("");
		else {
			
			if (value instanceof Double) {
				
				Double v = (Double)value;
					
				setText(Utilities.formatDouble(
					v, myDecPlaces));
				
			} else setText(value.toString());

		}

		return this;
		
	}

	private static final long serialVersionUID = 1L;	
		
	private final int myDecPlaces;

}

/*
 * Renders a cell as text: null becomes empty, and any value that is not a Date shows its toString.
 * A Date is formatted with Utilities.formatDate when the constructor flag is true, otherwise with
 * Global.dateFormat.
 */
package xcnf.columnPackage;

import java.awt.Component;
import java.util.Date;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.utilsPackage.Utilities;

public class DateRenderer extends XcnfDefaultRenderer {

	public DateRenderer(boolean dateOnly) { myDateOnly = dateOnly; }
	
	public Component getModelCellRendererComponent(IDataModel model, Object value,
		int row, int column) {
	
		if (value == null) setText("");
		else {
			
			String valStr;
				
			if (value instanceof Date) {
				
				if (myDateOnly) valStr = Utilities.formatDate((Date)value);
				else valStr = Global.dateFormat.format((Date)value);

			} else valStr = value.toString();
				
			setText(valStr);
			
		}

		return this;

	}
		
	private static final long serialVersionUID = 1L;
	
	private final boolean myDateOnly;

}

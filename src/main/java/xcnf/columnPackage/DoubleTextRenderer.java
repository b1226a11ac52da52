/*
 * Shows numeric codes as key-list text. A Double looks up its text in the IKeyList given at
 * construction and falls back to Global.doubleFormat when none is found. A String starting with
 * '-' goes to KeylistRenderer unchanged. Any other String is parsed as a double and formatted, or
 * shown as is if parsing fails.
 */
package xcnf.columnPackage;

import java.awt.Component;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IKeyList;

public class DoubleTextRenderer extends KeylistRenderer {
	
	public DoubleTextRenderer(IKeyList kl) {
	
		myKeylist = kl;
				
	}
	
	public Component getModelCellRendererComponent(IDataModel model, Object value, 
		int row, int column) {
	
		if (value == null) setText("");
		else {
			
			if (value instanceof Double) {
					
				// The key-list value is cast to String, so the list must map Double keys to String
				// values.
				String text = (String)myKeylist.getValue(value);
				
				if (text != null) setText(text); 
				else setText(Global.doubleFormat.format(value));
				
			} else if (value instanceof String) {
			
				String v = (String)value;
			
				if (!v.isEmpty() && v.charAt(0) == '-')
					return super.getModelCellRendererComponent(model, value, row, column);
					
				try {
					
					setText(Global.doubleFormat.format(Double.valueOf(v)));
					
				} catch(Exception exc) { setText(value.toString()); }

			} else setText(value.toString());
	
		}
		
		return this;
		
	}
	
	/**
	 * Keys are Doubles, so a token "2" becomes 2.0 and matches a Double cell value of 2.0. A
	 * non-numeric token throws NumberFormatException.
	 */
	public Object getKey(String token) { return Double.valueOf(token); }

	private static final long serialVersionUID = 1L;
	
}

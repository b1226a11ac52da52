/*
 * Renders a cell value as label text for export. A key is turned into its display text through the
 * column's key-list editor. parseParams may name a base-model column to read that text from;
 * otherwise the key list supplies the value. Non-key-list editors and runtime errors fall back to
 * the value's own string, and a null value renders as empty text.
 */
package xcnf.exportPackage;

import java.awt.Component;
import java.util.StringTokenizer;

import javax.swing.JLabel;

import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IExportRenderer;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.ISeqViewModel;
import xcnf.basicPackage.IViewModel;
import xcnf.keyListPackage.KeyListEditor;

public class ExpKeyList extends JLabel implements IExportRenderer {

	private static final long serialVersionUID = 1L;
	
	@Override
	public void parseParams(StringTokenizer st) {
		// Only exactly one token sets the column; zero or several tokens leave value_col
		// unchanged.
		if (st.countTokens() == 1) {
			value_col = st.nextToken();
		}
	}

	@Override
	public Component getComp(ISeqViewModel model, Object value, int column) {				
		if (value == null) {			
			setText("");
			return this;
		}			
		
		String text = "";
		
		try {
			IEditor editor = model.getEditDesc(column).getEditor();
			if (editor instanceof KeyListEditor) {
				KeyListEditor kleditor = (KeyListEditor)editor;
				IKeyList klist = kleditor.getKeylist();
				int row = klist.getRow(value);
				IViewModel mod = klist.getBaseModel();
				Object name;
				if (value_col != null) {
					name = mod.getValueAt(row, mod.findColumn(value_col));
				} else {
					name = klist.getValue(value);
				}
				if (name != null) {
					text = name.toString();
				}
			} else {
				text = value.toString();
			}
		} catch (RuntimeException e) {
			text = value.toString();
		}		
		setText(text);		
		return this;
	}	
	
	@Override
	public boolean isNumber() {
		return false;
	}
	private String value_col;
}

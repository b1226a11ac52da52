/*
 * A toggle mask item for a named criterion. The model column holds the value in row 0 and the
 * enabled flag, negation flag and modifier in rows 1 to 3. setModel binds the field and its
 * editor, labels the button with the criterion name and loads row 0. reloadMode then applies the
 * stored state, and the button is enabled only if row 0 is editable.
 */
package xcnf.columnPackage;

import java.awt.event.FocusListener;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;

public class CustomToggleMaskItem extends ToggleMaskItem {
	
	public CustomToggleMaskItem(IMaskField maskField, String critName) {
		super(maskField, true);
		myCritName = critName;		
	}

	public void setModel(IDataModel model, int columnIndex) {
		myField.setModel(model, columnIndex);
		EditDesc ed = model.getEditDesc(columnIndex);
		myField.setEditor(ed.getEditor());
		myButton.setText(myCritName);
		myField.loadValue(0);
		reloadMode();
		boolean editable = model.isCellEditable(0, columnIndex);
		myButton.setEnabled(editable);
	}

	public void reloadMode() {
		Boolean en = (Boolean) myField.getDataModel().getValueAt(1,
				myField.getColumn());
		Boolean neg = (Boolean) myField.getDataModel().getValueAt(2,
				myField.getColumn());
		String mod = (String) myField.getDataModel().getValueAt(3,
				myField.getColumn());
		if (en != null) {
			// neg is unboxed without a check, so row 2 must hold a Boolean whenever row 1 does.
			setMode(en.booleanValue(), neg.booleanValue(), mod);
			getField().setEnabled(myEditable);
		} else {
			// no criterion state: disable the field and detach its listeners
			setMode(false, false, null);
			JComponent c = getField();
			c.setEnabled(false);
			// Mouse and focus listeners are removed here, and nothing in this class adds them back
			// on a later reloadMode.
			MouseListener[] kl = c.getMouseListeners();
			int i;
			for (i = 0; i < kl.length; i++) {
				c.removeMouseListener(kl[i]);
			}
			FocusListener[] fl = c.getFocusListeners();
			for (i = 0; i < fl.length; i++) {
				c.removeFocusListener(fl[i]);
			}
			myButton.setEnabled(false);
		}
	}

	public void setEditable(boolean editable) {
		// The flag is remembered so that a later reloadMode with a stored state applies it to the
		// field again.
		myEditable = editable;
		myButton.setEnabled(editable);
		getField().setEnabled(myEditable);
	}
	
	protected boolean myEditable = true;
	protected String myCritName;
}

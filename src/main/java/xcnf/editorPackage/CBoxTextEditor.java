/*
 * Variant of CBoxEditor for free text: starting and stopping an edit only set flags, with no
 * wildcard and no filtering, and Enter ends the edit and moves focus out of the field.
 */
package xcnf.editorPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.border.EmptyBorder;

import xcnf.swingPackage.XJTextField;
import xcnf.xfilterPackage.FilterModel;

public class CBoxTextEditor extends CBoxEditor {

	public CBoxTextEditor() {
		// Replaces the field the superclass created; the superclass's mouse and filtering key
		// listeners stay on that old field, so this field gets only the Enter listener below.
		myField = new XJTextField();
		myField.setBorder(new EmptyBorder(0, 0, 0, 0));
		myField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent ke) {
				// Calls this class's private doSelect; private methods do not override, so the
				// superclass's filtering doSelect is never reached from here.
				doSelect(ke);
			}
		});
	}

	@Override
	public void setContext(JComboBox cb, FilterModel m, int si, int vsi) {
		myComboBox = cb;
		myModel = m;
		mySelectorIndex = si;
		myValidSelectorIndex = vsi;
		myEditing = false;
	}

	@Override
	public FilterModel getModel() {
		return myModel;
	}

	@Override
	public void startEditing(boolean selectModus) {
		myEditing = true;
		mySelectModus = selectModus;
	}

	@Override
	public void stopEditing() {
		if (mousePressed)
			return;
		myEditing = false;
	}

	private void doSelect(KeyEvent ke) {
		if (ke.getKeyChar() == '\n') {
			AbstractEditor.stopEditing();
			// After the global stop, focus moves up one focus cycle.
			myField.transferFocusUpCycle();
		}
	}

	// next part from BasicComboBoxEditor

	@Override
	public Component getEditorComponent() {
		return myField;
	}

	@Override
	public Object getItem() {
		return myField.getText();
	}

	@Override
	public void setItem(Object anObject) {
		if (!myEditing) {
			if (anObject != null) {
				myLastText = anObject.toString();
			} else {
				myLastText = "";
			}
			myField.setText(myLastText);
			myField.setCaretPosition(0);
		}
	}

	@Override
	public void selectAll() {
		myField.selectAll();
	}

	@Override
	public void setBackground(Color c) {
		if (!myField.hasFocus()) {
			myField.setBackground(c);
		}
	}

}

/*
 * Plain combo box editor around a borderless text field: setItem shows an item's string form, with
 * null shown as empty text, and getItem returns whatever the field holds, so edits come back as a
 * String.
 */
package xcnf.editorPackage;

import java.awt.Component;
import java.awt.event.KeyAdapter;

import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import xcnf.swingPackage.XJTextField;

public class CBoxLovEditor extends BasicComboBoxEditor {
	protected String myLastText;
	protected JTextField myField = new XJTextField();

	public CBoxLovEditor() {
		myField.setBorder(new EmptyBorder(0, 0, 0, 0));
		myField.addKeyListener(new KeyAdapter() {
		});
	}

	// next part from BasicComboBoxEditor

	public Component getEditorComponent() {
		return myField;
	}

	public Object getItem() {
		return myField.getText();
	}

	public void setItem(Object anObject) {
		if (anObject != null) {
			myLastText = anObject.toString();
		} else {
			myLastText = "";
		}
		myField.setText(myLastText);
		// Putting the caret at 0 keeps the start of long text visible.
		myField.setCaretPosition(0);
	}

	@Override
	public void selectAll() {
		myField.selectAll();
	}

}

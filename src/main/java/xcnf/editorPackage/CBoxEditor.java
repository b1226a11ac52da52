/*
 * Edits a combo box entry as a live filter on a FilterModel: startEditing appends the wildcard,
 * each keystroke that changes the text re-evaluates the selector at mySelectorIndex with that
 * text, and stopEditing disables that selector and re-evaluates if a filter was applied.
 * setContext has to be called before editing or a mouse release, since those paths use myComboBox
 * and myModel. The mousePressed flag is set on press and cleared on release, so stopEditing does
 * nothing in the middle of a click and a click on the field does not end the edit.
 */
package xcnf.editorPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import xcnf.basicPackage.Global;
import xcnf.swingPackage.XJTextField;
import xcnf.xfilterPackage.FilterModel;

public class CBoxEditor extends BasicComboBoxEditor {
	/**
	 * True between a press and a release on the enabled field; while true, stopEditing returns
	 * without doing anything.
	 */
	protected boolean mousePressed = false;
	protected boolean myEditing, myFiltered;
	protected JComboBox myComboBox;
	protected FilterModel myModel;
	protected int mySelectorIndex;
	protected int myValidSelectorIndex;
	protected String myLastText;
	protected boolean mySelectModus;
	protected JTextField myField = new XJTextField();

	public CBoxEditor() {
		myField.setBorder(new EmptyBorder(0, 0, 0, 0));
		myField.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent me) {
				if (myField.isEnabled()) {
					if (!myEditing) {
						// When no edit is running yet, the flag is set only if the global stop of
						// the current editor succeeds.
						if (AbstractEditor.stopEditing()) {
							mousePressed = true;
						}
					} else
						mousePressed = true;
				}
			}

			@Override
			public void mouseReleased(MouseEvent me) {
				if (myField.isEnabled()) {
					mousePressed = false;
					if (!myComboBox.isPopupVisible())
						if (myComboBox.isEnabled()) {
							// In select mode the valid selector is switched off and the model
							// re-evaluated before the popup opens, so the popup's list is
							// evaluated without that selector.
							if (myValidSelectorIndex != -1 && mySelectModus) {
								myModel.disableSelector(myValidSelectorIndex);
								myModel.evaluate(-1, -1);
							}
							myComboBox.setPopupVisible(true);
						}
				}
			}
		});
		myField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
				doSelect(ke);
			}
		});

	}

	public void setContext(JComboBox cb, FilterModel m, int si, int vsi) {
		myComboBox = cb;
		myModel = m;
		mySelectorIndex = si;
		myValidSelectorIndex = vsi;
		myEditing = false;
		myFiltered = false;
	}

	public FilterModel getModel() {
		return myModel;
	}

	public void startEditing(boolean selectModus) {
		if (myEditing)
			return;
		String wc = Global.wildCard;
		int size;
		myEditing = true;
		mySelectModus = selectModus;
		String t = myField.getText();
		if (t != null) {
			size = t.length();
			myField.setText(myField.getText() + wc);
		} else {
			size = 0;
			myField.setText(wc);
		}
		// Selecting only the original text lets typing replace it while the wildcard stays at the
		// end; e.g. "ab" becomes "ab" plus the wildcard, with characters 0 to 2 selected.
		myField.select(0, size);
		myField.requestFocus();
		// Recording the text with the wildcard already appended keeps doSelect from filtering
		// until the user really changes something.
		myLastText = myField.getText();
	}

	public void stopEditing() {
		if (mousePressed)
			return;
		myModel.disableSelector(mySelectorIndex);
		// Re-evaluation is needed if doSelect applied a filter, or in select mode with a valid
		// selector, which mouseReleased may have disabled.
		if (myFiltered || (myValidSelectorIndex != -1 && mySelectModus)) {
			myModel.evaluate(-1, -1);
			myFiltered = false;
		}
		myEditing = false;
	}

	public boolean isEditing() {
		return myEditing;
	}

	public boolean isMousePressed() {
		return mousePressed;
	}

	private void doSelect(KeyEvent ke) {
		String text;
		text = myField.getText();
		// Key releases that leave the text unchanged, such as arrow keys, trigger no evaluation.
		if (text.equals(myLastText))
			return;
		myLastText = text;
		myModel.enableSelectorEvaluate(mySelectorIndex, text, -1);
		myFiltered = true;
	}

	// next part from BasicComboBoxEditor

	public Component getEditorComponent() {
		return myField;
	}

	public Object getItem() {
		return myField.getText();
	}

	public void setItem(Object anObject) {
		// While editing, updates from the combo box are ignored so they cannot overwrite the typed
		// filter text.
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

	public void setBackground(Color c) {
		// The background is left alone while the field has focus.
		if (!myField.hasFocus())
			myField.setBackground(c);
	}

}

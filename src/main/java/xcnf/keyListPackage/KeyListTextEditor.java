/*
 * Key-list cell editor whose text field takes free text: the typed text becomes the value, and
 * while the list is open each key filters it.
 */
package xcnf.keyListPackage;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import xcnf.basicPackage.Global;

public class KeyListTextEditor extends KeyListEditor  {

	private static final long serialVersionUID = 1L;

	public void startCellEditing ()
	{
		super.startCellEditing();
		// openList sets state 2; while the list is open the field is not reselected here.
		if (myState != 2) {
			myTextField.setEditable (true);
			myTextField.transferFocusUpCycle();
			myTextField.requestFocus();
			myTextField.selectAll();
		}
	}

	protected Object getNewValue () {
		return myTextField.getText();
	}

	protected void setNewValue (Object value) {}



	protected void processDefault (KeyEvent e) {
		if (myState == 2) 
			myKeylistList.select (myTextField.getText());
	}
	
	protected void processMouse (MouseEvent e) {}
	
	protected void openList () {
		setFilter();
		myKeylistList.open (myTextField);
		// Filtering starts from the wildcard, with the caret at the start.
		myTextField.setText (Global.wildCard);
		myTextField.select (0, 0);
		myKeylistList.addMouseListener(this);
		myState = 2;
	}
}

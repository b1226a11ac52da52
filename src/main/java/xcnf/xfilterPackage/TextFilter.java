package xcnf.xfilterPackage;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.editorPackage.AbstractEditor;
import xcnf.swingPackage.XJTextField;

/**
* Text filter panel.
*/
public class TextFilter extends AFilter {
	
private static final long serialVersionUID = 1L;

protected JTextField	myTextField;
protected String		myLastText;
protected boolean		myVisibleCaret;
    
/**
* Constructor
* @param label label string
*/
public TextFilter(String label) {
	super(label);
}
    
/**
* parses parameters and initializes control
* @param arg actual parameters
*/
public void parseParams(List<Object> arg) {
	String init = Global.wildCard;
	parseP(arg, init);
}

/**
* parses parameters and initializes control
* @param arg actual paramers
* @param init initial field value
*/
protected void parseP(List<Object> arg, String init) {
	// With two or more entries, the first is the initial text and the second the enable flag. With
	// one entry, that entry is the flag. Only "1" enables.
	String inputParam = "0"; // FALSE
	if (arg != null) {
		int size = arg.size();
		if (size > 1) {
			init = (String)arg.get(0);
			inputParam = (String)arg.get(1);
		}
		else if (size == 1) {
			inputParam = (String)arg.get(0);
		}
	}
	boolean enabled = inputParam.equals("1");
	initControl(enabled);
	// Overrides the wildcard text that initControl() puts in.
	myTextField.setText(init);
}

/**
* initValue
* @param initValue initial value spec
*/
public void initValue(String initValue) {
	myTextField.setText(initValue);
	if (getFilterStatus()) {
		myModel.enableSelector(mySelectorIndex, initValue);
	}
}

/**
* setModel
* @param table table
* @param model view model
* @param ed edit descriptor
*/
public void setModel(JTable table, IViewModel model, EditDesc ed) {
	super.setModel(table, model, ed);
	// myEnabled is set by initControl(), so parseParams() must run before setModel() for the
	// filter to start active.
	if (myEnabled) {
		myToggle.setSelected(true);
		doToggle();
	}
}

/**
* isInitiallyEnabled
* @return inital status enbaled/disabled
 */
public boolean isInitiallyEnabled() {
	return myEnabled;
}

/**
* addSelector
* @return selector index
*/
protected int addSelector() {
	return myModel.addSelector(myColumnIndex, FilterModel.TEXT_SELECTOR, null);
}

/**
* initControl
* @param enabled field enabled initially
*/
protected void initControl(boolean enabled) {
	myEnabled = enabled;
	myTextField = new XJTextField();
	myTextField.setText(Global.wildCard);
	myLastText = "";
	myTextField.setBackground(myDisabledColor);
	add(myTextField, BorderLayout.CENTER);

	myTextField.addMouseListener(
		new MouseAdapter() {
			private boolean myIgnoreClick;
			public void mousePressed(MouseEvent e) {
				myIgnoreClick = false;
				if (myTextField.isEnabled()) {
					// If an open cell editor refuses to stop, the click is ignored.
					if (!AbstractEditor.stopEditing()) {
						myIgnoreClick = true;
						return;
					}
					myTextField.requestFocus();
					// Recorded at press time so that textFieldAction() on release knows whether
					// the caret was already shown.
					myVisibleCaret = myTextField.getCaret().isVisible();
				}
			}
			public void mouseReleased(MouseEvent e) {
				if (myTextField.isEnabled() && !myIgnoreClick) {
					textFieldAction(e);
				}
			}
		}
	);

	myTextField.addKeyListener(
		new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Keystrokes filter only while the toggle is on.
				if (myToggle.isSelected()) {
					doSelect(e);
					myTextField.requestFocus();
				}
			}
		}
	);
}

/**
* setFocus
*/
public void setFocus() {
	myToggle.doClick();
	myTextField.selectAll();
}

/**
* textFieldAction
 */
protected void textFieldAction(MouseEvent e) {
	// set color in case user somehow managed to invoke action when disabled
	myTextField.setBackground(myEnabledColor);
	myTextField.requestFocus();
	// if the template ends in a single wildcard character, and the caret is
	// not visible, move the caret to just before it.
	String text = myTextField.getText();
	int length = text.length();
	int pos = text.indexOf(Global.wildCardChar);
	// For "abc%", pos is 3 and length is 4, so the caret goes to 3, before the wildcard. Empty
	// text also enters here, since indexOf gives -1, which equals length - 1; the else branch
	// handles that case.
	if (pos == length - 1 && !myVisibleCaret) {
		String selText = myTextField.getSelectedText();
		if (selText == null || selText.isEmpty()) {
			if (length > 0) {
				myTextField.setCaretPosition(length - 1);
			}
			else {
				myTextField.setCaretPosition(length);
			}
		}
	}
	if (!myToggle.isSelected()) {
		myToggle.setSelected(true);
	}
	int selIndex =
		myModel.enableSelectorEvaluate(mySelectorIndex, text, myJTable.getSelectedRow());
	setSelection(selIndex);
	myTextField.requestFocus();
}

/**
* doToggle
* @return selIndex number of selected rows
*/
protected int doToggle() {
	int ret;
	if (myToggle.isSelected()) {
		myTextField.setBackground(myEnabledColor);
		String text = myTextField.getText();
		ret = myModel.enableSelectorEvaluate(mySelectorIndex, text, myJTable.getSelectedRow());
	}
	else {
		myTextField.setBackground(myDisabledColor);
		myModel.disableSelector(mySelectorIndex);
		ret = myModel.evaluate(-1, myJTable.getSelectedRow());
	}
	return ret;
}

/**
* doSelect
* @param e event
*/
protected void doSelect(KeyEvent e) {
	String text = myTextField.getText();
	// keyReleased also fires for keys that do not change the text, such as arrows. Unchanged text
	// skips re-evaluation.
	if (text.equals(myLastText)) {
		return;
	}
	myLastText = text;
	int selIndex =
		myModel.enableSelectorEvaluate(mySelectorIndex, text, myJTable.getSelectedRow());
	setSelection(selIndex);
}

} // end of TextFilter

package xcnf.treePackage;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import xcnf.basicPackage.Global;
import xcnf.xfilterPackage.TextFilter;

/**
 * Same as TextFilter but without a value selector; every input change goes straight to the keylist
 * tree.
 */
public class TreeFilter extends TextFilter {
  
/*
   'TreeFilter' macht dasselbe wie 'TextFilter' mit dem Unterschied,
   daß kein Selektor (Value-Chooser) angezeigt wird; die Eingabe
   wirkt direkt auf den Keylistbaum.
*/

	private static final long serialVersionUID = 1L;
	protected KeylistTree myTree;	// Keylistbaum
	
	public TreeFilter(String label,KeylistTree tree) {
		super(label);
		myTree = tree;
		}
	//.......................................................................................................
	protected int addSelector() {
		// -1 means no selector is added.
		return -1;
		}
	//.......................................................................................................
	public void setText(String text) {
		myTextField.setText(text);
		}
	//.......................................................................................................
	public String getText() {
		return myTextField.getText();
		}
	//.......................................................................................................
	public void setSelected(boolean selected) {
		// doClick, unlike setSelected, fires the toggle's action listeners, so switching it from
		// here behaves like a user click. It clicks only when the state actually changes.
		if (myToggle.isSelected() != selected) {
			myToggle.doClick();	
			}
		}
	//.......................................................................................................
	public boolean isSelected() {
		return myToggle.isSelected();
		}
	//.......................................................................................................
	protected void initControl(boolean enabled) {
		super.initControl(enabled);
		// The toggle stays enabled even when the control starts disabled, so the filter can always
		// be switched on.
		myToggle.setEnabled(true);
		}
	//.......................................................................................................
	protected void textFieldAction(MouseEvent 	e) {
		// 'e' wird nicht verwendet - nur wg. Vererbung	
		myTextField.setEnabled(true);
		myTextField.setBackground(myEnabledColor);
		myTextField.requestFocus();
		String text  = myTextField.getText();
		int    length = text.length();
		int    pos    = text.indexOf(Global.wildCardChar);		
		// indexOf finds the first wildcard, so the caret moves only when that wildcard is the last
		// character. For empty text pos and length-1 are both -1, so the else branch puts the
		// caret at 0.
		if ((pos == (length - 1)) && (!myVisibleCaret)) {
			if (length > 0) {
				// setze Caret vor das abschließende Wildcard-Zeichen
				myTextField.setCaretPosition(length - 1);				
				}
			else {
				myTextField.setCaretPosition(length);				
				}
			}
		if (!myToggle.isSelected()) {
			// setSelected fires no action events; the tree selection is done directly below
			// instead.
			myToggle.setSelected(true);	
			}
		// damit der Text im Eingabe-Modus auch ohne Umschaltungen
		// auf den Keylistbaum wirkt:
    myTree.select(text,true);
		// damit in 'doSelect' nichts mehr passiert:
		myLastText = text;	
		}
	//.......................................................................................................
	protected int doToggle() {	
		// aktiviert und deaktiviert den Filter
		// setzt ggf. die Eingabe auf Enabled bzw. Disabled
		if (myToggle.isSelected()) {
			myTextField.setEnabled(true);
			myTextField.setBackground(myEnabledColor);
			String text = myTextField.getText();	
			myTree.select(text,true);
			}
		else {	
			myTextField.setEnabled(false);				
			myTextField.setBackground(myDisabledColor);
			myTree.select(null,true);
			}
		return -1;
		}	
	//.......................................................................................................
	protected void doSelect(KeyEvent e) {
		// Im Baum wird (nur) dann selektiert, wenn der Text 
		// sich seit dem letzten doSelect auch tatsächlich geändert 
		// hat. Dadurch wird vermieden, dass bei bloßen 
		// Cursor-Bewegungen was selektiert wird.
		String text = myTextField.getText();
		// A null myLastText never equals the text, so the first call always selects.
		if (text.equals(myLastText)) {
			return;
			}
		myTree.select(text,false);
		myLastText = text;
		}
	//.......................................................................................................
	protected void setSelection(int selIndex) {
		// nicht verwandt
		}

	};

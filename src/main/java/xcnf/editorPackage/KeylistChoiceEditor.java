package xcnf.editorPackage;

import javax.swing.JComponent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewPanel;
import xcnf.keyListPackage.KeyListManager;

/** Editor für Mehrfachauswahl von Keys aus einer Key-Liste.
*
*   deliverText==true, dann: neuer Wert = '\n'+alter Wert+'\n' 
*/
public class KeylistChoiceEditor extends TextEditor {
	
	/* Member */
	private static final long serialVersionUID = 1L;

	// Feld, das bearbeitet wird und von dem der Editor die Abmessungen festlegt.
	protected JComponent myAnchor;
		// true: bei ODER-Filterung eindeutige Selektion
	protected boolean myDistinct;
		// Dialog für die Auswahl
	protected KeylistChoiceDialog myDialog;
		// Name der Keyliste, dessen Keys für die Auswahl verwendet werden
	protected String myKeylistName;
	// Key-Liste, dessen Keys für die Auswahl verwendet werden
	protected IKeyList myKeylist;
		
		
	/* Methoden */
	/** Erzeugt einen Editor für Auswahl von Keys aus Keyliste.
	* @param anchor das Feld, das bearbeitet wird und von dem der Editor die 
	*     Abmessungen kopiert.
	* @param distinct true: bei ODER-Filterung eindeutige Selektion
	*/
	public KeylistChoiceEditor(JComponent anchor, boolean distinct) {
		// This constructor leaves myDeliverText false, so the keys are returned without wrapping.
		myAnchor = anchor;
		myDistinct = distinct;
	}
	
	/** Erzeugt einen Editor für Auswahl von Keys aus Keyliste.
	* @param anchor das Feld, das bearbeitet wird und von dem der Editor die 
	*     Abmessungen kopiert.
	* @param distinct true: bei ODER-Filterung eindeutige Selektion
	* @param deliverText false: liefere Keys zurück, 
	*          true: liefere Keys als Text, von Newlines eingeschlossen.
	*/
	public KeylistChoiceEditor(JComponent anchor, boolean deliverText, boolean distinct) {
		myAnchor = anchor;
		myDeliverText = deliverText;
		myDistinct = distinct;
	}
	
	/** Übernimmt Parameter, also den Namen der Keyliste
	*/
	public void parseParams(String params) {
		myKeylistName = params;
	}
	
	/**@return <code>true</code> */
	public boolean editOnClick(boolean selectMode) {
		return true;
	}
	
	/**@return <code>false</code>, da eigener Dialog verwendet wird. */
	public boolean supportEditNext() {
		return false;
	}
	
	/** Aktualisiere den Wert und entferne Listeners.
	*/
	protected void updateValue() {
		myValue = myDialog.storeToValue();
		if(myDeliverText)
			myValue = modifyValue(myValue);
		removeListeners();
	}

	/** Startet Editieren, indem der Editierdialog angezeigt wird. Aufgrund 
	*   des Wertes werden die zugehörigen Werte der Keyliste in dem Editor 
	*   ausgewählt. Wiederholt das Editieren solange, bis das Stoppen gelingt
	*   oder abgebrochen wird. Im Falle von Abbruch, wird das Editieren abgebrochen.
	*/
	public void startCellEditing() {
		KeylistChoiceDialog dialog = null;
		boolean pushed = false;
		try {
			myKeylist = KeyListManager.klm.getKeylist(myKeylistName);
			dialog = myDialog = new KeylistChoiceDialog(Global.mainFrame,myDistinct);
			// Kopiere Abmessungen von Feld
			myDialog.init(myKeylist,myViewPanel,myAnchor);
			myViewPanel = myDialog.getViewPanel();
			// Befülle Dialog
			myDialog.loadFromValue(myValue);		
			// push and pop enclose the modal display. setVisible blocks until the dialog closes.
			AbstractEditor.push();
			pushed = true;
			if(myDistinct) {
				myDialog.selectDistinct();
			}				
			// Zeige an (Returns after dialog is closed)
			myDialog.setVisible(true);
			myDialog.dispose();
			AbstractEditor.pop();
			pushed = false;
			// Store Value
			myValue = myDialog.storeToValue();
			// This wraps the value only when deliverText is set and the value is a String. For
			// example, "A;B" becomes "\nA;B\n".
			myValue = modifyValue(myValue);
			// Cancel ends editing. Otherwise editing restarts recursively with a new dialog until
			// stopCellEditing succeeds.
			if (myDialog.isCancelled()) {
				cancelCellEditing();
			} else 
				if(!stopCellEditing())
					startCellEditing();
			myTextField.requestFocus();
		}
		catch (Exception exc) {
			// Every exception in this sequence is logged together with the keylist name, and editing is cancelled.
			Global.err("probably can't find keylist " + myKeylistName,exc);
			if (pushed)
				AbstractEditor.pop();
			cancelCellEditing();
		}
		finally {
			// The distinct selector is removed from the shared view panel so that the next dialog
			// does not start with it.
			if(myDistinct && dialog != null)
				dialog.deselectDistinct();
		}
	}
	
	/** Modifiziere Value. Ueberschreibbar.
	*/
	public Object modifyValue(Object value) {
		// Values that are not Strings pass through unchanged, even when deliverText is set.
		if (value instanceof String && myDeliverText) {
			return '\n'+value.toString()+'\n';
		}
		return value;
	}
	
	// Betrachter auf zugrunde liegendes Modell
	protected IViewPanel myViewPanel = null;
	// true: Liefere String zurueck, false: Liefere Referenz auf Key zurueck
	protected boolean myDeliverText;
	
}

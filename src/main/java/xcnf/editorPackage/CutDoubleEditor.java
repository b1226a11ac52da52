package xcnf.editorPackage;

import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;

/** Double-Editor, der den Wert unformatiert mit Komma als 
*   Dezimaltrennzeichen anzeigt.
*/
public class CutDoubleEditor extends DoubleEditor {
	/* Member */
	private static final long serialVersionUID = 1L;

	
	/* Methoden */
	/** Liefert cutDoubleEditor 
	*/
	public IEditor getEditor(Object params) {
		// This always returns the shared static instance, not this.
		return cutDoubleEditor;
	}

	
	/** Initialisiert Editor für Editieren von Wert. Ermittelt das verwendete 
	*   TextFeld und setzt dessen Wert. Editor kann entweder der selbst-
	*   erzeugte oder ein Spalteneditor sein.
	*   90.00 wird dargestellt als 90,00; 9,00 wie 9,00
	*/
	protected void initEditorComponent() {
		if(myField != null && myField instanceof JTextField) {  
			myTextField = (JTextField)myField;
		} else {
			// Sonst wird eigener editor verwendet!
			myTextField = myOwnField;
		}


		if(myValue != null) {
			// No number format is applied. For example, a Double 90.0 gives "90.0", which is shown
			// as "90,0". Text that already contains a comma stays as it is.
			myTextField.setText(myValue.toString().replace('.',','));
		} else {
			myTextField.setText("");
		}
		// A key listener is added on every init.
		myTextField.addKeyListener(myKeyListener);	}


	// eigener, statischer Editor
	public static final CutDoubleEditor cutDoubleEditor = new CutDoubleEditor();
	static {
		try {
			// A failing init is only logged. The static instance still exists.
			cutDoubleEditor.init();
		} catch(Exception exc) {
			Global.err("can't init cutDoubleEditor",exc);
		}
	}
}

package xcnf.editorPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.utilsPackage.Utilities;

/** Integer-Editor. Liefert '' als null zurück.
*/
public class IntegerEditor extends TextEditor {

	/* Member */
	private static final long serialVersionUID = 1L;
	
	/* Methoden */
	/** 
	* Liefert Text ohne Tausendertrennzeichen zurück, null bei leerem Text.
	*/
	protected Object getNewValue() {
		String v = myTextField.getText();
		v = v.trim();
		// Every '.' is taken as a thousands separator. For example, " 1.234.567 " becomes
		// "1234567", and blank text becomes null.
		if(v.indexOf('.') != -1)
			v = Utilities.replaceCharWithString('.',v,"");
		if("".equals(v)) {
			v= null;
		}
		
		return v;
	}

	/** 
	* Wandelt den Wert in eine Zahl um, im Selektionsmodus in einen String.
	* Bei fehlerhaftem Wert bleibt der Wert unverändert.
	* Entfernt die Listeners.
	*/
	protected void updateValue() {
		if (myValue != null) {
			if (isSelectMode)
				myValue = myValue.toString();
			else
				try {
					// If myValue is not a String, or the text does not parse (for example "12,5"),
					// the exception is swallowed and myValue stays unchanged.
					String v = (String)myValue;
					if (v.indexOf('.') != -1) 	// v ohne Tausendertrennzeichen
						v = Utilities.replaceCharWithString('.',v,"");
					myValue = Integer.valueOf(v);
				} catch (Exception exc) {
				}
		}
		// Listeners are removed even when conversion failed.
		removeListeners();
	}

	
	// eigener, statischer Editor
	public static final IEditor integerEditor = new IntegerEditor();
	static {
		try {
			integerEditor.init();
		} catch(Exception exc) {
			Global.err("can't init editor",exc);
		}
	}

}

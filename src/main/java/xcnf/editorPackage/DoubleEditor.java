package xcnf.editorPackage;

import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;

/** Editor für Doublewerte.
*/
public class DoubleEditor extends TextEditor 
implements IEditorFactory {
	/* Member */
	private static final long serialVersionUID = 1L;


	/* Methoden */
	/** Liefert doubleEditor 
	*/
	public IEditor getEditor(Object params) {
		// This always returns the shared static instance, so CutDoubleEditor overrides it.
		return doubleEditor;
	}


	/** Initialisiert Editor für Editieren von Wert. Ermittelt das 
	*   verwendete TextFeld und setzt dessen Wert.
	*   Editor kann entweder den selbst-erzeugten oder einen Spalteneditor verwenden. 
	*/
	protected void initEditorComponent() {
		if(myField != null && myField instanceof JTextField) {  
			myTextField = (JTextField)myField;
		} else {
			//Sonst wird eigener editor verwendet
			myTextField = myOwnField;
		}

		if(myValue != null) {
			// Select mode shows the raw toString. Normal mode uses Global.doubleFormat.
			if(isSelectMode) {
				myTextField.setText(myValue.toString());
			} else {
				myTextField.setText(Global.doubleFormat.format(myValue));
			}
		} else {
			myTextField.setText("");
		}
		
		myTextField.addKeyListener(myKeyListener);
	}

	/** Aktualisiert Wert des Editors aus GUI / Textfeld.
	*/
	protected void updateValue() {
		myValue = myTextField.getText();
			// Empty text becomes null and skips parsing.
			if (myValue instanceof String)
				if (((String)myValue).isEmpty())
					myValue = null;
		if (myValue != null)
			try {
				// If parsing fails, the exception is swallowed and the raw String text remains the
				// value.
				myValue = isSelectMode ? parseSelectValue() : parseValue();
			} catch(Exception exc) {
			}
		// Listeners are removed after every update, paired with the add in initEditorComponent.
		removeListeners();
	}

	/** Parsed Wert als string und wandelt ihn um in 'echten' Wert 
	*/
	protected Object parseSelectValue() throws Exception {
		return myEditDesc.parseSelectValue(myTextField.getText());
	}

	/** Parsed Wert als string und wandelt ihn um in 'echten' Wert 
	*/
	protected  Object parseValue() throws Exception {
		return myEditDesc.parseValue(myTextField.getText());
	}
	
	
	// eigener, statischer Editor
	public static final DoubleEditor doubleEditor = new DoubleEditor();
	static {
		try {
			doubleEditor.init();
		} catch(Exception exc) {
			Global.err("can't init doubleEditor",exc);
		}
	}
}

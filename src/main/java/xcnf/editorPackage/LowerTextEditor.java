package xcnf.editorPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;

/**
* Editor für die Eingabe von "beliebigem" Text in Kleinbuchstaben.<br>
*/
public class LowerTextEditor extends TextEditor {
	
	private static final long serialVersionUID = 1L;
	
	/* (non-Javadoc)
	 * @see xcnf.basicPackage.IEditorFactory#getEditor(java.lang.Object)
	 */
	public IEditor getEditor(Object params) {
		// Every call returns the same shared instance and ignores params.
		return lowerEditor;
	}

	
	/**
	 * Übernimmt den eingegebenen Text in Kleinbuchstaben als neuen Wert.
	 */
	protected void updateValue() {
		// toLowerCase() without arguments uses the default locale. An empty text becomes null.
		myValue = myTextField.getText().toLowerCase();
		if ((myValue instanceof String) && (((String)myValue).isEmpty())) {
			myValue = null;
		}
		removeListeners();
	}

	
	public static final IEditor lowerEditor = new LowerTextEditor();
	
	static {
		try {
			lowerEditor.init();
		} catch (Exception exc) {
			Global.err("can't init editor", exc);
		}
	}
}

/*
 * Text editor for long values that removes dots from the input, so "1.234" is read as 1234. One
 * shared instance is initialised when the class loads.
 */
package xcnf.editorPackage;

import xcnf.basicPackage.Global;
import xcnf.utilsPackage.Utilities;

/**
 * Editor für die Eingabe von Long-Werten.
 */
public class LongEditor extends TextEditor {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Liefert den eingegebenen Text ohne Punkte.
	 * 
	 * @return null|String ohne Punkte...
	 */
	protected Object getNewValue() {
		// Trims the text and drops every dot, so " 1.234 " gives "1234". An empty result gives
		// null.
		String v = myTextField.getText();
		v = v.trim();
		if (v.indexOf('.') != -1) {
			v = Utilities.replaceCharWithString('.', v, "");
		}
		if ("".equals(v)) v = null;
		return v;
	}
	
	protected void updateValue() {
		myValue = myTextField.getText();
		if (myValue instanceof String && ((String)myValue).isEmpty()) {
			myValue = null;
		} else if (isSelectMode) {
			myValue = myValue.toString();
		} else {
			// If the cleaned text is not a valid long, the exception is swallowed and myValue
			// keeps the raw field text.
			try {
				String v = ((String)myValue).trim();
				if (v.indexOf('.') != -1) v = Utilities.replaceCharWithString('.', v, "");
				myValue = v.isEmpty() ? null : Long.valueOf(v);
			} catch (Exception exc) {
			}
		}
		removeListeners();
	}
	
	
	/**
	 *  longEditor ist ein globaler Editor für long-Werte.
	 */
	public static final LongEditor longEditor = new LongEditor();
	
	static {
		try {
			longEditor.init();
		} catch (Exception exc) {
			Global.err("can't init longEditor", exc);
		}
	}
}

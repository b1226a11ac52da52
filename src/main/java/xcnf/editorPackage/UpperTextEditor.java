/*
 * Text editor that stores its text in upper case and stores null when the field is empty.
 */
package xcnf.editorPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;

public class UpperTextEditor extends TextEditor {
    private static final long serialVersionUID = 1L;

    /**
     * Ignores the parameters and always returns the one shared instance.
     */
    public IEditor getEditor(Object params) {
	return upperEditor;
    }

    @Override
    protected void updateValue() {
	myValue = myTextField.getText().toUpperCase();
	if (((myValue instanceof String)
		&& ((String) myValue).isEmpty())) {
	    myValue = null;
	}
	removeListeners();
    }

    public static final IEditor upperEditor = new UpperTextEditor();

    static {
	try {
	    upperEditor.init();
	} catch (Exception exc) {
	    Global.err("can't init editor", exc);
	}
    }
}

/*
 * Edits the von part of a DateValue, or a plain String, through a text field. With the parameter
 * "trim", surrounding spaces are removed before storing, and an empty result is stored as null.
 * Input is checked with DateSelect.checkSyntax.
 */
package xcnf.editorPackage;

import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.columnPackage.DateValue;
import xcnf.xselectPackage.DateSelect;

public class VonTextEditor extends TextEditor implements IEditorFactory {
    /**
     * Unlike the shared editors, this returns a fresh instance per call, so the trim setting
     * belongs to that instance only.
     */
    public IEditor getEditor(Object params) {
	IEditor ed = new VonTextEditor();
	try {
	    if (params != null) {
		ed.parseParams((String) params);
	    }
	    ed.init();
	} catch (Exception exc) {
	    Global.err("can't init VonTextEditor with " + params, exc);
	}
	return ed;
    }
    
    public IEditor getSelectEditor(Object params) {
	return getEditor(params);
    }
    
    public void parseParams(String params) throws Exception {
	// Any parameter other than "trim" is accepted and ignored.
	if (params.equals("trim")) {
	    trim = true;
	}
    }
    
    @Override
    protected void initEditorComponent() {
	// An external JTextField is used as is, without setting its text. Only the own field is filled
	// from the current value, and anything that is not a DateValue or String gives an empty field.
	if (myField != null && myField instanceof JTextField) {
	    myTextField = (JTextField) myField;
	} else {
	  myTextField = myOwnField;
	  if (myValue instanceof DateValue) {
	      myTextField.setText(((DateValue) myValue).von);
	  } else if (myValue instanceof String) {
	      myTextField.setText((String) myValue);
	  } else {
	      myTextField.setText("");
	  }
	}
	myTextField.addKeyListener(myKeyListener);
    }

    @Override
    protected void setNewValue(Object value) {
	if (value instanceof DateValue) {
	    myTextField.setText(((DateValue) value).von);
	} else if (value instanceof String) {
	    myTextField.setText((String) value);
	} else {
	    myTextField.setText("");
	}
    }
    
    @Override
    protected void updateValue() {
	String v = myTextField.getText();
	if (trim) {
	    v = v.trim();
	}
	if (v.isEmpty()) {
	    v = null;
	}
	// A DateValue is changed in place, so the other parts of that object keep their values.
	if (myValue instanceof DateValue) {
	    ((DateValue) myValue).von = v;
	} else {
	    myValue = v;
	}
	removeListeners();
    }
    
    @Override
    protected String checkValue() {
	String v = (String) getNewValue();
	ie = ignoreEnter();
	// The true argument is passed through to checkSyntax unchanged.
	return DateSelect.checkSyntax(v, true);
    }
    
    @Override
    public boolean ignoreEnter() {
	return true;
    }
}

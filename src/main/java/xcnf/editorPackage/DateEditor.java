package xcnf.editorPackage;

import javax.swing.JTextField;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.XcnfRenderer;

/** Zeiteditor für Editieren von Datum und Uhrzeit als TextField.  
*/
public class DateEditor extends TextEditor {
	/* Member */
	private static final long serialVersionUID = 1L;


	/* Methoden */
	/** Liefert this 
	*/
	public IEditor getEditor(Object params) {
		// Unlike DoubleEditor, this returns the instance itself, so subclasses return themselves
		// as well.
		return this;
	}


	/** Aktualisiert Wert des Editors aus GUI. 
	*/
	protected void updateValue() {
		if(isSelectMode) {
			// In select mode the raw text is kept without parsing.
			myValue = myTextField.getText();
		} else {
			try {
				// EditDesc wandelt den Wert um
				myValue = myEditDesc.parseValue(myValue);
			} catch(Exception exc) {
				myValue = null;
			}
		}
	}

	/** Initialisiert Editor für Editieren von Wert. Ermittelt das 
	*   verwendete TextFeld und setzt dessen Wert.
	*   Editor kann entweder den selbst-erzeugten oder Spalteneditor verwenden. 
	*/
	protected void initEditorComponent() {
		if(myField != null && myField instanceof JTextField) {  
			myTextField = (JTextField)myField;
		} else {
			// Sonst wird eigener editor verwendet!
			myTextField = myOwnField;
		}

		EditDesc ed = myModel.getEditDesc(myColumn);
		// Date columns format the cell value taken from the model at row and column. Other columns
		// render myValue.
		if(ed instanceof ColumnDescDate) {
			ColumnDescDate cd = (ColumnDescDate)ed;
			myTextField.setText(cd.valueForEdit(myModel.getValueAt(myRow,myColumn)));
		} else {
			myTextField.setText(XcnfRenderer.r.getText(myModel,myValue,myRow,myColumn));
		}

		// A key listener is added on every init.
		myTextField.addKeyListener(myKeyListener);
	}
	
	// eigener, statischer Editor
	public static final DateEditor dateEditor = new DateEditor();
	static {
		try {
			dateEditor.init();
		} catch(Exception exc) {
			Global.err("can't init dateEditor",exc);
		}
	}
}

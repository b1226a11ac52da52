/*
 * Keylist double column whose data field is a list-of-values field and whose select editor comes
 * from a double keylist editor factory loaded by class name.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IMaskField;
import xcnf.editorPackage.TextEditor;

/**
* KeyList-Double-Column with LOV
* Parameters: keylistname [format for the renderer]
*/
public class ColumnDescKeyListDoubleLov extends ColumnDescKeyListDouble {
	private static final long serialVersionUID = 1L;

	public ColumnDescKeyListDoubleLov() {}

	public ColumnDescKeyListDoubleLov(String columnName) {
		super(columnName);
	}

	public IMaskField createDataField() {
		return new LovField();
	}

	public IEditor getSelectEditor() {
		try {
			// The factory gets the type parameters (keylist name and format), not the editor
			// parameters; any failure to load or build it falls back to a plain text editor.
			IEditorFactory factory = (IEditorFactory)Class.forName("xcnf.keyListPackage.KeyListDoubleEditor").newInstance();
			return factory.getSelectEditor(this.typeParams);
		} catch (Exception exc) {
			Global.err("Can't create Editor: " + this.editorType, exc);
			return TextEditor.getTextEditor(null);
		}
	}
}

/*
 * Integer keylist column edited through a list-of-values field, with its select editor built by a
 * keylist editor factory loaded by class name.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IMaskField;
import xcnf.editorPackage.TextEditor;

/**
* KeyList-Integer-Column with LOV
* Parameters: keylistname
*/
public class ColumnDescKeyListLov extends ColumnDescKeyList {
	private static final long serialVersionUID = -4691283951653065888L;

	/** empty constructor */
	public ColumnDescKeyListLov() {}

	public ColumnDescKeyListLov(String columnName) {
		super(columnName);
	}

	public IMaskField createDataField() {
		return new LovField();
	}

	public IEditor getSelectEditor() {
		try {
			// Passes typeParams, the keylist parameters, rather than editorParams; if loading or
			// construction fails, a plain text editor is returned.
			IEditorFactory factory = (IEditorFactory)Class.forName("xcnf.keyListPackage.KeyListEditor").newInstance();
			return factory.getSelectEditor(this.typeParams);
		} catch (Exception exc) {
			Global.err("Can't create Editor: " + this.editorType, exc);
			return TextEditor.getTextEditor(null);
		}
	}
}

/*
 * Long keylist column edited through a list-of-values field, with its select editor built by a
 * keylist editor factory loaded by class name.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IMaskField;
import xcnf.editorPackage.TextEditor;

/**
* KeyList-Long-Column with LOV
* Parameters: keylistname
*/
public class ColumnDescKeyListLongLov extends ColumnDescKeyListLong {
	private static final long serialVersionUID = 1L;

	/** empty constructor */
	public ColumnDescKeyListLongLov() {}

	public ColumnDescKeyListLongLov(String columnName) {
		super(columnName);
	}

	public IMaskField createDataField() {
		return new LovField();
	}

	public IEditor getSelectEditor() {
		try {
			// The keylist parameters go to the factory; on any failure a plain text editor is
			// returned so selection still works.
			IEditorFactory factory = (IEditorFactory)Class.forName("xcnf.keyListPackage.KeyListEditor").newInstance();
			return factory.getSelectEditor(this.typeParams);
		} catch (Exception exc) {
			Global.err("Can't create Editor: " + this.editorType, exc);
			return TextEditor.getTextEditor(null);
		}
	}
}

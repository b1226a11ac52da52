/*
 * Cell editor that, outside select mode, edits a cell through a modal ColumnDialog built from the
 * cell's model and parameters, and falls back to the inherited text editing in select mode.
 * startCellEditing shows the dialog and takes its value. It then cancels, or stops editing and
 * reopens the dialog when stopping is refused.
 */
package xcnf.editorPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;

public class ColumnEditor extends TextEditor implements IEditorFactory {

	private static final long serialVersionUID = 1L;
	protected ColumnDialog myDialog;
	protected String myChoiceModel;

	@Override
	public IEditor getEditor(Object params) {
		String p = (String)params;

		parseParams(p);
		// An exception from init is ignored and the editor is still returned.
		try {
			init();
		}
		catch(Exception exc) {

		}
		return this;
	}

	@Override
	public void parseParams(String p) {
		myParams=p;
		return ;
	}

	@Override
	public boolean editOnClick(boolean selectMode) {
		if (selectMode)
			return super.editOnClick(selectMode);
		else
			return true;
	}

	@Override
	protected void updateValue() {
		if (isSelectMode) {
			super.updateValue();
		}
		else {
			myValue=myDialog.getValue();
			removeListeners();
		}
	}

	@Override
	public void startCellEditing() {
		Object obj;

		if (isSelectMode) {
			super.startCellEditing();
		}
		else {
			obj = myValue;
			myDialog = new ColumnDialog(Global.mainFrame,myTextField,myWidth);

			myDialog.init(myModel,myParams);
			myDialog.setValue(obj);

			myDialog.setVisible(true);
			myDialog.dispose();

			myValue = myDialog.getValue();

			if (myDialog.isCancelled())
				cancelCellEditing();
			else
			{
				if (!stopCellEditing())
				startCellEditing();
			}
			myTextField.requestFocus();
		}
	}

	protected int myWidth = 120;
	protected String myParams;
}

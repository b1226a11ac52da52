package xcnf.keyListPackage;

import javax.swing.JTable;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

/**
 * This class is used for multiple change editing.
 * 
 * 
 */
public class McKeyListEditor extends KeyListEditor {

	private static final long serialVersionUID = 1L;

	/**
	 * Save data to a single row ({@link KeyListEditor#valueToModel(Object)}), or if a multiple change is initiated save
	 * the new value to all selected rows in the selected column.
	 * 
	 * @see xcnf.keyListPackage.KeyListEditor#valueToModel(java.lang.Object)
	 */
	protected void valueToModel(Object value) {

		// Nothing to save without model, row or column
		if ((myModel == null) || (myRow == -1) || (myColumn == -1)) {
		} else {
			/*
			 * Save to multiple (selected) cells in selected column if this is a
			 * multiple change update
			 */
			if (myModel instanceof IViewModel) {
				// If the model is not an IViewModel, or its parent is not an IViewPanel, the value
				// goes to the single cell via the superclass.
				IViewModel m = (IViewModel) myModel;
				Object parent = m.getParent();
				if (parent instanceof IViewPanel) {
					IViewPanel p = (IViewPanel) parent;
					JTable t = p.getJTable();
					// The value is written to every selected table row in the edited column, not
					// only to myRow.
					final int[] selected = t.getSelectedRows();
					for (int i = 0; i < selected.length; i++) {
						myModel.setValueAt(value, selected[i], myColumn);
					}
					// Editing is ended here and the method returns, so the single-cell path below
					// is skipped.
					stopCellEditing();
					return;
				}
			}

			/*
			 * Save to a single cell
			 */
			super.valueToModel(value);
		}
	}
}

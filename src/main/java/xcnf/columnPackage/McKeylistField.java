package xcnf.columnPackage;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.utilsPackage.Utilities;

/**
 * Field-Combo-Box für den Typ IKeylist
 */
public class McKeylistField extends KeylistField {
	private static final long serialVersionUID = 1L;

	/**
	 * leert den Editor und die zugehörige Feld-Combo-Box
	 * 
	 */
	public void clearValue() {
		// The selection is taken anew on every clear. A non-empty selection switches the field to
		// multi-row mode.
		mySelected = null;
		// wenn ich aus einer Tabelle komme, versuche ich, mir mein Backup zu holen
		if (myModel instanceof IViewModel) {
			IViewModel m = (IViewModel) myModel;
			Object p = m.getParent();
			if (p instanceof IViewPanel) {
				IViewPanel vp = (IViewPanel) p;
				JTable t = vp.getJTable();
				mySelected = t.getSelectedRows();
			}
		}
		if (mySelected == null) {
			super.clearValue();
			return;
		}
		if (mySelected.length == 0) { // sollte eigentlich nicht vorkommen
			super.clearValue();
			return;
		}
		loadValue();
	}

	/**
	 * Lädt den Datentabellenwert der ausgewählten Zeilen in den Zelleneditor
	 */
	public void loadValue() {

		// The first selected row decides editability, colors and the not-null check.
		myRow = mySelected[0];

		// The text field is re-enabled only when an editor exists.
		if (!myTf.isEnabled() && myEditor != null) {
			myTf.setEnabled(true);
		}

		boolean editable = myModel.isCellEditable(myRow, myColumn);

		Object value = loadVal();

		// When the values differ, the text field and arrow button stay enabled, so one value can
		// be chosen for all rows.
		if (cleared) {
			myTf.setEnabled(true);
			myAb.setEnabled(true);
			return;
		}

		Color foreground = editable ? Global.editableColor : Global.readonlyColor;
		myTf.setForeground(foreground);

		if (!isEditing) {
			myTf.setBackground(myModel.getMaskColor(myRow, myColumn));
		}

		myNotNull = myModel.notNull(myRow, myColumn);
		if (myNotNull && (value == null || Global.uisBw) && editable && (!isEditing) && (!mySelectMode)) {
			myTf.setBackground(Global.notNullColor);
		}
		myAb.setEnabled(true);
	}

	@Override
	public void loadValue(int row) {
		// Loading a single row leaves multi-row mode. Because both editing callbacks end with
		// loadValue(row), multi-row mode lasts only until the next clearValue.
		mySelected = null;
		super.loadValue(row);
	}

	protected Object loadVal() {
		cleared = false;
		if (mySelected == null) {
			return super.loadVal();
		}
		// The caret is kept across reloads. If the new text is shorter, setCaretPosition throws
		// and the caret goes to 0.
		int pos = myTf.getCaretPosition();
		Object value = null;
		try {
			if (mySelected == null || mySelected.length == 0) {
				// es durfte eigentlich gar nicht dazu kommen ...
				super.clearValue();
				cleared = true;
				return null;
			}
			// wenn es für dieses Feld nur einen oder übereinstimmende Werte gibt
			value = myModel.getValueAt(mySelected[0], myColumn);
			// Any difference among the selected rows clears the field and returns null. Read
			// errors are ignored and keep the value read so far.
			for (int i = 1; i < mySelected.length; i++) {
				Object v = myModel.getValueAt(mySelected[i], myColumn);
				if (!Utilities.objectEquals(value, v)) {
					// unterschiedliche Werte: Feld leeren
					super.clearValue();
					cleared = true;
					return null;

				}
			}
		} catch (Exception e) {
			// Fehler beim Lesen der Auswahl werden ignoriert
		}
		// falls ich Teil einer Tabelle bin
		myTf.setText(XcnfRenderer.r.getText(myModel, value, mySelected[0], myColumn));
		try {
			myTf.setCaretPosition(pos);
		} catch (Exception exc) {
			myTf.setCaretPosition(0);
		}
		return value;
	}

	/**
	 * Implementiert CellEditorListener
	 * 
	 * Wird aufgerufen, wenn der Editiervorgang abgebrochen wurde
	 * 
	 * @param e
	 *            ChangeEvent
	 */
	public void editingCanceled(ChangeEvent e) {
		if (mySelected == null) {
			super.editingCanceled(e);
			return;
		}
		myEditor.removeCellEditorListener(this);
		isEditing = false;
		loadValue(mySelected[0]);
		// The parent may be null; focus moves to it only if it is present.
		Container c = getParent();
		if (c != null)
			c.requestFocus();
	}

	/**
	 * Implementiert CellEditorListener
	 * 
	 * Wird aufgerufen, wenn der Editiervorgang beendet wurde
	 * 
	 * @param e
	 *            ChangeEvent
	 */
	public void editingStopped(ChangeEvent e) {
		if (mySelected == null) {
			super.editingStopped(e);
			return;
		}
		Object value = myEditor.getCellEditorValue();
		myEditor.removeCellEditorListener(this);
		// The same editor value goes into every selected row.
		for (int i = 0; i < mySelected.length; i++) {
			myModel.setValueAt(value, mySelected[i], myColumn);
		}
		if (hasFocus()) {
			myTf.setBackground(myEditColor);
			getParent().requestFocus();
		}

		isEditing = false;
		loadValue(mySelected[0]);
	}

	protected int[] mySelected = null;

	protected boolean cleared;
}

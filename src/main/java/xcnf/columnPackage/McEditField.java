package xcnf.columnPackage;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.utilsPackage.Utilities;

/**
 * Editier-Zelle für Multi-Edit für beliebige Texte
 */
public class McEditField extends EditField {
	private static final long serialVersionUID = 1L;

	/**
	 * leert den Editor und die zugehörige Feld-Combo-Box
	 * 
	 */
	public void clearValue() {

		// With a table selection, clearing loads the value shared by the selected rows instead of
		// emptying the field. Only without a table or selection is the field emptied and made
		// read-only.
		int[] selected = null;
		// wenn ich aus einer Tabelle komme, versuche ich, mir mein Backup zu holen
		if (myModel instanceof IViewModel) {
			IViewModel m = (IViewModel) myModel;
			Object p = m.getParent();
			if (p instanceof IViewPanel) {
				IViewPanel vp = (IViewPanel) p;
				JTable t = vp.getJTable();
				selected = t.getSelectedRows();
			}
		}
		if (selected == null) {
			setEditable(false);
			super.clearValue();
			return;
		}
		if (selected.length == 0) { // sollte eigentlich nicht vorkommen
			setEditable(false);
			super.clearValue();
			return;
		}
		loadValue(selected);
	}

	/**
	 * Lädt den Datentabellenwert in den Zelleneditor
	 * 
	 * @param selected
	 *            Zeilenauswahl
	 */
	public void loadValue(int[] selected) {

		// The first selected row decides editability, colors and the not-null check.
		myRow = selected[0];

		boolean editable = myModel.isCellEditable(myRow, myColumn);

		Object value = loadVal();

		// When the selected rows differ, the field stays enabled and editable, so one new value
		// can be entered for all of them.
		if (cleared) {
			setEnabled(true);
			setEditable(true);
			return;
		}

		setEditable(editable);

		Color foreground = editable ? Global.editableColor : Global.readonlyColor;
		setForeground(foreground);

		if (!isEditing) {
			setBackground(myModel.getMaskColor(myRow, myColumn));
			Color fg = myModel.getFgColor(myRow, myColumn);
			if (fg != null) {
				setForeground(fg);
			}
		}

		myNotNull = myModel.notNull(myRow, myColumn);
		// Not-null highlighting applies only outside editing and select mode, and it ignores the
		// value when Global.uisBw is set.
		if (myNotNull && (value == null || Global.uisBw) && editable && (!isEditing) && (!mySelectMode)) {
			setBackground(Global.notNullColor);
		}

	}

	protected Object loadVal() {
		cleared = false;
		// null means no table or no selected row, so the single-row behaviour of the superclass
		// applies.
		int[] selected = getSelected();
		// falls ich nicht aus einer Tabelle komme
		if (selected == null) {
			return super.loadVal();
		}
		// The caret is kept across reloads. If the new text is shorter, setCaretPosition throws
		// and the caret goes to 0.
		int pos = getCaretPosition();
		Object value = null;
		try {
			// wenn es für dieses Feld nur einen oder übereinstimmende Werte gibt
			value = myModel.getValueAt(selected[0], myColumn);
			// Example: rows holding "a", "a", "b" clear the field and return null, while "a", "a",
			// "a" shows "a". Read errors are ignored and keep the value read so far.
			for (int i = 1; i < selected.length; i++) {
				Object v = myModel.getValueAt(selected[i], myColumn);
				if (!Utilities.objectEquals(value, v)) {
					// unterschiedliche Werte: Feld leeren
					super.clearValue();
					this.setEnabled(true);
					cleared = true;
					return null;

				}
			}
		} catch (Exception e) {
			// Fehler beim Lesen der Auswahl werden ignoriert
		}
		// falls ich Teil einer Tabelle bin
		setText(XcnfRenderer.r.getText(myModel, value, selected[0], myColumn));
		try {
			setCaretPosition(pos);
		} catch (Exception exc) {
			setCaretPosition(0);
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
		int[] selected = getSelected();
		// falls ich nicht aus einer Tabelle komme
		if (selected == null) {
			super.editingCanceled(e);
			return;
		}
		// Nothing is written back; only the first selected row is reloaded.
		myEditor.removeCellEditorListener(this);
		if (hasFocus()) {
			setBackground(myEditColor);
			getParent().requestFocus();
		}
		focusReleased = true;
		isEditing = false;

		loadValue(selected[0]);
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
		int[] selected = getSelected();
		if (selected == null) { // falls ich nicht aus einer Tabelle komme
			super.editingStopped(e);
			return;
		}
		Object value = myEditor.getCellEditorValue();
		myEditor.removeCellEditorListener(this);
		// The same editor value goes into every selected row. Example: with rows 2, 5 and 7
		// selected, all three receive it.
		for (int i = 0; i < selected.length; i++) {
			myModel.setValueAt(value, selected[i], myColumn);
		}
		if (hasFocus()) {
			setBackground(myEditColor);
			getParent().requestFocus();
		}
		focusReleased = true;
		isEditing = false;

		loadValue(selected[0]);
	}

	protected int[] getSelected() {
		// wenn ich aus einer Tabelle komme, versuche ich, mir mein Backup zu
		// holen
		if (myModel instanceof IViewModel) {
			IViewModel m = (IViewModel) myModel;
			Object parent = m.getParent();
			if (parent instanceof IViewPanel) {
				IViewPanel p = (IViewPanel) parent;
				int[] sel = p.getJTable().getSelectedRows();
				// An empty selection is reported as null, so callers never index an empty array.
				return (sel.length != 0) ? sel : null;
			}
		}
		return null;
	}

	protected boolean cleared;

}

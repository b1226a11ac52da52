package xcnf.columnPackage;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.event.ChangeEvent;
import javax.swing.event.PopupMenuEvent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.CBoxLovEditor;

/**
 * Editor-Combo-Box für den Typ IKeylist
 */
public class LovCombo extends EditCombo implements MouseListener, KeyListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Installs a CBoxLovEditor. Through setEditor this also registers the combo's focus, mouse and
	 * key listeners on the editor component.
	 */
	public LovCombo() {
		super();
		setEditor(new CBoxLovEditor());
	}

	/**
	 * lädt den Wert der Datenzelle und den zugehörigen Renderer-String in die
	 * Feld-Combo-Box
	 */
	protected Object loadVal() {
		Object value = myModel.getValueAt(myRow, myColumn);
		String text = XcnfRenderer.r.getText(myModel, value, myRow, myColumn);

		// The list always holds exactly one item, the rendered text. The raw cell value is
		// returned separately to the caller.
		removeAllItems();
		addItem(text);
		return value;
	}

	/**
	 * Löscht die Feld-Combo-Box
	 */
	public void clearValue() {
		removeAllItems();
		getEditor().getEditorComponent().setBackground(Global.disabledColor);
	}

	/**
	 * Integriert den Cell-Editor in die Combo-Box
	 * 
	 * @param editor
	 *            Cell-Editor
	 */
	public void setEditor(IEditor editor) {
		// Each call adds the listeners to the current editor component again, so it should run
		// once per component.
		myEditor = editor;
		getEditor().getEditorComponent().setBackground(Global.disabledColor);
		getEditor().getEditorComponent().addFocusListener(this);

		setListeners();
	}

	public void setListeners() {
		if (myMouseListener != null)
			getEditor().getEditorComponent().addMouseListener(myMouseListener);

		getEditor().getEditorComponent().addMouseListener(this);
		getEditor().getEditorComponent().addKeyListener(this);

	}

	/**
	 * Behandelt Maus-Ereignisse
	 * 
	 * @param e
	 *            Maus-Ereignis
	 */
	public void mousePressed(MouseEvent e) {
		// The guard order matters. A disabled combo or a running edit is ignored first, then any
		// other open editor must finish before this one starts. The event is never read, because
		// popupMenuWillBecomeVisible passes null.
		if (!isEnabled() || isEditing)
			return;

		if (!AbstractEditor.stopEditing())
			return;

		// -1 means no row or column is bound yet.
		if (myEditor == null || myRow == -1 || myColumn == -1)
			return;

		if (!myModel.isCellEditable(myRow, myColumn))
			return;

		// Both flags are set before doEdit, so events that arrive during editing return at the
		// first check.
		isEditing = isOpen = true;
		setBackground(myEditColor);
		doEdit();
		transferFocusUpCycle();
	}

	protected void doEdit() {
		if (myButton != null && !myButton.isSelected())
			myButton.doClick();

		myEditor.setMultipleEdit(myMEdit);

		// The editor receives the current model value, not the rendered text shown in the combo.
		myComponent = myEditor.getMaskCellEditorComponent(getEditor().getEditorComponent(), myModel, myModel.getValueAt(
				myRow, myColumn), mySelectMode, myRow, myColumn);

		// Registered last; editingStopped removes it again.
		myEditor.addCellEditorListener(this);
		myEditor.shouldSelectCell((EventObject) null);
	}

	/**
	 * Nicht benötigte Listener-Methode
	 * 
	 * @param e
	 *            Maus-Ereignis
	 */
	public void mouseClicked(MouseEvent e) {

	}

	/**
	 * Nicht benötigte Listener-Methode
	 * 
	 * @param e
	 *            Maus-Ereignis
	 */
	public void mouseReleased(MouseEvent e) {

	}

	/**
	 * Nicht benötigte Listener-Methode
	 * 
	 * @param e
	 *            Maus-Ereignis
	 */
	public void mouseEntered(MouseEvent e) {

	}

	/**
	 * Nicht benötigte Listener-Methode
	 * 
	 * @param e
	 *            Maus-Ereignis
	 */
	public void mouseExited(MouseEvent e) {

	}

	/**
	 * Implementiert PopupMenuListener
	 * 
	 * @param e
	 *            PopupMenu-Ereignis
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		mousePressed(null); // startet die Bearbeitung wie ein Mausklick
	}

	/**
	 * Implementiert KeyListener
	 * 
	 * @param evt
	 *            Key-Event
	 */
	public void keyPressed(KeyEvent evt) {
		// Enter reloads the display from the model, leaves the field and notifies listeners. Down
		// is passed on. Every other key is consumed, so the combo text cannot be typed into.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			loadValue(myRow);
			getEditor().getEditorComponent().transferFocusUpCycle();
			AbstractEditor.notifyListeners(true);
		} else
			if (evt.getKeyCode() != KeyEvent.VK_DOWN)
				evt.consume();
	}

	/**
	 * Implementiert KeyListener
	 * 
	 * @param evt
	 *            Key-Event
	 */
	public void keyReleased(KeyEvent evt) {
	}

	/**
	 * Implementiert KeyListener
	 * 
	 * @param evt
	 *            Key-Event
	 */
	public void keyTyped(KeyEvent evt) {
	}

	/**
	 * Wird aufgerufen, wenn der Editiervorgang beendet wurde
	 * 
	 * @param e
	 *            ChangeEvent
	 */
	public void editingStopped(ChangeEvent e) {
		// The value is read before the listener is removed and is stored in the model before the
		// flags are cleared. loadValue then shows the stored value.
		Object value = myEditor.getCellEditorValue();
		myEditor.removeCellEditorListener(this);
		myModel.setValueAt(value, myRow, myColumn);
		isEditing = isOpen = false;
		loadValue(myRow);
	}
}

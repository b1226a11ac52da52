package xcnf.columnPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.ComboEditor;
import xcnf.swingPackage.XJComboBox;

/**
 * EditCombo represents a combobox in a column. This combobox is real editable.
 */
public class EditCombo extends XJComboBox implements IMaskField, CellEditorListener, PopupMenuListener, FocusListener {

	private static final long serialVersionUID = 1L;
	protected boolean myMEdit = false;
	protected AbstractButton myButton;
	protected boolean mySelectMode;
	protected IDataModel myModel; // model of the column
	protected boolean myNotNull = false;
	protected int myColumn; // column of the maskfield
	protected int myRow = 0; // row when loadValue is called
	protected MouseListener myMouseListener;

	protected IEditor myEditor;
	protected Component myComponent;
	protected boolean isEditing = false;
	protected boolean isOpen = false;
	protected Color myEditColor = Global.editColor;

	/**
	 * Method EditCombo. Creates an editable combobox for data input in column.
	 */
	public EditCombo() {
		setEnabled(false);
		setEditable(true);
		addPopupMenuListener(this);
	}

	public void setEnabled(boolean flag) {
		super.setEnabled(flag);
	}

	/**
	 * @see IMaskField#setModel(IDataModel, int)
	 */
	public void setModel(IDataModel model, int column) {
		myModel = model;
		myColumn = column;
		// Cached here, so setModel must run before loadValue, isEmpty and setEditor.
		myNotNull = myModel.getEditDesc(myColumn).notNull;
	}

	/**
	 * @see IMaskField#setSelectDialogPanel(ISelectDialogPanel)
	 */
	public void setSelectDialogPanel(ISelectDialogPanel dPanel) {
	}

	/**
	 * @see IMaskField#setSelectMode(boolean)
	 */
	public void setSelectMode(boolean flag) {
		mySelectMode = flag;
	}

	/**
	 * Method setColor. Sets the background color of the editor component.
	 * 
	 * @param clr
	 */
	public void setColor(Color clr) {
		getEditor().getEditorComponent().setBackground(clr);
	}

	/**
	 * Method setEditColor. Sets the background color in edit mode.
	 */
	public void setEditColor(Color clr) {
		myEditColor = clr;
	}

	/**
	 * @see IMaskField#getComp()
	 */
	public JComponent getComp() {
		return this;
	}

	/**
	 * @see IMaskField#getLines()
	 */
	public int getLines() {
		return 1;
	}

	/**
	 * @see IMaskField#loadValue(int)
	 */
	public void loadValue(int row) {

		boolean editable = myModel.isCellEditable(row, myColumn);

		myRow = row;
		Object val = loadVal();
		// While editing, the edit colour is kept instead of the mask colour.
		if (!isEditing)
			getEditor().getEditorComponent().setBackground(myModel.getMaskColor(row, myColumn));
		// A not-null cell is flagged when its value is null; under Global.uisBw it is flagged
		// whether or not it holds a value. Neither case applies in select mode or while editing.
		if (myNotNull && val == null && editable && !isEditing && !mySelectMode
				|| Global.uisBw && myNotNull && editable && !isEditing && !mySelectMode)
			getEditor().getEditorComponent().setBackground(Global.notNullColor);
		if (myEditor != null)
			setEnabled(editable);
	}

	/**
	 * @see IMaskField#canEdit()
	 */
	public boolean canEdit() {

		return isEnabled();
	}

	/**
	 * Loads value in combo. The value always comes from the model
	 */
	protected Object loadVal() {

		Object obj = myModel.getValueAt(myRow, myColumn);
		// The combo shows rendered text, while the raw model object is returned for the null
		// check.
		String valS = XcnfRenderer.r.getText(myModel, obj, myRow, myColumn);
		configureEditor(getEditor(), valS);
		setSelectedItem(valS);
		return obj;
	}

	/**
	 * @see IMaskField#isEmpty(int)
	 */
	public boolean isEmpty(int row) {

		boolean editable = myModel.isCellEditable(row, myColumn);
		Object val = myModel.getValueAt(row, myColumn);
		// Only a not-null, editable cell holding null counts as empty.
		return (myNotNull && val == null && editable) ? true : false;
	}

	/**
	 * @see IMaskField#clearValue()
	 */
	public void clearValue() {
		configureEditor(getEditor(), "");
		setSelectedItem("");
		getEditor().getEditorComponent().setBackground(Global.disabledColor);
		setEnabled(false);
	}

	/**
	 * @see IMaskField#addMListener(MouseListener)
	 */
	public void addMListener(MouseListener ml) {
		// The listener is attached in setEditor, so this must be called before setEditor to take
		// effect.
		myMouseListener = ml;
	}

	/**
	 * @see IMaskField#setEditor(IEditor)
	 */
	public void setEditor(IEditor myEditor) {
		if (myEditor instanceof ComboEditor) {
			ComboEditor ce = (ComboEditor) myEditor;
			// A clone gives this combo its own editor state when the shared ComboEditor requires
			// it.
			if (ce.mustMakeClone())
				ce = ce.makeClone();
			this.myEditor = ce;
			ce.setNotNull(myModel.getEditDesc(myColumn).notNull);
			setEditor(ce.getComboBoxEditor(this));
			// JComboBox.setModel, not the IDataModel overload above.
			setModel(ce.getComboBoxModel(false));
		} else
			this.myEditor = myEditor;
		getEditor().getEditorComponent().setBackground(Global.disabledColor);
		// Focus is tracked on the inner editor component, where typing happens, rather than on the
		// combo.
		getEditor().getEditorComponent().addFocusListener(this);
		if (myMouseListener != null)
			getEditor().getEditorComponent().addMouseListener(myMouseListener);
	}

	/**
	 * @see IMaskField#getColumn()
	 */
	public int getColumn() {
		return myColumn;
	}

	/**
	 * @see IMaskField#getRow()
	 */
	public int getRow() {
		return myRow;
	}

	public int getSelect() {
		return -1;
	}

	/**
	 * @see IMaskField#getDataModel()
	 */
	public IDataModel getDataModel() {
		return myModel;
	}

	/**
	 * @see IMaskField#getSelector()
	 */
	public ISelector getSelector() {
		return myModel.getEditDesc(myColumn);
	}

	/**
	 * @see IMaskField#setButton(AbstractButton)
	 */
	public void setButton(AbstractButton button) {
		myButton = button;
	}

	/**
	 * @see IMaskField#getXValue()
	 */
	public Object getXValue() {
		return myModel.getValueAt(0, myColumn);
	}

	/**
	 * @see IMaskField#setXValue(Object)
	 */
	public void setXValue(Object val) {
		myModel.setValueAt(val, 0, myColumn);
	}

	/**
	 * @see IMaskField#getXEnabled()
	 */
	public boolean getXEnabled() {
		Boolean b = (Boolean) myModel.getValueAt(1, myColumn);
		return b.booleanValue();
	}

	/**
	 * @see IMaskField#getXNegated()
	 */
	public boolean getXNegated() {
		if (mySelectMode) {
			Boolean b = (Boolean) myModel.getValueAt(2, myColumn);
			return b.booleanValue();
		} else
			return false;
	}

	/**
	 * @see IMaskField#getXModifier()
	 */
	public String getXModifier() {
		if (mySelectMode)
			return (String) myModel.getValueAt(3, myColumn);
		else
			return null;
	}

	/**
	 * @see IMaskField#setMode(boolean, boolean, String) if selectMode is not
	 *      active, negated and modifier have no effect and can be null
	 */
	public void setMode(boolean enabled, boolean negated, String modifier) {
		// Enabling happens only on an editable row; disabling always applies.
		boolean editable = myModel.isCellEditable(myRow, myColumn);

		if (enabled) {
			if (editable)
				setEnabled(enabled);
		} else
			setEnabled(enabled);
		if (enabled) {
			setColor(Global.enabledColor);
			if (myButton != null && myMEdit) {
				// mark the column as enabled
				myModel.setValueAt(Boolean.TRUE, 1, myColumn);
				// trigger change
				Object val = myModel.getValueAt(0, myColumn);
				myModel.setValueAt(val, 0, myColumn);
			}
		} else {
			setColor(Global.disabledColor);
			if (myButton != null && myMEdit)
				myModel.setValueAt(Boolean.FALSE, 1, myColumn);
		}
		if (mySelectMode) {
			if (negated)
				myModel.setValueAt(Boolean.TRUE, 2, myColumn);
			else
				myModel.setValueAt(Boolean.FALSE, 2, myColumn);
			myModel.setValueAt(modifier, 3, myColumn);
		}
	}

	/**
	 * @see IMaskField#setMultipleEdit(boolean)
	 */
	public void setMultipleEdit(boolean mEdit) {
		this.myMEdit = mEdit;
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	/**
	 * PopupMenu will become visible. Starts editing the current row if the
	 * combo is enabled and not already editing.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		if (isEnabled()) {
			// Guards against a second edit starting while the popup reopens during an edit.
			if (isEditing)
				return;
			if (!AbstractEditor.stopEditing())
				return;
			if (myEditor != null && myRow != -1 && myColumn != -1) {
				isEditing = true;
				isOpen = true;
				doEdit();
			}
		}
	}

	public void focusGained(FocusEvent e) {
		// Requires setEditor to have run, since myEditor is used without a check.
		myEditor.refresh();
		getEditor().getEditorComponent().setBackground(myEditColor);
	}

	/**
	 * Focus lost. Reloads the value from the model.
	 */
	public void focusLost(FocusEvent e) {
		// Replaces any text not committed through editingStopped with the model value.
		loadValue(myRow);
	}

	/**
	 * performs an edit
	 */
	protected void doEdit() {

		// Selects the linked button first so the column is marked for editing.
		if (myButton != null && !myButton.isSelected())
			myButton.doClick();
		myEditor.setMultipleEdit(myMEdit);
		myComponent =
			myEditor
				.getMaskCellEditorComponent(this, myModel, myModel.getValueAt(myRow, myColumn), mySelectMode, myRow, myColumn);
		// Removed again in both editingStopped and editingCanceled, so each edit registers exactly
		// once.
		myEditor.addCellEditorListener(this);
		myEditor.shouldSelectCell((EventObject) null);
	}

	public void editingCanceled(ChangeEvent e) {
		myEditor.removeCellEditorListener(this);
		isEditing = false;
		isOpen = false;
		// isEditing is cleared first so loadValue restores the mask colour, which the next line
		// then overrides with the edit colour.
		loadValue(myRow);
		getEditor().getEditorComponent().setBackground(myEditColor);
	}

	public void editingStopped(ChangeEvent e) {
		// The value is read before the listener is removed and then written to the row that was
		// being edited.
		Object val = myEditor.getCellEditorValue();

		myEditor.removeCellEditorListener(this);
		myModel.setValueAt(val, myRow, myColumn);
		getEditor().getEditorComponent().setBackground(myEditColor);
		isEditing = false;
		isOpen = false;
	}

	/**
	 * @return always null, this field has no modifier list
	 */
	public String[] getModifiers() {
		return null;
	}

	public void setModifier(String mod) {
	}

	public void setFocus() {
		requestFocus();
	}

	public boolean isEditing() {
		return isEditing;
	}

}

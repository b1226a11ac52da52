/*
 * Shows a range criterion as a VonEditField and a BisEditField side by side, both bound to the
 * same model column. Row 0 of that column holds the value, and rows 1 to 3 hold the enabled flag,
 * negation flag and modifier, which setMode writes and the getX accessors read. Most IMaskField
 * calls are forwarded to both fields, while the select-mode, modifier, multiple-edit, pane and
 * stop-editing calls do nothing.
 */
package xcnf.columnPackage;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.editorPackage.BisTextEditor;
import xcnf.editorPackage.VonTextEditor;

public class DateField extends JPanel implements IMaskField {

	protected VonEditField myVonField;

	protected BisEditField myBisField;

	protected IEditor myVonEditor;

	protected IEditor myBisEditor;

	protected IDataModel myModel;

	protected int myColumn;

	protected AbstractButton myButton;

	public DateField() {
		myBisField = new BisEditField();
		myBisField.setMultipleEdit(true);
		myBisField.setSelectMode(true);
		// The VonEditField is given the BisEditField, so the BisEditField must be created first.
		myVonField = new VonEditField(myBisField);
		myVonField.setMultipleEdit(true);
		myVonField.setSelectMode(true);
		TableLayout tl = new TableLayout();
		// Two columns fill the width, with a 10-pixel gap between them. Each field fills its cell
		// in both directions.
		double[] cols = { TableLayout.FILL, 10,
				TableLayout.FILL };
		tl.setColumn(cols);
		double[] rows = { TableLayout.PREFERRED };
		tl.setRow(rows);
		setLayout(tl);
		add(myVonField.getComp(), "0,0,f,f");
		add(myBisField.getComp(), "2,0,f,f");
	}

	public void setModel(IDataModel model, int columnIndex) {
		myVonField.setModel(model, columnIndex);
		myBisField.setModel(model, columnIndex);
		myModel = model;
		myColumn = columnIndex;
	}

	public void setSelectDialogPanel(ISelectDialogPanel dialogPanel) {
		myVonField.setSelectDialogPanel(dialogPanel);
		myBisField.setSelectDialogPanel(dialogPanel);
	}

	/**
	 * Both fields are fixed to select mode in the constructor, so this call is ignored.
	 */
	public void setSelectMode(boolean selectMode) {
	}

	public void setColor(Color color) {
		myVonField.setColor(color);
		myBisField.setColor(color);
	}

	public void setEditColor(Color color) {
		myVonField.setEditColor(color);
		myBisField.setEditColor(color);
	}

	public JComponent getComp() {
		return this;
	}

	public int getLines() {
		return 1;
	}

	public void loadValue(int row) {
		myVonField.loadValue(row);
		myBisField.loadValue(row);
	}

	public boolean canEdit() {
		return true;
	}

	public boolean isEmpty(int row) {
		// The range is never reported as empty.
		return false;
	}

	public void clearValue() {
		myVonField.clearValue();
		myBisField.clearValue();
	}

	public void addMListener(MouseListener l) {
		myVonField.addMListener(l);
		myBisField.addMListener(l);
	}

	public void setEditor(IEditor editor) {
		// The editor passed in is ignored. Each side gets its own editor, created on the first
		// call and reused after that.
		if (myVonEditor == null)
			myVonEditor = new VonTextEditor();
		if (myBisEditor == null)
			myBisEditor = new BisTextEditor();
		myVonField.setEditor(myVonEditor);
		myBisField.setEditor(myBisEditor);
	}

	public int getColumn() {
		return myColumn;
	}

	public int getRow() {
		// The row comes from the VonEditField only.
		return myVonField.getRow();
	}

	public int getSelect() {
		return -1;
	}

	public IDataModel getDataModel() {
		return myModel;
	}

	public ISelector getSelector() {
		return myModel.getEditDesc(myColumn);
	}

	public void setButton(AbstractButton button) {
		myVonField.setButton(button);
		myBisField.setButton(button);
		myButton = button;
	}

	public Object getXValue() {
		return myModel.getValueAt(0, myColumn);
	}

	public void setXValue(Object value) {
		myModel.setValueAt(value, 0, myColumn);
	}

	public boolean getXEnabled() {
		// Unboxes row 1 directly, so a null there throws NullPointerException. getXNegated does
		// the same with row 2.
		Boolean b = (Boolean) myModel.getValueAt(1, myColumn);
		return b.booleanValue();
	}

	public boolean getXNegated() {
		Boolean b = (Boolean) myModel.getValueAt(2, myColumn);
		return b.booleanValue();
	}

	public String getXModifier() {
		return (String) myModel.getValueAt(3, myColumn);
	}

	/**
	 * Stores the criterion state in the model: row 1 holds the enabled flag,
	 * row 2 the negation flag and row 3 the modifier.
	 */
	public void setMode(boolean enabled, boolean negated, String modifier) {
		if (enabled) {
			setColor(Global.enabledColor);
			// Without a button attached, only the colour changes and row 1 is left as it was. With
			// a button, row 0 is also written back with its current value.
			if (myButton != null) {
				myModel.setValueAt(Boolean.TRUE, 1, myColumn);
				Object value = myModel.getValueAt(0, myColumn);
				myModel.setValueAt(value, 0, myColumn);
			}
		} else {
			setColor(Global.disabledColor);
			if (myButton != null)
				myModel.setValueAt(Boolean.FALSE, 1, myColumn);
		}
		// Rows 2 and 3 are always written, whether the criterion is enabled or not.
		if (negated)
			myModel.setValueAt(Boolean.TRUE, 2, myColumn);
		else
			myModel.setValueAt(Boolean.FALSE, 2, myColumn);
		myModel.setValueAt(modifier, 3, myColumn);
	}

	public void setMultipleEdit(boolean mEdit) {		
	}

	public void stopEditing() {
	}

	public void setPane(IMaskPane pane, int nr) {
	}

	public String[] getModifiers() {
		return null;
	}

	public void setModifier(String modifier) {
	}

	public void setFocus() {
		// Focus is requested for the panel itself, not for either field.
		requestFocus();
	}
	
	public boolean isEditing() {
		return myVonField.isEditing() || myBisField.isEditing();
	}	
}

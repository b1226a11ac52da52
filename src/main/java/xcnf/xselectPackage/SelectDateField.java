/*
 * Wraps two mask fields over the same model column, a free-text edit field for modifier '*' and a
 * date field for ':'. IMaskField calls go either to both fields or only to myCurrent.
 * Configuration such as colors, editor, listeners, button, dialog panel and multiple edit goes to
 * both, so it survives a mode switch; value, state and component queries go to the current field
 * only. setModifier picks the field, writes the modifier to model row 3 and, on a real mode
 * change, swaps row 0 between the cached text and the cached DateValue.
 */
package xcnf.xselectPackage;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.columnPackage.DateField;
import xcnf.columnPackage.DateValue;
import xcnf.columnPackage.EditField;
import xcnf.utilsPackage.Utilities;

//#########################################################################
/**
 * SelectDateField ist eine Datenfelddarstellung f&uuml;r alle Datenarten;
 * standardmäßig wird alles direkt dargestellt, aber für Datumswerte werden
 * auch Datumstypen wie heute, morgen, etc. angezeigt.
 */
//=====================================================================
public class SelectDateField implements IMaskField {
	
	//=====================================================================
	public SelectDateField() {
		// init must run first because myCurrent is taken from the field it creates; text mode is
		// the starting mode.
		init();
		myCurrent = myNormalField;
		
	}
	
	//=====================================================================
	protected void init() {
		// Both fields work in select mode and allow multiple edit from the start.
		myNormalField = new EditField();
		myNormalField.setMultipleEdit(true);
		myNormalField.setSelectMode(true);
		myDateField = new DateField();
		myDateField.setMultipleEdit(true);
		myDateField.setSelectMode(true);
	}
	
	//=====================================================================
	public void setModel(IDataModel model, int columnIndex) {
		// Both fields share the same model and column, so they read and write the same cells. Only
		// the current field loads row 0, and that value is cached for later mode swaps.
		myNormalField.setModel(model, columnIndex);
		myDateField.setModel(model, columnIndex);  // alias!
		if (myCurrent == myDateField) {
			myDateField.loadValue(0);  // veranlaßt setXValue des jeweiligen Kind
			// In date mode row 0 must hold a DateValue, or the cast fails.
			myDateValue = (DateValue)model.getValueAt(0, columnIndex);
		}
		else {
			myNormalField.loadValue(0);
			myNormalValue = model.getValueAt(0, columnIndex);
		}
		myCurrent.getDataModel().confirm();
	}

	//=====================================================================
	public void setSelectDialogPanel(ISelectDialogPanel dialogPanel) {
		myNormalField.setSelectDialogPanel(dialogPanel);
		myDateField.setSelectDialogPanel(dialogPanel);
	}
	
	//=====================================================================
	public void setSelectMode(boolean selectMode) {
	}

	//=====================================================================
	public void setColor(Color color) {
		myNormalField.setColor(color);
		myDateField.setColor(color);
	}

	//=====================================================================
	public void setEditColor(Color color) {
		myNormalField.setEditColor(color);
		myDateField.setEditColor(color);
	}

	//=====================================================================
	public JComponent getComp() {
		return myCurrent.getComp();
	}
	
	//=====================================================================
	public int getLines() {
		return myCurrent.getLines();
	}
	
	//=====================================================================
	public void loadValue(int row) {
		myCurrent.loadValue(row);
	}
	
	//=====================================================================
	public boolean canEdit() {
		return myCurrent.canEdit();
	}
	
	//=====================================================================
	public boolean isEmpty(int nr) {
		return myCurrent.isEmpty(nr);
	}
	
	//=====================================================================
	public void clearValue() {
		myCurrent.clearValue();
	}
	
	//=====================================================================
	public void addMListener(MouseListener l) {
		myNormalField.addMListener(l);
		myDateField.addMListener(l);
	}
	
	//=====================================================================
	public void setEditor(IEditor editor) {
		myNormalField.setEditor(editor);
		myDateField.setEditor(editor);
	}
	
	//=====================================================================
	public int getColumn() {
		return myCurrent.getColumn();
	}

	//=====================================================================
	public int getRow() {
		return myCurrent.getRow();
	}
	
	//=====================================================================
	public IDataModel getDataModel() {
		return myCurrent.getDataModel();
	}

	//=====================================================================
	public ISelector getSelector() {
		return myCurrent.getSelector();
	}
	
	//=====================================================================
	public void setButton(AbstractButton button) {
		myNormalField.setButton(button);
		myDateField.setButton(button);
	}
	
	//=====================================================================
	public Object getXValue() {
		return myCurrent.getXValue();
	}
	
	//=====================================================================
	public void setXValue(Object value) {
		myCurrent.setXValue(value);
	}
	
	//=======================================================================
	public boolean getXEnabled() {
		return myCurrent.getXEnabled();
	}
	
	//=======================================================================
	public boolean getXNegated() {
		return myCurrent.getXNegated();
	}
	
	//=======================================================================
	public String getXModifier() {
		return myCurrent.getXModifier();
	}
	
	//=======================================================================
	/** ich verlasse mich darauf daß die Parameter richtig sind
	 **/
	public void setMode(boolean enabled, boolean negated, String modifier) {
		// A null modifier (import) sets the mode on the date field without changing myCurrent. An
		// unknown modifier keeps the current field and is passed on to it unchanged.
		if (modifier == null) { // Import
			myDateField.setMode(enabled, negated, null);
			return;
		}
		if (modifier.equals(normalMod)) {
			myCurrent = myNormalField;
		}
		else if (modifier.equals(dateMod)) {
			myCurrent = myDateField;
		}
		myCurrent.setMode(enabled, negated, modifier);
	}
	
	//=======================================================================
	public void setMultipleEdit(boolean mEdit) {
		myNormalField.setMultipleEdit(mEdit);
		myDateField.setMultipleEdit(mEdit);
	}
	
	//=======================================================================
	public String[] getModifiers() {
		// Returns the internal array itself, not a copy.
		return myMod;
	}

	//=======================================================================
	// es wird angenommen, daß das Modelle nur dann
	// als confirmed bezeichnet wird, wenn sich tatsächlich etwas geändert hat.
	// modifier kommt von außen (nicht vom model)!!!
	// Zeile 3 des Modells enthält den Modifier
	public void setModifier(String modifier) {
		// A null modifier counts as date mode, like ':'. Any other unknown string keeps the
		// current field.
		if (modifier == null) { // Import
			myCurrent = myDateField;
		}
		else if (modifier.equals(normalMod)) {
			myCurrent = myNormalField;
		}
		else if (modifier.equals(dateMod)) {
			myCurrent = myDateField;
		}
		IMaskField save = myCurrent;
		// The previous modifier is read from row 3 before it is overwritten, for the swap check
		// below.
		Object oldModifier = myCurrent.getDataModel().getValueAt(3, myCurrent.getColumn());
		myCurrent.getDataModel().setValueAt(modifier, 3, myCurrent.getColumn());  // confirmed nicht geändert!
		myCurrent = save;
		// Values are swapped only when the modifier really changed, but not between null and ":",
		// which both mean date mode. Row 0 still holds the value of
		// the mode being left, so it is cached, and the cached value of the new mode is written
		// back. Example: switching from "*" to ":" keeps the text in myNormalValue and puts
		// myDateValue, initially an empty DateValue, into row 0.
		if (!Utilities.objectEquals(oldModifier, modifier)
				&& !((oldModifier == null || dateMod.equals(oldModifier))
					&& (modifier == null || dateMod.equals(modifier)))) {
			// myCurrent is already the field of the new mode here. Example: switching back from
			// ':' to '*' caches the DateValue from row 0 and restores the text held in
			// myNormalValue, which is null unless setModel or an earlier swap filled it.
			if (myCurrent == myDateField) {
				myNormalValue = myCurrent.getDataModel().getValueAt(0, myCurrent.getColumn());
				myCurrent.getDataModel().setValueAt(myDateValue, 0, myCurrent.getColumn());
			}
			else {
				// Row 0 must hold a DateValue when date mode is left, or the cast fails.
				myDateValue = (DateValue)myCurrent.getDataModel().getValueAt(0, myCurrent.getColumn());
				myCurrent.getDataModel().setValueAt(myNormalValue, 0, myCurrent.getColumn());
			}
		}
	}
	
	//=======================================================================
	protected void repaintParent() {
		// Repaints each ancestor up to the first enclosing JDialog, which is then packed and
		// repainted so it fits the field's component. Without a dialog ancestor, every ancestor is
		// just repainted.
		Container parent;
		for (parent = myCurrent.getComp().getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof JDialog) {
				break;
			}
			parent.repaint();
		}
		if (parent != null) {
			((JDialog)parent).pack();
			((JDialog)parent).repaint();
		}
	}
	
	//=======================================================================
	public void setFocus() {
		myCurrent.setFocus();
	}
	
	//=======================================================================
	public boolean isEditing() {
		if (myCurrent == myDateField) {
			return myDateField.isEditing();
		}
		else if (myCurrent == myNormalField) {
			return myNormalField.isEditing();
		}
		return false;
	}
	
	//=====================================================================
	protected String[] myMod = { normalMod, dateMod };	// Aufzählung der möglichen Modifier
	protected IMaskField myNormalField;
	protected IMaskField myDateField;
	/**
	 * Target of every forwarded value and state call; only the constructor, setMode and
	 * setModifier reassign it.
	 */
	protected IMaskField myCurrent;
	protected int myLevel = 0;
	protected DateValue myDateValue = new DateValue();  // default: alles leer
	/**
	 * Row 0 text cached while date mode is active, written back when the modifier returns to '*'.
	 */
	protected Object myNormalValue;
	/**
	 * Modifier that selects the free-text field.
	 */
	public static final String normalMod = "*";  // normaler Edit-Modus
	/**
	 * Modifier that selects the date field; a null modifier is treated the same way.
	 */
	public static final String dateMod = ":";  // Datumauswahl-Modus
	
}

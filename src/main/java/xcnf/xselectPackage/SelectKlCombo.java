/*
 * Presents one select-mask field that shows one of up to three inner fields: a keylist combo, a
 * free field for keylist content, or (when built with hasValue) a numeric field. myCurrent points
 * at the active inner field, and the modifier chooses it: "=" picks the combo, "|" the free field
 * and "#" the numeric field. Most getters and per-row calls forward to myCurrent. Setters for
 * model, colours, listeners, buttons and edit mode go to every inner field that exists, so
 * switching fields needs no re-setup. setModifier also writes the modifier into row 3 of the
 * shared data model.
 */
package xcnf.xselectPackage;

import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.EditField;
import xcnf.columnPackage.KeylistField;
import xcnf.editorPackage.DoubleEditor;
import xcnf.editorPackage.KeylistChoiceEditor;
import xcnf.editorPackage.TextEditor;
import xcnf.editorPackage.TreeEditor;
import xcnf.keyListPackage.KeyListDoubleEditor;
import xcnf.keyListPackage.KeyListEditor;
import xcnf.utilsPackage.Utilities;

/**
 * Mask field which switches, depending on the modifier, between a keylist
 * combo, a free field for keylist content and optionally a numeric field.
 * 
 */
public class SelectKlCombo extends JPanel implements IMaskField {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates a SelectCombo without numeric field.
	 */
	public SelectKlCombo() {
		init();
	    myCurrent = mySelectCombo;
	}
	
	/**
	 * Creates a SelectCombo display. If hasValue is true, a numeric field 
	 * can be selected for mod '#'.
	 * Set mode '=' if hasDistinct is true.
	 */
	public SelectKlCombo(boolean hasValue, boolean hasDistinct) {
		// Both flags must be set before init(), because init() reads hasValue to decide whether to
		// create the numeric field.
		this.hasValue = hasValue;
		this.hasDistinct = hasDistinct;
		if (hasValue) {
			// Replaces the two-entry field initializer with three entries, led by "#". A caller
			// that takes the first modifier as the default (clearItem in SelectMaskItem does) then
			// lands on the numeric field that this constructor makes current.
			myMod = new String[3];
			myMod[0] = crMod;
			myMod[1] = eqMod;
			myMod[2] = orMod;
		}
		
		init();
		if (hasValue) {
	        myCurrent = myNumberField;
	        myCurrent.setEditor(DoubleEditor.doubleEditor);
		}
		else {
	        myCurrent = mySelectCombo;
		}

}
	
	/**
	 * Creates the inner fields and puts each into multiple-edit and select mode. myNumberField
	 * stays null unless hasValue is true, which is why every broadcast method tests hasValue
	 * first.
	 */
	protected void init() {
		if (hasValue) {
	        myNumberField = new EditField();
	        myNumberField.setMultipleEdit(true);
	        myNumberField.setSelectMode(true);
		}
        mySelectCombo = new KeylistField();
        mySelectCombo.setMultipleEdit(true);
        mySelectField = new EditField();
        mySelectField.setMultipleEdit(true);

        mySelectCombo.setSelectMode(true);
        mySelectField.setSelectMode(true);
	}
	
	public void setModel(IDataModel model, int columnIndex) {
		if (hasValue) {
			myNumberField.setModel(model, columnIndex);
		}
		mySelectCombo.setModel(model, columnIndex);
		mySelectField.setModel(model, columnIndex);
	}
	
	public void setSelectDialogPanel(ISelectDialogPanel dialogPanel) {
		if (hasValue) {
	        myNumberField.setSelectDialogPanel(dialogPanel);
		}
	    mySelectCombo.setSelectDialogPanel(dialogPanel);
	    mySelectField.setSelectDialogPanel(dialogPanel);
	}
	
	public void setSelectMode(boolean selectMode) {
	}

	public void setColor(Color color) {
		if (hasValue) {
			myNumberField.setColor(color);
		}
	    mySelectCombo.setColor(color);
	    mySelectField.setColor(color);
	}
	
	public void setEditColor(Color color) {
		if (hasValue) {
			myNumberField.setEditColor(color);
		}
	    mySelectCombo.setEditColor(color);
	    mySelectField.setEditColor(color);
	}
	
	public JComponent getComp() {
		return myCurrent.getComp();
	}
	
	public int getLines() {
		return myCurrent.getLines();
	}
	
	public void loadValue(int row) {
		myCurrent.loadValue(row);
	}
	
	public boolean canEdit() {
		return myCurrent.canEdit();
	}
	
	public boolean isEmpty(int row) {
		return myCurrent.isEmpty(row);
	}
	
	public void clearValue() {
		myCurrent.clearValue();
	}
	
	public void addMListener(MouseListener l) {
		if (hasValue) {
			myNumberField.addMListener(l);
		}
		mySelectCombo.addMListener(l);
		mySelectField.addMListener(l);
	}
	
	public void setEditor(IEditor editor) {
		// The KeyListDoubleEditor test must come before the KeyListEditor test, because the cast
		// below makes it a KeyListEditor too. This branch records the keylist but neither turns on
		// distinct mode nor keeps the editor in myKlEditor, so setModifier("=") will not switch
		// distinct mode on for it.
		if (editor instanceof KeyListDoubleEditor) {
			mySelectCombo.setEditor(editor);
			KeyListEditor kle = (KeyListEditor)editor;
			myKeyList = kle.getKeylist();
		}
		else if (editor instanceof KeyListEditor) {
			myKlEditor = (KeyListEditor)editor;
			myKlEditor.setDistinctModusOn();

			mySelectCombo.setEditor(editor);
			KeyListEditor kle = (KeyListEditor)editor; 
			myKeyList = kle.getKeylist();
		}
		else if (editor instanceof TreeEditor) {
			// A tree editor is not handed to the combo as is. Its keylist name is used to build a
			// plain keylist editor, and the keylist is kept for makeOrEditor.
			TreeEditor te = (TreeEditor)editor;
			myKeyList = te.getKeylist();
			IEditor ed = new KeyListEditor().getEditor(myKeyList.getKlName());
			mySelectCombo.setEditor(ed);
		}
		else if (hasValue && editor instanceof TextEditor)
			myNumberField.setEditor(editor);
		else
			mySelectCombo.setEditor(editor);
	}
	
	public int getColumn() {
		return myCurrent.getColumn();
	}
	
	public int getRow() {
		return myCurrent.getRow();
	}
	
	public IDataModel getDataModel() {
		return myCurrent.getDataModel();
	}
	
	public ISelector getSelector() {
		return myCurrent.getSelector();
	}
	
	public void setButton(AbstractButton button) {
		if (hasValue) {
			myNumberField.setButton(button);
		}
		mySelectCombo.setButton(button);
		mySelectField.setButton(button);
	}
	
	public Object getXValue() {
		return myCurrent.getXValue();
	}
	
	public void setXValue(Object value) {
		myCurrent.setXValue(value);
	}
	
	public boolean getXEnabled() {
		return myCurrent.getXEnabled();
	}
	
	public boolean getXNegated() {
		return myCurrent.getXNegated();
	}

	public String getXModifier() {
		return myCurrent.getXModifier();
	}

	/**
	 * With a null modifier only the combo and the free field get the mode, and myCurrent stays as
	 * it was. An unrecognised modifier also leaves myCurrent unchanged but is still passed to it.
	 */
	public void setMode(final boolean enabled, final boolean negated, final String modifier) {
			String mod = modifier;
			if (mod == null) {
				mySelectCombo.setMode(enabled, negated, null);
				mySelectField.setMode(enabled, negated, null);
				return;
			}
			if (mod.equals(eqMod)) {
				myCurrent = mySelectCombo;
			}
			else if (mod.equals(orMod)) {
				myCurrent = mySelectField;
			}
			else if (mod.equals(crMod)) {
				myCurrent = myNumberField;
			}
			myCurrent.setMode(enabled, negated, mod);
	}
	
	public void setMultipleEdit(boolean mEdit) {
		if (hasValue) {
			myNumberField.setMultipleEdit(mEdit);
		}
		mySelectCombo.setMultipleEdit(mEdit);
		mySelectField.setMultipleEdit(mEdit);
	}
	
	public String[] getModifiers() {
		return myMod;
	}
	
	/**
	 * After choosing the inner field, stores the modifier in row 3 of its column. If the stored
	 * value differs (for example "=" replaced by "|"), row 0 of that column is set to null.
	 */
	public void setModifier(final String modifier) {
		if (modifier == null) {
			if (hasValue) {
				myCurrent = myNumberField;
			}
			else {
				myCurrent = mySelectCombo;
			}
		}
		else {
			if (modifier.equals(eqMod)) {
				if (myKlEditor != null)
					myKlEditor.setDistinctModusOn();
				myCurrent = mySelectCombo;
			}
			else if (modifier.equals(orMod)) {
				// myOrEditor stays null until the first switch to "|", so the choice editor is
				// built and the free field made editable only once.
				if (myOrEditor == null) {
					makeOrEditor();
					((EditField)mySelectField).setEditable(true);
					((EditField)mySelectField).setForeground(Global.editableColor);
				}
				myCurrent = mySelectField;
			}
			else if (hasValue && modifier.equals(crMod)) {
				myCurrent = myNumberField;
			}
		}
		Object oldModifier = myCurrent.getDataModel().getValueAt(3, myCurrent.getColumn());
		myCurrent.getDataModel().setValueAt(modifier, 3, myCurrent.getColumn());
		if (!Utilities.objectEquals(oldModifier, modifier)) {
			myCurrent.getDataModel().setValueAt(null, 0, myCurrent.getColumn());
		}
	}

	/**
	 * Builds the multi-choice editor for the free field from the keylist name. If no keylist came
	 * through setEditor, the column's EditDesc must be a ColumnDescKeyList to supply one.
	 */
	protected void makeOrEditor() {
		KeylistChoiceEditor kce = getKlcEditor();
		if (myKeyList == null) {
			int column = mySelectField.getColumn();
			IDataModel m = mySelectField.getDataModel();
			EditDesc ed = m.getEditDesc(column);
			myKeyList = ((ColumnDescKeyList)ed).getKeyList();
		}
		kce.parseParams(myKeyList.getKlName());
		mySelectField.setEditor(kce);
		myOrEditor = kce;
	}
	
	/**
	 * Factory kept separate so a subclass can supply another KeylistChoiceEditor. It passes
	 * hasDistinct through.
	 */
	protected KeylistChoiceEditor getKlcEditor() {
		return new KeylistChoiceEditor(mySelectField.getComp(), hasDistinct);
	}
	
	public void setFocus() {
		myCurrent.setFocus();
	}

	/**
	 * Compares references to find out which inner field is active. It returns false when myCurrent
	 * matches none of them.
	 */
	public boolean isEditing() {
		if (myCurrent == mySelectCombo)
			return mySelectCombo.isEditing();
		if (myCurrent == mySelectField)
			return mySelectField.isEditing();
		if (myCurrent == myNumberField)
			return myNumberField.isEditing();
		return false;
	}

	/**
	 * Modifiers offered to the UI, in cycling order. The field initializer runs before either
	 * constructor body.
	 */
	protected String[] myMod = {eqMod, orMod};
	protected boolean hasValue;
	protected boolean hasDistinct;
	protected IMaskField myNumberField;
	protected IMaskField mySelectCombo;
	protected IMaskField mySelectField;
	protected IMaskField myCurrent;
	protected IKeyList myKeyList;
	protected IEditor myOrEditor;
	protected KeyListEditor myKlEditor;
	protected int myLevel = 0;
	public static final String eqMod = "=";
	public static final String orMod = "|";
	public static final String crMod = "#";
}

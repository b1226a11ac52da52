/*
 * Edits the von part of a DateValue cell. After an edit it converts the value and refreshes the
 * paired BisEditField so both fields show the result.
 */
package xcnf.columnPackage;

import java.util.EventObject;

import javax.swing.event.ChangeEvent;

import xcnf.xselectPackage.DateSelect;

public class VonEditField extends EditField {
    public VonEditField(BisEditField f) {
    	myBisEditField = f;
    }
    
    protected Object loadVal() {
        int pos = getCaretPosition();
        Object value = myModel.getValueAt(myRow, myColumn);
        // Values that are not a DateValue leave the text unchanged; a null von shows as empty
        // text.
        if (value instanceof DateValue) {
	        DateValue dv = (DateValue)value;
	        String text = (value != null) ? ((dv.von != null )? dv.von: ""): "";
	        setText(text);
        }
        try {
        	setCaretPosition(pos);
        }
        catch (Exception exc) {
        	// The old caret position can lie beyond the new text; then setCaretPosition throws and
        	// the caret goes to the start.
        	setCaretPosition(0);
        }
        return value;
    }
    
    public void doEdit() {
        // Editing first switches on the toggle of an unselected field, then takes focus back from
        // the button.
        if (myButton != null && !myButton.isSelected()) {
            myButton.doClick();
            requestFocus();
        }
        myEditor.setMultipleEdit(myMEdit);
        
        myComponent = myEditor.getMaskCellEditorComponent(this, myModel,
                myModel.getValueAt(myRow, myColumn), 
                mySelectMode, myRow, myColumn);
        myEditor.addCellEditorListener(this);
        myEditor.shouldSelectCell((EventObject)null);        
    }

    public void editingStopped(ChangeEvent e) {
    	super.editingStopped(e);
        Object value = myModel.getValueAt(myRow, myColumn);
        if (value instanceof DateValue)
        	DateSelect.convert4Dialog((DateValue)value, true);
           
        loadValue(myRow);
        // changed selected values
        if (myBisEditField != null)
        	myBisEditField.loadValue(myBisEditField.getRow());
    }
    
    protected BisEditField myBisEditField;
}

/*
 * Couples a mask field with a toggle button whose selected state says whether the field's
 * criterion is enabled. Button actions and mouse clicks on the field push that state into the
 * field through setMode. setModel, loadCriteria, reloadMode and isOn pull it back from the field's
 * X state. Optional negation and modifier buttons supply the other two parts of the mode, and
 * after setReadOnly most paths return early with the button disabled.
 */
package xcnf.columnPackage;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelector;
import xcnf.editorPackage.AbstractEditor;
import xcnf.swingPackage.XJToggleButton;
import xcnf.xselectPackage.ModifierButton;

/** Base class for mask items */
public class ToggleMaskItem extends AMaskItem 
						    implements ActionListener, MouseListener 
{
    public ToggleMaskItem(IMaskField maskField, boolean alwaysEditable) {
        myField = maskField;
        myAlwaysEditable = alwaysEditable;
        
        myButton = new XJToggleButton();
        myButton.setBorder(new EmptyBorder(new Insets(0,0,0,0)));
        myButton.setFocusPainted(false);
        myLabel = myButton;
        myField.setButton(myButton);
        // The button also serves as the item's label; the item listens to button actions and to
        // mouse events on the field.
        myButton.addActionListener(this);
        myField.addMListener(this);
    }
    
    // not used
    public void setParams(String params) {
    }
    
    public boolean isAlwaysEditable() {
        return myAlwaysEditable;
    }
    
    public void setModel(IDataModel model, int columnIndex) {
        myField.setModel(model, columnIndex);
        EditDesc ed = model.getEditDesc(columnIndex);
        // Outside read-only mode the field gets the select editor in select mode and the normal
        // editor otherwise. Calling setReadOnly before setModel therefore leaves the field without
        // an editor from here.
        if (!readOnly) {
	        if (mySelectMode)
	            myField.setEditor(ed.getSelectEditor());
	        else
	            myField.setEditor(ed.getEditor());  
        }
        ISelector m = myField.getSelector();
        myButton.setText(m.getMaskLabel()); 
        myField.loadValue(0);
        setMode(myField.getXEnabled(), myField.getXNegated(), myField.getXModifier());
    }
    
    public void setToggleEnabled(boolean enabled) {
	    // In read-only mode a request to enable is ignored while disabling still works; disabling
	    // also clears myToggleEnabled, which nothing here sets back to true.
	    if (readOnly && enabled)
	    	return;
    	myButton.setEnabled(enabled);
        if (!enabled)
            myToggleEnabled = false;
    }
    
    public void loadValue(int row) {
        myField.loadValue(row);
        if (myButton.isSelected()) {
            // A selected button shows the editable colour while the field is editing and the
            // enabled colour otherwise; an unselected one shows the disabled colour.
            Color c = (myField.isEditing()) 
                    ? Global.editableColor: Global.enabledColor;
            myField.setColor(c);
        }
        else
            myField.setColor(Global.disabledColor);
    }
    
    public void actionPerformed(ActionEvent e) {
        if (readOnly)
        	return;

        // set enable mode
    	myField.setMode(myButton.isSelected(), getNegated(), getModifier());
        // disable frozen toggle button
        if (!myToggleEnabled) 
            myButton.setEnabled(false);

        // Listeners are not notified while mouseClicked is itself selecting the button.
        if (!myPressed)
            AbstractEditor.notifyListeners(false);
    }

	public void mouseClicked(MouseEvent e) {
	    if (readOnly)
	    	return;

		if (!myButton.isEnabled())
		    return;
		
        boolean select = e.isControlDown(); 
        // Clicks change nothing unless the item is always editable or in select mode.
        if (!myAlwaysEditable && !mySelectMode)
        	return;
	    // A Ctrl-click on a selected button turns the criterion off and moves focus to the
	    // button's parent. skip stops this when the same press began on an unselected button.
	    if (select && myButton.isSelected() && !skip) {
	        myButton.setSelected(false);
		   	myField.setMode(false, getNegated(), getModifier());
            myButton.getParent().requestFocus();
            return;
	    }

		if (!myButton.isSelected()) {
	        myPressed = true;
            // For an EditBox the running edit must stop first; if it cannot, the click is dropped
            // and the button stays unselected.
            if (myField instanceof EditBox && !AbstractEditor.stopEditing()) {
                myPressed = false;
                return;
            }
            
            // enable toggle and set focus
			myButton.setSelected(true);
	        myField.setMode(true, getNegated(), getModifier());
            if (myField instanceof EditBox)
                ((EditBox)myField).invert();
            myPressed = false;
		}
	}
    
    public void mousePressed(MouseEvent e) {
        if (readOnly)
        	return;

        if (e.isControlDown() && !myButton.isSelected()) {
            // skip click processing if ctrl not active
            skip = true;
        }
        else {
            // A Ctrl-press that cannot stop the running edit returns without touching skip, so
            // skip keeps its last value.
            if (e.isControlDown() && !AbstractEditor.stopEditing())
                return;
            skip = false;
        }
    }

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
	
	public void loadCriteria(ICriteriaSaveModel csm) {
	    ISelector m = myField.getSelector();
	    m.loadSelectValue(csm);
		myField.setModifier(myField.getXModifier());
		setMode(myField.getXEnabled(), myField.getXNegated(), myField.getXModifier());
		myField.loadValue(0);
		// set new value
		Object value = myField.getXValue();
		myField.setXValue(value);
        // Unlike loadValue, this never chooses the editable colour.
        if (myButton.isSelected())
            myField.setColor(Global.enabledColor);
        else
            myField.setColor(Global.disabledColor);
	}
	
	public void saveCriteria(ICriteriaSaveModel csm, long context) {
	    ISelector m = myField.getSelector();
	    m.storeSelectValue(csm, context);
	}
	
	public void setMode(boolean enabled, boolean negated, String modifier) {
	    if (readOnly)
	    	return;

	    myField.setMode(enabled, negated, modifier);
    	// The button is changed only when it differs; switching off a frozen button also disables
    	// it.
    	if (myButton.isSelected() != enabled) {
    	    myButton.setSelected(enabled);
            if (!enabled && !myToggleEnabled)
                myButton.setEnabled(myToggleEnabled);
        }
	    // switchField is an empty hook here, called only when a modifier button exists and its
	    // text differs from the requested modifier.
	    if (myModButton != null && modifier != null && !myModButton.getText().equals(modifier))
	        switchField(modifier);
	    if (myNegButton != null && myNegButton.isSelected() != negated)
	        myNegButton.setSelected(negated);
	}

    protected void switchField(String modifier) {
    }

	public void reloadMode() {
	    setMode(myField.getXEnabled(), myField.getXNegated(), myField.getXModifier());
	}

	public JToggleButton getToggle() {
		return myButton;
	}

	public boolean isOn() {
	    reloadMode(); // picks up programmatic changes of the field
		return myButton.isSelected();
	}

	public void setFocus() {
	 	if (myField != null)
	 		myField.setFocus();
	}
	
	public void setReadOnly() {
		readOnly = true;
		myAlwaysEditable = false;
		myButton.setEnabled(false);
	}

	protected boolean getNegated() {
	    // Without a negation button the mode is not negated; without a modifier button it has no
	    // modifier.
	    if (myNegButton == null)
	        return false;
	    else
	        return myNegButton.isSelected();
	}
	
	protected String getModifier() {
        if (myModButton == null)
            return null;
        else
        	return myModButton.getText();
    }

	protected JToggleButton myButton;
	protected JToggleButton myNegButton;
	protected ModifierButton myModButton;
	protected String myMod = null;
	/**
	 * Starts true and only setToggleEnabled(false) changes it; once false, the button is disabled
	 * again after each toggle.
	 */
	protected boolean  myToggleEnabled = true;
	protected boolean myAlwaysEditable;
    protected boolean myPressed;
    protected boolean skip;
    protected boolean readOnly;
}

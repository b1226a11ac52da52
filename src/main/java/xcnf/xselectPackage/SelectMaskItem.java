/*
 * Wraps an IMaskField from a select mask with the extra controls it needs at run time: a "+"/"-"
 * toggle for negation and, if the field reports modifiers, a ModifierButton that steps through
 * them. The constructor lays these out around the field, or beside the label for choice fields.
 * setModel then fills the label and wires the listeners. Each listener first asks
 * AbstractEditor.stopEditing() and does nothing when that fails. It then pushes mode or modifier
 * to the field and notifies editor listeners. readOnly disables both buttons and blocks later
 * re-enabling through setEditable.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelector;
import xcnf.columnPackage.EmptyMaskField;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.editorPackage.AbstractEditor;
import xcnf.utilsPackage.VerticalFlowLayout;

import xf.ChoiceField;
import xf.xt.NetSource;

/**
 * Supports Editable and ModifierButton for IMaskField(s) which represent
 * a SelectMask at runtime.
 *
 */
public class SelectMaskItem extends ToggleMaskItem {
	
	/**
	 * 
	 * @param maskField
	 * @param alwaysEditable
	 * @param mask
	 */
	public SelectMaskItem(IMaskField maskField, boolean alwaysEditable, boolean mask) {
		super(maskField, alwaysEditable);
		isMask = mask;
		// Choice-like fields supply their own panel, which becomes myPanel, so their buttons go
		// into a separate label panel instead of a BorderLayout around the field.
		isChoice = maskField instanceof ChoiceField || maskField instanceof NetSource;
		myPanel = new JPanel();
		if (isChoice) 
			myPanel = (JPanel)maskField.getComp();
		else
			myPanel.setLayout(new BorderLayout());
		// An EmptyMaskField gets no buttons at all, so every later use of myNegButton and
		// myModButton checks for null.
		if (!(maskField instanceof EmptyMaskField)) {
			myNegButton = new JToggleButton();
			myNegButton.setPreferredSize(myDimension);
			myNegButton.setFocusPainted(false);
			myNegButton.setMargin(myInsets); 
            myNegButton.setText("+");
            myCenterField = myField.getComp();
            String[] mod = maskField.getModifiers();
            if (mod != null) {
            	myModButton = new ModifierButton(mod);
            	myMod = myModButton.getText();
            	myModButton.setPreferredSize(myDimension);
            	myModButton.setFocusPainted(false);
                myModButton.setMargin(myInsets); 
            }
            if (isChoice) {
            	JComponent l = super.getLabel();
            	myChoiceLabel = new JPanel();
            	myChoiceLabel.add(l);
	            if (myModButton != null)
	            	myChoiceLabel.add(myModButton);
                myChoiceLabel.add(myNegButton);
            }
            else {
	        	// Each button is wrapped in a VerticalFlowLayout panel so it keeps its preferred
	        	// size instead of stretching to the full height of the BorderLayout side.
	        	Component mb = myModButton;
	        	Component nb = myNegButton;
	            if (myModButton != null) {
	            	JPanel p = new JPanel();
	            	p.setLayout(new VerticalFlowLayout(1, 1, 1, true, false));
	            	p.add(myModButton);
	            	mb = p;
	            }
	            if (myNegButton != null) {
	            	JPanel p = new JPanel();
	            	p.setLayout(new VerticalFlowLayout(1, 1, 1, true, false));
	            	p.add(myNegButton);
	            	nb = p;
	            }
	            if (mb != null)
	            	myPanel.add(mb, BorderLayout.WEST);
	        	myPanel.add(myCenterField, BorderLayout.CENTER);
	            if (nb != null)
	            	myPanel.add(nb, BorderLayout.EAST);
            }
		}
	}
	
	/**
	 * Constraints for a button cell that does not grow, next to getFieldGbc, whose weightx of 1
	 * and BOTH fill give all extra width to the field.
	 */
	protected GridBagConstraints getButtonGbc() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		return gbc;
	}  
	
	protected GridBagConstraints getFieldGbc() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		return gbc;
	}

	public void setAlwaysEditable(boolean alwaysEditable) {
		myAlwaysEditable = alwaysEditable;
	}

	protected void notifyEditorListener(boolean enter) {
		AbstractEditor.notifyListeners(enter);
		
	}

	public void setModel(IDataModel model, int columnIndex) {
		super.setModel(model, columnIndex);
		// A blank label (empty or a single space) is filled from the EditDesc: the mask label when
		// isMask is true, otherwise the column label. For non-mask items the column label replaces
		// any existing text.
		if (myButton.getText().isEmpty() || myButton.getText().equals(" ")) {
			EditDesc ed = model.getEditDesc(columnIndex);
			myButton.setText(isMask ? ed.getMaskLabel(): ed.getColumnLabel());
		}
		else if (!isMask) {
			EditDesc ed = model.getEditDesc(columnIndex);
			myButton.setText(ed.getColumnLabel());
		}
		mySelectorModel = myField.getSelector();
		if (myNegButton != null) {
	        myNegButton.addItemListener(new ItemListener() {
	            	public void itemStateChanged(ItemEvent e) {
	            		// The toggle is undone unless the running edit can be stopped first.
	            		if (!AbstractEditor.stopEditing()) {
	            			myNegButton.removeItemListener(this);
	            			myNegButton.setSelected(e.getStateChange() != ItemEvent.SELECTED);
	            			myNegButton.addItemListener(this);
	            			return;
	            		}
	            		else {
	            			if (e.getStateChange() == ItemEvent.SELECTED) {
	            				if (!myNegButton.isSelected())  // keep button state in line with the event
	            					myNegButton.setSelected(true);
		                        myNegButton.setText("-");
		                        mySelectorModel.setNegated(true);
		                        myField.setMode(myButton.isSelected(), getNegated(), getModifier());
	            			}
	            			else {
		                        myNegButton.setText("+");
		                        mySelectorModel.setNegated(false);
		                        myField.setMode(myButton.isSelected(), getNegated(), getModifier());
	            			}
	                        notifyEditorListener(false);
	            		}
	        		}
	        });
	        if (readOnly)
	        	myNegButton.setEnabled(false);
		}
        if (myModButton != null) {
            myMod = myModButton.getText();
            // The selector starts with the button's current modifier so that the model and the
            // button text agree before any click.
            myField.getSelector().setModifier(myMod);
            myModButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                		if (!AbstractEditor.stopEditing())
                			return;
                        else {
		                    // Advances to the next modifier. The field may swap its inner
		                    // component, so reloadMode runs afterwards to re-apply the mode.
		                    myMod = myModButton.getNext();
		        			myField.setModifier(myMod);
		        			reloadMode();
		                    notifyEditorListener(false);
                        }
                    }
            });
            if (readOnly)
            	myModButton.setEnabled(false);
        }
	}
	
    /**
     * Needed when the field's component changes with the modifier. The old centre is removed
     * before getComp() is asked for the new one. Choice fields skip the swap because their panel
     * is the field itself. myModButton must be non-null here.
     */
    protected void switchField(String modifier) {
    	if (!isChoice) {
			myPanel.remove(myCenterField);
			myCenterField = myField.getComp();
			myPanel.add(myCenterField, BorderLayout.CENTER);
			myPanel.repaint();
    	}
		myMod = modifier;
		myModButton.setText(myMod);
    	myField.setModifier(myMod);
    }
    
    public JComponent getField() {
    	return myPanel;
    }

    public JComponent getLabel() {
    	return myChoiceLabel != null ? myChoiceLabel : super.getLabel();
    }

    public void setReadOnly() {   // overwrite base
    	super.setReadOnly();
    	if (myModButton != null)
    		myModButton.setEnabled(false);
    	if (myNegButton != null)
    		myNegButton.setEnabled(false);
    }

    public void setEditable(boolean editable) {
    	// Read-only items may still be disabled but never enabled again.
    	if (readOnly && editable)
    		return;
    	if (myButton != null)
    		myButton.setEnabled(editable);
    	if (myNegButton != null)
    		myNegButton.setEnabled(editable);
    	if (myModButton != null)
    		myModButton.setEnabled(editable);
    	if (getField() != null)
    		getField().setEnabled(editable);
    }

	/**
	 * Resets the modifier to the first entry and the mode to disabled and not negated. For a
	 * numeric SelectKlCombo that entry is "#". It returns early when there is no modifier button
	 * or no modifiers.
	 */
	public void clearItem(){
		super.clearItem();
		String[] mod = myField.getModifiers();
        if (mod == null || mod.length <= 0 || myModButton == null)
        	return;
        myField.setModifier(mod[0]);
    	setMode(false, false, myField.getXModifier());
	}

    /**
     * Fixed 20×20 size for both small buttons, with 1-pixel margins so "+", "-" and the modifier
     * text fit.
     */
    protected static final Dimension myDimension = new Dimension(20, 20);
    protected static final Insets myInsets = new Insets(1, 1, 1, 1);
    protected JComponent myCenterField;
    protected JPanel myPanel;
    protected ISelector mySelectorModel;
    protected boolean isMask;
    protected boolean isChoice;
    protected JComponent myChoiceLabel;
}

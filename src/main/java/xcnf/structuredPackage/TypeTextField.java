/*
 * Keeps its own copy of the type code, shown centred through the column's renderer. setViewPanel
 * must run first: it finds the StructModel, loads the value and ties the field's enabled state to
 * the panel's modified action. When editing ends with a new code, the model and selector are
 * updated and the panel is closed, reinitialised, restarted and its command panel rebuilt.
 */
package xcnf.structuredPackage;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.SelectorDesc;
import xcnf.columnPackage.EditField;
import xcnf.viewModelPackage.SeqViewModelAdapter;

/**
 * Shows and edits the type code of a structured model. Changing the type
 * reinitialises the view panel.
 */
public class TypeTextField extends EditField {

    private static final long serialVersionUID = 1L;
    private Object myType;

    protected IViewPanel myViewPanel;
	
	protected StructModel mySModel;
	protected SelectorDesc mySd;
	
	public void setSelectorDesc(SelectorDesc sd) {
		mySd = sd;
	}
	
	public void setViewPanel(IViewPanel viewPanel) {
		myViewPanel = viewPanel;
		// A SeqViewModelAdapter is unwrapped to reach the StructModel underneath.
		if (myViewPanel.getViewModel().getBaseModel() instanceof SeqViewModelAdapter) 
			mySModel = (StructModel)((SeqViewModelAdapter)myViewPanel.getViewModel().getBaseModel()).getEncapsModel().getBaseModel();
		else 
			mySModel = (StructModel) myViewPanel.getViewModel().getBaseModel(); 
		myType = mySModel.getTypeCode();

		loadValue(0);
		StructuredPanel sp = (StructuredPanel) myViewPanel; 
		// The field is enabled and disabled together with the panel's modified action.
		sp.getModifiedAction().addPropertyChangeListener(new PropertyChangeListener() { 
            @Override
            public void propertyChange(PropertyChangeEvent evt) { 
                if (evt.getPropertyName().equals("enabled")) { 
                    boolean b =  ((Boolean) evt.getNewValue()).booleanValue(); 
                    getComp().setEnabled(b); 
                } 
            }
        });
	}
    
    @Override
    public void mousePressed (MouseEvent e) {
    	// Clicks are ignored while the field is disabled.
    	if (getComp().isEnabled())
    		super.mousePressed(e);
    }

    @Override
    protected Object loadVal() {
    	Object value = myType;
    	ICellRenderer r = myModel.getEditDesc(myColumn).getRenderer();
    	String text = r.getText(myModel, value, myRow, myColumn);
    	// Pads each side to centre in about seven characters: "abc" gets 3 blanks on each side;
    	// ten characters give 1+(-3/2)=0 blanks.
    	int addBlanks = 1 + (7-text.length())/2;
    	StringBuilder sb = new StringBuilder();
        for (int i = 0; i < addBlanks; i++)
        	sb.append(' ');
        sb.append(text);
        for (int i = 0; i < addBlanks; i++)
        	sb.append(' ');
    	setText(sb.toString());
    	return value;
    }
    
    @Override
    public void editingStopped (ChangeEvent e) {
        Object value = myEditor.getCellEditorValue();
        myEditor.removeCellEditorListener(this);
        // Choosing the same type leaves the panel untouched.
        if (!myType.equals(value)) {
        	myType = value;
        	mySModel.setTypeCode(((Integer) myType));
        	try {
	        	ITypeTree tree = mySModel.getTypeTree();
	        	// The code is reduced through the type tree for the selector, and 0 becomes 1.
	        	int code = tree.reduce((Integer)myType);
	        	if (code == 0)
	        		code = 1;
	        	mySd.setSelectValue(code);
				// Close, init and start run in that order, then the command panel is rebuilt; any
				// failure is logged, and the edit state is reset anyway.
				myViewPanel.closeForInit();
		        myViewPanel.init();
		        myViewPanel.start();
		        ((CmdPanelType)myViewPanel.getCmdPanel()).rebuild();
        	} catch (Exception exc) {     
        		Global.err("can't init view panel", exc);
        	}
        }
        isEditing = false;
        isOpen = false;
        loadValue(myRow);
    }

}

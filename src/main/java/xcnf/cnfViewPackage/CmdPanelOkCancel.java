/*
 * Provides OK and Abbrechen buttons that record the user's choice in option and then hide the
 * window holding the view panel. init needs myViewPanel already set, because it adds the OK action
 * to the panel's context menu and enables it only while exactly one table row is selected. Both
 * buttons first stop cell editing and call checkForSave, and either check can abort without
 * closing. A double click fires the same OK action.
 */
package xcnf.cnfViewPackage;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IBasicView;
import xcnf.editorPackage.AbstractEditor;

public class CmdPanelOkCancel extends ACmdPanel
{
    private static final long serialVersionUID = 1L;
    
    /**
     * CANCEL_OPTION is 0 and OK_OPTION is 1; as an int field, option starts at 0, so it reads as
     * cancel until OK is chosen.
     */
    public static final int CANCEL_OPTION = 0;
    public static final int OK_OPTION = CANCEL_OPTION + 1;
    
    
    protected Action okAction;
    
    protected int option;

    
	@Override
	public void init()
	{
		okAction = makeOkAction();
		// Starts disabled because no row is selected yet; the selection listener below switches it
		// on and off.
		okAction.setEnabled(false);
		JButton okButton = new JButton(okAction);
		myViewPanel.getContextMenu().add(new JMenuItem(okAction));
		
		myViewPanel.getJTable().getSelectionModel().addListSelectionListener(
				new ListSelectionListener()
				{
					public void valueChanged(ListSelectionEvent e)
					{
						okAction.setEnabled(myViewPanel.getJTable().getSelectedRowCount() == 1);
					}
				});
		
        setLayout(new FlowLayout(FlowLayout.RIGHT));
		add(okButton);
        add(new JButton(makeCancelAction()));
	}

	@Override
	public void close()
	{
		// A close reported through close() is recorded as a cancel.
		option = CANCEL_OPTION;
	}
	
	@Override
	public void doubleClick()
	{
		// Sends a double click through the OK action, so it gets the same stop-editing and save
		// checks; calling actionPerformed directly does not consult the action's enabled state.
		okAction.actionPerformed(
			new ActionEvent(
                this,
                ActionEvent.ACTION_PERFORMED,
                "" + okAction.getValue(Action.ACTION_COMMAND_KEY)
            )
        );
	}

    public void setOption(int option)
    {
        this.option = option;
    }
    
    public int getOption()
    {
        return option;
    }
    
    @Override
    public void setVisible(boolean b)
    {
    	// Shows or hides the parent dialog if there is one, otherwise the parent frame, and then
    	// this panel itself.
    	if (myViewPanel.getParentDialog() != null)
    	{
    		ViewDialog d = (ViewDialog)myViewPanel.getParentDialog();
    		d.setVisible(b);
    	}
    	else
    	if (myViewPanel.getParentFrame() != null)
    	{
    		ViewFrame vf = (ViewFrame)myViewPanel.getParentFrame();
    		vf.setVisible(b);
    	}
    	
    	super.setVisible(b);
    }
    
	public Action makeOkAction()
    {
        return new AbstractAction("OK") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
            if (!AbstractEditor.stopEditing())
                return;
            
            // SAVE_CANCEL aborts, which leaves the window open and option unchanged.
            if (myViewPanel.checkForSave(true) == IBasicView.SAVE_CANCEL)
    			return;
            
            // The option is set before hiding, so it is already in place when the window goes
            // away.
            doOk();
            setVisible(false);
        }};
    }

    public void doOk()
    {
        setOption(OK_OPTION);
    }
    
    public Action makeCancelAction()
    {
        return new AbstractAction("Abbrechen") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
            if (!AbstractEditor.stopEditing())
                return;
            
            if (myViewPanel.checkForSave(true) == IBasicView.SAVE_CANCEL)
            	return;
            
            doCancel();
            setVisible(false);
        }};
    }
    
    public void doCancel()
    {
        setOption(CANCEL_OPTION);
    }
}

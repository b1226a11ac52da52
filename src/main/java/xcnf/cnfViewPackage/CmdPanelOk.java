/*
 * A command panel with one OK button that hides whichever window holds the view panel. Pressing it
 * first ends any cell edit in progress and stops there if that fails; otherwise it hides the
 * parent dialog and also the parent frame, whichever of them is set.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.editorPackage.AbstractEditor;

public class CmdPanelOk extends ACmdPanel
{
    private static final long serialVersionUID = 1L;

	@Override
	public void init()
	{
		JButton ok = new JButton("OK");
        
		ok.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doOk();
				}
			}
		);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(ok);
		
		setLayout(new BorderLayout());
        add(buttonPanel, BorderLayout.CENTER);
	}
	
	private void doOk()
	{
		// A refused edit stop returns early, so the window stays open.
		if (!AbstractEditor.stopEditing())
		    return;
		
		if (myViewPanel.getParentDialog() != null)
		{
			ViewDialog d = (ViewDialog)myViewPanel.getParentDialog();
			d.setVisible(false);
		}
		
		if (myViewPanel.getParentFrame() != null)
		{
			ViewFrame vf = (ViewFrame)myViewPanel.getParentFrame();
			vf.setVisible(false);
		}
	}
}

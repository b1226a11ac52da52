/*
 * A JDialog that shows one IViewPanel. setViewPanel links the panel back to the dialog, positions
 * it, adds it as content and packs, and close is delegated to the panel, so the panel must be set
 * before close is called.
 */
package xcnf.cnfViewPackage;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

import xcnf.basicPackage.IViewPanel;

public class ViewDialog
	extends JDialog
{
	private static final long serialVersionUID = 1L;
	public ViewDialog(Frame frame, boolean modal) 
	{
		super(frame, modal );
	}
	public void setVisible( boolean b )
	{
		if (b) XCursor.setDefaultCursor();
		super.setVisible(b);
	}
	public void close()
	{
		myViewPanel.close();
	}
	public void setViewPanel(IViewPanel viewPanel )
	{
		myViewPanel = viewPanel;
		myViewPanel.setParentDialog( this );
		myViewPanel.setPosition();
		getContentPane().add( (JPanel ) myViewPanel );
		pack();
	}
	public IViewPanel getViewPanel()
	{
		return myViewPanel;
	}
	protected IViewPanel myViewPanel;
}

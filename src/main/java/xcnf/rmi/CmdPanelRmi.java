/*
 * Builds a right-aligned button row whose actions record the outcome in mSelectedRow and then hide
 * the enclosing window, so the caller reads getSelectedRow once the dialog is gone. init reaches
 * into myViewPanel's table, so that panel must be set before init runs, and doubleClick reuses the
 * connect action that init stores.
 */
package xcnf.rmi;

import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import xcnf.basicPackage.ACmdPanel;

/**
 * Command panel of the RMI servers of a host: "Verbinden" takes the selected server row and
 * closes the dialog, "Abbrechen" closes it without. getSelectedRow then gives the row or -1.
 */
public class CmdPanelRmi extends ACmdPanel
{
	private static final long serialVersionUID = 1L;

	@Override
	public void init()
	{
		final Action connectAction = new AbstractAction("Verbinden")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				mySelectedRow = myViewPanel.getJTable().getSelectedRow();
				closeWindow();
			}
		};
		// Starts disabled; the listener below turns it on only while exactly one row is selected,
		// so no row or several rows keep it off.
		connectAction.setEnabled(false);
		myViewPanel.getJTable().getSelectionModel().addListSelectionListener(
				e -> connectAction.setEnabled(myViewPanel.getJTable().getSelectedRowCount() == 1));
		Action cancelAction = new AbstractAction("Abbrechen")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				mySelectedRow = -1;
				closeWindow();
			}
		};
		setLayout(new FlowLayout(FlowLayout.RIGHT));
		add(new JButton(connectAction));
		add(new JButton(cancelAction));
		myConnectAction = connectAction;
	}

	@Override
	public void doubleClick()
	{
		// The null check covers a double click before init has run; the enabled check stops a
		// connect with no row or several rows selected.
		if (myConnectAction != null && myConnectAction.isEnabled())
			myConnectAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "connect"));
	}

	@Override
	public void close()
	{
		// Closing by any other way counts as cancel, so getSelectedRow reports -1.
		mySelectedRow = -1;
	}

	public int getSelectedRow()
	{
		return mySelectedRow;
	}

	protected void closeWindow()
	{
		Window w = SwingUtilities.getWindowAncestor(this);
		// With no window ancestor nothing is hidden, but the row is still recorded.
		if (w != null)
			w.setVisible(false);
	}

	protected int mySelectedRow = -1;
	protected Action myConnectAction;
}

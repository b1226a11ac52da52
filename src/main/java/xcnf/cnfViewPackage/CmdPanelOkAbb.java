/*
 * Builds a right-aligned OK and Abbrechen button pair for a view dialog and records in cancelled
 * how the dialog was left. The flag is true from start and after frameClosed or doCancel; only
 * doOk clears it, after editing stopped and checkForSave did not return SAVE_CANCEL.
 */
package xcnf.cnfViewPackage;

import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IBasicView;
import xcnf.editorPackage.AbstractEditor;

/**
 * OK/Abbrechen panel of a view dialog. After the dialog closes, isCancelled tells whether it was
 * left with OK; closing the window counts as cancel.
 */
public class CmdPanelOkAbb extends ACmdPanel
{
	private static final long serialVersionUID = 1L;

	protected boolean cancelled = true;

	@Override
	public void init()
	{
		okAction = new AbstractAction("OK")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doOk();
			}
		};
		Action cancelAction = new AbstractAction("Abbrechen")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doCancel();
			}
		};
		setLayout(new FlowLayout(FlowLayout.RIGHT));
		add(new JButton(okAction));
		add(new JButton(cancelAction));
	}

	/**
	 * Takes the edit, and closes unless the changes still have to be decided on.
	 */
	public void doOk()
	{
		// If the open editor refuses to stop, the dialog stays open and the flag keeps its value.
		if (!AbstractEditor.stopEditing())
			return;
		if (myViewPanel.checkForSave(true) == IBasicView.SAVE_CANCEL)
			return;
		cancelled = false;
		closeWindow();
	}

	public void doCancel()
	{
		AbstractEditor.cancelEditing();
		cancelled = true;
		closeWindow();
	}

	@Override
	public void start()
	{
		cancelled = true;
	}

	@Override
	public void doubleClick()
	{
		// okAction is null until init has run, so a double click before that does nothing.
		if (okAction != null)
			doOk();
	}

	@Override
	public void frameClosed()
	{
		cancelled = true;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	protected void closeWindow()
	{
		// Hides rather than disposes: the parent dialog, else the parent frame, else the window
		// holding this panel, so the caller can still read isCancelled afterwards.
		if (myViewPanel.getParentDialog() != null)
			myViewPanel.getParentDialog().setVisible(false);
		else if (myViewPanel.getParentFrame() != null)
			myViewPanel.getParentFrame().setVisible(false);
		else
		{
			Window w = SwingUtilities.getWindowAncestor(this);
			if (w != null)
				w.setVisible(false);
		}
	}

	protected Action okAction;
}

/*
 * Toggle button that wraps each added action listener. The wrapper sets the wait cursor, stops any
 * editing, runs the listener, and then restores the default cursor in a finally block.
 */
package xcnf.swingPackage;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

import xcnf.editorPackage.AbstractEditor;
import xcnf.dt.ui.Functions;

public class XJToggleButton extends JToggleButton
{
	private static final long serialVersionUID = 1L;

	public XJToggleButton()
	{
	}

	public XJToggleButton(Action a)
	{
		super(a);
	}

	/**
	 * Uses the shared small border from XJButton.
	 */
	public XJToggleButton(boolean small)
	{
		if(small)
			setBorder(XJButton.smallBorder);
	}

	public XJToggleButton(String text)
	{
		super(text);
	}

	public XJToggleButton(Icon icon)
	{
		super(icon);
	}

	public void addActionListener(ActionListener a)
	{
		super.addActionListener(new myListener(a));
	}

	public void setEnabled(boolean value)
	{
		super.setEnabled(value);
	}

	private class myListener implements ActionListener
	{
		myListener(ActionListener al)
		{
			myAl = al;
		}

		public void actionPerformed(ActionEvent e)
		{
			Functions.setCursor(Cursor.WAIT_CURSOR, thisComp, true);
			try
			{
				// Unlike XJButton, the result is ignored: the listener runs even when editing
				// could not be stopped.
				AbstractEditor.stopEditing();
				myAl.actionPerformed(e);
			}
			finally
			{
				// Runs even if the listener throws, so the wait cursor never stays on.
				Functions.setCursor(Cursor.DEFAULT_CURSOR, thisComp, false);
			}
		}

		private final ActionListener myAl;
	}

	final Component thisComp = this;
}

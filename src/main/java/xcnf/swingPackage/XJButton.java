/*
 * Button that wraps every added action listener. On a click, the wrapper first asks the editor to
 * stop editing and shows a wait cursor while the listener runs. Tool tip text is cached after the
 * first lookup; if the component has none, it falls back to a lookup by a name set with
 * setToolTipName.
 */
package xcnf.swingPackage;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicBorders;

import xcnf.cnfViewPackage.XButtonToolTip;
import xcnf.cnfViewPackage.XCursor;
import xcnf.editorPackage.AbstractEditor;

public class XJButton extends JButton
{
	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the outer part of the basic button border and adds a margin of 3 pixels above and
	 * below and the given width at each side.
	 */
	public XJButton(int width)
	{
		CompoundBorder b = (CompoundBorder)BasicBorders.getButtonBorder();
		Border bb = b.getOutsideBorder();
		Border margin = new EmptyBorder(3, width, 3, width);
		setBorder(new CompoundBorder(bb, margin));
	}
	
	public XJButton(boolean small)
	{
		if(small)
			setBorder(smallBorder);
	}

	public XJButton()
	{
	}

	public XJButton(Icon icon)
	{
		super(icon);
	}

	public XJButton(String text)
	{
		super(text);
	}

	public XJButton(Action a)
	{
		super(a);
	}

	/**
	 * Returns the cached text if there is any. An empty text from the superclass, such as the one
	 * set by setToolTipName, falls through to the lookup by myName, and that result is cached as
	 * well.
	 */
	public String getToolTipText(MouseEvent evt)
	{
		if(myToolTipText != null)
			return myToolTipText;

		myToolTipText = super.getToolTipText(evt);
		if(myToolTipText != null && myToolTipText.length() > 0)
			return myToolTipText;

		myToolTipText = XButtonToolTip.getToolTip(myName);
		return myToolTipText;
	}

	public void setToolTipName(String name)
	{
		myName = name;
		// A non-null empty text makes Swing register the button for tool tips, so getToolTipText
		// gets called and can do the name lookup.
		setToolTipText("");
	}

	public void addActionListener(ActionListener a)
	{
		super.addActionListener(new myListener(a));
	}

	/**
	 * Wrappers are matched by identity of the wrapped listener, and only the first match is
	 * removed; a listener added without a wrapper is removed as given.
	 */
	public void removeActionListener(ActionListener a)
	{
		// Removes the wrapper that was registered for the given listener.
		for(ActionListener l : getActionListeners())
		{
			if(l instanceof myListener && ((myListener)l).myAl == a)
			{
				super.removeActionListener(l);
				return;
			}
		}
		super.removeActionListener(a);
	}

	private class myListener implements ActionListener
	{
		myListener(ActionListener al)
		{
			myAl = al;
		}

		public void actionPerformed(ActionEvent e)
		{
			// If editing cannot be stopped, the click is dropped and the wrapped listener never
			// runs.
			if(!AbstractEditor.stopEditing())
				return;
			XCursor.setWaitCursor(thisComp);
			try
			{
				myAl.actionPerformed(e);
			}
			finally
			{
				XCursor.setDefaultCursor(thisComp);
			}
		}

		private final ActionListener myAl;
	}

	/**
	 * The outer button, passed to the cursor calls from the inner listener class.
	 */
	final Component thisComp = this;

	protected String myToolTipText;
	protected String myName;
	protected final static String viewName = "$$$BUTTONS";
	public final static Border smallBorder;
	/**
	 * Built once, so every small button shares this single border instance: the basic outer border
	 * with a 3-pixel margin on each side.
	 */
	static
	{
		CompoundBorder b = (CompoundBorder)BasicBorders.getButtonBorder();
		Border bb = b.getOutsideBorder();
		Border margin = new EmptyBorder(3, 3, 3, 3);
		smallBorder = new CompoundBorder(bb, margin);
	}
}

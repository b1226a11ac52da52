package xcnf.swingPackage;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

import xcnf.editorPackage.AbstractEditor;
import xcnf.dt.ui.Functions;

public class XcnfTabbedPane extends JTabbedPane
{
	private static final long serialVersionUID = 1L;

	public XcnfTabbedPane()
	{
		//
		// switch tabs on mouse press, only if the current editing can be stopped
		//
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				// While this flag is set, setSelectedIndex does not fire tabChanged. The listener
				// then fires it once itself, after the selection changes.
				myMousePressed = true;
				if(!AbstractEditor.stopEditing())
				{
					// If the edit cannot be stopped, the previous tab is reselected, undoing any
					// switch the tabbed pane's own mouse handling made.
					setSelectedIndex(myPreviousIndex);
					myMousePressed = false;
					return;
				}
				requestFocus();
				if(isEnabled())
				{
					int index = indexAtLocation(e.getX(), e.getY());
					if(index == -1)
					{
						myMousePressed = false;
						return;
					}
					// Clicking the tab that is already current neither fires tabChanged nor
					// updates myPreviousIndex.
					if(	index != -1 && index != myPreviousIndex)
					{
						setSelectedIndex(index);
						tabChanged();
						myPreviousIndex = index;
					}
				}
				myMousePressed = false;
			}
		});
	}

	/**
	 * Programmatic calls fire tabChanged on every call, even for the current index. They do not
	 * update myPreviousIndex; a mouse press takes it from the current selection.
	 */
	public void setSelectedIndex(int index)
	{
		super.setSelectedIndex(index);
		if(!myMousePressed)
			tabChanged(); // on mouse press the listener calls it itself
		updateTabs(index);
	}

	//
	// Protected -------------------------------------------------------------
	//

	protected void processMouseEvent(MouseEvent e)
	{
		// the tab that is current before the look and feel switches tabs on the press
		if(e.getID() == MouseEvent.MOUSE_PRESSED)
			myPreviousIndex = getSelectedIndex();
		super.processMouseEvent(e);
	}

	protected void updateTabs(int current)
	{
		// Bolds the current title and unbolds the others. Any title starting with <html> is
		// treated as one bolded here.
		int tabs = getTabCount();
		for(int i=0; i<tabs; i++)
		{
			String title = getTitleAt(i);
			if(i == current)
			{
				if(!title.startsWith("<html>"))
					setTitleAt(i, "<html><b>" + getTitleAt(i) + "</b></html>");
			}
			else if(title.startsWith("<html>"))
			{
				int length = title.length();
				// Strips "<html><b>" (9 chars) and "</b></html>" (11 chars):
				// "<html><b>Data</b></html>" becomes "Data".
				setTitleAt(i, title.substring(9, length-11));
			}
		}
	}
	protected void tabChanged()
	{
		Functions.setCursor(Cursor.WAIT_CURSOR, this, true);
		try
		{
			// Returning inside try still resets the cursor through finally.
			if(myListeners == null)
				return;
			int size = myListeners.size();
			for(int i = 0; i < size; i++)
			{
				ChangeListener l = myListeners.get(i);
				// Listeners receive a null event and must read the selection from the pane itself.
				l.stateChanged(null);
			}
		}
		finally
		{
			Functions.setCursor(Cursor.DEFAULT_CURSOR, this, false);
		}
	}
	public void addTabListener(ChangeListener l)
	{
		if(myListeners == null)
			myListeners = new LinkedList<ChangeListener>();
		myListeners.add(l);
	}
	public void removeTabListener(ChangeListener l)
	{
		if(myListeners == null)
			return;
		myListeners.remove(l);
	}

	protected int myPreviousIndex = 0;
	protected boolean myMousePressed;
	protected List<ChangeListener> myListeners;
}

/*
 * Drop-down list shown in a separate window directly below or above a text field, listing the rows
 * of a key list through a KeylistListModel. open attaches the model and listeners, picks the
 * window, then sizes and places it; close removes those listeners and hides the window. A change
 * to the list data reselects the first row and resizes and repositions the window, and moving or
 * resizing the field's ancestors restores editing through AbstractEditor.
 */
package xcnf.keyListPackage;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.editorPackage.AbstractEditor;
import xcnf.utilsPackage.Utilities;

public class KeylistList extends JList implements HierarchyBoundsListener, ListDataListener, MouseMotionListener, AdjustmentListener
{
	private static final long serialVersionUID = 1L;
	public KeylistList (IKeyList keylist,
			    boolean notNull, boolean selectModus, boolean distinctModus)
	{
		super();
		myKeylist = keylist;
		// The model is created here, but it is only attached and listening from open onward.
		myListModel = new KeylistListModel (myKeylist, notNull, selectModus, distinctModus);
		myValueIndex = keylist.getValueIndex();
	}
	
	public void open (JTextField textField)
	{
		setModel (myListModel);
		myListModel.addListener();
		myListModel.addListDataListener (this);
		// Makes the model refill before the window is sized.
		myListModel.tableChanged (null);
		myTextField = textField;
		// Inside a modal dialog a new window owned by that dialog is used; otherwise the shared
		// window owned by the main frame is reused.
		JDialog d = Utilities.getModal (myTextField);
		if (d != null)
			myWindow = new Window (d);
		else
			myWindow = myStaticWindow;
		// Clears whatever the shared window held last.
		myWindow.removeAll();
		myWindow.add (getPane());
		// true means too little space below the field, so the window opens above it.
		boolean direction = setSize(); 
		placeWindow (direction);
		myTextField.addHierarchyBoundsListener (this);
		myWindow.pack();
		myWindow.setVisible (true);
		// Focus goes back to the text field so typing keeps driving the list.
		myWindow.transferFocusUpCycle();
		myTextField.setEditable (true);
		myTextField.requestFocus();
		addMouseMotionListener (this);
	}
	
	public void setSelIndex (int index)
	{
		if (index >= 0 && index < myListModel.getSize()) {
			setSelectedIndex (index);
			ensureIndexIsVisible (index);
		}
	}
	
	public void close (boolean rf)
	{
		removeMouseMotionListener (this);
		if (myTextField != null)
			myTextField.removeHierarchyBoundsListener (this);
		myWindow.setVisible (false);
		// Only a window created by open is disposed; the shared static window is kept.
		if (myWindow != myStaticWindow)
			myWindow.dispose();
		myListModel.removeListDataListener (this);
		myListModel.removeListener();
		myTextField.setEditable (false);
		myTextField.setBackground (Global.editColor);
		if (rf)
			myTextField.requestFocus();
	}

	public void mouseDragged (MouseEvent evt) {};

	public void mouseMoved (MouseEvent evt)
	{
		int index = locationToIndex (evt.getPoint());
		// The selection only changes when the pointer enters a new row.
		if (myLastIndex != index) {
			setSelectedIndex (index);
			myLastIndex = index;
		}
	}
	
	public void adjustmentValueChanged (AdjustmentEvent evt) {
		// Scrolling returns focus to the text field so typing can go on.
		myTextField.requestFocus();
	}

	protected JScrollPane getPane ()
	{
		// The pane is created once and reused on every open.
		if (myScrollPane == null) {
			myScrollPane = new JScrollPane (this);
			myScrollPane.setBorder (LineBorder.createBlackLineBorder());
			myScrollPane.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			myScrollPane.getVerticalScrollBar().addAdjustmentListener (this);
		}
		return myScrollPane;
	}
	
	protected boolean setSize ()
	{
		if (!myTextField.isShowing())
			return false;
		boolean result = false;
		Dimension dim = myTextField.getSize();
		Point p = myTextField.getLocationOnScreen();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Pixels between the field's bottom edge and the screen bottom.
		int space = screenSize.height - (p.y + dim.height);
		int rows = myListModel.getSize();
		setVisibleRowCount (rows);
		Dimension dim2 = getPreferredScrollableViewportSize();
		if (dim2.height > MAX_HEIGHT)
			dim2.height = MAX_HEIGHT;
		// With space 100 and a wanted height of 250, 256 does not fit and 206 exceeds 100, so the
		// height becomes 206, the pane 212, and true is returned; with space 400 and a wanted 350,
		// the cap gives 300, 306 fits, and the pane is 306 high below the field.
		if (space < dim2.height + 6) {
			if (MIN_SPACE + 6 <= space)
				dim2.height = space - 6;
			else {
				dim2.height = MIN_SPACE + 6;
				result = true;
			}
		}
		if (dim2.height < MIN_HEIGHT)
			dim2.height = MIN_HEIGHT;
		// A height still too tall for the space below also opens upward.
		if (!result && space < dim2.height + 6)
			result = true;
		// The pane width always follows the text field width.
		myScrollPane.setPreferredSize (new Dimension (dim.width, dim2.height + 6));
		return result;
	}

	protected void placeWindow (boolean direction)
	{
		if (!myTextField.isShowing())
			return;
		Point p = myTextField.getLocationOnScreen();
		if (direction) {
			Dimension size = myScrollPane.getPreferredSize();
			// The window's bottom edge lines up with the field's top edge.
			myWindow.setLocation (p.x, p.y - size.height);
		}
		else {
			Dimension dim = myTextField.getSize();
			myWindow.setLocation (p.x, p.y + dim.height);
		}
	}
	
	public void startEditing () { myListModel.startEditing(); }

	public void select (String filter) 
	{
		myListModel.select (filter);
		// When the model reports isNull, index 1 is selected.
		if (myListModel.isNull() && myListModel.getRowCount() >= 1)
			setSelectedIndex (1);
	}

	public void deselect () { myListModel.deselect(); }

	public void ancestorMoved(HierarchyEvent e) { AbstractEditor.restoreEditing(); }
	
	public void ancestorResized(HierarchyEvent e) { AbstractEditor.restoreEditing(); }
			
	public void contentsChanged (ListDataEvent evt)
	{
		if (myListModel.getSize() > 0)
			setSelIndex (0); // If the list is not empty select the first element
		// Resetting lets the next mouse move select again.
		myLastIndex = -1;
		// Resizes only once the pane exists and the window is displayable.
		if (myScrollPane != null && myWindow.isDisplayable()) {
			boolean direction = setSize(); 
			placeWindow (direction);
			myWindow.pack();
		}
	}
	
	public void intervalAdded (ListDataEvent evt)
	{
		contentsChanged (evt);
	}

	public void intervalRemoved (ListDataEvent evt)
	{
		contentsChanged (evt);
	}

	public void setDistinctModusOn () {
		if (myListModel != null)
			myListModel.setDistinctModusOn();
	}
	
	public void setDistinctModusOff () {
		if (myListModel != null)
			myListModel.setDistinctModusOff();
	}
	
	protected IKeyList myKeylist;
	protected KeylistListModel myListModel;
	protected JTextField myTextField;
	protected int myValueIndex;
	protected JScrollPane myScrollPane;
	
	protected int myLastIndex = -1;
	protected Window myWindow;
	protected static final int MAX_HEIGHT = 300;
	protected static final int MIN_HEIGHT = 22;
	protected static final int MIN_SPACE = 200;
	/**
	 * Created with the class and shared by every list not shown inside a modal dialog.
	 */
	protected static final Window myStaticWindow = new Window (Global.mainFrame);
}

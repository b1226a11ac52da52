/*
 * Edits a cell through a text field with an optional key list popup. `checkValue` turns typed text
 * into a `Double` or into the key of a list entry. `myState` tracks the phase: 0 not editing, 1
 * editing with the list closed, 2 list open. Opening the list sets 2, closing it sets 1, and
 * stopping or cancelling resets it to 0. The popup list and its key adapter are built once and
 * shared with clones.
 */
package xcnf.keyListPackage;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.ComboEditor;

public class KeyListDoubleEditor extends KeyListEditor 
	{
	private static final long serialVersionUID = 1L;

	/**
	 * Editing starts only if any running edit stops first, and then only on a mouse event with
	 * exactly `myClickCount` clicks or on a null event; key events return false.
	 */
	public boolean isCellEditable(EventObject anEvent)
		{
		if (!stopEditing ())
			return false;
	
		if (anEvent instanceof MouseEvent) 
			{
			MouseEvent m = (MouseEvent) anEvent;
			if (m.getClickCount () == myClickCount)
				{							
				setClicked (false);
				return true;
				}
			}
		else if (anEvent == null)
			{
			setClicked (false);
			return editOnNull ();
			}
		
		return false;
		}

	protected void initEditorComponent ()
		{
		// Uses the host component's field when it is a `JTextField`, and its own field otherwise.
		if (myField != null && myField instanceof JTextField)
			myTextField = (JTextField) myField;
		else  
			myTextField = myOwnTextField;
		
		myValue = myModel.getValueAt (myRow, myColumn);
		String str = myModel.getEditDesc (myColumn).getRenderedValue (myModel, myRow, myValue);
		
		myTextField.setText (str);
		
		// The popup list is created lazily on first use and reused afterwards.
		if (myKeylistList == null)
			{
			myKeylistList = new KeylistList (myKeylist, myNotNull, isSelectMode, false);
			myKeyAdapter = makeKeyAdapter ();
			}
		// The listener is added on every edit and removed in `stopCellEditing` and
		// `cancelCellEditing`, which keeps exactly one registration per edit.
		myTextField.addKeyListener (myKeyAdapter);
		}
	
	public void startCellEditing ()
		{
		myTextField.selectAll ();
		myTextField.requestFocus ();
		myTextField.setBackground (Global.editColor);
		myTextField.repaint ();
		// Reopens the list if it was open when editing restarted.
		if (myState == 2)
			openList ();
		}
	
	public void cancelCellEditing ()
		{
		myTextField.removeKeyListener (myKeyAdapter);
		
		if (myState == 2)
			closeList (false);
		myState = 0;
		super.cancelCellEditing ();
		}

	public boolean stopCellEditing ()
		{
		myTextField.removeKeyListener (myKeyAdapter);
		
		if (myState == 2)
			closeList (false);
		myState = 0;
		return super.stopCellEditing ();
		}
			
	
	protected void openList ()
		{
		myKeylistList.open (myTextField);
		myKeylistList.addMouseListener (this);
		myState = 2;
		}
	
	protected void closeList (boolean rf)
		{
		myKeylistList.removeMouseListener (this);
		// The selected value is cast to `String` for the field, so list entries must be strings.
		myValue = myKeylistList.getSelectedValue();
		myTextField.setText((String)myValue);
		
		myKeylistList.close (rf);
		removeFilter ();
		myState = 1;
		myTextField.setEditable(true);
		}

	/**
	 * Shows the display text for the current key instead of the list selection, or an empty text
	 * when there is no value.
	 */
	protected void closeListOnRestore ()
		{
		myKeylistList.removeMouseListener (this);
		String v;
		if (myValue != null)
			v = (String) myKeylist.getValue (myValue);
		else 
			v = "";
		myTextField.setText (v);
		myKeylistList.close (false);
		myState = 1;
		}

	protected void processDefault (KeyEvent e)
		{
		if (myState == 2)
			closeList (true);
		}
	
	protected String checkValue()
	{
		String err = super.checkValue(); 
		if (err != null)
			return err;
		// For example, "3,5" becomes 3.5 after the comma is replaced. Text that does not parse is
		// looked up as a display text, and a numeric key is narrowed to an int.
		if (isSelectMode && myValue instanceof String)
			{
			String v = (String) myValue;
			try
	 			{
	 			myValue = Double.valueOf (v.replace (',', '.'));
	 			}
	 		catch (NumberFormatException exc)
	 			{		 			
	 			myValue = myKeylist.getKey (v);
	 			if (isSelectMode && myValue instanceof Number)
	 				myValue = ((Number) myValue).intValue ();
	 			}
			}
	  	
	  	return null;
	}
	
	 protected Object getNewValue ()
		 {   
		 String value = myTextField.getText (); 
		 
		 // A leading apostrophe drops the first and last characters, so "'abc'" gives "abc". A
		 // lone "'" gives "", which then becomes null.
		 if (value != null && value.length () > 0 && value.charAt (0) == '\'')
			 value = value.substring(1,Math.max(1,value.length()-1));
		 
		// Wenn leerer String dann NULL setzen im Model
		 if (value != null && value.trim ().isEmpty ())
			 value = null;
	   
		 return value;
		 }

	protected void setNewValue (Object value)
		{
		}

	/**
	 * The clone shares this editor's text field and popup list.
	 */
	public ComboEditor makeClone ()
	   {   
   	KeyListDoubleEditor cl = new KeyListDoubleEditor ();
   	cloneCopy (cl);
   	return cl;
   	}

	// Mouse interface
	public void mouseClicked(MouseEvent evt)
		{
		if (!keyProcessing)
	 		{
	 		closeList (true);
	 		// The component is kept in a local before editing stops, so table mode can reopen the
	 		// editor on it.
	 		Component c = myComponent;
	 		AbstractEditor.stopEditing ();
	 		myTextField.selectAll ();
			if (isTableModus)
				reEdit (c);
	 		}
		}
	
	protected void cloneCopy (KeyListDoubleEditor cl)
		{
		super.cloneCopy (cl);
		KeyListDoubleEditor ncl = cl;
		ncl.myTextField = myTextField;
		ncl.myKeylistList = myKeylistList;
		}
	}

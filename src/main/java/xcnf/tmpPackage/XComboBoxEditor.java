/*
 * A combo box editor over a key list that moves between CLOSED, FOCUSED and OPEN states.
 * setClicked picks the start state, and startCellEditing attaches the key, mouse and popup
 * listeners and opens the list when OPEN. cancelCellEditing or stopCellEditing detach them and end
 * in CLOSED. While the list is open, other typed keys filter the KeylistListModel through its
 * selector and select its first row; closing copies the selected item into the text field and
 * clears the filter.
 */
package xcnf.tmpPackage;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.editorPackage.AbstractEditor;

public class XComboBoxEditor extends BasicComboBoxEditor implements MouseListener, PopupMenuListener
{
   public XComboBoxEditor(JComboBox comboBox, IKeyList keylist)
   {
      myComboBox = comboBox;

		myKeylist = keylist;

		myListModel = new KeylistListModel(myKeylist);

      // keyReleased ignores modifier keys, left, right and Tab so they never open or filter the
      // list; every other released key goes to processKey.
      myKeyAdapter = new KeyAdapter()
         {
            public void keyTyped(KeyEvent e)
            {
               switch (e.getKeyCode())
               {
                  case KeyEvent.VK_TAB :
                     processKey(e);
                     break;
               }
            }


            public void keyReleased(KeyEvent e)
            {
               switch (e.getKeyCode())
               {
                  case KeyEvent.VK_SHIFT :
                  case KeyEvent.VK_CONTROL :
                  case KeyEvent.VK_ALT :
                  case KeyEvent.VK_LEFT :
                  case KeyEvent.VK_RIGHT :
                  case KeyEvent.VK_TAB :
                  case KeyEvent.VK_ALT_GRAPH :
                     return;
               }
               processKey(e);
            }
         };

      myMouseAdapter = new MouseAdapter()
         {
            public void mouseClicked(MouseEvent e)
            {
               processMouse(e);
            }
         };

		myTextField = new JTextField();
      myTextField.setBorder(new EmptyBorder(0, 0, 0, 0));
	}

   public void setClicked(boolean clicked)
   {
		// Must be called before startCellEditing, which only opens the list when the state is
		// OPEN.
		if (clicked)
			myState = OPEN;
		else
			myState = FOCUSED;
	}
	
	public void startCellEditing()
	{
		myTextField.addKeyListener(myKeyAdapter);
		myTextField.addMouseListener(myMouseAdapter);
		myComboBox.addPopupMenuListener(this);
		if (myState == OPEN)
		{
			openList();
			myListModel.startEditing();
		}		
	}
	
   public void cancelCellEditing()
	{
		myTextField.removeMouseListener(myMouseAdapter);
		myTextField.removeKeyListener(myKeyAdapter);
		myComboBox.removePopupMenuListener(this);

		if (myState == OPEN)
			closeList(false);
		myState = CLOSED;
	}
	
   public void stopCellEditing()
	{
		myTextField.removeMouseListener(myMouseAdapter);
		myTextField.removeKeyListener(myKeyAdapter);
		myComboBox.removePopupMenuListener(this);

		if (myState == OPEN)
			closeList(false);
		myState = CLOSED;

	}
	
 	
	public int getState()
	{
		return myState;
	}
                
   
   protected void openList()
   {
      myTextField.setEditable(true);
      if (!myComboBox.isPopupVisible())
			myComboBox.setPopupVisible(true);
			
      myListModel.addListener();
      
      String text = myTextField.getText();
      myListModel.setSelectedItem(text);      
      
      // E.g. text "AB" becomes "AB" plus the wildcard character with "AB" selected, so the next
      // typed key replaces it while the wildcard stays.
      myTextField.setText(text + Global.wildCardChar);
      
      myTextField.select(0, text.length());
      myTextField.requestFocus();
			
		myState = OPEN;
   }
   

   protected void closeList(boolean rf)
   {
      Object value = myListModel.getSelectedItem();

      // The cast means the selected item must be a String or null.
      myTextField.setText((String) value);
      myListModel.removeListener();
      myListModel.deselect();
      
		myState = FOCUSED;
      myTextField.setEditable(false);
   }  
      
       
	protected void processMouse(MouseEvent e)
	{
		if (myState != OPEN)
			openList();
	}
	

	protected void  processKey(KeyEvent e)
	{
		keyProcessing = true;
      
      int code = e.getKeyCode();
      e.consume();
      
		switch (code)
		{
			case KeyEvent.VK_ENTER:
				if (myState != OPEN)
				{
					AbstractEditor.stopEditing();
				}
				else
					closeList(true);
            break;

			case KeyEvent.VK_DOWN:
				if (myState != OPEN)
					openList();
				break;


			case KeyEvent.VK_UP:
				break;


			default:
            // From a closed list the first key opens it, seeds the text with that character and
            // the wildcard, puts the caret after the character and runs again; the state is then
            // OPEN, so the second pass filters by the new text.
            if (myState != OPEN)
            {
               openList();
               myTextField.setText(e.getKeyChar() + Global.wildCard);
               myTextField.setCaretPosition(1);
               processKey(e);
            }
            else
            {
               String text = myTextField.getText();
               int cpos = myTextField.getCaretPosition();
               // The whole text, wildcard included, becomes the selector filter; the first
               // remaining row becomes the selection, and the typed text and caret are put back as
               // they were.
               myListModel.select(myTextField.getText());

               myListModel.setSelectedIndex(0);
               
					myTextField.setText(text);
               myTextField.setCaretPosition(cpos);
        
            }
            break;
      }    
		keyProcessing = false;
	}
	

	public void mouseClicked(MouseEvent evt)
	{
		if (myState != OPEN)
			myComboBox.setPopupVisible(true);
	}
	
	public void mouseEntered(MouseEvent evt)
	{}

	public void mouseExited(MouseEvent evt)
	{}
	
	public void mousePressed(MouseEvent evt)
	{}

	public void mouseReleased(MouseEvent evt)
	{}
	
	
	public void popupMenuCanceled(PopupMenuEvent evt)
	{
	}
	
	public void popupMenuWillBecomeInvisible(PopupMenuEvent evt)
	{
		// Hiding the popup by any means, e.g. a click elsewhere, closes the list and copies the
		// selected item into the text.
		closeList(true);
	}
	
	public void popupMenuWillBecomeVisible(PopupMenuEvent evt)
	{
		// Keeps the state OPEN when the combo box itself shows the popup rather than openList.
		myState = OPEN;
	}
	
    
	public Component getEditorComponent()
	{
		return myTextField;
	}


	public Object getItem()
   {
      return myTextField.getText();
   }


	public void setItem(Object item)
	{
		myTextField.setText((String)item);
		myListModel.setSelectedItem(item);
	}
	
	/**
	 * Leaves the last character unselected, e.g. length 3 selects characters 0 and 1; empty text
	 * falls back to selectAll.
	 */
	public void selectAll()
	{
		int length = myTextField.getText().length();
		if (length > 0)
			myTextField.select(0, length - 1);
		else
			myTextField.selectAll();
	
	}
	
	public KeylistListModel getListModel()
	{
		return myListModel;
	}
	
	protected static final int MAX_HEIGHT = 300;
	public	static final int CLOSED = 0;
	public	static final int FOCUSED = 1;
	public	static final int OPEN = 2;
	
	protected IKeyList      myKeylist;
	protected JComboBox         myComboBox;

	protected JTextField        myTextField;

	protected KeylistListModel			myListModel;
	
	protected KeyAdapter        myKeyAdapter;
	protected MouseAdapter	    myMouseAdapter;
	
	/**
	 * Starts as OPEN, so without setClicked the first startCellEditing opens the list.
	 */
	protected int						myState				= OPEN;
	protected boolean 					keyProcessing;
}

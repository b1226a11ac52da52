/*
 * Edits a table cell through a text field paired with a drop-down key list: the model holds keys,
 * while the field shows their display values. myState moves between 0 (not editing), 1 (typing in
 * the field) and 2 (list open). Key and mouse adapters on the text field route events into
 * processKey and processMouse, which open the list, move its selection, or close it through
 * stopEdt (commit) or cancelEdt (revert). initEditorComponent must run before editing so that the
 * field, list and adapters exist, and startCellEditing records the model value that
 * cancelCellEditing writes back. Every instance without a text field of its own uses one static
 * field, so each editor removes and re-adds its own listeners on it.
 */
package xcnf.keyListPackage;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import xcnf.basicPackage.Global;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.ComboEditor;
import xcnf.swingPackage.XJTextField;

/**
 A Generic Editor for Table Cell Editing with JKeyList
*/

public class KeyListEditor extends OldKeyListEditor implements MouseListener {
    private static final long serialVersionUID = 1L;
    
    public boolean supportEditNext() {
      return true;
    }
    
    /**
     * true selects state 2, which makes startCellEditing open the list at once; false starts plain
     * text editing in state 1.
     */
    public void setClicked(boolean clicked) {
      if (clicked) 
        myState = 2;
      else
        myState = 1;
    }
    
    /**
     * Refuses when stopEditing() cannot end the current edit. A mouse event counts only with
     * exactly myClickCount clicks, and only a click whose source is the JTable opens the list. A
     * null event (a programmatic start) begins in state 1 and defers to editOnNull. Any other
     * event, such as a key event, returns false.
     */
    public boolean isCellEditable(EventObject anEvent) {
      if (!stopEditing())
        return false;
      if (anEvent instanceof MouseEvent) {
        MouseEvent m = (MouseEvent)anEvent; 
        if (m.getClickCount() == myClickCount) {
          if (m.getSource() instanceof JTable)
            setClicked(true);
          else
            setClicked(false);
          return true;
        }  
      } else if (anEvent == null) {
        setClicked(false);
        return editOnNull();
      }
      return false;
    } 

    /**
     * With the list open, the pending list choice is dropped by cancelling; otherwise the edit is
     * committed and stopCellEditing's result is returned.
     */
    public boolean transferCellEditing() {
      if (myState == 2) {
        cancelCellEditing(); 
        return true;
      } else
        return stopCellEditing();    
    }         
    /**
     * Does nothing; this editor's adapters are detached in stopCellEditing and cancelCellEditing
     * instead.
     */
    protected void removeListeners() { // textfield is shared, but listeners not
    } 

    protected void initEditorComponent() {
      if (  myField != null && myField instanceof JTextField ) 
        myTextField = (JTextField)myField; 
      else {  
        myTextField = myOwnTextField;       
        // The cell holds a key, shown through myKeylist.getValue. In select mode, or for an
        // EnumEditor, a String cell value is shown as it is.
        myValue = myModel.getValueAt(myRow, myColumn);
        if (myValue instanceof String) { 
          if (!isSelectMode && !(this instanceof EnumEditor))  
            myTextField.setText((String)myKeylist.getValue(myValue)); // table modus
          else
            myTextField.setText((String)myValue);   
        } else 
          myTextField.setText((String)myKeylist.getValue(myValue)); // table modus
      }
      // The list and both adapters are built once per editor, on first use; distinctModusSet
      // applies a mode that was chosen before the list existed.
      if (myKeylistList == null) {
        myKeylistList = new KeylistList(myKeylist,myNotNull,isSelectMode || isFilterModus,distinctModus);
        if (distinctModusSet) 
           myKeylistList.setDistinctModusOn(); 
         else
           myKeylistList.setDistinctModusOff();
        myKeyAdapter   = makeKeyAdapter();
        myMouseAdapter = makeMouseAdapter();
      }
      // Removing before adding keeps repeated initialisation from registering the same adapter
      // twice on the field.
      if (myKeyAdapter != null)
          myTextField.removeKeyListener(myKeyAdapter);
      myTextField.addKeyListener(myKeyAdapter);
      if (myMouseAdapter != null)
        myTextField.removeMouseListener(myMouseAdapter);
      myTextField.addMouseListener(myMouseAdapter); 
    }

    protected KeyAdapter makeKeyAdapter() {

      KeyAdapter keyAdapter = new KeyAdapter() {
            
        public void keyPressed(KeyEvent e) {
	// Escape and Enter are consumed so they are not handled again further along, for example by
	// the table.
	switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
  	      e.consume();
              processKey(e);
              break;
            case KeyEvent.VK_ENTER: 
	      e.consume();
	      processKey(e);
              break;
            case KeyEvent.VK_TAB:
              // Tab with the list open first commits the list choice, and stopEdt leaves state 1,
              // so processKey then moves on through editNext.
              if (myState == 2)
                 stopEdt(false);
              processKey(e);
              break;  
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
              // Alt+Left/Right in table mode while typing moves editing to the neighbouring cell;
              // without Alt the key is not consumed and moves the caret.
              if (isTableModus && e.isAltDown() && myState == 1) {
                e.consume();
                editNext(e);
              }
              break;
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
              if (isTableModus && e.isAltDown() && myState == 1) {
                e.consume();
                editNext(e);
                break;
              } else {
                // Up/Down without Alt are consumed and go to processKey, which opens the list or
                // moves its selection.
                e.consume();
                processKey(e);
                break; 
              }
          }
        }

        public void keyTyped(KeyEvent e) {
        }            

        public void keyReleased (KeyEvent e) {
          switch(e.getKeyCode()) {
            case KeyEvent.VK_DOWN:
              // Down on release opens the list only outside table mode, because in table mode Down
              // is handled on press.
              if (myState==1 && !isTableModus) {
                e.consume();
                processKey(e);
              }
            // The cases fall through: after the Down step, Tab and every listed navigation or
            // modifier key return without further action.
            case KeyEvent.VK_TAB:
              if (isTableModus) return; 
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_CONTROL:
            case KeyEvent.VK_ALT:
            case KeyEvent.VK_ALT_GRAPH:
            case KeyEvent.VK_INSERT:
            case KeyEvent.VK_ESCAPE:
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_SHIFT: return;
            default:
              // Any other released key is a typed character; processKey hands it to processDefault
              // to refilter the list.
              processKey(e);
              return;
          }
        }
     };
     return keyAdapter;
    };

    
    protected void processKey(KeyEvent e) {
      // While set, mouseClicked ignores clicks, so a list click raised during key handling does
      // not commit.
      keyProcessing = true;
      int code = e.getKeyCode();
      int pos;
      switch (code) {
            case KeyEvent.VK_TAB:
              if (myState == 1)
                editNext(e);
              break;
            case KeyEvent.VK_ESCAPE:
              // Escape while typing cancels the whole cell edit and returns focus to the table;
              // with the list open it only closes the list and restores the text.
              if (myState != 2) {
                AbstractEditor.cancelEditing();
                myTextField.transferFocusUpCycle();
                selectCell();
                break;
              } else {
                cancelEdt();
                break;
              }         
            case KeyEvent.VK_ENTER:
              // Enter while typing commits the whole cell edit; with the list open it commits the
              // list choice and stays in text editing.
              if (myState != 2) { 
                AbstractEditor.stopEditing();
                myTextField.transferFocusUpCycle();
                selectCell();
                break;
              } else {
                stopEdt(false);
                break;
              }
            case KeyEvent.VK_DOWN:
              if (myState != 2) 
               openList();
              else {
                pos = myKeylistList.getSelectedIndex();
                myKeylistList.setSelIndex(pos + 1);
              } 
              break;
            case KeyEvent.VK_UP:
                // Example: a selected index of 3 becomes setSelIndex(2).
                pos = myKeylistList.getSelectedIndex();
                myKeylistList.setSelIndex(pos - 1);
                break;
            default:
              processDefault(e);
              break;          
      }   
      keyProcessing = false;
    }
   
     protected MouseAdapter makeMouseAdapter() {
       MouseAdapter mouseAdapter = new MouseAdapter() {  
         // A click on the text field opens the list through processMouse.
         public void mouseClicked(MouseEvent e) {
           processMouse(e);
         }
    }; 
    return mouseAdapter;
  }
    
public Component getEditorComponent() {
  return myTextField;
}

public void startCellEditing() { // called by component if editing starts
  // myOldValue is the value cancelCellEditing writes back to the model.
  if (myModel != null && myRow != -1 && myColumn != -1)
    myOldValue = myModel.getValueAt(myRow, myColumn);
  if (isTableModus) {
    myTextField.select(0,0);    
    myTextField.requestFocus();
    myTextField.setBackground(Global.editColor);
    myTextField.repaint();
  }
  // State 2, set by a table click in isCellEditable, opens the list as editing starts.
  if (myState == 2)
    openList();
}

public void changeState(){ /* switches between editing and list selection */
    if (myState != 2)
      openList();
    else {
      // Closing the list this way also commits the whole cell edit.
      closeList(true);
      AbstractEditor.stopEditing();
    }
}  

public void cancelCellEditing() { // called by component if editing is canceled
  myTextField.removeMouseListener(myMouseAdapter);
  myTextField.removeKeyListener(myKeyAdapter);  
  if (myState == 2)
    closeList(false);
  myState = 0;
  myValue = myOldValue;
  // Goes back to state 0 and writes the value recorded by startCellEditing back into the model.
  updateValue();
  if (myModel != null && myRow != -1 && myColumn != -1)
     myModel.setValueAt(myValue,myRow,myColumn);
  super.cancelCellEditing();
}
    
    public void restoreCellEditing() {
      // Shows the display value of myValue again and returns to typing in state 1.
      closeListOnRestore();
      myState = 1;
    }

   public void stopEdt(boolean rf) {
      // Only acts with the list open. closeList overwrites myValue with the list selection, which
      // is why it is saved first. A non-null checkValue message is shown, and an answer of 1
      // cancels the cell edit. Otherwise the key for the field text is written to the model, while
      // myValue gets back its prior value.
      if (myState == 2) {
        Object saveValue = myValue;
        closeList(rf);
        String text = checkValue();
        int option = 0;
        if (text != null )
          option = showErr(text,myComponent);
        if ( option != 1 ) {
          Object value = getNewValue();
          myValue = value;
          updateValue();
          myValue = saveValue;
          valueToModel(value);
        } else {
           myValue = saveValue;
           AbstractEditor.cancelEditing();
           selectCell();
           return;      
        }
      }   
      myState = 1;
    }

    protected void valueToModel(Object value){
      if (    myModel != null
           && myRow != -1 && myColumn != -1 )
        myModel.setValueAt(value,myRow,myColumn);
    }
         
    public void cancelEdt() {
      if (myState == 2)
        cancelCloseList();     
      myState = 1;
    }

    public boolean stopCellEditing() {
      myTextField.removeMouseListener(myMouseAdapter);
      myTextField.removeKeyListener(myKeyAdapter);  
      if (myState == 2)
         closeList(false);
      myState = 0;
      // The list closes without refocusing; its choice is shown in the field but is not written to
      // the model here.
      return super.stopCellEditing();
    } 
    
    public boolean skipNotification() {
       return true;
    }

  /**
   * Preselects the current text, then appends the wildcard and selects the original part so typing
   * replaces it: "abc" becomes "abc" plus the wildcard, selected 0..3. This editor listens for
   * list clicks, so a click commits through mouseClicked.
   */
  protected void openList() {
    setFilter(); 
    myKeylistList.startEditing();
    myKeylistList.open(myTextField);
    String text = myTextField.getText();    
    myKeylistList.setSelectedValue(text, true);
    myTextField.setText(text + Global.wildCardChar);
    myTextField.select(0, text.length());    
    myKeylistList.addMouseListener(this);
    myState = 2;
  }
    
  protected void closeList(boolean rf) {
    myKeylistList.removeMouseListener(this);
    // The list selection becomes myValue and the field text.
    myValue = myKeylistList.getSelectedValue();
    myTextField.setText((String)myValue);
    myKeylistList.close(rf);
    myKeylistList.deselect();
    removeFilter();  
    myState = 1;
  }
    
  protected void cancelCloseList() {
    myKeylistList.removeMouseListener(this);
    if (myValue instanceof String) { 
      if (!isSelectMode && !(this instanceof EnumEditor))  
        myTextField.setText((String)myKeylist.getValue(myValue)); // table modus
      else {
        // A String that getKey recognises is shown as it is; any other String is parsed as a
        // decimal key, and a non-numeric one makes Integer.valueOf throw NumberFormatException.
        if (myKeylist.getKey(myValue) != null)
               myTextField.setText((String)myValue);
        else
               myTextField.setText((String)myKeylist.getValue(Integer.valueOf((String)myValue)));
      }
    } else 
        myTextField.setText((String)myKeylist.getValue(myValue)); // table modus    
    myKeylistList.close(false);
    myKeylistList.deselect();
    removeFilter();
    myState = 1; 
  } 

  protected void closeListOnRestore() {
    myKeylistList.removeMouseListener(this);
    String v;
    // A null value leaves the field empty.
    if (myValue != null)
      v = (String)myKeylist.getValue(myValue); // return value requested
    else
      v = "";
    myTextField.setText(v);
    myKeylistList.close(false);
    myKeylistList.deselect();
    removeFilter();
    myState = 1; 
  } 
  
  protected void processMouse(MouseEvent e) {
    if (myState != 2)
      openList();
  }
  
  protected void reEdit(Component c) { 
     // myColumn is a model index, while editCellAt takes a view column. The synthetic event has 2
     // clicks, so isCellEditable accepts it only when myClickCount is 2, and the list opens only
     // if c is a JTable.
     int tableColumn = myTable.convertColumnIndexToView(myColumn);
     int row = myRow;     
     MouseEvent me = new MouseEvent(c,0,0,0,0,0,2,false); // issue an additional mouse event 
     myTable.editCellAt(row, tableColumn,me);
     TableCellEditor ed = myTable.getCellEditor();
     if (ed != null) {
       ed.shouldSelectCell(me);
     }
  }  
  
  
  protected void processDefault(KeyEvent e) {
    // The first typed key opens the list and replaces the text with that character plus the
    // wildcard, with the caret after the character. The repeated processKey call now finds state 2
    // and selects list entries matching the text; typing 'm' gives "m" plus the wildcard.
    if (myState != 2) {
      openList();
      myTextField.setText(e.getKeyChar() + Global.wildCard);
      myTextField.setCaretPosition(1);
      processKey(e);
    } else 
      myKeylistList.select(myTextField.getText());
  } 
  
 
  public void mouseClicked(MouseEvent evt) {
    // A list click commits the selection and refocuses, unless a key is being processed.
    if ( !keyProcessing) {
    stopEdt(true);
  } 
   
 
  }

  public int getStatus() {
    return myState;
  }

 public void mouseEntered(MouseEvent evt) {} 
  public void mouseExited(MouseEvent evt) {} 
  public void mousePressed(MouseEvent evt) {} 
  public void mouseReleased(MouseEvent evt) {} 
  
  
  protected Object getNewValue() {
	String value = myTextField.getText();
	// A leading quote is stripped along with the last character: "'abc'" gives "abc", and "'"
	// alone gives "" because Math.max keeps the end index at least 1.
	if (value != null && value.length() > 0 && value.charAt(0) == '\'')
		value = value.substring(1,Math.max(1,value.length()-1));
    // Maps the display text back to its key.
    return myKeylist.getKey(value);
  }
  
  protected void setNewValue(Object value) {
	myTextField.setText((String)myKeylist.getValue(value));
  } 

  public ComboEditor makeClone() {
    KeyListEditor cl = new KeyListEditor();
    cloneCopy(cl);
    return cl;  
  }
  
  protected void cloneCopy(KeyListEditor cl) {
    // The clone shares this editor's text field and list but gets adapters of its own.
    super.cloneCopy(cl);
    cl.myTextField = myTextField;
    cl.myKeylistList = myKeylistList;
    cl.myKeyAdapter = cl.makeKeyAdapter();
    cl.myMouseAdapter = cl.makeMouseAdapter();
  }
   
 
  
  public void setDistinctModusOn() {
     // Applies to the list at once if it exists, otherwise it is kept for initEditorComponent.
     if (myKeylistList != null)
        myKeylistList.setDistinctModusOn();
     else
        distinctModusSet = true;
  } 
 
  public void setDistinctModusOff() {
     if (myKeylistList != null)
        myKeylistList.setDistinctModusOff();
     else  
        distinctModusSet = false;
  }  
  

// Data
  
  // shared component(s)
  
  protected static final JTextField myOwnTextField = new XJTextField();

  /**
   * Either myField or the shared static field, chosen in initEditorComponent.
   */
  protected JTextField myTextField;
  protected Object myOldValue;

  /**
   * Created lazily in initEditorComponent and shared with clones.
   */
  protected KeylistList myKeylistList;
  protected KeyAdapter myKeyAdapter;
  protected MouseAdapter myMouseAdapter;
  
		
// State handling

  // 0 = not editing, 1 = editing in the text field, 2 = list open for selection
  protected int myState = 0;
  protected boolean keyProcessing;
  protected boolean distinctModusSet;
 
}

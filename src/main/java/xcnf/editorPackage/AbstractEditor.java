package xcnf.editorPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Stack;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UsrErrException;
import xcnf.utilsPackage.Utilities;

/**
* abstract base type for all cell editors
*/
public abstract class AbstractEditor extends AbstractCellEditor implements TableCellEditor, IEditor 
{
  private static final long serialVersionUID = 1L;
  
  /** <br>set viewModel
   * @param viewModel
   */
  public void setViewModel(IViewModel viewModel)
  {
    myViewModel = viewModel;
  }
  
  /** <br>set clickCount
   * @param clickCount
   */
  public void setClickCount(int clickCount) { myClickCount = clickCount; }

  /** <br>return clickCount
   * @return clickCount
   */
  public int getClickCount() { return myClickCount; }
  
  /** <br>edit directly?
   * @return editOnClick
   */
  public boolean editOnClick(boolean selectMode)
  {
    return false;
  }
  
  /** <br>is accepted as cell editor?
   */
  public boolean isCellEditable(EventObject anEvent)
  {
    // in any case no AbstractEditor is allowed during editing
    if (!stopEditing())
    {
      return false;
    }
      
    if (anEvent instanceof MouseEvent)
    {
      MouseEvent m = (MouseEvent)anEvent;
      if (m.getClickCount() == myClickCount)
      {
        return true;
      }
    }
    else if (anEvent==null)
    {
      // activated by the scolling-lock function
      return editOnNull();
    }
    return false;
  }
  
  /** <br>edit on anEvent==null?
   * @return editOnNull
   */
  protected boolean editOnNull()
  {
    return false;
  }
  
  /** <br>can we edit next cell?
   * @return support editNext
   */
  public boolean supportEditNext()
  {
    return false;
  }
  
  /** <br>try to edit next / previous cell
   * @param e key event
   */
  protected final void editNext(KeyEvent e)
  {
    IViewModel m = (IViewModel)myModel;
    IViewPanel p = (IViewPanel)m.getParent();
    JTable table = p.getJTable();
    Component c = myComponent;
    stopCellEditing();
    
    int tableColumn = table.convertColumnIndexToView(myColumn);
    int row = myRow;
    
    do
    {
      int code = e.getKeyCode();
      switch (code)
      {
        case KeyEvent.VK_UP:
          if (row <= 0)
          {
            return;
          }
          row--;          
          break;
        case KeyEvent.VK_DOWN:
          if (row >= table.getRowCount() -1)
          {
            return;
          }
          row++;          
          break;
        case KeyEvent.VK_LEFT:
          if (tableColumn <= 0)
          {
            if (row <= 0)
            {
              return;
            }
            row--;
            tableColumn = table.getColumnCount() -1;
          }
          else
          {
            tableColumn--;  
          }
          break;
        case KeyEvent.VK_RIGHT:
          if (tableColumn >= table.getColumnCount() -1)
          {
            if (row >= table.getRowCount() -1)
            {
              return;
            }
            row++;
            tableColumn = 0;
          }
          else
          {
            tableColumn++;  
          }
          break;
        case KeyEvent.VK_TAB:
          if (e.isShiftDown())
          {
            // goto previous column
            if (tableColumn <= 0)
            {
              if (row <= 0)
              {
                return;
              }
              row--;
              tableColumn = table.getColumnCount() -1;
            }
            else
            {
              tableColumn--;  
            }
          }
          else
          {
            // goto next column
            if (tableColumn >= table.getColumnCount() -1)
            {
              if (row >= table.getRowCount() -1)
              {
                return;
              }
              row++;
              tableColumn = 0;
            }
            else
            {
              tableColumn++;  
            }
          }
          break;
      }
    }
    while (!table.isCellEditable(row, tableColumn) || unsupportedEditor(table, row, tableColumn));

    MouseEvent me = new MyMouseEvent(c);    
    
    table.setRowSelectionInterval(row, row);
    table.editCellAt(row, tableColumn, me);
    TableCellEditor ed = table.getCellEditor();
    if (ed != null)
    {
      // only for lov-editor adjust field is used
      if (ed instanceof LovEditor)
      {
        ((LovEditor)ed).adjustField();
      }
      else
      {
        // to perform edit start actions
        ed.shouldSelectCell(me);
      }
    }
    
  }
  
  protected boolean unsupportedEditor(JTable table, int row, int column)
  {
    TableCellEditor ed = table.getCellEditor(row, column);
    return !((AbstractEditor)ed).supportEditNext();
  }
  
  /** <br>mouse event used to start editing the next cell
   */
  protected final static class MyMouseEvent extends MouseEvent
  {
    private static final long serialVersionUID = 1L;

    MyMouseEvent(Component source)
    {
      super(source, 0, 0, 0, 0, 0, 2, false);
    }
  }

  /** <br>interface Tablecelleditor
   * @param table table
   * @param value value
   * @param isSelected isSelected
   * @param row row
   * @param column column
   * @return Component
   */
  public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, final int row, int column)
  {
    table.scrollRectToVisible(table.getCellRect(row, column, true));
    refresh();
    myTable = table;
    column = table.convertColumnIndexToModel(column);
    IDataModel m = (IDataModel)table.getModel();
    myField = null;
    Component c = getMaskCellEditorComponent(m, value, false, row, column);
    if (c instanceof JTextField)
    {
      ((JTextField)c).selectAll();
    }
    isTableModus = true;
    setCurrent(this);
    return c;
  }

  /** <br>interface IEditor
   * @param field component to edit
   * @param model model
   * @param value value of cell
   * @param selectMode select
   * @param row row
   * @param column column
   * @return Component
   */
  public Component getMaskCellEditorComponent(Component field, IDataModel model, Object value, boolean selectMode, int row, int column)  
  {
    myField = field;
    return getMaskCellEditorComponent(model, value, selectMode, row, column);
  }

  /** <br>special cell-editor-component for masks
   * @param model model
   * @param value value
   * @param selectModus do not show no-editable fields?
   * @param row row
   * @param column column
   * @return Component 
   */
  public Component getMaskCellEditorComponent(IDataModel model, Object value, boolean selectModus, int row, int column)  
  {    
    myModel = model;
    myValue = value;
    isSelectMode = selectModus;
    myRow = row;
    myColumn = column;
    myEditDesc = myModel.getEditDesc(column);
    if (model.isCellEditable(row, column))
    {
      setEditing(true);
    }
    initEditorComponent();
    myComponent = getEditorComponent();
    isTableModus = false;
    if (myField == null && myComponent instanceof JComponent)
    {
      ((JComponent)myComponent).setBorder(BorderFactory.createLineBorder(Color.black, 1));
    }
    return myComponent;
  }

  /** <br>initialize the component
   */
  protected abstract void initEditorComponent();

  /** <br>return the component
   * @return Component
   */
  public abstract Component getEditorComponent();

  /** <br>should select the cell?
   * @param anEvent event
   * @return shouldSelectCell
   */
  public boolean shouldSelectCell(EventObject anEvent)
  {
    setCurrent(this);
    startCellEditing();
    return true;
  }
  
  /** <br>check the value
   * @return message (null if ok)
   */
  protected String checkValue()
  {
    myValue = getNewValue();
    try
    {
      if(isSelectMode)
      {
        if (myValue != null)
        {
          myValue = myEditDesc.checkSelectValue(myValue);
        }
      }
      else
      {
        if (myValue != null)
        {
          myValue = myEditDesc.checkValue(myValue, myModel, myRow, myColumn);

          ie = ignoreEnter();
          myValue = myEditDesc.checkValue(myValue);
        }
        Object oldValue = myValue;
        myValue = myModel.checkValue(myValue, myRow, myColumn);
        if (!Utilities.objectEquals(oldValue, myValue))
        {
          setNewValue(myValue);
        }
      }
    }
    catch(Exception exc)
    {
      if(exc instanceof UsrErrException)
      {
        return myExcPraefix+exc.getMessage();
      }
      else
      {
        return exc.getMessage() != null ? exc.getMessage() : exc.toString();
      }
    }
  
    return myModel.checkValueAt(myValue, myRow, myColumn);
  }
  
  /** <br>get new value
   * @return newValue
   * overrid it for your value
*/
protected abstract Object getNewValue();
  /** <br>set new value
   * @param value value
   */
  protected abstract void setNewValue(Object value);
 
  /**
   * Hier wird gefragt ob ENTER ignoriert werden soll
   * @return ignoreEnter of the edit description (false if none)
   */
  public boolean ignoreEnter()
  {
    return myEditDesc != null ? myEditDesc.ignoreEnter() : false;
  }
  
  /** <br>update value to model (and set new value)
   */
  protected abstract void updateValue();
  
  /** <br>add listeners
   * <br>override it for your listener
   */
  public void startCellEditing()
  {
  }
    
  /**
   * Here the editing is cancelled and the value of the model is restored
   */
  public void cancelCellEditing()
  {
    myValue = myModel.getValueAt(myRow, myColumn);
    setEditing(false);
    fireEditingCanceled();
    removeListeners();
    setCurrent(null);
    myComponent.transferFocusUpCycle();    
  }

  /** <br>restore object  
   */
  public void restoreCellEditing()
  {
  }
  
  /**
   * Here the editing is stopped. If the user has made an error we get an warning
   * and editing is continued
   * @return true if editing was stopped, else false
   */
  public boolean transferCellEditing()
  {
    return stopCellEditing();
  }
  
  /**
   * Here the editing is stopped by tab
   * @return true if editing was stopped, else false
   */
  public boolean transferCellEditingByTab()
  {
    return stopCellEditing();
  }
  
  /**
   * Here the editing is stopped. If the user has made an error we get an warning
   * and editing is continued
   * @return true if editing was stopped, else false
   */
  public boolean stopCellEditing()
  {
    boolean result;
    AbstractEditor current = myCurrent;
    String text = checkValue();
    if (text != null)
    {
      locked = true;
      myComponent.transferFocusUpCycle();
      int option = showErr(text, myComponent);
      if (option == 1)
      {
          cancelCellEditing();
        current = null;
        if(isMultipleEditMode)
        {
          result = false;
        }
        else
        {
          result = true;
        }
        locked = false;
      }
      else
      {
        result = false;
        if (myComponent instanceof JScrollPane)
        {
          ((JScrollPane)myComponent).getViewport().getView().requestFocus();
          locked = false;
        }
        else
        {
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              if(isTableModus)
              {
                myTable.setRowSelectionInterval(myRow, myRow);
              }
              myComponent.requestFocus();
              if (myComponent instanceof JTextField)
              {
                ((JTextField)myComponent).selectAll();
              }
              locked = false;
            }
          });
        }
      }
    }
    else
    {
      updateValue();
      setEditing(false);
      fireEditingStopped();
      current = null;
      result = true;
    }
    
    if (result && myField != null && myField instanceof JTextComponent)
    {
      ((JTextComponent)myField).setCaretPosition(0);
    }
    
    if (result)
    {
      removeListeners();
      reset();        
    }    
    setCurrent(current);
    return result;    
  }

  /** <br>show err-message and return answer
   * @param errMsg errMsg
   * @param c component
   * @return answer (index of the chosen option, 1 = Abbrechen)
   */
public static int showErr(String errMsg, Component c) 
  {
    String[] op = null;
    if (errMsg.startsWith(myExcPraefix))
    {
      errMsg = errMsg.substring(myExcPraefix.length());
      op = new String[1];
      op[0] = "Abbrechen";
    }
    else
    {
      op = new String[2];
      op[0] = "OK";
      op[1] = "Abbrechen";
    }
    int option = JOptionPane.showOptionDialog(c, errMsg, 
        "Eingabefehler",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.ERROR_MESSAGE, null, op, null);
    if (op.length == 1)
    {
      // insert CANCEL as known result
      option = 1;
    }
    return option;
  }
  
  /** <br>remove listeners
   * <br>override it for your listener
   */
  protected void removeListeners()
  {
  }
  
  /** <br>set editing mode only once (not twice)
   * @param editing true/false
   */
  public void setEditing(boolean editing)
  {
    if(myModel != null)
    {
      myModel.setEditing(editing, true);
    }
  }
  
  /** <br>interface TableCellEditor
   * {@inheritDoc}
   */
  public Object getCellEditorValue()
  {
    return myValue;
  }
  
  /** <br>return the editing row
   * @return the editing row
   */
  public int getEditingRow()
  {
    return myRow;
  }
  
  /** <br>request component the focus
   */
  public void requestFocus()
  {
    if (myComponent != null)
    {
      myComponent.requestFocus();
    }
  }
  
  /** <br>set the mode BeiMehrfachEditierung
   * @param mode true/false
   */
  public void setMultipleEdit(boolean mode)
  {
      isMultipleEditMode = mode;
  }
  
  /** <br>{@inheritDoc}
   */
  public void parseParams(String params) throws Exception
  {
  }
  
  /** <br>{@inheritDoc}
   */
  public void init() throws Exception
  {
  }
  
  /** <br>{@inheritDoc}
   */
  public void refresh()
  {
  }
  
  /** <br>select cell (table)
   */
  public void selectCell()
  {
    if(isTableModus)
    {
      myTable.requestFocus();
      myTable.clearSelection();
      myTable.setRowSelectionInterval(myRow, myRow);
      int column = myTable.convertColumnIndexToView(myColumn);
      myTable.setColumnSelectionInterval(column, column);
    }
  }
  
  /** <br>skip notification of editor 
   * @return true if notification is skipped, else false
   */
  public boolean skipNotification()
  {
    return false;
  }
  
  /** <br>push current editor (and activation time) on stack and initialize again
   */
  public static void push()
  {
    myStack.push(new SElem(myCurrent, myMillis));
    myCurrent = null;
    myMillis = System.currentTimeMillis();
  }
  
  /** <br>pop an editor from stack
   */
  public static void pop()
  {
    SElem elem = myStack.pop();
    myCurrent = elem.current;
    myMillis = elem.millis;
  }
  
  /** <br>stop current editor
   * @return true if editing was stopped
   */
  public static boolean stopEditing()
  {
    if(isStopping)
    {
      return true;
    }
    if (myCurrent != null)
    {
      isStopping = true;
      boolean result = myCurrent.transferCellEditing();
      isStopping = false;
      return result;
    }
    return true;
  }
  
  /** <br>stop current editor by tab
   * @return true if editing was stopped
   */
  public static boolean stopEditingByTab()
  {
    if(isStopping)
    {
      return true;
    }
    if (myCurrent != null)
    {
      isStopping = true;
      boolean result = myCurrent.transferCellEditingByTab();
      isStopping = false;
      return result;
    }
    return true;
  }
  
  /** <br>cancel editor
   */
  public static void cancelEditing()
  {
    if (myCurrent != null)
    {
      myCurrent.cancelCellEditing();
    }
  }
  
  /** <br>restore editor
   */
  public static void restoreEditing()
  {
    if (myCurrent != null)
    {
      myCurrent.restoreCellEditing();
    }
  }
  
  /** <br>is cell editing?
   * @return if editing is active 
   */
  public static boolean isEditing()
  {
    return myCurrent != null;
  }
  
  /** <br>return editor which is editing
   * @return editor
   */
  public static IEditor getCurrent()
  {    
    return myCurrent;
  }

  /** <br>reset editor
   */
  public void reset()
  {
    myField = null;
    myViewModel = null;
    myModel = null;
    myEditDesc = null;
    myValue = null;
    myComponent = null;
  }

  /** <br>get row of current editor (-1 if no editor is active)
   * @return row
   */
  public static int editingRow()
  {
    return myCurrent != null ? myCurrent.getEditingRow() : -1;
  }
  
  /** <br>set focus to editor
  */
  public static void setFocus()
  {
    if (myCurrent != null)
    {
      myCurrent.requestFocus();
    }
  }
  
  /** <br>push an editor listener
   * @param l listener
   */
  public static void pushListener(IEditorListener l)
  {
    myListener = l;
    myListenerList.add(l);
  }
  
  /** <br>pop the editor listener
   */
  public static void popListener()
  {
    int size = myListenerList.size();
    if (size > 0)
    {
      myListenerList.remove(--size);
    }
    if (size > 0)
    {
      myListener = myListenerList.get(size-1);
    }
    else
    {
      myListener = null;
    }
  }
  
  /** <br>set select Mode (no modifications allowed)
   */
  public void setSelectMode()
  {
    isSelectMode = true;
  }
  
  /** <br>return the status of the selected cell
   *
   * @return the status of the selected cell
   */
  public int getStatus() { return 0; }
  
  /** <br>notify listeners
   * @param enter enter was pressed?
   */
  public static void notifyListeners(boolean enter)
  {
    if (myListener != null)
    {
      if (myCurrent != null)
      {
        if (!myCurrent.skipNotification())
        {
          myListener.editingStopped(enter);
        }
      }
      else
      {
        myListener.editingStopped(enter);
      }
    }
  }

  /** <br>set current editor and time of activation
   * @param current editor
   */
  public static void setCurrent(AbstractEditor current)
  {
    myCurrent = current;
    myMillis = System.currentTimeMillis();
  }
  
  /** <br>protected element for internal stack
   */
  protected static class SElem
  {
    SElem(AbstractEditor current, long millis)
    {
      this.current = current;
      this.millis = millis;
    }
    AbstractEditor current;
    long millis;
  }
  
  /** <br>current editor
   */
  public static AbstractEditor myCurrent = null;
  /** <br>time of last action
   */
  static long myMillis = System.currentTimeMillis();
  /** <br>Am Stoppen
   */
  public static boolean isStopping = false;

  /** <br>internal stack
   */
  protected final static Stack<SElem> myStack = new Stack<>();

  /** <br>life editor listener
   */
  private static IEditorListener myListener;

  /** <br>list of all editor listeners
   */
  private static ArrayList<IEditorListener> myListenerList = new ArrayList<> ();

  protected Component myField;
  protected int myClickCount = 2;
  protected boolean isTableModus;
  protected boolean isSelectMode;
  protected boolean isMultipleEditMode;
  protected boolean ie;
  protected JTable myTable;
  protected IViewModel myViewModel;
  protected IDataModel myModel;
  protected EditDesc myEditDesc;
  protected Object myValue;
  protected int myRow;
  protected int myColumn;
  protected Component myComponent;

  public static boolean locked;

  private static String myExcPraefix = "?@*";
}

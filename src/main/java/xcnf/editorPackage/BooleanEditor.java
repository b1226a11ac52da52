/*
 * Edits boolean cells with one checkbox, shared by every cell that gets its editor from the static
 * instance. Editing starts on a mouse event whose click count matches the active count, or on the
 * synthetic event that editNext sends. initEditorComponent presets the box from the stored value.
 * startCellEditing and shouldSelectCell may then flip it, and actionPerformed writes each change
 * straight to the model. isCellEditable must run before initEditorComponent and actionPerformed,
 * because it sets the click count that both of them read.
 */
package xcnf.editorPackage;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JCheckBox;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CnfDataTable;

/**
* cell editor for boolean values (checkbox)
*/
public class BooleanEditor extends AbstractEditor implements IEditorFactory, ActionListener
{
  private static final long serialVersionUID = 1L;
  
  /**
   * getEditor returns this, so every cell shares this checkbox and its state fields.
   */
  public static final BooleanEditor booleanEditor = new BooleanEditor();
  
  public IEditor getEditor(Object params)
  {
    return this;
  }
  
  /** interface IEditorFactory */
  public IEditor getSelectEditor(Object params)
  {
    return getEditor(params);
  }

  /** <br>create boolean editor (with Checkbox)
   */
  public BooleanEditor()
  {
    myClickCount = 2;
    myCheckBox = new JCheckBox();
    myCheckBox.setBackground(Global.editColor);
    myCheckBox.setHorizontalAlignment(JCheckBox.CENTER);
    myCheckBox.setBorderPainted(true);
    myCheckBox.addActionListener(this);
    // Enter stops editing, reselects the cell and notifies listeners with enter=true. Arrows and
    // Tab reach editNext only in table mode with an IViewModel, since editNext casts the model to
    // that type.
    myKeyListener = new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
          e.consume();
          stopCellEditing();
          selectCell();
          AbstractEditor.notifyListeners(true);
        }
        else if (isTableModus && myModel instanceof IViewModel)
        {
          int code = e.getKeyCode();
          switch (code)
          {
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_TAB:
              e.consume();
              editNext(e);
              break;
          }
        }
      }
    };
  }

  /** <br>allows the only cell where the mouse was pressed
   */
  public boolean isCellEditable(EventObject anEvent)
  {
    if (!stopEditing())
    {
      return false;
    }

    if (anEvent instanceof MouseEvent)
    {
      MouseEvent m = (MouseEvent)anEvent;
      clickCount = myClickCount;
      // A CnfDataTable source supplies its own editing click count, which replaces myClickCount.
      if (anEvent.getSource() instanceof CnfDataTable)
      {
        CnfDataTable t = (CnfDataTable)anEvent.getSource();
        clickCount = t.getEditingClickCount();
      }
      if (m.getClickCount() == clickCount)
      {
        // A real click sets mouseClicked so that startCellEditing flips the box; the editNext
        // event sets transfered instead.
        if (anEvent instanceof MyMouseEvent)
        {
          transfered = true;
        }
        else
        {
          mouseClicked = true;
        }
        return true;
      }
    }
    else if (anEvent == null)
    {
      // activated by the scolling-lock function
      return editOnNull();
    }
    return false;
  }

  protected boolean editOnNull()
  {
    // A null event refuses editing and clears any pending click flip.
    mouseClicked = false;
    return false;
  }

  public boolean supportEditNext()
  {
    return true;
  }

  public boolean shouldSelectCell(EventObject anEvent)
  {
    AbstractEditor.setCurrent(this);
    startCellEditing();
    // editing started by editNext toggles the value
    if (isTableModus && anEvent instanceof MyMouseEvent)
    {
      // This flips only the box; the model is written when actionPerformed runs.
      myCheckBox.setSelected(!myCheckBox.isSelected());
    }
    return true;
  }

  protected void initEditorComponent()
  {
    // A count of 1 shows the stored value as it is. Any other count shows it inverted: true shows
    // unchecked, and null shows checked.
    if (clickCount == 1)
    {
      // bei nur 1 Click muss kein Vorzeichentausch stattfinden.
      if (myValue != null)
      {
        myCheckBox.setSelected((Boolean)myValue);
      }
      else
      {
        myCheckBox.setSelected(false);
      }
    }
    else
    {
      // auf den jeweils anderen Wert muss umgeschaltet werden
      if (myValue != null)
      {
        myCheckBox.setSelected(!(Boolean)myValue);
      }
      else
      {
        myCheckBox.setSelected(true);
      }
    }
    // The listener is added for each edit and removed in removeListeners; with a shared checkbox,
    // skipping that removal would stack listeners.
    myCheckBox.addKeyListener(myKeyListener);
  }

  public Component getEditorComponent()
  {
    return myCheckBox;
  }

  /**
   * Hier wird abgecheckt ob der Inhalt erlaubt ist oder nicht
   */
  protected String checkValue()
  {
    // Without a model, the base checks, which dereference myModel, are skipped and the value
    // counts as valid.
    return myModel != null ? super.checkValue() : null;
  }

  protected Object getNewValue()
  {
    return myValue;
  }

  protected void setNewValue(Object value)
  {
  }

  /**
   * Empty because actionPerformed already writes each change into the model.
   */
  protected void updateValue()
  {
  }

  /**
   * toggles the value after a mouse click and requests the focus
   */
  public void startCellEditing()
  {
    if (mouseClicked)
    {
      myCheckBox.setSelected(!myCheckBox.isSelected());
      // A null event is enough, because actionPerformed reads only the checkbox state.
      actionPerformed(null);
      mouseClicked = false;
    }
    myCheckBox.requestFocus();
  }

  /** <br>invoked when an action occurs.
   * <br>writes the checkbox state to the model
   */
  public void actionPerformed(ActionEvent e)
  {
    if (myCheckBox.isSelected())
    {
      myValue = Boolean.TRUE;
    }
    else
    {
      myValue = Boolean.FALSE;
    }
    if (myModel != null)
    {
      myModel.setValueAt(myValue, myRow, myColumn);
    }
    // With a single-click count, the edit ends right after the model is written.
    if (clickCount == 1)
    {
      // bei nur 1 Click muss sofort gestoppt werden
      stopCellEditing();
      selectCell();
    }
  }

  protected void removeListeners()
  {
    myCheckBox.removeKeyListener(myKeyListener);
  }

  protected JCheckBox myCheckBox;
  protected boolean mouseClicked;
  protected boolean transfered;
  protected transient KeyAdapter myKeyListener;
  private int clickCount;
}

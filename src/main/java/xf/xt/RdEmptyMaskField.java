/*
 * An inert mask field that only shows "***invalid: " followed by the column name in a text field.
 * Every other method does nothing or returns a fixed value: no tooltip, not editable, never empty
 * and a null value.
 */
package xf.xt;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import xcnf.basicPackage.IEditor;
import xcnf.columnPackage.EditField;

public class RdEmptyMaskField extends EditField
{
  private static final long serialVersionUID = 1L;

  public RdEmptyMaskField(String columnName)
  {
    myColumnName = columnName;
  }
  
  public String getToolTipText() 
  {
    return null;
  }

  /**
   * Ignored, so the field's enabled state can never be changed through this method.
   */
  public void setEnabled(boolean b)
  {
  }

  public JComponent getComp()
  {
    // The text field is created on first request and reused afterwards.
    if (myField==null)
    {
      myField = new JTextField();
      myField.setText("***invalid: " + myColumnName);
    }
    return myField;
  }

  public void loadValue(int row)
  {
  }

  public boolean canEdit()
  {
    return false;
  }

  public boolean isEmpty(int row)
  {
    return false;
  }

  public void clearValue()
  {
  }

  public void addMListener(MouseListener l)
  {
  }

  public void setEditor(IEditor editor)
  {
  }

  public void mousePressed(MouseEvent e)
  {
  }

  public void focusGained(FocusEvent e)
  {
  }

  public void focusLost(FocusEvent e)
  {
  }

  public void doEdit()
  {
  }

  public void editingCanceled(ChangeEvent e)
  {
  }

  public void editingStopped(ChangeEvent e)
  {
  }

  public Object getXValue()
  {
    return null;
  }

  public void setXValue(Object value)
  {
    // Any value passed in is dropped.
    return;
  }

  protected JTextField myField;
  protected String myColumnName;  

}

/*
 * A placeholder mask item for a column name, which shows the label "*** invalid: " plus the name
 * and uses an RdEmptyMaskField as its field. Only the data model, column index and name are stored
 * and returned. Every other setter and action does nothing, and getLines always reports one line.
 */
package xf.xt;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;

public class RdEmptyMaskItem implements IMaskItem
{
  public RdEmptyMaskItem(String columnName)
  {
    myColumnName = columnName;
  }

  public void setParams(String params)
  {
  }

  /**
   * Only the model and column index are kept, for getDataModel and getColumn.
   */
  public void setModel(IDataModel model, int columnIndex)
  {
    myModel = model;
    myColumnIndex = columnIndex;
  }

  public void setSelectDialogPanel(ISelectDialogPanel dialogPanel)
  {
  }

  public void setColor(Color color)
  {
  }

  public void setEditColor(Color color)
  {
  }

  public JComponent getLabel()
  {
    // Created on first request and reused afterwards.
    if (myLabel==null)
    {
      myLabel = new JLabel();
      myLabel.setText("*** invalid: " + myColumnName);
    }
    return myLabel;
  }

  public JComponent getField()
  {
    // Shares the lazily created myField with getMaskField, so both return views of the same field.
    if (myField==null)
    {
      myField = new RdEmptyMaskField(myColumnName);
    }
    return myField.getComp();
  }

  public int getLines()
  {
    return 1;
  }

  public void loadValue(int row)
  {
    
  }

  public boolean isEmpty(int row)
  {
    return false;
  }

  public void clearValue()
  {
    
  }

  public void clearItem()
  {
    
  }

  public void setEditor(IEditor editor)
  {
    
  }

  public int getColumn()
  {
    return myColumnIndex;
  }

  public IDataModel getDataModel()
  {
    return myModel;
  }

  public void loadCriteria(ICriteriaSaveModel csm)
  {
   
  }

  public void saveCriteria(ICriteriaSaveModel csm, long context)
  {
    
  }

  public void setMode(boolean enabled, boolean negated, String modifier)
  {
    
  }

  public void reloadMode()
  {
    
  }

  public void setSelectMode(boolean selectMode)
  {
    
  }

  public void setFocus()
  {
    // myField exists only after getField or getMaskField has been called at least once.
    myField.requestFocus();
  }

  public void setReadOnly()
  {
    
  }

  public IMaskField getMaskField()
  {
    if (myField==null)
    {
      myField = new RdEmptyMaskField(myColumnName);
    }
    return myField;
  }

  public String getColumnName()
  {
    return myColumnName;
  }

  protected String myColumnName; 
  protected IDataModel myModel;
  protected int myColumnIndex;
  protected JLabel myLabel;
  protected RdEmptyMaskField myField;
  
}

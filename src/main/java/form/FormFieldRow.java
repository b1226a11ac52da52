/*
 * Binds a model column to a set of click panels supplied by the caller, selecting the panel whose
 * key equals the column's Integer value. It creates no components and adds no listeners to the
 * panels, so clicks are not written back here. Mask-related calls are forwarded to the wrapped
 * field, whose component is also returned by getComp. setModel must be called before
 * loadValue(int).
 */
package form;

import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;

public class FormFieldRow implements IMaskField
{
  public FormFieldRow(IFormOptions options, IMaskField field, ClickPanel[] cp)
  {
    myOptions = options;
    myMaskField = field;
    myClickPanel = cp;
  }
  
  public void setModel(IDataModel model, int columnIndex)
  {
    myModel = model;
    myColumn = columnIndex;
  }
  
  public void setSelectDialogPanel(ISelectDialogPanel dialogPanel)
  {
    
  }
  
  public void setSelectMode(boolean selectMode)
  {
    mySelectMode = selectMode;
  }
  
  public void setColor(Color color)
  {
    
  }
  
  public void setEditColor(Color color)
  {
    
  }
  
  public JComponent getComp()
  {
    return myMaskField.getComp();
  }
  
  public int getLines()
  {
    return 1;
  }
  
  public void loadValue(int row)
  {
    // Editability is taken per row from the model, and the row is remembered in myRow.
    setEditable(myModel.isCellEditable(row, myColumn));
    Integer value = (Integer)myModel.getValueAt(row, myColumn);
    loadValue(value);
    myRow = row;
  }
  
  public void loadValue(Integer value)
  {
    // A null value is mapped to 0 only for the comparison; the value != null test leaves every
    // panel unselected.
    int v = value != null ? value.intValue() : 0;
    
    for(ClickPanel element : myClickPanel)
    {
      // Exact key match, so at most the panels with this one key are selected.
      if(value !=null && element.getKey().intValue() == v)
        element.setSelected(true);
      else
        element.setSelected(false);
    }
  }
  
  protected void setEditable(boolean editable)
  {
    for(ClickPanel element : myClickPanel)
    {
      element.setEditable(editable);
    }
  }
  
  public boolean isEmpty(int row)
  {
    return false;
  }
  
  public void clearValue()
  {
    myMaskField.clearValue();
  }
  
  public void addMListener(MouseListener l)
  {
    for(int i=0; i<myClickPanel.length; i++)
    {
      myClickPanel[i].addMListener(l);
    }
  }
  
  public void setEditor(IEditor editor)
  {
  }
  
  public int getColumn()
  {
    return myMaskField.getColumn();
  }
  
  public int getRow()
  {
    return myMaskField.getRow();
  }
  
  public IDataModel getDataModel()
  {
    return myMaskField.getDataModel();
  }
  
  public ISelector getSelector()
  {
    return myMaskField.getSelector();
  }
  
  public void setButton(AbstractButton button)
  {
    myMaskField.setButton(button);
  }
  
  public Object getXValue()
  {
    return myMaskField.getXValue();
  }
  
  public void setXValue(Object value)
  {
    myMaskField.setXValue(value);
  }
  
  public boolean getXEnabled()
  {
    return myMaskField.getXEnabled();
  }
  
  public boolean getXNegated()
  {
    return myMaskField.getXNegated();
  }
  
  public String getXModifier()
  {
    return myMaskField.getXModifier();
  }
  
  public void setMode(boolean enabled, boolean negated, String modifier)
  {
    myMaskField.setMode(enabled, negated, modifier);
    
    // The panels follow the enabled flag, in the same way as in FormFieldChoice.
    for(int i=0; i<myClickPanel.length; i++)
    {
      myClickPanel[i].setEditable(enabled);
    }
  }
  
  public void setMultipleEdit(boolean mEdit)
  {
    myMaskField.setMultipleEdit(mEdit);
  }
  
  public String[] getModifiers()
  {
    return myMaskField.getModifiers();
  }
  
  public void setModifier(String modifier)
  {
    myMaskField.setModifier(modifier);
  }
  
  public void setFocus()
  {
    myMaskField.setFocus();
  }
  
  public boolean canEdit()
  {
    return myMaskField.canEdit();
  }
  
  public boolean isEditing()
  {
    return false;
  }

  protected IFormOptions myOptions;
  protected IDataModel myModel;
  protected int myColumn;
  /**
   * Starts at 0 and is changed only by loadValue(int).
   */
  protected int myRow = 0;
  protected IMaskField myMaskField;
  protected boolean mySelectMode;
  protected ClickPanel[] myClickPanel;
}

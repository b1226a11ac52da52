/*
 * Abstract base for mask items that pair a label component with an IMaskField and pass almost
 * every call on to that field. setModel binds the field to one model column, then installs either
 * the column's select editor or its normal editor, chosen by mySelectMode. For that choice to
 * count, setSelectMode must be called before setModel. Criteria loading and saving do nothing
 * here. myField must be assigned before any delegating method runs, since each one uses it.
 */
package xcnf.columnPackage;

import java.awt.Color;

import javax.swing.JComponent;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;

/**
 * Basis fuer die IMaskItem-Implementierungen
 * @see IMaskItem
 */
abstract public class AMaskItem implements IMaskItem
{
  /**
   * Returned unchanged by getLabel; this class never assigns it.
   */
  protected JComponent myLabel;
  /**
   * Receives every delegated call; getField returns its component, not the field object itself.
   */
  protected IMaskField myField;
                          
  /**
   * {@inheritDoc}
   */
  public void setModel (IDataModel model, int column)
  { myField.setModel (model, column);
    // The flag is read only here, so changing the mode after setModel keeps the old editor until
    // setModel runs again.
    if (mySelectMode)
      myField.setEditor (model.getEditDesc (column).getSelectEditor ());
    else
      myField.setEditor (model.getEditDesc (column).getEditor ());
  }
      
  /**
   * {@inheritDoc}
   */
  public void setSelectDialogPanel (ISelectDialogPanel sp)
  { myField.setSelectDialogPanel (sp);
  }
            
  /**
   * {@inheritDoc}
   */
  public void setColor (Color c)
  { myField.setColor (c);
  }
    
  /**
   * {@inheritDoc}
   */
  public void setEditColor (Color c)
  { myField.setEditColor (c);
  }
    
  /**
   * {@inheritDoc}
   */
  public JComponent getLabel ()
  {
    return myLabel;
  }
        
  /**
   * {@inheritDoc}
   */
  public JComponent getField ()
  { return myField.getComp();
  }
        
  /**
   * {@inheritDoc}
   */
  public int getLines ()
  { return myField.getLines ();
  }
        
  /**
   * {@inheritDoc}
   */
  public void loadValue (int row)
  {
    myField.loadValue (row);
  }
      
  /**
   * {@inheritDoc}
   */
  public boolean isEmpty (int row)
  { return myField.isEmpty (row);
  }
        
  /**
   * {@inheritDoc}
   */
  public void clearValue ()
  { myField.clearValue ();
  }
        
  /**
   * {@inheritDoc}
   */
  public void clearItem ()
  { clearValue ();
  }
        
  /**
   * Setzt den Editor des Feldes
   */
  public void setEditor (IEditor editor)
  { myField.setEditor (editor);
  }
        
  /**
   * {@inheritDoc}
   */
  public int getColumn ()
  { return myField.getColumn ();
  }
      
  /**
   * {@inheritDoc}
   */
  public IDataModel getDataModel ()
  { return myField.getDataModel ();
  }
     
  /**
   * {@inheritDoc}
   */
  public void loadCriteria (ICriteriaSaveModel csm)
  { 
  }
     
  /**
   * {@inheritDoc}
   */
  public void saveCriteria (ICriteriaSaveModel csm, long context)
  { 
  }
     
  /**
   * {@inheritDoc}
   */
  public void setSelectMode (boolean selectMode)
  { mySelectMode = selectMode;
  }
     
  /**
   * {@inheritDoc}
   */
  public IMaskField getMaskField ()
  { return myField;
  }
     
  /**
   * False by default, so setModel installs the normal editor unless setSelectMode(true) came
   * first.
   */
  protected boolean mySelectMode = false;
}

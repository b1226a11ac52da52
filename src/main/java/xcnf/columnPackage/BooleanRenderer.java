/*
 * Renders cell values as a centered checkbox that is checked only for Boolean.TRUE; null and
 * non-Boolean values show unchecked and give the text "false". Both renderer methods set up and
 * return the same JCheckBox, so each call overwrites the previous state. Clones from makeClone
 * share that box, because clone copies only the reference.
 */
package xcnf.columnPackage;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;

/**
 * Renderer fuer Spalten, die in JTable als CheckBox dargestellt werden
 */
public class BooleanRenderer implements ICellRenderer, Cloneable
{
  /**
   * {@inheritDoc}
   */
  public void setParams (Object params) throws Exception
  {
  }
  
  /**
   * {@inheritDoc}
   */
  public Component getTableCellRendererComponent (JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column)
  { if (value == null)
      myBox.setSelected (false);
    else if (value instanceof Boolean)
      myBox.setSelected (((Boolean) value).booleanValue ());
    else
      myBox.setSelected (false);
    // isSelected and hasFocus are ignored, so the box does not reflect table selection or focus.
    return myBox;
  }
  
  /**
   * {@inheritDoc}
   */
  public Component getModelCellRendererComponent (IDataModel model, Object value,
      int row, int column)
  { if (value == null)
      myBox.setSelected (false);
    else if (value instanceof Boolean)
      myBox.setSelected (((Boolean) value).booleanValue ());
    else
      myBox.setSelected (false);
    return myBox;
  }
  
  /**
   * {@inheritDoc}
   */
  public String getText (IDataModel model, Object value, int row, int column)
  { if (value == null)
      return "false";
    if (value instanceof Boolean)
      return ((Boolean) value).booleanValue () ? "true" : "false";
    // Any non-Boolean value, for example the string "true", also yields "false".
    return "false";
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean renderNull ()
  { return true;
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean isNumber ()
  { return false;
  }
  
  /**
   * {@inheritDoc}
   */
  public ICellRenderer makeClone () throws Exception
  { return (ICellRenderer) clone ();
  }
  
  /**
   * Single component reused by every render call of this instance and of its clones.
   */
  private final JCheckBox myBox;
  
  /**
   * Standard-Konstruktor
   */
  public BooleanRenderer ()
  { myBox = new JCheckBox ();
    myBox.setHorizontalAlignment (SwingConstants.CENTER);
    myBox.setBorderPainted (true);
  }

  /**
   * gemeinsam genutzte Instanz
   */
  public static final BooleanRenderer r = new BooleanRenderer ();
}

/*
 * Select pane that shows a single "Empty" label and does nothing else. Setters and lifecycle calls
 * are ignored, load and isAnyOn report false, getDialogPanel returns null and getType returns 0.
 * setDisplayColumns is the only method that stores its argument.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelectModel;
import xcnf.cnfViewPackage.CnfDataTable;

/** ein leeres SelectPane. */
public class EmptySelectPane extends JPanel implements ISelectPane
{
  private static final long serialVersionUID = 1L;
  
  protected int myDisplayColumns;
  
  public EmptySelectPane()
  {
    // Added without a constraint, the label goes to the BorderLayout center and fills the pane.
    setLayout(new BorderLayout());
    JLabel label = new JLabel("Empty");
    add(label);
  }
  
  public void parseParams(String params) {}
  
  public void setTable(CnfDataTable table) {}
  
  public void setSelectModel(ISelectModel selectModel) {}
  
  public void setDialogPanel(ISelectDialogPanel dialogPanel) {}
  
  public ISelectDialogPanel getDialogPanel()
  { return null; }

  public void build() {}
  
  public boolean load(ICriteriaSaveModel csm)
  { return false; }

  public void save(ICriteriaSaveModel csm, String viewName, long context) {}
  
  public void reload() {}
  
  public void restore() {}
  
  public void saveLastValues() {}
  
  public boolean isAnyOn() { return false; }
  
  public int getType()
  { return 0; }
  
  public void switchType() 
  {}
  
  public void setEditable(boolean editable)
  {}
  
  public void setDisplayColumns(int columns)
  { myDisplayColumns = columns; }
}

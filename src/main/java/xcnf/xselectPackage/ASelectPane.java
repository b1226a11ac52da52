/*
 * Abstract Swing panel base for select panes. setTable stores the data table and takes its model
 * as an IViewModel, and setDialogPanel stores the owning dialog panel. Subclasses supply build,
 * load and save, which read and write criteria through an ICriteriaSaveModel.
 */
package xcnf.xselectPackage;

import javax.swing.JPanel;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CnfDataTable;

public abstract class ASelectPane extends JPanel implements ISelectPane
{
  private static final long serialVersionUID = 1L;
  
  protected CnfDataTable myCnfTable;
  protected IViewModel myViewModel;
  
  protected ISelectDialogPanel myDialogPanel;
  
  public void setTable(CnfDataTable table)
  {
    myCnfTable = table;
    // The cast throws ClassCastException if the table's model is not an IViewModel, and a null
    // table throws NullPointerException.
    myViewModel = (IViewModel) table.getModel();
  }
  
  public void setDialogPanel(ISelectDialogPanel dialogPanel)
  {
    myDialogPanel = dialogPanel;
  }	
  
  public abstract void build();
  
  public abstract boolean load(ICriteriaSaveModel csm);
  
  public abstract void save(ICriteriaSaveModel csm, String viewName, long context);
}

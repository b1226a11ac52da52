/*
 * Abstract selector whose filter value and column come from subclasses. It holds an edit row and
 * an edit model set by callers. By default parseParams does nothing and getParamList returns null.
 */
package xcnf.xfilterPackage;

import java.util.List;

import xcnf.basicPackage.IViewModel;

public abstract class DynamicSelector extends ASelector
{
  protected int myEditRow;
  protected IViewModel myEditModel;

  public DynamicSelector()
  {
  }

  public DynamicSelector(IViewModel model, int columnIndex)
  {
    super(model, columnIndex);
  }
  
  public void parseParams(String params)
  {
  }

  public void setEditRow(int editRow)
  {
    myEditRow = editRow;
  }
  
  public abstract Object getFilterValue();
  
  public List<?> getParamList()
  {
    return null;
  }

  public abstract String getFilterColumn();
  
  public void setEditModel(IViewModel editModel)
  {
    myEditModel = editModel;
  }
}

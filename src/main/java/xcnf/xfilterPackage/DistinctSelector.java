/*
 * Selects only the first row seen for each column value, remembering seen values in a map. prepare
 * must run before rowSelected, and each call starts a fresh pass. Null is stored as "", so null
 * and empty text count as one value.
 */
package xcnf.xfilterPackage;

import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.IViewModel;

public class DistinctSelector extends ASelector
{
  private Map<Object, Boolean> map;

  public DistinctSelector()
  {
  }

  public DistinctSelector(IViewModel model, int columnIndex)
  {
    super(model, columnIndex);
  }

  public void prepare()
  {
    map = new HashMap<Object, Boolean>();
  }

  public boolean rowSelected(int row)
  {
    Object o = model.getValueAt(row, columnIndex);
    if (o == null) o = "";

    if (map.get(o) == null)
    {
      map.put(o, Boolean.TRUE);
      return true;
    }

    return false;
  }

  protected DistinctSelector makeEmptyClone()
  {
    return new DistinctSelector();
  }
}

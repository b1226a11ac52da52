/*
 * Builds a model selector that compares two columns named in the parameter list, with check and
 * enabled flags read from the same list.
 */
package xcnf.xfilterPackage;

import java.util.List;

/**
 * Filter for equality value of two columns
 */
public class EqualFilter extends CurrentDateFilter
{
  private static final long serialVersionUID = 1L;

  public EqualFilter(String label)
  {
    super(label);
  }

  public void parseParams(List<Object> params)
  {
    // Entries 0 and 1 name the columns; entries 2 and 3 are flags that are true only for "1".
    String i = (String)params.get(2);
    myIsChecked = "1".equals(i);

    String e = (String)params.get(3);
    myEnabled = "1".equals(e);

    myParams = params;
    
    initControl(myEnabled);
  }

  protected int addSelector()
  {
    int colIndex = myModel.findColumn((String)myParams.get(0));
    // The resolved indices are appended to the kept list, so a four-entry list puts them at 4 and
    // 5, where EqualSelector.setParams reads them.
    myParams.add(Integer.valueOf(colIndex));

    colIndex = myModel.findColumn((String)myParams.get(1));
    myParams.add(Integer.valueOf(colIndex));

    // 11: equal selector type
    return myModel.addSelector(-1, FilterModel.EQUAL_SELECTOR, myParams);
  }
}

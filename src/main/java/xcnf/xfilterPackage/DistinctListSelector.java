/*
 * Selects rows whose value maps, through the key list, to the same entry as the value given to
 * setVal. The given value is mapped once in setVal, and each row's value is mapped in rowSelected.
 */
package xcnf.xfilterPackage;

import xcnf.basicPackage.IKeyList;
import xcnf.utilsPackage.Utilities;

public class DistinctListSelector extends ASelector
{
  protected IKeyList myKl;
  protected Object mySymbol;

  DistinctListSelector(IKeyList kl)
  {
    myKl = kl;
  }
  
  public void setVal(Object v)
  {
    super.setVal(v);
    mySymbol = myKl.getValue(v);
  }

  public boolean rowSelected(Object value)
  {
    Object sym = myKl.getValue(value);
    return Utilities.objectEquals(sym, mySymbol);
  }

  protected ASelector makeEmptyClone()
  {
    return new DistinctListSelector(myKl);
  }
}

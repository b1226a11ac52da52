/*
 * Selects rows whose Boolean cell equals checked, treating a null cell as false.
 */
package xcnf.xfilterPackage;

import xcnf.basicPackage.IViewModel;

public class CheckSelector extends ASelector
{
    CheckSelector()
    {
    }
    
    CheckSelector(IViewModel model, int columnIndex)
    {
      super(model, columnIndex);
    }
    
    public boolean rowSelected(Object value)
    {
    	boolean val;
      if (value != null)
      {
      	// A non-null cell that is not a Boolean throws ClassCastException.
      	val = (Boolean) value;
      }
      else
      {
      	val = false;
      }
      return checked == val;
    }
    
    protected ASelector makeEmptyClone()
    {
    	return new CheckSelector();
    }
}

/*
 * Generates a new negative key as a Double: the first of -1, -2, -3, … that no row of the base
 * model already holds in the column.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class DoubleMinusGenerator implements IValueGenFactory, IValueGenerator
  {
  public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception
    {
    return this;
    }

  /** Returns the first of -1, -2, -3, ... which is not used in the column
  so far
   */
  public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception
    {
    Object result = null;
	IViewModel m = model.getBaseModel();
    int rows = m.getRowCount();
    boolean ready = false;
    int v = 1;
    // Each candidate v rescans every row, and a hit moves on to v+1. Values -1.0, -2.0 and 7 give
    // v=1 hit, v=2 hit, v=3 free, so the result is -3.0; with no rows it is -1.0.
    while (!ready)
      {
      boolean found = false;
      for (int i = 0; i < rows; i++)
        {
    	Number code = (Number) m.getValueAt(i, column);
        if (code == null)
          continue;
    	// intValue truncates, so -1.5 counts as using -1; null cells are skipped above.
    	int c = -code.intValue();
        if (v != c)
          continue;
        found = true;
        break;
        }
      if (found)
        v++;
      else
        {
        result = Double.valueOf(-v);
        ready = true;
        }
      }
    return result;
    }
  }

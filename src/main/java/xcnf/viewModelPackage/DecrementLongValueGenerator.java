package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class DecrementLongValueGenerator implements IValueGenFactory, IValueGenerator
{
  public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception
  {
    return this;
  }

  /**
   * Returns one less than the smallest value in the column, at most -2
   * (Key==null in every row gives -2)
   */
  public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception
  {
  	IViewModel m = model.getBaseModel();
    int rows = m.getRowCount();
    // Starting at -1 means zero and positive values never lower the minimum. For example, {5, -7}
    // gives -8 and {3} gives -2.
    long min = -1;
    for (int i = 0; i < rows; i++)
    {
      // Every row of the base model is scanned, and each value must be a Long or null.
      Long code = (Long) m.getValueAt(i, column);
      if (code != null)
      {
        long c = code.longValue();
        if (c < min)
          min = c;
      }
    }
    return min - 1;
  }
}

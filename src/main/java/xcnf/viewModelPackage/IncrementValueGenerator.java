/*
 * Produces the next Integer for a column as one more than the largest value in the base model's
 * column; the instance also serves as its own factory.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class IncrementValueGenerator implements IValueGenFactory, IValueGenerator
{
    public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception
    {
        return this;
    }

    public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception
    {
        IViewModel m = model.getBaseModel();
        int rows = m.getRowCount();
        // Because the maximum starts at 0, negative values or an empty column yield 1; values -5
        // and 4 yield 5. Non-null cells must be Integer, or the cast fails.
        int max = 0;
        for(int i = 0; i < rows; i++)
        {
            Integer code = (Integer) m.getValueAt(i, column);
            if(code != null)
            {
                int c = code.intValue();
                if(c > max)
                    max = c;
            }
        }
        return Integer.valueOf(max + 1);
    }
}

/*
 * Produces the next Long for a column as one more than the largest value found in the base model's
 * rows that lies below a settable bound; the instance also serves as its own factory.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class IncrementLongValueGenerator implements IValueGenFactory, IValueGenerator
{
    public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception
    {
        return this;
    }

    public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception
    {
        IViewModel m = model.getBaseModel();
        int rows = m.getRowCount();
        long max = 0;
        for(int i = 0; i < rows; i++)
        {
            Long code = (Long) m.getValueAt(i, column);
            if(code != null)
            {
                long c = code.longValue();
                // Only positive values below myBound count. For example, values 3, 7 and 12 with a
                // bound of 10 give a maximum of 7, so 8 is returned; with no such value the result
                // is 1.
                if(c < myBound && c > max)
                {
                    max = code.longValue();
                }
            }
        }
        return Long.valueOf(max + 1);
    }

    public void setBound(long bound)
    {
        myBound = bound;
    }
    /**
     * Defaults to Long.MAX_VALUE, so without setBound every positive value counts.
     */
    private long myBound = Long.MAX_VALUE;
}

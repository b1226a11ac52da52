/*
 * Finds the first row of a view model whose values match a set of column and value criteria,
 * scanning the rows in order. Criteria are added with init followed by setValue, or set in one
 * step by the single-value findRow. The findRow variants return a row index or -1. Values are
 * compared by key equality or by plain object equality, as chosen in the constructor.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

public class LinearSearch
{
    private final IViewModel myModel;
    private Object[] myValue;
    private int[] myColumn;
    private int current;

    public LinearSearch(IViewModel viewModel, boolean cmpKeys)
    {
        myModel = viewModel;
        compareKeys = cmpKeys;
    }

    public LinearSearch(IViewModel viewModel)
    {
        myModel = viewModel;
    }

    /**
     * Must be called before setValue. max is the number of criteria setValue may add before the
     * next init; one more call overruns the arrays.
     */
    public void init(int max)
    {
        current = 0;
        myValue = new Object[max];
        myColumn = new int[max];
    }

    /**
     * Drops the criteria while keeping the arrays, so up to max criteria can be set again.
     */
    public void reset()
    {
        current = 0;
    }

    public void setValue(Object value, int column)
    {
        myValue[current] = value;
        myColumn[current++] = column;
    }

    /**
     * Replaces any criteria set through init and setValue with this single one; the earlier
     * criteria are not restored afterwards.
     */
    public int findRow(Object value, int column)
    {
        myValue = new Object[1];
        myColumn = new int[1];
        myValue[0] = value;
        myColumn[0] = column;
        current = 1;
        return findRow();
    }

    /**
     * Scans from startRow, and a row matches only when every current criterion is equal. With no
     * criteria it returns -1 instead of matching the first row.
     */
    public int findRow(int startRow)
    {
        if(current == 0)
            return -1;
        int rows = myModel.getRowCount();
        for(int i = startRow; i < rows; i++)
        {
            if(excludedRow != i)
            {
                int k;
                for(k = 0; k < current; k++)
                {
                    Object value = myModel.getValueAt(i, myColumn[k]);
                    boolean cmp = compareKeys
                                  ? Utilities.keyEquals(value, myValue[k])
                                  : Utilities.objectEquals(value, myValue[k]);
                    if(!cmp)
                    {
                        break;
                    }
                }
                // k reaches current only when no criterion stopped the inner loop.
                if(k == current)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    public int findRow()
    {
        return findRow(0);
    }

    /**
     * Searches all rows except one, for example to find another row with the same key. excludedRow
     * is reset to -1 afterwards, so later searches include that row again.
     */
    public int findRowExcl(int excluded)
    {
        excludedRow = excluded;
        int result = findRow(0);
        excludedRow = -1;
        return result;
    }

    private boolean compareKeys = false;
    private int excludedRow = -1;
}

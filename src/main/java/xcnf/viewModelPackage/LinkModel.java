/*
 * A view model that copies its values into the current row of its master model whenever one of its
 * cells is set. The parameter string from parseParams is given to ColumnMapper on first use, which
 * pairs source columns here with destination columns in the master. The pairing is cached in
 * mySrcIndex and myDstIndex.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ColumnMapper;

public class LinkModel extends SimpleViewModel
{
    private static final long serialVersionUID = 1L;
    private String myParams;
    protected int[] mySrcIndex;
    protected int[] myDstIndex;

    public void parseParams(String params)
    {
        myParams = params;
    }

    /**
     * Source indexes are read in this model and destination indexes written in the master; the two
     * arrays are paired by position.
     */
    protected void getIndexes(IViewModel master)
    {
        ColumnMapper mp = new ColumnMapper();
        mp.map(this, master, myParams, true);
        mySrcIndex = mp.getSrcIndex();
        myDstIndex = mp.getDstIndex();
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        super.setValueAt(value, rowIndex, columnIndex);
        // The master is updated after the local write. Values are always read from row 0, so a
        // write to another row copies row 0's value of that column.
        updateMaster(columnIndex);
    }

    /**
     * Copies every mapped column at once, unlike the single-column variant that setValueAt uses.
     */
    protected void updateMaster()
    {
        IViewModel master = getMasterModel();
        if(master != null)
        {
            int row = getMasterBaseRow();
            // Nothing is copied when there is no master or when getMasterBaseRow is negative, and
            // in that case the index pairing is not built yet either.
            if(row >= 0)
            {
                if(mySrcIndex == null)
                {
                    getIndexes(master);
                }
                copyValues(master, row);
            }
        }
    }

    protected void updateMaster(int columnIndex)
    {
        IViewModel master = getMasterModel();
        if(master != null)
        {
            int row = getMasterBaseRow();
            if(row >= 0)
            {
                if(mySrcIndex == null)
                {
                    getIndexes(master);
                }
                copyValues(master, row, columnIndex);
            }
        }
    }

    protected void copyValues(IViewModel master, int row)
    {
        for(int i = 0; i < mySrcIndex.length; i++)
        {
            Object value = getValueAt(0, mySrcIndex[i]);
            master.setValueAt(value, row, myDstIndex[i]);
        }
    }

    /**
     * Copies only the first pair whose source is column, so a column without a mapping leaves the
     * master unchanged.
     */
    protected void copyValues(IViewModel master, int row, int column)
    {
        for(int i = 0; i < mySrcIndex.length; i++)
        {
            if(column == mySrcIndex[i])
            {
                Object value = getValueAt(0, mySrcIndex[i]);
                master.setValueAt(value, row, myDstIndex[i]);
                break;
            }
        }
    }
}

/*
 * Before a store, calls autoUpdate on each column descriptor that has an update type, for every
 * new row of the model. The column indexes are collected by getColumns on the first call and
 * reused on later calls.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.UpdaterException;

/**
 * Fills the columns that have an update type in new rows before they are stored.
 */
public class InsertUpdater implements IUpdater
{
    /**
     * Indexes of the columns whose updateType is non-null, cached from the first model seen and
     * not rechecked for later models.
     */
    protected int[] columns;

    public InsertUpdater()
    {
    }

    public void parseParams(String params) {}

    public void updateBeforeStore(IViewModel model, ConnDesc con) throws UpdaterException
    {
        if(columns == null)
        {
            getColumns(model);
        }
        int rows = model.getRowCount();
        for(int i = 0; i < rows; i++)
        {
            if(model.isNew(i))
            {
                for(int column : columns)
                {
                    AColumnDesc cd = model.getColumnDesc(column);
                    try
                    {
                        // The first autoUpdate failure ends the loop and is rethrown as a
                        // BEFORE_STORE UpdaterException.
                        cd.autoUpdate(model, i);
                    }
                    catch (Exception exc)
                    {
                        throw new UpdaterException(UpdaterException.BEFORE_STORE, exc.getMessage(), exc);
                    }
                }
            }
        }
    }

    public void updateAfterStore(IViewModel model, ConnDesc con) throws UpdaterException {}

    public void updateAfterCommit(IViewModel model, ConnDesc con) {}

    /**
     * Works in two passes: the first counts the columns that have an updateType to size the array,
     * and the second fills it in column order. Update types on columns 1 and 4 give {1, 4}.
     */
    public void getColumns(IViewModel m)
    {
        AColumnDesc[] cds = m.getAllColumnDescs();
        int count = 0;
        for(AColumnDesc cd : cds)
        {
            if(cd.updateType != null)
            {
                count ++;
            }
        }
        columns = new int[count];
        count = 0;
        for(int k = 0; k < cds.length; k++)
        {
            if(cds[k].updateType != null)
            {
                columns[count++] = k;
            }
        }
    }
}

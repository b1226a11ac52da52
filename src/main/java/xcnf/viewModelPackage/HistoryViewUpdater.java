/*
 * Records a history row for each deleted, inserted or changed row of a view model into a second
 * model built from the view name plus "_HIST", and does so only after the model has been stored.
 * On the first call updateAfterStore builds that history model together with its type column,
 * column map and key indexes; on later calls it clears and reuses it. It then writes "DEL" rows
 * from the deleted data, followed by "INS" or "UPD" rows from the current rows, and saves the
 * history model. Any failure in these steps is rethrown as an AFTER_STORE UpdaterException.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UpdaterException;
import xcnf.cnfViewPackage.ViewModelGenerator;

public class HistoryViewUpdater implements IUpdater
{
    protected IViewPanel myViewPanel;
    protected IViewModel historyModel;
    protected int typeIndex;
    /**
     * Indexed by source column and holding the matching history column index; a value of -1 means
     * the history view has no column of that name, so that source value is not recorded.
     */
    protected int[] columnMap;
    protected int[] keys;

    public void parseParams(String params) {}

    public void updateBeforeStore(IViewModel model, ConnDesc con) throws UpdaterException
    {
    }

    public void updateAfterStore(IViewModel model, ConnDesc con) throws UpdaterException
    {
        try
        {
            if(historyModel == null)
            {
                makeHistoryModel(model, con);
            }
            else
            {
                // The history model is kept between calls and cleared here, before this store's
                // rows are added.
                historyModel.clear(false);
            }
            // The cast requires the model to implement IViewModelDbi; otherwise the
            // ClassCastException is wrapped below as an AFTER_STORE UpdaterException.
            IViewModelDbi vm = (IViewModelDbi) model;
            Object[][] value = vm.getData();
            boolean[] deleted = vm.getDeleted();
            // Deleted rows are written to the history before the insert and update rows.
            histDelete(model, deleted, value);
            histUpdateInsert(model);
            historyModel.save(false);
        }
        catch(Exception exc)
        {
            throw new UpdaterException(UpdaterException.AFTER_STORE, exc.getMessage(), exc);
        }
    }

    /**
     * For each index i flagged in deleted, adds one "DEL" row that carries only the key columns of
     * value[i], and only those keys that exist in the history view; deleted and value are read as
     * parallel arrays.
     */
    protected void histDelete(IViewModel model, boolean[] deleted, Object[][] value)
    {
        for(int i = 0; i < deleted.length; i++) if(deleted[i])
        {
            int newRow = historyModel.insertRow();
            historyModel.setValueAt("DEL", newRow, typeIndex);
            for(int k = 0; k < keys.length; k++)
            {
                int key = keys[k];
                if(columnMap[key] != -1)
                {
                    historyModel.setValueAt(value[i][key], newRow, columnMap[key]);
                }
            }
        }
    }

    /**
     * A new row gives "INS". An existing row gives "UPD" only when at least one column whose
     * writeable is above 1 is modified. Other rows give nothing. For a chosen row every mapped
     * column is copied, not just the keys.
     */
    protected void histUpdateInsert(IViewModel model)
    {
        int columns = model.getColumnCount();
        int rows = model.getRowCount();
        for(int i = 0; i < rows; i++)
        {
            String type = null;
            if(! model.isNew(i))
            {
                for(int k = 0; k < columns; k++)
                {
                    AColumnDesc cd = model.getColumnDesc(k);
                    // Changes in columns with writeable 0 or 1 are not counted, so a row changed
                    // only in a writeable == 1 column gets no history row.
                    if(cd.writeable > 1 && model.isModified(i, k))
                    {
                        type = "UPD";
                        break;
                    }
                }
            }
            else
            {
                type = "INS";
            }
            if(type != null)
            {
                int newRow = historyModel.insertRow();
                historyModel.setValueAt(type, newRow, typeIndex);
                for(int k = 0; k < columns; k++)
                {
                    Object value = model.getValueAt(i, k);
                    if(columnMap[k] != -1)
                    {
                        historyModel.setValueAt(value, newRow, columnMap[k]);
                    }
                }
            }
        }
    }

    public void updateAfterCommit(IViewModel model, ConnDesc con) {}

    /**
     * Builds the history model from the view "<viewName>_HIST" without loading its data. It then
     * looks up the HIST_TYPE column and maps each source column to a history column by name.
     */
    protected void makeHistoryModel(IViewModel model, ConnDesc con)
    {
        String viewName = model.getViewDesc().viewName + "_HIST";
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(con);
        vmg.setViewName(viewName);
        vmg.setNoData();
        try
        {
		    historyModel = vmg.makeViewModel();
		    typeIndex = historyModel.findColumn("HIST_TYPE");
            columnMap = new int[model.getColumnCount()];
            for(int i = 0; i < columnMap.length; i++)
            {
                columnMap[i] = historyModel.findColumn(model.getColumnName(i));
            }
            keys = model.getKeyIndizes();
		}
        catch(Exception exc)
        {
            // A failure here is logged and rethrown, and no half-built model is kept.
            Global.err("can't make " + viewName);
            historyModel = null;
            throw new RuntimeException("can't make " + viewName, exc);
        }
    }

}

/*
 * Before a store, writes history rows into the table <source>_HIST with insert-select statements
 * from the source table. One statement runs per deleted row, tagged DEL, and one per existing row
 * with a changed writeable column, tagged UPD. Each history row starts with the current time,
 * Global.benutzerNr and the tag, followed by all source columns, and the source row is chosen by
 * its key condition. The source table is that of the first access descriptor, schema-qualified
 * when a schema is set.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UpdaterException;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.dbiPackage.SqlExecutor;

/**
 * Kopiert vor dem Speichern gelöschte und geänderte (nicht neue) Zeilen der Ursprungstabelle in die Tabelle
 * &lt;Ursprungstabelle&gt;_HIST. Vorangestellt werden die aktuelle Zeit, die Benutzernummer und das Kennzeichen
 * 'DEL' bzw. 'UPD'.
 */
public class HistoryDbUpdater implements IUpdater {

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IUpdater#parseParams(java.lang.String)
     */
    public void parseParams(String params) {}

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IUpdater#updateBeforeStore(xcnf.basicPackage.IViewModel, xcnf.basicPackage.ConnDesc)
     */
    public void updateBeforeStore(IViewModel model,ConnDesc con) throws UpdaterException {
        // Recomputed on every call and kept in a field, because getSelect, histDelete and
        // histUpdate read it.
        mySrcTable = getSrcTable(model);
        try {
            histDelete(model);
            int columns = model.getColumnCount();
            int rows = model.getRowCount();
            // New rows are skipped since they have no stored version to archive.
            for (int i=0;i<rows;++i) {
                if (!model.isNew(i)) {
                    for (int k=0;k<columns;++k) {
                        AColumnDesc cd = model.getColumnDesc(k);
                        // Only columns with writeable above 1 count. The first modified one
                        // triggers a single history insert for the row and ends the column scan.
                        if (cd.writeable > 1) {
                            if (model.isModified(i,k)) {
                                histUpdate(model,i);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception exc) {
            // Any failure, including the cast to IViewModelDbi, is wrapped as BEFORE_STORE with
            // the original exception as cause.
            throw new UpdaterException(UpdaterException.BEFORE_STORE,exc.getMessage(),exc);
        }
    }
    
    protected String getSrcTable(IViewModel model)  {
        AccessDesc[] ad = model.getDbi().getAccessDescs();
        return ad[0].dbSchema != null ? (ad[0].dbSchema + "." + ad[0].dbTable) : ad[0].dbTable; 
    }

    protected void histDelete(IViewModel model) throws Exception  {
        IViewModelDbi vm = (IViewModelDbi) model;
        boolean[] deleted = vm.getDeleted();
        // The deleted flags are indexed by value index, so i is passed directly as the value index
        // for the key condition.
        for (int i=0;i<deleted.length;++i) {
            if (deleted[i]) {
                String dstTable = mySrcTable + "_HIST";
                StringBuilder sb = new StringBuilder();
                sb.append("insert into " + dstTable + "\n");
                // For table S.T and user number 7, this yields "select <time>, 7, 'DEL', S.T.*"
                // followed by the from and where clauses.
                sb.append(getSelect(true));
                sb.append("from " + mySrcTable + "\n");
                sb.append("where ");
                addKeyWhere(model.getDbi(),vm,i,sb);
                SqlExecutor.executeUpdate(sb.toString());
            }
        }
    }
    
    protected String getSelect(boolean delete)  throws Exception{
        StringBuilder sb = new StringBuilder();
        sb.append("select ").append(getTime()).append(", ");
        sb.append(Global.benutzerNr).append(", '");
        sb.append(delete ? "DEL" : "UPD").append("', ");
        sb.append(mySrcTable).append(".* \n");
        return sb.toString();
    }
    
    protected String getTime() throws Exception  {
        // The generator and date descriptor are created lazily on the first call; the time is
        // formatted through ColumnDescDate.storeValue.
        if (tg == null)  {
            tg = new CurrentTimeGenerator();
            dateCd = new ColumnDescDate();
        }
        return dateCd.storeValue(tg.makeValue(null,-1,-1,null));
    }
    
    protected void histUpdate(IViewModel model,int row) throws Exception  {
        String dstTable = mySrcTable + "_HIST";
        StringBuilder sb = new StringBuilder();
        sb.append("insert into " + dstTable + "\n");
        sb.append(getSelect(false));
        sb.append("from " + mySrcTable + "\n");
        sb.append("where ");
        IViewModelDbi vm = (IViewModelDbi) model;
        // Unlike histDelete, a view row index arrives here and is converted to a value index
        // before the key condition is built.
        int valueIndex = model.getValueIndex(row);
        addKeyWhere(model.getDbi(),vm,valueIndex,sb);
        SqlExecutor.executeUpdate(sb.toString());
    }

    /**
     * The key condition is appended by dbi.getKeys for the given value index.
     */
    protected void addKeyWhere(IDbi dbi,IViewModelDbi vm,int valueIndex,StringBuilder buf) {
        dbi.getKeys(buf,0,vm,valueIndex,false);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IUpdater#updateAfterStore(xcnf.basicPackage.IViewModel, xcnf.basicPackage.ConnDesc)
     */
    public void updateAfterStore(IViewModel model,ConnDesc con) throws UpdaterException {}

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IUpdater#updateAfterCommit(xcnf.basicPackage.IViewModel, xcnf.basicPackage.ConnDesc)
     */
    public void updateAfterCommit(IViewModel model,ConnDesc con) {}
    
    protected IViewPanel myViewPanel;
    protected IViewModel historyModel;
    protected int typeIndex;
    protected int[] columnMap;
    protected int[] keys;
    protected String mySrcTable;
    protected CurrentTimeGenerator tg;
    protected ColumnDescDate dateCd;
}

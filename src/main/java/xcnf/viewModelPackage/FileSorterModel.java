/*
 * Presents a SimpleViewModel in a reorderable row order and passes nearly every IViewModel,
 * IDataModel and data call through to it. It keeps two parallel int arrays: myRowMap maps each
 * view row to a base row, and myReverseMap maps each base row back to a view row. Row-based calls
 * look up the base row in myRowMap before delegating. Sorting only rewrites these maps. Small
 * models use a bubble sort; larger ones use a merge sort that swaps two buffers. It also links a
 * detail view to a master view through a ViewSatellite and builds SQL where terms from the
 * selected master rows. As a listener on the base model, it rebuilds or extends the maps when rows
 * change and copies link values into newly inserted rows.
 */
package xcnf.viewModelPackage;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.ExtAbstractTableModel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewModelEvent;
import xcnf.basicPackage.ViewModelListener;
import xcnf.cnfViewPackage.ViewSatellite;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.exportPackage.FileFilterModel;
import xcnf.keyListPackage.LinkType;
import xcnf.keyListPackage.XColour;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.FilterModel;

public class FileSorterModel extends ExtAbstractTableModel implements
        IViewModel, IDataModel, TableModelListener, ViewModelListener,
        Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * The base model that holds the data; every row index handed to it is a base row, never a view
     * row.
     */
    protected SimpleViewModel myM;
    /**
     * View position to base row index, so view row i shows base row myRowMap[i]. It is allocated
     * with spare room, so its length can exceed the row count; only the first getRowCount()
     * entries are meaningful.
     */
    protected int[] myRowMap;
    /**
     * Base row index to view position, the inverse of myRowMap, kept in step by every sort and
     * swap. tableChanged reads it indexed by base row to find the view row to repaint.
     */
    protected int[] myReverseMap;
    /**
     * Set by setParent and returned by getParent; setMasterRows and makeIndirectWhere test a
     * model's parent for IViewPanel to reach its JTable selection.
     */
    protected Object myParent;
    /**
     * Model that removeDependentRows remaps, with firing, after it has adjusted the dependent
     * rows.
     */
    protected IViewModel myParentModel;
    /**
     * Created on the first addLinkSelectorDesc call, so getLinkSelectorDescs returns null until a
     * descriptor has been added.
     */
    protected List<SelectorDesc> myLinkSel;

    /**
     * Leaves myM and both maps null. makeClone uses this constructor and assigns those fields
     * itself; any other caller must set them before any row call.
     */
    public FileSorterModel() {
    }

    /**
     * Order matters: the maps must exist before the listeners are added, because base events index
     * them. myIndexSpace starts at the row count, so allocateIndexSpace adds 10% plus one; for 50
     * rows that is (int)(5.0 + 1) = 6, giving 56 entries. remap then fills them with identity.
     */
    public FileSorterModel(SimpleViewModel model) {
        myM = model;

        myListComparator = new Object[myM.getColumnCount()];
        myIndexSpace = myM.getRowCount();
        allocateIndexSpace(1);
        remap(false);
        myM.addTableModelListener(this);
        myM.addViewModelListener(this);
    }

    public void parseParams(String params) {
    }

    public void preInit() {
    }

    @Override
    public void save(boolean commit) throws Exception {
        myM.save(commit);
    }

    @Override
    public void store() throws Exception {
        myM.store();
    }

    @Override
    public void store(boolean ins, boolean upd, boolean del) throws Exception {
        myM.store(ins, upd, del);
    }

    @Override
    public void confirm() {
        myM.confirm();
    }

    @Override
    public void commit() {
        myM.commit();
    }

    @Override
    public void rollback() {
        myM.rollback();
    }

    @Override
    public void storeSetValues(int rowIndex, Object[] key, int[] columnIndex,
            Object[] value, ConnDesc con) throws Exception {
        // View row to base row translation before delegating; most methods below follow the same
        // pattern.
        myM.storeSetValues(myRowMap[rowIndex], key, columnIndex, value, con);
    }

    protected void fireUpdates(int row, int[] columnIndex) {
        myM.fireUpdates(myRowMap[row], columnIndex);
    }

    /**
     * Accepts accessIndex but forwards exactly the arguments of the public overload.
     */
    protected void storeSetValues(int rowIndex, Object[] key, int[] columnIndex,
            Object[] value, int accessIndex, ConnDesc con) throws Exception {
        myM.storeSetValues(myRowMap[rowIndex], key, columnIndex, value, con);
    }

    @Override
    public void refreshRow(int rowIndex) {
        myM.refreshRow(myRowMap[rowIndex]);
    }

    protected void checkModified() {
        myM.checkModified();
    }

    @Override
    public void refresh(int rowIndex, int columnIndex) throws Exception {
        myM.refresh(myRowMap[rowIndex], columnIndex);
    }

    @Override
    public void clear(boolean fire) {
        myM.clear(fire);
    }

    @Override
    public void refreshDbi(boolean fire, String whereTerm, boolean whereTermOnly)
            throws Exception {
        myM.refreshDbi(fire, whereTerm, whereTermOnly);
    }

    @Override
    public void loadFromDbi(boolean fire) throws Exception {
        myM.loadFromDbi(fire);
    }

    @Override
    public void refresh(String whereTerm) throws Exception {
        myM.refresh(whereTerm);
    }

    @Override
    public void refreshByTerm(String whereTerm) throws Exception {
        myM.refreshByTerm(whereTerm);
    }

    @Override
    public void refreshLink() {
        myM.refreshLink();
    }

    @Override
    public String getSelectQuery(String whereTerm, boolean orderBy,
            boolean rownum) {
        return myM.getSelectQuery(whereTerm, orderBy, rownum);
    }

    @Override
    public String buildWhereUsr(String whereTerm, boolean whereTermOnly,
            boolean rownum) {
        return myM.buildWhereUsr(whereTerm, whereTermOnly, rownum);
    }

    public String getRowNumConstr() {
        return myM.getRowNumConstr();
    }

    @Override
    public void addLinkSelectorDesc(SelectorDesc sd) {
        if (myLinkSel == null)
            myLinkSel = new ArrayList<SelectorDesc>();
        myLinkSel.add(sd);
    }

    @Override
    public List<SelectorDesc> getLinkSelectorDescs() {
        return myLinkSel;
    }

    /**
     * A null name clears sorting. An unknown name is reported through Global.err and leaves
     * mySortIndex at the -1 that findColumn returned, so myDetailOnly is only updated for a found
     * column.
     */
    @Override
    public void setSortColumn(String columnName, boolean detailOnly) {
        if (columnName == null)
            mySortIndex = -1;
        else {
            mySortIndex = myM.findColumn(columnName);
            if (mySortIndex == -1)
                Global.err("can't find column " + columnName);
            else
                myDetailOnly = detailOnly;
        }
    }

    @Override
    public int getSortIndex() {
        return mySortIndex;
    }

    /**
     * Moves a row up one place by swapping both its sort-column values and its map entries, so the
     * sort values stay in position order. Example: view rows 3 and 4 hold values 30 and 40. After
     * upElement(4), the row that was at 4 is at 3 and now carries 30, and the other row carries
     * 40. Returns the new position, or the same index when the row is at the top or no sort column
     * is set.
     */
    @Override
    public int upElement(int rowIndex) {
        if (rowIndex <= 0 || mySortIndex == -1)
            return rowIndex;
        Object vCurr = getValue(rowIndex, mySortIndex);
        Object vPred = getValue(rowIndex - 1, mySortIndex);
        setValue(vPred, rowIndex, mySortIndex);
        setValue(vCurr, rowIndex - 1, mySortIndex);
        int iCurr = myRowMap[rowIndex];
        int iPred = myRowMap[rowIndex - 1];
        myRowMap[rowIndex] = iPred;
        myRowMap[rowIndex - 1] = iCurr;
        myReverseMap[iPred] = rowIndex;
        myReverseMap[iCurr] = rowIndex - 1;
        return rowIndex - 1;
    }

    /**
     * Mirror of upElement. The bound uses the base row count, so the last view row cannot move
     * down.
     */
    @Override
    public int downElement(int rowIndex) {
        if (rowIndex + 1 >= myM.getRowCount() || mySortIndex == -1)
            return rowIndex;
        Object vCurr = getValue(rowIndex, mySortIndex);
        Object vSucc = getValue(rowIndex + 1, mySortIndex);
        setValue(vSucc, rowIndex, mySortIndex);
        setValue(vCurr, rowIndex + 1, mySortIndex);
        int iCurr = myRowMap[rowIndex];
        int iSucc = myRowMap[rowIndex + 1];
        myRowMap[rowIndex] = iSucc;
        myRowMap[rowIndex + 1] = iCurr;
        myReverseMap[iSucc] = rowIndex;
        myReverseMap[iCurr] = rowIndex + 1;
        return rowIndex + 1;
    }

    /**
     * Swaps only the two map entries and keeps myReverseMap consistent; sort-column values stay
     * with their base rows and no event is fired.
     */
    @Override
    public void exchangeRows(int rowIndex1, int rowIndex2) {
        int index1 = myRowMap[rowIndex1];
        int index2 = myRowMap[rowIndex2];
        myRowMap[rowIndex1] = index2;
        myRowMap[rowIndex2] = index1;

        myReverseMap[index2] = rowIndex1;
        myReverseMap[index1] = rowIndex2;
    }

    /**
     * This model has no collapsed state, so setExpanded reports no row and isExpanded is fixed at
     * true.
     */
    @Override
    public int setExpanded(int currentSel, boolean expanded) {
        return -1;
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public int getColumnCount() {
        return myM.getColumnCount();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return myM.getColumnClass(columnIndex);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return myM.getColumnName(columnIndex);
    }

    @Override
    public int getRowCount() {
        return myM.getRowCount();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return myM.getValueAt(myRowMap[rowIndex], columnIndex);
    }

    /**
     * Same lookup as getValueAt; the sort-adjusting code reads through this protected form.
     */
    protected Object getValue(int rowIndex, int columnIndex) {
        return myM.getValueAt(myRowMap[rowIndex], columnIndex);
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        myM.setValueAt(value, myRowMap[rowIndex], columnIndex);
    }

    @Override
    public final void setValue(Object value, int rowIndex, int columnIndex) {
        myM.setValue(value, myRowMap[rowIndex], columnIndex);
    }

    @Override
    public void silentSetValue(Object value, int rowIndex, int columnIndex) {
        myM.silentSetValue(value, myRowMap[rowIndex], columnIndex);
    }

    @Override
    public void setVal(Object value, int rowIndex, int columnIndex) {
        myM.setVal(value, myRowMap[rowIndex], columnIndex);
    }

    protected void autoCommit(int row, int column) {
        myM.autoCommit(myRowMap[row], column);
    }

    protected void adjustInsert(int row) {
        myM.adjustInsert(myRowMap[row]);
    }

    protected boolean isComplete(int row) {
        return myM.isComplete(myRowMap[row]);
    }

    @Override
    public void setAutoCommit(boolean autoCommit) {
        myM.setAutoCommit(autoCommit);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return myM.isCellEditable(myRowMap[rowIndex], columnIndex);
    }

    protected Integer getExternalAgent() {
        return myM.getExternalAgent();
    }

    @Override
    public IDbi getDbi() {
        return myM.getDbi();
    }

    @Override
    public ConnDesc getCon() {
        return myM.getCon();
    }

    @Override
    public ViewDesc getViewDesc() {
        return myM.getViewDesc();
    }

    @Override
    public EditDesc getEditDesc(int columnIndex) {
        return myM.getEditDesc(columnIndex);
    }

    @Override
    public AColumnDesc getColumnDesc(int columnIndex) {
        return myM.getColumnDesc(columnIndex);
    }

    @Override
    public AColumnDesc[] getAllColumnDescs() {
        return myM.getAllColumnDescs();
    }

    @Override
    public SelectorDesc getSelectorDesc(int selectorIndex) {
        return myM.getSelectorDesc(selectorIndex);
    }

    @Override
    public SelectorDesc[] getAllSelectorDescs() {
        return myM.getAllSelectorDescs();
    }

    @Override
    public void setEditing(boolean editing, boolean fire) {
        myM.setEditing(editing, fire);
    }

    @Override
    public boolean isModified(int row, int column) {
        return myM.isModified(myRowMap[row], column);
    }

    @Override
    public boolean isModified() {
        return myM.isModified();
    }

    @Override
    public boolean isEditing() {
        return myM.isEditing();
    }

    @Override
    public boolean isNew(int rowIndex) {
        return myM.isNew(myRowMap[rowIndex]);
    }

    @Override
    public int insertRow() {
        return insertRow(-1);
    }

    /**
     * A link row of -1 is passed on as -1; any other value is first translated to its base row.
     * The base model's insert result is discarded, and the value returned is the base row mapped
     * at the last view position.
     */
    @Override
    public int insertRow(int linkRowIndex) {
        int row = myM.insert(linkRowIndex != -1 ? myRowMap[linkRowIndex] : -1);
        row = myRowMap[getRowCount() - 1];
        return row;
    }

    public int reInsertRow(int rowIndex) {
        return myM.reInsertRow(myRowMap[rowIndex]);
    }

    public int reInsertAllRows() {
        return myM.reInsertAllRows();
    }

    public int getDbiRowByKey(Object[] key) {
        return myM.getDbiRowByKey(key);
    }

    @Override
    public int restoreRow(int keyIndex, Object key) {
        return myM.restoreRow(keyIndex, key);
    }

    @Override
    public void insertModel(IViewModel model) {
        myM.insertModel(model);
    }

    protected Object modifyLinkValue(Object value, int columnIndex) {
        return value;
    }

    /**
     * Clears the cached link SQL so that getLinkSql rebuilds it for the new master row. The
     * satellite stores the master's base row, not its view row.
     */
    @Override
    public void setMasterRow(int masterRow) {
        myLastLinkSql = null;
        myMaster.setBaseRowIndex(myMasterModel.getBaseRow(masterRow));
    }

    /**
     * Translates each selected master view row to a base row before storing them, and drops the
     * cached link SQL.
     */
    @Override
    public void setMasterRows(int[] masterRow) {
        myLastLinkSql = null;
        int[] masterBaseRow = new int[masterRow.length];
        for (int i = 0; i < masterRow.length; i++)
            masterBaseRow[i] = myMasterModel.getBaseRow(masterRow[i]);
        myMaster.setBaseRowIndizes(masterBaseRow);
    }

    /**
     * Reads the current selection from the master's panel table; does nothing when there is no
     * master, its parent is not an IViewPanel, or the panel has no JTable.
     */
    @Override
    public void setMasterRows() {
        if (myMasterModel != null) {
            Object parent = myMasterModel.getParent();
            if (parent instanceof IViewPanel) {
                IViewPanel masterPanel = (IViewPanel) parent;
                if (masterPanel.getJTable() != null) {
                    int[] masterRow = masterPanel.getJTable()
                            .getSelectedRows();
                    setMasterRows(masterRow);
                }
            }
        }
    }

    @Override
    public int getMasterBaseRow() {
        return myMaster.getBaseRowIndex();
    }

    /**
     * Without a master, or without a detail title, this is the view title. Otherwise, '@'
     * placeholders in the detail title are filled from the master base model: at the single
     * selected row, with -1 when several rows are selected, or left unfilled when none are. Then
     * '*' takes the master's own title and '$' takes this view's title. A suffix is appended
     * whenever there are unsaved changes.
     */
    @Override
    public String getCurrentTitle() {
        ViewDesc vd = myM.getViewDesc();
        String title;
        if (myMaster == null) {
            title = vd.viewTitle;
        } else if (myLinkDesc != null && myLinkDesc.detailTitle != null) {
            String masterTitle = myMasterModel.getCurrentTitle();
            int[] selected = myMaster.getBaseRowIndizes();
            IViewModel baseModel = myMasterModel.getBaseModel();
            String newTitle;
            if (selected == null) {
                newTitle = myLinkDesc.detailTitle;
            } else if (selected.length != 1) {
                newTitle = Utilities.buildString(myLinkDesc.detailTitle, '@',
                        baseModel, -1);
            } else {
                newTitle = Utilities.buildString(myLinkDesc.detailTitle, '@',
                        baseModel, selected[0]);
            }
            newTitle = Utilities.resolveTemplate(newTitle, '*', masterTitle);
            newTitle = Utilities.resolveTemplate(newTitle, '$', vd.viewTitle);
            title = newTitle;
        } else
            title = vd.viewTitle;
        if (isModified()) {
            title += " (ge\u00e4ndert)";
        }
        return title;
    }

    @Override
    public void setInitializer(IInitializer initializer) {
        myM.setInitializer(initializer);
    }

    @Override
    public IInitializer getInitializer() {
        return myM.getInitializer();
    }

    @Override
    public void deleteRow(int rowIndex) {
        myM.deleteRow(myRowMap[rowIndex]);
    }

    protected final void delete(int rowIndex) {
        myM.delete(myRowMap[rowIndex]);
    }

    protected void adjustDelDependent(int row) {
        myM.adjustDelDependent(myRowMap[row]);
    }

    /**
     * Translates every view row to its base row, then lets the base model delete them in one call.
     */
    @Override
    public void deleteRows(int[] rowIndex) {
        int[] row = new int[rowIndex.length];
        for (int i = 0; i < row.length; i++)
            row[i] = myRowMap[rowIndex[i]];
        myM.deleteRows(row);
    }

    /**
     * Renumbers the sort column so the rows carry the sequence produced by Utilities.sortRest.
     * Null values are first replaced by myDecimalNull and written back. Values must be Integer, or
     * the cast fails. With several master rows selected, each master's details are renumbered
     * separately. Without a master, myDetailOnly suppresses renumbering. Only cells whose value
     * changes are written.
     */
    @Override
    public void adjustSortColumn() {
        if (mySortIndex == -1)
            return;
        if (myMaster != null) {
            int[] indizes = myMaster.getBaseRowIndizes();
            if (indizes != null && indizes.length > 1) {
                adjustSortMultiple();
                return;
            }
        } else {
            if (myDetailOnly)
                return;
        }
        int rows = myM.getRowCount();
        int[] sortValue = new int[rows];
        for (int i = 0; i < rows; i++) {
            Object v = getValue(i, mySortIndex);
            if (v == null) {
                v = myDecimalNull;
                setValue(v, i, mySortIndex);
            }
            sortValue[i] = ((Integer) v).intValue();
        }
        if (rows > 0) {
            sortValue = Utilities.sortRest(sortValue);
            for (int i = 0; i < rows; i++) {
                // Skips unchanged cells so that setValue, and whatever change tracking it
                // triggers, runs only for rows that really move.
                if (((Integer) getValue(i, mySortIndex)).intValue() != sortValue[i])
                    setValue(sortValue[i], i, mySortIndex);
            }
        }
    }

    /**
     * For each selected master row i, it adds a link selector with parameter i to a FilterModel
     * over this model, which narrows the rows to that master's details. It renumbers that subset,
     * then removes the selector. The params list holds exactly one element per pass: i is added,
     * and index 0 is removed afterwards.
     */
    protected void adjustSortMultiple() {
        int[] indizes = myMaster.getBaseRowIndizes();
        FilterModel filter = new FilterModel(this);
        List<Integer> params = new ArrayList<Integer>();
        for (int i = 0; i < indizes.length; i++) {
            params.add(Integer.valueOf(i));
            int selIndex = filter.addSelector(-1, FilterModel.LINK_SELECTOR, params);
            filter.enableSelector(selIndex, null);
            filter.remap(false);
            adjustSortFilter(filter);
            filter.removeSelector(selIndex);
            params.remove(0);
        }
    }

    /**
     * Works like adjustSortColumn but reads and writes through the given model's view rows, so
     * renumbering covers only the rows that model shows. Nulls become myDecimalNull.
     */
    protected void adjustSortFilter(IViewModel model) {
        int rowCount = model.getRowCount();
        int[] sortValue = new int[rowCount];
        for (int i = 0; i < rowCount; i++) {
            Object v = model.getValueAt(i, mySortIndex);
            if (v == null) {
                v = myDecimalNull;
                model.setValueAt(v, i, mySortIndex);
            }
            sortValue[i] = ((Integer) v).intValue();
        }
        int rows = myM.getRowCount();
        if (rows > 0) {
            sortValue = Utilities.sortRest(sortValue);
            for (int i = 0; i < rowCount; i++) {
                if (((Integer) model.getValueAt(i, mySortIndex)).intValue() != sortValue[i])
                    model.setValueAt(sortValue[i], i, mySortIndex);
            }
        }
    }

    /**
     * Resets both maps to identity. No change is fired.
     */
    @Override
    public void revertSort() {
        int rowCount = myM.getRowCount();
        int row = 0;
        int count = 0;
        while (row < rowCount) {
            myReverseMap[row] = count;
            myRowMap[row++] = count++;
        }
        // The row order changed, so the colour bands must be recomputed.
        updateSwitch();
    }

    /**
     * An empty model reports true without sorting. If the column descriptor carries a list
     * comparator, it is installed for this sort with the current null-first setting copied over.
     * Afterwards its null-first flag is set back to false and the default comparator is restored.
     * Otherwise the default comparator is pointed at the column descriptor before sorting.
     */
    @Override
    public boolean sort(int columnIndex, boolean ascending) {
        int rowCount = myM.getRowCount();
        if (rowCount <= 0)
            return true;
        boolean result = false;
        Object c = getColumnDesc(columnIndex).listComparator;
        if (c != null) {
            DefaultComparator saveComparator = myComparator;
            myComparator = (ListComparator) c;
            ((ListComparator) myComparator).upgrade();
            myComparator.setNullFirst(saveComparator.getNullFirst());
            result = internalSort(columnIndex, ascending);
            myComparator.setNullFirst(false);
            myComparator = saveComparator;
        } else {
            myComparator.setColumnDesc(getColumnDesc(columnIndex));
            result = internalSort(columnIndex, ascending);
        }
        return result;
    }

    /**
     * Orders detail rows by their key-link columns, matched against the master columns of the
     * selected master rows. It only runs for normal or select links whose view descriptor enables
     * linkSort and whose link indexes are set. Every path returns false.
     */
    @Override
    public boolean linkSort() {
        ViewDesc vd = myM.getViewDesc();
        if (myLinkDesc != null && myMaster != null
                && (myLinkDesc.linkType == LinkType.NORMAL_LINK || myLinkDesc.linkType == LinkType.SELECT_LINK)
                && myDetailIndex != null && myMasterIndex != null
                && vd != null && vd.linkSort) {
            if (mySortDetailIndex == null || mySortDetailIndex.length == 0)
                return false;
            IViewModel master = myMaster.getMasterBaseModel();
            int[] selected = myMaster.getBaseRowIndizes();
            sort(mySortDetailIndex, true, master, myMasterIndex, selected);
        }
        return false;
    }

    @Override
    public boolean canCtrlSort(int columnIndex) {
        return false;
    }

    /**
     * The ctrl and passThrough flags are not used. Any exception from sorting is swallowed and
     * reported as true.
     */
    @Override
    public boolean sort(int columnIndex, boolean ascending, boolean ctrl,
            boolean passThrough) {
        try {
            return sort(columnIndex, ascending);
        } catch (Exception exc) {
            return true;
        }
    }

    /**
     * Sorts by position in the given list, using a temporary ListComparator that takes over the
     * current null-first setting. The default comparator is restored afterwards.
     */
    @Override
    public void sort(int columnIndex, boolean ascending, Object[] list) {
        DefaultComparator saveComparator = myComparator;
        myComparator = new ListComparator();
        ((ListComparator) myComparator).init(list);
        ((ListComparator) myComparator).upgrade();
        myComparator.setNullFirst(saveComparator.getNullFirst());
        internalSort(columnIndex, ascending);
        myComparator = saveComparator;
    }

    /**
     * Like the list variant, but the order comes from the values of one column of another model.
     */
    @Override
    public void sort(int columnIndex, boolean ascending, IViewModel model,
            int modelColumnIndex) {
        DefaultComparator saveComparator = myComparator;
        myComparator = new ListComparator();
        ((ListComparator) myComparator).init(model, modelColumnIndex);
        ((ListComparator) myComparator).upgrade();
        myComparator.setNullFirst(saveComparator.getNullFirst());
        internalSort(columnIndex, ascending);
        myComparator = saveComparator;
    }

    /**
     * Merge-sorts by several columns at once against the selected rows of the given model. Both
     * maps are cloned because multiSort alternates between source and target buffers. The sorted
     * copies replace the maps before listeners are notified.
     */
    @Override
    public void sort(int[] columnIndex, boolean ascending, IViewModel model,
            int[] modelColumnIndex, int[] selected) {
        MultiListComparator mlc = new MultiListComparator();
        mlc.init(model, modelColumnIndex, selected);
        mlc.makeValueBuf();
        mlc.upgrade();
        int[] from = myRowMap;
        int[] to = from.clone();
        int[] reverseFrom = myReverseMap;
        int[] reverseTo = reverseFrom.clone();
        multiSort(mlc, from, to, reverseFrom, reverseTo, 0, myM.getRowCount(),
                columnIndex, ascending);
        myRowMap = to;
        myReverseMap = reverseTo;
        updateSwitch();
        fireTableDataChanged();
    }

    /**
     * Models with fewer than 200 rows use the in-place bubble sort; larger ones use the merge
     * sort. Either way the bands are recomputed and a full data change is fired. Both sort
     * routines return false, so this does too.
     */
    protected boolean internalSort(int columnIndex, boolean ascending) {
        boolean result = false;
        if (myM.getRowCount() < 200)
            result = sortSimple(columnIndex, ascending);
        else
            result = sortComplex(columnIndex, ascending);
        updateSwitch();
        fireTableDataChanged();
        return result;
    }

    /**
     * Stores the comparator in this column's slot of myListComparator, which the constructor sized
     * to one slot per column.
     */
    @Override
    public void setSortList(int columnIndex, Object[] list) {
        ListComparator cp = new ListComparator();
        cp.init(list);
        myListComparator[columnIndex] = cp;
    }

    @Override
    public void setSortModel(int columnIndex, IViewModel model,
            int modelColumnIndex) {
        ListComparator cp = new ListComparator();
        cp.init(model, modelColumnIndex);
        myListComparator[columnIndex] = cp;
    }

    /**
     * Bubble sort over myRowMap. Each pass stops at the position of the previous pass's last swap,
     * because everything after it is already in order. Example: if the last swap was at i = 3, the
     * next pass compares only the pairs (0,1), (1,2) and (2,3). It ends after a pass with no swap.
     * Equal values never swap, so the sort is stable.
     */
    protected boolean sortSimple(int columnIndex, boolean ascending) {
        boolean moreToSort = true;
        int lastSwap = myM.getRowCount() - 1;
        while (moreToSort) {
            moreToSort = false;
            int max = lastSwap;
            for (int i = 0; i < max; i++) {
                int result = myComparator.compare(myM.getValueAt(myRowMap[i],
                        columnIndex), myM.getValueAt(myRowMap[i + 1],
                        columnIndex));
                // Swaps on a strictly greater result when ascending and a strictly smaller one
                // when descending.
                if (ascending && (result > 0) || !ascending && (result < 0)) {
                    int k = myRowMap[i];
                    myRowMap[i] = myRowMap[i + 1];
                    myRowMap[i + 1] = k;
                    myReverseMap[myRowMap[i]] = i;
                    myReverseMap[myRowMap[i + 1]] = i + 1;
                    lastSwap = i;
                    moreToSort = true;
                }
            }
        }
        return false;
    }

    /**
     * Clones both maps because shuttleSort reads and writes alternating buffers; the top level
     * leaves its result in the clones, which then replace the maps.
     */
    protected boolean sortComplex(int columnIndex, boolean ascending) {
        int[] from = myRowMap;
        int[] to = from.clone();
        int[] reverseFrom = myReverseMap;
        int[] reverseTo = reverseFrom.clone();
        shuttleSort(from, to, reverseFrom, reverseTo, 0, myM.getRowCount(),
                columnIndex, ascending);
        myRowMap = to;
        myReverseMap = reverseTo;
        return false;
    }

    /**
     * Merge sort that alternates between the two buffers at each level. Both start as copies of
     * the same order, which is why the callers clone the maps first. The map entries are base
     * rows, so compare reads base rows directly. Each base row placed at position i gets i in
     * reverseTo; the top level places every row, so reverseTo ends as the inverse of to.
     */
    protected void shuttleSort(int[] from, int[] to, int[] reverseFrom,
            int[] reverseTo, int low, int high, int columnIndex,
            boolean ascending) {
        int length = high - low;
        if (length < 2)
            return;
        // The unsigned shift halves the sum even if low + high exceeds Integer.MAX_VALUE.
        int middle = (low + high) >>> 1;
        shuttleSort(to, from, reverseTo, reverseFrom, low, middle, columnIndex,
                ascending);
        shuttleSort(to, from, reverseTo, reverseFrom, middle, high, columnIndex,
                ascending);
        int p = low;
        int q = middle;
        // If the last element of the left half already sorts no later than the first of the right
        // half, the range is in order and is copied in one step. This shortcut applies only to
        // ranges of four or more.
        if (length >= 4
                && compare(from[middle - 1], from[middle], columnIndex,
                        ascending) <= 0) {
            System.arraycopy(from, low, to, low, length);
            for (int i = low; i < high; i++)
                reverseTo[from[i]] = i;
            return;
        }
        for (int i = low; i < high; i++) {
            // A tie takes the left element, which keeps the merge stable.
            if (q >= high || p < middle
                    && compare(from[p], from[q], columnIndex, ascending) <= 0) {
                to[i] = from[p];
                reverseTo[from[p]] = i;
                p++;
            } else {
                to[i] = from[q];
                reverseTo[from[q]] = i;
                q++;
            }
        }
    }

    /**
     * i and k are base rows taken from the map buffers, so values are read from myM without
     * translation. The result is negated for descending order.
     */
    protected int compare(int i, int k, int columnIndex, boolean ascending) {
        int result = myComparator.compare(myM.getValueAt(i, columnIndex), myM
                .getValueAt(k, columnIndex));
        return ascending ? result : -result;
    }

    /**
     * Same alternating merge as shuttleSort, with the comparison done over several columns by
     * multiCompare.
     */
    protected void multiSort(MultiListComparator mlc, int[] from, int[] to,
            int[] reverseFrom, int[] reverseTo, int low, int high,
            int[] columnIndex, boolean ascending) {
        int length = high - low;
        if (length < 2)
            return;
        int middle = (low + high) >>> 1;
        multiSort(mlc, to, from, reverseTo, reverseFrom, low, middle,
                columnIndex, ascending);
        multiSort(mlc, to, from, reverseTo, reverseFrom, middle, high,
                columnIndex, ascending);
        int p = low;
        int q = middle;
        if (length >= 4
                && multiCompare(mlc, from[middle - 1], from[middle],
                        columnIndex, ascending) <= 0) {
            System.arraycopy(from, low, to, low, length);
            for (int i = low; i < high; i++)
                reverseTo[from[i]] = i;
            return;
        }
        for (int i = low; i < high; i++) {
            if (q >= high
                    || p < middle
                    && multiCompare(mlc, from[p], from[q], columnIndex,
                            ascending) <= 0) {
                to[i] = from[p];
                reverseTo[from[p]] = i;
                p++;
            } else {
                to[i] = from[q];
                reverseTo[from[q]] = i;
                q++;
            }
        }
    }

    /**
     * Fills the comparator's two reusable buffers, prepared by makeValueBuf, with the selected
     * columns of base rows i and k. Each value comparison therefore allocates no new arrays.
     */
    protected int multiCompare(MultiListComparator mlc, int i, int k,
            int[] columnIndex, boolean ascending) {
        Object[] value1 = mlc.getValue1();
        Object[] value2 = mlc.getValue2();
        for (int col = 0; col < columnIndex.length; col++) {
            value1[col] = myM.getValueAt(i, columnIndex[col]);
            value2[col] = myM.getValueAt(k, columnIndex[col]);
        }
        int result = mlc.compare(value1, value2);
        return (ascending) ? result : -result;
    }

    /**
     * Linear scan in view order that returns the first row whose value, as a string, equals text.
     * A null value is compared as a null string. Returns -1 when no row matches.
     */
    @Override
    public int getRowByString(String text, int columnIndex) {
        int count = getRowCount();
        for (int i = 0; i < count; i++) {
            Object val = getValue(i, columnIndex);
            String sval = val == null ? null : val.toString();
            if (Utilities.stringEquals(sval, text))
                return i;
        }
        return -1;
    }

    public void setDbi(IDbi dbi) {
        myM.setDbi(dbi);
    }

    public void configure() {
    }

    /**
     * Has no effect; the view descriptor lives in the base model.
     */
    @Override
    public void setViewDesc(ViewDesc vd) {
    }

    public void setColumnDesc(AColumnDesc[] cd, ConnDesc con) {
    }

    /**
     * After setting up the link, it points the satellite at the master base row for masterRow,
     * unless masterRow is -1.
     */
    @Override
    public void setMasterModel(IViewModel masterModel, int masterRow,
            LinkDesc ld) {
        setMasterModel(masterModel, ld);
        if (masterRow != -1)
            myMaster.setBaseRowIndex(masterModel.getBaseRow(masterRow));
    }

    /**
     * Any previous satellite is deregistered before a new one is created. A null master clears all
     * link state. A new satellite is registered even when ld is null. For each link column, the
     * master and detail column indexes are resolved by name. A name that cannot be found is
     * reported, and -1 is stored for it.
     */
    @Override
    public void setMasterModel(IViewModel masterModel, LinkDesc ld) {
        if (myMaster != null)
            myMaster.deregister();
        myMasterModel = masterModel;
        if (masterModel == null) {
            myMaster = null;
            myMasterIndex = null;
            myDetailIndex = null;
            mySortDetailIndex = null;
            myLinkDesc = null;
            return;
        }
        myMaster = new ViewSatellite(myMasterModel, -1, this);
        myMaster.register();
        if (ld == null)
            return;
        myLinkDesc = ld;
        LinkColumnDesc[] lcd = null;
        if (myLinkDesc != null)
            lcd = myLinkDesc.linkColumn;
        if (lcd == null || lcd.length <= 0)
            return;
        myMasterIndex = new int[lcd.length];
        myDetailIndex = new int[lcd.length];
        for (int i = 0; i < lcd.length; i++) {
            int mIndex = myMaster.findColumn(lcd[i].masterColumn);
            int dIndex = findColumn(lcd[i].detailColumn);
            if (mIndex == -1)
                Global.err("can't find master column '" + lcd[i].masterColumn
                        + "'");
            if (dIndex == -1)
                Global.err("can't find detail column '" + lcd[i].detailColumn
                        + "'");
            myMasterIndex[i] = mIndex;
            myDetailIndex[i] = dIndex;
        }
        mySortDetailIndex = getSortDetailIndex(lcd, myDetailIndex);
    }

    /**
     * Two passes over the link columns: the first counts the key-link columns to size the result,
     * and the second fills one detail index per key-link column.
     */
    protected int[] getSortDetailIndex(LinkColumnDesc[] lcd, int[] dIndex) {
        int count = 0;
        for (LinkColumnDesc element : lcd)
            if (element.keyLink)
                count++;

        int[] result = new int[count];
        count = 0;
        for (LinkColumnDesc element : lcd) {
            if (element.keyLink) {
                result[count] = dIndex[count];
                count++;
            }
        }
        return result;
    }

    /**
     * A detail row matches when every linked column whose master link index is not -1 equals the
     * corresponding key of master entry satIndex. Columns marked -1 are skipped, so if all are -1,
     * every row matches. The scan runs from the last row upward, so a change at row i leaves the
     * rows still to be checked at their indexes.
     */
    @Override
    public void removeDependentRows(int satIndex) {
        if (myLinkDesc == null || myMaster == null)
            return;
        LinkColumnDesc[] lcd = myLinkDesc.linkColumn;
        if (lcd == null || lcd.length == 0)
            return;
        int[] masterLinkIndex = myMaster.getMasterLinkIndex();
        Object[] mKey = myMaster.getKeys()[satIndex];
        int rows = getRowCount();
        for (int i = rows - 1; i >= 0; i--) {
            boolean remove = true;
            for (int k = 0; k < masterLinkIndex.length; k++) {
                if (masterLinkIndex[k] == -1)
                    continue;
                Object mValue = mKey[masterLinkIndex[k]];
                Object dValue = getValueAt(i, myDetailIndex[k]);
                if (!Utilities.objectEquals(mValue, dValue)) {
                    remove = false;
                    break;
                }
            }
            if (remove)
                adjustDelDependent(i);
        }
        IViewModel pm = getParentModel();
        if (pm != null)
            pm.remap(true);
    }

    @Override
    public int[] getMasterIndex() {
        return myMasterIndex;
    }

    @Override
    public int[] getDetailIndex() {
        return myDetailIndex;
    }

    @Override
    public LinkDesc getLinkDesc() {
        return myLinkDesc;
    }

    /**
     * The insert right and checkInsert are consulted only when accessControl is true; a true
     * result from checkInsert blocks inserting. With a master, the satellite decides.
     */
    @Override
    public boolean canInsert(boolean accessControl) {
        ViewDesc vd = myM.getViewDesc();
        if (vd != null && !vd.insertRight && accessControl)
            return false;
        if (accessControl && checkInsert())
            return false;
        if (myMaster != null)
            return satCanInsert();
        return true;
    }

    /**
     * A FileFilterModel master always allows inserting, and an exception from the satellite is
     * treated as permission.
     */
    protected boolean satCanInsert() {
        try {
            if (myMaster.getMasterModel() instanceof FileFilterModel)
                return true;
            return myMaster.canInsert();
        } catch (Exception exc) {
            return true;
        }
    }

    protected boolean checkInsert() {
        return myM.checkInsert();
    }

    @Override
    public boolean canDelete(int rowIndex) {
        return myM.canDelete(myRowMap[rowIndex]);
    }

    /**
     * Sorting is refused while several master rows are selected, and whenever inserting is not
     * allowed under access control.
     */
    @Override
    public boolean canSort() {
        if (myMaster != null) {
            int[] indizes = myMaster.getBaseRowIndizes();
            if (indizes != null && indizes.length > 1)
                return false;
        }
        if (!canInsert(true))
            return false;
        return true;
    }

    /**
     * Returns the satellite's master base model, unlike getM, which returns the master model
     * exactly as it was passed in.
     */
    @Override
    public IViewModel getMasterModel() {
        return myMaster == null ? null : myMaster.getMasterBaseModel();
    }

    @Override
    public IViewModel getM() {
        return myMasterModel;
    }

    @Override
    public IViewSatellite getSatellite() {
        return myMaster;
    }

    /**
     * The result is cached in myLastLinkSql until setMasterRow or setMasterRows clears it. Without
     * a where template the term is built from the key-link columns; otherwise it is built from the
     * template.
     */
    @Override
    public String getLinkSql() {
        if (myMasterModel == null || myLinkDesc == null)
            return null;
        if (myLastLinkSql != null)
            return myLastLinkSql;
        if (myLinkDesc.whereTemplate == null)
            myLastLinkSql = makeLWhere();
        else
            myLastLinkSql = makeTWhere();
        return myLastLinkSql;
    }

    @Override
    public String getLastLinkSql() {
        return myLastLinkSql;
    }

    /**
     * Builds a tuple IN term such as ((a,b) in ((1,2),(3,4))), with newlines between tuples, from
     * the key-link detail columns and the selected master rows. With no selection, or with -1 as
     * the first selected row, it returns (1 = 0), which matches no rows. Selections longer than
     * MAX_SET_SIZE are split into several IN lists joined by or.
     */
    private String makeLWhere() {
        LinkColumnDesc[] lcd = myLinkDesc.linkColumn;
        if (lcd == null || lcd.length == 0)
            return null;
        int[] selected = myMaster.getBaseRowIndizes();
        if (selected == null || selected.length == 0 || selected[0] == -1)
            return "(1 = 0)";
        StringBuilder result = new StringBuilder(128);
        result.append("((");
        boolean comma = false;
        for (int i = 0; i < lcd.length; i++) {
            if (!lcd[i].keyLink)
                continue;
            AColumnDesc cd = myM.getColumnDesc(myDetailIndex[i]);
            String col = null;
            // Without an explicit database column, the part of the column name after the last dot
            // is used, and the table synonym, if set, is put in front.
            if (cd.dbColumn == null) {
                String dbColumn = cd.columnName;
                int pos = dbColumn.lastIndexOf('.');
                if (pos != -1)
                    dbColumn = dbColumn.substring(pos + 1);
                col = dbColumn;
            } else
                col = cd.dbColumn;
            String column;
            if (cd.tableSyn != null) {
                column = cd.tableSyn + "." + col;
            } else {
                column = col;
            }
            if (comma)
                result.append(',');
            else
                comma = true;
            result.append(column);
        }
        result.append(") in \n(");
        // Drops the leading parenthesis so the prefix "(a,b) in (" can be repeated before each
        // later chunk.
        String masterColumns = result.toString().substring(1);
        int startPos = 0;
        do {
            makeLTerm(selected, startPos, masterColumns, result);
            // Example: 900 selected rows give chunks starting at 0, 400 and 800, so the term holds
            // three IN lists.
            startPos += MAX_SET_SIZE;
        } while (startPos < selected.length);
        result.append(")");
        return result.toString();
    }

    /**
     * Writes one chunk of at most MAX_SET_SIZE tuples. Every chunk after the first is prefixed
     * with or and the column list. Each value is read from the satellite at the selected master
     * base row and formatted by that master column's storeValue.
     */
    private void makeLTerm(int[] selected, int startPos, String masterColumns,
            StringBuilder result) {
        if (startPos != 0) {
            result.append(" or ");
            result.append(masterColumns);
        }
        int size = startPos + MAX_SET_SIZE;
        if (size > selected.length)
            size = selected.length;
        for (int s = startPos; s < size; s++) {
            if (s > startPos)
                result.append(",\n");
            result.append('(');
            boolean comma = false;
            for (int i = 0; i < myLinkDesc.linkColumn.length; i++) {
                if (!myLinkDesc.linkColumn[i].keyLink)
                    continue;
                AColumnDesc cd = myMaster.getColumnDesc(myMasterIndex[i]);
                Object value = myMaster.getValueAt(selected[s], myMasterIndex[i]);
                if (comma)
                    result.append(',');
                else
                    comma = true;
                result.append(cd.storeValue(value));
            }
            result.append(')');
        }
        result.append(')');
    }

    /**
     * A template containing '$' is expanded once for all selected rows together. Otherwise the '@'
     * placeholders are expanded once per selected row, and the conditions are joined by or. An
     * empty selection gives (1 = 0).
     */
    private String makeTWhere() {
        String tpl = myLinkDesc.whereTemplate;
        int[] selected = myMaster.getBaseRowIndizes();
        if (selected.length == 0)
            return "(1 = 0)";
        StringBuilder result = new StringBuilder(128);
        result.append("(");
        IViewModel m = myMaster.getMasterBaseModel();

        // section-sign placeholders refer to the selection of the master's own master
        if (tpl.indexOf('\u00a7') != -1)
            tpl = makeIndirectWhere(tpl, m);

        if (tpl.indexOf('$') != -1)
            result.append(Utilities.buildWhere(tpl, '$', m, selected, false));
        else {
            for (int i = 0; i < selected.length; i++) {
                String condition = Utilities.buildWhere(tpl, '@', m,
                        selected[i], false);
                if (i > 0)
                    result.append(" or ");
                result.append("(" + condition + ")");
            }
        }
        result.append(")");
        return result.toString();
    }

    /**
     * Fills section-sign placeholders from the rows selected in the panel of the master's own
     * master. The template is returned unchanged when there is no such panel, no table, or no
     * selection.
     */
    protected String makeIndirectWhere(String tpl, IViewModel m) {
        IViewModel mm = m.getMasterModel();
        if (mm != null && mm.getParent() instanceof IViewPanel) {
            IViewPanel p = (IViewPanel) mm.getParent();
            JTable t = p.getJTable();
            if (t != null) {
                int[] sel = t.getSelectedRows();
                if (sel.length > 0) {
                    return Utilities.buildWhere(tpl, '\u00a7',
                            p.getViewModel(), sel, false);
                }
            }
        }
        return tpl;
    }

    public void loadValue(Object value, int rowIndex, int columnIndex) {
        myM.loadValue(value, myRowMap[rowIndex], columnIndex);
    }

    public String storeValue(int rowIndex, int columnIndex) {
        return myM.storeValue(myRowMap[rowIndex], columnIndex);
    }

    public boolean[] getInvalid() {
        return myM.getInvalid();
    }

    public boolean[] getDeleted() {
        return myM.getDeleted();
    }

    public boolean[][] getModified() {
        return myM.getModified();
    }

    public int getInsertIndex() {
        return myM.getInsertIndex();
    }

    public int getInsertBase() {
        return myM.getInsertBase();
    }

    public void setInsertBase(int insertBase) {
        myM.setInsertBase(insertBase);
    }

    public void setAllModified(int rowIndex, boolean modified) {
        myM.setAllModified(myRowMap[rowIndex], modified);
    }

    /**
     * The clone shares the base model, satellite, link descriptor and index arrays, which are the
     * same array objects as in this model. It gets its own copy of the row order. It is not
     * registered as a listener on the base model.
     */
    @Override
    public IViewModel makeClone() {
        FileSorterModel m = new FileSorterModel();
        m.myM = myM;
        m.myLinkSel = myLinkSel;
        m.myMaster = myMaster;
        m.myLinkDesc = myLinkDesc;
        m.myMasterIndex = myMasterIndex;
        m.myDetailIndex = myDetailIndex;
        m.mySortDetailIndex = mySortDetailIndex;
        m.myRowMap = new int[myRowMap.length];
        for (int i = 0; i < myRowMap.length; i++)
            m.myRowMap[i] = myRowMap[i];
        m.updateSwitch();
        m.myIndexSpace = myIndexSpace;
        return m;
    }

    @Override
    public IViewModel getBaseModel() {
        return myM;
    }

    /**
     * The base row shown at the view row, looked up through myRowMap.
     */
    @Override
    public int getBaseRow(int rowIndex) {
        return myRowMap[rowIndex];
    }

    @Override
    public int[] getKeyIndizes() {
        return myM.getKeyIndizes();
    }

    @Override
    public Object[] getKeys(int rowIndex, Object[] keys) {
        return myM.getKeys(myRowMap[rowIndex], keys);
    }

    public Object[] getDbiKey(int rowIndex) {
        return myM.getDbiKey(myRowMap[rowIndex]);
    }

    @Override
    public int resolveKeys(int rowIndex, Object[] keys) {
        return myM.resolveKeys(myRowMap[rowIndex], keys);
    }

    @Override
    public IViewModel copy(int[] sel, boolean cloneDescs, boolean simple) {
        int[] selected = getBaseSelected(sel);
        return myM.copy(selected, cloneDescs, simple);

    }

    @Override
    public IViewModel copy(int[] sel, boolean cloneDescs, SimpleViewModel newModel) {
        int[] selected = getBaseSelected(sel);
        return myM.copy(selected, cloneDescs, newModel);
    }

    /**
     * Translates each view row to its base row; a null selection stays null.
     */
    protected int[] getBaseSelected(int[] sel) {
        int[] selected;
        if (sel != null) {
            selected = new int[sel.length];
            for (int i = 0; i < selected.length; i++)
                selected[i] = getBaseRow(sel[i]);
        } else
            selected = null;
        return selected;
    }

    /**
     * The base model returns base rows, which are translated back to view rows. A row that is not
     * found becomes -1.
     */
    @Override
    public int[] paste(TableModel srcModel, int[] selected, int[] srcIndex,
            int[] dstIndex, boolean accessControl, boolean mustPaste) {
        int[] res = myM.paste(srcModel, selected, srcIndex, dstIndex,
                accessControl, mustPaste);
        if (res != null)
            for (int i = 0; i < res.length; i++)
                res[i] = getRowIndex(res[i]);
        return res;
    }

    protected int[] getSrcKeys(int[] srcIndex, int[] dstIndex) {
        return myM.getSrcKeys(srcIndex, dstIndex);
    }

    @Override
    public void resetModified() {
        myM.resetModified();
    }

    @Override
    public void setModified(int row, int column, boolean mod) {
        myM.setModified(myRowMap[row], column, mod);
    }

    @Override
    public Object[][] getData() {
        return myM.getData();
    }

    @Override
    public void setParent(Object parent) {
        myParent = parent;
    }

    @Override
    public Object getParent() {
        return myParent;
    }

    public void setWhere(String whereTerm) {
    }

    @Override
    public void makeEmpty(boolean fire) {
        myM.makeEmpty(fire);
    }

    @Override
    public IValidator getValidator() {
        return myM.getValidator();
    }

    @Override
    public void setParentModel(IViewModel model) {
        myParentModel = model;
    }

    @Override
    public IViewModel getParentModel() {
        return myParentModel;
    }

    @Override
    public void setMultipleEdit(boolean mode) {
        myM.setMultipleEdit(mode);
    }

    @Override
    public boolean isSelectOn() {
        return myM.isSelectOn();
    }

    @Override
    public String checkValueAt(Object value, int rowIndex, int columnIndex) {
        return myM.checkValueAt(value, myRowMap[rowIndex], columnIndex);
    }

    /**
     * Same as getBaseRow: the base row shown at view row rowIndex.
     */
    @Override
    public int getValueIndex(int rowIndex) {
        return myRowMap[rowIndex];
    }

    @Override
    public int getInverseRow(int baseRow) {
        return baseRow;
    }

    /**
     * Fast path for an unsorted position, where view row and base row coincide. Otherwise a linear
     * scan of myRowMap finds the view row that shows this base row. Returns -1 when none does.
     */
    @Override
    public int getRowIndex(int valueIndex) {
        if (valueIndex >= 0 && valueIndex < getRowCount() && getValueIndex(valueIndex) == valueIndex)
            return valueIndex;
        int rows = getRowCount();
        for (int i = 0; i < rows; i++)
            if (getValueIndex(i) == valueIndex)
                return i;
        return -1;
    }

    @Override
    public void setNormalEdit(boolean normalEdit) {
        myM.setNormalEdit(normalEdit);
    }

    @Override
    public boolean setListenersDisabled(boolean disabled) {
        return myM.setListenersDisabled(disabled);
    }

    /**
     * If another FileSorterModel listens to this one, its tableChanged treats an UPDATE of this
     * event class as a full remap.
     */
    @Override
    public void fireEvent(int type) {
        fireTableChanged(new XTableModelEvent(type, this));
    }

    /**
     * Translates the selected view rows to base rows before the base model removes them.
     */
    public void removeRows(int[] selected, boolean fire) {
        int[] sel = new int[selected.length];
        for (int i = 0; i < sel.length; i++)
            sel[i] = myRowMap[selected[i]];
        myM.removeRows(sel, fire);
    }

    @Override
    public void addColumns(AColumnDesc[] addCds) {
        myM.addColumns(addCds);
    }

    @Override
    public void removeColumns(int rem) {
        myM.removeColumns(rem);
    }

    public String getName() {
        return myM.getName();
    }

    @Override
    public void enableChecks(boolean enabled) {
        myM.enableChecks(enabled);
    }

    @Override
    public void calculate() {
        myM.calculate();
    }

    public void copyKeyValues(int valueIndex) {
        myM.copyKeyValues(valueIndex);
    }

    @Override
    public boolean notNull(int row, int columnIndex) {
        return myM.notNull(myRowMap[row], columnIndex);
    }

    @Override
    public Object checkValue(Object value, int rowIndex, int columnIndex)
            throws Exception {
        return myM.checkValue(value, myRowMap[rowIndex], columnIndex);
    }

    /**
     * With a switch column set, rows are shaded in alternating bands by the flags from
     * updateSwitch. Rows beyond the flag array, or views without a switch column, use the column's
     * configured colour; 0 means no colour.
     */
    @Override
    public Color getTableColor(int rowIndex, int columnIndex) {
        if (mySwitchColumn != -1 && rowIndex < mySwitchStatus.length)
            return mySwitchStatus[rowIndex] ? XcnfRenderer.switchColor
                    : XcnfRenderer.noneColor;
        else
            return myM.getColumnDesc(columnIndex).tableColourNr != 0 ? XColour
                    .getColor(myM.getColumnDesc(columnIndex).tableColourNr)
                    : XcnfRenderer.noneColor;
    }

    @Override
    public Color getMaskColor(int rowIndex, int columnIndex) {
        return myM.getMaskColor(myRowMap[rowIndex], columnIndex);
    }

    @Override
    public Color getFgColor(int rowIndex, int columnIndex) {
        return myM.getFgColor(myRowMap[rowIndex], columnIndex);
    }

    /**
     * Setting the column to -1 turns banding off; otherwise c is the colour of the first band and
     * must not be null, because updateSwitch calls equals on it.
     */
    @Override
    public void setSwitchColumn(int column, Color c) {
        mySwitchColumn = column;
        myFirstColor = c;
        updateSwitch();
    }

    /**
     * The first row's band is set by whether myFirstColor is the switch colour. Each later row
     * keeps its predecessor's band while the switch-column value is equal, and flips when it
     * changes. Example: values A, A, B, A give true, true, false, true. The flag array is sized to
     * the map capacity, not the row count.
     */
    protected void updateSwitch() {
        if (myRowMap == null || myRowMap.length == 0)
            return;
        if (mySwitchColumn == -1)
            mySwitchStatus = null;
        else {
            if (mySwitchStatus == null
                    || mySwitchStatus.length != myRowMap.length)
                mySwitchStatus = new boolean[myRowMap.length];
            mySwitchStatus[0] = myFirstColor.equals(XcnfRenderer.switchColor);
            int rows = getRowCount();
            for (int i = 1; i < rows; i++) {
                Object pred = getValueAt(i - 1, mySwitchColumn);
                Object succ = getValueAt(i, mySwitchColumn);
                if (Utilities.objectEquals(pred, succ))
                    mySwitchStatus[i] = mySwitchStatus[i - 1];
                else
                    mySwitchStatus[i] = !mySwitchStatus[i - 1];
            }
        }
    }

    @Override
    public int getSwitchColumn() {
        return mySwitchColumn;
    }

    @Override
    public void setNullFirst(boolean nf) {
        myComparator.setNullFirst(nf);
    }

    @Override
    public int getLinkedBaseRowCount() {
        return getBaseModel().getRowCount();
    }

    // --------------------------------------------- Verwaltung des Zeigervektors

    protected int spaceLeft() {
        // Spare map entries relative to the current row count. Example: capacity 56 with 50 rows
        // gives 56 - 49 = 7.
        return myRowMap.length - (getRowCount() - 1);
    }

    /**
     * Grows the capacity by 10% plus one, or by minimumExt if that is larger. It replaces both
     * arrays with new zero-filled ones, so callers must copy or refill them, as extendIndexSpace
     * and remap do.
     */
    protected void allocateIndexSpace(int minimumExt) {
        int ext = (int) (myIndexSpace * 0.1 + 1);
        if (ext < minimumExt)
            ext = minimumExt;
        myIndexSpace += ext;
        myRowMap = new int[myIndexSpace];
        myReverseMap = new int[myIndexSpace];
    }

    /**
     * Grows the capacity while keeping the current ordering, copying the old entries into the
     * enlarged arrays.
     */
    protected void extendIndexSpace(int minimumExt) {
        int[] myOldRowMap = myRowMap;
        int[] myOldReverseMap = myReverseMap;
        allocateIndexSpace(minimumExt);
        int length = myOldRowMap.length;
        for (int i = 0; i < length; i++) {
            myRowMap[i] = myOldRowMap[i];
            myReverseMap[i] = myOldReverseMap[i];
        }
    }

    @Override
    public void remap(boolean fire) {
        // Sets every base row to identity, first growing the arrays when the base model holds more
        // rows than they do; the old entries are not needed.
        int rows = myM.getRowCount();
        if (rows > myRowMap.length)
            allocateIndexSpace(rows - myRowMap.length);
        for (int i = 0; i < rows; i++) {
            myRowMap[i] = i;
            myReverseMap[i] = i;
        }
        if (fire)
            fireEvent(TableModelEvent.INSERT);
    }

    /**
     * The base data was emptied or reloaded, so any sort order is dropped before listeners of this
     * model are told.
     */
    @Override
    public void viewModelCleared(ViewModelEvent e) {
        remap(false);
        fireViewModelCleared();
    }

    @Override
    public void viewModelRefreshStarted(ViewModelEvent e) {
        fireViewModelRefreshStarted();
    }

    @Override
    public void viewModelRefreshEnded(ViewModelEvent e) {
        fireViewModelRefreshEnded();
    }

    @Override
    public void viewModelLoaded(ViewModelEvent e) {
        remap(false);
        fireViewModelLoaded();
    }

    /**
     * Translates base model events into view events. DELETE discards the sort order by remapping,
     * which fires INSERT. An UPDATE of the XTableModelEvent class is also handled by a full remap.
     * Other UPDATEs map their first and last base rows through myReverseMap. Rows beyond the array
     * are ignored. A row of -1 is widened to the first or last view row, and an empty model fires
     * a full data change. A single row fires a cell update.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        int fr;
        int lr;
        switch (e.getType()) {
        case TableModelEvent.DELETE:
            remap(true);
            break;
        case TableModelEvent.UPDATE:
            if (e instanceof XTableModelEvent) {
                remap(true);
                return;
            }
            fr = e.getFirstRow();
            if (fr >= myReverseMap.length)
                return;
            int firstRow = fr != -1 ? myReverseMap[fr] : -1;
            if (firstRow == -1) {
                if (getRowCount() <= 0) {
                    fireTableDataChanged();
                    return;
                }
                firstRow = 0;
            }
            lr = e.getLastRow();
            if (lr >= myReverseMap.length)
                return;
            int lastRow = lr != -1 ? myReverseMap[lr] : -1;
            if (lastRow == -1) {
                if (getRowCount() <= 0) {
                    fireTableDataChanged();
                    return;
                }
                lastRow = getRowCount() - 1;
            }
            if (firstRow == lastRow)
                fireTableCellUpdated(firstRow, e.getColumn());
            else
                fireTableRowsUpdated(firstRow, lastRow);
            break;
        case TableModelEvent.INSERT:
            fr = e.getFirstRow();
            lr = e.getLastRow();
            // The base model reported rows fr to lr as new. Example: with 12 rows after inserting
            // rows 10 and 11, n is 2 and start is 10, so both rows are appended to the end of the
            // view with identity entries.
            int n = lr - fr + 1;
            if (spaceLeft() < n)
                extendIndexSpace(n);
            int start = getRowCount() - n;
            for (int i = 0; i < n; i++) {
                myRowMap[start + i] = start + i;
                myReverseMap[start + i] = start + i;
            }
            if (myMasterIndex != null) {
                int length = myMasterIndex.length;
                // With an inverse link, the new detail rows' link values are written into every
                // selected master row. Otherwise, each new detail row receives the master's link
                // value, passed through modifyLinkValue.
                if (myLinkDesc.inverseLink) {
                    for (int i = 0; i < length; i++) {
                        for (int r = fr; r <= lr; r++) {
                            Object value = myM
                                    .getValueAt(r, myDetailIndex[i]);
                            int[] indizes = myMaster.getBaseRowIndizes();
                            for (int indize : indizes)
                                myMaster.setValueAt(value, indize,
                                        myMasterIndex[i]);
                        }
                    }
                } else {
                    for (int i = 0; i < length; i++) {
                        for (int r = fr; r <= lr; r++) {
                            Object value = myMaster
                                    .getValueAt(myMasterIndex[i]);
                            value = modifyLinkValue(value, myDetailIndex[i]);
                            myM.setValue(value, r, myDetailIndex[i]);
                        }
                    }
                }
            }
            fireTableRowsInserted(start, start + n - 1);
            break;
        }
    }

    // ------------------------------------------------------- Membervariablen
    protected int mySortIndex = -1;
    /**
     * Set by setSortColumn; without a master, it stops adjustSortColumn from renumbering.
     */
    protected boolean myDetailOnly;
    /**
     * The master model as passed to setMasterModel; myMaster is the satellite through which its
     * values and selection are read.
     */
    protected IViewModel myMasterModel;
    protected IViewSatellite myMaster;
    /**
     * Parallel to myDetailIndex: entry i holds the master and detail column of link column i, or
     * -1 where the name was not found.
     */
    protected int[] myMasterIndex;
    protected int[] myDetailIndex;
    /**
     * Detail column indexes of the key-link columns; linkSort sorts by them.
     */
    protected int[] mySortDetailIndex;
    protected LinkDesc myLinkDesc;
    /**
     * Cached result of getLinkSql, cleared whenever the master selection is set.
     */
    protected String myLastLinkSql;
    /**
     * Written into null sort-column cells before renumbering, so the Integer casts succeed.
     */
    protected final Integer myDecimalNull = 0;
    /**
     * Sort routines call whatever comparator this field holds; list sorts swap in a ListComparator
     * and restore this one afterwards.
     */
    protected DefaultComparator myComparator = new DefaultComparator();
    /**
     * One slot per base column, filled by setSortList and setSortModel.
     */
    protected Object[] myListComparator;
    /**
     * Maximum number of tuples in one IN list built by makeLWhere.
     */
    protected final int MAX_SET_SIZE = 400;
    /**
     * Current capacity of myRowMap and myReverseMap, grown by allocateIndexSpace.
     */
    protected int myIndexSpace = 0;
    /**
     * Column whose value changes start a new colour band; -1 turns banding off.
     */
    protected int mySwitchColumn = -1;
    protected Color myFirstColor;
    /**
     * One band flag per view row, or null when banding is off.
     */
    protected boolean[] mySwitchStatus;
}

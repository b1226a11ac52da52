/*
 * Stands in for a full table, view and data model by giving every interface method a body that
 * does nothing or returns a fixed value, so a subclass can override just the few it needs. A
 * handful of methods route through others: setValueAt goes to setValue, insertRow(int) goes to
 * insertRow(), getData is built from getRowCount, getColumnCount and getValueAt, and
 * getLinkedBaseRowCount asks getBaseModel, which is this model. Row mapping is the identity in
 * both directions, except that getValueIndex and getRowIndex throw. The parent reference is the
 * only per-instance field declared here. fireEvent is the one way this class itself notifies table
 * listeners.
 */
package xcnf.basicPackage;

import java.awt.Color;
import java.util.List;

import javax.swing.table.TableModel;

import xcnf.columnPackage.XcnfRenderer;
import xcnf.viewModelPackage.SimpleViewModel;
import xcnf.viewModelPackage.XTableModelEvent;

/**
 * Placeholder model. Nearly every method does nothing or returns a neutral value such as null,
 * false, -1 or "". Null returns need checking by callers. Subclasses override only what they need.
 */
public class DummyModel
extends ExtAbstractTableModel
implements IViewModel,IDataModel
{
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old id unreadable.
     */
    private static final long serialVersionUID = 1;

    /**
     * Holds whatever object setParent was given, of any type, and stays null until setParent is
     * called; getParent hands it back unchanged.
     */
    protected Object myParent;

    /*
    ** Constructor
    */

    public DummyModel()
    {
    }

    /*
    ** DataModel interface
    */
    public void init()
    {
    }

    /**
     * The loading, storing and transaction methods below do nothing and never throw, despite their
     * throws clauses.
     */
    @Override
    public void refresh(String whereTerm) throws Exception
    {
    }

    @Override
    public void refreshByTerm(String whereTerm) throws Exception
    {
    }

    @Override
    public void refreshLink()
    {
    }

    @Override
    public void clear(boolean fire)
    {
    }

    @Override
    public void refreshDbi(boolean fire,String whereTerm,boolean whereTermOnly) throws Exception
    {
    }

    @Override
    public void loadFromDbi(boolean fire) throws Exception
    {
    }

    @Override
    public void store() throws Exception
    {
    }

    @Override
    public void store(boolean ins,boolean upd,boolean del) throws Exception
    {
    }

    @Override
    public void save(boolean commit) throws Exception
    {
    }

    /**
     * Unlike ConnDesc.commit and rollback, which return a failure flag, these return nothing and
     * touch no connection, since getCon returns null.
     */
    @Override
    public void confirm()
    {
    }

    @Override
    public void commit()
    {
    }

    @Override
    public void rollback()
    {
    }

    @Override
    public void refresh(int rowIndex,int columnIndex) throws Exception
    {
    }

    /**
     * The ConnDesc argument is ignored, and no key or value is written anywhere.
     */
    @Override
    public void storeSetValues(int rowIndex,Object[] key,int[] columnIndex,Object[] value,ConnDesc con) throws Exception
    {
    }

    @Override
    public void refreshRow(int rowIndex)
    {
    }

    @Override
    public void removeDependentRows(int satIndex)
    {
    }

    @Override
    public IDbi getDbi()
    {
        // There is no data interface or connection behind this model, so both return null.
        return null;
    }

    @Override
    public ConnDesc getCon()
    {
        return null;
    }

    /*
    ** ViewModel Stuff
    */

    @Override
    public void setViewDesc(ViewDesc vd)
    {
    }

    @Override
    public ViewDesc getViewDesc()
    {
        return null;
    }

    @Override
    public EditDesc getEditDesc(int columnIndex)
    {
        return null;
    }

    @Override
    public AColumnDesc getColumnDesc(int columnIndex)
    {
        return null;
    }

    /**
     * Returns null rather than an empty array, so iterating over the result without a null check
     * throws NullPointerException; the same holds for getAllSelectorDescs.
     */
    @Override
    public AColumnDesc[] getAllColumnDescs()
    {
        return null;
    }

    @Override
    public SelectorDesc getSelectorDesc(int selectorIndex)
    {
        return null;
    }

    @Override
    public SelectorDesc[] getAllSelectorDescs()
    {
        return null;
    }

    @Override
    public void setEditing(boolean editing,boolean fire)
    {
    }

    /**
     * Always false for any cell, which matches resetModified and setModified doing nothing: no
     * modified flag is ever recorded.
     */
    @Override
    public boolean isModified(int row,int column)
    {
        return false;
    }

    @Override
    public boolean isModified()
    {
        return false;
    }

    @Override
    public boolean isEditing()
    {
        return false;
    }

    @Override
    public int insertRow()
    {
        // -1 means no row was inserted.
        return -1;
    }

    @Override
    public int insertRow(int linkRowIndex)
    {
        // Forwards to insertRow(), so overriding that one method covers both variants.
        return insertRow();
    }

    public boolean checkInsert(int rowIndex)
    {
        return false;
    }

    /**
     * -1 here means no row was restored, the same as insertRow.
     */
    @Override
    public int restoreRow(int keyIndex,Object key)
    {
        return -1;
    }

    @Override
    public boolean isNew(int rowIndex)
    {
        return false;
    }

    @Override
    public void deleteRows(int[] rowIndex)
    {
    }

    @Override
    public void adjustSortColumn()
    {
    }

    @Override
    public void insertModel(IViewModel model)
    {
    }

    @Override
    public void setInitializer(IInitializer initializer)
    {
    }

    @Override
    public IInitializer getInitializer()
    {
        return null;
    }

    @Override
    public void setMasterModel(IViewModel masterModel,int masterRow,LinkDesc ld)
    {
    }

    @Override
    public void setMasterModel(IViewModel masterModel,LinkDesc ld)
    {
    }

    @Override
    public IViewModel getMasterModel()
    {
        return null;
    }

    @Override
    public IViewModel getM()
    {
        return null;
    }

    /**
     * Refuses inserts whether or not access control is requested, and canDelete likewise refuses
     * every row.
     */
    @Override
    public boolean canInsert(boolean accessControl)
    {
        return false;
    }

    @Override
    public boolean canDelete(int rowIndex)
    {
        return false;
    }

    @Override
    public boolean canSort()
    {
        return false;
    }

    @Override
    public void setMasterRow(int masterRow)
    {
    }

    @Override
    public void setMasterRows(int[] masterRow)
    {
    }

    @Override
    public void setMasterRows()
    {
    }

    /**
     * -1 reports no master row, consistent with setMasterRow and setMasterModel storing nothing.
     */
    @Override
    public int getMasterBaseRow()
    {
        return -1;
    }

    /**
     * An empty string rather than null, so a caller can show or concatenate the title without a
     * null check.
     */
    @Override
    public String getCurrentTitle()
    {
        return "";
    }

    @Override
    public void deleteRow(int rowIndex)
    {
    }

    @Override
    public void revertSort()
    {
    }

    @Override
    public boolean linkSort()
    {
        // The sort methods report success even though canSort returns false, and they reorder
        // nothing.
        return true;
    }

    /**
     * Reports success for any column and direction while leaving every row where it is.
     */
    @Override
    public boolean sort(int columnIndex,boolean ascending)
    {
        return true;
    }

    /**
     * Control-sorting is refused for every column index.
     */
    @Override
    public boolean canCtrlSort(int columnIndex)
    {
        return false;
    }

    @Override
    public boolean sort(int columnIndex,boolean ascending,boolean ctrl,boolean passThrough)
    {
        return true;
    }

    @Override
    public void sort(int columnIndex,boolean ascending,Object[] list)
    {
    }

    @Override
    public void sort(int columnIndex,boolean ascending,IViewModel model,int modelColumnIndex)
    {
    }

    @Override
    public void sort(int[] columnIndex,boolean ascending,IViewModel model,int[] modelColumnIndex,int[] selected)
    {
    }

    @Override
    public void setSortList(int columnIndex,Object[] list)
    {
    }

    @Override
    public void setSortModel(int columnIndex,IViewModel model,int modelColumnIndex)
    {
    }

    /**
     * -1 means the string was not found, for any input and column.
     */
    @Override
    public int getRowByString(String str,int columnIndex)
    {
        return -1;
    }

    @Override
    public void setSortColumn(String columnName,boolean detailOnly)
    {
    }

    /**
     * -1 means no column is the sort column, even after setSortColumn.
     */
    @Override
    public int getSortIndex()
    {
        return -1;
    }

    /**
     * -1 means the row was not moved; downElement behaves the same, and exchangeRows swaps
     * nothing.
     */
    @Override
    public int upElement(int rowIndex)
    {
        return -1;
    }

    @Override
    public int downElement(int rowIndex)
    {
        return -1;
    }

    @Override
    public void exchangeRows(int rowIndex1,int rowIndex2)
    {
    }

    /**
     * Returns -1 and leaves isExpanded reporting true, since no expansion state is kept.
     */
    @Override
    public int setExpanded(int currentSel,boolean expanded)
    {
        return -1;
    }

    @Override
    public boolean isExpanded()
    {
        return true;
    }

    // TableModelIface

    @Override
    public int getColumnCount()
    {
        // The count is -1 rather than the usual 0 for an empty model. A loop bounded by it runs
        // zero times.
        return -1;
    }

    /**
     * Negative like getColumnCount; getData clamps both counts to zero before it allocates.
     */
    @Override
    public int getRowCount()
    {
        return -1;
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        return null;
    }

    /**
     * Null for every cell; with the -1 counts no loop normally reaches it unless a subclass
     * overrides the counts.
     */
    @Override
    public Object getValueAt(int rowIndex,int columnIndex)
    {
        return null;
    }

    public AColumnDesc getColumnDescOfRow(int rowIndex)
    {
        return null;
    }

    @Override
    public void silentSetValue(Object value,int rowIndex,int columnIndex)
    {
    }

    @Override
    public void setValueAt(Object value,int rowIndex,int columnIndex)
    {
        // Swing edits arrive here and go to setValue, so a subclass only needs to override
        // setValue.
        setValue(value,rowIndex,columnIndex);
    }

    /**
     * Values passed here are dropped, so an edit through setValueAt leaves getValueAt still
     * returning null.
     */
    @Override
    public void setValue(Object value,int rowIndex,int columnIndex)
    {
    }

    @Override
    public void setVal(Object value,int rowIndex,int columnIndex)
    {
    }

    /**
     * With every cell read-only, a JTable never opens an editor, so setValueAt is reached only
     * through direct calls.
     */
    @Override
    public boolean isCellEditable(int rowIndex,int columnIndex)
    {
        return false;
    }

    /**
     * No clone is made; callers get null instead of a new model.
     */
    @Override
    public IViewModel makeClone()
    {
        return null;
    }

    @Override
    public IViewModel getBaseModel()
    {
        // The model is its own base model, and base rows map one to one: row 5 stays row 5.
        return this;
    }

    /**
     * Identity mapping, paired with getInverseRow, so base row 5 and view row 5 are the same row.
     */
    @Override
    public int getBaseRow(int rowIndex)
    {
        return rowIndex;
    }

    @Override
    public int[] getKeyIndizes()
    {
        return null;
    }

    /**
     * The passed keys array is neither filled nor returned; the result is null.
     */
    @Override
    public Object[] getKeys(int rowIndex,Object[] keys)
    {
        return null;
    }

    /**
     * -1 means the keys matched no row.
     */
    @Override
    public int resolveKeys(int rowIndex,Object[] keys)
    {
        return -1;
    }

    @Override
    public IViewSatellite getSatellite()
    {
        return null;
    }

    @Override
    public IViewModel copy(int[] selected,boolean cloneDescs,boolean simple)
    {
        return null;
    }

    @Override
    public IViewModel copy(int[] selected,boolean cloneDescs,SimpleViewModel newModel)
    {
        return null;
    }

    /**
     * Null rather than an empty index array, and nothing is copied from srcModel.
     */
    @Override
    public int[] paste(TableModel srcModel,int[] selected,int[] srcIndex,int[] dstIndex,boolean accessControl,boolean bypassAccCtrl)
    {
        return null;
    }

    @Override
    public void resetModified()
    {
    }

    @Override
    public void setModified(int row,int column,boolean mod)
    {
    }

    @Override
    public void setParent(Object parent)
    {
        // The parent is the only state this model keeps.
        myParent = parent;
    }

    @Override
    public Object getParent()
    {
        return myParent;
    }

    @Override
    public Object[][] getData()
    {
        // Built purely from getRowCount, getColumnCount and getValueAt, so a subclass that
        // overrides those three gets a full snapshot.
        int rows = Math.max(0,getRowCount());
        // Same clamping as the row count: the default -1 becomes 0, so the array is new
        // Object[0][0].
        int columns = Math.max(0,getColumnCount());
        Object[][] data = new Object[rows][columns];
        // For a subclass reporting 2 rows and 3 columns, this loop calls getValueAt six times,
        // from (0,0) to (1,2), row by row.
        for (int i = 0;i < rows;i++)
        {
            for (int k = 0;k < columns;k++)
            {
                data[i][k] = getValueAt(i,k);
            } // for
        } // for
        // A fresh array on each call, so callers may change it without affecting later calls.
        return data;
    }

    @Override
    public void makeEmpty(boolean fire)
    {
    }

    /**
     * Empty string rather than null; the where term and flags are ignored and no SQL is built.
     */
    @Override
    public String getSelectQuery(String whereTerm,boolean orderBy,boolean rownum)
    {
        return "";
    }

    @Override
    public void addLinkSelectorDesc(SelectorDesc sd)
    {
    }

    /**
     * Null even after addLinkSelectorDesc, since that method stores nothing.
     */
    @Override
    public List<SelectorDesc> getLinkSelectorDescs()
    {
        return null;
    }

    @Override
    public String buildWhereUsr(String whereTerm,boolean whereTermOnly,boolean rownum)
    {
        return null;
    }

    @Override
    public String getLinkSql()
    {
        return null;
    }

    @Override
    public String getLastLinkSql()
    {
        return null;
    }

    @Override
    public IValidator getValidator()
    {
        return null;
    }

    @Override
    public void setParentModel(IViewModel model)
    {
    }

    @Override
    public IViewModel getParentModel()
    {
        return null;
    }

    @Override
    public int[] getMasterIndex()
    {
        return null;
    }

    @Override
    public int[] getDetailIndex()
    {
        return null;
    }

    @Override
    public LinkDesc getLinkDesc()
    {
        return null;
    }

    @Override
    public void remap(boolean fire)
    {
    }

    @Override
    public void setMultipleEdit(boolean mode)
    {
    }

    @Override
    public boolean isSelectOn()
    {
        return false;
    }

    @Override
    public String checkValueAt(Object value,int rowIndex,int columnIndex)
    {
        return null;
    }

    @Override
    public int getValueIndex(int rowIndex)
    {
        // One of only two methods that throw. A value index cannot be mapped on this model.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getInverseRow(int baseRow)
    {
        // The identity mapping matches getBaseRow.
        return baseRow;
    }

    /**
     * Throws like getValueIndex; the two throwing methods are the only ones in this class that
     * cannot answer at all.
     */
    @Override
    public int getRowIndex(int valueIndex)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAutoCommit(boolean autoCommit)
    {
    }

    @Override
    public void setNormalEdit(boolean normalEdit)
    {
    }

    /**
     * Nothing is disabled; false is returned whatever value is passed.
     */
    @Override
    public boolean setListenersDisabled(boolean disabled)
    {
        return false;
    }

    @Override
    public void fireEvent(int type)
    {
        // One of the few methods with a visible effect: it notifies the table listeners with an
        // XTableModelEvent of the given type.
        fireTableChanged(new XTableModelEvent(type,this));
    }

    @Override
    public void addColumns(AColumnDesc[] addCds)
    {
    }

    @Override
    public void removeColumns(int rem)
    {
    }

    @Override
    public void enableChecks(boolean enabled)
    {
    }

    @Override
    public void calculate()
    {
    }

    /**
     * No column is reported as required for any row.
     */
    @Override
    public boolean notNull(int rowIndex,int columnIndex)
    {
        return false;
    }

    @Override
    public Object checkValue(Object value,int rowIndex,int columnIndex)
    {
        // The value passes through unchanged.
        return value;
    }

    @Override
    public Color getTableColor(int rowIndex,int columnIndex)
    {
        // Colors come from shared constants rather than null, unlike getFgColor.
        return XcnfRenderer.noneColor;
    }

    @Override
    public Color getMaskColor(int rowIndex,int columnIndex)
    {
        // A shared constant from Global, the same object for every cell.
        return Global.enabledColor;
    }

    @Override
    public Color getFgColor(int rowIndex,int columnIndex)
    {
        // Null, unlike the table and mask colors, so callers must supply their own foreground.
        return null;
    }

    @Override
    public void setSwitchColumn(int column,Color c)
    {
    }

    /**
     * -1 even after setSwitchColumn, because the column and color are not stored.
     */
    @Override
    public int getSwitchColumn()
    {
        return -1;
    }

    @Override
    public void setNullFirst(boolean nf)
    {
    }

    @Override
    public int getLinkedBaseRowCount()
    {
        // Because getBaseModel returns this model, this equals getRowCount(), which is -1 unless a
        // subclass overrides it.
        return getBaseModel().getRowCount();
    }

    /**
     * Shared Class references for Boolean, Integer and String, visible to subclasses;
     * getColumnClass here still returns null.
     */
    protected final static Class<?> myBooleanClass = Boolean.class;
    protected final static Class<?> myIntegerClass = Integer.class;
    protected final static Class<?> myStringClass = String.class;

} // DummyModel

/*
 * Declares the operations a row-and-column data model offers on top of IDataModel. These cover
 * cell reading and writing with modification flags, per-column descriptors, and row insertion,
 * deletion and reordering. They also cover several sorting variants, links to a master model
 * through LinkDesc, loading and storing through an IDbi, and building SQL selection text. Rows and
 * columns are addressed by int index throughout, with a few methods taking names or arrays of
 * indexes instead. Only save, store, refresh, refreshByTerm, refreshDbi, loadFromDbi and
 * storeSetValues declare a checked Exception that callers must handle.
 */
package xcnf.basicPackage;

import java.util.List;

import javax.swing.table.TableModel;

import xcnf.viewModelPackage.SimpleViewModel;

/**
 * Interface oder Schnittstelle der Models
 * 
 */
public interface IViewModel extends IDataModel
{
    public IDbi getDbi();

    public ConnDesc getCon();

    public void setViewDesc (ViewDesc viewDesc);

    public ViewDesc getViewDesc();

    public EditDesc getEditDesc (int columnNo);

    public AColumnDesc getColumnDesc (int columnNo);

    public AColumnDesc[] getAllColumnDescs();

    public SelectorDesc getSelectorDesc (int column);

    public SelectorDesc[] getAllSelectorDescs();

    /**
     * setVal, setValue and silentSetValue share the same value, row and column signature, and
     * nothing here fixes how they differ, so check the implementation before choosing one.
     */
    public void setVal (Object value, int row, int column);

    public boolean isModified (int row, int column);

    public boolean isModified();

    public boolean isEditing();

    public boolean isNew (int row);

    public int insertRow();

    public int insertRow (int rowNo);

    public int restoreRow (int rowNo, Object state);

    public void insertModel (IViewModel model);

    public void setInitializer (IInitializer initializer);

    public IInitializer getInitializer();

    /**
     * One overload also takes an int master row and the other takes only the LinkDesc. The
     * three-argument form matches IViewModelDbi.setMasterModel exactly, so one method in an
     * IViewModelX implementation serves both interfaces.
     */
    public void setMasterModel (IViewModel masterModel, int masterRowNo, LinkDesc ld);

    public void setMasterModel (IViewModel masterModel, LinkDesc ld);

    public IViewModel getMasterModel();

    public IViewModel getM();

    public boolean canInsert (boolean topLevel);

    public boolean canDelete (int rowNo);

    public boolean canSort();

    public void setMasterRow (int row);

    /**
     * Master rows can be passed as a single int through setMasterRow, as an int array, or omitted
     * with the no-argument form.
     */
    public void setMasterRows (int rows[]);

    public void setMasterRows();

    public int getMasterBaseRow();

    public String getCurrentTitle();

    public void deleteRow (int rowNo);

    public void deleteRows (int rows[]);

    public void adjustSortColumn();

    public void revertSort();

    public boolean linkSort();

    /**
     * Each sort variant takes a column and direction. Some add ctrl and shift flags, an explicit
     * value list, or another model with its key column, and the array form passes several keys
     * under a single direction flag.
     */
    public boolean sort (int column, boolean direction);

    public boolean canCtrlSort (int column);

    public boolean sort (int column, boolean direction, boolean ctrl, boolean shift);

    public void sort (int column, boolean direction, Object values[]);

    public void sort (int column, boolean direction, IViewModel fromModel, int fromKeyNo);

    public void sort (int keys[], boolean direction, IViewModel fromModel,
            int fromKeyNo[], int fromRow[]);

    public void setSortList (int column, Object list[]);

    public void setSortModel (int column, IViewModel model, int fromKeyColumn);

    public int getRowByString (String str, int column);

    public void setSortColumn (String columnName, boolean ascending);

    public int getSortIndex();

    public int upElement (int rowNo);

    public int downElement (int rowNo);

    public void exchangeRows (int rowNo1, int rowNo2);

    public int setExpanded (int rowNo, boolean store);

    public boolean isExpanded();

    public void save (boolean commit) throws Exception;

    public void rollback();

    public void store() throws Exception;

    public void store (boolean storeDetails, boolean callBefore, boolean confirm)
            throws Exception;

    public void confirm();

    public void commit();

    public void refresh (String order) throws Exception;

    public void refreshByTerm (String term) throws Exception;

    public void refreshLink();

    public void clear (boolean fire);

    public void refreshDbi (boolean fire, String whereTerm, boolean whereTermOnly) throws Exception;

    public void loadFromDbi (boolean keepTotal) throws Exception;

    public void storeSetValues (int rowIndex, Object key[], int columnIndex[],
            Object value[], ConnDesc con) throws Exception;

    public void setValue (Object value, int row, int column);

    public void refreshRow (int row);

    public void removeDependentRows (int row);

    public void refresh (int row, int column) throws Exception;

    public IViewModel makeClone();

    public IViewModel getBaseModel();

    public int getBaseRow (int row);

    public int[] getKeyIndizes();

    public Object[] getKeys (int row, Object keys[]);

    public int resolveKeys (int keyNo, Object values[]);

    public IViewSatellite getSatellite();

    /**
     * The two copy overloads differ by their third parameter: ignore flags select the column-based
     * form, while a SimpleViewModel argument selects the row-based form, which ties this interface
     * to that concrete class.
     */
    public IViewModel copy (int columnNumbers[], boolean ignoreKey, boolean ignoreMaster);

    public IViewModel copy (int rowNumbers[], boolean forDelete, SimpleViewModel mm);

    /**
     * paste accepts any Swing TableModel as its source, not only an IViewModel, and returns an int
     * array.
     */
    public int[] paste (TableModel viewModel, int columnNumbers[], int targetColumns[],
            int rowNumbers[], boolean overwrite, boolean select);

    public void resetModified();

    public void setModified (int rowNo, int columnNo, boolean modFlag);

    public void setParent (Object parent);

    public Object getParent();

    /**
     * Same signature as IViewModelDbi.getData, so an IViewModelX implementer provides one method
     * for both.
     */
    public Object[][] getData();

    public void makeEmpty (boolean links);

    public String getSelectQuery (String criteria, boolean consys, boolean plus1);

    public void addLinkSelectorDesc (SelectorDesc sd);

    public List<SelectorDesc> getLinkSelectorDescs();

    public String buildWhereUsr (String usrCriteria, boolean consys, boolean plus1);

    public String getLinkSql();

    public String getLastLinkSql();

    public IValidator getValidator();

    public void setParentModel (IViewModel pm);

    public IViewModel getParentModel();

    public int[] getMasterIndex();

    public int[] getDetailIndex();

    public LinkDesc getLinkDesc();

    public void remap (boolean fire);

    public void setMultipleEdit (boolean mutlipleEdit);

    public boolean isSelectOn();

    public int getInverseRow (int row);

    public int getValueIndex (int column);

    public int getRowIndex (int row);

    public void setAutoCommit (boolean autoCommit);

    public void setNormalEdit (boolean normalEdit);
    
    public boolean setListenersDisabled (boolean disabled);

    public void fireEvent (int event);

    public void addColumns (AColumnDesc columnDescs[]);

    public void removeColumns (int firstColumn);

    public void silentSetValue (Object value, int row, int column);

    public void enableChecks (boolean enable);

    public void calculate();

    public void setNullFirst (boolean nullFirst);

    public int getLinkedBaseRowCount();

}

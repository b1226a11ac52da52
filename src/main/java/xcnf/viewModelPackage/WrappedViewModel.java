/*
 * Wraps another IViewModelX and passes most calls straight through to it, returning its results
 * and letting its exceptions propagate, so a subclass can override single methods and keep the
 * rest. The only state is the wrappedViewModel reference, which is read again at each call. It can
 * be set by a constructor, by setWrappedViewModel, or by parseParams, which loads a class by name,
 * installs a new instance and hands that instance the text after the first ':'. A model must be
 * installed before any forwarding call. Apart from parseParams, getLinkedBaseRowCount is the one
 * method that goes through this object's own getBaseModel instead of calling the wrapped model
 * directly.
 */
package xcnf.viewModelPackage;

import java.awt.Color;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelX;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewModelListener;

/**
 * Decorator that forwards every IViewModelX call to wrappedViewModel unchanged, except paste and
 * getLinkedBaseRowCount. Subclasses override single methods to change behaviour and inherit the
 * rest.
 */
public class WrappedViewModel implements IViewModelX {

  // ************************************************************************************
  // constructor
  // ************************************************************************************

  public WrappedViewModel() {
    // Leaves the wrapped model null, so every forwarding method throws NullPointerException until
    // setWrappedViewModel or parseParams installs one.
    this(null);
  }

  /**
   * Only the reference is stored, so the wrapper shares the model with any other holder of it, and
   * changes made through either one reach the same state.
   */
  public WrappedViewModel(IViewModelX wVM) {
    // A null argument is accepted here and gives the same unusable state as the no-argument
    // constructor.
    wrappedViewModel = wVM;
  }

  /**
   * Read on every call and never cached, so a replacement takes effect at the next forwarded call.
   */
  protected IViewModelX wrappedViewModel;

  /**
   * Listeners added earlier stay registered on the previous model. They are not moved to the new
   * one.
   */
  public void setWrappedViewModel(IViewModelX wrappedViewModel) {
    // Only the field changes: no preInit, init or configure call is made on the new model, and the
    // old model is neither cleared nor told about the switch.
    this.wrappedViewModel = wrappedViewModel;
  }

  /**
   * May return null when no model has been installed yet.
   */
  public IViewModelX getWrappedViewModel() {
    return wrappedViewModel;
  }

  /**
   * Builds the wrapped model from a parameter string: first token is the class name, the text
   * after the first ':' goes to the new model. A null string does nothing and keeps the current
   * model.
   */
  public void parseParams(String params) {
    // A null string returns without touching wrappedViewModel, unlike an empty string, which goes
    // on to fail inside the try block.
    if (params != null) {
      // The catch clause covers Exception only, so an Error raised while loading the class, such
      // as ExceptionInInitializerError from a failing static initializer, escapes unwrapped.
      try {
        // StringTokenizer splits on whitespace only. The class name must therefore be followed by
        // whitespace or end the string. "a.B:x" yields the token "a.B:x", which Class.forName
        // cannot load.
        StringTokenizer st = new StringTokenizer(params);

        // Class.forName here resolves the name through the class loader of this class, so the
        // named class must be visible to that loader.
        Class<?> clazz = Class.forName(st.nextToken());
        // The class needs an accessible no-argument constructor and must implement IViewModelX,
        // otherwise the cast fails. The new instance replaces the current model before its own
        // parameters are parsed, so a failure below still leaves it installed.
        setWrappedViewModel((IViewModelX) clazz.newInstance());

        // Searches the whole string, not just the text after the class name. For "a.B opt:x y" the
        // wrapped model receives "x y". Without a ':' its parseParams is not called at all.
        int pos = params.indexOf(':');
        // A ':' at the very end still counts: for "a.B x:" pos points at the last character and
        // the new model receives an empty string rather than no call.
        if (pos != -1) {
          // Reads the field rather than the new instance, so the parameters reach the new model
          // only because setWrappedViewModel stored it; a subclass overriding setWrappedViewModel
          // changes which object receives them.
          wrappedViewModel.parseParams(params.substring(pos + 1));
        }
      }
      catch (Exception ex) {
        // Any failure is rethrown unchecked with the full parameter string in the message. This
        // includes an empty or blank string, where nextToken throws NoSuchElementException.
        throw new UndeclaredThrowableException(ex,
                                               "Invalid params: " + params);
      }
    }
  }

  public void setDbi(IDbi dbi) {
    // The wrapper keeps no copy of dbi, so getDbi reports whatever the wrapped model holds,
    // including any later change made to it directly.
    wrappedViewModel.setDbi(dbi);
  }

  public void preInit() {
    wrappedViewModel.preInit();
  }

  public void init(int numRows, int numCols) {
    // Sizing and setup calls such as init, resize and configure reach only the wrapped model; any
    // state a subclass adds must be sized in its own override.
    wrappedViewModel.init(numRows, numCols);
  }

  public void resize(int reSize) {
    wrappedViewModel.resize(reSize);
  }

  public void configure() {
    wrappedViewModel.configure();
  }

  public void setColumnDesc(AColumnDesc[] cd, ConnDesc con) {
    wrappedViewModel.setColumnDesc(cd, con);
  }

  public void setSelectorDesc(final SelectorDesc[] sd) {
    wrappedViewModel.setSelectorDesc(sd);
  }

  public void loadValue(Object obj, int i, int j) {
    wrappedViewModel.loadValue(obj, i, j);
  }

  public String storeValue(int i, int j) {
    return wrappedViewModel.storeValue(i, j);
  }

  public boolean[] getInvalid() {
    // The wrapper adds no copy of its own, so whether the caller shares the model's flag array
    // depends entirely on the wrapped model.
    return wrappedViewModel.getInvalid();
  }

  public boolean[] getDeleted() {
    return wrappedViewModel.getDeleted();
  }

  public boolean[][] getModified() {
    return wrappedViewModel.getModified();
  }

  public int getInsertIndex() {
    return wrappedViewModel.getInsertIndex();
  }

  public int getInsertBase() {
    return wrappedViewModel.getInsertBase();
  }

  public void setInsertBase(int insertBase) {
    wrappedViewModel.setInsertBase(insertBase);
  }

  public void setKeys(int[] keys) {
    wrappedViewModel.setKeys(keys);
  }

  public void setData(int rows, Object[][] data) {
    wrappedViewModel.setData(rows, data);
  }

  public void copyKeyValues(int c_idx) {
    wrappedViewModel.copyKeyValues(c_idx);
  }

  public void setRowList(Object rowList) {
    wrappedViewModel.setRowList(rowList);
  }

  public void setWhere(String where) {
    wrappedViewModel.setWhere(where);
  }

  public IValidator getValidator() {
    return wrappedViewModel.getValidator();
  }

  public void setViewDesc(ViewDesc vDesc) {
    wrappedViewModel.setViewDesc(vDesc);
  }

  public AColumnDesc getColumnDesc(int i) {
    return wrappedViewModel.getColumnDesc(i);
  }

  public AColumnDesc[] getAllColumnDescs() {
    return wrappedViewModel.getAllColumnDescs();
  }

  public void setMasterModel(IViewModel mM, int mR, LinkDesc linkDesc) {
    wrappedViewModel.setMasterModel(mM, mR, linkDesc);
  }

  public void setMasterModel(IViewModel mM, LinkDesc linkDesc) {
    wrappedViewModel.setMasterModel(mM, linkDesc);
  }

  public Object[][] getData() {
    return wrappedViewModel.getData();
  }

  public IDbi getDbi() {
    return wrappedViewModel.getDbi();
  }

  public ConnDesc getCon() {
    return wrappedViewModel.getCon();
  }

  public ViewDesc getViewDesc() {
    return wrappedViewModel.getViewDesc();
  }

  public SelectorDesc getSelectorDesc(int sidx) {
    return wrappedViewModel.getSelectorDesc(sidx);
  }

  public SelectorDesc[] getAllSelectorDescs() {
    return wrappedViewModel.getAllSelectorDescs();
  }

  public boolean isModified(int row, int col) {
    return wrappedViewModel.isModified(row, col);
  }

  public boolean isEditing() {
    return wrappedViewModel.isEditing();
  }

  public boolean isNew(int row) {
    return wrappedViewModel.isNew(row);
  }

  public int insertRow() {
    // Returns the wrapped model's row index unchanged, so a subclass that remaps rows must
    // override this and the single-argument variant separately.
    return wrappedViewModel.insertRow();
  }

  public int insertRow(final int linkRow) {
    return wrappedViewModel.insertRow(linkRow);
  }

  public int restoreRow(int keyIndex, Object key) {
    return wrappedViewModel.restoreRow(keyIndex, key);
  }

  public void insertModel(IViewModel model) {
    wrappedViewModel.insertModel(model);
  }

  public void setInitializer(IInitializer initializer) {
    wrappedViewModel.setInitializer(initializer);
  }

  public IInitializer getInitializer() {
    return wrappedViewModel.getInitializer();
  }

  public IViewModel getMasterModel() {
    return wrappedViewModel.getMasterModel();
  }

  public IViewModel getM() {
    return wrappedViewModel.getM();
  }

  public boolean canInsert(boolean accessControl) {
    // The access decision is made entirely by the wrapped model; this wrapper adds no check of its
    // own.
    return wrappedViewModel.canInsert(accessControl);
  }

  public boolean canDelete(int row) {
    return wrappedViewModel.canDelete(row);
  }

  public boolean canSort() {
    return wrappedViewModel.canSort();
  }

  public void setMasterRow(int mR) {
    wrappedViewModel.setMasterRow(mR);
  }

  public void setMasterRows(final int[] rows) {
    wrappedViewModel.setMasterRows(rows);
  }

  public void setMasterRows() {
    wrappedViewModel.setMasterRows();
  }

  public int getMasterBaseRow() {
    return wrappedViewModel.getMasterBaseRow();
  }

  public String getCurrentTitle() {
    return wrappedViewModel.getCurrentTitle();
  }

  public void deleteRow(int row) {
    wrappedViewModel.deleteRow(row);
  }

  public void deleteRows(int[] selected) {
    wrappedViewModel.deleteRows(selected);
  }

  public void adjustSortColumn() {
    wrappedViewModel.adjustSortColumn();
  }

  public void revertSort() {
    wrappedViewModel.revertSort();
  }

  public boolean linkSort() {
    return wrappedViewModel.linkSort();
  }

  public boolean sort(int col, boolean up) {
    // Each sort overload forwards to the matching overload, so overriding one in a subclass does
    // not affect the others.
    return wrappedViewModel.sort(col, up);
  }

  public boolean canCtrlSort(int column) {
    return wrappedViewModel.canCtrlSort(column);
  }

  public boolean sort(int columnIndex, boolean ascending, boolean ctrl,
                      boolean passThrough) {
    return wrappedViewModel.sort(columnIndex, ascending, ctrl, passThrough);
  }

  public void sort(int column, boolean up, Object[] val) {
    wrappedViewModel.sort(column, up, val);
  }

  public void sort(int idx, boolean up, IViewModel model, int mcolumn) {
    wrappedViewModel.sort(idx, up, model, mcolumn);
  }

  public void sort(int[] ids, boolean up, IViewModel model, int[] mcolumns,
                   int[] selected) {
    wrappedViewModel.sort(ids, up, model, mcolumns, selected);
  }

  public void setSortList(int column, Object[] val) {
    wrappedViewModel.setSortList(column, val);
  }

  public void setSortModel(int column, IViewModel model,
                           int modelColumnIndex) {
    wrappedViewModel.setSortModel(column, model, modelColumnIndex);
  }

  public int getRowByString(String val, int c_idx) {
    return wrappedViewModel.getRowByString(val, c_idx);
  }

  public void setSortColumn(String columnName, boolean detailOnly) {
    wrappedViewModel.setSortColumn(columnName, detailOnly);
  }

  public int getSortIndex() {
    return wrappedViewModel.getSortIndex();
  }

  public int upElement(int selected) {
    return wrappedViewModel.upElement(selected);
  }

  public int downElement(int selected) {
    return wrappedViewModel.downElement(selected);
  }

  public void exchangeRows(int r1, int r2) {
    wrappedViewModel.exchangeRows(r1, r2);
  }

  public int setExpanded(int currentSel, boolean expanded) {
    return wrappedViewModel.setExpanded(currentSel, expanded);
  }

  public boolean isExpanded() {
    return wrappedViewModel.isExpanded();
  }

  public void save(boolean commit) throws Exception {
    // Checked exceptions from the wrapped model propagate unchanged; the wrapper neither catches
    // nor wraps them, and the same holds for store, refresh and the other throwing methods.
    wrappedViewModel.save(commit);
  }

  public void rollback() {
    wrappedViewModel.rollback();
  }

  public void store() throws Exception {
    wrappedViewModel.store();
  }

  public void store(boolean ins, boolean upd, boolean del)
      throws Exception {
    wrappedViewModel.store(ins, upd, del);
  }

  public void commit() {
    // Declares no checked exception, so any failure the wrapped model reports here arrives as an
    // unchecked exception or not at all.
    wrappedViewModel.commit();
  }

  public void refresh(String where) throws Exception {
    wrappedViewModel.refresh(where);
  }

  public void refreshByTerm(final String term) throws Exception {
    wrappedViewModel.refreshByTerm(term);
  }

  public void refreshLink() {
    wrappedViewModel.refreshLink();
  }

  public void clear(boolean fire) {
    wrappedViewModel.clear(fire);
  }

  public void refreshDbi(boolean fire, String where, boolean whereOnly)
      throws Exception {
    wrappedViewModel.refreshDbi(fire, where, whereOnly);
  }

  public void loadFromDbi(boolean fire) throws Exception {
    wrappedViewModel.loadFromDbi(fire);
  }

  public void storeSetValues(int rowIndex, Object[] key, int[] columnIndex,
                             Object[] value, ConnDesc con)
      throws Exception {
    wrappedViewModel.storeSetValues(rowIndex, key, columnIndex, value, con);
  }

  public void refreshRow(int row) {
    wrappedViewModel.refreshRow(row);
  }

  public void removeDependentRows(int row) {
    wrappedViewModel.removeDependentRows(row);
  }

  public void refresh(int row, int column) throws Exception {
    wrappedViewModel.refresh(row, column);
  }

  public IViewModel makeClone() {
    // Clones the wrapped model, not this wrapper, so the result carries none of the behaviour a
    // subclass of this class adds.
    return wrappedViewModel.makeClone();
  }

  public IViewModel getBaseModel() {
    // getLinkedBaseRowCount calls this method, so an override here also changes that count.
    return wrappedViewModel.getBaseModel();
  }

  public int getBaseRow(int row) {
    return wrappedViewModel.getBaseRow(row);
  }

  public int[] getKeyIndizes() {
    return wrappedViewModel.getKeyIndizes();
  }

  public Object[] getKeys(int row, Object[] pk) {
    return wrappedViewModel.getKeys(row, pk);
  }

  public Object[] getDbiKey(int row) {
    return wrappedViewModel.getDbiKey(row);
  }

  public int resolveKeys(final int rowIndex, Object[] pk) {
    return wrappedViewModel.resolveKeys(rowIndex, pk);
  }

  public IViewSatellite getSatellite() {
    return wrappedViewModel.getSatellite();
  }

  public IViewModel copy(int[] selected, boolean cloneDescs, boolean simple) {
    // As with makeClone, the copy comes from the wrapped model and is not wrapped again.
    return wrappedViewModel.copy(selected, cloneDescs, simple);
  }

  public IViewModel copy(int[] selected, boolean cloneDescs, SimpleViewModel model) {
    return wrappedViewModel.copy(selected, cloneDescs, model);
  }

  public int[] paste(TableModel srcModel, int[] selected, int[] srcIndex,
                     int[] dstIndex, boolean accessControl, boolean bypassAccCtrl) {
    // All six arguments go through unchanged, so access control and the returned row indices are
    // decided by the wrapped model.
    return wrappedViewModel.paste(srcModel, selected, srcIndex, dstIndex, accessControl,
                                  bypassAccCtrl);
  }

  public void resetModified() {
    wrappedViewModel.resetModified();
  }

  public void setModified(int row, int column, boolean modified) {
    wrappedViewModel.setModified(row, column, modified);
  }

  public void setParent(Object o) {
    wrappedViewModel.setParent(o);
  }

  public Object getParent() {
    // Returns the parent stored on the wrapped model; the wrapper has no parent field of its own.
    return wrappedViewModel.getParent();
  }

  public void makeEmpty(boolean fire) {
    wrappedViewModel.makeEmpty(fire);
  }

  public String getSelectQuery(String whereTerm, boolean orderBy, boolean rownum) {
    return wrappedViewModel.getSelectQuery(whereTerm, orderBy, rownum);
  }

  public void addLinkSelectorDesc(final SelectorDesc sd) {
    wrappedViewModel.addLinkSelectorDesc(sd);
  }

  public List<SelectorDesc> getLinkSelectorDescs() {
    return wrappedViewModel.getLinkSelectorDescs();
  }

  public String buildWhereUsr(final String whereTerm,
                              final boolean whereTermOnly, boolean rownum) {
    return wrappedViewModel.buildWhereUsr(whereTerm, whereTermOnly, rownum);
  }

  public String getLinkSql() {
    return wrappedViewModel.getLinkSql();
  }

  public String getLastLinkSql() {
    return wrappedViewModel.getLastLinkSql();
  }

  public void setParentModel(IViewModel iViewModel) {
    wrappedViewModel.setParentModel(iViewModel);
  }

  public IViewModel getParentModel() {
    return wrappedViewModel.getParentModel();
  }

  public int[] getMasterIndex() {
    return wrappedViewModel.getMasterIndex();
  }

  public int[] getDetailIndex() {
    return wrappedViewModel.getDetailIndex();
  }

  public LinkDesc getLinkDesc() {
    return wrappedViewModel.getLinkDesc();
  }

  public void remap(boolean fire) {
    wrappedViewModel.remap(fire);
  }

  public void setMultipleEdit(boolean mm) {
    wrappedViewModel.setMultipleEdit(mm);
  }

  public boolean isSelectOn() {
    // Only the wrapped model decides whether selection is on; the wrapper holds no flag for it.
    return wrappedViewModel.isSelectOn();
  }

  /**
   * Registration happens on the current wrapped model, so listeners receive events from that
   * model. They hear nothing from a model installed later.
   */
  public void addViewModelListener(ViewModelListener listener) {
    wrappedViewModel.addViewModelListener(listener);
  }

  public void removeViewModelListener(ViewModelListener listener) {
    // Removal goes to the current model, so after setWrappedViewModel a listener that was added to
    // the old model can no longer be removed through this wrapper.
    wrappedViewModel.removeViewModelListener(listener);
  }

  public int getValueIndex(int row) {
    return wrappedViewModel.getValueIndex(row);
  }

  public int getInverseRow(int valueIndex) {
    return wrappedViewModel.getInverseRow(valueIndex);
  }

  public int getRowIndex(int valueIndex) {
    return wrappedViewModel.getRowIndex(valueIndex);
  }

  public EditDesc getEditDesc(int column) {
    return wrappedViewModel.getEditDesc(column);
  }

  public boolean isModified() {
    return wrappedViewModel.isModified();
  }

  public void confirm() {
    wrappedViewModel.confirm();
  }

  public int findColumn(final String columnName) {
    return wrappedViewModel.findColumn(columnName);
  }

  public int getColumnCount() {
    return wrappedViewModel.getColumnCount();
  }

  public int getRowCount() {
    // Unaffected by a subclass override of getBaseModel; only getLinkedBaseRowCount goes through
    // that method.
    return wrappedViewModel.getRowCount();
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return wrappedViewModel.isCellEditable(rowIndex, columnIndex);
  }

  public Class<?> getColumnClass(int columnIndex) {
    return wrappedViewModel.getColumnClass(columnIndex);
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    return wrappedViewModel.getValueAt(rowIndex, columnIndex);
  }

  public void silentSetValue(Object aValue, int rowIndex, int columnIndex) {
    wrappedViewModel.silentSetValue(aValue, rowIndex, columnIndex);
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    // setValueAt, silentSetValue, setValue and setVal each forward to their own counterpart, so a
    // subclass overriding one of them does not intercept the other three.
    wrappedViewModel.setValueAt(aValue, rowIndex, columnIndex);
  }

  public void setValue(Object newValue, int rowIndex, int columnIndex) {
    wrappedViewModel.setValue(newValue, rowIndex, columnIndex);
  }

  public void setVal(final Object obj, final int i, final int j) {
    wrappedViewModel.setVal(obj, i, j);
  }

  public String getColumnName(int column) {
    return wrappedViewModel.getColumnName(column);
  }

  /**
   * Same as addViewModelListener: the listener is attached to the wrapped model, and event sources
   * are that model rather than this wrapper.
   */
  public void addTableModelListener(TableModelListener l) {
    wrappedViewModel.addTableModelListener(l);
  }

  public void removeTableModelListener(TableModelListener l) {
    // Same limit as removeViewModelListener: it acts only on the model installed at the time of
    // the call.
    wrappedViewModel.removeTableModelListener(l);
  }

  public void setEditing(final boolean editing, final boolean fire) {
    wrappedViewModel.setEditing(editing, fire);
  }

  public String checkValueAt(Object aValue, int rowIndex, int columnIndex) {
    // Returns the wrapped model's message unchanged; a subclass adding its own checks must
    // override this method and checkValue separately.
    return wrappedViewModel.checkValueAt(aValue, rowIndex, columnIndex);
  }

  /**
   * Not a direct forward. It calls this object's getBaseModel, so a subclass overriding
   * getBaseModel also changes this count.
   */
  public int getLinkedBaseRowCount() {
    // For example, if a subclass returns a model with 10 rows from getBaseModel while the wrapped
    // model's base model has 3, this returns 10.
    return getBaseModel().getRowCount();
  }

  public void setAutoCommit(boolean flag) {
    wrappedViewModel.setAutoCommit(flag);
  }

  public void setNormalEdit(boolean normalEdit) {
    wrappedViewModel.setNormalEdit(normalEdit);
  }

  public void removeRows(final int[] selected, final boolean fire) {
    wrappedViewModel.removeRows(selected, fire);
  }

  public boolean setListenersDisabled(final boolean disabled) {
    // Returns what the wrapped model returns; the wrapper keeps no listener flag of its own.
    return wrappedViewModel.setListenersDisabled(disabled);
  }

  public void fireEvent(int type) {
    // The event is fired on the wrapped model, so it reaches the listeners registered while that
    // model was installed.
    wrappedViewModel.fireEvent(type);
  }

  public void addColumns(AColumnDesc[] addCds) {
    wrappedViewModel.addColumns(addCds);
  }

  public void removeColumns(int nr) {
    wrappedViewModel.removeColumns(nr);
  }

  public String getName() {
    // Reports the wrapped model's name, not a name for this wrapper.
    return wrappedViewModel.getName();
  }

  public void enableChecks(boolean flag) {
    wrappedViewModel.enableChecks(flag);
  }

  public void calculate() {
    wrappedViewModel.calculate();
  }

  public boolean notNull(int row, int column) {
    return wrappedViewModel.notNull(row, column);
  }

  public Object checkValue(Object value, int row, int column)
      throws Exception {
    // Any exception thrown by the wrapped model's check propagates to the caller unchanged.
    return wrappedViewModel.checkValue(value, row, column);
  }

  public Color getTableColor(final int row, final int col) {
    return wrappedViewModel.getTableColor(row, col);
  }

  public Color getMaskColor(final int row, final int col) {
    return wrappedViewModel.getMaskColor(row, col);
  }

  public Color getFgColor(final int row, final int col) {
    return wrappedViewModel.getFgColor(row, col);
  }

  public void setSwitchColumn(final int column, final Color color) {
    // The switch column and its colour are stored only in the wrapped model, and getSwitchColumn
    // reads them back from there.
    wrappedViewModel.setSwitchColumn(column, color);
  }

  public int getSwitchColumn() {
    return wrappedViewModel.getSwitchColumn();
  }

  public void setNullFirst(final boolean flag) {
    // Forwarded like the other setters, so this wrapper adds no ordering rule of its own for null
    // values.
    wrappedViewModel.setNullFirst(flag);
  }

}

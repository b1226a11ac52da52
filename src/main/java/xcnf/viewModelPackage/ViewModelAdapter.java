/*
 * Wraps another IViewModel and passes the table-model and view-model calls on to it, so the
 * wrapped model can be used anywhere an ExtAbstractTableModel, IDataModel or IViewModel is
 * expected. The adapter holds no rows, descriptors or flags of its own; its only state is the
 * wrapped reference. Indexes, arguments, return values and exceptions pass through unchanged, so
 * every index here is in the wrapped model's index space. The wrapped model must be supplied
 * through the constructor or setEncaps before any other call. getLinkedBaseRowCount is the
 * exception that computes its result, working from the wrapped model's base model.
 */
package xcnf.viewModelPackage;

import java.awt.Color;
import java.util.List;

import javax.swing.table.TableModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.ExtAbstractTableModel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;

public class ViewModelAdapter extends ExtAbstractTableModel implements IDataModel, IViewModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Target of every forwarded call. It stays null after the no-argument constructor until
	 * setEncaps runs, and any call before then throws NullPointerException.
	 */
	protected IViewModel myEncapsModel;
	
	public ViewModelAdapter() {}
	public ViewModelAdapter(IViewModel model){
		myEncapsModel = model;
	}
	/**
	 * The target can be swapped at any time. The adapter caches nothing, so the next call reads
	 * the new model directly.
	 */
	public void setEncaps(IViewModel model){
		myEncapsModel = model;
	}

	/**
	 * Column count, class and name come from the wrapped model at the moment of each call, so
	 * column changes there show up here without any notice to the adapter.
	 */
	@Override
	public int getColumnCount() {return myEncapsModel.getColumnCount();}

	@Override
	public Class<?> getColumnClass(int columnIndex) {return myEncapsModel.getColumnClass(columnIndex);}

	@Override
	public String getColumnName(int columnIndex) {return myEncapsModel.getColumnName(columnIndex);}

	@Override
	public int getRowCount() {return myEncapsModel.getRowCount();}

	/**
	 * The row and column are passed on without remapping, so the caller must use the wrapped
	 * model's own row order and column positions.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {return myEncapsModel.getValueAt(rowIndex, columnIndex);}

	/**
	 * Any checking or tracking of changed cells is left to the wrapped model, because the adapter
	 * adds none.
	 */
	@Override
	public void setVal(Object value, int rowIndex, int columnIndex) {myEncapsModel.setVal(value, rowIndex, columnIndex);}

	/********************** Interface IViewModel ********************/
	
	public IDbi getDbi() {
		// The returned dbi belongs to the wrapped model, so the adapter and the wrapped model
		// share the same object.
		return myEncapsModel.getDbi();
	}

	public ConnDesc getCon() {
		return myEncapsModel.getCon();
	}

	public void setViewDesc(ViewDesc vd) {
		myEncapsModel.setViewDesc(vd);
	}

	public ViewDesc getViewDesc() {
		return myEncapsModel.getViewDesc();
	}

	public EditDesc getEditDesc(int columnIndex) {
		return myEncapsModel.getEditDesc(columnIndex);
	}

	public AColumnDesc getColumnDesc(int columnIndex) {
		return myEncapsModel.getColumnDesc(columnIndex);
	}

	public AColumnDesc[] getAllColumnDescs() {
		return myEncapsModel.getAllColumnDescs();
	}

	public SelectorDesc getSelectorDesc(int selectorIndex) {
		return myEncapsModel.getSelectorDesc(selectorIndex);
	}

	public SelectorDesc[] getAllSelectorDescs() {
		return myEncapsModel.getAllSelectorDescs();
	}

	public boolean isModified(int row, int column) {
		return myEncapsModel.isModified(row, column);
	}

	public boolean isModified() {
		return myEncapsModel.isModified();
	}

	public boolean isEditing() {
		return myEncapsModel.isEditing();
	}

	public boolean isNew(int rowIndex) {
		return myEncapsModel.isNew(rowIndex);
	}

	/**
	 * The new row's index is whatever the wrapped model reports, in its own index space.
	 */
	public int insertRow() {
		return myEncapsModel.insertRow();
	}

	public int insertRow(int linkRowIndex) {
		return myEncapsModel.insertRow(linkRowIndex);
	}

	/**
	 * The key index and key value go unchanged to the wrapped model, which decides which row to
	 * restore and what index to return.
	 */
	public int restoreRow(int keyIndex, Object key) {
		return myEncapsModel.restoreRow(keyIndex, key);
	}

	public void insertModel(IViewModel model) {
		myEncapsModel.insertModel(model);
	}

	public void setInitializer(IInitializer initializer) {
		myEncapsModel.setInitializer(initializer);
	}

	public IInitializer getInitializer() {
		return myEncapsModel.getInitializer();
	}

	public void setMasterModel(IViewModel masterModel, int masterRow,LinkDesc ld) {
		myEncapsModel.setMasterModel(masterModel, masterRow,ld);
	}

	public void setMasterModel(IViewModel masterModel, LinkDesc ld) {
		myEncapsModel.setMasterModel(masterModel, ld);
	}

	public IViewModel getMasterModel() {
		return myEncapsModel.getMasterModel();
	}

	public IViewModel getM() {
		return myEncapsModel.getM();
	}

	public boolean canInsert(boolean accessControl) {
		return myEncapsModel.canInsert(accessControl);
	}

	public boolean canDelete(int rowIndex) {
		return myEncapsModel.canDelete(rowIndex);
	}

	public boolean canSort() {
		return myEncapsModel.canSort();
	}

	public void setMasterRow(int masterRow) {
		myEncapsModel.setMasterRow(masterRow);
	}

	public void setMasterRows(int[] masterRow) {
		myEncapsModel.setMasterRows(masterRow);
	}

	public void setMasterRows() {
		myEncapsModel.setMasterRows();
	}

	public int getMasterBaseRow() {
		return myEncapsModel.getMasterBaseRow();
	}

	public String getCurrentTitle() {
		return myEncapsModel.getCurrentTitle();
	}

	public void deleteRow(int rowIndex) {
		myEncapsModel.deleteRow(rowIndex);
	}

	public void deleteRows(int[] rowIndex) {
		myEncapsModel.deleteRows(rowIndex);
	}

	public void adjustSortColumn() {
		myEncapsModel.adjustSortColumn();
	}

	public void revertSort() {
		myEncapsModel.revertSort();
	}

	public boolean linkSort() {
		return myEncapsModel.linkSort();
	}

	/**
	 * Sorting reorders the wrapped model, and its boolean result comes back unchanged. All sort
	 * overloads follow the same pattern.
	 */
	public boolean sort(int columnIndex, boolean ascending) {
		return myEncapsModel.sort(columnIndex, ascending);
	}

	public boolean canCtrlSort(int columnIndex) {
		return myEncapsModel.canCtrlSort(columnIndex);
	}

	public boolean sort(int columnIndex, boolean ascending, boolean ctrl, boolean passThrough) {
		return myEncapsModel.sort(columnIndex, ascending, ctrl, passThrough);
	}

	public void sort(int columnIndex, boolean ascending, Object[] list) {
		myEncapsModel.sort(columnIndex, ascending, list);
	}

	public void sort(int columnIndex, boolean ascending, IViewModel model,int modelColumnIndex) {
		myEncapsModel.sort(columnIndex, ascending, model, modelColumnIndex);
	}

	public void sort(int[] columnIndex, boolean ascending, IViewModel model,int[] modelColumnIndex, int[] selected) {
		myEncapsModel.sort(columnIndex, ascending, model, modelColumnIndex, selected);
	}

	public void setSortList(int columnIndex, Object[] list) {
		myEncapsModel.setSortList(columnIndex, list);
	}

	public void setSortModel(int columnIndex, IViewModel model,int modelColumnIndex) {
		myEncapsModel.setSortModel(columnIndex, model, modelColumnIndex);
	}

	public int getRowByString(String str, int columnIndex) {
		return myEncapsModel.getRowByString(str, columnIndex);
	}

	public void setSortColumn(String columnName, boolean detailOnly) {
		myEncapsModel.setSortColumn(columnName, detailOnly);
	}

	public int getSortIndex() {
		return myEncapsModel.getSortIndex();
	}

	public int upElement(int rowIndex) {
		return myEncapsModel.upElement(rowIndex);
	}

	public int downElement(int rowIndex) {
		return myEncapsModel.downElement(rowIndex);
	}

	public void exchangeRows(int rowIndex1, int rowIndex2) {
		myEncapsModel.exchangeRows(rowIndex1, rowIndex2);
	}

	public int setExpanded(int currentSel, boolean expanded) {
		return myEncapsModel.setExpanded(currentSel, expanded);
	}

	public boolean isExpanded() {
		return myEncapsModel.isExpanded();
	}

	/**
	 * Any exception from saving reaches the caller unchanged, because the adapter neither catches
	 * it nor rolls back. store behaves the same way.
	 */
	public void save(boolean commit) throws Exception {
		myEncapsModel.save(commit);
	}

	public void rollback() {
		myEncapsModel.rollback();
	}

	public void store() throws Exception {
		myEncapsModel.store();
	}

	public void store(boolean ins, boolean upd, boolean del) throws Exception {
		myEncapsModel.store(ins, upd, del);
	}

	public void confirm() {
		myEncapsModel.confirm();
	}

	public void commit() {
		myEncapsModel.commit();
	}

	public void refresh(String whereTerm) throws Exception {
		myEncapsModel.refresh(whereTerm);
	}

	public void refreshByTerm(String whereTerm) throws Exception {
		myEncapsModel.refresh(whereTerm);
	}

	public void refreshLink() {
		myEncapsModel.refreshLink();
	}

	public void clear(boolean fire) {
		myEncapsModel.clear(fire);
	}

	/**
	 * When the wrapped model is a SpecialSelectModel, this runs its view-comment query. When it is
	 * some other model, that model's own refresh logic runs.
	 */
	public void refreshDbi(boolean fire, String whereTerm,boolean whereTermOnly) throws Exception {
		myEncapsModel.refreshDbi(fire, whereTerm, whereTermOnly);
	}

	public void loadFromDbi(boolean fire) throws Exception {
		myEncapsModel.loadFromDbi(fire);
	}

	public void storeSetValues(int rowIndex, Object[] key, int[] columnIndex,Object[] value, ConnDesc con) throws Exception {
		myEncapsModel.storeSetValues(rowIndex, key, columnIndex, value, con);
	}

	public void refreshRow(int rowIndex) {
		myEncapsModel.refreshRow(rowIndex);
	}

	public void removeDependentRows(int satIndex) {
		myEncapsModel.removeDependentRows(satIndex);
	}

	public void refresh(int rowIndex, int columnIndex) throws Exception {
		myEncapsModel.refresh(rowIndex, columnIndex);
	}

	/**
	 * The result is whatever the wrapped model returns. This adapter is not part of the clone, and
	 * the result does not wrap the clone.
	 */
	public IViewModel makeClone() {
		return myEncapsModel.makeClone();
	}

	/**
	 * getLinkedBaseRowCount relies on this call.
	 */
	public IViewModel getBaseModel() {
		return myEncapsModel.getBaseModel();
	}

	public int getBaseRow(int rowIndex) {
		return myEncapsModel.getBaseRow(rowIndex);
	}

	public int[] getKeyIndizes() {
		return myEncapsModel.getKeyIndizes();
	}

	public Object[] getKeys(int rowIndex, Object[] keys) {
		return myEncapsModel.getKeys(rowIndex, keys);
	}

	public int resolveKeys(int rowIndex, Object[] keys) {
		return myEncapsModel.resolveKeys(rowIndex, keys);
	}

	public IViewSatellite getSatellite() {
		return myEncapsModel.getSatellite();
	}

	/**
	 * Copies are made by the wrapped model from the selected row indexes in its own index space.
	 */
	public IViewModel copy(int[] selected, boolean cloneDescs,boolean simple) {
		return myEncapsModel.copy(selected, cloneDescs, simple);
	}

	public IViewModel copy(int[] selected, boolean cloneDescs,SimpleViewModel newModel) {
		return myEncapsModel.copy(selected, cloneDescs, newModel);
	}

	/**
	 * The source model, selection and column maps go unchanged to the wrapped model, and its array
	 * of resulting row indexes is returned as is.
	 */
	public int[] paste(TableModel srcModel, int[] selected, int[] srcIndex,int[] dstIndex, boolean accessControl, boolean bypassAccCtrl) {
		return myEncapsModel.paste(srcModel, selected, srcIndex, dstIndex, accessControl, bypassAccCtrl);
	}

	public void resetModified() {
		myEncapsModel.resetModified();
	}

	public void setModified(int row, int column, boolean mod) {
		myEncapsModel.setModified(row, column, mod);
	}

	/**
	 * The parent is stored through the wrapped model, and getParent reads it back from there as
	 * well.
	 */
	public void setParent(Object parent) {
		myEncapsModel.setParent(parent);
	}

	public Object getParent() {
		return myEncapsModel.getParent();
	}

	/**
	 * The array returned is the one the wrapped model hands out. Whether it is a copy or live data
	 * depends on that model.
	 */
	public Object[][] getData() {
		return myEncapsModel.getData();
	}

	public void makeEmpty(boolean fire) {
		myEncapsModel.makeEmpty(fire);
	}

	public String getSelectQuery(String whereTerm, boolean orderBy,boolean rownum) {
		return myEncapsModel.getSelectQuery(whereTerm, orderBy, rownum);
	}

	public void addLinkSelectorDesc(SelectorDesc sd) {
		myEncapsModel.addLinkSelectorDesc(sd);
	}

	public List<SelectorDesc> getLinkSelectorDescs() {
		return myEncapsModel.getLinkSelectorDescs();
	}

	/**
	 * SpecialSelectModel.refreshDbi calls its own buildWhereUsr. Calls made through the adapter
	 * reach the wrapped model's version.
	 */
	public String buildWhereUsr(String whereTerm, boolean whereTermOnly,boolean rownum) {
		return myEncapsModel.buildWhereUsr(whereTerm, whereTermOnly, rownum);
	}

	public String getLinkSql() {
		return myEncapsModel.getLinkSql();
	}

	public String getLastLinkSql() {
		return myEncapsModel.getLastLinkSql();
	}

	public IValidator getValidator() {
		return myEncapsModel.getValidator();
	}

	public void setParentModel(IViewModel model) {
		myEncapsModel.setParentModel(model);
	}

	public IViewModel getParentModel() {
		return myEncapsModel.getParentModel();
	}

	public int[] getMasterIndex() {
		return myEncapsModel.getMasterIndex();
	}

	public int[] getDetailIndex() {
		return myEncapsModel.getDetailIndex();
	}

	public LinkDesc getLinkDesc() {
		return myEncapsModel.getLinkDesc();
	}

	public void remap(boolean fire) {
		myEncapsModel.remap(fire);
	}

	public void setMultipleEdit(boolean mode) {
		myEncapsModel.setMultipleEdit(mode);
	}

	public boolean isSelectOn() {
		return myEncapsModel.isSelectOn();
	}

	public void setEditing(boolean editing, boolean fire) {
		myEncapsModel.setEditing(editing, fire);
	}

	public String checkValueAt(Object value, int rowIndex, int columnIndex) {
		return myEncapsModel.checkValueAt(value, rowIndex, columnIndex);
	}

	public int getValueIndex(int rowIndex) {
		return myEncapsModel.getValueIndex(rowIndex);
	}

	public int getInverseRow(int baseRow) {
		return myEncapsModel.getInverseRow(baseRow);
	}

	public int getRowIndex(int valueIndex) {
		return myEncapsModel.getRowIndex(valueIndex);
	}

	public void setAutoCommit(boolean autoCommit) {
		myEncapsModel.setAutoCommit(autoCommit);
	}

	public void setNormalEdit(boolean normalEdit) {
		myEncapsModel.setNormalEdit(normalEdit);
	}

	/**
	 * The wrapped model's return value is passed back to the caller unchanged.
	 */
	public boolean setListenersDisabled(boolean disabled) {
		return myEncapsModel.setListenersDisabled(disabled);
	}

	/**
	 * The event is fired through the wrapped model, with the type code passed unchanged.
	 */
	public void fireEvent(int type) {
		myEncapsModel.fireEvent(type);
	}

	public void addColumns(AColumnDesc[] addCds) {
		myEncapsModel.addColumns(addCds);
	}

	public void removeColumns(int rem) {
		myEncapsModel.removeColumns(rem);
	}

	/**
	 * Both setter variants go straight through, so the difference between the silent and the
	 * normal write lies entirely in the wrapped model.
	 */
	public void silentSetValue(Object value, int rowIndex, int columnIndex) {
		myEncapsModel.silentSetValue(value, rowIndex, columnIndex);
	}

	public void setValue(Object value, int rowIndex, int columnIndex) {
		myEncapsModel.setValue(value, rowIndex, columnIndex);
	}

	public void enableChecks(boolean enabled) {
		myEncapsModel.enableChecks(enabled);
	}

	public void calculate() {
		myEncapsModel.calculate();
	}

	public boolean notNull(int rowIndex, int columnIndex) {
		return myEncapsModel.notNull(rowIndex, columnIndex);
	}

	/**
	 * The wrapped model's converted value or exception is passed back to the caller without
	 * change.
	 */
	public Object checkValue(Object value, int rowIndex, int columnIndex) throws Exception {
		return myEncapsModel.checkValue(value, rowIndex, columnIndex);
	}

	/**
	 * Table, mask and foreground colors are all decided per cell by the wrapped model.
	 */
	public Color getTableColor(int rowIndex, int columnIndex) {
		return myEncapsModel.getTableColor(rowIndex, columnIndex);
	}

	public Color getMaskColor(int rowIndex, int columnIndex) {
		return myEncapsModel.getMaskColor(rowIndex, columnIndex);
	}

	public Color getFgColor(int rowIndex, int columnIndex) {
		return myEncapsModel.getFgColor(rowIndex, columnIndex);
	}

	public void setSwitchColumn(int column, Color c) {
		myEncapsModel.setSwitchColumn(column, c);
	}

	public int getSwitchColumn() {
		return myEncapsModel.getSwitchColumn();
	}

	public void setNullFirst(boolean nf) {
		myEncapsModel.setNullFirst(nf);
	}

	@Override
	public int getLinkedBaseRowCount() {
		// Counts the rows of the wrapped model's base model, not of the wrapped model itself. If
		// the wrapped model shows 3 rows over a base model of 10, getRowCount gives 3 and this
		// gives 10. A null base model throws NullPointerException.
		return getBaseModel().getRowCount();
	}
}

/*
 * Wraps an IViewModel and forwards most interface calls straight to it, so a subclass can override
 * single methods while the rest behave like the wrapped model. The wrapped model is fixed through
 * setViewModel, which rejects null and the decorator itself and then announces a structure change
 * to the decorator's own table listeners. Table listeners are kept in two places: each one goes
 * into the decorator's listenerList and is also added to the wrapped model, so it hears both the
 * wrapped model's events and the events fired here. A decorator built with the no-argument
 * constructor has no wrapped model until setViewModel is called, and every forwarding method needs
 * one.
 */
package xcnf.viewModelPackage;

import java.awt.Color;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewModelListener;

/**
 * ViewModel wrapper. This is basically a copy of the <code>IViewModel</code>
 * interface with functions passing through to the <code>viewModel</code>
 * object.
 */
public class ViewModelDecorator implements IViewModel {
	
	/**
	 * Target of every forwarding method; it is null only between the no-argument constructor and
	 * the first setViewModel call, and it is never this decorator.
	 */
	protected IViewModel viewModel;
	/**
	 * Listeners registered on the decorator itself, notified by fireTableChanged; the field
	 * initializer creates it, so it already exists when a constructor runs setViewModel.
	 */
	protected EventListenerList listenerList = new EventListenerList();
	
	/**
	 * Leaves viewModel null, so setViewModel must be called before any forwarding method, which
	 * would otherwise throw NullPointerException.
	 */
	public ViewModelDecorator() {
	}
	
	/**
	 * Construct with a viewModel instance.
	 */
	public ViewModelDecorator(IViewModel viewModel) {
		// setViewModel is final, so this call from the constructor runs exactly the checks below
		// and cannot reach a subclass override; listenerList is still empty here, so the structure
		// event reaches nobody.
		setViewModel(viewModel);
	}
	
	/**
	 * Method to set viewModel instance.
	 */
	public final void setViewModel(IViewModel viewModel) {
		// Null is refused here rather than left to fail later in whichever forwarding method
		// happens to be called first.
		if(viewModel == null) {
			throw new IllegalArgumentException("View model must not be null.");
		}
		// Wrapping itself would make every forwarding method call itself until the stack
		// overflows.
		if(viewModel == this) {
			throw new IllegalArgumentException("View model must not be myself.");
		}
		this.viewModel = viewModel;
		
		// Only listeners added through this decorator hear this event, with the decorator as
		// source; a JTable bound to it then rereads column count, names and classes, which now
		// come from the new model.
		fireTableStructureChanged();
	}
	
	/**
	 * Returns viewModel instance.
	 */
	public final IViewModel getViewModel() {
		// Null when the no-argument constructor was used and setViewModel has not run yet.
		return viewModel;
	}
	
	/**
	 * Forces an event to notify all listeners that the table's structure
	 * has changed. All JTables then update themselves using the new
	 * structure.
	 */
	public void fireTableStructureChanged() {
		// Passing HEADER_ROW as the row makes Swing's JTable treat the event as a structure change
		// and rebuild its columns instead of repainting a row range.
		fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
	}
	
	/**
	 * Notify all listeners registered at this decorator that the table has
	 * changed. The change is specified in e.
	 *
	 * @param e the TableModelEvent that characterizes the change.
	 */
	public void fireTableChanged(TableModelEvent e) {
		// getListenerList returns alternating class and listener entries, so the loop steps by two
		// from the last pair: with A then B added the array is [TableModelListener.class, A,
		// TableModelListener.class, B], length 4, so i is 2 (B) then 0 (A), and the most recently
		// added listener is told first.
		Object[] listeners = listenerList.getListenerList();
		for(int i = listeners.length - 2; i >= 0; i -= 2) {
			// Entries registered under other listener classes are skipped; only TableModelListener
			// registrations are called.
			if(listeners[i] == TableModelListener.class) {
				((TableModelListener)listeners[i+1]).tableChanged(e);
			}
		}
	}
	
	/**
	 * From here on, methods without their own comment hand their arguments to viewModel unchanged
	 * and return its result, so their rules, events and exceptions are those of the wrapped model.
	 */
	@Override
	public IDbi getDbi() {
		return viewModel.getDbi();
	}
	
	@Override
	public ConnDesc getCon() {
		return viewModel.getCon();
	}
	
	@Override
	public void setViewDesc(ViewDesc vd) {
		viewModel.setViewDesc(vd);
	}
	
	@Override
	public ViewDesc getViewDesc() {
		return viewModel.getViewDesc();
	}
	
	@Override
	public EditDesc getEditDesc(int columnIndex) {
		return viewModel.getEditDesc(columnIndex);
	}
	
	@Override
	public AColumnDesc getColumnDesc(int columnIndex) {
		return viewModel.getColumnDesc(columnIndex);
	}
	
	@Override
	public AColumnDesc[] getAllColumnDescs() {
		return viewModel.getAllColumnDescs();
	}
	
	@Override
	public SelectorDesc getSelectorDesc(int selectorIndex) {
		return viewModel.getSelectorDesc(selectorIndex);
	}
	
	@Override
	public SelectorDesc[] getAllSelectorDescs() {
		return viewModel.getAllSelectorDescs();
	}
	
	@Override
	public void setVal(Object value, int rowIndex, int columnIndex) {
		viewModel.setVal(value, rowIndex, columnIndex);
	}
	
	@Override
	public boolean isModified(int row, int column) {
		return viewModel.isModified(row, column);
	}
	
	@Override
	public boolean isModified() {
		return viewModel.isModified();
	}
	
	@Override
	public boolean isEditing() {
		return viewModel.isEditing();
	}
	
	@Override
	public boolean isNew(int rowIndex) {
		return viewModel.isNew(rowIndex);
	}
	
	@Override
	public int insertRow() {
		return viewModel.insertRow();
	}
	
	@Override
	public int insertRow(int linkRowIndex) {
		return viewModel.insertRow(linkRowIndex);
	}
	
	@Override
	public int restoreRow(int keyIndex, Object key) {
		return viewModel.restoreRow(keyIndex, key);
	}
	
	@Override
	public void insertModel(IViewModel model) {
		viewModel.insertModel(model);
	}
	
	@Override
	public void setInitializer(IInitializer initializer) {
		viewModel.setInitializer(initializer);
	}
	
	@Override
	public IInitializer getInitializer() {
		return viewModel.getInitializer();
	}
	
	@Override
	public void setMasterModel(IViewModel masterModel, int masterRow, LinkDesc ld) {
		viewModel.setMasterModel(masterModel, masterRow, ld);
	}
	
	@Override
	public void setMasterModel(IViewModel masterModel, LinkDesc ld) {
		viewModel.setMasterModel(masterModel, ld);
	}
	
	@Override
	public IViewModel getMasterModel() {
		return viewModel.getMasterModel();
	}
	
	@Override
	public IViewModel getM() {
		return viewModel.getM();
	}
	
	@Override
	public boolean canInsert(boolean accessControl) {
		return viewModel.canInsert(accessControl);
	}
	
	@Override
	public boolean canDelete(int rowIndex) {
		return viewModel.canDelete(rowIndex);
	}
	
	@Override
	public boolean canSort() {
		return viewModel.canSort();
	}
	
	@Override
	public void setMasterRow(int masterRow) {
		viewModel.setMasterRow(masterRow);
	}
	
	@Override
	public void setMasterRows(int[] masterRow) {
		viewModel.setMasterRows(masterRow);
	}
	
	@Override
	public void setMasterRows() {
		viewModel.setMasterRows();
	}
	
	@Override
	public int getMasterBaseRow() {
		return viewModel.getMasterBaseRow();
	}
	
	@Override
	public String getCurrentTitle() {
		return viewModel.getCurrentTitle();
	}
	
	@Override
	public void deleteRow(int rowIndex) {
		viewModel.deleteRow(rowIndex);
	}
	
	@Override
	public void deleteRows(int[] rowIndex) {
		viewModel.deleteRows(rowIndex);
	}
	
	@Override
	public void adjustSortColumn() {
		viewModel.adjustSortColumn();
	}
	
	@Override
	public void revertSort() {
		viewModel.revertSort();
	}
	
	@Override
	public boolean linkSort() {
		return viewModel.linkSort();
	}
	
	@Override
	public boolean sort(int columnIndex, boolean ascending) {
		return viewModel.sort(columnIndex, ascending);
	}
	
	@Override
	public boolean canCtrlSort(int columnIndex) {
		return viewModel.canCtrlSort(columnIndex);
	}
	
	@Override
	public boolean sort(int columnIndex, boolean ascending, boolean ctrl, boolean passThrough) {
		return viewModel.sort(columnIndex, ascending, ctrl, passThrough);
	}
	
	@Override
	public void sort(int columnIndex, boolean ascending, Object[] list) {
		viewModel.sort(columnIndex, ascending, list);
	}
	
	@Override
	public void sort(int columnIndex, boolean ascending, IViewModel model, int modelColumnIndex) {
		viewModel.sort(columnIndex, ascending, model, modelColumnIndex);
	}
	
	@Override
	public void sort(int[] columnIndex, boolean ascending, IViewModel model, int[] modelColumnIndex, int[] selected) {
		viewModel.sort(columnIndex, ascending, model, modelColumnIndex, selected);
	}
	
	@Override
	public void setSortList(int columnIndex, Object[] list) {
		viewModel.setSortList(columnIndex, list);
	}
	
	@Override
	public void setSortModel(int columnIndex, IViewModel model, int modelColumnIndex) {
		viewModel.setSortModel(columnIndex, model, modelColumnIndex);
	}
	
	@Override
	public int getRowByString(String str, int columnIndex) {
		return viewModel.getRowByString(str, columnIndex);
	}
	
	@Override
	public void setSortColumn(String columnName, boolean detailOnly) {
		viewModel.setSortColumn(columnName, detailOnly);
	}
	
	@Override
	public int getSortIndex() {
		return viewModel.getSortIndex();
	}
	
	@Override
	public int upElement(int rowIndex) {
		return viewModel.upElement(rowIndex);
	}
	
	@Override
	public int downElement(int rowIndex) {
		return viewModel.downElement(rowIndex);
	}
	
	@Override
	public void exchangeRows(int rowIndex1, int rowIndex2) {
		viewModel.exchangeRows(rowIndex1, rowIndex2);
	}
	
	@Override
	public int setExpanded(int currentSel, boolean expanded) {
		return viewModel.setExpanded(currentSel, expanded);
	}
	
	@Override
	public boolean isExpanded() {
		return viewModel.isExpanded();
	}
	
	/**
	 * Checked exceptions from the wrapped save propagate unchanged; the decorator neither catches
	 * nor wraps them.
	 */
	@Override
	public void save(boolean commit) throws Exception {
		viewModel.save(commit);
	}
	
	@Override
	public void rollback() {
		viewModel.rollback();
	}
	
	@Override
	public void store() throws Exception {
		viewModel.store();
	}
	
	@Override
	public void store(boolean ins, boolean upd, boolean del) throws Exception {
		viewModel.store(ins, upd, del);
	}
	
	@Override
	public void confirm() {
		viewModel.confirm();
	}
	
	@Override
	public void commit() {
		viewModel.commit();
	}
	
	@Override
	public void refresh(String whereTerm) throws Exception {
		viewModel.refresh(whereTerm);
	}
	
	@Override
	public void refreshByTerm(String whereTerm) throws Exception {
		viewModel.refreshByTerm(whereTerm);
	}
	
	@Override
	public void refreshLink() {
		viewModel.refreshLink();
	}
	
	/**
	 * The fire flag is passed through as given; whether clearing notifies listeners is decided by
	 * the wrapped model.
	 */
	@Override
	public void clear(boolean fire) {
		viewModel.clear(fire);
	}
	
	@Override
	public void refreshDbi(boolean fire, String whereTerm, boolean whereTermOnly) throws Exception {
		viewModel.refreshDbi(fire, whereTerm, whereTermOnly);
	}
	
	@Override
	public void loadFromDbi(boolean fire) throws Exception {
		viewModel.loadFromDbi(fire);
	}
	
	@Override
	public void storeSetValues(int rowIndex, Object[] key, int[] columnIndex, Object[] value, ConnDesc
			con) throws Exception {
		viewModel.storeSetValues(rowIndex, key, columnIndex, value, con);
	}
	
	@Override
	public void refreshRow(int rowIndex) {
		viewModel.refreshRow(rowIndex);
	}
	
	@Override
	public void removeDependentRows(int satIndex) {
		viewModel.removeDependentRows(satIndex);
	}
	
	@Override
	public void refresh(int rowIndex, int columnIndex) throws Exception {
		viewModel.refresh(rowIndex, columnIndex);
	}
	
	/**
	 * Returns whatever the wrapped model's makeClone returns, so the copy is not wrapped in this
	 * decorator and no decorator overrides apply to it.
	 */
	@Override
	public IViewModel makeClone() {
		return viewModel.makeClone();
	}
	
	/**
	 * getLinkedBaseRowCount below reaches the wrapped model through this method, so overriding it
	 * in a subclass also changes that count.
	 */
	@Override
	public IViewModel getBaseModel() {
		return viewModel.getBaseModel();
	}
	
	@Override
	public int getBaseRow(int rowIndex) {
		return viewModel.getBaseRow(rowIndex);
	}
	
	@Override
	public int[] getKeyIndizes() {
		return viewModel.getKeyIndizes();
	}
	
	@Override
	public Object[] getKeys(int rowIndex, Object[] keys) {
		return viewModel.getKeys(rowIndex, keys);
	}
	
	@Override
	public int resolveKeys(int rowIndex, Object[] keys) {
		return viewModel.resolveKeys(rowIndex, keys);
	}
	
	@Override
	public IViewSatellite getSatellite() {
		return viewModel.getSatellite();
	}
	
	@Override
	public IViewModel copy(int[] selected, boolean cloneDescs, boolean simple) {
		return viewModel.copy(selected, cloneDescs, simple);
	}
	
	@Override
	public IViewModel copy(int[] selected, boolean cloneDescs, SimpleViewModel newModel) {
		return viewModel.copy(selected, cloneDescs, newModel);
	}
	
	@Override
	public int[] paste(TableModel srcModel, int[] selected, int[] srcIndex, int[] dstIndex, boolean accessControl,
			boolean bypassAccCtrl) {
		return viewModel.paste(srcModel, selected, srcIndex, dstIndex, accessControl, bypassAccCtrl);
	}
	
	@Override
	public void resetModified() {
		viewModel.resetModified();
	}
	
	@Override
	public void setModified(int row, int column, boolean mod) {
		viewModel.setModified(row, column, mod);
	}
	
	@Override
	public void setParent(Object parent) {
		viewModel.setParent(parent);
	}
	
	@Override
	public Object getParent() {
		return viewModel.getParent();
	}
	
	@Override
	public Object[][] getData() {
		return viewModel.getData();
	}
	
	@Override
	public void makeEmpty(boolean fire) {
		viewModel.makeEmpty(fire);
	}
	
	@Override
	public String getSelectQuery(String whereTerm, boolean orderBy, boolean rownum) {
		return viewModel.getSelectQuery(whereTerm, orderBy, rownum);
	}
	
	@Override
	public void addLinkSelectorDesc(SelectorDesc sd) {
		viewModel.addLinkSelectorDesc(sd);
	}
	
	@Override
	public List<SelectorDesc> getLinkSelectorDescs() {
		return viewModel.getLinkSelectorDescs();
	}
	
	@Override
	public String buildWhereUsr(String whereTerm, boolean whereTermOnly, boolean rownum) {
		return viewModel.buildWhereUsr(whereTerm, whereTermOnly, rownum);
	}
	
	@Override
	public String getLinkSql() {
		return viewModel.getLinkSql();
	}
	
	@Override
	public String getLastLinkSql() {
		return viewModel.getLastLinkSql();
	}
	
	@Override
	public IValidator getValidator() {
		return viewModel.getValidator();
	}
	
	@Override
	public void setParentModel(IViewModel model) {
		viewModel.setParentModel(model);
	}
	
	@Override
	public IViewModel getParentModel() {
		return viewModel.getParentModel();
	}
	
	@Override
	public int[] getMasterIndex() {
		return viewModel.getMasterIndex();
	}
	
	@Override
	public int[] getDetailIndex() {
		return viewModel.getDetailIndex();
	}
	
	@Override
	public LinkDesc getLinkDesc() {
		return viewModel.getLinkDesc();
	}
	
	@Override
	public void remap(boolean fire) {
		viewModel.remap(fire);
	}
	
	@Override
	public void setMultipleEdit(boolean mode) {
		viewModel.setMultipleEdit(mode);
	}
	
	@Override
	public boolean isSelectOn() {
		return viewModel.isSelectOn();
	}
	
	@Override
	public int getInverseRow(int baseRow) {
		return viewModel.getInverseRow(baseRow);
	}
	
	@Override
	public int getValueIndex(int rowIndex) {
		return viewModel.getValueIndex(rowIndex);
	}
	
	@Override
	public int getRowIndex(int valueIndex) {
		return viewModel.getRowIndex(valueIndex);
	}
	
	@Override
	public void setAutoCommit(boolean autoCommit) {
		viewModel.setAutoCommit(autoCommit);
	}
	
	@Override
	public void setNormalEdit(boolean normalEdit) {
		viewModel.setNormalEdit(normalEdit);
	}
	
	/**
	 * Only the wrapped model's listener switch changes; fireTableChanged in this class sends its
	 * events regardless of it.
	 */
	@Override
	public boolean setListenersDisabled(boolean disabled) {
		return viewModel.setListenersDisabled(disabled);
	}
	
	/**
	 * Firing goes to the wrapped model, not through fireTableChanged here; it can reach the
	 * decorator's table listeners only by way of their registration on the wrapped model.
	 */
	@Override
	public void fireEvent(int type) {
		viewModel.fireEvent(type);
	}
	
	@Override
	public int findColumn(String columnName) {
		return viewModel.findColumn(columnName);
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		return viewModel.isCellEditable(row, column);
	}
	
	@Override
	public void silentSetValue(Object value, int row, int column) {
		viewModel.silentSetValue(value, row, column);
	}
	
	@Override
	public void setValueAt(Object value, int row, int column) {
		// The decorator fires no event of its own on edits; any change event comes from the
		// wrapped model.
		viewModel.setValueAt(value, row, column);
	}
	
	@Override
	public void setValue(Object value, int row, int column) {
		viewModel.setValue(value, row, column);
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		return viewModel.getValueAt(row, column);
	}
	
	@Override
	public void setEditing(boolean editing, boolean fire) {
		viewModel.setEditing(editing, fire);
	}
	
	@Override
	public String checkValueAt(Object value, int rowIndex, int columnIndex) {
		return viewModel.checkValueAt(value, rowIndex, columnIndex);
	}
	
	/**
	 * ViewModelListeners are held only by the wrapped model; unlike table listeners, the decorator
	 * keeps no copy of them.
	 */
	@Override
	public void addViewModelListener(ViewModelListener l) {
		viewModel.addViewModelListener(l);
	}
	
	@Override
	public void removeViewModelListener(ViewModelListener l) {
		viewModel.removeViewModelListener(l);
	}
	
	/**
	 * Row and column counts, names and classes all come from the wrapped model, so a JTable bound
	 * to the decorator sees the wrapped model's shape and asks again after the structure event
	 * from setViewModel.
	 */
	@Override
	public int getRowCount() {
		return viewModel.getRowCount();
	}
	
	@Override
	public int getColumnCount() {
		return viewModel.getColumnCount();
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		return viewModel.getColumnName(columnIndex);
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return viewModel.getColumnClass(columnIndex);
	}
	
	@Override
	public void addTableModelListener(TableModelListener l) {
		// Kept locally so events fired by this decorator, such as the structure change in
		// setViewModel, reach the listener.
		listenerList.add(TableModelListener.class, l);
		// Also registered on the wrapped model so the listener hears that model's own row and cell
		// events directly.
		viewModel.addTableModelListener(l); 
	}
	
	@Override
	public void removeTableModelListener(TableModelListener l) {
		// Removed from both places addTableModelListener put it, wrapped model first;
		// EventListenerList.remove ignores a listener it does not hold.
		viewModel.removeTableModelListener(l);
		listenerList.remove(TableModelListener.class, l);
	}
	
	@Override
	public void addColumns(AColumnDesc[] addCds) {
		viewModel.addColumns(addCds);
	}
	
	@Override
	public void removeColumns(int rem) {
		viewModel.removeColumns(rem);
	}
	
	@Override
	public void enableChecks(boolean enabled) {
		viewModel.enableChecks(enabled);
	}
	
	@Override
	public void calculate() {
		viewModel.calculate();
	}
	
	@Override
	public boolean notNull(int rowIndex, int columnIndex) {
		return viewModel.notNull(rowIndex, columnIndex);
	}
	
	@Override
	public Object checkValue(Object value, int rowIndex, int columnIndex) throws Exception {
		return viewModel.checkValue(value, rowIndex, columnIndex);
	}
	
	@Override
	public Color getTableColor(int rowIndex, int columnIndex) {
		return viewModel.getTableColor(rowIndex, columnIndex);
	}
	
	@Override
	public Color getMaskColor(int rowIndex, int columnIndex) {
		return viewModel.getMaskColor(rowIndex, columnIndex);
	}
	
	@Override
	public Color getFgColor(int rowIndex, int columnIndex) {
		return viewModel.getFgColor(rowIndex, columnIndex);
	}
	
	@Override
	public void setSwitchColumn(int column, Color c) {
		viewModel.setSwitchColumn(column, c);
	}
	
	@Override
	public int getSwitchColumn() {
		return viewModel.getSwitchColumn();
	}
	
	@Override
	public void setNullFirst(boolean nf) {
		viewModel.setNullFirst(nf);
	}
	
	/**
	 * Returns row count in the linked underlying model. With sub-sub-models
	 * the model's underlying model may be but is not necessarily the root
	 * model.
	 */
	@Override
	public int getLinkedBaseRowCount() {
		// Goes through this class's getBaseModel rather than viewModel directly; for example, a
		// base model holding 120 rows gives 120 however many rows the wrapped view shows.
		return getBaseModel().getRowCount();
	}
	
}

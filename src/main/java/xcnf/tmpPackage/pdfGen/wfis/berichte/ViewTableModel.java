/*
 * Wraps an IViewModel, passing the plain TableModel calls through and adding bounds-checked reads
 * by index or column name, rendered values, colors, labels, alignment and key lists. Three caches
 * are shared by the methods: column name to index, per-column content to row, and linked models by
 * name. The load methods set the master row or rows, refresh the underlying model and then drop
 * the row-lookup cache, while the column cache is kept. Iteration hands out ViewRowModel objects,
 * either for every row or for the row indexes chosen at construction.
 */
package xcnf.tmpPackage.pdfGen.wfis.berichte;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.swing.SwingConstants;
import javax.swing.event.TableModelListener;

import org.apache.commons.lang.NotImplementedException;
import org.apache.commons.lang.StringUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescMChoiceLong;

/**
 * Extension des IViewModels: alle Methoden haben nun Indizes, so dass man die Column-indices nur 1x benötigt - beruhend auf einen einem IViewModel
 */
public final class ViewTableModel implements IViewTableModel {
	private final IViewModel mModel;
	/**
	 * Null means iteration covers every row of the underlying model; otherwise it holds the row
	 * indexes to visit, in the given order.
	 */
	private final int[] mUsedRows;
	/**
	 * Filled on demand by getColumnIndex.
	 */
	private final Map<String,Integer> mColumnIndex;
	/**
	 * One linked model per name, created on first request and reused afterwards.
	 */
	private final Map<String,IViewTableModel> mLinkModels;
	/**
	 * Column index to a map from cell content to row index; not final because both load methods
	 * replace it with an empty map.
	 */
	private Map<Integer,Map<String,Integer>> mRowIndex;
	
	/**
	 * Erstellt ein IViewTableModel, welches alle Zeilen (auch die leeren Inserts) enthält
	 * @param viewName Name der View
	 * @param con Verbindung zur Datenbank
	 */
	public ViewTableModel(final String viewName, ConnDesc con){
		// True asks the generator to include the empty insert row, as the three-argument
		// constructor documents.
		this(ViewModelGenerator.makeViewModel(viewName, true, con),null);
	}
	/**
	 * Erstellt ein IViewTableModel
	 * @param viewName Name der View
	 * @param con Verbindung zur Datenbank
	 * @param loadEmpty Wenn <em>true</em>, dann wird auch die leere Insertzeile mit ladet
	 */
	public ViewTableModel(final String viewName, ConnDesc con, boolean loadEmpty){
		this(ViewModelGenerator.makeViewModel(viewName, loadEmpty, con),null);
	}
	/**
	 * A call that passes no row numbers resolves to the two-argument constructor, but an explicit
	 * empty array is kept and the iterator then yields no rows at all.
	 */
	public ViewTableModel(final String viewName, ConnDesc con, int... selectedRows){
		this(ViewModelGenerator.makeViewModel(viewName, true, con),selectedRows);
	}
	/**
	 * Erzeugt IViewTableModel via existierenden IViewModel. Es werden alle Zeilen verwendet.
	 * @param model Basismodel
	 */
	public ViewTableModel(IViewModel model) {
		// The null becomes the selectedRows array, so all rows are used.
		this(model,null);
	}
	/**
	 * Erzeugt ein IViewModel, welches diesen Model nur auf ausgewählte Reihen weiterreicht.
	 * @param model Ursprungsmodel
	 * @param selectedRows gewünschte Auswahl an Zeilen oder <em>null</em>, wenn alle Zeilen erlaubt sind
	 */
	public ViewTableModel(IViewModel model,int... selectedRows){
		mModel=model;
		mColumnIndex=new HashMap<>(mModel.getColumnCount());
		mLinkModels=new HashMap<>();
		mRowIndex=new HashMap<>();
		if(selectedRows!=null){
			// The array is copied, so later changes by the caller to their array do not change the
			// selection.
			mUsedRows=selectedRows.clone();
		}else{
			mUsedRows=null;
		}
	}
	//IViewTableModel
	@Override
	public int getColumnIndex(String columnName) {
		Integer index=mColumnIndex.get(columnName);
		if(index==null){
			// A miss is stored with whatever findColumn returns, so a name it cannot resolve is
			// not looked up again.
			int id=mModel.findColumn(columnName);
			mColumnIndex.put(columnName, id);
			return id;
		}else
			return index;
	}
	@Override
	public int getRowIndex(String content, int columnIndex) {
		Integer colIndex=columnIndex;
		Map<String, Integer> columnMap=mRowIndex.get(colIndex);
		Integer index;
		if(columnMap!=null){
			index=columnMap.get(content);
		}else{
			// The inner map is created on the first lookup for that column.
			mRowIndex.put(colIndex, new HashMap<String,Integer>());
			index=null;
		}
		if(index==null){
			// The result is cached under the content, e.g. looking up "A12" in column 3 twice asks
			// the view model only once, until the next load clears the cache.
			index=mModel.getRowByString(content, columnIndex);
			mRowIndex.get(colIndex).put(content, index);
		}
		return index;
	}

	//TableModel
	@Override
	public void addTableModelListener(TableModelListener l) {
		mModel.addTableModelListener(l);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return mModel.getColumnClass(columnIndex);
	}

	@Override
	final public int getColumnCount() {
		return mModel.getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex) {
		if(columnIndex<0 || columnIndex>=getColumnCount()) return null;
		return mModel.getColumnName(columnIndex);
	}

	@Override
	final public int getRowCount() {
		// This is the full row count of the underlying model, also when a selection was given; the
		// selection size comes from getSelectedRowCount.
		return mModel.getRowCount();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Indexes outside the model give null instead of reaching the view model.
		if(rowIndex<0 || rowIndex>=mModel.getRowCount() || columnIndex<0 || columnIndex>=mModel.getColumnCount())
			return null;
		return mModel.getValueAt(rowIndex, columnIndex);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Unlike the getters, editability and setValueAt pass indexes through without a range
		// check.
		return mModel.isCellEditable(rowIndex, columnIndex);
	}

	@Override
	public void removeTableModelListener(TableModelListener l) {
		mModel.removeTableModelListener(l);
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		mModel.setValueAt(aValue, rowIndex, columnIndex);
	}
	@Override
	public IViewTableModel getLinkedModel(String modelName) {
		IViewTableModel model=mLinkModels.get(modelName);
		if(model==null){
			// Built from this view model and its database connection; the cached instance keeps
			// whatever master rows the last load gave it.
			model=new ViewTableModel(ViewModelGenerator.makeViewModel(mModel, modelName, mModel.getDbi().getConnection()));
			mLinkModels.put(modelName, model);
		}
		return model;
	}
	@Override
	public String getRenderedValueAt(final int rowIndex, final int columnIndex) {
		if(rowIndex<0 || rowIndex>=mModel.getRowCount() || columnIndex<0 || columnIndex>=mModel.getColumnCount())
			return "";
		// The column descriptor renders the bounds-checked raw value, with the view model and row
		// for context.
		return mModel.getColumnDesc(columnIndex).getRenderedValue(mModel, rowIndex , getValueAt(rowIndex, columnIndex));
	}
	@Override
	public void load(int masterRow) throws Exception{
		// The master row must be set before the refresh so the reload uses it; the row cache is
		// replaced afterwards because row positions may have changed.
		mModel.setMasterRow(masterRow);
		mModel.refresh(null);
		mRowIndex=new HashMap<>();
	}
	@Override
	public void load(int[] masterRows) throws Exception {
		mModel.setMasterRows(masterRows);
		mModel.refresh(null);
		mRowIndex=new HashMap<>();
	}
	@Override
	public IViewTableModel getFilledLinkedModel(String modelName)
			throws Exception {
		IViewTableModel model = getLinkedModel(modelName);
		// Holds every row index of this model, e.g. three rows give {0, 1, 2}, so the linked model
		// is loaded for all rows and not only a selection.
		int[] rows=new int[getRowCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i]=i;
		}
		model.load(rows);
		return model;
	}
	@Override
	public int getRowIndex(Number value, int columnIndex) {
		// Numbers are looked up by their string form, so 42 and "42" share one cache entry.
		return getRowIndex(value.toString(), columnIndex);
	}
	@Override
	public Iterator<IViewRowModel> iterator() {
		return new Itr();
    }
	@Override
	public List<String> getColumnNames() {
		final List<String> names=new ArrayList<>();
		final int numColumns=getColumnCount();
		for(int i=0;i<numColumns;i++)
			names.add(getColumnName(i));
		return names;
	}
	
	private final class Itr implements Iterator<IViewRowModel>{
		/* Index of element to be returned by subsequent call to next. */
		private int cursor = 0;
		@Override
		public boolean hasNext() {
	        // The cursor only grows by one in next, which throws before passing the end, so the
	        // inequality test stops at the last row.
	        if(mUsedRows==null)
	        	return cursor!=getRowCount();
	        else
	        	return cursor!=mUsedRows.length;
		}
		@Override
		public IViewRowModel next() {
			if((mUsedRows==null && cursor>=getRowCount()) || (mUsedRows!=null && cursor>=mUsedRows.length))
				throw new NoSuchElementException("Cursor is out of bounds "+cursor);
			if(mUsedRows==null)
				return new ViewRowModel(ViewTableModel.this, cursor++);
			else
				return new ViewRowModel(ViewTableModel.this, mUsedRows[cursor++]);
		}
		@Override
		public void remove() {
				throw new NotImplementedException("Not implemented");
		}
	}
	@Override
	public Object getValueAt(int rowIndex, String columnName) {
		int colIndex=getColumnIndex(columnName);
		// The name is resolved first, then both indexes are range-checked before reading.
		if(rowIndex<getRowCount() && colIndex<getColumnCount() && rowIndex>=0 && colIndex>=0)
			return mModel.getValueAt(rowIndex, colIndex);
		else
			return null;
	}
	@Override
	public int getRowIndex(Number value, String columnName) {
		return getRowIndex(value.toString(), columnName);
	}
	@Override
	public int getRowIndex(String content, String columnName) {
		return getRowIndex(content, getColumnIndex(columnName));
	}
	@Override
	public String getRenderedValueAt(int rowIndex, String columnName) {
		return getRenderedValueAt(rowIndex, getColumnIndex(columnName));
	}
	@Override
	final public int getSelectedRowCount() {
		// Returns 0 both when all rows are used and when the selection is empty.
		return mUsedRows!=null ? mUsedRows.length : 0;
	}
	@Override
	public String getColumnLabel(int index) {
		if(index<0 || index>=mModel.getColumnCount()) return "";	
		AColumnDesc desc = mModel.getColumnDesc(index);
		// Empty when the column has no descriptor or no label.
		return desc!=null ? StringUtils.defaultString(desc.columnLabel) : "";
	}
	@Override
	public String getColumnMaskLabel(int index) {
		if(index<0 || index>=mModel.getColumnCount()) return "";	
		AColumnDesc desc = mModel.getColumnDesc(index);
		if(desc==null) return "";
		// The mask label is preferred; without it the normal label is used, or an empty string.
		return desc.columnMaskLabel !=null ? desc.columnMaskLabel : StringUtils.defaultString(desc.columnLabel);
	}
	@Override
	final public String getModelName() {
		// Empty when the view has no descriptor.
		return mModel.getViewDesc() != null ? mModel.getViewDesc().viewTitle : "";
	}
	@Override
	public IViewKeyList getKeyListModel(int columnIndex) {
		final EditDesc ed=mModel.getEditDesc(columnIndex);
		final IKeyList keyList;
		// Only these three editor types carry a key list; the first matching type is used and any
		// other editor gives null.
		if(ColumnDescMChoice.class.isInstance(ed))
			keyList = ((ColumnDescMChoice)ed).getKeyList();
		else if(ColumnDescMChoiceLong.class.isInstance(ed))
			keyList = ((ColumnDescMChoiceLong)ed).getKeyList();
		else if(ColumnDescKeyList.class.isInstance(ed))
			keyList = ((ColumnDescKeyList)ed).getKeyList();
		else
			keyList=null;
		if(keyList==null)
			return null;
		else{
			// A new wrapper is built on every call, unlike linked models, which are cached.
			IViewTableModel model=new ViewTableModel(keyList.getBaseModel());
			// The key list's key and value column indexes are passed on together with its base
			// model.
			return new ViewKeyList(model, keyList.getKeyIndex(), keyList.getValueIndex());
		}
	}
	@Override
	public IViewKeyList getKeyListModel(String columnName) {
		return getKeyListModel(getColumnIndex(columnName));
	}
	@Override
	public Color getForegroundColor(int rowIndex, int columnIndex) {
		// Out-of-range cells give null instead of a color.
		if(rowIndex<0 || rowIndex>=mModel.getRowCount() || columnIndex<0 || columnIndex>=mModel.getColumnCount())
			return null;
		return mModel.getFgColor(rowIndex, columnIndex);
	}
	@Override
	public Color getTableColor(int rowIndex, int columnIndex) {
		if(rowIndex<0 || rowIndex>=mModel.getRowCount() || columnIndex<0 || columnIndex>=mModel.getColumnCount())
			return null;
		return mModel.getTableColor(rowIndex, columnIndex);
	}
	@Override
	public int getSwingAlign(int columnIndex) {
		if(columnIndex<0 || columnIndex>=mModel.getColumnCount())
			return SwingConstants.LEFT;
	    final AColumnDesc desc=mModel.getColumnDesc(columnIndex);
	    return desc!=null ? desc.align : SwingConstants.LEFT;
	}
	@Override
	public int getSwingAlign(String columnName) {
		return getSwingAlign(getColumnIndex(columnName));
	}
}

/*
 * Presents several underlying table models, one per descriptor of a type tree, as one flat table
 * whose columns are those models' columns joined end to end. The parameter string is handed over
 * by parseParams; any setMasterModel and setWhere calls must come before configure, which builds
 * the tree, fixes the type code and calls mapToBase. mapToBase fills myMapDesc so that each flat
 * cell points at a model, row and column. Reads, writes, edit checks and modification checks
 * follow that pointer. Writing the type column restructures a row by adding or removing sub-model
 * rows.
 */
package xcnf.structuredPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.mainPackage.VariableManager;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SimpleViewModel;

public class StructuredModel extends SimpleViewModel {

	private static final long serialVersionUID = 1L;

	public void parseParams(String params) {
		myParams = params;
	}
	
	/**
	 * Позволяет объекту заполнить модель данных значением определённой колонки.
	 * @param masterModel Модель данных.
	 * @param masterRow Индекс строки.
	 * @param ld Описание отношения "родительная модель данных - дочерние данные".
	 */
	public void setMasterModel(IViewModel masterModel, int masterRow, LinkDesc ld) {
		myMasterModel = masterModel;
		myMasterRow = masterRow;
		myLd = ld;
	}
	
	public void configure() {
		//---------- Разбираю параметры -------------------------------
		int openPos = myParams.indexOf('[');
		int closePos = myParams.indexOf(']');
		String inner = myParams.substring(openPos + 1, closePos);
		String remaining = myParams.substring(closePos + 1);
		// Only the first token of the whole string is read from st1, and that is the class name;
		// st2 covers only the text after ']'.
		StringTokenizer st1 = new StringTokenizer(myParams);
		StringTokenizer st2 = new StringTokenizer(remaining);
		try {
			String className = st1.nextToken();
			try {
				myTypeTree = (ITypeTree)Class.forName(className).newInstance();
			} catch(Exception ex) {
				Global.err("probable type cast error", ex);
			} catch(Error err) {
				Global.err("can't find class '" + className +"'");
			}
			if(myMasterModel != null)
				myTypeTree.setMasterModel(myMasterModel, myMasterRow, myLd);
			if(myWhere != null)
				myTypeTree.setWhere(myWhere);
			myTypeTree.parseParams(inner);
			myTypeTree.build();
			myTypeColumn = st2.nextToken();
			String typeCode = st2.nextToken();
			// A third token overrides the second as the numeric code. Without one, the second is
			// parsed as a number, and if that fails it is looked up as a variable name.
			if(st2.hasMoreTokens())
				myTypeCode = Integer.parseInt(st2.nextToken());
			else
			try {
				myTypeCode = Integer.parseInt(typeCode);
			} catch(Exception exc) {
				// The looked-up value is kept in a static field, so the first resolved value is
				// reused by every later instance.
				if(myInitialTypeCode == -1)
					myInitialTypeCode = VariableManager.vm.getInt(typeCode);
				myTypeCode = myInitialTypeCode;
				if(myViewDesc.selectFirst)
					myTypeCode = askForTypeCode(myTypeCode);
			}
		} catch(Exception exc) {
			Global.err("can't parse " + myParams, exc);
		}
		// The stored code is always the expanded form; getTypeCode turns it back with reduce.
		myTypeCode = myTypeTree.expand(myTypeCode);
		myTd = myTypeTree.getTypeDescs(myTypeCode);
		myLeave = myTypeTree.getLeaveDescs(myTd);
		// When there are no leaf descriptors, the root descriptor acts as the only leaf, so
		// myLeave[0] is always usable.
		if(myLeave.length == 0) {
			myLeave = new TypeDesc[1];
			myLeave[0] = myTd[0];
		}
		// This must come before the selector lookup and findColumn, since mapToBase rebuilds
		// mySelectorDesc and myColumnDesc.
		mapToBase();
		myTypeSelector = SelectorDesc.getByName(mySelectorDesc, "TOP_StructureSelect");
		setSelCode();
		myTypeIndex = findColumn(myTypeColumn);
		myViewDesc = myLeave[0].vd;
	}

    /**
     * This is a hook called only when selectFirst is set. The default keeps the code unchanged.
     */
    protected int askForTypeCode(int typeCode) {
        return typeCode;
    }

	/**
	 * Устанавливает условие на выборку записей. Используется при построении модели данных как критерий выборки.
	 * @param where
	 */
	public void setWhere(String where) {
		myWhere = where;
	}
	
	public int getTypeIndex() {
		return myTypeIndex;
	}
	
	public int getTypeCode() {
		return myTypeTree.reduce(myTypeCode);
	}
	
	public void setTypeCode(int typeCode) {
		// Expanding first lets the new code be compared with the stored expanded code.
		typeCode = myTypeTree.expand(typeCode);
		if(myTypeCode != typeCode) {
			myTypeCode = typeCode;
			setSelCode();
			myTd = myTypeTree.getTypeDescs(myTypeCode);
			myLeave = myTypeTree.getLeaveDescs(myTd);
			if(myLeave.length == 0) {
				myLeave = new TypeDesc[1];
				myLeave[0] = myTd[0];
			}
			makeColumns();
			makeSelectors();
		}
	}
	
	public void setSelCode() {
		myTypeSelector.setSelectValue(myTypeCode);
	}
	
	public int getTypeColumnIndex() {
		return findColumn(myTypeColumn);
	}
	
	public ITypeTree getTypeTree() {
		return myTypeTree;
	}
	
	public TypeDesc[] getTypeDescs() {
		return myTd;
	}
	
	public TypeDesc[] getLeaveDescs() {
		return myLeave;
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		MapDesc md = myMapDesc[rowIndex][columnIndex];
		// A cell with no map entry belongs to a type that this row lacks, so it is read-only.
		if(md == null) {
			return false;
		}
		return md.model.isCellEditable(md.row, md.column);
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		return getVal(rowIndex, columnIndex);
	}
	
	private Object getVal(int rowIndex, int columnIndex) {
		MapDesc md = myMapDesc[rowIndex][columnIndex];
		if(md == null) return null;
		return md.model.getValueAt(md.row, md.column);
	}
	
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		setVal(value, rowIndex, columnIndex);
	}
	
	public void setVal(Object value, int rowIndex, int columnIndex) {
		Object v = getVal(rowIndex, columnIndex);
		// An unchanged value returns early, so no update event is fired.
		if(Utilities.objectEquals(v, value)) return;
		MapDesc md = myMapDesc[rowIndex][columnIndex];
		if(md != null) {
			// Writing the type column goes through updateType, which adds or removes sub-model
			// rows before storing the value.
			if(columnIndex == myTypeIndex)
				updateType((Integer)value, rowIndex);
			else
				md.model.setValueAt(value, md.row, md.column);
		}
		fireTableCellUpdated(rowIndex, columnIndex);
	}

	public void copyRow(int sourceRow, IViewModel targetModel, int targetRow) {
		// This copies by flat column index, so the target needs the same column layout.
		for(int i = 0; i < myColumnCount; i++) {
			Object value = getVal(sourceRow, i);
			targetModel.setValueAt(value, targetRow, i);
		}
	}
	
	public IDbi getDbi() {
		return myTd[0].model.getDbi();
	}
	
	public int findColumn(String name) {
		for(int i = 0; i < myColumnCount; i++) {
			if(myColumnDesc[i].columnName.equals(name))
				return i;
		}
		return -1;
	}
	
	public boolean isModified(int rowIndex, int columnIndex) {
		MapDesc md = myMapDesc[rowIndex][columnIndex];
		if(md != null)
			return md.model.isModified(md.row, md.column);
		return false;
	}
	
	public boolean isModified() {
		int length = myTd.length;
		for(int i = 0; i < length; i++) {
			if(myTd[i].model.isModified())
				return true;
		}
		return false;
	}
	
	public boolean isNew(int rowIndex) {
		boolean inserted = false;
		// Each leaf is probed through its first flat column. The row counts as new if any mapped
		// leaf row is new in its model.
		for(TypeDesc element : myLeave) {
			MapDesc md = myMapDesc[rowIndex][element.columnBase];
			if(md != null && element.model.isNew(md.row)) {
				inserted = true;
				break;
			}
		}
		return inserted;
	}
	
	public int insertRow() {
		if(myRowCount >= myIndexSpace)
			extendIndexSpace();
		// Only the root model gets a row. Its columns are 0 to end-1, where end is the second
		// descriptor's columnBase, and the other columns stay unmapped until a type is set.
		int end = 0;
		if(myTd.length > 1)
			end = myTd[1].columnBase;
		else
			end = myColumnCount;
		IViewModel root = myTd[0].model;
		int rowIndex = root.insertRow();
		for(int k = 0; k < end; k++)
			myMapDesc[myRowCount][k] = new MapDesc(root, rowIndex, k);
		fireTableRowsInserted(myRowCount, myRowCount);
		return myRowCount++;
	}
	
	public void deleteRow(int rowIndex) {
		if(rowIndex < 0 || rowIndex >= myRowCount) return;
		// Setting the type to 0 is treated as type 1 by updateType, which deletes the sub-rows
		// listed by getDelete before the root row itself is removed.
		setValueAt(0, rowIndex, myTypeIndex);
		myTd[0].model.deleteRow(myMapDesc[rowIndex][0].row);
		// The whole map is rebuilt because the root model's row indices may have shifted.
		mapToBase();
		fireTableRowsDeleted(rowIndex, rowIndex);
	}
	
	public void updateType(Integer val, int rowIndex) {
		Integer itcOld = (Integer)getValueAt(rowIndex, myTypeIndex);
		int tIndex = 0; // tIndex (type) is an index in the type tree
		if(itcOld != null)
			tIndex = itcOld.intValue();
		int newTIndex;
		if(val != null)
			newTIndex = val.intValue();
		else
			newTIndex = 0;
		// A null or 0 type code is taken as 1 on both sides, so 0 to 1 does nothing.
		if(tIndex == 0) tIndex = 1;
		if(newTIndex == 0) newTIndex = 1;
		if(tIndex == newTIndex) return;
		// Column 0 holds the root key, which links sub-model rows to this row.
		Object key = getValueAt(rowIndex, 0);
		TypeDesc [] tds = myTypeTree.getInsert(tIndex, newTIndex);
		for(TypeDesc td : tds) {
			IViewModel m = td.model;
			if(m != null) {
				// An existing sub-row with this key is reused; otherwise a row is inserted and
				// given the key in column 0.
				int i = m.restoreRow(0, key);
				if(i == -1) {
					i = m.insertRow();
					m.setValueAt(key, i, 0);
				}
				int columnBase = td.columnBase;
				int columnCount = m.getColumnCount();
				// Sub-model column k goes to flat column columnBase+k-1 because each sub-model's
				// id column is skipped, as in makeColumns.
				for(int k = 1; k < columnCount; k++)
					myMapDesc[rowIndex][columnBase + k - 1] = new MapDesc(td.model, i, k);
			}
		}
		tds = myTypeTree.getDelete(tIndex, newTIndex);
		for(TypeDesc td : tds) {
			IViewModel m = td.model;
			if(m != null) {
				int columnBase = td.columnBase;
				// The flat column at columnBase maps to sub-model column 1, so its row is the
				// sub-row to delete.
				int baseRow = myMapDesc[rowIndex][columnBase].row;
				int columnCount = m.getColumnCount();
				for(int k = 1; k < columnCount; k++)
					myMapDesc[rowIndex][columnBase + k - 1] = null;
				m.deleteRow(baseRow);
			}
		}
		// The type value is written only after restructuring. The type column must be mapped in
		// this row, because md is used without a null check.
		MapDesc md = myMapDesc[rowIndex][myTypeIndex];
		md.model.setValueAt(val, md.row, md.column);
		Object p = getParent();
		if(p != null && p instanceof IViewPanel)
			((IViewPanel)p).fillMaskPane(true);
	}
	
	/**
	 * Only the first myRowCount rows are copied; the row arrays are shared rather than cloned.
	 */
	protected void extendIndexSpace() {
		// этот метод вызывается, когда мы хотим расширить индексное пространство
		// для этого находим старое пространство, относительно которого будет вестись расчет
		MapDesc [][] myOldMapDesc = myMapDesc;
		// строим новое пространство
		allocateIndexSpace();
		for(int i = 0; i < myRowCount; i++)
			for(int k = 0; k < myColumnCount; k++)
				// преписываем старые значения новым
				myMapDesc[i][k] = myOldMapDesc[i][k];
	}
	
	// overriding to support my own index structure
	protected void allocateIndexSpace() {
		// рассчитываем новый размер (на 10% больше)
		myIndexSpace += myIndexSpace * 0.1 + 1;
		// создаём новый индекс
		myMapDesc = new MapDesc[myIndexSpace][myColumnCount];
	}
	
	public void insertModel(IViewModel model) {
	}
	
	public void save(boolean refresh) throws Exception {
		// сохранение модели данных!
		store();
		confirm();
		if(refresh)
			commit();
	}
	
	public void store() throws Exception {
		store(true, true, true);
	}
	
	/**
	 * Inserts and updates run from myTd[0] onward, and deletes run in reverse. This way the first
	 * descriptor's rows are inserted first and deleted last.
	 */
	public void store(boolean ins, boolean upd, boolean del) throws Exception {
		int length = myTd.length;
		for(int i = 0; i < length; i++) {
			myTd[i].model.store(ins, upd, false);
		}
		if(del == false) return;
		for(int i = length - 1; i >= 0; i--) {
			myTd[i].model.store(false, false, true);
		}
	}
	
	public void confirm() {
		// Listeners are notified before each model confirms its changes.
		fireTableDataChanged();
		int length = myTd.length;
		for(int i = 0; i < length; i++) {
			myTd[i].model.confirm();
		}
	}
	
	public void refresh() throws Exception {
		int length = myTd.length;
		for(int i = 0; i < length; i++) {
			myTd[i].model.refresh(null);
		}
		mapToBase();
		fireTableDataChanged();
	}
	
	/**
	 * This is a merge of the root rows with each leaf model by the Long key in column 0. Cursors
	 * only move forward, so every model's rows must ascend by key.
	 */
	public void mapToBase() {
		makeColumns();
		makeSelectors();
		makeTags();
		IViewModel root = myTd[0].model;
		int rows = root.getRowCount();
		// The capacity is the row count plus 10% plus 1, for example 56 for 50 rows.
		myIndexSpace = rows + (int)(rows * 0.1 + 1);
		myMapDesc = new MapDesc[myIndexSpace][myColumnCount];
		for(int k = 0; k < myTd.length; k++) {
			if(myTd[k].model.getRowCount() > 0)
				myTd[k].currentRow = 0;
			else
				myTd[k].currentRow = -1;
		}
		// A root row counts only if some leaf matches it. Otherwise the next root row overwrites
		// the same map row.
		myRowCount = 0;
		for(int i = 0; i < rows; i++) {
			long key = (Long)root.getValueAt(i, 0);
			boolean flag = false;
			for(TypeDesc element : myLeave) {
				if(findMapKey(key, element))
					flag = true;
			}
			if(flag)
				myRowCount++;
		} 
	}
	
	/**
	 * This moves the descriptor's cursor forward to the first key not below rowKey. On a match it
	 * recurses to the parent so the parent's columns are mapped too, and it returns true only if
	 * every level matches.
	 */
	private boolean findMapKey(long rowKey, TypeDesc td) {
		boolean flag;
		int rows1 = td.model.getRowCount() - 1;
		if(td.currentRow == -1) {
			return false;
		}
		long key = (Long)td.model.getValueAt(td.currentRow, 0);
		while(key < rowKey && td.currentRow < rows1) {
			td.currentRow++;
			key = (Long)td.model.getValueAt(td.currentRow, 0);
		}
		if(key == rowKey) {
			if(td.parent != null)
				flag = findMapKey(rowKey, td.parent);
			else
				flag = true;
			// The tag stops a row that was already mapped from being mapped again when several
			// leaves share it.
			if(myTag[td.index][td.currentRow] != true) {
				mapRow(td, true);
				myTag[td.index][td.currentRow] = true;
			}
		} else {
			flag = false;
			// Without a match, this descriptor's columns in the row under construction are
			// cleared.
			mapRow(td, false);
		}
		return flag;
	}
	
	/**
	 * This fills map row myRowCount, the row being built. The root keeps its column 0, and other
	 * descriptors skip their id column.
	 */
	public void mapRow(TypeDesc td, boolean yes) {
		int columns = td.model.getColumnCount();
		int start;
		if(td.index == 0) start = 0; else start = 1;
		for(int k = start; k < columns; k++) {
			if(yes)
				myMapDesc[myRowCount][td.columnBase + k - start] = new MapDesc(td.model, td.currentRow, k);
			else
				myMapDesc[myRowCount][td.columnBase + k - start] = null;
		}
	}
	
	/**
	 * For example, a root with 4 columns and two sub-models with 3 each gives bases 0, 4 and 6 and
	 * 8 flat columns.
	 */
	private void makeColumns() {
		int columnCount = 0;
		for(int i = 0; i < myTd.length; i++) {
			myTd[i].columnBase = columnCount;
			if(i == 0)
				columnCount += myTd[i].model.getColumnCount();
			else
				columnCount += myTd[i].model.getColumnCount() - 1; // skip id-column
		}
		myColumnDesc = new AColumnDesc[columnCount];
		myColumnCount = columnCount;
		columnCount = 0;
		for(int i = 0; i < myTd.length; i++) {
			int columns = myTd[i].model.getColumnCount();
			int start;
			if(i == 0) start = 0; else start = 1;
			for(int k = start; k < columns; k++) {
				AColumnDesc cd = myTd[i].model.getColumnDesc(k);
				myColumnDesc[columnCount++] = cd;
			}
		}
	}
	
	private void makeTags() {
		// There is one flag per model row for each descriptor, and every flag starts false on each
		// rebuild.
		myTag = new boolean[myTd.length][];
		for(int i = 0; i < myTd.length; i++)
			myTag[i] = new boolean[myTd[i].model.getRowCount()];
	}
	
	private void makeSelectors() {
		int selectorCount = 0;
		// Selectors of all descriptors are joined in myTd order.
		for(TypeDesc element : myTd)
			selectorCount += element.model.getAllSelectorDescs().length;
		mySelectorDesc = new SelectorDesc[selectorCount];
		selectorCount = 0;
		for(TypeDesc element : myTd) {
			SelectorDesc[] sds = element.model.getAllSelectorDescs();
			for(SelectorDesc sd : sds)
				mySelectorDesc[selectorCount++] = sd;
		}
	}
	
	protected boolean sortSimple(int columnIndex, boolean ascending) {
		// build the index indirectly, swapping array elements
        boolean moreToSort = true;
        // This is a bubble sort that swaps whole map rows. Each pass ends at the last swap, since
        // rows after it are already in order.
        int lastSwap = myRowCount - 1;
        while(moreToSort) {
        	moreToSort = false;
        	int max = lastSwap;
        	for(int i = 0; i < max; i++) {
        		int result = myComparator.compare(
        			getValueAt(i, columnIndex),
        			getValueAt(i + 1, columnIndex));
        		if( (ascending && result > 0) // if out of order...
        				||										// or
        			(!ascending && result < 0)) {
        			MapDesc [] k = myMapDesc[i];
        			myMapDesc[i] = myMapDesc[i + 1];
        			myMapDesc[i + 1] = k;
        			lastSwap = i;
        			moreToSort = true;
        		}
        	}
        }		
        return false;
	}

	/**
	 * Sorts a permutation of row indices, then reorders the map rows by it; the new array keeps
	 * the spare rows of the index space.
	 */
	protected boolean sortComplex(int columnIndex, boolean ascending) {
		int [] from = new int[myRowCount];
		for(int i = 0; i < myRowCount; i++)
			from[i] = i;
		// After shuttleSort, to[i] is the old index of the row that belongs at position i.
		int [] to = from.clone();
		shuttleSort(from, to, 0, myRowCount, columnIndex, ascending);

		MapDesc [][] mp = myMapDesc.clone();
		for(int i = 0; i < myRowCount; i++)
			mp[i] = myMapDesc[to[i]];
		myMapDesc = mp;
		
		return false;
	}

	protected int compare(int row1, int row2, int columnIndex, boolean ascending) {
		int result = myComparator.compare(getValueAt(row1, columnIndex), getValueAt(row2, columnIndex));
		// Negating the result reverses the order for descending sorts.
		return ascending ? result : -result;
	}
	
	/**
	 * This is the address of one flat cell in an underlying model.
	 */
	protected static final class MapDesc {
		public IViewModel model;
        public int row; 
        public int column;
		MapDesc(IViewModel m, int r, int c) {
			model = m;
	        row = r; 
	        column = c;
		}
	}// MapDesc
	
	protected String myParams;
	protected String myWhere;
	protected IViewModel myMasterModel;
	protected int myMasterRow;
	protected LinkDesc myLd;
	
	protected ITypeTree myTypeTree;
	protected TypeDesc [] myTd;
	protected TypeDesc [] myLeave;
	protected String	myTypeColumn = null;
	protected int myTypeIndex = -1;
	protected int myTypeCode;
	protected static int myInitialTypeCode = -1;
	protected SelectorDesc myTypeSelector;
	
	/**
	 * Per descriptor and per model row, this marks whether that row is already mapped in the
	 * current mapToBase pass.
	 */
	protected boolean [][] myTag;
	
	/**
	 * The rows are flat table rows and the columns are flat columns. The capacity is myIndexSpace,
	 * of which the first myRowCount rows are in use.
	 */
	protected MapDesc [][] myMapDesc;
	
}// class

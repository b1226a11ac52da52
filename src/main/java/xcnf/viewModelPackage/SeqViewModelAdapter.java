/*
 * Wraps an IViewModel so it can be read row by row as an ISeqViewModel. currentRow steps through
 * the wrapped model's rows, and since no further batch exists nextLoad just parks the cursor at
 * the end. The IViewModelDbi methods forward to the wrapped model by cast. Background colors
 * alternate either when a switch column's value changes or in fixed-size row blocks. initSwitch
 * resets that color state and is called by the constructor and by rewind.
 */
package xcnf.viewModelPackage;

import java.awt.Color;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.ISeqViewModel;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.utilsPackage.Utilities;

/**
 * Adapter allowing to wrap IViewModel as ISeqViewModel.
 *
 */
public class SeqViewModelAdapter extends ViewModelAdapter implements
		ISeqViewModel, IViewModelDbi {

	 private static final long serialVersionUID = 1L;

	/**
	 * Cursor into the wrapped model's rows; a value equal to its row count means the rows are used
	 * up.
	 */
	protected int currentRow;

	public SeqViewModelAdapter() {
	}

	// encapsModel at first set by constructor
	public SeqViewModelAdapter(IViewModel model) {
		super(model);
		// Runs after super(model) because it reads the wrapped model's table color.
		initSwitch();
	}

	/**
	 * The first whitespace-separated token is a class name created through its no-argument
	 * constructor, and any text after the first ':' goes to the new model's parseParams. Because
	 * tokens split only on whitespace, "pkg.Model : a b" gives class "pkg.Model" and params "a b".
	 * On failure the error is reported and the wrapped model stays as it was.
	 */
	public void parseParams(String params) {
		if (params != null) {
			try {
				StringTokenizer st = new StringTokenizer(params);
				IViewModel model = (IViewModel) Class.forName(
						st.nextToken()).newInstance();
				int pos = params.indexOf(':');
				if (pos != -1)
					((IViewModelDbi) model).parseParams(params.substring(pos + 1).trim());
				super.setEncaps(model);
			} catch (Exception exc) {
				Global.err("invalid params " + params, exc);
			}
		}
	}

	public IViewModel getBaseModel() {
		// When the wrapped view sets wrapExport, the adapter itself is handed out as the base
		// model.
		if (myEncapsModel.getViewDesc().wrapExport)
			return this;
		else
			return super.getBaseModel();
	}

	public Object getValueAt(int columnIndex) {
		return myEncapsModel.getValueAt(currentRow, columnIndex);
	}

	public void setValueAt(Object value, int columnIndex) {
		myEncapsModel.setValueAt(value, currentRow, columnIndex);
	}

	public boolean hasMore() {
		if (currentRow < myEncapsModel.getRowCount())
			return true;
		return false;
	}

	/**
	 * Once past the last row, nextLoad pins the cursor at the row count, so repeated calls keep
	 * returning false.
	 */
	public boolean next(boolean fire) {
		if (++currentRow < myEncapsModel.getRowCount())
			return true;
		return nextLoad(fire);
	}

	public boolean nextLoad(boolean fire) {
		currentRow = myEncapsModel.getRowCount();
		return false;
	}

	public int getCurrentRow() {
		return currentRow;
	}

	/**
	 * Reloads the wrapped model and restarts the cursor, while rewind restarts it over the data
	 * already loaded.
	 */
	public void refresh(String whereTerm) throws Exception {
		myEncapsModel.refresh(whereTerm);
		currentRow = 0;
	}

	public void rewind() throws Exception {
		currentRow = 0;
		initSwitch();
	}

	public void close() {
		if (myEncapsModel instanceof ISeqViewModel)
			((ISeqViewModel) myEncapsModel).close();
	}

	// *********************************************************************
	//
	//		IViewModelDbi
	//
	// *********************************************************************
	public IViewModel getM() {
		return myEncapsModel.getM();
	}

   public IViewModel getEncapsModel( ) {
       return myEncapsModel;
   }

	/**
	 * Each IViewModelDbi method casts the wrapped model, so a wrapped model that does not
	 * implement IViewModelDbi throws ClassCastException on these calls.
	 */
	public void setDbi(IDbi dbi) {
		((IViewModelDbi) myEncapsModel).setDbi(dbi);
	}

	public void preInit() {
		((IViewModelDbi) myEncapsModel).preInit();
	}

	public void init(int rows, int columns) {
		((IViewModelDbi) myEncapsModel).init(rows, columns);
	}

	public void resize(int rows) {
		((IViewModelDbi) myEncapsModel).resize(rows);
	}

	public void configure() {
		((IViewModelDbi) myEncapsModel).configure();
	}

	public void setViewDesc(ViewDesc vd) {
		((IViewModelDbi) myEncapsModel).setViewDesc(vd);
	}

	public void setColumnDesc(AColumnDesc[] desc, ConnDesc con) {
		((IViewModelDbi) myEncapsModel).setColumnDesc(desc, con);
	}

	public AColumnDesc getColumnDesc(int columnIndex) {
		return ((IViewModelDbi) myEncapsModel).getColumnDesc(columnIndex);
	}

	public AColumnDesc[] getAllColumnDescs() {
		return ((IViewModelDbi) myEncapsModel).getAllColumnDescs();
	}

	public void setSelectorDesc(SelectorDesc[] sd) {
		((IViewModelDbi) myEncapsModel).setSelectorDesc(sd);
	}

	public void setMasterModel(IViewModel masterModel, int masterRow, LinkDesc ld) {
		((IViewModelDbi) myEncapsModel).setMasterModel(masterModel, masterRow, ld);
	}

	public void setMasterModel(IViewModel masterModel, LinkDesc ld) {
		((IViewModelDbi) myEncapsModel).setMasterModel(masterModel, ld);
	}

	public void loadValue(Object value, int rowIndex, int columnIndex) {
		((IViewModelDbi) myEncapsModel).loadValue(value, rowIndex, columnIndex);
	}

	public String storeValue(int rowIndex, int columnIndex) {
		return ((IViewModelDbi) myEncapsModel).storeValue(rowIndex, columnIndex);
	}

	public boolean[] getInvalid() {
		return ((IViewModelDbi) myEncapsModel).getInvalid();
	}

	public boolean[] getDeleted() {
		return ((IViewModelDbi) myEncapsModel).getDeleted();
	}

	public boolean[][] getModified() {
		return ((IViewModelDbi) myEncapsModel).getModified();
	}

	public int getInsertIndex() {
		return ((IViewModelDbi) myEncapsModel).getInsertIndex();
	}

	public int getInsertBase() {
		return ((IViewModelDbi) myEncapsModel).getInsertBase();
	}

	public void setInsertBase(int insertBase) {
		((IViewModelDbi) myEncapsModel).setInsertBase(insertBase);
	}

	public void setKeys(int[] idKey) {
		((IViewModelDbi) myEncapsModel).setKeys(idKey);
	}

	public Object[][] getData() {
		return ((IViewModelDbi) myEncapsModel).getData();
	}

	public void setData(int dataSize, Object[][] data) {
		((IViewModelDbi) myEncapsModel).setData(dataSize, data);
	}

	public void copyKeyValues(int valueIndex) {
		((IViewModelDbi) myEncapsModel).copyKeyValues(valueIndex);
	}

	public void setRowList(Object rowList) {
		((IViewModelDbi) myEncapsModel).setRowList(rowList);
	}

	public void setWhere(String whereTerm) {
		((IViewModelDbi) myEncapsModel).setWhere(whereTerm);
	}

	public IValidator getValidator() {
		return ((IViewModelDbi) myEncapsModel).getValidator();
	}	

	public Object[] getDbiKey(int rowIndex) {
		return ((IViewModelDbi) myEncapsModel).getDbiKey(rowIndex);
	}

	public void removeRows(int[] selected, boolean fire) {
		((IViewModelDbi) myEncapsModel).removeRows(selected, fire);
	}

	public String getName() {
		return ((IViewModelDbi) myEncapsModel).getName();
	}

	//
	// access to background color for range access
	//

	public Color getTableColor(int rowIndex, int columnIndex) {
		// A switch column of -1 turns switching off and leaves coloring to the superclass.
		if (mySwitchColumn != -1) {
			// The color lives in fields and flips between noneColor and switchColor only when the
			// value differs from the previous call's value, so results depend on rows being
			// colored in order; values A, A, B, B, B give two rows of one color, then three of the
			// other.
			if (mySwitchColumn >= 0) {
				// toggle the color whenever the switch column value changes
				Object currentValue = getValueAt(rowIndex, mySwitchColumn);
				if (!Utilities.objectEquals(currentValue, myLastValue)) {
					myLastValue = currentValue;
					if (myLastColor.equals(XcnfRenderer.noneColor)) {
						myLastColor = XcnfRenderer.switchColor;
					} else {
						myLastColor = XcnfRenderer.noneColor;
					}
				}
			} else {
				// negative switch column: alternate colors in blocks of fixed row count
				int count = -mySwitchColumn - 1;
				myLastColor = (rowIndex / count) % 2 == 0 ? XcnfRenderer.switchColor
						: XcnfRenderer.noneColor;
			}
			return myLastColor;
		} else
			return super.getTableColor(rowIndex, columnIndex);
	}

	/**
	 * A null color means switchColor. myLastColor starts at the partner of myFirstColor: noneColor
	 * pairs with switchColor, and any other color pairs with noneColor.
	 */
	public void setSwitchColumn(int column, Color c) {
		mySwitchColumn = column;
		myFirstColor = c != null ? c : XcnfRenderer.switchColor;
		myLastColor = myFirstColor;
		if (myLastColor.equals(XcnfRenderer.noneColor)) {
			myLastColor = XcnfRenderer.switchColor;
		} else {
			myLastColor = XcnfRenderer.noneColor;
		}
	}

	public int getSwitchColumn() {
		return mySwitchColumn;
	}

	/**
	 * Seeds myLastValue from the wrapped model's table color at the current row and restores the
	 * starting color pairing; before setSwitchColumn runs, myFirstColor is null and myLastColor
	 * stays null.
	 */
	protected void initSwitch() {
		myLastValue = myEncapsModel.getTableColor(currentRow, 0);
		myLastColor = myFirstColor;
		if (myLastColor != null) {
			if (myLastColor.equals(XcnfRenderer.noneColor)) {
				myLastColor = XcnfRenderer.switchColor;
			} else {
				myLastColor = XcnfRenderer.noneColor;
			}
		}
		mySwitchCount = 0;
	}

	/**
	 * -1 means no switching, 0 or more is a column index, and below -1 encodes a block size of
	 * -value - 1 rows.
	 */
	protected int mySwitchColumn = -1;

	protected Object myLastValue;

	protected Color myFirstColor;

	protected Color myLastColor;

	protected int mySwitchCount;
}

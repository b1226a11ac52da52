/*
 * Column-descriptor grid in which each row is one AColumnDesc, extended with two Boolean columns:
 * index 16 "desc" and index 17 "ctrl", backed by the row's sortDesc and sortCtrl flags. Name,
 * class, value, edit and set calls handle those two indices here and defer every other index to
 * GridColumnModel. An optional view model decides which rows may use Ctrl sorting.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

// extends GridColumnModel with sort properties
public class SortGridColumnModel extends GridColumnModel {
	private static final long serialVersionUID = 1L;

	public SortGridColumnModel() {
	}

	public SortGridColumnModel(AColumnDesc[] cd, int type, ConnDesc con) {
		super(cd, type, con);
	}
	
	public void setModel(IViewModel m) {
		myModel = m; 
	}

	public int getColumnCount() {
		return 6;
	}

	/**
	 * Names known to the parent win; only names the parent does not know are mapped to the two
	 * sort columns.
	 */
	public int findColumn(String name) {
		int index = super.findColumn(name);
		if (index != -1)
			return index;
			
		if (name.equals("desc"))
			return 16;
		if (name.equals("ctrl"))
			return 17;

		return -1;
	}

	public String getColumnName(int columnIndex) {
		String name = super.getColumnName(columnIndex);
		if (name != null)
			return name;

		switch (columnIndex) {
		case 16:
			return "desc";
		case 17:
			return "ctrl";
		}

		return null;
	}

	public Class<?> getColumnClass(int columnIndex) {
		Class<?> cl = super.getColumnClass(columnIndex);
		if (cl != null)
			return cl;

		switch (columnIndex) {
		case 16:
			return myBooleanClass;
		case 17:
			return myBooleanClass;
		}

		return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 16:
			return (myCd[rowIndex].sortDesc ? Boolean.TRUE : Boolean.FALSE);
		case 17:
			return (myCd[rowIndex].sortCtrl ? Boolean.TRUE : Boolean.FALSE);
		}

		return super.getValueAt(rowIndex, columnIndex);
	}

	/**
	 * Anything other than a Boolean, including null, clears the flag.
	 */
	public void setValue(Object value, int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 16:
			myCd[rowIndex].sortDesc = false;
			if (value instanceof Boolean) 
				myCd[rowIndex].sortDesc = ((Boolean) value).booleanValue();
			return;
		case 17:
			myCd[rowIndex].sortCtrl = false;
			if (value instanceof Boolean) 
				myCd[rowIndex].sortCtrl = ((Boolean) value).booleanValue();
			return;
		}

		super.setValue(value, rowIndex, columnIndex);
	}

	public boolean canCtrlSort(int columnIndex) {
		return (myModel != null) ?  myModel.canCtrlSort(columnIndex): true;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 16:
			// The desc flag is editable only for rows the view model allows to Ctrl-sort; with no
			// view model every row is editable.
			return (myModel != null) ? myModel.canCtrlSort(rowIndex): true; 
		case 17:
			return true;
		}

		return super.isCellEditable(rowIndex, columnIndex);
	}
	
	public IViewModel makeClone() {
		// The clone shares the descriptor array, so sort flags set through either model are seen
		// by both.
		SortGridColumnModel m = new SortGridColumnModel();
		m.myCd = myCd;
		m.myType = myType;
		m.myCon = myCon;
		m.myMod = myMod;
		m.myModel = myModel;
		return m;
	}

	protected IViewModel myModel;
}

package xcnf.editorPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.keyListPackage.KeyListManager;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.ASelector;

/**
 * Restricts keylist rows by comparing them with cells of the edit-table row being edited, or with
 * constants.
 */
public class ChoiceEditorFilter extends ASelector  {

	ChoiceEditorFilter() {
		;
	}

	ChoiceEditorFilter(IViewModel model, int columnIndex) {
		super(model, columnIndex);
	}

	protected void parseParams(IDataModel model, String keylistName, String params) {
		editModel = model;

		IViewModel klModel = null;

		try {
			keylist = KeyListManager.klm.getKeylist(keylistName);
			klModel = keylist.getModel();

		} catch (Exception exc) {
			Global.err("can't get keylist: " + keylistName, exc);
		}

		try {
			StringTokenizer st = new StringTokenizer(params);

			// first token: "{"
			String token;
			token = st.nextToken();
			if (!token.equals("{"))
				throw new Exception(" missing {");

			// next token: number of columns filter stands for
			token = st.nextToken();
			// Sizes all four arrays, so exactly this many bracket groups must follow.
			int count = Integer.parseInt(token);
			filterType = new char[count];

			matchColumnIndex = new int[count];
			keylistColumnIndex = new int[count];
			constant = new Object[count];
			
			/*
			 * nun folgt pro filter vergleich: '[', spaltenname oder konstante ,
			 * vergleichsoperantor und spaltenname aus keyliste
			 */

			for (int i = 0; i < count; i++) {
				token = st.nextToken();
				if (!token.equals("["))
					throw new Exception(" missing [");

				token = st.nextToken();
				if (token.startsWith("@")) {
					token = token.substring(1);
					matchColumnIndex[i] = editModel.findColumn(token);
					if (matchColumnIndex[i] == -1)
						throw new Exception("column " + token + " not found");
				} else {
					constant[i] = token;
					matchColumnIndex[i] = -1;
				}
				
				filterType[i] = st.nextToken().charAt(0);
				token = st.nextToken();
				keylistColumnIndex[i] = klModel.findColumn(token);
				if (keylistColumnIndex[i] == -1)
					throw new Exception("column " + token + " not found");
				
				if (matchColumnIndex[i] == -1) {
					AColumnDesc cd = klModel.getColumnDesc(keylistColumnIndex[i]);
					constant[i] = cd.loadInitialValue(constant[i]);
				}

				token = st.nextToken();
				if (!token.equals("]"))
					throw new Exception(" missing ]");
			}

			// last token: "}"
			token = st.nextToken();
			if (!token.equals("}"))
				throw new Exception(" missing }");
		} catch (Exception exc) {
			Global.err("can't parse params: " + params, exc);
		}
	}

	/*
	 * changes the current row for filter calculation
	 */
	protected void setRow(int row) {
		editRow = row;
	}

	/*
	 * a single filter compares the value of the filter column, several
	 * filters compare the values of their keylist columns one by one
	 */
	@Override
	public boolean rowSelected(int row) {
		// A single comparison reads column getColumn of the filtered model. Several comparisons
		// read each keylist column index from that model instead, and all must pass.
		if (keylistColumnIndex.length == 1)
			return rowSelected(model.getValueAt(row, this.getColumn()));
		else {
			for (int i = 0; i < keylistColumnIndex.length; i++) {
				Object value = keylistColumnIndex[i] == -1 ? constant[i] : model.getValueAt(row, keylistColumnIndex[i]);
				if (!this.filterRow(i, value))
					return false;
			}
			return true;
		}
	}

	@Override
	public boolean rowSelected(Object value) {
		return this.filterRow(0, value);
	}

	/**
	 * '&' is true when both are null or both are Integers sharing a bit: 6 & 3 = 2 is true, 4 & 3
	 * = 0 is false. '*' lets a null value match. Unknown operators match every row.
	 */
	public boolean filterRow(int index, Object value) {
		// value to compare against: cell of the edit row or constant
		Object val = (matchColumnIndex[index] == -1 ? constant[index] : editModel.getValueAt(editRow, matchColumnIndex[index]));

		switch (filterType[index]) {

		// bitwise and, if both values are not null
		case '&': {
			if (value == null) {
				return val == null;
			}
			if (val == null) {
				return false;
			}
			
			if ((((Integer)value).intValue() & ((Integer) val).intValue()) != 0)
				return true;
			else
				return false;
		}

		// compare
		case '=':
			return Utilities.objectEquals(value, val);

		// null matches anything, else compare
		case '*': {
			if (value == null) {
				return true;
			}
			else 
				return Utilities.objectEquals(value, val);
				}

		// no filter, so return always true
		default:
			return true;

		}
	}

	/*
	 * column of the choice model the filter is attached to
	 */
	public int getColumn() {
		// Always 5; ChoiceDialog attaches the filter to this column of the choice model.
		return 5;
	}

	/*
	 * creates an empty filter of this type
	 */
	@Override
	protected ASelector makeEmptyClone() {
		// The clone carries none of the parsed arrays.
		return new ChoiceEditorFilter();
	}

	/********************************************************************
	 * model of the edit table
	 */
	protected IDataModel editModel;

	/****
	 * index of the row of the edit table being opened
	 */
	protected int editRow;

	/*
	 * keylist against which to be matched, taken from parsed params
	 */
	protected IKeyList keylist;

	/****
	 * type of filter (=, &, oder *), taken from parsed params
	 */
	protected char[] filterType;

	/****
	 * index of column of edittable to be filtered , taken from parsed params.
	 * -1 means constant
	 */
	protected int[] matchColumnIndex;

	/****
	 * index of column of keylist as filter dimension , taken from parsed params
	 */
	protected int[] keylistColumnIndex;
	
	protected Object[] constant;
}

/*
 * Exposes configured columns of an underlying select model as a table with four rows: row 0 the
 * select value, row 1 the enabled flag, row 2 the negated flag and row 3 the modifier. The params
 * string names a template view followed by triples of select column, template column and type.
 * build resolves reflective Field objects for each column, either on a struct column's selectValue
 * object for names of the form struct.element, or on the column's EditDesc itself. getValueAt and
 * setValueAt read and write through those Fields, and setValue marks the select model modified
 * only on a real change. loadCriteria and saveCriteria rename the edit descriptors to select
 * column names while criteria are stored or loaded, then rename them back to template names.
 */
package xcnf.xselectPackage;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.ISelectModel;
import xcnf.basicPackage.ISelectorVerify;
import xcnf.basicPackage.ViewDesc;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescManager;
import xcnf.utilsPackage.Utilities;

public class GeneralSelectModel extends StructSelectModel {

	private static final long serialVersionUID = 1L;

	protected String myTplViewName;
	protected String[] myTplColumn;
	protected String[] mySelectColumn;
	protected int[] myColumnType;

	protected EditDesc[] myAccessDesc;
	protected Field[] myEnabledField;
	protected Field[] myNegatedField;
	protected Field[] myModifierField;
	protected AColumnDesc[] myTplCds;

	protected Object dummy;

	public static final int INVISIBLE = 1;
	public static final int EDIT_NORMAL = 2;
	public static final int EDIT_SELECT = 3;
	public static final int EMPTY = 4;

	/**
	 * parseParams must run first because build sizes its arrays from mySelectColumn.
	 */
	public GeneralSelectModel(ISelectModel model, String params) {

		mySelectModel = model;
		parseParams(params);
		build();
	}

	protected void parseParams(String params) {

		// The first pass counts the tokens after the view name and divides by 3. For example, "V a
		// . + s.x - ++" has 6 such tokens and so 2 columns.
		StringTokenizer st;
		int counter = 0;
		st = new StringTokenizer(params);
		st.nextToken(); /* viewName ignorieren */
		while (st.hasMoreTokens()) {
			++counter;
			st.nextToken();
		}
		counter /= 3; /* selectColumn tplColumn type */
		myTplColumn = new String[counter];
		mySelectColumn = new String[counter];
		myColumnType = new int[counter];
		counter = 0;
		st = new StringTokenizer(params);
		myTplViewName = st.nextToken();
		while (st.hasMoreTokens()) {
			mySelectColumn[counter] = st.nextToken();
			// An "$empty" column still consumes its two following tokens so that the triples stay
			// aligned.
			if (mySelectColumn[counter].equals("$empty")) {
				myColumnType[counter] = EMPTY;
				st.nextToken();
				st.nextToken();
			} else {
				myTplColumn[counter] = st.nextToken();
				// "." reuses the select column name as the template column; "-" stores null, and
				// findEditDesc then falls back to the select model's own descriptor.
				if (myTplColumn[counter].equals("."))
					myTplColumn[counter] = mySelectColumn[counter];
				else if (myTplColumn[counter].equals("-"))
					myTplColumn[counter] = null;
				String token = st.nextToken();
				// For example, "a . +" gives template column a with EDIT_NORMAL, and "s.x - ++"
				// gives template column null with EDIT_SELECT. Any other type token makes the
				// column INVISIBLE.
				if (token.equals("++"))
					myColumnType[counter] = EDIT_SELECT;
				else if (token.equals("+"))
					myColumnType[counter] = EDIT_NORMAL;
				else
					myColumnType[counter] = INVISIBLE;
			}
			++counter;
		}
	}

	@Override
	protected void build() {

		try {
			int i;
			int columns = mySelectColumn.length;
			myTplCds = getTplCds(myTplViewName);
			myField = new Field[columns];
			myEnabledField = new Field[columns];
			myNegatedField = new Field[columns];
			myModifierField = new Field[columns];
			myAccessDesc = new EditDesc[columns];
			myEditDesc = new EditDesc[columns];
			for (int k = 0; k < columns; ++k) {
				String columnName = mySelectColumn[k];
				// For "s.x", the column s is looked up and the fields x, xEnabled, xNeg and xMod
				// are searched on the class of its selectValue; any that are missing stay null.
				int pos = columnName.indexOf('.');
				if (pos != -1) {
					String structName = columnName.substring(0, pos);
					String elementName = columnName.substring(pos + 1);
					i = mySelectModel.findColumn(structName);
					EditDesc structDesc = mySelectModel.getEditDesc(i);
					Field[] field = structDesc.selectValue.getClass()
							.getFields();
					myField[k] = findField(field, elementName);
					if (myColumnType[k] != INVISIBLE) {
						myEnabledField[k] = findField(field, elementName +
								"Enabled");
						myNegatedField[k] = findField(field, elementName +
								"Neg");
						myModifierField[k] = findField(field, elementName +
								"Mod");
					} else {
						// Invisible struct columns get no flag fields, so getValueAt gives null
						// for rows 1 and 3 and FALSE for row 2.
						myEnabledField[k] = null;
						myNegatedField[k] = null;
						myModifierField[k] = null;
					}
					myAccessDesc[k] = structDesc;
				} else if (myColumnType[k] != EMPTY) {
					// For a simple column, getField throws if the descriptor class lacks one of
					// the four public fields. The catch below then aborts building the remaining
					// columns.
					i = mySelectModel.findColumn(columnName);
					EditDesc simpleDesc = mySelectModel.getEditDesc(i);
					myField[k] =
							simpleDesc.getClass().getField("selectValue");
					myEnabledField[k] = simpleDesc.getClass()
							.getField("selectEnabled");
					myNegatedField[k] = simpleDesc.getClass()
							.getField("selectNegated");
					myModifierField[k] =
							simpleDesc.getClass().getField("modifier");
					myAccessDesc[k] = simpleDesc;
				} else {
					// An EMPTY column keeps i at -1, so its myEditDesc entry stays null; every
					// other method checks EMPTY before touching it.
					i = -1;
				}
				if (i != -1) {
					// The template's column descriptor is preferred, and the select model's own
					// descriptor is used when the template has no column of that name.
					myEditDesc[k] = findEditDesc(myTplColumn[k], columnName, i);
					if (myEditDesc[k] == null)
						myEditDesc[k] = mySelectModel.getEditDesc(i);
				}
			}
		} catch (Exception exc) {
			Global.err("can't build CnfSelectModel", exc);
		}
	}

	protected Field findField(Field[] field, String elementName) {

		for (Field element : field)
			if (element.getName().equals(elementName))
				return element;
		return null;
	}

	protected EditDesc findEditDesc(String tplColumn, String columnName,
			int index) {

		if (tplColumn == null)
			return mySelectModel.getEditDesc(index);
		// Returns the first template descriptor whose columnName matches.
		for (int i = 0; i < myTplCds.length; ++i)
			if (myTplCds[i].columnName.equals(tplColumn))
				return myTplCds[i];
		return null;
	}

	protected void renameColumns(String[] name) {

		// A null name leaves that descriptor's current name unchanged.
		for (int k = 0; k < myEditDesc.length; ++k)
			if (myEditDesc[k] != null && name[k] != null)
				myEditDesc[k].columnName = name[k];
	}

	protected AColumnDesc[] getTplCds(String tplViewName) {

		// The template view's columns are loaded through Global.con, and each is given the select
		// window's view name.
		String viewName =
				mySelectModel.getViewModel().getViewDesc().viewName;
		ViewDesc vd = new ViewDesc();
		vd.viewName = tplViewName;
		/*
		 * die Spalten des Templates erhalten den viewName des SelectFensters
		 */
		ColumnDescManager cdm = new ColumnDescManager();
		cdm.load(vd, Global.con);
		AColumnDesc[] cds = cdm.getAllColumnDescs();
		for (int k = 0; k < cds.length; ++k)
			cds[k].viewName = viewName;
		return cds;
	}

	public int[] getColumnType() {

		return myColumnType;
	}

	/**
	 * Converts the stored string form to the field's type before setting it. Null values and
	 * EDIT_SELECT columns are passed through as they are. For an Integer field, "12" becomes
	 * Integer 12, while "abc" throws, and the method returns true without setting anything. For
	 * booleans, "0" is false and any other token is true.
	 */
	protected boolean loadValue(Object valueAt, int row, int column) {

		boolean res = false;
		Object value = valueAt;
		if (myColumnType[column] == EMPTY)
			return res;
		if (value != null && myColumnType[column] != EDIT_SELECT) {
			try {
				String token = value.toString();
				Class<?> type = myField[column].getType();
				if (int.class.equals(type) ||
						Integer.class.equals(type)) {
					value = Integer.valueOf(token);
				} else if (long.class.equals(type) ||
						Long.class.equals(type)) {
					value = Long.valueOf(token);
				} else if (short.class.equals(type) ||
						Short.class.equals(type)) {
					value = Short.valueOf(token);
				} else if (byte.class.equals(type) ||
						Byte.class.equals(type)) {
					value = Byte.valueOf(token);
				} else if (boolean.class.equals(type) ||
						Boolean.class.equals(type)) {
					value = "0".equals(token) ? Boolean.FALSE : Boolean.TRUE;
				} else if (Date.class.equals(type)) {
					value = ColumnDescDate.parseDateValue(token);
				} else {
					value = token;
				}
			} catch (Exception exc) {
				return true;
			}
		}
		setValueAt(value, row, column);
		return res;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {

		Field f;
		Object dst;

		if (myColumnType[column] == EMPTY)
			return;
		// For a struct column the target object is its selectValue; otherwise it is the descriptor
		// itself.
		dst = myAccessDesc[column] instanceof StructSelectorDesc ?
				myAccessDesc[column].selectValue : myAccessDesc[column];
		switch (row) {
			case 0:
				// When the target is the edit descriptor itself, row 0 goes through setSelectValue
				// instead of reflection. Rows 1 to 3 always update the edit descriptor through its
				// setters, and also write the reflected field when the target is a different
				// object.
				if (dst != myEditDesc[column]) {
					f = myField[column];
				} else {
					myEditDesc[column].setSelectValue(value);
					f = null;
				}
				break;
			case 1:
				myEditDesc[column].setEnabled(((Boolean) value)
						.booleanValue());
				if (dst != myEditDesc[column]) {
					f = myEnabledField[column];
				} else {
					f = null;
				}
				break;
			case 2:
				myEditDesc[column].setNegated(((Boolean) value)
						.booleanValue());
				if (dst != myEditDesc[column]) {
					f = myNegatedField[column];
				} else {
					f = null;
				}
				break;
			case 3:
				myEditDesc[column].setModifier((String) value);
				if (dst != myEditDesc[column]) {
					f = myModifierField[column];
				} else {
					f = null;
				}
				break;
			default:
				f = null;
				break;
		}
		if (f != null)
			setValue(value, column, f, dst);
	}

	protected void setValue(Object value, int column, Field f, Object dst) {

		// The field is written only when the new value differs from the current one under
		// Utilities.objectEquals.
		Object oldValue = getValue(column, f, dst);
		if (!Utilities.objectEquals(oldValue, value)) {
			try {
				f.set(dst, value);
				// myLevel makes sure that a setValue reached again while setModified runs does not
				// call setModified a second time.
				if (myLevel <= 0) {
					++myLevel;
					mySelectModel.setModified(true);
					--myLevel;
				}
			} catch (Exception exc) {
				// Setting null into a primitive field throws; the retry stores the zero value of its
				// type.
				if (value == null) {
					try {
						f.set(dst, zeroValue(f.getType()));
						if (myLevel <= 0) {
							++myLevel;
							mySelectModel.setModified(true);
							--myLevel;
						}
					} catch (Exception ex) {
						Global.err("can't set value for field " + f.getName() +
								" of select value", exc);
					}
				} else {
					Global.err("can't set value for field " + f.getName() +
							" of select value", exc);
				}
			}
		}
	}

	@Override
	public Object getValueAt(int row, int column) {

		Object src;
		Field f;
		if (myColumnType[column] == EMPTY)
			return null;
		// Reads mirror setValueAt: struct columns are read from the selectValue object, others
		// from the descriptor.
		if (myAccessDesc[column] instanceof StructSelectorDesc) {
			src = myAccessDesc[column].selectValue;
		} else {
			src = myAccessDesc[column];
		}
		switch (row) {
			case 0:
				f = myField[column];
				break;
			case 1:
				f = myEnabledField[column];
				break;
			case 2:
				f = myNegatedField[column];
				if (f == null)
					return Boolean.FALSE;
				break;
			case 3:
				f = myModifierField[column];
				if (f == null)
					return null;
				break;
			default:
				f = null;
				break;
		}
		if (f != null)
			return getValue(column, f, src);
		return null;
	}

	/**
	 * Reflection errors are logged and give null.
	 */
	protected Object getValue(int column, Field f, Object src) {

		Object result = null;

		try {
			result = f.get(src);
		} catch (Exception exc) {
			Global.err("can't get value from field " + f.getName() +
					" of select value", exc);
		}
		return result;
	}

	public boolean loadCriteria(ICriteriaSaveModel csm) {

		boolean res = false;
		// Each distinct struct select value that implements ISelectorVerify is collected once and
		// verified after all columns are loaded. res becomes true if any load, conversion or
		// verification returns true.
		Map<Object, ISelectorVerify> map = new HashMap<Object, ISelectorVerify>();
		renameColumns(mySelectColumn);
		for (int k = 0; k < myEditDesc.length; ++k) {
			if (myColumnType[k] == EMPTY)
				continue;
			if (myEditDesc[k].loadSelectValue(csm))
				res = true;
			if (myAccessDesc[k] instanceof StructSelectorDesc) {
				Object selectValue = myAccessDesc[k].getSelectValue();
				if (map.get(
						selectValue) == null &&
						selectValue instanceof ISelectorVerify) {
					map.put(selectValue, (ISelectorVerify) selectValue);
				}
				// The loaded descriptor value is copied into the struct field through loadValue,
				// so its type conversion applies here too.
				if (loadValue(myEditDesc[k].selectValue, 0, k))
					res = true;
				if (myEnabledField[k] != null) {
					// The access descriptor's selectEnabled is refreshed from getEnabled before
					// the edit descriptor's flag is pushed into the struct field.
					myAccessDesc[k].selectEnabled = myAccessDesc[k].getEnabled();
					if (myEditDesc[k].selectEnabled) {
						setValueAt(Boolean.TRUE, 1, k);
					} else {
						setValueAt(Boolean.FALSE, 1, k);
					}
				}
				if (myNegatedField[k] != null) {
					if (myEditDesc[k].selectNegated) {
						setValueAt(Boolean.TRUE, 2, k);
					} else {
						setValueAt(Boolean.FALSE, 2, k);
					}
				}
				if (myModifierField[k] != null)
					setValueAt(myEditDesc[k].modifier, 3, k);
			}
		}
		// Restores the template names; columns with a null template name keep the select names.
		renameColumns(myTplColumn);
		Iterator<ISelectorVerify> it = map.values().iterator();
		while (it.hasNext()) {
			if (it.next().verify())
				res = true;
		}
		return res;
	}

	public void saveCriteria(ICriteriaSaveModel csm, long context) {

		renameColumns(mySelectColumn);
		for (int k = 0; k < myEditDesc.length; ++k) {
			if (myColumnType[k] == EMPTY)
				continue;
			if (myAccessDesc[k] instanceof StructSelectorDesc) {
				// For struct columns, the value and enabled flag are first copied from the struct
				// fields into the edit descriptor, so that storeSelectValue saves the current
				// state.
				myEditDesc[k].selectValue = getValueAt(0, k);
				if (myEnabledField[k] != null)
					myEditDesc[k].selectEnabled = (Boolean) getValueAt(1, k);
			}
			myEditDesc[k].storeSelectValue(csm, context);
		}
		renameColumns(myTplColumn);
	}

	public boolean isEnabledField(int column) {

		return myEnabledField[column] != null;
	}

	/**
	 * Re-entry depth used by setValue around setModified.
	 */
	protected int myLevel = 0;
}

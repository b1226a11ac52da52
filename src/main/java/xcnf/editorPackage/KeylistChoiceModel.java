/*
 * Presents a key list as a three-column table in which each row of the list's base model can be
 * ticked, and converts the ticked keys to and from text of the form "k1 or k2 or k3". setKeylist
 * must run first, because it builds the column descriptions and the selection array whose length
 * is the row count every other method uses. KEY and VALUE are read live from the base model, and
 * only the SEL column is stored here. loadFromString and loadFromStringDistinct set the ticks from
 * text, and storeToString writes them back.
 */
package xcnf.editorPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.keyListPackage.DetailType;
import xcnf.viewModelPackage.SimpleViewModel;

public class KeylistChoiceModel extends SimpleViewModel {
	
	private static final long serialVersionUID = 1L;
	
	public static final int SEL = 0;
	public static final int KEY = 1;
	public static final int VALUE = 2;
	
	public void setKeylist(IKeyList keyList) {
		myKl = keyList;
		myKlModel = keyList.getBaseModel();
		keyIndex = keyList.getKeyIndex();
		valueIndex = keyList.getValueIndex();
		
		// SEL is a new boolean column. KEY and VALUE start from clones of the base model's key and
		// value descriptions, then get new names and are re-indexed to positions 1 and 2.
		AColumnDesc[] cds = new AColumnDesc[3];
		cds[SEL] = new ColumnDescBoolean();
		cds[SEL].columnName = "SEL";
		cds[SEL].columnLabel = "Auswahl";
		cds[SEL].maskLabel = "ausgewählt";
		cds[SEL].editable = 2;
		cds[SEL].columnPresent = false;
		cds[SEL].columnPosition = 0;
		cds[SEL].columnIndex = SEL;
		cds[SEL].initParams = "false";
		cds[SEL].classObj = Boolean.class;
		cds[SEL].editorType = "xcnf.editorPackage.BooleanEditor";
		cds[KEY] = myKlModel.getColumnDesc(keyIndex).makeClone();
		cds[KEY].columnName = "KEY";
		cds[KEY].columnLabel = cds[KEY].columnName;
		cds[KEY].maskLabel = cds[KEY].columnName;
		cds[KEY].columnIndex = KEY;
		cds[VALUE] = myKlModel.getColumnDesc(valueIndex).makeClone();
		cds[VALUE].columnName = "SYMBOL";
		cds[VALUE].columnLabel = "Schlüssel";
		cds[VALUE].maskLabel = "Symbol";
		cds[VALUE].columnIndex = VALUE;
		
		init(0, cds.length);
		// There is one slot per base-model row, and every slot starts as null. storeToString
		// treats null as not ticked.
		mySel = new Boolean[myKlModel.getRowCount()];
		setColumnDesc(cds, null);
		// Marks KEY as the only key column of this model.
		myKeyIndex = new int[1];
		myKeyIndex[0] = KEY;
	}
	
	public IKeyList getKeylist() {
		return myKl;
	}
	
	
	public int getRowCount() {
		return mySel.length;
	}
	
	
	/**
	 * Only the SEL column is written. Values for KEY and VALUE are dropped, which matches
	 * isCellEditable.
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if (columnIndex == SEL) mySel[rowIndex] = value;
	}
	
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case SEL:
				return true;
			case KEY:
				return false;
			case VALUE:
				return false;
		}
		return false;
	}
	
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		return getValue(rowIndex, columnIndex);
	}
	
	
	public Object getValue(int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case SEL:
				return mySel[rowIndex];
			case KEY:
				return myKlModel.getValueAt(rowIndex, keyIndex);
			case VALUE:
				return myKlModel.getValueAt(rowIndex, valueIndex);
		}
		return null;
	}
	
	
	public void loadFromString(String value, boolean distinct) {
		if (distinct) {
			loadFromStringDistinct(value);
			return;
		}
		// Takes every other token, so "1 or 3" gives ["1", "3"]. The connecting word is skipped
		// without being checked.
		List<String> v = new ArrayList<String>();
		if (value != null) {
			StringTokenizer st = new StringTokenizer(value);
			if (st.hasMoreTokens()) {
				v.add(st.nextToken());
				while (st.hasMoreTokens()) {
					st.nextToken(); // skip or
					v.add(st.nextToken());
				}
			}
		}
		boolean isDouble = (getColumnDesc(KEY) instanceof ColumnDescDouble); 
		int size = v.size();
		int rows = getRowCount();
		for (int i = 0; i < rows; i++) {
			Object klValue = getValueAt(i, KEY);
			// Double keys are compared as whole numbers, so 3.0 becomes 3 and matches the token
			// "3".
			if (isDouble) klValue = ((Number)klValue).longValue();
			int found = -1;
			int k = 0;
			for (; k < size; k++) {
				String nextValue = v.get(k);
				// String keys match with or without single quotes, so the key abc matches abc or
				// 'abc'.
				if (nextValue.equals("" + klValue) || (klValue instanceof String && nextValue.equals("'" + klValue + "'"))) {
					found = k;
					break;
				}
			}
			if (found != -1) {
				setValueAt(Boolean.TRUE, i, SEL);
				// Removing the matched token means each token ticks at most one row, and a second
				// row with the same key needs a second token. Rows without a match are set to
				// FALSE, so no reset is needed beforehand.
				v.remove(k);
				size--;
			} else {
				setValueAt(Boolean.FALSE, i, SEL);
			}
		}
	}
	
	
	public void loadFromStringDistinct(String value) {
		// Clears all ticks first. Each token other than "or" is then parsed as an Integer, and the
		// first row whose key maps to the same symbol in the key list is ticked. A missing symbol
		// counts as an empty string, and a token that is not an integer throws
		// NumberFormatException.
		resetAll();
		if (value == null) return;
		value = value.trim();
		if (value.isEmpty()) return;
		StringTokenizer st = new StringTokenizer(value);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.equals("or")) continue;
			Integer key = Integer.valueOf(token);
			Object symbol = myKl.getValue(key);
			if (symbol == null) symbol = ""; 
			int rows = getRowCount();
			for (int i = 0; i < rows; i++) {
				Object keyValue = getValueAt(i, KEY);
				Object symValue = myKl.getValue(keyValue);
				if (symValue == null) symValue = "";
				if (symbol.equals(symValue)) {
					setValueAt(Boolean.TRUE, i, SEL);
					break;
				}
			}
		}
	}
	
	
	public void resetAll() {
		int rows = getRowCount();
		for (int i = 0; i < rows; i++) {
			setValueAt(Boolean.FALSE, i, SEL);
		}
	}
	
	
	public String storeToString() {
		StringBuilder buf = new StringBuilder();
		boolean first = true;
		int rows = getRowCount();
		for (int i = 0; i < rows; i++) {
			Boolean sel = (Boolean)getValueAt(i, SEL);
			if (sel != null && sel) {
				// Inverse of loadFromString: ticked keys 3.0 and x give "3 or 'x'", because Double
				// keys are cut to int and String keys are quoted.
				if (first) first = false; else buf.append(" or ");
				Object key = getValueAt(i, KEY); 
				if (key instanceof Double) {
					key = ((Number)key).intValue(); 
				} else if (key instanceof String) {
					key = "'" + key + "'";
				}
				buf.append(key);
			}
		}
		return buf.toString();
	}
	
	
	public ViewDesc getViewDesc() {
		if (myViewDesc == null) {
			myViewDesc = new ViewDesc();
			myViewDesc.editable = true;
			myViewDesc.detailType = DetailType.NONE;
			myViewDesc.tabbedPane = false;
			myViewDesc.cd = myColumnDesc;
		}
		return myViewDesc;
	}

	private IKeyList myKl;
	private IViewModel myKlModel;
	private int keyIndex;
	private int valueIndex;
	private Object[] mySel;
}

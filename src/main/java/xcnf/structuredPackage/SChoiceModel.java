/*
 * Choice model that, after each load, keeps only rows whose type grants the right flagged in that
 * row, unless editAll is set; storeToValue maps rows through mapRowsToBase before storing.
 */
package xcnf.structuredPackage;

import xcnf.editorPackage.ChoiceModel;

public class SChoiceModel extends ChoiceModel {
	private static final long serialVersionUID = 1L;
	private TypeDesc[] myTds;
	private final boolean myEditAll;
	
	public SChoiceModel(boolean editAll) {
		myEditAll = editAll;
	}

	public void setTypeDesc(TypeDesc[] tds) {
		myTds = tds;
	}

	protected void filterValid() {
		int[] newRowMap = new int[myRowMapSize];
		int newRowCount = 0;
		for (int i = 0; i < myRowCount; i++) {
			// isValidType reads myTds, so setTypeDesc must come first unless editAll is true.
			if (myEditAll || isValidType(i, 0)) {
				newRowMap[newRowCount++] = myRowMap[i];
			}
		}
		myRowMap = newRowMap;
		myRowCount = newRowCount;
		( this).updateSwitch();
	}

	/**
	 * Column 4 holds the type; a true Boolean at column asks for delete rights, false for insert
	 * rights. The first TypeDesc of that type decides, and a null type, unknown type or missing
	 * view desc gives false.
	 */
	protected boolean isValidType(int row, int column) {
		Integer type = (Integer) super.getValueAt(row, 4); // TYPE
		if (type == null) {
			return false;
		}
		Boolean value = (Boolean) super.getValueAt(row, column);
		boolean delete = value.booleanValue();
		int t = type;
		for (TypeDesc myTd : myTds) {
			if (myTd.type == t) {
				boolean ret;
				if (delete) {
					ret = myTd.vd != null && myTd.vd.deleteRight;
				} else {
					ret = myTd.vd != null && myTd.vd.insertRight;
				}
				return ret;
			}
		}
		return false;
	}

	public void loadFromInteger(Integer value) {
		super.loadFromInteger(value);
		filterValid();
	}

	public void loadFromLong(Long value) {
		super.loadFromLong(value);
		filterValid();
	}

	public Object storeToValue() {
		super.mapRowsToBase(-1, -1);
		return super.storeToValue();
	}

}

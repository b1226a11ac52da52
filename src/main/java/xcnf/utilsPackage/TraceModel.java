package xcnf.utilsPackage;

import xcnf.basicPackage.IDbi;
import xcnf.viewModelPackage.SimpleViewModel;

/**
 * View model for a trace window. Depending on the value of the column SYS_OUT,
 * the columns DIR,FIL and EXT of a row are modifiable or not.
 * 
 */
public class TraceModel extends SimpleViewModel {
	private static final long serialVersionUID = 1L;

	public TraceModel() {
	}

	public TraceModel(IDbi dbi) {
		super(dbi);
	}

	@Override
	public void configure() {
		// The column positions are looked up by name once, here. The other methods compare against
		// these cached positions.
		dirIndex = findColumn("DIR");
		filIndex = findColumn("FIL");
		extIndex = findColumn("EXT");
		sysOutIndex = findColumn("SYS_OUT");
	}

	/*
	 * DIR, FIL and EXT are not editable while sysOut is set
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == dirIndex || columnIndex == filIndex
				|| columnIndex == extIndex) {
			// SYS_OUT must hold a non-null Boolean: the cast and the unboxing in the if both
			// depend on it.
			Boolean sysOut = (Boolean) getValueAt(rowIndex, sysOutIndex);
			if (sysOut) {
				return false;
			}
		}
		return super.isCellEditable(rowIndex, columnIndex);
	}

	/*
	 * A change of sysOut invalidates the DIR, FIL and EXT cells of the row
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Changing SYS_OUT also changes which of DIR, FIL and EXT are editable and how they are
		// drawn, so those cells are repainted too.
		super.setValueAt(value, rowIndex, columnIndex);
		if (columnIndex == sysOutIndex) {
			fireTableCellUpdated(rowIndex, dirIndex);
			fireTableCellUpdated(rowIndex, filIndex);
			fireTableCellUpdated(rowIndex, extIndex);
		}
	}

	protected int dirIndex, filIndex, extIndex, sysOutIndex;
};

/*
 * Column description for cells that hold IValueAdapter wrappers rather than plain values. Each
 * formatting, sorting, export, print-check and generation method casts the value to IValueAdapter,
 * asks it for its own column description and delegates to that with the unwrapped value, so the
 * wrapped value decides the behavior per cell. Both constructors call setClass, so classObj is
 * IValueAdapter.
 */
package xcnf.basicPackage;

import java.io.FileWriter;

public abstract class AColumnDescAdapter extends AColumnDesc {
	private static final long serialVersionUID = 1L;

	public AColumnDescAdapter() {
		setClass();
	}

	public AColumnDescAdapter(String columnName) {
		setClass();
		this.columnName = columnName;
	}

	public void setClass() {
		classObj = IValueAdapter.class;
	}

	/**
	 * Only this method handles null: a null value goes to the superclass instead of being
	 * unwrapped, while the other delegators below dereference the adapter and expect it non-null.
	 */
	public String storeValue(Object value) {
		if (value != null) {
			IValueAdapter v = (IValueAdapter) value;
			AColumnDesc cd = v.getColumnDesc();
			return cd.storeValue(v.getValue());
		}
		return super.storeValue(value);
	}

	public String formatValue(Object value) {
		IValueAdapter v = (IValueAdapter) value;
		AColumnDesc cd = v.getColumnDesc();
		return cd.formatValue(v.getValue());
	}

	public Object getValueForSort(Object value) {
		IValueAdapter v = (IValueAdapter) value;
		AColumnDesc cd = v.getColumnDesc();
		return cd.getValueForSort(v.getValue());
	}

	public void generate(FileWriter fw, Object value, boolean spaces)
			throws Exception {
		IValueAdapter v = (IValueAdapter) value;
		AColumnDesc cd = v.getColumnDesc();
		cd.generate(fw, v.getValue(), spaces);
	}

	public boolean checkForPrint(Object value) {
		IValueAdapter v = (IValueAdapter) value;
		AColumnDesc cd = v.getColumnDesc();
		return cd.checkForPrint(v.getValue());
	}

	public String genVal(Object value) {
		IValueAdapter v = (IValueAdapter) value;
		AColumnDesc cd = v.getColumnDesc();
		return cd.genVal(v.getValue());
	}

	public String exportValue(Object value) {
		IValueAdapter v = (IValueAdapter) value;
		AColumnDesc cd = v.getColumnDesc();
		return cd.exportValue(v.getValue());
	}

	public String xmlValue(IDataModel m, int row, Object value, boolean rendering) {
		IValueAdapter v = (IValueAdapter) value;
		AColumnDesc cd = v.getColumnDesc();
		return  cd.xmlValue(m, row, v.getValue(), rendering);
				
	}
	
	public abstract String xmlType();
}

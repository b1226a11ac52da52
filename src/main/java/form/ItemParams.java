package form;

public class ItemParams {
	
	public boolean spacebefore() {

		return false;

	}

	protected int type;

	// Spaltenname für die Definition mit MaskItem
	protected String columnName;

	/*
	 * Feldparameter
	 */
	protected int spanRows = 1;
	protected int spanColumnsLabel = 1;
	/**
	 * The label spans one column by default; the field span stays 0 unless it is set.
	 */
	protected int spanColumnsField;
	
}

/*
 * Extends object matching so that a row with a null value is selected only when no row in the
 * column holds the filter value.
 */
package xcnf.xfilterPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

public class NullObjectSelector extends ObjectSelector
{
	NullObjectSelector() {}

	NullObjectSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
	}

	public boolean rowSelected(int row)
	{
		Object value = model.getValueAt(row, columnIndex);
		if (value != null)
			return rowSelected(model.getValueAt(row, columnIndex));
		// Scans the whole column; e.g. with filter value 5, a null row matches only if 5 appears
		// nowhere.
		int rows = model.getRowCount();
		for (int i = 0; i < rows; i++) {
			Object v = model.getValueAt(i, columnIndex);
			if (Utilities.objectEquals(v, val))
				return false;
		}
		return true;
	}

	public boolean rowSelected(Object value)
	{
		return super.rowSelected(value);
	}

	protected ASelector makeEmptyClone()
	{
		return new NullObjectSelector();
	}
}

/*
 * Selects rows whose value equals the filter value or, when the filter value is an array, any of
 * its elements; an empty array selects no row.
 */
package xcnf.xfilterPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

public class ObjectSelector extends ASelector
{
	ObjectSelector() {}

	ObjectSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
	}

	public boolean rowSelected(Object value)
	{
		if (val instanceof Object[]) {
			Object[] v = (Object[]) val;
			for (Object element : v) {
				if (Utilities.objectEquals(value, element))
					return true;
			}
			return false;
		}
		return Utilities.objectEquals(value, val);
	}

	protected ASelector makeEmptyClone()
	{
		return new ObjectSelector();
	}
}

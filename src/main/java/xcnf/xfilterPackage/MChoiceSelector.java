/*
 * Selects rows whose value, as an Integer or Long bit mask, shares at least one set bit with the
 * filter value; e.g. 6 and 3 share the bit worth 2, and null matches only null.
 */
package xcnf.xfilterPackage;

import xcnf.basicPackage.IViewModel;

public class MChoiceSelector extends ASelector
{
	MChoiceSelector() {}

	MChoiceSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
	}

	public boolean rowSelected(Object value)
	{
		if (value == null)
			return val == null;
		if (val == null)
			return false;
		if (val instanceof Integer && (((Integer) value).intValue() & ((Integer) val).intValue()) != 0)
			return true;
		if (val instanceof Long && (((Long) value).longValue() & ((Long) val).longValue()) != 0)
			return true;
		return false;
	}

	protected ASelector makeEmptyClone()
	{
		return new MChoiceSelector();
	}
}

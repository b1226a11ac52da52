/*
 * Selects rows whose column value equals the filter value; makeEmptyClone hands back a blank
 * instance of the same kind.
 */
package xcnf.xfilterPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

public class ListSelector extends ASelector
{
	ListSelector() {}

	ListSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
	}

	public boolean rowSelected(Object value)
	{
		return Utilities.objectEquals(value, val);
	}

	protected ASelector makeEmptyClone()
	{
		return new ListSelector();
	}
}

/*
 * Inverse equality match: selects every row whose column value differs from the filter value.
 */
package xcnf.xfilterPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

public class NegObjectSelector extends ASelector
{
	NegObjectSelector() {}

	NegObjectSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
	}

	public boolean rowSelected(Object value)
	{
		return !Utilities.objectEquals(value, val);
	}

	protected ASelector makeEmptyClone()
	{
		return new NegObjectSelector();
	}
}

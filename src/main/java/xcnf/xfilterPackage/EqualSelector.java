/*
 * Selects rows by comparing the values of two columns of the same row. Equal rows are kept when
 * checked and unequal rows otherwise. The column indices come from entries 4 and 5 of the
 * parameter list, and both clone methods carry them over.
 */
package xcnf.xfilterPackage;

import java.util.List;

import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

public class EqualSelector extends ASelector
{
	private int myIndex1;
	private int myIndex2;

	public EqualSelector()
	{
	}

	public EqualSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
	}

	public void setParams(List<?> params)
	{
		myIndex1 = ((Integer)params.get(4)).intValue();
		myIndex2 = ((Integer)params.get(5)).intValue();
	}

	public boolean rowSelected(int row)
	{
		Object o1 = model.getValueAt(row, myIndex1);
		Object o2 = model.getValueAt(row, myIndex2);
		boolean result = Utilities.objectEquals(o1, o2);
		return (checked ? result : !result);
	}

	/**
	 * Copies the base state onto the new model, on top of the column indices set by
	 * makeEmptyClone.
	 */
	public EqualSelector makeClone(IViewModel newModel)
	{
		EqualSelector cl = makeEmptyClone();

		cl.model = newModel;
		cl.columnIndex = columnIndex;
		cl.hasFocus = hasFocus;
		cl.enabled = enabled;
		cl.pos = pos;
		cl.val = val;
		cl.checked = checked;

		return cl;
	}

	protected EqualSelector makeEmptyClone()
	{
		EqualSelector s = new EqualSelector();
		s.myIndex1 = myIndex1;
	  s.myIndex2 = myIndex2;

		return s;
	}
}

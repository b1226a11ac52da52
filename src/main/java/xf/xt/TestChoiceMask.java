/*
 * A choice mask that marks every click panel cleared unless the Boolean column named by the params
 * holds true in the row.
 */
package xf.xt;

import xcnf.basicPackage.IDataModel;

public class TestChoiceMask implements IChoiceMask
{
	public void parseParams(String params)
	{
		myColumnName = params;
	}
	
	public void setMask(IDataModel model, int row, int column, ClickPanel [] cp, boolean mEdit)
	{
		for (int i = 0; i < cp.length; i++)
		{
			cp[i].setCleared(false);
		}

		// The column index is looked up once and cached; if it stays -1, every panel is left
		// uncleared.
		if (myIndex == -1)
			myIndex = model.findColumn(myColumnName);
			
		if (myIndex == -1)
			return;
			
		// myIndex is related column!	
		Boolean b = (Boolean)model.getValueAt(row, myIndex);
		if (b != null && b)
			return;

		for (int i = 0; i < cp.length; i++)
		{
			cp[i].setCleared(true);
		}
	}
	
	String myColumnName;
	int myIndex = -1;
}

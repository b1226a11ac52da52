/*
 * Describes a selector whose value is a LovSelectorValue. parseParams ignores its input and
 * creates an empty value, loadSelectValue parses a stored string into it, and the SQL fragment
 * compares the column with the value's key.
 */
package xcnf.xselectPackage;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.SelectorDesc;

public class LovSelectorDesc extends SelectorDesc
{
	@Override
	public void parseParams(String params)
	{
		selectValue=new LovSelectorValue();
	}

	@Override
	public boolean loadSelectValue(String value)
	{
		return ((LovSelectorValue)selectValue).parseString(value);
	}

	@Override
	protected String getValueSQL()
	{
		// The key is appended without quotes; selectValue must already have been set by
		// parseParams, or the cast and the getKey call have nothing to work on.
		return " = "+((LovSelectorValue)selectValue).getKey();
	}

	@Override
	public ICellRenderer getRenderer()
	{
		if(myRenderer==null)
			myRenderer=new LovSelectorRenderer();
		return myRenderer;
	}

	private static final long serialVersionUID=1L;

}

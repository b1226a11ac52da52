/*
 * Dip function returning the view descriptor of the params' model as a struct. It is reported as
 * static, and its value is built on the first call and then returned unchanged from myValue.
 */
package xcnf.xdip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

import xcnf.basicPackage.ViewDesc;
import xcnf.xdip.XcnfParams;

public class vd extends FunctionNode
{

	@Override
	public IDipValue evaluate(IParams p) throws Exception
	{
		// The params passed on later calls are ignored; the descriptor from the first call is
		// kept.
		if (myValue == null)
		{
			myValue = new DipValue();
			XcnfParams xp = (XcnfParams) p;
			ViewDesc vd = xp.getModel().getViewDesc();
			myValue.setType(IDipNode.STRUCT_TYPE);
			myValue.setValue(vd);
		}
		return myValue;
	}

	@Override
	public String getName()
	{
		return "vd";
	}

	@Override
	public int getArgCount()
	{
		return 0;
	}

	@Override
	public boolean isStatic()
	{
		return true;
	}

	/**
	 * Null until the first evaluate; the subclass cd shares this cache.
	 */
	protected IDipValue myValue;
}

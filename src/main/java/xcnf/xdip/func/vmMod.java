/*
 * Dip function reporting whether the params' model is modified, as a boolean. The value object is
 * created once, but the flag is read fresh on every call, which matches its non-static status.
 */
package xcnf.xdip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

import xcnf.xdip.XcnfParams;

/**
 * view model function
 * 
 */
public class vmMod extends FunctionNode
{
	@Override
	public IDipValue evaluate(IParams p) throws Exception
	{
		// Only the type is set once; the value below is overwritten each time.
		if (myValue == null)
		{
			myValue = new DipValue();
			myValue.setType(IDipNode.BOOLEAN_TYPE);
		}
		XcnfParams xp = (XcnfParams) p;
		// Requires the params to be an XcnfParams with a model set, otherwise the cast or the call
		// fails.
		boolean modified = xp.getModel().isModified();
		myValue.setValue(modified ? Boolean.TRUE : Boolean.FALSE);
		return myValue;
	}

	@Override
	public String getName()
	{
		return "vmMod";
	}

	@Override
	public int getArgCount()
	{
		return 0;
	}

	@Override
	public boolean isStatic()
	{
		return false;
	}

	protected IDipValue myValue;
}

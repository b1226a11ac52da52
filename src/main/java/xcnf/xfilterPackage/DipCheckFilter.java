/*
 * Check box filter whose rows are chosen by a DipSelector built from a spec embedded in the filter
 * parameters. The box state is passed to that selector as its comparison value.
 */
package xcnf.xfilterPackage;

import java.awt.event.MouseEvent;
import java.util.List;

import xcnf.xdip.DipSelector;

public class DipCheckFilter extends CheckFilter{
	private static final long serialVersionUID = 1L;
	protected String myDipSpec;
	protected DipSelector myDs;

	public
		DipCheckFilter(String label)
	{
		super(label);
	}

	protected int
		addSelector()
	{
		myDs = new DipSelector(myModel.getBaseModel(), 0);
		myDs.parseParams(myDipSpec);
		myDs.setVgl(myValue);
		return myModel.addSelector(0, myDs, null);
	}

	public void
		parseParams(List<Object> params)
	{
		int index = 0;
		if (params == null)
			initControl(false);
		else
		{
			// A first entry starting with "{i" opens a spec. That entry is dropped, and the
			// entries after it up to one ending in "}" are joined with spaces. Example:
			// ["{i","a","b}","1","0"] gives spec "a b", default on, and disabled.
			String v = (String)params.get(index++);
			if (v.startsWith("{i"))
			{
				v = "";
				myDipSpec = "";
				while (!v.endsWith("}"))
				{
					myDipSpec += " " + v;
					v = (String)params.get(index++);
				}
				v = v.substring(0, v.length() - 1);
				myDipSpec += " " + v;
				myDipSpec = myDipSpec.trim();
				if (index >= params.size())
				{
					initControl(false);
					return;
				}
				v = (String)params.get(index++);
			}
			String en = (String)params.get(index);
			// 1. Param: Default
			myValue = !"0".equals(v);
	
			// 2. Param: Enabled
			boolean enabled = !"0".equals(en);
			initControl(enabled);
		}
	}

	protected void
		boxAction(MouseEvent e)
	{
		// Only a real mouse event pushes the box state into the selector before the base handling
		// runs.
		if (e != null)
			myDs.setVgl(myBox.isSelected());
		super.boxAction(e);
	}
}

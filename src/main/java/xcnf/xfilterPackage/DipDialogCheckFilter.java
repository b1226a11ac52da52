/*
 * Same check box filter as its parent, but the spec, default and box state drive a
 * DipDialogSelector on column 0.
 */
package xcnf.xfilterPackage;

import xcnf.xdip.DipDialogSelector;

public class DipDialogCheckFilter extends DipLovCheckFilter{
	public
		DipDialogCheckFilter(String label)
	{
		super(label);
	}

	protected int
		addSelector()
	{
		myDs = new DipDialogSelector(myModel.getBaseModel(), 0);
		myDs.parseParams(myDipSpec);
		myDs.setVgl(myValue);
		return myModel.addSelector(0, myDs, null);
	}
}

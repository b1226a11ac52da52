/*
 * Variant of DipCheckFilter that builds a DipLovSelector, with the same spec parsing and check box
 * handling.
 */
package xcnf.xfilterPackage;

import xcnf.xdip.DipLovSelector;

public class DipLovCheckFilter extends DipCheckFilter{
	private static final long serialVersionUID = 1L;

	public
		DipLovCheckFilter(String label)
	{
		super(label);
	}

	protected int
		addSelector()
	{
		myDs = new DipLovSelector(myModel.getBaseModel(), 0);
		myDs.parseParams(myDipSpec);
		myDs.setVgl(myValue);
		return myModel.addSelector(0, myDs, null);
	}
}

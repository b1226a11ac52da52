/*
 * Variant of DipLovSelector whose edit model and editing table come from a master panel two levels
 * up rather than from a command panel.
 */
package xcnf.xdip;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

public class DipDialogSelector extends DipLovSelector
{
	public DipDialogSelector()
	{
	}
	
	
	public DipDialogSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
	}
	
  protected IViewModel getEditModel(IViewModel lovModel)
  {
  	if(!(lovModel.getParent() instanceof IViewPanel))
  		return null;
  	IViewPanel p = (IViewPanel)lovModel.getParent();
 		IViewPanel master = p.getMaster();
  	if(master == null)
  		return null;
  	// Climbs a second master level; if either level is missing the result is null, and only a
  	// found grandparent sets myEditingTable.
  	master = master.getMaster();
  	if(master == null)
  		return null;
  	myEditingTable = master.getJTable();
  	return master.getViewModel();
  } 
}

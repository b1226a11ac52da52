/*
 * Variant of the link dialog panel whose checkRefresh refreshes the view model whenever the model
 * has a satellite, not only when the satellite keys changed, and then stores a copy of those keys.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;

// $ind ignore para
public class CmdPanelLinkDialogRefreshAlways extends CmdPanelLinkDialog {

	private static final long serialVersionUID = 1L;

	@Override
	// $begin overrides
	public void checkRefresh() {
	// $end overrides
		IViewModel m = myViewPanel.getViewModel();
		IViewSatellite sat = m.getSatellite();
		if (sat==null) {
			return;
		}
		m.setMasterRows();
		Object[][] keys = sat.getKeys();
		if (myKeys==null) {
			myKeys = keys;
		}
		try {
			m.refresh(null);
		}	catch(Exception exc) {
			Global.err("can't refresh "+m.getViewDesc().viewName);
		}
		myKeys = keys.clone();
	}
	
}
// $ind end

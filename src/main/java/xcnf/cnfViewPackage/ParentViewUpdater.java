/*
 * Requests a refresh of the master view after a store. When the stored model is modified and its
 * parent panel's master holds a TabbedViewPanel, that panel's master-refresh flag is set. The
 * parsing, commit and before-store hooks do nothing.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UpdaterException;

public class ParentViewUpdater implements IUpdater {

	public void parseParams(String params) throws Exception {
	}

	public void updateAfterCommit(IViewModel model, ConnDesc con) {
	}

	public void updateAfterStore(IViewModel model, ConnDesc con) throws UpdaterException {

		if (model.isModified()) {
			Object parent = model.getParent();

			if (parent instanceof IViewPanel) {
				IViewPanel parentPanel = (IViewPanel) parent;
				IViewPanel pp = parentPanel.getMaster();

				TabbedViewPanel t = null;
				Object tvp = pp.getTvp();

				// Any other holder type leaves the master without a refresh request.
				if (tvp instanceof TabbedViewPanel) {
					t = (TabbedViewPanel) tvp;
				}

				if (t != null) {
					t.setMasterRefresh(true);				// Master-Refresh anfordern
				}
			}
		}
	}

	public void updateBeforeStore(IViewModel model, ConnDesc con) throws UpdaterException {
	}
}

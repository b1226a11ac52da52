package xcnf.cnfViewPackage;

import javax.swing.event.ListSelectionEvent;

import xcnf.basicPackage.IViewModel;
import xcnf.exportPackage.FileConn;

/**
 * sc/lnk button controller.
 * enables only if the key of each selected master row shares a bit with one of the configured keys.
 */
public class ScAndLinkController extends ScLinkController {

	public void valueChanged(ListSelectionEvent e) {
		// Intermediate selection events are ignored; a null event forces a recompute.
		if (e != null && e.getValueIsAdjusting())
			return;
        int selected[] = myMaster.getJTable().getSelectedRows();
        boolean enabled;
		IViewModel m = myMaster.getViewModel();
		// No selection disables the button.
		myEnabled = selected.length>0;
		for (int element : selected) {
			Object key = m.getValueAt(element, myColumnIndex);
			enabled = false;
			for (Number myKey : myKeys) {
				long myKv = myKey.longValue();
				// A null key counts as 0 and never matches. For example, key 6 with configured
				// keys 1 and 4 enables the button, since 6 & 4 is 4.
				long kv = (key!= null)?((Number) key).longValue():0; 
				if ((kv&myKv)!=0) {
					enabled = true;
					break;
				}
			}
			if (!enabled) {
				myEnabled = false;
				break;
			}
		}
		// For a FileConn connection, unsaved modifications do not disable the button.
		if (myCon instanceof FileConn)
			setEnabled(myEnabled);
		else
			setEnabled(myEnabled && !myModified);
	}

}

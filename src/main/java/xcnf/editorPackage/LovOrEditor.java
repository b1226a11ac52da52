package xcnf.editorPackage;

import xcnf.basicPackage.IViewPanel;

/**
 * LovEditor variant that leaves the LOV panel's own selection mode unchanged.
 */
public class LovOrEditor extends LovEditor {
	
	private static final long serialVersionUID = 1L;

	protected void setSelectionMode(IViewPanel p) {
		// Keeps the default selection mode of the LOV panel, so do nothing here.
	}
}

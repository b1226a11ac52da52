/*
 * Variant of the general mask whose group scroll panes show a horizontal scroll bar when needed.
 */
package xcnf.dacPackage;

import javax.swing.ScrollPaneConstants;

public class GeneralCnfMaskPane2 extends GeneralCnfMaskPane {
	private static final long serialVersionUID = 1L;

	@Override
	protected int getVs() {
		return ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
	}

}

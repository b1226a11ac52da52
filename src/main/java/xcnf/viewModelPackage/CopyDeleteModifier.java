/*
 * Adjusts a view description: the inherited modification runs only when params were given, and
 * validator and selPanelType are always cleared.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewDescModifier;

public class CopyDeleteModifier extends ViewDescModifier {

    public CopyDeleteModifier(String params) {
	super(params);
	hasParams = params != null;
    }

    public void modifyViewDesc(ViewDesc viewDesc) {
    	if (hasParams)
    		super.modifyViewDesc(viewDesc);
    	viewDesc.validator = null;
    	viewDesc.selPanelType = null;
    }
    private final boolean hasParams;
}

/*
 * Registers a view-description modifier for the view GEW_PROBENAHME_NEU_XBIO that turns off
 * automatic first-row selection, the table, filter, mask and select configuration, the save,
 * refresh, select and export buttons, and the right-hand layout.
 */
package wbt.core;

import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.SystemModifier;

public class WbtModifier extends SystemModifier
{
	/**
	 * md is assigned by its field initializer before this body runs, so modDesc receives the
	 * filled array before init().
	 */
	public WbtModifier()
	{
		modDesc = md;
		init();
	}
	
	private ModDesc[] md = new ModDesc[] {
		new ModDesc("GEW_PROBENAHME_NEU_XBIO",  new IViewDescModifier()
		{
			@Override
			public void modifyViewDesc(ViewDesc viewDesc)
			{
				viewDesc.selectFirst = false;
				viewDesc.configTable = false;
				viewDesc.configFilter = false;
				viewDesc.configMask = false;
				viewDesc.configSelect = false;
				viewDesc.saveButton = false;
				viewDesc.refreshButton = false;
				viewDesc.selectButton = false;
				viewDesc.exportButton= false;
				viewDesc.layoutRight = false;
			}
		} )
	};
}

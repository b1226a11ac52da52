/*
 * Builds the view model that lists the tab panes of one view from XCNF_TAB, using a single static
 * ViewModelGenerator that each call resets and then configures. When the client is online and view
 * generation metadata exists for the view, it tries to load that view's generated metadata class
 * and preload its tab data for the requested filter value. It then filters rows by view name,
 * filter value and a status bit mask, hides link panes whose detail view the current access
 * profile may not view, and orders the rows by pane position.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.utilsPackage.Utilities;

public class TabModelGenerator {

	static public IViewModel createCnfTabModel(
		String viewName, 
		int filterValue,
		boolean selectMode,
		int selectMask,
		int maskMask,
		ConnDesc con) throws Exception {
		
		String srcPackage = null;
		ViewGenDesc vgd = ViewGenDesc.getViewGenDesc(viewName);
		if (vgd != null && Global.isOnline) {
			srcPackage = vgd.srcPackage;
		}
		// The generator is shared by all calls, so reset drops the connection, data, where terms
		// and ordering left by the previous call.
		myGen.reset();
		myGen.setConnection(con); 
		myGen.setViewName("XCNF_TAB");
		// lookup view on client if possible	
		if (srcPackage != null) {
			String className = srcPackage + "." + Utilities.stringToJava(viewName, true);
			try {
				// On any loading or cast failure the error is only logged and the query below
				// still runs, without preloaded data.
				ViewMetaData vmd = (ViewMetaData)Class.forName(className).newInstance();
				if (filterValue == 1) {
					if (vmd.tabDataSize1 != -1) myGen.setData(vmd.tabDataSize1, vmd.tabData1);
				} else {
		    		if (vmd.tabDataSize2 != -1) myGen.setData(vmd.tabDataSize2, vmd.tabData2);
				}
			}
			catch (Exception exc) {
				Global.err("can't load class " + className, exc);
			}
		}
		// Keeps rows whose status shares no bit with the mask, and a null status counts as 0; with
		// mask 4, status 6 gives 6&4=4 and is dropped, while status 3 gives 0 and is kept.
		String sel = 
		  selectMode ? "bitand(nvl(status,0)," + selectMask + ")=0" : 
		    "bitand(nvl(status,0)," + maskMask + ")=0";
		myGen.addWhere("VIEW_NAME='" + viewName + "'");
		myGen.addWhere("FILTER_VALUE=" + filterValue);
		myGen.addWhere(sel);
		// Only a LinkPane row whose link has a detail view capability for this profile gets 1 or 0
		// from the subquery; any other row gets null, which nvl turns into 1, so it stays.
		String wh = 
		  "1=nvl((select decode(c.viewable,'x',1,0) from xcnf_view_cap c,xcnf_link l\n" +
		  "  where l.master_view=t.view_name\n" +
		  "    and c.view_name=l.detail_view\n" +
		  "    and c.profile_nr=" + Global.accessProfile + "\n" +
		  "    and t.pane_type='" + "xcnf.panePackage.LinkPane" + "'" +
		  "\n    and t.pane_params=l.link_name),1)";
		myGen.addWhere(wh);
		myGen.addOrderBy("PANE_POSITION");
		return myGen.makeViewModel();
	}
	
	static private ViewModelGenerator myGen = new ViewModelGenerator();
}

/*
 * Exports view definitions to XML files from the command line: doExport runs init, connect and
 * export and returns the connect status as the exit code. Its finally block restores
 * Global.suppressErrMsg and closes myCon. export builds one panel over the XViewFrame rows
 * selected by the WHERE, DESELECT and SELECT properties. It then hands that panel, together with
 * each row index, to a single XmlViewExport that writes into the target directory.
 */
package xcnf.xdev.main;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.exportPackage.XmlViewExport;
import xcnf.mainPackage.AbstractMain;

/**
 * Description:	Export XML files for View definitions using ViewPanelGenerator
 *
 */
public class MainXmlViewExport extends AbstractMain {

	private static final String DEFAULT_SELECT = "%";
	/**
	 * Falls back from java.io.tmpdir to user.dir to user.home, each used only when the one before
	 * it is unset; the TARGET property overrides this value in export.
	 */
	private static final String DEFAULT_TARGET = System
			.getProperty("java.io.tmpdir", System.getProperty("user.dir", System
					.getProperty("user.home")));

	// --------------------------------------------------------------------------
	public static void main(String[] args) {

		System.exit(doExport());

	}

	public static int doExport() {
		boolean suppressErrMsg = Global.suppressErrMsg;
		try {
			init();
			// Error messages are suppressed only from connect onwards; init runs with the caller's
			// setting, which the finally block puts back.
			Global.suppressErrMsg = true;
			int status = connect();
			if (status == 0) {
				export();
			}
			return status;
		} finally {
			Global.suppressErrMsg = suppressErrMsg;
			if (myCon != null) {
				myCon.close();
			}
		}
	}

	// --------------------------------------------------------------------------
	protected static void export() {
		// 1. obtain properties
		// ==> See parent class

		// 2. create Generator for "XViewFrame" as base table
		ViewPanelGenerator generator = new ViewPanelGenerator();
		generator.setConnection(myCon);
		generator.setViewName("XViewFrame");
		String select = System.getProperty("SELECT");
		String deselect = System.getProperty("DESELECT");
		String where = System.getProperty("WHERE");
		boolean added = false;
		if (null != where) {
			generator.addWhere(where);
			added = true;
		}
		if (null != deselect) {
			generator.addWhere("view_name not like '" + deselect + "'");
			added = true;
		}
		if (null != select || !added) {
			if (null == select) {
				select = DEFAULT_SELECT;
			}
			generator.addWhere("view_name like '" + select + "'");
		}
		IViewPanel viewPanel = null;
		IViewModel viewModel = null;
		try {
			viewPanel = generator.makeViewPanel();
			viewPanel.init();
			viewModel = viewPanel.getViewModel();
		} catch (Exception ex) {
			ex.printStackTrace();
			System.exit(1);
		}
		int viewNameIndex = viewModel.findColumn("VIEW_NAME");
		// 3. For all views : generate XML and export to local file
		String targetDir = System.getProperty("TARGET", DEFAULT_TARGET);
		XmlViewExport export = new XmlViewExport();
		export.setDir(targetDir);
		int rows = viewModel.getRowCount();

		// An exception for one row is printed and the loop moves on, so one bad view does not stop
		// the remaining exports.
		for (int row = 0; row < rows; row++) {
			try {
				String viewName = (String) viewModel
						.getValueAt(row, viewNameIndex);
				System.out.println("Exporting View    : " + viewName + " ...");
				System.out.println("  Target Directory: " + targetDir);
				export.exportXML(viewName, viewPanel, row);
			} catch (Exception e) {
				// Continue anyway
				e.printStackTrace();
			}
		}

		// 4. print summary to console
		System.out.println("XML Export done.");

	}
}

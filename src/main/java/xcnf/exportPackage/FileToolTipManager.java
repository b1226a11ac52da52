/*
 * Reads tool tip texts from the XCNF_TOOL_TIPS view into a map keyed by view and column name, then
 * answers lookups with the same key. load has to run before getToolTipText, because the map only
 * exists after load.
 */
package xcnf.exportPackage;

import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.DefaultToolTipManager;
import xcnf.cnfViewPackage.ViewModelGenerator;

/**
 * IToolTipManager fuer XCNF-Anwendung
 */
public class FileToolTipManager extends DefaultToolTipManager {
	/**
	 * initiale Stammdaten
	 */
	public void load() {
		// The map is created before the view is built, so a failed build leaves it empty and
		// lookups return null.
		myHashTable = new HashMap<String, String>();
		String viewName = "XCNF_TOOL_TIPS";
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setViewName("XCNF_TOOL_TIPS");
		IViewModel m = null;
		try {
			m = vmg.makeViewModel();
		} catch (Exception exc) {
			Global.err("can't make XCNF_TOOL_TIPS");
			return;
		}
		int viewNameIndex = m.findColumn("VIEW_NAME");
		int columnNameIndex = m.findColumn("COLUMN_NAME");
		int toolTipIndex = m.findColumn("TOOL_TIP");
		int rows = m.getRowCount();
		for (int i = 0; i < rows; i++) {
			String viewN = (String) m.getValueAt(i, viewNameIndex);
			String columnN = (String) m.getValueAt(i, columnNameIndex);
			String toolTip = (String) m.getValueAt(i, toolTipIndex);
			// A later row with the same view and column replaces an earlier one; view "A" with
			// column "B" gives key "A/B".
			String key = viewN + "/" + columnN;
			myHashTable.put(key, toolTip);
		}
	}

	/**
	 * Hook zum spezifizieren des tool-tips
	 * 
	 * @param viewName
	 *            Name des Models
	 * @param columnName
	 *            Name der Spalte
	 * @return tool-tip
	 */
	public String getToolTipText(String viewName, String columnName) {
		// Builds the key the same way as load does.
		String key = viewName + "/" + columnName;
		return myHashTable.get(key);
	}

	/**
	 * Table fuer tool-tips
	 */
	protected Map<String, String> myHashTable;
}

package xcnf.cnfViewPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UpdaterException;
import xcnf.columnPackage.ColumnDescString;
import xcnf.dbiPackage.SqlExecutor;

/**
 * if a name of a standard or a view set is changed, we must
 * also update the related entries in the table zt_viewset_view
 */
public class SetUpdater implements IUpdater {
	
	/**
	 * Method: parseParams
	 */
	public void parseParams(String params) {
	}
	
	/**
	 * Method: updateBeforeStore
	 */
	public void updateBeforeStore(IViewModel model, ConnDesc con) throws UpdaterException {
		// Column indexes and table name are resolved once, on the first call; -1 marks "not yet
		// resolved".
		if (setNameIndex == -1) {
			getEnviron(model);
		}
		try {
			int rows = model.getRowCount();
			for (int ii = 0; ii < rows; ii++) {
				// new lines don't need an update of the table zt_viewset_view
				if (model.isNew(ii)) {
					continue;
				}
				if (model.isModified(ii, setNameIndex)) {
					Object setNameKey = model.getValueAt(ii, setNameKeyIndex);
					Object setName    = model.getValueAt(ii, setNameIndex   );
					// The key column holds the stored name used in the where clause; rows whose
					// name equals it need no update.
					if (!setNameKey.equals(setName)) {
						// Quotes are doubled to stay inside the SQL literals, e.g. O'Neil becomes
						// 'O''Neil'.
						String sql = "update " + ztTable + "\n" +
									 "set set_name = '" + String.valueOf(setName).replace("'", "''") + "'\n" +
									 "where set_name = '" + String.valueOf(setNameKey).replace("'", "''") + "'";
						SqlExecutor.executeUpdate(con, sql);
					}
				}
			}
		} catch (Exception exc) {
			// Any failure is rethrown with code 2 and only the message of the cause.
			throw new UpdaterException(
				2, exc.getMessage());
		}
	}
	
	/**
	 * Method: updateAfterStore
	 */
	public void updateAfterStore(IViewModel model, ConnDesc con) throws UpdaterException {
	}
	
	/**
	 * Method: updateAfterCommit
	 */
	public void updateAfterCommit(IViewModel model, ConnDesc con) {
	}
	
	/**
	 * Method: getEnviron
	 */
	protected void getEnviron(IViewModel model) {
		setNameIndex    = model.findColumn("SET_NAME");
		setNameKeyIndex = model.findColumn("SET_NAME_KEY");
		// Only XCNF_KLSET uses its own related table; every other view updates the viewset table.
		if (model.getViewDesc().viewName.equals("XCNF_KLSET")) {
			ztTable = "xcnf_zt_klset_kl";
		} else {
			ztTable = "xcnf_zt_viewset_view";
		}
	}
	
	/**
	 * Field: setNameIndex, setNameKeyIndex
	 */
	protected int setNameIndex    = -1;
	protected int setNameKeyIndex = -1;
	
	/**
	 * Field: ztTable
	 * depends on view name
	 */
	protected String ztTable;
	
	/**
	 * Field: myViewPanel
	 */
	protected IViewPanel myViewPanel;
	
	/**
	 * Field: myCd
	 */
	protected AColumnDesc myCd = new ColumnDescString();
	
}

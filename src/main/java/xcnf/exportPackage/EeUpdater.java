package xcnf.exportPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.UpdaterException;
import xcnf.dbiPackage.SqlExecutor;

/**
 * Updater of xcnf_zt_ee. Renames the profile in xcnf_zt_ee on
 * profile_name change.
 */
public class EeUpdater implements IUpdater{

    public void parseParams(String sParams){
    }
    
	/**
	 * Renames the profile of every modified existing row before storing.
	 * 
	 * @param model -
	 *            model to update
	 * @param con -
	 *            connection to use
	 */
	public void updateBeforeStore(IViewModel model, ConnDesc con)
			throws UpdaterException {
		try {
			int rows = model.getRowCount();
			
			for (int i = 0; i < rows; i++){
				// Only stored rows whose column 1 changed are renamed. New rows have no old
				// profile to rename.
				if (!model.isNew(i) && model.isModified(i, 1)){
	                updateDetail(model, i, con);
	            }
			}
		} 
		catch (Exception exc) {
			// Any failure is reported as an UpdaterException with code 1.
			throw new UpdaterException (1 ,"Exception: " + exc.getMessage());
		}
	}
	
	public void updateAfterStore (IViewModel model, ConnDesc con) throws UpdaterException {
		
    }
	
	
    /**
     * Updates fields to keep referential integrity.
     * 
     * @param model -
     *            view model to update
     * @param row -
     *            active row
     * @param con -
     *            database connection
     */
    protected void updateDetail(IViewModel model, int row, ConnDesc con) throws Exception{
        // get context
        Object viewName = model.getValueAt(row, 0);
        Object profileName = model.getValueAt(row, 1);
        Object profileKey = model.getValueAt(row, 2);
        Object erzBenutzerNr = model.getValueAt(row, 3);

        // Column 2 holds the profile name currently stored, and it selects the row to rename. The
        // user number goes in unquoted.
        String sql = "update xcnf_zt_ee\n" +
        				"set profile_name = '" + quote(profileName) + "'\n" +
        				"where view_name = '" + quote(viewName) + "'\n" +
        				"  and profile_name = '" + quote(profileKey) + "'\n" +
        				"  and erz_benutzer_nr = " + erzBenutzerNr;
        
        SqlExecutor.executeUpdate(con, sql);
    }

    // escapes single quotes for use inside an SQL string literal
    private static String quote(Object value){
        // Doubles single quotes, so a'b becomes a''b. A null value becomes the text "null".
        return String.valueOf(value).replace("'", "''");
    }

	/**
	 * Called after commit. Doesn't do anything.
	 * 
	 * @param model -
	 *            model to configure
	 * @param con -
	 *            connection to use
	 */
	public void updateAfterCommit(IViewModel model, ConnDesc con) {
		return;
	}
}

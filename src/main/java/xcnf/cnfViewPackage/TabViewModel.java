/*
 * Holds XCNF_TAB rows and resolves pane parameters that were stored as long text, after each load
 * and on configure. A column 7 value equal to the marker '@@@' is replaced by the pane_spec text
 * read for that row's view name and mask pane, and the cell is marked unmodified so the loaded
 * text is not taken for an edit. For rows at or above the insert base, setting MASK_PANE also sets
 * MASK_KEY to the same value.
 */
package xcnf.cnfViewPackage;

import java.sql.ResultSet;
import java.sql.PreparedStatement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.viewModelPackage.SimpleViewModel;

public class TabViewModel extends SimpleViewModel {

	private static final long serialVersionUID = 1L;
	
	public TabViewModel() {}

    @Override
	public void refreshDbi(boolean fire, String whereTerm, boolean whereTermOnly) throws Exception {
    	super.refreshDbi(fire, whereTerm, whereTermOnly);
    }
    
	// loads the model and fetches pane params stored as clob
    @Override
	public void loadFromDbi(boolean fire) throws Exception {
		getDbi().loadViewModel(this);
		// Markers are resolved before listeners are notified, so they see the full pane
		// parameters.
		getClobs();
		if (fire) fireViewModelLoaded();
	}
        
	protected void getClobs() {
		try {
			int rows = getRowCount();
			for (int i = 0; i < rows; i++) {
				String paneParams = (String)super.getValueAt(i, 7);
				// Any failure is logged and ends the loop, so markers in later rows stay
				// unresolved.
				if (paneParams != null && paneParams.equals("@@@")) getClob(i); 
			}
		}
		catch (Exception exc) {
			Global.err("can't get clobs", exc);
		}
	}
	
	protected void getClob(int row) throws Exception {
		String viewName = (String)super.getValueAt(row, 0);
		String maskPane = (String)super.getValueAt(row, 1);
		String sql = 
			"select pane_spec from xcnf_tab\n" +
			"where view_name = ?\n" +
			"  and mask_pane = ?";
		ConnDesc con = getDbi().getConnection();
		Exception failure = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// A scrollable result set is needed for the call to first below.
			stmt  = con.getConnection().prepareStatement(sql,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setString(1, viewName);
			stmt.setString(2, maskPane);
			rs = stmt.executeQuery();
			rs.first();
			String paneSpec = rs.getString(1);
			super.setValueAt(paneSpec, row, 7);
			// The write above marks the cell as modified; clearing it and the model flag myMod
			// keeps the loaded text from counting as a user change.
			super.setModified(row, 7, false);
			myMod = false;
		}
		catch (Exception e) {
			failure = e;
			Global.err("can't execute query: " + sql, e);
			throw e;
		}
		finally {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(stmt);
			// The connection is reset only after the result set and statement are closed, and only
			// when the query failed.
			if (null != failure) 	con.reset(failure);
		}
	}
	
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// For rows at or above myInsertBase, an edited MASK_PANE is copied into MASK_KEY as well,
		// so both hold the same value.
		if (columnIndex == myIdIndex && rowIndex >= myInsertBase ) {
			super.setValueAt(value, rowIndex, myIdIndex);
			super.setValueAt(value, rowIndex, myKeyIndex);
		} else {
			super.setValueAt(value, rowIndex, columnIndex);
		}
	}

	@Override
	public void configure() {
		// The column indexes must be set here before setValueAt uses them for inserted rows.
		myIdIndex = findColumn("MASK_PANE");
		myKeyIndex = findColumn("MASK_KEY");		
		getClobs();
	}
	
	private int myIdIndex;
	private int myKeyIndex;
}

/*
 * Loads the access profiles of a view from the XCNF_VIEW_CAP table, skipping profile number 0,
 * with one AccessProfile per row. load builds the query, sizes the array from the row count and
 * lets loadCap fill each entry from the current row.
 */
package xcnf.basicPackage;

import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.util.SqlTools;

public class AccessProfile {

	public static AccessProfile[] load(String viewName, ConnDesc con) {
		AccessProfile[] ap = null;
		// quotes in the view name are doubled so it stays inside the SQL literal
		String quotedName = viewName == null ? null : viewName.replace("'", "''");
		String viewQuery = myViewQuery + " FROM XCNF_VIEW_CAP  WHERE VIEW_NAME='" + quotedName + "' AND PROFILE_NR!=0";
		Exception failure = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.getQueryStatement();
			rs = stmt.executeQuery(viewQuery);
			// The count comes from the last row's number, which needs a scrollable result; an
			// empty result gives 0 and an empty array.
			rs.last();
			int count = rs.getRow();
			rs.first();
			ap = new AccessProfile[count];
			for (int i = 0; i < count; i++) {
				ap[i] = new AccessProfile();
				ap[i].loadCap(rs);
				rs.next();
			}
		} catch (Exception e) {
			// The failure is kept so the finally block resets the connection after closing the
			// result set and statement; the caller then gets the array built so far, or null if
			// the failure came before it was allocated.
			failure = e;
			Global.err("can't load access profiles for " + viewName, e);
			return ap;
		} finally {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(stmt);
			if (null != failure) {
				con.reset(failure);
			}
		}
		return ap;
	}

	/**
	 * Reads the twelve columns in the order of myViewQuery's select list, 1 through 12, and
	 * returns 13, the next unread column index.
	 */
	public int loadCap(ResultSet rs) throws Exception {
		int start = 1;
		profileNr = rs.getInt(start++);
		viewable = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		editable = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		insertRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		selectRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		updateRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		deleteRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		cTableRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		cMaskRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		cSelectRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		layoutRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		usrWhere = rs.getString(start++);
		return start;
	}

	public int profileNr;
	public boolean viewable = false;
	public boolean editable = false;
	public boolean insertRight = false;
	public boolean selectRight = false;
	public boolean updateRight = false;
	public boolean deleteRight = false;
	public boolean cTableRight = false;
	public boolean cMaskRight = false;
	public boolean cSelectRight = false;
	public boolean layoutRight = false;
	public String usrWhere = null;

	private static final String myViewQuery = "select PROFILE_NR, VIEWABLE, EDITABLE, INSERT_RIGHT, SELECT_RIGHT, UPDATE_RIGHT,"
			+ " DELETE_RIGHT, C_TABLE_RIGHT, C_MASK_RIGHT, C_SELECT_RIGHT, LAYOUT_RIGHT, USR_WHERE ";
}

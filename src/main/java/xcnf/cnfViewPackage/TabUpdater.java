/*
 * Writes the pane parameters of XCNF_TAB rows after the model itself has been stored, for each new
 * row and each row whose column 7 changed. Each row is matched by view name and mask pane. Text
 * longer than 4000 characters goes into pane_spec with the marker '@@@' in pane_params, which
 * TabViewModel recognises on load and replaces with the pane_spec text; shorter text goes into
 * pane_params and pane_spec is cleared.
 */
package xcnf.cnfViewPackage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UpdaterException;
import xcnf.columnPackage.ColumnDescString;

public class TabUpdater implements IUpdater {

	public TabUpdater() {}

	@Override
	public void parseParams(String updaterParams) {}
	
	@Override
	public void updateBeforeStore(IViewModel model, ConnDesc con) throws UpdaterException {}

	@Override
	public void updateAfterStore(IViewModel model, ConnDesc con) throws UpdaterException {
		try {
			int rows = model.getRowCount(); 
			for (int i = 0; i < rows; i++) {
				// Column 7 holds the pane parameters; when its writeable flag is 2 no row is
				// written here.
				AColumnDesc cd = model.getColumnDesc(7);
				if (cd.writeable != 2) {
					if (model.isNew(i)) update(model, i, con);
					else if (model.isModified(i, 7)) update(model, i, con);
				}
			}
		}
		catch (Exception exc) {
			// Any failure, including the SQL errors of update, is rethrown with code 2 and only
			// the original message.
			throw new UpdaterException(2,exc.getMessage());
		}
	}
	
	/**
	 * Column 0 is the view name, column 1 the mask pane and column 7 the pane parameters; if no
	 * row matches that key, the update changes nothing and no error is raised.
	 */
	protected void update(IViewModel model, int row, ConnDesc con) throws Exception {
		String viewName = (String)model.getValueAt(row, 0);
		String maskPane = (String)model.getValueAt(row, 1);
		String paneParams = (String)model.getValueAt(row, 7);

		// A 4001 character value takes this branch, while one of exactly 4000 characters is stored
		// directly in pane_params.
		if (paneParams != null && paneParams.length() > 4000) {
			// store paneParams as clob
			String sql = 
			  "update xcnf_tab set pane_params ='@@@', pane_spec = ? where view_name = ?\n" +
			  "  and mask_pane = ?";
			PreparedStatement pstmt = null;
			try {
				Connection jdbcon = con.getConnection(); 
				pstmt = jdbcon.prepareStatement(sql);
				pstmt.setString(1, paneParams);
				pstmt.setString(2, viewName);
				pstmt.setString(3, maskPane);
				pstmt.executeUpdate();
				if (Global.updateTrace) Global.traceStream.println("\n\n" + sql + ";");
			} finally {
				if (pstmt != null) DbUtils.closeQuietly(pstmt);
			}
		}
		else {
			String sql = 
			  "update xcnf_tab set pane_params = ?, pane_spec = null " + 
			  "where view_name = ?\n" +
			  "  and mask_pane = ?";
			PreparedStatement pstmt = null;
			try {
				Connection jdbcon = con.getConnection(); 
				pstmt = jdbcon.prepareStatement(sql);
				// A null value is bound as a typed SQL NULL, since setString is given only
				// non-null text here.
				if (paneParams != null) pstmt.setString(1, paneParams);
				else pstmt.setNull(1, Types.VARCHAR);
				pstmt.setString(2, viewName);
				pstmt.setString(3, maskPane);
				pstmt.executeUpdate();
				if (Global.updateTrace) Global.traceStream.println("\n\n" + sql + ";");
			} finally {
				if (pstmt != null) DbUtils.closeQuietly(pstmt);
			}
		}
	}

	@Override
	public void updateAfterCommit(IViewModel model, ConnDesc con) {
	}
	
	protected IViewPanel myViewPanel;
	protected AColumnDesc myCd = new ColumnDescString();
}

/*
 * Manages a user list in which each newly inserted user gets a layout profile of its own. A plain
 * insert creates an empty profile. A copy insert also clones the XCNF_VIEW_LAYOUT rows of the
 * profile stored in the copied row. The new number is written to PROFILE_NR, and the user row is
 * removed if this fails. On commit, each new user's profile is renamed by direct SQL before the
 * superclass commit runs. After a real deletion, unreferenced layout profiles and layout rows are
 * purged. SQL errors are reported through Global.err and reset the connection.
 */
package xcnf.xdev.usr;

import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CopyParams;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanel;

/**
 * 
 * user list panel.<br><br>
 *
 */
public class UsrPanel extends ViewPanel {

	static private final long serialVersionUID = 1L;

	//>>> global variables
	static protected final int layoutType = 2;
	//<<< global variables
	
    @Override
    public int doInsert() {
    	// Sets the user's APP_ID before copying the layout; a null source profile yields a new
    	// profile without layout rows.
    	int row = super.doInsert();
    	initUsr(row);
    	return copyLayout(row, null);
    }
    /**
     * Returns -1 if editing can't stop, nothing is selected, the row copy fails or the profile
     * copy fails.
     */
    public int doInsertCopy() {
        if (!stopEditing ())
            return -1;
        int srcRow = myCnfDataTable.getSelectedRow ();
        if (srcRow == -1)
            return -1;
        // CopyParams is built on first use and reused for later copies.
        if (myCopyParams == null) {
            // init copy parameters
            myCopyParams = new CopyParams (this, myViewDesc, myViewModel);
        }
        int dstRow = myCopyParams.insertCopy(srcRow);
        if (dstRow == -1)
            return -1;
        int profileNrIndex = myViewModel.findColumn("PROFILE_NR");
        // The number read from the new row is the source profile whose layouts are cloned;
        // copyLayout then overwrites it.
        Long profileNr = (Long) myViewModel.getValueAt(dstRow, profileNrIndex);
        dstRow = copyLayout(dstRow, profileNr);
        if (dstRow == -1)
            return -1;
        myCnfDataTable.setRowSelectionInterval (dstRow, dstRow);
        myScrollPane.getViewport ().scrollRectToVisible (
        		myCnfDataTable.getCellRect (dstRow, 0, true));
        return dstRow;
    }
    /**
     * copy profile for new user.
     * @param row new row index
     * @param srcProfileNr id of source profile
     * @return new row index or -1
     */
    protected int copyLayout(int row, Long srcProfileNr) {
    	// Source 0 makes insertProfile skip copying layout rows.
    	if (srcProfileNr == null) srcProfileNr = 0L;
    	Long dstProfileNr = getNewProfileNr();
    	try {
    		// getNewProfileNr returns -1 on failure; throwing sends control to the catch so the
    		// row is dropped.
    		if (dstProfileNr.longValue() < 0) throw new IllegalStateException("no free profile number");
    		insertProfile(row, srcProfileNr, dstProfileNr);
    		int profileNrIndex = myViewModel.findColumn("PROFILE_NR");
    		myViewModel.setValueAt(dstProfileNr, row, profileNrIndex);
    		return row;
    	}
    	catch (Exception exc) {
    		Global.err("can't copy layout", exc);
    		// Removing the row leaves no new user without a profile; callers see -1.
    		myViewModel.deleteRow(row);
    		return -1;
    	}
    }
    /**
     * Init row for insert new user.
     * @param row new row index
     */
    protected void initUsr(int row) {
        int appIdIndex = myViewModel.findColumn("APP_ID");
        myViewModel.setValueAt(Global.appId, row, appIdIndex);
    }
    protected void deleteLayout(Integer usrId) {
    	
    }

    //>>> profiles
    // lowest unused layout profile number
    private Long getNewProfileNr() {
        // With n profile rows, marks which numbers below n occur and returns the smallest unmarked
        // one. For numbers 0, 1 and 3, n is 3, 0 and 1 are marked, and 2 is returned. On failure
        // it returns -1.
        ViewModelGenerator vmg = new ViewModelGenerator();
    	vmg.setConnection(myCon);
    	vmg.setViewName("XLayoutProfile");
    	try {
    		IViewModel m = vmg.makeViewModel();
    		int profileNrIndex = m.findColumn("PROFILE_NR");
    		int rows = m.getRowCount();
    		boolean[] nr = new boolean[rows];
    		for (int i = 0; i < nr.length; i++)
    			nr[i] = false;
    		int count = 0;
    		for (int i = 0; i < rows; i++) {
    			Integer pnr = (Integer) m.getValueAt(i, profileNrIndex);
    			int n = pnr;
    			if (n < nr.length) {
    				nr[n] = true;
    				count++;
    			}
    		}
    		if (count < nr.length) {
    			for (int i = 0; i < nr.length; i++) {
    				if (!nr[i])
    					return (long) i;
    			}
    			return (long) nr.length;
    		}
    		// Reached when every row's number is below n, so all n slots are filled and n itself
    		// is unused; for 0, 1 and 2 it returns 3.
    		return (long) count;
    	}
    	catch (Exception exc) {
    		Global.err("can't get layout profiles", exc);
    		return -1L;
    	}
    }
    /**
     * The profile row is saved before any layout rows are copied. The generator is reset so the
     * layout query does not keep the first view's settings.
     */
    protected void insertProfile(int srcRow, Long srcProfileNr, Long dstProfileNr) throws Exception {
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XCNF_PROFILE");
        vmg.setNoData();
        IViewModel pModel = vmg.makeViewModel();
        int dstRow = pModel.insertRow();
        fillProfile(srcRow, pModel, dstRow, dstProfileNr);
        pModel.save(false);
        if (srcProfileNr.longValue() != 0L) {
        	vmg.reset();
        	vmg.setViewName("XCNF_VIEW_LAYOUT");
        	vmg.addWhere("PROFILE_NR = " + srcProfileNr);
        	IViewModel m = vmg.makeViewModel();
        	int profileNrIndex = m.findColumn("PROFILE_NR");
        	int columns = m.getColumnCount();
        	int rows = m.getRowCount();
        	// rows is taken before appending, so only the source profile's rows are copied, not
        	// the new copies.
        	for (int i = 0; i < rows; i++) {
        		int newRow = m.insertRow();
        		for (int k = 0; k < columns; k++) {
        			m.setValueAt(m.getValueAt(i, k), newRow, k);
        		}
        		m.setValueAt(dstProfileNr, newRow, profileNrIndex);
        	}
        	m.save(false);
        }
    }
    protected void fillProfile(int srcRow, IViewModel pModel, int dstRow, Long dstProfileNr) {
        int dstProfileNrIndex = pModel.findColumn("PROFILE_NR");
        int dstTypeIndex = pModel.findColumn("TYPE");
        pModel.setValueAt(dstProfileNr, dstRow, dstProfileNrIndex);
        // TYPE uses layoutType, the same value the rename and purge statements filter on.
        pModel.setValueAt(layoutType, dstRow, dstTypeIndex);
    }
    @Override
    public void doCommit() {
        // Names are set before the superclass commit, while isNew still marks the inserted rows.
        int rows = myViewModel.getRowCount();
        for (int i = 0; i < rows; i++)
        	if (myViewModel.isNew(i))
        		setProfileName(i);
        super.doCommit();
    }
    protected void setProfileName(int row) {
        int srcProfileIndex = myViewModel.findColumn("PROFILE_NR");
        int srcUsrNameIndex = myViewModel.findColumn("USR_NAME");
        Object profileNr = myViewModel.getValueAt(row, srcProfileIndex);
        String usrName = (String) myViewModel.getValueAt(row, srcUsrNameIndex);
        // Quotes are doubled so the name fits a SQL literal: O'Neil becomes 'O''Neil-Layout'. A
        // null name gives "null-Layout".
        String cmd = "update XCNF_PROFILE set P_NAME='" + String.valueOf(usrName).replace("'", "''") + "-Layout" + "' " +
        		"where PROFILE_NR=" + profileNr + " and TYPE = " + layoutType;
        SQLException failure = null;
        Statement stmt = null;
        try {
        	stmt = myCon.getUpdateStatement();
        	stmt.executeUpdate(cmd);
        }
        catch (SQLException e) {
        	failure = e;
        	Global.err("can't set profile name", e);
        }
        finally {
        	// The statement is closed in every case; the connection is reset only after a failure.
        	DbUtils.closeQuietly(stmt);
        	if (null != failure)
        		myCon.reset(failure);
        }
    }
    //<<< profiles
    //>>> delete
    @Override
    public int doDelete (boolean usrWarning) {
        // The count before deletion lets the check below detect whether a row was removed.
        int rows = myViewModel.getRowCount ();
        int result = super.doDelete(usrWarning);
        doCommit ();
        // A drop in the row count shows that a row was really deleted, for example that the
        // warning was not cancelled. Only then, and once the commit has stored the users, are
        // orphaned profiles purged and the purge committed.
        if (rows > myViewModel.getRowCount() && !myViewModel.isModified()) {
        	deleteProfiles ();
        	commit ();
        }
        return result;
    }
    protected void deleteProfiles() {
        // Deletes layout profiles whose number no XCNF_APP_USR row with that TYPE holds, keeping
        // profile 0.
        String cmd1 = "delete from XCNF_PROFILE where PROFILE_NR not in " +
        		"(select PROFILE_NR from XCNF_APP_USR where TYPE=" + layoutType + ") " +
        		" and TYPE = " + layoutType + " and PROFILE_NR != 0";
        // Runs after cmd1, so it also removes layout rows of profiles just deleted, along with any
        // whose number is no type-2 profile.
        String cmd2 = "delete from XCNF_VIEW_LAYOUT where PROFILE_NR not in " +
        		"(select PROFILE_NR from XCNF_PROFILE " +
        		" where TYPE = " + layoutType + ")";
        SQLException failure = null;
        Statement stmt = null;
        try {
        	stmt = myCon.getUpdateStatement();
        	stmt.executeUpdate(cmd1);
        	stmt.executeUpdate(cmd2);
        }
        catch (SQLException e) {
        	failure = e;
        	Global.err("can't delete profiles", e);
        }
        finally {
        	DbUtils.closeQuietly(stmt);
        	if (null != failure)
        		myCon.reset(failure);
        }
    }
    //<<< delete
}

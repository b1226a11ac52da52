/*
 * Edits users in a table view and keeps one layout profile of TYPE 2 per user row in XCNF_PROFILE,
 * with layout rows in XCNF_VIEW_LAYOUT keyed by profile number. Inserting a user creates an empty
 * profile under a free number. Copying a user copies the source's layout rows into a new profile.
 * Both write the new number into the row's PROFILE_NR and drop the row if the profile cannot be
 * made. Commit names the profiles of new rows after the user, and a delete is committed and
 * followed by removal of profiles and layout rows that no user refers to any more.
 */
package xcnf.app;

import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CopyParams;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanel;

public class XUsrPanel extends ViewPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * TYPE value written into each new profile and used in the name update and in the profile
	 * cleanup.
	 */
	protected static final int layoutType = 2;

	@Override
	public int doInsert()
	{
		final int row = super.doInsert();

		// APP_ID is set before copyLayout runs, and copyLayout may delete the row again on
		// failure.
		initUsr(row);

		// A null source yields a fresh profile with no layout rows; the result is the row index or
		// -1.
		return copyLayout(row, null);
	}

	@Override
	public int doInsertCopy()
	{
		// Open cell edits are finished first; if that fails, nothing is copied.
		if (!stopEditing()) { return -1; }

		final int srcRow = myCnfDataTable.getSelectedRow();
		if (srcRow == -1) { return -1; }

		if (myCopyParams == null)
		{
			myCopyParams = new CopyParams(this, myViewDesc, myViewModel);
		}

		int dstRow = myCopyParams.insertCopy(srcRow);
		if (dstRow == -1) { return -1; }

		final int profileNrIndex = myViewModel.findColumn("PROFILE_NR");
		// The PROFILE_NR that the copy holds after insertCopy serves as the source profile, and
		// copyLayout then replaces it with the new number. The cast requires the column to hold
		// Long values.
		Long profileNr = (Long) myViewModel.getValueAt(dstRow, profileNrIndex);

		dstRow = copyLayout(dstRow, profileNr);
		if (dstRow == -1) { return -1; }

		// Selects the copy and scrolls it into view.
		myCnfDataTable.setRowSelectionInterval(dstRow, dstRow);
		myScrollPane.getViewport().scrollRectToVisible(myCnfDataTable.getCellRect(dstRow, 0, true));

		return dstRow;
	}

	protected int copyLayout(int row, Long srcProfileNr)
	{
		if (srcProfileNr == null)
		{
			// 0 stands for no source profile: insertProfile then creates the profile but copies no
			// layout rows.
			srcProfileNr = 0L;
		}

		final Long dstProfileNr = getNewProfileNr();
		try
		{
			// -1 from getNewProfileNr means the lookup failed; throwing sends it to the same
			// cleanup as a failed insert.
			if (dstProfileNr.longValue() < 0) { throw new IllegalStateException("no free profile number"); }
			insertProfile(row, srcProfileNr, dstProfileNr);

			final int profileNrIndex = myViewModel.findColumn("PROFILE_NR");
			myViewModel.setValueAt(dstProfileNr, row, profileNrIndex);

			return row;
		}
		catch (Exception exc)
		{
			Global.err("can't copy layout", exc);
		}

		// Reached only after a failure, so no user row is left without a profile.
		myViewModel.deleteRow(row);

		return -1;
	}

	protected void initUsr(int row)
	{
		final int appIdIndex = myViewModel.findColumn("APP_ID");

		myViewModel.setValueAt(Integer.valueOf(Global.appId), row, appIdIndex);
	}

	protected void deleteLayout(Integer usrId)
	{
	}

	/**
	 * Picks the lowest unused number among the XLayoutProfile rows, or returns -1 on failure. With
	 * n rows, only numbers below n are marked; if fewer than n marks were set, the first unmarked
	 * index is returned, otherwise n. Example: numbers 0, 1, 3 give marks [true, true, false] and
	 * count 2, so the result is 2. Numbers 0, 1, 2 give count 3 and result 3, and an empty view
	 * gives 0.
	 */
	private Long getNewProfileNr()
	{
		final ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(myCon);
		vmg.setViewName("XLayoutProfile");

		try
		{
			final IViewModel m = vmg.makeViewModel();
			final int profileNrIndex = m.findColumn("PROFILE_NR");
			final int rows = m.getRowCount();

			final boolean[] nr = new boolean[rows];
			for (int i = 0; i < nr.length; i++)
			{
				nr[i] = false;
			}

			int count = 0;
			for (int i = 0; i < rows; i++)
			{
				// Values are read as Integer here although the result is a Long; a negative number
				// fails the array index and ends in the catch, giving -1.
				final Integer pnr = (Integer) m.getValueAt(i, profileNrIndex);
				final int n = pnr.intValue();
				if (n < nr.length)
				{
					nr[n] = true;
					count++;
				}
			}

			if (count < nr.length)
			{
				// profile Nr.'s form NOT continuous sequence => next one is the first gap
				for (int i = 0; i < nr.length; i++)
				{
					if (nr[i] == false) { return Long.valueOf(i); }
				}

				return Long.valueOf(nr.length);
			}
			else
			{
				// profile Nr.'s form continuous sequence
				// => next one is 'count';
				return Long.valueOf(count);
			}
		}
		catch (Exception exc)
		{
			Global.err("can't get layout profiles", exc);
		}

		return Long.valueOf(-1);
	}

	/**
	 * Saves a new XCNF_PROFILE row for dstProfileNr. For a non-zero source, it then duplicates
	 * every XCNF_VIEW_LAYOUT row of the source profile under the new number. Any exception
	 * propagates to copyLayout, which deletes the user row.
	 */
	protected void insertProfile(int srcRow, Long srcProfileNr, Long dstProfileNr) throws Exception
	{
		final ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(myCon);
		vmg.setViewName("XCNF_PROFILE");
		// The model loads no rows, since it is used only to append one.
		vmg.setNoData();

		final IViewModel pModel = vmg.makeViewModel();

		final int dstRow = pModel.insertRow();

		// fillProfile in this class does not read srcRow.
		fillProfile(srcRow, pModel, dstRow, dstProfileNr);

		pModel.save(false);

		if (srcProfileNr.longValue() != 0) // don't copy if src profile is empty
		{
			// The generator is reset before being pointed at a second view.
			vmg.reset();
			vmg.setViewName("XCNF_VIEW_LAYOUT");
			vmg.addWhere("PROFILE_NR = " + srcProfileNr);

			final IViewModel m = vmg.makeViewModel();
			final int profileNrIndex = m.findColumn("PROFILE_NR");
			final int columns = m.getColumnCount();
			// The row count is taken before appending, so the loop copies only the loaded rows and
			// never its own copies.
			final int rows = m.getRowCount();

			for (int i = 0; i < rows; i++)
			{
				final int newRow = m.insertRow();

				for (int k = 0; k < columns; k++)
				{
					m.setValueAt(m.getValueAt(i, k), newRow, k);
				}

				// Overwrites the copied source number with the new one.
				m.setValueAt(dstProfileNr, newRow, profileNrIndex);
			}

			m.save(false);
		}
	}

	protected void fillProfile(int srcRow, IViewModel pModel, int dstRow, Long dstProfileNr)
	{
		// Only PROFILE_NR and TYPE are set; other columns stay as insertRow left them.
		final int dstProfileNrIndex = pModel.findColumn("PROFILE_NR");
		final int dstTypeIndex = pModel.findColumn("TYPE");

		pModel.setValueAt(dstProfileNr, dstRow, dstProfileNrIndex);
		pModel.setValueAt(Integer.valueOf(layoutType), dstRow, dstTypeIndex);
	}

	@Override
	public void doCommit()
	{
		// Each new row gets its profile name before the base commit stores the rows; the profile
		// row was already saved in insertProfile, so the update can find it.
		final int rows = myViewModel.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			if (myViewModel.isNew(i))
			{
				setProfileName(i);
			}
		}

		super.doCommit();
	}

	protected void setProfileName(int row)
	{
		final int srcProfileIndex = myViewModel.findColumn("PROFILE_NR");
		final int srcUsrNameIndex = myViewModel.findColumn("USR_NAME");

		Object profileNr = myViewModel.getValueAt(row, srcProfileIndex);
		String usrName = (String) myViewModel.getValueAt(row, srcUsrNameIndex);
		// escape quotes so the user name stays a plain SQL literal
		String safeUsrName = usrName == null ? null : usrName.replace("'", "''");

		// Example: user ab'c with profile 5 gives update XCNF_PROFILE set P_NAME='ab''c-Layout'
		// where PROFILE_NR=5 and TYPE=2. A null name becomes the text null-Layout through string
		// concatenation.
		String cmd = "update XCNF_PROFILE set " + "P_NAME='" + safeUsrName + "-Layout" + "' " + "where PROFILE_NR="
				+ profileNr + " and TYPE=" + layoutType;

		SQLException failure = null;
		Statement stmt = null;
		try
		{
			stmt = myCon.getUpdateStatement();
			stmt.executeUpdate(cmd);
		}
		catch (SQLException e)
		{
			failure = e;
			Global.err("can't set profile name", e);
		}
		finally
		{
			DbUtils.closeQuietly(stmt);
			// The statement is closed first, and the connection is reset with the failure only
			// after an SQLException.
			if (null != failure) myCon.reset(failure);
		}
	}

	@Override
	public int doDelete(boolean usrWarning)
	{
		final int rows = myViewModel.getRowCount();
		// The count is taken before the base delete so the check below can tell whether a row went
		// away.
		final int result = super.doDelete(usrWarning);

		// Commits in every case, even when nothing was deleted.
		doCommit();

		// A lower row count shows that super.doDelete() really removed a row, and only then, once
		// the commit has stored the users, are profiles cleaned up and the cleanup committed.
		if (rows > myViewModel.getRowCount() && !myViewModel.isModified())
		{
			deleteProfiles();
			commit();
		}

		return result;
	}

	protected void deleteProfiles()
	{
		// Removes TYPE 2 profiles no longer referenced from XCNF_APP_USR, sparing number 0.
		final String cmd1 = "delete from XCNF_PROFILE " + "where PROFILE_NR not in ("
				+ "select PROFILE_NR from XCNF_APP_USR " + "where TYPE=2) and TYPE=" + layoutType
				+ " and PROFILE_NR!=0";
		// Runs after cmd1, so layout rows of the profiles just deleted are removed too: any layout
		// row whose number is not a TYPE 2 profile goes.
		final String cmd2 = "delete from XCNF_VIEW_LAYOUT " + "where PROFILE_NR not in ("
				+ "select PROFILE_NR from XCNF_PROFILE " + "where TYPE=2)";

		SQLException failure = null;
		Statement stmt = null;
		try
		{
			stmt = myCon.getUpdateStatement();
			stmt.executeUpdate(cmd1);
			// If the first delete throws, the second is not attempted.
			stmt.executeUpdate(cmd2);
		}
		catch (SQLException e)
		{
			failure = e;
			Global.err("can't delete profiles", e);
		}
		finally
		{
			DbUtils.closeQuietly(stmt);
			if (null != failure) myCon.reset(failure);
		}
	}
}

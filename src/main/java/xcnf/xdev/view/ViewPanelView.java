/*
 * Manages configuration views stored in database tables from a table panel: it inserts a new view,
 * copies the selected view with all its dependent rows, deletes the selected views and renames a
 * view. Each action first stops cell editing. It then asks for a name through ViewNameDialog and
 * checks it with checkViewName (syntax) and checkName (a uniqueness query against xcnf_view).
 * After that it runs SQL on the shared connection myCon, then refreshes the table and selects the
 * affected row. The arrays myTables and myViews pair a table or view with the column holding the
 * view name: deleteView and rename walk myTables, and doInsertCopy walks myViews. On failure the
 * work is rolled back or reported, and the connection is reset with the caught exception.
 */
package xcnf.xdev.view;

import java.awt.Frame;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.TabUpdater;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.columnPackage.ColumnDescKeyListBoolean;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;
import xcnf.utilsPackage.Utilities;
import xcnf.utilsPackage.ViewNameDialog;

public class ViewPanelView extends ViewPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Built on the first call to deleteViewFromXButton without data, then refreshed per view name;
	 * the three index fields below are set together with it and only hold meaningful values once
	 * it is non-null.
	 */
	protected IViewModel					myXButtonModel;
	protected int												buttonLabelIndex;
	protected int												appNameIndex;
	protected int												panePosIndex;

	/**
	 * Returns the newly selected row, or -1 when the dialog is cancelled or any step throws; in
	 * that case the catch rolls back, reports and refreshes, and the finally resets the connection
	 * only because failure was set.
	 */
	public int doInsert() {
		Exception failure = null;
		Statement stmt = null;
		try {
			stopEditing();
			Frame f = Utilities.getParentFrame(this);
			String viewName = ViewNameDialog.open(f);
			if (viewName == null)
				return -1;
			// checkName returns null for an invalid or already existing name after showing a
			// message, so the loop reopens the dialog without a suggestion until a usable name is
			// entered or the user cancels.
			viewName = checkName(viewName);
			while (viewName == null) {
				viewName = ViewNameDialog.open(f, null);
				if (viewName == null)
					return -1;
				viewName = checkName(viewName);
			}
			// The row is added, selected and scrolled into view before its name is set, so the
			// user sees the pending entry.
			int row = myCnfDataTable.insertRow();
			myCnfDataTable.setRowSelectionInterval(row, row);
			myScrollPane.getViewport().scrollRectToVisible(myCnfDataTable.getCellRect(row, 0, true));
			IViewModel m = (IViewModel) myCnfDataTable.getModel();
			int nameIndex = m.findColumn("VIEW_NAME");
			m.setValueAt(viewName, row, nameIndex);
			// Only the XViewFrame panel creates a profile 0 caption row here and commits at once;
			// other panels leave the new row pending and only preset its key-list boolean columns.
			if (getViewDesc().viewName.equals("XViewFrame")) {
				insertProfile("XCNF_VIEW_CAP", 0, viewName);
			}
			// escapeLiteral doubles single quotes, so a name such as A'B is written into the
			// literal as A''B.
			String cmd = "insert into xcnf_view_layout (profile_nr,view_name,context,expert_level)" + " values (0,'"
					+ escapeLiteral(viewName) + "','*',4)";
			stmt = myCon.getUpdateStatement();
			stmt.executeUpdate(cmd);
			if (getViewDesc().viewName.equals("XViewFrame")) {
				doCommit();
			} else {
				initForMod(m, row);
			}
		} catch (Exception e) {
			failure = e;
			// The rollback also undoes a profile row that insertProfile saved but did not commit.
			myCon.rollback();
			Global.err("can't insert", e);
			doRefresh(true);
			return -1;
		} finally {
			DbUtils.closeQuietly(stmt);
			if (null != failure)
				myCon.reset(failure);
		}
		return myCnfDataTable.getSelectedRow();
	}

	/**
	 * Sets every column described by ColumnDescKeyListBoolean in the given row to 2 and leaves all
	 * other columns untouched.
	 */
	private void initForMod(IViewModel m, int row) {
		Integer def = 2;
		int columns = m.getColumnCount();
		for (int k = 0; k < columns; k++) {
			AColumnDesc cd = m.getColumnDesc(k);
			if (cd instanceof ColumnDescKeyListBoolean) {
				m.setValueAt(def, row, k);
			}
		}
	}

	/**
	 * Builds a model over profileView restricted to this profile and view, appends one row
	 * carrying both key values and saves it with save(false), leaving the commit to the caller;
	 * errors are only reported, so doInsert carries on even if this fails.
	 */
	private void insertProfile(String profileView, Integer profileNr, String viewName) {
		try {
			ViewModelGenerator gen = new ViewModelGenerator();
			gen.setConnection(myCon);
			gen.setViewName(profileView);
			gen.addWhere("C.PROFILE_NR=" + profileNr + " and C.VIEW_NAME='" + escapeLiteral(viewName) + "'");
			IViewModel pm = gen.makeViewModel();
			int profileNrIndex = pm.findColumn("PROFILE_NR");
			int viewNameIndex = pm.findColumn("VIEW_NAME");
			int row = pm.insertRow();
			pm.setValueAt(profileNr, row, profileNrIndex);
			pm.setValueAt(viewName, row, viewNameIndex);
			pm.save(false);
		} catch (Exception exc) {
			Global.err("can't insert profile " + profileNr + " for view " + viewName, exc);
		}
	}

	/**
	 * Copies every row belonging to the selected view in each view listed in myViews, replacing
	 * the name column with the new name, and commits once at the end so a failure in any view
	 * rolls back all copies.
	 */
	public int doInsertCopy() {
		if (!stopEditing())
			return -1;
		int row = myCnfDataTable.getSelectedRow();
		if (row == -1)
			return -1;
		IViewModel model = (IViewModel) myCnfDataTable.getModel();
		int nameIndex = model.findColumn("VIEW_NAME");
		String name = (String) model.getValueAt(row, nameIndex);
		String suggestedName = null;
		// Candidates are tried silently: NAME_KOPIE first, then NAME_KOPIE_2, NAME_KOPIE_3 and so
		// on; if ABC_KOPIE already exists, ABC_KOPIE_2 is offered.
		for (int i = 1; suggestedName == null; i++) {
			suggestedName = checkName(name + "_KOPIE" + (i == 1 ? "" : "_" + i), true);
		}
		Frame f = Utilities.getParentFrame(this);
		String newName;
		do {
			newName = ViewNameDialog.open(f, suggestedName);
			if (newName == null)
				return -1;
			newName = checkName(newName);
		} while (newName == null);
		try {
			int newRow = -1, replaceIndex;
			boolean xViewFrame;
			int length = myViews.length;
			// One generator serves all views; reset() at the start of each pass keeps the filter
			// and modifier of the previous view from carrying over.
			ViewModelGenerator vmg = new ViewModelGenerator();
			vmg.setConnection(myCon);
			IViewModel viewModel;
			for (int i = 0; i < length; i++) {
				viewModel = null;
				try {
					vmg.reset();
					vmg.setViewName(myViews[i][0]);
					vmg.addWhere(myViews[i][1] + "=\'" + escapeLiteral(name) + "\'");
					// The profile filter column is qualified with the alias P only when the stored
					// vq1 of XCNF_PARAMETER begins with select.
					if (myViews[i][0].equals("XCNF_PARAMETER")) {
						// only clone the parameters of profile 0
						String sql = "select vq1 from xcnf_view where view_name='XCNF_PARAMETER'";
						String res = (String) SqlExecutor.selectSingleValue(myCon, sql);
						if (res.startsWith("select"))
							vmg.addWhere("P.PROFILE_NR=0");
						else
							vmg.addWhere("PROFILE_NR=0");
					}
					final String vn = myViews[i][0];
					// The modifier turns off selectFirst for every copied view and, for
					// XCNF_PARAMETER only, clears panelType and modelType before the model is
					// built.
					vmg.setModifier(new IViewDescModifier() {
						public void modifyViewDesc(ViewDesc vd) {
							vd.selectFirst = false;
							if (vn.equals("XCNF_PARAMETER")) {
								vd.panelType = null;
								vd.modelType = null;
							}
						}
					});
					viewModel = vmg.makeViewModel();
				} catch (Exception ex) {
					Global.err("can't make view model " + myViews[i][0], ex);
					throw ex;
				}
				if (myViews[i][0].equals("XViewFrame"))
					xViewFrame = true;
				else
					xViewFrame = false;
				replaceIndex = viewModel.findColumn(myViews[i][1]);
				if (replaceIndex == -1) {
					Global.err("can't find column" + myViews[i][1] + " in view " + myViews[i][0]);
					throw new Exception();
				}
				// The row count is read before inserting, so copies appended in this loop are not
				// copied again; each source row j gets one new row.
				int rows = viewModel.getRowCount(), columns = viewModel.getColumnCount();
				for (int j = 0; j < rows; j++) {
					newRow = viewModel.insertRow();
					for (int k = 0; k < columns; k++) {
						// For XViewFrame the columns VQ1 to VQ5 are left empty in the copy.
						if (xViewFrame) {
							AColumnDesc cd = viewModel.getColumnDesc(k);
							if (cd.columnName.equals("VQ1") || cd.columnName.equals("VQ2") || cd.columnName.equals("VQ3")
									|| cd.columnName.equals("VQ4") || cd.columnName.equals("VQ5"))
								continue; // VQ columns of XViewFrame are not copied here
						}
						Object value = viewModel.getValueAt(j, k);
						viewModel.setValueAt(value, newRow, k);
					}
					viewModel.setValueAt(newName, newRow, replaceIndex);
				}
				// XCNF_TAB rows are stored first so TabUpdater.updateAfterStore can work on them,
				// and only then confirmed; every other view is saved with save(false).
				if (myViews[i][0].equals("XCNF_TAB")) {
					// store first, then let the TabUpdater work on the stored rows, then confirm
					viewModel.store();
					IUpdater tabUpdater = new TabUpdater();
					ConnDesc con = getConnection();
					tabUpdater.updateAfterStore(viewModel, con);
					viewModel.confirm();
				} else
					viewModel.save(false);
				// XViewFrame: take over vq1 for the copy
				if (xViewFrame) {
					int vq1Index = viewModel.findColumn("VQ1");
					viewModel.setValueAt(model.getValueAt(row, vq1Index), newRow, vq1Index);
					viewModel.save(false);
				}
			}
			// The single commit covers all views copied above.
			myCon.commit();
		} catch (Exception exc) {
			myCon.rollback();
			Global.err("can't duplicate", exc);
			return -1;
		}
		// After the refresh the model is fetched again, the new name is looked up, and the row is
		// selected if found; the returned row may be -1.
		refresh("", false, true, null);
		model = (IViewModel) myCnfDataTable.getModel();
		row = model.getRowByString(newName, nameIndex);
		if (row != -1) {
			myCnfDataTable.setRowSelectionInterval(row, row);
			myScrollPane.getViewport().scrollRectToVisible(myCnfDataTable.getCellRect(row, 0, true));
		}
		return row;
	}

	/**
	 * Asks for confirmation with a message built for one or several rows; only answer 0 (Löschen)
	 * proceeds. Returns 0 after deleting and refreshing, or -1 when editing can't stop, nothing is
	 * selected or the user declines.
	 */
	public int doDelete(boolean usrWarning) {
		if (!stopEditing())
			return -1;
		int[] selected = myCnfDataTable.getSelectedRows();
		if (selected.length == 0)
			return -1;
		IViewModel model = (IViewModel) myCnfDataTable.getModel();
		int nameIndex = model.findColumn("VIEW_NAME");
		Object[] options = { "Löschen", "Abbrechen" };
		boolean multiple = selected.length > 1;
		int answer = JOptionPane.showOptionDialog(this,
				((multiple ? "" + selected.length + " a" : "A") + "usgewählte XCNF-View" + (multiple ? "s" : "")
						+ " wirklich löschen?"), "Löschen", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
				null, options, options[0]);
		if (answer != 0)
			return -1;
		for (int i = selected.length - 1; i >= 0; i--) {
			deleteView(model, nameIndex, selected[i]);
		}
		refresh("", false, true, null);
		return 0;
	}

	/**
	 * For each pair in myTables deletes the rows whose column equals the view name and commits
	 * each table on its own, so a failed table is rolled back and reported while the others still
	 * go ahead. XCNF_LINK appears twice, which removes links where the view is master or detail;
	 * XCNF_BUTTON is handled by deleteViewFromXButton.
	 */
	protected void deleteView(IViewModel model, int nameIndex, int row) {
		String name = (String) model.getValueAt(row, nameIndex);
		Exception failure;
		int length = myTables.length;
		for (int i = 0; i < length; i++) {
			if (myTables[i][0].equals("XCNF_BUTTON"))
				deleteViewFromXButton(name);
			else {
				String cmd = "delete from " + myTables[i][0] + " where " + myTables[i][1] + "='" + escapeLiteral(name)
						+ "'";
				failure = null;
				Statement stmt = null;
				try {
					stmt = myCon.getUpdateStatement();
					stmt.executeUpdate(cmd);
					myCon.commit();
				} catch (SQLException e) {
					failure = e;
					myCon.rollback();
					Global.err("can't delete in table " + myTables[i][0], e);
				} finally {
					DbUtils.closeQuietly(stmt);
					if (null != failure)
						myCon.reset(failure);
				}
			}
		}
	}

	/**
	 * Deletes each button that refers to the view and closes the gap in pane_pos for the remaining
	 * buttons of the same application; it does not commit itself.
	 */
	protected void deleteViewFromXButton(String name) {
		if (myXButtonModel == null) {
			ViewModelGenerator vmg = new ViewModelGenerator();
			vmg.setConnection(myCon);
			vmg.setViewName("XButton");
			vmg.setNoData();
			try {
				myXButtonModel = vmg.makeViewModel();
				buttonLabelIndex = myXButtonModel.findColumn("BUTTON_LABEL");
				appNameIndex = myXButtonModel.findColumn("APP_NAME");
				panePosIndex = myXButtonModel.findColumn("PANE_POS");
			} catch (Exception exc) {
				Global.err("can't make view XButton", exc);
			}
		}
		Exception failure = null;
		Statement stmt = null;
		String cmd;
		try {
			stmt = myCon.getUpdateStatement();
			myXButtonModel.refresh("VIEW_NAME=\'" + escapeLiteral(name) + "'");
			int rows = myXButtonModel.getRowCount();
			for (int i = 0; i < rows; i++) {
				String buttonLabel = (String) myXButtonModel.getValueAt(i, buttonLabelIndex);
				String appName = (String) myXButtonModel.getValueAt(i, appNameIndex);
				Integer panePos = (Integer) myXButtonModel.getValueAt(i, panePosIndex);
				// Positions in the model were read before any delete, so each earlier deleted
				// button of the same app at a lower position has since moved this one down by one.
				// Example: buttons at 2 and 5 in one app; after 2 is deleted the other sits at 4,
				// so i=1 uses 4 and shifts only buttons above 4.
				int originalPos = panePos;
				for (int j = 0; j < i; j++) {
					Integer earlierPos = (Integer) myXButtonModel.getValueAt(j, panePosIndex);
					if (appName.equals(myXButtonModel.getValueAt(j, appNameIndex)) && earlierPos < originalPos)
						panePos = panePos - 1;
				}
				// delete the button and move the following buttons of the app one position back
				cmd = "delete from xcnf_button where button_label=\'" + escapeLiteral(buttonLabel) + "'"
						+ " and app_name=\'" + escapeLiteral(appName) + "'";
				stmt.executeUpdate(cmd);
				cmd = "update xcnf_button set pane_pos=pane_pos-1 where app_name=\'" + escapeLiteral(appName) + "'"
						+ " and pane_pos>" + panePos;
				stmt.executeUpdate(cmd);
			}
		} catch (Exception e) {
			failure = e;
			Global.err("can't remove " + name + " from XButton", e);
			return;
		} finally {
			DbUtils.closeQuietly(stmt);
			if (null != failure)
				myCon.reset(failure);
		}
	}

	/**
	 * Changes the name column from the old to the new name in every table of myTables; a failing
	 * table is reported and the connection reset, but the loop continues and the commit runs
	 * regardless.
	 */
	public void rename() {
		if (!stopEditing())
			return;
		int row = myCnfDataTable.getSelectedRow();
		if (row == -1)
			return;
		IViewModel model = (IViewModel) myCnfDataTable.getModel();
		int nameIndex = model.findColumn("VIEW_NAME");
		String name = (String) model.getValueAt(row, nameIndex);
		Frame f = Utilities.getParentFrame(this);
		String newName = ViewNameDialog.open(f, name);
		if (newName == null)
			return;
		newName = checkName(newName);
		while (newName == null) {
			newName = ViewNameDialog.open(f, null);
			if (newName == null)
				return;
			newName = checkName(newName);
		}
		int length = myTables.length;
		for (int i = 0; i < length; i++) {
			String cmd = "update " + myTables[i][0] + " set " + myTables[i][1] + "=\'" + escapeLiteral(newName) + "\'"
					+ " where " + myTables[i][1] + "='" + escapeLiteral(name) + "'";
			Exception failure = null;
			Statement stmt = null;
			try {
				stmt = myCon.getUpdateStatement();
				stmt.executeUpdate(cmd);
			} catch (SQLException e) {
				failure = e;
				Global.err("can't rename in table " + myTables[i][0], e);
			} finally {
				DbUtils.closeQuietly(stmt);
				if (null != failure)
					myCon.reset(failure);
			}
		}
		myCon.commit();
		refresh("", false, true, null);
		model = (IViewModel) myCnfDataTable.getModel();
		row = model.getRowByString(newName, nameIndex);
		// getRowByString may return -1 when the renamed view is not in the refreshed model, so the
		// row is range-checked before selecting.
		if (row >= 0 && row < model.getRowCount()) {
			myCnfDataTable.setRowSelectionInterval(row, row);
			myScrollPane.getViewport().scrollRectToVisible(myCnfDataTable.getCellRect(row, 0, true));
		}
	}

	private String checkName(String viewName) {
		// returns viewname or null
		return checkName(viewName, false);
	}

	/**
	 * Returns null for null; otherwise doubles each single quote for use inside an SQL string
	 * literal.
	 */
	private static String escapeLiteral(String value) {
		if (value == null)
			return null;
		return value.replace("'", "''");
	}

	/**
	 * Returns the trimmed name when it is syntactically valid and no xcnf_view row has it,
	 * otherwise null. silent suppresses only the already-exists message, not the invalid-name
	 * message, and a query error also yields null.
	 */
	private String checkName(String viewName, boolean silent) {
		viewName = checkViewName(viewName);
		if (viewName == null) {
			invalidViewName();
			return null;
		}
		String query = "select view_name from xcnf_view where view_name=\'" + escapeLiteral(viewName) + "'";
		Exception failure = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = myCon.getQueryStatement();
			rs = stmt.executeQuery(query);
			// Any row at all means the name is taken.
			if (rs.first()) {
				if (!silent) {
					JOptionPane.showMessageDialog(getComp(), "View \'" + viewName + "' existiert bereits",
							"Eingabe-Fehler", JOptionPane.INFORMATION_MESSAGE);
				}
				return null;
			}
			return viewName;
		} catch (SQLException e) {
			failure = e;
			Global.err("can't execute query: " + query, e);
			return null;
		} finally {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(stmt);
			if (null != failure)
				myCon.reset(failure);
		}
	}

	/**
	 * Static, so it can check a name without a panel; null input gives null, and the returned name
	 * is the trimmed one, so surrounding blanks are dropped.
	 */
	public static String checkViewName(String viewName) {
		if (viewName == null)
			return null;
		viewName = viewName.trim();
		Stream str = new Stream("");
		try {
			str.parse(viewName);
		} catch (Exception exc) {
			return null;
		}
		Symbol sym = str.getSym();
		// A valid name parses to exactly one symbol of type NAME_SYM followed by one of type EOF_SYM. Anything
		// else, or a parse error, yields null.
		if (sym.type != Symbol.NAME_SYM)
			return null;
		sym = str.getSym();
		if (sym.type != Symbol.EOF_SYM)
			return null;
		return viewName;
	}

	public void invalidViewName() {
		JOptionPane.showMessageDialog(getComp(), "ungültiger Viewname", "Eingabe-Fehler",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Each pair is a table and the column holding a view name; deleteView and rename both walk
	 * this list in order.
	 */
	static final String[][] myTables = { { "XCNF_BUTTON", "VIEW_NAME" }, { "XCNF_COLUMN", "VIEW_NAME" },
			{ "XCNF_COLUMN_CAP", "VIEW_NAME" }, { "XCNF_KEY", "VIEW_NAME" }, { "XCNF_KEYLIST", "VIEW_NAME" },
			{ "XCNF_LINK", "MASTER_VIEW" }, { "XCNF_LINK", "DETAIL_VIEW" }, { "XCNF_LINK_COLUMN", "MASTER_VIEW" },
			{ "XCNF_LINK_COLUMN", "DETAIL_VIEW" }, { "XCNF_PROPERTY", "VIEW_NAME" }, { "XCNF_SELECT", "VIEW_NAME" },
			{ "XCNF_TAB", "VIEW_NAME" }, { "XCNF_TABLE", "VIEW_NAME" }, { "XCNF_VIEW", "VIEW_NAME" },
			{ "XCNF_VIEW_CAP", "VIEW_NAME" }, { "XCNF_VIEW_LAYOUT", "VIEW_NAME" }, { "XCNF_PARAMETER", "VIEW_NAME" } };
	/**
	 * Views copied by doInsertCopy, in this order; only the master side of links is copied, and
	 * XViewFrame stands in for the XCNF_VIEW table.
	 */
	private static final String[][] myViews = { { "XCNF_COLUMN", "VIEW_NAME" }, { "XCNF_COLUMN_CAP", "VIEW_NAME" },
			{ "XCNF_KEY", "VIEW_NAME" }, { "XCNF_LINK", "MASTER_VIEW" }, { "XCNF_LINK_COLUMN", "MASTER_VIEW" },
			{ "XCNF_PROPERTY", "VIEW_NAME" }, { "XCNF_SELECT", "VIEW_NAME" }, { "XCNF_TAB", "VIEW_NAME" },
			{ "XCNF_TABLE", "VIEW_NAME" }, { "XViewFrame", "VIEW_NAME" }, { "XCNF_VIEW_CAP", "VIEW_NAME" },
			{ "XCNF_VIEW_LAYOUT", "VIEW_NAME" }, { "XCNF_PARAMETER", "VIEW_NAME" } };
	// Die Tabellen, in denen ein View-Name vorkommt
}

/*
 * Brings the stored meta-data of an XCNF view in line with its query, and copies a parent view's
 * settings to the views derived from it. newUpgrade walks up the parent chain, guarding against
 * cycles with the UpgradeDesc tables. For a view with no parent it runs normalUpgrade, which runs
 * the stored query with no rows returned and rewrites the XCNF_KEY, XCNF_TABLE, XCNF_COLUMN and
 * XCNF_COLUMN_CAP rows and the VIEW_KEYS string. If that view is also a parent, upgradeParent
 * copies its rows into each modifier/child pair, then applies the modifier's values to the child.
 * Most steps share instance fields set by earlier steps (myRow, myViewName, myKeyModel, myColumns,
 * myTables), so calls must follow the order normalUpgrade uses.
 */
package xcnf.xdev.view;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.OfflineAccessDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyListBoolean;
import xcnf.columnPackage.ColumnDescLong;
import xcnf.columnPackage.ColumnDescString;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.keyListPackage.KeyListManager;
import xcnf.parserPackage.SqlColumnDesc;
import xcnf.parserPackage.SqlParser;
import xcnf.parserPackage.SqlSplitter;
import xcnf.parserPackage.SqlTableDesc;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.ModelUpgrader;

/**
 * Not safe for concurrent use: the work state lives in instance fields and two static fields, and
 * each upgrade step overwrites them.
 */
public class Upgrade {
	private ConnDesc myCon;
	private IViewModel myViewModel;
	private IViewModel myModModel;
	/**
	 * Row of the loaded XViewFrame model that describes the view being upgraded; -1 after a failed
	 * load, which makes normalUpgrade stop.
	 */
	private int myRow;
	/**
	 * First row of the parent view in the model loadDescModel returned, or that model's row count
	 * if the parent has no rows.
	 */
	private int myParentRow;
	private int myChildRow;
	private String myViewName;
	private Map<String, SqlTableDesc> myTables;
	private Map<String, SqlColumnDesc> myColumns;
	/**
	 * Static, so one generator is reset and reused by every instance and every model it builds
	 * after normalUpgrade creates it.
	 */
	private static ViewPanelGenerator myModelGenerator;
	/**
	 * Static and loaded only once, on the first normalUpgrade, so the XCNF_TYPE_DEFAULT rows are
	 * not re-read for later views or instances.
	 */
	private static IViewModel myDefaultTypeModel;
	private IViewModel myKeyModel;
	private int myKeyTableSynIndex;
	private int myKeyWriteKeyIndex;
	private int myDataSizeIndex;
	private int myDataPrecisionIndex;
	private int myDataScaleIndex;
	private int myDataTypeIndex;
	private IKeyList myKeyList;
	/**
	 * Table name found by the last getTableOwner call; setDbMeta uses it right after that call to
	 * filter the XDbMeta model.
	 */
	private String myTableName;
	private String myWhereClause;
 	/**
 	 * Text after the leading "--@" marker of the stored query; null when the query has no such
 	 * header line.
 	 */
 	private String myDbSpec;

	public Upgrade(ConnDesc con) {
		myCon = con;
	}

	/**
	 * Depth-first recursion: a view listed in postTable is already done and is skipped; a view
	 * listed in preTable is still on the recursion path, so seeing it again means the parent links
	 * form a loop.
	 */
	public void newUpgrade(String viewName, UpgradeDesc ud) throws Exception {
		if (ud.postTable.get(viewName) != null)
			return;
		if (ud.preTable.get(viewName) != null)
			throw new Exception("*** upgrade cycle detected at XCNF-View: " + viewName);
		ud.preTable.put(viewName, Boolean.TRUE);
		try {
			String sql = "select parent_view, child_view from xcnf_view\n" +
				"where view_name = '" + literal(viewName) + "'";
			// Expects at least one row for the view and reads only the first; column 0 is the
			// parent view and column 1 is the child view.
			Object[] mod = SqlExecutor.selectModel(myCon, sql, 2);
			Object[] name = (Object[])mod[0];
			String parentView = (String)name[0];
			String childView = (String)name[1];
			boolean isModifier = (parentView != null && childView != null);
			// A view that has a parent is not upgraded by itself here; it is reached as a modifier
			// or child when the parent's upgradeParent runs.
			if (parentView != null) {
				newUpgrade(parentView, ud);
			} else if (childView != null) {
				String msg = "*** Parent-View == null and Child-View != null in XCNF-View: "
					+ viewName;
				throw new Exception(msg);
			} else {
				normalUpgrade(viewName);
				if (isParent(viewName)) {
					if (isModifier) {
						String msg = "*** Modifier-View is Parent-View: " + viewName;
						throw new Exception(msg);
					}
					upgradeParent(viewName, ud);
				}
			}
		} finally {
			// Runs on success and on exception alike, so a failed view is still marked done and is
			// not retried in the same UpgradeDesc.
			ud.postTable.put(viewName, Boolean.TRUE);
			ud.preTable.remove(viewName);
		}
	}

	/**
	 * True when at least one XCNF_VIEW row names this view as its parent; a null count is read as
	 * false.
	 */
	public boolean isParent(String viewName) throws Exception {
		String sql = "select count(*) from xcnf_view where parent_view = '" + literal(viewName) + "'";
		Number result = (Number)SqlExecutor.selectSingleValue(myCon, sql);
		if ((result != null) && (result.intValue() > 0))
			return true;
		else
			return false;
	}

	/**
	 * Each matching row is one pair: the row's own view_name is the modifier view and child_view
	 * is the child. The modifier gets its structure rows with non-key values cleared (init true),
	 * the child keeps its existing values (init false), and only then are the values merged into
	 * the child.
	 */
	public void upgradeParent(String parentView, UpgradeDesc ud) throws Exception {
		String sql = "select view_name, child_view from xcnf_view\n" +
			"where parent_view = '" + literal(parentView) + "'\n" +
			"  and child_view is not null";
		Object[] mod = SqlExecutor.selectModel(myCon, sql, 2);
		for (int i = 0; i < mod.length; i++) {
			Object[] name = (Object[])mod[i];
			String modifierView = (String)name[0];
			String childView = (String)name[1];
			structUpgrade(parentView, modifierView, true);
			structUpgrade(parentView, childView, false);
			childUpgrade(parentView, modifierView, childView);
		}
	}

	/**
	 * Runs the row merge once for each of eight meta views. Each call names the full view, its
	 * modifier counterpart, the column holding the view name, and the sort columns that line
	 * parent, child and modifier rows up by position.
	 */
	public void childUpgrade(String parentView, String modifierView, String childView)
		throws Exception {
		// xcnf_viewframe:
		String[] orderColumn = new String[0];
		childUpgrade("XViewFrame", "XCNF_MOD_VIEW", "VIEW_NAME", parentView, modifierView,
			childView, orderColumn);
		// xcnf_view_cap
		orderColumn = new String[1];
		orderColumn[0] = "PROFILE_NR";
		childUpgrade("XCNF_VIEW_CAP", "XCNF_MOD_VIEW_CAP", "VIEW_NAME", parentView,
			modifierView, childView, orderColumn);
		// xcnf_column
		orderColumn = new String[1];
		orderColumn[0] = "COLUMN_NAME";
		childUpgrade("XCNF_COLUMN", "XCNF_MOD_COLUMN", "VIEW_NAME", parentView,
			modifierView, childView, orderColumn);
		// xcnf_column_cap
		orderColumn = new String[2];
		orderColumn[0] = "COLUMN_NAME";
		orderColumn[1] = "PROFILE_NR";
		childUpgrade("XCNF_COLUMN_CAP", "XCNF_MOD_COLUMN_CAP", "VIEW_NAME", parentView,
			modifierView, childView, orderColumn);
		// xcnf_link
		orderColumn = new String[1];
		orderColumn[0] = "LINK_NAME";
		childUpgrade("XCNF_LINK", "XCNF_MOD_LINK", "MASTER_VIEW", parentView, modifierView,
			childView, orderColumn);
		// xcnf_link_column
		orderColumn = new String[2];
		orderColumn[0] = "LINK_NAME";
		orderColumn[1] = "DETAIL_COLUMN";
		childUpgrade("XCNF_LINK_COLUMN", "XCNF_MOD_LINK_COLUMN", "MASTER_VIEW", parentView,
			modifierView, childView, orderColumn);
		// xcnf_tab
		orderColumn = new String[1];
		orderColumn[0] = "MASK_PANE";
		childUpgrade("XCNF_TAB", "XCNF_MOD_TAB", "VIEW_NAME", parentView, modifierView,
			childView, orderColumn);
		// xcnf_select
		orderColumn = new String[1];
		orderColumn[0] = "CRITERIA_NAME";
		childUpgrade("XCNF_SELECT", "XCNF_MOD_SELECT", "VIEW_NAME", parentView, modifierView,
			childView, orderColumn);
	}

	/**
	 * Merges a modifier view into a child view, one row at a time. The i-th modifier row pairs
	 * with parent row myParentRow + i and child row myChildRow + i, so the three sorted row sets
	 * must match one to one. Only columns with editable 2 are copied, not counting the view-name
	 * column, and for XViewFrame PARENT_VIEW and CHILD_VIEW are kept. Each such cell first takes
	 * the parent value, then the modifier value is applied.
	 */
	protected void childUpgrade(String metaView, String modView, String viewNameColumn,
		String parentName, String modifierName, String childName, String[] orderColumn)
		throws Exception  {
		boolean isViewFrame = metaView.equals("XViewFrame");
		IViewModel m = loadDescModel(metaView, modView,
			viewNameColumn, parentName, modifierName, childName, orderColumn);
		if (m == null)
			return;
		int columns = myModModel.getColumnCount();
		int rows = myModModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			int parentRow = myParentRow + i;
			int childRow = myChildRow + i;
			for (int k = 0; k < columns; k++) {
				AColumnDesc cd = myModModel.getColumnDesc(k);
				if (!cd.columnName.equals(viewNameColumn)) {
					if ((cd.editable == 2)
						&& (!(isViewFrame && cd.columnName.equals("PARENT_VIEW")))
						&& (!(isViewFrame && cd.columnName.equals("CHILD_VIEW")))) {
						Object value = m.getValueAt(parentRow, k);
						m.setValueAt(value, childRow, k);
						value = myModModel.getValueAt(i, k);
						// Boolean key-list cells are three-valued: 0 forces false and 1 forces
						// true. 2, and null (which is turned into 2), leave the parent's value in
						// place.
						if (cd instanceof ColumnDescKeyListBoolean) {
							if (value == null)
								value = Integer.valueOf(2); // reset
							int v = ((Integer)value).intValue();
							if (v == 0)
								m.setValueAt(Boolean.FALSE, childRow, k);
							else if (v == 1)
								m.setValueAt(Boolean.TRUE, childRow, k);
						} else if (cd instanceof ColumnDescString) {
							if ((value != null) && value.equals("<default>"))
								m.setValueAt(null, childRow, k);
						} else if (cd instanceof ColumnDescInteger) {
							if ((value != null)
								&& (((Integer)value).intValue() == 99990999))
								m.setValueAt(null, childRow, k);
						} else if (cd instanceof ColumnDescLong) {
							if ((value != null)
								&& (((Long)value).longValue() == 9999999909999999L))
								m.setValueAt(null, childRow, k);
						} else {
							if (value != null)
								m.setValueAt(value, childRow, k);
						}
					}
				}
			}
		}
		// Saved only after every row and column is merged, so one save writes the whole child.
		m.save(true);
	}

	/**
	 * Order of the calls: keys come before tables, and tables before the column, link, mask and
	 * criteria rows, so each step finds the structure that the steps before it stored for the
	 * dependent view.
	 */
	public void structUpgrade(String parentView, String dependantView, boolean init)
		throws Exception {
		accessUpgrade(parentView, dependantView, init);
		keyUpgrade(parentView, dependantView);
		tableUpgrade(parentView, dependantView);
        columnUpgrade(parentView, dependantView, init);
        columnCapUpgrade(parentView, dependantView, init);
        linkUpgrade(parentView, dependantView, init);
        linkColumnUpgrade(parentView, dependantView, init);
		maskUpgrade(parentView, dependantView, init);
 		criteriaUpgrade(parentView, dependantView, init);
	}

	/**
	 * Gives the dependent view the same set of (VIEW_NAME, PROFILE_NR) keys as the parent's
	 * XCNF_VIEW_CAP rows. The query returns the parent's keys under the dependent's name, and
	 * ModelUpgrader matches the model against them by the listed key columns.
	 */
	public void accessUpgrade(String parentView, String dependantView, boolean init)
		throws Exception {
		String viewName = "XCNF_MOD_VIEW_CAP";
		String whereTerm = "VIEW_NAME = '" + literal(dependantView) + "'";
		IViewModel m = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		String[] pk = new String[2];
		pk[0] = "VIEW_NAME";
		pk[1] = "PROFILE_NR";
		String query = "select '" + literal(dependantView) + "' as view_name, profile_nr\n" +
			"from xcnf_view_cap\n" +
			"where view_name = '" + literal(parentView) + "'";
		new ModelUpgrader().upgrade(m, pk, query);
		if (init)
			initModel(m);
		m.save(false);
	}

	/**
	 * For every row still flagged new, sets each non-key column to null, or to 2 for boolean
	 * key-list columns. A new modifier row therefore starts out as "no change". For example, with
	 * key columns {0,1} and five columns, columns 2, 3 and 4 are reset.
	 */
	protected void initModel(IViewModel m) {
		int rows = m.getRowCount();
		int columns = m.getColumnCount();
		int[] key = m.getKeyIndizes();
		if (key == null)
			key = new int[0];
		// The key indices of XCNF_KEY and XCNF_MOD_TAB are extended by TABLE_SYN and MASK_PANE, so
		// those columns also keep their values.
		if (m.getViewDesc().viewName.equals("XCNF_KEY")) {
			int[] old = key;
			key = new int[old.length + 1];
			for (int i = 0; i < old.length; i++)
				key[i] = old[i];
			key[key.length - 1] = m.findColumn("TABLE_SYN");
		} else if (m.getViewDesc().viewName.equals("XCNF_MOD_TAB")) {
			int[] old = key;
			key = new int[old.length + 1];
			for (int i = 0; i < old.length; i++)
				key[i] = old[i];
			key[key.length - 1] = m.findColumn("MASK_PANE");
		}
		for (int i = 0; i < rows; i++) {
			if (m.isNew(i)) {
				for (int k = 0; k < columns; k++) {
					boolean cont = false;
					for (int c = 0; c < key.length; c++) {
						if (k == key[c]) {
							cont = true;
							break;
						}
					}
					if (!cont) {
						if (m.getColumnDesc(k) instanceof ColumnDescKeyListBoolean) {
							m.setValueAt(Integer.valueOf(2), i, k);
						} else {
							m.setValueAt(null, i, k);
						}
					}
				}
			}
		}
	}

	/**
	 * Copies the parent's XCNF_KEY rows to the dependent view. The source rows are renamed to the
	 * dependent view in memory only; srcModel is never saved.
	 */
	public void keyUpgrade(String parentView, String dependantView) throws Exception {
		String viewName = "XCNF_KEY";
		String whereTerm = "VIEW_NAME = '" + literal(dependantView) + "'";
		IViewModel dstModel = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		whereTerm = "VIEW_NAME = '" + literal(parentView) + "'";
		IViewModel srcModel = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		int viewNameIndex = srcModel.findColumn("VIEW_NAME");
		int rows = srcModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			srcModel.setValueAt(dependantView, i, viewNameIndex);
		}
		// Maps every column to itself except VIEW_NAME, which gets -1. The index is taken from
		// srcModel and used for dstModel too, which works because both models come from the same
		// view.
		int[] dstIndex = new int[dstModel.getColumnCount()];
		int[] srcIndex = new int[dstIndex.length];
		for (int k = 0; k < dstIndex.length; k++) {
			if (k == viewNameIndex) {
				dstIndex[k] = -1;
				srcIndex[k] = -1;
			} else {
				dstIndex[k] = k;
				srcIndex[k] = k;
			}
		}
		new ModelUpgrader().upgrade(dstModel, srcModel, dstIndex, srcIndex);
		dstModel.save(false);
	}

	/**
	 * Same copy as keyUpgrade, applied to the XCNF_TABLE rows of the parent.
	 */
	public void tableUpgrade(String parentView, String dependantView) throws Exception {
		String viewName = "XCNF_TABLE";
		String whereTerm = "VIEW_NAME = '" + literal(dependantView) + "'";
		IViewModel dstModel = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		whereTerm = "VIEW_NAME = '" + literal(parentView) + "'";
		IViewModel srcModel = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		int viewNameIndex = srcModel.findColumn("VIEW_NAME");
		int rows = srcModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			srcModel.setValueAt(dependantView, i, viewNameIndex);
		}
		int[] dstIndex = new int[dstModel.getColumnCount()];
		int[] srcIndex = new int[dstIndex.length];
		for (int k = 0; k < dstIndex.length; k++) {
			if (k == viewNameIndex) {
				dstIndex[k] = -1;
				srcIndex[k] = -1;
			} else {
				dstIndex[k] = k;
				srcIndex[k] = k;
			}
		}
		new ModelUpgrader().upgrade(dstModel, srcModel, dstIndex, srcIndex);
		dstModel.save(false);
	}

	/**
	 * Syncs the (VIEW_NAME, COLUMN_NAME) keys of XCNF_MOD_COLUMN with the parent's XCNF_COLUMN
	 * rows. With init, non-key values in new rows are cleared.
	 */
	public void columnUpgrade(String parentView, String dependantView, boolean init)
		throws Exception {
		String viewName = "XCNF_MOD_COLUMN";
		String whereTerm = "VIEW_NAME = '" + literal(dependantView) + "'";
		IViewModel m = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		String[] pk = new String[2];
		pk[0] = "VIEW_NAME";
		pk[1] = "COLUMN_NAME";
		String query = "select '" + literal(dependantView) + "' as view_name, column_name\n" +
			"from xcnf_column\n" +
			"where view_name = '" + literal(parentView) + "'";
		new ModelUpgrader().upgrade(m, pk, query);
		if (init)
			initModel(m);
		m.save(false);
	}

	/**
	 * Like columnUpgrade, with PROFILE_NR added as a third key column.
	 */
	public void columnCapUpgrade(String parentView, String dependantView, boolean init)
		throws Exception {
		String viewName = "XCNF_MOD_COLUMN_CAP";
		String whereTerm = "VIEW_NAME = '" + literal(dependantView) + "'";
		IViewModel m = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		String[] pk = new String[3];
		pk[0] = "VIEW_NAME";
		pk[1] = "COLUMN_NAME";
		pk[2] = "PROFILE_NR";
		String query = "select '" + literal(dependantView) + "' as view_name, column_name, profile_nr\n" +
			"from xcnf_column_cap\n" +
			"where view_name = '" + literal(parentView) + "'";
		new ModelUpgrader().upgrade(m, pk, query);
		if (init)
			initModel(m);
		m.save(false);
	}

	/**
	 * Link tables are keyed by MASTER_VIEW instead of VIEW_NAME; the dependent view takes the
	 * master role of the parent's links.
	 */
	public void linkUpgrade(String parentView, String dependantView, boolean init)
		throws Exception {
		String viewName = "XCNF_MOD_LINK";
		String whereTerm = "MASTER_VIEW = '" + literal(dependantView) + "'";
		IViewModel m = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		String[] pk = new String[2];
		pk[0] = "MASTER_VIEW";
		pk[1] = "LINK_NAME";
		String query = "select '" + literal(dependantView) + "' as master_view, link_name\n" +
			"from xcnf_link\n" +
			"where master_view = '" + literal(parentView) + "'";
		new ModelUpgrader().upgrade(m, pk, query);
		if (init)
			initModel(m);
		m.save(false);
	}

	/**
	 * Like linkUpgrade, with DETAIL_COLUMN as a third key column.
	 */
	public void linkColumnUpgrade(String parentView, String dependantView, boolean init)
		throws Exception {
		String viewName = "XCNF_MOD_LINK_COLUMN";
		String whereTerm = "MASTER_VIEW = '" + literal(dependantView) + "'";
		IViewModel m = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		String[] pk = new String[3];
		pk[0] = "MASTER_VIEW";
		pk[1] = "LINK_NAME";
		pk[2] = "DETAIL_COLUMN";
		String query = "select '" + literal(dependantView) + "' as master_view, link_name, detail_column\n" +
			"from xcnf_link_column\n" +
			"where master_view = '" + literal(parentView) + "'";
		new ModelUpgrader().upgrade(m, pk, query);
		if (init)
			initModel(m);
		m.save(false);
	}

	/**
	 * Syncs mask-pane keys. MASK_PANE is part of the key, and initModel keeps it as well.
	 */
	public void maskUpgrade(String parentView, String dependantView, boolean init)
		throws Exception {
		String viewName = "XCNF_MOD_TAB";
		String whereTerm = "VIEW_NAME = '" + literal(dependantView) + "'";
		IViewModel m = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		String[] pk = new String[2];
		pk[0] = "VIEW_NAME";
		pk[1] = "MASK_PANE";
		String query = "select '" + literal(dependantView) + "' as view_name, mask_pane\n" +
			"from xcnf_tab\n" +
			"where view_name = '" + literal(parentView) + "'";
		new ModelUpgrader().upgrade(m, pk, query);
		if (init)
			initModel(m);
		m.save(false);
	}

	/**
	 * Syncs the search criteria keys (VIEW_NAME, CRITERIA_NAME) with the parent's XCNF_SELECT
	 * rows.
	 */
	public void criteriaUpgrade(String parentView, String dependantView, boolean init)
		throws Exception {
		String viewName = "XCNF_MOD_SELECT";
		String whereTerm = "VIEW_NAME = '" + literal(dependantView) + "'";
		IViewModel m = ViewModelGenerator.makeViewModel(viewName, whereTerm, myCon);
		String[] pk = new String[2];
		pk[0] = "VIEW_NAME";
		pk[1] = "CRITERIA_NAME";
		String query = "select '" + literal(dependantView) + "' as view_name, criteria_name\n" +
			"from xcnf_select\n" +
			"where view_name = '" + literal(parentView) + "'";
		new ModelUpgrader().upgrade(m, pk, query);
		if (init)
			initModel(m);
		m.save(false);
	}

	/**
	 * Each failure is logged and ends the upgrade early without an exception, so later steps never
	 * run on a half-built state. The statement and result set stay open until the query has been
	 * parsed against its metadata; they are closed in the catch on a failed run, or in the finally
	 * after parsing.
	 */
	public void normalUpgrade(String viewName) throws Exception {
		loadViewDesc(viewName);
		if (myRow < 0)
			return;
		myViewName = viewName;
	    System.out.println("Normal upgrade of " + myViewName + " ...");

	    if (myDefaultTypeModel == null) {
			ViewPanelGenerator vpg = new ViewPanelGenerator();
			try {
				vpg.setConnection(myCon);
				vpg.setViewName("XCNF_TYPE_DEFAULT");
				vpg.addWhere("GUELTIG IS NOT NULL");
				myDefaultTypeModel = vpg.makeViewModel();
				myKeyList = KeyListManager.klm.getKeylist("XSL_TTYPES");
			} catch (Exception exc) {
				Global.err("can't generate/get view model/key list", exc);
				return;
			}
		}
		try {
			if (myModelGenerator == null)
				myModelGenerator = new ViewPanelGenerator();
			else
				myModelGenerator.reset();
			myModelGenerator.setConnection(myCon);
			myModelGenerator.setViewName("XCNF_KEY");
			myModelGenerator.addWhere("VIEW_NAME = '" + literal(myViewName) + "'");
			// Sorted by TABLE_SYN so that upgradeSystem meets all key rows of one table together
			// and inserts one XCNF_TABLE row per run of rows.
			myModelGenerator.addOrderBy("TABLE_SYN");
			myKeyModel = myModelGenerator.makeViewModel();
		} catch (Exception exc) {
			Global.err("can't create key model", exc);
			return;
		}
		// The query ends with "1 = 0", so running it yields only column metadata, no rows.
		String query = buildQuery(myViewModel, myRow);
		Statement stmt = null;
		ResultSet rs = null;
		ResultSetMetaData meta = null;
		String[] columns;
		try {
			stmt = myCon.getQueryStatement();
			rs = stmt.executeQuery(query);
			meta = rs.getMetaData(); 
			columns = buildColumnArray(meta);
		} catch (Exception e) {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(stmt);
			myCon.reset(e);
			Global.err("can't execute view query", e);
			return;
		}
		try {
			SqlParser p = new SqlParser();
			p.parse(query, meta);
			p.resolve();
			myTables = p.getTables();
			myColumns = p.getColumns();
			boolean containsWhere = false;
			if ((myWhereClause != null) && !myWhereClause.isEmpty()) {
				containsWhere = true;
			}
			setContainsWhere(containsWhere);
		} catch (Exception exc) {
			Global.err("can't parse view query", exc);
			return;
		} finally {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(stmt);
		}
		// upgradeSystem sets myKeyTableSynIndex and saves the resolved key rows, and upgradeAccess
		// depends on both, so the order must stay.
		upgradeSystem(columns);
		upgradeAccess(columns);
		// upgradeKeys only sets VIEW_KEYS in myViewModel, so the model is saved here.
		upgradeKeys(myRow);
		myViewModel.save(true);
	}
	
	/**
	 * Always reads row 0 after the refresh, which assumes the filter by view name leaves exactly
	 * one XViewFrame row.
	 */
	private void loadViewDesc(String viewName) {
		if (myViewModel == null) {
			myViewModel = ViewModelGenerator.makeViewModel("XViewFrame", true, myCon);
		}
		try {
			myViewModel.refresh("view_name = '" + literal(viewName) + "'");
			myRow = 0;
		} catch (Exception exc) {
			myRow = -1;
			Global.err("can't refresh", exc);
		}
	}
	
	/**
	 * Models are cached per view name in myModels and refreshed on each call. The full view is
	 * filtered to the parent and child names and the modifier view to the modifier name. Both are
	 * sorted by the order columns and then by the view name, which groups the rows per view.
	 * myParentRow and myChildRow then hold the first row of each group; for example, three parent
	 * rows followed by three child rows give 0 and 3. Returns null, after logging, if the refresh
	 * fails.
	 */
	private IViewModel loadDescModel(String metaView, String modView, String viewNameColumn,
			String parentName, String modifierName, String childName, String[] orderColumn) {
		IViewModel result = myModels.get(metaView);
		if (result == null) {
			result = ViewModelGenerator.makeViewModel(metaView, true, myCon);
			myModels.put(metaView, result);
		}
		myModModel = myModels.get(modView);
		if (myModModel == null) {
			myModModel = ViewModelGenerator.makeViewModel(modView, true, myCon);
			myModels.put(modView, myModModel);
		}
		try {
			String set = "('" + literal(parentName) + "','" + literal(childName) + "')";
			result.refresh(viewNameColumn + " in " + set);
			myModModel.refresh(viewNameColumn + " = " + "'" + literal(modifierName) + "'");
			for (int i = 0; i < orderColumn.length; i++) {
				// The sort column index is taken from result and also used for myModModel, which
				// relies on both views having the same column layout.
				result.sort(result.findColumn(orderColumn[i]), true);
				myModModel.sort(result.findColumn(orderColumn[i]), true);
			}
			int viewNameIndex = result.findColumn(viewNameColumn);
			result.sort(viewNameIndex, true);
			myModModel.sort(viewNameIndex, true);
			int rows = result.getRowCount();
			myParentRow = rows;
			myChildRow = rows;
			for (int i = 0; i < rows; i++) {
				String name = (String)result.getValueAt(i, viewNameIndex);
				if ((myParentRow == rows) && name.equals(parentName)) {
					myParentRow = i;
				}
				if ((myChildRow == rows) && name.equals(childName)) {
					myChildRow = i;
				}
			}
		} catch (Exception exc) {
			Global.err("can't refresh", exc);
			return null;
		}
		return result;
	}
	
	/**
	 * Sets the flag both in the loaded view model and, at once, in xcnf_view through direct SQL:
	 * 'x' for true, null for false. On an SQL error the statement is closed and the connection
	 * reset.
	 */
	protected void setContainsWhere(boolean containsWhere) {
		int ind = myViewModel.findColumn("CONTAINS_WHERE");
		String value;
		if (containsWhere) {
			myViewModel.setValueAt(Boolean.TRUE, myRow, ind);
			value = "'x'";
		} else {
			myViewModel.setValueAt(Boolean.FALSE, myRow, ind);
			value = "null";
		}
		String cmd = "update xcnf_view set contains_where = " + value
		+ " where view_name = '" + literal(myViewName) + "'";
	    SQLException failure = null;
		Statement stmt = null;
		try {
			stmt = myCon.getUpdateStatement();
			stmt.executeUpdate(cmd);
		} catch (SQLException e) {
			failure = e;
			Global.err("can't update containsWhere", e);
		} finally {
			DbUtils.closeQuietly(stmt);
			if (null != failure) {
		      myCon.reset(failure);
			}
		}
	}

	/**
	 * Column names in query order; JDBC counts columns from 1. A name that appears twice aborts
	 * the upgrade, because names are the lookup keys in myColumns and in newAttributes.
	 */
	protected String[] buildColumnArray(ResultSetMetaData meta) throws Exception {
		int count = meta.getColumnCount();
		String[] columns = new String[count];
		Set<String> ht = new TreeSet<>();
		for (int i = 0; i < count; i++) {
			String columnName = meta.getColumnName(i + 1);
			if (ht.contains(columnName))
				throw new Exception("non-unique column: " + columnName);
			ht.add(columnName);
			columns[i] = columnName;
		}
		return columns;
	}
	
	protected void upgradeSystem(String[] columns) {
		IViewModel tableModel;
		try {
			myModelGenerator.reset();
			myModelGenerator.setConnection(myCon);
			myModelGenerator.setViewName("XCNF_TABLE");
			myModelGenerator.addWhere("VIEW_NAME = '" + literal(myViewName) + "'");
			tableModel = myModelGenerator.makeViewModel();
		} catch (Exception exc) {
			Global.err("can't create table model", exc);
			return;
		}
		// delete all previous tables
		int rows = tableModel.getRowCount();
		for (int i = rows - 1; i >= 0; i--) {
			tableModel.deleteRow(i);
		}
		String tableSyn = "";
		myKeyTableSynIndex = myKeyModel.findColumn("TABLE_SYN");
		myKeyWriteKeyIndex = myKeyModel.findColumn("WRITE_KEY");
		int keyColumnSynIndex = myKeyModel.findColumn("COLUMN_SYN");
		int keyDbColumnIndex = myKeyModel.findColumn("DB_COLUMN");
		int keyRsIndexIndex = myKeyModel.findColumn("RS_INDEX");
		int tableViewNameIndex = tableModel.findColumn("VIEW_NAME");
		int tableTableSynIndex = tableModel.findColumn("TABLE_SYN");
		int tableDbTableIndex = tableModel.findColumn("DB_TABLE");
		int tableDbSchemaIndex = tableModel.findColumn("DB_SCHEMA");
		rows = myKeyModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			// update RS_INDEX and DB_COLUMN in XCNF_KEY
			String csyn = (String)myKeyModel.getValueAt(i, keyColumnSynIndex);
			SqlColumnDesc cd = myColumns.get(csyn);
			if (cd != null) {
				Object dbColumn = myKeyModel.getValueAt(i, keyDbColumnIndex);
				// "*" in DB_COLUMN or TABLE_SYN means "take it from the parsed query". It is
				// replaced only when the query resolves the column; a "*" table syn with no
				// resolved table stays "*".
				if ("*".equals(dbColumn)) {
					myKeyModel.setValueAt(cd.dbColumn, i, keyDbColumnIndex);
				}
				myKeyModel.setValueAt(cd.columnIndex, i, keyRsIndexIndex);
			} else {
				Global.err("can't find column syn " + csyn + " in query");
			}
			// update XCNF_TABLE
			Object tsyn = myKeyModel.getValueAt(i, myKeyTableSynIndex);
			if ("*".equals(tsyn)) {
				if (cd != null && cd.tableSyn != null) {
					tsyn = cd.tableSyn;
				}
				myKeyModel.setValueAt(tsyn, i, myKeyTableSynIndex);
			}
			// A new XCNF_TABLE row is added only when the table syn differs from the previous key
			// row's. For example, key rows with syns A, A, B give two table rows.
			if (!tableSyn.equals(tsyn)) {
				SqlTableDesc td = myTables.get(tsyn);
				if (td != null) {
					int index = tableModel.insertRow();
					tableModel.setValueAt(myViewName, index, tableViewNameIndex);
					tableModel.setValueAt(tsyn, index, tableTableSynIndex);
					tableModel.setValueAt(td.dbTable, index, tableDbTableIndex);
					tableModel.setValueAt(td.schema, index, tableDbSchemaIndex);
				} else {
					Global.err("can't find table syn " + tsyn + "in query");
				}
				tableSyn = (String)tsyn;
			}
		}
		// Only tables the parser tied to a database table are kept; setDbMeta later reads column
		// sizes and nullability for these.
		ArrayList<SqlTableDesc> tables = new ArrayList<>();
		for (SqlTableDesc td : myTables.values()) {
			if (td.dbTable != null)
			   tables.add(td);
		}
		final SqlTableDesc[] tds = tables.toArray(new SqlTableDesc[tables.size()]);
		try {
			myKeyModel.save(true);
			tableModel.save(true);
		} catch (Exception exc) {
			Global.err("can't save key model or table model", exc);
		}
		IViewModel systemModel;
		try {
			myModelGenerator.reset();
			myModelGenerator.setConnection(myCon);
			myModelGenerator.setViewName("XCNF_COLUMN");
			myModelGenerator.addWhere("VIEW_NAME = '" + literal(myViewName) + "'");
			systemModel = myModelGenerator.makeViewModel();
		} catch (Exception exc) {
			Global.err("can't create system column model", exc);
			return;
		}
		int[] newAtt;
		try {
			// A null profile, so only VIEW_NAME and COLUMN_NAME are set in rows added for new
			// query columns.
			newAtt = newAttributes(myViewName, (Integer)null, systemModel, columns);
		} catch (Exception exc) {
			Global.err("exception in newAttributes", exc);
			return;
		}
		int attributeIndex = systemModel.findColumn("COLUMN_NAME");
		int dbColumnIndex = systemModel.findColumn("DB_COLUMN");
		int tableSynIndex = systemModel.findColumn("TABLE_SYN");
		int rsIndexIndex = systemModel.findColumn("RS_INDEX");
		int sqlTypeIndex = systemModel.findColumn("SQL_TYPE");
		int maskPaneIndex = systemModel.findColumn("MASK_PANE");
		int selectPaneIndex = systemModel.findColumn("SELECT_PANE");
		int noUpdateIndex = systemModel.findColumn("NO_UPDATE");
		rows = systemModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			String attributeName = (String)systemModel.getValueAt(i, attributeIndex);
			SqlColumnDesc cd = myColumns.get(attributeName);
			if (cd != null) {
				// A column the parser could not map to a database column may still be mapped by
				// the "--@" header of the stored query.
				if (cd.dbColumn == null) {
					String[] result = analyseDbSpec(attributeName);
					if (result != null) {
						cd.tableSyn = result[0];
						cd.dbColumn = result[1];
					}
				}
				boolean update = true;
				// When the model has a NO_UPDATE column and it is true for the row, the stored
				// DB_COLUMN and TABLE_SYN are kept. SQL_TYPE and RS_INDEX are still refreshed.
				if (noUpdateIndex != -1) {
					Boolean noUpdate = (Boolean)systemModel.getValueAt(i, noUpdateIndex);
					update = !noUpdate.booleanValue();
				}
				if (update) {
					systemModel.setValueAt(cd.dbColumn, i, dbColumnIndex);
					systemModel.setValueAt(cd.tableSyn, i, tableSynIndex);
				}
				systemModel.setValueAt(cd.sqlType, i, sqlTypeIndex);
				systemModel.setValueAt(cd.columnIndex, i, rsIndexIndex);
			} else {
				Global.err("can't update " + attributeName);
			}
		}
		// setDbMeta fills sizes first because setDefaultTypes reads DATA_PRECISION, DATA_SCALE and
		// DATA_SIZE to choose the type. The row indices in newAtt stay valid because no rows are
		// deleted after newAttributes.
		setDbMeta(tds, systemModel);
		for (int element : newAtt) {
			String attributeName = (String)systemModel.getValueAt(element, attributeIndex);
			systemModel.setValueAt(null, element, maskPaneIndex);
			systemModel.setValueAt(null, element, selectPaneIndex);
			setDefaultTypes(systemModel, element, attributeName);
		}
		adjustNotNull(systemModel);
		try {
			systemModel.save(true);
		} catch (Exception exc) {
			Global.err("can't save system model", exc);
		}
	}

	/**
	 * A NOT_NULL flag is kept only for columns whose table has a key row with WRITE_KEY true; on
	 * tables that are only read it is cleared.
	 */
	protected void adjustNotNull(IViewModel systemModel) {
		int cNotNullIndex = systemModel.findColumn("NOT_NULL");
		int cTableSynIndex = systemModel.findColumn("TABLE_SYN");
		int rows = systemModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			Boolean notNull = (Boolean)systemModel.getValueAt(i, cNotNullIndex);
			if (notNull.booleanValue()) {
				String tableSyn = (String)systemModel.getValueAt(i, cTableSynIndex);
				if (!isTableWriteable(tableSyn)) {
					systemModel.setValueAt(Boolean.FALSE, i, cNotNullIndex);
				}
			}
		}
	}

	/**
	 * Scans the key rows for the table syn and returns true on the first one with WRITE_KEY set.
	 * False if no key row names the table.
	 */
	protected boolean isTableWriteable(String tableSyn) {
		int rows = myKeyModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			String ts = (String)myKeyModel.getValueAt(i, myKeyTableSynIndex);
			if (ts.equals(tableSyn)) {
				Boolean writeKey = (Boolean)myKeyModel.getValueAt(i, myKeyWriteKeyIndex);
				if (writeKey.booleanValue()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Handles one table at a time. getTableOwner resolves the owner and sets myTableName, and the
	 * XDbMeta filter uses both, written in the "(+)" outer-join form. Only XCNF_COLUMN rows of
	 * that table syn with a DB_COLUMN are updated. If a meta model cannot be built, the remaining
	 * tables are skipped.
	 */
	protected void setDbMeta(SqlTableDesc[] tds, IViewModel systemModel) {
		for (SqlTableDesc td : tds) {
			IViewModel metaModel;
			String tableSyn = td.tableSyn;
			try {
				final String dbTable = td.dbTable;
				final String dbSchema = td.schema;
				final String tableOwner = getTableOwner(dbTable, dbSchema);
				myModelGenerator.reset();
				myModelGenerator.setConnection(myCon);
				myModelGenerator.setViewName("XDbMeta");
				myModelGenerator.addWhere("DTC.TABLE_NAME(+) = '" + literal(myTableName) + "'" +
					" and DTC.OWNER(+) = '" + literal(tableOwner) + "'");
				metaModel = myModelGenerator.makeViewModel();
			} catch (Exception exc) {
				Global.err("can't create meta model", exc);
				return;
			}
			int mColumnNameIndex = metaModel.findColumn("COLUMN_NAME");
			int mDataLengthIndex = metaModel.findColumn("DATA_LENGTH");
			int mDataPrecisionIndex = metaModel.findColumn("DATA_PRECISION");
			int mDataScaleIndex = metaModel.findColumn("DATA_SCALE");
			int mNullableIndex = metaModel.findColumn("NULLABLE");
			int cTableSynIndex = systemModel.findColumn("TABLE_SYN");
			int cDbColumnIndex = systemModel.findColumn("DB_COLUMN");
			int cDataSizeIndex = systemModel.findColumn("DATA_SIZE");
			int cDataPrecisionIndex = systemModel.findColumn("DATA_PRECISION");
			int cDataScaleIndex = systemModel.findColumn("DATA_SCALE");
			int cNotNullIndex = systemModel.findColumn("NOT_NULL");
			int sRows = systemModel.getRowCount();
			for (int k = 0; k < sRows; k++) {
				String cTableSyn = (String)systemModel.getValueAt(k, cTableSynIndex);
				if ((cTableSyn != null) && cTableSyn.equals(tableSyn)) {
					String dbColumn = (String)systemModel.getValueAt(k, cDbColumnIndex);
					if (dbColumn != null) {
						int ind = metaModel.getRowByString(dbColumn, mColumnNameIndex);
						if (ind != -1) {
							Integer dataLength = (Integer)metaModel.getValueAt(ind, mDataLengthIndex);
							Integer dataPrecision = (Integer)metaModel.getValueAt(ind, mDataPrecisionIndex);
							Integer dataScale = (Integer)metaModel.getValueAt(ind, mDataScaleIndex);
							String nullable = (String)metaModel.getValueAt(ind, mNullableIndex);
							systemModel.setValueAt(dataLength, k, cDataSizeIndex);
							systemModel.setValueAt(dataPrecision, k, cDataPrecisionIndex);
							systemModel.setValueAt(dataScale, k, cDataScaleIndex);
							// NULLABLE "Y" makes the column optional and any other value makes it
							// required; a missing value is taken as optional.
							if (nullable != null) {
								if (nullable.equals("Y")) {
									systemModel.setValueAt(Boolean.FALSE, k, cNotNullIndex);
								} else {
									systemModel.setValueAt(Boolean.TRUE, k, cNotNullIndex);
								}
							} else {
								systemModel.setValueAt(Boolean.FALSE, k, cNotNullIndex);
							}
						} else {
							Global.err("can't get column " + dbColumn + " from db meta");
						}
					}
				}
			}
		}
	}

	/**
	 * Looks for the table under the connection's user, upper-cased, and under the given schema, or
	 * "PUBLIC" when the schema is null or empty. The first match gives the owner (column 0) and
	 * sets myTableName (column 1). No match gives owner "" and myTableName "". A null table name
	 * returns "" and leaves myTableName as it was, and so does a lookup error.
	 */
	protected String getTableOwner(String tableName, String dbSchema) {
		if ((dbSchema != null) && dbSchema.isEmpty()) {
			dbSchema = null;
		}
		String owner = "";
		if (tableName == null)
			return owner;
		String schema = myCon.getDbUser().toUpperCase();
		String pub = (dbSchema != null) ?  dbSchema : "PUBLIC";
		ViewModelGenerator vmg = new ViewModelGenerator();
 		vmg.setConnection(myCon);
 		vmg.setViewName("XTableOwner");
 		vmg.addWhere("(X.NAME_OWNER = '" + literal(schema) + "' or X.NAME_OWNER = '" + literal(pub) + "')"
 			+ " and X.OBJECT_NAME = '" + literal(tableName) + "'");
		try {
			IViewModel m = vmg.makeViewModel();
			if (m.getRowCount() > 0) {
				myTableName = (String)m.getValueAt(0, 1);
				owner = (String)m.getValueAt(0, 0);
			} else {
				myTableName = "";
			}
		} catch (Exception exc) {
			Global.err("can't get table owner for " + tableName, exc);
		}
		return owner;
	}

	/**
	 * Runs once for each profile row read from XCNF_PROFILE with TYPE=1 and PROFILE_NR=0. The
	 * view's XCNF_COLUMN_CAP rows for that profile are synced to the query columns, and only the
	 * newly added rows get default rights. A failure to build or sync one profile's model ends the
	 * method, skipping the remaining profiles.
	 */
	protected void upgradeAccess(String[] columns) {
		IViewModel profileModel;
		try {
			myModelGenerator.reset();
			myModelGenerator.setConnection(myCon);
			myModelGenerator.setViewName("XCNF_PROFILE");
			myModelGenerator.addWhere("TYPE=1");
			myModelGenerator.addWhere("PROFILE_NR=0");
			profileModel = myModelGenerator.makeViewModel();
		} catch (Exception exc) {
			Global.err("can't create access profile model", exc);
			return;
		}
		int rowCount = profileModel.getRowCount();
		int profileNrIndex = profileModel.findColumn("PROFILE_NR");
		for (int p = 0; p < rowCount; p++) {
			Integer profileNr = (Integer)profileModel.getValueAt(p, profileNrIndex);
			IViewModel accessModel;
			try {
				myModelGenerator.reset();
				myModelGenerator.setConnection(myCon);
				myModelGenerator.setViewName("XCNF_COLUMN_CAP");
				myModelGenerator.addWhere("VIEW_NAME = '" + literal(myViewName) + "'");
				myModelGenerator.addWhere("PROFILE_NR = " + profileNr.intValue());
				accessModel = myModelGenerator.makeViewModel();
			} catch (Exception exc) {
				Global.err("can't create access column model", exc);
				return;
			}
			int[] newAtt;
			try {
				newAtt = newAttributes(myViewName, profileNr, accessModel, columns);
			} catch (Exception exc) {
				Global.err("exception in newAttributes", exc);
				return;
			}
			int attributeIndex = accessModel.findColumn("COLUMN_NAME");
			int selectableIndex = accessModel.findColumn("READABLE");
			int viewableIndex = accessModel.findColumn("VIEWABLE");
			int editableIndex = accessModel.findColumn("EDITABLE");
			int writeableIndex = accessModel.findColumn("WRITEABLE");
			for (int element : newAtt) {
				String attributeName = (String)accessModel.getValueAt(element, attributeIndex);
				SqlColumnDesc cd = myColumns.get(attributeName);
				if (cd != null) {
					// A column counts as writable only if its table syn has a key row and it maps
					// to a database column. Then EDITABLE and WRITEABLE get 2; otherwise both get
					// 0. Every new column is viewable, and READABLE is true only with a database
					// column.
					int trow = myKeyModel.getRowByString(cd.tableSyn, myKeyTableSynIndex);
					if (cd.dbColumn != null) {
						accessModel.setValueAt(Boolean.TRUE, element, selectableIndex);
						accessModel.setValueAt(Boolean.TRUE, element, viewableIndex);
					} else {
						accessModel.setValueAt(Boolean.FALSE, element, selectableIndex);
						accessModel.setValueAt(Boolean.TRUE, element, viewableIndex);
					}
					if (trow != -1) {
						if (cd.dbColumn != null) {
							accessModel.setValueAt(Integer.valueOf(2), element, editableIndex);
							accessModel.setValueAt(Integer.valueOf(2), element, writeableIndex);
						} else {
							accessModel.setValueAt(Integer.valueOf(0), element, editableIndex);
							accessModel.setValueAt(Integer.valueOf(0), element, writeableIndex);
						}
					} else {
						accessModel.setValueAt(Integer.valueOf(0), element, editableIndex);
						accessModel.setValueAt(Integer.valueOf(0), element, writeableIndex);
					}
				} else {
					Global.err("can't update " + attributeName);
				}
			}
			try {
				accessModel.save(true);
			} catch (Exception exc) {
				Global.err("can't save access model", exc);
			}
		}
	}

	/**
	 * Builds the space-separated VIEW_KEYS string from the offline column manager. For example, id
	 * key {0} and one table T1 with no schema, table EMP, pk {0} and index {0,1} give " 1 0 1 T1 -
	 * EMP 1 0 2 0 1". Each index list is written as its length followed by its entries, and "-"
	 * stands for a missing schema.
	 */
	protected void upgradeKeys(int row) {
		OfflineColumnManager ocm = new OfflineColumnManager();
		ocm.load(myViewName, myCon);
		OfflineAccessDesc[] ad = ocm.getAccessDesc();
		StringBuilder sb = new StringBuilder();
		addIndizes(sb, ocm.getIdKey());
		sb.append(" " + ad.length);
		for (OfflineAccessDesc element : ad) {
			sb.append(" " + element.tableSyn);
			if (element.dbSchema != null)
				sb.append(" " + element.dbSchema);
			else
				sb.append(" -");
			sb.append(" " + element.dbTable);
			addIndizes(sb, element.pkIndex);
			addIndizes(sb, element.index);
		}
		IViewModel m = myViewModel;
		int writeKeysIndex = m.findColumn("VIEW_KEYS");
		m.setValueAt(sb.toString(), row, writeKeysIndex);
	}

	protected void addIndizes(StringBuilder sb, int[] indizes) {
		sb.append(" " + indizes.length);
		for (int indize : indizes) {
			sb.append(" " + indize);
		}
	}

	/**
	 * Syncs the model's rows with the query columns by COLUMN_NAME and returns the row indices of
	 * the rows it inserted. For example, rows A, B, C against columns A, C, D: B is deleted,
	 * newCount is 3 - 2 = 1, and a row for D is inserted.
	 */
	protected int[] newAttributes(String viewName, Integer profile,
			IViewModel model, String[] columns) {
		int newAttributeCount = columns.length;
		boolean[] newAttributeExist = new boolean[newAttributeCount];
		int profileIndex = model.findColumn("PROFILE_NR");
		int viewNameIndex = model.findColumn("VIEW_NAME");
		int attributeNameIndex = model.findColumn("COLUMN_NAME");
		int oldAttributeCount = model.getRowCount();
		boolean[] oldAttributeToKeep = new boolean[oldAttributeCount];
		for (int i = 0; i < oldAttributeCount; i++) {
			oldAttributeToKeep[i] = false;
		}
		for (int i = 0; i < newAttributeCount; i++) {
			String attributeName = columns[i];
			int row = model.getRowByString(attributeName, attributeNameIndex);
			if (row != -1) {
				newAttributeExist[i] = true;
				oldAttributeToKeep[row] = true;
			} else {
				newAttributeExist[i] = false;
			}
		}
		// delete old attributes
		for (int i = oldAttributeCount - 1; i >= 0; i--) {
			if (!oldAttributeToKeep[i]) {
				model.deleteRow(i);
			}
		}
		// insert new attributes
		int newCount = newAttributeCount - model.getRowCount();
		if (newCount < 0)
			newCount = 0;
		int[] result = new int[newCount];
		int index = 0;
		for (int i = 0; i < newAttributeCount; i++) {
			String attributeName = columns[i];
			int row = model.getRowByString(attributeName, attributeNameIndex);
			if (row == -1) {
				result[index] = model.insertRow();
				if (profile != null) {
					model.setValueAt(profile, result[index], profileIndex);
				}
				model.setValueAt(viewName, result[index], viewNameIndex);
				model.setValueAt(attributeName, result[index], attributeNameIndex);
				index++;
			}
		}
		return result;
	}

	/**
	 * Keeps the size, precision, scale and type column indices in fields, because setType reads
	 * them. A VARCHAR always becomes String and a NUMERIC always becomes Integer, before setType
	 * refines them. For CHAR and other types, a matching default-type template wins over Boolean
	 * or String. DATE and TIMESTAMP give Date.
	 */
	protected void setDefaultTypes(IViewModel model, int row, String columnName) {
		myDataSizeIndex = model.findColumn("DATA_SIZE");
		myDataPrecisionIndex = model.findColumn("DATA_PRECISION");
		myDataScaleIndex = model.findColumn("DATA_SCALE");
		myDataTypeIndex = model.findColumn("DATA_TYPE");
		int sqlTypeIndex = model.findColumn("SQL_TYPE");
		Integer sqlType = (Integer)model.getValueAt(row, sqlTypeIndex);
		String value = null;
		if (sqlType != null) {
			value = getDefaultType(model, row, columnName);
			switch (sqlType) {
			default:
				if (value == null) {
					value = "String";
				}
				break;
			case Types.VARCHAR:
				value = "String";
				break;
			case Types.NUMERIC:
				value = "Integer";
				break;
			case Types.CHAR:
				if (value == null) {
					value = "Boolean";
				}
				break;
			case Types.DATE:
			case Types.TIMESTAMP:
				value = "Date";
				break;
			}
		}
		setType(model, row, value);
	}

	/**
	 * Matches the column name against the XCNF_TYPE_DEFAULT rows, scanning from the last row to
	 * the first, so the match nearest the top of the model wins. Kind 1 matches the exact name, 2
	 * a prefix and 3 a suffix. Kind 4 stores its value in INIT_PARAMS on an exact match without
	 * changing the result. A row with a null kind stops the scan and returns what has matched so
	 * far.
	 */
	protected String getDefaultType(IViewModel model, int row, String columnName) {
		String result = null;
		int initParamsIndex = model.findColumn("INIT_PARAMS");
		int templateIndex = myDefaultTypeModel.findColumn("TEMPLATE_STRING");
		int knzIndex = myDefaultTypeModel.findColumn("DEFAULT_KNZ");
		int valueIndex = myDefaultTypeModel.findColumn("DEFAULT_VALUE");
		int rows = myDefaultTypeModel.getRowCount();
		for (int i = rows - 1; i >= 0; i--) {
			String template = (String)myDefaultTypeModel.getValueAt(i, templateIndex);
			Integer iknz = (Integer)myDefaultTypeModel.getValueAt(i, knzIndex);
			if (iknz == null) {
				Global.err("can't resolve null key");
				return result;
			}
			if (myKeyList == null) {
				try {
					myKeyList = KeyListManager.klm.getKeylist("XSL_TTYPES");
				} catch (Exception exc) {
					Global.err("can't get keylist XSL_TTYPES", exc);
					return result;
				}
			}
			int knz = iknz.intValue();
			String value = (String)myDefaultTypeModel.getValueAt(i, valueIndex);
			switch (knz) {
			case 1:
				if (columnName.equals(template))
					result = value;
				break;
			case 2:
				if (columnName.startsWith(template))
					result = value;
				break;
			case 3:
				if (columnName.endsWith(template))
					result = value;
				break;
			case 4:
				if (columnName.equals(template)) {
					model.setValueAt(value, row, initParamsIndex);
				}
				break;
			}
		}
		return result;
	}

	/**
	 * Refines "Integer" by precision and scale. With no scale or scale 0, precision 1 gives
	 * Boolean, up to 8 gives Integer, and more gives Long, so precision 10 becomes Long. A missing
	 * precision or a non-zero scale, such as 5,2, gives Double. A "String" with data size 1
	 * becomes Boolean.
	 */
	private void setType(IViewModel model, int row, String type) {
		if (type.equals("Integer")) {
			Integer prec = (Integer)model.getValueAt(row, myDataPrecisionIndex);
			Integer scale = (Integer)model.getValueAt(row, myDataScaleIndex);
			if ((prec != null) && ((scale == null) || (scale.intValue() == 0))) {
				if (prec.intValue() <= 8) {
					if (prec.intValue() == 1) {
						model.setValueAt("Boolean", row, myDataTypeIndex);
					} else {
					    model.setValueAt("Integer", row, myDataTypeIndex);
					}
				} else {
					model.setValueAt("Long", row, myDataTypeIndex);
				}
			} else {
				model.setValueAt("Double", row, myDataTypeIndex);
			}
		} else if (type.equals("String")) {
			Integer dataSize = (Integer)model.getValueAt(row, myDataSizeIndex);
			if (dataSize != null) {
				if (dataSize.intValue() == 1) {
				    model.setValueAt("Boolean", row, myDataTypeIndex);
				} else {
					model.setValueAt(type, row, myDataTypeIndex);
				}
			} else {
				model.setValueAt(type, row, myDataTypeIndex);
			}		
		} else {
			model.setValueAt(type, row, myDataTypeIndex);
		}
	}

	/**
	 * Reads the stored query from VQ1. A first line starting with "--@" is removed and kept in
	 * myDbSpec. A query that does not start with "select" gets the word added in front. The query
	 * is rebuilt from its select, from and where parts, with "1 = 0" appended so no rows come
	 * back. If property replacement fails to parse, the query is used without it.
	 */
	private String buildQuery(IViewModel model, int row) {
		int queryIndex = model.findColumn("VQ1");
		String queryS = (String)model.getValueAt(row, queryIndex);
		if (queryS.startsWith("--@")) {
			int pos = queryS.indexOf('\n');
			myDbSpec = queryS.substring(3, pos);
			queryS = queryS.substring(pos + 1);
		} else {
			myDbSpec = null;
		}
		final SqlSplitter sql = new SqlSplitter();
		final String select = queryS.substring(0, 6).toLowerCase();
		if (select.equals("select")) {
			sql.parseSql(queryS);
		} else {
		    sql.parseSql("select " + queryS);
		}
		String result = sql.getSelect(true) + "\nfrom " + sql.getFrom(false);
		myWhereClause = sql.getWhere(false);
		if (myWhereClause.isEmpty()) {
			result += " where 1 = 0";
		} else {
			result += " where " + myWhereClause + " and 1 = 0";
		}
		try {
			result = Utilities.replaceProperties(result, Global.props);
		} catch (ParseException ignored) {
		}
		return result;
	}

	/**
	 * myDbSpec is read as name/target pairs. A target "T.COL" gives table syn T and column COL; a
	 * target with no dot gives a null syn and the whole token. The shared myResult array is
	 * returned, so the next call overwrites it. Callers copy both values at once.
	 */
	private String[] analyseDbSpec(String columnName) {
		if (myDbSpec == null)
			return null;
		StringTokenizer st = new StringTokenizer(myDbSpec);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.equals(columnName)) {
				token = st.nextToken();
				int pos = token.indexOf('.');
				if (pos != -1) {
					myResult[0] = token.substring(0, pos);
					myResult[1] = token.substring(pos + 1);
				} else {
					myResult[0] = null;
					myResult[1] = token;
				}
				return myResult;
			} else {
				st.nextToken(); // skip token
			}
		}
		return null;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
	 * it's becomes it''s. Null stays null.
	 */
	private static String literal(String value) {
		return (value == null) ? null : value.replace("'", "''");
	}

	/**
	 * Reused by every analyseDbSpec call as its return value.
	 */
	private final String[] myResult = new String[2];
	/**
	 * Caches the models loadDescModel builds, keyed by view name, for the life of this instance.
	 */
	private Hashtable<String, IViewModel> myModels = new Hashtable<String, IViewModel>();
}

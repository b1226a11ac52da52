/*
 * Drives a three-step import of records from a Swing panel whose buttons are enabled one after
 * another: load, check, store. Loading can first refill a local copy table from a copy view, then
 * inserts the rows of a load view into the panel's working view model and numbers them. Checking
 * compares each I_-prefixed column with the column of the same name without the prefix, sets flag
 * columns per row and records differences and problems in separate change and problem models.
 * Storing then deletes, inserts or updates each flagged row. It does this either with SQL built by
 * hand on the destination table or, when a target view and tag are configured, through a target
 * view model and an optional updater. All steps share the connection of the inherited view panel.
 */
package xcnf.importPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.CopyDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.mainPackage.VariableManager;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SequenceNumber;

/**
 * Everything here works against the inherited myViewPanel, whose view model holds the import rows
 * and whose connection serves every statement.
 */
public class CmdPanelImport extends ACmdPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * The three buttons become enabled strictly in turn: init enables only load, a successful
	 * doLoad hands over to check, and doCheck hands over to store; nothing in this class enables
	 * load again.
	 */
	private JButton loadButton;
	private JButton checkButton;
	private JButton storeButton;
	private JPanel buttonPanel;

	// for comparison:
	private IViewModel myViewModel;
	// for protocolling preparation problems:
	private IViewModel myProblemsModel;
	// for protocolling preparation changes:
	private IViewModel myChangesModel;

	// for paste into fields from TARGET_VIEW:
	private IViewModel myTargetModel;

	// copy description for insert into TARGET_VIEW:
	private CopyDesc myCopyDesc;
	// updater for TARGET_VIEW:
	private IUpdater myUpdater;

	// source and destination indexes for insert:
	private int[] mySrcIndex;
	/**
	 * Both arrays are built on the first insertTarget call and reused afterwards; entry k of
	 * mySrcIndex is the working-model column that receives target column myDstIndex[k].
	 */
	private int[] myDstIndex;

	// current row index:
	private int current;

	// model indices:
	private int mySrcKeyIndex;
	private int myDstKeyIndex;
	private int myRecordNrIndex;
	/**
	 * PRB is set when a problem is reported for a row, RCM when a change is reported, RCN and RCD
	 * by doCheck for rows to insert or delete. UEN decides whether doStore writes the row, and UNN
	 * is set true on each row doStore has written.
	 */
	private int myPrbIndex;
	private int myUenIndex;
	private int myRcnIndex;
	private int myRcmIndex;
	private int myRcdIndex;
	private int myUnnIndex;

	// change model indices:
	private int cRecordNrIndex;
	/**
	 * Resolved by makeChangesModel against XCNF_IMPORT_CHANGE, so they hold meaningful values only
	 * after that call.
	 */
	private int cColumnNameIndex;
	private int cOldValueIndex;
	private int cNewValueIndex;
	private int cViewNameIndex;

	// problem model indices:
	private int pRecordNrIndex;
	/**
	 * Resolved by makeProblemsModel against XCNF_IMPORT_PROBLEM, so they hold meaningful values
	 * only after that call.
	 */
	private int pColumnNameIndex;
	private int pProblemIndex;
	private int pZusatzIndex;
	private int pViewNameIndex;

	// sequence number
	private SequenceNumber mySn;

	// parameters:
	public String myCopyView;
	/**
	 * init reads mySrcKey, myDstKey and myGuiTable, so these must be set before init runs.
	 * myCopyView, myValidColumn, mySnName, myLastImport, myTargetView and myTargetTag may stay
	 * null, which turns their step off.
	 */
	public String myRemoteTable;
	public String myLocalTable;
	public String myLoadView;
	public String mySrcKey;
	public String myDstKey;
	public String myGuiTable;
	public String mySnName;
	public String myValidColumn;
	public String myDstTable;
	public String myPkColumn;
	public String myLastImport;
	public String myTargetView;
	public String myTargetTag;

	@Override
	public void init() {
		buttonPanel = new JPanel();

		loadButton = new XJButton();
		loadButton.setText("Einlesen");
		loadButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doLoad();
			}
		});

		checkButton = new XJButton();
		checkButton.setText("Pr\u00fcfen");
		// Check and store start disabled and become available only after the previous step
		// succeeds.
		checkButton.setEnabled(false);
		checkButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doCheck();
			}
		});

		storeButton = new XJButton();
		storeButton.setText("\u00dcbernehmen");
		storeButton.setEnabled(false);
		storeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doStore();
			}
		});

		buttonPanel.add(loadButton);
		buttonPanel.add(checkButton);
		buttonPanel.add(storeButton);

		setLayout(new BorderLayout());
		add(buttonPanel, BorderLayout.CENTER);

		// Runs before the refresh at the end of init, so that refresh sees the tables after the
		// clean-up.
		deleteTmp();

		// Column indices are looked up by name once; a name missing from the view yields -1.
		myViewModel = myViewPanel.getViewModel();
		mySrcKeyIndex   = myViewModel.findColumn(mySrcKey);
		myDstKeyIndex   = myViewModel.findColumn(myDstKey);
		myRecordNrIndex = myViewModel.findColumn("RECORD_NR");
		myPrbIndex      = myViewModel.findColumn("PRB");
		myUenIndex      = myViewModel.findColumn("UEN");
		myRcnIndex      = myViewModel.findColumn("RCN");
		myRcmIndex      = myViewModel.findColumn("RCM");
		myRcdIndex      = myViewModel.findColumn("RCD");
		myUnnIndex      = myViewModel.findColumn("UNN");
		try {
			myViewModel.refresh(null);
		} catch (Exception exc) {
			Global.err("can't refresh view", exc);
		}
	}

	/**
	 * Each delete commits or rolls back on its own, so one failing delete does not stop the ones
	 * after it.
	 */
	private void deleteTmp() {
		deleteGuiTable();
		deleteRecords();
		deleteChanges();
		deleteProblems();
	}

	/**
	 * On an SQL error the work is rolled back and logged, and the connection is reset with the
	 * failure after the statement is closed.
	 */
	private void deleteGuiTable() {
		ConnDesc con = myViewPanel.getConnection();
		String cmd = "delete from " + myGuiTable;
		SQLException failure = null;
		Statement stmt = null;
		try {
			stmt = con.getUpdateStatement();
			stmt.executeUpdate(cmd);
			con.commit();
		} catch (SQLException e) {
			failure = e;
			con.rollback();
			Global.err("Problem with: '" + cmd, e);
		} finally {
			DbUtils.closeQuietly(stmt);
			if (failure != null) {
				con.reset(failure);
			}
		}
	}

	/**
	 * Same pattern as deleteGuiTable, applied to every import record.
	 */
	private void deleteRecords() {
		ConnDesc con = myViewPanel.getConnection();
		String cmd = "delete from xcnf_import_record";
		SQLException failure = null;
		Statement stmt = null;
		try {
			stmt = con.getUpdateStatement();
			stmt.executeUpdate("delete from xcnf_import_record");
			con.commit();
		} catch (SQLException e) {
			failure = e;
			con.rollback();
			Global.err("Problem with: 'delete from xcnf_import_record", e);
		} finally {
			DbUtils.closeQuietly(stmt);
			if (failure != null) {
				con.reset(failure);
			}
		}
	}

	private void deleteChanges() {
		ConnDesc con = myViewPanel.getConnection();
		// Only rows tagged with this GUI table name are removed; rows of other view names stay.
		String cmd = "delete from xcnf_import_change where view_name = '" + myGuiTable + "'";
		SQLException failure = null;
		Statement stmt = null;
		try {
			stmt = con.getUpdateStatement();
			stmt.executeUpdate(cmd);
			con.commit();
		} catch (SQLException e) {
			failure = e;
			con.rollback();
			Global.err("Problem with: '" + cmd, e);
		} finally {
			DbUtils.closeQuietly(stmt);
			if (failure != null) {
				con.reset(failure);
			}
		}
	}

	private void deleteProblems() {
		ConnDesc con = myViewPanel.getConnection();
		String cmd = "delete from xcnf_import_problem where view_name = '" + myGuiTable + "'";
		SQLException failure = null;
		Statement stmt = null;
		try {
			stmt = con.getUpdateStatement();
			stmt.executeUpdate(cmd);
			con.commit();
		} catch (SQLException e) {
			failure = e;
			con.rollback();
			Global.err("Problem with: '" + cmd, e);
		} finally {
			DbUtils.closeQuietly(stmt);
			if (failure != null) {
				con.reset(failure);
			}
		}
	}

	/**
	 * Returns early, leaving the buttons as they were, if either the copy step or the load step
	 * fails.
	 */
	private void doLoad() {
		ViewPanelGenerator vpg = new ViewPanelGenerator();
		ConnDesc con = myViewPanel.getConnection();
		vpg.setConnection(con);
		// With a copy view configured, the local table is emptied first and then refilled from the
		// copy view's model before the load view is read.
		if (myCopyView != null) {
			boolean succeeded = true;
			Statement stmt = null;
			try {
				String cmd = "delete from " + myLocalTable;
				stmt = con.getUpdateStatement();
				stmt.executeUpdate(cmd);
				vpg.setViewName(myCopyView);
				IViewModel copyModel = vpg.makeViewModel();
				// The I_ values are copied onto their unprefixed columns before saving, so the
				// saved rows carry the incoming values in both.
				copyAttributes(copyModel);
				((IViewModelDbi) copyModel).setInsertBase(0);
				copyModel.save(true);
			} catch (Exception exc) {
				succeeded = false;
				Global.err("can't load from " + myRemoteTable, exc);
				return;
			} finally {
				DbUtils.closeQuietly(stmt);
				// Only a failed copy closes the connection; the return in the catch block still
				// runs this finally block first.
				if (!succeeded) {
					con.close();
				}
			}
		}
		try {
			// The same generator is reset and reused for the load view.
			vpg.reset();
			vpg.setViewName(myLoadView);
			IViewModel sourceModel = vpg.makeViewModel();
			myViewModel.insertModel(sourceModel);
			//Fill record nrs:
			int rows = myViewModel.getRowCount();
			for (int i = 0; i < rows; i++) {
				// RECORD_NR becomes the 0-based row position, e.g. 0, 1, 2 for three rows; change
				// and problem entries refer back to rows by this number.
				myViewModel.setValueAt(i, i, myRecordNrIndex);
			}
			myViewModel.save(true);
		} catch (Exception exc) {
			Global.err("can't load from " + myLoadView, exc);
			return;
		}
		loadButton.setEnabled(false);
		checkButton.setEnabled(true);
	}

	/**
	 * Works within one model: pairs are collected first, then values are copied row by row. With
	 * columns I_NAME and NAME, srcIndex gets the index of I_NAME, dstIndex gets that of NAME, and
	 * count becomes 1.
	 */
	private void copyAttributes(IViewModel model) {
		int columns = model.getColumnCount();
		int[] srcIndex = new int[columns];
		int[] dstIndex = new int[columns];
		int count = 0;
		for (int k = 0; k < columns; k++) {
			AColumnDesc cd = model.getColumnDesc(k);
			String srcName = cd.columnName;
			if (srcName.startsWith("I_")) {
				srcIndex[count] = cd.columnIndex;
				String dstName = srcName.substring(2);
				dstIndex[count] = model.findColumn(dstName);
				if(dstIndex[count]==-1) {
					Global.err("can't find column " + dstName);
				}
				count++;
			}
		}
		int rows = model.getRowCount();
		for (int i = 0; i < rows; i++) {
			for (int k = 0; k < count; k++) {
				Object value = model.getValueAt(i, srcIndex[k]);
				model.setValueAt(value, i, dstIndex[k]);
			}
		}
	}

	/**
	 * The problem model is required, so the check stops without flagging anything if it cannot be
	 * built.
	 */
	private void doCheck() {
		int rows = myViewModel.getRowCount();
		if (myProblemsModel == null) {
			makeProblemsModel();
			if (myProblemsModel == null) {
				return;
			}
		}
		if (myChangesModel == null) {
			makeChangesModel();
		}
		// A row counts as present in the source or the destination when its key value there is
		// non-null.
		current = 0;
		while (current < rows) {
			Object srcKey = myViewModel.getValueAt(current, mySrcKeyIndex);
			boolean srcPresent;
			if (srcKey != null) {
				srcPresent = true;
			} else {
				srcPresent = false;
			}
			Object dstKey = myViewModel.getValueAt(current, myDstKeyIndex);
			boolean dstPresent;
			if (dstKey != null) {
				dstPresent = true;
			} else {
				dstPresent = false;
			}
			// Columns are compared only when both keys exist, since only then is the row an update
			// candidate.
			if (srcPresent & dstPresent) {
				checkChanged(current);
			}
			//Set store flag:
			boolean prb = (Boolean) myViewModel.getValueAt(current,myPrbIndex);
			if (prb) {
				myViewModel.setValueAt(Boolean.FALSE, current, myUenIndex);
			} else {
				myViewModel.setValueAt(Boolean.TRUE, current, myUenIndex);
			}
			//Set delete and new flag:
			if (srcPresent) {
				// Source key 5 with no destination key gives RCN true and RCD false, an insert. No
				// source key but destination key 9 gives RCD true and forces UEN false, so doStore
				// leaves the row alone while UEN stays false. With neither key, RCN and RCD keep
				// their previous values.
				if (dstPresent) {
					myViewModel.setValueAt(Boolean.FALSE, current, myRcnIndex);
					myViewModel.setValueAt(Boolean.FALSE, current, myRcdIndex);
				} else {
					myViewModel.setValueAt(Boolean.TRUE, current, myRcnIndex);
					myViewModel.setValueAt(Boolean.FALSE, current, myRcdIndex);
				}
			} else if (dstPresent) {
				myViewModel.setValueAt(Boolean.FALSE, current, myRcnIndex);
				myViewModel.setValueAt(Boolean.TRUE, current, myRcdIndex);
				myViewModel.setValueAt(Boolean.FALSE, current, myUenIndex);
			}
			current++;
		}

		// Saving and reloading stores the new flags; a failure is only logged, and the step still
		// advances.
		try {
			myViewModel.save(true);
			myViewModel.refresh(null);
		} catch (Exception exc) {
			Global.err("can't save tmp model", exc);
		}
		// The change and problem models are saved only when rows were added to them.
		if (myProblemsModel.getRowCount() > 0) {
			try {
				myProblemsModel.save(true);
			} catch (Exception exc) {
				Global.err("can't save problems model", exc);
			}
		}
		if (myChangesModel.getRowCount() > 0) {
			try {
				myChangesModel.save(true);
			} catch (Exception exc) {
				Global.err("can't save changes model", exc);
			}
		}

		checkButton.setEnabled(false);
		storeButton.setEnabled(true);
	}

	/**
	 * Reports one change for each difference. A missing counterpart is reported as a problem and
	 * ends the comparison for this row, so later columns go unchecked. For example, I_PRICE 12
	 * against PRICE 10 reports PRICE changing from 10 to 12.
	 */
	private void checkChanged(int rowIndex) {
		int columns = myViewModel.getColumnCount();
		for (int k = 0; k < columns; k++) {
			String srcName = myViewModel.getColumnName(k);
			if (srcName.startsWith("I_")) {
				String dstName = srcName.substring(2);
				Object srcObj = myViewModel.getValueAt(rowIndex, k);
				int dstIndex = myViewModel.findColumn(dstName);
				if (dstIndex == -1) {
					reportProblem(srcName, "Ung\u00fcltige Abbildung", "Attribut '" + dstName + "' existiert nicht", rowIndex);
					return;
				}
				Object dstObj = myViewModel.getValueAt(rowIndex, dstIndex);
				if (!isEqual(srcObj, dstObj)) {
					reportChange(dstName, dstObj, srcObj, rowIndex);
				}
			}
		}
	}

	/**
	 * Two nulls are equal, a single null is not, and otherwise the first value's equals decides;
	 * an Integer 1 and a Long 1 therefore compare unequal.
	 */
	private boolean isEqual(Object o1, Object o2) {
		if (o1 != null) {
			if (o2 == null) {
				return false;
			} else {
				return o1.equals(o2);
			}
		} else {
			return (o2 == null);
		}
	}

	/**
	 * Appends one problem row keyed by the view name and the record number, and sets PRB on the
	 * working row, which doCheck reads when setting UEN.
	 */
	private void reportProblem(String srcColumn, String problem, String zusatz, int rowIndex) {
		int row = myProblemsModel.insertRow();
		Object recordNr = myViewModel.getValueAt(rowIndex, myRecordNrIndex);
		myProblemsModel.setValueAt(myGuiTable, row, pViewNameIndex);
		myProblemsModel.setValueAt(recordNr, row, pRecordNrIndex);
		myProblemsModel.setValueAt(srcColumn, row, pColumnNameIndex);
		myProblemsModel.setValueAt(problem, row, pProblemIndex);
		myProblemsModel.setValueAt(zusatz, row, pZusatzIndex);
		myViewModel.setValueAt(Boolean.TRUE, rowIndex, myPrbIndex);
	}

	/**
	 * Old and new values are stored as their toString text, with null kept as null, and the
	 * working row is marked with RCM; needs a built change model.
	 */
	private void reportChange(String dstColumn, Object oldValue, Object newValue, int rowIndex) {
		int row = myChangesModel.insertRow();
		Object recordNr = myViewModel.getValueAt(rowIndex, myRecordNrIndex);
		myChangesModel.setValueAt(myGuiTable, row, cViewNameIndex);
		myChangesModel.setValueAt(recordNr, row, cRecordNrIndex);
		myChangesModel.setValueAt(dstColumn, row, cColumnNameIndex);
		if (oldValue != null) {
			myChangesModel.setValueAt(oldValue.toString(), row, cOldValueIndex);
		} else {
			myChangesModel.setValueAt(null, row, cOldValueIndex);
		}
		if (newValue != null) {
			myChangesModel.setValueAt(newValue.toString(), row, cNewValueIndex);
		} else {
			myChangesModel.setValueAt(null, row, cNewValueIndex);
		}
		myViewModel.setValueAt(Boolean.TRUE, rowIndex, myRcmIndex);
	}

	/**
	 * On failure the error is logged and myProblemsModel stays null, which doCheck tests for.
	 */
	private void makeProblemsModel() {
		ConnDesc con = myViewPanel.getConnection();
		try {
			ViewPanelGenerator vpg = new ViewPanelGenerator();
			vpg.setConnection(con);
			vpg.setViewName("XCNF_IMPORT_PROBLEM");
			myProblemsModel = vpg.makeViewModel();
			pRecordNrIndex = myProblemsModel.findColumn("RECORD_NR");
			pColumnNameIndex = myProblemsModel.findColumn("COLUMN_NAME");
			pProblemIndex = myProblemsModel.findColumn("PROBLEM");
			pZusatzIndex = myProblemsModel.findColumn("ZUSATZ");
			pViewNameIndex = myProblemsModel.findColumn("VIEW_NAME");
		} catch (Exception exc) {
			Global.err(exc);
		}
	}

	/**
	 * Same as makeProblemsModel, for XCNF_IMPORT_CHANGE.
	 */
	private void makeChangesModel() {
		ConnDesc con = myViewPanel.getConnection();
		try {
			ViewPanelGenerator vpg = new ViewPanelGenerator();
			vpg.setConnection(con);
			vpg.setViewName("XCNF_IMPORT_CHANGE");
			myChangesModel = vpg.makeViewModel();
			cRecordNrIndex = myChangesModel.findColumn("RECORD_NR");
			cColumnNameIndex = myChangesModel.findColumn("COLUMN_NAME");
			cOldValueIndex = myChangesModel.findColumn("OLD_VALUE");
			cNewValueIndex = myChangesModel.findColumn("NEW_VALUE");
			cViewNameIndex = myChangesModel.findColumn("VIEW_NAME");
		} catch (Exception e) {
			Global.err(e);
		}
	}

	/**
	 * Writes each row whose UEN flag is true, choosing a delete (RCD), an insert (RCN) or an
	 * update, then marks the row with UNN.
	 */
	private void doStore() {
		//First save current view:
		try {
			// The working rows are saved before writing starts; a failure here is logged and
			// storing goes on.
			myViewModel.save(true);
		} catch (Exception exc) {
			Global.err("can't save view", exc);
		}
		//Now start writing to database tables:
		ConnDesc con = myViewPanel.getConnection();
		// The target-model path needs both a target view and a tag; without them the hand-built
		// SQL statements are used. A target model that cannot be built stops the store.
		if(myTargetView!=null && myTargetTag!=null) {
			makeTargetModel(con);
			if(myTargetModel==null) {
				return;
			}
		}
		//Now start writing attributes:
		int i = 0;
		// UNN values are copied before the loop so a failure can put back the flags of the rows
		// already handled.
		Object[] unnBefore = new Object[myViewModel.getRowCount()];
		for (int k = 0; k < unnBefore.length; k++) {
			unnBefore[k] = myViewModel.getValueAt(k, myUnnIndex);
		}
		try {
			// i lives outside the loop so the catch block knows which row failed.
			int rows = myViewModel.getRowCount();
			for (i = 0; i < rows; i++) {

				Boolean uen = (Boolean) myViewModel.getValueAt(i, myUenIndex);
				if (uen) {
					Boolean rcd = (Boolean) myViewModel.getValueAt(i, myRcdIndex);
					if (rcd) {
						deleteDst(i, con);
					} else {
						Boolean rcn = (Boolean) myViewModel.getValueAt(i, myRcnIndex);
						if (rcn) {
							// The sequence is created once, on the first row to insert, and only
							// when a sequence name is configured; insertDst takes the primary key
							// from it.
							if(mySn==null && mySnName!=null) {
								mySn = new SequenceNumber(mySnName, true, con);
							}
							insertDst(i, con);
						} else {
							updateDst(i, con);
						}
					}
					// Reached only after the write for this row returned without an exception.
					myViewModel.setValueAt(Boolean.TRUE, i, myUnnIndex);
				}

			}
			// Read before the save below, so the last-import date is updated only when isModified
			// reports the loop's changes.
			boolean isModified = myViewModel.isModified();
			try {
				//Then save current view:
				myViewModel.save(true);
				//Now refresh current view:
				myViewModel.refresh(null);
			} catch (Exception e) {
				Global.err("can't save or refresh view", e);
			}
			if(isModified) {
				updateLastImport();
			}
		} catch (Exception exc) {
			// Rolls back and restores the UNN snapshot for rows 0 to i-1, the rows handled before
			// the failure; row i never reached its UNN assignment. For example, a failure at i = 3
			// restores rows 0, 1 and 2.
			con.rollback();
			for (int k = 0; k < i && k < unnBefore.length; k++) {
				myViewModel.setValueAt(unnBefore[k], k, myUnnIndex);
			}
			Global.err("", exc);
			JOptionPane.showMessageDialog((JPanel) myViewPanel, "Beim \u00dcbernehmen ist ein Fehler aufgetreten", "Fehler", JOptionPane.ERROR_MESSAGE);
			// Logs the failure as a problem on row i, which also sets PRB on that row before the
			// view is saved.
			reportProblem("<Exception>", exc.getMessage(), "Problem beim Speichern", i);
			if (myProblemsModel.getRowCount() > 0) {
				try {
					myProblemsModel.save(true);
				} catch (Exception e) {
					Global.err("can't save problems model", e);
				}
			}
			try {
				myViewModel.save(true);
			} catch (Exception e) {
				Global.err("can't save", e);
			}
		}
	}

	/**
	 * Stores the current time in the date variable named by myLastImport; nothing happens without
	 * a name, and a failure is only logged.
	 */
	protected void updateLastImport() {
		if(myLastImport!=null) {
			try {
				VariableManager.vm.setDate(myLastImport, Global.getCurrentTime());
			} catch (Exception exc) {
				Global.err("can't set last impoprt date", exc);
			}
		}
	}
	
	/**
	 * With a target model, deleteTarget does the work. Otherwise the row is deleted by its
	 * destination key, or kept with the valid column set to 0. With table T, key ID and valid
	 * column VALID, this issues 'update T set VALID=0 where ID=' followed by the key as rendered
	 * by the key column's storeValue.
	 */
	private void deleteDst(int row, ConnDesc con) throws Exception {
		if(myTargetModel!=null) {
			deleteTarget(row, con);
			return;
		}
		Object dstKey = myViewModel.getValueAt(row, myDstKeyIndex);
		AColumnDesc cd = myViewModel.getColumnDesc(myDstKeyIndex);
		String updateString;
		if (myValidColumn == null) {
			//No column VALID, delete the row
			updateString = "delete from " + myDstTable + " where " + myDstKey + "=" + cd.storeValue(dstKey);
		} else {
			updateString = "update " + myDstTable + " set " + myValidColumn + "=0" + " where " + myDstKey + "=" + cd.storeValue(dstKey);
		}
		SQLException failure = null;
		Statement stmt = null;
		// An SQLException resets the connection and is rethrown, so doStore's catch block rolls
		// back and reports it.
		try {
			stmt = con.getUpdateStatement();
			stmt.executeUpdate(updateString);
		} catch (SQLException sqle) {
			failure = sqle;
			throw sqle;
		} finally {
			DbUtils.closeQuietly(stmt);
			if (failure != null) {
				con.reset(failure);
			}
		}
	}

	/**
	 * Only I_ columns whose value differs from the unprefixed column become assignments, each
	 * rendered by the I_ column's descriptor. I_NAME 'B' against NAME 'A', with equal city
	 * columns, gives 'set NAME=' plus the rendered 'B'. When nothing differs, first stays true and
	 * no statement is sent.
	 */
	private void updateDst(int row, ConnDesc con) throws Exception {
		if(myTargetModel!=null) {
			updateTarget(row, con);
			return;
		}
		String values = "";
		boolean first = true;
		int columns = myViewModel.getColumnCount();
		for (int k = 0; k < columns; k++) {
			String srcName = myViewModel.getColumnName(k);
			if (srcName.startsWith("I_")) {
				String dstName = srcName.substring(2);
				Object srcObj = myViewModel.getValueAt(row, k);
				int dstIndex = myViewModel.findColumn(dstName);
				Object dstObj = myViewModel.getValueAt(row, dstIndex);
				if(!isEqual(srcObj, dstObj)) {
					if(first) {
						first = false;
					} else {
						values = values + ",";
					}
					AColumnDesc cd = myViewModel.getColumnDesc(k);
					values = values + dstName + "=" + cd.storeValue(srcObj);
				}
			}
		}
		Object dstKey = myViewModel.getValueAt(row, myDstKeyIndex);
		AColumnDesc cd = myViewModel.getColumnDesc(myDstKeyIndex);
		if (first) {
			return;
		}
		String updateString = "update " + myDstTable + " set " + values + " where " + myDstKey + "=" + cd.storeValue(dstKey);
		Exception failure = null;
		Statement stmt = null;
		try {
			stmt = con.getUpdateStatement();
			stmt.executeUpdate(updateString);
		} catch (SQLException sqle) {
			failure = sqle;
			throw sqle;
		} finally {
			DbUtils.closeQuietly(stmt);
			if (failure != null) {
				con.reset(failure);
			}
		}
	}

	/**
	 * Every I_ column goes into the insert, changed or not. With a sequence, its value comes
	 * first, unquoted, under the primary-key column: pk 42 with I_NAME and I_CITY gives 'insert
	 * into T (PK, NAME, CITY) values (42, ...)'.
	 */
	private void insertDst(int row, ConnDesc con) throws Exception {
		if(myTargetModel!=null) {
			insertTarget(row, con);
			return;
		}
		String columnList = "";
		String valueList = "";
		Object pk = null;
		boolean first = true;
		// Clearing first here puts a comma before each I_ column that follows.
		if(mySn!=null) {
			pk = mySn.getValue();
			columnList = myPkColumn;
			valueList = pk.toString();
			first = false;
		} else {
			columnList = "";
			valueList = "";
		}
		int columns = myViewModel.getColumnCount();
		for (int k = 0; k < columns; k++) {
			String srcName = myViewModel.getColumnName(k);
			if (srcName.startsWith("I_")) {
				String dstName = srcName.substring(2);
				Object srcObj = myViewModel.getValueAt(row, k);
				AColumnDesc cd = myViewModel.getColumnDesc(k);
				if (first) {
					columnList = columnList + dstName;
					valueList = valueList + cd.storeValue(srcObj);
					first = false;
				} else {
					columnList = columnList + ", " + dstName;
					valueList = valueList + ", " + cd.storeValue(srcObj);
				}
			}
		}
		String insertString = "insert into " + myDstTable + " (" + columnList + ")" + " values " + "(" + valueList + ")";
		Exception failure = null;
		Statement stmt = null;
		try {
			stmt = con.getUpdateStatement();
			stmt.executeUpdate(insertString);
		} catch (SQLException sqle) {
			failure = sqle;
			throw sqle;
		} finally {
			DbUtils.closeQuietly(stmt);
			if (failure != null) {
				con.reset(failure);
			}
		}
	}

	/**
	 * The filter '1 = 0' matches no row, so the target model starts empty before the working row
	 * is copied and pasted into it under the target tag. A true result from paste ends the method
	 * before anything is written back or saved.
	 */
	private void insertTarget(int row, ConnDesc con) throws Exception {
		myTargetModel.refresh("1 = 0");
		int[] selected = new int[1];
		selected[0] = row;
		if(myCopyDesc.paste(null, null, myTargetTag, myViewModel.copy(selected, false, true), myTargetModel, con, false, false)) {
			return;
		}
		// The mapping is built once. Pairs whose source column lacks the I_ prefix are marked -1
		// in both cloned arrays and removed by shrinking, and getSrcIndex maps each remaining I_
		// column to its unprefixed column. The clones keep the copy description's own arrays
		// unchanged.
		if(mySrcIndex==null) {
			int[] srcIndex = myCopyDesc.getSrcIndex().clone();
			int[] dstIndex = myCopyDesc.getDstIndex().clone();
			for(int k=0; k<srcIndex.length; k++) {
				if(!myViewModel.getColumnName(srcIndex[k]).startsWith("I_")) {
					dstIndex[k] = -1;
				}
			}
			mySrcIndex = getSrcIndex(srcIndex);
			myDstIndex = Utilities.shrinkArray(dstIndex, -1);
		}
		if(myDstIndex==null) {
			myDstIndex = myCopyDesc.getDstIndex();
		}
		// Row 0 of the target model is the pasted row; its values go to the unprefixed columns of
		// the working row, so the working row holds what the target row carries.
		for(int k=0; k<mySrcIndex.length; k++) {
			Object value = myTargetModel.getValueAt(0, myDstIndex[k]);
			myViewModel.setValueAt(value, row, mySrcIndex[k]);
		}
		// The updater is built on first need from the target view's description and kept for later
		// rows; when present, its before and after hooks wrap the save.
		String updateDesc = myTargetModel.getViewDesc().updater;
		if(updateDesc!=null && myUpdater == null) {
			makeUpdater(updateDesc);
		}
		if(myUpdater!=null) {
			myUpdater.updateBeforeStore(myTargetModel, con);
			//Now save target model:
			myTargetModel.save(false);
			myUpdater.updateAfterStore(myTargetModel, con);
		} else {
			//Now save target model:
			myTargetModel.save(false);
		}
	}

	/**
	 * Deletes every target row matching the destination key, last to first so the indices of the
	 * remaining rows stay valid, then saves with the updater hooks as insertTarget does.
	 */
	private void deleteTarget(int row, ConnDesc con) throws Exception {
		Object dstKey = myViewModel.getValueAt(row, myDstKeyIndex);
		AColumnDesc cd = myViewModel.getColumnDesc(myDstKeyIndex);
		myTargetModel.refresh(myDstKey + "=" + cd.storeValue(dstKey));
		int rows = myTargetModel.getRowCount();
		for(int i=rows-1; i>=0; i--) {
			myTargetModel.deleteRow(i);
		}
		String updateDesc = myTargetModel.getViewDesc().updater;
		if(updateDesc!=null && myUpdater == null) {
			makeUpdater(updateDesc);
		}
		if(myUpdater!=null) {
			myUpdater.updateBeforeStore(myTargetModel, con);
			//Now save target model:
			myTargetModel.save(false);
			myUpdater.updateAfterStore(myTargetModel, con);
		} else {
			//Now save target model:
			myTargetModel.save(false);
		}
	}

	/**
	 * Copies each I_ value onto the target column named without the prefix, skipping names the
	 * target view lacks. Only row 0 is written, so the key is expected to select a single row.
	 */
	private void updateTarget(int row, ConnDesc con) throws Exception {
		Object dstKey = myViewModel.getValueAt(row, myDstKeyIndex);
		AColumnDesc cd = myViewModel.getColumnDesc(myDstKeyIndex);
		myTargetModel.refresh(myDstKey + "=" + cd.storeValue(dstKey));
		int columns = myViewModel.getColumnCount();
		for (int k = 0; k < columns; k++) {
			String srcName = myViewModel.getColumnName(k);
			if (srcName.startsWith("I_")) {
				String dstName = srcName.substring(2);
				int dstIndex = myTargetModel.findColumn(dstName);
				if(dstIndex!=-1) {
					Object value = myViewModel.getValueAt(row, k);
					myTargetModel.setValueAt(value, 0, dstIndex);
				}
			}
		}
		String updateDesc = myTargetModel.getViewDesc().updater;
		if(updateDesc!=null && myUpdater == null) {
			makeUpdater(updateDesc);
		}
		if(myUpdater!=null) {
			myUpdater.updateBeforeStore(myTargetModel, con);
			//Now save target model:
			myTargetModel.save(false);
			myUpdater.updateAfterStore(myTargetModel, con);
		} else {
			//Now save target model:
			myTargetModel.save(false);
		}
	}

	/**
	 * The first whitespace-separated token names the updater class, created through its
	 * no-argument constructor; the whole description, class name included, goes to parseParams.
	 * Failures are only logged.
	 */
	protected void makeUpdater(String updateDesc) {
		StringTokenizer st = new StringTokenizer(updateDesc);
		String className = st.nextToken();
		try {
			myUpdater = (IUpdater) Class.forName(className).newInstance();
			myUpdater.parseParams(updateDesc);
		} catch (Exception exc) {
			Global.err("can't create updater: " + updateDesc, exc);
		}
	}

	/**
	 * Rewrites the array in place: the index of an I_ column becomes the index of its unprefixed
	 * column, and any other index becomes -1 and is shrunk away. Indices of I_NAME and KEY, for
	 * example, become the index of NAME alone.
	 */
	private int[] getSrcIndex(int[] index) {
		boolean mustShrink = false;
		for(int k=0;k<index.length; k++) {
			String srcName = myViewModel.getColumnName(index[k]);
			if(srcName.startsWith("I_")) {
				String dstName = srcName.substring(2);
				index[k] = myViewModel.findColumn(dstName);
			} else {
				mustShrink = true;
				index[k] = -1;
			}
		}
		if(mustShrink) {
			index = Utilities.shrinkArray(index, -1);
		}
		return index;
	}

	/**
	 * If the model cannot be built, the error is logged and the copy description is left
	 * untouched; otherwise the target view's paste description is parsed for insertTarget.
	 */
	private void makeTargetModel(ConnDesc con) {
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(con);
		// No rows are loaded here; the later refresh calls load them with a key filter.
		vmg.setNoData();
		vmg.setModifier(new IViewDescModifier() {

			@Override
			public void modifyViewDesc(ViewDesc vd) { vd.sortColumn = null;}
		});
		vmg.setViewName(myTargetView);
		try {
			myTargetModel = vmg.makeViewModel();
		} catch (Exception exc) {
			Global.err("can't make insert model", exc);
			return;
		}
		myCopyDesc = new CopyDesc();
		myCopyDesc.parseParams(myTargetModel.getViewDesc().pasteDesc);

	}

}

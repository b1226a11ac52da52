/*
 * Panel with OK and Cancel buttons that lets the user pick rows in its slave view (myViewPanel)
 * and writes mapped column values into one row of the editing data model. setEditingTable runs
 * setEditing, which parses myParams, maps slave columns to master columns once through
 * ColumnMapper, and preselects the slave row or rows matching the master row's keys. OK, Enter and
 * double click all reach doOK, which calls doUpdate to copy values, or multipleUpdate to write a
 * combined value for several rows, then hides the enclosing frame. Cancel sets the cancelled flag
 * instead. The parallel arrays mySlaveIndex and myMasterIndex, myRow and myBaseRow are the state
 * these steps share.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IBasicView;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.ITableModel;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescString;
import xcnf.editorPackage.AbstractEditor;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;

public class CmdPanelLov extends ACmdPanel
{
	static private final long serialVersionUID = -5433607295192597062L;

	// $begin overrides
	public void parseParams(Object params)
	{
		// params must be a String; the text is only tokenized later, by parse.
		myParams = (String) params;
	}		//	parseParams
	// $end overrides

	// $ind start
	/**
	 * parse parameters of LOV panel
	 * $a - stops parsing
	 * $m - modal
	 * $n - not null
	 * $x - modifications allowed
	 * groups in [ ] are skipped, any other token stops parsing
	 */
	// $ind end
	protected void parse() { 
		// The tokenizer and last token are kept in fields so that setEditing can hand ColumnMapper
		// the stream exactly where parse stopped.
		mySt = new StringTokenizer(myParams);
		try {
			for (;;) {
				myToken = mySt.nextToken();
				// A lone "$" makes charAt(1) throw, which ends parsing through the catch below;
				// each recognised flag moves on to the next token.
				if (myToken.charAt(0)=='$') {
					switch (myToken.charAt(1)) {
					case 'e':
						// Tokens starting with "$ed" are skipped; other "$e" tokens of length
						// three or more are passed over too, because the break only leaves the
						// switch.
						if (myToken.charAt(2)=='d') {
							continue;
						}
						break;
					case 'm':

						myModal = true;
						break;
					case 'n':
						myNotNull = true;
						break;
					case 'x':
						modAllowed = true;
						break;
					case 'a':
						// "$a" ends parsing with myToken still holding "$a".
						return;
					default:
						// An unknown flag is logged, but parsing goes on with the next token.
						Global.err("can't parse "+myParams);
					}
				} else {
					// Tokens up to and including "]" are skipped; if no "]" follows, nextToken
					// throws and the catch below logs it.
					if (myToken.equals("[") || myToken.equals("[s")) {
						while (!myToken.equals("]")) {
							myToken = mySt.nextToken();
						}
					} else {
						// The first plain token ends parsing and stays in myToken as the mapper's
						// first token.
						break;
					}
				}
			}		//	for ever
		}
		catch (Exception exc) {
			// Running out of tokens while reading flags also lands here, because nextToken throws
			// when none are left.
			Global.err("can't parse params", exc);
		}
	}		//	parse

	/**
	 * Only stores the editing context; unlike setEditingTable, it neither maps columns nor selects
	 * rows.
	 */
	public void setEnvironment(JTable editingTable, final IDataModel model, int row)
	{
		myEditingTable = editingTable;
		myDataModel = model;
		myRow = row;
	}		//	setEnvironment

	// $ind start
	/**
	 * Overrides method of parent:
	 * @see xcnf.basicPackage.ACmdPanel#setEditingTable(JTable, IDataModel, int, int)
	 * set editingTable in parent and basicPackage.ACmdPanel
	 */
	// $ind end
	// $begin overrides
	public void setEditingTable(JTable editingTable, final IDataModel model, int row, int column) {
		super.setEditingTable(editingTable, model, row, column);
		if (myDataModel instanceof IViewModel) {
			// doUpdate writes into the base model at this row; for models that are not IViewModel,
			// myBaseRow keeps its last value, -1 at first.
			myBaseRow = ((IViewModel)myDataModel).getBaseRow(myRow);
		}
		setEditing();

		// The starter generator runs on every editing start, and its failures are ignored.
		if ( myStarter != null && model instanceof IViewModel) {
			try {
				myStarter.makeValue((IViewModel)model, row, column, null);
			} catch (Exception exc) {}
		}

	}		//	setEditingTable	
	// $end overrides

	public void setUpdater(String updaterSpec) {
		// A changed spec drops the cached updater, so doUpdate builds a new one on its next use;
		// the same spec keeps it.
		if (!Utilities.objectEquals(updaterSpec, myUpdaterSpec)) {
			myUpdaterSpec = updaterSpec;
			myUpdater = null;
		}
	}		//	setUpdater

	// $ind start
	/**
	 * creates myStarter from the given factory class, if not yet created
	 */
	// $ind end
	public void setStarter(String starterSpec) {
		// Only the first spec that loads takes effect; after a failure myStarter stays null and a
		// later call tries again.
		if (myStarter == null) {
			try {
				IValueGenFactory vgf = (IValueGenFactory)Class.forName(starterSpec).newInstance();
				myStarter = vgf.getGenerator(
						null, myViewPanel.getConnection());
			} catch(Exception exc) {
				Global.err("can't make starter: " + starterSpec, exc);
			}
		}
	}		//	setStarter

	// $ind start
	/**
	 * Maps the columns of the slave model to the columns of the master model
	 * and selects the current row
	 */
	// $ind end
	protected void setEditing() {
		if (myViewPanel==null) {
			doCancel();
			return;
		}
		// The mapping is built once; later calls reuse both index arrays even if myParams or
		// myDataModel changed.
		if (mySlaveIndex==null) {
			ITableModel slaveModel = myViewPanel.getViewModel();
			ITableModel masterModel = myDataModel;
			ColumnMapper cm = new ColumnMapper();
			try {
				parse();
				// The mapper continues from the token stream where parse stopped.
				cm.map(slaveModel, masterModel, mySt, myToken, false);
			}
			catch (Exception exc) {
				Global.err("Lov: can't parse", exc);
			}
			mySlaveIndex = cm.getSrcIndex();
			myMasterIndex = cm.getDstIndex();
		}

		setCurrentSelection();
	}		//	setEditing

	protected void setCurrentSelection() {
		IViewModel slave = myViewPanel.getViewModel();
		IDataModel master = myDataModel;
		int[] keyIndex = slave.getKeyIndizes();
		// Without key columns no slave row can be matched, so the slave view is only started.
		if (keyIndex==null) {
			myViewPanel.start();
			return;
		}
		if (myKeyMap==null) {
			makeKeyMap(keyIndex);
		}
		// A single integer slave key against a string master column means the master holds a list
		// of numbers such as "(3,7)", as multipleUpdate writes it.
		if (myKeyMap.length==1	// multiple Selection only
				&& slave.getColumnDesc(myKeyIndex[0]) instanceof ColumnDescInteger
				&& master.getEditDesc(myKeyMap[0]) instanceof ColumnDescString) {
			setMultipleSelection(slave, myKeyIndex[0], master, myKeyMap[0]);;
		} else {

			int rows = slave.getRowCount();
			Object masterValue;
			Object slaveValue;
			
			// Rows are scanned in order, and the first row whose mapped keys all equal the master
			// row's values is selected and scrolled into view; keys mapped to -1 are ignored, so
			// if none map, row 0 matches.
			for (int i=0; i<rows; i++) {
				boolean found = true;
				for (int k=0; k<myKeyIndex.length; k++) {
					if (myKeyMap[k]!=-1) {
						masterValue  = master.getValueAt(myRow, myKeyMap[k]);
						slaveValue = slave.getValueAt(i, myKeyIndex[k]);
						if (!Utilities.objectEquals(masterValue, slaveValue)) {
							found = false;
							break;
						}
					}
				}
				if (found) {
					Object parent = slave.getParent();
					if (parent instanceof IViewPanel) {
						JTable t = ((IViewPanel)parent).getJTable();
						if (t!=null) {
							t.setRowSelectionInterval(i, i);
							t.scrollRectToVisible(t.getCellRect(i, 0, true));
						}
					}
					return;
				}
			}
			// No matching row: the slave view is started without a preselection.
			myViewPanel.start();
		}
	}		//	setCurrentSelection

	protected void setMultipleSelection(IViewModel slave, int slaveIndex, IDataModel master, int masterIndex) {
		String masterValue[] = getMasterValues(
				(String)master.getValueAt(myRow, masterIndex));
		Object parent = slave.getParent();
		JTable t = ((IViewPanel)parent).getJTable();
		t.clearSelection();
		int firstRow = -1;
		int rows = slave.getRowCount();
		// Each slave row whose key prints the same as one of the master values is added to the
		// selection; with master "(3,7)", rows with keys 3 and 7 are selected and the first of
		// them is scrolled to.
		for (int i=0; i<rows; i++) {
			String slaveValue = 
				slave.getValueAt(i, slaveIndex).toString();
			for (int k=0; k<masterValue.length; k++) {
				if (Utilities.objectEquals(masterValue[k], slaveValue)) {
					if (parent instanceof IViewPanel) {
						if (t!=null) {
							t.addRowSelectionInterval(i, i);
							if (firstRow==-1) {
								firstRow = i;
							}
						}
					}
					break;
				}
			}
		}
		if (firstRow!=-1) {
			t.scrollRectToVisible(t.getCellRect(firstRow, 0, true));
		} else {
			myViewPanel.start();
		}

	}		//	setMultipleSelection

	/**
	 * Brackets and commas become spaces before splitting, so "(3, 7,12)" gives ["3","7","12"], and
	 * null gives an empty array.
	 */
	protected String[] getMasterValues(String value) {
		if (value==null) {
			return new String[0];
		}
		value = value.replace('(', ' ');
		value = value.replace(')', ' ');
		value = value.replace(',', ' ').trim();
		StringTokenizer st = new StringTokenizer(value);
		int n = st.countTokens();
		String res[] = new String[n];
		
		for (int i=0; i<res.length; i++) {
			res[i] = st.nextToken();
		}
		return res;
	}		//	getMasterValues

	/**
	 * For each slave key column, finds its position in mySlaveIndex and takes the paired master
	 * column, or -1 if that key is not mapped.
	 */
	protected void makeKeyMap(int[] keyIndex) {
		myKeyIndex = keyIndex;
		myKeyMap = new int[keyIndex.length];
		
		for (int k=0; k<keyIndex.length; k++) {
			myKeyMap[k] = -1;
			for (int i=0; i<mySlaveIndex.length; i++) {
				if (mySlaveIndex[i]==keyIndex[k]) { // found
					myKeyMap[k] = myMasterIndex[i];
					break;
				}
			}
		}
		boolean result = true;	// result: all keys mapped ?
		for (int k=0; k<myKeyMap.length; k++) {
			if (myKeyMap[k]==-1) {
				result = false;
				break;
			}
		}
		if (result) {
			return;
		}
		// Not every key is mapped, so every pair with both sides set is used for matching instead:
		// mySlaveIndex {0,2,-1}, myMasterIndex {5,-1,6} and keyIndex {2} give myKeyIndex {0} and
		// myKeyMap {5}.
		int[] index = new int[myMasterIndex.length];
		int count = 0;
		for (int k=0; k<myMasterIndex.length; k++) {
			if (myMasterIndex[k]==-1 || mySlaveIndex[k]==-1) {
				index[k] = -1;
			} else {
				index[k] = k;
				count++;
			}
		}
		myKeyIndex = new int[count];
		myKeyMap = new int[count];
		count=0;
		for (int k=0; k<index.length; k++) {
			if (index[k]!=-1) {
				myKeyIndex[count] = mySlaveIndex[index[k]];
				myKeyMap[count] = myMasterIndex[index[k]];
				count++;
			}
		}
	}		//	makeKeyMap

	// $begin overrides
	public void init()
	{
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(
				new ActionListener() {
					// $ind start
					/**
					 * Invoked when an action occurs. (here if "cancel" was pressed)
					 * Calls doCancel
					 */
					// $ind end
					public void actionPerformed(ActionEvent e) {
						doCancel();
					}
				});

		okButton.setText("OK");
		okButton.addActionListener(
				new ActionListener() {
					// $ind start
					/**
					 * Invoked when an action occurs. (here if "ok" was pressed)
					 * Calls doOK
					 */
					// $ind end
					public void actionPerformed(ActionEvent e) {
						doOK();
					}
				});
		ocPanel.add(okButton);
		ocPanel.add(cancelButton);

		setLayout(new BorderLayout());
		// sPanel gets no children here; only the button panel at the east holds controls.
		add(sPanel, BorderLayout.WEST);
		add(ocPanel, BorderLayout.EAST);
		
	}		//	init
	// $end overrides

	public boolean doUpdate(boolean check)
	{
		// A true result means the panel stays open; doOK closes only on false.
		if (check) {
			if (myViewPanel.checkForSaveOnClose()) {
				return true;
			}
		}

		JTable jTable = myViewPanel.getJTable();
		IViewModel slaveModel = (IViewModel)jTable.getModel();
		// Unsaved changes in the slave view block the update unless the "$x" flag was given.
		if (slaveModel.isModified() && !modAllowed) {
			return true;
		}

		int[] selected = jTable.getSelectedRows();
		if (selected.length > 1) {
			return multipleUpdate(jTable, selected, slaveModel);
		}

		boolean setNull = false;
		int selectedSlaveRow = jTable.getSelectedRow();
		// With no selection, null is written into every mapped master column; row 0 is used only
		// so the check below passes.
		if (selectedSlaveRow==-1) {
			setNull = true;
			selectedSlaveRow = 0;
		}

		int size = mySlaveIndex.length;
		cancelled = false;
		IDataModel masterModel = myDataModel;
		if (myRow != -1 && selectedSlaveRow != -1) {
			if (masterModel instanceof IViewModel) {
				IViewModel master = (IViewModel) masterModel;
				// Listeners stay off while the columns are written, and at most one event is fired
				// afterwards.
				master.setListenersDisabled(true);
			}
			for (int k=0; k<size; k++) {
				if (myMasterIndex[k]==-1) continue;

				// A master column paired with no slave column (-1) receives null.
				Object value = (setNull || mySlaveIndex[k]==-1)?
						null : slaveModel.getValueAt(selectedSlaveRow, mySlaveIndex[k]);

				if (masterModel instanceof IViewModel) {
					IViewModel baseModel = ((IViewModel) masterModel).getBaseModel();
					AColumnDesc targetColumnDesc = baseModel.getColumnDesc(myMasterIndex[k]);
					// Text bound for a ColumnDescKeyList column is first converted by that
					// column's loadInitialValue.
					if (targetColumnDesc instanceof ColumnDescKeyList
							&& value instanceof String) {

						value = targetColumnDesc.loadInitialValue(value);
					}
					baseModel.setValueAt(value, myBaseRow, myMasterIndex[k]);
				} else if (value != null && masterModel.getEditDesc(myMasterIndex[k]) instanceof ColumnDescString) {
					masterModel.setValueAt(value.toString(), myRow, myMasterIndex[k]);
				} else {
					masterModel.setValueAt(value, myRow, myMasterIndex[k]);
				}
			}

			if (masterModel instanceof IViewModel) {
				IViewModel master = (IViewModel) masterModel;
				boolean saveRestore = false;
				// The master panel's selection is saved only if it has a selected row, and is
				// restored after the event.
				if ( master.getParent() instanceof IViewPanel ) {
					IViewPanel vp = (IViewPanel) master.getParent();
					if ( vp.getJTable().getSelectedRow() != -1 ) {
						saveRestore = true;
					}
					if ( saveRestore ) {
						((IViewPanel) master.getParent()).saveSelection();
					}
				}
				if (master.setListenersDisabled(false)) {
					master.fireEvent(0);
				}
				Object p = master.getParent();
				if (p instanceof IViewPanel) {
					if ( saveRestore ) {
						((IViewPanel) p).restoreSelection();
					}
					((IViewPanel)p).refreshLov(myMasterIndex, true);
				}
				// The updater is made on first use and called with the first mapped master column;
				// if making or calling it fails, the error is ignored and myUpdater may stay null,
				// so a later update tries again.
				if (myUpdaterSpec != null) {
					try {
						if (myUpdater == null) {
							IValueGenFactory vgf = (IValueGenFactory)Class.forName(myUpdaterSpec).newInstance();
							myUpdater = vgf.getGenerator(
									null, myViewPanel.getConnection());
						}
						if (myUpdater != null) {
							myUpdater.makeValue(((IViewModel) masterModel).getBaseModel(),
									myBaseRow, myMasterIndex[0], null);
						}
					} catch(Exception exc) {}
				}
			}
		}
		return false;
	}		//	doUpdate

	/**
	 * Writes one combined text per mapped column: integer columns give "(3,7)", the format
	 * setCurrentSelection reads back; other columns give "a or 'b c'"; null becomes "<null>", and
	 * values containing a space are quoted.
	 */
	protected boolean multipleUpdate(JTable t, int[] selected, IViewModel lovModel) {
		int size = mySlaveIndex.length;
		cancelled = false;
		IDataModel masterModel = myDataModel;
		if (myRow != -1) {
			String v;
			if (masterModel instanceof IViewModel) {
				IViewModel master = (IViewModel) masterModel;
				master.setListenersDisabled(true);
				if ( master.getParent() instanceof IViewPanel ) {
					((IViewPanel) master.getParent()).saveSelection();
				}
			}
			for (int k=0; k<size; k++) {
				if (myMasterIndex[k]==-1) continue;
				v = null;
				Object value;
				// With no slave column, v stays null, so null is written.
				if (mySlaveIndex[k]==-1) {
					value = null;
				} else {
					AColumnDesc cd = lovModel.getColumnDesc(mySlaveIndex[k]);
					boolean isNumber = (cd instanceof ColumnDescInteger);
					for (int i=0; i<selected.length; i++) {
						value = lovModel.getValueAt(selected[i], mySlaveIndex[k]);
						if (value==null) {
							value = "<null>";
						} else {
							value = value.toString();
						}
						if (((String)value).indexOf((int)' ')!=-1) {
							value = "'"+value+"'";
						}
						if (isNumber) {
							v = (v==null)? ("(" + value) :
								(v + "," + value);
						} else {
							v = (v==null)? (String) value :
								(v + " or " + value);
						}
					}
					if (isNumber) {
						v = v + ")";
					}
				}
				if (masterModel instanceof IViewModel) {
					((IViewModel) masterModel).getBaseModel().setValueAt(v, myBaseRow, myMasterIndex[k]);
				} else {
					masterModel.setValueAt(v, myRow, myMasterIndex[k]);
				}
			}
		}
			// This block runs even when myRow is -1.
			if (masterModel instanceof IViewModel) {
				IViewModel master = (IViewModel) masterModel;
				// Listeners are re-enabled, and at most one event is fired, as in doUpdate.
				if (master.setListenersDisabled(false)) {
					master.fireEvent(0);
				}
				if ( master.getParent() instanceof IViewPanel ) {
					((IViewPanel) master.getParent()).restoreSelection();
				}
			}
		// Always false, so doOK closes the frame after a multiple update.
		return false;
	}		//	multipleUpdate


	public String getResult() {
		return resultValue;
	}


	public boolean isCancelled() {
		return cancelled;
	}		//	isCancelled

	private void doCancel() {
		// Only editable views are asked to save; SAVE_CANCEL keeps the panel open, and cancelled
		// keeps its previous value.
		if (myViewPanel.getViewDesc().editable) {
			// SAVE_CANCEL from checkForSave keeps the panel open, and cancelled stays false.
			int res = myViewPanel.checkForSave(true);
			if (res==IBasicView.SAVE_CANCEL) {
				return;
			}
		}
		cancelled = true;
		closeFrame();
	}		//	doCancel

	private void doOK() {
		if (!AbstractEditor.stopEditing()) {
			return;
		}
		// The selection is read before checkForSave, because saving can clear it.
		boolean setNull = (myViewPanel.getJTable().getSelectedRow()==-1);
		if (myViewPanel.getViewDesc().editable) {
			int res = myViewPanel.checkForSave(true);
			// With no selection at first, the save result is ignored and doUpdate writes nulls; a
			// selection lost during the save restarts the view and keeps the panel open.
			if (!setNull) {
				if (myViewPanel.getJTable().getSelectedRow()==-1) {
					myViewPanel.start();
					return;
				}
				if (res==IBasicView.SAVE_CANCEL) {
					return;
				}
			}
		}
		if (!doUpdate(false)) {
			closeFrame();
		}

	}		//	doOK

	// $ind start
	/**
	 * Overrides Method of parent:
	 * Double Click presses the ok button
	 */
	// $ind end
	// $begin overrides
	public void doubleClick()
	{
		// Routes the double click through the OK button's listener, and so to doOK.
		okButton.doClick();
	}		//	doubleClick
	// $end overrides 	

	// $ind start
	/**
	 * hides the enclosing ViewFrame or JDialog
	 */
	// $ind end
	private void closeFrame() {
		// Walks up the ancestors to the first ViewFrame or JDialog and hides it without disposing
		// it.
		Container parent = getParent();
		do {
			if (parent instanceof ViewFrame) {
				ViewFrame f = (ViewFrame) parent;
				f.setVisible(false);
				return;
			} else if (parent instanceof JDialog) {
				JDialog dialog = (JDialog) parent;
				dialog.setVisible(false);
				return;
			}
			parent = parent.getParent();
		} while (parent != null);
	}		//	closeFrame

	private final JButton okButton = new XJButton();

	private final JButton cancelButton = new XJButton();
	private final JPanel ocPanel = new JPanel();
	private final JPanel sPanel = new JPanel();

	/**
	 * Master column for each mapping position, parallel to mySlaveIndex; -1 marks a position with
	 * no master column.
	 */
	private int[] myMasterIndex;

	protected int myBaseRow = -1;

	protected boolean selectModus = false;

	protected boolean myModal = false;

	protected boolean myNotNull = false;

	/**
	 * Set by "$x"; lets doUpdate go ahead while the slave model has unsaved changes.
	 */
	protected boolean modAllowed;

	protected String myParams;

	protected StringTokenizer mySt;

	protected String myToken;

	protected int[] mySlaveIndex;

	/**
	 * Master column compared with the slave column at the same position in myKeyIndex.
	 */
	protected int[] myKeyMap;

	protected int[] myKeyIndex;

	protected String resultValue;

	/**
	 * Local flag to monitor if the action was cancelled or not
	 */
	protected boolean cancelled;

	/**
	 * Class name of an IValueGenFactory whose generator runs after each single-row update.
	 */
	protected String myUpdaterSpec;

	protected IValueGenerator myUpdater;

	protected IValueGenerator myStarter;

	// $begin overrides
	public boolean reactsOnEnter() {
		// Enter is handled by this panel and leads to doOK.
		return true;
	}		//	reactsOnEnter

	public void processEnter() {
		doOK();
	}		//	processEnter
	// $end overrides 

	// $ind start
	/**
	 * returns "myMasterIndex"
	 */
	// $ind end
	public int[] getDstIndex(IDataModel m) {
		// Builds the mapping with the given model only if none exists yet, which also runs the row
		// preselection; once built, m is ignored.
		if (myMasterIndex==null) {
			myDataModel = m;
			setEditing();
		}
		return myMasterIndex;
	}		//	getDstIndex

}
//$ind end

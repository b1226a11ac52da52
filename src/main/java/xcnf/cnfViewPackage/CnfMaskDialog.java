/*
 * Runs a modal dialog that assigns the columns of a configuration view to tabbed mask panes. The
 * left side holds a tabbed pane with one mask panel for each row of the tab model, and the right
 * side holds the available-columns panel with include and exclude arrow buttons. Include and
 * exclude move rows between the available model and the selected tab's mask model by setting
 * column 0 and MASK_POSITION, then refreshing. Tab index i, tab-model row i and mask model/panel i
 * all refer to the same pane, and New, Remove, Left and Right keep them aligned. OK stores and
 * commits the tab model and saves the column model, while Copy replays a stored layout by driving
 * doExclude and doInclude.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.rmi.IRmiView;
import xcnf.rmi.IXcnfRmi;
import xcnf.rmi.XcnfRmi;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.OkDialog;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.xfilterPackage.XFilterModel;

public class CnfMaskDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * A null viewPanel hides the Copy button, and doOK then uses Global.con. The tab filter is
	 * read once here and is given to every tab that New creates.
	 */
	public CnfMaskDialog(IViewPanel viewPanel, CnfView cnfView) {
		super(Global.mainFrame, true);
		myViewPanel = viewPanel;
		myCnfView = cnfView;
		myFilterValue = cnfView.getTabFilter();
		init();
		pack();
	}

	/**
	 * Because the dialog is modal, super.setVisible(true) blocks until the dialog is hidden, so
	 * the cursor is reset before that call.
	 */
	@Override
	public void setVisible(boolean value) {
		if (value) {
			XCursor.setDefaultCursor();
		}
		super.setVisible(value);
	}

	/**
	 * The tab-model column indexes must be resolved before buildSplitPane runs, because
	 * fillMyTabbedPane reads myTabModel and tmMaskPaneIndex. If the lookup fails, the error is
	 * reported and the indexes stay 0.
	 */
	private void init() {
		URL url = Global.class.getResource("ScrollLeftArrow.gif");
		includeButton.setIcon(new ImageIcon(url));
		includeButton.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doInclude();
				}
			}
		);
		url = Global.class.getResource("ScrollRightArrow.gif");
		excludeButton.setIcon(new ImageIcon(url));
		excludeButton.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doExclude();
				}
			}
		);

		okButton.setText("OK");
		okButton.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doOK();
				}
			}
		);

		newButton.setText("New");
		newButton.setEnabled(true);
		newButton.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doNew();
				}
			}
		);

		removeButton.setText("Remove");
		removeButton.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doRemove();
				}
			}
		);

		editButton.setText("Edit");
		editButton.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doEdit(e);
				}
			}
		);

		leftButton.setText("Left");
		leftButton.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doLeft(e);
				}
			}
		);

		rightButton.setText("Right");
		rightButton.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doRight(e);
				}
			}
		);

		copyButton.setText("Copy");
		copyButton.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Ctrl-click makes doCopy read its source through an RMI connection.
					// Shift-click asks for a single source and copies it into the current tab
					// instead of creating new tabs.
					boolean dc = (e.getModifiers() & ActionEvent.CTRL_MASK) != 0;
					boolean singleSelect = (e.getModifiers() & ActionEvent.SHIFT_MASK) != 0;
					doCopy(singleSelect, dc);
				}
			}
		);
		copyButton.setToolTipName("CnfMaskDialog.copy");

		try {
			myTabModel = myCnfView.getTabModel();
			tmViewNameIndex = myTabModel.findColumn("VIEW_NAME");
			tmMaskPaneIndex = myTabModel.findColumn("MASK_PANE");
			tmPaneColumnsIndex = myTabModel.findColumn("PANE_COLUMNS");
			tmFilterValueIndex = myTabModel.findColumn("FILTER_VALUE");
		} catch (Exception exc) {
			Global.err(exc);
		}

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buildBottomPanel(), BorderLayout.SOUTH);
		getContentPane().add(buildSplitPane(), BorderLayout.CENTER);
		setSize(new Dimension(600, 200));
		setTitle("Config Mask Dialog");
	}

	private JPanel buildBottomPanel() {
		JPanel panel;
		JPanel rightPanel;
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		rightPanel = new JPanel();
		rightPanel.add(okButton);
		panel.add(rightPanel, BorderLayout.EAST);
		return panel;
	}

	/**
	 * The include/exclude buttons sit in a vertical column on the west edge, between the tab pane
	 * and the available list. The empty fillers only pad the borders.
	 */
	private JPanel buildAvailablePane() {
		JPanel panel;
		JPanel filler;
		JPanel buttonPanel;
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setMinimumSize(new Dimension(50, 50));
		panel.setPreferredSize(new Dimension(120, 100));
		filler = new JPanel();
		filler.setMinimumSize(new Dimension(16, 40));
		filler.setPreferredSize(new Dimension(16, 40));
		panel.add(filler, BorderLayout.NORTH);
		filler = new JPanel();
		filler.setMinimumSize(new Dimension(16, 37));
		filler.setPreferredSize(new Dimension(16, 37));
		panel.add(filler, BorderLayout.SOUTH);
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new VerticalFlowLayout(FlowLayout.CENTER));
		buttonPanel.add(includeButton);
		buttonPanel.add(excludeButton);
		panel.add(buttonPanel, BorderLayout.WEST);
		filler = new JPanel();
		filler.setMinimumSize(new Dimension(16, 16));
		filler.setPreferredSize(new Dimension(16, 16));
		panel.add(filler, BorderLayout.EAST);
		panel.add((JPanel)myCnfView.getAvailablePanel(), BorderLayout.CENTER);
		return panel;
	}

	private JPanel buildTabPane() {
		JPanel panel;
		JPanel filler;
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setMinimumSize(new Dimension(50, 50));
		panel.setPreferredSize(new Dimension(500, 100));
		filler = new JPanel();
		filler.setMinimumSize(new Dimension(16, 16));
		filler.setPreferredSize(new Dimension(16, 16));
		panel.add(filler, BorderLayout.NORTH);
		filler = new JPanel();
		filler.setMinimumSize(new Dimension(16, 16));
		filler.setPreferredSize(new Dimension(16, 16));
		panel.add(filler, BorderLayout.WEST);
		filler = new JPanel();
		filler.setMinimumSize(new Dimension(16, 16));
		filler.setPreferredSize(new Dimension(16, 16));
		panel.add(filler, BorderLayout.EAST);
		panel.add(buildTabbedPane(), BorderLayout.CENTER);
		panel.add(buildTabPaneButtons(), BorderLayout.SOUTH);
		return panel;
	}

	private JPanel buildTabbedPane() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		myTabbedPane = new JTabbedPane();
		fillMyTabbedPane();
		panel.add(myTabbedPane, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Only Copy depends on a view panel. The other buttons are always present.
	 */
	private JPanel buildTabPaneButtons() {
		JPanel panel = new JPanel();
		panel.add(newButton, null);
		panel.add(removeButton, null);
		panel.add(editButton, null);
		panel.add(leftButton, null);
		panel.add(rightButton, null);
		if (myViewPanel != null) {
			// copying needs the view panel's connection
			panel.add(copyButton, null);
		}
		return panel;
	}

	/**
	 * Each tab is titled with its row's MASK_PANE value and holds getMaskPanel(i), which sets up
	 * the index alignment that the other actions rely on.
	 */
	private void fillMyTabbedPane() {
		String tabName;
		int rowCount = myTabModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			tabName = (String)myTabModel.getValueAt(i, tmMaskPaneIndex);
			myTabbedPane.addTab(tabName, (JPanel)myCnfView.getMaskPanel(i));
		}
	}

	private JSplitPane buildSplitPane() {
		JSplitPane splitPane = new JSplitPane();
		splitPane.setPreferredSize(new Dimension(850, 350));
		splitPane.add(buildTabPane(), "left");
		splitPane.add(buildAvailablePane(), "right");
		return splitPane;
	}

	/**
	 * Copies the selected available rows into the selected tab's mask. They go after the highest
	 * selected mask row, or start at position 0 when no mask row is selected.
	 */
	private void doInclude() {
		IViewPanel availablePanel = myCnfView.getAvailablePanel();
		int[] selectedRows = availablePanel.getJTable().getSelectedRows();
		if (selectedRows.length == 0) {
			// nix ist selektiert
			return;
		}
		int index = myTabbedPane.getSelectedIndex();
		if (index == -1) {
			// kein Register ist selektiert
			return;
		}
		String maskPane = myTabbedPane.getTitleAt(index);
		IViewModel availableModel = myCnfView.getAvailableModel();
		XFilterModel maskModel = myCnfView.getMaskModel(index);
		IViewPanel maskPanel = myCnfView.getMaskPanel(index);
		int[] sel = maskPanel.getJTable().getSelectedRows();
		// Example: mask rows 2 and 4 are selected, so insertPos becomes 4, and two included
		// columns get MASK_POSITION 5 and 6.
		int insertPos = -1;
		if (sel != null) {
			for (int element : sel) {
				if (element > insertPos) {
					insertPos = element;
				}
			}
		}
		for (int row : selectedRows) {
			String name = (String)availableModel.getValueAt(row, 2);
			// A "<empty>" entry inserts a blank row into the mask model instead of reassigning the
			// available row, so that entry stays available for further gaps.
			if (name.equals("<empty>")) {
				// Sprungsatz
				int newRow = maskModel.insertRow();
				insertPos++;
				maskModel.setValueAt(insertPos, newRow, 1); // MASK_POSITION
			} else {
				// belegt die MASK_POSITION
				availableModel.setValueAt(maskPane, row, 0);
				insertPos++;
				availableModel.setValueAt(insertPos, row, 1); // MASK_POSITION
			}
			renumber(maskModel, insertPos);
		}
		// The refresh and sort happen only after the loop, so the indexes in selectedRows stay
		// valid while the rows are being changed.
		try {
			availableModel.refresh(null);
		} catch (Exception exc) { /**/ }
		availableModel.sort(2, true);

		maskModel.mapToBase();
		// The last included position doubles as its row index in the mask table. Selecting that
		// row makes the next include append after it.
		maskPanel.getJTable().setRowSelectionInterval(insertPos, insertPos);
	}

	/**
	 * Shifts every mask row whose position is at or beyond insertPos up by one. Example: positions
	 * 0,1,2,3 with insertPos 2 become 0,1,3,4. A null position throws NullPointerException.
	 */
	private void renumber(IViewModel model, int insertPos) {
		Integer sort;
		int rows = model.getRowCount();
		for (int i = 0; i < rows; i++) {
			sort = (Integer)model.getValueAt(i, 1);
			if (sort.intValue() >= insertPos) {
				model.setValueAt((sort.intValue() + 1), i, 1);
			}
		}
	}

	/**
	 * Returns the selected mask rows of the current tab to the available list by clearing their
	 * pane column and deleting them.
	 */
	private void doExclude() {
		int index = myTabbedPane.getSelectedIndex();
		if (index == -1) {
			// kein Register ist selektiert
			return;
		}
		IViewPanel maskPanel = myCnfView.getMaskPanel(index);
		int[] selectedRows = maskPanel.getJTable().getSelectedRows();
		if (selectedRows.length == 0) {
			// nix ist selektiert
			return;
		}
		String []columnLabel = new String[selectedRows.length];
		XFilterModel maskModel = myCnfView.getMaskModel(index);
		IViewModel availableModel = myCnfView.getAvailableModel();
		// Walks the ascending selection from the end, so deleting a row does not shift the indexes
		// still waiting to be deleted. Each label is saved first so the row can be found again
		// after the refresh.
		for (int i = selectedRows.length - 1; i >= 0; i--) {
			int row = selectedRows[i];
			columnLabel[i] = (String)maskModel.getValueAt(row, 2);
			maskModel.setValueAt(null, row, 0);
			maskModel.deleteRow(row);
		}
		maskModel.mapToBase();
		try {
			availableModel.refresh(null);
		} catch (Exception exc) { /**/ }
		availableModel.sort(2, true);
		// Reselects each excluded column in the available list by its column-2 label, because its
		// row index changed in the refresh and sort.
		for (int i = selectedRows.length - 1; i >= 0; i--) {
			int row = availableModel.getRowByString(columnLabel[i], 2);
			myCnfView.getAvailablePanel().setRowSelection(row);
		}
		// Leaves the last remaining mask row selected. The clearing loop in copy depends on this.
		int rows = maskModel.getRowCount();
		if (rows > 0) {
			rows--;
			myCnfView.getMaskPanel(index).getJTable().setRowSelectionInterval(rows, rows);
		}

	}

	/**
	 * Uses the view panel's connection when there is one, otherwise the global one. The steps run
	 * store, updater, confirm, commit in that order.
	 */
	private void doOK() {
		try {
			ConnDesc con;
			if (myViewPanel != null) {
				con = myViewPanel.getConnection();
			} else {
				con = Global.con;
			}
			myTabModel.store();
			// The TabUpdater is created on the first OK and reused afterwards.
			if (myTabUpdater == null) {
				myTabUpdater = new TabUpdater();
			}
			myTabUpdater.updateAfterStore(myTabModel, con);
			myTabModel.confirm();
			myTabModel.commit();
		} catch(Exception exc) {
			Global.err("can't save tab model", exc);
		}
		// Runs even if saving the tab model failed, and the dialog is hidden in either case.
		try {
			myCnfView.getColumnModel().save(true);
		} catch(Exception exc) {
			Global.err("can't save column model", exc);
		}
		setVisible(false);
	}

	/**
	 * Appends a tab-model row named "<new>" with one pane column. The new tab is added at the end,
	 * so selecting index row assumes insertRow returns the last row index.
	 */
	private void doNew() {
		int row = myTabModel.insertRow();
		String maskPane = "<new>";
		myTabModel.setValueAt(myCnfView.getViewName(), row, tmViewNameIndex);
		myTabModel.setValueAt("<new>", row, tmMaskPaneIndex);
		myTabModel.setValueAt(1, row, tmPaneColumnsIndex);
		myTabModel.setValueAt(myFilterValue, row, tmFilterValueIndex);
		myTabbedPane.addTab("<new>", (JPanel)myCnfView.getMaskPanel(row));
		myTabbedPane.setSelectedIndex(row);
	}

	/**
	 * Asks for confirmation first, then removes the tab and its tab-model row.
	 */
	private void doRemove() {
		int current = myTabbedPane.getSelectedIndex();
		if (current == -1) {
			// kein Register ist selektiert
			return;
		}
		String maskPane = myTabbedPane.getTitleAt(current);
		String dText = "Tab " + maskPane + " wirklich l\u00f6schen?";
		// A Cancel answer returns before anything is changed.
		if (OkDialog.open(this, "Tab L\u00f6schen", dText) == OkDialog.CANCEL_ANSWER) {
			return;
		}
		myTabbedPane.removeTabAt(current);
		// The mask rows are detached by clearing column 0 before deleteRow(current) removes the
		// tab's row. The available model is then refreshed so those columns reappear there.
		IViewModel maskModel = myCnfView.getMaskModel(current);
		int columns = maskModel.getRowCount();
		for (int i = 0; i < columns; i++) {
			maskModel.setValueAt(null, i, 0);
		}
		myTabModel.deleteRow(current);
		IViewModel availableModel = myCnfView.getAvailableModel();
		try {
			availableModel.refresh(null);
		} catch (Exception exc) { /**/ }
		availableModel.sort(2, true);
	}

	/**
	 * Holds the most recently opened edit dialog. Each Edit creates a fresh one.
	 */
	private EditTabDialog myEditTabDialog = null;
	/**
	 * After the edit dialog's setVisible returns and the dialog is disposed, setEdit picks up any
	 * rename written to the tab model.
	 */
	private void doEdit(ActionEvent e) {
		int current = myTabbedPane.getSelectedIndex();
		if (current == -1) {
			// kein Register ist selektiert
			return;
		}
		myEditTabDialog = new EditTabDialog(myCnfView.getTabPanel());
		myEditTabDialog.setSelection(current);
		myEditTabDialog.setColumnModel(myCnfView.getMaskModel(current));
		myEditTabDialog.setSrcModel(myViewPanel.getViewModel());
		myEditTabDialog.setVisible(true);
		myEditTabDialog.dispose();
		setEdit(current);
	}

	/**
	 * Compares the MASK_PANE value stored in the tab model with the tab's title. If they differ,
	 * it retitles the tab, writes the new name into column 0 of every mask row and notifies the
	 * view. An unchanged name leaves everything as it is.
	 */
	private void setEdit(int current) {
		String maskPane = (String)myTabModel.getValueAt(current, tmMaskPaneIndex);
		if (!maskPane.equals(myTabbedPane.getTitleAt(current))) {
			myTabbedPane.setTitleAt(current, maskPane);
			IViewModel maskModel = myCnfView.getMaskModel(current);
			int rows = maskModel.getRowCount();
			for (int i = 0; i < rows; i++) {
				maskModel.setValueAt(maskPane, i, 0);
			}
			myCnfView.updateMaskModel(current, maskPane);
		}
	}

	/**
	 * Moves the selected tab one place to the left. Example: with tabs A,B,C and C selected (index
	 * 2), B is removed and reinserted at 2, giving A,C,B, and index 1 (C) is selected.
	 * upElement(2) then moves the matching tab-model row. Index 0 or -1 does nothing.
	 */
	private void doLeft(ActionEvent e) {
		int index = myTabbedPane.getSelectedIndex();
		if (index > 0) {
			Component pred = myTabbedPane.getComponentAt(index - 1);
			String predTitle = myTabbedPane.getTitleAt(index - 1);
			myTabbedPane.removeTabAt(index - 1);
			myTabbedPane.insertTab(predTitle, null, pred, "", index);
			myTabbedPane.setSelectedIndex(index - 1);
			myTabModel.upElement(index);
		}

	}

	/**
	 * Moves the selected tab one place to the right. Example: with A,B,C and A selected (index 0),
	 * B is reinserted at 0, giving B,A,C, and index 1 (A) is selected. downElement(0) mirrors this
	 * in the tab model.
	 */
	private void doRight(ActionEvent e) {
		int index = myTabbedPane.getSelectedIndex();
		int tabCount = myTabbedPane.getTabCount();
		if (index + 1 < tabCount) {
			Component succ = myTabbedPane.getComponentAt(index + 1);
			String succTitle = myTabbedPane.getTitleAt(index + 1);
			myTabbedPane.removeTabAt(index + 1);
			myTabbedPane.insertTab(succTitle, null, succ, "", index);
			myTabbedPane.setSelectedIndex(index + 1);
			myTabModel.downElement(index);
		}
	}

	/**
	 * If the RMI connection fails, rmiView stays null and the source is read without RMI. A null
	 * result from getSrc means nothing was chosen.
	 */
	private void doCopy(boolean single, boolean dc) {
		IRmiView rmiView = null;
		if (dc) {
			try {
				IXcnfRmi xcnfRmi = XcnfRmi.reconnect(false);
				rmiView = (IRmiView)xcnfRmi.getRemoteObject("RmiView");
			} catch (Exception exc) {
				Global.err("can't get rmi connection", exc);
				rmiView = null;
			}
		}
		String [][]result = getSrc(rmiView, single);
		if (result == null) {
			return;
		}
		// Unless single is set, doNew adds and selects a fresh tab for each source, so copy always
		// writes into the selected tab.
		for (String [] element : result) {
			if (!single) {
				doNew();
			}
			int current = myTabbedPane.getSelectedIndex();
			String srcViewName = element[0];
			String srcTabName = element[1];
			int index = myTabModel.findColumn("MASK_PANE");
			String maskPane = (String)myTabModel.getValueAt(current, index);
			copy(rmiView, current, myViewPanel.getConnection(), srcViewName, srcTabName, myViewPanel.getViewName(), maskPane);
		}
	}

	@SuppressWarnings("unused")
	public void copy(IRmiView rmi, int pos, ConnDesc con, String srcViewName, String srcMaskPane, String dstViewName, String dstMaskPane) {
		try {
			String whereTerm;
			IViewModel src;
			int i;

			// Single quotes in the names are doubled by sqlString.
			whereTerm = "T.VIEW_NAME = '" + sqlString(srcViewName) + "' and T.MASK_PANE = '" + sqlString(srcMaskPane) + "' and T.FILTER_VALUE = 1";
			src = XSrcData.getViewModel(rmi, "XCNF_TAB", whereTerm, con);
			int viewNameIndex = src.findColumn("VIEW_NAME");
			int maskKeyIndex = src.findColumn("MASK_KEY");
			int panePositionIndex = src.findColumn("PANE_POSITION");
			int maskModelIndex = src.findColumn("MASK_MODEL");
			int maskViewpanelIndex = src.findColumn("MASK_VIEWPANEL");
			int columns = src.getColumnCount();
			// Copies column k of the first source row into column k of the tab model. The skipped
			// columns keep the destination tab's identity and position.
			for (int k = 0; k < columns; k++) {
				if (k == viewNameIndex || k == maskKeyIndex || k == panePositionIndex ||
					k == maskModelIndex || k == maskViewpanelIndex) {
					continue;
				}
				Object value = src.getValueAt(0, k);
				myTabModel.setValueAt(value, pos, k);
			}
			// Applies a MASK_PANE copied from the source as the tab's title and as the mask rows'
			// pane name.
			setEdit(pos);

			whereTerm = "VIEW_NAME = '" + sqlString(srcViewName) + "' and MASK_PANE = '" + sqlString(srcMaskPane) + "'";
			src = XSrcData.getViewModel(rmi, "XCNF_COLUMN", whereTerm, con);
			int columnNameIndex = src.findColumn("COLUMN_NAME");
			int maskPositionIndex = src.findColumn("MASK_POSITION");
			src.sort(maskPositionIndex, true);
			IViewPanel availablePanel = myCnfView.getAvailablePanel();
			JTable availableTable = availablePanel.getJTable();
			IViewModel availableModel = availablePanel.getViewModel();
			int cnIndex = availableModel.findColumn("Att");
			JTable maskTable = myCnfView.getMaskPanel(pos).getJTable();
			int exRows = maskTable.getRowCount();
			// Selects and excludes rows from the bottom up. The outer loop repeats until the mask
			// table is empty.
			while (exRows > 0) {
				for (i = exRows - 1; i >= 0; i--) {
					maskTable.setRowSelectionInterval(i, i);
					doExclude();
				}
				exRows = maskTable.getRowCount();
			}
			int emptyRow = -1;
			int lastPos = -1;
			int rows = src.getRowCount();
			// Each source row advances lastPos. Rows with a null MASK_POSITION are skipped, and so
			// are names not found in the available list.
			for (i = 0; i < rows; i++) {
				lastPos++;
				String columnName = (String)src.getValueAt(i, columnNameIndex);
				Integer cPos = (Integer)src.getValueAt(i, maskPositionIndex);
				if (cPos != null) {
					// fill gaps in the mask positions with empty entries
					while (cPos.intValue() > lastPos) {
						if (emptyRow == -1) {
							// The "<empty>" row is looked up once and reused for every gap,
							// because doInclude does not reassign that entry.
							emptyRow = findRow(availableModel, cnIndex, "<empty>");
						}
						availableTable.setRowSelectionInterval(emptyRow, emptyRow);
						doInclude();
						lastPos++;
					}
					int row = findRow(availableModel, cnIndex, columnName);
					if (row != -1) {
						availableTable.setRowSelectionInterval(row, row);
						doInclude();
					}
				}
			}
		} catch(Exception exc) {
			Global.err("can't XcnfTab.copy", exc);
		}
	}

	// doubles single quotes for use inside an SQL string literal
	private static String sqlString(String value) {
		// For example, it's becomes it''s. Null is returned unchanged, and the concatenation in
		// copy renders it as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	// compares against the text inside the last parentheses, if there are any
	private int findRow(IViewModel model, int column, String name) {
		// Example: "Name (COL_A)" compares as COL_A, "x (a) (b)" compares as b, and text without
		// '(' compares whole. A '(' with no later ')' makes substring throw, and a null cell
		// throws NullPointerException.
		String s;
		int pos, startPos, endPos;
		int rows = model.getRowCount();
		for (int i = 0; i < rows; i++) {
			s = (String)model.getValueAt(i, column);
			startPos = -1;
			pos = s.indexOf('(');
			while (pos != -1) {
				startPos = pos;
				pos = s.indexOf('(', startPos + 1);
			}
			if (startPos != -1) {
				endPos = s.indexOf(')', startPos);
				s = s.substring(startPos + 1, endPos);
			}
			if (s.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns one {VIEW_NAME, MASK_PANE} pair per selected source row, or null when nothing was
	 * selected.
	 */
	private String[][] getSrc(IRmiView rmi, boolean singleSelect) {
		// The XSrcData is created on the first copy with the view panel's connection and reused
		// after that.
		if (mySrc == null) {
			mySrc = new XSrcData("XCNF_VIEW_TAB", myViewPanel.getConnection());
		}
		int []selected = mySrc.getSelected(rmi, singleSelect, null, myViewPanel.getComp());
		if (selected == null || selected.length == 0) {
			return (null);
		}
		String [][]result = new String[selected.length][2];
		IViewModel m = mySrc.getViewModel(rmi);
		int viewNameIndex = m.findColumn("VIEW_NAME");
		int maskPaneIndex= m.findColumn("MASK_PANE");
		for (int i = 0; i < selected.length; i++) {
			int row = selected[i];
			result[i][0] = (String)m.getValueAt(row, viewNameIndex);
			result[i][1] = (String)m.getValueAt(row, maskPaneIndex);
		}
		return (result);
	}

	/**
	 * The buttons are created with the dialog and get their text, icons and listeners in init.
	 */
	private final XJButton includeButton = new XJButton();
	private final XJButton excludeButton = new XJButton();
	private final XJButton okButton = new XJButton();
	private final XJButton newButton = new XJButton();
	private final XJButton removeButton = new XJButton();
	private final XJButton editButton = new XJButton();
	private final XJButton leftButton = new XJButton();
	private final XJButton rightButton = new XJButton();
	private final XJButton copyButton = new XJButton();

	private JTabbedPane myTabbedPane;
	/**
	 * Holds one row per tab, in the same order as the tabs in myTabbedPane.
	 */
	private IViewModel myTabModel;
	/**
	 * Column positions in myTabModel are resolved by name in init.
	 */
	private int tmViewNameIndex;
	private int tmMaskPaneIndex;
	private int tmPaneColumnsIndex;
	private int tmFilterValueIndex;
	private final CnfView myCnfView;
	private final int myFilterValue;
	private final IViewPanel myViewPanel;
	/**
	 * Created lazily on the first OK.
	 */
	private IUpdater myTabUpdater;
	private XSrcData mySrc;
}

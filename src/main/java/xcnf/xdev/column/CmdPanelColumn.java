/*
 * Command panel for a view whose rows are column definitions. Its buttons fill the DATA_TYPE,
 * TYPE_PARAMS, EDITOR_TYPE and EDITOR_PARAMS cells of the selected row from a picked keylist or
 * editor template, copy settings from another view's column definitions, or rename a column across
 * the configuration tables. init must run first, because it builds the buttons and caches the four
 * column indices that the set and reset helpers write to. Each picker is an XSrcData created on
 * first use and kept in a field, so later clicks reuse it. Rename writes directly to the database
 * with SQL updates built from the row's names, then saves and refreshes the model.
 */
package xcnf.xdev.column;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;

import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.cnfViewPackage.XSrcData;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.rmi.IRmiView;
import xcnf.rmi.IXcnfRmi;
import xcnf.rmi.XcnfRmi;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.utilsPackage.ViewNameDialog;
import xcnf.xfilterPackage.FilterModel;

/**
 * Column bearbeiten.
 */
public class CmdPanelColumn extends ACmdPanel {
	private static final long serialVersionUID = 1L;
	private JTable myJTable;
	private int dataTypeIndex;
	private int typeParamsIndex;
	private int editorTypeIndex;
	private int editorParamsIndex;
	/**
	 * Holds the source view chosen in Copy from view; a later, different choice replaces it and
	 * drops the cached column picker mySrcCd.
	 */
	private String mySrcViewName;			// wird gesetzt wenn aus einer view die column eines anderen view uebernommen wird
	
	public void init () {
		XJButton testButton = new XJButton();
		testButton.setText("Test");
		testButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Diagnostic only: prints the satellite's VIEW_NAME and base row index to standard
				// output, and nothing in the model changes.
				IViewSatellite sat = myViewPanel.getViewModel().getSatellite();
				String viewName = (String) sat.getValueAt(sat.findColumn("VIEW_NAME"));
				System.out.println("view: " + viewName + "    index: " + sat.getBaseRowIndex());
			}
		});
		
		XJButton setButton = new XJButton();
		setButton.setText("Set keylist");
		setButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSet();
			}
		});
		XJButton treeButton = new XJButton();
		treeButton.setText("Set treelist");
		treeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doTree();
			}
		});

		XJButton setEditorButton = new XJButton();
		setEditorButton.setText("Set editor");
		setEditorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSetEditor();
			}
		});
		
		XJButton copyButton = new XJButton();
		copyButton.setText("Copy from view");
		copyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				IRmiView rmi = null;
				// A Ctrl-click fetches the remote RmiView object over a fresh connection; if that
				// fails, the error is logged and the copy goes ahead with null, the same as a
				// plain click.
				boolean controlDown = (e.getModifiers() & InputEvent.CTRL_MASK) != 0;
				if (controlDown) {
					try {
						IXcnfRmi xcnfRmi = XcnfRmi.reconnect(false);
						rmi = (IRmiView) xcnfRmi.getRemoteObject("RmiView");
					} catch (Exception exc) {
						Global.err("can't get rmi connection", exc);
						rmi = null;
					}
				}
				doCopy(rmi);
			}
		});

		XJButton renameButton = new XJButton();
		renameButton.setText("Rename");
		renameButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doRename();
			}
		});

		JPanel firstPanel = new JPanel();
		firstPanel.add(setButton);
		firstPanel.add(treeButton);
		
		JPanel secondPanel = new JPanel();
		secondPanel.add(setEditorButton);
		secondPanel.add(renameButton);
		secondPanel.add(copyButton);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new VerticalFlowLayout());
		buttonPanel.add(firstPanel);
		buttonPanel.add(secondPanel);
		
		setLayout(new BorderLayout());
		add(buttonPanel, BorderLayout.CENTER);

		// The indices are looked up once here in the table's model, so doSet, doTree, doReset,
		// doSetEditor and doResetEditor depend on init having run.
		myJTable = myViewPanel.getJTable();
		IViewModel model = (IViewModel) myJTable.getModel();
		dataTypeIndex = model.findColumn("DATA_TYPE");
		typeParamsIndex = model.findColumn("TYPE_PARAMS");
		editorTypeIndex = model.findColumn("EDITOR_TYPE");
		editorParamsIndex = model.findColumn("EDITOR_PARAMS");
	}
	
	/** Hochkommas fuer ein SQL-Literal verdoppeln */
	private static String quoteSql (String s) {
		// Doubles each single quote so a name can sit inside a '...' literal; for example O'Neil
		// becomes O''Neil. A null is returned unchanged.
		return s == null ? null : s.replace("'", "''");
	}
	
	/**
	 * Returns a row to a plain Integer column by clearing the type parameters and both editor
	 * cells; doSet and doTree call it when the picked keylist name is empty.
	 */
	private void doReset (int row) {
		IViewModel model = (IViewModel) myJTable.getModel();
		model.setValueAt("Integer", row, dataTypeIndex);
		model.setValueAt(null, row, typeParamsIndex);
		model.setValueAt(null, row, editorTypeIndex);
		model.setValueAt(null, row, editorParamsIndex);
	}
	
	private void doSet () {
		// Nothing happens without a selected row, when the picker yields no result, or when the
		// picked name is null; an empty name resets the row instead. Example: picking keylist KL_A
		// whose key column is String stores DATA_TYPE KeyListString, TYPE_PARAMS KL_A, the
		// KeyListEditor class and EDITOR_PARAMS KL_A.
		int row = myViewPanel.getJTable().getSelectedRow();
		if (row == -1) {
			return;
		}
		String[] res = getKlNameType();
		if (res == null) {
			return;
		}
		String klName = res[0];
		if (klName == null) {
			return;
		}
		if (klName.length() > 0) {
			IViewModel model = (IViewModel) myJTable.getModel();
			model.setValueAt(res[1], row, dataTypeIndex);
			model.setValueAt(klName, row, typeParamsIndex);
			model.setValueAt("xcnf.keyListPackage.KeyListEditor", row, editorTypeIndex);
			model.setValueAt(klName, row, editorParamsIndex);
		} else {
			doReset(row);
		}
	}

	/**
	 * Keylist picker over XCNF_KEYLIST, built on first use and kept for later calls of
	 * getKlNameType.
	 */
	private XSrcData mySrcKl;
	/**
	 * @return Array aus name, data_type
	 */
	private String[] getKlNameType () {
		// Only the first picked row counts. The second element is chosen from the data type of the
		// keylist's key column in XCNF_COLUMN: Integer gives KeyList, Long gives KeyListLong,
		// String gives KeyListString. Any other type, a query that throws or returns null, or both
		// names being null leave it at the KeyList default set at the end. The method returns null
		// when the picker returns null or no rows.
		if (mySrcKl == null)
			mySrcKl = new XSrcData("XCNF_KEYLIST", myViewPanel.getConnection());
		int[] selected = mySrcKl.getSelected(null, true, null, myViewPanel.getComp());
		if (selected == null) {
			return null;
		}
		if (selected.length == 0) {
			return null;
		}
		IViewModel srcModel = mySrcKl.getViewModel(null);
		int slNameIndex = srcModel.findColumn("SL_NAME");
		String[] res = new String[2];
		res[0] = (String) srcModel.getValueAt(selected[0], slNameIndex);
		res[1] = null;
		// anhand von key_column das data_type der keylist ermitteln
		String viewName = (String) srcModel.getValueAt(selected[0], srcModel.findColumn("VIEW_NAME"));
		String keyColumn = (String) srcModel.getValueAt(selected[0], srcModel.findColumn("KEY_COLUMN"));
		if (viewName != null || keyColumn != null) {
			String sql =
				"select data_type from xcnf_column\n" +
				"where view_name = '" + quoteSql(viewName) + "'\n" +
				"  and column_name = '" + quoteSql(keyColumn) + "'";
			try {
				ConnDesc con = myViewPanel.getConnection();
				String typ = (String) SqlExecutor.selectSingleValue(con, sql);
				if (typ.equals("Integer"))
					res[1] = "KeyList";
				else if (typ.equals("Long"))
					res[1] = "KeyListLong";
				else if (typ.equals("String"))
					res[1] = "KeyListString";
			} catch (Exception exc) {
			}
		}
		if (res[1] == null)
			res[1] = "KeyList";
		return res;
	}

	private void doTree () {
		// Follows the same flow as doSet, but stores the TreeList type with the TreeEditor class.
		// EDITOR_PARAMS gets the keylist name followed by the literal text <parentColumn> <width>
		// <height>.
		int row = myViewPanel.getJTable().getSelectedRow();
		if (row == -1) {
			return;
		}
		String[] res = getKlNameType();
		if (res == null) {
			return;
		}
		String klName = res[0];
		if (klName == null) {
			return;
		}
		if (klName.length() > 0) {
			IViewModel model = (IViewModel) myJTable.getModel();
			model.setValueAt("TreeList", row, dataTypeIndex);
			model.setValueAt(klName, row, typeParamsIndex);
			model.setValueAt("xcnf.editorPackage.TreeEditor", row, editorTypeIndex);
			model.setValueAt(klName + "  <parentColumn> <width> <height>", row, editorParamsIndex);
		} else {
			doReset(row);
		}
	}

	/**
	 * Editor template picker over XCNF_SL_EDITOR, created on the first use of doSetEditor.
	 */
	private XSrcData mySrcEd;
	private void doSetEditor () {
		// Copies EDITOR_TYPE and EDITOR_PARAMS of the first picked template into the selected row.
		// TYPE_PARAMS changes only when the template has a value for it, merged through
		// getTypeParams. A picker result with no rows clears all three cells, while a null result
		// leaves the row alone.
		int dstRow = myJTable.getSelectedRow();
		if (dstRow == -1) {
			return;
		}
		if (mySrcEd == null)
			mySrcEd = new XSrcData("XCNF_SL_EDITOR", myViewPanel.getConnection());
		int[] selected = mySrcEd.getSelected(null, true, null, myViewPanel.getComp());
		if (selected == null) {
			return;
		}
		if (selected.length > 0) {
			int srcRow = selected[0];
			IViewModel dstModel = myViewPanel.getViewModel();
			IViewModel srcModel = mySrcEd.getViewModel(null);
			// These indices are looked up in the template model, separately from the edited
			// model's cached indices.
			int 
				eEditorTypeIndex = srcModel.findColumn("EDITOR_TYPE"),
				eEditorParamsIndex = srcModel.findColumn("EDITOR_PARAMS"),
				eTypeParamsIndex = srcModel.findColumn("TYPE_PARAMS");
			Object val = srcModel.getValueAt(srcRow, eEditorTypeIndex);
			dstModel.setValueAt(val, dstRow, editorTypeIndex);
			val = srcModel.getValueAt(srcRow, eEditorParamsIndex);
			dstModel.setValueAt(val, dstRow, editorParamsIndex);
			val = srcModel.getValueAt(srcRow, eTypeParamsIndex);
			if (val != null) {
				String typeParams = getTypeParams(dstModel, dstRow, (String) val);
				dstModel.setValueAt(typeParams, dstRow, typeParamsIndex);
			}
		} else {
			doResetEditor(dstRow);
		}
	}
	
	/**
	 * Typ parameter ermitteln.
	 * Wenn der template mit $ beginnt wird er ans Ende der bisherigen Parameter angehaengt
	 */
	private String getTypeParams (IViewModel model, int row, String template) {
		// Example: a current TYPE_PARAMS of 'A' with template '$B' gives 'A : B'; with no current
		// value, '$B' gives 'B'; a template without the leading $, such as 'C', replaces the value
		// outright.
		String typeParams = (String) model.getValueAt(row, typeParamsIndex);
		if (typeParams == null)
			typeParams = "";
		else
			typeParams += " : ";
		String ret;
		if (template.charAt(0) == '$')
			ret = typeParams + template.substring(1);
		else
			ret = template;
		return ret;
	}
	
	/**
	 * Unlike doReset, this leaves DATA_TYPE untouched and clears only the editor cells and
	 * TYPE_PARAMS.
	 */
	private void doResetEditor (int row) {
		IViewModel model = myViewPanel.getViewModel();
		model.setValueAt(null, row, editorTypeIndex);
		model.setValueAt(null, row, editorParamsIndex);
		model.setValueAt(null, row, typeParamsIndex);
	}
		
	private void doCopy (IRmiView rmi) {
		// Every selected row is a target. The source view is picked once per click, and its
		// XCNF_COLUMN rows are loaded into a FilterModel with a text selector on COLUMN_NAME; the
		// selector is re-pointed for each target to find the matching source row.
		int[] selected = myViewPanel.getJTable().getSelectedRows();
		if (selected.length == 0) {
			return;
		}
		String srcViewName = getSrcViewName(rmi);
		if (srcViewName == null) {
			return;
		}
		if (mySrcViewName == null)		// wir merken uns die erste wahl
			mySrcViewName = srcViewName;
		IViewModel m = myViewPanel.getViewModel();
		// These locals shadow the cached fields and are looked up in the edited model. They are
		// also used to read the source FilterModel, so both models are relied on to share the
		// XCNF_COLUMN column layout.
		int 
			columnNameIndex = m.findColumn("COLUMN_NAME"),
			dataTypeIndex = m.findColumn("DATA_TYPE"),
			typeParamsIndex = m.findColumn("TYPE_PARAMS"),
			initTypeIndex = m.findColumn("INIT_TYPE"),
			initParamsIndex = m.findColumn("INIT_PARAMS"),
			updateTypeIndex = m.findColumn("UPDATE_TYPE"),
			updateParamsIndex = m.findColumn("UPDATE_PARAMS"),
			editorTypeIndex = m.findColumn("EDITOR_TYPE"),
			editorParamsIndex = m.findColumn("EDITOR_PARAMS"),
			initSelectIndex = m.findColumn("INIT_SELECT"),
			selectEnabledIndex = m.findColumn("SELECT_ENABLED"),
			columnLabelIndex = m.findColumn("COLUMN_LABEL"),
			maskLabelIndex = m.findColumn("MASK_LABEL"),
			toolTipIndex = m.findColumn("TOOL_TIP");
		// Choosing a different view than last time drops mySrcCd, so getSrcColumnName builds a
		// fresh column picker.
		if (! srcViewName.equals(mySrcViewName)) {
			mySrcViewName = srcViewName;
			mySrcCd = null;			
		}

		String whereTerm = "VIEW_NAME = '" + quoteSql(srcViewName) + "'";
		ConnDesc con = myViewPanel.getConnection();
		FilterModel fm = (FilterModel) XSrcData.getViewModel(rmi, "XCNF_COLUMN", whereTerm, con);
		int selIndex = fm.addSelector(columnNameIndex, FilterModel.TEXT_SELECTOR, null);
		for (int current: selected) {
			String dstColumnName = (String) m.getValueAt(current, columnNameIndex);
			// A target whose name is missing from the source view gets a manual pick only when it
			// is the single selected row; with several rows it is skipped. Example: copying rows X
			// and Y when only X exists in the source copies X and leaves Y unchanged.
			String srcColumnName = null;
			fm.enableSelectorEvaluate(selIndex, dstColumnName, -1);
			if (fm.getRowCount() != 0) {			// falls die Column den gleichen Namen hat...
				srcColumnName = dstColumnName;
			}
			else if (selected.length == 1)
				srcColumnName = getSrcColumnName(mySrcViewName, dstColumnName, rmi);
			if (srcColumnName != null) {
				fm.enableSelectorEvaluate(selIndex, srcColumnName, -1);
				if (fm.getRowCount() != 0) {
					// Copies thirteen settings from the first matching source row. COLUMN_NAME is
					// not copied, so the target keeps its name.
					m.setValueAt(fm.getValueAt(0, typeParamsIndex), current, typeParamsIndex);
					m.setValueAt(fm.getValueAt(0, dataTypeIndex), current, dataTypeIndex);
					m.setValueAt(fm.getValueAt(0, initTypeIndex), current, initTypeIndex);
					m.setValueAt(fm.getValueAt(0, initParamsIndex), current, initParamsIndex);
					m.setValueAt(fm.getValueAt(0, updateTypeIndex), current, updateTypeIndex);
					m.setValueAt(fm.getValueAt(0, updateParamsIndex), current, updateParamsIndex);
					m.setValueAt(fm.getValueAt(0, editorTypeIndex), current, editorTypeIndex);
					m.setValueAt(fm.getValueAt(0, editorParamsIndex), current, editorParamsIndex);
					m.setValueAt(fm.getValueAt(0, initSelectIndex), current, initSelectIndex);
					m.setValueAt(fm.getValueAt(0, selectEnabledIndex), current, selectEnabledIndex);
					m.setValueAt(fm.getValueAt(0, columnLabelIndex), current, columnLabelIndex);
					m.setValueAt(fm.getValueAt(0, maskLabelIndex), current, maskLabelIndex);
					m.setValueAt(fm.getValueAt(0, toolTipIndex), current, toolTipIndex);
				}
			}
		}
	}

	private XSrcData mySrcVd;		// fuer die Datenquelle der ViewName (View-Definition)
	private XSrcData mySrcCd;		// fuer die Datenquelle der ColumnName (Column-Definition)
	/** Namen einer View ermitteln */
	private String getSrcViewName (IRmiView rmi) {
		// Returns the VIEW_NAME of the first picked row, or null when nothing is picked; the rmi
		// object, possibly null, is passed on to the picker and its model.
		if (mySrcVd == null)
			mySrcVd = new XSrcData("XViewName", myViewPanel.getConnection());
		int[] selected = mySrcVd.getSelected(rmi, true, null, myViewPanel.getComp());
		if (selected == null || selected.length == 0) {
			return null;
		}
		IViewModel srcModel = mySrcVd.getViewModel(rmi);
		int viewNameIndex = srcModel.findColumn("VIEW_NAME");
		return (String) srcModel.getValueAt(selected[0], viewNameIndex);
	}
	
	/** Namen einer Column anhand des Namen im zu editierenden View ermitteln */
	private String getSrcColumnName (String srcViewName, String dstColumnName, IRmiView rmi) {
		// Each call adds the target column name to the picker title, and the picker is limited to
		// rows of the given source view.
		if (mySrcCd == null)
			mySrcCd = new XSrcData("XColumnName", myViewPanel.getConnection());
		mySrcCd.addToTitle(":  " + dstColumnName);
		int[] selected = mySrcCd.getSelected(rmi, true, "VIEW_NAME = '" + quoteSql(srcViewName) + "'", myViewPanel.getComp());
		if (selected == null || selected.length == 0) {
			return null;
		}
		IViewModel srcModel = mySrcCd.getViewModel(rmi);
		int columnNameIndex = srcModel.findColumn("COLUMN_NAME");
		return (String) srcModel.getValueAt(selected[0], columnNameIndex);
	}

	private void doRename () {
		// Order matters: xcnf_column_cap, xcnf_key, xcnf_keylist and xcnf_link_column are updated
		// before the row in xcnf_column itself, all matched on the row's VIEW_NAME and old
		// COLUMN_NAME. Any exception stops the sequence, skips save and refresh, and is only
		// logged.
		IViewModel m = myViewPanel.getViewModel();
		int 
			cIndex = m.findColumn("COLUMN_NAME"),
			vIndex = m.findColumn("VIEW_NAME"),
			row = myViewPanel.getJTable().getSelectedRow();
		if (row == -1) {
			return;
		}
		String columnName = (String) m.getValueAt(row, cIndex);
		Frame parentFrame = Utilities.getParentFrame((JPanel) myViewPanel);
		// A null name ends the rename before any update runs.
		String newName = ViewNameDialog.open(parentFrame, columnName);
		if (newName == null) {
			return;
		}
		String viewName = (String) m.getValueAt(row, vIndex);
		try {
			renameColumnCap(viewName, columnName, newName);
			renameKey(viewName, columnName, newName);
			renameKeylist(viewName, columnName, newName);
			renameLinkColumn(viewName, columnName, newName);
			renameColumn(viewName, columnName, newName);
			// After saving and refreshing, the loop selects and scrolls to each row now carrying
			// newName.
			m.save(true);
			m.refresh(null);
			// neue Col positionieren
			int rows = m.getRowCount();
			for (int i = 0; i < rows; i++) {
				String c = (String) m.getValueAt(i, cIndex);
				if (c.equals(newName)) {
					JTable t = myViewPanel.getJTable();
					t.setRowSelectionInterval(i, i);
					t.scrollRectToVisible(t.getCellRect(i, 0, true));
				}
			}
		} catch (Exception exc) {
			Global.err("can't renmae ", exc);
		}
	}
	
	private void renameColumnCap (String viewName, String columnName, String newName) throws Exception {
		String cmd = "update xcnf_column_cap set column_name = '" + quoteSql(newName) + "' where view_name = '" + quoteSql(viewName) + "' and column_name = '" + quoteSql(columnName) + "'";
		SqlExecutor.executeUpdate(cmd);
	}
	
	private void renameKey (String viewName, String columnName, String newName) throws Exception {
		// In xcnf_key the column is held as column_syn, so that field is the one renamed.
		String cmd = "update xcnf_key set column_syn = '" + quoteSql(newName) + "' where view_name = '" + quoteSql(viewName) + "' and column_syn = '" + quoteSql(columnName) + "'";
		SqlExecutor.executeUpdate(cmd);
	}

	private void renameKeylist (String viewName, String columnName, String newName) throws Exception {
		// Renames the column wherever this view's keylists use it as key, value or valid column,
		// with one update per role.
		String cmd = 
			"update xcnf_keylist\n" +
			"set key_column = '" + quoteSql(newName) + "'\n" +
			"where view_name = '" + quoteSql(viewName) + "'\n" +
			"  and key_column = '" + quoteSql(columnName) + "'";
		SqlExecutor.executeUpdate(cmd);
		cmd = 
			"update xcnf_keylist\n" +
			"set value_column = '" + quoteSql(newName) + "'\n" +
			"where view_name = '" + quoteSql(viewName) + "'\n" +
			"  and value_column = '" + quoteSql(columnName) + "'";
		SqlExecutor.executeUpdate(cmd);
		cmd = 
			"update xcnf_keylist\n" +
			"set valid_column = '" + quoteSql(newName) + "'\n" +
			"where view_name = '" + quoteSql(viewName) + "'\n" +
			"  and valid_column is not null\n" +
			"  and valid_column = '" + quoteSql(columnName) + "'";
		SqlExecutor.executeUpdate(cmd);
	}
	
	// bei einer link_column muss geklaert werden ob es sich um die master oder detail handelt
	private void renameLinkColumn (String viewName, String columnName, String newName) throws Exception {
		// Master side first: where this view is the master and the effective master column
		// (master_column, or detail_column when master_column is null) equals the old name, the
		// new name is written into master_column.
		String cmd = 
			"update xcnf_link_column\n" +
			"set master_column = '" + quoteSql(newName) + "'\n" +
			"where master_view = '" + quoteSql(viewName) + "'\n" +
			"  and nvl(master_column,detail_column) = '" + quoteSql(columnName) + "'";
		SqlExecutor.executeUpdate(cmd);
		// Where this view is the detail and master_column is empty, the master name is implicit in
		// detail_column. Copying it in first keeps it at the old name once the next update renames
		// detail_column. Example: with detail_column X and a null master_column, renaming X to Y
		// in the detail view leaves master X and detail Y.
		cmd = 
			"update xcnf_link_column\n" +
			"set master_column = detail_column\n" +
			"where detail_view = '" + quoteSql(viewName) + "'\n" +
			"  and detail_column = '" + quoteSql(columnName) + "'\n" +
			"  and master_column is null";
		SqlExecutor.executeUpdate(cmd);
		cmd = 
			"update xcnf_link_column\n" +
			"set detail_column = '" + quoteSql(newName) + "'\n" +
			"where detail_view = '" + quoteSql(viewName) + "'\n" +
			"  and detail_column = '" + quoteSql(columnName) + "'";
		SqlExecutor.executeUpdate(cmd);
		cmd = 
			"update xcnf_link_column\n" +
			"set master_column = null\n" +
			"where master_column is not null\n" +
			"  and master_column = detail_column";
		// exec zurueckgesetzt
	}
	
	private void renameColumn (String viewName, String columnName, String newName) throws Exception {
		// Runs last, after the dependent tables, and changes the column row itself.
		String cmd = "update xcnf_column set column_name = '" + quoteSql(newName) + "' where view_name = '" + quoteSql(viewName) + "' and column_name = '" + quoteSql(columnName) + "'";
		SqlExecutor.executeUpdate(cmd);
	}
}

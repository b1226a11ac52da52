/*
 * Compares the rows of an import model with a master model, matching rows by a key built from the
 * match-key columns. Each row is marked as equal, matching but different, or new in the $NO_MATCH
 * and $EQUAL columns, and selected import rows can be copied into the master. setModels must run
 * first because it finds those marker columns, and setMatchKey must run before setImportIndex and
 * before any key is built. A map from key to master base row is built on the first lookup and is
 * then shared by compare, details, insert and update.
 */
package xcnf.importPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ActionHandler;
import xcnf.cnfViewPackage.CnfDataTable;
import xcnf.columnPackage.DiffRenderer;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;

public class CmdPanelDiff extends ACmdPanel {
  private static final long serialVersionUID = 1L;

  @Override
  public void init() {

    JPanel buttonPanel = new JPanel();

    JButton diffButton = new XJButton();
    AbstractAction action = new AbstractAction() {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e) {
        doDiff();
      }
    };
    diffButton.setAction(action);
    diffButton.setText("Vergleichen");

    JButton detailButton = new XJButton();
    action = new AbstractAction() {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e) {
        doDetails();
      }
    };
    detailButton.setAction(action);
    detailButton.setText("Details");

    // Besides its button, the Details action is also registered with the view panel's action
    // handler.
    ActionHandler actionHandler = myViewPanel.getActionHandler();
    actionHandler.add(action, 4);

    JButton transferButton = new XJButton();
    transferButton.setText("Übernehmen");
    transferButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doTransfer();
      }
    });

    buttonPanel.add(diffButton);
    buttonPanel.add(detailButton);
    buttonPanel.add(transferButton);
    setLayout(new BorderLayout());
    add(buttonPanel, BorderLayout.CENTER);
  }

  public void setModels(IViewModel master, IViewModel imp) {
    masterModel = master;
    importModel = imp;
    getIndizes();
  }

  public void setImportIndex(int[] importIndex) {
    if (importIndex == null) {
      // With no index given, every column but the last two is copied on insert; for example, a
      // master with 7 columns gives {0,1,2,3,4}.
      importIndex = new int[masterModel.getColumnCount() - 2];
      for (int k = 0; k < importIndex.length; k++) {
        importIndex[k] = k;
      }
    }
    int[][] index = new int[2][];
    index[0] = myMatchKey;
    index[1] = importIndex;
    // The match-key columns and the import columns are merged into the set of master columns that
    // insert fills.
    myInsertIndex = Utilities.mergeIndizes(index, masterModel.getColumnCount());
  }

  public void setMatchKey(int[] matchKey) {
    myMatchKey = matchKey;
  }

  protected void doDiff() {
    // The flag is read before comparing because writing the marker columns marks the master as
    // modified.
    boolean masterModified = masterModel.isModified();
    initialCompare();
    if (!masterModified) {
      // just initialising would mark the master model as modified, which we
      // don't want, if it isn't yet
      masterModel.confirm();
    }
    // The import model is confirmed in every case, since its marker columns were rewritten as
    // well.
    importModel.confirm();
  }

  protected void doDetails() {
    // The master model's parent is cast to a view panel so that the master table can be selected
    // and scrolled.
    IViewPanel panel = (IViewPanel) masterModel.getParent();
    CnfDataTable masterTable = (CnfDataTable) panel.getJTable();
    CnfDataTable importTable = (CnfDataTable) myViewPanel.getJTable();
    int importRow = importTable.getSelectedRow();
    int masterRow = details(masterTable, importTable, importRow);
    if (masterRow != -1) {
      masterTable.setRowSelectionInterval(masterRow, masterRow);
      masterTable.scrollRectToVisible(masterTable.getCellRect(masterRow, 0, true));
    } else {
      masterTable.clearSelection();
    }
  }

  /**
   * Looks up the master base row by the import row's key, fills myDiff and hands it to both
   * tables' DiffRenderers. It returns the master view row, or -1 when there is no key match or
   * getInverseRow gives -1. In that last case the renderers still receive the diff, with row -1.
   */
  protected int details(CnfDataTable masterTable, CnfDataTable importTable, int importRow) {
    int masterBaseRow = findMasterRow(importRow);
    if (masterBaseRow != -1) {
      int masterRow = masterModel.getInverseRow(masterBaseRow);
      if (myDiff == null) {
        // The array is allocated once, with one slot per data column (the column count minus the
        // two marker columns), and is reused on later calls.
        myDiff = new boolean[masterModel.getColumnCount() - 2];
      }
      getDiff(myDiff, importRow, masterBaseRow);
      ((DiffRenderer) masterTable.getDefaultRenderer()).setDiff(masterRow, myDiff);
      ((DiffRenderer) importTable.getDefaultRenderer()).setDiff(importRow, myDiff);
      if (masterRow != -1) {
        return masterRow;
      }
    }
    return -1;
  }

  protected void getDiff(boolean[] diff, int importRow, int masterBaseRow) {
    IViewModel masterBaseModel = masterModel.getBaseModel();
    for (int k = 0; k < diff.length; k++) {
      // The import value is read through the import view model at the view row, while the master
      // value comes from the base model at the base row.
      Object iValue = importModel.getValueAt(importRow, k);
      Object mValue = masterBaseModel.getValueAt(masterBaseRow, k);
      diff[k] = !Utilities.objectEquals(iValue, mValue);
    }
  }

  protected void doTransfer() {
    IViewPanel panel = (IViewPanel) masterModel.getParent();
    JTable table = panel.getJTable();
    table.clearSelection();
    IViewModel masterBaseModel = masterModel.getBaseModel();
    // Listeners stay off while the rows are written, so the selection built by insert and update
    // is collected in one pass.
    masterBaseModel.setListenersDisabled(true);
    int[] selected = myViewPanel.getJTable().getSelectedRows();
    for (int element : selected) {
      // This is the $NO_MATCH flag written by compare, so Diff has to have run before a transfer.
      Boolean isNew = (Boolean) importModel.getValueAt(element, noMatchIndex);
      if (isNew) {
        insert(table, element);
      } else {
        update(table, element);
      }
      details((CnfDataTable) table, (CnfDataTable) myViewPanel.getJTable(), element);
    }
    // The master selection made during the transfer is read before listeners are turned back on,
    // and is then added back row by row.
    selected = table.getSelectedRows();
    masterBaseModel.setListenersDisabled(false);
    for (int element : selected) {
      table.addRowSelectionInterval(element, element);
    }
    if (selected.length > 0) {
      table.scrollRectToVisible(table.getCellRect(selected[0], 0, true));
    }
  }

  protected void insert(JTable table, int row) {
    // Appends a master row, copies the myInsertIndex columns from the import row into it, and
    // registers it in the key map so that later lookups find it.
    int masterRow = masterModel.insertRow();
    for (int element : myInsertIndex) {
      Object value = importModel.getValueAt(row, element);
      masterModel.setValueAt(value, masterRow, element);
      // The key is rebuilt after each column is set, so the entry for the fully filled row is the
      // one that remains.
      String key = getKey(masterModel, masterRow);
      myHt.put(key, masterModel.getBaseRow(masterRow));
    }
    table.addRowSelectionInterval(masterRow, masterRow);
  }

  protected void update(JTable table, int importRow) {
    IViewModel masterBaseModel = masterModel.getBaseModel();
    // Expects a matched row, since the $NO_MATCH flag sent it here. Only columns that the import
    // marks as present are written, which leaves the master's other columns untouched.
    int masterBaseRow = findMasterRow(importRow);
    // The last import column is left out of the copy.
    int columns = importModel.getColumnCount() - 1;
    for (int k = 0; k < columns; k++) {
      AColumnDesc cd = importModel.getColumnDesc(k);
      if (cd.columnPresent) {
        Object value = importModel.getValueAt(importRow, k);
        masterBaseModel.setValueAt(value, masterBaseRow, k);
      }
    }
    // The row is selected only when the updated base row is visible in the master view.
    int masterRow = masterModel.getInverseRow(masterBaseRow);
    if (masterRow != -1) {
      table.addRowSelectionInterval(masterRow, masterRow);
    }
  }

  protected int findMasterRow(int importRow) {
    if (myHt == null) {
      hashMaster();
    }
    // The key is built from the import view model, so importRow is a view row, whereas the result
    // is a master base row.
    String key = getKey(importModel, importRow);
    Integer masterRow = myHt.get(key);
    return masterRow != null ? masterRow.intValue() : -1;
  }

  protected void hashMaster() {
    IViewModel masterBaseModel = masterModel.getBaseModel();
    myHt = new HashMap<String, Integer>();
    // When several master rows share a key, the later row overwrites the earlier one, so the last
    // row wins.
    int rows = masterBaseModel.getRowCount();
    for (int i = 0; i < rows; i++) {
      myHt.put(getKey(masterBaseModel, i), i);
    }
  }

  /**
   * Joins the match-key column values with "/" and uses "$null" for null values; for example, key
   * columns {0,2} holding "A" and null give "A/$null". An empty match key returns null.
   */
  protected String getKey(IViewModel m, int row) {
    String key = null;
    for (int k = 0; k < myMatchKey.length; k++) {
      Object v = m.getValueAt(row, myMatchKey[k]);
      if (v == null) {
        v = "$null";
      }
      if (k == 0) {
        key = v.toString();
      } else {
        key = key + "/" + v.toString();
      }
    }
    return key;
  }

  protected void getIndizes() {
    noMatchIndex = masterModel.findColumn("$NO_MATCH");
    equalIndex = masterModel.findColumn("$EQUAL");
  }

  public void initialCompare() {
    if (myHt == null) {
      hashMaster();
    }
    IViewModel masterBaseModel = masterModel.getBaseModel();
    IViewModel importBaseModel = importModel.getBaseModel();
    masterBaseModel.setListenersDisabled(true);
    importBaseModel.setListenersDisabled(true);
    int masterBaseRows = masterBaseModel.getRowCount();
    // Every master row starts as unmatched and not equal; compare then clears the flag on the rows
    // that an import row matches.
    for (int m = 0; m < masterBaseRows; m++) {
      masterBaseModel.setValueAt(Boolean.TRUE, m, noMatchIndex);
      masterBaseModel.setValueAt(Boolean.FALSE, m, equalIndex);
    }
    compare(0, importBaseModel.getRowCount());
    importBaseModel.setListenersDisabled(false);
    masterBaseModel.setListenersDisabled(false);
  }

  /**
   * Classifies import base rows in the half-open range [from, to) and writes the marker columns on
   * both sides for each match.
   */
  public void compare(int fromImportRow, int toImportRow) {
    IViewModel masterBaseModel = masterModel.getBaseModel();
    IViewModel importBaseModel = importModel.getBaseModel();
    for (int i = fromImportRow; i < toImportRow; i++) {
      int result = IS_NEW;
      int m = -1;
      String key = getKey(importBaseModel, i);
      Integer masterRow = myHt.get(key);
      if (masterRow != null) {
        m = masterRow.intValue();
        result = compareRow(i, m);
      }
      switch (result) {
        case IS_EQUAL :
          importBaseModel.setValueAt(Boolean.FALSE, i, noMatchIndex);
          importBaseModel.setValueAt(Boolean.TRUE, i, equalIndex);
          masterBaseModel.setValueAt(Boolean.FALSE, m, noMatchIndex);
          masterBaseModel.setValueAt(Boolean.TRUE, m, equalIndex);
          break;
        case IS_MATCHING :
          importBaseModel.setValueAt(Boolean.FALSE, i, noMatchIndex);
          importBaseModel.setValueAt(Boolean.FALSE, i, equalIndex);
          masterBaseModel.setValueAt(Boolean.FALSE, m, noMatchIndex);
          masterBaseModel.setValueAt(Boolean.FALSE, m, equalIndex);
          break;
        // A new row has no master partner (m stays -1), so only the import row is marked.
        case IS_NEW :
          importBaseModel.setValueAt(Boolean.TRUE, i, noMatchIndex);
          importBaseModel.setValueAt(Boolean.FALSE, i, equalIndex);
          break;
      }
    }
  }

  /**
   * Checks only columns present in the import and stops at the first difference. For example, if
   * column 2 differs, the result is IS_MATCHING without looking at column 3 or later.
   */
  protected int compareRow(int importRow, int masterRow) {
    IViewModel masterBaseModel = masterModel.getBaseModel();
    IViewModel importBaseModel = importModel.getBaseModel();
    int columns = masterBaseModel.getColumnCount() - 2;
    for (int k = 0; k < columns; k++) {
      AColumnDesc cd = importBaseModel.getColumnDesc(k);
      if (cd.columnPresent) {
        Object importValue = importBaseModel.getValueAt(importRow, k);
        Object masterValue = masterBaseModel.getValueAt(masterRow, k);
        if (!Utilities.objectEquals(importValue, masterValue)) {
          return IS_MATCHING;
        }
      }
    }
    return IS_EQUAL;
  }

  protected static final int IS_EQUAL = 1;

  protected static final int IS_MATCHING = 2;

  protected static final int IS_NEW = 3;

  protected IViewModel masterModel;

  protected IViewModel importModel;

  /**
   * Master columns copied by insert, as set up by setImportIndex.
   */
  protected int myInsertIndex[];

  /**
   * Column indices, in order, whose joined values form a row's match key.
   */
  protected int myMatchKey[];

  protected int equalIndex;

  protected int noMatchIndex;

  protected boolean myDiff[];

  /**
   * Maps a match key to a master base row; it is null until the first lookup builds it.
   */
  protected Map<String, Integer> myHt;
}

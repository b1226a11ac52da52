/*
 * Command panel for a comparison table whose base model is a CmpViewModel, in which each row
 * carries a sort code, a type code and insert and modified flags. The Delete, Copy and Insert
 * buttons act on the selected rows and are enabled according to the sort codes of the selection.
 * Save commits the view panel, and a Close button is added only when parseParams received "dialog"
 * before init. Copy writes the compared columns of each type-2 row onto the row above it. Insert
 * appends copies of rows and moves each copy up beside its source, and both actions finish by
 * reselecting the rows they touched.
 */
package xcnf.importPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ActionHandler;
import xcnf.swingPackage.XJButton;

/**
 * CmdPanel for the comparison table, with buttons to delete, copy and insert
 * rows and to save.
 */
public class CmpCmdPanel extends ACmdPanel {
  private static final long serialVersionUID = 1L;

  @Override
  public void parseParams(Object params) {
    // Only the exact string "dialog" turns on the Close button, and init reads the flag, so this
    // has to run first.
    if (params instanceof String) {
      String text = (String) params;
      if (text.equals("dialog")) {
        hasOk = true;
      }
    }
  }

  /**
   * Generate the CmdPanel.
   */
  @Override
  public void init() {

    JPanel buttonPanel = new JPanel();

    delButton = new XJButton();
    AbstractAction action = new AbstractAction() {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e) {
        doDel();
      }
    };
    delButton.setAction(action);
    delButton.setText("Löschen");

    copyButton = new XJButton();
    action = new AbstractAction() {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e) {
        doCopy();
      }
    };
    copyButton.setAction(action);
    copyButton.setText("Übernehmen");

    insButton = new XJButton();
    insButton.setText("Einfügen");
    insButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doIns();
      }
    });

    buttonPanel.add(delButton);
    buttonPanel.add(copyButton);
    buttonPanel.add(insButton);
    setLayout(new BorderLayout());
    add(buttonPanel, BorderLayout.CENTER);

    JButton saveButton = new XJButton();
    action = new AbstractAction() {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e) {
        doSave();
      }
    };
    saveButton.setAction(action);
    saveButton.setText("Speichern");
    ActionHandler actionHandler = myViewPanel.getActionHandler();
    // The Save action is also registered with the view panel's action handler.
    actionHandler.add(action, 32);

    JPanel rightButtonPanel = new JPanel();
    rightButtonPanel.add(saveButton);

    if (hasOk) {
      JButton okButton = new XJButton();
      action = new AbstractAction() {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
          doOk();
        }
      };
      okButton.setAction(action);
      okButton.setText("Schließen");
      rightButtonPanel.add(okButton);
    }
    add(rightButtonPanel, BorderLayout.EAST);

    ListSelectionListener selectionListener = new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        // Events sent while the selection is still changing are skipped, so the buttons are
        // adjusted once, when the change is complete.
        if (e.getValueIsAdjusting()) {
          return;
        }
        adjustButtons();
      }
    };
    myViewPanel.getJTable().getSelectionModel().addListSelectionListener(selectionListener);
  }

  /**
   * Disable all buttons if no row is selected; else disable the buttons that
   * don't fit the sort of any of the selected rows.
   */
  protected void adjustButtons() {
    int[] selected = myViewPanel.getJTable().getSelectedRows();
    if (selected.length == 0) {
      delButton.setEnabled(false);
      copyButton.setEnabled(false);
      insButton.setEnabled(false);
      return;
    }
    delButton.setEnabled(true);
    copyButton.setEnabled(true);
    insButton.setEnabled(true);
    CmpViewModel m = (CmpViewModel) myViewPanel.getViewModel().getBaseModel();
    IViewModel model = myViewPanel.getViewModel();
    int sortIndex = m.getSortIndex();
    // A selected row can only disable buttons, so a button stays enabled only if no selected row's
    // sort disables it. Sort 1 leaves Delete, sort 2 leaves Copy, sort 3 leaves Insert, and sort 4
    // leaves none. A selection with rows of sort 1 and sort 2 therefore disables all three.
    for (int row : selected) {
      // Values are read from the base model, so each view row is first mapped to its base row.
      int sort = (Integer) m.getValueAt(model.getBaseRow(row), sortIndex);
      switch (sort) {
        case 1 :
          copyButton.setEnabled(false);
          insButton.setEnabled(false);
          break;
        case 2 :
          delButton.setEnabled(false);
          insButton.setEnabled(false);
          break;
        case 3 :
          delButton.setEnabled(false);
          copyButton.setEnabled(false);
          break;
        case 4 :
          delButton.setEnabled(false);
          copyButton.setEnabled(false);
          insButton.setEnabled(false);
          break;
      }
    }
  }

  /**
   * Delete the selected rows.
   */
  protected void doDel() {
    int[] selected = myViewPanel.getJTable().getSelectedRows();
    IViewModel model = myViewPanel.getViewModel();
    // The rows are deleted by their view indices while listeners are off.
    model.setListenersDisabled(true);
    model.deleteRows(selected);
    model.setListenersDisabled(false);
  }

  /**
   * Copy the selected rows of type 2 onto the rows just above them.
   */
  protected void doCopy() {
    CmpViewModel m = (CmpViewModel) myViewPanel.getViewModel().getBaseModel();
    boolean[] cmpColumn = m.getCmpColumn();
    int typIndex = m.getTypIndex();
    int modIndex = m.getModIndex();
    IViewModel model = myViewPanel.getViewModel(); // cmp table
    int[] selected = myViewPanel.getJTable().getSelectedRows();
    // Holds each destination row, or -1 for a selected row that is not of type 2; -1 never matches
    // a row in markRows.
    int copied[] = new int[selected.length];
    for (int i = 0; i < selected.length; i++) {
      // View rows are turned into base rows before the model changes.
      selected[i] = model.getBaseRow(selected[i]);
    }
    m.setListenersDisabled(true);
    int typ;
    for (int i = 0; i < selected.length; i++) {
      int row = selected[i];
      typ = (Integer) m.getValueAt(row, typIndex);
      if (typ != 2) {
        copied[i] = -1;
      } else {
        // The partner of a type-2 row is taken to be the base row directly above it, which is the
        // same pairing CmpRenderer uses. The modified flag is then cleared on both rows.
        copy(m, row, row - 1, cmpColumn);
        copied[i] = row - 1;
        m.setValueAt(Boolean.FALSE, row, modIndex);
        m.setValueAt(Boolean.FALSE, row - 1, modIndex);
      }
    }
    m.setListenersDisabled(false);
    markRows(copied);
  }

  /**
   * Copy the columns flagged in copyColumn of a row; the bookkeeping of the
   * sort and insert columns is handled by the caller.
   */
  protected void copy(IViewModel m, int srcRow, int dstRow, boolean[] copyColumn) {
    // copyColumn must have at least as many entries as the model has columns.
    int columns = m.getColumnCount();
    for (int k = 0; k < columns; k++) {
      if (copyColumn[k]) {
        Object value = m.getValueAt(srcRow, k);
        m.setValueAt(value, dstRow, k);
      }
    }
  } // copy

  /**
   * Insert copies of the currently selected rows and move them up into place.
   * While rows are moved up, the indices of the selected rows are adjusted, so
   * that they still point to the same rows.
   */
  public void doIns() {
    CmpViewModel m = (CmpViewModel) myViewPanel.getViewModel().getBaseModel();
    boolean[] cmpColumn = m.getCmpColumn();
    int typIndex = m.getTypIndex();
    int sortIndex = m.getSortIndex();
    int insIndex = m.getInsIndex();
    IViewModel model = myViewPanel.getViewModel(); // cmp table
    // All copies are appended first and then moved. moveRow assumes each copy lies below its
    // source and updates selected and inserted in place as rows shift.
    int[] selected = myViewPanel.getJTable().getSelectedRows();
    for (int i = 0; i < selected.length; i++) {
      selected[i] = model.getBaseRow(selected[i]);
    }
    m.setListenersDisabled(true);
    int[] inserted = new int[selected.length];
    for (int i = 0; i < selected.length; i++) {
      inserted[i] = insert(m, typIndex, sortIndex, insIndex, selected[i], cmpColumn);
    }
    for (int i = 0; i < selected.length; i++) {
      inserted[i] = moveRow(m, typIndex, sortIndex, i, selected, inserted);
    }
    m.setListenersDisabled(false);
    markRows(inserted);
  }

  protected void markRows(int[] touched) {
    IViewModel model = myViewPanel.getViewModel();
    JTable table = myViewPanel.getJTable();
    // Clears the selection and then selects every view row whose base row appears in touched; base
    // rows that are not visible stay unselected.
    table.clearSelection();
    int rows = model.getRowCount();
    int baseRow;
    for (int i = 0; i < rows; i++) {
      baseRow = model.getBaseRow(i);
      if (inTouched(touched, baseRow)) {
        table.addRowSelectionInterval(i, i);
      }
    }
  }

  protected boolean inTouched(int[] inserted, int row) {
    for (int element : inserted) {
      if (element == row) {
        return true;
      }
    }
    return false;
  }

  /**
   * Insert of a single source row; sets the type, sort and insert columns.
   * 
   * @return row of inserted row
   */
  protected int insert(IViewModel m, int typIndex, int sortIndex, int insIndex, int srcRow,
      boolean[] copyColumn) {
    // The new row gets type myDst (1), and both rows get sort mySort (2). Once moved directly
    // above its source, the copy becomes the type-1 partner that CmpRenderer compares with the row
    // below it. The source's insert flag is cleared.
    int dstRow = m.insertRow();
    copy(m, srcRow, dstRow, copyColumn);
    m.setValueAt(myDst, dstRow, typIndex);
    m.setValueAt(mySort, srcRow, sortIndex);
    m.setValueAt(Boolean.FALSE, srcRow, insIndex);
    m.setValueAt(mySort, dstRow, sortIndex);
    return dstRow;
  }

  /**
   * The value returned by upElement is taken as the row's new position. First the source climbs
   * past rows whose sort is above 2, stopping at the top, below a row of sort 2 or less, or right
   * after passing a sort-4 row. Then the copy climbs until it sits directly above the source. For
   * example, with the source at 5, the copy at 9, row 4 of sort 3 and row 3 of sort 1, the source
   * moves to 4, the copy takes 5 steps to reach 4, and the source ends at 5.
   */
  protected int moveRow(IViewModel m, int typIndex, int sortIndex, int selIndex, int[] selected,
      int[] inserted) {
    int srcRow = selected[selIndex];
    while (srcRow > 0) {
      int sort = (Integer) m.getValueAt(srcRow - 1, sortIndex);
      if (sort <= 2) {
        break;
      }
      srcRow = m.upElement(srcRow);
      adjustSelected(selected, srcRow);
      if (sort == 4) {
        break;
      }
    }
    // The index is stored only after the loop, so the adjustSelected calls above never shift the
    // moving row itself.
    selected[selIndex] = srcRow;
    int moves = inserted[selIndex] - selected[selIndex];
    int insRow = inserted[selIndex];
    for (int i = 0; i < moves; i++) {
      insRow = m.upElement(insRow);
      // Each step up pushes the row that was at insRow down by one, so the source and the other
      // pending indices are shifted to follow it.
      adjustSelected(selected, insRow);
      adjustSelected(inserted, insRow);
    }
    return insRow;
  }

  /**
   * After a row was moved up to the given row, shift the selected index that
   * pointed there down by one.
   */
  protected void adjustSelected(int[] selected, int row) {
    // A row that moves up swaps with the row above it, so any index pointing at the target
    // position now belongs one row lower.
    for (int i = 0; i < selected.length; i++) {
      if (selected[i] == row) {
        selected[i]++;
      }
    }
  }

  protected void doSave() {
    myViewPanel.doCommit();
  }

  protected void doOk() {
    // Expects the view panel to sit inside a dialog, which is the case the "dialog" parameter
    // signals.
    JDialog dialog = myViewPanel.getParentDialog();
    dialog.setVisible(false);
    dialog.dispose();
  }

  protected JButton delButton;

  protected JButton copyButton;

  protected JButton insButton;

  /**
   * Type code given to rows created by Insert.
   */
  protected Integer myDst = 1;

  /**
   * Sort code given to both the source row and its inserted copy.
   */
  protected Integer mySort = 2;

  protected boolean hasOk;

}

/*
 * Builds a selectable choice table from a named keylist: fixed leading columns for a check mark,
 * the order in which rows were checked, the display symbol and the key, optional default-sort,
 * valid and leave columns, then copies of chosen info columns. setInfoColumns has to come before
 * setKeylistModel to take effect, because setKeylistModel sizes the table, creates the column
 * descriptors and pastes the keylist model's data into them. setValueAt keeps SELECTED_SORT as a
 * gapless 0-based order over checked rows, and setFixed freezes both that bookkeeping and sorting.
 */
package xcnf.editorPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescLong;
import xcnf.columnPackage.ColumnDescString;
import xcnf.keyListPackage.KeyListManager;
import xcnf.viewModelPackage.SimpleViewModel;

public class ChoiceBaseModel extends SimpleViewModel {
  private static final long serialVersionUID = 1L;
  /**
   * Fixed column positions; info columns follow the last fixed one, as recorded in myStartInfo.
   */
  public static final int SEL = 0;
  public static final int SELECTED_SORT = 1;
  public static final int SYMBOL = 2;
  public static final int DEFAULT_SORT = 3;
  public static final int KEY = 4;
  public static final int VALID = 5;
  public static final int LEAVE = 6;

  protected AColumnDesc[] myCd;
  protected boolean myHasSortColumn;
  protected boolean myHasKeyColumn;
  protected String[] myInfoColumn;
  protected int myStartInfo;

  /**
   * Once setFixed sets it, nothing clears it; it stops both the selection ordering and sorting.
   */
  protected boolean fixed;

  public boolean myHasValidColumn;
  public boolean myHasLeaveColumn;

  public void setInfoColumns(String[] infos) {
    myInfoColumn = infos;
  }

  public void setKeylistModel(String keylistName, boolean hasSortColumn, String sortColumnName, String validColumnName,
                              String leaveColumnName) {
    myHasKeyColumn = true;
    if (sortColumnName != null)
      myHasSortColumn = true;
    else
      myHasSortColumn = false;
    if (validColumnName != null)
      myHasValidColumn = true;
    else
      myHasValidColumn = false;
    if (leaveColumnName != null)
      myHasLeaveColumn = true;
    else
      myHasLeaveColumn = false;

    // myHasKeyColumn is always true here, so size is at least 5 and the DEFAULT_SORT column always
    // exists; a valid column lifts it to 6 and a leave column to 7, e.g. leave without valid still
    // gives 7 and creates a Valid column with no source.
    int size = 3;
    if (myHasKeyColumn)
      size = KEY + 1;
    if (myHasSortColumn)
      size = Math.max(size, DEFAULT_SORT + 1);
    if (myHasValidColumn)
      size = VALID + 1;
    if (myHasLeaveColumn)
      size = LEAVE + 1;
    int infoSize = 0;
    if (myInfoColumn != null)
      infoSize = myInfoColumn.length;
    myCd = new AColumnDesc[size + infoSize];
    IKeyList keylist;
    IViewModel keylistModel;
    try {
      keylist = KeyListManager.klm.getKeylist(keylistName);
      keylistModel = KeyListManager.klm.getViewModel(keylistName);
    } catch (Exception exc) {
      Global.err("can't find keylist " + keylistName, exc);
      return;
    }
    myCd[SEL] = new ColumnDescBoolean();
    myCd[SEL].columnName = "SEL";
    myCd[SEL].columnLabel = myCd[SEL].columnName;
    myCd[SEL].maskLabel = myCd[SEL].columnName;
    myCd[SEL].editable = 2;
    myCd[SEL].columnPresent = false;
    myCd[SEL].columnPosition = SEL;
    myCd[SEL].columnIndex = SEL;
    // Rows start unchecked with SELECTED_SORT at -1, the value setValueAt uses for a row outside
    // the order.
    myCd[SEL].initParams = "false";
    myCd[SEL].classObj = Boolean.class;

    myCd[SELECTED_SORT] = new ColumnDescInteger();
    myCd[SELECTED_SORT].columnName = "SelectedSort";
    myCd[SELECTED_SORT].editable = 0;
    myCd[SELECTED_SORT].columnPresent = false;
    myCd[SELECTED_SORT].columnPosition = SELECTED_SORT;
    myCd[SELECTED_SORT].columnIndex = SELECTED_SORT;
    myCd[SELECTED_SORT].initParams = "-1";
    myCd[SELECTED_SORT].classObj = Integer.class;

    myCd[SYMBOL] = new ColumnDescString();
    myCd[SYMBOL].columnName = "Symbol";
    myCd[SYMBOL].columnLabel = "Symbol";
    myCd[SYMBOL].editable = 0;
    myCd[SYMBOL].columnPresent = true;
    myCd[SYMBOL].columnPosition = SYMBOL;
    myCd[SYMBOL].columnIndex = SYMBOL;
    myCd[SYMBOL].classObj = String.class;

    if (size > DEFAULT_SORT) {
      // Without a sort column name, the DefaultSort column is an Integer column with no source
      // column.
      int s = sortColumnName != null ? keylistModel.findColumn(sortColumnName) : -1;
      boolean isString = (s != -1 && keylistModel.getColumnDesc(s) instanceof ColumnDescString);
      myCd[DEFAULT_SORT] = isString ? new ColumnDescString() : new ColumnDescInteger();
      myCd[DEFAULT_SORT].columnName = "DefaultSort";
      myCd[DEFAULT_SORT].editable = 0;
      myCd[DEFAULT_SORT].columnPresent = false;
      myCd[DEFAULT_SORT].columnPosition = DEFAULT_SORT;
      myCd[DEFAULT_SORT].columnIndex = DEFAULT_SORT;
      myCd[DEFAULT_SORT].classObj = isString ? String.class : Integer.class;
    }

    // The Key column is a Long column only if the keylist's key column is one; otherwise it is
    // Integer.
    boolean isLong = keylistModel.getColumnDesc(keylist.getKeyIndex()) instanceof ColumnDescLong;

    myCd[KEY] = isLong ? new ColumnDescLong() : new ColumnDescInteger();
    myCd[KEY].columnName = "Key";
    myCd[KEY].editable = 0;
    myCd[KEY].columnPresent = false;
    myCd[KEY].columnPosition = KEY;
    myCd[KEY].columnIndex = KEY;
    myCd[KEY].classObj = isLong ? Long.class : Integer.class;

    if (size > VALID) {
      myCd[VALID] = new ColumnDescBoolean();
      myCd[VALID].columnName = "Valid";
      myCd[VALID].editable = 0;
      myCd[VALID].columnPresent = false;
      myCd[VALID].columnPosition = VALID;
      myCd[VALID].columnIndex = VALID;
      myCd[VALID].classObj = Boolean.class;
    }

    if (leaveColumnName != null) {
      myCd[LEAVE] = new ColumnDescBoolean();
      myCd[LEAVE].columnName = "Leave";
      myCd[LEAVE].editable = 0;
      myCd[LEAVE].columnPresent = false;
      myCd[LEAVE].columnPosition = LEAVE;
      myCd[LEAVE].columnIndex = LEAVE;
      myCd[LEAVE].classObj = Boolean.class;
    }

    // Sets the inherited sort index to column 1, SELECTED_SORT.
    mySortIndex = 1;

    // From here size counts the keylist-to-model mappings, two fewer than the fixed columns
    // because SEL and SELECTED_SORT have no source; e.g. 5 fixed columns give 3 mappings: value to
    // SYMBOL, sort to DEFAULT_SORT, key to KEY.
    size -= 2;
    int[] fromIndex = new int[size + infoSize];
    int[] toIndex = new int[size + infoSize];
    fromIndex[0] = keylist.getValueIndex();
    toIndex[0] = SYMBOL;
    if (size + 2 > DEFAULT_SORT) {
      fromIndex[1] = sortColumnName != null ? keylistModel.findColumn(sortColumnName) : -1;
      if (fromIndex[1] == -1 && sortColumnName != null)
        Global.err("can't find column " + sortColumnName);
      toIndex[1] = DEFAULT_SORT;
    }
    fromIndex[2] = keylist.getKeyIndex();
    toIndex[2] = KEY;
    if (size + 2 > VALID) {
      fromIndex[3] = validColumnName != null ? keylistModel.findColumn(validColumnName) : -1;
      if (fromIndex[3] == -1 && validColumnName != null)
        Global.err("can't find column " + validColumnName);
      toIndex[3] = VALID;
    }
    if (leaveColumnName != null) {
      fromIndex[4] = keylistModel.findColumn(leaveColumnName);
      if (fromIndex[4] == -1)
        Global.err("can't find column " + leaveColumnName);
      toIndex[4] = LEAVE;
    }
    // Info columns start right after the fixed ones; with 5 fixed columns and two infos they land
    // in columns 5 and 6, fed from mapping slots 3 and 4.
    myStartInfo = size + 2;
    for (int c = 0; c < infoSize; c++) {
      fromIndex[size + c] = keylistModel.findColumn(myInfoColumn[c]);
      if (fromIndex[size + c] == -1)
        Global.err("can't find column " + myInfoColumn[c]);
      toIndex[size + c] = size + 2 + c;
      // Each info column gets a clone of the keylist's descriptor, renumbered to its new position,
      // with editable set to 0.
      myCd[size + 2 + c] = keylistModel.getColumnDesc(fromIndex[size + c]).makeClone();
      myCd[size + 2 + c].columnIndex = size + 2 + c;
      myCd[size + 2 + c].editable = 0;
    }
    init(0, size + 2 + infoSize);
    setColumnDesc(myCd, null);
    // Copies the keylist rows through the from and to column maps.
    paste(keylistModel, null, fromIndex, toIndex, true, false);
  }

  public boolean hasSortColumn() {
    return myHasSortColumn;
  }

  public boolean hasKeyColumn() {
    return myHasKeyColumn;
  }

  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    Object oldValue = getValueAt(rowIndex, columnIndex);
    super.setValueAt(value, rowIndex, columnIndex);
    // Only changes to the SEL column drive the ordering, and only while not fixed; the recursive
    // setValueAt calls below write SELECTED_SORT and so return here.
    if (columnIndex != 0 || fixed)
      return;
    // Setting the same value again leaves the order untouched.
    if (value.equals(oldValue))
      return;
    boolean add = ((Boolean) value).booleanValue();
    if (add) { // compute SelectedSort new
      // The newly checked row still holds -1, so it does not raise the maximum; e.g. checked rows
      // at 0 and 1 give this row 2.
      int max = -1;
      int rows = getRowCount();
      for (int r = 0; r < rows; r++) {
        Boolean b = (Boolean) getValueAt(r, SEL);
        if (b.booleanValue() == true) {
          Integer a = (Integer) getValueAt(r, SELECTED_SORT);
          if (a.intValue() > max)
            max = a.intValue();
        }
      }
      setValueAt(max + 1, rowIndex, SELECTED_SORT);
    } else {
      // Unchecking closes the gap: with orders 0, 1 and 2 and the row at 1 unchecked, the row at 2
      // drops to 1 and this row returns to -1; the loop skips this row because its SEL already
      // reads false.
      int sortVal = ((Integer) getValueAt(rowIndex, SELECTED_SORT)).intValue();
      int rows = getRowCount();
      for (int r = 0; r < rows; r++) {
        Boolean b = (Boolean) getValueAt(r, SEL);
        if (b.booleanValue() == true) {
          Integer a = (Integer) getValueAt(r, SELECTED_SORT);
          if (a.intValue() > sortVal)
            setValueAt(a.intValue() - 1, r, SELECTED_SORT);
        }
      }
      setValueAt(-1, rowIndex, SELECTED_SORT);
    }
  }

  /**
   * First column index of the info columns, as set by setKeylistModel.
   */
  public int getStartInfo() {
    return myStartInfo;
  }

  public void setFixed() {
    fixed = true;
  }

  public boolean sort(int sortColumnIndex, boolean descending) {
    // A fixed model reports success without reordering any rows.
    if (fixed)
      return true;
    return super.sort(sortColumnIndex, descending);
  }

}

/*
 * A FileFilterModel whose wrapped model is replaced by a FileSorterModel and which records every
 * sort request. Inserts, deletes and XTableModelEvent updates from below trigger a remap and then
 * a replay of the recorded sorts, so the chosen order survives data changes. Visible rows are
 * translated to base rows through myRowMap. The resorting flag makes tableChanged ignore events
 * raised while sorts are being replayed.
 */
package xcnf.exportPackage;

import java.util.ArrayList;

import javax.swing.event.TableModelEvent;

import xcnf.basicPackage.IViewModel;
import xcnf.viewModelPackage.FileSorterModel;
import xcnf.viewModelPackage.SimpleViewModel;
import xcnf.viewModelPackage.XTableModelEvent;

public class ExternalFilterModel extends FileFilterModel {

  private static final long serialVersionUID = 1L;

  public ExternalFilterModel() {
  }
  
  public  ExternalFilterModel(IViewModel model) {
    super(model);
  }

  public void configure() {
    // conf() runs before the wrap so the FileSorterModel receives the configured model; the row
    // map is built only after the listener is added.
    conf();
    myModel = new FileSorterModel((SimpleViewModel)myModel);
    if (myMasterModel != null)
      myModel.setMasterModel(myMasterModel, myMasterRow, myLd);
    addListener();
    mapRowsToBase(-1,-1);
  }

  /**
   * delete row
   */
  public void deleteRow(int rowIndex) {
    // Out-of-range indices are ignored; a visible row is translated to its base row before
    // deleting.
    if ((rowIndex >= 0) && (rowIndex < myRowCount)) {
      myModel.deleteRow(myRowMap[rowIndex]);
    }
  }
  
  public int insertRow(int linkRowIndex) {
    // Returns the row count before the insert, which is the visible index an appended row would
    // take.
    int current = myRowCount;
    if (current == -1)
      current = myRowCount;
    myModel.insertRow(linkRowIndex);
    updateSwitch();
    return current;
  }
  
  public void tableChanged(TableModelEvent e) {
    if (resorting)
      return;
    switch (e.getType()) {
      case TableModelEvent.INSERT:
        remap(false);
        resort();
        fireEvent(1);
        break;
      case TableModelEvent.DELETE:
        remap(false);
        resort();
        fireEvent(1);
        break;
      case TableModelEvent.UPDATE:
        if (e instanceof XTableModelEvent) {
          remap(false);
          resort();
          fireEvent(1);
          return;
        }
        // A base row that is not visible maps to -1. If rows remain, the range is clamped to the
        // first or last visible row; otherwise a full data change is fired.
        int firstRow = getInverseRow(e.getFirstRow());
        if (firstRow == -1) {
          // this is an insert (maybe)
          if (getRowCount() <= 0) {
            fireTableDataChanged();
            return;
          }
          else
            firstRow = 0;
        }
        int lastRow  = getInverseRow(e.getLastRow());
        if (lastRow == -1) {
          // this is an insert (maybe)
          if (getRowCount() <= 0) {
            fireTableDataChanged();
            return;
          }
          else
            lastRow = getRowCount()-1;
        }
        // A single-row range fires a cell update for the event's column; a wider range fires a
        // row-range update.
        if (firstRow == lastRow) {
          fireTableCellUpdated(firstRow, e.getColumn());
        }
        else {
          fireTableRowsUpdated(firstRow,lastRow);
        }
        break;
    }
  }

  public boolean sort(int columnIndex, boolean ascending, boolean ctrl, boolean passThrough) {
    boolean result = false;
    result = myModel.sort(columnIndex, ascending, ctrl, passThrough);
    mapRowsToBase(-1,-1);
    if (mySort == null)
      mySort = new ArrayList<SortEntry>();
    // Each column keeps at most one entry, and a repeated sort moves it to the end. For example,
    // sorting column 2, then 5, then 2 leaves the order [5, 2], so the newest sort is replayed
    // last.
    SortEntry se = getEntry(columnIndex);

    if (se != null)
      mySort.remove(se);
    mySort.add(new SortEntry(columnIndex, ascending, ctrl, passThrough));
    fireTableDataChanged();
    return result;
  }
  
  protected SortEntry getEntry(int columnIndex) {
    if (mySort == null)
      return null;
    int size = mySort.size();
    for (int i=0; i<size; i++) {
      SortEntry se = mySort.get(i);
      if (se.column == columnIndex)
        return se;
    }
    return null;
  }

  protected void resort() {
    if (mySort == null)
      return;
    resorting = true;
    // Iterates over a copy because each sort call removes and re-adds its entry in mySort.
    ArrayList<SortEntry> sorts = new ArrayList<SortEntry>(mySort);
    int size = sorts.size();
    for (int i=0; i<size; i++) {
      SortEntry se = sorts.get(i);
      sort(se.column, se.ascending, se.ctrl, se.passThrough);
    }
    resorting = false;
  }
  
  protected ArrayList<SortEntry> mySort;
  
  /**
   * Holds the four arguments of one sort call so resort can repeat it exactly.
   */
  protected class SortEntry {
    
    SortEntry(int column, boolean ascending, boolean ctrl, boolean passThrough) {
      this.column = column;
      this.ascending = ascending;
      this.ctrl = ctrl;
      this.passThrough = passThrough;
    }
    
    int column;
    boolean ascending;
    boolean ctrl;
    boolean passThrough;
  }
  
  /**
   * Set only during resort so the table events caused by replayed sorts do not start another remap
   * and resort.
   */
  protected boolean resorting;
}

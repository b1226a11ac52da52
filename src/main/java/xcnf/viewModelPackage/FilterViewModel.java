/*
 * Presents a filtered and reordered view over another IViewModel by keeping an int array that maps
 * each visible row to a row of the wrapped model. Nearly every call is forwarded to the wrapped
 * model after its row index is translated through that map. Calls that can change the wrapped
 * model's rows, such as refresh, load, sort and paste, rebuild the map afterwards through
 * mapRowsToBase. When an expand column is given, only rows whose Boolean cell is true are shown
 * unless the view is expanded, and visible rows are ordered by the Integer positions held in the
 * sort column. Insert, delete and move operations update those positions in the wrapped model so a
 * later rebuild gives the same order.
 */
package xcnf.viewModelPackage;

import java.awt.Color;
import java.util.List;

import javax.swing.table.TableModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.ExtAbstractTableModel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.utilsPackage.Utilities;

/**
 * Table events fired by this class carry view row indexes, while every call into the wrapped model
 * carries wrapped-model row indexes.
 */
public class FilterViewModel extends ExtAbstractTableModel implements IViewModel, IDataModel
{
   private static final long serialVersionUID = 1L;
   
   /**
    * mySortIndex is a column of the wrapped model holding Integer positions, or -1 when rows keep
    * the wrapped order; myExpandIndex is a Boolean column deciding visibility, and -1 turns
    * filtering off.
    */
   protected int mySortIndex = -1, myExpandIndex;
   protected Object myParent;
   /**
    * When true, every row passes rowSelected whatever its Boolean cell holds.
    */
   protected boolean myExpanded;
   protected IViewModel myModel;
   
   public FilterViewModel ()
   {
   }
   
   /**
    * The map is built at once, so the wrapped model must already hold its rows and, with an expand
    * column, readable Boolean and position values.
    */
   public FilterViewModel (IViewModel model, int sortIndex, int expandIndex)
   {
      myModel = model;
      mySortIndex = sortIndex;
      myExpandIndex = expandIndex;
      mapRowsToBase ();
   }
   
   public IViewModel getModel ()
   {
      return myModel;
   }
   
   @Override
   public void save (boolean commit) throws Exception
   {
      myModel.save (commit);
   }
   
   @Override
   public void store () throws Exception
   {
      store (true, true, true);
   }
   
   @Override
   public void store (boolean ins, boolean upd, boolean del) throws Exception
   {
      myModel.store (ins, upd, del);
   }
   
   @Override
   public void confirm ()
   {
      myModel.confirm ();
   }
   
   @Override
   public void commit ()
   {
      myModel.commit ();
   }
   
   @Override
   public void rollback ()
   {
      myModel.rollback ();
   }
   
   @Override
   public void refresh (String whereTerm) throws Exception
   {
      // The wrapped model reloads first, then the map is rebuilt before the event, so listeners
      // read counts and values through the new map.
      myModel.refresh (whereTerm);
      mapRowsToBase ();
      fireTableDataChanged();
   }
   
   @Override
   public void refreshLink ()
   {
      myModel.refreshLink ();
      mapRowsToBase ();
      fireTableDataChanged();
   }
   
   @Override
   public void refreshByTerm (String whereTerm) throws Exception
   {
      myModel.refreshByTerm (whereTerm);
      mapRowsToBase ();
      fireTableDataChanged();
   }
   
   @Override
   public void clear (boolean fire)
   {
      // No table event is fired here; the fire flag only reaches the wrapped model, although the
      // map is still rebuilt.
      myModel.clear (fire);
      mapRowsToBase ();
   }
   
   @Override
   public void refreshDbi (boolean fire, String whereTerm, boolean whereTermOnly) throws Exception
   {
      myModel.refreshDbi (fire, whereTerm, whereTermOnly);
   }
   
   @Override
   public void loadFromDbi (boolean fire) throws Exception
   {
      myModel.loadFromDbi (fire);
      mapRowsToBase ();
   }
   
   @Override
   public void refresh (int rowIndex, int columnIndex) throws Exception
   {
      // View row indexes are translated through myRowMap before delegating; column indexes pass
      // through unchanged, since the columns are those of the wrapped model.
      myModel.refresh(myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public void storeSetValues (int rowIndex, Object[] key, int[] columnIndex, Object[] value, ConnDesc con) throws Exception
   {
      myModel.storeSetValues (myRowMap[rowIndex], key, columnIndex, value, con);
   }
   
   @Override
   public void refreshRow (int rowIndex)
   {
      myModel.refreshRow(myRowMap[rowIndex]);
   }
   
   @Override
   public void removeDependentRows (int satIndex)
   {
      myModel.removeDependentRows (satIndex);
   }
   
   @Override
   public int findColumn(String columnName)
   {
      return myModel.findColumn(columnName);
   }
   
   @Override
   public int setExpanded (int currentSel, boolean expanded)
   {
      // The map is rebuilt only when the flag really changes, but a structure change is fired on
      // every call, and the result is always -1.
      if (myExpanded != expanded)
      {
         myExpanded = expanded;
         mapRowsToBase ();
      }
      fireTableStructureChanged();
      return -1;
   }
   
   @Override
   public boolean isExpanded ()
   {
      return myExpanded;
   }
   
   @Override
   public int getColumnCount()
   {
      return myModel.getColumnCount();
   }
   
   @Override
   public Class<?> getColumnClass(int columnIndex)
   {
      return myModel.getColumnClass(columnIndex);
   }
   
   @Override
   public String getColumnName(int columnIndex)
   {
      return myModel.getColumnName(columnIndex);
   }
   
   @Override
   public int getRowCount()
   {
      // Returns the visible count from the map, which is lower than the wrapped model's count when
      // rows are filtered out.
      return myRowCount;
   }
   
   @Override
   public Object getValueAt (int rowIndex, int columnIndex)
   {
      return myModel.getValueAt(myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public void silentSetValue (Object value, int rowIndex, int columnIndex)
   {
      myModel.silentSetValue (value, myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public void setValueAt(Object value, int rowIndex, int columnIndex)
   {
      myModel.setValueAt(value, myRowMap[rowIndex], columnIndex);
      // The wrapped model gets the translated row, while the update event uses the view
      // coordinates the caller passed.
      fireTableCellUpdated (rowIndex, columnIndex);
   }
   
   @Override
   public void setValue(Object value, int rowIndex, int columnIndex)
   {
      myModel.setValue(value, myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public void setVal(Object value, int rowIndex, int columnIndex)
   {
      myModel.setVal(value, myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public boolean isCellEditable(int rowIndex, int columnIndex)
   {
      // The expand column is reported editable on every visible row whatever the wrapped model
      // says; all other cells defer to the wrapped model's rule.
      if (columnIndex == myExpandIndex) return true;
      return myModel.isCellEditable(myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public IDbi getDbi()
   {
      return myModel.getDbi();
   }
   
   @Override
   public ConnDesc getCon()
   {
      return myModel.getCon();
   }
   
   @Override
   public void setViewDesc(ViewDesc vd)
   {
      myModel.setViewDesc(vd);
   }
   
   @Override
   public ViewDesc getViewDesc()
   {
      return myModel.getViewDesc();
   }
   
   @Override
   public EditDesc getEditDesc(int columnIndex)
   {
      return myModel.getEditDesc(columnIndex);
   }
   
   @Override
   public AColumnDesc getColumnDesc(int columnIndex)
   {
      return myModel.getColumnDesc(columnIndex);
   }
   
   @Override
   public AColumnDesc[] getAllColumnDescs()
   {
      return myModel.getAllColumnDescs();
   }
   
   @Override
   public SelectorDesc getSelectorDesc(int selectorIndex)
   {
      return myModel.getSelectorDesc(selectorIndex);
   }
   
   @Override
   public SelectorDesc[] getAllSelectorDescs()
   {
      return myModel.getAllSelectorDescs();
   }
   
   @Override
   public void setInitializer (IInitializer initializer)
   {
      myModel.setInitializer(initializer);
   }
   
   @Override
   public IInitializer getInitializer ()
   {
      return myModel.getInitializer();
   }
   
   @Override
   public void setMasterModel (IViewModel masterModel, int masterRow, LinkDesc ld)
   {
      myModel.setMasterModel (masterModel, masterRow, ld);
   }
   
   @Override
   public void setMasterModel (IViewModel masterModel, LinkDesc ld)
   {
      myModel.setMasterModel (masterModel, ld);
   }
   
   @Override
   public IViewModel getMasterModel ()
   {
      return myModel.getMasterModel ();
   }
   
   @Override
   public IViewModel getM ()
   {
      return myModel.getM ();
   }
   
   @Override
   public boolean canInsert (boolean accessControl)
   {
      return myModel.canInsert (accessControl);
   }
   
   @Override
   public boolean canDelete (int rowIndex)
   {
      return myModel.canDelete (myRowMap[rowIndex]);
   }
   
   @Override
   public boolean canSort ()
   {
      return myModel.canSort();
   }
   
   @Override
   public void setMasterRow (int masterRow)
   {
      myModel.setMasterRow (masterRow);
   }
   
   @Override
   public void setMasterRows (int[] masterRow)
   {
      myModel.setMasterRows (masterRow);
   }
   
   @Override
   public void setMasterRows ()
   {
      myModel.setMasterRows ();
   }
   
   @Override
   public int getMasterBaseRow ()
   {
      return myModel.getMasterBaseRow ();
   }
   
   @Override
   public String getCurrentTitle ()
   {
      return myModel.getCurrentTitle();
   }
   
   @Override
   public int getRowByString (String target, int columnIndex)
   {
      // Linear search over visible rows, comparing each cell's toString with target and returning
      // the first view index or -1; every cell in the column must be non-null, or toString throws.
      for (int i = 0; i < myRowCount; i++)
      {
         String val = getValueAt (i, columnIndex).toString ();
         if (val.equals(target)) return i;
      }
      return -1;
   }
   
   @Override
   public void setEditing(boolean editing, boolean fire)
   {
      myModel.setEditing (editing, fire);
   }
   
   @Override
   public boolean isModified(int row, int column)
   {
      return myModel.isModified(myRowMap[row], column);
   }
   
   @Override
   public boolean isModified ()
   {
      return myModel.isModified ();
   }
   
   @Override
   public boolean isEditing()
   {
      return myModel.isEditing();
   }
   
   @Override
   public boolean isNew(int rowIndex)
   {
      return myModel.isNew(myRowMap[rowIndex]);
   }
   
   @Override
   public int insertRow (int current)
   {
      // -1 means append after the last visible row; the returned value is the view index the new
      // row lands at.
      if (current == -1)
      {
         current = myRowCount;
      }
      
      int val, newRow;
      if (mySortIndex != -1)
      {
         // Inserting before a visible row takes over that row's position and moves every wrapped
         // row at that position or later up by one, hidden rows included. With visible positions
         // 0, 1, 2 and current 1, the old rows at 1 and 2 become 2 and 3 and the new row gets 1.
         if (current < myRowCount)
         {
            val = (Integer)myModel.getValueAt(myRowMap[current], mySortIndex);
            for (int i = 0, N = myModel.getRowCount(); i < N; i++)
            {
               int pos = (Integer)myModel.getValueAt(i, mySortIndex);
               if (pos >= val)
               {
                  myModel.setValueAt(pos+1, i, mySortIndex);
               }
            }
         }
         else if (myRowCount > 0)
         {
            // Appending uses the last visible row's position plus one, and an empty view starts at
            // 0.
            val = (Integer)myModel.getValueAt(myRowMap[myRowCount-1], mySortIndex) + 1;
         }
         else
         {
            val = 0;
         }
         newRow = myModel.insertRow ();
         myModel.setValueAt (val, newRow, mySortIndex);
      }
      else
      {
         newRow = myModel.insertRow ();
      }
      // The wrapped model's index of the new row goes into the map at view position current,
      // pushing later entries down one place.
      insertIntoRowMap (newRow, current);
      fireTableRowsInserted(current, current);
      return current;
   }
   
   @Override
   public int insertRow ()
   {
      return insertRow (myRowCount);
   }
   
   @Override
   public int restoreRow (int keyIndex, Object key)
   {
      return -1;
   }
   
   @Override
   public void deleteRows (int[] rowIndex)
   {
      int sortIndex = myModel.getSortIndex();
      if (rowIndex == null || rowIndex.length == 0) return;
      // Deletes from the last listed index to the first, so with ascending input each deletion
      // leaves the indexes still waiting unchanged. The sort check uses the wrapped model's own
      // sort index, read before the null test, not mySortIndex.
      for (int i = rowIndex.length-1; i >= 0; i--)
      {
         deleteRow (rowIndex[i]);
      }
      if (sortIndex != -1)
      {
         myModel.getBaseModel().adjustSortColumn ();
      }
   }
   
   @Override
   public void adjustSortColumn ()
   {
   }
   
   @Override
   public void insertModel (IViewModel model)
   {
   }
   
   private int myRowCount = 0, myRowMap [], myRowMapSize = 0;
   
   /**
    * Grows the array first when it is full, then shifts entries from current onward one slot
    * right; current may equal myRowCount to append.
    */
   private void insertIntoRowMap (int viewModelIndex, int current)
   {
      if (myRowCount >= myRowMapSize) extendRowSpace ();
      for (int i = myRowCount; i > current; i--)
      {
         myRowMap[i] = myRowMap[i-1];
      }
      myRowMap[current] = viewModelIndex;
      myRowCount++;
   }
   
   private void extendRowSpace ()
   {
      int oldRowMapSize = myRowMapSize;
      int[] oldRowMap = myRowMap;
      
      // Growth is about ten percent plus one: a size of 0 becomes 1, and a size of 20 becomes 23
      // because 20 * 0.1 + 1 = 3.
      myRowMapSize += (int) (myRowMapSize * 0.1 + 1);
      myRowMap = new int [myRowMapSize];
      
      for (int i = 0; i < oldRowMapSize; i++)
      {
         myRowMap[i] = oldRowMap[i];
      }
   }
   
   @Override
   public void deleteRow(int rowIndex)
   {
      // Indexes outside the visible range are ignored without error or event.
      if (rowIndex < 0 || rowIndex >= myRowCount) return;
      
      if (mySortIndex != -1)
      {
         // The removed row's position is read before the delete; afterwards every position above
         // it drops by one, so positions 0, 1, 2, 3 with 1 removed end as 0, 1, 2.
         int val = (Integer)myModel.getValueAt (myRowMap[rowIndex], mySortIndex);
         myModel.deleteRow (myRowMap[rowIndex]);
         for (int i = 0, N = myModel.getRowCount(); i < N; i++)
         {
            int pos = (Integer)myModel.getValueAt(i, mySortIndex);
            if (pos > val)
            {
               myModel.setValueAt (pos-1, i, mySortIndex);
            }
         }
      }
      else
      {
         myModel.deleteRow (myRowMap[rowIndex]);
      }
      
      // Must run after the wrapped delete, because it renumbers map entries to match the wrapped
      // model's indexes after the removal.
      deleteFromRowMap (rowIndex);
      fireTableRowsDeleted (rowIndex, rowIndex);
   }
   
   @Override
   public void revertSort ()
   {
      myModel.revertSort ();
      mapRowsToBase ();
   }
   
   @Override
   public boolean linkSort ()
   {
      boolean result = myModel.linkSort ();
      mapRowsToBase ();
      return result;
   }
   
   @Override
   public boolean sort (int columnIndex, boolean ascending)
   {
      // Sorting happens in the wrapped model; the map is rebuilt afterwards so view rows follow
      // the new order and filtering is applied again.
      boolean result = myModel.sort (columnIndex, ascending);
      mapRowsToBase ();
      return result;
   }
   
   @Override
   public boolean canCtrlSort (int columnIndex)
   {
      return myModel.canCtrlSort (columnIndex);
   }
   
   @Override
   public boolean sort (int columnIndex, boolean ascending, boolean ctrl, boolean passThrough)
   {
      // ctrl and passThrough are ignored; this falls back to the plain two-argument sort, which
      // also rebuilds the map.
      return sort (columnIndex, ascending);
   }
   
   @Override
   public void sort (int columnIndex, boolean ascending, Object[] list)
   {
      myModel.sort (columnIndex, ascending, list);
      mapRowsToBase ();
   }
   
   @Override
   public void sort (int columnIndex, boolean ascending, IViewModel model, int modelColumnIndex)
   {
      myModel.sort (columnIndex, ascending, model, modelColumnIndex);
      mapRowsToBase ();
   }
   
   @Override
   public void sort (int[] columnIndex, boolean ascending, IViewModel model, int[] modelColumnIndex, int[] selected)
   {
      myModel.sort (columnIndex, ascending, model, modelColumnIndex, selected);
      mapRowsToBase ();
   }
   
   @Override
   public void setSortList (int columnIndex, Object[] list)
   {
      myModel.setSortList (columnIndex, list);
   }
   
   @Override
   public void setSortModel (int columnIndex, IViewModel model, int modelColumnIndex)
   {
      myModel.setSortModel (columnIndex, model, modelColumnIndex);
   }
   
   private void deleteFromRowMap (int current)
   {
      // Every entry pointing past the removed wrapped row is lowered by one, matching the wrapped
      // rows that moved up after the delete, then later entries slide left. Map [3, 0, 5] with
      // view row 0 removed gives [0, 4].
      int val = myRowMap[current];
      for (int i = 0; i < myRowCount; i++)
      {
         if (myRowMap[i] > val) myRowMap[i]--;
      }
      myRowCount--;
      for (int i = current; i < myRowCount; i++)
      {
         myRowMap[i] = myRowMap[i+1];
      }
   }
   
   @Override
   public void setSortColumn (String columnName, boolean detailOnly)
   {
      myModel.setSortColumn (columnName, detailOnly);
   }
   
   @Override
   public int getSortIndex ()
   {
      return myModel.getSortIndex ();
   }
   
   @Override
   public int upElement (int current)
   {
      // Swaps the row with its visible predecessor in both the map and the sort column values, so
      // a later mapRowsToBase reproduces the same order. Reads mySortIndex directly, so it needs a
      // sort column. Returns the new view index, or current unchanged at the top.
      if (current > 0)
      {
         int curr = myRowMap[current];
         int pred = myRowMap[current-1];
         
         Object currSort = myModel.getValueAt(curr, mySortIndex);
         Object predSort = myModel.getValueAt(pred, mySortIndex);
         
         myRowMap[current] = pred;
         myRowMap[current-1] = curr;
         
         myModel.setValueAt(predSort, curr, mySortIndex);
         myModel.setValueAt(currSort, pred, mySortIndex);
         
         fireTableRowsUpdated(current-1, current);
         
         return (current-1);
      }
      return current;
   }
   
   @Override
   public int downElement (int current)
   {
      // Mirror of upElement with the next visible row; at the last row nothing changes and current
      // is returned.
      if (current+1 < myRowCount)
      {
         int curr = myRowMap[current];
         int succ = myRowMap[current+1];
         
         Object currSort = myModel.getValueAt(curr, mySortIndex);
         Object succSort = myModel.getValueAt(succ, mySortIndex);
         
         myRowMap[current] = succ;
         myRowMap[current+1] = curr;
         
         myModel.setValueAt(succSort, curr, mySortIndex);
         myModel.setValueAt(currSort, succ, mySortIndex);
         
         fireTableRowsUpdated(current, current+1);
         
         return (current+1);
      }
      return current;
   }
   
   @Override
   public void exchangeRows (int rowIndex1, int rowIndex2)
   {
      myModel.exchangeRows (myRowMap[rowIndex1], myRowMap[rowIndex2]);
   }
   
   // Rebuilds the row map; with an expand column only selected rows are kept, in sort column order
   private void mapRowsToBase ()
   {
      int rowCount = myModel.getRowCount();
      // Capacity is the row count plus ten percent plus one, leaving room for inserts before
      // extendRowSpace is needed.
      myRowMapSize = rowCount + (int) (rowCount * 0.1 + 1);
      myRowMap = new int [myRowMapSize];
      myRowCount = 0;

      if (myExpandIndex != -1)
      {
         // reverseMap is indexed by position, so the sort column must hold each value from 0 to
         // rowCount - 1 exactly once; a value outside that range throws
         // ArrayIndexOutOfBoundsException. Positions {row0: 2, row1: 0, row2: 1} give reverseMap
         // [1, 2, 0].
         int[] reverseMap = new int [rowCount];
         for (int i = 0; i < rowCount; i++)
         {
            if (mySortIndex != -1)
            {
               int pos = (Integer)myModel.getValueAt(i, mySortIndex);
               reverseMap[pos] = i;
            }
            else
            {
               reverseMap[i] = i;
            }
         }
         // Walking positions in order and keeping only selected rows yields visible rows ordered
         // by position, with gaps where rows are hidden.
         for (int i = 0; i < rowCount; i++)
         {
            if (rowSelected (reverseMap[i])) myRowMap[myRowCount++] = reverseMap[i];
         }
      }
      else
      {
         // Without an expand column every wrapped row is shown in wrapped order, and the sort
         // column is not read.
         for (int i = 0; i < rowCount; i++)
            myRowMap[myRowCount++] = i;
      }
   }
   
   protected boolean rowSelected (int rowIndex)
   {
      // The cell is unboxed, so a null in the expand column throws NullPointerException;
      // myExpanded lets every row through.
      boolean value = (Boolean)myModel.getValueAt(rowIndex, myExpandIndex);
      return (value || myExpanded);
   }
   
   @Override
   public IViewModel makeClone()
   {
      // The clone wraps a clone of the wrapped model and copies the map fields instead of
      // rebuilding them; both models hold the same int array instance.
      FilterViewModel m = new FilterViewModel ();
      m.myModel = myModel.makeClone();
      m.mySortIndex = mySortIndex;
      m.myExpandIndex = myExpandIndex;
      m.myExpanded = myExpanded;
      m.myRowCount = myRowCount;
      m.myRowMap = myRowMap;
      m.myRowMapSize = myRowMapSize;
      return m;
   }
   
   @Override
   public IViewModel getBaseModel ()
   {
      return myModel.getBaseModel ();
   }
   
   @Override
   public int getBaseRow (int rowIndex)
   {
      return myModel.getBaseRow (myRowMap[rowIndex]);
   }
   
   @Override
   public int[] getKeyIndizes ()
   {
      return myModel.getKeyIndizes ();
   }
   
   @Override
   public Object[] getKeys (int rowIndex, Object[] keys)
   {
      return myModel.getKeys (myRowMap[rowIndex], keys);
   }
   
   @Override
   public int resolveKeys(int rowIndex, Object[] keys)
   {
      // The hinted rowIndex is kept only when every key column matches keys via
      // Utilities.objectEquals. keys[i] is compared with column keyIndex[i], so keys may not be
      // longer than the key index array.
      int[] keyIndex = myModel.getKeyIndizes();
      if (rowIndex != -1)
      {
         if (rowIndex < myRowCount)
         {
            search: for (int i = 0; i < keys.length; i++)
            {
               Object cellValue = getValueAt(rowIndex, keyIndex[i]);
               if (!Utilities.objectEquals(cellValue, keys[i]))
               {
                  rowIndex = -1;
                  break search;
               }
            }
         }
         else
         {
            rowIndex = -1;
         }
      }
      if (rowIndex == -1)
      {
         int columns = keys.length;
         // Fallback scan over visible rows for the first one whose key columns all match; the
         // inner loop stops at the first mismatch, and -1 remains when none matches.
         search: for (int i = 0; i < myRowCount; i++)
         {
            for (int k = 0; k < columns; k++)
            {
               Object cellValue = getValueAt(i, keyIndex[k]);
               if (Utilities.objectEquals(cellValue, keys[k]))
               {
                  if (k == columns-1)
                  {
                     rowIndex = i;
                     break search;
                  }
               }
               else
               {
                  break;
               }
            }
         }
      }
      return rowIndex;
   }
   
   @Override
   public IViewSatellite getSatellite ()
   {
      return myModel.getSatellite ();
   }
   
   @Override
   public IViewModel copy (int[] selected, boolean cloneDescs, boolean simple)
   {
      // The caller's view indexes are replaced in place by base rows, so the passed array is
      // changed, and the copy is made from the base model.
      for (int i = 0; i < selected.length; i++)
      {
         selected[i] = getBaseRow (selected[i]);
      }
      return getBaseModel().copy (selected, cloneDescs, simple);
   }
   
   @Override
   public IViewModel copy (int[] selected, boolean cloneDescs, SimpleViewModel newModel)
   {
      for (int i = 0; i < selected.length; i++)
      {
         selected[i] = getBaseRow (selected[i]);
      }
      return getBaseModel().copy (selected, cloneDescs, newModel);
   }
   
   @Override
   public int[] paste (TableModel srcModel, int[] selected, int[] srcIndex, int[] dstIndex, boolean accessControl, boolean bypassAccCtrl)
   {
      int[] result = myModel.paste (srcModel, selected, srcIndex, dstIndex, accessControl, false);
      // A paste can add or change rows, so the map is rebuilt and a full data change fired after
      // the wrapped paste.
      mapRowsToBase ();
      fireTableDataChanged();
      return result;
   }
   
   @Override
   public void resetModified()
   {
      myModel.resetModified();
   }
   
   @Override
   public void setModified(int row, int column, boolean mod)
   {
      myModel.setModified(myRowMap[row], column, mod);
   }
   
   @Override
   public void setParent(Object parent)
   {
      myModel.setParent(parent);
   }
   
   @Override
   public Object getParent()
   {
      return myModel.getParent();
   }
   
   @Override
   public Object[][] getData()
   {
      return myModel.getData();
   }
   
   @Override
   public void makeEmpty(boolean fire)
   {
      // The wrapped model is emptied without firing; this model fires one event itself after
      // remapping, so listeners see the new empty map.
      myModel.makeEmpty(false);
      mapRowsToBase ();
      if (fire) fireTableDataChanged();
   }
   
   @Override
   public String getSelectQuery(String whereTerm, boolean orderBy, boolean rownum)
   {
      return myModel.getSelectQuery(whereTerm, orderBy, rownum);
   }
   
   @Override
   public void addLinkSelectorDesc(SelectorDesc sd)
   {
      myModel.addLinkSelectorDesc(sd);
   }
   
   @Override
   public List<SelectorDesc> getLinkSelectorDescs ()
   {
      return myModel.getLinkSelectorDescs();
   }
   
   @Override
   public String buildWhereUsr (String whereTerm, boolean whereTermOnly, boolean rownum)
   {
      return myModel.buildWhereUsr (whereTerm, whereTermOnly, rownum);
   }
   
   @Override
   public String getLinkSql ()
   {
      return myModel.getLinkSql();
   }
   
   @Override
   public String getLastLinkSql ()
   {
      return myModel.getLastLinkSql();
   }
   
   @Override
   public IValidator getValidator ()
   {
      return myModel.getValidator();
   }
   
   @Override
   public void setParentModel (IViewModel model)
   {
      myModel.setParentModel (model);
   }
   
   @Override
   public IViewModel getParentModel ()
   {
      return myModel.getParentModel();
   }
   
   @Override
   public int[] getMasterIndex ()
   {
      return myModel.getMasterIndex();
   }
   
   @Override
   public int[] getDetailIndex ()
   {
      return myModel.getDetailIndex();
   }
   
   @Override
   public LinkDesc getLinkDesc ()
   {
      return myModel.getLinkDesc();
   }
   
   @Override
   public void remap (boolean fire)
   {
      // Rebuilds the map from the wrapped model's current rows, expand cells and positions; fire
      // controls whether a data change event follows.
      mapRowsToBase ();
      if (fire) fireTableDataChanged();
   }
   
   @Override
   public void setMultipleEdit (boolean mode)
   {
      myModel.setMultipleEdit (mode);
   }
   
   @Override
   public boolean isSelectOn()
   {
      return myModel.isSelectOn();
   }
   
   @Override
   public String checkValueAt(Object value, int rowIndex, int columnIndex)
   {
      return myModel.checkValueAt(value, myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public int getValueIndex (int rowIndex)
   {
      return myModel.getValueIndex(myRowMap[rowIndex]);
   }
   
   @Override
   public int getInverseRow (int baseRow)
   {
      // The base row is first turned into a wrapped-model index, then found by linear search in
      // the map; -1 when that row is hidden by the filter.
      baseRow = myModel.getInverseRow(baseRow);
      for (int i = 0; i < myRowCount; i++)
      {
         if (baseRow == myRowMap[i]) return i;
      }
      return -1;
   }
   
   @Override
   public int getRowIndex (int valueIndex)
   {
      // Same two-step lookup as getInverseRow: the wrapped model resolves the value index, then
      // the map is searched for the view row holding it.
      int index = myModel.getRowIndex(valueIndex);
      if (index != -1)
      {
         int rows = getRowCount();
         for (int i = 0; i < rows; i++)
         {
            if (myRowMap[i] == index) return i;
         }
      }
      return -1;
   }
   
   @Override
   public void setAutoCommit (boolean autoCommit)
   {
   }
   
   @Override
   public void setNormalEdit (boolean normalEdit)
   {
      myModel.setNormalEdit (normalEdit);
   }
   
   @Override
   public boolean setListenersDisabled (boolean disabled)
   {
      return myModel.setListenersDisabled (disabled);
   }
   
   @Override
   public void fireEvent (int type)
   {
      // The event is fired with this model as source, so listeners receive it in view terms.
      fireTableChanged (new XTableModelEvent(type, this));
   }
   
   @Override
   public void addColumns (AColumnDesc[] addCds)
   {
      myModel.addColumns(addCds);
   }
   
   @Override
   public void removeColumns (int rem)
   {
      myModel.removeColumns(rem);
   }
   
   @Override
   public void enableChecks(boolean enabled)
   {
      myModel.enableChecks(enabled);
   }
   
   @Override
   public void calculate()
   {
      myModel.calculate();
   }
   
   @Override
   public boolean notNull(int rowIndex, int columnIndex)
   {
      return myModel.notNull(myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public Object checkValue(Object value, int rowIndex, int columnIndex) throws Exception
   {
      return myModel.checkValue(value, myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public Color getTableColor (int rowIndex, int columnIndex)
   {
      return myModel.getTableColor(myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public Color getMaskColor (int rowIndex, int columnIndex)
   {
      return myModel.getMaskColor(myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public Color getFgColor (int rowIndex, int columnIndex)
   {
      return myModel.getFgColor(myRowMap[rowIndex], columnIndex);
   }
   
   @Override
   public void setSwitchColumn (int column, Color c)
   {
   }
   
   @Override
   public int getSwitchColumn ()
   {
      return -1;
   }
   
   @Override
   public void setNullFirst (boolean nf)
   {
      myModel.setNullFirst (nf);
   }
   
   @Override
   public int getLinkedBaseRowCount ()
   {
      // Counts the base model's rows, including those this filter hides.
      return getBaseModel().getRowCount();
   }
}

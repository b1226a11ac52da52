package xcnf.xfilterPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TableModelEvent;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.DummyModel;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.GridColumnModel;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.DefaultComparator;
import xcnf.viewModelPackage.XTableModelEvent;

/**
 * A few columns of a column configuration model (a GridColumnModel), named in the constructor,
 * with its rows in the order of a position column. Two forms:
 * <ul>
 * <li>grid: (model, position, label, present [, desc [, ctrl]]). Reduced, it shows the present
 * rows; expanded, all rows, the present ones first. "desc" and "ctrl" show the sort direction and
 * ctrl flag of the row's column.</li>
 * <li>mask: (model, filter column, filter value, position, label). It shows the rows whose filter
 * column holds the value. A free mask position shows as an "&lt;empty&gt;" row (base row -1);
 * insertRow adds one. With the value null (the columns on no mask) one "&lt;empty&gt;" row is
 * offered.</li>
 * </ul>
 * Values are written to the base model at once; the rows are rebuilt by mapToBase (and refresh,
 * remap), not by a write, so a caller can write several cells of one row in turn.
 */
public class XFilterModel extends FilterModel {

  private static final long serialVersionUID = 1L;

  public static final String EMPTY = "<empty>";

  public XFilterModel( IViewModel model, String posColumn, String labelColumn, String presentColumn) {
    this( model, posColumn, labelColumn, presentColumn, null, null);
  }

  public XFilterModel( IViewModel model, String posColumn, String labelColumn, String presentColumn, String descColumn, String ctrlColumn) {
    super( model);
    List<String> names = new ArrayList<String>();
    names.add( posColumn);
    names.add( labelColumn);
    names.add( presentColumn);
    if ( descColumn != null) {
      myDescColumn = names.size();
      names.add( descColumn);
    }
    if ( ctrlColumn != null) {
      names.add( ctrlColumn);
    }
    myPosColumn = 0;
    myLabelColumn = 1;
    myPresentColumn = 2;
    myFilterColumn = -1;
    myExpanded = true;
    makeColumns( names.toArray( new String[ names.size()]));
  }

  public XFilterModel( IViewModel model, String filterColumn, String filterValue, String posColumn, String labelColumn) {
    super( model);
    myFilterColumn = 0;
    myFilterValue = filterValue;
    myPosColumn = 1;
    myLabelColumn = 2;
    myPresentColumn = -1;
    myExpanded = true;
    makeColumns( new String[] { filterColumn, posColumn, labelColumn});
  }

  /**
   * Finds the base columns and makes the column descriptions. Columns unknown to the base model
   * are the sort flags "desc" and "ctrl" of the row's column description.
   */
  private void makeColumns( String[] names) {
    myNames = names;
    int columns = names.length;
    myBaseIndex = new int[ columns];
    myCds = new AColumnDesc[ columns];
    for ( int k=0; k<columns; k++) {
      myBaseIndex[k] = myModel.findColumn( names[k]);
      AColumnDesc cd;
      if ( k == myPosColumn) {
        cd = new ColumnDescInteger();
        cd.classObj = Integer.class;
        cd.editable = 0;
      }
      else if ( k == myLabelColumn || k == myFilterColumn) {
        cd = new ColumnDescString();
        cd.classObj = String.class;
        cd.editable = 0;
      }
      else {
        cd = new ColumnDescBoolean();
        cd.classObj = Boolean.class;
        cd.editable = 2;
      }
      cd.columnName = names[k];
      cd.columnLabel = names[k];
      cd.maskLabel = names[k];
      cd.columnIndex = k;
      cd.setColumnPresent( k != myFilterColumn);
      cd.setColumnPosition( k < myFilterColumn || myFilterColumn == -1 ? k : k-1);
      cd.viewModel = this;
      myCds[k] = cd;
    }
    addListener();
    mapToBase();
  }

  /**
   * Rebuilds the rows from the base model and tells the listeners.
   */
  public void mapToBase() {
    mapRowsToBase( -1, -1);
    fireEvent( TableModelEvent.UPDATE);
  }

  /**
   * The filter (or present) rows ordered by position, then (expanded grid) the other rows, or
   * (mask) the free positions as gap rows.
   */
  protected void mapRowsToBase( int selectorIndex, int pos) {
    int rows = myModel.getRowCount();
    List<Integer> match = new ArrayList<Integer>();
    List<Integer> rest = new ArrayList<Integer>();
    for ( int i=0; i<rows; i++) {
      if ( isMatch( i)) {
        match.add( i);
      }
      else if ( myPresentColumn != -1 && myExpanded) {
        rest.add( i);
      }
    }
    // insertion sort by position keeps the base order of equal positions; null goes last
    List<Integer> sorted = new ArrayList<Integer>();
    for ( Integer row: match) {
      Integer p = getBasePos( row);
      int k = sorted.size();
      while ( k > 0 && comparePos( p, getBasePos( sorted.get( k-1))) < 0) {
        k--;
      }
      sorted.add( k, row);
    }
    List<Integer> gaps = new ArrayList<Integer>();
    if ( myFilterColumn != -1) {
      if ( myFilterValue == null) {
        sorted.add( 0, -1);
        gaps.add( null);
      }
      else {
        // free positions between the used ones
        int next = 0;
        List<Integer> withGaps = new ArrayList<Integer>();
        for ( Integer row: sorted) {
          Integer p = getBasePos( row);
          while ( p != null && next < p) {
            withGaps.add( -1);
            gaps.add( next++);
          }
          withGaps.add( row);
          if ( p != null && p >= next) {
            next = p + 1;
          }
        }
        sorted = withGaps;
      }
    }
    sorted.addAll( rest);
    myRowCount = sorted.size();
    myRowMapSize = myRowCount + 1;
    myRowMap = new int[ myRowMapSize];
    myGapPos = new Integer[ myRowMapSize];
    int g = 0;
    for ( int i=0; i<myRowCount; i++) {
      myRowMap[i] = sorted.get( i);
      if ( myRowMap[i] == -1) {
        myGapPos[i] = gaps.get( g++);
      }
    }
    mySelectedRow = -1;
    updateSwitch();
  }

  private boolean isMatch( int baseRow) {
    if ( myFilterColumn != -1) {
      return Utilities.objectEquals( myModel.getValueAt( baseRow, myBaseIndex[ myFilterColumn]), myFilterValue);
    }
    return isPresent( baseRow);
  }

  private boolean isPresent( int baseRow) {
    return Boolean.TRUE.equals( myModel.getValueAt( baseRow, myBaseIndex[ myPresentColumn]));
  }

  private Integer getBasePos( int baseRow) {
    Object v = myModel.getValueAt( baseRow, myBaseIndex[ myPosColumn]);
    return v instanceof Integer ? (Integer)v : null;
  }

  private static int comparePos( Integer p1, Integer p2) {
    if ( p1 == null) {
      return p2 == null ? 0 : 1;
    }
    if ( p2 == null) {
      return -1;
    }
    return p1.compareTo( p2);
  }

  /**
   * A changed cell of the base model repaints the row showing it; its column numbers are not this
   * model's.
   */
  public void tableChanged( TableModelEvent e) {
    if ( e.getType() != TableModelEvent.UPDATE || e instanceof XTableModelEvent) {
      super.tableChanged( e);
      return;
    }
    if ( e.getFirstRow() == e.getLastRow()) {
      for ( int i=0; i<myRowCount; i++) {
        if ( myRowMap[i] == e.getFirstRow()) {
          fireTableRowsUpdated( i, i);
          return;
        }
      }
      return;
    }
    if ( myRowCount > 0) {
      fireTableRowsUpdated( 0, myRowCount-1);
    }
  }

  /**
   * The mask shows the rows of another filter value from now on.
   */
  public void setFilterValue( String filterValue) {
    myFilterValue = filterValue;
  }

  /**
   * Switches the dependent (or slave) rows of a virtual column row on, see GridColumnModel.
   */
  public void setDependentOn( int rowIndex) {
    int baseRow = myRowMap[ rowIndex];
    if ( baseRow != -1 && myModel instanceof GridColumnModel && isVirtual( baseRow)) {
      ((GridColumnModel)myModel).setDependentOn( baseRow);
    }
  }

  public void setDependentOff( int rowIndex) {
    int baseRow = myRowMap[ rowIndex];
    if ( baseRow != -1 && myModel instanceof GridColumnModel && isVirtual( baseRow)) {
      ((GridColumnModel)myModel).setDependentOff( baseRow);
    }
  }

  private boolean isVirtual( int baseRow) {
    int index = myModel.findColumn( "IS_VIRTUAL_COLUMN");
    return index != -1 && Boolean.TRUE.equals( myModel.getValueAt( baseRow, index));
  }

  // ---------------------------------------------------------------- columns

  public int getColumnCount() {
    return myCds.length;
  }

  public String getColumnName( int columnIndex) {
    return myNames[ columnIndex];
  }

  public Class<?> getColumnClass( int columnIndex) {
    return myCds[ columnIndex].classObj;
  }

  public int findColumn( String columnName) {
    for ( int k=0; k<myNames.length; k++) {
      if ( myNames[k].equals( columnName)) {
        return k;
      }
    }
    return -1;
  }

  public AColumnDesc getColumnDesc( int columnIndex) {
    return myCds[ columnIndex];
  }

  public AColumnDesc[] getAllColumnDescs() {
    return myCds;
  }

  public EditDesc getEditDesc( int columnIndex) {
    return myCds[ columnIndex];
  }

  public int getSortIndex() {
    return myPosColumn;
  }

  // ---------------------------------------------------------------- values

  public Object getValueAt( int rowIndex, int columnIndex) {
    int baseRow = myRowMap[ rowIndex];
    if ( baseRow == -1) {
      if ( columnIndex == myPosColumn) {
        return myGapPos[ rowIndex];
      }
      if ( columnIndex == myLabelColumn) {
        return EMPTY;
      }
      if ( columnIndex == myFilterColumn) {
        return myFilterValue;
      }
      return null;
    }
    if ( myBaseIndex[ columnIndex] == -1) {
      AColumnDesc cd = getColumnDescOfRow( baseRow);
      if ( cd == null) {
        return null;
      }
      return columnIndex == myDescColumn ? Boolean.valueOf( cd.sortDesc) : Boolean.valueOf( cd.sortCtrl);
    }
    return myModel.getValueAt( baseRow, myBaseIndex[ columnIndex]);
  }

  public void setValueAt( Object value, int rowIndex, int columnIndex) {
    myLastRow = rowIndex;
    int baseRow = myRowMap[ rowIndex];
    if ( baseRow == -1) {
      if ( columnIndex == myPosColumn) {
        myGapPos[ rowIndex] = (Integer)value;
        fireTableCellUpdated( rowIndex, columnIndex);
      }
      return;
    }
    if ( myBaseIndex[ columnIndex] == -1) {
      AColumnDesc cd = getColumnDescOfRow( baseRow);
      if ( cd != null) {
        boolean flag = Boolean.TRUE.equals( value);
        if ( columnIndex == myDescColumn) {
          cd.sortDesc = flag;
        }
        else {
          cd.sortCtrl = flag;
        }
        fireTableCellUpdated( rowIndex, columnIndex);
      }
      return;
    }
    myModel.setValueAt( value, baseRow, myBaseIndex[ columnIndex]);
  }

  public void setValue( Object value, int rowIndex, int columnIndex) {
    setValueAt( value, rowIndex, columnIndex);
  }

  public void setVal( Object value, int rowIndex, int columnIndex) {
    setValueAt( value, rowIndex, columnIndex);
  }

  public void silentSetValue( Object value, int rowIndex, int columnIndex) {
    setValueAt( value, rowIndex, columnIndex);
  }

  public boolean isCellEditable( int rowIndex, int columnIndex) {
    if ( rowIndex < 0 || rowIndex >= myRowCount || myRowMap[ rowIndex] == -1) {
      return false;
    }
    return myCds[ columnIndex].editable == 2;
  }

  public boolean isModified( int row, int column) {
    return false;
  }

  public boolean isNew( int rowIndex) {
    return myRowMap[ rowIndex] == -1;
  }

  public boolean notNull( int rowIndex, int columnIndex) {
    return false;
  }

  public Object checkValue( Object value, int rowIndex, int columnIndex) {
    return value;
  }

  public String checkValueAt( Object value, int rowIndex, int columnIndex) {
    return null;
  }

  private AColumnDesc getColumnDescOfRow( int baseRow) {
    return myModel instanceof DummyModel ? ((DummyModel)myModel).getColumnDescOfRow( baseRow) : null;
  }

  // ---------------------------------------------------------------- rows

  /**
   * Translates to the base model's row; -1 for a gap row and for a row it doesn't have (a
   * FilterModel around it hands on the rows of its getBaseRow, such as -1 for a gap row).
   */
  public int getBaseRow( int rowIndex) {
    int baseRow = rowIndex < 0 || rowIndex >= myRowCount ? -1 : myRowMap[ rowIndex];
    return baseRow == -1 ? -1 : myModel.getBaseRow( baseRow);
  }

  public int getValueIndex( int rowIndex) {
    int baseRow = myRowMap[ rowIndex];
    return baseRow == -1 ? -1 : myModel.getValueIndex( baseRow);
  }

  /**
   * A mask gets a gap row at its end; the caller gives it its position.
   */
  public int insertRow( int linkRowIndex) {
    if ( myFilterColumn == -1 || myFilterValue == null) {
      return -1;
    }
    int current = myRowCount;
    int next = 0;
    for ( int i=0; i<myRowCount; i++) {
      Integer p = myRowMap[i] == -1 ? myGapPos[i] : getBasePos( myRowMap[i]);
      if ( p != null && p >= next) {
        next = p + 1;
      }
    }
    if ( current + 1 > myRowMap.length) {
      myRowMapSize = current + 1;
      myRowMap = Arrays.copyOf( myRowMap, myRowMapSize);
      myGapPos = Arrays.copyOf( myGapPos, myRowMapSize);
    }
    myRowMap[ current] = -1;
    myGapPos[ current] = next;
    myRowCount++;
    fireTableRowsInserted( current, current);
    return current;
  }

  /**
   * A gap row closes its position: the following rows move up one. A column row only leaves the
   * view (the base model keeps it; clearing its filter column takes it off the mask).
   */
  public void deleteRow( int rowIndex) {
    if ( rowIndex < 0 || rowIndex >= myRowCount) {
      return;
    }
    if ( myRowMap[ rowIndex] == -1 && myGapPos[ rowIndex] != null) {
      int gapPos = myGapPos[ rowIndex];
      for ( int i=0; i<myRowCount; i++) {
        int baseRow = myRowMap[i];
        if ( baseRow == -1) {
          if ( myGapPos[i] != null && myGapPos[i] > gapPos) {
            myGapPos[i] = myGapPos[i] - 1;
          }
          continue;
        }
        Integer p = getBasePos( baseRow);
        if ( p != null && p > gapPos) {
          myModel.setValueAt( p-1, baseRow, myBaseIndex[ myPosColumn]);
        }
      }
    }
    System.arraycopy( myRowMap, rowIndex+1, myRowMap, rowIndex, myRowCount-rowIndex-1);
    System.arraycopy( myGapPos, rowIndex+1, myGapPos, rowIndex, myRowCount-rowIndex-1);
    myRowCount--;
    fireTableRowsDeleted( rowIndex, rowIndex);
  }

  public void deleteRows( int[] rowIndex) {
    for ( int i=rowIndex.length-1; i>=0; i--) {
      deleteRow( rowIndex[i]);
    }
  }

  public void exchangeRows( int rowIndex1, int rowIndex2) {
    int k = myRowMap[ rowIndex1];
    myRowMap[ rowIndex1] = myRowMap[ rowIndex2];
    myRowMap[ rowIndex2] = k;
    Integer p = myGapPos[ rowIndex1];
    myGapPos[ rowIndex1] = myGapPos[ rowIndex2];
    myGapPos[ rowIndex2] = p;
  }

  /**
   * Sorts the view rows on one of its columns; equal values keep their order.
   */
  public boolean sort( int columnIndex, boolean ascending) {
    myComparator.setColumnDesc( myCds[ columnIndex]);
    for ( int i=1; i<myRowCount; i++) {
      int k = i;
      while ( k > 0) {
        int result = myComparator.compare( getValueAt( k-1, columnIndex), getValueAt( k, columnIndex));
        if ( ascending ? result <= 0 : result >= 0) {
          break;
        }
        exchangeRows( k-1, k);
        k--;
      }
    }
    updateSwitch();
    fireTableDataChanged();
    return false;
  }

  public int getRowByString( String str, int columnIndex) {
    for ( int i=0; i<myRowCount; i++) {
      Object v = getValueAt( i, columnIndex);
      if ( Utilities.stringEquals( v == null ? null : v.toString(), str)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Expanded, the grid shows all rows; reduced only the present ones. Returns the new row of the
   * row currentSel.
   */
  public int setExpanded( int currentSel, boolean expanded) {
    int baseRow = currentSel >= 0 && currentSel < myRowCount ? myRowMap[ currentSel] : -1;
    myExpanded = expanded;
    mapRowsToBase( -1, -1);
    fireTableDataChanged();
    if ( baseRow == -1) {
      return -1;
    }
    for ( int i=0; i<myRowCount; i++) {
      if ( myRowMap[i] == baseRow) {
        return i;
      }
    }
    return -1;
  }

  public boolean isExpanded() {
    return myExpanded;
  }

  public void refresh( String whereTerm) throws Exception {
    mapToBase();
  }

  public void remap( boolean fire) {
    mapRowsToBase( -1, -1);
    if ( fire) {
      fireEvent( TableModelEvent.UPDATE);
    }
  }

  protected String[] myNames;
  protected int[] myBaseIndex;
  protected AColumnDesc[] myCds;
  protected int myFilterColumn;
  protected String myFilterValue;
  protected int myPosColumn;
  protected int myLabelColumn;
  protected int myPresentColumn;
  protected int myDescColumn = -1;
  protected boolean myExpanded;
  /** The position of each gap row (null for the offered one), indexed like myRowMap. */
  protected Integer[] myGapPos;
  protected final DefaultComparator myComparator = new DefaultComparator();
}

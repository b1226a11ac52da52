/*
 * Presents a filtered view of a wrapped IViewModel: the int array myRowMap lists, in view order,
 * the wrapped model's row numbers that pass every enabled selector, and myRowCount says how many
 * entries are valid. Nearly every IViewModel, IViewModelDbi and TableModel call is delegated to
 * the wrapped model, with view row indices translated through myRowMap on the way. Operations that
 * change the wrapped model's rows (sort, delete, paste, load, clear) rebuild the map with
 * mapRowsToBase and then fire a Swing table event, so listeners see counts and indices that match
 * the rebuilt view. The wrapped model must be hooked up through setModel or preInit, which
 * registers this object as its table and view model listener and makes it the wrapped model's
 * parent model. The map also drives alternating row colouring keyed on a chosen column.
 */
package xcnf.xfilterPackage;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.ExtAbstractTableModel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IBasicView;
import xcnf.basicPackage.IFilterModel;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewModelEvent;
import xcnf.basicPackage.ViewModelListener;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.dbiPackage.DbiException;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SimpleViewModel;
import xcnf.viewModelPackage.XTableModelEvent;

/**
 * View row i shows the wrapped model's row myRowMap[i] for 0 <= i < myRowCount; the array usually
 * has spare slots beyond myRowCount, so its length is not the row count.
 */
public class FilterModel extends ExtAbstractTableModel implements IFilterModel, Cloneable, TableModelListener, ViewModelListener {
/*
 *  Konstruktoren
 */
  public FilterModel() {
    // Leaves myModel null; preInit later substitutes the default from getMyModel.
    super();
  }

  /**
   * Only stores the model; no listeners are registered until preInit or setModel runs.
   */
  public FilterModel( IViewModel model) {
    myModel = model;
  }

  /**
   * The first whitespace-separated token is taken as a class name and instantiated through its
   * no-argument constructor; any text after the first colon goes to that model's own parseParams,
   * so the class must then implement IViewModelDbi. For "a.B :x y" the class is "a.B" and the
   * model receives "x y". Failures are logged through Global.err and not rethrown. No listeners
   * are registered here.
   */
  public void parseParams( String params) {
    if ( params != null) {
      try {
	StringTokenizer st = new StringTokenizer( params);
  	myModel = (IViewModel)Class.forName( st.nextToken()).newInstance();
	int pos = params.indexOf( ':');
	if ( pos != -1) {
	  ((IViewModelDbi)myModel).parseParams( params.substring( pos+1));
	}
      }
      catch ( Exception exc) {
        Global.err( "invalid params " + params, exc);
      }
    }
  }

  /**
   * Detaches this object from the old model first, so that model stops forwarding its events here
   * before the new one is registered.
   */
  public void setModel( IViewModel model) {
    if ( myModel != null) {
      myModel.removeTableModelListener( this);
      myModel.removeViewModelListener( this);
    }
    myModel = model;
    preInit();
  }
  
  /**
   * Making this object the parent model lets the wrapped model reach the filter layer above it.
   * Each call registers the listeners again.
   */
  public void preInit() {
    if ( myModel == null) {
      myModel = getMyModel();
    }
    myModel.setParentModel( this);
    addListener();
  }
  
  /**
   * Subclasses override this to supply a different default wrapped model when none was set.
   */
  protected IViewModel getMyModel() {
    return new SimpleViewModel();
  }
  
  protected void addListener(){
    myModel.addTableModelListener( this);
    myModel.addViewModelListener( this);
  }
/*
 *  ViewModelListener
 */
  public void viewModelCleared( ViewModelEvent e) {
    // The map is rebuilt before forwarding, so listeners that query row counts during the event
    // already see the new content.
    mapRowsToBase( -1, -1);
    fireViewModelCleared(); 
  }

  public void viewModelRefreshStarted( ViewModelEvent e) {
    fireViewModelRefreshStarted(); 
  }
  
  public void viewModelRefreshEnded( ViewModelEvent e) {
    fireViewModelRefreshEnded(); 
  }
  
  /**
   * A load replaces the wrapped rows, so the whole map is rebuilt before the event is passed on.
   */
  public void viewModelLoaded( ViewModelEvent e) {
    mapRowsToBase( -1, -1);
    fireViewModelLoaded(); 
  }
/*
 *  zum Listener machen
 */
  public void tableChanged( TableModelEvent e) {
    // Only UPDATE events are handled; other event types from the wrapped model are not forwarded
    // by this method.
    switch( e.getType()) {
      case TableModelEvent.UPDATE:
        // An XTableModelEvent comes from a remap below this layer, so base row numbers may have
        // shifted and the whole map is rebuilt instead of translating rows.
        if ( e instanceof XTableModelEvent) {
          remap( true);
        }
        else {
          // Base rows are converted to view rows. A row that is filtered out (-1) widens the range
          // to the first or last view row; for example, an update of base rows 5..9 where row 5 is
          // hidden starts at view row 0. An empty view falls back to a full data change.
          int firstRow = getInverseRow( e.getFirstRow());
          if ( firstRow == -1) {
            if ( getRowCount() > 0) {
              firstRow = 0;
            }
            else {
              fireTableDataChanged(); 
              break;
            }
          }
          int lastRow = getInverseRow( e.getLastRow());
          if ( lastRow == -1) {
            if ( getRowCount() > 0) {
              lastRow = getRowCount()-1;
            }
            else {
              fireTableDataChanged(); 
              break;
            }
          }
          // A single row becomes a cell update that uses the event's column, which may be the
          // all-columns marker.
          if ( firstRow == lastRow) {
            fireTableCellUpdated( firstRow, e.getColumn()); 
          }  
          else {
            fireTableRowsUpdated( firstRow, lastRow); 
          }
        }
        break;
    }
  }

  /**
   * The base row is first translated through the wrapped model, then looked up in myRowMap. The
   * row last written through setValueAt or setValue is checked first, because an update event
   * normally follows such a write; otherwise the search is a linear scan. Returns -1 when the row
   * is filtered out.
   */
  public int getInverseRow( int baseRow) {
    baseRow = myModel.getInverseRow( baseRow);
    if ( myLastRow >= 0 && myLastRow < getRowCount() && myRowMap[myLastRow] == baseRow) {
      return myLastRow;
    }
    for ( int i=0; i<myRowCount; i++) {
      if ( baseRow == myRowMap[i]) {
        return i;
      }
    }
    return -1;
  }
/*
 *  Methoden von IViewModel
 */
  public void save( boolean commit) throws Exception {
    // On a DbiException the view is rebuilt and fully refreshed before rethrowing, so it matches
    // whatever the wrapped model holds after the failed save; other exceptions pass through
    // without a remap.
    try {
      myModel.save( commit);
    }
    catch ( DbiException exc) {
      mapRowsToBase( -1, -1);
      fireTableDataChanged();
      throw exc;
    }
    // After a successful save, switch colours are recomputed. A cell update at (0,0) prompts
    // listeners to repaint, and an empty view gets a full data change instead.
    updateSwitch();
    if ( myRowCount > 0) {
      fireTableCellUpdated( 0, 0); 
    }  
    else {
      fireTableDataChanged();
    }   
  }
  
  public void store() throws Exception {
  	this.store( true, true, true);
  }
  
  /**
   * Same failure handling as save, but no table event is fired after a successful store.
   */
  public void store( boolean ins, boolean upd, boolean del) throws Exception {
    try {
      myModel.store( ins, upd, del);
    }
    catch ( DbiException exc) {
      mapRowsToBase( -1, -1);
      fireTableDataChanged();
      throw exc;
    }
    updateSwitch();
  }

  public void confirm() {
    myModel.confirm();
  }

  public void commit() {
    myModel.commit();
  }
  
  public void rollback() {
    myModel.rollback();
  }
  
  public void refresh( String whereTerm) throws Exception {
    myModel.refresh( whereTerm);
  }
  
  public void refreshByTerm( String whereTerm) throws Exception {
    myModel.refreshByTerm( whereTerm);
  }
  
  public void refreshLink() {
    myModel.refreshLink();
  }
  
  /**
   * The fire flag is not passed on; the wrapped model is always told not to fire, and its clear
   * reaches this view through viewModelCleared.
   */
  public void clear( boolean fire) {
    myModel.clear( false);
  }
  
  public void refreshDbi( boolean fire, String whereTerm, boolean whereTermOnly) throws Exception {
    // As in clear, false is always sent as the fire flag, whatever the caller passed.
    myModel.refreshDbi( false, whereTerm, whereTermOnly);
  }
  
  public void loadFromDbi( boolean fire) throws Exception {
    myModel.loadFromDbi( fire);
  }
  
  public void refresh( int rowIndex, int columnIndex) throws Exception {
    // rowIndex is a view row and is translated to the wrapped row; the same translation applies to
    // every method that indexes myRowMap.
    myModel.refresh( myRowMap[rowIndex], columnIndex);
  }
  
  public void storeSetValues( int rowIndex, Object[] key, int[] columnIndex, Object[] value, ConnDesc con) throws Exception {
    myModel.storeSetValues( myRowMap[rowIndex], key, columnIndex, value, con);
  }  
  public void refreshRow( int rowIndex) {
    myModel.refreshRow( myRowMap[rowIndex]);
  }
  
  public void removeDependentRows( int satIndex) {
    myModel.removeDependentRows( satIndex); 
  }
  
  /**
   * With fire set, an XTableModelEvent of INSERT type is sent through fireEvent, so listeners can
   * tell a remap from an ordinary change.
   */
  public void remap( boolean fire) {
    mapRowsToBase( -1, -1);
    if ( fire) {
      this.fireEvent( TableModelEvent.INSERT);
    }
  }
  public IDbi getDbi() {
    return myModel.getDbi();
  }
  
  public ConnDesc getCon() {
    return myModel.getCon();
  }
  
  public ViewDesc getViewDesc() {
    return myModel.getViewDesc();
  }
  
  public EditDesc getEditDesc( int columnIndex) {
    return myModel.getEditDesc( columnIndex);
  }
  
  public AColumnDesc getColumnDesc( int columnIndex) {
    return myModel.getColumnDesc( columnIndex);
  }
  
  public AColumnDesc[] getAllColumnDescs() {
    return myModel.getAllColumnDescs();
  }
  
  public SelectorDesc getSelectorDesc( int selectorIndex) {
    return myModel.getSelectorDesc( selectorIndex);
  }
  
  public SelectorDesc[] getAllSelectorDescs() {
    return myModel.getAllSelectorDescs();
  }
  
  public int findColumn( String columnName) {
    return myModel.findColumn( columnName);
  }
  
  /**
   * The wrapped model is told not to fire. An update at (0,0) is sent only when the modified flag
   * actually changed and the caller asked for an event.
   */
  public void setEditing( boolean editing, boolean fire) {
    boolean oldState = myModel.isModified();
    myModel.setEditing( editing, false);
    if ( myModel.isModified() != oldState && fire) {
      fireTableCellUpdated( 0, 0);
    }  
  }
  
  public boolean isModified( int row, int column) {
    return myModel.isModified( myRowMap[row], column);
  }
  
  public boolean isModified() {
    return myModel.isModified();
  }
  
  public boolean isEditing() {
    return myModel.isEditing();
  }
  
  public boolean isNew( int rowIndex) {
    return myModel.isNew( myRowMap[rowIndex]);
  }
  
  public int insertRow() {
    return insertRow( -1);
  }
  
  /**
   * The new row is appended at the end of the view, at index myRowCount before the insert,
   * wherever the wrapped model places it. Only one map entry is inserted, with no full remap, so
   * the new row stays visible even if an enabled selector would reject it.
   */
  public int insertRow( int linkRowIndex) {
    int current = myRowCount;
    if ( current == -1) {
      current = myRowCount;
    }
    int newRow = myModel.insertRow( linkRowIndex);
    insertIntoRowMap( newRow, current);
    updateSwitch();
    fireTableRowsInserted( current, current);
    return current;
  }
  
  /**
   * Like insertRow, the restored row is appended to the view without being checked against the
   * selectors; switch colours are not recomputed here.
   */
  public int restoreRow( int keyIndex, Object key) {
    int newRow = myModel.restoreRow( keyIndex, key);
    int current = myRowCount;
    insertIntoRowMap( newRow, current);
    fireTableRowsInserted( current, current);
    return current;
  }
  
  public void deleteRows( int[] rowIndex) {
    // The sort index is read before any deletion, so the later sort-column adjustment depends on
    // the state at entry.
    int sortIndex = myModel.getSortIndex();
    if ( rowIndex == null || rowIndex.length == 0)
      return;
    // Every index is translated against the same map, because the map is rebuilt only after the
    // loop; indices outside 0..myRowCount-1 are skipped.
    for ( int i=rowIndex.length-1; i>=0; i--) {
      int drow = rowIndex[i];
      if ( drow >= 0 && drow < myRowCount) {
        myModel.deleteRow( myRowMap[drow]);
      }
    }
    mapRowsToBase( -1, -1);
    // The event spans rowIndex[0] to the last entry, so the range covers all deleted rows when the
    // array is given in ascending order.
    fireTableRowsDeleted( rowIndex[0], rowIndex[rowIndex.length-1]);
    if ( sortIndex != -1 ) {
      this.myModel.getBaseModel().adjustSortColumn();
    }
  }
  
  public void adjustSortColumn(){
  }
  
  public void insertModel( IViewModel model) {
    // The view row count is captured before the insert. With 10 visible rows and 3 inserted, the
    // event covers rows 10..12.
    int from = getRowCount();
    int newRows = model.getRowCount();
    myModel.insertModel( model);
    mapRowsToBase( -1, -1);
    if ( newRows > 0) {
      fireTableRowsInserted( from, from+newRows-1); 
    }
  }
  
  public void setInitializer( IInitializer initializer) {
    myModel.setInitializer( initializer);
  }
  
  public IInitializer getInitializer() {
    return myModel.getInitializer();
  }
  
  public void setMasterModel( IViewModel masterModel, int masterRow, LinkDesc ld) {
    myModel.setMasterModel( masterModel, masterRow, ld);  
  }
    
  public void setMasterModel( IViewModel masterModel, LinkDesc ld) {
    myModel.setMasterModel( masterModel, ld);  
  }
  
  public boolean canInsert( boolean accessControl) {
    return myModel.canInsert( accessControl);
  }

  public boolean canDelete( int rowIndex) {
    return myModel.canDelete( myRowMap[rowIndex]);
  }
  
  public boolean canSort() {
    return myModel.canSort();
  }
  
  public IViewModel getMasterModel() {
    return myModel.getMasterModel();
  }

  public IViewModel getM() {
    return myModel.getM();
  }
  
  public void setMasterRow( int masterRow) {
    myModel.setMasterRow( masterRow);
  }
  
  public void setMasterRows( int[] masterRow) {
    myModel.setMasterRows( masterRow);
  }
  
  public void setMasterRows() {
    myModel.setMasterRows();
  }
  
  public int getMasterBaseRow(){
    return myModel.getMasterBaseRow();
  }
  
  public String getCurrentTitle() {
    return myModel.getCurrentTitle();
  }
  
  public void deleteRow( int rowIndex) {
    // Out-of-range view rows are ignored without an event.
    if ( rowIndex >= 0 && rowIndex < myRowCount) {
      myModel.deleteRow( myRowMap[rowIndex]);
      mapRowsToBase( -1, -1);
      fireTableRowsDeleted( rowIndex, rowIndex);
    }  
  }

  public void revertSort() {
    // Sorting reorders the wrapped rows, so every view row may now map elsewhere; the map is
    // rebuilt and a full data change is fired. The sort methods below follow the same pattern.
    myModel.revertSort();
    mapRowsToBase( -1, -1);
    fireTableDataChanged();
  }

  public boolean linkSort() {
    boolean result = myModel.linkSort();
    mapRowsToBase( -1, -1);
    fireTableDataChanged();
    return result;
  }

  public boolean sort( int columnIndex, boolean ascending) {
    boolean result = false;
    result = myModel.sort( columnIndex, ascending);
    mapRowsToBase( -1, -1);
    fireTableDataChanged();
    return result;
  }
  
  public boolean canCtrlSort( int columnIndex) {
    return myModel.canCtrlSort( columnIndex);
  }
  
  public boolean sort( int columnIndex, boolean ascending, boolean ctrl, boolean passThrough){
    boolean result = false;
    result = myModel.sort( columnIndex, ascending, ctrl, passThrough);
    mapRowsToBase( -1, -1);
    fireTableDataChanged();
    return result;
  }

  public void sort( int columnIndex, boolean ascending, Object[] list) {
    myModel.sort( columnIndex, ascending, list);
    mapRowsToBase( -1, -1);
    fireTableDataChanged();
  }

  public void sort( int columnIndex, boolean ascending, IViewModel model, int modelColumnIndex) {
    myModel.sort( columnIndex, ascending, model, modelColumnIndex);
    mapRowsToBase( -1, -1);
    fireTableDataChanged();
  }

  public void sort( int[] columnIndex, boolean ascending, IViewModel model, int[] modelColumnIndex, int[] selected) {
    // Selected view rows are converted to wrapped rows before sorting, because the map they refer
    // to is replaced afterwards.
    int[] baseSelected = null;
    if ( selected != null) {
      baseSelected = new int[ selected.length];
      for ( int i=0; i<selected.length; i++) {
        baseSelected[i] = myRowMap[selected[i]];
      }
    }
    myModel.sort( columnIndex, ascending, model, modelColumnIndex, baseSelected);
    mapRowsToBase( -1, -1);
    fireTableDataChanged();
  }
    
  public void setSortList( int columnIndex, Object[] list) {
    myModel.setSortList( columnIndex, list);
  }
  
  public void setSortModel( int columnIndex, IViewModel model, int modelColumnIndex) {
    myModel.setSortModel( columnIndex, model, modelColumnIndex);
  }
  
  /**
   * Compares the toString of each visible cell with str; null cells are skipped. Returns the first
   * matching view row or -1.
   */
  public int getRowByString( String str, int columnIndex) {
    for ( int i=0; i<myRowCount; i++) {
      Object value = getValueAt( i, columnIndex);
      if ( value == null) {
        continue;
      }
      String val = value.toString();
      if ( val.equals( str)) {
        return i;
      }
    }
    return -1;
  }

  public void setSortColumn( String columnName, boolean detailOnly) {
    myModel.setSortColumn( columnName, detailOnly);
  }
  
  public int getSortIndex() {
    return myModel.getSortIndex();
  }

  /**
   * The sort column holds the manual order values; without one (-1) nothing moves and -1 is
   * returned. The order values of the row and its predecessor are swapped, then the wrapped rows
   * are exchanged. With view rows 3 and 2 holding values 30 and 20, row 3 gets 20, row 2 gets 30,
   * and after the exchange the former row 3 sits at row 2; 2 is returned. Row 0 stays at 0.
   */
  public int upElement( int rowIndex) {
    int sortIndex = myModel.getSortIndex();
    if ( sortIndex == -1) {
      return -1;
    }
    if ( rowIndex > 0) {
      // When the wrapped model is an XFilterModel, its dependent handling is switched off for both
      // rows during the swap and switched back on afterwards.
      if ( (myModel instanceof XFilterModel)) {
        XFilterModel m = (XFilterModel)myModel;
        m.setDependentOff( rowIndex);
        m.setDependentOff( rowIndex-1);
     }  
      Object vCurr = getValueAt( rowIndex, sortIndex);
      Object vPred = getValueAt( rowIndex-1, sortIndex);
      setValueAt( vPred, rowIndex, sortIndex);
      setValueAt( vCurr, rowIndex-1, sortIndex);
      myModel.exchangeRows( myRowMap[rowIndex], myRowMap[rowIndex-1]);
      if ( (myModel instanceof XFilterModel)) {
        XFilterModel m = (XFilterModel)myModel;
        m.setDependentOn( rowIndex);
        m.setDependentOn( rowIndex-1);
     }  
      return rowIndex-1;
    }
    return rowIndex;
  }
  
  /**
   * Mirror of upElement toward the end of the view; the last visible row stays where it is.
   */
  public int downElement( int rowIndex) {
    int sortIndex = myModel.getSortIndex();
    if ( sortIndex == -1) {
      return -1;
    }
    if ( rowIndex+1 < myRowCount) {
      if ( (myModel instanceof XFilterModel)) {
        XFilterModel m = (XFilterModel)myModel;
        m.setDependentOff( rowIndex);
        m.setDependentOff( rowIndex+1);
      }
      Object vCurr = getValueAt( rowIndex, sortIndex);
      Object vSucc = getValueAt( rowIndex+1, sortIndex);
      setValueAt( vSucc, rowIndex, sortIndex);
      setValueAt( vCurr, rowIndex+1, sortIndex);
      myModel.exchangeRows( myRowMap[rowIndex], myRowMap[rowIndex+1]);
      if ( (myModel instanceof XFilterModel)) {
        XFilterModel m = (XFilterModel)myModel;
        m.setDependentOn( rowIndex);
        m.setDependentOn( rowIndex+1);
     }  
      return rowIndex+1;
    }
    return rowIndex;
  }
	
  public void exchangeRows( int rowIndex1, int rowIndex2) {
    myModel.exchangeRows( myRowMap[rowIndex1], myRowMap[rowIndex2]);
  }

  public int setExpanded( int currentSel, boolean expanded) {
    int result = myModel.setExpanded( currentSel, expanded);
    mapRowsToBase( -1, -1);
    // A structure change makes Swing tables rebuild their columns as well as their rows.
    fireTableStructureChanged();
    return result;
  }
  
  public boolean isExpanded() {
    return myModel.isExpanded();
  }
/*
 *  Methoden von IViewModelDbi
 */
  public void setDbi ( IDbi dbi) {
    ((IViewModelDbi)myModel).setDbi( dbi);
  }
  
  public void init ( int rows, int columns) {
    ((IViewModelDbi)myModel).init( rows, columns);
  }
  
  /**
   * Resizing changes the wrapped row count, so the map is rebuilt; no table event is fired here.
   */
  public void resize ( int rows) {
    ((IViewModelDbi)myModel).resize( rows);
    mapRowsToBase( -1, -1);
  }
  
  public void configure() {
    ((IViewModelDbi)myModel).configure();
    mapRowsToBase( -1, -1);
  }
  
  public void setViewDesc ( ViewDesc vd) {
    myModel.setViewDesc( vd);
  }
  
  public void setColumnDesc( AColumnDesc [] desc, ConnDesc con) {
    ((IViewModelDbi)myModel).setColumnDesc( desc, con);
  }

  public void setSelectorDesc ( SelectorDesc[] sd) {
    ((IViewModelDbi)myModel).setSelectorDesc( sd);
  }
  
  /**
   * rowIndex is handed to the wrapped model as is, without translation through myRowMap.
   */
  public void loadValue ( Object value, int rowIndex, int columnIndex) {
    ((IViewModelDbi)myModel).loadValue( value, rowIndex, columnIndex);
  }

  public String storeValue ( int rowIndex, int columnIndex) {
    return ((IViewModelDbi)myModel).storeValue ( rowIndex, columnIndex);
  }
  
  public boolean[] getDeleted() {
    return ((IViewModelDbi)myModel).getDeleted();
  }
  
  public boolean[] getInvalid() {
    return ((IViewModelDbi)myModel).getInvalid();
  }

  public boolean[][] getModified() {
    return ((IViewModelDbi)myModel).getModified();
  }
    
  public int getInsertIndex() { 
    return ((IViewModelDbi)myModel).getInsertIndex();
  }
    
  public int getInsertBase() {
    return ((IViewModelDbi)myModel).getInsertBase();
  }

  public void setInsertBase ( int insertBase) {
    ((IViewModelDbi)myModel).setInsertBase ( insertBase);
  }
   
  public void copyKeyValues ( int valueIndex) {
    ((IViewModelDbi)myModel).copyKeyValues( valueIndex);
  }
/*
 *  Methoden von TableModel
 */
  public Class<?> getColumnClass ( int columnIndex) {
    return myModel.getColumnClass( columnIndex);
  }

  public int getColumnCount () {
    return myModel.getColumnCount();
  }

  public String getColumnName ( int columnIndex) {
    return myModel.getColumnName( columnIndex);
  }

  public int getRowCount () {
    // Returns the number of visible rows, not the wrapped model's count or the map array's length.
    return myRowCount;
  }

  public Object getValueAt ( int rowIndex, int columnIndex) {
    return myModel.getValueAt( myRowMap[rowIndex], columnIndex);
  }
  
  public void silentSetValue (Object value, int rowIndex, int columnIndex) {
    myModel.silentSetValue( value, myRowMap[rowIndex], columnIndex);
  }

  public void setValueAt ( Object value, int rowIndex, int columnIndex) {
    // Recording the written row lets getInverseRow answer the update event that follows from the
    // wrapped model without a scan.
    myLastRow = rowIndex;
    myModel.setValueAt( value, myRowMap[rowIndex], columnIndex);
  }

  public void setValue ( Object value, int rowIndex, int columnIndex) {
    myLastRow = rowIndex;
    myModel.setValue( value, myRowMap[rowIndex], columnIndex);
  }
  
  public void setVal ( Object value, int rowIndex, int columnIndex) {
    // Unlike setValueAt and setValue, this does not record myLastRow.
    myModel.setVal( value, myRowMap[rowIndex], columnIndex);
  }

  public boolean isCellEditable ( int rowIndex, int columnIndex) {
    // Row indices outside the map array return false instead of throwing.
    if ( rowIndex >= 0 && rowIndex < myRowMap.length) {
      return myModel.isCellEditable( myRowMap[rowIndex], columnIndex);
    }
    return false;
  }
//--------------------------------------------- nicht-public Methoden -------------------------------------
  public IViewModel getModel() {
    return myModel;
  }

  /**
   * Grows the array when it is full, shifts entries from current onward one slot right and writes
   * the new entry. With count 3 and map [2,5,8], inserting 9 at 1 gives [2,9,5,8] and count 4.
   * Switch colours are not recomputed.
   */
  private void insertIntoRowMap( int viewModelIndex, int current) {
    if ( myRowCount >= myRowMapSize) {
      extendRowSpace();
    }
    for ( int i=myRowCount; i>current; i--) {
      myRowMap[i] = myRowMap[i-1];
    }
    myRowMap[current] = viewModelIndex;
    myRowCount++;
  }

  private void extendRowSpace() {
    int oldRowMapSize = myRowMapSize;
    int[] oldRowMap = myRowMap;
    // Grows by 10% plus one, truncated by the compound assignment: 20 becomes 23, 0 becomes 1. Old
    // entries are copied over.
    myRowMapSize += myRowMapSize*0.1 + 1;
    myRowMap = new int[ myRowMapSize];
    for ( int i=0; i<oldRowMapSize; i++) {
      myRowMap[i] = oldRowMap[i];
    }
  }

  /**
   * With selectorIndex -1 the map is rebuilt from all wrapped rows, keeping a row only if every
   * enabled selector accepts it. Otherwise only the current visible rows are rechecked against the
   * one given selector, so the view can only shrink; that is correct only when that selector's
   * condition became stricter. A pos other than -1 uses the character check at pos with myChar,
   * prepared by isLetterAdded.
   */
  protected void mapRowsToBase( int selectorIndex, int pos) {
    int rowCount = 0;
    int selBase;
    // The selected view row is turned into its wrapped row before the map changes, then set to
    // that row's new view position, or -1 if filtered out. Selected view row 4 mapping to base 10,
    // with base 10 later at view 1, gives mySelectedRow 1.
    if ( mySelectedRow != -1) {
      selBase = myRowMap[ mySelectedRow];
    } else {
      selBase = -1;      
    }
    mySelectedRow = -1;
    if ( selectorIndex == -1) {
      // Every enabled selector is prepared once before the per-row checks.
      for ( ASelector sd: myEnabledSelectors) {
        sd.prepare();
      }
      rowCount = myModel.getRowCount();
      // Leaves 10% plus one spare slot: 50 rows give an array of 56.
      myRowMapSize = rowCount + (int)(rowCount*0.1 + 1);
      myRowMap = new int[ myRowMapSize];
      myRowCount = 0;
      for ( int i=0; i<rowCount; i++) {
        boolean selected = true;
        for ( ASelector sd: myEnabledSelectors) {
          if ( !sd.rowSelected( i)) {
            selected = false;
            break;
          }
        }
        if ( selected) {
          if ( i == selBase) {
            mySelectedRow = myRowCount;
          }
          myRowMap[ myRowCount++ ] = i;
        }
      }
      updateSwitch();
      return;
    }    
    // teilweise
    ASelector selector = mySelectors.get( selectorIndex);
    selector.prepare();
    rowCount = myRowCount;
    myRowCount = 0;
    // Compaction happens in place; the write index never passes the read index, so no unread entry
    // is overwritten.
    for ( int i=0; i<rowCount; i++) {
      if ( pos != -1) {
        if ( selector.rowSelected( pos, myChar, myRowMap[ i])) {
          if ( myRowMap[ i ] == selBase) {
            mySelectedRow = myRowCount;
          }
          myRowMap[ myRowCount++ ] = myRowMap[ i ];
        }
      }
      else {
        if ( selector.rowSelected( myRowMap[ i])) {
          if ( myRowMap[ i ] == selBase) {
            mySelectedRow = myRowCount;
          }
          myRowMap[ myRowCount++ ] = myRowMap[ i ];
        }
      }
    }
    updateSwitch();
  }
/*
 *  sonstige public-Methoden
 */
  public int addSelector( int columnIndex, int type, List<?> params) {
    ASelector selector;
    switch ( type) {
      case TEXT_SELECTOR:
        selector = new TextSelector( myModel, columnIndex);
        break;
      case CHECK_SELECTOR:
        selector = new CheckSelector( myModel, columnIndex);
        break;
      case LIST_SELECTOR:
        selector = new ListSelector( myModel, columnIndex);
        break;
      case DATE_SELECTOR:
        selector = new DateSelector( myModel, columnIndex);
        break;
      case OBJECT_SELECTOR:
        selector = new ObjectSelector( myModel, columnIndex);
        break;
      case CASE_TEXT_SELECTOR:
        selector = new CaseTextSelector( myModel, columnIndex);
        break;
      case MCHOICE_SELECTOR:
        selector = new MChoiceSelector( myModel, columnIndex);
        break;
      case NEG_OBJECT_SELECTOR:
        selector = new NegObjectSelector( myModel, columnIndex);
        break;
      case NULL_OBJECT_SELECTOR:
        selector = new NullObjectSelector( myModel, columnIndex);
        break;
      case EQUAL_SELECTOR:
        selector = new EqualSelector( myModel, columnIndex);
        break;
      case NUMBER_SELECTOR:
        selector = new NumberSelector( myModel, columnIndex);
        break;
      case DOUBLE_SELECTOR:
        selector = new DoubleSelector( myModel, columnIndex);
        break;
      case LINK_SELECTOR:
        selector = new LinkSelector( myModel, columnIndex);
        break;
      default:
        selector = null;
    }
    if ( params != null) {
      selector.setParams( params);
    }
    mySelectors.add( selector);
    return mySelectors.size()-1;
  }
  
  /**
   * Unlike replaceSelector, no setModel call binds the supplied selector to the wrapped model
   * here.
   */
  public int addSelector( int columnIndex, ASelector selector, List<?> params) {
    if ( params != null) {
      selector.setParams( params);
    }
    mySelectors.add( selector);
    return mySelectors.size()-1;
  }

  /**
   * The replacement takes over the old selector's column and, if the old one was enabled, its
   * value and enabled state. The map is not rebuilt.
   */
  public void replaceSelector( int selectorIndex, ASelector selector) {
    ASelector s = mySelectors.get( selectorIndex);
    boolean enabled = s.enabled;
    disableSelector( selectorIndex);
    selector.setModel( myModel, s.columnIndex);
    mySelectors.set( selectorIndex, selector);
    if ( enabled) {
      enableSelector( selectorIndex, s.val);
    }
  }
  
  /**
   * Selectors after the removed one move down one index, so callers holding their indices must
   * adjust.
   */
  public void removeSelector( int selectorIndex) {
    disableSelector( selectorIndex);
    mySelectors.remove( selectorIndex);
  }
  
  public void clearSelectors() {
    // The map is not rebuilt; rows hidden so far stay hidden until the next remap.
    mySelectors = new ArrayList<ASelector>();
    myEnabledSelectors = new ArrayList<ASelector>();
  }

  /**
   * The value is set on every call, but the selector joins the enabled list only once, so repeated
   * calls add no duplicates.
   */
  public void enableSelector( int selectorIndex, Object val) {
    ASelector selector = mySelectors.get( selectorIndex);
    selector.setVal( val);
    if ( ! selector.enabled) {
      selector.enabled = true;
      myEnabledSelectors.add( selector);
    }
  }

  /**
   * Checkbox variant: stores the checked state instead of a value.
   */
  public void enableSelector( int selectorIndex, boolean checked) {
    ASelector selector = mySelectors.get( selectorIndex);
    selector.checked = checked;
    if ( ! selector.enabled) {
      selector.enabled = true;
      myEnabledSelectors.add( selector);
    }
  }

  public void disableSelector( int selectorIndex) { 
    ASelector selector = mySelectors.get( selectorIndex);
    if ( selector.enabled) {
      myEnabledSelectors.remove( selector);
      selector.enabled = false;
    }
  }
  
  /**
   * Records which selectors are enabled. restoreEnabled needs this first, because mySavedSelectors
   * is null until then.
   */
  public void saveEnabled() {
    int size = mySelectors.size();
    mySavedSelectors = new ArrayList<ASelector>( size);
   for ( ASelector selector: mySelectors) {
      if ( selector.enabled) {
        mySavedSelectors.add( selector);
     }
    }
  }

  /**
   * Re-enables the saved selectors; selectors enabled since saveEnabled stay enabled.
   */
  public void restoreEnabled() {
    int size = mySavedSelectors.size();
    for ( int i=0; i<size; i++) {
      ASelector selector = mySavedSelectors.get( i);
      if ( ! selector.enabled) {
        selector.enabled = true;
        myEnabledSelectors.add( selector);
      }
    }
  }

  /**
   * Only flags change; the map stays as it is until a remap.
   */
  public void disableAllSelectors() {
    int size = mySelectors.size();
    for ( int i=0; i<size; i++) {
      disableSelector( i);
    }
  }
  
  /**
   * Returns the first selector on that column, or -1.
   */
  public int getSelectorIndex( int columnIndex) {
    int size = mySelectors.size();
    for ( int i=0; i<size; i++) {
      ASelector selector = mySelectors.get( i);
      if ( selector.columnIndex == columnIndex) {
        return i;
      }
    }
    return -1;
  }
  
  public ASelector getSelector( int selectorIndex) {
    return selectorIndex < mySelectors.size() ? mySelectors.get( selectorIndex) : null;
  }

  /**
   * Refines the current view with one selector only and returns the new view row of the previously
   * selected row, or -1 if it was filtered out.
   */
  public int evaluate( int selectorIndex, int selectedRow) {
    mySelectedRow = selectedRow;
    mapRowsToBase( selectorIndex, -1);
    fireTableDataChanged();
    return mySelectedRow;
  }

  /**
   * For typing into a text selector. A newly enabled selector only narrows the view, so a partial
   * refine is enough. For one already enabled, if exactly one character was added before the
   * trailing wildcard, only that character is checked; any other edit may loosen the filter, so
   * the map is fully rebuilt. With wildcard W, "abW" to "abcW" refines at position 2 with 'c',
   * while "abcW" to "abW" rebuilds. The old value must be a String.
   */
  public int enableSelectorEvaluate( int selectorIndex, String text, int selectedRow) {
    mySelectedRow = selectedRow;
    ASelector selector = mySelectors.get( selectorIndex);
    if ( ! selector.enabled) {
      selector.enabled = true;
      myEnabledSelectors.add( selector);
      selector.val = text;
      mapRowsToBase( selectorIndex, -1);
    } else {
      String oldText = (String)selector.val;
      selector.val = text;
      if ( isLetterAdded( oldText, text)) {
        mapRowsToBase( selectorIndex, myCharPos);
      } else {
        mapRowsToBase( -1, -1);
      }
    }
    fireTableDataChanged();
    return mySelectedRow;
  }
  
  // prüft, ob genau ein Zeichen vor dem abschließenden Wildcard-Zeichen ergänzt wurde
  private boolean isLetterAdded( String oldText, String text) {
    // An empty old text never counts as an added letter.
    int oldLength = oldText.length();
    char wcc = Global.wildCardChar;
    if ( oldLength < 1) {
      return false;
    }
    if ( oldText.charAt( oldLength-1) != wcc) {
      return false;
    }
    int length = text.length();
    if ( length - oldLength != 1) {
      return false;
    }
    if ( text.charAt(length-1) != wcc) {
      return false;
    }
    // The prefix before the old wildcard must be unchanged, and the new text may hold the wildcard
    // only at its end.
    for ( int i=0; i<oldLength-1; i++) {
      if ( oldText.charAt( i) != text.charAt( i)) {
        return false;
      }
    }
    if ( text.indexOf( wcc) != length-1) {
      return false;
    }
    // myCharPos and myChar are set only when the method returns true; mapRowsToBase reads them for
    // the positional check.
    myCharPos = length-2;
    myChar = text.charAt( myCharPos);
    return true;
  }
  
  /**
   * The wrapped model is cloned and the map array copied element by element, so the clone filters
   * independently. Each selector is cloned against the cloned model, and the enabled list is
   * rebuilt from the clones' enabled flags.
   */
  public IViewModel makeClone() {
    FilterModel m = new FilterModel();

    m.myModel = myModel.makeClone();

    m.myRowCount = myRowCount;
    m.myRowMap = new int[myRowMap.length];
    for ( int i=0; i<myRowMap.length; i++) {
      m.myRowMap[i] = myRowMap[i];
    }
    m.myRowMapSize = myRowMapSize;
    m.updateSwitch();

    int size = mySelectors.size();
    m.mySelectors = new ArrayList<ASelector>( size);
    m.myEnabledSelectors = new ArrayList<ASelector>( size);
   for ( ASelector s: mySelectors) {
      ASelector cl = s.makeClone( m.myModel);
      m.mySelectors.add( cl);
    }
    for ( ASelector s: m.mySelectors) {
      if ( s.enabled) {
        m.myEnabledSelectors.add( s);
      }
    }
 
    m.mySelectedRow = mySelectedRow;
    m.myCharPos = myCharPos;
    m.myChar = myChar;

    return m;
  }
  
  public IViewModel getBaseModel() {
    return myModel.getBaseModel();
  }
  
  public int getBaseRow( int rowIndex) {
    // Resolves two levels: view row to wrapped row, then the wrapped model's own base row.
    return  myModel.getBaseRow( myRowMap[rowIndex]);
  }
  
  /**
   * Inverse of myRowMap only, without going through the wrapped model; a linear scan that returns
   * -1 for a hidden row.
   */
  public int getRow( int baseRowIndex) {
    int rows = getRowCount();
    for ( int i=0; i<rows; i++) {
      if ( myRowMap[i] == baseRowIndex) {
        return i;
      }
    }
    return -1;
  }
  
  public int[] getKeyIndizes() {
    return  myModel.getKeyIndizes();
  }
  
  public Object[] getKeys( int rowIndex, Object[] keys) {
    return  myModel.getKeys( myRowMap[rowIndex], keys);
  }

  public Object[] getDbiKey( int rowIndex) {
    return ((IViewModelDbi)myModel).getDbiKey( rowIndex);
  }
  
  /**
   * The hinted row is returned if its key columns equal keys; otherwise, or for -1 or an
   * out-of-range hint, the first visible row whose key values all match is returned. With empty
   * keys a valid hint passes unchecked, while a scan finds nothing and returns -1.
   */
  public int resolveKeys( int rowIndex, Object[] keys) {
    int[] keyIndex = myModel.getKeyIndizes();
    if ( rowIndex != -1) {
      if ( rowIndex < myRowCount) {
        for ( int i=0; i<keys.length; i++) {
          Object v = getValueAt( rowIndex, keyIndex[i]);
          if ( ! Utilities.objectEquals( v, keys[i])) {
            rowIndex = -1;
            break;
          }
        }
      }
      else {
        rowIndex = -1;
      }
    }
    if ( rowIndex == -1) {
      int columns = keys.length;
      for ( int i=0; i<myRowCount; i++) {
        for ( int k=0; k<columns; k++) {
          Object v = getValueAt( i, keyIndex[k]);
          if ( Utilities.objectEquals( v, keys[k])) {
            if ( k == columns-1) {
              return i;
            }
          }
          else {
            break;
          }
        }
      }
    }
    return rowIndex;
  }
  
  public void setKeys( int[] idKey) {
    ((IViewModelDbi)myModel).setKeys( idKey);
  }
  
  public IViewSatellite getSatellite() {
    return myModel.getSatellite(); 
  }  
  
  /**
   * View rows are translated to base rows first. A simple copy is returned directly; otherwise it
   * is wrapped in a new FilterModel.
   */
  public IViewModel copy( int[] sel, boolean cloneDescs, boolean simple) {
    int[] selected = getBaseSelected( sel);   
    IViewModel m = myModel.copy( selected, cloneDescs, simple);    
    if ( simple) {
      return m;
    }
    else {
      return copy( selected, cloneDescs, m);
    }
  }
   
  public IViewModel copy( int[] sel, boolean cloneDescs, SimpleViewModel newModel) {
    int[] selected = getBaseSelected( sel);   
    return myModel.copy( selected, cloneDescs, newModel);    
  }
  
  /**
   * With sel null and no hidden rows, null is returned, meaning all rows; when rows are hidden,
   * every visible row is listed explicitly.
   */
  protected int[] getBaseSelected( int[] sel) {
    int[] selected = null;
    if ( sel != null) {
      selected = new int[ sel.length];
      for ( int i=0; i<selected.length; i++) {
        selected[i] = getBaseRow( sel[i]);
      }
    }
    else if ( getRowCount() != myModel.getRowCount()) {
      selected = new int[ getRowCount()];
      for ( int i=0; i<selected.length; i++) {
        selected[i] = getBaseRow( i);
      }
    }
    return selected;
  }
  
  protected IViewModel copy( int[] selected, boolean cloneDescs, IViewModel m) {
    // am einfachsten erst einmal, selectors zu ignorieren
    FilterModel fm;
    try {
      // Object.clone is shallow, so the listener list and selector lists would be shared with this
      // object; fresh ones are created, and the copy starts with no selectors.
      fm = (FilterModel)clone();
      fm.listenerList = new EventListenerList();
      fm.mySelectors = new ArrayList<ASelector>();
      fm.myEnabledSelectors = new ArrayList<ASelector>();
      fm.mySavedSelectors = null;
    }
    catch ( Exception exc) {
      fm = new FilterModel();
    }
    // The clone still holds this object's map array; the full remap replaces it with one built
    // from the new model, showing all its rows.
    fm.setModel( m);
    fm.mapRowsToBase( -1, -1);
    return fm;
  }

  /**
   * The pasted base rows are turned into view rows, and rows the filter hides are dropped, e.g.
   * base rows {4,7,9} with 7 hidden give two entries.
   */
  public int[] paste( TableModel srcModel, int[] selected, int[] srcIndex, int[] dstIndex, boolean accessControl, boolean bypassAccCtrl) {
    // A null result from the wrapped model yields an empty array. The map is rebuilt before
    // translating, so the returned indices refer to the new view.
    int[] result = myModel.paste( srcModel, selected, srcIndex, dstIndex, accessControl, bypassAccCtrl);
    if ( result == null) {
      return new int[0];
    }
    mapRowsToBase( -1, -1);
    fireTableDataChanged();
    // The first pass translates and counts hidden rows, the second compacts into an array of the
    // exact size.
    int count = 0;
    for ( int i=0;i<result.length; i++) {
      result[i] = getRow( result[i]);
      if ( result[i] == -1) {
        count++;
      }
    }
    if ( count > 0) {
      int[] r = result;
      result = new int[r.length - count];
      count = 0;
      for ( int i=0; i<r.length; i++) {
        if ( r[i] != -1) {
          result[ count++] = r[i];
        }
      }
    }
    return result;
  }
  
  public void resetModified() {
    myModel.resetModified();
  }
    
  public void setModified( int row, int column, boolean mod) {
    myModel.setModified( myRowMap[row], column, mod);
  }
    
  public Object[][] getData() {
    return ((IViewModelDbi)myModel).getData();
  }
  
  public void setData( int dataSize, Object[][] data) {
    ((IViewModelDbi)myModel).setData( dataSize, data);
  }
  
  public void setRowList( Object rowList) {
    ((IViewModelDbi)myModel).setRowList( rowList);
  }
  
  public void setParent( Object parent) {
    myModel.setParent( parent);
  }
  
  public Object getParent() {
    return myModel.getParent();
  }
  
  public void setWhere( String whereTerm) {
  }
  
  public void makeEmpty( boolean fire) {
    // The parent must be an IViewPanel. If it reports SAVE_CANCEL for pending changes, nothing is
    // emptied.
    IViewPanel p = (IViewPanel)getParent();
    if ( p.checkForSave( false) == IBasicView.SAVE_CANCEL) return;
    // The wrapped model is emptied and the map rebuilt without events, so at most one data change
    // is fired, and only when fire is set.
    myModel.makeEmpty( false);
    remap( false);
    if ( fire) {
      fireTableDataChanged();
    }
  }
  
  public String getSelectQuery( String whereTerm, boolean orderBy, boolean rownum) {
    return myModel.getSelectQuery( whereTerm, orderBy, rownum);
  }
  
  public void addLinkSelectorDesc( SelectorDesc sd) {
    myModel.addLinkSelectorDesc( sd);
  }
  
  public List<SelectorDesc> getLinkSelectorDescs() {
    return myModel.getLinkSelectorDescs();
  }
    
  public String buildWhereUsr( String whereTerm, boolean whereTermOnly, boolean rownum) {
    return myModel.buildWhereUsr( whereTerm, whereTermOnly, rownum);
  }
  
  public String getLinkSql() {
    return myModel.getLinkSql();
  }
  
  public String getLastLinkSql() {
    return myModel.getLastLinkSql();
  }
  
  public IValidator getValidator() {
    return myModel.getValidator();
  }
    
  public void setParentModel( IViewModel model) {
    myModel.setParentModel( model);
  }
  
  public IViewModel getParentModel() {
    return myModel.getParentModel();
  }
  
  public int[] getMasterIndex() {
    return myModel.getMasterIndex();
  }
  
  public int[] getDetailIndex() {
    return myModel.getDetailIndex();
  }
  
  public LinkDesc getLinkDesc() {
    return myModel.getLinkDesc();
  }
  
  public void setMultipleEdit( boolean mode) {
    myModel.setMultipleEdit( mode);
  }
  
  public boolean isSelectOn() {
    return myModel.isSelectOn();
  }
   
  public String checkValueAt( Object value, int rowIndex, int columnIndex) {
    return myModel.checkValueAt( value, myRowMap[rowIndex], columnIndex);
  }
  
  public int getValueIndex( int rowIndex) {
    return myModel.getValueIndex( myRowMap[rowIndex]);
  }

  public int getRowIndex( int valueIndex) {
    // Fast path when the view row with the same number already holds that value index; otherwise
    // the wrapped model resolves the row and the map is scanned for it.
    if ( valueIndex >= 0 && valueIndex < myRowCount && getValueIndex( valueIndex) == valueIndex) {
      return valueIndex;
    }
    int baseRow = myModel.getRowIndex( valueIndex);
    if ( baseRow != -1) {
      int rows = getRowCount();
      for ( int i=0; i<rows; i++) {
        if ( myRowMap[i] == baseRow) {
          return i;
        }
      }
    }    
    return -1;
  }
  
  public void setAutoCommit( boolean autoCommit) {
    myModel.setAutoCommit( autoCommit);
  }
  
  public void setNormalEdit( boolean normalEdit) {
    myModel.setNormalEdit( normalEdit);
  }
  
  public void removeRows( int[] selected, boolean fire) {
    if ( myModel instanceof IViewModelDbi) {
      ((IViewModelDbi)myModel).removeRows( selected, fire);
    }
  }
  
  /**
   * Calls nest through a counter. The first disable saves and removes all listeners of this model;
   * later disables only count. Each enable counts down, and at zero the listeners are restored and
   * a remap event is fired. Disable, disable, enable returns false; the next enable returns true.
   * The wrapped model is told on every call.
   */
  public boolean setListenersDisabled( boolean disabled) {
    myModel.setListenersDisabled( disabled);
    if ( disabled) {
      if ( myTmlCount == 0) {
        myTml = getTableModelListeners();
        for ( TableModelListener element: myTml) {
          this.removeTableModelListener( element);
        }
      }
      myTmlCount++;
      return false;
    }
    myTmlCount--;
    if ( myTmlCount > 0) {
      return false;
    }
    for ( TableModelListener element: myTml) {
      this.addTableModelListener( element);
    }
    myTml = null;
    remap( true);
    return true;
  }
   
  public void fireEvent( int type) {
    // A FilterModel stacked above reacts to an XTableModelEvent only when its type is UPDATE, and
    // then with a full remap.
    this.fireTableChanged( new XTableModelEvent( type, this));
  }
  
  public void addColumns( AColumnDesc[] addCds) {
    myModel.addColumns( addCds);
  }
  
  public void removeColumns( int rem) {
    myModel.removeColumns( rem);
  }  

  public String getName() {
    if ( myModel instanceof IViewModelDbi) {
      return ((IViewModelDbi)myModel).getName();
    }
    return null;
  }
  
  public void enableChecks( boolean enabled) {
    myModel.enableChecks( enabled);
  }

  public void calculate() {
    myModel.calculate();
  }
  
  public boolean notNull( int rowIndex, int columnIndex) {
    if ( myRowMap != null) {
      return myModel.notNull( myRowMap[rowIndex], columnIndex);
    }
    return false;
  }

  public Object checkValue( Object value, int rowIndex, int columnIndex) throws Exception {
    return myModel.checkValue( value, myRowMap[ rowIndex], columnIndex);
  }
  
  public Color getTableColor( int rowIndex, int columnIndex) {
    if ( myRowMap == null) {
      return XcnfRenderer.noneColor;
    }
    // While a switch column is set, banding colours replace the wrapped model's table colour.
    if ( mySwitchColumn != -1 && rowIndex < mySwitchStatus.length) {
      return mySwitchStatus[ rowIndex] ? XcnfRenderer.switchColor : XcnfRenderer.noneColor; 
    }
    return myModel.getTableColor( myRowMap[rowIndex], columnIndex);
  }
  
  public Color getMaskColor( int rowIndex, int columnIndex) {
    if ( myRowMap == null) {
      return XcnfRenderer.noneColor;
    }
    // Unlike getTableColor, this and getFgColor pass the row resolved through getBaseRow.
    return myModel.getMaskColor( getBaseRow( rowIndex), columnIndex);
  }

  public Color getFgColor( int rowIndex, int columnIndex) {
    if ( myRowMap == null) {
      return null;
    }
    return myModel.getFgColor( getBaseRow( rowIndex), columnIndex);
  }

  public void setSwitchColumn( int column, Color c) {
    mySwitchColumn = column;
    myFirstColor = c;
    // Colours are recomputed at once for the current view.
    updateSwitch();
  }

  public int getSwitchColumn() {
    return mySwitchColumn;  
  }

  /**
   * Banding: row 0 starts as switch colour when myFirstColor equals switchColor; each later row
   * keeps its predecessor's status if the switch column value is equal, and flips otherwise.
   * Values A,A,B,B,A starting false give false,false,true,true,false. The status array matches the
   * map array's length, which is at least the row count. An empty map leaves the status untouched.
   */
  protected void updateSwitch() {
    if ( myRowMap == null || myRowMap.length == 0) return; 
    if ( mySwitchColumn == -1) {
      mySwitchStatus = null;
    }
    else {
      if ( mySwitchStatus == null || mySwitchStatus.length != myRowMap.length) {
        mySwitchStatus = new boolean[ myRowMap.length];
      }
      if ( myFirstColor != null) {
        mySwitchStatus[0] = myFirstColor.equals( XcnfRenderer.switchColor);
      }
      else {
        mySwitchStatus[0] = false;
      }
      int rows = getRowCount();
      for ( int i=1; i<rows; i++) {
        Object pred = getValueAt( i-1, mySwitchColumn);
        Object succ = getValueAt( i, mySwitchColumn);
        if ( Utilities.objectEquals( pred, succ)) {
          mySwitchStatus[i] = mySwitchStatus[i-1]; 
        }
        else {
          mySwitchStatus[i] = !mySwitchStatus[i-1];
        }
      }
    }
  }
    
  public void setNullFirst( boolean nf) {
    myModel.setNullFirst( nf);
  }

  public int getLinkedBaseRowCount() {
    // Counts the base model's rows, ignoring every filter.
    return getBaseModel().getRowCount();
  }
  
/*
 *  nicht public Elemente
 */
  protected int mySelectedRow =-1;
  /**
   * Number of valid entries at the start of myRowMap.
   */
  protected int myRowCount = 0;
  /**
   * View-to-wrapped row map; replaced wholesale by every full remap.
   */
  protected int[] myRowMap;
  /**
   * Tracks the map array's length for insertIntoRowMap's growth check.
   */
  protected int myRowMapSize = 0;
  /**
   * View row last written, checked first by getInverseRow.
   */
  protected int myLastRow;
  /**
   * Listeners removed by setListenersDisabled, held until the nesting count returns to zero.
   */
  protected TableModelListener[] myTml;
  protected int myTmlCount;

  /**
   * All selectors; their positions are the selector indices used by the public methods.
   */
  protected List<ASelector> mySelectors = new ArrayList<ASelector>();
  /**
   * Subset actually applied by full remaps, in the order the selectors were enabled.
   */
  protected List<ASelector> myEnabledSelectors = new ArrayList<ASelector>();
  protected List<ASelector> mySavedSelectors; 

  /**
   * Column whose value changes trigger colour bands; -1 turns banding off.
   */
  protected int mySwitchColumn = -1;
  protected Color myFirstColor;
  /**
   * Band status per view row, computed by updateSwitch.
   */
  protected boolean[] mySwitchStatus;
  
  /**
   * Position and character of the last single letter typed before the wildcard, set by
   * isLetterAdded.
   */
  private int myCharPos;
  private char myChar;

/*
 *  Selectoren-Typ-Konstanten
 */
  public static final int TEXT_SELECTOR = 1;
  public static final int CHECK_SELECTOR = 2;
  public static final int LIST_SELECTOR = 3;
  public static final int SELECT_SELECTOR = 4; // noch nicht belegt
  public static final int DATE_SELECTOR = 5;
  public static final int OBJECT_SELECTOR = 6;
  public static final int NULL_OBJECT_SELECTOR = 10;
  public static final int CASE_TEXT_SELECTOR = 7;
  public static final int MCHOICE_SELECTOR = 8;
  public static final int NEG_OBJECT_SELECTOR = 9;
  public static final int EQUAL_SELECTOR = 11;
  public static final int NUMBER_SELECTOR = 12;
  public static final int DOUBLE_SELECTOR = 13;
  public static final int LINK_SELECTOR = 20;
  public static final int DIP_CHECK_SELECTOR = 21;
  public static final int DIP_TEXT_SELECTOR = 22;
  public static final int DIP_LOV_CHECK_SELECTOR = 23;
  public static final int DIP_DIALOG_CHECK_SELECTOR = 24;

  /**
   * The wrapped model that receives almost every call.
   */
  protected IViewModel myModel;
  private static final long serialVersionUID = 1L;
}

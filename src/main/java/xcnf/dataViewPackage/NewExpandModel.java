/*
 * Pivots a base view model into a cross-tab view. Base rows that share the same values in the copy
 * columns collapse into one view row, and each distinct combination of expand-column values
 * becomes an extra column holding the value column of a matching base row. setMapping resolves
 * column names to base indices and builds the table of expand keys. It then runs mapToBase, which
 * rebuilds the column descriptors and the CellMap grid that every read, write and sort goes
 * through. Persistence and parent calls are forwarded to the base model, and refresh and remap
 * rebuild the grid afterwards only once setMapping has run.
 */
package xcnf.dataViewPackage;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.XcnfDefaultRenderer;
import xcnf.dbiPackage.DbiException;
import xcnf.viewModelPackage.SimpleViewModel;

public class NewExpandModel extends SimpleViewModel
{
  private static final long  serialVersionUID = 1L;

  /**
   * Lowest view column index that isCellEditable accepts for a mapped cell.
   */
  private int                myEditIndex;
  protected IViewModel       myModel;
  /**
   * Base column indices of the copy columns, in view order; together they form the row key and
   * occupy view columns 0 to length-1.
   */
  protected int []           myCopyIndex;
  /**
   * Base column indices behind expand cells; getValueAt and setValueAt use only the first entry.
   */
  protected int []           myValueIndex;
  /**
   * Base column indices whose joined values form the expand key that picks an expand column.
   */
  protected int []           myExpandIndex;
  /**
   * Running counter while myExpandList is built; it ends equal to the number of distinct expand
   * keys.
   */
  protected int              myExpandCount;
  protected int              myExpandStart;
  /**
   * Maps each expand key to its 0-based offset after the copy columns, numbered in order of first
   * appearance.
   */
  protected Map<String, Integer> myExpandList;
  /**
   * Grid indexed [view row][view column]; a null cell means no base row supplied that expand key
   * for this view row.
   */
  protected CellMap [][]     myCellMap;
  protected ICellRenderer    myRenderer;
  
  /**
   * Locates the base data behind one view cell. Copy cells use baseRow and baseColumn, expand
   * cells use baseRow and extBaseColumn, and extBaseRow collects further base rows that hit the
   * same cell.
   */
  public static final class CellMap
  {
    public int               baseRow;
    public int               baseColumn;
    public int []            extBaseColumn;
    public List<Integer>             extBaseRow;

    public CellMap(final int _baseRow, final int _baseColumn)
    {
      baseRow = _baseRow;
      baseColumn = _baseColumn;
    }
    
    public CellMap(final int _baseRow, final int [] _extBaseColumn)
    {
      baseRow = _baseRow;
      extBaseColumn = _extBaseColumn;
    }

    public void addBaseRow(int _baseRow)
    {
      // Created lazily, so extBaseRow stays null for a cell fed by a single base row.
      if (extBaseRow == null) extBaseRow = new ArrayList<Integer>();
      extBaseRow.add(_baseRow);
    }
  }

  public NewExpandModel(IViewModel model)
  {
    myModel = model;
  }

  /**
   * All names are resolved through the base model's findColumn. With expandValue null the expand
   * columns come from the data; otherwise each row of expandValue lists one combination in
   * expandColumn order, and base rows whose combination is not listed get no expand cell.
   */
  public void setMapping(final String [] copyColumn,
                         final String [] valueColumn,
                         final String [] expandColumn,
                         final Object [][] expandValue)
  {
    myCopyIndex = new int[copyColumn.length];
    for (int k = 0; k < copyColumn.length; ++k)
      myCopyIndex[k] = myModel.findColumn(copyColumn[k]);
    myValueIndex = new int[valueColumn.length];
    for (int k = 0; k < valueColumn.length; ++k)
      myValueIndex[k] = myModel.findColumn(valueColumn[k]);
    myExpandIndex = new int[expandColumn.length];
    for (int k = 0; k < expandColumn.length; ++k)
      myExpandIndex[k] = myModel.findColumn(expandColumn[k]);
    // Prepare expandList
    buildExpandList(expandValue);
    // Must follow buildExpandList, because makeColumns sizes the columns from myExpandList.
    mapToBase();
  }

  private void buildExpandList(final Object [][] expandValue)
  {
    myExpandList = new HashMap<String, Integer>();
    if (expandValue == null)
    {
      myExpandCount = 0;
      final int rows = myModel.getRowCount();
      // Scans every base row; a repeated combination keeps the offset of the row where it first
      // appeared.
      for (int i = 0; i < rows; ++i)
      {
        String key = getExpandKey(i);
        if (myExpandList.get(key) == null)
          myExpandList.put(key, myExpandCount++);
      }
    }
    else
    {
      myExpandCount = 0;
      for (int i = 0; i < expandValue.length; ++i)
      {
        // Built the same way as getExpandKey, with each value prefixed by the same separator and
        // null taken as an empty string, so listed combinations match keys read from base rows.
        String key = "";
        for (int k = 0; k < myExpandIndex.length; ++k)
        {
          Object v = expandValue[i][k];
          if (v == null) v = "";
          key = key + "'/*" + v.toString();
        }
        if (myExpandList.get(key) == null)
          myExpandList.put(key, myExpandCount++);
      }
    }
  }

  /**
   * Joins the expand-column values of one base row, each preceded by a separator; a null value and
   * an empty string give the same key.
   */
  protected String getExpandKey(int rowIndex)
  {
    StringBuilder b = new StringBuilder();
    for (int element : myExpandIndex)
    {
      Object v = myModel.getValueAt(rowIndex, element);
      if (v == null) v = "";
      b.append("'/*" + v.toString());
    }
    return b.toString();
  }

  protected void mapToBase()
  {
    makeColumns();
    // make CellMapping
    final int rows = myModel.getRowCount();
    // With no base rows the grid is empty, but the column descriptors from makeColumns still
    // exist.
    if (rows == 0)
    {
      myRowCount = 0;
      myCellMap = new CellMap[0][myColumnCount];
      return;
    }
    myRowCount = 0;
    List<CellMap []> rowList = new ArrayList<CellMap []>();
    Map<String, CellMap []> expandRow = new HashMap<String, CellMap []>();
    // View rows follow the order in which each row key first appears in the base model.
    for (int i = 0; i < rows; ++i)
    {
      String key = getRowKey(i);
      CellMap [] cm = expandRow.get(key);
      if (cm == null)
      {
        // Only copy cells are filled here; expand cells stay null until a base row with their key
        // arrives.
        cm = new CellMap[myColumnCount];
        for (int k = 0; k < myCopyIndex.length; ++k)
          cm[k] = new CellMap(i, myCopyIndex[k]);
        expandRow.put(key, cm);
        rowList.add(cm);
      }
      String expandKey = getExpandKey(i);
      Integer expCol = myExpandList.get(expandKey);
      // expCol is null when expandValue did not list this combination, or when refreshed data
      // holds a key unknown to myExpandList.
      if (expCol != null)
      {
        // Example: two copy columns and an expand key at offset 1 give view column 3.
        final int expandIndex =  myCopyIndex.length + expCol.intValue();
        if (cm[expandIndex] == null)
        {
          cm[expandIndex] = new CellMap(i, myValueIndex); 
          // The first base row for a cell also names its column: separators become line breaks, so
          // values 2020 and Q1 give a header starting with a line break, then 2020, then Q1 on
          // separate lines.
          myColumnDesc[expandIndex].columnLabel = expandKey.replace("'/*", "\n");
        }
        else
        {
          // Later base rows with the same row key and expand key are recorded, but getValueAt
          // reads only baseRow.
          cm[expandIndex].addBaseRow(i);
        }
      }
    }
    myRowCount = rowList.size();
    myCellMap = new CellMap[myRowCount][];
    for (int i = 0; i < myRowCount; ++i)
      myCellMap[i] = rowList.get(i);
  }

  /**
   * Same scheme as getExpandKey over the copy columns; equal keys merge base rows into one view
   * row.
   */
  protected String getRowKey(int rowIndex)
  {
    StringBuilder b = new StringBuilder();
    for (int element : myCopyIndex)
    {
      Object v = myModel.getValueAt(rowIndex, element);
      if (v == null) v = "";
      b.append("'/*" + v.toString());
    }
    return b.toString();
  }

  /**
   * Runs before the grid is built, so the labels that mapToBase sets land on the descriptors made
   * here.
   */
  protected void makeColumns()
  {
    myColumnCount = myCopyIndex.length;
    myColumnCount += myExpandList.size();
    myColumnDesc = new AColumnDesc[myColumnCount];
    int currCd = 0;
    for (int element : myCopyIndex)
    {
      AColumnDesc cd = myModel.getColumnDesc(element).makeClone();
      cd.setColumnPresent(true);
      cd.setColumnPosition(currCd);
      myColumnDesc[currCd++] = cd;
    }
    // Positions come from the stored offsets, so the iteration order of the HashMap does not
    // matter.
    for (Integer col : myExpandList.values())
    {
      AColumnDesc cd;
      // A single value column lends its descriptor to every expand column; with several, a string
      // descriptor is used.
      if (myValueIndex.length == 1)
      {
        cd = myModel.getColumnDesc(myValueIndex[0]);
        cd = cd.makeClone();
      }
      else
        cd = new ColumnDescString();
      // The label stays null unless mapToBase finds a base row with this key.
      cd.columnLabel = null;
      cd.setColumnPresent(true);
      cd.setColumnPosition(myCopyIndex.length + col.intValue());
      myColumnDesc[myCopyIndex.length + col.intValue()] = cd;
    }
  }

  @Override
  public void save(boolean commit) throws Exception
  {
    try
    {
      myModel.save(commit);
    }
    catch (DbiException exc)
    {
      throw exc;
    }
    // After a successful save, a non-empty view reports an update of cell (0,0); an empty one
    // reports a full data change.
    if (myRowCount > 0)
      fireTableCellUpdated(0, 0);
    else
      fireTableDataChanged();
  }

  @Override
  public void store() throws Exception
  {
    store(true, true, true);
  }
  
  @Override
  public void store(boolean ins, boolean upd, boolean del) throws Exception
  {
    try
    {
      myModel.store(ins, upd, del);
    }
    catch (DbiException exc)
    {
      throw exc;
    }
  }

  @Override
  public void confirm()
  {
    myModel.confirm();
    if (myRowCount > 0)
      fireTableCellUpdated(0, 0);
    else
      fireTableDataChanged();
  }

  @Override
  public void commit()
  {
    myModel.commit();
  }

  @Override
  public void refresh(String whereClause) throws Exception
  {
    myModel.refresh(whereClause);
    // myExpandList is null until setMapping runs, so before that only the event is fired. Expand
    // keys are not rebuilt here, so new combinations in refreshed data get no column.
    if (myExpandList != null) mapToBase();
    fireTableDataChanged();
  }

  @Override
  public void remap(boolean fire)
  {
    if (myExpandList != null) mapToBase();
    if (fire) fireTableDataChanged();
  }

  @Override
  public IDbi getDbi()
  {
    return myModel.getDbi();
  }

  @Override
  public boolean isModified()
  {
    return myModel.isModified();
  }

  @Override
  public boolean isNew(int rowIndex)
  {
    return false;
  }

  @Override
  public int insertRow()
  {
    return -1;
  }

  @Override
  public int restoreRow(int keyIndex, Object key)
  {
    return -1;
  }

  @Override
  public int insertRow(int current)
  {
    return -1;
  }

  @Override
  public void deleteRows(int[] rowIndex)
  {
  }

  public void adjustSortColumn(int oldRows)
  {
    
  }

  @Override
  public void insertModel(IViewModel model)
  {
    
  }

  @Override
  public void setInitializer(IInitializer initializer)
  {
    
  }

  @Override
  public IInitializer getInitializer()
  {
    return null;
  }

  public void setMasterModel(IViewModel masterModel, int masterRow, LinkColumnDesc[] lcd)
  {
    
  }

  @Override
  public IViewModel getMasterModel()
  {
    return null;
  }

  @Override
  public Object[][] getData()
  {
    return null;
  }

  @Override
  public void setMasterRow(int masterRow)
  {
    
  }

  @Override
  public int getMasterBaseRow()
  {
    return -1;
  }

  @Override
  public void deleteRow(int rowIndex)
  {
    
  }

  /**
   * Bubble sort over whole grid rows, comparing the displayed values of columnIndex. lastSwap
   * bounds the next pass. Example, ascending 3,1,2: the first pass swaps at 0 and at 1 to give
   * 1,2,3; the next pass runs only to index 1, finds no swap and ends.
   */
  @Override
  protected boolean sortSimple(int columnIndex, boolean ascending)
  {
    boolean moreToSort = true;
    int lastSwap = myRowCount - 1;
    while (moreToSort)
    {
      moreToSort = false;
      int max = lastSwap;
      for (int i = 0; i < max; ++i)
      {
        int result = myComparator.compare(getValueAt(i, columnIndex),  
                                          getValueAt(i + 1, columnIndex));
        if ((ascending && (result > 0)) || (!ascending && (result < 0)))
        {
          // Swap row i with row i + 1.
          CellMap [] swap = myCellMap[i];
          myCellMap[i] = myCellMap[i + 1];
          myCellMap[i + 1] = swap;
          lastSwap = i;
          moreToSort = true;
        }
      }
    }
    return false;
  }

  @Override
  protected boolean sortComplex(int columnIndex, boolean ascending)
  {
    // Sorts row indices instead of rows: shuttleSort receives identity arrays, to is read as the
    // new order, and the grid rows are copied into a fresh array in that order.
    int[] from = new int[myRowCount]; for (int i = 0; i < myRowCount; ++i) from[i] = i;
    int[] to = from.clone();
    shuttleSort(from, to, 0, myRowCount, columnIndex, ascending);
    CellMap [][] cm = new CellMap[myRowCount][];
    for (int i = 0; i < myRowCount; ++i)
      cm[i] = myCellMap[to[i]];
    myCellMap = cm;
    return false;
  }

  @Override
  protected int compare(int i, int k, int columnIndex, boolean ascending)
  {
    int result = myComparator.compare(getValueAt(i, columnIndex),
                                      getValueAt(k, columnIndex));
    // Descending order is obtained by negating the comparator result.
    return ascending ? result : -result;
  }

  @Override
  public int getRowByString(String str, int columnIndex)
  {
    // Linear scan over displayed values by toString equality; returns the first matching view row
    // or -1, and null cells never match.
    for (int i = 0; i < myRowCount; ++i)
    {
      Object val = getValueAt(i, columnIndex);
      if (val != null && val.toString().equals(str)) return i;
    }
    return -1;
  }

  @Override
  public void setSortColumn(String columnName, boolean detailOnly)
  {
    // Sort settings go to the base model, not to this grid.
    myModel.setSortColumn(columnName, detailOnly);
  }

  @Override
  public int getSortIndex()
  {
    return myModel.getSortIndex();
  }

  @Override
  public int upElement(int rowIndex)
  {
    return -1;
  }

  @Override
  public int downElement(int rowIndex)
  {
    return -1;
  }

  @Override
  public void exchangeRows(int rowIndex1, int rowIndex2)
  {
    
  }

  @Override
  public int setExpanded(int currentSel, boolean expanded)
  {
    return myModel.setExpanded(currentSel, expanded);
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    CellMap cellMap = myCellMap[rowIndex][columnIndex];
    // Unmapped cells read as null; an expand cell shows the first value column of its first base
    // row.
    return cellMap == null ? null : myModel.getValueAt(cellMap.baseRow, baseColumnOf(cellMap));
  }

  private int baseColumnOf(CellMap cellMap)
  {
    // Only expand cells carry extBaseColumn; copy cells carry baseColumn.
    return cellMap.extBaseColumn != null ? cellMap.extBaseColumn[0] : cellMap.baseColumn;
  }
  
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    CellMap cellMap = myCellMap[rowIndex][columnIndex];
    // Writes go straight to the base model at the mapped cell, then only this view cell is
    // reported as changed.
    myModel.setValueAt(value, cellMap.baseRow, baseColumnOf(cellMap));
    fireTableCellUpdated(rowIndex, columnIndex);
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    CellMap cellMap = myCellMap[rowIndex][columnIndex];
    // Only mapped cells at or to the right of myEditIndex are editable.
    return cellMap == null ? false : columnIndex >= myEditIndex;
  }

  @Override
  public IViewModel makeClone()
  {
    return null;
  }

  @Override
  public Object[] getKeys(int rowIndex, Object[] keys)
  {
    return null;
  }

  @Override
  public int resolveKeys(int rowIndex, Object[] keys)
  {
    return -1;
  }

  @Override
  public IViewSatellite getSatellite()
  {
    return null;
  }

  public IViewModel copy(int[] selected)
  {
    return null;
  }

  public void paste(IViewModel srcModel, int[] selected, int[] srcIndex, int[] dstIndex)
  {
    
  }

  @Override
  public void resetModified()
  {
    myModel.resetModified();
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
  
  public class ExpandRenderer extends XcnfDefaultRenderer
  {
    private static final long serialVersionUID = 1L;

    public ExpandRenderer(IViewModel model)
    {
      // Replaces the enclosing model's base model, so every later delegation by that model goes to
      // model.
      NewExpandModel.this.myModel = model;
    }
    @Override
    public Component getModelCellRendererComponent(IDataModel model,
                                                   Object value,
                                                   int row,
                                                   int column)
    {
      // Null renders as empty text; any value other than a CellMap gets the default rendering.
      if (value == null)
        setText("");
      else if (!(value instanceof CellMap))
        return super.getModelCellRendererComponent(model, value, row, column);
      else
      {
        CellMap cm = (CellMap) value;
        final int rowLength;
        // One for baseRow plus one for each extra base row.
        if (cm.extBaseRow != null)
          rowLength = cm.extBaseRow.size() + 1;
        else
          rowLength = 1;
        final int colLength;
        if (cm.extBaseColumn != null)
          colLength = cm.extBaseColumn.length;
        else
          colLength = 0;
        for (int i = -1; i < rowLength; ++i)
          for (int k = -1; k < colLength; ++k)
          {
            final int baseColumn;
            if (k == -1)
              baseColumn = cm.baseColumn;
            else
              baseColumn = cm.extBaseColumn[k];
            AColumnDesc cd = NewExpandModel.this.myModel.getColumnDesc(baseColumn);
            cd.getRenderer();
          }
      }
      return this;
    }
  }

  @Override
  public IViewModel copy(int[] selected, boolean cloneDescs, boolean simple)
  {
    // The copy shares the base model, the CellMap objects, the value indices, the renderer and the
    // descriptor array; only the grid arrays are new. It has no copy indices or expand list, so
    // refresh and remap on it skip rebuilding the grid.
    NewExpandModel em = new NewExpandModel(myModel);
    final int cols = getColumnCount();
    CellMap [][] cm = new CellMap[selected.length][cols];
    for (int i = 0; i < selected.length; ++i)
      for (int k = 0; k < cols; ++k)
        cm[i][k] = myCellMap[selected[i]][k];
    em.myCellMap = cm;
    em.myValueIndex = myValueIndex;
    em.myRenderer = myRenderer;
    em.myColumnDesc = myColumnDesc;
    em.myColumnCount = myColumnCount;
    em.myRowCount = selected.length;
    return em;
  }

  public CellMap getCellMap(int row, int column)
  {
    // Returns the raw mapping, which is null for an unmapped cell.
    return myCellMap[row][column];
  }

  public IViewModel getBase()
  {
    return myModel;
  }
}

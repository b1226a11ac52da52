/*
 * Presents a base view model as a pivot table: base rows that share the same key-column values
 * become one view row, and each distinct value of the expand column becomes its own value column,
 * split further by the dim column when one is given. The constructor first collects expand and dim
 * values in buildExpandList, then mapToBase builds the column descriptors and a CellMap grid that
 * points each filled view cell at one base row and column. Reads, edits, saves and refreshes go
 * through that grid to the base model. Row insertion, deletion, moving and the master/detail calls
 * do nothing here, and sorting only reorders the rows of the grid.
 */
package xcnf.dataViewPackage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.ISorter;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescVirtual;
import xcnf.dbiPackage.DbiException;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SimpleViewModel;

/**
 * The view holds no data of its own: myCellMap[viewRow][viewColumn] holds base coordinates, and a
 * null entry means the cell is empty and not editable.
 */
public class ExpandModel extends SimpleViewModel {
  private static final long serialVersionUID = 1L;

  /**
   * One sub-column of an expand value: the dim value used as match key, its display label, and the
   * view column that makeColumns assigns.
   */
  private static final class DimDesc {
    Object value;
    Object label;
    int column;
  };

  /**
   * Kept per distinct expand value: the header label, the dim values seen with it in first-seen
   * order, and its view column when it has no dims.
   */
  private static final class ExpandDesc {
    Object label;
    List<DimDesc> dim;
    int column;

    /**
     * Adds a dim value once; the linear equals search keeps the first label, so a later row with
     * the same value but a different label changes nothing.
     */
    void checkAddDim(Object v, Object label) {
      // Null is replaced by myNullDim so dd.value is never null for the equals calls here and in
      // getColumn.
      if (v == null) {
        v = myNullDim;
      }
      if (dim == null) {
        dim = new ArrayList<DimDesc>();
      }
      DimDesc dd;
      int size = dim.size();
      for (int i = 0; i < size; i++) {
        dd = dim.get(i);
        if (dd.value.equals(v)) {
          return;
        }
      }
      dd = new DimDesc();
      dd.value = v;
      dd.label = label;
      dim.add(dd);
    }
  };

  /**
   * Base coordinates shown in one view cell; -1 in either field marks a cell that mapToBase did
   * not fill.
   */
  public static final class CellMap {
    public int baseRow;
    public int baseColumn;

    CellMap(int baseRow, int baseColumn) {
      this.baseRow = baseRow;
      this.baseColumn = baseColumn;
    }
  }

  /**
   * Key stored for null dim values; getColumn applies the same replacement so lookups match.
   */
  private static Integer myNullDim = -1;

  protected IViewModel myModel;
  protected String myEditorType;
  protected ICellRenderer myRenderer;
  protected ISorter mySorter;
  protected CellMap[][] myCellMap;

  /**
   * Base column indexes of the key columns; view columns 0 to length-1 show them.
   */
  private int[] myMapKeyIndex;
  /**
   * Base column indexes of the info columns, placed right after the keys; null when no info
   * columns were given.
   */
  private int[] myInfoIndex;
  protected int myValueIndex;
  /**
   * Expand values in view column order, either passed in or collected from the base rows in
   * first-seen order.
   */
  private Object[] myExpandValue;
  private List<Object> myExpandValueV;
  private int myExpandIndex;
  /**
   * Base index of the dim column, or -1 when none was given.
   */
  private int myDimIndex;
  /**
   * Keyed by the expand value after date normalization, so equals and hashCode of these values
   * decide which base rows share a column.
   */
  private Map<Object, ExpandDesc> myExpandList;
  /**
   * First view column after keys and info; isCellEditable allows only columns at or above it.
   */
  private int myEditIndex;
  /**
   * Column names are kept so refresh can run mapToBase again.
   */
  private String[] myKeyColumn;
  private String[] myInfoColumn;
  private String myValueColumn;

  /**
   * Leaves the column and expand setup empty; copy fills the fields directly, and with
   * myExpandList null, refresh skips remapping.
   */
  public ExpandModel(IViewModel model) {
    myModel = model;
  }

  public ExpandModel(IViewModel model, String[] keyColumn, String[] infoColumn, String expandColumn,
      String dimColumn, String valueColumn, Object[] expandValue, String editorType, ICellRenderer valueRenderer) {
    myModel = model;
    myEditorType = editorType;
    myRenderer = valueRenderer;
    myKeyColumn = keyColumn;
    myInfoColumn = infoColumn;
    myValueColumn = valueColumn;
    // buildExpandList must run first: it fills myExpandList and, when expandValue is null, the
    // myExpandValueV list that buildExpandValue turns into the column order mapToBase uses.
    buildExpandList(expandColumn, dimColumn, expandValue);
    myExpandValue = expandValue;
    if (myExpandValue == null) {
      buildExpandValue();
    }
    mapToBase(keyColumn, infoColumn, valueColumn);
  }

  /**
   * Fills myExpandList from either the given expand values or all non-null expand values in the
   * base, and records the dim values seen with each expand value by scanning the base rows.
   */
  private void buildExpandList(String expandColumn, String dimColumn, Object[] expandValue) {
    myExpandList = new HashMap<Object, ExpandDesc>();
    myExpandIndex = myModel.findColumn(expandColumn);
    ICellRenderer dimR = null;
    if (dimColumn != null) {
      myDimIndex = myModel.findColumn(dimColumn);
      AColumnDesc cd = myModel.getColumnDesc(myDimIndex);
      dimR = cd.getRenderer();
    } else {
      myDimIndex = -1;
    }

    boolean dateOnly = false;
    AColumnDesc cd = myModel.getColumnDesc(myExpandIndex);
    ColumnDescDate dateCd = null;
    // For a date expand column the descriptor is switched to date-only while values are rendered
    // and parsed back, so timestamps on the same day give one key; the flag is restored at the end
    // of the method.
    if (cd instanceof ColumnDescDate) {
      dateCd = (ColumnDescDate) cd;
      dateOnly = dateCd.isDateOnly();
      dateCd.setDateOnly(true);
    }
    ICellRenderer expR = cd.getRenderer();
    if (expandValue == null) { // search in base
      myExpandValueV = new ArrayList<Object>();
      int rows = myModel.getRowCount();
      for (int i = 0; i < rows; i++) {
        Object v = myModel.getValueAt(i, myExpandIndex);
        // Rows with a null expand value get no column.
        if (v == null) {
          continue;
        }
        if (cd instanceof ColumnDescDate) {
          if (expR != null) {
            v = dateCd.loadValue(expR.getText(myModel, v, i, myExpandIndex));
          }
        }
        ExpandDesc ed = myExpandList.get(v);
        if (ed == null) {
          ed = new ExpandDesc();
          myExpandList.put(v, ed);
          myExpandValueV.add(v);
        }
        // The label is overwritten for each matching row, so the last row's rendered text wins.
        if (expR != null) {
          ed.label = expR.getText(myModel, v, i, myExpandIndex);
        } else {
          ed.label = v;
        }
        if (dimColumn != null) {
          v = myModel.getValueAt(i, myDimIndex);
          if (dimR != null) {
            ed.checkAddDim(v, dimR.getText(myModel, v, i, myDimIndex));
          } else {
            ed.checkAddDim(v, v);
          }
        }
      }
    } else {
      // With given values, each one becomes a column even if no base row carries it; the label is
      // rendered without a row, passing -1 for row and column.
      for (Object v : expandValue) {
        ExpandDesc ed = myExpandList.get(v);
        if (ed == null) {
          ed = new ExpandDesc();
          myExpandList.put(v, ed);
        }

        if (expR != null) {
          ed.label = expR.getText(myModel, v, -1, -1);
        } else {
          ed.label = v;
        }
      }

      // Dims are still taken from the base, but only from rows whose expand value is among the
      // given ones.
      if (dimColumn != null) {
        int rows = myModel.getRowCount();
        for (int i = 0; i < rows; i++) {
          Object v = myModel.getValueAt(i, myExpandIndex);
          if (v == null) {
            continue;
          }
          if (cd instanceof ColumnDescDate) {
            if (expR != null) {
              v = dateCd.loadValue(expR.getText(myModel, v, i, myExpandIndex));
            }
          }
          ExpandDesc ed = myExpandList.get(v);
          if (ed == null) {
            continue;
          }
          v = myModel.getValueAt(i, myDimIndex);
          if (dimR != null) {
            ed.checkAddDim(v, dimR.getText(myModel, v, i, myDimIndex));
          } else {
            ed.checkAddDim(v, v);
          }
        }
      }
    }

    if (cd instanceof ColumnDescDate) {
      dateCd.setDateOnly(dateOnly);
    }
  }

  /**
   * Only valid after buildExpandList has collected myExpandValueV, that is when no values were
   * passed in.
   */
  private void buildExpandValue() {
    myExpandValue = myExpandValueV.toArray();
  }

  /**
   * Rebuilds the columns, then walks every base row: getColumn picks its view column, getRow finds
   * or appends the view row with the same key values, and that cell is pointed at the base row's
   * value column. Base rows without a column are left out. When two base rows share keys and
   * column, both write the same cell and the later one stays.
   */
  protected void mapToBase(String[] keyColumn, String[] infoColumn, String valueColumn) {
    myValueIndex = myModel.findColumn(valueColumn);
    makeColumns(keyColumn, infoColumn);
    int rows = myModel.getRowCount();
    // An empty base gives an empty grid, but the new column layout is still in place.
    if (rows == 0) {
      myRowCount = 0;
      myCellMap = new CellMap[0][myColumnCount];
      return;
    }

    // Set bei jeder nicht leeren Zelle Grund und Zeile in der Basis
    CellMap[] current;
    int column;

    List<CellMap[]> rowV = new ArrayList<CellMap[]>();
    for (int i = 0; i < rows; i++) {
      column = getColumn(i);
      if (column == -1) {
        continue;
      }
      current = getRow(rowV, i);
      current[column].baseRow = i;
      current[column].baseColumn = myValueIndex;
    }
    myRowCount = rowV.size();
    myCellMap = new CellMap[myRowCount][];
    for (int i = 0; i < myRowCount; i++) {
      myCellMap[i] = rowV.get(i);
      // Cells still at -1, such as expand values a key row lacks and the Einzelwerte column,
      // become null, which getValueAt and isCellEditable read as empty.
      for (int k = 0; k < myColumnCount; k++) {
        if (myCellMap[i][k].baseColumn == -1 || myCellMap[i][k].baseRow == -1) {
          myCellMap[i][k] = null;
        }
      }
    }
  } // mapToBase

  /**
   * Returns the view column for a base row, or -1 if its expand value is not in myExpandList or
   * its dim value has no column there (a refresh can bring new ones). Dates are normalized as in
   * buildExpandList so the keys match.
   */
  private int getColumn(int rowIndex) {
    Object expand = myModel.getValueAt(rowIndex, myExpandIndex);
    AColumnDesc cd = myModel.getColumnDesc(myExpandIndex);
    if (cd instanceof ColumnDescDate) {
      ColumnDescDate d = (ColumnDescDate) cd;
      boolean dateOnly = d.isDateOnly();
      d.setDateOnly(true);
      ICellRenderer expR = cd.getRenderer();
      if (expR != null) {
        expand = d.loadValue(expR.getText(myModel, expand, -1, -1));
      }
      d.setDateOnly(dateOnly);
    }

    ExpandDesc ed = myExpandList.get(expand);
    if (ed == null) {
      return -1;
    }

    // Without dims the expand value has a single column.
    if (ed.dim == null || ed.dim.size() <= 0) {
      return ed.column;
    }
    Object dim = myModel.getValueAt(rowIndex, myDimIndex);
    int size = ed.dim.size();
    DimDesc dd;
    for (int i = 0; i < size; i++) {
      dd = ed.dim.get(i);
      // A null dim is mapped to the same key that checkAddDim stored.
      if (dim == null) {
        dim = myNullDim;
      }
      if (dd.value.equals(dim)) {
        return dd.column;
      }
    }
    return -1;
  }

  /**
   * Assigns view columns in two passes over myExpandValue: the first counts keys, info and value
   * columns and stores each value column number shifted by 1 for the Einzelwerte column, and the
   * second builds descriptors in the same order so the indexes match. Example: keys [id], info
   * [name], values A and B without dims give id=0, name=1, Einzelwerte=2, A=3, B=4, in an array of
   * 5 descriptors.
   */
  protected void makeColumns(String[] keyColumn, String[] infoColumn) {
    myMapKeyIndex = new int[keyColumn.length];
    for (int i = 0; i < keyColumn.length; i++) {
      myMapKeyIndex[i] = myModel.findColumn(keyColumn[i]);
    }
    myColumnCount = keyColumn.length;
    if (infoColumn != null) {
      myInfoIndex = new int[infoColumn.length];
      for (int i = 0; i < infoColumn.length; i++) {
        myInfoIndex[i] = myModel.findColumn(infoColumn[i]);
      }
      myColumnCount += infoColumn.length;
    }
    for (Object element : myExpandValue) {
      ExpandDesc ed = myExpandList.get(element);
      if (ed == null) {
        continue;
      }
      int size = 0;
      if (ed.dim != null) {
        size = ed.dim.size();
      }
      if (size > 0) {
        for (int k = 0; k < size; k++) {
          DimDesc dd = ed.dim.get(k);
          dd.column = 1 + myColumnCount++;
        }
      } else {
        ed.column = 1 + myColumnCount++;
      }
    }
    // The +1 makes room for the Einzelwerte column, which the first pass did not count.
    myColumnDesc = new AColumnDesc[myColumnCount + 1];
    for (int i = 0; i < keyColumn.length; i++) {
      AColumnDesc cd = myModel.getColumnDesc(myMapKeyIndex[i]).makeClone();
      // Key and info columns are cloned from the base but hidden from the column, export, sort and
      // filter lists.
      cd.columnPresent = false;
      cd.exportPresent = false;
      cd.sortPresent = false;
      cd.filterPresent = false;
      cd.columnIndex = i;
      myColumnDesc[i] = cd;
    }

    if (infoColumn != null) {
      // myColumnCount is reset here and counts up again as descriptors are placed, ending at the
      // full column count.
      myColumnCount = keyColumn.length;
      for (int i = 0; i < infoColumn.length; i++) {
        AColumnDesc cd = myModel.getColumnDesc(myInfoIndex[i]).makeClone();
        cd.columnPresent = false;
        cd.exportPresent = false;
        cd.sortPresent = false;
        cd.filterPresent = false;
        cd.columnIndex = myColumnCount;
        myColumnDesc[myColumnCount++] = cd;
      }
    } else {
      myColumnCount = keyColumn.length;
    }

    myEditIndex = myColumnCount;
    AColumnDesc cd;

    if (myExpandValue.length > 0) { // only when separated values exist
      // Its cells are always null, because createRow leaves them at -1 and mapToBase never fills
      // them.
      cd = ColumnDescVirtual.makeCdv(1, "Einzelwerte");
      cd.columnIndex = myColumnCount;
      cd.columnLabel = "[Einzelwerte]";
      cd.maskLabel = cd.columnLabel;
      myColumnDesc[myColumnCount++] = cd;
    }

    for (Object element : myExpandValue) {
      ExpandDesc ed = myExpandList.get(element);
      if (ed == null) {
        continue;
      }
      int size = 0;
      if (ed.dim != null) {
        size = ed.dim.size();
      }
      if (size > 0) {
        for (int k = 0; k < size; k++) {
          DimDesc dd = ed.dim.get(k);
          cd = myModel.getColumnDesc(myValueIndex).makeClone();
          // Date labels show only the formatted date, so dim columns of one date share a header
          // text; other labels get the dim label in brackets on a second line, or a blank second
          // line when that label is empty.
          if (ed.label instanceof Date) {
            cd.columnName = Utilities.formatDate((Date) ed.label);
          } else {
            String edlabel = ed.label.toString();
            String ddlabel = dd.label.toString();
            if (ddlabel.isEmpty()) {
              cd.columnName = edlabel + "\n ";
            } else {
              cd.columnName = edlabel + "\n[" + ddlabel + "]";
            }
          }
          cd.columnLabel = cd.columnName;
          cd.maskLabel = cd.columnLabel;
          // Value columns are clones of the base value column, marked dependent and hidden from
          // the column, export and sort lists but not from filtering; the given editor type and
          // renderer replace the cloned ones when set.
          cd.dependent = true;
          cd.columnPresent = false;
          cd.exportPresent = false;
          cd.sortPresent = false;
          // Only dim columns get this fixed export width.
          cd.columnExportWidth = 50;
          if (myEditorType != null) {
            cd.editorType = myEditorType;
          } // if
          if (myRenderer != null) {
            cd.myRenderer = myRenderer;
          } // if
          cd.columnIndex = myColumnCount;
          myColumnDesc[myColumnCount++] = cd;
        }
      } else {
        cd = myModel.getColumnDesc(myValueIndex).makeClone();
        if (ed.label instanceof Date) {
          cd.columnName = Utilities.formatDate((Date) ed.label);
        } else {
          cd.columnName = ed.label.toString();
        }
        cd.columnLabel = cd.columnName;
        cd.maskLabel = cd.columnLabel;
        cd.dependent = true;
        cd.columnPresent = false;
        cd.exportPresent = false;
        cd.sortPresent = false;
        if (myEditorType != null) {
          cd.editorType = myEditorType;
        } // if
        if (myRenderer != null) {
          cd.myRenderer = myRenderer;
        } // if
        cd.columnIndex = myColumnCount;
        myColumnDesc[myColumnCount++] = cd;
      }
    }
    // myViewDesc = made from my model for headers, layout and export
    try {
      myViewDesc = myModel.getViewDesc().makeClone(null);
    } catch (Exception exc) {
      Global.err("can't clone view desc", exc);
    }
    myViewDesc.cd = myColumnDesc; // now with the new columns
  } // makeColumns

  /**
   * Linear search over the view rows built so far, comparing each key column through the base
   * cells that the row's key CellMaps point to; the first full match is returned, otherwise a new
   * row is appended, so the work grows with base rows times view rows.
   */
  private CellMap[] getRow(List<CellMap[]> rowV, int rowIndex) {
    CellMap[] cm;

    int size = rowV.size();
    for (int i = 0; i < size; i++) {
      boolean different = false;
      cm = rowV.get(i);

      for (int k = 0; k < myMapKeyIndex.length; k++) {
        Object cVal = myModel.getValueAt(cm[k].baseRow, cm[k].baseColumn);
        Object mVal = myModel.getValueAt(rowIndex, myMapKeyIndex[k]);
        if (!Utilities.objectEquals(cVal, mVal)) {
          different = true;
          break;
        }
      }
      if (!different) {
        return cm;
      }
    }

    // found nothing - must create new row and add it at the end
    cm = createRow(rowIndex);
    rowV.add(cm);
    return cm;
  } // getRow

  /**
   * Key and info cells point at the first base row of the group, so those columns show that row's
   * values; all other cells start at -1 until mapToBase fills them.
   */
  private CellMap[] createRow(int rowIndex) {
    CellMap[] row = new CellMap[myColumnCount];
    for (int i = 0; i < myMapKeyIndex.length; i++) {
      row[i] = new CellMap(rowIndex, myMapKeyIndex[i]);
    }

    int start = myMapKeyIndex.length;
    if (myInfoIndex != null) {
      for (int i = 0; i < myInfoIndex.length; i++) {
        // Info (nur zur Information) befuellen
        row[start + i] = new CellMap(rowIndex, myInfoIndex[i]);
      }
      start += myInfoIndex.length;
    }
    for (int i = start; i < myColumnCount; i++) {
      row[i] = new CellMap(-1, -1);
    }
    return row;
  }

  /**
   * Saves through the base, then fires an update so the table repaints; with no rows a full data
   * change is fired instead, since cell (0,0) does not exist.
   */
  @Override
  public void save(boolean commit) throws Exception {
    try {
      myModel.save(commit);
    } catch (DbiException exc) {
      throw exc;
    }
    if (myRowCount > 0) {
      fireTableCellUpdated(0, 0);
    } else {
      fireTableDataChanged();
    }
  }

  @Override
  public void store() throws Exception {
    // Stores inserts, updates and deletes together.
    store(true, true, true);
  }

  @Override
  public void store(boolean ins, boolean upd, boolean del) throws Exception {
    try {
      myModel.store(ins, upd, del);
    } catch (DbiException exc) {
      throw exc;
    }
  }

  @Override
  public void confirm() {
    myModel.confirm();
    // Same repaint rule as save: a single cell update when rows exist, otherwise a full data
    // change.
    if (myRowCount > 0) {
      fireTableCellUpdated(0, 0);
    } else {
      fireTableDataChanged();
    }
  }

  @Override
  public void commit() {
    myModel.commit();
  }

  /**
   * After reloading the base, the grid is rebuilt with the stored column names but the existing
   * myExpandList, so expand or dim values that appear only after the refresh get no column and
   * their rows are left out.
   */
  @Override
  public void refresh(String whereClause) throws Exception {
    myModel.refresh(whereClause);
    if (myExpandList != null) {
      mapToBase(myKeyColumn, myInfoColumn, myValueColumn);
    }
    fireTableDataChanged();
  }

  /**
   * The mapping is not rebuilt here; listeners are only told when fire is set.
   */
  @Override
  public void remap(boolean fire) {
    if (fire) {
      fireTableDataChanged();
    }
  }

  @Override
  public IDbi getDbi() {
    return myModel.getDbi();
  }

  @Override
  public boolean isModified() {
    return myModel.isModified();
  }

  /**
   * No view row counts as new, and the row calls below for insert, restore, delete, move, master
   * links and keys do nothing or return -1 or null.
   */
  @Override
  public boolean isNew(int rowIndex) {
    return false;
  }

  @Override
  public int insertRow() {
    // can't add row to expanded view
    return -1;
  }

  @Override
  public int restoreRow(int keyIndex, Object key) {
    return -1;
  }

  @Override
  public int insertRow(int current) {
    // can't add row to expanded view
    return -1;
  }

  @Override
  public void deleteRows(int[] rowIndex) {
  }

  @Override
  public void deleteRow(int rowIndex) {
  }

  public void adjustSortColumn(int oldRows) {
  }

  @Override
  public void insertModel(IViewModel model) {
  }

  @Override
  public void setInitializer(IInitializer initializer) {
  }

  @Override
  public IInitializer getInitializer() {
    return null;
  }

  public void setMasterModel(IViewModel masterModel, int masterRow, LinkColumnDesc[] lcd) {
  }

  @Override
  public IViewModel getMasterModel() {
    return null;
  }

  @Override
  public Object[][] getData() {
    return null;
  }

  @Override
  public void setMasterRow(int masterRow) {
  }

  @Override
  public int getMasterBaseRow() {
    return -1;
  }

  /**
   * Bubble sort on whole rows of myCellMap, using myComparator on the displayed values; each pass
   * stops at the last swap of the pass before, because rows beyond it are already in order.
   * Descending order flips the swap test, so equal values never move.
   */
  @Override
  protected boolean sortSimple(int columnIndex, boolean ascending) {
    boolean moreToSort = true;
    CellMap[] k;
    int lastSwap;
    int max;

    lastSwap = myRowCount - 1;
    while (moreToSort) {
      moreToSort = false;
      max = lastSwap;
      for (int i = 0; i < max; i++) {
        int result = myComparator.compare(getValueAt(i, columnIndex), getValueAt(i + 1, columnIndex));
        if ((ascending && (result > 0)) || (!ascending && (result < 0))) {
          k = myCellMap[i];
          myCellMap[i] = myCellMap[i + 1];
          myCellMap[i + 1] = k;
          lastSwap = i;
          moreToSort = true;
        }
      }
    }
    return false;
  }

  /**
   * Sorts an index array with the inherited shuttleSort, then rebuilds myCellMap by taking row
   * to[i] for each position i.
   */
  @Override
  protected boolean sortComplex(int columnIndex, boolean ascending) {
    int[] from = new int[myRowCount];
    for (int i = 0; i < myRowCount; i++) {
      from[i] = i;
    }
    int[] to = from.clone();

    shuttleSort(from, to, 0, myRowCount, columnIndex, ascending);
    CellMap[][] cm = new CellMap[myRowCount][];
    for (int i = 0; i < myRowCount; i++) {
      cm[i] = myCellMap[to[i]];
    }
    myCellMap = cm;
    return false;
  }

  @Override
  protected int compare(int i, int k, int columnIndex, boolean ascending) {
    // The result is negated for descending, so equal rows still compare as 0.
    int result = myComparator.compare(getValueAt(i, columnIndex), getValueAt(k, columnIndex));
    return ascending ? result : -result;
  }

  /**
   * Returns the first row whose cell text equals str exactly, skipping empty cells, or -1 when
   * none matches.
   */
  @Override
  public int getRowByString(String str, int columnIndex) {
    for (int i = 0; i < myRowCount; i++) {
      Object cell = getValueAt(i, columnIndex);
      if (cell == null) {
        continue;
      }
      String val = cell.toString();
      if (val.equals(str)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void setSortColumn(String columnName, boolean detailOnly) {
    // Sorting by column name and the sort index are handled by the base model, while sort below
    // reorders this view's own rows.
    myModel.setSortColumn(columnName, detailOnly);
  }

  @Override
  public int getSortIndex() {
    return myModel.getSortIndex();
  }

  @Override
  public int upElement(int rowIndex) {
    return -1;
  }

  @Override
  public int downElement(int rowIndex) {
    return -1;
  }

  @Override
  public void exchangeRows(int rowIndex1, int rowIndex2) {
  }

  @Override
  public int setExpanded(int currentSel, boolean expanded) {
    return myModel.setExpanded(currentSel, expanded);
  }

  /**
   * Empty cells, including the Einzelwerte column and missing expand values, read as null.
   */
  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    CellMap cellMap = myCellMap[rowIndex][columnIndex];
    return cellMap == null ? null : myModel.getValueAt(cellMap.baseRow, cellMap.baseColumn);
  }

  /**
   * Writes to the base value cell behind the view cell; only cells that isCellEditable accepts
   * have a mapping to write through.
   */
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    myModel.setValueAt(value, myCellMap[rowIndex][columnIndex].baseRow, myCellMap[rowIndex][columnIndex].baseColumn);
    fireTableCellUpdated(rowIndex, columnIndex);
  }

  /**
   * Only mapped cells from myEditIndex onward are editable, so value columns can be changed but
   * key and info cells cannot.
   */
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    CellMap cellMap = myCellMap[rowIndex][columnIndex];
    return cellMap == null ? false : columnIndex >= myEditIndex;
  }

  @Override
  public IViewModel makeClone() {
    // can't make clone
    return null;
  }

  @Override
  public Object[] getKeys(int rowIndex, Object[] keys) {
    return null;
  }

  @Override
  public int resolveKeys(int rowIndex, Object[] keys) {
    return -1;
  }

  @Override
  public IViewSatellite getSatellite() {
    return null;
  }

  public IViewModel copy(int[] selected) {
    // no action in expand mode
    return null;
  }

  public void paste(IViewModel srcModel, int[] selected, int[] srcIndex, int[] dstIndex) {
    // no action in expand mode
  }

  @Override
  public void resetModified() {
    myModel.resetModified();
  }

  @Override
  public void setParent(Object parent) {
    myModel.setParent(parent);
  }

  @Override
  public Object getParent() {
    return myModel.getParent();
  }

  /**
   * Gives callers the base coordinates behind a view cell; null for empty cells.
   */
  public CellMap getCellMap(int row, int column) {
    return myCellMap[row][column];
  }

  public IViewModel getBase() {
    return myModel;
  }

  /**
   * Builds a view of the selected rows that shares this model's CellMap objects, column
   * descriptors and view descriptor and reads the same base model; the copy has no expand list, so
   * refresh on it does not remap. cloneDescs and simple are not used.
   */
  @Override
  public IViewModel copy(int[] selected, boolean cloneDescs, boolean simple) {
    ExpandModel em = new ExpandModel(myModel);
    int cols = getColumnCount();
    CellMap[][] cm = new CellMap[selected.length][cols];
    for (int i = 0; i < selected.length; i++) {
      for (int k = 0; k < cols; k++) {
        cm[i][k] = myCellMap[selected[i]][k];
      }
    }
    em.myCellMap = cm;
    em.myValueIndex = this.myValueIndex;
    em.myEditIndex = this.myEditIndex;
    em.myEditorType = this.myEditorType;
    em.myRenderer = this.myRenderer;

    em.myColumnDesc = myColumnDesc;
    em.myColumnCount = myColumnCount;
    em.myRowCount = selected.length;
    em.myViewDesc = myViewDesc;
    return em;
  }

  @Override
  public boolean sort(int columnIndex, boolean ascending, boolean ctrl, boolean passThrough) {
    // Ctrl-sorting goes to the custom sorter when one is set and passThrough is off; otherwise the
    // inherited sort runs with passThrough false.
    if (ctrl && mySorter != null && !passThrough) {
      return mySorter.sort(this, columnIndex, ascending);
    }
    return super.sort(columnIndex, ascending, ctrl, false);
  }
} // ExpandModel

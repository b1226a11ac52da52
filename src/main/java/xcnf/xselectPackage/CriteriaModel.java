/*
 * Presents an array of SelectorDesc entries as a table model with 13 fixed columns and one row per
 * descriptor. Most cells are read straight from descriptor fields. Only mask pane and mask
 * position can be edited; edits go through setters on the descriptor and set a modified flag. save
 * writes the whole array through SelectorDesc.save with the stored connection and clears that
 * flag.
 */
package xcnf.xselectPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.DummyModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.SelectorDesc;

/** die Kriterien-Tabelle als ViewModel */
public class CriteriaModel extends DummyModel
{
  private static final long serialVersionUID = 1L;

  /**
   * Column indices. They must stay 0 to 12, in step with getColumnCount and each switch below.
   */
  public static final int VIEW_NAME = 0;
  public static final int CRITERIA_LABEL = 1;
  public static final int SQL_TEMPLATE = 2;
  public static final int CRITERIA_NAME = 3;
  public static final int EDITOR_TYPE = 4;
  public static final int EDITOR_PARAMS = 5;
  public static final int PANE_TYPE = 6;
  public static final int MASK_PANE = 7;
  public static final int MASK_POSITION = 8;
  public static final int PANE_PARAMS = 9;
  public static final int IS_VIRTUAL_COLUMN = 10;
  public static final int IS_DEPENDENT_COLUMN = 11;
  public static final int SLAVE = 12;
  
  public CriteriaModel()
  { }
  
  public CriteriaModel(String viewName, SelectorDesc[] sd, ConnDesc con)
  {
    myViewName = viewName;
    mySd = sd;
    // Null is replaced by a shared zero-length array, so getRowCount and the loops below see zero
    // rows instead of throwing.
    if (mySd == null) { mySd = myNullSd; }
    myCon = con;
  }

  public void save(boolean commit)
  {
    // Writes the whole descriptor array with the stored connection; the commit argument plays no
    // part here.
    SelectorDesc.save(mySd,myCon);
    myMod = false;
  }
  
  public boolean isModified() { return myMod; }
  
  /**
   * Linear scan that compares each cell's toString with str and returns the first matching row, or
   * -1. For example, with criteria names a and b, getRowByString("b", CRITERIA_NAME) returns 1. A
   * null cell throws NullPointerException.
   */
  public int getRowByString(String str, int columnIndex)
  {
    int count = getRowCount();
    for(int i = 0; i < count; i++)
    {
      String val = getValueAt(i,columnIndex).toString();
      if (val.equals(str)) { return i; }
    }
    return -1;
  }
  
  ////// IViewModel interface methods //////

  public int getColumnCount() { return 13; }
  
  public int getRowCount() { return mySd.length; }
  
  /**
   * Matches against getColumnName, so CRITERIA_LABEL is found under "Att", not under its
   * constant's name. Unknown names give -1.
   */
  public int findColumn(String name)
  {
    int columns = getColumnCount();
    for(int i = 0; i < columns; i++)
    {
      String columnName = getColumnName(i);
      if (columnName != null && columnName.equals(name)) { return i; }
    }
    return -1;
  }

  public String getColumnName(int columnIndex)
  {
    switch (columnIndex)
    {
      case  VIEW_NAME: return "VIEW_NAME";
      // This column alone is named "Att" rather than after its constant.
      case  CRITERIA_LABEL: return "Att";
      case  SQL_TEMPLATE: return "SQL_TEMPLATE";
      case  CRITERIA_NAME: return "CRITERIA_NAME";
      case  EDITOR_TYPE: return "EDITOR_TYPE";
      case  EDITOR_PARAMS: return "EDITOR_PARAMS";
      case  PANE_TYPE: return "PANE_TYPE";
      case  MASK_PANE: return "MASK_PANE";
      case  MASK_POSITION: return "MASK_POSITION";
      case  PANE_PARAMS: return "PANE_PARAMS";
      case  IS_VIRTUAL_COLUMN: return "IS_VIRTUAL_COLUMN";
      case  IS_DEPENDENT_COLUMN: return "IS_DEPENDENT_COLUMN";
      case  SLAVE: return "SLAVE";
    }
    return null;
  }

  public Class<?> getColumnClass(int columnIndex)
  {
    switch (columnIndex)
    {
      case  VIEW_NAME: return myStringClass;
      case  CRITERIA_LABEL: return myStringClass;
      case  SQL_TEMPLATE: return myStringClass;
      case  CRITERIA_NAME: return myStringClass;
      case  EDITOR_TYPE: return myStringClass;
      case  EDITOR_PARAMS: return myStringClass;
      case  PANE_TYPE: return myStringClass;
      case  MASK_PANE: return myStringClass;
      case  MASK_POSITION: return myIntegerClass;
      case  PANE_PARAMS: return myStringClass;
      case  IS_VIRTUAL_COLUMN: return myBooleanClass;
      case  IS_DEPENDENT_COLUMN: return myBooleanClass;
      case  SLAVE: return myBooleanClass;
    }
    return null;
  }

  /**
   * A rowIndex outside 0 to length-1 throws ArrayIndexOutOfBoundsException. Column indices outside
   * 0 to 12 return null.
   */
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    switch (columnIndex)
    {
      case  VIEW_NAME: return mySd[rowIndex].viewName;
      case  CRITERIA_LABEL: return mySd[rowIndex].columnLabel;
      case  SQL_TEMPLATE: return mySd[rowIndex].sqlTemplate;
      case  CRITERIA_NAME: return mySd[rowIndex].columnName;
      case  EDITOR_TYPE: return mySd[rowIndex].editorType;
      case  EDITOR_PARAMS: return mySd[rowIndex].editorParams;
      case  PANE_TYPE: return mySd[rowIndex].paneType;
      case  MASK_PANE: return mySd[rowIndex].maskPane;
      case  MASK_POSITION: return mySd[rowIndex].maskPositionObj;
      case  PANE_PARAMS: return mySd[rowIndex].paneParams;
      // The three flag columns are not stored; every row reports false.
      case  IS_VIRTUAL_COLUMN: return Boolean.FALSE;
      case  IS_DEPENDENT_COLUMN: return Boolean.FALSE;
      case  SLAVE: return Boolean.FALSE;
    }
    return null;
  }

  /**
   * Only the two editable columns are written. Values for any other column return early, without
   * setting the modified flag or firing an event. The casts throw if value is not a String or an
   * Integer.
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    switch (columnIndex)
    {
      case  MASK_PANE: mySd[rowIndex].setMaskPane((String) value); break;
      case  MASK_POSITION: mySd[rowIndex].setMaskPosition((Integer) value); break;
      default: return;
    }
    // Reached only after a real edit, so the flag and the single-cell event reflect that edit.
    myMod = true;
    fireTableCellUpdated(rowIndex,columnIndex);
  }
  
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    switch (columnIndex)
    {
      case  MASK_PANE: return true;
      case  MASK_POSITION: return true;
    }
    return false;
  }
  
  /**
   * The clone gets the same array reference, so edits through either model change the same
   * descriptors. The modified flag is copied once and then tracked separately.
   */
  @Override public IViewModel makeClone()
  {
    CriteriaModel copy = new CriteriaModel();
    copy.myViewName = myViewName;
    copy.mySd = mySd; // copy by ref.
    copy.myCon = myCon;
    copy.myMod = myMod;
    return copy;
  }
  
  private boolean myMod = false;
  private String myViewName;
  private SelectorDesc[] mySd;
  private ConnDesc myCon;
  private static SelectorDesc[] myNullSd = new SelectorDesc[0];
}

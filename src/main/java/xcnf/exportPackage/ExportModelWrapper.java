package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IExportModel;
import xcnf.basicPackage.IViewModel;
import xcnf.keyListPackage.XColour;

/**
 * Adapts an IViewModel to IExportModel with a row cursor; the label flag selects column labels
 * instead of column names as headers.
 */
public class ExportModelWrapper implements IExportModel {

  public ExportModelWrapper(IViewModel model, boolean label) {
    myModel = model;
    this.label = label;
  }
  
  public ExportModelWrapper(IViewModel model) {
    myModel = model;
    label = false;
  }
  
  /**
   * returns column count
   */
  public int getColumnCount() {
    return myModel.getColumnCount();
    }

  /**
   * returns row count
   */
  public int getRowCount() {
    return myModel.getRowCount();
  }

  /**
   * find column in view
   * 
   * @param columnName
   * @return int column number
   */
  public int findColumn(String columnName) {
    return myModel.findColumn(columnName);
  }
  
  /**
   * get name of column header
   */
  public String getColumnHeader(int column) {
    return (label)?myModel.getColumnDesc(column).columnLabel
                  :myModel.getColumnDesc(column).columnName;
  }

  /**
   * get column desc for column
   * @param column
   */
  public AColumnDesc getColumnDesc(int column) {
    return myModel.getColumnDesc(column);
  }

  /**
   * start iteration through model
   */
  public void rewind() throws Exception {
    current = 0;
  }
  
  /**
   * check iteration through model
   * 
   * @return true if has more rows
   */
  public boolean hasMore() {
    // True while the cursor is on an existing row, so it must be checked before reading values.
    return current < myModel.getRowCount();
  }

  /**
   * next element available
   */
  public boolean next() {
    // The cursor never moves past the row count; the result is true only if another row follows
    // the new position, e.g. with 3 rows moving 0 to 1 returns true, 1 to 2 returns false.
    if (hasMore())
      current++;
    return current < myModel.getRowCount()-1;
  }

  /**
   * get value as it should be displayed in model (formatted)
   * 
   * @param column
   * @return Object value
   */
  public Object getValueAt(int column) {
    // The column is remembered so getBackGround and getAlignment refer to the last column read.
    myColumn = column;
    return myModel.getValueAt(current, column);  
  }
  
  /**
   * get foreground color
   * 
   * @return int foreground color
   */
  public int getForeGround() {
    // Every cell gets the same foreground colour number.
    return 2;
  }

  /**
   * get background color of current row and last read column
   * 
   * @return background color
   */
  public int getBackGround() {
    return XColour.getColourNr(myModel.getTableColor(current, myColumn));
  }

  /**
   * get alignment of last read column
   * @return alignment
   */
  public int getAlignment() {
    return AColumnDesc.getUsrAlign(myModel.getEditDesc(myColumn).alignment);
  }
    
  /**
   * get value
   * @param column
   * @return Object value
   */
  public Object getOriginalValue(int column) {
    return myModel.getValueAt(current, column);
  }
  
  public boolean isNumber(int column) {
    return true;
  }
  
  public int getValDisplay(int column) {
    return ExpValDef.RAW_VALUE;
  }   
    
  
  protected IViewModel myModel;
  protected int current;
  protected int myColumn;
  protected boolean label;
}

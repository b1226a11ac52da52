package xcnf.cnfViewPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ITableModel;

/**
 * Maps columns from a source model to columns in a destination model.
 */
public class ColumnMapper {

  /**
   * Parses specification and retrieves source- and destination index.
   * Error messages about missing destination columns are dropped, if
   * parameter showErr is false.
   * @param srcModel  source model
   * @param dstModel  destination model
   * @param spec      specification
   * @param showErr   <b>true</b> = print error message on stderr
   */
  public void map(ITableModel srcModel, ITableModel dstModel, String spec, boolean showErr) {
    StringTokenizer st = new StringTokenizer(spec);
    try {
      map(srcModel, dstModel, st, null, showErr);
    }
    catch (Exception exc) {
      Global.err("can't map " + spec, exc);
    }
  }

  /**
   * This method does the real work. If a parsing error occurs, a
   * runtime-exception is thrown.
   * @param srcModel  source model
   * @param dstModel  destination model
   * @param st        parsed specification
   * @param srcToken  source token, must be 'null' unless code
   *                  is called from myself
   * @param showErr   <b>true</b> = print error message on stderr, if
   *                  column doesn't exist
   * @exception Exception
   */
  public void map(ITableModel srcModel, ITableModel dstModel, StringTokenizer st, String srcToken,
                  boolean showErr) throws Exception {
    // Both lists are rebuilt on every call, so the indexes describe only the latest specification.
    mySrcColumn = new ArrayList<String>();
    myDstColumn = new ArrayList<String>();
    
    while (st.hasMoreTokens()) {
      if (srcToken == null) srcToken = st.nextToken();
      // A '$' token other than "$null" hands the rest of the tokens to the $except expansion;
      // pairs read before it stay and the whole source column list is appended after them.
      if (srcToken.charAt(0) == '$' && !srcToken.equals("$null")) {
        expandAllExcept(st, srcModel, mySrcColumn, myDstColumn);
        break;
      }
      mySrcColumn.add(srcToken);
      // Tokens come in source/destination pairs; an odd count makes nextToken throw, which the
      // String overload reports.
      String dstToken = st.nextToken();
      if (dstToken.equals(".")) dstToken = srcToken;
      myDstColumn.add(dstToken);
      srcToken = null;
    }
  
    myReduceFlag = false;
    
    // Missing source columns are always reported; showErr affects only the destination.
    mySrcIndex = getModelIndex(srcModel, mySrcColumn, true);
    myDstIndex = getModelIndex(dstModel, myDstColumn, showErr);
    
    if (myReduceFlag) reduce();
  }

  /**
   * Maps all source columns and performs the $except clause.
   * @param st           tokenized mapping parameters
   * @param srcModel     source model
   * @param srcColumn   source column specifications
   * @param dstColumn   destination column specifications
   */
  private void expandAllExcept(StringTokenizer st, ITableModel srcModel,
                               List<String> srcColumn, List<String> dstColumn) {
    // A '$' token at the very end expands nothing and reports nothing.
    if (!st.hasMoreTokens()) return;
    String token = st.nextToken();
    if (!token.equals("$except")) {
      Global.err("missing $except");
      return;
    }
    int columns = srcModel.getColumnCount();
    String name;
    for (int k = 0; k < columns; k++) {
      name = srcModel.getColumnName(k);
      srcColumn.add(name);
      dstColumn.add(name);
    }
    while (st.hasMoreTokens()) {
      String srcName = st.nextToken();
      String dstName = st.nextToken();
      // indexOf takes the first match, which may be an explicit pair placed before the expansion.
      // "-" removes the pair; any other name renames the destination.
      int index = srcColumn.indexOf(srcName);
      if (index != -1) {
        if (dstName.equals("-")) {
          srcColumn.remove(index);
          dstColumn.remove(index);
        }
        else {
          dstColumn.set(index, dstName);
        }
      }
      else {
        Global.err("can't find source column " + srcName);
      }
    }
  }
  
  /**
   * Returns index array containing 'model' indexes of the elements
   * in 'column'.
   * @param model    model
   * @param column   elements in columns must be of type String
   * @param showErr  <b>true</b> = print error message on stderr, if
   *                 column doesn't exist
   * @return indexes
   */
  private int [] getModelIndex(ITableModel model, List<String> column, boolean showErr) {
    int size = column.size();
    int [] index = new int[size];
    String columnName;
    for (int i = 0; i < size; i++) {
      columnName = column.get(i);
      // "$null" gives -1 without setting the reduce flag, so it stays in the arrays unless some
      // missing column triggers reduce, which then drops it as well.
      if (columnName.equals("$null")) {
        index[i] = -1;
      }
      else {
        index[i] = model.findColumn(columnName);
        if (index[i] == -1) {
          myReduceFlag = true;
          if (showErr) Global.err("can't get column " + columnName);
        }
      }
    }
    return index;
  }
  
  /**
   * Removes all source- or destination indexes, that have value -1. This
   * indicates a column in source- or destination model wasn't found.
   */
  private void reduce() {
    int count = mySrcIndex.length;
    for (int i = 0; i < mySrcIndex.length; i++) {
      if (mySrcIndex[i] == -1 || myDstIndex[i] == -1) count--;
    }
    if (count < mySrcIndex.length) {
      int [] oldSrcIndex = mySrcIndex;
      int [] oldDstIndex = myDstIndex;
      mySrcIndex = new int[count];
      myDstIndex = new int[count];
      count = 0;
      for (int i = 0; i < oldSrcIndex.length; i++) {
        if (oldSrcIndex[i] != -1 && oldDstIndex[i] != -1) {
          mySrcIndex[count] = oldSrcIndex[i];
          myDstIndex[count] = oldDstIndex[i];
          count++;
        }
      }
    }
  }
  
  /**
   * Null until map has run.
   */
  public int [] getSrcIndex() {
    return mySrcIndex;
  }
  
  public int [] getDstIndex() {
    return myDstIndex;
  }
  
  //
  // private data
  //
  
  private List<String> mySrcColumn;
  private List<String> myDstColumn;
  private int [] mySrcIndex;
  private int [] myDstIndex;
  private boolean myReduceFlag;
}

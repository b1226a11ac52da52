/*
 * Makes the destination model mirror the source by matching rows on their key column values. paste
 * maps each model's keys to row numbers and inserts source rows whose key is missing in the
 * destination. It overwrites matching rows through updateRow, then deletes destination rows whose
 * key the source lacks.
 */
package xcnf.datatransfer;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableModel;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IPaster;
import xcnf.basicPackage.IViewModel;

public class DiffPaster implements IPaster {
  protected ConnDesc myCon;

  public void parseParams(String params) throws Exception {}

  public void setConnection(ConnDesc con) {
    myCon=con;
  }

  public IViewModel getDerivedModel(IViewModel m) throws Exception {
    return m;
  }

  public int[] paste(IViewModel dstModel, int[] dstSelected, TableModel srcModel, int[] srcSelected, int[] srcIndex, int[] dstIndex, boolean accessControl, boolean mustPaste, boolean ctrl) {
    // When two rows share a key, the later row wins the map entry, so only that row is matched.
    Map<String, Integer> srcKeys=new HashMap<String, Integer>();
    Map<String, Integer> dstKeys=new HashMap<String, Integer>();

    int srcRows=srcModel.getRowCount();
    for (int i=0; i<srcRows; i++) {
      String key=getKey((IViewModel)srcModel, i);
      srcKeys.put(key, i);
    }

    int dstRows=dstModel.getRowCount();
    for (int i=0; i<dstRows; i++) {
      String key=getKey(dstModel, i);
      dstKeys.put(key, i);
    }

    // update / insert records
    for (int i=0; i<srcRows; i++) {
      String key=getKey((IViewModel)srcModel, i);
      Integer dstRow=dstKeys.get(key);
      if (dstRow==null)
        insertRow(dstModel, dstIndex, (IViewModel)srcModel, i, srcIndex);
      else
        updateRow(dstModel, dstRow, dstIndex, (IViewModel)srcModel, i, srcIndex);
    }

    // delete records
    for (int i=dstRows-1; i>=0; i--) {
      // Walking backwards means each delete leaves the lower indices, which are still to be
      // visited, unchanged.
      String key=getKey(dstModel, i);
      if (srcKeys.get(key)==null)
        dstModel.deleteRow(i);
    }    

    // Every remaining row is returned, whatever selections were passed in; for example, 3 rows
    // give {0,1,2}.
    int result[]=new int[dstModel.getRowCount()];
    for (int i=0; i<result.length; i++)
      result[i]=i;
    return result;
  }

  protected void insertRow(IViewModel dst, int[] dstIndex, IViewModel src, int srcRow, int[] srcIndex) {
    int newRow=dst.insertRow();
    updateRow(dst, newRow, dstIndex, src, srcRow, srcIndex);
  }

  protected void updateRow(IViewModel dst, int dstRow, int[] dstIndex, IViewModel src, int srcRow, int[] srcIndex) {
    // Source column srcIndex[k] goes to destination column dstIndex[k]. The loop length follows
    // dstIndex, so srcIndex must be at least as long.
    for (int k=0; k<dstIndex.length; k++) {
      Object value=src.getValueAt(srcRow, srcIndex[k]);
      dst.setValueAt(value, dstRow, dstIndex[k]);
    }
  }

  /**
   * Joins the values of the model's key columns with '/', with null becoming an empty string; for
   * example, "A", null and 7 give "A//7".
   */
  protected String getKey(IViewModel m, int row) {
    StringBuilder sb=new StringBuilder();
    int[] keyIndex=m.getKeyIndizes();
    for (int k=0; k<keyIndex.length; k++) {
      Object value=m.getValueAt(row, keyIndex[k]);
      if (value==null)
        value="";
      if (k>0)
        sb.append('/');
      sb.append(value);
    }
    return sb.toString();
  }
}

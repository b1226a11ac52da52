/*
 * Writes the first source row's values into every selected destination row, touching only columns
 * whose descriptor has editable equal to 2. It returns the selection it was given.
 */
package xcnf.datatransfer;

import javax.swing.table.TableModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IPaster;
import xcnf.basicPackage.IViewModel;

public class UpdatePaster implements IPaster {
  protected ConnDesc myCon;

  public void parseParams(String params) throws Exception {
  }

  public void setConnection(ConnDesc con) {
    myCon=con;
  }

  public IViewModel getDerivedModel(IViewModel m) throws Exception {
    return m;
  }

  public int[] paste(IViewModel dstModel, int[] dstSelected, TableModel srcModel, int[] srcSelected, int[] srcIndex, int[] dstIndex, boolean accessControl, boolean mustPaste, boolean ctrl) {

    // A view that is not editable, or an empty source, leaves the destination unchanged and
    // returns dstSelected as is.
    if (!dstModel.getViewDesc().editable)
      return dstSelected;

    if (srcModel.getRowCount()==0)
      return dstSelected;
    for (int i: dstSelected) {
      for (int k=0; k<srcIndex.length; k++) {
        Object v=srcModel.getValueAt(0, srcIndex[k]);
        AColumnDesc cd=dstModel.getColumnDesc(dstIndex[k]);
        if (cd.editable==2)
          dstModel.setValueAt(v, i, dstIndex[k]);
      }          
    }
    return dstSelected;
  }
}

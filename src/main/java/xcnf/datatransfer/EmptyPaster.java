/*
 * Hands a paste straight to the destination model's own paste, forwarding the source selection,
 * the column mappings and the two flags. The derived model is the input model itself, and
 * dstSelected and ctrl play no part.
 */
package xcnf.datatransfer;

import javax.swing.table.TableModel;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IPaster;
import xcnf.basicPackage.IViewModel;

public class EmptyPaster implements IPaster {
  protected String myParams;
  protected ConnDesc myCon;

  public void parseParams(String params) throws Exception {
    myParams=params;
  }

  public void setConnection(ConnDesc con) {
    myCon=con;
  }

  public IViewModel getDerivedModel(IViewModel m) throws Exception {
    return m;
  }

  public int[] paste(IViewModel dstModel, int[] dstSelected, TableModel srcModel, int[] srcSelected, int[] srcIndex, int[] dstIndex, boolean accessControl, boolean mustPaste, boolean ctrl) {
    return dstModel.paste(srcModel, srcSelected, srcIndex, dstIndex, accessControl, mustPaste);
  }
}

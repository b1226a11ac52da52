/*
 * Pastes a copy of the source in which the columns named in the parameters are set to null.
 * parseParams stores the column names, and paste builds the copy before handing it to the
 * destination model's paste. A source that is not an IViewModel is passed on unchanged.
 */
package xcnf.datatransfer;

import java.util.StringTokenizer;

import javax.swing.table.TableModel;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IPaster;
import xcnf.basicPackage.IViewModel;

public class SetNullPaster implements IPaster {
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
    if (srcModel instanceof IViewModel) {
      IViewModel src=(IViewModel)srcModel;
      int rows=src.getRowCount();
      int selected[]=new int[rows];
      for (int i=0; i<rows; i++)
        selected[i]=i;
      src=src.copy(selected, false, true);
      int[] index=getIndizes(src);
      for (int i=0; i<rows; i++) {
        for (int k=0; k<index.length; k++) {
          src.setValueAt(null, i, index[k]);
        }
      }
      srcModel=src;
    }
    return dstModel.paste(srcModel, srcSelected, srcIndex, dstIndex, accessControl, mustPaste);
  }
  
  /**
   * Splits the stored parameters at whitespace and looks up each name as a column, so "NAME CITY"
   * gives two column indices in that order.
   */
  protected int[] getIndizes(IViewModel src) {
    StringTokenizer st=new StringTokenizer(myParams);
    int[] result=new int[st.countTokens()];
    int i=0;
    while (st.hasMoreTokens()) {
      result[i++]=src.findColumn(st.nextToken());
    }
    return result;
  }
}

/*
 * Adds an export column whose value for each row comes from a master model reached through the
 * view model's satellite. parseParams names the master column, and makeCd looks it up once,
 * caching the satellite, the column index and a cloned, renamed descriptor. makeValue then reads
 * through the cached satellite, so makeCd must run first; until it does, or when the model has no
 * satellite, every value is null.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.columnPackage.ColumnDescString;

/**
 * Column for master Value if viewModel has a ViewSatellite
 */

public class MasterColumn implements IAddColumn {

  public void    parseParams(String params) {
     // Appends the parameter to the prefix, e.g. "KUNDE" gives "$M_KUNDE"; calling again appends a
     // second time.
     myMasterColumn = params;
     columnName += myMasterColumn;
  }


  public String  getColumnName() {
     return columnName;
  }


  public AColumnDesc    makeCd(IViewModel m) {

     if (myCd == null) {
        mySat = m.getSatellite();
        if (mySat != null) {
           IViewModel master = mySat.getMasterBaseModel();
           myMasterColumnIndex = master.findColumn(myMasterColumn);
           myCd = master.getColumnDesc(myMasterColumnIndex).makeClone();
           myCd.setColumnName(columnName);

        } else {
           myCd = new ColumnDescString(columnName);
           myCd.columnLabel = myCd.columnName;
           myCd.maskLabel   = myCd.columnName;
        }
     }

     return myCd;
  }


  public Object  makeValue(IViewModel m, int row) {


     if (mySat != null) {
        int masterRow = mySat.resolveBaseRowIndex(row);
        return mySat.getValueAt(masterRow, myMasterColumnIndex);

     } else {
        return null;
     }
  }

  public Object  makeValue(IViewModel m, Object[] value, int row) {
     return makeValue(m, row);
  }


  protected String columnName = "$M_";

  protected AColumnDesc myCd;

  protected String      myMasterColumn;
  protected IViewSatellite mySat;
  protected int             myMasterColumnIndex;
}

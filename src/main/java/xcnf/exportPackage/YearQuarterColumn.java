/*
 * Adds a derived column that turns a date from another column of the same view model into its
 * quarter, alone or after the year. parseParams stores the name of the source column, and makeCd
 * builds and caches a descriptor for the cross-date renderer. makeValue resolves the index of the
 * source column on first use and maps each date to a quarter.
 */
package xcnf.exportPackage;

import java.util.Calendar;
import java.util.Date;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescString;

public class YearQuarterColumn implements IAddColumn {

  @Override
  public void parseParams(String params) {
    myDateColumn = params;
  }

  @Override
  public String getColumnName() {
    return columnName;
  }

  @Override
  public AColumnDesc makeCd(IViewModel m) {
    if (myCd == null) {
      myCd = new ColumnDescString(columnName);
      myCd.columnLabel = myCd.columnName;
      myCd.maskLabel = myCd.columnName;
      myCd.typeParams = "{r xcnf.exportPackage.CrossDateRenderer " + (quarterOnly ? "quarterOnly}" : "quarter}");
      myCd.parseParams();
    }
    return myCd;
  }

  @Override
  public Object makeValue(IViewModel m, int row) {
    Object data[][] = m.getData();
    // Turns the view row into an index in the raw data before using the array overload.
    int vi = m.getValueIndex(row);
    return makeValue(m, data[vi], row);
  }

  @Override
  public Object makeValue(IViewModel m, Object[] value, int row) {
    // A failed lookup logs an error, returns null and leaves the index at -1, so the lookup is
    // retried on every later call.
    if (myDateColumnIndex == -1) {
      myDateColumnIndex = m.findColumn(myDateColumn);
      if (myDateColumnIndex == -1) {
        Global.err("can't find column " + myDateColumn);
        return null;
      }
    }
    Date d = (Date) value[myDateColumnIndex];
    if (d == null) return null;
    Calendar cal = Calendar.getInstance();
    cal.setTime(d);
    int month = cal.get(Calendar.MONTH);
    int quarter = 0;
    // Three zero-based months make one quarter. For example, month index 7 falls in quarter 3.
    switch (month) {
      case 0:
      case 1:
      case 2:
        quarter = 1; break;
      case 3:
      case 4:
      case 5:
        quarter = 2; break;
      case 6:
      case 7:
      case 8:
        quarter = 3; break;
      case 9:
      case 10:
      case 11:
        quarter = 4; break;
    }
    // With quarterOnly set, the result is the Integer 3. Otherwise it is a String made of the
    // year, a space and 3.
    return quarterOnly ? quarter : cal.get(Calendar.YEAR) + " " + quarter;
  }

  protected String columnName = "$YearQuarterColumn";
  protected AColumnDesc myCd;
  protected String myDateColumn;
  protected int myDateColumnIndex = -1;
  protected boolean quarterOnly;

}

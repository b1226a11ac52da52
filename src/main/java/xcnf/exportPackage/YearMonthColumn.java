/*
 * Adds a derived column whose value is the year and month of a date read from another column of
 * the same view model. parseParams stores the name of the source column, makeCd builds the column
 * descriptor, and makeValue formats the date for each row. The row can be given as a row number or
 * as a ready value array. The index of the source column is looked up in the model on the first
 * call and then reused.
 */
package xcnf.exportPackage;

import java.util.Calendar;
import java.util.Date;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescString;

public class YearMonthColumn implements IAddColumn {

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
    // The descriptor is built once and cached, so later calls return the same object whatever
    // model is passed. The renderer parameter picks between month and monthOnly display.
    if (myCd == null) {
      myCd = new ColumnDescString(columnName);
      myCd.columnLabel = myCd.columnName;
      myCd.maskLabel = myCd.columnName;
      myCd.typeParams = "{r xcnf.exportPackage.CrossDateRenderer " + (monthOnly ? "monthOnly}" : "month}");
      myCd.parseParams();
    }
    return myCd;
  }

  @Override
  public Object makeValue(IViewModel m, int row) {
    Object data[][] = m.getData();
    // Maps the view row to its row in the raw data array, then hands off to the overload that
    // takes an array.
    int vi = m.getValueIndex(row);
    return makeValue(m, data[vi], row);
  }

  @Override
  public Object makeValue(IViewModel m, Object[] value, int row) {
    // -1 means the index is not resolved yet. If the lookup fails, an error is logged, null is
    // returned and the field stays -1, so the next call tries again.
    if (myDateColumnIndex == -1) {
      myDateColumnIndex = m.findColumn(myDateColumn);
      if (myDateColumnIndex == -1) {
        Global.err("can't find column " + myDateColumn);
        return null;
      }
    }
    Date d = (Date) value[myDateColumnIndex];
    // A null date gives a null cell rather than an error.
    if (d == null) return null;
    Calendar cal = Calendar.getInstance();
    cal.setTime(d);
    String month = null;
    // Calendar.MONTH counts from 0, so index 2 becomes "03". The result is the year, a space and
    // "03", or just "03" when monthOnly is set.
    switch (cal.get(Calendar.MONTH)) {
      case 0: month = "01"; break;
      case 1: month = "02"; break;
      case 2: month = "03"; break;
      case 3: month = "04"; break;
      case 4: month = "05"; break;
      case 5: month = "06"; break;
      case 6: month = "07"; break;
      case 7: month = "08"; break;
      case 8: month = "09"; break;
      case 9: month = "10"; break;
      case 10: month = "11"; break;
      case 11: month = "12"; break;
    }
    return monthOnly ? month : cal.get(Calendar.YEAR) + " " + month;
  }

  protected String columnName = "$YearMonthColumn";
  protected AColumnDesc myCd;
  protected String myDateColumn;
  protected int myDateColumnIndex = -1;
  protected boolean monthOnly;

}

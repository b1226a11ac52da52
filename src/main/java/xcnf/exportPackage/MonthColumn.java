/*
 * A YearMonthColumn variant that labels by month only.
 */
package xcnf.exportPackage;

public class MonthColumn extends YearMonthColumn {

  public MonthColumn() {
     monthOnly = true;
     columnName = "$MonthColumn";
  }
}

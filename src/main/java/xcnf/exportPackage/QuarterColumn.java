package xcnf.exportPackage;

/** YearQuarterColumn showing the quarter only.
 */
public class QuarterColumn extends YearQuarterColumn {
  public QuarterColumn() {
    // Runs after the superclass constructor, so these values override its defaults.
    quarterOnly = true;
    columnName = "$QuarterColumn";
  }


}

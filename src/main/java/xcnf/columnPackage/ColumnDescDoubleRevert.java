/*
 * A double column that skips the sql type check and loads database values the same way as initial
 * values.
 */
package xcnf.columnPackage;

public class ColumnDescDoubleRevert extends ColumnDescDouble {

  private static final long serialVersionUID = 1L;

  public ColumnDescDoubleRevert() {
  }
  public ColumnDescDoubleRevert(String columnName) {
    super(columnName);
  }
  @Override
  public boolean check() {
    return false;
  }
  @Override
  public Object loadValue(Object value) {
	// The value is cast to String, so database values must arrive as text; "1,5" and "1.5" both
	// load as 1.5.
	return loadInitialValue(value);
  }
}

/*
 * An integer key column hidden from view. getKeyIndex finds the other column that has the same
 * table synonym and database column, and caches its index.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.AColumnDesc;

public final class ColumnDescIntegerKey extends ColumnDescInteger {

  private static final long serialVersionUID = 1L;

  public ColumnDescIntegerKey() {
  }
  public ColumnDescIntegerKey(String columnName) {
    super(columnName);
  }
  @Override
  public boolean isHiddenKey() {
    return true;
  }
  @Override
  public int getKeyIndex(AColumnDesc[] cd) {
    if (myKeyIndex == -1) {
      for (int k = 0; k < cd.length; k++) {
        // The column's own index is skipped, so a column never matches itself.
        if ((k != columnIndex) &&
            tableSyn.equals(cd[k].tableSyn) &&
            dbColumn.equals(cd[k].dbColumn)) {
          myKeyIndex = k;
          break;
        }
      }
    }
    return myKeyIndex;
  }
  /**
   * -1 means no match found yet, so the search runs again on the next call.
   */
  private int myKeyIndex = -1;
}

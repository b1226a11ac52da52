/*
 * A double column whose display comes from a DoubleToLongRenderer, created on the first
 * getRenderer call.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.ICellRenderer;

public class ColumnDescDoubleToLong extends ColumnDescDouble {

  private static final long serialVersionUID = 1L;

  public ColumnDescDoubleToLong() {
    // Resetting the renderer makes getRenderer create the DoubleToLongRenderer instead of using
    // any renderer set earlier.
    myRenderer = null;
  }
  public ColumnDescDoubleToLong(String columnName) {
    super(columnName);
    myRenderer = null;
  }
  @Override
  public ICellRenderer getRenderer() {
    if (myRenderer == null)
      myRenderer = new DoubleToLongRenderer();
    return myRenderer;
  }
}

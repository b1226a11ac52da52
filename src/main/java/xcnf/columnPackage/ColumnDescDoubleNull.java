/*
 * Renders doubles with a DoubleNullRenderer whose constructor gets a number parsed from the type
 * parameters. The renderer comes from parseParams, or lazily from typeParams in getRenderer.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.ICellRenderer;

public final class ColumnDescDoubleNull extends ColumnDescDouble {

  private static final long serialVersionUID = 1L;

  public ColumnDescDoubleNull() {
  }
  public ColumnDescDoubleNull(String columnName) {
    super(columnName);
  }
  @Override
  public void parseParams() {
    String params = parseClasses();
    if (params != null)
      myRenderer = new DoubleNullRenderer(Double.parseDouble(params));
  }
  @Override
  public ICellRenderer getRenderer() {
    // Double.parseDouble throws if typeParams is null or not numeric, so this column needs a
    // numeric parameter.
    if (myRenderer == null)
      myRenderer = new DoubleNullRenderer(Double.parseDouble(typeParams));
    return myRenderer;
  }
}

/*
 * Shows double values through a DoubleFormatRenderer built from the type parameters, either in
 * parseParams or lazily in getRenderer. formatValue asks that renderer for its text, so formatted
 * strings match the table display.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.ICellRenderer;

public final class ColumnDescDoubleFormat extends ColumnDescDouble {

  private static final long serialVersionUID = 1L;

  public ColumnDescDoubleFormat() {
  }
  public ColumnDescDoubleFormat(String columnName) {
    super(columnName);
  }
  public ColumnDescDoubleFormat(String columnName, String params) {
    super(columnName);
    // Kept so that getRenderer can build the renderer lazily when parseParams set none.
    typeParams = params;
  }
  @Override
  public void parseParams() {
    String params = parseClasses();
    if (params != null)
      myRenderer = new DoubleFormatRenderer(params);
  }
  @Override
  public ICellRenderer getRenderer() {
    if (myRenderer == null)
      myRenderer = new DoubleFormatRenderer(typeParams);
    return myRenderer;
  }
  @Override
  public String formatValue(Object value) {
    // There is no table cell here, so null is passed for the table and -1 for row and column.
    return getRenderer().getText(null,value,-1,-1);
  }
}

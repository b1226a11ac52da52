/*
 * An integer column whose data mask and select mask are both EmptyMaskField instances, with a new
 * one created on each call.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.IMaskField;

public class ColumnDescEmptyInteger extends ColumnDescInteger {

  private static final long serialVersionUID = 1L;

  public ColumnDescEmptyInteger() {
  }
  public ColumnDescEmptyInteger(String columnName) {
    super(columnName);
  }
  @Override
  public IMaskField createDataField() {
    return new EmptyMaskField();
  }
  @Override
  public IMaskField createSelectField() {
    return new EmptyMaskField();
  }
}

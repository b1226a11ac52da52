/*
 * Default value checker: every value passes unchanged and without exception, whatever the row,
 * column or parameters.
 */
package xcnf.cd;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IValueChecker;

public class ValueChecker implements IValueChecker {

  public ValueChecker() {}

  @Override
  public void setParams(Object params) {}

  @Override
  public Object checkValue(Object val, IDataModel model, int row,
      int column) throws Exception {
    return val;
  }

}

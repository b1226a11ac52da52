/*
 * Default not-null checker: whether a cell is required comes solely from its column's edit
 * description; row and parameters are ignored.
 */
package xcnf.cd;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.INotNullChecker;

public class NotNullChecker implements INotNullChecker {

  public NotNullChecker() {}

  @Override
  public void setParams(Object params) {}

  @Override
  public boolean isNotNull(IDataModel model, int row, int column) {
    return model.getEditDesc(column).notNull;
  }

}

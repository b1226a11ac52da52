/*
 * Default edit checker: editability comes from the column's edit description alone, ignoring the
 * row and any parameters.
 */
package xcnf.cd;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditChecker;

public class EditChecker implements IEditChecker {

  public EditChecker() {}

  @Override
  public void setParams(Object params) {}

  @Override
  public int getEditable(IDataModel model, int row, int column) {
    return model.getEditDesc(column).editable;
  }

}

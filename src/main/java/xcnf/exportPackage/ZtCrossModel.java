/*
 * A view model that, after a normal cell write, fills in a second cell. When a non-null value is
 * written to column 23 of a new row, CrossTable.makeAddColumn builds an add-column from it, and
 * that column's name is written to column 3 of the same row.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.IDbi;
import xcnf.viewModelPackage.SimpleViewModel;

public class ZtCrossModel extends SimpleViewModel {

  private static final long serialVersionUID = 1L;

  public ZtCrossModel() {
    super();
  }

  public ZtCrossModel(IDbi dbi) {
    super();
    myDbi = dbi;
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
    super.setValueAt(value, row, column);
    if (isNew(row) && column == 23 && value != null) {
      // Any exception, including a non-String value failing the cast, is ignored, and only the
      // first write stays.
      try {
        IAddColumn ac = CrossTable.makeAddColumn((String)value);
        if (ac != null) {
          super.setValueAt(ac.getColumnName(), row, 3);
        }
      } catch (Exception exc) {
      }
    }
  }

}

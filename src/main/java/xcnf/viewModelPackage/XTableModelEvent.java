/*
 * Table model event that carries an extra integer type code, read back with getXType, alongside
 * the standard change notification.
 */
package xcnf.viewModelPackage;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public class XTableModelEvent extends TableModelEvent {
  private static final long serialVersionUID = 1L;
  public final static int REMAP = 1;
  protected int myXType;

  /**
   * The one-argument super constructor reports that all rows of the model changed.
   */
  public XTableModelEvent(int xtype, TableModel model) {
    super(model);
    myXType = xtype;
  }

  public int getXType() {
    return myXType;
  }

}

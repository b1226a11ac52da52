/*
 * Column checker that returns a per-row edit level: view-only 0, on-insert 1 or editable 2.
 */
package xcnf.basicPackage;

public interface IEditChecker extends IColumnChecker {
  public static final int VIEW_ONLY = 0;
  public static final int ON_INSERT = 1;
  public static final int EDITABLE = 2;
  public int getEditable(IDataModel model, int row, int column);
}

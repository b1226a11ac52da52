/*
 * Checked exception that can point at a panel cell; the no-argument constructor leaves the panel
 * null and row and column at 0.
 */
package xcnf.basicPackage;

public class ValidatorException extends Exception {
  private static final long serialVersionUID = 1L;
  private IViewPanel myPanel;

  private int myRow;

  private int myColumn;

  public ValidatorException() {
  }

  public ValidatorException(IViewPanel p, int row, int column) {
    myPanel = p;
    myRow = row;
    myColumn = column;
  }

  public IViewPanel getPanel() {
    return myPanel;
  }

  public int getRow() {
    return myRow;
  }

  public int getColumn() {
    return myColumn;
  }
}

/*
 * Keeps a table's row selection across a commit: saveCommitSel returns the selected row indices,
 * and restoreCommitSel clears the selection and reselects those indices one by one.
 */
package xcnf.cnfViewPackage;

public class SsViewPanel extends ViewPanel {
  private static final long serialVersionUID = 1L;

  @Override
  protected Object saveCommitSel() {
    return this.myCnfDataTable.getSelectedRows();
  }
  @Override
  protected void restoreCommitSel(Object save) {
    int[] selected = (int[]) save;
    this.myCnfDataTable.clearSelection();
    for (int i = 0; i<selected.length; ++i) {
      this.myCnfDataTable.addRowSelectionInterval(selected[i],selected[i]);
    }
  }
}

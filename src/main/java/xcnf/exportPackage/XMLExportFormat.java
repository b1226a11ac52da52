package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.TabbedViewPanel;

/**
 * Class that is the result of parsing a format expression.
 */
public class XMLExportFormat {
  /** Definition of link to embedded level */
  public LinkDesc ld;
  /** View descriptor of this level */
  public ViewDesc vd;
  /** Column definitions of this level */
  public AColumnDesc[] cds;
  /** Links to below (embedded) levels */
  public XMLExportFormat[] format;
  /** The associated view panel */
  public IViewPanel viewPanel;
  
  /** Selected tab index */
  public int mySelectedIndex;
  
  /**
   * Saves the current selection recursively.
   */
  public void saveSelection() {
    // -1 marks a panel without tabs, so restoreSelection leaves the tab alone.
    TabbedViewPanel tvp = (TabbedViewPanel) viewPanel.getTvp();
    if (tvp != null)
      mySelectedIndex = tvp.getSelectedIndex();
    else
      mySelectedIndex = -1;
    viewPanel.saveSelection();
    // Children are saved depth-first after their parent.
    if (format != null) {
      for (XMLExportFormat child : format)
        child.saveSelection();
    }
  }

  /**
   * Restores the saved selection recursively.
   */
  public void restoreSelection(int[] parentRows) throws Exception {
    // Only the null test matters here; the rows themselves are not handed to setMasterRows. Nested
    // levels reload because the export moved their master row.
    if (parentRows != null) {
      IViewModel m = viewPanel.getViewModel();
      m.setMasterRows();
      m.refresh(null);
    }
    viewPanel.restoreSelection(false);
    TabbedViewPanel tvp = (TabbedViewPanel) viewPanel.getTvp();
    if ((tvp != null) && (mySelectedIndex != -1)) {
      tvp.setSelIndex(mySelectedIndex);
      // The tab change made by this restore is not kept as a selection change.
      tvp.setSelectionChanged(false);
    }
    // The parent's restored selection is passed on so each child reloads before restoring its own.
    parentRows = viewPanel.getJTable().getSelectedRows();
    if (format != null) {
      for (XMLExportFormat child : format)
        child.restoreSelection(parentRows);
    }
  }
}

/*
 * Export-profile panel that refreshes its button states after the base class has handled each
 * selection change.
 */
package xcnf.exportPackage;

import javax.swing.event.ListSelectionEvent;

import xcnf.cnfViewPackage.ViewPanel;

/** panel of the export-profiles.
*/
public class ProfilePanel extends ViewPanel {
  private static final long serialVersionUID = 1L;

  public void valueChanged(ListSelectionEvent e) {
    super.valueChanged(e); // currentRow-Event
    checkSetButtons();
  } 


}

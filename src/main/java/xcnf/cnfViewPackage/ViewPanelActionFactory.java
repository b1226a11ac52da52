/*
 * Creates the Swing Action for a named button of a view panel.
 */
package xcnf.cnfViewPackage;

import javax.swing.Action;

import xcnf.basicPackage.IViewPanel;

public interface ViewPanelActionFactory {
  Action createButtonAction( IViewPanel vp, String actionName);
}

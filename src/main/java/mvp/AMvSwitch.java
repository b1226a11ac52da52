/*
 * Base for a toggle that pairs a master panel with a detail panel. It keeps name, label and
 * params, and passes selection state to the button that a subclass creates in build.
 */
package mvp;

import java.awt.Component;

import javax.swing.AbstractButton;

public abstract class AMvSwitch implements IMvSwitch {
  protected Object myParams;
  protected String myName, myLabel;
  protected AbstractButton myComp;
  protected IMvPanel myMasterPanel, myDetailPanel;

  public void setParams(Object params) {
     myParams = params;
  }
  public void setName(String name) {
     myName = name;
  }
  public String getName() {
     return myName;
  }
  public void setLabel(String label) {
     myLabel = label;
  }
  public String getLabel() {
     return myLabel;
  }
  public Component getComp() {
     return myComp;
  }
  /**
   * Until build assigns myComp, these selection calls fail.
   */
  public boolean isSelected() {
    return myComp.isSelected();
  }
  public void setSelected(boolean selected) {
     myComp.setSelected(selected);
  }
  /**
   * Compares by identity, so only this switch's own button matches.
   */
  public boolean isActionSrc(Object src) {
    return src==myComp;
  }
  public void setMasterPanel(IMvPanel mvPanel) {
    myMasterPanel = mvPanel;
  }
  public IMvPanel getMasterPanel() {
    return myMasterPanel;
  }
  public void setDetailPanel(IMvPanel mvPanel) {
    myDetailPanel = mvPanel;
  }
  public IMvPanel getDetailPanel() {
    return myDetailPanel;
  }
}

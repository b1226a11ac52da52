/*
 * Base for a panel in a master/detail frame. It stores what the frame hands it (params,
 * connection, name, labels, frame) and the panels shown top and bottom. Subclasses supply the view
 * panel and the context number, and override the empty build hooks and null-returning modifier
 * factories only where needed.
 */
package mvp;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.ILinkDescModifier;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;

public abstract class AMvPanel implements IMvPanel {
  protected Object myParams;
  protected ConnDesc myCon;
  protected String myName, myLabel, mySelectLabel;
  protected IMvFrame myMvFrame;
  protected IMvPanel myTopMvPanel, myBottomMvPanel;

  public void setParams(Object params) {
     myParams = params;
  }
  public void setConn(ConnDesc con) {
     myCon = con;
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
  public void setSelectLabel(String selectLabel) {
     mySelectLabel = selectLabel;
  }
  public String getSelectLabel() {
     return mySelectLabel;
  }
  public void setMvFrame(IMvFrame mvFrame) {
    myMvFrame = mvFrame;
  }
  public void preBuild() throws Exception{
  }
  public void postBuild() throws Exception{
  }
  /**
   * Subclasses pass this value to their generated view panel.
   */
  protected abstract long getContext();

  public void setTopMvPanel(IMvPanel mvPanel) {
     myTopMvPanel = mvPanel;
  }
  /**
   * Connecting only records the panel as top, so subclasses overriding setTopMvPanel change this
   * too.
   */
  public void connectMvPanel(IMvPanel mvPanel) {
     setTopMvPanel(mvPanel);
  }
  public void setBottomMvPanel(IMvPanel mvPanel) {
     myBottomMvPanel = mvPanel;
  }

  protected IViewDescModifier getModifier() {
    return null;
  }

  protected IColumnDescModifier getCdModifier() {
    return null;
  }

  /**
   * Links change only when a subclass returns a modifier, which receives the view name.
   */
  protected void modifyLinks(ViewDesc vd, LinkDesc[] lds) {
    ILinkDescModifier ldm = getLinkModifier();
    if (ldm!=null)
       ldm.modifyLinkDescs(vd.viewName, lds);
  }
  protected ILinkDescModifier getLinkModifier() {
    return null;
  }
}

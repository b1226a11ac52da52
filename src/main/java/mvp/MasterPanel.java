/*
 * Panel that builds a view panel in preBuild, using params as the view name, the frame's master
 * context and a layout context of the frame's layout context plus this panel's name. Refresh and
 * option changes do nothing here; DetailPanel builds on it for linked views.
 */
package mvp;

import java.awt.Component;

import javax.swing.Action;

import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.keyListPackage.DetailType;

public class MasterPanel extends AMvPanel {
   protected IViewPanel myViewPanel;

   /**
    * Turns off tabs, standard buttons, details, editing and the command panel before the view
    * panel is generated.
    */
   protected IViewDescModifier getModifier() {
    return new IViewDescModifier() {
      public void modifyViewDesc(ViewDesc vd) {
        vd.tabbedPane = false;
        vd.stdButtons = false;
        vd.detailType = DetailType.NONE;
        vd.editable = false;
        vd.cmdPanelType = null;
        vd.cmdPanelParams = null;
      }
    };
  }

  public void preBuild() throws Exception{
    ViewPanelGenerator vpg = new ViewPanelGenerator();
    vpg.setConnection(myMvFrame.getConnection());
    vpg.setViewName((String)myParams);
    vpg.setNoData();
    vpg.setLayoutContext(myMvFrame.getLayoutContext()+"."+getName());
    vpg.setModifier(getModifier());
    vpg.setCdModifier(getCdModifier());
    myViewPanel = vpg.makeViewPanel();
    myViewPanel.setContext(getContext());
    myViewPanel.init();
  }

  protected long getContext() {
     return myMvFrame.getMasterContext();
  }

  public Component getComp() {
    return myViewPanel.getComp();
  }

  public IViewPanel getViewPanel() {
    return myViewPanel;
  }

  public void saveLayout() {
    if (myViewPanel!=null)
      myViewPanel.doSaveLayout();
  }
  public void saveCriteria() {
     // Criteria are saved only when a view panel exists and a selection label was set.
     if (myViewPanel!=null && mySelectLabel!=null)
        myViewPanel.getSelectPanel(true, null, null).save();
  }
  public Action getSelectAction() {
     return myViewPanel.getSelectAction();
  }
  public void refresh() {
  }

  public void optionsModified() {
  }
}

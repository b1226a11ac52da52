/*
 * Detail panel whose rows follow the selected row of a master panel. postBuild reads the master
 * panel name, link name and view name from params, builds a linked view panel and listens to the
 * master table's selection. A selection change marks the panel stale and reloads it at once only
 * when it is shown top or bottom, otherwise when it becomes bottom.
 */
package mvp;

import java.util.StringTokenizer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;

public class DetailPanel extends MasterPanel implements ListSelectionListener{
  protected boolean mustRefresh;

  public DetailPanel() {
  }

  /**
   * Empty so MasterPanel's build is skipped; the view panel needs the master's view panel and is
   * built in postBuild.
   */
  public void preBuild() throws Exception{
  }

  public void postBuild() throws Exception{
    // For "orders byCust lines", the master is "orders", the link "byCust", the view "lines";
    // fewer tokens make nextToken throw.
    StringTokenizer st = new StringTokenizer((String)myParams);
    IViewPanel masterPanel = myMvFrame.getPanel(st.nextToken()).getViewPanel();
    String linkName = st.nextToken();
    String viewName = st.nextToken();
    LinkDesc ld = getLinkDesc(masterPanel, linkName);
    ViewPanelGenerator vpg = new ViewPanelGenerator();
    vpg.setConnection(myMvFrame.getConnection());
    vpg.setViewName(viewName);
    vpg.setMasterPanel(masterPanel, ld);
    vpg.setNoData();
    vpg.setLayoutContext(myMvFrame.getLayoutContext()+"."+getName());
    vpg.setModifier(getModifier());
    vpg.setCdModifier(getCdModifier());
    myViewPanel = vpg.makeViewPanel();
    myViewPanel.setContext(getContext());
    myViewPanel.init();
    myViewPanel.loadCriteria();
    LinkDesc[] lds = myViewPanel.getLinkDescs();
    modifyLinks(myViewPanel.getViewDesc(), lds);
    masterPanel.getJTable().getSelectionModel().addListSelectionListener(this);
  }

  protected long getContext() {
     return myMvFrame.getDetailContext();
  }

  public void valueChanged(ListSelectionEvent evt) {
    // Ignores events while a selection change is still in progress.
    if (evt.getValueIsAdjusting())
      return;
    mustRefresh = true;
    if (myTopMvPanel==this || myBottomMvPanel==this) {
      refresh();
    }
  }

  public void refresh() {
    // A failed reload is reported through Global.err, and the panel is still marked fresh
    // afterwards.
    if (mustRefresh) {
      IViewModel m = myViewPanel.getViewModel();
      m.setMasterRows();
      try {
        m.refresh(null);
      }
      catch(Exception exc) {
        Global.err("can't refresh "+m.getViewDesc().viewName, exc);
      }
      mustRefresh = false;
    }
  }

  protected LinkDesc getLinkDesc(IViewPanel master, String linkName) {
    LinkDesc[] lds = master.getLinkDescs();
    return LinkDesc.getByName(lds, linkName);
  }

  /**
   * Becoming bottom applies any reload deferred while hidden.
   */
  public void setBottomMvPanel(IMvPanel mvPanel) {
    super.setBottomMvPanel(mvPanel);
    if (mvPanel==this)
      refresh();
  }
}

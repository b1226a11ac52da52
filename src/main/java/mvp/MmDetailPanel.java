/*
 * Detail panel that can follow any of several master panels. Params list master-name and link-name
 * pairs, then one view name; innerBuild resolves them into parallel arrays, and postBuild listens
 * to every master's selection. Bringing a master to the top rebinds the model to that master's
 * link. getNextValues, reset by rewind, walks the masters for selected switches.
 */
package mvp;

import java.util.StringTokenizer;

import javax.swing.event.ListSelectionEvent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;

public class MmDetailPanel extends DetailPanel {
  protected IMvPanel[] myMasterMvPanel;
  protected LinkDesc[] myLinkDesc;
  protected IMvPanel myCurrentMaster;
  protected int currentIndex;

  public void postBuild() throws Exception{
    innerBuild();
    for (IMvPanel element : myMasterMvPanel) {
        element.getViewPanel().getJTable().getSelectionModel().addListSelectionListener(this);
    }
  }

  protected void innerBuild() throws Exception{
    StringTokenizer st = new StringTokenizer((String)myParams);
    // Five tokens "a l1 b l2 v" give (5-1)/2 = 2 masters, then v as the view name; with four
    // tokens the count is 1 and the fourth token is never read.
    int count = (st.countTokens()-1)/2;
    myMasterMvPanel = new IMvPanel[count];
    myLinkDesc = new LinkDesc[count];
    for (int i=0; i<count; i++) {
      myMasterMvPanel[i] = myMvFrame.getPanel(st.nextToken());
      String linkName = st.nextToken();
      myLinkDesc[i] = getLinkDesc(myMasterMvPanel[i].getViewPanel(), linkName);
    }
    String viewName = st.nextToken();
    ViewPanelGenerator vpg = new ViewPanelGenerator();
    vpg.setConnection(myMvFrame.getConnection());
    vpg.setViewName(viewName);
    vpg.setNoData();
    vpg.setLayoutContext(myMvFrame.getLayoutContext()+"."+getName());
    vpg.setModifier(getModifier());
    vpg.setCdModifier(getCdModifier());
    myViewPanel = vpg.makeViewPanel();
    myViewPanel.setContext(getContext());
    myViewPanel.init();
    myViewPanel.loadCriteria();
  }

  protected long getContext() {
     return myMvFrame.getDetailContext();
  }

  public void setTopMvPanel(IMvPanel mvPanel) {
    // Re-selecting the current top panel does nothing.
    if (myTopMvPanel==mvPanel)
      return;
    // A panel that is not one of the masters leaves myTopMvPanel unchanged.
    for (int i=0; i<myMasterMvPanel.length; i++) {
      if (myMasterMvPanel[i]==mvPanel) {
        myTopMvPanel = mvPanel;
        myViewPanel.getViewModel().setMasterModel(
            myMasterMvPanel[i].getViewPanel().getViewModel(),
            myLinkDesc[i]);
        valueChanged(null);
        myCurrentMaster = mvPanel;
        return;
      }
    }
  }
  public void valueChanged(ListSelectionEvent evt) {
    // evt is null when called from setTopMvPanel, so the adjusting check is skipped.
    if (evt!=null && evt.getValueIsAdjusting())
      return;
    mustRefresh = true;
    if (myTopMvPanel==this || myBottomMvPanel==this) {
      refresh();
    }
  }

  public void refresh() {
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

  /**
   * The next getNextValues call starts again from the first master.
   */
  public void rewind() {
    currentIndex = 0;
  }

  protected boolean switchMatches(IMvSwitch mvSwitch, IMvPanel mvPanel) {
    return mvSwitch.getMasterPanel()==mvPanel && mvSwitch.getDetailPanel()==this;
  }

  /**
   * The first selected switch that links a master from currentIndex onward to this panel wins. The
   * current master reuses the live model; any other master gets a refreshed copy bound to its
   * link. currentIndex moves past the match, so with three masters and a match at 1 the next call
   * starts at 2. Null means no match remains.
   */
  public IViewModel getNextValues(IMvSwitch[] switches) throws Exception {
    IViewModel buffer, result = null, masterModel;
    IMvSwitch switche;
    for (IMvSwitch switche1 : switches) {
        switche = switche1;
        if (switche.isSelected()) {
          for (int i=currentIndex; i<myMasterMvPanel.length; i++) {
            if (switchMatches(switche, myMasterMvPanel[i])) {
              if (myMasterMvPanel[i]==myCurrentMaster)
                result = myViewPanel.getViewModel();
              else {
                buffer = myViewPanel.getViewModel().copy(new int[0], true, true);
                masterModel = myMasterMvPanel[i].getViewPanel().getViewModel();
                buffer.setMasterModel(masterModel, myLinkDesc[i]);
                buffer.setMasterRows();
                buffer.refresh(null);
                result = buffer;
              }
              currentIndex = i+1;
              return result;
            }
          }
        }
    }
    return result;
  }

}

/*
 * Contract for one view in a master/detail frame. The frame sets it up with setters and builds it
 * in preBuild then postBuild. It then places it top or bottom and asks it to refresh, save layout
 * or criteria, or react to changed options.
 */
package mvp;

import java.awt.Component;

import javax.swing.Action;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewPanel;

public interface IMvPanel {

  public void setParams(Object params);
  public void setConn(ConnDesc con);
  public void setName(String name);
  public String getName();
  public void setLabel(String label);
  public String getLabel();
  public void setSelectLabel(String selectLabel);
  public String getSelectLabel();
  public void setMvFrame(IMvFrame mvFrame);
  public void preBuild() throws Exception;
  public void postBuild() throws Exception;
  public Component getComp();
  public IViewPanel getViewPanel();
  public void saveLayout();
  public void saveCriteria();
  public void setTopMvPanel(IMvPanel mvPanel);
  public void connectMvPanel(IMvPanel mvPanel);
  public void setBottomMvPanel(IMvPanel mvPanel);
  public Action getSelectAction();
  public void refresh();
  public void optionsModified();
}

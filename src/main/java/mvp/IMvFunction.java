/*
 * Contract for a frame action: set up like a panel, built in two phases, told the top and bottom
 * panels, run by execute or its Action.
 */
package mvp;

import javax.swing.Action;

public interface IMvFunction {
  public void setParams(Object params);
  public void setName(String name);
  public String getName();
  public void setLabel(String label);
  public String getLabel();
  public void setMvFrame(IMvFrame mvFrame);
  public void preBuild() throws Exception;
  public void postBuild() throws Exception;
  public void setTopMvPanel(IMvPanel mvPanel);
  public void setBottomMvPanel(IMvPanel mvPanel);
  public Action getAction();
  public void execute();
}

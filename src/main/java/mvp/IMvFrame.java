/*
 * Frame contract that owns the panels, switches and functions. It hands out the connection and
 * context values, finds members by name, brings a panel to front and maps an event source to an
 * index.
 */
package mvp;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

public interface IMvFrame {

  public void parseParams(Object params);
  public void setConnection(ConnDesc con);
  public ConnDesc getConnection();
  public long getMasterContext();
  public long getDetailContext();
  public long getContext2();
  public long getContext3();
  public IViewModel getOptions();
  public IMvPanel[] getMvPanels();
  public IMvSwitch[] getSwitches();
  public IMvFunction[] getFunctions();
  public String getLayoutContext();
  public void toFront(IMvPanel mvPanel);
  public IMvPanel getPanel(String name);
  public IMvSwitch getSwitch(String name);
  public int getActionSrc(Object src);
}

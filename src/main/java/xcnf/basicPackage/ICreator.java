/*
 * Builds something from parsed parameters, either by opening with a title, icon and connection or
 * inside a given view panel.
 */
package xcnf.basicPackage;

import javax.swing.Icon;

public interface ICreator {
  public void parseParams(Object params);
  public void openAndCreate(String title, Icon icon, ConnDesc conn) throws Exception;
  public void create(IViewPanel viewPanel);
  public boolean isExtern();
  public boolean mayIgnore();
  public boolean mustCommit();
}

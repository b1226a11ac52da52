/*
 * Opens a custom dialog for one link of a view panel.
 */
package xcnf.basicPackage;

public interface ICustomLinkDialogController {
  public void open(IViewPanel viewPanel, LinkDesc linkDesc);
}

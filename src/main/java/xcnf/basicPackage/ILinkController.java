/*
 * Declares a controller configured from untyped params that may throw. It is connected to a view
 * panel and link descriptor through either a JButton or a tab index of an ITabbedPane, and it also
 * has start and isEnabling calls.
 */
package xcnf.basicPackage;

import javax.swing.JButton;

public interface ILinkController {
    void parseParams(Object params) throws Exception;

    void connect(IViewPanel viewPanel, LinkDesc linkDesc, JButton button);

    void connect(IViewPanel viewPanel, LinkDesc linkDesc, ITabbedPane tabbedPane, int tabIndex);

    void start();

    boolean isEnabling();
}

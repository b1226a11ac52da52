/*
 * Listener told when a view panel has been built.
 */
package xcnf.basicPackage;

import java.util.EventListener;

public interface ViewPanelListener extends EventListener
{
   public void viewPanelBuild(ViewPanelEvent e);
}

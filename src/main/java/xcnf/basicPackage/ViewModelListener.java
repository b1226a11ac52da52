/*
 * Callbacks a view model sends to its listeners when it is cleared, refreshed or loaded.
 */
package xcnf.basicPackage;

import java.util.EventListener;

public interface ViewModelListener extends EventListener
{
   public void viewModelCleared(ViewModelEvent e);
   public void viewModelRefreshStarted(ViewModelEvent e);
   public void viewModelRefreshEnded(ViewModelEvent e);
   public void viewModelLoaded(ViewModelEvent e);
}

/*
 * Callbacks that AbstractDialog invokes for its five standard buttons.
 */
package xcnf.dt.ui;

import java.util.EventListener;

public interface DialogButtonEventListener extends EventListener
{
   void okClicked();
   
   void cancelClicked();
   
   void helpClicked();
   
   void closeClicked();
   
   void acceptClicked();
}

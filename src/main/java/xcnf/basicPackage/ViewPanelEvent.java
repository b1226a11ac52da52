/*
 * Event whose source is the view panel that fired it.
 */
package xcnf.basicPackage;

import java.util.EventObject;

public class ViewPanelEvent extends EventObject
{
   private static final long serialVersionUID = 1L;

   public ViewPanelEvent(IViewPanel source)
   {
      super(source);
   }
}

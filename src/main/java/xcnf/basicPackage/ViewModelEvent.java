/*
 * Event whose source is the table model that fired it.
 */
package xcnf.basicPackage;

import java.util.EventObject;

public class ViewModelEvent extends EventObject
{
   private static final long serialVersionUID = 1L;

   ViewModelEvent(ExtAbstractTableModel source)
   {
      super(source);
   }
}

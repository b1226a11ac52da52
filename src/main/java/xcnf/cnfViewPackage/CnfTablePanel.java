/*
 * Grid panel type named in CnfView's grid ViewDesc; it tracks the expanded state and disables the
 * up and down actions while expanded.
 */
package xcnf.cnfViewPackage;

public class CnfTablePanel extends ViewPanel
{
   private static final long serialVersionUID = 1L;

   public void doExpand()
   {
      super.doExpand();
      expanded = true;
      myUpAction.setEnabled(false);
      myDownAction.setEnabled(false);
   }

   public void doReduce()
   {
      super.doReduce();
      expanded = false;
      myUpAction.setEnabled(true);
      myDownAction.setEnabled(true);
   }

   boolean expanded = false;
}

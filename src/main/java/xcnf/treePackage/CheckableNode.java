/*
 * Contract for items with a settable selected flag and a read-only enabled state.
 */
package xcnf.treePackage;

public interface CheckableNode {

   public void setSelected(boolean isSelected);

   public boolean isSelected();

   public boolean isEnabled();
}

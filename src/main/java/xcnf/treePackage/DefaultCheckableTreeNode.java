/*
 * Concrete checkable node that keeps its selection in one field, false until set; setting it
 * touches neither children nor parent, so cascading is left to callers such as
 * setSelectedChildren.
 */
package xcnf.treePackage;

public class DefaultCheckableTreeNode extends AbstractCheckableTreeNode {

   private static final long serialVersionUID = 1L;

   private boolean mSelected;

   public DefaultCheckableTreeNode(Object userObject,
            boolean allowsChildren) {
      super(userObject, allowsChildren);

   }

   public boolean isSelected() {

      return mSelected;
   }

   public void setSelected(boolean isSelected) {

      mSelected = isSelected;
   }
}

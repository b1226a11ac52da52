/*
 * Base for checkable Swing tree nodes: DefaultMutableTreeNode supplies the user object and child
 * list, subclasses hold the selection flag, and enabled comes from a protected field that starts
 * true.
 */
package xcnf.treePackage;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractCheckableTreeNode extends DefaultMutableTreeNode
         implements CheckableTreeNode {

   private static final long serialVersionUID = 1L;

   public AbstractCheckableTreeNode(Object userObject, boolean allowsChildren) {
      super(userObject, allowsChildren);
   }

   /**
    * Sets only direct children; each child must implement CheckableNode or the cast throws.
    */
   public void setSelectedChildren(boolean isSelected) {
      Enumeration childNodes = children();
      while (childNodes.hasMoreElements()) {
         CheckableNode node = (CheckableNode) childNodes.nextElement();
         node.setSelected(isSelected);
      }
   }
   
	abstract public void setSelected(boolean selected);
	abstract public boolean isSelected();
	
   protected boolean enabled = true;
   
	public boolean isEnabled() { return enabled; }
}

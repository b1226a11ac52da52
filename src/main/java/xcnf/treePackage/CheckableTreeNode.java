/*
 * Combines TreeNode navigation with CheckableNode selection state in one type, adding no members.
 */
package xcnf.treePackage;

import javax.swing.tree.TreeNode;

public interface CheckableTreeNode extends TreeNode, CheckableNode {
}

/*
 * Renders each tree cell with a stock DefaultTreeCellRenderer and returns that renderer's label
 * rather than this panel, so nodes look as they do in a plain JTree.
 */
package xcnf.treePackage;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class VpTreeNodeRenderer extends JPanel implements TreeCellRenderer {
    protected DefaultTreeCellRenderer defRend = new DefaultTreeCellRenderer();

    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus) {
        JLabel l = (JLabel) defRend.getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, row, hasFocus);

        // getPathForRow gives null for a row out of range; both branches return the same default
        // label.
        TreePath p = tree.getPathForRow(row);
        if (p == null)
            return l;
        p.getLastPathComponent();
        return l;
    }

}

/*
 * Draws key-list tree rows with a standard DefaultTreeCellRenderer label, greyed when the row's
 * node is marked invalid.
 */
package xcnf.treePackage;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class KeylistTreeNodeRenderer extends JPanel implements TreeCellRenderer {

	private static final long serialVersionUID = 1L;

	public KeylistTreeNodeRenderer() {
		super();
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		JLabel label = (JLabel) defRend.getTreeCellRendererComponent(tree, value,
				isSelected, expanded, leaf, row, hasFocus);

		// The node is taken from the row's path; a row without a path keeps the delegate's label
		// unchanged. The delegate resets the foreground on each call, so the grey does not carry
		// over to other rows.
		TreePath path = tree.getPathForRow(row);
		if (path == null)
			return label;
		KeylistTreeNode node = (KeylistTreeNode) path.getLastPathComponent();
		if (!node.isValid())
			label.setForeground(Color.lightGray);
		return label;
	}

	protected DefaultTreeCellRenderer defRend = new DefaultTreeCellRenderer();
}

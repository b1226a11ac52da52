/*
 * Renders every tree row with this one panel: the check box sits at the west and the centre holds
 * the label produced by the inner DefaultTreeCellRenderer. Each call first lets that renderer
 * style the label, then sets the box from the node.
 */
package xcnf.treePackage;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Shows a tree node as check box plus label. The box follows the node's selected and enabled
 * state when the node is a CheckableNode and is hidden otherwise.
 */
public class SelectableTreeNodeRenderer extends JPanel implements TreeCellRenderer
{
	private static final long serialVersionUID = 1L;

	public SelectableTreeNodeRenderer()
	{
		super(new BorderLayout());
		setOpaque(false);
		myCheckBox.setOpaque(false);
		add(myCheckBox, BorderLayout.WEST);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
			boolean leaf, int row, boolean hasFocus)
	{
		JLabel label = (JLabel) myLabelRenderer.getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, row,
				hasFocus);
		// The label is swapped only when the inner renderer returns a different component, so
		// repeated calls never stack labels in the centre.
		if (myLabel != label)
		{
			if (myLabel != null)
				remove(myLabel);
			myLabel = label;
			add(myLabel, BorderLayout.CENTER);
		}
		if (value instanceof CheckableNode)
		{
			CheckableNode node = (CheckableNode) value;
			myCheckBox.setVisible(true);
			myCheckBox.setSelected(node.isSelected());
			// Box and label show disabled when either the node or the whole tree is disabled.
			myCheckBox.setEnabled(node.isEnabled() && tree.isEnabled());
			label.setEnabled(node.isEnabled() && tree.isEnabled());
		} else
			myCheckBox.setVisible(false);
		// The same panel instance serves every row, so each call must set its full state before it
		// is painted.
		return this;
	}

	public JCheckBox getCheckBox()
	{
		return myCheckBox;
	}

	protected final JCheckBox myCheckBox = new JCheckBox();
	protected final DefaultTreeCellRenderer myLabelRenderer = new DefaultTreeCellRenderer();
	protected JLabel myLabel;
}

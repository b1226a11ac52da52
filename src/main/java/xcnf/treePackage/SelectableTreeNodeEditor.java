/*
 * Makes checkable tree nodes editable through a check box: each edit builds a fresh
 * SelectableTreeNodeRenderer whose box writes its state into the edited node when clicked. applyTo
 * must run before use, since it stores the tree the listeners rely on and installs a mouse
 * listener that toggles expansion on double clicks.
 */
package xcnf.treePackage;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

public class SelectableTreeNodeEditor extends AbstractCellEditor
		implements TreeCellEditor {


	private static final long serialVersionUID = 1L;

	public void applyTo(JTree tree) {
		mTree = tree;
		mTree.setCellEditor(this);
		installListener();
	}




	public Component getTreeCellEditorComponent(JTree tree, final Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row) {

		final SelectableTreeNodeRenderer renderer = createRenderer();
		Component comp = renderer.getTreeCellRendererComponent(tree, value, true,
				expanded, leaf, row, true);
		final JCheckBox box = renderer.getCheckBox();
		// value must be a CheckableTreeNode or the click throws.
		box.addActionListener(new ActionListener() {
			@Override
			public final void actionPerformed(ActionEvent e) {
				selection((CheckableTreeNode) value, box.isSelected());
				mTree.requestFocus();
			}
		});
		return comp;
	}

	public Object getCellEditorValue() {
		return null;
	}

	protected SelectableTreeNodeRenderer createRenderer() {
		return new SelectableTreeNodeRenderer();
	}

	protected void selection(CheckableTreeNode node, boolean isSelected) {
		node.setSelected(isSelected);
	}

	protected void installListener() {
		MyTreeMouseListener myMouseListener = new MyTreeMouseListener();
		mTree.addMouseListener(myMouseListener);
	}

	private JTree mTree;

	private class MyTreeMouseListener extends MouseAdapter {

		public void mouseClicked(MouseEvent e) {
			// A single click only takes focus, and each further click in the sequence toggles the
			// row. A click off any row gives a null path, which isExpanded treats as collapsed and
			// expandPath ignores.
			if (e.getClickCount() == 1) {
				mTree.requestFocus();
				return;
			}
			TreePath path = mTree.getPathForLocation(e.getX(), e.getY());
			if (mTree.isExpanded(path)) {
				mTree.collapsePath(path);
			} else {
				mTree.expandPath(path);
			}
		}
	}
}

/*
 * Builds a Swing tree from key-list rows, each row's parent given by a key in one column of the
 * base model. make creates one node per row, prunes invalid leaves and rows deeper than a level
 * limit, sorts children by row and keeps the row-indexed node array. setValue, getValue and select
 * then map keys to the selection and filter the selected node's children.
 */
package xcnf.treePackage;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;

public class KeylistTree extends JTree implements TreeWillExpandListener {
	
	private static final long serialVersionUID = 1L;

	/**
	 * A levels value of -1 disables the depth limit; top-level rows sit at level 1 under the
	 * hidden root.
	 */
	public static KeylistTree make(IKeyList keylist,
			String parentColumn, int levels) throws Exception {
		KeylistTreeNode root = new KeylistTreeNode("", true);
		DefaultTreeModel model = new DefaultTreeModel(root);
		IViewModel viewModel = keylist.getBaseModel();
		int parentIndex = viewModel.findColumn(parentColumn);
		if (parentIndex == -1)
			throw new Exception("can't find column " + parentColumn);
		int keyIndex = keylist.getKeyIndex();
		int validIndex = keylist.getValidIndex();
		int rows = viewModel.getRowCount();

		KeylistTreeNode nodes[] = new KeylistTreeNode[rows];
		// Rows already created as an earlier row's parent are skipped; setModel returns true only
		// for rows without a resolvable parent, and those join the root.
		for (int i = 0; i < rows; i++) {
			if (nodes[i] != null)
				continue;
			Object key = viewModel.getValueAt(i, keyIndex);
			nodes[i] = new KeylistTreeNode(keylist.getValue(key), true);
			if (nodes[i].setModel(root, nodes, keylist, viewModel, i, parentIndex,
					validIndex))
				root.add(nodes[i]);
		}

		for (int i = 0; i < rows; i++) {
			KeylistTreeNode n = nodes[i];
			// Removes childless invalid nodes, then repeats for their parents, so invalid
			// ancestors left empty are removed too.
			while (n != null && n != root && !n.isValid() && n.isLeaf()) {
				KeylistTreeNode p = (KeylistTreeNode) n.getParent();
				n.removeFromParent();
				n = p;
			}
			if (levels != -1 && nodes[i].getLevel() > levels) {
				nodes[i].removeFromParent();
				model.nodeStructureChanged(nodes[i].getParent());
			}
		}

		root.sort();
		for (int i = 0; i < rows; i++)
			nodes[i].sort();

		KeylistTree tree = new KeylistTree(model, keylist, root, nodes, parentIndex);
		tree.setRootVisible(false);
		tree.setCellRenderer(new KeylistTreeNodeRenderer());
		tree.setExpandsSelectedPaths(true);
		tree.setScrollsOnExpand(true);
		return tree;
	}


	protected KeylistTree(TreeModel model, IKeyList keylist,
			KeylistTreeNode root, KeylistTreeNode nodes[], int parentIndex) {
		super(model);
		myKeylist = keylist;
		myRoot = root;
		myNodes = nodes;
		myParentIndex = parentIndex;
		addTreeWillExpandListener(this);
	}

	public void treeWillCollapse(TreeExpansionEvent event) {
	}

	public void treeWillExpand(TreeExpansionEvent event) {
		event.getPath();
	}

	/**
	 * Selects only the first node whose key matches; a null or unmatched key clears the selection.
	 */
	public void setValue(final Object key) {
		if (key != null)
			for (int i = 0; i < myNodes.length; i++) {
				KeylistTreeNode myNode = myNodes[i];
				Object value = myNode.getUserObject();
				Object keyValue = myKeylist.getKey(value);
				if (keyValue != null && keyValue.equals(key)) {
					TreeNode nodePath[] = myNode.getPath();
					// If a filter detached an ancestor, the path starts at that ancestor;
					// checkExistence reattaches it, so the path is read again.
					checkExistence(nodePath[0]);
					nodePath = myNode.getPath();
					TreePath treePath = new TreePath(nodePath);
					setSelectionPath(treePath);
					scrollPathToVisible(treePath);
					return;
				}
			}
		clearSelection();
	}

	/**
	 * Walks parent keys upward, selecting each parent and reloading all its cached children
	 * through select(null, true); stops at a null or unresolvable parent key.
	 */
	protected void checkExistence(TreeNode n) {
		KeylistTreeNode ktn = (KeylistTreeNode) n;
		IViewModel viewModel = myKeylist.getBaseModel();
		Integer parentKey = (Integer) viewModel
				.getValueAt(ktn.getRow(), myParentIndex);
		if (parentKey != null) {
			int parentRow = myKeylist.getRow(parentKey);
			if (parentRow == -1) {
				Global.err("can't resolve key " + parentKey);
				return;
			}
			KeylistTreeNode parentNode = myNodes[parentRow];
			parentNode.setSelected(false);
			setSelectionPath(new TreePath(parentNode.getPath()));
			select(null, true);
			checkExistence(parentNode);
		}
	}

	public Object getValue() {
		TreePath path = getSelectionPath();
		if (path == null)
			return null;
		KeylistTreeNode node = (KeylistTreeNode) path.getLastPathComponent();
		return myKeylist.getKey(node.getUserObject());
	}

	/**
	 * Filters the selected node's children, or the root's when nothing is selected; a former leaf
	 * that gains children is expanded.
	 */
	public void select(String text, boolean stateChanged) {
		TreePath treePath = getSelectionPath();
		KeylistTreeNode selectedNode;
		if (treePath == null)
			selectedNode = myRoot;
		else
			selectedNode = (KeylistTreeNode) treePath.getLastPathComponent();
		boolean isLeaf = selectedNode.isLeaf();
		selectedNode.select(text, stateChanged);
		if (isLeaf && !selectedNode.isLeaf())
			setExpandedState(new TreePath(selectedNode.getPath()), true);
		((DefaultTreeModel) getModel()).nodeStructureChanged(selectedNode);
	}

	protected IKeyList myKeylist;
	protected KeylistTreeNode myRoot;
	protected KeylistTreeNode[] myNodes;
	protected int myParentIndex;

}

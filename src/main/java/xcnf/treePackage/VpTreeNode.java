/*
 * Builds a Swing tree from the rows of an IViewModel table. Each node is tied to one row and
 * remembers that row's key values. It hangs itself under the node of the row whose link columns
 * match its own, or under the given root when no row matches. Parent nodes are kept in the model's
 * node column and created on demand. getRow finds the row again by key, so a node still points at
 * its row after rows move.
 */
package xcnf.treePackage;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

public class VpTreeNode extends DefaultMutableTreeNode {
    protected IViewModel myModel;
    /**
     * Values of the model's key columns, in getKeyIndizes order, read from the row when
     * linkToModel runs; findRow compares rows against them.
     */
    protected Object[] myKey;
    protected int myRow;
    /**
     * Column pairs: [k][0] is read in this node's row and [k][1] in the candidate parent row, and
     * all pairs must match.
     */
    protected int[][] myLinkColumn;
    protected Object[] myLinkValue;

    protected int myParentRow;

    protected TreePath myTreePath;

    /**
     * A missing parent node is created, stored with silentSetValue and linked before this node is
     * added to it. Missing ancestors are therefore built recursively up to a row without a parent,
     * which goes under root.
     */
    public void linkToModel(VpTreeNode root, final IViewModel model, final int row, final int[][] linkColumn, final int nodeColumn) {
        myModel = model;
        myRow = row;
        myLinkColumn = linkColumn;
        getKey();
        int parentRow = findParentRow();
        if (parentRow != -1) {
            VpTreeNode n = (VpTreeNode) myModel.getValueAt(parentRow, nodeColumn);
            if (n == null) {
                n = new VpTreeNode();
                myModel.silentSetValue(n, parentRow, nodeColumn);
                n.linkToModel(root, model, parentRow, linkColumn, nodeColumn);
            }
            n.add(this);
        } else {
            root.add(this);
        }
    }

    protected void findRow() {
        if (myModel == null) {
            myRow = -1;
            return;
        }
        final int[] keyIndex = myModel.getKeyIndizes();
        // Fast path: when the remembered row still holds the key, the full scan is skipped.
        if (keyEquals(keyIndex, myRow))
            return;
        final int rows = myModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            if (keyEquals(keyIndex, i)) {
                myRow = i;
                return;
            }
        }
        myRow = -1;
    }

    protected boolean keyEquals(final int[] keyIndex, final int row) {
        for (int k = 0; k < myKey.length; k++) {
            Object v = myModel.getValueAt(row, keyIndex[k]);
            Object value = myKey[k];
            if (!Utilities.objectEquals(v, value))
                return false;
        }
        return true;
    }

    protected void getKey() {
        final int[] keyIndex = myModel.getKeyIndizes();
        myKey = new Object[keyIndex.length];
        for (int k = 0; k < myKey.length; k++) {
            myKey[k] = myModel.getValueAt(myRow, keyIndex[k]);
        }
    }

    public String getStringKey(final int row) {
        String res = "";
        final int[] keyIndex = myModel.getKeyIndizes();
        for (int k = 0; k < keyIndex.length; k++) {
            AColumnDesc cd = myModel.getColumnDesc(keyIndex[k]);
            Object value = myModel.getValueAt(row, keyIndex[k]);
            // Rendered key values are joined with no separator, so keys "A" and "7" give "A7".
            res += cd.getRenderedValue(myModel, row, value);
        }
        return res;
    }

    protected int findParentRow() {
        final int rows = myModel.getRowCount();
        // The first matching row wins; -1 means the node belongs under root.
        for (int i = 0; i < rows; i++)
            if (linkKeyEquals(myRow, i))
                return i;
        return -1;
    }

    protected boolean linkKeyEquals(final int row, final int parentRow) {
        for (int k = 0; k < myLinkColumn.length; k++) {
            Object v = myModel.getValueAt(row, myLinkColumn[k][0]);
            Object value = myModel.getValueAt(parentRow, myLinkColumn[k][1]);
            if (!Utilities.objectEquals(v, value))
                return false;
        }
        return true;
    }

    public int getRow() {
        findRow();
        return myRow;
    }

    public TreePath getTreePath() {
        // The path is built once from the ancestors present at the first call and reused
        // afterwards.
        if (myTreePath == null) {
            TreeNode[] tp = getPath();
            myTreePath = new TreePath(tp);
        }
        return myTreePath;
    }

}

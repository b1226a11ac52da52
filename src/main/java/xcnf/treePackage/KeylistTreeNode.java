/*
 * Tree node for one key-list row that records its row, validity and parent link, and can filter
 * its own children. setModel attaches the node under its parent row's node, creating parents on
 * demand. sort orders children by row once and caches them in myNodes. select later works from
 * that cache: it re-adds all cached children, matches every cached child against a pattern, or
 * narrows only the currently attached ones.
 */
package xcnf.treePackage;

import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.TextSelector;

public class KeylistTreeNode extends DefaultMutableTreeNode {


	private static final long serialVersionUID = 1L;

	public KeylistTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	/**
	 * Example: row 0 has parent key 20, and row 1 holds key 20 with a null parent. setModel on row
	 * 0 creates row 1's node, adds it to the root, puts row 0 under it and returns false, so make
	 * later skips row 1.
	 */
	public boolean setModel(KeylistTreeNode root, KeylistTreeNode nodes[],
			IKeyList keyList, IViewModel model, int row, int column, int validIndex) {
		myModel = model;
		myRow = row;
		myColumn = column;
		if (validIndex != -1)
			myValid = ((Boolean) myModel.getValueAt(row, validIndex)).booleanValue();
		else
			myValid = true;
		Integer parentKey = (Integer) model.getValueAt(row, column);
		if (parentKey == null)
			return true;
		int parentRow = keyList.getRow(parentKey);
		// An unresolvable parent key is logged and the row is treated as top level.
		if (parentRow == -1) {
			Global.err("can't resolve key " + parentKey);
			return true;
		}
		if (nodes[parentRow] == null) {
			nodes[parentRow] = new KeylistTreeNode(keyList.getValue(parentKey),
					true);
			if (nodes[parentRow].setModel(root, nodes, keyList, model, parentRow,
					column, validIndex))
				root.add(nodes[parentRow]);
		}
		nodes[parentRow].add(this);
		return false;
	}

	public void sort() {
		if (sorted)
			return;
		if (!isLeaf()) {
			int childs = getChildCount();
			int row[] = new int[childs];
			for (int i = 0; i < childs; i++)
				row[i] = ((KeylistTreeNode) getChildAt(i)).getRow();
			cacheChilds();
			Utilities.sortObject(row, myNodes);
			removeAllChildren();
			for (int i = 0; i < myNodes.length; i++)
				add(myNodes[i]);
		}
		sorted = true;
	}

	protected void cacheChilds() {
		myNodes = new KeylistTreeNode[getChildCount()];
		for (int i = 0; i < myNodes.length; i++)
			myNodes[i] = (KeylistTreeNode) getChildAt(i);
	}

	public void setTemplate(String template) {
		myTemplate = template;
	}

	public String getTemplate() {
		return myTemplate;
	}

	public void setSelected(boolean selected) {
		mySelected = selected;
	}

	public boolean isSelected() {
		return mySelected;
	}

	public boolean isValid() {
		return myValid;
	}

	public int getRow() {
		return myRow;
	}

	public void select(String text, boolean stateChanged) {
		if (text == null) {
			loadAll();
			return;
		}
		if (!stateChanged) {
			int textLength = text.length();
			int myTextLength = myText.length();
			// Narrows incrementally only when text is myText with one more wildcard character
			// appended and myText already ends in that character; any other text, or stateChanged,
			// re-filters all cached children.
			if (myTextLength > 0 && textLength == (myTextLength + 1)
					&& text.charAt(textLength - 1) == Global.wildCardChar
					&& myText.charAt(myTextLength - 1) == Global.wildCardChar
					&& text.substring(0, textLength - 1).equals(
							myText.substring(0, textLength - 1))) {
				compareCurrent(text);
				myText = text;
				return;
			}
		}
		compareAll(text);
		myText = text;
	}

	/**
	 * Nodes that were leaves when sorted have no cache, so they ignore loadAll and compareAll.
	 */
	protected void loadAll() {
		if (myNodes == null)
			return;
		removeAllChildren();
		for (int i = 0; i < myNodes.length; i++)
			add(myNodes[i]);
	}

	protected void compareAll(String text) {
		if (myNodes == null)
			return;
		removeAllChildren();
		Pattern pattern = prepare(text);
		for (int i = 0; i < myNodes.length; i++) {
			String userObject = (String) myNodes[i].getUserObject();
			if (isSelected(userObject, pattern))
				add(myNodes[i]);
		}
	}

	protected void compareCurrent(String text) {
		Pattern pattern = prepare(text);
		int childs = getChildCount();
		// Iterates backwards because removing a child shifts the indices of those after it.
		for (int i = childs - 1; i >= 0; i--) {
			KeylistTreeNode child = (KeylistTreeNode) getChildAt(i);
			String userObject = (String) child.getUserObject();
			if (!isSelected(userObject, pattern))
				child.removeFromParent();
		}
	}

	/**
	 * The node text is lowercased to match the lowercased pattern, and matches requires the whole
	 * text to fit; a null pattern accepts any non-null text.
	 */
	protected boolean isSelected(String text, Pattern pattern) {
		if (pattern != null) {
			if (text != null) {
				String lowered = text.toLowerCase();
				return pattern.matcher(lowered).matches();
			} else
				return pattern.matcher("").matches();
		} else
			return text != null;
	}

	/**
	 * Returns null for the bare wildcard, meaning no filtering.
	 */
	protected Pattern prepare(String text) {
		if (text.equals(Global.wildCard))
			return null;
		String template = TextSelector.translateTpl(text).toLowerCase();
		return Pattern.compile(template);
	}

	protected IViewModel myModel;
	protected int myRow;
	protected int myColumn;
	protected KeylistTreeNode[] myNodes;
	protected String myText = "";
	protected String myTemplate = Global.wildCard;
	protected boolean mySelected = false;
	protected boolean myValid;
	protected boolean sorted;
}

/*
 * Builds a JTree whose nodes mirror the rows of an IViewPanel's model. make creates an invisible
 * root, constructs the tree and calls build, which creates a node for each row whose node cell is
 * empty, stores it in the node column and lets it link itself under the root through the link
 * columns. After the model reload, nodes are expanded or collapsed from a key table of collapsed
 * nodes that saveNode fills, so the shape survives a rebuild. A row's label is assembled from its
 * name and info columns in getLabel.
 */
package xcnf.treePackage;

import java.util.Hashtable;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

public class VpTree extends JTree implements TreeWillExpandListener {
	/* Baum zur Darstellung der Zeilen eines ViewPanels */

	protected IViewPanel myViewPanel;
	/**
	 * Column indices and separators as parsed by the panel; [k][0] is the child column, [k][1] the
	 * parent column.
	 */
	protected int[][]     myLinkColumn;
	protected int 		  myNodeColumn;
	protected int[] 		  myNameColumn;
	protected char	      myNameSep;
	protected int[]       myInfoColumn;
	protected char 		  myInfoBrace;
	protected char 		  myInfoSep;
	protected IKeyList 	  myKeylist;
	/**
	 * Hidden root under which all top-level rows hang.
	 */
	protected VpTreeNode  myRoot;
	protected KeylistTreeNode[] myNodes;
	protected int         myParentIndex;
	
	public static VpTree make(IViewPanel p,int[][] linkColumn,int nodeColumn,int[] nameColumn,char nameSep,
			int[] infoColumn,char infoBrace,char infoSep,Hashtable<String, Boolean> ht) {
		
		// The root exists before the tree so JTree's constructor wraps it in a DefaultTreeModel,
		// which is why getModel can be cast to that type.
		VpTreeNode root = new VpTreeNode();
		VpTree res = new VpTree(p,linkColumn,nodeColumn,nameColumn,nameSep,
				infoColumn,infoBrace,infoSep,root);
		res.build(ht);
		return res;
		}
	
	protected VpTree(IViewPanel p,int[][] linkColumn,int nodeColumn,int[] nameColumn,char nameSep,
									 int[] infoColumn,char infoBrace,char infoSep,VpTreeNode root) {
		super(root);
		myViewPanel  = p;
		myLinkColumn       = linkColumn;
		myNodeColumn       = nodeColumn;
		myNameColumn       = nameColumn;
		myNameSep          = nameSep;
		myInfoColumn       = infoColumn;
		myInfoBrace        = infoBrace;
		myInfoSep          = infoSep;
		myRoot             = root;
		// Because selected paths are expanded, selecting a row from the table reveals it even
		// under a collapsed parent.
		setRootVisible(false);
		setCellRenderer(new VpTreeNodeRenderer());
		setExpandsSelectedPaths(true);
		setScrollsOnExpand(true);
		addTreeWillExpandListener(this);
		}

	/*........................................................................................................
		Aufbau des Baumes:
		Jede Zeile der Tabelle erhaelt einen Knoten, der in der Spalte myNodeColumn
		abgelegt und ueber die Link-Spalten unter der (unsichtbaren) Root eingehaengt wird.
		Knoten, deren Schluessel in 'ht' steht, werden zugeklappt, die uebrigen aufgeklappt.
	*/
	public void build(Hashtable<String, Boolean> ht){
		
		IViewModel m = myViewPanel.getViewModel();
		int rows = m.getRowCount();
		for(int i = 0; i < rows; i++) {
			// Rows that already hold a node keep it; only empty cells get a new, linked node.
			VpTreeNode n = (VpTreeNode)m.getValueAt(i,myNodeColumn);
			if (n == null) {
				n = new VpTreeNode();
				m.silentSetValue(n,i,myNodeColumn);
				n.linkToModel(myRoot,m,i,myLinkColumn,myNodeColumn);
				}
			}			
		((DefaultTreeModel)getModel()).reload();
		// After all links are made the model is reloaded and the root expanded so top-level nodes
		// show.
		TreeNode[] tp = myRoot.getPath();
		TreePath trp = new TreePath(tp);
		expandPath(trp);
		for(int i = 0; i < rows; i++) {
			VpTreeNode n  = (VpTreeNode)m.getValueAt(i,myNodeColumn);
			if (n != null) {
				trp = n.getTreePath();
				// With a key table, stored nodes are collapsed and the rest opened through
				// expandNode; without one, every path is expanded. If row 3 is stored and row 7 is
				// its child, row 7 is not expanded because its ancestor is collapsed.
				if (ht != null) {
					String key = n.getStringKey(i);	
					if (ht.get(key) != null) {
							collapsePath(trp);
							}
						else {
							expandNode(trp);
								} 
						}
	      else {
	    	  expandPath(trp);
				  }
				}
			}
		}
	//.......................................................................................................
	public void expandNode(TreePath trp) {	
		// Returns without expanding if any ancestor on the path is collapsed.
		int count = trp.getPathCount(); 
	 	// expandPath would also open every ancestor, so a node below a collapsed ancestor is left
	 	// alone to keep that ancestor shut; the last component, the node itself, is not checked.
	 	for(int i = 0; i < count - 1; i++) {
	 		VpTreeNode node = (VpTreeNode)trp.getPathComponent(i);
	 		TreePath tp = node.getTreePath();
	 		if (isCollapsed(tp)) {
	 			return;
	 			}
	 		} 
	 	expandPath(trp);
	 	}	
	//.......................................................................................................
	public void saveNode(VpTreeNode n,Hashtable<String, Boolean> ht,int row) {
		// Only nodes that are not expanded but have all ancestors expanded are recorded; nodes
		// hidden under a collapsed ancestor get their state from expandNode on rebuild.
		TreePath trp = n.getTreePath();
		if (isExpanded(trp)) {
			return;
			}
		int count = trp.getPathCount(); 
		for(int i = 0; i < count - 1; i++) {
			VpTreeNode node = (VpTreeNode)trp.getPathComponent(i);
			TreePath tp = node.getTreePath();
			if (isCollapsed(tp)) {
				return;
				}
			}
		// The key comes from the node for this row; the TRUE value only marks presence.
		String key = n.getStringKey(row);
		ht.put(key,Boolean.TRUE);
		}
	//.......................................................................................................
	public void addNode(int parentRow,int newRow) {
		IViewModel m = myViewPanel.getViewModel();
		// The new row's child columns take the parent row's parent-column values, which makes it a
		// child of parentRow: a parent-column value 7 becomes the new row's child-column value 7.
		for(int k = 0; k < myLinkColumn.length; k++) {
			Object value = m.getValueAt(parentRow,myLinkColumn[k][1]);	
			m.setValueAt(value,newRow,myLinkColumn[k][0]);
			}
		VpTreeNode n = new VpTreeNode();
		m.silentSetValue(n,newRow,myNodeColumn);
		n.linkToModel(myRoot,m,newRow,myLinkColumn,myNodeColumn);
		// The model is told about the insertion only if linking found a parent.
		TreeNode parent = n.getParent();
		if (parent != null) {
			((DefaultTreeModel)getModel()).nodesWereInserted(parent,new int[] {parent.getIndex(n)});
			}
		}
	//.......................................................................................................
	public void rebuild(Hashtable<String, Boolean> ht) {
		// All node cells are cleared and the root emptied so build creates every node anew.
		IViewModel m = myViewPanel.getViewModel();
		int rows = m.getRowCount();
		for(int i = 0; i < rows; i++) {
			m.setValueAt(null,i,myNodeColumn);
			}
		myRoot.removeAllChildren();
		build(ht);
	}

	//.......................................................................................................
	public String convertValueToText(Object value,
                                 		 boolean selected,
                                 		 boolean expanded,
                                 		 boolean leaf,
                                 		 int row,
                                 		 boolean hasFocus) {
		if (value instanceof VpTreeNode) {
			VpTreeNode n = (VpTreeNode)value;
			// Nodes without a row, such as the root, fall back to JTree's default text.
			int r = n.getRow();
			if (r != -1) {
				return getLabel(r);		
				}
			}
		return super.convertValueToText(value, selected, expanded,
						leaf, row, hasFocus);
		}
	//.......................................................................................................
	public String getLabel(int row) {
		IViewModel m = myViewPanel.getViewModel();
		// Names are joined by the separator and a space, info follows in braces: names Box and A
		// with sep '/', info 3 and x with brace '[' and sep ',' give "Box/ A   [3, x]"; a null
		// first name shows as "null".
		String res   = (String)m.getValueAt(row,myNameColumn[0]);
		if (res == null) {
			res = "null";
			}
		for(int k = 1; k < myNameColumn.length; k++){
			res += myNameSep + " " + (String)m.getValueAt(row,myNameColumn[k]);	
			}
		
		if (myInfoColumn.length > 0) {
			res += "   " + myInfoBrace;		
			res += (String)m.getValueAt(row,myInfoColumn[0]);
			for(int k = 1; k < myInfoColumn.length; k++){
				res += myInfoSep + " " + (String)m.getValueAt(row,myInfoColumn[k]);	
				}
			// Opening braces '(', '[' and '{' close with their partner; any other character closes
			// with itself, so '|' gives "|3|".
			switch (myInfoBrace) {
				case '(' : 
					res += ')'; 
					break;
				case '[' : 
					res += ']'; 
					break;
				case '{' : 
					res += '}'; 
					break;
					default : 
					res += myInfoBrace; 
					break;
				}
			}
		return res;
	
		}
	//.......................................................................................................
	public void treeWillCollapse(TreeExpansionEvent event) {
		}
	//.......................................................................................................
	public void treeWillExpand(TreeExpansionEvent event) {
			}  
	//.......................................................................................................
	public void deleteAllNodes(){
		}
	//.......................................................................................................
	public void insert() {
		}
	//.......................................................................................................
	public void delete() {
		}
	//.......................................................................................................

	public int[][] getLinkColumn() {
		return myLinkColumn;
	}

	public int[] getNameColumn() {
		return myNameColumn;
	}

	public char getNameSep() {
		return myNameSep;
	}
	public char getInfoBrace() {
		return myInfoBrace;
	}
	
	public char getInfoSep() {
		return myInfoSep;
	}
	
}

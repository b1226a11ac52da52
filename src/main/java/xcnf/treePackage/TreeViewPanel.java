/*
 * Shows the view panel's rows both as a tree and as a table, on two tabs of one tabbed pane, and
 * keeps the two selections in step. The parameter string is stored first and parsed into model
 * column indices only when the scroll pane is built; these indices tell VpTree which columns link
 * a row to its parent, where each row's node is kept and which columns make up its label. Insert,
 * delete, move up/down, refresh and edits to an info column change the model first and then
 * replace the whole tree, carrying the collapsed state over as a key table from saveCollapse. The
 * two lock flags stop a selection change from bouncing back and forth between tree and table.
 */
package xcnf.treePackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.utilsPackage.Utilities;

public class TreeViewPanel extends ViewPanel implements TreeSelectionListener {

/* Ableitung von <ViewPanel> mit zusätzlichem Baum:
   Standardmethoden werden ersetzt bzw. erweitert
*/
	protected String myParams;		// String-Parameter
	/**
	 * One pair per link: [k][0] is the child column and [k][1] the parent column; rows whose child
	 * columns all hold equal values are treated as siblings, and a new row copies its parent's
	 * parent-column values into its own child columns.
	 */
	protected int[][] myLinkColumn; // Link-Columnnumbers
	protected int myNodeColumn; 		// Node-Column
	protected int[] myNameColumn;		// Name-Columnnumbers
	protected char myNameSep;				// Name-Separator
	protected int[] myInfoColumn;   // Info-Columnnumbers
	protected char myInfoBrace;   	// Info-Brace
	protected char myInfoSep;				// Info-Separator
	protected VpTree myTree;				// Tree
	protected JTabbedPane myTp;			// mit Tab1=Baum, Tab2=Tabelle
	/**
	 * While true, adjustTree returns at once; it stays set from queueing a tree sync until that
	 * sync has run, during adjustTable's sync, and while rows are moved up or down.
	 */
	protected boolean treeLock; 	  // Anti-Rekursionsschutz
	/**
	 * While true, adjustTable returns at once; set during adjustTree's sync, while a table sync is
	 * pending, and while rows are moved.
	 */
	protected boolean tableLock;   	// Anti-Rekursionsschutz

	//.......................................................................................................
	public void parseParams(Object params) {
		// merkt sich die Params; geparst werden sie in parseParams().
		// Syntax (durch Leerzeichen getrennt):
		//
		// linkcount {childcolumn parentcolumn} nodecolumn namecount {namecolumn} [namesep]
		//   [infocount {infocolumn} infobrace [infosep]]
		//
		// namesep nur bei namecount > 1, infosep nur bei infocount > 1.
		// Ohne Info-Teil: keine Infospalten, infobrace '[', infosep ','.
		myParams = (String)params;
		}

	//.......................................................................................................
	protected void parseParams() {

		// Column names are resolved against this model; a name it cannot find gives -1 and aborts
		// parsing.
		IViewModel m = getViewModel();	
		try {
			// A missing token or a non-numeric count throws here and is turned into an
			// IllegalArgumentException below. Example: "1 Parent Id Node 2 Name Desc / 1 Count ("
			// gives one link pair (child Parent, parent Id), node column Node, name columns Name
			// and Desc joined by '/', and info column Count in round braces with no info
			// separator.
			StringTokenizer st = new StringTokenizer(myParams);
			String cstr = st.nextToken();
			int count   = Integer.parseInt(cstr);
			
			myLinkColumn = new int[count][2];
			for(int k = 0; k < myLinkColumn.length; k++) {
				String childColumn = st.nextToken();
				String parentColumn = st.nextToken();
				myLinkColumn[k][0] = m.findColumn(childColumn);
				if (myLinkColumn[k][0] == -1) {
					throw new Exception("can't find column: " + childColumn);
					}
				myLinkColumn[k][1] = m.findColumn(parentColumn);
				if (myLinkColumn[k][1] == -1) {
					throw new Exception("can't find column: " + parentColumn);
					}
				}
			
			String nodeColumn = st.nextToken();
			myNodeColumn = m.findColumn(nodeColumn);
			if (myNodeColumn == -1) {
				throw new Exception("can't find column: " + nodeColumn);
				}			
			cstr      = st.nextToken();
			count     = Integer.parseInt(cstr);
			myNameColumn = new int[count];
			for (int k = 0; k < myNameColumn.length; k++)  {
				String nameColumn = st.nextToken();
				myNameColumn[k] = m.findColumn(nameColumn);
				if (myNameColumn[k] == -1) {
					throw new Exception("can't find column: " + nameColumn);
					}			
				}
			// The separator is read only for two or more name columns; with one, getLabel never
			// uses it because its join loop starts at index 1.
			if (count > 1) {
				String c = st.nextToken();
				myNameSep = c.charAt(0);	
				}
		// Any token left after the name part starts the optional info part.
		if (st.hasMoreTokens()) {
			cstr      = st.nextToken();
			count     = Integer.parseInt(cstr);
			myInfoColumn = new int[count];
			for (int k = 0; k < myInfoColumn.length; k++)  {
				String infoColumn = st.nextToken();
				myInfoColumn[k] = m.findColumn(infoColumn);
				if (myInfoColumn[k] == -1) {
					throw new Exception("can't find column: " + infoColumn);
					}			
				}
			String c = st.nextToken();
			myInfoBrace = c.charAt(0);
			// As with names, an info separator follows only when there is more than one info
			// column.
			if (count > 1) {
				c = st.nextToken();
				myInfoSep = c.charAt(0);	
				}
			}	
		else {
			// An empty array makes getLabel append no info part at all.
			myInfoColumn = new int[0];
			myInfoBrace = '[';
			myInfoSep = ',';
			}	
		}
		catch (Exception exc) {
			// Every failure, whether an unknown column or a token or number error, is logged and
			// rethrown with the original as cause.
			Global.err("can't parse params: " + myParams);
			throw new IllegalArgumentException("can't parse params: " + myParams, exc);
			}
		}
	//.......................................................................................................
	protected void makeScrollPane() {
		// erzeugt ScrollPane
		// entspricht der Methode der Basisklasse, fügt aber noch einen
		// Baum hinzu


		parseParams();
		
		// The indices parsed above are needed by VpTree.make; the base class builds myScrollPane,
		// which becomes the second tab.
		super.makeScrollPane();

		// A null key table makes build expand every node.
		myTree = VpTree.make(this,myLinkColumn,myNodeColumn,myNameColumn,myNameSep,
				myInfoColumn,myInfoBrace,myInfoSep,null);
    // Tree selection changes reach valueChanged(TreeSelectionEvent), which copies them into the
    // table.
    myTree.addTreeSelectionListener(this);
    JScrollPane sp    = new JScrollPane(myTree); 
  	myTp              = new JTabbedPane();
  	myTp.insertTab("Baum",null,sp,null,0);
  	myTp.insertTab("Tabelle",null,myScrollPane,null,1);

		}
	//.......................................................................................................
	protected void addScrollPane() {
		// The tabbed pane takes the centre of the table pane, holding both the tree and the table
		// scroll pane.
		myTablePane.add(myTp,BorderLayout.CENTER);
		}
	//.......................................................................................................
	public void valueChanged(TreeSelectionEvent e) {
		adjustTable();
		}
	//.......................................................................................................
	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		// The base class sees every event, but the tree is only synced once the user has finished
		// changing the selection.
		if (e.getValueIsAdjusting()) {
			return;
			}
		adjustTree();
		}
	//.......................................................................................................
	public void adjustTree() {
	  if (treeLock) {
	    return;
	  	}
	  treeLock = true;
	  // The sync runs later on the event queue; treeLock stays set until then, so further table
	  // events queue nothing more.
	  SwingUtilities.invokeLater(new Runnable() {
	      public void run() {
		      // With tableLock set, the tree selection events fired below return in adjustTable
		      // instead of echoing back into the table.
		      tableLock = true;
	      	try {
		      	myTree.clearSelection();
				    boolean first = false;
			      int[] selected = myCnfDataTable.getSelectedRows();
			      for(int i = 0; i < selected.length; i++) {
				      // Each selected row's node comes from the node column; only the first
				      // selected path is scrolled into view.
				      VpTreeNode n = (VpTreeNode)myViewModel.getValueAt(selected[i],myNodeColumn);
				      TreePath tp = n.getTreePath();
				      myTree.addSelectionPath(tp);
				      if (!first) {
					      myTree.scrollPathToVisible(tp);
				      	first = true;
				      	}
				      }	        		  	
				    }
	      	finally {
		      	tableLock = false;
	      	  treeLock  = false;
	   	   		}
	   	   }
	    	});
		}
	//.......................................................................................................
	public void adjustTable() {

		if (tableLock) {
			return;
			}
		tableLock = true;
		// Deferred like adjustTree; treeLock set inside the run keeps the table selection events
		// it causes from flowing back into the tree.
		SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						treeLock = true;
						myCnfDataTable.clearSelection();
						TreePath[] tp = myTree.getSelectionPaths();
						// An empty tree selection leaves the table cleared; the finally block
						// still releases both locks.
						if (tp == null) {
							return;
							}
						for(int i = 0; i < tp.length; i++) {
							VpTreeNode n = (VpTreeNode)tp[i].getLastPathComponent();
							// Each node knows its table row, so each selected path maps straight
							// back to one row.
							int row = n.getRow();
							myCnfDataTable.addRowSelectionInterval(row,row);
							}										
						}
				
					finally {
						treeLock  = false;
						tableLock = false;
						}
					}
				});	  			    		
			}

	//.......................................................................................................
	public boolean doRefresh(boolean reload) {
		// entspricht der Methode der Basisklasse, fügt aber noch
		// den Baum hinzu
		Hashtable<String, Boolean> ht = saveCollapse();
		// The collapse keys are taken before the refresh so the rebuilt tree can reopen the same
		// shape.
		boolean res = super.doRefresh(reload);
		// rem is false, so node cells are kept and build only creates nodes for rows whose cell is
		// empty.
		rebuildTree(false,ht);
		return res;
		}
	//.......................................................................................................
	public void rebuildTree(boolean rem,Hashtable<String, Boolean> ht) {
		// The tab index is put back after the tabs are reinserted, so the user stays on the tree
		// or table tab.
		int sel = myTp.getSelectedIndex();

		// Clearing every node cell makes build create and link a fresh node for every row.
		if (rem) {
			IViewModel m = getViewModel();
			int rows = m.getRowCount();
			for(int i = 0; i < rows; i++) {
				m.setValueAt(null,i,myNodeColumn);
				}
			}
		myTree = VpTree.make(this,myLinkColumn,myNodeColumn,myNameColumn,myNameSep,
				  myInfoColumn,myInfoBrace,myInfoSep,ht);
		myTree.addTreeSelectionListener(this);
		JScrollPane sp   = new JScrollPane(myTree); 
		// The old tree tab is dropped; the table scroll pane is reinserted as the second tab.
		myTp.removeAll();
		myTp.insertTab("Baum",null,sp,null,0);
		myTp.insertTab("Tabelle",null,myScrollPane,null,1);
	 	myTp.setSelectedIndex(sel);	
		}
	//.......................................................................................................
	public int doInsert() {
		// entspricht der Methode der Basisklasse, fügt aber noch
		// den Baum hinzu
		Hashtable<String, Boolean> ht = saveCollapse();
		int[] selected = myCnfDataTable.getSelectedRows();
		// Inserting needs exactly one selected row, which becomes the parent of the new row; with
		// none or several, -1 is returned and nothing changes.
		if (selected.length > 1) {
		  return -1;	
			}
	  int res = -1;
	  if (selected.length == 1) {
	  	int parentRow = selected[0];
	  	res = super.doInsert();
	  	if (res == -1) {
	  		return -1;
				}
			// addNode gives the new row the link values of its parent, then the whole tree is
			// rebuilt with the saved collapse keys.
			myTree.addNode(parentRow,res);
			rebuildTree(true,ht);
			return res;
			}
	  return -1;	
		}
	//.......................................................................................................
	public int doDelete(boolean usrWarning) {
		// entspricht der Methode der Basisklasse, fügt aber noch
		// den Baum hinzu
		Hashtable<String, Boolean> ht = saveCollapse();
	  // After a delete the selection goes to the nearest earlier sibling, or to the parent if
	  // there is none; deleting the first child of row 4 selects row 4.
	  int row = myCnfDataTable.getSelectedRow();
	  int prevRow = (row >= 0) ? getPrevRow(row) : -1;
	  if (row >= 0 && prevRow == -1) {
	  	prevRow = getParentRow(row);
			}
	  Object[][] saveStore = null;
	  if (prevRow != -1) {
	  	// The target row is selected briefly so saveSelection records it; that store is set aside
	  	// and put back after the delete, and the row to delete is reselected so the base class
	  	// removes the right row.
	  	myCnfDataTable.setRowSelectionInterval(prevRow,prevRow);
			saveSelection();
	  	saveStore = mySaveStore;
	  	mySaveStore = null;
	  	myCnfDataTable.setRowSelectionInterval(row,row);
			}
    int res = super.doDelete(usrWarning);
    // A delete the base class refuses returns -1 without rebuilding the tree.
    if (res == -1) {
    	return -1;
			}
	  if (prevRow != -1) {
		  mySaveStore = saveStore;
	  	restoreSelection();
			}
	  else {
			// With no sibling or parent to fall back on, nothing stays selected.
			myCnfDataTable.clearSelection();
			}
	  rebuildTree(true,ht);
	  return res;
		}
	//.......................................................................................................
	protected void doUp(ActionEvent e) {
		// The selection is saved before the moves and restored after the rebuild; both locks are
		// held so the row exchanges cause no selection sync.
		saveSelection();
		Hashtable<String, Boolean> ht = saveCollapse();	
		treeLock  = true;
		tableLock = true;
		try {
			int[] selected = myCnfDataTable.getSelectedRows();
			// All or nothing: if any selected row lacks an earlier sibling, nothing moves; the
			// return passes through finally but skips the rebuild.
			if (!canUp(selected)) {
				return;
				}
			// Ascending order moves a block correctly: siblings at 1, 2, 3 with 2 and 3 selected
			// end as old 2, old 3, old 1, because row 2 moves first and then row 3 swaps with the
			// former row 1 now at index 2.
			for(int i = 0; i < selected.length; i++) {
				up(selected[i]);
				}
			}
		finally {
			tableLock = false;
			treeLock  = false;
			}
		rebuildTree(true,ht);
		restoreSelection();

		}
	//.......................................................................................................
	protected void doDown(ActionEvent e) {
		saveSelection();
		Hashtable<String, Boolean> ht = saveCollapse();	
		treeLock  = true;
		tableLock = true;
		try {
			int[] selected = myCnfDataTable.getSelectedRows();
			if (!canDown(selected)) {
				return;
				}
			// Descending order for the same reason as in doUp, so a selected block of siblings
			// moves down together.
			for(int i = selected.length - 1; i >= 0; i--) {
				down(selected[i]);
				}
			}
		finally {
			tableLock = false;
			treeLock  = false;
			}
		rebuildTree(true,ht);
		restoreSelection();
		}
	//.......................................................................................................
	protected void up(int row) {
		// The row and its previous sibling swap sort-column values before the rows are exchanged,
		// so the moved row carries its new sort position; callers have checked through canUp that
		// a previous sibling exists.
		IViewModel m = getViewModel();		
		int sortIndex = m.getSortIndex();
		int prevRow = getPrevRow(row);
		Object v = m.getValueAt(row,sortIndex);
		Object prevV = m.getValueAt(prevRow,sortIndex);

		m.setValueAt(v,prevRow,sortIndex);
		m.setValueAt(prevV,row,sortIndex);
		myViewModel.exchangeRows(row,prevRow);
		}
	//.......................................................................................................
	protected void down(int row) {
		IViewModel m = getViewModel();		
		int sortIndex = m.getSortIndex();
		// Mirror of up with the next sibling; canDown has ensured it exists.
		int succRow = getSuccRow(row);
		Object v = m.getValueAt(row,sortIndex);
		Object succV = m.getValueAt(succRow,sortIndex);

		m.setValueAt(v,succRow,sortIndex);
		m.setValueAt(succV,row,sortIndex);
		myViewModel.exchangeRows(row,succRow);
		}
	//.......................................................................................................
	protected int getParentRow(int row) {
		IViewModel m = getViewModel();		
		// A row without a node yet gives -1.
		VpTreeNode n = (VpTreeNode)m.getValueAt(row,myNodeColumn);
		if (n == null) {
			return -1;
			}
		return n.findParentRow();
	}
	//.......................................................................................................
	protected int getPrevRow(int row) {

		IViewModel m = getViewModel();		
		// Scans upward for the nearest row whose child columns all equal this row's, i.e. the
		// previous sibling. With child values A, B, A, A in rows 0 to 3, row 3 gives 2, row 1
		// gives -1.
		for(int i = row - 1; i  >= 0; i--) {
			boolean found = true;
			for(int k = 0; k < myLinkColumn.length; k++) {
				Object v 		 = m.getValueAt(row,myLinkColumn[k][0]);
				Object other = m.getValueAt(i,myLinkColumn[k][0]);
				if (!Utilities.objectEquals(v,other)) {
					found = false;	
					break;
					}
				}
			if (found) {
				return i;
				}
			}
		return -1;

		}
	//.......................................................................................................
	protected int getSuccRow(int row) {
		
		IViewModel m = getViewModel();		
		int rows = m.getRowCount();
		// Same match as getPrevRow, scanning downward for the next sibling; -1 when none follows.
		for(int i = row + 1; i  < rows; i++) {
			boolean found = true;
			for(int k = 0; k < myLinkColumn.length; k++) {
				Object v = m.getValueAt(row,myLinkColumn[k][0]);
				Object other = m.getValueAt(i,myLinkColumn[k][0]);
				if (!Utilities.objectEquals(v,other)) {
					found = false;	
					break;
					}
				}
			if (found) {
				return i;
				}
			}
		return -1;

		}
	//.......................................................................................................
	protected boolean canUp(int[] selected) {
		// True only if every selected row has an earlier sibling; an empty selection gives true.
		for(int i = 0; i < selected.length; i++) {
			int res = getPrevRow(selected[i]);
			if (res == -1) {
				return false;
				}
			}
		return true;
		}
	//.......................................................................................................
	protected boolean canDown(int[] selected) {
		for(int i = 0; i < selected.length; i++) {
			int res = getSuccRow(selected[i]);
			if (res == -1) {
				return false;
				}
			}
		return true;	
		}
	//.......................................................................................................
	public Hashtable<String, Boolean> saveCollapse() {
		// Maps the string key of each collapsed node to TRUE; rows with no node are skipped.
		Hashtable<String, Boolean> ht = new Hashtable<>();
		IViewModel m = getViewModel();
		int rows = m.getRowCount();
		for(int i= 0; i < rows; i++) {
			VpTreeNode n = (VpTreeNode)m.getValueAt(i,myNodeColumn);
			if (n != null) {
				myTree.saveNode(n,ht,i);
				}
			}	
		return ht;
		}
	//.......................................................................................................
	public void restoreCollapse(Hashtable<String, Boolean> ht) {
		IViewModel m = getViewModel();
		int rows = m.getRowCount();
		// Every node whose key is present is collapsed; the stored value itself is not looked at.
		for(int i = 0; i < rows; i++) {
			VpTreeNode n = (VpTreeNode)m.getValueAt(i,myNodeColumn);
			if (n != null) {
				TreePath tp = n.getTreePath();
				String key = n.getStringKey(i);
				Boolean c = ht.get(key);
				if (c != null) {
					myTree.collapsePath(tp);
					}
				}					
			}		
		}
	//.......................................................................................................
	public void tableChanged(TableModelEvent e) {
		// entspricht der Methode der Basisklasse, baut aber zusätzlich
		// den Baum neu auf, wenn sich eine Infospalte ändert
		super.tableChanged(e);
		// Labels include the info columns, so only an update of one of them needs a rebuild;
		// parsing rejects -1, so a column value of -1 never matches.
		if (e.getType() == TableModelEvent.UPDATE) {
			int col = e.getColumn();
			for(int k = 0; k < myInfoColumn.length; k++) {
				if (col == myInfoColumn[k]) {
					updateTree();
					return;
					}
				}
			}
	  }
	//.......................................................................................................
	protected void updateTree() {
		// The tree is rebuilt with fresh nodes for every row, keeping selection and collapsed
		// state.
		saveSelection();	
		Hashtable<String, Boolean> ht = saveCollapse();
		rebuildTree(true,ht);
		restoreSelection();		
		}

	}

/*
 * Shows a keylist as a tree in a modal dialog, with a filter field above the tree and OK/Abbrechen
 * buttons below it. The caller builds the dialog, calls init to build or reuse the tree, sets the
 * start value, and then calls setVisible(true), which blocks until the dialog is closed.
 * Afterwards it reads getValue and isCancelled. Each tree node keeps its own filter text and
 * checkbox state: the state is saved into the node being left and loaded from the node being
 * entered whenever the selection changes.
 */
package xcnf.editorPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeSelectionModel;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.swingPackage.XJButton;
import xcnf.treePackage.KeylistTree;
import xcnf.treePackage.KeylistTreeNode;
import xcnf.treePackage.TreeFilter;
import xcnf.utilsPackage.Utilities;

/**
 * Listens to its own tree's selection so it can swap the per-node filter state and turn OK on or
 * off.
 */
public class TreeDialog extends JDialog implements TreeSelectionListener {
    private static final long serialVersionUID = 1L;

    private final Component myField;
    private final IKeyList myKeylist;
    private final String myParentColumn;
    private final int myWidth;
    private final int myHeight;
    private final int myLevels;
    private KeylistTree myTree;
    /**
     * Stays true unless the dialog was closed through okAction, so closing the window any other
     * way counts as a cancel.
     */
    private boolean cancelled;
    
    /**
     * Only stores the settings; no components exist until init is called.
     */
    public TreeDialog(Frame parent, Component field, IKeyList keylist,
	    String parentColumn, int width, int height, int levels, boolean dynamic) {
	// The true argument makes the dialog modal, which is why setVisible(true) blocks the caller.
	super(parent, true);
	myField = field;
	myKeylist = keylist;
	myParentColumn = parentColumn;
	myWidth = width;
	myHeight = height;
	myLevels = levels;
	myDynamic = dynamic;
    }
    
    /**
     * Reuses the given tree unless it is null or the dialog is dynamic, and returns the tree
     * actually used so the caller can pass it back next time. Build errors are logged rather than
     * thrown, so the returned tree can be the one passed in.
     */
    public KeylistTree init(KeylistTree tree) {
	myTree = tree;
        mainPanel = new JPanel();
        JPanel bottomPanel = new JPanel();
        JPanel cmdPanel = new JPanel();

        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelAction();
            }
        });

        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okAction();
            }
        });

        cmdPanel.setLayout(new FlowLayout());
        cmdPanel.add(okButton);
        cmdPanel.add(cancelButton);

        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(cmdPanel, BorderLayout.EAST);

        mainPanel.setLayout(new BorderLayout());
        // cmdPanel goes straight into the south slot of mainPanel, so the buttons always show
        // below the tree.
        mainPanel.add(cmdPanel, BorderLayout.SOUTH);
        mainPanel.setPreferredSize(new Dimension(myWidth, myHeight));
        
        getContentPane().setLayout(new BorderLayout());
        try {
            buildTree();
            // buildTree must run first because buildMainPanel and buildFilter both use myTree.
            buildMainPanel();
	    buildFilter();
        } catch (Exception exc) {
	    Global.err("can't build dialog: " + exc.getMessage(), exc);
        }
        return myTree;
    }

    private void buildTree() throws Exception {
        // A dynamic dialog rebuilds the tree on every init, so changes to the keylist show up.
        if (myTree == null || myDynamic) {
	    myTree = KeylistTree.make(myKeylist, myParentColumn, myLevels);
	    myTree.getSelectionModel().setSelectionMode(
		    TreeSelectionModel.SINGLE_TREE_SELECTION);
	}
        // The listener is added each time because hiding the dialog removes it from a tree that
        // may be reused.
        myTree.addTreeSelectionListener(this);
    }
    
    public void valueChanged(TreeSelectionEvent e) {
	KeylistTreeNode current = 
	    (KeylistTreeNode) e.getPath().getLastPathComponent();
	// The filter state is saved into myLastSelected before that field moves on to the new node;
	// reversing these steps would write the old filter into the new node.
	saveFilter();
	restoreFilter(current);
	myLastSelected = current;
	// OK is enabled only for nodes that report themselves valid.
	if (current.isValid()) {
	    okButton.setEnabled(true);
	} else {
	    okButton.setEnabled(false);
	}
    }
    
    protected void saveFilter() {
	if (myLastSelected != null) {
	    String template = myTreeFilter.getText();
	    boolean selected = myTreeFilter.isSelected();
	    myLastSelected.setTemplate(template);
	    myLastSelected.setSelected(selected);
	}
    }

    protected void restoreFilter(KeylistTreeNode current) {
	String template = current.getTemplate();
	boolean selected = current.isSelected();
	myTreeFilter.setText(template);
	myTreeFilter.setSelected(selected);
    }
    
    private void buildFilter() {
        IViewModel m = myKeylist.getModel();
        // The filter's label is the label of the keylist's value column.
        String label = m.getColumnDesc(myKeylist.getValueIndex()).columnLabel;
	
	myTreeFilter = new TreeFilter(label, myTree);
	// Passing null sets up the filter with no explicit parameters.
	myTreeFilter.parseParams(null);
	
	JPanel p = new JPanel();
	p.setBorder(new EmptyBorder(4, 4, 4, 4));
	p.setLayout(new BorderLayout());
	p.add(myTreeFilter.getComp(), BorderLayout.CENTER);
	
        mainPanel.add(p, BorderLayout.NORTH);
    }

    private void buildMainPanel() {
        treePane = new JPanel();
        treePane.setLayout(new BorderLayout());
        treePane.add(myTree, BorderLayout.CENTER);

        jsp = new JScrollPane(treePane);
        mainPanel.add(jsp, BorderLayout.CENTER);
        // Removing first keeps mainPanel from being added to the content pane twice; if it is not
        // there yet, the removal does nothing.
        getContentPane().remove(mainPanel);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
    }

    public void setValue(Object value) {
	myTree.setValue(value);
    }
    
    public Object getValue() {
	return myTree.getValue();
    }

    @Override
    public void setVisible(boolean visible) {
	if (visible) {
	    // pack sizes the dialog from mainPanel's preferred size, which comes from the width and
	    // height passed to the constructor.
	    pack();
	    setLocation(myField);
	    myTree.requestFocus();
	    // Removing before adding keeps the Enter listener from being attached twice when a reused
	    // tree is shown again.
	    myTree.removeKeyListener(myEnterListener);
	    myTree.addKeyListener(myEnterListener);
	    // The flag is reset before the blocking show, so only okAction can clear it.
	    cancelled = true;
	    super.setVisible(true);
	} else {
	    // Detaching from a tree that the editor may reuse stops a disposed dialog from still
	    // receiving its selection events.
	    myTree.removeTreeSelectionListener(this);
	    myTree.removeKeyListener(myEnterListener);
	    super.setVisible(false);
	}
    }

    public void setLocation(Component field) {
	Utilities.setLocRelToComp(this, field);
    }
    
    private void okAction() {
	cancelled = false;
	setVisible(false);
    }

    private void cancelAction() {
	cancelled = true;
	setVisible(false);
    }
    
    public boolean isCancelled() {
	return cancelled;
    }

    private final XJButton okButton = new XJButton();

    private final XJButton cancelButton = new XJButton();

    /**
     * Enter clicks OK through doClick, so it fires nothing while OK is disabled for an invalid
     * node.
     */
    private final KeyAdapter myEnterListener = new KeyAdapter() {
        @Override
        public void keyTyped(KeyEvent e) {
            if (e.getKeyChar() == '\n') {
                okButton.doClick();
            }
        }
    };

    private JPanel mainPanel;

    private JScrollPane jsp = null;

    private JPanel treePane;

    private TreeFilter myTreeFilter;
    
    /**
     * This is the node whose filter state gets saved on the next selection change; it is null
     * until the first selection.
     */
    private KeylistTreeNode myLastSelected;
    
    private boolean myDynamic;
}

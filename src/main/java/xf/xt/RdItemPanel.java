/*
 * Acts as one cell of the mask editor grid. The panel shows its numeric id, nothing, or the label
 * or component of one table node, with a border that reflects its state. setB chooses the border
 * after each change: a yellow 4-pixel line for a marked cell, the grid border for an empty cell (a
 * black line while the grid is on, an empty border while it is off) and none for an occupied cell.
 * setNode also stores this panel in column 99 of the node's model row. A cell can point to a root
 * cell, and by default that root is itself.
 */
package xf.xt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import xcnf.basicPackage.IViewModel;

public class RdItemPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    protected int myId;

    public RdItemPanel(int id)
    {

        // The id text is what an empty cell shows while the grid is on.
        myId = id;
        myLabel = new JLabel("" + myId);
        myLabel.setHorizontalAlignment(SwingConstants.CENTER);
        setLayout(new BorderLayout());
        add(myLabel);
        myMarked = false;
        setB();
    }

    public void setMarked(boolean marked)
    {
        myMarked = marked;
        setB();
        // Besides updating the border, marking asks for keyboard focus for this panel.
        requestFocusInWindow();
    }

    public boolean isMarked()
    {
        return myMarked;
    }
    
    public void setReserved(boolean reserved)
    {
        myReserved=reserved;
        // A reserved cell shows "locked" in place of its id; the label is visible only while the
        // cell is empty and the grid is on.
        if(myReserved){
           myLabel.setText("locked");
        }else{
            myLabel.setText("" + myId);
        }
    }
    
    public boolean isReserved()
    {
        return myReserved;
    }


    public void switchMarked()
    {
        myMarked = !myMarked;
        setB();
    }

    public void setNode(IRdTableNode node, boolean isLabel)
    {
        myNode = node;
        myIsLabel = isLabel;
        // Previous content, including the id label, is removed first, so the cell shows only the
        // node's label or component.
        removeAll();
        if (myIsLabel) {
            add(myNode.getLabel());
        } else {
            add(myNode.getComp());
        }
        setB();
        // Backlink
        IViewModel m = node.getItemModel();
        int row = node.getItemRow(isLabel);
        // Back-link from the node's model row to this cell.
        m.setValueAt(this, row, 99);
        //Bei Dry-Node Flag und Type gleich vorbelegen:
        if(m.getValueAt(row, 5)==null){
            // Columns 5 and 4 are set only when empty, so values a loaded node already has are
            // kept.
            m.setValueAt(1, row, 5);
        }
        if (m.getValueAt(row, 4)==null){
            m.setValueAt(1, row, 4);
        }
    }

    public IRdTableNode getNode()
    {
        return myNode;
    }

    /**
     * When del is true the node's model row is deleted too. The cell gets its id label back while
     * the grid is on, and the removed node is returned.
     */
    public IRdTableNode removeNode(boolean del)
    {
        if (myNode == null) return null;
        IViewModel m = myNode.getItemModel();
        // The row is looked up before myNode is cleared, because getItemRow needs the node.
        int row = myNode.getItemRow(myIsLabel);
        if (del) m.deleteRow(row);
        removeAll();
        if (ub == lb) add(myLabel);
        IRdTableNode node = myNode;
        myNode = null;
        myIsLabel = false;
        setB();

        return node;
    }

    protected void setB()
    {
        if (myMarked) { 
            setBorder(mb);
        } else if (myNode == null) {
            setBorder(ub);
        } else {
            setBorder(null);
        }
    }

    public int getItemRow()
    {
        if (myNode != null) {
            return myNode.getItemRow(myIsLabel);
        }
        // An empty cell reports row 0.
        return 0;
    }

    public void setGrid(boolean on)
    {
        if (on) {
            // ub is the border for empty cells. Switching it also adds or removes the id label in
            // an empty cell, and removeNode relies on ub == lb to know that the grid is on.
            ub = lb;
            if (myNode == null) {
                removeAll();
                add(myLabel);
            }
        } else {
            ub = eb;
            if (myNode == null) {
                removeAll();
            }
        }
        setB();
    }

    public Component getHashKey()
    {
        // Requires a node; returns whichever of its label or component this cell shows.
        return myIsLabel ? myNode.getLabel() : myNode.getComp();
    }

    public boolean isLabel()
    {
        return myIsLabel;
    }

    public void setRoot(RdItemPanel root)
    {
        myRoot = root;
    }

    public RdItemPanel getRoot()
    {
        return myRoot;
    }

    public boolean isRoot()
    {
        return myRoot == this;
    }

    public void resetRoot()
    {
        myRoot = this;
    }

    /*------------------------------------------------------------------------
     * protected attributes
     ------------------------------------------------------------------------*/
    protected Border lb = new LineBorder(Color.black, 1);
    protected Border eb = new EmptyBorder(0, 0, 0, 0);
    /**
     * Border for empty cells: lb while the grid is on, eb while it is off.
     */
    protected Border ub = lb;
    protected Border mb = new LineBorder(Color.yellow, 4);
    protected boolean myMarked;
    protected boolean myReserved;
    protected JLabel myLabel;
    protected IRdTableNode myNode;
    protected boolean myIsLabel;
    protected RdItemPanel myRoot = this; // Solange nicht gesetzt, ist Item sein eigener
                                         // Root

}

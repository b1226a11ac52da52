/*
 * Shows a modal dialog with a LinkTree, built from the view name, link descriptors and connection
 * and loaded from a spec string, plus OK and Cancel buttons. Callers show it, then read
 * isCancelled and getLinkTree once it closes. While visible, the dialog is pushed as an editor
 * listener, so Enter in the tree or an edit ended with Enter clicks OK.
 */
package xcnf.exportPackage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.XCursor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.IEditorListener;
import xcnf.swingPackage.XJButton;
import xcnf.treePackage.LinkTree;

public class DetailDialog extends JDialog implements IEditorListener
{
    private static final long serialVersionUID = 1L;
    private JButton myOkButton;
    private boolean cancelled;
    private LinkTree myLinkTree;

    /**
     * The owner is Global.mainFrame, while the parent argument is used only for positioning.
     */
    public DetailDialog (JDialog parent, String viewName, LinkDesc[] lds, String spec, ConnDesc con){
        super(Global.mainFrame, true);

        build(viewName, lds, spec, con);

        setLocationRelativeTo(parent);
        // This replaces the location set by setLocationRelativeTo by centring on the parent's
        // bounds. It relies on pack() in build having already set the size.
        setPosition(parent.getLocation(), parent.getSize());
        setTitle("Export-Details");
    }
    
    private void setPosition(Point p, Dimension s)
    {
        Dimension myD = getSize();
        // For a parent at (100,50) of size 800x600 and a dialog of 400x300, this gives (300,200).
        // Negative results are clamped to 0.
        int myX = p.x + (s.width - myD.width) / 2;
        int myY = p.y + (s.height - myD.height) / 2;
        if (myX < 0) myX = 0;
        if (myY < 0) myY = 0;
        setLocation(myX, myY);
    }
    private void build (String viewName, LinkDesc[] lds, String spec, ConnDesc con){
        // cancel button
        JButton cancelButton = new XJButton();
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                doCancel();
            }
        });
        // ok button
        myOkButton = new XJButton();
        myOkButton.setText("OK");
        myOkButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                doOk();
            }
        });
        // horizontal fill for button panel
        Dimension dim = new Dimension(80, 2);
        // This fixed 80x2 filler keeps a gap at the left of the button row.
        Box.Filler fill = new Box.Filler(dim, dim, dim);

        // all buttons as grouped panel
        JPanel rightPanel = new JPanel();
        rightPanel.add(myOkButton);
        rightPanel.add(cancelButton);

        // layout of button panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());

        // all buttons at right
        buttonPanel.add(rightPanel, BorderLayout.EAST);
        buttonPanel.add(fill, BorderLayout.WEST);

        myLinkTree = LinkTree.make(viewName, lds, con);
        myLinkTree.load(spec);
        
        myLinkTree.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent e){
                if (e.getKeyCode() == KeyEvent.VK_ENTER){
                    // Consuming the key stops the tree from handling Enter itself. The
                    // notification goes through AbstractEditor's listeners, which this dialog
                    // joins while shown.
                    e.consume();
                    AbstractEditor.notifyListeners(true);
                }
            }
        });

        // layout of main panel
        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        c.add(buttonPanel, BorderLayout.SOUTH);
        
        c.add(new JScrollPane (myLinkTree));

        // pack() must run here, before setPosition in the constructor reads getSize().
        pack();
    }

    public void setVisible(boolean b){
        if (b){
            XCursor.setDefaultCursor();
            // The listener is pushed before super.setVisible, because a modal dialog blocks there
            // until it is hidden. Each show must be paired with the pop on hide.
            AbstractEditor.pushListener(this);
            myLinkTree.requestFocus();
        }else{
            AbstractEditor.popListener();
            myLinkTree.requestFocus();
        }
        super.setVisible(b);
    }
    
    public void editingStopped(boolean enterPressed){
        myOkButton.requestFocus();
        // doClick runs the OK action, which sets cancelled to false and hides the dialog.
        if (enterPressed) myOkButton.doClick();
    }
    
    private void doCancel(){
        // cancelled starts false and is set true only by the Cancel button.
        cancelled = true;
        setVisible(false);
    }

    private void doOk(){
        cancelled = false;
        setVisible(false);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public LinkTree getLinkTree(){
        return myLinkTree;
    }

}

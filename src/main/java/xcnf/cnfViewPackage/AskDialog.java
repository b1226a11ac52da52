/*
 * Modal dialog, owned by Global.mainFrame, that shows an AskPane above an OK button. open builds
 * the dialog and fills the pane from a model row. It then blocks in setVisible(true) until a
 * button hides it, disposes the dialog and returns myReturn.
 */
package xcnf.cnfViewPackage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import xcnf.basicPackage.Global;
import xcnf.editorPackage.AbstractEditor;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.VerticalFlowLayout;

/* modal dialog showing an AskPane */
public class AskDialog extends JDialog
{
  private static final long serialVersionUID = -1433717081618415362L;

  public final static int OK_ANSWER = 1;
  public final static int CANCEL_ANSWER = 3;

  /**
   * Stays 0 if the dialog is closed through the window frame, since only the button handlers
   * assign it.
   */
  public int myReturn;

  protected AskPane myAskPane;

  public AskDialog(Component anchor, String title, AskPane askPane)
  {
    super(Global.mainFrame, true);

    myAskPane = askPane;

    init(title);

    if (anchor != null)
      setLocationRelativeTo(anchor);

    pack();
  }

  private void init(String title)
  {
    JButton okButton = new XJButton();

    okButton.setText("OK");
    okButton.addActionListener(new ActionListener()
      {
       @Override
       public void actionPerformed(ActionEvent e)
       {
         // If the active editor cannot stop editing, the dialog stays open and myReturn is
         // unchanged.
         if (! AbstractEditor.stopEditing())
           return;

         try {
           myReturn = OK_ANSWER;
           setVisible(false);
         }
         catch (Exception exc) {
           JOptionPane.showMessageDialog(Global.mainFrame,
             "Der angegebene Name ist bereits vergeben!",
             "Export-Profil duplizieren", JOptionPane.ERROR_MESSAGE);
         }
       }
      });

    JButton cancelButton = new XJButton();

    cancelButton.setText("Abbrechen");
    cancelButton.addActionListener(new ActionListener()
      {
       @Override
       public void actionPerformed(ActionEvent e)
       {
         myReturn = CANCEL_ANSWER;
         setVisible(false);
       }
      });

    Dimension dim = new Dimension(93, 27);
    cancelButton.setPreferredSize(dim);
    okButton.setPreferredSize(dim);

    JPanel buttonPanel = new JPanel();

    dim = new Dimension(40, 27);
    buttonPanel.add(okButton);

    // Vertical order: 15-pixel spacer, ask pane, 15-pixel spacer, button panel.
    getContentPane().setLayout(new VerticalFlowLayout());

    dim = new Dimension(40, 15);
    Box.Filler f1;

    f1 = new Box.Filler(dim, dim, dim);
    getContentPane().add(f1);

    // Forces the pane to 360 pixels wide while keeping its own preferred height.
    Dimension dd = myAskPane.getPreferredSize();
    myAskPane.setPreferredSize(new Dimension(360, dd.height));
    getContentPane().add(myAskPane);

    dim = new Dimension(40, 15);
    Box.Filler f2 = new Box.Filler(dim, dim, dim);
    getContentPane().add(f2);

    getContentPane().add(buttonPanel);

    setTitle(title);
  }

  public void load(int row)
  {
    // Fills the pane's mask items from the given row; the pane must have been built first, because
    // before build it has no items and loads nothing.
    myAskPane.fill(row);
  }

  public static int open(Component anchor, String title, AskPane askPane, int row) {
    AskDialog d = new AskDialog(anchor, title, askPane);
    d.load(row);
    d.setVisible(true);
    // Read after setVisible returns, which for a modal dialog happens only once it is hidden.
    int result = d.myReturn;
    d.dispose();
    return result;
  }

}

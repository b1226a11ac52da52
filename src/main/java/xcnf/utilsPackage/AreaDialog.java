/*
 * Modal text-entry dialog: a scrollable text area with OK and Abbrechen buttons, owned by
 * Global.mainFrame and placed relative to a caller-given component. open builds the dialog, shows
 * it, then reads the result through getResult and disposes it. Each button records a code in
 * myReturn and hides the dialog.
 */
package xcnf.utilsPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import xcnf.basicPackage.Global;
import xcnf.swingPackage.XJButton;

public class AreaDialog extends JDialog {
  public AreaDialog(Component locator, String title, int rows, int cols) {
    // Passing true makes the dialog modal, so setVisible(true) in open blocks until a button hides
    // it.
    super(Global.mainFrame, true);
    init(title, rows, cols);
    pack();
    setLocationRelativeTo(locator);
  }
  private void init(String title, int rows, int cols) {
    okButton.setText("OK");
    okButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        // Code 1 is the only value for which getResult returns the text.
        myReturn = 1;
        setVisible(false);
        }
      }
    );
    cancelButton.setText("Abbrechen");
    cancelButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        // Code 3, like the initial 0 left when the window is closed another way, makes getResult
        // return null.
        myReturn = 3;
        setVisible(false);
        }
      }
    );
    myTextArea = new JTextArea(rows,cols);
    JPanel buttonPanel = new JPanel();
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    JScrollPane jp = new JScrollPane(myTextArea);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(jp,BorderLayout.CENTER);
    getContentPane().add(buttonPanel,BorderLayout.SOUTH);
    setTitle(title);

  }
  
  /**
   * Returns the typed text after OK, or null after Abbrechen or closing the window.
   */
  public static String open(Component locator, String title, int rows, int cols) {
    AreaDialog d = new AreaDialog(locator, title, rows, cols);
    d.setVisible(true);
    String str = getResult(d);
    d.dispose();
    return str;
  }
  public static String getResult(AreaDialog d) {
    String str = null;
    if (d.myReturn == 1) {
      str = d.myTextArea.getText();
    }
    return str;
  }
  
  private static final long serialVersionUID = 1L;
  private final JButton okButton = new XJButton();
  private final JButton cancelButton = new XJButton();
  protected JTextArea myTextArea;
  protected int myReturn;
}

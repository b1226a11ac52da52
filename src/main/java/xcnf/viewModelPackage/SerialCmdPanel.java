/*
 * Command panel with profile load and store buttons on the left and OK and cancel on the right. OK
 * and cancel record the choice in cancelled and hide the parent dialog of myViewPanel, which lets
 * a blocking modal setVisible return. isCancelled then reports that choice.
 */
package xcnf.viewModelPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.swingPackage.XJButton;

public class SerialCmdPanel extends ACmdPanel
{
  private static final long serialVersionUID = 1;
  /**
   * Starts false and is changed only by the two buttons, so closing the window leaves it false and
   * callers must detect that themselves.
   */
  private boolean cancelled;

  @Override
  public void init() {
    setLayout(new BorderLayout());
    JPanel pnlLeft = new JPanel();
    JPanel pnlRight = new JPanel();
    JButton btnLoad = new XJButton();

    btnLoad.setText("Profil laden");
    btnLoad.addActionListener (new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doLoad();
      }});
    JButton btnStore = new XJButton();

    btnStore.setText("Profil speichern");
    btnStore.addActionListener (new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doStore();
      }});
    pnlLeft.add(btnLoad);
    pnlLeft.add(btnStore);
    JButton btnOK = new XJButton();

    btnOK.setText("OK");
    btnOK.addActionListener (new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doOk();
      }});
    JButton btnCancel = new XJButton();

    btnCancel.setText("Abbrechen");
    btnCancel.addActionListener (new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doCancel();
      }});
    pnlRight.add(btnOK);
    pnlRight.add(btnCancel);
    add(pnlLeft, BorderLayout.WEST);
    add(pnlRight, BorderLayout.EAST);
  }
  private void doLoad() {
  }
  private void doStore() {
  }

  /**
   * Hiding instead of disposing keeps the panel and its model readable after the dialog returns.
   */
  private void doOk() {
    cancelled = false;
    myViewPanel.getParentDialog().setVisible(false);
  }
  private void doCancel() {
    cancelled = true;
    myViewPanel.getParentDialog().setVisible(false);
  }
  /**
   * Only meaningful after OK or cancel has been pressed.
   */
  public boolean isCancelled() {
    return cancelled;
  }
}

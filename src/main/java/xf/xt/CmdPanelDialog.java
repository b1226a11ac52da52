/*
 * Builds a command panel whose single visible OK button hides and then disposes the dialog holding
 * myViewPanel. The Cancel action closes the dialog the same way, but since its button is never
 * added, OK is the only way out from this panel.
 */
package xf.xt;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.swingPackage.XJButton;

public class CmdPanelDialog extends ACmdPanel
{
  private static final long serialVersionUID = 1L;


  @Override
  public void init()
  {
    JButton b ;
    JPanel buttonPanel = new JPanel();

    // the cancel button is created but not shown
    Action a = new AbstractAction ("Cancel")
    {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e)
      {
        doCancel();
      }
    };
    b = new JButton();
    b.setAction(a);



    a = new AbstractAction ("   OK    ")
    {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e)
      {
        doOK();
      }
    };
    b = new XJButton();
    b.setAction(a);
    buttonPanel.add(b);
    add(buttonPanel);
  }

  private void doOK()
  {
    closeDialog();
  }

  private void doCancel()
  {
    closeDialog();
  }

  private void closeDialog()
  {
    // The window is hidden first so it leaves the screen before dispose releases its native
    // resources.
    myViewPanel.getParentDialog().setVisible(false);
    myViewPanel.getParentDialog().dispose();
  }

}

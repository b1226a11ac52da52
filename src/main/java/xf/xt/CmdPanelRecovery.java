/*
 * OK or a double-click on the table stores the first selected row index in myRow and then hides
 * and disposes the parent dialog. Cancel stores -1 instead. The caller reads the result through
 * getRow once the dialog has closed.
 */
package xf.xt;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.swingPackage.XJButton;

// Command ("ok" or "cancel") panel for selecting a record from a recovery list

public class CmdPanelRecovery extends ACmdPanel
{
  /**
   * -1 means cancelled or no row selected; otherwise it is the index of the first selected row.
   */
  protected int myRow;


  @Override
  public void init()
  {
    JButton b ;
    JPanel buttonPanel = new JPanel();

    Action a = new AbstractAction ("   OK    ")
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

    a = new AbstractAction (  "Cancel")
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
    buttonPanel.add(b);

    add(buttonPanel);
  }

  @Override
  public void doubleClick()
  {
    doOK();
  }

  private void doOK()
  {
    // With several rows selected, only the lowest index is kept, since getSelectedRows returns
    // them in ascending order.
    int[] sel = myViewPanel.getJTable().getSelectedRows();
    if(sel == null  ||  sel.length <= 0)
      myRow = -1;
    else
      myRow = sel[0];
    closeDialog();
  }

  private void doCancel()
  {
    myRow = -1;
    closeDialog();
  }


  private void closeDialog()
  {
    myViewPanel.getParentDialog().setVisible(false);
    myViewPanel.getParentDialog().dispose();
  }

  @Override
  public int getRow()
  {
    return myRow;
  }

}

/*
 * Copy and OK both collect the key values of every selected table row and close the dialog; they
 * differ only in the copied flag. Abbrechen clears the result and closes. The caller reads the
 * outcome afterwards through getKeys and getCopied. setKeylist must be called before either button
 * is used, because collecting reads the key column index from the key list.
 */
package xf.xt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ActionHandler;
import xcnf.swingPackage.XJButton;

// Command ("ok" or "abbrechen") panel for selecting records from View

public class CmdPanelKeylist extends ACmdPanel
{
  private static final long serialVersionUID = 1L;
  private IKeyList myKl;
  private Object[] myKeyValues;
  private boolean myCopied;


  @Override
  public void init()
  {
    setLayout(new BorderLayout());
    JButton b ;
    JPanel buttonPanel = new JPanel();

    ActionHandler ah = myViewPanel.getActionHandler();
    Action a = new AbstractAction ("Copy")
    {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e)
      {
        try {
          // The flag is set before doOk, so it is already correct when the dialog closes and the
          // caller reads it.
          myCopied = true;
          doOk();
        } catch (Exception x) {
          Global.err("can't import", x);
        }
      }
    };
    b = new XJButton();
    b.setAction(a);
    buttonPanel.add(b);
    ah.add(a, 64);


    a = new AbstractAction ("OK")
    {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e)
      {
        try {
          myCopied = false;
          doOk();
        } catch (Exception x) {
          Global.err("can't import", x);
        }
      }
    };
    b = new XJButton();
    b.setAction(a);
    buttonPanel.add(b);
    ah.add(a, 64);


    a = new AbstractAction ("Abbrechen")
    {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e)
      {
        try {
          doCancel();
        } catch (Exception x) {
          Global.err("can't import", x);
        }
      }
    };
    b = new XJButton();
    b.setAction(a);
    buttonPanel.add(b);
    add(buttonPanel, BorderLayout.CENTER);
  }

  private void doOk() throws Exception
  {
    int[] selected = myViewPanel.getJTable().getSelectedRows();
    if(selected.length > 0)
      {
      IViewModel m = myViewPanel.getViewModel();
      int keyIndex = myKl.getKeyIndex();
      // E.g. rows 1 and 4 selected with key index 0 give {value at (1,0), value at (4,0)}, in
      // ascending row order.
      myKeyValues = new Object[selected.length];
      for(int i=0 ; i<selected.length ; i++)
        {
        myKeyValues[i] = m.getValueAt(selected[i], keyIndex);
        }
      }
    else
      {
      // keine Zeilen ausgewählt
      myKeyValues = null;
      }
    closeDialog();
  }

  private void doCancel()
  {
    // A null result means cancelled or nothing selected; myCopied keeps whatever value it last
    // had.
    myKeyValues = null;
    closeDialog();
  }


  private void closeDialog()
  {
    // The component's current size becomes its preferred size before the dialog is disposed, so a
    // later layout of that component keeps the size.
    Dimension size = myViewPanel.getComp().getSize();
    myViewPanel.getComp().setPreferredSize(size);
    myViewPanel.getParentDialog().setVisible(false);
    myViewPanel.getParentDialog().dispose();
  }

  public void setKeylist(IKeyList kl)
  {
    myKl = kl;
  }

  public Object[] getKeys()
  {
    return myKeyValues;
  }

  public boolean getCopied()
  {
    return myCopied;
  }

}

/*
 * Command panel that puts a "Bericht (Auswahl)" button into a centered row. For the view named
 * WBT_ERGEBNIS_ST it also adds an "OWK" button. Both buttons fetch the WbtControl from the WBT
 * singleton each time they are clicked and call it. Any exception is reported through Global.err
 * rather than thrown out of the click handler.
 */
package wbt.core;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;

import wbt.dt.WBT;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.cnfViewPackage.ActionHandler;
import xcnf.swingPackage.XJButton;

//=============================================
public class CmdPanelBericht extends ACmdPanel
//=============================================
{
  private static final long serialVersionUID = 1L;

  //----------------------
  public void init()
  //----------------------
  {
    AbstractAction action;
    JButton        button;
    JPanel         buttonPanel;
     
    action = new AbstractAction("Bericht (Auswahl)")
    {
      private static final long serialVersionUID = 1L;

      //--------------------------------
      public void actionPerformed(ActionEvent e)
      //--------------------------------
      {
        doBericht();
      }
    }; 

    ActionHandler ah = myViewPanel.getActionHandler();
    // Only the report action is registered with the view's action handler, with the argument 64.
    // The OWK action gets just a button.
    ah.add(action, 64);
    button = new XJButton(action);

    buttonPanel = new JPanel();
    buttonPanel.add(button);

    // The view name is compared exactly and case-sensitively, so every other view shows only the
    // report button.
    if (myViewPanel.getViewDesc().viewName.equals("WBT_ERGEBNIS_ST"))
    {
      action = new AbstractAction("OWK")
      {
        private static final long serialVersionUID = 1L;

        //--------------------------------
        public void actionPerformed(ActionEvent e)
        //--------------------------------
        {
          doOwk();
        }
      }; 
      button = new XJButton(action);
      buttonPanel.add(button);
    }

    setLayout(new BorderLayout());
    add(buttonPanel, BorderLayout.CENTER);
  }

  //--------------------------------
  protected void doBericht()
  //--------------------------------
  {
    try
    {
      WbtControl wc = WBT.getSingleton().getWbtControl();
      // The control is looked up on each click rather than cached, so the panel uses whatever
      // control the singleton holds at that moment.
      wc.print(false, true);
    }
    catch (Exception exc)
    {
      Global.err("can't print", exc);
    }
  }

  //--------------------------------
  protected void doOwk()
  //--------------------------------
  {
    try
    {
      WbtControl wc = WBT.getSingleton().getWbtControl();
      wc.checkOpenOwk();
    }
    catch (Exception exc)
    {
      Global.err("can't open OWK", exc);
    }
  }
}

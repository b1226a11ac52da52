/*
 * Shows a view panel in a modal dialog owned by the main frame, and gives the panel a link-dialog
 * command panel when it has none. init must run before the focus and close handling, since both
 * use the command panel it may add.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewPanel;

public class LinkDialog extends JDialog
{
   private static final long serialVersionUID = 1L;
   
   public LinkDialog(IViewPanel panel)
   {
      super(Global.mainFrame,true);
      init(panel);
      pack();
      ACmdPanel cmd = myViewPanel.getCmdPanel(); 
      if (cmd instanceof CmdPanelLinkDialog)
      {
         ((CmdPanelLinkDialog)cmd).setFocus();
      }
      // The close button does nothing by itself; it is routed to the command panel's cancel, and
      // with any other type of command panel it has no effect.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      addWindowListener
      (new WindowAdapter()
         {
            public void windowClosing(WindowEvent e)
            {
               if (cmd instanceof CmdPanelLinkDialog)
               {
                  ((CmdPanelLinkDialog)cmd).doCancel();
               }
            }
         }
      );
   }

   private
   void init(IViewPanel panel)
   {
      getContentPane().setLayout(new BorderLayout());
      // The panel is cast to JPanel, and to ViewPanel when a command panel is added, so it must be
      // both.
      getContentPane().add((JPanel)panel,"Center");
      myViewPanel = panel;
      if (myViewPanel.getCmdPanel() == null)
      {
         CmdPanelLinkDialog cmd = new CmdPanelLinkDialog();
         ((ViewPanel)myViewPanel).addCmdPanel(cmd);
         cmd.checkRefresh();
      }
      myViewPanel.setParentDialog(this);
      setTitle(panel.getViewDesc().viewTitle);
   }
   
   protected IViewPanel myViewPanel;
}

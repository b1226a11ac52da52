/*
 * Shows a modal selection dialog over a named view and returns the chosen table rows. The dialog
 * panel is built on first use, separately for remote access (IRmiView given) and local access, and
 * cached so that later calls reuse it until reset clears both. The static getViewModel builds a
 * view model on its own, without a dialog.
 */
package xcnf.cnfViewPackage;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.ListSelectionModel;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.rmi.IRmiView;
import xcnf.utilsPackage.Utilities;

/**
 * A source selection instance.
 * 
 */
public class XSrcData
{
  public XSrcData(final String viewName, final ConnDesc con)
  {
    myViewName = viewName;
    myCon      = con;
  }

  public IViewPanel getViewPanel (final IRmiView rmi)
  {
    // Returns the cached panel for the given mode, which is null until getSelected has built it
    // and again after reset.
    return rmi != null ? myRemoteViewPanel : myLocalViewPanel;
  }
  public IViewModel getViewModel (final IRmiView rmi)
  {
    // The panel for that mode must already exist, since it is dereferenced directly.
    return rmi != null ? myRemoteViewPanel.getViewModel() : myLocalViewPanel.getViewModel();     
  }    
  public void reset()
  {
    myRemoteViewPanel = null;
    myLocalViewPanel  = null;
  }
  public void addToTitle (final String titleAdd)
  {
    myTitleAdd = titleAdd;
  }
  public int[] getSelected (final IRmiView rmi, final boolean singleSelect, final String whereTerm, final Component locator)
  {
    // Returns null on cancel, on a missing command panel or on any error, an empty array when OK
    // is pressed with no selection, and otherwise the selected table rows; whereTerm takes effect
    // only when the panel is first built.
    int[] result = null;
    try {
      IViewModel m = null;
      IViewPanel dialogPanel = rmi != null ? myRemoteViewPanel : myLocalViewPanel;
      if (dialogPanel == null)
      { 
        IViewDescModifier mod = new IViewDescModifier()
        {
          public void modifyViewDesc (final ViewDesc vd)
          {
            // The OK/Cancel command panel set here is what the cast to CmdPanelOkAbb after the
            // dialog closes relies on.
            vd.cmdPanelType = "xcnf.cnfViewPackage.CmdPanelOkAbb";
          }
        };
        if (rmi != null)
        {
          m = ViewModelGenerator.makeViewModel(myViewName, mod, whereTerm, rmi, myCon);
        }
        else
        {
          m = ViewModelGenerator.makeViewModel(myViewName, false, mod, myCon);
          // The local model is refreshed with whereTerm here, while the remote model receives it
          // when it is created.
          m.refresh (whereTerm);
        }  
      
        final ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection (myCon);
        vpg.setViewModel (m, m.getViewDesc());
        dialogPanel = vpg.makeViewPanel();
        dialogPanel.init();
        dialogPanel.start();
        if (rmi != null)
          myRemoteViewPanel = dialogPanel;
        else
          myLocalViewPanel  = dialogPanel;
      }
      else
      {
        m = dialogPanel.getViewModel();
      }  
      
      // Each call wraps the cached panel in a new modal dialog; setVisible blocks until the dialog
      // closes.
      final JDialog dialog = new JDialog (Global.mainFrame, true);
      dialog.getContentPane().add (dialogPanel.getComp());
      dialogPanel.setParentDialog(dialog);
      dialog.pack();
      dialogPanel.getJTable().requestFocus();
    
      final ListSelectionModel lsm = dialogPanel.getJTable().getSelectionModel(); 
      if (singleSelect)
        lsm.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);      
      else
        lsm.setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);      
      final String title = dialogPanel.getViewDesc().viewTitle;
      if (myTitleAdd != null)
        dialog.setTitle (title + myTitleAdd);
      else
        dialog.setTitle (title);
      
      if (locator != null)
        Utilities.setLocationRelativeTo (dialog, locator);
      
      dialog.setVisible(true);
      // The dialog is disposed, but the panel keeps its command state and selection, which are
      // read below.
      dialog.dispose();
      
      final CmdPanelOkAbb cmd = (CmdPanelOkAbb) dialogPanel.getCmdPanel();
      if (cmd == null)
        return null;  
      if (cmd.isCancelled()) 
        return null;
        
      final int[] selected = dialogPanel.getJTable().getSelectedRows();
      if (selected.length == 0) 
        return new int[0];  
      result = selected;
    }
    catch (Exception exc)
    {
      Global.err ("can't get sources", exc);
      result = null;
    }
    return result;
  }

  public static IViewModel getViewModel (final IRmiView rmi, final String viewName, final String whereTerm, final ConnDesc con)
  {
    IViewModel m = null;
    if (rmi != null) 
    {
      m = ViewModelGenerator.makeViewModel(viewName, null, whereTerm, rmi, con);
    }
    else
    {
      // Unlike getSelected, the local model is built with true as its second argument, and a
      // failed refresh is reported and yields null.
      m = ViewModelGenerator.makeViewModel(viewName, true, null, con);
      try {
        m.refresh (whereTerm);
      } catch (Exception exc) {
        Global.err ("can't refresh " + viewName, exc);
        m = null;
      }
    }  
    return m;
  }
  
  private final String            myViewName;
  private final ConnDesc          myCon;
  private IViewPanel              myLocalViewPanel;
  private IViewPanel              myRemoteViewPanel;
  private String                  myTitleAdd;
}

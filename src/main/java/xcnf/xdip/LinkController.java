/*
 * Enables a link's button action or tab according to a DIP expression over the master panel's
 * selected rows. connect registers the controller as a selection listener and a table-model
 * listener on the master, and start runs the first evaluation. The target is enabled when at least
 * one row is selected and the expression holds. For connections other than file connections, the
 * master model must also have no unsaved changes.
 */
package xcnf.xdip;

import dip.DipParser;
import dip.IDipNode;
import dip.IDipValue;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ITabbedPane;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.ScLinkController;
import xcnf.exportPackage.FileConn;

public class LinkController 
  extends ScLinkController
{ 	
  		
  public void parseParams(Object params) throws Exception
  {
  	if(params instanceof String)
  	{
  		String p = (String)params;
  		// Text before the first space is dropped and the rest becomes the expression, so "link a >
  		// 1" gives "a > 1"; with no space, indexOf returns -1 and the whole string is kept.
  		int pos = p.indexOf(' ');
  		myParams = p.substring(pos + 1);
  	}
  }

	public void connect(IViewPanel master, LinkDesc ld, JButton button)
 	{
 		connect(master, ld);
 		myAction = button.getAction();
	}	
	
	public void connect(IViewPanel master, LinkDesc ld, ITabbedPane tabbedPane, int index)
 	{
 		myTabbed = tabbedPane;
 		myTabbedIndex = index;
 		connect(master ,ld);
	}
	
	protected void connect(IViewPanel master, LinkDesc ld)
 	{
 		myMaster = master;
 		myCon = myMaster.getConnection();
 		myMaster.getJTable().getSelectionModel().addListSelectionListener(this);
 		myMaster.getViewModel().addTableModelListener(this);
	}	
	
	public void start()
	{
		// Passing null works because valueChanged reads the table's current selection directly
		// rather than the event.
		valueChanged(null);	
	}
		
	public boolean isEnabling()
  {
  	return true;
  }
	
	public void tableChanged(TableModelEvent e)
	{
		if(myCon instanceof FileConn)
			return;
		// For non-file connections, unsaved changes disable the link until the model reports it is
		// no longer modified.
		myModified = myMaster.getViewModel().isModified();	
 		setEnabled(myEnabled && !myModified);
	}
	
 	public void valueChanged(ListSelectionEvent e)
 	{
 		int[] selected = myMaster.getJTable().getSelectedRows();
  	IViewModel m = myMaster.getViewModel();
  	try
  	{
  		if(myNode == null)
  		{
  			xp = new XcnfLinkParams();
  			xp.setModel(m);
  			myNode = DipParser.parseExpr(myParams, xp);
  		}
  		// enabled only if the expression holds for every selected row
  		myEnabled = selected.length > 0;
  		if(myEnabled)
  			for(int i = 0; i < selected.length; ++i)
  			{
	  			xp.setRow(selected[i]);
		  		IDipValue res = myNode.evaluate(xp);
		  		Object r = res.getValue(); 
		  		if(!(r instanceof Boolean && ((Boolean)r).booleanValue()))
		  		{
		  			myEnabled = false;
		  			break;
		  		}
	  		}
  	}
  	catch(Exception exc)
  	{
  		Global.err("LinkController", exc);
  		// Parse or evaluation errors disable the target rather than leaving the previous state.
  		myEnabled = false;
  	}
  	if(myCon instanceof FileConn)
  	  setEnabled(myEnabled);
  	else
 		  setEnabled(myEnabled && !myModified);
	}

 	/**
 	 * Either target may be null; with neither set, this does nothing.
 	 */
 	protected void setEnabled(boolean enabled)
 	{
 		if(myAction != null)
 			myAction.setEnabled(enabled);
 		if(myTabbed != null)
 			myTabbed.setEnabledAt(myTabbedIndex, enabled);
 	}
 	
 	protected String myParams;
 	protected IDipNode myNode;
 	protected XcnfParams xp;
 	protected IViewPanel myMaster; 
 	
  protected ConnDesc myCon;	
 	protected Action myAction;
 	protected ITabbedPane myTabbed;
 	protected int myTabbedIndex;
  
 	protected boolean myModified;
 	protected boolean myEnabled;
}

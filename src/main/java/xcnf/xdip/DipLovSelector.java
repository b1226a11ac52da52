/*
 * Row filter for list-of-values panels: a row is selected when the DIP expression's boolean result
 * equals vgl. The expression can also read the row currently selected in the table where the
 * edited model is shown. getEditModel finds that model and table through the panel's command
 * panel. makeEmptyClone copies all state, including the parsed expression, into a new selector of
 * the same concrete class.
 */
package xcnf.xdip;

import dip.DipParser;
import dip.IDipValue;

import javax.swing.JTable;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.CmdPanelLov;
import xcnf.xfilterPackage.DynamicSelector;

public class DipLovSelector extends DipSelector
{
	public DipLovSelector()
	{
	}
	
	public DipLovSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
	}
	
  public boolean rowSelected(int row)
  {
  	try
  	{
  		if(node == null)
  		{
  			xp = new XcnfParamsExt();
  			xp.setModel(model);
  			// getEditModel also stores myEditingTable, which every later call reads for the
  			// extended row.
  			myEditModel = getEditModel(model);
  			((XcnfParamsExt)xp).setExtModel(myEditModel);
  			node = DipParser.parseExpr(spec, xp);
  		}
  		xp.setRow(row);
  		((XcnfParamsExt)xp).setExtRow(myEditingTable.getSelectedRow());
  		IDipValue res = node.evaluate(xp);
  		Object r = res.getValue(); 
  		boolean br = r instanceof Boolean && ((Boolean)r).booleanValue();
  		return vgl == br;
  	}
  	catch(Exception exc)
  	{
  		Global.err("NotNullChecker", exc);
  	}
  	return false;
  }
  
  protected IViewModel getEditModel(IViewModel lovModel)
  {
  	if(!(lovModel.getParent() instanceof IViewPanel))
  		return null;
  	IViewPanel p = (IViewPanel)lovModel.getParent();
  	if(!(p.getCmdPanel() instanceof CmdPanelLov))
  	  return null;
  	CmdPanelLov cmd = (CmdPanelLov)p.getCmdPanel();
  	IDataModel m = cmd.getDataModel();
  	if(!(m instanceof IViewModel))
  		return null;
  	myEditingTable = cmd.getEditingTable();
  	return (IViewModel)m;
  }
  
  protected JTable myEditingTable;
  
  protected DynamicSelector makeEmptyClone()
  {
    // Keeps the subclass so that a clone of a DipDialogSelector still uses its own getEditModel.
    DipLovSelector ds = this instanceof DipDialogSelector ? new DipDialogSelector() : new DipLovSelector();
  	ds.model = model;
  	ds.columnIndex = columnIndex;
  	ds.hasFocus = hasFocus;
  	ds.enabled = enabled;
  	ds.pos = pos;
  	ds.val = val;
  	ds.checked = checked;
  	ds.vgl = vgl;
  	ds.myEditingTable = myEditingTable;
  	ds.setEditModel(myEditModel);
  	ds.setEditRow(myEditRow);
  	ds.spec = spec;
  	ds.node = node;
  	ds.xp = xp;
  	return ds;
  }
}

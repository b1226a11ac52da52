/*
 * Dynamic row filter driven by a DIP expression: parseParams stores the expression text, and
 * rowSelected parses it on first use and keeps a row when its boolean result equals vgl. The
 * parameters expose the filtered model's row and the edit model and row set through setEditModel
 * and setEditRow.
 */
package xcnf.xdip;

import dip.DipParser;
import dip.IDipNode;
import dip.IDipValue;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.xfilterPackage.DynamicSelector;

public class DipSelector extends DynamicSelector
{
	public DipSelector()
	{
	}
	
	public DipSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
	}
	
  public void parseParams(String params)
  {
  	spec = params; 
  }
  
  public Object getFilterValue()
  {
  	return Boolean.TRUE;
  }
  
  public String getFilterColumn() 
  {
  	// Without a model the filter column falls back to "NR"; otherwise it is the first column's
  	// name.
  	if(model == null)
  		return "NR";
  	return model.getColumnDesc(0).columnName; 
  }
  
  
  public boolean rowSelected(int row)
  {
  	try
  	{
  		if(node == null)
  		{
  			xp = new XcnfParamsExt();
  			xp.setModel(model);
  			((XcnfParamsExt)xp).setExtModel(myEditModel);
  			node = DipParser.parseExpr(spec, xp);
  		}
  		xp.setRow(row);
  		((XcnfParamsExt)xp).setExtRow(myEditRow);
  		IDipValue res = node.evaluate(xp);
  		Object r = res.getValue(); 
  		// Any null or non-Boolean result counts as false; for example, with vgl false a row whose
  		// expression yields 42 is selected.
  		boolean br = r instanceof Boolean && ((Boolean)r).booleanValue();
  		return vgl == br;
  	}
  	catch(Exception exc)
  	{
  		Global.err("NotNullChecker", exc);
  	}
  	return false;
  }
  
  public void setVgl(boolean vgl)
  {
  	this.vgl = vgl;
  }
  
  protected DynamicSelector makeEmptyClone()
  {
    DipSelector ds = new DipSelector();
  	ds.model = model;
  	ds.columnIndex = columnIndex;
  	ds.hasFocus = hasFocus;
  	ds.enabled = enabled;
  	ds.pos = pos;
  	ds.val = val;
  	ds.checked = checked;
  	ds.setEditModel(myEditModel);
  	ds.setEditRow(myEditRow);
  	ds.spec = spec;
  	ds.vgl = vgl;
  	// The clone shares the parsed node and the same xp object, so both selectors set rows on one
  	// parameter instance.
  	ds.node = node;
  	ds.xp = xp;
  	return ds;
  }

  
  protected String spec;
  protected IDipNode node;
  protected XcnfParams xp;
  protected boolean vgl = true;
}

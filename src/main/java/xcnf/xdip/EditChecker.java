/*
 * Edit checker that derives a cell's editability code from a DIP expression evaluated for the
 * given row and column, parsing it lazily on the first call.
 */
package xcnf.xdip;

import dip.DipParser;
import dip.IDipNode;
import dip.IDipValue;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditChecker;
import xcnf.basicPackage.IViewModel;

public class EditChecker implements IEditChecker
{
  public void setParams(Object params)
  {
  	spec = (String)params;
  }
  
  public int getEditable(IDataModel model, int row, int col)
  {
  	try
  	{
  		if(node == null)
  		{ 
  			xp = new XcnfParams();
  			// The cast requires an IViewModel; any other model throws here, the error is logged
  			// and 0 is returned.
  			xp.setModel((IViewModel)model);
  			xp.setColumn(col);
  			xp.setRow(row);
  			node = DipParser.parseExpr(spec, xp);
  		}
  		xp.setColumn(col);
  		xp.setRow(row);
  		IDipValue res = node.evaluate(xp);
  		Object r = res.getValue(); 
  		// Non-Integer or null results map to 0, as do exceptions; any other integer is returned
  		// unchanged.
  		if(!(r instanceof Integer))
  			return 0;
  		return ((Integer)r).intValue();
  	}
  	catch(Exception exc)
  	{
  		Global.err("EditChecker", exc);
  	}
  	return 0;
  }
  
  protected String spec;
  protected IDipNode node;
  protected XcnfParams xp;
}

/*
 * Not-null checker that makes a cell required when a DIP expression, parsed on the first call,
 * holds for that row and column.
 */
package xcnf.xdip;

import dip.DipParser;
import dip.IDipNode;
import dip.IDipValue;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.INotNullChecker;
import xcnf.basicPackage.IViewModel;

public class NotNullChecker implements INotNullChecker
{

  public void setParams(Object params)
  {
  	spec = (String)params;
  }
  
  public boolean isNotNull(IDataModel model, int row, int col)
  {
  	try
  	{
  		if(node == null)
  		{ 
  			xp = new XcnfParams();
  			xp.setModel((IViewModel)model);
  			xp.setColumn(col);
  			xp.setRow(row);
  			node = DipParser.parseExpr(spec, xp);
  		}
  		xp.setColumn(col);
  		xp.setRow(row);
  		IDipValue res = node.evaluate(xp);
  		Object r = res.getValue(); 
  		// Only a true Boolean result makes the cell required; null, other types and exceptions all
  		// give false.
  		if(!(r instanceof Boolean) || !((Boolean)r).booleanValue())
  			return false;
  		return true;
  	}
  	catch(Exception exc)
  	{
  		Global.err("NotNullChecker", exc);
  	}
  	return false;
  }
  
  protected String spec;
  protected IDipNode node;
  protected XcnfParams xp;
}

/*
 * Export renderer that shows, as label text, the result of a DIP expression given through
 * setParams. ExpParams makes the model's columns and the current cell value, as the '@' variable
 * x, available to the expression. Null results show as empty text, and failures show the exception
 * message instead of throwing.
 */
package xcnf.xdip;

import dip.DipParser;
import dip.IDipNode;
import dip.IDipValue;

import java.awt.Component;
import java.util.StringTokenizer;

import javax.swing.JLabel;

import xcnf.basicPackage.IExportRenderer;
import xcnf.basicPackage.ISeqViewModel;

public class DipExportRenderer extends JLabel implements IExportRenderer
{
	private static final long serialVersionUID = 1L;

	public DipExportRenderer()
	{
		
	}

  public void setParams(String params)
  {
  	spec = params;
  }
  
  public void parseParams(StringTokenizer st)
  {
  }
  
  public Component getComp(ISeqViewModel model, Object value, int column)
  {
  	try
  	{
  		// Parsed once on first use with the model from that call; later calls reuse node and xp,
  		// so a later setParams or a different model is not picked up.
  		if(node == null)
  		{ 
  			xp = new ExpParams();
  			xp.setModel(model);
  			node = DipParser.parseExpr(spec, xp);
  		}
  		xp.setX(value);
  		IDipValue res = node.evaluate(xp);
  		Object r = res.getValue(); 
  		if(r == null)
  			r = "";
  		setText(r.toString());
  	}
  	catch(Exception exc)
  	{
  		setText("Exception: " + exc.getMessage());
  	}
  	return this;
  }
  
  public boolean isNumber()
  {
  	return false;
  }

  
  protected String spec;
  protected IDipNode node;
  protected ExpParams xp;
}

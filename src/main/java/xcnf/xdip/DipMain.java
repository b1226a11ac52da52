/*
 * Standalone entry point that tokenizes a fixed expression, parses it with XcnfParams and prints
 * either its value or the exception.
 */
package xcnf.xdip;

import dip.DipParser;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

import xcnf.parserPackage.Stream;

public class DipMain
{

  public static void main(String[] argv)
  {
  	String expr = "startsWith('GEW_AUFTRAG', 'X') && startsWith('value','n') || (startsWith('GEW_AUFTRAG','X') == false)";
  	Stream str = new Stream("test");
  	str.parse(expr);
  	DipParser dp = new DipParser();
  	IParams p = new XcnfParams();
  	try
  	{
  		IDipNode n = dp.parseSwitch(str, p);
  		// The expression holds only literals and function calls, so it is evaluated with null
  		// parameters.
  		IDipValue value = n.evaluate(null);
  		System.out.println("value: " + value.getValue());
  	}
  	catch(Exception exc)
  	{
  		exc.printStackTrace();
  		System.out.println("msg: " + exc.getMessage());
  	}
  }
}

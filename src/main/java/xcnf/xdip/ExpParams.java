/*
 * Resolves variables and functions for DIP expressions evaluated against one sequential view
 * model. The escape character picks the source: ' ' names a model column, '$' a global property
 * looked up by name, and '@' the single variable x set through setX. Function names map to classes
 * in the xcnf.xdip.func package.
 */
package xcnf.xdip;

import dip.DipParser;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

import java.util.Map;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ISeqViewModel;

public class ExpParams implements IParams
{

	public void setModel(ISeqViewModel m)
	{
		myModel = m;
	}
	
	public ISeqViewModel getModel()
	{
		return myModel;
	}
	
  public IDipValue resolveVariable(char escape, int src,
  	String name, IDipValue value) throws Exception
  {
  	// '$' skips the handle path because properties are looked up by name and have no column
  	// handle.
  	if(escape == '$')
  		return resolveProperty(name, value);
  	int handle = resolveHandle(escape, src, name);
  	return resolveVariable(escape, src, handle, value);
  }
  
  public int resolveHandle(char escape, int src, String name) throws Exception
  {
  	switch(escape)
  	{
  		case ' ':
  			return myModel.findColumn(name);
  		case '$':
  			return -1;
  		case '@':
  			if(name.equals("x"))
  				return 0;
  			throw new Exception("invalid variable name: " + name);
  		default:
  			throw new Exception("unknown escape char: " + escape);
  	}
  }
  
  public IDipValue resolveVariable(char escape, int src, int handle, IDipValue value) throws Exception
  {
  	switch(escape)
  	{
  		case ' ':
  		{
  	  	// The sequential model's getValueAt takes only the handle, the column index from
  	  	// resolveHandle, with no row argument.
  	  	Object v = myModel.getValueAt(handle);
  	  	int type = DipParser.getDipType(v);
  			value.setType(type);
  			value.setValue(v);
  			return value;
  		}
  		case '@':
  		{
  	  	value.setType(DipParser.getDipType(myX));
  	  	value.setValue(myX);
  			return value;
  		}
  		default:
  			throw new Exception("unknown escape char: " + escape);
  	}
  }
  
  
  protected IDipValue resolveProperty(String name, IDipValue value)
  	throws Exception
  {
  	Map<Object, Object> props = Global.props;
  	if(props.containsKey(name))
  	{
  		String res = (String)props.get(name);
  		value.setType(IDipNode.STRING_TYPE);
  		value.setValue(res);
  		return value;
		}
  	throw new Exception("can't find property: " + name);
  }
  

  public boolean isStatic(char escape, int src, String name)
  	throws Exception
  {
  	// The name is ignored: staticness depends only on the escape, so properties are static while
  	// columns and x are not.
  	return isStatic(escape, src, -1);
  }
  
  public boolean isStatic(char escape, int src, int handle)
  	throws Exception
  {
  	switch(escape)
  	{
  		case ' ':
  		case '@':
  			return false;
  		case '$':
  			return true;
  		default:
  			throw new Exception("unknown escape char: " + escape);
  	}
  }
  
  public FunctionNode getFunction(String type) throws Exception
  {
  	// The type name maps directly to a class under xcnf.xdip.func, created through its no-argument
  	// constructor; an unknown name throws.
  	return (FunctionNode)Class.forName("xcnf.xdip.func." + type).newInstance();
  }
  
  public void setX(Object value)
  {
  	myX = value;
  }
  
  protected ISeqViewModel myModel;
  protected Object myX;
}

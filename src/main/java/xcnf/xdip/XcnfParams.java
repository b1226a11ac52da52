/*
 * Resolves the variables and functions of dip expressions against one view model. Names escaped
 * with ' ' or '@' become column indexes of the model, and values are read from the row set by
 * setRow. Names escaped with '$' are looked up as strings in the global properties. Callers must
 * set the model and row before evaluating, and the column is kept for functions such as cd that
 * read it back. Function names are turned into instances of classes in xcnf.xdip.func by
 * reflection.
 */
package xcnf.xdip;

import dip.DipParser;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

import java.util.Map;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;

public class XcnfParams implements IParams
{

  public void setModel(IViewModel m)
  {
    myModel = m;
  }

  public IViewModel getModel()
  {
    return myModel;
  }

  public void setColumn(int column)
  {
    myColumn = column;
  }

  public int getColumn()
  {
    return myColumn;
  }

  public void setRow(int row)
  {
    myRow = row;
  }

  public int getRow()
  {
    return myRow;
  }

  //IParams implementation:
  
  public IDipValue resolveVariable(char escape, int src, String name, IDipValue value) throws Exception
  {
    // '$' is handled before resolveHandle, because the handle-based overload rejects '$' with an
    // exception.
    if (escape == '$')
    {
      // Properties
      return resolveProperty(name, value);
    }

    int handle = resolveHandle(escape, src, name);
    return resolveVariable(escape, src, handle, value);
  }
  
  @Override
  public int resolveHandle(char escape, int src, String name) throws Exception
  {
    // ' ' and '@' both resolve in the same model here; the handle is whatever findColumn returns
    // for the name.
    switch (escape)
    {
      case ' ':
      case '@':
        return myModel.findColumn(name);
      case '$':
        return -1;
      default:
        throw new Exception("unknown escape char: " + escape);
    }
  }

  @Override
  public IDipValue resolveVariable(char escape, int src, int handle, IDipValue value) throws Exception
  {
    Object v;
    switch (escape)
    {
      case ' ':
      case '@':
        // The cell is read from the current row, so one compiled handle yields a different value
        // for each row the caller sets. The value object passed in is filled and returned, not
        // copied.
        v = myModel.getValueAt(myRow, handle);
        int type = DipParser.getDipType(v);
        value.setType(type);
        value.setValue(v);
        return value;
      default:
        throw new Exception("unknown escape char: " + escape);
    }
  }

  protected IDipValue resolveProperty(String name, IDipValue value) throws Exception
  {
    Map<Object, Object> props = Global.props;

    // A missing key fails the evaluation rather than yielding null. The stored value is cast to
    // String, so any non-string property throws ClassCastException.
    if (props.containsKey(name))
    {
      String res = (String) props.get(name);
      value.setType(IDipNode.STRING_TYPE);
      value.setValue(res);
      return value;
    } 
    else
    {
      throw new Exception("can't find property: " + name);
    }
  }

  @Override
  public boolean isStatic(char escape, int src, String name) throws Exception
  {
    // The handle is ignored by the classification, which depends only on the escape char, so -1 is
    // passed.
    return isStatic(escape, src, -1);
  }

  @Override
  public boolean isStatic(char escape, int src, int handle) throws Exception
  {
    // Only properties are static; view variables change per row and must be re-read each time.
    switch (escape)
    {
      case ' ': // current view variable
      case '@': // any view variable referenced by name
        return false;
      case '$': // Properties
        return true;
      default:
        throw new Exception("unknown escape char: " + escape);
    }
  }

  @Override
  public FunctionNode getFunction(String type) throws Exception
  {
    // For example, the type "cd" instantiates xcnf.xdip.func.cd. A new instance is created on
    // every call, so values cached inside a function node belong to that node only. An unknown
    // name throws ClassNotFoundException.
    return (FunctionNode) Class.forName("xcnf.xdip.func." + type).newInstance();
  }
  
  protected IViewModel myModel;
  
  /**
   * Both indexes start at -1 until a caller sets them.
   */
  protected int myColumn = -1;

  protected int myRow = -1;
}

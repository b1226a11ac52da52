/*
 * Extends the parameter resolver with a second model and row. Names escaped with ' ' resolve in
 * the primary model at myRow, and names escaped with '@' resolve in the extension model at
 * myExtRow, so one expression can combine values from two views. Properties ('$') still go through
 * the inherited name-based resolveVariable.
 */
package xcnf.xdip;

import dip.DipParser;
import dip.IDipValue;

import xcnf.basicPackage.IViewModel;

public class XcnfParamsExt extends XcnfParams
{

  public void setExtModel(IViewModel m)
  {
    myExtModel = m;
  }

  public IViewModel getExtModel()
  {
    return myExtModel;
  }

  public void setExtColumn(int column)
  {
    myExtColumn = column;
  }

  public int getExtColumn()
  {
    return myExtColumn;
  }

  public void setExtRow(int row)
  {
    myExtRow = row;
  }

  public int getExtRow()
  {
    return myExtRow;
  }

  @Override
  public int resolveHandle(char escape, int src, String name) throws Exception
  {
    switch (escape)
    {
      case ' ':
         // The handle is a column index of the primary model only; it is meaningless for the other
         // model.
         return myModel.findColumn(name);
      case '@':
        // '@' requires setExtModel to have been called first.
        return myExtModel.findColumn(name);
      case '$':
        return -1;
      default:
        throw new Exception("unknown escape char: " + escape);
    }
  }

  @Override
  public IDipValue resolveVariable(char escape, int src, int handle, IDipValue value) throws Exception
  {
    Object v = null;
    
    switch (escape)
    {
      case ' ':
        v = myModel.getValueAt(myRow, handle);
        break;
      case '@':
        // Reads from the extension row, which is set independently of the primary row.
        v = myExtModel.getValueAt(myExtRow, handle);
        break;
      default:
        throw new Exception("unknown escape char: " + escape);
    }
    // The type is derived from the actual cell object, so the same column can yield different dip
    // types per row, for example for a null cell.
    int type = DipParser.getDipType(v);
    value.setType(type);
    value.setValue(v);
    return value;
  }
  
  /**
   * Same classification as the base class: view variables in either model are re-read per row, and
   * properties are static.
   */
  @Override
  public boolean isStatic(char escape, int src, int handle) throws Exception
  {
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

  protected IViewModel myExtModel;
  
  protected int myExtColumn = -1;

  protected int myExtRow = -1;
}

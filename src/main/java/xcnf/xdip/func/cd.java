/*
 * Dip function returning a column descriptor as a struct value. With a non-null argument it
 * evaluates that argument to a column name and looks the column up in the params' model. Otherwise
 * it uses the params' current column. The result is computed on the first call and cached in the
 * inherited myValue.
 */
package xcnf.xdip.func;

import dip.DipValue;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

import xcnf.basicPackage.AColumnDesc;
import xcnf.xdip.XcnfParams;

public class cd extends vd
{

  public IDipValue evaluate(IParams p) throws Exception
  {
    // Caching means the argument is evaluated only once, so a column name that would change later
    // is not re-read.
    if (myValue == null)
    {
      myValue = new DipValue();
      XcnfParams xp = (XcnfParams) p;
      AColumnDesc cd = null;
      // The arg array may be empty or hold a null entry; both cases fall back to the current
      // column set on the params.
      if (arg.length > 0)
      {
        if (arg[0] != null)
        {
          String columnName = (String) arg[0].evaluate(p).getValue();
          int columnIndex = xp.getModel().findColumn(columnName);
          // findColumn reports an unknown name as -1, which is turned into an error here rather
          // than passed to getColumnDesc.
          if (columnIndex == -1)
          {
            throw new Exception("can't find column: " + columnName);
          }
          cd = xp.getModel().getColumnDesc(columnIndex);
        }
        else
        {
          cd = xp.getModel().getColumnDesc(xp.getColumn());
        }
      }
      else
      {
        cd = xp.getModel().getColumnDesc(xp.getColumn());
      }
      myValue.setType(IDipNode.STRUCT_TYPE);
      myValue.setValue(cd);
    }
    return myValue;
  }

  public String getName()
  {
    return "cd";
  }

  public int getArgCount()
  {
    return 1;
  }
}

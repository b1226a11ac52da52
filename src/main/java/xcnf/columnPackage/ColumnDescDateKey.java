/*
 * Marks a date column as a hidden key and finds the index of another column that reads the same
 * table synonym and database column.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.AColumnDesc;

public final class ColumnDescDateKey extends ColumnDescDate
{

  private static final long serialVersionUID = 1L;

  /**
   * Erzeugt eine leere Spaltenbeschreibung.
   */
  public ColumnDescDateKey()
  {
  }

  /**
   * Erzeugt eine Spaltenbeschreibung mit dem angegebenen Spaltennamen.
   */
  public ColumnDescDateKey(String _columnName)
  {
    super(_columnName);
  }

  public boolean isHiddenKey()
  {
    return true;
  }

  public int getKeyIndex(AColumnDesc [] cd) 
  {
    // A found index is cached. If no match exists, the value stays -1 and the search runs again on
    // the next call.
    if(myKeyIndex == -1)
      for(int k = 0;k < cd.length;++k)
      {
        if(k == columnIndex)
          continue;
        if(tableSyn.equals(cd[k].tableSyn) 
          && dbColumn.equals(cd[k].dbColumn))
        {
          myKeyIndex = k;
          break;
        }
      }
    return myKeyIndex;
  }

  private int myKeyIndex = -1;
}

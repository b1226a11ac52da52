/*
 * Adds an extra export column that carries no data: both value methods always return null. Its
 * name is "$EmptyColumn" plus the parameter string.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescString;

/** Leere Zusatzspalte */
public class EmptyColumn implements IAddColumn
{
    public void parseParams(String sParams)
    {
        // The parameter is appended, so "1" gives "$EmptyColumn1". Repeated calls keep extending
        // the name.
        columnName += sParams;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public AColumnDesc makeCd(IViewModel m)
    {
        if (myCd == null) {
            myCd = new ColumnDescString(columnName);
            myCd.columnLabel = myCd.columnName;
            myCd.maskLabel = myCd.columnName;
        }
        return myCd;
    }

    public Object makeValue(IViewModel m, int row)
    {
        return null;
    }

    public Object makeValue(IViewModel m, Object[] value, int row)
    {
        return null;
    }

    protected String columnName = "$EmptyColumn";

    protected AColumnDesc myCd;

    protected Object myId;
}

/*
 * Supplies an extra export column holding the day of the month from a named date column, formatted
 * as two digits plus a dot. The column descriptor is built once and reused. The date column's
 * index is looked up on the first value request and then cached.
 */
package xcnf.exportPackage;

import java.util.Calendar;
import java.util.Date;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescString;

/** Tag des Monats ermitteln */
public class DayColumn implements IAddColumn
{
    public void parseParams(String sParams)
    {
        // The parameter string is taken whole as the name of the source date column.
        myDateColumn = sParams;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public AColumnDesc makeCd(IViewModel m)
    {
        // The descriptor is created on the first call only. Its label and mask label are both set
        // to the column name.
        if (myCd == null) {
            myCd = new ColumnDescString(columnName);
            myCd.columnLabel = myCd.columnName;
            myCd.maskLabel = myCd.columnName;
            myCd.parseParams();
        }
        return myCd;
    }

    public Object makeValue(IViewModel m, int row)
    {
        Object[][] data = m.getData();
        // The row number is mapped through getValueIndex before indexing the data array, so row
        // and data index may differ.
        int vi = m.getValueIndex(row);
        return makeValue(m, data[vi], row);
    }

    public Object makeValue(IViewModel m, Object[] value, int row)
    {
        // The lookup runs only while the index is -1. If the column is never found, every call
        // repeats the lookup, logs the error and returns null.
        if (myDateColumnIndex == -1) {
            myDateColumnIndex = m.findColumn(myDateColumn);
            if (myDateColumnIndex == -1) {
                Global.err("can't find column " + myDateColumn);
                return null;
            }
        }
        Date d = (Date)value[myDateColumnIndex];
        if (d == null)
            return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // A 7th gives "7", which is padded to "07." below. A 25th gives "25.".
        String day = "" + cal.get(Calendar.DAY_OF_MONTH);
        if (day.length() == 1)
            day = "0" + day; 
        return day + ".";
    }

    protected String columnName = "$DayColumn";
    protected AColumnDesc myCd;

    protected String myDateColumn;
    protected int myDateColumnIndex = -1;
    protected boolean monthOnly;
}

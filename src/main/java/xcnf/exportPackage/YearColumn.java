/*
 * Supplies a derived text column "$YearColumn" holding the calendar year of a date column named by
 * parseParams. makeCd builds its string column description once, rendered through
 * CrossDateRenderer with the year parameter. makeValue reads the date from the model row and
 * returns its year as text, or null when the date or the column is missing.
 */
package xcnf.exportPackage;

import java.util.Calendar;
import java.util.Date;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescString;

public class YearColumn implements IAddColumn
{
@Override
public void parseParams(String params)
{
   myDateColumn = params;
}

@Override
public String getColumnName()
{
   return columnName;
}

@Override
public AColumnDesc makeCd(IViewModel m)
{
   if (myCd == null)
   {
      myCd = new ColumnDescString(columnName);
      myCd.columnLabel = myCd.columnName;
      myCd.maskLabel = myCd.columnName;
      myCd.typeParams = "{r xcnf.exportPackage.CrossDateRenderer year}";
      myCd.parseParams();
   }
   return myCd;
}

@Override
public Object makeValue(IViewModel m, int row)
{
   Object[][] data = m.getData();
   // row is a view row; getValueIndex maps it to the matching index in the data array.
   int valueIndex = m.getValueIndex(row);       
   return makeValue(m, data[valueIndex], row);
}

@Override
public Object makeValue(IViewModel m, Object[] value, int row)
{
   if (myDateColumnIndex == -1)
   {
      // The index is cached after a successful lookup. While the column is not found, each call
      // logs the error, returns null and looks it up again.
      myDateColumnIndex = m.findColumn(myDateColumn);
      if (myDateColumnIndex == -1)
      {
         Global.err("can't find column " + myDateColumn);
         return null;
      }
   }
   
   Date date = (Date)value[myDateColumnIndex];
   
   if (date == null)
   {
      return null;
   }
   
   // The year follows the default time zone of Calendar.getInstance, so an instant near New Year
   // may yield different years in different zones.
   Calendar cal = Calendar.getInstance();
   cal.setTime(date);
   
   // Concatenating with "" returns the year as decimal text rather than an Integer, matching the
   // string column description.
   return ""+cal.get(Calendar.YEAR);
}

protected String columnName = "$YearColumn";

protected AColumnDesc myCd;
protected String myDateColumn;
protected int myDateColumnIndex = -1;
}

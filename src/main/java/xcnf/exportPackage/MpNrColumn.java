/*
 * Derives a period label for each row from a date column. parseParams reads the date column name
 * and a period number. makeValue resolves the column index on first use, and getLabel asks the
 * database for the period of each date. Labels are cached per date in myHt, so each distinct date
 * is queried only once. Subclasses replace getLabel to return other texts for the same period.
 */
package xcnf.exportPackage;

import java.util.Date;
import java.util.HashMap;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescString;
import xcnf.dbiPackage.SqlExecutor;

/**
 * Column for abrechnungsperionen
 */

public class MpNrColumn implements IAddColumn {

  public void    parseParams(String params) {
     // The format is "column [periode]", e.g. "DATUM 12" gives column DATUM and periode 12.
     // Without a space, or with nothing after it, periode is 14; a non-numeric tail throws
     // NumberFormatException.
     int pos = params.indexOf(' ');
     if (pos != -1) {
        myDateColumn = params.substring(0,pos);
        if (params.length() > pos+1) {
           myPeriode = Integer.parseInt(params.substring(pos+1));
        } else {
           myPeriode = 14;
        }
     } else {
        myDateColumn = params;
        myPeriode    = 14;
     }
  }


  public String  getColumnName() {
     return columnName;
  }


  public AColumnDesc    makeCd(IViewModel m) {

     if (myCd == null) {
        myCd = new ColumnDescString(columnName);
        myCd.columnLabel = myCd.columnName;
        myCd.maskLabel   = myCd.columnName;
     }

     return myCd;
  }

  public Object  makeValue(IViewModel m, int row) {
     Object[][] data = m.getData();
     int vi = m.getValueIndex(row);
     return makeValue(m, data[vi], row);
  }


  public Object  makeValue(IViewModel m, Object[] value, int row) {
     // A found index is kept for later calls; if the column is missing, the lookup repeats on
     // every call and the value is null.
     if (myDateColumnIndex == -1) {
        myDateColumnIndex = m.findColumn(myDateColumn);
        if (myDateColumnIndex == -1) {
           Global.err("can't find column "+myDateColumn);
           return null;
        }
     }

     Date d = (Date)value[myDateColumnIndex];
     if (d == null) return null;

     String label = myHt.get(d);
     if (label == null) {
        label = getLabel(d);
        myHt.put(d, label);
     }

     return label;
  }



  protected String getLabel(Date d) {
     String now = myDateCd.storeValue(d);
     String sql =
                  "select zeitraum_pkg.f_messjahr_periode (now,"+myPeriode+")\n"+
                  "from (select "+now+" as now from dual)";
     try {
        Number n = (Number)SqlExecutor.selectSingleValue(sql);
        if (n == null) return "***err";
        String p = n.toString();
        // Pads to two digits, e.g. 3 gives "Periode 03".
        if (p.length() < 2) p = "0"+p;
        return "Periode "+p;

     } catch (Exception exc) {
        Global.err("can't select periode", exc);
        return "***err";
     }
  }



  protected String columnName = "$MpNrColumn";
  protected AColumnDesc myCd;

  protected String      myDateColumn;
  protected int         myPeriode;

  protected int         myDateColumnIndex = -1;
  protected ColumnDescDate myDateCd = new ColumnDescDate();

  protected HashMap<Date, String> myHt = new HashMap<Date, String>();
}

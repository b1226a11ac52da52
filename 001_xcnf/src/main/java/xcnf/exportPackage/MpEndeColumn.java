package xcnf.exportPackage;

import java.util.Calendar;
import java.util.Date;

import xcnf.basicPackage.Global;
import xcnf.dbiPackage.SqlExecutor;

/**
 * Column for abrechnungsperioden (based on MpNrColumn, but returns ende)
 */

public class MpEndeColumn extends MpNrColumn {



  public MpEndeColumn() {
     columnName = "$MpEndeColumn";
  }



  protected String getLabel(Date d) {
     String now = myDateCd.storeValue(d);
     String sql =
                  "select zeitraum_pkg.f_messjahr_periode_ende (now,"+myPeriode+")\n"+
                  "from (select "+now+" as now from dual)";
     try {
        Date res = (Date)SqlExecutor.selectSingleValue(sql);
        Calendar cal = Calendar.getInstance();
        cal.setTime(res);
        // Steps back one day (86,400,000 ms), so the label shows the day before the end date
        // returned by the database.
        long millis = cal.getTimeInMillis() - (24L * 3600L * 1000L) ;
        cal.setTimeInMillis(millis);
        res = cal.getTime();

        // myDateCd is shared with storeValue, so the date-only mode is switched back off right
        // after formatting.
        myDateCd.setDateOnly(true);
        String text = myDateCd.formatValue(res);
        myDateCd.setDateOnly(false);
        return text;

     } catch (Exception exc) {
        Global.err("can't select periode ende", exc);
        return "***err";
     }
  }

}

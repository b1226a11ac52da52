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
        // Steps back one calendar day, so the label shows the day before the end date
        // returned by the database.
        cal.add(Calendar.DAY_OF_MONTH, -1);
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

/*
 * Reuses MpNrColumn's parsing, column lookup and per-date caching, but labels each date with its
 * period start, formatted as dd.mm.yyyy by the database.
 */
package xcnf.exportPackage;

import java.util.Date;

import xcnf.basicPackage.Global;
import xcnf.dbiPackage.SqlExecutor;

/**
 * Column for abrechnungsperioden
 * based on MpNrColumn, but returns anfang
 */

public class MpAnfangColumn extends MpNrColumn {


  public MpAnfangColumn() {
     columnName = "$MpAnfangColumn";
  }



  protected String getLabel(Date d) {
     String now = myDateCd.storeValue(d);
     String sql =
                  "select to_char(zeitraum_pkg.f_messjahr_periode_beginn (now,"+myPeriode+"),'dd.mm.yyyy')\n"+
                  "from (select "+now+" as now from dual)";
     try {
        return (String)SqlExecutor.selectSingleValue(sql);
     } catch (Exception exc) {
        Global.err("can't select periode anfang", exc);
        // This error text is cached by makeValue like any other label, so the query is not retried
        // for that date.
        return "***err";
     }
  }

}

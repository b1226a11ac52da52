package xcnf.basicPackage;

import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.keyListPackage.ExtKeyList;

// 
// Ermittlung des Owners einer Tabelle anhand des Präfixes ihres Namens (bis zum Unterstrich),
// 
// die Zuordnung wird der View XCNF_SCHEMA entnommen und beim ersten Zugriff geladen.
//
public class TableOwner {

  private static IViewModel myViewModel;
  private static IKeyList myKeyList;

  /**
   * Loads the mapping on the first call, and again while the view model could not be made. The
   * table name is cut at its first underscore, so
   * "AB_CD_EF" looks up "AB", and a name without an underscore looks up "DEFAULT".
   */
  public static String getTableOwner(String dbTable) {
    if ( ! initialized) {
      init();
      // init reports errors and does not rethrow them; a load without a view model is retried on
      // the next call.
      initialized = myKeyList != null;
    }
    if (myKeyList == null) {
      return null;
    }
    int pos = dbTable.indexOf('_');
    String praefix;
    if (pos != -1) {
      // bis Unterstrich
      praefix = dbTable.substring(0, pos);
    }
    else {
      praefix = "DEFAULT";
    }

    String result = (String) (myKeyList.getValue(praefix));
    // An unknown prefix falls back to the DEFAULT row. The result is null if that row is missing
    // too.
    if (result == null) {
      result = (String) (myKeyList.getValue("DEFAULT"));
    }
    return result;
  }

  public static void init() {
    // es muss eine View XCNF_SCHEMA mit den Spalten TABLE_PRAEFIX und TABLE_OWNER existieren

    ViewModelGenerator gen = new ViewModelGenerator();
    gen.setConnection(Global.con);
    gen.setViewName("XCNF_SCHEMA");
    gen.setModelType("xcnf.xfilterPackage.FilterModel");

    try {
      myViewModel = gen.makeViewModel();
    }
    catch (Exception exc) {
      Global.err("can't make view model XCNF_SCHEMA", exc);
      return;
    }
    // This is reached only when makeViewModel succeeded.
    myKeyList = new ExtKeyList(myViewModel, "TABLE_PRAEFIX",
                               "TABLE_OWNER", (String) null, Global.con);
    try {
      myKeyList.init();
    }
    catch (Exception exc) {
      Global.err("can't init keylist XCNF_SCHEMA", exc);
    }
  }

  private static boolean initialized = false;
}

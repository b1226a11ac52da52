/*
 * Keeps per-view generation settings in a static map keyed by view name. init with a connection
 * fills it from two metadata classes named after Global.xcnfext or, when those fail or hold no
 * data, from a query joining XCNF_VIEW and XCNF_VIEW_CAP. The static lookups read that map, and
 * getViewGenDesc fills a missing source package from the default.
 */
package xcnf.basicPackage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;

import xcnf.mainPackage.VariableManager;
import xcnf.util.SqlTools;

public class ViewGenDesc {

  /**
   * Positions in a view generation row; PROFILE_NR and VIEWABLE below index a viewable row
   * instead.
   */
  private static final int VIEW_NAME = 0;

  private static final int SRC_PACKAGE = 1;

  private static final int GENERATE_DESCS = 2;

  private static final int GENERATE_DATA = 3;

  private static final int PROFILE_NR = 0;

  private static final int VIEWABLE = 1;

  private static String selectQuery;

  public ViewGenDesc() {

  }

  public ViewGenDesc(String viewName, String srcPackage,
                     boolean generateDescs, boolean generateData,
                     boolean viewable) {
    this.viewName = viewName;
    this.srcPackage = srcPackage;
    this.generateDescs = generateDescs;
    this.generateData = generateData;
    this.viewable = viewable;
  }

  /**
   * Loads the view generation descriptions, from the meta data classes if
   * available, otherwise from the database.
   * 
   * @param admin
   *          only views starting with 'X'
   */
  public static void init(boolean admin, ConnDesc con) {
    // Reassigned on every call, so the conditions appended below never pile up across calls.
    selectQuery = "select V.VIEW_NAME,V.SRC_PACKAGE,V.GENERATE_DESCS,V.GENERATE_DATA,C.VIEWABLE from XCNF_VIEW V,XCNF_VIEW_CAP C where V.VIEW_NAME=C.VIEW_NAME and ";


    int count = 0;

    // load from classes if possible
    if (Global.xcnfext != null && ! Global.xcnfext.isEmpty()) {
      // For example, xcnfext "a.b" loads the classes "a.b.XViewGen" and "a.b.XViewViewable".
      String vgName = Global.xcnfext + ".XViewGen";
      String vvName = Global.xcnfext + ".XViewViewable";

      try {
        ViewMetaData vgMetaData = (ViewMetaData)Class.forName(vgName)
            .newInstance();
        ViewMetaData vvMetaData = (ViewMetaData)Class.forName(vvName)
            .newInstance();

        // get data from classes if possible
        if (! (vgMetaData.data == null || vvMetaData.data == null)) {
          loadFromClasses(vgMetaData, vvMetaData);

          return; // that's all !!!
        }
      }
      catch (Exception exc) {
        Global.err(exc);
      }
    }

    SQLException failure = null;
    Statement queryStatement = null;
    ResultSet rs = null;
    try {

      String accessProfile;
      if (Global.accessProfile.equals("0")) {
        accessProfile = " C.PROFILE_NR=0";
      }
      else {
        // Profile-0 rows are always included; with accessProfile "3" the condition reads
        // "(C.PROFILE_NR=0 or C.PROFILE_NR=3)".
        accessProfile = " (C.PROFILE_NR=0 or C.PROFILE_NR="
            + Global.accessProfile + ")";
      }
      selectQuery += accessProfile;

      if (admin) {
        selectQuery += " and V.VIEW_NAME like 'X%'";
      }

      // Descending profile order puts a view's own-profile row before its profile-0 row, and since
      // the loop keeps the first row per view, the own profile's VIEWABLE wins.
      selectQuery += "\norder by C.PROFILE_NR desc";
      queryStatement = con.getQueryStatement();
      rs = queryStatement.executeQuery(selectQuery);

      // number of rows
      rs.last();
      // Counting via last() and getRow() needs a scrollable result set; with no rows count is 0
      // and the loop doesn't run.
      count = rs.getRow();
      rs.first();
      for (int i = 0; i < count; i++) {
        ViewGenDesc vgd = new ViewGenDesc();
        vgd.load(rs);
        if (myTable.get(vgd.viewName) != null) {
          rs.next();
        }
        else {
          myTable.put(vgd.viewName, vgd);
          rs.next();
        }
      }
    }
    catch (SQLException e) {
      failure = e;
      Global.err("can't execute query: " + selectQuery, e);
    }
    finally {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(queryStatement);
      if (null != failure) {
        con.reset(failure);
      }
    }
  }

  public static void init() {
  }

  public static void init(String defaultPackage) {
    myDefaultPackage = defaultPackage;
  }

  public static void add(ViewGenDesc vgd) {
    myTable.put(vgd.viewName, vgd);
  }

  public static ViewGenDesc getViewGenDesc(String viewName) {
    ViewGenDesc vgd = myTable.get(viewName);
    if (vgd == null) {
      return null;
    }
    // Entries without generateDescs count as absent; a missing source package is written into the
    // stored entry, so later calls see it.
    if (vgd.generateDescs) {
      if (vgd.srcPackage == null) {
        vgd.srcPackage = getDefaultPackage();
      }
      return vgd;
    }

    return null;
  }

  public static boolean isWithData(String viewName) {
    ViewGenDesc vgd = myTable.get(viewName);
    if (vgd == null) {
      return false;
    }
    if (vgd.generateDescs) {
      if (vgd.generateData) {
        return true;
      }
    }

    return false;
  }

  public static boolean getViewable(String viewName) {
    ViewGenDesc vgd = myTable.get(viewName);
    return (vgd == null) ? false : vgd.viewable;
  }

  /**
   * vIndex is carried from view to view, so the viewable rows must follow the view rows' order,
   * each view's group starting with a profile-0 row.
   */
  private static void loadFromClasses(ViewMetaData vg, ViewMetaData vv) {
    int vIndex = 0;
    for (int i = 0; i < vg.dataSize; i++) {
      ViewGenDesc vgd = new ViewGenDesc();
      vIndex = vgd.loadFromClasses(vg.data[i], vv.data, vIndex);
      myTable.put(vgd.viewName, vgd);
    }
  }

  public static void setDefaultPackage(String defaultPackage) {
    myDefaultPackage = defaultPackage;
  }

  /**
   * Not cached: without an explicit default, each call reads VIEW_PACKAGE again and any failure
   * there gives "xcnf.viewClassPackage".
   */
  private static String getDefaultPackage() {
    if (myDefaultPackage == null) {
      try {
        return VariableManager.vm
                  .getString("VIEW_PACKAGE");
      }
      catch (Exception exc) {
        return "xcnf.viewClassPackage";
      }
    }
    else {
      return myDefaultPackage;
    }
  }

  private void load(ResultSet rs) {

    // load shallow fields
    int start = 1;
    // Columns are read in select-list order; an error is reported and fields not yet read keep
    // their defaults.
    try {
      viewName = rs.getString(start++);
      srcPackage = rs.getString(start++);
      generateDescs = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
      generateData = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
      viewable = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
    }
    catch (Exception exc) {
      Global.err(exc);
    }
  }

  /**
   * 
   * @param vgData
   *          row of the view generation data
   * @param vvData
   *          rows of the viewable data
   * @param vIndex
   *          int
   * @return int index has to be kept between iterations
   */
  private int loadFromClasses(Object[] vgData, Object[][] vvData, int vIndex) {
    // A non-numeric access profile throws here; init reports it and falls back to the query.
    int myProfile = Integer.parseInt(Global.accessProfile);

    viewName = (String)vgData[VIEW_NAME];
    srcPackage = (String)vgData[SRC_PACKAGE];
    generateDescs = ( (Boolean)vgData[GENERATE_DESCS]).booleanValue();
    generateData = ( (Boolean)vgData[GENERATE_DATA]).booleanValue();

    // The pre-decrement makes the first increment examine the start index itself. With rows
    // [0,true],[3,false],[0,false] and profile 3, the first view starts at 0, takes true, then
    // takes false at index 1 and returns 2; the next view takes false at 2, hits the end and
    // returns 2.
    vIndex--;
    // increase vIndex to the entry of profile 0
    while (true) {
      vIndex++;
      int profile = ( (Integer)vvData[vIndex][PROFILE_NR]).intValue();
      if (profile == 0) {
        viewable = ( (Boolean)vvData[vIndex][VIEWABLE]).booleanValue();
        break;
      }
    }

    // look for the entry of the own profile up to the next entry of profile 0
    while (true) {

      int profile = ( (Integer)vvData[vIndex][PROFILE_NR]).intValue();
      if (myProfile == profile) {
        viewable = ( (Boolean)vvData[vIndex][VIEWABLE]).booleanValue();
        break;

      }
      vIndex++;
      int length = vvData.length;
      if (vIndex >= length) {
        vIndex--;
        return vIndex;
      }
      profile = ( (Integer)vvData[vIndex][PROFILE_NR]).intValue();
      if (profile == 0) {
        return vIndex;
      }

    }

    return vIndex + 1;
  }

  /**
   * Never cleared; add and the class-based load replace a same-named entry, while the query keeps
   * the existing one.
   */
  private static Map<String, ViewGenDesc> myTable = new HashMap<String, ViewGenDesc>();

  private static String myDefaultPackage;

  public String viewName;

  public String srcPackage;

  public boolean generateDescs;

  public boolean generateData;

  public boolean viewable;
}

/*
 * Saves and loads named export profiles as XML in the xcnf_parameter table, keyed by profile
 * number, view name, context 'exp' and name. The XML is spread over four value columns of up to
 * 4000 characters each. It is loaded either by direct SQL or, in light mode, by scanning the
 * XCNF_PARAMETER view model. The XML is then imported into an XCNF_EXP_PARAMETER model. storeToDB
 * serialises that model back and chooses update or insert from the exist flag, which the last
 * lookup or successful store set.
 */
package xcnf.exportPackage;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.XViewDialog;

public class ExportParameter {
  
  public ExportParameter(String viewName,ConnDesc con) {
    myViewName = viewName;
    myCon = con;
  }

  public void setProfileNr(int profileNr) throws Exception  {
    myProfileNr = profileNr;
  }

  public void setProfileName(String name)  {
    myProfileName = name;
  }
  
  public String getProfileName()  {
    return myProfileName;
  }

  /**
   * A non-null xmlString bypasses the lookup and leaves exist as it was. When nothing is found and
   * last is false, null is returned and no model is built. With last true, a new model with one
   * empty row is returned instead.
   */
  public IViewModel loadParameter(String name, IViewModel viewModel, String xmlString, boolean last) throws Exception {
    myProfileName = name;
    myViewModel = viewModel;
    if (xmlString == null) {
      if (isLight)
        loadFromView();
      else
        loadFromDB();
    }
    else {
      myXmlString = xmlString;
    }
    if ((myXmlString == null) && (!last))
      return null;
    loadViewModel();
    return myViewModel;
  }
  
  /**
   * doubles single quotes for use inside an SQL string literal
   */
  private static String escape(String s) {
    // For example, O'Neil becomes O''Neil.
    return (s == null) ? null : s.replace("'", "''");
  }

  protected void loadFromDB() throws Exception {
    // The profile number is an int, so it is put into the query unquoted.
    String query = 
      "select value,value2,value3,value4 from xcnf_parameter where "+
      "  profile_nr = " +myProfileNr+" and "+
      "  view_name = '" +escape(myViewName)+"' and "+
      "  context = 'exp' and "+
      "  name = '" +escape(myProfileName)+"'";
    // Holds the SQLException so the finally block can reset the connection after closing the
    // statement; the exception is still rethrown.
    Exception failure = null;
    Statement queryStatement = null;
    ResultSet rs = null;
    try {
      queryStatement = myCon.getSeqQueryStatement();
      rs = queryStatement.executeQuery(query);
      if (rs.next()) {
        // Only the first matching row is used, and its four chunks are joined in column order.
        myXmlString = chunk(rs.getString(1))+chunk(rs.getString(2))+chunk(rs.getString(3))+chunk(rs.getString(4));
        exist = true;
      }
      else {
        myXmlString = null;
        exist = false;
      }
    } 
    catch (SQLException sqle) {
     failure = sqle;
      throw sqle;
    }
    finally {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(queryStatement);
      if (failure != null)
        myCon.reset(failure);
    }
  }

  /**
   * returns an empty string for a chunk that is null or the text "null"
   */
  private static String chunk(String s) {
    // Unused columns come back as the text "null" because storeToDB writes escape(null) into the
    // SQL; this maps them back to nothing.
    return ((s == null) || s.equals("null")) ? "" : s;
  }

  protected void loadFromView() throws Exception {
    String value;
    // The XCNF_PARAMETER model is built once and reused by later lookups on this object.
    if (xcnfParameter == null)
      makeXcnfParameter();
    myXmlString = null;
    exist = false;
    int row = findRow();
    if (row != -1) {
      // A matching row sets exist even when its first value column is empty, so a later store
      // updates that row.
      exist = true;
      value = (String) xcnfParameter.getValueAt(row, 4);
      // Joining stops at the first null or "null" chunk, so any chunk after a gap is ignored.
      if ((value != null) && (!value.equals("null"))) {
        myXmlString = value;
        value = (String) xcnfParameter.getValueAt(row, 5);
        if ((value != null) && (!value.equals("null"))) {
          myXmlString += value;
          value = (String) xcnfParameter.getValueAt(row, 6);
          if ((value != null) && (!value.equals("null"))) {
            myXmlString += value;
            value = (String) xcnfParameter.getValueAt(row, 7);
            if ((value != null) && (!value.equals("null")))
              myXmlString += value;
          }
        }
      }
    }
  }
  
  /**
   * Returns the first row with matching profile number (column 0), view name (1), name (3) and
   * context "exp" (2), or -1. A null in columns 0, 1, 2 or 3 of a row that reaches its check
   * throws.
   */
  protected int findRow() {
    int rows = xcnfParameter.getRowCount();
    for (int i=0; i<rows; i++) {
      Integer profileNr = (Integer) xcnfParameter.getValueAt(i, 0);
      if (profileNr.intValue() == myProfileNr) {
        String viewName = (String) xcnfParameter.getValueAt(i, 1);
        if (viewName.equals(myViewName)) {
          String name = (String) xcnfParameter.getValueAt(i, 3);
          if (name.equals(myProfileName)) {
            String context = (String) xcnfParameter.getValueAt(i, 2);
            if (context.equals("exp")) {
              return i;
            }
          }
        }
      }
    }
    return -1;
  }

  protected void makeXcnfParameter() throws Exception {
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(myCon);
    vmg.setViewName("XCNF_PARAMETER");
    xcnfParameter = vmg.makeViewModel();
  }

  protected void loadViewModel() throws Exception {
    if (myXmlString == null) {
      // No XML means a fresh model with one inserted row, and empty is set so callers can tell it
      // apart from a loaded profile.
      XcnfXmlImport imp = new XcnfXmlImport(null);
      empty = true;
      myViewModel = imp.makeModel("XCNF_EXP_PARAMETER", myCon); 
      myViewModel.insertRow();
    }
    else {
      empty = false;
      // getBytes and InputStreamReader both use the platform default charset, so the round trip
      // keeps the characters.
      ByteArrayInputStream s = new ByteArrayInputStream(myXmlString.getBytes());
      InputStreamReader r = new InputStreamReader(s);
      XcnfXmlImport imp = new XcnfXmlImport(r);
      // Row 0 of an existing model is removed first so the import refills the same model instead
      // of adding a second row.
      if ((myViewModel != null) && (myViewModel.getRowCount() > 0))
        myViewModel.deleteRow(0);
      myViewModel = imp.importXml(myViewModel, myCon);
    }
    myViewModel.confirm();
  }

  protected void storeViewModel() throws Exception {
    if (myViewModel == null)
      return;
    StringWriter w = new StringWriter();
    XcnfXmlExport exp = new XcnfXmlExport(myViewModel.getViewDesc().viewName);
    exp.setWriter(w);
    exp.setParameter(true, false, false, false, false);
    exp.setModel(new ExportModelWrapper(myViewModel));
    exp.export();
    // The serialised text replaces myXmlString and is what storeToDB writes.
    myXmlString = w.toString();
  }
    
  public void openDialog(Component locator) throws Exception {
    if (myViewModel == null)
      return;
    IViewPanel viewPanel = XViewDialog.openDialog("XCNF_EXP_PARAMETER",Global.mainFrame,locator,myViewPanel,myViewModel,myCon);
    // Keeps the panel the dialog returned so the next openDialog call passes it back in.
    if (viewPanel != null)
      myViewPanel = viewPanel;
  }

  /**
   * A present view model is serialised first so the stored XML reflects its current values; quotes
   * are doubled after the split.
   */
  public void storeToDB() throws Exception {
    if (myViewModel != null)
      storeViewModel();
    String cmd = null;
    String value1 = null;
    String value2 = null;
    String value3 = null;
    String value4 = null;
    // myXmlString must be non-null here, either from a load or from the view model serialised
    // above.
    value1 = myXmlString;
    // split the xml over the four value columns
    if (4000 < value1.length()) {
      value2 = value1.substring(4000);
      value1 = value1.substring(0, 4000);
      if (4000 < value2.length()) {
        value3 = value2.substring(4000);
        value2 = value2.substring(0, 4000);
        if (4000 < value3.length()) {
          value4 = value3.substring(4000);
          value3 = value3.substring(0, 4000);
        }
      }
    }
    value1 = escape(value1);
    value2 = escape(value2);
    value3 = escape(value3);
    value4 = escape(value4);
    // exist decides between updating the stored row and inserting a new one; null chunks are
    // written as the text 'null'.
    if (exist) {
      cmd =
        "update xcnf_parameter set "+
        "value = '"          +value1+"',"+
        "value2= '"          +value2+"',"+
        "value3= '"          +value3+"',"+
        "value4= '"          +value4+"' "+
        "where "+
        "  profile_nr = "   +myProfileNr+" and "+
        "  view_name = '"   +escape(myViewName)+"' and "+
        "  context = 'exp' and "+
        "  name = '"        +escape(myProfileName)+"'";
    }
    else {
      cmd =
        "insert into xcnf_parameter ";
      cmd +=  
        "  (profile_nr, view_name, context, name, value,value2,value3,value4) values "+
        "  ("                +myProfileNr+", "+
        "'"                  +escape(myViewName)+"', "+
        "'exp', "+
        "'"                  +escape(myProfileName)+"', "+
        "'"                  +value1+"', "+
        "'"                  +value2+"', "+
        "'"                  +value3+"', "+
        "'"                  +value4+"'"+
        ")";
    }
    Exception failure = null;
    Statement stmt = null;
    try {
      stmt = myCon.getUpdateStatement();
      stmt.executeUpdate(cmd);
      // After a successful write the row exists, so the next store on this object updates it.
      exist = true;
    } catch (SQLException sqle) {
      failure = sqle;
      throw sqle;
    }
    finally {
      DbUtils.closeQuietly(stmt);
      if (failure != null)
        myCon.reset(failure);
    }
  }

  public boolean isEmpty() {
    return empty;
  }

  public boolean isPresent() {
    return exist;
  }

  protected String myViewName;
  protected ConnDesc myCon;
  protected String myProfileName;
  protected String myXmlString;
  protected IViewModel myViewModel;
  protected IViewPanel myViewPanel;
  protected boolean empty;
  protected boolean exist;
  /**
   * The default profile number is parsed from Global.layoutProfile at construction; setProfileNr
   * overrides it.
   */
  protected int myProfileNr = Integer.parseInt(Global.layoutProfile);
  /**
   * Light mode is fixed at construction from Global.isLightExport and selects loadFromView over
   * loadFromDB.
   */
  protected boolean isLight = Global.isLightExport; 
  protected IViewModel xcnfParameter;
}

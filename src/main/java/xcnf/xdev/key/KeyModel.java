package xcnf.xdev.key;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.parserPackage.LexException;
import xcnf.parserPackage.SqlColumnDesc;
import xcnf.parserPackage.SqlParser;
import xcnf.parserPackage.SqlSplitter;
import xcnf.xfilterPackage.FilterModel;

/**
 * Defines a model for view (table/query) keys.
 */
public class KeyModel
  extends FilterModel
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   */
  public KeyModel() {
  }

  /**
   * Constructor.
   * @param model the data model
   */
  public KeyModel(IViewModel model) {
    myModel = model;
  }

  /**
   * Sets a value
   * @param value the value
   * @param rowIndex the row index
   * @param columnIndex the column index
   */
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // -1 marks indices not yet looked up; they are resolved on the first write.
    if (myColumnSynIndex == -1) {
      myColumnSynIndex = findColumn("COLUMN_SYN");
      myTableSynIndex = findColumn("TABLE_SYN");
    }
    // Writes go to the wrapped model at the mapped row index.
    myModel.setValueAt(value, myRowMap[rowIndex], columnIndex);
    if (columnIndex == myColumnSynIndex) {
      String tableSyn = (String) getValueAt(rowIndex, myTableSynIndex);
      // A "*" table synonym is a placeholder filled from the new column synonym. The inner call
      // writes TABLE_SYN, so it doesn't recurse again.
      if (tableSyn != null && tableSyn.equals("*")) {
        setValueAt(getTableSyn(value), rowIndex, myTableSynIndex);
      }
    }
  }

  /**
   * Gets the table synonym that corresponds to a column synonym.
   * @param columnSyn the column synonym
   */
  protected String getTableSyn(Object columnSyn) {
    // Null for a null or unknown column synonym; "*" when the columns can't be determined, so the
    // placeholder stays.
    if (columnSyn == null) {
      return null;
    }
    myAtt = makeAtt();
    if (myAtt == null) {
      return "*";
    }
    SqlColumnDesc scd = myAtt.get(columnSyn);
    if (scd == null) {
      return null;
    }
    return scd.tableSyn;
  }

  /**
   * Makes the columns of a view query.
   * @return columns
   */
  public Map<String, SqlColumnDesc> makeAtt() {
    IViewSatellite sat = getSatellite();
    if (sat == null) {
      return null;
    }
    int[] baseRow = sat.getBaseRowIndizes();
    // Only works with exactly one selected master row.
    if (baseRow.length != 1) {
      return null;
    }
    Object parent = getParent();
    if (parent == null || !(parent instanceof IViewPanel)) {
      return null;
    }
    IViewPanel viewPanel = (IViewPanel) parent;
    String query = buildQuery(sat.getMasterBaseModel(), baseRow[0]);
    if (query == null) {
      return null;
    }
    SQLException failure = null;
    Statement stmt = null;
    ResultSet rs = null;
    ResultSetMetaData meta = null;
    try {
      stmt = viewPanel.getConnection().getQueryStatement();
      rs = stmt.executeQuery(query);
      meta = rs.getMetaData();
      SqlParser p = new SqlParser();
      p.parse(query, meta);
      p.resolve();
      myAtt = p.getColumns();
    } catch (SQLException e) {
      failure = e;
      Global.err("can't execute view query", e);
      return null;
    } catch (LexException e) {
      Global.err("can't parse view query", e);
      return null;
    } finally {
      // Result set and statement are always closed. The connection is reset only after an SQL
      // failure, not after a parse failure.
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(stmt);
      if (null != failure) {
        viewPanel.getConnection().reset(failure);
      }
    }
    return myAtt;
  }

  /**
   * Builds the query to parse.
   * @param model the query table model
   * @param row the row index in the query table
   * @return query to parse
   */
  protected String buildQuery(IViewModel model, int row) {
    int queryIndex = model.findColumn("VQ1");
    String queryS = (String) model.getValueAt(row, queryIndex);
    if (queryS == null) {
      return null;
    }
    // VQ1 may omit the leading keyword; "a, b from t" becomes "select a, b from t". Only all-lower
    // or all-upper "select" is recognized.
    if (!(queryS.startsWith("select") || queryS.startsWith("SELECT"))) {
      queryS = "select " + queryS;
    }
    SqlSplitter sql = new SqlSplitter();
    sql.parseSql(queryS);
    // "where 1 = 0" returns metadata without fetching rows; any WHERE clause in VQ1 is dropped.
    String result = sql.getSelect(true) + "\n"
        + "from " + sql.getFrom(false) + " where 1 = 0";
    return result;
  }

  /**
   * The query columns.
   */
  protected Map<String, SqlColumnDesc> myAtt = null;
  /**
   * Column index COLUMN_SYN.
   */
  protected int myColumnSynIndex = -1;
  /**
   * Column index TABLE_SYN.
   */
  protected int myTableSynIndex = -1;
}

package xcnf.dbiPackage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;

/**
 * <p>This class executes SQL commands w.r.t. database transactions
 * in order to ellide unnecessary vast repetitions of code
 * fragments, resp. try-catch paths.</p>
 */
public final class SqlExecutor
{
  /**
   * Performs some action which returns no value.
   *
   * @param sql  The SQL command.
   *
   * @throws SQLException  if, for some reason, the command could not
   *                       be executed.
   */
  public static void executeCmd(String sql)
    throws SQLException
  {
    // Pattern used throughout: the SQLException is remembered so that the finally block resets the
    // connection only after result set and statement are closed. Other exceptions close resources
    // but do not reset.
    SQLException sqle = null;
    Statement s = null;
    ResultSet rs = null;
    try
    {
      s = Global.con.getQueryStatement();
      // The command runs through execute on a query statement. Any result set is closed
      // unread.
      if (s.execute(sql))
        rs = s.getResultSet();
    }
    catch (SQLException se)
    {
      sqle = se;
      throw se;
    }
    finally
    {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(s);
      if (null != sqle)
        Global.con.reset(sqle);
    }
  }

  /**
   * Inserts or updates something in Global.con. On failure the
   * connection is reset.
   *
   * @param sql  The SQL command.
   *
   * @return The amount of effected rows.
   *
   * @throws SQLException if, for some reason, the command could not
   *                      be executed.
   */
  public static int executeUpdate(String sql)
    throws SQLException
  {
    // The reset on failure applies to the shared Global.con.
    return executeUpdate(Global.con, sql);
  }

  /**
   * Inserts or updates something in connection con. On failure the
   * connection is reset.
   *
   * @param con  The connection to use.
   * @param sql  The SQL command.
   *
   * @return The amount of effected rows.
   *
   * @throws SQLException if, for some reason, the command could not
   *                      be executed.
   */
  public static int executeUpdate(ConnDesc con, String sql)
    throws SQLException
  {
    int rc = -1;
    SQLException sqle = null;
    Statement s = null;
    try
    {
      // Nothing is committed here. Callers commit through commit().
      s = con.getUpdateStatement();
      rc = s.executeUpdate(sql);
    }
    catch (SQLException se)
    {
      sqle = se;
      throw se;
    }
    finally
    {
          DbUtils.closeQuietly(s);
          if (sqle != null)
            con.reset(sqle);
    }
    return rc;
  }

  /**
   * <p>Performs an update command on the database without checking
   * for integrity constraints, authorizations and so on. The command
   * is neither committed. This method has been especially designed
   * for performing preparation and post work after validating
   * parameters for, for example, report creation (such as inserting
   * temporary values into a table).</p>
   *
   * <p>Method does it's work quietly - caller won't be notified in
   * case of any problem (this is, again, v-e-r-y imp-o-r-t-a-n-t).
   *
   * @param sql   The command.
   *
   * <p><b>ATTENTION IF YOU USE THIS METHOD FROM DB: It this method's
   * functionality is poorly designed use of SQL begets not notified
   * errors!!!</b></p>
   */
  public static void executeUpdateRaw(String sql)
  {
    Statement s = null;
    try {
      s = Global.con.getUpdateStatement();
      // Every SQLException is dropped and the connection is not reset. The statement is still
      // closed, and nothing is committed.
      s.executeUpdate(sql);
    }
    catch(SQLException se)
      {}
    finally
    {
      DbUtils.closeQuietly(s);
    }
  }

  /**
   * Selects just one value from a table.
   *
   * @param sql  The select statement.
   *
   * @return The value. If nothing could be selected null
   *         is given back.
   *
   * @throws SQLException  if 'shit happens'
   */
  public static Object selectSingleValue(String sql)
    throws SQLException
  {
    return selectSingleValue(Global.con, sql);
  }

  /**
   * Selects just one value from a table.
   *
   * @param con  The connection to use.
   * @param sql  The select statement.
   *
   * @return The value. If nothing could be selected null
   *         is given back.
   *
   * @throws SQLException  if 'shit happens'
   */
  public static Object selectSingleValue(ConnDesc con, String sql)
    throws SQLException
  {
    SQLException sqle = null;
    Statement s = null;
    ResultSet rs = null;
    try
    {
      s = con.getQueryStatement();
      rs = s.executeQuery(sql);
      // Only the first column of the first row is read, and further rows are ignored. Null means
      // either no row or an SQL NULL value. The finally block still runs after these returns.
      if (!rs.next())
        return null;
      else
        return rs.getObject(1);
    }
    catch (SQLException se)
    {
      sqle = se;
      throw se;
    }
    finally
    {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(s);
      if (null != sqle)
        con.reset(sqle);
    }
  }

  /**
   * Selects just one CLOB from a table.
   *
   * @param con  The connection to use.
   * @param sql  The select statement.
   *
   * @return The value. If nothing could be selected null
   *         is given back.
   *
   * @throws SQLException  if 'shit happens'
   */
  public static String selectSingleClob(ConnDesc con, String sql)
    throws SQLException
  {
    SQLException sqle = null;
    Statement s = null;
    ResultSet rs = null;
    try
    {
      // Uses the sequential query statement, and getString lets the driver return the CLOB as
      // text. Null again means no row or a NULL value.
      s = con.getSeqQueryStatement();
      rs = s.executeQuery(sql);
      if (!rs.next())
        return null;
      else
        return rs.getString(1);
    }
    catch (SQLException se)
    {
      sqle = se;
      throw se;
    }
    finally
    {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(s);
      if (null != sqle)
        con.reset(sqle);
    }
  }

  /**
   * Selects values from first row of a table.
   *
   * @param sql     The select statement.
   * @param columns The amount of columns fo the table (respectively SELECT-statement).
   *                -- Due to some small amount of dull brainwash it not a good
   *                   idea to evaluate the columns from SQL-statement itself.
   *
   * @return The values. If nothing could be selected null
   *         is given back.
   *
   * @throws SQLException  if 'shit happens'
   */
  public static Object[] selectMultipleValues(String sql, int columns)
    throws SQLException
  {
    return selectMultipleValues(Global.con, sql, columns);
  }

  /**
   * Selects values from first row of a table.
   *
   * @param con     The connection to use.
   * @param sql     The select statement.
   * @param columns The amount of columns fo the table (respectively SELECT-statement).
   *                -- Due to some small amount of dull brainwash it not a good
   *                   idea to evaluate the columns from SQL-statement itself.
   *
   * @return The values. If nothing could be selected null
   *         is given back.
   *
   * @throws SQLException  if 'shit happens'
   */
  public static Object[] selectMultipleValues(ConnDesc con, String sql, int columns)
    throws SQLException
  {
    SQLException sqle = null;
    Statement s = null;
    ResultSet rs = null;
    try
    {
      s = con.getQueryStatement();
      rs = s.executeQuery(sql);
      // No row gives null, not an empty array. Further rows are ignored.
      if (!rs.next())
        return null;
      else {
        // columns must not exceed the columns of the query, or getObject throws and the connection
        // is reset. A negative value throws NegativeArraySizeException without a reset. Zero
        // yields an empty array for a found row.
        Object[] rc = new Object[columns];
        int i = 0;
        while (i < columns) {
          rc[i] = rs.getObject((i + 1));
          i++;}
        return rc;
      }
    }
    catch (SQLException se)
    {
      sqle = se;
      throw se;
    }
    finally
    {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(s);
      if (null != sqle)
        con.reset(sqle);
    }
  }

  /**
   * Selects one column (using an iterator) from a table.
   *
   * @param sql  The select statement.
   *
   * @return The array containting the multiple values.
   *
   * @throws SQLException if something went wrong for reasons
   *                      of database etc..
   */
  public static Object[] selectArray(String sql)
    throws SQLException
  {
    return selectArray(Global.con, sql);
  }

  /**
   * Selects one column (using an iterator) from a table.
   *
   * @param con  The connection to use.
   * @param sql  The select statement.
   *
   * @return The array containting the multiple values.
   *
   * @throws SQLException if something went wrong for reasons
   *                      of database etc..
   */
  public static Object[] selectArray(ConnDesc con, String sql)
    throws SQLException
  {
    ArrayList<Object> results = new ArrayList<Object>();
    SQLException sqle = null;
    Statement s = null;
    ResultSet rs = null;
    try
    {
      s = con.getQueryStatement();
      rs = s.executeQuery(sql);
      // Reads the first column of every row. An empty result gives an empty array, never null.
      while (rs.next())
        results.add(rs.getObject(1));
    }
    catch (SQLException se)
    {
      sqle = se;
      throw se;
    }
    finally
    {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(s);
      if (null != sqle)
        con.reset(sqle);
    }
    return results.toArray();
  }

  /**
   * Selects multiple columns (using an iterator) from a table.
   *
   * @param sql     The select statement.
   * @param columns The amount of columns fo the table (respectively SELECT-statement).
   *                -- Due to some small amount of dull brainwash it not a good
   *                   idea to evaluate the columns from SQL-statement itself.
   *
   * @return The array containting the multiple values.
   *
   * @throws SQLException if something went wrong for reasons
   *                      of database etc..
   */
  public static Object[] selectModel(String sql, int columns)
    throws SQLException
  {
    // Runs on Global.con through the list variant.
    return selectModelAsList(sql, columns).toArray();
  }

  /**
   * Selects multiple columns (using an iterator) from a table.
   *
   * @param con     The connection to use.
   * @param sql     The select statement.
   * @param columns The amount of columns fo the table (respectively SELECT-statement).
   *                -- Due to some small amount of dull brainwash it not a good
   *                   idea to evaluate the columns from SQL-statement itself.
   *
   * @return The array containting the multiple values.
   *
   * @throws SQLException if something went wrong for reasons
   *                      of database etc..
   */
  public static Object[] selectModel(ConnDesc con, String sql, int columns)
    throws SQLException
  {
    return selectModelAsList(con, sql, columns).toArray();
  }

  /**
   * Selects multiple columns (using an iterator) from a table.
   *
   * @param sql     The select statement.
   * @param columns The amount of columns fo the table (respectively SELECT-statement).
   *                -- Due to some small amount of dull brainwash it not a good
   *                   idea to evaluate the columns from SQL-statement itself.
   *
   * @return The list containting the multiple values.
   *
   * @throws SQLException if something went wrong for reasons
   *                      of database etc..
   */
  public static List<Object[]> selectModelAsList(String sql, int columns)
    throws SQLException
  {
    // Starts from a fresh list, so the result holds only this query's rows.
    return selectModelAsList(sql, columns, new ArrayList<Object[]>());
  }

  /**
   * Selects multiple columns (using an iterator) from a table.
   *
   * @param con     The connection to use.
   * @param sql     The select statement.
   * @param columns The amount of columns fo the table (respectively SELECT-statement).
   *                -- Due to some small amount of dull brainwash it not a good
   *                   idea to evaluate the columns from SQL-statement itself.
   *
   * @return The list containting the multiple values.
   *
   * @throws SQLException if something went wrong for reasons
   *                      of database etc..
   */
  public static List<Object[]> selectModelAsList(ConnDesc con, String sql, int columns)
    throws SQLException
  {
    return selectModelAsList(con, sql, columns, new ArrayList<Object[]>());
  }

  /**
   * Selects multiple columns (using an iterator) from a table.
   *
   * @param sql     The select statement.
   * @param columns The amount of columns fo the table (respectively SELECT-statement).
   *                -- Due to some small amount of dull brainwash it not a good
   *                   idea to evaluate the columns from SQL-statement itself.
   * @param list    A list, maybe already containing tuples.
   *                All selected tuples will added to that list.
   *
   * @return The list containing the multiple values.
   *
   * @throws SQLException if something went wrong for reasons
   *                      of database etc..
   */
  public static List<Object[]> selectModelAsList(String sql, int columns,
      List<Object[]> list)
    throws SQLException
  {
    return selectModelAsList(Global.con, sql, columns, list);
  }

  /**
   * Selects multiple columns (using an iterator) from a table.
   *
   * @param con     The connection to use.
   * @param sql     The select statement.
   * @param columns The amount of columns fo the table (respectively SELECT-statement).
   *                -- Due to some small amount of dull brainwash it not a good
   *                   idea to evaluate the columns from SQL-statement itself.
   * @param list    A list, maybe already containing tuples.
   *                All selected tuples will added to that list.
   *
   * @return The list containing the multiple values.
   *
   * @throws SQLException if something went wrong for reasons
   *                      of database etc..
   */
  public static List<Object[]> selectModelAsList(ConnDesc con, String sql,
      int columns, List<Object[]> list)
    throws SQLException
  {
    // A null list is rejected before any database access.
    if (null == list)
      throw new IllegalArgumentException("Argument list must not be null.");
    SQLException sqle = null;
    Statement s = null;
    ResultSet rs = null;
    try
    {
      s = con.getQueryStatement();
      rs = s.executeQuery(sql);
      // Rows are appended after existing entries. If reading fails midway, rows already added stay
      // in the list.
      while (rs.next()) {
        Object[] value = new Object[columns];
        int i = 0;
        while (i < columns)
          value[i] = rs.getObject((i++ + 1));
        list.add(value);
      }
    }
    catch (SQLException se)
    {
      sqle = se;
      throw se;
    }
    finally
    {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(s);
      if (null != sqle)
        con.reset(sqle);
    }
    return list;
  }

  /**
   * Selects a table flattened by a simple ArrayList - may also seen
   * as something similar to a 1-dimensional array.
   *
   * @param sql     The SQL command to select the table.
   * @param columns The amount of columns of the table.
   * @param list    The flat list the table should be
   *                written into.
   *
   * @return The list containing the table's values right-linear.
   *
   * @throws SQLException
   */
  public static List<Object> selectModelAsFlatList(String sql, int columns, List<Object> list)
    throws SQLException
  {
    if (null == list)
      throw new IllegalArgumentException("Argument list must not be null.");
    SQLException sqle = null;
    Statement s = null;
    ResultSet rs = null;
    try
    {
      // Always uses Global.con, since there is no connection parameter.
      s = Global.con.getQueryStatement();
      rs = s.executeQuery(sql);
      // Row-major: with columns 3 and two rows, six values are added, and row r, column c lands at
      // offset r * 3 + c after the existing entries.
      while (rs.next()) {
        int i = 0;
        while (i < columns)
          list.add(rs.getObject((i++ + 1)));
      }
    }
    catch (SQLException se)
    {
      sqle = se;
      throw se;
    }
    finally
    {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(s);
      if (null != sqle)
        Global.con.reset(sqle);
    }
    return list;
  }

  /**
   * Performs a commit on the default connection.
   */
  public static void commit()
  {
    commit(Global.con);
  }

  /**
   * Performs a commit on connection con.
   */
  public static void commit(ConnDesc con)
  {
    con.commit();
  }

  /**
   * Performs a rollback on the default connection.
   */
  public static void rollback()
  {
    rollback(Global.con);
  }

  /**
   * Performs a rollback on connection con.
   */
  public static void rollback(ConnDesc con)
  {
    con.rollback();
  }
}

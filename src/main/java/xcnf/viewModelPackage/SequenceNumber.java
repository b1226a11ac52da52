/*
 * Produces numbers from a database sequence by running "select <name>.nextval from dual", and also
 * acts as its own factory that builds configured generators from a parameter string. getGenerator
 * parses the parameters into a sequence name, an Integer or Long result type and optional
 * dependent column names. makeValue then fetches the next number and also writes it into each
 * dependent column of the view-model row. When the static noSelect flag is set, the factory
 * returns increment generators instead, so no query runs.
 */
package xcnf.viewModelPackage;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;
import xcnf.dbiPackage.SqlExecutor;

public class SequenceNumber
  implements IValueGenerator, IValueGenFactory
{
  protected ConnDesc myCon;
  protected boolean myIsInt;
  protected List<String> myDepColumns;
  protected String myCmd;

  /**
   * Splits params on whitespace: the first token is the sequence name, and a second token "Long"
   * selects Long values. Any other second token becomes the first dependent column and keeps
   * Integer values, and all later tokens are dependent columns. Example: "S_X ID REF" gives name
   * S_X, Integer, columns ID and REF. An empty params string makes nextToken throw, which is
   * logged and rethrown.
   */
  @Override
  public IValueGenerator getGenerator(String params, ConnDesc con)
           throws Exception {
    StringTokenizer st = new StringTokenizer(params);
    String name = null;
    String type = null;
    boolean isInt;
    List<String> depColumns = null;

    try {
      name = st.nextToken();
      if(st.hasMoreTokens()) { type = st.nextToken(); }
      if(type != null) {
        if(type.equals("Long")) {
          isInt = false;
        } else {
          isInt = true;
          depColumns = new ArrayList<String>();
          depColumns.add(type);
        }
      } else {
        isInt = true;
      }
      // The list exists here only when a non-"Long" second token was read; this covers "name Long
      // col...", where later tokens still need a list.
      if(st.hasMoreTokens()&& depColumns == null) {
        depColumns = new ArrayList<String>();
      }
      while(st.hasMoreTokens()) {
        depColumns.add(st.nextToken());
      }
    } catch (Exception exc) {
      Global.err("can't parse params '" + params + "'", exc);
      throw exc;
    }
    // The parsed name and columns are dropped on this path.
    if(noSelect) {
      if(isInt) {
        return getExtIntGenerator();
      } else {
        return getExtLongGenerator();
      }
    }
    return new SequenceNumber(name, isInt, depColumns, con);
  }

  protected IValueGenerator getExtIntGenerator() {
    return new IncrementValueGenerator();
  }

  protected IValueGenerator getExtLongGenerator() {
    return new IncrementLongValueGenerator();
  }

  public SequenceNumber() { }

  public SequenceNumber(String name, boolean isInt, ConnDesc con) {
    myCmd = "select " + name + ".nextval from dual";
    myIsInt = isInt;
    myCon = con;
  }

  public SequenceNumber(String name,
                        boolean isInt,
                        List<String> depColumns,
                        ConnDesc con) {
    myCmd = "select " + name + ".nextval from dual";
    myIsInt = isInt;
    myDepColumns = depColumns;
    myCon = con;
  }
  /**
   * Columns are looked up by name on every call; a name the model lacks is logged and skipped, and
   * the remaining columns still get the value.
   */
  @Override
  public Object makeValue(IViewModel model, int row, int column, Object value)
         throws Exception {
    Object result = getValue();

    if(myDepColumns != null) {
      int size = myDepColumns.size();

      for(int i = 0; i < size; i++) {
        int depColumn = model.findColumn(myDepColumns.get(i));

        if(depColumn == -1) {
          Global.err("can't find column " + myDepColumns.get(i),
                     new Exception());
        } else {
          model.setValueAt(result, row, depColumn);
        }
      }
    }
    return result;
  }
  /**
   * Reads column 1 of the first row of myCmd's result as a BigDecimal, using a statement from
   * myCon.
   */
  public Object getValue() throws SQLException {
    SQLException failure = null;
    Statement stmt = null;
    ResultSet rs = null;
    BigDecimal val;

    try {
      stmt = myCon.getQueryStatement();
      rs = stmt.executeQuery(myCmd);
      rs.first();
      val = ((BigDecimal) rs.getObject(1));
    } catch(SQLException e) {
      failure = e;
      throw e;
    } finally {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(stmt);
      if(null != failure) {
        myCon.reset(failure);
      }
    }
    // intValue keeps only the low 32 bits, so values beyond the int range wrap.
    return myIsInt ? (Object) Integer.valueOf(val.intValue())
                   : Long.valueOf(val.longValue());
  }

  /**
   * Fetches without an instance; both branches yield a boxed Long, and isInt only narrows the
   * number through int first.
   */
  public static Object getValue(String name, boolean isInt, ConnDesc con)
                       throws SQLException {
    String cmd = "select " + name + ".nextval from dual";

    Object res = SqlExecutor.selectSingleValue(con, cmd);
    return isInt ? Integer.valueOf(((Number) res).intValue()).longValue() : Long.valueOf(((Number) res).longValue()).longValue();
  }

  /**
   * Static, so it affects every later getGenerator call in the process.
   */
  public static boolean noSelect = false;
}

package xcnf.viewModelPackage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

/**
 *  A generator for a value based on a SQL statement passed as parameter.
 *  If the SQL statement returns a row only the first column is returned.
 */
public class SQLValueGenerator implements IValueGenFactory, IValueGenerator {

    private String sql;

    private ConnDesc con;

    public SQLValueGenerator() {
    }

    /**
     * getGenerator returns a new instance bound to the SQL text and connection, so each column
     * gets its own statement. The no-arg factory instance itself yields null from makeValue.
     */
    private SQLValueGenerator( String sql, ConnDesc con) {
        this.con = con;
        this.sql = sql;
    }


    public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception {
        return new SQLValueGenerator( params, con);
    }


    public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception {
        return con != null && sql != null? getSQL(): null;
    }

    private Object getSQL() throws SQLException {
        Object val;
   		SQLException failure = null;
   		Statement stmt = null;
   		ResultSet rs = null;

   		try {
   			stmt = con.getQueryStatement();
            rs = stmt.executeQuery( sql);
            // With no rows, the value is null; otherwise column 1 of the first row is read.
            val = rs.first()? rs.getObject( 1): null;
   		} catch ( SQLException e) {
            failure = e;
            throw e;
        } finally {
   				// The result set and statement are closed whatever the outcome. The connection is
   				// reset only after an SQLException, which is still thrown to the caller.
   				DbUtils.closeQuietly( rs);
   				DbUtils.closeQuietly( stmt);
   				if ( null != failure )
    					con.reset( failure );    			    
        }
       return val;
    }

}

package xcnf.utilsPackage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import org.apache.commons.collections.map.AbstractMapDecorator;
import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ConnDesc;

/**
 * A special purpose MAP. Feed it with a query and a connection description. The MAP will execute the query and fill
 * itself with the query results. If a key is queried that is missing in the map, the query is executed for that key, and
 * the result inserted into the MAP. The query String has to contain two columns: one for a key, one for an associated
 * value. These columns are named IKEY and IVAL. Rows are selected by comparing the IKEY column with the key argument.
 * 
 * 
 */
public final class QueryMap extends AbstractMapDecorator {
	/**
	 * The caller's query must expose columns with exactly these names. The where clause filters on
	 * IKEY.
	 */
	protected static final String KEY_COLUMN_NAME = "IKEY";

	protected static final String VAL_COLUMN_NAME = "IVAL";

	protected ConnDesc connDesc;

	protected String query;

	/**
	 * Create a new dataMap, decorating a basic map.
	 * 
	 * @param cache
	 *            The basic map to be decorated
	 * @param connDesc
	 *            Connection description. If the connection gets aborted, it will reset it.
	 * @param query
	 *            Query returning two columns IKEY and IVAL.
	 */
	public QueryMap(Map<Object, Object> cache, ConnDesc connDesc, String query) {
		// A null cache selects the shared UltraWeakMap.INSTANCE instead.
		super(cache == null ? UltraWeakMap.INSTANCE : cache);
		this.connDesc = connDesc;
		// Wrapping the query as a subquery lets a where clause on IKEY be appended to any select.
		// Column 1 is IKEY and column 2 is IVAL.
		this.query = "select IKEY,IVAL from (" + query + ")";
	}

	/**
	 * Query all and fill the map.
	 */
	public void loadAll() {
		SQLException temp = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = connDesc.getQueryStatement();
			rs = stmt.executeQuery(query);
			while (rs.next()) {
				Object key = rs.getObject(1);
				Object value = rs.getObject(2);
				put(key, value);
			}
		} catch (SQLException exc) {
			temp = exc;
		} finally {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(stmt);
			// The connection is reset only after the result set and statement are closed. SQL
			// errors are not rethrown.
			if (null != temp) {
				connDesc.reset(temp);
			}
		}
	}

	/**
	 * Tests for the existence of a key. If the key is not found in the map, the database is queried. If the key is found
	 * in the database, its associated value is added to the map in a following <code>put()</code>. Note that all keys
	 * whose associated values are <code>null</code> are put in the map, too.
	 * 
	 */
	@Override
	public boolean containsKey(Object key) {
		// A cached key answers without touching the database, even if its cached value is null.
		if (super.containsKey(key)) {
			return true;
		}
		boolean result = false;
		Object value = null;
		SQLException temp = null;
		Statement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			stmt = connDesc.getQueryStatement();
			// "= NULL" never matches in SQL, so a null key uses IS NULL. Other keys are bound as a
			// parameter.
			String query = this.query + " where " + KEY_COLUMN_NAME + (key == null ? " IS NULL" : "=?");
			if (key == null) {
				rs = stmt.executeQuery(query);
			} else {
				pstmt = stmt.getConnection().prepareStatement(query);
				pstmt.setObject(1, key);
				rs = pstmt.executeQuery();
			}
			// Only the first row is used when several rows share the key.
			// Only a key with a row is cached. On SQLException nothing is cached and false is
			// returned.
			if (rs.next()) {
				value = rs.getObject(2);
				result = true;
				put(key, value);
			}
		} catch (SQLException exc) {
			temp = exc;
		} finally {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(pstmt);
			DbUtils.closeQuietly(stmt);
			if (null != temp) {
				connDesc.reset(temp);
			}
		}
		return result;
	}

	/**
	 * Returns the value associated with a key. If the key is not found in the map, the database is queried and the
	 * queried value is added to the map in a following <code>put()</code>. Note that all keys whose associated values
	 * are <code>null</code> are put in the map, too.
	 * 
	 */
	@Override
	public Object get(Object key) {
		// Cache hits, including keys cached with a null value, skip the database.
		if (super.containsKey(key)) {
			return super.get(key);
		}
		Object value = null;
		SQLException temp = null;
		Statement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			stmt = connDesc.getQueryStatement();
			String query = this.query + " where " + KEY_COLUMN_NAME + (key == null ? " IS NULL" : "=?");
			if (key == null) {
				rs = stmt.executeQuery(query);
			} else {
				pstmt = stmt.getConnection().prepareStatement(query);
				pstmt.setObject(1, key);
				rs = pstmt.executeQuery();
			}
			// With no matching row, null is cached and returned. The same happens on SQLException,
			// except that nothing is cached.
			if (rs.next()) {
				value = rs.getObject(2);
			}
			put(key, value);
		} catch (SQLException exc) {
			temp = exc;
		} finally {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(pstmt);
			DbUtils.closeQuietly(stmt);
			if (null != temp) {
				connDesc.reset(temp);
			}
		}
		return value;
	}
}

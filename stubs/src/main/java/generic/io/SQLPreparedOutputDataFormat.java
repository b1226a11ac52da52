// Stand-in for the in-house library generic.io, which no registry serves: writes each record through a prepared SQL statement.
package generic.io;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes each record through the statement in the context's "SQLStatement1", on the connection in
 * its "JdbcConnection". A placeholder %NAME% in the statement takes the value of the record's
 * attribute NAME, bound as a parameter; an attribute the record does not contain is bound as its
 * default value. commit and rollback act on that connection; destroy closes the statement.
 */
public class SQLPreparedOutputDataFormat implements OutputDataFormat {

	private static final Pattern PLACEHOLDER = Pattern.compile("%([A-Za-z_][A-Za-z0-9_$#]*)%");

	protected DataFormatContext ctx;

	protected String sql;

	protected final List<String> parameterNames = new ArrayList<String>();

	protected Connection connection;

	protected PreparedStatement statement;

	public void init(DataFormatContext ctx) throws Exception {
		this.ctx = ctx;
		String statement1 = (String) ctx.getDataFormatProperty("SQLStatement1");
		if (statement1 == null)
			throw new IllegalArgumentException("SQLStatement1 missing");
		parameterNames.clear();
		StringBuffer sb = new StringBuffer();
		Matcher m = PLACEHOLDER.matcher(statement1);
		while (m.find()) {
			parameterNames.add(m.group(1));
			m.appendReplacement(sb, "?");
		}
		m.appendTail(sb);
		sql = sb.toString();
	}

	public DataFormatContext getDataFormatContext() {
		return ctx;
	}

	/** The context's connection; the statement is prepared anew when the connection changed (after a reset). */
	protected PreparedStatement getStatement() throws SQLException {
		Connection current = (Connection) ctx.getDataFormatProperty("JdbcConnection");
		if (statement == null || current != connection) {
			closeStatement();
			connection = current;
			statement = connection.prepareStatement(sql);
		}
		return statement;
	}

	public void write(DataObject dob) throws Exception {
		PreparedStatement ps = getStatement();
		DataObjectMetaData metaData = dob.getMetaData();
		for (int p = 0; p < parameterNames.size(); p++) {
			int index = attributeIndex(metaData, parameterNames.get(p));
			if (index == -1)
				throw new SQLException("No attribute " + parameterNames.get(p) + " in " + metaData.getType());
			Object value = dob.getObject(index);
			if (value == null)
				ps.setNull(p + 1, Types.VARCHAR);
			else if (value instanceof java.util.Date && !(value instanceof java.sql.Date)
					&& !(value instanceof java.sql.Time) && !(value instanceof Timestamp))
				ps.setTimestamp(p + 1, new Timestamp(((java.util.Date) value).getTime()));
			else
				ps.setObject(p + 1, value);
		}
		ps.executeUpdate();
	}

	protected static int attributeIndex(DataObjectMetaData metaData, String name) {
		for (int i = 0, n = metaData.getAttributeCount(); i < n; i++) {
			if (name.equalsIgnoreCase(metaData.getAttributeName(i)))
				return i;
		}
		return -1;
	}

	public void commit() throws Exception {
		((Connection) ctx.getDataFormatProperty("JdbcConnection")).commit();
	}

	public void rollback() throws Exception {
		((Connection) ctx.getDataFormatProperty("JdbcConnection")).rollback();
	}

	public void destroy() throws Exception {
		closeStatement();
	}

	private void closeStatement() {
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException ignored) {
				// The statement is dropped either way.
			}
			statement = null;
		}
	}
}

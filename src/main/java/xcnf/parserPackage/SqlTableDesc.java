/*
 * Describes one FROM-list entry by synonym, schema and table name; SqlParser keys these by
 * synonym.
 */
package xcnf.parserPackage;

public class SqlTableDesc {
	public String viewName;
	public String tableSyn;
	public String schema;
	public String dbTable;

	public SqlTableDesc(String synonym, String schemaName, String tableName) {
		if (synonym != null)
			tableSyn = synonym;
		if (schemaName != null)
			schema = schemaName;
		if (tableName != null)
			dbTable = tableName;
	}
}

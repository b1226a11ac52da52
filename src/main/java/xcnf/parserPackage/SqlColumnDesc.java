/*
 * Describes one select-list column: its position, its name in the select list, and, where known,
 * its schema, table, database column name and JDBC type code; SqlParser fills it in and completes
 * it in resolve().
 */
package xcnf.parserPackage;

public class SqlColumnDesc {
	public int columnIndex;
	/**
	 * Name, mit dem die Spalte im SELECT-clause beschrieben ist.
	 */
	public String columnSyn;
	public String dbColumn;
	public String schema;
	public String dbTable;
	public String tableSyn;
	public int sqlType;

	public SqlColumnDesc(int index, String synonym, String schemaName,
			String tableName, String columnName) {
		columnIndex = index;
		if (synonym != null)
			columnSyn = synonym;
		if (schemaName != null)
			schema = schemaName;
		if (columnName != null) {
			dbColumn = columnName;
			// A column literally named null has no table.
			if (columnName.equals("null"))
				dbTable = null;
			else if (tableName != null)
				dbTable = tableName;
		} else
			dbTable = null;
	}

	public void setTableSyn(String syn) {
		if (syn != null)
			tableSyn = syn;
	}
}

/*
 * Parses a SELECT statement with Stream into column descriptors, in select-list order, and table
 * descriptors for the FROM list, taking column types from the JDBC ResultSetMetaData. The public
 * parse() must run first; it follows either the star form (parseStar) or the column form
 * (parseSelect, then parseFrom). resolve(), which getSqlColumnDesc() calls, then fills in each
 * column's schema and table from the table map, falling back to the first named FROM table for
 * unqualified columns. Results accumulate in lists and maps that parse() does not clear.
 * parseReplace() does not use that state; it rebuilds a query with a new select list.
 */
package xcnf.parserPackage;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xcnf.basicPackage.Global;

public class SqlParser
{
	public SqlParser()
	{
	}
	
	/**
	 * After SELECT, a STAR_SYM selects the star form; otherwise reset() rewinds so the
	 * private parse reads again from SELECT.
	 */
	public void parse(String sql, ResultSetMetaData meta)
			throws LexException {
		// Per-call state is reset here, but the column and table lists, both maps and
		// myContainsWhere keep their earlier contents.
		myMeta = meta;
		myFirstTableSyn = null;
		mySql = sql;
		myStream = new Stream("");
		myStream.parse(mySql, 1, 1, Symbol.EOF_SYM);
		Symbol sym = myStream.getSym();
		if (sym.type != Symbol.SELECT_KEYW)
			throw new LexException(errMsg("SELECT expected", sym));
		sym = myStream.getSym();
		if (sym.type == Symbol.STAR_SYM)
			parseStar();
		else {
			myStream.reset();
			parse(sql);
		}
	}

	private void parse(String sql) throws LexException {
		Symbol sym = myStream.getSym();
		if (sym.type != Symbol.SELECT_KEYW)
			throw new LexException(errMsg("SELECT expected", sym));
		parseSelect();
		sym = myStream.getSym();
		if (sym.type != Symbol.FROM_KEYW)
			throw new LexException(errMsg("FROM expected", sym));
		sym = parseFrom();
		// The FROM list has to end at WHERE, ORDER or EOF_SYM.
		if (sym.type != Symbol.WHERE_KEYW && sym.type != Symbol.ORDER_KEYW
				&& sym.type != Symbol.EOF_SYM)
			throw new LexException(errMsg("WHERE or ORDER expected", sym));
		// myContainsWhere is only ever set to true, here and in parseStar, never back to false.
		if (sym.type == Symbol.WHERE_KEYW)
			myContainsWhere = true;
	}

	/**
	 * Star form: after the FROM list, one descriptor per result column is built from the metadata,
	 * with the upper-cased column name as both synonym and database column; a SQLException becomes
	 * a LexException.
	 */
	private void parseStar() throws LexException {
		Symbol sym = myStream.getSym();
		if (sym.type != Symbol.FROM_KEYW)
			throw new LexException(errMsg("FROM expected", sym));
		sym = parseFrom();
		if (sym.type != Symbol.WHERE_KEYW && sym.type != Symbol.ORDER_KEYW
				&& sym.type != Symbol.EOF_SYM)
			throw new LexException(errMsg("WHERE or ORDER expected", sym));
		if (sym.type == Symbol.WHERE_KEYW)
			myContainsWhere = true;

		try {
			int size = myMeta.getColumnCount();

			for (int i = 0; i < size; i++) {
				// JDBC column numbers start at 1, hence i + 1.
				String schema = myMeta.getSchemaName(i + 1).toUpperCase();
				String dbTable = myMeta.getTableName(i + 1).toUpperCase();
				String name = myMeta.getColumnName(i + 1).toUpperCase();
				int columnIndex = myColumnDescList.size();
				SqlColumnDesc c = new SqlColumnDesc(columnIndex, name, schema,
						dbTable, name);
				c.sqlType = myMeta.getColumnType(columnIndex + 1);
				myColumnDescList.add(c);
				att.put(c.columnSyn, c);
			}
		} catch (SQLException e) {
			System.out.println("SqlParser.parseStar");
			System.out.println("SQLException: " + e.getMessage());
			throw new LexException("SqlParser.parseStar: " + e.getMessage());
		}
	}

	/**
	 * Only columns without a schema are changed. The lookup key is the column's table qualifier,
	 * or for a plain column the first FROM table's synonym; expressions, which have neither, stay
	 * as they are. Example: SELECT e.name FROM emp e looks up E and sets dbTable EMP and tableSyn
	 * E. A subselect entry has a null dbTable, so its columns also lose dbColumn.
	 */
	public void resolve() {
		for (SqlColumnDesc c : myColumnDescList) {
			String dbTable = null;
			if (c.schema == null) {
				if (c.dbTable != null) {
					dbTable = c.dbTable;
				} else if (c.dbColumn != null) {
					dbTable = myFirstTableSyn;
				}
				SqlTableDesc t;
				if (dbTable != null)
					t = tab.get(dbTable);
				else
					t = null;
				if (t != null) {
					c.schema = t.schema;
					c.dbTable = t.dbTable;
					if (c.dbTable == null)
						c.dbColumn = null;
					c.setTableSyn(t.tableSyn);
				}
			}
		}
	}

	/**
	 * resolve() runs on each call before the array is built, so the result follows the current
	 * table map.
	 */
	public SqlColumnDesc[] getSqlColumnDesc() {
		resolve();
		return myColumnDescList.toArray(new SqlColumnDesc[myColumnDescList
				.size()]);
	}

	public SqlTableDesc[] getSqlTableDesc() {
		return myTableDescV.toArray(new SqlTableDesc[myTableDescV.size()]);
	}

	/**
	 * Returns the internal map itself, keyed by column synonym, so changes made through it affect
	 * this parser.
	 */
	public Map<String,SqlColumnDesc> getColumns() {
		return att;
	}

	public Map<String, SqlTableDesc> getTables() {
		return tab;
	}

	public boolean getContainsWhere() {
		return myContainsWhere;
	}

	/**
	 * Skips an optional DISTINCT and reads columns while they are separated by COMMA_SYM. The ending
	 * symbol is pushed back so parse() can check for FROM.
	 */
	private void parseSelect() throws LexException {
		Symbol sym = myStream.getSym();
		if (sym.type != Symbol.DISTINCT_KEYW)
			myStream.pushbSym();
		do {
			sym = parseColumn();
		} while (sym.type == Symbol.COMMA_SYM);
		myStream.pushbSym();
	}

	/**
	 * Accepts name, table.name or schema.table.name, each optionally followed by AS synonym.
	 * Function calls and other expressions get no dbColumn. Other expressions are skipped up to AS,
	 * or to a comma, FROM or EOF_SYM outside brackets, so without an alias their synonym is null.
	 */
	private Symbol parseColumn() throws LexException {
		String schema = null;
		String table = null;
		String dbColumn = null;
		String columnSyn = null;
		Symbol sym = myStream.getSym();
		if (sym.type == Symbol.NAME_SYM) {
			dbColumn = sym.value.toUpperCase();
			sym = myStream.getSym();
			if (sym.type == Symbol.LPARENTH_SYM) {
				// function call: skip the bracketed arguments
				dbColumn = null;
				// level counts open brackets; the loop ends at the bracket that closes the call,
				// and the symbol after it decides what follows.
				int level = 1;
				while (level > 0) {
					sym = myStream.getSym();
					switch (sym.type) {
					case Symbol.LPARENTH_SYM:
						++level;
						break;
					case Symbol.RPARENTH_SYM:
						--level;
						break;
					}
				}
				sym = myStream.getSym();
			}
			switch (sym.type) {
			case Symbol.COMMA_SYM:
			case Symbol.AS_KEYW:
			case Symbol.FROM_KEYW:
				break;
			case Symbol.PERIOD_SYM:
				sym = myStream.getSym();
				if (sym.type != Symbol.NAME_SYM)
					throw new LexException(errMsg("name expected", sym));
				// a.b makes A the table and B the column.
				table = dbColumn;
				dbColumn = sym.value.toUpperCase();
				sym = myStream.getSym();
				if (sym.type == Symbol.PERIOD_SYM) {
					sym = myStream.getSym();
					if (sym.type != Symbol.NAME_SYM)
						throw new LexException(errMsg("name expected", sym));
					// a.b.c makes A the schema, B the table and C the column.
					schema = table;
					table = dbColumn;
					dbColumn = sym.value.toUpperCase();
					sym = myStream.getSym();
				}
				break;
			default:
				sym = skipExpression(myStream, sym);
				break;
			}
		} else {
			sym = skipExpression(myStream, sym);
		}
		if (sym.type == Symbol.AS_KEYW) {
			sym = myStream.getSym();
			if (sym.type != Symbol.NAME_SYM)
				throw new LexException(errMsg("name expected", sym));
			columnSyn = sym.value.toUpperCase();
			sym = myStream.getSym();
		} else
			columnSyn = dbColumn;
		int columnIndex = myColumnDescList.size();
		SqlColumnDesc c = new SqlColumnDesc(columnIndex, columnSyn, schema,
				table, dbColumn);
		try {
			// The type is read from the result column at the same position (JDBC counts from 1);
			// if that fails, sqlType stays 0.
			c.sqlType = myMeta.getColumnType(columnIndex + 1);
		} catch (Exception exc) {
			System.out.println("Exception");
		}
		myColumnDescList.add(c);
		// Keyed by synonym, so a repeated synonym replaces the earlier map entry while the list
		// keeps both.
		att.put(c.columnSyn, c);
		return sym;
	}

	/**
	 * Skips an expression from sym on, up to AS, or to a comma, FROM or EOF_SYM outside brackets,
	 * and returns that symbol.
	 */
	public static Symbol skipExpression(Stream stream, Symbol sym) throws LexException {
		int level = 0;
		// EOF_SYM ends the scan at any bracket depth; the other stop symbols count only at depth
		// 0, so the comma inside f(a, b) is skipped.
		while (sym.type != Symbol.EOF_SYM && (level > 0
				|| (sym.type != Symbol.AS_KEYW && sym.type != Symbol.COMMA_SYM && sym.type != Symbol.FROM_KEYW))) {
			if (sym.type == Symbol.LPARENTH_SYM)
				++level;
			else if (sym.type == Symbol.RPARENTH_SYM)
				--level;
			sym = stream.getSym();
		}
		return sym;
	}

	/**
	 * Returns the first symbol after the table list, which the caller checks for WHERE, ORDER or
	 * EOF_SYM.
	 */
	private Symbol parseFrom() throws LexException {
		Symbol sym;
		do {
			sym = parseTable();
		} while (sym.type == Symbol.COMMA_SYM);
		return sym;
	}

	/**
	 * Reads one FROM entry: a bracketed subselect with an optional alias, or [schema.]table with
	 * an optional alias that defaults to the table name, e.g. hr.emp e gives schema HR, table EMP,
	 * synonym E. The alias must follow directly; an AS ends the entry. Only named tables set
	 * myFirstTableSyn, and an unaliased subselect is not recorded.
	 */
	private Symbol parseTable() throws LexException {
		String schema = null;
		String dbTable = null;
		String tableSyn = null;
		Symbol sym = myStream.getSym();
		if (sym.type == Symbol.LPARENTH_SYM) {
			// subselect: skip up to the matching closing bracket
			int level = 1;
			while (level > 0) {
				sym = myStream.getSym();
				switch (sym.type) {
				case Symbol.LPARENTH_SYM:
					++level;
					break;
				case Symbol.RPARENTH_SYM:
					--level;
					break;
				}
			}
			sym = myStream.getSym();
			if (sym.type == Symbol.NAME_SYM) {
				tableSyn = sym.value.toUpperCase();
				sym = myStream.getSym();
			}
		} else if (sym.type != Symbol.NAME_SYM)
			throw new LexException(errMsg("name expected", sym));
		else {
			dbTable = sym.value.toUpperCase();
			sym = myStream.getSym();
			if (sym.type == Symbol.PERIOD_SYM) {
				sym = myStream.getSym();
				if (sym.type != Symbol.NAME_SYM)
					throw new LexException(errMsg("name expected", sym));
				schema = dbTable;
				dbTable = sym.value.toUpperCase();
				sym = myStream.getSym();
			}
			if (sym.type == Symbol.NAME_SYM) {
				tableSyn = sym.value.toUpperCase();
				sym = myStream.getSym();
			} else
				tableSyn = dbTable;
			if (tableSyn == null)
				tableSyn = dbTable;
			if (myFirstTableSyn == null)
				myFirstTableSyn = tableSyn;
		}

		if (null != tableSyn) {
			SqlTableDesc t = new SqlTableDesc(tableSyn, schema, dbTable);
			myTableDescV.add(t);
			tab.put(tableSyn, t);
		}
		return sym;
	}

	/**
	 * Keeps SELECT, puts the given names in place of the select list, one per line joined by
	 * commas, and copies the original text from FROM up to ORDER or the end. A null or empty array
	 * returns sql unchanged; without FROM only the new select part is returned; any exception is
	 * reported through Global.err and gives null.
	 */
	public String parseReplace(String sql, String[] columnName)
	{
		int addLength = 0;
		if(columnName == null || columnName.length == 0)
			return sql;
		for (String element : columnName)
			addLength += element.length();
		StringBuilder sb = new StringBuilder(sql.length() + addLength);
		try
		{
			Stream stream = new Stream("");
			stream.parse(sql, 1, 1, Symbol.EOF_SYM);
			Symbol sym = stream.getSym();
			if(sym.type != Symbol.SELECT_KEYW)
				throw new LexException(errMsg("SELECT expected", sym));
				appendSym(sb, sym);
				sb.append("\n" + columnName[0]);
				for (int i = 1; i < columnName.length; i++)
					sb.append(",\n" + columnName[i]);
				sb.append(' ');
			sym = stream.getSym();
			while(sym.type != Symbol.FROM_KEYW && sym.type != Symbol.EOF_SYM)
				sym = stream.getSym();
			if(sym.type == Symbol.EOF_SYM)
				return sb.toString();
			sb.append(' ');
			int fromPos = sym.pos;
			sym = stream.getSym();
			while(sym.type != Symbol.ORDER_KEYW && sym.type != Symbol.EOF_SYM)
				sym = stream.getSym();
			int toPos = sym.pos;
			sb.append('\n');
			sb.append(stream.getString(fromPos, toPos));
		}
		catch(Exception exc)
		{
			Global.err("can't parseReplace", exc);
			return null;
		}
		return sb.toString();
	}
	
	/**
	 * After a name, integer or string a space is added so adjacent symbols don't merge, except for
	 * a period directly after a name, e.g. t then . gives t.; lastSym carries the previous symbol
	 * across calls.
	 */
	private void appendSym(StringBuilder sb, Symbol sym)
	{
		if(lastSym != null)
		{
			switch(lastSym.type)
			{
				case Symbol.NAME_SYM:
					if(sym.type == Symbol.PERIOD_SYM)
						break;
				// Fall-through: after a NAME_SYM a space is added unless the new symbol is
				// PERIOD_SYM.
				case Symbol.INT_SYM:
				case Symbol.STRING_SYM:
					sb.append(' ');
					break;
			}
		}
		sb.append(sym.value);
		lastSym = sym;
	}

	public void printColumns() {
		for (Map.Entry<String, SqlColumnDesc> entry : att.entrySet()) {
			String key = entry.getKey();
			SqlColumnDesc c = entry.getValue();
			System.out.println("  ");
			System.out.println("key: " + key);
			System.out.println("columnSyn: " + c.columnSyn);
			System.out.println("dbColumn: " + c.dbColumn);
			System.out.println("schema: " + c.schema);
			System.out.println("tableSyn: " + c.tableSyn);
			System.out.println("dbTable: " + c.dbTable);
			System.out.println("  ");
		}
	}

	public void printTables() {
		for (Map.Entry<String, SqlTableDesc> entry : tab.entrySet()) {
			String key = entry.getKey();
			SqlTableDesc t = entry.getValue();
			System.out.println("  ");
			System.out.println("key: " + key);
			System.out.println("tableSyn: " + t.tableSyn);
			if (t.schema != null)
				System.out.println("schema: " + t.schema);
			else
				System.out.println("schema: null");
			System.out.println("dbTable: " + t.dbTable);
			System.out.println("  ");
		}
	}

	/**
	 * The message gives the symbol's line and column on separate lines after the text.
	 */
	private String errMsg(String msg, Symbol sym) {
		String result = "***error parsing SQL: " + msg + "\n" + "   line:   "
				+ sym.line + "\n" + "   column: " + sym.column;
		return result;
	}

	/**
	 * Columns in select-list order; each column's columnIndex is its index here.
	 */
	private final List<SqlColumnDesc> myColumnDescList = new ArrayList<SqlColumnDesc>(16);
	private final List<SqlTableDesc> myTableDescV = new ArrayList<SqlTableDesc>();
	/**
	 * Columns keyed by columnSyn, which is null for an unaliased expression.
	 */
	private final Map<String,SqlColumnDesc> att = new HashMap<String,SqlColumnDesc>();
	/**
	 * Tables keyed by tableSyn; resolve() looks columns up here.
	 */
	private final Map<String, SqlTableDesc> tab = new HashMap<String, SqlTableDesc>();
	private String mySql;
	private boolean myContainsWhere;
	private Stream myStream;
	private ResultSetMetaData myMeta;
	/**
	 * Synonym of the first named FROM table, the default table for unqualified columns in
	 * resolve().
	 */
	private String myFirstTableSyn;
	private Symbol lastSym;
}

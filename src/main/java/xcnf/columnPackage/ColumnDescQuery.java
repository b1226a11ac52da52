/*
 * Describes a query text column whose text is spread over the main column and VQ2 to VQ5, with up
 * to 4000 characters per column when stored. Reading and code generation rely on one call per
 * column, five in a row. A counter and a buffer, both static and so shared by every instance,
 * collect the pieces and yield the whole text only on the fifth call. storeValue splits the text
 * into an SQL fragment, while insert and exportValue write it as a single value.
 */
package xcnf.columnPackage;

import java.io.FileWriter;
import java.sql.Types;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.parserPackage.ISqlTermParser;
import xcnf.parserPackage.SqlTermParser;
import xcnf.parserPackage.StringTermParser;
import xcnf.utilsPackage.Utilities;

/**
 * Column descriptor for a query text that is split over
 * the main column and the columns VQ2 to VQ5.
 */
public final class ColumnDescQuery extends AColumnDesc {
	/**
	 *	The default constructor
	 */
	public ColumnDescQuery() {
		super();
	}

	/**
	 *	Constructor with the column name
	 *	@param columnName	the column name of this column
	 */
	public ColumnDescQuery(String columnName) {
		super(columnName);
	}

	public boolean isClob () {
		return false;
	}

	/**
	 * Returning true makes ColumnDescManager.makeColumnDesc replace this descriptor with a plain
	 * string descriptor, so only VARCHAR columns keep the query handling.
	 */
	public boolean check() {
		if ( sqlType != Types.VARCHAR ) {
			mapError(this, SqlTypes.typeName(sqlType), "Query");
			return true;
		}
		return false;
	}

	public void setClass() {classObj = java.lang.String.class;}
	
	public String xmlType() {
		return "String["+dataSize+"]"; 
	}

	public IEditor getEdt() {
		return null;
	}

	public IEditor getSelectEdt() {
		return null;
	}

	public Object loadValue(Object value) {
		// The state moves before the value is appended. The first call clears the buffer, and the
		// fifth wraps back to 0 and returns the text. A call out of order, from any instance,
		// shifts which call returns it.
		switch (myState){
				case 0: myValue = ""; 
					myState = 1;
					break;
				case 1: myState = 2;
					break;
				case 2: myState = 3;
					break;
				case 3: myState = 4;
					break;
				case 4: myState = 0;
					break;
		}
		if (value != null){
			myValue = myValue + value.toString();
		}
		if (myState == 0){
			return "".equals(myValue) ? null : myValue;
		}
			return null; 
	}

	public Object loadInitialValue(Object value) {
		return value;
	}

	public void generate(FileWriter fw, Object value, boolean spaces) throws Exception {
		if (!checkForPrint(value)) {
			return; 
		}		
		switch (myState) {
			case 0:
				myValue = ""; 
				myState = 1;
				break;
			case 1:
				myState = 2;
				break;
			case 2:
				myState = 3;
				break;
			case 3:
				myState = 4;
				break;
			case 4:
				myState = 0;
				break;
		}
		if (value != null){
			myValue = myValue + (String) value;
		}
		// Backslashes are doubled before each newline is turned into a closing quote, a plus and a
		// new opening quote, so every text line becomes its own quoted piece.
		if (myState == 0 && !myValue.isEmpty()){
			myValue = Utilities.replaceCharWithString('\\', myValue, "\\\\");
			myValue = Utilities.replaceCharWithString('\n', myValue, "\" +\n            \"");
			fw.write("    query = \"" + myValue + "\";\n");
		}
}

	public boolean checkForPrint(Object value) {
		return true;
	}

	public String storeValue(Object value) {
		if ( value == null ) {
			return "null";
		}	
		StringBuilder result = new StringBuilder();
		String val = (String)value;
		StringBuilder lastVal = new StringBuilder();
		// Each of the five passes takes the next 4000-character slice. A slice with text still
		// after it goes to the next VQ column. The slice that reaches the end becomes lastVal, and
		// that VQ column gets null. With 9000 characters, VQ2 holds 0 to 3999, VQ3 holds 4000 to
		// 7999, VQ4 and VQ5 are null, and lastVal holds 8000 to 8999.
		for (int state = 0, maxSize = 4000, size = val.length(), start = 0, end = maxSize; state < 5; state++){
			if (end > size) {
				end = size;
			}
			String v; 
			if (start + maxSize < size) {
				v = "'" + doubleQuote(val.substring(start, end)) + "'";
				start+=maxSize;
				end+=maxSize;
			} else {
				lastVal.setLength(0);
				lastVal.append('\'').append(doubleQuote(val.substring(start, end))).append('\'');
				v = "null";
			}	
			switch (state){
				case 0:
					result.append(", VQ2 = ").append(v);
					break;
				case 1:
					result.append(", VQ3 = ").append(v);
					break;
				case 2:
					result.append(", VQ4 = ").append(v);
					break;
				case 3:
					result.append(", VQ5 = ").append(v);
					break;
			}
		}
		// lastVal is put first, so the result reads as the main column's literal followed by the
		// VQ assignments, for example 'tail', VQ2 = 'head', VQ3 = null.
		StringBuilder finalResult = lastVal.append(result);
		return finalResult.length() == 0 ? "null" : finalResult.toString();
	}

	public static String doubleQuote(String str) {
		int end=0;
		// Each single quote is doubled for an SQL literal, so it's becomes it''s. Text without
		// quotes is returned unchanged.
		if ( (end=str.indexOf('\'')) != -1 ) {
			int start=0;
			StringBuilder buf = new StringBuilder(str.length()+16);
			do {
				buf.append(str.substring(start,end)).append("''");
				start = end+1;
			} while ( (end=str.indexOf('\'',start)) != -1 );
			buf.append(str.substring(start));
			
			return buf.toString();
		} else {
			return str;
		}
	}

	/**
	 * Inserts write the whole text as one literal, not the split form of an update.
	 */
	public String insert( Object value ) {
		return value == null ? "null" : "'" + doubleQuote( (String) value ) + "'";
	}

	public String formatValue(Object obj) {
		return (obj==null) ? "" : obj.toString();
	}

	public String getSql() throws Exception {
		boolean lowerCase = Global.lowerCase;
		String sql = this.selectValue.toString();
		ISqlTermParser sttp = new StringTermParser(lowerCase);
		ISqlTermParser stp = new SqlTermParser();
		stp.setAttribute(getColumnSQL());
		stp.setInner(sttp);
		return SqlTermParser.getSql(sql, stp);
	}
	
	/**
	 * Exports the value with doubled single quotes; the columns VQ2 to VQ5
	 * export nothing themselves.
	 *	@param value the value which is to be exported.
	 *	@return the export lines for the value.
	 */
	public String exportValue(Object value) {
		// The VQ columns export nothing, because the main column's export writes four null lines
		// for them and puts the whole value on the fifth.
		if (columnName.equals("VQ2") || columnName.equals("VQ3") || columnName.equals("VQ4") || columnName.equals("VQ5")) 
				return "";
			if ( value == null )
				return "\n4 null 4 null 4 null 4 null 4 null";
			if ( ((String)value).indexOf('\'') != -1 ) {
				String val = (String) value;
				StringBuilder result = new StringBuilder();
				for ( int pos=val.indexOf('\''); pos != -1; pos=val.indexOf('\'') ) {
					result.append( val.substring(0, pos) ).append("''");
					val = val.substring(pos+1);
				}
				result.append( val );
				value = result.toString();
			}
			value = formatForExport( (String)value );
			String result = "";
			result = "4 null\n4 null\n4 null\n4 null\n4 '"+value+"'\n";
			return result;
	}
	
	/** Holds the value assembled from the consecutive query columns. */
	private static String myValue;
	/** Holds the state, how many columns are already processed. */
	private static int myState = 0;
	private static final long serialVersionUID = 1L;
}

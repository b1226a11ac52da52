/*
 * Treats a column as text. Loaded values are shared through one bounded cache, so equal strings
 * return a single instance. parseParams reads text-area and regular-expression options, which
 * later decide the data field and the renderer. Values are written out in four forms: as quoted
 * SQL literals (storeValue, also used by exportValue), as Java string literals (genVal), as CSV
 * and as plain display text. checkValue applies the length and not-null rules before a value is
 * accepted.
 */
package xcnf.columnPackage;

import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;

import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.editorPackage.TextEditor;
import xcnf.parserPackage.ISqlTermParser;
import xcnf.parserPackage.SqlTermParser;
import xcnf.parserPackage.StringTermParser;
import xcnf.utilsPackage.Utilities;

public class ColumnDescString extends AColumnDesc {

	private static final long serialVersionUID = 1L;

	/**
	 * One map is shared by every instance, and each value is its own key. The capacity is 512
	 * entries; beyond that the library evicts the least recently used ones, so a later load may
	 * store a fresh instance again.
	 */
	private static final ConcurrentLinkedHashMap<Object, Object> STRING_CACHE = 
		new ConcurrentLinkedHashMap.Builder<Object, Object>().initialCapacity(512).maximumWeightedCapacity(512).build();

	public ColumnDescString() {
	}
	
	public Object loadValue(Object value) {
		if (value == null) {
			return null;	
		}
		
		Object cached = STRING_CACHE.get(value);
		if (cached != null) {
			return cached;
		}
		
		// On a miss the incoming object becomes the canonical instance, and later loads of an
		// equal value get this same object back.
		STRING_CACHE.put(value, value);
		
		return value;
	}

	public ColumnDescString(String keywords) {
		super(keywords);
	}

	public boolean check() {
		return false;
	}

	public void parseParams() {
		String repUser = parseClasses();
		if (repUser == null) {
			return;
		}
		try {
			// Params are whitespace-separated tokens. For example, "TextArea 5 wrap" gives a
			// five-line wrapping area, and "RegExp x" builds the renderer from the single token
			// "x". A missing or non-numeric line count throws; the catch logs it and keeps
			// whatever was set before.
			StringTokenizer st = new StringTokenizer(repUser);
			while (st.hasMoreTokens()) {
				String cl = st.nextToken();
				if ("TextArea".equals(cl)) {
					isTextArea = true;
					cl = st.nextToken();
					myLines = Integer.parseInt(cl);
					// The wrap token is optional, but any word after the count is consumed here.
					// In "TextArea 5 RegExp x" the RegExp is swallowed, and "x" is then skipped as
					// an unknown token.
					if (st.hasMoreTokens()) {
						cl = st.nextToken();
						if (cl.equals("wrap"))
							myWrap = true;
						else if (cl.equals("nowrap"))
							myWrap = false;
					}
				} else if ("RegExp".equals(cl)) {
					cl = st.nextToken();
					myRenderer = new StringRenderer(cl);
				}
			}
		} catch (Exception exc) {
			Global.err("can't parse params " + repUser, exc);
		}
	}

	public void setClass() {
		classObj = String.class;
	}

	public IEditor getEditor() {
		// The editor is built on the first call and cached. The precedence is an explicit editor
		// type, then editor params, then the default from getEdt.
		if (myEditor == null) {
			if (editorType != null) {
				myEditor = createEditor();
			} else if (editorParams != null) {
				myEditor = TextEditor.getTextEditor(editorParams);
			} else {
				myEditor = getEdt();
			}
		}
		return myEditor;
	}

	public String xmlType() {
		return "String[" + dataSize + "]";
	}

	public String storeValue(Object value) {
		if (value != null) {
			String s = value.toString();
			StringBuilder buf = new StringBuilder(s.length());
			buf.append('\'');
			int offset = 0;
			// Each single quote is doubled inside single quotes, so it's becomes 'it''s'.
			int pos = s.indexOf('\'');
			if (pos != -1) {
				do {
					buf.append(s.substring(offset, pos));
					buf.append("''");
					offset = pos + 1;
					pos = s.indexOf('\'', offset);
				} while (pos != -1);
				buf.append(s.substring(offset));
			} else
				buf.append(s);
			buf.append('\'');
			return buf.toString();
		}
		// A null value yields the unquoted SQL keyword null.
		return "null";
	}

	public Object checkValue(Object value) throws Exception {
		if (value == null)
			return null;
		String val = value.toString();
		// Length is checked only when writeable is nonzero, and a string exactly dataSize long
		// passes. An empty string is rejected only for notNull columns.
		if (val.length() > dataSize && writeable != 0)
			throw new Exception("Maximale Länge von "
					+ dataSize + " überschritten!");
		if (val.isEmpty() && notNull)
			throw new Exception("Wert darf nicht leer sein!");
		return value;
	}

	public String formatValue(Object value) {
		return value != null ? value.toString() : "";
	}
	public String csvValue(Object value) {
		if (value instanceof String)
			return Utilities.stringToCsv((String) value);
		return super.csvValue(value);
	}
	public IMaskField createDataField() {
		if (isTextArea)
			return new EditArea(myLines, myWrap);
		return super.createDataField();
	}

	protected String getSql() throws Exception {
		boolean lowerCase = Global.lowerCase;
		String sql = selectValue.toString();
		ISqlTermParser sttp = new StringTermParser(lowerCase);
		ISqlTermParser stp = new SqlTermParser();
		stp.setAttribute(getColumnSQL());
		stp.setInner(sttp);
		try {
			// selectValue is first parsed as an SQL term. If that throws, it is parsed again
			// wrapped in single quotes, so it is handled as a string literal.
			return SqlTermParser.getSql(sql, stp);
		} catch (Exception exc) {
			return SqlTermParser.getSql("'" + sql + "'", stp);
		}
	}

	public String genVal(Object value) {
		if (value != null) {
			String val = value.toString();
			// escape quotes before splitting lines, so the inserted quotes stay unescaped
			val = Utilities.replaceCharWithString('\\', val, "\\\\");
			// Backslashes are doubled before quotes are escaped, so the backslash added for a
			// quote is not doubled again. For example, a"b\ becomes "a\"b\\".
			val = Utilities.replaceCharWithString('"', val, "\\\"");
			// Each newline closes the literal and continues it with + on the next line, so
			// multi-line text stays valid Java source.
			val = Utilities.replaceCharWithString('\n', val,
					"\" +\n            \"");
			return '"' + val + '"';
		}
		return "null";
	}

	public String exportValue(Object value) {
		String v =  storeValue(value);
		// The export form is the SQL literal from storeValue with the fixed prefix "4 ".
		return "4 " + formatForExport(v);
	}
	/**
	 * These three fields are set only by parseParams and are read by createDataField to build an
	 * EditArea.
	 */
	protected boolean isTextArea = false;
	protected int myLines;
	protected boolean myWrap;
}

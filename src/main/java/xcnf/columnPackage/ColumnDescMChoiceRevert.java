package xcnf.columnPackage;

import java.util.HashMap;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.keyListPackage.KeyListManager;
import xcnf.parserPackage.XmlIn;

/**
 * The column with a multiple choice of keys, whose value is loaded from
 * a list of key names separated by commas or semicolons; the keys of the
 * names are summed up.
 * 
 */

public final class ColumnDescMChoiceRevert extends ColumnDescMChoice {

	public ColumnDescMChoiceRevert() {
		super();
	}

	public ColumnDescMChoiceRevert(String columnName) {
		super(columnName);
	}

	/**
	 * Parsing parameters
	 * 
	 */
	public void parseParams() {
		String params = parseClasses();

		// remove string translation
		int pos = params.indexOf(':');
		if (pos != -1) {
			myMapSpec = params.substring(pos + 2);
			params = params.substring(0, pos - 1);
		}
		// Unlike the parent, the separator and myKl are not set here. The keylist is loaded later
		// by mapTo into myKeyList.
		try {
			StringTokenizer st = new StringTokenizer(params);
			myKeylistName = st.nextToken();
			myKeyColumn = st.nextToken();
			myValueColumn = st.nextToken();
		} catch (Exception exc) {
			Global.err("can't parse params " + typeParams, exc);
		}
	}

	/**
	 * Virtual column SQL type is not checked.
	 * 
	 */
	public boolean check() {
		return false;
	}

	/**
	 * Conversion for changing field values
	 * 
	 * @param value -
	 *            field value.
	 * 
	 * @return The value after conversion
	 */
	public Object loadValue(Object value) {
		// value must be a String. Semicolons count as commas and blank names are skipped, e.g.
		// "Read; Write," with keys 1 and 2 gives 3. Unmapped names add 0.
		if (value == null)
			return null;
		int result = 0;
		String val = (String) value;
		int lastPos = 0;
		int pos = -1;
		String symbol;
		val = val.replaceAll(";", ",");
		do {
			lastPos = pos + 1;
			pos = val.indexOf(',', lastPos);
			if (pos != -1) {
				symbol = val.substring(lastPos, pos);
			} else {
				symbol = val.substring(lastPos);
			}
			symbol = symbol.trim();
			if (!symbol.isEmpty()) {
				result += mapTo(symbol);
			}
		} while (pos != -1);
		return result;
	}

	protected int mapTo(Object value) {
		if (value == null)
			return 0;
		// Loaded on first use. On failure it is logged and 0 is returned, and the next call tries
		// again.
		if (myKeyList == null) {
			try {
				myKeyList = KeyListManager.klm.getKeylist(myKeylistName);
			} catch (Exception exc) {
				Global.err("can't get keylist: " + myKeylistName, exc);
				return 0;
			}
		}
		Integer result;
		// With a map spec, the lowercased name is looked up in myMap first, then the trimmed name
		// in the keylist with its original case.
		if (myMapSpec == null) {
			String val = ((String) value).trim();
			result = (Integer) myKeyList.getKey(val);
		} else {
			if (myMap == null)
				mapSpec();
			String val = ((String) value).toLowerCase().trim();
			result = myMap.get(val);
			if (result == null)
				result = (Integer) myKeyList.getKey(((String) value).trim());
		}
		if (result == null) {
			System.out.println("ColumnDesckeyListReveret: can't map "
					+ columnName + ": '" + value + "'");
			return 0;
		}
		return result;
	}

	/**
	 * Parsing translation table for string values.
	 * 
	 */
	protected void mapSpec() {
		// The map is created before parsing, so a failed parse keeps the entries read so far and
		// is never retried.
		myMap = new HashMap<String, Integer>();
		try {
			String value;
			String keyStr;
			Integer key;
			XmlIn in = new XmlIn(myMapSpec);
			// Each entry is an s element holding the name, followed by an element holding its
			// integer key. Names are stored lowercase.
			while (in.checkSTag("s")) {
				value = in.getContents();
				in.getETag();
				in.getSTag();
				keyStr = in.getContents();
				key = Integer.valueOf(keyStr);
				value = value.toLowerCase();
				myMap.put(value, key);
				in.getETag();
			}
		} catch (Exception exc) {
			Global.err("can't parse map spec: " + myMapSpec);
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Translation table for string values.
	 */

	protected String myMapSpec;

	protected HashMap<String, Integer> myMap;

	/**
	 * The implementation of the reconciliation Table.
	 */

	protected IKeyList myKeyList;

}

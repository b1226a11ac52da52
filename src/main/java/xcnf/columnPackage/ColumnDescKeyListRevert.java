/*
 * Maps incoming text to an integer key, either through a lowercase table built from an XML map
 * spec or through the keylist's own value-to-key lookup. parseParams splits the map spec from the
 * keylist name, and loadValue builds the table on first use.
 */
package xcnf.columnPackage;

import java.util.HashMap;

import xcnf.basicPackage.Global;
import xcnf.keyListPackage.KeyListManager;
import xcnf.parserPackage.XmlIn;

/** Column, die einen key anhand des keyList values mappt
* Parameter: KeyList : mapSpec	// mapping value => (int) key
* or
* Parameter: KeyList			// einfaches mapping ueber die keyList
*/
public class ColumnDescKeyListRevert extends ColumnDescKeyList {
	private static final long serialVersionUID = 1L;

	protected String	myMapSpec;
	protected HashMap<String, Integer>	myMap;

	public ColumnDescKeyListRevert() {}

	public ColumnDescKeyListRevert(String columnName) {
		super(columnName);
	}

	public boolean check() {
		return false;
	}

	public void parseParams() {
		String params = parseClasses();
		int pos = params.indexOf(':');
		if (pos != -1) {
			// Cutting one character on each side of the colon expects a single space around it:
			// "kl : <spec>" gives keylist "kl" and the spec after the space.
			this.myMapSpec = this.typeParams.substring(pos +2);
			this.typeParams = this.typeParams.substring(0, pos -1);
		}
		try {
			this.myKeyList = KeyListManager.klm.getKeylist(this.typeParams);
		} catch (Exception exc) {
			Global.err("can't get keylist: " + this.typeParams, exc);
		}
		this.myKeylistName = this.typeParams;
	}

	public Object loadValue(Object mo) {
		if (mo == null) return null;
		Object result;
		if (this.myMapSpec == null) {
			String val = ((String)mo).trim();
			result = this.myKeyList.getKey(val);
		} else {
			if (this.myMap == null) this.mapSpec();
			// Matching ignores case and surrounding blanks; text with no match falls back to the
			// keylist using the original input.
			String val = ((String)mo).toLowerCase().trim();
			result = this.myMap.get(val);
			if (result == null)
				result = this.myKeyList.getKey(mo);
		}
		if (result == null)
			System.out.println(this.columnName + ": can't map " + mo);
		return result;
	}

	/** erzeugt mappings aus der MapSpec */
	protected void mapSpec() {
		this.myMap = new HashMap<String, Integer>();
		try {
			XmlIn	in = new XmlIn(this.myMapSpec);
			// Each pair is an "s" element holding the value, followed by an element of any name
			// holding the integer key; values are lowercased to match loadValue.
			while (in.checkSTag("s")) {
				String value = in.getContents();
				in.getETag();
				in.getSTag();
				String keyStr = in.getContents();
				Integer key = Integer.valueOf(keyStr);
				value = value.toLowerCase();
				this.myMap.put(value, key);
				in.getETag();
			}
		} catch (Exception exc) {
			// The map stays non-null after a failure, so the spec is not parsed again and the map
			// keeps only the pairs read before the error.
			Global.err(this.columnName + ": can't parse map spec: " + this.myMapSpec, exc);
		}
	}

}

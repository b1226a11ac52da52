package xcnf.parserPackage;

import java.util.HashMap;
import java.util.Map;

public class Keyw
{
	public Keyw() {
		// Symbol types the parsers compare against, e.g. 100 for SELECT and 101 for FROM.
		addEntry("select", 100);
		addEntry("from", 101);
		addEntry("as", 102);
		addEntry("where", 103);
		addEntry("order", 104);
		addEntry("by", 105);
		addEntry("table", 106);
		addEntry("distinct", 107);
		addEntry("null", 108);
		addEntry("and", 109);
		addEntry("or", 110);
	}

	/**
	 * Case-insensitive lookup that returns 0 for a non-keyword, so 0 must not be used as a keyword
	 * type.
	 */
	public int isKeyWord(String item)
	{
		Integer type = ht.get(item.toLowerCase());
		return (type == null) ? 0 : type.intValue();
	}

	private void addEntry(String keyword, int type)
	{
		ht.put(keyword, type);
	}

	private final Map<String,Integer> ht = new HashMap<String, Integer>();
}

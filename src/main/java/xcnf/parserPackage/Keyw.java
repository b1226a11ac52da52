/*
 * Table of the SQL keywords the parsers recognise, mapped to their Symbol keyword codes.
 */
package xcnf.parserPackage;

import java.util.HashMap;
import java.util.Map;

public class Keyw
{
	public Keyw() {
		addEntry("select", Symbol.SELECT_KEYW);
		addEntry("from", Symbol.FROM_KEYW);
		addEntry("as", Symbol.AS_KEYW);
		addEntry("where", Symbol.WHERE_KEYW);
		addEntry("order", Symbol.ORDER_KEYW);
		addEntry("by", Symbol.BY_KEYW);
		addEntry("table", Symbol.TABLE_KEYW);
		addEntry("distinct", Symbol.DISTINCT_KEYW);
		addEntry("null", Symbol.NULL_KEYW);
		addEntry("and", Symbol.AND_KEYW);
		addEntry("or", Symbol.OR_KEYW);
	}

	/**
	 * Case-insensitive because the item is lower-cased first, so SELECT and Select both give
	 * SELECT_KEYW; any other word gives 0.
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

	/**
	 * Keys are always lower case, matching the lookup in isKeyWord.
	 */
	private final Map<String,Integer> ht = new HashMap<String, Integer>();
}

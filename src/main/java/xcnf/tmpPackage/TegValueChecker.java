/*
 * Accepts a string only if its first character, upper-cased, is a letter A to Z, and returns just
 * that letter, e.g. "berlin" gives "B". Empty strings and strings like "1x" throw, and non-strings
 * go to the base checker.
 */
package xcnf.tmpPackage;

import xcnf.basicPackage.IDataModel;
import xcnf.cd.ValueChecker;

public class TegValueChecker extends ValueChecker
{
	public Object checkValue(Object value, IDataModel model, int row, int column) throws Exception
	{
		if (value instanceof String)
		{
			String err = "nur Buchstaben A .. Z";
			
			String v = ((String) value);
			if (v.length() == 0)
				throw new Exception(err);
			
			v = "" + v.charAt(0);
			
			v = v.toUpperCase();
			
			int ascii = v.charAt(0);
			if (ascii >= 'A' && 'Z' >= ascii)
				return v;
			
			throw new Exception(err);
		}
		else
			return super.checkValue(value, model, row, column);
	}
}

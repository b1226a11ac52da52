/*
 * Applies a parameter string of attribute-value settings to a ViewDesc by assigning its public
 * fields through reflection. modifyViewDesc tokenizes the string with whitespace kept as tokens.
 * getIgnore and getSet evaluate an optional bracketed access-profile condition, getString
 * assembles quoted values across tokens, and setValue converts each value with the column
 * converter matching the field's current type. A parse error is reported and ends processing, and
 * settings already made stay in place.
 */
package xcnf.cnfViewPackage;

import java.lang.reflect.Field;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.ViewDesc;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public class ViewDescModifier 
	implements IViewDescModifier
{
	public ViewDescModifier( String params )
	{
		myParams = params;
	}
	
	public void modifyViewDesc( ViewDesc viewDesc )
	{
		if ( myParams == null ) return;
		// Delimiters are returned as tokens so that quoted strings keep their inner whitespace.
		StringTokenizer st = new StringTokenizer( myParams, " \t\n\r\f", true );
		try {
			while ( st.hasMoreTokens() ) {
				boolean ignore = false;
				boolean add = false;
				boolean attributeFound = false;
				boolean valueFound = false;
				String attribute = null;
				String value = null;
				while ( st.hasMoreTokens() ) {
					 attributeFound = false;
					 attribute = st.nextToken();
					 // A "[" starts a condition on the access profile that decides whether the
					 // following setting is skipped.
					 if (attribute.equals("[")) {
						ignore = getIgnore(st);
						attribute = st.nextToken();
					 }
					 switch (attribute.charAt(0)) {
					 	case ' ':
					 	case '\t':
					 	case '\n':
					 	case '\r':
					 	case '\f':
					 		continue;
					 	default:
					 		attributeFound = true;
					 }
					 break;
				}
				while ( st.hasMoreTokens() ) {
					valueFound = false;
					value = st.nextToken();
					switch (value.charAt(0)) {
					 	case ' ':
					 	case '\t':
					 	case '\n':
					 	case '\r':
					 	case '\f':	
					 		continue;
					 	case '"':
					 		value = getString(st,value );
					 		break;
					 	case '$':
					 		value = resolveValue( viewDesc, value );
					 		break;
					 	// A token starting with + is consumed and makes the next value be appended
					 	// to the current string value; for example "title + draft" turns Orders
					 	// into "Orders draft".
					 	case '+':
					 		add = true;
					 		continue;
					}
				 	valueFound = true;
				 	break;
				}
				// Running out of tokens before an attribute ends parsing normally, while an
				// attribute without a value is reported.
				if (!attributeFound) break;
				if (!valueFound) {
					Global.err("can't modify with " +myParams+ "  attribute: '" + attribute + "'" );
					break;
				}
				if (!ignore) setValue( viewDesc, attribute, value, add );
			}
		} catch ( Exception exc ) {
			Global.err( "can't modify with " +myParams, exc );
		}
	}
	
	/**
	 * Expects single-space separated tokens. For "[ = admin user ] editable false" it skips the
	 * space, reads "=", skips the next space and lets getSet read up to "]", then consumes the
	 * space after it. "=" applies the setting only for listed profiles, "!=" skips it for them,
	 * and a lone name applies it only for that profile.
	 */
	private boolean getIgnore( StringTokenizer st ) throws Exception
	{
		boolean result = false;
		String token;
		
		token = st.nextToken();
		token = st.nextToken();
		if (token.equals("=")) {
			token = st.nextToken();
			result = getSet(st, true);
		} else if (token.equals("!=")) {
			token = st.nextToken();
			result = getSet(st, false);
		} else {
			result = !token.equals(Global.accessProfile);
			token = st.nextToken();
			token = st.nextToken();
		}
		token = st.nextToken();
		
		return result;
	}

	private boolean getSet( StringTokenizer st, boolean include ) throws Exception
	{
		boolean result = include;
		String token = "";
		
		for (;;) {
			token = st.nextToken();
			if (token.equals("]")) break;
			if (token.equals(" ")) continue;
			if ( token.equals(Global.accessProfile)) result = !include; 
		}
		
		return result;
		
	}

	/**
	 * value is the token that starts with a quote. If it ends with an odd number of quotes the
	 * string closes in that token and doubled quotes become single, so "a""b" gives a"b. Otherwise
	 * the following tokens, spaces included, are appended until one ending in a quote brings count
	 * to zero, so "hello world" gives hello world. Running out of tokens throws.
	 */
	private String getString( StringTokenizer st, String value ) throws Exception
	{
		StringBuilder buf = new StringBuilder();
		String token;
		int count = 1;
		
		buf.append(value.substring(1));
		if ((buf.length() - buf.toString().replaceAll("\"+$", "").length()) % 2 == 1) {
			buf.setLength(buf.length()-1);
			return buf.toString().replace("\"\"", "\"");
		}
		while (st.hasMoreTokens()) {
			token = st.nextToken();
			if (token.startsWith("\"\"")) {
				count++;
				buf.append(token.length() > 3 && token.endsWith("\"\"") ? token.substring(1, token.length()-1) : token.substring(1));
			} else if (token.endsWith("\"\"")) {
				buf.append(token.substring(0,token.length()-1));
			} else {
				buf.append(token);
			}
			if (token.endsWith("\"")) {
				if (--count == 0) {
					buf.setLength(buf.length()-1);
					return buf.toString();
				}
			}
		}
		throw new Exception ("missing end-of-string");
	}

	protected String resolveValue( ViewDesc viewDesc, String value )
	{
		return value;
	}
	
	/**
	 * The literal $null clears the field. The converter is picked from the field's current value:
	 * Boolean, Integer, or the string converter when that value is a String or null.
	 */
	private void setValue( ViewDesc viewDesc, String attribute, String value, boolean add ) throws Exception
	{
		Field		f;
		AColumnDesc	cd;
		Object		oldValue;
		Object		newValue;
		
		if ( value.equals("$null" ) ) value = null;
		f = null; 
		f = viewDesc.getClass().getField(attribute);
		cd = null;
		oldValue = f.get(viewDesc);
		if (oldValue instanceof Boolean)  cd = myCdBoolean;
		if ((oldValue == null) || (oldValue instanceof String)) cd = myCdString;
		if (oldValue instanceof Integer) cd = myCdInteger;
		newValue = null;
		if ( value != null ) {
			if ( (oldValue instanceof String) && add ) {
				newValue = cd.loadInitialValue( (String) oldValue + " " + value );
			} else {
				newValue = cd.loadInitialValue( value );
			}
		}
		f.set( viewDesc, newValue );
	}

	private static AColumnDesc myCdBoolean = new ColumnDescBoolean();
	private static AColumnDesc myCdString = new ColumnDescString();
	private static AColumnDesc myCdInteger = new ColumnDescInteger();
	private final String myParams;

}

/*
 * Turns the public fields of selectValue into a string and back by reflection.
 * serializeSelectValue writes every field in a tagged form. loadSelectValue reads either that form
 * or an older whitespace-token form, and both readers convert the text by the field's declared
 * type. The two criteria-save methods find the row for columnName, then read its text from column
 * 3 or write it through insertRow or updateRow. The load methods return true on failure and false
 * on success.
 */
package xcnf.xselectPackage;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.SelectorDesc;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.parserPackage.XmlIn;
import xcnf.parserPackage.XmlOut;

public class StructSelectorDesc extends SelectorDesc {

	private static final long serialVersionUID = 1L;

	public StructSelectorDesc() {}
	
	/**
	 * An empty value goes to the token reader, which finds no tokens, changes no field and reports
	 * success.
	 */
	public boolean loadSelectValue(String value) {
		// values starting with '<' are stored as tagged fields, others as whitespace separated tokens
		if (value != null && value.length() > 0 && value.charAt(0)=='<') {
			return loadSelectValueXml(value);
		}
		return loadSelectValueOld(value);
	}
	
	public boolean loadSelectValueOld(String value) {
		// Tokens are matched to fields by position, in the order getFields returns them: with
		// fields a and b, "5 -" sets a to 5 and b to null. Extra tokens are ignored.
		Field[] f = selectValue.getClass().getFields();
        StringTokenizer st = new StringTokenizer(value);
        try {
            for ( int i = 0 ; i < f.length ; i ++ )
                loadAttribute(st, f[i]);
            return false;
        } catch ( Exception exc ) {
            // A bad token ends the load, and fields set before it keep their new values.
            Global.err("can't load value "+value, exc);
            return true;
        }
	}
	
	public boolean loadSelectValueXml(String value) {
		try {
			Field[] f = selectValue.getClass().getFields();
		    int count = 0;
		    XmlIn in = new XmlIn(value);
		    for ( String tag = in.getSTag() ; tag != null ; tag = in.getSTag() ) {
		    	String contents = in.getContents();
		    	// The field at the tag's own position is tried first, so text written in getFields
		    	// order matches without a search. Otherwise every field is checked by name, and a
		    	// tag that names no field is skipped.
		    	if ( count < f.length && f[count].getName().equals(tag) ) {
		    		loadAttributeXml(f[count], contents);
		    	} else {
		    		for ( Field element : f ) {
		    			if (element.getName().equals(tag)) loadAttributeXml(element, contents);
		    		}
		    	}
		        count ++;
		    	
		    }
		} catch ( Exception exc ) {
		    Global.err("can't load value "+value, exc);
		    return true;
		}
		return false;
	}
	
	protected void loadAttributeXml(Field f, String contents) throws Exception {
		Object fieldValue;
	    Class<?> type = f.getType();

	    // Empty contents mean null, which is how storeAttribute writes a null String, Object or
	    // wrapper. For a primitive field, f.set rejects null, so the load reports failure.
	    if (contents.isEmpty()) {
	        fieldValue = null;

	    } else if (String.class.equals(type)) {
	        fieldValue = contents;

	    } else if (int.class.equals(type) || Integer.class.equals(type)) {
	        fieldValue = Integer.valueOf(contents);

	    } else if (long.class.equals(type) || Long.class.equals(type)) {
	        fieldValue = Long.valueOf(contents);

	    } else if (short.class.equals(type) || Short.class.equals(type)) {
	        fieldValue = Short.valueOf(contents);

	    } else if (Date.class.equals(type)) {
	        fieldValue = ColumnDescDate.parseDateValue(contents);

	    } else if (byte.class.equals(type) || Byte.class.equals(type)) {
	        fieldValue = Byte.valueOf(contents);

	    } else if (boolean.class.equals(type) || Boolean.class.equals(type)) {
	        // Only "0" gives false; even "false" gives true.
	        fieldValue = contents.equals("0") ? false : true;

	    } else if (Object.class.equals(type)) {
	        // An Object field receives the text itself, so a value saved from any object's
	        // toString comes back as a String.
	        fieldValue = contents;

	    } else {
	        String msg = "Unsupported attribute type '" + type.getName() + "' encountered.";
	        throw new IllegalArgumentException(msg);
	    }
	    
	    f.set(selectValue, fieldValue);
	}
	
	protected void loadAttribute(StringTokenizer st, Field f) throws Exception {
	    // When the tokens run out the field keeps its current value, so a shorter string still
	    // loads.
	    if (!st.hasMoreTokens())
	        return;
	    String token = st.nextToken();
	    Object fieldValue;
	    Class<?> type = f.getType();

	    // "-" means null for every type, so a primitive field makes f.set throw. Object fields,
	    // which the tagged reader accepts, throw here.
	    if ("-".equals(token)) {
	        fieldValue = null;

	    } else if (String.class.equals(type)) {
	        fieldValue = token;

	    } else if (int.class.equals(type) || Integer.class.equals(type)) {
	        fieldValue = Integer.valueOf(token);

	    } else if (long.class.equals(type) || Long.class.equals(type)) {
	        fieldValue = Long.valueOf(token);

	    } else if (Date.class.equals(type)) {
	        fieldValue = ColumnDescDate.parseDateValue(token);

	    } else if (short.class.equals(type) || Short.class.equals(type)) {
	        fieldValue = Short.valueOf(token);

	    } else if (byte.class.equals(type) || Byte.class.equals(type)) {
	        fieldValue = Byte.valueOf(token);

	    } else if (boolean.class.equals(type) || Boolean.class.equals(type)) {
	        fieldValue = "0".equals(token) ? false : true;

	    } else {
	        String msg = "Unsupported attribute type '" + type.getName() + "' encountered.";
	        throw new IllegalArgumentException(msg);
	    }

	    f.set(selectValue, fieldValue);
	}
	
    /**
     * Each field is written as its name in angle brackets followed by its value, text escaped as
     * XmlIn decodes it. For example, int a=5 and a null String b give "<a>5<b>". Because the
     * output starts with '<', loadSelectValue reads it back through loadSelectValueXml.
     */
    protected String serializeSelectValue() {
    	StringBuilder result = null;
        try {
            Field[] f = selectValue.getClass().getFields();
            result = new StringBuilder();
            for ( Field element : f ) {
                storeAttribute(element, result);
            }
        } catch ( Exception exc ) {
            // A failure in storeAttribute is logged, and the text for the fields before it, plus
            // that field's tag, is still returned.
            Global.err("can't serialize value "+selectValue, exc);
        }
        return result.toString();
    }

    protected void storeAttribute(Field f, StringBuilder result) throws Exception {
        Class<?> type = f.getType();
        
        result.append("<" + f.getName() + ">");
        
        if ( String.class.equals(type) ) {
        	Object val = f.get(selectValue);
        	if (val != null) result.append(XmlOut.escape(val.toString()));

        } else if ( Integer.class.equals(type) || Long.class.equals(type) ||
                    Short.class.equals(type)   || Byte.class.equals(type)  ) {
            Number val = (Number) f.get(selectValue);
            // Wrapper numbers go through longValue, so a Short 7 and a Long 7 both give "7".
            if (val != null) result.append(val.longValue());
            
        } else if (Boolean.class.equals(type)) {
            Boolean val = (Boolean) f.get(selectValue);
            if (val != null) result.append(val.booleanValue() ? "1" : "0");
            
        } else if ( int.class.equals(type) || long.class.equals(type) ||
                    short.class.equals(type) || byte.class.equals(type)  ) {
        	// getLong widens int, short and byte, so all four primitive integer types share this
        	// branch.
        	long val = f.getLong(selectValue);
            result.append(val);
            
		} else if (boolean.class.equals(type)) {
			boolean val = f.getBoolean(selectValue);
		    result.append(val ? "1" : "0");
		    
		} else if ( Date.class.equals(type) ) {
            Object val = f.get(selectValue);
			result.append(ColumnDescDate.formatDateValue(val));
            
		} else if (Object.class.equals(type)) {
			Object val = f.get(selectValue);
			if (val != null) result.append(XmlOut.escape(val.toString()));
			
		} else {
			String msg = "Unsupported attribute type '" + type.getName() + "' encountered.";
            throw new IllegalArgumentException(msg);
		}
    }

	public boolean loadSelectValue(ICriteriaSaveModel csm) {
    	// Returns false, meaning no error, when getRowByString finds no row for columnName;
    	// otherwise the text at column 3 of that row is loaded.
    	int index = csm.getRowByString(columnName, 1);
    	if ( index != -1 )
    		return loadSelectValue((String) csm.getValueAt(index, 3));
        return false;
    }

	public void storeSelectValue(ICriteriaSaveModel csm, long context) {
		int index = csm.getRowByString(columnName, 1);
    	if ( index == -1 )
    		csm.insertRow(viewName, columnName, context, serializeSelectValue(), true, false, null);
    	else
    		csm.updateRow(index, serializeSelectValue(), getEnabled(), false, null);
	}

	public String getSQL(boolean rownum) {
		return null;
	}
	protected String getValueSQL() {
		return " = " + selectValue;
	}
	protected ColumnDescDate dateCd;
	/**
	 * dateCd is created on the first call only and reused afterwards.
	 */
	protected void makeDateCd() {
		if (dateCd == null) dateCd = new ColumnDescDate();
	}
}

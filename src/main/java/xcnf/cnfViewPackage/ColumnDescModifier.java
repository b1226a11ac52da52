/*
 * Applies a whitespace-separated parameter string of column, attribute and value triples to an
 * array of column descriptors by setting their public fields through reflection. Each triple is
 * read by skipping whitespace tokens. A value may be quoted, which getString joins across tokens;
 * it may start with $, which goes through resolveValue; or it may be preceded by +, which appends
 * it to the current string value. setValue converts the text with a descriptor matched to the
 * field's current type. A typeParams change re-parses that descriptor, and a dataType change
 * replaces it with a newly built one. The first error is reported and ends processing.
 */
package xcnf.cnfViewPackage;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescManager;
import xcnf.columnPackage.ColumnDescString;

public class ColumnDescModifier implements IColumnDescModifier {
  //
  // constructor:
  //

  public ColumnDescModifier(String params) {
    myParams = params;
  }
  
  //
  // implement @IColumnDescModifier:
  //
  
  @Override
  public void modifyColumnDescs(String viewName, AColumnDesc [] cds) {
    // Delimiters are returned as tokens so a quoted value can keep its inner whitespace;
    // whitespace tokens are skipped below by checking their first character.
    StringTokenizer st = new StringTokenizer(myParams, " \t\n\r\f", true);
    String column; 
    String attribute;
    String value;
    boolean add;
    
    try {
      while (st.hasMoreTokens()) {
        // The append flag is reset for each triple, so a + affects only the value that follows it.
        add = false;
        boolean columnFound = false;
        boolean attributeFound = false;
        boolean valueFound = false;
        column = null;
        attribute = null;
        value = null;
        while (st.hasMoreTokens()) {
          column = st.nextToken();
          switch (column.charAt(0)) {
            case ' ':
            case '\t':
            case '\n':
            case '\r':
            case '\f':
              continue;
          }
          columnFound = true;
          break;
        }
        
        while (st.hasMoreTokens()) {
          attributeFound = false;
          attribute = st.nextToken();
          switch (attribute.charAt(0)) {
            case ' ':
            case '\t':
            case '\n':
            case '\r':
            case '\f':
              continue;
          }
          attributeFound = true;
          break;
        }
        
        while (st.hasMoreTokens()) {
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
              value = getString(st, value);
              break;
            case '$':
              value = resolveValue(value);
              break;
            case '+':
              // The + is not the value itself, so the loop goes on to the next token; with old
              // value "a", "col note + b" stores "a b".
              add = true;
              continue;
          }
          valueFound = true;
          break;
        }
        
        // A triple missing its column or attribute at the end of the parameters ends parsing
        // without an error; one missing only its value is reported and ends parsing.
        if (!columnFound || !attributeFound) {
          break;
        }
        if (!valueFound) {
          Global.err("can't modify with " + myParams + "  attribute: '" + attribute + "'");
          break;
        }
        
        // This runs before the special cases below, so for dataType the descriptor at k already
        // holds the new type name when it is rebuilt.
        setValue(column, cds, attribute, value, add);
        
        if (attribute.equals("typeParams")) {
          int k = AColumnDesc.findColumnByName(cds, column);
          if (k == -1) {
            throw new Exception("can't find column " + column);
          }
          AColumnDesc columnDesc = cds[k];
          // The raw value is assigned again, with "$null" mapped to null, and parseParams then
          // re-derives the descriptor's state from it.
          columnDesc.typeParams = value.equals("$null") ? null : value; 
          columnDesc.parseParams();
        }
        else if (attribute.equals("dataType")) {
          int k = AColumnDesc.findColumnByName(cds, column);
          if (k == -1) {
            throw new Exception("can't find column " + column);
          }
          AColumnDesc cd = cds[k];
          // The new descriptor replaces the array slot, so callers see an object whose class
          // matches the new data type.
          cds[k] = ColumnDescManager.makeColumnDesc(cd.columnName, cd.dataType, cd.typeParams,
                                                    cd.sqlType);
          // Carries the old descriptor's remaining attributes over to the new instance.
          copyAttr(cd, cds[k]);
        }
      }
    }
    catch (Exception exc) {
      Global.err("can't modify with " + myParams, exc);
    }
  }

  //
  // protected methods:
  //

  /**
   * Copy attributes from src to dst.
   * @param src source
   * @param dst destination
   */
  protected void copyAttr(AColumnDesc src, AColumnDesc dst) throws Exception {
    Field [] srcField = src.getClass().getFields();
    Field [] dstField = dst.getClass().getFields();
    String name;
    Field df;
    Field sf;
    
    for (int i = 0; i < dstField.length; i++) {
      df = dstField[i];
      // Static fields are skipped so that no class-wide value is overwritten.
      if ((df.getModifiers() & Modifier.STATIC) != 0) {
        continue;
      }
      name = df.getName();
      for (int k = 0; k < srcField.length; k++) {
        sf = srcField[k];
        // Fields are matched only by name; a source field that the destination class lacks is
        // dropped.
        if (name.equals(sf.getName())) {
          Object value = sf.get(src);
          df.set(dst, value);
        }
      }
    }
  }
  
  /**
   * Value is the opening token; its leading quote is dropped and the following tokens, delimiters
   * included, are appended up to one ending in a quote. Tokens "\"a", " ", "b\"" give "a b".
   * An opening token that also ends in a quote is the whole value: "\"a\"" gives "a".
   */
  public String getString(StringTokenizer st, String value) throws Exception {
    String token;
    StringBuilder buf = new StringBuilder();

    // The length check makes a lone quote token open a string rather than count as a complete
    // empty one.
    if (value.length() > 1 && value.endsWith("\"")) {
      return value.substring(1, value.length() - 1);
    }
    buf.append(value.substring(1));
    while (st.hasMoreTokens()) {
      token = st.nextToken();
      buf.append(token);
      if (token.endsWith("\"")) {
        // Drops the closing quote from the joined text.
        buf.setLength(buf.length() - 1);
        return buf.toString();
      }
    }
    // Reached when the tokens run out before a closing quote; modifyColumnDescs catches this and
    // reports it.
    throw new Exception("missing end-of-string");
  }
  
  /**
   * Returns a $-token unchanged; "$null" passes through and setValue turns it into null.
   */
  public String resolveValue(String value) {
    return value;
  }
  
  protected void setValue(String column, AColumnDesc [] cds, String attribute, String value, boolean add) 
  throws Exception {
    int k = AColumnDesc.findColumnByName(cds, column);
    if (k == -1) {
      throw new Exception("can't find column " + column);
    }
    AColumnDesc columnDesc = cds[k];
    
    // "$null" clears the attribute.
    if (value.equals("$null")) value = null;
    
    Field f = null;
    f = columnDesc.getClass().getField(attribute);
    AColumnDesc cd = null;
    Object oldValue = f.get(columnDesc);
    
    // The converter is chosen by the field's current value: Boolean, null or String, and Integer
    // select the boolean, string and integer descriptors respectively.
    if (oldValue instanceof Boolean) cd = myCdBoolean;
    if (oldValue == null || oldValue instanceof String) cd = myCdString;
    if (oldValue instanceof Integer) cd = myCdInteger;
    
    Object newValue = null;
    if (value != null) {
      // Appending only happens when the old value is a non-null String, joined with one space.
      if (oldValue instanceof String && add) {
        newValue = cd.loadInitialValue((String)oldValue + " " + value);
      }
      else {
        newValue = cd.loadInitialValue(value);
      }
    }
    f.set(columnDesc, newValue);
  }

  //
  // private data:
  //
  
  private final String myParams;
  /**
   * These converters are shared by all instances and used only through loadInitialValue.
   */
  private static AColumnDesc myCdBoolean = new ColumnDescBoolean();
  private static AColumnDesc myCdString = new ColumnDescString();
  private static AColumnDesc myCdInteger = new ColumnDescInteger();
}

/*
 * Describes an integer column accepted for sql type codes 2 and 4. It loads database values of
 * several types into Integers, checks input against the digit precision and builds SQL through
 * integer term parsers. When myKeylistName is set, values are shown through a keylist renderer.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IKeyList;
import xcnf.editorPackage.IntegerEditor;
import xcnf.keyListPackage.KeyListManager;
import xcnf.parserPackage.ISqlTermParser;
import xcnf.parserPackage.IntegerParser;
import xcnf.parserPackage.IntegerTermParser;
import xcnf.parserPackage.SqlTermParser;

public class ColumnDescInteger extends AColumnDesc {

  private static final long serialVersionUID = 1L;

  public ColumnDescInteger() {
  }
  public ColumnDescInteger(String columnName) {
    super(columnName);
  }
  @Override
  public boolean check() {
    switch (sqlType) {
      case 2 : return false;
      case 4 : return false;
      default :
        mapError(this, SqlTypes.typeName(sqlType), "Integer");
        return true;
    }
  }
  @Override
  public void setClass() {
    classObj = Integer.class;
  }
  @Override
  public String xmlType() {
   return "Integer["+dataPrecision+"]";
  }
  @Override
  public ICellRenderer getRenderer() {
    // The keylist renderer is built once; later calls find myRenderer set and take the else
    // branch. If the keylist cannot be loaded, the error is logged and the renderer is initialized
    // with null.
    if ((myRenderer == null) && (myKeylistName != null)) {
      IKeyList keylist = null;
      try {
        keylist = KeyListManager.klm.getKeylist(myKeylistName);
      } catch (Exception exc) {
        Global.err("can't get keylist: "+myKeylistName, exc);
      }
      myRenderer = new KeylistRenderer();
      ((KeylistRenderer)myRenderer).init(keylist);
      return myRenderer;
    } else {
      return super.getRenderer();
    }
  }
  @Override
  public IEditor getEdt() {
    return IntegerEditor.integerEditor;
  }
  @Override
  public IEditor getSelectEdt() {
    return IntegerEditor.integerEditor;
  }
  @Override
  public Object loadValue(Object value) {
    Object ret = null;
    if (value instanceof Integer) {
      ret = value;
    } else if (value instanceof Number) {
      // Other Numbers are truncated by intValue, so 12.9 becomes 12.
      ret = ((Number)value).intValue();
    } else {
      if (value == null)
        return null;
      try {
        ret = Integer.valueOf(value.toString());
      } catch (Exception exc) {
        if (value instanceof String) {
          String v = (String)value;
          // For decimal text, the part before the first dot, or else the first comma, is used:
          // "12.7" and "12,7" both load as 12. Text such as ".5" or "abc" is logged and yields
          // null.
          int pos = v.indexOf('.');
          if (pos == -1)
            pos = v.indexOf(',');
          try {
            ret = Integer.valueOf(v.substring(0, pos));
            return ret;
          } catch (Exception e) {
          }
        }
        Global.err("can't load value "+value.toString()+" into column "+
          columnName, exc);
      }
    }
    return ret;
  }
  @Override
  public String storeValue(Object value) {
    return value != null ? value.toString() : null;
  }
  @Override
  public Object checkValue(Object value) throws Exception {
	// Non-string values are answered with null; empty text is accepted as no value.
	if (!(value instanceof String)) return null;
	String val = (String)value;
    if (val.isEmpty())
    	return value;
    try {
      parseValue(val);
    } catch (Exception exc) {
      throw new Exception("Kein gültiger Wert", exc);
    }
    int length = val.length();
    // A leading minus is not counted, so with precision 3 "-123" passes and "1234" fails.
    if (val.startsWith("-"))
      length--;
    if (length > dataPrecision)
      throw new Exception("Max. Anzahl von " + dataPrecision +
        " Stellen überschritten!");
    return value;
  }
  @Override
  public Object parseValue(Object value) throws Exception {
    return Integer.valueOf((String)value);
  }
  @Override
  protected String getSql() throws Exception {
    String sql = selectValue.toString();
    ISqlTermParser itp = new IntegerParser();
    ISqlTermParser ntp = new IntegerTermParser();
    ISqlTermParser stp = new SqlTermParser();
    stp.setAttribute(getColumnSQL());
    stp.setInner(ntp);
    ntp.setInner(itp);
    return SqlTermParser.getSql(sql, stp);
  }
  @Override
  public boolean checkForPrint(Object value) {
    // Null and the string "-1" are left out of printing.
    return (value != null) && (!"-1".equals(value));
  }
  @Override
  public String genVal(Object value) {
    return storeValue(value);
  }
  @Override
  public String exportValue(Object value) {
    // Export lines start with the type code "2" and a space.
    return "2 " + genVal(value);
  }
  /**
   * Keylist name; when it is non-null, getRenderer shows values through that keylist.
   */
  protected String myKeylistName;
}

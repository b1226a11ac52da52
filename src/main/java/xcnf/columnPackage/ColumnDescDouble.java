/*
 * Describes a column of double values. check accepts only sql type code 2 and setClass sets the
 * value class to Double. parseParams picks the renderer and the NumberFormat that formatValue
 * uses, so it must run before formatValue can use a custom pattern; until then Global.doubleFormat
 * applies. Values move through three paths: database load and store, initial-value strings, and
 * XML or export text. User input is checked against NUMBER(precision, scale) and turned into SQL
 * by a chain of term parsers.
 */
package xcnf.columnPackage;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.editorPackage.DoubleEditor;
import xcnf.parserPackage.DoubleParser;
import xcnf.parserPackage.DoubleTermParser;
import xcnf.parserPackage.ISqlTermParser;
import xcnf.parserPackage.SqlTermParser;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

public class ColumnDescDouble extends AColumnDesc {

  private static final long serialVersionUID = 1L;

  public ColumnDescDouble() {
  }
  public ColumnDescDouble(String columnName) {
    super(columnName);
  }
  @Override
  public boolean check() {
    // A return of true marks a type mismatch after mapError has reported it; ColumnDescGenerator
    // then replaces this descriptor with a string column.
    if (sqlType != 2) {
      mapError(this, SqlTypes.typeName(sqlType), "Double");
      return true;
    }
    return false;
  }
  @Override
  public void setClass() {
    classObj = Double.class;
  }
  @Override
  public void parseParams() {
    // A parameter string left by parseClasses is used as the format pattern, and the renderer's
    // own NumberFormat is taken over so that table display and formatValue agree.
    String params = parseClasses();
    if (params != null) {
      myRenderer = new FormattingDoubleRenderer(params.trim());
      myNumberFormat =
        ((FormattingDoubleRenderer)myRenderer).getNumberFormat();
      return;
    }
    // Without such a string, a FormattingDoubleRenderer that parseSpecificClass set for tag 'f'
    // still supplies the format; otherwise the global default is used.
    if (myRenderer instanceof FormattingDoubleRenderer)
      myNumberFormat =
        ((FormattingDoubleRenderer)myRenderer).getNumberFormat();
    else
      myNumberFormat = Global.doubleFormat;
  }
  @Override
  protected void parseSpecificClass(char tag, String pattern) {
    // Tags other than 'f' are ignored here.
    if (tag == 'f')
      myRenderer = new FormattingDoubleRenderer(pattern);
  }
  @Override
  public ICellRenderer getRenderer() {
    // With no renderer configured, the shared static DoubleRenderer is used and kept in
    // myRenderer.
    if (myRenderer == null)
      myRenderer = myRend;
    return myRenderer;
  }
  @Override
  public String xmlType() {
   return "Double["+dataPrecision+","+dataScale+"]";
  }
  @Override
  public String xmlValue(IDataModel m, int row, Object value,
    boolean rendering) {
    String result = super.xmlValue(m, row, value, rendering);
    // XML always gets a dot as decimal mark whatever the locale, so "3,5" is written as "3.5".
    return result.replace(',','.');
  }
  @Override
  public IEditor getEdt() {
    return DoubleEditor.doubleEditor;
  }
  @Override
  public IEditor getSelectEdt() {
    return DoubleEditor.doubleEditor;
  }
  @Override
  public Object loadValue(Object value) {
    Object ret = null;
    // Doubles pass through unchanged, other Numbers are widened, and anything else is parsed from
    // its text; unparsable text is logged and yields null.
    if (value instanceof Double) {
      ret = value;
    } else if (value instanceof Number) {
      ret = ((Number)value).doubleValue();
    } else if (value != null) try {
      ret = Double.valueOf(value.toString());
    } catch (Exception exc)  {
      Global.err("can't load value "+value.toString()+" into column "+columnName,
        exc);
    }
    return ret;
  }
  @Override
  public String storeValue(Object value) {
    // The US format keeps stored text independent of the display locale.
    return value == null ? null : Global.usDoubleFormat.format(value);
  }
  @Override
  public Object checkValue(Object value) throws Exception {
    String val = (String)value;
    // Null or empty input is accepted unchanged and means no value.
    if (val == null || val.isEmpty())
    	return value;
    String errmsg = "Format entspricht nicht: NUMBER("
      + dataPrecision + "," + dataScale + ")";
    try {
      // The value must first parse with the shared DecimalFormat; a failure there gets its own
      // message and never reaches the digit checks.
      df.parse(val);
    } catch (Exception exc) {
      throw new Exception("Kein  gültiger Wert", exc);
    }
    try {
      // The tokenizer splits the input into an integer part, a separator and a fraction, which are
      // counted separately.
      Stream st = new Stream("");
      st.parse(val);
      Symbol sym = st.getSym();
      // skip a leading sign symbol
      if (sym.type == Symbol.HYPHEN_SYM)
        sym = st.getSym();
      // Integer digits may not exceed precision minus scale: for NUMBER(5,2) "123.45" passes but
      // "1234.5" fails, because 4 > 3.
      if (sym.value.length() > (dataPrecision - dataScale))
        throw new Exception(errmsg);
      // This reads the symbol after the integer part; if the input ends there, it has no fraction
      // to check.
      sym = st.getSym();
      if (sym.type == Symbol.EOF_SYM)
        return value;
      sym = st.getSym();
      // With NUMBER(5,2), the fraction "456" in "1.456" exceeds scale 2 and is rejected.
      if (sym.type != Symbol.EOF_SYM)
        if (sym.value.length() > dataScale)
          throw new Exception(errmsg);
      return value;
    } catch (Exception exc) {
      // Every failure in the digit checks, including the precision error itself, is rethrown with
      // the NUMBER(p,s) message.
      throw new Exception(errmsg, exc);
    }
  }
  @Override
  public Object parseValue(Object value) throws Exception {
    return df.parse((String)value).doubleValue();
  }
  @Override
  public String formatValue(Object value) {
    return value == null ? null : myNumberFormat.format(value);
  }
  @Override
  public Object loadInitialValue(Object value) {
	// Initial values are strings with either decimal mark, so "2,5" loads as 2.5. Blank text gives
	// null, and any other unparsable text rethrows.
	if (value != null) {
	  String str = (String)value;
	  str = str.replace(',', '.');
	  try {
	    return Double.valueOf(str);
	  } catch (RuntimeException exc) {
	    if (str.trim().isEmpty())
	      return null;
	    else
	      throw exc;
	  }
	} else
      return null;
  }
  @Override
  public String storeAsInitialValue(Object value) {
    // Null is stored as "", which loadInitialValue's blank check turns back into null.
    if (value == null)
      return "";
    else
      return Global.doubleFormat.format(value);
  }
  @Override
  protected String getSql() throws Exception {
    // The select text passes through SqlTermParser, which wraps DoubleTermParser, which wraps
    // DoubleParser; the outer parser is bound to this column's SQL expression.
    String sql = selectValue.toString();
    ISqlTermParser dtp = new DoubleParser();
    ISqlTermParser ntp = new DoubleTermParser();
    ISqlTermParser stp = new SqlTermParser();
    stp.setAttribute(getColumnSQL());
    stp.setInner(ntp);
    ntp.setInner(dtp);
    return SqlTermParser.getSql(sql, stp);
  }
  @Override
  public String exportValue(Object value) {
    return "7 " + genVal(value);
  }
  public NumberFormat getNumberFormat() {
    return myNumberFormat;
  }
  /**
   * Replaced by parseParams when a formatting renderer is configured.
   */
  private NumberFormat myNumberFormat = Global.doubleFormat;
  /**
   * Shared by all plain double columns as the fallback renderer.
   */
  private static DoubleRenderer myRend = new DoubleRenderer();
  public static final DecimalFormat df = Global.df;
}

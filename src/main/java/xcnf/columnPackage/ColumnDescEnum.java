/*
 * An enum column stores string values and renders them with an EnumRenderer built from typeParams,
 * which also names the keylist. Data entry uses a KeylistField, and selection uses a multi-value
 * SelectEnumCombo. getSql turns a key selection into a string condition; any other selection uses
 * the plain string handling.
 */
package xcnf.columnPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.keyListPackage.KeyListManager;
import xcnf.parserPackage.ISqlTermParser;
import xcnf.parserPackage.SqlTermParser;
import xcnf.parserPackage.StringTermParser;
import xcnf.xselectPackage.SelectEnumCombo;

public class ColumnDescEnum extends ColumnDescString {

  private static final long serialVersionUID = 1L;

  public ColumnDescEnum() {}
  public ColumnDescEnum(String columnName) {
    super(columnName);
  }
  @Override
  public ICellRenderer getRenderer() {
    if (myRenderer == null)
      myRenderer = new EnumRenderer(typeParams);
    return myRenderer;
  }
  @Override
  public IMaskField createDataField() {
    return new KeylistField();
  }
  @Override
  public IMaskField createSelectField() {
    SelectEnumCombo sec = new SelectEnumCombo();
    sec.setMultipleEdit(true);
    return sec;
  }
  @Override
  protected String getSql() throws Exception {
    String sql = selectValue.toString();
    // A selection framed by newlines is read as keylist keys joined by "or"; any other text is an
    // ordinary string condition.
    if (sql.startsWith("\n") && sql.endsWith("\n")) {
      boolean lowerCase = Global.lowerCase;
      IKeyList kl = KeyListManager.klm.getKeylist(typeParams);
      sql = sql.trim();
      // A frame holding only whitespace selects nothing specific, so plain string handling
      // applies.
      if (sql.isEmpty())
        return super.getSql();
      StringTokenizer st = new StringTokenizer(sql);
      StringBuilder sqlBuilder = new StringBuilder();
      while (st.hasMoreTokens()) {
        String token = st.nextToken();
        if (token.equals("or")) {
          sqlBuilder.append(" or ");
          continue;
        }
        // Each token other than "or" must be an integer key. For example, "\n3 or 5\n" with key 3
        // "red" and key 5 "dark blue" becomes red or 'dark blue'.
        String symbol = (String)kl.getValue(Integer.valueOf(token));
        int pos = symbol.indexOf(' ');
        // Values containing a space are quoted so that the term parser reads them as one value.
        if (pos != -1)
          sqlBuilder.append('\'').append(symbol).append('\'');
        else
          sqlBuilder.append(symbol);
      }
      // Global.lowerCase is passed on to the string term parser.
      ISqlTermParser sttp = new StringTermParser(lowerCase);
      ISqlTermParser stp = new SqlTermParser();
      stp.setAttribute(getColumnSQL());
      stp.setInner(sttp);
      return SqlTermParser.getSql(sqlBuilder.toString(), stp);
    } else {
      return super.getSql();
    }
  }
}

/*
 * Reads filter text such as "12", ">=3,5" or "<0" as a numeric comparison and tests cell values
 * against it. When the text cannot be read that way, it falls back to the inherited text matching.
 * prepare fixes the comparison and the number once per filter value, and rowSelected then parses
 * each cell and compares it.
 */
package xcnf.xfilterPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

public class DoubleSelector extends TextSelector
{
  protected int myType;
  protected Double myNumber;

  protected static final int TEXT = 0;
  protected static final int EQUAL = 1;
  protected static final int LESS = 2;
  protected static final int LESS_EQUAL = 3;
  protected static final int GREATER = 4;
  protected static final int GREATER_EQUAL = 5;

  DoubleSelector()
  {
  }

  DoubleSelector(IViewModel model, int columnIndex)
  {
    super(model, columnIndex);
  }

  public void prepare()
  {
    String v = (String)val;

    if (v == null)
    {
      myType = TEXT;
      myNumber = null;
      return;
    }

    // A '%' marks a text pattern, so the numeric parse is skipped.
    if (v.indexOf('%') != -1)
    {
      myType = TEXT;
    }
    else
    {
      try
      {
        Stream str = new Stream("");
        str.parse(v);

        Symbol sym = str.getSym();
        // symbol types: 4 number, 17 '<', 18 '>', 42 '='
        switch (sym.type)
        {
          case Symbol.INT_SYM:
            myType = EQUAL;
            parseValue(str, sym);
            break;

          case Symbol.LESS_SYM:
            sym = str.getSym();
            if (sym.type == Symbol.EQUAL_SYM)
            {
              myType = LESS_EQUAL;
              sym = str.getSym();
            }
            else
            {
              myType = LESS;
            }
            parseValue(str, sym);
            break;

          case Symbol.GREATER_SYM:
            sym = str.getSym();
            if (sym.type == Symbol.EQUAL_SYM)
            {
              myType = GREATER_EQUAL;
              sym = str.getSym();
            }
            else myType = GREATER;
            parseValue(str, sym);
            break;

          // A leading '=' must be followed by a number; for example, "=4" gives EQUAL with 4.
          case Symbol.EQUAL_SYM:
            myType = EQUAL;
            parseValue(str, null);
            break;

          default:
            myType = TEXT;
            break;
        }
      }
      catch (Exception exc)
      {
        // Malformed input such as "5 6" falls back to text matching, because a second number after
        // the first is neither a separator nor end of input.
        myType = TEXT;
      }
    }

    // Only text mode needs the inherited preparation.
    if (myType == TEXT) super.prepare();
  }

  /**
   * Builds the number from an integer token plus an optional comma or period and fraction digits.
   * For example, "12,5" becomes "12.5", read as 12.5, and "12," becomes "12.", which
   * Double.valueOf reads as 12.0.
   */
  public void parseValue(Stream str, Symbol sym) throws Exception
  {
    myNumber = null;
    if (sym == null) sym = str.getSym();

    if (sym.type != Symbol.INT_SYM)
      throw new Exception();

    String val = sym.value;

    sym = str.getSym();
    // 38: end of input, 16/19: decimal separator
    if (sym.type != Symbol.EOF_SYM)
    {
      if (sym.type != Symbol.COMMA_SYM && sym.type != Symbol.PERIOD_SYM)
        throw new Exception();

      val += ".";
      sym = str.getSym();
      if (sym.type == Symbol.INT_SYM)
        val += sym.value;
    }

    myNumber = Double.valueOf(val);
  }

  public boolean rowSelected(Object value)
  {
    if (myType == TEXT) return super.rowSelected(value);
    if (value == null) return false;
    String val = value.toString();
    // Cells written with a decimal comma are normalised so that Double.parseDouble accepts them.
    // Cells that still fail to parse are not selected.
    val = val.replace(',', '.');

    try
    {
      double v = Double.parseDouble(val);
      switch (myType)
      {
        case EQUAL:
          return v == myNumber;
        case LESS:
          return v < myNumber;
        case LESS_EQUAL:
          return v <= myNumber;
        case GREATER:
          return v > myNumber;
        case GREATER_EQUAL:
          return v >= myNumber;

        default:
          return super.rowSelected(value);
      }
    }
    catch (Exception exc)
    {}

    return false;
  }

  protected ASelector makeEmptyClone()
  {
    DoubleSelector ns = new DoubleSelector();
    ns.myType = myType;
    ns.myNumber = myNumber;
    return ns;
  }
}

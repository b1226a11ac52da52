/*
 * Static helpers that check, expand and translate date selection strings for a von bound and a bis
 * bound. A string counts as a relative variable when it starts with '+' or '-' (in the convert
 * paths also '>' or '<'), as a Messjahr such as m2011 or m11, as a year such as 2011 or 11, or
 * otherwise as a date. convert4Dialog expands years into full ranges. convert2Select turns each
 * bound into a literal or a to_date term, resolving variables through DateParser and, when no SQL
 * term is wanted, a query against dual. myIncluded is static and overwritten on each conversion,
 * so it must be read right after the bound it belongs to.
 */
package xcnf.xselectPackage;

import java.util.Date;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Messjahr;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.DateValue;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.parserPackage.DateParser;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

public class DateSelect
{
  /**
   * Both converted bounds and whether each is inclusive; filled by convert2Select.
   */
  public static class Result
  {
    public String datumVon;
    public boolean vonIncluded;
    public String datumBis;
    public boolean bisIncluded;
  }
  
  /**
   * Returns null when sel is acceptable, or an error message otherwise; a null sel counts as
   * acceptable. Example: "11" passes as a von year, but as a bis value it goes to checkDatum,
   * which rejects it.
   */
  public static String checkSyntax(String sel, boolean von)
  {
    if (sel == null) { return null; }
    sel = sel.trim();
    if (sel.startsWith("-") || sel.startsWith("+"))
    { return checkVariable(sel,von); }
    if (von && (sel.startsWith("m") || sel.startsWith("M")))
    { return checkMessjahr(sel); }
    if (von)
    {
      // A '.' or ',' marks a full date; without either, a von value is taken as a year.
      int pos = sel.indexOf('.');
      if (pos == -1) { pos = sel.indexOf(','); }
      if (pos == -1) { return checkKalenderjahr(sel); }
    }
    return checkDatum(sel,von);
  }
  
  protected static String checkVariable(String sel, boolean von)
  {
    // The parser is created on first use and kept in a static field.
    if (myParser == null) { myParser = new DateParser(false); }
    Stream stream = new Stream("dp");
    stream.parse(sel);
    Symbol sym = stream.getResetSym();
    // A leading '>' for von, or '<' for bis, is consumed so that only the variable itself is
    // checked.
    if (von)
    {
      if (sym.type == Symbol.GREATER_SYM) { stream.getSym(); } // eat
    }
    else
    {
      if (sym.type == Symbol.LESS_SYM) { stream.getSym(); } // eat
    }
    try { myParser.parseCheck(stream); }
    catch (Exception exc) { return "ungültige Datums-Variable"; }
    return null;
  }
  
  protected static String checkMessjahr(String sel)
  {
    // Messjahr m2011 or m11
    int length = sel.length();
    // Accepts a leading letter plus two or four characters that parse as an int, so m2011 and m11
    // pass while m1 and m123 fail.
    if (length != 5 && length != 3) { return "ungültiges Selektions-Format"; }
    try { Integer.parseInt(sel.substring(1)); }
    catch (Exception exc) { return "ungültiges Selektions-Format"; }
    return null;
  }
  
  protected static String checkKalenderjahr(String sel)
  {
    // jahr 2011 or 11
    int length = sel.length();
    // Accepts two or four characters that parse as an int, for example 2011 or 11; 123 fails on
    // length.
    if (length != 4 && length != 2) { return "ungültiges Selektions-Format"; }
    try { Integer.parseInt(sel); }
    catch (Exception exc) { return "ungültiges Selektions-Format"; }
    return null;
  }
  
  protected static String checkDatum(String sel, boolean von)
  {
    try
    {
      if (von) { ColumnDescDate.parseDate(sel); }
      else    
      { 
        // For bis, a string that passes the Messjahr or year check is forced to fail by throwing,
        // so neither form is allowed as an upper bound. Only after that is it parsed as a date.
        String res = checkMessjahr(sel);
        if (res == null) { throw new Exception(); }
        res = checkKalenderjahr(sel);
        if (res == null) { throw new Exception(); }
        ColumnDescDate.parseDate(sel);
      }
    }
    catch(Exception exc) { return "ungültiges Selektions-Format"; }
    return null;
  }
  
  /** da die selector-string-values manchmal als Datum, manchmal als MJ/KJ und manchmal als Date-Range
      dargestellt werden sollen, wird der string in ein dateValue umgewandelt und der entsprechende
      teil konvertiert */
  public static void convert4Dialog(DateValue dateValue, boolean von)
  {
    // A null dateValue or a null selected bound is left alone. An empty bound after trimming makes
    // charAt(0) throw StringIndexOutOfBoundsException.
    if (dateValue == null) { return; }
    String sel = von ? dateValue.von : dateValue.bis;
    if (sel == null) { return; }
    sel = sel.trim();
    switch(sel.charAt(0))
    {
      // Relative variables stay as typed; resolveVariable turns them into dates later.
      case '+': case '-': case '>': case '<': convertVariable(dateValue,von); break;
      default:
      {
        if (von && (sel.startsWith("m") || sel.startsWith("M")))
        { convertMessjahr(dateValue,von); break; }
        if (von)
        {
          int pos = sel.indexOf('.');
          if (pos == -1) { pos = sel.indexOf(','); }
          if (pos == -1) { convertKalenderjahr(dateValue,von); break; }
        }
        convertDatum(dateValue,von);
        break;
      }
    }
  }
  
  protected static void convertVariable(DateValue dateValue, boolean von)
  {
    // do nothing
  }
  
  /**
   * Replaces both bounds with the formatted dates from Messjahr.getDates. Two-digit years below 45
   * map to 20xx and the rest to 19xx, so m11 gives 2011 and m98 gives 1998.
   */
  protected static void convertMessjahr(DateValue dateValue, Boolean von)
  {
    if (!von) { return; }
    String sel = dateValue.von;
    int messjahr = Integer.parseInt(sel.substring(1));
    if (sel.length() < 5)
    { // 2-stelliges Jahr
      if (messjahr < 45) { messjahr += 2000; }
      else { messjahr += 1900; }
    }
    Date[] dates = Messjahr.getDates(messjahr);
    // Taking one second off the second date keeps the bis bound just before that instant.
    dates[1] = new Date(dates[1].getTime() - 1000); // 1 Sekunde abziehen
    dateValue.von = ColumnDescDate.formatDateValue(dates[0]);
    dateValue.bis = ColumnDescDate.formatDateValue(dates[1]);
  }
  
  /**
   * Expands a year into a full-year range, for example 11 gives von "01.01.2011 00:00:00" and bis
   * "31.12.2011 23:59:59", while 98 gives 1998.
   */
  protected static void convertKalenderjahr(DateValue dateValue, boolean von)
  {
    if (!von) { return; }
    if (dateValue.von == null) { return; }
    String sel = dateValue.von;
    int kalenderjahr = Integer.parseInt(sel);
    if (sel.length() < 4)
    { // 2-stelliges Jahr
      if (kalenderjahr < 45) { kalenderjahr += 2000; }
      else { kalenderjahr += 1900; }
    }
    dateValue.von = "01.01." + kalenderjahr + " 00:00:00";
    dateValue.bis = "31.12." + kalenderjahr + " 23:59:59";
  }
  
  /**
   * Replaces the bound with the result of ColumnDescDate.parseDate; on a parse failure the bound
   * keeps its original text.
   */
  protected static void convertDatum(DateValue dateValue, boolean von)
  {
    try
    {
      if (von) { dateValue.von = ColumnDescDate.parseDate(dateValue.von); }
      else    
      { 
        dateValue.bis = ColumnDescDate.parseDate(dateValue.bis);
      }
    }
    catch(Exception exc) {  }
  }
  
  /**
   * Each bound is converted in turn and myIncluded is copied straight after each call, because the
   * next call resets it.
   */
  public static void convert2Select(DateValue value, boolean sqlTerm, Result res, ConnDesc con)
  {
    res.datumVon = convert2SelectTerm(value.von,true,sqlTerm,con);
    res.vonIncluded = myIncluded;
    res.datumBis = convert2SelectTerm(value.bis,false,sqlTerm,con);
    res.bisIncluded = myIncluded;
  }
  
  /**
   * Puts the string into the shared scratch DateValue as von with bis cleared. convert4Dialog then
   * lets a year or Messjahr fill both bounds before conversion. For a plain date bis stays null,
   * so datumBis comes back null.
   */
  public static void convert2Select(String value, boolean sqlTerm, Result res, ConnDesc con)
  {
    myDateValue.von = value;
    myDateValue.bis = null;
    convert4Dialog(myDateValue,true);
    convert2Select(myDateValue,sqlTerm,res,con);
  }
  
  public static String convert2SelectTerm(String sel, boolean von, boolean sqlTerm, ConnDesc con)
  {
    // Reset to inclusive first; only resolveVariable can set it to false.
    myIncluded = true;
    if (sel == null) { return null; }
    sel = sel.trim();
    switch(sel.charAt(0))
    {
      case '+': case '-': case '>': case '<': return resolveVariable(sel,von,sqlTerm,con);
      default:
      {
        // Single quotes are doubled so the text stays inside the SQL literal; for example
        // 01.02.2011 becomes to_date('01.02.2011','dd.mm.yyyy hh24:mi:ss').
        if (sqlTerm)
        { return "to_date('" + sel.replace("'", "''") + "','dd.mm.yyyy hh24:mi:ss')"; }
        return sel;
      }
    }
  }
  
  /**
   * Parses the variable into an SQL date expression in sb. With sqlTerm that expression is
   * returned as it is. Otherwise it is evaluated by a select from dual and the formatted text is
   * returned. Any parse or query failure gives null, with myIncluded already set.
   */
  public static String resolveVariable(String variable, boolean von, boolean sqlTerm, ConnDesc con)
  {
    if (myParser == null) { myParser = new DateParser(false); }
    Stream stream = new Stream("dp");
    stream.parse(variable);
    Symbol sym = stream.getResetSym();
    if (von)
    {
      // A leading '>' on von, or '<' on bis, makes that bound exclusive and is consumed before
      // parsing.
      if (sym.type == Symbol.GREATER_SYM)
      { myIncluded = false; stream.getSym(); } // eat
      else { myIncluded = true; }
    }
    else
    {
      if (sym.type == Symbol.LESS_SYM)
      { myIncluded = false; stream.getSym(); } // eat
      else { myIncluded = true; }
    }
    StringBuilder sb = new StringBuilder();
    try
    {
      myParser.parse(stream,sb);
    
      if (sqlTerm) { return sb.toString(); }

      // The result comes back in the same dd.mm.yyyy hh24:mi:ss form used for literal dates.
      String sql = "select to_char(" + sb.toString() + ",'dd.mm.yyyy hh24:mi:ss')  from dual";
    
      return (String) SqlExecutor.selectSingleValue(con,sql);
    }
    catch (Exception exc) { return null; }
  }
  
  public static boolean getIncluded()
  { return myIncluded; }
  
  /**
   * True only for strings that name a whole period: a valid Messjahr like m11, or a year like
   * 2011. A date such as 01.02.2011 starts with a digit but fails the year length check.
   */
  public static boolean isRange(String sel)
  {
    if (sel == null || sel.isEmpty()) { return false; }
    if (sel.startsWith("m") || sel.startsWith("M")) { return checkMessjahr(sel) == null; }
    if (Character.isDigit(sel.charAt(0))) { return checkKalenderjahr(sel) == null; }
    return false;
  }
  
  /**
   * Scratch object reused by convert2Select(String,...); its contents are overwritten on every
   * call.
   */
  protected static DateValue myDateValue = new DateValue();
  protected static DateParser myParser;
  /**
   * Inclusion flag of the bound converted most recently; read through getIncluded or copied into
   * Result.
   */
  protected static boolean myIncluded;
}

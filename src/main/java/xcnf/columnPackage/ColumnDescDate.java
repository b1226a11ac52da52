package xcnf.columnPackage;

import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.editorPackage.DateEditor;
import xcnf.parserPackage.DateParser;
import xcnf.parserPackage.DateTermParser;
import xcnf.parserPackage.ISqlTermParser;
import xcnf.parserPackage.SqlTermParser;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;
import xcnf.parserPackage.XmlIn;
import xcnf.xselectPackage.DateSelect;
import xcnf.xselectPackage.SelectDateField;

/**
 * Steuert die Anzeige und das Editieren einer Datums-Spalte.
 *
 */
public class ColumnDescDate extends AColumnDesc
{

  private static final long serialVersionUID = 1L;

  /**
   * Erzeugt eine leere Spaltenbeschreibung.
   */
  public ColumnDescDate()
  {
  }

  /**
   * Erzeugt eine Spaltenbeschreibung mit dem angegebenen Spaltennamen.
   */
  public ColumnDescDate(String _columnName)
  {
    super(_columnName);
  }

  /**
   * Erzeugt eine Spaltenbeschreibung mit gesetztem dateOnly-Flag.
   */
  public ColumnDescDate(boolean onlyDate)
  {
    setDateOnly(onlyDate);
  }



  /**
   * Interpretiert die Beschreibung der Formatierung, OnScreen-check und comp.
   */
  public void parseParams()
  {
    // A null result ends parsing with both flags unchanged.
    String params = parseClasses();
    if(params == null) return;

    StringTokenizer st = new StringTokenizer(typeParams);
    while (st.hasMoreTokens()) 
    {
      String token = st.nextToken();
      if(token.equals("dateOnly"))
      {
        myDateOnly = true;
        // An existing renderer keeps its pattern. Only without one does dateOnly install
        // dd.MM.yyyy and share its format for editing.
        if(myRenderer == null)
        {
          myRenderer = new FormattingDateRenderer("dd.MM.yyyy");
          myDateFormat = ((FormattingDateRenderer)myRenderer).getDateFormat();
        }
      }
      else if(token.equals("dateBis"))
      {
        myDateBis = true;
      }
    }
  }

  /**
   * Diese Methode wird von der Basis-Implementierung für
   * jedes Parameter-Tag aufgerufen, das unbekannt ist.
   * 
   * @param tag
   *          Tag-Name (currently only 'f' is defined).
   * @param pattern
   *          Parameter (e.g.format pattern).
   */
  protected void parseSpecificClass(char tag, String pattern)
  {
    if (tag == 'f')
    {
      // The edit format is taken from the renderer so that display and formatValue use the same
      // pattern.
      myRenderer = new FormattingDateRenderer(pattern);
      myDateFormat = ((FormattingDateRenderer)myRenderer).getDateFormat();
    }
  }

  /**
   * Überprüft, ob die Spalte ins ViewModel hineinpaßt.
   * @return Fehler-Flag.
   */
  public boolean check()
  {
    boolean res = false;
    // Only TIMESTAMP and DATE columns are accepted. Any other SQL type is reported, and true is
    // returned.
    if(sqlType != Types.TIMESTAMP && sqlType != Types.DATE)
    {
      mapError(this, SqlTypes.typeName(sqlType), "Date");
      res = true;
    }
    return res;
  }

  /**
   * Setzt die Klasse der Spaltenwerte.
   */
  public void setClass()
  {
    classObj = java.util.Date.class;
  }

  /**
   * Erzeugt das Feld für die Suchbedingung.
   * @return Feld für die Suchbedingung
   */
  public IMaskField createSelectField()
  {
    SelectDateField ef = new SelectDateField();
    ef.setMultipleEdit(true);
    ef.setSelectMode(true);
    return ef;
  }

  /**
   * Konvertiert einen Date-Value in eine XML-Darstellung.
   */
  public String xmlValue(IDataModel m, int row, Object value, boolean rendering)
  {
    String result = "";
    if(value != null)
    {
      if(rendering)
      {
        // Called for its side effect: it creates a DateRenderer when none is set yet.
        getRenderer();
        if(myRenderer != null)
          result = myRenderer.getText(m, value, row, columnIndex);
        else
          result = Global.dateFormat.format((Date)value);
      }
      else
        result = Global.dateFormat.format((Date)value);
    }
    return result;
  }

  public String xmlType()
  {
    return "Date";
  }

  public IEditor getEdt()
  {
    return DateEditor.dateEditor;
  }

  public IEditor getSelectEdt()
  {
    return DateEditor.dateEditor;
  }

  /**
   * Übernimmt einen Object-Value aus dem result-Set unverändert.
   */
  public Object loadValue(Object value)
  {
    return value;
  }

  /**
   * Konvertiert einen Object-Value in einen String, der
   * in einem SQL-Statement verwendet werden kann.
   */
  public String storeValue(Object value)
  {
    // A null value becomes the unquoted SQL literal null.
    if(value != null)
    {
      Calendar cal = Calendar.getInstance();
      cal.setTime((Date)value);
      return getSQLDate(cal);
    }
    else
      return "null";
  }

  /**
   * Erzeugt ein to_date für die konkrete Datenbank.
   * Diese Implementierung liefert das Oracle-Format.
   */
  public static String getSQLDate(Calendar cal)
  {
    // Calendar.MONTH is zero-based. Fields are not zero-padded: 5 March 2024 14:07:09 gives
    // to_date('2024-3-5 14:7:9', 'yyyy-mm-dd hh24:mi:ss').
    int month = cal.get(Calendar.MONTH) + 1;
    String result = "to_date('"
                    + cal.get(Calendar.YEAR) + "-"
                    + month + "-"
                    + cal.get(Calendar.DAY_OF_MONTH) + " "
                    + cal.get(Calendar.HOUR_OF_DAY) + ":"
                    + cal.get(Calendar.MINUTE) + ":"
                    + cal.get(Calendar.SECOND) + "', "
                    + "'yyyy-mm-dd hh24:mi:ss')"
                    ;
    return result;
  }


  /**
   * Macht aus einem String, wie er vom Anwender eingegeben wird,
   * einen Wert, der im Datenmodell gespeichert werden kann.
   */
  public Object parseValue(Object value) throws Exception
  {
    // The value must be a String, otherwise the cast throws ClassCastException.
    String dateText = (String)value;
    return parse(dateText);
  }

  public static Date parse(String text) throws Exception
  {
    // Null and empty text mean no date, not an error.
    if(text == null) return null;
    if(text.isEmpty()) return null;
    Stream stream = new Stream("");
    stream.parse(text);

    // Tag, Monat und Jahr, jeweils durch Trennzeichen getrennt
    Symbol sym = stream.getSym();
    if(sym.type != Symbol.INT_SYM)
      parseErr();
    int day = Integer.parseInt(sym.value);
    sym = stream.getSym();
    // The separator after the day may be a period or a comma, and so may the one after the month.
    if(sym.type != Symbol.PERIOD_SYM && sym.type != Symbol.COMMA_SYM)
      parseErr();
    sym = stream.getSym();
    if(sym.type != Symbol.INT_SYM)
      parseErr();
    int month = Integer.parseInt(sym.value);
    sym = stream.getSym();
    if(sym.type != Symbol.PERIOD_SYM && sym.type != Symbol.COMMA_SYM)
      parseErr();
    // The type of the year symbol is not checked. Text that is not a number fails in parseInt.
    sym = stream.getSym();
    int year = Integer.parseInt(sym.value);
    // Two-digit years pivot at 45: 12 becomes 2012 and 87 becomes 1987. From 100 on the year is
    // kept. The second test cannot fire after the first, because the year is then at least 2000.
    if(year < 45)
      year += 2000;
    if(year >= 45 && year < 100)
      year += 1900;
    int hour = 0;
    int minute = 0;
    int second = 0;

    // optionale Uhrzeit
    sym = stream.getSym();
    // A comma between the date and the time is skipped.
    if(sym.type == Symbol.COMMA_SYM)
      sym = stream.getSym();

    // Time parts are optional from the right: hour alone, hour and minute, or all three.
    // Separators are colons or commas.
    if(sym.type == Symbol.INT_SYM)
    {
      hour = Integer.parseInt(sym.value);
      sym = stream.getSym();
      if(sym.type == Symbol.COLON_SYM || sym.type == Symbol.COMMA_SYM)
      {
        sym = stream.getSym();
        if(sym.type == Symbol.INT_SYM)
        {
          minute = Integer.parseInt(sym.value);
          sym = stream.getSym();
          if(sym.type == Symbol.COLON_SYM || sym.type == Symbol.COMMA_SYM)
          {
            sym = stream.getSym();
            if(sym.type == Symbol.INT_SYM)
            {
              second = Integer.parseInt(sym.value);
              sym = stream.getSym();
            }
            else
              parseErr();
          }
        }
        else
          parseErr();
      }
    }
    // The end of the text must follow the last part. Anything else left over is an error.
    if(sym.type != Symbol.EOF_SYM)
      parseErr();

    if(month < 1 || month > 12)
      parseErr();

    // February allows 29 here. Whether the year has that day is checked after the calendar is set.
    int md = 30;
    switch(month)
    {
      case 1:  md = 31;
               break;
      case 2:  md = 29;
               break;
      case 3:  md = 31;
               break;
      case 5:  md = 31;
               break;
      case 7:  md = 31;
               break;
      case 8:  md = 31;
               break;
      case 10: md = 31;
               break;
      case 12: md = 31;
               break;
    }

    if(day < 1 || day > md)
      parseErr();

    // Hour 24 passes this check, and the lenient calendar moves it to 00 of the next day.
    if(hour < 0 || hour > 24)
      parseErr();
    if(minute < 0 || minute > 59)
      parseErr();
    if(second < 0 || second > 59)
      parseErr();

    // getInstance starts at the current time, so milliseconds keep their current value.
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.YEAR, year);
    cal.set(Calendar.MONTH, month - 1);
    cal.set(Calendar.DAY_OF_MONTH, day);
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, minute);
    cal.set(Calendar.SECOND, second);

    // The calendar is lenient, so 29 February in a non-leap year rolls to 1 March. For example,
    // 29.2.2023 ends in month index 2 and is rejected.
    if(month == 2 && day == 29)
    {
      int calMonth = cal.get(Calendar.MONTH);
      if(calMonth > month-1)
        parseErr("29. Feb. nicht in "+year);
      // A second test round-trips through Global.dateFormat and rejects the date if that moves it
      // past February.
      String tmpStr = Global.dateFormat.format(cal.getTime());
      Date tmpDate = Global.dateFormat.parse(tmpStr);
      Calendar tmpCal = Calendar.getInstance();
      tmpCal.setTime(tmpDate);
      int tmpMonth = tmpCal.get(Calendar.MONTH);
      if(tmpMonth > month-1)
        parseErr("29. Feb. nicht in "+year);
   }

    return cal.getTime();
  }

  protected static void parseErr() throws Exception
  {
    throw new Exception("ung\u00fcltiges Datum");
  }


  protected static void parseErr(String msg)throws Exception
  {
    throw new Exception(msg);
  }


  /**
   * Überprüft, ob der Wert in die Standard-Datumsversion übertragen
   * werden kann.
   * 
   * @param value aus dem result-Set
   */
  public Object checkValue(Object value) throws Exception
  {
    // The input is parsed only to validate it. The unchanged value is returned.
    Object v = parseValue(value);
    if(v instanceof Date)
    {
      Date d = (Date)v;
      // The accepted range is 1.1.1900 00:00:00 to 31.12.2049 23:59:59 inclusive, written in
      // Global.dateFormat's pattern.
      Date von = Global.dateFormat.parse("1.1.1900 00:00:00");
      Date bis = Global.dateFormat.parse("31.12.2049 23:59:59");

      if(d.compareTo(von) < 0)
        throw new Exception("Datum < 1.1.1900");
      if(d.compareTo(bis) > 0)
        throw new Exception("Datum >= 1.1.2050");
    }
      return value;
  }

  protected DateFormat myDateFormat;
  /**
   * Formatiert einen Java-Value aus dem Datenmodell in einen String für
   * das Edit-Feld.
   * Standard-Implementierung erzeugt den Date-String mit dem Standard-Format.
   */
  public String formatValue(Object value)
  {
    if(value instanceof Date)
    {
      // Cached on first use. A format already set from a renderer wins over the dateOnly default.
      if(myDateFormat == null)
      {
        myDateFormat = myDateOnly ? new SimpleDateFormat("dd.MM.yyyy") : Global.dateFormat;
      }
      return myDateFormat.format((Date)value);
    }
    else
      return value != null ? value.toString() : "";
  }

  /**
   * Konvertiert ein Object in einen String so, daß es in
   * einem Eingabefeld angezeigt und zurückgelesen werden kann.
   * Standard-Implementierung liefert den Date-String mit dem Standard-Format,
   * bei dateOnly ohne Uhrzeit.
   */
  public String valueForEdit(Object value)
  {
    if(!(value instanceof Date))
      return value != null ? value.toString() : "";
    String res = Global.dateFormat.format((Date)value);
    if(myDateOnly)
    {
      // With dateOnly the text is cut at the first blank. Without a blank it is returned whole.
      int pos = res.indexOf(' ');
      if(pos != -1)
        return res.substring(0, pos);
    }

    return res;
  }

  /**
   * Formatiert einen Java-Value aus dem Datenmodell in einen String.
   */
  public static String formatDateValue(Object value)
  {
    return value != null ? 
      Global.dateFormat.format((Date)value) : "";
  }

  /**
   * Erzeugt ein Date-Objekt aus dem Image; Fehler werden gemeldet.
   */
  public Object loadInitialValue(Object value)
  {
    if(value != null)
    {
      try
      {
        // parseDate turns free input into the standard format before Global.dateFormat reads it
        // back.
        String dateValue = parseDate((String)value);
        return Global.dateFormat.parse(dateValue);
      }
      catch(Exception exc)
      {
        // Failures are reported and yield null instead of throwing.
        Global.err(columnName + ": can't parse " + value + " as Date", exc);
        return null;
      }
    }
    else
      return null;
  }

  /**
   * Erzeugt ein Objekt aus dem Image ohne Fehler-Meldung.
   */
  public static Object parseDateValue(Object value)
  {
    if(value != null)
    {
      try
      {
        String dateValue = parseDate((String)value);
        return Global.dateFormat.parse(dateValue);
      }
      catch(Exception exc)
      {
        return null;
      }
    }
    else
      return null;
  }


  /**
   * Erzeugt ein Date-Objekt aus dem Image.
   * Fehler werden mit Exception gemeldet.
   */
  public Object silentlyLoadInitialValue(Object value) throws Exception
  {
    if(value != null)
    {
      String dateValue = parseDate((String)value);
      return Global.dateFormat.parse(dateValue);
    }
    else
      return null;
  }

  /**
   * Wandelt den Text in einen Date-String im Standard-Format um.
   */
  public static String parseDate(String dateText)
  {
    if(dateText == null) return null;
    if(dateText.isEmpty()) return null;
    // This never throws for bad input. It returns an error text in place of the date string.
    String res;
    try
    {
      Date date = parse(dateText);
      res = Global.dateFormat.format(date);
    }
    catch(Exception exc)
    {
      res = "Ung\u00fcltiges Datumsformat!";
    }
    return res;
  }
  /**
   * Speichert die Suchbedingung in einem Criteria-Objekt.
   * @param csm Criteria-Objekt als TableModel
   */
  public void storeSelectValue(ICriteriaSaveModel csm, long context)
  {
    String value = null;
    if(selectValue instanceof DateValue)
    {

      // A range is stored as <von>x</von><bis>y</bis>. A missing bound gives an empty element,
      // which loadSelectValue reads back as null.
      DateValue dv = (DateValue)selectValue;
      StringBuilder sb = new StringBuilder();
      sb.append("<von>");
      if(dv.von != null)
        sb.append(dv.von);
      sb.append("</von>");
      sb.append("<bis>");
      if(dv.bis != null)
        sb.append(dv.bis);
      sb.append("</bis>");
      value = sb.toString();
    }
    else if(selectValue instanceof Date)
      value = formatValue(selectValue);


    // Values that are neither a range nor a Date are left to the base class.
    if(value != null)
    {
      if(csm != null)
      {
        // Rows are matched by column name in column 1. An existing row is updated, otherwise a new
        // one is added.
        int index = csm.getRowByString(columnName, 1);
        if(index == -1)
          csm.insertRow(viewName, columnName, context, value, getEnabled(), getNegated(), getModifier());
        else
          csm.updateRow(index, value, getEnabled(), getNegated(), getModifier());

      }
    }
     else
      super.storeSelectValue(csm, context);

  }

  /**
   * Lädt die Suchbedingung aus einem Criteria-Objekt.
   * @param csm Criteria-Objekt als TableModel.
   * @return Flag: ungültiger Inhalt
   */
  public boolean loadSelectValue(ICriteriaSaveModel csm)
  {
    if(csm != null)
    {
      int index = csm.getRowByString(columnName, 1);
      if(index != -1)
      {
        // Column 3 holds the encoded value, 4 the enabled flag, 6 negation and 7 the modifier,
        // which defaults to "*".
        boolean res = loadSelectValue((String)csm.getValueAt(index, 3));
        Boolean b = (Boolean)csm.getValueAt(index, 4);
        setEnabled(b);
        b = (Boolean)csm.getValueAt(index, 6);
        setNegated(b);
        String mod = (String)csm.getValueAt(index, 7);
        if(mod == null)
          mod = "*";
        setModifier(mod);
        return res;
      }
    }
    return false;
  }

  /**
   * Liest den intern kodierten Wert der Anzeige.
   * @param value kodierter Wert des Select-Objects.
   * @return Flag: ungültiger Inhalt
   */
  public boolean loadSelectValue(String value)
  {
    if(value == null)
    {
      selectValue = null;
      return false;
    }
    XmlIn in = new XmlIn(value);
    String tag = in.getSTag();
    // Text that does not start with a tag is kept as plain search text.
    if(tag == null)
    {
      selectValue = value;
      return false;
    }
    else
    {
      try
      {
        DateValue dv = new DateValue();
        dv.von = in.getContents();
        if(dv.von.isEmpty())
          dv.von = null;
        in.getETag();
        in.getSTag();
        dv.bis = in.getContents();
        if(dv.bis.isEmpty())
          dv.bis = null;

        selectValue = dv;
        return false;
      }
      catch(Exception exc)
      {
        selectValue = null;
        return true;
      }
    }
  }
  
  public String getColumnSQL()
  {
    return super.getColumnSQL();
  }

  protected String getSql() throws Exception
  {
    if(selectValue instanceof DateValue)
    {
      DateValue dv = (DateValue)selectValue;
      ConnDesc con = Global.con;
      // Both range forms are converted into myRes, which is reused across calls and then turned
      // into SQL.
      DateSelect.convert2Select(dv, true, myRes, con);
      return getSqlRange(myRes);
    }
    else
    {
      String sql = selectValue.toString();
      if(DateSelect.isRange(sql))
      {
        ConnDesc con = Global.con;
        DateSelect.convert2Select(sql, true, myRes, con);
        return getSqlRange(myRes);
      }
      else
      {
         // Parsers are chained outermost first: SqlTermParser on the column delegates to
         // DateTermParser, which delegates to DateParser.
         ISqlTermParser dp = new DateParser(myDateOnly);  
        ISqlTermParser sttp = new DateTermParser(myDateOnly);  
        ISqlTermParser stp = new SqlTermParser();
        stp.setAttribute(getColumnSQL());
        stp.setInner(sttp);
        sttp.setInner(dp);
        return SqlTermParser.getSql(sql,stp);
      }
    }
  }


  protected String getSqlRange(DateSelect.Result s)
  {
    String col = getColumnSQL();
    String sql = "";
    String von = s.datumVon, bis = s.datumBis;
    boolean vi = s.vonIncluded, bi = s.bisIncluded;
    // For example, with vonIncluded set and bisIncluded not set, the result is X <= col and col <
    // Y. The bounds are inserted as myRes holds them.
    String lower = vi ? " <= " : " < ";
    String upper = bi ? " <= " : " < ";

    if(von == null && bis == null)
    {
      sql = col + " = " + col; // immer wahr, wenn nicht null
    }
    else if(von != null)
    {
      sql = von + lower + col;
      if(bis != null)
        sql += " and " + col + upper + bis;
    }
    else
      sql = col + upper + bis;
    return sql;
  }

  protected String sqlDate(String d)
  {
    // d must already be in dd.mm.yyyy hh24:mi:ss order.
    return "to_date('"+ d + "','dd.mm.yyyy hh24:mi:ss')";
  }

  /**
   * Liefert den Wert für XML, d.h. mit Kopf und komplett.
   */
  public String exportValue(Object value)
  {
    // Export text starts with the fixed prefix 5 and a blank, followed by the value from genVal.
    return 5 + " " + genVal(value);
  }

  /**
   * Gibt einen Renderer für die Zelle zurück.
   * Ohne gesetzten Renderer wird ein DateRenderer erzeugt.
   */
  public ICellRenderer getRenderer()
  {
    // Created lazily, so the dateOnly flag at first use decides the renderer.
    if(myRenderer == null)
      myRenderer = new DateRenderer(myDateOnly);
    return myRenderer;
  }

  public boolean isDateOnly()
  {
    return myDateOnly;
  }

  public void setDateOnly(boolean dateOnly)
  {
    // A renderer is replaced only when it is missing or the flag changes, so a formatting renderer
    // survives setting the same value.
    if(myRenderer == null || myDateOnly != dateOnly)
      myRenderer = new DateRenderer(dateOnly);
    myDateOnly = dateOnly;
  }

  public void setDateBis(boolean dateBis)
  {
    myDateBis = dateBis;
  }

  public boolean isDateBis()
  {
    return myDateBis;
  }

  protected boolean myDateOnly;
  protected boolean myDateBis;

  protected DateSelect.Result myRes = new DateSelect.Result();
  protected int startPos;
}

package xcnf.dbiPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * Exception bei Datenbankproblemen.
 */
public class DbiException
    extends Exception
{
  private static final long serialVersionUID = 1L;

  /** unbekannter Fehler */
  public final static int UNKNOWN = 0;

  /** SQL-Exception beim Laden */
  public final static int NON_SQL = 1;

  /** SQL-Exception bei der Validation */
  public final static int VALIDATION = 2;

  /** SQL-Select-Exception, Fehler kann raus */
  public final static int SELECT = 3;

  /** SQL-Insert-Exception, keine Rollbacks! */
  public final static int INSERT = 4;

  /** SQL-Update-Exception, keine Rollbacks! */
  public final static int UPDATE = 5;

  /** SQL-Delete-Exception, keine Rollbacks! */
  public final static int DELETE = 6;

  /** Insert nicht erlaubt, Zeile mit Index verwerfen */
  public final static int ACCESS_INSERT = 7;

  /** Update nicht erlaubt, Zeile mit Index verwerfen */
  public final static int ACCESS_UPDATE = 8;

  /** Delete nicht erlaubt, Zeile mit Index verwerfen */
  public final static int ACCESS_DELETE = 9;

  /** Permission-Wechsel nicht erlaubt, Zeile mit Index verwerfen */
  public final static int ACCESS_GRANT = 11;

  /** SELECT(Statement) nicht erlaubt */
  public final static int ACCESS_SELECT = 12;

  /** Summary-Exception */
  public final static int SUMMARY = 13;

  /**
   * Konstruktor
   * 
   * @param typ    identifiziert die Art der Exception (siehe Konstanten).
   * @param cause  urspr&uuml;ngliche Exception. Wird durch getCause()
   *               beigesteuert.
   * @param sql    SQL-Statement, welches zu der Exception gef&uuml;hrt hat.
   * @param zeile  Index der Zeile, in der die Exception aufgetreten ist.
   * @param key    Datenbank-Key der Zeile, bei der die Exception auftrat.
   * @param neu    Gibt an, ob das Problem an der Zeile selbst liegt.
   * @param name   Name des Views
   */
  public DbiException(int typ, Throwable cause, String sql, int zeile,
      Object[] key, boolean neu, String name)
  {
    // The SQL text becomes the base message, but getMessage is overridden and only the default
    // format shows it. The key must not be null. The clone is shallow, so the key elements stay
    // shared with the caller.
    super(sql, cause);
    myType = typ;
    mySql = sql;
    myRowIndex = zeile;
    myKey = key.clone();
    myIsNew = neu;
    myName = name;
  }

  /**
   * Konstruktor
   * @param typ      Fehlertyp
   * @param sql      Fehlertext
   */
  public DbiException(int typ, String sql)
  {
    // Row index stays -1 and key and view name stay null, so getKey must not be called on an
    // exception built this way.
    super(sql);
    myType = typ;
    mySql = sql;
  }

  /**
   * Konstruktor
   * @param typ      Fehlertyp
   * @param sql      Fehlertext
   * @param cause    root cause
   */
  public DbiException(int typ, String sql, Throwable cause)
  {
    super(sql, cause);
    myType = typ;
    mySql = sql;
  }

  /**
   * Konstruktor f&uuml;r Berechtigungsfehler
   *
   * @param typ    identifiziert die Art der Exception (siehe Konstanten).
   * @param zeile  Index der Zeile, in der die Exception aufgetreten ist.
   * @param key    Datenbank-Key der Zeile, bei der die Exception auftrat.
   * @param neu    Gibt an, ob das Problem an der Zeile selbst liegt.
   * @param name   Name des Views
   */
  public DbiException(int typ, int zeile, Object[] key, boolean neu,
      String name)
  {
    // No SQL is stored here, so getSql returns the text "null". The key must not be null.
    super("keine Berechtigung");
    myType = typ;
    myRowIndex = zeile;
    myKey = key.clone();
    myIsNew = neu;
    myName = name;
  }

  /**
   * Konstruktor
   *
   * @param typ    identifiziert die Art der Exception (siehe Konstanten).
   * @param sql    SQL-Statement, welches zu der Exception gef&uuml;hrt hat.
   * @param zeile  Index der Zeile, in der die Exception aufgetreten ist.
   */
  public DbiException(int typ, String sql, int zeile)
  {
    super(sql);
    myType = typ;
    mySql = sql;
    myRowIndex = zeile;
  }

  /**
   * Konstruktor
   *
   * @param typ    identifiziert die Art der Exception (siehe Konstanten).
   * @param sql    SQL-Statement, welches zu der Exception gef&uuml;hrt hat.
   * @param cause  urspr&uuml;ngliche Exception. Wird durch getCause()
   *               beigesteuert.
   * @param zeile  Index der Zeile, in der die Exception aufgetreten ist.
   */
  public DbiException(int typ, String sql, Throwable cause, int zeile)
  {
    super(sql, cause);
    myType = typ;
    mySql = sql;
    myRowIndex = zeile;
  }

  /**
   * Konstruktor
   *
   * @param typ    identifiziert die Art der Exception (siehe Konstanten).
   * @param sql    SQL-Statement, welches zu der Exception gef&uuml;hrt hat.
   * @param zeile  Index der Zeile, in der die Exception aufgetreten ist.
   * @param key    Datenbank-Key der Zeile, bei der die Exception auftrat.
   * @param neu    Gibt an, ob das Problem an der Zeile selbst liegt.
   */
  public DbiException(int typ, String sql, int zeile, Object[] key, boolean neu)
  {
    super(sql);
    myType = typ;
    mySql = sql;
    myRowIndex = zeile;
    myKey = key.clone();
    myIsNew = neu;
  }

  /**
   * Liefert den Fehlertext.
   *
   * @return Fehlertext.
   */
  public String getMessage()
  {
    // INSERT, UPDATE and DELETE show only the cause's message, or an empty string without a cause.
    // ACCESS_SELECT, SUMMARY and all other types use the row, column and SQL format.
    switch (myType)
    {
      case INSERT :
      case UPDATE :
      case DELETE :
        return getCause() == null ? "" : getCause().getMessage();
      case ACCESS_INSERT :
      case ACCESS_UPDATE :
      case ACCESS_DELETE :
      case ACCESS_GRANT :
        return getAccessMessage();
      default :
        return getDefaultMessage();
    }
  }

  /**
   * Erzeugt Fehlermeldung f&uuml;r Berechtigungsfehler
   *
   * @return Fehlermeldung.
   */
  protected String getAccessMessage()
  {
    StringBuilder msg = new StringBuilder();

    // Example: view "V", ACCESS_UPDATE, row 3 gives "View V:", a line break and "Keine
    // Berechtigung zum Ändern von Zeile[3]".
    if (myName != null)
      msg.append("View " + myName + ":\n");

    msg.append("Keine Berechtigung ");
    switch (myType)
    {
      case ACCESS_INSERT :
        msg.append("zum Einfügen");
        break;
      case ACCESS_UPDATE :
        msg.append("zum Ändern");
        break;
      case ACCESS_DELETE :
        msg.append("zum Löschen");
        break;
      case ACCESS_GRANT :
        msg.append("zur Rechtevergabe");
        break;
    }

    // -1 means no row is known, and the row part is left out.
    if (myRowIndex != -1)
    {
      // A grant reads "in" the row, while the other rights read "von" the row.
      msg.append(myType == ACCESS_GRANT ? " in " : " von ");
      msg.append("Zeile[").append(myRowIndex).append(']');
    }

    return msg.toString();
  }

  /**
   * Liefert SQL-Fehlermeldung.
   *
   * @return Fehlermeldung.
   */
  protected String getDefaultMessage()
  {
    StringBuilder msg = new StringBuilder();

    // -1 marks an unknown row or column, which is then left out. Example: row 2, no column, SQL
    // "x" gives "row[2]: x". With neither index set, only the SQL remains, and with nothing set
    // the result is empty.
    if (myRowIndex != -1)
      msg.append("row[").append(myRowIndex).append(']');
    if (myColumnIndex != -1)
      msg.append(" column[").append(myColumnIndex).append(']');
    // The separator is added only when an index was written.
    if (msg.length() > 0)
      msg.append(": ");
    if (mySql != null)
      msg.append(mySql);

    return msg.toString();
  }

  /**
   * Liefert den SQL-Befehl, bei dem die Exception auftrat.
   *
   * @return SQL-Text.
   */
  public String getSql()
  {
    // Returns the text "null" rather than a null reference.
    return mySql == null ? "null" : mySql;
  }

  /**
   * Liefert den Index der Datenzeile.
   *
   * @return Zeilenindex.
   */
  public int getRowIndex()
  {
    return myRowIndex;
  }

  /**
   * Liefert den Schl&uuml;ssel des Tuples.
   *
   * @return Schlüssel.
   */
  public Object[] getKey()
  {
    // Returns a shallow copy. Throws NullPointerException when the exception was built without a
    // key.
    return myKey.clone();
  }

  /**
   * Liefert ein Flag, ob die Exception beim Einf&uuml;gen einer neuen Zeile
   * aufgetreten ist.
   *
   * @return True bei Exception beim Einf&uuml;gen einer neuen Zeile.
   */
  public boolean getIsNew()
  {
    return myIsNew;
  }

  /**
   * Setzt den Index der Datenzeile.
   *
   * @param  index  Zeilenindex.
   */
  public void setRowIndex(int index)
  {
    myRowIndex = index;
  }

  /**
   * Liefert den Index der Datenspalte.
   *
   * @return Spaltenindex.
   */
  public int getColumnIndex()
  {
    return myColumnIndex;
  }

  /**
   * Merkt t&uuml;chtige Exceptions.
   *
   * @param exc  Exception.
   */
  public void addExc(DbiException exc)
  {
    // The list is created on first use, so getExcs returns null until addExc has been called once.
    if (myExcs == null)
      myExcs = new ArrayList<DbiException>();
    myExcs.add(exc);
  }

  /**
   * Liefert die gemerkten Exceptions.
   *
   * @return Liste der Exceptions.
   */
  public List<DbiException> getExcs()
  {
    // Returns the internal list itself, not a copy.
    return myExcs;
  }

  /**
   * Liefert die Fehlerart.
   *
   * @return Fehlerart
   */
  public int getType()
  {
    return myType;
  }

  /**
   * returns false if error occurs while validation
   * and no more information needed.
   */
  public boolean showErr()
  {
    // Only VALIDATION returns false. Every other type, UNKNOWN included, is to be shown.
    return myType != VALIDATION;
  }

  /** Der String der verarbeitet wurde */
  protected String mySql = null;
  /** Der Index der letzen Zeile, in der der Fehler auftrat */
  protected int myRowIndex = -1;
  /** Der Index der letzen Spalte, in der der Fehler auftrat */
  protected int myColumnIndex = -1;
  /** das Fehlertyp */
  protected int myType = 0;
  /** der Key des Tuples */
  protected Object[] myKey;
  /** Flag, ob das Tuple neu ist */
  protected boolean myIsNew;
  /** Name des Views */
  protected String myName;
  /** Liste der t&uuml;chtigen Exceptions */
  protected List<DbiException> myExcs;
}

package xcnf.columnPackage;

/**
 * Steuert die Anzeige und das Editieren einer Datums-Spalte.
 *
 */
public class ColumnDescDateRevert extends ColumnDescDate
{

  private static final long serialVersionUID = 1L;

  /**
   * Erzeugt eine leere Spaltenbeschreibung.
   */
  public ColumnDescDateRevert()
  {
    super();
  }

  /**
   * Erzeugt eine Spaltenbeschreibung mit dem angegebenen Spaltennamen.
   */
  public ColumnDescDateRevert(String columnName)
  {
    super(columnName);
  }

  /**
   * Erzeugt eine Spaltenbeschreibung mit gesetztem dateOnly-Flag.
   */
  public ColumnDescDateRevert(boolean onlyDate)
  {
    super(onlyDate);
  }

  /**
   * Accepts any SQL type.
   */
  public boolean check()
  {
    return false;
  }

  /**
   * Values from the result set are parsed as date text. Failures are reported and give null.
   */
  public Object loadValue(Object value)
  {
    return loadInitialValue(value);
  }
}

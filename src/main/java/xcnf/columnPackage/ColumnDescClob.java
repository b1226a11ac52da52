package xcnf.columnPackage;

/**
 * Spalten-Beschreibung von Strings im CLOB-Format
 */
public class ColumnDescClob extends ColumnDescString
{
  /**
   * Adds nothing to ColumnDescString; only the separate class marks a CLOB column.
   */
  private static final long serialVersionUID = 1L;
      
  /**
   * Standard Konstruktor
   */
  public ColumnDescClob ()
  {
  }
    
  /**
   * Konstruktor, setzt den Spaltennamen
   * @param columnName
   *          Name der Spalte
   */
  public ColumnDescClob (String columnName)
  {
    super (columnName);
  }  
}

package xcnf.columnPackage;

import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.editorPackage.TextEditor;

/**
 * Spalten-Beschreibung fuer Aufzaehlungstypen: ein String, der mit dem Editor
 * 'xcnf.keyListPackage.EnumEditor' bearbeitet wird.\n
 * Zur Auswahl (Select) ist Freitext-Eingabe moeglich.
 */
public class CdEnum extends ColumnDescString
{
  private static final long serialVersionUID = 1L;

  /**
   * Standard Konstruktor
   */
  public CdEnum ()
  {
  }
  
  /**
   * Konstruktor, setzt den Spaltennamen
   * @param columnName
   *          Name der Spalte
   */
  public CdEnum (String columnName)
  {
    super (columnName);
  } 
  
  /**
   * {@inheritDoc}
   */
  public void parseParams ()
  { parseClasses ();
    // Set after parseClasses so the enum editor is used whatever the parameters say; the string
    // returned by parseClasses is not used.
    editorType = "xcnf.keyListPackage.EnumEditor";
  }
  
  /**
   * Baut das Eingabefeld fuer die Daten-Maske.
   * @return KeylistField
   */
  public IMaskField createDataField ()
  { return new KeylistField ();
  }
  
  /**
   * Liefert den Editor zur Auswahl (Select): einen TextEditor ohne Parameter.
   * @see TextEditor
   * @return Objekt, passend zum Datentyp
   */
  public IEditor getSelectEditor ()
  { return TextEditor.getTextEditor (null);
  }
}

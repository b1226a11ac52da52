/*
 * Fixed German interface texts for menus, buttons, dialog titles and confirmations, held as public
 * static constants. Entries ending in Short are compact forms of the matching long label, and
 * Title entries are dialog headings.
 */
package xcnf.basicPackage;

public class GLabels {
  
  /**
   * Long labels for configuration, sorting, searching, import and export, and row actions; most
   * configuration entries end in an ellipsis.
   */
  public static final String ConfigTable = "Konfigurieren...";
  public static final String ConfigFilter = "Filter konfig...";
  public static final String ConfigMask = "Maske konfig...";
  public static final String ConfigSelect = "Auswählen konf...";
  public static final String OrderBy = "Sortieren...";
  public static final String Select = "Suchen...";
  public static final String Execute = "Ausführen...";
  public static final String Export = "Exportieren...";
  public static final String Import = "Importieren...";
  public static final String Up = "Rauf";
  public static final String Down = "Runter";
  public static final String Copy = "Kopieren";
  public static final String Paste = "Einfügen";
  public static final String Expand = "Alle";
  public static final String Reduce = "Ausgewählte";
  public static final String Insert = "Neu";
  public static final String InsertCopy = "Duplizieren";
  public static final String Delete = "Löschen";
  public static final String DeleteAll = "Alle lösch.";
  public static final String Save = "Speichern";
  public static final String SaveSettings = "Einstellungen speichern";
  public static final String SaveLayout = "Layout speichern";
  public static final String LoadLayout = "Default-Layout laden";
  public static final String Validate = "Validieren";
  public static final String ValidateFull = "Validieren (Gesamt)";
  public static final String History = "Historisieren";
  public static final String Columns = "Spalten optimal";
  /**
   * Short forms are one or two characters. RefreshShort further down has the same text as
   * ConfigSelectShort.
   */
  public static final String ConfigTableShort = "K";
  public static final String ConfigFilterShort = "F";
  public static final String ConfigMaskShort = "M";
  public static final String ConfigSelectShort = "A";
  public static final String OrderByShort = "<>";
  public static final String SelectShort = "?";
  public static final String ExportShort = "E";
  public static final String ImportShort = "I";
  public static final String CopyShort = "C";
  public static final String PasteShort = "P";
  public static final String InsertShort = "+";
  public static final String InsertCopyShort = "D";
  public static final String DeleteShort = "-";
  public static final String SaveShort = "S";
  public static final String SaveLayoutShort = "L";
  public static final String Refresh = "Aktualisieren";
  public static final String RefreshShort = "A";
  public static final String Close = "Schließen";
  public static final String Set = "Setzen";
  public static final String Reset = "Rücksetzen";
  public static final String AllOff = "Alle ausschalten";
  public static final String Open = "Öffnen";
  /**
   * Headings for the table, sort and filter configuration dialogs.
   */
  public static final String ConfigTableTitle = "Tabelle konfigurieren";
  public static final String OrderByTitle = "Sortierung konfigurieren";
  public static final String ConfigFilterTitle = "Filter konfigurieren";
  /**
   * Captions for dialog buttons.
   */
  public static final String Transfer = "Übernehmen";
  public static final String Preview = "Vorschau";
  public static final String Cancel = "Abbrechen";
  public static final String Ok = "OK";
  public static final String No = "Nein";
  public static final String SelectDialog = "Dialog Auswählen";
  public static final String loaded = "";  
  public static final String modified = "bearbeitet";  
  public static final String saved = "";  
  /**
   * Starts with a space and ends with a question mark, forming a fragment that follows a name in a
   * confirmation.
   */
  public static final String deleteView = " wirklich löschen?";  
  
}

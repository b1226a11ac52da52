/*
 * A file chooser filter for one of eleven file kinds; the type constant picks an entry in the
 * static desc table. That entry supplies the extension to match and the text shown in the chooser.
 * Directories always pass, so the user can navigate. Files match by a case-sensitive suffix, so
 * a.TXT fails the text filter.
 */
package xcnf.cnfViewPackage;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class ExtensionFileFilter extends FileFilter
{
  //----------------------------------------------------------

  public static final int TEXT   = 0;
  /**
   * Each constant is an index into desc, so the constants and the table order must stay in step.
   * The constructor also accepts a type outside 0 to 10, which makes getDescription and accept
   * throw.
   */
  public static final int CSV
               = 1;
  public static final int DBF4
               = 2;
  public static final int DBF3
               = 3;
  public static final int XBIO
               = 4;
  public static final int XML    = 5;
  public static final int PDF    = 6;
  public static final int UBA
               = 7;
  public static final int XML_EXCHANGE
               = 8;
  public static final int JAVA   = 9;
  public static final int SQL    = 10;
  //----------------------------------------------------------

  //**************************************************************

  public ExtensionFileFilter(int type)
  { myType = type; }

  //**************************************************************

  public boolean accept(File file)
  { return file != null && (file.isDirectory()
      || file.getName().endsWith(getExtension()) ); }

  //**************************************************************

  public final String getDescription()
  { return desc[myType].description; }
  
  //**************************************************************

  public final String getExtension()
  { return desc[myType].extension; }
  
  //**************************************************************

  public final int getType()
  { return myType; }
  
  //----------------------------------------------------------

  private static final class Desc
  {
    /**
     * type is not stored; lookup relies only on the entry's position in desc.
     */
    Desc(int type, String extension, String description)
    {
      this.extension = extension;
      this.description = description;
    }

    /**
     * Some extensions are shared: TEXT and UBA use .txt, DBF3 and DBF4 use .dbf, XML and
     * XML_EXCHANGE use .xml. Such filters accept the same files and differ only in description and
     * type.
     */
    String extension;
    String description;
  };

  //----------------------------------------------------------

  private static Desc[] desc = new Desc[]
       { new Desc(TEXT, ".txt", "Text (Tabs getrennt) (*.txt)"),
         new Desc(CSV,  ".csv", "CSV (Trennzeichen getrennt) (*.csv)"),
         new Desc(DBF4, ".dbf", "DBF 4 (dBaseIV) (*.dbf)"),
         new Desc(DBF3, ".dbf", "DBF 3 (dBaseIII) (*.dbf)"),
         new Desc(XBIO, ".xbio","XBio (XML) (*.xbio)"),
         new Desc(XML,  ".xml", "XML (Extensible Markup Language) (*.xml)"),
         new Desc(PDF,  ".pdf", "PDF (Portable Document Format) (*.pdf)"),
         new Desc(UBA,  ".txt", "Text (UBA Format) (*.txt)"),
         new Desc(XML_EXCHANGE,".xml", "Directories und *.xml-Dateien"),
         new Desc(JAVA,  ".java", "java source files"),
         new Desc(SQL,   ".sql", "sql script files"),
       };

  //----------------------------------------------------------
  protected int myType;
}

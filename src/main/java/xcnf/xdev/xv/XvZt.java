/*
 * Column indexes of the XV_ZT view, used by CmdPanelVersion to sort the upgrade rows by schema and
 * read each row's upgrade name and script.
 */
package xcnf.xdev.xv;

import xcnf.basicPackage.ViewMetaData;

/**
 * variable table for xv zt

 @see ViewMetaData
 */
public final class XvZt extends ViewMetaData {

  public static final int INSTALL_NR = 0;
  
  /**
   * Rows sorted by this value are grouped into one output file per schema.
   */
  public static final int SCHEMA_NR = 1;
  
  public static final int VERSION_NAME = 2;

  public static final int UPGRADE_NAME = 3;

  public static final int EXCLUDED = 4;

  public static final int INSTALL_NAME = 5;

  public static final int SCHEMA_NAME = 6;

  public static final int SKRIPT = 7;

  public static final int U_BEMERKUNGEN = 8;

  public static final int STATUS = 9;

  public static final int V_BEMERKUNGEN = 10;

}

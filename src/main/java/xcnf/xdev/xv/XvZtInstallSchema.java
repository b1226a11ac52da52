package xcnf.xdev.xv;

import xcnf.basicPackage.ViewMetaData;

/**
 * variable table for xv zt install schema

 @see ViewMetaData
 */
public final class XvZtInstallSchema extends ViewMetaData {

  /**
   * install number
   */
  public static final int INSTALL_NR = 0;

  /**
   * schema number
   */
  public static final int SCHEMA_NR = 1;

  /**
   * sorting
   */
  public static final int SORTIERUNG = 2;

  /**
   * table space
   */
  public static final int TABLE_SPACE = 3;

  /**
   * data base name
   */
  public static final int DB_NAME = 4;

  /**
   * usr name
   */
  public static final int DB_USR = 5;

  /**
   * password
   */
  public static final int DB_PASSWD = 6;

  /**
   * file name
   */
  public static final int FILE_NAME = 7;

  /**
   * remarks
   */
  public static final int BEMERKUNGEN = 8;

  public static final int INSTALL_NAME = 9;

  /**
   * This is the template name. replaceSchemaNames looks for @<name>@ in the scripts and puts the
   * DB_NAME of the same row in its place.
   */
  public static final int SCHEMA_NAME = 10;

}

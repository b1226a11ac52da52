package xcnf.xdev.xv;

import xcnf.basicPackage.ViewMetaData;

/**
 * variable table for xv upgrade

 @see ViewMetaData
 */
public final class XvUpgrade extends ViewMetaData {

  /**
   * the name
   */
  public static final int NAME = 1;

  /**
   * the upgrade skript
   */
  public static final int SKRIPT = 2;

  /**
   * schema name
   */
  public static final int S_NAME = 5;

}

package xcnf.xdev.xv;

import xcnf.basicPackage.ViewMetaData;

/**
 * variable table for xv version

 @see ViewMetaData
 */
public final class XvVersion extends ViewMetaData {

  /**
   * the number
   */
  public static final int NR = 0;

  /**
   * the version name
   */
  public static final int NAME = 1;

  /**
   * the status
   */
  public static final int STATUS = 2;

  /**
   * remarks
   */
  public static final int BEMERKUNGEN = 3;

  /**
   * sorting
   */
  public static final int SORTIERUNG = 4;

}

/*
 * Names six int positions, 0 to 5, for the ViewMetaData it extends: two COL/ROW pairs, then HJUST
 * and VJUST.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfItemModel extends ViewMetaData
{
  public static final int COL1  = 0;
  public static final int ROW1  = 1;
  public static final int COL2  = 2;
  public static final int ROW2  = 3;
  public static final int HJUST = 4;
  public static final int VJUST = 5;
}

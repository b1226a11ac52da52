/*
 * Names three int positions, 0 to 2, for the ViewMetaData it extends.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfOptions extends ViewMetaData
{
  public static final int TYPE          = 0;
  public static final int GRID          = 1;
  public static final int LOCKED        = 2;
}

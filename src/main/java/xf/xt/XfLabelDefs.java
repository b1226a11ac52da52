/*
 * Names seven int positions, 0 to 6, for the ViewMetaData it extends. XfMaskLabelDefs uses the
 * same names and numbers.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfLabelDefs extends ViewMetaData
{
  public static final int NR            = 0;
  public static final int L_FNAME       = 1;
  public static final int L_FSTYLE      = 2;
  public static final int L_FSIZE       = 3;
  public static final int L_FG_RED      = 4;
  public static final int L_FG_GREEN    = 5;
  public static final int L_FG_BLUE     = 6;
}

/*
 * Names int positions 0 to 38 for the ViewMetaData it extends, and no constant takes 37. Positions
 * 0 to 19 carry the same names and numbers as in XfItem. Later names shift: T_T_TEXT is 22 here
 * but 24 in XfItem, and ITEM_PANEL is 38 here but 99 there.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfItemDup extends ViewMetaData
{
  public static final int NR            = 0;
  public static final int TYPE          = 1;
  public static final int XPOS          = 2;
  public static final int YPOS          = 3;
  public static final int CLS           = 4;
  public static final int RWS           = 5;
  public static final int HALIGN        = 6;
  public static final int VALIGN        = 7;
  public static final int T_COLS        = 8;
  public static final int T_ROWS        = 9;
  public static final int T_BORDER_TYPE = 10;
  public static final int T_E_TOP       = 11;
  public static final int T_E_LEFT      = 12;
  public static final int T_E_BOTTOM    = 13;
  public static final int T_E_RIGHT     = 14;
  public static final int T_L_RED       = 15;
  public static final int T_L_GREEN     = 16;
  public static final int T_L_BLUE      = 17;
  public static final int T_L_THICKNESS = 18;
  public static final int T_L_ROUNDED   = 19;
  /**
   * T_C_INSIDE and T_C_OUTSIDE take 20 and 21, the numbers XfItem gives to T_ET_ETCH and T_ET_RED.
   */
  public static final int T_C_INSIDE    = 20;
  public static final int T_C_OUTSIDE   = 21;
  public static final int T_T_TEXT      = 22;
  public static final int T_BG_RED      = 23;
  public static final int T_BG_GREEN    = 24;
  public static final int T_BG_BLUE     = 25;
  public static final int T_HGAP        = 26;
  public static final int T_VGAP        = 27;
  public static final int MI_COLUMN_NAME= 28;
  /**
   * MI_MASK_LABEL directly follows MI_COLUMN_NAME. XfItem places MI_STD_LABEL between them, which
   * is why its MI_MASK_LABEL is 71.
   */
  public static final int MI_MASK_LABEL = 29;
  public static final int L_TEXT        = 30;
  public static final int L_FNAME       = 31;
  public static final int L_FSTYLE      = 32;
  public static final int L_FSIZE       = 33;
  public static final int L_FG_RED      = 34;
  public static final int L_FG_GREEN    = 35;
  public static final int L_FG_BLUE     = 36;
  public static final int ITEM_PANEL    = 38;
}

/*
 * Names 102 consecutive int positions, 0 through 101, for use with the ViewMetaData it extends.
 * Its layout strings together blocks found in the smaller classes. Positions 10 to 68 repeat
 * XfTableDefs 1 to 59 in order, nine higher. The L_ names follow XfLabelDefs, and the C_ names
 * follow XfChoiceDefs 67 to 76. A name thus gives a different number here than in those classes,
 * so code working with this class needs XfItem's own constants.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfItem extends ViewMetaData
{
  public static final int NR            = 0;
  public static final int TYPE          = 1;
  /**
   * Positions 0 to 19 match XfItemDup exactly. From 20 on the two diverge: T_T_TEXT is 24 here and
   * 22 there.
   */
  public static final int XPOS          = 2;
  public static final int YPOS          = 3;
  public static final int CLS           = 4;
  public static final int RWS           = 5;
  public static final int HALIGN        = 6;
  public static final int VALIGN        = 7;
  public static final int T_COLS        = 8;
  public static final int T_ROWS        = 9;
  /**
   * From T_BORDER_TYPE to T_VGAP, each number is XfTableDefs' number plus nine: T_BORDER_TYPE 1
   * there is 10 here, and T_VGAP 59 there is 68 here.
   */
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
  public static final int T_ET_ETCH     = 20;
  public static final int T_ET_RED      = 21;
  public static final int T_ET_GREEN    = 22;
  public static final int T_ET_BLUE     = 23;
  public static final int T_T_TEXT      = 24;
  public static final int T_T_FNAME     = 25;
  public static final int T_T_FSTYLE    = 26;
  public static final int T_T_FSIZE     = 27;
  public static final int T_T_JUST      = 28;
  public static final int T_T_POS       = 29;
  /**
   * The T_I_ names repeat the T_ names twenty higher, so T_E_TOP 11 pairs with T_I_E_TOP 31.
   */
  public static final int T_I_BORDER_TYPE=30;
  public static final int T_I_E_TOP     = 31;
  public static final int T_I_E_LEFT    = 32;
  public static final int T_I_E_BOTTOM  = 33;
  public static final int T_I_E_RIGHT   = 34;
  public static final int T_I_L_RED     = 35;
  public static final int T_I_L_GREEN   = 36;
  public static final int T_I_L_BLUE    = 37;
  public static final int T_I_L_THICKNESS=38;
  public static final int T_I_L_ROUNDED = 39;
  public static final int T_I_ET_ETCH   = 40;
  public static final int T_I_ET_RED    = 41;
  public static final int T_I_ET_GREEN  = 42;
  public static final int T_I_ET_BLUE   = 43;
  public static final int T_I_T_TEXT    = 44;
  public static final int T_I_T_FNAME   = 45;
  public static final int T_I_T_FSTYLE  = 46;
  public static final int T_I_T_FSIZE   = 47;
  public static final int T_I_T_JUST    = 48;
  public static final int T_I_T_POS     = 49;
  /**
   * This block has no LI_T_TEXT, unlike XfLinkDefs and XfChoiceDefs, so LI_ET_ETCH at 60 directly
   * follows LI_L_ROUNDED at 59.
   */
  public static final int LI_BORDER_TYPE= 50;
  public static final int LI_E_TOP      = 51;
  public static final int LI_E_LEFT     = 52;
  public static final int LI_E_BOTTOM   = 53;
  public static final int LI_E_RIGHT    = 54;
  public static final int LI_L_RED      = 55;
  public static final int LI_L_GREEN    = 56;
  public static final int LI_L_BLUE     = 57;
  public static final int LI_L_THICKNESS= 58;
  public static final int LI_L_ROUNDED  = 59;
  public static final int LI_ET_ETCH    = 60;
  public static final int LI_ET_RED     = 61;
  public static final int LI_ET_GREEN   = 62;
  public static final int LI_ET_BLUE    = 63;
  public static final int T_BG_RED      = 64;
  public static final int T_BG_GREEN    = 65;
  public static final int T_BG_BLUE     = 66;
  public static final int T_HGAP        = 67;
  public static final int T_VGAP        = 68;
  /**
   * The MI_ names, 69 to 71, recur only in XfItemDup, which has MI_COLUMN_NAME and MI_MASK_LABEL
   * but no MI_STD_LABEL.
   */
  public static final int MI_COLUMN_NAME= 69;
  public static final int MI_STD_LABEL  = 70;
  public static final int MI_MASK_LABEL = 71;
  /**
   * L_TEXT comes before the six L_ names that XfLabelDefs numbers 1 to 6; here those six are 73 to
   * 78.
   */
  public static final int L_TEXT        = 72;
  public static final int L_FNAME       = 73;
  public static final int L_FSTYLE      = 74;
  public static final int L_FSIZE       = 75;
  public static final int L_FG_RED      = 76;
  public static final int L_FG_GREEN    = 77;
  public static final int L_FG_BLUE     = 78;
  /**
   * The B_ and I_ names occur in no other of these constant classes, and neither do KI_, LI_NAME
   * or DP_ below.
   */
  public static final int B_CL          = 79;
  public static final int B_BIG         = 80;
  public static final int I_NR          = 81;
  public static final int I_NAME        = 82;
  public static final int I_TYPE_NR     = 83;
  /**
   * C_TYPE through C_FIELD_CSS are XfChoiceDefs' 67 to 76 plus seventeen.
   */
  public static final int C_TYPE        = 84;
  public static final int C_VCOL_TYPE   = 85;
  public static final int C_VCOL_SIZE   = 86;
  public static final int C_FCOL_TYPE   = 87;
  public static final int C_FCOL_SIZE   = 88;
  public static final int C_SCOL_TYPE   = 89;
  public static final int C_SCOL_SIZE   = 90;
  public static final int C_COLS        = 91;
  public static final int C_VALUE_CSS   = 92;
  public static final int C_FIELD_CSS   = 93;
  public static final int KI_KEY        = 94;
  public static final int KI_SYMBOL     = 95;
  public static final int LI_NAME       = 96;
  public static final int DP_PANE_PARAMS= 97;
  public static final int DP_DP_PARAMS  = 98;
  /**
   * ITEM_PANEL is 99 here but 38 in XfItemDup.
   */
  public static final int ITEM_PANEL    = 99;
  public static final int TABLE_NODE    = 100;
  /**
   * NAME, at 101, is the highest position, so the next consecutive number is 102.
   */
  public static final int NAME          = 101;
}

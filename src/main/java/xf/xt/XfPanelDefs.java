/*
 * Names 59 consecutive int positions, 0 through 58, for use with the ViewMetaData it extends.
 * After TYPE at 1, every name has XfTableDefs' number plus one: T_BORDER_TYPE 1 there is 2 here,
 * and T_BG_BLUE 57 there is 58 here. Unlike XfTableDefs, it stops at T_BG_BLUE and has no T_HGAP
 * or T_VGAP.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfPanelDefs extends ViewMetaData
{
    public static final int NR            = 0;
    /**
     * TYPE at 1 shifts every later name by one against XfTableDefs, XfLinkDefs and XfChoiceDefs;
     * XfItem also puts TYPE at 1.
     */
    public static final int TYPE          = 1;
    public static final int T_BORDER_TYPE = 2;
    public static final int T_E_TOP       = 3;
    public static final int T_E_LEFT      = 4;
    public static final int T_E_BOTTOM    = 5;
    public static final int T_E_RIGHT     = 6;
    public static final int T_L_RED       = 7;
    public static final int T_L_GREEN     = 8;
    public static final int T_L_BLUE      = 9;
    public static final int T_L_THICKNESS = 10;
    public static final int T_L_ROUNDED   = 11;
    public static final int T_ET_ETCH     = 12;
    public static final int T_ET_RED      = 13;
    public static final int T_ET_GREEN    = 14;
    public static final int T_ET_BLUE     = 15;
    public static final int T_T_TEXT      = 16;
    public static final int T_T_FNAME     = 17;
    public static final int T_T_FSTYLE    = 18;
    public static final int T_T_FSIZE     = 19;
    public static final int T_T_JUST      = 20;
    public static final int T_T_POS       = 21;
    /**
     * The T_I_ names repeat the T_ names twenty higher, so T_BORDER_TYPE 2 pairs with
     * T_I_BORDER_TYPE 22.
     */
    public static final int T_I_BORDER_TYPE=22;
    public static final int T_I_E_TOP     = 23;
    public static final int T_I_E_LEFT    = 24;
    public static final int T_I_E_BOTTOM  = 25;
    public static final int T_I_E_RIGHT   = 26;
    public static final int T_I_L_RED     = 27;
    public static final int T_I_L_GREEN   = 28;
    public static final int T_I_L_BLUE    = 29;
    public static final int T_I_L_THICKNESS=30;
    public static final int T_I_L_ROUNDED = 31;
    public static final int T_I_ET_ETCH   = 32;
    public static final int T_I_ET_RED    = 33;
    public static final int T_I_ET_GREEN  = 34;
    public static final int T_I_ET_BLUE   = 35;
    public static final int T_I_T_TEXT    = 36;
    public static final int T_I_T_FNAME   = 37;
    public static final int T_I_T_FSTYLE  = 38;
    public static final int T_I_T_FSIZE   = 39;
    public static final int T_I_T_JUST    = 40;
    public static final int T_I_T_POS     = 41;
    /**
     * The LI_ names start at 42. There is no LI_T_TEXT, so LI_ET_ETCH at 52 directly follows
     * LI_L_ROUNDED.
     */
    public static final int LI_BORDER_TYPE= 42;
    public static final int LI_E_TOP      = 43;
    public static final int LI_E_LEFT     = 44;
    public static final int LI_E_BOTTOM   = 45;
    public static final int LI_E_RIGHT    = 46;
    public static final int LI_L_RED      = 47;
    public static final int LI_L_GREEN    = 48;
    public static final int LI_L_BLUE     = 49;
    public static final int LI_L_THICKNESS= 50;
    public static final int LI_L_ROUNDED  = 51;
    public static final int LI_ET_ETCH    = 52;
    public static final int LI_ET_RED     = 53;
    public static final int LI_ET_GREEN   = 54;
    public static final int LI_ET_BLUE    = 55;
    /**
     * The T_BG_ names close the list at 56 to 58, one higher than in XfTableDefs and eight lower
     * than in XfItem.
     */
    public static final int T_BG_RED      = 56;
    public static final int T_BG_GREEN    = 57;
    public static final int T_BG_BLUE     = 58;
}

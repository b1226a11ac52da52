/*
 * Names 60 consecutive int positions, 0 through 59, for use with the ViewMetaData it extends. The
 * sequence from T_BORDER_TYPE to T_VGAP reappears in XfPanelDefs one higher, without the gap
 * names, and in XfItem nine higher, so T_HGAP is 58 here and 67 in XfItem. Up to LI_L_ROUNDED at
 * 50 it matches XfLinkDefs and XfChoiceDefs number for number.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfTableDefs extends ViewMetaData
{
    public static final int NR            = 0;
    /**
     * The T_ names take 1 to 20 and the T_I_ names 21 to 40, each T_I_ name twenty above its T_
     * name.
     */
    public static final int T_BORDER_TYPE = 1;
    public static final int T_E_TOP       = 2;
    public static final int T_E_LEFT      = 3;
    public static final int T_E_BOTTOM    = 4;
    public static final int T_E_RIGHT     = 5;
    public static final int T_L_RED       = 6;
    public static final int T_L_GREEN     = 7;
    public static final int T_L_BLUE      = 8;
    public static final int T_L_THICKNESS = 9;
    public static final int T_L_ROUNDED   = 10;
    public static final int T_ET_ETCH     = 11;
    public static final int T_ET_RED      = 12;
    public static final int T_ET_GREEN    = 13;
    public static final int T_ET_BLUE     = 14;
    public static final int T_T_TEXT      = 15;
    public static final int T_T_FNAME     = 16;
    public static final int T_T_FSTYLE    = 17;
    public static final int T_T_FSIZE     = 18;
    public static final int T_T_JUST      = 19;
    public static final int T_T_POS       = 20;
    public static final int T_I_BORDER_TYPE = 21;
    public static final int T_I_E_TOP     = 22;
    public static final int T_I_E_LEFT    = 23;
    public static final int T_I_E_BOTTOM  = 24;
    public static final int T_I_E_RIGHT   = 25;
    public static final int T_I_L_RED     = 26;
    public static final int T_I_L_GREEN   = 27;
    public static final int T_I_L_BLUE    = 28;
    public static final int T_I_L_THICKNESS=29;
    public static final int T_I_L_ROUNDED = 30;
    public static final int T_I_ET_ETCH   = 31;
    public static final int T_I_ET_RED    = 32;
    public static final int T_I_ET_GREEN  = 33;
    public static final int T_I_ET_BLUE   = 34;
    public static final int T_I_T_TEXT    = 35;
    public static final int T_I_T_FNAME   = 36;
    public static final int T_I_T_FSTYLE  = 37;
    public static final int T_I_T_FSIZE   = 38;
    public static final int T_I_T_JUST    = 39;
    public static final int T_I_T_POS     = 40;
    /**
     * LI_BORDER_TYPE through LI_L_ROUNDED, 41 to 50, repeat the first ten T_ names, each forty
     * higher.
     */
    public static final int LI_BORDER_TYPE= 41;
    public static final int LI_E_TOP      = 42;
    public static final int LI_E_LEFT     = 43;
    public static final int LI_E_BOTTOM   = 44;
    public static final int LI_E_RIGHT    = 45;
    public static final int LI_L_RED      = 46;
    public static final int LI_L_GREEN    = 47;
    public static final int LI_L_BLUE     = 48;
    public static final int LI_L_THICKNESS= 49;
    public static final int LI_L_ROUNDED  = 50;
    /**
     * There is no LI_T_TEXT in this class, so LI_ET_ETCH follows LI_L_ROUNDED at 51, one lower
     * than in XfLinkDefs and XfChoiceDefs. Every later name is one lower too: T_BG_RED is 55 here
     * and 56 in XfChoiceDefs.
     */
    public static final int LI_ET_ETCH    = 51;
    public static final int LI_ET_RED     = 52;
    public static final int LI_ET_GREEN   = 53;
    public static final int LI_ET_BLUE    = 54;
    public static final int T_BG_RED      = 55;
    public static final int T_BG_GREEN    = 56;
    public static final int T_BG_BLUE     = 57;
    /**
     * T_HGAP and T_VGAP end the list; XfPanelDefs has no such names.
     */
    public static final int T_HGAP        = 58;
    public static final int T_VGAP        = 59;
}

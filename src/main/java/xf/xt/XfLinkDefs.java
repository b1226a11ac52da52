/*
 * Names 56 consecutive int positions, 0 through 55, for use with the ViewMetaData it extends. Each
 * name here has the same number in XfChoiceDefs, which goes on past 55 with its own T_BG_, gap, L_
 * and C_ names. XfTableDefs agrees with this class up to LI_L_ROUNDED at 50 and then runs one
 * lower, since it has no LI_T_TEXT.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfLinkDefs extends ViewMetaData
{
    public static final int NR            = 0;
    /**
     * The T_ names take 1 to 20. The T_I_ names at 21 to 40 repeat them in order, each twenty
     * higher, so T_T_POS 20 pairs with T_I_T_POS 40.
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
     * LI_BORDER_TYPE through LI_L_ROUNDED repeat T_BORDER_TYPE through T_L_ROUNDED, each forty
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
     * LI_T_TEXT at 51 pushes the LI_ET_ names to 52 through 55. In XfTableDefs, which lacks it,
     * LI_ET_ETCH is 51.
     */
    public static final int LI_T_TEXT     = 51;
    public static final int LI_ET_ETCH    = 52;
    public static final int LI_ET_RED     = 53;
    public static final int LI_ET_GREEN   = 54;
    public static final int LI_ET_BLUE    = 55;
}

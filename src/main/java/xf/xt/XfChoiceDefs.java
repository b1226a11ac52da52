/*
 * Names 77 consecutive int positions, 0 through 76, for use with the ViewMetaData it extends, and
 * declares nothing but these constants. Positions 0 to 55 carry the same names and numbers as in
 * XfLinkDefs, while 56 to 76 exist only here. A name stands for a different number in other
 * classes: T_BORDER_TYPE is 1 here, 2 in XfPanelDefs and 10 in XfItem. A constant taken from one
 * class therefore gives the wrong position in another.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfChoiceDefs extends ViewMetaData
{
    public static final int NR            = 0;
    /**
     * The T_ names take 1 to 20, the same numbers as in XfLinkDefs and XfTableDefs. In XfPanelDefs
     * they are one higher and in XfItem nine higher.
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
    /**
     * The T_I_ names repeat the T_ names in the same order, each twenty higher, so T_E_TOP 2 pairs
     * with T_I_E_TOP 22.
     */
    public static final int T_I_BORDER_TYPE = 21;
    public static final int T_I_E_TOP     = 22;
    public static final int T_I_E_LEFT    = 23;
    public static final int T_I_E_BOTTOM  = 24;
    public static final int T_I_E_RIGHT   = 25;
    public static final int T_I_L_RED     = 26;
    public static final int T_I_L_GREEN   = 27;
    public static final int T_I_L_BLUE    = 28;
    public static final int T_I_L_THICKNESS = 29;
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
     * LI_BORDER_TYPE through LI_L_ROUNDED, 41 to 50, repeat T_BORDER_TYPE through T_L_ROUNDED,
     * each forty higher.
     */
    public static final int LI_BORDER_TYPE = 41;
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
     * LI_T_TEXT sits between the LI_L_ and LI_ET_ names here and in XfLinkDefs. XfTableDefs has no
     * LI_T_TEXT, so its LI_ET_ETCH is 51 where this class has 52.
     */
    public static final int LI_T_TEXT     = 51;
    public static final int LI_ET_ETCH    = 52;
    public static final int LI_ET_RED     = 53;
    public static final int LI_ET_GREEN   = 54;
    public static final int LI_ET_BLUE    = 55;
    /**
     * From 56 on there is no counterpart in XfLinkDefs. T_BG_ and the two gap names also appear in
     * XfTableDefs at 55 to 59, one lower.
     */
    public static final int T_BG_RED      = 56;
    public static final int T_BG_GREEN    = 57;
    public static final int T_BG_BLUE     = 58;
    public static final int T_HGAP        = 59;
    public static final int T_VGAP        = 60;
    /**
     * The six L_ names appear in the same order in XfLabelDefs and XfMaskLabelDefs at 1 to 6, and
     * in XfItem at 73 to 78.
     */
    public static final int L_FNAME       = 61;
    public static final int L_FSTYLE      = 62;
    public static final int L_FSIZE       = 63;
    public static final int L_FG_RED      = 64;
    public static final int L_FG_GREEN    = 65;
    public static final int L_FG_BLUE     = 66;
    /**
     * The ten C_ names, 67 to 76, appear in the same order in XfItem at 84 to 93, seventeen
     * higher.
     */
    public static final int C_TYPE        = 67;
    public static final int C_VCOL_TYPE   = 68;
    public static final int C_VCOL_SIZE   = 69;
    public static final int C_FCOL_TYPE   = 70;
    public static final int C_FCOL_SIZE   = 71;
    public static final int C_SCOL_TYPE   = 72;
    public static final int C_SCOL_SIZE   = 73;
    public static final int C_COLS        = 74;
    public static final int C_VALUE_CSS   = 75;
    public static final int C_FIELD_CSS   = 76;
}

/*
 * Fixed column indices 0 to 10 for button definition metadata: a number, three background color
 * components, a font name, style and size, three foreground color components, and a big flag.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfButtonDefs extends ViewMetaData
{
	public static final int NR = 0;
	public static final int T_BG_RED = 1;
	public static final int T_BG_GREEN = 2;
	public static final int T_BG_BLUE = 3;
	public static final int L_FNAME = 4;
	public static final int L_FSTYLE = 5;
	public static final int L_FSIZE = 6;
	public static final int L_FG_RED = 7;
	public static final int L_FG_GREEN = 8;
	public static final int L_FG_BLUE = 9;
	public static final int B_BIG = 10;
}

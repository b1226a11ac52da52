/*
 * Names each field of the border metadata by a fixed integer position, extending ViewMetaData; the
 * class is final and holds only these constants.
 */
package xf;

import xcnf.basicPackage.ViewMetaData;

/**
 * Field indices of the border meta data <br>
 */
public final class XfBorder extends ViewMetaData  {

	/**
	 * Indices run without gaps from 0 to 18, so an array addressed by them needs at least 19
	 * entries, and inserting a field means renumbering every later one.
	 */
	public static final int NR = 					0;
	public static final int FORM_NR = 				1;
	public static final int P_NAME = 				2;
	public static final int NAME = 					3;
	public static final int TYPE = 					4;
	public static final int E_TOP = 				5;
	public static final int E_LEFT = 				6;
	public static final int E_BOTTOM = 				7;
	public static final int E_RIGHT = 				8;
	public static final int L_COLOR_NR = 			9;
	public static final int L_NAME = 				10;
	public static final int L_THICKNESS = 			11;
	public static final int L_ROUNDED =				12;
	public static final int C_INSIDE_NR =			13;
	public static final int I_NAME =				14;
	public static final int C_OUTSIDE_NR =			15;
	public static final int O_NAME =				16;
	public static final int T_TEXT =				17;
	public static final int BEMERKUNGEN =			18;
}

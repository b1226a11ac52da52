/*
 * Names the column positions 0 to 7; SEL to DEL here are 3 to 6, not the 0 to 3 of XcnfLog, so
 * qualify them by class.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfTrace extends ViewMetaData {

	public static final int DIR = 0;
	public static final int FIL = 1;
	public static final int EXT = 2;
	public static final int SEL = 3;
	public static final int INS = 4;
	public static final int UPD = 5;
	public static final int DEL = 6;
	public static final int SYS_OUT = 7;

}

/*
 * Names the column positions 0 to 3 of its rows as SEL, INS, UPD and DEL.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfLog extends ViewMetaData {

	public static final int SEL = 0;
	public static final int INS = 1;
	public static final int UPD = 2;
	public static final int DEL = 3;

}

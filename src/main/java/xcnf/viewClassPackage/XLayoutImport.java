/*
 * Declares one column index constant, PROFILE_NR, and an empty constructor.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XLayoutImport extends ViewMetaData {

	public static final int PROFILE_NR = 0;
	
	public XLayoutImport () {
	}

}

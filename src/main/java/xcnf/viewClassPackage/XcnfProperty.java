/*
 * Declares only constants giving the column positions 0 to 9 of its rows, from VIEW_NAME through
 * V1 to V5 to DYNAMIC, so rows are indexed by name.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfProperty extends ViewMetaData {

	public static final int VIEW_NAME = 0;
	public static final int NAME = 1;
	public static final int TYPE = 2;
	public static final int V1 = 3;
	public static final int V2 = 4;
	public static final int V3 = 5;
	public static final int V4 = 6;
	public static final int V5 = 7;
	public static final int VALUE = 8;
	public static final int DYNAMIC = 9;

}

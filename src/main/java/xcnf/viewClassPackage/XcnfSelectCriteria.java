/*
 * Declares only constants naming the column positions 0 to 7 of its rows, from VIEW_NAME to
 * CRITERIA_MODIFIER, so row values are read by name.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfSelectCriteria extends ViewMetaData {

	public static final int VIEW_NAME = 0;
	public static final int CRITERIA_NAME = 1;
	public static final int CONTEXT_NR = 2;
	public static final int CRITERIA_VALUE = 3;
	public static final int IS_ENABLED = 4;
	public static final int IS_MODIFIED = 5;
	public static final int CRITERIA_NEGATED = 6;
	public static final int CRITERIA_MODIFIER = 7;

}

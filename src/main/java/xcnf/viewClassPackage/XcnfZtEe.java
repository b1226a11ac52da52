/*
 * Declares only constants naming column positions up to 25 of its rows, so row values are read by
 * name rather than by bare number.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfZtEe extends ViewMetaData {

	public static final int VIEW_NAME = 0;
	public static final int PROFILE_NAME = 1;
	public static final int ERZ_BENUTZER_NR = 2;
	public static final int COLUMN_NAME = 3;
	public static final int ID = 4;
	/**
	 * Positions 5 and 7 have no constant, so the numbering jumps from ID at 4 to 6 and from 6 to
	 * IS_KEY at 8; code walking these constants must not assume they are consecutive.
	 */
	public static final int COLUMN_TYPE = 6;
	public static final int IS_KEY = 8;
	public static final int COLUMN_LABEL = 9;
	public static final int VALUE_TYPE = 10;
	public static final int EXCEL_TYPE = 11;
	public static final int ALIGNMENT = 12;
	public static final int RENDERER = 13;
	public static final int SORTIERUNG = 14;
	public static final int SORT = 15;
	public static final int C_COLUMN_LABEL = 16;
	public static final int TABLE_SYN = 17;
	public static final int DATA_TYPE = 18;
	public static final int TYPE_PARAMS = 19;
	public static final int LABEL_ALIGNMENT = 20;
	public static final int AGG_FUNC = 21;
	public static final int AGG_DISPLAY = 22;
	public static final int ADD_COLUMN_TYPE = 23;
	public static final int NULL_FIRST = 24;
	public static final int AGG_PARAM = 25;

}

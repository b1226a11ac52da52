/*
 * Declares index constants for six metadata columns, from COLUMN_NAME to CONSTRAINT_TYPE, and a
 * constructor that builds no view description.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XDbMeta extends ViewMetaData {

	public static final int COLUMN_NAME = 0;
	public static final int DATA_TYPE = 1;
	public static final int DATA_LENGTH = 2;
	public static final int DATA_PRECISION = 3;
	public static final int DATA_SCALE = 4;
	public static final int CONSTRAINT_TYPE = 5;
	
	public XDbMeta () {
	}

}

/*
 * Holds int constants that name three positions for column groups.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfFoldDialog extends ViewMetaData {

    public static final int COPY_COLUMNS = 0;
    public static final int VALUE_COLUMNS = 1;
    public static final int EXPAND_COLUMNS = 2;
}

/*
 * Holds int constants that name eight positions, 0 to 7. A profile number, view name, context and
 * name come before four value slots.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfGenericImportProfile extends ViewMetaData {

    public static final int PROFILE_NR = 0;
    public static final int VIEW_NAME = 1;
    public static final int CONTEXT = 2;
    public static final int NAME = 3;
    public static final int VALUE = 4;
    public static final int VALUE2 = 5;
    public static final int VALUE3 = 6;
    public static final int VALUE4 = 7;
}

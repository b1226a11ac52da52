/*
 * Holds int constants that name six positions, 0 to 5, starting with a view name and a profile
 * name and key.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfEe extends ViewMetaData {

    public static final int VIEW_NAME = 0;
    public static final int PROFILE_NAME = 1;
    public static final int PROFILE_KEY = 2;
    public static final int ERZ_BENUTZER_NR = 3;
    public static final int RENDERER = 4;
    public static final int SORT_ALL = 5;
}

/*
 * Holds int constants that name two field positions.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XViewImport extends ViewMetaData {

    public static final int VIEW_NAME = 0;
    public static final int VIEW_EXIST = 1;
}

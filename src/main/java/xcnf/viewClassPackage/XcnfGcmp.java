/*
 * Holds int constants that name four positions: name, type, params and pos.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfGcmp extends ViewMetaData {

    public static final int NAME = 0;
    public static final int TYPE = 1;
    public static final int PARAMS = 2;
    public static final int POS = 3;
}

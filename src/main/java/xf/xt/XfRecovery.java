/*
 * Names four int positions, 0 to 3, for the ViewMetaData it extends; it adds no methods.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfRecovery extends ViewMetaData
{
    public static final int VIEW_NAME   = 0;
    public static final int NAME        = 1;
    public static final int DATUM       = 2;
    public static final int XML         = 3;
}

/*
 * Names four int positions, 0 to 3, for use with the ViewMetaData it extends.
 */
package xf.xt;

import xcnf.basicPackage.ViewMetaData;

public final class XfColumns extends ViewMetaData
{
    public static final int VIEW_NAME   = 0;
    public static final int COLUMN_NAME = 1;
    public static final int COLUMN_LABEL= 2;
    public static final int MASK_LABEL  = 3;
}

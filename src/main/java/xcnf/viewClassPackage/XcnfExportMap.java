/*
 * Holds int constants that name twelve positions, 0 to 11. The first three repeat the descriptor
 * fields columnName, columnLabel and maskLabel.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfExportMap extends ViewMetaData {

    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_LABEL = 1;
    public static final int MASK_LABEL = 2;
    public static final int EXPORT_NAME = 3;
    public static final int RENDERER = 4;
    /**
     * DBF_TYPE and DBF_SIZE sit together at 5 and 6.
     */
    public static final int DBF_TYPE = 5;
    public static final int DBF_SIZE = 6;
    public static final int VAL_DEF = 7;
    public static final int RW = 8;
    public static final int HW = 9;
    public static final int KEY = 10;
    public static final int LABEL = 11;
}

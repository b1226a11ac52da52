/*
 * Holds int constants that name eleven consecutive positions, 0 to 10. Like the other
 * constant-only classes here, it has no constructor and assigns no view description itself.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfDict extends ViewMetaData {

    /**
     * The last four positions hold the creating and modifying user numbers and dates.
     */
    public static final int DICT_NR = 0;
    public static final int NAME = 1;
    public static final int REGEX = 2;
    public static final int CACHED = 3;
    public static final int LAZY = 4;
    public static final int QUERY = 5;
    public static final int DESCRIPTION = 6;
    public static final int CREAT_USER_NR = 7;
    public static final int MODIF_USER_NR = 8;
    public static final int CREAT_DATE = 9;
    public static final int MODIF_DATE = 10;
}

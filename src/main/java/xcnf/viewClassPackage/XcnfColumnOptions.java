/*
 * Holds int constants that name four positions, 0 to 3, for table colour, mask colour, alignment
 * and a switch.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfColumnOptions extends ViewMetaData {

    public static final int TABLE_COLOUR_NR = 0;
    public static final int MASK_COLOUR_NR = 1;
    public static final int ALIGN_NR = 2;
    public static final int SWITCH_REND = 3;
}

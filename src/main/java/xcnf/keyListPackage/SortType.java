/*
 * Fixed integer key list of two sort directions: keys in column 0, labels in column 1, no validity
 * column (-1).
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * The <code>SortType</code> class contains the values
 * for the sort types.
 *
 */
public class SortType
    extends IntKeyList
{
    /**
     * Field initializers run before this body, so data and cd are filled when they are assigned.
     */
    SortType()
    {
        myKeyIndex   = 0;
        myValueIndex = 1;
        myValidIndex = -1;
        myData       = data;
        myCd         = cd;
    }

private final Object  data[][] =
{ { 1, "aufsteigend" },
  { 2, "absteigend" },
};

private final AColumnDesc cd[] =
{ new ColumnDescInteger(),
  new ColumnDescString()
};

/**
 * These constants equal the data keys 1 and 2.
 */
public static final int ASC = 1;
public static final int DESC = 2;
}

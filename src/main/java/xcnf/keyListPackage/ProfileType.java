/*
 * Fixed integer key list with two entries: column 0 holds the integer key, column 1 the label, and
 * no validity column is used (-1).
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * The <code>ProfileType</code> class contains ProfileTypes.
 *
 */
public class ProfileType
    extends IntKeyList
{
    /**
     * Instance field initializers run before this constructor body, so data and cd are already set
     * when they are assigned.
     */
    ProfileType()
    {
        myKeyIndex   = 0;
        myValueIndex = 1;
        myValidIndex = -1;
        myData       = data;
        myCd         = cd;
    }

private final Object  data[][] =
{ { 1, "access" },
  { 2, "layout" },
};

private final AColumnDesc cd[] =
{ new ColumnDescInteger(),
  new ColumnDescString()
};

/**
 * These constants equal the keys in the first column of data.
 */
public static final int ACCESS = 1;
public static final int LAYOUT = 2;
}

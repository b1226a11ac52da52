/*
 * Holds a fixed key list mapping the three constants to display labels, with an integer key column
 * and a string value column.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.keyListPackage.IntKeyList;

/**
 * Model for column definition used in link dialog
 */

public class ExpColDef extends IntKeyList
{
    public static final int COLUMN_NAME = 1;
    public static final int COLUMN_LABEL = 2;
    public static final int MASK_LABEL = 3;

    public ExpColDef()
    {
        // The key is in column 0 and the label in column 1. The value -1 means there is no
        // validity column.
        myKeyIndex = 0;
        myValueIndex = 1;
        myValidIndex = -1;

        // The field initializers for data and cd run before this constructor body, so both are
        // already set here.
        myData = data;
        myCd = cd;
    }

    private final Object[][] data = {{1, "interner Name"},
            {2, "Tabellen-Name"}, {3, "Masken-Name"}};

    private final AColumnDesc[] cd = {new ColumnDescInteger(),
            new ColumnDescString(),};
}

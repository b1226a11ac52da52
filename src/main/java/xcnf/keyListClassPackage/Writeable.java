/*
 * Defines a fixed key list of five access modes, each with an integer key, a display string and a
 * valid flag of TRUE.
 */
package xcnf.keyListClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.keyListPackage.IntKeyList;

public class Writeable extends IntKeyList {
    public Writeable() {
        this.myKeyIndex = 0;
        this.myValueIndex = 1;
        // Column 2 is VALID_FLAG, which is TRUE in every row below.
        this.myValidIndex = 2;
        this.myData = this.data;
        this.myCd = this.cd;
    }

    /**
     * The keys are not contiguous: 0, 1 and 2 are followed by 8 and 9.
     */
    private final Object[][] data = new Object[][]{new Object[]{new Integer(0), "read-only", Boolean.TRUE}, new Object[]{new Integer(1), "on-insert", Boolean.TRUE}, new Object[]{new Integer(2), "writeable", Boolean.TRUE}, new Object[]{new Integer(8), "owner", Boolean.TRUE}, new Object[]{new Integer(9), "agent", Boolean.TRUE}};
    private final AColumnDesc[] cd = new AColumnDesc[]{new ColumnDescInteger("KEY_ID"), new ColumnDescString("VALUE_STRING"), new ColumnDescBoolean("VALID_FLAG")};
}

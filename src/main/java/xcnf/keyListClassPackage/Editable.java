/*
 * Defines a fixed three-row key list with integer keys 0, 1 and 2, each paired with a display
 * string and a valid flag of TRUE, and points the key, value and valid indices at columns 0, 1 and
 * 2.
 */
package xcnf.keyListClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.keyListPackage.IntKeyList;

public class Editable extends IntKeyList {
    public Editable() {
        this.myKeyIndex = 0;
        this.myValueIndex = 1;
        this.myValidIndex = 2;
        // Field initializers run before this body, so data and cd are already built even though
        // they are declared below.
        this.myData = this.data;
        this.myCd = this.cd;
    }

    private final Object[][] data = new Object[][]{new Object[]{new Integer(0), "view-only", Boolean.TRUE}, new Object[]{new Integer(1), "on-insert", Boolean.TRUE}, new Object[]{new Integer(2), "editable", Boolean.TRUE}};
    private final AColumnDesc[] cd = new AColumnDesc[]{new ColumnDescInteger("KEY_ID"), new ColumnDescString("VALUE_STRING"), new ColumnDescBoolean("VALID_FLAG")};
}

/*
 * Defines a fixed two-row key list of layout profiles, keyed 2 and 4, with the name in column 1
 * and no validity column.
 */
package xcnf.keyListClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.keyListPackage.IntKeyList;

public class LayoutProfile extends IntKeyList {
    public LayoutProfile() {
        this.myKeyIndex = 0;
        this.myValueIndex = 1;
        // -1 marks that there is no validity column; the third column, TYPE, is an extra integer
        // that is neither key, value nor validity.
        this.myValidIndex = -1;
        this.myData = this.data;
        this.myCd = this.cd;
    }

    private final Object[][] data = new Object[][]{new Object[]{new Integer(2), "System-Layout", new Integer(2)}, new Object[]{new Integer(4), "User-Layout", new Integer(2)}};
    private final AColumnDesc[] cd = new AColumnDesc[]{new ColumnDescInteger("PROFILE_NR"), new ColumnDescString("P_NAME"), new ColumnDescInteger("TYPE")};
}

/*
 * Defines a fixed key list whose keys are the constants OHNE, LANG and KURZ, each paired with a
 * lowercase label.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public class ButtonsType extends IntKeyList {
    public static final int OHNE = 2;
    public static final int LANG = 0;
    public static final int KURZ = 1;

    /**
     * The constructor is package-private, so only this package creates the list; there is no
     * validity column.
     */
    ButtonsType() {
        this.myKeyIndex = 0;
        this.myValueIndex = 1;
        this.myValidIndex = -1;
        this.myData = this.data;
        this.myCd = this.cd;
    }

    private final Object[][] data = new Object[][]{{new Integer(OHNE), "ohne"}, {new Integer(LANG), "lang"}, {new Integer(KURZ), "kurz"}};
    private final AColumnDesc[] cd = new AColumnDesc[]{new ColumnDescInteger(), new ColumnDescString()};
}

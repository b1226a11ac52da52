/*
 * Defines a fixed six-column key list with the key in column 0, the short name in column 1 and the
 * validity flag in column 2; columns 3 to 5 carry extra data.
 */
package xcnf.keyListClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.keyListPackage.IntKeyList;

public class XslTtypes extends IntKeyList {
   public XslTtypes() {
      this.myKeyIndex = 0;
      this.myValueIndex = 1;
      this.myValidIndex = 2;
      this.myData = this.data;
      this.myCd = this.cd;
   }

   /**
    * Rows run in descending key order, with SORTIERUNG falling from 3 to 0; the last row has key
    * -1, no names, GUELTIG FALSE and a null SORTIERUNG.
    */
   private final Object[][] data = new Object[][]{{new Integer(4), "InitVal", Boolean.TRUE, null, null, new Integer(3)}, {new Integer(3), "PostFix", Boolean.TRUE, null, null, new Integer(2)}, {new Integer(2), "Präfix", Boolean.TRUE, null, null, new Integer(1)}, {new Integer(1), "Full", Boolean.TRUE, null, null, new Integer(0)}, {new Integer(-1), null, Boolean.FALSE, null, null, null}};
   private final AColumnDesc[] cd = new AColumnDesc[]{new ColumnDescInteger("TTYPES_NR"), new ColumnDescString("KURZNAME"), new ColumnDescBoolean("GUELTIG"), new ColumnDescString("LANGNAME"), new ColumnDescString("BESCHREIBUNG"), new ColumnDescInteger("SORTIERUNG")};
}

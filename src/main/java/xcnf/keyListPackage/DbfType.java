/*
 * Fixed key list pairing integer codes with type labels, set up like the other integer lists: key
 * column 0, value column 1 and no validity column.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * Key 4 is unused, and the constants must equal the keys in data.
 */
public class DbfType extends IntKeyList {
   public static final int TYPE_CHAR = 1;
   public static final int TYPE_DATE = 2;
   public static final int TYPE_FLOAT = 3;
   public static final int TYPE_NUMBER = 5;

   DbfType() {
      this.myKeyIndex = 0;
      this.myValueIndex = 1;
      this.myValidIndex = -1;
      this.myData = this.data;
      this.myCd = this.cd;
   }

   /**
    * Four rows in ascending key order. getKey("NUMBER") returns the Integer 5, and a label must
    * match exactly, case included.
    */
   private final Object[][] data = new Object[][]{{new Integer(TYPE_CHAR), "CHAR"}, {new Integer(TYPE_DATE), "DATE"}, {new Integer(TYPE_FLOAT), "FLOAT"}, {new Integer(TYPE_NUMBER), "NUMBER"}};
   private final AColumnDesc[] cd = new AColumnDesc[]{new ColumnDescInteger(), new ColumnDescString()};
}

/*
 * Fixed two-column key list that pairs integer codes with English labels. The constructor sets key
 * column 0 and value column 1, and hands the inline table and its column descriptions to the
 * inherited myData and myCd fields.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * There is no key 5. The constants must stay equal to the keys in data.
 */
public class CmpType extends IntKeyList {
   public static final int TABLE = 1;
   public static final int COLUMN = 2;
   public static final int KEY = 3;
   public static final int PRIVILEGE = 4;
   public static final int PROCEDURE = 6;
   public static final int IMPKEY = 7;
   public static final int EXPKEY = 8;
   public static final int INDEX = 9;

   CmpType() {
      this.myKeyIndex = 0;
      this.myValueIndex = 1;
      this.myValidIndex = -1;
      this.myData = this.data;
      this.myCd = this.cd;
   }

   /**
    * Returns a fixed name, independent of setKlName and getKlName.
    */
   public String getName() {
      return "SLI_DetailType";
   }

   /**
    * Keys are boxed Integer values, so a lookup must pass an Integer: getValue of Integer 7 yields
    * "ImpKey", while a Long 7 finds nothing.
    */
   private final Object[][] data = new Object[][]{{new Integer(TABLE), "Table"}, {new Integer(COLUMN), "Column"}, {new Integer(KEY), "Key"}, {new Integer(PRIVILEGE), "Privilege"}, {new Integer(PROCEDURE), "Procedure"}, {new Integer(IMPKEY), "ImpKey"}, {new Integer(EXPKEY), "ExpKey"}, {new Integer(INDEX), "Index"}};
   private final AColumnDesc[] cd = new AColumnDesc[]{new ColumnDescInteger(), new ColumnDescString()};
}

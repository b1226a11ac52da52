/*
 * Defines a fixed key list of detail display modes, keyed by the public constants 1 to 5.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public class DetailType extends IntKeyList {
   /**
    * NONE through CONTEXT are the keys of the rows below, so a stored key can be compared with
    * them directly.
    */
   public static final int NONE = 1;
   public static final int PANEL = 2;
   public static final int TABBED = 3;
   public static final int OPEN = 4;
   public static final int CONTEXT = 5;

   DetailType() {
      this.myKeyIndex = 0;
      this.myValueIndex = 1;
      this.myValidIndex = -1;
      this.myData = this.data;
      this.myCd = this.cd;
   }

   private final Object[][] data = new Object[][]{{new Integer(NONE), "none"}, {new Integer(PANEL), "panel"}, {new Integer(TABBED), "tabbed"}, {new Integer(OPEN), "open"}, {new Integer(CONTEXT), "context-only"}};
   private final AColumnDesc[] cd = new AColumnDesc[]{new ColumnDescInteger(), new ColumnDescString()};
}

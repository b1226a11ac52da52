/*
 * Defines a fixed key list of data type identifiers, pairing each integer key with its short name
 * in KURZNAME, and sets no validity column. The rows are grouped by kind rather than sorted by
 * key, so neither a row's position nor its neighbours say anything about its key.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public class DataType extends IntKeyList {
   /**
    * The constructor is package-private, so only this package creates the list; -1 marks the
    * missing validity column.
    */
   DataType() {
      this.myKeyIndex = 0;
      this.myValueIndex = 1;
      this.myValidIndex = -1;
      this.myData = this.data;
      this.myCd = this.cd;
   }

   /**
    * The keys are neither contiguous nor in row order: the fifth row has key 30, and key 5 is
    * absent.
    */
   private final Object[][] data = new Object[][]{{new Integer(1), "Integer"}, {new Integer(2), "Long"}, {new Integer(3), "Boolean"}, {new Integer(4), "Double"}, {new Integer(30), "RoundedDouble"}, {new Integer(6), "String"}, {new Integer(7), "KeyList"}, {new Integer(20), "KeyListLov"}, {new Integer(31), "KeyListLong"}, {new Integer(38), "KeyListLongLov"}, {new Integer(36), "KeyListDouble"}, {new Integer(39), "KeyListDoubleLov"}, {new Integer(32), "KeyListString"}, {new Integer(37), "KeyListStringLov"}, {new Integer(18), "TreeList"}, {new Integer(10), "MChoice"}, {new Integer(22), "MChoiceLong"}, {new Integer(29), "OrderedChoice"}, {new Integer(33), "Enum"}, {new Integer(11), "Date"}, {new Integer(41), "DateGroup"}, {new Integer(8), "StringKey"}, {new Integer(12), "IntegerKey"}, {new Integer(13), "LongKey"}, {new Integer(16), "DateKey"}, {new Integer(28), "Clob"}, {new Integer(9), "Query"}, {new Integer(14), "BooleanGlb"}, {new Integer(21), "BooleanJn"}, {new Integer(15), "DoubleNull"}, {new Integer(19), "DoubleFormat"}, {new Integer(35), "LovString"}, {new Integer(34), "LovLong"}, {new Integer(17), "Subclass"}, {new Integer(23), "KeyListRevert"}, {new Integer(24), "MChoiceRevert"}, {new Integer(25), "DoubleRevert"}, {new Integer(28), "DateRevert"}, {new Integer(26), "LongRevert"}, {new Integer(27), "BooleanRevert"}, {new Integer(40), "Image"}};
   private final AColumnDesc[] cd = new AColumnDesc[]{new ColumnDescInteger("ID"), new ColumnDescString("KURZNAME")};
}

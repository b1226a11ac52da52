/*
 * Builds the fixed description of the XCNF_VIEW_LAYOUT view: its SELECT text, its window and
 * button settings, one descriptor per result column, one table access descriptor, the key columns,
 * two access profiles and a small data table. Everything is written into the inherited fields vd,
 * ap, ld and the tabData fields during construction. Once all column descriptors exist, each is
 * resolved through setClass and parseParams. setup is then called as the last step. The int
 * constants tie each column's place in the SELECT list, its slot in vd.cd and its columnIndex
 * together, so any one of them can only change if all three change with it.
 */
package xcnf.viewClassPackage;

import java.sql.Types;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescString;

/**
 * Class to hold ViewMetaData of View XCNF_VIEW_LAYOUT.
 * Layoutdefinitions
 */

public final class XcnfViewLayout extends ViewMetaData {
/**
 * Column Indexes for View XCNF_VIEW_LAYOUT.
 * 
 */
   public static final int PROFILE_NR =	0;
   /**
    * Each constant is the zero-based position of its column in the SELECT list below, the slot of
    * that column's descriptor in vd.cd and the value written to that descriptor's columnIndex.
    * With 17 columns the constants run 0 through 16, which is why vd.cd is sized 17.
    */
   public static final int VIEW_NAME =	1;
   public static final int CONTEXT =	2;
   public static final int USR_ORDER =	3;
   public static final int HORIZONTAL_SPLIT =	4;
   public static final int X_WIDTH =	5;
   public static final int Y_TOP =	6;
   public static final int Y_BOTTOM =	7;
   public static final int X_POS =	8;
   public static final int Y_POS =	9;
   public static final int COLUMN_LAYOUT =	10;
   public static final int EXPORT_LAYOUT =	11;
   public static final int SORT_LAYOUT =	12;
   public static final int FILTER_LAYOUT =	13;
   public static final int SCROLLABLE =	14;
   public static final int BUTTONS    =	15;
   public static final int EXPERT_LEVEL =	16;
/**
 * The constructor of XcnfViewLayout. Fills the ViewMetaData
 * with the Information of View XCNF_VIEW_LAYOUT
 * and invokes the necessary set-Methods fpr each Column.
 * At the End it invokes the {@link xcnf.basicPackage.ViewMetaData#setup} method.
 */
  public XcnfViewLayout() {
    // A fresh ViewDesc is created on each construction. Every later vd.* assignment and the final
    // setup call work on this object.
    vd = new ViewDesc();
    vd.viewName = "XCNF_VIEW_LAYOUT";
    vd.viewTitle = "Layout";
    // The column order here must match the index constants, because descriptors are placed by
    // those constants and carry them as columnIndex. The statement has no WHERE and no ORDER BY
    // clause.
    vd.query = 
        "select   PROFILE_NR, \n"+
        "  VIEW_NAME, \n"+
        "  CONTEXT,\n"+
        "  USR_ORDER, \n"+
        "  HORIZONTAL_SPLIT, \n"+
        "  X_WIDTH, \n"+
        "  Y_TOP, \n"+
        "  Y_BOTTOM, \n"+
        "  X_POS, \n"+
        "  Y_POS,\n"+
        "  COLUMN_LAYOUT,\n"+
        "  EXPORT_LAYOUT,\n"+
        "  SORT_LAYOUT,\n"+
        "  FILTER_LAYOUT,\n"+
        "  SCROLLABLE,\n"+
        "  BUTTONS,\n"+
        "  EXPERT_LEVEL\n"+
        "from XCNF_VIEW_LAYOUT";
    // This is a comma-separated column list in ORDER BY form, naming VIEW_NAME before PROFILE_NR.
    // It is kept apart from the query string, which has no ordering of its own.
    vd.viewOrder = 	"VIEW_NAME, PROFILE_NR";
    vd.keyType =  (short)-1;
    vd.acTableIndex =  -1;
    vd.viewTable = true;
    vd.tabbedPane = true;
    vd.detailType =  2;
    vd.insertButton = true;
    vd.deleteButton = true;
    vd.configTable = true;
    vd.configMask = true;
    vd.saveButton = true;
    vd.saveAction = true;
    vd.refreshButton = true;
    vd.saveLayout = true;
    vd.stdButtons = true;
    vd.selectMax =  -1;
    vd.selectInterval =  0;
    vd.viewable = true;
    vd.selectRight = true;
    // These are the view's own default window values, in pixels by the look of the numbers. They
    // sit in fields whose names match the X_WIDTH, Y_TOP, Y_BOTTOM, X_POS and Y_POS columns that
    // this view lists.
    vd.xWidth =  500;
    vd.yTop =  239;
    vd.yBottom =  97;
    vd.xPos =  40;
    vd.yPos =  40;
    // Each column name here is followed by two numbers, and the first equals that column's index
    // constant (VIEW_NAME 1, PROFILE_NR 0, CONTEXT 2). Only these three key columns appear, and
    // VIEW_NAME comes first.
    vd.columnLayout =  "VIEW_NAME 1 241 PROFILE_NR 0 171 CONTEXT 2 84   ";
    vd.buttons =  0;
    // The numbers after each name run 0 through 8 in listing order rather than matching the index
    // constants. USR_ORDER, for example, has constant 3 but is paired with 2, because CONTEXT is
    // left out. Only nine columns are listed, ending with Y_POS.
    vd.exportLayout =  "PROFILE_NR 0 VIEW_NAME 1 USR_ORDER 2 HORIZONTAL_SPLIT 3 X_WIDTH 4 Y_TOP 5 Y_BOTTOM 6 X_POS 7 Y_POS 8 ";
    // There is one slot per index constant. Every slot from 0 to 16 is filled below, and the loop
    // near the end calls methods on each element, so a slot left null would throw
    // NullPointerException there.
    vd.cd = new AColumnDesc[17];
    // The descriptor subclass decides the value handling. ColumnDescInteger, ColumnDescString,
    // ColumnDescBoolean and ColumnDescKeyList are each matched with the dataType string set on the
    // next lines.
    vd.cd[XcnfViewLayout.PROFILE_NR] = new ColumnDescInteger();
    ((AColumnDesc)vd.cd[0]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.PROFILE_NR].dataType = "Integer";
    vd.cd[XcnfViewLayout.PROFILE_NR].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.PROFILE_NR].sqlType = Types.NUMERIC;
    vd.cd[XcnfViewLayout.PROFILE_NR].viewable = true;
    vd.cd[XcnfViewLayout.PROFILE_NR].columnPosition =  0;
    vd.cd[XcnfViewLayout.PROFILE_NR].exportPosition =  0;
    vd.cd[XcnfViewLayout.PROFILE_NR].sortPosition =  0;
    vd.cd[XcnfViewLayout.PROFILE_NR].filterPosition =  0;
    // maskPosition and selectPosition are -1 for every column in this view, while the column,
    // export, sort and filter positions are all 0.
    vd.cd[XcnfViewLayout.PROFILE_NR].maskPosition =  -1;
    vd.cd[XcnfViewLayout.PROFILE_NR].selectPosition =  -1;
    vd.cd[XcnfViewLayout.PROFILE_NR].columnWidth =  0;
    vd.cd[XcnfViewLayout.PROFILE_NR].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.PROFILE_NR].apNr =  0;
    vd.cd[XcnfViewLayout.PROFILE_NR].columnIndex =  0;
    vd.cd[XcnfViewLayout.PROFILE_NR].columnName = "PROFILE_NR";
    vd.cd[XcnfViewLayout.PROFILE_NR].columnLabel = "PROFILE";
    vd.cd[XcnfViewLayout.PROFILE_NR].maskLabel = "PROFILE";
    vd.cd[XcnfViewLayout.PROFILE_NR].dbColumn = "PROFILE_NR";
    vd.cd[XcnfViewLayout.PROFILE_NR].dataSize =  22;
    vd.cd[XcnfViewLayout.PROFILE_NR].dataPrecision =  4000;
    vd.cd[XcnfViewLayout.PROFILE_NR].dataScale =  3000;
    // notNull is set only on PROFILE_NR, VIEW_NAME, CONTEXT and EXPERT_LEVEL. The first three are
    // the primary-key columns listed in pkIndex and idKey further down.
    vd.cd[XcnfViewLayout.PROFILE_NR].notNull = true;
    vd.cd[XcnfViewLayout.PROFILE_NR].maskColourNr =  0;
    vd.cd[XcnfViewLayout.PROFILE_NR].tableColourNr =  0;
    vd.cd[XcnfViewLayout.PROFILE_NR].align =  0;
    vd.cd[XcnfViewLayout.PROFILE_NR].selectable = true;
    vd.cd[XcnfViewLayout.PROFILE_NR].editable =  2;
    vd.cd[XcnfViewLayout.PROFILE_NR].writeable =  2;
    vd.cd[XcnfViewLayout.PROFILE_NR].layoutContext = "*";
    // VIEW_NAME is a string key column of size 64. It is the second part of the three-column key.
    vd.cd[XcnfViewLayout.VIEW_NAME] = new ColumnDescString();
    ((AColumnDesc)vd.cd[1]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.VIEW_NAME].dataType = "String";
    vd.cd[XcnfViewLayout.VIEW_NAME].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.VIEW_NAME].sqlType = Types.VARCHAR;
    vd.cd[XcnfViewLayout.VIEW_NAME].viewable = true;
    vd.cd[XcnfViewLayout.VIEW_NAME].columnPosition =  0;
    vd.cd[XcnfViewLayout.VIEW_NAME].exportPosition =  0;
    vd.cd[XcnfViewLayout.VIEW_NAME].sortPosition =  0;
    vd.cd[XcnfViewLayout.VIEW_NAME].filterPosition =  0;
    vd.cd[XcnfViewLayout.VIEW_NAME].maskPosition =  -1;
    vd.cd[XcnfViewLayout.VIEW_NAME].selectPosition =  -1;
    vd.cd[XcnfViewLayout.VIEW_NAME].columnWidth =  0;
    vd.cd[XcnfViewLayout.VIEW_NAME].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.VIEW_NAME].apNr =  0;
    vd.cd[XcnfViewLayout.VIEW_NAME].columnIndex =  1;
    vd.cd[XcnfViewLayout.VIEW_NAME].columnName = "VIEW_NAME";
    vd.cd[XcnfViewLayout.VIEW_NAME].columnLabel = "VIEW_NAME";
    vd.cd[XcnfViewLayout.VIEW_NAME].maskLabel = "VIEW_NAME";
    vd.cd[XcnfViewLayout.VIEW_NAME].dbColumn = "VIEW_NAME";
    vd.cd[XcnfViewLayout.VIEW_NAME].dataSize =  64;
    vd.cd[XcnfViewLayout.VIEW_NAME].dataPrecision =  4000;
    vd.cd[XcnfViewLayout.VIEW_NAME].dataScale =  3000;
    vd.cd[XcnfViewLayout.VIEW_NAME].notNull = true;
    vd.cd[XcnfViewLayout.VIEW_NAME].maskColourNr =  0;
    vd.cd[XcnfViewLayout.VIEW_NAME].tableColourNr =  0;
    vd.cd[XcnfViewLayout.VIEW_NAME].align =  0;
    vd.cd[XcnfViewLayout.VIEW_NAME].selectable = true;
    vd.cd[XcnfViewLayout.VIEW_NAME].editable =  2;
    vd.cd[XcnfViewLayout.VIEW_NAME].writeable =  2;
    vd.cd[XcnfViewLayout.VIEW_NAME].layoutContext = "*";
    // CONTEXT completes the key after PROFILE_NR and VIEW_NAME.
    vd.cd[XcnfViewLayout.CONTEXT] = new ColumnDescString();
    ((AColumnDesc)vd.cd[2]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.CONTEXT].dataType = "String";
    vd.cd[XcnfViewLayout.CONTEXT].tableSyn = "XCNF_VIEW_LAYOUT";
    // CONTEXT is one of only two columns that get initParams. Its value "*" is the same string
    // assigned as layoutContext to every column and to the view itself.
    vd.cd[XcnfViewLayout.CONTEXT].initParams = "*";
    vd.cd[XcnfViewLayout.CONTEXT].sqlType = Types.VARCHAR;
    vd.cd[XcnfViewLayout.CONTEXT].viewable = true;
    vd.cd[XcnfViewLayout.CONTEXT].columnPosition =  0;
    vd.cd[XcnfViewLayout.CONTEXT].exportPosition =  0;
    vd.cd[XcnfViewLayout.CONTEXT].sortPosition =  0;
    vd.cd[XcnfViewLayout.CONTEXT].filterPosition =  0;
    vd.cd[XcnfViewLayout.CONTEXT].maskPosition =  -1;
    vd.cd[XcnfViewLayout.CONTEXT].selectPosition =  -1;
    vd.cd[XcnfViewLayout.CONTEXT].columnWidth =  0;
    vd.cd[XcnfViewLayout.CONTEXT].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.CONTEXT].apNr =  0;
    vd.cd[XcnfViewLayout.CONTEXT].columnIndex =  2;
    vd.cd[XcnfViewLayout.CONTEXT].columnName = "CONTEXT";
    vd.cd[XcnfViewLayout.CONTEXT].columnLabel = "CONTEXT";
    vd.cd[XcnfViewLayout.CONTEXT].maskLabel = "CONTEXT";
    vd.cd[XcnfViewLayout.CONTEXT].dbColumn = "CONTEXT";
    vd.cd[XcnfViewLayout.CONTEXT].dataSize =  64;
    vd.cd[XcnfViewLayout.CONTEXT].dataPrecision =  4000;
    vd.cd[XcnfViewLayout.CONTEXT].dataScale =  3000;
    vd.cd[XcnfViewLayout.CONTEXT].notNull = true;
    vd.cd[XcnfViewLayout.CONTEXT].maskColourNr =  0;
    vd.cd[XcnfViewLayout.CONTEXT].tableColourNr =  0;
    vd.cd[XcnfViewLayout.CONTEXT].align =  0;
    vd.cd[XcnfViewLayout.CONTEXT].selectable = true;
    vd.cd[XcnfViewLayout.CONTEXT].editable =  2;
    vd.cd[XcnfViewLayout.CONTEXT].writeable =  2;
    vd.cd[XcnfViewLayout.CONTEXT].layoutContext = "*";
    // USR_ORDER is a 512-wide string column. Unlike the key columns, it has no notNull setting.
    vd.cd[XcnfViewLayout.USR_ORDER] = new ColumnDescString();
    ((AColumnDesc)vd.cd[3]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.USR_ORDER].dataType = "String";
    vd.cd[XcnfViewLayout.USR_ORDER].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.USR_ORDER].sqlType = Types.VARCHAR;
    vd.cd[XcnfViewLayout.USR_ORDER].viewable = true;
    vd.cd[XcnfViewLayout.USR_ORDER].columnPosition =  0;
    vd.cd[XcnfViewLayout.USR_ORDER].exportPosition =  0;
    vd.cd[XcnfViewLayout.USR_ORDER].sortPosition =  0;
    vd.cd[XcnfViewLayout.USR_ORDER].filterPosition =  0;
    vd.cd[XcnfViewLayout.USR_ORDER].maskPosition =  -1;
    vd.cd[XcnfViewLayout.USR_ORDER].selectPosition =  -1;
    vd.cd[XcnfViewLayout.USR_ORDER].columnWidth =  0;
    vd.cd[XcnfViewLayout.USR_ORDER].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.USR_ORDER].apNr =  0;
    vd.cd[XcnfViewLayout.USR_ORDER].columnIndex =  3;
    vd.cd[XcnfViewLayout.USR_ORDER].columnName = "USR_ORDER";
    vd.cd[XcnfViewLayout.USR_ORDER].columnLabel = "USR_ORDER";
    vd.cd[XcnfViewLayout.USR_ORDER].maskLabel = "USR_ORDER";
    vd.cd[XcnfViewLayout.USR_ORDER].dbColumn = "USR_ORDER";
    vd.cd[XcnfViewLayout.USR_ORDER].dataSize =  512;
    vd.cd[XcnfViewLayout.USR_ORDER].dataPrecision =  4000;
    vd.cd[XcnfViewLayout.USR_ORDER].dataScale =  3000;
    vd.cd[XcnfViewLayout.USR_ORDER].maskColourNr =  0;
    vd.cd[XcnfViewLayout.USR_ORDER].tableColourNr =  0;
    vd.cd[XcnfViewLayout.USR_ORDER].align =  0;
    vd.cd[XcnfViewLayout.USR_ORDER].selectable = true;
    vd.cd[XcnfViewLayout.USR_ORDER].editable =  2;
    vd.cd[XcnfViewLayout.USR_ORDER].writeable =  2;
    vd.cd[XcnfViewLayout.USR_ORDER].layoutContext = "*";
    // HORIZONTAL_SPLIT is a Boolean descriptor backed by a one-character CHAR column (dataSize 1).
    // The column value is therefore stored as a single character, not as a number.
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT] = new ColumnDescBoolean();
    ((AColumnDesc)vd.cd[4]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].dataType = "Boolean";
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].sqlType = Types.CHAR;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].viewable = true;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].columnPosition =  0;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].exportPosition =  0;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].sortPosition =  0;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].filterPosition =  0;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].maskPosition =  -1;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].selectPosition =  -1;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].columnWidth =  0;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].apNr =  0;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].columnIndex =  4;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].columnName = "HORIZONTAL_SPLIT";
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].columnLabel = "HORIZONTAL_SPLIT";
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].maskLabel = "HORIZONTAL_SPLIT";
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].dbColumn = "HORIZONTAL_SPLIT";
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].dataSize =  1;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].dataPrecision =  4000;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].dataScale =  3000;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].maskColourNr =  0;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].tableColourNr =  0;
    // align is 1 only on the two Boolean columns, HORIZONTAL_SPLIT and SCROLLABLE. Every other
    // column uses 0.
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].align =  1;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].selectable = true;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].editable =  2;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].writeable =  2;
    // The selectValue is set to Boolean.FALSE through an Object-typed local, and only the two
    // Boolean columns receive one.
    Object tmpselValue4 = Boolean.FALSE;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].selectValue = tmpselValue4;
    vd.cd[XcnfViewLayout.HORIZONTAL_SPLIT].layoutContext = "*";
    // X_WIDTH, Y_TOP, Y_BOTTOM, X_POS, Y_POS and EXPERT_LEVEL are integer NUMERIC columns with
    // dataScale 0.
    vd.cd[XcnfViewLayout.X_WIDTH] = new ColumnDescInteger();
    ((AColumnDesc)vd.cd[5]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.X_WIDTH].dataType = "Integer";
    vd.cd[XcnfViewLayout.X_WIDTH].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.X_WIDTH].sqlType = Types.NUMERIC;
    vd.cd[XcnfViewLayout.X_WIDTH].viewable = true;
    vd.cd[XcnfViewLayout.X_WIDTH].columnPosition =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].exportPosition =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].sortPosition =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].filterPosition =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].maskPosition =  -1;
    vd.cd[XcnfViewLayout.X_WIDTH].selectPosition =  -1;
    vd.cd[XcnfViewLayout.X_WIDTH].columnWidth =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].apNr =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].columnIndex =  5;
    vd.cd[XcnfViewLayout.X_WIDTH].columnName = "X_WIDTH";
    vd.cd[XcnfViewLayout.X_WIDTH].columnLabel = "X_WIDTH";
    vd.cd[XcnfViewLayout.X_WIDTH].maskLabel = "X_WIDTH";
    vd.cd[XcnfViewLayout.X_WIDTH].dbColumn = "X_WIDTH";
    vd.cd[XcnfViewLayout.X_WIDTH].dataSize =  22;
    // The precision is 6 for X_WIDTH, Y_TOP and Y_BOTTOM and 8 for X_POS, Y_POS and EXPERT_LEVEL.
    vd.cd[XcnfViewLayout.X_WIDTH].dataPrecision =  6;
    vd.cd[XcnfViewLayout.X_WIDTH].dataScale =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].maskColourNr =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].tableColourNr =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].align =  0;
    vd.cd[XcnfViewLayout.X_WIDTH].selectable = true;
    vd.cd[XcnfViewLayout.X_WIDTH].editable =  2;
    vd.cd[XcnfViewLayout.X_WIDTH].writeable =  2;
    vd.cd[XcnfViewLayout.X_WIDTH].layoutContext = "*";
    // Y_TOP has the same setup as X_WIDTH apart from its name, label and index 6.
    vd.cd[XcnfViewLayout.Y_TOP] = new ColumnDescInteger();
    ((AColumnDesc)vd.cd[6]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.Y_TOP].dataType = "Integer";
    vd.cd[XcnfViewLayout.Y_TOP].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.Y_TOP].sqlType = Types.NUMERIC;
    vd.cd[XcnfViewLayout.Y_TOP].viewable = true;
    vd.cd[XcnfViewLayout.Y_TOP].columnPosition =  0;
    vd.cd[XcnfViewLayout.Y_TOP].exportPosition =  0;
    vd.cd[XcnfViewLayout.Y_TOP].sortPosition =  0;
    vd.cd[XcnfViewLayout.Y_TOP].filterPosition =  0;
    vd.cd[XcnfViewLayout.Y_TOP].maskPosition =  -1;
    vd.cd[XcnfViewLayout.Y_TOP].selectPosition =  -1;
    vd.cd[XcnfViewLayout.Y_TOP].columnWidth =  0;
    vd.cd[XcnfViewLayout.Y_TOP].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.Y_TOP].apNr =  0;
    vd.cd[XcnfViewLayout.Y_TOP].columnIndex =  6;
    vd.cd[XcnfViewLayout.Y_TOP].columnName = "Y_TOP";
    vd.cd[XcnfViewLayout.Y_TOP].columnLabel = "Y_TOP";
    vd.cd[XcnfViewLayout.Y_TOP].maskLabel = "Y_TOP";
    vd.cd[XcnfViewLayout.Y_TOP].dbColumn = "Y_TOP";
    vd.cd[XcnfViewLayout.Y_TOP].dataSize =  22;
    vd.cd[XcnfViewLayout.Y_TOP].dataPrecision =  6;
    vd.cd[XcnfViewLayout.Y_TOP].dataScale =  0;
    vd.cd[XcnfViewLayout.Y_TOP].maskColourNr =  0;
    vd.cd[XcnfViewLayout.Y_TOP].tableColourNr =  0;
    vd.cd[XcnfViewLayout.Y_TOP].align =  0;
    vd.cd[XcnfViewLayout.Y_TOP].selectable = true;
    vd.cd[XcnfViewLayout.Y_TOP].editable =  2;
    vd.cd[XcnfViewLayout.Y_TOP].writeable =  2;
    vd.cd[XcnfViewLayout.Y_TOP].layoutContext = "*";
    // Y_BOTTOM has the same setup as Y_TOP apart from its name, label and index 7.
    vd.cd[XcnfViewLayout.Y_BOTTOM] = new ColumnDescInteger();
    ((AColumnDesc)vd.cd[7]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.Y_BOTTOM].dataType = "Integer";
    vd.cd[XcnfViewLayout.Y_BOTTOM].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.Y_BOTTOM].sqlType = Types.NUMERIC;
    vd.cd[XcnfViewLayout.Y_BOTTOM].viewable = true;
    vd.cd[XcnfViewLayout.Y_BOTTOM].columnPosition =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].exportPosition =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].sortPosition =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].filterPosition =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].maskPosition =  -1;
    vd.cd[XcnfViewLayout.Y_BOTTOM].selectPosition =  -1;
    vd.cd[XcnfViewLayout.Y_BOTTOM].columnWidth =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].apNr =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].columnIndex =  7;
    vd.cd[XcnfViewLayout.Y_BOTTOM].columnName = "Y_BOTTOM";
    vd.cd[XcnfViewLayout.Y_BOTTOM].columnLabel = "Y_BOTTOM";
    vd.cd[XcnfViewLayout.Y_BOTTOM].maskLabel = "Y_BOTTOM";
    vd.cd[XcnfViewLayout.Y_BOTTOM].dbColumn = "Y_BOTTOM";
    vd.cd[XcnfViewLayout.Y_BOTTOM].dataSize =  22;
    vd.cd[XcnfViewLayout.Y_BOTTOM].dataPrecision =  6;
    vd.cd[XcnfViewLayout.Y_BOTTOM].dataScale =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].maskColourNr =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].tableColourNr =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].align =  0;
    vd.cd[XcnfViewLayout.Y_BOTTOM].selectable = true;
    vd.cd[XcnfViewLayout.Y_BOTTOM].editable =  2;
    vd.cd[XcnfViewLayout.Y_BOTTOM].writeable =  2;
    vd.cd[XcnfViewLayout.Y_BOTTOM].layoutContext = "*";
    // X_POS differs from the three width and height columns only in its larger precision of 8.
    vd.cd[XcnfViewLayout.X_POS] = new ColumnDescInteger();
    ((AColumnDesc)vd.cd[8]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.X_POS].dataType = "Integer";
    vd.cd[XcnfViewLayout.X_POS].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.X_POS].sqlType = Types.NUMERIC;
    vd.cd[XcnfViewLayout.X_POS].viewable = true;
    vd.cd[XcnfViewLayout.X_POS].columnPosition =  0;
    vd.cd[XcnfViewLayout.X_POS].exportPosition =  0;
    vd.cd[XcnfViewLayout.X_POS].sortPosition =  0;
    vd.cd[XcnfViewLayout.X_POS].filterPosition =  0;
    vd.cd[XcnfViewLayout.X_POS].maskPosition =  -1;
    vd.cd[XcnfViewLayout.X_POS].selectPosition =  -1;
    vd.cd[XcnfViewLayout.X_POS].columnWidth =  0;
    vd.cd[XcnfViewLayout.X_POS].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.X_POS].apNr =  0;
    vd.cd[XcnfViewLayout.X_POS].columnIndex =  8;
    vd.cd[XcnfViewLayout.X_POS].columnName = "X_POS";
    vd.cd[XcnfViewLayout.X_POS].columnLabel = "X_POS";
    vd.cd[XcnfViewLayout.X_POS].maskLabel = "X_POS";
    vd.cd[XcnfViewLayout.X_POS].dbColumn = "X_POS";
    vd.cd[XcnfViewLayout.X_POS].dataSize =  22;
    vd.cd[XcnfViewLayout.X_POS].dataPrecision =  8;
    vd.cd[XcnfViewLayout.X_POS].dataScale =  0;
    vd.cd[XcnfViewLayout.X_POS].maskColourNr =  0;
    vd.cd[XcnfViewLayout.X_POS].tableColourNr =  0;
    vd.cd[XcnfViewLayout.X_POS].align =  0;
    vd.cd[XcnfViewLayout.X_POS].selectable = true;
    vd.cd[XcnfViewLayout.X_POS].editable =  2;
    vd.cd[XcnfViewLayout.X_POS].writeable =  2;
    vd.cd[XcnfViewLayout.X_POS].layoutContext = "*";
    // Y_POS matches X_POS apart from its name, label and index 9.
    vd.cd[XcnfViewLayout.Y_POS] = new ColumnDescInteger();
    ((AColumnDesc)vd.cd[9]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.Y_POS].dataType = "Integer";
    vd.cd[XcnfViewLayout.Y_POS].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.Y_POS].sqlType = Types.NUMERIC;
    vd.cd[XcnfViewLayout.Y_POS].viewable = true;
    vd.cd[XcnfViewLayout.Y_POS].columnPosition =  0;
    vd.cd[XcnfViewLayout.Y_POS].exportPosition =  0;
    vd.cd[XcnfViewLayout.Y_POS].sortPosition =  0;
    vd.cd[XcnfViewLayout.Y_POS].filterPosition =  0;
    vd.cd[XcnfViewLayout.Y_POS].maskPosition =  -1;
    vd.cd[XcnfViewLayout.Y_POS].selectPosition =  -1;
    vd.cd[XcnfViewLayout.Y_POS].columnWidth =  0;
    vd.cd[XcnfViewLayout.Y_POS].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.Y_POS].apNr =  0;
    vd.cd[XcnfViewLayout.Y_POS].columnIndex =  9;
    vd.cd[XcnfViewLayout.Y_POS].columnName = "Y_POS";
    vd.cd[XcnfViewLayout.Y_POS].columnLabel = "Y_POS";
    vd.cd[XcnfViewLayout.Y_POS].maskLabel = "Y_POS";
    vd.cd[XcnfViewLayout.Y_POS].dbColumn = "Y_POS";
    vd.cd[XcnfViewLayout.Y_POS].dataSize =  22;
    vd.cd[XcnfViewLayout.Y_POS].dataPrecision =  8;
    vd.cd[XcnfViewLayout.Y_POS].dataScale =  0;
    vd.cd[XcnfViewLayout.Y_POS].maskColourNr =  0;
    vd.cd[XcnfViewLayout.Y_POS].tableColourNr =  0;
    vd.cd[XcnfViewLayout.Y_POS].align =  0;
    vd.cd[XcnfViewLayout.Y_POS].selectable = true;
    vd.cd[XcnfViewLayout.Y_POS].editable =  2;
    vd.cd[XcnfViewLayout.Y_POS].writeable =  2;
    vd.cd[XcnfViewLayout.Y_POS].layoutContext = "*";
    // The four *_LAYOUT columns are strings sized 4000, the widest in the view.
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT] = new ColumnDescString();
    ((AColumnDesc)vd.cd[10]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].dataType = "String";
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].sqlType = Types.VARCHAR;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].viewable = true;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].columnPosition =  0;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].exportPosition =  0;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].sortPosition =  0;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].filterPosition =  0;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].maskPosition =  -1;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].selectPosition =  -1;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].columnWidth =  0;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].apNr =  0;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].columnIndex =  10;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].columnName = "COLUMN_LAYOUT";
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].columnLabel = "COLUMN_LAYOUT";
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].maskLabel = "COLUMN_LAYOUT";
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].dbColumn = "COLUMN_LAYOUT";
    // A dataSize of 4000 equals the length limit of the view's SQL text columns used elsewhere in
    // this file. The layout strings written into vd above are far shorter than that.
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].dataSize =  4000;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].dataPrecision =  4000;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].dataScale =  3000;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].maskColourNr =  0;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].tableColourNr =  0;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].align =  0;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].selectable = true;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].editable =  2;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].writeable =  2;
    vd.cd[XcnfViewLayout.COLUMN_LAYOUT].layoutContext = "*";
    // EXPORT_LAYOUT is set up the same way as COLUMN_LAYOUT, at index 11.
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT] = new ColumnDescString();
    ((AColumnDesc)vd.cd[11]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].dataType = "String";
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].sqlType = Types.VARCHAR;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].viewable = true;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].columnPosition =  0;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].exportPosition =  0;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].sortPosition =  0;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].filterPosition =  0;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].maskPosition =  -1;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].selectPosition =  -1;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].columnWidth =  0;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].apNr =  0;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].columnIndex =  11;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].columnName = "EXPORT_LAYOUT";
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].columnLabel = "EXPORT_LAYOUT";
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].maskLabel = "EXPORT_LAYOUT";
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].dbColumn = "EXPORT_LAYOUT";
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].dataSize =  4000;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].dataPrecision =  4000;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].dataScale =  3000;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].maskColourNr =  0;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].tableColourNr =  0;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].align =  0;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].selectable = true;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].editable =  2;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].writeable =  2;
    vd.cd[XcnfViewLayout.EXPORT_LAYOUT].layoutContext = "*";
    // SORT_LAYOUT has the same string setup as the other layout columns, at index 12.
    vd.cd[XcnfViewLayout.SORT_LAYOUT] = new ColumnDescString();
    ((AColumnDesc)vd.cd[12]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.SORT_LAYOUT].dataType = "String";
    vd.cd[XcnfViewLayout.SORT_LAYOUT].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.SORT_LAYOUT].sqlType = Types.VARCHAR;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].viewable = true;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].columnPosition =  0;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].exportPosition =  0;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].sortPosition =  0;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].filterPosition =  0;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].maskPosition =  -1;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].selectPosition =  -1;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].columnWidth =  0;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].apNr =  0;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].columnIndex =  12;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].columnName = "SORT_LAYOUT";
    vd.cd[XcnfViewLayout.SORT_LAYOUT].columnLabel = "SORT_LAYOUT";
    vd.cd[XcnfViewLayout.SORT_LAYOUT].maskLabel = "SORT_LAYOUT";
    vd.cd[XcnfViewLayout.SORT_LAYOUT].dbColumn = "SORT_LAYOUT";
    vd.cd[XcnfViewLayout.SORT_LAYOUT].dataSize =  4000;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].dataPrecision =  4000;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].dataScale =  3000;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].maskColourNr =  0;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].tableColourNr =  0;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].align =  0;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].selectable = true;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].editable =  2;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].writeable =  2;
    vd.cd[XcnfViewLayout.SORT_LAYOUT].layoutContext = "*";
    // FILTER_LAYOUT has the same string setup, at index 13.
    vd.cd[XcnfViewLayout.FILTER_LAYOUT] = new ColumnDescString();
    ((AColumnDesc)vd.cd[13]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].dataType = "String";
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].sqlType = Types.VARCHAR;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].viewable = true;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].columnPosition =  0;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].exportPosition =  0;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].sortPosition =  0;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].filterPosition =  0;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].maskPosition =  -1;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].selectPosition =  -1;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].columnWidth =  0;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].apNr =  0;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].columnIndex =  13;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].columnName = "FILTER_LAYOUT";
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].columnLabel = "FILTER_LAYOUT";
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].maskLabel = "FILTER_LAYOUT";
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].dbColumn = "FILTER_LAYOUT";
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].dataSize =  4000;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].dataPrecision =  4000;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].dataScale =  3000;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].maskColourNr =  0;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].tableColourNr =  0;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].align =  0;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].selectable = true;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].editable =  2;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].writeable =  2;
    vd.cd[XcnfViewLayout.FILTER_LAYOUT].layoutContext = "*";
    // SCROLLABLE repeats the HORIZONTAL_SPLIT setup: a Boolean descriptor over a one-character
    // CHAR column, align 1, and a FALSE selectValue.
    vd.cd[XcnfViewLayout.SCROLLABLE] = new ColumnDescBoolean();
    ((AColumnDesc)vd.cd[14]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.SCROLLABLE].dataType = "Boolean";
    vd.cd[XcnfViewLayout.SCROLLABLE].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.SCROLLABLE].sqlType = Types.CHAR;
    vd.cd[XcnfViewLayout.SCROLLABLE].viewable = true;
    vd.cd[XcnfViewLayout.SCROLLABLE].columnPosition =  0;
    vd.cd[XcnfViewLayout.SCROLLABLE].exportPosition =  0;
    vd.cd[XcnfViewLayout.SCROLLABLE].sortPosition =  0;
    vd.cd[XcnfViewLayout.SCROLLABLE].filterPosition =  0;
    vd.cd[XcnfViewLayout.SCROLLABLE].maskPosition =  -1;
    vd.cd[XcnfViewLayout.SCROLLABLE].selectPosition =  -1;
    vd.cd[XcnfViewLayout.SCROLLABLE].columnWidth =  0;
    vd.cd[XcnfViewLayout.SCROLLABLE].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.SCROLLABLE].apNr =  0;
    vd.cd[XcnfViewLayout.SCROLLABLE].columnIndex =  14;
    vd.cd[XcnfViewLayout.SCROLLABLE].columnName = "SCROLLABLE";
    vd.cd[XcnfViewLayout.SCROLLABLE].columnLabel = "SCROLLABLE";
    vd.cd[XcnfViewLayout.SCROLLABLE].maskLabel = "SCROLLABLE";
    vd.cd[XcnfViewLayout.SCROLLABLE].dbColumn = "SCROLLABLE";
    vd.cd[XcnfViewLayout.SCROLLABLE].dataSize =  1;
    vd.cd[XcnfViewLayout.SCROLLABLE].dataPrecision =  4000;
    vd.cd[XcnfViewLayout.SCROLLABLE].dataScale =  3000;
    vd.cd[XcnfViewLayout.SCROLLABLE].maskColourNr =  0;
    vd.cd[XcnfViewLayout.SCROLLABLE].tableColourNr =  0;
    vd.cd[XcnfViewLayout.SCROLLABLE].align =  1;
    vd.cd[XcnfViewLayout.SCROLLABLE].selectable = true;
    vd.cd[XcnfViewLayout.SCROLLABLE].editable =  2;
    vd.cd[XcnfViewLayout.SCROLLABLE].writeable =  2;
    // The local holding the selectValue is named after the column's index (14), as the
    // HORIZONTAL_SPLIT one (4) is.
    Object tmpselValue14 = Boolean.FALSE;
    vd.cd[XcnfViewLayout.SCROLLABLE].selectValue = tmpselValue14;
    vd.cd[XcnfViewLayout.SCROLLABLE].layoutContext = "*";
    // BUTTONS is the only KeyList column. The database stores a NUMERIC value of precision 2, and
    // the descriptor is given a named key list to work with.
    vd.cd[XcnfViewLayout.BUTTONS] = new ColumnDescKeyList();
    ((AColumnDesc)vd.cd[15]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.BUTTONS].dataType = "KeyList";
    // The same key-list name is passed as typeParams here and as editorParams below. parseParams
    // in the final loop runs after both are set.
    vd.cd[XcnfViewLayout.BUTTONS].typeParams = "SLI_ButtonsType";
    vd.cd[XcnfViewLayout.BUTTONS].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.BUTTONS].sqlType = Types.NUMERIC;
    vd.cd[XcnfViewLayout.BUTTONS].viewable = true;
    vd.cd[XcnfViewLayout.BUTTONS].columnPosition =  0;
    vd.cd[XcnfViewLayout.BUTTONS].exportPosition =  0;
    vd.cd[XcnfViewLayout.BUTTONS].sortPosition =  0;
    vd.cd[XcnfViewLayout.BUTTONS].filterPosition =  0;
    vd.cd[XcnfViewLayout.BUTTONS].maskPosition =  -1;
    vd.cd[XcnfViewLayout.BUTTONS].selectPosition =  -1;
    vd.cd[XcnfViewLayout.BUTTONS].columnWidth =  0;
    vd.cd[XcnfViewLayout.BUTTONS].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.BUTTONS].apNr =  0;
    vd.cd[XcnfViewLayout.BUTTONS].columnIndex =  15;
    vd.cd[XcnfViewLayout.BUTTONS].columnName = "BUTTONS";
    vd.cd[XcnfViewLayout.BUTTONS].columnLabel = "BUTTONS";
    vd.cd[XcnfViewLayout.BUTTONS].maskLabel = "BUTTONS";
    vd.cd[XcnfViewLayout.BUTTONS].dbColumn = "BUTTONS";
    vd.cd[XcnfViewLayout.BUTTONS].dataSize =  22;
    vd.cd[XcnfViewLayout.BUTTONS].dataPrecision =  2;
    vd.cd[XcnfViewLayout.BUTTONS].dataScale =  0;
    // The editor is named by a fully qualified class name string rather than a class reference. A
    // wrong name here is therefore not caught when this file compiles.
    vd.cd[XcnfViewLayout.BUTTONS].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[XcnfViewLayout.BUTTONS].editorParams = "SLI_ButtonsType";
    vd.cd[XcnfViewLayout.BUTTONS].maskColourNr =  0;
    vd.cd[XcnfViewLayout.BUTTONS].tableColourNr =  0;
    vd.cd[XcnfViewLayout.BUTTONS].align =  0;
    vd.cd[XcnfViewLayout.BUTTONS].selectable = true;
    vd.cd[XcnfViewLayout.BUTTONS].editable =  2;
    vd.cd[XcnfViewLayout.BUTTONS].writeable =  2;
    vd.cd[XcnfViewLayout.BUTTONS].layoutContext = "*";
    // EXPERT_LEVEL is the last column, at index 16, and the only non-key column marked notNull.
    vd.cd[XcnfViewLayout.EXPERT_LEVEL] = new ColumnDescInteger();
    ((AColumnDesc)vd.cd[16]).viewName = "XCNF_VIEW_LAYOUT";
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].dataType = "Integer";
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].tableSyn = "XCNF_VIEW_LAYOUT";
    // The initParams value "4" is the same number assigned to vd.mExpertLevel after the column
    // setup.
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].initParams = "4";
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].sqlType = Types.NUMERIC;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].viewable = true;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].columnPosition =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].exportPosition =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].sortPosition =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].filterPosition =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].maskPosition =  -1;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].selectPosition =  -1;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].columnWidth =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].columnExportWidth =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].apNr =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].columnIndex =  16;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].columnName = "EXPERT_LEVEL";
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].columnLabel = "EXPERT_LEVEL";
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].maskLabel = "EXPERT_LEVEL";
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].dbColumn = "EXPERT_LEVEL";
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].dataSize =  22;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].dataPrecision =  8;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].dataScale =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].notNull = true;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].maskColourNr =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].tableColourNr =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].align =  0;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].selectable = true;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].editable =  2;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].writeable =  2;
    vd.cd[XcnfViewLayout.EXPERT_LEVEL].layoutContext = "*";
    // There is one access descriptor, for the single table XCNF_VIEW_LAYOUT. Its tableSyn matches
    // the tableSyn set on every column.
    vd.ad = new AccessDesc[1];
    vd.ad[0]  = new AccessDesc();
    vd.ad[0].tableSyn = "XCNF_VIEW_LAYOUT";
    vd.ad[0].dbTable = "XCNF_VIEW_LAYOUT";
    // These are the 14 non-key columns, listed in alphabetical order by constant name rather than
    // by index. Together with the three pkIndex entries they cover all 17 columns exactly once.
    vd.ad[0].index = new int[14];
    vd.ad[0].index[0] =  XcnfViewLayout.BUTTONS;
    vd.ad[0].index[1] =  XcnfViewLayout.COLUMN_LAYOUT;
    vd.ad[0].index[2] =  XcnfViewLayout.EXPERT_LEVEL;
    vd.ad[0].index[3] =  XcnfViewLayout.EXPORT_LAYOUT;
    vd.ad[0].index[4] =  XcnfViewLayout.FILTER_LAYOUT;
    vd.ad[0].index[5] =  XcnfViewLayout.HORIZONTAL_SPLIT;
    vd.ad[0].index[6] =  XcnfViewLayout.SCROLLABLE;
    vd.ad[0].index[7] =  XcnfViewLayout.SORT_LAYOUT;
    vd.ad[0].index[8] =  XcnfViewLayout.USR_ORDER;
    vd.ad[0].index[9] =  XcnfViewLayout.X_POS;
    vd.ad[0].index[10] =  XcnfViewLayout.X_WIDTH;
    vd.ad[0].index[11] =  XcnfViewLayout.Y_BOTTOM;
    vd.ad[0].index[12] =  XcnfViewLayout.Y_POS;
    vd.ad[0].index[13] =  XcnfViewLayout.Y_TOP;
    // pkIndex names the three key columns in index order. Every one of them is marked notNull
    // above.
    vd.ad[0].pkIndex = new int[3];
    vd.ad[0].pkIndex[0] =  XcnfViewLayout.PROFILE_NR;
    vd.ad[0].pkIndex[1] =  XcnfViewLayout.VIEW_NAME;
    vd.ad[0].pkIndex[2] =  XcnfViewLayout.CONTEXT;
    // idKey repeats the same three columns and the same order as pkIndex.
    vd.idKey = new int[3];
    vd.idKey[0] = XcnfViewLayout.PROFILE_NR ;
    vd.idKey[1] = XcnfViewLayout.VIEW_NAME ;
    vd.idKey[2] = XcnfViewLayout.CONTEXT ;
    // A zero-length array is used instead of null, so reading its length or looping over it yields
    // nothing instead of failing.
    vd.sd = new SelectorDesc[0];
    // mExpertLevel is 4 and expertLevel is 1. The selectMask, maskMask and linkMask values below
    // are each a single power of two (16, 32, 512).
    vd.mExpertLevel =  4;
    vd.expertLevel =  1;
    vd.selectMask =  16;
    vd.maskMask =  32;
    vd.linkMask =  512;
    vd.crossTable = true;
    vd.optimal = true;
    vd.layoutContext = "*";
    // This creates two access profiles. Profile 2 gets every right set here; profile 200 gets only
    // viewable and selectRight.
    ap = new AccessProfile[2];
    ap[0] = new AccessProfile();
    ap[0].profileNr = 2;
    ap[0].viewable = true;
    ap[0].editable = true;
    ap[0].insertRight = true;
    ap[0].selectRight = true;
    ap[0].updateRight = true;
    ap[0].deleteRight = true;
    ap[0].cTableRight = true;
    ap[0].cMaskRight = true;
    ap[0].cSelectRight = true;
    ap[0].layoutRight = true;
    ap[1] = new AccessProfile();
    // No editable, insert, update or delete flag is set for profile 200 in this constructor.
    ap[1].profileNr = 200;
    ap[1].viewable = true;
    ap[1].selectRight = true;
    // This loop must run after every vd.cd slot has been filled and its fields set, because
    // setClass and parseParams read the descriptor as it stands at that moment. It visits every
    // element of vd.cd, from 0 to 16.
    for(int i=0;i<vd.cd.length;i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      // initSelect is never assigned in this constructor, so the load happens only if setClass,
      // parseParams or the descriptor class itself gives it a value.
      if(vd.cd[i].initSelect != null) {
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
      } // end of if
    } // end of for
    // Like vd.sd, this is an empty array rather than null, meaning the view declares no links.
    ld = new LinkDesc[0];
    // tabDataSize1 is 1 because only row 0 of tabData1 holds values. The other ten rows are
    // allocated but left empty.
    tabDataSize1 = 1;
    // There are 11 rows of 16 slots each. In row 0 only indexes 0, 1, 2, 3, 4, 5, 8 and 9 are
    // filled, so the remaining slots stay null.
    tabData1 = new Object[11][];
    tabData1[0] = new Object[16];
    tabData1[0][0] = "XCNF_VIEW_LAYOUT";
    tabData1[0][1] = "Layout";
    tabData1[0][2] = "Layout";
    // The int literals 0, 2 and 1 in this row are autoboxed to Integer objects, because the array
    // holds Objects.
    tabData1[0][3] = 0;
    tabData1[0][4] = 2;
    tabData1[0][5] = Boolean.FALSE;
    tabData1[0][8] = 1;
    tabData1[0][9] = Boolean.FALSE;

    // Rows 1 to 10 are allocated so that every row is a 16-element array and not null. None of
    // their slots is filled.
    tabData1[1] = new Object[16];
    tabData1[2] = new Object[16];
    tabData1[3] = new Object[16];
    tabData1[4] = new Object[16];
    tabData1[5] = new Object[16];
    tabData1[6] = new Object[16];
    tabData1[7] = new Object[16];
    tabData1[8] = new Object[16];
    tabData1[9] = new Object[16];
    tabData1[10] = new Object[16];
    // tabDataSize2 is set to 0, and no tabData2 array is assigned in this constructor.
    tabDataSize2 = 0;
    // setup runs last, after vd, ap, ld and both tabData fields are in place, so it sees the
    // complete description.
    this.setup();
  } // end of XcnfViewLayout()
} // end of XcnfViewLayout

/*
 * Builds the fixed description of a twenty-column view named XDbCmpXKey by filling the fields it
 * inherits from ViewMetaData, all inside the constructor. The integer constants name the columns
 * by index, and each index matches the position of that column in the SQL select list, the column
 * descriptor array and the columnLayout string. The constructor fills the ViewDesc first, then its
 * column descriptors, then two access profiles. It then initialises every descriptor and fills the
 * table data arrays. setup() is the last call, so it runs only after every field above it has been
 * assigned.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.ColumnDescStringKey;

/**
 * Declared final and given only a no-argument constructor, so every instance carries the same
 * hard-coded metadata; nothing here varies by argument or database content.
 */
public final class XDbCmpXKey extends ViewMetaData {

	 /**
	  * Each constant equals the columnIndex given to vd.cd at the same position, and also the
	  * select-list position of the same-named alias in vd.query; for example SRC_RS_INDEX is 7,
	  * cd[7].columnName is SRC_RS_INDEX, and it is the eighth expression selected. Inserting or
	  * reordering a column means changing all three together.
	  */
	 public static final int VIEW_NAME = 0;
	 public static final int COLUMN_SYN = 1;
	 public static final int TABLE_SYN_KEY = 2;
	 public static final int SRC_COLUMN_SYN = 3;
	 public static final int DST_COLUMN_SYN = 4;
	 public static final int SRC_DB_COLUMN = 5;
	 public static final int DST_DB_COLUMN = 6;
	 public static final int SRC_RS_INDEX = 7;
	 public static final int DST_RS_INDEX = 8;
	 public static final int SRC_TABLE_SYN = 9;
	 public static final int DST_TABLE_SYN = 10;
	 public static final int SRC_TABLE_SYN_KEY = 11;
	 public static final int DST_TABLE_SYN_KEY = 12;
	 public static final int SRC_ID_KEY = 13;
	 public static final int DST_ID_KEY = 14;
	 public static final int SRC_WRITE_KEY = 15;
	 public static final int DST_WRITE_KEY = 16;
	 public static final int SRC_VIEW_NAME = 17;
	 public static final int DST_VIEW_NAME = 18;
	 /**
	  * DIFFERENT is the highest index, 19, which is why the descriptor array below is allocated
	  * with length 20; adding a constant past 19 without enlarging that array would fail with an
	  * index error when the constructor runs.
	  */
	 public static final int DIFFERENT = 19;

	 /**
	  * The order of steps matters: descriptors must exist before the loop that calls setClass and
	  * parseParams on them, and setup() comes last so that it sees vd, ap, ld and the tab data
	  * already assigned.
	  */
	 public XDbCmpXKey () {

	 // vd
		  vd = new ViewDesc();
		  // The same literal is repeated as viewName in every column descriptor and as
		  // tabData1[0][0]; renaming the view needs every copy changed, because nothing here
		  // derives them from one source.
		  vd.viewName = "XDbCmpXKey";
		  vd.viewTitle = "XDbCmpXKey";
		  // Every selected expression is a null literal aliased to a column name, so the query
		  // yields one row of all-null values per row of XCNF_PROFILE and only fixes the column
		  // names and order. SRC_RS_INDEX and DST_RS_INDEX are the only two wrapped in to_number,
		  // which gives them a numeric type to match the Integer descriptors at indexes 7 and 8.
		  vd.query = "select null as VIEW_NAME, \n"+
		  			 		 "null as COLUMN_SYN, \n"+
						 		 "null as TABLE_SYN_KEY, \n"+
							 	 "null as SRC_COLUMN_SYN,\n"+
								 "null as DST_COLUMN_SYN,\n"+
								 "null as SRC_DB_COLUMN,\n"+
								 "null as DST_DB_COLUMN,\n"+
								 "to_number(null) as SRC_RS_INDEX,\n"+
								 "to_number(null) as DST_RS_INDEX,\n"+
								 "null as SRC_TABLE_SYN,\n"+
								 "null as DST_TABLE_SYN,\n"+
								 "null as SRC_TABLE_SYN_KEY,\n"+
								 "null as DST_TABLE_SYN_KEY,\n"+
								 "null as SRC_ID_KEY,\n"+
								 "null as DST_ID_KEY,\n"+
								 "null as SRC_WRITE_KEY,\n"+
								 "null as DST_WRITE_KEY,\n"+
								 "null as SRC_VIEW_NAME,\n"+
								 "null as DST_VIEW_NAME,\n"+
								 "null as DIFFERENT\n"+
						 		 "from XCNF_PROFILE";
		  // These four type names are plain strings, not class references, so the compiler does
		  // not check them; renaming or moving those classes will not cause a build error here.
		  vd.panelType = "xcnf.xdev.diff.CmpViewPanel";
		  vd.modelType = "xcnf.xfilterPackage.FilterModel";
		  vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
		  // Three newline-separated entries, each a column name followed by a number: VIEW_NAME
		  // and COLUMN_SYN carry 1, DIFFERENT carries 2. All three names must match columnName
		  // values below exactly.
		  vd.selPanelParams = "VIEW_NAME 1 \n"+"COLUMN_SYN 1\n"+"DIFFERENT 2";
		  vd.cmdPanelType = "xcnf.xdev.diff.CmdPanelDiff";
		  // keyType and acTableIndex are -1, and the idKey array assigned later is empty, so this
		  // view declares no key columns of its own.
		  vd.keyType = -1;
				  vd.acTableIndex = -1;
		  vd.viewTable = true;
		  vd.tabbedPane = true;
		  vd.detailType = 1;
		  vd.insertButton = true;
		  vd.deleteButton = true;
		  vd.configTable = true;
		  vd.exportButton = true;
		  vd.saveButton = true;
		  vd.saveAction = true;
		  vd.refreshButton = true;
		  vd.saveLayout = true;
		  // selectMax is -1 and selectInterval 0; both are passed through as given, and nothing in
		  // this class reads them.
		  vd.selectMax = -1;
		  vd.selectInterval = 0;
		  vd.viewable = true;
		  vd.selectRight = true;
		  vd.xWidth = 841;
		  vd.yTop = 200;
		  vd.yBottom = 200;
		  vd.xPos = 40;
		  vd.yPos = 40;
		  // Space-separated triples of column name, column index and a third number; the middle
		  // value of each triple equals that column's constant (VIEW_NAME 0, COLUMN_SYN 1,
		  // SRC_VIEW_NAME 17, SRC_COLUMN_SYN 3, DST_VIEW_NAME 18, DST_COLUMN_SYN 4). Only six of
		  // the twenty columns appear, and renumbering a column must update its triple here too.
		  vd.columnLayout = "VIEW_NAME 0 130 COLUMN_SYN 1 129 SRC_VIEW_NAME 17 142 SRC_COLUMN_SYN 3 134 DST_VIEW_NAME 18 143 DST_COLUMN_SYN 4 143 ";
		  vd.buttons = 0;

	// cd
		  vd.cd = new AColumnDesc[20];

	 // cd[0]
		  vd.cd[0] = new ColumnDescString();
		  // Descriptor for VIEW_NAME, index 0. Like the other plain string columns it has dataSize
		  // 64, maskPosition -1 and no maskPane, so it is not placed in the Column mask pane.
		  vd.cd[0].viewName = "XDbCmpXKey";
		  vd.cd[0].dataType = "String";
		  // String, StringKey and Boolean descriptors all use sqlType 12 here; only the two
		  // Integer descriptors at indexes 7 and 8 use 2.
		  vd.cd[0].sqlType = 12;
		  vd.cd[0].viewable = true;
		  vd.cd[0].columnPosition = 0;
		  vd.cd[0].exportPosition = 0;
		  vd.cd[0].sortPosition = 0;
		  vd.cd[0].filterPosition = 0;
		  vd.cd[0].maskPosition = -1;
		  vd.cd[0].selectPosition = -1;
		  vd.cd[0].columnWidth = 0;
		  vd.cd[0].columnExportWidth = 0;
		  vd.cd[0].apNr = 0;
		  // columnIndex must equal both the array slot and the matching constant; here slot 0,
		  // VIEW_NAME.
		  vd.cd[0].columnIndex = 0;
		  vd.cd[0].columnName = "VIEW_NAME";
		  vd.cd[0].columnLabel = "VIEW_NAME";
				  vd.cd[0].maskLabel = "VIEW_NAME";
		  vd.cd[0].dataSize = 64;
		  // Every descriptor in this view carries dataPrecision 4000 and dataScale 3000, whatever
		  // its data type.
		  vd.cd[0].dataPrecision = 4000;
		  vd.cd[0].dataScale = 3000;
		  vd.cd[0].maskColourNr = 0;
		  vd.cd[0].tableColourNr = 0;
		  vd.cd[0].align = 0;
		  vd.cd[0].selectable = true;
		  // editable and writeable are 0 for all twenty columns, so no column is marked editable
		  // or writeable in this view.
		  vd.cd[0].editable = 0;
		  vd.cd[0].writeable = 0;
		  vd.cd[0].layoutContext = "*";

	 // cd[1]
		  vd.cd[1] = new ColumnDescString();
		  vd.cd[1].viewName = "XDbCmpXKey";
		  vd.cd[1].dataType = "String";
		  vd.cd[1].sqlType = 12;
		  vd.cd[1].viewable = true;
		  vd.cd[1].columnPosition = 0;
		  vd.cd[1].exportPosition = 0;
		  vd.cd[1].sortPosition = 0;
		  vd.cd[1].filterPosition = 0;
		  vd.cd[1].maskPosition = -1;
		  vd.cd[1].selectPosition = -1;
		  vd.cd[1].columnWidth = 0;
		  vd.cd[1].columnExportWidth = 0;
		  vd.cd[1].apNr = 0;
		  vd.cd[1].columnIndex = 1;
		  vd.cd[1].columnName = "COLUMN_SYN";
		  vd.cd[1].columnLabel = "COLUMN_SYN";
				  vd.cd[1].maskLabel = "COLUMN_SYN";
		  vd.cd[1].dataSize = 64;
		  vd.cd[1].dataPrecision = 4000;
		  vd.cd[1].dataScale = 3000;
		  vd.cd[1].maskColourNr = 0;
		  vd.cd[1].tableColourNr = 0;
		  vd.cd[1].align = 0;
		  vd.cd[1].selectable = true;
		  vd.cd[1].editable = 0;
		  vd.cd[1].writeable = 0;
		  vd.cd[1].layoutContext = "*";

	 // cd[2]
		  vd.cd[2] = new ColumnDescStringKey();
		  // TABLE_SYN_KEY is one of three ColumnDescStringKey descriptors (indexes 2, 11 and 12);
		  // none of the three is given a maskPane.
		  vd.cd[2].viewName = "XDbCmpXKey";
		  vd.cd[2].dataType = "StringKey";
		  vd.cd[2].sqlType = 12;
		  vd.cd[2].viewable = true;
		  vd.cd[2].columnPosition = 0;
		  vd.cd[2].exportPosition = 0;
		  vd.cd[2].sortPosition = 0;
		  vd.cd[2].filterPosition = 0;
		  vd.cd[2].maskPosition = -1;
		  vd.cd[2].selectPosition = -1;
		  vd.cd[2].columnWidth = 0;
		  vd.cd[2].columnExportWidth = 0;
		  vd.cd[2].apNr = 0;
		  vd.cd[2].columnIndex = 2;
		  vd.cd[2].columnName = "TABLE_SYN_KEY";
		  vd.cd[2].columnLabel = "TABLE_SYN_KEY";
				  vd.cd[2].maskLabel = "TABLE_SYN_KEY";
		  vd.cd[2].dataSize = 64;
		  vd.cd[2].dataPrecision = 4000;
		  vd.cd[2].dataScale = 3000;
		  vd.cd[2].maskColourNr = 0;
		  vd.cd[2].tableColourNr = 0;
		  vd.cd[2].align = 0;
		  vd.cd[2].selectable = true;
		  vd.cd[2].editable = 0;
		  vd.cd[2].writeable = 0;
		  vd.cd[2].layoutContext = "*";

	 // cd[3]
		  vd.cd[3] = new ColumnDescString();
		  vd.cd[3].viewName = "XDbCmpXKey";
		  vd.cd[3].dataType = "String";
		  vd.cd[3].sqlType = 12;
		  vd.cd[3].viewable = true;
		  vd.cd[3].columnPosition = 0;
		  vd.cd[3].exportPosition = 0;
		  vd.cd[3].sortPosition = 0;
		  vd.cd[3].filterPosition = 0;
		  // Twelve descriptors name the pane "Column", the same string stored in tabData1[0][1]
		  // and tabData1[0][2]; a change to the pane name has to be made in both places.
		  vd.cd[3].maskPane = "Column";
		  // Mask positions within the Column pane are 0 through 11 with no gap or duplicate:
		  // SRC_COLUMN_SYN 0, DST_COLUMN_SYN 1, SRC_TABLE_SYN 2, DST_TABLE_SYN 3, SRC_DB_COLUMN 4,
		  // DST_DB_COLUMN 5, the two RS indexes 6 and 7, and the four Boolean key flags 8 through
		  // 11.
		  vd.cd[3].maskPosition = 0;
		  vd.cd[3].selectPosition = -1;
		  vd.cd[3].columnWidth = 0;
		  vd.cd[3].columnExportWidth = 0;
		  vd.cd[3].apNr = 0;
		  vd.cd[3].columnIndex = 3;
		  vd.cd[3].columnName = "SRC_COLUMN_SYN";
		  vd.cd[3].columnLabel = "SRC_COLUMN_SYN";
				  vd.cd[3].maskLabel = "SRC_COLUMN_SYN";
		  vd.cd[3].dataSize = 64;
		  vd.cd[3].dataPrecision = 4000;
		  vd.cd[3].dataScale = 3000;
		  vd.cd[3].maskColourNr = 0;
		  vd.cd[3].tableColourNr = 0;
		  vd.cd[3].align = 0;
		  vd.cd[3].selectable = true;
		  vd.cd[3].editable = 0;
		  vd.cd[3].writeable = 0;
		  vd.cd[3].layoutContext = "*";

	 // cd[4]
		  vd.cd[4] = new ColumnDescString();
		  vd.cd[4].viewName = "XDbCmpXKey";
		  vd.cd[4].dataType = "String";
		  vd.cd[4].sqlType = 12;
		  vd.cd[4].viewable = true;
		  vd.cd[4].columnPosition = 0;
		  vd.cd[4].exportPosition = 0;
		  vd.cd[4].sortPosition = 0;
		  vd.cd[4].filterPosition = 0;
		  vd.cd[4].maskPane = "Column";
		  vd.cd[4].maskPosition = 1;
		  vd.cd[4].selectPosition = -1;
		  vd.cd[4].columnWidth = 0;
		  vd.cd[4].columnExportWidth = 0;
		  vd.cd[4].apNr = 0;
		  vd.cd[4].columnIndex = 4;
		  vd.cd[4].columnName = "DST_COLUMN_SYN";
		  vd.cd[4].columnLabel = "DST_COLUMN_SYN";
				  vd.cd[4].maskLabel = "DST_COLUMN_SYN";
		  vd.cd[4].dataSize = 64;
		  vd.cd[4].dataPrecision = 4000;
		  vd.cd[4].dataScale = 3000;
		  vd.cd[4].maskColourNr = 0;
		  vd.cd[4].tableColourNr = 0;
		  vd.cd[4].align = 0;
		  vd.cd[4].selectable = true;
		  vd.cd[4].editable = 0;
		  vd.cd[4].writeable = 0;
		  vd.cd[4].layoutContext = "*";

	 // cd[5]
		  vd.cd[5] = new ColumnDescString();
		  vd.cd[5].viewName = "XDbCmpXKey";
		  vd.cd[5].dataType = "String";
				  // initParams "*" is set only on SRC_DB_COLUMN, DST_DB_COLUMN, SRC_TABLE_SYN and
				  // DST_TABLE_SYN; the other sixteen descriptors leave it unassigned here.
				  // parseParams in the loop near the end runs on every descriptor either way.
				  vd.cd[5].initParams = "*";
		  vd.cd[5].sqlType = 12;
		  vd.cd[5].viewable = true;
		  vd.cd[5].columnPosition = 0;
		  vd.cd[5].exportPosition = 0;
		  vd.cd[5].sortPosition = 0;
		  vd.cd[5].filterPosition = 0;
		  vd.cd[5].maskPane = "Column";
		  // Mask position 4, not 2: the two table-name columns at indexes 9 and 10 take positions
		  // 2 and 3, so mask order differs from column index order.
		  vd.cd[5].maskPosition = 4;
		  vd.cd[5].selectPosition = -1;
		  vd.cd[5].columnWidth = 0;
		  vd.cd[5].columnExportWidth = 0;
		  vd.cd[5].apNr = 0;
		  vd.cd[5].columnIndex = 5;
		  vd.cd[5].columnName = "SRC_DB_COLUMN";
		  vd.cd[5].columnLabel = "SRC_DB_COLUMN";
				  vd.cd[5].maskLabel = "SRC_DB_COLUMN";
		  vd.cd[5].dataSize = 64;
		  vd.cd[5].dataPrecision = 4000;
		  vd.cd[5].dataScale = 3000;
		  vd.cd[5].maskColourNr = 0;
		  vd.cd[5].tableColourNr = 0;
		  vd.cd[5].align = 0;
		  vd.cd[5].selectable = true;
		  vd.cd[5].editable = 0;
		  vd.cd[5].writeable = 0;
		  vd.cd[5].layoutContext = "*";

	 // cd[6]
		  vd.cd[6] = new ColumnDescString();
		  vd.cd[6].viewName = "XDbCmpXKey";
		  vd.cd[6].dataType = "String";
				  vd.cd[6].initParams = "*";
		  vd.cd[6].sqlType = 12;
		  vd.cd[6].viewable = true;
		  vd.cd[6].columnPosition = 0;
		  vd.cd[6].exportPosition = 0;
		  vd.cd[6].sortPosition = 0;
		  vd.cd[6].filterPosition = 0;
		  vd.cd[6].maskPane = "Column";
		  vd.cd[6].maskPosition = 5;
		  vd.cd[6].selectPosition = -1;
		  vd.cd[6].columnWidth = 0;
		  vd.cd[6].columnExportWidth = 0;
		  vd.cd[6].apNr = 0;
		  vd.cd[6].columnIndex = 6;
		  vd.cd[6].columnName = "DST_DB_COLUMN";
		  vd.cd[6].columnLabel = "DST_DB_COLUMN";
				  vd.cd[6].maskLabel = "DST_DB_COLUMN";
		  vd.cd[6].dataSize = 64;
		  vd.cd[6].dataPrecision = 4000;
		  vd.cd[6].dataScale = 3000;
		  vd.cd[6].maskColourNr = 0;
		  vd.cd[6].tableColourNr = 0;
		  vd.cd[6].align = 0;
		  vd.cd[6].selectable = true;
		  vd.cd[6].editable = 0;
		  vd.cd[6].writeable = 0;
		  vd.cd[6].layoutContext = "*";

	 // cd[7]
		  vd.cd[7] = new ColumnDescInteger();
		  vd.cd[7].viewName = "XDbCmpXKey";
		  vd.cd[7].dataType = "Integer";
		  // Integer columns use sqlType 2, which matches the numeric to_number expression selected
		  // for this alias in the query.
		  vd.cd[7].sqlType = 2;
		  vd.cd[7].viewable = true;
		  vd.cd[7].columnPosition = 0;
		  vd.cd[7].exportPosition = 0;
		  vd.cd[7].sortPosition = 0;
		  vd.cd[7].filterPosition = 0;
		  vd.cd[7].maskPane = "Column";
		  vd.cd[7].maskPosition = 6;
		  vd.cd[7].selectPosition = -1;
		  vd.cd[7].columnWidth = 0;
		  vd.cd[7].columnExportWidth = 0;
		  vd.cd[7].apNr = 0;
		  vd.cd[7].columnIndex = 7;
		  vd.cd[7].columnName = "SRC_RS_INDEX";
		  vd.cd[7].columnLabel = "SRC_RS_INDEX";
				  vd.cd[7].maskLabel = "SRC_RS_INDEX";
		  // The two Integer columns are given dataSize 22, against 64 for the string columns and
		  // 4000 for the Boolean ones.
		  vd.cd[7].dataSize = 22;
		  vd.cd[7].dataPrecision = 4000;
		  vd.cd[7].dataScale = 3000;
		  vd.cd[7].maskColourNr = 0;
		  vd.cd[7].tableColourNr = 0;
		  vd.cd[7].align = 0;
		  vd.cd[7].selectable = true;
		  vd.cd[7].editable = 0;
		  vd.cd[7].writeable = 0;
		  vd.cd[7].layoutContext = "*";

	 // cd[8]
		  vd.cd[8] = new ColumnDescInteger();
		  vd.cd[8].viewName = "XDbCmpXKey";
		  vd.cd[8].dataType = "Integer";
		  vd.cd[8].sqlType = 2;
		  vd.cd[8].viewable = true;
		  vd.cd[8].columnPosition = 0;
		  vd.cd[8].exportPosition = 0;
		  vd.cd[8].sortPosition = 0;
		  vd.cd[8].filterPosition = 0;
		  vd.cd[8].maskPane = "Column";
		  vd.cd[8].maskPosition = 7;
		  vd.cd[8].selectPosition = -1;
		  vd.cd[8].columnWidth = 0;
		  vd.cd[8].columnExportWidth = 0;
		  vd.cd[8].apNr = 0;
		  vd.cd[8].columnIndex = 8;
		  vd.cd[8].columnName = "DST_RS_INDEX";
		  vd.cd[8].columnLabel = "DST_RS_INDEX";
				  vd.cd[8].maskLabel = "DST_RS_INDEX";
		  vd.cd[8].dataSize = 22;
		  vd.cd[8].dataPrecision = 4000;
		  vd.cd[8].dataScale = 3000;
		  vd.cd[8].maskColourNr = 0;
		  vd.cd[8].tableColourNr = 0;
		  vd.cd[8].align = 0;
		  vd.cd[8].selectable = true;
		  vd.cd[8].editable = 0;
		  vd.cd[8].writeable = 0;
		  vd.cd[8].layoutContext = "*";

	 // cd[9]
		  vd.cd[9] = new ColumnDescString();
		  vd.cd[9].viewName = "XDbCmpXKey";
		  vd.cd[9].dataType = "String";
				  vd.cd[9].initParams = "*";
		  vd.cd[9].sqlType = 12;
		  vd.cd[9].viewable = true;
		  vd.cd[9].columnPosition = 0;
		  vd.cd[9].exportPosition = 0;
		  vd.cd[9].sortPosition = 0;
		  vd.cd[9].filterPosition = 0;
		  vd.cd[9].maskPane = "Column";
		  // SRC_TABLE_SYN has column index 9 but mask position 2, placing it in the mask right
		  // after the two column-name fields.
		  vd.cd[9].maskPosition = 2;
		  vd.cd[9].selectPosition = -1;
		  vd.cd[9].columnWidth = 0;
		  vd.cd[9].columnExportWidth = 0;
		  vd.cd[9].apNr = 0;
		  vd.cd[9].columnIndex = 9;
		  vd.cd[9].columnName = "SRC_TABLE_SYN";
		  vd.cd[9].columnLabel = "SRC_TABLE_SYN";
				  vd.cd[9].maskLabel = "SRC_TABLE_SYN";
		  vd.cd[9].dataSize = 64;
		  vd.cd[9].dataPrecision = 4000;
		  vd.cd[9].dataScale = 3000;
		  vd.cd[9].maskColourNr = 0;
		  vd.cd[9].tableColourNr = 0;
		  vd.cd[9].align = 0;
		  vd.cd[9].selectable = true;
		  vd.cd[9].editable = 0;
		  vd.cd[9].writeable = 0;
		  vd.cd[9].layoutContext = "*";

	 // cd[10]
		  vd.cd[10] = new ColumnDescString();
		  vd.cd[10].viewName = "XDbCmpXKey";
		  vd.cd[10].dataType = "String";
				  vd.cd[10].initParams = "*";
		  vd.cd[10].sqlType = 12;
		  vd.cd[10].viewable = true;
		  vd.cd[10].columnPosition = 0;
		  vd.cd[10].exportPosition = 0;
		  vd.cd[10].sortPosition = 0;
		  vd.cd[10].filterPosition = 0;
		  vd.cd[10].maskPane = "Column";
		  vd.cd[10].maskPosition = 3;
		  vd.cd[10].selectPosition = -1;
		  vd.cd[10].columnWidth = 0;
		  vd.cd[10].columnExportWidth = 0;
		  vd.cd[10].apNr = 0;
		  vd.cd[10].columnIndex = 10;
		  vd.cd[10].columnName = "DST_TABLE_SYN";
		  vd.cd[10].columnLabel = "DST_TABLE_SYN";
				  vd.cd[10].maskLabel = "DST_TABLE_SYN";
		  vd.cd[10].dataSize = 64;
		  vd.cd[10].dataPrecision = 4000;
		  vd.cd[10].dataScale = 3000;
		  vd.cd[10].maskColourNr = 0;
		  vd.cd[10].tableColourNr = 0;
		  vd.cd[10].align = 0;
		  vd.cd[10].selectable = true;
		  vd.cd[10].editable = 0;
		  vd.cd[10].writeable = 0;
		  vd.cd[10].layoutContext = "*";

	 // cd[11]
		  vd.cd[11] = new ColumnDescStringKey();
		  vd.cd[11].viewName = "XDbCmpXKey";
		  // SRC_TABLE_SYN_KEY and DST_TABLE_SYN_KEY are StringKey columns with maskPosition -1 and
		  // no pane, so they appear in neither the mask nor the columnLayout string.
		  vd.cd[11].dataType = "StringKey";
		  vd.cd[11].sqlType = 12;
		  vd.cd[11].viewable = true;
		  vd.cd[11].columnPosition = 0;
		  vd.cd[11].exportPosition = 0;
		  vd.cd[11].sortPosition = 0;
		  vd.cd[11].filterPosition = 0;
		  vd.cd[11].maskPosition = -1;
		  vd.cd[11].selectPosition = -1;
		  vd.cd[11].columnWidth = 0;
		  vd.cd[11].columnExportWidth = 0;
		  vd.cd[11].apNr = 0;
		  vd.cd[11].columnIndex = 11;
		  vd.cd[11].columnName = "SRC_TABLE_SYN_KEY";
		  vd.cd[11].columnLabel = "SRC_TABLE_SYN_KEY";
				  vd.cd[11].maskLabel = "SRC_TABLE_SYN_KEY";
		  vd.cd[11].dataSize = 64;
		  vd.cd[11].dataPrecision = 4000;
		  vd.cd[11].dataScale = 3000;
		  vd.cd[11].maskColourNr = 0;
		  vd.cd[11].tableColourNr = 0;
		  vd.cd[11].align = 0;
		  vd.cd[11].selectable = true;
		  vd.cd[11].editable = 0;
		  vd.cd[11].writeable = 0;
		  vd.cd[11].layoutContext = "*";

	 // cd[12]
		  vd.cd[12] = new ColumnDescStringKey();
		  vd.cd[12].viewName = "XDbCmpXKey";
		  vd.cd[12].dataType = "StringKey";
		  vd.cd[12].sqlType = 12;
		  vd.cd[12].viewable = true;
		  vd.cd[12].columnPosition = 0;
		  vd.cd[12].exportPosition = 0;
		  vd.cd[12].sortPosition = 0;
		  vd.cd[12].filterPosition = 0;
		  vd.cd[12].maskPosition = -1;
		  vd.cd[12].selectPosition = -1;
		  vd.cd[12].columnWidth = 0;
		  vd.cd[12].columnExportWidth = 0;
		  vd.cd[12].apNr = 0;
		  vd.cd[12].columnIndex = 12;
		  vd.cd[12].columnName = "DST_TABLE_SYN_KEY";
		  vd.cd[12].columnLabel = "DST_TABLE_SYN_KEY";
				  vd.cd[12].maskLabel = "DST_TABLE_SYN_KEY";
		  vd.cd[12].dataSize = 64;
		  vd.cd[12].dataPrecision = 4000;
		  vd.cd[12].dataScale = 3000;
		  vd.cd[12].maskColourNr = 0;
		  vd.cd[12].tableColourNr = 0;
		  vd.cd[12].align = 0;
		  vd.cd[12].selectable = true;
		  vd.cd[12].editable = 0;
		  vd.cd[12].writeable = 0;
		  vd.cd[12].layoutContext = "*";

	 // cd[13]
		  vd.cd[13] = new ColumnDescBoolean();
		  vd.cd[13].viewName = "XDbCmpXKey";
		  // The Boolean descriptors at indexes 13 to 16 and 19 are declared with sqlType 12, the
		  // same value the string columns use, although the query supplies only null for them.
		  vd.cd[13].dataType = "Boolean";
		  vd.cd[13].sqlType = 12;
		  vd.cd[13].viewable = true;
		  vd.cd[13].columnPosition = 0;
		  vd.cd[13].exportPosition = 0;
		  vd.cd[13].sortPosition = 0;
		  vd.cd[13].filterPosition = 0;
		  vd.cd[13].maskPane = "Column";
		  vd.cd[13].maskPosition = 8;
		  vd.cd[13].selectPosition = -1;
		  vd.cd[13].columnWidth = 0;
		  vd.cd[13].columnExportWidth = 0;
		  vd.cd[13].apNr = 0;
		  vd.cd[13].columnIndex = 13;
		  vd.cd[13].columnName = "SRC_ID_KEY";
		  vd.cd[13].columnLabel = "SRC_ID_KEY";
				  vd.cd[13].maskLabel = "SRC_ID_KEY";
		  // Boolean columns carry dataSize 4000, which is far larger than the 64 used by the
		  // string columns.
		  vd.cd[13].dataSize = 4000;
		  vd.cd[13].dataPrecision = 4000;
		  vd.cd[13].dataScale = 3000;
		  vd.cd[13].maskColourNr = 0;
		  vd.cd[13].tableColourNr = 0;
		  // Only the five Boolean descriptors set align to 1; every String, StringKey and Integer
		  // column keeps align 0.
		  vd.cd[13].align = 1;
		  vd.cd[13].selectable = true;
		  vd.cd[13].editable = 0;
		  vd.cd[13].writeable = 0;
		  // selectValue is set to Boolean.FALSE on each Boolean descriptor (indexes 13, 14, 15, 16
		  // and 19) and on no other column.
		  vd.cd[13].selectValue = Boolean.FALSE;
		  vd.cd[13].layoutContext = "*";

	 // cd[14]
		  vd.cd[14] = new ColumnDescBoolean();
		  vd.cd[14].viewName = "XDbCmpXKey";
		  vd.cd[14].dataType = "Boolean";
		  vd.cd[14].sqlType = 12;
		  vd.cd[14].viewable = true;
		  vd.cd[14].columnPosition = 0;
		  vd.cd[14].exportPosition = 0;
		  vd.cd[14].sortPosition = 0;
		  vd.cd[14].filterPosition = 0;
		  vd.cd[14].maskPane = "Column";
		  vd.cd[14].maskPosition = 9;
		  vd.cd[14].selectPosition = -1;
		  vd.cd[14].columnWidth = 0;
		  vd.cd[14].columnExportWidth = 0;
		  vd.cd[14].apNr = 0;
		  vd.cd[14].columnIndex = 14;
		  vd.cd[14].columnName = "DST_ID_KEY";
		  vd.cd[14].columnLabel = "DST_ID_KEY";
				  vd.cd[14].maskLabel = "DST_ID_KEY";
		  vd.cd[14].dataSize = 4000;
		  vd.cd[14].dataPrecision = 4000;
		  vd.cd[14].dataScale = 3000;
		  vd.cd[14].maskColourNr = 0;
		  vd.cd[14].tableColourNr = 0;
		  vd.cd[14].align = 1;
		  vd.cd[14].selectable = true;
		  vd.cd[14].editable = 0;
		  vd.cd[14].writeable = 0;
		  vd.cd[14].selectValue = Boolean.FALSE;
		  vd.cd[14].layoutContext = "*";

	 // cd[15]
		  vd.cd[15] = new ColumnDescBoolean();
		  vd.cd[15].viewName = "XDbCmpXKey";
		  vd.cd[15].dataType = "Boolean";
		  vd.cd[15].sqlType = 12;
		  vd.cd[15].viewable = true;
		  vd.cd[15].columnPosition = 0;
		  vd.cd[15].exportPosition = 0;
		  vd.cd[15].sortPosition = 0;
		  vd.cd[15].filterPosition = 0;
		  vd.cd[15].maskPane = "Column";
		  vd.cd[15].maskPosition = 10;
		  vd.cd[15].selectPosition = -1;
		  vd.cd[15].columnWidth = 0;
		  vd.cd[15].columnExportWidth = 0;
		  vd.cd[15].apNr = 0;
		  vd.cd[15].columnIndex = 15;
		  vd.cd[15].columnName = "SRC_WRITE_KEY";
		  vd.cd[15].columnLabel = "SRC_WRITE_KEY";
				  vd.cd[15].maskLabel = "SRC_WRITE_KEY";
		  vd.cd[15].dataSize = 4000;
		  vd.cd[15].dataPrecision = 4000;
		  vd.cd[15].dataScale = 3000;
		  vd.cd[15].maskColourNr = 0;
		  vd.cd[15].tableColourNr = 0;
		  vd.cd[15].align = 1;
		  vd.cd[15].selectable = true;
		  vd.cd[15].editable = 0;
		  vd.cd[15].writeable = 0;
		  vd.cd[15].selectValue = Boolean.FALSE;
		  vd.cd[15].layoutContext = "*";

	 // cd[16]
		  vd.cd[16] = new ColumnDescBoolean();
		  vd.cd[16].viewName = "XDbCmpXKey";
		  vd.cd[16].dataType = "Boolean";
		  vd.cd[16].sqlType = 12;
		  vd.cd[16].viewable = true;
		  vd.cd[16].columnPosition = 0;
		  vd.cd[16].exportPosition = 0;
		  vd.cd[16].sortPosition = 0;
		  vd.cd[16].filterPosition = 0;
		  vd.cd[16].maskPane = "Column";
		  vd.cd[16].maskPosition = 11;
		  vd.cd[16].selectPosition = -1;
		  vd.cd[16].columnWidth = 0;
		  vd.cd[16].columnExportWidth = 0;
		  vd.cd[16].apNr = 0;
		  vd.cd[16].columnIndex = 16;
		  vd.cd[16].columnName = "DST_WRITE_KEY";
		  vd.cd[16].columnLabel = "DST_WRITE_KEY";
				  vd.cd[16].maskLabel = "DST_WRITE_KEY";
		  vd.cd[16].dataSize = 4000;
		  vd.cd[16].dataPrecision = 4000;
		  vd.cd[16].dataScale = 3000;
		  vd.cd[16].maskColourNr = 0;
		  vd.cd[16].tableColourNr = 0;
		  vd.cd[16].align = 1;
		  vd.cd[16].selectable = true;
		  vd.cd[16].editable = 0;
		  vd.cd[16].writeable = 0;
		  vd.cd[16].selectValue = Boolean.FALSE;
		  vd.cd[16].layoutContext = "*";

	 // cd[17]
		  vd.cd[17] = new ColumnDescString();
		  vd.cd[17].viewName = "XDbCmpXKey";
		  vd.cd[17].dataType = "String";
		  vd.cd[17].sqlType = 12;
		  vd.cd[17].viewable = true;
		  vd.cd[17].columnPosition = 0;
		  vd.cd[17].exportPosition = 0;
		  vd.cd[17].sortPosition = 0;
		  vd.cd[17].filterPosition = 0;
		  // SRC_VIEW_NAME is not placed in the mask (maskPosition -1) but does appear in
		  // columnLayout with index 17, so it is laid out only through that string.
		  vd.cd[17].maskPosition = -1;
		  vd.cd[17].selectPosition = -1;
		  vd.cd[17].columnWidth = 0;
		  vd.cd[17].columnExportWidth = 0;
		  vd.cd[17].apNr = 0;
		  vd.cd[17].columnIndex = 17;
		  vd.cd[17].columnName = "SRC_VIEW_NAME";
		  vd.cd[17].columnLabel = "SRC_VIEW_NAME";
				  vd.cd[17].maskLabel = "SRC_VIEW_NAME";
		  vd.cd[17].dataSize = 64;
		  vd.cd[17].dataPrecision = 4000;
		  vd.cd[17].dataScale = 3000;
		  vd.cd[17].maskColourNr = 0;
		  vd.cd[17].tableColourNr = 0;
		  vd.cd[17].align = 0;
		  vd.cd[17].selectable = true;
		  vd.cd[17].editable = 0;
		  vd.cd[17].writeable = 0;
		  vd.cd[17].layoutContext = "*";

	 // cd[18]
		  vd.cd[18] = new ColumnDescString();
		  vd.cd[18].viewName = "XDbCmpXKey";
		  vd.cd[18].dataType = "String";
		  vd.cd[18].sqlType = 12;
		  vd.cd[18].viewable = true;
		  vd.cd[18].columnPosition = 0;
		  vd.cd[18].exportPosition = 0;
		  vd.cd[18].sortPosition = 0;
		  vd.cd[18].filterPosition = 0;
		  vd.cd[18].maskPosition = -1;
		  vd.cd[18].selectPosition = -1;
		  vd.cd[18].columnWidth = 0;
		  vd.cd[18].columnExportWidth = 0;
		  vd.cd[18].apNr = 0;
		  vd.cd[18].columnIndex = 18;
		  vd.cd[18].columnName = "DST_VIEW_NAME";
		  vd.cd[18].columnLabel = "DST_VIEW_NAME";
				  vd.cd[18].maskLabel = "DST_VIEW_NAME";
		  vd.cd[18].dataSize = 64;
		  vd.cd[18].dataPrecision = 4000;
		  vd.cd[18].dataScale = 3000;
		  vd.cd[18].maskColourNr = 0;
		  vd.cd[18].tableColourNr = 0;
		  vd.cd[18].align = 0;
		  vd.cd[18].selectable = true;
		  vd.cd[18].editable = 0;
		  vd.cd[18].writeable = 0;
		  vd.cd[18].layoutContext = "*";

	 // cd[19]
		  vd.cd[19] = new ColumnDescBoolean();
		  vd.cd[19].viewName = "XDbCmpXKey";
		  vd.cd[19].dataType = "Boolean";
		  vd.cd[19].sqlType = 12;
		  vd.cd[19].viewable = true;
		  vd.cd[19].columnPosition = 0;
		  vd.cd[19].exportPosition = 0;
		  vd.cd[19].sortPosition = 0;
		  vd.cd[19].filterPosition = 0;
		  // DIFFERENT has no maskPane and maskPosition -1, yet it is the one column selPanelParams
		  // lists with the value 2.
		  vd.cd[19].maskPosition = -1;
		  vd.cd[19].selectPosition = -1;
		  vd.cd[19].columnWidth = 0;
		  vd.cd[19].columnExportWidth = 0;
		  vd.cd[19].apNr = 0;
		  vd.cd[19].columnIndex = 19;
		  vd.cd[19].columnName = "DIFFERENT";
		  vd.cd[19].columnLabel = "DIFFERENT";
				  vd.cd[19].maskLabel = "DIFFERENT";
		  vd.cd[19].dataSize = 4000;
		  vd.cd[19].dataPrecision = 4000;
		  vd.cd[19].dataScale = 3000;
		  vd.cd[19].maskColourNr = 0;
		  vd.cd[19].tableColourNr = 0;
		  vd.cd[19].align = 1;
		  vd.cd[19].selectable = true;
		  vd.cd[19].editable = 0;
		  vd.cd[19].writeable = 0;
		  // Last descriptor; after this, every slot 0 to 19 is non-null, which the initialisation
		  // loop depends on because it dereferences each entry without a null check.
		  vd.cd[19].selectValue = Boolean.FALSE;
		  vd.cd[19].layoutContext = "*";

	// ad
		  vd.ad = new AccessDesc[0];

	// idKey
		  vd.idKey = new int[0];

		  // sd
		  vd.sd = new SelectorDesc[0];

		  // mExpertLevel 4 and expertLevel 1 are stored as given; nothing in this class compares
		  // or reads them.
		  vd.mExpertLevel = 4;
		  vd.expertLevel = 1;
		  // selectMask 16, maskMask 32 and linkMask 512 are each a single distinct power of two,
		  // so they can be combined or tested as separate bits without overlapping.
		  vd.selectMask = 16;
		  vd.maskMask = 32;
		  vd.linkMask = 512;
		  // crossTable, optimal and the view-level layoutContext "*" are set after the column
		  // descriptors; layoutContext "*" matches the value every descriptor uses.
		  vd.crossTable = true;
		  vd.optimal = true;
		  vd.layoutContext = "*";
	
	// AccessProfile
		  ap = new AccessProfile[2];
		  // Profile number 2 is granted every right set in this block: view, edit, insert, select,
		  // update, delete, table, mask and layout.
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
		  ap[0].layoutRight = true;
		  ap[1] = new AccessProfile();
		  // Profile number 200 is given only viewable and selectRight; its other rights are not
		  // assigned here and keep whatever AccessProfile initialises them to.
		  ap[1].profileNr = 200;
		  ap[1].viewable = true;
		  ap[1].selectRight = true;

	// initialise column descriptors
		  for (int i = 0; i < vd.cd.length; i++) {
		  	// setClass and then parseParams are called on each descriptor in array order, after
		  	// all twenty are fully assigned, so parseParams sees the initParams values set above.
		  	vd.cd[i].setClass();
			vd.cd[i].parseParams();
			// loadSelectValue runs only when initSelect is non-null; this constructor never
			// assigns initSelect, so whether the call happens depends on how the descriptor
			// classes initialise that field.
			if(vd.cd[i].initSelect != null) vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
		}

	// ld
		  ld = new LinkDesc[0];

	// tabData
		  tabDataSize1 = 1;
		  // Eleven rows of sixteen slots are allocated, but only row 0 receives values;
		  // tabDataSize1 is 1, matching that single filled row, and rows 1 to 10 stay all null.
		  tabData1 = new Object[11][];
		  tabData1[0] = new Object[16];
		  // Row 0 starts with the view name, which must match vd.viewName, followed at indexes 1
		  // and 2 by the pane name "Column" used in the descriptors' maskPane.
		  tabData1[0][0] = "XDbCmpXKey";
		  tabData1[0][1] = "Column";
		  tabData1[0][2] = "Column";
		  // The int literals in this row are autoboxed to Integer because the array holds Object,
		  // so readers must expect Integer here, not int.
		  tabData1[0][3] = 0;
		  tabData1[0][4] = 2;
		  tabData1[0][5] = Boolean.FALSE;
		  // Indexes 6, 7 and 10 to 15 of row 0 are never assigned and stay null; only 0 to 5, 8
		  // and 9 hold values.
		  tabData1[0][8] = 1;
		  tabData1[0][9] = Boolean.FALSE;
		  // Rows 1 to 10 are allocated empty, so every slot in them is null; code that walks all
		  // eleven rows instead of the first tabDataSize1 rows will meet these nulls.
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
		  // tabDataSize2 is 0, and no second data array is assigned anywhere in this class.
		  tabDataSize2 = 0;

	// setup
		  setup();
	}
}

/*
 * Builds, in one constructor, the fixed metadata for a view whose columns come in SRC_/DST_ pairs
 * for 33 column properties, plus COLUMN_NAME, VIEW_NAME and a closing DIFFERENT flag. The
 * constructor fills one ViewDesc with panel classes, flags, a query whose select list is all
 * nulls, and 69 column descriptors. It then adds two access profiles, runs setClass, parseParams
 * and an optional loadSelectValue on every descriptor, fills a six-row tab table and ends with
 * setup(). The int constants at the bottom repeat each column's index, which is also its place in
 * the query and its columnIndex, so all three must change together.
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
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescString;

/**
 * Holds no fields and no methods of its own besides the constructor and the index constants. All
 * state goes into fields inherited from ViewMetaData (vd, ap, ld, tabData1, tabDataSize1,
 * tabDataSize2), and the constructor assigns them before calling setup().
 */
public final class XDbCmpXColumn extends ViewMetaData {

    /**
     * Every value assigned here is a literal, so nothing depends on arguments or on the database,
     * and each new instance gets identical metadata. Order matters in two places. The descriptor
     * loop near the end needs all 69 slots of vd.cd filled first, and setup() is the last
     * statement so that it runs on the finished descriptor.
     */
    public XDbCmpXColumn() {
        // A new ViewDesc for each instance, so the assignments that follow fill an object owned by
        // this instance rather than one reached through another view class.
        vd = new ViewDesc();
        // The same text is written into every descriptor's viewName and into slot 0 of each filled
        // tabData1 row. A rename has to reach all 71 places: this line, the 69 descriptors and the
        // six tab rows (viewTitle is a separate field).
        vd.viewName = "XDbCmpXColumn";
        vd.viewTitle = "XDbCmpXColumn";
        // Every selected value is null, so the query fixes only the column names, their order and
        // their types. to_number(null) is used for exactly the columns whose descriptors declare
        // Types.NUMERIC (data precision, scale and size, mask and select positions, RS_INDEX,
        // SQL_TYPE, colour and align numbers), which gives them a numeric type. A bare null serves
        // the VARCHAR string and Boolean columns. Per standard SQL the FROM table contributes one
        // such all-null row for each row it holds, and no row at all when it is empty.
        vd.query = "select null as COLUMN_NAME, \nnull as VIEW_NAME, \nnull as SRC_COLUMN_LABEL,\nnull as DST_COLUMN_LABEL,\nnull as SRC_COLUMN_NAME,\nnull as DST_COLUMN_NAME,\nto_number(null) as SRC_DATA_PRECISION,\nto_number(null) as DST_DATA_PRECISION,\nto_number(null) as SRC_DATA_SCALE,\nto_number(null) as DST_DATA_SCALE,\nto_number(null) as SRC_DATA_SIZE,\nto_number(null) as DST_DATA_SIZE,\nnull as SRC_DATA_TYPE,\nnull as DST_DATA_TYPE,\nnull as SRC_DB_COLUMN,\nnull as DST_DB_COLUMN,\nnull as SRC_EDITOR_PARAMS,\nnull as DST_EDITOR_PARAMS,\nnull as SRC_EDITOR_TYPE,\nnull as DST_EDITOR_TYPE,\nnull as SRC_INIT_PARAMS,\nnull as DST_INIT_PARAMS,\nnull as SRC_UPDATE_PARAMS,\nnull as DST_UPDATE_PARAMS,\nnull as SRC_INIT_SELECT,\nnull as DST_INIT_SELECT,\nnull as SRC_INIT_TYPE,\nnull as DST_INIT_TYPE,\nnull as SRC_UPDATE_TYPE,\nnull as DST_UPDATE_TYPE,\nnull as SRC_MASK_LABEL,\nnull as DST_MASK_LABEL,\nnull as SRC_MASK_PANE,\nnull as DST_MASK_PANE,\nto_number(null) as SRC_MASK_POSITION,\nto_number(null) as DST_MASK_POSITION,\nnull as SRC_NOT_NULL,\nnull as DST_NOT_NULL,\nnull as SRC_USR_NOT_NULL,\nnull as DST_USR_NOT_NULL,\nto_number(null) as SRC_RS_INDEX,\nto_number(null) as DST_RS_INDEX,\nnull as SRC_SELECT_ENABLED,\nnull as DST_SELECT_ENABLED,\nnull as SRC_SELECT_PANE,\nnull as DST_SELECT_PANE,\nto_number(null) as SRC_SELECT_POSITION,\nto_number(null) as DST_SELECT_POSITION,\nto_number(null) as SRC_SQL_TYPE,\nto_number(null) as DST_SQL_TYPE,\nnull as SRC_TABLE_SYN,\nnull as DST_TABLE_SYN,\nnull as SRC_TYPE_PARAMS,\nnull as DST_TYPE_PARAMS,\nnull as SRC_VIEW_NAME,\nnull as DST_VIEW_NAME,\nnull as SRC_HIDDEN,\nnull as DST_HIDDEN,\nnull as SRC_IMPORTABLE,\nnull as DST_IMPORTABLE,\nnull as SRC_INDEX_GENERATE,\nnull as DST_INDEX_GENERATE,\nnull as SRC_TOOL_TIP,\nnull as DST_TOOL_TIP,\nto_number(null) as  SRC_COLOUR_NR,\nto_number(null) as  DST_COLOUR_NR,\nto_number(null) as SRC_ALIGN_NR,\nto_number(null) as DST_ALIGN_NR,\nnull as DIFFERENT\nfrom XCNF_PROFILE";
        // The panel, model, selection-panel and command-panel classes are given as strings. The
        // compiler doesn't check these names, so moving or renaming one of those classes goes
        // unnoticed until the string is used.
        vd.panelType = "xcnf.xdev.diff.CmpViewPanel";
        vd.modelType = "xcnf.xfilterPackage.FilterModel";
        vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
        // Three newline-separated lines, each a column name followed by a number. The names match
        // the columnName of descriptors 1, 0 and 68. These are the same three columns that get
        // maskPosition -1 and no maskPane below, so they appear here but on none of the six mask
        // tabs.
        vd.selPanelParams = "VIEW_NAME 1\nCOLUMN_NAME 1\nDIFFERENT 2";
        vd.cmdPanelType = "xcnf.xdev.diff.CmdPanelDiff";
        // Both are -1 here, and idKey further down is an empty array, so no column index is listed
        // as a key for this view.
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
        vd.selectMax = -1;
        vd.selectInterval = 0;
        vd.viewable = true;
        vd.selectRight = true;
        vd.xWidth = 747;
        vd.yTop = 221;
        vd.yBottom = 315;
        vd.xPos = 40;
        vd.yPos = 0;
        // Space-separated triples: a column name, that column's index, and one more number. The
        // indices 54, 55, 4 and 5 equal the constants SRC_VIEW_NAME, DST_VIEW_NAME,
        // SRC_COLUMN_NAME and DST_COLUMN_NAME, so moving one of these columns means editing this
        // string as well. Only these four of the 69 columns are named. Every triple, the last
        // included, ends with a space, so the concatenation keeps the tokens apart.
        vd.columnLayout = 
            "SRC_VIEW_NAME 54 182 " +
            "DST_VIEW_NAME 55 195 " +
            "SRC_COLUMN_NAME 4 175 " +
            "DST_COLUMN_NAME 5 175 ";
        vd.buttons = 0;
        // 69 slots, one for each alias in the query's select list. Slot i holds the descriptor
        // whose columnIndex is i and whose name equals the constant with value i. The loop near
        // the end calls methods on every slot, so a slot left null would throw
        // NullPointerException there.
        vd.cd = new AColumnDesc[69];

        // Every block below follows one pattern: create the descriptor class for the data type,
        // then set view name, type, positions, index, names, sizes and flags. The same values
        // appear in all 69 blocks: columnPosition, exportPosition, sortPosition and filterPosition
        // are 0, selectPosition is -1, both widths are 0, apNr is 0, editable and writeable are 0,
        // and layoutContext is "*". COLUMN_NAME sets no maskPane and uses maskPosition -1, so it
        // sits on no mask tab.
        vd.cd[0] = new ColumnDescString();
        ((AColumnDesc) vd.cd[0]).viewName = "XDbCmpXColumn";
        // dataType names the same kind as the class created two lines up. String pairs with
        // ColumnDescString, Integer with ColumnDescInteger, Boolean with ColumnDescBoolean, and
        // KeyList and MChoice with their own classes. Changing one without the other leaves a
        // descriptor whose class and type text disagree.
        vd.cd[0].dataType = "String";
        // The constant comes from java.sql.Types. VARCHAR is used for the String and Boolean
        // columns, and NUMERIC for the Integer, KeyList and MChoice columns. This split is the
        // same one the query draws between bare null and to_number(null).
        vd.cd[0].sqlType = Types.VARCHAR;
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
        // columnIndex equals the slot number in vd.cd and the column's place in the query's select
        // list. The constant COLUMN_NAME = 0 at the bottom carries the same number, and nothing in
        // the constructor checks that the three agree.
        vd.cd[0].columnIndex = 0;
        // columnName must be the alias used in the query. columnLabel and maskLabel repeat it for
        // all columns except the four colour and alignment columns at 64 to 67, where the labels
        // are different strings.
        vd.cd[0].columnName = "COLUMN_NAME";
        vd.cd[0].columnLabel = "COLUMN_NAME";
        vd.cd[0].maskLabel = "COLUMN_NAME";
        vd.cd[0].dataSize = 64;
        // Precision 4000 and scale 3000 are set on nearly every column, string and Boolean ones
        // included. Only the MASK_POSITION and SELECT_POSITION pairs (34, 35, 46 and 47) get 4 and
        // 0 instead.
        vd.cd[0].dataPrecision = 4000;
        vd.cd[0].dataScale = 3000;
        vd.cd[0].maskColourNr = 0;
        vd.cd[0].tableColourNr = 0;
        vd.cd[0].align = 0;
        vd.cd[0].selectable = true;
        vd.cd[0].editable = 0;
        vd.cd[0].writeable = 0;
        vd.cd[0].layoutContext = "*";

        // Like COLUMN_NAME, VIEW_NAME stays off every mask tab (maskPosition -1, no maskPane) and
        // is one of the three columns named in selPanelParams.
        vd.cd[1] = new ColumnDescString();
        ((AColumnDesc) vd.cd[1]).viewName = "XDbCmpXColumn";
        vd.cd[1].dataType = "String";
        vd.cd[1].sqlType = Types.VARCHAR;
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
        vd.cd[1].columnName = "VIEW_NAME";
        vd.cd[1].columnLabel = "VIEW_NAME";
        vd.cd[1].maskLabel = "VIEW_NAME";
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

        // From here to index 67 the columns come in 33 pairs. For pair k, SRC_x sits at index 2k +
        // 2 and DST_x at 2k + 3. This is pair 0, so SRC_COLUMN_LABEL is at 2 and DST_COLUMN_LABEL
        // at 3. Pair 15, MASK_PANE, lands at 32 and 33 by the same rule.
        vd.cd[2] = new ColumnDescString();
        ((AColumnDesc) vd.cd[2]).viewName = "XDbCmpXColumn";
        vd.cd[2].dataType = "String";
        vd.cd[2].sqlType = Types.VARCHAR;
        vd.cd[2].viewable = true;
        vd.cd[2].columnPosition = 0;
        vd.cd[2].exportPosition = 0;
        vd.cd[2].sortPosition = 0;
        vd.cd[2].filterPosition = 0;
        // maskPane names one of the six tabs listed in tabData1 rows 0 to 5, and the text must
        // match that row's pane name exactly. Names runs from 0 to 7: view names 0 and 1, column
        // names 2 and 3, these column labels 4 and 5, mask labels 6 and 7.
        vd.cd[2].maskPane = "Names";
        // In every pane, each SRC column takes an even maskPosition and its DST partner the next
        // odd one. The positions of a pane form an unbroken run from 0. Inserting a column into a
        // pane and keeping that run unbroken means moving every later position in that pane up by
        // one.
        vd.cd[2].maskPosition = 4;
        vd.cd[2].selectPosition = -1;
        vd.cd[2].columnWidth = 0;
        vd.cd[2].columnExportWidth = 0;
        vd.cd[2].apNr = 0;
        vd.cd[2].columnIndex = 2;
        vd.cd[2].columnName = "SRC_COLUMN_LABEL";
        vd.cd[2].columnLabel = "SRC_COLUMN_LABEL";
        vd.cd[2].maskLabel = "SRC_COLUMN_LABEL";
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

        // Apart from index, names and maskPosition, this DST block sets the same values as its SRC
        // partner. Every pair in this view follows that rule, so a setting changed on one side of
        // a pair is no longer matched on the other until it is changed there too.
        vd.cd[3] = new ColumnDescString();
        ((AColumnDesc) vd.cd[3]).viewName = "XDbCmpXColumn";
        vd.cd[3].dataType = "String";
        vd.cd[3].sqlType = Types.VARCHAR;
        vd.cd[3].viewable = true;
        vd.cd[3].columnPosition = 0;
        vd.cd[3].exportPosition = 0;
        vd.cd[3].sortPosition = 0;
        vd.cd[3].filterPosition = 0;
        vd.cd[3].maskPane = "Names";
        vd.cd[3].maskPosition = 5;
        vd.cd[3].selectPosition = -1;
        vd.cd[3].columnWidth = 0;
        vd.cd[3].columnExportWidth = 0;
        vd.cd[3].apNr = 0;
        vd.cd[3].columnIndex = 3;
        vd.cd[3].columnName = "DST_COLUMN_LABEL";
        vd.cd[3].columnLabel = "DST_COLUMN_LABEL";
        vd.cd[3].maskLabel = "DST_COLUMN_LABEL";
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

        // Pair 1: k = 1 gives indices 4 and 5, and Names positions 2 and 3. This pair and the
        // VIEW_NAME pair are the four columns listed in columnLayout.
        vd.cd[4] = new ColumnDescString();
        ((AColumnDesc) vd.cd[4]).viewName = "XDbCmpXColumn";
        vd.cd[4].dataType = "String";
        vd.cd[4].sqlType = Types.VARCHAR;
        vd.cd[4].viewable = true;
        vd.cd[4].columnPosition = 0;
        vd.cd[4].exportPosition = 0;
        vd.cd[4].sortPosition = 0;
        vd.cd[4].filterPosition = 0;
        vd.cd[4].maskPane = "Names";
        vd.cd[4].maskPosition = 2;
        vd.cd[4].selectPosition = -1;
        vd.cd[4].columnWidth = 0;
        vd.cd[4].columnExportWidth = 0;
        vd.cd[4].apNr = 0;
        vd.cd[4].columnIndex = 4;
        vd.cd[4].columnName = "SRC_COLUMN_NAME";
        vd.cd[4].columnLabel = "SRC_COLUMN_NAME";
        vd.cd[4].maskLabel = "SRC_COLUMN_NAME";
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

        // DST side of pair 1 at index 5. Its index also appears in columnLayout, so moving it
        // means editing that string too.
        vd.cd[5] = new ColumnDescString();
        ((AColumnDesc) vd.cd[5]).viewName = "XDbCmpXColumn";
        vd.cd[5].dataType = "String";
        vd.cd[5].sqlType = Types.VARCHAR;
        vd.cd[5].viewable = true;
        vd.cd[5].columnPosition = 0;
        vd.cd[5].exportPosition = 0;
        vd.cd[5].sortPosition = 0;
        vd.cd[5].filterPosition = 0;
        vd.cd[5].maskPane = "Names";
        vd.cd[5].maskPosition = 3;
        vd.cd[5].selectPosition = -1;
        vd.cd[5].columnWidth = 0;
        vd.cd[5].columnExportWidth = 0;
        vd.cd[5].apNr = 0;
        vd.cd[5].columnIndex = 5;
        vd.cd[5].columnName = "DST_COLUMN_NAME";
        vd.cd[5].columnLabel = "DST_COLUMN_NAME";
        vd.cd[5].maskLabel = "DST_COLUMN_NAME";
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

        // Pair 2, at indices 6 and 7, is the first Integer column. Every Integer descriptor here
        // uses Types.NUMERIC, dataSize 22, and to_number(null) in the query. The precision, scale
        // and size pairs all go on the Types2 tab.
        vd.cd[6] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[6]).viewName = "XDbCmpXColumn";
        vd.cd[6].dataType = "Integer";
        vd.cd[6].sqlType = Types.NUMERIC;
        vd.cd[6].viewable = true;
        vd.cd[6].columnPosition = 0;
        vd.cd[6].exportPosition = 0;
        vd.cd[6].sortPosition = 0;
        vd.cd[6].filterPosition = 0;
        vd.cd[6].maskPane = "Types2";
        vd.cd[6].maskPosition = 4;
        vd.cd[6].selectPosition = -1;
        vd.cd[6].columnWidth = 0;
        vd.cd[6].columnExportWidth = 0;
        vd.cd[6].apNr = 0;
        vd.cd[6].columnIndex = 6;
        vd.cd[6].columnName = "SRC_DATA_PRECISION";
        vd.cd[6].columnLabel = "SRC_DATA_PRECISION";
        vd.cd[6].maskLabel = "SRC_DATA_PRECISION";
        // dataSize is 22 for every Integer column. Most short String columns use 64.
        vd.cd[6].dataSize = 22;
        vd.cd[6].dataPrecision = 4000;
        vd.cd[6].dataScale = 3000;
        vd.cd[6].maskColourNr = 0;
        vd.cd[6].tableColourNr = 0;
        vd.cd[6].align = 0;
        vd.cd[6].selectable = true;
        vd.cd[6].editable = 0;
        vd.cd[6].writeable = 0;
        vd.cd[6].layoutContext = "*";

        vd.cd[7] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[7]).viewName = "XDbCmpXColumn";
        vd.cd[7].dataType = "Integer";
        vd.cd[7].sqlType = Types.NUMERIC;
        vd.cd[7].viewable = true;
        vd.cd[7].columnPosition = 0;
        vd.cd[7].exportPosition = 0;
        vd.cd[7].sortPosition = 0;
        vd.cd[7].filterPosition = 0;
        vd.cd[7].maskPane = "Types2";
        vd.cd[7].maskPosition = 5;
        vd.cd[7].selectPosition = -1;
        vd.cd[7].columnWidth = 0;
        vd.cd[7].columnExportWidth = 0;
        vd.cd[7].apNr = 0;
        vd.cd[7].columnIndex = 7;
        vd.cd[7].columnName = "DST_DATA_PRECISION";
        vd.cd[7].columnLabel = "DST_DATA_PRECISION";
        vd.cd[7].maskLabel = "DST_DATA_PRECISION";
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

        // Pair 3 at 8 and 9, Types2 positions 6 and 7. Together with precision (4, 5) and size (2,
        // 3), it fills positions 2 to 7 of that tab.
        vd.cd[8] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[8]).viewName = "XDbCmpXColumn";
        vd.cd[8].dataType = "Integer";
        vd.cd[8].sqlType = Types.NUMERIC;
        vd.cd[8].viewable = true;
        vd.cd[8].columnPosition = 0;
        vd.cd[8].exportPosition = 0;
        vd.cd[8].sortPosition = 0;
        vd.cd[8].filterPosition = 0;
        vd.cd[8].maskPane = "Types2";
        vd.cd[8].maskPosition = 6;
        vd.cd[8].selectPosition = -1;
        vd.cd[8].columnWidth = 0;
        vd.cd[8].columnExportWidth = 0;
        vd.cd[8].apNr = 0;
        vd.cd[8].columnIndex = 8;
        vd.cd[8].columnName = "SRC_DATA_SCALE";
        vd.cd[8].columnLabel = "SRC_DATA_SCALE";
        vd.cd[8].maskLabel = "SRC_DATA_SCALE";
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

        vd.cd[9] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[9]).viewName = "XDbCmpXColumn";
        vd.cd[9].dataType = "Integer";
        vd.cd[9].sqlType = Types.NUMERIC;
        vd.cd[9].viewable = true;
        vd.cd[9].columnPosition = 0;
        vd.cd[9].exportPosition = 0;
        vd.cd[9].sortPosition = 0;
        vd.cd[9].filterPosition = 0;
        vd.cd[9].maskPane = "Types2";
        vd.cd[9].maskPosition = 7;
        vd.cd[9].selectPosition = -1;
        vd.cd[9].columnWidth = 0;
        vd.cd[9].columnExportWidth = 0;
        vd.cd[9].apNr = 0;
        vd.cd[9].columnIndex = 9;
        vd.cd[9].columnName = "DST_DATA_SCALE";
        vd.cd[9].columnLabel = "DST_DATA_SCALE";
        vd.cd[9].maskLabel = "DST_DATA_SCALE";
        vd.cd[9].dataSize = 22;
        vd.cd[9].dataPrecision = 4000;
        vd.cd[9].dataScale = 3000;
        vd.cd[9].maskColourNr = 0;
        vd.cd[9].tableColourNr = 0;
        vd.cd[9].align = 0;
        vd.cd[9].selectable = true;
        vd.cd[9].editable = 0;
        vd.cd[9].writeable = 0;
        vd.cd[9].layoutContext = "*";

        // In the query the order is precision, scale, size, but in Types2 the order is size (2,
        // 3), then precision (4, 5), then scale (6, 7), after the SQL_TYPE pair at 0 and 1. Order
        // inside a tab comes from maskPosition, not from the column index.
        vd.cd[10] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[10]).viewName = "XDbCmpXColumn";
        vd.cd[10].dataType = "Integer";
        vd.cd[10].sqlType = Types.NUMERIC;
        vd.cd[10].viewable = true;
        vd.cd[10].columnPosition = 0;
        vd.cd[10].exportPosition = 0;
        vd.cd[10].sortPosition = 0;
        vd.cd[10].filterPosition = 0;
        vd.cd[10].maskPane = "Types2";
        vd.cd[10].maskPosition = 2;
        vd.cd[10].selectPosition = -1;
        vd.cd[10].columnWidth = 0;
        vd.cd[10].columnExportWidth = 0;
        vd.cd[10].apNr = 0;
        vd.cd[10].columnIndex = 10;
        vd.cd[10].columnName = "SRC_DATA_SIZE";
        vd.cd[10].columnLabel = "SRC_DATA_SIZE";
        vd.cd[10].maskLabel = "SRC_DATA_SIZE";
        vd.cd[10].dataSize = 22;
        vd.cd[10].dataPrecision = 4000;
        vd.cd[10].dataScale = 3000;
        vd.cd[10].maskColourNr = 0;
        vd.cd[10].tableColourNr = 0;
        vd.cd[10].align = 0;
        vd.cd[10].selectable = true;
        vd.cd[10].editable = 0;
        vd.cd[10].writeable = 0;
        vd.cd[10].layoutContext = "*";

        // DST side of pair 4 at index 11 and Types2 position 3, one after its SRC partner's 2.
        vd.cd[11] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[11]).viewName = "XDbCmpXColumn";
        vd.cd[11].dataType = "Integer";
        vd.cd[11].sqlType = Types.NUMERIC;
        vd.cd[11].viewable = true;
        vd.cd[11].columnPosition = 0;
        vd.cd[11].exportPosition = 0;
        vd.cd[11].sortPosition = 0;
        vd.cd[11].filterPosition = 0;
        vd.cd[11].maskPane = "Types2";
        vd.cd[11].maskPosition = 3;
        vd.cd[11].selectPosition = -1;
        vd.cd[11].columnWidth = 0;
        vd.cd[11].columnExportWidth = 0;
        vd.cd[11].apNr = 0;
        vd.cd[11].columnIndex = 11;
        vd.cd[11].columnName = "DST_DATA_SIZE";
        vd.cd[11].columnLabel = "DST_DATA_SIZE";
        vd.cd[11].maskLabel = "DST_DATA_SIZE";
        vd.cd[11].dataSize = 22;
        vd.cd[11].dataPrecision = 4000;
        vd.cd[11].dataScale = 3000;
        vd.cd[11].maskColourNr = 0;
        vd.cd[11].tableColourNr = 0;
        vd.cd[11].align = 0;
        vd.cd[11].selectable = true;
        vd.cd[11].editable = 0;
        vd.cd[11].writeable = 0;
        vd.cd[11].layoutContext = "*";

        // Pair 5 at 12 and 13. Among the String columns, only the two DATA_TYPE descriptors set
        // typeParams. The loop near the end still calls parseParams on every descriptor, whether
        // or not typeParams was assigned.
        vd.cd[12] = new ColumnDescString();
        ((AColumnDesc) vd.cd[12]).viewName = "XDbCmpXColumn";
        vd.cd[12].dataType = "String";
        vd.cd[12].typeParams = "c";
        vd.cd[12].sqlType = Types.VARCHAR;
        vd.cd[12].viewable = true;
        vd.cd[12].columnPosition = 0;
        vd.cd[12].exportPosition = 0;
        vd.cd[12].sortPosition = 0;
        vd.cd[12].filterPosition = 0;
        // Types1 runs from 0 to 19 with ten pairs: DATA_TYPE 0-1, TYPE_PARAMS 2-3, INIT_TYPE 4-5,
        // INIT_PARAMS 6-7, UPDATE_TYPE 8-9, UPDATE_PARAMS 10-11, EDITOR_TYPE 12-13, EDITOR_PARAMS
        // 14-15, INIT_SELECT 16-17 and SELECT_ENABLED 18-19.
        vd.cd[12].maskPane = "Types1";
        vd.cd[12].maskPosition = 0;
        vd.cd[12].selectPosition = -1;
        vd.cd[12].columnWidth = 0;
        vd.cd[12].columnExportWidth = 0;
        vd.cd[12].apNr = 0;
        vd.cd[12].columnIndex = 12;
        vd.cd[12].columnName = "SRC_DATA_TYPE";
        vd.cd[12].columnLabel = "SRC_DATA_TYPE";
        vd.cd[12].maskLabel = "SRC_DATA_TYPE";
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

        // DST partner of index 12. It carries the same typeParams, so both sides of the DATA_TYPE
        // pair are parsed alike.
        vd.cd[13] = new ColumnDescString();
        ((AColumnDesc) vd.cd[13]).viewName = "XDbCmpXColumn";
        vd.cd[13].dataType = "String";
        vd.cd[13].typeParams = "c";
        vd.cd[13].sqlType = Types.VARCHAR;
        vd.cd[13].viewable = true;
        vd.cd[13].columnPosition = 0;
        vd.cd[13].exportPosition = 0;
        vd.cd[13].sortPosition = 0;
        vd.cd[13].filterPosition = 0;
        vd.cd[13].maskPane = "Types1";
        vd.cd[13].maskPosition = 1;
        vd.cd[13].selectPosition = -1;
        vd.cd[13].columnWidth = 0;
        vd.cd[13].columnExportWidth = 0;
        vd.cd[13].apNr = 0;
        vd.cd[13].columnIndex = 13;
        vd.cd[13].columnName = "DST_DATA_TYPE";
        vd.cd[13].columnLabel = "DST_DATA_TYPE";
        vd.cd[13].maskLabel = "DST_DATA_TYPE";
        vd.cd[13].dataSize = 64;
        vd.cd[13].dataPrecision = 4000;
        vd.cd[13].dataScale = 3000;
        vd.cd[13].maskColourNr = 0;
        vd.cd[13].tableColourNr = 0;
        vd.cd[13].align = 0;
        vd.cd[13].selectable = true;
        vd.cd[13].editable = 0;
        vd.cd[13].writeable = 0;
        vd.cd[13].layoutContext = "*";

        // Pair 6 at 14 and 15. The Database tab runs from 0 to 5 and holds DB_COLUMN at 0-1,
        // TABLE_SYN at 2-3 and RS_INDEX at 4-5. Its descriptors are spread over indices 14, 15,
        // 40, 41, 50 and 51.
        vd.cd[14] = new ColumnDescString();
        ((AColumnDesc) vd.cd[14]).viewName = "XDbCmpXColumn";
        vd.cd[14].dataType = "String";
        vd.cd[14].sqlType = Types.VARCHAR;
        vd.cd[14].viewable = true;
        vd.cd[14].columnPosition = 0;
        vd.cd[14].exportPosition = 0;
        vd.cd[14].sortPosition = 0;
        vd.cd[14].filterPosition = 0;
        vd.cd[14].maskPane = "Database";
        vd.cd[14].maskPosition = 0;
        vd.cd[14].selectPosition = -1;
        vd.cd[14].columnWidth = 0;
        vd.cd[14].columnExportWidth = 0;
        vd.cd[14].apNr = 0;
        vd.cd[14].columnIndex = 14;
        vd.cd[14].columnName = "SRC_DB_COLUMN";
        vd.cd[14].columnLabel = "SRC_DB_COLUMN";
        vd.cd[14].maskLabel = "SRC_DB_COLUMN";
        vd.cd[14].dataSize = 64;
        vd.cd[14].dataPrecision = 4000;
        vd.cd[14].dataScale = 3000;
        vd.cd[14].maskColourNr = 0;
        vd.cd[14].tableColourNr = 0;
        vd.cd[14].align = 0;
        vd.cd[14].selectable = true;
        vd.cd[14].editable = 0;
        vd.cd[14].writeable = 0;
        vd.cd[14].layoutContext = "*";

        vd.cd[15] = new ColumnDescString();
        ((AColumnDesc) vd.cd[15]).viewName = "XDbCmpXColumn";
        vd.cd[15].dataType = "String";
        vd.cd[15].sqlType = Types.VARCHAR;
        vd.cd[15].viewable = true;
        vd.cd[15].columnPosition = 0;
        vd.cd[15].exportPosition = 0;
        vd.cd[15].sortPosition = 0;
        vd.cd[15].filterPosition = 0;
        vd.cd[15].maskPane = "Database";
        vd.cd[15].maskPosition = 1;
        vd.cd[15].selectPosition = -1;
        vd.cd[15].columnWidth = 0;
        vd.cd[15].columnExportWidth = 0;
        vd.cd[15].apNr = 0;
        vd.cd[15].columnIndex = 15;
        vd.cd[15].columnName = "DST_DB_COLUMN";
        vd.cd[15].columnLabel = "DST_DB_COLUMN";
        vd.cd[15].maskLabel = "DST_DB_COLUMN";
        vd.cd[15].dataSize = 64;
        vd.cd[15].dataPrecision = 4000;
        vd.cd[15].dataScale = 3000;
        vd.cd[15].maskColourNr = 0;
        vd.cd[15].tableColourNr = 0;
        vd.cd[15].align = 0;
        vd.cd[15].selectable = true;
        vd.cd[15].editable = 0;
        vd.cd[15].writeable = 0;
        vd.cd[15].layoutContext = "*";

        // Pair 7 at 16 and 17, Types1 positions 14 and 15. Only six columns set editorType: these
        // two, the colour pair at 64-65 and the align pair at 66-67. Here dataSize is 512, the
        // only value between 256 and 4000 used in this view.
        vd.cd[16] = new ColumnDescString();
        ((AColumnDesc) vd.cd[16]).viewName = "XDbCmpXColumn";
        vd.cd[16].dataType = "String";
        vd.cd[16].sqlType = Types.VARCHAR;
        vd.cd[16].viewable = true;
        vd.cd[16].columnPosition = 0;
        vd.cd[16].exportPosition = 0;
        vd.cd[16].sortPosition = 0;
        vd.cd[16].filterPosition = 0;
        vd.cd[16].maskPane = "Types1";
        vd.cd[16].maskPosition = 14;
        vd.cd[16].selectPosition = -1;
        vd.cd[16].columnWidth = 0;
        vd.cd[16].columnExportWidth = 0;
        vd.cd[16].apNr = 0;
        vd.cd[16].columnIndex = 16;
        vd.cd[16].columnName = "SRC_EDITOR_PARAMS";
        vd.cd[16].columnLabel = "SRC_EDITOR_PARAMS";
        vd.cd[16].maskLabel = "SRC_EDITOR_PARAMS";
        vd.cd[16].dataSize = 512;
        vd.cd[16].dataPrecision = 4000;
        vd.cd[16].dataScale = 3000;
        // Like the panel types, the editor class is given as a string, so its package and class
        // name are checked only when the string is used.
        vd.cd[16].editorType = "xcnf.editorPackage.LargeTextEditor";
        vd.cd[16].maskColourNr = 0;
        vd.cd[16].tableColourNr = 0;
        vd.cd[16].align = 0;
        vd.cd[16].selectable = true;
        vd.cd[16].editable = 0;
        vd.cd[16].writeable = 0;
        vd.cd[16].layoutContext = "*";

        vd.cd[17] = new ColumnDescString();
        ((AColumnDesc) vd.cd[17]).viewName = "XDbCmpXColumn";
        vd.cd[17].dataType = "String";
        vd.cd[17].sqlType = Types.VARCHAR;
        vd.cd[17].viewable = true;
        vd.cd[17].columnPosition = 0;
        vd.cd[17].exportPosition = 0;
        vd.cd[17].sortPosition = 0;
        vd.cd[17].filterPosition = 0;
        vd.cd[17].maskPane = "Types1";
        vd.cd[17].maskPosition = 15;
        vd.cd[17].selectPosition = -1;
        vd.cd[17].columnWidth = 0;
        vd.cd[17].columnExportWidth = 0;
        vd.cd[17].apNr = 0;
        vd.cd[17].columnIndex = 17;
        vd.cd[17].columnName = "DST_EDITOR_PARAMS";
        vd.cd[17].columnLabel = "DST_EDITOR_PARAMS";
        vd.cd[17].maskLabel = "DST_EDITOR_PARAMS";
        vd.cd[17].dataSize = 512;
        vd.cd[17].dataPrecision = 4000;
        vd.cd[17].dataScale = 3000;
        vd.cd[17].editorType = "xcnf.editorPackage.LargeTextEditor";
        vd.cd[17].maskColourNr = 0;
        vd.cd[17].tableColourNr = 0;
        vd.cd[17].align = 0;
        vd.cd[17].selectable = true;
        vd.cd[17].editable = 0;
        vd.cd[17].writeable = 0;
        vd.cd[17].layoutContext = "*";

        // Pair 8 at 18 and 19. This EDITOR_TYPE pair is a plain String column with dataSize 64 and
        // no editorType of its own, and it sits on Types1 at 12 and 13.
        vd.cd[18] = new ColumnDescString();
        ((AColumnDesc) vd.cd[18]).viewName = "XDbCmpXColumn";
        vd.cd[18].dataType = "String";
        vd.cd[18].sqlType = Types.VARCHAR;
        vd.cd[18].viewable = true;
        vd.cd[18].columnPosition = 0;
        vd.cd[18].exportPosition = 0;
        vd.cd[18].sortPosition = 0;
        vd.cd[18].filterPosition = 0;
        vd.cd[18].maskPane = "Types1";
        vd.cd[18].maskPosition = 12;
        vd.cd[18].selectPosition = -1;
        vd.cd[18].columnWidth = 0;
        vd.cd[18].columnExportWidth = 0;
        vd.cd[18].apNr = 0;
        vd.cd[18].columnIndex = 18;
        vd.cd[18].columnName = "SRC_EDITOR_TYPE";
        vd.cd[18].columnLabel = "SRC_EDITOR_TYPE";
        vd.cd[18].maskLabel = "SRC_EDITOR_TYPE";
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

        vd.cd[19] = new ColumnDescString();
        ((AColumnDesc) vd.cd[19]).viewName = "XDbCmpXColumn";
        vd.cd[19].dataType = "String";
        vd.cd[19].sqlType = Types.VARCHAR;
        vd.cd[19].viewable = true;
        vd.cd[19].columnPosition = 0;
        vd.cd[19].exportPosition = 0;
        vd.cd[19].sortPosition = 0;
        vd.cd[19].filterPosition = 0;
        vd.cd[19].maskPane = "Types1";
        vd.cd[19].maskPosition = 13;
        vd.cd[19].selectPosition = -1;
        vd.cd[19].columnWidth = 0;
        vd.cd[19].columnExportWidth = 0;
        vd.cd[19].apNr = 0;
        vd.cd[19].columnIndex = 19;
        vd.cd[19].columnName = "DST_EDITOR_TYPE";
        vd.cd[19].columnLabel = "DST_EDITOR_TYPE";
        vd.cd[19].maskLabel = "DST_EDITOR_TYPE";
        vd.cd[19].dataSize = 64;
        vd.cd[19].dataPrecision = 4000;
        vd.cd[19].dataScale = 3000;
        vd.cd[19].maskColourNr = 0;
        vd.cd[19].tableColourNr = 0;
        vd.cd[19].align = 0;
        vd.cd[19].selectable = true;
        vd.cd[19].editable = 0;
        vd.cd[19].writeable = 0;
        vd.cd[19].layoutContext = "*";

        // Pair 9 at 20 and 21, Types1 positions 6 and 7. It uses dataSize 256, the only pair with
        // that size.
        vd.cd[20] = new ColumnDescString();
        ((AColumnDesc) vd.cd[20]).viewName = "XDbCmpXColumn";
        vd.cd[20].dataType = "String";
        vd.cd[20].sqlType = Types.VARCHAR;
        vd.cd[20].viewable = true;
        vd.cd[20].columnPosition = 0;
        vd.cd[20].exportPosition = 0;
        vd.cd[20].sortPosition = 0;
        vd.cd[20].filterPosition = 0;
        vd.cd[20].maskPane = "Types1";
        vd.cd[20].maskPosition = 6;
        vd.cd[20].selectPosition = -1;
        vd.cd[20].columnWidth = 0;
        vd.cd[20].columnExportWidth = 0;
        vd.cd[20].apNr = 0;
        vd.cd[20].columnIndex = 20;
        vd.cd[20].columnName = "SRC_INIT_PARAMS";
        vd.cd[20].columnLabel = "SRC_INIT_PARAMS";
        vd.cd[20].maskLabel = "SRC_INIT_PARAMS";
        vd.cd[20].dataSize = 256;
        vd.cd[20].dataPrecision = 4000;
        vd.cd[20].dataScale = 3000;
        vd.cd[20].maskColourNr = 0;
        vd.cd[20].tableColourNr = 0;
        vd.cd[20].align = 0;
        vd.cd[20].selectable = true;
        vd.cd[20].editable = 0;
        vd.cd[20].writeable = 0;
        vd.cd[20].layoutContext = "*";

        vd.cd[21] = new ColumnDescString();
        ((AColumnDesc) vd.cd[21]).viewName = "XDbCmpXColumn";
        vd.cd[21].dataType = "String";
        vd.cd[21].sqlType = Types.VARCHAR;
        vd.cd[21].viewable = true;
        vd.cd[21].columnPosition = 0;
        vd.cd[21].exportPosition = 0;
        vd.cd[21].sortPosition = 0;
        vd.cd[21].filterPosition = 0;
        vd.cd[21].maskPane = "Types1";
        vd.cd[21].maskPosition = 7;
        vd.cd[21].selectPosition = -1;
        vd.cd[21].columnWidth = 0;
        vd.cd[21].columnExportWidth = 0;
        vd.cd[21].apNr = 0;
        vd.cd[21].columnIndex = 21;
        vd.cd[21].columnName = "DST_INIT_PARAMS";
        vd.cd[21].columnLabel = "DST_INIT_PARAMS";
        vd.cd[21].maskLabel = "DST_INIT_PARAMS";
        vd.cd[21].dataSize = 256;
        vd.cd[21].dataPrecision = 4000;
        vd.cd[21].dataScale = 3000;
        vd.cd[21].maskColourNr = 0;
        vd.cd[21].tableColourNr = 0;
        vd.cd[21].align = 0;
        vd.cd[21].selectable = true;
        vd.cd[21].editable = 0;
        vd.cd[21].writeable = 0;
        vd.cd[21].layoutContext = "*";

        // Pair 10 at 22 and 23, Types1 positions 10 and 11. dataSize 4000 is shared with
        // UPDATE_TYPE, USR_NOT_NULL, TOOL_TIP, HIDDEN, IMPORTABLE, INDEX_GENERATE, the colour and
        // align columns and DIFFERENT.
        vd.cd[22] = new ColumnDescString();
        ((AColumnDesc) vd.cd[22]).viewName = "XDbCmpXColumn";
        vd.cd[22].dataType = "String";
        vd.cd[22].sqlType = Types.VARCHAR;
        vd.cd[22].viewable = true;
        vd.cd[22].columnPosition = 0;
        vd.cd[22].exportPosition = 0;
        vd.cd[22].sortPosition = 0;
        vd.cd[22].filterPosition = 0;
        vd.cd[22].maskPane = "Types1";
        vd.cd[22].maskPosition = 10;
        vd.cd[22].selectPosition = -1;
        vd.cd[22].columnWidth = 0;
        vd.cd[22].columnExportWidth = 0;
        vd.cd[22].apNr = 0;
        vd.cd[22].columnIndex = 22;
        vd.cd[22].columnName = "SRC_UPDATE_PARAMS";
        vd.cd[22].columnLabel = "SRC_UPDATE_PARAMS";
        vd.cd[22].maskLabel = "SRC_UPDATE_PARAMS";
        vd.cd[22].dataSize = 4000;
        vd.cd[22].dataPrecision = 4000;
        vd.cd[22].dataScale = 3000;
        vd.cd[22].maskColourNr = 0;
        vd.cd[22].tableColourNr = 0;
        vd.cd[22].align = 0;
        vd.cd[22].selectable = true;
        vd.cd[22].editable = 0;
        vd.cd[22].writeable = 0;
        vd.cd[22].layoutContext = "*";

        vd.cd[23] = new ColumnDescString();
        ((AColumnDesc) vd.cd[23]).viewName = "XDbCmpXColumn";
        vd.cd[23].dataType = "String";
        vd.cd[23].sqlType = Types.VARCHAR;
        vd.cd[23].viewable = true;
        vd.cd[23].columnPosition = 0;
        vd.cd[23].exportPosition = 0;
        vd.cd[23].sortPosition = 0;
        vd.cd[23].filterPosition = 0;
        vd.cd[23].maskPane = "Types1";
        vd.cd[23].maskPosition = 11;
        vd.cd[23].selectPosition = -1;
        vd.cd[23].columnWidth = 0;
        vd.cd[23].columnExportWidth = 0;
        vd.cd[23].apNr = 0;
        vd.cd[23].columnIndex = 23;
        vd.cd[23].columnName = "DST_UPDATE_PARAMS";
        vd.cd[23].columnLabel = "DST_UPDATE_PARAMS";
        vd.cd[23].maskLabel = "DST_UPDATE_PARAMS";
        vd.cd[23].dataSize = 4000;
        vd.cd[23].dataPrecision = 4000;
        vd.cd[23].dataScale = 3000;
        vd.cd[23].maskColourNr = 0;
        vd.cd[23].tableColourNr = 0;
        vd.cd[23].align = 0;
        vd.cd[23].selectable = true;
        vd.cd[23].editable = 0;
        vd.cd[23].writeable = 0;
        vd.cd[23].layoutContext = "*";

        // Pair 11 at 24 and 25. This column called SRC_INIT_SELECT is different from the
        // descriptor field initSelect tested in the loop near the end. That field is not assigned
        // for any descriptor in this constructor, while this column only names data in the query.
        vd.cd[24] = new ColumnDescString();
        ((AColumnDesc) vd.cd[24]).viewName = "XDbCmpXColumn";
        vd.cd[24].dataType = "String";
        vd.cd[24].sqlType = Types.VARCHAR;
        vd.cd[24].viewable = true;
        vd.cd[24].columnPosition = 0;
        vd.cd[24].exportPosition = 0;
        vd.cd[24].sortPosition = 0;
        vd.cd[24].filterPosition = 0;
        vd.cd[24].maskPane = "Types1";
        vd.cd[24].maskPosition = 16;
        vd.cd[24].selectPosition = -1;
        vd.cd[24].columnWidth = 0;
        vd.cd[24].columnExportWidth = 0;
        vd.cd[24].apNr = 0;
        vd.cd[24].columnIndex = 24;
        vd.cd[24].columnName = "SRC_INIT_SELECT";
        vd.cd[24].columnLabel = "SRC_INIT_SELECT";
        vd.cd[24].maskLabel = "SRC_INIT_SELECT";
        vd.cd[24].dataSize = 128;
        vd.cd[24].dataPrecision = 4000;
        vd.cd[24].dataScale = 3000;
        vd.cd[24].maskColourNr = 0;
        vd.cd[24].tableColourNr = 0;
        vd.cd[24].align = 0;
        vd.cd[24].selectable = true;
        vd.cd[24].editable = 0;
        vd.cd[24].writeable = 0;
        vd.cd[24].layoutContext = "*";

        vd.cd[25] = new ColumnDescString();
        ((AColumnDesc) vd.cd[25]).viewName = "XDbCmpXColumn";
        vd.cd[25].dataType = "String";
        vd.cd[25].sqlType = Types.VARCHAR;
        vd.cd[25].viewable = true;
        vd.cd[25].columnPosition = 0;
        vd.cd[25].exportPosition = 0;
        vd.cd[25].sortPosition = 0;
        vd.cd[25].filterPosition = 0;
        vd.cd[25].maskPane = "Types1";
        vd.cd[25].maskPosition = 17;
        vd.cd[25].selectPosition = -1;
        vd.cd[25].columnWidth = 0;
        vd.cd[25].columnExportWidth = 0;
        vd.cd[25].apNr = 0;
        vd.cd[25].columnIndex = 25;
        vd.cd[25].columnName = "DST_INIT_SELECT";
        vd.cd[25].columnLabel = "DST_INIT_SELECT";
        vd.cd[25].maskLabel = "DST_INIT_SELECT";
        vd.cd[25].dataSize = 128;
        vd.cd[25].dataPrecision = 4000;
        vd.cd[25].dataScale = 3000;
        vd.cd[25].maskColourNr = 0;
        vd.cd[25].tableColourNr = 0;
        vd.cd[25].align = 0;
        vd.cd[25].selectable = true;
        vd.cd[25].editable = 0;
        vd.cd[25].writeable = 0;
        vd.cd[25].layoutContext = "*";

        // Pair 12 at 26 and 27, Types1 positions 4 and 5. In that tab the INIT_TYPE pair comes
        // directly before INIT_PARAMS (6, 7), while their indices are six apart.
        vd.cd[26] = new ColumnDescString();
        ((AColumnDesc) vd.cd[26]).viewName = "XDbCmpXColumn";
        vd.cd[26].dataType = "String";
        vd.cd[26].sqlType = Types.VARCHAR;
        vd.cd[26].viewable = true;
        vd.cd[26].columnPosition = 0;
        vd.cd[26].exportPosition = 0;
        vd.cd[26].sortPosition = 0;
        vd.cd[26].filterPosition = 0;
        vd.cd[26].maskPane = "Types1";
        vd.cd[26].maskPosition = 4;
        vd.cd[26].selectPosition = -1;
        vd.cd[26].columnWidth = 0;
        vd.cd[26].columnExportWidth = 0;
        vd.cd[26].apNr = 0;
        vd.cd[26].columnIndex = 26;
        vd.cd[26].columnName = "SRC_INIT_TYPE";
        vd.cd[26].columnLabel = "SRC_INIT_TYPE";
        vd.cd[26].maskLabel = "SRC_INIT_TYPE";
        vd.cd[26].dataSize = 64;
        vd.cd[26].dataPrecision = 4000;
        vd.cd[26].dataScale = 3000;
        vd.cd[26].maskColourNr = 0;
        vd.cd[26].tableColourNr = 0;
        vd.cd[26].align = 0;
        vd.cd[26].selectable = true;
        vd.cd[26].editable = 0;
        vd.cd[26].writeable = 0;
        vd.cd[26].layoutContext = "*";

        vd.cd[27] = new ColumnDescString();
        ((AColumnDesc) vd.cd[27]).viewName = "XDbCmpXColumn";
        vd.cd[27].dataType = "String";
        vd.cd[27].sqlType = Types.VARCHAR;
        vd.cd[27].viewable = true;
        vd.cd[27].columnPosition = 0;
        vd.cd[27].exportPosition = 0;
        vd.cd[27].sortPosition = 0;
        vd.cd[27].filterPosition = 0;
        vd.cd[27].maskPane = "Types1";
        vd.cd[27].maskPosition = 5;
        vd.cd[27].selectPosition = -1;
        vd.cd[27].columnWidth = 0;
        vd.cd[27].columnExportWidth = 0;
        vd.cd[27].apNr = 0;
        vd.cd[27].columnIndex = 27;
        vd.cd[27].columnName = "DST_INIT_TYPE";
        vd.cd[27].columnLabel = "DST_INIT_TYPE";
        vd.cd[27].maskLabel = "DST_INIT_TYPE";
        vd.cd[27].dataSize = 64;
        vd.cd[27].dataPrecision = 4000;
        vd.cd[27].dataScale = 3000;
        vd.cd[27].maskColourNr = 0;
        vd.cd[27].tableColourNr = 0;
        vd.cd[27].align = 0;
        vd.cd[27].selectable = true;
        vd.cd[27].editable = 0;
        vd.cd[27].writeable = 0;
        vd.cd[27].layoutContext = "*";

        // Pair 13 at 28 and 29, Types1 positions 8 and 9. It is followed there by UPDATE_PARAMS at
        // 10 and 11, whose indices 22 and 23 come earlier in the array.
        vd.cd[28] = new ColumnDescString();
        ((AColumnDesc) vd.cd[28]).viewName = "XDbCmpXColumn";
        vd.cd[28].dataType = "String";
        vd.cd[28].sqlType = Types.VARCHAR;
        vd.cd[28].viewable = true;
        vd.cd[28].columnPosition = 0;
        vd.cd[28].exportPosition = 0;
        vd.cd[28].sortPosition = 0;
        vd.cd[28].filterPosition = 0;
        vd.cd[28].maskPane = "Types1";
        vd.cd[28].maskPosition = 8;
        vd.cd[28].selectPosition = -1;
        vd.cd[28].columnWidth = 0;
        vd.cd[28].columnExportWidth = 0;
        vd.cd[28].apNr = 0;
        vd.cd[28].columnIndex = 28;
        vd.cd[28].columnName = "SRC_UPDATE_TYPE";
        vd.cd[28].columnLabel = "SRC_UPDATE_TYPE";
        vd.cd[28].maskLabel = "SRC_UPDATE_TYPE";
        vd.cd[28].dataSize = 4000;
        vd.cd[28].dataPrecision = 4000;
        vd.cd[28].dataScale = 3000;
        vd.cd[28].maskColourNr = 0;
        vd.cd[28].tableColourNr = 0;
        vd.cd[28].align = 0;
        vd.cd[28].selectable = true;
        vd.cd[28].editable = 0;
        vd.cd[28].writeable = 0;
        vd.cd[28].layoutContext = "*";

        vd.cd[29] = new ColumnDescString();
        ((AColumnDesc) vd.cd[29]).viewName = "XDbCmpXColumn";
        vd.cd[29].dataType = "String";
        vd.cd[29].sqlType = Types.VARCHAR;
        vd.cd[29].viewable = true;
        vd.cd[29].columnPosition = 0;
        vd.cd[29].exportPosition = 0;
        vd.cd[29].sortPosition = 0;
        vd.cd[29].filterPosition = 0;
        vd.cd[29].maskPane = "Types1";
        vd.cd[29].maskPosition = 9;
        vd.cd[29].selectPosition = -1;
        vd.cd[29].columnWidth = 0;
        vd.cd[29].columnExportWidth = 0;
        vd.cd[29].apNr = 0;
        vd.cd[29].columnIndex = 29;
        vd.cd[29].columnName = "DST_UPDATE_TYPE";
        vd.cd[29].columnLabel = "DST_UPDATE_TYPE";
        vd.cd[29].maskLabel = "DST_UPDATE_TYPE";
        vd.cd[29].dataSize = 4000;
        vd.cd[29].dataPrecision = 4000;
        vd.cd[29].dataScale = 3000;
        vd.cd[29].maskColourNr = 0;
        vd.cd[29].tableColourNr = 0;
        vd.cd[29].align = 0;
        vd.cd[29].selectable = true;
        vd.cd[29].editable = 0;
        vd.cd[29].writeable = 0;
        vd.cd[29].layoutContext = "*";

        // Pair 14 at 30 and 31. These are the last two slots of Names, positions 6 and 7. dataSize
        // 100 is used by this pair only.
        vd.cd[30] = new ColumnDescString();
        ((AColumnDesc) vd.cd[30]).viewName = "XDbCmpXColumn";
        vd.cd[30].dataType = "String";
        vd.cd[30].sqlType = Types.VARCHAR;
        vd.cd[30].viewable = true;
        vd.cd[30].columnPosition = 0;
        vd.cd[30].exportPosition = 0;
        vd.cd[30].sortPosition = 0;
        vd.cd[30].filterPosition = 0;
        vd.cd[30].maskPane = "Names";
        vd.cd[30].maskPosition = 6;
        vd.cd[30].selectPosition = -1;
        vd.cd[30].columnWidth = 0;
        vd.cd[30].columnExportWidth = 0;
        vd.cd[30].apNr = 0;
        vd.cd[30].columnIndex = 30;
        vd.cd[30].columnName = "SRC_MASK_LABEL";
        vd.cd[30].columnLabel = "SRC_MASK_LABEL";
        vd.cd[30].maskLabel = "SRC_MASK_LABEL";
        vd.cd[30].dataSize = 100;
        vd.cd[30].dataPrecision = 4000;
        vd.cd[30].dataScale = 3000;
        vd.cd[30].maskColourNr = 0;
        vd.cd[30].tableColourNr = 0;
        vd.cd[30].align = 0;
        vd.cd[30].selectable = true;
        vd.cd[30].editable = 0;
        vd.cd[30].writeable = 0;
        vd.cd[30].layoutContext = "*";

        vd.cd[31] = new ColumnDescString();
        ((AColumnDesc) vd.cd[31]).viewName = "XDbCmpXColumn";
        vd.cd[31].dataType = "String";
        vd.cd[31].sqlType = Types.VARCHAR;
        vd.cd[31].viewable = true;
        vd.cd[31].columnPosition = 0;
        vd.cd[31].exportPosition = 0;
        vd.cd[31].sortPosition = 0;
        vd.cd[31].filterPosition = 0;
        vd.cd[31].maskPane = "Names";
        vd.cd[31].maskPosition = 7;
        vd.cd[31].selectPosition = -1;
        vd.cd[31].columnWidth = 0;
        vd.cd[31].columnExportWidth = 0;
        vd.cd[31].apNr = 0;
        vd.cd[31].columnIndex = 31;
        vd.cd[31].columnName = "DST_MASK_LABEL";
        vd.cd[31].columnLabel = "DST_MASK_LABEL";
        vd.cd[31].maskLabel = "DST_MASK_LABEL";
        vd.cd[31].dataSize = 100;
        vd.cd[31].dataPrecision = 4000;
        vd.cd[31].dataScale = 3000;
        vd.cd[31].maskColourNr = 0;
        vd.cd[31].tableColourNr = 0;
        vd.cd[31].align = 0;
        vd.cd[31].selectable = true;
        vd.cd[31].editable = 0;
        vd.cd[31].writeable = 0;
        vd.cd[31].layoutContext = "*";

        // Pair 15 at 32 and 33, the first of eight columns on the Sonst. tab. That tab runs from 0
        // to 7: MASK_PANE 0-1, MASK_POSITION 2-3, SELECT_PANE 4-5 and SELECT_POSITION 6-7. The
        // pane name ends with a period, which has to appear in all eight maskPane values and in
        // tabData1 row 5.
        vd.cd[32] = new ColumnDescString();
        ((AColumnDesc) vd.cd[32]).viewName = "XDbCmpXColumn";
        vd.cd[32].dataType = "String";
        vd.cd[32].sqlType = Types.VARCHAR;
        vd.cd[32].viewable = true;
        vd.cd[32].columnPosition = 0;
        vd.cd[32].exportPosition = 0;
        vd.cd[32].sortPosition = 0;
        vd.cd[32].filterPosition = 0;
        vd.cd[32].maskPane = "Sonst.";
        vd.cd[32].maskPosition = 0;
        vd.cd[32].selectPosition = -1;
        vd.cd[32].columnWidth = 0;
        vd.cd[32].columnExportWidth = 0;
        vd.cd[32].apNr = 0;
        vd.cd[32].columnIndex = 32;
        vd.cd[32].columnName = "SRC_MASK_PANE";
        vd.cd[32].columnLabel = "SRC_MASK_PANE";
        vd.cd[32].maskLabel = "SRC_MASK_PANE";
        vd.cd[32].dataSize = 64;
        vd.cd[32].dataPrecision = 4000;
        vd.cd[32].dataScale = 3000;
        vd.cd[32].maskColourNr = 0;
        vd.cd[32].tableColourNr = 0;
        vd.cd[32].align = 0;
        vd.cd[32].selectable = true;
        vd.cd[32].editable = 0;
        vd.cd[32].writeable = 0;
        vd.cd[32].layoutContext = "*";

        vd.cd[33] = new ColumnDescString();
        ((AColumnDesc) vd.cd[33]).viewName = "XDbCmpXColumn";
        vd.cd[33].dataType = "String";
        vd.cd[33].sqlType = Types.VARCHAR;
        vd.cd[33].viewable = true;
        vd.cd[33].columnPosition = 0;
        vd.cd[33].exportPosition = 0;
        vd.cd[33].sortPosition = 0;
        vd.cd[33].filterPosition = 0;
        vd.cd[33].maskPane = "Sonst.";
        vd.cd[33].maskPosition = 1;
        vd.cd[33].selectPosition = -1;
        vd.cd[33].columnWidth = 0;
        vd.cd[33].columnExportWidth = 0;
        vd.cd[33].apNr = 0;
        vd.cd[33].columnIndex = 33;
        vd.cd[33].columnName = "DST_MASK_PANE";
        vd.cd[33].columnLabel = "DST_MASK_PANE";
        vd.cd[33].maskLabel = "DST_MASK_PANE";
        vd.cd[33].dataSize = 64;
        vd.cd[33].dataPrecision = 4000;
        vd.cd[33].dataScale = 3000;
        vd.cd[33].maskColourNr = 0;
        vd.cd[33].tableColourNr = 0;
        vd.cd[33].align = 0;
        vd.cd[33].selectable = true;
        vd.cd[33].editable = 0;
        vd.cd[33].writeable = 0;
        vd.cd[33].layoutContext = "*";

        // Pair 16 at 34 and 35. It is an Integer column on Sonst. at positions 2 and 3, with
        // to_number(null) in the query.
        vd.cd[34] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[34]).viewName = "XDbCmpXColumn";
        vd.cd[34].dataType = "Integer";
        vd.cd[34].sqlType = Types.NUMERIC;
        vd.cd[34].viewable = true;
        vd.cd[34].columnPosition = 0;
        vd.cd[34].exportPosition = 0;
        vd.cd[34].sortPosition = 0;
        vd.cd[34].filterPosition = 0;
        vd.cd[34].maskPane = "Sonst.";
        vd.cd[34].maskPosition = 2;
        vd.cd[34].selectPosition = -1;
        vd.cd[34].columnWidth = 0;
        vd.cd[34].columnExportWidth = 0;
        vd.cd[34].apNr = 0;
        vd.cd[34].columnIndex = 34;
        vd.cd[34].columnName = "SRC_MASK_POSITION";
        vd.cd[34].columnLabel = "SRC_MASK_POSITION";
        vd.cd[34].maskLabel = "SRC_MASK_POSITION";
        vd.cd[34].dataSize = 22;
        // Precision 4 and scale 0 here and on the SELECT_POSITION pair. Every other column carries
        // 4000 and 3000.
        vd.cd[34].dataPrecision = 4;
        vd.cd[34].dataScale = 0;
        vd.cd[34].maskColourNr = 0;
        vd.cd[34].tableColourNr = 0;
        vd.cd[34].align = 0;
        vd.cd[34].selectable = true;
        vd.cd[34].editable = 0;
        vd.cd[34].writeable = 0;
        vd.cd[34].layoutContext = "*";

        vd.cd[35] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[35]).viewName = "XDbCmpXColumn";
        vd.cd[35].dataType = "Integer";
        vd.cd[35].sqlType = Types.NUMERIC;
        vd.cd[35].viewable = true;
        vd.cd[35].columnPosition = 0;
        vd.cd[35].exportPosition = 0;
        vd.cd[35].sortPosition = 0;
        vd.cd[35].filterPosition = 0;
        vd.cd[35].maskPane = "Sonst.";
        vd.cd[35].maskPosition = 3;
        vd.cd[35].selectPosition = -1;
        vd.cd[35].columnWidth = 0;
        vd.cd[35].columnExportWidth = 0;
        vd.cd[35].apNr = 0;
        vd.cd[35].columnIndex = 35;
        vd.cd[35].columnName = "DST_MASK_POSITION";
        vd.cd[35].columnLabel = "DST_MASK_POSITION";
        vd.cd[35].maskLabel = "DST_MASK_POSITION";
        vd.cd[35].dataSize = 22;
        vd.cd[35].dataPrecision = 4;
        vd.cd[35].dataScale = 0;
        vd.cd[35].maskColourNr = 0;
        vd.cd[35].tableColourNr = 0;
        vd.cd[35].align = 0;
        vd.cd[35].selectable = true;
        vd.cd[35].editable = 0;
        vd.cd[35].writeable = 0;
        vd.cd[35].layoutContext = "*";

        // Pair 17 at 36 and 37, the first Boolean column. Boolean descriptors keep Types.VARCHAR,
        // which matches the bare null in the query. Every Boolean column here sets align 1 and
        // selectValue Boolean.FALSE. NOT_NULL and SELECT_ENABLED use dataSize 1, while the other
        // Boolean columns use 4000.
        vd.cd[36] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[36]).viewName = "XDbCmpXColumn";
        vd.cd[36].dataType = "Boolean";
        vd.cd[36].sqlType = Types.VARCHAR;
        vd.cd[36].viewable = true;
        vd.cd[36].columnPosition = 0;
        vd.cd[36].exportPosition = 0;
        vd.cd[36].sortPosition = 0;
        vd.cd[36].filterPosition = 0;
        vd.cd[36].maskPane = "Types2";
        vd.cd[36].maskPosition = 8;
        vd.cd[36].selectPosition = -1;
        vd.cd[36].columnWidth = 0;
        vd.cd[36].columnExportWidth = 0;
        vd.cd[36].apNr = 0;
        vd.cd[36].columnIndex = 36;
        vd.cd[36].columnName = "SRC_NOT_NULL";
        vd.cd[36].columnLabel = "SRC_NOT_NULL";
        vd.cd[36].maskLabel = "SRC_NOT_NULL";
        vd.cd[36].dataSize = 1;
        vd.cd[36].dataPrecision = 4000;
        vd.cd[36].dataScale = 3000;
        vd.cd[36].maskColourNr = 0;
        vd.cd[36].tableColourNr = 0;
        vd.cd[36].align = 1;
        vd.cd[36].selectable = true;
        vd.cd[36].editable = 0;
        vd.cd[36].writeable = 0;
        // selectValue is set directly here. loadSelectValue, which could also supply a value, is
        // called by the closing loop only when a descriptor's initSelect is non-null.
        vd.cd[36].selectValue = Boolean.FALSE;
        vd.cd[36].layoutContext = "*";

        vd.cd[37] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[37]).viewName = "XDbCmpXColumn";
        vd.cd[37].dataType = "Boolean";
        vd.cd[37].sqlType = Types.VARCHAR;
        vd.cd[37].viewable = true;
        vd.cd[37].columnPosition = 0;
        vd.cd[37].exportPosition = 0;
        vd.cd[37].sortPosition = 0;
        vd.cd[37].filterPosition = 0;
        vd.cd[37].maskPane = "Types2";
        vd.cd[37].maskPosition = 9;
        vd.cd[37].selectPosition = -1;
        vd.cd[37].columnWidth = 0;
        vd.cd[37].columnExportWidth = 0;
        vd.cd[37].apNr = 0;
        vd.cd[37].columnIndex = 37;
        vd.cd[37].columnName = "DST_NOT_NULL";
        vd.cd[37].columnLabel = "DST_NOT_NULL";
        vd.cd[37].maskLabel = "DST_NOT_NULL";
        vd.cd[37].dataSize = 1;
        vd.cd[37].dataPrecision = 4000;
        vd.cd[37].dataScale = 3000;
        vd.cd[37].maskColourNr = 0;
        vd.cd[37].tableColourNr = 0;
        vd.cd[37].align = 1;
        vd.cd[37].selectable = true;
        vd.cd[37].editable = 0;
        vd.cd[37].writeable = 0;
        vd.cd[37].selectValue = Boolean.FALSE;
        vd.cd[37].layoutContext = "*";

        // Pair 18 at 38 and 39. This is a String column, not a Boolean like the NOT_NULL pair just
        // before it, with dataSize 4000 and align 0. It sits on Types2 at 10 and 11.
        vd.cd[38] = new ColumnDescString();
        ((AColumnDesc) vd.cd[38]).viewName = "XDbCmpXColumn";
        vd.cd[38].dataType = "String";
        vd.cd[38].sqlType = Types.VARCHAR;
        vd.cd[38].viewable = true;
        vd.cd[38].columnPosition = 0;
        vd.cd[38].exportPosition = 0;
        vd.cd[38].sortPosition = 0;
        vd.cd[38].filterPosition = 0;
        vd.cd[38].maskPane = "Types2";
        vd.cd[38].maskPosition = 10;
        vd.cd[38].selectPosition = -1;
        vd.cd[38].columnWidth = 0;
        vd.cd[38].columnExportWidth = 0;
        vd.cd[38].apNr = 0;
        vd.cd[38].columnIndex = 38;
        vd.cd[38].columnName = "SRC_USR_NOT_NULL";
        vd.cd[38].columnLabel = "SRC_USR_NOT_NULL";
        vd.cd[38].maskLabel = "SRC_USR_NOT_NULL";
        vd.cd[38].dataSize = 4000;
        vd.cd[38].dataPrecision = 4000;
        vd.cd[38].dataScale = 3000;
        vd.cd[38].maskColourNr = 0;
        vd.cd[38].tableColourNr = 0;
        vd.cd[38].align = 0;
        vd.cd[38].selectable = true;
        vd.cd[38].editable = 0;
        vd.cd[38].writeable = 0;
        vd.cd[38].layoutContext = "*";

        vd.cd[39] = new ColumnDescString();
        ((AColumnDesc) vd.cd[39]).viewName = "XDbCmpXColumn";
        vd.cd[39].dataType = "String";
        vd.cd[39].sqlType = Types.VARCHAR;
        vd.cd[39].viewable = true;
        vd.cd[39].columnPosition = 0;
        vd.cd[39].exportPosition = 0;
        vd.cd[39].sortPosition = 0;
        vd.cd[39].filterPosition = 0;
        vd.cd[39].maskPane = "Types2";
        vd.cd[39].maskPosition = 11;
        vd.cd[39].selectPosition = -1;
        vd.cd[39].columnWidth = 0;
        vd.cd[39].columnExportWidth = 0;
        vd.cd[39].apNr = 0;
        vd.cd[39].columnIndex = 39;
        vd.cd[39].columnName = "DST_USR_NOT_NULL";
        vd.cd[39].columnLabel = "DST_USR_NOT_NULL";
        vd.cd[39].maskLabel = "DST_USR_NOT_NULL";
        vd.cd[39].dataSize = 4000;
        vd.cd[39].dataPrecision = 4000;
        vd.cd[39].dataScale = 3000;
        vd.cd[39].maskColourNr = 0;
        vd.cd[39].tableColourNr = 0;
        vd.cd[39].align = 0;
        vd.cd[39].selectable = true;
        vd.cd[39].editable = 0;
        vd.cd[39].writeable = 0;
        vd.cd[39].layoutContext = "*";

        // Pair 19 at 40 and 41. It is an Integer column on the Database tab at 4 and 5, after
        // TABLE_SYN at 2 and 3.
        vd.cd[40] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[40]).viewName = "XDbCmpXColumn";
        vd.cd[40].dataType = "Integer";
        vd.cd[40].sqlType = Types.NUMERIC;
        vd.cd[40].viewable = true;
        vd.cd[40].columnPosition = 0;
        vd.cd[40].exportPosition = 0;
        vd.cd[40].sortPosition = 0;
        vd.cd[40].filterPosition = 0;
        vd.cd[40].maskPane = "Database";
        vd.cd[40].maskPosition = 4;
        vd.cd[40].selectPosition = -1;
        vd.cd[40].columnWidth = 0;
        vd.cd[40].columnExportWidth = 0;
        vd.cd[40].apNr = 0;
        vd.cd[40].columnIndex = 40;
        vd.cd[40].columnName = "SRC_RS_INDEX";
        vd.cd[40].columnLabel = "SRC_RS_INDEX";
        vd.cd[40].maskLabel = "SRC_RS_INDEX";
        vd.cd[40].dataSize = 22;
        vd.cd[40].dataPrecision = 4000;
        vd.cd[40].dataScale = 3000;
        vd.cd[40].maskColourNr = 0;
        vd.cd[40].tableColourNr = 0;
        vd.cd[40].align = 0;
        vd.cd[40].selectable = true;
        vd.cd[40].editable = 0;
        vd.cd[40].writeable = 0;
        vd.cd[40].layoutContext = "*";

        vd.cd[41] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[41]).viewName = "XDbCmpXColumn";
        vd.cd[41].dataType = "Integer";
        vd.cd[41].sqlType = Types.NUMERIC;
        vd.cd[41].viewable = true;
        vd.cd[41].columnPosition = 0;
        vd.cd[41].exportPosition = 0;
        vd.cd[41].sortPosition = 0;
        vd.cd[41].filterPosition = 0;
        vd.cd[41].maskPane = "Database";
        vd.cd[41].maskPosition = 5;
        vd.cd[41].selectPosition = -1;
        vd.cd[41].columnWidth = 0;
        vd.cd[41].columnExportWidth = 0;
        vd.cd[41].apNr = 0;
        vd.cd[41].columnIndex = 41;
        vd.cd[41].columnName = "DST_RS_INDEX";
        vd.cd[41].columnLabel = "DST_RS_INDEX";
        vd.cd[41].maskLabel = "DST_RS_INDEX";
        vd.cd[41].dataSize = 22;
        vd.cd[41].dataPrecision = 4000;
        vd.cd[41].dataScale = 3000;
        vd.cd[41].maskColourNr = 0;
        vd.cd[41].tableColourNr = 0;
        vd.cd[41].align = 0;
        vd.cd[41].selectable = true;
        vd.cd[41].editable = 0;
        vd.cd[41].writeable = 0;
        vd.cd[41].layoutContext = "*";

        // Pair 20 at 42 and 43. It is a Boolean with dataSize 1, placed at the end of Types1 (18,
        // 19), away from the other Boolean pairs on Types2.
        vd.cd[42] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[42]).viewName = "XDbCmpXColumn";
        vd.cd[42].dataType = "Boolean";
        vd.cd[42].sqlType = Types.VARCHAR;
        vd.cd[42].viewable = true;
        vd.cd[42].columnPosition = 0;
        vd.cd[42].exportPosition = 0;
        vd.cd[42].sortPosition = 0;
        vd.cd[42].filterPosition = 0;
        vd.cd[42].maskPane = "Types1";
        vd.cd[42].maskPosition = 18;
        vd.cd[42].selectPosition = -1;
        vd.cd[42].columnWidth = 0;
        vd.cd[42].columnExportWidth = 0;
        vd.cd[42].apNr = 0;
        vd.cd[42].columnIndex = 42;
        vd.cd[42].columnName = "SRC_SELECT_ENABLED";
        vd.cd[42].columnLabel = "SRC_SELECT_ENABLED";
        vd.cd[42].maskLabel = "SRC_SELECT_ENABLED";
        vd.cd[42].dataSize = 1;
        vd.cd[42].dataPrecision = 4000;
        vd.cd[42].dataScale = 3000;
        vd.cd[42].maskColourNr = 0;
        vd.cd[42].tableColourNr = 0;
        vd.cd[42].align = 1;
        vd.cd[42].selectable = true;
        vd.cd[42].editable = 0;
        vd.cd[42].writeable = 0;
        vd.cd[42].selectValue = Boolean.FALSE;
        vd.cd[42].layoutContext = "*";

        vd.cd[43] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[43]).viewName = "XDbCmpXColumn";
        vd.cd[43].dataType = "Boolean";
        vd.cd[43].sqlType = Types.VARCHAR;
        vd.cd[43].viewable = true;
        vd.cd[43].columnPosition = 0;
        vd.cd[43].exportPosition = 0;
        vd.cd[43].sortPosition = 0;
        vd.cd[43].filterPosition = 0;
        vd.cd[43].maskPane = "Types1";
        vd.cd[43].maskPosition = 19;
        vd.cd[43].selectPosition = -1;
        vd.cd[43].columnWidth = 0;
        vd.cd[43].columnExportWidth = 0;
        vd.cd[43].apNr = 0;
        vd.cd[43].columnIndex = 43;
        vd.cd[43].columnName = "DST_SELECT_ENABLED";
        vd.cd[43].columnLabel = "DST_SELECT_ENABLED";
        vd.cd[43].maskLabel = "DST_SELECT_ENABLED";
        vd.cd[43].dataSize = 1;
        vd.cd[43].dataPrecision = 4000;
        vd.cd[43].dataScale = 3000;
        vd.cd[43].maskColourNr = 0;
        vd.cd[43].tableColourNr = 0;
        vd.cd[43].align = 1;
        vd.cd[43].selectable = true;
        vd.cd[43].editable = 0;
        vd.cd[43].writeable = 0;
        vd.cd[43].selectValue = Boolean.FALSE;
        vd.cd[43].layoutContext = "*";

        // Pair 21 at 44 and 45. It is a String column on Sonst. at 4 and 5, between the
        // MASK_POSITION and SELECT_POSITION pairs.
        vd.cd[44] = new ColumnDescString();
        ((AColumnDesc) vd.cd[44]).viewName = "XDbCmpXColumn";
        vd.cd[44].dataType = "String";
        vd.cd[44].sqlType = Types.VARCHAR;
        vd.cd[44].viewable = true;
        vd.cd[44].columnPosition = 0;
        vd.cd[44].exportPosition = 0;
        vd.cd[44].sortPosition = 0;
        vd.cd[44].filterPosition = 0;
        vd.cd[44].maskPane = "Sonst.";
        vd.cd[44].maskPosition = 4;
        vd.cd[44].selectPosition = -1;
        vd.cd[44].columnWidth = 0;
        vd.cd[44].columnExportWidth = 0;
        vd.cd[44].apNr = 0;
        vd.cd[44].columnIndex = 44;
        vd.cd[44].columnName = "SRC_SELECT_PANE";
        vd.cd[44].columnLabel = "SRC_SELECT_PANE";
        vd.cd[44].maskLabel = "SRC_SELECT_PANE";
        vd.cd[44].dataSize = 64;
        vd.cd[44].dataPrecision = 4000;
        vd.cd[44].dataScale = 3000;
        vd.cd[44].maskColourNr = 0;
        vd.cd[44].tableColourNr = 0;
        vd.cd[44].align = 0;
        vd.cd[44].selectable = true;
        vd.cd[44].editable = 0;
        vd.cd[44].writeable = 0;
        vd.cd[44].layoutContext = "*";

        vd.cd[45] = new ColumnDescString();
        ((AColumnDesc) vd.cd[45]).viewName = "XDbCmpXColumn";
        vd.cd[45].dataType = "String";
        vd.cd[45].sqlType = Types.VARCHAR;
        vd.cd[45].viewable = true;
        vd.cd[45].columnPosition = 0;
        vd.cd[45].exportPosition = 0;
        vd.cd[45].sortPosition = 0;
        vd.cd[45].filterPosition = 0;
        vd.cd[45].maskPane = "Sonst.";
        vd.cd[45].maskPosition = 5;
        vd.cd[45].selectPosition = -1;
        vd.cd[45].columnWidth = 0;
        vd.cd[45].columnExportWidth = 0;
        vd.cd[45].apNr = 0;
        vd.cd[45].columnIndex = 45;
        vd.cd[45].columnName = "DST_SELECT_PANE";
        vd.cd[45].columnLabel = "DST_SELECT_PANE";
        vd.cd[45].maskLabel = "DST_SELECT_PANE";
        vd.cd[45].dataSize = 64;
        vd.cd[45].dataPrecision = 4000;
        vd.cd[45].dataScale = 3000;
        vd.cd[45].maskColourNr = 0;
        vd.cd[45].tableColourNr = 0;
        vd.cd[45].align = 0;
        vd.cd[45].selectable = true;
        vd.cd[45].editable = 0;
        vd.cd[45].writeable = 0;
        vd.cd[45].layoutContext = "*";

        // Pair 22 at 46 and 47, the last two Sonst. positions (6, 7). Like MASK_POSITION, it uses
        // precision 4 and scale 0.
        vd.cd[46] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[46]).viewName = "XDbCmpXColumn";
        vd.cd[46].dataType = "Integer";
        vd.cd[46].sqlType = Types.NUMERIC;
        vd.cd[46].viewable = true;
        vd.cd[46].columnPosition = 0;
        vd.cd[46].exportPosition = 0;
        vd.cd[46].sortPosition = 0;
        vd.cd[46].filterPosition = 0;
        vd.cd[46].maskPane = "Sonst.";
        vd.cd[46].maskPosition = 6;
        vd.cd[46].selectPosition = -1;
        vd.cd[46].columnWidth = 0;
        vd.cd[46].columnExportWidth = 0;
        vd.cd[46].apNr = 0;
        vd.cd[46].columnIndex = 46;
        vd.cd[46].columnName = "SRC_SELECT_POSITION";
        vd.cd[46].columnLabel = "SRC_SELECT_POSITION";
        vd.cd[46].maskLabel = "SRC_SELECT_POSITION";
        vd.cd[46].dataSize = 22;
        vd.cd[46].dataPrecision = 4;
        vd.cd[46].dataScale = 0;
        vd.cd[46].maskColourNr = 0;
        vd.cd[46].tableColourNr = 0;
        vd.cd[46].align = 0;
        vd.cd[46].selectable = true;
        vd.cd[46].editable = 0;
        vd.cd[46].writeable = 0;
        vd.cd[46].layoutContext = "*";

        vd.cd[47] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[47]).viewName = "XDbCmpXColumn";
        vd.cd[47].dataType = "Integer";
        vd.cd[47].sqlType = Types.NUMERIC;
        vd.cd[47].viewable = true;
        vd.cd[47].columnPosition = 0;
        vd.cd[47].exportPosition = 0;
        vd.cd[47].sortPosition = 0;
        vd.cd[47].filterPosition = 0;
        vd.cd[47].maskPane = "Sonst.";
        vd.cd[47].maskPosition = 7;
        vd.cd[47].selectPosition = -1;
        vd.cd[47].columnWidth = 0;
        vd.cd[47].columnExportWidth = 0;
        vd.cd[47].apNr = 0;
        vd.cd[47].columnIndex = 47;
        vd.cd[47].columnName = "DST_SELECT_POSITION";
        vd.cd[47].columnLabel = "DST_SELECT_POSITION";
        vd.cd[47].maskLabel = "DST_SELECT_POSITION";
        vd.cd[47].dataSize = 22;
        vd.cd[47].dataPrecision = 4;
        vd.cd[47].dataScale = 0;
        vd.cd[47].maskColourNr = 0;
        vd.cd[47].tableColourNr = 0;
        vd.cd[47].align = 0;
        vd.cd[47].selectable = true;
        vd.cd[47].editable = 0;
        vd.cd[47].writeable = 0;
        vd.cd[47].layoutContext = "*";

        // Pair 23 at 48 and 49. It holds Types2 positions 0 and 1.
        vd.cd[48] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[48]).viewName = "XDbCmpXColumn";
        vd.cd[48].dataType = "Integer";
        vd.cd[48].sqlType = Types.NUMERIC;
        vd.cd[48].viewable = true;
        vd.cd[48].columnPosition = 0;
        vd.cd[48].exportPosition = 0;
        vd.cd[48].sortPosition = 0;
        vd.cd[48].filterPosition = 0;
        // Types2 runs from 0 to 19 with ten pairs: SQL_TYPE 0-1, DATA_SIZE 2-3, DATA_PRECISION
        // 4-5, DATA_SCALE 6-7, NOT_NULL 8-9, USR_NOT_NULL 10-11, HIDDEN 12-13, IMPORTABLE 14-15,
        // INDEX_GENERATE 16-17 and TOOL_TIP 18-19.
        vd.cd[48].maskPane = "Types2";
        vd.cd[48].maskPosition = 0;
        vd.cd[48].selectPosition = -1;
        vd.cd[48].columnWidth = 0;
        vd.cd[48].columnExportWidth = 0;
        vd.cd[48].apNr = 0;
        vd.cd[48].columnIndex = 48;
        vd.cd[48].columnName = "SRC_SQL_TYPE";
        vd.cd[48].columnLabel = "SRC_SQL_TYPE";
        vd.cd[48].maskLabel = "SRC_SQL_TYPE";
        vd.cd[48].dataSize = 22;
        vd.cd[48].dataPrecision = 4000;
        vd.cd[48].dataScale = 3000;
        vd.cd[48].maskColourNr = 0;
        vd.cd[48].tableColourNr = 0;
        vd.cd[48].align = 0;
        vd.cd[48].selectable = true;
        vd.cd[48].editable = 0;
        vd.cd[48].writeable = 0;
        vd.cd[48].layoutContext = "*";

        vd.cd[49] = new ColumnDescInteger();
        ((AColumnDesc) vd.cd[49]).viewName = "XDbCmpXColumn";
        vd.cd[49].dataType = "Integer";
        vd.cd[49].sqlType = Types.NUMERIC;
        vd.cd[49].viewable = true;
        vd.cd[49].columnPosition = 0;
        vd.cd[49].exportPosition = 0;
        vd.cd[49].sortPosition = 0;
        vd.cd[49].filterPosition = 0;
        vd.cd[49].maskPane = "Types2";
        vd.cd[49].maskPosition = 1;
        vd.cd[49].selectPosition = -1;
        vd.cd[49].columnWidth = 0;
        vd.cd[49].columnExportWidth = 0;
        vd.cd[49].apNr = 0;
        vd.cd[49].columnIndex = 49;
        vd.cd[49].columnName = "DST_SQL_TYPE";
        vd.cd[49].columnLabel = "DST_SQL_TYPE";
        vd.cd[49].maskLabel = "DST_SQL_TYPE";
        vd.cd[49].dataSize = 22;
        vd.cd[49].dataPrecision = 4000;
        vd.cd[49].dataScale = 3000;
        vd.cd[49].maskColourNr = 0;
        vd.cd[49].tableColourNr = 0;
        vd.cd[49].align = 0;
        vd.cd[49].selectable = true;
        vd.cd[49].editable = 0;
        vd.cd[49].writeable = 0;
        vd.cd[49].layoutContext = "*";

        // Pair 24 at 50 and 51. It is a String column on the Database tab at 2 and 3.
        vd.cd[50] = new ColumnDescString();
        ((AColumnDesc) vd.cd[50]).viewName = "XDbCmpXColumn";
        vd.cd[50].dataType = "String";
        vd.cd[50].sqlType = Types.VARCHAR;
        vd.cd[50].viewable = true;
        vd.cd[50].columnPosition = 0;
        vd.cd[50].exportPosition = 0;
        vd.cd[50].sortPosition = 0;
        vd.cd[50].filterPosition = 0;
        vd.cd[50].maskPane = "Database";
        vd.cd[50].maskPosition = 2;
        vd.cd[50].selectPosition = -1;
        vd.cd[50].columnWidth = 0;
        vd.cd[50].columnExportWidth = 0;
        vd.cd[50].apNr = 0;
        vd.cd[50].columnIndex = 50;
        vd.cd[50].columnName = "SRC_TABLE_SYN";
        vd.cd[50].columnLabel = "SRC_TABLE_SYN";
        vd.cd[50].maskLabel = "SRC_TABLE_SYN";
        vd.cd[50].dataSize = 64;
        vd.cd[50].dataPrecision = 4000;
        vd.cd[50].dataScale = 3000;
        vd.cd[50].maskColourNr = 0;
        vd.cd[50].tableColourNr = 0;
        vd.cd[50].align = 0;
        vd.cd[50].selectable = true;
        vd.cd[50].editable = 0;
        vd.cd[50].writeable = 0;
        vd.cd[50].layoutContext = "*";

        vd.cd[51] = new ColumnDescString();
        ((AColumnDesc) vd.cd[51]).viewName = "XDbCmpXColumn";
        vd.cd[51].dataType = "String";
        vd.cd[51].sqlType = Types.VARCHAR;
        vd.cd[51].viewable = true;
        vd.cd[51].columnPosition = 0;
        vd.cd[51].exportPosition = 0;
        vd.cd[51].sortPosition = 0;
        vd.cd[51].filterPosition = 0;
        vd.cd[51].maskPane = "Database";
        vd.cd[51].maskPosition = 3;
        vd.cd[51].selectPosition = -1;
        vd.cd[51].columnWidth = 0;
        vd.cd[51].columnExportWidth = 0;
        vd.cd[51].apNr = 0;
        vd.cd[51].columnIndex = 51;
        vd.cd[51].columnName = "DST_TABLE_SYN";
        vd.cd[51].columnLabel = "DST_TABLE_SYN";
        vd.cd[51].maskLabel = "DST_TABLE_SYN";
        vd.cd[51].dataSize = 64;
        vd.cd[51].dataPrecision = 4000;
        vd.cd[51].dataScale = 3000;
        vd.cd[51].maskColourNr = 0;
        vd.cd[51].tableColourNr = 0;
        vd.cd[51].align = 0;
        vd.cd[51].selectable = true;
        vd.cd[51].editable = 0;
        vd.cd[51].writeable = 0;
        vd.cd[51].layoutContext = "*";

        // Pair 25 at 52 and 53, Types1 positions 2 and 3, right after the DATA_TYPE pair. Its
        // dataSize is 128, the same as INIT_SELECT.
        vd.cd[52] = new ColumnDescString();
        ((AColumnDesc) vd.cd[52]).viewName = "XDbCmpXColumn";
        vd.cd[52].dataType = "String";
        vd.cd[52].sqlType = Types.VARCHAR;
        vd.cd[52].viewable = true;
        vd.cd[52].columnPosition = 0;
        vd.cd[52].exportPosition = 0;
        vd.cd[52].sortPosition = 0;
        vd.cd[52].filterPosition = 0;
        vd.cd[52].maskPane = "Types1";
        vd.cd[52].maskPosition = 2;
        vd.cd[52].selectPosition = -1;
        vd.cd[52].columnWidth = 0;
        vd.cd[52].columnExportWidth = 0;
        vd.cd[52].apNr = 0;
        vd.cd[52].columnIndex = 52;
        vd.cd[52].columnName = "SRC_TYPE_PARAMS";
        vd.cd[52].columnLabel = "SRC_TYPE_PARAMS";
        vd.cd[52].maskLabel = "SRC_TYPE_PARAMS";
        vd.cd[52].dataSize = 128;
        vd.cd[52].dataPrecision = 4000;
        vd.cd[52].dataScale = 3000;
        vd.cd[52].maskColourNr = 0;
        vd.cd[52].tableColourNr = 0;
        vd.cd[52].align = 0;
        vd.cd[52].selectable = true;
        vd.cd[52].editable = 0;
        vd.cd[52].writeable = 0;
        vd.cd[52].layoutContext = "*";

        vd.cd[53] = new ColumnDescString();
        ((AColumnDesc) vd.cd[53]).viewName = "XDbCmpXColumn";
        vd.cd[53].dataType = "String";
        vd.cd[53].sqlType = Types.VARCHAR;
        vd.cd[53].viewable = true;
        vd.cd[53].columnPosition = 0;
        vd.cd[53].exportPosition = 0;
        vd.cd[53].sortPosition = 0;
        vd.cd[53].filterPosition = 0;
        vd.cd[53].maskPane = "Types1";
        vd.cd[53].maskPosition = 3;
        vd.cd[53].selectPosition = -1;
        vd.cd[53].columnWidth = 0;
        vd.cd[53].columnExportWidth = 0;
        vd.cd[53].apNr = 0;
        vd.cd[53].columnIndex = 53;
        vd.cd[53].columnName = "DST_TYPE_PARAMS";
        vd.cd[53].columnLabel = "DST_TYPE_PARAMS";
        vd.cd[53].maskLabel = "DST_TYPE_PARAMS";
        vd.cd[53].dataSize = 128;
        vd.cd[53].dataPrecision = 4000;
        vd.cd[53].dataScale = 3000;
        vd.cd[53].maskColourNr = 0;
        vd.cd[53].tableColourNr = 0;
        vd.cd[53].align = 0;
        vd.cd[53].selectable = true;
        vd.cd[53].editable = 0;
        vd.cd[53].writeable = 0;
        vd.cd[53].layoutContext = "*";

        // Pair 26 at 54 and 55. It opens the Names tab at 0 and 1, and both indices appear in
        // columnLayout.
        vd.cd[54] = new ColumnDescString();
        ((AColumnDesc) vd.cd[54]).viewName = "XDbCmpXColumn";
        vd.cd[54].dataType = "String";
        vd.cd[54].sqlType = Types.VARCHAR;
        vd.cd[54].viewable = true;
        vd.cd[54].columnPosition = 0;
        vd.cd[54].exportPosition = 0;
        vd.cd[54].sortPosition = 0;
        vd.cd[54].filterPosition = 0;
        vd.cd[54].maskPane = "Names";
        vd.cd[54].maskPosition = 0;
        vd.cd[54].selectPosition = -1;
        vd.cd[54].columnWidth = 0;
        vd.cd[54].columnExportWidth = 0;
        vd.cd[54].apNr = 0;
        vd.cd[54].columnIndex = 54;
        vd.cd[54].columnName = "SRC_VIEW_NAME";
        vd.cd[54].columnLabel = "SRC_VIEW_NAME";
        vd.cd[54].maskLabel = "SRC_VIEW_NAME";
        vd.cd[54].dataSize = 64;
        vd.cd[54].dataPrecision = 4000;
        vd.cd[54].dataScale = 3000;
        vd.cd[54].maskColourNr = 0;
        vd.cd[54].tableColourNr = 0;
        vd.cd[54].align = 0;
        vd.cd[54].selectable = true;
        vd.cd[54].editable = 0;
        vd.cd[54].writeable = 0;
        vd.cd[54].layoutContext = "*";

        vd.cd[55] = new ColumnDescString();
        ((AColumnDesc) vd.cd[55]).viewName = "XDbCmpXColumn";
        vd.cd[55].dataType = "String";
        vd.cd[55].sqlType = Types.VARCHAR;
        vd.cd[55].viewable = true;
        vd.cd[55].columnPosition = 0;
        vd.cd[55].exportPosition = 0;
        vd.cd[55].sortPosition = 0;
        vd.cd[55].filterPosition = 0;
        vd.cd[55].maskPane = "Names";
        vd.cd[55].maskPosition = 1;
        vd.cd[55].selectPosition = -1;
        vd.cd[55].columnWidth = 0;
        vd.cd[55].columnExportWidth = 0;
        vd.cd[55].apNr = 0;
        vd.cd[55].columnIndex = 55;
        vd.cd[55].columnName = "DST_VIEW_NAME";
        vd.cd[55].columnLabel = "DST_VIEW_NAME";
        vd.cd[55].maskLabel = "DST_VIEW_NAME";
        vd.cd[55].dataSize = 64;
        vd.cd[55].dataPrecision = 4000;
        vd.cd[55].dataScale = 3000;
        vd.cd[55].maskColourNr = 0;
        vd.cd[55].tableColourNr = 0;
        vd.cd[55].align = 0;
        vd.cd[55].selectable = true;
        vd.cd[55].editable = 0;
        vd.cd[55].writeable = 0;
        vd.cd[55].layoutContext = "*";

        // Pair 27 at 56 and 57. It is the first of three Boolean pairs in a row, with dataSize
        // 4000, on Types2 at 12 to 17.
        vd.cd[56] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[56]).viewName = "XDbCmpXColumn";
        vd.cd[56].dataType = "Boolean";
        vd.cd[56].sqlType = Types.VARCHAR;
        vd.cd[56].viewable = true;
        vd.cd[56].columnPosition = 0;
        vd.cd[56].exportPosition = 0;
        vd.cd[56].sortPosition = 0;
        vd.cd[56].filterPosition = 0;
        vd.cd[56].maskPane = "Types2";
        vd.cd[56].maskPosition = 12;
        vd.cd[56].selectPosition = -1;
        vd.cd[56].columnWidth = 0;
        vd.cd[56].columnExportWidth = 0;
        vd.cd[56].apNr = 0;
        vd.cd[56].columnIndex = 56;
        vd.cd[56].columnName = "SRC_HIDDEN";
        vd.cd[56].columnLabel = "SRC_HIDDEN";
        vd.cd[56].maskLabel = "SRC_HIDDEN";
        vd.cd[56].dataSize = 4000;
        vd.cd[56].dataPrecision = 4000;
        vd.cd[56].dataScale = 3000;
        vd.cd[56].maskColourNr = 0;
        vd.cd[56].tableColourNr = 0;
        vd.cd[56].align = 1;
        vd.cd[56].selectable = true;
        vd.cd[56].editable = 0;
        vd.cd[56].writeable = 0;
        vd.cd[56].selectValue = Boolean.FALSE;
        vd.cd[56].layoutContext = "*";

        vd.cd[57] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[57]).viewName = "XDbCmpXColumn";
        vd.cd[57].dataType = "Boolean";
        vd.cd[57].sqlType = Types.VARCHAR;
        vd.cd[57].viewable = true;
        vd.cd[57].columnPosition = 0;
        vd.cd[57].exportPosition = 0;
        vd.cd[57].sortPosition = 0;
        vd.cd[57].filterPosition = 0;
        vd.cd[57].maskPane = "Types2";
        vd.cd[57].maskPosition = 13;
        vd.cd[57].selectPosition = -1;
        vd.cd[57].columnWidth = 0;
        vd.cd[57].columnExportWidth = 0;
        vd.cd[57].apNr = 0;
        vd.cd[57].columnIndex = 57;
        vd.cd[57].columnName = "DST_HIDDEN";
        vd.cd[57].columnLabel = "DST_HIDDEN";
        vd.cd[57].maskLabel = "DST_HIDDEN";
        vd.cd[57].dataSize = 4000;
        vd.cd[57].dataPrecision = 4000;
        vd.cd[57].dataScale = 3000;
        vd.cd[57].maskColourNr = 0;
        vd.cd[57].tableColourNr = 0;
        vd.cd[57].align = 1;
        vd.cd[57].selectable = true;
        vd.cd[57].editable = 0;
        vd.cd[57].writeable = 0;
        vd.cd[57].selectValue = Boolean.FALSE;
        vd.cd[57].layoutContext = "*";

        // Pair 28 at 58 and 59, Types2 positions 14 and 15.
        vd.cd[58] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[58]).viewName = "XDbCmpXColumn";
        vd.cd[58].dataType = "Boolean";
        vd.cd[58].sqlType = Types.VARCHAR;
        vd.cd[58].viewable = true;
        vd.cd[58].columnPosition = 0;
        vd.cd[58].exportPosition = 0;
        vd.cd[58].sortPosition = 0;
        vd.cd[58].filterPosition = 0;
        vd.cd[58].maskPane = "Types2";
        vd.cd[58].maskPosition = 14;
        vd.cd[58].selectPosition = -1;
        vd.cd[58].columnWidth = 0;
        vd.cd[58].columnExportWidth = 0;
        vd.cd[58].apNr = 0;
        vd.cd[58].columnIndex = 58;
        vd.cd[58].columnName = "SRC_IMPORTABLE";
        vd.cd[58].columnLabel = "SRC_IMPORTABLE";
        vd.cd[58].maskLabel = "SRC_IMPORTABLE";
        vd.cd[58].dataSize = 4000;
        vd.cd[58].dataPrecision = 4000;
        vd.cd[58].dataScale = 3000;
        vd.cd[58].maskColourNr = 0;
        vd.cd[58].tableColourNr = 0;
        vd.cd[58].align = 1;
        vd.cd[58].selectable = true;
        vd.cd[58].editable = 0;
        vd.cd[58].writeable = 0;
        vd.cd[58].selectValue = Boolean.FALSE;
        vd.cd[58].layoutContext = "*";

        vd.cd[59] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[59]).viewName = "XDbCmpXColumn";
        vd.cd[59].dataType = "Boolean";
        vd.cd[59].sqlType = Types.VARCHAR;
        vd.cd[59].viewable = true;
        vd.cd[59].columnPosition = 0;
        vd.cd[59].exportPosition = 0;
        vd.cd[59].sortPosition = 0;
        vd.cd[59].filterPosition = 0;
        vd.cd[59].maskPane = "Types2";
        vd.cd[59].maskPosition = 15;
        vd.cd[59].selectPosition = -1;
        vd.cd[59].columnWidth = 0;
        vd.cd[59].columnExportWidth = 0;
        vd.cd[59].apNr = 0;
        vd.cd[59].columnIndex = 59;
        vd.cd[59].columnName = "DST_IMPORTABLE";
        vd.cd[59].columnLabel = "DST_IMPORTABLE";
        vd.cd[59].maskLabel = "DST_IMPORTABLE";
        vd.cd[59].dataSize = 4000;
        vd.cd[59].dataPrecision = 4000;
        vd.cd[59].dataScale = 3000;
        vd.cd[59].maskColourNr = 0;
        vd.cd[59].tableColourNr = 0;
        vd.cd[59].align = 1;
        vd.cd[59].selectable = true;
        vd.cd[59].editable = 0;
        vd.cd[59].writeable = 0;
        vd.cd[59].selectValue = Boolean.FALSE;
        vd.cd[59].layoutContext = "*";

        // Pair 29 at 60 and 61, Types2 positions 16 and 17. It is the last Boolean pair before the
        // DIFFERENT flag at 68.
        vd.cd[60] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[60]).viewName = "XDbCmpXColumn";
        vd.cd[60].dataType = "Boolean";
        vd.cd[60].sqlType = Types.VARCHAR;
        vd.cd[60].viewable = true;
        vd.cd[60].columnPosition = 0;
        vd.cd[60].exportPosition = 0;
        vd.cd[60].sortPosition = 0;
        vd.cd[60].filterPosition = 0;
        vd.cd[60].maskPane = "Types2";
        vd.cd[60].maskPosition = 16;
        vd.cd[60].selectPosition = -1;
        vd.cd[60].columnWidth = 0;
        vd.cd[60].columnExportWidth = 0;
        vd.cd[60].apNr = 0;
        vd.cd[60].columnIndex = 60;
        vd.cd[60].columnName = "SRC_INDEX_GENERATE";
        vd.cd[60].columnLabel = "SRC_INDEX_GENERATE";
        vd.cd[60].maskLabel = "SRC_INDEX_GENERATE";
        vd.cd[60].dataSize = 4000;
        vd.cd[60].dataPrecision = 4000;
        vd.cd[60].dataScale = 3000;
        vd.cd[60].maskColourNr = 0;
        vd.cd[60].tableColourNr = 0;
        vd.cd[60].align = 1;
        vd.cd[60].selectable = true;
        vd.cd[60].editable = 0;
        vd.cd[60].writeable = 0;
        vd.cd[60].selectValue = Boolean.FALSE;
        vd.cd[60].layoutContext = "*";

        vd.cd[61] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[61]).viewName = "XDbCmpXColumn";
        vd.cd[61].dataType = "Boolean";
        vd.cd[61].sqlType = Types.VARCHAR;
        vd.cd[61].viewable = true;
        vd.cd[61].columnPosition = 0;
        vd.cd[61].exportPosition = 0;
        vd.cd[61].sortPosition = 0;
        vd.cd[61].filterPosition = 0;
        vd.cd[61].maskPane = "Types2";
        vd.cd[61].maskPosition = 17;
        vd.cd[61].selectPosition = -1;
        vd.cd[61].columnWidth = 0;
        vd.cd[61].columnExportWidth = 0;
        vd.cd[61].apNr = 0;
        vd.cd[61].columnIndex = 61;
        vd.cd[61].columnName = "DST_INDEX_GENERATE";
        vd.cd[61].columnLabel = "DST_INDEX_GENERATE";
        vd.cd[61].maskLabel = "DST_INDEX_GENERATE";
        vd.cd[61].dataSize = 4000;
        vd.cd[61].dataPrecision = 4000;
        vd.cd[61].dataScale = 3000;
        vd.cd[61].maskColourNr = 0;
        vd.cd[61].tableColourNr = 0;
        vd.cd[61].align = 1;
        vd.cd[61].selectable = true;
        vd.cd[61].editable = 0;
        vd.cd[61].writeable = 0;
        vd.cd[61].selectValue = Boolean.FALSE;
        vd.cd[61].layoutContext = "*";

        // Pair 30 at 62 and 63, the last two positions of Types2 (18, 19). Unlike most columns,
        // this pair sets neither viewable nor selectable, so both keep the values a new
        // ColumnDescString starts with. The colour and align columns that follow leave only
        // selectable unassigned.
        vd.cd[62] = new ColumnDescString();
        ((AColumnDesc) vd.cd[62]).viewName = "XDbCmpXColumn";
        vd.cd[62].dataType = "String";
        vd.cd[62].sqlType = Types.VARCHAR;
        vd.cd[62].columnPosition = 0;
        vd.cd[62].exportPosition = 0;
        vd.cd[62].sortPosition = 0;
        vd.cd[62].filterPosition = 0;
        vd.cd[62].maskPane = "Types2";
        vd.cd[62].maskPosition = 18;
        vd.cd[62].selectPosition = -1;
        vd.cd[62].columnWidth = 0;
        vd.cd[62].columnExportWidth = 0;
        vd.cd[62].apNr = 0;
        vd.cd[62].columnIndex = 62;
        vd.cd[62].columnName = "SRC_TOOL_TIP";
        vd.cd[62].columnLabel = "SRC_TOOL_TIP";
        vd.cd[62].maskLabel = "SRC_TOOL_TIP";
        vd.cd[62].dataSize = 4000;
        vd.cd[62].dataPrecision = 4000;
        vd.cd[62].dataScale = 3000;
        vd.cd[62].maskColourNr = 0;
        vd.cd[62].tableColourNr = 0;
        vd.cd[62].align = 0;
        vd.cd[62].editable = 0;
        vd.cd[62].writeable = 0;
        vd.cd[62].layoutContext = "*";

        vd.cd[63] = new ColumnDescString();
        ((AColumnDesc) vd.cd[63]).viewName = "XDbCmpXColumn";
        vd.cd[63].dataType = "String";
        vd.cd[63].sqlType = Types.VARCHAR;
        vd.cd[63].columnPosition = 0;
        vd.cd[63].exportPosition = 0;
        vd.cd[63].sortPosition = 0;
        vd.cd[63].filterPosition = 0;
        vd.cd[63].maskPane = "Types2";
        vd.cd[63].maskPosition = 19;
        vd.cd[63].selectPosition = -1;
        vd.cd[63].columnWidth = 0;
        vd.cd[63].columnExportWidth = 0;
        vd.cd[63].apNr = 0;
        vd.cd[63].columnIndex = 63;
        vd.cd[63].columnName = "DST_TOOL_TIP";
        vd.cd[63].columnLabel = "DST_TOOL_TIP";
        vd.cd[63].maskLabel = "DST_TOOL_TIP";
        vd.cd[63].dataSize = 4000;
        vd.cd[63].dataPrecision = 4000;
        vd.cd[63].dataScale = 3000;
        vd.cd[63].maskColourNr = 0;
        vd.cd[63].tableColourNr = 0;
        vd.cd[63].align = 0;
        vd.cd[63].editable = 0;
        vd.cd[63].writeable = 0;
        vd.cd[63].layoutContext = "*";

        // Pair 31 at 64 and 65. It is a KeyList descriptor with Types.NUMERIC, and its typeParams
        // and editorParams hold the same string. The separate Types3 tab runs from 0 to 3: this
        // colour pair at 0 and 1, and the align pair at 2 and 3.
        vd.cd[64] = new ColumnDescKeyList();
        ((AColumnDesc) vd.cd[64]).viewName = "XDbCmpXColumn";
        vd.cd[64].dataType = "KeyList";
        vd.cd[64].typeParams = "SLI_XColour";
        vd.cd[64].sqlType = Types.NUMERIC;
        vd.cd[64].viewable = true;
        vd.cd[64].columnPosition = 0;
        vd.cd[64].exportPosition = 0;
        vd.cd[64].sortPosition = 0;
        vd.cd[64].filterPosition = 0;
        vd.cd[64].maskPane = "Types3";
        vd.cd[64].maskPosition = 0;
        vd.cd[64].selectPosition = -1;
        vd.cd[64].columnWidth = 0;
        vd.cd[64].columnExportWidth = 0;
        vd.cd[64].apNr = 0;
        vd.cd[64].columnIndex = 64;
        vd.cd[64].columnName = "SRC_COLOUR_NR";
        // For this column and the three after it, columnLabel and maskLabel are not the same text
        // as columnName. Label and name therefore can't be used in place of each other for columns
        // 64 to 67, as they can for every other column.
        vd.cd[64].columnLabel = "COLSRC_OUR";
        vd.cd[64].maskLabel = "COLSRC_OUR";
        vd.cd[64].dataSize = 4000;
        vd.cd[64].dataPrecision = 4000;
        vd.cd[64].dataScale = 3000;
        vd.cd[64].editorType = "xcnf.keyListPackage.KeyListEditor";
        vd.cd[64].editorParams = "SLI_XColour";
        vd.cd[64].maskColourNr = 0;
        vd.cd[64].tableColourNr = 0;
        vd.cd[64].align = 0;
        vd.cd[64].editable = 0;
        vd.cd[64].writeable = 0;
        vd.cd[64].layoutContext = "*";

        vd.cd[65] = new ColumnDescKeyList();
        ((AColumnDesc) vd.cd[65]).viewName = "XDbCmpXColumn";
        vd.cd[65].dataType = "KeyList";
        vd.cd[65].typeParams = "SLI_XColour";
        vd.cd[65].sqlType = Types.NUMERIC;
        vd.cd[65].viewable = true;
        vd.cd[65].columnPosition = 0;
        vd.cd[65].exportPosition = 0;
        vd.cd[65].sortPosition = 0;
        vd.cd[65].filterPosition = 0;
        vd.cd[65].maskPane = "Types3";
        vd.cd[65].maskPosition = 1;
        vd.cd[65].selectPosition = -1;
        vd.cd[65].columnWidth = 0;
        vd.cd[65].columnExportWidth = 0;
        vd.cd[65].apNr = 0;
        vd.cd[65].columnIndex = 65;
        vd.cd[65].columnName = "DST_COLOUR_NR";
        // The DST label is formed differently from the SRC label two blocks up. This is the one
        // pair whose sides differ in more than index, names and maskPosition.
        vd.cd[65].columnLabel = "DST_COLOUR";
        vd.cd[65].maskLabel = "DST_COLOUR";
        vd.cd[65].dataSize = 4000;
        vd.cd[65].dataPrecision = 4000;
        vd.cd[65].dataScale = 3000;
        vd.cd[65].editorType = "xcnf.keyListPackage.KeyListEditor";
        vd.cd[65].editorParams = "SLI_XColour";
        vd.cd[65].maskColourNr = 0;
        vd.cd[65].tableColourNr = 0;
        vd.cd[65].align = 0;
        vd.cd[65].editable = 0;
        vd.cd[65].writeable = 0;
        vd.cd[65].layoutContext = "*";

        // Pair 32 at 66 and 67, the last pair. It is an MChoice descriptor with Types.NUMERIC.
        // typeParams and editorParams are different space-separated strings that start with the
        // same first word, so changing that word means editing both strings on both sides of the
        // pair.
        vd.cd[66] = new ColumnDescMChoice();
        ((AColumnDesc) vd.cd[66]).viewName = "XDbCmpXColumn";
        vd.cd[66].dataType = "MChoice";
        vd.cd[66].typeParams = "XCNF_SL_ALIGN NR KURZNAME";
        vd.cd[66].sqlType = Types.NUMERIC;
        vd.cd[66].viewable = true;
        vd.cd[66].columnPosition = 0;
        vd.cd[66].exportPosition = 0;
        vd.cd[66].sortPosition = 0;
        vd.cd[66].filterPosition = 0;
        vd.cd[66].maskPane = "Types3";
        vd.cd[66].maskPosition = 2;
        vd.cd[66].selectPosition = -1;
        vd.cd[66].columnWidth = 0;
        vd.cd[66].columnExportWidth = 0;
        vd.cd[66].apNr = 0;
        vd.cd[66].columnIndex = 66;
        vd.cd[66].columnName = "SRC_ALIGN_NR";
        vd.cd[66].columnLabel = "SRC_ALIGNMENT";
        vd.cd[66].maskLabel = "SRC_ALIGNMENT";
        vd.cd[66].dataSize = 4000;
        vd.cd[66].dataPrecision = 4000;
        vd.cd[66].dataScale = 3000;
        vd.cd[66].editorType = "xcnf.editorPackage.MChoiceEditor";
        vd.cd[66].editorParams = "XCNF_SL_ALIGN SORTIERUNG";
        vd.cd[66].maskColourNr = 0;
        vd.cd[66].tableColourNr = 0;
        vd.cd[66].align = 0;
        vd.cd[66].editable = 0;
        vd.cd[66].writeable = 0;
        vd.cd[66].layoutContext = "*";

        vd.cd[67] = new ColumnDescMChoice();
        ((AColumnDesc) vd.cd[67]).viewName = "XDbCmpXColumn";
        vd.cd[67].dataType = "MChoice";
        vd.cd[67].typeParams = "XCNF_SL_ALIGN NR KURZNAME";
        vd.cd[67].sqlType = Types.NUMERIC;
        vd.cd[67].viewable = true;
        vd.cd[67].columnPosition = 0;
        vd.cd[67].exportPosition = 0;
        vd.cd[67].sortPosition = 0;
        vd.cd[67].filterPosition = 0;
        vd.cd[67].maskPane = "Types3";
        vd.cd[67].maskPosition = 3;
        vd.cd[67].selectPosition = -1;
        vd.cd[67].columnWidth = 0;
        vd.cd[67].columnExportWidth = 0;
        vd.cd[67].apNr = 0;
        vd.cd[67].columnIndex = 67;
        vd.cd[67].columnName = "DST_ALIGN_NR";
        vd.cd[67].columnLabel = "DST_ALIGNMENT";
        vd.cd[67].maskLabel = "DST_ALIGNMENT";
        vd.cd[67].dataSize = 4000;
        vd.cd[67].dataPrecision = 4000;
        vd.cd[67].dataScale = 3000;
        vd.cd[67].editorType = "xcnf.editorPackage.MChoiceEditor";
        vd.cd[67].editorParams = "XCNF_SL_ALIGN SORTIERUNG";
        vd.cd[67].maskColourNr = 0;
        vd.cd[67].tableColourNr = 0;
        vd.cd[67].align = 0;
        vd.cd[67].editable = 0;
        vd.cd[67].writeable = 0;
        vd.cd[67].layoutContext = "*";

        // Slot 68, the last one and equal to vd.cd.length - 1. It is a Boolean that stays off
        // every mask tab and appears in selPanelParams with a different number than the two name
        // columns. It is also the last alias in the query, so a column added after it shifts no
        // existing index.
        vd.cd[68] = new ColumnDescBoolean();
        ((AColumnDesc) vd.cd[68]).viewName = "XDbCmpXColumn";
        vd.cd[68].dataType = "Boolean";
        vd.cd[68].sqlType = Types.VARCHAR;
        vd.cd[68].viewable = true;
        vd.cd[68].columnPosition = 0;
        vd.cd[68].exportPosition = 0;
        vd.cd[68].sortPosition = 0;
        vd.cd[68].filterPosition = 0;
        vd.cd[68].maskPosition = -1;
        vd.cd[68].selectPosition = -1;
        vd.cd[68].columnWidth = 0;
        vd.cd[68].columnExportWidth = 0;
        vd.cd[68].apNr = 0;
        vd.cd[68].columnIndex = 68;
        vd.cd[68].columnName = "DIFFERENT";
        vd.cd[68].columnLabel = "DIFFERENT";
        vd.cd[68].maskLabel = "DIFFERENT";
        vd.cd[68].dataSize = 4000;
        vd.cd[68].dataPrecision = 4000;
        vd.cd[68].dataScale = 3000;
        vd.cd[68].maskColourNr = 0;
        vd.cd[68].tableColourNr = 0;
        vd.cd[68].align = 1;
        vd.cd[68].selectable = true;
        vd.cd[68].editable = 0;
        vd.cd[68].writeable = 0;
        vd.cd[68].selectValue = Boolean.FALSE;
        vd.cd[68].layoutContext = "*";

        // The view declares no access descriptors, no key column indices and no selectors. Because
        // these are empty arrays rather than null, a loop over any of them runs zero times.
        vd.ad = new AccessDesc[] {};

        vd.idKey = new int[] {};

        vd.sd = new SelectorDesc[] {};

        vd.mExpertLevel = 4;
        vd.expertLevel = 1;
        vd.selectMask = 16;
        vd.maskMask = 32;
        vd.linkMask = 512;
        vd.crossTable = true;
        vd.optimal = true;
        vd.layoutContext = "*";

        // Two profiles. The one with profileNr 2 gets every right assigned here. The one with
        // profileNr 200 gets only viewable and selectRight, and every other field of ap[1] keeps
        // the value a new AccessProfile starts with.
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
        ap[0].layoutRight = true;
        ap[1] = new AccessProfile();
        ap[1].profileNr = 200;
        ap[1].viewable = true;
        ap[1].selectRight = true;

        // Finishes the descriptors once all their fields are in place. For each of the 69, in
        // index order, it calls setClass, then parseParams, then loadSelectValue if initSelect is
        // non-null. No block above assigns initSelect, so whether that branch runs depends on what
        // the descriptor classes or the two earlier calls leave in the field. Placed before the
        // descriptor blocks, this loop would hit null slots and throw NullPointerException.
        for (int i = 0; i < vd.cd.length; i++) {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            if (vd.cd[i].initSelect != null) {
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
            }
        }

        // An empty link array, so this view declares no links.
        ld = new LinkDesc[0];

        // Only six of the sixteen rows in tabData1 are filled, and tabDataSize1 records that
        // count. Rows 6 to 15 stay as Object[16] arrays of nulls, so a reader that goes up to
        // tabData1.length instead of tabDataSize1 meets ten rows holding nothing.
        tabDataSize1 = 6;
        // Each row is an Object[16]. In the six filled rows, slots 0 to 5, 8 and 9 are set, while
        // 6, 7 and 10 to 15 stay null. Slot 0 holds the view name, slots 1 and 2 the pane name,
        // and slot 3 the row's own index from 0 to 5. Slots 4, 5, 8 and 9 hold 2, FALSE, 1 and
        // FALSE in every row.
        tabData1 = new Object[16][];
        tabData1[0] = new Object[16];
        // Rows appear in the order Types1, Types2, Types3, Database, Names, Sonst. That is not the
        // order in which the panes first appear among the descriptors, where Names comes first at
        // index 2. The int literals in slots 3, 4 and 8 autobox to Integer because the row is an
        // Object array.
        tabData1[0][0] = "XDbCmpXColumn";
        // This pane name must be spelled exactly as in the descriptors' maskPane. Twenty columns
        // use "Types1", at positions 0 to 19.
        tabData1[0][1] = "Types1";
        tabData1[0][2] = "Types1";
        tabData1[0][3] = 0;
        tabData1[0][4] = 2;
        tabData1[0][5] = Boolean.FALSE;
        tabData1[0][8] = 1;
        tabData1[0][9] = Boolean.FALSE;

        tabData1[1] = new Object[16];
        tabData1[1][0] = "XDbCmpXColumn";
        tabData1[1][1] = "Types2";
        tabData1[1][2] = "Types2";
        // Slot 3 repeats the row index. For row 1 it is 1, and for row 5 it is 5.
        tabData1[1][3] = 1;
        tabData1[1][4] = 2;
        tabData1[1][5] = Boolean.FALSE;
        tabData1[1][8] = 1;
        tabData1[1][9] = Boolean.FALSE;

        tabData1[2] = new Object[16];
        tabData1[2][0] = "XDbCmpXColumn";
        // Types3 is the smallest tab, with four columns (64 to 67) at positions 0 to 3.
        tabData1[2][1] = "Types3";
        tabData1[2][2] = "Types3";
        tabData1[2][3] = 2;
        tabData1[2][4] = 2;
        tabData1[2][5] = Boolean.FALSE;
        tabData1[2][8] = 1;
        tabData1[2][9] = Boolean.FALSE;

        tabData1[3] = new Object[16];
        tabData1[3][0] = "XDbCmpXColumn";
        // Database is row 3, while its descriptors sit at indices 14, 15, 40, 41, 50 and 51. A
        // descriptor names only its pane, and this table lists the panes in row order.
        tabData1[3][1] = "Database";
        tabData1[3][2] = "Database";
        tabData1[3][3] = 3;
        tabData1[3][4] = 2;
        tabData1[3][5] = Boolean.FALSE;
        tabData1[3][8] = 1;
        tabData1[3][9] = Boolean.FALSE;

        tabData1[4] = new Object[16];
        tabData1[4][0] = "XDbCmpXColumn";
        // Names holds eight columns, positions 0 to 7, drawn from indices 2 to 5, 30, 31, 54 and
        // 55.
        tabData1[4][1] = "Names";
        tabData1[4][2] = "Names";
        tabData1[4][3] = 4;
        tabData1[4][4] = 2;
        tabData1[4][5] = Boolean.FALSE;
        tabData1[4][8] = 1;
        tabData1[4][9] = Boolean.FALSE;

        tabData1[5] = new Object[16];
        tabData1[5][0] = "XDbCmpXColumn";
        // The trailing period belongs to the name. Without it this row would no longer match the
        // maskPane of descriptors 32 to 35 and 44 to 47.
        tabData1[5][1] = "Sonst.";
        tabData1[5][2] = "Sonst.";
        tabData1[5][3] = 5;
        tabData1[5][4] = 2;
        tabData1[5][5] = Boolean.FALSE;
        tabData1[5][8] = 1;
        tabData1[5][9] = Boolean.FALSE;

        // Rows 6 to 15 are allocated but left empty, beyond the count stored in tabDataSize1.
        tabData1[6] = new Object[16];
        tabData1[7] = new Object[16];
        tabData1[8] = new Object[16];
        tabData1[9] = new Object[16];
        tabData1[10] = new Object[16];
        tabData1[11] = new Object[16];
        tabData1[12] = new Object[16];
        tabData1[13] = new Object[16];
        tabData1[14] = new Object[16];
        tabData1[15] = new Object[16];

        // There is no second tab table here: tabDataSize2 is 0, and tabData2 is not assigned in
        // this constructor.
        tabDataSize2 = 0;
        // Called last, so it runs on the finished vd, ap and ld and the tab table. Anything
        // assigned after this call would not yet be set when setup() runs.
        setup();
    } // constructor end

    /**
     * Named indices for the 69 columns. Each equals its descriptor's columnIndex and its place in
     * the query's select list. SRC constants are the even numbers from 2 to 66, and each DST
     * constant is the next odd number, for example SRC_MASK_PANE = 32 and DST_MASK_PANE = 33.
     * COLUMN_NAME and VIEW_NAME take 0 and 1, and DIFFERENT takes 68. As static final int values,
     * they are compile-time constants copied into the classes that use them, so renumbering
     * requires recompiling those classes.
     */
    public static final int
        COLUMN_NAME = 0,
        VIEW_NAME = 1,
        SRC_COLUMN_LABEL = 2,
        DST_COLUMN_LABEL = 3,
        SRC_COLUMN_NAME = 4,
        DST_COLUMN_NAME = 5,
        SRC_DATA_PRECISION = 6,
        DST_DATA_PRECISION = 7,
        SRC_DATA_SCALE = 8,
        DST_DATA_SCALE = 9,
        SRC_DATA_SIZE = 10,
        DST_DATA_SIZE = 11,
        SRC_DATA_TYPE = 12,
        DST_DATA_TYPE = 13,
        SRC_DB_COLUMN = 14,
        DST_DB_COLUMN = 15,
        SRC_EDITOR_PARAMS = 16,
        DST_EDITOR_PARAMS = 17,
        SRC_EDITOR_TYPE = 18,
        DST_EDITOR_TYPE = 19,
        SRC_INIT_PARAMS = 20,
        DST_INIT_PARAMS = 21,
        SRC_UPDATE_PARAMS = 22,
        DST_UPDATE_PARAMS = 23,
        SRC_INIT_SELECT = 24,
        DST_INIT_SELECT = 25,
        SRC_INIT_TYPE = 26,
        DST_INIT_TYPE = 27,
        SRC_UPDATE_TYPE = 28,
        DST_UPDATE_TYPE = 29,
        SRC_MASK_LABEL = 30,
        DST_MASK_LABEL = 31,
        SRC_MASK_PANE = 32,
        DST_MASK_PANE = 33,
        SRC_MASK_POSITION = 34,
        DST_MASK_POSITION = 35,
        SRC_NOT_NULL = 36,
        DST_NOT_NULL = 37,
        SRC_USR_NOT_NULL = 38,
        DST_USR_NOT_NULL = 39,
        SRC_RS_INDEX = 40,
        DST_RS_INDEX = 41,
        SRC_SELECT_ENABLED = 42,
        DST_SELECT_ENABLED = 43,
        SRC_SELECT_PANE = 44,
        DST_SELECT_PANE = 45,
        SRC_SELECT_POSITION = 46,
        DST_SELECT_POSITION = 47,
        SRC_SQL_TYPE = 48,
        DST_SQL_TYPE = 49,
        SRC_TABLE_SYN = 50,
        DST_TABLE_SYN = 51,
        SRC_TYPE_PARAMS = 52,
        DST_TYPE_PARAMS = 53,
        SRC_VIEW_NAME = 54,
        DST_VIEW_NAME = 55,
        SRC_HIDDEN = 56,
        DST_HIDDEN = 57,
        SRC_IMPORTABLE = 58,
        DST_IMPORTABLE = 59,
        SRC_INDEX_GENERATE = 60,
        DST_INDEX_GENERATE = 61,
        SRC_TOOL_TIP = 62,
        DST_TOOL_TIP = 63,
        SRC_COLOUR_NR = 64,
        DST_COLOUR_NR = 65,
        SRC_ALIGN_NR = 66,
        DST_ALIGN_NR = 67,
        DIFFERENT = 68;
}

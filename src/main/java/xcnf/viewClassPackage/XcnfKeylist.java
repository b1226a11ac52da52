/*
 * Builds, entirely in its constructor, the metadata for a table-and-mask view over the database
 * table XCNF_KEYLIST. It fills an inherited ViewDesc with the query, ordering, UI flags and window
 * geometry, then nine column descriptors, one access descriptor and two access profiles. Each
 * descriptor is then initialised in a loop. Tab data for the two mask panes follows, and setup()
 * runs last, once every field it may read has been assigned. The int constants tie all of this
 * together: they index the descriptor array, match the select list order and are spliced into the
 * layout strings.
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
import xcnf.columnPackage.ColumnDescString;

/**
 * Declares no fields of its own; vd, ap, ld, tabData1, tabDataSize1 and tabDataSize2 are assigned
 * here but declared in ViewMetaData or above.
 */
public final class XcnfKeylist extends ViewMetaData {
  /**
   * Each constant is both an index into vd.cd and the position of its column in the select list,
   * running 0 to 8 with no gaps. Reordering one means changing the query, the array slots and both
   * layout strings together.
   */
  public static final int SL_NAME = 0;
  public static final int VIEW_NAME = 1;
  public static final int ON_DEMAND = 2;
  public static final int KEY_COLUMN = 3;
  public static final int VALUE_COLUMN = 4;
  public static final int VALID_COLUMN = 5;
  public static final int GENERATE = 6;
  public static final int CLASS_PATH = 7;
  public static final int SRC_PACKAGE = 8;

  public XcnfKeylist() {
    vd = new ViewDesc();
    vd.viewName = "XCNF_KEYLIST";
    vd.viewTitle = "Keylists";
    // Lists the nine columns in the same order as the index constants, so result column n lines up
    // with vd.cd[n].
    vd.query = "select SL_NAME, \nVIEW_NAME, \nON_DEMAND, \nKEY_COLUMN, \nVALUE_COLUMN, \nVALID_COLUMN, \nGENERATE, \nCLASS_PATH, \nSRC_PACKAGE \nfrom XCNF_KEYLIST";
    // Orders rows by SL_NAME, the only column placed in pkIndex further down.
    vd.viewOrder = "SL_NAME";
    vd.modelType = "xcnf.xfilterPackage.FilterModel";
    vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
    vd.selPanelParams = "SL_NAME 1";
    vd.cmdPanelType = "xcnf.xdev.keylist.CmdPanelKeyList";
    vd.dupColumns = ": SL_NAME";
    vd.keyType = -1;
    vd.acTableIndex = -1;
    vd.viewTable = true;
    vd.tabbedPane = true;
    vd.detailType = 2;
    vd.insertButton = true;
    vd.insertCopy = true;
    vd.deleteButton = true;
    vd.configTable = true;
    vd.configMask = true;
    vd.selectButton = true;
    vd.exportButton = true;
    vd.saveButton = true;
    vd.saveAction = true;
    vd.refreshButton = true;
    vd.saveLayout = true;
    vd.stdButtons = true;
    vd.selectMax = -1;
    vd.selectInterval = 0;
    vd.viewable = true;
    vd.selectRight = true;
    vd.xWidth = 500;
    vd.yTop = 187;
    vd.yBottom = 213;
    vd.xPos = 40;
    vd.yPos = 40;
    // Builds triples of name, index and width for only the first three columns. With the constants
    // this yields "SL_NAME 0 218 VIEW_NAME 1 175 ON_DEMAND 2 103 ", with a trailing space.
    vd.columnLayout = "SL_NAME " + SL_NAME + " 218 VIEW_NAME " + VIEW_NAME + " 175 ON_DEMAND " + ON_DEMAND + " 103 ";
    vd.buttons = 0;
    // Builds name/index pairs for all nine columns, e.g. "SL_NAME 0 VIEW_NAME 1 ... SRC_PACKAGE 8
    // ", again ending in a space. Unlike columnLayout, it carries no widths.
    vd.exportLayout = "SL_NAME " + SL_NAME + " VIEW_NAME " + VIEW_NAME + " ON_DEMAND " + ON_DEMAND + " KEY_COLUMN " + KEY_COLUMN + " VALUE_COLUMN " + VALUE_COLUMN + " VALID_COLUMN " + VALID_COLUMN + " GENERATE " + GENERATE + " CLASS_PATH " + CLASS_PATH + " SRC_PACKAGE " + SRC_PACKAGE + " ";
    // Length 9 matches the nine constants. Every slot must be filled before the loop below, since
    // it calls setClass() on each element and a null slot would throw a NullPointerException.
    vd.cd = new AColumnDesc[9];
    // SL_NAME and VIEW_NAME are the only descriptors given no maskPane and a maskPosition of -1.
    // The other seven are placed on the "Columns" or "Generate" pane.
    vd.cd[SL_NAME] = new ColumnDescString();
    vd.cd[SL_NAME].viewName = "XCNF_KEYLIST";
    vd.cd[SL_NAME].dataType = "String";
    vd.cd[SL_NAME].tableSyn = "XCNF_KEYLIST";
    // 12 is the JDBC java.sql.Types.VARCHAR code, used for every String column here.
    vd.cd[SL_NAME].sqlType = 12;
    vd.cd[SL_NAME].viewable = true;
    vd.cd[SL_NAME].columnPosition = 0;
    vd.cd[SL_NAME].exportPosition = 0;
    vd.cd[SL_NAME].sortPosition = 0;
    vd.cd[SL_NAME].filterPosition = 0;
    vd.cd[SL_NAME].maskPosition = -1;
    vd.cd[SL_NAME].selectPosition = -1;
    vd.cd[SL_NAME].columnWidth = 0;
    vd.cd[SL_NAME].columnExportWidth = 0;
    vd.cd[SL_NAME].apNr = 0;
    vd.cd[SL_NAME].columnIndex = SL_NAME;
    vd.cd[SL_NAME].columnName = "SL_NAME";
    vd.cd[SL_NAME].columnLabel = "SL_NAME";
    vd.cd[SL_NAME].maskLabel = "SL_NAME";
    vd.cd[SL_NAME].dbColumn = "SL_NAME";
    vd.cd[SL_NAME].dataSize = 64;
    vd.cd[SL_NAME].dataPrecision = 4000;
    vd.cd[SL_NAME].dataScale = 3000;
    // SL_NAME is the only column marked notNull, matching its role as the single primary key
    // column in pkIndex.
    vd.cd[SL_NAME].notNull = true;
    vd.cd[SL_NAME].selectable = true;
    vd.cd[SL_NAME].editable = 2;
    vd.cd[SL_NAME].writeable = 2;
    vd.cd[SL_NAME].layoutContext = "*";
    vd.cd[VIEW_NAME] = new ColumnDescString();
    vd.cd[VIEW_NAME].viewName = "XCNF_KEYLIST";
    vd.cd[VIEW_NAME].dataType = "String";
    vd.cd[VIEW_NAME].tableSyn = "XCNF_KEYLIST";
    vd.cd[VIEW_NAME].sqlType = 12;
    vd.cd[VIEW_NAME].viewable = true;
    vd.cd[VIEW_NAME].columnPosition = 0;
    vd.cd[VIEW_NAME].exportPosition = 0;
    vd.cd[VIEW_NAME].sortPosition = 0;
    vd.cd[VIEW_NAME].filterPosition = 0;
    vd.cd[VIEW_NAME].maskPosition = -1;
    vd.cd[VIEW_NAME].selectPosition = -1;
    vd.cd[VIEW_NAME].columnWidth = 0;
    vd.cd[VIEW_NAME].columnExportWidth = 0;
    vd.cd[VIEW_NAME].apNr = 0;
    vd.cd[VIEW_NAME].columnIndex = VIEW_NAME;
    vd.cd[VIEW_NAME].columnName = "VIEW_NAME";
    vd.cd[VIEW_NAME].columnLabel = "VIEW_NAME";
    vd.cd[VIEW_NAME].maskLabel = "VIEW_NAME";
    vd.cd[VIEW_NAME].dbColumn = "VIEW_NAME";
    vd.cd[VIEW_NAME].dataSize = 64;
    vd.cd[VIEW_NAME].dataPrecision = 4000;
    vd.cd[VIEW_NAME].dataScale = 3000;
    vd.cd[VIEW_NAME].selectable = true;
    vd.cd[VIEW_NAME].editable = 2;
    vd.cd[VIEW_NAME].writeable = 2;
    vd.cd[VIEW_NAME].layoutContext = "*";
    // Boolean column stored with sqlType 1, the JDBC Types.CHAR code, and dataSize 1, so the flag
    // occupies a single character in the table. GENERATE is declared the same way.
    vd.cd[ON_DEMAND] = new ColumnDescBoolean();
    vd.cd[ON_DEMAND].viewName = "XCNF_KEYLIST";
    vd.cd[ON_DEMAND].dataType = "Boolean";
    vd.cd[ON_DEMAND].tableSyn = "XCNF_KEYLIST";
    // Raw parameter text that parseParams() reads in the initialisation loop. The descriptors are
    // already created by then, so the text only needs to be in place before that loop runs.
    vd.cd[ON_DEMAND].initParams = "true";
    vd.cd[ON_DEMAND].sqlType = 1;
    vd.cd[ON_DEMAND].viewable = true;
    vd.cd[ON_DEMAND].columnPosition = 0;
    vd.cd[ON_DEMAND].exportPosition = 0;
    vd.cd[ON_DEMAND].sortPosition = 0;
    vd.cd[ON_DEMAND].filterPosition = 0;
    // The pane name must equal a pane name in tabData1 ("Generate" is row 1). maskPosition orders
    // fields within that pane: ON_DEMAND 0, GENERATE 1, CLASS_PATH 2, SRC_PACKAGE 3.
    vd.cd[ON_DEMAND].maskPane = "Generate";
    vd.cd[ON_DEMAND].maskPosition = 0;
    vd.cd[ON_DEMAND].selectPosition = -1;
    vd.cd[ON_DEMAND].columnWidth = 0;
    vd.cd[ON_DEMAND].columnExportWidth = 0;
    vd.cd[ON_DEMAND].apNr = 0;
    vd.cd[ON_DEMAND].columnIndex = ON_DEMAND;
    vd.cd[ON_DEMAND].columnName = "ON_DEMAND";
    vd.cd[ON_DEMAND].columnLabel = "ON_DEMAND";
    vd.cd[ON_DEMAND].maskLabel = "ON_DEMAND";
    vd.cd[ON_DEMAND].dbColumn = "ON_DEMAND";
    vd.cd[ON_DEMAND].dataSize = 1;
    vd.cd[ON_DEMAND].dataPrecision = 4000;
    vd.cd[ON_DEMAND].dataScale = 3000;
    vd.cd[ON_DEMAND].selectable = true;
    vd.cd[ON_DEMAND].editable = 2;
    vd.cd[ON_DEMAND].writeable = 2;
    // ON_DEMAND and GENERATE are the only descriptors given a selectValue, both Boolean.FALSE.
    vd.cd[ON_DEMAND].selectValue = Boolean.FALSE;
    vd.cd[ON_DEMAND].layoutContext = "*";
    vd.cd[KEY_COLUMN] = new ColumnDescString();
    vd.cd[KEY_COLUMN].viewName = "XCNF_KEYLIST";
    vd.cd[KEY_COLUMN].dataType = "String";
    vd.cd[KEY_COLUMN].tableSyn = "XCNF_KEYLIST";
    // Like ON_DEMAND's "true", this text is handed to parseParams() later. VALUE_COLUMN and
    // VALID_COLUMN carry their own initParams strings in the same way.
    vd.cd[KEY_COLUMN].initParams = "NR";
    vd.cd[KEY_COLUMN].sqlType = 12;
    vd.cd[KEY_COLUMN].viewable = true;
    vd.cd[KEY_COLUMN].columnPosition = 0;
    vd.cd[KEY_COLUMN].exportPosition = 0;
    vd.cd[KEY_COLUMN].sortPosition = 0;
    vd.cd[KEY_COLUMN].filterPosition = 0;
    // The "Columns" pane (tabData1 row 0) holds KEY_COLUMN at 0, VALUE_COLUMN at 1 and
    // VALID_COLUMN at 2.
    vd.cd[KEY_COLUMN].maskPane = "Columns";
    vd.cd[KEY_COLUMN].maskPosition = 0;
    vd.cd[KEY_COLUMN].selectPosition = -1;
    vd.cd[KEY_COLUMN].columnWidth = 0;
    vd.cd[KEY_COLUMN].columnExportWidth = 0;
    vd.cd[KEY_COLUMN].apNr = 0;
    vd.cd[KEY_COLUMN].columnIndex = KEY_COLUMN;
    vd.cd[KEY_COLUMN].columnName = "KEY_COLUMN";
    vd.cd[KEY_COLUMN].columnLabel = "KEY_COLUMN";
    vd.cd[KEY_COLUMN].maskLabel = "KEY_COLUMN";
    vd.cd[KEY_COLUMN].dbColumn = "KEY_COLUMN";
    vd.cd[KEY_COLUMN].dataSize = 64;
    vd.cd[KEY_COLUMN].dataPrecision = 4000;
    vd.cd[KEY_COLUMN].dataScale = 3000;
    vd.cd[KEY_COLUMN].selectable = true;
    vd.cd[KEY_COLUMN].editable = 2;
    vd.cd[KEY_COLUMN].writeable = 2;
    vd.cd[KEY_COLUMN].layoutContext = "*";
    vd.cd[VALUE_COLUMN] = new ColumnDescString();
    vd.cd[VALUE_COLUMN].viewName = "XCNF_KEYLIST";
    vd.cd[VALUE_COLUMN].dataType = "String";
    vd.cd[VALUE_COLUMN].tableSyn = "XCNF_KEYLIST";
    vd.cd[VALUE_COLUMN].initParams = "KURZNAME";
    vd.cd[VALUE_COLUMN].sqlType = 12;
    vd.cd[VALUE_COLUMN].viewable = true;
    vd.cd[VALUE_COLUMN].columnPosition = 0;
    vd.cd[VALUE_COLUMN].exportPosition = 0;
    vd.cd[VALUE_COLUMN].sortPosition = 0;
    vd.cd[VALUE_COLUMN].filterPosition = 0;
    vd.cd[VALUE_COLUMN].maskPane = "Columns";
    vd.cd[VALUE_COLUMN].maskPosition = 1;
    vd.cd[VALUE_COLUMN].selectPosition = -1;
    vd.cd[VALUE_COLUMN].columnWidth = 0;
    vd.cd[VALUE_COLUMN].columnExportWidth = 0;
    vd.cd[VALUE_COLUMN].apNr = 0;
    vd.cd[VALUE_COLUMN].columnIndex = VALUE_COLUMN;
    vd.cd[VALUE_COLUMN].columnName = "VALUE_COLUMN";
    vd.cd[VALUE_COLUMN].columnLabel = "VALUE_COLUMN";
    vd.cd[VALUE_COLUMN].maskLabel = "VALUE_COLUMN";
    vd.cd[VALUE_COLUMN].dbColumn = "VALUE_COLUMN";
    vd.cd[VALUE_COLUMN].dataSize = 64;
    vd.cd[VALUE_COLUMN].dataPrecision = 4000;
    vd.cd[VALUE_COLUMN].dataScale = 3000;
    vd.cd[VALUE_COLUMN].selectable = true;
    vd.cd[VALUE_COLUMN].editable = 2;
    vd.cd[VALUE_COLUMN].writeable = 2;
    vd.cd[VALUE_COLUMN].layoutContext = "*";
    vd.cd[VALID_COLUMN] = new ColumnDescString();
    vd.cd[VALID_COLUMN].viewName = "XCNF_KEYLIST";
    vd.cd[VALID_COLUMN].dataType = "String";
    vd.cd[VALID_COLUMN].tableSyn = "XCNF_KEYLIST";
    vd.cd[VALID_COLUMN].initParams = "GUELTIG";
    vd.cd[VALID_COLUMN].sqlType = 12;
    vd.cd[VALID_COLUMN].viewable = true;
    vd.cd[VALID_COLUMN].columnPosition = 0;
    vd.cd[VALID_COLUMN].exportPosition = 0;
    vd.cd[VALID_COLUMN].sortPosition = 0;
    vd.cd[VALID_COLUMN].filterPosition = 0;
    vd.cd[VALID_COLUMN].maskPane = "Columns";
    vd.cd[VALID_COLUMN].maskPosition = 2;
    vd.cd[VALID_COLUMN].selectPosition = -1;
    vd.cd[VALID_COLUMN].columnWidth = 0;
    vd.cd[VALID_COLUMN].columnExportWidth = 0;
    vd.cd[VALID_COLUMN].apNr = 0;
    vd.cd[VALID_COLUMN].columnIndex = VALID_COLUMN;
    vd.cd[VALID_COLUMN].columnName = "VALID_COLUMN";
    vd.cd[VALID_COLUMN].columnLabel = "VALID_COLUMN";
    vd.cd[VALID_COLUMN].maskLabel = "VALID_COLUMN";
    vd.cd[VALID_COLUMN].dbColumn = "VALID_COLUMN";
    vd.cd[VALID_COLUMN].dataSize = 64;
    vd.cd[VALID_COLUMN].dataPrecision = 4000;
    vd.cd[VALID_COLUMN].dataScale = 3000;
    vd.cd[VALID_COLUMN].selectable = true;
    vd.cd[VALID_COLUMN].editable = 2;
    vd.cd[VALID_COLUMN].writeable = 2;
    vd.cd[VALID_COLUMN].layoutContext = "*";
    // Declared the same way as ON_DEMAND, but with no initParams, so parseParams() gets no
    // parameter text for this column.
    vd.cd[GENERATE] = new ColumnDescBoolean();
    vd.cd[GENERATE].viewName = "XCNF_KEYLIST";
    vd.cd[GENERATE].dataType = "Boolean";
    vd.cd[GENERATE].tableSyn = "XCNF_KEYLIST";
    vd.cd[GENERATE].sqlType = 1;
    vd.cd[GENERATE].viewable = true;
    vd.cd[GENERATE].columnPosition = 0;
    vd.cd[GENERATE].exportPosition = 0;
    vd.cd[GENERATE].sortPosition = 0;
    vd.cd[GENERATE].filterPosition = 0;
    vd.cd[GENERATE].maskPane = "Generate";
    vd.cd[GENERATE].maskPosition = 1;
    vd.cd[GENERATE].selectPosition = -1;
    vd.cd[GENERATE].columnWidth = 0;
    vd.cd[GENERATE].columnExportWidth = 0;
    vd.cd[GENERATE].apNr = 0;
    vd.cd[GENERATE].columnIndex = GENERATE;
    vd.cd[GENERATE].columnName = "GENERATE";
    vd.cd[GENERATE].columnLabel = "GENERATE";
    vd.cd[GENERATE].maskLabel = "GENERATE";
    vd.cd[GENERATE].dbColumn = "GENERATE";
    vd.cd[GENERATE].dataSize = 1;
    vd.cd[GENERATE].dataPrecision = 4000;
    vd.cd[GENERATE].dataScale = 3000;
    vd.cd[GENERATE].selectable = true;
    vd.cd[GENERATE].editable = 2;
    vd.cd[GENERATE].writeable = 2;
    vd.cd[GENERATE].selectValue = Boolean.FALSE;
    vd.cd[GENERATE].layoutContext = "*";
    vd.cd[CLASS_PATH] = new ColumnDescString();
    vd.cd[CLASS_PATH].viewName = "XCNF_KEYLIST";
    vd.cd[CLASS_PATH].dataType = "String";
    vd.cd[CLASS_PATH].tableSyn = "XCNF_KEYLIST";
    vd.cd[CLASS_PATH].sqlType = 12;
    vd.cd[CLASS_PATH].viewable = true;
    vd.cd[CLASS_PATH].columnPosition = 0;
    vd.cd[CLASS_PATH].exportPosition = 0;
    vd.cd[CLASS_PATH].sortPosition = 0;
    vd.cd[CLASS_PATH].filterPosition = 0;
    vd.cd[CLASS_PATH].maskPane = "Generate";
    vd.cd[CLASS_PATH].maskPosition = 2;
    vd.cd[CLASS_PATH].selectPosition = -1;
    vd.cd[CLASS_PATH].columnWidth = 0;
    vd.cd[CLASS_PATH].columnExportWidth = 0;
    vd.cd[CLASS_PATH].apNr = 0;
    vd.cd[CLASS_PATH].columnIndex = CLASS_PATH;
    vd.cd[CLASS_PATH].columnName = "CLASS_PATH";
    vd.cd[CLASS_PATH].columnLabel = "CLASS_PATH";
    vd.cd[CLASS_PATH].maskLabel = "CLASS_PATH";
    vd.cd[CLASS_PATH].dbColumn = "CLASS_PATH";
    // CLASS_PATH and SRC_PACKAGE get dataSize 256, whereas the other String columns use 64.
    vd.cd[CLASS_PATH].dataSize = 256;
    vd.cd[CLASS_PATH].dataPrecision = 4000;
    vd.cd[CLASS_PATH].dataScale = 3000;
    vd.cd[CLASS_PATH].selectable = true;
    vd.cd[CLASS_PATH].editable = 2;
    vd.cd[CLASS_PATH].writeable = 2;
    vd.cd[CLASS_PATH].layoutContext = "*";
    vd.cd[SRC_PACKAGE] = new ColumnDescString();
    vd.cd[SRC_PACKAGE].viewName = "XCNF_KEYLIST";
    vd.cd[SRC_PACKAGE].dataType = "String";
    vd.cd[SRC_PACKAGE].tableSyn = "XCNF_KEYLIST";
    vd.cd[SRC_PACKAGE].sqlType = 12;
    vd.cd[SRC_PACKAGE].viewable = true;
    vd.cd[SRC_PACKAGE].columnPosition = 0;
    vd.cd[SRC_PACKAGE].exportPosition = 0;
    vd.cd[SRC_PACKAGE].sortPosition = 0;
    vd.cd[SRC_PACKAGE].filterPosition = 0;
    vd.cd[SRC_PACKAGE].maskPane = "Generate";
    vd.cd[SRC_PACKAGE].maskPosition = 3;
    vd.cd[SRC_PACKAGE].selectPosition = -1;
    vd.cd[SRC_PACKAGE].columnWidth = 0;
    vd.cd[SRC_PACKAGE].columnExportWidth = 0;
    vd.cd[SRC_PACKAGE].apNr = 0;
    vd.cd[SRC_PACKAGE].columnIndex = SRC_PACKAGE;
    vd.cd[SRC_PACKAGE].columnName = "SRC_PACKAGE";
    vd.cd[SRC_PACKAGE].columnLabel = "SRC_PACKAGE";
    vd.cd[SRC_PACKAGE].maskLabel = "SRC_PACKAGE";
    vd.cd[SRC_PACKAGE].dbColumn = "SRC_PACKAGE";
    vd.cd[SRC_PACKAGE].dataSize = 256;
    vd.cd[SRC_PACKAGE].dataPrecision = 4000;
    vd.cd[SRC_PACKAGE].dataScale = 3000;
    vd.cd[SRC_PACKAGE].selectable = true;
    vd.cd[SRC_PACKAGE].editable = 2;
    vd.cd[SRC_PACKAGE].writeable = 2;
    vd.cd[SRC_PACKAGE].layoutContext = "*";
    // A single access descriptor, since the view reads one table. index lists the eight non-key
    // columns in alphabetical order of their names, and pkIndex holds the ninth, SL_NAME. Together
    // they cover each column exactly once.
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "XCNF_KEYLIST";
    vd.ad[0].dbTable = "XCNF_KEYLIST";
    vd.ad[0].index = new int[8];
    vd.ad[0].index[0] = CLASS_PATH;
    vd.ad[0].index[1] = GENERATE;
    vd.ad[0].index[2] = KEY_COLUMN;
    vd.ad[0].index[3] = ON_DEMAND;
    vd.ad[0].index[4] = SRC_PACKAGE;
    vd.ad[0].index[5] = VALID_COLUMN;
    vd.ad[0].index[6] = VALUE_COLUMN;
    vd.ad[0].index[7] = VIEW_NAME;
    vd.ad[0].pkIndex = new int[1];
    vd.ad[0].pkIndex[0] = SL_NAME;
    // The single entry 0 equals the value of SL_NAME's index constant.
    vd.idKey = new int[1];
    vd.idKey[0] = 0;
    // Zero-length arrays here and for ld below, so any iteration over selectors or links does
    // nothing, yet neither field is null.
    vd.sd = new SelectorDesc[0];
    vd.crossTable = true;
    vd.optimal = true;
    vd.linkSort = true;
    vd.layoutContext = "*";
    // Profile 2 has every right flag set here. Profile 200 has only viewable and selectRight set;
    // its other flags keep whatever AccessProfile's own initialisation gives them.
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
    ap[1].profileNr = 200;
    ap[1].viewable = true;
    ap[1].selectRight = true;
    // Runs only after all nine descriptors and their raw settings exist. For each one it calls
    // setClass(), then parseParams(), and loads a select value only when initSelect is non-null.
    // This constructor never assigns initSelect directly, so that branch depends on what the two
    // earlier calls set.
    for (AColumnDesc element : vd.cd) {
      element.setClass();
      element.parseParams();
      if (element.initSelect != null)
        element.loadSelectValue(element.initSelect);
    }
    ld = new LinkDesc[0];
    // Two of the twelve allocated rows are filled. Rows 0 and 1 describe the "Columns" and
    // "Generate" panes; slot 3 holds their order (0 and 1), and slots 6, 7 and 10 to 13 stay null.
    tabDataSize1 = 2;
    tabData1 = new Object[12][];
    tabData1[0] = new Object[14];
    tabData1[0][0] = "XCNF_KEYLIST";
    // Slots 1 and 2 repeat the pane name, which must match the maskPane strings on the column
    // descriptors.
    tabData1[0][1] = "Columns";
    tabData1[0][2] = "Columns";
    tabData1[0][3] = Integer.valueOf(0);
    tabData1[0][4] = Integer.valueOf(1);
    tabData1[0][5] = Boolean.FALSE;
    tabData1[0][8] = Integer.valueOf(1);
    tabData1[0][9] = Boolean.FALSE;
    tabData1[1] = new Object[14];
    tabData1[1][0] = "XCNF_KEYLIST";
    tabData1[1][1] = "Generate";
    tabData1[1][2] = "Generate";
    tabData1[1][3] = Integer.valueOf(1);
    tabData1[1][4] = Integer.valueOf(1);
    tabData1[1][5] = Boolean.FALSE;
    tabData1[1][8] = Integer.valueOf(1);
    tabData1[1][9] = Boolean.FALSE;
    // Rows 2 to 11 are allocated empty, so every row of the 12-row array is a non-null 14-slot
    // array even though tabDataSize1 counts only two rows.
    tabData1[2] = new Object[14];
    tabData1[3] = new Object[14];
    tabData1[4] = new Object[14];
    tabData1[5] = new Object[14];
    tabData1[6] = new Object[14];
    tabData1[7] = new Object[14];
    tabData1[8] = new Object[14];
    tabData1[9] = new Object[14];
    tabData1[10] = new Object[14];
    tabData1[11] = new Object[14];
    // No second tab data array is assigned in this class, and its size is set to 0.
    tabDataSize2 = 0;
    // Called last, so setup() sees the finished vd, ap, ld and tab data; moving it earlier would
    // let it read partly built state.
    setup();
  }
}

/*
 * Fills the inherited view description for a table named XDbCmpXAccess whose 33 columns hold a
 * profile number and a view name, then SRC/DST pairs of right flags, profile names, profile
 * numbers, where-texts and view names, ending in a DIFFERENT flag. All of the work happens in the
 * constructor. It sets the query, panel class names and view flags on vd, builds one column
 * descriptor per index constant, adds two access profiles, runs each descriptor's setClass and
 * parseParams step, fills the pane table for the Rights and Config panes, and then calls the
 * inherited setup. The index constants are the shared key: each is a slot in vd.cd, that column's
 * columnIndex and its position in the query, so all three must change together. Order matters
 * because the loop calls methods on every vd.cd slot, and setup runs only after every field is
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

/**
 * Final subclass of ViewMetaData that declares no instance fields of its own; vd, ap, ld,
 * tabData1, tabDataSize1 and tabDataSize2 are inherited and all assigned in the constructor, so an
 * instance carries only the data set there plus whatever the inherited setup adds.
 */
public final class XDbCmpXAccess extends ViewMetaData {

    /**
     * Column indexes 0 to 32 serve as slots in the 33-element vd.cd array and as each column's
     * columnIndex, in the same order as the query aliases. PROFILE_NR and VIEW_NAME stand alone,
     * and every later pair puts SRC at the even index and DST at the next odd one, e.g.
     * SRC_C_MASK_RIGHT 2 and DST_C_MASK_RIGHT 3.
     */
    public static final int PROFILE_NR       =  0;
    public static final int VIEW_NAME        =  1;
    public static final int SRC_C_MASK_RIGHT =  2;
    public static final int DST_C_MASK_RIGHT =  3;
    public static final int SRC_C_SELECT_RIGHT =  4;
    public static final int DST_C_SELECT_RIGHT =  5;
    public static final int SRC_C_TABLE_RIGHT =  6;
    public static final int DST_C_TABLE_RIGHT =  7;
    public static final int SRC_C_FILTER_RIGHT =  8;
    public static final int DST_C_FILTER_RIGHT =  9;
    public static final int SRC_DELETE_RIGHT = 10;
    public static final int DST_DELETE_RIGHT = 11;
    public static final int SRC_EDITABLE     = 12;
    public static final int DST_EDITABLE     = 13;
    public static final int SRC_INSERT_RIGHT = 14;
    public static final int DST_INSERT_RIGHT = 15;
    public static final int SRC_LAYOUT_RIGHT = 16;
    public static final int DST_LAYOUT_RIGHT = 17;
    /**
     * The name, number, right, where and view-name pairs keep the SRC-even, DST-odd pattern, so
     * SRC_P_NAME 18 pairs with DST_P_NAME 19, and the last pair, SRC_VIEW_NAME 30 and
     * DST_VIEW_NAME 31, sits just below DIFFERENT.
     */
    public static final int SRC_P_NAME       = 18;
    public static final int DST_P_NAME       = 19;
    public static final int SRC_PROFILE_NR   = 20;
    public static final int DST_PROFILE_NR   = 21;
    public static final int SRC_SELECT_RIGHT = 22;
    public static final int DST_SELECT_RIGHT = 23;
    public static final int SRC_UPDATE_RIGHT = 24;
    public static final int DST_UPDATE_RIGHT = 25;
    public static final int SRC_USR_WHERE    = 26;
    public static final int DST_USR_WHERE    = 27;
    public static final int SRC_VIEWABLE     = 28;
    public static final int DST_VIEWABLE     = 29;
    public static final int SRC_VIEW_NAME    = 30;
    public static final int DST_VIEW_NAME    = 31;
    /**
     * DIFFERENT is the highest index, so vd.cd needs length DIFFERENT + 1 = 33. Adding a column
     * means a new constant, a larger array, a matching query alias at the same position and a full
     * descriptor block.
     */
    public static final int DIFFERENT        = 32;

    //  constructor
    public XDbCmpXAccess() {
        // Runs the ViewMetaData constructor before any assignment below, so anything it may place
        // in vd or ap is replaced by the objects created next.
        super();
        //  init object arrays
        vd = new ViewDesc();
        // Two slots, both filled near the end of the constructor (profile 2 and profile 200); a
        // third profile would need a larger array or it would go out of bounds.
        ap = new AccessProfile[2];
        //  view description
        vd.viewName     = "XDbCmpXAccess";
        vd.viewTitle    = "XDbCmpXAccess";
        // Every selected value is a null taken from XCNF_PROFILE, so the statement returns one
        // all-null row per row of that table; what it fixes is the 33 column names and their
        // order. PROFILE_NR, SRC_PROFILE_NR and DST_PROFILE_NR go through Oracle's to_number so
        // they come back typed as numbers, matching their integer descriptors, while the other 30
        // are untyped nulls. The alias order must equal the index constants.
        vd.query        = "select to_number(null) as PROFILE_NR, \n" +
            "null as VIEW_NAME, \nnull as SRC_C_MASK_RIGHT,\n" +
            "null as DST_C_MASK_RIGHT,\nnull as SRC_C_SELECT_RIGHT,\n" +
            "null as DST_C_SELECT_RIGHT,\nnull as SRC_C_TABLE_RIGHT,\n" +
            "null as DST_C_TABLE_RIGHT,\nnull as SRC_C_FILTER_RIGHT,\n" +
            "null as DST_C_FILTER_RIGHT,\nnull as SRC_DELETE_RIGHT,\n" +
            "null as DST_DELETE_RIGHT,\nnull as SRC_EDITABLE,\n" +
            "null as DST_EDITABLE,\nnull as SRC_INSERT_RIGHT,\n" +
            "null as DST_INSERT_RIGHT,\nnull as SRC_LAYOUT_RIGHT,\n" +
            "null as DST_LAYOUT_RIGHT,\nnull as SRC_P_NAME,\n" +
            "null as DST_P_NAME,\nto_number(null) as SRC_PROFILE_NR,\n" +
            "to_number(null) as DST_PROFILE_NR,\nnull as SRC_SELECT_RIGHT,\n" +
            "null as DST_SELECT_RIGHT,\nnull as SRC_UPDATE_RIGHT,\n" +
            "null as DST_UPDATE_RIGHT,\nnull as SRC_USR_WHERE,\n" +
            "null as DST_USR_WHERE,\nnull as SRC_VIEWABLE,\n" +
            "null as DST_VIEWABLE,\nnull as SRC_VIEW_NAME,\n" +
            "null as DST_VIEW_NAME,\nnull as DIFFERENT\n" +
            "from XCNF_PROFILE";
        // Panel, model, selection-panel and command-panel types are fully qualified class names
        // held as plain strings, so renaming or moving those classes is not caught when this file
        // is compiled.
        vd.panelType     = "xcnf.xdev.diff.CmpViewPanel";
        vd.modelType     = "xcnf.xfilterPackage.FilterModel";
        vd.selPanelType  = "xcnf.xfilterPackage.FilterPanel";
        // One line per column, each holding a column name and a number. The four names must match
        // query aliases exactly; DIFFERENT carries 2 where the three name columns carry 1.
        vd.selPanelParams= "VIEW_NAME 1\nSRC_P_NAME 1\nDST_P_NAME 1\nDIFFERENT 2";
        vd.cmdPanelType  = "xcnf.xdev.diff.CmdPanelDiff";
        // keyType and acTableIndex are -1 rather than a column index, and idKey further down is an
        // empty array.
        vd.keyType       = -1;
        vd.acTableIndex  = -1;
        // These view-level switches, from viewTable through saveLayout, are all true, whereas
        // every column descriptor below sets editable and writeable to 0.
        vd.viewTable     = true;
        vd.tabbedPane    = true;
        vd.detailType    = 1;
        vd.insertButton  = true;
        vd.deleteButton  = true;
        vd.configTable   = true;
        vd.exportButton  = true;
        vd.saveButton    = true;
        vd.saveAction    = true;
        vd.refreshButton = true;
        vd.saveLayout    = true;
        // Neither selectMax nor selectInterval is read anywhere else in this constructor.
        vd.selectMax     = -1;
        vd.selectInterval= 0;
        // vd.viewable and vd.selectRight are true here, the same two flags that both access
        // profiles set to true at the end.
        vd.viewable      = true;
        vd.selectRight   = true;
        vd.xWidth        = 702;
        vd.yTop          = 187;
        vd.yBottom       = 336;
        vd.xPos          = 40;
        vd.yPos          = 40;
        // Three tokens per column: the name, its index constant (VIEW_NAME 1, PROFILE_NR 0,
        // SRC_P_NAME 18, SRC_PROFILE_NR 20, DST_P_NAME 19, DST_PROFILE_NR 21) and one more number.
        // Only these six of the 33 columns appear, with VIEW_NAME first. The trailing space on
        // each piece keeps tokens apart after concatenation: without it "72" and "SRC_P_NAME"
        // would run together.
        vd.columnLayout  = "VIEW_NAME 1 165 PROFILE_NR 0 72 "
            + "SRC_P_NAME 18 149 SRC_PROFILE_NR 20 76 "
            + "DST_P_NAME 19 150 DST_PROFILE_NR 21 86 ";
        vd.buttons       = 0;
        // Length 33 equals DIFFERENT + 1. Every slot is filled below, and the loop near the end
        // depends on that because it calls methods on each element without a null check.
        vd.cd            = new AColumnDesc[33];
        // PROFILE_NR uses the integer descriptor with sqlType 2, the java.sql.Types code for
        // NUMERIC, in line with the to_number cast in the query. It has maskPosition -1 and no
        // maskPane, unlike the 24 columns placed on the Rights or Config pane.
        vd.cd[PROFILE_NR] = new ColumnDescInteger();
        vd.cd[PROFILE_NR].viewName = "XDbCmpXAccess";
        vd.cd[PROFILE_NR].dataType = "Integer";
        vd.cd[PROFILE_NR].sqlType = 2;
        vd.cd[PROFILE_NR].viewable = true;
        // columnPosition, exportPosition, sortPosition and filterPosition are 0 on every
        // descriptor in this view, and selectPosition is -1 on every one, so none of these values
        // tells columns apart here.
        vd.cd[PROFILE_NR].columnPosition = 0;
        vd.cd[PROFILE_NR].exportPosition = 0;
        vd.cd[PROFILE_NR].sortPosition = 0;
        vd.cd[PROFILE_NR].filterPosition = 0;
        vd.cd[PROFILE_NR].maskPosition = -1;
        vd.cd[PROFILE_NR].selectPosition = -1;
        // columnWidth and columnExportWidth are 0 throughout; the only widths given per column are
        // the numbers inside vd.columnLayout.
        vd.cd[PROFILE_NR].columnWidth = 0;
        vd.cd[PROFILE_NR].columnExportWidth = 0;
        // apNr is 0 on all 33 descriptors.
        vd.cd[PROFILE_NR].apNr = 0;
        vd.cd[PROFILE_NR].columnIndex = 0;
        vd.cd[PROFILE_NR].columnName = "PROFILE_NR";
        // Only the three profile-number columns have a label that differs from columnName: NR,
        // SRC_NR and DST_NR.
        vd.cd[PROFILE_NR].columnLabel = "NR";
        vd.cd[PROFILE_NR].maskLabel = "NR";
        // dataSize 4000, dataPrecision 4000 and dataScale 3000 are identical on every descriptor,
        // whatever its data type.
        vd.cd[PROFILE_NR].dataSize = 4000;
        vd.cd[PROFILE_NR].dataPrecision = 4000;
        vd.cd[PROFILE_NR].dataScale = 3000;
        vd.cd[PROFILE_NR].maskColourNr = 0;
        vd.cd[PROFILE_NR].tableColourNr = 0;
        // align is 0 on every integer and string column and 1 on every Boolean column.
        vd.cd[PROFILE_NR].align = 0;
        vd.cd[PROFILE_NR].selectable = true;
        // editable and writeable are 0 on all 33 descriptors; these are descriptor fields,
        // separate from the SRC_EDITABLE and DST_EDITABLE columns.
        vd.cd[PROFILE_NR].editable = 0;
        vd.cd[PROFILE_NR].writeable = 0;
        // layoutContext is "*" on each column and on vd itself.
        vd.cd[PROFILE_NR].layoutContext = "*";
        // VIEW_NAME is a string column with sqlType 12, the java.sql.Types code for VARCHAR. It
        // opens columnLayout and is one of the selPanelParams names, so renaming it means editing
        // those strings as well as the query alias.
        vd.cd[VIEW_NAME] = new ColumnDescString();
        vd.cd[VIEW_NAME].viewName = "XDbCmpXAccess";
        vd.cd[VIEW_NAME].dataType = "String";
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
        vd.cd[VIEW_NAME].columnIndex = 1;
        vd.cd[VIEW_NAME].columnName = "VIEW_NAME";
        vd.cd[VIEW_NAME].columnLabel = "VIEW_NAME";
        vd.cd[VIEW_NAME].maskLabel = "VIEW_NAME";
        vd.cd[VIEW_NAME].dataSize = 4000;
        vd.cd[VIEW_NAME].dataPrecision = 4000;
        vd.cd[VIEW_NAME].dataScale = 3000;
        vd.cd[VIEW_NAME].maskColourNr = 0;
        vd.cd[VIEW_NAME].tableColourNr = 0;
        vd.cd[VIEW_NAME].align = 0;
        vd.cd[VIEW_NAME].selectable = true;
        vd.cd[VIEW_NAME].editable = 0;
        vd.cd[VIEW_NAME].writeable = 0;
        vd.cd[VIEW_NAME].layoutContext = "*";
        // First of the 22 Boolean right columns. Each one is a ColumnDescBoolean yet keeps sqlType
        // 12 (VARCHAR), consistent with the untyped null in the query, and sits on the Rights
        // pane. Its mask slot 16 differs from its column index 2 because the Rights pane orders
        // the pairs viewable, editable, insert, delete, select, update, C_TABLE, C_FILTER, C_MASK,
        // C_SELECT, layout, two slots each from 0 to 21.
        vd.cd[SRC_C_MASK_RIGHT] = new ColumnDescBoolean();
        vd.cd[SRC_C_MASK_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[SRC_C_MASK_RIGHT].dataType = "Boolean";
        vd.cd[SRC_C_MASK_RIGHT].sqlType = 12;
        vd.cd[SRC_C_MASK_RIGHT].viewable = true;
        vd.cd[SRC_C_MASK_RIGHT].columnPosition = 0;
        vd.cd[SRC_C_MASK_RIGHT].exportPosition = 0;
        vd.cd[SRC_C_MASK_RIGHT].sortPosition = 0;
        vd.cd[SRC_C_MASK_RIGHT].filterPosition = 0;
        // The pane string must be the same text as element 1 of tabData1 row 0, which holds
        // "Rights".
        vd.cd[SRC_C_MASK_RIGHT].maskPane = "Rights";
        vd.cd[SRC_C_MASK_RIGHT].maskPosition = 16;
        vd.cd[SRC_C_MASK_RIGHT].selectPosition = -1;
        vd.cd[SRC_C_MASK_RIGHT].columnWidth = 0;
        vd.cd[SRC_C_MASK_RIGHT].columnExportWidth = 0;
        vd.cd[SRC_C_MASK_RIGHT].apNr = 0;
        vd.cd[SRC_C_MASK_RIGHT].columnIndex = 2;
        vd.cd[SRC_C_MASK_RIGHT].columnName = "SRC_C_MASK_RIGHT";
        vd.cd[SRC_C_MASK_RIGHT].columnLabel = "SRC_C_MASK_RIGHT";
        vd.cd[SRC_C_MASK_RIGHT].maskLabel = "SRC_C_MASK_RIGHT";
        vd.cd[SRC_C_MASK_RIGHT].dataSize = 4000;
        vd.cd[SRC_C_MASK_RIGHT].dataPrecision = 4000;
        vd.cd[SRC_C_MASK_RIGHT].dataScale = 3000;
        vd.cd[SRC_C_MASK_RIGHT].maskColourNr = 0;
        vd.cd[SRC_C_MASK_RIGHT].tableColourNr = 0;
        vd.cd[SRC_C_MASK_RIGHT].align = 1;
        vd.cd[SRC_C_MASK_RIGHT].selectable = true;
        vd.cd[SRC_C_MASK_RIGHT].editable = 0;
        vd.cd[SRC_C_MASK_RIGHT].writeable = 0;
        // selectValue is Boolean.FALSE on all 23 Boolean descriptors; no integer or string column
        // sets one.
        vd.cd[SRC_C_MASK_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[SRC_C_MASK_RIGHT].layoutContext = "*";
        // DST partner of the block above, at column index 3 and mask slot 17. Every DST right sits
        // exactly one slot after its SRC partner, so moving one of a pair means moving the other
        // to keep them adjacent.
        vd.cd[DST_C_MASK_RIGHT] = new ColumnDescBoolean();
        vd.cd[DST_C_MASK_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[DST_C_MASK_RIGHT].dataType = "Boolean";
        vd.cd[DST_C_MASK_RIGHT].sqlType = 12;
        vd.cd[DST_C_MASK_RIGHT].viewable = true;
        vd.cd[DST_C_MASK_RIGHT].columnPosition = 0;
        vd.cd[DST_C_MASK_RIGHT].exportPosition = 0;
        vd.cd[DST_C_MASK_RIGHT].sortPosition = 0;
        vd.cd[DST_C_MASK_RIGHT].filterPosition = 0;
        vd.cd[DST_C_MASK_RIGHT].maskPane = "Rights";
        vd.cd[DST_C_MASK_RIGHT].maskPosition = 17;
        vd.cd[DST_C_MASK_RIGHT].selectPosition = -1;
        vd.cd[DST_C_MASK_RIGHT].columnWidth = 0;
        vd.cd[DST_C_MASK_RIGHT].columnExportWidth = 0;
        vd.cd[DST_C_MASK_RIGHT].apNr = 0;
        vd.cd[DST_C_MASK_RIGHT].columnIndex = 3;
        vd.cd[DST_C_MASK_RIGHT].columnName = "DST_C_MASK_RIGHT";
        vd.cd[DST_C_MASK_RIGHT].columnLabel = "DST_C_MASK_RIGHT";
        vd.cd[DST_C_MASK_RIGHT].maskLabel = "DST_C_MASK_RIGHT";
        vd.cd[DST_C_MASK_RIGHT].dataSize = 4000;
        vd.cd[DST_C_MASK_RIGHT].dataPrecision = 4000;
        vd.cd[DST_C_MASK_RIGHT].dataScale = 3000;
        vd.cd[DST_C_MASK_RIGHT].maskColourNr = 0;
        vd.cd[DST_C_MASK_RIGHT].tableColourNr = 0;
        vd.cd[DST_C_MASK_RIGHT].align = 1;
        vd.cd[DST_C_MASK_RIGHT].selectable = true;
        vd.cd[DST_C_MASK_RIGHT].editable = 0;
        vd.cd[DST_C_MASK_RIGHT].writeable = 0;
        vd.cd[DST_C_MASK_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[DST_C_MASK_RIGHT].layoutContext = "*";
        // Column index 4 but Rights slot 18, which places the C_SELECT pair after C_MASK at 16 and
        // 17 and before layout at 20 and 21.
        vd.cd[SRC_C_SELECT_RIGHT] = new ColumnDescBoolean();
        vd.cd[SRC_C_SELECT_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[SRC_C_SELECT_RIGHT].dataType = "Boolean";
        vd.cd[SRC_C_SELECT_RIGHT].sqlType = 12;
        vd.cd[SRC_C_SELECT_RIGHT].viewable = true;
        vd.cd[SRC_C_SELECT_RIGHT].columnPosition = 0;
        vd.cd[SRC_C_SELECT_RIGHT].exportPosition = 0;
        vd.cd[SRC_C_SELECT_RIGHT].sortPosition = 0;
        vd.cd[SRC_C_SELECT_RIGHT].filterPosition = 0;
        vd.cd[SRC_C_SELECT_RIGHT].maskPane = "Rights";
        vd.cd[SRC_C_SELECT_RIGHT].maskPosition = 18;
        vd.cd[SRC_C_SELECT_RIGHT].selectPosition = -1;
        vd.cd[SRC_C_SELECT_RIGHT].columnWidth = 0;
        vd.cd[SRC_C_SELECT_RIGHT].columnExportWidth = 0;
        vd.cd[SRC_C_SELECT_RIGHT].apNr = 0;
        vd.cd[SRC_C_SELECT_RIGHT].columnIndex = 4;
        vd.cd[SRC_C_SELECT_RIGHT].columnName = "SRC_C_SELECT_RIGHT";
        vd.cd[SRC_C_SELECT_RIGHT].columnLabel = "SRC_C_SELECT_RIGHT";
        vd.cd[SRC_C_SELECT_RIGHT].maskLabel = "SRC_C_SELECT_RIGHT";
        vd.cd[SRC_C_SELECT_RIGHT].dataSize = 4000;
        vd.cd[SRC_C_SELECT_RIGHT].dataPrecision = 4000;
        vd.cd[SRC_C_SELECT_RIGHT].dataScale = 3000;
        vd.cd[SRC_C_SELECT_RIGHT].maskColourNr = 0;
        vd.cd[SRC_C_SELECT_RIGHT].tableColourNr = 0;
        vd.cd[SRC_C_SELECT_RIGHT].align = 1;
        vd.cd[SRC_C_SELECT_RIGHT].selectable = true;
        vd.cd[SRC_C_SELECT_RIGHT].editable = 0;
        vd.cd[SRC_C_SELECT_RIGHT].writeable = 0;
        vd.cd[SRC_C_SELECT_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[SRC_C_SELECT_RIGHT].layoutContext = "*";
        // Index 5, Rights slot 19, directly after its SRC partner at 18.
        vd.cd[DST_C_SELECT_RIGHT] = new ColumnDescBoolean();
        vd.cd[DST_C_SELECT_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[DST_C_SELECT_RIGHT].dataType = "Boolean";
        vd.cd[DST_C_SELECT_RIGHT].sqlType = 12;
        vd.cd[DST_C_SELECT_RIGHT].viewable = true;
        vd.cd[DST_C_SELECT_RIGHT].columnPosition = 0;
        vd.cd[DST_C_SELECT_RIGHT].exportPosition = 0;
        vd.cd[DST_C_SELECT_RIGHT].sortPosition = 0;
        vd.cd[DST_C_SELECT_RIGHT].filterPosition = 0;
        vd.cd[DST_C_SELECT_RIGHT].maskPane = "Rights";
        vd.cd[DST_C_SELECT_RIGHT].maskPosition = 19;
        vd.cd[DST_C_SELECT_RIGHT].selectPosition = -1;
        vd.cd[DST_C_SELECT_RIGHT].columnWidth = 0;
        vd.cd[DST_C_SELECT_RIGHT].columnExportWidth = 0;
        vd.cd[DST_C_SELECT_RIGHT].apNr = 0;
        vd.cd[DST_C_SELECT_RIGHT].columnIndex = 5;
        vd.cd[DST_C_SELECT_RIGHT].columnName = "DST_C_SELECT_RIGHT";
        vd.cd[DST_C_SELECT_RIGHT].columnLabel = "DST_C_SELECT_RIGHT";
        vd.cd[DST_C_SELECT_RIGHT].maskLabel = "DST_C_SELECT_RIGHT";
        vd.cd[DST_C_SELECT_RIGHT].dataSize = 4000;
        vd.cd[DST_C_SELECT_RIGHT].dataPrecision = 4000;
        vd.cd[DST_C_SELECT_RIGHT].dataScale = 3000;
        vd.cd[DST_C_SELECT_RIGHT].maskColourNr = 0;
        vd.cd[DST_C_SELECT_RIGHT].tableColourNr = 0;
        vd.cd[DST_C_SELECT_RIGHT].align = 1;
        vd.cd[DST_C_SELECT_RIGHT].selectable = true;
        vd.cd[DST_C_SELECT_RIGHT].editable = 0;
        vd.cd[DST_C_SELECT_RIGHT].writeable = 0;
        vd.cd[DST_C_SELECT_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[DST_C_SELECT_RIGHT].layoutContext = "*";
        // Index 6 maps to Rights slot 12, the first of the C_ pairs on the pane, immediately after
        // the update pair at 10 and 11.
        vd.cd[SRC_C_TABLE_RIGHT] = new ColumnDescBoolean();
        vd.cd[SRC_C_TABLE_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[SRC_C_TABLE_RIGHT].dataType = "Boolean";
        vd.cd[SRC_C_TABLE_RIGHT].sqlType = 12;
        vd.cd[SRC_C_TABLE_RIGHT].viewable = true;
        vd.cd[SRC_C_TABLE_RIGHT].columnPosition = 0;
        vd.cd[SRC_C_TABLE_RIGHT].exportPosition = 0;
        vd.cd[SRC_C_TABLE_RIGHT].sortPosition = 0;
        vd.cd[SRC_C_TABLE_RIGHT].filterPosition = 0;
        vd.cd[SRC_C_TABLE_RIGHT].maskPane = "Rights";
        vd.cd[SRC_C_TABLE_RIGHT].maskPosition = 12;
        vd.cd[SRC_C_TABLE_RIGHT].selectPosition = -1;
        vd.cd[SRC_C_TABLE_RIGHT].columnWidth = 0;
        vd.cd[SRC_C_TABLE_RIGHT].columnExportWidth = 0;
        vd.cd[SRC_C_TABLE_RIGHT].apNr = 0;
        vd.cd[SRC_C_TABLE_RIGHT].columnIndex = 6;
        vd.cd[SRC_C_TABLE_RIGHT].columnName = "SRC_C_TABLE_RIGHT";
        vd.cd[SRC_C_TABLE_RIGHT].columnLabel = "SRC_C_TABLE_RIGHT";
        vd.cd[SRC_C_TABLE_RIGHT].maskLabel = "SRC_C_TABLE_RIGHT";
        vd.cd[SRC_C_TABLE_RIGHT].dataSize = 4000;
        vd.cd[SRC_C_TABLE_RIGHT].dataPrecision = 4000;
        vd.cd[SRC_C_TABLE_RIGHT].dataScale = 3000;
        vd.cd[SRC_C_TABLE_RIGHT].maskColourNr = 0;
        vd.cd[SRC_C_TABLE_RIGHT].tableColourNr = 0;
        vd.cd[SRC_C_TABLE_RIGHT].align = 1;
        vd.cd[SRC_C_TABLE_RIGHT].selectable = true;
        vd.cd[SRC_C_TABLE_RIGHT].editable = 0;
        vd.cd[SRC_C_TABLE_RIGHT].writeable = 0;
        vd.cd[SRC_C_TABLE_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[SRC_C_TABLE_RIGHT].layoutContext = "*";
        // Index 7, Rights slot 13. The C_TABLE pair is the only C_ pair whose counterpart,
        // cTableRight, is assigned on an AccessProfile in this constructor, for profile 2.
        vd.cd[DST_C_TABLE_RIGHT] = new ColumnDescBoolean();
        vd.cd[DST_C_TABLE_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[DST_C_TABLE_RIGHT].dataType = "Boolean";
        vd.cd[DST_C_TABLE_RIGHT].sqlType = 12;
        vd.cd[DST_C_TABLE_RIGHT].viewable = true;
        vd.cd[DST_C_TABLE_RIGHT].columnPosition = 0;
        vd.cd[DST_C_TABLE_RIGHT].exportPosition = 0;
        vd.cd[DST_C_TABLE_RIGHT].sortPosition = 0;
        vd.cd[DST_C_TABLE_RIGHT].filterPosition = 0;
        vd.cd[DST_C_TABLE_RIGHT].maskPane = "Rights";
        vd.cd[DST_C_TABLE_RIGHT].maskPosition = 13;
        vd.cd[DST_C_TABLE_RIGHT].selectPosition = -1;
        vd.cd[DST_C_TABLE_RIGHT].columnWidth = 0;
        vd.cd[DST_C_TABLE_RIGHT].columnExportWidth = 0;
        vd.cd[DST_C_TABLE_RIGHT].apNr = 0;
        vd.cd[DST_C_TABLE_RIGHT].columnIndex = 7;
        vd.cd[DST_C_TABLE_RIGHT].columnName = "DST_C_TABLE_RIGHT";
        vd.cd[DST_C_TABLE_RIGHT].columnLabel = "DST_C_TABLE_RIGHT";
        vd.cd[DST_C_TABLE_RIGHT].maskLabel = "DST_C_TABLE_RIGHT";
        vd.cd[DST_C_TABLE_RIGHT].dataSize = 4000;
        vd.cd[DST_C_TABLE_RIGHT].dataPrecision = 4000;
        vd.cd[DST_C_TABLE_RIGHT].dataScale = 3000;
        vd.cd[DST_C_TABLE_RIGHT].maskColourNr = 0;
        vd.cd[DST_C_TABLE_RIGHT].tableColourNr = 0;
        vd.cd[DST_C_TABLE_RIGHT].align = 1;
        vd.cd[DST_C_TABLE_RIGHT].selectable = true;
        vd.cd[DST_C_TABLE_RIGHT].editable = 0;
        vd.cd[DST_C_TABLE_RIGHT].writeable = 0;
        vd.cd[DST_C_TABLE_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[DST_C_TABLE_RIGHT].layoutContext = "*";
        // Index 8, Rights slot 14, following C_TABLE and preceding C_MASK at 16.
        vd.cd[SRC_C_FILTER_RIGHT] = new ColumnDescBoolean();
        vd.cd[SRC_C_FILTER_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[SRC_C_FILTER_RIGHT].dataType = "Boolean";
        vd.cd[SRC_C_FILTER_RIGHT].sqlType = 12;
        vd.cd[SRC_C_FILTER_RIGHT].viewable = true;
        vd.cd[SRC_C_FILTER_RIGHT].columnPosition = 0;
        vd.cd[SRC_C_FILTER_RIGHT].exportPosition = 0;
        vd.cd[SRC_C_FILTER_RIGHT].sortPosition = 0;
        vd.cd[SRC_C_FILTER_RIGHT].filterPosition = 0;
        vd.cd[SRC_C_FILTER_RIGHT].maskPane = "Rights";
        vd.cd[SRC_C_FILTER_RIGHT].maskPosition = 14;
        vd.cd[SRC_C_FILTER_RIGHT].selectPosition = -1;
        vd.cd[SRC_C_FILTER_RIGHT].columnWidth = 0;
        vd.cd[SRC_C_FILTER_RIGHT].columnExportWidth = 0;
        vd.cd[SRC_C_FILTER_RIGHT].apNr = 0;
        vd.cd[SRC_C_FILTER_RIGHT].columnIndex = 8;
        vd.cd[SRC_C_FILTER_RIGHT].columnName = "SRC_C_FILTER_RIGHT";
        vd.cd[SRC_C_FILTER_RIGHT].columnLabel = "SRC_C_FILTER_RIGHT";
        vd.cd[SRC_C_FILTER_RIGHT].maskLabel = "SRC_C_FILTER_RIGHT";
        vd.cd[SRC_C_FILTER_RIGHT].dataSize = 4000;
        vd.cd[SRC_C_FILTER_RIGHT].dataPrecision = 4000;
        vd.cd[SRC_C_FILTER_RIGHT].dataScale = 3000;
        vd.cd[SRC_C_FILTER_RIGHT].maskColourNr = 0;
        vd.cd[SRC_C_FILTER_RIGHT].tableColourNr = 0;
        vd.cd[SRC_C_FILTER_RIGHT].align = 1;
        vd.cd[SRC_C_FILTER_RIGHT].selectable = true;
        vd.cd[SRC_C_FILTER_RIGHT].editable = 0;
        vd.cd[SRC_C_FILTER_RIGHT].writeable = 0;
        vd.cd[SRC_C_FILTER_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[SRC_C_FILTER_RIGHT].layoutContext = "*";
        // Index 9, Rights slot 15. With slot 14 this fills the gap between C_TABLE at 12 and 13
        // and C_MASK at 16 and 17, so the 22 Rights slots run 0 to 21 with no holes or repeats.
        vd.cd[DST_C_FILTER_RIGHT] = new ColumnDescBoolean();
        vd.cd[DST_C_FILTER_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[DST_C_FILTER_RIGHT].dataType = "Boolean";
        vd.cd[DST_C_FILTER_RIGHT].sqlType = 12;
        vd.cd[DST_C_FILTER_RIGHT].viewable = true;
        vd.cd[DST_C_FILTER_RIGHT].columnPosition = 0;
        vd.cd[DST_C_FILTER_RIGHT].exportPosition = 0;
        vd.cd[DST_C_FILTER_RIGHT].sortPosition = 0;
        vd.cd[DST_C_FILTER_RIGHT].filterPosition = 0;
        vd.cd[DST_C_FILTER_RIGHT].maskPane = "Rights";
        vd.cd[DST_C_FILTER_RIGHT].maskPosition = 15;
        vd.cd[DST_C_FILTER_RIGHT].selectPosition = -1;
        vd.cd[DST_C_FILTER_RIGHT].columnWidth = 0;
        vd.cd[DST_C_FILTER_RIGHT].columnExportWidth = 0;
        vd.cd[DST_C_FILTER_RIGHT].apNr = 0;
        vd.cd[DST_C_FILTER_RIGHT].columnIndex = 9;
        vd.cd[DST_C_FILTER_RIGHT].columnName = "DST_C_FILTER_RIGHT";
        vd.cd[DST_C_FILTER_RIGHT].columnLabel = "DST_C_FILTER_RIGHT";
        vd.cd[DST_C_FILTER_RIGHT].maskLabel = "DST_C_FILTER_RIGHT";
        vd.cd[DST_C_FILTER_RIGHT].dataSize = 4000;
        vd.cd[DST_C_FILTER_RIGHT].dataPrecision = 4000;
        vd.cd[DST_C_FILTER_RIGHT].dataScale = 3000;
        vd.cd[DST_C_FILTER_RIGHT].maskColourNr = 0;
        vd.cd[DST_C_FILTER_RIGHT].tableColourNr = 0;
        vd.cd[DST_C_FILTER_RIGHT].align = 1;
        vd.cd[DST_C_FILTER_RIGHT].selectable = true;
        vd.cd[DST_C_FILTER_RIGHT].editable = 0;
        vd.cd[DST_C_FILTER_RIGHT].writeable = 0;
        vd.cd[DST_C_FILTER_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[DST_C_FILTER_RIGHT].layoutContext = "*";
        // Index 10 but Rights slot 6, which puts delete after insert at 4 and 5 even though insert
        // has the higher column index, 14.
        vd.cd[SRC_DELETE_RIGHT] = new ColumnDescBoolean();
        vd.cd[SRC_DELETE_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[SRC_DELETE_RIGHT].dataType = "Boolean";
        vd.cd[SRC_DELETE_RIGHT].sqlType = 12;
        vd.cd[SRC_DELETE_RIGHT].viewable = true;
        vd.cd[SRC_DELETE_RIGHT].columnPosition = 0;
        vd.cd[SRC_DELETE_RIGHT].exportPosition = 0;
        vd.cd[SRC_DELETE_RIGHT].sortPosition = 0;
        vd.cd[SRC_DELETE_RIGHT].filterPosition = 0;
        vd.cd[SRC_DELETE_RIGHT].maskPane = "Rights";
        vd.cd[SRC_DELETE_RIGHT].maskPosition = 6;
        vd.cd[SRC_DELETE_RIGHT].selectPosition = -1;
        vd.cd[SRC_DELETE_RIGHT].columnWidth = 0;
        vd.cd[SRC_DELETE_RIGHT].columnExportWidth = 0;
        vd.cd[SRC_DELETE_RIGHT].apNr = 0;
        vd.cd[SRC_DELETE_RIGHT].columnIndex = 10;
        vd.cd[SRC_DELETE_RIGHT].columnName = "SRC_DELETE_RIGHT";
        vd.cd[SRC_DELETE_RIGHT].columnLabel = "SRC_DELETE_RIGHT";
        vd.cd[SRC_DELETE_RIGHT].maskLabel = "SRC_DELETE_RIGHT";
        vd.cd[SRC_DELETE_RIGHT].dataSize = 4000;
        vd.cd[SRC_DELETE_RIGHT].dataPrecision = 4000;
        vd.cd[SRC_DELETE_RIGHT].dataScale = 3000;
        vd.cd[SRC_DELETE_RIGHT].maskColourNr = 0;
        vd.cd[SRC_DELETE_RIGHT].tableColourNr = 0;
        vd.cd[SRC_DELETE_RIGHT].align = 1;
        vd.cd[SRC_DELETE_RIGHT].selectable = true;
        vd.cd[SRC_DELETE_RIGHT].editable = 0;
        vd.cd[SRC_DELETE_RIGHT].writeable = 0;
        vd.cd[SRC_DELETE_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[SRC_DELETE_RIGHT].layoutContext = "*";
        // Index 11, Rights slot 7, one after its SRC partner.
        vd.cd[DST_DELETE_RIGHT] = new ColumnDescBoolean();
        vd.cd[DST_DELETE_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[DST_DELETE_RIGHT].dataType = "Boolean";
        vd.cd[DST_DELETE_RIGHT].sqlType = 12;
        vd.cd[DST_DELETE_RIGHT].viewable = true;
        vd.cd[DST_DELETE_RIGHT].columnPosition = 0;
        vd.cd[DST_DELETE_RIGHT].exportPosition = 0;
        vd.cd[DST_DELETE_RIGHT].sortPosition = 0;
        vd.cd[DST_DELETE_RIGHT].filterPosition = 0;
        vd.cd[DST_DELETE_RIGHT].maskPane = "Rights";
        vd.cd[DST_DELETE_RIGHT].maskPosition = 7;
        vd.cd[DST_DELETE_RIGHT].selectPosition = -1;
        vd.cd[DST_DELETE_RIGHT].columnWidth = 0;
        vd.cd[DST_DELETE_RIGHT].columnExportWidth = 0;
        vd.cd[DST_DELETE_RIGHT].apNr = 0;
        vd.cd[DST_DELETE_RIGHT].columnIndex = 11;
        vd.cd[DST_DELETE_RIGHT].columnName = "DST_DELETE_RIGHT";
        vd.cd[DST_DELETE_RIGHT].columnLabel = "DST_DELETE_RIGHT";
        vd.cd[DST_DELETE_RIGHT].maskLabel = "DST_DELETE_RIGHT";
        vd.cd[DST_DELETE_RIGHT].dataSize = 4000;
        vd.cd[DST_DELETE_RIGHT].dataPrecision = 4000;
        vd.cd[DST_DELETE_RIGHT].dataScale = 3000;
        vd.cd[DST_DELETE_RIGHT].maskColourNr = 0;
        vd.cd[DST_DELETE_RIGHT].tableColourNr = 0;
        vd.cd[DST_DELETE_RIGHT].align = 1;
        vd.cd[DST_DELETE_RIGHT].selectable = true;
        vd.cd[DST_DELETE_RIGHT].editable = 0;
        vd.cd[DST_DELETE_RIGHT].writeable = 0;
        vd.cd[DST_DELETE_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[DST_DELETE_RIGHT].layoutContext = "*";
        // Index 12, Rights slot 2, right after the viewable pair at 0 and 1.
        vd.cd[SRC_EDITABLE] = new ColumnDescBoolean();
        vd.cd[SRC_EDITABLE].viewName = "XDbCmpXAccess";
        vd.cd[SRC_EDITABLE].dataType = "Boolean";
        vd.cd[SRC_EDITABLE].sqlType = 12;
        vd.cd[SRC_EDITABLE].viewable = true;
        vd.cd[SRC_EDITABLE].columnPosition = 0;
        vd.cd[SRC_EDITABLE].exportPosition = 0;
        vd.cd[SRC_EDITABLE].sortPosition = 0;
        vd.cd[SRC_EDITABLE].filterPosition = 0;
        vd.cd[SRC_EDITABLE].maskPane = "Rights";
        vd.cd[SRC_EDITABLE].maskPosition = 2;
        vd.cd[SRC_EDITABLE].selectPosition = -1;
        vd.cd[SRC_EDITABLE].columnWidth = 0;
        vd.cd[SRC_EDITABLE].columnExportWidth = 0;
        vd.cd[SRC_EDITABLE].apNr = 0;
        vd.cd[SRC_EDITABLE].columnIndex = 12;
        vd.cd[SRC_EDITABLE].columnName = "SRC_EDITABLE";
        vd.cd[SRC_EDITABLE].columnLabel = "SRC_EDITABLE";
        vd.cd[SRC_EDITABLE].maskLabel = "SRC_EDITABLE";
        vd.cd[SRC_EDITABLE].dataSize = 4000;
        vd.cd[SRC_EDITABLE].dataPrecision = 4000;
        vd.cd[SRC_EDITABLE].dataScale = 3000;
        vd.cd[SRC_EDITABLE].maskColourNr = 0;
        vd.cd[SRC_EDITABLE].tableColourNr = 0;
        vd.cd[SRC_EDITABLE].align = 1;
        vd.cd[SRC_EDITABLE].selectable = true;
        vd.cd[SRC_EDITABLE].editable = 0;
        vd.cd[SRC_EDITABLE].writeable = 0;
        vd.cd[SRC_EDITABLE].selectValue = Boolean.FALSE;
        vd.cd[SRC_EDITABLE].layoutContext = "*";
        // Index 13, Rights slot 3, closing the editable pair.
        vd.cd[DST_EDITABLE] = new ColumnDescBoolean();
        vd.cd[DST_EDITABLE].viewName = "XDbCmpXAccess";
        vd.cd[DST_EDITABLE].dataType = "Boolean";
        vd.cd[DST_EDITABLE].sqlType = 12;
        vd.cd[DST_EDITABLE].viewable = true;
        vd.cd[DST_EDITABLE].columnPosition = 0;
        vd.cd[DST_EDITABLE].exportPosition = 0;
        vd.cd[DST_EDITABLE].sortPosition = 0;
        vd.cd[DST_EDITABLE].filterPosition = 0;
        vd.cd[DST_EDITABLE].maskPane = "Rights";
        vd.cd[DST_EDITABLE].maskPosition = 3;
        vd.cd[DST_EDITABLE].selectPosition = -1;
        vd.cd[DST_EDITABLE].columnWidth = 0;
        vd.cd[DST_EDITABLE].columnExportWidth = 0;
        vd.cd[DST_EDITABLE].apNr = 0;
        vd.cd[DST_EDITABLE].columnIndex = 13;
        vd.cd[DST_EDITABLE].columnName = "DST_EDITABLE";
        vd.cd[DST_EDITABLE].columnLabel = "DST_EDITABLE";
        vd.cd[DST_EDITABLE].maskLabel = "DST_EDITABLE";
        vd.cd[DST_EDITABLE].dataSize = 4000;
        vd.cd[DST_EDITABLE].dataPrecision = 4000;
        vd.cd[DST_EDITABLE].dataScale = 3000;
        vd.cd[DST_EDITABLE].maskColourNr = 0;
        vd.cd[DST_EDITABLE].tableColourNr = 0;
        vd.cd[DST_EDITABLE].align = 1;
        vd.cd[DST_EDITABLE].selectable = true;
        vd.cd[DST_EDITABLE].editable = 0;
        vd.cd[DST_EDITABLE].writeable = 0;
        vd.cd[DST_EDITABLE].selectValue = Boolean.FALSE;
        vd.cd[DST_EDITABLE].layoutContext = "*";
        // Index 14, Rights slot 4, the first slot after the editable pair.
        vd.cd[SRC_INSERT_RIGHT] = new ColumnDescBoolean();
        vd.cd[SRC_INSERT_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[SRC_INSERT_RIGHT].dataType = "Boolean";
        vd.cd[SRC_INSERT_RIGHT].sqlType = 12;
        vd.cd[SRC_INSERT_RIGHT].viewable = true;
        vd.cd[SRC_INSERT_RIGHT].columnPosition = 0;
        vd.cd[SRC_INSERT_RIGHT].exportPosition = 0;
        vd.cd[SRC_INSERT_RIGHT].sortPosition = 0;
        vd.cd[SRC_INSERT_RIGHT].filterPosition = 0;
        vd.cd[SRC_INSERT_RIGHT].maskPane = "Rights";
        vd.cd[SRC_INSERT_RIGHT].maskPosition = 4;
        vd.cd[SRC_INSERT_RIGHT].selectPosition = -1;
        vd.cd[SRC_INSERT_RIGHT].columnWidth = 0;
        vd.cd[SRC_INSERT_RIGHT].columnExportWidth = 0;
        vd.cd[SRC_INSERT_RIGHT].apNr = 0;
        vd.cd[SRC_INSERT_RIGHT].columnIndex = 14;
        vd.cd[SRC_INSERT_RIGHT].columnName = "SRC_INSERT_RIGHT";
        vd.cd[SRC_INSERT_RIGHT].columnLabel = "SRC_INSERT_RIGHT";
        vd.cd[SRC_INSERT_RIGHT].maskLabel = "SRC_INSERT_RIGHT";
        vd.cd[SRC_INSERT_RIGHT].dataSize = 4000;
        vd.cd[SRC_INSERT_RIGHT].dataPrecision = 4000;
        vd.cd[SRC_INSERT_RIGHT].dataScale = 3000;
        vd.cd[SRC_INSERT_RIGHT].maskColourNr = 0;
        vd.cd[SRC_INSERT_RIGHT].tableColourNr = 0;
        vd.cd[SRC_INSERT_RIGHT].align = 1;
        vd.cd[SRC_INSERT_RIGHT].selectable = true;
        vd.cd[SRC_INSERT_RIGHT].editable = 0;
        vd.cd[SRC_INSERT_RIGHT].writeable = 0;
        vd.cd[SRC_INSERT_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[SRC_INSERT_RIGHT].layoutContext = "*";
        // Index 15, Rights slot 5, closing the insert pair before delete at 6 and 7.
        vd.cd[DST_INSERT_RIGHT] = new ColumnDescBoolean();
        vd.cd[DST_INSERT_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[DST_INSERT_RIGHT].dataType = "Boolean";
        vd.cd[DST_INSERT_RIGHT].sqlType = 12;
        vd.cd[DST_INSERT_RIGHT].viewable = true;
        vd.cd[DST_INSERT_RIGHT].columnPosition = 0;
        vd.cd[DST_INSERT_RIGHT].exportPosition = 0;
        vd.cd[DST_INSERT_RIGHT].sortPosition = 0;
        vd.cd[DST_INSERT_RIGHT].filterPosition = 0;
        vd.cd[DST_INSERT_RIGHT].maskPane = "Rights";
        vd.cd[DST_INSERT_RIGHT].maskPosition = 5;
        vd.cd[DST_INSERT_RIGHT].selectPosition = -1;
        vd.cd[DST_INSERT_RIGHT].columnWidth = 0;
        vd.cd[DST_INSERT_RIGHT].columnExportWidth = 0;
        vd.cd[DST_INSERT_RIGHT].apNr = 0;
        vd.cd[DST_INSERT_RIGHT].columnIndex = 15;
        vd.cd[DST_INSERT_RIGHT].columnName = "DST_INSERT_RIGHT";
        vd.cd[DST_INSERT_RIGHT].columnLabel = "DST_INSERT_RIGHT";
        vd.cd[DST_INSERT_RIGHT].maskLabel = "DST_INSERT_RIGHT";
        vd.cd[DST_INSERT_RIGHT].dataSize = 4000;
        vd.cd[DST_INSERT_RIGHT].dataPrecision = 4000;
        vd.cd[DST_INSERT_RIGHT].dataScale = 3000;
        vd.cd[DST_INSERT_RIGHT].maskColourNr = 0;
        vd.cd[DST_INSERT_RIGHT].tableColourNr = 0;
        vd.cd[DST_INSERT_RIGHT].align = 1;
        vd.cd[DST_INSERT_RIGHT].selectable = true;
        vd.cd[DST_INSERT_RIGHT].editable = 0;
        vd.cd[DST_INSERT_RIGHT].writeable = 0;
        vd.cd[DST_INSERT_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[DST_INSERT_RIGHT].layoutContext = "*";
        // Index 16 yet Rights slot 20, making layout the last pair on the pane, after C_SELECT at
        // 18 and 19.
        vd.cd[SRC_LAYOUT_RIGHT] = new ColumnDescBoolean();
        vd.cd[SRC_LAYOUT_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[SRC_LAYOUT_RIGHT].dataType = "Boolean";
        vd.cd[SRC_LAYOUT_RIGHT].sqlType = 12;
        vd.cd[SRC_LAYOUT_RIGHT].viewable = true;
        vd.cd[SRC_LAYOUT_RIGHT].columnPosition = 0;
        vd.cd[SRC_LAYOUT_RIGHT].exportPosition = 0;
        vd.cd[SRC_LAYOUT_RIGHT].sortPosition = 0;
        vd.cd[SRC_LAYOUT_RIGHT].filterPosition = 0;
        vd.cd[SRC_LAYOUT_RIGHT].maskPane = "Rights";
        vd.cd[SRC_LAYOUT_RIGHT].maskPosition = 20;
        vd.cd[SRC_LAYOUT_RIGHT].selectPosition = -1;
        vd.cd[SRC_LAYOUT_RIGHT].columnWidth = 0;
        vd.cd[SRC_LAYOUT_RIGHT].columnExportWidth = 0;
        vd.cd[SRC_LAYOUT_RIGHT].apNr = 0;
        vd.cd[SRC_LAYOUT_RIGHT].columnIndex = 16;
        vd.cd[SRC_LAYOUT_RIGHT].columnName = "SRC_LAYOUT_RIGHT";
        vd.cd[SRC_LAYOUT_RIGHT].columnLabel = "SRC_LAYOUT_RIGHT";
        vd.cd[SRC_LAYOUT_RIGHT].maskLabel = "SRC_LAYOUT_RIGHT";
        vd.cd[SRC_LAYOUT_RIGHT].dataSize = 4000;
        vd.cd[SRC_LAYOUT_RIGHT].dataPrecision = 4000;
        vd.cd[SRC_LAYOUT_RIGHT].dataScale = 3000;
        vd.cd[SRC_LAYOUT_RIGHT].maskColourNr = 0;
        vd.cd[SRC_LAYOUT_RIGHT].tableColourNr = 0;
        vd.cd[SRC_LAYOUT_RIGHT].align = 1;
        vd.cd[SRC_LAYOUT_RIGHT].selectable = true;
        vd.cd[SRC_LAYOUT_RIGHT].editable = 0;
        vd.cd[SRC_LAYOUT_RIGHT].writeable = 0;
        vd.cd[SRC_LAYOUT_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[SRC_LAYOUT_RIGHT].layoutContext = "*";
        // Index 17, Rights slot 21, the highest mask position in the view; a Rights column added
        // after it would take slot 22.
        vd.cd[DST_LAYOUT_RIGHT] = new ColumnDescBoolean();
        vd.cd[DST_LAYOUT_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[DST_LAYOUT_RIGHT].dataType = "Boolean";
        vd.cd[DST_LAYOUT_RIGHT].sqlType = 12;
        vd.cd[DST_LAYOUT_RIGHT].viewable = true;
        vd.cd[DST_LAYOUT_RIGHT].columnPosition = 0;
        vd.cd[DST_LAYOUT_RIGHT].exportPosition = 0;
        vd.cd[DST_LAYOUT_RIGHT].sortPosition = 0;
        vd.cd[DST_LAYOUT_RIGHT].filterPosition = 0;
        vd.cd[DST_LAYOUT_RIGHT].maskPane = "Rights";
        vd.cd[DST_LAYOUT_RIGHT].maskPosition = 21;
        vd.cd[DST_LAYOUT_RIGHT].selectPosition = -1;
        vd.cd[DST_LAYOUT_RIGHT].columnWidth = 0;
        vd.cd[DST_LAYOUT_RIGHT].columnExportWidth = 0;
        vd.cd[DST_LAYOUT_RIGHT].apNr = 0;
        vd.cd[DST_LAYOUT_RIGHT].columnIndex = 17;
        vd.cd[DST_LAYOUT_RIGHT].columnName = "DST_LAYOUT_RIGHT";
        vd.cd[DST_LAYOUT_RIGHT].columnLabel = "DST_LAYOUT_RIGHT";
        vd.cd[DST_LAYOUT_RIGHT].maskLabel = "DST_LAYOUT_RIGHT";
        vd.cd[DST_LAYOUT_RIGHT].dataSize = 4000;
        vd.cd[DST_LAYOUT_RIGHT].dataPrecision = 4000;
        vd.cd[DST_LAYOUT_RIGHT].dataScale = 3000;
        vd.cd[DST_LAYOUT_RIGHT].maskColourNr = 0;
        vd.cd[DST_LAYOUT_RIGHT].tableColourNr = 0;
        vd.cd[DST_LAYOUT_RIGHT].align = 1;
        vd.cd[DST_LAYOUT_RIGHT].selectable = true;
        vd.cd[DST_LAYOUT_RIGHT].editable = 0;
        vd.cd[DST_LAYOUT_RIGHT].writeable = 0;
        vd.cd[DST_LAYOUT_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[DST_LAYOUT_RIGHT].layoutContext = "*";
        // String column with no mask slot. It is named in selPanelParams with 1 and in
        // columnLayout as index 18, so both strings must follow any change to it.
        vd.cd[SRC_P_NAME] = new ColumnDescString();
        vd.cd[SRC_P_NAME].viewName = "XDbCmpXAccess";
        vd.cd[SRC_P_NAME].dataType = "String";
        vd.cd[SRC_P_NAME].sqlType = 12;
        vd.cd[SRC_P_NAME].viewable = true;
        vd.cd[SRC_P_NAME].columnPosition = 0;
        vd.cd[SRC_P_NAME].exportPosition = 0;
        vd.cd[SRC_P_NAME].sortPosition = 0;
        vd.cd[SRC_P_NAME].filterPosition = 0;
        vd.cd[SRC_P_NAME].maskPosition = -1;
        vd.cd[SRC_P_NAME].selectPosition = -1;
        vd.cd[SRC_P_NAME].columnWidth = 0;
        vd.cd[SRC_P_NAME].columnExportWidth = 0;
        vd.cd[SRC_P_NAME].apNr = 0;
        vd.cd[SRC_P_NAME].columnIndex = 18;
        vd.cd[SRC_P_NAME].columnName = "SRC_P_NAME";
        vd.cd[SRC_P_NAME].columnLabel = "SRC_P_NAME";
        vd.cd[SRC_P_NAME].maskLabel = "SRC_P_NAME";
        vd.cd[SRC_P_NAME].dataSize = 4000;
        vd.cd[SRC_P_NAME].dataPrecision = 4000;
        vd.cd[SRC_P_NAME].dataScale = 3000;
        vd.cd[SRC_P_NAME].maskColourNr = 0;
        vd.cd[SRC_P_NAME].tableColourNr = 0;
        vd.cd[SRC_P_NAME].align = 0;
        vd.cd[SRC_P_NAME].selectable = true;
        vd.cd[SRC_P_NAME].editable = 0;
        vd.cd[SRC_P_NAME].writeable = 0;
        vd.cd[SRC_P_NAME].layoutContext = "*";
        // Counterpart of SRC_P_NAME at index 19. columnLayout lists it after SRC_PROFILE_NR rather
        // than directly after SRC_P_NAME.
        vd.cd[DST_P_NAME] = new ColumnDescString();
        vd.cd[DST_P_NAME].viewName = "XDbCmpXAccess";
        vd.cd[DST_P_NAME].dataType = "String";
        vd.cd[DST_P_NAME].sqlType = 12;
        vd.cd[DST_P_NAME].viewable = true;
        vd.cd[DST_P_NAME].columnPosition = 0;
        vd.cd[DST_P_NAME].exportPosition = 0;
        vd.cd[DST_P_NAME].sortPosition = 0;
        vd.cd[DST_P_NAME].filterPosition = 0;
        vd.cd[DST_P_NAME].maskPosition = -1;
        vd.cd[DST_P_NAME].selectPosition = -1;
        vd.cd[DST_P_NAME].columnWidth = 0;
        vd.cd[DST_P_NAME].columnExportWidth = 0;
        vd.cd[DST_P_NAME].apNr = 0;
        vd.cd[DST_P_NAME].columnIndex = 19;
        vd.cd[DST_P_NAME].columnName = "DST_P_NAME";
        vd.cd[DST_P_NAME].columnLabel = "DST_P_NAME";
        vd.cd[DST_P_NAME].maskLabel = "DST_P_NAME";
        vd.cd[DST_P_NAME].dataSize = 4000;
        vd.cd[DST_P_NAME].dataPrecision = 4000;
        vd.cd[DST_P_NAME].dataScale = 3000;
        vd.cd[DST_P_NAME].maskColourNr = 0;
        vd.cd[DST_P_NAME].tableColourNr = 0;
        vd.cd[DST_P_NAME].align = 0;
        vd.cd[DST_P_NAME].selectable = true;
        vd.cd[DST_P_NAME].editable = 0;
        vd.cd[DST_P_NAME].writeable = 0;
        vd.cd[DST_P_NAME].layoutContext = "*";
        // Integer column with sqlType 2 (NUMERIC), matching the to_number cast on SRC_PROFILE_NR
        // in the query; shown as SRC_NR and listed in columnLayout as index 20.
        vd.cd[SRC_PROFILE_NR] = new ColumnDescInteger();
        vd.cd[SRC_PROFILE_NR].viewName = "XDbCmpXAccess";
        vd.cd[SRC_PROFILE_NR].dataType = "Integer";
        vd.cd[SRC_PROFILE_NR].sqlType = 2;
        vd.cd[SRC_PROFILE_NR].viewable = true;
        vd.cd[SRC_PROFILE_NR].columnPosition = 0;
        vd.cd[SRC_PROFILE_NR].exportPosition = 0;
        vd.cd[SRC_PROFILE_NR].sortPosition = 0;
        vd.cd[SRC_PROFILE_NR].filterPosition = 0;
        vd.cd[SRC_PROFILE_NR].maskPosition = -1;
        vd.cd[SRC_PROFILE_NR].selectPosition = -1;
        vd.cd[SRC_PROFILE_NR].columnWidth = 0;
        vd.cd[SRC_PROFILE_NR].columnExportWidth = 0;
        vd.cd[SRC_PROFILE_NR].apNr = 0;
        vd.cd[SRC_PROFILE_NR].columnIndex = 20;
        vd.cd[SRC_PROFILE_NR].columnName = "SRC_PROFILE_NR";
        vd.cd[SRC_PROFILE_NR].columnLabel = "SRC_NR";
        vd.cd[SRC_PROFILE_NR].maskLabel = "SRC_NR";
        vd.cd[SRC_PROFILE_NR].dataSize = 4000;
        vd.cd[SRC_PROFILE_NR].dataPrecision = 4000;
        vd.cd[SRC_PROFILE_NR].dataScale = 3000;
        vd.cd[SRC_PROFILE_NR].maskColourNr = 0;
        vd.cd[SRC_PROFILE_NR].tableColourNr = 0;
        vd.cd[SRC_PROFILE_NR].align = 0;
        vd.cd[SRC_PROFILE_NR].selectable = true;
        vd.cd[SRC_PROFILE_NR].editable = 0;
        vd.cd[SRC_PROFILE_NR].writeable = 0;
        vd.cd[SRC_PROFILE_NR].layoutContext = "*";
        // Same setup as SRC_PROFILE_NR at index 21, labelled DST_NR and last in columnLayout.
        vd.cd[DST_PROFILE_NR] = new ColumnDescInteger();
        vd.cd[DST_PROFILE_NR].viewName = "XDbCmpXAccess";
        vd.cd[DST_PROFILE_NR].dataType = "Integer";
        vd.cd[DST_PROFILE_NR].sqlType = 2;
        vd.cd[DST_PROFILE_NR].viewable = true;
        vd.cd[DST_PROFILE_NR].columnPosition = 0;
        vd.cd[DST_PROFILE_NR].exportPosition = 0;
        vd.cd[DST_PROFILE_NR].sortPosition = 0;
        vd.cd[DST_PROFILE_NR].filterPosition = 0;
        vd.cd[DST_PROFILE_NR].maskPosition = -1;
        vd.cd[DST_PROFILE_NR].selectPosition = -1;
        vd.cd[DST_PROFILE_NR].columnWidth = 0;
        vd.cd[DST_PROFILE_NR].columnExportWidth = 0;
        vd.cd[DST_PROFILE_NR].apNr = 0;
        vd.cd[DST_PROFILE_NR].columnIndex = 21;
        vd.cd[DST_PROFILE_NR].columnName = "DST_PROFILE_NR";
        vd.cd[DST_PROFILE_NR].columnLabel = "DST_NR";
        vd.cd[DST_PROFILE_NR].maskLabel = "DST_NR";
        vd.cd[DST_PROFILE_NR].dataSize = 4000;
        vd.cd[DST_PROFILE_NR].dataPrecision = 4000;
        vd.cd[DST_PROFILE_NR].dataScale = 3000;
        vd.cd[DST_PROFILE_NR].maskColourNr = 0;
        vd.cd[DST_PROFILE_NR].tableColourNr = 0;
        vd.cd[DST_PROFILE_NR].align = 0;
        vd.cd[DST_PROFILE_NR].selectable = true;
        vd.cd[DST_PROFILE_NR].editable = 0;
        vd.cd[DST_PROFILE_NR].writeable = 0;
        vd.cd[DST_PROFILE_NR].layoutContext = "*";
        // Index 22, Rights slot 8. This plain select pair is separate from the C_SELECT pair at
        // indexes 4 and 5, which occupies slots 18 and 19.
        vd.cd[SRC_SELECT_RIGHT] = new ColumnDescBoolean();
        vd.cd[SRC_SELECT_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[SRC_SELECT_RIGHT].dataType = "Boolean";
        vd.cd[SRC_SELECT_RIGHT].sqlType = 12;
        vd.cd[SRC_SELECT_RIGHT].viewable = true;
        vd.cd[SRC_SELECT_RIGHT].columnPosition = 0;
        vd.cd[SRC_SELECT_RIGHT].exportPosition = 0;
        vd.cd[SRC_SELECT_RIGHT].sortPosition = 0;
        vd.cd[SRC_SELECT_RIGHT].filterPosition = 0;
        vd.cd[SRC_SELECT_RIGHT].maskPane = "Rights";
        vd.cd[SRC_SELECT_RIGHT].maskPosition = 8;
        vd.cd[SRC_SELECT_RIGHT].selectPosition = -1;
        vd.cd[SRC_SELECT_RIGHT].columnWidth = 0;
        vd.cd[SRC_SELECT_RIGHT].columnExportWidth = 0;
        vd.cd[SRC_SELECT_RIGHT].apNr = 0;
        vd.cd[SRC_SELECT_RIGHT].columnIndex = 22;
        vd.cd[SRC_SELECT_RIGHT].columnName = "SRC_SELECT_RIGHT";
        vd.cd[SRC_SELECT_RIGHT].columnLabel = "SRC_SELECT_RIGHT";
        vd.cd[SRC_SELECT_RIGHT].maskLabel = "SRC_SELECT_RIGHT";
        vd.cd[SRC_SELECT_RIGHT].dataSize = 4000;
        vd.cd[SRC_SELECT_RIGHT].dataPrecision = 4000;
        vd.cd[SRC_SELECT_RIGHT].dataScale = 3000;
        vd.cd[SRC_SELECT_RIGHT].maskColourNr = 0;
        vd.cd[SRC_SELECT_RIGHT].tableColourNr = 0;
        vd.cd[SRC_SELECT_RIGHT].align = 1;
        vd.cd[SRC_SELECT_RIGHT].selectable = true;
        vd.cd[SRC_SELECT_RIGHT].editable = 0;
        vd.cd[SRC_SELECT_RIGHT].writeable = 0;
        vd.cd[SRC_SELECT_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[SRC_SELECT_RIGHT].layoutContext = "*";
        // Index 23, Rights slot 9.
        vd.cd[DST_SELECT_RIGHT] = new ColumnDescBoolean();
        vd.cd[DST_SELECT_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[DST_SELECT_RIGHT].dataType = "Boolean";
        vd.cd[DST_SELECT_RIGHT].sqlType = 12;
        vd.cd[DST_SELECT_RIGHT].viewable = true;
        vd.cd[DST_SELECT_RIGHT].columnPosition = 0;
        vd.cd[DST_SELECT_RIGHT].exportPosition = 0;
        vd.cd[DST_SELECT_RIGHT].sortPosition = 0;
        vd.cd[DST_SELECT_RIGHT].filterPosition = 0;
        vd.cd[DST_SELECT_RIGHT].maskPane = "Rights";
        vd.cd[DST_SELECT_RIGHT].maskPosition = 9;
        vd.cd[DST_SELECT_RIGHT].selectPosition = -1;
        vd.cd[DST_SELECT_RIGHT].columnWidth = 0;
        vd.cd[DST_SELECT_RIGHT].columnExportWidth = 0;
        vd.cd[DST_SELECT_RIGHT].apNr = 0;
        vd.cd[DST_SELECT_RIGHT].columnIndex = 23;
        vd.cd[DST_SELECT_RIGHT].columnName = "DST_SELECT_RIGHT";
        vd.cd[DST_SELECT_RIGHT].columnLabel = "DST_SELECT_RIGHT";
        vd.cd[DST_SELECT_RIGHT].maskLabel = "DST_SELECT_RIGHT";
        vd.cd[DST_SELECT_RIGHT].dataSize = 4000;
        vd.cd[DST_SELECT_RIGHT].dataPrecision = 4000;
        vd.cd[DST_SELECT_RIGHT].dataScale = 3000;
        vd.cd[DST_SELECT_RIGHT].maskColourNr = 0;
        vd.cd[DST_SELECT_RIGHT].tableColourNr = 0;
        vd.cd[DST_SELECT_RIGHT].align = 1;
        vd.cd[DST_SELECT_RIGHT].selectable = true;
        vd.cd[DST_SELECT_RIGHT].editable = 0;
        vd.cd[DST_SELECT_RIGHT].writeable = 0;
        vd.cd[DST_SELECT_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[DST_SELECT_RIGHT].layoutContext = "*";
        // Index 24, Rights slot 10.
        vd.cd[SRC_UPDATE_RIGHT] = new ColumnDescBoolean();
        vd.cd[SRC_UPDATE_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[SRC_UPDATE_RIGHT].dataType = "Boolean";
        vd.cd[SRC_UPDATE_RIGHT].sqlType = 12;
        vd.cd[SRC_UPDATE_RIGHT].viewable = true;
        vd.cd[SRC_UPDATE_RIGHT].columnPosition = 0;
        vd.cd[SRC_UPDATE_RIGHT].exportPosition = 0;
        vd.cd[SRC_UPDATE_RIGHT].sortPosition = 0;
        vd.cd[SRC_UPDATE_RIGHT].filterPosition = 0;
        vd.cd[SRC_UPDATE_RIGHT].maskPane = "Rights";
        vd.cd[SRC_UPDATE_RIGHT].maskPosition = 10;
        vd.cd[SRC_UPDATE_RIGHT].selectPosition = -1;
        vd.cd[SRC_UPDATE_RIGHT].columnWidth = 0;
        vd.cd[SRC_UPDATE_RIGHT].columnExportWidth = 0;
        vd.cd[SRC_UPDATE_RIGHT].apNr = 0;
        vd.cd[SRC_UPDATE_RIGHT].columnIndex = 24;
        vd.cd[SRC_UPDATE_RIGHT].columnName = "SRC_UPDATE_RIGHT";
        vd.cd[SRC_UPDATE_RIGHT].columnLabel = "SRC_UPDATE_RIGHT";
        vd.cd[SRC_UPDATE_RIGHT].maskLabel = "SRC_UPDATE_RIGHT";
        vd.cd[SRC_UPDATE_RIGHT].dataSize = 4000;
        vd.cd[SRC_UPDATE_RIGHT].dataPrecision = 4000;
        vd.cd[SRC_UPDATE_RIGHT].dataScale = 3000;
        vd.cd[SRC_UPDATE_RIGHT].maskColourNr = 0;
        vd.cd[SRC_UPDATE_RIGHT].tableColourNr = 0;
        vd.cd[SRC_UPDATE_RIGHT].align = 1;
        vd.cd[SRC_UPDATE_RIGHT].selectable = true;
        vd.cd[SRC_UPDATE_RIGHT].editable = 0;
        vd.cd[SRC_UPDATE_RIGHT].writeable = 0;
        vd.cd[SRC_UPDATE_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[SRC_UPDATE_RIGHT].layoutContext = "*";
        // Index 25, Rights slot 11, the last pair before the C_ rights begin at 12.
        vd.cd[DST_UPDATE_RIGHT] = new ColumnDescBoolean();
        vd.cd[DST_UPDATE_RIGHT].viewName = "XDbCmpXAccess";
        vd.cd[DST_UPDATE_RIGHT].dataType = "Boolean";
        vd.cd[DST_UPDATE_RIGHT].sqlType = 12;
        vd.cd[DST_UPDATE_RIGHT].viewable = true;
        vd.cd[DST_UPDATE_RIGHT].columnPosition = 0;
        vd.cd[DST_UPDATE_RIGHT].exportPosition = 0;
        vd.cd[DST_UPDATE_RIGHT].sortPosition = 0;
        vd.cd[DST_UPDATE_RIGHT].filterPosition = 0;
        vd.cd[DST_UPDATE_RIGHT].maskPane = "Rights";
        vd.cd[DST_UPDATE_RIGHT].maskPosition = 11;
        vd.cd[DST_UPDATE_RIGHT].selectPosition = -1;
        vd.cd[DST_UPDATE_RIGHT].columnWidth = 0;
        vd.cd[DST_UPDATE_RIGHT].columnExportWidth = 0;
        vd.cd[DST_UPDATE_RIGHT].apNr = 0;
        vd.cd[DST_UPDATE_RIGHT].columnIndex = 25;
        vd.cd[DST_UPDATE_RIGHT].columnName = "DST_UPDATE_RIGHT";
        vd.cd[DST_UPDATE_RIGHT].columnLabel = "DST_UPDATE_RIGHT";
        vd.cd[DST_UPDATE_RIGHT].maskLabel = "DST_UPDATE_RIGHT";
        vd.cd[DST_UPDATE_RIGHT].dataSize = 4000;
        vd.cd[DST_UPDATE_RIGHT].dataPrecision = 4000;
        vd.cd[DST_UPDATE_RIGHT].dataScale = 3000;
        vd.cd[DST_UPDATE_RIGHT].maskColourNr = 0;
        vd.cd[DST_UPDATE_RIGHT].tableColourNr = 0;
        vd.cd[DST_UPDATE_RIGHT].align = 1;
        vd.cd[DST_UPDATE_RIGHT].selectable = true;
        vd.cd[DST_UPDATE_RIGHT].editable = 0;
        vd.cd[DST_UPDATE_RIGHT].writeable = 0;
        vd.cd[DST_UPDATE_RIGHT].selectValue = Boolean.FALSE;
        vd.cd[DST_UPDATE_RIGHT].layoutContext = "*";
        // Text column placed on the Config pane at slot 0 instead of on Rights. Config has its own
        // numbering from 0, and its pane string matches tabData1 row 1.
        vd.cd[SRC_USR_WHERE] = new ColumnDescString();
        vd.cd[SRC_USR_WHERE].viewName = "XDbCmpXAccess";
        vd.cd[SRC_USR_WHERE].dataType = "String";
        vd.cd[SRC_USR_WHERE].sqlType = 12;
        vd.cd[SRC_USR_WHERE].viewable = true;
        vd.cd[SRC_USR_WHERE].columnPosition = 0;
        vd.cd[SRC_USR_WHERE].exportPosition = 0;
        vd.cd[SRC_USR_WHERE].sortPosition = 0;
        vd.cd[SRC_USR_WHERE].filterPosition = 0;
        vd.cd[SRC_USR_WHERE].maskPane = "Config";
        vd.cd[SRC_USR_WHERE].maskPosition = 0;
        vd.cd[SRC_USR_WHERE].selectPosition = -1;
        vd.cd[SRC_USR_WHERE].columnWidth = 0;
        vd.cd[SRC_USR_WHERE].columnExportWidth = 0;
        vd.cd[SRC_USR_WHERE].apNr = 0;
        vd.cd[SRC_USR_WHERE].columnIndex = 26;
        vd.cd[SRC_USR_WHERE].columnName = "SRC_USR_WHERE";
        vd.cd[SRC_USR_WHERE].columnLabel = "SRC_USR_WHERE";
        vd.cd[SRC_USR_WHERE].maskLabel = "SRC_USR_WHERE";
        vd.cd[SRC_USR_WHERE].dataSize = 4000;
        vd.cd[SRC_USR_WHERE].dataPrecision = 4000;
        vd.cd[SRC_USR_WHERE].dataScale = 3000;
        vd.cd[SRC_USR_WHERE].maskColourNr = 0;
        vd.cd[SRC_USR_WHERE].tableColourNr = 0;
        vd.cd[SRC_USR_WHERE].align = 0;
        vd.cd[SRC_USR_WHERE].selectable = true;
        vd.cd[SRC_USR_WHERE].editable = 0;
        vd.cd[SRC_USR_WHERE].writeable = 0;
        vd.cd[SRC_USR_WHERE].layoutContext = "*";
        // Config slot 1, the second and last field on that pane, following the same SRC-then-DST
        // order as the right pairs.
        vd.cd[DST_USR_WHERE] = new ColumnDescString();
        vd.cd[DST_USR_WHERE].viewName = "XDbCmpXAccess";
        vd.cd[DST_USR_WHERE].dataType = "String";
        vd.cd[DST_USR_WHERE].sqlType = 12;
        vd.cd[DST_USR_WHERE].viewable = true;
        vd.cd[DST_USR_WHERE].columnPosition = 0;
        vd.cd[DST_USR_WHERE].exportPosition = 0;
        vd.cd[DST_USR_WHERE].sortPosition = 0;
        vd.cd[DST_USR_WHERE].filterPosition = 0;
        vd.cd[DST_USR_WHERE].maskPane = "Config";
        vd.cd[DST_USR_WHERE].maskPosition = 1;
        vd.cd[DST_USR_WHERE].selectPosition = -1;
        vd.cd[DST_USR_WHERE].columnWidth = 0;
        vd.cd[DST_USR_WHERE].columnExportWidth = 0;
        vd.cd[DST_USR_WHERE].apNr = 0;
        vd.cd[DST_USR_WHERE].columnIndex = 27;
        vd.cd[DST_USR_WHERE].columnName = "DST_USR_WHERE";
        vd.cd[DST_USR_WHERE].columnLabel = "DST_USR_WHERE";
        vd.cd[DST_USR_WHERE].maskLabel = "DST_USR_WHERE";
        vd.cd[DST_USR_WHERE].dataSize = 4000;
        vd.cd[DST_USR_WHERE].dataPrecision = 4000;
        vd.cd[DST_USR_WHERE].dataScale = 3000;
        vd.cd[DST_USR_WHERE].maskColourNr = 0;
        vd.cd[DST_USR_WHERE].tableColourNr = 0;
        vd.cd[DST_USR_WHERE].align = 0;
        vd.cd[DST_USR_WHERE].selectable = true;
        vd.cd[DST_USR_WHERE].editable = 0;
        vd.cd[DST_USR_WHERE].writeable = 0;
        vd.cd[DST_USR_WHERE].layoutContext = "*";
        // Index 28 but Rights slot 0, so the viewable pair opens the Rights pane although its
        // indexes, 28 and 29, are the highest of any right flag.
        vd.cd[SRC_VIEWABLE] = new ColumnDescBoolean();
        vd.cd[SRC_VIEWABLE].viewName = "XDbCmpXAccess";
        vd.cd[SRC_VIEWABLE].dataType = "Boolean";
        vd.cd[SRC_VIEWABLE].sqlType = 12;
        vd.cd[SRC_VIEWABLE].viewable = true;
        vd.cd[SRC_VIEWABLE].columnPosition = 0;
        vd.cd[SRC_VIEWABLE].exportPosition = 0;
        vd.cd[SRC_VIEWABLE].sortPosition = 0;
        vd.cd[SRC_VIEWABLE].filterPosition = 0;
        vd.cd[SRC_VIEWABLE].maskPane = "Rights";
        vd.cd[SRC_VIEWABLE].maskPosition = 0;
        vd.cd[SRC_VIEWABLE].selectPosition = -1;
        vd.cd[SRC_VIEWABLE].columnWidth = 0;
        vd.cd[SRC_VIEWABLE].columnExportWidth = 0;
        vd.cd[SRC_VIEWABLE].apNr = 0;
        vd.cd[SRC_VIEWABLE].columnIndex = 28;
        vd.cd[SRC_VIEWABLE].columnName = "SRC_VIEWABLE";
        vd.cd[SRC_VIEWABLE].columnLabel = "SRC_VIEWABLE";
        vd.cd[SRC_VIEWABLE].maskLabel = "SRC_VIEWABLE";
        vd.cd[SRC_VIEWABLE].dataSize = 4000;
        vd.cd[SRC_VIEWABLE].dataPrecision = 4000;
        vd.cd[SRC_VIEWABLE].dataScale = 3000;
        vd.cd[SRC_VIEWABLE].maskColourNr = 0;
        vd.cd[SRC_VIEWABLE].tableColourNr = 0;
        vd.cd[SRC_VIEWABLE].align = 1;
        vd.cd[SRC_VIEWABLE].selectable = true;
        vd.cd[SRC_VIEWABLE].editable = 0;
        vd.cd[SRC_VIEWABLE].writeable = 0;
        vd.cd[SRC_VIEWABLE].selectValue = Boolean.FALSE;
        vd.cd[SRC_VIEWABLE].layoutContext = "*";
        // Index 29, Rights slot 1.
        vd.cd[DST_VIEWABLE] = new ColumnDescBoolean();
        vd.cd[DST_VIEWABLE].viewName = "XDbCmpXAccess";
        vd.cd[DST_VIEWABLE].dataType = "Boolean";
        vd.cd[DST_VIEWABLE].sqlType = 12;
        vd.cd[DST_VIEWABLE].viewable = true;
        vd.cd[DST_VIEWABLE].columnPosition = 0;
        vd.cd[DST_VIEWABLE].exportPosition = 0;
        vd.cd[DST_VIEWABLE].sortPosition = 0;
        vd.cd[DST_VIEWABLE].filterPosition = 0;
        vd.cd[DST_VIEWABLE].maskPane = "Rights";
        vd.cd[DST_VIEWABLE].maskPosition = 1;
        vd.cd[DST_VIEWABLE].selectPosition = -1;
        vd.cd[DST_VIEWABLE].columnWidth = 0;
        vd.cd[DST_VIEWABLE].columnExportWidth = 0;
        vd.cd[DST_VIEWABLE].apNr = 0;
        vd.cd[DST_VIEWABLE].columnIndex = 29;
        vd.cd[DST_VIEWABLE].columnName = "DST_VIEWABLE";
        vd.cd[DST_VIEWABLE].columnLabel = "DST_VIEWABLE";
        vd.cd[DST_VIEWABLE].maskLabel = "DST_VIEWABLE";
        vd.cd[DST_VIEWABLE].dataSize = 4000;
        vd.cd[DST_VIEWABLE].dataPrecision = 4000;
        vd.cd[DST_VIEWABLE].dataScale = 3000;
        vd.cd[DST_VIEWABLE].maskColourNr = 0;
        vd.cd[DST_VIEWABLE].tableColourNr = 0;
        vd.cd[DST_VIEWABLE].align = 1;
        vd.cd[DST_VIEWABLE].selectable = true;
        vd.cd[DST_VIEWABLE].editable = 0;
        vd.cd[DST_VIEWABLE].writeable = 0;
        vd.cd[DST_VIEWABLE].selectValue = Boolean.FALSE;
        vd.cd[DST_VIEWABLE].layoutContext = "*";
        // String column without a mask slot, separate from VIEW_NAME at index 1; unlike VIEW_NAME
        // it appears in neither selPanelParams nor columnLayout.
        vd.cd[SRC_VIEW_NAME] = new ColumnDescString();
        vd.cd[SRC_VIEW_NAME].viewName = "XDbCmpXAccess";
        vd.cd[SRC_VIEW_NAME].dataType = "String";
        vd.cd[SRC_VIEW_NAME].sqlType = 12;
        vd.cd[SRC_VIEW_NAME].viewable = true;
        vd.cd[SRC_VIEW_NAME].columnPosition = 0;
        vd.cd[SRC_VIEW_NAME].exportPosition = 0;
        vd.cd[SRC_VIEW_NAME].sortPosition = 0;
        vd.cd[SRC_VIEW_NAME].filterPosition = 0;
        vd.cd[SRC_VIEW_NAME].maskPosition = -1;
        vd.cd[SRC_VIEW_NAME].selectPosition = -1;
        vd.cd[SRC_VIEW_NAME].columnWidth = 0;
        vd.cd[SRC_VIEW_NAME].columnExportWidth = 0;
        vd.cd[SRC_VIEW_NAME].apNr = 0;
        vd.cd[SRC_VIEW_NAME].columnIndex = 30;
        vd.cd[SRC_VIEW_NAME].columnName = "SRC_VIEW_NAME";
        vd.cd[SRC_VIEW_NAME].columnLabel = "SRC_VIEW_NAME";
        vd.cd[SRC_VIEW_NAME].maskLabel = "SRC_VIEW_NAME";
        vd.cd[SRC_VIEW_NAME].dataSize = 4000;
        vd.cd[SRC_VIEW_NAME].dataPrecision = 4000;
        vd.cd[SRC_VIEW_NAME].dataScale = 3000;
        vd.cd[SRC_VIEW_NAME].maskColourNr = 0;
        vd.cd[SRC_VIEW_NAME].tableColourNr = 0;
        vd.cd[SRC_VIEW_NAME].align = 0;
        vd.cd[SRC_VIEW_NAME].selectable = true;
        vd.cd[SRC_VIEW_NAME].editable = 0;
        vd.cd[SRC_VIEW_NAME].writeable = 0;
        vd.cd[SRC_VIEW_NAME].layoutContext = "*";
        // Index 31, the DST counterpart with the same settings.
        vd.cd[DST_VIEW_NAME] = new ColumnDescString();
        vd.cd[DST_VIEW_NAME].viewName = "XDbCmpXAccess";
        vd.cd[DST_VIEW_NAME].dataType = "String";
        vd.cd[DST_VIEW_NAME].sqlType = 12;
        vd.cd[DST_VIEW_NAME].viewable = true;
        vd.cd[DST_VIEW_NAME].columnPosition = 0;
        vd.cd[DST_VIEW_NAME].exportPosition = 0;
        vd.cd[DST_VIEW_NAME].sortPosition = 0;
        vd.cd[DST_VIEW_NAME].filterPosition = 0;
        vd.cd[DST_VIEW_NAME].maskPosition = -1;
        vd.cd[DST_VIEW_NAME].selectPosition = -1;
        vd.cd[DST_VIEW_NAME].columnWidth = 0;
        vd.cd[DST_VIEW_NAME].columnExportWidth = 0;
        vd.cd[DST_VIEW_NAME].apNr = 0;
        vd.cd[DST_VIEW_NAME].columnIndex = 31;
        vd.cd[DST_VIEW_NAME].columnName = "DST_VIEW_NAME";
        vd.cd[DST_VIEW_NAME].columnLabel = "DST_VIEW_NAME";
        vd.cd[DST_VIEW_NAME].maskLabel = "DST_VIEW_NAME";
        vd.cd[DST_VIEW_NAME].dataSize = 4000;
        vd.cd[DST_VIEW_NAME].dataPrecision = 4000;
        vd.cd[DST_VIEW_NAME].dataScale = 3000;
        vd.cd[DST_VIEW_NAME].maskColourNr = 0;
        vd.cd[DST_VIEW_NAME].tableColourNr = 0;
        vd.cd[DST_VIEW_NAME].align = 0;
        vd.cd[DST_VIEW_NAME].selectable = true;
        vd.cd[DST_VIEW_NAME].editable = 0;
        vd.cd[DST_VIEW_NAME].writeable = 0;
        vd.cd[DST_VIEW_NAME].layoutContext = "*";
        // The only Boolean column without a maskPane, and the one selPanelParams entry that
        // carries 2; it still gets selectValue FALSE like the right flags.
        vd.cd[DIFFERENT] = new ColumnDescBoolean();
        vd.cd[DIFFERENT].viewName = "XDbCmpXAccess";
        vd.cd[DIFFERENT].dataType = "Boolean";
        vd.cd[DIFFERENT].sqlType = 12;
        vd.cd[DIFFERENT].viewable = true;
        vd.cd[DIFFERENT].columnPosition = 0;
        vd.cd[DIFFERENT].exportPosition = 0;
        vd.cd[DIFFERENT].sortPosition = 0;
        vd.cd[DIFFERENT].filterPosition = 0;
        vd.cd[DIFFERENT].maskPosition = -1;
        vd.cd[DIFFERENT].selectPosition = -1;
        vd.cd[DIFFERENT].columnWidth = 0;
        vd.cd[DIFFERENT].columnExportWidth = 0;
        vd.cd[DIFFERENT].apNr = 0;
        vd.cd[DIFFERENT].columnIndex = 32;
        vd.cd[DIFFERENT].columnName = "DIFFERENT";
        vd.cd[DIFFERENT].columnLabel = "DIFFERENT";
        vd.cd[DIFFERENT].maskLabel = "DIFFERENT";
        vd.cd[DIFFERENT].dataSize = 4000;
        vd.cd[DIFFERENT].dataPrecision = 4000;
        vd.cd[DIFFERENT].dataScale = 3000;
        vd.cd[DIFFERENT].maskColourNr = 0;
        vd.cd[DIFFERENT].tableColourNr = 0;
        vd.cd[DIFFERENT].align = 1;
        vd.cd[DIFFERENT].selectable = true;
        vd.cd[DIFFERENT].editable = 0;
        vd.cd[DIFFERENT].writeable = 0;
        vd.cd[DIFFERENT].selectValue = Boolean.FALSE;
        vd.cd[DIFFERENT].layoutContext = "*";
        // ad, idKey and sd get zero-length arrays rather than null, so anything that reads their
        // length sees 0 entries.
        vd.ad            = new AccessDesc[0];
        vd.idKey         = new int[0];
        vd.sd            = new SelectorDesc[0];

        // selectMask 16, maskMask 32 and linkMask 512 are each a single bit (1<<4, 1<<5, 1<<9);
        // mExpertLevel and expertLevel are plain small integers.
        vd.mExpertLevel  = 4;
        vd.expertLevel   = 1;
        vd.selectMask    = 16;
        vd.maskMask      = 32;
        vd.linkMask      = 512;
        vd.crossTable    = true;
        vd.optimal       = true;
        vd.layoutContext = "*";

        // Profile 2 gets viewable, editable, insert, select, update, delete, cTable and layout set
        // to true. Any AccessProfile field not assigned here keeps what the AccessProfile
        // constructor leaves in it.
        ap[0] = new AccessProfile();
        ap[0].profileNr  = 2;
        ap[0].viewable   = true;
        ap[0].editable   = true;
        ap[0].insertRight= true;
        ap[0].selectRight= true;
        ap[0].updateRight= true;
        ap[0].deleteRight= true;
        ap[0].cTableRight= true;
        ap[0].layoutRight= true;

        // Profile 200 receives only viewable and selectRight, so unlike profile 2 it has no
        // editable, insert, update, delete, cTable or layout assignment.
        ap[1] = new AccessProfile();
        ap[1].profileNr  = 200;
        ap[1].viewable   = true;
        ap[1].selectRight= true;

        // Runs only after all 33 descriptors exist. For each column in turn it calls setClass,
        // then parseParams, then loadSelectValue if an initSelect is present. A null slot would
        // throw NullPointerException here.
        for (int i=0; i<vd.cd.length; i++) {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            // No initSelect is assigned in this constructor, so a non-null value can only come
            // from the descriptor classes or from parseParams, which runs just before this check.
            if (vd.cd[i].initSelect != null) {
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
            }
        }
        // Zero-length link table, assigned after the column loop; nothing earlier in the
        // constructor reads ld.
        ld = new LinkDesc[0];
        // tabDataSize1 is 2 while tabData1 has 12 rows. Only rows 0 and 1 are filled, one per mask
        // pane, and rows 2 to 11 are 16-slot arrays of nulls.
        tabDataSize1 = 2;
        tabData1 = new Object[12][];
        tabData1[0] = new Object[16];
        // Row for the Rights pane. Element 0 is the view name, 1 and 2 repeat the maskPane string
        // used by the 22 right columns, and 3 is 0 where the Config row has 1. Elements 6, 7 and
        // 10 to 15 stay null.
        tabData1[0][0] = "XDbCmpXAccess";
        tabData1[0][1] = "Rights";
        tabData1[0][2] = "Rights";
        tabData1[0][3] = 0;
        tabData1[0][4] = 2;
        tabData1[0][5] = Boolean.FALSE;

        tabData1[0][8] = 1;
        tabData1[0][9] = Boolean.FALSE;

        tabData1[1] = new Object[16];
        tabData1[1][0] = "XDbCmpXAccess";
        // "Config" is the same string as the maskPane of SRC_USR_WHERE and DST_USR_WHERE, just as
        // "Rights" in row 0 matches the right columns.
        tabData1[1][1] = "Config";
        tabData1[1][2] = "Config";
        // Element 3 is 1 here and 0 in the Rights row; it is the only numeric element that differs
        // between the two rows, since 4 and 8 hold 2 and 1 in both.
        tabData1[1][3] = 1;
        tabData1[1][4] = 2;
        tabData1[1][5] = Boolean.FALSE;

        tabData1[1][8] = 1;
        tabData1[1][9] = Boolean.FALSE;

        // Ten spare rows of nulls, allocated but not counted by tabDataSize1.
        tabData1[2] = new Object[16];
        tabData1[3] = new Object[16];
        tabData1[4] = new Object[16];
        tabData1[5] = new Object[16];
        tabData1[6] = new Object[16];
        tabData1[7] = new Object[16];
        tabData1[8] = new Object[16];
        tabData1[9] = new Object[16];
        tabData1[10] = new Object[16];
        tabData1[11] = new Object[16];
        // No second table is built: tabDataSize2 is 0 and no second data array is assigned. The
        // setup call follows as the last step, after every field above is in place.
        tabDataSize2 = 0;

        //  setup meta data
        setup();
    }
}

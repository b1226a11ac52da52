/*
 * Describes the WBT_KOPFDATEN_FL view entirely through literal configuration stored in fields
 * inherited from ViewMetaData. The constructor fills a new ViewDesc with the select query, window
 * and permission flags, one access descriptor for the table and the 15 column descriptors built by
 * initCd0. It then lets each column finish its own setup and stores one row of mask layout data in
 * tabData1 before calling the inherited setup(). The integer constants, the order of the select
 * list and each descriptor's columnIndex all use the same positions. Adding, removing or moving a
 * column therefore means changing all three together with the index arrays and layout strings.
 */
package wbt.genClasses;

import wbt.core.ColumnDescTyp;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescString;

/**
 * Declared final and holds no fields of its own; everything it configures lives in inherited
 * fields (vd, ap, ld, tabData1, tabDataSize1, tabDataSize2).
 */
public final class WbtKopfdatenFl extends ViewMetaData {

    /**
     * Column positions. Each value equals the columnIndex of the matching descriptor in initCd0
     * and that column's place in the select list; for example, MST_ID = 1 is cd[1] and the second
     * selected item. Position 10 (GES_DECK_GRAD) has no constant, which is why the numbering goes
     * from MV_BEGR_NR = 9 straight to SYNTAX = 11.
     */
    public static final int NR = 0;
    public static final int MST_ID = 1;
    public static final int REGION_NR = 2;
    public static final int MP_VEROEDUNG = 3;
    public static final int HP_USR_DOMINANZ = 4;
    public static final int WRRL_TYP_NR = 5;
    public static final int MP_CODE = 6;
    public static final int PB_CODE = 7;
    public static final int DM_CODE = 8;
    public static final int MV_BEGR_NR = 9;
    public static final int SYNTAX = 11;
    public static final int BEMERKUNGEN = 12;
    public static final int BEM = 13;
    public static final int ERR = 14;

    /**
     * Runs the steps in a fixed order: view properties, access descriptor, columns, per-column
     * finishing, empty link list, table data, then setup(). The finishing loop reads vd.cd, which
     * only exists after initCd0, and setup() is called only after every other field has been
     * assigned.
     */
    public WbtKopfdatenFl() {

        // A new ViewDesc and new descriptor objects are created for each instance, so two
        // instances of this class do not share column descriptors.
        vd = new ViewDesc();

        // The same table name is reused as the access descriptor's tableSyn and dbTable, and as
        // tableSyn and viewName on every column.
        vd.viewName =
                "WBT_KOPFDATEN_FL";
        vd.viewTitle =
                "Messstellen Fließgewässer";
        vd.shortTitle =
                "Messstellen Fließgewässer";
        // The select items are joined with commas and newlines in exactly the cd order 0..14, 15
        // items in all. An item inserted here without a matching descriptor at the same index
        // would shift every later position against the constants above.
        vd.query =
                 "select  "
        + " NR"
        + ",\n  MST_ID"
        + ", \n  REGION_NR"
        + ", \n  MP_VEROEDUNG"
        + ",\n  HP_USR_DOMINANZ"
        + ",\n  WRRL_TYP_NR"
        + ", \n  MP_CODE"
        + ",\n  PB_CODE"
        + ",\n  DM_CODE"
        + ",\n  MV_BEGR_NR"
        + ",\n  GES_DECK_GRAD"
        + ",\n  SYNTAX"
        + ",\n  BEMERKUNGEN"
        + ",\n  BEM"
        + ",\n  ERR"
        + "\nfrom\n"
        + "  WBT_KOPFDATEN_FL"
        ;
        vd.modelType =
                "xcnf.xfilterPackage.FilterModel";
        vd.selPanelType =
                "xcnf.xfilterPackage.FilterPanel";
        // Newline-separated pairs of a column name and a number. The names are columnName values
        // from initCd0: MST_ID is cd[1], BEM is cd[13] and ERR is cd[14].
        vd.selPanelParams =
                "MST_ID 1\nBEM 2\nERR 2";
        vd.keyType = -1;
        vd.acTableIndex = -1;
        vd.viewTable = true;
        vd.tabbedPane = true;
        vd.detailType = 3;
        vd.insertButton = true;
        vd.deleteButton = true;
        vd.saveButton = true;
        vd.saveAction = true;
        vd.saveLayout = true;
        vd.selectMax = -1;
        vd.selectInterval = 0;
        vd.viewable = true;
        vd.insertRight = true;
        vd.selectRight = true;
        vd.updateRight = true;
        vd.deleteRight = true;
        vd.cTableRight = true;
        vd.xWidth = 771;
        vd.yTop = 156;
        vd.yBottom = 325;
        vd.xPos = 136;
        vd.yPos = 55;
        // Space-separated triples of column name, column position and a third number. For example,
        // "MST_ID 1 103" pairs MST_ID with position 1, which matches the constant. Only 8 of the
        // 15 columns appear here; MP_VEROEDUNG, MP_CODE, PB_CODE, DM_CODE, GES_DECK_GRAD, SYNTAX
        // and BEMERKUNGEN are absent.
        vd.columnLayout =
                "NR 0 46 MST_ID 1 103 REGION_NR 2 103 HP_USR_DOMINANZ 4 202 WRRL_TYP_NR 5 114 MV_BEGR_NR 9 188 BEM 13 93 ERR 14 97 ";
        vd.scrollable = true;
        vd.buttons = 0;
        vd.exportLayout =
                "<n>default</n>";
        // One access descriptor covers the single table this view reads, so access numbers refer
        // to slot 0 throughout.
        vd.ad = new AccessDesc[1];
        vd.ad[0] = new AccessDesc();
        vd.ad[0].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.ad[0].dbTable =
                "WBT_KOPFDATEN_FL";
        // The 14 entries are a permutation of column positions 1..14. Each non-key column appears
        // exactly once, and position 0 (NR) is left out because it is the primary key below. A
        // column added or removed would need this array resized and its entries adjusted.
        vd.ad[0].index = new int[14];

        vd.ad[0].index[0] = 13;
        vd.ad[0].index[1] = 12;
        vd.ad[0].index[2] = 8;
        vd.ad[0].index[3] = 14;
        vd.ad[0].index[4] = 10;
        vd.ad[0].index[5] = 4;
        vd.ad[0].index[6] = 6;
        vd.ad[0].index[7] = 3;
        vd.ad[0].index[8] = 1;
        vd.ad[0].index[9] = 9;
        vd.ad[0].index[10] = 7;
        vd.ad[0].index[11] = 2;
        vd.ad[0].index[12] = 11;
        vd.ad[0].index[13] = 5;
        // NR (position 0) is the single primary-key column.
        vd.ad[0].pkIndex = new int[1];

        vd.ad[0].pkIndex[0] = 0;
        // idKey also points at NR, so the identifying column and the primary key are the same
        // column.
        vd.idKey = new int[1];

        vd.idKey[0] = 0;
        // Empty array rather than null, so code iterating over the selectors sees zero entries.
        vd.sd = new SelectorDesc[0];

        vd.mExpertLevel = 4;
        vd.expertLevel = 1;
        // Each of these three masks is a single bit: 16 = 2^4, 32 = 2^5, 512 = 2^9.
        vd.selectMask = 16;
        vd.maskMask = 32;
        vd.linkMask = 512;
        vd.properties = 0;
        vd.crossTable = true;
        vd.optimal = true;
        vd.layoutContext =
                "*";
        // No access profiles are defined; as with sd and ld, the array is empty rather than null.
        ap = new AccessProfile[0];
        // Must run before the loop below, which reads vd.cd.length and dereferences every element;
        // all 15 slots are filled here.
        this.initCd0();

        // Finishes each descriptor after all of its literal fields are set, in the same order for
        // every column: setClass, then parseParams, then the optional initial select value.
        for (int i = 0; i < vd.cd.length; ++i) {

            // setClass comes before parseParams on each column, and both see the typeParams,
            // editorType and editorParams assigned in initCd0.
            vd.cd[i].setClass();
            vd.cd[i].parseParams();

            // initCd0 assigns no initSelect to any column, so a non-null value here has to come
            // from somewhere other than initCd0. Columns where it stays null skip loadSelectValue.
            if (vd.cd[i].initSelect != null) {
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
            }
        }
        // The view declares no links, again as an empty array.
        ld = new LinkDesc[0];

        // Only one of the 11 allocated rows counts as used; rows 1..10 are allocated but left with
        // all slots null.
        tabDataSize1 = 1;
        tabData1 = new Object[11][];
        // Each row has 16 slots. Only slots 0..9 of row 0 are assigned below, so slots 10..15 stay
        // null.
        tabData1[0] = new Object[16];
        // Slot 0 repeats the view name used for viewName, tableSyn and dbTable.
        tabData1[0][0] =
                "WBT_KOPFDATEN_FL";
        tabData1[0][1] =
                " ";
        tabData1[0][2] =
                " ";
        tabData1[0][3] =
                0;
        tabData1[0][4] =
                0;
        tabData1[0][5] =
                Boolean.FALSE;
        // Slot 6 holds a fully qualified class name as a string, and slot 7 holds the layout text
        // for it.
        tabData1[0][6] =
                "xcnf.dacPackage.GeneralCnfMaskPane";
        // Layout text with one <mi> entry per placed column. The grid has 8 column specs (pref
        // fill 20.0 pref fill 20.0 pref fill, indexed 0..7) and 7 row specs (indexed 0..6), and
        // every coordinate in <lcss> and <css> falls inside them. For example, MV_BEGR_NR uses
        // "0,4,3,4" and "4,4,7,4", which span columns 0–3 and 4–7 of row 4. BEMERKUNGEN sits in
        // row 6, whose spec is "fill". The names here must match columnName values; NR,
        // MP_VEROEDUNG, SYNTAX, BEM and ERR are not placed.
        tabData1[0][7] =
                "null\n<n>null</n>\n<t>xf.xt.TableMaskPane</t>\n<p>\n<table>\n <cols>pref fill 20.0 pref fill 20.0 pref fill</cols>\n <rows>pref pref pref 10.0 pref 10.0 fill</rows>\n <emptyBorder>\n  <top>10</top>\n  <left>10</left>\n  <bottom>10</bottom>\n  <right>10</right>\n </emptyBorder>\n <mi>\n  <lcss>0,0,r,c</lcss>\n  <css>1,0,f,f</css>\n  <column>REGION_NR</column>\n </mi>\n <mi>\n  <lcss>0,1,r,c</lcss>\n  <css>1,1,f,f</css>\n  <column>DM_CODE</column>\n </mi>\n <mi>\n  <lcss>0,2,r,c</lcss>\n  <css>1,2,f,f</css>\n  <column>HP_USR_DOMINANZ</column>\n </mi>\n <mi>\n  <lcss>0,4,3,4,r,c</lcss>\n  <css>4,4,7,4,f,f</css>\n  <column>MV_BEGR_NR</column>\n </mi>\n <mi>\n  <lcss>0,6,r,t</lcss>\n  <css>1,6,7,6,f,f</css>\n  <column>BEMERKUNGEN</column>\n </mi>\n <mi>\n  <lcss>3,0,r,c</lcss>\n  <css>4,0,f,f</css>\n  <column>MST_ID</column>\n </mi>\n <mi>\n  <lcss>3,1,r,c</lcss>\n  <css>4,1,f,f</css>\n  <column>MP_CODE</column>\n </mi>\n <mi>\n  <lcss>3,2,r,c</lcss>\n  <css>4,2,f,f</css>\n  <column>GES_DECK_GRAD</column>\n </mi>\n <mi>\n  <lcss>6,0,r,c</lcss>\n  <css>7,0,f,f</css>\n  <column>WRRL_TYP_NR</column>\n </mi>\n <mi>\n  <lcss>6,1,r,c</lcss>\n  <css>7,1,f,f</css>\n  <column>PB_CODE</column>\n </mi>\n </table>\n</p>";
        tabData1[0][8] =
                1;
        tabData1[0][9] =
                Boolean.FALSE;
        // Rows 1 to 10 are allocated as empty 16-slot arrays, so code reading tabData1 finds
        // non-null rows whose slots are all null.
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
        // No second table data is assigned in this class.
        tabDataSize2 = 0;
        // Called last, after vd, ap, ld and tabData1 are complete.
        setup();
    }

    /**
     * Creates the 15 column descriptors in select-list order and picks the descriptor class from
     * the data type: Integer, String, KeyList, Boolean, Double, or the local ColumnDescTyp for
     * "Subclass". In every block columnIndex equals the array slot, dbColumn equals columnName,
     * columnLabel equals maskLabel, and tableSyn and viewName name the view's table. Every column
     * is viewable and selectable and has apNr 0. editable and writeable are 0 for MST_ID,
     * REGION_NR, MP_VEROEDUNG and BEMERKUNGEN, and 2 for all the others.
     */
    private void initCd0() {

        // The length must equal the number of select items (15); the constants and the finishing
        // loop assume slots 0..14 are all filled.
        vd.cd = new AColumnDesc[15];
        vd.cd[0] = new ColumnDescInteger();
        vd.cd[0].dataType =
                "Integer";
        vd.cd[0].tableSyn =
                "WBT_KOPFDATEN_FL";
        // NR is the only column given an initType, here the class name of a sequence value
        // generator. No other descriptor sets initType.
        vd.cd[0].initType =
                "xcnf.viewModelPackage.SeqValueGenerator";
        vd.cd[0].sqlType = 2;
        vd.cd[0].viewable = true;
        vd.cd[0].columnPosition = 0;
        vd.cd[0].exportPosition = 0;
        vd.cd[0].sortPosition = 0;
        vd.cd[0].filterPosition = 0;
        // -1 here and on most columns. Only MP_CODE, PB_CODE, DM_CODE and BEMERKUNGEN carry
        // maskPosition values (0, 1, 2 and 4).
        vd.cd[0].maskPosition = -1;
        vd.cd[0].selectPosition = -1;
        vd.cd[0].columnWidth = 0;
        vd.cd[0].columnExportWidth = 0;
        vd.cd[0].apNr = 0;
        vd.cd[0].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[0].columnIndex = 0;
        vd.cd[0].columnName =
                "NR";
        vd.cd[0].columnLabel =
                "Nr.";
        vd.cd[0].maskLabel =
                "Nr.";
        vd.cd[0].dbColumn =
                "NR";
        vd.cd[0].dataSize = 22;
        vd.cd[0].dataPrecision = 8;
        vd.cd[0].dataScale = 0;
        vd.cd[0].maskColourNr = 0;
        vd.cd[0].tableColourNr = 0;
        vd.cd[0].align = 0;
        vd.cd[0].selectable = true;
        vd.cd[0].editable = 2;
        vd.cd[0].writeable = 2;
        vd.cd[0].layoutContext =
                "*";
        // MST_ID is the only column with initParams; the value is kept as given.
        vd.cd[1] = new ColumnDescString();
        vd.cd[1].dataType =
                "String";
        vd.cd[1].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[1].initParams =
                "xxx";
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
        vd.cd[1].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[1].columnIndex = 1;
        vd.cd[1].columnName =
                "MST_ID";
        vd.cd[1].columnLabel =
                "Messstelle";
        vd.cd[1].maskLabel =
                "Messstelle";
        vd.cd[1].dbColumn =
                "MST_ID";
        vd.cd[1].dataSize = 100;
        vd.cd[1].dataPrecision = 4000;
        vd.cd[1].dataScale = 3000;
        // notNull is set only on MST_ID, REGION_NR and MP_VEROEDUNG; every other column leaves it
        // at its default.
        vd.cd[1].notNull = true;
        vd.cd[1].maskColourNr = 0;
        vd.cd[1].tableColourNr = 0;
        vd.cd[1].align = 0;
        vd.cd[1].selectable = true;
        vd.cd[1].editable = 0;
        vd.cd[1].writeable = 0;
        vd.cd[1].layoutContext =
                "*";
        // For each KeyList column, typeParams and editorParams name the same list, here
        // OFW_SL_OEKO_REGION, and editorType is KeyListEditor.
        vd.cd[2] = new ColumnDescKeyList();
        vd.cd[2].dataType =
                "KeyList";
        vd.cd[2].typeParams =
                "OFW_SL_OEKO_REGION";
        vd.cd[2].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[2].sqlType = 2;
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
        vd.cd[2].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[2].columnIndex = 2;
        vd.cd[2].columnName =
                "REGION_NR";
        vd.cd[2].columnLabel =
                "Ökoregion";
        vd.cd[2].maskLabel =
                "Ökoregion";
        vd.cd[2].dbColumn =
                "REGION_NR";
        vd.cd[2].dataSize = 22;
        vd.cd[2].dataPrecision = 4;
        vd.cd[2].dataScale = 0;
        vd.cd[2].notNull = true;
        vd.cd[2].editorType =
                "xcnf.keyListPackage.KeyListEditor";
        vd.cd[2].editorParams =
                "OFW_SL_OEKO_REGION";
        vd.cd[2].maskColourNr = 0;
        vd.cd[2].tableColourNr = 0;
        vd.cd[2].align = 0;
        vd.cd[2].selectable = true;
        vd.cd[2].editable = 0;
        vd.cd[2].writeable = 0;
        vd.cd[2].layoutContext =
                "*";
        // The first of three Boolean columns. It uses sqlType 2, whereas BEM and ERR use sqlType
        // 1, and like them it has align 1 while all non-Boolean columns use align 0.
        vd.cd[3] = new ColumnDescBoolean();
        vd.cd[3].dataType =
                "Boolean";
        vd.cd[3].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[3].sqlType = 2;
        vd.cd[3].viewable = true;
        vd.cd[3].columnPosition = 0;
        vd.cd[3].exportPosition = 0;
        vd.cd[3].sortPosition = 0;
        vd.cd[3].filterPosition = 0;
        vd.cd[3].maskPosition = -1;
        vd.cd[3].selectPosition = -1;
        vd.cd[3].columnWidth = 0;
        vd.cd[3].columnExportWidth = 0;
        vd.cd[3].apNr = 0;
        // MP_VEROEDUNG is the only column marked dependent.
        vd.cd[3].dependent = true;
        vd.cd[3].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[3].columnIndex = 3;
        vd.cd[3].columnName =
                "MP_VEROEDUNG";
        vd.cd[3].columnLabel =
                "Makrophytenverödung";
        vd.cd[3].maskLabel =
                "Makrophytenverödung";
        vd.cd[3].dbColumn =
                "MP_VEROEDUNG";
        vd.cd[3].dataSize = 22;
        vd.cd[3].dataPrecision = 1;
        vd.cd[3].dataScale = 0;
        vd.cd[3].notNull = true;
        // usrNotNull is set only on this column, in addition to notNull.
        vd.cd[3].usrNotNull = true;
        vd.cd[3].maskColourNr = 0;
        vd.cd[3].tableColourNr = 0;
        vd.cd[3].align = 1;
        vd.cd[3].selectable = true;
        vd.cd[3].editable = 0;
        vd.cd[3].writeable = 0;
        // The three Boolean columns all start with selectValue FALSE.
        vd.cd[3].selectValue = Boolean.FALSE;
        vd.cd[3].layoutContext =
                "*";
        // A KeyList column over OFW_SL_JA_NEIN; unlike REGION_NR it is not marked notNull.
        vd.cd[4] = new ColumnDescKeyList();
        vd.cd[4].dataType =
                "KeyList";
        vd.cd[4].typeParams =
                "OFW_SL_JA_NEIN";
        vd.cd[4].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[4].sqlType = 2;
        vd.cd[4].viewable = true;
        vd.cd[4].columnPosition = 0;
        vd.cd[4].exportPosition = 0;
        vd.cd[4].sortPosition = 0;
        vd.cd[4].filterPosition = 0;
        vd.cd[4].maskPosition = -1;
        vd.cd[4].selectPosition = -1;
        vd.cd[4].columnWidth = 0;
        vd.cd[4].columnExportWidth = 0;
        vd.cd[4].apNr = 0;
        vd.cd[4].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[4].columnIndex = 4;
        vd.cd[4].columnName =
                "HP_USR_DOMINANZ";
        vd.cd[4].columnLabel =
                "Helophytendominanz";
        vd.cd[4].maskLabel =
                "Helophytendominanz";
        vd.cd[4].dbColumn =
                "HP_USR_DOMINANZ";
        vd.cd[4].dataSize = 22;
        vd.cd[4].dataPrecision = 1;
        vd.cd[4].dataScale = 0;
        vd.cd[4].editorType =
                "xcnf.keyListPackage.KeyListEditor";
        vd.cd[4].editorParams =
                "OFW_SL_JA_NEIN";
        vd.cd[4].maskColourNr = 0;
        vd.cd[4].tableColourNr = 0;
        vd.cd[4].align = 0;
        vd.cd[4].selectable = true;
        vd.cd[4].editable = 2;
        vd.cd[4].writeable = 2;
        vd.cd[4].layoutContext =
                "*";
        // A KeyList column over GEW_SL_WRRL_TYP_FL, with the same precision (4) as REGION_NR.
        vd.cd[5] = new ColumnDescKeyList();
        vd.cd[5].dataType =
                "KeyList";
        vd.cd[5].typeParams =
                "GEW_SL_WRRL_TYP_FL";
        vd.cd[5].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[5].sqlType = 2;
        vd.cd[5].viewable = true;
        vd.cd[5].columnPosition = 0;
        vd.cd[5].exportPosition = 0;
        vd.cd[5].sortPosition = 0;
        vd.cd[5].filterPosition = 0;
        vd.cd[5].maskPosition = -1;
        vd.cd[5].selectPosition = -1;
        vd.cd[5].columnWidth = 0;
        vd.cd[5].columnExportWidth = 0;
        vd.cd[5].apNr = 0;
        vd.cd[5].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[5].columnIndex = 5;
        vd.cd[5].columnName =
                "WRRL_TYP_NR";
        vd.cd[5].columnLabel =
                "WRRL-Typ";
        vd.cd[5].maskLabel =
                "WRRL-Typ";
        vd.cd[5].dbColumn =
                "WRRL_TYP_NR";
        vd.cd[5].dataSize = 22;
        vd.cd[5].dataPrecision = 4;
        vd.cd[5].dataScale = 0;
        vd.cd[5].editorType =
                "xcnf.keyListPackage.KeyListEditor";
        vd.cd[5].editorParams =
                "GEW_SL_WRRL_TYP_FL";
        vd.cd[5].maskColourNr = 0;
        vd.cd[5].tableColourNr = 0;
        vd.cd[5].align = 0;
        vd.cd[5].selectable = true;
        vd.cd[5].editable = 2;
        vd.cd[5].writeable = 2;
        vd.cd[5].layoutContext =
                "*";
        // The first of three ColumnDescTyp columns (MP_CODE, PB_CODE, DM_CODE), the only column
        // class taken from wbt.core. All three use dataType "Subclass", the same WBT_SL_TYP_FL
        // list for typeParams and editorParams, and KeyListEditor.
        vd.cd[6] = new ColumnDescTyp();
        vd.cd[6].dataType =
                "Subclass";
        vd.cd[6].typeParams =
                "WBT_SL_TYP_FL";
        vd.cd[6].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[6].sqlType = 2;
        vd.cd[6].viewable = true;
        vd.cd[6].columnPosition = 0;
        vd.cd[6].exportPosition = 0;
        vd.cd[6].sortPosition = 0;
        vd.cd[6].filterPosition = 0;
        // MP_CODE, PB_CODE and DM_CODE take maskPosition 0, 1 and 2 in that order.
        vd.cd[6].maskPosition = 0;
        vd.cd[6].selectPosition = -1;
        vd.cd[6].columnWidth = 0;
        vd.cd[6].columnExportWidth = 0;
        vd.cd[6].apNr = 0;
        vd.cd[6].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[6].columnIndex = 6;
        vd.cd[6].columnName =
                "MP_CODE";
        vd.cd[6].columnLabel =
                "Makrophytentyp";
        vd.cd[6].maskLabel =
                "Makrophytentyp";
        vd.cd[6].dbColumn =
                "MP_CODE";
        vd.cd[6].dataSize = 22;
        vd.cd[6].dataPrecision = 4;
        vd.cd[6].dataScale = 0;
        vd.cd[6].editorType =
                "xcnf.keyListPackage.KeyListEditor";
        vd.cd[6].editorParams =
                "WBT_SL_TYP_FL";
        vd.cd[6].maskColourNr = 0;
        vd.cd[6].tableColourNr = 0;
        vd.cd[6].align = 0;
        vd.cd[6].selectable = true;
        vd.cd[6].editable = 2;
        vd.cd[6].writeable = 2;
        vd.cd[6].layoutContext =
                "*";
        // Same settings as MP_CODE except for names, labels, columnIndex and maskPosition 1.
        vd.cd[7] = new ColumnDescTyp();
        vd.cd[7].dataType =
                "Subclass";
        vd.cd[7].typeParams =
                "WBT_SL_TYP_FL";
        vd.cd[7].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[7].sqlType = 2;
        vd.cd[7].viewable = true;
        vd.cd[7].columnPosition = 0;
        vd.cd[7].exportPosition = 0;
        vd.cd[7].sortPosition = 0;
        vd.cd[7].filterPosition = 0;
        vd.cd[7].maskPosition = 1;
        vd.cd[7].selectPosition = -1;
        vd.cd[7].columnWidth = 0;
        vd.cd[7].columnExportWidth = 0;
        vd.cd[7].apNr = 0;
        vd.cd[7].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[7].columnIndex = 7;
        vd.cd[7].columnName =
                "PB_CODE";
        vd.cd[7].columnLabel =
                "Phytobenthostyp";
        vd.cd[7].maskLabel =
                "Phytobenthostyp";
        vd.cd[7].dbColumn =
                "PB_CODE";
        vd.cd[7].dataSize = 22;
        vd.cd[7].dataPrecision = 4;
        vd.cd[7].dataScale = 0;
        vd.cd[7].editorType =
                "xcnf.keyListPackage.KeyListEditor";
        vd.cd[7].editorParams =
                "WBT_SL_TYP_FL";
        vd.cd[7].maskColourNr = 0;
        vd.cd[7].tableColourNr = 0;
        vd.cd[7].align = 0;
        vd.cd[7].selectable = true;
        vd.cd[7].editable = 2;
        vd.cd[7].writeable = 2;
        vd.cd[7].layoutContext =
                "*";
        // Same settings as MP_CODE except for names, labels, columnIndex and maskPosition 2.
        vd.cd[8] = new ColumnDescTyp();
        vd.cd[8].dataType =
                "Subclass";
        vd.cd[8].typeParams =
                "WBT_SL_TYP_FL";
        vd.cd[8].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[8].sqlType = 2;
        vd.cd[8].viewable = true;
        vd.cd[8].columnPosition = 0;
        vd.cd[8].exportPosition = 0;
        vd.cd[8].sortPosition = 0;
        vd.cd[8].filterPosition = 0;
        vd.cd[8].maskPosition = 2;
        vd.cd[8].selectPosition = -1;
        vd.cd[8].columnWidth = 0;
        vd.cd[8].columnExportWidth = 0;
        vd.cd[8].apNr = 0;
        vd.cd[8].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[8].columnIndex = 8;
        vd.cd[8].columnName =
                "DM_CODE";
        vd.cd[8].columnLabel =
                "Diatomeentyp";
        vd.cd[8].maskLabel =
                "Diatomeentyp";
        vd.cd[8].dbColumn =
                "DM_CODE";
        vd.cd[8].dataSize = 22;
        vd.cd[8].dataPrecision = 4;
        vd.cd[8].dataScale = 0;
        vd.cd[8].editorType =
                "xcnf.keyListPackage.KeyListEditor";
        vd.cd[8].editorParams =
                "WBT_SL_TYP_FL";
        vd.cd[8].maskColourNr = 0;
        vd.cd[8].tableColourNr = 0;
        vd.cd[8].align = 0;
        vd.cd[8].selectable = true;
        vd.cd[8].editable = 2;
        vd.cd[8].writeable = 2;
        vd.cd[8].layoutContext =
                "*";
        // A KeyList column over OFW_SL_MV_BEGR; in the mask layout it spans a full row.
        vd.cd[9] = new ColumnDescKeyList();
        vd.cd[9].dataType =
                "KeyList";
        vd.cd[9].typeParams =
                "OFW_SL_MV_BEGR";
        vd.cd[9].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[9].sqlType = 2;
        vd.cd[9].viewable = true;
        vd.cd[9].columnPosition = 0;
        vd.cd[9].exportPosition = 0;
        vd.cd[9].sortPosition = 0;
        vd.cd[9].filterPosition = 0;
        vd.cd[9].maskPosition = -1;
        vd.cd[9].selectPosition = -1;
        vd.cd[9].columnWidth = 0;
        vd.cd[9].columnExportWidth = 0;
        vd.cd[9].apNr = 0;
        vd.cd[9].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[9].columnIndex = 9;
        vd.cd[9].columnName =
                "MV_BEGR_NR";
        vd.cd[9].columnLabel =
                "Begründung für Makrophytenverödung";
        vd.cd[9].maskLabel =
                "Begründung für Makrophytenverödung";
        vd.cd[9].dbColumn =
                "MV_BEGR_NR";
        vd.cd[9].dataSize = 22;
        vd.cd[9].dataPrecision = 4;
        vd.cd[9].dataScale = 0;
        vd.cd[9].editorType =
                "xcnf.keyListPackage.KeyListEditor";
        vd.cd[9].editorParams =
                "OFW_SL_MV_BEGR";
        vd.cd[9].maskColourNr = 0;
        vd.cd[9].tableColourNr = 0;
        vd.cd[9].align = 0;
        vd.cd[9].selectable = true;
        vd.cd[9].editable = 2;
        vd.cd[9].writeable = 2;
        vd.cd[9].layoutContext =
                "*";
        // The only Double column. It sits at position 10, has no named constant and is absent from
        // columnLayout, but is placed in the mask layout.
        vd.cd[10] = new ColumnDescDouble();
        vd.cd[10].dataType =
                "Double";
        vd.cd[10].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[10].sqlType = 2;
        vd.cd[10].viewable = true;
        vd.cd[10].columnPosition = 0;
        vd.cd[10].exportPosition = 0;
        vd.cd[10].sortPosition = 0;
        vd.cd[10].filterPosition = 0;
        vd.cd[10].maskPosition = -1;
        vd.cd[10].selectPosition = -1;
        vd.cd[10].columnWidth = 0;
        vd.cd[10].columnExportWidth = 0;
        vd.cd[10].apNr = 0;
        vd.cd[10].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[10].columnIndex = 10;
        vd.cd[10].columnName =
                "GES_DECK_GRAD";
        vd.cd[10].columnLabel =
                "Gesamtdeckungsgrad [%]";
        vd.cd[10].maskLabel =
                "Gesamtdeckungsgrad [%]";
        vd.cd[10].dbColumn =
                "GES_DECK_GRAD";
        vd.cd[10].dataSize = 22;
        vd.cd[10].dataPrecision = 4000;
        vd.cd[10].dataScale = 3000;
        vd.cd[10].maskColourNr = 0;
        vd.cd[10].tableColourNr = 0;
        vd.cd[10].align = 0;
        vd.cd[10].selectable = true;
        vd.cd[10].editable = 2;
        vd.cd[10].writeable = 2;
        vd.cd[10].layoutContext =
                "*";
        // SYNTAX is selected and described but appears neither in columnLayout nor in the mask
        // layout text.
        vd.cd[11] = new ColumnDescString();
        vd.cd[11].dataType =
                "String";
        vd.cd[11].tableSyn =
                "WBT_KOPFDATEN_FL";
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
        vd.cd[11].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[11].columnIndex = 11;
        vd.cd[11].columnName =
                "SYNTAX";
        vd.cd[11].columnLabel =
                "SYNTAX";
        vd.cd[11].maskLabel =
                "SYNTAX";
        vd.cd[11].dbColumn =
                "SYNTAX";
        vd.cd[11].dataSize = 500;
        vd.cd[11].dataPrecision = 4000;
        vd.cd[11].dataScale = 3000;
        vd.cd[11].maskColourNr = 0;
        vd.cd[11].tableColourNr = 0;
        vd.cd[11].align = 0;
        vd.cd[11].selectable = true;
        vd.cd[11].editable = 2;
        vd.cd[11].writeable = 2;
        vd.cd[11].layoutContext =
                "*";
        // The only column with typeParams "TextArea 6" and a TextAreaEditor. It has the largest
        // dataSize (1000) and is not editable (editable 0), like MST_ID, REGION_NR and
        // MP_VEROEDUNG.
        vd.cd[12] = new ColumnDescString();
        vd.cd[12].dataType =
                "String";
        vd.cd[12].typeParams =
                "TextArea 6";
        vd.cd[12].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[12].sqlType = 12;
        vd.cd[12].viewable = true;
        vd.cd[12].columnPosition = 0;
        vd.cd[12].exportPosition = 0;
        vd.cd[12].sortPosition = 0;
        vd.cd[12].filterPosition = 0;
        vd.cd[12].maskPosition = 4;
        vd.cd[12].selectPosition = -1;
        vd.cd[12].columnWidth = 0;
        vd.cd[12].columnExportWidth = 0;
        vd.cd[12].apNr = 0;
        vd.cd[12].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[12].columnIndex = 12;
        vd.cd[12].columnName =
                "BEMERKUNGEN";
        vd.cd[12].columnLabel =
                "Bemerkungen";
        vd.cd[12].maskLabel =
                "Bemerkungen";
        vd.cd[12].dbColumn =
                "BEMERKUNGEN";
        vd.cd[12].dataSize = 1000;
        vd.cd[12].dataPrecision = 4000;
        vd.cd[12].dataScale = 3000;
        vd.cd[12].editorType =
                "xcnf.editorPackage.TextAreaEditor";
        vd.cd[12].maskColourNr = 0;
        vd.cd[12].tableColourNr = 0;
        vd.cd[12].align = 0;
        vd.cd[12].selectable = true;
        vd.cd[12].editable = 0;
        vd.cd[12].writeable = 0;
        vd.cd[12].layoutContext =
                "*";
        // BEM and ERR share the same shape: Boolean, sqlType 1, dataSize 1, editable 2 and
        // selectValue FALSE. Both are also listed in selPanelParams.
        vd.cd[13] = new ColumnDescBoolean();
        vd.cd[13].dataType =
                "Boolean";
        vd.cd[13].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[13].sqlType = 1;
        vd.cd[13].viewable = true;
        vd.cd[13].columnPosition = 0;
        vd.cd[13].exportPosition = 0;
        vd.cd[13].sortPosition = 0;
        vd.cd[13].filterPosition = 0;
        vd.cd[13].maskPosition = -1;
        vd.cd[13].selectPosition = -1;
        vd.cd[13].columnWidth = 0;
        vd.cd[13].columnExportWidth = 0;
        vd.cd[13].apNr = 0;
        vd.cd[13].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[13].columnIndex = 13;
        vd.cd[13].columnName =
                "BEM";
        vd.cd[13].columnLabel =
                "Daten auffällig";
        vd.cd[13].maskLabel =
                "Daten auffällig";
        vd.cd[13].dbColumn =
                "BEM";
        vd.cd[13].dataSize = 1;
        vd.cd[13].dataPrecision = 4000;
        vd.cd[13].dataScale = 3000;
        vd.cd[13].maskColourNr = 0;
        vd.cd[13].tableColourNr = 0;
        vd.cd[13].align = 1;
        vd.cd[13].selectable = true;
        vd.cd[13].editable = 2;
        vd.cd[13].writeable = 2;
        vd.cd[13].selectValue = Boolean.FALSE;
        vd.cd[13].layoutContext =
                "*";
        // Last column, at position 14. Both the constant ERR and the final select item must match
        // this slot.
        vd.cd[14] = new ColumnDescBoolean();
        vd.cd[14].dataType =
                "Boolean";
        vd.cd[14].tableSyn =
                "WBT_KOPFDATEN_FL";
        vd.cd[14].sqlType = 1;
        vd.cd[14].viewable = true;
        vd.cd[14].columnPosition = 0;
        vd.cd[14].exportPosition = 0;
        vd.cd[14].sortPosition = 0;
        vd.cd[14].filterPosition = 0;
        vd.cd[14].maskPosition = -1;
        vd.cd[14].selectPosition = -1;
        vd.cd[14].columnWidth = 0;
        vd.cd[14].columnExportWidth = 0;
        vd.cd[14].apNr = 0;
        vd.cd[14].viewName =
                "WBT_KOPFDATEN_FL";
        vd.cd[14].columnIndex = 14;
        vd.cd[14].columnName =
                "ERR";
        vd.cd[14].columnLabel =
                "Daten fehlerhaft";
        vd.cd[14].maskLabel =
                "Daten fehlerhaft";
        vd.cd[14].dbColumn =
                "ERR";
        vd.cd[14].dataSize = 1;
        vd.cd[14].dataPrecision = 4000;
        vd.cd[14].dataScale = 3000;
        vd.cd[14].maskColourNr = 0;
        vd.cd[14].tableColourNr = 0;
        vd.cd[14].align = 1;
        vd.cd[14].selectable = true;
        vd.cd[14].editable = 2;
        vd.cd[14].writeable = 2;
        vd.cd[14].selectValue = Boolean.FALSE;
        vd.cd[14].layoutContext =
                "*";
    }
}

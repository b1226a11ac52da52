/*
 * Builds the fixed metadata for the XCNF_KEYLIST view: a ViewDesc holding the select query, window
 * and button settings and table access, two access profiles, nine column descriptors and the tab
 * rows of a detail mask. All of it is done in the constructor. It fills vd, calls initCd0 to
 * create the column descriptors, passes every descriptor through setClass and parseParams, and
 * calls setup once all fields are in place. The column array follows the query's select list, so
 * columnIndex, the export layout and the access index all refer to the same positions 0 to 8.
 */
package wbt.genClasses;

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
 * Meta Data of the view XCNF_KEYLIST
 */
final public class XcnfKeylist extends ViewMetaData {

    /**
     * Assigns fields in a fixed order: view settings, then access profiles, then columns via
     * initCd0, then per-column preparation, links and tab data, with setup last so that it sees a
     * fully populated object.
     */
    public XcnfKeylist () {
        vd = new ViewDesc();
        vd.viewName = "XCNF_KEYLIST";
        vd.viewTitle = "Keylists";
        vd.shortTitle = "Keylists";
        // The select list names nine columns in the order initCd0 numbers them as columnIndex 0 to
        // 8. Adding or moving a column means changing the query, initCd0, exportLayout and the
        // access index together.
        vd.query = "select SL_NAME,\n" +
            "VIEW_NAME,\n" +
            "ON_DEMAND,\n" +
            "KEY_COLUMN,\n" +
            "VALUE_COLUMN,\n" +
            "VALID_COLUMN,\n" +
            "GENERATE,\n" +
            "CLASS_PATH,\n" +
            "SRC_PACKAGE\n" +
            "from XCNF_KEYLIST";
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
        // Only the first three columns, SL_NAME, VIEW_NAME and ON_DEMAND, appear here, each as a
        // name, then a position equal to its columnIndex, then a further number; the other six
        // columns are absent from this string.
        vd.columnLayout = "SL_NAME 0 218 VIEW_NAME 1 175 ON_DEMAND 2 103 ";
        vd.buttons = 0;
        // Lists all nine columns as name and position pairs, with each position equal to that
        // column's columnIndex.
        vd.exportLayout = "SL_NAME 0 VIEW_NAME 1 ON_DEMAND 2 KEY_COLUMN 3 VALUE_COLUMN 4 VALID_COLUMN 5 GENERATE 6 CLASS_PATH 7 SRC_PACKAGE 8 ";
        vd.ad = new AccessDesc[1];
        vd.ad[0] = new AccessDesc();
        vd.ad[0].tableSyn = "XCNF_KEYLIST";
        vd.ad[0].dbTable = "XCNF_KEYLIST";
        // The index array holds each column index from 1 to 8 exactly once, in the order 7, 6, 3,
        // 2, 8, 5, 4, 1. Column 0, SL_NAME, is left out here and appears instead in pkIndex and
        // idKey below; the length of 8 covers every column other than 0.
        vd.ad[0].index = new int[8] ;
        vd.ad[0].index[0] = 7;
        vd.ad[0].index[1] = 6;
        vd.ad[0].index[2] = 3;
        vd.ad[0].index[3] = 2;
        vd.ad[0].index[4] = 8;
        vd.ad[0].index[5] = 5;
        vd.ad[0].index[6] = 4;
        vd.ad[0].index[7] = 1;
        // pkIndex and idKey both point at column 0, SL_NAME. It is also the only descriptor
        // initCd0 marks notNull, and the column named in viewOrder, selPanelParams and dupColumns.
        vd.ad[0].pkIndex = new int[1] ;
        vd.ad[0].pkIndex[0] = 0;
        vd.idKey = new int[1] ;
        vd.idKey[0] = 0;
        // An empty array rather than null: this view defines no selectors.
        vd.sd = new SelectorDesc[0];
        vd.mExpertLevel = 4;
        vd.expertLevel = 1;
        vd.selectMask = 16;
        vd.maskMask = 32;
        vd.linkMask = 512;
        vd.properties = 0;
        vd.crossTable = true;
        vd.optimal = true;
        vd.layoutContext = "*";
        
         // Two profiles: number 2 receives every right assigned here, while number 200 is only
         // given viewable and selectRight. Rights not assigned are left at whatever AccessProfile
         // initialises them to.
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
        
        
        // Must run before the loop below, which reads vd.cd and depends on the descriptors this
        // call creates.
        initCd0();
        
        // Each descriptor gets setClass and then parseParams, in that order, and only after all
        // nine exist. The initSelect check skips columns without an initial selection; initCd0
        // itself sets initSelect on none of them.
        for (int i = 0; i < vd.cd.length; i++) {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            if (vd.cd[i].initSelect != null) vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
        }
        // No links to other views; like sd, this is an empty array rather than null.
        ld = new LinkDesc[0];
        // tabDataSize1 counts the two filled rows of tabData1, although twelve rows are allocated;
        // rows 2 to 11 are left as empty 16-slot arrays.
        tabDataSize1 = 2;
        tabData1 = new Object[12][];
        
        // Row 0 describes the Columns pane and row 1 the Generate pane. These names match the
        // maskPane values in initCd0, where Columns holds KEY_COLUMN, VALUE_COLUMN and
        // VALID_COLUMN, and Generate holds ON_DEMAND, GENERATE, CLASS_PATH and SRC_PACKAGE. Slot 3
        // is 0 here and 1 in row 1, while slots 6, 7 and 10 to 15 stay null in both rows.
        tabData1[0] = new Object[16];
        tabData1[0][0] = "XCNF_KEYLIST";
        tabData1[0][1] = "Columns";
        tabData1[0][2] = "Columns";
        tabData1[0][3] = 0;
        tabData1[0][4] = 1;
        tabData1[0][5] = Boolean.FALSE;
        tabData1[0][8] = 1;
        tabData1[0][9] = Boolean.FALSE;
        
        tabData1[1] = new Object[16];
        tabData1[1][0] = "XCNF_KEYLIST";
        tabData1[1][1] = "Generate";
        tabData1[1][2] = "Generate";
        tabData1[1][3] = 1;
        tabData1[1][4] = 1;
        tabData1[1][5] = Boolean.FALSE;
        tabData1[1][8] = 1;
        tabData1[1][9] = Boolean.FALSE;
        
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
        
        // No rows are defined for the second tab table.
        tabDataSize2 = 0;
        dataFileExt = ".data";
        // Called last, after vd, ap, ld and the tab data are all assigned.
        setup();
    }

    /**
     * Creates the nine column descriptors, one per query column, with columnIndex equal to the
     * array slot. String columns use ColumnDescString with sqlType 12, the value of
     * java.sql.Types.VARCHAR. ON_DEMAND and GENERATE use ColumnDescBoolean with sqlType 1, the
     * value of java.sql.Types.CHAR, and a dataSize of 1. SL_NAME and VIEW_NAME have maskPosition
     * -1 and no maskPane, while every other column is placed on a pane at a position counted from
     * 0 within that pane.
     */
    private void initCd0() {
        vd.cd = new AColumnDesc[9];
        vd.cd[0] = new ColumnDescString();
        vd.cd[0].dataType = "String";
        vd.cd[0].tableSyn = "XCNF_KEYLIST";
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
        vd.cd[0].viewName = "XCNF_KEYLIST";
        vd.cd[0].columnIndex = 0;
        vd.cd[0].columnName = "SL_NAME";
        vd.cd[0].columnLabel = "SL_NAME";
        vd.cd[0].maskLabel = "SL_NAME";
        vd.cd[0].dbColumn = "SL_NAME";
        vd.cd[0].dataSize = 64;
        vd.cd[0].dataPrecision = 4000;
        vd.cd[0].dataScale = 3000;
        // SL_NAME is the only column with notNull set; the others keep the descriptor's default.
        vd.cd[0].notNull = true;
        vd.cd[0].maskColourNr = 0;
        vd.cd[0].tableColourNr = 0;
        vd.cd[0].align = 0;
        vd.cd[0].selectable = true;
        vd.cd[0].editable = 2;
        vd.cd[0].writeable = 2;
        vd.cd[0].layoutContext = "*";
        
        vd.cd[1] = new ColumnDescString();
        vd.cd[1].dataType = "String";
        vd.cd[1].tableSyn = "XCNF_KEYLIST";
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
        vd.cd[1].viewName = "XCNF_KEYLIST";
        vd.cd[1].columnIndex = 1;
        vd.cd[1].columnName = "VIEW_NAME";
        vd.cd[1].columnLabel = "VIEW_NAME";
        vd.cd[1].maskLabel = "VIEW_NAME";
        vd.cd[1].dbColumn = "VIEW_NAME";
        vd.cd[1].dataSize = 64;
        vd.cd[1].dataPrecision = 4000;
        vd.cd[1].dataScale = 3000;
        vd.cd[1].maskColourNr = 0;
        vd.cd[1].tableColourNr = 0;
        vd.cd[1].align = 0;
        vd.cd[1].selectable = true;
        vd.cd[1].editable = 2;
        vd.cd[1].writeable = 2;
        vd.cd[1].layoutContext = "*";
        
        vd.cd[2] = new ColumnDescBoolean();
        vd.cd[2].dataType = "Boolean";
        vd.cd[2].tableSyn = "XCNF_KEYLIST";
        // initParams is set here, before the constructor's loop calls parseParams on this
        // descriptor.
        vd.cd[2].initParams = "true";
        vd.cd[2].sqlType = 1;
        vd.cd[2].viewable = true;
        vd.cd[2].columnPosition = 0;
        vd.cd[2].exportPosition = 0;
        vd.cd[2].sortPosition = 0;
        vd.cd[2].filterPosition = 0;
        // ON_DEMAND comes first on the Generate pane, at position 0, ahead of GENERATE, CLASS_PATH
        // and SRC_PACKAGE at positions 1 to 3.
        vd.cd[2].maskPane = "Generate";
        vd.cd[2].maskPosition = 0;
        vd.cd[2].selectPosition = -1;
        vd.cd[2].columnWidth = 0;
        vd.cd[2].columnExportWidth = 0;
        vd.cd[2].apNr = 0;
        vd.cd[2].viewName = "XCNF_KEYLIST";
        vd.cd[2].columnIndex = 2;
        vd.cd[2].columnName = "ON_DEMAND";
        vd.cd[2].columnLabel = "ON_DEMAND";
        vd.cd[2].maskLabel = "ON_DEMAND";
        vd.cd[2].dbColumn = "ON_DEMAND";
        vd.cd[2].dataSize = 1;
        vd.cd[2].dataPrecision = 4000;
        vd.cd[2].dataScale = 3000;
        vd.cd[2].maskColourNr = 0;
        vd.cd[2].tableColourNr = 0;
        // Both Boolean columns use align 1 and a selectValue of Boolean.FALSE, unlike the String
        // columns, which use align 0 and set no selectValue.
        vd.cd[2].align = 1;
        vd.cd[2].selectable = true;
        vd.cd[2].editable = 2;
        vd.cd[2].writeable = 2;
        vd.cd[2].selectValue = Boolean.FALSE;
        vd.cd[2].layoutContext = "*";
        
        vd.cd[3] = new ColumnDescString();
        vd.cd[3].dataType = "String";
        vd.cd[3].tableSyn = "XCNF_KEYLIST";
        // KEY_COLUMN, VALUE_COLUMN and VALID_COLUMN each carry an initParams string and fill the
        // Columns pane at positions 0, 1 and 2.
        vd.cd[3].initParams = "NR";
        vd.cd[3].sqlType = 12;
        vd.cd[3].viewable = true;
        vd.cd[3].columnPosition = 0;
        vd.cd[3].exportPosition = 0;
        vd.cd[3].sortPosition = 0;
        vd.cd[3].filterPosition = 0;
        vd.cd[3].maskPane = "Columns";
        vd.cd[3].maskPosition = 0;
        vd.cd[3].selectPosition = -1;
        vd.cd[3].columnWidth = 0;
        vd.cd[3].columnExportWidth = 0;
        vd.cd[3].apNr = 0;
        vd.cd[3].viewName = "XCNF_KEYLIST";
        vd.cd[3].columnIndex = 3;
        vd.cd[3].columnName = "KEY_COLUMN";
        vd.cd[3].columnLabel = "KEY_COLUMN";
        vd.cd[3].maskLabel = "KEY_COLUMN";
        vd.cd[3].dbColumn = "KEY_COLUMN";
        vd.cd[3].dataSize = 64;
        vd.cd[3].dataPrecision = 4000;
        vd.cd[3].dataScale = 3000;
        vd.cd[3].maskColourNr = 0;
        vd.cd[3].tableColourNr = 0;
        vd.cd[3].align = 0;
        vd.cd[3].selectable = true;
        vd.cd[3].editable = 2;
        vd.cd[3].writeable = 2;
        vd.cd[3].layoutContext = "*";
        
        vd.cd[4] = new ColumnDescString();
        vd.cd[4].dataType = "String";
        vd.cd[4].tableSyn = "XCNF_KEYLIST";
        vd.cd[4].initParams = "KURZNAME";
        vd.cd[4].sqlType = 12;
        vd.cd[4].viewable = true;
        vd.cd[4].columnPosition = 0;
        vd.cd[4].exportPosition = 0;
        vd.cd[4].sortPosition = 0;
        vd.cd[4].filterPosition = 0;
        vd.cd[4].maskPane = "Columns";
        vd.cd[4].maskPosition = 1;
        vd.cd[4].selectPosition = -1;
        vd.cd[4].columnWidth = 0;
        vd.cd[4].columnExportWidth = 0;
        vd.cd[4].apNr = 0;
        vd.cd[4].viewName = "XCNF_KEYLIST";
        vd.cd[4].columnIndex = 4;
        vd.cd[4].columnName = "VALUE_COLUMN";
        vd.cd[4].columnLabel = "VALUE_COLUMN";
        vd.cd[4].maskLabel = "VALUE_COLUMN";
        vd.cd[4].dbColumn = "VALUE_COLUMN";
        vd.cd[4].dataSize = 64;
        vd.cd[4].dataPrecision = 4000;
        vd.cd[4].dataScale = 3000;
        vd.cd[4].maskColourNr = 0;
        vd.cd[4].tableColourNr = 0;
        vd.cd[4].align = 0;
        vd.cd[4].selectable = true;
        vd.cd[4].editable = 2;
        vd.cd[4].writeable = 2;
        vd.cd[4].layoutContext = "*";
        
        vd.cd[5] = new ColumnDescString();
        vd.cd[5].dataType = "String";
        vd.cd[5].tableSyn = "XCNF_KEYLIST";
        vd.cd[5].initParams = "GUELTIG";
        vd.cd[5].sqlType = 12;
        vd.cd[5].viewable = true;
        vd.cd[5].columnPosition = 0;
        vd.cd[5].exportPosition = 0;
        vd.cd[5].sortPosition = 0;
        vd.cd[5].filterPosition = 0;
        vd.cd[5].maskPane = "Columns";
        vd.cd[5].maskPosition = 2;
        vd.cd[5].selectPosition = -1;
        vd.cd[5].columnWidth = 0;
        vd.cd[5].columnExportWidth = 0;
        vd.cd[5].apNr = 0;
        vd.cd[5].viewName = "XCNF_KEYLIST";
        vd.cd[5].columnIndex = 5;
        vd.cd[5].columnName = "VALID_COLUMN";
        vd.cd[5].columnLabel = "VALID_COLUMN";
        vd.cd[5].maskLabel = "VALID_COLUMN";
        vd.cd[5].dbColumn = "VALID_COLUMN";
        vd.cd[5].dataSize = 64;
        vd.cd[5].dataPrecision = 4000;
        vd.cd[5].dataScale = 3000;
        vd.cd[5].maskColourNr = 0;
        vd.cd[5].tableColourNr = 0;
        vd.cd[5].align = 0;
        vd.cd[5].selectable = true;
        vd.cd[5].editable = 2;
        vd.cd[5].writeable = 2;
        vd.cd[5].layoutContext = "*";
        
        // Unlike ON_DEMAND, GENERATE is given no initParams, so parseParams sees whatever the
        // descriptor holds by default.
        vd.cd[6] = new ColumnDescBoolean();
        vd.cd[6].dataType = "Boolean";
        vd.cd[6].tableSyn = "XCNF_KEYLIST";
        vd.cd[6].sqlType = 1;
        vd.cd[6].viewable = true;
        vd.cd[6].columnPosition = 0;
        vd.cd[6].exportPosition = 0;
        vd.cd[6].sortPosition = 0;
        vd.cd[6].filterPosition = 0;
        vd.cd[6].maskPane = "Generate";
        vd.cd[6].maskPosition = 1;
        vd.cd[6].selectPosition = -1;
        vd.cd[6].columnWidth = 0;
        vd.cd[6].columnExportWidth = 0;
        vd.cd[6].apNr = 0;
        vd.cd[6].viewName = "XCNF_KEYLIST";
        vd.cd[6].columnIndex = 6;
        vd.cd[6].columnName = "GENERATE";
        vd.cd[6].columnLabel = "GENERATE";
        vd.cd[6].maskLabel = "GENERATE";
        vd.cd[6].dbColumn = "GENERATE";
        vd.cd[6].dataSize = 1;
        vd.cd[6].dataPrecision = 4000;
        vd.cd[6].dataScale = 3000;
        vd.cd[6].maskColourNr = 0;
        vd.cd[6].tableColourNr = 0;
        vd.cd[6].align = 1;
        vd.cd[6].selectable = true;
        vd.cd[6].editable = 2;
        vd.cd[6].writeable = 2;
        vd.cd[6].selectValue = Boolean.FALSE;
        vd.cd[6].layoutContext = "*";
        
        vd.cd[7] = new ColumnDescString();
        vd.cd[7].dataType = "String";
        vd.cd[7].tableSyn = "XCNF_KEYLIST";
        vd.cd[7].sqlType = 12;
        vd.cd[7].viewable = true;
        vd.cd[7].columnPosition = 0;
        vd.cd[7].exportPosition = 0;
        vd.cd[7].sortPosition = 0;
        vd.cd[7].filterPosition = 0;
        vd.cd[7].maskPane = "Generate";
        vd.cd[7].maskPosition = 2;
        vd.cd[7].selectPosition = -1;
        vd.cd[7].columnWidth = 0;
        vd.cd[7].columnExportWidth = 0;
        vd.cd[7].apNr = 0;
        vd.cd[7].viewName = "XCNF_KEYLIST";
        vd.cd[7].columnIndex = 7;
        vd.cd[7].columnName = "CLASS_PATH";
        vd.cd[7].columnLabel = "CLASS_PATH";
        vd.cd[7].maskLabel = "CLASS_PATH";
        vd.cd[7].dbColumn = "CLASS_PATH";
        // CLASS_PATH and SRC_PACKAGE have a dataSize of 256, four times the 64 of the other String
        // columns.
        vd.cd[7].dataSize = 256;
        vd.cd[7].dataPrecision = 4000;
        vd.cd[7].dataScale = 3000;
        vd.cd[7].maskColourNr = 0;
        vd.cd[7].tableColourNr = 0;
        vd.cd[7].align = 0;
        vd.cd[7].selectable = true;
        vd.cd[7].editable = 2;
        vd.cd[7].writeable = 2;
        vd.cd[7].layoutContext = "*";
        
        vd.cd[8] = new ColumnDescString();
        vd.cd[8].dataType = "String";
        vd.cd[8].tableSyn = "XCNF_KEYLIST";
        vd.cd[8].sqlType = 12;
        vd.cd[8].viewable = true;
        vd.cd[8].columnPosition = 0;
        vd.cd[8].exportPosition = 0;
        vd.cd[8].sortPosition = 0;
        vd.cd[8].filterPosition = 0;
        vd.cd[8].maskPane = "Generate";
        vd.cd[8].maskPosition = 3;
        vd.cd[8].selectPosition = -1;
        vd.cd[8].columnWidth = 0;
        vd.cd[8].columnExportWidth = 0;
        vd.cd[8].apNr = 0;
        vd.cd[8].viewName = "XCNF_KEYLIST";
        vd.cd[8].columnIndex = 8;
        vd.cd[8].columnName = "SRC_PACKAGE";
        vd.cd[8].columnLabel = "SRC_PACKAGE";
        vd.cd[8].maskLabel = "SRC_PACKAGE";
        vd.cd[8].dbColumn = "SRC_PACKAGE";
        vd.cd[8].dataSize = 256;
        vd.cd[8].dataPrecision = 4000;
        vd.cd[8].dataScale = 3000;
        vd.cd[8].maskColourNr = 0;
        vd.cd[8].tableColourNr = 0;
        vd.cd[8].align = 0;
        vd.cd[8].selectable = true;
        vd.cd[8].editable = 2;
        vd.cd[8].writeable = 2;
        vd.cd[8].layoutContext = "*";
    }


}

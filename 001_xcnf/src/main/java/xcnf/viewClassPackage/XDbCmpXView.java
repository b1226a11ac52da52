package xcnf.viewClassPackage;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;

/*
 * Sets up the view description, the access profiles and the tabular data of the view.
 */
public final class XDbCmpXView extends ViewMetaData {

    /**
     * Builds everything in a fixed order: view description, access profiles, column descriptions,
     * links and table data, and only then setup().
     */
    public XDbCmpXView() {

        vd = new ViewDesc();
        vd.viewName = "XDbCmpXView";
        vd.viewTitle = "XDbCmpXView";
        vd.shortTitle = "XDbCmpXView";
        // Every column is a literal null, so the query returns no content, only one all-null row
        // per XCNF_PROFILE row. What it does fix is the column names, their order and their types.
        // The to_number(null) columns come back as numbers while the plain null columns do not, so
        // keep that wrapper when renaming or adding numeric columns.
        vd.query = "select null as VIEW_NAME,\nnull as SRC_VIEW_NAME,null as SRC_VIEW_TITLE,null as SRC_SHORT_TITLE, null as SRC_VQ2,null as SRC_VQ3, null as SRC_VQ4, null as SRC_VQ5, null as SRC_VQ1, null as SRC_CONTAINS_WHERE,null as SRC_VIEW_ORDER,\nnull as SRC_PANEL_TYPE,\nnull as SRC_MODEL_TYPE,\nnull as SRC_SEL_PANEL_TYPE,\nnull as SRC_SEL_PANEL_PARAMS,\nnull as SRC_CMD_PANEL_TYPE,\nnull as SRC_CMD_PANEL_PARAMS,\nnull as SRC_SORT_COLUMN,\nnull as SRC_MODEL_PARAMS,\nnull as SRC_PANEL_PARAMS,\nnull as SRC_DUP_COLUMNS,\nnull as SRC_SELECT_FIRST,\nto_number(null) as  SRC_KEY_TYPE,\nnull as SRC_AC_SQL,\nnull as SRC_DELETE_ALLOWED,\nto_number(null) as SRC_AC_TABLE_INDEX,\nnull as SRC_GENERATE_CONSTANTS,\nnull as SRC_GENERATE_DESCS,\nnull as SRC_GENERATE_DATA,\nnull as SRC_VIEW_TABLE,\nnull as SRC_COPY_DESC,\nnull as SRC_PASTE_DESC,\nnull as SRC_CLASS_PATH,\nnull as SRC_SRC_PACKAGE,\nnull as SRC_TABBED_PANE,\nto_number(null) as SRC_DETAIL_TYPE,\nnull as SRC_INSERT_BUTTON,\nnull as SRC_DELETE_BUTTON,\nnull as SRC_EXPAND_REDUCE,\nnull as SRC_CONFIG_TABLE,\nnull as SRC_CONFIG_MASK,\nnull as SRC_CONFIG_SELECT,\nnull as SRC_UP_DOWN,\nnull as SRC_SELECT_BUTTON,\nnull as SRC_EXPORT_BUTTON,\nnull as SRC_SAVE_BUTTON,\nnull as SRC_SAVE_ACTION,\nnull as SRC_REFRESH_BUTTON,\nnull as SRC_SAVE_LAYOUT,\nnull as SRC_INSERT_COPY,\nnull as SRC_SORT_BUTTON,\nnull as SRC_AGENT_COLUMN,\nnull as SRC_CONFIG_FILTER,\nnull as SRC_VALIDATOR,\nnull as SRC_VIEW_COMMENT,\nnull as SRC_VIEW_KEYS,\nnull as SRC_UPDATER,\nnull as SRC_STD_BUTTONS,\nnull as SRC_INSERT_STATEMENTS,\nnull as SRC_UPDATE_STATEMENTS,\nnull as SRC_DELETE_STATEMENTS,\nto_number(null) as SRC_SELECT_MAX,\nto_number(null) as SRC_SELECT_INTERVAL,\nnull as SRC_COPY_BUTTON,\nnull as SRC_PASTE_BUTTON,\nnull as SRC_CREATOR,\nnull as SRC_IMPORT_ACTION,\nnull as SRC_NEW_CASCADE,\nnull as SRC_WRAP_EXPORT,\nnull as SRC_HIST_SPEC,\nnull as SRC_CUSTOM_PROPS,\nnull as SRC_PARENT_VIEW,\nnull as SRC_CHILD_VIEW,\nto_number(null) as SRC_M_EXPERT_LEVEL,\nto_number(null) as SRC_PROPERTIES,\nnull as  DST_VIEW_NAME,null as  DST_VIEW_TITLE,null as DST_SHORT_TITLE,null as  DST_VQ2, null as  DST_VQ3,null as  DST_VQ4,null as  DST_VQ5,null as  DST_VQ1,null as DST_CONTAINS_WHERE,null as DST_VIEW_ORDER,\nnull as DST_PANEL_TYPE,\nnull as DST_MODEL_TYPE,\nnull as DST_SEL_PANEL_TYPE,\nnull as DST_SEL_PANEL_PARAMS,\nnull as DST_CMD_PANEL_TYPE,\nnull as DST_CMD_PANEL_PARAMS,\nnull as DST_SORT_COLUMN,\nnull as DST_MODEL_PARAMS,\nnull as DST_PANEL_PARAMS,\nnull as DST_DUP_COLUMNS,\nnull as DST_SELECT_FIRST,\nto_number(null) as  DST_KEY_TYPE,\nnull as DST_AC_SQL,\nnull as DST_DELETE_ALLOWED,\nto_number(null) as DST_AC_TABLE_INDEX,\nnull as DST_GENERATE_CONSTANTS,\nnull as DST_GENERATE_DESCS,\nnull as DST_GENERATE_DATA,\nnull as DST_VIEW_TABLE,\nnull as DST_COPY_DESC,\nnull as DST_PASTE_DESC,\nnull as DST_CLASS_PATH,\nnull as DST_SRC_PACKAGE,\nnull as DST_TABBED_PANE, \nto_number(null) as DST_DETAIL_TYPE, \nnull as DST_INSERT_BUTTON, \nnull as DST_DELETE_BUTTON, \nnull as DST_EXPAND_REDUCE, \nnull as DST_CONFIG_TABLE, \nnull as DST_CONFIG_MASK, \nnull as DST_CONFIG_SELECT, \nnull as DST_UP_DOWN, \nnull as DST_SELECT_BUTTON, \nnull as DST_EXPORT_BUTTON, \nnull as DST_SAVE_BUTTON,\nnull as DST_SAVE_ACTION, \nnull as DST_REFRESH_BUTTON, \nnull as DST_SAVE_LAYOUT, \nnull as DST_INSERT_COPY, \nnull as DST_SORT_BUTTON,\nnull as DST_AGENT_COLUMN,\nnull as DST_CONFIG_FILTER,\nnull as DST_VALIDATOR,\nnull as DST_VIEW_COMMENT,\nnull as DST_VIEW_KEYS,\nnull as DST_UPDATER,\nnull as DST_STD_BUTTONS,\nnull as DST_INSERT_STATEMENTS,\nnull as DST_UPDATE_STATEMENTS,\nnull as DST_DELETE_STATEMENTS,\nto_number(null) as DST_SELECT_MAX,\nto_number(null) as DST_SELECT_INTERVAL,\nnull as DST_COPY_BUTTON,\nnull as DST_PASTE_BUTTON,\nnull as DST_CREATOR,\nnull as DST_IMPORT_ACTION,\nnull as DST_NEW_CASCADE,\nnull as DST_WRAP_EXPORT,\nnull as DST_HIST_SPEC,\nnull as DST_CUSTOM_PROPS,\nnull as DST_PARENT_VIEW,\nnull as DST_CHILD_VIEW,\nto_number(null) as DST_M_EXPERT_LEVEL,\nto_number(null) as DST_PROPERTIES,\nnull as  DIFFERENT  \nfrom XCNF_PROFILE";
        vd.panelType = "xcnf.xdev.diff.CmpViewPanel";
        vd.modelType = "xcnf.xfilterPackage.FilterModel";
        vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
        // Each name here, and in columnLayout below, must match a query alias exactly. Renaming an
        // alias in the query without changing these lines leaves the entry pointing at no column.
        vd.selPanelParams = "VIEW_NAME 1\nSRC_VIEW_NAME 1\nDST_VIEW_NAME 1\nDIFFERENT 2";
        vd.cmdPanelType = "xcnf.xdev.diff.CmdPanelDiff";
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
        vd.xWidth = 879;
        vd.yTop = 165;
        vd.yBottom = 386;
        vd.xPos = 222;
        vd.yPos = -5;
        vd.columnLayout = "VIEW_NAME 0 293 SRC_VIEW_NAME 1 286 DST_VIEW_NAME 68 296 ";
        vd.buttons = 0;
        // Zero-length arrays, not null: this view has no access descriptions, key indices or
        // selectors.
        vd.ad = new AccessDesc[0];
        vd.idKey = new int[0];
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

        // Two profiles. Profile 200 may only view and select, while profile 2 also gets edit,
        // insert, update, delete, table configuration and layout rights. Rights not set here are
        // left unset.
        ap = new AccessProfile[2];
        ap[0] = new AccessProfile();
        ap[0].profileNr = 200;
        ap[0].viewable = true;
        ap[0].selectRight = true;

        ap[1] = new AccessProfile();
        ap[1].profileNr = 2;
        ap[1].viewable = true;
        ap[1].editable = true;
        ap[1].insertRight = true;
        ap[1].selectRight = true;
        ap[1].updateRight = true;
        ap[1].deleteRight = true;
        ap[1].cTableRight = true;
        ap[1].layoutRight = true;

        // The loop below reads vd.cd, so both init calls must come first.
        initCd0();
        initCd1();
        // For each column description, setClass runs before parseParams.
        for (int i=0; i<vd.cd.length; i++) {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            // A null initSelect skips the load, so columns without one get no preset select value.
            if (vd.cd[i].initSelect != null)
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
        }

        ld = new LinkDesc[0];
        // Only the first 13 of the 23 allocated rows are filled, indices 0 to 12. tabDataSize1
        // holds that count, not the array length, so adding a filled row means raising this value
        // too.
        tabDataSize1 = 13;
        tabData1 = new Object[23][];
        // Each row has 16 slots, and only slots 0 to 5, 8 and 9 are set; the rest stay null. Slot
        // 3 repeats the row index, running 0 to 12 in order. Slot 4 is 2 for every row except "Key
        // indizes".
        tabData1[0] = new Object[16];
        tabData1[0][0] = "XDbCmpXView";
        tabData1[0][1] = "VQ1";
        tabData1[0][2] = "VQ1";
        tabData1[0][3] = 0;
        tabData1[0][4] = 2;
        tabData1[0][5] = Boolean.FALSE;
        tabData1[0][8] = 1;
        tabData1[0][9] = Boolean.FALSE;
        tabData1[1] = new Object[16];
        tabData1[1][0] = "XDbCmpXView";
        tabData1[1][1] = "Query";
        tabData1[1][2] = "Query";
        tabData1[1][3] = 1;
        tabData1[1][4] = 2;
        tabData1[1][5] = Boolean.FALSE;
        tabData1[1][8] = 1;
        tabData1[1][9] = Boolean.FALSE;
        tabData1[2] = new Object[16];
        tabData1[2][0] = "XDbCmpXView";
        tabData1[2][1] = "Layout1";
        tabData1[2][2] = "Layout1";
        tabData1[2][3] = 2;
        tabData1[2][4] = 2;
        tabData1[2][5] = Boolean.FALSE;
        tabData1[2][8] = 1;
        tabData1[2][9] = Boolean.FALSE;
        tabData1[3] = new Object[16];
        tabData1[3][0] = "XDbCmpXView";
        tabData1[3][1] = "Layout2";
        tabData1[3][2] = "Layout2";
        tabData1[3][3] = 3;
        tabData1[3][4] = 2;
        tabData1[3][5] = Boolean.FALSE;
        tabData1[3][8] = 1;
        tabData1[3][9] = Boolean.FALSE;
        tabData1[4] = new Object[16];
        tabData1[4][0] = "XDbCmpXView";
        tabData1[4][1] = "Types";
        tabData1[4][2] = "Types";
        tabData1[4][3] = 4;
        tabData1[4][4] = 2;
        tabData1[4][5] = Boolean.FALSE;
        tabData1[4][8] = 1;
        tabData1[4][9] = Boolean.FALSE;
        tabData1[5] = new Object[16];
        tabData1[5][0] = "XDbCmpXView";
        tabData1[5][1] = "Special";
        tabData1[5][2] = "Special";
        tabData1[5][3] = 5;
        tabData1[5][4] = 2;
        tabData1[5][5] = Boolean.FALSE;
        tabData1[5][8] = 1;
        tabData1[5][9] = Boolean.FALSE;
        tabData1[6] = new Object[16];
        tabData1[6][0] = "XDbCmpXView";
        tabData1[6][1] = "Row Access";
        tabData1[6][2] = "Row Access";
        tabData1[6][3] = 6;
        tabData1[6][4] = 2;
        tabData1[6][5] = Boolean.FALSE;
        tabData1[6][8] = 1;
        tabData1[6][9] = Boolean.FALSE;
        tabData1[7] = new Object[16];
        tabData1[7][0] = "XDbCmpXView";
        tabData1[7][1] = "Generate";
        tabData1[7][2] = "Generate";
        tabData1[7][3] = 7;
        tabData1[7][4] = 2;
        tabData1[7][5] = Boolean.FALSE;
        tabData1[7][8] = 1;
        tabData1[7][9] = Boolean.FALSE;
        tabData1[8] = new Object[16];
        tabData1[8][0] = "XDbCmpXView";
        tabData1[8][1] = "Comment";
        tabData1[8][2] = "Comment";
        tabData1[8][3] = 8;
        tabData1[8][4] = 2;
        tabData1[8][5] = Boolean.FALSE;
        tabData1[8][8] = 1;
        tabData1[8][9] = Boolean.FALSE;
        tabData1[9] = new Object[16];
        tabData1[9][0] = "XDbCmpXView";
        tabData1[9][1] = "Key indizes";
        tabData1[9][2] = "Key indizes";
        tabData1[9][3] = 9;
        // The only row with 1 here instead of 2.
        tabData1[9][4] = 1;
        tabData1[9][5] = Boolean.FALSE;
        tabData1[9][8] = 1;
        tabData1[9][9] = Boolean.FALSE;
        tabData1[10] = new Object[16];
        tabData1[10][0] = "XDbCmpXView";
        tabData1[10][1] = "HistSpec";
        tabData1[10][2] = "HistSpec";
        tabData1[10][3] = 10;
        tabData1[10][4] = 2;
        tabData1[10][5] = Boolean.FALSE;
        tabData1[10][8] = 1;
        tabData1[10][9] = Boolean.FALSE;
        tabData1[11] = new Object[16];
        tabData1[11][0] = "XDbCmpXView";
        tabData1[11][1] = "CustomProps";
        tabData1[11][2] = "CustomProps";
        tabData1[11][3] = 11;
        tabData1[11][4] = 2;
        tabData1[11][5] = Boolean.FALSE;
        tabData1[11][8] = 1;
        tabData1[11][9] = Boolean.FALSE;
        tabData1[12] = new Object[16];
        tabData1[12][0] = "XDbCmpXView";
        tabData1[12][1] = "Properties";
        tabData1[12][2] = "Properties";
        tabData1[12][3] = 12;
        tabData1[12][4] = 2;
        tabData1[12][5] = Boolean.FALSE;
        tabData1[12][8] = 1;
        tabData1[12][9] = Boolean.FALSE;
        // Rows 13 to 22 get 16 slots each, but every slot stays null, and they lie beyond
        // tabDataSize1.
        tabData1[13] = new Object[16];
        tabData1[14] = new Object[16];
        tabData1[15] = new Object[16];
        tabData1[16] = new Object[16];
        tabData1[17] = new Object[16];
        tabData1[18] = new Object[16];
        tabData1[19] = new Object[16];
        tabData1[20] = new Object[16];
        tabData1[21] = new Object[16];
        tabData1[22] = new Object[16];
        // This view fills no second table data, so the count is zero.
        tabDataSize2 = 0;


        // Runs last, once vd, ap, the column descriptions, ld and the table data are all assigned.
        setup();
    }


}

package wbt.genClasses;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public final class XcnfParameter extends ViewMetaData {

    public static final int PROFILE_NR = 0;
    public static final int VIEW_NAME = 1;
    public static final int CONTEXT = 2;
    public static final int NAME = 3;
    public static final int VALUE = 4;
    public static final int VALUE2 = 5;
    public static final int VALUE3 = 6;
    public static final int VALUE4 = 7;
    

    public XcnfParameter() {
        vd = new ViewDesc();
        vd.viewName = "XCNF_PARAMETER";
        vd.viewTitle = "Parameter";
        vd.shortTitle = "Parameter";
        // The query joins each XCNF_PARAMETER row to XCNF_USR through XCNF_APP_USR rows with TYPE
        // = 2, so a parameter row appears once for each matching user link. It then keeps only
        // views listed in the 'WBT' viewset, context 'exp' and four fixed names. The "--" marks an
        // SQL line comment that ends at the following "\n", so only the APP_ID condition is
        // inactive and the later conditions still apply.
        vd.query = "select\n  P.PROFILE_NR,\n  P.VIEW_NAME,\n  P.CONTEXT,\n  P.NAME,\n  P.VALUE,\n  P.VALUE2,\n  P.VALUE3,\n  P.VALUE4,\n  U.USR_NAME \nfrom \n  XCNF_PARAMETER P,\n  XCNF_APP_USR A,\n  XCNF_USR U\nwhere P.PROFILE_NR = A.PROFILE_NR\n     and A.TYPE = 2\n    and A.USR_ID = U.USR_ID\n--    and A.APP_ID = 2\n  and view_name in \n  (select view_name from xcnf_zt_viewset_view where set_name = 'WBT') \n  and context = 'exp' and (name = 'wbt' or name = 'faqhyd' or name = 'Artgruppen-FG' or name = 'Artgruppen-Seen')";
        // The query above already contains its own WHERE clause, which is what this flag records.
        vd.containsWhere = true;
        // The sort keys use the P alias from the query, so these column names must stay in step
        // with the aliases in the FROM clause.
        vd.viewOrder = "P.PROFILE_NR, P.NAME";
        vd.panelType = "xcnf.exportPackage.ProfilePanel";
        vd.modelType = "xcnf.exportPackage.FileProfileModel";
        vd.dupColumns = "PROFILE_NR USR_NAME : NAME";
        vd.keyType = -1;
        vd.acTableIndex = -1;
        vd.viewTable = true;
        vd.detailType = 1;
        vd.insertCopy = true;
        vd.deleteButton = true;
        vd.saveAction = true;
        vd.stdButtons = true;
        vd.selectMax = -1;
        vd.selectInterval = 0;
        vd.viewable = true;
        vd.editable = true;
        vd.insertRight = true;
        vd.selectRight = true;
        vd.updateRight = true;
        vd.deleteRight = true;
        vd.cTableRight = true;
        vd.xWidth = 432;
        vd.yTop = 324;
        vd.yBottom = 200;
        vd.xPos = 40;
        vd.yPos = 40;
        vd.columnLayout = "USR_NAME 8 129 NAME 3 299 ";
        vd.buttons = 0;
        vd.exportLayout = "<n>Exchange</n>";
        // One access descriptor covers the P alias, the XCNF_PARAMETER table. The USR_NAME column
        // comes from alias U, so it appears in neither position list below.
        vd.ad = new AccessDesc[1];
        vd.ad[0] = new AccessDesc();
        vd.ad[0].tableSyn = "P";
        vd.ad[0].dbTable = "XCNF_PARAMETER";
        // The positions 4 to 7 equal the VALUE to VALUE4 constants and the columnIndex of vd.cd[4]
        // to vd.cd[7]. Renumbering a column descriptor needs the same change here.
        vd.ad[0].index = new int[4];
        vd.ad[0].index[0] = 4;
        vd.ad[0].index[1] = 5;
        vd.ad[0].index[2] = 6;
        vd.ad[0].index[3] = 7;
        // The positions 0 to 3 match PROFILE_NR, VIEW_NAME, CONTEXT and NAME. That is the
        // complement of the index list above, within the eight P columns.
        vd.ad[0].pkIndex = new int[4];
        vd.ad[0].pkIndex[0] = 0;
        vd.ad[0].pkIndex[1] = 1;
        vd.ad[0].pkIndex[2] = 2;
        vd.ad[0].pkIndex[3] = 3;
        // The list repeats the same four positions as pkIndex, so the two arrays have to be edited
        // together.
        vd.idKey = new int[4];
        vd.idKey[0] = 0;
        vd.idKey[1] = 1;
        vd.idKey[2] = 2;
        vd.idKey[3] = 3;
        // The view gets an empty selector array rather than null, so code iterating vd.sd sees
        // zero entries.
        vd.sd = new SelectorDesc[0];
        vd.mExpertLevel = 4;
        vd.expertLevel = 1;
        vd.selectMask = 0x0010;
        vd.maskMask = 0x0020;
        vd.linkMask = 0x0200;
        vd.properties = 0;
        vd.crossTable = true;
        vd.optimal = true;
        vd.layoutContext = "*";
        // The view carries a single access profile, number 200. Only the view, select, cTable and
        // layout flags are set on it here. Every other AccessProfile field keeps whatever value
        // the class gives it by default.
        ap = new AccessProfile[1];
        ap[0] = new AccessProfile();
        ap[0].profileNr = 200;
        ap[0].viewable = true;
        ap[0].selectRight = true;
        ap[0].cTableRight = true;
        ap[0].layoutRight = true;
        // initCd0 has to run before the loop, because the loop reads vd.cd.length and would fail
        // on a null array.
        initCd0();
        // Each of the nine column descriptors gets setClass and then parseParams in that order.
        // loadSelectValue runs only for a column whose initSelect is non-null. initCd0 sets no
        // initSelect, so any value there comes from those two calls or from class defaults.
        for (int i = 0; i < vd.cd.length; i++) {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            if (vd.cd[i].initSelect != null) {
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
            }
        }
        // The view has no link descriptors, so ld holds an empty array rather than null.
        ld = new LinkDesc[0];
        // Fourteen rows are allocated, but only rows 0 to 3 are filled below. tabDataSize1 = 4
        // matches that count of filled rows.
        tabDataSize1 = 4;
    tabData1 = new Object[14][];
    // Each filled row holds the table name in slot 0 and the column name in slots 1 and 2. Slots
    // 6, 7 and 10 to 15 stay null.
    tabData1[0] = new Object[16];
    tabData1[0][0] = "XCNF_PARAMETER";
    tabData1[0][1] = "VALUE";
    tabData1[0][2] = "VALUE";
    // Slot 3 takes the values 0, 2, 4 and 6 across rows 0 to 3, rising by 2 per row.
    tabData1[0][3] = 0;
    tabData1[0][4] = 1;
    tabData1[0][5] = Boolean.FALSE;
    tabData1[0][8] = 1;
    tabData1[0][9] = Boolean.FALSE;
    // The four filled rows cover exactly VALUE, VALUE2, VALUE3 and VALUE4, the same columns listed
    // in vd.ad[0].index.
    tabData1[1] = new Object[16];
    tabData1[1][0] = "XCNF_PARAMETER";
    tabData1[1][1] = "VALUE2";
    tabData1[1][2] = "VALUE2";
    tabData1[1][3] = 2;
    tabData1[1][4] = 1;
    tabData1[1][5] = Boolean.FALSE;
    tabData1[1][8] = 1;
    tabData1[1][9] = Boolean.FALSE;
    tabData1[2] = new Object[16];
    tabData1[2][0] = "XCNF_PARAMETER";
    tabData1[2][1] = "VALUE3";
    tabData1[2][2] = "VALUE3";
    tabData1[2][3] = 4;
    tabData1[2][4] = 1;
    tabData1[2][5] = Boolean.FALSE;
    tabData1[2][8] = 1;
    tabData1[2][9] = Boolean.FALSE;
    tabData1[3] = new Object[16];
    tabData1[3][0] = "XCNF_PARAMETER";
    tabData1[3][1] = "VALUE4";
    tabData1[3][2] = "VALUE4";
    tabData1[3][3] = 6;
    tabData1[3][4] = 1;
    tabData1[3][5] = Boolean.FALSE;
    tabData1[3][8] = 1;
    tabData1[3][9] = Boolean.FALSE;
    // Rows 4 to 13 are allocated as empty 16-slot arrays, so they are non-null but every slot in
    // them is null.
    tabData1[4] = new Object[16];
    tabData1[5] = new Object[16];
    tabData1[6] = new Object[16];
    tabData1[7] = new Object[16];
    tabData1[8] = new Object[16];
    tabData1[9] = new Object[16];
    tabData1[10] = new Object[16];
    tabData1[11] = new Object[16];
    tabData1[12] = new Object[16];
    tabData1[13] = new Object[16];
        // setup() runs last, after vd, ap, ld, the column descriptors and both tabData sizes are
        // all assigned.
        tabDataSize2 = 0;
        dataFileExt = ".data";
        setup();
    }

    /**
     * Nine descriptors are built. Positions 0 to 7 read from alias P and position 8 reads USR_NAME
     * from alias U. Each columnIndex equals its array position and, for 0 to 7, the matching
     * public constant.
     */
    private void initCd0() {
        vd.cd = new AColumnDesc[9];
        // PROFILE_NR is the only ColumnDescInteger in the view. Its sqlType 2 is
        // java.sql.Types.NUMERIC, while every string column uses 12, which is VARCHAR.
        vd.cd[0] = new ColumnDescInteger();
        vd.cd[0].dataType = "Integer";
        vd.cd[0].tableSyn = "P";
        // The PropertyResolveInitializer takes the placeholder "${user.layout.id}" as its
        // parameter string, the same mechanism USR_NAME uses with "${user}".
        vd.cd[0].initType = "xcnf.viewModelPackage.PropertyResolveInitializer";
        vd.cd[0].initParams = "${user.layout.id}";
        vd.cd[0].sqlType = 2;
        vd.cd[0].viewable = true;
        vd.cd[0].columnPosition = 0;
        vd.cd[0].exportPosition = 0;
        vd.cd[0].sortPosition = 0;
        vd.cd[0].filterPosition = 0;
        // maskPosition -1 is used for columns 0 to 3 and for USR_NAME. Only the four VALUE columns
        // use 0, each together with its own maskPane.
        vd.cd[0].maskPosition = -1;
        vd.cd[0].selectPosition = -1;
        vd.cd[0].columnWidth = 0;
        vd.cd[0].columnExportWidth = 0;
        vd.cd[0].apNr = 0;
        vd.cd[0].viewName = "XCNF_PARAMETER";
        vd.cd[0].columnIndex = 0;
        vd.cd[0].columnName = "PROFILE_NR";
        vd.cd[0].columnLabel = "PROFILE_NR";
        vd.cd[0].maskLabel = "PROFILE_NR";
        vd.cd[0].dbColumn = "PROFILE_NR";
        vd.cd[0].dataSize = 22;
        // dataPrecision 4000 and dataScale 3000 are identical on all nine columns, whatever each
        // column's type and dataSize.
        vd.cd[0].dataPrecision = 4000;
        vd.cd[0].dataScale = 3000;
        vd.cd[0].notNull = true;
        vd.cd[0].maskColourNr = 0;
        vd.cd[0].tableColourNr = 0;
        vd.cd[0].align = 0;
        vd.cd[0].selectable = true;
        // Columns 0 to 2 and 4 to 7 use editable and writeable 2. NAME (0 and 1) and USR_NAME (0
        // and 0) are the only exceptions.
        vd.cd[0].editable = 2;
        vd.cd[0].writeable = 2;
        vd.cd[0].layoutContext = "*";
        vd.cd[1] = new ColumnDescString();
        vd.cd[1].dataType = "String";
        vd.cd[1].tableSyn = "P";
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
        vd.cd[1].viewName = "XCNF_PARAMETER";
        vd.cd[1].columnIndex = 1;
        vd.cd[1].columnName = "VIEW_NAME";
        vd.cd[1].columnLabel = "VIEW_NAME";
        vd.cd[1].maskLabel = "VIEW_NAME";
        vd.cd[1].dbColumn = "VIEW_NAME";
        vd.cd[1].dataSize = 64;
        vd.cd[1].dataPrecision = 4000;
        vd.cd[1].dataScale = 3000;
        vd.cd[1].notNull = true;
        vd.cd[1].maskColourNr = 0;
        vd.cd[1].tableColourNr = 0;
        vd.cd[1].align = 0;
        vd.cd[1].selectable = true;
        vd.cd[1].editable = 2;
        vd.cd[1].writeable = 2;
        vd.cd[1].layoutContext = "*";
        vd.cd[2] = new ColumnDescString();
        vd.cd[2].dataType = "String";
        vd.cd[2].tableSyn = "P";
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
        vd.cd[2].viewName = "XCNF_PARAMETER";
        vd.cd[2].columnIndex = 2;
        vd.cd[2].columnName = "CONTEXT";
        vd.cd[2].columnLabel = "CONTEXT";
        vd.cd[2].maskLabel = "CONTEXT";
        vd.cd[2].dbColumn = "CONTEXT";
        // CONTEXT allows 256 characters, against 64 for VIEW_NAME and 32 for NAME.
        vd.cd[2].dataSize = 256;
        vd.cd[2].dataPrecision = 4000;
        vd.cd[2].dataScale = 3000;
        vd.cd[2].notNull = true;
        vd.cd[2].maskColourNr = 0;
        vd.cd[2].tableColourNr = 0;
        vd.cd[2].align = 0;
        vd.cd[2].selectable = true;
        vd.cd[2].editable = 2;
        vd.cd[2].writeable = 2;
        vd.cd[2].layoutContext = "*";
        vd.cd[3] = new ColumnDescString();
        vd.cd[3].dataType = "String";
        vd.cd[3].tableSyn = "P";
        vd.cd[3].sqlType = 12;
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
        vd.cd[3].viewName = "XCNF_PARAMETER";
        vd.cd[3].columnIndex = 3;
        vd.cd[3].columnName = "NAME";
        // The column name stays NAME for the query and the dbColumn, while both the table and mask
        // labels read "Profil".
        vd.cd[3].columnLabel = "Profil";
        vd.cd[3].maskLabel = "Profil";
        vd.cd[3].dbColumn = "NAME";
        vd.cd[3].dataSize = 32;
        vd.cd[3].dataPrecision = 4000;
        vd.cd[3].dataScale = 3000;
        vd.cd[3].notNull = true;
        vd.cd[3].maskColourNr = 0;
        vd.cd[3].tableColourNr = 0;
        vd.cd[3].align = 0;
        vd.cd[3].selectable = true;
        // NAME uses editable 0 with writeable 1. It is the only column whose two values differ.
        vd.cd[3].editable = 0;
        vd.cd[3].writeable = 1;
        vd.cd[3].layoutContext = "*";
        vd.cd[4] = new ColumnDescString();
        vd.cd[4].dataType = "String";
        // The four VALUE columns share the "TextArea 1" typeParams and the TextAreaEditor editor
        // type, and each allows 4000 characters.
        vd.cd[4].typeParams = "TextArea 1";
        vd.cd[4].tableSyn = "P";
        vd.cd[4].sqlType = 12;
        vd.cd[4].viewable = true;
        vd.cd[4].columnPosition = 0;
        vd.cd[4].exportPosition = 0;
        vd.cd[4].sortPosition = 0;
        vd.cd[4].filterPosition = 0;
        // maskPane names a pane after the column itself, so each VALUE column gets a separate
        // pane, at position 0 within it.
        vd.cd[4].maskPane = "VALUE";
        vd.cd[4].maskPosition = 0;
        vd.cd[4].selectPosition = -1;
        vd.cd[4].columnWidth = 0;
        vd.cd[4].columnExportWidth = 0;
        vd.cd[4].apNr = 0;
        vd.cd[4].viewName = "XCNF_PARAMETER";
        vd.cd[4].columnIndex = 4;
        vd.cd[4].columnName = "VALUE";
        vd.cd[4].columnLabel = "VALUE";
        // The mask label is a single space, not an empty string, on all four VALUE columns.
        vd.cd[4].maskLabel = " ";
        vd.cd[4].dbColumn = "VALUE";
        // VALUE to VALUE4 are the only columns without notNull set, apart from USR_NAME.
        vd.cd[4].dataSize = 4000;
        vd.cd[4].dataPrecision = 4000;
        vd.cd[4].dataScale = 3000;
        vd.cd[4].editorType = "xcnf.editorPackage.TextAreaEditor";
        vd.cd[4].maskColourNr = 0;
        vd.cd[4].tableColourNr = 0;
        vd.cd[4].align = 0;
        vd.cd[4].selectable = true;
        vd.cd[4].editable = 2;
        vd.cd[4].writeable = 2;
        vd.cd[4].layoutContext = "*";
        vd.cd[5] = new ColumnDescString();
        vd.cd[5].dataType = "String";
        vd.cd[5].typeParams = "TextArea 1";
        vd.cd[5].tableSyn = "P";
        vd.cd[5].sqlType = 12;
        vd.cd[5].viewable = true;
        vd.cd[5].columnPosition = 0;
        vd.cd[5].exportPosition = 0;
        vd.cd[5].sortPosition = 0;
        vd.cd[5].filterPosition = 0;
        vd.cd[5].maskPane = "VALUE2";
        vd.cd[5].maskPosition = 0;
        vd.cd[5].selectPosition = -1;
        vd.cd[5].columnWidth = 0;
        vd.cd[5].columnExportWidth = 0;
        vd.cd[5].apNr = 0;
        vd.cd[5].viewName = "XCNF_PARAMETER";
        vd.cd[5].columnIndex = 5;
        vd.cd[5].columnName = "VALUE2";
        vd.cd[5].columnLabel = "VALUE2";
        vd.cd[5].maskLabel = " ";
        vd.cd[5].dbColumn = "VALUE2";
        vd.cd[5].dataSize = 4000;
        vd.cd[5].dataPrecision = 4000;
        vd.cd[5].dataScale = 3000;
        vd.cd[5].editorType = "xcnf.editorPackage.TextAreaEditor";
        vd.cd[5].maskColourNr = 0;
        vd.cd[5].tableColourNr = 0;
        vd.cd[5].align = 0;
        vd.cd[5].selectable = true;
        vd.cd[5].editable = 2;
        vd.cd[5].writeable = 2;
        vd.cd[5].layoutContext = "*";
        vd.cd[6] = new ColumnDescString();
        vd.cd[6].dataType = "String";
        vd.cd[6].typeParams = "TextArea 1";
        vd.cd[6].tableSyn = "P";
        vd.cd[6].sqlType = 12;
        vd.cd[6].viewable = true;
        vd.cd[6].columnPosition = 0;
        vd.cd[6].exportPosition = 0;
        vd.cd[6].sortPosition = 0;
        vd.cd[6].filterPosition = 0;
        vd.cd[6].maskPane = "VALUE3";
        vd.cd[6].maskPosition = 0;
        vd.cd[6].selectPosition = -1;
        vd.cd[6].columnWidth = 0;
        vd.cd[6].columnExportWidth = 0;
        vd.cd[6].apNr = 0;
        vd.cd[6].viewName = "XCNF_PARAMETER";
        vd.cd[6].columnIndex = 6;
        vd.cd[6].columnName = "VALUE3";
        vd.cd[6].columnLabel = "VALUE3";
        vd.cd[6].maskLabel = " ";
        vd.cd[6].dbColumn = "VALUE3";
        vd.cd[6].dataSize = 4000;
        vd.cd[6].dataPrecision = 4000;
        vd.cd[6].dataScale = 3000;
        vd.cd[6].editorType = "xcnf.editorPackage.TextAreaEditor";
        vd.cd[6].maskColourNr = 0;
        vd.cd[6].tableColourNr = 0;
        vd.cd[6].align = 0;
        vd.cd[6].selectable = true;
        vd.cd[6].editable = 2;
        vd.cd[6].writeable = 2;
        vd.cd[6].layoutContext = "*";
        vd.cd[7] = new ColumnDescString();
        vd.cd[7].dataType = "String";
        vd.cd[7].typeParams = "TextArea 1";
        vd.cd[7].tableSyn = "P";
        vd.cd[7].sqlType = 12;
        vd.cd[7].viewable = true;
        vd.cd[7].columnPosition = 0;
        vd.cd[7].exportPosition = 0;
        vd.cd[7].sortPosition = 0;
        vd.cd[7].filterPosition = 0;
        vd.cd[7].maskPane = "VALUE4";
        vd.cd[7].maskPosition = 0;
        vd.cd[7].selectPosition = -1;
        vd.cd[7].columnWidth = 0;
        vd.cd[7].columnExportWidth = 0;
        vd.cd[7].apNr = 0;
        vd.cd[7].viewName = "XCNF_PARAMETER";
        vd.cd[7].columnIndex = 7;
        vd.cd[7].columnName = "VALUE4";
        vd.cd[7].columnLabel = "VALUE4";
        vd.cd[7].maskLabel = " ";
        vd.cd[7].dbColumn = "VALUE4";
        vd.cd[7].dataSize = 4000;
        vd.cd[7].dataPrecision = 4000;
        vd.cd[7].dataScale = 3000;
        vd.cd[7].editorType = "xcnf.editorPackage.TextAreaEditor";
        vd.cd[7].maskColourNr = 0;
        vd.cd[7].tableColourNr = 0;
        vd.cd[7].align = 0;
        vd.cd[7].selectable = true;
        vd.cd[7].editable = 2;
        vd.cd[7].writeable = 2;
        vd.cd[7].layoutContext = "*";

        // USR_NAME is the one column read through alias U, and no constant names its index 8. It
        // is absent from both access lists of vd.ad[0]. Its editable and writeable are both 0.
        vd.cd[8] = new ColumnDescString();
        vd.cd[8].dataType = "String";
        vd.cd[8].tableSyn = "U";
        // The initializer receives "${user}" as its parameter string, and no notNull is set on
        // this column.
        vd.cd[8].initType = "xcnf.viewModelPackage.PropertyResolveInitializer";
        vd.cd[8].initParams = "${user}";
        vd.cd[8].sqlType = 12;
        vd.cd[8].viewable = true;
        vd.cd[8].columnPosition = 0;
        vd.cd[8].exportPosition = 0;
        vd.cd[8].sortPosition = 0;
        vd.cd[8].filterPosition = 0;
        vd.cd[8].maskPosition = -1;
        vd.cd[8].selectPosition = -1;
        vd.cd[8].columnWidth = 0;
        vd.cd[8].columnExportWidth = 0;
        vd.cd[8].apNr = 0;
        vd.cd[8].viewName = "XCNF_PARAMETER";
        vd.cd[8].columnIndex = 8;
        vd.cd[8].columnName = "USR_NAME";
        vd.cd[8].columnLabel = "Benutzer";
        vd.cd[8].maskLabel = "Benutzer";
        vd.cd[8].dbColumn = "USR_NAME";
        // dataSize 20 is the smallest string size in the view.
        vd.cd[8].dataSize = 20;
        vd.cd[8].dataPrecision = 4000;
        vd.cd[8].dataScale = 3000;
        vd.cd[8].maskColourNr = 0;
        vd.cd[8].tableColourNr = 0;
        vd.cd[8].align = 0;
        vd.cd[8].selectable = true;
        vd.cd[8].editable = 0;
        vd.cd[8].writeable = 0;
        vd.cd[8].layoutContext = "*";
    }

    
}

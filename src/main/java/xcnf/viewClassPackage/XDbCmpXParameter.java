/*
 * Builds, entirely in one constructor, the description of a read-only table view that sets source
 * and destination values side by side: a ViewDesc, 21 column descriptors, two access profiles and
 * a table of four panes, all handed to setup() at the end. The query only supplies the shape of
 * the result, with every column null. The query's aliases, each descriptor's columnIndex and the
 * indices inside columnLayout all follow one order, so adding or moving a column means changing
 * all three together. The per-column loop and setup() read what the earlier assignments produced,
 * so both must stay after them.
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
import xcnf.columnPackage.ColumnDescString;

/**
 * Final subclass with no members of its own; everything it contributes is assigned to the
 * inherited vd, ap, ld and tabData fields in the constructor.
 */
public final class XDbCmpXParameter extends ViewMetaData {

    /**
     * Assignment order matters only at the end: the vd.cd loop needs all 21 slots filled, and
     * setup() needs every inherited field set, so new assignments belong above the loop.
     */
    public XDbCmpXParameter() {

        // A fresh ViewDesc is created on each construction, so two instances of this class do not
        // share view settings.
        vd = new ViewDesc();

        // This same string is repeated in every descriptor's viewName and in the first cell of
        // each tabData1 row; renaming the view means changing all of those copies.
        vd.viewName = "XDbCmpXParameter";
        vd.viewTitle = "XDbCmpXParameter";

        // Selects 21 aliased nulls and no real column from XCNF_PROFILE, so the result has one row
        // per row of that table, and every value in it is null. to_number(null) gives the three
        // profile-number columns a numeric SQL type to match their Types.NUMERIC descriptors; the
        // other nulls carry no such conversion. The alias order here is the columnIndex order 0 to
        // 20 used below.
        vd.query = "select null as CONTEXT, \n"
                + "null as NAME, \n"
                + "to_number(null) as PROFILE_NR, \n"
                + "null as VIEW_NAME, \n"
                + "null as SRC_CONTEXT,\n"
                + "null as DST_CONTEXT,\n"
                + "null as SRC_NAME,\n"
                + "null as DST_NAME,\n"
                + "to_number(null) as SRC_PROFILE_NR,\n"
                + "to_number(null) as DST_PROFILE_NR,\n"
                + "null as SRC_VALUE,\n"
                + "null as DST_VALUE,\n"
                + "null as SRC_VALUE2,\n"
                + "null as DST_VALUE2,\n"
                + "null as SRC_VALUE3,\n"
                + "null as DST_VALUE3,\n"
                + "null as SRC_VALUE4,\n"
                + "null as DST_VALUE4,\n"
                + "null as SRC_VIEW_NAME,\n"
                + "null as DST_VIEW_NAME,\n"
                + "null as DIFFERENT\n"
                + "from XCNF_PROFILE";

        // The panel, model, filter panel and command panel classes are named only as strings, so
        // the compiler does not catch a rename or typo in these names.
        vd.panelType = "xcnf.xdev.diff.CmpViewPanel";
        vd.modelType = "xcnf.xfilterPackage.FilterModel";
        vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
        // Four newline-separated entries, each a column name and a number; the names must match
        // columnName values below exactly, here those of cd[3], cd[1], cd[0] and cd[20].
        vd.selPanelParams = "VIEW_NAME 1\nNAME 1\nCONTEXT 1\nDIFFERENT 2";
        vd.cmdPanelType = "xcnf.xdev.diff.CmdPanelDiff";
        // Matches the empty idKey array below: no key columns are declared for this view.
        vd.keyType = -1;
        vd.acTableIndex = -1;
        vd.viewTable = true;
        vd.tabbedPane = true;
        vd.detailType = 3;
        vd.insertButton = true;
        vd.deleteButton = true;
        vd.configTable = true;
        vd.exportButton = true;
        vd.saveButton = true;
        vd.saveAction = true;
        vd.refreshButton = true;
        vd.saveLayout = true;

        // Both selection values are plain constants; nothing in this class derives or checks them.
        vd.selectMax = -1;
        vd.selectInterval = 0;

        vd.viewable = true;
        vd.selectRight = true;
        vd.cTableRight = true;
        vd.layoutRight = true;

        vd.xWidth = 883;
        vd.yTop = 161;
        vd.yBottom = 313;
        vd.xPos = 8;
        vd.yPos = 48;
        // Each column appears as a name followed by two numbers, and the first of the two equals
        // that column's columnIndex, for example SRC_NAME 6 with cd[6].columnName SRC_NAME. Only
        // nine of the 21 columns appear here, so reordering the query or the descriptors means
        // renumbering this string too.
        vd.columnLayout = "VIEW_NAME 3 98 NAME 1 72 CONTEXT 0 81 SRC_VIEW_NAME 18 119 SRC_NAME 6 107 SRC_CONTEXT 4 101 DST_VIEW_NAME 19 114 DST_NAME 7 94 DST_CONTEXT 5 93 ";

        vd.buttons = 0;

        // The array length must equal the 21 items in the query's select list, and every slot must
        // be filled before the loop near the end, which dereferences each entry.
        vd.cd = new AColumnDesc[21];

        // Column 0 receives CONTEXT, the first alias in the query. Like every descriptor here, it
        // has editable and writeable set to 0 and maskPosition -1 unless it belongs to one of the
        // value panes.
        vd.cd[0] = new ColumnDescString();

        vd.cd[0].viewName = "XDbCmpXParameter";
        vd.cd[0].dataType = "String";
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
        vd.cd[0].columnIndex = 0;
        vd.cd[0].columnName = "CONTEXT";

        vd.cd[0].columnLabel = "CONTEXT";
        vd.cd[0].maskLabel = "CONTEXT";

        // The sizes follow a pattern across the columns: 256 for the three context columns, 32 for
        // the three names, 64 for the three view names, 22 for the three profile numbers, and 4000
        // for the value columns and DIFFERENT. dataPrecision and dataScale are the same 4000 and
        // 3000 in all 21 descriptors.
        vd.cd[0].dataSize = 256;

        vd.cd[0].dataPrecision = 4000;
        vd.cd[0].dataScale = 3000;

        vd.cd[0].maskColourNr = 0;
        vd.cd[0].tableColourNr = 0;

        vd.cd[0].align = 0;

        vd.cd[0].selectable = true;

        vd.cd[0].editable = 0;
        vd.cd[0].writeable = 0;
        vd.cd[0].layoutContext = "*";

        // Column 1, NAME, uses the same string setup as column 0 and differs only in index, names
        // and dataSize.
        vd.cd[1] = new ColumnDescString();

        vd.cd[1].viewName = "XDbCmpXParameter";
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
        vd.cd[1].columnName = "NAME";

        vd.cd[1].columnLabel = "NAME";
        vd.cd[1].maskLabel = "NAME";

        vd.cd[1].dataSize = 32;

        vd.cd[1].dataPrecision = 4000;
        vd.cd[1].dataScale = 3000;

        vd.cd[1].maskColourNr = 0;
        vd.cd[1].tableColourNr = 0;

        vd.cd[1].align = 0;

        vd.cd[1].selectable = true;

        vd.cd[1].editable = 0;
        vd.cd[1].writeable = 0;
        vd.cd[1].layoutContext = "*";

        // PROFILE_NR is the first of three integer descriptors (indices 2, 8 and 9), each paired
        // with a to_number(null) item in the query and with Types.NUMERIC.
        vd.cd[2] = new ColumnDescInteger();

        vd.cd[2].viewName = "XDbCmpXParameter";
        vd.cd[2].dataType = "Integer";
        vd.cd[2].sqlType = Types.NUMERIC;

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
        vd.cd[2].columnName = "PROFILE_NR";

        vd.cd[2].columnLabel = "PROFILE_NR";
        vd.cd[2].maskLabel = "PROFILE_NR";

        vd.cd[2].dataSize = 22;

        vd.cd[2].dataPrecision = 4000;
        vd.cd[2].dataScale = 3000;

        vd.cd[2].maskColourNr = 0;
        vd.cd[2].tableColourNr = 0;

        vd.cd[2].align = 0;

        vd.cd[2].selectable = true;

        vd.cd[2].editable = 0;
        vd.cd[2].writeable = 0;
        vd.cd[2].layoutContext = "*";

        // VIEW_NAME is listed first in columnLayout and in selPanelParams, even though it is index
        // 3 here.
        vd.cd[3] = new ColumnDescString();

        vd.cd[3].viewName = "XDbCmpXParameter";
        vd.cd[3].dataType = "String";
        vd.cd[3].sqlType = Types.VARCHAR;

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
        vd.cd[3].columnIndex = 3;
        vd.cd[3].columnName = "VIEW_NAME";

        vd.cd[3].columnLabel = "VIEW_NAME";
        vd.cd[3].maskLabel = "VIEW_NAME";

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

        // Indices 4 to 9 come in source and destination pairs (context, name, profile number),
        // with the source always one index before its destination.
        vd.cd[4] = new ColumnDescString();

        vd.cd[4].viewName = "XDbCmpXParameter";
        vd.cd[4].dataType = "String";
        vd.cd[4].sqlType = Types.VARCHAR;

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
        vd.cd[4].columnIndex = 4;
        vd.cd[4].columnName = "SRC_CONTEXT";

        vd.cd[4].columnLabel = "SRC_CONTEXT";
        vd.cd[4].maskLabel = "SRC_CONTEXT";

        vd.cd[4].dataSize = 256;

        vd.cd[4].dataPrecision = 4000;
        vd.cd[4].dataScale = 3000;

        vd.cd[4].maskColourNr = 0;
        vd.cd[4].tableColourNr = 0;

        vd.cd[4].align = 0;

        vd.cd[4].selectable = true;

        vd.cd[4].editable = 0;
        vd.cd[4].writeable = 0;
        vd.cd[4].layoutContext = "*";

        // Destination counterpart of cd[4]; both have the same type, size and flags.
        vd.cd[5] = new ColumnDescString();

        vd.cd[5].viewName = "XDbCmpXParameter";
        vd.cd[5].dataType = "String";
        vd.cd[5].sqlType = Types.VARCHAR;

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
        vd.cd[5].columnIndex = 5;
        vd.cd[5].columnName = "DST_CONTEXT";

        vd.cd[5].columnLabel = "DST_CONTEXT";
        vd.cd[5].maskLabel = "DST_CONTEXT";

        vd.cd[5].dataSize = 256;

        vd.cd[5].dataPrecision = 4000;
        vd.cd[5].dataScale = 3000;

        vd.cd[5].maskColourNr = 0;
        vd.cd[5].tableColourNr = 0;

        vd.cd[5].align = 0;

        vd.cd[5].selectable = true;

        vd.cd[5].editable = 0;
        vd.cd[5].writeable = 0;
        vd.cd[5].layoutContext = "*";

        // SRC_NAME sits at index 6, which is the middle number given for it in columnLayout.
        vd.cd[6] = new ColumnDescString();

        vd.cd[6].viewName = "XDbCmpXParameter";
        vd.cd[6].dataType = "String";
        vd.cd[6].sqlType = Types.VARCHAR;

        vd.cd[6].viewable = true;

        vd.cd[6].columnPosition = 0;
        vd.cd[6].exportPosition = 0;
        vd.cd[6].sortPosition = 0;
        vd.cd[6].filterPosition = 0;
        vd.cd[6].maskPosition = -1;
        vd.cd[6].selectPosition = -1;

        vd.cd[6].columnWidth = 0;
        vd.cd[6].columnExportWidth = 0;

        vd.cd[6].apNr = 0;
        vd.cd[6].columnIndex = 6;
        vd.cd[6].columnName = "SRC_NAME";

        vd.cd[6].columnLabel = "SRC_NAME";
        vd.cd[6].maskLabel = "SRC_NAME";

        vd.cd[6].dataSize = 32;

        vd.cd[6].dataPrecision = 4000;
        vd.cd[6].dataScale = 3000;

        vd.cd[6].maskColourNr = 0;
        vd.cd[6].tableColourNr = 0;

        vd.cd[6].align = 0;

        vd.cd[6].selectable = true;

        vd.cd[6].editable = 0;
        vd.cd[6].writeable = 0;
        vd.cd[6].layoutContext = "*";

        // Destination counterpart of cd[6], with matching size 32 and the same layout index scheme
        // (DST_NAME 7).
        vd.cd[7] = new ColumnDescString();

        vd.cd[7].viewName = "XDbCmpXParameter";
        vd.cd[7].dataType = "String";
        vd.cd[7].sqlType = Types.VARCHAR;

        vd.cd[7].viewable = true;

        vd.cd[7].columnPosition = 0;
        vd.cd[7].exportPosition = 0;
        vd.cd[7].sortPosition = 0;
        vd.cd[7].filterPosition = 0;
        vd.cd[7].maskPosition = -1;
        vd.cd[7].selectPosition = -1;

        vd.cd[7].columnWidth = 0;
        vd.cd[7].columnExportWidth = 0;

        vd.cd[7].apNr = 0;
        vd.cd[7].columnIndex = 7;
        vd.cd[7].columnName = "DST_NAME";

        vd.cd[7].columnLabel = "DST_NAME";
        vd.cd[7].maskLabel = "DST_NAME";

        vd.cd[7].dataSize = 32;

        vd.cd[7].dataPrecision = 4000;
        vd.cd[7].dataScale = 3000;

        vd.cd[7].maskColourNr = 0;
        vd.cd[7].tableColourNr = 0;

        vd.cd[7].align = 0;

        vd.cd[7].selectable = true;

        vd.cd[7].editable = 0;
        vd.cd[7].writeable = 0;
        vd.cd[7].layoutContext = "*";

        // Source profile number; like PROFILE_NR it is an Integer descriptor over a NUMERIC null
        // column with dataSize 22.
        vd.cd[8] = new ColumnDescInteger();

        vd.cd[8].viewName = "XDbCmpXParameter";
        vd.cd[8].dataType = "Integer";
        vd.cd[8].sqlType = Types.NUMERIC;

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
        vd.cd[8].columnIndex = 8;
        vd.cd[8].columnName = "SRC_PROFILE_NR";

        vd.cd[8].columnLabel = "SRC_PROFILE_NR";
        vd.cd[8].maskLabel = "SRC_PROFILE_NR";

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

        // Destination counterpart of cd[8], which completes the paired block that begins at index
        // 4.
        vd.cd[9] = new ColumnDescInteger();

        vd.cd[9].viewName = "XDbCmpXParameter";
        vd.cd[9].dataType = "Integer";
        vd.cd[9].sqlType = Types.NUMERIC;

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
        vd.cd[9].columnIndex = 9;
        vd.cd[9].columnName = "DST_PROFILE_NR";

        vd.cd[9].columnLabel = "DST_PROFILE_NR";
        vd.cd[9].maskLabel = "DST_PROFILE_NR";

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

        // Indices 10 to 17 hold four source and destination value pairs, one pair per mask pane
        // Value, Value2, Value3 and Value4. Only these eight descriptors set typeParams, maskPane,
        // a non-negative maskPosition and an editorType.
        vd.cd[10] = new ColumnDescString();

        vd.cd[10].viewName = "XDbCmpXParameter";
        vd.cd[10].dataType = "String";
        // The same typeParams string and the same editorType are given to all eight value columns,
        // so changing one value column's editor means changing all eight to keep them alike.
        vd.cd[10].typeParams = "TextArea 12";
        vd.cd[10].sqlType = Types.VARCHAR;

        vd.cd[10].viewable = true;

        vd.cd[10].columnPosition = 0;
        vd.cd[10].exportPosition = 0;
        vd.cd[10].sortPosition = 0;
        vd.cd[10].filterPosition = 0;
        // Pane names must match the pane strings in tabData1 exactly; within each pane the source
        // column takes maskPosition 0 and the destination column takes 1.
        vd.cd[10].maskPane = "Value";
        vd.cd[10].maskPosition = 0;
        vd.cd[10].selectPosition = -1;

        vd.cd[10].columnWidth = 0;
        vd.cd[10].columnExportWidth = 0;

        vd.cd[10].apNr = 0;
        vd.cd[10].columnIndex = 10;
        vd.cd[10].columnName = "SRC_VALUE";

        vd.cd[10].columnLabel = "SRC_VALUE";
        vd.cd[10].maskLabel = "SRC_VALUE";

        vd.cd[10].dataSize = 4000;

        vd.cd[10].dataPrecision = 4000;
        vd.cd[10].dataScale = 3000;

        // Named by string like the panel classes, so the compiler does not check it.
        vd.cd[10].editorType = "xcnf.editorPackage.TextAreaEditor";

        vd.cd[10].maskColourNr = 0;
        vd.cd[10].tableColourNr = 0;

        vd.cd[10].align = 0;

        vd.cd[10].selectable = true;

        vd.cd[10].editable = 0;
        vd.cd[10].writeable = 0;
        vd.cd[10].layoutContext = "*";

        // Position 1 in pane Value places DST_VALUE after SRC_VALUE, which is at position 0.
        vd.cd[11] = new ColumnDescString();

        vd.cd[11].viewName = "XDbCmpXParameter";
        vd.cd[11].dataType = "String";
        vd.cd[11].typeParams = "TextArea 12";
        vd.cd[11].sqlType = Types.VARCHAR;

        vd.cd[11].viewable = true;

        vd.cd[11].columnPosition = 0;
        vd.cd[11].exportPosition = 0;
        vd.cd[11].sortPosition = 0;
        vd.cd[11].filterPosition = 0;
        vd.cd[11].maskPane = "Value";
        vd.cd[11].maskPosition = 1;
        vd.cd[11].selectPosition = -1;

        vd.cd[11].columnWidth = 0;
        vd.cd[11].columnExportWidth = 0;

        vd.cd[11].apNr = 0;
        vd.cd[11].columnIndex = 11;
        vd.cd[11].columnName = "DST_VALUE";

        vd.cd[11].columnLabel = "DST_VALUE";
        vd.cd[11].maskLabel = "DST_VALUE";

        vd.cd[11].dataSize = 4000;

        vd.cd[11].dataPrecision = 4000;
        vd.cd[11].dataScale = 3000;

        vd.cd[11].editorType = "xcnf.editorPackage.TextAreaEditor";

        vd.cd[11].maskColourNr = 0;
        vd.cd[11].tableColourNr = 0;

        vd.cd[11].align = 0;

        vd.cd[11].selectable = true;

        vd.cd[11].editable = 0;
        vd.cd[11].writeable = 0;
        vd.cd[11].layoutContext = "*";

        // Second pane pair: the same settings as cd[10] and cd[11] with pane Value2, which is the
        // tabData1 row whose fourth cell is 1.
        vd.cd[12] = new ColumnDescString();

        vd.cd[12].viewName = "XDbCmpXParameter";
        vd.cd[12].dataType = "String";
        vd.cd[12].typeParams = "TextArea 12";
        vd.cd[12].sqlType = Types.VARCHAR;

        vd.cd[12].viewable = true;

        vd.cd[12].columnPosition = 0;
        vd.cd[12].exportPosition = 0;
        vd.cd[12].sortPosition = 0;
        vd.cd[12].filterPosition = 0;
        vd.cd[12].maskPane = "Value2";
        vd.cd[12].maskPosition = 0;
        vd.cd[12].selectPosition = -1;

        vd.cd[12].columnWidth = 0;
        vd.cd[12].columnExportWidth = 0;

        vd.cd[12].apNr = 0;
        vd.cd[12].columnIndex = 12;
        vd.cd[12].columnName = "SRC_VALUE2";

        vd.cd[12].columnLabel = "SRC_VALUE2";
        vd.cd[12].maskLabel = "SRC_VALUE2";

        vd.cd[12].dataSize = 4000;

        vd.cd[12].dataPrecision = 4000;
        vd.cd[12].dataScale = 3000;

        vd.cd[12].editorType = "xcnf.editorPackage.TextAreaEditor";

        vd.cd[12].maskColourNr = 0;
        vd.cd[12].tableColourNr = 0;

        vd.cd[12].align = 0;

        vd.cd[12].selectable = true;

        vd.cd[12].editable = 0;
        vd.cd[12].writeable = 0;
        vd.cd[12].layoutContext = "*";

        // Destination side of pane Value2 at maskPosition 1.
        vd.cd[13] = new ColumnDescString();

        vd.cd[13].viewName = "XDbCmpXParameter";
        vd.cd[13].dataType = "String";
        vd.cd[13].typeParams = "TextArea 12";
        vd.cd[13].sqlType = Types.VARCHAR;

        vd.cd[13].viewable = true;

        vd.cd[13].columnPosition = 0;
        vd.cd[13].exportPosition = 0;
        vd.cd[13].sortPosition = 0;
        vd.cd[13].filterPosition = 0;
        vd.cd[13].maskPane = "Value2";
        vd.cd[13].maskPosition = 1;
        vd.cd[13].selectPosition = -1;

        vd.cd[13].columnWidth = 0;
        vd.cd[13].columnExportWidth = 0;

        vd.cd[13].apNr = 0;
        vd.cd[13].columnIndex = 13;
        vd.cd[13].columnName = "DST_VALUE2";

        vd.cd[13].columnLabel = "DST_VALUE2";
        vd.cd[13].maskLabel = "DST_VALUE2";

        vd.cd[13].dataSize = 4000;

        vd.cd[13].dataPrecision = 4000;
        vd.cd[13].dataScale = 3000;

        vd.cd[13].editorType = "xcnf.editorPackage.TextAreaEditor";

        vd.cd[13].maskColourNr = 0;
        vd.cd[13].tableColourNr = 0;

        vd.cd[13].align = 0;

        vd.cd[13].selectable = true;

        vd.cd[13].editable = 0;
        vd.cd[13].writeable = 0;
        vd.cd[13].layoutContext = "*";

        // Third pane pair, pane Value3, which matches the tabData1 row whose fourth cell is 2.
        vd.cd[14] = new ColumnDescString();

        vd.cd[14].viewName = "XDbCmpXParameter";
        vd.cd[14].dataType = "String";
        vd.cd[14].typeParams = "TextArea 12";
        vd.cd[14].sqlType = Types.VARCHAR;

        vd.cd[14].viewable = true;

        vd.cd[14].columnPosition = 0;
        vd.cd[14].exportPosition = 0;
        vd.cd[14].sortPosition = 0;
        vd.cd[14].filterPosition = 0;
        vd.cd[14].maskPane = "Value3";
        vd.cd[14].maskPosition = 0;
        vd.cd[14].selectPosition = -1;

        vd.cd[14].columnWidth = 0;
        vd.cd[14].columnExportWidth = 0;

        vd.cd[14].apNr = 0;
        vd.cd[14].columnIndex = 14;
        vd.cd[14].columnName = "SRC_VALUE3";

        vd.cd[14].columnLabel = "SRC_VALUE3";
        vd.cd[14].maskLabel = "SRC_VALUE3";

        vd.cd[14].dataSize = 4000;

        vd.cd[14].dataPrecision = 4000;
        vd.cd[14].dataScale = 3000;

        vd.cd[14].editorType = "xcnf.editorPackage.TextAreaEditor";

        vd.cd[14].maskColourNr = 0;
        vd.cd[14].tableColourNr = 0;

        vd.cd[14].align = 0;

        vd.cd[14].selectable = true;

        vd.cd[14].editable = 0;
        vd.cd[14].writeable = 0;
        vd.cd[14].layoutContext = "*";

        // Destination side of pane Value3.
        vd.cd[15] = new ColumnDescString();

        vd.cd[15].viewName = "XDbCmpXParameter";
        vd.cd[15].dataType = "String";
        vd.cd[15].typeParams = "TextArea 12";
        vd.cd[15].sqlType = Types.VARCHAR;

        vd.cd[15].viewable = true;

        vd.cd[15].columnPosition = 0;
        vd.cd[15].exportPosition = 0;
        vd.cd[15].sortPosition = 0;
        vd.cd[15].filterPosition = 0;
        vd.cd[15].maskPane = "Value3";
        vd.cd[15].maskPosition = 1;
        vd.cd[15].selectPosition = -1;

        vd.cd[15].columnWidth = 0;
        vd.cd[15].columnExportWidth = 0;

        vd.cd[15].apNr = 0;
        vd.cd[15].columnIndex = 15;
        vd.cd[15].columnName = "DST_VALUE3";

        vd.cd[15].columnLabel = "DST_VALUE3";
        vd.cd[15].maskLabel = "DST_VALUE3";

        vd.cd[15].dataSize = 4000;

        vd.cd[15].dataPrecision = 4000;
        vd.cd[15].dataScale = 3000;

        vd.cd[15].editorType = "xcnf.editorPackage.TextAreaEditor";

        vd.cd[15].maskColourNr = 0;
        vd.cd[15].tableColourNr = 0;

        vd.cd[15].align = 0;

        vd.cd[15].selectable = true;

        vd.cd[15].editable = 0;
        vd.cd[15].writeable = 0;
        vd.cd[15].layoutContext = "*";

        // Fourth and last pane pair, pane Value4, which matches the fourth filled tabData1 row,
        // whose fourth cell is 3.
        vd.cd[16] = new ColumnDescString();

        vd.cd[16].viewName = "XDbCmpXParameter";
        vd.cd[16].dataType = "String";
        vd.cd[16].typeParams = "TextArea 12";
        vd.cd[16].sqlType = Types.VARCHAR;

        vd.cd[16].viewable = true;

        vd.cd[16].columnPosition = 0;
        vd.cd[16].exportPosition = 0;
        vd.cd[16].sortPosition = 0;
        vd.cd[16].filterPosition = 0;
        vd.cd[16].maskPane = "Value4";
        vd.cd[16].maskPosition = 0;
        vd.cd[16].selectPosition = -1;

        vd.cd[16].columnWidth = 0;
        vd.cd[16].columnExportWidth = 0;

        vd.cd[16].apNr = 0;
        vd.cd[16].columnIndex = 16;
        vd.cd[16].columnName = "SRC_VALUE4";

        vd.cd[16].columnLabel = "SRC_VALUE4";
        vd.cd[16].maskLabel = "SRC_VALUE4";

        vd.cd[16].dataSize = 4000;

        vd.cd[16].dataPrecision = 4000;
        vd.cd[16].dataScale = 3000;

        vd.cd[16].editorType = "xcnf.editorPackage.TextAreaEditor";

        vd.cd[16].maskColourNr = 0;
        vd.cd[16].tableColourNr = 0;

        vd.cd[16].align = 0;

        vd.cd[16].selectable = true;

        vd.cd[16].editable = 0;
        vd.cd[16].writeable = 0;
        vd.cd[16].layoutContext = "*";

        // Destination side of pane Value4; this is the last descriptor that sets maskPane or an
        // editor.
        vd.cd[17] = new ColumnDescString();

        vd.cd[17].viewName = "XDbCmpXParameter";
        vd.cd[17].dataType = "String";
        vd.cd[17].typeParams = "TextArea 12";
        vd.cd[17].sqlType = Types.VARCHAR;

        vd.cd[17].viewable = true;

        vd.cd[17].columnPosition = 0;
        vd.cd[17].exportPosition = 0;
        vd.cd[17].sortPosition = 0;
        vd.cd[17].filterPosition = 0;
        vd.cd[17].maskPane = "Value4";
        vd.cd[17].maskPosition = 1;
        vd.cd[17].selectPosition = -1;

        vd.cd[17].columnWidth = 0;
        vd.cd[17].columnExportWidth = 0;

        vd.cd[17].apNr = 0;
        vd.cd[17].columnIndex = 17;
        vd.cd[17].columnName = "DST_VALUE4";

        vd.cd[17].columnLabel = "DST_VALUE4";
        vd.cd[17].maskLabel = "DST_VALUE4";

        vd.cd[17].dataSize = 4000;

        vd.cd[17].dataPrecision = 4000;
        vd.cd[17].dataScale = 3000;

        vd.cd[17].editorType = "xcnf.editorPackage.TextAreaEditor";

        vd.cd[17].maskColourNr = 0;
        vd.cd[17].tableColourNr = 0;

        vd.cd[17].align = 0;

        vd.cd[17].selectable = true;

        vd.cd[17].editable = 0;
        vd.cd[17].writeable = 0;
        vd.cd[17].layoutContext = "*";

        // Indices 18 and 19 hold the source and destination view names. They come after the value
        // columns here, even though columnLayout lists them before the source names.
        vd.cd[18] = new ColumnDescString();

        vd.cd[18].viewName = "XDbCmpXParameter";
        vd.cd[18].dataType = "String";
        vd.cd[18].sqlType = Types.VARCHAR;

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
        vd.cd[18].columnName = "SRC_VIEW_NAME";

        vd.cd[18].columnLabel = "SRC_VIEW_NAME";
        vd.cd[18].maskLabel = "SRC_VIEW_NAME";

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

        // Destination counterpart of cd[18], listed in columnLayout as DST_VIEW_NAME 19.
        vd.cd[19] = new ColumnDescString();

        vd.cd[19].viewName = "XDbCmpXParameter";
        vd.cd[19].dataType = "String";
        vd.cd[19].sqlType = Types.VARCHAR;

        vd.cd[19].viewable = true;

        vd.cd[19].columnPosition = 0;
        vd.cd[19].exportPosition = 0;
        vd.cd[19].sortPosition = 0;
        vd.cd[19].filterPosition = 0;
        vd.cd[19].maskPosition = -1;
        vd.cd[19].selectPosition = -1;

        vd.cd[19].columnWidth = 0;
        vd.cd[19].columnExportWidth = 0;

        vd.cd[19].apNr = 0;
        vd.cd[19].columnIndex = 19;
        vd.cd[19].columnName = "DST_VIEW_NAME";

        vd.cd[19].columnLabel = "DST_VIEW_NAME";
        vd.cd[19].maskLabel = "DST_VIEW_NAME";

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

        // The only Boolean descriptor, and the only one with selectValue set and with align 1
        // instead of 0. Its query item is an untyped null, so any true or false value comes from
        // outside the query.
        vd.cd[20] = new ColumnDescBoolean();

        vd.cd[20].viewName = "XDbCmpXParameter";
        vd.cd[20].dataType = "Boolean";
        // The SQL type stays VARCHAR even though dataType is Boolean, which matches the plain null
        // alias in the query rather than a numeric conversion.
        vd.cd[20].sqlType = Types.VARCHAR;

        vd.cd[20].viewable = true;

        vd.cd[20].columnPosition = 0;
        vd.cd[20].exportPosition = 0;
        vd.cd[20].sortPosition = 0;
        vd.cd[20].filterPosition = 0;
        vd.cd[20].maskPosition = -1;
        vd.cd[20].selectPosition = -1;

        vd.cd[20].columnWidth = 0;
        vd.cd[20].columnExportWidth = 0;

        vd.cd[20].apNr = 0;
        vd.cd[20].columnIndex = 20;
        vd.cd[20].columnName = "DIFFERENT";

        vd.cd[20].columnLabel = "DIFFERENT";
        vd.cd[20].maskLabel = "DIFFERENT";

        vd.cd[20].dataSize = 4000;

        vd.cd[20].dataPrecision = 4000;
        vd.cd[20].dataScale = 3000;

        vd.cd[20].maskColourNr = 0;
        vd.cd[20].tableColourNr = 0;

        vd.cd[20].align = 1;

        vd.cd[20].selectable = true;

        vd.cd[20].editable = 0;
        vd.cd[20].writeable = 0;
        // The preset selection value is Boolean.FALSE. DIFFERENT also appears in selPanelParams,
        // with the number 2 where the other three entries have 1.
        vd.cd[20].selectValue = Boolean.FALSE;
        vd.cd[20].layoutContext = "*";

        // No access, key, selector or link descriptors are declared. The four arrays are empty
        // rather than null, so code that loops over their lengths simply does nothing.
        vd.ad = new AccessDesc[0];

        vd.idKey = new int[]{
        };

        vd.sd = new SelectorDesc[0];

        // These are constants with no derivation in this class; selectMask, maskMask and linkMask
        // are distinct values (16, 32 and 512) with no bits in common.
        vd.mExpertLevel = 4;
        vd.expertLevel = 1;
        vd.selectMask = 16;
        vd.maskMask = 32;
        vd.linkMask = 512;
        vd.crossTable = true;
        vd.optimal = true;
        vd.layoutContext = "*";

        // Two profiles are declared. The array literal creates both objects before their fields
        // are set below, so indices 0 and 1 exist when those fields are assigned.
        ap = new AccessProfile[]{

                    new AccessProfile(),
                    new AccessProfile(),};

        // Profile 2 receives every right this class sets, including insert, update and delete,
        // even though no column descriptor is editable or writeable.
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

        // Profile 200 is restricted to viewing, selecting, table configuration and layout; it
        // never receives editable, insert, update, delete or mask rights here.
        ap[1].profileNr = 200;

        ap[1].viewable = true;
        ap[1].selectRight = true;
        ap[1].cTableRight = true;
        ap[1].layoutRight = true;



        // Runs once over all 21 descriptors after every field above is set, so setClass and
        // parseParams see the final typeParams, editorType and other settings. A null slot in
        // vd.cd would throw here.
        for (int i = 0; i < vd.cd.length; i++) {

            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            // None of the assignments above sets initSelect, so the load happens only if a
            // descriptor already carries a value after setClass and parseParams.
            if (vd.cd[i].initSelect != null) {
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
            }
        }

        // Empty link array, consistent with linkMask being the only link-related setting in this
        // class.
        ld = new LinkDesc[0];

        // The count 4 equals the number of filled rows below. Each filled row has 16 cells, which
        // is the same width as the trailing empty rows.
        tabDataSize1 = 4;
        // Each filled row names this view, then a pane name given twice, then a zero-based pane
        // number (0 to 3) that follows the Value to Value4 order of the maskPane strings. Ten rows
        // of 16 nulls follow the four filled rows, making 14 rows in all.
        tabData1 = new Object[][]{

        new Object[]{

        "XDbCmpXParameter", "Value", "Value", Integer.valueOf(0),
        Integer.valueOf(2), Boolean.FALSE, null, null, Integer.valueOf(1), Boolean.FALSE, null, null, null, null,
                    null, null,
                },

        new Object[]{

        "XDbCmpXParameter", "Value2", "Value2", Integer.valueOf(1),
        Integer.valueOf(2), Boolean.FALSE, null, null, Integer.valueOf(1), Boolean.FALSE, null, null, null, null,
                    null, null,
                },

        new Object[]{

        "XDbCmpXParameter", "Value3", "Value3", Integer.valueOf(2),
        Integer.valueOf(2), Boolean.FALSE, null, null, Integer.valueOf(1), Boolean.FALSE, null, null, null, null,
                    null, null,
                },

        new Object[]{

        "XDbCmpXParameter", "Value4", "Value4", Integer.valueOf(3),
        Integer.valueOf(2), Boolean.FALSE, null, null, Integer.valueOf(1), Boolean.FALSE, null, null, null, null,
                    null, null,
                },

        new Object[16],

        new Object[16],

        new Object[16],

        new Object[16],

        new Object[16],

        new Object[16],

        new Object[16],

        new Object[16],

        new Object[16],

        new Object[16],
                };


        // No second table is declared, and tabData2 is not assigned here.
        tabDataSize2 = 0;

        // Runs last, after vd, ap, ld and both tabData sizes are assigned and the descriptor loop
        // has finished, so everything it can read from this class is already in place.
        setup();
    }
}

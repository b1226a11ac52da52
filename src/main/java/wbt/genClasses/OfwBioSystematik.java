/*
 * Builds, in its constructor, the full description of one view over OFW_BIO_SYSTEMATIK: view
 * settings, eight column descriptors, two master-detail links and a tab table, all kept in fields
 * inherited from ViewMetaData. The constructor fills vd, calls initCd0 to create the column array,
 * then walks that array so each column runs its own set-up, then adds links and tab data, and
 * calls setup last. Every value is a literal in the code. The select list in vd.query and the
 * descriptors in initCd0 therefore have to be kept in step by hand.
 */
package wbt.genClasses;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkColumnDesc;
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
 * vd, ap, ld, tabData1, tabDataSize1, tabDataSize2 and dataFileExt are assigned but not declared
 * here, so they come from ViewMetaData. The class is final and adds only initCd0 of its own.
 */
public final class OfwBioSystematik extends ViewMetaData {

    /**
     * Order matters: the loop over vd.cd works on the array initCd0 creates, so initCd0 has to
     * come first. The links and tab data follow that loop, and setup is called only after every
     * field has been assigned.
     */
    public OfwBioSystematik() {
        vd = new ViewDesc();
        vd.viewName = "OFW_BIO_SYSTEMATIK";
        vd.viewTitle = "Systeme";
        vd.shortTitle = "Systeme";
        // The eight selected columns are listed in the same order as the columnIndex values 0 to 7
        // given in initCd0. Adding, removing or reordering a column here means changing that array
        // to keep the match.
        vd.query = "select   SYSTEM_NR, \n" +
"  KURZNAME, \n" +
"  LANGNAME, \n" +
"  SORTIERUNG, \n" +
"  GUELTIG, \n" +
"  M_FORM, \n" +
"  FORM_NR,\n" +
"  M_BIOKOMPONENTE\n" +
"from OFW_BIO_SYSTEMATIK";
        vd.viewOrder = "KURZNAME";
        vd.modelType = "xcnf.xfilterPackage.FilterModel";
        vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
        // Pairs a column name with its index: KURZNAME is vd.cd[1], the same column named in
        // viewOrder.
        vd.selPanelParams = "KURZNAME 1";
        vd.sortColumn = "SORTIERUNG";
        vd.keyType = -1;
        vd.acTableIndex = -1;
        vd.viewTable = true;
        vd.tabbedPane = true;
        vd.detailType = 3;
        vd.insertButton = true;
        vd.deleteButton = true;
        vd.configFilter = true;
        vd.configMask = true;
        vd.upDown = true;
        vd.selectButton = true;
        vd.exportButton = true;
        vd.saveButton = true;
        vd.saveAction = true;
        vd.refreshButton = true;
        vd.saveLayout = true;
        vd.stdButtons = true;
        vd.selectMax = -1;
        vd.selectInterval = 0;
        vd.newCascade = true;
        vd.viewable = true;
        vd.editable = true;
        vd.insertRight = true;
        vd.selectRight = true;
        vd.updateRight = true;
        vd.deleteRight = true;
        vd.cTableRight = true;
        vd.cMaskRight = true;
        vd.xWidth = 500;
        vd.yTop = 279;
        vd.yBottom = 200;
        vd.xPos = 40;
        vd.yPos = 40;
        // Triples of column name, column index and a further number. The indices 0, 1 and 3 match
        // the columnIndex of SYSTEM_NR, KURZNAME and SORTIERUNG, which are the only three columns
        // given maskPosition -1 in initCd0.
        vd.columnLayout = "SYSTEM_NR 0 118 KURZNAME 1 266 SORTIERUNG 3 112 ";
        vd.buttons = 0x0;
        vd.exportLayout = "<n>Taxa-Export</n>";
        vd.ad = new AccessDesc[0];
        // A single key column, index 0, which is SYSTEM_NR, the same column both links below use
        // as master column.
        vd.idKey = new int[1];
        vd.idKey[0] = 0;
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
        // Zero-length, like vd.ad and vd.sd above, so this view defines no access profiles, access
        // descriptors or selectors.
        ap = new AccessProfile[0];
        initCd0();
        // Each column gets setClass and then parseParams before its select value is loaded. The
        // bound is vd.cd.length, so a column added to the array in initCd0 is picked up without
        // touching this loop.
        for (int i=0;i<vd.cd.length;i++) {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            // Only vd.cd[4] (GUELTIG) assigns initSelect, to "true", so it is the single column
            // that takes this branch in the shown code. That call comes after initCd0 set the same
            // column's selectValue to Boolean.FALSE.
            if (vd.cd[i].initSelect!=null) {
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
            }
        }
        // Two links, and both join master and detail on SYSTEM_NR with keyLink set. They differ in
        // detail view, button label, panePos (0 and 1) and linkType (1 and 2).
        ld = new LinkDesc[2];
        ld[0] = new LinkDesc();
        ld[0].linkName = "LIT";
        ld[0].detailView = "OFW_ZT_SYSTEMATIK_LIT";
        ld[0].buttonLabel = "Literatur";
        ld[0].panePos = 0;
        ld[0].linkType = 1;
        ld[0].hasButton = true;
        ld[0].linkColumn = new LinkColumnDesc[1];
        ld[0].linkColumn[0] = new LinkColumnDesc();
        ld[0].linkColumn[0].masterColumn = "SYSTEM_NR";
        ld[0].linkColumn[0].detailColumn = "SYSTEM_NR";
        ld[0].linkColumn[0].keyLink = true;
        ld[0].type = -1;
        ld[0].status = 0;
        ld[0].layoutContext = "*";
        ld[1] = new LinkDesc();
        ld[1].linkName = "TAXA";
        ld[1].detailView = "WBT_TAXA";
        ld[1].buttonLabel = "Taxa";
        ld[1].panePos = 1;
        ld[1].linkType = 2;
        ld[1].hasButton = true;
        ld[1].linkColumn = new LinkColumnDesc[1];
        ld[1].linkColumn[0] = new LinkColumnDesc();
        ld[1].linkColumn[0].masterColumn = "SYSTEM_NR";
        ld[1].linkColumn[0].detailColumn = "SYSTEM_NR";
        ld[1].linkColumn[0].keyLink = true;
        ld[1].type = -1;
        ld[1].status = 0;
        ld[1].layoutContext = "*";
        // Counts the populated rows of tabData1: only row 0 is filled, although 11 rows are
        // allocated.
        tabDataSize1 = 1;
        // Eleven rows of 16 slots each. Rows 1 to 10 are allocated below but every slot in them
        // stays null.
        tabData1 = new Object[11][];
        // In row 0 only slots 0 to 5, 8 and 9 are set; the rest stay null. Slots 1 and 2 hold
        // "Sonst.", the same maskPane name used by columns 2, 4, 5, 6 and 7 in initCd0.
        tabData1[0] = new Object[16];
        tabData1[0][0] = "OFW_BIO_SYSTEMATIK";
        tabData1[0][1] = "Sonst.";
        tabData1[0][2] = "Sonst.";
        tabData1[0][3] = 0;
        tabData1[0][4] = 1;
        tabData1[0][5] = Boolean.FALSE;
        tabData1[0][8] = 1;
        tabData1[0][9] = Boolean.FALSE;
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
        // No rows at all for the second tab table.
        tabDataSize2 = 0;
        dataFileExt = ".data";
        // Runs last, once vd, ap, ld, both tab tables and dataFileExt hold their values.
        setup();
    }

    /**
     * Creates the eight column descriptors, picking a subclass per data type: Integer for
     * SYSTEM_NR and SORTIERUNG, String for the two names, Boolean for GUELTIG, MChoice for M_FORM
     * and M_BIOKOMPONENTE, and KeyList for FORM_NR. Each descriptor's columnIndex equals its array
     * slot, and its columnName and dbColumn equal its name in vd.query. The descriptors differ
     * mainly in mask placement, type and editor parameters, and initial values. It has to run
     * before the constructor's loop over vd.cd.
     */
    private void initCd0() {
        vd.cd = new AColumnDesc[8];
        vd.cd[0] = new ColumnDescInteger();
        vd.cd[0].dataType = "Integer";
        vd.cd[0].tableSyn = "OFW_BIO_SYSTEMATIK";
        vd.cd[0].sqlType = 2;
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
        vd.cd[0].viewName = "OFW_BIO_SYSTEMATIK";
        vd.cd[0].columnIndex = 0;
        vd.cd[0].columnName = "SYSTEM_NR";
        vd.cd[0].columnLabel = "System-Nr.";
        vd.cd[0].maskLabel = "System-Nr.";
        vd.cd[0].dbColumn = "SYSTEM_NR";
        vd.cd[0].dataSize = 22;
        vd.cd[0].dataPrecision = 4;
        vd.cd[0].dataScale = 0;
        vd.cd[0].maskColourNr = 0;
        vd.cd[0].tableColourNr = 0;
        vd.cd[0].align = 0;
        vd.cd[0].selectable = true;
        vd.cd[0].editable = 0;
        vd.cd[0].writeable = 0;
        vd.cd[0].layoutContext = "*";
        vd.cd[1] = new ColumnDescString();
        vd.cd[1].dataType = "String";
        vd.cd[1].tableSyn = "OFW_BIO_SYSTEMATIK";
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
        vd.cd[1].viewName = "OFW_BIO_SYSTEMATIK";
        vd.cd[1].columnIndex = 1;
        vd.cd[1].columnName = "KURZNAME";
        vd.cd[1].columnLabel = "Kurzname";
        vd.cd[1].maskLabel = "Kurzname";
        vd.cd[1].dbColumn = "KURZNAME";
        vd.cd[1].dataSize = 50;
        vd.cd[1].dataPrecision = 4000;
        vd.cd[1].dataScale = 3000;
        vd.cd[1].maskColourNr = 0;
        vd.cd[1].tableColourNr = 0;
        vd.cd[1].align = 0;
        vd.cd[1].selectable = true;
        vd.cd[1].editable = 0;
        vd.cd[1].writeable = 0;
        vd.cd[1].layoutContext = "*";
        vd.cd[2] = new ColumnDescString();
        vd.cd[2].dataType = "String";
        vd.cd[2].tableSyn = "OFW_BIO_SYSTEMATIK";
        vd.cd[2].sqlType = 12;
        vd.cd[2].viewable = true;
        vd.cd[2].columnPosition = 0;
        vd.cd[2].exportPosition = 0;
        vd.cd[2].sortPosition = 0;
        vd.cd[2].filterPosition = 0;
        // Columns 2, 4, 5, 6 and 7 sit on pane "Sonst." at maskPosition 0 to 4 in array order. The
        // columns with maskPosition -1 set no maskPane.
        vd.cd[2].maskPane = "Sonst.";
        vd.cd[2].maskPosition = 0;
        vd.cd[2].selectPosition = -1;
        vd.cd[2].columnWidth = 0;
        vd.cd[2].columnExportWidth = 0;
        vd.cd[2].apNr = 0;
        vd.cd[2].viewName = "OFW_BIO_SYSTEMATIK";
        vd.cd[2].columnIndex = 2;
        vd.cd[2].columnName = "LANGNAME";
        vd.cd[2].columnLabel = "Langname";
        vd.cd[2].maskLabel = "Langname";
        vd.cd[2].dbColumn = "LANGNAME";
        vd.cd[2].dataSize = 150;
        vd.cd[2].dataPrecision = 4000;
        vd.cd[2].dataScale = 3000;
        vd.cd[2].maskColourNr = 0;
        vd.cd[2].tableColourNr = 0;
        vd.cd[2].align = 0;
        vd.cd[2].selectable = true;
        vd.cd[2].editable = 0;
        vd.cd[2].writeable = 0;
        vd.cd[2].layoutContext = "*";
        vd.cd[3] = new ColumnDescInteger();
        vd.cd[3].dataType = "Integer";
        vd.cd[3].tableSyn = "OFW_BIO_SYSTEMATIK";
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
        vd.cd[3].viewName = "OFW_BIO_SYSTEMATIK";
        vd.cd[3].columnIndex = 3;
        vd.cd[3].columnName = "SORTIERUNG";
        vd.cd[3].columnLabel = "Rang";
        vd.cd[3].maskLabel = "Rang";
        vd.cd[3].dbColumn = "SORTIERUNG";
        vd.cd[3].dataSize = 22;
        vd.cd[3].dataPrecision = 4;
        vd.cd[3].dataScale = 0;
        vd.cd[3].maskColourNr = 0;
        vd.cd[3].tableColourNr = 0;
        vd.cd[3].align = 0;
        vd.cd[3].selectable = true;
        vd.cd[3].editable = 0;
        vd.cd[3].writeable = 0;
        vd.cd[3].layoutContext = "*";
        vd.cd[4] = new ColumnDescBoolean();
        vd.cd[4].dataType = "Boolean";
        vd.cd[4].tableSyn = "OFW_BIO_SYSTEMATIK";
        // Only this column and M_BIOKOMPONENTE assign initParams; here it is "true", next to
        // initSelect "true" further down.
        vd.cd[4].initParams = "true";
        vd.cd[4].sqlType = 2;
        vd.cd[4].viewable = true;
        vd.cd[4].columnPosition = 0;
        vd.cd[4].exportPosition = 0;
        vd.cd[4].sortPosition = 0;
        vd.cd[4].filterPosition = 0;
        vd.cd[4].maskPane = "Sonst.";
        vd.cd[4].maskPosition = 1;
        vd.cd[4].selectPosition = -1;
        vd.cd[4].columnWidth = 0;
        vd.cd[4].columnExportWidth = 0;
        vd.cd[4].apNr = 0;
        vd.cd[4].viewName = "OFW_BIO_SYSTEMATIK";
        vd.cd[4].columnIndex = 4;
        vd.cd[4].columnName = "GUELTIG";
        vd.cd[4].columnLabel = "gültig";
        vd.cd[4].maskLabel = "gültig";
        vd.cd[4].dbColumn = "GUELTIG";
        vd.cd[4].dataSize = 22;
        vd.cd[4].dataPrecision = 1;
        vd.cd[4].dataScale = 0;
        // The constructor's loop passes this value to loadSelectValue after the object is fully
        // built here, including the selectValue assigned below.
        vd.cd[4].initSelect = "true";
        vd.cd[4].maskColourNr = 0;
        vd.cd[4].tableColourNr = 0;
        // The only column with align 1; every other column uses 0.
        vd.cd[4].align = 1;
        vd.cd[4].selectable = true;
        vd.cd[4].editable = 0;
        vd.cd[4].writeable = 0;
        // Assigned before the constructor's loop runs, so loadSelectValue with initSelect "true"
        // is called after this FALSE is already in place.
        vd.cd[4].selectValue = Boolean.FALSE;
        vd.cd[4].layoutContext = "*";
        vd.cd[5] = new ColumnDescMChoice();
        vd.cd[5].dataType = "MChoice";
        // OFW_SL_FORM is named here, in this column's editorParams, and in the typeParams and
        // editorParams of FORM_NR. Renaming that table touches four strings across two columns.
        vd.cd[5].typeParams = "OFW_SL_FORM  FORM_NR KURZNAME : l l";
        vd.cd[5].tableSyn = "OFW_BIO_SYSTEMATIK";
        vd.cd[5].sqlType = 2;
        vd.cd[5].viewable = true;
        vd.cd[5].columnPosition = 0;
        vd.cd[5].exportPosition = 0;
        vd.cd[5].sortPosition = 0;
        vd.cd[5].filterPosition = 0;
        vd.cd[5].maskPane = "Sonst.";
        vd.cd[5].maskPosition = 2;
        vd.cd[5].selectPosition = -1;
        vd.cd[5].columnWidth = 0;
        vd.cd[5].columnExportWidth = 0;
        vd.cd[5].apNr = 0;
        vd.cd[5].viewName = "OFW_BIO_SYSTEMATIK";
        vd.cd[5].columnIndex = 5;
        vd.cd[5].columnName = "M_FORM";
        vd.cd[5].columnLabel = "mögliche Erscheinungsformen";
        vd.cd[5].maskLabel = "mögliche Erscheinungsformen";
        vd.cd[5].dbColumn = "M_FORM";
        vd.cd[5].dataSize = 22;
        vd.cd[5].dataPrecision = 8;
        vd.cd[5].dataScale = 0;
        vd.cd[5].editorType = "xcnf.editorPackage.MChoiceEditor";
        // Names the same lookup table as typeParams above, followed by SORTIERUNG.
        vd.cd[5].editorParams = "OFW_SL_FORM  SORTIERUNG";
        vd.cd[5].maskColourNr = 0;
        vd.cd[5].tableColourNr = 0;
        vd.cd[5].align = 0;
        vd.cd[5].selectable = true;
        vd.cd[5].editable = 0;
        vd.cd[5].writeable = 0;
        vd.cd[5].layoutContext = "*";
        // FORM_NR is a KeyList over OFW_SL_FORM, the same table that M_FORM chooses from. It names
        // the table alone in both typeParams and editorParams, with no key or label column.
        vd.cd[6] = new ColumnDescKeyList();
        vd.cd[6].dataType = "KeyList";
        vd.cd[6].typeParams = "OFW_SL_FORM";
        vd.cd[6].tableSyn = "OFW_BIO_SYSTEMATIK";
        vd.cd[6].sqlType = 2;
        vd.cd[6].viewable = true;
        vd.cd[6].columnPosition = 0;
        vd.cd[6].exportPosition = 0;
        vd.cd[6].sortPosition = 0;
        vd.cd[6].filterPosition = 0;
        vd.cd[6].maskPane = "Sonst.";
        vd.cd[6].maskPosition = 3;
        vd.cd[6].selectPosition = -1;
        vd.cd[6].columnWidth = 0;
        vd.cd[6].columnExportWidth = 0;
        vd.cd[6].apNr = 0;
        vd.cd[6].viewName = "OFW_BIO_SYSTEMATIK";
        vd.cd[6].columnIndex = 6;
        vd.cd[6].columnName = "FORM_NR";
        vd.cd[6].columnLabel = "Default-Erscheinungsform";
        vd.cd[6].maskLabel = "Default-Erscheinungsform";
        vd.cd[6].dbColumn = "FORM_NR";
        vd.cd[6].dataSize = 22;
        vd.cd[6].dataPrecision = 8;
        vd.cd[6].dataScale = 0;
        vd.cd[6].editorType = "xcnf.keyListPackage.KeyListEditor";
        vd.cd[6].editorParams = "OFW_SL_FORM";
        vd.cd[6].maskColourNr = 0;
        vd.cd[6].tableColourNr = 0;
        vd.cd[6].align = 0;
        vd.cd[6].selectable = true;
        vd.cd[6].editable = 0;
        vd.cd[6].writeable = 0;
        vd.cd[6].layoutContext = "*";
        vd.cd[7] = new ColumnDescMChoice();
        vd.cd[7].dataType = "MChoice";
        // Same shape as the M_FORM typeParams: lookup table, key column BK_NR, label column
        // KURZNAME, then ": l l".
        vd.cd[7].typeParams = "OFW_SL_BIOKOMPONENTE  BK_NR KURZNAME : l l";
        vd.cd[7].tableSyn = "OFW_BIO_SYSTEMATIK";
        // The only MChoice column with initParams; M_FORM leaves it unassigned. No initSelect is
        // set here, so the constructor's loop loads no select value for this column.
        vd.cd[7].initParams = "0";
        vd.cd[7].sqlType = 2;
        vd.cd[7].viewable = true;
        vd.cd[7].columnPosition = 0;
        vd.cd[7].exportPosition = 0;
        vd.cd[7].sortPosition = 0;
        vd.cd[7].filterPosition = 0;
        vd.cd[7].maskPane = "Sonst.";
        vd.cd[7].maskPosition = 4;
        vd.cd[7].selectPosition = -1;
        vd.cd[7].columnWidth = 0;
        vd.cd[7].columnExportWidth = 0;
        vd.cd[7].apNr = 0;
        vd.cd[7].viewName = "OFW_BIO_SYSTEMATIK";
        vd.cd[7].columnIndex = 7;
        vd.cd[7].columnName = "M_BIOKOMPONENTE";
        vd.cd[7].columnLabel = "Biokomponente(n)";
        vd.cd[7].maskLabel = "Biokomponente(n)";
        vd.cd[7].dbColumn = "M_BIOKOMPONENTE";
        vd.cd[7].dataSize = 22;
        vd.cd[7].dataPrecision = 6;
        vd.cd[7].dataScale = 0;
        // Uses the same editor type as M_FORM, with editorParams naming this column's own lookup
        // table and SORTIERUNG.
        vd.cd[7].editorType = "xcnf.editorPackage.MChoiceEditor";
        vd.cd[7].editorParams = "OFW_SL_BIOKOMPONENTE SORTIERUNG";
        vd.cd[7].maskColourNr = 0;
        vd.cd[7].tableColourNr = 0;
        vd.cd[7].align = 0;
        vd.cd[7].selectable = true;
        vd.cd[7].editable = 0;
        vd.cd[7].writeable = 0;
        vd.cd[7].layoutContext = "*";
    }

}

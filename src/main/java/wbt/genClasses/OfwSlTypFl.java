/*
 * Builds the metadata for the OFW_SL_TYP_FL view over table OFW_SL_PHYLIB_TYP. The constructor
 * fills the inherited view description vd with the query, display flags and rights, one access
 * description and seven column descriptors built by initCd0, then fills a preset data container
 * and calls setup(). Order matters: initCd0 must create vd.cd before the loop that prepares each
 * column. The data container is filled before setup() runs. The class declares no fields of its
 * own, so all state lives in inherited members such as vd, ap, ld and tabData1.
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
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescString;

/**
 * Fließgewässertypen M&P.<BR><BR>
 * This View represents the table OFW_SL_PHYLIB_TYP.<BR>
 */
final public class OfwSlTypFl extends ViewMetaData {
    /**
     * Constructor for the metadata class.
     */
    public OfwSlTypFl() {

        // view description
        vd = new ViewDesc ();
        vd.viewName = "OFW_SL_TYP_FL";
        vd.viewTitle = "Flie\u00dfgew\u00e4ssertypen M&P";
        vd.shortTitle = "Flie\u00dfgew\u00e4ssertypen M&P";
        // Selects only rows with TYP_NR = 384 and GUELTIG = 1. The select list order, NR through
        // GUELTIG, matches columnIndex 0 to 6 in initCd0, so edit both together.
        vd.query = "select   NR, \n"+
            "  KURZNAME, \n"+
            "  LANGNAME, \n"+
            "  KOMPONENTE,\n"+
            "  BEWERTET,\n"+
            "  SORTIERUNG, \n"+
            "  GUELTIG\n"+
            "from \n"+
            "  OFW_SL_PHYLIB_TYP\n"+
            "where TYP_NR = 384\n"+
            "     and GUELTIG = 1";
        // Matches the query text, which already carries its own where clause with the two fixed
        // conditions.
        vd.containsWhere = true;
        // viewOrder uses NR and sortColumn uses SORTIERUNG, and both names appear in the select
        // list above.
        vd.viewOrder = "NR";
        vd.modelType = "xcnf.xfilterPackage.FilterModel";
        vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
        vd.sortColumn = "SORTIERUNG";
        vd.keyType = -1;
        vd.acTableIndex = -1;
        vd.viewTable = true;
        vd.detailType = 3;
        vd.insertButton = true;
        vd.deleteButton = true;
        vd.upDown = true;
        vd.exportButton = true;
        vd.saveButton = true;
        vd.saveAction = true;
        vd.saveLayout = true;
        vd.importAction = "xcnf.io.DefaultViewImportWizard";
        vd.selectMax = -1;
        vd.selectInterval = 0;
        vd.viewable = true;
        vd.insertRight = true;
        vd.selectRight = true;
        vd.updateRight = true;
        vd.deleteRight = true;
        vd.cTableRight = true;
        vd.xWidth = 621;
        vd.yTop = 372;
        vd.yBottom = 199;
        vd.xPos = 40;
        vd.yPos = 40;
        // The string is read as name, index, number triples, and each index equals that column's
        // columnIndex (for example KURZNAME 1, GUELTIG 6). LANGNAME (2) and SORTIERUNG (5) are not
        // listed.
        vd.columnLayout = "NR 0 130 KURZNAME 1 124 KOMPONENTE 3 183 BEWERTET 4 110 GUELTIG 6 50 ";
        vd.buttons = 0;
        vd.exportLayout = "<n>wbt</n>";

        // access description
        vd.ad = new AccessDesc[1];
        vd.ad[0] = new AccessDesc ();
        vd.ad[0].tableSyn = "OFW_SL_PHYLIB_TYP";
        vd.ad[0].dbTable = "OFW_SL_PHYLIB_TYP";
        // The six entries are exactly the column indexes 1 to 6, each used once, in the order 4,
        // 6, 3, 1, 2, 5. Together with pkIndex 0 below, every one of the seven descriptors from
        // initCd0 is referenced exactly once.
        vd.ad[0].index = new int[6];
        vd.ad[0].index[0] = 4;
        vd.ad[0].index[1] = 6;
        vd.ad[0].index[2] = 3;
        vd.ad[0].index[3] = 1;
        vd.ad[0].index[4] = 2;
        vd.ad[0].index[5] = 5;
        // Column 0 (NR, notNull) is the primary key, and idKey names the same column.
        vd.ad[0].pkIndex = new int[1];
        vd.ad[0].pkIndex[0] = 0;
        vd.idKey = new int[1];
        vd.idKey[0] = 0;

        // selector description
        vd.sd = new SelectorDesc[0];

        // security description
        vd.mExpertLevel = 4;
        vd.expertLevel = 1;
        // 16, 32 and 512 are separate single bits (2^4, 2^5, 2^9), so the three masks never
        // overlap.
        vd.selectMask = 16;
        vd.maskMask = 32;
        vd.linkMask = 512;
        vd.properties = 0;
        vd.crossTable = true;
        vd.optimal = true;
        vd.layoutContext = "*";

        // access profile
        ap = new AccessProfile [0];

        // column description
        initCd0 ();
        // Runs after initCd0 because it walks vd.cd, which must be fully populated with no null
        // slots. Each descriptor gets setClass() before parseParams(), in that order, for every
        // column.
        for (int i = 0; i < vd.cd.length; i++) {
            vd.cd[i].setClass ();
            vd.cd[i].parseParams ();
            // Only columns whose initSelect is non-null at this point load a select value; the
            // others keep whatever selectValue initCd0 set, such as Boolean.FALSE for BEWERTET and
            // GUELTIG.
            if (vd.cd[i].initSelect != null)
                vd.cd[i].loadSelectValue (vd.cd[i].initSelect);
        }

        // link description
        ld = new LinkDesc[0];

        // data container
        tabDataSize1 = 1;
        // Eleven rows of sixteen slots are allocated, but tabDataSize1 = 1 marks only row 0 as
        // used. Rows 1 to 10 stay all-null.
        tabData1 = new Object[11][];
        tabData1[0] = new Object[16];
        // Row 0 holds the view name, the label "Sonst." twice (the same text used as maskPane for
        // LANGNAME and GUELTIG), and numeric and Boolean values in slots 3, 4, 5, 8 and 9. The
        // other slots stay null.
        tabData1[0][0] = "OFW_SL_TYP_FL";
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
        // The second data container holds no rows.
        tabDataSize2 = 0;
        dataFileExt  = ".data";

        // the data container is already set up, call setup now
        setup ();
    }

    /**
     * Creates the seven column descriptors in vd.cd. For every entry, the array slot, columnIndex
     * and position in the query's select list agree, from 0 NR to 6 GUELTIG. The concrete class
     * (Integer, String, KeyList, Boolean) matches each entry's dataType string.
     */
    private void initCd0 () {
        vd.cd = new AColumnDesc [7];
        vd.cd[0] = new ColumnDescInteger ();
        vd.cd[0].dataType = "Integer";
        vd.cd[0].tableSyn = "OFW_SL_PHYLIB_TYP";
        vd.cd[0].sqlType = java.sql.Types.NUMERIC;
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
        vd.cd[0].importable = true;
        vd.cd[0].viewName = "OFW_SL_TYP_FL";
        vd.cd[0].columnIndex = 0;
        vd.cd[0].columnName = "NR";
        vd.cd[0].columnLabel = "Typcode";
        vd.cd[0].maskLabel = "Typcode";
        vd.cd[0].dbColumn = "NR";
        vd.cd[0].dataSize = 22;
        vd.cd[0].dataPrecision = 4;
        vd.cd[0].dataScale = 0;
        vd.cd[0].notNull = true;
        vd.cd[0].maskColourNr = 0;
        vd.cd[0].tableColourNr = 0;
        vd.cd[0].align = 0;
        vd.cd[0].selectable = true;
        vd.cd[0].editable = 2;
        vd.cd[0].writeable = 2;
        vd.cd[0].layoutContext = "*";
        // KURZNAME is a required text column with dataSize 30.
        vd.cd[1] = new ColumnDescString ();
        vd.cd[1].dataType = "String";
        vd.cd[1].tableSyn = "OFW_SL_PHYLIB_TYP";
        vd.cd[1].sqlType = java.sql.Types.VARCHAR;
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
        vd.cd[1].importable = true;
        vd.cd[1].viewName = "OFW_SL_TYP_FL";
        vd.cd[1].columnIndex = 1;
        vd.cd[1].columnName = "KURZNAME";
        vd.cd[1].columnLabel = "Gew\u00e4ssertyp";
        vd.cd[1].maskLabel = "Gew\u00e4ssertyp";
        vd.cd[1].dbColumn = "KURZNAME";
        vd.cd[1].dataSize = 30;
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
        vd.cd[2] = new ColumnDescString ();
        vd.cd[2].dataType = "String";
        // The "TextArea 4" type parameter is paired with the TextAreaEditor set further down.
        vd.cd[2].typeParams = "TextArea 4";
        vd.cd[2].tableSyn = "OFW_SL_PHYLIB_TYP";
        vd.cd[2].sqlType = java.sql.Types.VARCHAR;
        vd.cd[2].viewable = true;
        vd.cd[2].columnPosition = 0;
        vd.cd[2].exportPosition = 0;
        vd.cd[2].sortPosition = 0;
        vd.cd[2].filterPosition = 0;
        // LANGNAME and GUELTIG are the only columns with a maskPane and a non-negative
        // maskPosition: both sit in pane "Sonst." at positions 0 and 1. Every other column has
        // maskPosition -1.
        vd.cd[2].maskPane = "Sonst.";
        vd.cd[2].maskPosition = 0;
        vd.cd[2].selectPosition = -1;
        vd.cd[2].columnWidth = 0;
        vd.cd[2].columnExportWidth = 0;
        vd.cd[2].apNr = 0;
        vd.cd[2].importable = true;
        vd.cd[2].viewName = "OFW_SL_TYP_FL";
        vd.cd[2].columnIndex = 2;
        vd.cd[2].columnName = "LANGNAME";
        vd.cd[2].columnLabel = "Langname";
        vd.cd[2].maskLabel = "Langname";
        vd.cd[2].dbColumn = "LANGNAME";
        vd.cd[2].dataSize = 80;
        vd.cd[2].dataPrecision = 4000;
        vd.cd[2].dataScale = 3000;
        vd.cd[2].editorType = "xcnf.editorPackage.TextAreaEditor";
        vd.cd[2].maskColourNr = 0;
        vd.cd[2].tableColourNr = 0;
        vd.cd[2].align = 0;
        vd.cd[2].selectable = true;
        vd.cd[2].editable = 2;
        vd.cd[2].writeable = 2;
        vd.cd[2].layoutContext = "*";
        vd.cd[3] = new ColumnDescKeyList ();
        vd.cd[3].dataType = "KeyList";
        // The same list name, OFW_SL_BIOKOMPONENTE, is given as both typeParams and editorParams,
        // so a change to one must be mirrored in the other.
        vd.cd[3].typeParams = "OFW_SL_BIOKOMPONENTE";
        vd.cd[3].tableSyn = "OFW_SL_PHYLIB_TYP";
        vd.cd[3].sqlType = java.sql.Types.NUMERIC;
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
        vd.cd[3].importable = true;
        vd.cd[3].viewName = "OFW_SL_TYP_FL";
        vd.cd[3].columnIndex = 3;
        vd.cd[3].columnName = "KOMPONENTE";
        vd.cd[3].columnLabel = "Biokomponente";
        vd.cd[3].maskLabel = "Biokomponente";
        vd.cd[3].dbColumn = "KOMPONENTE";
        vd.cd[3].dataSize = 22;
        vd.cd[3].dataPrecision = 6;
        vd.cd[3].dataScale = 0;
        vd.cd[3].editorType = "xcnf.keyListPackage.KeyListEditor";
        vd.cd[3].editorParams = "OFW_SL_BIOKOMPONENTE";
        vd.cd[3].maskColourNr = 0;
        vd.cd[3].tableColourNr = 0;
        vd.cd[3].align = 0;
        vd.cd[3].selectable = true;
        vd.cd[3].editable = 2;
        vd.cd[3].writeable = 2;
        vd.cd[3].layoutContext = "*";
        // Booleans are stored in a NUMERIC column of precision 1, the same pattern used for
        // GUELTIG. Together these are the only two columns with align 1.
        vd.cd[4] = new ColumnDescBoolean ();
        vd.cd[4].dataType = "Boolean";
        vd.cd[4].tableSyn = "OFW_SL_PHYLIB_TYP";
        vd.cd[4].sqlType = java.sql.Types.NUMERIC;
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
        vd.cd[4].importable = true;
        vd.cd[4].viewName = "OFW_SL_TYP_FL";
        vd.cd[4].columnIndex = 4;
        vd.cd[4].columnName = "BEWERTET";
        vd.cd[4].columnLabel = "Bewertbar";
        vd.cd[4].maskLabel = "Bewertbar";
        vd.cd[4].dbColumn = "BEWERTET";
        vd.cd[4].dataSize = 22;
        vd.cd[4].dataPrecision = 1;
        vd.cd[4].dataScale = 0;
        vd.cd[4].maskColourNr = 0;
        vd.cd[4].tableColourNr = 0;
        vd.cd[4].align = 1;
        vd.cd[4].selectable = true;
        vd.cd[4].editable = 2;
        vd.cd[4].writeable = 2;
        // Starts with Boolean.FALSE as its select value, the same as GUELTIG.
        vd.cd[4].selectValue = Boolean.FALSE;
        vd.cd[4].layoutContext = "*";
        vd.cd[5] = new ColumnDescInteger ();
        vd.cd[5].dataType = "Integer";
        vd.cd[5].tableSyn = "OFW_SL_PHYLIB_TYP";
        vd.cd[5].sqlType = java.sql.Types.NUMERIC;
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
        // SORTIERUNG and GUELTIG are the only descriptors that leave importable at its default
        // instead of setting it to true.
        vd.cd[5].viewName = "OFW_SL_TYP_FL";
        vd.cd[5].columnIndex = 5;
        vd.cd[5].columnName = "SORTIERUNG";
        vd.cd[5].columnLabel = "Sortierung";
        vd.cd[5].maskLabel = "Sortierung";
        vd.cd[5].dbColumn = "SORTIERUNG";
        vd.cd[5].dataSize = 22;
        vd.cd[5].dataPrecision = 4;
        vd.cd[5].dataScale = 0;
        vd.cd[5].notNull = true;
        vd.cd[5].maskColourNr = 0;
        vd.cd[5].tableColourNr = 0;
        vd.cd[5].align = 0;
        vd.cd[5].selectable = true;
        // The only column with editable 0, while writeable stays 2 as for all the others.
        vd.cd[5].editable = 0;
        vd.cd[5].writeable = 2;
        vd.cd[5].layoutContext = "*";
        vd.cd[6] = new ColumnDescBoolean ();
        vd.cd[6].dataType = "Boolean";
        vd.cd[6].tableSyn = "OFW_SL_PHYLIB_TYP";
        // GUELTIG is the only column given initParams, here "true". The query only returns rows
        // where GUELTIG = 1.
        vd.cd[6].initParams = "true";
        vd.cd[6].sqlType = java.sql.Types.NUMERIC;
        vd.cd[6].viewable = true;
        vd.cd[6].columnPosition = 0;
        vd.cd[6].exportPosition = 0;
        vd.cd[6].sortPosition = 0;
        vd.cd[6].filterPosition = 0;
        vd.cd[6].maskPane = "Sonst.";
        vd.cd[6].maskPosition = 1;
        vd.cd[6].selectPosition = -1;
        vd.cd[6].columnWidth = 0;
        vd.cd[6].columnExportWidth = 0;
        vd.cd[6].apNr = 0;
        vd.cd[6].viewName = "OFW_SL_TYP_FL";
        vd.cd[6].columnIndex = 6;
        vd.cd[6].columnName = "GUELTIG";
        vd.cd[6].columnLabel = "g\u00fcltig";
        vd.cd[6].maskLabel = "g\u00fcltig";
        vd.cd[6].dbColumn = "GUELTIG";
        vd.cd[6].dataSize = 22;
        vd.cd[6].dataPrecision = 1;
        vd.cd[6].dataScale = 0;
        vd.cd[6].notNull = true;
        vd.cd[6].maskColourNr = 0;
        vd.cd[6].tableColourNr = 0;
        vd.cd[6].align = 1;
        vd.cd[6].selectable = true;
        vd.cd[6].editable = 2;
        vd.cd[6].writeable = 2;
        vd.cd[6].selectValue = Boolean.FALSE;
        vd.cd[6].layoutContext = "*";
    }
}

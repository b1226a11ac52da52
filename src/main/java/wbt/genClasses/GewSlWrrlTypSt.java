/*
 * Describes a view over the single table GEW_SL_WRRL_TYP using only field assignments in the
 * constructor, on fields inherited from ViewMetaData. The constructor fills the view descriptor vd
 * and two access profiles in ap. It then calls initCd0 to build the seven column descriptors and
 * runs each one through an initialisation loop. Finally it sets an empty link list, a small fixed
 * block of table data and a data file extension, and calls setup. Nothing is computed from input;
 * the order matters because the loop needs vd.cd and setup runs on the finished state.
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
import xcnf.columnPackage.ColumnDescString;

/**
* <p>Title: GewSlWrrlTypSt</p>
*
* Meta data of the view GEW_SL_WRRL_TYP_ST.
*
*/


public final class GewSlWrrlTypSt extends ViewMetaData {
    /**
     * Assigns every field in a fixed order; the only branching is the initSelect check inside the
     * column loop.
     */
    public GewSlWrrlTypSt( ) {
        vd = new ViewDesc( );
        vd.viewName = "GEW_SL_WRRL_TYP_ST";
        vd.viewTitle = "WRRL-Seentypen";
        vd.shortTitle = "WRRL-Seentypen";
        // The select list names the seven columns in the same order initCd0 builds them, so the
        // descriptor with columnIndex i matches the i-th select item. Rows are restricted by a
        // fixed TYP_NR value.
        vd.query = "select\n    NR,\n\tKURZNAME, \n\tLANGNAME, \n\tBESCHREIBUNG, \n\tSORTIERUNG, \n\tGUELTIG, \n\tWRRL_CODE\nfrom GEW_SL_WRRL_TYP\nwhere TYP_NR = 12288";
        // Set to true alongside a query that already carries a WHERE clause.
        vd.containsWhere = true;
        // viewOrder and sortColumn both name SORTIERUNG, the column built as vd.cd[4].
        vd.viewOrder = "SORTIERUNG";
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
        vd.selectRight = true;
        vd.cTableRight = true;
        vd.xWidth = 618;
        vd.yTop = 298;
        vd.yBottom = 224;
        vd.xPos = 40;
        vd.yPos = 40;
        // Each entry is a column name, that column's index in vd.cd and one further number, e.g.
        // "KURZNAME 1 248" for vd.cd[1]. LANGNAME (2) and BESCHREIBUNG (3) have no entry.
        vd.columnLayout = "NR 0 84 WRRL_CODE 6 92 KURZNAME 1 248 SORTIERUNG 4 101 GUELTIG 5 73 ";
        vd.buttons = 0;
        // One access descriptor; its synonym and database table are the same name as each column's
        // tableSyn.
        vd.ad = new AccessDesc[ 1 ];
        vd.ad[ 0 ] = new AccessDesc( );
        vd.ad[ 0 ].tableSyn = "GEW_SL_WRRL_TYP";
        vd.ad[ 0 ].dbTable = "GEW_SL_WRRL_TYP";
        // Holds each column index from 1 to 6 exactly once, in the order 3, 5, 1, 2, 4, 6; index 0
        // is left out and appears instead as the only pkIndex entry.
        vd.ad[ 0 ].index = new int [ 6 ];
        vd.ad[ 0 ].index[ 0 ]  = 3;
        vd.ad[ 0 ].index[ 1 ]  = 5;
        vd.ad[ 0 ].index[ 2 ]  = 1;
        vd.ad[ 0 ].index[ 3 ]  = 2;
        vd.ad[ 0 ].index[ 4 ]  = 4;
        vd.ad[ 0 ].index[ 5 ]  = 6;
        // Column 0, NR, is the single key column of the table entry; it is also the only idKey
        // entry below.
        vd.ad[ 0 ].pkIndex = new int [ 1 ];
        vd.ad[ 0 ].pkIndex[ 0 ]  = 0;
        vd.idKey = new int [ 1 ];
        vd.idKey[ 0 ]  = 0;
        // A zero-length array rather than null, so the view has no selector descriptors.
        vd.sd = new SelectorDesc[ 0 ];
        vd.mExpertLevel = 4;
        vd.expertLevel = 1;
        vd.selectMask = 16;
        vd.maskMask = 32;
        vd.linkMask = 512;
        vd.properties = 0;
        vd.crossTable = true;
        vd.optimal = true;
        vd.layoutContext = "*";
        // Two profiles with numbers 1 and 2; they set the same flags except that profile 2 also
        // sets cMaskRight.
        ap = new AccessProfile[ 2 ];
        ap[ 0 ] = new AccessProfile( );
        ap[ 0 ].profileNr = 1;
        ap[ 0 ].viewable = true;
        ap[ 0 ].editable = true;
        ap[ 0 ].insertRight = true;
        ap[ 0 ].selectRight = true;
        ap[ 0 ].updateRight = true;
        ap[ 0 ].deleteRight = true;
        ap[ 0 ].cTableRight = true;
        ap[ 0 ].layoutRight = true;
        ap[ 1 ] = new AccessProfile( );
        ap[ 1 ].profileNr = 2;
        ap[ 1 ].viewable = true;
        ap[ 1 ].editable = true;
        ap[ 1 ].insertRight = true;
        ap[ 1 ].selectRight = true;
        ap[ 1 ].updateRight = true;
        ap[ 1 ].deleteRight = true;
        ap[ 1 ].cTableRight = true;
        // The one flag that profile 1 does not set.
        ap[ 1 ].cMaskRight = true;
        ap[ 1 ].layoutRight = true;
        // Has to run before the loop below, which reads vd.cd.length and would fail with a
        // NullPointerException if vd.cd were still unset.
        initCd0( );

        // initialize all columns
        for ( int i = 0; i < vd.cd.length; i++ ) {
            // Calls setClass and then parseParams on each of the seven descriptors, in that order,
            // before any select value is loaded.
            vd.cd[ i ].setClass( );
            vd.cd[ i ].parseParams( );
            // loadSelectValue is called only for a column whose initSelect is non-null; initCd0
            // assigns initSelect to none of the columns.
            if ( vd.cd[ i ].initSelect != null ) {
                vd.cd[ i ].loadSelectValue( vd.cd[ i ].initSelect );
            }
        }
        // An empty array rather than null, so the view has no link descriptors.
        ld = new LinkDesc[ 0 ];
// Counts the one row of tabData1 that has values; the other ten rows are allocated but left empty.
tabDataSize1 = 1;
// Eleven rows of 16 slots each; only row 0 gets values, in slots 0 to 5, 8 and 9, and every other
// slot stays null.
tabData1 = new Object[ 11 ][ ];
tabData1[ 0 ] = new Object[ 16 ];
tabData1[ 0 ][ 0 ] = "GEW_SL_WRRL_TYP_ST";
// The same string that columns 2, 3 and 5 use as their maskPane.
tabData1[ 0 ][ 1 ] = "Sonst.";
tabData1[ 0 ][ 2 ] = "Sonst.";
tabData1[ 0 ][ 3 ] = 0;
tabData1[ 0 ][ 4 ] = 1;
tabData1[ 0 ][ 5 ] = Boolean.FALSE;

tabData1[ 0 ][ 8 ] = 1;
tabData1[ 0 ][ 9 ] = Boolean.FALSE;

// Rows 1 to 10 are allocated but never written, so all their slots stay null.
tabData1[ 1 ] = new Object[ 16 ];

tabData1[ 2 ] = new Object[ 16 ];

tabData1[ 3 ] = new Object[ 16 ];

tabData1[ 4 ] = new Object[ 16 ];

tabData1[ 5 ] = new Object[ 16 ];

tabData1[ 6 ] = new Object[ 16 ];

tabData1[ 7 ] = new Object[ 16 ];

tabData1[ 8 ] = new Object[ 16 ];

tabData1[ 9 ] = new Object[ 16 ];

tabData1[ 10 ] = new Object[ 16 ];

// No second data table is filled.
tabDataSize2 = 0;
dataFileExt = ".data";
// Called only after every field above is assigned, so anything setup reads from vd, ap, ld or the
// table data is already in place.
setup( );
    }

    /**
     * Builds vd.cd with seven descriptors whose array position equals their columnIndex, 0 to 6.
     * Integer, String or Boolean subclasses are chosen by dataType, and each descriptor gets its
     * SQL type, labels, positions and sizes.
     */
    private void initCd0( ) {
        vd.cd = new AColumnDesc[ 7 ];
        vd.cd[ 0 ] = new ColumnDescInteger( );
        vd.cd[ 0 ].dataType = "Integer";
        vd.cd[ 0 ].tableSyn = "GEW_SL_WRRL_TYP";
        // The only column in this view with an initType.
        vd.cd[ 0 ].initType = "xcnf.viewModelPackage.SeqValueGenerator";
        vd.cd[ 0 ].sqlType = java.sql.Types.NUMERIC;
        vd.cd[ 0 ].viewable = true;
        vd.cd[ 0 ].columnPosition = 0;
        vd.cd[ 0 ].exportPosition = 0;
        vd.cd[ 0 ].sortPosition = 0;
        vd.cd[ 0 ].filterPosition = 0;
        // A maskPosition of -1 and no maskPane are used for columns 0, 1, 4 and 6. Columns 2, 3
        // and 5 instead get pane "Sonst." with positions 0, 1 and 2.
        vd.cd[ 0 ].maskPosition = -1;
        vd.cd[ 0 ].selectPosition = -1;
        vd.cd[ 0 ].columnWidth = 0;
        vd.cd[ 0 ].columnExportWidth = 0;
        vd.cd[ 0 ].apNr = 0;
        vd.cd[ 0 ].importable = true;
        vd.cd[ 0 ].viewName = "GEW_SL_WRRL_TYP_ST";
        vd.cd[ 0 ].columnIndex = 0;
        vd.cd[ 0 ].columnName = "NR";
        vd.cd[ 0 ].columnLabel = "NR";
        vd.cd[ 0 ].maskLabel = "NR";
        vd.cd[ 0 ].dbColumn = "NR";
        vd.cd[ 0 ].dataSize = 22;
        vd.cd[ 0 ].dataPrecision = 4000;
        vd.cd[ 0 ].dataScale = 3000;
        vd.cd[ 0 ].maskColourNr = 0;
        vd.cd[ 0 ].tableColourNr = 0;
        vd.cd[ 0 ].align = 0;
        vd.cd[ 0 ].selectable = true;
        vd.cd[ 0 ].editable = 2;
        vd.cd[ 0 ].writeable = 2;
        vd.cd[ 0 ].layoutContext = "*";

        vd.cd[ 1 ] = new ColumnDescString( );
        vd.cd[ 1 ].dataType = "String";
        vd.cd[ 1 ].tableSyn = "GEW_SL_WRRL_TYP";
        vd.cd[ 1 ].sqlType = java.sql.Types.VARCHAR;
        vd.cd[ 1 ].viewable = true;
        vd.cd[ 1 ].columnPosition = 0;
        vd.cd[ 1 ].exportPosition = 0;
        vd.cd[ 1 ].sortPosition = 0;
        vd.cd[ 1 ].filterPosition = 0;
        vd.cd[ 1 ].maskPosition = -1;
        vd.cd[ 1 ].selectPosition = -1;
        vd.cd[ 1 ].columnWidth = 0;
        vd.cd[ 1 ].columnExportWidth = 0;
        vd.cd[ 1 ].apNr = 0;
        vd.cd[ 1 ].importable = true;
        vd.cd[ 1 ].viewName = "GEW_SL_WRRL_TYP_ST";
        vd.cd[ 1 ].columnIndex = 1;
        vd.cd[ 1 ].columnName = "KURZNAME";
        vd.cd[ 1 ].columnLabel = "Kurzname";
        vd.cd[ 1 ].maskLabel = "Kurzname";
        vd.cd[ 1 ].dbColumn = "KURZNAME";
        vd.cd[ 1 ].dataSize = 80;
        vd.cd[ 1 ].dataPrecision = 4000;
        vd.cd[ 1 ].dataScale = 3000;
        vd.cd[ 1 ].maskColourNr = 0;
        vd.cd[ 1 ].tableColourNr = 0;
        vd.cd[ 1 ].align = 0;
        vd.cd[ 1 ].selectable = true;
        vd.cd[ 1 ].editable = 2;
        vd.cd[ 1 ].writeable = 2;
        vd.cd[ 1 ].layoutContext = "*";

        vd.cd[ 2 ] = new ColumnDescString( );
        vd.cd[ 2 ].dataType = "String";
        vd.cd[ 2 ].tableSyn = "GEW_SL_WRRL_TYP";
        vd.cd[ 2 ].sqlType = java.sql.Types.VARCHAR;
        vd.cd[ 2 ].viewable = true;
        vd.cd[ 2 ].columnPosition = 0;
        vd.cd[ 2 ].exportPosition = 0;
        vd.cd[ 2 ].sortPosition = 0;
        vd.cd[ 2 ].filterPosition = 0;
        // First of the three columns placed on the "Sonst." pane, at position 0.
        vd.cd[ 2 ].maskPane = "Sonst.";
        vd.cd[ 2 ].maskPosition = 0;
        vd.cd[ 2 ].selectPosition = -1;
        vd.cd[ 2 ].columnWidth = 0;
        vd.cd[ 2 ].columnExportWidth = 0;
        vd.cd[ 2 ].apNr = 0;
        vd.cd[ 2 ].importable = true;
        vd.cd[ 2 ].viewName = "GEW_SL_WRRL_TYP_ST";
        vd.cd[ 2 ].columnIndex = 2;
        vd.cd[ 2 ].columnName = "LANGNAME";
        vd.cd[ 2 ].columnLabel = "Langname";
        vd.cd[ 2 ].maskLabel = "Langname";
        vd.cd[ 2 ].dbColumn = "LANGNAME";
        vd.cd[ 2 ].dataSize = 500;
        vd.cd[ 2 ].dataPrecision = 4000;
        vd.cd[ 2 ].dataScale = 3000;
        vd.cd[ 2 ].maskColourNr = 0;
        vd.cd[ 2 ].tableColourNr = 0;
        vd.cd[ 2 ].align = 0;
        vd.cd[ 2 ].selectable = true;
        vd.cd[ 2 ].editable = 2;
        vd.cd[ 2 ].writeable = 2;
        vd.cd[ 2 ].layoutContext = "*";

        vd.cd[ 3 ] = new ColumnDescString( );
        vd.cd[ 3 ].dataType = "String";
        // The only column with typeParams, paired with the TextAreaEditor set as its editorType
        // below.
        vd.cd[ 3 ].typeParams = "TextArea 1";
        vd.cd[ 3 ].tableSyn = "GEW_SL_WRRL_TYP";
        vd.cd[ 3 ].sqlType = java.sql.Types.VARCHAR;
        vd.cd[ 3 ].viewable = true;
        vd.cd[ 3 ].columnPosition = 0;
        vd.cd[ 3 ].exportPosition = 0;
        vd.cd[ 3 ].sortPosition = 0;
        vd.cd[ 3 ].filterPosition = 0;
        vd.cd[ 3 ].maskPane = "Sonst.";
        vd.cd[ 3 ].maskPosition = 1;
        vd.cd[ 3 ].selectPosition = -1;
        vd.cd[ 3 ].columnWidth = 0;
        vd.cd[ 3 ].columnExportWidth = 0;
        vd.cd[ 3 ].apNr = 0;
        vd.cd[ 3 ].importable = true;
        vd.cd[ 3 ].viewName = "GEW_SL_WRRL_TYP_ST";
        vd.cd[ 3 ].columnIndex = 3;
        vd.cd[ 3 ].columnName = "BESCHREIBUNG";
        vd.cd[ 3 ].columnLabel = "Beschreibung";
        // A single space, not an empty string, unlike the other columns, whose maskLabel repeats
        // their column label.
        vd.cd[ 3 ].maskLabel = " ";
        vd.cd[ 3 ].dbColumn = "BESCHREIBUNG";
        vd.cd[ 3 ].dataSize = 2000;
        vd.cd[ 3 ].dataPrecision = 4000;
        vd.cd[ 3 ].dataScale = 3000;
        vd.cd[ 3 ].editorType = "xcnf.editorPackage.TextAreaEditor";
        vd.cd[ 3 ].maskColourNr = 0;
        vd.cd[ 3 ].tableColourNr = 0;
        vd.cd[ 3 ].align = 0;
        vd.cd[ 3 ].selectable = true;
        vd.cd[ 3 ].editable = 2;
        vd.cd[ 3 ].writeable = 2;
        vd.cd[ 3 ].layoutContext = "*";

        vd.cd[ 4 ] = new ColumnDescInteger( );
        vd.cd[ 4 ].dataType = "Integer";
        vd.cd[ 4 ].tableSyn = "GEW_SL_WRRL_TYP";
        vd.cd[ 4 ].sqlType = java.sql.Types.NUMERIC;
        vd.cd[ 4 ].viewable = true;
        vd.cd[ 4 ].columnPosition = 0;
        vd.cd[ 4 ].exportPosition = 0;
        vd.cd[ 4 ].sortPosition = 0;
        vd.cd[ 4 ].filterPosition = 0;
        vd.cd[ 4 ].maskPosition = -1;
        vd.cd[ 4 ].selectPosition = -1;
        vd.cd[ 4 ].columnWidth = 0;
        vd.cd[ 4 ].columnExportWidth = 0;
        vd.cd[ 4 ].apNr = 0;
        vd.cd[ 4 ].importable = true;
        vd.cd[ 4 ].viewName = "GEW_SL_WRRL_TYP_ST";
        vd.cd[ 4 ].columnIndex = 4;
        vd.cd[ 4 ].columnName = "SORTIERUNG";
        vd.cd[ 4 ].columnLabel = "SORTIERUNG";
        vd.cd[ 4 ].maskLabel = "SORTIERUNG";
        vd.cd[ 4 ].dbColumn = "SORTIERUNG";
        vd.cd[ 4 ].dataSize = 22;
        vd.cd[ 4 ].dataPrecision = 4000;
        vd.cd[ 4 ].dataScale = 3000;
        vd.cd[ 4 ].maskColourNr = 0;
        vd.cd[ 4 ].tableColourNr = 0;
        vd.cd[ 4 ].align = 0;
        vd.cd[ 4 ].selectable = true;
        // The only column with editable 0; the others use 2, while writeable stays 2 here as well.
        vd.cd[ 4 ].editable = 0;
        vd.cd[ 4 ].writeable = 2;
        vd.cd[ 4 ].layoutContext = "*";

        // Declared as Boolean in Java but read and written with sqlType NUMERIC, with precision 1
        // and scale 0.
        vd.cd[ 5 ] = new ColumnDescBoolean( );
        vd.cd[ 5 ].dataType = "Boolean";
        vd.cd[ 5 ].tableSyn = "GEW_SL_WRRL_TYP";
        vd.cd[ 5 ].initParams = "true";
        vd.cd[ 5 ].sqlType = java.sql.Types.NUMERIC;
        vd.cd[ 5 ].viewable = true;
        vd.cd[ 5 ].columnPosition = 0;
        vd.cd[ 5 ].exportPosition = 0;
        vd.cd[ 5 ].sortPosition = 0;
        vd.cd[ 5 ].filterPosition = 0;
        vd.cd[ 5 ].maskPane = "Sonst.";
        vd.cd[ 5 ].maskPosition = 2;
        vd.cd[ 5 ].selectPosition = -1;
        vd.cd[ 5 ].columnWidth = 0;
        vd.cd[ 5 ].columnExportWidth = 0;
        vd.cd[ 5 ].apNr = 0;
        vd.cd[ 5 ].importable = true;
        vd.cd[ 5 ].viewName = "GEW_SL_WRRL_TYP_ST";
        vd.cd[ 5 ].columnIndex = 5;
        vd.cd[ 5 ].columnName = "GUELTIG";
        vd.cd[ 5 ].columnLabel = "GUELTIG";
        vd.cd[ 5 ].maskLabel = "GUELTIG";
        vd.cd[ 5 ].dbColumn = "GUELTIG";
        vd.cd[ 5 ].dataSize = 22;
        vd.cd[ 5 ].dataPrecision = 1;
        vd.cd[ 5 ].dataScale = 0;
        vd.cd[ 5 ].maskColourNr = 0;
        vd.cd[ 5 ].tableColourNr = 0;
        vd.cd[ 5 ].align = 1;
        vd.cd[ 5 ].selectable = true;
        vd.cd[ 5 ].editable = 2;
        vd.cd[ 5 ].writeable = 2;
        // The only column that sets selectValue directly; it also carries initParams "true" and
        // align 1.
        vd.cd[ 5 ].selectValue = Boolean.FALSE;
        vd.cd[ 5 ].layoutContext = "*";

        vd.cd[ 6 ] = new ColumnDescString( );
        vd.cd[ 6 ].dataType = "String";
        vd.cd[ 6 ].tableSyn = "GEW_SL_WRRL_TYP";
        vd.cd[ 6 ].sqlType = java.sql.Types.VARCHAR;
        vd.cd[ 6 ].viewable = true;
        vd.cd[ 6 ].columnPosition = 0;
        vd.cd[ 6 ].exportPosition = 0;
        vd.cd[ 6 ].sortPosition = 0;
        vd.cd[ 6 ].filterPosition = 0;
        vd.cd[ 6 ].maskPosition = -1;
        vd.cd[ 6 ].selectPosition = -1;
        vd.cd[ 6 ].columnWidth = 0;
        vd.cd[ 6 ].columnExportWidth = 0;
        vd.cd[ 6 ].apNr = 0;
        vd.cd[ 6 ].importable = true;
        vd.cd[ 6 ].viewName = "GEW_SL_WRRL_TYP_ST";
        vd.cd[ 6 ].columnIndex = 6;
        vd.cd[ 6 ].columnName = "WRRL_CODE";
        vd.cd[ 6 ].columnLabel = "WRRL-Code";
        vd.cd[ 6 ].maskLabel = "WRRL-Code";
        vd.cd[ 6 ].dbColumn = "WRRL_CODE";
        // The smallest dataSize among the string columns: 10, against 80, 500 and 2000 for the
        // others.
        vd.cd[ 6 ].dataSize = 10;
        vd.cd[ 6 ].dataPrecision = 4000;
        vd.cd[ 6 ].dataScale = 3000;
        vd.cd[ 6 ].maskColourNr = 0;
        vd.cd[ 6 ].tableColourNr = 0;
        vd.cd[ 6 ].align = 0;
        vd.cd[ 6 ].selectable = true;
        vd.cd[ 6 ].editable = 2;
        vd.cd[ 6 ].writeable = 2;
        vd.cd[ 6 ].layoutContext = "*";

    }
}

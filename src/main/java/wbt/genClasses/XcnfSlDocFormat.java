/*
 * Builds the description of one editable table view over XCNF_SL_DOC_FORMAT as a ViewMetaData
 * subclass, and does all of it in the constructor. The constructor fills the inherited vd with the
 * query, the sort order, window, button and right flags, and one AccessDesc. It then calls initCd0
 * for the four column descriptors NR, KURZNAME, SORTIERUNG and GUELTIG, and prepares each of them
 * in a loop. Access profiles, selectors and links are empty arrays, no tab data rows are created,
 * and setup() runs last. initCd0 must run before the loop, because the loop reads vd.cd.
 */
package wbt.genClasses;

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
 * Declares no fields of its own; the constructor and initCd0 only assign inherited fields.
 */
public final class XcnfSlDocFormat extends ViewMetaData
{
  public XcnfSlDocFormat()
  {
    // ViewDesc XCNF_SL_DOC_FORMAT

    vd                = new ViewDesc();
    // All three names use the table name, the same string set as tableSyn and viewName on each
    // column in initCd0.
    vd.viewName       = "XCNF_SL_DOC_FORMAT";
    vd.viewTitle      = "XCNF_SL_DOC_FORMAT";
    vd.shortTitle     = "XCNF_SL_DOC_FORMAT";                                   // Kurzform

    // Selects the four columns in the order of their columnIndex values in initCd0: NR 0, KURZNAME
    // 1, SORTIERUNG 2, GUELTIG 3. The string has no trailing newline, and this view does not
    // assign containsWhere.
    vd.query          =  "select\n"
                       + "    NR,\n"
                       + "    KURZNAME,\n"
                       + "    SORTIERUNG,\n"
                       + "    GUELTIG\n"
                       + "from\n"
                       + "    XCNF_SL_DOC_FORMAT";

    // SORTIERUNG is named both as viewOrder and as sortColumn. Here it is vd.cd[2], not the last
    // column.
    vd.viewOrder      = "SORTIERUNG";

    vd.sortColumn     = "SORTIERUNG";
    vd.keyType        = -1;

    vd.acTableIndex   = -1;
    vd.viewTable      = true;
    vd.tabbedPane     = true;
    vd.detailType     = 3;
    vd.insertButton   = true;
    vd.deleteButton   = true;
    vd.configTable    = true;
    vd.upDown         = true;
    vd.selectButton   = true;
    vd.exportButton   = true;
    vd.saveButton     = true;
    vd.saveAction     = true;
    vd.refreshButton  = true;
    vd.saveLayout     = true;
    vd.stdButtons     = true;

    vd.selectMax      = -1;
    vd.selectInterval = 0;

    vd.viewable       = true;                                                     // selektieren
    vd.editable       = true;                                                     // mutieren
    vd.insertRight    = true;
    vd.selectRight    = true;
    vd.updateRight    = true;
    vd.deleteRight    = true;
    vd.cTableRight    = true;
    vd.layoutRight    = true;

    vd.xWidth         = 500;
    vd.yTop           = 359;
    vd.yBottom        = 200;

    vd.xPos           = 40;
    vd.yPos           = 40;

    // Each entry names a column, its columnIndex and a third number. SORTIERUNG (index 2) has no
    // entry, although the query selects it.
    vd.columnLayout   =  "NR 0 165 KURZNAME 1 166 GUELTIG 3 165 ";

    vd.buttons        = 0;

    // AccessDesc XCNF_SL_DOC_FORMAT

    vd.ad             = new AccessDesc[1];

    vd.ad[0]          = new AccessDesc();
    vd.ad[0].tableSyn = "XCNF_SL_DOC_FORMAT";                                               // Tabellensynonym
    vd.ad[0].dbTable  = "XCNF_SL_DOC_FORMAT";                                               // DB-Tabelle

    // {3, 1, 2} covers the non-key columns and pkIndex {0} covers NR, so each of the four
    // descriptors appears exactly once. Keep both lists and idKey in step with initCd0.
    vd.ad[0].index    = new int[]  { 3, 1, 2 };                                // Liste der Spaltenindizes

    vd.ad[0].pkIndex  = new int[]  { 0 };                                         // Liste der Index für PK



    // Primary Key Columns
    vd.idKey = new int[]{ 0} ;
    
    // An empty selector array, like the empty ap and ld arrays assigned below.
    vd.sd  = new SelectorDesc[0];

    vd.mExpertLevel = 4;
    vd.expertLevel  = 1;

    vd.selectMask   = 16;
    vd.maskMask     = 32;
    vd.linkMask     = 512;

    vd.properties   = 0;

    vd.crossTable  = true;

    vd.optimal = true;

    vd.layoutContext = "*";

    /***********************************/
    /* initialisiere AccessProfile     */
    /***********************************/

    ap = new AccessProfile[0];


    /*******************************************/
    /* initialisiere CD's                      */
    /*******************************************/

    initCd0();

    /*********************************************/
    /* AColumnDesc vorbereiten                   */
    /*********************************************/

    for (int i=0;i<vd.cd.length;i++)
    {
      // Runs only after initCd0 has assigned all four descriptors, so each one's initParams and
      // other settings are in place.
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      // initCd0 assigns no initSelect, so this branch runs only if setClass or parseParams has set
      // one.
      if (vd.cd[i].initSelect != null)
      {
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
      }
    }

    /*******************************************/
    /* initialisiere LinkDesc                  */
    /*******************************************/

    ld  = new LinkDesc[0];

    /*******************************************/
    /* initialisiere TableDesc                 */
    /*******************************************/

    tabDataSize1 = 0;

    // Both tab data sizes are zero, and unlike the direct export view no tabData1 array is
    // allocated. No column in this view sets a maskPane.
    tabDataSize2 = 0;

    dataFileExt = ".data";

    // Runs last, once vd, ap, ld, the tab data sizes and dataFileExt have been assigned.
    setup();
  }


  // spaltenbezogene Variablen von XCNF_SL_DOC_FORMAT

  private void initCd0()
  {
    // Four descriptors whose columnIndex equals their array position. SORTIERUNG is index 2 and
    // GUELTIG is index 3, the reverse of their order in the direct export view.
    vd.cd = new AColumnDesc[4];

    // The key column referenced by pkIndex and idKey. Its editable and writeable are both 1,
    // whereas KURZNAME and GUELTIG use 2.
    vd.cd[0] = new ColumnDescInteger();
      vd.cd[0].dataType = "Integer";
      vd.cd[0].tableSyn = "XCNF_SL_DOC_FORMAT";                                               // Tabellensynonym
      vd.cd[0].sqlType = Types.NUMERIC;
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
      vd.cd[0].viewName = "XCNF_SL_DOC_FORMAT";                                                 // Tab-Syn_Name
      vd.cd[0].columnIndex = 0;
      vd.cd[0].columnName = "NR";                                                // Feldname
      vd.cd[0].columnLabel = "NR";                                               // Spaltenüberschrift
      vd.cd[0].maskLabel = "NR";                                                 // Spaltenüberschrift in Maske
      vd.cd[0].dbColumn = "NR";                                                  // DB-Feldname
      vd.cd[0].dataSize = 22;
      vd.cd[0].dataPrecision = 4;
      vd.cd[0].dataScale = 0;
      vd.cd[0].notNull = true;
      vd.cd[0].maskColourNr = 0;
      vd.cd[0].tableColourNr = 0;
      vd.cd[0].align = 0;
      vd.cd[0].selectable = true;
      vd.cd[0].editable = 1;
      vd.cd[0].writeable = 1;
      vd.cd[0].layoutContext = "*";

    vd.cd[1] = new ColumnDescString();
      vd.cd[1].dataType = "String";
      vd.cd[1].tableSyn = "XCNF_SL_DOC_FORMAT";                                               // Tabellensynonym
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
      vd.cd[1].viewName = "XCNF_SL_DOC_FORMAT";                                                 // Tab-Syn_Name
      vd.cd[1].columnIndex = 1;
      vd.cd[1].columnName = "KURZNAME";                                          // Feldname
      vd.cd[1].columnLabel = "KURZNAME";                                         // Spaltenüberschrift
      vd.cd[1].maskLabel = "KURZNAME";                                           // Spaltenüberschrift in Maske
      vd.cd[1].dbColumn = "KURZNAME";                                            // DB-Feldname
      vd.cd[1].dataSize = 40;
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

    // An Integer descriptor over a NUMERIC column with dataPrecision 4, the column named by
    // viewOrder and sortColumn.
    vd.cd[2] = new ColumnDescInteger();
      vd.cd[2].dataType = "Integer";
      vd.cd[2].tableSyn = "XCNF_SL_DOC_FORMAT";                                               // Tabellensynonym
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
      vd.cd[2].viewName = "XCNF_SL_DOC_FORMAT";                                                 // Tab-Syn_Name
      vd.cd[2].columnIndex = 2;
      vd.cd[2].columnName = "SORTIERUNG";                                        // Feldname
      vd.cd[2].columnLabel = "SORTIERUNG";                                       // Spaltenüberschrift
      vd.cd[2].maskLabel = "SORTIERUNG";                                         // Spaltenüberschrift in Maske
      vd.cd[2].dbColumn = "SORTIERUNG";                                          // DB-Feldname
      vd.cd[2].dataSize = 22;
      vd.cd[2].dataPrecision = 4;
      vd.cd[2].dataScale = 0;
      vd.cd[2].notNull = true;
      vd.cd[2].maskColourNr = 0;
      vd.cd[2].tableColourNr = 0;
      vd.cd[2].align = 0;
      vd.cd[2].selectable = true;
      // The only column here with editable 0; writeable stays 2.
      vd.cd[2].editable = 0;
      vd.cd[2].writeable = 2;
      vd.cd[2].layoutContext = "*";

    // A Boolean descriptor stored in a NUMERIC column of precision 1. It is the only column with
    // align 1, initParams "true" and a selectValue of Boolean.FALSE, and it sets no notNull.
    vd.cd[3] = new ColumnDescBoolean();
      vd.cd[3].dataType = "Boolean";
      vd.cd[3].tableSyn = "XCNF_SL_DOC_FORMAT";                                               // Tabellensynonym
      vd.cd[3].initParams = "true";
      vd.cd[3].sqlType = Types.NUMERIC;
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
      vd.cd[3].viewName = "XCNF_SL_DOC_FORMAT";                                                 // Tab-Syn_Name
      vd.cd[3].columnIndex = 3;
      vd.cd[3].columnName = "GUELTIG";                                           // Feldname
      vd.cd[3].columnLabel = "GUELTIG";                                          // Spaltenüberschrift
      vd.cd[3].maskLabel = "GUELTIG";                                            // Spaltenüberschrift in Maske
      vd.cd[3].dbColumn = "GUELTIG";                                             // DB-Feldname
      vd.cd[3].dataSize = 22;
      vd.cd[3].dataPrecision = 1;
      vd.cd[3].dataScale = 0;
      vd.cd[3].maskColourNr = 0;
      vd.cd[3].tableColourNr = 0;
      vd.cd[3].align = 1;
      vd.cd[3].selectable = true;
      vd.cd[3].editable = 2;
      vd.cd[3].writeable = 2;
      vd.cd[3].selectValue = Boolean.FALSE;
      vd.cd[3].layoutContext = "*";
  }

}

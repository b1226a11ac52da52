/*
 * Builds the description of one editable table view over XCNF_SL_DIREKT_EXPORT as a ViewMetaData
 * subclass, and does all of it in the constructor. The constructor fills the inherited vd with the
 * view's query, its window, button and right flags, and one AccessDesc for the table. It then
 * calls initCd0 to create the five column descriptors NR, KURZNAME, BESCHREIBUNG, GUELTIG and
 * SORTIERUNG, and prepares each one in a loop. It sets the access profile and link arrays empty,
 * writes one row of tab data for the Beschreibung pane, and runs setup() last. initCd0 must run
 * before the preparation loop, because the loop reads vd.cd.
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
 * Declares no fields of its own; the constructor and initCd0 only assign inherited fields such as
 * vd, ap, ld, the tab data sizes, tabData1 and dataFileExt.
 */
public final class XcnfSlDirektExport extends ViewMetaData
{
  public XcnfSlDirektExport()
  {
    // ViewDesc XCNF_SL_DIREKT_EXPORT

    vd                = new ViewDesc();
    // viewName, viewTitle and shortTitle all use the table name, the same string given as tableSyn
    // and viewName on every column in initCd0.
    vd.viewName       = "XCNF_SL_DIREKT_EXPORT";
    vd.viewTitle      = "XCNF_SL_DIREKT_EXPORT";
    vd.shortTitle     = "XCNF_SL_DIREKT_EXPORT";                                   // Kurzform

    // Every line ends in \n on purpose.
    vd.query  = "select\n"
                + "XCNF_SL_DIREKT_EXPORT.NR\n"
                + ",XCNF_SL_DIREKT_EXPORT.KURZNAME\n"
                + ",XCNF_SL_DIREKT_EXPORT.BESCHREIBUNG\n"
                + ",XCNF_SL_DIREKT_EXPORT.GUELTIG\n"
                + ",XCNF_SL_DIREKT_EXPORT.SORTIERUNG\n"
                + "\tfrom \n"
                + "XCNF_SL_DIREKT_EXPORT\n";

    // Set to false to match the query above, which carries no where clause; change both
    // together.
    vd.containsWhere = false;

    // Names SORTIERUNG, the columnName of vd.cd[4]. The query above selects NR, KURZNAME,
    // BESCHREIBUNG, GUELTIG and SORTIERUNG in the same order as the columnIndex values 0 to 4
    // assigned in initCd0. Unlike the document format view, this view sets no viewOrder.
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

    vd.xWidth         = 598;
    vd.yTop           = 356;
    vd.yBottom        = 200;

    vd.xPos           = 40;
    vd.yPos           = 40;

    // Each entry is a column name, that column's columnIndex and a third number; for example,
    // GUELTIG 3 77 refers to vd.cd[3]. BESCHREIBUNG (index 2) has no entry, and it is the only
    // column given a maskPane and a maskPosition other than -1.
    vd.columnLayout   =  "NR 0 101 KURZNAME 1 302 GUELTIG 3 77 SORTIERUNG 4 114 ";

    vd.buttons        = 0;

    // AccessDesc XCNF_SL_DIREKT_EXPORT

    vd.ad             = new AccessDesc[1];

    vd.ad[0]          = new AccessDesc();
    vd.ad[0].tableSyn = "XCNF_SL_DIREKT_EXPORT";                                               // Tabellensynonym
    vd.ad[0].dbTable  = "XCNF_SL_DIREKT_EXPORT";                                               // DB-Tabelle

    // Lists the non-key columns 1 to 4 in the order 2, 3, 1, 4. Together with pkIndex {0} below,
    // each of the five vd.cd entries appears exactly once. Keep both lists and idKey in step with
    // initCd0 when columns are added or removed.
    vd.ad[0].index    = new int[]  { 2, 3, 1, 4 };                                // Liste der Spaltenindizes

    vd.ad[0].pkIndex  = new int[]  { 0 };                                         // Liste der Index für PK



    // Primary Key Columns
    vd.idKey = new int[]{ 0} ;
    
    // An empty selector array, like the empty ap and ld arrays assigned further down.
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
      // Each descriptor is prepared only after initCd0 has assigned all five, so settings made
      // there, such as typeParams and initParams, are already in place.
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      // initCd0 assigns no initSelect, so loadSelectValue runs only if setClass or parseParams has
      // set one.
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

    tabDataSize1 = 1;

    // Allocates tabDataSize1 + 10 rows, which is 11 here. Only row 0 is filled below; rows 1 to 10
    // stay arrays of 16 nulls.
    tabData1 = new Object[tabDataSize1 + 10][];

    for (int i=0;i<tabData1.length;i++)
    {
      // Each row has 16 slots. Row 0 leaves slots 6, 7 and 10 to 15 null.
      tabData1[i] = new Object[16];
    }

    // Row 0 names this view and the Beschreibung pane, the same string set as maskPane on
    // vd.cd[2]. Slots 3, 4 and 8 hold Integer values through autoboxing, and slots 5 and 9 hold
    // Boolean.FALSE.
    tabData1[0][0] = "XCNF_SL_DIREKT_EXPORT";
    tabData1[0][1] = "Beschreibung";
    tabData1[0][2] = "Beschreibung";
    tabData1[0][3] = 0;
    tabData1[0][4] = 1;
    tabData1[0][5] = Boolean.FALSE;
    tabData1[0][8] = 1;
    tabData1[0][9] = Boolean.FALSE;


    tabDataSize2 = 0;

    dataFileExt = ".data";

    // Runs last, once vd, ap, ld, the tab data fields and dataFileExt have all been assigned.
    setup();
  }


  // spaltenbezogene Variablen von XCNF_SL_DIREKT_EXPORT

  private void initCd0()
  {
    // Creates the five descriptors so that vd.cd[i].columnIndex equals i for each. These are the
    // numbers used in ad[0].index, pkIndex, idKey and columnLayout.
    vd.cd = new AColumnDesc[5];

    // NR is the column referenced by pkIndex and idKey. It is an Integer descriptor over a NUMERIC
    // column with dataPrecision 4 and dataScale 0.
    vd.cd[0] = new ColumnDescInteger();
      vd.cd[0].dataType = "Integer";
      vd.cd[0].tableSyn = "XCNF_SL_DIREKT_EXPORT";                                               // Tabellensynonym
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
      vd.cd[0].viewName = "XCNF_SL_DIREKT_EXPORT";                                                 // Tab-Syn_Name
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
      vd.cd[0].editable = 2;
      vd.cd[0].writeable = 2;
      vd.cd[0].layoutContext = "*";

    vd.cd[1] = new ColumnDescString();
      vd.cd[1].dataType = "String";
      vd.cd[1].tableSyn = "XCNF_SL_DIREKT_EXPORT";                                               // Tabellensynonym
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
      vd.cd[1].viewName = "XCNF_SL_DIREKT_EXPORT";                                                 // Tab-Syn_Name
      vd.cd[1].columnIndex = 1;
      vd.cd[1].columnName = "KURZNAME";                                          // Feldname
      vd.cd[1].columnLabel = "KURZNAME";                                         // Spaltenüberschrift
      vd.cd[1].maskLabel = "KURZNAME";                                           // Spaltenüberschrift in Maske
      vd.cd[1].dbColumn = "KURZNAME";                                            // DB-Feldname
      // dataSize is 40, while dataPrecision and dataScale carry 4000 and 3000, the same pair given
      // to BESCHREIBUNG.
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

    // The only column with typeParams, editorType, maskPane and a maskPosition of 0; the others
    // use -1. It also sets no notNull, unlike NR, KURZNAME and SORTIERUNG.
    vd.cd[2] = new ColumnDescString();
      vd.cd[2].dataType = "String";
      vd.cd[2].typeParams = "TextArea 1";
      vd.cd[2].tableSyn = "XCNF_SL_DIREKT_EXPORT";                                               // Tabellensynonym
      vd.cd[2].sqlType = Types.VARCHAR;
      vd.cd[2].viewable = true;
      vd.cd[2].columnPosition = 0;
      vd.cd[2].exportPosition = 0;
      vd.cd[2].sortPosition = 0;
      vd.cd[2].filterPosition = 0;
      vd.cd[2].maskPane = "Beschreibung";
      vd.cd[2].maskPosition = 0;
      vd.cd[2].selectPosition = -1;
      vd.cd[2].columnWidth = 0;
      vd.cd[2].columnExportWidth = 0;
      vd.cd[2].apNr = 0;
      vd.cd[2].viewName = "XCNF_SL_DIREKT_EXPORT";                                                 // Tab-Syn_Name
      vd.cd[2].columnIndex = 2;
      vd.cd[2].columnName = "BESCHREIBUNG";                                      // Feldname
      vd.cd[2].columnLabel = "BESCHREIBUNG";                                     // Spaltenüberschrift
      // A single space rather than the column name, unlike every other maskLabel in this view.
      vd.cd[2].maskLabel = " ";                                                  // Spaltenüberschrift in Maske
      vd.cd[2].dbColumn = "BESCHREIBUNG";                                        // DB-Feldname
      vd.cd[2].dataSize = 500;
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

    // A Boolean descriptor stored in a NUMERIC column of precision 1. It is the only column with
    // align 1, initParams "true" and a selectValue of Boolean.FALSE, and it sets no notNull.
    vd.cd[3] = new ColumnDescBoolean();
      vd.cd[3].dataType = "Boolean";
      vd.cd[3].tableSyn = "XCNF_SL_DIREKT_EXPORT";                                               // Tabellensynonym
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
      vd.cd[3].viewName = "XCNF_SL_DIREKT_EXPORT";                                                 // Tab-Syn_Name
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

    vd.cd[4] = new ColumnDescInteger();
      vd.cd[4].dataType = "Integer";
      vd.cd[4].tableSyn = "XCNF_SL_DIREKT_EXPORT";                                               // Tabellensynonym
      vd.cd[4].sqlType = Types.NUMERIC;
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
      vd.cd[4].viewName = "XCNF_SL_DIREKT_EXPORT";                                                 // Tab-Syn_Name
      vd.cd[4].columnIndex = 4;
      vd.cd[4].columnName = "SORTIERUNG";                                        // Feldname
      vd.cd[4].columnLabel = "SORTIERUNG";                                       // Spaltenüberschrift
      vd.cd[4].maskLabel = "SORTIERUNG";                                         // Spaltenüberschrift in Maske
      vd.cd[4].dbColumn = "SORTIERUNG";                                          // DB-Feldname
      vd.cd[4].dataSize = 22;
      vd.cd[4].dataPrecision = 4;
      vd.cd[4].dataScale = 0;
      vd.cd[4].notNull = true;
      vd.cd[4].maskColourNr = 0;
      vd.cd[4].tableColourNr = 0;
      vd.cd[4].align = 0;
      vd.cd[4].selectable = true;
      // SORTIERUNG is the only column here with editable 0; its writeable stays 2 like the rest.
      vd.cd[4].editable = 0;
      vd.cd[4].writeable = 2;
      vd.cd[4].layoutContext = "*";
  }

}

/*
 * Builds the fixed metadata for one database view of taxa. The constructor fills a ViewDesc with
 * the SQL query, display and rights flags, a table access map, seventeen column descriptions, two
 * master-detail links and six tab-pane rows, then calls setup(). Rows come from OFW_TAXA, aliased
 * T, outer-joined to OFW_BIO_SYSTEMATIK, aliased S. The column descriptions built in initCd0 are
 * indexed by their position in the select list. The access index, column layout, filter panel,
 * link columns and mask panes all refer back to those positions or column names, so a change to
 * the query must be mirrored in each of them.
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
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescKeyListLov;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescString;

/**
 * ViewMetaData for WBT_TAXA_ENCLOSURE
 */
public final class WbtTaxaEnclosure extends ViewMetaData {

  /**
   * Assigns the inherited fields vd, ap, ld, tabData1, tabData2 and their sizes in one pass. The
   * one ordering rule the shown code needs is that the column loop follows initCd0 and setup()
   * comes last.
   */
  public WbtTaxaEnclosure() {
    vd = new ViewDesc();
    vd.viewName = "WBT_TAXA_ENCLOSURE";
    vd.viewTitle = "Taxa";
    vd.shortTitle = "Taxa";
    // The select list order gives column indices 0 to 16 and must match each description's slot
    // and columnIndex in initCd0; FL_HALOBIE_NR, for example, is the tenth item and so vd.cd[9].
    // The (+) on S makes this an Oracle outer join: a taxon whose SYSTEM_NR has no
    // OFW_BIO_SYSTEMATIK row is still returned, with KURZNAME null. The string contains SQL line
    // comments, so its line breaks are significant, because removing one would comment out the
    // text after it.
    vd.query = 
        "select   T.DV_NR, \n  T.TAXON_NAME, \n  T.AUTOR, \n  T.JAHRESZAHL, \n  T.SYSTEM_NR, \n  T.BIOKOMPONENTE_NR,\n  T.FL_SW,\n  T.FL_GS,\n  T.FL_GRA,\n  T.FL_HALOBIE_NR,\n  T.FL_VERSAUERUNG,\n  T.FL_TW,\n  T.FL_GT,  \n  T.ST_TW_NORD,\n  T.ST_TW_SUED,\n  T.ST_GT_SUED,\n-- T.STATUS_NR, \n-- (\n--    select 1 from dual where T.STATUS_NR = 1 or T.STATUS_NR = 2 or T.STATUS_NR = 3\n--    union\n--    select 0 from dual where T.STATUS_NR != 1 and T.STATUS_NR != 2 and T.STATUS_NR != 3\n--  ) as GUELTIG,\n--  (\n--    select 1 from dual where T.BIOKOMPONENTE_NR in (4,8,128) \n--                                          and (T.DV_NR in (select dv_nr from ofw_zt_taxa_artgruppe_fl) or T.DV_NR in (select dv_nr from ofw_zt_taxa_artgruppe_st) )\n--    union\n--    select 0 from dual where T.BIOKOMPONENTE_NR not in (4,8,128)\n--                                           or (T.DV_NR not in (select dv_nr from ofw_zt_taxa_artgruppe_fl) and T.DV_NR not in (select dv_nr from ofw_zt_taxa_artgruppe_st))\n--  ) as RELEVANT,\n  S.SYSTEM_NR as KURZNAME\nfrom \n  OFW_TAXA T, OFW_BIO_SYSTEMATIK S\nwhere T.SYSTEM_NR = S.SYSTEM_NR(+)\n--     and T.BIOKOMPONENTE_NR in (4,8,128)\n     and T.BIOKOMPONENTE_NR not in (1,32)\n     and T.STATUS_NR in (1,2,3)";
    // The query above already ends in a where clause that holds the join condition, the
    // BIOKOMPONENTE_NR exclusion of 1 and 32, and the STATUS_NR restriction to 1, 2 or 3.
    vd.containsWhere = true;
    // The sort expression uses the table alias T from the query, so renaming that alias means
    // changing this string as well.
    vd.viewOrder = "T.TAXON_NAME";
    vd.modelType = "xcnf.exportPackage.FileFilterModel";
    vd.modelParams = ":WBT_TAXA";
    vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
    // Names three filter-panel columns by columnName: DV_NR (cd[0]), TAXON_NAME (cd[1]) and
    // KURZNAME (cd[16]). Each name must match a columnName set in initCd0.
    vd.selPanelParams = "DV_NR 1\nTAXON_NAME 1\nKURZNAME 1";
    vd.keyType = -1;
    vd.acTableIndex = -1;
    vd.viewTable = true;
    vd.tabbedPane = true;
    vd.detailType = 3;
    vd.exportButton = true;
    vd.saveLayout = true;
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
    vd.xWidth = 756;
    vd.yTop = 351;
    vd.yBottom = 163;
    vd.xPos = 40;
    vd.yPos = 40;
    // Holds triples of column name, column index and a further number. The index in each triple
    // equals that column's columnIndex; BIOKOMPONENTE_NR 5, for example, matches vd.cd[5].
    // Reordering the select list therefore means updating these indices too.
    vd.columnLayout = "DV_NR 0 85 TAXON_NAME 1 234 AUTOR 2 250 BIOKOMPONENTE_NR 5 163 ";
    vd.buttons = 0;
    vd.exportLayout = "<n>wbt</n>";
    // There is one access descriptor because only OFW_TAXA, alias T, is mapped; the joined
    // OFW_BIO_SYSTEMATIK table gets none.
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "T";
    vd.ad[0].dbTable = "OFW_TAXA";
    // The fifteen entries form a permutation of 1 to 15, so every T column except DV_NR appears
    // exactly once. Together with pkIndex they cover indices 0 to 15. Index 16, KURZNAME from
    // alias S, is absent. Adding another T column to the query means growing this array and
    // including the new index.
    vd.ad[0].index = new int[15];
    vd.ad[0].index[0] = 2;
    vd.ad[0].index[1] = 5;
    vd.ad[0].index[2] = 8;
    vd.ad[0].index[3] = 7;
    vd.ad[0].index[4] = 12;
    vd.ad[0].index[5] = 9;
    vd.ad[0].index[6] = 6;
    vd.ad[0].index[7] = 11;
    vd.ad[0].index[8] = 10;
    vd.ad[0].index[9] = 3;
    vd.ad[0].index[10] = 15;
    vd.ad[0].index[11] = 13;
    vd.ad[0].index[12] = 14;
    vd.ad[0].index[13] = 4;
    vd.ad[0].index[14] = 1;
    // DV_NR at index 0 is held here apart from the other T columns; cd[0] also marks it notNull.
    vd.ad[0].pkIndex = new int[1];
    vd.ad[0].pkIndex[0] = 0;
    // idKey points at the same column 0, DV_NR.
    vd.idKey = new int[1];
    vd.idKey[0] = 0;
    // The selector descriptors here and the access profiles below are empty arrays rather than
    // null, so their length is simply 0.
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
    ap = new AccessProfile[0];
    // initCd0 is the only place in this class that assigns vd.cd, so it has to run before the loop
    // below reads vd.cd.length.
    initCd0();
    // Each of the 17 descriptions is finished in the same sequence: setClass, then parseParams,
    // then loadSelectValue when initSelect is non-null. Every slot is dereferenced, so a slot left
    // null in initCd0 would throw a NullPointerException here.
    for (int i=0; i<vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      if (vd.cd[i].initSelect != null)
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    // Two master-detail links, one per detail view. Their linkName values ART_FL and ART_ST are
    // referenced from tab rows 4 and 5 below, so renaming a link requires editing the matching tab
    // row.
    ld = new LinkDesc[2];
    ld[0] = new LinkDesc();
    ld[0].linkName = "ART_FL";
    ld[0].detailView = "OFW_ZT_TAXA_ARTGRUPPE_FL_ENCLOSURE";
    ld[0].buttonLabel = "Fl.-Ergänzungen";
    ld[0].panePos = 0;
    ld[0].linkType = 2;
    ld[0].exportLink = true;
    // Master and detail are joined on DV_NR, this view's key column, so detail rows are matched to
    // a taxon by its DV_NR value.
    ld[0].linkColumn = new LinkColumnDesc[1];
    ld[0].linkColumn[0] = new LinkColumnDesc();
    ld[0].linkColumn[0].masterColumn = "DV_NR";
    ld[0].linkColumn[0].detailColumn = "DV_NR";
    ld[0].linkColumn[0].keyLink = true;
    ld[0].type = -1;
    ld[0].status = 0;
    ld[0].layoutContext = "*";
    // Built the same way as ld[0]; only the name, detail view, button label and panePos (1 instead
    // of 0) differ.
    ld[1] = new LinkDesc();
    ld[1].linkName = "ART_ST";
    ld[1].detailView = "OFW_ZT_TAXA_ARTGRUPPE_ST_ENCLOSURE";
    ld[1].buttonLabel = "St.-Ergänzungen";
    ld[1].panePos = 1;
    ld[1].linkType = 2;
    ld[1].exportLink = true;
    ld[1].linkColumn = new LinkColumnDesc[1];
    ld[1].linkColumn[0] = new LinkColumnDesc();
    ld[1].linkColumn[0].masterColumn = "DV_NR";
    ld[1].linkColumn[0].detailColumn = "DV_NR";
    ld[1].linkColumn[0].keyLink = true;
    ld[1].type = -1;
    ld[1].status = 0;
    ld[1].layoutContext = "*";
    // The count of 6 matches the six rows filled below. The array itself has 16 rows, and rows 6
    // to 15 stay empty Object[16] arrays.
    tabDataSize1 = 6;
    tabData1 = new Object[16][];
    // Each row has 16 slots. Slot 0 is the view name, slots 1 and 2 the tab title, and slot 3 the
    // row's own position from 0 to 5. No row ever sets slots 10 to 15, so they stay null.
    tabData1[0] = new Object[16];
    tabData1[0][0] = "WBT_TAXA_ENCLOSURE";
    // Allgemein and System are the maskPane names used by the column descriptions. DV_NR,
    // TAXON_NAME, AUTOR, JAHRESZAHL and BIOKOMPONENTE_NR are placed on Allgemein.
    tabData1[0][1] = "Allgemein";
    tabData1[0][2] = "Allgemein";
    tabData1[0][3] = Integer.valueOf(0);
    tabData1[0][4] = Integer.valueOf(2);
    tabData1[0][5] = Boolean.FALSE;
    tabData1[0][8] = Integer.valueOf(1);
    tabData1[0][9] = Boolean.FALSE;
    tabData1[1] = new Object[16];
    tabData1[1][0] = "WBT_TAXA_ENCLOSURE";
    // SYSTEM_NR (maskPosition 0) and KURZNAME (maskPosition 1) are the columns placed on this
    // pane.
    tabData1[1][1] = "System";
    tabData1[1][2] = "System";
    tabData1[1][3] = Integer.valueOf(1);
    tabData1[1][4] = Integer.valueOf(1);
    tabData1[1][5] = Boolean.FALSE;
    tabData1[1][8] = Integer.valueOf(1);
    tabData1[1][9] = Boolean.FALSE;
    tabData1[2] = new Object[16];
    tabData1[2][0] = "WBT_TAXA_ENCLOSURE";
    // None of the column descriptions names this pane or the next one as its maskPane.
    tabData1[2][1] = "Diatomeen FG";
    tabData1[2][2] = "Diatomeen FG";
    tabData1[2][3] = Integer.valueOf(2);
    tabData1[2][4] = Integer.valueOf(2);
    tabData1[2][5] = Boolean.FALSE;
    tabData1[2][8] = Integer.valueOf(1);
    tabData1[2][9] = Boolean.FALSE;
    tabData1[3] = new Object[16];
    tabData1[3][0] = "WBT_TAXA_ENCLOSURE";
    tabData1[3][1] = "Diatomeen Seen";
    tabData1[3][2] = "Diatomeen Seen";
    tabData1[3][3] = Integer.valueOf(3);
    tabData1[3][4] = Integer.valueOf(2);
    tabData1[3][5] = Boolean.FALSE;
    tabData1[3][8] = Integer.valueOf(1);
    tabData1[3][9] = Boolean.FALSE;
    tabData1[4] = new Object[16];
    tabData1[4][0] = "WBT_TAXA_ENCLOSURE";
    tabData1[4][1] = "Artgruppen FG";
    tabData1[4][2] = "Artgruppen FG";
    tabData1[4][3] = Integer.valueOf(4);
    tabData1[4][4] = Integer.valueOf(0);
    tabData1[4][5] = Boolean.FALSE;
    // Rows 4 and 5 are the only rows that set slots 6 and 7, with a pane class name and a link
    // name. ART_FL ties this tab to ld[0], and so to the OFW_ZT_TAXA_ARTGRUPPE_FL_ENCLOSURE detail
    // view.
    tabData1[4][6] = "xcnf.panePackage.LinkPane";
    tabData1[4][7] = "ART_FL";
    tabData1[4][8] = Integer.valueOf(1);
    tabData1[4][9] = Boolean.FALSE;
    tabData1[5] = new Object[16];
    tabData1[5][0] = "WBT_TAXA_ENCLOSURE";
    tabData1[5][1] = "Artgruppen Seen";
    tabData1[5][2] = "Artgruppen Seen";
    tabData1[5][3] = Integer.valueOf(5);
    tabData1[5][4] = Integer.valueOf(0);
    tabData1[5][5] = Boolean.FALSE;
    tabData1[5][6] = "xcnf.panePackage.LinkPane";
    tabData1[5][7] = "ART_ST";
    tabData1[5][8] = Integer.valueOf(1);
    tabData1[5][9] = Boolean.FALSE;
    // The remaining ten rows are allocated with all 16 slots left null.
    tabData1[6] = new Object[16];
    tabData1[7] = new Object[16];
    tabData1[8] = new Object[16];
    tabData1[9] = new Object[16];
    tabData1[10] = new Object[16];
    tabData1[11] = new Object[16];
    tabData1[12] = new Object[16];
    tabData1[13] = new Object[16];
    tabData1[14] = new Object[16];
    tabData1[15] = new Object[16];
    // The second tab table has no entries.
    tabDataSize2 = 0;
    // Runs only after vd, ap, ld, tabData1 and tabData2 have all been assigned.
    setup();
  }

/*
 * Construct reference to column descriptions
 */
  private void initCd0() {
    // Seventeen slots, one per select-list item, each filled below with columnIndex equal to its
    // slot number. The stores go through an Object[] view, so the JVM still checks each element
    // against the array's runtime component type AColumnDesc and throws ArrayStoreException for
    // anything else.
    vd.cd = new AColumnDesc[17];




    ((Object[])vd.cd)[0] = new ColumnDescInteger();
    // DV_NR is the only column with editable and writeable set to 1. Every other column uses 2,
    // except that KURZNAME has writeable 0.
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "T";
    // sqlType holds java.sql.Types codes. 2 is NUMERIC, used here for every number, boolean and
    // key-list column, and 12 is VARCHAR, used for TAXON_NAME and AUTOR.
    vd.cd[0].sqlType = 2;
    vd.cd[0].viewable = true;
    // For all seventeen columns, columnPosition, exportPosition, sortPosition and filterPosition
    // are 0, and selectPosition is -1.
    vd.cd[0].columnPosition = 0;
    vd.cd[0].exportPosition = 0;
    vd.cd[0].sortPosition = 0;
    vd.cd[0].filterPosition = 0;
    vd.cd[0].maskPane = "Allgemein";
    vd.cd[0].maskPosition = 0;
    vd.cd[0].selectPosition = -1;
    vd.cd[0].columnWidth = 0;
    vd.cd[0].columnExportWidth = 0;
    vd.cd[0].apNr = 0;
    vd.cd[0].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "DV_NR";
    vd.cd[0].columnLabel = "DV-Nr.";
    vd.cd[0].maskLabel = "DV-Nr.";
    vd.cd[0].dbColumn = "DV_NR";
    vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 14;
    vd.cd[0].dataScale = 0;
    vd.cd[0].notNull = true;
    vd.cd[0].maskColourNr = 0;
    vd.cd[0].tableColourNr = 0;
    vd.cd[0].align = 0;
    vd.cd[0].selectable = true;
    vd.cd[0].editable = 1;
    vd.cd[0].writeable = 1;
    vd.cd[0].layoutContext = "*";
    ((Object[])vd.cd)[1] = new ColumnDescString();
    vd.cd[1].dataType = "String";
    vd.cd[1].tableSyn = "T";
    vd.cd[1].sqlType = 12;
    vd.cd[1].viewable = true;
    vd.cd[1].columnPosition = 0;
    vd.cd[1].exportPosition = 0;
    vd.cd[1].sortPosition = 0;
    vd.cd[1].filterPosition = 0;
    vd.cd[1].maskPane = "Allgemein";
    vd.cd[1].maskPosition = 2;
    vd.cd[1].selectPosition = -1;
    vd.cd[1].columnWidth = 0;
    vd.cd[1].columnExportWidth = 0;
    vd.cd[1].apNr = 0;
    vd.cd[1].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "TAXON_NAME";
    vd.cd[1].columnLabel = "Taxon";
    vd.cd[1].maskLabel = "Taxon";
    vd.cd[1].dbColumn = "TAXON_NAME";
    vd.cd[1].dataSize = 200;
    vd.cd[1].dataPrecision = 4000;
    vd.cd[1].dataScale = 3000;
    // TAXON_NAME and DV_NR are the only columns marked notNull. TAXON_NAME is also the sort column
    // named in viewOrder.
    vd.cd[1].notNull = true;
    vd.cd[1].maskColourNr = 0;
    vd.cd[1].tableColourNr = 0;
    vd.cd[1].align = 0;
    vd.cd[1].selectable = true;
    vd.cd[1].editable = 2;
    vd.cd[1].writeable = 2;
    vd.cd[1].layoutContext = "*";
    ((Object[])vd.cd)[2] = new ColumnDescString();
    vd.cd[2].dataType = "String";
    vd.cd[2].tableSyn = "T";
    vd.cd[2].sqlType = 12;
    vd.cd[2].viewable = true;
    vd.cd[2].columnPosition = 0;
    vd.cd[2].exportPosition = 0;
    vd.cd[2].sortPosition = 0;
    vd.cd[2].filterPosition = 0;
    vd.cd[2].maskPane = "Allgemein";
    vd.cd[2].maskPosition = 4;
    vd.cd[2].selectPosition = -1;
    vd.cd[2].columnWidth = 0;
    vd.cd[2].columnExportWidth = 0;
    vd.cd[2].apNr = 0;
    vd.cd[2].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "AUTOR";
    vd.cd[2].columnLabel = "Autor";
    vd.cd[2].maskLabel = "Autor";
    vd.cd[2].dbColumn = "AUTOR";
    vd.cd[2].dataSize = 255;
    vd.cd[2].dataPrecision = 4000;
    vd.cd[2].dataScale = 3000;
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 2;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext = "*";
    ((Object[])vd.cd)[3] = new ColumnDescInteger();
    vd.cd[3].dataType = "Integer";
    vd.cd[3].tableSyn = "T";
    vd.cd[3].sqlType = 2;
    vd.cd[3].viewable = true;
    vd.cd[3].columnPosition = 0;
    vd.cd[3].exportPosition = 0;
    vd.cd[3].sortPosition = 0;
    vd.cd[3].filterPosition = 0;
    vd.cd[3].maskPane = "Allgemein";
    vd.cd[3].maskPosition = 5;
    vd.cd[3].selectPosition = -1;
    vd.cd[3].columnWidth = 0;
    vd.cd[3].columnExportWidth = 0;
    vd.cd[3].apNr = 0;
    vd.cd[3].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "JAHRESZAHL";
    vd.cd[3].columnLabel = "Jahr";
    vd.cd[3].maskLabel = "Jahr";
    vd.cd[3].dbColumn = "JAHRESZAHL";
    vd.cd[3].dataSize = 22;
    vd.cd[3].dataPrecision = 4;
    vd.cd[3].dataScale = 0;
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].selectable = true;
    vd.cd[3].editable = 2;
    vd.cd[3].writeable = 2;
    vd.cd[3].layoutContext = "*";
    ((Object[])vd.cd)[4] = new ColumnDescInteger();
    vd.cd[4].dataType = "Integer";
    vd.cd[4].tableSyn = "T";
    vd.cd[4].sqlType = 2;
    vd.cd[4].viewable = true;
    vd.cd[4].columnPosition = 0;
    vd.cd[4].exportPosition = 0;
    vd.cd[4].sortPosition = 0;
    vd.cd[4].filterPosition = 0;
    vd.cd[4].maskPane = "System";
    vd.cd[4].maskPosition = 0;
    vd.cd[4].selectPosition = -1;
    vd.cd[4].columnWidth = 0;
    vd.cd[4].columnExportWidth = 0;
    vd.cd[4].apNr = 0;
    vd.cd[4].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "SYSTEM_NR";
    vd.cd[4].columnLabel = "System-Nr.";
    vd.cd[4].maskLabel = "System-Nr.";
    vd.cd[4].dbColumn = "SYSTEM_NR";
    vd.cd[4].dataSize = 22;
    vd.cd[4].dataPrecision = 14;
    vd.cd[4].dataScale = 0;
    // SYSTEM_NR is edited through a lookup editor over OFW_BIO_SYSTEMATIK. cd[16] carries an
    // identical editorParams string, so both columns name the same lookup table and fields.
    vd.cd[4].editorType = "xcnf.editorPackage.LovEditor";
    vd.cd[4].editorParams = "OFW_BIO_SYSTEMATIK\n  SYSTEM_NR .\n  KURZNAME .\n  LANGNAME .\n  M_FORM .\n  FORM_NR .";
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    vd.cd[4].align = 0;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 2;
    vd.cd[4].writeable = 2;
    vd.cd[4].layoutContext = "*";
    ((Object[])vd.cd)[5] = new ColumnDescMChoice();
    // Stored as NUMERIC but typed MChoice, with OFW_SL_BIOKOMPONENTE as its source. Because the
    // query drops rows whose value is exactly 1 or 32, neither value appears in loaded rows.
    vd.cd[5].dataType = "MChoice";
    vd.cd[5].typeParams = "OFW_SL_BIOKOMPONENTE BK_NR KURZNAME : l l";
    vd.cd[5].tableSyn = "T";
    vd.cd[5].sqlType = 2;
    vd.cd[5].viewable = true;
    vd.cd[5].columnPosition = 0;
    vd.cd[5].exportPosition = 0;
    vd.cd[5].sortPosition = 0;
    vd.cd[5].filterPosition = 0;
    vd.cd[5].maskPane = "Allgemein";
    vd.cd[5].maskPosition = 8;
    vd.cd[5].selectPosition = -1;
    vd.cd[5].columnWidth = 0;
    vd.cd[5].columnExportWidth = 0;
    vd.cd[5].apNr = 0;
    vd.cd[5].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[5].columnIndex = 5;
    vd.cd[5].columnName = "BIOKOMPONENTE_NR";
    vd.cd[5].columnLabel = "Bio-Komponente";
    vd.cd[5].maskLabel = "Bio-Komponente";
    vd.cd[5].dbColumn = "BIOKOMPONENTE_NR";
    vd.cd[5].dataSize = 22;
    vd.cd[5].dataPrecision = 4;
    vd.cd[5].dataScale = 0;
    vd.cd[5].editorType = "xcnf.editorPackage.MChoiceEditor";
    vd.cd[5].editorParams = "OFW_SL_BIOKOMPONENTE SORTIERUNG";
    vd.cd[5].maskColourNr = 0;
    vd.cd[5].tableColourNr = 0;
    vd.cd[5].align = 0;
    vd.cd[5].selectable = true;
    vd.cd[5].editable = 2;
    vd.cd[5].writeable = 2;
    vd.cd[5].layoutContext = "*";
    ((Object[])vd.cd)[6] = new ColumnDescDouble();
    vd.cd[6].dataType = "Double";
    vd.cd[6].tableSyn = "T";
    vd.cd[6].sqlType = 2;
    vd.cd[6].viewable = true;
    vd.cd[6].columnPosition = 0;
    vd.cd[6].exportPosition = 0;
    vd.cd[6].sortPosition = 0;
    vd.cd[6].filterPosition = 0;
    // Columns 6 to 15 have maskPosition -1 and no maskPane. Columns 0 to 5 and 16 are placed on
    // the Allgemein or System pane.
    vd.cd[6].maskPosition = -1;
    vd.cd[6].selectPosition = -1;
    vd.cd[6].columnWidth = 0;
    vd.cd[6].columnExportWidth = 0;
    vd.cd[6].apNr = 0;
    vd.cd[6].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[6].columnIndex = 6;
    vd.cd[6].columnName = "FL_SW";
    vd.cd[6].columnLabel = "Saprobiewert";
    vd.cd[6].maskLabel = "Saprobiewert";
    vd.cd[6].dbColumn = "FL_SW";
    vd.cd[6].dataSize = 22;
    vd.cd[6].dataPrecision = 4000;
    vd.cd[6].dataScale = 3000;
    vd.cd[6].maskColourNr = 0;
    vd.cd[6].tableColourNr = 0;
    vd.cd[6].align = 0;
    vd.cd[6].selectable = true;
    vd.cd[6].editable = 2;
    vd.cd[6].writeable = 2;
    vd.cd[6].layoutContext = "*";
    ((Object[])vd.cd)[7] = new ColumnDescDouble();
    vd.cd[7].dataType = "Double";
    vd.cd[7].tableSyn = "T";
    vd.cd[7].sqlType = 2;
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
    vd.cd[7].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[7].columnIndex = 7;
    vd.cd[7].columnName = "FL_GS";
    vd.cd[7].columnLabel = "Gewichtung Saprobie";
    vd.cd[7].maskLabel = "Gewichtung Saprobie";
    vd.cd[7].dbColumn = "FL_GS";
    vd.cd[7].dataSize = 22;
    vd.cd[7].dataPrecision = 4000;
    vd.cd[7].dataScale = 3000;
    vd.cd[7].maskColourNr = 0;
    vd.cd[7].tableColourNr = 0;
    vd.cd[7].align = 0;
    vd.cd[7].selectable = true;
    vd.cd[7].editable = 2;
    vd.cd[7].writeable = 2;
    vd.cd[7].layoutContext = "*";
    ((Object[])vd.cd)[8] = new ColumnDescBoolean();
    vd.cd[8].dataType = "Boolean";
    vd.cd[8].tableSyn = "T";
    vd.cd[8].sqlType = 2;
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
    vd.cd[8].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[8].columnIndex = 8;
    vd.cd[8].columnName = "FL_GRA";
    vd.cd[8].columnLabel = "aerophil";
    vd.cd[8].maskLabel = "aerophil";
    vd.cd[8].dbColumn = "FL_GRA";
    vd.cd[8].dataSize = 22;
    vd.cd[8].dataPrecision = 4000;
    vd.cd[8].dataScale = 3000;
    vd.cd[8].maskColourNr = 0;
    vd.cd[8].tableColourNr = 0;
    vd.cd[8].align = 1;
    vd.cd[8].selectable = true;
    vd.cd[8].editable = 2;
    vd.cd[8].writeable = 2;
    // FL_GRA and FL_VERSAUERUNG are the only Boolean columns, the only ones with align 1, and the
    // only ones given a selectValue, Boolean.FALSE. In the database they are still numeric
    // (sqlType 2).
    vd.cd[8].selectValue = Boolean.FALSE;
    vd.cd[8].layoutContext = "*";
    ((Object[])vd.cd)[9] = new ColumnDescKeyList();
    // OFW_SL_HALOBIE is named twice: as the type source and as the KeyListEditor parameter.
    vd.cd[9].dataType = "KeyList";
    vd.cd[9].typeParams = "OFW_SL_HALOBIE";
    vd.cd[9].tableSyn = "T";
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
    vd.cd[9].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[9].columnIndex = 9;
    vd.cd[9].columnName = "FL_HALOBIE_NR";
    vd.cd[9].columnLabel = "Einstufung Halobie";
    vd.cd[9].maskLabel = "Einstufung Halobie";
    vd.cd[9].dbColumn = "FL_HALOBIE_NR";
    vd.cd[9].dataSize = 22;
    vd.cd[9].dataPrecision = 2;
    vd.cd[9].dataScale = 0;
    vd.cd[9].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[9].editorParams = "OFW_SL_HALOBIE";
    vd.cd[9].maskColourNr = 0;
    vd.cd[9].tableColourNr = 0;
    vd.cd[9].align = 0;
    vd.cd[9].selectable = true;
    vd.cd[9].editable = 2;
    vd.cd[9].writeable = 2;
    vd.cd[9].layoutContext = "*";
    ((Object[])vd.cd)[10] = new ColumnDescBoolean();
    vd.cd[10].dataType = "Boolean";
    vd.cd[10].tableSyn = "T";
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
    vd.cd[10].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[10].columnIndex = 10;
    vd.cd[10].columnName = "FL_VERSAUERUNG";
    vd.cd[10].columnLabel = "Einstufung Versauerung";
    vd.cd[10].maskLabel = "Einstufung Versauerung";
    vd.cd[10].dbColumn = "FL_VERSAUERUNG";
    vd.cd[10].dataSize = 22;
    vd.cd[10].dataPrecision = 1;
    vd.cd[10].dataScale = 0;
    vd.cd[10].maskColourNr = 0;
    vd.cd[10].tableColourNr = 0;
    vd.cd[10].align = 1;
    vd.cd[10].selectable = true;
    vd.cd[10].editable = 2;
    vd.cd[10].writeable = 2;
    // Gets the same Boolean.FALSE selectValue as FL_GRA.
    vd.cd[10].selectValue = Boolean.FALSE;
    vd.cd[10].layoutContext = "*";
    ((Object[])vd.cd)[11] = new ColumnDescDouble();
    vd.cd[11].dataType = "Double";
    vd.cd[11].tableSyn = "T";
    vd.cd[11].sqlType = 2;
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
    vd.cd[11].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[11].columnIndex = 11;
    vd.cd[11].columnName = "FL_TW";
    vd.cd[11].columnLabel = "Trophiewert";
    vd.cd[11].maskLabel = "Trophiewert";
    vd.cd[11].dbColumn = "FL_TW";
    vd.cd[11].dataSize = 22;
    vd.cd[11].dataPrecision = 4000;
    vd.cd[11].dataScale = 3000;
    vd.cd[11].maskColourNr = 0;
    vd.cd[11].tableColourNr = 0;
    vd.cd[11].align = 0;
    vd.cd[11].selectable = true;
    vd.cd[11].editable = 2;
    vd.cd[11].writeable = 2;
    vd.cd[11].layoutContext = "*";
    ((Object[])vd.cd)[12] = new ColumnDescDouble();
    vd.cd[12].dataType = "Double";
    vd.cd[12].tableSyn = "T";
    vd.cd[12].sqlType = 2;
    vd.cd[12].viewable = true;
    vd.cd[12].columnPosition = 0;
    vd.cd[12].exportPosition = 0;
    vd.cd[12].sortPosition = 0;
    vd.cd[12].filterPosition = 0;
    vd.cd[12].maskPosition = -1;
    vd.cd[12].selectPosition = -1;
    vd.cd[12].columnWidth = 0;
    vd.cd[12].columnExportWidth = 0;
    vd.cd[12].apNr = 0;
    vd.cd[12].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[12].columnIndex = 12;
    vd.cd[12].columnName = "FL_GT";
    vd.cd[12].columnLabel = "Trophiegewicht";
    vd.cd[12].maskLabel = "Trophiegewicht";
    vd.cd[12].dbColumn = "FL_GT";
    vd.cd[12].dataSize = 22;
    vd.cd[12].dataPrecision = 4000;
    vd.cd[12].dataScale = 3000;
    vd.cd[12].maskColourNr = 0;
    vd.cd[12].tableColourNr = 0;
    vd.cd[12].align = 0;
    vd.cd[12].selectable = true;
    vd.cd[12].editable = 2;
    vd.cd[12].writeable = 2;
    vd.cd[12].layoutContext = "*";
    ((Object[])vd.cd)[13] = new ColumnDescDouble();
    vd.cd[13].dataType = "Double";
    vd.cd[13].tableSyn = "T";
    vd.cd[13].sqlType = 2;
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
    vd.cd[13].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[13].columnIndex = 13;
    vd.cd[13].columnName = "ST_TW_NORD";
    vd.cd[13].columnLabel = "Trophiewert Nord";
    vd.cd[13].maskLabel = "Trophiewert Nord";
    vd.cd[13].dbColumn = "ST_TW_NORD";
    vd.cd[13].dataSize = 22;
    vd.cd[13].dataPrecision = 4000;
    vd.cd[13].dataScale = 3000;
    vd.cd[13].maskColourNr = 0;
    vd.cd[13].tableColourNr = 0;
    vd.cd[13].align = 0;
    vd.cd[13].selectable = true;
    vd.cd[13].editable = 2;
    vd.cd[13].writeable = 2;
    vd.cd[13].layoutContext = "*";
    ((Object[])vd.cd)[14] = new ColumnDescDouble();
    vd.cd[14].dataType = "Double";
    vd.cd[14].tableSyn = "T";
    vd.cd[14].sqlType = 2;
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
    vd.cd[14].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[14].columnIndex = 14;
    vd.cd[14].columnName = "ST_TW_SUED";
    vd.cd[14].columnLabel = "Trophiewert Süced";
    vd.cd[14].maskLabel = "Trophiewert Süced";
    vd.cd[14].dbColumn = "ST_TW_SUED";
    vd.cd[14].dataSize = 22;
    vd.cd[14].dataPrecision = 4000;
    vd.cd[14].dataScale = 3000;
    vd.cd[14].maskColourNr = 0;
    vd.cd[14].tableColourNr = 0;
    vd.cd[14].align = 0;
    vd.cd[14].selectable = true;
    vd.cd[14].editable = 2;
    vd.cd[14].writeable = 2;
    vd.cd[14].layoutContext = "*";
    ((Object[])vd.cd)[15] = new ColumnDescDouble();
    vd.cd[15].dataType = "Double";
    vd.cd[15].tableSyn = "T";
    vd.cd[15].sqlType = 2;
    vd.cd[15].viewable = true;
    vd.cd[15].columnPosition = 0;
    vd.cd[15].exportPosition = 0;
    vd.cd[15].sortPosition = 0;
    vd.cd[15].filterPosition = 0;
    vd.cd[15].maskPosition = -1;
    vd.cd[15].selectPosition = -1;
    vd.cd[15].columnWidth = 0;
    vd.cd[15].columnExportWidth = 0;
    vd.cd[15].apNr = 0;
    vd.cd[15].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[15].columnIndex = 15;
    vd.cd[15].columnName = "ST_GT_SUED";
    vd.cd[15].columnLabel = "Trophiegewicht Süd";
    vd.cd[15].maskLabel = "Trophiegewicht Süd";
    vd.cd[15].dbColumn = "ST_GT_SUED";
    vd.cd[15].dataSize = 22;
    vd.cd[15].dataPrecision = 4000;
    vd.cd[15].dataScale = 3000;
    vd.cd[15].maskColourNr = 0;
    vd.cd[15].tableColourNr = 0;
    vd.cd[15].align = 0;
    vd.cd[15].selectable = true;
    vd.cd[15].editable = 2;
    vd.cd[15].writeable = 2;
    vd.cd[15].layoutContext = "*";
    ((Object[])vd.cd)[16] = new ColumnDescKeyListLov();
    // KURZNAME is the only column from alias S. In the query it is S.SYSTEM_NR renamed, which is
    // why dbColumn is SYSTEM_NR while columnName is KURZNAME. After the outer join it is null for
    // taxa that have no matching OFW_BIO_SYSTEMATIK row.
    vd.cd[16].dataType = "KeyListLov";
    vd.cd[16].typeParams = "OFW_SL_BIO_SYSTEMATIK";
    vd.cd[16].tableSyn = "S";
    vd.cd[16].sqlType = 2;
    vd.cd[16].viewable = true;
    vd.cd[16].columnPosition = 0;
    vd.cd[16].exportPosition = 0;
    vd.cd[16].sortPosition = 0;
    vd.cd[16].filterPosition = 0;
    vd.cd[16].maskPane = "System";
    vd.cd[16].maskPosition = 1;
    vd.cd[16].selectPosition = -1;
    vd.cd[16].columnWidth = 0;
    vd.cd[16].columnExportWidth = 0;
    vd.cd[16].apNr = 0;
    vd.cd[16].viewName = "WBT_TAXA_ENCLOSURE";
    vd.cd[16].columnIndex = 16;
    vd.cd[16].columnName = "KURZNAME";
    vd.cd[16].columnLabel = "System (kurz)";
    vd.cd[16].maskLabel = "System (kurz)";
    vd.cd[16].dbColumn = "SYSTEM_NR";
    vd.cd[16].dataSize = 22;
    vd.cd[16].dataPrecision = 4;
    vd.cd[16].dataScale = 0;
    vd.cd[16].editorType = "xcnf.editorPackage.LovEditor";
    vd.cd[16].editorParams = "OFW_BIO_SYSTEMATIK\n  SYSTEM_NR .\n  KURZNAME .\n  LANGNAME .\n  M_FORM .\n  FORM_NR .";
    vd.cd[16].maskColourNr = 0;
    vd.cd[16].tableColourNr = 0;
    vd.cd[16].align = 0;
    vd.cd[16].selectable = true;
    vd.cd[16].editable = 2;
    // writeable is 0 here, unlike every other column, while editable stays 2. T.SYSTEM_NR in cd[4]
    // is the only SYSTEM_NR column listed in the OFW_TAXA access index.
    vd.cd[16].writeable = 0;
    vd.cd[16].layoutContext = "*";
  }
}

/*
 * Builds the metadata for a table view of the WBT_TAXA_DIATOMEEN_ST view, whose rows come from
 * OFW_ZT_TAXA_ARTGRUPPE_ST joined to OFW_TAXA and limited to BIOKOMPONENTE_NR 128. The constructor
 * fills the inherited ViewDesc vd, names a filter model and panel by class name, and calls initCd0
 * for the five column descriptors. It lets each descriptor resolve its class and parameters, then
 * fills the first tab data table with one row named Trophie, the same name that the TW and GT
 * descriptors use as their maskPane. setup() runs last, after all inherited fields are assigned.
 */
package wbt.genClasses;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;

/**
 * Final subclass that only fills inherited fields; the five int constants give each column's
 * position in vd.cd.
 */
public final class WbtTaxaDiatomeenSt extends ViewMetaData {

  /**
   * Each constant equals the columnIndex set in initCd0 and the position in the query's select
   * list, so these three must change together.
   */
  public final static int DV_NR = 0;
  public final static int TYP_NR = 1;
  public final static int ART_GRUPPE_NR = 2;
  public final static int TW = 3;
  public final static int GT = 4;

  public WbtTaxaDiatomeenSt() {
    vd = new ViewDesc(); vd.viewName = "WBT_TAXA_DIATOMEEN_ST"; vd.viewTitle = "Artgruppen in Fließgewässern";
    vd.shortTitle = "Artgruppen in Fließgewässern";
    // The select list order DV_NR, TYP_NR, ART_GRUPPE_NR, TW, GT matches vd.cd[0..4]; the join
    // keeps only DV_NR values whose OFW_TAXA row has BIOKOMPONENTE_NR 128.
    vd.query = "select   ZT.DV_NR, \n  ZT.TYP_NR, \n  ZT.ART_GRUPPE_NR,\n  ZT.TW, \n  ZT.GT\nfrom\n  OFW_ZT_TAXA_ARTGRUPPE_ST ZT,\n  OFW_TAXA T\nwhere ZT.DV_NR = T.DV_NR\n     and T.BIOKOMPONENTE_NR = 128";
    // The model and panel types are class names held as strings; selPanelParams gives one
    // newline-separated entry for DV_NR and one for TYP_NR, the first two columns.
    vd.containsWhere = true; vd.modelType = "xcnf.xfilterPackage.FilterModel"; vd.selPanelType = "xcnf.xfilterPackage.FilterPanel"; vd.selPanelParams = "DV_NR 1\nTYP_NR 1"; vd.keyType = -1;
    vd.acTableIndex = -1; vd.viewTable = true; vd.tabbedPane = true; vd.detailType = 3; vd.insertButton = true; vd.deleteButton = true;
    vd.configTable = true; vd.selectButton = true; vd.exportButton = true; vd.saveButton = true; vd.saveAction = true; vd.refreshButton = true;
    vd.saveLayout = true; vd.stdButtons = true; vd.selectMax = -1; vd.selectInterval = 0; vd.viewable = true; vd.editable = true;
    vd.insertRight = true; vd.selectRight = true; vd.updateRight = true; vd.deleteRight = true; vd.cTableRight = true; vd.layoutRight = true;
    vd.xWidth = 569; vd.yTop = 337; vd.yBottom = 129; vd.xPos = 40; vd.yPos = 130;
    // columnLayout has name and index triples for the first three columns only; TW and GT are not
    // listed.
    vd.columnLayout = "DV_NR 0 98 TYP_NR 1 248 ART_GRUPPE_NR 2 203 ";
    vd.buttons = 0; vd.ad = new AccessDesc[0]; vd.idKey = new int[0]; vd.sd = new SelectorDesc[0]; vd.mExpertLevel = 4;
    vd.expertLevel = 1; vd.selectMask = 16; vd.maskMask = 32; vd.linkMask = 512; vd.properties = 0;
    vd.crossTable = true; vd.optimal = true; vd.layoutContext = "*"; ap = new AccessProfile[0];
    // initCd0 has to precede the loop, which reads vd.cd and its length.
    initCd0();
    for (int i = 0; i < vd.cd.length; i++) {
      // setClass and parseParams run for every descriptor; loadSelectValue runs only when
      // initSelect is non-null, and no descriptor built in initCd0 sets initSelect.
      vd.cd[i].setClass(); vd.cd[i].parseParams(); if (vd.cd[i].initSelect != null) vd.cd[i].loadSelectValue(vd.cd[i].initSelect);}
    ld = new LinkDesc[0];
    // tabDataSize1 is 1, and only row 0 of the eleven rows allocated below is given values.
    tabDataSize1 = 1;
    tabData1 = new Object[11][];
    // Row 0 names the view and uses Trophie twice; that string must stay equal to the maskPane of
    // TW and GT for them to share it.
    tabData1[0] = new Object[16]; tabData1[0][0] = "WBT_TAXA_DIATOMEEN_ST"; tabData1[0][1] = "Trophie"; tabData1[0][2] = "Trophie";
    // Row 0 fills slots 0 to 5, 8 and 9; slots 6, 7 and 10 to 15 stay null.
    tabData1[0][3] = 0; tabData1[0][4] = 1; tabData1[0][5] = false; tabData1[0][8] = 1; tabData1[0][9] = false;
    // Rows 1 to 10 are allocated with sixteen slots each but hold only nulls.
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
    // No second tab data table is declared.
    tabDataSize2 = 0;
    dataFileExt = ".data";
    // setup() is called last, once vd, ap, ld and both tab data fields are assigned.
    setup();
  }
  private void initCd0() {
    // Five entries, one for each constant and each selected column.
    vd.cd = new AColumnDesc[5];
    vd.cd[0] = new ColumnDescInteger(); vd.cd[0].dataType = "Integer"; vd.cd[0].tableSyn = "ZT"; vd.cd[0].sqlType = 2; vd.cd[0].viewable = true;
    vd.cd[0].columnPosition = 0; vd.cd[0].exportPosition = 0; vd.cd[0].sortPosition = 0; vd.cd[0].filterPosition = 0; vd.cd[0].maskPosition = -1;
    vd.cd[0].selectPosition = -1; vd.cd[0].columnWidth = 0; vd.cd[0].columnExportWidth = 0; vd.cd[0].apNr = 0; vd.cd[0].viewName = "WBT_TAXA_DIATOMEEN_ST"; vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "DV_NR"; vd.cd[0].columnLabel = "DV-Nr."; vd.cd[0].maskLabel = "DV-Nr."; vd.cd[0].dbColumn = "DV_NR"; vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 8; vd.cd[0].dataScale = 0; vd.cd[0].maskColourNr = 0; vd.cd[0].tableColourNr = 0; vd.cd[0].align = 0;
    vd.cd[0].selectable = true; vd.cd[0].editable = 0; vd.cd[0].writeable = 0; vd.cd[0].layoutContext = "*";
    vd.cd[1] = new ColumnDescInteger(); vd.cd[1].dataType = "Integer"; vd.cd[1].tableSyn = "ZT"; vd.cd[1].sqlType = 2; vd.cd[1].viewable = true;
    vd.cd[1].columnPosition = 0; vd.cd[1].exportPosition = 0; vd.cd[1].sortPosition = 0; vd.cd[1].filterPosition = 0; vd.cd[1].maskPosition = -1;
    vd.cd[1].selectPosition = -1; vd.cd[1].columnWidth = 0; vd.cd[1].columnExportWidth = 0; vd.cd[1].apNr = 0; vd.cd[1].viewName = "WBT_TAXA_DIATOMEEN_ST"; vd.cd[1].columnIndex = 1;
    // This view labels TYP_NR as "Phylib Seetyp", while the view title itself refers to
    // Fließgewässer.
    vd.cd[1].columnName = "TYP_NR"; vd.cd[1].columnLabel = "Phylib Seetyp"; vd.cd[1].maskLabel = "Phylib Seetyp"; vd.cd[1].dbColumn = "TYP_NR";
    vd.cd[1].dataSize = 22; vd.cd[1].dataPrecision = 4; vd.cd[1].dataScale = 0; vd.cd[1].maskColourNr = 0; vd.cd[1].tableColourNr = 0;
    vd.cd[1].align = 0; vd.cd[1].selectable = true; vd.cd[1].editable = 0; vd.cd[1].writeable = 0;
    vd.cd[1].layoutContext = "*";
    // ART_GRUPPE_NR is a KeyList column; typeParams and editorParams both name OFW_SL_ART_GRUPPE.
    vd.cd[2] = new ColumnDescKeyList(); vd.cd[2].dataType = "KeyList"; vd.cd[2].typeParams = "OFW_SL_ART_GRUPPE"; vd.cd[2].tableSyn = "ZT"; vd.cd[2].sqlType = 2;
    vd.cd[2].viewable = true; vd.cd[2].columnPosition = 0; vd.cd[2].exportPosition = 0; vd.cd[2].sortPosition = 0; vd.cd[2].filterPosition = 0; vd.cd[2].maskPosition = -1;
    vd.cd[2].selectPosition = -1; vd.cd[2].columnWidth = 0; vd.cd[2].columnExportWidth = 0; vd.cd[2].apNr = 0; vd.cd[2].viewName = "WBT_TAXA_DIATOMEEN_ST"; vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "ART_GRUPPE_NR"; vd.cd[2].columnLabel = "Artgruppe"; vd.cd[2].maskLabel = "Artgruppe"; vd.cd[2].dbColumn = "ART_GRUPPE_NR"; vd.cd[2].dataSize = 22;
    vd.cd[2].dataPrecision = 4; vd.cd[2].dataScale = 0; vd.cd[2].editorType = "xcnf.keyListPackage.KeyListEditor"; vd.cd[2].editorParams = "OFW_SL_ART_GRUPPE";
    vd.cd[2].maskColourNr = 0; vd.cd[2].tableColourNr = 0; vd.cd[2].align = 0; vd.cd[2].selectable = true; vd.cd[2].editable = 0;
    vd.cd[2].writeable = 0; vd.cd[2].layoutContext = "*";
    // TW is a Double column placed on the Trophie mask pane at maskPosition 0, while the first
    // three columns use maskPosition -1.
    vd.cd[3] = new ColumnDescDouble(); vd.cd[3].dataType = "Double"; vd.cd[3].tableSyn = "ZT"; vd.cd[3].sqlType = 2; vd.cd[3].viewable = true;
    vd.cd[3].columnPosition = 0; vd.cd[3].exportPosition = 0; vd.cd[3].sortPosition = 0; vd.cd[3].filterPosition = 0; vd.cd[3].maskPane = "Trophie";
    vd.cd[3].maskPosition = 0; vd.cd[3].selectPosition = -1; vd.cd[3].columnWidth = 0; vd.cd[3].columnExportWidth = 0; vd.cd[3].apNr = 0;
    vd.cd[3].viewName = "WBT_TAXA_DIATOMEEN_ST"; vd.cd[3].columnIndex = 3; vd.cd[3].columnName = "TW"; vd.cd[3].columnLabel = "Trophiewert"; vd.cd[3].maskLabel = "Trophiewert";
    // TW and GT carry dataPrecision 4000 and dataScale 3000, unlike the small precisions of the
    // integer columns.
    vd.cd[3].dbColumn = "TW"; vd.cd[3].dataSize = 22; vd.cd[3].dataPrecision = 4000; vd.cd[3].dataScale = 3000; vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0; vd.cd[3].align = 0; vd.cd[3].selectable = true; vd.cd[3].editable = 0; vd.cd[3].writeable = 0;
    vd.cd[3].layoutContext = "*";
    // GT shares the Trophie pane with TW, at maskPosition 1 so that it follows TW.
    vd.cd[4] = new ColumnDescDouble(); vd.cd[4].dataType = "Double"; vd.cd[4].tableSyn = "ZT"; vd.cd[4].sqlType = 2; vd.cd[4].viewable = true;
    vd.cd[4].columnPosition = 0; vd.cd[4].exportPosition = 0; vd.cd[4].sortPosition = 0; vd.cd[4].filterPosition = 0; vd.cd[4].maskPane = "Trophie";
    vd.cd[4].maskPosition = 1; vd.cd[4].selectPosition = -1; vd.cd[4].columnWidth = 0; vd.cd[4].columnExportWidth = 0; vd.cd[4].apNr = 0;
    vd.cd[4].viewName = "WBT_TAXA_DIATOMEEN_ST"; vd.cd[4].columnIndex = 4; vd.cd[4].columnName = "GT"; vd.cd[4].columnLabel = "Gewichtung Trophie"; vd.cd[4].maskLabel = "Gewichtung Trophie";
    vd.cd[4].dbColumn = "GT"; vd.cd[4].dataSize = 22; vd.cd[4].dataPrecision = 4000; vd.cd[4].dataScale = 3000; vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0; vd.cd[4].align = 0; vd.cd[4].selectable = true; vd.cd[4].editable = 0; vd.cd[4].writeable = 0;
    vd.cd[4].layoutContext = "*";
  }
}

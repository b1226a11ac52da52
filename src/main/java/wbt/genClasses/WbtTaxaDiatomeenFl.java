/*
 * Builds the metadata for a table view of the WBT_TAXA_DIATOMEEN_FL view, whose rows come from
 * OFW_ZT_TAXA_ARTGRUPPE_FL joined to OFW_TAXA and limited to BIOKOMPONENTE_NR 128. The constructor
 * fills the inherited ViewDesc vd with view-level flags, rights and geometry, and calls initCd0 to
 * create the four column descriptors. It then has each descriptor resolve its class and
 * parameters, leaves link and tab data empty, and calls the inherited setup() last, once every
 * field is in place.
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

/**
 * Final subclass that only fills inherited fields; its four int constants are the positions of the
 * columns in vd.cd.
 */
public final class WbtTaxaDiatomeenFl extends ViewMetaData {

  /**
   * Each constant equals the columnIndex of the descriptor built in initCd0 and the position of
   * that column in the query's select list, so reordering columns means changing all three
   * together.
   */
  public final static int DV_NR = 0;
  public final static int TYP_NR = 1;
  public final static int ART_GRUPPE_NR = 2;
  public final static int TYPSPEZIFISCH = 3;

  public WbtTaxaDiatomeenFl() {
    vd = new ViewDesc(); vd.viewName = "WBT_TAXA_DIATOMEEN_FL"; vd.viewTitle = "Artgruppen in Fließgewässern";
    vd.shortTitle = "Artgruppen in Fließgewässern";
    // The select list order DV_NR, TYP_NR, ART_GRUPPE_NR, TYPSPEZIFISCH matches vd.cd[0..3]; only
    // rows whose DV_NR has a matching OFW_TAXA row with BIOKOMPONENTE_NR 128 appear.
    vd.query = "select   ZT.DV_NR, \n  ZT.TYP_NR, \n  ZT.ART_GRUPPE_NR,\n  ZT.TYPSPEZIFISCH\nfrom\n  OFW_ZT_TAXA_ARTGRUPPE_FL ZT,\n  OFW_TAXA T\nwhere ZT.DV_NR = T.DV_NR\n     and T.BIOKOMPONENTE_NR = 128";
    // containsWhere is true, and the query above does end in a where clause.
    vd.containsWhere = true; vd.keyType = -1; vd.acTableIndex = -1; vd.viewTable = true; vd.tabbedPane = true; vd.detailType = 3; vd.insertButton = true; vd.deleteButton = true; vd.configTable = true;
    vd.selectButton = true; vd.exportButton = true; vd.saveButton = true; vd.saveAction = true; vd.refreshButton = true; vd.saveLayout = true;
    vd.stdButtons = true; vd.selectMax = -1; vd.selectInterval = 0; vd.viewable = true; vd.editable = true; vd.insertRight = true; vd.selectRight = true; vd.updateRight = true; vd.deleteRight = true;
    // columnLayout lists name and index triples for the first three columns only; TYPSPEZIFISCH
    // has no entry.
    vd.cTableRight = true; vd.layoutRight = true; vd.xWidth = 569; vd.yTop = 312; vd.yBottom = 244; vd.xPos = 40; vd.yPos = 40; vd.columnLayout = "DV_NR 0 67 TYP_NR 1 261 ART_GRUPPE_NR 2 221 ";
    vd.buttons = 0; vd.ad = new AccessDesc[0]; vd.idKey = new int[0]; vd.sd = new SelectorDesc[0]; vd.mExpertLevel = 4; vd.expertLevel = 1;
    vd.selectMask = 16; vd.maskMask = 32; vd.linkMask = 512; vd.properties = 0; vd.crossTable = true;
    vd.optimal = true; vd.layoutContext = "*"; ap = new AccessProfile[0];
    // initCd0 must run before the loop below, because the loop reads vd.cd and its length.
    initCd0();
    for (int i = 0; i < vd.cd.length; i++) {
      // Per descriptor, setClass and parseParams run first; loadSelectValue is called only when
      // initSelect is non-null, and no descriptor built in initCd0 sets initSelect.
      vd.cd[i].setClass(); vd.cd[i].parseParams(); if (vd.cd[i].initSelect != null) vd.cd[i].loadSelectValue(vd.cd[i].initSelect);}
    // No links and no tab data rows are declared for this view, so both tab data sizes are zero.
    ld = new LinkDesc[0];
    tabDataSize1 = 0;
    tabDataSize2 = 0;
    dataFileExt = ".data";
    // setup() runs after vd, ap, ld and the tab data fields are all assigned.
    setup();
  }
  private void initCd0() {
    // The array length of four must match the four constants and the four selected columns.
    vd.cd = new AColumnDesc[4];
    vd.cd[0] = new ColumnDescInteger(); vd.cd[0].dataType = "Integer"; vd.cd[0].tableSyn = "ZT"; vd.cd[0].sqlType = 2; vd.cd[0].viewable = true;
    vd.cd[0].columnPosition = 0; vd.cd[0].exportPosition = 0; vd.cd[0].sortPosition = 0; vd.cd[0].filterPosition = 0; vd.cd[0].maskPosition = -1;
    vd.cd[0].selectPosition = -1; vd.cd[0].columnWidth = 0; vd.cd[0].columnExportWidth = 0; vd.cd[0].apNr = 0; vd.cd[0].viewName = "WBT_TAXA_DIATOMEEN_FL"; vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "DV_NR"; vd.cd[0].columnLabel = "DV-Nr."; vd.cd[0].maskLabel = "DV-Nr."; vd.cd[0].dbColumn = "DV_NR"; vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 8; vd.cd[0].dataScale = 0; vd.cd[0].maskColourNr = 0; vd.cd[0].tableColourNr = 0; vd.cd[0].align = 0;
    vd.cd[0].selectable = true; vd.cd[0].editable = 0; vd.cd[0].writeable = 0; vd.cd[0].layoutContext = "*";
    vd.cd[1] = new ColumnDescInteger(); vd.cd[1].dataType = "Integer"; vd.cd[1].tableSyn = "ZT"; vd.cd[1].sqlType = 2; vd.cd[1].viewable = true;
    vd.cd[1].columnPosition = 0; vd.cd[1].exportPosition = 0; vd.cd[1].sortPosition = 0; vd.cd[1].filterPosition = 0; vd.cd[1].maskPosition = -1;
    vd.cd[1].selectPosition = -1; vd.cd[1].columnWidth = 0; vd.cd[1].columnExportWidth = 0; vd.cd[1].apNr = 0; vd.cd[1].viewName = "WBT_TAXA_DIATOMEEN_FL"; vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "TYP_NR"; vd.cd[1].columnLabel = "Phylib-Fließgewässertyp"; vd.cd[1].maskLabel = "Phylib-Fließgewässertyp"; vd.cd[1].dbColumn = "TYP_NR"; vd.cd[1].dataSize = 22;
    vd.cd[1].dataPrecision = 4; vd.cd[1].dataScale = 0; vd.cd[1].maskColourNr = 0; vd.cd[1].tableColourNr = 0; vd.cd[1].align = 0;
    vd.cd[1].selectable = true; vd.cd[1].editable = 0; vd.cd[1].writeable = 0; vd.cd[1].layoutContext = "*";
    // ART_GRUPPE_NR is a KeyList column; typeParams and editorParams both name OFW_SL_ART_GRUPPE,
    // and the editor class is given by name as a string.
    vd.cd[2] = new ColumnDescKeyList(); vd.cd[2].dataType = "KeyList"; vd.cd[2].typeParams = "OFW_SL_ART_GRUPPE"; vd.cd[2].tableSyn = "ZT"; vd.cd[2].sqlType = 2;
    vd.cd[2].viewable = true; vd.cd[2].columnPosition = 0; vd.cd[2].exportPosition = 0; vd.cd[2].sortPosition = 0; vd.cd[2].filterPosition = 0; vd.cd[2].maskPosition = -1;
    vd.cd[2].selectPosition = -1; vd.cd[2].columnWidth = 0; vd.cd[2].columnExportWidth = 0; vd.cd[2].apNr = 0; vd.cd[2].viewName = "WBT_TAXA_DIATOMEEN_FL"; vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "ART_GRUPPE_NR"; vd.cd[2].columnLabel = "Artgruppe"; vd.cd[2].maskLabel = "Artgruppe"; vd.cd[2].dbColumn = "ART_GRUPPE_NR"; vd.cd[2].dataSize = 22;
    vd.cd[2].dataPrecision = 4; vd.cd[2].dataScale = 0; vd.cd[2].editorType = "xcnf.keyListPackage.KeyListEditor"; vd.cd[2].editorParams = "OFW_SL_ART_GRUPPE";
    vd.cd[2].maskColourNr = 0; vd.cd[2].tableColourNr = 0; vd.cd[2].align = 0; vd.cd[2].selectable = true; vd.cd[2].editable = 0;
    vd.cd[2].writeable = 0; vd.cd[2].layoutContext = "*";
    // TYPSPEZIFISCH is stored with sqlType 2 like the other columns but is described as a Boolean
    // with precision 1.
    vd.cd[3] = new ColumnDescBoolean(); vd.cd[3].dataType = "Boolean"; vd.cd[3].tableSyn = "ZT"; vd.cd[3].sqlType = 2; vd.cd[3].viewable = true;
    vd.cd[3].columnPosition = 0; vd.cd[3].exportPosition = 0; vd.cd[3].sortPosition = 0; vd.cd[3].filterPosition = 0; vd.cd[3].maskPosition = -1;
    vd.cd[3].selectPosition = -1; vd.cd[3].columnWidth = 0; vd.cd[3].columnExportWidth = 0; vd.cd[3].apNr = 0; vd.cd[3].viewName = "WBT_TAXA_DIATOMEEN_FL"; vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "TYPSPEZIFISCH"; vd.cd[3].columnLabel = "typspezifisch"; vd.cd[3].maskLabel = "typspezifisch"; vd.cd[3].dbColumn = "TYPSPEZIFISCH"; vd.cd[3].dataSize = 22;
    vd.cd[3].dataPrecision = 1; vd.cd[3].dataScale = 0; vd.cd[3].maskColourNr = 0; vd.cd[3].tableColourNr = 0; vd.cd[3].align = 1;
    // selectValue starts as false, and this column alone uses align 1.
    vd.cd[3].selectable = true; vd.cd[3].editable = 0; vd.cd[3].writeable = 0; vd.cd[3].selectValue = false; vd.cd[3].layoutContext = "*";
  }
}

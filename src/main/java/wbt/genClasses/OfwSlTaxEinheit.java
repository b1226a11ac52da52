/*
 * Describes, entirely inside the constructor, how the table OFW_SL_TAX_EINHEIT is shown and
 * edited: its query, titles, button and layout flags, window geometry, one table access
 * descriptor, five column descriptors and a small tabData1 block. The constructor fills vd field
 * by field, then has initCd0 build the column array. It then prepares each column in a loop and
 * calls setup() once everything is assigned. The order matters: the column loop needs vd.cd from
 * initCd0, and setup() comes after every field it might read.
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

public final class OfwSlTaxEinheit extends ViewMetaData {
  public OfwSlTaxEinheit() {
    vd = new ViewDesc();
    vd.viewName = "OFW_SL_TAX_EINHEIT";
    vd.viewTitle = "Schlüsselliste: taxonomische Einheiten";
    vd.shortTitle = "Schlüsselliste: taxonomische Einheiten";
    // The five selected columns appear in the same order as the columnIndex values 0 to 4 assigned
    // in initCd0, so position in the result matches each descriptor's index.
    vd.query = "select   TE_NR, \n  KURZNAME, \n  LANGNAME, \n  SORTIERUNG, \n  GUELTIG\nfrom OFW_SL_TAX_EINHEIT";
    vd.keyType = -1;
    vd.acTableIndex = -1;
    vd.viewTable = true;
    vd.tabbedPane = true;
    vd.detailType = 3;
    vd.insertButton = true;
    vd.deleteButton = true;
    vd.configTable = true;
    vd.configFilter = true;
    vd.configMask = true;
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
    vd.selectRight = true;
    vd.cTableRight = true;
    vd.layoutRight = true;
    vd.xWidth = 500;
    vd.yTop = 274;
    vd.yBottom = 200;
    vd.xPos = 40;
    vd.yPos = 40;
    // Lists only TE_NR, KURZNAME and SORTIERUNG, each followed by its column index (0, 1 and 3 in
    // initCd0) and one further number; LANGNAME and GUELTIG have no entry here.
    vd.columnLayout = "TE_NR 0 57 KURZNAME 1 282 SORTIERUNG 3 157 ";
    vd.scrollable = true;
    vd.buttons = 0;
    vd.exportLayout = "<n>Taxa-Export</n>";
    // One access descriptor covers the whole view; its tableSyn and dbTable carry the same name
    // that every column descriptor uses as its tableSyn.
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "OFW_SL_TAX_EINHEIT";
    vd.ad[0].dbTable = "OFW_SL_TAX_EINHEIT";
    // index holds every column except TE_NR (4, 1, 2, 3), while TE_NR, column 0, is the sole entry
    // of both pkIndex and idKey.
    vd.ad[0].index = new int[4];
    vd.ad[0].index[0] = 4;
    vd.ad[0].index[1] = 1;
    vd.ad[0].index[2] = 2;
    vd.ad[0].index[3] = 3;
    vd.ad[0].pkIndex = new int[1];
    vd.ad[0].pkIndex[0] = 0;
    vd.idKey = new int[1];
    vd.idKey[0] = 0;
    // Selectors, access profiles and links are set to zero-length arrays rather than left null.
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
    // The loop below reads vd.cd.length, and vd.cd is created in initCd0, so this call must come
    // before the loop.
    initCd0();
    // Each of the five descriptors gets setClass and then parseParams; none of the assignments in
    // initCd0 sets initSelect, so loadSelectValue runs only if those calls set it.
    for(int i=0; i< vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      if( vd.cd[i].initSelect != null) vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    ld = new LinkDesc[0];
    tabDataSize1 = 1;
    // Eleven rows of 16 slots are allocated, but only row 0 is filled, which matches tabDataSize1
    // = 1; slots 6, 7 and 10 to 15 of row 0 stay null.
    tabData1 = new Object[11][];
    tabData1[0] = new Object[16];
    tabData1[0][0] = "OFW_SL_TAX_EINHEIT";
    // "Sonst." is the same pane name given as maskPane to LANGNAME and GUELTIG in initCd0.
    tabData1[0][1] = "Sonst.";
    tabData1[0][2] = "Sonst.";
    tabData1[0][3] = 0;
    tabData1[0][4] = 1;
    tabData1[0][5] = Boolean.FALSE;
    tabData1[0][8] = 1;
    tabData1[0][9] = Boolean.FALSE;
    // Rows 1 to 10 are allocated with all 16 slots null.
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
    tabDataSize2 = 0;
    dataFileExt = ".data";
    // setup() runs last, after all view fields, column descriptors and tab data are in place.
    setup();
  }

  /**
   * Builds the five column descriptors: Integer descriptors for TE_NR and SORTIERUNG, String
   * descriptors for KURZNAME and LANGNAME, and a Boolean descriptor for GUELTIG, which is still
   * stored as SQL NUMERIC.
   */
  private void initCd0() {
    vd.cd = new AColumnDesc[5];
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "OFW_SL_TAX_EINHEIT";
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
    vd.cd[0].viewName = "OFW_SL_TAX_EINHEIT";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "TE_NR";
    vd.cd[0].columnLabel = "TE_NR";
    vd.cd[0].maskLabel = "TE_NR";
    vd.cd[0].dbColumn = "TE_NR";
    vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 4;
    vd.cd[0].dataScale = 0;
    // TE_NR is the only column marked notNull, and it is also the primary key and id column chosen
    // in the constructor.
    vd.cd[0].notNull = true;
    vd.cd[0].maskColourNr = 0;
    vd.cd[0].tableColourNr = 0;
    vd.cd[0].align = 0;
    vd.cd[0].selectable = true;
    vd.cd[0].editable = 0;
    vd.cd[0].writeable = 2;
    vd.cd[0].layoutContext = "*";
    vd.cd[1] = new ColumnDescString();
    vd.cd[1].dataType = "String";
    vd.cd[1].tableSyn = "OFW_SL_TAX_EINHEIT";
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
    vd.cd[1].viewName = "OFW_SL_TAX_EINHEIT";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "KURZNAME";
    vd.cd[1].columnLabel = "KURZNAME";
    vd.cd[1].maskLabel = "KURZNAME";
    vd.cd[1].dbColumn = "KURZNAME";
    // KURZNAME allows 50 characters and LANGNAME 120; both string columns share dataPrecision 4000
    // and dataScale 3000.
    vd.cd[1].dataSize = 50;
    vd.cd[1].dataPrecision = 4000;
    vd.cd[1].dataScale = 3000;
    vd.cd[1].maskColourNr = 0;
    vd.cd[1].tableColourNr = 0;
    vd.cd[1].align = 0;
    vd.cd[1].selectable = true;
    vd.cd[1].editable = 0;
    vd.cd[1].writeable = 2;
    vd.cd[1].layoutContext = "*";
    vd.cd[2] = new ColumnDescString();
    vd.cd[2].dataType = "String";
    vd.cd[2].tableSyn = "OFW_SL_TAX_EINHEIT";
    vd.cd[2].sqlType = java.sql.Types.VARCHAR;
    vd.cd[2].viewable = true;
    vd.cd[2].columnPosition = 0;
    vd.cd[2].exportPosition = 0;
    vd.cd[2].sortPosition = 0;
    vd.cd[2].filterPosition = 0;
    // Only LANGNAME (position 0) and GUELTIG (position 1) are placed in the "Sonst." mask pane;
    // the other three columns keep maskPosition -1 and no pane.
    vd.cd[2].maskPane = "Sonst.";
    vd.cd[2].maskPosition = 0;
    vd.cd[2].selectPosition = -1;
    vd.cd[2].columnWidth = 0;
    vd.cd[2].columnExportWidth = 0;
    vd.cd[2].apNr = 0;
    vd.cd[2].viewName = "OFW_SL_TAX_EINHEIT";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "LANGNAME";
    vd.cd[2].columnLabel = "LANGNAME";
    vd.cd[2].maskLabel = "LANGNAME";
    vd.cd[2].dbColumn = "LANGNAME";
    vd.cd[2].dataSize = 120;
    vd.cd[2].dataPrecision = 4000;
    vd.cd[2].dataScale = 3000;
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 0;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext = "*";
    vd.cd[3] = new ColumnDescInteger();
    vd.cd[3].dataType = "Integer";
    vd.cd[3].tableSyn = "OFW_SL_TAX_EINHEIT";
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
    vd.cd[3].viewName = "OFW_SL_TAX_EINHEIT";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "SORTIERUNG";
    vd.cd[3].columnLabel = "SORTIERUNG";
    vd.cd[3].maskLabel = "SORTIERUNG";
    vd.cd[3].dbColumn = "SORTIERUNG";
    vd.cd[3].dataSize = 22;
    vd.cd[3].dataPrecision = 4;
    vd.cd[3].dataScale = 0;
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].selectable = true;
    vd.cd[3].editable = 0;
    vd.cd[3].writeable = 2;
    vd.cd[3].layoutContext = "*";
    // GUELTIG is a Boolean held in a one-digit NUMERIC column (dataPrecision 1).
    vd.cd[4] = new ColumnDescBoolean();
    vd.cd[4].dataType = "Boolean";
    vd.cd[4].tableSyn = "OFW_SL_TAX_EINHEIT";
    // This is the only column with initParams; the string is handed to parseParams by the
    // constructor loop.
    vd.cd[4].initParams = "true";
    vd.cd[4].sqlType = java.sql.Types.NUMERIC;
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
    vd.cd[4].viewName = "OFW_SL_TAX_EINHEIT";
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "GUELTIG";
    vd.cd[4].columnLabel = "GUELTIG";
    vd.cd[4].maskLabel = "GUELTIG";
    vd.cd[4].dbColumn = "GUELTIG";
    vd.cd[4].dataSize = 22;
    vd.cd[4].dataPrecision = 1;
    vd.cd[4].dataScale = 0;
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    // align 1 sets GUELTIG apart from the other four columns, which all use 0.
    vd.cd[4].align = 1;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 0;
    vd.cd[4].writeable = 2;
    // GUELTIG is also the only column given a preset selectValue, Boolean.FALSE.
    vd.cd[4].selectValue = Boolean.FALSE;
    vd.cd[4].layoutContext = "*";
  }
}

/*
 * Describes the WBT_SL_EINHEIT view, which reads a filtered subset of OFW_SL_DIMENSION rather than
 * a table of its own name. The constructor sets the query, sort order, window layout, button and
 * right flags and table access on a fresh ViewDesc. It builds six column descriptions through
 * initCd0 and runs each through setClass and parseParams. It then fills one row of tab data and
 * calls the inherited setup() last. The column loop depends on initCd0 having created vd.cd first,
 * and the pane label "Sonst." ties the tab data row to the three columns placed on that pane.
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

public final  class WbtSlEinheit  extends ViewMetaData {

public WbtSlEinheit() {
  // ViewDescription
  vd = new ViewDesc();
  vd.viewName = "WBT_SL_EINHEIT";
  vd.viewTitle = "Biologische Einheiten";
  vd.shortTitle = "Biologische Einheiten";
  // The query renames DIMENSION_NR to EINHEIT_NR, so column 0 uses EINHEIT_NR as columnName but
  // keeps DIMENSION_NR as dbColumn. The WHERE clause limits rows to dimension numbers 3 and 13,
  // and containsWhere is set true alongside it.
  vd.query = "select   DIMENSION_NR as EINHEIT_NR, \n  KURZNAME, \n  LANGNAME, \n  BEMERKUNG, \n  SORTIERUNG, \n  GUELTIG\nfrom \n  OFW_SL_DIMENSION\nwhere DIMENSION_NR in (3,13)";
  vd.containsWhere = true;
  // Both the view order and the sort column name SORTIERUNG, which is cd[4], an integer column.
  vd.viewOrder = "SORTIERUNG";
  vd.sortColumn = "SORTIERUNG";
  vd.keyType = -1;
  vd.acTableIndex = -1;
  vd.viewTable = true;
  vd.detailType = 3;
  vd.insertButton = true;
  vd.deleteButton = true;
  vd.configFilter = true;
  vd.upDown = true;
  vd.exportButton = true;
  vd.saveButton = true;
  vd.saveAction = true;
  vd.saveLayout = true;
  vd.selectMax = -1;
  vd.selectInterval = 0;
  vd.newCascade = true;
  vd.viewable = true;
  vd.insertRight = true;
  vd.selectRight = true;
  vd.updateRight = true;
  vd.deleteRight = true;
  vd.cTableRight = true;
  vd.cMaskRight = true;
  vd.xWidth = 661;
  vd.yTop = 184;
  vd.yBottom = 200;
  vd.xPos = 40;
  vd.yPos = 40;
  // Only three of the six columns appear here, each name followed by its columnIndex 0, 1 or 2 and
  // a further number; BEMERKUNG, SORTIERUNG and GUELTIG are absent.
  vd.columnLayout = "EINHEIT_NR 0 83 KURZNAME 1 95 LANGNAME 2 479 ";
  vd.buttons = 0;
  vd.exportLayout = "<n>wbt</n>";
  vd.ad = new AccessDesc[1];
  vd.ad[0] = new AccessDesc();
  vd.ad[0].tableSyn = "OFW_SL_DIMENSION";
  vd.ad[0].dbTable = "OFW_SL_DIMENSION";
  // The five index entries 3, 5, 1, 2, 4 plus pkIndex 0 cover positions 0 through 5 once each, so
  // the key position is EINHEIT_NR, the same one idKey names.
  vd.ad[0].index = new int[5];
  vd.ad[0].index[0] = 3;
  vd.ad[0].index[1] = 5;
  vd.ad[0].index[2] = 1;
  vd.ad[0].index[3] = 2;
  vd.ad[0].index[4] = 4;
  vd.ad[0].pkIndex = new int[1];
  vd.ad[0].pkIndex[0] = 0;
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
  //AccessProfile
  ap = new AccessProfile[0];
  // ColumnDescriptions
  initCd0();
  // Must follow initCd0, which creates vd.cd; for each of the six columns setClass precedes
  // parseParams, and loadSelectValue runs only when initSelect is non-null, which initCd0 never
  // assigns.
  for(int i=0; i<vd.cd.length; i++) {
    vd.cd[i].setClass();
    vd.cd[i].parseParams();
    if(vd.cd[i].initSelect != null) {
      vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
  }
  ld = new LinkDesc[0];
  // tabData1 gets eleven rows of sixteen slots, but only row 0 is filled, matching tabDataSize1 of
  // 1, and rows 1 to 10 stay all null. Row 0 carries the view name and the pane label "Sonst.",
  // the maskPane of LANGNAME, BEMERKUNG and GUELTIG. Its slots 6, 7 and 10 to 15 stay null.
  tabDataSize1 = 1;
  tabData1 = new Object[11][];
  tabData1[0] = new Object[16];
  tabData1[0][0] = "WBT_SL_EINHEIT";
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
  // No second tab data block: the size is zero and tabData2 is not allocated, and setup() follows
  // only after every field above is set.
  tabDataSize2 = 0;
  dataFileExt = ".data";
  setup();
}

// ColumnDescriptions
private void initCd0() {
  // Six entries, one per query column in select order, with columnIndex 0 to 5; the array length
  // bounds the constructor's loop.
  vd.cd = new AColumnDesc[6];
  vd.cd[0] = new ColumnDescInteger();
  vd.cd[0].dataType = "Integer";
  vd.cd[0].tableSyn = "OFW_SL_DIMENSION";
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
  vd.cd[0].viewName = "WBT_SL_EINHEIT";
  vd.cd[0].columnIndex = 0;
  vd.cd[0].columnName = "EINHEIT_NR";
  vd.cd[0].columnLabel = "Nr.";
  vd.cd[0].maskLabel = "Nr.";
  vd.cd[0].dbColumn = "DIMENSION_NR";
  vd.cd[0].dataSize = 22;
  vd.cd[0].dataPrecision = 2;
  vd.cd[0].dataScale = 0;
  // EINHEIT_NR is the only column marked notNull, and it is also the position named by pkIndex and
  // idKey.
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
  vd.cd[1].tableSyn = "OFW_SL_DIMENSION";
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
  vd.cd[1].viewName = "WBT_SL_EINHEIT";
  vd.cd[1].columnIndex = 1;
  vd.cd[1].columnName = "KURZNAME";
  vd.cd[1].columnLabel = "Kurzname";
  vd.cd[1].maskLabel = "Kurzname";
  vd.cd[1].dbColumn = "KURZNAME";
  vd.cd[1].dataSize = 20;
  vd.cd[1].dataPrecision = 4000;
  vd.cd[1].dataScale = 3000;
  vd.cd[1].maskColourNr = 0;
  vd.cd[1].tableColourNr = 0;
  vd.cd[1].align = 0;
  vd.cd[1].selectable = true;
  vd.cd[1].editable = 2;
  vd.cd[1].writeable = 2;
  vd.cd[1].layoutContext = "*";
  vd.cd[2] = new ColumnDescString();
  vd.cd[2].dataType = "String";
  vd.cd[2].tableSyn = "OFW_SL_DIMENSION";
  vd.cd[2].sqlType = 12;
  vd.cd[2].viewable = true;
  vd.cd[2].columnPosition = 0;
  vd.cd[2].exportPosition = 0;
  vd.cd[2].sortPosition = 0;
  vd.cd[2].filterPosition = 0;
  // LANGNAME, BEMERKUNG and GUELTIG share the pane "Sonst." at maskPosition 0, 1 and 2, while the
  // other three columns use -1 there and set no pane.
  vd.cd[2].maskPane = "Sonst.";
  vd.cd[2].maskPosition = 0;
  vd.cd[2].selectPosition = -1;
  vd.cd[2].columnWidth = 0;
  vd.cd[2].columnExportWidth = 0;
  vd.cd[2].apNr = 0;
  vd.cd[2].viewName = "WBT_SL_EINHEIT";
  vd.cd[2].columnIndex = 2;
  vd.cd[2].columnName = "LANGNAME";
  vd.cd[2].columnLabel = "Langname";
  vd.cd[2].maskLabel = "Langname";
  vd.cd[2].dbColumn = "LANGNAME";
  vd.cd[2].dataSize = 80;
  vd.cd[2].dataPrecision = 4000;
  vd.cd[2].dataScale = 3000;
  vd.cd[2].maskColourNr = 0;
  vd.cd[2].tableColourNr = 0;
  vd.cd[2].align = 0;
  vd.cd[2].selectable = true;
  vd.cd[2].editable = 2;
  vd.cd[2].writeable = 2;
  vd.cd[2].layoutContext = "*";
  vd.cd[3] = new ColumnDescString();
  vd.cd[3].dataType = "String";
  // BEMERKUNG is the one column with typeParams and an explicit editorType, both naming a text
  // area, and it has the largest dataSize at 2000.
  vd.cd[3].typeParams = "TextArea 4";
  vd.cd[3].tableSyn = "OFW_SL_DIMENSION";
  vd.cd[3].sqlType = 12;
  vd.cd[3].viewable = true;
  vd.cd[3].columnPosition = 0;
  vd.cd[3].exportPosition = 0;
  vd.cd[3].sortPosition = 0;
  vd.cd[3].filterPosition = 0;
  vd.cd[3].maskPane = "Sonst.";
  vd.cd[3].maskPosition = 1;
  vd.cd[3].selectPosition = -1;
  vd.cd[3].columnWidth = 0;
  vd.cd[3].columnExportWidth = 0;
  vd.cd[3].apNr = 0;
  vd.cd[3].viewName = "WBT_SL_EINHEIT";
  vd.cd[3].columnIndex = 3;
  vd.cd[3].columnName = "BEMERKUNG";
  vd.cd[3].columnLabel = "BEMERKUNG";
  vd.cd[3].maskLabel = "BEMERKUNG";
  vd.cd[3].dbColumn = "BEMERKUNG";
  vd.cd[3].dataSize = 2000;
  vd.cd[3].dataPrecision = 4000;
  vd.cd[3].dataScale = 3000;
  vd.cd[3].editorType = "xcnf.editorPackage.TextAreaEditor";
  vd.cd[3].maskColourNr = 0;
  vd.cd[3].tableColourNr = 0;
  vd.cd[3].align = 0;
  vd.cd[3].selectable = true;
  vd.cd[3].editable = 2;
  vd.cd[3].writeable = 2;
  vd.cd[3].layoutContext = "*";
  vd.cd[4] = new ColumnDescInteger();
  vd.cd[4].dataType = "Integer";
  vd.cd[4].tableSyn = "OFW_SL_DIMENSION";
  vd.cd[4].sqlType = 2;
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
  vd.cd[4].viewName = "WBT_SL_EINHEIT";
  vd.cd[4].columnIndex = 4;
  vd.cd[4].columnName = "SORTIERUNG";
  vd.cd[4].columnLabel = "Sortierung";
  vd.cd[4].maskLabel = "Sortierung";
  vd.cd[4].dbColumn = "SORTIERUNG";
  vd.cd[4].dataSize = 22;
  vd.cd[4].dataPrecision = 2;
  vd.cd[4].dataScale = 0;
  vd.cd[4].maskColourNr = 0;
  vd.cd[4].tableColourNr = 0;
  vd.cd[4].align = 0;
  vd.cd[4].selectable = true;
  // Unlike every other column, SORTIERUNG has editable 0 while keeping writeable 2.
  vd.cd[4].editable = 0;
  vd.cd[4].writeable = 2;
  vd.cd[4].layoutContext = "*";
  // GUELTIG is a boolean column with the same sqlType as the integer columns. Its initParams is
  // the text "true" while its selectValue is Boolean.FALSE. Its align of 1 sets it apart from the
  // other five columns, which use 0.
  vd.cd[5] = new ColumnDescBoolean();
  vd.cd[5].dataType = "Boolean";
  vd.cd[5].tableSyn = "OFW_SL_DIMENSION";
  vd.cd[5].initParams = "true";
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
  vd.cd[5].viewName = "WBT_SL_EINHEIT";
  vd.cd[5].columnIndex = 5;
  vd.cd[5].columnName = "GUELTIG";
  vd.cd[5].columnLabel = "gültig";
  vd.cd[5].maskLabel = "gültig";
  vd.cd[5].dbColumn = "GUELTIG";
  vd.cd[5].dataSize = 22;
  vd.cd[5].dataPrecision = 1;
  vd.cd[5].dataScale = 0;
  vd.cd[5].maskColourNr = 0;
  vd.cd[5].tableColourNr = 0;
  vd.cd[5].align = 1;
  vd.cd[5].selectable = true;
  vd.cd[5].editable = 2;
  vd.cd[5].writeable = 2;
  vd.cd[5].selectValue = Boolean.FALSE;
  vd.cd[5].layoutContext = "*";
}
}

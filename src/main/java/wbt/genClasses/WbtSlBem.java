/*
 * Describes the WBT_SL_BEM view as metadata. The constructor fills a new ViewDesc with the query,
 * window geometry, button and right flags, table access and column descriptions. It then calls the
 * inherited setup() last, once every field is in place. initCd0 must run before the column loop,
 * because it creates the vd.cd array that the loop walks. The remaining inherited fields get empty
 * arrays or zero sizes.
 */
package wbt.genClasses;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public final  class WbtSlBem  extends ViewMetaData {

public WbtSlBem() {
  // ViewDescription
  vd = new ViewDesc();
  vd.viewName = "WBT_SL_BEM";
  vd.viewTitle = "Bemerkungen";
  vd.shortTitle = "Bemerkungen";
  // The select list order, NR then KURZNAME, matches columnIndex 0 and 1 in initCd0, and both
  // names reappear in columnLayout below.
  vd.query = "select   NR, \n  KURZNAME\nfrom\n  WBT_SL_BEM";
  vd.keyType = -1;
  vd.acTableIndex = -1;
  vd.viewTable = true;
  vd.detailType = 3;
  vd.insertButton = true;
  vd.deleteButton = true;
  vd.exportButton = true;
  vd.saveButton = true;
  vd.saveAction = true;
  vd.saveLayout = true;
  vd.selectMax = -1;
  vd.selectInterval = 0;
  vd.viewable = true;
  vd.insertRight = true;
  vd.selectRight = true;
  vd.updateRight = true;
  vd.deleteRight = true;
  vd.cTableRight = true;
  vd.xWidth = 500;
  vd.yTop = 260;
  vd.yBottom = 200;
  vd.xPos = 40;
  vd.yPos = 40;
  // Each column name is followed by two numbers, and the first of them, 0 or 1, equals that
  // column's columnIndex.
  vd.columnLayout = "NR 0 248 KURZNAME 1 248 ";
  vd.buttons = 0;
  vd.exportLayout = "<n>wbt</n>";
  vd.ad = new AccessDesc[1];
  vd.ad[0] = new AccessDesc();
  vd.ad[0].tableSyn = "WBT_SL_BEM";
  vd.ad[0].dbTable = "WBT_SL_BEM";
  // index and pkIndex together name each column position exactly once: index holds 1 (KURZNAME)
  // and pkIndex holds 0 (NR), the same position idKey uses below.
  vd.ad[0].index = new int[1];
  vd.ad[0].index[0] = 1;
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
  // Runs only after initCd0 has filled vd.cd; each column gets setClass and then parseParams, and
  // loadSelectValue runs only when initSelect is non-null, which initCd0 never assigns.
  for(int i=0; i<vd.cd.length; i++) {
    vd.cd[i].setClass();
    vd.cd[i].parseParams();
    if(vd.cd[i].initSelect != null) {
      vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
  }
  // No links and no tab data: both size counters are zero, and neither tabData1 nor tabData2 is
  // allocated here.
  ld = new LinkDesc[0];
  tabDataSize1 = 0;
  tabDataSize2 = 0;
  dataFileExt = ".data";
  setup();
}

// ColumnDescriptions
private void initCd0() {
  // Two entries, one per selected column, and the array length bounds the constructor's loop. NR
  // is an integer column and the only one marked notNull, while KURZNAME is a string column with
  // dataSize 40.
  vd.cd = new AColumnDesc[2];
  vd.cd[0] = new ColumnDescInteger();
  vd.cd[0].dataType = "Integer";
  vd.cd[0].tableSyn = "WBT_SL_BEM";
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
  vd.cd[0].viewName = "WBT_SL_BEM";
  vd.cd[0].columnIndex = 0;
  vd.cd[0].columnName = "NR";
  vd.cd[0].columnLabel = "Nr.";
  vd.cd[0].maskLabel = "Nr.";
  vd.cd[0].dbColumn = "NR";
  vd.cd[0].dataSize = 22;
  vd.cd[0].dataPrecision = 2;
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
  vd.cd[1].tableSyn = "WBT_SL_BEM";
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
  vd.cd[1].viewName = "WBT_SL_BEM";
  vd.cd[1].columnIndex = 1;
  vd.cd[1].columnName = "KURZNAME";
  vd.cd[1].columnLabel = "Kurzname";
  vd.cd[1].maskLabel = "Kurzname";
  vd.cd[1].dbColumn = "KURZNAME";
  vd.cd[1].dataSize = 40;
  vd.cd[1].dataPrecision = 4000;
  vd.cd[1].dataScale = 3000;
  vd.cd[1].maskColourNr = 0;
  vd.cd[1].tableColourNr = 0;
  vd.cd[1].align = 0;
  vd.cd[1].selectable = true;
  vd.cd[1].editable = 2;
  vd.cd[1].writeable = 2;
  vd.cd[1].layoutContext = "*";
}
}

/*
 * Builds, in its constructor, the fixed metadata for a table view of OFW_SL_ART_GRUPPE. That
 * metadata is one view description, one access descriptor, seven column descriptors and one row of
 * tab data, all kept in fields inherited from ViewMetaData. The constructor sets the view fields
 * and calls initCd0 to fill vd.cd. It then lets each column descriptor configure itself, and calls
 * setup only after every field is assigned. No selectors, access profiles or links are defined, so
 * those arrays are created empty.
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

public final class OfwSlArtGruppe extends ViewMetaData {
 public OfwSlArtGruppe() {
  // vd is replaced with a fresh ViewDesc before any field is set, so every field not assigned
  // below keeps that object's defaults.
  vd = new ViewDesc();
  vd.viewName = "OFW_SL_ART_GRUPPE";
  vd.viewTitle = "Artgruppen";
  vd.shortTitle = "Artgruppen";
  // The query selects the seven columns in the same order as the columnIndex values 0 to 6 given
  // in initCd0, and sortColumn names the sixth of them.
  vd.query = "select   NR, \n  KURZNAME, \n  MAKROPHYTEN,\n  PHYTOBENTHOS,\n  DIATOMEEN, \n  SORTIERUNG,\n  GUELTIG\nfrom \n  OFW_SL_ART_GRUPPE";
  vd.sortColumn = "SORTIERUNG";
  vd.keyType = -1;
  vd.acTableIndex = -1;
  vd.viewTable = true;
  vd.tabbedPane = true;
  vd.detailType = 3;
  vd.insertButton = true;
  vd.deleteButton = true;
  vd.upDown = true;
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
  vd.xWidth = 545;
  vd.yTop = 166;
  vd.yBottom = 236;
  vd.xPos = 89;
  vd.yPos = 236;
  // Each column name here is followed by its columnIndex from initCd0 (NR 0, KURZNAME 1) and one
  // further number; only these two of the seven columns are listed.
  vd.columnLayout = "NR 0 214 KURZNAME 1 327 ";
  vd.buttons = 0;
  vd.exportLayout = "<n>wbt</n>";
  // A single access descriptor ties the view to one table, and its tableSyn matches the tableSyn
  // set on every column descriptor in initCd0.
  vd.ad = new AccessDesc[1];
  vd.ad[0] = new AccessDesc();
  vd.ad[0].tableSyn = "OFW_SL_ART_GRUPPE";
  vd.ad[0].dbTable = "OFW_SL_ART_GRUPPE";
  // The six entries are the column indices 1 to 6 in the order 4, 6, 1, 2, 3, 5. Index 0, the NR
  // column, is absent here and is instead the only entry of pkIndex and of idKey.
  vd.ad[0].index = new int[6];
  vd.ad[0].index[0] = 4;
  vd.ad[0].index[1] = 6;
  vd.ad[0].index[2] = 1;
  vd.ad[0].index[3] = 2;
  vd.ad[0].index[4] = 3;
  vd.ad[0].index[5] = 5;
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
  ap = new AccessProfile[0];
  // initCd0 must run before the loop below, because the loop reads vd.cd.length and would throw a
  // NullPointerException on a null array.
  initCd0();
  for (int i = 0; i < vd.cd.length; i++) {
   // For each descriptor, setClass and parseParams run in that order. A preset selection is then
   // loaded only when initSelect is non-null, and none of the descriptors built in initCd0 assign
   // initSelect.
   vd.cd[i].setClass();
   vd.cd[i].parseParams();
   if (vd.cd[i].initSelect != null)
    vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
   }
  ld = new LinkDesc[0];
  tabDataSize1 = 1;
  // Eleven rows of sixteen slots are allocated, but only row 0 is filled, and tabDataSize1 is 1 to
  // match that single used row. Its entries 1 and 2, "Sonst.", equal the maskPane given to the
  // three text-area columns.
  tabData1 = new Object[11][];
  tabData1[0] = new Object[16];
  tabData1[0][0] = "OFW_SL_ART_GRUPPE";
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
  tabDataSize2 = 0;
  dataFileExt = ".data";
  // setup is called last, after vd, ap, ld and the tab data have all been assigned.
  setup();
  }
 private void initCd0() {
  // Fills vd.cd with seven descriptors whose array slot equals their columnIndex and their
  // position in the query, so cd[i] describes the i-th selected column. Each slot gets the
  // concrete subclass that matches its dataType string: Integer for slots 0 and 5, String for 1 to
  // 4, Boolean for 6.
  vd.cd = new AColumnDesc[7];
  (vd.cd)[0] = new ColumnDescInteger();
  vd.cd[0].dataType = "Integer";
  vd.cd[0].tableSyn = "OFW_SL_ART_GRUPPE";
  vd.cd[0].sqlType = 2;
  vd.cd[0].viewable = true;
  vd.cd[0].columnPosition = 0;
  vd.cd[0].exportPosition = 0;
  vd.cd[0].sortPosition = 0;
  vd.cd[0].filterPosition = 0;
  // NR and SORTIERUNG keep maskPosition -1, unlike columns 2, 3, 4 and 6, which get positions 0 to
  // 3 in that order.
  vd.cd[0].maskPosition = -1;
  vd.cd[0].selectPosition = -1;
  vd.cd[0].columnWidth = 0;
  vd.cd[0].columnExportWidth = 0;
  vd.cd[0].apNr = 0;
  vd.cd[0].viewName = "OFW_SL_ART_GRUPPE";
  vd.cd[0].columnIndex = 0;
  vd.cd[0].columnName = "NR";
  vd.cd[0].columnLabel = "Nr.";
  vd.cd[0].maskLabel = "Nr.";
  vd.cd[0].dbColumn = "NR";
  vd.cd[0].dataSize = 22;
  vd.cd[0].dataPrecision = 4;
  vd.cd[0].dataScale = 0;
  // NR, KURZNAME, SORTIERUNG and GUELTIG are marked notNull, while the three text-area columns
  // leave that flag unset.
  vd.cd[0].notNull = true;
  vd.cd[0].maskColourNr = 0;
  vd.cd[0].tableColourNr = 0;
  vd.cd[0].align = 0;
  vd.cd[0].selectable = true;
  vd.cd[0].editable = 2;
  vd.cd[0].writeable = 2;
  vd.cd[0].layoutContext = "*";
  (vd.cd)[1] = new ColumnDescString();
  vd.cd[1].dataType = "String";
  vd.cd[1].tableSyn = "OFW_SL_ART_GRUPPE";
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
  vd.cd[1].viewName = "OFW_SL_ART_GRUPPE";
  vd.cd[1].columnIndex = 1;
  vd.cd[1].columnName = "KURZNAME";
  vd.cd[1].columnLabel = "Code";
  vd.cd[1].maskLabel = "Code";
  vd.cd[1].dbColumn = "KURZNAME";
  vd.cd[1].dataSize = 1;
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
  (vd.cd)[2] = new ColumnDescString();
  vd.cd[2].dataType = "String";
  // Columns 2 to 4 share the same text-area setup: this typeParams, TextAreaEditor as editorType,
  // dataSize 200 and maskPane "Sonst.", with maskPositions 0, 1 and 2 in turn.
  vd.cd[2].typeParams = "TextArea 2";
  vd.cd[2].tableSyn = "OFW_SL_ART_GRUPPE";
  vd.cd[2].sqlType = 12;
  vd.cd[2].viewable = true;
  vd.cd[2].columnPosition = 0;
  vd.cd[2].exportPosition = 0;
  vd.cd[2].sortPosition = 0;
  vd.cd[2].filterPosition = 0;
  vd.cd[2].maskPane = "Sonst.";
  vd.cd[2].maskPosition = 0;
  vd.cd[2].selectPosition = -1;
  vd.cd[2].columnWidth = 0;
  vd.cd[2].columnExportWidth = 0;
  vd.cd[2].apNr = 0;
  vd.cd[2].viewName = "OFW_SL_ART_GRUPPE";
  vd.cd[2].columnIndex = 2;
  vd.cd[2].columnName = "MAKROPHYTEN";
  vd.cd[2].columnLabel = "Makrophyten";
  vd.cd[2].maskLabel = "Makrophyten";
  vd.cd[2].dbColumn = "MAKROPHYTEN";
  vd.cd[2].dataSize = 200;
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
  (vd.cd)[3] = new ColumnDescString();
  vd.cd[3].dataType = "String";
  vd.cd[3].typeParams = "TextArea 2";
  vd.cd[3].tableSyn = "OFW_SL_ART_GRUPPE";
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
  vd.cd[3].viewName = "OFW_SL_ART_GRUPPE";
  vd.cd[3].columnIndex = 3;
  vd.cd[3].columnName = "PHYTOBENTHOS";
  vd.cd[3].columnLabel = "Phytobenthos";
  vd.cd[3].maskLabel = "Phytobenthos";
  vd.cd[3].dbColumn = "PHYTOBENTHOS";
  vd.cd[3].dataSize = 200;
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
  (vd.cd)[4] = new ColumnDescString();
  vd.cd[4].dataType = "String";
  vd.cd[4].typeParams = "TextArea 2";
  vd.cd[4].tableSyn = "OFW_SL_ART_GRUPPE";
  vd.cd[4].sqlType = 12;
  vd.cd[4].viewable = true;
  vd.cd[4].columnPosition = 0;
  vd.cd[4].exportPosition = 0;
  vd.cd[4].sortPosition = 0;
  vd.cd[4].filterPosition = 0;
  vd.cd[4].maskPane = "Sonst.";
  vd.cd[4].maskPosition = 2;
  vd.cd[4].selectPosition = -1;
  vd.cd[4].columnWidth = 0;
  vd.cd[4].columnExportWidth = 0;
  vd.cd[4].apNr = 0;
  vd.cd[4].viewName = "OFW_SL_ART_GRUPPE";
  vd.cd[4].columnIndex = 4;
  vd.cd[4].columnName = "DIATOMEEN";
  vd.cd[4].columnLabel = "Diatomeen";
  vd.cd[4].maskLabel = "Diatomeen";
  vd.cd[4].dbColumn = "DIATOMEEN";
  vd.cd[4].dataSize = 200;
  vd.cd[4].dataPrecision = 4000;
  vd.cd[4].dataScale = 3000;
  vd.cd[4].editorType = "xcnf.editorPackage.TextAreaEditor";
  vd.cd[4].maskColourNr = 0;
  vd.cd[4].tableColourNr = 0;
  vd.cd[4].align = 0;
  vd.cd[4].selectable = true;
  vd.cd[4].editable = 2;
  vd.cd[4].writeable = 2;
  vd.cd[4].layoutContext = "*";
  (vd.cd)[5] = new ColumnDescInteger();
  vd.cd[5].dataType = "Integer";
  vd.cd[5].tableSyn = "OFW_SL_ART_GRUPPE";
  vd.cd[5].sqlType = 2;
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
  vd.cd[5].viewName = "OFW_SL_ART_GRUPPE";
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
  // SORTIERUNG is the only column with editable 0, while its writeable stays 2 like every other
  // column.
  vd.cd[5].editable = 0;
  vd.cd[5].writeable = 2;
  vd.cd[5].layoutContext = "*";
  (vd.cd)[6] = new ColumnDescBoolean();
  vd.cd[6].dataType = "Boolean";
  vd.cd[6].tableSyn = "OFW_SL_ART_GRUPPE";
  // GUELTIG gets initParams "true" while its selectValue is set to Boolean.FALSE below. It is also
  // the only column with align 1, and the only one with a maskPosition, 3, but no maskPane.
  vd.cd[6].initParams = "true";
  vd.cd[6].sqlType = 2;
  vd.cd[6].viewable = true;
  vd.cd[6].columnPosition = 0;
  vd.cd[6].exportPosition = 0;
  vd.cd[6].sortPosition = 0;
  vd.cd[6].filterPosition = 0;
  vd.cd[6].maskPosition = 3;
  vd.cd[6].selectPosition = -1;
  vd.cd[6].columnWidth = 0;
  vd.cd[6].columnExportWidth = 0;
  vd.cd[6].apNr = 0;
  vd.cd[6].viewName = "OFW_SL_ART_GRUPPE";
  vd.cd[6].columnIndex = 6;
  vd.cd[6].columnName = "GUELTIG";
  vd.cd[6].columnLabel = "gültig";
  vd.cd[6].maskLabel = "gültig";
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

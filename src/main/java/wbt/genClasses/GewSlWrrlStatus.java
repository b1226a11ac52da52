/*
 * Builds the screen and data description for the GEW_SL_WRRL_STATUS table by filling the inherited
 * fields vd, ap, ld and tabData1 in one constructor. The constructor sets the query, window and
 * button settings, one table access entry, two access profiles and five column descriptors, then
 * post-processes each column. The order matters: initCd0 must fill vd.cd before the column loop
 * reads it, and setup() runs last, after every field has been assigned.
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

public final class GewSlWrrlStatus extends ViewMetaData {

public GewSlWrrlStatus () {
vd = new ViewDesc();
vd.viewName = "GEW_SL_WRRL_STATUS";
vd.viewTitle = "Schlüsselliste WRRL Stati";
vd.shortTitle = "Schlüsselliste WRRL Stati";
// The query's five columns appear in the same order as vd.cd[0..4], whose columnIndex values are 0
// to 4. The where clause drops the row with NR 2, and containsWhere is set to true to match.
vd.query =
"select\n"+
"  NR, \n"+
"  KURZNAME, \n"+
"  LANGNAME, \n"+
"  SORTIERUNG, \n"+
"  GUELTIG\n"+
"from\n"+
"  GEW_SL_WRRL_STATUS\n"+
"where nr != 2";
vd.containsWhere = true;
// Both the view order and the sort column name SORTIERUNG, which is column index 3.
vd.viewOrder = "SORTIERUNG";
vd.sortColumn = "SORTIERUNG";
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
vd.selectRight = true;
vd.cTableRight = true;
vd.xWidth = 500;
vd.yTop = 386;
vd.yBottom = 200;
vd.xPos = 40;
vd.yPos = 40;
// The layout lists only three of the five columns. Each name is followed by its columnIndex (0, 1,
// 3) and a second number. LANGNAME and GUELTIG do not appear.
vd.columnLayout = "NR 0 81 KURZNAME 1 278 SORTIERUNG 3 137 ";
vd.scrollable = true;
vd.buttons = 0;
vd.ad = new AccessDesc[1];
vd.ad[0] = new AccessDesc();
vd.ad[0].tableSyn = "GEW_SL_WRRL_STATUS";
vd.ad[0].dbTable = "GEW_SL_WRRL_STATUS";
// index holds every column index except 0, in the order 4, 1, 2, 3. Column 0 (NR) goes into
// pkIndex instead.
vd.ad[0].index = new int[4];
vd.ad[0].index[0] = 4;
vd.ad[0].index[1] = 1;
vd.ad[0].index[2] = 2;
vd.ad[0].index[3] = 3;
vd.ad[0].pkIndex = new int[1];
vd.ad[0].pkIndex[0] = 0;
// idKey also points at column 0, NR.
vd.idKey = new int[1];
vd.idKey[0] = 0;
// No selector descriptors are defined, so the array is empty.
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
// The two profiles, numbered 1 and 2, set the same rights, except that only profile 2 also sets
// cMaskRight.
ap = new AccessProfile[2];
ap[0] = new AccessProfile();
ap[0].profileNr = 1;
ap[0].viewable = true;
ap[0].editable = true;
ap[0].insertRight = true;
ap[0].selectRight = true;
ap[0].updateRight = true;
ap[0].deleteRight = true;
ap[0].cTableRight = true;
ap[0].layoutRight = true;
ap[1] = new AccessProfile();
ap[1].profileNr = 2;
ap[1].viewable = true;
ap[1].editable = true;
ap[1].insertRight = true;
ap[1].selectRight = true;
ap[1].updateRight = true;
ap[1].deleteRight = true;
ap[1].cTableRight = true;
ap[1].cMaskRight = true;
ap[1].layoutRight = true;
// This call must come before the loop below, because the loop reads vd.cd and its length.
initCd0();

// Each column gets setClass and then parseParams. loadSelectValue runs only for columns whose
// initSelect is non-null.
for (int i = 0; i < vd.cd.length; i++) {
   vd.cd[i].setClass();
   vd.cd[i].parseParams();
   if (vd.cd[i].initSelect  != null)
      vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
}
// No links are defined, so the link array is empty.
ld = new LinkDesc[0];

tabDataSize1 = 1;
// The table has 11 rows of 16 slots, but only row 0 is filled, which matches tabDataSize1 = 1. Row
// 0's "Sonst." is the same pane name used as maskPane by LANGNAME and GUELTIG. Slots 6, 7 and 10
// to 15 of row 0 stay null.
tabData1 = new Object[11][];

tabData1[0] = new Object[16];
tabData1[0][0] = "GEW_SL_WRRL_STATUS";
tabData1[0][1] = "Sonst.";
tabData1[0][2] = "Sonst.";
tabData1[0][3] = 0;
tabData1[0][4] = 1;
tabData1[0][5] = false;
tabData1[0][8] = 1;
tabData1[0][9] = false;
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
// No second table array is built, so its size stays 0.
tabDataSize2 = 0;
dataFileExt = ".data";
// setup() is called only after every descriptor, profile and table row above has been assigned.
setup();
}

/**
 * Creates five descriptors in query order. NR and SORTIERUNG are Integer, KURZNAME and LANGNAME
 * are String, and GUELTIG is Boolean.
 */
private void initCd0 () {
vd.cd = new AColumnDesc[5];
vd.cd[0] = new ColumnDescInteger();
vd.cd[0].dataType = "Integer";
vd.cd[0].tableSyn = "GEW_SL_WRRL_STATUS";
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
vd.cd[0].viewName = "GEW_SL_WRRL_STATUS";
vd.cd[0].columnIndex = 0;
vd.cd[0].columnName = "NR";
vd.cd[0].columnLabel = "NR";
vd.cd[0].maskLabel = "NR";
vd.cd[0].dbColumn = "NR";
vd.cd[0].dataSize = 22;
vd.cd[0].dataPrecision = 4;
vd.cd[0].dataScale = 0;
// notNull is set only for NR, KURZNAME and GUELTIG. LANGNAME and SORTIERUNG leave it unset.
vd.cd[0].notNull = true;
vd.cd[0].maskColourNr = 0;
vd.cd[0].tableColourNr = 0;
vd.cd[0].align = 0;
vd.cd[0].selectable = true;
// The editable/writeable pairs differ by column: NR 1/1, KURZNAME, LANGNAME and GUELTIG 2/2, and
// SORTIERUNG 0/2.
vd.cd[0].editable = 1;
vd.cd[0].writeable = 1;
vd.cd[0].layoutContext = "*";
vd.cd[1] = new ColumnDescString();
vd.cd[1].dataType = "String";
vd.cd[1].tableSyn = "GEW_SL_WRRL_STATUS";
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
vd.cd[1].viewName = "GEW_SL_WRRL_STATUS";
vd.cd[1].columnIndex = 1;
vd.cd[1].columnName = "KURZNAME";
vd.cd[1].columnLabel = "KURZNAME";
vd.cd[1].maskLabel = "KURZNAME";
vd.cd[1].dbColumn = "KURZNAME";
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
vd.cd[2] = new ColumnDescString();
vd.cd[2].dataType = "String";
vd.cd[2].tableSyn = "GEW_SL_WRRL_STATUS";
vd.cd[2].sqlType = 12;
vd.cd[2].viewable = true;
vd.cd[2].columnPosition = 0;
vd.cd[2].exportPosition = 0;
vd.cd[2].sortPosition = 0;
vd.cd[2].filterPosition = 0;
// Only LANGNAME and GUELTIG have a maskPane, with maskPosition 0 and 1. Every other column has
// maskPosition -1.
vd.cd[2].maskPane = "Sonst.";
vd.cd[2].maskPosition = 0;
vd.cd[2].selectPosition = -1;
vd.cd[2].columnWidth = 0;
vd.cd[2].columnExportWidth = 0;
vd.cd[2].apNr = 0;
vd.cd[2].viewName = "GEW_SL_WRRL_STATUS";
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
vd.cd[2].editable = 2;
vd.cd[2].writeable = 2;
vd.cd[2].layoutContext = "*";
vd.cd[3] = new ColumnDescInteger();
vd.cd[3].dataType = "Integer";
vd.cd[3].tableSyn = "GEW_SL_WRRL_STATUS";
vd.cd[3].sqlType = 2;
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
vd.cd[3].viewName = "GEW_SL_WRRL_STATUS";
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
vd.cd[4] = new ColumnDescBoolean();
vd.cd[4].dataType = "Boolean";
vd.cd[4].tableSyn = "GEW_SL_WRRL_STATUS";
// The Boolean column uses the same sqlType 2 as the Integer columns, with dataPrecision 1,
// initParams "true" and selectValue false.
vd.cd[4].initParams = "true";
vd.cd[4].sqlType = 2;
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
vd.cd[4].viewName = "GEW_SL_WRRL_STATUS";
vd.cd[4].columnIndex = 4;
vd.cd[4].columnName = "GUELTIG";
vd.cd[4].columnLabel = "GUELTIG";
vd.cd[4].maskLabel = "GUELTIG";
vd.cd[4].dbColumn = "GUELTIG";
vd.cd[4].dataSize = 22;
vd.cd[4].dataPrecision = 1;
vd.cd[4].dataScale = 0;
vd.cd[4].notNull = true;
vd.cd[4].maskColourNr = 0;
vd.cd[4].tableColourNr = 0;
// GUELTIG is the only column with align 1. All the others use 0.
vd.cd[4].align = 1;
vd.cd[4].selectable = true;
vd.cd[4].editable = 2;
vd.cd[4].writeable = 2;
vd.cd[4].selectValue = false;
vd.cd[4].layoutContext = "*";
}
}

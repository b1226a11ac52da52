/*
 * Builds, in one constructor, the full metadata for a view over table OFW_SL_PHYLIB_TYP limited to
 * rows with TYP_NR 12288. The constructor assigns the query, display, button and rights flags, one
 * access descriptor and one detail link, plus a tab table. It calls initCd0 to create eight column
 * descriptors, then finishes each column in a loop. All state lives in fields inherited from
 * ViewMetaData (vd, ap, ld, tabData1, tabDataSize1, tabDataSize2, dataFileExt). setup() is called
 * last, once all of them have been assigned.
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
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescString;

/**
 * Declares no fields of its own; every value it sets goes into inherited ViewMetaData fields, so a
 * change to this view means editing the literal assignments below.
 */
public final class WbtSlTypSt extends ViewMetaData {
  /**
   * Order matters here: vd must exist before any vd field is set, and initCd0 must fill vd.cd
   * before the loop reads vd.cd.length.
   */
  public WbtSlTypSt () {
vd = new ViewDesc ();
// ViewTitel
vd.viewName = "WBT_SL_TYP_ST";
vd.viewTitle = "Seentypen nach Mathes";
vd.shortTitle = "Seentypen nach Mathes";
// The query lists the eight columns in the same order as the columnIndex values 0 to 7 given in
// initCd0, so adding or reordering a column here needs a matching change there.
vd.query = "select\n" +
                  "  NR, \n" +
                  "  MATHES,\n" +
                  "  KURZNAME, \n" +
                  "  LANGNAME, \n" +
                  "  KOMPONENTE,\n" +
                  "  BEWERTET,\n" +
                  "  SORTIERUNG, \n" +
                  "  GUELTIG\n" +
                  "from \n" +
                  "  OFW_SL_PHYLIB_TYP\n" +
                  "where TYP_NR = 12288";
// Set to true because the query above already ends in a where clause.
vd.containsWhere = true;
  vd.viewOrder = "NR";
  vd.modelType = "xcnf.xfilterPackage.FilterModel";
  vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
  // The sort column is SORTIERUNG, while viewOrder names NR, so the two settings refer to
  // different columns.
  vd.sortColumn = "SORTIERUNG";
  vd.keyType = -1;
  vd.acTableIndex = -1;
  vd.viewTable = true;
  vd.detailType = 3;
  vd.insertButton = true;
  vd.deleteButton = true;
  vd.upDown = true;
  vd.exportButton = true;
  vd.saveButton = true;
  vd.saveAction = true;
  vd.saveLayout = true;
  vd.importAction = "xcnf.io.DefaultViewImportWizard";
  vd.selectMax = -1;
  vd.selectInterval = 0;
  vd.viewable = true;
  vd.insertRight = true;
  vd.selectRight = true;
  vd.updateRight = true;
  vd.deleteRight = true;
  vd.cTableRight = true;
  vd.xWidth = 621;
  vd.yTop = 274;
  vd.yBottom = 200;
  vd.xPos = 40;
  vd.yPos = 40;
  // Each column name is followed by the same number as its columnIndex in initCd0, e.g. KURZNAME 2
  // and MATHES 1. LANGNAME, SORTIERUNG and GUELTIG do not appear in this string.
  vd.columnLayout = "NR 0 115 KURZNAME 2 98 MATHES 1 85 KOMPONENTE 4 178 BEWERTET 5 125 ";
  vd.buttons = 0;
  vd.exportLayout = "<n>wbt</n>";
  // A single access descriptor covers the whole view, and its table matches the tableSyn of every
  // column descriptor.
  vd.ad = new AccessDesc[1];
vd.ad [0] = new AccessDesc ();
vd.ad [0].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.ad [0].dbTable = "OFW_SL_PHYLIB_TYP";
// The seven entries hold each of the column numbers 1 to 7 exactly once, in a mixed order, while
// pkIndex below holds 0 (NR). Together the two arrays cover all eight columns.
vd.ad [0].index = new int[7];
vd.ad [0].index [0] = 5;
vd.ad [0].index [1] = 7;
vd.ad [0].index [2] = 4;
vd.ad [0].index [3] = 2;
vd.ad [0].index [4] = 3;
vd.ad [0].index [5] = 1;
vd.ad [0].index [6] = 6;
vd.ad [0].pkIndex = new int[1];
vd.ad [0].pkIndex [0] = 0;
// Like pkIndex, the id key points at column 0, NR.
vd.idKey = new int[1];
vd.idKey [0] = 0;
// Properties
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
// The access profile array is empty.
ap = new AccessProfile[0];
initCd0 ();

// Runs only after initCd0, for each of the eight descriptors. setClass and parseParams are called
// in that order, and loadSelectValue only when initSelect is non-null. initCd0 never assigns
// initSelect.
for (int i = 0; i < vd.cd.length; i++) {
  vd.cd [i].setClass ();
  vd.cd [i].parseParams ();
  if (vd.cd [i].initSelect != null)
    vd.cd [i].loadSelectValue (vd.cd [i].initSelect);
  }
// Verknüpfungen
  ld = new LinkDesc[1];
ld [0] = new LinkDesc ();
ld [0].linkName = "ZUSATZ";
ld [0].detailView = "WBT_SL_PHYLIB_ZUSATZ";
ld [0].buttonLabel = "Zus\u00e4tzliche Werte";
ld [0].panePos = 0;
ld [0].linkType = 2;
ld [0].viewModifier = "viewTable false";
ld [0].linkColumn = new LinkColumnDesc[1];
ld [0].linkColumn [0] = new LinkColumnDesc ();
ld [0].linkColumn [0].masterColumn = "NR";
ld [0].linkColumn [0].detailColumn = "NR";
ld [0].linkColumn [0].keyLink = true;
ld [0].type = -1;
ld [0].status = 0;
ld [0].layoutContext = "*";
  // tabDataSize1 is 2 because only rows 0 and 1 of the twelve get values; rows 2 to 11 stay
  // sixteen null slots each.
  tabDataSize1 = 2;
  tabData1 = new Object[12][];
tabData1[0] = new Object[16];
tabData1[0][0] = "WBT_SL_TYP_ST";
// "Sonst." is the same pane name used as maskPane by LANGNAME and GUELTIG in initCd0.
tabData1[0][1] = "Sonst.";
tabData1[0][2] = "Sonst.";
tabData1[0][3] = 0;
tabData1[0][4] = 1;
tabData1[0][5] = Boolean.FALSE;
tabData1[0][8] = 1;
tabData1[0][9] = Boolean.FALSE;
tabData1[1] = new Object[16];
tabData1[1][0] = "WBT_SL_TYP_ST";
tabData1[1][1] = "Zus\u00e4tzliche Werte";
tabData1[1][2] = "Zus\u00e4tzliche Werte";
tabData1[1][3] = 1;
tabData1[1][4] = 0;
tabData1[1][5] = Boolean.FALSE;
// Slots 6 and 7 of this row name a LinkPane and the link ZUSATZ defined above, and its label
// equals that link's buttonLabel. Renaming the link must change this row as well.
tabData1[1][6] = "xcnf.panePackage.LinkPane";
tabData1[1][7] = "ZUSATZ";
tabData1[1][8] = 1;
tabData1[1][9] = Boolean.FALSE;
tabData1[2] = new Object[16];
tabData1[3] = new Object[16];
tabData1[4] = new Object[16];
tabData1[5] = new Object[16];
tabData1[6] = new Object[16];
tabData1[7] = new Object[16];
tabData1[8] = new Object[16];
tabData1[9] = new Object[16];
tabData1[10] = new Object[16];
tabData1[11] = new Object[16];
  tabDataSize2 = 0;
  dataFileExt = ".data";
  // Called last, after vd, ap, ld and the tab table are all in place.
  setup ();
  }

/**
 * Fills vd.cd with eight descriptors whose columnIndex equals their array slot. The class of each
 * entry follows its dataType: Integer, String, KeyList or Boolean.
 */
private void initCd0 () {
vd.cd = new AColumnDesc[8];
vd.cd [0] = new ColumnDescInteger ();
vd.cd [0].dataType = "Integer";
vd.cd [0].tableSyn = "OFW_SL_PHYLIB_TYP";
// Every numeric column, including the two Boolean ones, uses sqlType 2; only the two String
// columns use 12.
vd.cd [0].sqlType = 2;
vd.cd [0].viewable = true;
vd.cd [0].columnPosition = 0;
vd.cd [0].exportPosition = 0;
vd.cd [0].sortPosition = 0;
vd.cd [0].filterPosition = 0;
// maskPosition -1 appears on every column except LANGNAME (0) and GUELTIG (1). Those two are the
// only ones given a maskPane, "Sonst." in that order.
vd.cd [0].maskPosition = -1;
vd.cd [0].selectPosition = -1;
vd.cd [0].columnWidth = 0;
vd.cd [0].columnExportWidth = 0;
vd.cd [0].apNr = 0;
// importable is set on all columns except MATHES and SORTIERUNG.
vd.cd [0].importable = true;
vd.cd [0].viewName = "WBT_SL_TYP_ST";
vd.cd [0].columnIndex = 0;
vd.cd [0].columnName = "NR";
vd.cd [0].columnLabel = "Typcode";
vd.cd [0].maskLabel = "Typcode";
vd.cd [0].dbColumn = "NR";
vd.cd [0].dataSize = 22;
vd.cd [0].dataPrecision = 4;
vd.cd [0].dataScale = 0;
// notNull is set for NR, KURZNAME, SORTIERUNG and GUELTIG only.
vd.cd [0].notNull = true;
vd.cd [0].maskColourNr = 0;
vd.cd [0].tableColourNr = 0;
vd.cd [0].align = 0;
vd.cd [0].selectable = true;
vd.cd [0].editable = 2;
vd.cd [0].writeable = 2;
vd.cd [0].layoutContext = "*";
vd.cd [1] = new ColumnDescInteger ();
vd.cd [1].dataType = "Integer";
vd.cd [1].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.cd [1].sqlType = 2;
vd.cd [1].viewable = true;
vd.cd [1].columnPosition = 0;
vd.cd [1].exportPosition = 0;
vd.cd [1].sortPosition = 0;
vd.cd [1].filterPosition = 0;
vd.cd [1].maskPosition = -1;
vd.cd [1].selectPosition = -1;
vd.cd [1].columnWidth = 0;
vd.cd [1].columnExportWidth = 0;
vd.cd [1].apNr = 0;
vd.cd [1].viewName = "WBT_SL_TYP_ST";
vd.cd [1].columnIndex = 1;
vd.cd [1].columnName = "MATHES";
vd.cd [1].columnLabel = "Typ Mathes";
vd.cd [1].maskLabel = "Typ Mathes";
vd.cd [1].dbColumn = "MATHES";
vd.cd [1].dataSize = 22;
vd.cd [1].dataPrecision = 4;
vd.cd [1].dataScale = 0;
vd.cd [1].maskColourNr = 0;
vd.cd [1].tableColourNr = 0;
vd.cd [1].align = 0;
vd.cd [1].selectable = true;
vd.cd [1].editable = 2;
vd.cd [1].writeable = 2;
vd.cd [1].layoutContext = "*";
vd.cd [2] = new ColumnDescString ();
vd.cd [2].dataType = "String";
vd.cd [2].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.cd [2].sqlType = 12;
vd.cd [2].viewable = true;
vd.cd [2].columnPosition = 0;
vd.cd [2].exportPosition = 0;
vd.cd [2].sortPosition = 0;
vd.cd [2].filterPosition = 0;
vd.cd [2].maskPosition = -1;
vd.cd [2].selectPosition = -1;
vd.cd [2].columnWidth = 0;
vd.cd [2].columnExportWidth = 0;
vd.cd [2].apNr = 0;
vd.cd [2].importable = true;
vd.cd [2].viewName = "WBT_SL_TYP_ST";
vd.cd [2].columnIndex = 2;
vd.cd [2].columnName = "KURZNAME";
vd.cd [2].columnLabel = "Gew\u00e4ssertyp";
vd.cd [2].maskLabel = "Gew\u00e4ssertyp";
vd.cd [2].dbColumn = "KURZNAME";
vd.cd [2].dataSize = 30;
vd.cd [2].dataPrecision = 4000;
vd.cd [2].dataScale = 3000;
vd.cd [2].notNull = true;
vd.cd [2].maskColourNr = 0;
vd.cd [2].tableColourNr = 0;
vd.cd [2].align = 0;
vd.cd [2].selectable = true;
vd.cd [2].editable = 2;
vd.cd [2].writeable = 2;
vd.cd [2].layoutContext = "*";
vd.cd [3] = new ColumnDescString ();
vd.cd [3].dataType = "String";
// LANGNAME pairs the typeParams "TextArea 4" with a TextAreaEditor, unlike KURZNAME, which sets
// neither.
vd.cd [3].typeParams = "TextArea 4";
vd.cd [3].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.cd [3].sqlType = 12;
vd.cd [3].viewable = true;
vd.cd [3].columnPosition = 0;
vd.cd [3].exportPosition = 0;
vd.cd [3].sortPosition = 0;
vd.cd [3].filterPosition = 0;
vd.cd [3].maskPane = "Sonst.";
vd.cd [3].maskPosition = 0;
vd.cd [3].selectPosition = -1;
vd.cd [3].columnWidth = 0;
vd.cd [3].columnExportWidth = 0;
vd.cd [3].apNr = 0;
vd.cd [3].importable = true;
vd.cd [3].viewName = "WBT_SL_TYP_ST";
vd.cd [3].columnIndex = 3;
vd.cd [3].columnName = "LANGNAME";
vd.cd [3].columnLabel = "Langname";
vd.cd [3].maskLabel = "Langname";
vd.cd [3].dbColumn = "LANGNAME";
vd.cd [3].dataSize = 80;
vd.cd [3].dataPrecision = 4000;
vd.cd [3].dataScale = 3000;
vd.cd [3].editorType = "xcnf.editorPackage.TextAreaEditor";
vd.cd [3].maskColourNr = 0;
vd.cd [3].tableColourNr = 0;
vd.cd [3].align = 0;
vd.cd [3].selectable = true;
vd.cd [3].editable = 2;
vd.cd [3].writeable = 2;
vd.cd [3].layoutContext = "*";
vd.cd [4] = new ColumnDescKeyList ();
vd.cd [4].dataType = "KeyList";
// The same table name appears as both typeParams and editorParams for this KeyList column, which
// uses KeyListEditor.
vd.cd [4].typeParams = "OFW_SL_BIOKOMPONENTE";
vd.cd [4].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.cd [4].sqlType = 2;
vd.cd [4].viewable = true;
vd.cd [4].columnPosition = 0;
vd.cd [4].exportPosition = 0;
vd.cd [4].sortPosition = 0;
vd.cd [4].filterPosition = 0;
vd.cd [4].maskPosition = -1;
vd.cd [4].selectPosition = -1;
vd.cd [4].columnWidth = 0;
vd.cd [4].columnExportWidth = 0;
vd.cd [4].apNr = 0;
vd.cd [4].importable = true;
vd.cd [4].viewName = "WBT_SL_TYP_ST";
vd.cd [4].columnIndex = 4;
vd.cd [4].columnName = "KOMPONENTE";
vd.cd [4].columnLabel = "Biokomponente";
vd.cd [4].maskLabel = "Biokomponente";
vd.cd [4].dbColumn = "KOMPONENTE";
vd.cd [4].dataSize = 22;
vd.cd [4].dataPrecision = 6;
vd.cd [4].dataScale = 0;
vd.cd [4].editorType = "xcnf.keyListPackage.KeyListEditor";
vd.cd [4].editorParams = "OFW_SL_BIOKOMPONENTE";
vd.cd [4].maskColourNr = 0;
vd.cd [4].tableColourNr = 0;
vd.cd [4].align = 0;
vd.cd [4].selectable = true;
vd.cd [4].editable = 2;
vd.cd [4].writeable = 2;
vd.cd [4].layoutContext = "*";
vd.cd [5] = new ColumnDescBoolean ();
vd.cd [5].dataType = "Boolean";
vd.cd [5].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.cd [5].sqlType = 2;
vd.cd [5].viewable = true;
vd.cd [5].columnPosition = 0;
vd.cd [5].exportPosition = 0;
vd.cd [5].sortPosition = 0;
vd.cd [5].filterPosition = 0;
vd.cd [5].maskPosition = -1;
vd.cd [5].selectPosition = -1;
vd.cd [5].columnWidth = 0;
vd.cd [5].columnExportWidth = 0;
vd.cd [5].apNr = 0;
vd.cd [5].importable = true;
vd.cd [5].viewName = "WBT_SL_TYP_ST";
vd.cd [5].columnIndex = 5;
vd.cd [5].columnName = "BEWERTET";
vd.cd [5].columnLabel = "Bewertbar";
vd.cd [5].maskLabel = "Bewertbar";
vd.cd [5].dbColumn = "BEWERTET";
vd.cd [5].dataSize = 22;
vd.cd [5].dataPrecision = 1;
vd.cd [5].dataScale = 0;
vd.cd [5].maskColourNr = 0;
vd.cd [5].tableColourNr = 0;
// Both Boolean columns use align 1; every other column uses 0.
vd.cd [5].align = 1;
vd.cd [5].selectable = true;
vd.cd [5].editable = 2;
vd.cd [5].writeable = 2;
// Both Boolean columns start with a selectValue of Boolean.FALSE.
vd.cd [5].selectValue = Boolean.FALSE;
vd.cd [5].layoutContext = "*";
vd.cd [6] = new ColumnDescInteger ();
vd.cd [6].dataType = "Integer";
vd.cd [6].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.cd [6].sqlType = 2;
vd.cd [6].viewable = true;
vd.cd [6].columnPosition = 0;
vd.cd [6].exportPosition = 0;
vd.cd [6].sortPosition = 0;
vd.cd [6].filterPosition = 0;
vd.cd [6].maskPosition = -1;
vd.cd [6].selectPosition = -1;
vd.cd [6].columnWidth = 0;
vd.cd [6].columnExportWidth = 0;
vd.cd [6].apNr = 0;
vd.cd [6].viewName = "WBT_SL_TYP_ST";
vd.cd [6].columnIndex = 6;
vd.cd [6].columnName = "SORTIERUNG";
vd.cd [6].columnLabel = "Sortierung";
vd.cd [6].maskLabel = "Sortierung";
vd.cd [6].dbColumn = "SORTIERUNG";
vd.cd [6].dataSize = 22;
vd.cd [6].dataPrecision = 4;
vd.cd [6].dataScale = 0;
vd.cd [6].notNull = true;
vd.cd [6].maskColourNr = 0;
vd.cd [6].tableColourNr = 0;
vd.cd [6].align = 0;
vd.cd [6].selectable = true;
// SORTIERUNG is the only column with editable 0 instead of 2, though its writeable stays 2 like
// the rest.
vd.cd [6].editable = 0;
vd.cd [6].writeable = 2;
vd.cd [6].layoutContext = "*";
vd.cd [7] = new ColumnDescBoolean ();
vd.cd [7].dataType = "Boolean";
vd.cd [7].tableSyn = "OFW_SL_PHYLIB_TYP";
// GUELTIG is the only column with initParams, set to "true".
vd.cd [7].initParams = "true";
vd.cd [7].sqlType = 2;
vd.cd [7].viewable = true;
vd.cd [7].columnPosition = 0;
vd.cd [7].exportPosition = 0;
vd.cd [7].sortPosition = 0;
vd.cd [7].filterPosition = 0;
vd.cd [7].maskPane = "Sonst.";
vd.cd [7].maskPosition = 1;
vd.cd [7].selectPosition = -1;
vd.cd [7].columnWidth = 0;
vd.cd [7].columnExportWidth = 0;
vd.cd [7].apNr = 0;
vd.cd [7].viewName = "WBT_SL_TYP_ST";
vd.cd [7].columnIndex = 7;
vd.cd [7].columnName = "GUELTIG";
vd.cd [7].columnLabel = "g\u00fcltig";
vd.cd [7].maskLabel = "g\u00fcltig";
vd.cd [7].dbColumn = "GUELTIG";
vd.cd [7].dataSize = 22;
vd.cd [7].dataPrecision = 1;
vd.cd [7].dataScale = 0;
vd.cd [7].notNull = true;
vd.cd [7].maskColourNr = 0;
vd.cd [7].tableColourNr = 0;
vd.cd [7].align = 1;
vd.cd [7].selectable = true;
vd.cd [7].editable = 2;
vd.cd [7].writeable = 2;
vd.cd [7].selectValue = Boolean.FALSE;
vd.cd [7].layoutContext = "*";
}}

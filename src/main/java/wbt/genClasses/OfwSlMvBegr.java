/*
 * Builds the metadata for the view OFW_SL_MV_BEGR: an SQL query over one table, seven column
 * descriptors, one access table and a small tab table. The constructor fills the inherited `vd`
 * step by step and calls `initCd0` to create the column array. It then runs each descriptor's own
 * set-up and finally calls `setup()` once everything is assigned. The constants `FG` and `SEEN`
 * equal the `columnIndex` values given to those two columns in `initCd0`, so callers can address
 * those columns by name.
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

public final class OfwSlMvBegr extends ViewMetaData {

  /**
   * Equals `vd.cd[5].columnIndex`; if the column order in `initCd0` changes, this value must
   * change with it.
   */
  public static final int FG = 5;
  /**
   * Equals `vd.cd[6].columnIndex`, the SEEN column.
   */
  public static final int SEEN = 6;

  public OfwSlMvBegr() {
    vd = new ViewDesc();
    vd.viewName = "OFW_SL_MV_BEGR";
    vd.viewTitle = "Begründungen für Makrophytenverödung";
    vd.shortTitle = "Begründungen für Makrophytenverödung";
    // The select list is in the same order as the `columnIndex` values 0 to 6 set in `initCd0`, so
    // position k in a result row matches `vd.cd[k]`.
    vd.query = "select\n"
          + "  NR, \n"
          + "  KURZNAME,\n"
          + "  LANGNAME, \n"
          + "  SORTIERUNG, \n"
          + "  GUELTIG, \n"
          + "  FG, \n"
          + "  SEEN\n"
          + "from\n"
          + "  OFW_SL_MV_BEGR";
    // Both ordering fields name SORTIERUNG, the column at index 3.
    vd.viewOrder = "SORTIERUNG";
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
    vd.importAction = "xcnf.io.DefaultViewImportWizard";
    vd.selectMax = -1;
    vd.selectInterval = 0;
    vd.viewable = true;
    vd.insertRight = true;
    vd.selectRight = true;
    vd.updateRight = true;
    vd.deleteRight = true;
    vd.cTableRight = true;
    vd.xWidth = 631;
    vd.yTop = 276;
    vd.yBottom = 129;
    vd.xPos = 40;
    vd.yPos = 157;
    // Each entry is a column name, that column's `columnIndex` and a third number; for example `FG
    // 5 101` matches `vd.cd[5]`. LANGNAME (index 2) does not appear here and is shown through the
    // mask pane instead.
    vd.columnLayout = "NR 0 102 KURZNAME 1 101 FG 5 101 SEEN 6 101 GUELTIG 4 101 SORTIERUNG 3 101 ";
    vd.buttons = 0;
    // A single access table, which matches the single `tableSyn` value that every column
    // descriptor carries.
    vd.ad = new AccessDesc[1];
    // AccessTable#0
    vd.ad[0] = new AccessDesc();
    // AccessTable#0 properties
    vd.ad[0].tableSyn = "OFW_SL_MV_BEGR";
    vd.ad[0].dbTable = "OFW_SL_MV_BEGR";
    vd.ad[0].index = new int[6];
    // AccessTable#0 index
    vd.ad[0].index[0] = 5;
    vd.ad[0].index[1] = 4;
    vd.ad[0].index[2] = 1;
    vd.ad[0].index[3] = 2;
    vd.ad[0].index[4] = 6;
    vd.ad[0].index[5] = 3;
    vd.ad[0].pkIndex = new int[1];
    // AccessTable#0 pkIndex
    vd.ad[0].pkIndex[0] = 0;
    vd.idKey = new int[1];
    // `idKey` also points at NR, the same column as `pkIndex`.
    vd.idKey[0] = 0;
    // Selectors, access profiles and links are given as zero-length arrays rather than left null.
    vd.sd = new SelectorDesc[0];
    vd.mExpertLevel = 4;
    vd.expertLevel = 4;
    vd.selectMask = 16;
    vd.maskMask = 32;
    vd.linkMask = 512;
    vd.properties = 0;
    vd.crossTable = true;
    vd.optimal = true;
    vd.layoutContext = "*";
    ap = new AccessProfile[0];
    // Must run before the loop below, because the loop reads `vd.cd.length` and every element of
    // `vd.cd`.
    initCd0();
    // Each descriptor gets `setClass()` and `parseParams()` after all of its fields are assigned.
    // The `typeParams` of LANGNAME and the `initParams` of GUELTIG are therefore already present
    // when they are parsed.
    for (int i = 0; i < vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      // `loadSelectValue` runs only for descriptors whose `initSelect` is non-null. No assignment
      // in `initCd0` sets `initSelect`.
      if (vd.cd[i].initSelect != null)
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    ld = new LinkDesc[0];

    tabDataSize1 = 1;
    // The table is allocated as 11 rows of 16 slots, but only row 0 is filled, and `tabDataSize1 =
    // 1` records that one used row. Unfilled slots in row 0 (6, 7 and 10 to 15) stay null.
    tabData1 = new Object[11][];
    tabData1[0] = new Object[16];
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
    // Row 0 names the view and the pane "Langname", the same string given as `maskPane` to the
    // LANGNAME column (`vd.cd[2]`).
    tabData1[0][0] = "OFW_SL_MV_BEGR";
    tabData1[0][1] = "Langname";
    tabData1[0][2] = "Langname";
    tabData1[0][3] = 0;
    tabData1[0][4] = 1;
    tabData1[0][5] = Boolean.FALSE;
    tabData1[0][8] = 1;
    tabData1[0][9] = Boolean.FALSE;

    // There are no rows in the second tab table.
    tabDataSize2 = 0;
    dataFileExt = ".data";
    // Runs last, so it sees the finished descriptor: columns parsed, access table set and tab data
    // filled.
    setup();
  }

  /**
   * Creates all seven column descriptors, one per select-list column. Array position,
   * `columnIndex` and query position agree for each, from 0 (NR) to 6 (SEEN). The three Boolean
   * columns share `sqlType`, precision 1 and right-hand `align = 1` with each other.
   */
  private void initCd0() {
    vd.cd = new AColumnDesc[7];
    // ColumnDesc#0
    vd.cd[0] = new ColumnDescInteger();
    // ColumnDesc#0 properties
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "OFW_SL_MV_BEGR";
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
    vd.cd[0].importable = true;
    // ColumnDesc#0 attributes
    vd.cd[0].viewName = "OFW_SL_MV_BEGR";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "NR";
    vd.cd[0].columnLabel = "Nr.";
    vd.cd[0].maskLabel = "Nr.";
    vd.cd[0].dbColumn = "NR";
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
    // ColumnDesc#1
    vd.cd[1] = new ColumnDescString();
    // ColumnDesc#1 properties
    vd.cd[1].dataType = "String";
    vd.cd[1].tableSyn = "OFW_SL_MV_BEGR";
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
    vd.cd[1].importable = true;
    // ColumnDesc#1 attributes
    vd.cd[1].viewName = "OFW_SL_MV_BEGR";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "KURZNAME";
    vd.cd[1].columnLabel = "Kurzname";
    vd.cd[1].maskLabel = "Kurzname";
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
    // ColumnDesc#2
    vd.cd[2] = new ColumnDescString();
    // ColumnDesc#2 properties
    vd.cd[2].dataType = "String";
    // Parsed by `parseParams()` in the constructor loop; it is paired with the `editorType` set
    // below.
    vd.cd[2].typeParams = "TextArea 1";
    vd.cd[2].tableSyn = "OFW_SL_MV_BEGR";
    vd.cd[2].sqlType = 12;
    vd.cd[2].viewable = true;
    vd.cd[2].columnPosition = 0;
    vd.cd[2].exportPosition = 0;
    vd.cd[2].sortPosition = 0;
    vd.cd[2].filterPosition = 0;
    vd.cd[2].maskPane = "Langname";
    vd.cd[2].maskPosition = 0;
    vd.cd[2].selectPosition = -1;
    vd.cd[2].columnWidth = 0;
    vd.cd[2].columnExportWidth = 0;
    vd.cd[2].apNr = 0;
    vd.cd[2].importable = true;
    // ColumnDesc#2 attributes
    vd.cd[2].viewName = "OFW_SL_MV_BEGR";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "LANGNAME";
    vd.cd[2].columnLabel = "Langname";
    // A single space, so the label takes room but shows no text; the pane title already reads
    // "Langname".
    vd.cd[2].maskLabel = " ";
    vd.cd[2].dbColumn = "LANGNAME";
    // 2000 characters here, against 40 for KURZNAME.
    vd.cd[2].dataSize = 2000;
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
    // ColumnDesc#3
    vd.cd[3] = new ColumnDescInteger();
    // ColumnDesc#3 properties
    vd.cd[3].dataType = "Integer";
    vd.cd[3].tableSyn = "OFW_SL_MV_BEGR";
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
    vd.cd[3].importable = true;
    // ColumnDesc#3 attributes
    vd.cd[3].viewName = "OFW_SL_MV_BEGR";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "SORTIERUNG";
    vd.cd[3].columnLabel = "Sortierung";
    vd.cd[3].maskLabel = "Sortierung";
    vd.cd[3].dbColumn = "SORTIERUNG";
    vd.cd[3].dataSize = 22;
    vd.cd[3].dataPrecision = 2;
    vd.cd[3].dataScale = 0;
    vd.cd[3].notNull = true;
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].selectable = true;
    // 0 here, while every other column uses 2; `writeable` stays 2 like the rest.
    vd.cd[3].editable = 0;
    vd.cd[3].writeable = 2;
    vd.cd[3].layoutContext = "*";
    // ColumnDesc#4
    vd.cd[4] = new ColumnDescBoolean();
    // ColumnDesc#4 properties
    vd.cd[4].dataType = "Boolean";
    vd.cd[4].tableSyn = "OFW_SL_MV_BEGR";
    // Parsed with the other parameters in the constructor loop.
    vd.cd[4].initParams = "true";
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
    vd.cd[4].importable = true;
    // ColumnDesc#4 attributes
    vd.cd[4].viewName = "OFW_SL_MV_BEGR";
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "GUELTIG";
    vd.cd[4].columnLabel = "g\u00fcltig";
    vd.cd[4].maskLabel = "g\u00fcltig";
    vd.cd[4].dbColumn = "GUELTIG";
    vd.cd[4].dataSize = 22;
    vd.cd[4].dataPrecision = 1;
    vd.cd[4].dataScale = 0;
    vd.cd[4].notNull = true;
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    vd.cd[4].align = 1;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 2;
    vd.cd[4].writeable = 2;
    // All three Boolean columns start with `selectValue` FALSE.
    vd.cd[4].selectValue = Boolean.FALSE;
    vd.cd[4].layoutContext = "*";
    // ColumnDesc#5
    vd.cd[5] = new ColumnDescBoolean();
    // ColumnDesc#5 properties
    vd.cd[5].dataType = "Boolean";
    vd.cd[5].tableSyn = "OFW_SL_MV_BEGR";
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
    vd.cd[5].importable = true;
    // ColumnDesc#5 attributes
    vd.cd[5].viewName = "OFW_SL_MV_BEGR";
    vd.cd[5].columnIndex = 5;
    vd.cd[5].columnName = "FG";
    vd.cd[5].columnLabel = "Fließgewässer";
    vd.cd[5].maskLabel = "Fließgewässer";
    vd.cd[5].dbColumn = "FG";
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
    // ColumnDesc#6
    vd.cd[6] = new ColumnDescBoolean();
    // ColumnDesc#6 properties
    vd.cd[6].dataType = "Boolean";
    vd.cd[6].tableSyn = "OFW_SL_MV_BEGR";
    vd.cd[6].sqlType = 2;
    vd.cd[6].viewable = true;
    vd.cd[6].columnPosition = 0;
    vd.cd[6].exportPosition = 0;
    vd.cd[6].sortPosition = 0;
    vd.cd[6].filterPosition = 0;
    vd.cd[6].maskPosition = -1;
    vd.cd[6].selectPosition = -1;
    vd.cd[6].columnWidth = 0;
    vd.cd[6].columnExportWidth = 0;
    vd.cd[6].apNr = 0;
    vd.cd[6].importable = true;
    // ColumnDesc#6 attributes
    vd.cd[6].viewName = "OFW_SL_MV_BEGR";
    vd.cd[6].columnIndex = 6;
    vd.cd[6].columnName = "SEEN";
    vd.cd[6].columnLabel = "Seen";
    vd.cd[6].maskLabel = "Seen";
    vd.cd[6].dbColumn = "SEEN";
    vd.cd[6].dataSize = 22;
    vd.cd[6].dataPrecision = 1;
    vd.cd[6].dataScale = 0;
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

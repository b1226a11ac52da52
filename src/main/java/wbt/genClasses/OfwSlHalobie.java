/*
 * Builds the fixed metadata for a six-column editable table view over OFW_SL_HALOBIE. The
 * constructor fills the inherited ViewDesc vd with the query, sort order, rights, window geometry
 * and one access descriptor, then initCd0 creates the column descriptors and a loop prepares each
 * of them. One preset row then goes into tabData1, and setup() runs last. The order matters: the
 * loop reads vd.cd, which stays unassigned until initCd0 runs, and setup() comes after every field
 * it could read has been set.
 */
package wbt.genClasses;

import java.sql.Types;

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

public final class OfwSlHalobie extends ViewMetaData {

  public OfwSlHalobie() {
    vd = new ViewDesc();
    vd.viewName = "OFW_SL_HALOBIE";
    vd.viewTitle = "Halobien";
    vd.shortTitle = "Halobien";
    // The select list order NR, KURZNAME, LANGNAME, BESCHREIBUNG, SORTIERUNG, GUELTIG matches the
    // columnIndex values 0 to 5 given in initCd0, so adding or reordering a column here means
    // keeping initCd0, columnLayout and the index arrays below in step.
    vd.query =
      "select   NR, \n"+
      "  KURZNAME, \n"+
      "  LANGNAME, \n"+
      "  BESCHREIBUNG, \n"+
      "  SORTIERUNG, \n"+
      "  GUELTIG\n"+
      "from\n"+
      "  OFW_SL_HALOBIE";
    // Both viewOrder and sortColumn name SORTIERUNG, column index 4, which initCd0 marks notNull
    // and gives editable 0.
    vd.viewOrder = "SORTIERUNG";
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
    vd.selectMax = -1;
    vd.selectInterval = 0;
    vd.viewable = true;
    vd.insertRight = true;
    vd.selectRight = true;
    vd.updateRight = true;
    vd.deleteRight = true;
    vd.cTableRight = true;
    vd.xWidth = 500;
    vd.yTop = 164;
    vd.yBottom = 200;
    vd.xPos = 40;
    vd.yPos = 205;
    // Each entry is a column name, that column's columnIndex from initCd0 and a number, for
    // example BESCHREIBUNG 3. LANGNAME, SORTIERUNG and GUELTIG are not listed, and the string ends
    // with a trailing space.
    vd.columnLayout = "NR 0 123 KURZNAME 1 131 BESCHREIBUNG 3 242 ";
    vd.buttons = 0;
    vd.exportLayout = "<n>wbt</n>";
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "OFW_SL_HALOBIE";
    vd.ad[0].dbTable = "OFW_SL_HALOBIE";
    // The five index entries 3, 5, 1, 2, 4 and the single pkIndex entry 0 together name each
    // column index 0 to 5 exactly once. NR, index 0, stands alone in pkIndex and is also the only
    // entry of idKey.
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
    // The zero-length arrays for ap here, sd above and ld below give those lists no entries while
    // keeping them non-null.
    ap = new AccessProfile[0];
    initCd0();
    // Each descriptor gets setClass and parseParams before initSelect is checked, so any
    // initSelect present after those two calls is passed to loadSelectValue. initCd0 itself
    // assigns no initSelect.
    for (int i=0; i<vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();

      if (vd.cd[i].initSelect != null) vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    ld = new LinkDesc[0];
    // tabDataSize1 is 1, matching the one filled row tabData1[0]. Rows 1 to 10 get 16 slots each,
    // but every slot in them stays null. Row 0 holds the view name in slot 0 and "Sonst." in slots
    // 1 and 2, the same string used as maskPane for LANGNAME, BESCHREIBUNG and GUELTIG. Its slots
    // 6, 7 and 10 to 15 stay null.
    tabDataSize1 = 1;
    tabData1 = new Object[11][];
    tabData1[0] = new Object[16];
    tabData1[0][0] = "OFW_SL_HALOBIE";
    tabData1[0][1] = "Sonst.";
    tabData1[0][2] = "Sonst.";
    tabData1[0][3] = Integer.valueOf(0);
    tabData1[0][4] = Integer.valueOf(1);
    tabData1[0][5] = Boolean.valueOf(false);
    tabData1[0][8] = Integer.valueOf(1);
    tabData1[0][9] = Boolean.valueOf(false);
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
    setup();
  }

  /**
   * Fills vd.cd with six descriptors whose array slot equals their columnIndex and whose dbColumn
   * equals the matching name in the query. Each descriptor class is paired with its dataType
   * string: ColumnDescInteger with "Integer", ColumnDescString with "String" and ColumnDescBoolean
   * with "Boolean".
   */
  private void initCd0() {
    vd.cd = new AColumnDesc[6];
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "OFW_SL_HALOBIE";
    vd.cd[0].sqlType = Types.NUMERIC;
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
    vd.cd[0].viewName = "OFW_SL_HALOBIE";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "NR";
    vd.cd[0].columnLabel = "Nr.";
    vd.cd[0].maskLabel = "Nr.";
    vd.cd[0].dbColumn = "NR";
    vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 2;
    vd.cd[0].dataScale = 0;
    // NR, KURZNAME, SORTIERUNG and GUELTIG are marked notNull, while LANGNAME and BESCHREIBUNG
    // leave notNull unset.
    vd.cd[0].notNull = true;
    vd.cd[0].maskColourNr = 0;
    vd.cd[0].tableColourNr = 0;
    vd.cd[0].align = 0;
    vd.cd[0].selectable = true;
    // NR is the only column with editable and writeable both set to 1.
    vd.cd[0].editable = 1;
    vd.cd[0].writeable = 1;
    vd.cd[0].layoutContext = "*";
    vd.cd[1] = new ColumnDescString();
    vd.cd[1].dataType = "String";
    vd.cd[1].tableSyn = "OFW_SL_HALOBIE";
    vd.cd[1].sqlType = Types.VARCHAR;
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
    vd.cd[1].viewName = "OFW_SL_HALOBIE";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "KURZNAME";
    vd.cd[1].columnLabel = "Kurzname";
    vd.cd[1].maskLabel = "Kurzname";
    vd.cd[1].dbColumn = "KURZNAME";
    // The string columns share dataPrecision 4000 and dataScale 3000 and differ only in dataSize:
    // 40 here, 120 for LANGNAME and 400 for BESCHREIBUNG.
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
    vd.cd[2].tableSyn = "OFW_SL_HALOBIE";
    vd.cd[2].sqlType = Types.VARCHAR;
    vd.cd[2].viewable = true;
    vd.cd[2].columnPosition = 0;
    vd.cd[2].exportPosition = 0;
    vd.cd[2].sortPosition = 0;
    vd.cd[2].filterPosition = 0;
    // Only LANGNAME, BESCHREIBUNG and GUELTIG carry maskPane "Sonst.", with maskPositions 0, 1 and
    // 2. Every other column keeps maskPosition -1 and has no maskPane.
    vd.cd[2].maskPane = "Sonst.";
    vd.cd[2].maskPosition = 0;
    vd.cd[2].selectPosition = -1;
    vd.cd[2].columnWidth = 0;
    vd.cd[2].columnExportWidth = 0;
    vd.cd[2].apNr = 0;
    vd.cd[2].viewName = "OFW_SL_HALOBIE";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "LANGNAME";
    vd.cd[2].columnLabel = "Langname";
    vd.cd[2].maskLabel = "Langname";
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
    vd.cd[3] = new ColumnDescString();
    vd.cd[3].dataType = "String";
    vd.cd[3].tableSyn = "OFW_SL_HALOBIE";
    vd.cd[3].sqlType = Types.VARCHAR;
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
    vd.cd[3].viewName = "OFW_SL_HALOBIE";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "BESCHREIBUNG";
    vd.cd[3].columnLabel = "Beschreibung";
    vd.cd[3].maskLabel = "Beschreibung";
    vd.cd[3].dbColumn = "BESCHREIBUNG";
    vd.cd[3].dataSize = 400;
    vd.cd[3].dataPrecision = 4000;
    vd.cd[3].dataScale = 3000;
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].selectable = true;
    vd.cd[3].editable = 2;
    vd.cd[3].writeable = 2;
    vd.cd[3].layoutContext = "*";
    vd.cd[4] = new ColumnDescInteger();
    vd.cd[4].dataType = "Integer";
    vd.cd[4].tableSyn = "OFW_SL_HALOBIE";
    vd.cd[4].sqlType = Types.NUMERIC;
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
    vd.cd[4].viewName = "OFW_SL_HALOBIE";
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "SORTIERUNG";
    vd.cd[4].columnLabel = "Sortierung";
    vd.cd[4].maskLabel = "Sortierung";
    vd.cd[4].dbColumn = "SORTIERUNG";
    vd.cd[4].dataSize = 22;
    vd.cd[4].dataPrecision = 2;
    vd.cd[4].dataScale = 0;
    vd.cd[4].notNull = true;
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    vd.cd[4].align = 0;
    vd.cd[4].selectable = true;
    // SORTIERUNG alone gets editable 0 while keeping writeable 2, so its two settings differ.
    // Every other column uses the same value for both.
    vd.cd[4].editable = 0;
    vd.cd[4].writeable = 2;
    vd.cd[4].layoutContext = "*";
    // GUELTIG uses a Boolean descriptor over a NUMERIC SQL column with dataPrecision 1. It is the
    // only column with align 1 and the only one given a selectValue, Boolean false.
    vd.cd[5] = new ColumnDescBoolean();
    vd.cd[5].dataType = "Boolean";
    vd.cd[5].tableSyn = "OFW_SL_HALOBIE";
    vd.cd[5].sqlType = Types.NUMERIC;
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
    vd.cd[5].viewName = "OFW_SL_HALOBIE";
    vd.cd[5].columnIndex = 5;
    vd.cd[5].columnName = "GUELTIG";
    vd.cd[5].columnLabel = "gültig";
    vd.cd[5].maskLabel = "gültig";
    vd.cd[5].dbColumn = "GUELTIG";
    vd.cd[5].dataSize = 22;
    vd.cd[5].dataPrecision = 1;
    vd.cd[5].dataScale = 0;
    vd.cd[5].notNull = true;
    vd.cd[5].maskColourNr = 0;
    vd.cd[5].tableColourNr = 0;
    vd.cd[5].align = 1;
    vd.cd[5].selectable = true;
    vd.cd[5].editable = 2;
    vd.cd[5].writeable = 2;
    vd.cd[5].selectValue = Boolean.valueOf(false);
    vd.cd[5].layoutContext = "*";
  }
}

/*
 * Builds the metadata for a view over the OFW_SL_TIEFENKLASSE table by filling the inherited
 * fields of ViewMetaData. The constructor first fills a ViewDesc with the query, window flags and
 * rights, then calls initCd0 to create the five column descriptors. It then has each descriptor
 * call setClass and parseParams and, when needed, loadSelectValue. Empty link and access-profile
 * arrays and a small tabData1 table come next, and setup() runs last. The order matters: initCd0
 * writes into vd, so vd must exist first, and the column loop needs vd.cd to be filled.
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

public final class OfwSlTiefenklasse extends ViewMetaData {
  /**
   * Fills vd.cd in the same order as the select list in vd.query, so each descriptor's columnIndex
   * equals its array slot and its position in the query (NR=0 to GUELTIG=4). It needs vd to be
   * non-null already.
   */
  private void initCd0() {
    // The length 5 sets how many times the constructor's column loop runs, so a new column needs a
    // larger array and a matching entry in vd.query.
    vd.cd = new AColumnDesc[5];
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "OFW_SL_TIEFENKLASSE";
    vd.cd[0].sqlType = 2;
    vd.cd[0].viewable = true;
    vd.cd[0].columnPosition = 0;
    vd.cd[0].exportPosition = 0;
    vd.cd[0].sortPosition = 0;
    vd.cd[0].filterPosition = 0;
    // NR, KURZNAME and SORTIERUNG keep maskPosition -1; only LANGNAME (0) and GUELTIG (1) get a
    // maskPane and a non-negative mask position.
    vd.cd[0].maskPosition = -1;
    vd.cd[0].selectPosition = -1;
    vd.cd[0].columnWidth = 0;
    vd.cd[0].columnExportWidth = 0;
    vd.cd[0].apNr = 0;
    vd.cd[0].viewName = "OFW_SL_TIEFENKLASSE";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "NR";
    vd.cd[0].columnLabel = "Nr.";
    vd.cd[0].maskLabel = "Nr.";
    vd.cd[0].dbColumn = "NR";
    vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 4;
    vd.cd[0].dataScale = 0;
    // Only NR is marked notNull, and it is also the only column in pkIndex and idKey.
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
    vd.cd[1].tableSyn = "OFW_SL_TIEFENKLASSE";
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
    vd.cd[1].viewName = "OFW_SL_TIEFENKLASSE";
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
    vd.cd[2] = new ColumnDescString();
    vd.cd[2].dataType = "String";
    vd.cd[2].tableSyn = "OFW_SL_TIEFENKLASSE";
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
    vd.cd[2].viewName = "OFW_SL_TIEFENKLASSE";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "LANGNAME";
    vd.cd[2].columnLabel = "Langname";
    vd.cd[2].maskLabel = "Langname";
    vd.cd[2].dbColumn = "LANGNAME";
    vd.cd[2].dataSize = 100;
    vd.cd[2].dataPrecision = 4000;
    vd.cd[2].dataScale = 3000;
    // LANGNAME is the only column that names an editor, given as a fully qualified class name in a
    // string.
    vd.cd[2].editorType = "xcnf.editorPackage.TextAreaEditor";
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 2;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext = "*";
    vd.cd[3] = new ColumnDescInteger();
    vd.cd[3].dataType = "Integer";
    vd.cd[3].tableSyn = "OFW_SL_TIEFENKLASSE";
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
    vd.cd[3].viewName = "OFW_SL_TIEFENKLASSE";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "SORTIERUNG";
    vd.cd[3].columnLabel = "Sortierung";
    vd.cd[3].maskLabel = "Sortierung";
    vd.cd[3].dbColumn = "SORTIERUNG";
    vd.cd[3].dataSize = 22;
    vd.cd[3].dataPrecision = 4;
    vd.cd[3].dataScale = 0;
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].selectable = true;
    // SORTIERUNG is the only column with editable 0, while writeable stays 2 as for the others;
    // vd.sortColumn names this column.
    vd.cd[3].editable = 0;
    vd.cd[3].writeable = 2;
    vd.cd[3].layoutContext = "*";
    vd.cd[4] = new ColumnDescBoolean();
    vd.cd[4].dataType = "Boolean";
    vd.cd[4].tableSyn = "OFW_SL_TIEFENKLASSE";
    // The boolean column is the only one with initParams set; the constructor's parseParams call
    // reads it after setClass.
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
    vd.cd[4].viewName = "OFW_SL_TIEFENKLASSE";
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "GUELTIG";
    vd.cd[4].columnLabel = "g\u00fcltig";
    vd.cd[4].maskLabel = "g\u00fcltig";
    vd.cd[4].dbColumn = "GUELTIG";
    vd.cd[4].dataSize = 22;
    vd.cd[4].dataPrecision = 1;
    vd.cd[4].dataScale = 0;
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    // GUELTIG is the only column with align 1; all the others use 0.
    vd.cd[4].align = 1;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 2;
    vd.cd[4].writeable = 2;
    vd.cd[4].selectValue = Boolean.FALSE;
    vd.cd[4].layoutContext = "*";
  }

  /**
   * Assigns every inherited field before setup() is called at the end.
   */
  public OfwSlTiefenklasse() {
    vd = new ViewDesc();
    vd.viewName = "OFW_SL_TIEFENKLASSE";
    vd.viewTitle = "Tiefenklassen Flie\u00dfgew\u00e4sser";
    vd.shortTitle = "Tiefenklassen Flie\u00dfgew\u00e4sser";
    // The column order here must match vd.cd, because descriptor i is tied to position i in this
    // select list.
    vd.query = "select   NR, \n"
        + "  KURZNAME, \n"
        + "  LANGNAME, \n"
        + "  SORTIERUNG, \n"
        + "  GUELTIG\n"
        + "from \n"
        + "  OFW_SL_TIEFENKLASSE";
    vd.sortColumn = "SORTIERUNG";
    vd.keyType = -1;
    vd.acTableIndex = -1;
    vd.viewTable = true;
    vd.detailType = 3;
    vd.insertButton = true;
    vd.deleteButton = true;
    vd.configSelect = true;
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
    vd.xWidth = 406;
    vd.yTop = 280;
    vd.yBottom = 104;
    vd.xPos = 39;
    vd.yPos = 299;
    // Only NR and KURZNAME appear in this layout string, and the numbers after their names are 0
    // and 1, matching their columnIndex values.
    vd.columnLayout = "NR 0 123 KURZNAME 1 279 ";
    vd.buttons = 0;
    vd.exportLayout = "<n>wbt</n>";
    // A single AccessDesc covers the one table. Its index array lists columns 4, 1, 2 and 3, and
    // pkIndex holds column 0, so together they name each of the five columns once.
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "OFW_SL_TIEFENKLASSE";
    vd.ad[0].dbTable = "OFW_SL_TIEFENKLASSE";
    vd.ad[0].index = new int[4];
    vd.ad[0].index[0] = 4;
    vd.ad[0].index[1] = 1;
    vd.ad[0].index[2] = 2;
    vd.ad[0].index[3] = 3;
    vd.ad[0].pkIndex = new int[1];
    vd.ad[0].pkIndex[0] = 0;
    vd.idKey = new int[1];
    vd.idKey[0] = 0;
    // Empty arrays rather than null are used here and for ap and ld below, so code that loops over
    // them finds zero entries.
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
    // Has to run after vd is built and before the loop, because the loop reads vd.cd; all five
    // slots are assigned, so no element is null.
    initCd0();
    for (int i = 0; i < vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      // initCd0 sets no initSelect itself, so this guard skips loadSelectValue unless the two
      // calls above or the descriptor class set one.
      if (vd.cd[i].initSelect != null) {
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
      }
    }
    ld = new LinkDesc[0];
    // tabData1 gets 11 rows of 16 slots, but only row 0 is filled, which matches tabDataSize1 = 1;
    // its unset slots and the other ten rows stay null.
    tabDataSize1 = 1;
    tabData1 = new Object[11][];
    tabData1[0] = new Object[16];
    tabData1[0][0] = "OFW_SL_TIEFENKLASSE";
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
    // No second table array is assigned here, so its size is 0.
    tabDataSize2 = 0;
    dataFileExt = ".data";
    // Called last, once every field it might read has been assigned.
    setup();
  }
}

/*
 * Builds the fixed metadata for a three-column editable table view over OFW_SL_JA_NEIN, in the
 * same steps as OfwSlHalobie. The constructor sets the inherited ViewDesc vd, initCd0 creates the
 * column descriptors, a loop prepares each one, and setup() runs last. No preset table rows are
 * defined, so tabDataSize1 and tabDataSize2 are both 0.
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
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public final class OfwSlJaNein extends ViewMetaData {

  public OfwSlJaNein() {
    vd = new ViewDesc();
    vd.viewName = "OFW_SL_JA_NEIN";
    vd.viewTitle = "Helophytendominanz";
    vd.shortTitle = "Helophytendominanz";
    // The select list order NR, KURZNAME, SORTIERUNG matches columnIndex 0, 1 and 2 in initCd0 and
    // the column indices used in columnLayout below.
    vd.query =
      "select\n"+
      "  NR, \n"+
      "  KURZNAME, \n"+
      "  SORTIERUNG\n"+
      "from \n"+
      "  OFW_SL_JA_NEIN";
    vd.viewOrder = "SORTIERUNG";
    vd.sortColumn = "SORTIERUNG";
    vd.keyType = -1;
    vd.acTableIndex = -1;
    vd.viewTable = true;
    vd.detailType = 3;
    vd.insertButton = true;
    vd.deleteButton = true;
    // configSelect is set here but not in OfwSlHalobie, which otherwise assigns the same set of
    // flags.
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
    vd.xWidth = 451;
    vd.yTop = 226;
    vd.yBottom = 200;
    vd.xPos = 46;
    vd.yPos = 96;
    // NR appears with columnIndex 0 and KURZNAME with columnIndex 1, each followed by a number.
    // SORTIERUNG is left out.
    vd.columnLayout = "NR 0 167 KURZNAME 1 280 ";
    vd.buttons = 0;
    vd.exportLayout = "<n>wbt</n>";
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "OFW_SL_JA_NEIN";
    vd.ad[0].dbTable = "OFW_SL_JA_NEIN";
    // The index entries 1 and 2 plus the pkIndex entry 0 cover column indices 0 to 2 once each,
    // with NR alone in pkIndex and idKey.
    vd.ad[0].index = new int[2];
    vd.ad[0].index[0] = 1;
    vd.ad[0].index[1] = 2;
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
    initCd0();
    // This loop must follow initCd0 because it reads vd.cd. Each descriptor's initSelect is
    // checked only after setClass and parseParams have run on it.
    for (int i=0; i<vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();

      if (vd.cd[i].initSelect != null) vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    ld = new LinkDesc[0];
    // Unlike OfwSlHalobie, no tabData1 array is assigned here, and tabDataSize1 of 0 matches that.
    tabDataSize1 = 0;
    tabDataSize2 = 0;
    dataFileExt = ".data";
    setup();
  }

  /**
   * Creates three descriptors whose array slot equals their columnIndex. All three are notNull,
   * and none gets a maskPane, so maskPosition stays -1 for each.
   */
  private void initCd0() {
    vd.cd = new AColumnDesc[3];
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "OFW_SL_JA_NEIN";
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
    vd.cd[0].viewName = "OFW_SL_JA_NEIN";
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
    // NR here uses 2 for both editable and writeable, where the NR column of OfwSlHalobie uses 1
    // for both.
    vd.cd[0].editable = 2;
    vd.cd[0].writeable = 2;
    vd.cd[0].layoutContext = "*";
    vd.cd[1] = new ColumnDescString();
    vd.cd[1].dataType = "String";
    vd.cd[1].tableSyn = "OFW_SL_JA_NEIN";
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
    vd.cd[1].viewName = "OFW_SL_JA_NEIN";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "KURZNAME";
    vd.cd[1].columnLabel = "Kurzname";
    vd.cd[1].maskLabel = "Kurzname";
    vd.cd[1].dbColumn = "KURZNAME";
    // KURZNAME has dataSize 30 here versus 40 in OfwSlHalobie, with the same dataPrecision 4000
    // and dataScale 3000.
    vd.cd[1].dataSize = 30;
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
    vd.cd[2] = new ColumnDescInteger();
    vd.cd[2].dataType = "Integer";
    vd.cd[2].tableSyn = "OFW_SL_JA_NEIN";
    vd.cd[2].sqlType = Types.NUMERIC;
    vd.cd[2].viewable = true;
    vd.cd[2].columnPosition = 0;
    vd.cd[2].exportPosition = 0;
    vd.cd[2].sortPosition = 0;
    vd.cd[2].filterPosition = 0;
    vd.cd[2].maskPosition = -1;
    vd.cd[2].selectPosition = -1;
    vd.cd[2].columnWidth = 0;
    vd.cd[2].columnExportWidth = 0;
    vd.cd[2].apNr = 0;
    vd.cd[2].viewName = "OFW_SL_JA_NEIN";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "SORTIERUNG";
    vd.cd[2].columnLabel = "Sortierung";
    vd.cd[2].maskLabel = "Sortierung";
    vd.cd[2].dbColumn = "SORTIERUNG";
    vd.cd[2].dataSize = 22;
    vd.cd[2].dataPrecision = 2;
    vd.cd[2].dataScale = 0;
    vd.cd[2].notNull = true;
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    vd.cd[2].selectable = true;
    // As in OfwSlHalobie, SORTIERUNG gets editable 0 but writeable 2, and it is also the viewOrder
    // and sortColumn of this view.
    vd.cd[2].editable = 0;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext = "*";
  }
}

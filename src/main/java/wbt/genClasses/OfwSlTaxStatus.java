/*
 * Builds the fixed metadata for one database view over the table OFW_SL_TAX_STATUS by filling the
 * inherited view descriptor, column descriptors and a small table of row data, then hands off to
 * setup(). The constructor sets view-level fields first, calls initCd0 to create the six column
 * descriptors, and then finishes each descriptor in a loop. After that it fills tabData1 and calls
 * setup() last. The order matters: the loop needs vd.cd from initCd0, and setup() runs only once
 * every field has been assigned.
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

public final class OfwSlTaxStatus extends ViewMetaData {

  
  public OfwSlTaxStatus() {

    // A fresh ViewDesc is made per instance, so the fields set below belong to this object alone.
    vd = new ViewDesc();

    vd.viewName = "OFW_SL_TAX_STATUS";
    vd.viewTitle = "Taxa-Stati";
    vd.shortTitle = "Taxa-Stati";
    // The query selects six columns in the same order as the descriptors made in initCd0, whose
    // columnIndex values run from 0 to 5.
    vd.query = "select   STATUS_NR, \n" + "  KURZNAME, \n" + "  LANGNAME, \n" + "  BEMERKUNG, \n" + "  SORTIERUNG, \n"
        + "  GUELTIG\n" + "from OFW_SL_TAX_STATUS";
    // Both ordering fields name SORTIERUNG, which is cd[4] in initCd0.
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
    vd.saveButton = true;
    vd.saveAction = true;
    vd.saveLayout = true;
    vd.stdButtons = true;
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
    vd.xWidth = 500;
    vd.yTop = 200;
    vd.yBottom = 200;
    vd.xPos = 40;
    vd.yPos = 40;
    // Each triple is a column name, that column's columnIndex and a further number. The indices 0,
    // 1 and 4 match cd[0], cd[1] and cd[4], so only STATUS_NR, KURZNAME and SORTIERUNG appear
    // here.
    vd.columnLayout =
        "STATUS_NR 0 113 " + "KURZNAME 1 192 " + "SORTIERUNG 4 191 ";
    vd.buttons = 0;
    vd.exportLayout = "<n>Taxa-Export</n>";
    vd.ad = new AccessDesc[0];
    // The single key entry refers to column index 0, STATUS_NR. Its descriptor names a sequence
    // value generator class as its initType.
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

    // Access profiles, selectors, access descriptors and links are all set to zero-length arrays
    // rather than left null.
    ap = new AccessProfile[0];

    // This call must come before the loop below, because the loop reads vd.cd.length and would
    // fail on a null array.
    initCd0();

    for (int i = 0; i < vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      // A select value is loaded only for descriptors whose initSelect is non-null, so columns
      // without one are left unchanged.
      if (vd.cd[i].initSelect != null)
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    ld = new LinkDesc[0];

    // tabDataSize1 is 1 because only row 0 of the eleven allocated rows gets values. Rows 1 to 10
    // stay as empty 16-slot arrays.
    tabDataSize1 = 1;
    tabData1 = new Object[11][];

    tabData1[0] = new Object[16];
    // Row 0 starts with the view name. Slots 1 and 2 hold "Sonst.", the same name used as maskPane
    // for cd[2], cd[3] and cd[5].
    tabData1[0][0] = "OFW_SL_TAX_STATUS";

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

    // No rows are counted for the second data table.
    tabDataSize2 = 0;

    dataFileExt = ".data";
    // setup() runs as the final step, after the descriptors, layout strings and row data are
    // complete.
    setup();
  }

  /**
   * Creates all six column descriptors, one per selected column. The constructor's loop calls
   * setClass and parseParams only after this returns, so fields such as typeParams, initParams and
   * editorType must already be set here.
   */
  private void initCd0() {

    vd.cd = new AColumnDesc[6];

    // STATUS_NR is the key column named by vd.idKey. It is an integer descriptor whose initType
    // names a sequence value generator.
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "OFW_SL_TAX_STATUS";
    vd.cd[0].initType = "xcnf.viewModelPackage.SeqValueGenerator";
    vd.cd[0].sqlType = 2;
    vd.cd[0].viewable = true;
    vd.cd[0].columnPosition = 0;
    vd.cd[0].exportPosition = 0;
    vd.cd[0].sortPosition = 0;
    vd.cd[0].filterPosition = 0;
    // A maskPosition of -1 is used for cd[0], cd[1] and cd[4]. The other three descriptors get
    // positions 0, 1 and 2 in the "Sonst." pane.
    vd.cd[0].maskPosition = -1;
    vd.cd[0].selectPosition = -1;
    vd.cd[0].columnWidth = 0;
    vd.cd[0].columnExportWidth = 0;
    vd.cd[0].apNr = 0;
    vd.cd[0].viewName = "OFW_SL_TAX_STATUS";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "STATUS_NR";
    vd.cd[0].columnLabel = "Nr.";
    vd.cd[0].maskLabel = "Nr.";
    vd.cd[0].dbColumn = "STATUS_NR";
    vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 4;
    vd.cd[0].dataScale = 0;
    vd.cd[0].maskColourNr = 0;
    vd.cd[0].tableColourNr = 0;
    vd.cd[0].align = 0;
    vd.cd[0].selectable = true;
    vd.cd[0].editable = 0;
    vd.cd[0].writeable = 0;
    vd.cd[0].layoutContext = "*";

    // KURZNAME and LANGNAME are string descriptors that differ mainly in dataSize, 20 against 80,
    // and in that only LANGNAME is placed in the mask pane.
    vd.cd[1] = new ColumnDescString();
    vd.cd[1].dataType = "String";
    vd.cd[1].tableSyn = "OFW_SL_TAX_STATUS";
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
    vd.cd[1].viewName = "OFW_SL_TAX_STATUS";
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
    vd.cd[1].editable = 0;
    vd.cd[1].writeable = 0;
    vd.cd[1].layoutContext = "*";

    vd.cd[2] = new ColumnDescString();
    vd.cd[2].dataType = "String";
    vd.cd[2].tableSyn = "OFW_SL_TAX_STATUS";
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
    vd.cd[2].viewName = "OFW_SL_TAX_STATUS";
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
    vd.cd[2].editable = 0;
    vd.cd[2].writeable = 0;
    vd.cd[2].layoutContext = "*";

    vd.cd[3] = new ColumnDescString();
    vd.cd[3].dataType = "String";
    // This column alone sets typeParams and a TextAreaEditor, which fits its dataSize of 1000, the
    // largest of the six.
    vd.cd[3].typeParams = "TextArea 4";
    vd.cd[3].tableSyn = "OFW_SL_TAX_STATUS";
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
    vd.cd[3].viewName = "OFW_SL_TAX_STATUS";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "BEMERKUNG";
    vd.cd[3].columnLabel = "BEMERKUNG";
    vd.cd[3].maskLabel = "BEMERKUNG";
    vd.cd[3].dbColumn = "BEMERKUNG";
    vd.cd[3].dataSize = 1000;
    vd.cd[3].dataPrecision = 4000;
    vd.cd[3].dataScale = 3000;
    vd.cd[3].editorType = "xcnf.editorPackage.TextAreaEditor";
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].selectable = true;
    vd.cd[3].editable = 0;
    vd.cd[3].writeable = 0;
    vd.cd[3].layoutContext = "*";

    vd.cd[4] = new ColumnDescInteger();
    vd.cd[4].dataType = "Integer";
    vd.cd[4].tableSyn = "OFW_SL_TAX_STATUS";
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
    vd.cd[4].viewName = "OFW_SL_TAX_STATUS";
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "SORTIERUNG";
    vd.cd[4].columnLabel = "Sortierung";
    vd.cd[4].maskLabel = "Sortierung";
    vd.cd[4].dbColumn = "SORTIERUNG";
    vd.cd[4].dataSize = 22;
    vd.cd[4].dataPrecision = 4;
    vd.cd[4].dataScale = 0;
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    vd.cd[4].align = 0;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 0;
    vd.cd[4].writeable = 0;
    vd.cd[4].layoutContext = "*";

    // GUELTIG is the only Boolean descriptor. It sets initParams to "true" but selectValue to
    // FALSE, so the two values differ.
    vd.cd[5] = new ColumnDescBoolean();
    vd.cd[5].dataType = "Boolean";
    vd.cd[5].tableSyn = "OFW_SL_TAX_STATUS";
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
    vd.cd[5].viewName = "OFW_SL_TAX_STATUS";
    vd.cd[5].columnIndex = 5;
    vd.cd[5].columnName = "GUELTIG";
    vd.cd[5].columnLabel = "g\u00fcltig";
    vd.cd[5].maskLabel = "g\u00fcltig";
    vd.cd[5].dbColumn = "GUELTIG";
    vd.cd[5].dataSize = 22;
    vd.cd[5].dataPrecision = 1;
    vd.cd[5].dataScale = 0;
    vd.cd[5].maskColourNr = 0;
    vd.cd[5].tableColourNr = 0;
    // align is 1 here, while every other column uses 0.
    vd.cd[5].align = 1;
    vd.cd[5].selectable = true;
    vd.cd[5].editable = 0;
    vd.cd[5].writeable = 0;
    vd.cd[5].selectValue = Boolean.FALSE;
    vd.cd[5].layoutContext = "*";

  }
}

/*
 * Describes a maintenance table view over the database table OFW_SL_FLIESSGESCHW by filling the
 * inherited view descriptor vd field by field: query, buttons, rights, layout, one access
 * descriptor and seven column descriptors. The constructor sets the view-level fields, calls
 * initCd0 to build the columns, runs each column's setClass and parseParams, fills tabData1, and
 * calls setup last. The query's select list and the columns' columnIndex values share one order,
 * FG_NR through GUELTIG as 0 to 6.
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

public final class OfwSlFliessgeschw extends ViewMetaData {

  public OfwSlFliessgeschw() {
    vd = new ViewDesc();

    vd.viewName = "OFW_SL_FLIESSGESCHW";
    vd.viewTitle = "Fließgeschwindigkeiten Fließgewässer";
    vd.shortTitle = "Fließgeschwindigkeiten Fließgewässer";

    // The seven selected columns appear in the same order as vd.cd, so position i of a result row
    // lines up with the descriptor whose columnIndex is i.
    vd.query = "select   FG_NR, \n  KURZNAME, \n  WERT,\n"
              +"  LANGNAME, \n  BEMERKUNG, \n  SORTIERUNG, \n  GUELTIG\n"
              +"from OFW_SL_FLIESSGESCHW";
    // This must equal the columnName of vd.cd[5], the SORTIERUNG column.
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
    vd.xWidth = 654;
    vd.yTop = 214;
    vd.yBottom = 138;
    vd.xPos = 19;
    vd.yPos = 126;
    // Names three of the seven columns, each followed by two numbers; the first number of each
    // matches that column's columnIndex (0, 1, 2).
    vd.columnLayout = "FG_NR 0 96 KURZNAME 1 307 WERT 2 247 ";
    vd.buttons = 0;
    vd.exportLayout = "<n>wbt</n>";
    // There is exactly one access descriptor, and every column sets apNr to 0, which selects it.
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "OFW_SL_FLIESSGESCHW";
    vd.ad[0].dbTable = "OFW_SL_FLIESSGESCHW";
    // The six entries are a reordering of column indexes 1 to 6; index 0 is absent, and 0 is the
    // value that pkIndex and idKey below hold.
    vd.ad[0].index = new int[6];
    vd.ad[0].index[0] = 4;
    vd.ad[0].index[1] = 6;
    vd.ad[0].index[2] = 1;
    vd.ad[0].index[3] = 3;
    vd.ad[0].index[4] = 5;
    vd.ad[0].index[5] = 2;

    vd.ad[0].pkIndex= new int[1];
    vd.ad[0].pkIndex[0]= 0;
    vd.idKey = new int[1];
    vd.idKey[0] = 0;
    // The selector, access profile and link arrays are empty rather than null, so any loop over
    // them runs zero times.
    vd.sd = new SelectorDesc[0];
    vd.mExpertLevel = 4;
    vd.expertLevel = 1;
    vd.selectMask = 0x0010;
    vd.maskMask = 0x0020;
    vd.linkMask = 0x0200;
    vd.properties = 0x0000;
    vd.crossTable = true;
    vd.optimal = true;
    vd.layoutContext="*";

    ap = new AccessProfile[0];
    // Must run before the loop below, which reads vd.cd.length and each element, so vd.cd has to
    // be filled first.
    initCd0();

    // Each column first gets setClass and parseParams; only a column whose initSelect is not null
    // then loads that value as its starting selection.
    for (int i=0;i<vd.cd.length;i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      if(vd.cd[i].initSelect != null){
         vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
      }
    }
    ld = new LinkDesc[0];
    tabDataSize1=1;
    // Eleven rows of sixteen slots are allocated but only row 0 is filled, matching tabDataSize1 =
    // 1; rows 1 to 10 stay all null.
    tabData1 = new Object[11][];
        tabData1[0] = new Object[16];
        // Row 0 repeats the view name and the pane label "Sonst.", the same string used as
        // maskPane by columns 3, 4 and 6.
        tabData1[0][0] = "OFW_SL_FLIESSGESCHW";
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
        tabDataSize2=0;
    dataFileExt= ".data";
    // Called last, after vd, ap, ld, tabData1 and dataFileExt are all assigned.
    setup();
  }

  /**
   * Builds the seven column descriptors in query order. Each entry sets its type, labels, database
   * column, sizes and mask placement. Only entries 3, 4 and 6 get a maskPane, with maskPosition 0,
   * 1 and 2; the rest use -1.
   */
  private void initCd0() {
    vd.cd = new AColumnDesc[7];

    // FG_NR is the integer column at index 0, marked notNull, the index that pkIndex and idKey
    // point to.
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "OFW_SL_FLIESSGESCHW";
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
    vd.cd[0].viewName = "OFW_SL_FLIESSGESCHW";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "FG_NR";
    vd.cd[0].columnLabel = "Nr.";
    vd.cd[0].maskLabel = "Nr.";
    vd.cd[0].dbColumn = "FG_NR";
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
    vd.cd[0].layoutContext="*";
    // KURZNAME and WERT share the same string settings (dataSize 40), but only KURZNAME sets
    // notNull to true.
    vd.cd[1] = new ColumnDescString();
    vd.cd[1].dataType = "String";
    vd.cd[1].tableSyn = "OFW_SL_FLIESSGESCHW";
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
    vd.cd[1].viewName = "OFW_SL_FLIESSGESCHW";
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
    vd.cd[1].layoutContext="*";
    vd.cd[2] = new ColumnDescString();
    vd.cd[2].dataType = "String";
    vd.cd[2].tableSyn = "OFW_SL_FLIESSGESCHW";
    vd.cd[2].sqlType = 12;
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
    vd.cd[2].viewName = "OFW_SL_FLIESSGESCHW";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "WERT";
    vd.cd[2].columnLabel = "Wert";
    vd.cd[2].maskLabel = "Wert";
    vd.cd[2].dbColumn = "WERT";
    vd.cd[2].dataSize = 40;
    vd.cd[2].dataPrecision = 4000;
    vd.cd[2].dataScale = 3000;
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 2;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext="*";
    vd.cd[3] = new ColumnDescString();
    vd.cd[3].dataType = "String";
    vd.cd[3].tableSyn = "OFW_SL_FLIESSGESCHW";
    vd.cd[3].sqlType = 12;
    vd.cd[3].viewable = true;
    vd.cd[3].columnPosition = 0;
    vd.cd[3].exportPosition = 0;
    vd.cd[3].sortPosition = 0;
    vd.cd[3].filterPosition = 0;
    // With maskPosition 0, LANGNAME comes first of the three columns placed on the "Sonst." pane.
    vd.cd[3].maskPane = "Sonst.";
    vd.cd[3].maskPosition = 0;
    vd.cd[3].selectPosition = -1;
    vd.cd[3].columnWidth = 0;
    vd.cd[3].columnExportWidth = 0;
    vd.cd[3].apNr = 0;
    vd.cd[3].viewName = "OFW_SL_FLIESSGESCHW";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "LANGNAME";
    vd.cd[3].columnLabel = "Langname";
    vd.cd[3].maskLabel = "Langname";
    vd.cd[3].dbColumn = "LANGNAME";
    vd.cd[3].dataSize = 120;
    vd.cd[3].dataPrecision = 4000;
    vd.cd[3].dataScale = 3000;
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].selectable = true;
    vd.cd[3].editable = 2;
    vd.cd[3].writeable = 2;
    vd.cd[3].layoutContext="*";
    vd.cd[4] = new ColumnDescString();
    vd.cd[4].dataType = "String";
    // The typeParams text and the editorType below both name a text area, so this column gets a
    // multi-line editor; its dataSize of 1000 is the largest of the seven.
    vd.cd[4].typeParams = "TextArea 4";
    vd.cd[4].tableSyn = "OFW_SL_FLIESSGESCHW";
    vd.cd[4].sqlType = 12;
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
    vd.cd[4].viewName = "OFW_SL_FLIESSGESCHW";
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "BEMERKUNG";
    vd.cd[4].columnLabel = "Bemerkung";
    vd.cd[4].maskLabel = "Bemerkung";
    vd.cd[4].dbColumn = "BEMERKUNG";
    vd.cd[4].dataSize = 1000;
    vd.cd[4].dataPrecision = 4000;
    vd.cd[4].dataScale = 3000;
    vd.cd[4].editorType = "xcnf.editorPackage.TextAreaEditor";
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    vd.cd[4].align = 0;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 2;
    vd.cd[4].writeable = 2;
    vd.cd[4].layoutContext="*";
    // SORTIERUNG is the only column whose editable is 0 instead of 2, while its writeable stays 2
    // like the others.
    vd.cd[5] = new ColumnDescInteger();
    vd.cd[5].dataType = "Integer";
    vd.cd[5].tableSyn = "OFW_SL_FLIESSGESCHW";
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
    vd.cd[5].viewName = "OFW_SL_FLIESSGESCHW";
    vd.cd[5].columnIndex = 5;
    vd.cd[5].columnName = "SORTIERUNG";
    vd.cd[5].columnLabel = "Sortierung";
    vd.cd[5].maskLabel = "Sortierung";
    vd.cd[5].dbColumn = "SORTIERUNG";
    vd.cd[5].dataSize = 22;
    vd.cd[5].dataPrecision = 2;
    vd.cd[5].dataScale = 0;
    vd.cd[5].notNull = true;
    vd.cd[5].maskColourNr = 0;
    vd.cd[5].tableColourNr = 0;
    vd.cd[5].align = 0;
    vd.cd[5].selectable = true;
    vd.cd[5].editable = 0;
    vd.cd[5].writeable = 2;
    vd.cd[5].layoutContext="*";
    // GUELTIG is the only Boolean column; it has initParams "true", align 1 where the other six
    // use 0, and the last mask slot, position 2.
    vd.cd[6] = new ColumnDescBoolean();
    vd.cd[6].dataType = "Boolean";
    vd.cd[6].tableSyn = "OFW_SL_FLIESSGESCHW";
    vd.cd[6].initParams = "true";
    vd.cd[6].sqlType = 2;
    vd.cd[6].viewable = true;
    vd.cd[6].columnPosition = 0;
    vd.cd[6].exportPosition = 0;
    vd.cd[6].sortPosition = 0;
    vd.cd[6].filterPosition = 0;
    vd.cd[6].maskPane = "Sonst.";
    vd.cd[6].maskPosition = 2;
    vd.cd[6].selectPosition = -1;
    vd.cd[6].columnWidth = 0;
    vd.cd[6].columnExportWidth = 0;
    vd.cd[6].apNr = 0;
    vd.cd[6].viewName = "OFW_SL_FLIESSGESCHW";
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
    // The selection value starts as Boolean.FALSE even though initParams is "true".
    vd.cd[6].selectValue = Boolean.FALSE;
    vd.cd[6].layoutContext="*";
  }

}

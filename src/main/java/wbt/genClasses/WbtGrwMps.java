/*
 * Describes the WBT_GRW_MPS table view to the xcnf framework by filling in its view settings and
 * nine column descriptors, with no runtime logic of its own. The constructor first sets the
 * view-level values in vd: name, titles, SQL query, sort order, panel types, rights, window
 * geometry and one table-access entry. It then calls initCd0 to build the column array, has each
 * column resolve its class and parameters, and finally calls setup() from ViewMetaData once every
 * field is filled. The same nine column names must stay aligned across the query, columnLayout,
 * the access index arrays and the column descriptors.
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
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescString;

/**
 * Declared final, so the only way to change this view is to edit the values set in the constructor
 * and initCd0.
 */
public final class WbtGrwMps extends ViewMetaData
{
  /**
   * The order here matters: view settings first, then the columns, then the per-column
   * preparation, and setup() last, so setup() sees a fully populated object.
   */
  public WbtGrwMps()
  {
    vd = new ViewDesc();
    vd.viewName = "WBT_GRW_MPS";
    vd.viewTitle = "Grenzen Seenindex";
    vd.shortTitle = "Grenzen Seenindex";
    // The select list names the nine columns in the same order as vd.cd[0] to vd.cd[8]. Adding,
    // removing or reordering a column here means changing columnLayout, the index arrays and
    // initCd0 to match.
    vd.query = "select   LFD_NR, \n  MAKROPHYTEN, \n  DIATOMEEN, \n  WRRL_STATUS_NR,\n  KLASSE_1, \n  KLASSE_2, \n  KLASSE_3, \n  KLASSE_4,\n  KLASSE_5\nfrom\n  WBT_GRW_MPS";
    // Rows are sorted by LFD_NR, the same column used as the primary key and id key further down.
    vd.viewOrder = "LFD_NR";
    vd.modelType = "xcnf.xfilterPackage.FilterModel";
    vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
    // The selection panel parameters name LFD_NR, so renaming that column must also be done in
    // this string.
    vd.selPanelParams = "LFD_NR 1";
    vd.keyType = -1;
    vd.acTableIndex = -1;
    vd.viewTable = true;
    vd.tabbedPane = true;
    vd.detailType = 3;
    vd.insertButton = true;
    vd.deleteButton = true;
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
    vd.xWidth = 990;
    vd.yTop = 445;
    vd.yBottom = 88;
    vd.xPos = 176;
    vd.yPos = 38;
    // Each entry is a column name, its position, which equals that column's columnIndex, and a
    // further number. For example, "DIATOMEEN 2 110" goes with vd.cd[2]. All nine columns appear
    // once, and the string ends with a space after the last entry.
    vd.columnLayout = "LFD_NR 0 76 MAKROPHYTEN 1 95 DIATOMEEN 2 110 WRRL_STATUS_NR 3 93 KLASSE_1 4 129 KLASSE_2 5 121 KLASSE_3 6 129 KLASSE_4 7 117 KLASSE_5 8 116 ";
    vd.buttons = 0;
    vd.exportLayout = "<n>wbt</n>";
    // There is a single access entry, and its tableSyn and dbTable both match the tableSyn set on
    // every column in initCd0, which ties all nine columns to this one table.
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "WBT_GRW_MPS";
    vd.ad[0].dbTable = "WBT_GRW_MPS";
    // The eight entries are the column indexes 2, 4, 5, 6, 7, 8, 1 and 3, so each non-key column
    // appears exactly once. Index 0 is left out because it is listed in pkIndex below, so a new
    // column needs an entry here and a larger array.
    vd.ad[0].index = new int[8];
    vd.ad[0].index[0] = 2;
    vd.ad[0].index[1] = 4;
    vd.ad[0].index[2] = 5;
    vd.ad[0].index[3] = 6;
    vd.ad[0].index[4] = 7;
    vd.ad[0].index[5] = 8;
    vd.ad[0].index[6] = 1;
    vd.ad[0].index[7] = 3;
    // LFD_NR, column 0, is the only primary-key column and also the only id key. This matches its
    // notNull flag and its sequence initializer in initCd0.
    vd.ad[0].pkIndex = new int[1];
    vd.ad[0].pkIndex[0] = 0;
    vd.idKey = new int[1];
    vd.idKey[0] = 0;
    // There are no selector descriptors. The zero-length array keeps the field non-null while
    // holding nothing.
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
    // There are no access profiles. Each column still sets apNr to 0 in initCd0.
    ap = new AccessProfile[0];

    // The loop below reads vd.cd.length, and vd.cd is only assigned inside initCd0, so this call
    // must come before the loop.
    initCd0();
    // For each of the nine columns, setClass and parseParams run in that order, and a select value
    // is loaded only when initSelect is non-null. initCd0 assigns no initSelect, so that branch
    // depends on whatever value AColumnDesc starts with.
    for (int i=0; i<vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      if (vd.cd[i].initSelect != null)
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    // There are no links, and both table data sizes are zero. These assignments come after the
    // column loop and before setup().
    ld = new LinkDesc[0];
    tabDataSize1 = 0;
    tabDataSize2 = 0;
    dataFileExt = ".data";
    // setup() is called last, after the column descriptors have been prepared.
    setup();
  }
  /**
   * Creates exactly nine column descriptors. Each array slot equals that column's columnIndex, so
   * vd.cd[i].columnIndex == i holds for i from 0 to 8. The column types are ColumnDescInteger for
   * slot 0, ColumnDescKeyList for slots 1 to 3 and ColumnDescString for slots 4 to 8.
   */
  private void initCd0()
  {
    vd.cd = new AColumnDesc[9];
    // The sequential number column is the only one with a value generator as its initType. It is
    // notNull and is the primary key named in pkIndex.
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "WBT_GRW_MPS";
    vd.cd[0].initType = "xcnf.viewModelPackage.SeqValueGenerator";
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
    vd.cd[0].viewName = "WBT_GRW_MPS";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "LFD_NR";
    vd.cd[0].columnLabel = "Lfd.-Nr.";
    vd.cd[0].maskLabel = "Lfd.-Nr.";
    vd.cd[0].dbColumn = "LFD_NR";
    vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 8;
    vd.cd[0].dataScale = 0;
    vd.cd[0].notNull = true;
    vd.cd[0].maskColourNr = 0;
    vd.cd[0].tableColourNr = 0;
    vd.cd[0].align = 0;
    vd.cd[0].selectable = true;
    vd.cd[0].editable = 2;
    vd.cd[0].writeable = 2;
    vd.cd[0].layoutContext = "*";
    // MAKROPHYTEN and the following DIATOMEEN both take their keys from the list WBT_SL_TYP_ST.
    // For each key-list column in this method, typeParams and editorParams hold the same list
    // name, so both must change together.
    vd.cd[1] = new ColumnDescKeyList();
    vd.cd[1].dataType = "KeyList";
    vd.cd[1].typeParams = "WBT_SL_TYP_ST";
    vd.cd[1].tableSyn = "WBT_GRW_MPS";
    vd.cd[1].sqlType = 2;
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
    vd.cd[1].viewName = "WBT_GRW_MPS";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "MAKROPHYTEN";
    vd.cd[1].columnLabel = "Typcode (MP)";
    vd.cd[1].maskLabel = "Typcode (MP)";
    vd.cd[1].dbColumn = "MAKROPHYTEN";
    vd.cd[1].dataSize = 22;
    vd.cd[1].dataPrecision = 4;
    vd.cd[1].dataScale = 0;
    vd.cd[1].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[1].editorParams = "WBT_SL_TYP_ST";
    vd.cd[1].maskColourNr = 0;
    vd.cd[1].tableColourNr = 0;
    vd.cd[1].align = 0;
    vd.cd[1].selectable = true;
    vd.cd[1].editable = 2;
    vd.cd[1].writeable = 2;
    vd.cd[1].layoutContext = "*";
    vd.cd[2] = new ColumnDescKeyList();
    vd.cd[2].dataType = "KeyList";
    vd.cd[2].typeParams = "WBT_SL_TYP_ST";
    vd.cd[2].tableSyn = "WBT_GRW_MPS";
    vd.cd[2].sqlType = 2;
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
    vd.cd[2].importable = true;
    vd.cd[2].viewName = "WBT_GRW_MPS";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "DIATOMEEN";
    vd.cd[2].columnLabel = "Typcode (D)";
    vd.cd[2].maskLabel = "Typcode (D)";
    vd.cd[2].dbColumn = "DIATOMEEN";
    vd.cd[2].dataSize = 22;
    vd.cd[2].dataPrecision = 4;
    vd.cd[2].dataScale = 0;
    vd.cd[2].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[2].editorParams = "WBT_SL_TYP_ST";
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 2;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext = "*";
    // WRRL_STATUS_NR uses a different key list, GEW_SL_WRRL_STATUS. Unlike the two type-code
    // columns, it is marked notNull.
    vd.cd[3] = new ColumnDescKeyList();
    vd.cd[3].dataType = "KeyList";
    vd.cd[3].typeParams = "GEW_SL_WRRL_STATUS";
    vd.cd[3].tableSyn = "WBT_GRW_MPS";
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
    vd.cd[3].viewName = "WBT_GRW_MPS";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "WRRL_STATUS_NR";
    vd.cd[3].columnLabel = "Gewässerart";
    vd.cd[3].maskLabel = "Gewässerart";
    vd.cd[3].dbColumn = "WRRL_STATUS_NR";
    vd.cd[3].dataSize = 22;
    vd.cd[3].dataPrecision = 4;
    vd.cd[3].dataScale = 0;
    vd.cd[3].notNull = true;
    vd.cd[3].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[3].editorParams = "GEW_SL_WRRL_STATUS";
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].selectable = true;
    vd.cd[3].editable = 2;
    vd.cd[3].writeable = 2;
    vd.cd[3].layoutContext = "*";
    // KLASSE_1 through KLASSE_5 are string columns with the same size, precision and scale values.
    // Only the first four set initParams.
    vd.cd[4] = new ColumnDescString();
    vd.cd[4].dataType = "String";
    vd.cd[4].tableSyn = "WBT_GRW_MPS";
    // The same initParams string " >= x > " is repeated on KLASSE_1 to KLASSE_4, so a change meant
    // for all of them has to be made in four places.
    vd.cd[4].initParams = " >= x > ";
    vd.cd[4].sqlType = 12;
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
    vd.cd[4].viewName = "WBT_GRW_MPS";
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "KLASSE_1";
    vd.cd[4].columnLabel = "Klasse 1";
    vd.cd[4].maskLabel = "Klasse 1";
    vd.cd[4].dbColumn = "KLASSE_1";
    vd.cd[4].dataSize = 40;
    vd.cd[4].dataPrecision = 4000;
    vd.cd[4].dataScale = 3000;
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    vd.cd[4].align = 0;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 2;
    vd.cd[4].writeable = 2;
    vd.cd[4].layoutContext = "*";
    vd.cd[5] = new ColumnDescString();
    vd.cd[5].dataType = "String";
    vd.cd[5].tableSyn = "WBT_GRW_MPS";
    vd.cd[5].initParams = " >= x > ";
    vd.cd[5].sqlType = 12;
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
    vd.cd[5].viewName = "WBT_GRW_MPS";
    vd.cd[5].columnIndex = 5;
    vd.cd[5].columnName = "KLASSE_2";
    vd.cd[5].columnLabel = "Klasse 2";
    vd.cd[5].maskLabel = "Klasse 2";
    vd.cd[5].dbColumn = "KLASSE_2";
    vd.cd[5].dataSize = 40;
    vd.cd[5].dataPrecision = 4000;
    vd.cd[5].dataScale = 3000;
    vd.cd[5].maskColourNr = 0;
    vd.cd[5].tableColourNr = 0;
    vd.cd[5].align = 0;
    vd.cd[5].selectable = true;
    vd.cd[5].editable = 2;
    vd.cd[5].writeable = 2;
    vd.cd[5].layoutContext = "*";
    vd.cd[6] = new ColumnDescString();
    vd.cd[6].dataType = "String";
    vd.cd[6].tableSyn = "WBT_GRW_MPS";
    vd.cd[6].initParams = " >= x > ";
    vd.cd[6].sqlType = 12;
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
    vd.cd[6].viewName = "WBT_GRW_MPS";
    vd.cd[6].columnIndex = 6;
    vd.cd[6].columnName = "KLASSE_3";
    vd.cd[6].columnLabel = "Klasse 3";
    vd.cd[6].maskLabel = "Klasse 3";
    vd.cd[6].dbColumn = "KLASSE_3";
    vd.cd[6].dataSize = 40;
    vd.cd[6].dataPrecision = 4000;
    vd.cd[6].dataScale = 3000;
    vd.cd[6].maskColourNr = 0;
    vd.cd[6].tableColourNr = 0;
    vd.cd[6].align = 0;
    vd.cd[6].selectable = true;
    vd.cd[6].editable = 2;
    vd.cd[6].writeable = 2;
    vd.cd[6].layoutContext = "*";
    vd.cd[7] = new ColumnDescString();
    vd.cd[7].dataType = "String";
    vd.cd[7].tableSyn = "WBT_GRW_MPS";
    vd.cd[7].initParams = " >= x > ";
    vd.cd[7].sqlType = 12;
    vd.cd[7].viewable = true;
    vd.cd[7].columnPosition = 0;
    vd.cd[7].exportPosition = 0;
    vd.cd[7].sortPosition = 0;
    vd.cd[7].filterPosition = 0;
    vd.cd[7].maskPosition = -1;
    vd.cd[7].selectPosition = -1;
    vd.cd[7].columnWidth = 0;
    vd.cd[7].columnExportWidth = 0;
    vd.cd[7].apNr = 0;
    vd.cd[7].importable = true;
    vd.cd[7].viewName = "WBT_GRW_MPS";
    vd.cd[7].columnIndex = 7;
    vd.cd[7].columnName = "KLASSE_4";
    vd.cd[7].columnLabel = "Klasse 4";
    vd.cd[7].maskLabel = "Klasse 4";
    vd.cd[7].dbColumn = "KLASSE_4";
    vd.cd[7].dataSize = 40;
    vd.cd[7].dataPrecision = 4000;
    vd.cd[7].dataScale = 3000;
    vd.cd[7].maskColourNr = 0;
    vd.cd[7].tableColourNr = 0;
    vd.cd[7].align = 0;
    vd.cd[7].selectable = true;
    vd.cd[7].editable = 2;
    vd.cd[7].writeable = 2;
    vd.cd[7].layoutContext = "*";
    // KLASSE_5 is the one string column without initParams, so it keeps whatever default
    // ColumnDescString provides for that field.
    vd.cd[8] = new ColumnDescString();
    vd.cd[8].dataType = "String";
    vd.cd[8].tableSyn = "WBT_GRW_MPS";
    vd.cd[8].sqlType = 12;
    vd.cd[8].viewable = true;
    vd.cd[8].columnPosition = 0;
    vd.cd[8].exportPosition = 0;
    vd.cd[8].sortPosition = 0;
    vd.cd[8].filterPosition = 0;
    vd.cd[8].maskPosition = -1;
    vd.cd[8].selectPosition = -1;
    vd.cd[8].columnWidth = 0;
    vd.cd[8].columnExportWidth = 0;
    vd.cd[8].apNr = 0;
    vd.cd[8].importable = true;
    vd.cd[8].viewName = "WBT_GRW_MPS";
    vd.cd[8].columnIndex = 8;
    vd.cd[8].columnName = "KLASSE_5";
    vd.cd[8].columnLabel = "Klasse 5";
    vd.cd[8].maskLabel = "Klasse 5";
    vd.cd[8].dbColumn = "KLASSE_5";
    vd.cd[8].dataSize = 40;
    vd.cd[8].dataPrecision = 4000;
    vd.cd[8].dataScale = 3000;
    vd.cd[8].maskColourNr = 0;
    vd.cd[8].tableColourNr = 0;
    vd.cd[8].align = 0;
    vd.cd[8].selectable = true;
    vd.cd[8].editable = 2;
    vd.cd[8].writeable = 2;
    vd.cd[8].layoutContext = "*";
  }
}

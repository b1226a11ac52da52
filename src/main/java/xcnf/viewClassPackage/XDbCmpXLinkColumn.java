/*
 * Builds the complete metadata for one view of sixteen columns, most of them in SRC_/DST_ pairs,
 * all inside the constructor of a final ViewMetaData subclass. The constructor works in a fixed
 * order. It fills a ViewDesc and one descriptor per column, declares no access descriptors, keys,
 * selectors or links, adds two access profiles and one row of table data, qualifies every
 * descriptor in a loop, and calls setup() last. The int constants give each column's position, and
 * that one number is used in the descriptor array, the descriptors' columnIndex and the SELECT
 * list. The query reads no real column values: every selected column is a null literal.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescString;

/**
 * Has no fields or methods of its own beyond the constants and constructor. All state goes into
 * the inherited vd, ap, ld and tabData fields.
 */
public final class XDbCmpXLinkColumn extends ViewMetaData
{

    /**
     * Each constant equals the array index of its descriptor in vd.cd, that descriptor's
     * columnIndex, and the column's place in the query's SELECT list. Any of the three can be
     * indexed with it. Adding, removing or reordering a column means changing all three together.
     */
    public final static int MASTER_VIEW = 0;
    public final static int LINK_NAME = 1;
    public final static int DETAIL_COLUMN = 2;
    public final static int SRC_MASTER_VIEW = 3;
    public final static int DST_MASTER_VIEW = 4;
    public final static int SRC_LINK_NAME = 5;
    public final static int DST_LINK_NAME = 6;
    public final static int SRC_DETAIL_COLUMN = 7;
    public final static int DST_DETAIL_COLUMN = 8;
    public final static int SRC_MASTER_COLUMN = 9;
    public final static int DST_MASTER_COLUMN = 10;
    public final static int SRC_KEY_LINK = 11;
    public final static int DST_KEY_LINK = 12;
    public final static int SRC_DETAIL_VIEW = 13;
    public final static int DST_DETAIL_VIEW = 14;
    /**
     * Fifteen is the last index, which is why vd.cd is sized 16. This is the only column built as
     * a Boolean descriptor.
     */
    public final static int DIFFERENT = 15;



  // View-spezifisches
  public XDbCmpXLinkColumn() {
    // Konstruktion View-spezifischer Daten

   vd = new ViewDesc();

    // The same name is written into every column descriptor's viewName below. A rename has to
    // touch all seventeen places.
    vd.viewName = "XDbCmpXLinkColumn";
  vd.viewTitle = "XDbCmpXLinkColumn";
  // Every selected expression is null, so the query returns one row per row of XCNF_LINK_COLUMN
  // with all sixteen columns null. The SQL fixes only the column names and their order. The
  // aliases must stay in the same order as the constants above.
  vd.query = "select null as MASTER_VIEW,\nnull as LINK_NAME ,\nnull as DETAIL_COLUMN,\nnull as SRC_MASTER_VIEW,\nnull as DST_MASTER_VIEW,\nnull as SRC_LINK_NAME,\nnull as DST_LINK_NAME,\nnull as SRC_DETAIL_COLUMN,\nnull as DST_DETAIL_COLUMN, \nnull as SRC_MASTER_COLUMN,\nnull as DST_MASTER_COLUMN,\nnull as SRC_KEY_LINK,\nnull as DST_KEY_LINK,\nnull as SRC_DETAIL_VIEW,\nnull as DST_DETAIL_VIEW,\nnull as DIFFERENT\nfrom XCNF_LINK_COLUMN";
  // These are fully qualified class names held as plain strings. The compiler does not check them,
  // so renaming or moving those classes silently breaks this view.
  vd.panelType = "xcnf.xdev.diff.CmpViewPanel";
  vd.modelType = "xcnf.xfilterPackage.FilterModel";
  vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
  // The lines are separated by newlines, and each holds a column name followed by one number. The
  // three names listed are among the five columns marked selectable further down; the other two
  // are SRC_DETAIL_VIEW and DST_DETAIL_VIEW.
  vd.selPanelParams = "MASTER_VIEW 1\nLINK_NAME 1\nDIFFERENT 2";
  vd.cmdPanelType = "xcnf.xdev.diff.CmdPanelDiff";
  vd.keyType = -1;
  vd.acTableIndex = -1;
  vd.viewTable = true;
  vd.tabbedPane = true;
  vd.detailType = 1;
  vd.insertButton = true;
  vd.deleteButton = true;
  vd.configTable = true;
  vd.exportButton = true;
  vd.saveButton = true;
  vd.saveAction = true;
  vd.refreshButton = true;
  vd.saveLayout = true;
  vd.selectMax = -1;
  vd.selectInterval = 0;
  vd.viewable = true;
  vd.selectRight = true;
  vd.xWidth = 821;
  vd.yTop = 318;
  vd.yBottom = 222;
  vd.xPos = 152;
  vd.yPos = 94;
  // Each group is a column name, its index in vd.cd and one more number. For example,
  // SRC_DETAIL_COLUMN is followed by 7, which matches the constant SRC_DETAIL_COLUMN. Only five of
  // the sixteen columns appear here, and an index change must be mirrored in this string.
  vd.columnLayout = "MASTER_VIEW 0 168 LINK_NAME 1 150 DETAIL_COLUMN 2 160 SRC_DETAIL_COLUMN 7 170 DST_DETAIL_COLUMN 8 169 ";
  vd.buttons = 0;

      // AColumnDesc als Array ------------------------------------------
      vd.cd = new AColumnDesc[16];

      // Konstruktion der Column-Descriptoren
      vd.cd[0] = new ColumnDescString();
      ((AColumnDesc) vd.cd[0]).viewName = "XDbCmpXLinkColumn";
    // Every descriptor block from here on sets the same attributes in the same order. Only the
    // name, columnIndex, dataSize, selectable flag, mask placement, alignment and select value
    // differ between columns.
    vd.cd[0].dataType = "String";
    vd.cd[0].sqlType = 12;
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
    // This must equal the array slot (0 here) and the MASTER_VIEW constant. A mismatch would make
    // the descriptor disagree with its position in the query.
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "MASTER_VIEW";
    vd.cd[0].columnLabel = "MASTER_VIEW";
    vd.cd[0].maskLabel = "MASTER_VIEW";
    // Set to 200 only here and on the two detail-view columns (13 and 14); the other columns use
    // 4000.
    vd.cd[0].dataSize = 200;
    vd.cd[0].dataPrecision = 4000;
    vd.cd[0].dataScale = 3000;
    vd.cd[0].maskColourNr = 0;
    vd.cd[0].tableColourNr = 0;
    vd.cd[0].align = 0;
    // Selectable is set only on columns 0, 1, 13, 14 and 15. The other descriptors leave the field
    // as the descriptor class leaves it.
    vd.cd[0].selectable = true;
    vd.cd[0].editable = 0;
    vd.cd[0].writeable = 0;
    vd.cd[0].layoutContext = "*";

      vd.cd[1] = new ColumnDescString();
      ((AColumnDesc) vd.cd[1]).viewName = "XDbCmpXLinkColumn";
    vd.cd[1].dataType = "String";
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
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "LINK_NAME";
    vd.cd[1].columnLabel = "LINK_NAME";
    vd.cd[1].maskLabel = "LINK_NAME";
    vd.cd[1].dataSize = 4000;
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
      ((AColumnDesc) vd.cd[2]).viewName = "XDbCmpXLinkColumn";
    vd.cd[2].dataType = "String";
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
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "DETAIL_COLUMN";
    vd.cd[2].columnLabel = "DETAIL_COLUMN";
    vd.cd[2].maskLabel = "DETAIL_COLUMN";
    vd.cd[2].dataSize = 4000;
    vd.cd[2].dataPrecision = 4000;
    vd.cd[2].dataScale = 3000;
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    // No selectable flag is set from this column through column 12.
    vd.cd[2].editable = 0;
    vd.cd[2].writeable = 0;
    vd.cd[2].layoutContext = "*";

      vd.cd[3] = new ColumnDescString();
      ((AColumnDesc) vd.cd[3]).viewName = "XDbCmpXLinkColumn";
    vd.cd[3].dataType = "String";
    vd.cd[3].sqlType = 12;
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
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "SRC_MASTER_VIEW";
    vd.cd[3].columnLabel = "SRC_MASTER_VIEW";
    vd.cd[3].maskLabel = "SRC_MASTER_VIEW";
    vd.cd[3].dataSize = 4000;
    vd.cd[3].dataPrecision = 4000;
    vd.cd[3].dataScale = 3000;
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].editable = 0;
    vd.cd[3].writeable = 0;
    vd.cd[3].layoutContext = "*";

      vd.cd[4] = new ColumnDescString();
      ((AColumnDesc) vd.cd[4]).viewName = "XDbCmpXLinkColumn";
    vd.cd[4].dataType = "String";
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
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "DST_MASTER_VIEW";
    vd.cd[4].columnLabel = "DST_MASTER_VIEW";
    vd.cd[4].maskLabel = "DST_MASTER_VIEW";
    vd.cd[4].dataSize = 4000;
    vd.cd[4].dataPrecision = 4000;
    vd.cd[4].dataScale = 3000;
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    vd.cd[4].align = 0;
    vd.cd[4].editable = 0;
    vd.cd[4].writeable = 0;
    vd.cd[4].layoutContext = "*";

      vd.cd[5] = new ColumnDescString();
      ((AColumnDesc) vd.cd[5]).viewName = "XDbCmpXLinkColumn";
    vd.cd[5].dataType = "String";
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
    vd.cd[5].columnIndex = 5;
    vd.cd[5].columnName = "SRC_LINK_NAME";
    vd.cd[5].columnLabel = "SRC_LINK_NAME";
    vd.cd[5].maskLabel = "SRC_LINK_NAME";
    vd.cd[5].dataSize = 4000;
    vd.cd[5].dataPrecision = 4000;
    vd.cd[5].dataScale = 3000;
    vd.cd[5].maskColourNr = 0;
    vd.cd[5].tableColourNr = 0;
    vd.cd[5].align = 0;
    vd.cd[5].editable = 0;
    vd.cd[5].writeable = 0;
    vd.cd[5].layoutContext = "*";

      vd.cd[6] = new ColumnDescString();
      ((AColumnDesc) vd.cd[6]).viewName = "XDbCmpXLinkColumn";
    vd.cd[6].dataType = "String";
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
    vd.cd[6].columnIndex = 6;
    vd.cd[6].columnName = "DST_LINK_NAME";
    vd.cd[6].columnLabel = "DST_LINK_NAME";
    vd.cd[6].maskLabel = "DST_LINK_NAME";
    vd.cd[6].dataSize = 4000;
    vd.cd[6].dataPrecision = 4000;
    vd.cd[6].dataScale = 3000;
    vd.cd[6].maskColourNr = 0;
    vd.cd[6].tableColourNr = 0;
    vd.cd[6].align = 0;
    vd.cd[6].editable = 0;
    vd.cd[6].writeable = 0;
    vd.cd[6].layoutContext = "*";

      vd.cd[7] = new ColumnDescString();
      ((AColumnDesc) vd.cd[7]).viewName = "XDbCmpXLinkColumn";
    vd.cd[7].dataType = "String";
    vd.cd[7].sqlType = 12;
    vd.cd[7].viewable = true;
    vd.cd[7].columnPosition = 0;
    vd.cd[7].exportPosition = 0;
    vd.cd[7].sortPosition = 0;
    vd.cd[7].filterPosition = 0;
    // Columns 7 through 14 are the only ones given a mask pane, all the same "Attribute" pane.
    // Every column without one keeps maskPosition -1. The pane name matches the strings in row 0
    // of tabData1.
    vd.cd[7].maskPane = "Attribute";
    // Mask order is not array order. The slots run 0 and 1 for the detail columns (7, 8), 2 and 3
    // for the detail views (13, 14), 4 and 5 for the master columns (9, 10), and 6 and 7 for the
    // key links (11, 12).
    vd.cd[7].maskPosition = 0;
    vd.cd[7].selectPosition = -1;
    vd.cd[7].columnWidth = 0;
    vd.cd[7].columnExportWidth = 0;
    vd.cd[7].apNr = 0;
    vd.cd[7].columnIndex = 7;
    vd.cd[7].columnName = "SRC_DETAIL_COLUMN";
    vd.cd[7].columnLabel = "SRC_DETAIL_COLUMN";
    vd.cd[7].maskLabel = "SRC_DETAIL_COLUMN";
    vd.cd[7].dataSize = 4000;
    vd.cd[7].dataPrecision = 4000;
    vd.cd[7].dataScale = 3000;
    vd.cd[7].maskColourNr = 0;
    vd.cd[7].tableColourNr = 0;
    vd.cd[7].align = 0;
    vd.cd[7].editable = 0;
    vd.cd[7].writeable = 0;
    vd.cd[7].layoutContext = "*";

      vd.cd[8] = new ColumnDescString();
      ((AColumnDesc) vd.cd[8]).viewName = "XDbCmpXLinkColumn";
    vd.cd[8].dataType = "String";
    vd.cd[8].sqlType = 12;
    vd.cd[8].viewable = true;
    vd.cd[8].columnPosition = 0;
    vd.cd[8].exportPosition = 0;
    vd.cd[8].sortPosition = 0;
    vd.cd[8].filterPosition = 0;
    vd.cd[8].maskPane = "Attribute";
    vd.cd[8].maskPosition = 1;
    vd.cd[8].selectPosition = -1;
    vd.cd[8].columnWidth = 0;
    vd.cd[8].columnExportWidth = 0;
    vd.cd[8].apNr = 0;
    vd.cd[8].columnIndex = 8;
    vd.cd[8].columnName = "DST_DETAIL_COLUMN";
    vd.cd[8].columnLabel = "DST_DETAIL_COLUMN";
    vd.cd[8].maskLabel = "DST_DETAIL_COLUMN";
    vd.cd[8].dataSize = 4000;
    vd.cd[8].dataPrecision = 4000;
    vd.cd[8].dataScale = 3000;
    vd.cd[8].maskColourNr = 0;
    vd.cd[8].tableColourNr = 0;
    vd.cd[8].align = 0;
    vd.cd[8].editable = 0;
    vd.cd[8].writeable = 0;
    vd.cd[8].layoutContext = "*";

      vd.cd[9] = new ColumnDescString();
      ((AColumnDesc) vd.cd[9]).viewName = "XDbCmpXLinkColumn";
    vd.cd[9].dataType = "String";
    vd.cd[9].sqlType = 12;
    vd.cd[9].viewable = true;
    vd.cd[9].columnPosition = 0;
    vd.cd[9].exportPosition = 0;
    vd.cd[9].sortPosition = 0;
    vd.cd[9].filterPosition = 0;
    vd.cd[9].maskPane = "Attribute";
    // Slot 4 follows the detail-view columns, which hold slots 2 and 3, even though this
    // descriptor sits earlier in the array.
    vd.cd[9].maskPosition = 4;
    vd.cd[9].selectPosition = -1;
    vd.cd[9].columnWidth = 0;
    vd.cd[9].columnExportWidth = 0;
    vd.cd[9].apNr = 0;
    vd.cd[9].columnIndex = 9;
    vd.cd[9].columnName = "SRC_MASTER_COLUMN";
    vd.cd[9].columnLabel = "SRC_MASTER_COLUMN";
    vd.cd[9].maskLabel = "SRC_MASTER_COLUMN";
    vd.cd[9].dataSize = 4000;
    vd.cd[9].dataPrecision = 4000;
    vd.cd[9].dataScale = 3000;
    vd.cd[9].maskColourNr = 0;
    vd.cd[9].tableColourNr = 0;
    vd.cd[9].align = 0;
    vd.cd[9].editable = 0;
    vd.cd[9].writeable = 0;
    vd.cd[9].layoutContext = "*";

      vd.cd[10] = new ColumnDescString();
      ((AColumnDesc) vd.cd[10]).viewName = "XDbCmpXLinkColumn";
    vd.cd[10].dataType = "String";
    vd.cd[10].sqlType = 12;
    vd.cd[10].viewable = true;
    vd.cd[10].columnPosition = 0;
    vd.cd[10].exportPosition = 0;
    vd.cd[10].sortPosition = 0;
    vd.cd[10].filterPosition = 0;
    vd.cd[10].maskPane = "Attribute";
    vd.cd[10].maskPosition = 5;
    vd.cd[10].selectPosition = -1;
    vd.cd[10].columnWidth = 0;
    vd.cd[10].columnExportWidth = 0;
    vd.cd[10].apNr = 0;
    vd.cd[10].columnIndex = 10;
    vd.cd[10].columnName = "DST_MASTER_COLUMN";
    vd.cd[10].columnLabel = "DST_MASTER_COLUMN";
    vd.cd[10].maskLabel = "DST_MASTER_COLUMN";
    vd.cd[10].dataSize = 4000;
    vd.cd[10].dataPrecision = 4000;
    vd.cd[10].dataScale = 3000;
    vd.cd[10].maskColourNr = 0;
    vd.cd[10].tableColourNr = 0;
    vd.cd[10].align = 0;
    vd.cd[10].editable = 0;
    vd.cd[10].writeable = 0;
    vd.cd[10].layoutContext = "*";

      vd.cd[11] = new ColumnDescString();
      ((AColumnDesc) vd.cd[11]).viewName = "XDbCmpXLinkColumn";
    vd.cd[11].dataType = "String";
    vd.cd[11].sqlType = 12;
    vd.cd[11].viewable = true;
    vd.cd[11].columnPosition = 0;
    vd.cd[11].exportPosition = 0;
    vd.cd[11].sortPosition = 0;
    vd.cd[11].filterPosition = 0;
    vd.cd[11].maskPane = "Attribute";
    vd.cd[11].maskPosition = 6;
    vd.cd[11].selectPosition = -1;
    vd.cd[11].columnWidth = 0;
    vd.cd[11].columnExportWidth = 0;
    vd.cd[11].apNr = 0;
    vd.cd[11].columnIndex = 11;
    vd.cd[11].columnName = "SRC_KEY_LINK";
    vd.cd[11].columnLabel = "SRC_KEY_LINK";
    vd.cd[11].maskLabel = "SRC_KEY_LINK";
    vd.cd[11].dataSize = 4000;
    vd.cd[11].dataPrecision = 4000;
    vd.cd[11].dataScale = 3000;
    vd.cd[11].maskColourNr = 0;
    vd.cd[11].tableColourNr = 0;
    vd.cd[11].align = 0;
    vd.cd[11].editable = 0;
    vd.cd[11].writeable = 0;
    vd.cd[11].layoutContext = "*";

      vd.cd[12] = new ColumnDescString();
      ((AColumnDesc) vd.cd[12]).viewName = "XDbCmpXLinkColumn";
    vd.cd[12].dataType = "String";
    vd.cd[12].sqlType = 12;
    vd.cd[12].viewable = true;
    vd.cd[12].columnPosition = 0;
    vd.cd[12].exportPosition = 0;
    vd.cd[12].sortPosition = 0;
    vd.cd[12].filterPosition = 0;
    vd.cd[12].maskPane = "Attribute";
    vd.cd[12].maskPosition = 7;
    vd.cd[12].selectPosition = -1;
    vd.cd[12].columnWidth = 0;
    vd.cd[12].columnExportWidth = 0;
    vd.cd[12].apNr = 0;
    vd.cd[12].columnIndex = 12;
    vd.cd[12].columnName = "DST_KEY_LINK";
    vd.cd[12].columnLabel = "DST_KEY_LINK";
    vd.cd[12].maskLabel = "DST_KEY_LINK";
    vd.cd[12].dataSize = 4000;
    vd.cd[12].dataPrecision = 4000;
    vd.cd[12].dataScale = 3000;
    vd.cd[12].maskColourNr = 0;
    vd.cd[12].tableColourNr = 0;
    vd.cd[12].align = 0;
    vd.cd[12].editable = 0;
    vd.cd[12].writeable = 0;
    vd.cd[12].layoutContext = "*";

      vd.cd[13] = new ColumnDescString();
      ((AColumnDesc) vd.cd[13]).viewName = "XDbCmpXLinkColumn";
    vd.cd[13].dataType = "String";
    vd.cd[13].sqlType = 12;
    vd.cd[13].viewable = true;
    vd.cd[13].columnPosition = 0;
    vd.cd[13].exportPosition = 0;
    vd.cd[13].sortPosition = 0;
    vd.cd[13].filterPosition = 0;
    vd.cd[13].maskPane = "Attribute";
    // Slot 2 places this column directly after DST_DETAIL_COLUMN (slot 1), although it is near the
    // end of the array.
    vd.cd[13].maskPosition = 2;
    vd.cd[13].selectPosition = -1;
    vd.cd[13].columnWidth = 0;
    vd.cd[13].columnExportWidth = 0;
    vd.cd[13].apNr = 0;
    vd.cd[13].columnIndex = 13;
    vd.cd[13].columnName = "SRC_DETAIL_VIEW";
    vd.cd[13].columnLabel = "SRC_DETAIL_VIEW";
    vd.cd[13].maskLabel = "SRC_DETAIL_VIEW";
    vd.cd[13].dataSize = 200;
    vd.cd[13].dataPrecision = 4000;
    vd.cd[13].dataScale = 3000;
    vd.cd[13].maskColourNr = 0;
    vd.cd[13].tableColourNr = 0;
    vd.cd[13].align = 0;
    vd.cd[13].selectable = true;
    vd.cd[13].editable = 0;
    vd.cd[13].writeable = 0;
    vd.cd[13].layoutContext = "*";

      vd.cd[14] = new ColumnDescString();
      ((AColumnDesc) vd.cd[14]).viewName = "XDbCmpXLinkColumn";
    vd.cd[14].dataType = "String";
    vd.cd[14].sqlType = 12;
    vd.cd[14].viewable = true;
    vd.cd[14].columnPosition = 0;
    vd.cd[14].exportPosition = 0;
    vd.cd[14].sortPosition = 0;
    vd.cd[14].filterPosition = 0;
    vd.cd[14].maskPane = "Attribute";
    vd.cd[14].maskPosition = 3;
    vd.cd[14].selectPosition = -1;
    vd.cd[14].columnWidth = 0;
    vd.cd[14].columnExportWidth = 0;
    vd.cd[14].apNr = 0;
    vd.cd[14].columnIndex = 14;
    vd.cd[14].columnName = "DST_DETAIL_VIEW";
    vd.cd[14].columnLabel = "DST_DETAIL_VIEW";
    vd.cd[14].maskLabel = "DST_DETAIL_VIEW";
    vd.cd[14].dataSize = 200;
    vd.cd[14].dataPrecision = 4000;
    vd.cd[14].dataScale = 3000;
    vd.cd[14].maskColourNr = 0;
    vd.cd[14].tableColourNr = 0;
    vd.cd[14].align = 0;
    vd.cd[14].selectable = true;
    vd.cd[14].editable = 0;
    vd.cd[14].writeable = 0;
    vd.cd[14].layoutContext = "*";

      // This is the only Boolean descriptor, so both its class and its dataType differ from the
      // fifteen String columns above.
      vd.cd[15] = new ColumnDescBoolean();
      ((AColumnDesc) vd.cd[15]).viewName = "XDbCmpXLinkColumn";
    vd.cd[15].dataType = "Boolean";
    vd.cd[15].sqlType = 12;
    vd.cd[15].viewable = true;
    vd.cd[15].columnPosition = 0;
    vd.cd[15].exportPosition = 0;
    vd.cd[15].sortPosition = 0;
    vd.cd[15].filterPosition = 0;
    vd.cd[15].maskPosition = -1;
    vd.cd[15].selectPosition = -1;
    vd.cd[15].columnWidth = 0;
    vd.cd[15].columnExportWidth = 0;
    vd.cd[15].apNr = 0;
    vd.cd[15].columnIndex = 15;
    vd.cd[15].columnName = "DIFFERENT";
    vd.cd[15].columnLabel = "DIFFERENT";
    vd.cd[15].maskLabel = "DIFFERENT";
    vd.cd[15].dataSize = 4000;
    vd.cd[15].dataPrecision = 4000;
    vd.cd[15].dataScale = 3000;
    vd.cd[15].maskColourNr = 0;
    vd.cd[15].tableColourNr = 0;
    // This is the only column with align 1; every other column uses 0.
    vd.cd[15].align = 1;
    vd.cd[15].selectable = true;
    vd.cd[15].editable = 0;
    vd.cd[15].writeable = 0;
    // Unlike any other column, it gets an explicit select value of Boolean.FALSE. It is one of the
    // three columns named in selPanelParams.
    vd.cd[15].selectValue = Boolean.FALSE;
    vd.cd[15].layoutContext = "*";


      // AccessDesc als Array ------------------------------------------
      vd.ad = new AccessDesc[0];

      // Zero-length arrays are used here, not null, so any code reading the length of ad, idKey or
      // sd gets 0 instead of a NullPointerException.
      vd.idKey = new int[0];

      // SelectorDesc als Array ------------------------------------------
      vd.sd = new SelectorDesc[0];

      // weitere Parameter
      vd.mExpertLevel = 4;
      // Each of the three masks below is a single power of two: 16, 32 and 512.
      vd.expertLevel = 1;
      vd.selectMask = 16;
      vd.maskMask = 32;
      vd.linkMask = 512;

    // These flags and the "*" context are set on the view as a whole, beside the same "*" context
    // given to every column.
    vd.crossTable = true;
    vd.optimal = true;
    vd.layoutContext = "*";

      // AccessProfile als Array ----------------------------------------
      ap = new AccessProfile[2];

      // Konstruktion der Access-Profile
      ap[0] = new AccessProfile();
        // Profile 2 gets viewable, editable and every right assigned in this block.
        ap[0].profileNr = 2;
      ap[0].viewable = true;
      ap[0].editable = true;
      ap[0].insertRight = true;
      ap[0].selectRight = true;
      ap[0].updateRight = true;
      ap[0].deleteRight = true;
      ap[0].cTableRight = true;
      ap[0].cMaskRight = true;
      ap[0].layoutRight = true;

        ap[1] = new AccessProfile();
        // Profile 200 is limited to viewable and selectRight. Every other right stays as the
        // AccessProfile constructor leaves it.
        ap[1].profileNr = 200;
      ap[1].viewable = true;
      ap[1].selectRight = true;


      // Qualifizieren der AColumnDescriptoren
      for (int __i = 0; __i < vd.cd.length; __i++) {
        // This runs only after all sixteen slots are filled, because a null slot would throw a
        // NullPointerException here. For each descriptor, setClass comes first, then parseParams,
        // then the optional loadSelectValue.
        vd.cd[__i].setClass();
        vd.cd[__i].parseParams();
        // Descriptors whose initSelect is null skip loading entirely. No descriptor in this
        // constructor assigns initSelect itself.
        if (vd.cd[__i].initSelect != null)
          vd.cd[__i].loadSelectValue(vd.cd[__i].initSelect);
      }


      // Konstruktion Link-Beschreibungen (keine Links)
      ld = new LinkDesc[0];

      // Konstruktion Tabellen-Daten

    tabDataSize1 = 1;
    // Eleven rows of sixteen slots are allocated, but tabDataSize1 is 1, which matches the single
    // row filled below.
    tabData1 = new Object[11][];

    // Only row 0 gets values. The ints 0, 2 and 1 are autoboxed to Integer, and slots 6, 7 and 10
    // to 15 stay null.
    tabData1[0] = new Object[16];
    tabData1[0][0] = "XDbCmpXLinkColumn";
    tabData1[0][1] = "Attribute";
    tabData1[0][2] = "Attribute";
    tabData1[0][3] = 0;
    tabData1[0][4] = 2;
    tabData1[0][5] = Boolean.FALSE;
    // Slots 6 and 7 are skipped, so they remain null between the value at index 5 and this one.
    tabData1[0][8] = 1;
    tabData1[0][9] = Boolean.FALSE;
      // Rows 1 to 10 are allocated but every slot in them stays null. They lie beyond the count in
      // tabDataSize1.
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

    // No second table array is assigned in this constructor, so the count of zero is the only
    // second-table data given.
    tabDataSize2 = 0;

    // This must stay the last statement. Every field it may read (vd, ap, ld, tabData1 and both
    // sizes) has been fully assigned before this point.
    setup();

  }

}

/*
 * Builds the fixed description of a table view over the 14-column XCNF_SELECT table: its select
 * query, one descriptor per column, the mapping of columns to the table and its key, two access
 * profiles and a small block of preset rows. All of it happens in the constructor, which fills
 * inherited fields in a set order: view settings in vd, the column descriptors, the access
 * descriptor, the profiles in ap, one pass over every column descriptor, ld and the tabData1 rows,
 * and finally setup(). The integer constants are the column positions that the query, the
 * descriptor array and the key arrays share.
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
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * Declared final and adds no methods of its own; every setting lands in fields inherited from
 * ViewMetaData.
 */
public final class XcnfSelect extends ViewMetaData {

  /**
   * Each constant is both the position of its column in the select list of the query and the index
   * of its descriptor in vd.cd, matching that descriptor's columnIndex; for example SELECT_ENABLED
   * = 9 is the tenth selected column and cd[9], the one Boolean descriptor. Reordering the query
   * means renumbering these constants, the cd slots and columnIndex in step.
   */
  public static final int VIEW_NAME = 0;
  public static final int CRITERIA_NAME = 1;
  public static final int CRITERIA_LABEL = 2;
  public static final int SQL_TEMPLATE = 3;
  public static final int EDITOR_TYPE = 4;
  public static final int EDITOR_PARAMS = 5;
  public static final int PANE_TYPE = 6;
  public static final int PANE_PARAMS = 7;
  public static final int INIT_SELECT = 8;
  public static final int SELECT_ENABLED = 9;
  public static final int SELECTOR_TYPE = 10;
  public static final int SELECTOR_PARAMS = 11;
  public static final int MASK_PANE = 12;
  public static final int MASK_POSITION = 13;

  public XcnfSelect() {

    // vd has to exist before anything else, because every following assignment in the constructor
    // writes into it.
    this.vd = new ViewDesc();

    // The same name recurs as viewName and tableSyn in all 14 column descriptors and as tableSyn
    // and dbTable of the access descriptor, so renaming the view or table means changing each of
    // these strings.
    this.vd.viewName = "XCNF_SELECT";

    this.vd.viewTitle = "Criteria";
    // Lists the 14 columns in the order of the constants above and has no where or order by
    // clause, so it reads every row of the table.
    this.vd.query = "select VIEW_NAME, \n"
            + "CRITERIA_NAME, \n"
            + "CRITERIA_LABEL, \n"
            + "SQL_TEMPLATE, \n"
            + "EDITOR_TYPE, \n"
            + "EDITOR_PARAMS, \n"
            + "PANE_TYPE, \n"
            + "PANE_PARAMS, \n"
            + "INIT_SELECT, \n"
            + "SELECT_ENABLED, \n"
            + "SELECTOR_TYPE, \n"
            + "SELECTOR_PARAMS, \n"
            + "MASK_PANE, \n"
            + "MASK_POSITION \n"
            + "from XCNF_SELECT";
    this.vd.keyType = -1;
    this.vd.acTableIndex = -1;
    this.vd.viewTable = true;
    this.vd.tabbedPane = true;
    this.vd.detailType = 1;
    this.vd.insertButton = true;
    this.vd.deleteButton = true;
    this.vd.configTable = true;
    this.vd.configMask = true;
    this.vd.selectButton = true;
    this.vd.saveButton = true;
    this.vd.saveAction = true;
    this.vd.refreshButton = true;
    this.vd.saveLayout = true;
    this.vd.stdButtons = true;
    this.vd.selectMax = -1;
    this.vd.selectInterval = 0;
    this.vd.viewable = true;
    this.vd.selectRight = true;
    this.vd.xWidth = 500;
    this.vd.yTop = 200;
    this.vd.yBottom = 200;
    this.vd.xPos = 40;
    this.vd.yPos = 40;
    // Names only CRITERIA_NAME and CRITERIA_LABEL, each followed by its column constant (1 and 2)
    // and a second number, 10; the other twelve columns do not appear in this layout.
    this.vd.columnLayout = "CRITERIA_NAME 1 10 CRITERIA_LABEL 2 10   ";
    this.vd.buttons = 0;
    // Pairs each column name with its index for indexes 0 through 11; MASK_PANE (12) and
    // MASK_POSITION (13) are absent even though the query selects them and cd describes them.
    this.vd.exportLayout = "VIEW_NAME 0 "
            + "CRITERIA_NAME 1 "
            + "CRITERIA_LABEL 2 "
            + "SQL_TEMPLATE 3 "
            + "EDITOR_TYPE 4 "
            + "EDITOR_PARAMS 5 "
            + "PANE_TYPE 6 "
            + "PANE_PARAMS 7 "
            + "INIT_SELECT 8 "
            + "SELECT_ENABLED 9 "
            + "SELECTOR_TYPE 10 "
            + "SELECTOR_PARAMS 11 ";

    // Fourteen slots, one per selected column, and every slot is filled below; the loop near the
    // end depends on that, since an empty slot would make element.setClass() throw a
    // NullPointerException.
    this.vd.cd = new AColumnDesc[14];

    // The descriptor class follows the column's data type: ColumnDescString for the text columns,
    // ColumnDescBoolean only for cd[9] and ColumnDescInteger only for cd[13], with dataType naming
    // the same type as a string.
    this.vd.cd[0] = new ColumnDescString();
    this.vd.cd[0].viewName = "XCNF_SELECT";
    this.vd.cd[0].dataType = "String";
    this.vd.cd[0].tableSyn = "XCNF_SELECT";
    this.vd.cd[0].sqlType = 12;
    this.vd.cd[0].viewable = true;
    // These four positions are 0 on every descriptor in this constructor, so none of them tells
    // one column from another.
    this.vd.cd[0].columnPosition = 0;
    this.vd.cd[0].exportPosition = 0;
    this.vd.cd[0].sortPosition = 0;
    this.vd.cd[0].filterPosition = 0;
    // cd[0] to cd[2] have maskPosition -1 and no maskPane; every descriptor from cd[3] on names a
    // pane and a position within it.
    this.vd.cd[0].maskPosition = -1;
    this.vd.cd[0].selectPosition = -1;
    this.vd.cd[0].columnWidth = 0;
    this.vd.cd[0].columnExportWidth = 0;
    this.vd.cd[0].apNr = 0;
    this.vd.cd[0].columnIndex = 0;
    this.vd.cd[0].columnName = "VIEW_NAME";
    this.vd.cd[0].columnLabel = "VIEW_NAME";
    this.vd.cd[0].maskLabel = "VIEW_NAME";
    this.vd.cd[0].dbColumn = "VIEW_NAME";
    this.vd.cd[0].dataSize = 64;
    this.vd.cd[0].dataPrecision = 4000;
    this.vd.cd[0].dataScale = 3000;
    // notNull is set only on VIEW_NAME and CRITERIA_NAME, the two columns that later make up
    // pkIndex and idKey; the other descriptors leave it at its default.
    this.vd.cd[0].notNull = true;
    this.vd.cd[0].selectable = true;
    this.vd.cd[0].editable = 2;
    this.vd.cd[0].writeable = 2;

    this.vd.cd[0].layoutContext = "*";

    this.vd.cd[1] = new ColumnDescString();
    this.vd.cd[1].viewName = "XCNF_SELECT";
    this.vd.cd[1].dataType = "String";
    this.vd.cd[1].tableSyn = "XCNF_SELECT";
    this.vd.cd[1].sqlType = 12;
    this.vd.cd[1].viewable = true;
    this.vd.cd[1].columnPosition = 0;
    this.vd.cd[1].exportPosition = 0;
    this.vd.cd[1].sortPosition = 0;
    this.vd.cd[1].filterPosition = 0;
    this.vd.cd[1].maskPosition = -1;
    this.vd.cd[1].selectPosition = -1;
    this.vd.cd[1].columnWidth = 0;
    this.vd.cd[1].columnExportWidth = 0;
    this.vd.cd[1].apNr = 0;
    this.vd.cd[1].columnIndex = 1;
    this.vd.cd[1].columnName = "CRITERIA_NAME";
    this.vd.cd[1].columnLabel = "CRITERIA_NAME";
    this.vd.cd[1].maskLabel = "CRITERIA_NAME";
    this.vd.cd[1].dbColumn = "CRITERIA_NAME";
    this.vd.cd[1].dataSize = 64;
    this.vd.cd[1].dataPrecision = 4000;
    this.vd.cd[1].dataScale = 3000;
    this.vd.cd[1].notNull = true;
    this.vd.cd[1].selectable = true;
    this.vd.cd[1].editable = 2;
    this.vd.cd[1].writeable = 2;

    this.vd.cd[1].layoutContext = "*";

    this.vd.cd[2] = new ColumnDescString();
    this.vd.cd[2].viewName = "XCNF_SELECT";
    this.vd.cd[2].dataType = "String";
    this.vd.cd[2].tableSyn = "XCNF_SELECT";
    this.vd.cd[2].sqlType = 12;
    this.vd.cd[2].viewable = true;
    this.vd.cd[2].columnPosition = 0;
    this.vd.cd[2].exportPosition = 0;
    this.vd.cd[2].sortPosition = 0;
    this.vd.cd[2].filterPosition = 0;
    this.vd.cd[2].maskPosition = -1;
    this.vd.cd[2].selectPosition = -1;
    this.vd.cd[2].columnWidth = 0;
    this.vd.cd[2].columnExportWidth = 0;
    this.vd.cd[2].apNr = 0;
    this.vd.cd[2].columnIndex = 2;
    this.vd.cd[2].columnName = "CRITERIA_LABEL";
    this.vd.cd[2].columnLabel = "CRITERIA_LABEL";
    this.vd.cd[2].maskLabel = "CRITERIA_LABEL";
    this.vd.cd[2].dbColumn = "CRITERIA_LABEL";
    // CRITERIA_LABEL differs from the two key columns before it only in dataSize 128 and in
    // leaving notNull unset.
    this.vd.cd[2].dataSize = 128;
    this.vd.cd[2].dataPrecision = 4000;
    this.vd.cd[2].dataScale = 3000;
    this.vd.cd[2].selectable = true;
    this.vd.cd[2].editable = 2;
    this.vd.cd[2].writeable = 2;

    this.vd.cd[2].layoutContext = "*";

    this.vd.cd[3] = new ColumnDescString();
    this.vd.cd[3].viewName = "XCNF_SELECT";
    this.vd.cd[3].dataType = "String";
    this.vd.cd[3].tableSyn = "XCNF_SELECT";
    this.vd.cd[3].sqlType = 12;
    this.vd.cd[3].viewable = true;
    this.vd.cd[3].columnPosition = 0;
    this.vd.cd[3].exportPosition = 0;
    this.vd.cd[3].sortPosition = 0;
    this.vd.cd[3].filterPosition = 0;
    // SQL_TEMPLATE opens the "Simple" pane at position 0 and has the largest dataSize of any
    // column, 512. By maskPosition that pane holds SQL_TEMPLATE 0, INIT_SELECT 1, SELECT_ENABLED
    // 2, EDITOR_TYPE 3 and EDITOR_PARAMS 4, an order that differs from the column order.
    this.vd.cd[3].maskPane = "Simple";
    this.vd.cd[3].maskPosition = 0;
    this.vd.cd[3].selectPosition = -1;
    this.vd.cd[3].columnWidth = 0;
    this.vd.cd[3].columnExportWidth = 0;
    this.vd.cd[3].apNr = 0;
    this.vd.cd[3].columnIndex = 3;
    this.vd.cd[3].columnName = "SQL_TEMPLATE";
    this.vd.cd[3].columnLabel = "SQL_TEMPLATE";
    this.vd.cd[3].maskLabel = "SQL_TEMPLATE";
    this.vd.cd[3].dbColumn = "SQL_TEMPLATE";
    this.vd.cd[3].dataSize = 512;
    this.vd.cd[3].dataPrecision = 4000;
    this.vd.cd[3].dataScale = 3000;
    this.vd.cd[3].selectable = true;
    this.vd.cd[3].editable = 2;
    this.vd.cd[3].writeable = 2;

    this.vd.cd[3].layoutContext = "*";

    this.vd.cd[4] = new ColumnDescString();
    this.vd.cd[4].viewName = "XCNF_SELECT";
    this.vd.cd[4].dataType = "String";
    this.vd.cd[4].tableSyn = "XCNF_SELECT";
    this.vd.cd[4].sqlType = 12;
    this.vd.cd[4].viewable = true;
    this.vd.cd[4].columnPosition = 0;
    this.vd.cd[4].exportPosition = 0;
    this.vd.cd[4].sortPosition = 0;
    this.vd.cd[4].filterPosition = 0;
    this.vd.cd[4].maskPane = "Simple";
    // Position 3 puts EDITOR_TYPE after INIT_SELECT and SELECT_ENABLED in the Simple pane,
    // although its column index, 4, is lower than theirs.
    this.vd.cd[4].maskPosition = 3;
    this.vd.cd[4].selectPosition = -1;
    this.vd.cd[4].columnWidth = 0;
    this.vd.cd[4].columnExportWidth = 0;
    this.vd.cd[4].apNr = 0;
    this.vd.cd[4].columnIndex = 4;
    this.vd.cd[4].columnName = "EDITOR_TYPE";
    this.vd.cd[4].columnLabel = "EDITOR_TYPE";
    this.vd.cd[4].maskLabel = "EDITOR_TYPE";
    this.vd.cd[4].dbColumn = "EDITOR_TYPE";
    this.vd.cd[4].dataSize = 64;
    this.vd.cd[4].dataPrecision = 4000;
    this.vd.cd[4].dataScale = 3000;
    this.vd.cd[4].selectable = true;
    this.vd.cd[4].editable = 2;
    this.vd.cd[4].writeable = 2;

    this.vd.cd[4].layoutContext = "*";

    this.vd.cd[5] = new ColumnDescString();
    this.vd.cd[5].viewName = "XCNF_SELECT";
    this.vd.cd[5].dataType = "String";
    this.vd.cd[5].tableSyn = "XCNF_SELECT";
    this.vd.cd[5].sqlType = 12;
    this.vd.cd[5].viewable = true;
    this.vd.cd[5].columnPosition = 0;
    this.vd.cd[5].exportPosition = 0;
    this.vd.cd[5].sortPosition = 0;
    this.vd.cd[5].filterPosition = 0;
    this.vd.cd[5].maskPane = "Simple";
    this.vd.cd[5].maskPosition = 4;
    this.vd.cd[5].selectPosition = -1;
    this.vd.cd[5].columnWidth = 0;
    this.vd.cd[5].columnExportWidth = 0;
    this.vd.cd[5].apNr = 0;
    this.vd.cd[5].columnIndex = 5;
    this.vd.cd[5].columnName = "EDITOR_PARAMS";
    this.vd.cd[5].columnLabel = "EDITOR_PARAMS";
    this.vd.cd[5].maskLabel = "EDITOR_PARAMS";
    this.vd.cd[5].dbColumn = "EDITOR_PARAMS";
    this.vd.cd[5].dataSize = 128;
    this.vd.cd[5].dataPrecision = 4000;
    this.vd.cd[5].dataScale = 3000;
    this.vd.cd[5].selectable = true;
    this.vd.cd[5].editable = 2;
    this.vd.cd[5].writeable = 2;

    this.vd.cd[5].layoutContext = "*";

    this.vd.cd[6] = new ColumnDescString();
    this.vd.cd[6].viewName = "XCNF_SELECT";
    this.vd.cd[6].dataType = "String";
    this.vd.cd[6].tableSyn = "XCNF_SELECT";
    this.vd.cd[6].sqlType = 12;
    this.vd.cd[6].viewable = true;
    this.vd.cd[6].columnPosition = 0;
    this.vd.cd[6].exportPosition = 0;
    this.vd.cd[6].sortPosition = 0;
    this.vd.cd[6].filterPosition = 0;
    // PANE_TYPE and PANE_PARAMS form the "Escape" pane at positions 0 and 1; mask positions
    // restart at 0 for each pane name, so a position is unique only together with its pane.
    this.vd.cd[6].maskPane = "Escape";
    this.vd.cd[6].maskPosition = 0;
    this.vd.cd[6].selectPosition = -1;
    this.vd.cd[6].columnWidth = 0;
    this.vd.cd[6].columnExportWidth = 0;
    this.vd.cd[6].apNr = 0;
    this.vd.cd[6].columnIndex = 6;
    this.vd.cd[6].columnName = "PANE_TYPE";
    this.vd.cd[6].columnLabel = "PANE_TYPE";
    this.vd.cd[6].maskLabel = "PANE_TYPE";
    this.vd.cd[6].dbColumn = "PANE_TYPE";
    this.vd.cd[6].dataSize = 64;
    this.vd.cd[6].dataPrecision = 4000;
    this.vd.cd[6].dataScale = 3000;
    this.vd.cd[6].selectable = true;
    this.vd.cd[6].editable = 2;
    this.vd.cd[6].writeable = 2;

    this.vd.cd[6].layoutContext = "*";

    this.vd.cd[7] = new ColumnDescString();
    this.vd.cd[7].viewName = "XCNF_SELECT";
    this.vd.cd[7].dataType = "String";
    this.vd.cd[7].tableSyn = "XCNF_SELECT";
    this.vd.cd[7].sqlType = 12;
    this.vd.cd[7].viewable = true;
    this.vd.cd[7].columnPosition = 0;
    this.vd.cd[7].exportPosition = 0;
    this.vd.cd[7].sortPosition = 0;
    this.vd.cd[7].filterPosition = 0;
    this.vd.cd[7].maskPane = "Escape";
    this.vd.cd[7].maskPosition = 1;
    this.vd.cd[7].selectPosition = -1;
    this.vd.cd[7].columnWidth = 0;
    this.vd.cd[7].columnExportWidth = 0;
    this.vd.cd[7].apNr = 0;
    this.vd.cd[7].columnIndex = 7;
    this.vd.cd[7].columnName = "PANE_PARAMS";
    this.vd.cd[7].columnLabel = "PANE_PARAMS";
    this.vd.cd[7].maskLabel = "PANE_PARAMS";
    this.vd.cd[7].dbColumn = "PANE_PARAMS";
    this.vd.cd[7].dataSize = 128;
    this.vd.cd[7].dataPrecision = 4000;
    this.vd.cd[7].dataScale = 3000;
    this.vd.cd[7].selectable = true;
    this.vd.cd[7].editable = 2;
    this.vd.cd[7].writeable = 2;

    this.vd.cd[7].layoutContext = "*";

    this.vd.cd[8] = new ColumnDescString();
    this.vd.cd[8].viewName = "XCNF_SELECT";
    this.vd.cd[8].dataType = "String";
    this.vd.cd[8].tableSyn = "XCNF_SELECT";
    this.vd.cd[8].sqlType = 12;
    this.vd.cd[8].viewable = true;
    this.vd.cd[8].columnPosition = 0;
    this.vd.cd[8].exportPosition = 0;
    this.vd.cd[8].sortPosition = 0;
    this.vd.cd[8].filterPosition = 0;
    this.vd.cd[8].maskPane = "Simple";
    // Position 1 places INIT_SELECT between SQL_TEMPLATE (0) and SELECT_ENABLED (2) in the Simple
    // pane.
    this.vd.cd[8].maskPosition = 1;
    this.vd.cd[8].selectPosition = -1;
    this.vd.cd[8].columnWidth = 0;
    this.vd.cd[8].columnExportWidth = 0;
    this.vd.cd[8].apNr = 0;
    this.vd.cd[8].columnIndex = 8;
    this.vd.cd[8].columnName = "INIT_SELECT";
    this.vd.cd[8].columnLabel = "INIT_SELECT";
    this.vd.cd[8].maskLabel = "INIT_SELECT";
    this.vd.cd[8].dbColumn = "INIT_SELECT";
    this.vd.cd[8].dataSize = 128;
    this.vd.cd[8].dataPrecision = 4000;
    this.vd.cd[8].dataScale = 3000;
    this.vd.cd[8].selectable = true;
    this.vd.cd[8].editable = 2;
    this.vd.cd[8].writeable = 2;

    this.vd.cd[8].layoutContext = "*";

    // The only Boolean column: it gets a ColumnDescBoolean, a dataSize of 1, a different sqlType
    // from the text columns, and is the one descriptor given a selectValue.
    this.vd.cd[9] = new ColumnDescBoolean();
    this.vd.cd[9].viewName = "XCNF_SELECT";
    this.vd.cd[9].dataType = "Boolean";
    this.vd.cd[9].tableSyn = "XCNF_SELECT";
    this.vd.cd[9].sqlType = 1;
    this.vd.cd[9].viewable = true;
    this.vd.cd[9].columnPosition = 0;
    this.vd.cd[9].exportPosition = 0;
    this.vd.cd[9].sortPosition = 0;
    this.vd.cd[9].filterPosition = 0;
    this.vd.cd[9].maskPane = "Simple";
    this.vd.cd[9].maskPosition = 2;
    this.vd.cd[9].selectPosition = -1;
    this.vd.cd[9].columnWidth = 0;
    this.vd.cd[9].columnExportWidth = 0;
    this.vd.cd[9].apNr = 0;
    this.vd.cd[9].columnIndex = 9;
    this.vd.cd[9].columnName = "SELECT_ENABLED";
    this.vd.cd[9].columnLabel = "SELECT_ENABLED";
    this.vd.cd[9].maskLabel = "SELECT_ENABLED";
    this.vd.cd[9].dbColumn = "SELECT_ENABLED";
    this.vd.cd[9].dataSize = 1;
    this.vd.cd[9].dataPrecision = 4000;
    this.vd.cd[9].dataScale = 3000;
    this.vd.cd[9].selectable = true;
    this.vd.cd[9].editable = 2;
    this.vd.cd[9].writeable = 2;
    // Assigned here, before the loop at the end of the constructor calls setClass and parseParams
    // on this descriptor.
    this.vd.cd[9].selectValue = Boolean.FALSE;

    this.vd.cd[9].layoutContext = "*";

    this.vd.cd[10] = new ColumnDescString();
    this.vd.cd[10].viewName = "XCNF_SELECT";
    this.vd.cd[10].dataType = "String";
    this.vd.cd[10].tableSyn = "XCNF_SELECT";
    this.vd.cd[10].sqlType = 12;
    this.vd.cd[10].viewable = true;
    this.vd.cd[10].columnPosition = 0;
    this.vd.cd[10].exportPosition = 0;
    this.vd.cd[10].sortPosition = 0;
    this.vd.cd[10].filterPosition = 0;
    // SELECTOR_TYPE and SELECTOR_PARAMS form the "Selector" pane at positions 0 and 1.
    this.vd.cd[10].maskPane = "Selector";
    this.vd.cd[10].maskPosition = 0;
    this.vd.cd[10].selectPosition = -1;
    this.vd.cd[10].columnWidth = 0;
    this.vd.cd[10].columnExportWidth = 0;
    this.vd.cd[10].apNr = 0;
    this.vd.cd[10].columnIndex = 10;
    this.vd.cd[10].columnName = "SELECTOR_TYPE";
    this.vd.cd[10].columnLabel = "SELECTOR_TYPE";
    this.vd.cd[10].maskLabel = "SELECTOR_TYPE";
    this.vd.cd[10].dbColumn = "SELECTOR_TYPE";
    this.vd.cd[10].dataSize = 64;
    this.vd.cd[10].dataPrecision = 4000;
    this.vd.cd[10].dataScale = 3000;
    this.vd.cd[10].selectable = true;
    this.vd.cd[10].editable = 2;
    this.vd.cd[10].writeable = 2;

    this.vd.cd[10].layoutContext = "*";

    this.vd.cd[11] = new ColumnDescString();
    this.vd.cd[11].viewName = "XCNF_SELECT";
    this.vd.cd[11].dataType = "String";
    this.vd.cd[11].tableSyn = "XCNF_SELECT";
    this.vd.cd[11].sqlType = 12;
    this.vd.cd[11].viewable = true;
    this.vd.cd[11].columnPosition = 0;
    this.vd.cd[11].exportPosition = 0;
    this.vd.cd[11].sortPosition = 0;
    this.vd.cd[11].filterPosition = 0;
    this.vd.cd[11].maskPane = "Selector";
    this.vd.cd[11].maskPosition = 1;
    this.vd.cd[11].selectPosition = -1;
    this.vd.cd[11].columnWidth = 0;
    this.vd.cd[11].columnExportWidth = 0;
    this.vd.cd[11].apNr = 0;
    this.vd.cd[11].columnIndex = 11;
    this.vd.cd[11].columnName = "SELECTOR_PARAMS";
    this.vd.cd[11].columnLabel = "SELECTOR_PARAMS";
    this.vd.cd[11].maskLabel = "SELECTOR_PARAMS";
    this.vd.cd[11].dbColumn = "SELECTOR_PARAMS";
    this.vd.cd[11].dataSize = 128;
    this.vd.cd[11].dataPrecision = 4000;
    this.vd.cd[11].dataScale = 3000;
    this.vd.cd[11].selectable = true;
    this.vd.cd[11].editable = 2;
    this.vd.cd[11].writeable = 2;

    this.vd.cd[11].layoutContext = "*";

    this.vd.cd[12] = new ColumnDescString();
    this.vd.cd[12].viewName = "XCNF_SELECT";
    this.vd.cd[12].dataType = "String";
    this.vd.cd[12].tableSyn = "XCNF_SELECT";
    this.vd.cd[12].sqlType = 12;
    this.vd.cd[12].viewable = true;
    this.vd.cd[12].columnPosition = 0;
    this.vd.cd[12].exportPosition = 0;
    this.vd.cd[12].sortPosition = 0;
    this.vd.cd[12].filterPosition = 0;
    // MASK_PANE and MASK_POSITION form the "Config" pane. The four pane names used by the
    // descriptors, Simple, Escape, Selector and Config, are the same names written into the
    // tabData1 rows below.
    this.vd.cd[12].maskPane = "Config";
    this.vd.cd[12].maskPosition = 0;
    this.vd.cd[12].selectPosition = -1;
    this.vd.cd[12].columnWidth = 0;
    this.vd.cd[12].columnExportWidth = 0;
    this.vd.cd[12].apNr = 0;
    this.vd.cd[12].columnIndex = 12;
    this.vd.cd[12].columnName = "MASK_PANE";
    this.vd.cd[12].columnLabel = "MASK_PANE";
    this.vd.cd[12].maskLabel = "MASK_PANE";
    this.vd.cd[12].dbColumn = "MASK_PANE";
    this.vd.cd[12].dataSize = 64;
    this.vd.cd[12].dataPrecision = 4000;
    this.vd.cd[12].dataScale = 3000;
    this.vd.cd[12].selectable = true;
    this.vd.cd[12].editable = 2;
    this.vd.cd[12].writeable = 2;

    this.vd.cd[12].layoutContext = "*";

    // The only Integer column; its precision 4 and scale 0 differ from the 4000 and 3000 repeated
    // on every other descriptor, and its dataSize is 22.
    this.vd.cd[13] = new ColumnDescInteger();
    this.vd.cd[13].viewName = "XCNF_SELECT";
    this.vd.cd[13].dataType = "Integer";
    this.vd.cd[13].tableSyn = "XCNF_SELECT";
    this.vd.cd[13].sqlType = 2;
    this.vd.cd[13].viewable = true;
    this.vd.cd[13].columnPosition = 0;
    this.vd.cd[13].exportPosition = 0;
    this.vd.cd[13].sortPosition = 0;
    this.vd.cd[13].filterPosition = 0;
    this.vd.cd[13].maskPane = "Config";
    this.vd.cd[13].maskPosition = 1;
    this.vd.cd[13].selectPosition = -1;
    this.vd.cd[13].columnWidth = 0;
    this.vd.cd[13].columnExportWidth = 0;
    this.vd.cd[13].apNr = 0;
    this.vd.cd[13].columnIndex = 13;
    this.vd.cd[13].columnName = "MASK_POSITION";
    this.vd.cd[13].columnLabel = "MASK_POSITION";
    this.vd.cd[13].maskLabel = "MASK_POSITION";
    this.vd.cd[13].dbColumn = "MASK_POSITION";
    this.vd.cd[13].dataSize = 22;
    this.vd.cd[13].dataPrecision = 4;
    this.vd.cd[13].dataScale = 0;
    this.vd.cd[13].selectable = true;
    this.vd.cd[13].editable = 2;
    this.vd.cd[13].writeable = 2;

    this.vd.cd[13].layoutContext = "*";

    // A single access descriptor maps the columns to the one table XCNF_SELECT.
    this.vd.ad = new AccessDesc[1];

    this.vd.ad[0] = new AccessDesc();
    this.vd.ad[0].tableSyn = "XCNF_SELECT";
    this.vd.ad[0].dbTable = "XCNF_SELECT";
    // Holds the twelve non-key columns 2 through 13, each exactly once, in an order unlike the
    // column order (2, 5, 4, 8, ...); together with pkIndex {0, 1} it covers all 14 descriptors
    // once. The array length must equal the number of entries written, or slots stay 0 and point
    // at VIEW_NAME.
    this.vd.ad[0].index = new int[12];
    this.vd.ad[0].index[0] = 2;
    this.vd.ad[0].index[1] = 5;
    this.vd.ad[0].index[2] = 4;
    this.vd.ad[0].index[3] = 8;
    this.vd.ad[0].index[4] = 12;
    this.vd.ad[0].index[5] = 13;
    this.vd.ad[0].index[6] = 7;
    this.vd.ad[0].index[7] = 6;
    this.vd.ad[0].index[8] = 11;
    this.vd.ad[0].index[9] = 10;
    this.vd.ad[0].index[10] = 9;
    this.vd.ad[0].index[11] = 3;
    this.vd.ad[0].pkIndex = new int[2];
    this.vd.ad[0].pkIndex[0] = 0;
    this.vd.ad[0].pkIndex[1] = 1;
    // idKey holds the same two column indexes as pkIndex, VIEW_NAME and CRITERIA_NAME.
    this.vd.idKey = new int[2];
    this.vd.idKey[0] = 0;
    this.vd.idKey[1] = 1;
    // An empty array rather than null, so a for-each over sd runs zero times instead of throwing;
    // ld below is handled the same way.
    this.vd.sd = new SelectorDesc[0];
    this.vd.crossTable = true;
    this.vd.optimal = true;
    this.vd.linkSort = true;
    this.vd.layoutContext = "*";

    // Profile 2 sets every right assigned here to true, while profile 200 sets only viewable and
    // selectRight; rights that are not assigned keep whatever a new AccessProfile starts with.
    this.ap = new AccessProfile[2];

    this.ap[0] = new AccessProfile();
    this.ap[0].profileNr = 2;
    this.ap[0].viewable = true;
    this.ap[0].editable = true;
    this.ap[0].insertRight = true;
    this.ap[0].selectRight = true;
    this.ap[0].updateRight = true;
    this.ap[0].deleteRight = true;
    this.ap[0].cTableRight = true;
    this.ap[0].cMaskRight = true;
    this.ap[0].cSelectRight = true;
    this.ap[0].layoutRight = true;

    this.ap[1] = new AccessProfile();
    this.ap[1].profileNr = 200;
    this.ap[1].viewable = true;
    this.ap[1].selectRight = true;

    // Runs only after every descriptor is complete and walks them in array order, calling
    // setClass, then parseParams, then loadSelectValue with initSelect when that field is
    // non-null. No descriptor above assigns initSelect directly, so whether the last call happens
    // depends on what the object's defaults and the first two calls leave in that field.
    for (AColumnDesc element : this.vd.cd) {

      element.setClass();
      element.parseParams();

      if (element.initSelect != null) {
        element.loadSelectValue(element.initSelect);

      }

    }

    this.ld = new LinkDesc[0];
    // Matches the four rows of tabData1 that receive values (0 to 3); rows 4 to 13 are allocated
    // but every slot in them stays null.
    tabDataSize1 = 4;

    // Each row below is a separate Object[14]; slots that are not assigned remain null.
    tabData1 = new Object[14][];

    tabData1[0] = new Object[14];

    // Each filled row carries the view name, one pane name twice, a running number 0 to 3, and the
    // same values 1, FALSE, 1, FALSE in slots 4, 5, 8 and 9; slots 6, 7 and 10 to 13 stay null.
    // The rows number the panes Simple 0, Selector 1, Escape 2, Config 3, which is not the order
    // in which the panes first appear among the columns (Simple, Escape, Selector, Config).
    tabData1[0][0] = "XCNF_SELECT";
    tabData1[0][1] = "Simple";
    tabData1[0][2] = "Simple";
    tabData1[0][3] = 0;
    tabData1[0][4] = 1;
    tabData1[0][5] = Boolean.FALSE;
    tabData1[0][8] = 1;
    tabData1[0][9] = Boolean.FALSE;

    tabData1[1] = new Object[14];

    tabData1[1][0] = "XCNF_SELECT";
    tabData1[1][1] = "Selector";
    tabData1[1][2] = "Selector";
    tabData1[1][3] = 1;
    tabData1[1][4] = 1;
    tabData1[1][5] = Boolean.FALSE;
    tabData1[1][8] = 1;
    tabData1[1][9] = Boolean.FALSE;

    tabData1[2] = new Object[14];

    tabData1[2][0] = "XCNF_SELECT";
    tabData1[2][1] = "Escape";
    tabData1[2][2] = "Escape";
    tabData1[2][3] = 2;
    tabData1[2][4] = 1;
    tabData1[2][5] = Boolean.FALSE;
    tabData1[2][8] = 1;
    tabData1[2][9] = Boolean.FALSE;

    tabData1[3] = new Object[14];

    tabData1[3][0] = "XCNF_SELECT";
    tabData1[3][1] = "Config";
    tabData1[3][2] = "Config";
    tabData1[3][3] = 3;
    tabData1[3][4] = 1;
    tabData1[3][5] = Boolean.FALSE;
    tabData1[3][8] = 1;
    tabData1[3][9] = Boolean.FALSE;

    // Rows 4 to 13 are created empty, so tabData1 holds 14 non-null rows even though only the
    // first tabDataSize1 rows have content.
    tabData1[4] = new Object[14];

    tabData1[5] = new Object[14];

    tabData1[6] = new Object[14];

    tabData1[7] = new Object[14];

    tabData1[8] = new Object[14];

    tabData1[9] = new Object[14];

    tabData1[10] = new Object[14];

    tabData1[11] = new Object[14];

    tabData1[12] = new Object[14];

    tabData1[13] = new Object[14];
    // No rows are supplied for the second data block.
    tabDataSize2 = 0;

    // Called last, so every field assigned in this constructor, including the processed column
    // descriptors and tabData1, is already in place when it runs.
    this.setup();
  }
}

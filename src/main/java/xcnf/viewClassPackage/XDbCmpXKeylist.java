/*
 * Builds the metadata for one twenty-column view: a ViewDesc with its query, panel and model class
 * names, window geometry and button flags, one column descriptor per query column, two access
 * profiles, and a small table of pane rows. All of it is assigned in an instance initializer, so
 * each new instance gets its own ViewDesc, and the inherited setup() is called last, after every
 * field has been filled. Each integer constant gives a column's position, and the same number is
 * used as the cd array index, the columnIndex and the alias order in the query, so all four must
 * change together. Most columns come in SRC_/DST_ pairs spread over two mask panes, "Columns" and
 * "Generate", whose names reappear in tabData1.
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
 * Database Difference
 */
public final class XDbCmpXKeylist extends ViewMetaData {

  // index of all columns in data list
  public final static int SL_NAME = 0;
  /**
   * Each constant is the column's position in a data row, counting from SL_NAME at 0; it must
   * match both the alias order in the query and the slot of that column in vd.cd, whose
   * columnIndex repeats the same number.
   */
  public final static int SRC_CLASS_PATH = 1;
  public final static int DST_CLASS_PATH = 2;
  public final static int SRC_GENERATE = 3;
  public final static int DST_GENERATE = 4;
  public final static int SRC_KEY_COLUMN = 5;
  public final static int DST_KEY_COLUMN = 6;
  public final static int SRC_ON_DEMAND = 7;
  public final static int DST_ON_DEMAND = 8;
  public final static int SRC_SL_NAME = 9;
  public final static int DST_SL_NAME = 10;
  public final static int SRC_SRC_PACKAGE = 11;
  public final static int DST_SRC_PACKAGE = 12;
  public final static int SRC_VALID_COLUMN = 13;
  public final static int DST_VALID_COLUMN = 14;
  public final static int SRC_VALUE_COLUMN = 15;
  public final static int DST_VALUE_COLUMN = 16;
  public final static int SRC_VIEW_NAME = 17;
  public final static int DST_VIEW_NAME = 18;
  /**
   * DIFFERENT is the last index, 19, so vd.cd below is sized 20 (last index plus one); adding a
   * column means a new constant, a new alias in the query and a larger cd array.
   */
  public final static int DIFFERENT = 19;

  {
    // This block runs on every construction, after the ViewMetaData constructor has returned, so
    // each instance builds and owns a fresh ViewDesc rather than sharing one.
    vd = new ViewDesc();
    // The same view name is repeated in the viewName of each of the twenty column descriptors
    // below; renaming the view means changing all of them.
    vd.viewName                 = "XDbCmpXKeylist";
    vd.viewTitle                = "XDbCmpXKeylist";
    // The query selects only null literals under twenty aliases, so it fixes the column names and
    // their order, not their values; it returns one all-null row for each row in XCNF_PROFILE, and
    // an empty table gives no rows.
    vd.query                    =
"select null as SL_NAME, \n"+
"null as SRC_CLASS_PATH,\n"+
"null as DST_CLASS_PATH,\n"+
"null as SRC_GENERATE,\n"+
"null as DST_GENERATE,\n"+
"null as SRC_KEY_COLUMN,\n"+
"null as DST_KEY_COLUMN,\n"+
"null as SRC_ON_DEMAND,\n"+
"null as DST_ON_DEMAND,\n"+
"null as SRC_SL_NAME,\n"+
"null as DST_SL_NAME,\n"+
"null as SRC_SRC_PACKAGE,\n"+
"null as DST_SRC_PACKAGE,\n"+
"null as SRC_VALID_COLUMN,\n"+
"null as DST_VALID_COLUMN,\n"+
"null as SRC_VALUE_COLUMN,\n"+
"null as DST_VALUE_COLUMN,\n"+
"null as SRC_VIEW_NAME,\n"+
"null as DST_VIEW_NAME,\n"+
"null as DIFFERENT\n"+
"from XCNF_PROFILE";
    // The panel, model, selection panel and command panel types are given as fully qualified class
    // names in strings, so renaming or moving those classes is not caught by the compiler here.
    vd.panelType                = "xcnf.xdev.diff.CmpViewPanel";
    vd.modelType                = "xcnf.xfilterPackage.FilterModel";
    vd.selPanelType             = "xcnf.xfilterPackage.FilterPanel";
    // Two newline-separated entries, each a column name from the query followed by a number:
    // SL_NAME with 1 and DIFFERENT with 2.
    vd.selPanelParams           =
"SL_NAME 1\n"+
"DIFFERENT 2";
    vd.cmdPanelType             = "xcnf.xdev.diff.CmdPanelDiff";
    // Both are -1 here, and idKey below is an empty array, so no column is listed as a key.
    vd.keyType                  = -1;
    vd.acTableIndex             = -1;
    vd.viewTable                = true;
    vd.tabbedPane               = true;
    vd.detailType               = 3;
    vd.insertButton             = true;
    vd.deleteButton             = true;
    vd.configTable              = true;
    vd.exportButton             = true;
    vd.saveButton               = true;
    vd.saveAction               = true;
    vd.refreshButton            = true;
    vd.saveLayout               = true;
    vd.selectMax                = -1;
    vd.selectInterval           = 0;
    vd.viewable                 = true;
    vd.selectRight              = true;
    vd.xWidth                   = 710;
    vd.yTop                     = 233;
    vd.yBottom                  = 167;
    vd.xPos                     = 102;
    vd.yPos                     = 29;
    // Each space-separated entry is a column name, its index and a third number; the indexes agree
    // with the constants, for example SRC_SL_NAME 9 and DST_VIEW_NAME 18. Only five of the twenty
    // columns are listed.
    vd.columnLayout             =
"SL_NAME 0 138 "+
"SRC_SL_NAME 9 138 "+
"DST_SL_NAME 10 134 "+
"SRC_VIEW_NAME 17 140 "+
"DST_VIEW_NAME 18 140 ";
    // The individual button flags above are set to true while this separate buttons value is 0.
    vd.buttons                  = 0;
    // Every one of the twenty slots is filled below; the loop near the end calls methods on each
    // entry, so an unfilled slot would throw a NullPointerException there.
    vd.cd                       = new AColumnDesc[20];
    // Text columns use ColumnDescString with dataType "String"; sqlType 12 is the value of
    // java.sql.Types.VARCHAR.
    vd.cd[  0]                      = new ColumnDescString();
    vd.cd[  0].viewName             = "XDbCmpXKeylist";
    vd.cd[  0].dataType             = "String";
    vd.cd[  0].sqlType              = 12;
    vd.cd[  0].viewable             = true;
    vd.cd[  0].columnPosition       = 0;
    vd.cd[  0].exportPosition       = 0;
    vd.cd[  0].sortPosition         = 0;
    vd.cd[  0].filterPosition       = 0;
    // Columns with maskPosition -1 are given no maskPane; here that is SL_NAME, SRC_SL_NAME,
    // DST_SL_NAME, both view-name columns and DIFFERENT.
    vd.cd[  0].maskPosition         = -1;
    vd.cd[  0].selectPosition       = -1;
    vd.cd[  0].columnWidth          = 0;
    vd.cd[  0].columnExportWidth    = 0;
    // apNr is 0 for every column in this view.
    vd.cd[  0].apNr                 = 0;
    vd.cd[  0].columnIndex          = 0;
    vd.cd[  0].columnName           = "SL_NAME";
    vd.cd[  0].columnLabel          = "SL_NAME";
    vd.cd[  0].maskLabel            = "SL_NAME";
    // dataSize 4000, dataPrecision 4000 and dataScale 3000 are the same for every column, whether
    // String or Boolean.
    vd.cd[  0].dataSize             = 4000;
    vd.cd[  0].dataPrecision        = 4000;
    vd.cd[  0].dataScale            = 3000;
    vd.cd[  0].maskColourNr         = 0;
    vd.cd[  0].tableColourNr        = 0;
    vd.cd[  0].align                = 0;
    vd.cd[  0].selectable           = true;
    // Every column is given editable 0 and writeable 0, and selectable true.
    vd.cd[  0].editable             = 0;
    vd.cd[  0].writeable            = 0;
    // Each column uses the layout context "*", the same value vd.layoutContext is given after the
    // column list.
    vd.cd[  0].layoutContext        = "*";
    vd.cd[  1]                      = new ColumnDescString();
    vd.cd[  1].viewName             = "XDbCmpXKeylist";
    vd.cd[  1].dataType             = "String";
    vd.cd[  1].sqlType              = 12;
    vd.cd[  1].viewable             = true;
    vd.cd[  1].columnPosition       = 0;
    vd.cd[  1].exportPosition       = 0;
    vd.cd[  1].sortPosition         = 0;
    vd.cd[  1].filterPosition       = 0;
    // Generate pane order by maskPosition: SRC_ON_DEMAND 0, DST_ON_DEMAND 1, SRC_GENERATE 2,
    // DST_GENERATE 3, SRC_CLASS_PATH 4, DST_CLASS_PATH 5, SRC_SRC_PACKAGE 6, DST_SRC_PACKAGE 7, so
    // each source field sits just before its destination partner.
    vd.cd[  1].maskPane             = "Generate";
    vd.cd[  1].maskPosition         = 4;
    vd.cd[  1].selectPosition       = -1;
    vd.cd[  1].columnWidth          = 0;
    vd.cd[  1].columnExportWidth    = 0;
    vd.cd[  1].apNr                 = 0;
    // The columnIndex here is 1, equal to SRC_CLASS_PATH; in every descriptor the columnIndex
    // equals the cd slot and the matching constant.
    vd.cd[  1].columnIndex          = 1;
    vd.cd[  1].columnName           = "SRC_CLASS_PATH";
    vd.cd[  1].columnLabel          = "SRC_CLASS_PATH";
    vd.cd[  1].maskLabel            = "SRC_CLASS_PATH";
    vd.cd[  1].dataSize             = 4000;
    vd.cd[  1].dataPrecision        = 4000;
    vd.cd[  1].dataScale            = 3000;
    vd.cd[  1].maskColourNr         = 0;
    vd.cd[  1].tableColourNr        = 0;
    vd.cd[  1].align                = 0;
    vd.cd[  1].selectable           = true;
    vd.cd[  1].editable             = 0;
    vd.cd[  1].writeable            = 0;
    vd.cd[  1].layoutContext        = "*";
    vd.cd[  2]                      = new ColumnDescString();
    vd.cd[  2].viewName             = "XDbCmpXKeylist";
    vd.cd[  2].dataType             = "String";
    vd.cd[  2].sqlType              = 12;
    vd.cd[  2].viewable             = true;
    vd.cd[  2].columnPosition       = 0;
    vd.cd[  2].exportPosition       = 0;
    vd.cd[  2].sortPosition         = 0;
    vd.cd[  2].filterPosition       = 0;
    vd.cd[  2].maskPane             = "Generate";
    vd.cd[  2].maskPosition         = 5;
    vd.cd[  2].selectPosition       = -1;
    vd.cd[  2].columnWidth          = 0;
    vd.cd[  2].columnExportWidth    = 0;
    vd.cd[  2].apNr                 = 0;
    vd.cd[  2].columnIndex          = 2;
    vd.cd[  2].columnName           = "DST_CLASS_PATH";
    vd.cd[  2].columnLabel          = "DST_CLASS_PATH";
    vd.cd[  2].maskLabel            = "DST_CLASS_PATH";
    vd.cd[  2].dataSize             = 4000;
    vd.cd[  2].dataPrecision        = 4000;
    vd.cd[  2].dataScale            = 3000;
    vd.cd[  2].maskColourNr         = 0;
    vd.cd[  2].tableColourNr        = 0;
    vd.cd[  2].align                = 0;
    vd.cd[  2].selectable           = true;
    vd.cd[  2].editable             = 0;
    vd.cd[  2].writeable            = 0;
    vd.cd[  2].layoutContext        = "*";
    // Flag columns use ColumnDescBoolean with dataType "Boolean"; there are five: SRC_GENERATE,
    // DST_GENERATE, SRC_ON_DEMAND, DST_ON_DEMAND and DIFFERENT.
    vd.cd[  3]                      = new ColumnDescBoolean();
    vd.cd[  3].viewName             = "XDbCmpXKeylist";
    vd.cd[  3].dataType             = "Boolean";
    // Boolean columns carry the same sqlType 12 (java.sql.Types.VARCHAR) as the String columns.
    vd.cd[  3].sqlType              = 12;
    vd.cd[  3].viewable             = true;
    vd.cd[  3].columnPosition       = 0;
    vd.cd[  3].exportPosition       = 0;
    vd.cd[  3].sortPosition         = 0;
    vd.cd[  3].filterPosition       = 0;
    vd.cd[  3].maskPane             = "Generate";
    vd.cd[  3].maskPosition         = 2;
    vd.cd[  3].selectPosition       = -1;
    vd.cd[  3].columnWidth          = 0;
    vd.cd[  3].columnExportWidth    = 0;
    vd.cd[  3].apNr                 = 0;
    vd.cd[  3].columnIndex          = 3;
    vd.cd[  3].columnName           = "SRC_GENERATE";
    vd.cd[  3].columnLabel          = "SRC_GENERATE";
    vd.cd[  3].maskLabel            = "SRC_GENERATE";
    vd.cd[  3].dataSize             = 4000;
    vd.cd[  3].dataPrecision        = 4000;
    vd.cd[  3].dataScale            = 3000;
    vd.cd[  3].maskColourNr         = 0;
    vd.cd[  3].tableColourNr        = 0;
    // Boolean columns get align 1, while every String column gets align 0.
    vd.cd[  3].align                = 1;
    vd.cd[  3].selectable           = true;
    vd.cd[  3].editable             = 0;
    vd.cd[  3].writeable            = 0;
    // Each of the five Boolean columns starts with selectValue Boolean.FALSE; no String column is
    // given a selectValue here.
    vd.cd[  3].selectValue          = Boolean.FALSE;
    vd.cd[  3].layoutContext        = "*";
    vd.cd[  4]                      = new ColumnDescBoolean();
    vd.cd[  4].viewName             = "XDbCmpXKeylist";
    vd.cd[  4].dataType             = "Boolean";
    vd.cd[  4].sqlType              = 12;
    vd.cd[  4].viewable             = true;
    vd.cd[  4].columnPosition       = 0;
    vd.cd[  4].exportPosition       = 0;
    vd.cd[  4].sortPosition         = 0;
    vd.cd[  4].filterPosition       = 0;
    vd.cd[  4].maskPane             = "Generate";
    vd.cd[  4].maskPosition         = 3;
    vd.cd[  4].selectPosition       = -1;
    vd.cd[  4].columnWidth          = 0;
    vd.cd[  4].columnExportWidth    = 0;
    vd.cd[  4].apNr                 = 0;
    vd.cd[  4].columnIndex          = 4;
    vd.cd[  4].columnName           = "DST_GENERATE";
    vd.cd[  4].columnLabel          = "DST_GENERATE";
    vd.cd[  4].maskLabel            = "DST_GENERATE";
    vd.cd[  4].dataSize             = 4000;
    vd.cd[  4].dataPrecision        = 4000;
    vd.cd[  4].dataScale            = 3000;
    vd.cd[  4].maskColourNr         = 0;
    vd.cd[  4].tableColourNr        = 0;
    vd.cd[  4].align                = 1;
    vd.cd[  4].selectable           = true;
    vd.cd[  4].editable             = 0;
    vd.cd[  4].writeable            = 0;
    vd.cd[  4].selectValue          = Boolean.FALSE;
    vd.cd[  4].layoutContext        = "*";
    vd.cd[  5]                      = new ColumnDescString();
    vd.cd[  5].viewName             = "XDbCmpXKeylist";
    vd.cd[  5].dataType             = "String";
    vd.cd[  5].sqlType              = 12;
    vd.cd[  5].viewable             = true;
    vd.cd[  5].columnPosition       = 0;
    vd.cd[  5].exportPosition       = 0;
    vd.cd[  5].sortPosition         = 0;
    vd.cd[  5].filterPosition       = 0;
    // Columns pane order by maskPosition: SRC_KEY_COLUMN 0, DST_KEY_COLUMN 1, SRC_VALUE_COLUMN 2,
    // DST_VALUE_COLUMN 3, SRC_VALID_COLUMN 4, DST_VALID_COLUMN 5, so positions follow pairs rather
    // than the constant order.
    vd.cd[  5].maskPane             = "Columns";
    vd.cd[  5].maskPosition         = 0;
    vd.cd[  5].selectPosition       = -1;
    vd.cd[  5].columnWidth          = 0;
    vd.cd[  5].columnExportWidth    = 0;
    vd.cd[  5].apNr                 = 0;
    vd.cd[  5].columnIndex          = 5;
    vd.cd[  5].columnName           = "SRC_KEY_COLUMN";
    vd.cd[  5].columnLabel          = "SRC_KEY_COLUMN";
    vd.cd[  5].maskLabel            = "SRC_KEY_COLUMN";
    vd.cd[  5].dataSize             = 4000;
    vd.cd[  5].dataPrecision        = 4000;
    vd.cd[  5].dataScale            = 3000;
    vd.cd[  5].maskColourNr         = 0;
    vd.cd[  5].tableColourNr        = 0;
    vd.cd[  5].align                = 0;
    vd.cd[  5].selectable           = true;
    vd.cd[  5].editable             = 0;
    vd.cd[  5].writeable            = 0;
    vd.cd[  5].layoutContext        = "*";
    vd.cd[  6]                      = new ColumnDescString();
    vd.cd[  6].viewName             = "XDbCmpXKeylist";
    vd.cd[  6].dataType             = "String";
    vd.cd[  6].sqlType              = 12;
    vd.cd[  6].viewable             = true;
    vd.cd[  6].columnPosition       = 0;
    vd.cd[  6].exportPosition       = 0;
    vd.cd[  6].sortPosition         = 0;
    vd.cd[  6].filterPosition       = 0;
    vd.cd[  6].maskPane             = "Columns";
    vd.cd[  6].maskPosition         = 1;
    vd.cd[  6].selectPosition       = -1;
    vd.cd[  6].columnWidth          = 0;
    vd.cd[  6].columnExportWidth    = 0;
    vd.cd[  6].apNr                 = 0;
    vd.cd[  6].columnIndex          = 6;
    vd.cd[  6].columnName           = "DST_KEY_COLUMN";
    vd.cd[  6].columnLabel          = "DST_KEY_COLUMN";
    vd.cd[  6].maskLabel            = "DST_KEY_COLUMN";
    vd.cd[  6].dataSize             = 4000;
    vd.cd[  6].dataPrecision        = 4000;
    vd.cd[  6].dataScale            = 3000;
    vd.cd[  6].maskColourNr         = 0;
    vd.cd[  6].tableColourNr        = 0;
    vd.cd[  6].align                = 0;
    vd.cd[  6].selectable           = true;
    vd.cd[  6].editable             = 0;
    vd.cd[  6].writeable            = 0;
    vd.cd[  6].layoutContext        = "*";
    vd.cd[  7]                      = new ColumnDescBoolean();
    vd.cd[  7].viewName             = "XDbCmpXKeylist";
    vd.cd[  7].dataType             = "Boolean";
    vd.cd[  7].sqlType              = 12;
    vd.cd[  7].viewable             = true;
    vd.cd[  7].columnPosition       = 0;
    vd.cd[  7].exportPosition       = 0;
    vd.cd[  7].sortPosition         = 0;
    vd.cd[  7].filterPosition       = 0;
    vd.cd[  7].maskPane             = "Generate";
    // SRC_ON_DEMAND takes position 0 and so leads the Generate pane, although its column index is
    // 7.
    vd.cd[  7].maskPosition         = 0;
    vd.cd[  7].selectPosition       = -1;
    vd.cd[  7].columnWidth          = 0;
    vd.cd[  7].columnExportWidth    = 0;
    vd.cd[  7].apNr                 = 0;
    vd.cd[  7].columnIndex          = 7;
    vd.cd[  7].columnName           = "SRC_ON_DEMAND";
    vd.cd[  7].columnLabel          = "SRC_ON_DEMAND";
    vd.cd[  7].maskLabel            = "SRC_ON_DEMAND";
    vd.cd[  7].dataSize             = 4000;
    vd.cd[  7].dataPrecision        = 4000;
    vd.cd[  7].dataScale            = 3000;
    vd.cd[  7].maskColourNr         = 0;
    vd.cd[  7].tableColourNr        = 0;
    vd.cd[  7].align                = 1;
    vd.cd[  7].selectable           = true;
    vd.cd[  7].editable             = 0;
    vd.cd[  7].writeable            = 0;
    vd.cd[  7].selectValue          = Boolean.FALSE;
    vd.cd[  7].layoutContext        = "*";
    vd.cd[  8]                      = new ColumnDescBoolean();
    vd.cd[  8].viewName             = "XDbCmpXKeylist";
    vd.cd[  8].dataType             = "Boolean";
    vd.cd[  8].sqlType              = 12;
    vd.cd[  8].viewable             = true;
    vd.cd[  8].columnPosition       = 0;
    vd.cd[  8].exportPosition       = 0;
    vd.cd[  8].sortPosition         = 0;
    vd.cd[  8].filterPosition       = 0;
    vd.cd[  8].maskPane             = "Generate";
    vd.cd[  8].maskPosition         = 1;
    vd.cd[  8].selectPosition       = -1;
    vd.cd[  8].columnWidth          = 0;
    vd.cd[  8].columnExportWidth    = 0;
    vd.cd[  8].apNr                 = 0;
    vd.cd[  8].columnIndex          = 8;
    vd.cd[  8].columnName           = "DST_ON_DEMAND";
    vd.cd[  8].columnLabel          = "DST_ON_DEMAND";
    vd.cd[  8].maskLabel            = "DST_ON_DEMAND";
    vd.cd[  8].dataSize             = 4000;
    vd.cd[  8].dataPrecision        = 4000;
    vd.cd[  8].dataScale            = 3000;
    vd.cd[  8].maskColourNr         = 0;
    vd.cd[  8].tableColourNr        = 0;
    vd.cd[  8].align                = 1;
    vd.cd[  8].selectable           = true;
    vd.cd[  8].editable             = 0;
    vd.cd[  8].writeable            = 0;
    vd.cd[  8].selectValue          = Boolean.FALSE;
    vd.cd[  8].layoutContext        = "*";
    vd.cd[  9]                      = new ColumnDescString();
    vd.cd[  9].viewName             = "XDbCmpXKeylist";
    vd.cd[  9].dataType             = "String";
    vd.cd[  9].sqlType              = 12;
    vd.cd[  9].viewable             = true;
    vd.cd[  9].columnPosition       = 0;
    vd.cd[  9].exportPosition       = 0;
    vd.cd[  9].sortPosition         = 0;
    vd.cd[  9].filterPosition       = 0;
    // SRC_SL_NAME has no mask pane but is one of the five entries in columnLayout, at index 9.
    vd.cd[  9].maskPosition         = -1;
    vd.cd[  9].selectPosition       = -1;
    vd.cd[  9].columnWidth          = 0;
    vd.cd[  9].columnExportWidth    = 0;
    vd.cd[  9].apNr                 = 0;
    vd.cd[  9].columnIndex          = 9;
    vd.cd[  9].columnName           = "SRC_SL_NAME";
    vd.cd[  9].columnLabel          = "SRC_SL_NAME";
    vd.cd[  9].maskLabel            = "SRC_SL_NAME";
    vd.cd[  9].dataSize             = 4000;
    vd.cd[  9].dataPrecision        = 4000;
    vd.cd[  9].dataScale            = 3000;
    vd.cd[  9].maskColourNr         = 0;
    vd.cd[  9].tableColourNr        = 0;
    vd.cd[  9].align                = 0;
    vd.cd[  9].selectable           = true;
    vd.cd[  9].editable             = 0;
    vd.cd[  9].writeable            = 0;
    vd.cd[  9].layoutContext        = "*";
    vd.cd[ 10]                      = new ColumnDescString();
    vd.cd[ 10].viewName             = "XDbCmpXKeylist";
    vd.cd[ 10].dataType             = "String";
    vd.cd[ 10].sqlType              = 12;
    vd.cd[ 10].viewable             = true;
    vd.cd[ 10].columnPosition       = 0;
    vd.cd[ 10].exportPosition       = 0;
    vd.cd[ 10].sortPosition         = 0;
    vd.cd[ 10].filterPosition       = 0;
    vd.cd[ 10].maskPosition         = -1;
    vd.cd[ 10].selectPosition       = -1;
    vd.cd[ 10].columnWidth          = 0;
    vd.cd[ 10].columnExportWidth    = 0;
    vd.cd[ 10].apNr                 = 0;
    vd.cd[ 10].columnIndex          = 10;
    vd.cd[ 10].columnName           = "DST_SL_NAME";
    vd.cd[ 10].columnLabel          = "DST_SL_NAME";
    vd.cd[ 10].maskLabel            = "DST_SL_NAME";
    vd.cd[ 10].dataSize             = 4000;
    vd.cd[ 10].dataPrecision        = 4000;
    vd.cd[ 10].dataScale            = 3000;
    vd.cd[ 10].maskColourNr         = 0;
    vd.cd[ 10].tableColourNr        = 0;
    vd.cd[ 10].align                = 0;
    vd.cd[ 10].selectable           = true;
    vd.cd[ 10].editable             = 0;
    vd.cd[ 10].writeable            = 0;
    vd.cd[ 10].layoutContext        = "*";
    vd.cd[ 11]                      = new ColumnDescString();
    vd.cd[ 11].viewName             = "XDbCmpXKeylist";
    vd.cd[ 11].dataType             = "String";
    vd.cd[ 11].sqlType              = 12;
    vd.cd[ 11].viewable             = true;
    vd.cd[ 11].columnPosition       = 0;
    vd.cd[ 11].exportPosition       = 0;
    vd.cd[ 11].sortPosition         = 0;
    vd.cd[ 11].filterPosition       = 0;
    vd.cd[ 11].maskPane             = "Generate";
    // SRC_SRC_PACKAGE at position 6 and its partner at 7 close the Generate pane.
    vd.cd[ 11].maskPosition         = 6;
    vd.cd[ 11].selectPosition       = -1;
    vd.cd[ 11].columnWidth          = 0;
    vd.cd[ 11].columnExportWidth    = 0;
    vd.cd[ 11].apNr                 = 0;
    vd.cd[ 11].columnIndex          = 11;
    vd.cd[ 11].columnName           = "SRC_SRC_PACKAGE";
    vd.cd[ 11].columnLabel          = "SRC_SRC_PACKAGE";
    vd.cd[ 11].maskLabel            = "SRC_SRC_PACKAGE";
    vd.cd[ 11].dataSize             = 4000;
    vd.cd[ 11].dataPrecision        = 4000;
    vd.cd[ 11].dataScale            = 3000;
    vd.cd[ 11].maskColourNr         = 0;
    vd.cd[ 11].tableColourNr        = 0;
    vd.cd[ 11].align                = 0;
    vd.cd[ 11].selectable           = true;
    vd.cd[ 11].editable             = 0;
    vd.cd[ 11].writeable            = 0;
    vd.cd[ 11].layoutContext        = "*";
    vd.cd[ 12]                      = new ColumnDescString();
    vd.cd[ 12].viewName             = "XDbCmpXKeylist";
    vd.cd[ 12].dataType             = "String";
    vd.cd[ 12].sqlType              = 12;
    vd.cd[ 12].viewable             = true;
    vd.cd[ 12].columnPosition       = 0;
    vd.cd[ 12].exportPosition       = 0;
    vd.cd[ 12].sortPosition         = 0;
    vd.cd[ 12].filterPosition       = 0;
    vd.cd[ 12].maskPane             = "Generate";
    vd.cd[ 12].maskPosition         = 7;
    vd.cd[ 12].selectPosition       = -1;
    vd.cd[ 12].columnWidth          = 0;
    vd.cd[ 12].columnExportWidth    = 0;
    vd.cd[ 12].apNr                 = 0;
    vd.cd[ 12].columnIndex          = 12;
    vd.cd[ 12].columnName           = "DST_SRC_PACKAGE";
    vd.cd[ 12].columnLabel          = "DST_SRC_PACKAGE";
    vd.cd[ 12].maskLabel            = "DST_SRC_PACKAGE";
    vd.cd[ 12].dataSize             = 4000;
    vd.cd[ 12].dataPrecision        = 4000;
    vd.cd[ 12].dataScale            = 3000;
    vd.cd[ 12].maskColourNr         = 0;
    vd.cd[ 12].tableColourNr        = 0;
    vd.cd[ 12].align                = 0;
    vd.cd[ 12].selectable           = true;
    vd.cd[ 12].editable             = 0;
    vd.cd[ 12].writeable            = 0;
    vd.cd[ 12].layoutContext        = "*";
    vd.cd[ 13]                      = new ColumnDescString();
    vd.cd[ 13].viewName             = "XDbCmpXKeylist";
    vd.cd[ 13].dataType             = "String";
    vd.cd[ 13].sqlType              = 12;
    vd.cd[ 13].viewable             = true;
    vd.cd[ 13].columnPosition       = 0;
    vd.cd[ 13].exportPosition       = 0;
    vd.cd[ 13].sortPosition         = 0;
    vd.cd[ 13].filterPosition       = 0;
    vd.cd[ 13].maskPane             = "Columns";
    // Although the VALID columns have lower indexes (13, 14) than the VALUE columns (15, 16), they
    // come after them in the Columns pane at positions 4 and 5.
    vd.cd[ 13].maskPosition         = 4;
    vd.cd[ 13].selectPosition       = -1;
    vd.cd[ 13].columnWidth          = 0;
    vd.cd[ 13].columnExportWidth    = 0;
    vd.cd[ 13].apNr                 = 0;
    vd.cd[ 13].columnIndex          = 13;
    vd.cd[ 13].columnName           = "SRC_VALID_COLUMN";
    vd.cd[ 13].columnLabel          = "SRC_VALID_COLUMN";
    vd.cd[ 13].maskLabel            = "SRC_VALID_COLUMN";
    vd.cd[ 13].dataSize             = 4000;
    vd.cd[ 13].dataPrecision        = 4000;
    vd.cd[ 13].dataScale            = 3000;
    vd.cd[ 13].maskColourNr         = 0;
    vd.cd[ 13].tableColourNr        = 0;
    vd.cd[ 13].align                = 0;
    vd.cd[ 13].selectable           = true;
    vd.cd[ 13].editable             = 0;
    vd.cd[ 13].writeable            = 0;
    vd.cd[ 13].layoutContext        = "*";
    vd.cd[ 14]                      = new ColumnDescString();
    vd.cd[ 14].viewName             = "XDbCmpXKeylist";
    vd.cd[ 14].dataType             = "String";
    vd.cd[ 14].sqlType              = 12;
    vd.cd[ 14].viewable             = true;
    vd.cd[ 14].columnPosition       = 0;
    vd.cd[ 14].exportPosition       = 0;
    vd.cd[ 14].sortPosition         = 0;
    vd.cd[ 14].filterPosition       = 0;
    vd.cd[ 14].maskPane             = "Columns";
    vd.cd[ 14].maskPosition         = 5;
    vd.cd[ 14].selectPosition       = -1;
    vd.cd[ 14].columnWidth          = 0;
    vd.cd[ 14].columnExportWidth    = 0;
    vd.cd[ 14].apNr                 = 0;
    vd.cd[ 14].columnIndex          = 14;
    vd.cd[ 14].columnName           = "DST_VALID_COLUMN";
    vd.cd[ 14].columnLabel          = "DST_VALID_COLUMN";
    vd.cd[ 14].maskLabel            = "DST_VALID_COLUMN";
    vd.cd[ 14].dataSize             = 4000;
    vd.cd[ 14].dataPrecision        = 4000;
    vd.cd[ 14].dataScale            = 3000;
    vd.cd[ 14].maskColourNr         = 0;
    vd.cd[ 14].tableColourNr        = 0;
    vd.cd[ 14].align                = 0;
    vd.cd[ 14].selectable           = true;
    vd.cd[ 14].editable             = 0;
    vd.cd[ 14].writeable            = 0;
    vd.cd[ 14].layoutContext        = "*";
    vd.cd[ 15]                      = new ColumnDescString();
    vd.cd[ 15].viewName             = "XDbCmpXKeylist";
    vd.cd[ 15].dataType             = "String";
    vd.cd[ 15].sqlType              = 12;
    vd.cd[ 15].viewable             = true;
    vd.cd[ 15].columnPosition       = 0;
    vd.cd[ 15].exportPosition       = 0;
    vd.cd[ 15].sortPosition         = 0;
    vd.cd[ 15].filterPosition       = 0;
    vd.cd[ 15].maskPane             = "Columns";
    // Position 2 puts SRC_VALUE_COLUMN directly after the two key columns in the Columns pane.
    vd.cd[ 15].maskPosition         = 2;
    vd.cd[ 15].selectPosition       = -1;
    vd.cd[ 15].columnWidth          = 0;
    vd.cd[ 15].columnExportWidth    = 0;
    vd.cd[ 15].apNr                 = 0;
    vd.cd[ 15].columnIndex          = 15;
    vd.cd[ 15].columnName           = "SRC_VALUE_COLUMN";
    vd.cd[ 15].columnLabel          = "SRC_VALUE_COLUMN";
    vd.cd[ 15].maskLabel            = "SRC_VALUE_COLUMN";
    vd.cd[ 15].dataSize             = 4000;
    vd.cd[ 15].dataPrecision        = 4000;
    vd.cd[ 15].dataScale            = 3000;
    vd.cd[ 15].maskColourNr         = 0;
    vd.cd[ 15].tableColourNr        = 0;
    vd.cd[ 15].align                = 0;
    vd.cd[ 15].selectable           = true;
    vd.cd[ 15].editable             = 0;
    vd.cd[ 15].writeable            = 0;
    vd.cd[ 15].layoutContext        = "*";
    vd.cd[ 16]                      = new ColumnDescString();
    vd.cd[ 16].viewName             = "XDbCmpXKeylist";
    vd.cd[ 16].dataType             = "String";
    vd.cd[ 16].sqlType              = 12;
    vd.cd[ 16].viewable             = true;
    vd.cd[ 16].columnPosition       = 0;
    vd.cd[ 16].exportPosition       = 0;
    vd.cd[ 16].sortPosition         = 0;
    vd.cd[ 16].filterPosition       = 0;
    vd.cd[ 16].maskPane             = "Columns";
    vd.cd[ 16].maskPosition         = 3;
    vd.cd[ 16].selectPosition       = -1;
    vd.cd[ 16].columnWidth          = 0;
    vd.cd[ 16].columnExportWidth    = 0;
    vd.cd[ 16].apNr                 = 0;
    vd.cd[ 16].columnIndex          = 16;
    vd.cd[ 16].columnName           = "DST_VALUE_COLUMN";
    vd.cd[ 16].columnLabel          = "DST_VALUE_COLUMN";
    vd.cd[ 16].maskLabel            = "DST_VALUE_COLUMN";
    vd.cd[ 16].dataSize             = 4000;
    vd.cd[ 16].dataPrecision        = 4000;
    vd.cd[ 16].dataScale            = 3000;
    vd.cd[ 16].maskColourNr         = 0;
    vd.cd[ 16].tableColourNr        = 0;
    vd.cd[ 16].align                = 0;
    vd.cd[ 16].selectable           = true;
    vd.cd[ 16].editable             = 0;
    vd.cd[ 16].writeable            = 0;
    vd.cd[ 16].layoutContext        = "*";
    vd.cd[ 17]                      = new ColumnDescString();
    vd.cd[ 17].viewName             = "XDbCmpXKeylist";
    vd.cd[ 17].dataType             = "String";
    vd.cd[ 17].sqlType              = 12;
    vd.cd[ 17].viewable             = true;
    vd.cd[ 17].columnPosition       = 0;
    vd.cd[ 17].exportPosition       = 0;
    vd.cd[ 17].sortPosition         = 0;
    vd.cd[ 17].filterPosition       = 0;
    // Both view-name columns, 17 and 18, have no mask pane and appear only in columnLayout.
    vd.cd[ 17].maskPosition         = -1;
    vd.cd[ 17].selectPosition       = -1;
    vd.cd[ 17].columnWidth          = 0;
    vd.cd[ 17].columnExportWidth    = 0;
    vd.cd[ 17].apNr                 = 0;
    vd.cd[ 17].columnIndex          = 17;
    vd.cd[ 17].columnName           = "SRC_VIEW_NAME";
    vd.cd[ 17].columnLabel          = "SRC_VIEW_NAME";
    vd.cd[ 17].maskLabel            = "SRC_VIEW_NAME";
    vd.cd[ 17].dataSize             = 4000;
    vd.cd[ 17].dataPrecision        = 4000;
    vd.cd[ 17].dataScale            = 3000;
    vd.cd[ 17].maskColourNr         = 0;
    vd.cd[ 17].tableColourNr        = 0;
    vd.cd[ 17].align                = 0;
    vd.cd[ 17].selectable           = true;
    vd.cd[ 17].editable             = 0;
    vd.cd[ 17].writeable            = 0;
    vd.cd[ 17].layoutContext        = "*";
    vd.cd[ 18]                      = new ColumnDescString();
    vd.cd[ 18].viewName             = "XDbCmpXKeylist";
    vd.cd[ 18].dataType             = "String";
    vd.cd[ 18].sqlType              = 12;
    vd.cd[ 18].viewable             = true;
    vd.cd[ 18].columnPosition       = 0;
    vd.cd[ 18].exportPosition       = 0;
    vd.cd[ 18].sortPosition         = 0;
    vd.cd[ 18].filterPosition       = 0;
    vd.cd[ 18].maskPosition         = -1;
    vd.cd[ 18].selectPosition       = -1;
    vd.cd[ 18].columnWidth          = 0;
    vd.cd[ 18].columnExportWidth    = 0;
    vd.cd[ 18].apNr                 = 0;
    vd.cd[ 18].columnIndex          = 18;
    vd.cd[ 18].columnName           = "DST_VIEW_NAME";
    vd.cd[ 18].columnLabel          = "DST_VIEW_NAME";
    vd.cd[ 18].maskLabel            = "DST_VIEW_NAME";
    vd.cd[ 18].dataSize             = 4000;
    vd.cd[ 18].dataPrecision        = 4000;
    vd.cd[ 18].dataScale            = 3000;
    vd.cd[ 18].maskColourNr         = 0;
    vd.cd[ 18].tableColourNr        = 0;
    vd.cd[ 18].align                = 0;
    vd.cd[ 18].selectable           = true;
    vd.cd[ 18].editable             = 0;
    vd.cd[ 18].writeable            = 0;
    vd.cd[ 18].layoutContext        = "*";
    // DIFFERENT is the last column, index 19, a Boolean with no mask pane; it is one of the two
    // columns named in selPanelParams.
    vd.cd[ 19]                      = new ColumnDescBoolean();
    vd.cd[ 19].viewName             = "XDbCmpXKeylist";
    vd.cd[ 19].dataType             = "Boolean";
    vd.cd[ 19].sqlType              = 12;
    vd.cd[ 19].viewable             = true;
    vd.cd[ 19].columnPosition       = 0;
    vd.cd[ 19].exportPosition       = 0;
    vd.cd[ 19].sortPosition         = 0;
    vd.cd[ 19].filterPosition       = 0;
    vd.cd[ 19].maskPosition         = -1;
    vd.cd[ 19].selectPosition       = -1;
    vd.cd[ 19].columnWidth          = 0;
    vd.cd[ 19].columnExportWidth    = 0;
    vd.cd[ 19].apNr                 = 0;
    vd.cd[ 19].columnIndex          = 19;
    vd.cd[ 19].columnName           = "DIFFERENT";
    vd.cd[ 19].columnLabel          = "DIFFERENT";
    vd.cd[ 19].maskLabel            = "DIFFERENT";
    vd.cd[ 19].dataSize             = 4000;
    vd.cd[ 19].dataPrecision        = 4000;
    vd.cd[ 19].dataScale            = 3000;
    vd.cd[ 19].maskColourNr         = 0;
    vd.cd[ 19].tableColourNr        = 0;
    vd.cd[ 19].align                = 1;
    vd.cd[ 19].selectable           = true;
    vd.cd[ 19].editable             = 0;
    vd.cd[ 19].writeable            = 0;
    vd.cd[ 19].selectValue          = Boolean.FALSE;
    vd.cd[ 19].layoutContext        = "*";
    // Access descriptors, key indexes and selectors are empty arrays rather than null, so code
    // that loops over them sees zero entries.
    vd.ad                       = new AccessDesc[0];
    vd.idKey                    = new int[0];
    vd.sd                       = new SelectorDesc[0];
    vd.mExpertLevel             = 4;
    vd.expertLevel              = 1;
    // The three masks are single-bit values: 16 is 2 to the 4th, 32 is 2 to the 5th and 512 is 2
    // to the 9th.
    vd.selectMask               = 16;
    vd.maskMask                 = 32;
    vd.linkMask                 = 512;
    vd.crossTable               = true;
    vd.optimal                  = true;
    vd.layoutContext            = "*";
    // Two access profiles: profile 2 gets every right set below, profile 200 only viewing and
    // selecting.
    ap                          = new AccessProfile[2];
    ap[  0]                         = new AccessProfile();
    ap[  0].profileNr               = 2;
    ap[  0].viewable                = true;
    ap[  0].editable                = true;
    ap[  0].insertRight             = true;
    ap[  0].selectRight             = true;
    ap[  0].updateRight             = true;
    ap[  0].deleteRight             = true;
    ap[  0].cTableRight             = true;
    ap[  0].cMaskRight              = true;
    ap[  0].layoutRight             = true;
    // Profile 200 sets only viewable and selectRight; its other rights keep whatever values
    // AccessProfile gives them when constructed.
    ap[  1]                         = new AccessProfile();
    ap[  1].profileNr               = 200;
    ap[  1].viewable                = true;
    ap[  1].selectRight             = true;
    // Runs only after all twenty descriptors are filled: for each column, setClass and then
    // parseParams are called in that order before any select value is loaded.
    for (int i0 = 0; i0 < vd.cd.length; i0++) {
      vd.cd[i0].setClass();
      vd.cd[i0].parseParams();
      // loadSelectValue is called only for columns whose initSelect is not null after setClass and
      // parseParams; columns without one keep the selectValue set above, if any.
      if (vd.cd[i0].initSelect != null) {
        vd.cd[i0].loadSelectValue(vd.cd[i0].initSelect);
      }
    }
    // No link descriptors: ld is an empty array, not null.
    ld                          = new LinkDesc[0];
    // tabDataSize1 is 2, matching the two rows of tabData1 that are filled below; the other ten
    // rows stay unfilled.
    tabDataSize1                = 2;
    // Twelve rows of sixteen slots each; only slots 0 to 5, 8 and 9 of the first two rows are
    // given values.
    tabData1                    = new Object[12][];
    tabData1[  0]               = new Object[16];
    // Slot 0 holds the view name and slots 1 and 2 a pane name; "Columns" and "Generate" are the
    // same strings used as maskPane in the column descriptors, so renaming a pane means changing
    // both places.
    tabData1[  0][0] =   "XDbCmpXKeylist";
    tabData1[  0][1] =   "Columns";
    tabData1[  0][2] =   "Columns";
    // Slot 3 numbers the rows in order, 0 for "Columns" and 1 for "Generate"; slots 4 and 8 hold 2
    // and 1, and slots 5 and 9 hold Boolean.FALSE, in both rows.
    tabData1[  0][3] =   0;
    tabData1[  0][4] =   2;
    tabData1[  0][5] =   Boolean.FALSE;
    tabData1[  0][8] =   1;
    tabData1[  0][9] =   Boolean.FALSE;
    tabData1[  1]               = new Object[16];
    tabData1[  1][0] =   "XDbCmpXKeylist";
    tabData1[  1][1] =   "Generate";
    tabData1[  1][2] =   "Generate";
    tabData1[  1][3] =   1;
    tabData1[  1][4] =   2;
    tabData1[  1][5] =   Boolean.FALSE;
    tabData1[  1][8] =   1;
    tabData1[  1][9] =   Boolean.FALSE;
    // Rows 2 to 11 are allocated but never filled, so every one of their sixteen slots is null.
    tabData1[  2]               = new Object[16];
    tabData1[  3]               = new Object[16];
    tabData1[  4]               = new Object[16];
    tabData1[  5]               = new Object[16];
    tabData1[  6]               = new Object[16];
    tabData1[  7]               = new Object[16];
    tabData1[  8]               = new Object[16];
    tabData1[  9]               = new Object[16];
    tabData1[ 10]               = new Object[16];
    tabData1[ 11]               = new Object[16];
    // The second table size is set to 0.
    tabDataSize2                = 0;
    // Called last, so it sees vd, ap, ld and tabData1 fully built; moving it earlier would run it
    // on a half-filled view.
    setup();
  }
}

/*
 * Builds the metadata for a view over the table XCNF_TAB that lists, per view name, the mask panes
 * (tabs) with their position, column count and command-panel settings. The constructor fills the
 * inherited view descriptor `vd`: SQL query, ordering, window geometry, table and export layouts,
 * the table access descriptor and key columns. It then sets two access profiles and builds the
 * sixteen column descriptors through `initColumnDescs`, letting each one parse its own parameters.
 * It fills `tabData1` with three pane rows and finally calls the inherited `setup()`, which
 * therefore sees every field already assigned.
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
import xcnf.columnPackage.ColumnDescClob;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.ColumnDescStringKey;

/**
 * Holds no fields of its own; `vd`, `ap`, `ld`, `tabData1`, `tabDataSize1` and `tabDataSize2` are
 * assigned without declaration, so they come from `ViewMetaData` or its ancestors.
 */
public final class XcnfTab extends ViewMetaData  {
  /**
   * Column indexes shared by the query's select list, `vd.cd` and the rows of `tabData1`: for
   * example PANE_POSITION = 3 is the fourth select item, `vd.cd[3]`, and `tabData1[r][3]`.
   * TOOL_TIP (14) and STATUS (15) exist in the query and in `vd.cd` but have no constant here.
   */
  public static final int VIEW_NAME=0;
  public static final int MASK_PANE=1;
  /**
   * MASK_KEY is not a table column of its own; the query selects `T.MASK_PANE as MASK_KEY`, so
   * index 2 always carries the same value as index 1.
   */
  public static final int MASK_KEY=2;
  public static final int PANE_POSITION=3;
  public static final int PANE_COLUMNS=4;
  public static final int HORIZONTAL_PACK=5;
  public static final int PANE_TYPE=6;
  public static final int PANE_PARAMS=7;
  public static final int FILTER_VALUE=8;
  public static final int ON_TOP=9;
  public static final int CMD_PANEL_TYPE=10;
  public static final int CMD_PANEL_PARAMS=11;
  /**
   * MASK_MODEL and MASK_VIEWPANEL are selected as literal `null`, so these two indexes never carry
   * database data.
   */
  public static final int MASK_MODEL=12;
  public static final int MASK_VIEWPANEL=13;

  /**
   * Order matters: `vd` must exist before any field is set on it, `initColumnDescs` must run
   * before the loop that walks `vd.cd`, and `setup()` comes last so it sees the complete
   * descriptor, profiles, links and tab data.
   */
  public XcnfTab() {
    vd=new ViewDesc();
    vd.viewName="XCNF_TAB";
    vd.viewTitle="Masks";
    vd.shortTitle="Masks";
    // The sixteen select items appear in the same order as `vd.cd`, so each descriptor's
    // `columnIndex` is also its position in a result row; inserting or reordering an item shifts
    // every later index and constant.
    vd.query="select T.VIEW_NAME, \nT.MASK_PANE, \nT.MASK_PANE as MASK_KEY,\nT.PANE_POSITION, \nT.PANE_COLUMNS, \nT.HORIZONTAL_PACK, \nT.PANE_TYPE,\nT.PANE_PARAMS,\nT.FILTER_VALUE,\nT.ON_TOP,\nT.CMD_PANEL_TYPE,\nT.CMD_PANEL_PARAMS,\nnull as MASK_MODEL,\nnull as MASK_VIEWPANEL,\nT.TOOL_TIP,\nT.STATUS\nfrom XCNF_TAB T";
    // Rows are ordered first by view name and then by pane position, so the panes of one view come
    // out in tab order.
    vd.viewOrder="VIEW_NAME, PANE_POSITION";
    vd.modelType="xcnf.cnfViewPackage.TabViewModel";
    vd.sortColumn="PANE_POSITION";
    vd.keyType=-1;
    vd.acTableIndex=-1;
    vd.tabbedPane=true;
    vd.detailType=2;
    vd.stdButtons=true;
    vd.selectMax=-1;
    vd.selectInterval=0;
    vd.viewable=true;
    vd.selectRight=true;
    vd.xWidth=868;
    vd.yTop=344;
    vd.yBottom=331;
    vd.xPos=40;
    vd.yPos=40;
    // Groups of three per shown column: name, column index and a number, e.g. "FILTER_VALUE 8
    // 118". Only seven of the sixteen columns appear, and they are not in index order, since
    // FILTER_VALUE comes second.
    vd.columnLayout="VIEW_NAME 0 156 FILTER_VALUE 8 118 MASK_PANE 1 118 PANE_POSITION 3 118 PANE_COLUMNS 4 119 ON_TOP 9 118 HORIZONTAL_PACK 5 117 ";
    vd.buttons=0;
    // Name and index pairs for indexes 0 to 13 only; TOOL_TIP and STATUS are not listed for
    // export.
    vd.exportLayout="VIEW_NAME 0 MASK_PANE 1 MASK_KEY 2 PANE_POSITION 3 PANE_COLUMNS 4 HORIZONTAL_PACK 5 FILTER_VALUE 8 PANE_TYPE 6 PANE_PARAMS 7 ON_TOP 9 CMD_PANEL_TYPE 10 CMD_PANEL_PARAMS 11 MASK_MODEL 12 MASK_VIEWPANEL 13 ";
    // A single access descriptor binds synonym "T" to table XCNF_TAB, matching the `from XCNF_TAB
    // T` clause and the `tableSyn` of the table-backed columns.
    vd.ad=new AccessDesc[1];
    vd.ad[0]=new AccessDesc();
    vd.ad[0].tableSyn="T";
    vd.ad[0].dbTable="XCNF_TAB";
    // Lists twelve column indexes: every column with `tableSyn` "T" except 0 and 2, which are the
    // key columns in `pkIndex`. It also leaves out 12 and 13, which have no `dbColumn`.
    vd.ad[0].index=new int[12];
    vd.ad[0].index[0]=11;
    vd.ad[0].index[1]=10;
    vd.ad[0].index[2]=8;
    vd.ad[0].index[3]=5;
    vd.ad[0].index[4]=1;
    vd.ad[0].index[5]=9;
    vd.ad[0].index[6]=4;
    vd.ad[0].index[7]=7;
    vd.ad[0].index[8]=3;
    vd.ad[0].index[9]=6;
    vd.ad[0].index[10]=15;
    vd.ad[0].index[11]=14;
    // The key is VIEW_NAME plus MASK_KEY; both are `notNull`, and because MASK_KEY reads
    // MASK_PANE, the key in the table is effectively (VIEW_NAME, MASK_PANE).
    vd.ad[0].pkIndex=new int[2];
    vd.ad[0].pkIndex[0]=0;
    vd.ad[0].pkIndex[1]=2;
    // Identity key uses the same two columns as `pkIndex`.
    vd.idKey=new int[2];
    vd.idKey[0]=0;
    vd.idKey[1]=2;
    // No selector descriptors are defined for this view.
    vd.sd=new SelectorDesc[0];
    vd.mExpertLevel=4;
    vd.expertLevel=1;
    vd.selectMask=16;
    vd.maskMask=32;
    vd.linkMask=512;
    vd.properties=0;
    vd.crossTable=true;
    vd.optimal=true;
    vd.layoutContext="*";
    // Two profiles: profile number 2 gets every right set below, while profile number 200 gets
    // only viewing and selecting.
    ap=new AccessProfile[2];
    ap[0]=new AccessProfile();
    ap[0].profileNr=2;
    ap[0].viewable=true;
    ap[0].editable=true;
    ap[0].insertRight=true;
    ap[0].selectRight=true;
    ap[0].updateRight=true;
    ap[0].deleteRight=true;
    ap[0].cTableRight=true;
    ap[0].cMaskRight=true;
    ap[0].cSelectRight=true;
    ap[0].layoutRight=true;
    // Insert, update, delete and the other rights are not assigned for this profile, so they keep
    // the field defaults.
    ap[1]=new AccessProfile();
    ap[1].profileNr=200;
    ap[1].viewable=true;
    ap[1].selectRight=true;

    // `vd.cd` is created inside `initColumnDescs`; the loop below reads `vd.cd.length` and would
    // fail on a null array if this call were moved after it.
    initColumnDescs();
    for(int i=0; i<vd.cd.length; i++) {
      // Each descriptor runs `setClass` and then `parseParams` on itself, so the fields set in
      // `initColumnDescs` (such as `typeParams` and `editorParams`) must already be in place.
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      // `initColumnDescs` assigns no `initSelect`, so `loadSelectValue` runs only for a descriptor
      // whose `initSelect` is non-null after the two calls above.
      if(vd.cd[i].initSelect!=null)
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }

    // The view has no link descriptors.
    ld=new LinkDesc[0];
    // `tabDataSize1` = 3 matches the three rows filled below, out of the thirteen allocated.
    tabDataSize1=3;
    tabData1=new Object[13][];
    // Each row is laid out by the column constants: [0] view name, [1] pane name, [2] key, [3]
    // position, [4] pane columns, [5] horizontal pack, [8] filter value, [9] on top. The other
    // slots stay null.
    tabData1[0]=new Object[16];
    tabData1[0][0]="XCNF_TAB";
    // The three pane names "Attribute", "PANE_PARAMS" and "ToolTip" are the same strings that the
    // column descriptors use as `maskPane`, at positions 0, 1 and 2.
    tabData1[0][1]="Attribute";
    tabData1[0][2]="Attribute";
    tabData1[0][3]=0;
    tabData1[0][4]=1;
    tabData1[0][5]=Boolean.FALSE;
    tabData1[0][8]=1;
    tabData1[0][9]=Boolean.FALSE;
    tabData1[1]=new Object[16];
    tabData1[1][0]="XCNF_TAB";
    tabData1[1][1]="PANE_PARAMS";
    tabData1[1][2]="PANE_PARAMS";
    tabData1[1][3]=1;
    tabData1[1][4]=1;
    tabData1[1][5]=Boolean.FALSE;
    tabData1[1][8]=1;
    tabData1[1][9]=Boolean.FALSE;
    tabData1[2]=new Object[16];
    tabData1[2][0]="XCNF_TAB";
    tabData1[2][1]="ToolTip";
    tabData1[2][2]="ToolTip";
    tabData1[2][3]=2;
    tabData1[2][4]=1;
    tabData1[2][5]=Boolean.FALSE;
    tabData1[2][8]=1;
    tabData1[2][9]=Boolean.FALSE;
    // Rows 3 to 12 are allocated with sixteen slots each but left entirely null.
    tabData1[3]=new Object[16];
    tabData1[4]=new Object[16];
    tabData1[5]=new Object[16];
    tabData1[6]=new Object[16];
    tabData1[7]=new Object[16];
    tabData1[8]=new Object[16];
    tabData1[9]=new Object[16];
    tabData1[10]=new Object[16];
    tabData1[11]=new Object[16];
    tabData1[12]=new Object[16];
    // No second tab-data table is built, so its size is 0.
    tabDataSize2=0;
    setup();
  }

  /**
   * Creates one descriptor per select item, sixteen in all, with `columnIndex` equal to the array
   * slot. The subclass chosen matches each `dataType`: String, StringKey, Integer, Boolean, Clob
   * or MChoice.
   */
  private void initColumnDescs() {
    vd.cd=new AColumnDesc[16];
    vd.cd[0]=new ColumnDescString();
    vd.cd[0].dataType="String";
    vd.cd[0].tableSyn="T";
    // 12 is the JDBC `Types.VARCHAR` code; Integer and MChoice columns use 2 (`NUMERIC`), and
    // Boolean columns use 1 (`CHAR`).
    vd.cd[0].sqlType=12;
    vd.cd[0].viewable=true;
    vd.cd[0].columnPosition=0;
    vd.cd[0].exportPosition=0;
    vd.cd[0].sortPosition=0;
    vd.cd[0].filterPosition=0;
    // A `maskPosition` of -1 goes with no `maskPane`; columns 0, 2, 3, 8, 12 and 13 are set this
    // way.
    vd.cd[0].maskPosition=-1;
    vd.cd[0].selectPosition=-1;
    vd.cd[0].columnWidth=0;
    vd.cd[0].columnExportWidth=0;
    vd.cd[0].apNr=0;
    vd.cd[0].viewName="XCNF_TAB";
    vd.cd[0].columnIndex=0;
    vd.cd[0].columnName="VIEW_NAME";
    vd.cd[0].columnLabel="VIEW_NAME";
    vd.cd[0].maskLabel="VIEW_NAME";
    vd.cd[0].dbColumn="VIEW_NAME";
    vd.cd[0].dataSize=200;
    vd.cd[0].dataPrecision=4000;
    vd.cd[0].dataScale=3000;
    vd.cd[0].notNull=true;
    vd.cd[0].maskColourNr=0;
    vd.cd[0].tableColourNr=0;
    vd.cd[0].align=0;
    vd.cd[0].selectable=true;
    // Table-backed columns use 2 for `editable` and `writeable`; only the null-selected columns 12
    // and 13 use 0.
    vd.cd[0].editable=2;
    vd.cd[0].writeable=2;
    vd.cd[0].layoutContext="*";

    vd.cd[1]=new ColumnDescString();
    vd.cd[1].dataType="String";
    vd.cd[1].tableSyn="T";
    vd.cd[1].sqlType=12;
    vd.cd[1].viewable=true;
    vd.cd[1].columnPosition=0;
    vd.cd[1].exportPosition=0;
    vd.cd[1].sortPosition=0;
    vd.cd[1].filterPosition=0;
    // This must match a pane name in `tabData1`; in the "Attribute" pane, MASK_PANE takes position
    // 0, followed by PANE_COLUMNS, PANE_TYPE, CMD_PANEL_TYPE, CMD_PANEL_PARAMS, ON_TOP and STATUS
    // at 1 to 6.
    vd.cd[1].maskPane="Attribute";
    vd.cd[1].maskPosition=0;
    vd.cd[1].selectPosition=-1;
    vd.cd[1].columnWidth=0;
    vd.cd[1].columnExportWidth=0;
    vd.cd[1].apNr=0;
    vd.cd[1].viewName="XCNF_TAB";
    vd.cd[1].columnIndex=1;
    vd.cd[1].columnName="MASK_PANE";
    vd.cd[1].columnLabel="MASK_PANE";
    vd.cd[1].maskLabel="MASK_PANE";
    vd.cd[1].dbColumn="MASK_PANE";
    vd.cd[1].dataSize=500;
    vd.cd[1].dataPrecision=4000;
    vd.cd[1].dataScale=3000;
    vd.cd[1].notNull=true;
    vd.cd[1].maskColourNr=0;
    vd.cd[1].tableColourNr=0;
    vd.cd[1].align=0;
    vd.cd[1].selectable=true;
    vd.cd[1].editable=2;
    vd.cd[1].writeable=2;
    vd.cd[1].layoutContext="*";

    // StringKey type for the key alias; its `dbColumn` below is MASK_PANE, not MASK_KEY, because
    // the table has no MASK_KEY column.
    vd.cd[2]=new ColumnDescStringKey();
    vd.cd[2].dataType="StringKey";
    vd.cd[2].tableSyn="T";
    vd.cd[2].sqlType=12;
    vd.cd[2].viewable=true;
    vd.cd[2].columnPosition=0;
    vd.cd[2].exportPosition=0;
    vd.cd[2].sortPosition=0;
    vd.cd[2].filterPosition=0;
    vd.cd[2].maskPosition=-1;
    vd.cd[2].selectPosition=-1;
    vd.cd[2].columnWidth=0;
    vd.cd[2].columnExportWidth=0;
    vd.cd[2].apNr=0;
    vd.cd[2].viewName="XCNF_TAB";
    vd.cd[2].columnIndex=2;
    vd.cd[2].columnName="MASK_KEY";
    vd.cd[2].columnLabel="MASK_KEY";
    vd.cd[2].maskLabel="MASK_KEY";
    vd.cd[2].dbColumn="MASK_PANE";
    vd.cd[2].dataSize=500;
    vd.cd[2].dataPrecision=4000;
    vd.cd[2].dataScale=3000;
    vd.cd[2].notNull=true;
    vd.cd[2].maskColourNr=0;
    vd.cd[2].tableColourNr=0;
    vd.cd[2].align=0;
    vd.cd[2].selectable=true;
    vd.cd[2].editable=2;
    vd.cd[2].writeable=2;
    vd.cd[2].layoutContext="*";

    vd.cd[3]=new ColumnDescInteger();
    vd.cd[3].dataType="Integer";
    vd.cd[3].tableSyn="T";
    vd.cd[3].sqlType=2;
    vd.cd[3].viewable=true;
    vd.cd[3].columnPosition=0;
    vd.cd[3].exportPosition=0;
    vd.cd[3].sortPosition=0;
    vd.cd[3].filterPosition=0;
    vd.cd[3].maskPosition=-1;
    vd.cd[3].selectPosition=-1;
    vd.cd[3].columnWidth=0;
    vd.cd[3].columnExportWidth=0;
    vd.cd[3].apNr=0;
    vd.cd[3].viewName="XCNF_TAB";
    vd.cd[3].columnIndex=3;
    vd.cd[3].columnName="PANE_POSITION";
    vd.cd[3].columnLabel="PANE_POSITION";
    vd.cd[3].maskLabel="PANE_POSITION";
    vd.cd[3].dbColumn="PANE_POSITION";
    // `dataSize` 22 with precision 4000 and scale 3000 is shared by this and the other Integer
    // columns, except FILTER_VALUE.
    vd.cd[3].dataSize=22;
    vd.cd[3].dataPrecision=4000;
    vd.cd[3].dataScale=3000;
    vd.cd[3].maskColourNr=0;
    vd.cd[3].tableColourNr=0;
    vd.cd[3].align=0;
    vd.cd[3].selectable=true;
    vd.cd[3].editable=2;
    vd.cd[3].writeable=2;
    vd.cd[3].layoutContext="*";

    vd.cd[4]=new ColumnDescInteger();
    vd.cd[4].dataType="Integer";
    vd.cd[4].tableSyn="T";
    vd.cd[4].sqlType=2;
    vd.cd[4].viewable=true;
    vd.cd[4].columnPosition=0;
    vd.cd[4].exportPosition=0;
    vd.cd[4].sortPosition=0;
    vd.cd[4].filterPosition=0;
    vd.cd[4].maskPane="Attribute";
    vd.cd[4].maskPosition=1;
    vd.cd[4].selectPosition=-1;
    vd.cd[4].columnWidth=0;
    vd.cd[4].columnExportWidth=0;
    vd.cd[4].apNr=0;
    vd.cd[4].viewName="XCNF_TAB";
    vd.cd[4].columnIndex=4;
    vd.cd[4].columnName="PANE_COLUMNS";
    vd.cd[4].columnLabel="PANE_COLUMNS";
    vd.cd[4].maskLabel="PANE_COLUMNS";
    vd.cd[4].dbColumn="PANE_COLUMNS";
    vd.cd[4].dataSize=22;
    vd.cd[4].dataPrecision=4000;
    vd.cd[4].dataScale=3000;
    vd.cd[4].maskColourNr=0;
    vd.cd[4].tableColourNr=0;
    vd.cd[4].align=0;
    vd.cd[4].selectable=true;
    vd.cd[4].editable=2;
    vd.cd[4].writeable=2;
    vd.cd[4].layoutContext="*";

    vd.cd[5]=new ColumnDescBoolean();
    vd.cd[5].dataType="Boolean";
    vd.cd[5].tableSyn="T";
    // Boolean columns are stored as one `CHAR` of size 1 and right-aligned (`align` 1 against 0
    // elsewhere).
    vd.cd[5].sqlType=1;
    vd.cd[5].viewable=true;
    vd.cd[5].columnPosition=0;
    vd.cd[5].exportPosition=0;
    vd.cd[5].sortPosition=0;
    vd.cd[5].filterPosition=0;
    vd.cd[5].maskPosition=6;
    vd.cd[5].selectPosition=-1;
    vd.cd[5].columnWidth=0;
    vd.cd[5].columnExportWidth=0;
    vd.cd[5].apNr=0;
    vd.cd[5].viewName="XCNF_TAB";
    vd.cd[5].columnIndex=5;
    vd.cd[5].columnName="HORIZONTAL_PACK";
    vd.cd[5].columnLabel="HORIZONTAL_PACK";
    vd.cd[5].maskLabel="HORIZONTAL_PACK";
    vd.cd[5].dbColumn="HORIZONTAL_PACK";
    vd.cd[5].dataSize=1;
    vd.cd[5].dataPrecision=4000;
    vd.cd[5].dataScale=3000;
    vd.cd[5].maskColourNr=0;
    vd.cd[5].tableColourNr=0;
    vd.cd[5].align=1;
    vd.cd[5].selectable=true;
    vd.cd[5].editable=2;
    vd.cd[5].writeable=2;
    // The select value starts as `Boolean.FALSE`, the same value `tabData1` stores at
    // HORIZONTAL_PACK and ON_TOP.
    vd.cd[5].selectValue=Boolean.FALSE;
    vd.cd[5].layoutContext="*";

    vd.cd[6]=new ColumnDescString();
    vd.cd[6].dataType="String";
    vd.cd[6].tableSyn="T";
    vd.cd[6].sqlType=12;
    vd.cd[6].viewable=true;
    vd.cd[6].columnPosition=0;
    vd.cd[6].exportPosition=0;
    vd.cd[6].sortPosition=0;
    vd.cd[6].filterPosition=0;
    vd.cd[6].maskPane="Attribute";
    vd.cd[6].maskPosition=2;
    vd.cd[6].selectPosition=-1;
    vd.cd[6].columnWidth=0;
    vd.cd[6].columnExportWidth=0;
    vd.cd[6].apNr=0;
    vd.cd[6].viewName="XCNF_TAB";
    vd.cd[6].columnIndex=6;
    vd.cd[6].columnName="PANE_TYPE";
    vd.cd[6].columnLabel="PANE_TYPE";
    vd.cd[6].maskLabel="PANE_TYPE";
    vd.cd[6].dbColumn="PANE_TYPE";
    vd.cd[6].dataSize=64;
    vd.cd[6].dataPrecision=4000;
    vd.cd[6].dataScale=3000;
    vd.cd[6].maskColourNr=0;
    vd.cd[6].tableColourNr=0;
    vd.cd[6].align=0;
    vd.cd[6].selectable=true;
    vd.cd[6].editable=2;
    vd.cd[6].writeable=2;
    vd.cd[6].layoutContext="*";

    // A Clob descriptor that still reports `sqlType` 12; it alone fills the "PANE_PARAMS" pane at
    // position 0, so its mask label is a single space.
    vd.cd[7]=new ColumnDescClob();
    vd.cd[7].dataType="Clob";
    // This text is read by `parseParams` in the constructor loop; column 14 uses the same
    // "TextArea 1" and column 11 uses "TextArea 2".
    vd.cd[7].typeParams="TextArea 1";
    vd.cd[7].tableSyn="T";
    vd.cd[7].sqlType=12;
    vd.cd[7].viewable=true;
    vd.cd[7].columnPosition=0;
    vd.cd[7].exportPosition=0;
    vd.cd[7].sortPosition=0;
    vd.cd[7].filterPosition=0;
    vd.cd[7].maskPane="PANE_PARAMS";
    vd.cd[7].maskPosition=0;
    vd.cd[7].selectPosition=-1;
    vd.cd[7].columnWidth=0;
    vd.cd[7].columnExportWidth=0;
    vd.cd[7].apNr=0;
    vd.cd[7].viewName="XCNF_TAB";
    vd.cd[7].columnIndex=7;
    vd.cd[7].columnName="PANE_PARAMS";
    vd.cd[7].columnLabel="PANE_PARAMS";
    vd.cd[7].maskLabel=" ";
    vd.cd[7].dbColumn="PANE_PARAMS";
    vd.cd[7].dataSize=4000;
    vd.cd[7].dataPrecision=4000;
    vd.cd[7].dataScale=3000;
    vd.cd[7].editorType="xcnf.editorPackage.TextAreaEditor";
    vd.cd[7].maskColourNr=0;
    vd.cd[7].tableColourNr=0;
    vd.cd[7].align=0;
    vd.cd[7].selectable=true;
    vd.cd[7].editable=2;
    vd.cd[7].writeable=2;
    vd.cd[7].layoutContext="*";

    vd.cd[8]=new ColumnDescInteger();
    vd.cd[8].dataType="Integer";
    vd.cd[8].tableSyn="T";
    vd.cd[8].sqlType=2;
    vd.cd[8].viewable=true;
    vd.cd[8].columnPosition=0;
    vd.cd[8].exportPosition=0;
    vd.cd[8].sortPosition=0;
    vd.cd[8].filterPosition=0;
    vd.cd[8].maskPosition=-1;
    vd.cd[8].selectPosition=-1;
    vd.cd[8].columnWidth=0;
    vd.cd[8].columnExportWidth=0;
    vd.cd[8].apNr=0;
    vd.cd[8].viewName="XCNF_TAB";
    vd.cd[8].columnIndex=8;
    vd.cd[8].columnName="FILTER_VALUE";
    vd.cd[8].columnLabel="FILTER_VALUE";
    vd.cd[8].maskLabel="FILTER_VALUE";
    vd.cd[8].dbColumn="FILTER_VALUE";
    vd.cd[8].dataSize=22;
    // Unlike the other Integer columns, FILTER_VALUE has precision 2 and scale 0.
    vd.cd[8].dataPrecision=2;
    vd.cd[8].dataScale=0;
    vd.cd[8].maskColourNr=0;
    vd.cd[8].tableColourNr=0;
    vd.cd[8].align=0;
    vd.cd[8].selectable=true;
    vd.cd[8].editable=2;
    vd.cd[8].writeable=2;
    vd.cd[8].layoutContext="*";

    vd.cd[9]=new ColumnDescBoolean();
    vd.cd[9].dataType="Boolean";
    vd.cd[9].tableSyn="T";
    vd.cd[9].sqlType=1;
    vd.cd[9].viewable=true;
    vd.cd[9].columnPosition=0;
    vd.cd[9].exportPosition=0;
    vd.cd[9].sortPosition=0;
    vd.cd[9].filterPosition=0;
    vd.cd[9].maskPane="Attribute";
    vd.cd[9].maskPosition=5;
    vd.cd[9].selectPosition=-1;
    vd.cd[9].columnWidth=0;
    vd.cd[9].columnExportWidth=0;
    vd.cd[9].apNr=0;
    vd.cd[9].viewName="XCNF_TAB";
    vd.cd[9].columnIndex=9;
    vd.cd[9].columnName="ON_TOP";
    vd.cd[9].columnLabel="ON_TOP";
    vd.cd[9].maskLabel="ON_TOP";
    vd.cd[9].dbColumn="ON_TOP";
    vd.cd[9].dataSize=1;
    vd.cd[9].dataPrecision=4000;
    vd.cd[9].dataScale=3000;
    vd.cd[9].maskColourNr=0;
    vd.cd[9].tableColourNr=0;
    vd.cd[9].align=1;
    vd.cd[9].selectable=true;
    vd.cd[9].editable=2;
    vd.cd[9].writeable=2;
    vd.cd[9].selectValue=Boolean.FALSE;
    vd.cd[9].layoutContext="*";

    vd.cd[10]=new ColumnDescString();
    vd.cd[10].dataType="String";
    vd.cd[10].tableSyn="T";
    vd.cd[10].sqlType=12;
    vd.cd[10].viewable=true;
    vd.cd[10].columnPosition=0;
    vd.cd[10].exportPosition=0;
    vd.cd[10].sortPosition=0;
    vd.cd[10].filterPosition=0;
    vd.cd[10].maskPane="Attribute";
    vd.cd[10].maskPosition=3;
    vd.cd[10].selectPosition=-1;
    vd.cd[10].columnWidth=0;
    vd.cd[10].columnExportWidth=0;
    vd.cd[10].apNr=0;
    vd.cd[10].viewName="XCNF_TAB";
    vd.cd[10].columnIndex=10;
    vd.cd[10].columnName="CMD_PANEL_TYPE";
    vd.cd[10].columnLabel="CMD_PANEL_TYPE";
    vd.cd[10].maskLabel="CMD_PANEL_TYPE";
    vd.cd[10].dbColumn="CMD_PANEL_TYPE";
    vd.cd[10].dataSize=64;
    vd.cd[10].dataPrecision=4000;
    vd.cd[10].dataScale=3000;
    vd.cd[10].maskColourNr=0;
    vd.cd[10].tableColourNr=0;
    vd.cd[10].align=0;
    vd.cd[10].selectable=true;
    vd.cd[10].editable=2;
    vd.cd[10].writeable=2;
    vd.cd[10].layoutContext="*";

    vd.cd[11]=new ColumnDescString();
    vd.cd[11].dataType="String";
    // A plain String column given the same TextAreaEditor as the Clob, with "TextArea 2" instead
    // of "TextArea 1" as its type parameter.
    vd.cd[11].typeParams="TextArea 2";
    vd.cd[11].tableSyn="T";
    vd.cd[11].sqlType=12;
    vd.cd[11].viewable=true;
    vd.cd[11].columnPosition=0;
    vd.cd[11].exportPosition=0;
    vd.cd[11].sortPosition=0;
    vd.cd[11].filterPosition=0;
    vd.cd[11].maskPane="Attribute";
    vd.cd[11].maskPosition=4;
    vd.cd[11].selectPosition=-1;
    vd.cd[11].columnWidth=0;
    vd.cd[11].columnExportWidth=0;
    vd.cd[11].apNr=0;
    vd.cd[11].viewName="XCNF_TAB";
    vd.cd[11].columnIndex=11;
    vd.cd[11].columnName="CMD_PANEL_PARAMS";
    vd.cd[11].columnLabel="CMD_PANEL_PARAMS";
    vd.cd[11].maskLabel="CMD_PANEL_PARAMS";
    vd.cd[11].dbColumn="CMD_PANEL_PARAMS";
    vd.cd[11].dataSize=256;
    vd.cd[11].dataPrecision=4000;
    vd.cd[11].dataScale=3000;
    vd.cd[11].editorType="xcnf.editorPackage.TextAreaEditor";
    vd.cd[11].maskColourNr=0;
    vd.cd[11].tableColourNr=0;
    vd.cd[11].align=0;
    vd.cd[11].selectable=true;
    vd.cd[11].editable=2;
    vd.cd[11].writeable=2;
    vd.cd[11].layoutContext="*";

    // No `tableSyn` and no `dbColumn`, matching the `null as MASK_MODEL` select item; its zero
    // `editable` and `writeable` keep it out of table writes.
    vd.cd[12]=new ColumnDescString();
    vd.cd[12].dataType="String";
    vd.cd[12].sqlType=12;
    vd.cd[12].viewable=true;
    vd.cd[12].columnPosition=0;
    vd.cd[12].exportPosition=0;
    vd.cd[12].sortPosition=0;
    vd.cd[12].filterPosition=0;
    vd.cd[12].maskPosition=-1;
    vd.cd[12].selectPosition=-1;
    vd.cd[12].columnWidth=0;
    vd.cd[12].columnExportWidth=0;
    vd.cd[12].apNr=0;
    vd.cd[12].viewName="XCNF_TAB";
    vd.cd[12].columnIndex=12;
    vd.cd[12].columnName="MASK_MODEL";
    vd.cd[12].columnLabel="MASK_MODEL";
    vd.cd[12].maskLabel="MASK_MODEL";
    vd.cd[12].dataSize=4000;
    vd.cd[12].dataPrecision=4000;
    vd.cd[12].dataScale=3000;
    vd.cd[12].maskColourNr=0;
    vd.cd[12].tableColourNr=0;
    vd.cd[12].align=0;
    vd.cd[12].selectable=true;
    vd.cd[12].editable=0;
    vd.cd[12].writeable=0;
    vd.cd[12].layoutContext="*";

    // Set up the same way as MASK_MODEL: a null-selected, non-editable column with no database
    // column.
    vd.cd[13]=new ColumnDescString();
    vd.cd[13].dataType="String";
    vd.cd[13].sqlType=12;
    vd.cd[13].viewable=true;
    vd.cd[13].columnPosition=0;
    vd.cd[13].exportPosition=0;
    vd.cd[13].sortPosition=0;
    vd.cd[13].filterPosition=0;
    vd.cd[13].maskPosition=-1;
    vd.cd[13].selectPosition=-1;
    vd.cd[13].columnWidth=0;
    vd.cd[13].columnExportWidth=0;
    vd.cd[13].apNr=0;
    vd.cd[13].viewName="XCNF_TAB";
    vd.cd[13].columnIndex=13;
    vd.cd[13].columnName="MASK_VIEWPANEL";
    vd.cd[13].columnLabel="MASK_VIEWPANEL";
    vd.cd[13].maskLabel="MASK_VIEWPANEL";
    vd.cd[13].dataSize=4000;
    vd.cd[13].dataPrecision=4000;
    vd.cd[13].dataScale=3000;
    vd.cd[13].maskColourNr=0;
    vd.cd[13].tableColourNr=0;
    vd.cd[13].align=0;
    vd.cd[13].selectable=true;
    vd.cd[13].editable=0;
    vd.cd[13].writeable=0;
    vd.cd[13].layoutContext="*";

    // TOOL_TIP alone fills the "ToolTip" pane at position 0 with a blank label, and it is edited
    // with the TextAreaEditor.
    vd.cd[14]=new ColumnDescString();
    vd.cd[14].dataType="String";
    vd.cd[14].typeParams="TextArea 1";
    vd.cd[14].tableSyn="T";
    vd.cd[14].sqlType=12;
    vd.cd[14].viewable=true;
    vd.cd[14].columnPosition=0;
    vd.cd[14].exportPosition=0;
    vd.cd[14].sortPosition=0;
    vd.cd[14].filterPosition=0;
    vd.cd[14].maskPane="ToolTip";
    vd.cd[14].maskPosition=0;
    vd.cd[14].selectPosition=-1;
    vd.cd[14].columnWidth=0;
    vd.cd[14].columnExportWidth=0;
    vd.cd[14].apNr=0;
    vd.cd[14].viewName="XCNF_TAB";
    vd.cd[14].columnIndex=14;
    vd.cd[14].columnName="TOOL_TIP";
    vd.cd[14].columnLabel="TOOL_TIP";
    vd.cd[14].maskLabel=" ";
    vd.cd[14].dbColumn="TOOL_TIP";
    vd.cd[14].dataSize=400;
    vd.cd[14].dataPrecision=4000;
    vd.cd[14].dataScale=3000;
    vd.cd[14].editorType="xcnf.editorPackage.TextAreaEditor";
    vd.cd[14].maskColourNr=0;
    vd.cd[14].tableColourNr=0;
    vd.cd[14].align=0;
    vd.cd[14].selectable=true;
    vd.cd[14].editable=2;
    vd.cd[14].writeable=2;
    vd.cd[14].layoutContext="*";

    // STATUS is a numeric multiple-choice column (`sqlType` 2, precision 8, scale 0) shown in the
    // "Attribute" pane at position 6.
    vd.cd[15]=new ColumnDescMChoice();
    vd.cd[15].dataType="MChoice";
    // Both this and `editorParams` name the same list, "SLI_MaskStatus"; `parseParams` in the
    // constructor loop processes them after every descriptor is built.
    vd.cd[15].typeParams="SLI_MaskStatus KEY VALUE";
    vd.cd[15].tableSyn="T";
    vd.cd[15].sqlType=2;
    vd.cd[15].viewable=true;
    vd.cd[15].columnPosition=0;
    vd.cd[15].exportPosition=0;
    vd.cd[15].sortPosition=0;
    vd.cd[15].filterPosition=0;
    vd.cd[15].maskPane="Attribute";
    vd.cd[15].maskPosition=6;
    vd.cd[15].selectPosition=-1;
    vd.cd[15].columnWidth=0;
    vd.cd[15].columnExportWidth=0;
    vd.cd[15].apNr=0;
    vd.cd[15].viewName="XCNF_TAB";
    vd.cd[15].columnIndex=15;
    vd.cd[15].columnName="STATUS";
    vd.cd[15].columnLabel="STATUS";
    vd.cd[15].maskLabel="STATUS";
    vd.cd[15].dbColumn="STATUS";
    vd.cd[15].dataSize=22;
    vd.cd[15].dataPrecision=8;
    vd.cd[15].dataScale=0;
    vd.cd[15].editorType="xcnf.editorPackage.MChoiceEditor";
    vd.cd[15].editorParams="SLI_MaskStatus SORTIERUNG";
    vd.cd[15].maskColourNr=0;
    vd.cd[15].tableColourNr=0;
    vd.cd[15].align=0;
    vd.cd[15].selectable=true;
    vd.cd[15].editable=2;
    vd.cd[15].writeable=2;
    vd.cd[15].layoutContext="*";

  }
}

/*
 * Builds the metadata for the XCNF_VIEW_CAP view inside a single constructor, then calls setup().
 * The view shows access-right rows from XCNF_VIEW_CAP joined to profiles from XCNF_PROFILE. The
 * constructor first fills a ViewDesc with the query, window flags and fifteen column descriptors,
 * one per selected column. It then adds one write-access descriptor for alias C, two hard-coded
 * access profiles and two tab rows. The public constants give each column's position, so the
 * query's select list, the vd.cd array and the columnIndex values must all stay in the same order.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.CdEnum;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * A final subclass whose only code is the constructor; every view setting comes from the
 * assignments there, and none is computed at run time.
 */
public final class XcnfViewCap extends ViewMetaData {
/**
 * Column positions from 0 to 14, in the same order as the query's select list and the vd.cd
 * entries. For example, vd.cd[USR_WHERE] is the descriptor whose columnIndex is 5. Reordering the
 * query without renumbering these constants would mix up the columns.
 */
public static final int  PROFILE_NR = 0;
public static final int  P_NAME = 1;
public static final int  VIEW_NAME = 2;
public static final int  VIEWABLE = 3;
public static final int  EDITABLE = 4;
public static final int  USR_WHERE = 5;
public static final int  INSERT_RIGHT = 6;
public static final int  SELECT_RIGHT = 7;
public static final int  UPDATE_RIGHT = 8;
public static final int  DELETE_RIGHT = 9;
public static final int  C_TABLE_RIGHT = 10;
public static final int  C_FILTER_RIGHT = 11;
public static final int  C_MASK_RIGHT = 12;
public static final int  C_SELECT_RIGHT = 13;
public static final int  LAYOUT_RIGHT = 14;
public XcnfViewCap() {
  vd = new ViewDesc();
  vd.viewName="XCNF_VIEW_CAP";
  vd.viewTitle="ViewAccess";
  // Joins the rights table (alias C) with the profile table (alias P) on PROFILE_NR and keeps only
  // profiles with TYPE=1. Each descriptor's tableSyn names one of these two aliases.
  vd.query="select C.PROFILE_NR,\nP.P_NAME,\nC.VIEW_NAME,\nC.VIEWABLE,\nC.EDITABLE,\nC.USR_WHERE,\nC.INSERT_RIGHT,\nC.SELECT_RIGHT,\nC.UPDATE_RIGHT,\nC.DELETE_RIGHT,\nC.C_TABLE_RIGHT,\nC.C_FILTER_RIGHT,\nC.C_MASK_RIGHT,\nC.C_SELECT_RIGHT,\nC.LAYOUT_RIGHT\nfrom XCNF_VIEW_CAP C,XCNF_PROFILE P\nwhere C.PROFILE_NR=P.PROFILE_NR and \n           P.TYPE=1";
  // Records that the query above already ends in a where clause.
  vd.containsWhere=true;
  // Sorts by profile, then view name, which are the same two columns that make up the key in
  // pkIndex and idKey below.
  vd.viewOrder=" C.PROFILE_NR,C.VIEW_NAME";
  vd.modelType="xcnf.xfilterPackage.FilterModel";
  vd.selPanelType="xcnf.xfilterPackage.FilterPanel";
  // The filter panel parameters name two columns, P_NAME and VIEW_NAME, one per line.
  vd.selPanelParams="P_NAME 1\nVIEW_NAME 1";
  vd.cmdPanelType="xcnf.cnfViewPackage.CmdPanelCopy";
  vd.cmdPanelParams="VIEW_NAME PROFILE_NR P_NAME";
  // Lists the two profile columns, PROFILE_NR and P_NAME; VIEW_NAME, the other half of the key, is
  // not among them.
  vd.dupColumns="PROFILE_NR P_NAME";
  vd.keyType=-1;
  vd.acTableIndex=-1;
  vd.viewTable=true;
  vd.copyDesc="XCNF_VIEW_CAP";
  // The paste description names the same table as copyDesc and puts VIEW_NAME after $all $except.
  vd.pasteDesc="XCNF_VIEW_CAP \n[ \n  $all $except \n  VIEW_NAME - \n]";
  vd.tabbedPane=true;
  vd.detailType=2;
  vd.insertButton=true;
  vd.insertCopy=true;
  vd.deleteButton=true;
  vd.configTable=true;
  vd.configMask=true;
  vd.selectButton=true;
  vd.saveButton=true;
  vd.saveAction=true;
  vd.refreshButton=true;
  vd.saveLayout=true;
  vd.pasteButton=true;
  vd.copyButton=true;
  vd.stdButtons=true;
  vd.selectMax=-1;
  vd.selectInterval=0;
  vd.newCascade=true;
  vd.viewable=true;
  vd.selectRight=true;
  vd.xWidth=686;
  vd.yTop=263;
  vd.yBottom=318;
  vd.xPos=40;
  vd.yPos=40;
  // Each entry is a column name, then that column's index constant (VIEW_NAME 2, P_NAME 1,
  // EDITABLE 4, UPDATE_RIGHT 8, INSERT_RIGHT 6, DELETE_RIGHT 9), then a third number. Only these
  // six columns appear.
  vd.columnLayout="VIEW_NAME 2 183 P_NAME 1 123 EDITABLE 4 73 UPDATE_RIGHT 8 92 INSERT_RIGHT 6 106 DELETE_RIGHT 9 105 ";
  vd.buttons=0;
  // Name and index pairs for five columns, using the same indices as the constants: PROFILE_NR 0,
  // VIEW_NAME 2, VIEWABLE 3, EDITABLE 4, USR_WHERE 5.
  vd.exportLayout="PROFILE_NR 0 VIEW_NAME 2 VIEWABLE 3 EDITABLE 4 USR_WHERE 5 ";
  // The descriptor classes follow the select-list order. P_NAME (index 1) is a CdEnum, VIEW_NAME
  // and USR_WHERE are strings, and the twelve flags from VIEWABLE through LAYOUT_RIGHT are
  // booleans.
  vd.cd = new AColumnDesc[] { 

  new ColumnDescInteger(),
  new CdEnum(),
  new ColumnDescString(),
  new ColumnDescBoolean(),
  new ColumnDescBoolean(),
  new ColumnDescString(),
  new ColumnDescBoolean(),
  new ColumnDescBoolean(),
  new ColumnDescBoolean(),
  new ColumnDescBoolean(),
  new ColumnDescBoolean(),
  new ColumnDescBoolean(),
  new ColumnDescBoolean(),
  new ColumnDescBoolean(),
  new ColumnDescBoolean()
  };
  // PROFILE_NR comes from alias C and is not null. It has editable and writeable both set to 1,
  // unlike the rights columns, which use 2.
  vd.cd[0].viewName="XCNF_VIEW_CAP";
  vd.cd[0].dataType="Integer";
  vd.cd[0].tableSyn="C";
  vd.cd[0].sqlType=2;
  vd.cd[0].viewable=true;
  vd.cd[0].columnPosition=0;
  vd.cd[0].exportPosition=0;
  vd.cd[0].sortPosition=0;
  vd.cd[0].filterPosition=0;
  vd.cd[0].maskPosition=-1;
  vd.cd[0].selectPosition=-1;
  vd.cd[0].columnWidth=0;
  vd.cd[0].columnExportWidth=0;
  vd.cd[0].apNr=0;
  vd.cd[0].columnIndex=0;
  vd.cd[0].columnName="PROFILE_NR";
  vd.cd[0].columnLabel="PROFILE";
  vd.cd[0].maskLabel="PROFILE";
  vd.cd[0].dbColumn="PROFILE_NR";
  vd.cd[0].dataSize=22;
  vd.cd[0].dataPrecision=4000;
  vd.cd[0].dataScale=3000;
  vd.cd[0].notNull=true;
  vd.cd[0].selectable=true;
  vd.cd[0].editable=1;
  vd.cd[0].writeable=1;
  vd.cd[0].layoutContext="*";
  // P_NAME is the one column read from alias P. Its writeable is 0, and it appears in neither
  // ad[0].index nor ad[0].pkIndex, so the XCNF_VIEW_CAP access descriptor does not cover it.
  vd.cd[1].viewName="XCNF_VIEW_CAP";
  vd.cd[1].dataType="Subclass";
  vd.cd[1].tableSyn="P";
  vd.cd[1].sqlType=12;
  vd.cd[1].viewable=true;
  vd.cd[1].columnPosition=0;
  vd.cd[1].exportPosition=0;
  vd.cd[1].sortPosition=0;
  vd.cd[1].filterPosition=0;
  vd.cd[1].maskPosition=-1;
  vd.cd[1].selectPosition=-1;
  vd.cd[1].columnWidth=0;
  vd.cd[1].columnExportWidth=0;
  vd.cd[1].apNr=0;
  vd.cd[1].columnIndex=1;
  vd.cd[1].columnName="P_NAME";
  vd.cd[1].columnLabel="P_NAME";
  vd.cd[1].maskLabel="P_NAME";
  vd.cd[1].dbColumn="P_NAME";
  vd.cd[1].dataSize=64;
  vd.cd[1].dataPrecision=4000;
  vd.cd[1].dataScale=3000;
  vd.cd[1].notNull=true;
  // The editor parameter text names AccessProfile and then lists the P_NAME and PROFILE_NR
  // columns, which are indices 1 and 0.
  vd.cd[1].editorType="xcnf.keyListPackage.EnumEditor";
  vd.cd[1].editorParams="AccessProfile :\nP_NAME P_NAME\nPROFILE_NR PROFILE_NR";
  vd.cd[1].selectable=true;
  vd.cd[1].editable=1;
  vd.cd[1].writeable=0;
  vd.cd[1].layoutContext="*";
  vd.cd[2].viewName="XCNF_VIEW_CAP";
  vd.cd[2].dataType="String";
  vd.cd[2].tableSyn="C";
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
  vd.cd[2].columnIndex=2;
  vd.cd[2].columnName="VIEW_NAME";
  vd.cd[2].columnLabel="VIEW_NAME";
  vd.cd[2].maskLabel="VIEW_NAME";
  vd.cd[2].dbColumn="VIEW_NAME";
  vd.cd[2].dataSize=64;
  vd.cd[2].dataPrecision=4000;
  vd.cd[2].dataScale=3000;
  vd.cd[2].notNull=true;
  vd.cd[2].selectable=true;
  // VIEW_NAME is the second key column (pkIndex and idKey both hold 2). Unlike PROFILE_NR, its
  // editable and writeable are 2.
  vd.cd[2].editable=2;
  vd.cd[2].writeable=2;
  vd.cd[2].layoutContext="*";
  vd.cd[3].viewName="XCNF_VIEW_CAP";
  vd.cd[3].dataType="Boolean";
  vd.cd[3].tableSyn="C";
  // initParams "true" is set on every boolean column except C_FILTER_RIGHT, C_MASK_RIGHT and
  // C_SELECT_RIGHT (indices 11 to 13), which leave it unset.
  vd.cd[3].initParams="true";
  vd.cd[3].sqlType=1;
  vd.cd[3].viewable=true;
  vd.cd[3].columnPosition=0;
  vd.cd[3].exportPosition=0;
  vd.cd[3].sortPosition=0;
  vd.cd[3].filterPosition=0;
  // The pane name must match a tab row in tabData1, here "Rights" at slot 1 of row 0. maskPosition
  // orders the fields inside that pane, and the order is not columnIndex order. In full it is
  // VIEWABLE 0, EDITABLE 1, INSERT 2, DELETE 3, SELECT 4, UPDATE 5, C_TABLE 6, C_FILTER 7, C_MASK
  // 8, C_SELECT 9, LAYOUT 10.
  vd.cd[3].maskPane="Rights";
  vd.cd[3].maskPosition=0;
  vd.cd[3].selectPosition=-1;
  vd.cd[3].columnWidth=0;
  vd.cd[3].columnExportWidth=0;
  vd.cd[3].apNr=0;
  vd.cd[3].columnIndex=3;
  vd.cd[3].columnName="VIEWABLE";
  vd.cd[3].columnLabel="Viewable";
  vd.cd[3].maskLabel="Viewable";
  vd.cd[3].dbColumn="VIEWABLE";
  vd.cd[3].dataSize=1;
  vd.cd[3].dataPrecision=4000;
  vd.cd[3].dataScale=3000;
  vd.cd[3].selectable=true;
  vd.cd[3].editable=2;
  vd.cd[3].writeable=2;
  // Every boolean column from index 3 to 14 gets Boolean.FALSE as its selectValue.
  vd.cd[3].selectValue=Boolean.FALSE;
  vd.cd[3].layoutContext="*";
  vd.cd[4].viewName="XCNF_VIEW_CAP";
  vd.cd[4].dataType="Boolean";
  vd.cd[4].tableSyn="C";
  vd.cd[4].initParams="true";
  vd.cd[4].sqlType=1;
  vd.cd[4].viewable=true;
  vd.cd[4].columnPosition=0;
  vd.cd[4].exportPosition=0;
  vd.cd[4].sortPosition=0;
  vd.cd[4].filterPosition=0;
  vd.cd[4].maskPane="Rights";
  vd.cd[4].maskPosition=1;
  vd.cd[4].selectPosition=-1;
  vd.cd[4].columnWidth=0;
  vd.cd[4].columnExportWidth=0;
  vd.cd[4].apNr=0;
  vd.cd[4].columnIndex=4;
  vd.cd[4].columnName="EDITABLE";
  vd.cd[4].columnLabel="Editable";
  vd.cd[4].maskLabel="Editable";
  vd.cd[4].dbColumn="EDITABLE";
  vd.cd[4].dataSize=1;
  vd.cd[4].dataPrecision=4000;
  vd.cd[4].dataScale=3000;
  vd.cd[4].selectable=true;
  vd.cd[4].editable=2;
  vd.cd[4].writeable=2;
  vd.cd[4].selectValue=Boolean.FALSE;
  vd.cd[4].layoutContext="*";
  vd.cd[5].viewName="XCNF_VIEW_CAP";
  vd.cd[5].dataType="String";
  vd.cd[5].tableSyn="C";
  vd.cd[5].sqlType=12;
  vd.cd[5].viewable=true;
  vd.cd[5].columnPosition=0;
  vd.cd[5].exportPosition=0;
  vd.cd[5].sortPosition=0;
  vd.cd[5].filterPosition=0;
  // USR_WHERE is the only field on the "Config" pane, which is tab row 1 of tabData1. It has no
  // initParams and no selectValue, and its dataSize of 4000 is far larger than the other string
  // columns, which are 64.
  vd.cd[5].maskPane="Config";
  vd.cd[5].maskPosition=0;
  vd.cd[5].selectPosition=-1;
  vd.cd[5].columnWidth=0;
  vd.cd[5].columnExportWidth=0;
  vd.cd[5].apNr=0;
  vd.cd[5].columnIndex=5;
  vd.cd[5].columnName="USR_WHERE";
  vd.cd[5].columnLabel="USR_WHERE";
  vd.cd[5].maskLabel="USR_WHERE";
  vd.cd[5].dbColumn="USR_WHERE";
  vd.cd[5].dataSize=4000;
  vd.cd[5].dataPrecision=4000;
  vd.cd[5].dataScale=3000;
  vd.cd[5].selectable=true;
  vd.cd[5].editable=2;
  vd.cd[5].writeable=2;
  vd.cd[5].layoutContext="*";
  vd.cd[6].viewName="XCNF_VIEW_CAP";
  vd.cd[6].dataType="Boolean";
  vd.cd[6].tableSyn="C";
  vd.cd[6].initParams="true";
  vd.cd[6].sqlType=1;
  vd.cd[6].viewable=true;
  vd.cd[6].columnPosition=0;
  vd.cd[6].exportPosition=0;
  vd.cd[6].sortPosition=0;
  vd.cd[6].filterPosition=0;
  vd.cd[6].maskPane="Rights";
  vd.cd[6].maskPosition=2;
  vd.cd[6].selectPosition=-1;
  vd.cd[6].columnWidth=0;
  vd.cd[6].columnExportWidth=0;
  vd.cd[6].apNr=0;
  vd.cd[6].columnIndex=6;
  vd.cd[6].columnName="INSERT_RIGHT";
  vd.cd[6].columnLabel="Insert";
  vd.cd[6].maskLabel="Insert";
  vd.cd[6].dbColumn="INSERT_RIGHT";
  vd.cd[6].dataSize=1;
  vd.cd[6].dataPrecision=4000;
  vd.cd[6].dataScale=3000;
  vd.cd[6].selectable=true;
  vd.cd[6].editable=2;
  vd.cd[6].writeable=2;
  vd.cd[6].selectValue=Boolean.FALSE;
  vd.cd[6].layoutContext="*";
  vd.cd[7].viewName="XCNF_VIEW_CAP";
  vd.cd[7].dataType="Boolean";
  vd.cd[7].tableSyn="C";
  vd.cd[7].initParams="true";
  vd.cd[7].sqlType=1;
  vd.cd[7].viewable=true;
  vd.cd[7].columnPosition=0;
  vd.cd[7].exportPosition=0;
  vd.cd[7].sortPosition=0;
  vd.cd[7].filterPosition=0;
  vd.cd[7].maskPane="Rights";
  // SELECT_RIGHT is placed at mask position 4, after DELETE_RIGHT at 3, even though its column
  // index (7) comes before DELETE_RIGHT's (9).
  vd.cd[7].maskPosition=4;
  vd.cd[7].selectPosition=-1;
  vd.cd[7].columnWidth=0;
  vd.cd[7].columnExportWidth=0;
  vd.cd[7].apNr=0;
  vd.cd[7].columnIndex=7;
  vd.cd[7].columnName="SELECT_RIGHT";
  vd.cd[7].columnLabel="Select";
  vd.cd[7].maskLabel="Select";
  vd.cd[7].dbColumn="SELECT_RIGHT";
  vd.cd[7].dataSize=1;
  vd.cd[7].dataPrecision=4000;
  vd.cd[7].dataScale=3000;
  vd.cd[7].selectable=true;
  vd.cd[7].editable=2;
  vd.cd[7].writeable=2;
  vd.cd[7].selectValue=Boolean.FALSE;
  vd.cd[7].layoutContext="*";
  vd.cd[8].viewName="XCNF_VIEW_CAP";
  vd.cd[8].dataType="Boolean";
  vd.cd[8].tableSyn="C";
  vd.cd[8].initParams="true";
  vd.cd[8].sqlType=1;
  vd.cd[8].viewable=true;
  vd.cd[8].columnPosition=0;
  vd.cd[8].exportPosition=0;
  vd.cd[8].sortPosition=0;
  vd.cd[8].filterPosition=0;
  vd.cd[8].maskPane="Rights";
  vd.cd[8].maskPosition=5;
  vd.cd[8].selectPosition=-1;
  vd.cd[8].columnWidth=0;
  vd.cd[8].columnExportWidth=0;
  vd.cd[8].apNr=0;
  vd.cd[8].columnIndex=8;
  vd.cd[8].columnName="UPDATE_RIGHT";
  vd.cd[8].columnLabel="Update";
  vd.cd[8].maskLabel="Update";
  vd.cd[8].dbColumn="UPDATE_RIGHT";
  vd.cd[8].dataSize=1;
  vd.cd[8].dataPrecision=4000;
  vd.cd[8].dataScale=3000;
  vd.cd[8].selectable=true;
  vd.cd[8].editable=2;
  vd.cd[8].writeable=2;
  vd.cd[8].selectValue=Boolean.FALSE;
  vd.cd[8].layoutContext="*";
  vd.cd[9].viewName="XCNF_VIEW_CAP";
  vd.cd[9].dataType="Boolean";
  vd.cd[9].tableSyn="C";
  vd.cd[9].initParams="true";
  vd.cd[9].sqlType=1;
  vd.cd[9].viewable=true;
  vd.cd[9].columnPosition=0;
  vd.cd[9].exportPosition=0;
  vd.cd[9].sortPosition=0;
  vd.cd[9].filterPosition=0;
  vd.cd[9].maskPane="Rights";
  vd.cd[9].maskPosition=3;
  vd.cd[9].selectPosition=-1;
  vd.cd[9].columnWidth=0;
  vd.cd[9].columnExportWidth=0;
  vd.cd[9].apNr=0;
  vd.cd[9].columnIndex=9;
  vd.cd[9].columnName="DELETE_RIGHT";
  vd.cd[9].columnLabel="Delete";
  vd.cd[9].maskLabel="Delete";
  vd.cd[9].dbColumn="DELETE_RIGHT";
  vd.cd[9].dataSize=1;
  vd.cd[9].dataPrecision=4000;
  vd.cd[9].dataScale=3000;
  vd.cd[9].selectable=true;
  vd.cd[9].editable=2;
  vd.cd[9].writeable=2;
  vd.cd[9].selectValue=Boolean.FALSE;
  vd.cd[9].layoutContext="*";
  vd.cd[10].viewName="XCNF_VIEW_CAP";
  vd.cd[10].dataType="Boolean";
  vd.cd[10].tableSyn="C";
  vd.cd[10].initParams="true";
  vd.cd[10].sqlType=1;
  vd.cd[10].viewable=true;
  vd.cd[10].columnPosition=0;
  vd.cd[10].exportPosition=0;
  vd.cd[10].sortPosition=0;
  vd.cd[10].filterPosition=0;
  vd.cd[10].maskPane="Rights";
  vd.cd[10].maskPosition=6;
  vd.cd[10].selectPosition=-1;
  vd.cd[10].columnWidth=0;
  vd.cd[10].columnExportWidth=0;
  vd.cd[10].apNr=0;
  vd.cd[10].columnIndex=10;
  vd.cd[10].columnName="C_TABLE_RIGHT";
  vd.cd[10].columnLabel="Config Table";
  vd.cd[10].maskLabel="Config Table";
  vd.cd[10].dbColumn="C_TABLE_RIGHT";
  vd.cd[10].dataSize=1;
  vd.cd[10].dataPrecision=4000;
  vd.cd[10].dataScale=3000;
  vd.cd[10].selectable=true;
  vd.cd[10].editable=2;
  vd.cd[10].writeable=2;
  vd.cd[10].selectValue=Boolean.FALSE;
  vd.cd[10].layoutContext="*";
  vd.cd[11].viewName="XCNF_VIEW_CAP";
  vd.cd[11].dataType="Boolean";
  vd.cd[11].tableSyn="C";
  vd.cd[11].sqlType=1;
  vd.cd[11].viewable=true;
  vd.cd[11].columnPosition=0;
  vd.cd[11].exportPosition=0;
  vd.cd[11].sortPosition=0;
  vd.cd[11].filterPosition=0;
  vd.cd[11].maskPane="Rights";
  vd.cd[11].maskPosition=7;
  vd.cd[11].selectPosition=-1;
  vd.cd[11].columnWidth=0;
  vd.cd[11].columnExportWidth=0;
  vd.cd[11].apNr=0;
  vd.cd[11].columnIndex=11;
  vd.cd[11].columnName="C_FILTER_RIGHT";
  vd.cd[11].columnLabel="Config Filter";
  vd.cd[11].maskLabel="Config Filter";
  vd.cd[11].dbColumn="C_FILTER_RIGHT";
  vd.cd[11].dataSize=1;
  vd.cd[11].dataPrecision=4000;
  vd.cd[11].dataScale=3000;
  vd.cd[11].selectable=true;
  vd.cd[11].editable=2;
  vd.cd[11].writeable=2;
  vd.cd[11].selectValue=Boolean.FALSE;
  vd.cd[11].layoutContext="*";
  vd.cd[12].viewName="XCNF_VIEW_CAP";
  vd.cd[12].dataType="Boolean";
  vd.cd[12].tableSyn="C";
  vd.cd[12].sqlType=1;
  vd.cd[12].viewable=true;
  vd.cd[12].columnPosition=0;
  vd.cd[12].exportPosition=0;
  vd.cd[12].sortPosition=0;
  vd.cd[12].filterPosition=0;
  vd.cd[12].maskPane="Rights";
  vd.cd[12].maskPosition=8;
  vd.cd[12].selectPosition=-1;
  vd.cd[12].columnWidth=0;
  vd.cd[12].columnExportWidth=0;
  vd.cd[12].apNr=0;
  vd.cd[12].columnIndex=12;
  vd.cd[12].columnName="C_MASK_RIGHT";
  vd.cd[12].columnLabel="Config Mask";
  vd.cd[12].maskLabel="Config Mask";
  vd.cd[12].dbColumn="C_MASK_RIGHT";
  vd.cd[12].dataSize=1;
  vd.cd[12].dataPrecision=4000;
  vd.cd[12].dataScale=3000;
  vd.cd[12].selectable=true;
  vd.cd[12].editable=2;
  vd.cd[12].writeable=2;
  vd.cd[12].selectValue=Boolean.FALSE;
  vd.cd[12].layoutContext="*";
  vd.cd[13].viewName="XCNF_VIEW_CAP";
  vd.cd[13].dataType="Boolean";
  vd.cd[13].tableSyn="C";
  vd.cd[13].sqlType=1;
  vd.cd[13].viewable=true;
  vd.cd[13].columnPosition=0;
  vd.cd[13].exportPosition=0;
  vd.cd[13].sortPosition=0;
  vd.cd[13].filterPosition=0;
  vd.cd[13].maskPane="Rights";
  vd.cd[13].maskPosition=9;
  vd.cd[13].selectPosition=-1;
  vd.cd[13].columnWidth=0;
  vd.cd[13].columnExportWidth=0;
  vd.cd[13].apNr=0;
  vd.cd[13].columnIndex=13;
  vd.cd[13].columnName="C_SELECT_RIGHT";
  // The label shown for C_SELECT_RIGHT is "Ignore AC", not the column name, in both the table and
  // the mask.
  vd.cd[13].columnLabel="Ignore AC";
  vd.cd[13].maskLabel="Ignore AC";
  vd.cd[13].dbColumn="C_SELECT_RIGHT";
  vd.cd[13].dataSize=1;
  vd.cd[13].dataPrecision=4000;
  vd.cd[13].dataScale=3000;
  vd.cd[13].selectable=true;
  vd.cd[13].editable=2;
  vd.cd[13].writeable=2;
  vd.cd[13].selectValue=Boolean.FALSE;
  vd.cd[13].layoutContext="*";
  vd.cd[14].viewName="XCNF_VIEW_CAP";
  vd.cd[14].dataType="Boolean";
  vd.cd[14].tableSyn="C";
  vd.cd[14].initParams="true";
  vd.cd[14].sqlType=1;
  vd.cd[14].viewable=true;
  vd.cd[14].columnPosition=0;
  vd.cd[14].exportPosition=0;
  vd.cd[14].sortPosition=0;
  vd.cd[14].filterPosition=0;
  vd.cd[14].maskPane="Rights";
  vd.cd[14].maskPosition=10;
  vd.cd[14].selectPosition=-1;
  vd.cd[14].columnWidth=0;
  vd.cd[14].columnExportWidth=0;
  vd.cd[14].apNr=0;
  vd.cd[14].columnIndex=14;
  vd.cd[14].columnName="LAYOUT_RIGHT";
  vd.cd[14].columnLabel="Layout";
  vd.cd[14].maskLabel="Layout";
  vd.cd[14].dbColumn="LAYOUT_RIGHT";
  vd.cd[14].dataSize=1;
  vd.cd[14].dataPrecision=4000;
  vd.cd[14].dataScale=3000;
  vd.cd[14].selectable=true;
  vd.cd[14].editable=2;
  vd.cd[14].writeable=2;
  vd.cd[14].selectValue=Boolean.FALSE;
  vd.cd[14].layoutContext="*";
  // A single access descriptor that ties alias C to the XCNF_VIEW_CAP table.
  vd.ad=new AccessDesc[] { 

  new AccessDesc()
  };
  vd.ad[0].tableSyn="C";
  vd.ad[0].dbTable="XCNF_VIEW_CAP";
  // Holds every non-key column of alias C, which is indices 3 to 14, each once but not in
  // ascending order. Key columns 0 and 2 sit in pkIndex instead, and column 1 from alias P is in
  // neither list.
  vd.ad[0].index=new int[] {
    11, 12, 13, 10, 9, 4, 6, 14, 7, 8, 5, 3
  };
  vd.ad[0].pkIndex=new int[] {
    0, 2
  };
  // The row identity uses the same two columns as the primary key, PROFILE_NR (0) and VIEW_NAME
  // (2).
  vd.idKey=new int[] {
    0, 2
  };
  // No selector descriptors are defined for this view.
  vd.sd=new SelectorDesc[] { 
    
  };
  vd.crossTable=true;
  vd.optimal=true;
  vd.linkSort=true;
  vd.layoutContext="*";
  // Two fixed profiles. Profile 2 gets every flag assigned here except cFilterRight, which is
  // never set. Profile 200 gets only viewable and selectRight, and its other flags are left
  // unassigned.
  ap=new AccessProfile[] { 

  new AccessProfile()
  ,
  new AccessProfile()
  };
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
  ap[1].profileNr=200;
  ap[1].viewable=true;
  ap[1].selectRight=true;
  // Runs only after every descriptor field above has been assigned, so setClass and parseParams
  // see the final values. initSelect is never assigned in this constructor, so loadSelectValue
  // runs only if it is non-null after those two calls.
  for (AColumnDesc cd : vd.cd) {
    cd.setClass();
    cd.parseParams();
    if (cd.initSelect != null) {
      cd.loadSelectValue(cd.initSelect);
    }
  }

  // The view has no link descriptors.
  ld = new LinkDesc[] { 

  };  
  // Only the first 2 of tabData1's 12 rows are filled. Rows 2 to 11 are empty 14-slot arrays, and
  // tabDataSize1 counts just the filled ones.
  tabDataSize1 = 2;

  tabData1 = new Object[12][];
    // Tab row 0 names the "Rights" pane at order 0, and row 1 names "Config" at order 1. Their
    // text must equal the maskPane values set on the columns. Slots 6, 7 and 10 to 13 of each row
    // stay null.
    tabData1[0] = new Object[14];
    tabData1[0][0]="XCNF_VIEW_CAP";
    tabData1[0][1]="Rights";
    tabData1[0][2]="Rights";
    tabData1[0][3]=Integer.valueOf(0);
    tabData1[0][4]=Integer.valueOf(2);
    tabData1[0][5]=Boolean.FALSE;
    tabData1[0][8]=Integer.valueOf(1);
    tabData1[0][9]=Boolean.FALSE;
    tabData1[1] = new Object[14];
    tabData1[1][0]="XCNF_VIEW_CAP";
    tabData1[1][1]="Config";
    tabData1[1][2]="Config";
    tabData1[1][3]=Integer.valueOf(1);
    tabData1[1][4]=Integer.valueOf(2);
    tabData1[1][5]=Boolean.FALSE;
    tabData1[1][8]=Integer.valueOf(1);
    tabData1[1][9]=Boolean.FALSE;
    tabData1[2] = new Object[14];

    tabData1[3] = new Object[14];

    tabData1[4] = new Object[14];

    tabData1[5] = new Object[14];

    tabData1[6] = new Object[14];

    tabData1[7] = new Object[14];

    tabData1[8] = new Object[14];

    tabData1[9] = new Object[14];

    tabData1[10] = new Object[14];

    tabData1[11] = new Object[14];
  // tabData2 is not assigned here, and its size is 0.
  tabDataSize2 = 0;

  // Called last, after vd, ap, ld and both tab tables are in place.
  setup();
  }
}

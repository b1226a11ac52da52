/*
 * Describes a fixed, editable view over XCNF_VARIABLE outer-joined to XCNF_PROFILE. The
 * constructor fills the view description, defines two access profiles, builds six column
 * descriptors through initCd0, lets each descriptor parse its parameters, fills the first
 * table-data block and ends with setup(). The descriptors follow the query's select list,
 * V.APP_NAME through P.P_NAME, as columnIndex 0 to 5, and the key arrays, column layout and mask
 * panes refer to columns by those indices. The four key columns sit on a Keys pane and VAR_VALUE
 * sits on a Value pane, the two pane names tabData1 lists.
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

/* GENERATED */

public final class XVariable
extends ViewMetaData
{  
/** Full constructor for XVariable */
  public XVariable()
  {

// ----- General parameters -------------------------------------------
    vd = new ViewDesc();
    vd.viewName = "XVariable";
    vd.viewTitle = "XVariable";
    vd.shortTitle = "XVariable";
    // The (+) markers make both join conditions Oracle-style outer joins, so a variable whose
    // PROFILE_NR and TYPE match no XCNF_PROFILE row still appears, with P_NAME null; the text
    // already holds a where clause, and containsWhere is set to true next to it.
    vd.query = "select         V.APP_NAME, \n        V.PROFILE_NR,\n        V.TYPE,\n        V.VAR_NAME, \n        V.VAR_VALUE,\n        P.P_NAME\nfrom XCNF_VARIABLE V, XCNF_PROFILE P\nwhere V.PROFILE_NR = P.PROFILE_NR(+)\n    and V.TYPE = P.TYPE(+)";
    vd.containsWhere = true;
    // Sorts by the key columns in a different order from pkIndex: APP_NAME, VAR_NAME, TYPE, then
    // PROFILE_NR.
    vd.viewOrder = "APP_NAME, VAR_NAME, TYPE, PROFILE_NR";
    vd.keyType = -1;
    vd.acTableIndex = -1;
    vd.viewTable = true;
    vd.copyDesc = "XVariable";
    vd.pasteDesc = "XVariable\n[\n  $all $except\n]";
    vd.tabbedPane = true;
    vd.detailType = 2;
    vd.insertButton = true;
    vd.deleteButton = true;
    vd.configTable = true;
    vd.selectButton = true;
    vd.exportButton = true;
    vd.saveButton = true;
    vd.saveAction = true;
    vd.refreshButton = true;
    vd.saveLayout = true;
    vd.pasteButton = true;
    vd.copyButton = true;
    vd.stdButtons = true;
//xcnf: end of section

    vd.selectMax = -1;
    vd.selectInterval = 0;
    vd.viewable = true;
    // Among the view-level rights only viewable and selectRight are set here; insert, update and
    // delete rights come only through the access profiles below.
    vd.selectRight = true;
    vd.xWidth = 500;
    vd.yTop = 217;
    vd.yBottom = 292;
    vd.xPos = 40;
    vd.yPos = 40;
    // Each listed name is followed by its columnIndex (0, 3, 4); PROFILE_NR, TYPE and P_NAME are
    // not listed.
    vd.columnLayout = "APP_NAME 0 106 VAR_NAME 3 187 VAR_VALUE 4 187   ";
    vd.buttons = 0;
    vd.exportLayout = "<n>default</n>";

// ----- Access descriptors ---------------------------------------------
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    // The synonym V matches the query's alias for XCNF_VARIABLE; index 4 is VAR_VALUE, and the
    // four pkIndex entries are APP_NAME, PROFILE_NR, TYPE and VAR_NAME, exactly the columns that
    // set notNull.
    vd.ad[0].tableSyn = "V";
    vd.ad[0].dbTable = "XCNF_VARIABLE";
    vd.ad[0].index = new int[1];
    vd.ad[0].index[0] = 4;
    vd.ad[0].pkIndex = new int[4];
    vd.ad[0].pkIndex[0] = 0;
    vd.ad[0].pkIndex[1] = 1;
    vd.ad[0].pkIndex[2] = 2;
    vd.ad[0].pkIndex[3] = 3;
//xcnf: end of section

    vd.idKey = new int[4];
    vd.idKey[0] = 0;
    vd.idKey[1] = 1;
    vd.idKey[2] = 2;
    vd.idKey[3] = 3;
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

// ----- Access profiles ------------------------------------------------
    ap = new AccessProfile[2];
    ap[0] = new AccessProfile();
    ap[0].profileNr = 2;
    ap[0].viewable = true;
    ap[0].editable = true;
    ap[0].insertRight = true;
    ap[0].selectRight = true;
    ap[0].updateRight = true;
    ap[0].deleteRight = true;
    ap[0].cTableRight = true;
    ap[0].cMaskRight = true;
    ap[0].cSelectRight = true;
    ap[0].layoutRight = true;

    ap[1] = new AccessProfile();
    ap[1].profileNr = 200;
    ap[1].viewable = true;
    ap[1].selectRight = true;
//xcnf: end of section

    initCd0();
    
// ----- parse parameter and apply values  ------------------------------
    for (int i=0; i<vd.cd.length; i++)
    {  vd.cd[i].setClass();
       vd.cd[i].parseParams();
       if ( vd.cd[i].initSelect != null )
         vd.cd[i].loadSelectValue( vd.cd[i].initSelect );
    }
    ld = new LinkDesc[0];
    tabDataSize1 = 2;
    // Twelve rows of sixteen slots are allocated, but only rows 0 and 1 get values, matching
    // tabDataSize1 of 2; slots 6, 7 and 10 to 15 of those rows and all of rows 2 to 11 stay null.
    tabData1 = new Object[12][];
    tabData1[0] = new Object[16];
    tabData1[0][0] = "XVariable";
    // Row 0 names the Keys pane and row 1 the Value pane, the same strings initCd0 uses as
    // maskPane; slot 3 holds 0 and 1 respectively.
    tabData1[0][1] = "Keys";
    tabData1[0][2] = "Keys";
    tabData1[0][3] = 0;
    tabData1[0][4] = 1;
    tabData1[0][5] = Boolean.FALSE;
    tabData1[0][8] = 1;
    tabData1[0][9] = Boolean.FALSE;

    tabData1[1] = new Object[16];
    tabData1[1][0] = "XVariable";
    tabData1[1][1] = "Value";
    tabData1[1][2] = "Value";
    tabData1[1][3] = 1;
    tabData1[1][4] = 1;
    tabData1[1][5] = Boolean.FALSE;
    tabData1[1][8] = 1;
    tabData1[1][9] = Boolean.FALSE;

    tabData1[2] = new Object[16];
    tabData1[3] = new Object[16];
    tabData1[4] = new Object[16];
    tabData1[5] = new Object[16];
    tabData1[6] = new Object[16];
    tabData1[7] = new Object[16];
    tabData1[8] = new Object[16];
    tabData1[9] = new Object[16];
    tabData1[10] = new Object[16];
    tabData1[11] = new Object[16];
    tabDataSize2 = 0;
//xcnf: end of section

    dataFileExt = ".data";
    // Runs last, once every descriptor has parsed its parameters and tabData1 is filled.
    setup();
  }

  /**
   * Builds six descriptors whose array position equals their columnIndex and follows the query's
   * select order; the classes used are String, Integer and KeyList.
   */
  private void initCd0()
  { 
// ----- Column layout --------------------------------------------------
    vd.cd = new AColumnDesc[6];

    vd.cd[0] = new ColumnDescString();
    vd.cd[0].dataType = "String";
    vd.cd[0].tableSyn = "V";
    vd.cd[0].sqlType = 12;
    vd.cd[0].viewable = true;
    vd.cd[0].columnPosition = 0;
    vd.cd[0].exportPosition = 0;
    vd.cd[0].sortPosition = 0;
    vd.cd[0].filterPosition = 0;
    // Columns 0 to 3 share the Keys pane and take maskPosition 0 to 3 in column order.
    vd.cd[0].maskPane = "Keys";
    vd.cd[0].maskPosition = 0;
    vd.cd[0].selectPosition = -1;
    vd.cd[0].columnWidth = 0;
    vd.cd[0].columnExportWidth = 0;
    vd.cd[0].apNr = 0;
    vd.cd[0].viewName = "XVariable";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "APP_NAME";
    vd.cd[0].columnLabel = "APP_NAME";
    vd.cd[0].maskLabel = "APP_NAME";
    vd.cd[0].dbColumn = "APP_NAME";
    vd.cd[0].dataSize = 64;
    vd.cd[0].dataPrecision = 4000;
    vd.cd[0].dataScale = 3000;
    vd.cd[0].notNull = true;
    vd.cd[0].maskColourNr = 0;
    vd.cd[0].tableColourNr = 0;
    vd.cd[0].align = 0;
    vd.cd[0].selectable = true;
    vd.cd[0].editable = 2;
    vd.cd[0].writeable = 2;
    vd.cd[0].layoutContext = "*";

    vd.cd[1] = new ColumnDescInteger();
    vd.cd[1].dataType = "Integer";
    vd.cd[1].tableSyn = "V";
    vd.cd[1].sqlType = 2;
    vd.cd[1].viewable = true;
    vd.cd[1].columnPosition = 0;
    vd.cd[1].exportPosition = 0;
    vd.cd[1].sortPosition = 0;
    vd.cd[1].filterPosition = 0;
    vd.cd[1].maskPane = "Keys";
    vd.cd[1].maskPosition = 1;
    vd.cd[1].selectPosition = -1;
    vd.cd[1].columnWidth = 0;
    vd.cd[1].columnExportWidth = 0;
    vd.cd[1].apNr = 0;
    vd.cd[1].viewName = "XVariable";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "PROFILE_NR";
    vd.cd[1].columnLabel = "PROFILE_NR";
    vd.cd[1].maskLabel = "PROFILE_NR";
    vd.cd[1].dbColumn = "PROFILE_NR";
    vd.cd[1].dataSize = 22;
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

    // TYPE is a KeyList column: typeParams and editorParams both carry SLI_ProfileType,
    // KeyListEditor is its editor, and its dataPrecision 2 and dataScale 0 differ from the 4000
    // and 3000 used by every other column here.
    vd.cd[2] = new ColumnDescKeyList();
    vd.cd[2].dataType = "KeyList";
    vd.cd[2].typeParams = "SLI_ProfileType";
    vd.cd[2].tableSyn = "V";
    vd.cd[2].sqlType = 2;
    vd.cd[2].viewable = true;
    vd.cd[2].columnPosition = 0;
    vd.cd[2].exportPosition = 0;
    vd.cd[2].sortPosition = 0;
    vd.cd[2].filterPosition = 0;
    vd.cd[2].maskPane = "Keys";
    vd.cd[2].maskPosition = 2;
    vd.cd[2].selectPosition = -1;
    vd.cd[2].columnWidth = 0;
    vd.cd[2].columnExportWidth = 0;
    vd.cd[2].apNr = 0;
    vd.cd[2].viewName = "XVariable";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "TYPE";
    vd.cd[2].columnLabel = "TYPE";
    vd.cd[2].maskLabel = "TYPE";
    vd.cd[2].dbColumn = "TYPE";
    vd.cd[2].dataSize = 22;
    vd.cd[2].dataPrecision = 2;
    vd.cd[2].dataScale = 0;
    vd.cd[2].notNull = true;
    vd.cd[2].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[2].editorParams = "SLI_ProfileType";
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 2;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext = "*";

    vd.cd[3] = new ColumnDescString();
    vd.cd[3].dataType = "String";
    vd.cd[3].tableSyn = "V";
    vd.cd[3].sqlType = 12;
    vd.cd[3].viewable = true;
    vd.cd[3].columnPosition = 0;
    vd.cd[3].exportPosition = 0;
    vd.cd[3].sortPosition = 0;
    vd.cd[3].filterPosition = 0;
    vd.cd[3].maskPane = "Keys";
    vd.cd[3].maskPosition = 3;
    vd.cd[3].selectPosition = -1;
    vd.cd[3].columnWidth = 0;
    vd.cd[3].columnExportWidth = 0;
    vd.cd[3].apNr = 0;
    vd.cd[3].viewName = "XVariable";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "VAR_NAME";
    vd.cd[3].columnLabel = "VAR_NAME";
    vd.cd[3].maskLabel = "VAR_NAME";
    vd.cd[3].dbColumn = "VAR_NAME";
    vd.cd[3].dataSize = 64;
    vd.cd[3].dataPrecision = 4000;
    vd.cd[3].dataScale = 3000;
    vd.cd[3].notNull = true;
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].selectable = true;
    vd.cd[3].editable = 2;
    vd.cd[3].writeable = 2;
    vd.cd[3].layoutContext = "*";

    vd.cd[4] = new ColumnDescString();
    vd.cd[4].dataType = "String";
    // VAR_VALUE is the only column on the Value pane and the largest (dataSize 2000); it pairs
    // typeParams TextArea 12 with TextAreaEditor, and its mask label is a single space rather than
    // its name.
    vd.cd[4].typeParams = "TextArea 12";
    vd.cd[4].tableSyn = "V";
    vd.cd[4].sqlType = 12;
    vd.cd[4].viewable = true;
    vd.cd[4].columnPosition = 0;
    vd.cd[4].exportPosition = 0;
    vd.cd[4].sortPosition = 0;
    vd.cd[4].filterPosition = 0;
    vd.cd[4].maskPane = "Value";
    vd.cd[4].maskPosition = 0;
    vd.cd[4].selectPosition = -1;
    vd.cd[4].columnWidth = 0;
    vd.cd[4].columnExportWidth = 0;
    vd.cd[4].apNr = 0;
    vd.cd[4].viewName = "XVariable";
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "VAR_VALUE";
    vd.cd[4].columnLabel = "VAR_VALUE";
    vd.cd[4].maskLabel = " ";
    vd.cd[4].dbColumn = "VAR_VALUE";
    vd.cd[4].dataSize = 2000;
    vd.cd[4].dataPrecision = 4000;
    vd.cd[4].dataScale = 3000;
    vd.cd[4].editorType = "xcnf.editorPackage.TextAreaEditor";
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    vd.cd[4].align = 0;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 2;
    vd.cd[4].writeable = 2;
    vd.cd[4].layoutContext = "*";

    vd.cd[5] = new ColumnDescString();
    vd.cd[5].dataType = "String";
    vd.cd[5].tableSyn = "P";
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
    vd.cd[5].viewName = "XVariable";
    vd.cd[5].columnIndex = 5;
    vd.cd[5].columnName = "P_NAME";
    vd.cd[5].columnLabel = "P_NAME";
    vd.cd[5].maskLabel = "P_NAME";
    vd.cd[5].dbColumn = "P_NAME";
    vd.cd[5].dataSize = 64;
    vd.cd[5].dataPrecision = 4000;
    vd.cd[5].dataScale = 3000;
    // The LovEditor parameters pair PROFILE_NR, TYPE and P_NAME with themselves, the two columns
    // the query joins on plus the joined name.
    vd.cd[5].editorType = "xcnf.editorPackage.LovEditor";
    vd.cd[5].editorParams = "XProfile $\nPROFILE_NR PROFILE_NR \nTYPE TYPE \nP_NAME P_NAME";
    vd.cd[5].maskColourNr = 0;
    vd.cd[5].tableColourNr = 0;
    vd.cd[5].align = 0;
    vd.cd[5].selectable = true;
    // Only P_NAME sets editable and writeable to 0 rather than 2; it has no mask pane or position,
    // and neither index nor pkIndex of the access descriptor lists 5.
    vd.cd[5].editable = 0;
    vd.cd[5].writeable = 0;
    vd.cd[5].layoutContext = "*";
//xcnf: end of section

  }

}

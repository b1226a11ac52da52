/*
 * Builds the metadata for the OFW_SL_OEKO_REGION table view by filling the inherited ViewDesc `vd`
 * with query, layout, rights and access settings, then describing its six columns. The constructor
 * calls initCd0 to create the column descriptors, runs each one through setClass, parseParams and
 * an optional loadSelectValue, fills the `tabData1` rows and calls setup(). This order matters:
 * the column loop reads `vd.cd`, which exists only once initCd0 has run, and setup() comes after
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

/************************************************************
 * Metadata of view OfwSlOekoRegion
 *
 * @gcl:viewName=OFW_SL_OEKO_REGION
 * @gcl:viewTitle=Ökoregionen
 * @gcl:shortTitle=Ökoregionen
 * @gcl:query=select   NR, \n  KURZNAME, \n  LANGNAME, \n  SORTIERUNG, \n  ILLIES,\n  GUELTIG\nfrom \n  OFW_SL_OEKO_REGION
 * @gcl:sortColumn=SORTIERUNG
 * @gcl:keyType=-1
 * @gcl:acTableIndex=-1
 * @gcl:viewTable=true
 * @gcl:detailType=3
 * @gcl:insertButton=true
 * @gcl:deleteButton=true
 * @gcl:upDown=true
 * @gcl:exportButton=true
 * @gcl:saveButton=true
 * @gcl:saveAction=true
 * @gcl:saveLayout=true
 * @gcl:selectInterval=0
 * @gcl:viewable=true
 * @gcl:insertRight=true
 * @gcl:selectRight=true
 * @gcl:updateRight=true
 * @gcl:deleteRight=true
 * @gcl:cTableRight=true
 * @gcl:xWidth=432
 * @gcl:yTop=206
 * @gcl:yBottom=132
 * @gcl:xPos=101
 * @gcl:yPos=211
 * @gcl:columnLayout=NR 0 106 KURZNAME 1 187 ILLIES 4 135 
 * @gcl:exportLayout=<n>wbt</n>
 * @gcl:indexPK=0
 * @gcl:idKey=0
 * @gcl:expertLevel=1
 * @gcl:selectMask=0x10
 * @gcl:maskMask=0x20
 * @gcl:linkMask=0x200
 * @gcl:crossTable=true
 * @gcl:optimal=true
 * @gcl:layoutContext=*
 */  
public final class OfwSlOekoRegion  extends ViewMetaData {

/**
 * Sets every field of `vd` and the inherited arrays in a fixed order, finishing with setup(); a
 * setting added after setup() is not seen by that call.
 */
public OfwSlOekoRegion() {
  /************************************************  
   * Definition of ACTable OfwSlOekoRegion
   */  

  vd = new ViewDesc();  // OfwSlOekoRegion
  vd.viewName = "OFW_SL_OEKO_REGION"; 
  vd.viewTitle = "Ökoregionen"; 
  vd.shortTitle = "Ökoregionen"; 
  // The query selects six columns in the order NR, KURZNAME, LANGNAME, SORTIERUNG, ILLIES,
  // GUELTIG, which matches the columnIndex values 0 to 5 given to the descriptors in initCd0; a
  // column added here needs a descriptor at the matching index.
  vd.query = "select   NR, \n  KURZNAME, \n  LANGNAME, \n  SORTIERUNG, \n  ILLIES,\n  GUELTIG\nfrom \n  OFW_SL_OEKO_REGION"; 
  // SORTIERUNG is descriptor 3, the only column whose editable value is 0 instead of 2.
  vd.sortColumn = "SORTIERUNG"; 
  vd.keyType = -1; 
  vd.acTableIndex = -1; 
  vd.viewTable = true; 
  vd.detailType = 3; 
  vd.insertButton = true; 
  vd.deleteButton = true; 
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
  vd.xWidth = 432; 
  vd.yTop = 206; 
  vd.yBottom = 132; 
  vd.xPos = 101; 
  vd.yPos = 211; 
  // Holds triples of column name and two numbers; the middle numbers (0, 1, 4) equal the
  // columnIndex of NR, KURZNAME and ILLIES, and the last numbers add up to 428, just under xWidth
  // 432.
  vd.columnLayout = "NR 0 106 KURZNAME 1 187 ILLIES 4 135 "; 
  vd.buttons = 0; 
  vd.exportLayout = "<n>wbt</n>"; 
  // A single AccessDesc, so all six columns map to the one table OFW_SL_OEKO_REGION.
  vd.ad = new AccessDesc[1];
  vd.ad[0] = new AccessDesc();
  vd.ad[0].tableSyn = "OFW_SL_OEKO_REGION"; 
  vd.ad[0].dbTable = "OFW_SL_OEKO_REGION"; 
  // Lists the column indexes 5, 4, 1, 2, 3, which is every descriptor except 0; descriptor 0 (NR)
  // is named separately in pkIndex below.
  vd.ad[0].index = new int[5];
  vd.ad[0].index[0] = 5;
  vd.ad[0].index[1] = 4;
  vd.ad[0].index[2] = 1;
  vd.ad[0].index[3] = 2;
  vd.ad[0].index[4] = 3;
  vd.ad[0].pkIndex = new int[1];
  vd.ad[0].pkIndex[0] = 0;
  // idKey also points at column 0, so NR serves both as the primary key and as the id key.
  vd.idKey = new int[1];
  vd.idKey[0] = 0;
  // The selector, access-profile and link arrays are set to zero length rather than left null.
  vd.sd = new SelectorDesc[0];
  vd.mExpertLevel = 4; 
  vd.expertLevel = 1; 
  vd.selectMask = 0x10; 
  vd.maskMask = 0x20; 
  vd.linkMask = 0x200; 
  vd.properties = 0; 
  vd.crossTable = true; 
  vd.optimal = true; 
  vd.layoutContext = "*"; 
  ap = new AccessProfile[0];
  // Must run before the loop, because the loop dereferences `vd.cd` and its elements.
  initCd0();
  for (int i=0; i<vd.cd.length; i++) { 
    vd.cd[i].setClass(); // necessary AColumnDesc transformation
    vd.cd[i].parseParams();
    // initCd0 sets initSelect on none of the six descriptors, so loadSelectValue runs only if
    // setClass or parseParams leaves a value there.
    if (vd.cd[i].initSelect != null) 
      vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
  }

  ld = new LinkDesc[0];
  tabDataSize1 = 1;
  // Allocates 11 rows of 16 slots, but only row 0 is filled, which is why tabDataSize1 is 1; unset
  // slots such as indexes 6, 7 and 10 to 15 of row 0 stay null.
  tabData1 = new Object[11][];
  tabData1[0] = new Object[16];
  tabData1[0][0] = "OFW_SL_OEKO_REGION";
  // "Sonst." is the same text given as maskPane for LANGNAME and GUELTIG in initCd0.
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
  // No rows are provided for the second data set.
  tabDataSize2 = 0;
  dataFileExt = ".data";
  setup();
}
  /**
   * Creates one descriptor per query column and picks its class by type: ColumnDescInteger for NR
   * and SORTIERUNG, ColumnDescString for KURZNAME, LANGNAME and ILLIES, and ColumnDescBoolean for
   * GUELTIG. The dataType string set on each one matches that class.
   */
  private void initCd0() {
    vd.cd = new AColumnDesc[6];
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer"; 
    vd.cd[0].tableSyn = "OFW_SL_OEKO_REGION"; 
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
    vd.cd[0].viewName = "OFW_SL_OEKO_REGION"; 
    vd.cd[0].columnIndex = 0; 
    vd.cd[0].columnName = "NR"; 
    vd.cd[0].columnLabel = "Nr."; 
    vd.cd[0].maskLabel = "Nr."; 
    vd.cd[0].dbColumn = "NR"; 
    vd.cd[0].dataSize = 22; 
    vd.cd[0].dataPrecision = 4; 
    vd.cd[0].dataScale = 0; 
    // NR is the only column marked notNull.
    vd.cd[0].notNull = true; 
    vd.cd[0].maskColourNr = 0; 
    vd.cd[0].tableColourNr = 0; 
    vd.cd[0].align = 0; 
    vd.cd[0].selectable = true; 
    vd.cd[0].editable = 2; 
    vd.cd[0].writeable = 2; 
    vd.cd[0].layoutContext = "*"; 
    vd.cd[1] = new ColumnDescString();
    vd.cd[1].dataType = "String"; 
    vd.cd[1].tableSyn = "OFW_SL_OEKO_REGION"; 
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
    vd.cd[1].viewName = "OFW_SL_OEKO_REGION"; 
    vd.cd[1].columnIndex = 1; 
    vd.cd[1].columnName = "KURZNAME"; 
    vd.cd[1].columnLabel = "Kurzname"; 
    vd.cd[1].maskLabel = "Kurzname"; 
    vd.cd[1].dbColumn = "KURZNAME"; 
    vd.cd[1].dataSize = 40; 
    // The String columns share dataPrecision 4000 and dataScale 3000 but differ in dataSize: 40
    // here and for ILLIES, 100 for LANGNAME.
    vd.cd[1].dataPrecision = 4000; 
    vd.cd[1].dataScale = 3000; 
    vd.cd[1].maskColourNr = 0; 
    vd.cd[1].tableColourNr = 0; 
    vd.cd[1].align = 0; 
    vd.cd[1].selectable = true; 
    vd.cd[1].editable = 2; 
    vd.cd[1].writeable = 2; 
    vd.cd[1].layoutContext = "*"; 
    vd.cd[2] = new ColumnDescString();
    vd.cd[2].dataType = "String"; 
    vd.cd[2].tableSyn = "OFW_SL_OEKO_REGION"; 
    vd.cd[2].sqlType = 12; 
    vd.cd[2].viewable = true; 
    vd.cd[2].columnPosition = 0; 
    vd.cd[2].exportPosition = 0; 
    vd.cd[2].sortPosition = 0; 
    vd.cd[2].filterPosition = 0; 
    // LANGNAME and GUELTIG are the only columns with a maskPane and a non-negative maskPosition (0
    // and 1); the others use -1.
    vd.cd[2].maskPane = "Sonst."; 
    vd.cd[2].maskPosition = 0; 
    vd.cd[2].selectPosition = -1; 
    vd.cd[2].columnWidth = 0; 
    vd.cd[2].columnExportWidth = 0; 
    vd.cd[2].apNr = 0; 
    vd.cd[2].viewName = "OFW_SL_OEKO_REGION"; 
    vd.cd[2].columnIndex = 2; 
    vd.cd[2].columnName = "LANGNAME"; 
    vd.cd[2].columnLabel = "Langname"; 
    vd.cd[2].maskLabel = "Langname"; 
    vd.cd[2].dbColumn = "LANGNAME"; 
    vd.cd[2].dataSize = 100; 
    vd.cd[2].dataPrecision = 4000; 
    vd.cd[2].dataScale = 3000; 
    // Given as a fully qualified class name in a string, so a rename of that editor class is not
    // caught at compile time.
    vd.cd[2].editorType = "xcnf.editorPackage.TextAreaEditor"; 
    vd.cd[2].maskColourNr = 0; 
    vd.cd[2].tableColourNr = 0; 
    vd.cd[2].align = 0; 
    vd.cd[2].selectable = true; 
    vd.cd[2].editable = 2; 
    vd.cd[2].writeable = 2; 
    vd.cd[2].layoutContext = "*"; 
    vd.cd[3] = new ColumnDescInteger();
    vd.cd[3].dataType = "Integer"; 
    vd.cd[3].tableSyn = "OFW_SL_OEKO_REGION"; 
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
    vd.cd[3].viewName = "OFW_SL_OEKO_REGION"; 
    vd.cd[3].columnIndex = 3; 
    vd.cd[3].columnName = "SORTIERUNG"; 
    vd.cd[3].columnLabel = "Sortierung"; 
    vd.cd[3].maskLabel = "Sortierung"; 
    vd.cd[3].dbColumn = "SORTIERUNG"; 
    vd.cd[3].dataSize = 22; 
    vd.cd[3].dataPrecision = 4; 
    vd.cd[3].dataScale = 0; 
    vd.cd[3].maskColourNr = 0; 
    vd.cd[3].tableColourNr = 0; 
    vd.cd[3].align = 0; 
    vd.cd[3].selectable = true; 
    // Unlike the other columns, SORTIERUNG gets editable 0 while keeping writeable 2.
    vd.cd[3].editable = 0; 
    vd.cd[3].writeable = 2; 
    vd.cd[3].layoutContext = "*"; 
    vd.cd[4] = new ColumnDescString();
    vd.cd[4].dataType = "String"; 
    vd.cd[4].tableSyn = "OFW_SL_OEKO_REGION"; 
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
    vd.cd[4].viewName = "OFW_SL_OEKO_REGION"; 
    vd.cd[4].columnIndex = 4; 
    vd.cd[4].columnName = "ILLIES"; 
    vd.cd[4].columnLabel = "Illies"; 
    vd.cd[4].maskLabel = "Illies"; 
    vd.cd[4].dbColumn = "ILLIES"; 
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
    vd.cd[5] = new ColumnDescBoolean();
    vd.cd[5].dataType = "Boolean"; 
    vd.cd[5].tableSyn = "OFW_SL_OEKO_REGION"; 
    // initParams is set only on this column; the constructor's loop calls parseParams on every
    // descriptor after initCd0 returns.
    vd.cd[5].initParams = "true"; 
    // The Boolean column is stored with the same sqlType, 2, as the Integer columns, and its
    // dataPrecision is 1.
    vd.cd[5].sqlType = 2; 
    vd.cd[5].viewable = true; 
    vd.cd[5].columnPosition = 0; 
    vd.cd[5].exportPosition = 0; 
    vd.cd[5].sortPosition = 0; 
    vd.cd[5].filterPosition = 0; 
    vd.cd[5].maskPane = "Sonst."; 
    vd.cd[5].maskPosition = 1; 
    vd.cd[5].selectPosition = -1; 
    vd.cd[5].columnWidth = 0; 
    vd.cd[5].columnExportWidth = 0; 
    vd.cd[5].apNr = 0; 
    vd.cd[5].viewName = "OFW_SL_OEKO_REGION"; 
    vd.cd[5].columnIndex = 5; 
    vd.cd[5].columnName = "GUELTIG"; 
    vd.cd[5].columnLabel = "gültig"; 
    vd.cd[5].maskLabel = "gültig"; 
    vd.cd[5].dbColumn = "GUELTIG"; 
    vd.cd[5].dataSize = 22; 
    vd.cd[5].dataPrecision = 1; 
    vd.cd[5].dataScale = 0; 
    vd.cd[5].maskColourNr = 0; 
    vd.cd[5].tableColourNr = 0; 
    // GUELTIG is the only column with align 1; all the others use 0.
    vd.cd[5].align = 1; 
    vd.cd[5].selectable = true; 
    vd.cd[5].editable = 2; 
    vd.cd[5].writeable = 2; 
    // GUELTIG is the only column that gets a preset selectValue, Boolean.FALSE.
    vd.cd[5].selectValue = Boolean.FALSE; 
    vd.cd[5].layoutContext = "*"; 
  }
}

/*
 * Describes a view over WBT_SL_PHYLIB_ZUSATZ with the four columns NR, GRW_GESAMT, MIN_ANZAHL and
 * GRW_KLASSE, sorted by NR, and also supplies a preset table-data block in tabData1. The
 * constructor sets up the ViewDesc, builds four column descriptors in initCd0, post-processes each
 * of them, fills tabData1, and calls setup only once all of this is assigned. Compared with
 * WbtSlErl it leaves several view flags unassigned, such as tabbedPane, configTable,
 * refreshButton, stdButtons and the view-level editable, so these keep the values that ViewDesc
 * itself gives them.
 */
package wbt.genClasses;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;

public final class WbtSlPhylibZusatz extends ViewMetaData {

  public WbtSlPhylibZusatz() {

    vd = new ViewDesc();
    vd.viewName =  "WBT_SL_PHYLIB_ZUSATZ";
    vd.viewTitle =  "WBT_SL_PHYLIB_ZUSATZ";
    vd.shortTitle = "WBT_SL_PHYLIB_ZUSATZ";

    vd.query =
      "select\n" +
      "    NR, \n" +
      "    GRW_GESAMT, \n" +
      "    MIN_ANZAHL, \n" +
      "    GRW_KLASSE\n" +
      "from\n" +
      "    WBT_SL_PHYLIB_ZUSATZ";

    // Sort column; NR is descriptor 0 and is also the primary-key position set in ad[0].pkIndex
    // below.
    vd.viewOrder =   "NR";

    vd.keyType =   -1;
    vd.acTableIndex =   -1;

    vd.viewTable =   true;
    vd.detailType =   3;

    vd.insertButton =   true;
    vd.deleteButton =   true;
    vd.exportButton =   true;
    vd.saveButton =   true;
    vd.saveAction =   true;
    vd.saveLayout =   true;

    vd.selectMax =   -1;
    vd.selectInterval =   0;

    vd.viewable =   true;
    vd.insertRight =   true;
    vd.selectRight =   true;
    vd.updateRight =   true;
    vd.deleteRight =   true;
    vd.cTableRight =   true;

    vd.xWidth =   743 ;
    vd.yTop =   581;
    vd.yBottom =   116;
    vd.xPos =   40 ;
    vd.yPos =   40 ;

    // Lists all four columns in columnIndex order 0 to 3, each followed by its index and a further
    // number.
    vd.columnLayout =   "NR 0 180 GRW_GESAMT 1 180 MIN_ANZAHL 2 180 GRW_KLASSE 3 179 ";
    vd.buttons =   0;
    vd.exportLayout =   "<n>default</n><nr>0</nr>";
     vd.ad =   new AccessDesc[1];
       vd.ad[0] = new AccessDesc();
       vd.ad[0].tableSyn =   "WBT_SL_PHYLIB_ZUSATZ";
       vd.ad[0].dbTable =   "WBT_SL_PHYLIB_ZUSATZ";
       // index holds 1, 3 and 2, the vd.cd positions of GRW_GESAMT, GRW_KLASSE and MIN_ANZAHL, so
       // its order differs from the column order; pkIndex and idKey both point at NR in position
       // 0.
       vd.ad[0].index =   new int[3];
          vd.ad[0].index[0] =   1;
          vd.ad[0].index[1] =   3;
          vd.ad[0].index[2] =   2;
       vd.ad[0].pkIndex =   new int[1];
          vd.ad[0].pkIndex[0] =   0 ;
      vd.idKey =   new int[1];
        vd.idKey[0] =   0;
    vd.sd =   new SelectorDesc[0];

    vd.mExpertLevel =   4;
    vd.expertLevel =   1;
    vd.selectMask =   16;
    vd.maskMask =   32;
    vd.linkMask =   512;

    vd.properties =   0;

    vd.crossTable =   true;
    vd.optimal =   true;
    vd.layoutContext =   "*";


    ap =   new AccessProfile[0];

    this.initCd0();


    // Must follow initCd0, which creates the four descriptors this loop walks.
    for (int i = 0; i < vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      if(vd.cd[i].initSelect != null )
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    ld =   new LinkDesc[0];

    // tabDataSize1 is 1, matching the single row of tabData1 that gets filled in, although the
    // array itself holds 11 rows.
    tabDataSize1 =   1;
    tabData1 =   new Object[11][];
    //table row 0
    tabData1[0] = new Object[16];
    // Row 0 begins with the table name; slots 6, 7 and 10 to 15 are never assigned and stay null,
    // as new Object arrays start out null.
    tabData1[0][0] = "WBT_SL_PHYLIB_ZUSATZ";
    tabData1[0][1] = " ";
    tabData1[0][2] = " ";
    tabData1[0][3] = 0;
    tabData1[0][4] = 1;
    tabData1[0][5] = false;
    tabData1[0][8] = 1;
    tabData1[0][9] = false;
    //end table row 0
    tabData1[1] = new Object[16];
    // Rows 1 to 10 are allocated with 16 slots each but hold only nulls, and they lie beyond the
    // count that tabDataSize1 gives.
    tabData1[2] = new Object[16];
    tabData1[3] = new Object[16];
    tabData1[4] = new Object[16];
    tabData1[5] = new Object[16];
    tabData1[6] = new Object[16];
    tabData1[7] = new Object[16];
    tabData1[8] = new Object[16];
    tabData1[9] = new Object[16];
    tabData1[10] = new Object[16];

    // No second table block for this view.
    tabDataSize2 =   0;

    dataFileExt =   ".data";
    setup();
  }

  private void initCd0 () {
    // Four descriptors; cd[0] has maskPosition -1, while the other three share maskPane " " with
    // maskPositions 0, 1 and 2.
    vd.cd =   new AColumnDesc[4];
      vd.cd[0] =   new ColumnDescInteger();
      vd.cd[0].dataType =   "Integer";
      vd.cd[0].tableSyn =   "WBT_SL_PHYLIB_ZUSATZ";
      vd.cd[0].sqlType =   2 ;
      vd.cd[0].viewable =   true;
      vd.cd[0].columnPosition =   0;
      vd.cd[0].exportPosition =   0;
      vd.cd[0].sortPosition =   0;
      vd.cd[0].filterPosition =   0;
      vd.cd[0].maskPosition =   -1;
      vd.cd[0].selectPosition =   -1;
      vd.cd[0].columnWidth =   0;
      vd.cd[0].columnExportWidth =   0;
      vd.cd[0].apNr =   0;
      vd.cd[0].viewName =   "WBT_SL_PHYLIB_ZUSATZ";
      vd.cd[0].columnIndex =   0;
      vd.cd[0].columnName =   "NR";
      vd.cd[0].columnLabel =   "NR";
      vd.cd[0].maskLabel =   "NR";
      vd.cd[0].dbColumn =   "NR";
      vd.cd[0].dataSize =   22;
      vd.cd[0].dataPrecision =   4 ;
      vd.cd[0].dataScale =   0;
      // Only NR is marked notNull, in line with its role as the primary-key position in ad[0].
      vd.cd[0].notNull =   true;
      vd.cd[0].maskColourNr =   0;
      vd.cd[0].tableColourNr =   0;
      vd.cd[0].align =   0;
      vd.cd[0].selectable =   true;
      vd.cd[0].editable =   2 ;
      vd.cd[0].writeable =   2 ;
      vd.cd[0].layoutContext =   "*";
      vd.cd[1] =   new ColumnDescDouble();
      vd.cd[1].dataType =   "Double";
      vd.cd[1].tableSyn =   "WBT_SL_PHYLIB_ZUSATZ";
      // GRW_GESAMT is a Double descriptor, yet its sqlType is 2 (java.sql.Types.NUMERIC), the same
      // code the integer columns use; here only the descriptor class and dataType tell the numeric
      // kinds apart.
      vd.cd[1].sqlType =   2 ;
      vd.cd[1].viewable =   true;
      vd.cd[1].columnPosition =   0;
      vd.cd[1].exportPosition =   0;
      vd.cd[1].sortPosition =   0;
      vd.cd[1].filterPosition =   0;
      vd.cd[1].maskPane =   " ";
      vd.cd[1].maskPosition =   0;
      vd.cd[1].selectPosition =   -1;
      vd.cd[1].columnWidth =   0;
      vd.cd[1].columnExportWidth =   0;
      vd.cd[1].apNr =   0;
      vd.cd[1].viewName =   "WBT_SL_PHYLIB_ZUSATZ";
      vd.cd[1].columnIndex =   1;
      vd.cd[1].columnName =   "GRW_GESAMT";
      vd.cd[1].columnLabel =   "Grenzwert Gesamtquantität";
      vd.cd[1].maskLabel =   "Grenzwert Gesamtquantität";
      vd.cd[1].dbColumn =   "GRW_GESAMT";
      vd.cd[1].dataSize =   22;
      // Read as NUMERIC precision 6 and scale 2, values go up to 9999.99: six digits, two of them
      // after the decimal point.
      vd.cd[1].dataPrecision =   6 ;
      vd.cd[1].dataScale =   2;
      vd.cd[1].maskColourNr =   0;
      vd.cd[1].tableColourNr =   0;
      vd.cd[1].align =   0;
      vd.cd[1].selectable =   true;
      vd.cd[1].editable =   2 ;
      vd.cd[1].writeable =   2 ;
      vd.cd[1].layoutContext =   "*";
      vd.cd[2] =   new ColumnDescInteger();
      vd.cd[2].dataType =   "Integer";
      vd.cd[2].tableSyn =   "WBT_SL_PHYLIB_ZUSATZ";
      vd.cd[2].sqlType =   2 ;
      vd.cd[2].viewable =   true;
      vd.cd[2].columnPosition =   0;
      vd.cd[2].exportPosition =   0;
      vd.cd[2].sortPosition =   0;
      vd.cd[2].filterPosition =   0;
      vd.cd[2].maskPane =   " ";
      vd.cd[2].maskPosition =   1;
      vd.cd[2].selectPosition =   -1;
      vd.cd[2].columnWidth =   0;
      vd.cd[2].columnExportWidth =   0;
      vd.cd[2].apNr =   0;
      vd.cd[2].viewName =   "WBT_SL_PHYLIB_ZUSATZ";
      vd.cd[2].columnIndex =   2;
      vd.cd[2].columnName =   "MIN_ANZAHL";
      vd.cd[2].columnLabel =   "Mindestanzahl";
      vd.cd[2].maskLabel =   "Mindestanzahl";
      vd.cd[2].dbColumn =   "MIN_ANZAHL";
      vd.cd[2].dataSize =   22;
      vd.cd[2].dataPrecision =   4 ;
      vd.cd[2].dataScale =   0;
      vd.cd[2].maskColourNr =   0;
      vd.cd[2].tableColourNr =   0;
      vd.cd[2].align =   0;
      vd.cd[2].selectable =   true;
      vd.cd[2].editable =   2 ;
      vd.cd[2].writeable =   2 ;
      vd.cd[2].layoutContext =   "*";
      vd.cd[3] =   new ColumnDescDouble();
      vd.cd[3].dataType =   "Double";
      vd.cd[3].tableSyn =   "WBT_SL_PHYLIB_ZUSATZ";
      vd.cd[3].sqlType =   2 ;
      vd.cd[3].viewable =   true;
      vd.cd[3].columnPosition =   0;
      vd.cd[3].exportPosition =   0;
      vd.cd[3].sortPosition =   0;
      vd.cd[3].filterPosition =   0;
      vd.cd[3].maskPane =   " ";
      vd.cd[3].maskPosition =   2;
      vd.cd[3].selectPosition =   -1;
      vd.cd[3].columnWidth =   0;
      vd.cd[3].columnExportWidth =   0;
      vd.cd[3].apNr =   0;
      vd.cd[3].viewName =   "WBT_SL_PHYLIB_ZUSATZ";
      vd.cd[3].columnIndex =   3;
      vd.cd[3].columnName =   "GRW_KLASSE";
      vd.cd[3].columnLabel =   "Klassengrenze (sehr gut/gut) TIK";
      vd.cd[3].maskLabel =   "Klassengrenze (sehr gut/gut) TIK";
      vd.cd[3].dbColumn =   "GRW_KLASSE";
      vd.cd[3].dataSize =   22;
      // Precision 4 with scale 2 leaves two integer digits, so values go up to 99.99.
      vd.cd[3].dataPrecision =   4 ;
      vd.cd[3].dataScale =   2;
      vd.cd[3].maskColourNr =   0;
      vd.cd[3].tableColourNr =   0;
      vd.cd[3].align =   0;
      vd.cd[3].selectable =   true;
      vd.cd[3].editable =   2 ;
      vd.cd[3].writeable =   2 ;
      vd.cd[3].layoutContext =   "*";
  }
}

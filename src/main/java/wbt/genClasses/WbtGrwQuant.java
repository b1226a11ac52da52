/*
 * Builds the metadata for a view over the table WBT_GRW_QUANT. The constructor fills one ViewDesc
 * with the query, rights, window geometry and access data. It then calls initCd0 to create the
 * three column descriptors, and after that makes each descriptor run setClass and parseParams.
 * Links, access profiles and tab data are left empty, and setup() runs last, once every field it
 * might read has been assigned.
 */
package wbt.genClasses;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.ColumnDescStringKey;

/**
 * Encapsulates the metadata of wbt.WBT_GRW_QUANT
 */
public final class WbtGrwQuant extends ViewMetaData {

  public WbtGrwQuant () {

    // view descriptor
    vd = new ViewDesc();
    vd.viewName = "WBT_GRW_QUANT";
    vd.viewTitle = "Grenzwerte für die Gesamtquantität bei Makrophyten an Standgewässern";
    vd.shortTitle = "Grenzwerte für die Gesamtquantität bei Makrophyten an Standgewässern";
    // The query selects TYPCODES twice, once under the alias KEY. That yields three result
    // columns, which match descriptors 0 to 2 by columnIndex, so both KEY and TYPCODES have
    // dbColumn TYPCODES.
    vd.query = "select   TYPCODES as KEY,\n" + "  TYPCODES, \n" + "  GRW\n" + "from\n" + "  WBT_GRW_QUANT";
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
    vd.selectMax = -1;
    vd.selectInterval = 0;
    vd.viewable = true;
    vd.insertRight = true;
    vd.selectRight = true;
    vd.updateRight = true;
    vd.deleteRight = true;
    vd.cTableRight = true;
    vd.xWidth = 511;
    vd.yTop = 190;
    vd.yBottom = 200;
    vd.xPos = 40;
    vd.yPos = 242;
    // The layout string names only TYPCODES and GRW, each followed by two numbers, and leaves out
    // the KEY column.
    vd.columnLayout = "TYPCODES 1 254 GRW 2 253 ";
    vd.buttons = 2;
    vd.exportLayout = "<n>wbt</n>";
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "WBT_GRW_QUANT";
    vd.ad[0].dbTable = "WBT_GRW_QUANT";
    // The values 2 and 1 stored here equal the columnIndex of GRW and of TYPCODES, in that order.
    vd.ad[0].index = new int[2];
    vd.ad[0].index[0]=2;
    vd.ad[0].index[1]=1;
    // Both pkIndex and idKey point at descriptor 0, the KEY column built in initCd0.
    vd.ad[0].pkIndex = new int[1];
    vd.ad[0].pkIndex[0] = 0;
    vd.idKey = new int[1];
    vd.idKey[0] = 0;
    // No selector descriptors, so the view defines no selection fields of its own.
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

    // access profiles
    this.ap = new AccessProfile[0];

    // column descriptors
    initCd0();
    for (int i = 0; i < vd.cd.length; i++ ) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      // loadSelectValue is called only for a descriptor whose initSelect is non-null; initCd0
      // never assigns initSelect.
      if (vd.cd[i].initSelect != null) vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }

    // link descriptors
    this.ld = new LinkDesc[0];

    // tab descriptor dataset 1
    this.tabDataSize1 = 0;

    // tab descriptor dataset 2
    this.tabDataSize2 = 0;

    // data file extension
    dataFileExt = ".data";

    // setup() comes after the descriptors are parsed and the link and tab sizes are set.
    setup();
  }

  /**
   * Creates exactly three descriptors. KEY is a ColumnDescStringKey and the other two are
   * ColumnDescString.
   */
  private void initCd0()   {
    this.vd.cd = new AColumnDesc[3];

    // column descriptor 0 KEY
    this.vd.cd[0] = new ColumnDescStringKey();
    vd.cd[0].dataType = "StringKey";
    vd.cd[0].tableSyn = "WBT_GRW_QUANT";
    vd.cd[0].sqlType = 12; // Types.VARCHAR;
    vd.cd[0].viewable = true;
    vd.cd[0].columnPosition = 0;
    vd.cd[0].exportPosition = 0;
    vd.cd[0].sortPosition = 0;
    vd.cd[0].filterPosition = 0;
    // maskPosition and selectPosition are -1 for all three columns, while the table, export, sort
    // and filter positions are 0.
    vd.cd[0].maskPosition = -1;
    vd.cd[0].selectPosition = -1;
    vd.cd[0].columnWidth = 0;
    vd.cd[0].columnExportWidth = 0;
    vd.cd[0].apNr = 0;
    // dependent is set only on the KEY descriptor.
    vd.cd[0].dependent = true;
    vd.cd[0].viewName = "WBT_GRW_QUANT";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "KEY";
    vd.cd[0].columnLabel = "KEY";
    vd.cd[0].maskLabel = "KEY";
    vd.cd[0].dbColumn = "TYPCODES";
    vd.cd[0].dataSize = 200;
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

    // column descriptor 1 TYPCODES
    this.vd.cd[1] = new ColumnDescString();
    vd.cd[1].dataType = "String";
    vd.cd[1].tableSyn = "WBT_GRW_QUANT";
    vd.cd[1].sqlType = 12; // Types.VARCHAR;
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
    vd.cd[1].viewName = "WBT_GRW_QUANT";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "TYPCODES";
    vd.cd[1].columnLabel = "Typcodes";
    vd.cd[1].maskLabel = "Typcodes";
    vd.cd[1].dbColumn = "TYPCODES";
    vd.cd[1].dataSize = 200;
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

    // column descriptor 2 GRW
    this.vd.cd[2] = new ColumnDescString();
    vd.cd[2].dataType = "String";
    vd.cd[2].tableSyn = "WBT_GRW_QUANT";
    vd.cd[2].sqlType = 12; // Types.VARCHAR;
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
    vd.cd[2].viewName = "WBT_GRW_QUANT";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "GRW";
    vd.cd[2].columnLabel = "Grenzwert Gesamtquantität";
    vd.cd[2].maskLabel = "Grenzwert Gesamtquantität";
    vd.cd[2].dbColumn = "GRW";
    // GRW has dataSize 100, against 200 for the two TYPCODES-based columns, and unlike them it
    // never sets notNull.
    vd.cd[2].dataSize = 100;
    vd.cd[2].dataPrecision = 4000;
    vd.cd[2].dataScale = 3000;
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 2;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext = "*";
  }  // initCd
}  // class

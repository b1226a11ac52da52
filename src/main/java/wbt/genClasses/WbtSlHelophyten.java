/*
 * Describes a view that lists DV_NR and TAXON_NAME from OFW_TAXA for a fixed set of taxa. It
 * follows the same construction sequence as WbtSlErl: create the ViewDesc, set the query and
 * flags, build the column descriptors in initCd0, post-process each descriptor, then call setup
 * last.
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
import xcnf.columnPackage.ColumnDescString;

public final class WbtSlHelophyten extends ViewMetaData {

  public WbtSlHelophyten() {

    vd = new ViewDesc();
    vd.viewName =  "WBT_SL_HELOPHYTEN";
    vd.viewTitle =  "Schlüsselliste: Helophyten";
    vd.shortTitle = "Schlüsselliste: Helophyten";

    // The view name differs from the queried table, and the where clause restricts rows to the
    // seven DV_NR values listed.
    vd.query =
      "select\n" +
      "  DV_NR,\n" +
      "  TAXON_NAME\n" +
      "from \n" +
      "  OFW_TAXA\n" +
      "where DV_NR in (2064,2074,2022,2054,2992,2075,2574)";

    // Matches the where clause in the query above; WbtSlErl and WbtSlPhylibZusatz neither set this
    // flag nor have a where clause.
    vd.containsWhere =   true;
    vd.keyType =   -1;
    vd.acTableIndex =   -1;

    vd.viewTable =   true;
    vd.tabbedPane =   true;
    vd.detailType =   3;

    vd.insertButton =   true;
    vd.deleteButton =   true;
    vd.configTable =   true;
    vd.selectButton =   true;
    vd.exportButton =   true;
    vd.saveButton =   true;
    vd.saveAction =   true;
    vd.refreshButton =   true;
    vd.saveLayout =   true;
    vd.stdButtons =   true;

    vd.selectMax =   -1;
    vd.selectInterval =   0;

    vd.viewable =   true;
    vd.editable =   true;
    vd.insertRight =   true;
    vd.selectRight =   true;
    vd.updateRight =   true;
    vd.deleteRight =   true;
    vd.cTableRight =   true;
    vd.layoutRight =   true;

    vd.xWidth =   500 ;
    vd.yTop =   322;
    vd.yBottom =   200;
    vd.xPos =   40 ;
    vd.yPos =   40 ;

    vd.columnLayout =   "DV_NR 0 161 TAXON_NAME 1 335 ";
    vd.buttons =   0;
     // No access descriptor and an empty idKey, so unlike WbtSlErl this view declares no table,
     // primary-key position or id column.
     vd.ad =   new AccessDesc[0];
      vd.idKey =   new int[0];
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


    // Reads vd.cd.length, so it must follow initCd0.
    for (int i = 0; i < vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      if(vd.cd[i].initSelect != null )
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    ld =   new LinkDesc[0];

    tabDataSize1 =   0;
    tabDataSize2 =   0;

    dataFileExt =   ".data";
    setup();
  }

  private void initCd0 () {
    // Both descriptors carry OFW_TAXA, the queried table, as tableSyn, while their viewName is the
    // view's own name.
    vd.cd =   new AColumnDesc[2];
      vd.cd[0] =   new ColumnDescInteger();
      vd.cd[0].dataType =   "Integer";
      vd.cd[0].tableSyn =   "OFW_TAXA";
      // sqlType 2 is java.sql.Types.NUMERIC for the integer DV_NR; TAXON_NAME below uses 12,
      // VARCHAR.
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
      vd.cd[0].viewName =   "WBT_SL_HELOPHYTEN";
      vd.cd[0].columnIndex =   0;
      vd.cd[0].columnName =   "DV_NR";
      vd.cd[0].columnLabel =   "DV-Nr.";
      vd.cd[0].maskLabel =   "DV-Nr.";
      vd.cd[0].dbColumn =   "DV_NR";
      vd.cd[0].dataSize =   22;
      vd.cd[0].dataPrecision =   14 ;
      vd.cd[0].dataScale =   0;
      vd.cd[0].maskColourNr =   0;
      vd.cd[0].tableColourNr =   0;
      vd.cd[0].align =   0;
      vd.cd[0].selectable =   true;
      // editable and writeable are 0 for both columns here, where WbtSlErl and WbtSlPhylibZusatz
      // use 2, and neither column sets notNull.
      vd.cd[0].editable =   0 ;
      vd.cd[0].writeable =   0 ;
      vd.cd[0].layoutContext =   "*";
      vd.cd[1] =   new ColumnDescString();
      vd.cd[1].dataType =   "String";
      vd.cd[1].tableSyn =   "OFW_TAXA";
      vd.cd[1].sqlType =   12 ;
      vd.cd[1].viewable =   true;
      vd.cd[1].columnPosition =   0;
      vd.cd[1].exportPosition =   0;
      vd.cd[1].sortPosition =   0;
      vd.cd[1].filterPosition =   0;
      vd.cd[1].maskPosition =   -1;
      vd.cd[1].selectPosition =   -1;
      vd.cd[1].columnWidth =   0;
      vd.cd[1].columnExportWidth =   0;
      vd.cd[1].apNr =   0;
      vd.cd[1].viewName =   "WBT_SL_HELOPHYTEN";
      vd.cd[1].columnIndex =   1;
      vd.cd[1].columnName =   "TAXON_NAME";
      vd.cd[1].columnLabel =   "TAXON_NAME";
      vd.cd[1].maskLabel =   "TAXON_NAME";
      vd.cd[1].dbColumn =   "TAXON_NAME";
      vd.cd[1].dataSize =   200;
      vd.cd[1].dataPrecision =   4000 ;
      vd.cd[1].dataScale =   3000;
      vd.cd[1].maskColourNr =   0;
      vd.cd[1].tableColourNr =   0;
      vd.cd[1].align =   0;
      vd.cd[1].selectable =   true;
      vd.cd[1].editable =   0 ;
      vd.cd[1].writeable =   0 ;
      vd.cd[1].layoutContext =   "*";
  }
}

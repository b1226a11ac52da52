/*
 * Builds, all in the constructor, the view description for a two-column list of DV_NR and
 * TAXON_NAME read from OFW_TAXA for a fixed set of DV_NR values. The constructor fills vd with the
 * query, window and right flags. It has initCd0 create the column descriptors and lets each
 * descriptor set its class and parse its parameters. It calls setup() only after every field is
 * assigned.
 */
package wbt.genClasses;

public final class WbtSlRanunculus extends xcnf.basicPackage.ViewMetaData {

  /*************************************************************************/
  /** Konstruktor                                                          */
  /*************************************************************************/


  public WbtSlRanunculus() {
    super();
    // vd has to exist before the assignments below, since each of them writes into this new
    // ViewDesc.
    vd=new xcnf.basicPackage.ViewDesc();

    /** Viewdefinition*/
    vd.viewName="WBT_SL_RANUNCULUS";
    vd.viewTitle="Schlüsselliste: Ranunculus";
    vd.shortTitle="Schlüsselliste: Ranunculus";
    // The where clause is fixed in the query text, which matches containsWhere being true below;
    // the IN list holds 29 DV_NR values and takes no parameters.
    vd.query="select\n"+
      "  DV_NR,\n"+
      "  TAXON_NAME\n"+
      "from \n"+
      "  OFW_TAXA\n"+
      "where DV_NR in (2657,12118,2052,2214,2024,2417,2656,2655,2003,2286,2370,\n"+
      "                                2215,2654,2216,2872,2368,2288,2217,2369,2287,2978,2990,\n"+
      "                                2653,2652,2004,2314,2418,2289,2051)";
    vd.containsWhere=true;
    vd.keyType=-1;
    vd.acTableIndex=-1;
    vd.viewTable=true;
    vd.tabbedPane=true;
    vd.detailType=3;
    vd.insertButton=true;
    vd.deleteButton=true;
    vd.configTable=true;
    vd.selectButton=true;

    vd.exportButton=true;
    vd.saveButton=true;
    vd.saveAction=true;
    vd.refreshButton=true;
    vd.saveLayout=true;
    vd.stdButtons=true;
    vd.selectMax=-1;
    vd.selectInterval=0;
    vd.viewable=true;
    vd.editable=true;
    vd.insertRight=true;
    vd.selectRight=true;
    vd.updateRight=true;
    vd.deleteRight=true;
    vd.cTableRight=true;
    vd.layoutRight=true;

    vd.xWidth=500;
    vd.yTop=322;
    vd.yBottom=200;
    vd.xPos=40;
    vd.yPos=40;
    // Each column name is followed by two numbers; the first equals that column's columnIndex from
    // initCd0 (DV_NR 0, TAXON_NAME 1), and the second numbers add up to 120 + 360 = 480 against an
    // xWidth of 500.
    vd.columnLayout="DV_NR 0 120 TAXON_NAME 1 360 ";
    vd.buttons=0;

    // No access descriptors, id key columns or selectors are defined here, and initCd0 creates
    // both columns with editable and writeable set to 0.
    vd.ad=new xcnf.basicPackage.AccessDesc[0];

    vd.idKey=new int[0];

    vd.sd=new xcnf.basicPackage.SelectorDesc[0];

    vd.mExpertLevel=4;
    vd.expertLevel=1;

    vd.selectMask=16;
    vd.maskMask=32;
    vd.linkMask=512;
    vd.properties=0;
    vd.crossTable=true;
    vd.optimal=true;
    vd.layoutContext="*";
/* PROFILES */
    ap=new xcnf.basicPackage.AccessProfile[0];
/*  COLUMNS */
    initCd0();
    // Must run after initCd0, because vd.cd is only allocated and filled there; initCd0 itself
    // assigns no initSelect, so the loadSelectValue branch needs a value set elsewhere.
    for (int i=0; i<vd.cd.length; i++) {
      vd.cd[i].setClass();                     // setzt die Spalten-Klasse
      vd.cd[i].parseParams();                  // setzt die Spaltenparameter
      if(vd.cd[i].initSelect!=null)
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
                  // setzt Werte für die Selectorspalten Klassen
    }
/*  LINKS */
    ld=new xcnf.basicPackage.LinkDesc[0];
/*  TABDATA */
    tabDataSize1=0;
    // Both tab data sizes are 0 and no tabData1 array is allocated for this view.
    tabDataSize2=0;
    dataFileExt=".data";
    // setup() comes last so that vd, ap, ld, the column descriptors and the tab data settings are
    // all assigned when it runs.
    setup();
  }

  /************************************************************************/
  /** Initialisieren der Spalten-Beschreibungen                           */
  /************************************************************************/


  private void initCd0() {
    // Two descriptors follow the query's column order: slot 0 is the Integer DV_NR read as
    // NUMERIC, slot 1 the String TAXON_NAME read as VARCHAR, and each columnIndex equals its array
    // slot.
    vd.cd = new xcnf.basicPackage.AColumnDesc[2];
    vd.cd[0] = new xcnf.columnPackage.ColumnDescInteger();
    vd.cd[0].dataType="Integer";
    vd.cd[0].tableSyn="OFW_TAXA";
    vd.cd[0].sqlType=java.sql.Types.NUMERIC;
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
    vd.cd[0].viewName="WBT_SL_RANUNCULUS";
    vd.cd[0].columnIndex=0;
    vd.cd[0].columnName="DV_NR";
    vd.cd[0].columnLabel="DV-Nr.";
    vd.cd[0].maskLabel="DV-Nr.";
    vd.cd[0].dbColumn="DV_NR";
    vd.cd[0].dataSize=22;
    vd.cd[0].dataPrecision=14;
    vd.cd[0].dataScale=0;
    vd.cd[0].maskColourNr=0;
    vd.cd[0].tableColourNr=0;
    vd.cd[0].align=0;
    vd.cd[0].selectable=true;
    vd.cd[0].editable=0;
    vd.cd[0].writeable=0;
    vd.cd[0].layoutContext="*";
    vd.cd[1] = new xcnf.columnPackage.ColumnDescString();
    vd.cd[1].dataType="String";
    vd.cd[1].tableSyn="OFW_TAXA";
    vd.cd[1].sqlType=java.sql.Types.VARCHAR;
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
    vd.cd[1].viewName="WBT_SL_RANUNCULUS";
    vd.cd[1].columnIndex=1;
    vd.cd[1].columnName="TAXON_NAME";
    vd.cd[1].columnLabel="TAXON_NAME";
    vd.cd[1].maskLabel="TAXON_NAME";
    vd.cd[1].dbColumn="TAXON_NAME";
    vd.cd[1].dataSize=200;
    vd.cd[1].dataPrecision=4000;
    vd.cd[1].dataScale=3000;
    vd.cd[1].maskColourNr=0;
    vd.cd[1].tableColourNr=0;
    vd.cd[1].align=0;
    vd.cd[1].selectable=true;
    vd.cd[1].editable=0;
    vd.cd[1].writeable=0;
    vd.cd[1].layoutContext="*";
  }

}


/* EOF */

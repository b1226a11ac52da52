/*
 * Defines the editable view of OFW_SL_PHYLIB_TYP records, limited by its query to rows with TYP_NR
 * 384 and gueltig = 1, ordered by NR with SORTIERUNG as sort column. The constructor fills vd with
 * the query, the filter model and panel class names, and the button and right flags. It also adds
 * one access descriptor that maps the seven columns to the table with NR as primary key. It then
 * has initCd0 build the column descriptors, runs each through setClass, parseParams and an
 * optional loadSelectValue, stores one preset row in tabData1 and calls setup() once all fields
 * are set.
 */
package wbt.genClasses;

public final class WbtSlTypFl extends xcnf.basicPackage.ViewMetaData {

  /*************************************************************************/
  /** Konstruktor                                                          */
  /*************************************************************************/


  public WbtSlTypFl() {
    super();
    // Every later assignment writes into this ViewDesc, so it has to be created before them.
    vd=new xcnf.basicPackage.ViewDesc();

    /** Viewdefinition*/
    vd.viewName="WBT_SL_TYP_FL";
    vd.viewTitle="Fließgewässertypen M&P";
    vd.shortTitle="Fließgewässertypen M&P";
    // The fixed where clause (TYP_NR = 384 and gueltig = 1) matches containsWhere below; the seven
    // select columns come in the same order as descriptor slots 0 to 6 in initCd0.
    vd.query="select\n"+
      "  NR, \n"+
      "  KURZNAME, \n"+
      "  LANGNAME, \n"+
      "  KOMPONENTE,\n"+
      "  BEWERTET,\n"+
      "  SORTIERUNG, \n"+
      "  GUELTIG\n"+
      "from \n"+
      "  OFW_SL_PHYLIB_TYP\n"+
      "where TYP_NR = 384\n"+
      "    and gueltig = 1";
    vd.containsWhere=true;
    // Rows are ordered by NR, while SORTIERUNG, column 5, is named as sortColumn; the filter model
    // and panel are given as class names held in strings.
    vd.viewOrder="NR";
    vd.modelType="xcnf.xfilterPackage.FilterModel";
    vd.selPanelType="xcnf.xfilterPackage.FilterPanel";
    vd.sortColumn="SORTIERUNG";
    vd.keyType=-1;
    vd.acTableIndex=-1;
    vd.viewTable=true;
    vd.detailType=3;
    vd.insertButton=true;
    vd.deleteButton=true;
    vd.upDown=true;
    vd.exportButton=true;
    vd.saveButton=true;
    vd.saveAction=true;
    vd.saveLayout=true;
    // The import wizard is given by class name; columns 0 to 4 set importable, while SORTIERUNG
    // and GUELTIG do not.
    vd.importAction="xcnf.io.DefaultViewImportWizard";
    vd.selectMax=-1;
    vd.selectInterval=0;
    vd.viewable=true;
    vd.insertRight=true;
    vd.selectRight=true;
    vd.updateRight=true;
    vd.deleteRight=true;
    vd.cTableRight=true;

    vd.xWidth=621;
    vd.yTop=274;
    vd.yBottom=200;
    vd.xPos=40;
    vd.yPos=40;
    // The name, index and width entries cover columns 0, 1, 3, 4 and 6, so LANGNAME (2) and
    // SORTIERUNG (5) have no entry; the widths add up to 114 + 124 + 161 + 136 + 62 = 597 against
    // an xWidth of 621.
    vd.columnLayout="NR 0 114 KURZNAME 1 124 KOMPONENTE 3 161 BEWERTET 4 136 GUELTIG 6 62 ";
    vd.buttons=0;
    vd.exportLayout="<n>wbt</n>";

    // One access descriptor maps the view to OFW_SL_PHYLIB_TYP; index lists columns 4, 6, 3, 1, 2,
    // 5 and pkIndex adds column 0, so each of the seven column indices appears exactly once across
    // the two arrays.
    vd.ad=new xcnf.basicPackage.AccessDesc[1];
    vd.ad[0]= new xcnf.basicPackage.AccessDesc();
    vd.ad[0].tableSyn="OFW_SL_PHYLIB_TYP";
    vd.ad[0].dbTable="OFW_SL_PHYLIB_TYP";
    vd.ad[0].index = new int[6];
      vd.ad[0].index[0]=4;
      vd.ad[0].index[1]=6;
      vd.ad[0].index[2]=3;
      vd.ad[0].index[3]=1;
      vd.ad[0].index[4]=2;
      vd.ad[0].index[5]=5;
    vd.ad[0].pkIndex = new int[1];
      vd.ad[0].pkIndex[0]=0;

    // idKey names column 0, NR, the same column that pkIndex uses as primary key.
    vd.idKey=new int[1];
      vd.idKey[0]=0;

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
    // Has to run after initCd0, which allocates and fills all seven slots of vd.cd; initCd0
    // assigns no initSelect itself.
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
    tabDataSize1=1;
    // Eleven rows of 16 cells are allocated, but tabDataSize1 is 1, matching the single row filled
    // below; rows 1 to 10 stay all null.
    tabData1=new Object[11][];
    tabData1[0] = new Object[16];
    // Cell 0 of row 0 holds the view name, and cells 1 and 2 hold "Sonst.", the same text columns
    // 2 and 6 use as maskPane; cells 6, 7 and 10 to 15 are left null.
    tabData1[0][0]="WBT_SL_TYP_FL";
    tabData1[0][1]="Sonst.";
    tabData1[0][2]="Sonst.";
    tabData1[0][3]=Integer.valueOf(0);
    tabData1[0][4]=Integer.valueOf(1);
    tabData1[0][5]=Boolean.FALSE;
    tabData1[0][8]=Integer.valueOf(1);
    tabData1[0][9]=Boolean.FALSE;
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
    // tabDataSize2 is 0 and no second data array is built.
    tabDataSize2=0;
    dataFileExt=".data";
    // setup() comes last so that vd, ap, ld and tabData1 are all assigned when it runs.
    setup();
  }

  /************************************************************************/
  /** Initialisieren der Spalten-Beschreibungen                           */
  /************************************************************************/


  private void initCd0() {
    // Seven descriptors, one per query column, each with a columnIndex equal to its array slot.
    vd.cd = new xcnf.basicPackage.AColumnDesc[7];
    vd.cd[0] = new xcnf.columnPackage.ColumnDescInteger();
    vd.cd[0].dataType="Integer";
    vd.cd[0].tableSyn="OFW_SL_PHYLIB_TYP";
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
    vd.cd[0].importable=true;
    vd.cd[0].viewName="WBT_SL_TYP_FL";
    vd.cd[0].columnIndex=0;
    vd.cd[0].columnName="NR";
    vd.cd[0].columnLabel="Typcode";
    vd.cd[0].maskLabel="Typcode";
    vd.cd[0].dbColumn="NR";
    vd.cd[0].dataSize=22;
    vd.cd[0].dataPrecision=4;
    vd.cd[0].dataScale=0;
    // NR is notNull with editable and writeable 2, and it is the column that pkIndex and idKey
    // refer to.
    vd.cd[0].notNull=true;
    vd.cd[0].maskColourNr=0;
    vd.cd[0].tableColourNr=0;
    vd.cd[0].align=0;
    vd.cd[0].selectable=true;
    vd.cd[0].editable=2;
    vd.cd[0].writeable=2;
    vd.cd[0].layoutContext="*";
    vd.cd[1] = new xcnf.columnPackage.ColumnDescString();
    vd.cd[1].dataType="String";
    vd.cd[1].tableSyn="OFW_SL_PHYLIB_TYP";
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
    vd.cd[1].importable=true;
    vd.cd[1].viewName="WBT_SL_TYP_FL";
    vd.cd[1].columnIndex=1;
    vd.cd[1].columnName="KURZNAME";
    vd.cd[1].columnLabel="Gewässertyp";
    vd.cd[1].maskLabel="Gewässertyp";
    vd.cd[1].dbColumn="KURZNAME";
    vd.cd[1].dataSize=30;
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
    vd.cd[2] = new xcnf.columnPackage.ColumnDescString();
    vd.cd[2].dataType="String";
    // LANGNAME pairs typeParams "TextArea 4" with the TextAreaEditor and sits at maskPosition 0 on
    // pane "Sonst."; it and GUELTIG are the only columns with a maskPosition of 0 or more, while
    // all others use -1.
    vd.cd[2].typeParams="TextArea 4";
    vd.cd[2].tableSyn="OFW_SL_PHYLIB_TYP";
    vd.cd[2].sqlType=java.sql.Types.VARCHAR;
    vd.cd[2].viewable=true;
    vd.cd[2].columnPosition=0;
    vd.cd[2].exportPosition=0;
    vd.cd[2].sortPosition=0;
    vd.cd[2].filterPosition=0;
    vd.cd[2].maskPane="Sonst.";
    vd.cd[2].maskPosition=0;
    vd.cd[2].selectPosition=-1;
    vd.cd[2].columnWidth=0;
    vd.cd[2].columnExportWidth=0;
    vd.cd[2].apNr=0;
    vd.cd[2].importable=true;
    vd.cd[2].viewName="WBT_SL_TYP_FL";
    vd.cd[2].columnIndex=2;
    vd.cd[2].columnName="LANGNAME";
    vd.cd[2].columnLabel="Langname";
    vd.cd[2].maskLabel="Langname";
    vd.cd[2].dbColumn="LANGNAME";
    vd.cd[2].dataSize=80;
    vd.cd[2].dataPrecision=4000;
    vd.cd[2].dataScale=3000;
    vd.cd[2].editorType="xcnf.editorPackage.TextAreaEditor";
    vd.cd[2].maskColourNr=0;
    vd.cd[2].tableColourNr=0;
    vd.cd[2].align=0;
    vd.cd[2].selectable=true;
    vd.cd[2].editable=2;
    vd.cd[2].writeable=2;
    vd.cd[2].layoutContext="*";
    // KOMPONENTE is a KeyList column stored as NUMERIC; its typeParams and editorParams both name
    // OFW_SL_BIOKOMPONENTE for the KeyListEditor.
    vd.cd[3] = new xcnf.columnPackage.ColumnDescKeyList();
    vd.cd[3].dataType="KeyList";
    vd.cd[3].typeParams="OFW_SL_BIOKOMPONENTE";
    vd.cd[3].tableSyn="OFW_SL_PHYLIB_TYP";
    vd.cd[3].sqlType=java.sql.Types.NUMERIC;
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
    vd.cd[3].importable=true;
    vd.cd[3].viewName="WBT_SL_TYP_FL";
    vd.cd[3].columnIndex=3;
    vd.cd[3].columnName="KOMPONENTE";
    vd.cd[3].columnLabel="Biokomponente";
    vd.cd[3].maskLabel="Biokomponente";
    vd.cd[3].dbColumn="KOMPONENTE";
    vd.cd[3].dataSize=22;
    vd.cd[3].dataPrecision=6;
    vd.cd[3].dataScale=0;
    vd.cd[3].editorType="xcnf.keyListPackage.KeyListEditor";
    vd.cd[3].editorParams="OFW_SL_BIOKOMPONENTE";
    vd.cd[3].maskColourNr=0;
    vd.cd[3].tableColourNr=0;
    vd.cd[3].align=0;
    vd.cd[3].selectable=true;
    vd.cd[3].editable=2;
    vd.cd[3].writeable=2;
    vd.cd[3].layoutContext="*";
    // BEWERTET and GUELTIG are Boolean descriptors over NUMERIC columns of precision 1, both with
    // align 1 where the other columns use 0, and both with selectValue FALSE.
    vd.cd[4] = new xcnf.columnPackage.ColumnDescBoolean();
    vd.cd[4].dataType="Boolean";
    vd.cd[4].tableSyn="OFW_SL_PHYLIB_TYP";
    vd.cd[4].sqlType=java.sql.Types.NUMERIC;
    vd.cd[4].viewable=true;
    vd.cd[4].columnPosition=0;
    vd.cd[4].exportPosition=0;
    vd.cd[4].sortPosition=0;
    vd.cd[4].filterPosition=0;
    vd.cd[4].maskPosition=-1;
    vd.cd[4].selectPosition=-1;
    vd.cd[4].columnWidth=0;
    vd.cd[4].columnExportWidth=0;
    vd.cd[4].apNr=0;
    vd.cd[4].importable=true;
    vd.cd[4].viewName="WBT_SL_TYP_FL";
    vd.cd[4].columnIndex=4;
    vd.cd[4].columnName="BEWERTET";
    vd.cd[4].columnLabel="Bewertbar";
    vd.cd[4].maskLabel="Bewertbar";
    vd.cd[4].dbColumn="BEWERTET";
    vd.cd[4].dataSize=22;
    vd.cd[4].dataPrecision=1;
    vd.cd[4].dataScale=0;
    vd.cd[4].maskColourNr=0;
    vd.cd[4].tableColourNr=0;
    vd.cd[4].align=1;
    vd.cd[4].selectable=true;
    vd.cd[4].editable=2;
    vd.cd[4].writeable=2;
    vd.cd[4].selectValue=Boolean.FALSE;
    vd.cd[4].layoutContext="*";
    vd.cd[5] = new xcnf.columnPackage.ColumnDescInteger();
    vd.cd[5].dataType="Integer";
    vd.cd[5].tableSyn="OFW_SL_PHYLIB_TYP";
    vd.cd[5].sqlType=java.sql.Types.NUMERIC;
    vd.cd[5].viewable=true;
    vd.cd[5].columnPosition=0;
    vd.cd[5].exportPosition=0;
    vd.cd[5].sortPosition=0;
    vd.cd[5].filterPosition=0;
    vd.cd[5].maskPosition=-1;
    vd.cd[5].selectPosition=-1;
    vd.cd[5].columnWidth=0;
    vd.cd[5].columnExportWidth=0;
    vd.cd[5].apNr=0;
    vd.cd[5].viewName="WBT_SL_TYP_FL";
    vd.cd[5].columnIndex=5;
    vd.cd[5].columnName="SORTIERUNG";
    vd.cd[5].columnLabel="Sortierung";
    vd.cd[5].maskLabel="Sortierung";
    vd.cd[5].dbColumn="SORTIERUNG";
    vd.cd[5].dataSize=22;
    vd.cd[5].dataPrecision=4;
    vd.cd[5].dataScale=0;
    vd.cd[5].notNull=true;
    vd.cd[5].maskColourNr=0;
    vd.cd[5].tableColourNr=0;
    vd.cd[5].align=0;
    vd.cd[5].selectable=true;
    // SORTIERUNG is the only column with editable 0 while writeable stays 2, and it is also the
    // view's sortColumn.
    vd.cd[5].editable=0;
    vd.cd[5].writeable=2;
    vd.cd[5].layoutContext="*";
    vd.cd[6] = new xcnf.columnPackage.ColumnDescBoolean();
    vd.cd[6].dataType="Boolean";
    vd.cd[6].tableSyn="OFW_SL_PHYLIB_TYP";
    // GUELTIG is the only column with initParams, set to "true", while the view query already
    // filters on gueltig = 1.
    vd.cd[6].initParams="true";
    vd.cd[6].sqlType=java.sql.Types.NUMERIC;
    vd.cd[6].viewable=true;
    vd.cd[6].columnPosition=0;
    vd.cd[6].exportPosition=0;
    vd.cd[6].sortPosition=0;
    vd.cd[6].filterPosition=0;
    vd.cd[6].maskPane="Sonst.";
    vd.cd[6].maskPosition=1;
    vd.cd[6].selectPosition=-1;
    vd.cd[6].columnWidth=0;
    vd.cd[6].columnExportWidth=0;
    vd.cd[6].apNr=0;
    vd.cd[6].viewName="WBT_SL_TYP_FL";
    vd.cd[6].columnIndex=6;
    vd.cd[6].columnName="GUELTIG";
    vd.cd[6].columnLabel="gültig";
    vd.cd[6].maskLabel="gültig";
    vd.cd[6].dbColumn="GUELTIG";
    vd.cd[6].dataSize=22;
    vd.cd[6].dataPrecision=1;
    vd.cd[6].dataScale=0;
    vd.cd[6].notNull=true;
    vd.cd[6].maskColourNr=0;
    vd.cd[6].tableColourNr=0;
    vd.cd[6].align=1;
    vd.cd[6].selectable=true;
    vd.cd[6].editable=2;
    vd.cd[6].writeable=2;
    vd.cd[6].selectValue=Boolean.FALSE;
    vd.cd[6].layoutContext="*";
  }

}


/* EOF */

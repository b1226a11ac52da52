/*
 * Builds a fixed description of the view OFW_ZT_TAXA_ARTGRUPPE_FL entirely in the constructor,
 * writing into fields inherited from ViewMetaData. The constructor first sets the view-wide values
 * on vd: the SQL query, window geometry, button and rights flags, and empty access, selector and
 * link arrays. Then initCd0 creates the six column descriptors. Each descriptor is prepared
 * through setClass and parseParams, and setup runs once everything else is assigned. Object
 * creation is the only entry point, so every instance carries identical metadata.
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
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescString;

/**
 * Remote Access View-Deskriptor fuer View OFW_ZT_TAXA_ARTGRUPPE_FL.
 */
public final class OfwZtTaxaArtgruppeFl extends ViewMetaData
{
  /**
   * Standard Konstruktor 
   */
  public OfwZtTaxaArtgruppeFl()
  {
    // A new ViewDesc is created before anything else because every following vd assignment, and
    // initCd0, writes into this object.
    vd = new ViewDesc(); 
    vd.viewName = "OFW_ZT_TAXA_ARTGRUPPE_FL";
    vd.viewTitle = "OFW_ZT_TAXA_ARTGRUPPE_FL";
    vd.shortTitle = "OFW_ZT_TAXA_ARTGRUPPE_FL";
    // The six selected columns appear in the same order as the descriptors' columnIndex values 0
    // to 5 in initCd0. DV_NR, TYP_NR, ART_GRUPPE_NR and TYPSPEZIFISCH come from alias ZT, and
    // TAXON_NAME and BIOKOMPONENTE_NR come from alias T. The comma join with the equality filter
    // is an inner join, so a ZT row whose DV_NR has no OFW_TAXA row is not returned.
    vd.query = "select   ZT.DV_NR, \n"
              +"  ZT.TYP_NR, \n"
              +"  ZT.ART_GRUPPE_NR,\n"
              +"  T.TAXON_NAME,\n"
              +"  T.BIOKOMPONENTE_NR,\n"
              +"  ZT.TYPSPEZIFISCH\n"
              +"from\n"
              +"  OFW_ZT_TAXA_ARTGRUPPE_FL ZT,\n"
              +"  OFW_TAXA T\n"
              +"where ZT.DV_NR = T.DV_NR";
    // The query string above already ends in a where clause, and this flag records that.
    vd.containsWhere = true;
    vd.keyType = -1;
    vd.acTableIndex = -1;
    vd.viewTable = true;
    vd.tabbedPane = true;
    vd.detailType = 3;
    vd.insertButton = true;
    vd.deleteButton = true;
    vd.configTable = true;
    vd.selectButton = true;
    vd.exportButton = true;
    vd.saveButton = true;
    vd.saveAction = true;
    vd.refreshButton = true;
    vd.saveLayout = true;
    vd.stdButtons = true;
    vd.selectMax = -1;
    vd.selectInterval = 0;
    vd.viewable = true;
    vd.editable = true;
    vd.insertRight = true;
    vd.selectRight = true;
    vd.updateRight = true;
    vd.deleteRight = true;
    vd.cTableRight = true;
    vd.layoutRight = true;
    vd.xWidth = 683;
    vd.yTop = 542;
    vd.yBottom = 168;
    vd.xPos = 40;
    vd.yPos = 40;
    // Each entry is a column name followed by two numbers. In all four entries the first number
    // equals that column's columnIndex in initCd0, for example TAXON_NAME 3 and TYPSPEZIFISCH 5.
    // DV_NR and BIOKOMPONENTE_NR have no entry.
    vd.columnLayout = "TAXON_NAME 3 230 TYP_NR 1 131 ART_GRUPPE_NR 2 118 TYPSPEZIFISCH 5 200 "; 
    vd.buttons = 0;
    vd.exportLayout = "<n>Taxa-Export</n>";
    // The access descriptors, id key and selectors are assigned empty arrays rather than left
    // null, so anything reading them finds zero entries.
    vd.ad = new AccessDesc[]
    {
    };
    vd.idKey = new int[] {};
    vd.sd = new SelectorDesc[]
    {
    };
    vd.mExpertLevel = 4;
    vd.expertLevel = 1;
    vd.selectMask = 16;
    vd.maskMask = 32;
    vd.linkMask = 512;
    vd.properties = 0;
    vd.crossTable = true;
    vd.optimal = true;
    vd.layoutContext = "*";
    ap = new AccessProfile[]
    {
    };

    // initCd0 has to run before this loop, because the loop reads vd.cd.length and the constructor
    // assigns vd.cd nowhere else. The loop then runs setClass and parseParams on each descriptor
    // in index order.
    initCd0();
    for (int i=0; i < vd.cd.length; i++)
    {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      // loadSelectValue is reached only for descriptors whose initSelect is non-null. None of the
      // six descriptors assigns initSelect in initCd0.
      if (vd.cd[i].initSelect != null)
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    ld = new LinkDesc[]
    {
    };
    // Both table data sizes start at zero, and dataFileExt gives the file suffix used together
    // with them.
    tabDataSize1 = 0;
    tabDataSize2 = 0;
    dataFileExt = ".data";
    // setup is called last, so it sees the finished column array, access profiles, links and data
    // file settings.
    setup();
  }

  private void initCd0()
  {
    // The array holds exactly six slots and each one is filled below. If a slot were left empty,
    // vd.cd[i].setClass() in the constructor loop would throw a NullPointerException.
    vd.cd = new AColumnDesc[6];
    // This is the DV_NR join column of the query. Its tableSyn "ZT" matches the alias used for it
    // in the select list.
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "ZT";
    vd.cd[0].sqlType = 2; // NUMBER
    vd.cd[0].viewable = true;
    vd.cd[0].columnPosition = 0;
    vd.cd[0].exportPosition = 0;
    vd.cd[0].sortPosition = 0;
    vd.cd[0].filterPosition = 0;
    // Every descriptor sets maskPosition and selectPosition to -1 while its other positions are 0.
    // Every descriptor also sets editable and writeable to 0, even though vd.editable is true.
    vd.cd[0].maskPosition = -1;
    vd.cd[0].selectPosition = -1;
    vd.cd[0].columnWidth = 0;
    vd.cd[0].columnExportWidth = 0;
    vd.cd[0].apNr = 0;
    vd.cd[0].viewName = "OFW_ZT_TAXA_ARTGRUPPE_FL";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "DV_NR";
    vd.cd[0].columnLabel = "DV-Nr.";
    vd.cd[0].maskLabel = "DV-Nr.";
    vd.cd[0].dbColumn = "DV_NR";
    vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 8;
    vd.cd[0].dataScale = 0;
    vd.cd[0].maskColourNr = 0;
    vd.cd[0].tableColourNr = 0;
    vd.cd[0].align = 0;
    vd.cd[0].selectable = true;
    vd.cd[0].editable = 0;
    vd.cd[0].writeable = 0;
    vd.cd[0].layoutContext = "*";
    // Both KeyList descriptors set typeParams and editorParams to the same table name. The editor
    // class is given by its fully qualified name as a string.
    vd.cd[1] = new ColumnDescKeyList();
    vd.cd[1].dataType = "KeyList";
    vd.cd[1].typeParams = "OFW_SL_TYP_FL";
    vd.cd[1].tableSyn = "ZT";
    vd.cd[1].sqlType = 2; // NUMBER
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
    vd.cd[1].viewName = "OFW_ZT_TAXA_ARTGRUPPE_FL";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "TYP_NR";
    vd.cd[1].columnLabel = "Phylib-Flie\u00dfgew\u00e4ssertyp";
    vd.cd[1].maskLabel = "Phylib-Flie\u00dfgew\u00e4ssertyp";
    vd.cd[1].dbColumn = "TYP_NR";
    vd.cd[1].dataSize = 22;
    vd.cd[1].dataPrecision = 4;
    vd.cd[1].dataScale = 0;
    vd.cd[1].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[1].editorParams = "OFW_SL_TYP_FL";
    vd.cd[1].maskColourNr = 0;
    vd.cd[1].tableColourNr = 0;
    vd.cd[1].align = 0;
    vd.cd[1].selectable = true;
    vd.cd[1].editable = 0;
    vd.cd[1].writeable = 0;
    vd.cd[1].layoutContext = "*";
    vd.cd[2] = new ColumnDescKeyList();
    vd.cd[2].dataType = "KeyList";
    vd.cd[2].typeParams = "OFW_SL_ART_GRUPPE";
    vd.cd[2].tableSyn = "ZT";
    vd.cd[2].sqlType = 2; // NUMBER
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
    vd.cd[2].viewName = "OFW_ZT_TAXA_ARTGRUPPE_FL";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "ART_GRUPPE_NR";
    vd.cd[2].columnLabel = "Artgruppe";
    vd.cd[2].maskLabel = "Artgruppe";
    vd.cd[2].dbColumn = "ART_GRUPPE_NR";
    vd.cd[2].dataSize = 22;
    vd.cd[2].dataPrecision = 4;
    vd.cd[2].dataScale = 0;
    vd.cd[2].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[2].editorParams = "OFW_SL_ART_GRUPPE";
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 0;
    vd.cd[2].writeable = 0;
    vd.cd[2].layoutContext = "*";
    // This is the only String column and the only one with sqlType 12. Like BIOKOMPONENTE_NR, it
    // reads from alias T, the joined OFW_TAXA table.
    vd.cd[3] = new ColumnDescString();
    vd.cd[3].dataType = "String";
    vd.cd[3].tableSyn = "T";
    vd.cd[3].sqlType = 12; // VARCHAR2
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
    vd.cd[3].viewName = "OFW_ZT_TAXA_ARTGRUPPE_FL";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "TAXON_NAME";
    vd.cd[3].columnLabel = "Taxon";
    vd.cd[3].maskLabel = "Taxon";
    vd.cd[3].dbColumn = "TAXON_NAME";
    vd.cd[3].dataSize = 200;
    vd.cd[3].dataPrecision = 4000;
    vd.cd[3].dataScale = 3000;
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 0;
    vd.cd[3].selectable = true;
    vd.cd[3].editable = 0;
    vd.cd[3].writeable = 0;
    vd.cd[3].layoutContext = "*";
    // For this MChoice column, editorParams repeats the first word of typeParams followed by a
    // single extra word. The remainder of typeParams is passed through unparsed here.
    vd.cd[4] = new ColumnDescMChoice();
    vd.cd[4].dataType = "MChoice";
    vd.cd[4].typeParams = "OFW_SL_BIOKOMPONENTE BK_NR KURZNAME : l l";
    vd.cd[4].tableSyn = "T";
    vd.cd[4].sqlType = 2; // NUMBER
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
    vd.cd[4].viewName = "OFW_ZT_TAXA_ARTGRUPPE_FL";
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "BIOKOMPONENTE_NR";
    vd.cd[4].columnLabel = "Biokomponente";
    vd.cd[4].maskLabel = "Biokomponente";
    vd.cd[4].dbColumn = "BIOKOMPONENTE_NR";
    vd.cd[4].dataSize = 22;
    vd.cd[4].dataPrecision = 4;
    vd.cd[4].dataScale = 0;
    vd.cd[4].editorType = "xcnf.editorPackage.MChoiceEditor";
    vd.cd[4].editorParams = "OFW_SL_BIOKOMPONENTE SORTIERUNG";
    vd.cd[4].maskColourNr = 0;
    vd.cd[4].tableColourNr = 0;
    vd.cd[4].align = 0;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 0;
    vd.cd[4].writeable = 0;
    vd.cd[4].layoutContext = "*";
    // This Boolean column is stored as a NUMBER with precision 1 and is the only descriptor with
    // align 1. It is also the only one given a selectValue, which starts as Boolean.FALSE.
    vd.cd[5] = new ColumnDescBoolean();
    vd.cd[5].dataType = "Boolean";
    vd.cd[5].tableSyn = "ZT";
    vd.cd[5].sqlType = 2; // NUMBER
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
    vd.cd[5].viewName = "OFW_ZT_TAXA_ARTGRUPPE_FL";
    vd.cd[5].columnIndex = 5;
    vd.cd[5].columnName = "TYPSPEZIFISCH";
    vd.cd[5].columnLabel = "typspezifisch";
    vd.cd[5].maskLabel = "typspezifisch";
    vd.cd[5].dbColumn = "TYPSPEZIFISCH";
    vd.cd[5].dataSize = 22;
    vd.cd[5].dataPrecision = 1;
    vd.cd[5].dataScale = 0;
    vd.cd[5].maskColourNr = 0;
    vd.cd[5].tableColourNr = 0;
    vd.cd[5].align = 1;
    vd.cd[5].selectable = true;
    vd.cd[5].editable = 0;
    vd.cd[5].writeable = 0;
    vd.cd[5].selectValue = Boolean.FALSE;
    vd.cd[5].layoutContext = "*";
  }
}

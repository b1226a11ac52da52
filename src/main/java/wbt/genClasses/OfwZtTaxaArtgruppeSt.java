/*
 * Builds the metadata for a table view over a three-way join of OFW_ZT_TAXA_ARTGRUPPE_ST with
 * OFW_TAXA and OFW_SL_PHYLIB_TYP. The constructor fills the inherited ViewDesc with the SQL,
 * display flags, rights, window geometry and layout strings. It then calls initCd0 to create the
 * six column descriptors in select-list order and runs each one through setClass and parseParams.
 * After that it clears the access profiles and link descriptors and calls setup last, once the
 * inherited vd, ap and ld fields are all assigned.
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

public final class OfwZtTaxaArtgruppeSt extends ViewMetaData {

   public OfwZtTaxaArtgruppeSt() {

      vd = new ViewDesc();

      vd.viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST";
      vd.viewTitle = "OFW_ZT_TAXA_ARTGRUPPE_ST";
      vd.shortTitle = "OFW_ZT_TAXA_ARTGRUPPE_ST";
      // Both joins are inner joins: a ZT row appears only if its DV_NR matches an OFW_TAXA row and
      // its TYP_NR matches an OFW_SL_PHYLIB_TYP NR. TIEFE_BEREICH is the negated stored number, so
      // a stored TIEFE_BEREICH_NR of 2 is shown as -2.
      vd.query = "select\n  ZT.DV_NR,\n  ZT.TYP_NR,\n  ZT.ART_GRUPPE_NR,\n  -ZT.TIEFE_BEREICH_NR as TIEFE_BEREICH,\n  T.TAXON_NAME,\n  ST.MATHES\nfrom\n  OFW_ZT_TAXA_ARTGRUPPE_ST ZT,\n  OFW_TAXA T,\n  OFW_SL_PHYLIB_TYP ST\nwhere ZT.DV_NR = T.DV_NR\n    and ZT.TYP_NR = ST.NR";
      // Matches the query text above, which already ends in a WHERE clause.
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
      vd.xWidth = 643;
      vd.yTop = 354;
      vd.yBottom = 200;
      vd.xPos = 40;
      vd.yPos = 40;
      // The string holds name, number, number triples. The middle number in each triple equals
      // that column's columnIndex in initCd0 (TAXON_NAME 4 through ART_GRUPPE_NR 2). DV_NR, index
      // 0, has no entry.
      vd.columnLayout = "TAXON_NAME 4 173 MATHES 5 89 TYP_NR 1 145 TIEFE_BEREICH 3 123 ART_GRUPPE_NR 2 93 ";
      vd.buttons = 0;
      vd.exportLayout = "<n>Taxa-Export</n>";
      // Access descriptors, id keys, selectors, access profiles and links are set to zero-length
      // arrays rather than left unassigned, so this view has none of them.
      vd.ad = new AccessDesc[0];
      vd.idKey = new int[0];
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
      ap = new AccessProfile[0];
      // The loop below reads vd.cd.length, so the descriptors must exist before it runs.
      initCd0();
      // Each descriptor runs setClass before parseParams. A stored initial selection is loaded
      // only when initSelect is non-null.
      for (int i = 0; i < vd.cd.length; i++) {
         vd.cd[i].setClass();
         vd.cd[i].parseParams();
         if (vd.cd[i].initSelect != null)
            vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
      }
      ld = new LinkDesc[0];
      tabDataSize1 = 0;
      tabDataSize2 = 0;
      dataFileExt = ".data";
      // Called last, after every inherited field this constructor sets has its value.
      setup();
   }

   /**
    * Fills vd.cd with six descriptors whose array index, columnIndex and position in the query's
    * select list all agree. Reordering one of them without the others would pair labels with the
    * wrong query columns. Every column here sets editable and writeable to 0.
    */
   private void initCd0() {
      vd.cd = new AColumnDesc[6];

      // DV_NR is the join key to OFW_TAXA, read from alias ZT as a whole number with precision 8
      // and scale 0. sqlType 2 is java.sql.Types.NUMERIC.
      vd.cd[0] = new ColumnDescInteger();
      vd.cd[0].dataType = "Integer";
      vd.cd[0].tableSyn = "ZT";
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
      vd.cd[0].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST";
      vd.cd[0].columnIndex = 0;
      vd.cd[0].columnName = "DV_NR";
      vd.cd[0].columnLabel = "DV_NR";
      vd.cd[0].maskLabel = "DV_NR";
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

      // TYP_NR is shown through a key list. Its typeParams and editorParams both name
      // OFW_SL_TYP_ST, so the display lookup and the editor use the same list. The same value also
      // joins to OFW_SL_PHYLIB_TYP.NR in the query.
      vd.cd[1] = new ColumnDescKeyList();
      vd.cd[1].dataType = "KeyList";
      vd.cd[1].typeParams = "OFW_SL_TYP_ST";
      vd.cd[1].tableSyn = "ZT";
      vd.cd[1].sqlType = 2;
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
      vd.cd[1].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST";
      vd.cd[1].columnIndex = 1;
      vd.cd[1].columnName = "TYP_NR";
      vd.cd[1].columnLabel = "Phylib-Seentyp";
      vd.cd[1].maskLabel = "Phylib-Seentyp";
      vd.cd[1].dbColumn = "TYP_NR";
      vd.cd[1].dataSize = 22;
      vd.cd[1].dataPrecision = 4;
      vd.cd[1].dataScale = 0;
      vd.cd[1].editorType = "xcnf.keyListPackage.KeyListEditor";
      vd.cd[1].editorParams = "OFW_SL_TYP_ST";
      vd.cd[1].maskColourNr = 0;
      vd.cd[1].tableColourNr = 0;
      vd.cd[1].align = 0;
      vd.cd[1].selectable = true;
      vd.cd[1].editable = 0;
      vd.cd[1].writeable = 0;
      vd.cd[1].layoutContext = "*";

      // ART_GRUPPE_NR follows the same key-list pattern as TYP_NR, with OFW_SL_ART_GRUPPE as both
      // the type and the editor parameter.
      vd.cd[2] = new ColumnDescKeyList();
      vd.cd[2].dataType = "KeyList";
      vd.cd[2].typeParams = "OFW_SL_ART_GRUPPE";
      vd.cd[2].tableSyn = "ZT";
      vd.cd[2].sqlType = 2;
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
      vd.cd[2].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST";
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

      // TIEFE_BEREICH comes from the negated expression in the query rather than from a stored
      // column. For that reason it sets no tableSyn and no dbColumn. Unlike the other five
      // columns, it also does not set viewable or selectable here. Its key list WBT_TIEFE_BEREICH
      // is applied to the negated value.
      vd.cd[3] = new ColumnDescKeyList();
      vd.cd[3].dataType = "KeyList";
      vd.cd[3].typeParams = "WBT_TIEFE_BEREICH";
      vd.cd[3].sqlType = 2;
      vd.cd[3].columnPosition = 0;
      vd.cd[3].exportPosition = 0;
      vd.cd[3].sortPosition = 0;
      vd.cd[3].filterPosition = 0;
      vd.cd[3].maskPosition = -1;
      vd.cd[3].selectPosition = -1;
      vd.cd[3].columnWidth = 0;
      vd.cd[3].columnExportWidth = 0;
      vd.cd[3].apNr = 0;
      vd.cd[3].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST";
      vd.cd[3].columnIndex = 3;
      vd.cd[3].columnName = "TIEFE_BEREICH";
      vd.cd[3].columnLabel = "Tiefenbereich";
      vd.cd[3].maskLabel = "Tiefenbereich";
      // These sizes differ from the 22/4/0 used by the other numeric key-list columns.
      vd.cd[3].dataSize = 4000;
      vd.cd[3].dataPrecision = 4000;
      vd.cd[3].dataScale = 3000;
      vd.cd[3].editorType = "xcnf.keyListPackage.KeyListEditor";
      vd.cd[3].editorParams = "WBT_TIEFE_BEREICH";
      vd.cd[3].maskColourNr = 0;
      vd.cd[3].tableColourNr = 0;
      vd.cd[3].align = 0;
      vd.cd[3].editable = 0;
      vd.cd[3].writeable = 0;
      vd.cd[3].layoutContext = "*";

      // TAXON_NAME is read from alias T as text; sqlType 12 is java.sql.Types.VARCHAR, with a data
      // size of 200.
      vd.cd[4] = new ColumnDescString();
      vd.cd[4].dataType = "String";
      vd.cd[4].tableSyn = "T";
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
      vd.cd[4].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST";
      vd.cd[4].columnIndex = 4;
      vd.cd[4].columnName = "TAXON_NAME";
      vd.cd[4].columnLabel = "Taxon";
      vd.cd[4].maskLabel = "Taxon";
      vd.cd[4].dbColumn = "TAXON_NAME";
      vd.cd[4].dataSize = 200;
      vd.cd[4].dataPrecision = 4000;
      vd.cd[4].dataScale = 3000;
      vd.cd[4].maskColourNr = 0;
      vd.cd[4].tableColourNr = 0;
      vd.cd[4].align = 0;
      vd.cd[4].selectable = true;
      vd.cd[4].editable = 0;
      vd.cd[4].writeable = 0;
      vd.cd[4].layoutContext = "*";

      // MATHES comes from the type table alias ST, matched to the row through ZT.TYP_NR = ST.NR.
      // It is stored as an integer with precision 4 and scale 0.
      vd.cd[5] = new ColumnDescInteger();
      vd.cd[5].dataType = "Integer";
      vd.cd[5].tableSyn = "ST";
      vd.cd[5].sqlType = 2;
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
      vd.cd[5].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST";
      vd.cd[5].columnIndex = 5;
      // The label differs from the column name, so table headers and masks show "Typ Mathes"
      // rather than MATHES.
      vd.cd[5].columnName = "MATHES";
      vd.cd[5].columnLabel = "Typ Mathes";
      vd.cd[5].maskLabel = "Typ Mathes";
      vd.cd[5].dbColumn = "MATHES";
      vd.cd[5].dataSize = 22;
      vd.cd[5].dataPrecision = 4;
      vd.cd[5].dataScale = 0;
      vd.cd[5].maskColourNr = 0;
      vd.cd[5].tableColourNr = 0;
      vd.cd[5].align = 0;
      vd.cd[5].selectable = true;
      vd.cd[5].editable = 0;
      vd.cd[5].writeable = 0;
      vd.cd[5].layoutContext = "*";

   }

}

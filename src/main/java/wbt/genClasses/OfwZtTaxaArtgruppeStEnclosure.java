/*
 * Describes the screen view over table OFW_ZT_TAXA_ARTGRUPPE_ST. It fills the inherited view
 * descriptor `vd` with a joined SQL query, window geometry, rights flags, one table-access entry,
 * an id key and six column descriptors, then calls the inherited `setup()`. The constructor calls
 * the private init helpers in a fixed order. The column loop needs `vd.cd` to be filled by
 * `initCd0` first. The helpers share only the inherited fields `vd`, `ap` and `ld`.
 */
package wbt.genClasses;

import java.sql.Types;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * Holds no state of its own; all configuration happens once, in the constructor.
 */
public final class OfwZtTaxaArtgruppeStEnclosure extends ViewMetaData {
  public OfwZtTaxaArtgruppeStEnclosure() {
    vd = new ViewDesc();
    vd.viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST_ENCLOSURE";
    vd.viewTitle = "Ergänzungen für Standgewässer";
    vd.shortTitle = "Ergänzungen für Standgewässer";
    // Joins the ZT rows to OFW_TAXA on DV_NR and to OFW_SL_PHYLIB_TYP on TYP_NR. TIEFE_BEREICH is
    // the negated TIEFE_BEREICH_NR, so a stored 3 is shown as -3. The query already ends in a
    // where clause, and `containsWhere` is set to true alongside it.
    vd.query = "select\n  ZT.DV_NR,\n  ZT.TYP_NR,\n  ZT.ART_GRUPPE_NR,\n  -ZT.TIEFE_BEREICH_NR as TIEFE_BEREICH,\n  T.TAXON_NAME,\n  ST.MATHES\nfrom\n  OFW_ZT_TAXA_ARTGRUPPE_ST ZT,\n  OFW_TAXA T,\n  OFW_SL_PHYLIB_TYP ST\nwhere ZT.DV_NR = T.DV_NR\n    and ZT.TYP_NR = ST.NR";
    vd.containsWhere = true;
    vd.modelType = "xcnf.exportPackage.FileFilterModel";
    vd.modelParams = ":OFW_ZT_TAXA_ARTGRUPPE_ST";
    // 0xffffffff is the int value -1. The same value is used below for `acTableIndex`,
    // `selectMax`, and each column's `maskPosition` and `selectPosition`.
    vd.keyType = 0xffffffff;
    vd.acTableIndex = 0xffffffff;
    vd.viewTable = true;
    vd.tabbedPane = true;
    vd.detailType = 3;
    vd.saveLayout = true;
    vd.selectMax = 0xffffffff;
    vd.selectInterval = 0x00000000;
    vd.wrapExport = true;
    vd.viewable = true;
    vd.editable = true;
    vd.insertRight = true;
    vd.selectRight = true;
    vd.updateRight = true;
    vd.deleteRight = true;
    vd.cTableRight = true;
    vd.xWidth = 634;
    vd.yTop = 158;
    vd.yBottom = 200;
    vd.xPos = 40;
    vd.yPos = 40;
    // Each entry is a column name followed by two numbers. The first number equals that column's
    // `columnIndex` (TYP_NR 1 through MATHES 5). DV_NR, index 0, has no entry.
    vd.columnLayout = "TAXON_NAME 4 231 MATHES 5 81 TYP_NR 1 116 TIEFE_BEREICH 3 93 ART_GRUPPE_NR 2 93 ";
    initAd();
    // The id key {0, 1} picks DV_NR and TYP_NR, the same positions that `initAd` stores as
    // `pkIndex`.
    vd.idKey = new int[2];
    vd.idKey[0] = 0;
    vd.idKey[1] = 1;
    initSd();
    vd.mExpertLevel = 4;
    vd.expertLevel = 1;
    vd.selectMask = 0x00000010;
    vd.maskMask = 0x00000020;
    vd.linkMask = 0x00000200;
    vd.properties = 0x00000000;
    vd.crossTable = true;
    vd.optimal = true;
    vd.layoutContext = "*";
    // `initCd0` must run before the loop below, because the loop walks `vd.cd`; if it were not yet
    // set, `vd.cd.length` would throw a NullPointerException.
    initAp0();
    initCd0();
    // Each column first gets `setClass` and `parseParams`. Only columns with a non-null
    // `initSelect` then load that value as a select value; none of the six set `initSelect` in
    // `initCd0`.
    for (var i = 0; i < vd.cd.length; i++) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      if (vd.cd[i].initSelect != null) {
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
      }
    }
    // No links: an empty array is stored, not null, so code reading `ld.length` still works.
    ld = new LinkDesc[0];
    tabDataSize1 = 0;
    tabDataSize2 = 0;
    // Runs last, after every descriptor field and the access profile have been filled.
    setup();
  }

  /**
   * Registers the single base table under synonym ZT, the alias used in the query. `index` {2}
   * points at ART_GRUPPE_NR and `pkIndex` {0, 1} at DV_NR and TYP_NR.
   */
  private void initAd() {
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "ZT";
    vd.ad[0].dbTable = "OFW_ZT_TAXA_ARTGRUPPE_ST";
    vd.ad[0].index = new int[1];
    vd.ad[0].index[0] = 2;
    vd.ad[0].pkIndex = new int[2];
    vd.ad[0].pkIndex[0] = 0;
    vd.ad[0].pkIndex[1] = 1;
  }

  private void initSd() {
    // No selector descriptors; an empty array is stored rather than null.
    vd.sd = new SelectorDesc[0];
  }

  /**
   * Builds the six columns in the order of the query's select list, so `columnIndex` 0 to 5
   * matches each select position. The three ZT columns are `notNull` with `editable` and
   * `writeable` set to 2. The joined and computed columns get 0.
   */
  private void initCd0() {
    vd.cd = new AColumnDesc[6];
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "ZT";
    vd.cd[0].sqlType = Types.NUMERIC;
    vd.cd[0].viewable = true;
    vd.cd[0].columnPosition = 0x00000000;
    vd.cd[0].exportPosition = 0x00000000;
    vd.cd[0].sortPosition = 0x00000000;
    vd.cd[0].filterPosition = 0x00000000;
    vd.cd[0].maskPosition = 0xffffffff;
    vd.cd[0].selectPosition = 0xffffffff;
    vd.cd[0].columnWidth = 0x00000000;
    vd.cd[0].columnExportWidth = 0x00000000;
    vd.cd[0].apNr = 0x00000000;
    vd.cd[0].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST_ENCLOSURE";
    vd.cd[0].columnIndex = 0x00000000;
    vd.cd[0].columnName = "DV_NR";
    vd.cd[0].columnLabel = "DV_NR";
    vd.cd[0].maskLabel = "DV_NR";
    vd.cd[0].dbColumn = "DV_NR";
    vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 8;
    vd.cd[0].dataScale = 0;
    vd.cd[0].notNull = true;
    vd.cd[0].maskColourNr = 0x00000000;
    vd.cd[0].tableColourNr = 0x00000000;
    vd.cd[0].align = 0x00000000;
    vd.cd[0].selectable = true;
    vd.cd[0].editable = 2;
    vd.cd[0].writeable = 2;
    vd.cd[0].layoutContext = "*";
    vd.cd[1] = new ColumnDescInteger();
    vd.cd[1].dataType = "Integer";
    vd.cd[1].tableSyn = "ZT";
    vd.cd[1].sqlType = Types.NUMERIC;
    vd.cd[1].viewable = true;
    vd.cd[1].columnPosition = 0x00000000;
    vd.cd[1].exportPosition = 0x00000000;
    vd.cd[1].sortPosition = 0x00000000;
    vd.cd[1].filterPosition = 0x00000000;
    vd.cd[1].maskPosition = 0xffffffff;
    vd.cd[1].selectPosition = 0xffffffff;
    vd.cd[1].columnWidth = 0x00000000;
    vd.cd[1].columnExportWidth = 0x00000000;
    vd.cd[1].apNr = 0x00000000;
    vd.cd[1].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST_ENCLOSURE";
    vd.cd[1].columnIndex = 0x00000001;
    vd.cd[1].columnName = "TYP_NR";
    vd.cd[1].columnLabel = "TYP_NR";
    vd.cd[1].maskLabel = "TYP_NR";
    vd.cd[1].dbColumn = "TYP_NR";
    vd.cd[1].dataSize = 22;
    vd.cd[1].dataPrecision = 4;
    vd.cd[1].dataScale = 0;
    vd.cd[1].notNull = true;
    vd.cd[1].maskColourNr = 0x00000000;
    vd.cd[1].tableColourNr = 0x00000000;
    vd.cd[1].align = 0x00000000;
    vd.cd[1].selectable = true;
    vd.cd[1].editable = 2;
    vd.cd[1].writeable = 2;
    vd.cd[1].layoutContext = "*";
    vd.cd[2] = new ColumnDescInteger();
    vd.cd[2].dataType = "Integer";
    vd.cd[2].tableSyn = "ZT";
    vd.cd[2].sqlType = Types.NUMERIC;
    vd.cd[2].viewable = true;
    vd.cd[2].columnPosition = 0x00000000;
    vd.cd[2].exportPosition = 0x00000000;
    vd.cd[2].sortPosition = 0x00000000;
    vd.cd[2].filterPosition = 0x00000000;
    vd.cd[2].maskPosition = 0xffffffff;
    vd.cd[2].selectPosition = 0xffffffff;
    vd.cd[2].columnWidth = 0x00000000;
    vd.cd[2].columnExportWidth = 0x00000000;
    vd.cd[2].apNr = 0x00000000;
    vd.cd[2].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST_ENCLOSURE";
    vd.cd[2].columnIndex = 0x00000002;
    vd.cd[2].columnName = "ART_GRUPPE_NR";
    vd.cd[2].columnLabel = "ART_GRUPPE_NR";
    vd.cd[2].maskLabel = "ART_GRUPPE_NR";
    vd.cd[2].dbColumn = "ART_GRUPPE_NR";
    vd.cd[2].dataSize = 22;
    vd.cd[2].dataPrecision = 4;
    vd.cd[2].dataScale = 0;
    vd.cd[2].notNull = true;
    vd.cd[2].maskColourNr = 0x00000000;
    vd.cd[2].tableColourNr = 0x00000000;
    vd.cd[2].align = 0x00000000;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 2;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext = "*";
    // TIEFE_BEREICH is computed in the query (the negated TIEFE_BEREICH_NR). So it has no
    // `tableSyn` or `dbColumn`, is not marked `selectable`, and is not writeable.
    vd.cd[3] = new ColumnDescDouble();
    vd.cd[3].dataType = "Double";
    vd.cd[3].sqlType = Types.NUMERIC;
    vd.cd[3].viewable = true;
    vd.cd[3].columnPosition = 0x00000000;
    vd.cd[3].exportPosition = 0x00000000;
    vd.cd[3].sortPosition = 0x00000000;
    vd.cd[3].filterPosition = 0x00000000;
    vd.cd[3].maskPosition = 0xffffffff;
    vd.cd[3].selectPosition = 0xffffffff;
    vd.cd[3].columnWidth = 0x00000000;
    vd.cd[3].columnExportWidth = 0x00000000;
    vd.cd[3].apNr = 0x00000000;
    vd.cd[3].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST_ENCLOSURE";
    vd.cd[3].columnIndex = 0x00000003;
    vd.cd[3].columnName = "TIEFE_BEREICH";
    vd.cd[3].columnLabel = "TIEFE_BEREICH";
    vd.cd[3].maskLabel = "TIEFE_BEREICH";
    vd.cd[3].dataSize = 4000;
    vd.cd[3].dataPrecision = 4000;
    vd.cd[3].dataScale = 3000;
    vd.cd[3].maskColourNr = 0x00000000;
    vd.cd[3].tableColourNr = 0x00000000;
    vd.cd[3].align = 0x00000000;
    vd.cd[3].editable = 0;
    vd.cd[3].writeable = 0;
    vd.cd[3].layoutContext = "*";
    // TAXON_NAME comes from the OFW_TAXA alias T. It is read-only here (`editable` and `writeable`
    // 0), since the view writes only to ZT.
    vd.cd[4] = new ColumnDescString();
    vd.cd[4].dataType = "String";
    vd.cd[4].tableSyn = "T";
    vd.cd[4].sqlType = Types.VARCHAR;
    vd.cd[4].viewable = true;
    vd.cd[4].columnPosition = 0x00000000;
    vd.cd[4].exportPosition = 0x00000000;
    vd.cd[4].sortPosition = 0x00000000;
    vd.cd[4].filterPosition = 0x00000000;
    vd.cd[4].maskPosition = 0xffffffff;
    vd.cd[4].selectPosition = 0xffffffff;
    vd.cd[4].columnWidth = 0x00000000;
    vd.cd[4].columnExportWidth = 0x00000000;
    vd.cd[4].apNr = 0x00000000;
    vd.cd[4].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST_ENCLOSURE";
    vd.cd[4].columnIndex = 0x00000004;
    vd.cd[4].columnName = "TAXON_NAME";
    vd.cd[4].columnLabel = "TAXON_NAME";
    vd.cd[4].maskLabel = "TAXON_NAME";
    vd.cd[4].dbColumn = "TAXON_NAME";
    vd.cd[4].dataSize = 200;
    vd.cd[4].dataPrecision = 4000;
    vd.cd[4].dataScale = 3000;
    vd.cd[4].maskColourNr = 0x00000000;
    vd.cd[4].tableColourNr = 0x00000000;
    vd.cd[4].align = 0x00000000;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 0;
    vd.cd[4].writeable = 0;
    vd.cd[4].layoutContext = "*";
    // MATHES comes from the OFW_SL_PHYLIB_TYP alias ST, joined on ZT.TYP_NR = ST.NR. It is
    // read-only like TAXON_NAME.
    vd.cd[5] = new ColumnDescInteger();
    vd.cd[5].dataType = "Integer";
    vd.cd[5].tableSyn = "ST";
    vd.cd[5].sqlType = Types.NUMERIC;
    vd.cd[5].viewable = true;
    vd.cd[5].columnPosition = 0x00000000;
    vd.cd[5].exportPosition = 0x00000000;
    vd.cd[5].sortPosition = 0x00000000;
    vd.cd[5].filterPosition = 0x00000000;
    vd.cd[5].maskPosition = 0xffffffff;
    vd.cd[5].selectPosition = 0xffffffff;
    vd.cd[5].columnWidth = 0x00000000;
    vd.cd[5].columnExportWidth = 0x00000000;
    vd.cd[5].apNr = 0x00000000;
    vd.cd[5].viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST_ENCLOSURE";
    vd.cd[5].columnIndex = 0x00000005;
    vd.cd[5].columnName = "MATHES";
    vd.cd[5].columnLabel = "MATHES";
    vd.cd[5].maskLabel = "MATHES";
    vd.cd[5].dbColumn = "MATHES";
    vd.cd[5].dataSize = 22;
    vd.cd[5].dataPrecision = 4;
    vd.cd[5].dataScale = 0;
    vd.cd[5].maskColourNr = 0x00000000;
    vd.cd[5].tableColourNr = 0x00000000;
    vd.cd[5].align = 0x00000000;
    vd.cd[5].selectable = true;
    vd.cd[5].editable = 0;
    vd.cd[5].writeable = 0;
    vd.cd[5].layoutContext = "*";
  }

  /**
   * One access profile, number 2, grants every right it lists. This matches the view-level flags
   * set in the constructor and adds `cMaskRight` and `layoutRight`.
   */
  private void initAp0() {
    ap = new AccessProfile[1];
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
    ap[0].layoutRight = true;
  }

}

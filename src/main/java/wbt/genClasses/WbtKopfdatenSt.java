/*
 * Builds, in one constructor call, the full metadata for a table view over the WBT_KOPFDATEN_ST
 * database table: the select query, the panel and button flags, the access description, the column
 * descriptors, two detail links and one mask tab. The constructor fills vd first and calls initCd0
 * to create the eighteen column descriptors. It then lets each descriptor set its class, parse its
 * parameters and load an optional initial selection, adds the links and tab data, and calls the
 * inherited setup last. The public int constants give each column's position, which is the same in
 * the select list, in vd.cd and in each descriptor's columnIndex. Every instance field assigned
 * here (vd, ap, ld, tabData1 and the size counters) is inherited from ViewMetaData.
 */
package wbt.genClasses;

import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewMetaData;


/**
 * The class is final and declares no instance fields of its own. All its behaviour sits in the
 * constructor and initCd0, which only write into inherited state.
 */
public final class WbtKopfdatenSt extends ViewMetaData {


	/**
	 * The order of steps matters. vd must exist before any vd field is written, initCd0 must run
	 * before the descriptor loop reads vd.cd, and setup() runs only after vd, ap, ld and the tab
	 * data are all filled.
	 */
	public WbtKopfdatenSt() {
		vd = new xcnf.basicPackage.ViewDesc();
		vd.viewName = "WBT_KOPFDATEN_ST";
		vd.viewTitle = "Messstellen Seen";
		vd.shortTitle = "Messstellen Seen";
		// The select list names eighteen columns, and their order is the positional contract. OWK
		// is position 0 and SYNTAX is position 17, matching the vd.cd slots and the static
		// constants at the end of the class. Reordering or inserting a column here means
		// renumbering all three.
		vd.query = "select\n" +
			"  OWK, \n" +
			"  MST_ID, \n" +
			"  WRRL_TYP_NR, \n" +
			"  MP_CODE, \n" +
			"  DM_CODE, \n" +
			"  MP_VEROEDUNG, \n" +
			"  MV_BEGR_NR,\n" +
			"  VEG_GRENZE, \n" +
			"  MITTL_VEG_GRENZE,\n" +
			"  VEG_GRENZE_PLAUSI,\n" +
			"  MAX_TIEFE, \n" +
			"  WRRL_STATUS_NR,\n" +
			"  WS_SCHWANKUNG,\n" +
			"  BEMERKUNGEN, \n" +
			"  BEM, \n" +
			"  NR, \n" +
			"  ERR, \n" +
			"  SYNTAX\n" +
			"from\n" +
			"  WBT_KOPFDATEN_ST";
		vd.modelType = "xcnf.xfilterPackage.FilterModel";
		vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
		// Name/number pairs for the filter panel. OWK and MST_ID carry 1, while BEM and ERR carry
		// 2; those two are the Boolean columns stored with sqlType 1 and dataSize 1 in initCd0.
		vd.selPanelParams = "OWK 1\nMST_ID 1\nBEM 2\nERR 2";
		vd.keyType = -1;
		vd.acTableIndex = -1;
		vd.viewTable = true;
		vd.tabbedPane = true;
		vd.detailType = 3;
		vd.insertButton = true;
		vd.deleteButton = true;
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
		vd.xWidth = 847;
		vd.yTop = 210;
		vd.yBottom = 237;
		vd.xPos = 56;
		vd.yPos = 63;
		// Triples of column name, column index and a second number. Each index matches the
		// descriptor slot, for example WRRL_STATUS_NR 11 and BEM 14, but the listed order differs
		// from index order. MP_VEROEDUNG (5), BEMERKUNGEN (13) and SYNTAX (17) are not listed.
		vd.columnLayout = "NR 15 41 OWK 0 62 MST_ID 1 94 WRRL_TYP_NR 2 100 WRRL_STATUS_NR 11 99 " +
			"MP_CODE 3 122 DM_CODE 4 115 MV_BEGR_NR 6 217 VEG_GRENZE 7 144 " +
			"VEG_GRENZE_PLAUSI 9 197 MITTL_VEG_GRENZE 8 140 MAX_TIEFE 10 138 WS_SCHWANKUNG 12 191 " +
			"BEM 14 113 ERR 16 100 ";
		vd.scrollable = true;
		vd.buttons = 0;
		// One access descriptor, so every column is read from and written to the single table
		// WBT_KOPFDATEN_ST.
		vd.ad = new xcnf.basicPackage.AccessDesc[1];
		vd.ad[0] = new xcnf.basicPackage.AccessDesc();
		vd.ad[0].tableSyn = "WBT_KOPFDATEN_ST";
		vd.ad[0].dbTable = "WBT_KOPFDATEN_ST";
		// Seventeen entries for eighteen columns. Each column index from 0 to 17 appears exactly
		// once except 1 (MST_ID), which is held separately in pkIndex below. Adding a column means
		// adding it here as well and growing the array.
		vd.ad[0].index = new int[17];
		vd.ad[0].index[0] = 14;
		vd.ad[0].index[1] = 13;
		vd.ad[0].index[2] = 4;
		vd.ad[0].index[3] = 16;
		vd.ad[0].index[4] = 10;
		vd.ad[0].index[5] = 8;
		vd.ad[0].index[6] = 3;
		vd.ad[0].index[7] = 5;
		vd.ad[0].index[8] = 6;
		vd.ad[0].index[9] = 15;
		vd.ad[0].index[10] = 0;
		vd.ad[0].index[11] = 17;
		vd.ad[0].index[12] = 7;
		vd.ad[0].index[13] = 9;
		vd.ad[0].index[14] = 11;
		vd.ad[0].index[15] = 2;
		vd.ad[0].index[16] = 12;
		// The primary key and the id key are both column 1, MST_ID. That column is declared
		// notNull in initCd0 and has editable and writeable set to 0.
		vd.ad[0].pkIndex = new int[1];
		vd.ad[0].pkIndex[0] = 1;
		vd.idKey = new int[1];
		vd.idKey[0] = 1;
		// Both the selector descriptors and the access profiles are set to empty arrays rather
		// than left unset.
		vd.sd = new xcnf.basicPackage.SelectorDesc[0];
		vd.mExpertLevel = 4;
		vd.expertLevel = 1;
		// selectMask, maskMask and linkMask are the single-bit values 16, 32 and 512, so no two of
		// them share a bit.
		vd.selectMask = 16;
		vd.maskMask = 32;
		vd.linkMask = 512;
		vd.properties = 0;
		vd.crossTable = true;
		vd.optimal = true;
		vd.layoutContext = "*";
		ap = new AccessProfile[0];
		initCd0();
		// The loop runs over every slot created by initCd0. A slot left unassigned there would be
		// null and fail on setClass. For each descriptor, setClass and parseParams run before any
		// initial selection is loaded, and loadSelectValue is skipped when initSelect is null.
		for (int i = 0; i < vd.cd.length; i++) {
			vd.cd[i].setClass();
			vd.cd[i].parseParams();
			if (vd.cd[i].initSelect != null)
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
		}
		// Two links open the same detail view, WBT_ST_TYP_KRITERIEN. Both match the detail column
		// NR against different master columns, and they differ only in name, label, pane position
		// and master column.
		ld = new LinkDesc[2];
		ld[0] = new LinkDesc();
		ld[0].linkName = "MATCH_MP";
		ld[0].detailView = "WBT_ST_TYP_KRITERIEN";
		ld[0].buttonLabel = "Zutreffende Kriterien - Makrophyten";
		// panePos is 0 here and 2 for the second link, so the two links are placed at different
		// positions.
		ld[0].panePos = 0;
		ld[0].linkType = 2;
		ld[0].viewModifier = "viewTable false";
		ld[0].linkColumn = new xcnf.basicPackage.LinkColumnDesc[1];
		ld[0].linkColumn[0] = new xcnf.basicPackage.LinkColumnDesc();
		ld[0].linkColumn[0].masterColumn = "MP_MATCH_NR";
		ld[0].linkColumn[0].detailColumn = "NR";
		// keyLink is set on the only link column, so NR is the whole join between master and
		// detail for this link.
		ld[0].linkColumn[0].keyLink = true;
		ld[0].type = -1;
		ld[0].status = 0;
		ld[0].layoutContext = "*";
		ld[1] = new LinkDesc();
		ld[1].linkName = "MATCH_DM";
		ld[1].detailView = "WBT_ST_TYP_KRITERIEN";
		ld[1].buttonLabel = "Zutreffende Kriterien - Diatomeen";
		ld[1].panePos = 2;
		ld[1].linkType = 2;
		ld[1].viewModifier = "viewTable false";
		ld[1].linkColumn = new xcnf.basicPackage.LinkColumnDesc[1];
		ld[1].linkColumn[0] = new xcnf.basicPackage.LinkColumnDesc();
		// This mirrors the first link with DM_MATCH_NR in place of MP_MATCH_NR. A change to the
		// join shape has to be made in both links.
		ld[1].linkColumn[0].masterColumn = "DM_MATCH_NR";
		ld[1].linkColumn[0].detailColumn = "NR";
		ld[1].linkColumn[0].keyLink = true;
		ld[1].type = -1;
		ld[1].status = 0;
		ld[1].layoutContext = "*";
		// tabDataSize1 is 1 because only row 0 of tabData1 is filled. The other ten rows are
		// allocated but left with all sixteen slots empty, and no second tab table is used
		// (tabDataSize2 is 0).
		tabDataSize1 = 1;
		tabData1 = new Object[11][];
		// Only slots 0 to 9 of the sixteen are set. Slot 0 repeats the view name, slots 1 and 2
		// hold the tab title twice, and slot 6 names the pane class that shows the mask.
		tabData1[0] = new Object[16];
		tabData1[0][0] = "WBT_KOPFDATEN_ST";
		tabData1[0][1] = "Gew\u00e4ssertypen";
		tabData1[0][2] = "Gew\u00e4ssertypen";
		tabData1[0][3] = 0;
		tabData1[0][4] = 0;
		tabData1[0][5] = Boolean.FALSE;
		tabData1[0][6] = "xcnf.dacPackage.CnfMaskPane";
		// A mask layout string that refers to DM_CODE, MP_CODE and BEMERKUNGEN by column name.
		// BEMERKUNGEN is the only descriptor with maskPosition 0, where all the others have -1.
		// Renaming any of these columns breaks this string as well as the query.
		tabData1[0][7] = "[ $c 3 DM_CODE MP_CODE ]\n[ BEMERKUNGEN ]";
		tabData1[0][8] = 1;
		tabData1[0][9] = Boolean.FALSE;
		// Rows 1 to 10 get empty sixteen-slot arrays rather than null, so code that walks all
		// eleven rows finds arrays with null entries.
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
		tabDataSize2 = 0;
		// setup() is called last, after every field it could read has been assigned.
		setup();
	}


	/**
	 * Fills vd.cd with one descriptor per selected column. The descriptor's concrete class,
	 * dataType string and typeParams set how the column is handled. Every descriptor shares the
	 * same table synonym, view name, layoutContext "*" and zero positions and widths, and sets
	 * columnIndex equal to its own array slot.
	 */
	private void initCd0() {
		// The array length of 18 must equal the number of columns in vd.query and the number of
		// static constants. The constructor loop walks this whole array.
		vd.cd = new xcnf.basicPackage.AColumnDesc[18];
		vd.cd[0] = new xcnf.columnPackage.ColumnDescString();
		vd.cd[0].dataType = "String";
		vd.cd[0].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[0].sqlType = 12;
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
		vd.cd[0].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[0].columnIndex = 0;
		vd.cd[0].columnName = "OWK";
		vd.cd[0].columnLabel = "OWK";
		vd.cd[0].maskLabel = "OWK";
		vd.cd[0].dbColumn = "OWK";
		vd.cd[0].dataSize = 100;
		vd.cd[0].dataPrecision = 4000;
		vd.cd[0].dataScale = 3000;
		// OWK is the only column set both notNull and usrNotNull besides WRRL_STATUS_NR. MST_ID
		// sets notNull alone.
		vd.cd[0].notNull = true;
		vd.cd[0].usrNotNull = true;
		vd.cd[0].maskColourNr = 0;
		vd.cd[0].tableColourNr = 0;
		vd.cd[0].align = 0;
		vd.cd[0].selectable = true;
		vd.cd[0].editable = 2;
		vd.cd[0].writeable = 2;
		vd.cd[0].layoutContext = "*";
		// MST_ID is the key column named by pkIndex and idKey. Unlike most columns here, it has
		// editable and writeable set to 0.
		vd.cd[1] = new xcnf.columnPackage.ColumnDescString();
		vd.cd[1].dataType = "String";
		vd.cd[1].tableSyn = "WBT_KOPFDATEN_ST";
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
		vd.cd[1].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[1].columnIndex = 1;
		vd.cd[1].columnName = "MST_ID";
		vd.cd[1].columnLabel = "Messstelle";
		vd.cd[1].maskLabel = "Messstelle";
		vd.cd[1].dbColumn = "MST_ID";
		vd.cd[1].dataSize = 100;
		vd.cd[1].dataPrecision = 4000;
		vd.cd[1].dataScale = 3000;
		vd.cd[1].notNull = true;
		vd.cd[1].maskColourNr = 0;
		vd.cd[1].tableColourNr = 0;
		vd.cd[1].align = 0;
		vd.cd[1].selectable = true;
		vd.cd[1].editable = 0;
		vd.cd[1].writeable = 0;
		vd.cd[1].layoutContext = "*";
		// A key-list column. typeParams and editorParams name the same list, GEW_SL_WRRL_TYP_ST,
		// so the stored value and the editor draw on one source. The same pattern holds for
		// MV_BEGR_NR and WRRL_STATUS_NR.
		vd.cd[2] = new xcnf.columnPackage.ColumnDescKeyList();
		vd.cd[2].dataType = "KeyList";
		vd.cd[2].typeParams = "GEW_SL_WRRL_TYP_ST";
		vd.cd[2].tableSyn = "WBT_KOPFDATEN_ST";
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
		vd.cd[2].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[2].columnIndex = 2;
		vd.cd[2].columnName = "WRRL_TYP_NR";
		vd.cd[2].columnLabel = "WRRL-Typ";
		vd.cd[2].maskLabel = "WRRL-Typ";
		vd.cd[2].dbColumn = "WRRL_TYP_NR";
		vd.cd[2].dataSize = 22;
		vd.cd[2].dataPrecision = 4;
		vd.cd[2].dataScale = 0;
		vd.cd[2].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[2].editorParams = "GEW_SL_WRRL_TYP_ST";
		vd.cd[2].maskColourNr = 0;
		vd.cd[2].tableColourNr = 0;
		vd.cd[2].align = 0;
		vd.cd[2].selectable = true;
		vd.cd[2].editable = 2;
		vd.cd[2].writeable = 2;
		vd.cd[2].layoutContext = "*";
		// MP_CODE and DM_CODE use the project class ColumnDescTyp with dataType "Subclass" instead
		// of ColumnDescKeyList. They still name WBT_SL_TYP_ST in both typeParams and editorParams
		// and use the KeyListEditor.
		vd.cd[3] = new wbt.core.ColumnDescTyp();
		vd.cd[3].dataType = "Subclass";
		vd.cd[3].typeParams = "WBT_SL_TYP_ST";
		vd.cd[3].tableSyn = "WBT_KOPFDATEN_ST";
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
		vd.cd[3].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[3].columnIndex = 3;
		vd.cd[3].columnName = "MP_CODE";
		vd.cd[3].columnLabel = "Makrophytentyp";
		vd.cd[3].maskLabel = "Makrophytentyp";
		vd.cd[3].dbColumn = "MP_CODE";
		vd.cd[3].dataSize = 22;
		vd.cd[3].dataPrecision = 4;
		vd.cd[3].dataScale = 0;
		vd.cd[3].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[3].editorParams = "WBT_SL_TYP_ST";
		vd.cd[3].maskColourNr = 0;
		vd.cd[3].tableColourNr = 0;
		vd.cd[3].align = 0;
		vd.cd[3].selectable = true;
		vd.cd[3].editable = 2;
		vd.cd[3].writeable = 2;
		vd.cd[3].layoutContext = "*";
		vd.cd[4] = new wbt.core.ColumnDescTyp();
		vd.cd[4].dataType = "Subclass";
		vd.cd[4].typeParams = "WBT_SL_TYP_ST";
		vd.cd[4].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[4].sqlType = 2;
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
		vd.cd[4].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[4].columnIndex = 4;
		vd.cd[4].columnName = "DM_CODE";
		vd.cd[4].columnLabel = "Diatomeentyp";
		vd.cd[4].maskLabel = "Diatomeentyp";
		vd.cd[4].dbColumn = "DM_CODE";
		vd.cd[4].dataSize = 22;
		vd.cd[4].dataPrecision = 4;
		vd.cd[4].dataScale = 0;
		vd.cd[4].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[4].editorParams = "WBT_SL_TYP_ST";
		vd.cd[4].maskColourNr = 0;
		vd.cd[4].tableColourNr = 0;
		vd.cd[4].align = 0;
		vd.cd[4].selectable = true;
		vd.cd[4].editable = 2;
		vd.cd[4].writeable = 2;
		vd.cd[4].layoutContext = "*";
		// Boolean columns stored numerically, with sqlType 2, dataSize 22 and precision 1. Like
		// every Boolean column here, this one has align 1 and an initial selectValue of
		// Boolean.FALSE, where non-Boolean columns have align 0.
		vd.cd[5] = new xcnf.columnPackage.ColumnDescBoolean();
		vd.cd[5].dataType = "Boolean";
		vd.cd[5].tableSyn = "WBT_KOPFDATEN_ST";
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
		// MP_VEROEDUNG is the only descriptor marked dependent, and it is also set to editable and
		// writeable 0.
		vd.cd[5].dependent = true;
		vd.cd[5].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[5].columnIndex = 5;
		vd.cd[5].columnName = "MP_VEROEDUNG";
		vd.cd[5].columnLabel = "Makrophytenver\u00f6dung";
		vd.cd[5].maskLabel = "Makrophytenver\u00f6dung";
		vd.cd[5].dbColumn = "MP_VEROEDUNG";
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
		vd.cd[6] = new xcnf.columnPackage.ColumnDescKeyList();
		vd.cd[6].dataType = "KeyList";
		vd.cd[6].typeParams = "OFW_SL_MV_BEGR";
		vd.cd[6].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[6].sqlType = 2;
		vd.cd[6].viewable = true;
		vd.cd[6].columnPosition = 0;
		vd.cd[6].exportPosition = 0;
		vd.cd[6].sortPosition = 0;
		vd.cd[6].filterPosition = 0;
		vd.cd[6].maskPosition = -1;
		vd.cd[6].selectPosition = -1;
		vd.cd[6].columnWidth = 0;
		vd.cd[6].columnExportWidth = 0;
		vd.cd[6].apNr = 0;
		vd.cd[6].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[6].columnIndex = 6;
		vd.cd[6].columnName = "MV_BEGR_NR";
		vd.cd[6].columnLabel = "Begr\u00fcndung f\u00fcr Makrophytenver\u00f6dung";
		vd.cd[6].maskLabel = "Begr\u00fcndung f\u00fcr Makrophytenver\u00f6dung";
		vd.cd[6].dbColumn = "MV_BEGR_NR";
		vd.cd[6].dataSize = 22;
		vd.cd[6].dataPrecision = 4;
		vd.cd[6].dataScale = 0;
		vd.cd[6].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[6].editorParams = "OFW_SL_MV_BEGR";
		vd.cd[6].maskColourNr = 0;
		vd.cd[6].tableColourNr = 0;
		vd.cd[6].align = 0;
		vd.cd[6].selectable = true;
		vd.cd[6].editable = 2;
		vd.cd[6].writeable = 2;
		vd.cd[6].layoutContext = "*";
		// Numeric columns with precision 6 and scale 2. VEG_GRENZE and MAX_TIEFE set no
		// typeParams.
		vd.cd[7] = new xcnf.columnPackage.ColumnDescDouble();
		vd.cd[7].dataType = "Double";
		vd.cd[7].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[7].sqlType = 2;
		vd.cd[7].viewable = true;
		vd.cd[7].columnPosition = 0;
		vd.cd[7].exportPosition = 0;
		vd.cd[7].sortPosition = 0;
		vd.cd[7].filterPosition = 0;
		vd.cd[7].maskPosition = -1;
		vd.cd[7].selectPosition = -1;
		vd.cd[7].columnWidth = 0;
		vd.cd[7].columnExportWidth = 0;
		vd.cd[7].apNr = 0;
		vd.cd[7].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[7].columnIndex = 7;
		vd.cd[7].columnName = "VEG_GRENZE";
		vd.cd[7].columnLabel = "Vegetationsgrenze";
		vd.cd[7].maskLabel = "Vegetationsgrenze";
		vd.cd[7].dbColumn = "VEG_GRENZE";
		vd.cd[7].dataSize = 22;
		vd.cd[7].dataPrecision = 6;
		vd.cd[7].dataScale = 2;
		vd.cd[7].maskColourNr = 0;
		vd.cd[7].tableColourNr = 0;
		vd.cd[7].align = 0;
		vd.cd[7].selectable = true;
		vd.cd[7].editable = 2;
		vd.cd[7].writeable = 2;
		vd.cd[7].layoutContext = "*";
		vd.cd[8] = new xcnf.columnPackage.ColumnDescDouble();
		vd.cd[8].dataType = "Double";
		// The only Double column with a typeParams value, the pattern "0.##". The other two Double
		// columns leave it unset.
		vd.cd[8].typeParams = "0.##";
		vd.cd[8].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[8].sqlType = 2;
		vd.cd[8].viewable = true;
		vd.cd[8].columnPosition = 0;
		vd.cd[8].exportPosition = 0;
		vd.cd[8].sortPosition = 0;
		vd.cd[8].filterPosition = 0;
		vd.cd[8].maskPosition = -1;
		vd.cd[8].selectPosition = -1;
		vd.cd[8].columnWidth = 0;
		vd.cd[8].columnExportWidth = 0;
		vd.cd[8].apNr = 0;
		vd.cd[8].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[8].columnIndex = 8;
		vd.cd[8].columnName = "MITTL_VEG_GRENZE";
		vd.cd[8].columnLabel = "mittl. Vegetationsgrenze";
		vd.cd[8].maskLabel = "mittl. Vegetationsgrenze";
		vd.cd[8].dbColumn = "MITTL_VEG_GRENZE";
		vd.cd[8].dataSize = 22;
		vd.cd[8].dataPrecision = 6;
		vd.cd[8].dataScale = 2;
		vd.cd[8].maskColourNr = 0;
		vd.cd[8].tableColourNr = 0;
		vd.cd[8].align = 0;
		vd.cd[8].selectable = true;
		vd.cd[8].editable = 2;
		vd.cd[8].writeable = 2;
		vd.cd[8].layoutContext = "*";
		// VEG_GRENZE_PLAUSI and WS_SCHWANKUNG follow the same numeric Boolean layout as
		// MP_VEROEDUNG but stay editable, with editable and writeable 2.
		vd.cd[9] = new xcnf.columnPackage.ColumnDescBoolean();
		vd.cd[9].dataType = "Boolean";
		vd.cd[9].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[9].sqlType = 2;
		vd.cd[9].viewable = true;
		vd.cd[9].columnPosition = 0;
		vd.cd[9].exportPosition = 0;
		vd.cd[9].sortPosition = 0;
		vd.cd[9].filterPosition = 0;
		vd.cd[9].maskPosition = -1;
		vd.cd[9].selectPosition = -1;
		vd.cd[9].columnWidth = 0;
		vd.cd[9].columnExportWidth = 0;
		vd.cd[9].apNr = 0;
		vd.cd[9].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[9].columnIndex = 9;
		vd.cd[9].columnName = "VEG_GRENZE_PLAUSI";
		vd.cd[9].columnLabel = "Vegetationsgrenze plausibel";
		vd.cd[9].maskLabel = "Vegetationsgrenze plausibel";
		vd.cd[9].dbColumn = "VEG_GRENZE_PLAUSI";
		vd.cd[9].dataSize = 22;
		vd.cd[9].dataPrecision = 1;
		vd.cd[9].dataScale = 0;
		vd.cd[9].maskColourNr = 0;
		vd.cd[9].tableColourNr = 0;
		vd.cd[9].align = 1;
		vd.cd[9].selectable = true;
		vd.cd[9].editable = 2;
		vd.cd[9].writeable = 2;
		vd.cd[9].selectValue = Boolean.FALSE;
		vd.cd[9].layoutContext = "*";
		vd.cd[10] = new xcnf.columnPackage.ColumnDescDouble();
		vd.cd[10].dataType = "Double";
		vd.cd[10].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[10].sqlType = 2;
		vd.cd[10].viewable = true;
		vd.cd[10].columnPosition = 0;
		vd.cd[10].exportPosition = 0;
		vd.cd[10].sortPosition = 0;
		vd.cd[10].filterPosition = 0;
		vd.cd[10].maskPosition = -1;
		vd.cd[10].selectPosition = -1;
		vd.cd[10].columnWidth = 0;
		vd.cd[10].columnExportWidth = 0;
		vd.cd[10].apNr = 0;
		vd.cd[10].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[10].columnIndex = 10;
		vd.cd[10].columnName = "MAX_TIEFE";
		vd.cd[10].columnLabel = "maximale Seetiefe";
		vd.cd[10].maskLabel = "maximale Seetiefe";
		vd.cd[10].dbColumn = "MAX_TIEFE";
		vd.cd[10].dataSize = 22;
		vd.cd[10].dataPrecision = 6;
		vd.cd[10].dataScale = 2;
		vd.cd[10].maskColourNr = 0;
		vd.cd[10].tableColourNr = 0;
		vd.cd[10].align = 0;
		vd.cd[10].selectable = true;
		vd.cd[10].editable = 2;
		vd.cd[10].writeable = 2;
		vd.cd[10].layoutContext = "*";
		vd.cd[11] = new xcnf.columnPackage.ColumnDescKeyList();
		vd.cd[11].dataType = "KeyList";
		vd.cd[11].typeParams = "GEW_SL_WRRL_STATUS";
		vd.cd[11].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[11].sqlType = 2;
		vd.cd[11].viewable = true;
		vd.cd[11].columnPosition = 0;
		vd.cd[11].exportPosition = 0;
		vd.cd[11].sortPosition = 0;
		vd.cd[11].filterPosition = 0;
		vd.cd[11].maskPosition = -1;
		vd.cd[11].selectPosition = -1;
		vd.cd[11].columnWidth = 0;
		vd.cd[11].columnExportWidth = 0;
		vd.cd[11].apNr = 0;
		vd.cd[11].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[11].columnIndex = 11;
		vd.cd[11].columnName = "WRRL_STATUS_NR";
		vd.cd[11].columnLabel = "Gew\u00e4sserart";
		vd.cd[11].maskLabel = "Gew\u00e4sserart";
		vd.cd[11].dbColumn = "WRRL_STATUS_NR";
		vd.cd[11].dataSize = 22;
		vd.cd[11].dataPrecision = 4;
		vd.cd[11].dataScale = 0;
		// WRRL_STATUS_NR is the only key-list column marked notNull and usrNotNull.
		vd.cd[11].notNull = true;
		vd.cd[11].usrNotNull = true;
		vd.cd[11].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[11].editorParams = "GEW_SL_WRRL_STATUS";
		vd.cd[11].maskColourNr = 0;
		vd.cd[11].tableColourNr = 0;
		vd.cd[11].align = 0;
		vd.cd[11].selectable = true;
		vd.cd[11].editable = 2;
		vd.cd[11].writeable = 2;
		vd.cd[11].layoutContext = "*";
		vd.cd[12] = new xcnf.columnPackage.ColumnDescBoolean();
		vd.cd[12].dataType = "Boolean";
		vd.cd[12].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[12].sqlType = 2;
		vd.cd[12].viewable = true;
		vd.cd[12].columnPosition = 0;
		vd.cd[12].exportPosition = 0;
		vd.cd[12].sortPosition = 0;
		vd.cd[12].filterPosition = 0;
		vd.cd[12].maskPosition = -1;
		vd.cd[12].selectPosition = -1;
		vd.cd[12].columnWidth = 0;
		vd.cd[12].columnExportWidth = 0;
		vd.cd[12].apNr = 0;
		vd.cd[12].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[12].columnIndex = 12;
		vd.cd[12].columnName = "WS_SCHWANKUNG";
		vd.cd[12].columnLabel = "Wasserstandsschwankungen";
		vd.cd[12].maskLabel = "Wasserstandsschwankungen";
		vd.cd[12].dbColumn = "WS_SCHWANKUNG";
		vd.cd[12].dataSize = 22;
		vd.cd[12].dataPrecision = 1;
		vd.cd[12].dataScale = 0;
		vd.cd[12].maskColourNr = 0;
		vd.cd[12].tableColourNr = 0;
		vd.cd[12].align = 1;
		vd.cd[12].selectable = true;
		vd.cd[12].editable = 2;
		vd.cd[12].writeable = 2;
		vd.cd[12].selectValue = Boolean.FALSE;
		vd.cd[12].layoutContext = "*";
		// BEMERKUNGEN is set up as a text area. typeParams "TextArea 6" pairs with the
		// TextAreaEditor, dataSize is 1000, and it is the only column with maskPosition 0. It is
		// read-only, with editable and writeable 0.
		vd.cd[13] = new xcnf.columnPackage.ColumnDescString();
		vd.cd[13].dataType = "String";
		vd.cd[13].typeParams = "TextArea 6";
		vd.cd[13].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[13].sqlType = 12;
		vd.cd[13].viewable = true;
		vd.cd[13].columnPosition = 0;
		vd.cd[13].exportPosition = 0;
		vd.cd[13].sortPosition = 0;
		vd.cd[13].filterPosition = 0;
		vd.cd[13].maskPosition = 0;
		vd.cd[13].selectPosition = -1;
		vd.cd[13].columnWidth = 0;
		vd.cd[13].columnExportWidth = 0;
		vd.cd[13].apNr = 0;
		vd.cd[13].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[13].columnIndex = 13;
		vd.cd[13].columnName = "BEMERKUNGEN";
		vd.cd[13].columnLabel = "Bemerkungen";
		vd.cd[13].maskLabel = "Bemerkungen";
		vd.cd[13].dbColumn = "BEMERKUNGEN";
		vd.cd[13].dataSize = 1000;
		vd.cd[13].dataPrecision = 4000;
		vd.cd[13].dataScale = 3000;
		vd.cd[13].editorType = "xcnf.editorPackage.TextAreaEditor";
		vd.cd[13].maskColourNr = 0;
		vd.cd[13].tableColourNr = 0;
		vd.cd[13].align = 0;
		vd.cd[13].selectable = true;
		vd.cd[13].editable = 0;
		vd.cd[13].writeable = 0;
		vd.cd[13].layoutContext = "*";
		// BEM and ERR differ from the other Boolean columns. They have sqlType 1 and dataSize 1
		// instead of 2 and 22, and they carry the String-style precision 4000 and scale 3000.
		// These are the two columns given 2 in selPanelParams.
		vd.cd[14] = new xcnf.columnPackage.ColumnDescBoolean();
		vd.cd[14].dataType = "Boolean";
		vd.cd[14].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[14].sqlType = 1;
		vd.cd[14].viewable = true;
		vd.cd[14].columnPosition = 0;
		vd.cd[14].exportPosition = 0;
		vd.cd[14].sortPosition = 0;
		vd.cd[14].filterPosition = 0;
		vd.cd[14].maskPosition = -1;
		vd.cd[14].selectPosition = -1;
		vd.cd[14].columnWidth = 0;
		vd.cd[14].columnExportWidth = 0;
		vd.cd[14].apNr = 0;
		vd.cd[14].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[14].columnIndex = 14;
		vd.cd[14].columnName = "BEM";
		vd.cd[14].columnLabel = "Daten auff\u00e4llig";
		vd.cd[14].maskLabel = "Daten auff\u00e4llig";
		vd.cd[14].dbColumn = "BEM";
		vd.cd[14].dataSize = 1;
		vd.cd[14].dataPrecision = 4000;
		vd.cd[14].dataScale = 3000;
		vd.cd[14].maskColourNr = 0;
		vd.cd[14].tableColourNr = 0;
		vd.cd[14].align = 1;
		vd.cd[14].selectable = true;
		vd.cd[14].editable = 2;
		vd.cd[14].writeable = 2;
		vd.cd[14].selectValue = Boolean.FALSE;
		vd.cd[14].layoutContext = "*";
		// NR is the integer column with precision 8. Both links join their master columns to a
		// detail NR, and this column names SeqValueGenerator as its initType.
		vd.cd[15] = new xcnf.columnPackage.ColumnDescInteger();
		vd.cd[15].dataType = "Integer";
		vd.cd[15].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[15].initType = "xcnf.viewModelPackage.SeqValueGenerator";
		vd.cd[15].sqlType = 2;
		vd.cd[15].viewable = true;
		vd.cd[15].columnPosition = 0;
		vd.cd[15].exportPosition = 0;
		vd.cd[15].sortPosition = 0;
		vd.cd[15].filterPosition = 0;
		vd.cd[15].maskPosition = -1;
		vd.cd[15].selectPosition = -1;
		vd.cd[15].columnWidth = 0;
		vd.cd[15].columnExportWidth = 0;
		vd.cd[15].apNr = 0;
		vd.cd[15].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[15].columnIndex = 15;
		vd.cd[15].columnName = "NR";
		vd.cd[15].columnLabel = "Nr.";
		vd.cd[15].maskLabel = "Nr.";
		vd.cd[15].dbColumn = "NR";
		vd.cd[15].dataSize = 22;
		vd.cd[15].dataPrecision = 8;
		vd.cd[15].dataScale = 0;
		vd.cd[15].maskColourNr = 0;
		vd.cd[15].tableColourNr = 0;
		vd.cd[15].align = 0;
		vd.cd[15].selectable = true;
		vd.cd[15].editable = 2;
		vd.cd[15].writeable = 2;
		vd.cd[15].layoutContext = "*";
		vd.cd[16] = new xcnf.columnPackage.ColumnDescBoolean();
		vd.cd[16].dataType = "Boolean";
		vd.cd[16].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[16].sqlType = 1;
		vd.cd[16].viewable = true;
		vd.cd[16].columnPosition = 0;
		vd.cd[16].exportPosition = 0;
		vd.cd[16].sortPosition = 0;
		vd.cd[16].filterPosition = 0;
		vd.cd[16].maskPosition = -1;
		vd.cd[16].selectPosition = -1;
		vd.cd[16].columnWidth = 0;
		vd.cd[16].columnExportWidth = 0;
		vd.cd[16].apNr = 0;
		vd.cd[16].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[16].columnIndex = 16;
		vd.cd[16].columnName = "ERR";
		vd.cd[16].columnLabel = "Daten fehlerhaft";
		vd.cd[16].maskLabel = "Daten fehlerhaft";
		vd.cd[16].dbColumn = "ERR";
		vd.cd[16].dataSize = 1;
		vd.cd[16].dataPrecision = 4000;
		vd.cd[16].dataScale = 3000;
		vd.cd[16].maskColourNr = 0;
		vd.cd[16].tableColourNr = 0;
		vd.cd[16].align = 1;
		vd.cd[16].selectable = true;
		vd.cd[16].editable = 2;
		vd.cd[16].writeable = 2;
		vd.cd[16].selectValue = Boolean.FALSE;
		vd.cd[16].layoutContext = "*";
		// SYNTAX is the last selected column, at position 17. It does not appear in columnLayout,
		// so only the query, the access index list and this descriptor refer to it.
		vd.cd[17] = new xcnf.columnPackage.ColumnDescString();
		vd.cd[17].dataType = "String";
		vd.cd[17].tableSyn = "WBT_KOPFDATEN_ST";
		vd.cd[17].sqlType = 12;
		vd.cd[17].viewable = true;
		vd.cd[17].columnPosition = 0;
		vd.cd[17].exportPosition = 0;
		vd.cd[17].sortPosition = 0;
		vd.cd[17].filterPosition = 0;
		vd.cd[17].maskPosition = -1;
		vd.cd[17].selectPosition = -1;
		vd.cd[17].columnWidth = 0;
		vd.cd[17].columnExportWidth = 0;
		vd.cd[17].apNr = 0;
		vd.cd[17].viewName = "WBT_KOPFDATEN_ST";
		vd.cd[17].columnIndex = 17;
		vd.cd[17].columnName = "SYNTAX";
		vd.cd[17].columnLabel = "SYNTAX";
		vd.cd[17].maskLabel = "SYNTAX";
		vd.cd[17].dbColumn = "SYNTAX";
		vd.cd[17].dataSize = 500;
		vd.cd[17].dataPrecision = 4000;
		vd.cd[17].dataScale = 3000;
		vd.cd[17].maskColourNr = 0;
		vd.cd[17].tableColourNr = 0;
		vd.cd[17].align = 0;
		vd.cd[17].selectable = true;
		vd.cd[17].editable = 2;
		vd.cd[17].writeable = 2;
		vd.cd[17].layoutContext = "*";
	}

	/**
	 * Each constant equals its column's position in the select list, its vd.cd slot and its
	 * columnIndex, from OWK = 0 to SYNTAX = 17. For example, WRRL_STATUS_NR = 11 addresses the
	 * descriptor vd.cd[11]. A column added or reordered must be renumbered here in step with the
	 * query and initCd0.
	 */
	static public final int OWK = 0;
	static public final int MST_ID = 1;
	static public final int WRRL_TYP_NR = 2;
	static public final int MP_CODE = 3;
	static public final int DM_CODE = 4;
	static public final int MP_VEROEDUNG = 5;
	static public final int MV_BEGR_NR = 6;
	static public final int VEG_GRENZE = 7;
	static public final int MITTL_VEG_GRENZE = 8;
	static public final int VEG_GRENZE_PLAUSI = 9;
	static public final int MAX_TIEFE = 10;
	static public final int WRRL_STATUS_NR = 11;
	static public final int WS_SCHWANKUNG = 12;
	static public final int BEMERKUNGEN = 13;
	static public final int BEM = 14;
	static public final int NR = 15;
	static public final int ERR = 16;
	static public final int SYNTAX = 17;
}

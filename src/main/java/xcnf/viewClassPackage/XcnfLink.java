/*
 * Builds the fixed metadata for the XCNF_LINK view in one constructor call, writing into the view
 * descriptor, access profiles, link descriptors and table-data fields inherited from ViewMetaData.
 * The steps run in a set order: the view descriptor with its query, layout and key arrays; two
 * access profiles; the 22 column descriptors from initCd0, each then finished by its own setClass
 * and parseParams calls; one link to XCNF_LINK_COLUMN; eight mask-pane rows; and finally setup().
 * Column order is shared throughout: the query's select list, the vd.cd slots and each columnIndex
 * all run 0 to 21 in the same sequence. Indexes 0 and 1 (MASTER_VIEW, LINK_NAME) recur as the key
 * in pkIndex, idKey, dupColumns and the link's key columns.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkColumnDesc;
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
 * Declares no fields of its own; every value it sets lives in inherited fields, and each new
 * instance rebuilds the same metadata from scratch.
 */
public final class XcnfLink extends ViewMetaData {

	/**
	 * The order of the blocks matters: vd is created first, the columns exist before their
	 * per-column setup loop, and setup() runs only once every field below has been assigned.
	 */
	public XcnfLink() {
		// Must come first, because every later vd assignment, including those inside initCd0,
		// writes into this object.
		vd = new ViewDesc();

		vd.viewName = "XCNF_LINK";
		vd.viewTitle = "Links";
		// The select list names the 22 columns in exactly the order of vd.cd and their columnIndex
		// values (MASTER_VIEW is 0, STATUS is 21). A column added, removed or moved here must be
		// changed the same way in initCd0.
		vd.query = "select MASTER_VIEW,\nLINK_NAME,\nDETAIL_VIEW,\nBUTTON_LABEL,\nPANE_POS,\nWHERE_TEMPLATE,\n"
				+ "CASCADE_COPY,\nCASCADE_DELETE,\nLINK_TYPE,\nHAS_BUTTON,\nDETAIL_TITLE,\nDEFAULT_LINK,\n"
				+ "SELECT_LINK,\nEXPORT_LINK,\nCONTEXT_MENU,\nDETAIL_MODIFIER,\nCOLUMN_MODIFIER,\n"
				+ "FRAME_MODIFIER,\nSORT_LIST,\nLINK_CONTROLLER,\nTOOL_TIP,\nSTATUS\nfrom XCNF_LINK";
		// Both names are columns of the query above. Renaming either must be repeated here, in
		// sortColumn and in the layout strings below.
		vd.viewOrder = "MASTER_VIEW, PANE_POS";
		vd.modelType = "xcnf.xfilterPackage.FilterModel";
		vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
		// Holds four newline-separated lines, each a column name from the query followed by a
		// number. The names must match columnName values in initCd0.
		vd.selPanelParams = "MASTER_VIEW 1\nDETAIL_VIEW 1\nLINK_TYPE 3\nHAS_BUTTON 2";
		vd.sortColumn = "PANE_POS";
		// Names the same two columns that pkIndex and idKey point to by position, indexes 0 and 1.
		vd.dupColumns = ": MASTER_VIEW LINK_NAME";
		vd.keyType = -1;
		vd.acTableIndex = -1;
		vd.viewTable = true;
		vd.tabbedPane = true;
		vd.detailType = 3;
		vd.configTable = true;
		vd.configFilter = true;
		vd.configMask = true;
		vd.upDown = true;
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
		vd.selectRight = true;
		vd.cFilterRight = true;
		vd.xWidth = 772;
		vd.yTop = 456;
		vd.yBottom = 394;
		vd.xPos = 254;
		vd.yPos = -8;
		// Made of five name, number, number groups in which the middle number equals that column's
		// columnIndex, for example LINK_TYPE 8 and PANE_POS 4. Columns absent from this string get
		// no entry in it.
		vd.columnLayout = "MASTER_VIEW 0 176 LINK_NAME 1 174 DETAIL_VIEW 2 212 LINK_TYPE 8 106 PANE_POS 4 80 ";
		// Uses the same name-then-number pattern with a single entry for MASTER_VIEW, index 0.
		vd.sortLayout = "MASTER_VIEW 0 ";
		vd.buttons = 0;
		vd.exportLayout = "<n>default</n>";

		// One access descriptor covers the whole view; its table synonym matches the tableSyn
		// every column sets in initCd0.
		vd.ad = new AccessDesc[1];
		vd.ad[0] = new AccessDesc();
		vd.ad[0].tableSyn = "XCNF_LINK";
		vd.ad[0].dbTable = "XCNF_LINK";
		// The 20 entries hold every column index from 2 to 21 exactly once, in no sequential
		// order. Together with pkIndex {0, 1}, the two arrays cover all 22 columns once. The
		// length is 22 columns minus the two key columns, so adding a non-key column means growing
		// this array by one.
		vd.ad[0].index = new int[20];
		vd.ad[0].index[0] = 3;
		vd.ad[0].index[1] = 6;
		vd.ad[0].index[2] = 7;
		vd.ad[0].index[3] = 16;
		vd.ad[0].index[4] = 14;
		vd.ad[0].index[5] = 11;
		vd.ad[0].index[6] = 15;
		vd.ad[0].index[7] = 10;
		vd.ad[0].index[8] = 2;
		vd.ad[0].index[9] = 13;
		vd.ad[0].index[10] = 17;
		vd.ad[0].index[11] = 9;
		vd.ad[0].index[12] = 19;
		vd.ad[0].index[13] = 8;
		vd.ad[0].index[14] = 4;
		vd.ad[0].index[15] = 12;
		vd.ad[0].index[16] = 18;
		vd.ad[0].index[17] = 21;
		vd.ad[0].index[18] = 20;
		vd.ad[0].index[19] = 5;
		// Points at MASTER_VIEW and LINK_NAME, the only two columns initCd0 marks notNull.
		vd.ad[0].pkIndex = new int[2];
		vd.ad[0].pkIndex[0] = 0;
		vd.ad[0].pkIndex[1] = 1;
		// Uses the same two indexes as pkIndex, so the row identity and the primary key are the
		// same pair.
		vd.idKey = new int[2];
		vd.idKey[0] = 0;
		vd.idKey[1] = 1;
		// An empty array rather than null, so code walking vd.sd sees zero selectors.
		vd.sd = new SelectorDesc[0];
		vd.mExpertLevel = 4;
		vd.expertLevel = 1;
		vd.selectMask = 16;
		vd.maskMask = 32;
		vd.linkMask = 512;
		vd.crossTable = true;
		vd.optimal = true;
		vd.layoutContext = "*";

		// Profile 200 only grants viewable and selectRight. Profile 2 adds editing, insert, update
		// and delete, plus the table, mask, select and layout configuration rights.
		ap = new AccessProfile[2];
		ap[0] = new AccessProfile();
		ap[0].profileNr = 200;
		ap[0].viewable = true;
		ap[0].selectRight = true;
		ap[1] = new AccessProfile();
		ap[1].profileNr = 2;
		ap[1].viewable = true;
		ap[1].editable = true;
		ap[1].insertRight = true;
		ap[1].selectRight = true;
		ap[1].updateRight = true;
		ap[1].deleteRight = true;
		ap[1].cTableRight = true;
		ap[1].cMaskRight = true;
		ap[1].cSelectRight = true;
		ap[1].layoutRight = true;

		// Must run before the loop, because initCd0 allocates vd.cd, and the loop's bound comes
		// from that array's length of 22.
		initCd0();
		// Runs once per column in array order, after all 22 descriptors exist, calling setClass
		// and then parseParams on each.
		for (int i = 0; i < vd.cd.length; i++) {
			vd.cd[i].setClass();
			vd.cd[i].parseParams();
			// initCd0 never assigns initSelect, so a column only gets here if its class or
			// parseParams supplies a value.
			if (vd.cd[i].initSelect != null) {
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
			}
		}

		// The view has a single link; its detail view is XCNF_LINK_COLUMN.
		ld = new LinkDesc[1];
		ld[0] = new LinkDesc();
		// The same string is stored in tabData1[6][7], which ties the LinkColumns pane row to this
		// link by name.
		ld[0].linkName = "Link-Columns";
		ld[0].detailView = "XCNF_LINK_COLUMN";
		ld[0].buttonLabel = "LinkColumns";
		ld[0].panePos = 0;
		ld[0].cascadeCopy = true;
		ld[0].cascadeDelete = true;
		ld[0].linkType = 2;
		ld[0].hasButton = true;
		ld[0].defaultLink = true;
		ld[0].exportLink = true;
		ld[0].contextMenu = true;
		// Three column pairs, each joining a column to the same-named column in the detail view.
		// Only MASTER_VIEW and LINK_NAME, the two primary-key columns, carry keyLink; DETAIL_VIEW
		// is joined without it.
		ld[0].linkColumn = new LinkColumnDesc[3];
		ld[0].linkColumn[0] = new LinkColumnDesc();
		ld[0].linkColumn[0].masterColumn = "DETAIL_VIEW";
		ld[0].linkColumn[0].detailColumn = "DETAIL_VIEW";
		ld[0].linkColumn[1] = new LinkColumnDesc();
		ld[0].linkColumn[1].masterColumn = "MASTER_VIEW";
		ld[0].linkColumn[1].detailColumn = "MASTER_VIEW";
		ld[0].linkColumn[1].keyLink = true;
		ld[0].linkColumn[2] = new LinkColumnDesc();
		ld[0].linkColumn[2].masterColumn = "LINK_NAME";
		ld[0].linkColumn[2].detailColumn = "LINK_NAME";
		ld[0].linkColumn[2].keyLink = true;
		ld[0].type = -1;
		ld[0].status = 0;
		ld[0].layoutContext = "*";

		// The count of filled rows, 0 to 7. The array itself has 18 rows of 16 slots each, so
		// raising the count past 8 means filling the matching rows.
		tabDataSize1 = 8;
		tabData1 = new Object[18][];
		// Every filled row follows one pattern. Slot 0 holds the view name, slots 1 and 2 the pane
		// name, slot 3 the row's own index, then slots 4, 5, 8 and 9. The pane names match the
		// maskPane values the columns use in initCd0.
		tabData1[0] = new Object[16];
		tabData1[0][0] = "XCNF_LINK";
		tabData1[0][1] = "Button";
		tabData1[0][2] = "Button";
		tabData1[0][3] = 0;
		tabData1[0][4] = 2;
		tabData1[0][5] = Boolean.FALSE;
		tabData1[0][8] = 1;
		tabData1[0][9] = Boolean.FALSE;
		tabData1[1] = new Object[16];
		tabData1[1][0] = "XCNF_LINK";
		tabData1[1][1] = "Type";
		tabData1[1][2] = "Type";
		tabData1[1][3] = 1;
		tabData1[1][4] = 1;
		tabData1[1][5] = Boolean.FALSE;
		tabData1[1][8] = 1;
		tabData1[1][9] = Boolean.FALSE;
		tabData1[2] = new Object[16];
		tabData1[2][0] = "XCNF_LINK";
		tabData1[2][1] = "ViewModifier";
		tabData1[2][2] = "ViewModifier";
		tabData1[2][3] = 2;
		tabData1[2][4] = 1;
		tabData1[2][5] = Boolean.FALSE;
		tabData1[2][8] = 1;
		tabData1[2][9] = Boolean.FALSE;
		tabData1[3] = new Object[16];
		tabData1[3][0] = "XCNF_LINK";
		tabData1[3][1] = "Cascade";
		tabData1[3][2] = "Cascade";
		tabData1[3][3] = 3;
		tabData1[3][4] = 1;
		tabData1[3][5] = Boolean.FALSE;
		tabData1[3][8] = 1;
		tabData1[3][9] = Boolean.FALSE;
		tabData1[4] = new Object[16];
		tabData1[4][0] = "XCNF_LINK";
		tabData1[4][1] = "Test";
		tabData1[4][2] = "Test";
		tabData1[4][3] = 4;
		tabData1[4][4] = 0;
		tabData1[4][5] = Boolean.FALSE;
		// Only rows 4 and 6 fill slots 6 and 7 with a pane class name and a parameter string, and
		// these two are also the only rows with 0 in slot 4.
		tabData1[4][6] = "xcnf.dacPackage.CnfMaskPane";
		// Four bracketed lines of tokens mixed with column names. The names must match columnName
		// values. MASTER_VIEW, LINK_NAME and DETAIL_VIEW are also the three columns whose maskPane
		// is Test.
		tabData1[4][7] = "[ $t xyz $c 2 MASTER_VIEW LINK_NAME DETAIL_VIEW SELECT_LINK ]\n"
				+ "[ LINK_TYPE DETAIL_TITLE ]\n[ $t test $c 2 $s ]\n"
				+ "[ $t abc $c 3 HAS_BUTTON CONTEXT_MENU DEFAULT_LINK SELECT_LINK CASCADE_COPY CASCADE_DELETE ]";
		tabData1[4][8] = 1;
		tabData1[4][9] = Boolean.FALSE;
		tabData1[4][15] = 16;
		tabData1[5] = new Object[16];
		tabData1[5][0] = "XCNF_LINK";
		tabData1[5][1] = "ColumnModifier";
		tabData1[5][2] = "ColumnModifier";
		tabData1[5][3] = 5;
		tabData1[5][4] = 1;
		tabData1[5][5] = Boolean.FALSE;
		tabData1[5][8] = 1;
		tabData1[5][9] = Boolean.FALSE;
		tabData1[6] = new Object[16];
		tabData1[6][0] = "XCNF_LINK";
		tabData1[6][1] = "LinkColumns";
		tabData1[6][2] = "LinkColumns";
		tabData1[6][3] = 6;
		tabData1[6][4] = 0;
		tabData1[6][5] = Boolean.FALSE;
		// No column uses LinkColumns as its maskPane. Instead, slot 7 carries the link name
		// "Link-Columns", equal to ld[0].linkName.
		tabData1[6][6] = "xcnf.panePackage.LinkPane";
		tabData1[6][7] = "Link-Columns";
		tabData1[6][8] = 1;
		tabData1[6][9] = Boolean.FALSE;
		tabData1[7] = new Object[16];
		tabData1[7][0] = "XCNF_LINK";
		tabData1[7][1] = "ToolTip";
		tabData1[7][2] = "ToolTip";
		tabData1[7][3] = 7;
		tabData1[7][4] = 1;
		tabData1[7][5] = Boolean.FALSE;
		tabData1[7][8] = 1;
		tabData1[7][9] = Boolean.FALSE;
		// Rows 8 to 17 are allocated as empty 16-slot arrays rather than left null; they sit
		// beyond the count in tabDataSize1.
		tabData1[8] = new Object[16];
		tabData1[9] = new Object[16];
		tabData1[10] = new Object[16];
		tabData1[11] = new Object[16];
		tabData1[12] = new Object[16];
		tabData1[13] = new Object[16];
		tabData1[14] = new Object[16];
		tabData1[15] = new Object[16];
		tabData1[16] = new Object[16];
		tabData1[17] = new Object[16];

		// Zero, and no tabData2 array is assigned anywhere in this file.
		tabDataSize2 = 0;

		// Called last, so every field set above already holds its final value when setup reads it.
		setup();
	}

	/**
	 * Allocates exactly 22 descriptors and fills each slot, whose columnIndex equals its slot
	 * number. Every column shares the view name and tableSyn XCNF_LINK and the layoutContext "*".
	 * The dataType string in each column matches its descriptor class: String, Integer, Boolean,
	 * KeyList or MChoice.
	 */
	private void initCd0() {
		vd.cd = new AColumnDesc[22];

		// The first key column. It is notNull, and editable is 0 here, while LINK_NAME uses 1.
		vd.cd[0] = new ColumnDescString();
		((AColumnDesc) vd.cd[0]).viewName = "XCNF_LINK";
		vd.cd[0].dataType = "String";
		vd.cd[0].tableSyn = "XCNF_LINK";
		vd.cd[0].sqlType = 12;
		vd.cd[0].viewable = true;
		vd.cd[0].columnPosition = 0;
		vd.cd[0].exportPosition = 0;
		vd.cd[0].sortPosition = 0;
		vd.cd[0].filterPosition = 0;
		vd.cd[0].maskPane = "Test";
		vd.cd[0].maskPosition = 0;
		vd.cd[0].selectPosition = -1;
		vd.cd[0].columnWidth = 0;
		vd.cd[0].columnExportWidth = 0;
		vd.cd[0].apNr = 0;
		vd.cd[0].columnIndex = 0;
		vd.cd[0].columnName = "MASTER_VIEW";
		vd.cd[0].columnLabel = "MASTER_VIEW";
		vd.cd[0].maskLabel = "MASTER_VIEW";
		vd.cd[0].dbColumn = "MASTER_VIEW";
		// dataPrecision 4000 and dataScale 3000 recur on every column except LINK_TYPE (1, 0) and
		// STATUS (8, 0).
		vd.cd[0].dataSize = 200;
		vd.cd[0].dataPrecision = 4000;
		vd.cd[0].dataScale = 3000;
		vd.cd[0].notNull = true;
		vd.cd[0].maskColourNr = 0;
		vd.cd[0].tableColourNr = 0;
		vd.cd[0].align = 0;
		vd.cd[0].selectable = true;
		vd.cd[0].editable = 0;
		vd.cd[0].writeable = 1;
		vd.cd[0].layoutContext = "*";

		// The second key column. Its maskPosition of 2 places it after DETAIL_VIEW (1) within the
		// Test pane, although it comes earlier in the query.
		vd.cd[1] = new ColumnDescString();
		((AColumnDesc) vd.cd[1]).viewName = "XCNF_LINK";
		vd.cd[1].dataType = "String";
		vd.cd[1].tableSyn = "XCNF_LINK";
		vd.cd[1].sqlType = 12;
		vd.cd[1].viewable = true;
		vd.cd[1].columnPosition = 0;
		vd.cd[1].exportPosition = 0;
		vd.cd[1].sortPosition = 0;
		vd.cd[1].filterPosition = 0;
		vd.cd[1].maskPane = "Test";
		vd.cd[1].maskPosition = 2;
		vd.cd[1].selectPosition = -1;
		vd.cd[1].columnWidth = 0;
		vd.cd[1].columnExportWidth = 0;
		vd.cd[1].apNr = 0;
		vd.cd[1].columnIndex = 1;
		vd.cd[1].columnName = "LINK_NAME";
		vd.cd[1].columnLabel = "LINK_NAME";
		vd.cd[1].maskLabel = "LINK_NAME";
		vd.cd[1].dbColumn = "LINK_NAME";
		vd.cd[1].dataSize = 32;
		vd.cd[1].dataPrecision = 4000;
		vd.cd[1].dataScale = 3000;
		vd.cd[1].notNull = true;
		vd.cd[1].maskColourNr = 0;
		vd.cd[1].tableColourNr = 0;
		vd.cd[1].align = 0;
		vd.cd[1].selectable = true;
		vd.cd[1].editable = 1;
		vd.cd[1].writeable = 1;
		vd.cd[1].layoutContext = "*";

		// Not notNull, unlike the two key columns. It is the one link column joined to
		// XCNF_LINK_COLUMN without keyLink.
		vd.cd[2] = new ColumnDescString();
		((AColumnDesc) vd.cd[2]).viewName = "XCNF_LINK";
		vd.cd[2].dataType = "String";
		vd.cd[2].tableSyn = "XCNF_LINK";
		vd.cd[2].sqlType = 12;
		vd.cd[2].viewable = true;
		vd.cd[2].columnPosition = 0;
		vd.cd[2].exportPosition = 0;
		vd.cd[2].sortPosition = 0;
		vd.cd[2].filterPosition = 0;
		vd.cd[2].maskPane = "Test";
		vd.cd[2].maskPosition = 1;
		vd.cd[2].selectPosition = -1;
		vd.cd[2].columnWidth = 0;
		vd.cd[2].columnExportWidth = 0;
		vd.cd[2].apNr = 0;
		vd.cd[2].columnIndex = 2;
		vd.cd[2].columnName = "DETAIL_VIEW";
		vd.cd[2].columnLabel = "DETAIL_VIEW";
		vd.cd[2].maskLabel = "DETAIL_VIEW";
		vd.cd[2].dbColumn = "DETAIL_VIEW";
		vd.cd[2].dataSize = 200;
		vd.cd[2].dataPrecision = 4000;
		vd.cd[2].dataScale = 3000;
		vd.cd[2].maskColourNr = 0;
		vd.cd[2].tableColourNr = 0;
		vd.cd[2].align = 0;
		vd.cd[2].selectable = true;
		vd.cd[2].editable = 2;
		vd.cd[2].writeable = 2;
		vd.cd[2].layoutContext = "*";

		// Position 0 in the Button pane, whose columns run BUTTON_LABEL, PANE_POS, HAS_BUTTON,
		// CONTEXT_MENU, DEFAULT_LINK, SELECT_LINK, EXPORT_LINK and then STATUS at 8.
		vd.cd[3] = new ColumnDescString();
		((AColumnDesc) vd.cd[3]).viewName = "XCNF_LINK";
		vd.cd[3].dataType = "String";
		vd.cd[3].tableSyn = "XCNF_LINK";
		vd.cd[3].sqlType = 12;
		vd.cd[3].viewable = true;
		vd.cd[3].columnPosition = 0;
		vd.cd[3].exportPosition = 0;
		vd.cd[3].sortPosition = 0;
		vd.cd[3].filterPosition = 0;
		vd.cd[3].maskPane = "Button";
		vd.cd[3].maskPosition = 0;
		vd.cd[3].selectPosition = -1;
		vd.cd[3].columnWidth = 0;
		vd.cd[3].columnExportWidth = 0;
		vd.cd[3].apNr = 0;
		vd.cd[3].columnIndex = 3;
		vd.cd[3].columnName = "BUTTON_LABEL";
		vd.cd[3].columnLabel = "BUTTON_LABEL";
		vd.cd[3].maskLabel = "BUTTON_LABEL";
		vd.cd[3].dbColumn = "BUTTON_LABEL";
		vd.cd[3].dataSize = 128;
		vd.cd[3].dataPrecision = 4000;
		vd.cd[3].dataScale = 3000;
		vd.cd[3].maskColourNr = 0;
		vd.cd[3].tableColourNr = 0;
		vd.cd[3].align = 0;
		vd.cd[3].selectable = true;
		vd.cd[3].editable = 2;
		vd.cd[3].writeable = 2;
		vd.cd[3].layoutContext = "*";

		// The only Integer column. It is the sortColumn and the second viewOrder key, and shares
		// editable 0 with MASTER_VIEW.
		vd.cd[4] = new ColumnDescInteger();
		((AColumnDesc) vd.cd[4]).viewName = "XCNF_LINK";
		vd.cd[4].dataType = "Integer";
		vd.cd[4].tableSyn = "XCNF_LINK";
		vd.cd[4].sqlType = 2;
		vd.cd[4].viewable = true;
		vd.cd[4].columnPosition = 0;
		vd.cd[4].exportPosition = 0;
		vd.cd[4].sortPosition = 0;
		vd.cd[4].filterPosition = 0;
		vd.cd[4].maskPane = "Button";
		vd.cd[4].maskPosition = 1;
		vd.cd[4].selectPosition = -1;
		vd.cd[4].columnWidth = 0;
		vd.cd[4].columnExportWidth = 0;
		vd.cd[4].apNr = 0;
		vd.cd[4].columnIndex = 4;
		vd.cd[4].columnName = "PANE_POS";
		vd.cd[4].columnLabel = "PANE_POS";
		vd.cd[4].maskLabel = "PANE_POS";
		vd.cd[4].dbColumn = "PANE_POS";
		vd.cd[4].dataSize = 22;
		vd.cd[4].dataPrecision = 4000;
		vd.cd[4].dataScale = 3000;
		vd.cd[4].maskColourNr = 0;
		vd.cd[4].tableColourNr = 0;
		vd.cd[4].align = 0;
		vd.cd[4].selectable = true;
		vd.cd[4].editable = 0;
		vd.cd[4].writeable = 2;
		vd.cd[4].layoutContext = "*";

		// typeParams "TextArea 8" is paired with TextAreaEditor here and on DETAIL_MODIFIER and
		// COLUMN_MODIFIER. dataSize 4000 is the largest of any column.
		vd.cd[5] = new ColumnDescString();
		((AColumnDesc) vd.cd[5]).viewName = "XCNF_LINK";
		vd.cd[5].dataType = "String";
		vd.cd[5].typeParams = "TextArea 8";
		vd.cd[5].tableSyn = "XCNF_LINK";
		vd.cd[5].sqlType = 12;
		vd.cd[5].viewable = true;
		vd.cd[5].columnPosition = 0;
		vd.cd[5].exportPosition = 0;
		vd.cd[5].sortPosition = 0;
		vd.cd[5].filterPosition = 0;
		vd.cd[5].maskPane = "Type";
		vd.cd[5].maskPosition = 0;
		vd.cd[5].selectPosition = -1;
		vd.cd[5].columnWidth = 0;
		vd.cd[5].columnExportWidth = 0;
		vd.cd[5].apNr = 0;
		vd.cd[5].columnIndex = 5;
		vd.cd[5].columnName = "WHERE_TEMPLATE";
		vd.cd[5].columnLabel = "WHERE_TEMPLATE";
		vd.cd[5].maskLabel = "WHERE_TEMPLATE";
		vd.cd[5].dbColumn = "WHERE_TEMPLATE";
		vd.cd[5].dataSize = 4000;
		vd.cd[5].dataPrecision = 4000;
		vd.cd[5].dataScale = 3000;
		vd.cd[5].editorType = "xcnf.editorPackage.TextAreaEditor";
		vd.cd[5].maskColourNr = 0;
		vd.cd[5].tableColourNr = 0;
		vd.cd[5].align = 0;
		vd.cd[5].selectable = true;
		vd.cd[5].editable = 2;
		vd.cd[5].writeable = 2;
		vd.cd[5].layoutContext = "*";

		// The seven Boolean columns (6, 7, 9, 11, 12, 13, 14) all use dataSize 1, align 1 and a
		// selectValue of Boolean.FALSE.
		vd.cd[6] = new ColumnDescBoolean();
		((AColumnDesc) vd.cd[6]).viewName = "XCNF_LINK";
		vd.cd[6].dataType = "Boolean";
		vd.cd[6].tableSyn = "XCNF_LINK";
		vd.cd[6].sqlType = 1;
		vd.cd[6].viewable = true;
		vd.cd[6].columnPosition = 0;
		vd.cd[6].exportPosition = 0;
		vd.cd[6].sortPosition = 0;
		vd.cd[6].filterPosition = 0;
		vd.cd[6].maskPane = "Cascade";
		vd.cd[6].maskPosition = 0;
		vd.cd[6].selectPosition = -1;
		vd.cd[6].columnWidth = 0;
		vd.cd[6].columnExportWidth = 0;
		vd.cd[6].apNr = 0;
		vd.cd[6].columnIndex = 6;
		vd.cd[6].columnName = "CASCADE_COPY";
		vd.cd[6].columnLabel = "CASCADE_COPY";
		vd.cd[6].maskLabel = "CASCADE_COPY";
		vd.cd[6].dbColumn = "CASCADE_COPY";
		vd.cd[6].dataSize = 1;
		vd.cd[6].dataPrecision = 4000;
		vd.cd[6].dataScale = 3000;
		vd.cd[6].maskColourNr = 0;
		vd.cd[6].tableColourNr = 0;
		vd.cd[6].align = 1;
		vd.cd[6].selectable = true;
		vd.cd[6].editable = 2;
		vd.cd[6].writeable = 2;
		vd.cd[6].selectValue = Boolean.FALSE;
		vd.cd[6].layoutContext = "*";

		vd.cd[7] = new ColumnDescBoolean();
		((AColumnDesc) vd.cd[7]).viewName = "XCNF_LINK";
		vd.cd[7].dataType = "Boolean";
		vd.cd[7].tableSyn = "XCNF_LINK";
		vd.cd[7].sqlType = 1;
		vd.cd[7].viewable = true;
		vd.cd[7].columnPosition = 0;
		vd.cd[7].exportPosition = 0;
		vd.cd[7].sortPosition = 0;
		vd.cd[7].filterPosition = 0;
		vd.cd[7].maskPane = "Cascade";
		vd.cd[7].maskPosition = 1;
		vd.cd[7].selectPosition = -1;
		vd.cd[7].columnWidth = 0;
		vd.cd[7].columnExportWidth = 0;
		vd.cd[7].apNr = 0;
		vd.cd[7].columnIndex = 7;
		vd.cd[7].columnName = "CASCADE_DELETE";
		vd.cd[7].columnLabel = "CASCADE_DELETE";
		vd.cd[7].maskLabel = "CASCADE_DELETE";
		vd.cd[7].dbColumn = "CASCADE_DELETE";
		vd.cd[7].dataSize = 1;
		vd.cd[7].dataPrecision = 4000;
		vd.cd[7].dataScale = 3000;
		vd.cd[7].maskColourNr = 0;
		vd.cd[7].tableColourNr = 0;
		vd.cd[7].align = 1;
		vd.cd[7].selectable = true;
		vd.cd[7].editable = 2;
		vd.cd[7].writeable = 2;
		vd.cd[7].selectValue = Boolean.FALSE;
		vd.cd[7].layoutContext = "*";

		// The same list name SLI_LinkType feeds both typeParams and editorParams, so renaming it
		// means changing both. initParams holds the text "normal link".
		vd.cd[8] = new ColumnDescKeyList();
		((AColumnDesc) vd.cd[8]).viewName = "XCNF_LINK";
		vd.cd[8].dataType = "KeyList";
		vd.cd[8].typeParams = "SLI_LinkType";
		vd.cd[8].tableSyn = "XCNF_LINK";
		vd.cd[8].initParams = "normal link";
		vd.cd[8].sqlType = 2;
		vd.cd[8].viewable = true;
		vd.cd[8].columnPosition = 0;
		vd.cd[8].exportPosition = 0;
		vd.cd[8].sortPosition = 0;
		vd.cd[8].filterPosition = 0;
		vd.cd[8].maskPane = "Type";
		vd.cd[8].maskPosition = 1;
		vd.cd[8].selectPosition = -1;
		vd.cd[8].columnWidth = 0;
		vd.cd[8].columnExportWidth = 0;
		vd.cd[8].apNr = 0;
		vd.cd[8].columnIndex = 8;
		vd.cd[8].columnName = "LINK_TYPE";
		vd.cd[8].columnLabel = "LINK_TYPE";
		vd.cd[8].maskLabel = "LINK_TYPE";
		vd.cd[8].dbColumn = "LINK_TYPE";
		vd.cd[8].dataSize = 22;
		vd.cd[8].dataPrecision = 1;
		vd.cd[8].dataScale = 0;
		vd.cd[8].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[8].editorParams = "SLI_LinkType";
		vd.cd[8].maskColourNr = 0;
		vd.cd[8].tableColourNr = 0;
		vd.cd[8].align = 0;
		vd.cd[8].selectable = true;
		vd.cd[8].editable = 2;
		vd.cd[8].writeable = 2;
		vd.cd[8].layoutContext = "*";

		// The only Boolean with initParams, set to "true". Its selectValue is still FALSE, since
		// the two fields are set independently.
		vd.cd[9] = new ColumnDescBoolean();
		((AColumnDesc) vd.cd[9]).viewName = "XCNF_LINK";
		vd.cd[9].dataType = "Boolean";
		vd.cd[9].tableSyn = "XCNF_LINK";
		vd.cd[9].initParams = "true";
		vd.cd[9].sqlType = 1;
		vd.cd[9].viewable = true;
		vd.cd[9].columnPosition = 0;
		vd.cd[9].exportPosition = 0;
		vd.cd[9].sortPosition = 0;
		vd.cd[9].filterPosition = 0;
		vd.cd[9].maskPane = "Button";
		vd.cd[9].maskPosition = 2;
		vd.cd[9].selectPosition = -1;
		vd.cd[9].columnWidth = 0;
		vd.cd[9].columnExportWidth = 0;
		vd.cd[9].apNr = 0;
		vd.cd[9].columnIndex = 9;
		vd.cd[9].columnName = "HAS_BUTTON";
		vd.cd[9].columnLabel = "HAS_BUTTON";
		vd.cd[9].maskLabel = "HAS_BUTTON";
		vd.cd[9].dbColumn = "HAS_BUTTON";
		vd.cd[9].dataSize = 1;
		vd.cd[9].dataPrecision = 4000;
		vd.cd[9].dataScale = 3000;
		vd.cd[9].maskColourNr = 0;
		vd.cd[9].tableColourNr = 0;
		vd.cd[9].align = 1;
		vd.cd[9].selectable = true;
		vd.cd[9].editable = 2;
		vd.cd[9].writeable = 2;
		vd.cd[9].selectValue = Boolean.FALSE;
		vd.cd[9].layoutContext = "*";

		vd.cd[10] = new ColumnDescString();
		((AColumnDesc) vd.cd[10]).viewName = "XCNF_LINK";
		vd.cd[10].dataType = "String";
		vd.cd[10].tableSyn = "XCNF_LINK";
		vd.cd[10].sqlType = 12;
		vd.cd[10].viewable = true;
		vd.cd[10].columnPosition = 0;
		vd.cd[10].exportPosition = 0;
		vd.cd[10].sortPosition = 0;
		vd.cd[10].filterPosition = 0;
		vd.cd[10].maskPane = "Type";
		vd.cd[10].maskPosition = 2;
		vd.cd[10].selectPosition = -1;
		vd.cd[10].columnWidth = 0;
		vd.cd[10].columnExportWidth = 0;
		vd.cd[10].apNr = 0;
		vd.cd[10].columnIndex = 10;
		vd.cd[10].columnName = "DETAIL_TITLE";
		vd.cd[10].columnLabel = "DETAIL_TITLE";
		vd.cd[10].maskLabel = "DETAIL_TITLE";
		vd.cd[10].dbColumn = "DETAIL_TITLE";
		vd.cd[10].dataSize = 256;
		vd.cd[10].dataPrecision = 4000;
		vd.cd[10].dataScale = 3000;
		vd.cd[10].maskColourNr = 0;
		vd.cd[10].tableColourNr = 0;
		vd.cd[10].align = 0;
		vd.cd[10].selectable = true;
		vd.cd[10].editable = 2;
		vd.cd[10].writeable = 2;
		vd.cd[10].layoutContext = "*";

		// Sits at Button-pane position 4, after CONTEXT_MENU at 3, even though its columnIndex is
		// lower.
		vd.cd[11] = new ColumnDescBoolean();
		((AColumnDesc) vd.cd[11]).viewName = "XCNF_LINK";
		vd.cd[11].dataType = "Boolean";
		vd.cd[11].tableSyn = "XCNF_LINK";
		vd.cd[11].sqlType = 1;
		vd.cd[11].viewable = true;
		vd.cd[11].columnPosition = 0;
		vd.cd[11].exportPosition = 0;
		vd.cd[11].sortPosition = 0;
		vd.cd[11].filterPosition = 0;
		vd.cd[11].maskPane = "Button";
		vd.cd[11].maskPosition = 4;
		vd.cd[11].selectPosition = -1;
		vd.cd[11].columnWidth = 0;
		vd.cd[11].columnExportWidth = 0;
		vd.cd[11].apNr = 0;
		vd.cd[11].columnIndex = 11;
		vd.cd[11].columnName = "DEFAULT_LINK";
		vd.cd[11].columnLabel = "DEFAULT_LINK";
		vd.cd[11].maskLabel = "DEFAULT_LINK";
		vd.cd[11].dbColumn = "DEFAULT_LINK";
		vd.cd[11].dataSize = 1;
		vd.cd[11].dataPrecision = 4000;
		vd.cd[11].dataScale = 3000;
		vd.cd[11].maskColourNr = 0;
		vd.cd[11].tableColourNr = 0;
		vd.cd[11].align = 1;
		vd.cd[11].selectable = true;
		vd.cd[11].editable = 2;
		vd.cd[11].writeable = 2;
		vd.cd[11].selectValue = Boolean.FALSE;
		vd.cd[11].layoutContext = "*";

		vd.cd[12] = new ColumnDescBoolean();
		((AColumnDesc) vd.cd[12]).viewName = "XCNF_LINK";
		vd.cd[12].dataType = "Boolean";
		vd.cd[12].tableSyn = "XCNF_LINK";
		vd.cd[12].sqlType = 1;
		vd.cd[12].viewable = true;
		vd.cd[12].columnPosition = 0;
		vd.cd[12].exportPosition = 0;
		vd.cd[12].sortPosition = 0;
		vd.cd[12].filterPosition = 0;
		vd.cd[12].maskPane = "Button";
		vd.cd[12].maskPosition = 5;
		vd.cd[12].selectPosition = -1;
		vd.cd[12].columnWidth = 0;
		vd.cd[12].columnExportWidth = 0;
		vd.cd[12].apNr = 0;
		vd.cd[12].columnIndex = 12;
		vd.cd[12].columnName = "SELECT_LINK";
		vd.cd[12].columnLabel = "SELECT_LINK";
		vd.cd[12].maskLabel = "SELECT_LINK";
		vd.cd[12].dbColumn = "SELECT_LINK";
		vd.cd[12].dataSize = 1;
		vd.cd[12].dataPrecision = 4000;
		vd.cd[12].dataScale = 3000;
		vd.cd[12].maskColourNr = 0;
		vd.cd[12].tableColourNr = 0;
		vd.cd[12].align = 1;
		vd.cd[12].selectable = true;
		vd.cd[12].editable = 2;
		vd.cd[12].writeable = 2;
		vd.cd[12].selectValue = Boolean.FALSE;
		vd.cd[12].layoutContext = "*";

		vd.cd[13] = new ColumnDescBoolean();
		((AColumnDesc) vd.cd[13]).viewName = "XCNF_LINK";
		vd.cd[13].dataType = "Boolean";
		vd.cd[13].tableSyn = "XCNF_LINK";
		vd.cd[13].sqlType = 1;
		vd.cd[13].viewable = true;
		vd.cd[13].columnPosition = 0;
		vd.cd[13].exportPosition = 0;
		vd.cd[13].sortPosition = 0;
		vd.cd[13].filterPosition = 0;
		vd.cd[13].maskPane = "Button";
		vd.cd[13].maskPosition = 6;
		vd.cd[13].selectPosition = -1;
		vd.cd[13].columnWidth = 0;
		vd.cd[13].columnExportWidth = 0;
		vd.cd[13].apNr = 0;
		vd.cd[13].columnIndex = 13;
		vd.cd[13].columnName = "EXPORT_LINK";
		vd.cd[13].columnLabel = "EXPORT_LINK";
		vd.cd[13].maskLabel = "EXPORT_LINK";
		vd.cd[13].dbColumn = "EXPORT_LINK";
		vd.cd[13].dataSize = 1;
		vd.cd[13].dataPrecision = 4000;
		vd.cd[13].dataScale = 3000;
		vd.cd[13].maskColourNr = 0;
		vd.cd[13].tableColourNr = 0;
		vd.cd[13].align = 1;
		vd.cd[13].selectable = true;
		vd.cd[13].editable = 2;
		vd.cd[13].writeable = 2;
		vd.cd[13].selectValue = Boolean.FALSE;
		vd.cd[13].layoutContext = "*";

		vd.cd[14] = new ColumnDescBoolean();
		((AColumnDesc) vd.cd[14]).viewName = "XCNF_LINK";
		vd.cd[14].dataType = "Boolean";
		vd.cd[14].tableSyn = "XCNF_LINK";
		vd.cd[14].sqlType = 1;
		vd.cd[14].viewable = true;
		vd.cd[14].columnPosition = 0;
		vd.cd[14].exportPosition = 0;
		vd.cd[14].sortPosition = 0;
		vd.cd[14].filterPosition = 0;
		vd.cd[14].maskPane = "Button";
		vd.cd[14].maskPosition = 3;
		vd.cd[14].selectPosition = -1;
		vd.cd[14].columnWidth = 0;
		vd.cd[14].columnExportWidth = 0;
		vd.cd[14].apNr = 0;
		vd.cd[14].columnIndex = 14;
		vd.cd[14].columnName = "CONTEXT_MENU";
		vd.cd[14].columnLabel = "CONTEXT_MENU";
		vd.cd[14].maskLabel = "CONTEXT_MENU";
		vd.cd[14].dbColumn = "CONTEXT_MENU";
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

		// Shares the label "Modifications" with COLUMN_MODIFIER; the two sit in different panes,
		// ViewModifier and ColumnModifier.
		vd.cd[15] = new ColumnDescString();
		((AColumnDesc) vd.cd[15]).viewName = "XCNF_LINK";
		vd.cd[15].dataType = "String";
		vd.cd[15].typeParams = "TextArea 8";
		vd.cd[15].tableSyn = "XCNF_LINK";
		vd.cd[15].sqlType = 12;
		vd.cd[15].viewable = true;
		vd.cd[15].columnPosition = 0;
		vd.cd[15].exportPosition = 0;
		vd.cd[15].sortPosition = 0;
		vd.cd[15].filterPosition = 0;
		vd.cd[15].maskPane = "ViewModifier";
		vd.cd[15].maskPosition = 0;
		vd.cd[15].selectPosition = -1;
		vd.cd[15].columnWidth = 0;
		vd.cd[15].columnExportWidth = 0;
		vd.cd[15].apNr = 0;
		vd.cd[15].columnIndex = 15;
		vd.cd[15].columnName = "DETAIL_MODIFIER";
		vd.cd[15].columnLabel = "Modifications";
		vd.cd[15].maskLabel = "Modifications";
		vd.cd[15].dbColumn = "DETAIL_MODIFIER";
		vd.cd[15].dataSize = 2000;
		vd.cd[15].dataPrecision = 4000;
		vd.cd[15].dataScale = 3000;
		vd.cd[15].editorType = "xcnf.editorPackage.TextAreaEditor";
		vd.cd[15].maskColourNr = 0;
		vd.cd[15].tableColourNr = 0;
		vd.cd[15].align = 0;
		vd.cd[15].selectable = true;
		vd.cd[15].editable = 2;
		vd.cd[15].writeable = 2;
		vd.cd[15].layoutContext = "*";

		vd.cd[16] = new ColumnDescString();
		((AColumnDesc) vd.cd[16]).viewName = "XCNF_LINK";
		vd.cd[16].dataType = "String";
		vd.cd[16].typeParams = "TextArea 8";
		vd.cd[16].tableSyn = "XCNF_LINK";
		vd.cd[16].sqlType = 12;
		vd.cd[16].viewable = true;
		vd.cd[16].columnPosition = 0;
		vd.cd[16].exportPosition = 0;
		vd.cd[16].sortPosition = 0;
		vd.cd[16].filterPosition = 0;
		vd.cd[16].maskPane = "ColumnModifier";
		vd.cd[16].maskPosition = 0;
		vd.cd[16].selectPosition = -1;
		vd.cd[16].columnWidth = 0;
		vd.cd[16].columnExportWidth = 0;
		vd.cd[16].apNr = 0;
		vd.cd[16].columnIndex = 16;
		vd.cd[16].columnName = "COLUMN_MODIFIER";
		vd.cd[16].columnLabel = "Modifications";
		vd.cd[16].maskLabel = "Modifications";
		vd.cd[16].dbColumn = "COLUMN_MODIFIER";
		vd.cd[16].dataSize = 512;
		vd.cd[16].dataPrecision = 4000;
		vd.cd[16].dataScale = 3000;
		vd.cd[16].editorType = "xcnf.editorPackage.TextAreaEditor";
		vd.cd[16].maskColourNr = 0;
		vd.cd[16].tableColourNr = 0;
		vd.cd[16].align = 0;
		vd.cd[16].selectable = true;
		vd.cd[16].editable = 2;
		vd.cd[16].writeable = 2;
		vd.cd[16].layoutContext = "*";

		// Its labels say "Frame" while the column name stays FRAME_MODIFIER, so the name, not the
		// label, is what the query and layouts use.
		vd.cd[17] = new ColumnDescString();
		((AColumnDesc) vd.cd[17]).viewName = "XCNF_LINK";
		vd.cd[17].dataType = "String";
		vd.cd[17].tableSyn = "XCNF_LINK";
		vd.cd[17].sqlType = 12;
		vd.cd[17].viewable = true;
		vd.cd[17].columnPosition = 0;
		vd.cd[17].exportPosition = 0;
		vd.cd[17].sortPosition = 0;
		vd.cd[17].filterPosition = 0;
		vd.cd[17].maskPane = "ViewModifier";
		vd.cd[17].maskPosition = 1;
		vd.cd[17].selectPosition = -1;
		vd.cd[17].columnWidth = 0;
		vd.cd[17].columnExportWidth = 0;
		vd.cd[17].apNr = 0;
		vd.cd[17].columnIndex = 17;
		vd.cd[17].columnName = "FRAME_MODIFIER";
		vd.cd[17].columnLabel = "Frame";
		vd.cd[17].maskLabel = "Frame";
		vd.cd[17].dbColumn = "FRAME_MODIFIER";
		vd.cd[17].dataSize = 128;
		vd.cd[17].dataPrecision = 4000;
		vd.cd[17].dataScale = 3000;
		vd.cd[17].maskColourNr = 0;
		vd.cd[17].tableColourNr = 0;
		vd.cd[17].align = 0;
		vd.cd[17].selectable = true;
		vd.cd[17].editable = 2;
		vd.cd[17].writeable = 2;
		vd.cd[17].layoutContext = "*";

		vd.cd[18] = new ColumnDescString();
		((AColumnDesc) vd.cd[18]).viewName = "XCNF_LINK";
		vd.cd[18].dataType = "String";
		vd.cd[18].tableSyn = "XCNF_LINK";
		vd.cd[18].sqlType = 12;
		vd.cd[18].viewable = true;
		vd.cd[18].columnPosition = 0;
		vd.cd[18].exportPosition = 0;
		vd.cd[18].sortPosition = 0;
		vd.cd[18].filterPosition = 0;
		vd.cd[18].maskPane = "ViewModifier";
		vd.cd[18].maskPosition = 2;
		vd.cd[18].selectPosition = -1;
		vd.cd[18].columnWidth = 0;
		vd.cd[18].columnExportWidth = 0;
		vd.cd[18].apNr = 0;
		vd.cd[18].columnIndex = 18;
		vd.cd[18].columnName = "SORT_LIST";
		vd.cd[18].columnLabel = "SORT_LIST";
		vd.cd[18].maskLabel = "SORT_LIST";
		vd.cd[18].dbColumn = "SORT_LIST";
		vd.cd[18].dataSize = 64;
		vd.cd[18].dataPrecision = 4000;
		vd.cd[18].dataScale = 3000;
		vd.cd[18].maskColourNr = 0;
		vd.cd[18].tableColourNr = 0;
		vd.cd[18].align = 0;
		vd.cd[18].selectable = true;
		vd.cd[18].editable = 2;
		vd.cd[18].writeable = 2;
		vd.cd[18].layoutContext = "*";

		// The last of four Type-pane columns, after WHERE_TEMPLATE, LINK_TYPE and DETAIL_TITLE.
		vd.cd[19] = new ColumnDescString();
		((AColumnDesc) vd.cd[19]).viewName = "XCNF_LINK";
		vd.cd[19].dataType = "String";
		vd.cd[19].tableSyn = "XCNF_LINK";
		vd.cd[19].sqlType = 12;
		vd.cd[19].viewable = true;
		vd.cd[19].columnPosition = 0;
		vd.cd[19].exportPosition = 0;
		vd.cd[19].sortPosition = 0;
		vd.cd[19].filterPosition = 0;
		vd.cd[19].maskPane = "Type";
		vd.cd[19].maskPosition = 3;
		vd.cd[19].selectPosition = -1;
		vd.cd[19].columnWidth = 0;
		vd.cd[19].columnExportWidth = 0;
		vd.cd[19].apNr = 0;
		vd.cd[19].columnIndex = 19;
		vd.cd[19].columnName = "LINK_CONTROLLER";
		vd.cd[19].columnLabel = "LINK_CONTROLLER";
		vd.cd[19].maskLabel = "LINK_CONTROLLER";
		vd.cd[19].dbColumn = "LINK_CONTROLLER";
		vd.cd[19].dataSize = 256;
		vd.cd[19].dataPrecision = 4000;
		vd.cd[19].dataScale = 3000;
		vd.cd[19].maskColourNr = 0;
		vd.cd[19].tableColourNr = 0;
		vd.cd[19].align = 0;
		vd.cd[19].selectable = true;
		vd.cd[19].editable = 2;
		vd.cd[19].writeable = 2;
		vd.cd[19].layoutContext = "*";

		// The only column in the ToolTip pane. It uses "TextArea 1" rather than 8, and its mask
		// label is a single space instead of the column name.
		vd.cd[20] = new ColumnDescString();
		((AColumnDesc) vd.cd[20]).viewName = "XCNF_LINK";
		vd.cd[20].dataType = "String";
		vd.cd[20].typeParams = "TextArea 1";
		vd.cd[20].tableSyn = "XCNF_LINK";
		vd.cd[20].sqlType = 12;
		vd.cd[20].viewable = true;
		vd.cd[20].columnPosition = 0;
		vd.cd[20].exportPosition = 0;
		vd.cd[20].sortPosition = 0;
		vd.cd[20].filterPosition = 0;
		vd.cd[20].maskPane = "ToolTip";
		vd.cd[20].maskPosition = 0;
		vd.cd[20].selectPosition = -1;
		vd.cd[20].columnWidth = 0;
		vd.cd[20].columnExportWidth = 0;
		vd.cd[20].apNr = 0;
		vd.cd[20].columnIndex = 20;
		vd.cd[20].columnName = "TOOL_TIP";
		vd.cd[20].columnLabel = "TOOL_TIP";
		vd.cd[20].maskLabel = " ";
		vd.cd[20].dbColumn = "TOOL_TIP";
		vd.cd[20].dataSize = 400;
		vd.cd[20].dataPrecision = 4000;
		vd.cd[20].dataScale = 3000;
		vd.cd[20].editorType = "xcnf.editorPackage.TextAreaEditor";
		vd.cd[20].maskColourNr = 0;
		vd.cd[20].tableColourNr = 0;
		vd.cd[20].align = 0;
		vd.cd[20].selectable = true;
		vd.cd[20].editable = 2;
		vd.cd[20].writeable = 2;
		vd.cd[20].layoutContext = "*";

		// typeParams and editorParams both start with SLI_MaskStatus but continue differently.
		// maskPosition 8 is the highest position in the Button pane.
		vd.cd[21] = new ColumnDescMChoice();
		((AColumnDesc) vd.cd[21]).viewName = "XCNF_LINK";
		vd.cd[21].dataType = "MChoice";
		vd.cd[21].typeParams = "SLI_MaskStatus KEY VALUE";
		vd.cd[21].tableSyn = "XCNF_LINK";
		vd.cd[21].sqlType = 2;
		vd.cd[21].viewable = true;
		vd.cd[21].columnPosition = 0;
		vd.cd[21].exportPosition = 0;
		vd.cd[21].sortPosition = 0;
		vd.cd[21].filterPosition = 0;
		vd.cd[21].maskPane = "Button";
		vd.cd[21].maskPosition = 8;
		vd.cd[21].selectPosition = -1;
		vd.cd[21].columnWidth = 0;
		vd.cd[21].columnExportWidth = 0;
		vd.cd[21].apNr = 0;
		vd.cd[21].columnIndex = 21;
		vd.cd[21].columnName = "STATUS";
		vd.cd[21].columnLabel = "STATUS";
		vd.cd[21].maskLabel = "STATUS";
		vd.cd[21].dbColumn = "STATUS";
		vd.cd[21].dataSize = 22;
		vd.cd[21].dataPrecision = 8;
		vd.cd[21].dataScale = 0;
		vd.cd[21].editorType = "xcnf.editorPackage.MChoiceEditor";
		vd.cd[21].editorParams = "SLI_MaskStatus SORTIERUNG";
		vd.cd[21].maskColourNr = 0;
		vd.cd[21].tableColourNr = 0;
		vd.cd[21].align = 0;
		vd.cd[21].selectable = true;
		vd.cd[21].editable = 2;
		vd.cd[21].writeable = 2;
		vd.cd[21].layoutContext = "*";
	}
}

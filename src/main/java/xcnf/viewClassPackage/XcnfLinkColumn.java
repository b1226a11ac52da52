/*
 * Builds, in its constructor, the full metadata for the XCNF_LINK_COLUMN view. It fills a ViewDesc
 * with the select query, window and button flags, six column descriptors, one table access
 * descriptor and the row key. It then adds two access profiles, an empty link list and the tab
 * data table. Each column descriptor is finished by setClass and parseParams only after all of its
 * fields are assigned. setup() runs last, once vd, ap, ld and tabData1 are filled.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescString;

public final class XcnfLinkColumn extends ViewMetaData {

	/**
	 * Each constant equals the columnIndex of the descriptor in vd.cd with that name and its place
	 * in the select list, so MASTER_VIEW is cd[0] and DETAIL_VIEW is cd[5]; moving a column in the
	 * query means changing all three together.
	 */
	public static final int MASTER_VIEW = 0;
	public static final int LINK_NAME = 1;
	public static final int MASTER_COLUMN = 2;
	public static final int DETAIL_COLUMN = 3;
	public static final int KEY_LINK = 4;
	public static final int DETAIL_VIEW = 5;

	public XcnfLinkColumn() {
		vd = new ViewDesc();
		vd.viewName = "XCNF_LINK_COLUMN";
		vd.viewTitle = "Link columns";
		// The SQL line comment after DETAIL_VIEW ends at the embedded \n, so that newline must
		// stay: without it the from clause would be commented out.
		vd.query = "select MASTER_VIEW, \n"
		+"LINK_NAME, \n"
		+"MASTER_COLUMN, \n"
		+"DETAIL_COLUMN, \n"
		+"KEY_LINK, \n"
		+"DETAIL_VIEW  -- needed for export/import \n"
		+"from XCNF_LINK_COLUMN";
		vd.viewOrder = "MASTER_VIEW, LINK_NAME, MASTER_COLUMN";
		vd.keyType = -1;
		vd.acTableIndex = -1;
		vd.viewTable = true;
		vd.tabbedPane = true;
		vd.detailType = 2;
		vd.insertButton = true;
		vd.deleteButton = true;
		vd.configTable = true;
		vd.configMask = true;
		vd.selectButton = true;
		vd.saveButton = true;
		vd.saveAction = true;
		vd.refreshButton = true;
		vd.saveLayout = true;
		vd.stdButtons = true;
		vd.selectMax = -1;
		vd.selectInterval = 0;
		vd.viewable = true;
		vd.selectRight = true;
		vd.xWidth = 715;
		vd.yTop = 212;
		vd.yBottom = 147;
		vd.xPos = 40;
		vd.yPos = 40;
		// Each entry is a column name, its index and a number; the indexes match the constants,
		// for example KEY_LINK 4, and DETAIL_VIEW is not listed here although the query selects
		// it.
		vd.columnLayout = "MASTER_VIEW 0 268 LINK_NAME 1 100 KEY_LINK 4 152 MASTER_COLUMN 2 97 DETAIL_COLUMN 3 96 ";
		vd.buttons = 0;
        vd.exportLayout = "MASTER_VIEW 0 DETAIL_VIEW 1 MASTER_COLUMN 2 DETAIL_TABLE_SYN 3 DETAIL_COLUMN 4 ";
		// The length 6 matches the six selected columns and the six constants, and cd[0] to cd[5]
		// are each filled below.
		vd.cd = new AColumnDesc[6];
		vd.cd[0] = new ColumnDescString();
		((AColumnDesc)vd.cd[0]).viewName = "XCNF_LINK_COLUMN";
		vd.cd[0].dataType = "String";
		vd.cd[0].tableSyn = "XCNF_LINK_COLUMN";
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
		vd.cd[0].columnIndex = 0;
		vd.cd[0].columnName = "MASTER_VIEW";
		vd.cd[0].columnLabel = "MASTER_VIEW";
		vd.cd[0].maskLabel = "MASTER_VIEW";
		vd.cd[0].dbColumn = "MASTER_VIEW";
		vd.cd[0].dataSize = 200;
		vd.cd[0].dataPrecision = 4000;
		vd.cd[0].dataScale = 3000;
		// notNull is set only on cd[0], cd[1] and cd[3], the same three columns that form pkIndex
		// and idKey below.
		vd.cd[0].notNull = true;
		vd.cd[0].selectable = true;
		vd.cd[0].editable = 0;
		vd.cd[0].writeable = 1;
		vd.cd[0].layoutContext = "*";
		vd.cd[1] = new ColumnDescString();
		((AColumnDesc)vd.cd[1]).viewName = "XCNF_LINK_COLUMN";
		vd.cd[1].dataType = "String";
		vd.cd[1].tableSyn = "XCNF_LINK_COLUMN";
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
		vd.cd[1].columnIndex = 1;
		vd.cd[1].columnName = "LINK_NAME";
		vd.cd[1].columnLabel = "LINK_NAME";
		vd.cd[1].maskLabel = "LINK_NAME";
		vd.cd[1].dbColumn = "LINK_NAME";
		vd.cd[1].dataSize = 32;
		vd.cd[1].dataPrecision = 4000;
		vd.cd[1].dataScale = 3000;
		vd.cd[1].notNull = true;
		vd.cd[1].selectable = true;
		vd.cd[1].editable = 0;
		vd.cd[1].writeable = 1;
		vd.cd[1].layoutContext = "*";
		vd.cd[2] = new ColumnDescString();
		((AColumnDesc)vd.cd[2]).viewName = "XCNF_LINK_COLUMN";
		vd.cd[2].dataType = "String";
		vd.cd[2].tableSyn = "XCNF_LINK_COLUMN";
		vd.cd[2].sqlType = 12;
		vd.cd[2].viewable = true;
		vd.cd[2].columnPosition = 0;
		vd.cd[2].exportPosition = 0;
		vd.cd[2].sortPosition = 0;
		vd.cd[2].filterPosition = 0;
		// MASTER_COLUMN and DETAIL_COLUMN are the only columns given a mask pane and a
		// non-negative mask position, 0 and 1; every other column keeps maskPosition -1.
		vd.cd[2].maskPane = " ";
		vd.cd[2].maskPosition = 0;
		vd.cd[2].selectPosition = -1;
		vd.cd[2].columnWidth = 0;
		vd.cd[2].columnExportWidth = 0;
		vd.cd[2].apNr = 0;
		vd.cd[2].columnIndex = 2;
		vd.cd[2].columnName = "MASTER_COLUMN";
		vd.cd[2].columnLabel = "MASTER_COLUMN";
		vd.cd[2].maskLabel = "MASTER_COLUMN";
		vd.cd[2].dbColumn = "MASTER_COLUMN";
		vd.cd[2].dataSize = 200;
		vd.cd[2].dataPrecision = 4000;
		vd.cd[2].dataScale = 3000;
		vd.cd[2].selectable = true;
		vd.cd[2].editable = 1;
		vd.cd[2].writeable = 1;
		vd.cd[2].layoutContext = "*";
		vd.cd[3] = new ColumnDescString();
		((AColumnDesc)vd.cd[3]).viewName = "XCNF_LINK_COLUMN";
		vd.cd[3].dataType = "String";
		vd.cd[3].tableSyn = "XCNF_LINK_COLUMN";
		vd.cd[3].sqlType = 12;
		vd.cd[3].viewable = true;
		vd.cd[3].columnPosition = 0;
		vd.cd[3].exportPosition = 0;
		vd.cd[3].sortPosition = 0;
		vd.cd[3].filterPosition = 0;
		vd.cd[3].maskPane = " ";
		vd.cd[3].maskPosition = 1;
		vd.cd[3].selectPosition = -1;
		vd.cd[3].columnWidth = 0;
		vd.cd[3].columnExportWidth = 0;
		vd.cd[3].apNr = 0;
		vd.cd[3].columnIndex = 3;
		vd.cd[3].columnName = "DETAIL_COLUMN";
		vd.cd[3].columnLabel = "DETAIL_COLUMN";
		vd.cd[3].maskLabel = "DETAIL_COLUMN";
		vd.cd[3].dbColumn = "DETAIL_COLUMN";
		vd.cd[3].dataSize = 200;
		vd.cd[3].dataPrecision = 4000;
		vd.cd[3].dataScale = 3000;
		vd.cd[3].notNull = true;
		vd.cd[3].selectable = true;
		vd.cd[3].editable = 1;
		vd.cd[3].writeable = 1;
		vd.cd[3].layoutContext = "*";
		// KEY_LINK is the one Boolean column, with dataSize 1 and a selectValue of Boolean.FALSE;
		// its initParams string is passed through parseParams in the loop after all columns are
		// set.
		vd.cd[4] = new ColumnDescBoolean();
		((AColumnDesc)vd.cd[4]).viewName = "XCNF_LINK_COLUMN";
		vd.cd[4].dataType = "Boolean";
		vd.cd[4].tableSyn = "XCNF_LINK_COLUMN";
		vd.cd[4].initParams = "true";
		vd.cd[4].sqlType = 1;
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
		vd.cd[4].columnIndex = 4;
		vd.cd[4].columnName = "KEY_LINK";
		vd.cd[4].columnLabel = "KEY_LINK";
		vd.cd[4].maskLabel = "KEY_LINK";
		vd.cd[4].dbColumn = "KEY_LINK";
		vd.cd[4].dataSize = 1;
		vd.cd[4].dataPrecision = 4000;
		vd.cd[4].dataScale = 3000;
		vd.cd[4].selectable = true;
		vd.cd[4].editable = 2;
		vd.cd[4].writeable = 2;
		vd.cd[4].selectValue = Boolean.FALSE;
		vd.cd[4].layoutContext = "*";
		vd.cd[5] = new ColumnDescString();
		((AColumnDesc)vd.cd[5]).viewName = "XCNF_LINK_COLUMN";
		vd.cd[5].dataType = "String";
		vd.cd[5].tableSyn = "XCNF_LINK_COLUMN";
		vd.cd[5].sqlType = 12;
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
		vd.cd[5].columnIndex = 5;
		vd.cd[5].columnName = "DETAIL_VIEW";
		vd.cd[5].columnLabel = "DETAIL_VIEW";
		vd.cd[5].maskLabel = "DETAIL_VIEW";
		vd.cd[5].dbColumn = "DETAIL_VIEW";
		vd.cd[5].dataSize = 200;
		vd.cd[5].dataPrecision = 4000;
		vd.cd[5].dataScale = 3000;
		vd.cd[5].selectable = true;
		vd.cd[5].editable = 1;
		vd.cd[5].writeable = 1;
		vd.cd[5].layoutContext = "*";
		vd.ad = new AccessDesc[1];
		vd.ad[0] = new AccessDesc();
		vd.ad[0].tableSyn = "XCNF_LINK_COLUMN";
		vd.ad[0].dbTable = "XCNF_LINK_COLUMN";
		// index holds the non-key columns DETAIL_VIEW (5), KEY_LINK (4) and MASTER_COLUMN (2),
		// while pkIndex holds MASTER_VIEW (0), LINK_NAME (1) and DETAIL_COLUMN (3), so together
		// they name each of the six columns once.
		vd.ad[0].index = new int[3];
		vd.ad[0].index[0] = 5;
		vd.ad[0].index[1] = 4;
		vd.ad[0].index[2] = 2;
		vd.ad[0].pkIndex = new int[3];
		vd.ad[0].pkIndex[0] = 0;
		vd.ad[0].pkIndex[1] = 1;
		vd.ad[0].pkIndex[2] = 3;
		// idKey repeats pkIndex {0, 1, 3}, so a row is identified by MASTER_VIEW, LINK_NAME and
		// DETAIL_COLUMN.
		vd.idKey = new int[3];
		vd.idKey[0] = 0;
		vd.idKey[1] = 1;
		vd.idKey[2] = 3;
		vd.sd = new SelectorDesc[0];
		vd.crossTable = true;
		vd.optimal = true;
		vd.linkSort = true;
		vd.layoutContext = "*";
		// Profile 2 receives every right set in its block, while profile 200 gets only viewable
		// and selectRight; its other rights keep whatever AccessProfile gives them by default.
		ap = new AccessProfile[2];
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
		ap[0].cSelectRight = true;
		ap[0].layoutRight = true;
		ap[1] = new AccessProfile();
		ap[1].profileNr = 200;
		ap[1].viewable = true;
		ap[1].selectRight = true;

		// This loop must follow all column assignments, since parseParams works on fields such as
		// initParams set above; loadSelectValue runs only for columns whose initSelect is
		// non-null, and no column here assigns initSelect directly.
		for (AColumnDesc element : vd.cd) {
			element.setClass();
			element.parseParams();
			if (element.initSelect != null) {
				element.loadSelectValue(element.initSelect);
			}
		}
		// An empty array rather than null, so this view defines no links.
		ld = new LinkDesc[0];
		
		tabDataSize1 = 1;
		// Eleven rows of 14 slots are allocated, but only row 0 is filled and tabDataSize1 = 1
		// counts just that row; the other rows, and slots 6, 7 and 10 to 13 of row 0, stay null.
		tabData1 = new Object[11][];
		tabData1[0] = new Object[14];
		tabData1[0][0] = "XCNF_LINK_COLUMN";
		tabData1[0][1] = " ";
		tabData1[0][2] = " ";
		tabData1[0][3] = 0;
		tabData1[0][4] = 1;
		tabData1[0][5] = Boolean.FALSE;
		tabData1[0][8] = 1;
		tabData1[0][9] = Boolean.FALSE;
		tabData1[1] = new Object[14];
		tabData1[2] = new Object[14];
		tabData1[3] = new Object[14];
		tabData1[4] = new Object[14];
		tabData1[5] = new Object[14];
		tabData1[6] = new Object[14];
		tabData1[7] = new Object[14];
		tabData1[8] = new Object[14];
		tabData1[9] = new Object[14];
		tabData1[10] = new Object[14];
		tabDataSize2 = 0;

		// Called last so that setup works on the fully built vd, ap, ld and tabData1.
		setup();
		
	}

}

/*
 * Holds the same view metadata as the alignment-type list, but for table XCNF_SL_CTYPE: one
 * constructor fills the inherited ViewDesc vd, builds four column descriptors through initCd0,
 * prepares each descriptor, then sets the tab table and calls setup(). The constructor's steps
 * depend on order, since the descriptor loop needs the array that initCd0 creates and setup() runs
 * only once all inherited fields hold their values.
 */
package wbt.genClasses;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;

/**
 * The table name XCNF_SL_CTYPE appears in the query, in ad[0], in every descriptor's tableSyn and
 * viewName and in tabData1[0][0]; these must all change together.
 */
final public class XcnfSlCtype extends ViewMetaData {
	public XcnfSlCtype() {
		vd = new ViewDesc();
		vd.viewName = "XCNF_SL_CTYPE";
		vd.viewTitle = "Schlüsselliste: Column-Types";
		vd.shortTitle = "Schlüsselliste: Column-Types";
		// Column order NR, KURZNAME, BESCHREIBUNG, SORTIERUNG matches cd[0] to cd[3] and their
		// columnIndex values 0 to 3.
		vd.query = "select\n    NR, \n    KURZNAME, \n    BESCHREIBUNG, \n    SORTIERUNG\nfrom\n    XCNF_SL_CTYPE";
		vd.viewOrder = "SORTIERUNG";
		vd.sortColumn = "SORTIERUNG";
		vd.keyType = -1;
		vd.acTableIndex = -1;
		vd.viewTable = true;
		vd.tabbedPane = true;
		vd.detailType = 3;
		vd.insertButton = true;
		vd.deleteButton = true;
		vd.configTable = true;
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
		vd.editable = true;
		vd.insertRight = true;
		vd.selectRight = true;
		vd.updateRight = true;
		vd.deleteRight = true;
		vd.cTableRight = true;
		vd.layoutRight = true;
		vd.xWidth = 500;
		vd.yTop = 200;
		vd.yBottom = 200;
		vd.xPos = 40;
		vd.yPos = 40;
		// The numbers after each name repeat the columnIndex of that column; BESCHREIBUNG, index
		// 2, has no entry here.
		vd.columnLayout = "NR 0 100 KURZNAME 1 198 SORTIERUNG 3 198 ";
		vd.buttons = 0;
		vd.ad = new AccessDesc[1];
		vd.ad[0] = new AccessDesc();
		vd.ad[0].tableSyn = "XCNF_SL_CTYPE";
		vd.ad[0].dbTable = "XCNF_SL_CTYPE";
		vd.ad[0].index = new int[] {2, 1, 3};
		// NR, position 0, serves as both the primary-key index and idKey, while index holds the
		// other three positions 2, 1, 3, so no position is listed twice or left out.
		vd.ad[0].pkIndex = new int[] {0};
		vd.idKey = new int[] {0};
		// No selectors, access profiles or links are defined; each is a zero-length array rather
		// than an unset field.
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
		initCd0();
		// Runs after initCd0 because it walks vd.cd; setClass comes before parseParams for each
		// descriptor, and loadSelectValue is skipped whenever initSelect is null, which initCd0
		// never sets.
		for (int i=0; i<vd.cd.length; i++) {
			vd.cd[i].setClass();
			vd.cd[i].parseParams();
			if (vd.cd[i].initSelect != null)
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
		}
		ld = new LinkDesc[0];
		// tabDataSize1 = 1 matches the single filled row; row 0 names the view and the pane
		// "Beschreibung" that cd[2] is placed in.
		tabDataSize1 = 1;
		tabData1 = new Object[11][16];
		tabData1[0][0] = "XCNF_SL_CTYPE";
		tabData1[0][1] = "Beschreibung";
		tabData1[0][2] = "Beschreibung";
		tabData1[0][3] = 0;
		tabData1[0][4] = 1;
		tabData1[0][5] = false;
		tabData1[0][8] = 1;
		tabData1[0][9] = false;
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
		dataFileExt = ".data";
		setup();
	}

	/**
	 * Creates the four descriptors in select-list order: Integer descriptors for NR and
	 * SORTIERUNG, String descriptors for KURZNAME and BESCHREIBUNG.
	 */
	private void initCd0() {
		vd.cd = new AColumnDesc[4];
			vd.cd[0] = new xcnf.columnPackage.ColumnDescInteger();
				vd.cd[0].dataType = "Integer";
				vd.cd[0].tableSyn = "XCNF_SL_CTYPE";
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
				vd.cd[0].viewName = "XCNF_SL_CTYPE";
				vd.cd[0].columnIndex = 0;
				vd.cd[0].columnName = "NR";
				vd.cd[0].columnLabel = "NR";
				vd.cd[0].maskLabel = "NR";
				vd.cd[0].dbColumn = "NR";
				vd.cd[0].dataSize = 22;
				vd.cd[0].dataPrecision = 4;
				vd.cd[0].dataScale = 0;
				vd.cd[0].notNull = true;
				vd.cd[0].maskColourNr = 0;
				vd.cd[0].tableColourNr = 0;
				vd.cd[0].align = 0;
				vd.cd[0].selectable = true;
				vd.cd[0].editable = 2;
				vd.cd[0].writeable = 2;
				vd.cd[0].layoutContext = "*";
			vd.cd[1] = new xcnf.columnPackage.ColumnDescString();
				vd.cd[1].dataType = "String";
				vd.cd[1].tableSyn = "XCNF_SL_CTYPE";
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
				vd.cd[1].viewName = "XCNF_SL_CTYPE";
				vd.cd[1].columnIndex = 1;
				vd.cd[1].columnName = "KURZNAME";
				vd.cd[1].columnLabel = "KURZNAME";
				vd.cd[1].maskLabel = "KURZNAME";
				vd.cd[1].dbColumn = "KURZNAME";
				vd.cd[1].dataSize = 40;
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
			vd.cd[2] = new xcnf.columnPackage.ColumnDescString();
				vd.cd[2].dataType = "String";
				vd.cd[2].typeParams = "TextArea 1";
				vd.cd[2].tableSyn = "XCNF_SL_CTYPE";
				vd.cd[2].sqlType = 12;
				vd.cd[2].viewable = true;
				vd.cd[2].columnPosition = 0;
				vd.cd[2].exportPosition = 0;
				vd.cd[2].sortPosition = 0;
				vd.cd[2].filterPosition = 0;
				// This pane name equals tabData1[0][1], and maskPosition 0 puts BESCHREIBUNG
				// there, while the other columns keep maskPosition -1.
				vd.cd[2].maskPane = "Beschreibung";
				vd.cd[2].maskPosition = 0;
				vd.cd[2].selectPosition = -1;
				vd.cd[2].columnWidth = 0;
				vd.cd[2].columnExportWidth = 0;
				vd.cd[2].apNr = 0;
				vd.cd[2].viewName = "XCNF_SL_CTYPE";
				vd.cd[2].columnIndex = 2;
				vd.cd[2].columnName = "BESCHREIBUNG";
				vd.cd[2].columnLabel = "BESCHREIBUNG";
				vd.cd[2].maskLabel = " ";
				vd.cd[2].dbColumn = "BESCHREIBUNG";
				vd.cd[2].dataSize = 500;
				vd.cd[2].dataPrecision = 4000;
				vd.cd[2].dataScale = 3000;
				vd.cd[2].editorType = "xcnf.editorPackage.TextAreaEditor";
				vd.cd[2].maskColourNr = 0;
				vd.cd[2].tableColourNr = 0;
				vd.cd[2].align = 0;
				vd.cd[2].selectable = true;
				vd.cd[2].editable = 2;
				vd.cd[2].writeable = 2;
				vd.cd[2].layoutContext = "*";
			vd.cd[3] = new xcnf.columnPackage.ColumnDescInteger();
				vd.cd[3].dataType = "Integer";
				vd.cd[3].tableSyn = "XCNF_SL_CTYPE";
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
				vd.cd[3].viewName = "XCNF_SL_CTYPE";
				vd.cd[3].columnIndex = 3;
				vd.cd[3].columnName = "SORTIERUNG";
				vd.cd[3].columnLabel = "SORTIERUNG";
				vd.cd[3].maskLabel = "SORTIERUNG";
				vd.cd[3].dbColumn = "SORTIERUNG";
				vd.cd[3].dataSize = 22;
				vd.cd[3].dataPrecision = 4;
				vd.cd[3].dataScale = 0;
				vd.cd[3].notNull = true;
				vd.cd[3].maskColourNr = 0;
				vd.cd[3].tableColourNr = 0;
				vd.cd[3].align = 0;
				vd.cd[3].selectable = true;
				// SORTIERUNG alone has editable 0 against 2 for the other columns; writeable stays
				// 2 for all four.
				vd.cd[3].editable = 0;
				vd.cd[3].writeable = 2;
				vd.cd[3].layoutContext = "*";
	}

}

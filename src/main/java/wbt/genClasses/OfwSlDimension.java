/*
 * Builds, in its constructor, the full metadata for one view over the single table
 * OFW_SL_DIMENSION: a ViewDesc with its query, layout, rights and flags, six column descriptors
 * and one prepared row in tabData1. The constructor fills vd first and then calls initCd0 to
 * create the columns. It then runs setClass, parseParams and any initSelect load on each column,
 * and calls setup() last. The order matters: the loop reads vd.cd, which exists only after
 * initCd0, and setup runs only once every field has been assigned.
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
import xcnf.columnPackage.ColumnDescString;

final public class OfwSlDimension extends ViewMetaData {

  public OfwSlDimension() {
		vd = new ViewDesc();
		
		// idKey and ad are sized to one entry before the indexed assignments below fill slot 0;
		// sizing them later would throw ArrayIndexOutOfBoundsException.
		vd.idKey = new int[1];
		vd.ad = new AccessDesc[1];
		vd.mExpertLevel = 4;
		
		vd.viewName = "OFW_SL_DIMENSION";
		vd.viewTitle = "Biologische Einheiten";
		vd.shortTitle = "Biologische Einheiten";
		// The select-list order fixes the positions that columnIndex in initCd0, idKey, pkIndex
		// and ad[0].index refer to: DIMENSION_NR 0, KURZNAME 1, LANGNAME 2, BEMERKUNG 3,
		// SORTIERUNG 4, GUELTIG 5. If columns are reordered or added here, all of those numbers
		// must change with them.
		vd.query = "select   DIMENSION_NR, \n  KURZNAME, \n  LANGNAME, \n  BEMERKUNG, \n  SORTIERUNG, \n  GUELTIG\nfrom \n  OFW_SL_DIMENSION";
		
		// Both the view order and the sort column are SORTIERUNG, query position 4, rather than
		// the key DIMENSION_NR.
		vd.viewOrder = "SORTIERUNG";
		vd.sortColumn = "SORTIERUNG";
		vd.keyType = -1;
		// Position 0 is DIMENSION_NR, the same column that pkIndex names as the key below.
		vd.idKey[0] = 0;
		vd.acTableIndex = -1;
		vd.ad[0] = new AccessDesc();
		vd.ad[0].tableSyn = "OFW_SL_DIMENSION";
		vd.ad[0].dbTable = "OFW_SL_DIMENSION";
		vd.viewTable = true;
		vd.detailType = 3;
		vd.insertButton = true;
		vd.deleteButton = true;
		vd.configFilter = true;
		vd.upDown = true;
		vd.saveButton = true;
		vd.saveAction = true;
		vd.saveLayout = true;
		vd.stdButtons = true;
		vd.expertLevel = 1;
		vd.selectMax = -1;
		vd.selectInterval = 0;
		vd.newCascade = true;
		vd.viewable = true;
		vd.insertRight = true;
		vd.selectRight = true;
		vd.updateRight = true;
		vd.deleteRight = true;
		vd.cTableRight = true;
		vd.cMaskRight = true;
		vd.xWidth = 637;
		vd.yTop = 274;
		vd.yBottom = 200;
		vd.xPos = 40;
		vd.yPos = 40;
		// Names three of the six columns as name, position, number triples; their third numbers
		// sum to 106 + 89 + 438 = 633, four less than xWidth.
		vd.columnLayout = "DIMENSION_NR 0 106 KURZNAME 1 89 LANGNAME 2 438 ";
		vd.buttons = 0;
		vd.exportLayout = "<n>Taxa-Export</n>";
		// Lists positions 3, 5, 1, 2 and 4, so every column except 0 appears once; column 0 is
		// held separately in pkIndex, and together they cover all six.
		vd.ad[0].index = new int[5];
		vd.ad[0].index[0] = 3;
		vd.ad[0].index[1] = 5;
		vd.ad[0].index[2] = 1;
		vd.ad[0].index[3] = 2;
		vd.ad[0].index[4] = 4;
		vd.ad[0].pkIndex = new int[1];
		vd.ad[0].pkIndex[0] = 0;
		// sd, ap and ld are given empty arrays rather than null, so their length reads as zero
		// instead of throwing.
		vd.sd = new SelectorDesc[0];
		vd.selectMask = 16;
		vd.maskMask = 32;
		vd.linkMask = 512;
		vd.properties = 0;
		vd.crossTable = true;
		vd.optimal = true;
		vd.layoutContext = "*";
		
		ap = new AccessProfile[0];
		initCd0();
		// Each descriptor gets setClass and then parseParams, and any column whose initSelect is
		// non-null afterwards has that value loaded; initCd0 assigns initSelect on none of the
		// six.
		for (int i = 0; i < vd.cd.length; i++) {
			vd.cd[i].setClass();
			vd.cd[i].parseParams();
			if (vd.cd[i].initSelect != null) 
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
		}
		ld = new LinkDesc[0];
		// Eleven rows of 16 slots are allocated, but only row 0 is filled; its "Sonst." entries
		// match the maskPane used by columns 2, 3 and 5.
		tabData1 = new Object[11][];  // 11 rows
		tabData1[0] = new Object[16]; // 16 columns for tab
		tabData1[0][0] = "OFW_SL_DIMENSION";
		tabData1[0][1] = "Sonst.";
		tabData1[0][2] = "Sonst.";
		tabData1[0][3] = 0;
		tabData1[0][4] = 1;
		tabData1[0][5] = Boolean.FALSE;
		tabData1[0][8] = 1;
		tabData1[0][9] = Boolean.FALSE;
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
		// One used row, matching the single filled row 0; rows 1 to 10 keep only null slots.
		tabDataSize1 = 1;
		tabDataSize2 = 0;
		dataFileExt = ".data";
		// Runs after vd, ap, ld, the column descriptors and tabData1 are all in place.
		setup();
	}

	// column descriptors
	private void initCd0() {
		vd.cd = new AColumnDesc[6];
		vd.cd[0] = new ColumnDescInteger();
		vd.cd[0].dataType = "Integer";
		vd.cd[0].tableSyn = "OFW_SL_DIMENSION";
		// The Integer columns and the Boolean GUELTIG all use NUMERIC; only the three string
		// columns use VARCHAR.
		vd.cd[0].sqlType = java.sql.Types.NUMERIC;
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
		vd.cd[0].viewName = "OFW_SL_DIMENSION";
		vd.cd[0].columnIndex = 0;
		vd.cd[0].columnName = "DIMENSION_NR";
		vd.cd[0].columnLabel = "Nr.";
		vd.cd[0].maskLabel = "Nr.";
		vd.cd[0].dbColumn = "DIMENSION_NR";
		vd.cd[0].dataSize = 22;
		vd.cd[0].dataPrecision = 2;
		vd.cd[0].dataScale = 0;
		// Only the key column is marked notNull.
		vd.cd[0].notNull = true;
		vd.cd[0].maskColourNr = 0;
		vd.cd[0].tableColourNr = 0;
		vd.cd[0].align = 0;
		vd.cd[0].selectable = true;
		vd.cd[0].editable = 2;
		vd.cd[0].writeable = 2;
		vd.cd[0].layoutContext = "*";
		
		vd.cd[1] = new ColumnDescString();
		vd.cd[1].dataType = "String";
		vd.cd[1].tableSyn = "OFW_SL_DIMENSION";
		vd.cd[1].sqlType = java.sql.Types.VARCHAR;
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
		vd.cd[1].viewName = "OFW_SL_DIMENSION";
		vd.cd[1].columnIndex = 1;
		vd.cd[1].columnName = "KURZNAME";
		vd.cd[1].columnLabel = "Kurzname";
		vd.cd[1].maskLabel = "Kurzname";
		vd.cd[1].dbColumn = "KURZNAME";
		vd.cd[1].dataSize = 20;
		vd.cd[1].dataPrecision = 4000;
		vd.cd[1].dataScale = 3000;
		vd.cd[1].maskColourNr = 0;
		vd.cd[1].tableColourNr = 0;
		vd.cd[1].align = 0;
		vd.cd[1].selectable = true;
		vd.cd[1].editable = 2;
		vd.cd[1].writeable = 2;
		vd.cd[1].layoutContext = "*";
		
		vd.cd[2] = new ColumnDescString();
		vd.cd[2].dataType = "String";
		vd.cd[2].tableSyn = "OFW_SL_DIMENSION";
		vd.cd[2].sqlType = java.sql.Types.VARCHAR;
		vd.cd[2].viewable = true;
		vd.cd[2].columnPosition = 0;
		vd.cd[2].exportPosition = 0;
		vd.cd[2].sortPosition = 0;
		vd.cd[2].filterPosition = 0;
		// Columns 2, 3 and 5 are the only ones placed on the "Sonst." mask pane, at maskPositions
		// 0, 1 and 2; the other three keep maskPosition -1.
		vd.cd[2].maskPane = "Sonst.";
		vd.cd[2].maskPosition = 0;
		vd.cd[2].selectPosition = -1;
		vd.cd[2].columnWidth = 0;
		vd.cd[2].columnExportWidth = 0;
		vd.cd[2].apNr = 0;
		vd.cd[2].viewName = "OFW_SL_DIMENSION";
		vd.cd[2].columnIndex = 2;
		vd.cd[2].columnName = "LANGNAME";
		vd.cd[2].columnLabel = "Langname";
		vd.cd[2].maskLabel = "Langname";
		vd.cd[2].dbColumn = "LANGNAME";
		vd.cd[2].dataSize = 80;
		vd.cd[2].dataPrecision = 4000;
		vd.cd[2].dataScale = 3000;
		vd.cd[2].maskColourNr = 0;
		vd.cd[2].tableColourNr = 0;
		vd.cd[2].align = 0;
		vd.cd[2].selectable = true;
		vd.cd[2].editable = 2;
		vd.cd[2].writeable = 2;
		vd.cd[2].layoutContext = "*";
		
		vd.cd[3] = new ColumnDescString();
		vd.cd[3].dataType = "String";
		// Only BEMERKUNG sets typeParams and editorType, both naming a text area, and it has the
		// largest dataSize at 2000.
		vd.cd[3].typeParams = "TextArea 4";
		vd.cd[3].tableSyn = "OFW_SL_DIMENSION";
		vd.cd[3].sqlType = java.sql.Types.VARCHAR;
		vd.cd[3].viewable = true;
		vd.cd[3].columnPosition = 0;
		vd.cd[3].exportPosition = 0;
		vd.cd[3].sortPosition = 0;
		vd.cd[3].filterPosition = 0;
		vd.cd[3].maskPane = "Sonst.";
		vd.cd[3].maskPosition = 1;
		vd.cd[3].selectPosition = -1;
		vd.cd[3].columnWidth = 0;
		vd.cd[3].columnExportWidth = 0;
		vd.cd[3].apNr = 0;
		vd.cd[3].viewName = "OFW_SL_DIMENSION";
		vd.cd[3].columnIndex = 3;
		vd.cd[3].columnName = "BEMERKUNG";
		vd.cd[3].columnLabel = "BEMERKUNG";
		vd.cd[3].maskLabel = "BEMERKUNG";
		vd.cd[3].dbColumn = "BEMERKUNG";
		vd.cd[3].dataSize = 2000;
		vd.cd[3].dataPrecision = 4000;
		vd.cd[3].dataScale = 3000;
		vd.cd[3].editorType = "xcnf.editorPackage.TextAreaEditor";
		vd.cd[3].maskColourNr = 0;
		vd.cd[3].tableColourNr = 0;
		vd.cd[3].align = 0;
		vd.cd[3].selectable = true;
		vd.cd[3].editable = 2;
		vd.cd[3].writeable = 2;
		vd.cd[3].layoutContext = "*";
		
		vd.cd[4] = new ColumnDescInteger();
		vd.cd[4].dataType = "Integer";
		vd.cd[4].tableSyn = "OFW_SL_DIMENSION";
		vd.cd[4].sqlType = java.sql.Types.NUMERIC;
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
		vd.cd[4].viewName = "OFW_SL_DIMENSION";
		vd.cd[4].columnIndex = 4;
		vd.cd[4].columnName = "SORTIERUNG";
		vd.cd[4].columnLabel = "Sortierung";
		vd.cd[4].maskLabel = "Sortierung";
		vd.cd[4].dbColumn = "SORTIERUNG";
		vd.cd[4].dataSize = 22;
		vd.cd[4].dataPrecision = 2;
		vd.cd[4].dataScale = 0;
		vd.cd[4].maskColourNr = 0;
		vd.cd[4].tableColourNr = 0;
		vd.cd[4].align = 0;
		vd.cd[4].selectable = true;
		// SORTIERUNG is the only column with editable 0 while writeable stays 2; the other five
		// use 2 for both.
		vd.cd[4].editable = 0;
		vd.cd[4].writeable = 2;
		vd.cd[4].layoutContext = "*";
		
		vd.cd[5] = new ColumnDescBoolean();
		vd.cd[5].dataType = "Boolean";
		vd.cd[5].tableSyn = "OFW_SL_DIMENSION";
		// GUELTIG is stored as NUMERIC with precision 1 but is described by ColumnDescBoolean,
		// with initParams "true" and selectValue FALSE. Its align of 1 differs from the 0 used by
		// every other column.
		vd.cd[5].initParams = "true";
		vd.cd[5].sqlType = java.sql.Types.NUMERIC;
		vd.cd[5].viewable = true;
		vd.cd[5].columnPosition = 0;
		vd.cd[5].exportPosition = 0;
		vd.cd[5].sortPosition = 0;
		vd.cd[5].filterPosition = 0;
		vd.cd[5].maskPane = "Sonst.";
		vd.cd[5].maskPosition = 2;
		vd.cd[5].selectPosition = -1;
		vd.cd[5].columnWidth = 0;
		vd.cd[5].columnExportWidth = 0;
		vd.cd[5].apNr = 0;
		vd.cd[5].viewName = "OFW_SL_DIMENSION";
		vd.cd[5].columnIndex = 5;
		vd.cd[5].columnName = "GUELTIG";
		vd.cd[5].columnLabel = "gültig";
		vd.cd[5].maskLabel = "gültig";
		vd.cd[5].dbColumn = "GUELTIG";
		vd.cd[5].dataSize = 22;
		vd.cd[5].dataPrecision = 1;
		vd.cd[5].dataScale = 0;
		vd.cd[5].maskColourNr = 0;
		vd.cd[5].tableColourNr = 0;
		vd.cd[5].align = 1;
		vd.cd[5].selectable = true;
		vd.cd[5].editable = 2;
		vd.cd[5].writeable = 2;
		vd.cd[5].selectValue = Boolean.FALSE;
		vd.cd[5].layoutContext = "*";
	}
}

/*
 * Builds the metadata for a view titled "Erscheinungsformen" that reads three columns from
 * OFW_SL_FORM, limited by a fixed where clause to four FORM_NR values. The constructor follows the
 * same order as OfwSlDimension: it fills vd, calls initCd0 for the columns, runs setClass,
 * parseParams and any initSelect load on each column, and calls setup() last. Unlike
 * OfwSlDimension it assigns no tabData1 rows and sets no view order or sort column.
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
import xcnf.columnPackage.ColumnDescString;

final public class OfwSlEf extends ViewMetaData {

  public OfwSlEf() {
		vd = new ViewDesc();
		
		vd.idKey = new int[1];
		vd.ad = new AccessDesc[1];
		vd.mExpertLevel = 4;
		
		// The view name OFW_SL_EF differs from the table OFW_SL_FORM used in the query and in
		// ad[0]; the columns below repeat that split in viewName and tableSyn.
		vd.viewName = "OFW_SL_EF";
		vd.viewTitle = "Erscheinungsformen";
		vd.shortTitle = "Erscheinungsformen";
		// Rows whose FORM_NR is not one of the four listed numbers never reach this view.
		vd.query = "select   FORM_NR, \n  KURZNAME,\n  LANGNAME\nfrom\n  OFW_SL_FORM\nwhere form_nr in (256,8192,16384,262144)";
		
		// Set to match the where clause already present in the query.
		vd.containsWhere = true;
		
		vd.keyType = -1;
		vd.idKey[0] = 0;
		vd.acTableIndex = -1;
		vd.ad[0] = new AccessDesc();
		vd.ad[0].tableSyn = "OFW_SL_FORM";
		vd.ad[0].dbTable = "OFW_SL_FORM";
		vd.viewTable = true;
		vd.detailType = 3;
		vd.insertButton = true;
		vd.deleteButton = true;
		vd.exportButton = true;
		vd.saveButton = true;
		vd.saveLayout = true;
		vd.expertLevel = 1;
		vd.selectMax = -1;
		vd.selectInterval = 0;
		vd.viewable = true;
		vd.insertRight = true;
		vd.selectRight = true;
		vd.updateRight = true;
		vd.deleteRight = true;
		vd.cTableRight = true;
		vd.xWidth = 500;
		vd.yTop = 322;
		vd.yBottom = 200;
		vd.xPos = 40;
		vd.yPos = 40;
		// The third numbers sum to 79 + 151 + 266 = 496, four less than xWidth 500.
		vd.columnLayout = "FORM_NR 0 79 KURZNAME 1 151 LANGNAME 2 266 ";
		vd.buttons = 0;
		vd.exportLayout = "<n>wbt</n>";
		// Positions 1 and 2 are listed here, and position 0, FORM_NR, is in pkIndex, so all three
		// query columns appear exactly once.
		vd.ad[0].index = new int[2];
		vd.ad[0].index[0] = 1;
		vd.ad[0].index[1] = 2;
		vd.ad[0].pkIndex = new int[1];
		vd.ad[0].pkIndex[0] = 0;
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
		for (int i = 0; i < vd.cd.length; i++) {
			vd.cd[i].setClass();
			vd.cd[i].parseParams();
			if (vd.cd[i].initSelect != null) 
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
		}
		ld = new LinkDesc[0];
		// Both sizes are 0, and tabData1 is never assigned in this class.
		tabDataSize1 = 0;
		tabDataSize2 = 0;
		dataFileExt = ".data";
		setup();
	}

	// column descriptors
	private void initCd0() {
		// Three descriptors, with columnIndex 0 to 2 following the query order FORM_NR, KURZNAME,
		// LANGNAME. The same three-type pattern as in OfwSlDimension is used, but without a
		// Boolean column.
		vd.cd = new AColumnDesc[3];
		vd.cd[0] = new ColumnDescInteger();
		vd.cd[0].dataType = "Integer";
		vd.cd[0].tableSyn = "OFW_SL_FORM";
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
		vd.cd[0].viewName = "OFW_SL_EF";
		vd.cd[0].columnIndex = 0;
		vd.cd[0].columnName = "FORM_NR";
		vd.cd[0].columnLabel = "Nr.";
		vd.cd[0].maskLabel = "Nr.";
		vd.cd[0].dbColumn = "FORM_NR";
		vd.cd[0].dataSize = 22;
		// Precision 8 here against 2 for DIMENSION_NR; 262144, the largest number in the where
		// clause, has six digits.
		vd.cd[0].dataPrecision = 8;
		vd.cd[0].dataScale = 0;
		// Only FORM_NR, the key named in pkIndex, is marked notNull.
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
		vd.cd[1].tableSyn = "OFW_SL_FORM";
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
		vd.cd[1].viewName = "OFW_SL_EF";
		vd.cd[1].columnIndex = 1;
		vd.cd[1].columnName = "KURZNAME";
		vd.cd[1].columnLabel = "Kurzname";
		vd.cd[1].maskLabel = "Kurzname";
		vd.cd[1].dbColumn = "KURZNAME";
		vd.cd[1].dataSize = 40;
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
		vd.cd[2].tableSyn = "OFW_SL_FORM";
		vd.cd[2].sqlType = java.sql.Types.VARCHAR;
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
		vd.cd[2].viewName = "OFW_SL_EF";
		vd.cd[2].columnIndex = 2;
		vd.cd[2].columnName = "LANGNAME";
		vd.cd[2].columnLabel = "Langname";
		vd.cd[2].maskLabel = "Langname";
		vd.cd[2].dbColumn = "LANGNAME";
		vd.cd[2].dataSize = 120;
		vd.cd[2].dataPrecision = 4000;
		vd.cd[2].dataScale = 3000;
		vd.cd[2].maskColourNr = 0;
		vd.cd[2].tableColourNr = 0;
		vd.cd[2].align = 0;
		vd.cd[2].selectable = true;
		vd.cd[2].editable = 2;
		vd.cd[2].writeable = 2;
		vd.cd[2].layoutContext = "*";
	}
}

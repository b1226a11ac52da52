/*
 * Describes the two-column table WBT_JA_NEIN (NR, KURZNAME) to the inherited ViewMetaData code.
 * The constructor fills a new ViewDesc with the query, window geometry, button flags and rights
 * flags. It then builds the column descriptors in initCd0 and prepares each one. Finally it sets
 * empty selector, access-profile and link arrays and calls setup last. All state lives in
 * inherited fields (vd, ap, ld, tabDataSize1/2, dataFileExt).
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

public final class WbtJaNein extends ViewMetaData
{
	public WbtJaNein()
	{
		vd = new ViewDesc();
		vd.viewName = "WBT_JA_NEIN";
		vd.viewTitle = "WBT_JA_NEIN";
		vd.shortTitle = "WBT_JA_NEIN";
		// The select order NR, KURZNAME matches the columnIndex values 0 and 1 given to the
		// descriptors in initCd0, so the two must change together.
		vd.query = "select   NR,\n  KURZNAME\nfrom\n  WBT_JA_NEIN";
		vd.keyType = -1;
		vd.acTableIndex = -1;
		vd.viewTable = true;
		vd.tabbedPane = true;
		vd.detailType = 3;
		vd.insertButton = true;
		vd.deleteButton = true;
		vd.configTable = true;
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
		vd.yTop = 260;
		vd.yBottom = 200;
		vd.xPos = 40;
		vd.yPos = 40;
		// Each column name is followed by two numbers: the first runs 0, 1 in listing order, and
		// the second (195 and 301) sums to 496 against an xWidth of 500.
		vd.columnLayout = "NR 0 195 KURZNAME 1 301 ";
		vd.buttons = 0;

		vd.ad = new AccessDesc[1];
		vd.ad[0] = new AccessDesc();
		vd.ad[0].tableSyn = "WBT_JA_NEIN";
		vd.ad[0].dbTable = "WBT_JA_NEIN";
		vd.ad[0].index = new int[1];
		vd.ad[0].index[0] = 1;
		vd.ad[0].pkIndex = new int[1];
		vd.ad[0].pkIndex[0] = 0;

		// idKey holds 0, the position of NR in vd.cd, which is also the column initCd0 marks
		// notNull.
		vd.idKey = new int[1];
		vd.idKey[0] = 0;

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

		// initCd0 must run before the loop below, which reads vd.cd.length and every entry.
		initCd0();

		// For each column, setClass runs before parseParams, and loadSelectValue runs only for a
		// non-null initSelect; initCd0 assigns no initSelect for either column.
		for (int i=0; i<vd.cd.length; i++)
		{
			vd.cd[i].setClass();
			vd.cd[i].parseParams();
			if (vd.cd[i].initSelect != null)
			{
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
			}
		}
		ld = new LinkDesc[0];

		tabDataSize1 = 0;

		tabDataSize2 = 0;

		dataFileExt = ".data";
		// setup is called only after vd, ap, ld, the column descriptors and both tabDataSize
		// values are assigned.
		setup();
	}

	/**
	 * Allocates exactly two descriptors, one per selected column; both share viewName and tableSyn
	 * WBT_JA_NEIN and editable/writeable 2.
	 */
	private void initCd0()
	{
		vd.cd = new AColumnDesc[2];

		vd.cd[0] = new ColumnDescInteger(); // ID
		vd.cd[0].dataType = "Integer";
		vd.cd[0].tableSyn = "WBT_JA_NEIN";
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
		vd.cd[0].viewName = "WBT_JA_NEIN";
		vd.cd[0].columnIndex = 0;
		vd.cd[0].columnName = "NR";
		vd.cd[0].columnLabel = "NR";
		vd.cd[0].maskLabel = "NR";
		vd.cd[0].dbColumn = "NR";
		// NR is a NUMERIC integer column marked notNull, while KURZNAME below sets no notNull.
		vd.cd[0].dataSize = 22;
		vd.cd[0].dataPrecision = 2;
		vd.cd[0].dataScale = 0;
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
		vd.cd[1].tableSyn = "WBT_JA_NEIN";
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
		vd.cd[1].viewName = "WBT_JA_NEIN";
		vd.cd[1].columnIndex = 1;
		vd.cd[1].columnName = "KURZNAME";
		vd.cd[1].columnLabel = "Kurzname";
		vd.cd[1].maskLabel = "Kurzname";
		vd.cd[1].dbColumn = "KURZNAME";
		vd.cd[1].dataSize = 10;
		vd.cd[1].dataPrecision = 4000;
		vd.cd[1].dataScale = 3000;
		vd.cd[1].maskColourNr = 0;
		vd.cd[1].tableColourNr = 0;
		vd.cd[1].align = 0;
		vd.cd[1].selectable = true;
		vd.cd[1].editable = 2;
		vd.cd[1].writeable = 2;
		vd.cd[1].layoutContext = "*";
	}
}

/*
 * Declares metadata for an OWK results view whose query is a placeholder that yields no rows, so
 * its nine columns exist only as named, typed shapes. Public constants give each column's position
 * in vd.cd, so columns can be addressed by name rather than by number. The constructor fills a
 * ViewDesc with filter model and panel class names, layout and rights. It then builds the nine
 * descriptors in initCd0, prepares each one, fills tabData1 and calls setup last. No access
 * descriptor or key is defined, and every column is set to editable and writeable 0.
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
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescRoundedDouble;
import xcnf.columnPackage.ColumnDescString;

// WBT_OWK
public final class WbtOwk extends ViewMetaData
{
	// column indices
	public static final int OWK = 0;
	/**
	 * Each constant equals the columnIndex and array slot given to that column in initCd0; for
	 * example, OZ_OWK_ROUNDED = 5 is vd.cd[5], so a change here must be made there too.
	 */
	public static final int ANZAHL_MST = 1;
	public static final int ANZAHL_PROBEN = 2;
	public static final int ANZAHL_KLASSEN = 3;
	public static final int OZ_OWK = 4;
	public static final int OZ_OWK_ROUNDED = 5;
	public static final int KLASSEN_ERR = 6;
	public static final int ERR = 7;
	public static final int BEMERKUNGEN = 8;

	public WbtOwk()
	{
		vd = new ViewDesc();
		vd.viewName = "WBT_OWK";
		vd.viewTitle = "Ergebnisse OWK";
		vd.shortTitle = "Ergebnisse OWK";
		// The Oracle-style from dual ... where 1 = 0 returns zero rows, and null or
		// to_number(null) gives each select item a name and a text or numeric type without reading
		// any table. The nine aliases follow the same order as the constants above.
		vd.query = "select\n" +
				"    null as OWK,\n" +
				"    to_number(null) as ANZAHL_MST,\n" +
				"    to_number(null) as ANZAHL_PROBEN,\n" +
				"    to_number(null) as ANZAHL_KLASSEN,\n" +
				"  to_number(null) as OZ_OWK,\n" +
				"  to_number(null) as OZ_OWK_ROUNDED,\n" +
				"    null as KLASSEN_ERR,\n" +
				"    null as ERR,\n" +
				"    null as BEMERKUNGEN\n" +
				"from dual\n" +
				"where 1 = 0";
		// This flag matches the query, which already ends in a where clause.
		vd.containsWhere = true;
		vd.modelType = "xcnf.xfilterPackage.FilterModel";
		vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
		// Names two filter columns, OWK and ERR, one per line, each followed by a number.
		vd.selPanelParams = "OWK 1\nERR 2";
		vd.keyType = -1;
		vd.acTableIndex = -1;
		vd.viewTable = true;
		vd.tabbedPane = true;
		vd.detailType = 3;
		vd.insertButton = true;
		vd.deleteButton = true;
		vd.selectButton = true;
		vd.exportButton = true;
		vd.saveButton = true;
		vd.saveAction = true;
		vd.refreshButton = true;
		vd.saveLayout = true;
		vd.selectMax = -1;
		vd.selectInterval = 0;
		vd.viewable = true;
		vd.insertRight = true;
		vd.selectRight = true;
		vd.updateRight = true;
		vd.deleteRight = true;
		vd.cTableRight = true;
		vd.xWidth = 719;
		vd.yTop = 228;
		vd.yBottom = 128;
		vd.xPos = 57;
		vd.yPos = 48;
		// There are seven entries numbered 0 to 6 in listing order, so ERR carries 6 although its
		// column index is 7; KLASSEN_ERR and BEMERKUNGEN are not listed. The last numbers sum to
		// 715 against an xWidth of 719.
		vd.columnLayout = "OWK 0 91 ANZAHL_MST 1 119 ANZAHL_PROBEN 2 94 ANZAHL_KLASSEN 3 114 OZ_OWK 4 100 OZ_OWK_ROUNDED 5 135 ERR 6 62 ";
		vd.buttons = 0;
		vd.exportLayout = "<n>wbt</n>";

		// No access descriptor and no key column positions are given, unlike a table-backed view.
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

		// initCd0 must precede the loop, which reads vd.cd.
		initCd0();

		// setClass runs before parseParams, so the typeParams set in initCd0 (cd[5] "0", cd[8]
		// "TextArea 8") are already assigned when parseParams is called; loadSelectValue runs only
		// for a non-null initSelect, and initCd0 assigns none.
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

		// The value 1 matches the single filled row of tabData1.
		tabDataSize1 = 1;

		// Eleven rows of sixteen slots are allocated; only row 0 gets values (slots 0 to 5, 8 and
		// 9), and every other slot stays null.
		tabData1 = new Object[11][];

		tabData1[0] = new Object[16];
		// Row 0 names this view and the label Bemerkungen, the same string as cd[8].maskPane,
		// which is the only column with maskPosition 0 rather than -1.
		tabData1[0][0]           = "WBT_OWK";
		tabData1[0][1]           = "Bemerkungen";
		tabData1[0][2]           = "Bemerkungen";
		tabData1[0][3]           = 0;
		tabData1[0][4]           = 1;
		tabData1[0][5]           = Boolean.FALSE;
		tabData1[0][8]           = 1;
		tabData1[0][9]           = Boolean.FALSE;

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

		// There is no second tab-data table, and setup runs after all the fields above are
		// assigned.
		tabDataSize2 = 0;
		setup();
	}

	/**
	 * Builds nine descriptors in constant order, each with viewName WBT_OWK, dataSize and
	 * dataPrecision 4000, dataScale 3000 and editable/writeable 0. None sets tableSyn or dbColumn,
	 * and columns 0 to 4 leave viewable unassigned while 5 to 8 set it true.
	 */
	private void initCd0()
	{
		vd.cd = new AColumnDesc[9];

		vd.cd[0] = new ColumnDescString();
		vd.cd[0].dataType = "String";
		vd.cd[0].sqlType = java.sql.Types.VARCHAR;
		vd.cd[0].columnPosition = 0;
		vd.cd[0].exportPosition = 0;
		vd.cd[0].sortPosition = 0;
		vd.cd[0].filterPosition = 0;
		vd.cd[0].maskPosition = -1;
		vd.cd[0].selectPosition = -1;
		vd.cd[0].columnWidth = 0;
		vd.cd[0].columnExportWidth = 0;
		vd.cd[0].apNr = 0;
		vd.cd[0].viewName = "WBT_OWK";
		vd.cd[0].columnIndex = 0;
		vd.cd[0].columnName = "OWK";
		vd.cd[0].columnLabel = "OWK";
		vd.cd[0].maskLabel = "OWK";
		vd.cd[0].dataSize = 4000;
		vd.cd[0].dataPrecision = 4000;
		vd.cd[0].dataScale = 3000;
		vd.cd[0].maskColourNr = 0;
		vd.cd[0].tableColourNr = 0;
		vd.cd[0].align = 0;
		vd.cd[0].editable = 0;
		vd.cd[0].writeable = 0;
		vd.cd[0].layoutContext = "*";

		vd.cd[1] = new ColumnDescInteger();
		vd.cd[1].dataType = "Integer";
		vd.cd[1].sqlType = java.sql.Types.NUMERIC;
		vd.cd[1].columnPosition = 0;
		vd.cd[1].exportPosition = 0;
		vd.cd[1].sortPosition = 0;
		vd.cd[1].filterPosition = 0;
		vd.cd[1].maskPosition = -1;
		vd.cd[1].selectPosition = -1;
		vd.cd[1].columnWidth = 0;
		vd.cd[1].columnExportWidth = 0;
		vd.cd[1].apNr = 0;
		vd.cd[1].viewName = "WBT_OWK";
		vd.cd[1].columnIndex = 1;
		vd.cd[1].columnName = "ANZAHL_MST";
		vd.cd[1].columnLabel = "Anzahl Messstellen";
		vd.cd[1].maskLabel = "Anzahl Messstellen";
		vd.cd[1].dataSize = 4000;
		vd.cd[1].dataPrecision = 4000;
		vd.cd[1].dataScale = 3000;
		vd.cd[1].maskColourNr = 0;
		vd.cd[1].tableColourNr = 0;
		vd.cd[1].align = 0;
		vd.cd[1].editable = 0;
		vd.cd[1].writeable = 0;
		vd.cd[1].layoutContext = "*";

		vd.cd[2] = new ColumnDescInteger();
		vd.cd[2].dataType = "Integer";
		vd.cd[2].sqlType = java.sql.Types.NUMERIC;
		vd.cd[2].columnPosition = 0;
		vd.cd[2].exportPosition = 0;
		vd.cd[2].sortPosition = 0;
		vd.cd[2].filterPosition = 0;
		vd.cd[2].maskPosition = -1;
		vd.cd[2].selectPosition = -1;
		vd.cd[2].columnWidth = 0;
		vd.cd[2].columnExportWidth = 0;
		vd.cd[2].apNr = 0;
		vd.cd[2].viewName = "WBT_OWK";
		vd.cd[2].columnIndex = 2;
		vd.cd[2].columnName = "ANZAHL_PROBEN";
		vd.cd[2].columnLabel = "Anzahl Proben";
		vd.cd[2].maskLabel = "Anzahl Proben";
		vd.cd[2].dataSize = 4000;
		vd.cd[2].dataPrecision = 4000;
		vd.cd[2].dataScale = 3000;
		vd.cd[2].maskColourNr = 0;
		vd.cd[2].tableColourNr = 0;
		vd.cd[2].align = 0;
		vd.cd[2].editable = 0;
		vd.cd[2].writeable = 0;
		vd.cd[2].layoutContext = "*";

		vd.cd[3] = new ColumnDescInteger();
		vd.cd[3].dataType = "Integer";
		vd.cd[3].sqlType = java.sql.Types.NUMERIC;
		vd.cd[3].columnPosition = 0;
		vd.cd[3].exportPosition = 0;
		vd.cd[3].sortPosition = 0;
		vd.cd[3].filterPosition = 0;
		vd.cd[3].maskPosition = -1;
		vd.cd[3].selectPosition = -1;
		vd.cd[3].columnWidth = 0;
		vd.cd[3].columnExportWidth = 0;
		vd.cd[3].apNr = 0;
		vd.cd[3].viewName = "WBT_OWK";
		vd.cd[3].columnIndex = 3;
		vd.cd[3].columnName = "ANZAHL_KLASSEN";
		vd.cd[3].columnLabel = "Anzahl gesicherte Ergebnisse";
		vd.cd[3].maskLabel = "Anzahl gesicherte Ergebnisse";
		vd.cd[3].dataSize = 4000;
		vd.cd[3].dataPrecision = 4000;
		vd.cd[3].dataScale = 3000;
		vd.cd[3].maskColourNr = 0;
		vd.cd[3].tableColourNr = 0;
		vd.cd[3].align = 0;
		vd.cd[3].editable = 0;
		vd.cd[3].writeable = 0;
		vd.cd[3].layoutContext = "*";

		// OZ_OWK is a plain Double, while the next column, OZ_OWK_ROUNDED, uses the rounded-double
		// descriptor class.
		vd.cd[4] = new ColumnDescDouble();
		vd.cd[4].dataType = "Double";
		vd.cd[4].sqlType = java.sql.Types.NUMERIC;
		vd.cd[4].columnPosition = 0;
		vd.cd[4].exportPosition = 0;
		vd.cd[4].sortPosition = 0;
		vd.cd[4].filterPosition = 0;
		vd.cd[4].maskPosition = -1;
		vd.cd[4].selectPosition = -1;
		vd.cd[4].columnWidth = 0;
		vd.cd[4].columnExportWidth = 0;
		vd.cd[4].apNr = 0;
		vd.cd[4].viewName = "WBT_OWK";
		vd.cd[4].columnIndex = 4;
		vd.cd[4].columnName = "OZ_OWK";
		vd.cd[4].columnLabel = "Mittelwert OWK";
		vd.cd[4].maskLabel = "Mittelwert OWK";
		vd.cd[4].dataSize = 4000;
		vd.cd[4].dataPrecision = 4000;
		vd.cd[4].dataScale = 3000;
		vd.cd[4].maskColourNr = 0;
		vd.cd[4].tableColourNr = 0;
		vd.cd[4].align = 0;
		vd.cd[4].editable = 0;
		vd.cd[4].writeable = 0;
		vd.cd[4].layoutContext = "*";

		// dataType is "Subclass" rather than a value type name, and typeParams "0" is assigned
		// before the constructor loop calls parseParams.
		vd.cd[5] = new ColumnDescRoundedDouble();
		vd.cd[5].dataType = "Subclass";
		vd.cd[5].typeParams = "0";
		vd.cd[5].sqlType = java.sql.Types.NUMERIC;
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
		vd.cd[5].viewName = "WBT_OWK";
		vd.cd[5].columnIndex = 5;
		vd.cd[5].columnName = "OZ_OWK_ROUNDED";
		vd.cd[5].columnLabel = "Zustands-/Potentialklasse OWK";
		vd.cd[5].maskLabel = "Zustands-/Potentialklasse OWK";
		vd.cd[5].dataSize = 4000;
		vd.cd[5].dataPrecision = 4000;
		vd.cd[5].dataScale = 3000;
		vd.cd[5].maskColourNr = 0;
		vd.cd[5].tableColourNr = 0;
		vd.cd[5].align = 0;
		vd.cd[5].editable = 0;
		vd.cd[5].writeable = 0;
		vd.cd[5].layoutContext = "*";

		// KLASSEN_ERR and ERR are Boolean descriptors over VARCHAR data; both use align 1 where
		// every other column uses 0, and both start with selectValue FALSE.
		vd.cd[6] = new ColumnDescBoolean();
		vd.cd[6].dataType = "Boolean";
		vd.cd[6].sqlType = java.sql.Types.VARCHAR;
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
		vd.cd[6].viewName = "WBT_OWK";
		vd.cd[6].columnIndex = 6;
		vd.cd[6].columnName = "KLASSEN_ERR";
		vd.cd[6].columnLabel = "KLASSEN_ERR";
		vd.cd[6].maskLabel = "KLASSEN_ERR";
		vd.cd[6].dataSize = 4000;
		vd.cd[6].dataPrecision = 4000;
		vd.cd[6].dataScale = 3000;
		vd.cd[6].maskColourNr = 0;
		vd.cd[6].tableColourNr = 0;
		vd.cd[6].align = 1;
		vd.cd[6].editable = 0;
		vd.cd[6].writeable = 0;
		vd.cd[6].selectValue = Boolean.FALSE;
		vd.cd[6].layoutContext = "*";

		vd.cd[7] = new ColumnDescBoolean();
		vd.cd[7].dataType = "Boolean";
		vd.cd[7].sqlType = java.sql.Types.VARCHAR;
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
		vd.cd[7].viewName = "WBT_OWK";
		vd.cd[7].columnIndex = 7;
		vd.cd[7].columnName = "ERR";
		vd.cd[7].columnLabel = "Probleme";
		vd.cd[7].maskLabel = "Probleme";
		vd.cd[7].dataSize = 4000;
		vd.cd[7].dataPrecision = 4000;
		vd.cd[7].dataScale = 3000;
		vd.cd[7].maskColourNr = 0;
		vd.cd[7].tableColourNr = 0;
		vd.cd[7].align = 1;
		vd.cd[7].editable = 0;
		vd.cd[7].writeable = 0;
		vd.cd[7].selectValue = Boolean.FALSE;
		vd.cd[7].layoutContext = "*";

		// BEMERKUNGEN is the only column placed on a mask pane: maskPosition 0 on pane
		// Bemerkungen, with a TextAreaEditor, typeParams "TextArea 8" and a single-space
		// maskLabel.
		vd.cd[8] = new ColumnDescString();
		vd.cd[8].dataType = "String";
		vd.cd[8].typeParams = "TextArea 8";
		vd.cd[8].sqlType = java.sql.Types.VARCHAR;
		vd.cd[8].viewable = true;
		vd.cd[8].columnPosition = 0;
		vd.cd[8].exportPosition = 0;
		vd.cd[8].sortPosition = 0;
		vd.cd[8].filterPosition = 0;
		vd.cd[8].maskPane = "Bemerkungen";
		vd.cd[8].maskPosition = 0;
		vd.cd[8].selectPosition = -1;
		vd.cd[8].columnWidth = 0;
		vd.cd[8].columnExportWidth = 0;
		vd.cd[8].apNr = 0;
		vd.cd[8].viewName = "WBT_OWK";
		vd.cd[8].columnIndex = 8;
		vd.cd[8].columnName = "BEMERKUNGEN";
		vd.cd[8].columnLabel = "Bemerkungen";
		vd.cd[8].maskLabel = " ";
		vd.cd[8].dataSize = 4000;
		vd.cd[8].dataPrecision = 4000;
		vd.cd[8].dataScale = 3000;
		vd.cd[8].editorType = "xcnf.editorPackage.TextAreaEditor";
		vd.cd[8].maskColourNr = 0;
		vd.cd[8].tableColourNr = 0;
		vd.cd[8].align = 0;
		vd.cd[8].editable = 0;
		vd.cd[8].writeable = 0;
		vd.cd[8].layoutContext = "*";
	}
}

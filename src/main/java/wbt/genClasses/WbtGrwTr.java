/*
 * Builds, in one constructor, the full view metadata for the database table WBT_GRW_TR: the select
 * query, display and rights flags, one access descriptor and ten column descriptors, all stored in
 * inherited ViewMetaData fields. The constructor fills the view descriptor vd, calls initCd0 to
 * create the column array, then walks that array so each column can set its class, parse its
 * parameters and load an initial selection. It then sets the remaining inherited fields and ends
 * with setup(). That order matters: the loop reads vd.cd, which exists only after initCd0, and
 * setup() runs after every field here has been assigned.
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

public final class WbtGrwTr extends ViewMetaData
{
	/**
	 * Every value is a literal assigned in place. The select list order matches each column's
	 * columnIndex in initCd0, so adding or moving a column means changing the query, the column
	 * array, the layout strings and the access indices together.
	 */
	public WbtGrwTr ()
	{
		vd             = new ViewDesc ();
		vd.viewName    = "WBT_GRW_TR";
		vd.viewTitle   = "Grenzen Trophieindex";
		vd.shortTitle  = "Grenzen Trophieindex";
		// The ten columns appear in the same order as the cd array: LFD_NR at 0, OEKO_REGION at 1,
		// MAKROPHYTEN, DIATOMEEN and PHYTOBENTHOS at 2 to 4, and KLASSE_1 to KLASSE_5 at 5 to 9.
		// The alias G is also the tableSyn of the access descriptor and of every column.
		vd.query       = 
				"select\n" +
				"  G.LFD_NR, \n" +
				"  G.OEKO_REGION,\n" +
				"  G.MAKROPHYTEN, \n" +
				"  G.DIATOMEEN, \n" +
				"  G.PHYTOBENTHOS,\n" +
				"  G.KLASSE_1, \n" +
				"  G.KLASSE_2, \n" +
				"  G.KLASSE_3, \n" +
				"  G.KLASSE_4, \n" +
				"  G.KLASSE_5\n" +
				"from\n" +
				"  WBT_GRW_TR G";
		// Rows are ordered by LFD_NR, the column that both pkIndex and idKey point to at index 0.
		vd.viewOrder                 = "LFD_NR";
		// These classes are named by string rather than referenced, so a misspelled name is not
		// caught when compiling.
		vd.modelType                 = "xcnf.xfilterPackage.FilterModel";
		vd.selPanelType              = "xcnf.xfilterPackage.FilterPanel";
		// Each line is a column name followed by the number 3. The four names are exactly cd[1] to
		// cd[4], the columns built as ColumnDescKeyList, though DIATOMEEN is listed before
		// MAKROPHYTEN rather than in index order.
		vd.selPanelParams            = 
				"OEKO_REGION 3\n" +
				"DIATOMEEN 3\n" +
				"MAKROPHYTEN 3\n" +
				"PHYTOBENTHOS 3";
		vd.keyType                   = -1;
		vd.acTableIndex              = -1;
		vd.viewTable                 = true;
		vd.tabbedPane                = true;
		vd.detailType                = 3;
		vd.insertButton              = true;
		vd.deleteButton              = true;
		vd.exportButton              = true;
		vd.saveButton                = true;
		vd.saveAction                = true;
		vd.saveLayout                = true;
		vd.importAction              = "xcnf.io.DefaultViewImportWizard";
		vd.selectMax                 = -1;
		vd.selectInterval            = 0;
		vd.viewable                  = true;
		// Every right flag is true, in line with the insert, delete, export and save buttons
		// enabled above.
		vd.insertRight               = true;
		vd.selectRight               = true;
		vd.updateRight               = true;
		vd.deleteRight               = true;
		vd.cTableRight               = true;
		vd.xWidth                    = 1018;
		vd.yTop                      = 428;
		vd.yBottom                   = 105;
		vd.xPos                      = -136;
		vd.yPos                      = 18;
		// Each entry is a column name followed by two numbers, and the first number always equals
		// that column's columnIndex in initCd0, for example DIATOMEEN 3 and MAKROPHYTEN 2. All ten
		// columns appear, and the string ends with the same trailing space as every other entry.
		vd.columnLayout              = 
				"LFD_NR 0 70 " +
				"OEKO_REGION 1 140 " +
				"DIATOMEEN 3 95 " +
				"MAKROPHYTEN 2 95 " +
				"PHYTOBENTHOS 4 96 " +
				"KLASSE_1 5 100 " +
				"KLASSE_2 6 101 " +
				"KLASSE_3 7 100 " +
				"KLASSE_4 8 101 " +
				"KLASSE_5 9 100 ";
		vd.buttons                   = 0;
		vd.exportLayout              = "<n>wbt</n>";
		// A single access descriptor covers the one table, and its alias and table name repeat the
		// from clause of the query.
		vd.ad                        = new AccessDesc [1];
		vd.ad[0]                     = new AccessDesc ();
		vd.ad[0].tableSyn            = "G";
		vd.ad[0].dbTable             = "WBT_GRW_TR";
		// The nine entries are the column indices 1 to 9, each exactly once, in the order 3, 5, 6,
		// 7, 8, 9, 2, 1, 4. Index 0 is absent because pkIndex holds it, so the two arrays together
		// cover all ten columns without overlap. A new column's index has to be added to one of
		// them to keep that coverage.
		vd.ad[0].index               = new int [9];
		vd.ad[0].index[0]            = 3;
		vd.ad[0].index[1]            = 5;
		vd.ad[0].index[2]            = 6;
		vd.ad[0].index[3]            = 7;
		vd.ad[0].index[4]            = 8;
		vd.ad[0].index[5]            = 9;
		vd.ad[0].index[6]            = 2;
		vd.ad[0].index[7]            = 1;
		vd.ad[0].index[8]            = 4;
		// LFD_NR at cd[0] is the only key column. It is also the only column marked notNull and
		// the only one given an initType.
		vd.ad[0].pkIndex             = new int [1];
		vd.ad[0].pkIndex[0]          = 0;
		vd.idKey                     = new int [1];
		vd.idKey[0]                  = 0;
		// No selector descriptors, access profiles or link descriptors are defined. Each of sd, ap
		// and ld is set to a zero-length array.
		vd.sd                        = new SelectorDesc [0];
		vd.mExpertLevel              = 4;
		vd.expertLevel               = 1;
		vd.selectMask                = 16;
		vd.maskMask                  = 32;
		vd.linkMask                  = 512;
		vd.properties                = 0;
		vd.crossTable                = true;
		vd.optimal                   = true;
		vd.layoutContext             = "*";
		ap                           = new AccessProfile [0];
		// This call must come before the loop, which takes its bound from vd.cd.length and works
		// on the objects this method creates.
		initCd0 ();
		// The calls for a column run in a fixed order, first setClass, then parseParams, then the
		// optional loadSelectValue, and all of them finish before the next column starts.
		for (int i=0; i<vd.cd.length; i++)
		{
			vd.cd[i].setClass ();
			vd.cd[i].parseParams ();
			// initCd0 never assigns initSelect, so whether this branch runs depends on the value
			// the column class itself starts with.
			if (vd.cd[i].initSelect != null)
			   vd.cd[i].loadSelectValue (vd.cd[i].initSelect);
		}
		ld                           = new LinkDesc [0];
		tabDataSize1                 = 0;
		tabDataSize2                 = 0;
		dataFileExt                  = ".data";
		// This runs last, after the column loop and every inherited field above have been
		// assigned.
		setup ();
	}

	/**
	 * The constructor calls this exactly once, before the loop that finishes each column. In every
	 * block columnIndex equals the array slot, viewName is the same table name, and editable and
	 * writeable are both 2.
	 */
	private void initCd0 ()
	{
		// The length 10 sets how many times the constructor's loop runs, and it matches the ten
		// columns in the select list.
		vd.cd                        = new AColumnDesc [10];

		// The Integer and KeyList columns use sqlType 2, while the String columns use 12. These
		// values equal java.sql.Types.NUMERIC and java.sql.Types.VARCHAR.
		vd.cd[0]                     = new ColumnDescInteger ();
		vd.cd[0].dataType            = "Integer";
		vd.cd[0].tableSyn            = "G";
		vd.cd[0].initType            = "xcnf.viewModelPackage.SeqValueGenerator";
		vd.cd[0].sqlType             = 2;
		vd.cd[0].viewable            = true;
		vd.cd[0].columnPosition      = 0;
		vd.cd[0].exportPosition      = 0;
		vd.cd[0].sortPosition        = 0;
		vd.cd[0].filterPosition      = 0;
		vd.cd[0].maskPosition        = -1;
		vd.cd[0].selectPosition      = -1;
		vd.cd[0].columnWidth         = 0;
		vd.cd[0].columnExportWidth   = 0;
		vd.cd[0].apNr                = 0;
		vd.cd[0].importable          = true;
		vd.cd[0].viewName            = "WBT_GRW_TR";
		vd.cd[0].columnIndex         = 0;
		vd.cd[0].columnName          = "LFD_NR";
		vd.cd[0].columnLabel         = "Lfd.-Nr.";
		vd.cd[0].maskLabel           = "Lfd.-Nr.";
		vd.cd[0].dbColumn            = "LFD_NR";
		// Precision 8 with scale 0 allows whole numbers of up to eight digits.
		vd.cd[0].dataSize            = 22;
		vd.cd[0].dataPrecision       = 8;
		vd.cd[0].dataScale           = 0;
		vd.cd[0].notNull             = true;
		vd.cd[0].maskColourNr        = 0;
		vd.cd[0].tableColourNr       = 0;
		vd.cd[0].align               = 0;
		vd.cd[0].selectable          = true;
		vd.cd[0].editable            = 2;
		vd.cd[0].writeable           = 2;
		vd.cd[0].layoutContext       = "*";

		// typeParams and editorParams both name OFW_SL_OEKO_REGION here. The same pairing holds
		// for cd[2] to cd[4], which all use WBT_SL_TYP_FL, so the two fields have to be changed
		// together.
		vd.cd[1]                     = new ColumnDescKeyList ();
		vd.cd[1].dataType            = "KeyList";
		vd.cd[1].typeParams          = "OFW_SL_OEKO_REGION";
		vd.cd[1].tableSyn            = "G";
		vd.cd[1].sqlType             = 2;
		vd.cd[1].viewable            = true;
		vd.cd[1].columnPosition      = 0;
		vd.cd[1].exportPosition      = 0;
		vd.cd[1].sortPosition        = 0;
		vd.cd[1].filterPosition      = 0;
		vd.cd[1].maskPosition        = -1;
		vd.cd[1].selectPosition      = -1;
		vd.cd[1].columnWidth         = 0;
		vd.cd[1].columnExportWidth   = 0;
		vd.cd[1].apNr                = 0;
		vd.cd[1].importable          = true;
		vd.cd[1].viewName            = "WBT_GRW_TR";
		vd.cd[1].columnIndex         = 1;
		vd.cd[1].columnName          = "OEKO_REGION";
		vd.cd[1].columnLabel         = "Ökoregion";
		vd.cd[1].maskLabel           = "Ökoregion";
		vd.cd[1].dbColumn            = "OEKO_REGION";
		vd.cd[1].dataSize            = 22;
		vd.cd[1].dataPrecision       = 4;
		vd.cd[1].dataScale           = 0;
		vd.cd[1].editorType          = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[1].editorParams        = "OFW_SL_OEKO_REGION";
		vd.cd[1].maskColourNr        = 0;
		vd.cd[1].tableColourNr       = 0;
		vd.cd[1].align               = 0;
		vd.cd[1].selectable          = true;
		vd.cd[1].editable            = 2;
		vd.cd[1].writeable           = 2;
		vd.cd[1].layoutContext       = "*";

		// cd[2], cd[3] and cd[4] differ only in name, label and index. The one exception is cd[3],
		// which alone in the array has a maskPosition other than -1.
		vd.cd[2]                     = new ColumnDescKeyList ();
		vd.cd[2].dataType            = "KeyList";
		vd.cd[2].typeParams          = "WBT_SL_TYP_FL";
		vd.cd[2].tableSyn            = "G";
		vd.cd[2].sqlType             = 2;
		vd.cd[2].viewable            = true;
		vd.cd[2].columnPosition      = 0;
		vd.cd[2].exportPosition      = 0;
		vd.cd[2].sortPosition        = 0;
		vd.cd[2].filterPosition      = 0;
		vd.cd[2].maskPosition        = -1;
		vd.cd[2].selectPosition      = -1;
		vd.cd[2].columnWidth         = 0;
		vd.cd[2].columnExportWidth   = 0;
		vd.cd[2].apNr                = 0;
		vd.cd[2].importable          = true;
		vd.cd[2].viewName            = "WBT_GRW_TR";
		vd.cd[2].columnIndex         = 2;
		vd.cd[2].columnName          = "MAKROPHYTEN";
		vd.cd[2].columnLabel         = "Typcode (MP)";
		vd.cd[2].maskLabel           = "Typcode (MP)";
		vd.cd[2].dbColumn            = "MAKROPHYTEN";
		vd.cd[2].dataSize            = 22;
		vd.cd[2].dataPrecision       = 4;
		vd.cd[2].dataScale           = 0;
		vd.cd[2].editorType          = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[2].editorParams        = "WBT_SL_TYP_FL";
		vd.cd[2].maskColourNr        = 0;
		vd.cd[2].tableColourNr       = 0;
		vd.cd[2].align               = 0;
		vd.cd[2].selectable          = true;
		vd.cd[2].editable            = 2;
		vd.cd[2].writeable           = 2;
		vd.cd[2].layoutContext       = "*";

		vd.cd[3]                     = new ColumnDescKeyList ();
		vd.cd[3].dataType            = "KeyList";
		vd.cd[3].typeParams          = "WBT_SL_TYP_FL";
		vd.cd[3].tableSyn            = "G";
		vd.cd[3].sqlType             = 2;
		vd.cd[3].viewable            = true;
		vd.cd[3].columnPosition      = 0;
		vd.cd[3].exportPosition      = 0;
		vd.cd[3].sortPosition        = 0;
		vd.cd[3].filterPosition      = 0;
		vd.cd[3].maskPosition        = 1;
		vd.cd[3].selectPosition      = -1;
		vd.cd[3].columnWidth         = 0;
		vd.cd[3].columnExportWidth   = 0;
		vd.cd[3].apNr                = 0;
		vd.cd[3].importable          = true;
		vd.cd[3].viewName            = "WBT_GRW_TR";
		vd.cd[3].columnIndex         = 3;
		vd.cd[3].columnName          = "DIATOMEEN";
		vd.cd[3].columnLabel         = "Typcode (D)";
		vd.cd[3].maskLabel           = "Typcode (D)";
		vd.cd[3].dbColumn            = "DIATOMEEN";
		vd.cd[3].dataSize            = 22;
		vd.cd[3].dataPrecision       = 4;
		vd.cd[3].dataScale           = 0;
		vd.cd[3].editorType          = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[3].editorParams        = "WBT_SL_TYP_FL";
		vd.cd[3].maskColourNr        = 0;
		vd.cd[3].tableColourNr       = 0;
		vd.cd[3].align               = 0;
		vd.cd[3].selectable          = true;
		vd.cd[3].editable            = 2;
		vd.cd[3].writeable           = 2;
		vd.cd[3].layoutContext       = "*";

		vd.cd[4]                     = new ColumnDescKeyList ();
		vd.cd[4].dataType            = "KeyList";
		vd.cd[4].typeParams          = "WBT_SL_TYP_FL";
		vd.cd[4].tableSyn            = "G";
		vd.cd[4].sqlType             = 2;
		vd.cd[4].viewable            = true;
		vd.cd[4].columnPosition      = 0;
		vd.cd[4].exportPosition      = 0;
		vd.cd[4].sortPosition        = 0;
		vd.cd[4].filterPosition      = 0;
		vd.cd[4].maskPosition        = -1;
		vd.cd[4].selectPosition      = -1;
		vd.cd[4].columnWidth         = 0;
		vd.cd[4].columnExportWidth   = 0;
		vd.cd[4].apNr                = 0;
		vd.cd[4].importable          = true;
		vd.cd[4].viewName            = "WBT_GRW_TR";
		vd.cd[4].columnIndex         = 4;
		vd.cd[4].columnName          = "PHYTOBENTHOS";
		vd.cd[4].columnLabel         = "Typcode (PB)";
		vd.cd[4].maskLabel           = "Typcode (PB)";
		vd.cd[4].dbColumn            = "PHYTOBENTHOS";
		vd.cd[4].dataSize            = 22;
		vd.cd[4].dataPrecision       = 4;
		vd.cd[4].dataScale           = 0;
		vd.cd[4].editorType          = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[4].editorParams        = "WBT_SL_TYP_FL";
		vd.cd[4].maskColourNr        = 0;
		vd.cd[4].tableColourNr       = 0;
		vd.cd[4].align               = 0;
		vd.cd[4].selectable          = true;
		vd.cd[4].editable            = 2;
		vd.cd[4].writeable           = 2;
		vd.cd[4].layoutContext       = "*";

		// KLASSE_1 to KLASSE_4 share initParams " >= x > " and otherwise differ only in name,
		// label and index. KLASSE_5 at cd[9] is built the same way without initParams.
		vd.cd[5]                     = new ColumnDescString ();
		vd.cd[5].dataType            = "String";
		vd.cd[5].tableSyn            = "G";
		vd.cd[5].initParams          = " >= x > ";
		vd.cd[5].sqlType             = 12;
		vd.cd[5].viewable            = true;
		vd.cd[5].columnPosition      = 0;
		vd.cd[5].exportPosition      = 0;
		vd.cd[5].sortPosition        = 0;
		vd.cd[5].filterPosition      = 0;
		vd.cd[5].maskPosition        = -1;
		vd.cd[5].selectPosition      = -1;
		vd.cd[5].columnWidth         = 0;
		vd.cd[5].columnExportWidth   = 0;
		vd.cd[5].apNr                = 0;
		vd.cd[5].importable          = true;
		vd.cd[5].viewName            = "WBT_GRW_TR";
		vd.cd[5].columnIndex         = 5;
		vd.cd[5].columnName          = "KLASSE_1";
		vd.cd[5].columnLabel         = "Klasse 1";
		vd.cd[5].maskLabel           = "Klasse 1";
		vd.cd[5].dbColumn            = "KLASSE_1";
		vd.cd[5].dataSize            = 40;
		vd.cd[5].dataPrecision       = 4000;
		vd.cd[5].dataScale           = 3000;
		vd.cd[5].maskColourNr        = 0;
		vd.cd[5].tableColourNr       = 0;
		vd.cd[5].align               = 0;
		vd.cd[5].selectable          = true;
		vd.cd[5].editable            = 2;
		vd.cd[5].writeable           = 2;
		vd.cd[5].layoutContext       = "*";

		// This block is identical to cd[5] apart from its name, labels and index 6.
		vd.cd[6]                     = new ColumnDescString ();
		vd.cd[6].dataType            = "String";
		vd.cd[6].tableSyn            = "G";
		vd.cd[6].initParams          = " >= x > ";
		vd.cd[6].sqlType             = 12;
		vd.cd[6].viewable            = true;
		vd.cd[6].columnPosition      = 0;
		vd.cd[6].exportPosition      = 0;
		vd.cd[6].sortPosition        = 0;
		vd.cd[6].filterPosition      = 0;
		vd.cd[6].maskPosition        = -1;
		vd.cd[6].selectPosition      = -1;
		vd.cd[6].columnWidth         = 0;
		vd.cd[6].columnExportWidth   = 0;
		vd.cd[6].apNr                = 0;
		vd.cd[6].importable          = true;
		vd.cd[6].viewName            = "WBT_GRW_TR";
		vd.cd[6].columnIndex         = 6;
		vd.cd[6].columnName          = "KLASSE_2";
		vd.cd[6].columnLabel         = "Klasse 2";
		vd.cd[6].maskLabel           = "Klasse 2";
		vd.cd[6].dbColumn            = "KLASSE_2";
		vd.cd[6].dataSize            = 40;
		vd.cd[6].dataPrecision       = 4000;
		vd.cd[6].dataScale           = 3000;
		vd.cd[6].maskColourNr        = 0;
		vd.cd[6].tableColourNr       = 0;
		vd.cd[6].align               = 0;
		vd.cd[6].selectable          = true;
		vd.cd[6].editable            = 2;
		vd.cd[6].writeable           = 2;
		vd.cd[6].layoutContext       = "*";

		vd.cd[7]                     = new ColumnDescString ();
		vd.cd[7].dataType            = "String";
		vd.cd[7].tableSyn            = "G";
		vd.cd[7].initParams          = " >= x > ";
		vd.cd[7].sqlType             = 12;
		vd.cd[7].viewable            = true;
		vd.cd[7].columnPosition      = 0;
		vd.cd[7].exportPosition      = 0;
		vd.cd[7].sortPosition        = 0;
		vd.cd[7].filterPosition      = 0;
		vd.cd[7].maskPosition        = -1;
		vd.cd[7].selectPosition      = -1;
		vd.cd[7].columnWidth         = 0;
		vd.cd[7].columnExportWidth   = 0;
		vd.cd[7].apNr                = 0;
		vd.cd[7].importable          = true;
		vd.cd[7].viewName            = "WBT_GRW_TR";
		vd.cd[7].columnIndex         = 7;
		vd.cd[7].columnName          = "KLASSE_3";
		vd.cd[7].columnLabel         = "Klasse 3";
		vd.cd[7].maskLabel           = "Klasse 3";
		vd.cd[7].dbColumn            = "KLASSE_3";
		vd.cd[7].dataSize            = 40;
		vd.cd[7].dataPrecision       = 4000;
		vd.cd[7].dataScale           = 3000;
		vd.cd[7].maskColourNr        = 0;
		vd.cd[7].tableColourNr       = 0;
		vd.cd[7].align               = 0;
		vd.cd[7].selectable          = true;
		vd.cd[7].editable            = 2;
		vd.cd[7].writeable           = 2;
		vd.cd[7].layoutContext       = "*";

		// This block is identical to cd[5] apart from its name, labels and index 8.
		vd.cd[8]                     = new ColumnDescString ();
		vd.cd[8].dataType            = "String";
		vd.cd[8].tableSyn            = "G";
		vd.cd[8].initParams          = " >= x > ";
		vd.cd[8].sqlType             = 12;
		vd.cd[8].viewable            = true;
		vd.cd[8].columnPosition      = 0;
		vd.cd[8].exportPosition      = 0;
		vd.cd[8].sortPosition        = 0;
		vd.cd[8].filterPosition      = 0;
		vd.cd[8].maskPosition        = -1;
		vd.cd[8].selectPosition      = -1;
		vd.cd[8].columnWidth         = 0;
		vd.cd[8].columnExportWidth   = 0;
		vd.cd[8].apNr                = 0;
		vd.cd[8].importable          = true;
		vd.cd[8].viewName            = "WBT_GRW_TR";
		vd.cd[8].columnIndex         = 8;
		vd.cd[8].columnName          = "KLASSE_4";
		vd.cd[8].columnLabel         = "Klasse 4";
		vd.cd[8].maskLabel           = "Klasse 4";
		vd.cd[8].dbColumn            = "KLASSE_4";
		vd.cd[8].dataSize            = 40;
		vd.cd[8].dataPrecision       = 4000;
		vd.cd[8].dataScale           = 3000;
		vd.cd[8].maskColourNr        = 0;
		vd.cd[8].tableColourNr       = 0;
		vd.cd[8].align               = 0;
		vd.cd[8].selectable          = true;
		vd.cd[8].editable            = 2;
		vd.cd[8].writeable           = 2;
		vd.cd[8].layoutContext       = "*";

		// Unlike cd[5] to cd[8], this last column sets no initParams, so it keeps whatever value
		// the String column class starts with.
		vd.cd[9]                     = new ColumnDescString ();
		vd.cd[9].dataType            = "String";
		vd.cd[9].tableSyn            = "G";
		vd.cd[9].sqlType             = 12;
		vd.cd[9].viewable            = true;
		vd.cd[9].columnPosition      = 0;
		vd.cd[9].exportPosition      = 0;
		vd.cd[9].sortPosition        = 0;
		vd.cd[9].filterPosition      = 0;
		vd.cd[9].maskPosition        = -1;
		vd.cd[9].selectPosition      = -1;
		vd.cd[9].columnWidth         = 0;
		vd.cd[9].columnExportWidth   = 0;
		vd.cd[9].apNr                = 0;
		vd.cd[9].importable          = true;
		vd.cd[9].viewName            = "WBT_GRW_TR";
		vd.cd[9].columnIndex         = 9;
		vd.cd[9].columnName          = "KLASSE_5";
		vd.cd[9].columnLabel         = "Klasse 5";
		vd.cd[9].maskLabel           = "Klasse 5";
		vd.cd[9].dbColumn            = "KLASSE_5";
		vd.cd[9].dataSize            = 40;
		vd.cd[9].dataPrecision       = 4000;
		vd.cd[9].dataScale           = 3000;
		vd.cd[9].maskColourNr        = 0;
		vd.cd[9].tableColourNr       = 0;
		vd.cd[9].align               = 0;
		vd.cd[9].selectable          = true;
		vd.cd[9].editable            = 2;
		vd.cd[9].writeable           = 2;
		vd.cd[9].layoutContext       = "*";
	};
};

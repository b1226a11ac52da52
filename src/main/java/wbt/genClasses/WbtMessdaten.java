/*
 * Describes the WBT_MESSDATEN table to the xcnf view framework as a ViewMetaData subclass. The
 * constructor fills a ViewDesc with the select query, window and button settings, table access
 * mapping, key columns and tab panes, and initCd0 builds one column descriptor per selected
 * column. The int constants, the select list order, the vd.cd slots and each descriptor's
 * columnIndex all share one numbering from 0 to 32, so one number reaches a column everywhere.
 * initCd0 must run before the loop that calls setClass and parseParams on each descriptor, and
 * setup is called last, once vd, ap, ld and the tab data are assigned.
 */
package wbt.genClasses;

import wbt.core.ColumnDescArtGruppe;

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
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescString;

/**
 * Meta data for view element WBT_MESSDATEN
 */
@SuppressWarnings("serial")
public final class WbtMessdaten 
	extends ViewMetaData
{
	// constants for column access
	public static final int NR = 0;
	/**
	 * MST_ID, PROBE_ID and DV_NR (1 to 3) form the key: the constructor lists them in both pkIndex
	 * and idKey, leaves them out of the access index list, and initCd0 marks all three notNull.
	 */
	public static final int MST_ID = 1;			// Messstelle
	public static final int PROBE_ID = 2;		// Probe
	public static final int DV_NR = 3;			// Taxon
	public static final int FORM_NR = 4;		// Form
	/**
	 * MESSWERT and EINHEIT_NR are the only notNull columns outside the key; MESSWERT is a Double
	 * descriptor and EINHEIT_NR a key list over WBT_SL_EINHEIT.
	 */
	public static final int MESSWERT = 5;		// Messwert
	public static final int EINHEIT_NR = 6;		// Einheit
	public static final int CF = 7;				// cf
	public static final int ART_GRUPPE_NR = 8;	// Artgruppe
	/**
	 * ART_GRUPPE (9), TYP_NR (13) and REF_DV_NR (27) are selected as to_number(null), so they
	 * always read back as null; their descriptors have no dbColumn or tableSyn, and none of the
	 * three appears in the access index or pkIndex.
	 */
	public static final int ART_GRUPPE = 9;		// Referenzart
	public static final int SYSTEM_NR = 10;		// System
	public static final int BIOKOMPONENTE_NR = 11; // Biokomponente
	public static final int TAX_EINHEIT_NR = 12;// taxonomische Einheit
	public static final int TYP_NR = 13;		// Mst.-Typ
	/**
	 * Columns 14 to 20 and 24, together with ART_GRUPPE (9), are the nine fields of the
	 * Fließgewässer Ergänzungen mask pane; 21 to 23 are the three fields of the Seen Ergänzungen
	 * pane.
	 */
	public static final int FL_SW = 14;			// Fliessgewässer: Saprobiewert
	public static final int FL_GS = 15;			// Fliessgewässer: Gewichtung Saprobie
	public static final int FL_GRA = 16;		// Fliessgewässer: aerophil
	public static final int FL_HALOBIE_NR = 17;	// Fliessgewässer: Halobie 
	public static final int FL_VERSAUERUNG = 18;// Fliessgewässer: Versauerung
	public static final int FL_TW = 19;			// Fliessgewässer: Trophiewert
	public static final int FL_GT = 20;			// Fliessgewässer: Gewicht Trophie
	public static final int ST_TW_NORD = 21;	// Seen: Trophiewert Nord
	public static final int ST_TW_SUED = 22;	// Seen: Trophiewert Süd
	public static final int ST_GT_SUED = 23;	// Seen: Gewicht Trophie Süd
	public static final int TYPSPEZIFISCH = 24;	// Fliessgewässer: typspezifisch
	public static final int ROTE_LISTE_D = 25;	// Rote Liste Deutschland
	/**
	 * RELEVANT, BEM and ERR are Boolean descriptors with sqlType 1 and dataSize 1, while the other
	 * Boolean columns (CF, ART_GRUPPE, FL_GRA, FL_VERSAUERUNG, TYPSPEZIFISCH) use sqlType 2.
	 */
	public static final int RELEVANT = 26;
	public static final int REF_DV_NR = 27;
	public static final int TIEFE_BEREICH_NR = 28; // Tiefenbereich
	public static final int SYNTAX = 29;
	public static final int BEMERKUNGEN = 30;
	public static final int BEM = 31;
	/**
	 * ERR is the highest index, so initCd0 allocates ERR + 1 = 33 slots; a new column needs a new
	 * constant, a select item in the matching position, and a larger vd.cd array.
	 */
	public static final int ERR = 32;
	
	
	/**
	 * Builds the view description in a fixed order: ViewDesc fields, the access descriptor and
	 * keys, the column descriptors through initCd0, a per-column initialisation pass, the tab pane
	 * table, and finally setup. Every value assigned here is a literal or a newly created object.
	 */
	public WbtMessdaten() {
		
		// A new ViewDesc replaces whatever vd held before; every following vd assignment writes
		// into this object.
		vd = new ViewDesc();
		vd.viewName = "WBT_MESSDATEN";
		vd.viewTitle = "Messdaten";
		vd.shortTitle = "Messdaten";
		// Item n of the select list is column n: MESSWERT is the sixth item, constant 5, slot
		// cd[5] with columnIndex 5. The three to_number(null) items give ART_GRUPPE, TYP_NR and
		// REF_DV_NR their slots without reading a table column, so removing one would shift every
		// later column out of step with its constant.
		vd.query = "select   NR,\n"+
		  "  MST_ID, \n"+
		  "  PROBE_ID, \n"+
		  "  DV_NR, \n"+
		  "  FORM_NR, \n"+
		  "  MESSWERT, \n"+
		  "  EINHEIT_NR,\n"+
		  "  CF,\n"+
		  "  ART_GRUPPE_NR,\n"+
		  "  to_number(null) as ART_GRUPPE,\n"+
		  "  SYSTEM_NR,\n"+
		  "  BIOKOMPONENTE_NR,\n"+
		  "  TAX_EINHEIT_NR,\n"+
		  "  to_number(null) as TYP_NR,\n"+
		  "  FL_SW,\n"+
		  "  FL_GS,\n"+
		  "  FL_GRA,\n"+
		  "  FL_HALOBIE_NR,\n"+
		  "  FL_VERSAUERUNG,\n"+
		  "  FL_TW,\n"+
		  "  FL_GT, \n"+
		  "  ST_TW_NORD,\n"+
		  "  ST_TW_SUED,\n"+
		  "  ST_GT_SUED,\n"+
		  "  TYPSPEZIFISCH,\n"+
		  "  ROTE_LISTE_D,\n"+
		  "  RELEVANT,\n"+
		  "  to_number(null) as REF_DV_NR,\n"+
		  "  TIEFE_BEREICH_NR,\n"+
		  "  SYNTAX,\n"+
		  "  BEMERKUNGEN,\n"+
		  "  BEM,\n"+
		  "  ERR\n"+
		  "from\n"+
		  "  WBT_MESSDATEN";
		// The model and selection panel are named by class name strings, so the compiler does not
		// check these names.
		vd.modelType = "xcnf.xfilterPackage.FilterModel";
		vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
		// Each line holds a column name and a number: MST_ID, PROBE_ID, DV_NR and BIOKOMPONENTE_NR
		// get 1, and the two Boolean flags BEM and ERR get 2. Each name is a columnName set in
		// initCd0.
		vd.selPanelParams = "MST_ID 1\n"+
		  "PROBE_ID 1\n"+
		  "DV_NR 1\n"+
		  "BIOKOMPONENTE_NR 1\n"+
		  "BEM 2\n"+
		  "ERR 2";
		// keyType and acTableIndex are -1, as is selectMax below; these framework settings are
		// stored exactly as written.
		vd.keyType = -1;
		vd.acTableIndex = -1;
		vd.viewTable = true;
		vd.tabbedPane = true;
		vd.detailType = 3;
		// The insert, delete, export and save buttons and the save action are all switched on, in
		// line with the insert, select, update and delete rights granted below.
		vd.insertButton = true;
		vd.deleteButton = true;
		vd.exportButton = true;
		vd.saveButton = true;
		vd.saveAction = true;
		vd.saveLayout = true;
		vd.selectMax = -1;
		vd.selectInterval = 0;
		vd.viewable = true;
		
		// All four data rights and cTableRight are granted at view level; per column, initCd0
		// gives REF_DV_NR editable and writeable 0 while every other column gets 2.
		vd.insertRight = true;
		vd.selectRight = true;
		vd.updateRight = true;
		vd.deleteRight = true;
		vd.cTableRight = true;
		
		// Window size and position of the view, stored as plain integers.
		vd.xWidth = 805;
		vd.yTop = 314;
		vd.yBottom = 183;
		vd.xPos = 52;
		vd.yPos = 20;
		// Triples of a column name and two numbers for 13 of the 33 columns; the FL_, ST_ and
		// other columns not named here get no entry. Each name is a columnName set in initCd0.
		vd.columnLayout = "NR 0 65 MST_ID 1 88 PROBE_ID 2 85 DV_NR 3 159 BIOKOMPONENTE_NR 11 112 FORM_NR 4 72 MESSWERT 5 88 EINHEIT_NR 6 81 TAX_EINHEIT_NR 12 101 CF 7 37 ART_GRUPPE_NR 8 94 BEM 30 109 ERR 31 98 ";
		vd.scrollable = true;
		vd.buttons = 0;
		vd.exportLayout = "<n>wbt</n><nr>0</nr>";
		// A single AccessDesc covers the one table WBT_MESSDATEN; its tableSyn is the same string
		// set as tableSyn on every table-backed column descriptor.
		vd.ad = new AccessDesc[1];
		
		vd.ad[0] = new AccessDesc();
		vd.ad[0].tableSyn = "WBT_MESSDATEN";
		vd.ad[0].dbTable = "WBT_MESSDATEN";
		// index lists 27 distinct column numbers, unsorted. Counting the 3 pkIndex entries and the
		// 3 null placeholders (9, 13, 27) gives 27 + 3 + 3 = 33, every column exactly once. The
		// length must equal the number of assigned entries, since any slot left unassigned keeps
		// the Java default 0 and would name NR a second time.
		vd.ad[0].index = new int[27];
		vd.ad[0].index[0] = 8;
		vd.ad[0].index[1] = 31;
		vd.ad[0].index[2] = 30;
		vd.ad[0].index[3] = 11;
		vd.ad[0].index[4] = 7;
		vd.ad[0].index[5] = 6;
		vd.ad[0].index[6] = 32;
		vd.ad[0].index[7] = 16;
		vd.ad[0].index[8] = 15;
		vd.ad[0].index[9] = 20;
		vd.ad[0].index[10] = 17;
		vd.ad[0].index[11] = 14;
		vd.ad[0].index[12] = 19;
		vd.ad[0].index[13] = 18;
		vd.ad[0].index[14] = 4;
		vd.ad[0].index[15] = 5;
		vd.ad[0].index[16] = 0;
		vd.ad[0].index[17] = 26;
		vd.ad[0].index[18] = 25;
		vd.ad[0].index[19] = 23;
		vd.ad[0].index[20] = 21;
		vd.ad[0].index[21] = 22;
		vd.ad[0].index[22] = 29;
		vd.ad[0].index[23] = 10;
		vd.ad[0].index[24] = 12;
		vd.ad[0].index[25] = 28;
		vd.ad[0].index[26] = 24;
		// The key is MST_ID, PROBE_ID and DV_NR (1, 2, 3); these are missing from index above, so
		// each table column sits in exactly one of the two lists.
		vd.ad[0].pkIndex = new int[3];
		vd.ad[0].pkIndex[0] = 1;
		vd.ad[0].pkIndex[1] = 2;
		vd.ad[0].pkIndex[2] = 3;
		
		// idKey repeats the pkIndex columns in the same order, so changing the key means editing
		// both arrays together.
		vd.idKey = new int[3];
		vd.idKey[0] = 1;
		vd.idKey[1] = 2;
		vd.idKey[2] = 3;
		// No selectors are defined: sd is an empty array, not null.
		vd.sd = new SelectorDesc[0];
		
		// Expert levels and the mask and property values below are framework settings stored as
		// given.
		vd.mExpertLevel = 4;
		vd.expertLevel = 1;

		vd.selectMask = 16;
		vd.maskMask = 32;
		vd.linkMask = 512;
		vd.properties = 0;
		vd.crossTable = true;
		vd.optimal = true;
		
		// The view-level layoutContext "*" is the same value every column descriptor receives in
		// initCd0.
		vd.layoutContext = "*";
		// No access profiles: ap is an empty array, not null.
		ap = new AccessProfile[0];
		// The loop below walks vd.cd, which initCd0 fills with the 33 descriptors, so this call
		// must come first.
		initCd0();
		
		// Second pass over the 33 descriptors once all their fields are set: setClass and
		// parseParams run on each one, and loadSelectValue runs only where initSelect is non-null.
		// initCd0 sets no initSelect itself. Each slot must be filled, since a null slot would
		// throw a NullPointerException at setClass.
		for (int i = 0; i < vd.cd.length; i++) {
			vd.cd[i].setClass();
			vd.cd[i].parseParams();
			if (vd.cd[i].initSelect != null)
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
		}
		// No links to other views: ld is an empty array, not null.
		ld = new LinkDesc[0];
		// Only rows 0 to 2 of the 13 allocated tab rows are filled, and tabDataSize1 records that
		// count of 3; rows 3 to 12 stay as 16-slot arrays of nulls.
		tabDataSize1 = 3;
		tabData1 = new Object[13][];
		// Row 0 is the Bemerkungen pane. Slot 0 holds the view name, slots 1 and 2 the pane title
		// twice, and slot 3 the row number. The title is the same string as the maskPane of
		// BEMERKUNGEN (cd[30]). Slots 6 and 10 to 15 stay null in all three rows.
		tabData1[0] = new Object[16];
		tabData1[0][0] = "WBT_MESSDATEN";
		tabData1[0][1] = "Bemerkungen";
		tabData1[0][2] = "Bemerkungen";
		// The int values are autoboxed to Integer when stored in the Object array.
		tabData1[0][3] = 0;
		// Slot 4 is 1 for this row and 2 for both supplementary panes; slots 5 and 9 are FALSE and
		// slot 8 is 1 in all three rows.
		tabData1[0][4] = 1;
		tabData1[0][5] = Boolean.FALSE;
		tabData1[0][8] = 1;
		tabData1[0][9] = Boolean.FALSE;
		// Row 1 is the Fließgewässer Ergänzungen pane. Its title is the same string as the
		// maskPane of nine columns: ART_GRUPPE, FL_SW through FL_GT, and TYPSPEZIFISCH, which fill
		// mask positions 0 to 8.
		tabData1[1] = new Object[16];
		tabData1[1][0] = "WBT_MESSDATEN";
		tabData1[1][1] = "Fließgewässer Ergänzungen";
		tabData1[1][2] = "Fließgewässer Ergänzungen";
		tabData1[1][3] = 1;
		tabData1[1][4] = 2;
		tabData1[1][5] = Boolean.FALSE;
		// Only rows 1 and 2 set slot 7, a string naming the TYP_NR column followed by a number;
		// row 0 leaves slot 7 null.
		tabData1[1][7] = "TYP_NR 384";
		tabData1[1][8] = 1;
		tabData1[1][9] = Boolean.FALSE;
		// Row 2 is the Seen Ergänzungen pane, the same title as the maskPane of ST_TW_NORD,
		// ST_TW_SUED and ST_GT_SUED at positions 0, 1 and 2.
		tabData1[2] = new Object[16];
		tabData1[2][0] = "WBT_MESSDATEN";
		tabData1[2][1] = "Seen Ergänzungen";
		tabData1[2][2] = "Seen Ergänzungen";
		tabData1[2][3] = 2;
		tabData1[2][4] = 2;
		tabData1[2][5] = Boolean.FALSE;
		tabData1[2][7] = "TYP_NR 12288";
		tabData1[2][8] = 1;
		tabData1[2][9] = Boolean.FALSE;
		// Rows 3 to 12 are allocated but left empty, beyond the count held in tabDataSize1.
		tabData1[3] = new Object[16];
		tabData1[4] = new Object[16];
		tabData1[5] = new Object[16];
		tabData1[6] = new Object[16];
		tabData1[7] = new Object[16];
		tabData1[8] = new Object[16];
		tabData1[9] = new Object[16];
		tabData1[10] = new Object[16];
		tabData1[11] = new Object[16];
		tabData1[12] = new Object[16];
		// The second tab table has no entries, and tabData2 is not assigned here.
		tabDataSize2 = 0;
		// setup runs last, after vd, ap, ld and tabData1 are complete, and works on the state
		// built above.
		this.setup(); 
	}
	
	/**
	 * Fills vd.cd with one descriptor per column, where slot i holds columnIndex i, using the
	 * descriptor class that matches each dataType string. Every descriptor gets viewName
	 * WBT_MESSDATEN, column, export, sort and filter positions 0, selectPosition -1, widths 0,
	 * apNr 0 and layoutContext "*". What varies between columns is the type, the key list
	 * parameters, notNull, the mask pane and position, and the Boolean defaults.
	 */
	private void initCd0()
	{
		// 33 slots, one per constant NR through ERR; the constructor's loop dereferences every
		// slot, so each must be filled below.
		vd.cd = new AColumnDesc[33];
		// NR is an Integer column read from the NR database column; it is in the access index but
		// not in the key.
		vd.cd[0] = new ColumnDescInteger();
		vd.cd[0].dataType = "Integer";
		vd.cd[0].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[0].viewName = "WBT_MESSDATEN";
		vd.cd[0].columnIndex = 0;
		vd.cd[0].columnName = "NR";
		vd.cd[0].columnLabel = "NR";
		vd.cd[0].maskLabel = "NR";
		vd.cd[0].dbColumn = "NR";
		vd.cd[0].dataSize = 22;
		vd.cd[0].dataPrecision = 8;
		vd.cd[0].dataScale = 0;
		vd.cd[0].maskColourNr = 0;
		vd.cd[0].tableColourNr = 0;
		vd.cd[0].align = 0;
		vd.cd[0].selectable = true;
		vd.cd[0].editable = 2;
		vd.cd[0].writeable = 2;
		vd.cd[0].layoutContext = "*";

		// MST_ID and PROBE_ID are String columns (sqlType 12, dataSize 100) and, together with
		// DV_NR, the notNull key columns.
		vd.cd[1] = new ColumnDescString();
		vd.cd[1].dataType = "String";
		vd.cd[1].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[1].viewName = "WBT_MESSDATEN";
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
		vd.cd[1].editable = 2;
		vd.cd[1].writeable = 2;
		vd.cd[1].layoutContext = "*";

		vd.cd[2] = new ColumnDescString();
		vd.cd[2].dataType = "String";
		vd.cd[2].tableSyn = "WBT_MESSDATEN";
		vd.cd[2].sqlType = 12;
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
		vd.cd[2].viewName = "WBT_MESSDATEN";
		vd.cd[2].columnIndex = 2;
		vd.cd[2].columnName = "PROBE_ID";
		vd.cd[2].columnLabel = "Probe";
		vd.cd[2].maskLabel = "Probe";
		vd.cd[2].dbColumn = "PROBE_ID";
		vd.cd[2].dataSize = 100;
		vd.cd[2].dataPrecision = 4000;
		vd.cd[2].dataScale = 3000;
		vd.cd[2].notNull = true;
		vd.cd[2].maskColourNr = 0;
		vd.cd[2].tableColourNr = 0;
		vd.cd[2].align = 0;
		vd.cd[2].selectable = true;
		vd.cd[2].editable = 2;
		vd.cd[2].writeable = 2;
		vd.cd[2].layoutContext = "*";

		// DV_NR is a key list over WBT_SL_TAXA; typeParams and editorParams both name that list,
		// and the editor class is given by name as KeyListEditor.
		vd.cd[3] = new ColumnDescKeyList();
		vd.cd[3].dataType = "KeyList";
		vd.cd[3].typeParams = "WBT_SL_TAXA";
		vd.cd[3].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[3].viewName = "WBT_MESSDATEN";
		vd.cd[3].columnIndex = 3;
		vd.cd[3].columnName = "DV_NR";
		vd.cd[3].columnLabel = "Taxon";
		vd.cd[3].maskLabel = "Taxon";
		vd.cd[3].dbColumn = "DV_NR";
		vd.cd[3].dataSize = 22;
		vd.cd[3].dataPrecision = 8;
		vd.cd[3].dataScale = 0;
		vd.cd[3].notNull = true;
		vd.cd[3].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[3].editorParams = "WBT_SL_TAXA";
		vd.cd[3].maskColourNr = 0;
		vd.cd[3].tableColourNr = 0;
		vd.cd[3].align = 0;
		vd.cd[3].selectable = true;
		vd.cd[3].editable = 2;
		vd.cd[3].writeable = 2;
		vd.cd[3].layoutContext = "*";

		// FORM_NR uses the OFW_SL_EF list with the same editor as DV_NR, but it is not notNull.
		vd.cd[4] = new ColumnDescKeyList();
		vd.cd[4].dataType = "KeyList";
		vd.cd[4].typeParams = "OFW_SL_EF";
		vd.cd[4].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[4].viewName = "WBT_MESSDATEN";
		vd.cd[4].columnIndex = 4;
		vd.cd[4].columnName = "FORM_NR";
		vd.cd[4].columnLabel = "Form";
		vd.cd[4].maskLabel = "Form";
		vd.cd[4].dbColumn = "FORM_NR";
		vd.cd[4].dataSize = 22;
		vd.cd[4].dataPrecision = 2;
		vd.cd[4].dataScale = 0;
		vd.cd[4].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[4].editorParams = "OFW_SL_EF";
		vd.cd[4].maskColourNr = 0;
		vd.cd[4].tableColourNr = 0;
		vd.cd[4].align = 0;
		vd.cd[4].selectable = true;
		vd.cd[4].editable = 2;
		vd.cd[4].writeable = 2;
		vd.cd[4].layoutContext = "*";

		// MESSWERT is a notNull Double descriptor; its dataPrecision and dataScale values 4000 and
		// 3000 also appear on the String columns.
		vd.cd[5] = new ColumnDescDouble();
		vd.cd[5].dataType = "Double";
		vd.cd[5].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[5].viewName = "WBT_MESSDATEN";
		vd.cd[5].columnIndex = 5;
		vd.cd[5].columnName = "MESSWERT";
		vd.cd[5].columnLabel = "Messwert";
		vd.cd[5].maskLabel = "Messwert";
		vd.cd[5].dbColumn = "MESSWERT";
		vd.cd[5].dataSize = 22;
		vd.cd[5].dataPrecision = 4000;
		vd.cd[5].dataScale = 3000;
		vd.cd[5].notNull = true;
		vd.cd[5].maskColourNr = 0;
		vd.cd[5].tableColourNr = 0;
		vd.cd[5].align = 0;
		vd.cd[5].selectable = true;
		vd.cd[5].editable = 2;
		vd.cd[5].writeable = 2;
		vd.cd[5].layoutContext = "*";

		// EINHEIT_NR is a notNull key list over WBT_SL_EINHEIT, edited like the other key list
		// columns.
		vd.cd[6] = new ColumnDescKeyList();
		vd.cd[6].dataType = "KeyList";
		vd.cd[6].typeParams = "WBT_SL_EINHEIT";
		vd.cd[6].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[6].viewName = "WBT_MESSDATEN";
		vd.cd[6].columnIndex = 6;
		vd.cd[6].columnName = "EINHEIT_NR";
		vd.cd[6].columnLabel = "Einheit";
		vd.cd[6].maskLabel = "Einheit";
		vd.cd[6].dbColumn = "EINHEIT_NR";
		vd.cd[6].dataSize = 22;
		vd.cd[6].dataPrecision = 2;
		vd.cd[6].dataScale = 0;
		vd.cd[6].notNull = true;
		vd.cd[6].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[6].editorParams = "WBT_SL_EINHEIT";
		vd.cd[6].maskColourNr = 0;
		vd.cd[6].tableColourNr = 0;
		vd.cd[6].align = 0;
		vd.cd[6].selectable = true;
		vd.cd[6].editable = 2;
		vd.cd[6].writeable = 2;
		vd.cd[6].layoutContext = "*";

		// CF is the first Boolean column. Like every Boolean descriptor here it has align 1 and
		// selectValue FALSE, while every non-Boolean column has align 0 and no selectValue.
		vd.cd[7] = new ColumnDescBoolean();
		vd.cd[7].dataType = "Boolean";
		vd.cd[7].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[7].viewName = "WBT_MESSDATEN";
		vd.cd[7].columnIndex = 7;
		vd.cd[7].columnName = "CF";
		vd.cd[7].columnLabel = "cf";
		vd.cd[7].maskLabel = "cf";
		vd.cd[7].dbColumn = "CF";
		vd.cd[7].dataSize = 22;
		vd.cd[7].dataPrecision = 1;
		vd.cd[7].dataScale = 0;
		vd.cd[7].maskColourNr = 0;
		vd.cd[7].tableColourNr = 0;
		vd.cd[7].align = 1;
		vd.cd[7].selectable = true;
		vd.cd[7].editable = 2;
		vd.cd[7].writeable = 2;
		vd.cd[7].selectValue = Boolean.FALSE;
		vd.cd[7].layoutContext = "*";

		// ART_GRUPPE_NR is the only descriptor of the application's own ColumnDescArtGruppe class,
		// with dataType "Subclass"; it is still edited with KeyListEditor over OFW_SL_ART_GRUPPE.
		vd.cd[8] = new ColumnDescArtGruppe();
		vd.cd[8].dataType = "Subclass";
		vd.cd[8].typeParams = "OFW_SL_ART_GRUPPE";
		vd.cd[8].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[8].viewName = "WBT_MESSDATEN";
		vd.cd[8].columnIndex = 8;
		vd.cd[8].columnName = "ART_GRUPPE_NR";
		vd.cd[8].columnLabel = "Artgruppe";
		vd.cd[8].maskLabel = "Artgruppe";
		vd.cd[8].dbColumn = "ART_GRUPPE_NR";
		vd.cd[8].dataSize = 22;
		vd.cd[8].dataPrecision = 4;
		vd.cd[8].dataScale = 0;
		vd.cd[8].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[8].editorParams = "OFW_SL_ART_GRUPPE";
		vd.cd[8].maskColourNr = 0;
		vd.cd[8].tableColourNr = 0;
		vd.cd[8].align = 0;
		vd.cd[8].selectable = true;
		vd.cd[8].editable = 2;
		vd.cd[8].writeable = 2;
		vd.cd[8].layoutContext = "*";

		// ART_GRUPPE (Referenzart) has no tableSyn or dbColumn because the query supplies it as
		// to_number(null). It still occupies position 8, the last of the nine fields on the
		// Fließgewässer Ergänzungen pane.
		vd.cd[9] = new ColumnDescBoolean();
		vd.cd[9].dataType = "Boolean";
		vd.cd[9].sqlType = 2;
		vd.cd[9].viewable = true;
		vd.cd[9].columnPosition = 0;
		vd.cd[9].exportPosition = 0;
		vd.cd[9].sortPosition = 0;
		vd.cd[9].filterPosition = 0;
		vd.cd[9].maskPane = "Fließgewässer Ergänzungen";
		vd.cd[9].maskPosition = 8;
		vd.cd[9].selectPosition = -1;
		vd.cd[9].columnWidth = 0;
		vd.cd[9].columnExportWidth = 0;
		vd.cd[9].apNr = 0;
		vd.cd[9].viewName = "WBT_MESSDATEN";
		vd.cd[9].columnIndex = 9;
		vd.cd[9].columnName = "ART_GRUPPE";
		vd.cd[9].columnLabel = "Referenzart";
		vd.cd[9].maskLabel = "Referenzart";
		vd.cd[9].dataSize = 22;
		vd.cd[9].dataPrecision = 4;
		vd.cd[9].dataScale = 0;
		vd.cd[9].maskColourNr = 0;
		vd.cd[9].tableColourNr = 0;
		vd.cd[9].align = 1;
		vd.cd[9].selectable = true;
		vd.cd[9].editable = 2;
		vd.cd[9].writeable = 2;
		vd.cd[9].selectValue = Boolean.FALSE;
		vd.cd[9].layoutContext = "*";

		// SYSTEM_NR uses its column name as both labels, as do NR, RELEVANT, REF_DV_NR and SYNTAX;
		// every other column has a readable label.
		vd.cd[10] = new ColumnDescInteger();
		vd.cd[10].dataType = "Integer";
		vd.cd[10].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[10].viewName = "WBT_MESSDATEN";
		vd.cd[10].columnIndex = 10;
		vd.cd[10].columnName = "SYSTEM_NR";
		vd.cd[10].columnLabel = "SYSTEM_NR";
		vd.cd[10].maskLabel = "SYSTEM_NR";
		vd.cd[10].dbColumn = "SYSTEM_NR";
		vd.cd[10].dataSize = 22;
		vd.cd[10].dataPrecision = 8;
		vd.cd[10].dataScale = 0;
		vd.cd[10].maskColourNr = 0;
		vd.cd[10].tableColourNr = 0;
		vd.cd[10].align = 0;
		vd.cd[10].selectable = true;
		vd.cd[10].editable = 2;
		vd.cd[10].writeable = 2;
		vd.cd[10].layoutContext = "*";

		// BIOKOMPONENTE_NR is the only multiple-choice column. Its typeParams and editorParams
		// differ, though both start with OFW_SL_BIOKOMPONENTE, and it is edited with MChoiceEditor
		// rather than KeyListEditor.
		vd.cd[11] = new ColumnDescMChoice();
		vd.cd[11].dataType = "MChoice";
		vd.cd[11].typeParams = "OFW_SL_BIOKOMPONENTE BK_NR KURZNAME : l l";
		vd.cd[11].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[11].viewName = "WBT_MESSDATEN";
		vd.cd[11].columnIndex = 11;
		vd.cd[11].columnName = "BIOKOMPONENTE_NR";
		vd.cd[11].columnLabel = "Biokomponente";
		vd.cd[11].maskLabel = "Biokomponente";
		vd.cd[11].dbColumn = "BIOKOMPONENTE_NR";
		vd.cd[11].dataSize = 22;
		vd.cd[11].dataPrecision = 6;
		vd.cd[11].dataScale = 0;
		vd.cd[11].editorType = "xcnf.editorPackage.MChoiceEditor";
		vd.cd[11].editorParams = "OFW_SL_BIOKOMPONENTE SORTIERUNG";
		vd.cd[11].maskColourNr = 0;
		vd.cd[11].tableColourNr = 0;
		vd.cd[11].align = 0;
		vd.cd[11].selectable = true;
		vd.cd[11].editable = 2;
		vd.cd[11].writeable = 2;
		vd.cd[11].layoutContext = "*";

		vd.cd[12] = new ColumnDescKeyList();
		vd.cd[12].dataType = "KeyList";
		vd.cd[12].typeParams = "OFW_SL_TAX_EINHEIT";
		vd.cd[12].tableSyn = "WBT_MESSDATEN";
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
		vd.cd[12].viewName = "WBT_MESSDATEN";
		vd.cd[12].columnIndex = 12;
		vd.cd[12].columnName = "TAX_EINHEIT_NR";
		vd.cd[12].columnLabel = "tax. Einheit";
		vd.cd[12].maskLabel = "tax. Einheit";
		vd.cd[12].dbColumn = "TAX_EINHEIT_NR";
		vd.cd[12].dataSize = 22;
		vd.cd[12].dataPrecision = 4;
		vd.cd[12].dataScale = 0;
		vd.cd[12].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[12].editorParams = "OFW_SL_TAX_EINHEIT";
		vd.cd[12].maskColourNr = 0;
		vd.cd[12].tableColourNr = 0;
		vd.cd[12].align = 0;
		vd.cd[12].selectable = true;
		vd.cd[12].editable = 2;
		vd.cd[12].writeable = 2;
		vd.cd[12].layoutContext = "*";

		// TYP_NR is the only descriptor that never sets viewable, and with REF_DV_NR one of two
		// without selectable. It has no tableSyn or dbColumn because the query returns
		// to_number(null), yet tab rows 1 and 2 name TYP_NR in slot 7.
		vd.cd[13] = new ColumnDescInteger();
		vd.cd[13].dataType = "Integer";
		vd.cd[13].sqlType = 2;
		vd.cd[13].columnPosition = 0;
		vd.cd[13].exportPosition = 0;
		vd.cd[13].sortPosition = 0;
		vd.cd[13].filterPosition = 0;
		vd.cd[13].maskPosition = -1;
		vd.cd[13].selectPosition = -1;
		vd.cd[13].columnWidth = 0;
		vd.cd[13].columnExportWidth = 0;
		vd.cd[13].apNr = 0;
		vd.cd[13].viewName = "WBT_MESSDATEN";
		vd.cd[13].columnIndex = 13;
		vd.cd[13].columnName = "TYP_NR";
		vd.cd[13].columnLabel = "Mst.-Typ";
		vd.cd[13].maskLabel = "Mst.-Typ";
		vd.cd[13].dataSize = 4000;
		vd.cd[13].dataPrecision = 4000;
		vd.cd[13].dataScale = 3000;
		vd.cd[13].maskColourNr = 0;
		vd.cd[13].tableColourNr = 0;
		vd.cd[13].align = 0;
		vd.cd[13].editable = 2;
		vd.cd[13].writeable = 2;
		vd.cd[13].layoutContext = "*";

		// FL_SW sits at position 2 of the Fließgewässer pane, whose order is FL_HALOBIE_NR 0,
		// FL_VERSAUERUNG 1, FL_SW 2, FL_GS 3, FL_TW 4, FL_GT 5, FL_GRA 6, TYPSPEZIFISCH 7,
		// ART_GRUPPE 8, which differs from the column index order.
		vd.cd[14] = new ColumnDescDouble();
		vd.cd[14].dataType = "Double";
		vd.cd[14].tableSyn = "WBT_MESSDATEN";
		vd.cd[14].sqlType = 2;
		vd.cd[14].viewable = true;
		vd.cd[14].columnPosition = 0;
		vd.cd[14].exportPosition = 0;
		vd.cd[14].sortPosition = 0;
		vd.cd[14].filterPosition = 0;
		vd.cd[14].maskPane = "Fließgewässer Ergänzungen";
		vd.cd[14].maskPosition = 2;
		vd.cd[14].selectPosition = -1;
		vd.cd[14].columnWidth = 0;
		vd.cd[14].columnExportWidth = 0;
		vd.cd[14].apNr = 0;
		vd.cd[14].viewName = "WBT_MESSDATEN";
		vd.cd[14].columnIndex = 14;
		vd.cd[14].columnName = "FL_SW";
		vd.cd[14].columnLabel = "Saprobiewert";
		vd.cd[14].maskLabel = "Saprobiewert";
		vd.cd[14].dbColumn = "FL_SW";
		vd.cd[14].dataSize = 22;
		vd.cd[14].dataPrecision = 4000;
		vd.cd[14].dataScale = 3000;
		vd.cd[14].maskColourNr = 0;
		vd.cd[14].tableColourNr = 0;
		vd.cd[14].align = 0;
		vd.cd[14].selectable = true;
		vd.cd[14].editable = 2;
		vd.cd[14].writeable = 2;
		vd.cd[14].layoutContext = "*";

		// FL_GS, a Double, takes pane position 3, directly after FL_SW.
		vd.cd[15] = new ColumnDescDouble();
		vd.cd[15].dataType = "Double";
		vd.cd[15].tableSyn = "WBT_MESSDATEN";
		vd.cd[15].sqlType = 2;
		vd.cd[15].viewable = true;
		vd.cd[15].columnPosition = 0;
		vd.cd[15].exportPosition = 0;
		vd.cd[15].sortPosition = 0;
		vd.cd[15].filterPosition = 0;
		vd.cd[15].maskPane = "Fließgewässer Ergänzungen";
		vd.cd[15].maskPosition = 3;
		vd.cd[15].selectPosition = -1;
		vd.cd[15].columnWidth = 0;
		vd.cd[15].columnExportWidth = 0;
		vd.cd[15].apNr = 0;
		vd.cd[15].viewName = "WBT_MESSDATEN";
		vd.cd[15].columnIndex = 15;
		vd.cd[15].columnName = "FL_GS";
		vd.cd[15].columnLabel = "Gewichtung Saprobie";
		vd.cd[15].maskLabel = "Gewichtung Saprobie";
		vd.cd[15].dbColumn = "FL_GS";
		vd.cd[15].dataSize = 22;
		vd.cd[15].dataPrecision = 4000;
		vd.cd[15].dataScale = 3000;
		vd.cd[15].maskColourNr = 0;
		vd.cd[15].tableColourNr = 0;
		vd.cd[15].align = 0;
		vd.cd[15].selectable = true;
		vd.cd[15].editable = 2;
		vd.cd[15].writeable = 2;
		vd.cd[15].layoutContext = "*";

		// FL_GRA (aerophil) is a Boolean with sqlType 2 at pane position 6.
		vd.cd[16] = new ColumnDescBoolean();
		vd.cd[16].dataType = "Boolean";
		vd.cd[16].tableSyn = "WBT_MESSDATEN";
		vd.cd[16].sqlType = 2;
		vd.cd[16].viewable = true;
		vd.cd[16].columnPosition = 0;
		vd.cd[16].exportPosition = 0;
		vd.cd[16].sortPosition = 0;
		vd.cd[16].filterPosition = 0;
		vd.cd[16].maskPane = "Fließgewässer Ergänzungen";
		vd.cd[16].maskPosition = 6;
		vd.cd[16].selectPosition = -1;
		vd.cd[16].columnWidth = 0;
		vd.cd[16].columnExportWidth = 0;
		vd.cd[16].apNr = 0;
		vd.cd[16].viewName = "WBT_MESSDATEN";
		vd.cd[16].columnIndex = 16;
		vd.cd[16].columnName = "FL_GRA";
		vd.cd[16].columnLabel = "aerophil";
		vd.cd[16].maskLabel = "aerophil";
		vd.cd[16].dbColumn = "FL_GRA";
		vd.cd[16].dataSize = 22;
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

		// FL_HALOBIE_NR is the first field of the Fließgewässer pane (position 0), a key list over
		// OFW_SL_HALOBIE.
		vd.cd[17] = new ColumnDescKeyList();
		vd.cd[17].dataType = "KeyList";
		vd.cd[17].typeParams = "OFW_SL_HALOBIE";
		vd.cd[17].tableSyn = "WBT_MESSDATEN";
		vd.cd[17].sqlType = 2;
		vd.cd[17].viewable = true;
		vd.cd[17].columnPosition = 0;
		vd.cd[17].exportPosition = 0;
		vd.cd[17].sortPosition = 0;
		vd.cd[17].filterPosition = 0;
		vd.cd[17].maskPane = "Fließgewässer Ergänzungen";
		vd.cd[17].maskPosition = 0;
		vd.cd[17].selectPosition = -1;
		vd.cd[17].columnWidth = 0;
		vd.cd[17].columnExportWidth = 0;
		vd.cd[17].apNr = 0;
		vd.cd[17].viewName = "WBT_MESSDATEN";
		vd.cd[17].columnIndex = 17;
		vd.cd[17].columnName = "FL_HALOBIE_NR";
		vd.cd[17].columnLabel = "Einstufung Halobie";
		vd.cd[17].maskLabel = "Einstufung Halobie";
		vd.cd[17].dbColumn = "FL_HALOBIE_NR";
		vd.cd[17].dataSize = 22;
		vd.cd[17].dataPrecision = 2;
		vd.cd[17].dataScale = 0;
		vd.cd[17].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[17].editorParams = "OFW_SL_HALOBIE";
		vd.cd[17].maskColourNr = 0;
		vd.cd[17].tableColourNr = 0;
		vd.cd[17].align = 0;
		vd.cd[17].selectable = true;
		vd.cd[17].editable = 2;
		vd.cd[17].writeable = 2;
		vd.cd[17].layoutContext = "*";

		// FL_VERSAUERUNG is a Boolean at pane position 1, between the Halobie list and the
		// Saprobie values.
		vd.cd[18] = new ColumnDescBoolean();
		vd.cd[18].dataType = "Boolean";
		vd.cd[18].tableSyn = "WBT_MESSDATEN";
		vd.cd[18].sqlType = 2;
		vd.cd[18].viewable = true;
		vd.cd[18].columnPosition = 0;
		vd.cd[18].exportPosition = 0;
		vd.cd[18].sortPosition = 0;
		vd.cd[18].filterPosition = 0;
		vd.cd[18].maskPane = "Fließgewässer Ergänzungen";
		vd.cd[18].maskPosition = 1;
		vd.cd[18].selectPosition = -1;
		vd.cd[18].columnWidth = 0;
		vd.cd[18].columnExportWidth = 0;
		vd.cd[18].apNr = 0;
		vd.cd[18].viewName = "WBT_MESSDATEN";
		vd.cd[18].columnIndex = 18;
		vd.cd[18].columnName = "FL_VERSAUERUNG";
		vd.cd[18].columnLabel = "Einstufung Versauerung";
		vd.cd[18].maskLabel = "Einstufung Versauerung";
		vd.cd[18].dbColumn = "FL_VERSAUERUNG";
		vd.cd[18].dataSize = 22;
		vd.cd[18].dataPrecision = 1;
		vd.cd[18].dataScale = 0;
		vd.cd[18].maskColourNr = 0;
		vd.cd[18].tableColourNr = 0;
		vd.cd[18].align = 1;
		vd.cd[18].selectable = true;
		vd.cd[18].editable = 2;
		vd.cd[18].writeable = 2;
		vd.cd[18].selectValue = Boolean.FALSE;
		vd.cd[18].layoutContext = "*";

		// FL_TW and FL_GT take pane positions 4 and 5, both Double columns.
		vd.cd[19] = new ColumnDescDouble();
		vd.cd[19].dataType = "Double";
		vd.cd[19].tableSyn = "WBT_MESSDATEN";
		vd.cd[19].sqlType = 2;
		vd.cd[19].viewable = true;
		vd.cd[19].columnPosition = 0;
		vd.cd[19].exportPosition = 0;
		vd.cd[19].sortPosition = 0;
		vd.cd[19].filterPosition = 0;
		vd.cd[19].maskPane = "Fließgewässer Ergänzungen";
		vd.cd[19].maskPosition = 4;
		vd.cd[19].selectPosition = -1;
		vd.cd[19].columnWidth = 0;
		vd.cd[19].columnExportWidth = 0;
		vd.cd[19].apNr = 0;
		vd.cd[19].viewName = "WBT_MESSDATEN";
		vd.cd[19].columnIndex = 19;
		vd.cd[19].columnName = "FL_TW";
		vd.cd[19].columnLabel = "Trophiewert";
		vd.cd[19].maskLabel = "Trophiewert";
		vd.cd[19].dbColumn = "FL_TW";
		vd.cd[19].dataSize = 22;
		vd.cd[19].dataPrecision = 4000;
		vd.cd[19].dataScale = 3000;
		vd.cd[19].maskColourNr = 0;
		vd.cd[19].tableColourNr = 0;
		vd.cd[19].align = 0;
		vd.cd[19].selectable = true;
		vd.cd[19].editable = 2;
		vd.cd[19].writeable = 2;
		vd.cd[19].layoutContext = "*";

		vd.cd[20] = new ColumnDescDouble();
		vd.cd[20].dataType = "Double";
		vd.cd[20].tableSyn = "WBT_MESSDATEN";
		vd.cd[20].sqlType = 2;
		vd.cd[20].viewable = true;
		vd.cd[20].columnPosition = 0;
		vd.cd[20].exportPosition = 0;
		vd.cd[20].sortPosition = 0;
		vd.cd[20].filterPosition = 0;
		vd.cd[20].maskPane = "Fließgewässer Ergänzungen";
		vd.cd[20].maskPosition = 5;
		vd.cd[20].selectPosition = -1;
		vd.cd[20].columnWidth = 0;
		vd.cd[20].columnExportWidth = 0;
		vd.cd[20].apNr = 0;
		vd.cd[20].viewName = "WBT_MESSDATEN";
		vd.cd[20].columnIndex = 20;
		vd.cd[20].columnName = "FL_GT";
		vd.cd[20].columnLabel = "Trophiegewicht";
		vd.cd[20].maskLabel = "Trophiegewicht";
		vd.cd[20].dbColumn = "FL_GT";
		vd.cd[20].dataSize = 22;
		vd.cd[20].dataPrecision = 4000;
		vd.cd[20].dataScale = 3000;
		vd.cd[20].maskColourNr = 0;
		vd.cd[20].tableColourNr = 0;
		vd.cd[20].align = 0;
		vd.cd[20].selectable = true;
		vd.cd[20].editable = 2;
		vd.cd[20].writeable = 2;
		vd.cd[20].layoutContext = "*";

		// ST_TW_NORD, ST_TW_SUED and ST_GT_SUED are the only fields of the Seen Ergänzungen pane,
		// at positions 0, 1 and 2; the pane name is the same string as tab row 2's title.
		vd.cd[21] = new ColumnDescDouble();
		vd.cd[21].dataType = "Double";
		vd.cd[21].tableSyn = "WBT_MESSDATEN";
		vd.cd[21].sqlType = 2;
		vd.cd[21].viewable = true;
		vd.cd[21].columnPosition = 0;
		vd.cd[21].exportPosition = 0;
		vd.cd[21].sortPosition = 0;
		vd.cd[21].filterPosition = 0;
		vd.cd[21].maskPane = "Seen Ergänzungen";
		vd.cd[21].maskPosition = 0;
		vd.cd[21].selectPosition = -1;
		vd.cd[21].columnWidth = 0;
		vd.cd[21].columnExportWidth = 0;
		vd.cd[21].apNr = 0;
		vd.cd[21].viewName = "WBT_MESSDATEN";
		vd.cd[21].columnIndex = 21;
		vd.cd[21].columnName = "ST_TW_NORD";
		vd.cd[21].columnLabel = "Trophiewert Nord";
		vd.cd[21].maskLabel = "Trophiewert Nord";
		vd.cd[21].dbColumn = "ST_TW_NORD";
		vd.cd[21].dataSize = 22;
		vd.cd[21].dataPrecision = 4000;
		vd.cd[21].dataScale = 3000;
		vd.cd[21].maskColourNr = 0;
		vd.cd[21].tableColourNr = 0;
		vd.cd[21].align = 0;
		vd.cd[21].selectable = true;
		vd.cd[21].editable = 2;
		vd.cd[21].writeable = 2;
		vd.cd[21].layoutContext = "*";

		vd.cd[22] = new ColumnDescDouble();
		vd.cd[22].dataType = "Double";
		vd.cd[22].tableSyn = "WBT_MESSDATEN";
		vd.cd[22].sqlType = 2;
		vd.cd[22].viewable = true;
		vd.cd[22].columnPosition = 0;
		vd.cd[22].exportPosition = 0;
		vd.cd[22].sortPosition = 0;
		vd.cd[22].filterPosition = 0;
		vd.cd[22].maskPane = "Seen Ergänzungen";
		vd.cd[22].maskPosition = 1;
		vd.cd[22].selectPosition = -1;
		vd.cd[22].columnWidth = 0;
		vd.cd[22].columnExportWidth = 0;
		vd.cd[22].apNr = 0;
		vd.cd[22].viewName = "WBT_MESSDATEN";
		vd.cd[22].columnIndex = 22;
		vd.cd[22].columnName = "ST_TW_SUED";
		vd.cd[22].columnLabel = "Trophiewert Süd";
		vd.cd[22].maskLabel = "Trophiewert Süd";
		vd.cd[22].dbColumn = "ST_TW_SUED";
		vd.cd[22].dataSize = 22;
		vd.cd[22].dataPrecision = 4000;
		vd.cd[22].dataScale = 3000;
		vd.cd[22].maskColourNr = 0;
		vd.cd[22].tableColourNr = 0;
		vd.cd[22].align = 0;
		vd.cd[22].selectable = true;
		vd.cd[22].editable = 2;
		vd.cd[22].writeable = 2;
		vd.cd[22].layoutContext = "*";

		vd.cd[23] = new ColumnDescDouble();
		vd.cd[23].dataType = "Double";
		vd.cd[23].tableSyn = "WBT_MESSDATEN";
		vd.cd[23].sqlType = 2;
		vd.cd[23].viewable = true;
		vd.cd[23].columnPosition = 0;
		vd.cd[23].exportPosition = 0;
		vd.cd[23].sortPosition = 0;
		vd.cd[23].filterPosition = 0;
		vd.cd[23].maskPane = "Seen Ergänzungen";
		vd.cd[23].maskPosition = 2;
		vd.cd[23].selectPosition = -1;
		vd.cd[23].columnWidth = 0;
		vd.cd[23].columnExportWidth = 0;
		vd.cd[23].apNr = 0;
		vd.cd[23].viewName = "WBT_MESSDATEN";
		vd.cd[23].columnIndex = 23;
		vd.cd[23].columnName = "ST_GT_SUED";
		vd.cd[23].columnLabel = "Trophiegewicht Süd";
		vd.cd[23].maskLabel = "Trophiegewicht Süd";
		vd.cd[23].dbColumn = "ST_GT_SUED";
		vd.cd[23].dataSize = 22;
		vd.cd[23].dataPrecision = 4000;
		vd.cd[23].dataScale = 3000;
		vd.cd[23].maskColourNr = 0;
		vd.cd[23].tableColourNr = 0;
		vd.cd[23].align = 0;
		vd.cd[23].selectable = true;
		vd.cd[23].editable = 2;
		vd.cd[23].writeable = 2;
		vd.cd[23].layoutContext = "*";

		// TYPSPEZIFISCH is a Boolean at position 7 of the Fließgewässer pane, although its index
		// 24 comes after the Seen columns.
		vd.cd[24] = new ColumnDescBoolean();
		vd.cd[24].dataType = "Boolean";
		vd.cd[24].tableSyn = "WBT_MESSDATEN";
		vd.cd[24].sqlType = 2;
		vd.cd[24].viewable = true;
		vd.cd[24].columnPosition = 0;
		vd.cd[24].exportPosition = 0;
		vd.cd[24].sortPosition = 0;
		vd.cd[24].filterPosition = 0;
		vd.cd[24].maskPane = "Fließgewässer Ergänzungen";
		vd.cd[24].maskPosition = 7;
		vd.cd[24].selectPosition = -1;
		vd.cd[24].columnWidth = 0;
		vd.cd[24].columnExportWidth = 0;
		vd.cd[24].apNr = 0;
		vd.cd[24].viewName = "WBT_MESSDATEN";
		vd.cd[24].columnIndex = 24;
		vd.cd[24].columnName = "TYPSPEZIFISCH";
		vd.cd[24].columnLabel = "typspezifisch";
		vd.cd[24].maskLabel = "typspezifisch";
		vd.cd[24].dbColumn = "TYPSPEZIFISCH";
		vd.cd[24].dataSize = 22;
		vd.cd[24].dataPrecision = 1;
		vd.cd[24].dataScale = 0;
		vd.cd[24].maskColourNr = 0;
		vd.cd[24].tableColourNr = 0;
		vd.cd[24].align = 1;
		vd.cd[24].selectable = true;
		vd.cd[24].editable = 2;
		vd.cd[24].writeable = 2;
		vd.cd[24].selectValue = Boolean.FALSE;
		vd.cd[24].layoutContext = "*";

		// ROTE_LISTE_D is a String with dataSize 2, the smallest of the String columns (others are
		// 100, 500 and 1000).
		vd.cd[25] = new ColumnDescString();
		vd.cd[25].dataType = "String";
		vd.cd[25].tableSyn = "WBT_MESSDATEN";
		vd.cd[25].sqlType = 12;
		vd.cd[25].viewable = true;
		vd.cd[25].columnPosition = 0;
		vd.cd[25].exportPosition = 0;
		vd.cd[25].sortPosition = 0;
		vd.cd[25].filterPosition = 0;
		vd.cd[25].maskPosition = -1;
		vd.cd[25].selectPosition = -1;
		vd.cd[25].columnWidth = 0;
		vd.cd[25].columnExportWidth = 0;
		vd.cd[25].apNr = 0;
		vd.cd[25].viewName = "WBT_MESSDATEN";
		vd.cd[25].columnIndex = 25;
		vd.cd[25].columnName = "ROTE_LISTE_D";
		vd.cd[25].columnLabel = "Rote Liste (D)";
		vd.cd[25].maskLabel = "Rote Liste (D)";
		vd.cd[25].dbColumn = "ROTE_LISTE_D";
		vd.cd[25].dataSize = 2;
		vd.cd[25].dataPrecision = 4000;
		vd.cd[25].dataScale = 3000;
		vd.cd[25].maskColourNr = 0;
		vd.cd[25].tableColourNr = 0;
		vd.cd[25].align = 0;
		vd.cd[25].selectable = true;
		vd.cd[25].editable = 2;
		vd.cd[25].writeable = 2;
		vd.cd[25].layoutContext = "*";

		// RELEVANT is a Boolean with sqlType 1 and dataSize 1, the same pairing as BEM and ERR.
		vd.cd[26] = new ColumnDescBoolean();
		vd.cd[26].dataType = "Boolean";
		vd.cd[26].tableSyn = "WBT_MESSDATEN";
		vd.cd[26].sqlType = 1;
		vd.cd[26].viewable = true;
		vd.cd[26].columnPosition = 0;
		vd.cd[26].exportPosition = 0;
		vd.cd[26].sortPosition = 0;
		vd.cd[26].filterPosition = 0;
		vd.cd[26].maskPosition = -1;
		vd.cd[26].selectPosition = -1;
		vd.cd[26].columnWidth = 0;
		vd.cd[26].columnExportWidth = 0;
		vd.cd[26].apNr = 0;
		vd.cd[26].viewName = "WBT_MESSDATEN";
		vd.cd[26].columnIndex = 26;
		vd.cd[26].columnName = "RELEVANT";
		vd.cd[26].columnLabel = "RELEVANT";
		vd.cd[26].maskLabel = "RELEVANT";
		vd.cd[26].dbColumn = "RELEVANT";
		vd.cd[26].dataSize = 1;
		vd.cd[26].dataPrecision = 4000;
		vd.cd[26].dataScale = 3000;
		vd.cd[26].maskColourNr = 0;
		vd.cd[26].tableColourNr = 0;
		vd.cd[26].align = 1;
		vd.cd[26].selectable = true;
		vd.cd[26].editable = 2;
		vd.cd[26].writeable = 2;
		vd.cd[26].selectValue = Boolean.FALSE;
		vd.cd[26].layoutContext = "*";

		// REF_DV_NR reuses DV_NR's WBT_SL_TAXA key list but has editable and writeable 0, no
		// selectable, no tableSyn and no dbColumn; the query always returns it as to_number(null).
		vd.cd[27] = new ColumnDescKeyList();
		vd.cd[27].dataType = "KeyList";
		vd.cd[27].typeParams = "WBT_SL_TAXA";
		vd.cd[27].sqlType = 2;
		vd.cd[27].viewable = true;
		vd.cd[27].columnPosition = 0;
		vd.cd[27].exportPosition = 0;
		vd.cd[27].sortPosition = 0;
		vd.cd[27].filterPosition = 0;
		vd.cd[27].maskPosition = -1;
		vd.cd[27].selectPosition = -1;
		vd.cd[27].columnWidth = 0;
		vd.cd[27].columnExportWidth = 0;
		vd.cd[27].apNr = 0;
		vd.cd[27].viewName = "WBT_MESSDATEN";
		vd.cd[27].columnIndex = 27;
		vd.cd[27].columnName = "REF_DV_NR";
		vd.cd[27].columnLabel = "REF_DV_NR";
		vd.cd[27].maskLabel = "REF_DV_NR";
		vd.cd[27].dataSize = 4000;
		vd.cd[27].dataPrecision = 4000;
		vd.cd[27].dataScale = 3000;
		vd.cd[27].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[27].editorParams = "WBT_SL_TAXA";
		vd.cd[27].maskColourNr = 0;
		vd.cd[27].tableColourNr = 0;
		vd.cd[27].align = 0;
		vd.cd[27].editable = 0;
		vd.cd[27].writeable = 0;
		vd.cd[27].layoutContext = "*";

		// TIEFE_BEREICH_NR is the only descriptor with initParams, set to "6", on a key list over
		// WBT_TIEFE_BEREICH.
		vd.cd[28] = new ColumnDescKeyList();
		vd.cd[28].dataType = "KeyList";
		vd.cd[28].typeParams = "WBT_TIEFE_BEREICH";
		vd.cd[28].tableSyn = "WBT_MESSDATEN";
		vd.cd[28].initParams = "6";
		vd.cd[28].sqlType = 2;
		vd.cd[28].viewable = true;
		vd.cd[28].columnPosition = 0;
		vd.cd[28].exportPosition = 0;
		vd.cd[28].sortPosition = 0;
		vd.cd[28].filterPosition = 0;
		vd.cd[28].maskPosition = -1;
		vd.cd[28].selectPosition = -1;
		vd.cd[28].columnWidth = 0;
		vd.cd[28].columnExportWidth = 0;
		vd.cd[28].apNr = 0;
		vd.cd[28].viewName = "WBT_MESSDATEN";
		vd.cd[28].columnIndex = 28;
		vd.cd[28].columnName = "TIEFE_BEREICH_NR";
		vd.cd[28].columnLabel = "Tiefenbereich";
		vd.cd[28].maskLabel = "Tiefenbereich";
		vd.cd[28].dbColumn = "TIEFE_BEREICH_NR";
		vd.cd[28].dataSize = 22;
		vd.cd[28].dataPrecision = 5;
		vd.cd[28].dataScale = 0;
		vd.cd[28].editorType = "xcnf.keyListPackage.KeyListEditor";
		vd.cd[28].editorParams = "WBT_TIEFE_BEREICH";
		vd.cd[28].maskColourNr = 0;
		vd.cd[28].tableColourNr = 0;
		vd.cd[28].align = 0;
		vd.cd[28].selectable = true;
		vd.cd[28].editable = 2;
		vd.cd[28].writeable = 2;
		vd.cd[28].layoutContext = "*";

		// SYNTAX is a plain String column of dataSize 500, labelled with its own name.
		vd.cd[29] = new ColumnDescString();
		vd.cd[29].dataType = "String";
		vd.cd[29].tableSyn = "WBT_MESSDATEN";
		vd.cd[29].sqlType = 12;
		vd.cd[29].viewable = true;
		vd.cd[29].columnPosition = 0;
		vd.cd[29].exportPosition = 0;
		vd.cd[29].sortPosition = 0;
		vd.cd[29].filterPosition = 0;
		vd.cd[29].maskPosition = -1;
		vd.cd[29].selectPosition = -1;
		vd.cd[29].columnWidth = 0;
		vd.cd[29].columnExportWidth = 0;
		vd.cd[29].apNr = 0;
		vd.cd[29].viewName = "WBT_MESSDATEN";
		vd.cd[29].columnIndex = 29;
		vd.cd[29].columnName = "SYNTAX";
		vd.cd[29].columnLabel = "SYNTAX";
		vd.cd[29].maskLabel = "SYNTAX";
		vd.cd[29].dbColumn = "SYNTAX";
		vd.cd[29].dataSize = 500;
		vd.cd[29].dataPrecision = 4000;
		vd.cd[29].dataScale = 3000;
		vd.cd[29].maskColourNr = 0;
		vd.cd[29].tableColourNr = 0;
		vd.cd[29].align = 0;
		vd.cd[29].selectable = true;
		vd.cd[29].editable = 2;
		vd.cd[29].writeable = 2;
		vd.cd[29].layoutContext = "*";

		// BEMERKUNGEN is the only field of the Bemerkungen pane (position 0), a String of dataSize
		// 1000 edited with TextAreaEditor; "TextArea 6" is the only typeParams set on a String
		// column.
		vd.cd[30] = new ColumnDescString();
		vd.cd[30].dataType = "String";
		vd.cd[30].typeParams = "TextArea 6";
		vd.cd[30].tableSyn = "WBT_MESSDATEN";
		vd.cd[30].sqlType = 12;
		vd.cd[30].viewable = true;
		vd.cd[30].columnPosition = 0;
		vd.cd[30].exportPosition = 0;
		vd.cd[30].sortPosition = 0;
		vd.cd[30].filterPosition = 0;
		vd.cd[30].maskPane = "Bemerkungen";
		vd.cd[30].maskPosition = 0;
		vd.cd[30].selectPosition = -1;
		vd.cd[30].columnWidth = 0;
		vd.cd[30].columnExportWidth = 0;
		vd.cd[30].apNr = 0;
		vd.cd[30].viewName = "WBT_MESSDATEN";
		vd.cd[30].columnIndex = 30;
		vd.cd[30].columnName = "BEMERKUNGEN";
		vd.cd[30].columnLabel = "Bemerkungen";
		// The maskLabel is a single space; in every other column the maskLabel equals the
		// columnLabel.
		vd.cd[30].maskLabel = " ";
		vd.cd[30].dbColumn = "BEMERKUNGEN";
		vd.cd[30].dataSize = 1000;
		vd.cd[30].dataPrecision = 4000;
		vd.cd[30].dataScale = 3000;
		vd.cd[30].editorType = "xcnf.editorPackage.TextAreaEditor";
		vd.cd[30].maskColourNr = 0;
		vd.cd[30].tableColourNr = 0;
		vd.cd[30].align = 0;
		vd.cd[30].selectable = true;
		vd.cd[30].editable = 2;
		vd.cd[30].writeable = 2;
		vd.cd[30].layoutContext = "*";

		// BEM and ERR are the two Boolean flags given the value 2 in selPanelParams; both use
		// sqlType 1 and dataSize 1.
		vd.cd[31] = new ColumnDescBoolean();
		vd.cd[31].dataType = "Boolean";
		vd.cd[31].tableSyn = "WBT_MESSDATEN";
		vd.cd[31].sqlType = 1;
		vd.cd[31].viewable = true;
		vd.cd[31].columnPosition = 0;
		vd.cd[31].exportPosition = 0;
		vd.cd[31].sortPosition = 0;
		vd.cd[31].filterPosition = 0;
		vd.cd[31].maskPosition = -1;
		vd.cd[31].selectPosition = -1;
		vd.cd[31].columnWidth = 0;
		vd.cd[31].columnExportWidth = 0;
		vd.cd[31].apNr = 0;
		vd.cd[31].viewName = "WBT_MESSDATEN";
		vd.cd[31].columnIndex = 31;
		vd.cd[31].columnName = "BEM";
		vd.cd[31].columnLabel = "Daten auffällig";
		vd.cd[31].maskLabel = "Daten auffällig";
		vd.cd[31].dbColumn = "BEM";
		vd.cd[31].dataSize = 1;
		vd.cd[31].dataPrecision = 4000;
		vd.cd[31].dataScale = 3000;
		vd.cd[31].maskColourNr = 0;
		vd.cd[31].tableColourNr = 0;
		vd.cd[31].align = 1;
		vd.cd[31].selectable = true;
		vd.cd[31].editable = 2;
		vd.cd[31].writeable = 2;
		vd.cd[31].selectValue = Boolean.FALSE;
		vd.cd[31].layoutContext = "*";

		// ERR fills slot 32, the last of the 33; its columnIndex must stay equal to both the slot
		// and the ERR constant.
		vd.cd[32] = new ColumnDescBoolean();
		vd.cd[32].dataType = "Boolean";
		vd.cd[32].tableSyn = "WBT_MESSDATEN";
		vd.cd[32].sqlType = 1;
		vd.cd[32].viewable = true;
		vd.cd[32].columnPosition = 0;
		vd.cd[32].exportPosition = 0;
		vd.cd[32].sortPosition = 0;
		vd.cd[32].filterPosition = 0;
		vd.cd[32].maskPosition = -1;
		vd.cd[32].selectPosition = -1;
		vd.cd[32].columnWidth = 0;
		vd.cd[32].columnExportWidth = 0;
		vd.cd[32].apNr = 0;
		vd.cd[32].viewName = "WBT_MESSDATEN";
		vd.cd[32].columnIndex = 32;
		vd.cd[32].columnName = "ERR";
		vd.cd[32].columnLabel = "Daten fehlerhaft";
		vd.cd[32].maskLabel = "Daten fehlerhaft";
		vd.cd[32].dbColumn = "ERR";
		vd.cd[32].dataSize = 1;
		vd.cd[32].dataPrecision = 4000;
		vd.cd[32].dataScale = 3000;
		vd.cd[32].maskColourNr = 0;
		vd.cd[32].tableColourNr = 0;
		vd.cd[32].align = 1;
		vd.cd[32].selectable = true;
		vd.cd[32].editable = 2;
		vd.cd[32].writeable = 2;
		vd.cd[32].selectValue = Boolean.FALSE;
		vd.cd[32].layoutContext = "*";
    }
}

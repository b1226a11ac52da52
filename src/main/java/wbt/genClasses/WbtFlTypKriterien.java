/*
 * Builds the metadata for one editable database view over the table WBT_FL_TYP_KRITERIEN, all of
 * it inside the constructor. It fills an inherited ViewDesc with the SQL query, screen flags and
 * access rights, then adds fifteen column descriptors, one access descriptor and the tab data
 * rows. The integer constants name each column's slot in vd.cd, and that slot matches the column's
 * place in the select list. Control runs in one pass: the descriptors are filled first, then each
 * column's setClass and parseParams run, and setup() is called last, once every field it might
 * read has been assigned.
 */
package wbt.genClasses;

import java.sql.Types;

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

// Generated Class, do not change !

public final class WbtFlTypKriterien extends ViewMetaData
{
	/**
	 * Column indices shared by vd.cd, by each descriptor's columnIndex, and by the order of
	 * expressions in vd.query. For example, GEW_TYP = 14 is the last slot of the 15-element cd
	 * array and also the fifteenth select expression, "TYP_CODE as GEW_TYP". If a column is
	 * reordered, moved or added, the constant, the query, cd and columnLayout must all change
	 * together.
	 */
	public final static int NR = 0;
	public final static int REGION_NR = 1;
	public final static int EZG_GROESSE = 2;
	public final static int BREITE_MITTL = 3;
	public final static int TIEFENKLASSE_NR = 4;
	public final static int FLIESSGESCHW_NR = 5;
	public final static int GW_EINFLUSS = 6;
	public final static int GESAMT_HAERTE = 7;
	public final static int SAEURE_KAPAZITAET = 8;
	public final static int GEOLOGIE_NR = 9;
	public final static int CHEMISMUS_NR = 10;
	public final static int WRRL_TYP_NR = 11;
	public final static int BIOKOMPONENTE_NR = 12;
	public final static int TYP_CODE = 13;
	/**
	 * GEW_TYP has no table column of its own: the query gives it the alias of TYP_CODE, so indices
	 * 13 and 14 carry the same stored value.
	 */
	public final static int GEW_TYP = 14;

	public WbtFlTypKriterien()
	{
	    // vd, ap, ld and the tabData fields are not declared here, so they come from ViewMetaData.
	    // They are assigned only after super() returns.
	    super();
	    vd = new ViewDesc();
	    vd.viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.viewTitle = "Kriterienschlüssel zur Fließgewässertypermittlung";
	    // The select list order is the order of the index constants above. TYP_CODE is selected
	    // twice, once under its own name and once aliased as GEW_TYP, so one stored number can be
	    // shown both as a plain integer and through a key list.
	    vd.query = "select   NR,  \n  REGION_NR,  \n  EZG_GROESSE,  \n  BREITE_MITTL,  \n  TIEFENKLASSE_NR,  \n  FLIESSGESCHW_NR,  \n  GW_EINFLUSS,  \n  GESAMT_HAERTE,  \n  SAEURE_KAPAZITAET,  \n  GEOLOGIE_NR, \n  CHEMISMUS_NR, \n  WRRL_TYP_NR, \n  BIOKOMPONENTE_NR, \n  TYP_CODE, \n  TYP_CODE as GEW_TYP \nfrom \n  WBT_FL_TYP_KRITERIEN";    // for document export
	    // Export rows are sorted by NR, the column that pkIndex and idKey below mark as the key.
	    vd.viewOrder = "NR";    // for document export
	    vd.modelType = "xcnf.exportPackage.FileFilterModel";    // for viewset export
	    vd.modelParams = ":WBT_FL_TYP_KRITERIEN";    // for viewset export
	    vd.dupColumns = "NR";    // for master copy
	    // keyType and acTableIndex both use -1 here, and selectMax does too; this constructor
	    // gives no meaning for that value.
	    vd.keyType = -1;
	    vd.acTableIndex = -1;
	    vd.viewTable = true;
	    vd.tabbedPane = true;
	    vd.detailType = 3;
	    vd.insertButton = true;
	    vd.insertCopy = true;
	    vd.deleteButton = true;
	    vd.exportButton = true;
	    vd.saveButton = true;
	    vd.saveAction = true;
	    vd.saveLayout = true;
	    vd.importAction = "xcnf.io.DefaultViewImportWizard";
	    vd.selectMax = -1;
	    vd.selectInterval = 0;
	    vd.viewable = true;
	    vd.insertRight = true;
	    vd.selectRight = true;
	    vd.updateRight = true;
	    vd.deleteRight = true;
	    vd.cTableRight = true;
	    vd.xWidth = 727;
	    vd.yTop = 227;
	    vd.yBottom = 243;
	    vd.xPos = 83;
	    vd.yPos = -2;    // default - center
	    // Entries come in groups of three tokens: a column name, its index as in the constants,
	    // and a third number. That number is 75 for most columns, 89 for CHEMISMUS_NR and 124 for
	    // WRRL_TYP_NR. The groups list NR first, then TYP_CODE, GEW_TYP and BIOKOMPONENTE_NR, and
	    // then the remaining columns in index order.
	    vd.columnLayout = "NR 0 75 TYP_CODE 13 75 GEW_TYP 14 75 BIOKOMPONENTE_NR 12 75 REGION_NR 1 75 EZG_GROESSE 2 75 BREITE_MITTL 3 75 TIEFENKLASSE_NR 4 75 FLIESSGESCHW_NR 5 75 GW_EINFLUSS 6 75 GESAMT_HAERTE 7 75 SAEURE_KAPAZITAET 8 75 GEOLOGIE_NR 9 75 CHEMISMUS_NR 10 89 WRRL_TYP_NR 11 124 ";
	    vd.scrollable = true;
	    vd.buttons = 0;
	    vd.exportLayout = "<n>wbt</n>";    // for document export
	    // The array length must equal the number of index constants. The loop near the end calls
	    // methods on every slot, so an unfilled slot would throw a NullPointerException.
	    vd.cd = new AColumnDesc[15];
	    vd.cd[0] = new ColumnDescInteger();
	    vd.cd[0].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[0].dataType = "Integer";
	    vd.cd[0].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    // NR is the only column given an initType, a sequence value generator class. It is also
	    // the primary key and the only column marked notNull, so new rows get their key from this
	    // generator rather than from user input.
	    vd.cd[0].initType = "xcnf.viewModelPackage.SeqValueGenerator";
	    vd.cd[0].sqlType = Types.NUMERIC;
	    vd.cd[0].viewable = true;
	    vd.cd[0].columnPosition = 0;
	    vd.cd[0].exportPosition = 0;
	    vd.cd[0].sortPosition = 0;
	    vd.cd[0].filterPosition = 0;
	    vd.cd[0].maskPane = " ";
	    // maskPosition 14 places NR last in the mask. TYP_CODE has 0, GEW_TYP 1, BIOKOMPONENTE_NR
	    // 2, and REGION_NR through WRRL_TYP_NR take 3 to 13 in index order.
	    vd.cd[0].maskPosition = 14;
	    vd.cd[0].selectPosition = -1;    // no select Panel
	    vd.cd[0].columnWidth = 0;
	    vd.cd[0].columnExportWidth = 0;
	    vd.cd[0].apNr = 0;
	    vd.cd[0].importable = true;
	    // columnIndex repeats the array slot and the constant NR. The same holds for every
	    // descriptor below, for example cd[9].columnIndex = 9 = GEOLOGIE_NR.
	    vd.cd[0].columnIndex = 0;
	    vd.cd[0].columnName = "NR";
	    vd.cd[0].columnLabel = "Nr.";
	    vd.cd[0].maskLabel = "Nr.";
	    vd.cd[0].dbColumn = "NR";
	    vd.cd[0].dataSize = 22;
	    vd.cd[0].dataPrecision = 4;
	    vd.cd[0].dataScale = 0;
	    vd.cd[0].notNull = true;
	    vd.cd[0].alignment = 2;
	    vd.cd[0].selectable = true;
	    vd.cd[0].editable = 2;
	    vd.cd[0].writeable = 2;
		vd.cd[0].layoutContext = "*";
	    // Each KeyList column names the same list twice, in typeParams and in editorParams, and
	    // uses KeyListEditor. Its values are NUMERIC keys into that list rather than free text.
	    vd.cd[1] = new ColumnDescKeyList();
	    vd.cd[1].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[1].dataType = "KeyList";
	    vd.cd[1].typeParams = "OFW_SL_OEKO_REGION";
	    vd.cd[1].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[1].sqlType = Types.NUMERIC;
	    vd.cd[1].viewable = true;
	    vd.cd[1].columnPosition = 0;
	    vd.cd[1].exportPosition = 0;
	    vd.cd[1].sortPosition = 0;
	    vd.cd[1].filterPosition = 0;
	    vd.cd[1].maskPane = " ";
	    vd.cd[1].maskPosition = 3;
	    vd.cd[1].selectPosition = -1;    // no select Panel
	    vd.cd[1].columnWidth = 0;
	    vd.cd[1].columnExportWidth = 0;
	    vd.cd[1].apNr = 0;
	    vd.cd[1].importable = true;
	    vd.cd[1].columnIndex = 1;
	    vd.cd[1].columnName = "REGION_NR";
	    vd.cd[1].columnLabel = "Ökoregion";
	    vd.cd[1].maskLabel = "Ökoregion";
	    vd.cd[1].dbColumn = "REGION_NR";
	    vd.cd[1].dataSize = 22;
	    vd.cd[1].dataPrecision = 4;
	    vd.cd[1].dataScale = 0;
	    // Only the KeyList columns get an editorType. The Integer and String columns set none in
	    // this constructor.
	    vd.cd[1].editorType = "xcnf.keyListPackage.KeyListEditor";
	    vd.cd[1].editorParams = "OFW_SL_OEKO_REGION";
	    vd.cd[1].alignment = 2;
	    vd.cd[1].selectable = true;
	    vd.cd[1].editable = 2;
	    vd.cd[1].writeable = 2;
		vd.cd[1].layoutContext = "*";
	    // Columns 2, 3, 4, 5, 7 and 8 are String columns bound to VARCHAR. They all share the same
	    // dataSize, dataPrecision and dataScale values, unlike the NUMERIC columns, which use
	    // scale 0.
	    vd.cd[2] = new ColumnDescString();
	    vd.cd[2].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[2].dataType = "String";
	    vd.cd[2].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[2].sqlType = Types.VARCHAR;
	    vd.cd[2].viewable = true;
	    vd.cd[2].columnPosition = 0;
	    vd.cd[2].exportPosition = 0;
	    vd.cd[2].sortPosition = 0;
	    vd.cd[2].filterPosition = 0;
	    vd.cd[2].maskPane = " ";
	    // maskPosition follows the column index minus one for REGION_NR up to SAEURE_KAPAZITAET,
	    // because the three leading mask slots go to TYP_CODE, GEW_TYP and BIOKOMPONENTE_NR.
	    vd.cd[2].maskPosition = 4;
	    vd.cd[2].selectPosition = -1;    // no select Panel
	    vd.cd[2].columnWidth = 0;
	    vd.cd[2].columnExportWidth = 0;
	    vd.cd[2].apNr = 0;
	    vd.cd[2].importable = true;
	    vd.cd[2].columnIndex = 2;
	    vd.cd[2].columnName = "EZG_GROESSE";
	    vd.cd[2].columnLabel = "Einzugsgebietsgröße";
	    vd.cd[2].maskLabel = "Einzugsgebietsgröße";
	    vd.cd[2].dbColumn = "EZG_GROESSE";
	    vd.cd[2].dataSize = 20;
	    vd.cd[2].dataPrecision = 4000;
	    vd.cd[2].dataScale = 3000;
	    vd.cd[2].alignment = 2;
	    vd.cd[2].selectable = true;
	    vd.cd[2].editable = 2;
	    vd.cd[2].writeable = 2;
		vd.cd[2].layoutContext = "*";
	    vd.cd[3] = new ColumnDescString();
	    vd.cd[3].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[3].dataType = "String";
	    vd.cd[3].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[3].sqlType = Types.VARCHAR;
	    vd.cd[3].viewable = true;
	    vd.cd[3].columnPosition = 0;
	    vd.cd[3].exportPosition = 0;
	    vd.cd[3].sortPosition = 0;
	    vd.cd[3].filterPosition = 0;
	    vd.cd[3].maskPane = " ";
	    vd.cd[3].maskPosition = 5;
	    vd.cd[3].selectPosition = -1;    // no select Panel
	    vd.cd[3].columnWidth = 0;
	    vd.cd[3].columnExportWidth = 0;
	    vd.cd[3].apNr = 0;
	    vd.cd[3].importable = true;
	    vd.cd[3].columnIndex = 3;
	    vd.cd[3].columnName = "BREITE_MITTL";
	    vd.cd[3].columnLabel = "mittlere Breite";
	    vd.cd[3].maskLabel = "mittlere Breite";
	    vd.cd[3].dbColumn = "BREITE_MITTL";
	    vd.cd[3].dataSize = 20;
	    vd.cd[3].dataPrecision = 4000;
	    vd.cd[3].dataScale = 3000;
	    vd.cd[3].alignment = 2;
	    vd.cd[3].selectable = true;
	    vd.cd[3].editable = 2;
	    vd.cd[3].writeable = 2;
		vd.cd[3].layoutContext = "*";
	    vd.cd[4] = new ColumnDescString();
	    vd.cd[4].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[4].dataType = "String";
	    vd.cd[4].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[4].sqlType = Types.VARCHAR;
	    vd.cd[4].viewable = true;
	    vd.cd[4].columnPosition = 0;
	    vd.cd[4].exportPosition = 0;
	    vd.cd[4].sortPosition = 0;
	    vd.cd[4].filterPosition = 0;
	    vd.cd[4].maskPane = " ";
	    vd.cd[4].maskPosition = 6;
	    vd.cd[4].selectPosition = -1;    // no select Panel
	    vd.cd[4].columnWidth = 0;
	    vd.cd[4].columnExportWidth = 0;
	    vd.cd[4].apNr = 0;
	    vd.cd[4].importable = true;
	    vd.cd[4].columnIndex = 4;
	    vd.cd[4].columnName = "TIEFENKLASSE_NR";
	    vd.cd[4].columnLabel = "Tiefenklasse";
	    vd.cd[4].maskLabel = "Tiefenklasse";
	    vd.cd[4].dbColumn = "TIEFENKLASSE_NR";
	    vd.cd[4].dataSize = 20;
	    vd.cd[4].dataPrecision = 4000;
	    vd.cd[4].dataScale = 3000;
	    vd.cd[4].alignment = 2;
	    vd.cd[4].selectable = true;
	    vd.cd[4].editable = 2;
	    vd.cd[4].writeable = 2;
		vd.cd[4].layoutContext = "*";
	    vd.cd[5] = new ColumnDescString();
	    vd.cd[5].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[5].dataType = "String";
	    vd.cd[5].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[5].sqlType = Types.VARCHAR;
	    vd.cd[5].viewable = true;
	    vd.cd[5].columnPosition = 0;
	    vd.cd[5].exportPosition = 0;
	    vd.cd[5].sortPosition = 0;
	    vd.cd[5].filterPosition = 0;
	    vd.cd[5].maskPane = " ";
	    vd.cd[5].maskPosition = 7;
	    vd.cd[5].selectPosition = -1;    // no select Panel
	    vd.cd[5].columnWidth = 0;
	    vd.cd[5].columnExportWidth = 0;
	    vd.cd[5].apNr = 0;
	    vd.cd[5].importable = true;
	    vd.cd[5].columnIndex = 5;
	    vd.cd[5].columnName = "FLIESSGESCHW_NR";
	    vd.cd[5].columnLabel = "Fließgeschwindigkeit";
	    vd.cd[5].maskLabel = "Fließgeschwindigkeit";
	    vd.cd[5].dbColumn = "FLIESSGESCHW_NR";
	    vd.cd[5].dataSize = 20;
	    vd.cd[5].dataPrecision = 4000;
	    vd.cd[5].dataScale = 3000;
	    vd.cd[5].alignment = 2;
	    vd.cd[5].selectable = true;
	    vd.cd[5].editable = 2;
	    vd.cd[5].writeable = 2;
		vd.cd[5].layoutContext = "*";
	    // GW_EINFLUSS is a KeyList over WBT_JA_NEIN with precision 2, so its stored value is a
	    // short numeric key rather than a boolean.
	    vd.cd[6] = new ColumnDescKeyList();
	    vd.cd[6].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[6].dataType = "KeyList";
	    vd.cd[6].typeParams = "WBT_JA_NEIN";
	    vd.cd[6].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[6].sqlType = Types.NUMERIC;
	    vd.cd[6].viewable = true;
	    vd.cd[6].columnPosition = 0;
	    vd.cd[6].exportPosition = 0;
	    vd.cd[6].sortPosition = 0;
	    vd.cd[6].filterPosition = 0;
	    vd.cd[6].maskPane = " ";
	    vd.cd[6].maskPosition = 8;
	    vd.cd[6].selectPosition = -1;    // no select Panel
	    vd.cd[6].columnWidth = 0;
	    vd.cd[6].columnExportWidth = 0;
	    vd.cd[6].apNr = 0;
	    vd.cd[6].importable = true;
	    vd.cd[6].columnIndex = 6;
	    vd.cd[6].columnName = "GW_EINFLUSS";
	    vd.cd[6].columnLabel = "GW-beeinflusst";
	    vd.cd[6].maskLabel = "GW-beeinflusst";
	    vd.cd[6].dbColumn = "GW_EINFLUSS";
	    vd.cd[6].dataSize = 22;
	    vd.cd[6].dataPrecision = 2;
	    vd.cd[6].dataScale = 0;
	    vd.cd[6].editorType = "xcnf.keyListPackage.KeyListEditor";
	    vd.cd[6].editorParams = "WBT_JA_NEIN";
	    vd.cd[6].alignment = 2;
	    vd.cd[6].selectable = true;
	    vd.cd[6].editable = 2;
	    vd.cd[6].writeable = 2;
		vd.cd[6].layoutContext = "*";
	    vd.cd[7] = new ColumnDescString();
	    vd.cd[7].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[7].dataType = "String";
	    vd.cd[7].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[7].sqlType = Types.VARCHAR;
	    vd.cd[7].viewable = true;
	    vd.cd[7].columnPosition = 0;
	    vd.cd[7].exportPosition = 0;
	    vd.cd[7].sortPosition = 0;
	    vd.cd[7].filterPosition = 0;
	    vd.cd[7].maskPane = " ";
	    vd.cd[7].maskPosition = 9;
	    vd.cd[7].selectPosition = -1;    // no select Panel
	    vd.cd[7].columnWidth = 0;
	    vd.cd[7].columnExportWidth = 0;
	    vd.cd[7].apNr = 0;
	    vd.cd[7].importable = true;
	    vd.cd[7].columnIndex = 7;
	    vd.cd[7].columnName = "GESAMT_HAERTE";
	    vd.cd[7].columnLabel = "Gesamthärte";
	    vd.cd[7].maskLabel = "Gesamthärte";
	    vd.cd[7].dbColumn = "GESAMT_HAERTE";
	    vd.cd[7].dataSize = 20;
	    vd.cd[7].dataPrecision = 4000;
	    vd.cd[7].dataScale = 3000;
	    vd.cd[7].alignment = 2;
	    vd.cd[7].selectable = true;
	    vd.cd[7].editable = 2;
	    vd.cd[7].writeable = 2;
		vd.cd[7].layoutContext = "*";
	    vd.cd[8] = new ColumnDescString();
	    vd.cd[8].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[8].dataType = "String";
	    vd.cd[8].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[8].sqlType = Types.VARCHAR;
	    vd.cd[8].viewable = true;
	    vd.cd[8].columnPosition = 0;
	    vd.cd[8].exportPosition = 0;
	    vd.cd[8].sortPosition = 0;
	    vd.cd[8].filterPosition = 0;
	    vd.cd[8].maskPane = " ";
	    vd.cd[8].maskPosition = 10;
	    vd.cd[8].selectPosition = -1;    // no select Panel
	    vd.cd[8].columnWidth = 0;
	    vd.cd[8].columnExportWidth = 0;
	    vd.cd[8].apNr = 0;
	    vd.cd[8].importable = true;
	    vd.cd[8].columnIndex = 8;
	    vd.cd[8].columnName = "SAEURE_KAPAZITAET";
	    vd.cd[8].columnLabel = "Säurekapazität";
	    vd.cd[8].maskLabel = "Säurekapazität";
	    vd.cd[8].dbColumn = "SAEURE_KAPAZITAET";
	    vd.cd[8].dataSize = 20;
	    vd.cd[8].dataPrecision = 4000;
	    vd.cd[8].dataScale = 3000;
	    vd.cd[8].alignment = 2;
	    vd.cd[8].selectable = true;
	    vd.cd[8].editable = 2;
	    vd.cd[8].writeable = 2;
		vd.cd[8].layoutContext = "*";
	    // GEOLOGIE_NR, CHEMISMUS_NR and WRRL_TYP_NR are KeyList columns. CHEMISMUS_NR uses
	    // precision 2, while the other two use 4.
	    vd.cd[9] = new ColumnDescKeyList();
	    vd.cd[9].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[9].dataType = "KeyList";
	    vd.cd[9].typeParams = "OFW_SL_GEOLOGIE_FL";
	    vd.cd[9].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[9].sqlType = Types.NUMERIC;
	    vd.cd[9].viewable = true;
	    vd.cd[9].columnPosition = 0;
	    vd.cd[9].exportPosition = 0;
	    vd.cd[9].sortPosition = 0;
	    vd.cd[9].filterPosition = 0;
	    vd.cd[9].maskPane = " ";
	    vd.cd[9].maskPosition = 11;
	    vd.cd[9].selectPosition = -1;    // no select Panel
	    vd.cd[9].columnWidth = 0;
	    vd.cd[9].columnExportWidth = 0;
	    vd.cd[9].apNr = 0;
	    vd.cd[9].importable = true;
	    vd.cd[9].columnIndex = 9;
	    vd.cd[9].columnName = "GEOLOGIE_NR";
	    vd.cd[9].columnLabel = "Geologie";
	    vd.cd[9].maskLabel = "Geologie";
	    vd.cd[9].dbColumn = "GEOLOGIE_NR";
	    vd.cd[9].dataSize = 22;
	    vd.cd[9].dataPrecision = 4;
	    vd.cd[9].dataScale = 0;
	    vd.cd[9].editorType = "xcnf.keyListPackage.KeyListEditor";
	    vd.cd[9].editorParams = "OFW_SL_GEOLOGIE_FL";
	    vd.cd[9].alignment = 2;
	    vd.cd[9].selectable = true;
	    vd.cd[9].editable = 2;
	    vd.cd[9].writeable = 2;
		vd.cd[9].layoutContext = "*";
	    vd.cd[10] = new ColumnDescKeyList();
	    vd.cd[10].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[10].dataType = "KeyList";
	    vd.cd[10].typeParams = "OFW_SL_CHEMISMUS";
	    vd.cd[10].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[10].sqlType = Types.NUMERIC;
	    vd.cd[10].viewable = true;
	    vd.cd[10].columnPosition = 0;
	    vd.cd[10].exportPosition = 0;
	    vd.cd[10].sortPosition = 0;
	    vd.cd[10].filterPosition = 0;
	    vd.cd[10].maskPane = " ";
	    vd.cd[10].maskPosition = 12;
	    vd.cd[10].selectPosition = -1;    // no select Panel
	    vd.cd[10].columnWidth = 0;
	    vd.cd[10].columnExportWidth = 0;
	    vd.cd[10].apNr = 0;
	    vd.cd[10].importable = true;
	    vd.cd[10].columnIndex = 10;
	    vd.cd[10].columnName = "CHEMISMUS_NR";
	    vd.cd[10].columnLabel = "Chemismus";
	    vd.cd[10].maskLabel = "Chemismus";
	    vd.cd[10].dbColumn = "CHEMISMUS_NR";
	    vd.cd[10].dataSize = 22;
	    vd.cd[10].dataPrecision = 2;
	    vd.cd[10].dataScale = 0;
	    vd.cd[10].editorType = "xcnf.keyListPackage.KeyListEditor";
	    vd.cd[10].editorParams = "OFW_SL_CHEMISMUS";
	    vd.cd[10].alignment = 2;
	    vd.cd[10].selectable = true;
	    vd.cd[10].editable = 2;
	    vd.cd[10].writeable = 2;
		vd.cd[10].layoutContext = "*";
	    vd.cd[11] = new ColumnDescKeyList();
	    vd.cd[11].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[11].dataType = "KeyList";
	    vd.cd[11].typeParams = "GEW_SL_WRRL_TYP_FL";
	    vd.cd[11].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[11].sqlType = Types.NUMERIC;
	    vd.cd[11].viewable = true;
	    vd.cd[11].columnPosition = 0;
	    vd.cd[11].exportPosition = 0;
	    vd.cd[11].sortPosition = 0;
	    vd.cd[11].filterPosition = 0;
	    vd.cd[11].maskPane = " ";
	    vd.cd[11].maskPosition = 13;
	    vd.cd[11].selectPosition = -1;    // no select Panel
	    vd.cd[11].columnWidth = 0;
	    vd.cd[11].columnExportWidth = 0;
	    vd.cd[11].apNr = 0;
	    vd.cd[11].importable = true;
	    vd.cd[11].columnIndex = 11;
	    vd.cd[11].columnName = "WRRL_TYP_NR";
	    vd.cd[11].columnLabel = "WRRL-Typ";
	    vd.cd[11].maskLabel = "WRRL-Typ";
	    vd.cd[11].dbColumn = "WRRL_TYP_NR";
	    vd.cd[11].dataSize = 22;
	    vd.cd[11].dataPrecision = 4;
	    vd.cd[11].dataScale = 0;
	    vd.cd[11].editorType = "xcnf.keyListPackage.KeyListEditor";
	    vd.cd[11].editorParams = "GEW_SL_WRRL_TYP_FL";
	    vd.cd[11].alignment = 2;
	    vd.cd[11].selectable = true;
	    vd.cd[11].editable = 2;
	    vd.cd[11].writeable = 2;
		vd.cd[11].layoutContext = "*";
	    // BIOKOMPONENTE_NR has precision 6, the widest of the NUMERIC key columns. It sits at mask
	    // position 2, ahead of the columns that precede it by index.
	    vd.cd[12] = new ColumnDescKeyList();
	    vd.cd[12].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[12].dataType = "KeyList";
	    vd.cd[12].typeParams = "OFW_SL_BIOKOMPONENTE";
	    vd.cd[12].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[12].sqlType = Types.NUMERIC;
	    vd.cd[12].viewable = true;
	    vd.cd[12].columnPosition = 0;
	    vd.cd[12].exportPosition = 0;
	    vd.cd[12].sortPosition = 0;
	    vd.cd[12].filterPosition = 0;
	    vd.cd[12].maskPane = " ";
	    vd.cd[12].maskPosition = 2;
	    vd.cd[12].selectPosition = -1;    // no select Panel
	    vd.cd[12].columnWidth = 0;
	    vd.cd[12].columnExportWidth = 0;
	    vd.cd[12].apNr = 0;
	    vd.cd[12].importable = true;
	    vd.cd[12].columnIndex = 12;
	    vd.cd[12].columnName = "BIOKOMPONENTE_NR";
	    vd.cd[12].columnLabel = "Biokomponente";
	    vd.cd[12].maskLabel = "Biokomponente";
	    vd.cd[12].dbColumn = "BIOKOMPONENTE_NR";
	    vd.cd[12].dataSize = 22;
	    vd.cd[12].dataPrecision = 6;
	    vd.cd[12].dataScale = 0;
	    vd.cd[12].editorType = "xcnf.keyListPackage.KeyListEditor";
	    vd.cd[12].editorParams = "OFW_SL_BIOKOMPONENTE";
	    vd.cd[12].alignment = 2;
	    vd.cd[12].selectable = true;
	    vd.cd[12].editable = 2;
	    vd.cd[12].writeable = 2;
		vd.cd[12].layoutContext = "*";
	    // TYP_CODE is a plain Integer column with mask position 0, so the raw code is the first
	    // mask field and can be edited directly.
	    vd.cd[13] = new ColumnDescInteger();
	    vd.cd[13].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[13].dataType = "Integer";
	    vd.cd[13].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[13].sqlType = Types.NUMERIC;
	    vd.cd[13].viewable = true;
	    vd.cd[13].columnPosition = 0;
	    vd.cd[13].exportPosition = 0;
	    vd.cd[13].sortPosition = 0;
	    vd.cd[13].filterPosition = 0;
	    vd.cd[13].maskPane = " ";
	    vd.cd[13].maskPosition = 0;
	    vd.cd[13].selectPosition = -1;    // no select Panel
	    vd.cd[13].columnWidth = 0;
	    vd.cd[13].columnExportWidth = 0;
	    vd.cd[13].apNr = 0;
	    vd.cd[13].importable = true;
	    vd.cd[13].columnIndex = 13;
	    vd.cd[13].columnName = "TYP_CODE";
	    vd.cd[13].columnLabel = "Typcode";
	    vd.cd[13].maskLabel = "Typcode";
	    vd.cd[13].dbColumn = "TYP_CODE";
	    vd.cd[13].dataSize = 22;
	    vd.cd[13].dataPrecision = 4;
	    vd.cd[13].dataScale = 0;
	    vd.cd[13].alignment = 2;
	    vd.cd[13].selectable = true;
	    vd.cd[13].editable = 2;
	    vd.cd[13].writeable = 2;
		vd.cd[13].layoutContext = "*";
	    // GEW_TYP shows the TYP_CODE value through the OFW_SL_TYP_FL key list, at mask position 1,
	    // directly after the raw code.
	    vd.cd[14] = new ColumnDescKeyList();
	    vd.cd[14].viewName = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[14].dataType = "KeyList";
	    vd.cd[14].typeParams = "OFW_SL_TYP_FL";
	    vd.cd[14].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.cd[14].sqlType = Types.NUMERIC;
	    vd.cd[14].viewable = true;
	    vd.cd[14].columnPosition = 0;
	    vd.cd[14].exportPosition = 0;
	    vd.cd[14].sortPosition = 0;
	    vd.cd[14].filterPosition = 0;
	    vd.cd[14].maskPane = " ";
	    vd.cd[14].maskPosition = 1;
	    vd.cd[14].selectPosition = -1;    // no select Panel
	    vd.cd[14].columnWidth = 0;
	    vd.cd[14].columnExportWidth = 0;
	    vd.cd[14].apNr = 0;
	    vd.cd[14].importable = true;
	    vd.cd[14].columnIndex = 14;
	    vd.cd[14].columnName = "GEW_TYP";
	    vd.cd[14].columnLabel = "Gewässertyp";
	    vd.cd[14].maskLabel = "Gewässertyp";
	    // dbColumn is TYP_CODE rather than GEW_TYP. Both cd[13] and cd[14] map to the same table
	    // column, and the name GEW_TYP exists only as the query alias.
	    vd.cd[14].dbColumn = "TYP_CODE";
	    vd.cd[14].dataSize = 22;
	    vd.cd[14].dataPrecision = 4;
	    vd.cd[14].dataScale = 0;
	    vd.cd[14].editorType = "xcnf.keyListPackage.KeyListEditor";
	    vd.cd[14].editorParams = "OFW_SL_TYP_FL";
	    vd.cd[14].alignment = 2;
	    vd.cd[14].selectable = true;
	    // GEW_TYP is the only column whose editable and writeable are 0; every other column uses
	    // 2. This keeps it apart from TYP_CODE, which holds the same stored value.
	    vd.cd[14].editable = 0;
	    vd.cd[14].writeable = 0;
		vd.cd[14].layoutContext = "*";
	    // One access descriptor, because the view reads a single table and tableSyn equals
	    // dbTable.
	    vd.ad = new AccessDesc[1];
	    vd.ad[0] = new AccessDesc();
	    vd.ad[0].tableSyn = "WBT_FL_TYP_KRITERIEN";
	    vd.ad[0].dbTable = "WBT_FL_TYP_KRITERIEN";
	    // The index array holds fourteen column indices: each of 1 to 14 appears exactly once, in
	    // no sorted order. Index 0 (NR) is left out here and is given separately as the only
	    // pkIndex entry. Both TYP_CODE (13) and GEW_TYP (14) are listed.
	    vd.ad[0].index = new int[14];
	    vd.ad[0].index[0] = 12;
	    vd.ad[0].index[1] = 3;
	    vd.ad[0].index[2] = 10;
	    vd.ad[0].index[3] = 2;
	    vd.ad[0].index[4] = 5;
	    vd.ad[0].index[5] = 9;
	    vd.ad[0].index[6] = 7;
	    vd.ad[0].index[7] = 14;
	    vd.ad[0].index[8] = 6;
	    vd.ad[0].index[9] = 1;
	    vd.ad[0].index[10] = 8;
	    vd.ad[0].index[11] = 4;
	    vd.ad[0].index[12] = 13;
	    vd.ad[0].index[13] = 11;
	    vd.ad[0].pkIndex = new int[1];
	    vd.ad[0].pkIndex[0] = 0;
	    // idKey names the same column as pkIndex, so NR serves as both the table key and the row
	    // identity of the view.
	    vd.idKey = new int[1];
	    vd.idKey[0] = 0;
	    // No selector descriptors are created, which matches every column's selectPosition of -1.
	    vd.sd = new SelectorDesc[0];
	    vd.crossTable = true;
	    vd.optimal = true;
	    vd.linkSort = true;
		vd.layoutContext = "*";
	    // ap is an empty array. Every column's apNr is 0, and no AccessProfile object is created
	    // in this constructor.
	    ap = new AccessProfile[0];
	    // This loop has to run after every cd slot and its fields are set, because setClass and
	    // parseParams are called on each descriptor in turn.
	    for (int i = 0; i < vd.cd.length; i++)
	    {
	        vd.cd[i].setClass();
	        vd.cd[i].parseParams();
			// initSelect is not assigned anywhere in this constructor, so loadSelectValue runs
			// only if the descriptor class or the two calls above set it.
			if (vd.cd[i].initSelect != null)
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
	    }
	    // No link descriptors are created, so the view has no links to other views.
	    ld = new LinkDesc[0];
	    // tabDataSize1 is 1, although tabData1 has 11 rows. Only row 0 gets values; rows 1 to 10
	    // are fourteen-element arrays left full of nulls.
	    tabDataSize1 = 1;
	    tabData1 = new Object[11][];
	    tabData1[0] = new Object[14];
	    // Row 0 describes the single table. Slots 6, 7 and 10 to 13 are never assigned and stay
	    // null.
	    tabData1[0][0] = "WBT_FL_TYP_KRITERIEN";    // table name
	    tabData1[0][1] = " ";    // mask pane
	    tabData1[0][2] = " ";    // join link
	    tabData1[0][3] = 0;    // access rights
	    tabData1[0][4] = 2;    // sql from number
	    tabData1[0][5] = Boolean.FALSE;    // mandant flag
	    // Slot 8 is set to 1 with no label; its meaning is not shown in this constructor.
	    tabData1[0][8] = 1;
	    tabData1[0][9] = Boolean.FALSE;    // parent reference exists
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
	    // tabDataSize2 is 0, and no second tab data array is assigned here.
	    tabDataSize2 = 0;
	    // dataFileExt gives the file extension as ".data".
	    dataFileExt = ".data";
	    // setup() comes last, so it can read the complete vd, ap, ld and tabData fields assigned
	    // above.
	    setup();
	}
}

//
// end of generated class
//

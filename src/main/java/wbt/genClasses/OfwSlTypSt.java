/*
 * Builds the metadata for an editable table view over OFW_SL_PHYLIB_TYP, with rows limited by a
 * fixed TYP_NR literal in the query. The constructor fills the inherited view descriptor vd with
 * window, button, right and layout settings and one access descriptor, then calls initCd0 to
 * create the eight column descriptors. It then runs each column through setClass, parseParams and
 * an optional loadSelectValue, fills the inherited tab data, and ends with setup(). Access
 * profiles, selectors and links are all set to empty arrays.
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
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescString;

public final class OfwSlTypSt extends ViewMetaData {


/**
 * The order of steps matters: the column loop reads vd.cd, which stays unset until initCd0 has
 * run, and setup() is called last, after every inherited field has been given its value.
 */
public OfwSlTypSt() {

// ----------------- ViewDescriptor -------------------
//  Main Table : OFW_SL_PHYLIB_TYP
// ----------------------------------------------------
vd = new ViewDesc();

vd.viewName = "OFW_SL_TYP_ST";
vd.viewTitle = "Seentypen M&P";
vd.shortTitle = "Seentypen M&P";
// The select list names eight columns in the same order as vd.cd[0] to vd.cd[7], so each
// descriptor's columnIndex equals its position in the query. The query already has a where clause,
// and containsWhere is set to true next to it.
vd.query = "select   NR, \n  MATHES,\n  KURZNAME, \n  LANGNAME, \n  KOMPONENTE,\n  BEWERTET,\n  SORTIERUNG, \n  GUELTIG\nfrom \n  OFW_SL_PHYLIB_TYP\nwhere TYP_NR = 12288";
vd.containsWhere = true;

// Rows are ordered by NR, while sortColumn names SORTIERUNG, the one column that initCd0 gives
// editable = 0 instead of 2.
vd.viewOrder = "NR";
vd.sortColumn = "SORTIERUNG";
vd.keyType = -1;
vd.acTableIndex = -1;
vd.viewTable = true;
vd.detailType = 3;
vd.insertButton = true;
vd.deleteButton = true;
vd.upDown = true;
vd.exportButton = true;
vd.saveButton = true;
vd.saveAction = true;
vd.saveLayout = true;
vd.selectMax = -1;
vd.selectInterval = 0;
vd.viewable = true;
vd.insertRight = true;
vd.selectRight = true;
vd.updateRight = true;
vd.deleteRight = true;
vd.cTableRight = true;
vd.xWidth = 697;
vd.yTop = 274;
vd.yBottom = 200;
vd.xPos = 40;
vd.yPos = 40;
// Each entry is a column name followed by two numbers, and the first number runs 0 to 5 in step
// with the columnIndex of NR through BEWERTET. SORTIERUNG and GUELTIG do not appear. The second
// numbers add up to 85+122+154+108+123+81 = 673, just under xWidth 697.
vd.columnLayout = "NR 0 85 MATHES 1 122 KURZNAME 2 154 LANGNAME 3 108 KOMPONENTE 4 123 BEWERTET 5 81 ";
vd.buttons = 0;
vd.exportLayout = "<n>wbt</n>";

// Access Descriptor	
vd.ad = new AccessDesc[1];
vd.ad[0] = new AccessDesc();

vd.ad[0].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.ad[0].dbTable = "OFW_SL_PHYLIB_TYP";
// The seven entries are the numbers 1 to 7, each used once, so together with pkIndex[0] = 0 every
// one of the eight column indices appears in exactly one of the two arrays.
vd.ad[0].index = new int[7];
vd.ad[0].index[0] =  5;
vd.ad[0].index[1] =  7;
vd.ad[0].index[2] =  4;
vd.ad[0].index[3] =  2;
vd.ad[0].index[4] =  3;
vd.ad[0].index[5] =  1;
vd.ad[0].index[6] =  6;
vd.ad[0].pkIndex = new int[1];
vd.ad[0].pkIndex[0] = 0;

// ForeignKey-Index
vd.idKey = new int[1];
// Like pkIndex, idKey points at column 0, NR.
vd.idKey[0] = 0;

// No selectors are defined here, and the access profile and link arrays set later are empty as
// well. Code that walks these arrays therefore does nothing for this view.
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

// ------------------------- AccessProfile ---------
ap = new AccessProfile[0];

// -------------------- ColumnDescriptor Main ------
initCd0();
// The loop covers all eight descriptors in array order. initCd0 sets initSelect on no column, so
// loadSelectValue only runs if setClass or parseParams leave a value in that field.
for (int i=0; i< vd.cd.length; i++){
  vd.cd[i].setClass();         // lädt die Klasse und setzt die Parameter
  vd.cd[i].parseParams();      // und die Enthaltenen Daten
  if (vd.cd[i].initSelect != null)
  vd.cd[i].loadSelectValue( vd.cd[i].initSelect);
}

// ------------------------- LinkDescriptor --------
ld = new LinkDesc[0];

// ------------------------------------ TabData 1 -------------
tabDataSize1 = 1;

// Eleven rows of sixteen slots are allocated, but only row 0 is filled, which matches tabDataSize1
// = 1. Row 0 carries the view name and "Sonst." twice, the same mask pane name that LANGNAME and
// GUELTIG use. Slots 6, 7 and 10 to 15 of row 0 stay null, and rows 1 to 10 stay entirely null.
tabData1 = new Object[11][];
  tabData1[0]   = new Object[16];
  tabData1[0][0] = "OFW_SL_TYP_ST";
  tabData1[0][1] = "Sonst.";
  tabData1[0][2] = "Sonst.";
  tabData1[0][3] = 0;
  tabData1[0][4] = 1;
  tabData1[0][5] = Boolean.FALSE;
  tabData1[0][8] = 1;
  tabData1[0][9] = Boolean.FALSE;
  tabData1[1]   = new Object[16];
  tabData1[2]   = new Object[16];
  tabData1[3]   = new Object[16];
  tabData1[4]   = new Object[16];
  tabData1[5]   = new Object[16];
  tabData1[6]   = new Object[16];
  tabData1[7]   = new Object[16];
  tabData1[8]   = new Object[16];
  tabData1[9]   = new Object[16];
  tabData1[10]   = new Object[16];

// ------------------------------------ TabData 2 -------------
tabDataSize2 = 0;

// ------------------------------------ DataPath --------------
dataFileExt =".data";

setup();        // Abschluss, lade Dateien ....
}	   // End constructor

// -------------------------------------------------------------

private void initCd0(){

// The array holds exactly eight entries. Each entry must be assigned before the constructor's loop
// runs, or that loop will hit a null element.
vd.cd = new AColumnDesc[8];

// NR is the primary key column (pkIndex 0) and is marked notNull, so a new row needs a Typcode
// before it can be written.
vd.cd[0] = new ColumnDescInteger();	// NR
vd.cd[0].dataType = "Integer";
vd.cd[0].tableSyn = "OFW_SL_PHYLIB_TYP";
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
vd.cd[0].viewName = "OFW_SL_TYP_ST";
vd.cd[0].columnIndex = 0;
vd.cd[0].columnName = "NR";
vd.cd[0].columnLabel = "Typcode";
vd.cd[0].maskLabel = "Typcode";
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

// MATHES sits at index 1, the same value as the public MATHES constant, so code that uses the
// constant to address this column depends on that position.
vd.cd[1] = new ColumnDescInteger();	// MATHES
vd.cd[1].dataType = "Integer";
vd.cd[1].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.cd[1].sqlType = 2;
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
vd.cd[1].viewName = "OFW_SL_TYP_ST";
vd.cd[1].columnIndex = 1;
vd.cd[1].columnName = "MATHES";
vd.cd[1].columnLabel = "Typ nach Mathes";
vd.cd[1].maskLabel = "Typ nach Mathes";
vd.cd[1].dbColumn = "MATHES";
vd.cd[1].dataSize = 22;
vd.cd[1].dataPrecision = 4;
vd.cd[1].dataScale = 0;
vd.cd[1].maskColourNr = 0;
vd.cd[1].tableColourNr = 0;
vd.cd[1].align = 0;
vd.cd[1].selectable = true;
vd.cd[1].editable = 2;
vd.cd[1].writeable = 2;
vd.cd[1].layoutContext = "*";

vd.cd[2] = new ColumnDescString();	// KURZNAME
vd.cd[2].dataType = "String";
vd.cd[2].tableSyn = "OFW_SL_PHYLIB_TYP";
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
vd.cd[2].viewName = "OFW_SL_TYP_ST";
vd.cd[2].columnIndex = 2;
vd.cd[2].columnName = "KURZNAME";
vd.cd[2].columnLabel = "Gewässertyp";
vd.cd[2].maskLabel = "Gewässertyp";
vd.cd[2].dbColumn = "KURZNAME";
vd.cd[2].dataSize = 30;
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

// LANGNAME is shown with a text area editor, with typeParams "TextArea 4". It is placed on the
// "Sonst." mask pane at position 0; only it and GUELTIG get a maskPosition other than -1.
vd.cd[3] = new ColumnDescString();	// LANGNAME
vd.cd[3].dataType = "String";
vd.cd[3].typeParams = "TextArea 4";
vd.cd[3].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.cd[3].sqlType = 12;
vd.cd[3].viewable = true;
vd.cd[3].columnPosition = 0;
vd.cd[3].exportPosition = 0;
vd.cd[3].sortPosition = 0;
vd.cd[3].filterPosition = 0;
vd.cd[3].maskPane = "Sonst.";
vd.cd[3].maskPosition = 0;
vd.cd[3].selectPosition = -1;
vd.cd[3].columnWidth = 0;
vd.cd[3].columnExportWidth = 0;
vd.cd[3].apNr = 0;
vd.cd[3].viewName = "OFW_SL_TYP_ST";
vd.cd[3].columnIndex = 3;
vd.cd[3].columnName = "LANGNAME";
vd.cd[3].columnLabel = "Langname";
vd.cd[3].maskLabel = "Langname";
vd.cd[3].dbColumn = "LANGNAME";
vd.cd[3].dataSize = 80;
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

// The KeyList column names OFW_SL_BIOKOMPONENTE both as typeParams and as editorParams, so the key
// list type and its editor refer to the same list.
vd.cd[4] = new ColumnDescKeyList();	// KOMPONENTE
vd.cd[4].dataType = "KeyList";
vd.cd[4].typeParams = "OFW_SL_BIOKOMPONENTE";
vd.cd[4].tableSyn = "OFW_SL_PHYLIB_TYP";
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
vd.cd[4].viewName = "OFW_SL_TYP_ST";
vd.cd[4].columnIndex = 4;
vd.cd[4].columnName = "KOMPONENTE";
vd.cd[4].columnLabel = "Biokomponente";
vd.cd[4].maskLabel = "Biokomponente";
vd.cd[4].dbColumn = "KOMPONENTE";
vd.cd[4].dataSize = 22;
vd.cd[4].dataPrecision = 6;
vd.cd[4].dataScale = 0;
vd.cd[4].editorType = "xcnf.keyListPackage.KeyListEditor";
vd.cd[4].editorParams = "OFW_SL_BIOKOMPONENTE";
vd.cd[4].maskColourNr = 0;
vd.cd[4].tableColourNr = 0;
vd.cd[4].align = 0;
vd.cd[4].selectable = true;
vd.cd[4].editable = 2;
vd.cd[4].writeable = 2;
vd.cd[4].layoutContext = "*";

// BEWERTET is a Boolean descriptor held as a numeric column with precision 1. Its selectValue is
// set to Boolean.FALSE, and unlike GUELTIG it has no notNull flag and no initParams.
vd.cd[5] = new ColumnDescBoolean();	// BEWERTET
vd.cd[5].dataType = "Boolean";
vd.cd[5].tableSyn = "OFW_SL_PHYLIB_TYP";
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
vd.cd[5].viewName = "OFW_SL_TYP_ST";
vd.cd[5].columnIndex = 5;
vd.cd[5].columnName = "BEWERTET";
vd.cd[5].columnLabel = "Bewertbar";
vd.cd[5].maskLabel = "Bewertbar";
vd.cd[5].dbColumn = "BEWERTET";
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

// SORTIERUNG has editable 0 but still has writeable 2, so its edit setting differs from that of
// the other seven columns. It is the view's sortColumn but is left out of columnLayout.
vd.cd[6] = new ColumnDescInteger();	// SORTIERUNG
vd.cd[6].dataType = "Integer";
vd.cd[6].tableSyn = "OFW_SL_PHYLIB_TYP";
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
vd.cd[6].viewName = "OFW_SL_TYP_ST";
vd.cd[6].columnIndex = 6;
vd.cd[6].columnName = "SORTIERUNG";
vd.cd[6].columnLabel = "Sortierung";
vd.cd[6].maskLabel = "Sortierung";
vd.cd[6].dbColumn = "SORTIERUNG";
vd.cd[6].dataSize = 22;
vd.cd[6].dataPrecision = 4;
vd.cd[6].dataScale = 0;
vd.cd[6].notNull = true;
vd.cd[6].maskColourNr = 0;
vd.cd[6].tableColourNr = 0;
vd.cd[6].align = 0;
vd.cd[6].selectable = true;
vd.cd[6].editable = 0;
vd.cd[6].writeable = 2;
vd.cd[6].layoutContext = "*";

// GUELTIG is notNull and has initParams "true", and it sits on the "Sonst." mask pane at position
// 1, directly after LANGNAME.
vd.cd[7] = new ColumnDescBoolean();	// GUELTIG
vd.cd[7].dataType = "Boolean";
vd.cd[7].tableSyn = "OFW_SL_PHYLIB_TYP";
vd.cd[7].initParams = "true";
vd.cd[7].sqlType = 2;
vd.cd[7].viewable = true;
vd.cd[7].columnPosition = 0;
vd.cd[7].exportPosition = 0;
vd.cd[7].sortPosition = 0;
vd.cd[7].filterPosition = 0;
vd.cd[7].maskPane = "Sonst.";
vd.cd[7].maskPosition = 1;
vd.cd[7].selectPosition = -1;
vd.cd[7].columnWidth = 0;
vd.cd[7].columnExportWidth = 0;
vd.cd[7].apNr = 0;
vd.cd[7].viewName = "OFW_SL_TYP_ST";
vd.cd[7].columnIndex = 7;
vd.cd[7].columnName = "GUELTIG";
vd.cd[7].columnLabel = "gültig";
vd.cd[7].maskLabel = "gültig";
vd.cd[7].dbColumn = "GUELTIG";
vd.cd[7].dataSize = 22;
vd.cd[7].dataPrecision = 1;
vd.cd[7].dataScale = 0;
vd.cd[7].notNull = true;
vd.cd[7].maskColourNr = 0;
vd.cd[7].tableColourNr = 0;
vd.cd[7].align = 1;
vd.cd[7].selectable = true;
vd.cd[7].editable = 2;
vd.cd[7].writeable = 2;
vd.cd[7].selectValue = Boolean.FALSE;
vd.cd[7].layoutContext = "*";

}  // End column descriptor

// ------------------------------ Constants ---------------
public static final int MATHES = 1;

   }

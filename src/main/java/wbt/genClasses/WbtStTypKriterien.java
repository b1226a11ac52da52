/*
 * Defines a data view over the WBT_ST_TYP_KRITERIEN table as a ViewMetaData subclass. Its single
 * constructor fills the inherited vd descriptor with the select query, window geometry and button
 * and permission flags, twelve column descriptors, one table access descriptor and an initial
 * tabData1 grid, and then calls the inherited setup(). The int constants give the twelve column
 * positions, and these agree position by position with the query's select list and with the
 * columnIndex of each entry in vd.cd. TYP_CODE is read twice: once as a plain integer and once
 * under the alias GEW_TYP as a key-list column. The class declares no instance fields of its own,
 * so all state lives in the inherited fields assigned here.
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

public final class WbtStTypKriterien extends ViewMetaData {
  
  /**
   * Zero-based positions shared by three places: the select list in vd.query, the slots of vd.cd
   * and each descriptor's columnIndex. For example, SCHICHTUNG = 5 is the sixth selected column
   * and is described by vd.cd[5]. Inserting or reordering a column means updating the constant,
   * the query text and the descriptor array together.
   */
  public final static int NR = 0;
  public final static int TYP_MATHES = 1;
  public final static int REGION_NR = 2;
  public final static int CA_GEHALT = 3;
  public final static int VOLUMEN_QUOTIENT = 4;
  public final static int SCHICHTUNG = 5;
  public final static int WNEU_NR = 6;
  public final static int EXTREM_STEIL = 7;
  public final static int BEM_NR = 8;
  public final static int BIOKOMPONENTE_NR = 9;
  public final static int TYP_CODE = 10;
  /**
   * GEW_TYP has no table column of its own. Position 11 is the query's "TYP_CODE AS GEW_TYP", so
   * it carries the same value as TYP_CODE at position 10.
   */
  public final static int GEW_TYP = 11;

/** Konstruktor:  WbtStTypKriterien  */

  public WbtStTypKriterien () {

    // Every setting below is written into this fresh ViewDesc. Because setup() runs only at the
    // end of the constructor, it sees the view fully configured.
    vd = new ViewDesc();
    vd.viewName = "WBT_ST_TYP_KRITERIEN";
    vd.viewTitle = "Kriterienschlüssel zur Seentypermittlung";
    // The newline-separated select list yields twelve result columns, and the final alias gives
    // the twelfth column the name GEW_TYP, which is the columnName of vd.cd[11].
    vd.query = "select   NR,  \n  TYP_MATHES, \n  REGION_NR,  \n  CA_GEHALT,  \n  VOLUMEN_QUOTIENT,  \n  SCHICHTUNG,  \n  WNEU_NR,  \n  EXTREM_STEIL, \n  BEM_NR, \n  BIOKOMPONENTE_NR, \n  TYP_CODE, \n  TYP_CODE AS GEW_TYP \nfrom \n  WBT_ST_TYP_KRITERIEN";
    vd.modelType = "xcnf.exportPackage.FileFilterModel";
    vd.modelParams = ":WBT_ST_TYP_KRITERIEN";
    // NR is the same column that serves as the primary key in vd.ad[0].pkIndex and vd.idKey, and
    // that gets its new values from a sequence generator.
    vd.dupColumns = "NR";
    vd.keyType =  -1;
    vd.acTableIndex =  -1;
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
    vd.selectMax =  -1;
    vd.selectInterval = 0;
    vd.newCascade = true;
    vd.viewable = true;
    vd.insertRight = true;
    vd.selectRight = true;
    vd.updateRight = true;
    vd.deleteRight = true;
    vd.cTableRight = true;
    vd.xWidth = 700;
    vd.yTop = 271;
    vd.yBottom = 190;
    vd.xPos = 34;
    vd.yPos = 39;
    // Read as triples of column name, column index and a third number. The index in each triple
    // equals the matching constant, for example "GEW_TYP 11 85". The triples are listed in a
    // different order from the query.
    vd.columnLayout = "NR 0 63 TYP_CODE 10 68 GEW_TYP 11 85 BIOKOMPONENTE_NR 9 103 TYP_MATHES 1 139 REGION_NR 2 143 CA_GEHALT 3 106 VOLUMEN_QUOTIENT 4 129 SCHICHTUNG 5 100 WNEU_NR 6 162 EXTREM_STEIL 7 167 BEM_NR 8 117 ";
    vd.scrollable = true;
    vd.buttons = 0;
    vd.exportLayout = "<n>wbt</n>";
    // There is exactly one descriptor per constant, NR through GEW_TYP. Each slot is given a
    // concrete subclass (Integer, String or KeyList) that matches its dataType string.
    vd.cd = new AColumnDesc[12];
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "WBT_ST_TYP_KRITERIEN";
    // Only NR names an initType, so SeqValueGenerator supplies its value for new rows while the
    // other columns start without a generator.
    vd.cd[0].initType = "xcnf.viewModelPackage.SeqValueGenerator";
    vd.cd[0].sqlType = 2;
    vd.cd[0].viewable = true;
    vd.cd[0].columnPosition = 0;
    vd.cd[0].exportPosition = 0;
    vd.cd[0].sortPosition = 0;
    vd.cd[0].filterPosition = 0;
    vd.cd[0].maskPane = " ";
    // maskPosition orders the fields in the edit mask independently of columnIndex. Across the
    // twelve descriptors the values run TYP_CODE 0, GEW_TYP 1, BIOKOMPONENTE_NR 2, then TYP_MATHES
    // through BEM_NR 3 to 10, with NR last at 11.
    vd.cd[0].maskPosition = 11;
    vd.cd[0].selectPosition =  -1;
    vd.cd[0].columnWidth = 0;
    vd.cd[0].columnExportWidth = 0;
    vd.cd[0].apNr = 0;
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "NR";
    vd.cd[0].columnLabel = "Nr.";
    vd.cd[0].maskLabel = "Nr.";
    vd.cd[0].dbColumn = "NR";
    vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 4;
    vd.cd[0].dataScale = 0;
    // NR is the only descriptor here that sets notNull, which fits its role as the key column
    // filled by the generator.
    vd.cd[0].notNull = true;
    vd.cd[0].alignment = 2;
    vd.cd[0].selectable = true;
    vd.cd[0].editable = 2;
    vd.cd[0].writeable = 2;
    vd.cd[0].layoutContext = "*";
    // Plain integer column, sqlType 2 being java.sql.Types.NUMERIC. It has no editorType and no
    // key list, unlike the KeyList columns that follow.
    vd.cd[1] = new ColumnDescInteger();
    vd.cd[1].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[1].dataType = "Integer";
    vd.cd[1].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[1].sqlType = 2;
    vd.cd[1].viewable = true;
    vd.cd[1].columnPosition = 0;
    vd.cd[1].exportPosition = 0;
    vd.cd[1].sortPosition = 0;
    vd.cd[1].filterPosition = 0;
    vd.cd[1].maskPane = " ";
    vd.cd[1].maskPosition = 3;
    vd.cd[1].selectPosition =  -1;
    vd.cd[1].columnWidth = 0;
    vd.cd[1].columnExportWidth = 0;
    vd.cd[1].apNr = 0;
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "TYP_MATHES";
    vd.cd[1].columnLabel = "Typ nach Mathes";
    vd.cd[1].maskLabel = "Typ nach Mathes";
    vd.cd[1].dbColumn = "TYP_MATHES";
    vd.cd[1].dataSize = 22;
    vd.cd[1].dataPrecision = 4;
    vd.cd[1].dataScale = 0;
    vd.cd[1].alignment = 2;
    vd.cd[1].selectable = true;
    vd.cd[1].editable = 2;
    vd.cd[1].writeable = 2;
    vd.cd[1].layoutContext = "*";
    // For KeyList columns, typeParams and editorParams carry the same list name, so the displayed
    // value and the KeyListEditor draw on one list. Here that list is OFW_SL_OEKO_REGION.
    vd.cd[2] = new ColumnDescKeyList();
    vd.cd[2].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[2].dataType = "KeyList";
    vd.cd[2].typeParams = "OFW_SL_OEKO_REGION";
    vd.cd[2].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[2].sqlType = 2;
    vd.cd[2].viewable = true;
    vd.cd[2].columnPosition = 0;
    vd.cd[2].exportPosition = 0;
    vd.cd[2].sortPosition = 0;
    vd.cd[2].filterPosition = 0;
    vd.cd[2].maskPane = " ";
    vd.cd[2].maskPosition = 4;
    vd.cd[2].selectPosition =  -1;
    vd.cd[2].columnWidth = 0;
    vd.cd[2].columnExportWidth = 0;
    vd.cd[2].apNr = 0;
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "REGION_NR";
    vd.cd[2].columnLabel = "Ökoregion";
    vd.cd[2].maskLabel = "Ökoregion";
    vd.cd[2].dbColumn = "REGION_NR";
    vd.cd[2].dataSize = 22;
    vd.cd[2].dataPrecision = 4;
    vd.cd[2].dataScale = 0;
    vd.cd[2].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[2].editorParams = "OFW_SL_OEKO_REGION";
    vd.cd[2].alignment = 2;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 2;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext = "*";
    // String descriptor with sqlType 12, which is java.sql.Types.VARCHAR. CA_GEHALT,
    // VOLUMEN_QUOTIENT and WNEU_NR are the only three columns of this kind, and they share the
    // same dataSize, dataPrecision and dataScale values.
    vd.cd[3] = new ColumnDescString();
    vd.cd[3].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[3].dataType = "String";
    vd.cd[3].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[3].sqlType = 12;
    vd.cd[3].viewable = true;
    vd.cd[3].columnPosition = 0;
    vd.cd[3].exportPosition = 0;
    vd.cd[3].sortPosition = 0;
    vd.cd[3].filterPosition = 0;
    vd.cd[3].maskPane = " ";
    vd.cd[3].maskPosition = 5;
    vd.cd[3].selectPosition =  -1;
    vd.cd[3].columnWidth = 0;
    vd.cd[3].columnExportWidth = 0;
    vd.cd[3].apNr = 0;
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "CA_GEHALT";
    vd.cd[3].columnLabel = "Ca-Gehalt";
    vd.cd[3].maskLabel = "Ca-Gehalt";
    vd.cd[3].dbColumn = "CA_GEHALT";
    vd.cd[3].dataSize = 20;
    vd.cd[3].dataPrecision = 4000;
    vd.cd[3].dataScale = 3000;
    vd.cd[3].alignment = 2;
    vd.cd[3].selectable = true;
    vd.cd[3].editable = 2;
    vd.cd[3].writeable = 2;
    vd.cd[3].layoutContext = "*";
    vd.cd[4] = new ColumnDescString();
    vd.cd[4].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[4].dataType = "String";
    vd.cd[4].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[4].sqlType = 12;
    vd.cd[4].viewable = true;
    vd.cd[4].columnPosition = 0;
    vd.cd[4].exportPosition = 0;
    vd.cd[4].sortPosition = 0;
    vd.cd[4].filterPosition = 0;
    vd.cd[4].maskPane = " ";
    vd.cd[4].maskPosition = 6;
    vd.cd[4].selectPosition =  -1;
    vd.cd[4].columnWidth = 0;
    vd.cd[4].columnExportWidth = 0;
    vd.cd[4].apNr = 0;
    vd.cd[4].columnIndex = 4;
    vd.cd[4].columnName = "VOLUMEN_QUOTIENT";
    vd.cd[4].columnLabel = "Volumenquotient";
    vd.cd[4].maskLabel = "Volumenquotient";
    vd.cd[4].dbColumn = "VOLUMEN_QUOTIENT";
    vd.cd[4].dataSize = 20;
    vd.cd[4].dataPrecision = 4000;
    vd.cd[4].dataScale = 3000;
    vd.cd[4].alignment = 2;
    vd.cd[4].selectable = true;
    vd.cd[4].editable = 2;
    vd.cd[4].writeable = 2;
    vd.cd[4].layoutContext = "*";
    // SCHICHTUNG and EXTREM_STEIL (vd.cd[7]) both use the WBT_JA_NEIN list, so a change to that
    // list affects both columns.
    vd.cd[5] = new ColumnDescKeyList();
    vd.cd[5].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[5].dataType = "KeyList";
    vd.cd[5].typeParams = "WBT_JA_NEIN";
    vd.cd[5].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[5].sqlType = 2;
    vd.cd[5].viewable = true;
    vd.cd[5].columnPosition = 0;
    vd.cd[5].exportPosition = 0;
    vd.cd[5].sortPosition = 0;
    vd.cd[5].filterPosition = 0;
    vd.cd[5].maskPane = " ";
    vd.cd[5].maskPosition = 7;
    vd.cd[5].selectPosition =  -1;
    vd.cd[5].columnWidth = 0;
    vd.cd[5].columnExportWidth = 0;
    vd.cd[5].apNr = 0;
    vd.cd[5].columnIndex = 5;
    vd.cd[5].columnName = "SCHICHTUNG";
    vd.cd[5].columnLabel = "Schichtung";
    vd.cd[5].maskLabel = "Schichtung";
    vd.cd[5].dbColumn = "SCHICHTUNG";
    vd.cd[5].dataSize = 22;
    vd.cd[5].dataPrecision = 2;
    vd.cd[5].dataScale = 0;
    vd.cd[5].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[5].editorParams = "WBT_JA_NEIN";
    vd.cd[5].alignment = 2;
    vd.cd[5].selectable = true;
    vd.cd[5].editable = 2;
    vd.cd[5].writeable = 2;
    vd.cd[5].layoutContext = "*";
    // WNEU_NR ends in _NR like the key-list columns, yet it is configured as a VARCHAR string with
    // no list editor.
    vd.cd[6] = new ColumnDescString();
    vd.cd[6].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[6].dataType = "String";
    vd.cd[6].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[6].sqlType = 12;
    vd.cd[6].viewable = true;
    vd.cd[6].columnPosition = 0;
    vd.cd[6].exportPosition = 0;
    vd.cd[6].sortPosition = 0;
    vd.cd[6].filterPosition = 0;
    vd.cd[6].maskPane = " ";
    vd.cd[6].maskPosition = 8;
    vd.cd[6].selectPosition =  -1;
    vd.cd[6].columnWidth = 0;
    vd.cd[6].columnExportWidth = 0;
    vd.cd[6].apNr = 0;
    vd.cd[6].columnIndex = 6;
    vd.cd[6].columnName = "WNEU_NR";
    vd.cd[6].columnLabel = "Wassererneuerungszeit";
    vd.cd[6].maskLabel = "Wassererneuerungszeit";
    vd.cd[6].dbColumn = "WNEU_NR";
    vd.cd[6].dataSize = 20;
    vd.cd[6].dataPrecision = 4000;
    vd.cd[6].dataScale = 3000;
    vd.cd[6].alignment = 2;
    vd.cd[6].selectable = true;
    vd.cd[6].editable = 2;
    vd.cd[6].writeable = 2;
    vd.cd[6].layoutContext = "*";
    vd.cd[7] = new ColumnDescKeyList();
    vd.cd[7].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[7].dataType = "KeyList";
    vd.cd[7].typeParams = "WBT_JA_NEIN";
    vd.cd[7].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[7].sqlType = 2;
    vd.cd[7].viewable = true;
    vd.cd[7].columnPosition = 0;
    vd.cd[7].exportPosition = 0;
    vd.cd[7].sortPosition = 0;
    vd.cd[7].filterPosition = 0;
    vd.cd[7].maskPane = " ";
    vd.cd[7].maskPosition = 9;
    vd.cd[7].selectPosition =  -1;
    vd.cd[7].columnWidth = 0;
    vd.cd[7].columnExportWidth = 0;
    vd.cd[7].apNr = 0;
    vd.cd[7].columnIndex = 7;
    vd.cd[7].columnName = "EXTREM_STEIL";
    vd.cd[7].columnLabel = "Uferneigung extrem steil";
    vd.cd[7].maskLabel = "Uferneigung extrem steil";
    vd.cd[7].dbColumn = "EXTREM_STEIL";
    vd.cd[7].dataSize = 22;
    vd.cd[7].dataPrecision = 2;
    vd.cd[7].dataScale = 0;
    vd.cd[7].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[7].editorParams = "WBT_JA_NEIN";
    vd.cd[7].alignment = 2;
    vd.cd[7].selectable = true;
    vd.cd[7].editable = 2;
    vd.cd[7].writeable = 2;
    vd.cd[7].layoutContext = "*";
    // BEM_NR shows values from the WBT_SL_BEM list and is edited through a KeyListEditor bound to
    // that same list.
    vd.cd[8] = new ColumnDescKeyList();
    vd.cd[8].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[8].dataType = "KeyList";
    vd.cd[8].typeParams = "WBT_SL_BEM";
    vd.cd[8].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[8].sqlType = 2;
    vd.cd[8].viewable = true;
    vd.cd[8].columnPosition = 0;
    vd.cd[8].exportPosition = 0;
    vd.cd[8].sortPosition = 0;
    vd.cd[8].filterPosition = 0;
    vd.cd[8].maskPane = " ";
    vd.cd[8].maskPosition = 10;
    vd.cd[8].selectPosition =  -1;
    vd.cd[8].columnWidth = 0;
    vd.cd[8].columnExportWidth = 0;
    vd.cd[8].apNr = 0;
    vd.cd[8].columnIndex = 8;
    vd.cd[8].columnName = "BEM_NR";
    vd.cd[8].columnLabel = "Bemerkung";
    vd.cd[8].maskLabel = "Bemerkung";
    vd.cd[8].dbColumn = "BEM_NR";
    vd.cd[8].dataSize = 22;
    vd.cd[8].dataPrecision = 2;
    vd.cd[8].dataScale = 0;
    vd.cd[8].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[8].editorParams = "WBT_SL_BEM";
    vd.cd[8].alignment = 2;
    vd.cd[8].selectable = true;
    vd.cd[8].editable = 2;
    vd.cd[8].writeable = 2;
    vd.cd[8].layoutContext = "*";
    vd.cd[9] = new ColumnDescKeyList();
    vd.cd[9].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[9].dataType = "KeyList";
    vd.cd[9].typeParams = "OFW_SL_BIOKOMPONENTE";
    vd.cd[9].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[9].sqlType = 2;
    vd.cd[9].viewable = true;
    vd.cd[9].columnPosition = 0;
    vd.cd[9].exportPosition = 0;
    vd.cd[9].sortPosition = 0;
    vd.cd[9].filterPosition = 0;
    vd.cd[9].maskPane = " ";
    vd.cd[9].maskPosition = 2;
    vd.cd[9].selectPosition =  -1;
    vd.cd[9].columnWidth = 0;
    vd.cd[9].columnExportWidth = 0;
    vd.cd[9].apNr = 0;
    vd.cd[9].columnIndex = 9;
    vd.cd[9].columnName = "BIOKOMPONENTE_NR";
    vd.cd[9].columnLabel = "Biokomponente";
    vd.cd[9].maskLabel = "Biokomponente";
    vd.cd[9].dbColumn = "BIOKOMPONENTE_NR";
    vd.cd[9].dataSize = 22;
    vd.cd[9].dataPrecision = 6;
    vd.cd[9].dataScale = 0;
    vd.cd[9].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[9].editorParams = "OFW_SL_BIOKOMPONENTE";
    vd.cd[9].alignment = 2;
    vd.cd[9].selectable = true;
    vd.cd[9].editable = 2;
    vd.cd[9].writeable = 2;
    vd.cd[9].layoutContext = "*";
    // TYP_CODE as a raw integer. vd.cd[11] reads the same database column again but presents it
    // through a key list.
    vd.cd[10] = new ColumnDescInteger();
    vd.cd[10].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[10].dataType = "Integer";
    vd.cd[10].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[10].sqlType = 2;
    vd.cd[10].viewable = true;
    vd.cd[10].columnPosition = 0;
    vd.cd[10].exportPosition = 0;
    vd.cd[10].sortPosition = 0;
    vd.cd[10].filterPosition = 0;
    vd.cd[10].maskPane = " ";
    vd.cd[10].maskPosition = 0;
    vd.cd[10].selectPosition =  -1;
    vd.cd[10].columnWidth = 0;
    vd.cd[10].columnExportWidth = 0;
    vd.cd[10].apNr = 0;
    vd.cd[10].columnIndex = 10;
    vd.cd[10].columnName = "TYP_CODE";
    vd.cd[10].columnLabel = "Typcode";
    vd.cd[10].maskLabel = "Typcode";
    vd.cd[10].dbColumn = "TYP_CODE";
    vd.cd[10].dataSize = 22;
    vd.cd[10].dataPrecision = 4;
    vd.cd[10].dataScale = 0;
    vd.cd[10].alignment = 2;
    vd.cd[10].selectable = true;
    vd.cd[10].editable = 2;
    vd.cd[10].writeable = 2;
    vd.cd[10].layoutContext = "*";
    // This descriptor for the aliased query column takes its names from the alias GEW_TYP, but its
    // dbColumn below points back to TYP_CODE.
    vd.cd[11] = new ColumnDescKeyList();
    vd.cd[11].viewName = "WBT_ST_TYP_KRITERIEN";
    vd.cd[11].dataType = "KeyList";
    vd.cd[11].typeParams = "OFW_SL_TYP_ST";
    vd.cd[11].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.cd[11].sqlType = 2;
    vd.cd[11].viewable = true;
    vd.cd[11].columnPosition = 0;
    vd.cd[11].exportPosition = 0;
    vd.cd[11].sortPosition = 0;
    vd.cd[11].filterPosition = 0;
    vd.cd[11].maskPane = " ";
    vd.cd[11].maskPosition = 1;
    vd.cd[11].selectPosition =  -1;
    vd.cd[11].columnWidth = 0;
    vd.cd[11].columnExportWidth = 0;
    vd.cd[11].apNr = 0;
    vd.cd[11].columnIndex = 11;
    vd.cd[11].columnName = "GEW_TYP";
    vd.cd[11].columnLabel = "Gewässertyp";
    vd.cd[11].maskLabel = "Gewässertyp";
    // dbColumn names the table column behind this view column. Here it equals vd.cd[10].dbColumn,
    // so both descriptors refer to the same stored TYP_CODE value.
    vd.cd[11].dbColumn = "TYP_CODE";
    vd.cd[11].dataSize = 22;
    vd.cd[11].dataPrecision = 4;
    vd.cd[11].dataScale = 0;
    vd.cd[11].editorType = "xcnf.keyListPackage.KeyListEditor";
    vd.cd[11].editorParams = "OFW_SL_TYP_ST";
    vd.cd[11].alignment = 2;
    vd.cd[11].selectable = true;
    vd.cd[11].editable = 2;
    vd.cd[11].writeable = 2;
    vd.cd[11].layoutContext = "*";
    // A single access descriptor covers the view's only table. Its tableSyn matches the tableSyn
    // of all twelve column descriptors.
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "WBT_ST_TYP_KRITERIEN";
    vd.ad[0].dbTable = "WBT_ST_TYP_KRITERIEN";
    // Holds every column position except 0, in a scrambled order. The values 1 to 11 each appear
    // exactly once, with 10 and 11 both present even though they share one database column.
    // Position 0 is handled separately as the key.
    vd.ad[0].index = new int[11];
    vd.ad[0].index[0] = 8;
    vd.ad[0].index[1] = 9;
    vd.ad[0].index[2] = 3;
    vd.ad[0].index[3] = 7;
    vd.ad[0].index[4] = 11;
    vd.ad[0].index[5] = 2;
    vd.ad[0].index[6] = 5;
    vd.ad[0].index[7] = 10;
    vd.ad[0].index[8] = 1;
    vd.ad[0].index[9] = 4;
    vd.ad[0].index[10] = 6;
    // The key of the access descriptor is column position 0, NR. vd.idKey repeats the same single
    // position.
    vd.ad[0].pkIndex = new int[1];
    vd.ad[0].pkIndex[0] = 0;
    vd.idKey = new int[1];
    vd.idKey[0] = 0;
    // No selectors, access profiles or links are defined for this view; each is an empty array
    // rather than null.
    vd.sd = new SelectorDesc[0];
    vd.crossTable = true;
    vd.optimal = true;
    vd.linkSort = true;
    vd.layoutContext = "*";
    ap = new AccessProfile[0];

    // Runs only after all twelve descriptors are fully assigned, so setClass and parseParams work
    // on final values such as typeParams and editorParams. A descriptor whose initSelect is still
    // null after these calls skips loadSelectValue.
    for (int i = 0; i < vd.cd.length; i ++ ) {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      if (vd.cd[i].initSelect !=  null)
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    ld = new LinkDesc[0];

    // tabDataSize1 is 1 because only row 0 of tabData1 gets values. Rows 1 to 10 are allocated
    // with 14 slots each but left all null, and slots 6, 7 and 10 to 13 of row 0 also stay null.
    // Row 0 starts with the table name used throughout this view.
    tabDataSize1 = 1;
    tabData1 = new Object[11][];
    tabData1[0] = new Object[14];
    tabData1[0][0] = "WBT_ST_TYP_KRITERIEN";
    tabData1[0][1] = " ";
    tabData1[0][2] = " ";
    tabData1[0][3] = 0;
    tabData1[0][4] = 2;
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
    // The second table grid has no rows set here.
    tabDataSize2 = 0;

    dataFileExt = ".data";

    // Called last, once vd, ap, ld, tabData1, the table sizes and dataFileExt are all assigned.
    // Anything it reads from them therefore sees the complete configuration built above.
    setup();

  } //WbtStTypKriterien

}

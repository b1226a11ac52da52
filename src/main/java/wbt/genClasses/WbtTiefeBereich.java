/*
 * Builds, in its constructor, the metadata for a table view titled "Tiefenklassen Seen" over table
 * OFW_TIEFE_BEREICH. It holds the SQL query, toolbar and rights flags, one access descriptor, two
 * access profiles and five column descriptors. The constructor fills the inherited vd and ap
 * fields first, then calls initCd0 to create the columns, then lets each column finish its own
 * setup from the values just assigned. It calls setup() only once every field is in place, and no
 * shown code changes these settings after construction.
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

public final class WbtTiefeBereich extends ViewMetaData {

    public WbtTiefeBereich() {
        vd = new ViewDesc();
        vd.viewName = "WBT_TIEFE_BEREICH";
        vd.viewTitle = "Tiefenklassen Seen";
        vd.shortTitle = "Tiefenklassen Seen";
        // The query negates the stored key and keeps only four rows, so a row stored with
        // TIEFE_BEREICH_NR -43 is listed with number 43; changing the filter values without the
        // negation, or the reverse, changes which rows appear or flips the sign of their numbers.
        vd.query =
"select   (-TIEFE_BEREICH_NR) as TIEFE_BEREICH_NR, \n"+
"  TIEFE_BEREICH, \n"+
"  SORTIERUNG, \n"+
"  GUELTIG, \n"+
"  BEMERKUNG\n"+
"from\n"+
"  OFW_TIEFE_BEREICH\n" +
"where tiefe_bereich_nr in (-4,-6,-43,-52)";
        // Set because the query above already ends in a where clause.
        vd.containsWhere = true;
        // Both the view order and the sort column name SORTIERUNG, column 2, whose editable value
        // is 0 while every other column uses 2.
        vd.viewOrder = "SORTIERUNG";
        vd.sortColumn = "SORTIERUNG";
        vd.keyType = -1;
        vd.acTableIndex = -1;
        vd.viewTable = true;
        vd.detailType = 3;
        vd.insertButton = true;
        vd.deleteButton = true;
        vd.configFilter = true;
        vd.exportButton = true;
        vd.saveButton = true;
        vd.saveAction = true;
        vd.saveLayout = true;
        vd.selectMax = -1;
        vd.selectInterval = 0;
        vd.newCascade = true;
        vd.viewable = true;
        vd.insertRight = true;
        vd.selectRight = true;
        vd.updateRight = true;
        vd.deleteRight = true;
        vd.cTableRight = true;
        vd.xWidth = 372;
        vd.yTop = 177;
        vd.yBottom = 200;
        vd.xPos = 66;
        vd.yPos = 178;
        vd.columnLayout = "TIEFE_BEREICH_NR 0 83 TIEFE_BEREICH 1 285 ";
        vd.buttons = 0;
        vd.ad = new AccessDesc[1];
        vd.ad[0] = new AccessDesc();
        vd.ad[0].tableSyn = "OFW_TIEFE_BEREICH";
        vd.ad[0].dbTable = "OFW_TIEFE_BEREICH";
        // Holds the columnIndex values 4, 3, 2 and 1, which are all the columns mapped to
        // OFW_TIEFE_BEREICH; column 0, the negated key without tableSyn or dbColumn, is not
        // listed.
        vd.ad[0].index = new int[4];
        vd.ad[0].index[0] = 4;
        vd.ad[0].index[1] = 3;
        vd.ad[0].index[2] = 2;
        vd.ad[0].index[3] = 1;
        vd.ad[0].pkIndex = new int[1];
        vd.ad[0].pkIndex[0] = 0;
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
        // Two profiles, numbered 1 and 2, grant the same rights, except that only profile 2 also
        // sets cMaskRight.
        ap = new AccessProfile[2];
        ap[0] = new AccessProfile();
        ap[0].profileNr = 1;
        ap[0].viewable = true;
        ap[0].editable = true;
        ap[0].insertRight = true;
        ap[0].selectRight = true;
        ap[0].updateRight = true;
        ap[0].deleteRight = true;
        ap[0].cTableRight = true;
        ap[0].layoutRight = true;
        ap[1] = new AccessProfile();
        ap[1].profileNr = 2;
        ap[1].viewable = true;
        ap[1].editable = true;
        ap[1].insertRight = true;
        ap[1].selectRight = true;
        ap[1].updateRight = true;
        ap[1].deleteRight = true;
        ap[1].cTableRight = true;
        ap[1].cMaskRight = true;
        ap[1].layoutRight = true;
        // Must run before the loop below, which reads vd.cd.length and vd.cd[i], both created by
        // initCd0.
        initCd0();
        // Each column descriptor is completed only after all its fields are set: setClass runs
        // before parseParams, and a select value is loaded only for columns whose initSelect is
        // not null; none of the five columns assigns initSelect directly in initCd0.
        for (int i = 0; i < vd.cd.length; i++) {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            if (vd.cd[i].initSelect != null)
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
        }
        // No links are defined for this view.
        ld = new LinkDesc[0];
        tabDataSize1 = 0;
        tabDataSize2 = 0;
        dataFileExt = ".data";
        // Called last, after the descriptors, profiles, links and data sizes are all assigned.
        setup();
    }

   	/**
   	 * Creates the five column descriptors in the order of the query's select list, with
   	 * columnIndex 0 to 4 matching that order.
   	 */
   	private void initCd0() {
   		vd.cd = new AColumnDesc[5];
   		// The key column comes from the negated expression in the query, so unlike the other four
   		// it has no tableSyn or dbColumn; its initType names a generator class instead.
   		vd.cd[0] = new ColumnDescInteger();
   		vd.cd[0].dataType = "Integer";
        vd.cd[0].initType = "xcnf.viewModelPackage.DoubleMinusGenerator";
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
   		vd.cd[0].viewName = "WBT_TIEFE_BEREICH";
   		vd.cd[0].columnIndex = 0;
   		vd.cd[0].columnName = "TIEFE_BEREICH_NR";
   		vd.cd[0].columnLabel = "Nr.";
   		vd.cd[0].maskLabel = "Nr.";
   		vd.cd[0].dataSize = 22;
   		vd.cd[0].dataPrecision = 6;
   		vd.cd[0].dataScale = 1;
   		vd.cd[0].maskColourNr = 0;
   		vd.cd[0].tableColourNr = 0;
   		vd.cd[0].align = 0;
   		vd.cd[0].selectable = true;
   		vd.cd[0].editable = 2;
   		vd.cd[0].writeable = 2;
   		vd.cd[0].layoutContext = "*";
   		vd.cd[1] = new ColumnDescString();
   		vd.cd[1].dataType = "String";
   		vd.cd[1].tableSyn = "OFW_TIEFE_BEREICH";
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
   		vd.cd[1].viewName = "WBT_TIEFE_BEREICH";
   		vd.cd[1].columnIndex = 1;
   		vd.cd[1].columnName = "TIEFE_BEREICH";
   		vd.cd[1].columnLabel = "Tiefenbereich";
   		vd.cd[1].maskLabel = "Tiefenbereich";
   		vd.cd[1].dbColumn = "TIEFE_BEREICH";
   		vd.cd[1].dataSize = 200;
   		vd.cd[1].dataPrecision = 4000;
   		vd.cd[1].dataScale = 3000;
   		// TIEFE_BEREICH is the only column of this view marked notNull.
   		vd.cd[1].notNull = true;
   		vd.cd[1].maskColourNr = 0;
   		vd.cd[1].tableColourNr = 0;
   		vd.cd[1].align = 0;
   		vd.cd[1].selectable = true;
   		vd.cd[1].editable = 2;
   		vd.cd[1].writeable = 2;
   		vd.cd[1].layoutContext = "*";
   		vd.cd[2] = new ColumnDescInteger();
   		vd.cd[2].dataType = "Integer";
   		vd.cd[2].tableSyn = "OFW_TIEFE_BEREICH";
   		vd.cd[2].sqlType = 2;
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
   		vd.cd[2].viewName = "WBT_TIEFE_BEREICH";
   		vd.cd[2].columnIndex = 2;
   		vd.cd[2].columnName = "SORTIERUNG";
   		vd.cd[2].columnLabel = "SORTIERUNG";
   		vd.cd[2].maskLabel = "SORTIERUNG";
   		vd.cd[2].dbColumn = "SORTIERUNG";
   		vd.cd[2].dataSize = 22;
   		vd.cd[2].dataPrecision = 8;
   		vd.cd[2].dataScale = 0;
   		vd.cd[2].maskColourNr = 0;
   		vd.cd[2].tableColourNr = 0;
   		vd.cd[2].align = 0;
   		vd.cd[2].selectable = true;
   		vd.cd[2].editable = 0;
   		vd.cd[2].writeable = 2;
   		vd.cd[2].layoutContext = "*";
   		// GUELTIG is the only Boolean column and the only one with align 1; its initParams is set
   		// to "true" before parseParams runs in the constructor loop, and its select value starts
   		// as FALSE.
   		vd.cd[3] = new ColumnDescBoolean();
   		vd.cd[3].dataType = "Boolean";
   		vd.cd[3].tableSyn = "OFW_TIEFE_BEREICH";
   		vd.cd[3].initParams = "true";
   		vd.cd[3].sqlType = 2;
   		vd.cd[3].viewable = true;
   		vd.cd[3].columnPosition = 0;
   		vd.cd[3].exportPosition = 0;
   		vd.cd[3].sortPosition = 0;
   		vd.cd[3].filterPosition = 0;
   		// Columns 3 and 4 have maskPosition 0, while columns 0 to 2 use -1.
   		vd.cd[3].maskPosition = 0;
   		vd.cd[3].selectPosition = -1;
   		vd.cd[3].columnWidth = 0;
   		vd.cd[3].columnExportWidth = 0;
   		vd.cd[3].apNr = 0;
   		vd.cd[3].viewName = "WBT_TIEFE_BEREICH";
   		vd.cd[3].columnIndex = 3;
   		vd.cd[3].columnName = "GUELTIG";
   		vd.cd[3].columnLabel = "GUELTIG";
   		vd.cd[3].maskLabel = "GUELTIG";
   		vd.cd[3].dbColumn = "GUELTIG";
   		vd.cd[3].dataSize = 22;
   		vd.cd[3].dataPrecision = 1;
   		vd.cd[3].dataScale = 0;
   		vd.cd[3].maskColourNr = 0;
   		vd.cd[3].tableColourNr = 0;
   		vd.cd[3].align = 1;
   		vd.cd[3].selectable = true;
   		vd.cd[3].editable = 2;
   		vd.cd[3].writeable = 2;
   		vd.cd[3].selectValue = Boolean.FALSE;
   		vd.cd[3].layoutContext = "*";
   		// BEMERKUNG allows a dataSize of 2000, ten times that of TIEFE_BEREICH.
   		vd.cd[4] = new ColumnDescString();
   		vd.cd[4].dataType = "String";
   		vd.cd[4].tableSyn = "OFW_TIEFE_BEREICH";
   		vd.cd[4].sqlType = 12;
   		vd.cd[4].viewable = true;
   		vd.cd[4].columnPosition = 0;
   		vd.cd[4].exportPosition = 0;
   		vd.cd[4].sortPosition = 0;
   		vd.cd[4].filterPosition = 0;
   		vd.cd[4].maskPosition = 0;
   		vd.cd[4].selectPosition = -1;
   		vd.cd[4].columnWidth = 0;
   		vd.cd[4].columnExportWidth = 0;
   		vd.cd[4].apNr = 0;
   		vd.cd[4].viewName = "WBT_TIEFE_BEREICH";
   		vd.cd[4].columnIndex = 4;
   		vd.cd[4].columnName = "BEMERKUNG";
   		vd.cd[4].columnLabel = "BEMERKUNG";
   		vd.cd[4].maskLabel = "BEMERKUNG";
   		vd.cd[4].dbColumn = "BEMERKUNG";
   		vd.cd[4].dataSize = 2000;
   		vd.cd[4].dataPrecision = 4000;
   		vd.cd[4].dataScale = 3000;
   		vd.cd[4].maskColourNr = 0;
   		vd.cd[4].tableColourNr = 0;
   		vd.cd[4].align = 0;
   		vd.cd[4].selectable = true;
   		vd.cd[4].editable = 2;
   		vd.cd[4].writeable = 2;
   		vd.cd[4].layoutContext = "*";
	}
}

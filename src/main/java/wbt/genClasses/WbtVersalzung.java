/*
 * Builds, in its constructor, the metadata for a table view titled "Bewertungsmodul Versalzung"
 * over table WBT_VERSALZUNG. It holds the query, flags, one access descriptor, no access profiles
 * and three string column descriptors. The constructor follows the same order as WbtTiefeBereich:
 * fill vd, create the columns in initCd0, complete each column, then call setup() last.
 */
package wbt.genClasses;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.ColumnDescStringKey;

public final class WbtVersalzung extends ViewMetaData {

    public WbtVersalzung() {
        vd = new ViewDesc();
        vd.viewName = "WBT_VERSALZUNG";
        vd.viewTitle = "Bewertungsmodul Versalzung";
        vd.shortTitle = "Bewertungsmodul Versalzung";
        // HINDEX is selected twice, once aliased as KEY for the key column and once under its own
        // name, so both columns of a row carry the same value.
        vd.query =
"select   HINDEX as KEY,\n"+
"  HINDEX, \n"+
"  KORREKTUR\n" +
"from\n" +
"  WBT_VERSALZUNG";
        vd.keyType = -1;
        vd.acTableIndex = -1;
        vd.viewTable = true;
        vd.tabbedPane = true;
        vd.detailType = 3;
        vd.insertButton = true;
        vd.deleteButton = true;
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
        vd.xWidth = 426;
        vd.yTop = 126;
        vd.yBottom = 200;
        vd.xPos = 40;
        vd.yPos = 350;
        // Only HINDEX and KORREKTUR are named here, so the KEY column is not part of this layout
        // string.
        vd.columnLayout = "HINDEX 1 211 KORREKTUR 2 211 ";
        vd.buttons = 0;
        vd.exportLayout = "<n>wbt</n>";
        vd.ad = new AccessDesc[1];
        vd.ad[0] = new AccessDesc();
        vd.ad[0].tableSyn = "WBT_VERSALZUNG";
        vd.ad[0].dbTable = "WBT_VERSALZUNG";
        // The index lists columnIndex 1 and 2, the two plain string columns; key column 0 is left
        // out even though it reads the same dbColumn HINDEX as column 1.
        vd.ad[0].index = new int[2];
        vd.ad[0].index[0] = 1;
        vd.ad[0].index[1] = 2;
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
        // This view defines no access profiles, while WbtTiefeBereich defines two.
        ap = new AccessProfile[0];
        // Must run before the loop below, which reads the vd.cd array created there.
        initCd0();
        // Completes each column with setClass and then parseParams, and loads a select value only
        // where initSelect is not null.
        for (int i = 0; i < vd.cd.length; i++) {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            if (vd.cd[i].initSelect != null)
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
        }
        ld = new LinkDesc[0];
        tabDataSize1 = 0;
        tabDataSize2 = 0;
        dataFileExt = ".data";
        // Called last, once columns, links and data sizes are set.
        setup();
    }

   	private void initCd0() {
   		vd.cd = new AColumnDesc[3];
   		// The key column is a ColumnDescStringKey named KEY but backed by dbColumn HINDEX,
   		// matching the alias in the query, and it is the only column marked dependent.
   		vd.cd[0] = new ColumnDescStringKey();
   		vd.cd[0].dataType = "StringKey";
   		vd.cd[0].tableSyn = "WBT_VERSALZUNG";
   		vd.cd[0].sqlType = 12;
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
   		vd.cd[0].dependent = true;
   		vd.cd[0].viewName = "WBT_VERSALZUNG";
   		vd.cd[0].columnIndex = 0;
   		vd.cd[0].columnName = "KEY";
   		vd.cd[0].columnLabel = "KEY";
   		vd.cd[0].maskLabel = "KEY";
   		vd.cd[0].dbColumn = "HINDEX";
   		vd.cd[0].dataSize = 100;
   		vd.cd[0].dataPrecision = 4000;
   		vd.cd[0].dataScale = 3000;
   		vd.cd[0].notNull = true;
   		vd.cd[0].maskColourNr = 0;
   		vd.cd[0].tableColourNr = 0;
   		vd.cd[0].align = 0;
   		vd.cd[0].selectable = true;
   		vd.cd[0].editable = 2;
   		vd.cd[0].writeable = 2;
   		vd.cd[0].layoutContext = "*";
   		// Shows the same HINDEX value as the key column under the label "Halobienindex"; both are
   		// notNull, while KORREKTUR is not.
   		vd.cd[1] = new ColumnDescString();
   		vd.cd[1].dataType = "String";
   		vd.cd[1].tableSyn = "WBT_VERSALZUNG";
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
   		vd.cd[1].viewName = "WBT_VERSALZUNG";
   		vd.cd[1].columnIndex = 1;
   		vd.cd[1].columnName = "HINDEX";
   		vd.cd[1].columnLabel = "Halobienindex";
   		vd.cd[1].maskLabel = "Halobienindex";
   		vd.cd[1].dbColumn = "HINDEX";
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
   		vd.cd[2].tableSyn = "WBT_VERSALZUNG";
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
   		vd.cd[2].viewName = "WBT_VERSALZUNG";
   		vd.cd[2].columnIndex = 2;
   		vd.cd[2].columnName = "KORREKTUR";
   		vd.cd[2].columnLabel = "Korrektur";
   		vd.cd[2].maskLabel = "Korrektur";
   		vd.cd[2].dbColumn = "KORREKTUR";
   		vd.cd[2].dataSize = 100;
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

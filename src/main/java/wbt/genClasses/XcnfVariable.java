/*
 * Builds, in its constructor, the fixed metadata for a view over XCNF_VARIABLE rows of application
 * 'XBio'. That metadata covers view flags and geometry, one access descriptor naming the table and
 * its key, two access profiles and five column descriptors. The key is given as positions into
 * vd.cd, so the order in which initCd0 creates descriptors must agree with ad[0].pkIndex,
 * ad[0].index and idKey. After the columns exist, each finishes its own setup, then links and tab
 * data are assigned and the inherited setup() runs last.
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
import xcnf.columnPackage.ColumnDescString;

public final class XcnfVariable extends ViewMetaData {

    public XcnfVariable() {
	vd = new ViewDesc();
	vd.viewName = "XCNF_VARIABLE";
	vd.viewTitle = "Environment Variables";
	vd.shortTitle = "Environment Variables";
	// The where clause fixes app_name to 'XBio', so only that application's rows are selected; the
	// five select items follow the order of cd[0] to cd[4].
	vd.query = "select APP_NAME,\n" +
"VAR_NAME,\n" +
"VAR_VALUE,\n" +
"PROFILE_NR,\n" +
"TYPE\n" +
"from XCNF_VARIABLE  where app_name = 'XBio'";
	vd.containsWhere = true;
	// Sorts by TYPE and then PROFILE_NR, both descending; for example a row with TYPE 2 comes
	// before one with TYPE 1, and within equal TYPE a row with profile 200 comes before one with
	// profile 2.
	vd.viewOrder = "TYPE desc, PROFILE_NR desc";
	vd.keyType = -1;
	vd.acTableIndex = -1;
	vd.viewTable = true;
	vd.tabbedPane = true;
	vd.detailType = 2;
	vd.insertButton = true;
	vd.deleteButton = true;
	vd.configTable = true;
	vd.configMask = true;
	vd.exportButton = true;
	vd.saveButton = true;
	vd.saveAction = true;
	vd.refreshButton = true;
	vd.saveLayout = true;
	vd.stdButtons = true;
	vd.selectMax = -1;
	vd.selectInterval = 0;
	// Only viewable and select rights are set at view level; the edit, insert, update and delete
	// rights are set only on access profile 2 below.
	vd.viewable = true;
	vd.selectRight = true;
	vd.xWidth = 500;
	vd.yTop = 200;
	vd.yBottom = 200;
	vd.xPos = 40;
	vd.yPos = 40;
	vd.columnLayout = "APP_NAME 0 10 VAR_NAME 1 10   ";
	vd.buttons = 0;
	// The export layout lists APP_NAME, VAR_NAME and VAR_VALUE; PROFILE_NR and TYPE are left out
	// of it.
	vd.exportLayout = "APP_NAME 0 VAR_NAME 1 VAR_VALUE 2 ";
	// ad[0] ties the view to table XCNF_VARIABLE. pkIndex {0,1,3,4} picks APP_NAME, VAR_NAME,
	// PROFILE_NR and TYPE from vd.cd as the key, and index {2} picks VAR_VALUE, the one column
	// outside the key. Reordering or inserting descriptors in initCd0 shifts these positions, so
	// the arrays here must be changed to match.
	vd.ad = new AccessDesc[1];
	vd.ad[0] = new AccessDesc();
	vd.ad[0].tableSyn = "XCNF_VARIABLE";
	vd.ad[0].dbTable = "XCNF_VARIABLE";
	vd.ad[0].index = new int[1];
	vd.ad[0].index[0] = 2;
	vd.ad[0].pkIndex = new int[4];
	vd.ad[0].pkIndex[0] = 0;
	vd.ad[0].pkIndex[1] = 1;
	vd.ad[0].pkIndex[2] = 3;
	vd.ad[0].pkIndex[3] = 4;
	// idKey holds the same four positions as pkIndex, so the two arrays have to be changed
	// together.
	vd.idKey = new int[4];
	vd.idKey[0] = 0;
	vd.idKey[1] = 1;
	vd.idKey[2] = 3;
	vd.idKey[3] = 4;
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
	// Profile 200 may only view and select. Profile 2 is given viewable, editable, insert, select,
	// update and delete rights, plus cTableRight, cMaskRight, cSelectRight and layoutRight.
	ap = new AccessProfile[2];
	ap[0] = new AccessProfile();
	ap[0].profileNr = 200;
	ap[0].viewable = true;
	ap[0].selectRight = true;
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
	ap[1].cSelectRight = true;
	ap[1].layoutRight = true;
	// initCd0 must come before the loop, which reads vd.cd.length and calls setClass and then
	// parseParams on each descriptor, loading a select value only when initSelect is non-null.
	initCd0();
	for (int i = 0; i < vd.cd.length; i++) {
	    vd.cd[i].setClass();
	    vd.cd[i].parseParams();
	    if (vd.cd[i].initSelect!=null)
	        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
	}
	ld = new LinkDesc[0];
	tabDataSize1 = 1;
	// Of eleven rows of sixteen slots only row 0 is filled, matching tabDataSize1 = 1; its pane
	// name "Value" is the one cd[2].maskPane uses.
	tabData1 = new Object[11][];
	tabData1[0] = new Object[16];
	tabData1[0][0] = "XCNF_VARIABLE";
	tabData1[0][1] = "Value";
	tabData1[0][2] = "Value";
	tabData1[0][3] = 0;
	tabData1[0][4] = 1;
	tabData1[0][5] = Boolean.FALSE;
	tabData1[0][8] = 1;
	tabData1[0][9] = Boolean.FALSE;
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
	tabDataSize2 = 0;
	dataFileExt = ".data";
	setup();
    }

    /**
     * Creates the five column descriptors; each columnIndex equals its slot in vd.cd, and these
     * slots are the positions that ad[0] and idKey refer to.
     */
    private void initCd0() {
	vd.cd = new AColumnDesc[5];
	vd.cd[0] = new ColumnDescString();
	vd.cd[0].dataType = "String";
	vd.cd[0].tableSyn = "XCNF_VARIABLE";
	vd.cd[0].sqlType = Types.VARCHAR;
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
	vd.cd[0].viewName = "XCNF_VARIABLE";
	vd.cd[0].columnIndex = 0;
	vd.cd[0].columnName = "APP_NAME";
	vd.cd[0].columnLabel = "APP_NAME";
	vd.cd[0].maskLabel = "APP_NAME";
	vd.cd[0].dbColumn = "APP_NAME";
	vd.cd[0].dataSize = 64;
	vd.cd[0].dataPrecision = 4000;
	vd.cd[0].dataScale = 3000;
	// All four key columns are marked notNull; VAR_VALUE, the only column outside the key, is not.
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
	vd.cd[1].tableSyn = "XCNF_VARIABLE";
	vd.cd[1].sqlType = Types.VARCHAR;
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
	vd.cd[1].viewName = "XCNF_VARIABLE";
	vd.cd[1].columnIndex = 1;
	vd.cd[1].columnName = "VAR_NAME";
	vd.cd[1].columnLabel = "VAR_NAME";
	vd.cd[1].maskLabel = "VAR_NAME";
	vd.cd[1].dbColumn = "VAR_NAME";
	vd.cd[1].dataSize = 64;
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
	vd.cd[2].tableSyn = "XCNF_VARIABLE";
	vd.cd[2].sqlType = Types.VARCHAR;
	vd.cd[2].viewable = true;
	vd.cd[2].columnPosition = 0;
	vd.cd[2].exportPosition = 0;
	vd.cd[2].sortPosition = 0;
	vd.cd[2].filterPosition = 0;
	// VAR_VALUE is the only column with a mask pane and a mask position of 0 instead of -1, and it
	// allows the longest value, a dataSize of 2000.
	vd.cd[2].maskPane = "Value";
	vd.cd[2].maskPosition = 0;
	vd.cd[2].selectPosition = -1;
	vd.cd[2].columnWidth = 0;
	vd.cd[2].columnExportWidth = 0;
	vd.cd[2].apNr = 0;
	vd.cd[2].viewName = "XCNF_VARIABLE";
	vd.cd[2].columnIndex = 2;
	vd.cd[2].columnName = "VAR_VALUE";
	vd.cd[2].columnLabel = "VAR_VALUE";
	vd.cd[2].maskLabel = "VAR_VALUE";
	vd.cd[2].dbColumn = "VAR_VALUE";
	vd.cd[2].dataSize = 2000;
	vd.cd[2].dataPrecision = 4000;
	vd.cd[2].dataScale = 3000;
	vd.cd[2].maskColourNr = 0;
	vd.cd[2].tableColourNr = 0;
	vd.cd[2].align = 0;
	vd.cd[2].selectable = true;
	vd.cd[2].editable = 2;
	vd.cd[2].writeable = 2;
	vd.cd[2].layoutContext = "*";
	// PROFILE_NR and TYPE use integer descriptors with Types.NUMERIC, while the first three
	// columns are VARCHAR strings.
	vd.cd[3] = new ColumnDescInteger();
	vd.cd[3].dataType = "Integer";
	vd.cd[3].tableSyn = "XCNF_VARIABLE";
	vd.cd[3].sqlType = Types.NUMERIC;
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
	vd.cd[3].viewName = "XCNF_VARIABLE";
	vd.cd[3].columnIndex = 3;
	vd.cd[3].columnName = "PROFILE_NR";
	vd.cd[3].columnLabel = "PROFILE_NR";
	vd.cd[3].maskLabel = "PROFILE_NR";
	vd.cd[3].dbColumn = "PROFILE_NR";
	vd.cd[3].dataSize = 22;
	vd.cd[3].dataPrecision = 4000;
	vd.cd[3].dataScale = 3000;
	vd.cd[3].notNull = true;
	vd.cd[3].maskColourNr = 0;
	vd.cd[3].tableColourNr = 0;
	vd.cd[3].align = 0;
	vd.cd[3].selectable = true;
	vd.cd[3].editable = 2;
	vd.cd[3].writeable = 2;
	vd.cd[3].layoutContext = "*";
	vd.cd[4] = new ColumnDescInteger();
	vd.cd[4].dataType = "Integer";
	vd.cd[4].tableSyn = "XCNF_VARIABLE";
	vd.cd[4].sqlType = Types.NUMERIC;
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
	vd.cd[4].viewName = "XCNF_VARIABLE";
	vd.cd[4].columnIndex = 4;
	vd.cd[4].columnName = "TYPE";
	vd.cd[4].columnLabel = "TYPE";
	vd.cd[4].maskLabel = "TYPE";
	vd.cd[4].dbColumn = "TYPE";
	vd.cd[4].dataSize = 22;
	// TYPE alone narrows precision to 2 and scale to 0, whereas the other four columns keep 4000
	// and 3000.
	vd.cd[4].dataPrecision = 2;
	vd.cd[4].dataScale = 0;
	vd.cd[4].notNull = true;
	vd.cd[4].maskColourNr = 0;
	vd.cd[4].tableColourNr = 0;
	vd.cd[4].align = 0;
	vd.cd[4].selectable = true;
	vd.cd[4].editable = 2;
	vd.cd[4].writeable = 2;
	vd.cd[4].layoutContext = "*";
    }
}

/*
 * Builds, entirely in its constructor, the fixed metadata for one table view of tool-tip texts.
 * That metadata is a ViewDesc carrying the query, flags, window geometry and rights, plus one
 * access profile, three string column descriptors and one row of tab data naming the "Tool-Tip"
 * pane. The constructor fills vd, calls initCd0 to create the column descriptors, lets each
 * descriptor finish its own setup, then assigns links and tab data and hands over to the inherited
 * setup(). The SQL is only stored here as text in vd.query.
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
import xcnf.columnPackage.ColumnDescString;

public final class XcnfToolTips extends ViewMetaData {

    public XcnfToolTips() {
	vd = new ViewDesc();
	vd.viewName = "XCNF_TOOL_TIPS";
	vd.viewTitle = "XCNF_TOOL_TIPS";
        vd.shortTitle = "XCNF_TOOL_TIPS";
	// The query keeps only columns whose TOOL_TIP is not null and whose view belongs to the set
	// 'WBT' in xcnf_zt_viewset_view; its three select items come in the same order as cd[0], cd[1]
	// and cd[2] in initCd0.
	vd.query = "select\n" +
"  VIEW_NAME,\n" +
"  COLUMN_NAME,\n" +
"  TOOL_TIP\n" +
"from\n" +
"  XCNF_COLUMN\n" +
"where TOOL_TIP is not null\n" +
"  and VIEW_NAME in\n" +
"(select view_name from xcnf_zt_viewset_view\n" +
" where set_name = 'WBT')";
        // Matches the query text above, which already carries its own where clause.
        vd.containsWhere = true;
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
	// At view level the insert, update and delete rights are all on, whereas the single access
	// profile below grants only view, select, table-configuration and layout rights.
	vd.insertRight = true;
	vd.selectRight = true;
	vd.updateRight = true;
	vd.deleteRight = true;
	vd.cTableRight = true;
	vd.layoutRight = true;
	vd.xWidth = 500;
	vd.yTop = 286;
	vd.yBottom = 222;
	vd.xPos = 40;
	vd.yPos = 40;
	// Only VIEW_NAME and COLUMN_NAME appear in the column layout, each followed by two numbers;
	// TOOL_TIP is not listed here.
	vd.columnLayout = "VIEW_NAME 0 240 COLUMN_NAME 1 240 ";
	vd.buttons = 0;
	// Empty arrays rather than null: no access descriptor, id-key column or selector is declared
	// for this view.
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
	ap = new AccessProfile[1];
	ap[0] = new AccessProfile();
	ap[0].profileNr = 200;
	ap[0].viewable = true;
	ap[0].selectRight = true;
	ap[0].cTableRight = true;
	ap[0].layoutRight = true;
	// initCd0 has to run first, because the loop reads vd.cd.length and would throw a
	// NullPointerException if vd.cd were still null.
	initCd0();
	// Each descriptor runs setClass and then parseParams, and loads a select value only when its
	// initSelect is non-null.
	for (int i = 0; i < vd.cd.length; i++) {
	    vd.cd[i].setClass();
	    vd.cd[i].parseParams();
	    if (vd.cd[i].initSelect!=null)
	        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
	}
	ld = new LinkDesc[0];
	tabDataSize1 = 1;
	// Eleven rows of sixteen slots are allocated, but tabDataSize1 is 1 and only row 0 is filled;
	// its label "Tool-Tip" is the same string as cd[2].maskPane.
	tabData1 = new Object[11][];
	tabData1[0] = new Object[16];
	tabData1[0][0] = "XCNF_TOOL_TIPS";
	tabData1[0][1] = "Tool-Tip";
	tabData1[0][2] = "Tool-Tip";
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
	// Called last, after vd, ap, ld, both tab-data sizes and dataFileExt have all been assigned.
	setup();
    }

    /**
     * Creates the three column descriptors; each columnIndex equals its slot in vd.cd, and each
     * dbColumn names a select item of the query.
     */
    private void initCd0() {
	vd.cd = new AColumnDesc[3];
	vd.cd[0] = new ColumnDescString();
	vd.cd[0].dataType = "String";
	vd.cd[0].tableSyn = "XCNF_COLUMN";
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
        vd.cd[0].viewName = "XCNF_TOOL_TIPS";
	vd.cd[0].columnIndex = 0;
	vd.cd[0].columnName = "VIEW_NAME";
	vd.cd[0].columnLabel = "VIEW_NAME";
	vd.cd[0].maskLabel = "VIEW_NAME";
	vd.cd[0].dbColumn = "VIEW_NAME";
	vd.cd[0].dataSize = 64;
	vd.cd[0].dataPrecision = 4000;
	vd.cd[0].dataScale = 3000;
	vd.cd[0].maskColourNr = 0;
	vd.cd[0].tableColourNr = 0;
	vd.cd[0].align = 0;
	vd.cd[0].selectable = true;
	vd.cd[0].editable = 0;
	vd.cd[0].writeable = 0;
	vd.cd[0].layoutContext = "*";
	vd.cd[1] = new ColumnDescString();
	vd.cd[1].dataType = "String";
	vd.cd[1].tableSyn = "XCNF_COLUMN";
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
        vd.cd[1].viewName = "XCNF_TOOL_TIPS";
	vd.cd[1].columnIndex = 1;
	vd.cd[1].columnName = "COLUMN_NAME";
	vd.cd[1].columnLabel = "COLUMN_NAME";
	vd.cd[1].maskLabel = "COLUMN_NAME";
	vd.cd[1].dbColumn = "COLUMN_NAME";
	vd.cd[1].dataSize = 64;
	vd.cd[1].dataPrecision = 4000;
	vd.cd[1].dataScale = 3000;
	vd.cd[1].maskColourNr = 0;
	vd.cd[1].tableColourNr = 0;
	vd.cd[1].align = 0;
	vd.cd[1].selectable = true;
	vd.cd[1].editable = 0;
	vd.cd[1].writeable = 0;
	vd.cd[1].layoutContext = "*";
	vd.cd[2] = new ColumnDescString();
	vd.cd[2].dataType = "String";
	// TOOL_TIP alone gets type parameters, an editor class, a mask pane and a mask position of 0
	// instead of -1, along with a dataSize of 400 against 64 for the other two columns.
	vd.cd[2].typeParams = "TextArea 8";
	vd.cd[2].tableSyn = "XCNF_COLUMN";
	vd.cd[2].sqlType = Types.VARCHAR;
	vd.cd[2].viewable = true;
	vd.cd[2].columnPosition = 0;
	vd.cd[2].exportPosition = 0;
	vd.cd[2].sortPosition = 0;
	vd.cd[2].filterPosition = 0;
	vd.cd[2].maskPane = "Tool-Tip";
	vd.cd[2].maskPosition = 0;
	vd.cd[2].selectPosition = -1;
	vd.cd[2].columnWidth = 0;
	vd.cd[2].columnExportWidth = 0;
	vd.cd[2].apNr = 0;
        vd.cd[2].viewName = "XCNF_TOOL_TIPS";
	vd.cd[2].columnIndex = 2;
	vd.cd[2].columnName = "TOOL_TIP";
	vd.cd[2].columnLabel = "Tool-Tip";
	// The mask label is a single space rather than empty, while the table label stays "Tool-Tip".
	vd.cd[2].maskLabel = " ";
	vd.cd[2].dbColumn = "TOOL_TIP";
	vd.cd[2].dataSize = 400;
	vd.cd[2].dataPrecision = 4000;
	vd.cd[2].dataScale = 3000;
	vd.cd[2].editorType = "xcnf.editorPackage.TextAreaEditor";
	vd.cd[2].maskColourNr = 0;
	vd.cd[2].tableColourNr = 0;
	vd.cd[2].align = 0;
	vd.cd[2].selectable = true;
	vd.cd[2].editable = 0;
	vd.cd[2].writeable = 0;
	vd.cd[2].layoutContext = "*";
    }
}

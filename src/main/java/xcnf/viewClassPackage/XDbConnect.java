/*
 * Describes a five-column editable table view over XCNF_CONNECT, one row per connection keyed by
 * the numeric CONN_ID and holding a connection string, schema name, password and host name. The
 * constructor runs init0, which sets view-level options and calls initCd0 to build the column
 * descriptors. It then fills the access description, keys and two access profiles, finishes each
 * column, fills tabData1, and calls setup() last. initCd0 must run before the finishing loop,
 * since that loop walks vd.cd.
 */
package xcnf.viewClassPackage;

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

public final class XDbConnect extends ViewMetaData {

	/**
	 * Each constant equals the column's position in the query and its slot in vd.cd, as assigned
	 * in initCd0.
	 */
	public static final int CONN_ID = 0;
	public static final int CONN_STRING = 1;
	public static final int SCHEMA_NAME = 2;
	public static final int PASSWD = 3;
	public static final int HOST_NAME = 4;
	
	public XDbConnect () {
		init0();
	}

	private void init0() {
		vd = new ViewDesc();
	
		vd.viewName = "XDbConnect";
		vd.viewTitle = "XDbConnect";
		vd.shortTitle = "XDbConnect";
		vd.query = "select CONN_ID, \n" +
							  "CONN_STRING,\n" + 
					          "SCHEMA_NAME,\n" + 
					          "PASSWD,\n" + 
					          "HOST_NAME\n" + 
							  "from XCNF_CONNECT";
		// Orders by schema then host. selPanelParams below names the same two columns in the
		// opposite order, with one column name and number per line.
		vd.viewOrder = " SCHEMA_NAME, HOST_NAME";
		vd.modelType = "xcnf.xfilterPackage.FilterModel";
		vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
		vd.selPanelParams = "HOST_NAME 1\n" +
					        "SCHEMA_NAME 1";
		// cmdPanelType and importAction are class names held in strings, so the compiler does not
		// check them.
		vd.cmdPanelType = "xcnf.xdev.diff.DbConnDesc";
		vd.keyType = -1;
		vd.acTableIndex = -1;
		vd.viewTable = true;
		vd.copyDesc = "XDbConnect";		
		// The embedded newlines split the paste description into a line with the view name
		// followed by a bracketed block.
		vd.pasteDesc = "XDbConnect\n[\n  $all $except\n]";
		vd.tabbedPane = true;
		vd.detailType = 1;
		vd.insertButton = true;
		vd.deleteButton = true;
		vd.configTable = true;
		vd.exportButton = true;
		vd.saveButton = true;
		vd.saveAction = true;
		vd.refreshButton = true;
		vd.saveLayout = true;
		vd.pasteButton = true;
		vd.copyButton = true;
		vd.stdButtons = true;
		vd.importAction = "xcnf.io.DefaultViewImportWizard";
		vd.selectMax = -1;
		vd.selectInterval = 0;
		vd.viewable = true;
		vd.selectRight = true;
		// Fixed window size and position values, where XDbCmpOption uses -1 for each.
		vd.xWidth = 555;
		vd.yTop = 271;
		vd.yBottom = 170;
		vd.xPos = 55;
		vd.yPos = 53;
		// Space-separated triples of column name, a number equal to that column's index constant,
		// and a second number. Only CONN_ID, SCHEMA_NAME and HOST_NAME appear; CONN_STRING and
		// PASSWD do not.
		vd.columnLayout = "CONN_ID 0 113 SCHEMA_NAME 2 216 HOST_NAME 4 202 ";
		vd.buttons = 0;
		vd.exportLayout = "<n>default</n>";
		
		// Must come after vd is created and before the finishing loop below, which walks vd.cd.
		initCd0();
	
		vd.ad = new AccessDesc [1];
	
		vd.ad[0] = new AccessDesc();
		vd.ad[0].tableSyn = "XCNF_CONNECT";
		vd.ad[0].dbTable  = "XCNF_CONNECT";
		// The non-key columns are listed alphabetically by column name, not by constant value.
		// Together with pkIndex holding CONN_ID, each of the five constants appears once.
		vd.ad[0].index = new int [4];
		vd.ad[0].index[0] = CONN_STRING;
		vd.ad[0].index[1] = HOST_NAME;
		vd.ad[0].index[2] = PASSWD;
		vd.ad[0].index[3] = SCHEMA_NAME;
		vd.ad[0].pkIndex = new int [1];
		vd.ad[0].pkIndex[0] = CONN_ID;
	
		// idKey repeats the single primary key column.
		vd.idKey = new int [1];
		vd.idKey[0] = CONN_ID;
	
		vd.sd = new SelectorDesc [0];
	
		vd.mExpertLevel = 4;
		vd.expertLevel = 1;
		vd.selectMask = 16;
		vd.maskMask = 32;
		vd.linkMask = 512;
		vd.properties = 0;
		vd.crossTable = true;
		vd.optimal = true;
		vd.layoutContext = "*";
	
		// Profile 2 gets every right set here, including the mask, selector and layout rights that
		// XDbCmpOption does not set; profile 200 gets only viewable and selectRight.
		ap = new AccessProfile [2];

		ap[0] = new AccessProfile();
		ap[0].profileNr = 2;
		ap[0].viewable = true;
		ap[0].editable = true;
		ap[0].insertRight = true;
		ap[0].selectRight = true;
		ap[0].updateRight = true;
		ap[0].deleteRight = true;
		ap[0].cTableRight = true;
		ap[0].cMaskRight = true;
		ap[0].cSelectRight = true;
		ap[0].layoutRight = true;
		ap[1] = new AccessProfile();
		ap[1].profileNr = 200;
		ap[1].viewable = true;
		ap[1].selectRight = true;

		// Same finishing pass as in XDbCmpOption: setClass, then parseParams, then loadSelectValue
		// only for a column whose initSelect is non-null.
		for(int jj = 0; jj < vd.cd.length; jj++) {
			vd.cd[jj].setClass();
			vd.cd[jj].parseParams();
			if(vd.cd[jj].initSelect != null) {
				vd.cd[jj].loadSelectValue(vd.cd[jj].initSelect);
			}
		}
	
		ld = new LinkDesc [0];
		
		// tabDataSize1 is 1, matching the single filled row of tabData1.
		tabDataSize1 = 1;
		// Eleven rows of sixteen slots are allocated. Row 0 holds the view name, then twice the
		// pane name Connection that three columns use as maskPane, with slots 6, 7 and 10 to 15
		// left null. Rows 1 to 10 stay entirely null.
		tabData1 = new Object [11][];
		tabData1[0] = new Object [16];
		tabData1[0][0] = "XDbConnect";
		tabData1[0][1] = "Connection";
		tabData1[0][2] = "Connection";
		tabData1[0][3] = Integer.valueOf(0);
		tabData1[0][4] = Integer.valueOf(1);
		tabData1[0][5] = Boolean.FALSE;
		tabData1[0][8] = Integer.valueOf(1);
		tabData1[0][9] = Boolean.FALSE;
		tabData1[1] = new Object [16];
		tabData1[2] = new Object [16];
		tabData1[3] = new Object [16];
		tabData1[4] = new Object [16];
		tabData1[5] = new Object [16];
		tabData1[6] = new Object [16];
		tabData1[7] = new Object [16];
		tabData1[8] = new Object [16];
		tabData1[9] = new Object [16];
		tabData1[10] = new Object [16];
		tabDataSize2 = 0;
		dataFileExt = ".data";
			
		// Called last, after all descriptors and table data are in place.
		setup();
	}

	/**
	 * Builds the five column descriptors into vd.cd, each in the slot equal to its index constant.
	 * init0 relies on every slot being filled before its finishing loop runs.
	 */
	private void initCd0() {
		vd.cd = new AColumnDesc [5];
			
		vd.cd[0] = new ColumnDescInteger();
		vd.cd[0].dataType = "Integer";
		vd.cd[0].tableSyn = "XCNF_CONNECT";
		vd.cd[0].sqlType = Types.NUMERIC;
		vd.cd[0].viewable = true;
		vd.cd[0].columnPosition = 0;
		vd.cd[0].exportPosition = 0;
		vd.cd[0].sortPosition = 0;
		vd.cd[0].filterPosition = 0;
		// CONN_ID, CONN_STRING and PASSWD sit on the Connection pane at maskPosition 0, 1 and 2;
		// SCHEMA_NAME and HOST_NAME have no pane and maskPosition -1.
		vd.cd[0].maskPane = "Connection";
		vd.cd[0].maskPosition = 0;
		vd.cd[0].selectPosition = -1;
		vd.cd[0].columnWidth = 0;
		vd.cd[0].columnExportWidth = 0;
		vd.cd[0].apNr = 0;
		// Every column in this view is marked importable.
		vd.cd[0].importable = true;
		((AColumnDesc) vd.cd[0]).viewName = "XDbConnect";
		vd.cd[0].columnIndex = CONN_ID;
		vd.cd[0].columnName = "CONN_ID";
		vd.cd[0].columnLabel = "CONN_ID";
		vd.cd[0].maskLabel = "CONN_ID";
		vd.cd[0].dbColumn = "CONN_ID";
		vd.cd[0].dataSize = 22;
		// The integer key is stored as NUMERIC with precision 4 and scale 0, and it is the only
		// column marked notNull.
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
		vd.cd[1] = new ColumnDescString();
		vd.cd[1].dataType = "String";
		vd.cd[1].tableSyn = "XCNF_CONNECT";
		vd.cd[1].sqlType = Types.VARCHAR;
		vd.cd[1].viewable = true;
		vd.cd[1].columnPosition = 0;
		vd.cd[1].exportPosition = 0;
		vd.cd[1].sortPosition = 0;
		vd.cd[1].filterPosition = 0;
		vd.cd[1].maskPane = "Connection";
		vd.cd[1].maskPosition = 1;
		vd.cd[1].selectPosition = -1;
		vd.cd[1].columnWidth = 0;
		vd.cd[1].columnExportWidth = 0;
		vd.cd[1].apNr = 0;
		vd.cd[1].importable = true;
		((AColumnDesc) vd.cd[1]).viewName = "XDbConnect";
		vd.cd[1].columnIndex = CONN_STRING;
		vd.cd[1].columnName = "CONN_STRING";
		vd.cd[1].columnLabel = "CONN_STRING";
		vd.cd[1].maskLabel = "CONN_STRING";
		vd.cd[1].dbColumn = "CONN_STRING";
		// The connection string has dataSize 256, while the other string columns have 64.
		vd.cd[1].dataSize = 256;
		vd.cd[1].dataPrecision = 4000;
		vd.cd[1].dataScale = 3000;
		vd.cd[1].maskColourNr = 0;
		vd.cd[1].tableColourNr = 0;
		vd.cd[1].align = 0;
		vd.cd[1].selectable = true;
		vd.cd[1].editable = 2;
		vd.cd[1].writeable = 2;
		vd.cd[1].layoutContext = "*";
		vd.cd[2] = new ColumnDescString();
		vd.cd[2].dataType = "String";
		vd.cd[2].tableSyn = "XCNF_CONNECT";
		vd.cd[2].sqlType = Types.VARCHAR;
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
		vd.cd[2].importable = true;
		((AColumnDesc) vd.cd[2]).viewName = "XDbConnect";
		vd.cd[2].columnIndex = SCHEMA_NAME;
		vd.cd[2].columnName = "SCHEMA_NAME";
		vd.cd[2].columnLabel = "SCHEMA_NAME";
		vd.cd[2].maskLabel = "SCHEMA_NAME";
		vd.cd[2].dbColumn = "SCHEMA_NAME";
		vd.cd[2].dataSize = 64;
		vd.cd[2].dataPrecision = 4000;
		vd.cd[2].dataScale = 3000;
		vd.cd[2].maskColourNr = 0;
		vd.cd[2].tableColourNr = 0;
		vd.cd[2].align = 0;
		vd.cd[2].selectable = true;
		vd.cd[2].editable = 2;
		vd.cd[2].writeable = 2;
		vd.cd[2].layoutContext = "*";
		vd.cd[3] = new ColumnDescString();
		vd.cd[3].dataType = "String";
		vd.cd[3].tableSyn = "XCNF_CONNECT";
		vd.cd[3].sqlType = Types.VARCHAR;
		vd.cd[3].viewable = true;
		vd.cd[3].columnPosition = 0;
		vd.cd[3].exportPosition = 0;
		vd.cd[3].sortPosition = 0;
		vd.cd[3].filterPosition = 0;
		vd.cd[3].maskPane = "Connection";
		vd.cd[3].maskPosition = 2;
		vd.cd[3].selectPosition = -1;
		vd.cd[3].columnWidth = 0;
		vd.cd[3].columnExportWidth = 0;
		vd.cd[3].apNr = 0;
		vd.cd[3].importable = true;
		((AColumnDesc) vd.cd[3]).viewName = "XDbConnect";
		vd.cd[3].columnIndex = PASSWD;
		vd.cd[3].columnName = "PASSWD";
		vd.cd[3].columnLabel = "PASSWD";
		vd.cd[3].maskLabel = "PASSWD";
		vd.cd[3].dbColumn = "PASSWD";
		vd.cd[3].dataSize = 64;
		vd.cd[3].dataPrecision = 4000;
		vd.cd[3].dataScale = 3000;
		vd.cd[3].maskColourNr = 0;
		vd.cd[3].tableColourNr = 0;
		vd.cd[3].align = 0;
		vd.cd[3].selectable = true;
		vd.cd[3].editable = 2;
		vd.cd[3].writeable = 2;
		vd.cd[3].layoutContext = "*";
		vd.cd[4] = new ColumnDescString();
		vd.cd[4].dataType = "String";
		vd.cd[4].tableSyn = "XCNF_CONNECT";
		vd.cd[4].sqlType = Types.VARCHAR;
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
		vd.cd[4].importable = true;
		((AColumnDesc) vd.cd[4]).viewName = "XDbConnect";
		vd.cd[4].columnIndex = HOST_NAME;
		vd.cd[4].columnName = "HOST_NAME";
		vd.cd[4].columnLabel = "HOST_NAME";
		vd.cd[4].maskLabel = "HOST_NAME";
		vd.cd[4].dbColumn = "HOST_NAME";
		vd.cd[4].dataSize = 64;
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

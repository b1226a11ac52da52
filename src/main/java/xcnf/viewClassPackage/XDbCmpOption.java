/*
 * Describes a three-column editable table view over XCNF_CMP_OPTION, where each row pairs a
 * META_NAME and COLUMN_NAME with a DO_COMPARE flag. The constructor runs init0, which fills a
 * fresh ViewDesc with the query, window flags, column descriptors, and the table access and key
 * arrays. It then adds two access profiles, finishes each column descriptor, and calls setup()
 * last, after every field has been assigned.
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
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescString;

public final class XDbCmpOption extends ViewMetaData {

	/**
	 * Each index constant equals both the column's place in the query's select list and its slot
	 * in vd.cd. The key and access arrays below refer to columns only through these constants, so
	 * adding or reordering a column means changing all three together.
	 */
	public static final int META_NAME = 0;
	public static final int COLUMN_NAME = 1;
	public static final int DO_COMPARE = 2;
	
	public XDbCmpOption () {
		init0();
	}

	private void init0() {
		vd = new ViewDesc();
	
		vd.viewName = "XDbCmpOption";
		vd.viewTitle = "XDbCmpOption";
		// The select list order must match the index constants: META_NAME first, COLUMN_NAME
		// second, DO_COMPARE third.
		vd.query = "select META_NAME,\n" +
							  "COLUMN_NAME, \n" + 
					          "DO_COMPARE\n" + 
							  "from XCNF_CMP_OPTION";
		// Lists the same two columns as the primary key, in the same order.
		vd.viewOrder = "META_NAME, COLUMN_NAME";
		// The model and selection panel are named by class-name strings, so the compiler does not
		// check them and a misspelt name only shows up at run time.
		vd.modelType = "xcnf.xfilterPackage.FilterModel";
		vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
		// One line per column, each a column name followed by a number; both key columns appear,
		// DO_COMPARE does not.
		vd.selPanelParams = "META_NAME 1\n" +
					        "COLUMN_NAME 1";
		vd.keyType = -1;
		vd.acTableIndex = -1;
		vd.viewTable = true;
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
		vd.stdButtons = true;
		vd.selectMax = -1;
		vd.selectInterval = 0;
		vd.viewable = true;
		vd.selectRight = true;
		vd.xWidth = -1;
		vd.yTop = -1;
		vd.yBottom = -1;
		vd.xPos = -1;
		vd.yPos = -1;
		vd.columnLayout = "  ";
		vd.buttons = 0;
	
		// The array length must equal the number of descriptors assigned below, because a slot
		// left null makes the finishing loop throw a NullPointerException when it calls setClass
		// on it.
		vd.cd = new AColumnDesc [3];
			
		vd.cd[0] = new ColumnDescString();
		((AColumnDesc) vd.cd[0]).viewName = "XDbCmpOption";
		vd.cd[0].dataType = "String";
		vd.cd[0].tableSyn = "XCNF_CMP_OPTION";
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
		vd.cd[0].columnIndex = META_NAME;
		vd.cd[0].columnName = "META_NAME";
		vd.cd[0].columnLabel = "META_NAME";
		vd.cd[0].maskLabel = "META_NAME";
		vd.cd[0].dbColumn = "META_NAME";
		vd.cd[0].dataSize = 64;
		vd.cd[0].dataPrecision = 4000;
		vd.cd[0].dataScale = 3000;
		// Only the two key columns are marked notNull; DO_COMPARE leaves it unset.
		vd.cd[0].notNull = true;
		vd.cd[0].maskColourNr = 0;
		vd.cd[0].tableColourNr = 0;
		vd.cd[0].align = 0;
		vd.cd[0].selectable = true;
		vd.cd[0].editable = 2;
		vd.cd[0].writeable = 2;
		vd.cd[0].layoutContext = "*";
		vd.cd[1] = new ColumnDescString();
		((AColumnDesc) vd.cd[1]).viewName = "XDbCmpOption";
		vd.cd[1].dataType = "String";
		vd.cd[1].tableSyn = "XCNF_CMP_OPTION";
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
		vd.cd[1].columnIndex = COLUMN_NAME;
		vd.cd[1].columnName = "COLUMN_NAME";
		vd.cd[1].columnLabel = "COLUMN_NAME";
		vd.cd[1].maskLabel = "COLUMN_NAME";
		vd.cd[1].dbColumn = "COLUMN_NAME";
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
		// DO_COMPARE is typed Boolean in the view but has sqlType CHAR with a dataSize of 1.
		vd.cd[2] = new ColumnDescBoolean();
		((AColumnDesc) vd.cd[2]).viewName = "XDbCmpOption";
		vd.cd[2].dataType = "Boolean";
		vd.cd[2].tableSyn = "XCNF_CMP_OPTION";
		vd.cd[2].sqlType = Types.CHAR;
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
		vd.cd[2].columnIndex = DO_COMPARE;
		vd.cd[2].columnName = "DO_COMPARE";
		vd.cd[2].columnLabel = "DO_COMPARE";
		vd.cd[2].maskLabel = "DO_COMPARE";
		vd.cd[2].dbColumn = "DO_COMPARE";
		vd.cd[2].dataSize = 1;
		vd.cd[2].dataPrecision = 4000;
		vd.cd[2].dataScale = 3000;
		vd.cd[2].maskColourNr = 0;
		vd.cd[2].tableColourNr = 0;
		vd.cd[2].align = 1;
		vd.cd[2].selectable = true;
		vd.cd[2].editable = 2;
		vd.cd[2].writeable = 2;
		// This is the only column given a selectValue, set to Boolean.FALSE.
		vd.cd[2].selectValue = Boolean.FALSE;
		vd.cd[2].layoutContext = "*";
	
		vd.ad = new AccessDesc [1];
	
		vd.ad[0] = new AccessDesc();
		vd.ad[0].tableSyn = "XCNF_CMP_OPTION";
		vd.ad[0].dbTable  = "XCNF_CMP_OPTION";
		// index holds the one non-key column and pkIndex the two key columns, so together they
		// name each of the three constants exactly once.
		vd.ad[0].index = new int [1];
		vd.ad[0].index[0] = DO_COMPARE;
		vd.ad[0].pkIndex = new int [2];
		vd.ad[0].pkIndex[0] = META_NAME;
		vd.ad[0].pkIndex[1] = COLUMN_NAME;
	
		// idKey repeats the primary key columns in the same order as pkIndex.
		vd.idKey = new int [2];
		vd.idKey[0] = META_NAME;
		vd.idKey[1] = COLUMN_NAME;
	
		// Zero-length arrays are used here for selectors and below for links rather than null, so
		// a loop over them runs zero times instead of throwing.
		vd.sd = new SelectorDesc [0];
	
		vd.mExpertLevel = 4;
		vd.expertLevel = 1;
		vd.selectMask = 16;
		vd.maskMask = 32;
		vd.linkMask = 512;
		vd.crossTable = true;
		vd.optimal = true;
		vd.layoutContext = "*";
	
		// Profile 2 receives every right assigned here; profile 200 gets only viewable and
		// selectRight.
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
		ap[1] = new AccessProfile();
		ap[1].profileNr = 200;
		ap[1].viewable = true;
		ap[1].selectRight = true;

		// Runs only after vd.cd is fully built. Each column first gets setClass, then parseParams,
		// and then loadSelectValue only if its initSelect is non-null; no initSelect is assigned
		// in this file.
		for(int jj = 0; jj < vd.cd.length; jj++) {
			vd.cd[jj].setClass();
			vd.cd[jj].parseParams();
			if(vd.cd[jj].initSelect != null) {
				vd.cd[jj].loadSelectValue(vd.cd[jj].initSelect);
			}
		}
	
		ld = new LinkDesc [0];
		
		// Both table-data sizes are zero, and tabData1 is never assigned in this class.
		tabDataSize1 = 0;
		tabDataSize2 = 0;
		dataFileExt = ".data";

		// Called last, once vd, ap and ld are all in place.
		setup();
	}

}

/*
 * Builds, in one constructor, the metadata for the OFW_SL_CHEMISMUS table view. It sets up a
 * ViewDesc with query, sort column, geometry and flags, one AccessDesc for the table, four column
 * descriptors from initCd0 and a one-row pane table, then calls the inherited setup(). initCd0
 * must fill vd.cd before the loop that prepares each column, and setup() runs only after every
 * inherited field is assigned. All four columns are marked notNull, and all four have a nonzero
 * writeable value.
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
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

final public class OfwSlChemismus extends ViewMetaData {
		

  public OfwSlChemismus() {
	  
		vd = new ViewDesc();

    vd.viewName = "OFW_SL_CHEMISMUS";

    vd.viewTitle = "Chemismus";

    vd.shortTitle = "Chemismus";

    // The four selected columns follow the columnIndex order 0 to 3 of NR, LANGNAME, SORTIERUNG
    // and GUELTIG in initCd0.
    vd.query = "select   NR, \n  LANGNAME, \n  SORTIERUNG, \n  GUELTIG\nfrom\n  OFW_SL_CHEMISMUS";

    vd.viewOrder = "SORTIERUNG";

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

    vd.xWidth = 447;

    vd.yTop = 164;

    vd.yBottom = 200;

    vd.xPos = 40;

    vd.yPos = 205;

    // Lists NR with index 0 and LANGNAME with index 1; SORTIERUNG and GUELTIG have no entry.
    vd.columnLayout = "NR 0 85 LANGNAME 1 358 ";

    vd.buttons = 0;

    vd.exportLayout = "<n>wbt</n>";

    // One AccessDesc ties this view to the OFW_SL_CHEMISMUS table under the same synonym.
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "OFW_SL_CHEMISMUS";
    vd.ad[0].dbTable = "OFW_SL_CHEMISMUS";
    // index holds 3, 1 and 2, the columnIndex values of GUELTIG, LANGNAME and SORTIERUNG, which
    // are the three columns with writeable 2.
    vd.ad[0].index = new int[3];
    vd.ad[0].index[0] = 3;
    vd.ad[0].index[1] = 1;
    vd.ad[0].index[2] = 2;
    // pkIndex holds 0, the columnIndex of NR. That is also the only idKey entry below, and NR is
    // the one column with editable and writeable 1.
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

    ap = new AccessProfile[0];
    
		// Must come before the loop, which reads vd.cd.length; initCd0 assigns initSelect on none
		// of the columns, so the loadSelectValue branch is reached only if a descriptor has
		// initSelect set by other means.
		initCd0();

    for (int i = 0; i < vd.cd.length; i++) {
      vd.cd[i].setClass();
			vd.cd[i].parseParams();
      // select vorbelegen
      if (vd.cd[i].initSelect != null) {
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
			}
    }

    ld = new LinkDesc[0];

    tabDataSize1 = 1;

		// tabDataSize1 of 1 matches the single filled row; rows 1 to 10 each get 16 slots that
		// stay null.
		tabData1 = new Object[11][];

		tabData1[0] = new Object[16];
		// Row 0 names the view and the "Sonst." pane that LANGNAME and GUELTIG use as maskPane.
		tabData1[0][0] = "OFW_SL_CHEMISMUS";
		tabData1[0][1] = "Sonst.";
		tabData1[0][2] = "Sonst.";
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
		// Called last, once vd, ap, ld, the table data sizes, tabData1 and dataFileExt are set.
		setup();

  }

  /**
   * Builds four descriptors whose array slot equals their columnIndex and whose class matches the
   * dataType string.
   */
  private void initCd0() {

		vd.cd = new AColumnDesc[4];

		vd.cd[0] = new ColumnDescInteger();
 
		vd.cd[0].dataType = "Integer";
		vd.cd[0].tableSyn = "OFW_SL_CHEMISMUS";
		vd.cd[0].sqlType = Types.NUMERIC;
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
		vd.cd[0].viewName = "OFW_SL_CHEMISMUS";
		vd.cd[0].columnIndex = 0;
		vd.cd[0].columnName = "NR";
		vd.cd[0].columnLabel = "Nr.";
		vd.cd[0].maskLabel = "Nr.";
		vd.cd[0].dbColumn = "NR";
		vd.cd[0].dataSize = 22;
		vd.cd[0].dataPrecision = 2;
		vd.cd[0].dataScale = 0;
		// notNull is set on all four columns of this view.
		vd.cd[0].notNull = true;
		vd.cd[0].maskColourNr = 0;
		vd.cd[0].tableColourNr = 0;
		vd.cd[0].align = 0;
		vd.cd[0].selectable = true;
		// NR is the only column with editable and writeable 1, while LANGNAME and GUELTIG use 2
		// for both.
		vd.cd[0].editable = 1;
		vd.cd[0].writeable = 1;
		vd.cd[0].layoutContext = "*";



		vd.cd[1] = new ColumnDescString();
 
		vd.cd[1].dataType = "String";
		vd.cd[1].tableSyn = "OFW_SL_CHEMISMUS";
		vd.cd[1].sqlType = Types.VARCHAR;
		vd.cd[1].viewable = true;
		vd.cd[1].columnPosition = 0;
		vd.cd[1].exportPosition = 0;
		vd.cd[1].sortPosition = 0;
		vd.cd[1].filterPosition = 0;
		vd.cd[1].maskPane = "Sonst.";
		vd.cd[1].maskPosition = 0;
		vd.cd[1].selectPosition = -1;
		vd.cd[1].columnWidth = 0;
		vd.cd[1].columnExportWidth = 0;
		vd.cd[1].apNr = 0;
		vd.cd[1].viewName = "OFW_SL_CHEMISMUS";
		vd.cd[1].columnIndex = 1;
		vd.cd[1].columnName = "LANGNAME";
		vd.cd[1].columnLabel = "Langname";
		vd.cd[1].maskLabel = "Langname";
		vd.cd[1].dbColumn = "LANGNAME";
		vd.cd[1].dataSize = 120;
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



		vd.cd[2] = new ColumnDescInteger();
 
		vd.cd[2].dataType = "Integer";
		vd.cd[2].tableSyn = "OFW_SL_CHEMISMUS";
		vd.cd[2].sqlType = Types.NUMERIC;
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
		vd.cd[2].viewName = "OFW_SL_CHEMISMUS";
		vd.cd[2].columnIndex = 2;
		vd.cd[2].columnName = "SORTIERUNG";
		vd.cd[2].columnLabel = "Sortierung";
		vd.cd[2].maskLabel = "Sortierung";
		vd.cd[2].dbColumn = "SORTIERUNG";
		vd.cd[2].dataSize = 22;
		vd.cd[2].dataPrecision = 2;
		vd.cd[2].dataScale = 0;
		vd.cd[2].notNull = true;
		vd.cd[2].maskColourNr = 0;
		vd.cd[2].tableColourNr = 0;
		vd.cd[2].align = 0;
		vd.cd[2].selectable = true;
		// SORTIERUNG is the one column whose two values differ: editable 0 but writeable 2.
		vd.cd[2].editable = 0;
		vd.cd[2].writeable = 2;
		vd.cd[2].layoutContext = "*";



		vd.cd[3] = new ColumnDescBoolean();
 
		vd.cd[3].dataType = "Boolean";
		vd.cd[3].tableSyn = "OFW_SL_CHEMISMUS";
		// Stored as NUMERIC with precision 1, although the descriptor is a Boolean column.
		vd.cd[3].sqlType = Types.NUMERIC;
		vd.cd[3].viewable = true;
		vd.cd[3].columnPosition = 0;
		vd.cd[3].exportPosition = 0;
		vd.cd[3].sortPosition = 0;
		vd.cd[3].filterPosition = 0;
		vd.cd[3].maskPane = "Sonst.";
		vd.cd[3].maskPosition = 2;
		vd.cd[3].selectPosition = -1;
		vd.cd[3].columnWidth = 0;
		vd.cd[3].columnExportWidth = 0;
		vd.cd[3].apNr = 0;
		vd.cd[3].viewName = "OFW_SL_CHEMISMUS";
		vd.cd[3].columnIndex = 3;
		vd.cd[3].columnName = "GUELTIG";
		vd.cd[3].columnLabel = "gültig";
		vd.cd[3].maskLabel = "gültig";
		vd.cd[3].dbColumn = "GUELTIG";
		vd.cd[3].dataSize = 22;
		vd.cd[3].dataPrecision = 1;
		vd.cd[3].dataScale = 0;
		vd.cd[3].notNull = true;
		vd.cd[3].maskColourNr = 0;
		vd.cd[3].tableColourNr = 0;
		vd.cd[3].align = 1;
		vd.cd[3].selectable = true;
		vd.cd[3].editable = 2;
		vd.cd[3].writeable = 2;
		// GUELTIG is the only column in this view with a preset selectValue.
		vd.cd[3].selectValue = Boolean.FALSE;
		vd.cd[3].layoutContext = "*";



  }
	

}

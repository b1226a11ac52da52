/*
 * Builds, in one constructor, the metadata for the OFW_SL_BIOKOMPONENTE table view. It sets up a
 * ViewDesc with its query, sort column, window geometry and feature flags, five column descriptors
 * and a small table of pane data, then hands the result to the inherited setup(). The constructor
 * fills the inherited fields vd, ap, ld, tabData1, the two table sizes and dataFileExt, and
 * initCd0 fills vd.cd. Order matters: initCd0 must run before the loop that walks vd.cd, and
 * setup() runs only after every field is assigned.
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

final public class OfwSlBiokomponente extends ViewMetaData {
		

  public OfwSlBiokomponente() {
	  
		vd = new ViewDesc();

    vd.viewName = "OFW_SL_BIOKOMPONENTE";

    vd.viewTitle = "Biokomponenten";

    vd.shortTitle = "Biokomponenten";

    // The five selected columns come in the same order as the columnIndex values 0 to 4 that
    // initCd0 gives BK_NR, KURZNAME, LANGNAME, SORTIERUNG and GUELTIG; the embedded newlines only
    // break the statement across lines.
    vd.query = "select   BK_NR, \n  KURZNAME, \n  LANGNAME, \n  SORTIERUNG, \n  GUELTIG\nfrom OFW_SL_BIOKOMPONENTE";

    // viewOrder and sortColumn both name SORTIERUNG, which sits at columnIndex 3 in vd.cd.
    vd.viewOrder = "SORTIERUNG";

    vd.sortColumn = "SORTIERUNG";

    vd.keyType = -1;

    vd.acTableIndex = -1;

    vd.viewTable = true;

    vd.detailType = 3;

    vd.insertButton = true;

    vd.deleteButton = true;

    vd.configFilter = true;

    vd.upDown = true;

    vd.saveButton = true;

    vd.saveAction = true;

    vd.saveLayout = true;

    vd.stdButtons = true;

    vd.selectMax = -1;

    vd.selectInterval = 0;

    vd.newCascade = true;

    vd.viewable = true;

    vd.insertRight = true;

    vd.selectRight = true;

    vd.updateRight = true;

    vd.deleteRight = true;

    vd.cTableRight = true;

    vd.cMaskRight = true;

    vd.xWidth = 500;

    vd.yTop = 262;

    vd.yBottom = 138;

    vd.xPos = 40;

    vd.yPos = 40;

    // Each entry is a column name followed by two numbers, and the first number equals that
    // column's columnIndex (BK_NR 0, KURZNAME 1, SORTIERUNG 3); LANGNAME and GUELTIG have no
    // entry.
    vd.columnLayout = "BK_NR 0 86 KURZNAME 1 262 SORTIERUNG 3 148 ";

    vd.buttons = 0;

    vd.exportLayout = "<n>Taxa-Export</n>";

    // No AccessDesc entries are given, and every column in initCd0 has editable and writeable set
    // to 0.
    vd.ad = new AccessDesc[0];

    // The single id key entry is 0, the same index that BK_NR holds in vd.cd.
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
    
		// Must run before the loop below, which reads vd.cd.length and calls into each descriptor.
		initCd0();

    // Each descriptor gets setClass and then parseParams, and loadSelectValue runs only when
    // initSelect is non-null; initCd0 assigns initSelect on none of the columns.
    for (int i = 0; i < vd.cd.length; i++) {
      vd.cd[i].setClass();
			vd.cd[i].parseParams();
      // select vorbelegen
      if (vd.cd[i].initSelect != null) {
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
			}
    }

    ld = new LinkDesc[0];

    // tabDataSize1 is 1, the number of rows of tabData1 that get values below; rows 1 to 10 are
    // allocated with 16 slots each, and all of those slots stay null.
    tabDataSize1 = 1;

		tabData1 = new Object[11][];

		tabData1[0] = new Object[16];
		// Row 0 fills slots 0 to 5, 8 and 9, and the rest stay null. Its strings repeat the view
		// name and the "Sonst." pane that KURZNAME, LANGNAME and GUELTIG use as maskPane.
		tabData1[0][0] = "OFW_SL_BIOKOMPONENTE";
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
		// Runs last, after vd, ap, ld, both table sizes, tabData1 and dataFileExt are all set.
		setup();

  }

  /**
   * Builds the five descriptors in the order of the query's select list. Each slot's class matches
   * its dataType string, and its columnIndex equals the array slot.
   */
  private void initCd0() {

		vd.cd = new AColumnDesc[5];

		vd.cd[0] = new ColumnDescInteger();
 
		vd.cd[0].dataType = "Integer";
		vd.cd[0].tableSyn = "OFW_SL_BIOKOMPONENTE";
		vd.cd[0].sqlType = Types.NUMERIC;
		vd.cd[0].viewable = true;
		vd.cd[0].columnPosition = 0;
		vd.cd[0].exportPosition = 0;
		vd.cd[0].sortPosition = 0;
		vd.cd[0].filterPosition = 0;
		// BK_NR and SORTIERUNG get maskPosition -1, while the other three columns share pane
		// "Sonst." with positions 2, 0 and 1.
		vd.cd[0].maskPosition = -1;
		vd.cd[0].selectPosition = -1;
		vd.cd[0].columnWidth = 0;
		vd.cd[0].columnExportWidth = 0;
		vd.cd[0].apNr = 0;
		vd.cd[0].viewName = "OFW_SL_BIOKOMPONENTE";
		vd.cd[0].columnIndex = 0;
		vd.cd[0].columnName = "BK_NR";
		vd.cd[0].columnLabel = "Nr.";
		vd.cd[0].maskLabel = "Nr.";
		vd.cd[0].dbColumn = "BK_NR";
		vd.cd[0].dataSize = 22;
		vd.cd[0].dataPrecision = 6;
		vd.cd[0].dataScale = 0;
		vd.cd[0].maskColourNr = 0;
		vd.cd[0].tableColourNr = 0;
		vd.cd[0].align = 0;
		vd.cd[0].selectable = true;
		vd.cd[0].editable = 0;
		vd.cd[0].writeable = 0;
		vd.cd[0].layoutContext = "*";



		vd.cd[1] = new ColumnDescString();
 
		vd.cd[1].dataType = "String";
		vd.cd[1].tableSyn = "OFW_SL_BIOKOMPONENTE";
		vd.cd[1].sqlType = Types.VARCHAR;
		vd.cd[1].viewable = true;
		vd.cd[1].columnPosition = 0;
		vd.cd[1].exportPosition = 0;
		vd.cd[1].sortPosition = 0;
		vd.cd[1].filterPosition = 0;
		vd.cd[1].maskPane = "Sonst.";
		vd.cd[1].maskPosition = 2;
		vd.cd[1].selectPosition = -1;
		vd.cd[1].columnWidth = 0;
		vd.cd[1].columnExportWidth = 0;
		vd.cd[1].apNr = 0;
		vd.cd[1].viewName = "OFW_SL_BIOKOMPONENTE";
		vd.cd[1].columnIndex = 1;
		vd.cd[1].columnName = "KURZNAME";
		vd.cd[1].columnLabel = "Kurzname";
		vd.cd[1].maskLabel = "Kurzname";
		vd.cd[1].dbColumn = "KURZNAME";
		vd.cd[1].dataSize = 40;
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
		vd.cd[2].tableSyn = "OFW_SL_BIOKOMPONENTE";
		vd.cd[2].sqlType = Types.VARCHAR;
		vd.cd[2].viewable = true;
		vd.cd[2].columnPosition = 0;
		vd.cd[2].exportPosition = 0;
		vd.cd[2].sortPosition = 0;
		vd.cd[2].filterPosition = 0;
		vd.cd[2].maskPane = "Sonst.";
		vd.cd[2].maskPosition = 0;
		vd.cd[2].selectPosition = -1;
		vd.cd[2].columnWidth = 0;
		vd.cd[2].columnExportWidth = 0;
		vd.cd[2].apNr = 0;
		vd.cd[2].viewName = "OFW_SL_BIOKOMPONENTE";
		vd.cd[2].columnIndex = 2;
		vd.cd[2].columnName = "LANGNAME";
		vd.cd[2].columnLabel = "Langname";
		vd.cd[2].maskLabel = "Langname";
		vd.cd[2].dbColumn = "LANGNAME";
		vd.cd[2].dataSize = 120;
		vd.cd[2].dataPrecision = 4000;
		vd.cd[2].dataScale = 3000;
		vd.cd[2].maskColourNr = 0;
		vd.cd[2].tableColourNr = 0;
		vd.cd[2].align = 0;
		vd.cd[2].selectable = true;
		vd.cd[2].editable = 0;
		vd.cd[2].writeable = 0;
		vd.cd[2].layoutContext = "*";



		vd.cd[3] = new ColumnDescInteger();
 
		vd.cd[3].dataType = "Integer";
		vd.cd[3].tableSyn = "OFW_SL_BIOKOMPONENTE";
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
		vd.cd[3].viewName = "OFW_SL_BIOKOMPONENTE";
		vd.cd[3].columnIndex = 3;
		vd.cd[3].columnName = "SORTIERUNG";
		vd.cd[3].columnLabel = "Sortierung";
		vd.cd[3].maskLabel = "Sortierung";
		vd.cd[3].dbColumn = "SORTIERUNG";
		vd.cd[3].dataSize = 22;
		vd.cd[3].dataPrecision = 6;
		vd.cd[3].dataScale = 0;
		vd.cd[3].maskColourNr = 0;
		vd.cd[3].tableColourNr = 0;
		vd.cd[3].align = 0;
		vd.cd[3].selectable = true;
		vd.cd[3].editable = 0;
		vd.cd[3].writeable = 0;
		vd.cd[3].layoutContext = "*";



		vd.cd[4] = new ColumnDescBoolean();
 
		vd.cd[4].dataType = "Boolean";
		vd.cd[4].tableSyn = "OFW_SL_BIOKOMPONENTE";
		// initParams is set only on this column; the constructor calls parseParams on every
		// descriptor after initCd0 returns.
		vd.cd[4].initParams = "true";
		// Stored as NUMERIC with precision 1 and scale 0, although the descriptor is a Boolean
		// column.
		vd.cd[4].sqlType = Types.NUMERIC;
		vd.cd[4].viewable = true;
		vd.cd[4].columnPosition = 0;
		vd.cd[4].exportPosition = 0;
		vd.cd[4].sortPosition = 0;
		vd.cd[4].filterPosition = 0;
		vd.cd[4].maskPane = "Sonst.";
		vd.cd[4].maskPosition = 1;
		vd.cd[4].selectPosition = -1;
		vd.cd[4].columnWidth = 0;
		vd.cd[4].columnExportWidth = 0;
		vd.cd[4].apNr = 0;
		vd.cd[4].viewName = "OFW_SL_BIOKOMPONENTE";
		vd.cd[4].columnIndex = 4;
		vd.cd[4].columnName = "GUELTIG";
		vd.cd[4].columnLabel = "gültig";
		vd.cd[4].maskLabel = "gültig";
		vd.cd[4].dbColumn = "GUELTIG";
		vd.cd[4].dataSize = 22;
		vd.cd[4].dataPrecision = 1;
		vd.cd[4].dataScale = 0;
		vd.cd[4].maskColourNr = 0;
		vd.cd[4].tableColourNr = 0;
		vd.cd[4].align = 1;
		vd.cd[4].selectable = true;
		vd.cd[4].editable = 0;
		vd.cd[4].writeable = 0;
		// GUELTIG is the only column in this view that gets a preset selectValue.
		vd.cd[4].selectValue = Boolean.FALSE;
		vd.cd[4].layoutContext = "*";



  }
	

}

/*
 * Describes a fixed table view over WBT_VERSAUERUNG. The constructor fills the view description,
 * builds the column descriptors through initCd0, lets each descriptor parse its own parameters and
 * ends with setup(). The query returns SV twice, first aliased as KEY, then KORREKTUR, and the
 * three descriptors are built in that same order with columnIndex 0 to 2. The access descriptor's
 * index arrays and the column layout string refer to columns by those indices, so the select list,
 * the descriptors and these numbers must change together. Profiles, selectors and links are set to
 * empty arrays rather than left null.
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

/* GENERATED */

public final class WbtVersauerung
extends ViewMetaData
{  
/** Full constructor for WbtVersauerung */
  public WbtVersauerung()
  {

// ----- General parameters -------------------------------------------
    vd = new ViewDesc();
    vd.viewName = "WBT_VERSAUERUNG";
    vd.viewTitle = "Bewertungsmodul Versauerung";
    vd.shortTitle = "Bewertungsmodul Versauerung";
    // The key column KEY and the editable column SV both read the same database column SV;
    // embedded newlines keep the SQL on several lines.
    vd.query = "select   SV as KEY,\n  SV, \n  KORREKTUR\nfrom\n  WBT_VERSAUERUNG";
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
//xcnf: end of section

    vd.selectMax = -1;
    vd.selectInterval = 0;
    vd.viewable = true;
    vd.insertRight = true;
    vd.selectRight = true;
    vd.updateRight = true;
    vd.deleteRight = true;
    vd.cTableRight = true;
    vd.xWidth = 437;
    vd.yTop = 175;
    vd.yBottom = 200;
    vd.xPos = 40;
    vd.yPos = 365;
    // Each column name is followed by its columnIndex from initCd0 (SV 1, KORREKTUR 2); KEY is not
    // listed.
    vd.columnLayout = "SV 1 193 KORREKTUR 2 240 ";
    vd.buttons = 0;
    vd.exportLayout = "<n>wbt</n>";

// ----- Access descriptors ---------------------------------------------
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc();
    vd.ad[0].tableSyn = "WBT_VERSAUERUNG";
    vd.ad[0].dbTable = "WBT_VERSAUERUNG";
    vd.ad[0].index = new int[2];
    // The values 2 and 1 are the columnIndex of KORREKTUR and SV, and pkIndex 0 below is the KEY
    // column, so reordering the descriptors means renumbering these arrays.
    vd.ad[0].index[0] = 2;
    vd.ad[0].index[1] = 1;
    vd.ad[0].pkIndex = new int[1];
    vd.ad[0].pkIndex[0] = 0;
//xcnf: end of section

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

// ----- Access profiles ------------------------------------------------
    ap = new AccessProfile[0];
//xcnf: end of section

    initCd0();
    
// ----- parse parameter and apply values  ------------------------------
    for (int i=0; i<vd.cd.length; i++)
    {  vd.cd[i].setClass();
       // Each descriptor gets setClass and then parseParams; loadSelectValue runs only for
       // descriptors whose initSelect is non-null once parsing is done.
       vd.cd[i].parseParams();
       if ( vd.cd[i].initSelect != null )
         vd.cd[i].loadSelectValue( vd.cd[i].initSelect );
    }
    ld = new LinkDesc[0];
    tabDataSize1 = 0;
    tabDataSize2 = 0;
//xcnf: end of section

    dataFileExt = ".data";
    // Called last, after the descriptors are parsed and the link array, table-data sizes and file
    // extension are assigned.
    setup();
  }

  /**
   * Builds exactly three descriptors whose array position equals their columnIndex and follows the
   * query's select order.
   */
  private void initCd0()
  { 
// ----- Column layout --------------------------------------------------
    vd.cd = new AColumnDesc[3];

    // KEY is a ColumnDescStringKey marked dependent and kept out of the mask (maskPosition -1),
    // yet it reads the same SV column as the next descriptor.
    vd.cd[0] = new ColumnDescStringKey();
    vd.cd[0].dataType = "StringKey";
    vd.cd[0].tableSyn = "WBT_VERSAUERUNG";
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
    vd.cd[0].viewName = "WBT_VERSAUERUNG";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "KEY";
    vd.cd[0].columnLabel = "KEY";
    vd.cd[0].maskLabel = "KEY";
    vd.cd[0].dbColumn = "SV";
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

    vd.cd[1] = new ColumnDescString();
    vd.cd[1].dataType = "String";
    vd.cd[1].tableSyn = "WBT_VERSAUERUNG";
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
    vd.cd[1].viewName = "WBT_VERSAUERUNG";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "SV";
    vd.cd[1].columnLabel = "Versauerung";
    vd.cd[1].maskLabel = "Versauerung";
    vd.cd[1].dbColumn = "SV";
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
    vd.cd[2].tableSyn = "WBT_VERSAUERUNG";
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
    vd.cd[2].viewName = "WBT_VERSAUERUNG";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "KORREKTUR";
    vd.cd[2].columnLabel = "Korrektur";
    vd.cd[2].maskLabel = "Korrektur";
    vd.cd[2].dbColumn = "KORREKTUR";
    vd.cd[2].dataSize = 100;
    vd.cd[2].dataPrecision = 4000;
    vd.cd[2].dataScale = 3000;
    // KORREKTUR is the only column in this view that leaves notNull unset.
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 0;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 2;
    vd.cd[2].writeable = 2;
    vd.cd[2].layoutContext = "*";
//xcnf: end of section

  }

}

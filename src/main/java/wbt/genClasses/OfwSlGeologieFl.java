/*
 * Describes the OFW_SL_GEOLOGIE_FL lookup table as view metadata in the same sequence: the
 * constructor fills a new ViewDesc with query, sort column, geometry, buttons, rights and one
 * access descriptor, then initCd0 builds five column descriptors matching the selected columns.
 * Each descriptor is then finalized through setClass, parseParams and an optional loadSelectValue.
 * No viewOrder is assigned, only sortColumn names SORTIERUNG, and tabData1 is left unfilled. setup
 * runs last, after every inherited field this class writes has been assigned.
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

/**
 * Auswahlliste der Geologien Flußlandschaft (OFW_SL_GEOLOGIE_FL)
 */
public final class OfwSlGeologieFl extends ViewMetaData
{

  public OfwSlGeologieFl()
  {
    // All later settings go onto this new ViewDesc, including vd.cd from initCd0.
    vd = new ViewDesc();
    vd.viewName = "OFW_SL_GEOLOGIE_FL";
    vd.viewTitle = "Geologien Flußlandschaft";
    vd.shortTitle = "Geologien Flußlandschaft";
    // The five selected columns appear in the same order as vd.cd[0] to vd.cd[4], whose
    // columnIndex values run 0 to 4.
    vd.query = 
"select   NR, \n" +
"  KURZNAME, \n" +
"  LANGNAME, \n" +
"  SORTIERUNG, \n" +
"  GUELTIG\n" +
"from \n" +
"  OFW_SL_GEOLOGIE_FL";
    // Only sortColumn is set; vd.viewOrder is not assigned here, and the query carries no order of
    // its own.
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
    vd.xWidth = 530;
    vd.yTop = 289;
    vd.yBottom = 116;
    vd.xPos = 40;
    vd.yPos = 207;
    // Each entry is a column name followed by two numbers, the first equal to that column's
    // columnIndex: NR 0 and KURZNAME 1; LANGNAME, SORTIERUNG and GUELTIG have no entry.
    vd.columnLayout = "NR 0 48 KURZNAME 1 478 ";
    vd.buttons = 0;
    vd.exportLayout = "<n>wbt</n>";
    // A single access descriptor refers to the table OFW_SL_GEOLOGIE_FL under the same name it
    // uses as tableSyn.
    vd.ad = new AccessDesc[1];
    vd.ad[0] = new AccessDesc ();
    vd.ad[0].tableSyn = "OFW_SL_GEOLOGIE_FL";
    vd.ad[0].dbTable = "OFW_SL_GEOLOGIE_FL";
    // index holds 4, 1, 2 and 3, covering every columnIndex except 0 with GUELTIG first; pkIndex
    // holds only 0, which is NR, the one column left out of index.
    vd.ad[0].index = new int[4];
    vd.ad[0].index[0] = 4;
    vd.ad[0].index[1] = 1;
    vd.ad[0].index[2] = 2;
    vd.ad[0].index[3] = 3;
    vd.ad[0].pkIndex = new int[1];
    vd.ad[0].pkIndex[0] = 0;
    // idKey also holds 0, the NR column that pkIndex names.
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
    this.ap = new AccessProfile[0];

    // The loop below reads vd.cd.length, so initCd0 must have built the array before it runs.
    this.initCd0 ();

    // Each descriptor is finalized only after initCd0 has set all its fields, including typeParams
    // and initParams; loadSelectValue runs only where initSelect is non-null, and initCd0 assigns
    // no initSelect.
    for (int i = 0; i < vd.cd.length; i++)
    {
      vd.cd [i].setClass ();
      vd.cd [i].parseParams ();
      if (vd.cd [i].initSelect != null)
        vd.cd [i].loadSelectValue (vd.cd [i].initSelect);
    }
    ld = new LinkDesc [0];

    // Both table sizes are 0 and tabData1 is never allocated in this class.
    tabDataSize1 = 0;
    tabDataSize2 = 0;

    dataFileExt = ".data";
    // setup comes last so that vd, ap, ld and dataFileExt are in place when it runs.
    setup ();
  };

  /**
   * Builds the five descriptors in select order, choosing the Integer, String or Boolean
   * descriptor class to match each dataType.
   */
  private void initCd0 ()
  {
    vd.cd = new AColumnDesc [5];

    vd.cd[0] = new ColumnDescInteger ();
    vd.cd [0].dataType = "Integer";
    vd.cd [0].tableSyn = "OFW_SL_GEOLOGIE_FL";
    vd.cd [0].sqlType = 2;
    vd.cd [0].viewable = true;
    vd.cd [0].columnPosition = 0;
    vd.cd [0].exportPosition = 0;
    vd.cd [0].sortPosition = 0;
    vd.cd [0].filterPosition = 0;
    vd.cd [0].maskPosition = -1;
    vd.cd [0].selectPosition = -1;
    vd.cd [0].columnWidth = 0;
    vd.cd [0].columnExportWidth = 0;
    vd.cd [0].apNr = 0;
    vd.cd [0].viewName = "OFW_SL_GEOLOGIE_FL";
    vd.cd [0].columnIndex = 0;
    vd.cd [0].columnName = "NR";
    vd.cd [0].columnLabel = "Nr.";
    vd.cd [0].maskLabel = "Nr.";
    vd.cd [0].dbColumn = "NR";
    vd.cd [0].dataSize = 22;
    vd.cd [0].dataPrecision = 4;
    vd.cd [0].dataScale = 0;
    // notNull is true for NR, KURZNAME, SORTIERUNG and GUELTIG; LANGNAME is the only column
    // without it.
    vd.cd [0].notNull = true;
    vd.cd [0].maskColourNr = 0;
    vd.cd [0].tableColourNr = 0;
    vd.cd [0].align = 0;
    vd.cd [0].selectable = true;
    // NR, KURZNAME, LANGNAME and GUELTIG all have editable and writeable set to 2.
    vd.cd [0].editable = 2;
    vd.cd [0].writeable = 2;
    vd.cd [0].layoutContext = "*";

    vd.cd[1] = new ColumnDescString ();
    vd.cd [1].dataType = "String";
    // KURZNAME and LANGNAME both pair typeParams "TextArea 4" with editorType TextAreaEditor, and
    // both are set before the constructor calls parseParams.
    vd.cd [1].typeParams = "TextArea 4";
    vd.cd [1].tableSyn = "OFW_SL_GEOLOGIE_FL";
    vd.cd [1].sqlType = 12;
    vd.cd [1].viewable = true;
    vd.cd [1].columnPosition = 0;
    vd.cd [1].exportPosition = 0;
    vd.cd [1].sortPosition = 0;
    vd.cd [1].filterPosition = 0;
    vd.cd [1].maskPosition = 0;
    vd.cd [1].selectPosition = -1;
    vd.cd [1].columnWidth = 0;
    vd.cd [1].columnExportWidth = 0;
    vd.cd [1].apNr = 0;
    vd.cd [1].viewName = "OFW_SL_GEOLOGIE_FL";
    vd.cd [1].columnIndex = 1;
    vd.cd [1].columnName = "KURZNAME";
    vd.cd [1].columnLabel = "Kurzname";
    vd.cd [1].maskLabel = "Kurzname";
    vd.cd [1].dbColumn = "KURZNAME";
    vd.cd [1].dataSize = 80;
    vd.cd [1].dataPrecision = 4000;
    vd.cd [1].dataScale = 3000;
    vd.cd [1].notNull = true;
    vd.cd [1].editorType = "xcnf.editorPackage.TextAreaEditor";
    vd.cd [1].maskColourNr = 0;
    vd.cd [1].tableColourNr = 0;
    vd.cd [1].align = 0;
    vd.cd [1].selectable = true;
    vd.cd [1].editable = 2;
    vd.cd [1].writeable = 2;
    vd.cd [1].layoutContext = "*";

    vd.cd[2] = new ColumnDescString ();
    vd.cd [2].dataType = "String";
    vd.cd [2].typeParams = "TextArea 4";
    vd.cd [2].tableSyn = "OFW_SL_GEOLOGIE_FL";
    vd.cd [2].sqlType = 12;
    vd.cd [2].viewable = true;
    vd.cd [2].columnPosition = 0;
    vd.cd [2].exportPosition = 0;
    vd.cd [2].sortPosition = 0;
    vd.cd [2].filterPosition = 0;
    vd.cd [2].maskPosition = 0;
    vd.cd [2].selectPosition = -1;
    vd.cd [2].columnWidth = 0;
    vd.cd [2].columnExportWidth = 0;
    vd.cd [2].apNr = 0;
    vd.cd [2].viewName = "OFW_SL_GEOLOGIE_FL";
    vd.cd [2].columnIndex = 2;
    vd.cd [2].columnName = "LANGNAME";
    vd.cd [2].columnLabel = "Langname";
    vd.cd [2].maskLabel = "Langname";
    vd.cd [2].dbColumn = "LANGNAME";
    // LANGNAME has dataSize 250 against 80 for KURZNAME, while both keep dataPrecision 4000 and
    // dataScale 3000.
    vd.cd [2].dataSize = 250;
    vd.cd [2].dataPrecision = 4000;
    vd.cd [2].dataScale = 3000;
    vd.cd [2].editorType = "xcnf.editorPackage.TextAreaEditor";
    vd.cd [2].maskColourNr = 0;
    vd.cd [2].tableColourNr = 0;
    vd.cd [2].align = 0;
    vd.cd [2].selectable = true;
    vd.cd [2].editable = 2;
    vd.cd [2].writeable = 2;
    vd.cd [2].layoutContext = "*";

    vd.cd[3] = new ColumnDescInteger ();
    vd.cd [3].dataType = "Integer";
    vd.cd [3].tableSyn = "OFW_SL_GEOLOGIE_FL";
    vd.cd [3].sqlType = 2;
    vd.cd [3].viewable = true;
    vd.cd [3].columnPosition = 0;
    vd.cd [3].exportPosition = 0;
    vd.cd [3].sortPosition = 0;
    vd.cd [3].filterPosition = 0;
    vd.cd [3].maskPosition = -1;
    vd.cd [3].selectPosition = -1;
    vd.cd [3].columnWidth = 0;
    vd.cd [3].columnExportWidth = 0;
    vd.cd [3].apNr = 0;
    vd.cd [3].viewName = "OFW_SL_GEOLOGIE_FL";
    vd.cd [3].columnIndex = 3;
    vd.cd [3].columnName = "SORTIERUNG";
    vd.cd [3].columnLabel = "Sortierung";
    vd.cd [3].maskLabel = "Sortierung";
    vd.cd [3].dbColumn = "SORTIERUNG";
    vd.cd [3].dataSize = 22;
    vd.cd [3].dataPrecision = 4;
    vd.cd [3].dataScale = 0;
    vd.cd [3].notNull = true;
    vd.cd [3].maskColourNr = 0;
    vd.cd [3].tableColourNr = 0;
    vd.cd [3].align = 0;
    vd.cd [3].selectable = true;
    vd.cd [3].editable = 0;
    // SORTIERUNG has editable 0 but writeable 2, the one column where the two values differ.
    vd.cd [3].writeable = 2;
    vd.cd [3].layoutContext = "*";

    vd.cd[4] = new ColumnDescBoolean ();
    vd.cd [4].dataType = "Boolean";
    vd.cd [4].tableSyn = "OFW_SL_GEOLOGIE_FL";
    vd.cd [4].initParams = "true";
    // sqlType 2 matches java.sql.Types.NUMERIC, so GUELTIG is stored as a number with precision 1,
    // not as a native boolean type.
    vd.cd [4].sqlType = 2;
    vd.cd [4].viewable = true;
    vd.cd [4].columnPosition = 0;
    vd.cd [4].exportPosition = 0;
    vd.cd [4].sortPosition = 0;
    vd.cd [4].filterPosition = 0;
    // GUELTIG sits at maskPosition 1 after KURZNAME and LANGNAME at 0; no maskPane is set anywhere
    // in this view.
    vd.cd [4].maskPosition = 1;
    vd.cd [4].selectPosition = -1;
    vd.cd [4].columnWidth = 0;
    vd.cd [4].columnExportWidth = 0;
    vd.cd [4].apNr = 0;
    vd.cd [4].viewName = "OFW_SL_GEOLOGIE_FL";
    vd.cd [4].columnIndex = 4;
    vd.cd [4].columnName = "GUELTIG";
    vd.cd [4].columnLabel = "gültig";
    vd.cd [4].maskLabel = "gültig";
    vd.cd [4].dbColumn = "GUELTIG";
    vd.cd [4].dataSize = 22;
    vd.cd [4].dataPrecision = 1;
    vd.cd [4].dataScale = 0;
    vd.cd [4].notNull = true;
    vd.cd [4].maskColourNr = 0;
    vd.cd [4].tableColourNr = 0;
    vd.cd [4].align = 1;
    vd.cd [4].selectable = true;
    vd.cd [4].editable = 2;
    vd.cd [4].writeable = 2;
    // selectValue starts as Boolean.FALSE; GUELTIG is the only column given a selectValue.
    vd.cd [4].selectValue = Boolean.FALSE;
    vd.cd [4].layoutContext = "*";
  };

};

/*
Local Variables:
make-backup-files: nil
End:
*/

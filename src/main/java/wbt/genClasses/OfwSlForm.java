/*
 * Describes the OFW_SL_FORM lookup table as view metadata: the constructor fills a new ViewDesc
 * with the select statement, ordering, window geometry, button flags and rights, then has initCd0
 * build five column descriptors matching the five selected columns. Once vd.cd exists, each
 * descriptor is finalized through setClass, parseParams and an optional loadSelectValue. The
 * constructor then fills the link descriptors and the tabData1 table. setup runs last, so it sees
 * every field this class assigns; the class keeps no state beyond the inherited fields it writes.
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
 * Auswahlliste der Erscheinungsformen (OFW_SL_FORM)
 */
public final class OfwSlForm extends ViewMetaData
{

  public OfwSlForm()
  {
    // All later assignments, including vd.cd from initCd0, go onto this new ViewDesc, so it has to
    // be created first.
    vd = new ViewDesc();
    vd.viewName = "OFW_SL_FORM";
    vd.viewTitle = "Erscheinungsformen";
    vd.shortTitle = "Erscheinungsformen";
    // The select lists FORM_NR, KURZNAME, LANGNAME, SORTIERUNG and GUELTIG in the same order as
    // vd.cd[0] to vd.cd[4], whose columnIndex values run 0 to 4; keep initCd0 in step when this
    // list changes.
    vd.query = 
"select   FORM_NR, \n" +
"  KURZNAME, \n" +
"  LANGNAME, \n" +
"  SORTIERUNG, \n" +
"  GUELTIG\n" +
"from OFW_SL_FORM";
    // Rows are ordered and sorted by SORTIERUNG, the column at index 3, rather than by FORM_NR.
    vd.viewOrder = 
"SORTIERUNG";
    vd.sortColumn = "SORTIERUNG";
    vd.keyType = -1;
    vd.acTableIndex = -1;
    vd.viewTable = true;
    vd.tabbedPane = true;
    vd.detailType = 3;
    vd.insertButton = true;
    vd.deleteButton = true;
    vd.configFilter = true;
    vd.configMask = true;
    vd.upDown = true;
    vd.exportButton = true;
    vd.saveButton = true;
    vd.saveAction = true;
    vd.refreshButton = true;
    vd.saveLayout = true;
    vd.stdButtons = true;
    vd.selectMax = -1;
    vd.selectInterval = 0;
    vd.newCascade = true;
    vd.viewable = true;
    vd.editable = true;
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
    // column's columnIndex: FORM_NR 0, KURZNAME 1, SORTIERUNG 3; LANGNAME and GUELTIG have no
    // entry.
    vd.columnLayout = "FORM_NR 0 93 KURZNAME 1 266 SORTIERUNG 3 137 ";
    vd.buttons = 0;
    vd.exportLayout = "<n>Taxa-Export</n>";
    // No access descriptors or selectors are defined, so vd.ad and vd.sd are empty arrays rather
    // than null.
    vd.ad = new AccessDesc[0];
    // idKey has one entry, 0, and column 0 of vd.cd is FORM_NR.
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

    // setClass and parseParams run on each descriptor only after all its fields are assigned, so
    // values such as initParams on GUELTIG are already in place; loadSelectValue is called only
    // when initSelect is non-null, and initCd0 assigns no initSelect.
    for (int i = 0; i < vd.cd.length; i++)
    {
      vd.cd [i].setClass ();
      vd.cd [i].parseParams ();
      if (vd.cd [i].initSelect != null)
        vd.cd [i].loadSelectValue (vd.cd [i].initSelect);
    }
    // No links to other views, so ld is an empty array.
    ld = new LinkDesc [0];

    // tabDataSize1 is 1 because only row 0 of tabData1 receives values; rows 1 to 10 are allocated
    // but stay all-null.
    tabDataSize1 = 1;
    tabData1 = new Object [11] [];
    tabData1 [0] = new Object [16];
    // Row 0 fills cells 0 to 5, 8 and 9, leaving 6, 7 and 10 to 15 null; the label "Sonst."
    // repeats the maskPane given to LANGNAME and GUELTIG.
    tabData1 [0][0] = "OFW_SL_FORM";
    tabData1 [0][1] = "Sonst.";
    tabData1 [0][2] = "Sonst.";
    tabData1 [0][3] = 0;
    tabData1 [0][4] = 1;
    tabData1 [0][5] = Boolean.FALSE;
    tabData1 [0][8] = 1;
    tabData1 [0][9] = Boolean.FALSE;

    // Rows 1 to 10 are created so that every index of the 11-row array refers to a 16-cell array
    // rather than null.
    tabData1 [1] = new Object [16];
    tabData1 [2] = new Object [16];
    tabData1 [3] = new Object [16];
    tabData1 [4] = new Object [16];
    tabData1 [5] = new Object [16];
    tabData1 [6] = new Object [16];
    tabData1 [7] = new Object [16];
    tabData1 [8] = new Object [16];
    tabData1 [9] = new Object [16];
    tabData1 [10] = new Object [16];
    // tabDataSize2 is 0 and no second table is built here.
    tabDataSize2 = 0;

    dataFileExt = ".data";
    // setup is called only after vd, ap, ld, tabData1 and dataFileExt have all been assigned.
    setup ();
  };

  /**
   * Builds the five column descriptors in select order, choosing ColumnDescInteger,
   * ColumnDescString or ColumnDescBoolean to match each column's dataType.
   */
  private void initCd0 ()
  {
    vd.cd = new AColumnDesc [5];

    vd.cd[0] = new ColumnDescInteger ();
    vd.cd [0].dataType = "Integer";
    vd.cd [0].tableSyn = "OFW_SL_FORM";
    // sqlType 2 equals java.sql.Types.NUMERIC and 12 equals java.sql.Types.VARCHAR; the integer
    // columns and the boolean GUELTIG all use 2.
    vd.cd [0].sqlType = 2;
    vd.cd [0].viewable = true;
    vd.cd [0].columnPosition = 0;
    vd.cd [0].exportPosition = 0;
    vd.cd [0].sortPosition = 0;
    vd.cd [0].filterPosition = 0;
    // maskPosition is -1 here, as for KURZNAME and SORTIERUNG, while LANGNAME and GUELTIG get 0
    // and 1 on the "Sonst." pane.
    vd.cd [0].maskPosition = -1;
    vd.cd [0].selectPosition = -1;
    vd.cd [0].columnWidth = 0;
    vd.cd [0].columnExportWidth = 0;
    vd.cd [0].apNr = 0;
    vd.cd [0].viewName = "OFW_SL_FORM";
    vd.cd [0].columnIndex = 0;
    vd.cd [0].columnName = "FORM_NR";
    vd.cd [0].columnLabel = "Nr.";
    vd.cd [0].maskLabel = "Nr.";
    vd.cd [0].dbColumn = "FORM_NR";
    vd.cd [0].dataSize = 22;
    vd.cd [0].dataPrecision = 8;
    vd.cd [0].dataScale = 0;
    vd.cd [0].maskColourNr = 0;
    vd.cd [0].tableColourNr = 0;
    vd.cd [0].align = 0;
    vd.cd [0].selectable = true;
    vd.cd [0].editable = 0;
    vd.cd [0].writeable = 0;
    vd.cd [0].layoutContext = "*";

    vd.cd[1] = new ColumnDescString ();
    vd.cd [1].dataType = "String";
    vd.cd [1].tableSyn = "OFW_SL_FORM";
    vd.cd [1].sqlType = 12;
    vd.cd [1].viewable = true;
    vd.cd [1].columnPosition = 0;
    vd.cd [1].exportPosition = 0;
    vd.cd [1].sortPosition = 0;
    vd.cd [1].filterPosition = 0;
    vd.cd [1].maskPosition = -1;
    vd.cd [1].selectPosition = -1;
    vd.cd [1].columnWidth = 0;
    vd.cd [1].columnExportWidth = 0;
    vd.cd [1].apNr = 0;
    vd.cd [1].viewName = "OFW_SL_FORM";
    vd.cd [1].columnIndex = 1;
    vd.cd [1].columnName = "KURZNAME";
    vd.cd [1].columnLabel = "Kurzname";
    vd.cd [1].maskLabel = "Kurzname";
    vd.cd [1].dbColumn = "KURZNAME";
    vd.cd [1].dataSize = 40;
    // For the string columns dataPrecision and dataScale are 4000 and 3000, whereas dataSize
    // carries the lengths 40 and 120.
    vd.cd [1].dataPrecision = 4000;
    vd.cd [1].dataScale = 3000;
    vd.cd [1].maskColourNr = 0;
    vd.cd [1].tableColourNr = 0;
    vd.cd [1].align = 0;
    vd.cd [1].selectable = true;
    vd.cd [1].editable = 0;
    vd.cd [1].writeable = 0;
    vd.cd [1].layoutContext = "*";

    vd.cd[2] = new ColumnDescString ();
    vd.cd [2].dataType = "String";
    vd.cd [2].tableSyn = "OFW_SL_FORM";
    vd.cd [2].sqlType = 12;
    vd.cd [2].viewable = true;
    vd.cd [2].columnPosition = 0;
    vd.cd [2].exportPosition = 0;
    vd.cd [2].sortPosition = 0;
    vd.cd [2].filterPosition = 0;
    vd.cd [2].maskPane = "Sonst.";
    vd.cd [2].maskPosition = 0;
    vd.cd [2].selectPosition = -1;
    vd.cd [2].columnWidth = 0;
    vd.cd [2].columnExportWidth = 0;
    vd.cd [2].apNr = 0;
    vd.cd [2].viewName = "OFW_SL_FORM";
    vd.cd [2].columnIndex = 2;
    vd.cd [2].columnName = "LANGNAME";
    vd.cd [2].columnLabel = "Langname";
    vd.cd [2].maskLabel = "Langname";
    vd.cd [2].dbColumn = "LANGNAME";
    vd.cd [2].dataSize = 120;
    vd.cd [2].dataPrecision = 4000;
    vd.cd [2].dataScale = 3000;
    vd.cd [2].maskColourNr = 0;
    vd.cd [2].tableColourNr = 0;
    vd.cd [2].align = 0;
    vd.cd [2].selectable = true;
    vd.cd [2].editable = 0;
    vd.cd [2].writeable = 0;
    vd.cd [2].layoutContext = "*";

    vd.cd[3] = new ColumnDescInteger ();
    vd.cd [3].dataType = "Integer";
    vd.cd [3].tableSyn = "OFW_SL_FORM";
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
    vd.cd [3].viewName = "OFW_SL_FORM";
    vd.cd [3].columnIndex = 3;
    vd.cd [3].columnName = "SORTIERUNG";
    vd.cd [3].columnLabel = "Sortierung";
    vd.cd [3].maskLabel = "Sortierung";
    vd.cd [3].dbColumn = "SORTIERUNG";
    vd.cd [3].dataSize = 22;
    vd.cd [3].dataPrecision = 8;
    vd.cd [3].dataScale = 0;
    vd.cd [3].maskColourNr = 0;
    vd.cd [3].tableColourNr = 0;
    vd.cd [3].align = 0;
    vd.cd [3].selectable = true;
    vd.cd [3].editable = 0;
    vd.cd [3].writeable = 0;
    vd.cd [3].layoutContext = "*";

    // GUELTIG is a boolean stored in a numeric column with precision 1 and scale 0, and it alone
    // uses align 1 where the other four use 0.
    vd.cd[4] = new ColumnDescBoolean ();
    vd.cd [4].dataType = "Boolean";
    vd.cd [4].tableSyn = "OFW_SL_FORM";
    // initParams is the only parameter string in this class; it is assigned before the
    // constructor's loop calls parseParams on this descriptor.
    vd.cd [4].initParams = "true";
    vd.cd [4].sqlType = 2;
    vd.cd [4].viewable = true;
    vd.cd [4].columnPosition = 0;
    vd.cd [4].exportPosition = 0;
    vd.cd [4].sortPosition = 0;
    vd.cd [4].filterPosition = 0;
    vd.cd [4].maskPane = "Sonst.";
    vd.cd [4].maskPosition = 1;
    vd.cd [4].selectPosition = -1;
    vd.cd [4].columnWidth = 0;
    vd.cd [4].columnExportWidth = 0;
    vd.cd [4].apNr = 0;
    vd.cd [4].viewName = "OFW_SL_FORM";
    vd.cd [4].columnIndex = 4;
    vd.cd [4].columnName = "GUELTIG";
    vd.cd [4].columnLabel = "gültig";
    vd.cd [4].maskLabel = "gültig";
    vd.cd [4].dbColumn = "GUELTIG";
    vd.cd [4].dataSize = 22;
    vd.cd [4].dataPrecision = 1;
    vd.cd [4].dataScale = 0;
    vd.cd [4].maskColourNr = 0;
    vd.cd [4].tableColourNr = 0;
    vd.cd [4].align = 1;
    vd.cd [4].selectable = true;
    vd.cd [4].editable = 0;
    vd.cd [4].writeable = 0;
    // selectValue starts as Boolean.FALSE; no other column in this view is given a selectValue.
    vd.cd [4].selectValue = Boolean.FALSE;
    vd.cd [4].layoutContext = "*";
  };

};

/*
Local Variables:
make-backup-files: nil
End:
*/

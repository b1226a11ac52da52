/*
 * Describes, as fixed metadata, a read-only list of the views in the 'WBT' view set, each with its
 * set's default package and two generation flags. The constructor fills a ViewDesc with the query
 * and display settings and attaches two access profiles. It then builds the four column
 * descriptors through initCd0 and lets each descriptor set itself up. Order matters: the column
 * loop reads vd.cd, so initCd0 must run before it, and setup() is called only once every field has
 * been assigned.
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
import xcnf.columnPackage.ColumnDescString;

public final class XViewGen extends ViewMetaData
{
  public XViewGen()
  {
    vd = new ViewDesc();
    vd.viewName = "XViewGen";
    vd.viewTitle = "XViewGen";
    vd.shortTitle = "XViewGen";
    // The four selected columns, in order VIEW_NAME, SRC_PACKAGE, GENERATE_DESCS and
    // GENERATE_DATA, match columnIndex 0 to 3 in initCd0. SRC_PACKAGE exists only as an alias of
    // VS.DEFAULT_PACKAGE, so renaming the alias means changing that descriptor's columnName and
    // dbColumn as well. The join on SET_NAME pairs each view row with the default package of its
    // set, and the set name is fixed in the text.
    vd.query = "select\nZT.VIEW_NAME,\nVS.DEFAULT_PACKAGE as SRC_PACKAGE,\nZT.GENERATE_DESCS,\nZT.GENERATE_DATA\nfrom XCNF_ZT_VIEWSET_VIEW ZT, XCNF_VIEWSET VS\nwhere ZT.SET_NAME = VS.SET_NAME\n     and ZT.SET_NAME = 'WBT'";
    // The query text already ends in a where clause, and this flag records that.
    vd.containsWhere = true;
    // Orders by the selected name VIEW_NAME; XViewViewable instead orders by table-qualified
    // columns.
    vd.viewOrder = "VIEW_NAME";
    // The model and panel classes are given as strings, so the compiler does not check that these
    // class names exist.
    vd.modelType = "xcnf.xfilterPackage.FilterModel";
    vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
    // Refers to the VIEW_NAME column, which initCd0 defines at index 0.
    vd.selPanelParams = "VIEW_NAME 1";
    vd.keyType = -1;
    vd.acTableIndex = -1;
    vd.detailType = 1;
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
    // Profile 200 may only view and select. Profile 2 may also edit, insert, update and delete,
    // and holds the table, mask, select and layout rights.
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
    initCd0();
    // Each descriptor is finished by setClass and then parseParams, in that order. The loop calls
    // loadSelectValue only when initSelect is non-null and otherwise leaves selectValue as it is.
    for (int i = 0; i < vd.cd.length; i++)
    {
      vd.cd[i].setClass();
      vd.cd[i].parseParams();
      if (vd.cd[i].initSelect != null)
        vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
    }
    ld = new LinkDesc[0];
    tabDataSize1 = 0;
    tabDataSize2 = 0;
    dataFileExt = ".data";
    // Runs after cd, ap and ld are all assigned, so it sees the complete description.
    setup();
  }

  /**
   * Builds one descriptor per query column, in query order. The array size 4 must equal the number
   * of selected columns, and each columnIndex equals its slot. dataSize follows the data: 64 for
   * view names, 256 for package names and 1 for each flag.
   */
  private void initCd0()
  {
    vd.cd = new AColumnDesc[4];
    vd.cd[0] = new ColumnDescString();
    vd.cd[0].dataType = "String";
    vd.cd[0].tableSyn = "XCNF_VIEW";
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
    vd.cd[0].viewName = "XViewGen";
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
    // Every column in this view sets editable and writeable to 0.
    vd.cd[0].editable = 0;
    vd.cd[0].writeable = 0;
    vd.cd[0].layoutContext = "*";
    vd.cd[1] = new ColumnDescString();
    vd.cd[1].dataType = "String";
    vd.cd[1].tableSyn = "XCNF_VIEW";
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
    vd.cd[1].viewName = "XViewGen";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "SRC_PACKAGE";
    vd.cd[1].columnLabel = "SRC_PACKAGE";
    vd.cd[1].maskLabel = "SRC_PACKAGE";
    vd.cd[1].dbColumn = "SRC_PACKAGE";
    vd.cd[1].dataSize = 256;
    vd.cd[1].dataPrecision = 4000;
    vd.cd[1].dataScale = 3000;
    vd.cd[1].maskColourNr = 0;
    vd.cd[1].tableColourNr = 0;
    vd.cd[1].align = 0;
    vd.cd[1].selectable = true;
    vd.cd[1].editable = 0;
    vd.cd[1].writeable = 0;
    vd.cd[1].layoutContext = "*";
    // The two flag columns use ColumnDescBoolean with align 1 and an initial selectValue of FALSE.
    // The string columns use align 0 and set no selectValue.
    vd.cd[2] = new ColumnDescBoolean();
    vd.cd[2].dataType = "Boolean";
    vd.cd[2].tableSyn = "XCNF_VIEW";
    vd.cd[2].sqlType = 1;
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
    vd.cd[2].viewName = "XViewGen";
    vd.cd[2].columnIndex = 2;
    vd.cd[2].columnName = "GENERATE_DESCS";
    vd.cd[2].columnLabel = "GENERATE_DESCS";
    vd.cd[2].maskLabel = "GENERATE_DESCS";
    vd.cd[2].dbColumn = "GENERATE_DESCS";
    vd.cd[2].dataSize = 1;
    vd.cd[2].dataPrecision = 4000;
    vd.cd[2].dataScale = 3000;
    vd.cd[2].maskColourNr = 0;
    vd.cd[2].tableColourNr = 0;
    vd.cd[2].align = 1;
    vd.cd[2].selectable = true;
    vd.cd[2].editable = 0;
    vd.cd[2].writeable = 0;
    vd.cd[2].selectValue = Boolean.FALSE;
    vd.cd[2].layoutContext = "*";
    vd.cd[3] = new ColumnDescBoolean();
    vd.cd[3].dataType = "Boolean";
    vd.cd[3].tableSyn = "XCNF_VIEW";
    vd.cd[3].sqlType = 1;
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
    vd.cd[3].viewName = "XViewGen";
    vd.cd[3].columnIndex = 3;
    vd.cd[3].columnName = "GENERATE_DATA";
    vd.cd[3].columnLabel = "GENERATE_DATA";
    vd.cd[3].maskLabel = "GENERATE_DATA";
    vd.cd[3].dbColumn = "GENERATE_DATA";
    vd.cd[3].dataSize = 1;
    vd.cd[3].dataPrecision = 4000;
    vd.cd[3].dataScale = 3000;
    vd.cd[3].maskColourNr = 0;
    vd.cd[3].tableColourNr = 0;
    vd.cd[3].align = 1;
    vd.cd[3].selectable = true;
    vd.cd[3].editable = 0;
    vd.cd[3].writeable = 0;
    vd.cd[3].selectValue = Boolean.FALSE;
    vd.cd[3].layoutContext = "*";
  }
}

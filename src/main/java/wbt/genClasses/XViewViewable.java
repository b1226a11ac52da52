/*
 * Describes, as fixed metadata, a table over profiles of type 1 joined with their view capability
 * rows, limited to views listed in the 'WBT' set. It shows a profile number and a viewable flag
 * for each row. Construction follows the same order as XViewGen: view settings, two access
 * profiles, two column descriptors from initCd0, per-column setup, and setup() last.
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

public final class XViewViewable extends ViewMetaData
{
  public XViewViewable()
  {
    vd = new ViewDesc();
    vd.viewName = "XViewViewable";
    vd.viewTitle = "XViewViewable";
    vd.shortTitle = "XViewViewable";
    // Both selected columns are constants, 0 and 'x', under the aliases PROFILE_NR and VIEWABLE.
    // The descriptors at index 0 and 1 use those aliases as columnName and dbColumn. The subquery
    // keeps only capability rows whose view name is listed for set 'WBT'.
    vd.query = "select\n0 as PROFILE_NR, 'x' as VIEWABLE\nfrom XCNF_PROFILE P, XCNF_VIEW_CAP C\nwhere P.PROFILE_NR = C.PROFILE_NR and P.TYPE = 1\n      and C.VIEW_NAME in\n(select view_name from xcnf_zt_viewset_view\n where set_name = 'WBT')";
    vd.containsWhere = true;
    // Orders by columns qualified with the query's aliases C and P. Only PROFILE_NR is also a
    // selected column; C.VIEW_NAME is not.
    vd.viewOrder = "C.VIEW_NAME, P.PROFILE_NR";
    vd.keyType = -1;
    vd.acTableIndex = -1;
    // XViewGen does not set viewTable; this view does.
    vd.viewTable = true;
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
    // Lists each column name followed by its columnIndex and a further number, unlike the blank
    // layout of XViewGen.
    vd.columnLayout = "PROFILE_NR 0 10 VIEWABLE 1 10   ";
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
    // Same per-column setup as XViewGen: setClass, then parseParams, then loadSelectValue only
    // where initSelect is non-null.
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
    setup();
  }

  /**
   * Creates two descriptors, one per selected column. tableSyn holds the query alias: P for the
   * profile number and C for the flag. dataSize is 22 for the integer column and 1 for the flag.
   */
  private void initCd0()
  {
    vd.cd = new AColumnDesc[2];
    vd.cd[0] = new ColumnDescInteger();
    vd.cd[0].dataType = "Integer";
    vd.cd[0].tableSyn = "P";
    vd.cd[0].sqlType = 2;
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
    vd.cd[0].viewName = "XViewViewable";
    vd.cd[0].columnIndex = 0;
    vd.cd[0].columnName = "PROFILE_NR";
    vd.cd[0].columnLabel = "PROFILE_NR";
    vd.cd[0].maskLabel = "PROFILE_NR";
    vd.cd[0].dbColumn = "PROFILE_NR";
    vd.cd[0].dataSize = 22;
    vd.cd[0].dataPrecision = 4000;
    vd.cd[0].dataScale = 3000;
    vd.cd[0].maskColourNr = 0;
    vd.cd[0].tableColourNr = 0;
    vd.cd[0].align = 0;
    vd.cd[0].selectable = true;
    vd.cd[0].editable = 0;
    vd.cd[0].writeable = 0;
    vd.cd[0].layoutContext = "*";
    // Like the flag columns of XViewGen, this Boolean column uses align 1 and starts with
    // selectValue FALSE.
    vd.cd[1] = new ColumnDescBoolean();
    vd.cd[1].dataType = "Boolean";
    vd.cd[1].tableSyn = "C";
    vd.cd[1].sqlType = 1;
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
    vd.cd[1].viewName = "XViewViewable";
    vd.cd[1].columnIndex = 1;
    vd.cd[1].columnName = "VIEWABLE";
    vd.cd[1].columnLabel = "VIEWABLE";
    vd.cd[1].maskLabel = "VIEWABLE";
    vd.cd[1].dbColumn = "VIEWABLE";
    vd.cd[1].dataSize = 1;
    vd.cd[1].dataPrecision = 4000;
    vd.cd[1].dataScale = 3000;
    vd.cd[1].maskColourNr = 0;
    vd.cd[1].tableColourNr = 0;
    vd.cd[1].align = 1;
    vd.cd[1].selectable = true;
    vd.cd[1].editable = 0;
    vd.cd[1].writeable = 0;
    vd.cd[1].selectValue = Boolean.FALSE;
    vd.cd[1].layoutContext = "*";
  }
}

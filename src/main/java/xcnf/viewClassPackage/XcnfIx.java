/*
 * Describes a two-column view with the string columns VIEW_NAME and COLUMN_NAME, whose query
 * selects only nulls from dual and so returns one row with both values empty. The constructor sets
 * the view options and the view's own rights directly on the ViewDesc, then adds one string
 * descriptor per column and a single access profile. Last, it prepares each column and calls the
 * inherited setup(). The two constants give each column's slot in vd.cd.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescString;

public final class XcnfIx extends ViewMetaData {

    /**
     * VIEW_NAME and COLUMN_NAME equal the columnIndex and array slot of the matching descriptors
     * below.
     */
    public static final int VIEW_NAME = 0;
    public static final int COLUMN_NAME = 1;

    public XcnfIx() {
        // XcnfIx
        vd = new ViewDesc();
        vd.viewName = "XCNF_IX";
        vd.viewTitle = "XCNF_IX";
        // Both columns are selected as literal nulls, so the query returns no stored data; its
        // column order matches cd[0] and cd[1].
        vd.query = "select   null as VIEW_NAME,\n  null as COLUMN_NAME\nfrom dual";
        vd.keyType = -1;
        vd.acTableIndex = -1;
        vd.viewTable = true;
        vd.tabbedPane = true;
        // detailType is 3 here, where XUsrProfile uses 1.
        vd.detailType = 3;
        vd.insertButton = true;
        vd.deleteButton = true;
        vd.exportButton = true;
        vd.saveButton = true;
        vd.saveAction = true;
        vd.refreshButton = true;
        vd.saveLayout = true;
        vd.stdButtons = true;
        vd.selectMax = -1;
        vd.selectInterval = 0;
        vd.viewable = true;
        // Rights are set on the ViewDesc itself as well as in the access profile further down;
        // XUsrProfile sets only selectRight on vd.
        vd.editable = true;
        vd.insertRight = true;
        vd.selectRight = true;
        vd.updateRight = true;
        vd.deleteRight = true;
        vd.cTableRight = true;
        vd.layoutRight = true;
        // Width, top, bottom and position are given explicit numbers here, where XUsrProfile
        // leaves all five at -1.
        vd.xWidth = 500;
        vd.yTop = 200;
        vd.yBottom = 200;
        vd.xPos = 40;
        vd.yPos = 40;
        vd.buttons = 0;
        // columnDesc
        vd.cd = new AColumnDesc[2];
        // VIEW_NAME
        vd.cd[0] = new ColumnDescString();
        // No tableSyn or dbColumn is assigned for either column, unlike XUsrProfile, since the
        // query names no table alias.
        vd.cd[0].viewName = "XCNF_IX";
        vd.cd[0].dataType = "String";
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
        vd.cd[0].columnIndex = 0;
        vd.cd[0].columnName = "VIEW_NAME";
        vd.cd[0].columnLabel = "VIEW_NAME";
        vd.cd[0].maskLabel = "VIEW_NAME";
        // dataSize is 4000 for both columns, matching their dataPrecision.
        vd.cd[0].dataSize = 4000;
        vd.cd[0].dataPrecision = 4000;
        vd.cd[0].dataScale = 3000;
        vd.cd[0].maskColourNr = 0;
        vd.cd[0].tableColourNr = 0;
        vd.cd[0].align = 0;
        vd.cd[0].selectable = true;
        vd.cd[0].editable = 0;
        vd.cd[0].writeable = 0;
        vd.cd[0].layoutContext = "*";
        // COLUMN_NAME
        vd.cd[1] = new ColumnDescString();
        vd.cd[1].viewName = "XCNF_IX";
        vd.cd[1].dataType = "String";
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
        vd.cd[1].columnIndex = 1;
        vd.cd[1].columnName = "COLUMN_NAME";
        vd.cd[1].columnLabel = "COLUMN_NAME";
        vd.cd[1].maskLabel = "COLUMN_NAME";
        vd.cd[1].dataSize = 4000;
        vd.cd[1].dataPrecision = 4000;
        vd.cd[1].dataScale = 3000;
        vd.cd[1].maskColourNr = 0;
        vd.cd[1].tableColourNr = 0;
        vd.cd[1].align = 0;
        vd.cd[1].selectable = true;
        vd.cd[1].editable = 0;
        vd.cd[1].writeable = 0;
        vd.cd[1].layoutContext = "*";
        // No access descriptors, id keys or selectors; each is an empty array rather than null.
        vd.ad = new AccessDesc[0];
        vd.idKey = new int[0];
        vd.sd = new SelectorDesc[0];
        vd.mExpertLevel = 4;
        vd.expertLevel = 1;
        vd.selectMask = 16;
        vd.maskMask = 32;
        vd.linkMask = 512;
        vd.crossTable = true;
        vd.optimal = true;
        vd.layoutContext = "*";
        // One profile, number 200, which gets viewable, selectRight, cTableRight and layoutRight
        // but none of the edit, insert, update or delete rights that vd itself carries.
        ap = new AccessProfile[1];
        ap[0] = new AccessProfile();
        ap[0].profileNr = 200;
        ap[0].viewable = true;
        ap[0].selectRight = true;
        ap[0].cTableRight = true;
        ap[0].layoutRight = true;
        // This must run after both slots are filled, since it calls methods on every entry in
        // vd.cd. loadSelectValue runs only for a column whose initSelect is non-null, and no
        // assignment here sets it.
        for (int i = 0; i < vd.cd.length; i++) {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            if (vd.cd[i].initSelect != null) {
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
            }
        }
        // No link descriptors, again as an empty array.
        ld = new LinkDesc[0];
        tabDataSize1 = 0;
        tabDataSize2 = 0;
        // Called last, once vd, ap, ld and the tab sizes are all assigned.
        setup();
    }
}

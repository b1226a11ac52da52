/*
 * Describes a view that lists, for each XCNF_APP_USR row with TYPE 1, the application id, the user
 * name and the profile name. It does this by joining XCNF_PROFILE on TYPE and PROFILE_NR and
 * XCNF_USR on USR_ID. The constructor fills a ViewDesc with the query and the panel, button and
 * layout settings, then adds one descriptor per result column and two access profiles. Last, it
 * prepares each column and calls the inherited setup(). The int constants give each column's slot
 * in vd.cd.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * Each instance builds its own description in the constructor; only the static constants are
 * shared between instances.
 */
public final class XUsrProfile extends ViewMetaData {

    /**
     * APP_ID, USR_NAME and P_NAME equal the array slot and columnIndex of the matching descriptor,
     * so cd[USR_NAME] is the USR_NAME column; they must be kept in step if the columns are
     * reordered.
     */
    public static final int APP_ID = 0;
    public static final int USR_NAME = 1;
    public static final int P_NAME = 2;

    public XUsrProfile() {
        // XUsrProfile
        vd = new ViewDesc();
        vd.viewName = "XUsrProfile";
        vd.viewTitle = "XUsrProfile";
        // The three selected columns come in the same order as cd[0] to cd[2]. ZT.TYPE = 1 fixes
        // the type, and ZT.TYPE = P.TYPE limits profiles to that same type, so a user linked to
        // two profiles of that type gives two rows.
        vd.query = "select           ZT.APP_ID,\n          USR.USR_NAME,\n          P.P_NAME\nfrom XCNF_APP_USR ZT, \n        XCNF_PROFILE P, XCNF_USR USR\nwhere ZT.TYPE = 1 and\n\t\t    ZT.TYPE = P.TYPE and\n          ZT.PROFILE_NR = P.PROFILE_NR and\n          ZT.USR_ID = USR.USR_ID";
        // Set true; the query text above does end in a where clause.
        vd.containsWhere = true;
        vd.modelType = "xcnf.xfilterPackage.FilterModel";
        vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
        // Newline-separated entries, each a column name and a number; only APP_ID and USR_NAME are
        // listed, P_NAME is not.
        vd.selPanelParams = "APP_ID 1\nUSR_NAME 1";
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
        // Each column name is followed by two numbers, and the first one equals that column's
        // index: 0, 1 and 2.
        vd.columnLayout = "APP_ID 0 10 USR_NAME 1 10 P_NAME 2 10   ";
        vd.buttons = 0;
        // columnDesc
        vd.cd = new AColumnDesc[3];
        // APP_ID
        vd.cd[0] = new ColumnDescInteger();
        // The integer descriptor class goes with dataType Integer, and tableSyn ZT is the alias
        // the query gives XCNF_APP_USR.
        vd.cd[0].viewName = "XUsrProfile";
        vd.cd[0].dataType = "Integer";
        vd.cd[0].tableSyn = "ZT";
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
        // columnIndex 0 equals both this slot in vd.cd and the APP_ID constant.
        vd.cd[0].columnIndex = 0;
        vd.cd[0].columnName = "APP_ID";
        vd.cd[0].columnLabel = "APP_ID";
        vd.cd[0].maskLabel = "APP_ID";
        vd.cd[0].dbColumn = "APP_ID";
        vd.cd[0].dataSize = 22;
        vd.cd[0].dataPrecision = 2;
        vd.cd[0].dataScale = 0;
        vd.cd[0].maskColourNr = 0;
        vd.cd[0].tableColourNr = 0;
        vd.cd[0].align = 0;
        vd.cd[0].selectable = true;
        vd.cd[0].editable = 0;
        vd.cd[0].writeable = 0;
        vd.cd[0].layoutContext = "*";
        // USR_NAME
        vd.cd[1] = new ColumnDescString();
        vd.cd[1].viewName = "XUsrProfile";
        vd.cd[1].dataType = "String";
        // USR is the alias the query gives XCNF_USR, the table USR_NAME is read from.
        vd.cd[1].tableSyn = "USR";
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
        // Slot 1, equal to the USR_NAME constant.
        vd.cd[1].columnIndex = 1;
        vd.cd[1].columnName = "USR_NAME";
        vd.cd[1].columnLabel = "USR_NAME";
        vd.cd[1].maskLabel = "USR_NAME";
        vd.cd[1].dbColumn = "USR_NAME";
        vd.cd[1].dataSize = 20;
        vd.cd[1].dataPrecision = 4000;
        vd.cd[1].dataScale = 3000;
        vd.cd[1].maskColourNr = 0;
        vd.cd[1].tableColourNr = 0;
        vd.cd[1].align = 0;
        vd.cd[1].selectable = true;
        vd.cd[1].editable = 0;
        vd.cd[1].writeable = 0;
        vd.cd[1].layoutContext = "*";
        // P_NAME
        vd.cd[2] = new ColumnDescString();
        vd.cd[2].viewName = "XUsrProfile";
        vd.cd[2].dataType = "String";
        // P is the alias the query gives XCNF_PROFILE, the table P_NAME is read from.
        vd.cd[2].tableSyn = "P";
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
        // Slot 2, equal to the P_NAME constant.
        vd.cd[2].columnIndex = 2;
        vd.cd[2].columnName = "P_NAME";
        vd.cd[2].columnLabel = "P_NAME";
        vd.cd[2].maskLabel = "P_NAME";
        vd.cd[2].dbColumn = "P_NAME";
        vd.cd[2].dataSize = 64;
        vd.cd[2].dataPrecision = 4000;
        vd.cd[2].dataScale = 3000;
        vd.cd[2].maskColourNr = 0;
        vd.cd[2].tableColourNr = 0;
        vd.cd[2].align = 0;
        vd.cd[2].selectable = true;
        vd.cd[2].editable = 0;
        vd.cd[2].writeable = 0;
        vd.cd[2].layoutContext = "*";
        // No access descriptors, id key columns or selectors are defined; each is given as an
        // empty array rather than left null.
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
        // Two profiles: number 2 gets every right assigned below, while number 200 gets only
        // viewable and selectRight. Any flag not assigned keeps the value the AccessProfile
        // constructor leaves.
        ap = new AccessProfile[2];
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
        // This runs only after all three slots of vd.cd are filled, because it calls methods on
        // every entry up to vd.cd.length, and an unfilled slot would be null.
        for (int i = 0; i < vd.cd.length; i++) {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();
            // None of the assignments above set initSelect, so whether this branch runs depends on
            // the descriptor classes themselves.
            if (vd.cd[i].initSelect != null) {
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
            }
        }
        // No link descriptors, again as an empty array.
        ld = new LinkDesc[0];
        tabDataSize1 = 0;
        tabDataSize2 = 0;
        // Called last, after vd, ap, ld and both tab sizes are assigned, so any of them it reads
        // are already in place.
        setup();
    }
}

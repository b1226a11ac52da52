/*
 * Builds the descriptions of links from a master view to its detail views, either from a generated
 * ViewMetaData class or from the XCNF_LINK and XCNF_LINK_COLUMN tables. makeLinkDescs reads one
 * LinkDesc per link row through load, which calls setLevel, and attaches the link columns from a
 * second result set read in the same order. After loading, the view layer calls connect. connect
 * creates the ILinkController named in linkController on first use and hands it the button or tab
 * pane. start and isEnabling then delegate to that controller and do nothing or return false when
 * none could be created.
 */
package xcnf.basicPackage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

import javax.swing.JButton;

import org.apache.commons.dbutils.DbUtils;

import xcnf.util.SqlTools;
import xcnf.keyListPackage.LinkType;
import xcnf.utilsPackage.Utilities;

public class LinkDesc extends SqlSave implements Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * The column order here must match the positional reads in load: 21 columns, with
     * DETAIL_MODIFIER landing in viewModifier and STATUS feeding setLevel.
     */
    private static final String linkQuery =
            "select LINK_NAME,DETAIL_VIEW,BUTTON_LABEL,PANE_POS," +
                    "WHERE_TEMPLATE,CASCADE_COPY,CASCADE_DELETE,LINK_TYPE," +
                    "DETAIL_TITLE,HAS_BUTTON,DEFAULT_LINK,SELECT_LINK," +
                    "EXPORT_LINK,CONTEXT_MENU,DETAIL_MODIFIER,COLUMN_MODIFIER," +
                    "FRAME_MODIFIER,SORT_LIST,LINK_CONTROLLER, TOOL_TIP, STATUS " +
                    "from XCNF_LINK ";

    /**
     * Created lazily by connect(IViewPanel); transient, so it is not part of the serialized state.
     */
    protected transient ILinkController myController;

    public String linkName;
    public String detailView;
    public String buttonLabel;
    public int panePos;

    public String whereTemplate;
    public boolean cascadeCopy;
    public boolean cascadeDelete;
    public int linkType;
    public String detailTitle;
    public boolean hasButton;
    public boolean defaultLink;
    public boolean selectLink;
    public boolean exportLink;
    public boolean contextMenu;
    public String viewModifier;
    public String columnModifier;
    public String frameModifier;
    public String sortList;
    public String linkController;

    public LinkColumnDesc[] linkColumn;
    public boolean inverseLink;

    /**
     * The modifier receives the array as loaded and can change its entries in place; it also
     * receives null when loading failed.
     */
    public static LinkDesc[] makeLinkDescs(String masterView, int linkMask, ILinkDescModifier mod, ConnDesc con) {
        LinkDesc[] lds = makeLinkDescs(masterView, linkMask, con);
        if (mod != null) {
            mod.modifyLinkDescs(masterView, lds);
        }
        return lds;
    }

    /**
     * Returns an empty array when no rows match and null when the link query throws; a generated
     * metadata class, when usable, takes precedence and its links are returned without applying
     * linkMask.
     */
    public static LinkDesc[] makeLinkDescs(String masterView, int linkMask, ConnDesc con) {
        String query = linkQuery;
        LinkDesc[] ld = null;
        int count = 0;
        boolean first = false;

        ViewGenDesc vgd = ViewGenDesc.getViewGenDesc(masterView);

        // The generated class name is the view generator's source package plus the Java form of
        // the view name; if it cannot be instantiated the error is logged and the method falls
        // back to the database.
        if (vgd != null && Global.isOnline) {
            String className = vgd.srcPackage + "." + Utilities.stringToJava(masterView, true);
            try {
                ViewMetaData vmd = (ViewMetaData)Class.forName(className).newInstance();
                return vmd.ld;
            }
            catch (Exception exc) {
                Global.err("can't load class " + className, exc);
            }
        }

        // escape quotes so the view name stays a single SQL literal
        String quotedView = (masterView == null) ? null : masterView.replace("'", "''");

        // A link is excluded when its status shares any bit with linkMask; a null status counts as
        // 0, so such links are always kept. Ordering by PANE_POS and LINK_NAME is repeated in the
        // column query so both result sets run in the same link order.
        query += " where MASTER_VIEW='" + quotedView + "' and " +
                " bitand(nvl(status,0)," + linkMask + ") = 0 order by PANE_POS, LINK_NAME";

        Exception failure = null;
        Statement queryStatement = null;
        ResultSet queryRs = null;
        Statement columnStatement = null;
        ResultSet columnRs = null;
        try {
            queryStatement = con.getQueryStatement();
            queryRs = queryStatement.executeQuery(query);
            // Moving to the last row gives the row count for sizing the array, which needs a
            // scrollable result set; first() then returns to the start for the load loop.
            queryRs.last();
            count = queryRs.getRow();
            queryRs.first();

            if (count > 0) {
                String columnQuery =
                        "select C.LINK_NAME, C.MASTER_COLUMN, C.DETAIL_COLUMN, C.KEY_LINK "
                                + "from XCNF_LINK_COLUMN C, XCNF_LINK L where C.MASTER_VIEW='"
                                + quotedView + "' and L.MASTER_VIEW='" + quotedView
                                + "' and C.LINK_NAME=L.LINK_NAME"
                                + " and bitand(nvl(L.STATUS,0)," + linkMask + ") = 0"
                                + " order by L.PANE_POS, L.LINK_NAME";
                columnStatement = con.getQueryStatement();
                // A failing column query is handled on its own: the connection is reset and first
                // stays false, so the links are still built, only without link columns.
                try {
                    columnRs = columnStatement.executeQuery(columnQuery);
                    first = columnRs.first();
                }
                catch (SQLException e) {
                    DbUtils.closeQuietly(columnRs);
                    DbUtils.closeQuietly(columnStatement);
                    con.reset(e);
                    Global.err("can't execute query: " + columnQuery, e);
                }
            }

            ld = new LinkDesc[count];
            for (int i = 0; i < count; i++) {
                ld[i] = new LinkDesc();
                ld[i].load(queryRs, linkMask);
                // Column rows are read only when the column query returned at least one row.
                if (first) {
                    LinkColumnDesc.setLinkColumnDescs(ld[i], columnRs);
                }
                // Advances the link cursor after each LinkDesc has consumed the current row.
                queryRs.next();
            }
        }
        catch (Exception e) {
            // Remembered so the connection is reset only after all statements and result sets are
            // closed.
            failure = e;
            Global.err("can't execute query: " + query, e);
        }
        finally {
            DbUtils.closeQuietly(columnRs);
            DbUtils.closeQuietly(columnStatement);
            DbUtils.closeQuietly(queryRs);
            DbUtils.closeQuietly(queryStatement);
            if (null != failure) {
                con.reset(failure);
            }
        }

        return ld;
    }

    /**
     * Returns the first match or null; every element must have a non-null linkName or the
     * comparison throws.
     */
    public static LinkDesc getByName(LinkDesc[] lds, String linkName) {
        for (LinkDesc ld : lds) {
            if (ld.linkName.equals(linkName)) {
                return ld;
            }
        }

        return null;
    }

    /**
     * Same search as getByName but returns the position, or -1 when no link has that name.
     */
    public static int getIndexByName(LinkDesc[] lds, String linkName) {
        for (int i = 0; i < lds.length; i++) {
            if (lds[i].linkName.equals(linkName)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reads the current row by position without moving the cursor. Any failure is logged and
     * swallowed, leaving the remaining fields at their previous values. panePos defaults to -1 and
     * linkType to LinkType.NORMAL_LINK through getInt.
     */
    private void load(ResultSet rs, int linkMask) {
        int start = 1;
        try {
            linkName = rs.getString(start++);
            detailView = rs.getString(start++);
            buttonLabel = rs.getString(start++);
            panePos = getInt(rs, -1, start++);
            whereTemplate = rs.getString(start++);
            cascadeCopy = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
            cascadeDelete = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
            linkType = getInt(rs, LinkType.NORMAL_LINK, start++);
            detailTitle = rs.getString(start++);
            hasButton = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
            defaultLink = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
            selectLink = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
            exportLink = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
            contextMenu = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
            viewModifier = rs.getString(start++);
            columnModifier = rs.getString(start++);
            frameModifier = rs.getString(start++);
            sortList = rs.getString(start++);
            linkController = rs.getString(start++);
            toolTip = rs.getString(start++);
            setLevel(getInt(rs, 0, start++), linkMask);
        }
        catch (Exception exc) {
            Global.err(exc);
        }
    }

    /**
     * Can be overwritten to disable tree links below a given level.
     *
     * @param status status bits of the link
     * @param linkMask link mask the links were loaded with
     */
    protected void setLevel(int status, int linkMask) {
        // The raw status is kept even when no mask below matches.
        this.status = status;

        // Each of the masks 256, 512 and 1024 owns a pair of status bits: the lower one disables
        // selection and the upper one hides the button. For example, status 0x10 loaded with mask
        // 512 clears selectLink and keeps hasButton. Any other mask leaves both flags as loaded.
        if (linkMask == 256) {
            if ((status & 4) != 0) {
                selectLink = false;
            }
            if ((status & 8) != 0) {
                hasButton = false;
            }
        }
        else if (linkMask == 512) {
            if ((status & 0x10) != 0) {
                selectLink = false;
            }
            if ((status & 0x20) != 0) {
                hasButton = false;
            }
        }
        else if (linkMask == 1024) {
            if ((status & 0x40) != 0) {
                selectLink = false;
            }
            if ((status & 0x80) != 0) {
                hasButton = false;
            }
        }
    }

    /**
     * Creates the controller if needed, then lets it wire itself to the button; without a
     * controller the button is left untouched.
     */
    public void connect(IViewPanel master, JButton button) {
        connect(master);
        if (myController != null) {
            myController.connect(master, this, button);
        }
    }

    /**
     * Same as the button variant, but the controller is given the tab pane and the tab index of
     * this link.
     */
    public void connect(IViewPanel master, ITabbedPane pane, int index) {
        connect(master);
        if (myController != null) {
            myController.connect(master, this, pane, index);
        }
    }

    protected void connect(IViewPanel master) {
        // Runs only while no controller exists, so a created controller is reused. After a failure
        // it stays null and the next connect tries again.
        if (linkController != null && myController == null) {
            try {
                // The first whitespace-separated token is the class name; the full string,
                // including that token, is passed to parseParams.
                StringTokenizer st = new StringTokenizer(linkController);
                myController = (ILinkController)Class.forName(st.nextToken())
                        .newInstance();
                myController.parseParams(linkController);
            }
            catch (Exception e) {
                Global.err("can't create ILinkConroller: " + linkController, e);
                myController = null;
            }
        }
    }

    public void start() {
        if (myController != null) {
            myController.start();
        }
    }

    public boolean isEnabling() {
        return (myController == null) ? false : myController.isEnabling();
    }

    public LinkDesc makeClone() throws Exception {
        return (LinkDesc)clone();
    }

    public int type = -1;
    public String toolTip;
    public int status;
    public transient IViewPanel linkedPanel;
    public transient boolean selectNegated;
}

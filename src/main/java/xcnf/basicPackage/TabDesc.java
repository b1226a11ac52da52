/*
 * Loads the pane descriptors of a view from XCNF_TAB, one TabDesc per row, filtered by a filter
 * value and ordered by PANE_POSITION. Each row is read column by column in tabQuery order, and
 * boxed copies of the numeric and boolean fields are kept beside the primitives. getByName and
 * getIndexByName then find a pane by its MASK_PANE name.
 */
package xcnf.basicPackage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.util.SqlTools;

public class TabDesc extends SqlSave implements Cloneable {

    private static final long serialVersionUID = 1L;

    public static TabDesc[] makeTabDescs(String viewName, int filterValue, ConnDesc con) {
        String query = tabQuery;
        TabDesc[] tds = null;
        int count = 0;
        // Rows are ordered by PANE_POSITION, so the array index follows the pane order.
        query += " where VIEW_NAME='" + viewName + "'" +
            " and FILTER_VALUE=" + filterValue +
            " order by PANE_POSITION";
        SQLException failure = null;
        Statement queryStatement = null;
        ResultSet rs = null;
        try {
            queryStatement = con.getQueryStatement();
            rs = queryStatement.executeQuery(query);
            // The row count comes from the last row's number, which needs a scrollable result set;
            // no rows yield an empty array.
            rs.last();
            count = rs.getRow();
            rs.first();
            tds = new TabDesc[count];
            for (int i = 0; i < count; i++) {
                tds[i] = new TabDesc();
                tds[i].load(rs);
                rs.next();
            }
        } catch (SQLException e) {
            // On failure the result is null if the query failed, or has null slots past the
            // failing row.
            failure = e;
            Global.err("can't execute query: " + query, e);
        } finally {
            DbUtils.closeQuietly(rs);
            DbUtils.closeQuietly(queryStatement);
            if(null != failure)
                con.reset(failure);
        }
        return tds;
    }

    public static void saveTabDescs(TabDesc[] tds, ConnDesc con) {
    }

    /**
     * Returns the first descriptor whose maskPane equals the name, or null when none does.
     */
    public static TabDesc getByName(TabDesc[] tds, String maskPane) {
        for (TabDesc td : tds) {
            if (td.maskPane.equals(maskPane)) {
                return td;
            }
        }
        return null;
    }

    /**
     * Same search as getByName, returning the index, or -1 when no pane matches.
     */
    public static int getIndexByName(TabDesc[] tds, String maskPane) {
        for (int i = 0; i < tds.length; i++) {
            if (tds[i].maskPane.equals(maskPane)) {
                return i;
            }
        }
        return -1;
    }

    private void load(ResultSet rs) {
        int start = 1;

        try {
            viewName = rs.getString(start++);
            maskPane = rs.getString(start++);
            // NULL values fall back to defaults: -1 for the pane position, 0 for the pane columns
            // and the filter value.
            panePosition = getInt(rs, -1, start++);
            panePositionObj = Integer.valueOf(panePosition);
            paneColumns = getInt(rs, 0, start++);
            paneColumnsObj = Integer.valueOf(paneColumns);
            horizontalPack = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
            horizontalPackObj = horizontalPack ? Boolean.TRUE : Boolean.FALSE;
            filterValue = getInt(rs, 0, start++);
            filterValueObj = Integer.valueOf(filterValue);
            paneType = rs.getString(start++);
            paneParams = rs.getString(start++);
            onTop = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
            onTopObj = onTop ? Boolean.TRUE : Boolean.FALSE;
            cmdPanelType = rs.getString(start++);
            cmdPanelParams = rs.getString(start++);
        } catch (Exception exc) {
            Global.err("can't load TabDesc", exc);
        }
    }

    /**
     * Unlike SelectorDesc.makeClone, cloning errors reach the caller.
     */
    public TabDesc makeClone() throws Exception {
        return (TabDesc)clone();
    }

    public String viewName;
    public String maskPane;
    public int panePosition;
    protected Integer panePositionObj;
    public int paneColumns;
    protected Integer paneColumnsObj;
    public boolean horizontalPack;
    protected Boolean horizontalPackObj;
    public int filterValue;
    protected Integer filterValueObj;
    public String paneType;
    public String paneParams;
    public boolean onTop;
    protected Boolean onTopObj;
    public String cmdPanelType;
    public String cmdPanelParams;

    private static final String tabQuery = "select VIEW_NAME,MASK_PANE,PANE_POSITION,PANE_COLUMNS,HORIZONTAL_PACK," +
        "FILTER_VALUE,PANE_TYPE,PANE_PARAMS,ON_TOP,CMD_PANEL_TYPE,CMD_PANEL_PARAMS from XCNF_TAB";
}

/*
 * Builds and runs SQL update statements for configuration records. A subclass resets
 * updateTypeString or updateLayoutString and the matching first-value flag, appends column=value
 * pairs with the save helpers, adds its where clause, then calls saveType or saveLayout.
 * saveLayout also keeps per-profile rows in XCNF_VIEW_LAYOUT: it creates a row for the user's
 * profile from the shared profile-0 row, and removes a second row that matches the first. Both
 * commit on success; on failure they roll back, report the error and reset the connection.
 */
package xcnf.basicPackage;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.utilsPackage.Utilities;

public class SqlSave implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A NULL column yields defaultValue; JDBC getInt would return 0 for NULL, so the null check is
     * needed to tell the two apart.
     */
    public static int getInt(ResultSet rs, int defaultValue, int columnIndex)
            throws Exception {
        Object v;

        v = rs.getObject(columnIndex);
        return v == null ? defaultValue : rs.getInt(columnIndex);
    }

    public void saveType(ConnDesc con) {
        SQLException failure = null;
        Statement stmt = null;
        try {
            stmt = con.getUpdateStatement();
            stmt.executeUpdate(updateTypeString);
            con.commit();
        } catch (SQLException e) {
            failure = e;
            con.rollback();
            Global.err(e);
        } finally {
            DbUtils.closeQuietly(stmt);
            if(null != failure)
                con.reset(failure);
        }
    }

    /**
     * Runs the prepared update, then loads the view's layout rows for layoutContext that belong to
     * the user's profile or to profile 0. What happens next depends on how many rows come back,
     * and any exception, including a non-numeric profile number, rolls back the whole save.
     */
    public void saveLayout(String viewName, ConnDesc con) {
        Exception failure = null;
        Statement stmt = null;
        try {
            stmt = con.getUpdateStatement();
            stmt.executeUpdate(updateLayoutString);
            final ViewModelGenerator vmg = new ViewModelGenerator();
            vmg.setConnection(con);
            vmg.setViewName("XCNF_VIEW_LAYOUT");
            vmg.addWhere("VIEW_NAME='" + viewName + "'"
                + " and ((PROFILE_NR=" + Global.usrLayoutProfile + " and CONTEXT='" + layoutContext + "')"
                + "or(PROFILE_NR=0 and CONTEXT='" + layoutContext + "'))");
            final IViewModel m = vmg.makeViewModel();
            switch (m.getRowCount()) {
            // No row yet: a user-profile row is inserted and saved, and the update runs again so
            // that it reaches the new row.
            case 0:
                insertLayout(m, viewName);
                m.save(false);
                stmt.executeUpdate(updateLayoutString);
                m.refresh(null);
                break;
            case 1:
                // Column 0 holds the profile number; it is compared as text with usrLayoutProfile,
                // so profile 5 matches "5".
                final Integer profileNr = (Integer)m.getValueAt(0, 0);
                if (Global.usrLayoutProfile.equals(profileNr.toString())) {
                    stmt.executeUpdate(updateLayoutString);
                } else {
                    // The only row belongs to profile 0, so a copy for the user's profile is
                    // created and updated, and is then removed again if it turns out identical.
                    insertLayout(m, viewName);
                    m.save(false);
                    stmt.executeUpdate(updateLayoutString);
                    m.refresh(null);
                    cmpDeleteLayout(m);
                }
                break;
            case 2:
                // Both rows exist: the second is deleted when it matches the first.
                cmpDeleteLayout(m);
                break;
            default:
                break;
            }
            con.commit();
        } catch (Exception e) {
            failure = e;
            con.rollback();
            Global.err("can't save layout", e);
        } finally {
            DbUtils.closeQuietly(stmt);
            if(null != failure)
                con.reset(failure);
        }
    }

    /**
     * Appends a row with the user's profile number, the view name and layoutContext in columns 0
     * to 2, then copies every column except column 0 from row 0 into row 1.
     */
    protected void insertLayout(IViewModel m, String viewName) {
        final int row = m.insertRow();
        final int pNr = Integer.parseInt(Global.usrLayoutProfile);
        m.setValueAt(pNr, row, 0);
        m.setValueAt(viewName, row, 1);
        m.setValueAt(layoutContext, row, 2);
        int columns = m.getColumnCount();
        for (int k = 0; k < columns; k++) {
            if (k != 0) {
                final Object v = m.getValueAt(0, k);
                m.setValueAt(v, 1, k);
            }
        }
    }

    /**
     * Compares rows 0 and 1, ignoring columns 0, 8 and 9, and stops at the first difference; only
     * when all the other columns are equal is row 1 deleted and the deletion saved.
     */
    protected void cmpDeleteLayout(IViewModel m) throws Exception {
        int columns = m.getColumnCount();
        for (int k = 0; k < columns; k++) {
            if (k != 0 && k != 8 && k != 9) {
                final Object obj0 = m.getValueAt(0, k);
                final Object obj1 = m.getValueAt(1, k);
                if (!Utilities.objectEquals(obj0, obj1)) {
                    return;
                }
            }
        }
        m.deleteRow(1);
        m.save(false);
    }

    /**
     * Null-aware equality: two nulls are equal, and one null with one non-null is not.
     */
    protected boolean compareString(String oldValue, String newValue) {
        if (oldValue != null) {
            return newValue == null ? false : oldValue.equals(newValue);
        }
        return newValue == null;
    }

    /**
     * Adds a comma before every pair except the first, and stores null or empty text as NULL;
     * saveString("A","x") followed by saveInt("B",2) gives "A='x',B=2".
     */
    protected void saveString(String dbColumn, String value) {
        if (firstLayoutValue) {
            firstLayoutValue = false;
        } else {
            updateLayoutString += ",";
        }
        if (value != null && !value.isEmpty()) {
            updateLayoutString += dbColumn + "='" + value + "'";
        } else {
            updateLayoutString += dbColumn + "=null";
        }
    }

    /**
     * Same rules as saveString, applied to the type update text.
     */
    protected void saveTypeString(String dbColumn, String value) {
        if (firstTypeValue) {
            firstTypeValue = false;
        } else {
            updateTypeString += ",";
        }
        if (value == null) {
            updateTypeString += dbColumn + "=null";
        } else if (value.isEmpty()) {
            updateTypeString += dbColumn + "=null";
        } else {
            updateTypeString += dbColumn + "='" + value + "'";
        }
    }

    protected void saveInt(String dbColumn, int value) {
        if (firstLayoutValue) {
            firstLayoutValue = false;
        } else {
            updateLayoutString += ",";
        }
        updateLayoutString += dbColumn + "=" + value;
    }

    protected void saveTypeInt(String dbColumn, int value) {
        if (firstTypeValue) {
            firstTypeValue = false;
        } else {
            updateTypeString += ",";
        }
        updateTypeString += dbColumn + "=" + value;
    }

    /**
     * A value equal to nvl is stored as NULL; for example, with nvl -1 and value -1 the result is
     * "COL=null".
     */
    protected void saveTypeInt(String dbColumn, int value, int nvl) {
        if (firstTypeValue) {
            firstTypeValue = false;
        } else {
            updateTypeString += ",";
        }
        if (value == nvl) {
            updateTypeString += dbColumn + "=null";
        } else {
            updateTypeString += dbColumn + "=" + value;
        }
    }

    /**
     * Booleans are written as 'x' for true and NULL for false.
     */
    protected void saveBoolean(String dbColumn, boolean value) {
        if (firstLayoutValue) {
            firstLayoutValue = false;
        } else {
            updateLayoutString += ",";
        }
        if (value) {
            updateLayoutString += dbColumn + "='x'";
        } else {
            updateLayoutString += dbColumn + "=null";
        }
    }

    /**
     * Context used both to select layout rows and to fill new ones; "*" by default.
     */
    public String layoutContext = "*";
    protected String updateLayoutString;
    protected String updateTypeString;
    /**
     * These flags must be set to true before the first value is appended, or the text would start
     * with a comma.
     */
    protected boolean firstLayoutValue;
    protected boolean firstTypeValue;
}

/*
 * Describes one search criterion of a view, read from a row of XCNF_SELECT, and turns its current
 * select value into an SQL condition. makeSelectorDesc runs selectQuery for a view and creates an
 * instance of the class named in the row's first column, or a plain SelectorDesc. When online, it
 * lets that instance parse its parameters, then fills the common fields through loadType in column
 * order. getSQL puts the escaped value in place of the '@' in sqlTemplate, and the static
 * getAllSQL and getAllOrSQL join enabled criteria with "and" or "or". The setters flag mask pane
 * and position changes, which save writes back through the inherited update-string helpers, while
 * loadSelectValue and storeSelectValue move select values to and from a criteria save model.
 */
package xcnf.basicPackage;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.commons.dbutils.DbUtils;

import xcnf.columnPackage.EditField;
import xcnf.util.SqlTools;

public class SelectorDesc extends EditDesc {

    private static final long serialVersionUID = 1L;

    /**
     * Returns a new array of the same length holding makeClone copies; an element whose cloning
     * fails becomes null in the result.
     */
    public static SelectorDesc[] getClones(SelectorDesc[] sd) {
        SelectorDesc[] cl = new SelectorDesc[sd.length];
        for (int i = 0; i < sd.length; i++) {
            cl[i] = sd[i].makeClone();
        }
        return cl;
    }

    /**
     * Cloning errors are reported and turned into a null result, so callers must be ready for
     * null.
     */
    public SelectorDesc makeClone() {
        SelectorDesc res;
        try {
            res = (SelectorDesc)clone();
        } catch (Exception exc) {
            Global.err("can't clone selector desc for criteria" + columnName, exc);
            res = null;
        }
        return res;
    }

    public static SelectorDesc[] makeSelectorDesc(String viewName, boolean online, ConnDesc con) {
        SelectorDesc[] sd = null;
        int count = 0;
        // selectQuery ends in "where ", so only the view filter is appended; rows come back
        // ordered by CRITERIA_NAME, and the array follows that order.
        String query = selectQuery + "VIEW_NAME='" + viewName + "' "
            + " order by CRITERIA_NAME";
        SQLException failure = null;
        Statement queryStatement = null;
        ResultSet rs = null;
        try {
            queryStatement = con.getQueryStatement();
            rs = queryStatement.executeQuery(query);
            // The row count comes from jumping to the last row and reading its number, which needs
            // a scrollable result set; with no rows, count is 0 and an empty array is returned.
            rs.last();
            count = rs.getRow();
            rs.first();
            sd = new SelectorDesc[count];
            for (int i = 0; i < count; i++) {
                // Column 1 is SELECTOR_TYPE, taken as a fully qualified class name, and column 2
                // is SELECTOR_PARAMS.
                String descType = rs.getString(1);
                String descParams = rs.getString(2);
                if (descType != null) {
                    try {
                        // Any failure here, whether an unknown class, a class that is not a
                        // SelectorDesc, or an exception from parseParams, is replaced by a plain
                        // SelectorDesc, so each row still yields a descriptor.
                        sd[i] = (SelectorDesc) Class.forName(descType).newInstance();
                        if (descParams != null && online) {
                            sd[i].parseParams(descParams);
                        }
                    } catch (Exception e) {
                        Global.err("can't load class '" + descType + "'", e);
                        sd[i] = new SelectorDesc();
                    }
                } else {
                    sd[i] = new SelectorDesc();
                }
                // VIEW_NAME is not among the selected columns, so it is copied from the argument.
                sd[i].viewName = viewName;
                // load rereads the same row from column 1, so the subclass settings and the common
                // fields come from one row.
                sd[i].load(online, rs);
                rs.next();
            }
        } catch (SQLException e) {
            // After a failure, sd is null if the query itself failed, or keeps null slots past the
            // failing row; the connection is reset only after both resources are closed.
            failure = e;
            Global.err("Probably view '" + viewName + "' does not exist", e);
        } finally {
            DbUtils.closeQuietly(rs);
            DbUtils.closeQuietly(queryStatement);
            if(null != failure)
                con.reset(failure);
        }
        return sd;
    }

    /**
     * Linear search on columnName (CRITERIA_NAME) that returns the first match, or null when no
     * element has that name.
     */
    public static SelectorDesc getByName(SelectorDesc[] sd, String name) {
        for (SelectorDesc element : sd) {
            if (element.columnName.equals(name)) {
                return element;
            }
        }
        return null;
    }

    public SelectorDesc getSelectorDesc()
    {
        return this;
    }

    public String getColumnLabel()
    {
        return this.columnLabel;
    }

    /**
     * The mask shows the same text as the column label, which loadType falls back to the criteria
     * name.
     */
    public String getMaskLabel()
    {
        return this.columnLabel;
    }

    /**
     * AND-joins the conditions of enabled selectors that are neither OR selectors nor
     * ISpecialSelectorDesc, skipping those whose SQL is null. For example, "A = '1'" and "B = '2'"
     * give "A = '1'\n and B = '2'". The result is null when sd is null or nothing contributes.
     */
    public static String getAllSQL(ISelector[] sd, boolean rownum) {
        String sql = null;
        if (sd == null) {
            return null;
        }
        String s;
        for (ISelector element : sd) {
            if (element.getEnabled()
                && !element.isOr()
                && !(element instanceof ISpecialSelectorDesc)) {
                s = element.getSQL(rownum);
                if (s != null) {
                    if (sql != null) {
                        sql += "\n and " + s;
                    } else {
                        sql = s;
                    }
                }
            }
        }
        return sql;
    }

    /**
     * The OR counterpart of getAllSQL: only enabled selectors whose isOr is true are joined, with
     * "\n or ".
     */
    public static String getAllOrSQL(ISelector[] sd, boolean rownum) {
        String sql = null;
        if (sd == null) {
            return null;
        }
        String s;
        for (int i = 0; i < sd.length; i++) {
            if (sd[i].getEnabled()
                && sd[i].isOr()
                && !(sd[i] instanceof ISpecialSelectorDesc)) {
                s = sd[i].getSQL(rownum);
                if (s != null) {
                    if (sql != null) {
                        sql += "\n or " + s;
                    } else {
                        sql = s;
                    }
                }
            }
        }
        return sql;
    }

    /**
     * Unlike the array version, this one does not check isOr, so OR selectors in the list are
     * joined with "and" as well.
     */
    public static String getAllSQL(List<SelectorDesc> sdList, boolean rownum) {
        String sql = null;
        if (sdList == null) {
            return null;
        }
        int size = sdList.size();
        String s;
        for (int i = 0; i < size; i++) {
            SelectorDesc sd = sdList.get(i);
            if (sd.getEnabled()
                && !(sd instanceof ISpecialSelectorDesc)) {
                s = sd.getSQL(rownum);
                if (s != null) {
                    if (sql != null) {
                        sql += "\n and " + s;
                    } else {
                        sql = s;
                    }
                }
            }
        }
        return sql;
    }

    /**
     * Chooses an icon from the first character: 'c' for the scroll-down arrow, 'l' for the details
     * view, anything else for no icon. An empty string throws StringIndexOutOfBoundsException, and
     * the images are looked up relative to ACmdPanel's package.
     */
    public static ImageIcon getIcon(String c) {
        URL url;

        switch (c.charAt(0)) {
            case 'c':
                url = ACmdPanel.class.getResource("ScrollDownArrow.gif");
                break;
            case 'l':
                url = ACmdPanel.class.getResource("DetailsView.gif");
                break;
            case '-':
                return null;
            default:
                return null;
        }
        return new ImageIcon(url);
    }

    /**
     * The base version ignores the text and only marks the descriptor as parsed.
     */
    public void parseParams(String params) {
        myParsed = true;
    }

    public boolean isParsed() {
        return myParsed;
    }

    /**
     * Reads the common fields starting at column 1; errors are reported rather than rethrown, so
     * fields after a failing column keep their earlier values.
     */
    public void load(boolean online, ResultSet rs) {
        try {
            loadType(1, online, rs);
        } catch (Exception exc) {
            Global.err(exc);
        }
    }

    /**
     * Reads the 13 columns in selectQuery order, beginning at start, and returns the index of the
     * next unread column; with start 1 it returns 14, so a caller can keep reading after these
     * columns.
     */
    public int loadType(int start, boolean online, ResultSet rs) throws Exception {
        selectorType = rs.getString(start++);
        selectorParams = rs.getString(start++);
        columnName = rs.getString(start++);
        columnLabel = rs.getString(start++);
        // A missing CRITERIA_LABEL falls back to the criteria name.
        if (columnLabel == null) {
            columnLabel = columnName;
        }
        sqlTemplate = rs.getString(start++);
        editorType = rs.getString(start++);
        editorParams = rs.getString(start++);
        initSelect = rs.getString(start++);
        // The initial select value is applied only when online.
        if (initSelect != null && online) {
            loadSelectValue(initSelect);
        }
        selectEnabled = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
        paneType = rs.getString(start++);
        paneParams = rs.getString(start++);
        maskPane = rs.getString(start++);
        // A NULL MASK_POSITION becomes 0, and the boxed copy is kept in step with the int.
        maskPosition = getInt(rs, 0, start++);
        maskPositionObj = Integer.valueOf(maskPosition);
        return start;
    }

    protected ImageIcon mySelectIcon = null;
    public void setMaskPane(String value) {
        // Flags a change only when the value really differs, with null compared as a value of its
        // own; the flag is what makes save write MASK_PANE.
        if (value != null && !value.equals(maskPane) || value == null && maskPane != null) {
            maskPane = value;
            maskPaneI = true;
        }
    }
    /**
     * Only a real change sets the flag and refreshes the boxed copy.
     */
    public void setMaskPosition(int value) {
        if (maskPosition != value) {
            maskPosition = value;
            maskPositionI = true;
            maskPositionObj = Integer.valueOf(value);
        }
    }
    protected boolean myParsed = false;
    protected IViewModel myViewModel;

    public static void save(SelectorDesc[] sd, ConnDesc con) {
        for (SelectorDesc element : sd) {
            element.save(con);
        }
    }

    /**
     * Resets the update text and first-value flag before appending, because the helpers add a
     * comma unless firstTypeValue is set. Only flagged columns are written, and nothing runs if
     * neither is flagged. For example, with only position 3 changed, the statement is "update
     * xcnf_select set MASK_POSITION=3 where view_name='V' and criteria_name='C'".
     */
    public void save(ConnDesc con) {
        boolean modified = false;
        updateTypeString = "update xcnf_select set ";
        firstTypeValue = true;
        if (maskPaneI) {
            saveTypeString("MASK_PANE", maskPane);
            modified = true;
        }
        if (maskPositionI) {
            saveTypeInt("MASK_POSITION", maskPosition);
            modified = true;
        }
        if (modified) {
            updateTypeString += " where view_name='" + viewName + "' and "
                + "criteria_name='" + columnName + "'";
            super.saveType(con);
        }
    }

    /**
     * The base version stores the value as given and returns false.
     */
    public boolean loadSelectValue(String value) {
        selectValue = value;
        return false;
    }

    /**
     * Finds the model row whose column 1 equals columnName. Column 3 supplies the value and column
     * 4 the enabled flag, as a Boolean. Returns false when no row matches.
     */
    public boolean loadSelectValue(ICriteriaSaveModel csm) {
        final int index = csm.getRowByString(columnName, 1);
        if (index != -1) {
            final boolean res = loadSelectValue((String)csm.getValueAt(index, 3));
            final Boolean enabled = (Boolean)csm.getValueAt(index, 4);
            setEnabled(enabled.booleanValue());
            return res;
        }
        return false;
    }

    /**
     * The value is stored as its string form; a new row, which also gets the view name and
     * context, is inserted when none exists for this criterion, otherwise the existing row is
     * updated.
     */
    public void storeSelectValue(ICriteriaSaveModel csm, long context) {
        final String value = selectValue == null ? null : selectValue.toString();
        final int index = csm.getRowByString(columnName, 1);
        if (index == -1) {
            csm.insertRow(viewName, columnName, context,
                value, getEnabled(), getNegated(), getModifier());
        } else {
            csm.updateRow(index, value,
                getEnabled(), getNegated(), getModifier());
        }
    }

    public ICellRenderer getRenderer() {
        return null;
    }

    /**
     * The select field is an EditField switched to multiple-edit and select mode.
     */
    public IMaskField createSelectField() {
        EditField ef = new EditField();
        ef.setMultipleEdit(true);
        ef.setSelectMode(true);
        return ef;
    }

    /**
     * The check of a typed select value builds the selector's SQL with it.
     */
    @Override
    protected String getSql() {
        return getSQL(false);
    }

    /**
     * Returns null when selection is disabled, no value is set or there is no template. A template
     * without '@' is returned as it is; otherwise only the first '@' is replaced by getValueSQL.
     * For example, "STATUS@" with value O'K gives "STATUS = 'O''K'".
     */
    public String getSQL(boolean rownum) {
        if (!selectEnabled) {
            return null;
        }
        if (selectValue == null) {
            return null;
        }
        String sql = null;
        if (sqlTemplate != null) {
            int index = sqlTemplate.indexOf('@');
            if (index == -1) {
                return sqlTemplate;
            }
            sql = sqlTemplate.substring(0, index);
            sql += getValueSQL();
            sql += sqlTemplate.substring(index + 1);
        }
        return sql;
    }

    /**
     * Base selectors are ANDed; getAllOrSQL picks only those that return true here.
     */
    public boolean isOr() {
        return false;
    }

    /**
     * Single quotes in the value are doubled so that it stays one SQL string literal.
     */
    protected String getValueSQL() {
        return " = '" + selectValue.toString().replace("'", "''") + "'";
    }

    public String selectorType;
    public String selectorParams;
    public String viewName;
    public String sqlTemplate;
    public String paneType;
    public String paneParams;
    public String maskPane;
    public int maskPosition;
    public Integer maskPositionObj;

    public void setViewModel(IViewModel m) {
        myViewModel = m;
    }

    /**
     * Dirty flags that only the two setters set; save writes a column only when its flag is on.
     */
    private boolean maskPaneI;
    private boolean maskPositionI;

    /**
     * The column order must match the reads in loadType, which go by position.
     */
    public static final String selectQuery = "select SELECTOR_TYPE,SELECTOR_PARAMS,CRITERIA_NAME,CRITERIA_LABEL,SQL_TEMPLATE,EDITOR_TYPE,EDITOR_PARAMS,INIT_SELECT,SELECT_ENABLED,PANE_TYPE,PANE_PARAMS,MASK_PANE,MASK_POSITION from XCNF_SELECT where ";
}

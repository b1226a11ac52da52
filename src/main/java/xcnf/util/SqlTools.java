package xcnf.util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public final class SqlTools {
    // Static class
    private SqlTools(){ throw new NoSuchMethodError(getClass().getSimpleName()+" cannot be instantiated.");}

    /** The maximum number of expressions in a list like '<code>IN (1, 3, 2, 5)</code>', depending on the used DBMS. */
    public static final int MAX_NB_EXP_IN_A_LIST = 1000;

    /**
     * Appends a condition like "&lt;expression&gt; IN (&lt;items&gt;)" to a <code>StringBuilder</code> instance.
     * Separates the items in the list with "," and splits the list
     * if there are more than the maximum number of items in it
     * to observe a limitation of the used database management system.
     * If there is no item at all, the condition "1&lt;&gt;0" is appended.
     * @param sb the <code>StringBuilder</code> instance to which the IN-condition
     *         should be appended.
     * @param expression the expression which the items in the list should be compare with, e.g. column names
     * @param items a list with items which can be easily converted to <code>String</code>s
     * @return the given <code>StringBuilder</code> with the new IN-condition appended
     */
    public static StringBuilder appendInCondition(StringBuilder sb, CharSequence expression, List<?> items) {
        return appendInCondition(sb, expression, (Iterable<?>)items);
    }

    /**
     * Appends a condition like "&lt;expression&gt; IN (&lt;items&gt;)" to a <code>StringBuilder</code> instance.
     * Separates the items in the list with "," and splits the list
     * if there are more than the maximum number of items in it
     * to observe a limitation of the used database management system.
     * If there is no item at all, the condition "1&lt;&gt;0" is appended.
     * @param sb the <code>StringBuilder</code> instance to which the IN-condition
     *         should be appended.
     * @param expression the expression which the items in the list should be compare with, e.g. column names
     * @param items a list with items which can be easily converted to <code>String</code>s
     * @return the given <code>StringBuilder</code> with the new IN-condition appended
     */
    public static StringBuilder appendInCondition(StringBuilder sb, CharSequence expression, Iterable<?> items) {
        // Items are appended through their string form without quoting, so each must already be a
        // valid SQL literal, such as a number or a quoted string. The items are iterated only
        // once.
        Iterator<?> iter = items.iterator();
        if (!iter.hasNext()) {
            // This term is appended without surrounding parentheses.
            String alwaysFalseSqlTerm = "1" + "<>" + "0";
            // There is nothing in the list, so we append a condition which is never satisfied.
            sb.append(alwaysFalseSqlTerm);
            return sb;
        }
        // The outer parentheses keep the ORed lists together when the caller appends further
        // conditions with AND.
        sb.append('(');
        // Splits the list with many items in several lists with at most 1000 items.
        while (true) {
            // For example, 2500 items give "(col IN (1000 items) OR col IN (1000 items) OR col IN
            // (500 items))".
            sb.append(expression).append(' ').append("IN").append(' ').append('(');
            // Adds at most 1000 items in the current list
            for (int i = 0; i < MAX_NB_EXP_IN_A_LIST && iter.hasNext(); i++) {
                sb.append(iter.next()).append(',');
            }
            // Replaces the trailing comma with the closing parenthesis. Each chunk is only started
            // while an item remains, so a comma is always there.
            sb.setCharAt(sb.length() - 1, ')');
            // At the end, the outer parenthesis is closed, otherwise the next
            // IN-condition is connected with OR.
            if (!iter.hasNext()) break;
            sb.append(' ').append("OR").append(' ');
        }
        sb.append(')');
        return sb;
    }

    /**
     * Returns a Java boolean for a column value encoded as text.
     * <code>NULL</code>, <code>0</code>, <code>n</code> and <code>false</code>
     * (in any case) mean <code>false</code>, every other value means <code>true</code>.
     * @param rs the ResultSet from which the value should be read
     * @param i the position of the column in the ResultSet
     * @return <code>false</code> if the database value is <code>NULL</code>, <code>0</code>,
     *     <code>n</code> or <code>false</code>, <code>true</code> otherwise.
     * @throws SQLException
     */
    public static boolean getXcnfEncodedBooleanFrom(ResultSet rs, int i) throws SQLException {
        // Order matters here. Only "false" is matched ignoring case, so values such as "N" or
        // "FALSE " with a space still yield true.
        String value = rs.getString(i);
        if(value==null)return false;
        if("x".equals(value))return true;
        if("0".equals(value))return false;
        if("1".equals(value))return true;
        if("n".equals(value))return false;
        if("y".equals(value))return true;
        if("false".equalsIgnoreCase(value))return false;
        return true;
    }
}

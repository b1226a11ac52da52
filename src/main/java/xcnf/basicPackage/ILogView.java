/*
 * Extends ILog with column lookup by name and setting a value at a column index.
 */
package xcnf.basicPackage;

public interface ILogView extends ILog {
    int findColumn(String columnName);

    void setValueAt(Object value, int column);
}

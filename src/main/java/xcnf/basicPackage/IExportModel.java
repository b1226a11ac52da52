/*
 * Declares a cursor-style row source with column headers, descriptors and formatting ints. rewind
 * may throw, next and hasMore step through rows, and cell values are read by column index for the
 * current row only.
 */
package xcnf.basicPackage;

public interface IExportModel {
    int getColumnCount();

    int getRowCount();

    int findColumn(String columnName);

    String getColumnHeader(int column);

    AColumnDesc getColumnDesc(int column);

    void rewind() throws Exception;

    boolean hasMore();

    boolean next();

    Object getValueAt(int column);

    int getForeGround();

    int getBackGround();

    int getAlignment();

    Object getOriginalValue(int column);

    boolean isNumber(int column);

    int getValDisplay(int column);
}

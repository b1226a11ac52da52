/*
 * Declares access to a JTable and to a cell value by row and column.
 */
package xcnf.basicPackage;

import javax.swing.JTable;

public interface ITableValueRetriever {
    JTable getTable();

    Object getValueAt(int row, int column);
}

/*
 * Extends the Swing TableModel with view model listener registration and column lookup by name.
 */
package xcnf.basicPackage;

import javax.swing.table.TableModel;

public interface ITableModel extends TableModel {
    void addViewModelListener(ViewModelListener listener);

    void removeViewModelListener(ViewModelListener listener);

    int findColumn(String columnName);
}

/*
 * Declares row initialization for a view model, in two variants. It is driven by per-column
 * registrations that pair a column name with an IValueGenerator and a parameter. Registrations can
 * be set, updated or removed by name, and columns can be excluded by int index.
 */
package xcnf.basicPackage;

public interface IInitializer {
    void initRow(IViewModel model, int row);

    void initRowAl(IViewModel model, int row);

    void setColumn(String columnName, IValueGenerator generator, Object param);

    void updateColumn(String columnName, IValueGenerator generator, Object param);

    void removeColumn(String columnName);

    void exclColumns(int[] columns);
}

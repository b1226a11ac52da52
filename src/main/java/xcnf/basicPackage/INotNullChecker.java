/*
 * Extends IColumnChecker with a boolean test for one cell, addressed by data model, row and
 * column.
 */
package xcnf.basicPackage;

public interface INotNullChecker extends IColumnChecker {

    boolean isNotNull(IDataModel dataModel, int row, int column);
}

/*
 * Extends IColumnChecker with a check that takes a cell value and its position, returns an Object
 * and may throw.
 */
package xcnf.basicPackage;

public interface IValueChecker extends IColumnChecker {
    Object checkValue(Object value, IDataModel dataModel, int row, int column) throws Exception;
}

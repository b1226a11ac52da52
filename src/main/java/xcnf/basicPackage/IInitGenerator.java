/*
 * Extends IValueGenerator with makeValueAl, which takes the same model, row, column and param
 * arguments as makeValue.
 */
package xcnf.basicPackage;

public interface IInitGenerator extends IValueGenerator {
    Object makeValueAl(IViewModel model, int row, int column, Object param) throws Exception;
}

/*
 * Declares creation of one value for a model cell from row, column and a parameter, possibly
 * throwing.
 */
package xcnf.basicPackage;

public interface IValueGenerator {
    Object makeValue(IViewModel model, int row, int column, Object param) throws Exception;
}

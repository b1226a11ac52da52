/*
 * Declares parsing a raw value for one data model cell, after configuration by untyped params;
 * both calls may throw.
 */
package xcnf.basicPackage;

public interface IValueParser {
    void setParams(Object params) throws Exception;

    Object parseValue(Object value, IDataModel dataModel, int row, int column) throws Exception;
}

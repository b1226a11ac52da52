/*
 * Declares pasting from a Swing TableModel into rows of a view model, mapping source columns to
 * target columns with key columns. Flags select inserting, updating and ignoring empty values, and
 * the result is an int array. Parsing params and creating the derived model may throw.
 */
package xcnf.basicPackage;

import javax.swing.table.TableModel;

public interface IPaster {
    void parseParams(String params) throws Exception;

    void setConnection(ConnDesc connDesc);

    IViewModel getDerivedModel(IViewModel model) throws Exception;

    int[] paste(IViewModel model, int[] rows, TableModel source, int[] sourceColumns, int[] targetColumns, int[] keyColumns, boolean insertRows, boolean updateRows, boolean ignoreEmpty);
}

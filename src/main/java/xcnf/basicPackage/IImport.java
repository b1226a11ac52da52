/*
 * Declares an import into a view panel from an untyped source over a connection, plus index and
 * match-key arrays.
 */
package xcnf.basicPackage;

public interface IImport {
    void doImport(IViewPanel viewPanel, Object source, ConnDesc connDesc) throws Exception;

    int[][] getImportIndex();

    int[] getMatchKey(IViewModel model);
}

/*
 * Declares a single parameterless initIndizes call with no result.
 */
package xcnf.basicPackage;

public interface IIndexInitializer {
    void initIndizes();
}

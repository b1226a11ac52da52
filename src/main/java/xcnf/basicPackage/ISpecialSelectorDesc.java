/*
 * Declares a named descriptor that maps String keys to special values and to selectors.
 */
package xcnf.basicPackage;

public interface ISpecialSelectorDesc {
    String getName();

    String getSpecialValue(String key);

    ISelector getSelector(String key);
}

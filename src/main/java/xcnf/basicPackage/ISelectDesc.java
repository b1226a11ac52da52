/*
 * Declares select SQL retrieval, an enabled switch and loading an initial select value from a
 * String.
 */
package xcnf.basicPackage;

public interface ISelectDesc {
    Object loadInitialSelectValue(String value);

    void setEnabled(boolean enabled);

    String getSQL();
}

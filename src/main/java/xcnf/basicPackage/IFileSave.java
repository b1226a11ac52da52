/*
 * Declares a single parameterless save operation with no return value and no checked exception.
 */
package xcnf.basicPackage;

public interface IFileSave {
    void save();
}

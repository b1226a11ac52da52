/*
 * Declares a mapping from one view name String to another, returned as the result.
 */
package xcnf.basicPackage;

public interface INameModifier {
    String modifyViewName(String viewName);
}

/*
 * Declares tooltip lookup by key, either under a view name set beforehand or under an explicitly
 * passed one.
 */
package xcnf.basicPackage;

public interface IToolTipManager {
    void setViewName(String viewName);

    String getToolTip(String key);

    String getToolTip(String viewName, String key);
}

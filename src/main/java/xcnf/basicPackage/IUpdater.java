/*
 * Declares hooks around storing a view model over a connection. The before-store and after-store
 * hooks each may throw UpdaterException, while the after-commit hook declares no checked
 * exception. parseParams configures it.
 */
package xcnf.basicPackage;

public interface IUpdater {
    void parseParams(String params) throws Exception;

    void updateBeforeStore(IViewModel model, ConnDesc connDesc) throws UpdaterException;

    void updateAfterStore(IViewModel model, ConnDesc connDesc) throws UpdaterException;

    void updateAfterCommit(IViewModel model, ConnDesc connDesc);
}

/*
 * Declares one accessor returning history parameters as a single String.
 */
package xcnf.basicPackage;

public interface IHistoryPanel {
    String getHistoryParams();
}

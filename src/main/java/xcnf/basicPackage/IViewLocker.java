/*
 * Declares hooks, each given a connection, that parse params, modify a ViewDesc and return a
 * boolean from notifyUsr.
 */
package xcnf.basicPackage;

public interface IViewLocker {
    void parseParams(String params, ConnDesc connDesc);

    void modifyViewDesc(ViewDesc viewDesc, ConnDesc connDesc);

    boolean notifyUsr(ConnDesc connDesc);
}

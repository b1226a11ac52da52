/*
 * Remote entry point that hands out further remote objects by name.
 */
package xcnf.rmi;

public interface IXcnfRmi extends java.rmi.Remote {
	public java.rmi.Remote getRemoteObject(String name) throws java.rmi.RemoteException;
}

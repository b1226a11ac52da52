/*
 * Pairs a name with an implementation class name and, on the first stub request, instantiates that
 * class through its no-argument constructor and exports it.
 */
package xcnf.rmi;

public class RmiDesc {
	public RmiDesc(String name, String type) {
		this.name = name;
		this.type = type;
	}
	
	public java.rmi.Remote getStub() throws java.rmi.RemoteException {
		if (stub == null) {
			obj = null;
			try {
				obj = (java.rmi.Remote) Class.forName(type).newInstance();
			}
			catch (Exception obj) {
				throw new java.rmi.RemoteException(obj.getMessage(), obj);
			}
			// Port 0 lets RMI choose the port; later calls return this cached stub.
			stub = java.rmi.server.UnicastRemoteObject.exportObject(obj, 0);
		}
		return stub;
	}
	
	protected String name;
	protected String type;
	protected java.rmi.Remote obj;
	protected java.rmi.Remote stub;
}

/*
 * Publishes this application over RMI and connects to it. On the server, publish fills myRemObj
 * from myRemObjTable, obtains a registry on the port and binds an exported XcnfRmi under a name.
 * Objects behind it are created only when a client asks for them through getRemoteObject, which
 * resolves the name to an RmiDesc stub. On the client, connect looks the name up in a registry,
 * and reconnect lets the user pick host, port and name from the XCNF_HOST view, caching the result
 * in myXcnfRmi.
 */
package xcnf.rmi;

public class XcnfRmi implements IXcnfRmi {
	/**
	 * konstruktor
	 */
	public XcnfRmi() { }
	
	public static void publish() {
		// RMIPORT defaults to 1096; without an RMINAME property nothing is published.
		String rp = System.getProperty("RMIPORT", RMI_PORT);
		int port = Integer.parseInt(rp);
		String rn = getRmiName();
		if (rn == null) return;
		publish(port, rn);
	}
	
	public static void publish(int port, String name) {
		// A security manager is installed only when none is set, so an existing one is kept.
		if (System.getSecurityManager() == null) {
			SecurityManager sm = new XSecurityManager();
			System.setSecurityManager(sm);
		}
		register();
		myLocalRegistry = null;
		// If creating the registry throws, for example because the port is taken, the registry
		// already on that port is used below.
		try { myLocalRegistry = java.rmi.registry.LocateRegistry.createRegistry(port); }
		catch (Exception exc) {}
		try {
			if (myLocalRegistry == null) myLocalRegistry = java.rmi.registry.LocateRegistry.getRegistry(port);
			myLocalXcnfRmi = new XcnfRmi();
			myLocalStub = java.rmi.server.UnicastRemoteObject.exportObject(myLocalXcnfRmi, 0);
			// rebind replaces any object already bound under this name.
			myLocalRegistry.rebind(name, myLocalStub);
		}
		catch (Exception exc) {
			xcnf.basicPackage.Global.err("can't bind ("+name+","+port+") to rmi-registry", exc);
			return;
		}
	}
	
	public static IXcnfRmi reconnect(boolean newCon) {
		// The cached connection is returned unless newCon forces a new choice.
		if (myXcnfRmi == null || newCon) {
			String viewName = "XCNF_HOST";
			xcnf.cnfViewPackage.ViewDialogGenerator vdg = new xcnf.cnfViewPackage.ViewDialogGenerator();
			vdg.setConnection(xcnf.basicPackage.Global.con);
			vdg.setViewName("XCNF_HOST");
			xcnf.cnfViewPackage.ViewDialog vd = null;
			try { 
				vd = vdg.makeViewDialog(true, false); 
				vd.getViewPanel().start();
			}
			catch (Exception exc) {
				xcnf.basicPackage.Global.err("can't make XCNF_HOST", exc); 
				return null; 
			}
			xcnf.basicPackage.IViewPanel p = vd.getViewPanel();
			xcnf.cnfViewPackage.TabbedViewPanel tvp = (xcnf.cnfViewPackage.TabbedViewPanel) p.getTvp();
			xcnf.basicPackage.IViewPanel detail = tvp.getPanel(tvp.getIndex("RMI"));
			CmdPanelRmi cmdPanel = (CmdPanelRmi) detail.getCmdPanel();
			vd.setVisible(true);
			int row = cmdPanel.getSelectedRow();
			// With no row chosen, null is returned and any earlier cached connection is kept.
			if (row == -1) return null;
			RmiViewModel m = (RmiViewModel) detail.getViewModel();
			String hostName = m.getHostName(row);
			int portNr = m.getPortNr(row);
			String rmiName = m.getRmiName(row);
			myXcnfRmi = connect(hostName, portNr, rmiName);
		}
		return myXcnfRmi;
	}
	
	public static IXcnfRmi connect(String rmiName) {
		String portStr = System.getProperty("RMIPORT", RMI_PORT);
		int port = Integer.parseInt(portStr);
		// Without RMIHOST, the registry on the local host is used.
		String rmiHost = System.getProperty("RMIHOST", null);
		return connect(rmiHost, port, rmiName);
	}
	
	public static IXcnfRmi connect(String rmiHost, int port, String rmiName) {
		java.rmi.registry.Registry registry;
		try {
			registry = rmiHost != null ? 
					java.rmi.registry.LocateRegistry.getRegistry(rmiHost, port) :
						java.rmi.registry.LocateRegistry.getRegistry(port);
					return (IXcnfRmi) registry.lookup(rmiName);
		}
		catch (Exception exc) {
			xcnf.basicPackage.Global.err("can't connect to rmi", exc);
			return null;
		}
	}
	
	public static String getRmiName() {
		String rmiName = System.getProperty("RMINAME", null);
		if (rmiName == null) return null;
		// Example: appName "x", HOST "h" and benutzerNr "5" give "x/h/5"; a missing HOST gives
		// "x/<host>/5".
		if (rmiName.equals("AUTO")) {
			rmiName = xcnf.basicPackage.Global.appName;
			rmiName = rmiName + "/" + System.getProperty("HOST", "<host>");
			rmiName = rmiName + "/" + xcnf.basicPackage.Global.benutzerNr;
		}
		return rmiName;
	}
	
	/**
	 * registers every rmi-object of myRemObjTable
	 */
	public static void register() {
		for (RmiDesc rd:myRemObjTable) registerRemObj(rd.name, rd.type);
	}
	
	public static void registerRemObj(String name, String type) {
		if (myRemObj == null) myRemObj = new java.util.HashMap<String, RmiDesc>();
		// The first registration for a name wins, so repeated register calls keep existing
		// descriptors and their exported stubs.
		if (myRemObj.get(name) == null) myRemObj.put(name, new RmiDesc(name, type));
	}
	
	@Override
	public java.rmi.Remote getRemoteObject(String name) throws java.rmi.RemoteException {
		return resolve(name);
	}
	
	public static java.rmi.Remote resolve(String name) throws java.rmi.RemoteException {
		java.rmi.Remote result = null;
		if (myRemObj != null && name != null) {
			RmiDesc rd = myRemObj.get(name);
			if (rd != null) result = rd.getStub();
		}
		// A missing table, a null name and an unknown name all end in the same RemoteException.
		if (result == null) throw new java.rmi.RemoteException("can't resolve: " + name);
		return result;
	}
	
	protected static RmiDesc[] myRemObjTable = {
		new RmiDesc("RmiView", "xcnf.rmi.RmiView"),
	};
	
	protected final static String RMI_PORT = "1096";
	protected static xcnf.basicPackage.IViewPanel myDialogPanel;
	protected static java.util.Map<String, RmiDesc> myRemObj;
	static java.rmi.registry.Registry myLocalRegistry;
	static java.rmi.Remote myLocalStub;
	static IXcnfRmi myLocalXcnfRmi;
	static IXcnfRmi myXcnfRmi;
}

/*
 * Detail model that lists the names bound in RMI registries. refresh reads HOST_NAME and PORT_NR
 * from each base row of the master model and lists that host's registry. It inserts one row per
 * bound name, and setNameComp splits each name into the APP, DB and BENUTZER_NR columns. Column
 * indices are looked up once, lazily, through getIndizes.
 */
package xcnf.rmi;

public class RmiViewModel extends xcnf.viewModelPackage.SimpleViewModel  {
	private static final long serialVersionUID = 1L;
	
	public RmiViewModel() { }
	
	public RmiViewModel(xcnf.basicPackage.IDbi idbi) {
		super(idbi);
	}
	
	@Override
	public void refresh(String filter) throws Exception {
		clear(true);
		xcnf.basicPackage.IViewSatellite sat  = getSatellite();
		xcnf.basicPackage.IViewModel master = sat.getMasterBaseModel();
		int[] masterRows = sat.getBaseRowIndizes();
		// Null base row indices leave the model empty, since it was already cleared.
		if (masterRows == null) return;
		int mHostNameIndex = master.findColumn("HOST_NAME");
		int mPortNrIndex = master.findColumn("PORT_NR");
		java.rmi.registry.Registry registry;
		for (int masterRow:masterRows) {
			/* get basic info */
			String hostName = (String) master.getValueAt(masterRow, mHostNameIndex);
			Integer portNr = (Integer) master.getValueAt(masterRow, mPortNrIndex);
			int port = portNr.intValue();
			/* retrieve info about all rmi-names on this host/port */
			String[] entries = null;
			try {
				// Only the exact literal "localHost" uses the local registry on that port; any
				// other name is treated as a remote host.
				registry = hostName.equals("localHost") ? 
						java.rmi.registry.LocateRegistry.getRegistry(port) :
							java.rmi.registry.LocateRegistry.getRegistry(hostName, port);
						if (registry == null) continue ;
						entries = registry.list();
						if (entries == null || entries.length == 0) continue;
			}
			catch (Exception exc) { continue; }
			// hostNameIndex starts at -1, so indices are found before the first insertion and
			// reused afterwards.
			if (hostNameIndex == -1) getIndizes();
			for (String entrie:entries) {
				int newRow = insertRow();
				setValueAt(hostName, newRow, hostNameIndex);
				setValueAt(portNr, newRow, portNrIndex);
				setValueAt(entrie, newRow, rmiNameIndex);
				setNameComp(entrie, newRow);
			}
		}
	}
	
	/**
	 * splits an rmi-name of the form APP/DB/BENUTZER_NR into its columns
	 */
	protected void setNameComp(String rmiName, int row) {
		// Example: "X/D/7" sets APP "X", DB "D" and BENUTZER_NR "7"; "X/D" sets only APP because
		// there is no second slash; "A/B/C/D" puts "C/D" in BENUTZER_NR.
		int pos1 = rmiName.indexOf('/');
		if (pos1 == -1) return;
		String app = rmiName.substring(0, pos1);
		setValueAt(app, row, appIndex);
		int pos2 = rmiName.indexOf('/', pos1+1);
		if (pos2 == -1) return;
		String db = rmiName.substring(pos1+1, pos2);
		setValueAt(db, row, dbIndex);
		if (pos2 >= rmiName.length()) return;
		String bnr = rmiName.substring(pos2+1);
		setValueAt(bnr, row, benutzerNrIndex);
	}
	
	protected void getIndizes() {
		hostNameIndex = findColumn("HOST_NAME");
		portNrIndex = findColumn("PORT_NR");
		rmiNameIndex = findColumn("RMI_NAME");
		appIndex = findColumn("APP");
		dbIndex = findColumn("DB");
		benutzerNrIndex = findColumn("BENUTZER_NR");
	}
	
	@Override
	public boolean isModified() { return myEditing; }
	
	public String getHostName(int row) { return (String) getValueAt(row, hostNameIndex); }
	public int getPortNr(int row) { return ((Integer) getValueAt(row, portNrIndex)).intValue(); }
	public String getRmiName(int row) { return (String) getValueAt(row, rmiNameIndex); }
	
	protected int hostNameIndex = -1;
	protected int portNrIndex;
	protected int rmiNameIndex;
	protected int appIndex;
	protected int dbIndex;
	protected int benutzerNrIndex;
}

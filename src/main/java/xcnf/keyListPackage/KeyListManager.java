/*
 * Keeps every key list in one map from list name to either a loaded IKeyList or, for lists marked
 * on demand, the Integer row of their definition in the table model read by loadAll. The static
 * init builds the singleton klm: init(int) sizes the maps and reads the path and package settings,
 * loadAll reads the definitions and loads or defers each row, and add() then registers the fixed
 * internal lists. getKeylist loads deferred rows on first use and reloads lists flagged by
 * reloadKeylist. Lists backed by the same view share one view model through a second map keyed by
 * view name.
 */
package xcnf.keyListPackage;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.exportPackage.ExpColDef;
import xcnf.exportPackage.ExpValDef;
import xcnf.exportPackage.FileConn;
import xcnf.exportPackage.FileFilterModel;
import xcnf.mainPackage.VariableManager;
import xcnf.swingPackage.XJComboBox;
import xcnf.utilsPackage.Utilities;

// The KeyListManager supplies and maintains all key-lists in one place.
// Currently all key-lists are stored in one (big) hash-map
//
public class KeyListManager
{
	/**
	 * Singleton set by the static init methods; getKlValue reads it.
	 */
	public static KeyListManager klm;
	
	public void setCon (ConnDesc con) { myCon = con; }
	public void init (int entries) {
		// The entries value is the initial capacity of both maps; the static init passes 128.
		myModelTable = new HashMap<String, IKeyList> (entries);
		myHashtable = new HashMap<String, Object> (entries);
		try {
			myClassPath = VariableManager.vm.getString("KEYLIST_PATH");
    			// Normalizes the path to forward slashes with a trailing slash, so "lib\kl"
    			// becomes "lib/kl/".
    			myClassPath = myClassPath.replace('\\', '/');
    			if (!myClassPath.endsWith("/"))
    				myClassPath += "/";
    		}
    		catch (Exception exc) {
    			// Any exception while reading the setting falls back to this default path.
    			myClassPath = "c:/sdview-new/";
    		}
		try {
			mySrcPackage = VariableManager.vm.getString("KEYLIST_PACKAGE");
    		}
    		catch (Exception exc) {
    			mySrcPackage = "xcnf.keyListClassPackage";
    		}
	}
	
	public String getDefaultPath() { return myClassPath; }
	public String getDefaultPackage() { return mySrcPackage; }
	
	// The internal key-lists always take precedence:
	//
	public void add ()
	{
		// This runs after loadAll and uses put without a duplicate check, so an internal list
		// replaces a database entry of the same name.
		int rows = myIntKeyList.length;
		for (int i = 0; i < rows; i++) {
			String name = (String) myIntKeyList[i][0];
			IntKeyList keyList = (IntKeyList)myIntKeyList[i][1];
			keyList.setKlName (name);
			try {
				keyList.init();
			}
			catch (Exception exc) {
				// A failed init is only logged; the list is still registered.
				Global.err ("can't init internal key list " + name, exc);
			}
			myHashtable.put (name, keyList);
		}
	}

	public void add (IntKeyList [] keylist)
	{
		for (IntKeyList element : keylist)
			add (element);
	}

	public void add (IntKeyList keylist)
	{
		String name = keylist.getName();
		keylist.setKlName (name);
		try {
			keylist.init();
		}
		catch (Exception exc) {
			Global.err ("can't init internal key list " + name, exc);
		}
		// Unlike add(), this overload keeps the existing entry and only logs the duplicate name.
		if (myHashtable.get(name) != null)
			Global.err ("duplicate keylist " + name);
		else
			myHashtable.put (name, keylist);
	}

	public void remove (IntKeyList keylist)
	{
		String name = keylist.getName();
		myHashtable.remove (name);
	}
	
	/**
	 * slName is removed from the key-list map and viewName from the shared-model map, so a later
	 * load of that view builds a fresh model.
	 */
	public void remove (String slName, String viewName) {
		myHashtable.remove (slName);
		myModelTable.remove (viewName);
	}

	public void loadAll (ConnDesc con, String keyListName, String appName)
	{
		// Kept for the on-demand loads that getKeylist makes later.
		myCon = con;
		
		try {
			ViewModelGenerator vmg = new ViewModelGenerator();
			vmg.setConnection (con);
			vmg.setViewName (keyListName);
			if (appName != null)
				vmg.addWhere("SL_NAME in (  select SL_NAME from XCNF_APP_SL  where APP_NAME = '" + appName.replace("'", "''") + "'" + ")");
			myKeyListModel = vmg.makeViewModel();
		}
		catch (Exception exc) {
			Global.err ("can't create key list model", exc);
			// Without the definition model the column indices stay unset and no database lists are
			// registered.
			return;
		}

		// Column positions are cached once; loadSingle and getKeylist read definition rows through
		// them.
		slNameIndex = myKeyListModel.findColumn("SL_NAME");
		viewNameIndex = myKeyListModel.findColumn("VIEW_NAME");
		onDemandIndex = myKeyListModel.findColumn("ON_DEMAND");
		keyColumnIndex = myKeyListModel.findColumn("KEY_COLUMN");
		valueColumnIndex = myKeyListModel.findColumn("VALUE_COLUMN");
		validColumnIndex = myKeyListModel.findColumn("VALID_COLUMN");
		generateIndex = myKeyListModel.findColumn("GENERATE");
		srcPackageIndex = myKeyListModel.findColumn("SRC_PACKAGE");

		try {
			int rows = myKeyListModel.getRowCount();
			for (int i = 0; i < rows; i++)
				loadSingle (i);
		} catch (Exception ex) {
			// An exception ends the loop, so rows after the failing one are not loaded.
			System.err.println("Serious problem encounterd: " + ex);
		}
	}

	/**
	 * Needs loadAll to have set the definition model; searches rows by SL_NAME in order, and an
	 * unknown name does nothing.
	 */
	public void loadSingle (String name) {
		int rows = myKeyListModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			String slName = (String)myKeyListModel.getValueAt (i, slNameIndex);
			if (slName.equals(name)) {
				loadSingle (i);
				return;
			}
		}
	}
	
	protected void loadSingle (int row)
	{
		String slName = (String)myKeyListModel.getValueAt (row, slNameIndex);
		// ON_DEMAND rows are only recorded as their Integer row index; getKeylist turns that
		// placeholder into a loaded list on the first request.
		Boolean onDemand = (Boolean)myKeyListModel.getValueAt (row, onDemandIndex);
		if (!onDemand) {
			String viewName = (String)myKeyListModel.getValueAt (row, viewNameIndex);
			Boolean generate = (Boolean)myKeyListModel.getValueAt (row, generateIndex);
			String srcPackage = (String)myKeyListModel.getValueAt (row, srcPackageIndex);
			// A row without SRC_PACKAGE uses the package read by init.
			if (srcPackage == null)
				srcPackage = mySrcPackage;
			IKeyList keyList = loadKeyList (row, slName, viewName, generate, srcPackage, myCon);
			myHashtable.put (slName, keyList);
		}
		else
			myHashtable.put (slName, row);
	}
		
	/**
	 * Returns null after logging on any failure; getKeylist then reports the name as not defined.
	 */
	protected IKeyList loadKeyList (int row, String slName, String viewName, 
					boolean generated, String srcPackage, ConnDesc con)
	{
		try {
			IKeyList keyList;
			// There are two choices:
			//  - create keylist class in source package   
			//  - create generic view model
			// If the keylist is generated and running online, or it has no view, create class
			//
			if ((generated && Global.isOnline) || viewName == null) {
				// The class name is the package plus the Java form of the list name from
				// Utilities.stringToJava.
				String className = srcPackage + "." + Utilities.stringToJava(slName, true);
				keyList = (IKeyList) Class.forName(className).newInstance();
			}
			else {
				// Check, whether we already have read the model.
				//
				IViewModel viewModel = null;
				// The first key list built for a view owns its model; later lists for the same
				// view reuse it instead of reading the view again.
				IKeyList other = myModelTable.get (viewName);
				if (other == null) {
					ViewModelGenerator vmg = new ViewModelGenerator();
					vmg.setConnection(con);
					vmg.setViewName (viewName);
					vmg.setModifier(new IViewDescModifier() 
					{
						public void modifyViewDesc(ViewDesc vd) 
						{
							// Forces every model to be a FilterModel unless the view already asks
							// for a FileFilterModel.
							if (vd.modelType == null || !vd.modelType.equals("xcnf.exportPackage.FileFilterModel"))
								vd.modelType = "xcnf.xfilterPackage.FilterModel";
						}
					});
					// The system-wide modifier is cleared while this model is built and put back
					// afterwards, also in finally, so only the modifier above applies.
					IViewDescModifier sm = ViewModelGenerator.systemModifier;
					try {
						if (sm != null)
						{
							ViewModelGenerator.systemModifier = null;
						}
						viewModel = vmg.makeViewModel();
						// For a file connection, rows the connection already holds for this view
						// are pasted into the new model, with each column k mapped to column k.
						if (con instanceof FileConn && viewModel instanceof FileFilterModel) {
							FileConn fc = (FileConn)con;
							IViewModel m = fc.getViewModel(viewName);
							if (m != null) {
								int [] index = new int [m.getColumnCount()];
								for (int k=0; k < index.length; k++)
									index[k] = k;
								viewModel.paste (m, null, index, index, false, true);
							}
						}
						if (sm != null)
						{
							ViewModelGenerator.systemModifier = sm;
						}
					}
					catch (Exception ex) {
						// a generated key list falls back to its class
						//
						if (generated) {
							String className = srcPackage + "." + Utilities.stringToJava(slName, true);
							IKeyList fallbackKeyList = (IKeyList) Class.forName(className).newInstance();
							fallbackKeyList.init();
							return fallbackKeyList;
						}
						else if (viewModel == null)
							throw ex;
						else
							Global.err (ex);
					}
					finally {
						if (sm != null)
							ViewModelGenerator.systemModifier = sm;
					}
				} 
				else {
					// A reused model is refreshed first if it has no rows.
					viewModel = other.getModel();
					if (viewModel.getRowCount() == 0)
						viewModel.refresh(null);
				}
				// Key, value and valid column names come from the definition row.
				keyList = new ExtKeyList (viewModel,
							  (String)myKeyListModel.getValueAt (row, keyColumnIndex),
							  (String)myKeyListModel.getValueAt (row, valueColumnIndex),
							  (String)myKeyListModel.getValueAt (row, validColumnIndex),
							  con);
				keyList.setKlName (slName);
				if (other == null) 
					myModelTable.put (viewName, keyList);
				else {
					// The new list takes the owner's row hashtable instead of keeping its own.
					keyList.setRowHashtable (other.getRowHashtable());
				}
			}
			keyList.init();
			return keyList;
		}
		catch (Exception exc) {
			Global.err ("can't load key list '" + slName + "'", exc);
		}
		return null;
	}
	
	public IKeyList getKl (String name)
	{
		try {
			return getKeylist (name);
		}
		catch (Exception exc) {
			Global.err ("keylist " + name + " not defined", exc);
		}
		return null;
	}
	
	public IKeyList getKeylist (String name) throws Exception
	{
		// A value here is a loaded IKeyList or an Integer row placeholder stored by loadSingle.
		Object o = myHashtable.get (name);
		if (o == null)
			throw new Exception ("key list '" + name + "' not defined");
		else if (o instanceof Integer) {
			// The placeholder is removed before loading, so when loadKeyList returns null the name
			// is no longer in the map.
			myHashtable.remove (name);
			int index = ((Integer)o).intValue();
			String viewName = (String)myKeyListModel.getValueAt (index, viewNameIndex);
			Boolean generate = (Boolean)myKeyListModel.getValueAt (index, generateIndex);
			String srcPackage = (String)myKeyListModel.getValueAt (index, srcPackageIndex);
			if (srcPackage == null)
				srcPackage = mySrcPackage;
			IKeyList keyList = loadKeyList (index, name, viewName, generate, srcPackage, myCon);
			if (keyList == null)
				throw new Exception ("key list '" + name + "' not defined");
			keyList.setKlName (name);
			myHashtable.put (name, keyList); // replace int entry
			return keyList;
		}
		else {
			IKeyList kl = (IKeyList)o;
			// A list flagged by reloadKeylist reloads here, on its next request, not at the time
			// it is flagged.
			if (kl.mustReload())
				kl.reload();
			return kl;
		}
	}
	
	public IKeyList getKeylist (String name, String whereTerm) throws Exception
	{
		// Builds a new TempKeyList on every call; nothing is stored in the maps.
		return new TempKeyList (name, whereTerm, myCon);
	}

	public void reloadKeylist (String name) {
		Object o = myHashtable.get (name);
		if (o == null)
			return;
		else {
			// Placeholder entries need no flag, since they are loaded fresh on first request.
			if (o instanceof IKeyList) {
				IKeyList kl = (IKeyList)o;
				kl.setReload (true);
			}
		}
	}	
	
	public IViewModel getViewModel (String name) throws Exception
	{
		IKeyList kl = getKeylist (name);
		if (kl == null)
			throw new Exception ("key list '" + name + "' not defined");
		return kl.getBaseModel();
	}
	
	public JComboBox getCombo () 
	{
		// The blank first item allows choosing no list; names follow in HashMap order, so they are
		// unsorted.
		JComboBox combo = new XJComboBox();
		combo.addItem (" ");
		for (String key: myHashtable.keySet())
			combo.addItem (key);
		return combo;
	}
	
	public static void init (ConnDesc con) { init (con, null); }
	public static void diffInit (ConnDesc con) {
		klm = new KeyListManager();
		klm.init (128);
		klm.add();
	}
	public static void init (ConnDesc con, String appName) {
		klm = new KeyListManager();
		klm.init (128);
		// Definitions come first so the internal lists added next override entries with the same
		// name.
		klm.loadAll (con, "XCNF_KEYLIST", appName);
		klm.add(); 
	}

	public static String getKlValue (String klName, Object key) {
		try {
			IKeyList kl = klm.getKeylist (klName);
			return  (String)kl.getValue (key);
		}
		catch (Exception exc) {
			// Any exception, including an undefined name, yields this text in place of a value.
			return "<unknwon keylist: " + klName + ">";
		}
	}
	
	/**
	 * View name to the first key list built for it, whose model later lists for that view share.
	 */
	private Map<String, IKeyList> myModelTable;
	/**
	 * List name to an IKeyList, to an Integer definition row for on-demand lists, or to null after
	 * a failed load.
	 */
	private Map<String, Object> myHashtable;
	private int slNameIndex, viewNameIndex, onDemandIndex, keyColumnIndex, valueColumnIndex, validColumnIndex, generateIndex, srcPackageIndex;
	private String myClassPath, mySrcPackage;
	private IViewModel myKeyListModel;
    	private ConnDesc myCon;

	/**
	 * Internal lists registered by add(); the instances are created once with the class and reused
	 * by every manager.
	 */
	private static Object [][] myIntKeyList =
	{
		{"SLI_ProfileType", 	new ProfileType() },
		{"SLI_KeyType", 	new KeyType() }, 	
		{"SLI_DataType", 	new DataType() },
		{"SLI_ViewType", 	new ViewType() },
		{"SLI_LinkType", 	new LinkType() },
		{"SLI_DetailType", 	new DetailType() },
		{"SLI_ExpColDef", 	new ExpColDef() },
		{"SLI_ExpValDef", 	new ExpValDef() },
		{"SLI_CmpType", 	new CmpType() },
		{"SLI_DbfType", 	new DbfType() },
		{"SLI_ExportFormat", 	new ExportFormat() },
		{"SLI_ButtonsType", 	new ButtonsType() },
		{"SLI_SerialType", 	new SerialType() },
		{"SLI_SortType", 	new SortType() },
		{"SLI_XColour", 	new XColour() },
		{"SLI_MaskStatus", 	new MaskStatus() },
        	{"SLI_ExpertLevel", 	new ExpertLevel() }
	};
}

/*
 * Keeps the application variables from the XCNF_VARIABLE view in a single shared instance, vm,
 * which maps each variable name to its row in a loaded view model. The static init methods create
 * the map and load the rows, after which typed getters read values and setters write them back
 * through the model. All getters and setters rely on init having run first.
 */
package xcnf.mainPackage;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;

public class VariableManager
{

	public void init(int entries)
	{
		myHashtable = new HashMap<>(entries);
	}

	public void load(ConnDesc con, String myAppName, String ap)
		throws Exception
	{
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(con);
		vmg.setViewName("XCNF_VARIABLE");
		if (myAppName != null)
		{
			vmg.addWhere("APP_NAME = '" + myAppName + "'");
		}
		// Selects variables of type 1 for profile 0 or the given access profile, and variables of
		// type 2 for the current layout profile.
		vmg.addWhere("(TYPE=1 and PROFILE_NR=0 or TYPE=1 and PROFILE_NR=" + ap
			+ " or " + "TYPE=2 and PROFILE_NR=" + Global.layoutProfile + ")");
		myModel = vmg.makeViewModel();
		int varNameIndex = myModel.findColumn("VAR_NAME");
		myVarValueIndex = myModel.findColumn("VAR_VALUE");
		int rows = myModel.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			String varName = (String) myModel.getValueAt(i, varNameIndex);
			
			// the first row found for a name wins
			if (myHashtable.get(varName) == null)
				myHashtable.put(varName, i);

		}
	}

	/**
	 * Does nothing if the name is already known; otherwise it adds and saves a type 2 row for the
	 * current layout profile, with no value set.
	 */
	public void createVariable(String appName, String varName) throws Exception
	{
		if (myHashtable.get(varName) != null)
			return;
		int appNameIndex = myModel.findColumn("APP_NAME");
		int varNameIndex = myModel.findColumn("VAR_NAME");
		int profileNrIndex = myModel.findColumn("PROFILE_NR");
		int typeIndex = myModel.findColumn("TYPE");
		int row = myModel.insertRow();
		myModel.setValueAt(appName, row, appNameIndex);
		myModel.setValueAt(varName, row, varNameIndex);
		myModel.setValueAt(Global.layoutProfile, row, profileNrIndex);
		myModel.setValueAt(2, row, typeIndex);
		myModel.save(true);
		myHashtable.put(varName, row);
	}

	public String getValue(String name) throws Exception
	{
		Integer row = myHashtable.get(name);
		if (row == null)
			return null;
		return (String) myModel.getValueAt(row, myVarValueIndex);

	}

	public int getInt(String name) throws Exception
	{
		String value = getValue(name);
		// An unknown name and a stored null both count as undefined here.
		if (value == null)
			throw new Exception("variable '" + name + "' not defined");
		return Integer.parseInt(value);
	}

	public String getString(String name) throws Exception
	{
		String value = getValue(name);
		if (value == null)
			throw new Exception("variable '" + name + "' not defined");
		return value;
	}

	/**
	 * Returns null for unknown or unset names instead of throwing.
	 */
	public String checkString(String name)
	{
		try
		{
			return getValue(name);
		} catch (Exception exc)
		{
			return null;
		}
	}

	public Date getDate(String name) throws Exception
	{
		String value = getValue(name);
		if (value == null)
			throw new Exception("variable '" + name + "' not defined");
		// Uses the default locale's date style, the same one setDate writes, so a value stored by
		// setDate parses back.
		return ((DateFormat) DateFormat.getDateInstance().clone()).parse(value);
	}

	public void setValue(String name, String value) throws Exception
	{
		Integer row = myHashtable.get(name);

		myModel.setValueAt(value, row, myVarValueIndex);

		// Without a database interface and connection, the new value stays only in the model and
		// is not saved.
		if (myModel.getDbi() != null && myModel.getDbi().getConnection() != null) {
			myModel.save(true);			
		}
	}

	public void setInt(String name, int value) throws Exception
	{
		setValue(name, ((Integer) value).toString());
	}

	public void setString(String name, String value) throws Exception
	{
		setValue(name, value);
	}

	public void setDate(String name, Date value) throws Exception
	{
		String s = ((DateFormat) DateFormat.getDateInstance().clone())
			.format(value);
		setValue(name, s);
	}

	public static void init(ConnDesc con) throws Exception
	{
		init(con, null, Global.accessProfile);
	}

	public static void init(ConnDesc con, String ap) throws Exception
	{
		init(con, null, ap);
	}

	public static void init(ConnDesc con, String appName, String ap) throws Exception
	{
		// Each call replaces the name map and the model, so names from an earlier load are
		// forgotten.
		vm.init(32);
		vm.load(con, appName, ap);
	}

	public static final VariableManager vm = new VariableManager();
	private Map<String, Integer> myHashtable;
	private IViewModel myModel;
	private int myVarValueIndex;
}

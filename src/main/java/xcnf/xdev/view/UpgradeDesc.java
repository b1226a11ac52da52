/*
 * Holds two public string-to-Boolean tables, preTable and postTable, each created empty.
 */
package xcnf.xdev.view;

import java.util.Hashtable;

public class UpgradeDesc
{
	public Hashtable<String,Boolean> preTable = new Hashtable<String,Boolean>();
	public Hashtable<String,Boolean> postTable = new Hashtable<String,Boolean>();
	
	public UpgradeDesc()
	{
	}
}

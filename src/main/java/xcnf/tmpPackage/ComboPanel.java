/*
 * Places on the panel an editable combo box listing the KURZNAME column of the GEW_SL_PARAMETER
 * key-list view, with an empty first entry. Any exception during setup is swallowed, leaving the
 * panel without a combo box.
 */
package xcnf.tmpPackage;

import javax.swing.JComboBox;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.keyListPackage.KeyListManager;

public class ComboPanel extends ACmdPanel
{

	private static final long serialVersionUID = 1L;
	
	protected JComboBox myCombo;

	@Override
	public void init()
	{
		try
		{
		IViewModel m = KeyListManager.klm.getViewModel("GEW_SL_PARAMETER");
		int column = m.findColumn("KURZNAME");
		ComboFilterModel fm = new ComboFilterModel();
		fm.setContext(m, column, true);
		myCombo = new JComboBox(fm);
		myCombo.setEditable(true);
		add(myCombo);
		}
		catch (Exception ignored)
		{ }
	}

}

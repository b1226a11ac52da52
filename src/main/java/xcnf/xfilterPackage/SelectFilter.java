package xcnf.xfilterPackage;

import javax.swing.JTable;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

/**
 * This class implements a special filter for value lists. Instead of
 * registering a selector with the filter model, it passes the selected value
 * to the edit description and lets the view panel select the rows.
 *
 */
public class SelectFilter extends ListFilter
{
	private final static long serialVersionUID = 1L;

	private EditDesc mySelector;
	private IViewPanel myViewPanel;

	public SelectFilter(String label)
	{
		super(label);
	}

	public void setModel(JTable table, IViewModel model, EditDesc ed)
	{
		super.setModel(table, model, ed);
		mySelector = ed;
		mySelector.selectEnabled = myEnabled;
		mySelector.setSelectValue(mySvm.getValueAt(0, 0));
	}

	/**
	 * Returns -1 so that no selector is registered with the model. Selection goes through the
	 * EditDesc and the view panel instead.
	 */
	protected int addSelector()
	{
		return -1;
	}

	public void setViewPanel(IViewPanel viewPanel)
	{
		myViewPanel = viewPanel;
		// Selects right away so the initial enable state and value take effect.
		myViewPanel.select();
	}
	
	/**
	 * Returns -1 because no model evaluation takes place here.
	 */
	protected int doToggle()
	{
		mySelector.selectEnabled = myToggle.isSelected();
		mySelector.setSelectValue(mySvm.getValueAt(0, 0));
		myViewPanel.select();
		return -1;
	}

	protected void doSelect()
	{
		// Passes on only unconfirmed edits, then has the view panel reselect its rows.
		if (mySvm.isModified()) {
			mySelector.setSelectValue(mySvm.getValueAt(0, 0));
			mySvm.confirm();
			myViewPanel.select();
		}
	}
}

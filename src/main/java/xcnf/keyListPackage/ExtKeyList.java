/*
 * Builds a key list from a database view instead of a fixed table. Columns are found by name when
 * the list loads. The view model is either passed in or generated from `myViewName` and `myCon`.
 * It must be a `FilterModel`, because the data model and its selectors are taken from it.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.xfilterPackage.FilterModel;

public class ExtKeyList extends AbstractKeyList
	{
	protected IViewModel myViewModel;

	/**
	 * Used only when no view model was supplied, so it must be set before `load` in that case.
	 */
	protected String myViewName;

	protected String myKeyColumn;

	protected String myValueColumn;

	protected String myValidColumn;

	protected ConnDesc myCon;

	public ExtKeyList ()
		{
		super ();
		}

	/**
	 * Leaves `myViewName` unset, so with a null model the view name has to come from elsewhere
	 * before loading.
	 */
	public ExtKeyList(IViewModel model, String keyColumn, String valueColumn, String validColumn, ConnDesc con)
		{
		myViewModel = model;
		myKeyColumn = keyColumn;
		myValueColumn = valueColumn;
		myValidColumn = validColumn;
		this.myCon = con;
		}

	protected void load () throws Exception
		{
		if (myViewModel == null)
			{
			ViewPanelGenerator vpg = new ViewPanelGenerator();
			vpg.setConnection(myCon);
			vpg.setViewName (this.myViewName);
			myViewModel = vpg.makeViewModel();
			}
		// The cast throws a `ClassCastException` if the view model is not a `FilterModel`.
		myDataModel = (FilterModel) myViewModel;
		// `findColumn` yields -1 for an unknown name, and that is turned into an exception, so a
		// misnamed column fails at load time.
		myKeyIndex = myViewModel.findColumn(myKeyColumn);
		if (myKeyIndex == -1)
			throw new Exception("ExtKeyList.load:  can't find key column '" + myKeyColumn + "'");
		myValueIndex = myViewModel.findColumn(myValueColumn);
		if (myValueIndex == -1)
			throw new Exception("ExtKeyList.load:  can't find value column '" + myValueColumn + "'");
		// The validity column is optional. When it is given, an enabled check selector filters the
		// rows and the model is evaluated before the text selector is added.
		if (myValidColumn != null)
			{
			myValidIndex = myViewModel.findColumn(myValidColumn);
			if (myValidIndex == -1)
				throw new Exception("ExtKeyList.load:  can't find valid column '" + myValidColumn + "'");
			myValidSelectorIndex = myDataModel.addSelector(myValidIndex, FilterModel.CHECK_SELECTOR, null);
			myDataModel.enableSelector(myValidSelectorIndex, true);
			myDataModel.evaluate(-1, -1);
			}
		else
			myValidIndex = -1;
		// The text selector on the value column is added in every case, and its index is kept for
		// filtering by typed text.
		mySelectorIndex = myDataModel.addSelector(myValueIndex, FilterModel.TEXT_SELECTOR, null);
		}
	
	public ConnDesc getConn()
		{
		return this.myCon;
		}
	}

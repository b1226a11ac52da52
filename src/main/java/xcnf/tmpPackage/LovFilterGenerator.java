/*
 * Picks the filter on the LINK_TYPE column from the generator's filter list and activates it, then
 * sets it to the value "1" each time setFilter runs.
 */
package xcnf.tmpPackage;

import java.util.List;

import xcnf.basicPackage.IViewModel;
import xcnf.viewModelPackage.LfGenerator;
import xcnf.xfilterPackage.AFilter;

public class LovFilterGenerator extends LfGenerator 
{
	protected void grabFilter(IViewModel lovModel, List<AFilter> allFilter)
	{
		// If the column is absent, grabbed stays unset and filter stays null, so setFilter does
		// nothing.
		int	columnIndex = lovModel.findColumn(filterColumn);

		if (columnIndex == -1)
		 return;
		
		int size = myList.size();
		for (int i=0 ; i < size ; i++)
		{
			AFilter f = myList.get(i);
			if (f.getColumnIndex() == columnIndex)
			{
				filter = f;
				filter.setFilterStatus(true);
				break;
			}
		}
		
		grabbed = true;
	}
	
	protected void setFilter(IViewModel srcModel, int srcRow)
	{
		if (filter == null)
			return;
		
		filter.initValue("1");
		count++;
	}
	
	protected	String	filterColumn = "LINK_TYPE";
	protected  AFilter   filter;
	/**
	 * Static, so the counter is shared by all instances.
	 */
	protected  static int    count = 1;
	
	
}

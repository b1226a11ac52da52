/*
 * Presents a list of entries that can be selected and ordered, on top of a ChoiceBaseModel whose
 * columns are read by index: 0 the selection flag, 1 the selection order, 2 the symbol, 3 an
 * optional sort value and 4 a numeric key. Callers set the base model first. They can then load a
 * selection from a symbol list, a key list or a bit mask, let rows be toggled, and store the
 * result back in the same form. showAll switches between the expanded view of all rows and the
 * collapsed view ordered by selection. Selecting a row can apply a mask from filterDesc that
 * deselects rows whose keys share bits with it.
 */
package xcnf.editorPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.FilterModel;

/**
 * Model of choice data<p>
 *
 * {@link ChoiceDialog} uses ChoiceModel for presenting data<p>
 *
 */
public class ChoiceModel extends FilterModel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Index returned by addSelector for the check selector on column 0; showAll enables it in
	 * collapsed mode and disables it in expanded mode.
	 */
	protected int mySelectorIndex;
	
	/**
	 * True after showAll(true), false after setBaseModel or showAll(false).
	 */
	protected boolean expanded;
	
	/**
	 * Whitespace-separated pairs of a value and a mask, set by setParams; null turns off the mask
	 * check on selection.
	 */
	protected String filterDesc;
	
	/**
	 * setModel
	 * @param baseModel model, SEL/Sort selected sort
	 */
	public void setBaseModel(ChoiceBaseModel baseModel) {
		myModel = baseModel;
		
		preInit();

		// add sel, sort
		mySelectorIndex=addSelector(0,CHECK_SELECTOR,null);
		enableSelector(mySelectorIndex,true);
		// Selectors on columns 5 and 6 are added only when the base model reports those columns.
		if (baseModel.myHasValidColumn)
		{
			int index=addSelector(5,CHECK_SELECTOR,null);
			enableSelector(index,true);
		}
		if (baseModel.myHasLeaveColumn)
		{
			int index=addSelector(6,CHECK_SELECTOR,null);
			enableSelector(index,true);
		}
		// The list starts collapsed, sorted by the selection order in column 1.
		myModel.sort(1,true);
		mapRowsToBase(-1,-1);
		
		expanded=false;
	}

	public void setParams(Object params) {
		filterDesc=(String)params;
	}
	
	/**
	 * Expanding sorts by column 3 when the base model has a sort column, else by the symbol in
	 * column 2, and disables the column 0 selector; collapsing sorts by column 1 and re-enables
	 * it. The result of evaluate for the given row, -1 for none, is returned.
	 */
	public int showAll(boolean show,int row) {
		if (show)
		{
			expanded=true;
			if (((ChoiceBaseModel)myModel).hasSortColumn())
				myModel.sort(3,true);
			else
				myModel.sort(2,true);
			
			disableSelector(mySelectorIndex);
		}
		else
		{
			expanded=false;
			myModel.sort(1,true);
			enableSelector(mySelectorIndex,true);
		}
		return evaluate(-1,row);
	}
	
	/**
	 * load values from string
	 * separated by whitespace
	 * symbols not found in list are deselected
	 *
	 * @param list						input
	 */
	public void loadFromString(String list)
	{
		List<String> column=new ArrayList<String> ();
		
		if (list!=null)
		{
			StringTokenizer st = new StringTokenizer(list);
	
			while (st.hasMoreTokens())
			{
				String token=st.nextToken();
				column.add(token);
			}
		}
		
		// The matching below runs after switching to the expanded view.
		showAll(true,-1);

		int rowCount=getRowCount();
		// Each row's symbol in column 2 is looked up in the token list, and its first position
		// becomes the selection order. Example: list "B A" over rows A, B, C gives A true/1, B
		// true/0, C false/-1. A null or empty list deselects every row.
		for (int i=0;i<rowCount;++i)
		{
			String symbol = (String)getValueAt(i,2);
			int found=-1;
			int size=column.size();
			for (int t=0;t<size;++t)
			{
				if (symbol.equals(column.get(t)))
				{
					found=t;
					break;
				}
			}
			if (found!=-1)
			{
				// Setting column 0 to true goes through the overriding setValueAt, which may apply
				// a mask from filterDesc and deselect other rows.
				setValueAt(Boolean.TRUE,i,0);
				setValueAt(found,i,1);
			}
			else
			{
				setValueAt(Boolean.FALSE,i,0);
				setValueAt(-1,i,1);
			}
		}
	}
	
	/**
	 * Same as loadFromString, but matches the text of the key in column 4, so "1 4" selects the
	 * rows keyed 1 and 4 with orders 0 and 1.
	 */
	public void loadNumFromString(String list)
	{
		List<String> column=new ArrayList<String> ();
		
		if (list!=null)
		{
			StringTokenizer st = new StringTokenizer(list);
	
			while (st.hasMoreTokens())
			{
				String token=st.nextToken();
				column.add(token);
			}
		}
		
		showAll(true,-1);

		int rowCount=getRowCount();
		for (int i=0;i<rowCount;++i)
		{
			String key = getValueAt(i,4).toString();
			int found=-1;
			int size=column.size();
			for (int t=0;t<size;++t)
			{
				if (key.equals(column.get(t)))
				{
					found=t;
					break;
				}
			}
			if (found!=-1)
			{
				setValueAt(Boolean.TRUE,i,0);
				setValueAt(found,i,1);
			}
			else
			{
				setValueAt(Boolean.FALSE,i,0);
				setValueAt(-1,i,1);
			}
		}
	}
	
	/**
	 * storeToString
	 *
	 * creates a String from the entries in choice list
	 * list contains only space separated symbols
	 *
	 * @return space separated list of symbols
	 */
	public String storeToString()
	{
		// Returns null for a model with no rows.
		String result=null;
	
		int size=getRowCount();
		if (size!=0)
		{
			StringBuilder buf=new StringBuilder();
			
			for (int i=0; i<size; ++i)
			{
				Object val = getValueAt(i,2);
				if (val!=null)
				{
					buf.append(val.toString());
					buf.append(' ');
				}
			}
			// Drops the space appended after the last symbol.
			buf.setLength(buf.length()-1);
			result=buf.toString();
		}
			
		return result;
	}
	
	public String storeNumToString()
	{
		String result=null;
		
		int size=getRowCount();
		if (size!=0)
		{
			StringBuilder buf=new StringBuilder();
			for (int i=0;i<size;++i)
			{
				Object val=getValueAt(i,4);
				if (val!=null)
				{
					// The separator is written before each value after row 0, so nothing is
					// trimmed at the end.
					if (i>0)
						buf.append(' ');
					buf.append(val.toString());
				}
			}
			result=buf.toString();
		}
		
		return result;
	}
	
	/**
	 * Selects each row whose column 4 key shares a bit with the value and numbers those rows 0, 1,
	 * ... in row order. Example: value 5 over keys 1, 2, 4 selects keys 1 and 4 with orders 0 and
	 * 1 and clears key 2. Null is treated as 0, which deselects every row.
	 */
	public void loadFromInteger(Integer i)
	{
		int val,found;
		if (i==null)
			val=0;
		else
			val=i.intValue();
		
		showAll(true,-1);
		found=0;
		int rowCount=getRowCount();
		for (int row=0;row<rowCount;++row)
		{
			Integer key = (Integer)getValueAt(row,4);
			int kVal=key.intValue();
			if ((val&kVal)!=0)
			{
				setValueAt(Boolean.TRUE,row,0);
				setValueAt(Integer.valueOf(found++),row,1);
			}
			else
			{
				setValueAt(Boolean.FALSE,row,0);
				setValueAt(Integer.valueOf(-1),row,1);
			}
		}
	}
	
	/**
	 * Long counterpart of loadFromInteger; the running order is cast to int for column 1.
	 */
	public void loadFromLong(Long l)
	{
		long val,found;
		if (l==null)
			val=0;
		else
			val=l.longValue();
		
		showAll(true,-1);
		found=0;
		int rowCount=getRowCount();
		for (int row=0;row<rowCount;++row)
		{
			Long key = (Long)getValueAt(row,4);
			long kVal=key.longValue();
			if ((val&kVal)!=0)
			{
				setValueAt(Boolean.TRUE,row,0);
				setValueAt(Integer.valueOf((int)(found++)),row,1);
			}
			else
			{
				setValueAt(Boolean.FALSE,row,0);
				setValueAt(Integer.valueOf(-1),row,1);
			}
		}
	}
	
	/**
	 * Chooses the mask type from the key in row 0, column 4, so at least one row is needed; any
	 * other key type gives null.
	 */
	public Object storeToValue()
	{
		Object key = getValueAt(0,4);
		if (key instanceof Integer)
			return storeToInteger();
		if (key instanceof Long)
			return storeToLong();
		return null;
	}
	
	public Object storeToInteger()
	{
		int result=0;
		Object rs;
	
		int size=getRowCount();
		for (int i=0;i<size;++i)
		{
			// Keys are ORed into a bitmask, e.g. 1 | 4 = 5.
			result|=((Integer)getValueAt(i,4)).intValue();
		}
		
		// An empty mask is returned as null rather than 0.
		if (result!=0)
			rs=Integer.valueOf(result);
		else
			rs=null;
		return rs;
	}

	public Object storeToLong()
	{
		long result=0;
		Object rs;
	
		int size=getRowCount();
		for (int i=0;i<size;++i)
		{
			result|=((Long)getValueAt(i,4)).longValue();
		}
		
		if (result!=0)
			rs=Long.valueOf(result);
		else
			rs=null;
		return rs;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Writing an equal value returns early, so re-selecting a selected row never re-runs the
		// mask check.
		Object oldValue=getValueAt(rowIndex,columnIndex);
		
		if (Utilities.objectEquals(aValue,oldValue))
			return ;
		
		super.setValueAt(aValue,rowIndex,columnIndex);
		
		// Only a newly set true in column 0 of a model with more than four columns triggers the
		// filterDesc check, typed by the row's key.
		if (columnIndex==0
			&&((Boolean)aValue).booleanValue()
			&& getColumnCount()>4)
			{
				Object key = getValueAt(rowIndex,4);
				if (key instanceof Integer)
					checkModifyValue(((Integer)key).intValue());
				else
				if (key instanceof Long)
					checkModifyLongValue(((Long)key).longValue());
			}	
	}
		
	/**
	 * Reads filterDesc as value/mask pairs and applies the mask of the first pair whose value
	 * shares a bit with the key. Example: filterDesc "4 3" with key 4 applies mask 3. A
	 * non-numeric token or an odd token count throws inside the try and is logged.
	 */
	protected void checkModifyValue(int value)
	//  check against value list in filterDesc
	//  if value found apply its mask
	{
		if (filterDesc==null)
			return;
		try
		{                                                            
			StringTokenizer st = new StringTokenizer(filterDesc);
			
			while (st.hasMoreTokens())
			{
				int v=Integer.parseInt(st.nextToken());
				int mask=Integer.parseInt(st.nextToken());
				if ((v&value)!=0)
				{
					applyMask(mask);
					break;
				}
			}
		}
		catch (Exception exc)
		{
			Global.err("can't parse "+filterDesc,exc);
		}
	}
	
	/**
	 * Long counterpart of checkModifyValue.
	 */
	protected void checkModifyLongValue(long value)
	//  check against value list in filterDesc
	//  if value found apply its mask
	{
		if (filterDesc==null)
			return;
		try
		{
			StringTokenizer st = new StringTokenizer(filterDesc);
			
			while (st.hasMoreTokens())
			{
				long v=Long.parseLong(st.nextToken());
				long mask=Long.parseLong(st.nextToken());
				if ((v&value)!=0)
				{
					applyLongMask(mask);
					break;
				}
			}
		}
		catch (Exception exc)
		{
			Global.err("can't parse "+filterDesc,exc);
		}
	}

	/**
	 * Deselects each row whose key shares a bit with the mask and renumbers the remaining selected
	 * rows 0, 1, ... in expanded row order. Example: mask 3 over selected keys 1, 2, 4 clears 1
	 * and 2 and gives key 4 order 0. The deselecting writes set false, so they start no further
	 * mask check.
	 */
	protected void applyMask(int val)
	//  deselect any entry which is selected and is hit by mask
	{
		int kVal;
		int row,found;
		
		showAll(true,-1);
		found=0;
		int rowCount=getRowCount();
		for (row=0;row<rowCount;++row)
		{
			Integer key = (Integer)getValueAt(row,4);
			kVal=key.intValue();
			if ((val&kVal)!=0)
			{
				setValueAt(Boolean.FALSE,row,0);
				setValueAt(Integer.valueOf(-1),row,1);
			}
			else
			{
				Boolean b=(Boolean)getValueAt(row,0);
				
				if (b)
				{
					setValueAt(Integer.valueOf(found++),row,1);
				}
			}
		}
	}
	
	/**
	 * Long counterpart of applyMask.
	 */
	protected void applyLongMask(long val)
	//  deselect any entry which is selected and is hit by mask
	{
		long kVal,found;
		int row;
		
		showAll(true,-1);
		found=0;
		int rowCount=getRowCount();
		for (row=0;row<rowCount;++row)
		{
			Long key = (Long)getValueAt(row,4);
			kVal=key.longValue();
			if ((val&kVal)!=0)
			{
				setValueAt(Boolean.FALSE,row,0);
				setValueAt(Integer.valueOf(-1),row,1);
			}
			else
			{
				Boolean b=(Boolean)getValueAt(row,0);
				
				if (b)
				{
					setValueAt(Integer.valueOf((int)(found++)),row,1);
				}
			}
		}
	}
}

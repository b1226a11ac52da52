/*
 * Orders value arrays by the row number their key has in a model. upgrade maps each row's key,
 * built from chosen columns, to its row index, either for all rows or only for selected ones.
 * compare builds the same kind of key from two arrays and orders them by those row numbers. init
 * must run, then upgrade, before compare is used.
 */
package xcnf.viewModelPackage;

import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.IViewModel;

/**
 * comperator for viewModels
 */
public class MultiListComparator
{
	/**
	 * default constructor
	 */
	public MultiListComparator()
	{
	}
		
	/**
	 * initializes the comparator
	 */
	public void init(IViewModel model, int[] columnIndex, int[] selected)
	{
		myModel = model;
		myColumnIndex = columnIndex;
		mySelected = selected;
	}
	
	/**
	 * upgrades the comperator
	 */
	public void upgrade()
	{
		int rows = myModel.getRowCount();
		// Without a selection every row is indexed; otherwise only the listed rows are, skipping
		// -1 entries. A repeated key keeps the last row.
		myHashtable = new HashMap<String, Integer>(rows);
		if(mySelected == null) {
			for(int i = 0; i < rows; i++) {
				StringBuilder sb = new StringBuilder();
				for(int element : myColumnIndex) {
					Object v = myModel.getValueAt(i, element);
					if (v == null) {
						// Each value is prefixed with "&%", and null becomes "&%<null>"; for
						// example, values 5 and null give "&%5&%<null>".
						sb.append("&%<null>");
					} else {
						sb.append("&%").append(v);
					}
				}
				String key = sb.toString();
				myHashtable.put(key, i);
			}
		}
		else {
			for(int i : mySelected) {
				if(i != -1) {
					StringBuilder sb = new StringBuilder();
					for(int element : myColumnIndex) {
						Object v = myModel.getValueAt(i, element);
						if (v == null) {
							sb.append("&%<null>");
						} else {
							sb.append("&%").append(v);
						}
					}
					String key = sb.toString();
					myHashtable.put(key, i);
				}
			}
		}
	}
	
	/**
	 * get key
	 */
	protected String getKey(Object[] value)
	{
		// Must build keys exactly as upgrade does, so arrays passed to compare must hold their
		// values in columnIndex order.
		StringBuilder sb = new StringBuilder();
		for(Object v : value) {
			if (v == null) {
				sb.append("&%<null>");
			} else {
				sb.append("&%").append(v);
			}
		}
		return sb.toString();
	}
	
	/**
	 * the comparator
	 */
	public int compare(Object o1[], Object o2[])
	{
		String key1 = getKey(o1);
		String key2 = getKey(o2);
		return comp(myHashtable.get(key1), myHashtable.get(key2));
	}
	
	/**
	 * comper helper
	 */
	private int comp(Integer o1, Integer o2)
	{
		// Unknown keys sort after known ones, and two unknown keys compare equal; known rows 3 and
		// 7 give a negative result.
		if(o1 == null) {
			return o2 == null ? 0 : 1;
		}
		if(o2 == null) {
			return -1;
		}
		return o1.compareTo(o2);
	}
	
	/**
	 * get buffered values
	 */
	public void makeValueBuf()
	{
		// Requires init first, since the buffer size comes from columnIndex.
		myValue1 = new Object[myColumnIndex.length];
		myValue2 = new Object[myColumnIndex.length];
	}
	
	public Object[] getValue1() {
		return myValue1;
	}
	
	public Object[] getValue2() {
		return myValue2;
	}
		
	private Map<String, Integer> myHashtable;
	private IViewModel myModel;
	private int[] myColumnIndex, mySelected;
	private Object[] myValue1, myValue2;
}

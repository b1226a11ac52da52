/*
 * Builds a value as a fixed prefix followed by another column's value in the same row.
 * getGenerator splits params on whitespace into the prefix and the column name and returns this
 * same instance, so params "K- id" with an id of 7 give "K-7".
 */
package xcnf.viewModelPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class TagValue implements IValueGenerator, IValueGenFactory{
	private String myTag;
	private String myColumn;

	public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception {
		StringTokenizer st = new StringTokenizer(params);
		myTag = st.nextToken();
		myColumn = st.nextToken();
		return this;
	}
	public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception {
		// The column index is looked up on the first call and then reused for every later model
		// and row.
		if(myIndex == -1) myIndex = model.findColumn(myColumn);
		Object v = model.getValueAt(row, myIndex);
		return myTag+v;
	}

	private int myIndex = -1;
}

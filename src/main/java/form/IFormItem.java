/*
 * Contract for row-based items whose layout and pdf take a running cell count and return the
 * updated count.
 */
package form;

import java.util.List;

import xcnf.basicPackage.IMaskItem;

public interface IFormItem {
	
	public boolean isEmpty(int row);
	
	public void loadValue(int row);
	
	public void clear();
	
	public int layout(Form ngp, int count, List<IMaskItem> maskItemList);
	
	public int pdf(PdfFormTable t, int count);
	
}

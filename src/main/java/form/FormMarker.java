/*
 * A placeholder item that takes no columns and draws nothing: layout and pdf return the count
 * unchanged and getComp gives null.
 */
package form;

import java.util.List;

import javax.swing.JComponent;

import xcnf.basicPackage.IMaskItem;

public class FormMarker implements IFormItem, IFormElement {
	
	@Override
	public JComponent getComp() {
		return null;
	}

	@Override
	public void layout(Form form, List<IMaskItem> maskItemList) {}
	
	@Override
	public void layout(Form form, int rows, int columns, List<IMaskItem> maskItemList) {}

	@Override
	public void pdf(PdfFormTable t) {}
	
	@Override
	public void pdf(PdfFormTable t, int rows, int columns) {}
	
	/*
	 * IFormItem
	 */
	
	@Override
	public boolean isEmpty(int row) {
		// Since FormLine.isEmpty reports empty when any item does, a marker makes its whole line
		// count as empty for every row.
		return true;
	}
	
	@Override
	public void loadValue(int row) {}

	@Override
	public void clear() {}
	
	@Override
	public int layout(Form form, int count, List<IMaskItem> maskItemList) {
		return count;
	}
	
	@Override
	public int pdf(PdfFormTable t, int count) {
		return count;
	}

}

/*
 * One row of form items, laid out on the Swing form or written to a PDF table by passing a running
 * column count from item to item. Each item returns the count after its own columns, and the loop
 * stops once the count exceeds the column total, skipping the rest. The row counts as empty as
 * soon as any item reports empty.
 */
package form;

import java.util.List;

import xcnf.basicPackage.IMaskItem;

public class FormLine implements IFormContainer {

	public FormLine(IFormOptions options, IFormItem[] item) {
		myOptions = options;
		myItem = item;
	}

	public void setSpaceBefore(boolean spaceBefore) {
		this.spaceBefore = spaceBefore;
	}
	
	public boolean getSpaceBefore() {
		return spaceBefore;
	}
	
	/*
	 * IFormContainer
	 */
	
	@Override
	public void layout(Form form, List<IMaskItem> maskItemList) {
		int columns = form.getColumns();
		int count = 0;
		for (IFormItem element : myItem) {
			// With 3 columns and items returning 2 then 4, the second exceeds 3 and the loop
			// breaks.
			count = element.layout(form,count,maskItemList);
			if (count > columns) break;
		}
	}
	
	@Override
	public boolean isEmpty(int row) {
		for (IFormItem element : myItem) {
			if (element.isEmpty(row)) return true;
		}
		return false;
	}

	@Override
	public void loadValue(int row) {
		for (IFormItem element : myItem) {
			element.loadValue(row);
		}
	}

	@Override
	public void clear() {
		for (IFormItem element : myItem) {
			element.clear();
		}
	}
	
	@Override
	public PdfFormTable pdf(PdfFormDocument doc, FormPage header, PdfFormTable t) {
		int columns = t.getColumns();
		int count = 0;
		for (IFormItem element : myItem) {
			count = element.pdf(t,count);
			if (count > columns) break;
		}
		// The table passed in is returned unchanged as the object.
		return t;
	}
	
	protected IFormOptions myOptions;
	
	protected IFormItem[] myItem;

	protected boolean spaceBefore = true;
	
}

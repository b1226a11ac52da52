package form;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;

/**
 * Item not related with data. Used to create spaces of a given
 * width in headlines.
 */
public class WidthItemParams extends FormHeadline {

	/**
	 * The headline text is myWidth spaces. A width of 0 gives an empty string.
	 */
	public WidthItemParams(int width, int columns) {
		myWidth = width;
		String w = "";
		for (int i=0; i<myWidth; i++)
			w += " ";
		init(w, columns, false);
	}
	
	@Override
	public IFormItem makeItem(IDataModel m) {
		Font f = getFont();
		// The font is shrunk to 2 points, so the gap grows by a small fixed step per unit of
		// myWidth.
		f = f.deriveFont(2.0F);
		WidthItemParams hl = new WidthItemParams(myWidth, myColumns);
		hl.setFont(f);
		return hl;
	}

	// Layout the item and return new start position.
	@Override
	public int layout(Form ngp, int count, List<IMaskItem> maskItemList) {
		// A column count of 0 means the item spans all columns of the form.
		int columns = (myColumns == 0) ? ngp.getColumns() : myColumns;
		layout(ngp, 1, columns, maskItemList);
		return count+columns;
	}
	
	// Nothing is output; only the column position is advanced
	@Override
	public int pdf(PdfFormTable t, int count) {
		return count + myColumns;
	}

	@Override
	protected void configurePdf(PdfFormTable t) {
		t.setBorder(false, false, false, false);
		t.convertAlignment(myAnchor);
		t.setBackground(Color.yellow);
	}
	
	protected int myWidth;
}

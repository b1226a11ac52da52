package form;

import java.awt.Font;

import xcnf.basicPackage.IDataModel;

/**
 * Headline variant whose copies carry over the source font, and whose PDF output is bold unless
 * plain.
 */
public class FormHeadline2 extends FormHeadline {

	public FormHeadline2(String headline, int columns, boolean plain) {
		super(headline,columns,plain);
		init(headline,columns,plain);
	}

	@Override
	public IFormItem makeItem(IDataModel dataModel) {
		Font f = getFont();
		String text = getText();
		// A headline of a single space is shrunk to a 4-point spacer line.
		if (text.equals(" ")) f = f.deriveFont(4f);
		FormHeadline2 hl = new FormHeadline2(text,myColumns,myPlain);
		hl.setFont(f);
		return hl;
	}

	/**
	 * Layout the item for printout to PDF
	 */
	@Override
	public int pdf(PdfFormTable t, int count) {
		if (!myPlain) {
			t.setFontBold(true);
		}
		// With 0 columns the headline spans every column of the table.
		int columns = myColumns == 0 ? t.getColumns() : myColumns;
		pdf(t,1,columns);
		t.setFontBold(false);
		return count+columns;
	}

}

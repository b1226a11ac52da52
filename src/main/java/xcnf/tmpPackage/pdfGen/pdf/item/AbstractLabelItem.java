package xcnf.tmpPackage.pdfGen.pdf.item;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * Represents an item with only one {@link Paragraph} (i.e. a label, like;
 * &quot;foo&quot;)
 * 
 * 
 */
public abstract class AbstractLabelItem extends AbstractItem {

	/**
	 * Initializes this label item with the given font.
	 * 
	 * @param font
	 *            the {@link Font} to use for rendering this label, or null to
	 *            use the default font as defined in {@link FontFactory}.
	 */
	public AbstractLabelItem(final Font font) {
		super(font);
	}

	/**
	 * Retrieves the label for this item
	 * 
	 * @param currentRow
	 *            the {@link IViewRowModel} to use as data for this item
	 * @return a {@link Paragraph} to render
	 */
	protected abstract Paragraph getLabel(IViewRowModel currentRow);

	/**
	 * {@inheritDoc} The preferred width is calculated by calculating the size
	 * for every line in the paragraph.
	 */
	@Override
	protected final float calculateElementSize(final IViewRowModel currentRow) {
		// The width is that of the widest line, because each line is measured on its own. The
		// split accepts both \n and \r\n.
		Paragraph paragraph = getLabel(currentRow);
		// we consider eg. |abc\ndef\nghi|
		// the lines become abc, def, ghi
		String[] rows = paragraph.getContent().split("\\r?\\n");
		BaseFont bf = paragraph.getFont().getBaseFont();
		float fontSize = paragraph.getFont().getSize();
		float width = 0;
		for (String s : rows) {
			// then retrieve the maximum of the current with and the width of
			// this string
			width = Math.max(width, bf.getWidthPoint(s, fontSize));
		}
		// Empty content gives a single empty line, which measures 0.
		return width;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final Element getElement(final IViewRowModel currentRow,
	        final int width, final int height, final int hAlign) {
		Paragraph paragraph = getLabel(currentRow);
		paragraph.setAlignment(hAlign);
		return paragraph;
	}

}

package xcnf.tmpPackage.pdfGen.pdf.item;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;

import java.awt.Color;

import org.apache.commons.lang.StringUtils;

import xcnf.tmpPackage.pdfGen.pdf.BorderFactory;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * The <code>MaskField</code> is displayed as a Textfield. It can have borders
 * and color
 * 
 * 
 */
public final class MaskField extends AbstractItem {

	private final String mColumnName;

	/**
	 * Initializes this <code>MaskField</code> with the default font.
	 * 
	 * @param columnName
	 *            the name of the column which's value should be displayed
	 */
	public MaskField(final String columnName) {
		this(columnName, null);
	}

	/**
	 * Initializes this <code>MaskField</code> with the specified font.
	 * 
	 * @param columnName
	 *            the name of the column which's value should be displayed
	 * @param font
	 *            the font to use (if <code>null</code>, the default font is
	 *            used)
	 */
	public MaskField(final String columnName, final Font font) {
		super(font);
		this.mColumnName = columnName;
		// The white background and 0.5pt black line border are defaults; setBackground and
		// setBorder can replace them afterwards.
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createLineBorder(Color.BLACK, 0.5f, false));
	}

	@Override
	protected float calculateElementSize(final IViewRowModel currentRow) {
		Paragraph paragraph = getParagraph(currentRow);
		// The content is measured as one line, unlike label items, which measure each line.
		return paragraph.getFont().getBaseFont()
		        .getWidthPoint(paragraph.getContent(),
				        paragraph.getFont().getSize());
	}

	private Paragraph getParagraph(final IViewRowModel row) {
		String text = row.getRenderedValueAt(mColumnName);
		// A model color replaces the item's background and stays for later rows that have no color
		// of their own.
		Color color = row.getTableColor(mColumnName);
		if (color != null) {
			// color attribute is set by the model
			setBackground(color);
		}
		Paragraph paragraph = new Paragraph(
		        StringUtils.defaultIfEmpty(text, " "), getFont());
		return paragraph;
	}

	@Override
	protected Element getElement(final IViewRowModel currentRow,
	        final int width, final int height, final int hAlign) {
		// This runs before the border cell reads the background, so the row's color takes effect
		// in the same row.
		Paragraph paragraph = getParagraph(currentRow);
		paragraph.setAlignment(hAlign);
		return paragraph;
	}
}

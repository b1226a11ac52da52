package xcnf.tmpPackage.pdfGen.pdf.item;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;

import org.apache.commons.lang.StringUtils;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * The {@link ColumnNameLabelItem} is used to display the column label of the
 * given column.
 */
public final class ColumnNameLabelItem extends AbstractLabelItem {

	private final String mColumnName;

	/**
	 * Initializes an {@link Item} with the column label of the column named
	 * <code>columnName</code>
	 * 
	 * @param columnName
	 *            the name of the column for which to render this item
	 * @param font
	 *            the {@link Font} to use for this item
	 */
	public ColumnNameLabelItem(final String columnName, final Font font) {
		super(font);
		this.mColumnName = columnName;
	}

	/**
	 * Initializes an {@link Item} with the column label of the column named
	 * <code>columnName</code>
	 * 
	 * @param columnName
	 *            the name of the column for which to render this item
	 */
	public ColumnNameLabelItem(final String columnName) {
		this(columnName, null);
	}

	@Override
	protected Paragraph getLabel(final IViewRowModel currentRow) {
		// The label is found through the column's index, not directly by name.
		String text = currentRow.getMasterModel().getColumnLabel(
		        currentRow.getMasterModel().getColumnIndex(mColumnName));
		// Null or empty text becomes a single space, so the paragraph always holds a chunk in this
		// item's font.
		Paragraph label = new Paragraph(StringUtils.defaultIfEmpty(text, " "),
				getFont());
		return label;
	}

}

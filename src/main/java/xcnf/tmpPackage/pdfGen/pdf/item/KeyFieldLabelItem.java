package xcnf.tmpPackage.pdfGen.pdf.item;

import com.lowagie.text.Paragraph;

import org.apache.commons.lang.StringUtils;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewKeyList;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * The {@link KeyFieldLabelItem} is used to display the value of a column which
 * is key for another column's value
 * <p/>
 * For example: It should be printed which customer belongs to an order, so you
 * want to display not the customers ID number, but the customer name. Then use
 * <code>customer.customer_name</code> as your column name to use both key and
 * data.
 * 
 */
public final class KeyFieldLabelItem extends AbstractLabelItem {

	private final String mColumnName;

	/**
	 * This is a row index into the key list model, not a column index.
	 */
	private final int mKeyIndex;

	/**
	 * Initializes an {@link Item} with the key value for the column
	 * <code>columnName</code>
	 * 
	 * @param columnName
	 *            the name of the key column
	 * @param keyIndex
	 *            the row index in the key list model
	 */
	public KeyFieldLabelItem(final String columnName, final int keyIndex) {
		// This item always uses the default font.
		super(null);
		this.mColumnName = columnName;
		this.mKeyIndex = keyIndex;
	}

	@Override
	protected Paragraph getLabel(final IViewRowModel currentRow) {
		// if this is an key field we must
		// retrieve all rows from the keylistmodel, lookup the column index for
		// the key
		IViewKeyList keyList = currentRow.getMasterModel().getKeyListModel(
		        mColumnName);
		// The text comes from the value column at the fixed row mKeyIndex, whatever value
		// currentRow holds.
		int valueColIndex = keyList.getValueIndex();
		// get value text
		String text = keyList.getKeyListModel().getRenderedValueAt(mKeyIndex,
		        valueColIndex);
		// Null or empty text prints as a single space.
		Paragraph paragraph = new Paragraph(StringUtils.defaultIfEmpty(text,
		        " "),
				getFont());
		return paragraph;
	}
}

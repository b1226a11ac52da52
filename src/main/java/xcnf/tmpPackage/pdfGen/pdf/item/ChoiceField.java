package xcnf.tmpPackage.pdfGen.pdf.item;

import com.lowagie.text.Element;
import com.lowagie.text.Font;

import java.util.Arrays;

import xcnf.tmpPackage.pdfGen.pdf.ArrayBasedTable;
import xcnf.tmpPackage.pdfGen.pdf.Checkbox;
import xcnf.tmpPackage.pdfGen.pdf.PDFTableWrapper;
import xcnf.tmpPackage.pdfGen.pdf.Utils;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewKeyList;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * {@link ChoiceField} to print ValueField and Checkbox where the value comes
 * from a Lookupquery. All records from the value table will be rendered, each
 * with a checkbox.
 * 
 */
public final class ChoiceField extends AbstractItem {

	private final String mColumnName;

	/**
	 * Controls the spacer columns placed between the label and checkbox pairs.
	 */
	public enum Type {
		NO_SPACE_COLS, N_SPACE_COLS, N1_SPACE_COLS;

		/**
		 * Only ids 2 and 4 select a spaced layout. Every other id falls back to NO_SPACE_COLS.
		 */
		public static Type getType(int typId) {
			switch (typId) {
			case 2:
				return N_SPACE_COLS;
			case 4:
				return N1_SPACE_COLS;
			default:
				return NO_SPACE_COLS;
			}
		}
	}

	private Type mType = Type.NO_SPACE_COLS;

	private double mVColSize = -2.0;

	private double mFColSize = -2.0;

	private double mSColSize = -2.0;

	/**
	 * By default there are two label/checkbox pairs per row.
	 */
	private int mNumberOfCols = 2;

	private int mHGap = 0;

	private int mVGap = 0;

	private String mValueCSS;

	private String mFieldCSS;

	/**
	 * Creates a new choice-field for the specified column.
	 * 
	 * @param font
	 *            the font to display the labels with
	 * @param columnName
	 *            the name of the column for which to display the components
	 */
	public ChoiceField(final Font font, final String columnName) {
		super(font);
		this.mColumnName = columnName;
	}

	/**
	 * Creates a new choice-field for the specified column.
	 * 
	 * @param columnName
	 *            the name of the column for which to display the components
	 */
	public ChoiceField(final String columnName) {
		this(null, columnName);
	}

	@Override
	protected float calculateElementSize(final IViewRowModel currentRow) {
		// The table is rebuilt on every call, so its size always follows the current key list.
		return getTable(currentRow).calculateElementSize(currentRow);
	}

	@Override
	protected Element getElement(final IViewRowModel currentRow,
	        final int width, final int height, final int hAlign) {
		return getTable(currentRow).getElement(currentRow, width, height,
		        hAlign);
	}

	/**
	 * Returns the region of the table, which contains all values, which are
	 * printed with the {@link Checkbox}es. The Value which has its
	 * {@link Checkbox} marked is the actual value of this upper field.
	 * 
	 * @param currentRow
	 *            the current row
	 * @return a {@link PDFTableWrapper} containing all checkboxes and values.
	 */
	private PDFTableWrapper getTable(final IViewRowModel currentRow) {
		IViewKeyList keyList = currentRow.getMasterModel().getKeyListModel(
		        mColumnName);
		if (keyList == null) {
			// Without a key list for the column, an empty table with no rows or columns is
			// rendered.
			return new ArrayBasedTable(new double[0], new double[0]);
		}
		int keyIndex = keyList.getKeyIndex();
		int valueIndex = keyList.getValueIndex();
		// These alignments apply unless the matching CSS string splits into exactly two parts.
		int valueVAlign = 5;
		int valueHAlign = 2;
		int fieldVAlign = 5;
		int fieldHAlign = 2;
		// A string with more or fewer than one comma is ignored and the defaults stay.
		if (mValueCSS != null) {
			// horizontal and vertical alignment, separated by a comma
			String[] valueAligns = mValueCSS.split(",");
			if (valueAligns.length == 2) {
				valueHAlign = Utils.mapHAlign(valueAligns[0]);
				valueVAlign = Utils.mapVAlign(valueAligns[1]);
			}
		}
		if (mFieldCSS != null) {
			// horizontal and vertical alignment, separated by a comma
			String[] fieldAligns = mFieldCSS.split(",");
			if (fieldAligns.length == 2) {
				fieldHAlign = Utils.mapHAlign(fieldAligns[0]);
				fieldVAlign = Utils.mapVAlign(fieldAligns[1]);
			}
		}
		// The row count is rounded up: 6 values in 2 columns give 3 rows, 5 give 3. A column
		// count of 0 throws ArithmeticException.
		int rows = (keyList.getKeyListModel().getRowCount() + mNumberOfCols - 1) / mNumberOfCols;
		double[] rowHeights = new double[rows];
		double[] colWidths = getColWidths();
		// intialize the rowheights with -2
		Arrays.fill(rowHeights, -2.0);
		ArrayBasedTable table = new ArrayBasedTable(colWidths, rowHeights,
		        mHGap, mVGap);

		// In spaced layouts a spacer column follows each label and each checkbox.
		int emptyCols = mType == Type.NO_SPACE_COLS ? 0 : 1;
		int maxCols = colWidths.length;
		// current col
		int colIndex = 0;
		// current row
		int rowIndex = 0;
		for (IViewRowModel row : keyList.getKeyListModel()) {
			Item item = new LabelItem(row.getRenderedValueAt(valueIndex),
			        getFont());
			table.add(item, colIndex++, rowIndex, 1, 1, valueVAlign, valueHAlign);
			colIndex += emptyCols;
			// The box is ticked when the key of this lookup row equals the current row's value for
			// the column.
			table.add(new Checkbox(row.getValueAt(keyIndex).equals(
			        currentRow.getValueAt(mColumnName))), colIndex++, rowIndex, 1, 1,
			        fieldVAlign, fieldHAlign);
			colIndex += emptyCols;
			// A new row starts when fewer than two columns are left. With NO_SPACE_COLS and 2
			// pairs there are 4 columns; after the second pair colIndex is 4, and 4 + 2 > 4 wraps.
			if (colIndex + 2 > maxCols) {
				rowIndex++;
				colIndex = 0;
			}
		}
		return table;
	}

	/**
	 * Returns the width of all collumns for the field-region.
	 * 
	 * @return an array containing the collum-widths
	 */
	private double[] getColWidths() {
		double[] colWidths;
		switch (mType) {
		case N_SPACE_COLS:
			// N_SPACE_COLS uses 4 columns per pair: label, spacer, checkbox, spacer. N1_SPACE_COLS
			// drops the last spacer, so 3 pairs give 11 columns. The default uses 2 per pair.
			colWidths = new double[4 * mNumberOfCols];
			break;
		case N1_SPACE_COLS:
			colWidths = new double[4 * mNumberOfCols - 1];
			break;
		default:
			colWidths = new double[2 * mNumberOfCols];
		}
		for (int i = 0; i < mNumberOfCols; i++) {
			switch (mType) {
			case N_SPACE_COLS:
			case N1_SPACE_COLS:
				colWidths[4 * i + 0] = mVColSize;
				colWidths[4 * i + 1] = mSColSize;
				colWidths[4 * i + 2] = mFColSize;
				// The last N1_SPACE_COLS pair has no trailing spacer, and writing index 4 * i + 3
				// would run past the array.
				if (mType == Type.N1_SPACE_COLS && i >= mNumberOfCols - 1) {
					break;
				}
				colWidths[4 * i + 3] = mSColSize;
				break;
			default:
				colWidths[2 * i + 0] = mVColSize;
				colWidths[2 * i + 1] = mFColSize;
			}
		}
		return colWidths;
	}

	/**
	 * Set the spacing for the field.
	 * 
	 * @param type
	 *            the type for the spacing.
	 */
	public final void setType(final Type type) {
		this.mType = type;
	}

	/**
	 * Sets the size of the column where the value-labels are rendered in.
	 * 
	 * @param vColSize
	 *            the width of the column for displaying the labels
	 */
	public final void setVColSize(final double vColSize) {
		this.mVColSize = vColSize;
	}

	/**
	 * Sets the size of the column where the checkboxes are rendered in.
	 * 
	 * @param fColsIze
	 *            the width of the column for displaying the checkboxes
	 */
	public final void setFColsIze(final double fColsIze) {
		this.mFColSize = fColsIze;
	}

	/**
	 * Sets the size of the columns where labels and checkboxes are printed
	 * next.
	 * 
	 * @param sColSize
	 *            the width of the column which is between of the
	 *            labels-checkboxes pair
	 */
	public final void setSColSize(final double sColSize) {
		this.mSColSize = sColSize;
	}

	/**
	 * Sets the number of field-cols.
	 * 
	 * @param numberOfCols
	 *            the number of columns
	 */
	public final void setNumberOfCols(final int numberOfCols) {
		this.mNumberOfCols = numberOfCols;
	}

	/**
	 * Sets the horizontal gap between the columns.
	 * 
	 * @param hGap
	 *            the horizontal gap in points (<code>pt</code>)
	 */
	public final void setHGap(final int hGap) {
		this.mHGap = hGap;
	}

	/**
	 * Sets the vertical gap.
	 * 
	 * @param vGap
	 *            the vertical gap in points (<code>pt</code>)
	 */
	public final void setVGap(final int vGap) {
		this.mVGap = vGap;
	}

	/**
	 * Sets the CSS value for the aligning of the values.
	 * 
	 * @param valueCSS
	 *            the CSS for the labels (values)
	 */
	public final void setValueCSS(final String valueCSS) {
		this.mValueCSS = valueCSS;
	}

	/**
	 * Sets the CSS value for the aligning of the fields.
	 * 
	 * @param fieldCSS
	 *            the CSS for checkboxes (fields)
	 */
	public final void setFieldCSS(final String fieldCSS) {
		this.mFieldCSS = fieldCSS;
	}

}

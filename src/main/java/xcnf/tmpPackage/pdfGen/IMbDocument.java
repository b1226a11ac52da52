package xcnf.tmpPackage.pdfGen;

import static com.lowagie.text.Element.ALIGN_CENTER;
import static com.lowagie.text.Element.ALIGN_LEFT;
import static com.lowagie.text.Element.ALIGN_RIGHT;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.tmpPackage.pdfGen.pdf.PDFTableWrapper;
import xcnf.tmpPackage.pdfGen.thalis.berichte.ReportElement;

/**
 * <p>
 * This Interface is used to write Components displayed at run time into a
 * document.
 * </p>
 * <p>
 * You can initialize a MbDocument implementation by setting default values for
 * IMbDocument.addTable(), IMbDocument.addMask() and similar functions'
 * parameters.
 * </p>
 * 
 */
public interface IMbDocument {
	/**
	 * Used to specify the synonyms for the column value definition column
	 * within csv file of the export column definition file.
	 */
	public static final String EXPORT_COL_DEF_COLUMN = "CSV_COL_DEF";

	/**
	 * Used to specify the synonyms for the value definition column within the
	 * csv file of the export column definition file.
	 */
	public static final String EXPORT_VAL_DEF_COLUMN = "CSV_VAL_DEF";

	/**
	 * Used to specifiy the synonyms for the column layout column within the csv
	 * file of the export column definition file.
	 */
	public static final String EXPORT_COL_LAYOUT_COLUMN = "COLUMN_LAYOUT";

	/**
	 * Used to specify the synonyms for the column name column within the csv
	 * file of the column mapping file.
	 */
	public static final String MAPPING_COL_NAME_COLUMN = "COLUMN_NAME";

	/**
	 * Used to specify the synonyms for the value definition column within the
	 * csv file of the column mapping file.
	 */
	public static final String MAPPING_VAL_DEF_COLUMN = "VAL_DEF";

	/**
	 * Used to specify the synonyms for the export name column within the csv
	 * file of the column mapping file.
	 */
	public static final String MAPPING_EXPORT_NAME_COLUMN = "EXPORT_NAME";

	// //////////////////////////////////////////////////
	// INIT //
	// //////////////////////////////////////////////////

	/**
	 * Sets the default values of this document.
	 * 
	 * @param defaults
	 *            The default values for non-explicit parameters.
	 */
	void setDefaults(IMbDefaults defaults) throws Exception;

	/**
	 * Initializes this document with a header.
	 * 
	 * @param text
	 *            The header's text with the page number as
	 *            'position-wildcards'.
	 * @param escape
	 *            The char used to enable wildcards.
	 * @param font
	 *            The header's font.
	 * @param align
	 *            The header's horizontal alignment.
	 * @param gap
	 *            The header's gap to the page border.
	 */
	void setHeader(String text, char escape, Font font, Alignment align, int gap)
			throws Exception;

	/**
	 * Initializes this document with a footer.
	 * 
	 * @param text
	 *            The footer's text with the page number as
	 *            'position-wildcards'.
	 * @param escape
	 *            The char used to enable wildcards.
	 * @param font
	 *            The footer's font.
	 * @param alignment
	 *            The footer's horizontal alignment.
	 * @param gap
	 *            The footer's gap to the page border.
	 */
	void setFooter(String text, char escape, Font font, Alignment alignment,
			int gap) throws Exception;

	/**
	 * Sets the margins for all further page-vaues.
	 * 
	 * @param left
	 *            The left margin.
	 * @param right
	 *            The right margin.
	 * @param top
	 *            The top margin.
	 * @param bottom
	 *            The bottom margin.
	 */
	void setMargins(int left, int right, int top, int bottom) throws Exception;

	// ////////////////////////////////////////////////////////
	// DATA FIELDS //
	// ////////////////////////////////////////////////////////

	/**
	 * Adds a separator with the given gap and color.
	 * 
	 * @param gap
	 *            The separator's gap.
	 * @param color
	 *            The separator's color.
	 */
	void addSeparator(int gap, Color color) throws Exception;

	/**
	 * Adds a line of headline text with the given alignment, font and color.
	 */
	void addHeadline(String text, Alignment align, Font font, Color color)
			throws Exception;

	/**
	 * Fill a given IViewModel from top to bottom with all given field
	 * components, given in their added sequence and sort them into a grid with
	 * that is of the given size.
	 * 
	 * @param vm
	 *            The IViewModel to be parsed.
	 * @param gridCols
	 *            The number of columns used for the mask.
	 */
	void addMask(String text, IViewModel vm, int gridCols) throws Exception;

	/**
	 * Adds the given viewModels to this IDocument and puts them into a table.
	 * 
	 * @param headerModel
	 *            The viewModel to be parsed as header.
	 * @param dataModel
	 *            The viewModel to be parsed as value.
	 * @param headerStrategy
	 *            The strategy used for the column headers.
	 * @param headerFont
	 *            The font used for the columns headers.
	 * @param dataFont
	 *            The font used for the rows and cells.
	 * @param footerModel
	 *            A IViewModel to be parsed as the additional bottom row.
	 * @param columnWidths
	 *            The widths of the columns.
	 */
	void addTable(IViewModel headerModel, IViewModel dataModel,
			String headerStrategy, Font headerFont, Font dataFont,
			IViewModel footerModel, int[] columnWidths) throws Exception;

	/**
	 * Adds the given viewModel to this IDocument and puts it into a table.
	 * 
	 * @param fileName
	 *            The name of the file used for the table.
	 * @param exportType
	 *            The export type.
	 * @param additionalTitle
	 *            An additional title.
	 * @param linkTitle
	 *            The title of the link.
	 * @param headerFont
	 *            The font used for the column-headers.
	 * @param dataFont
	 *            The font used for the rows and cells.
	 * @param model
	 *            The viewModel to be parsed.
	 * @param columnWidths
	 *            The widths of the columns.
	 * @param condesc
	 *            The connection description.
	 */
	void addTable(String fileName, int exportType, String additionalTitle,
			String linkTitle, Font headerFont, Font dataFont, IViewModel model,
			int[] columnWidths, ConnDesc condesc) throws Exception;

	/**
	 * Sets the number of digits for the total page count for all further
	 * content header text-wildcards. This has do be done before writing the
	 * content headers.
	 * 
	 * @param digits
	 *            The number of digits of the total page count.
	 */
	void setNumberOfDigitsOfTotalPages(int digits);

	// ///////////////////////////////////////////////
	// FORMATTING ELEMENTS //
	// ///////////////////////////////////////////////

	/**
	 * Adds a new line o this IDocument.
	 */
	void newLine() throws Exception;

	/**
	 * Adds a content header to this IDocument.
	 * 
	 * @param text
	 *            The header's text.
	 * @param vm
	 *            The IViewModel to be parsed.
	 * @param gridCols
	 *            The number of columns used for the mask.
	 */
	void addContentHeader(String text, IViewModel vm, int gridCols)
			throws Exception;

	/**
	 * Closes a content header before the next one is added or the document is
	 * closed.
	 * 
	 * @throws Exception
	 */
	void stopContentHeader() throws Exception;

	/**
	 * Immediately opens this IDocument for writing. All settings made before
	 * this method call will be valid for the whole document.
	 */
	void open() throws Exception;

	/**
	 * Appends a report element to this document.
	 * 
	 * @param element
	 *            The report element to be added.
	 * @param viewModel
	 *            The given ViewModel to be parsed.
	 * @param displayables
	 *            The displayables of the element.
	 */
	void addReportElement(ReportElement element, IViewModel viewModel,
			int... displayables) throws Exception;

	/**
	 * Parses the given ViewModel into a mask.
	 * 
	 * @param headerStategy
	 *            The strategy used for the header.
	 * @param vm
	 *            The ViewModel to be parsed.
	 * @return A wrapper between a PDF-Object and a PDFTable.
	 * @throws Exception
	 *             If parsing fails.
	 */
	PDFTableWrapper parseMask(String headerStategy, IViewModel vm)
			throws Exception;


	/**
	 * Horizontal alignment for headers, footers and headlines. Each constant carries the matching
	 * iText Element alignment code, so it can be handed to iText without a further mapping.
	 */
	enum Alignment {
		LEFT(ALIGN_LEFT), CENTER(ALIGN_CENTER), RIGHT(ALIGN_RIGHT);

		/**
		 * The iText Element constant given in the constant's declaration; it is fixed per
		 * constant.
		 */
		private final int mITextAlign;

		private Alignment(int iTextAlign) {
			mITextAlign = iTextAlign;
		}

		/**
		 * Converts a TableLayout alignment code. Any code other than 1 or 3, including negative or
		 * unknown values, falls back to LEFT instead of throwing.
		 */
		public static Alignment getByTableLayoutAlignment(int align) {
			// TableLayout alignment codes: 1 = center, 3 = right
			switch (align) {
				case 1: {
					return CENTER;
				}

				case 3: {
					return RIGHT;
				}

				default: {
					return LEFT;
				}
			}
		}
		
		/**
		 * Converts a SwingConstants horizontal alignment. Only CENTER and RIGHT map directly.
		 * LEFT, LEADING, TRAILING and any unknown value all become LEFT, whatever the component
		 * orientation.
		 */
		public static Alignment getBySwingAlignment(int align) {
			switch (align) {
			case SwingConstants.CENTER: {
				return CENTER;
			}
			
			case SwingConstants.RIGHT: {
				return RIGHT;
			}
			
			default: {
				return LEFT;
			}
			
			}
		}

		/**
		 * Returns the stored iText code, e.g. CENTER gives Element.ALIGN_CENTER.
		 */
		public final int getITextAlignment() {
			return mITextAlign;
		}
	}
}

package xcnf.tmpPackage.pdfGen.pdf.item;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Color;
import java.io.IOException;

import xcnf.tmpPackage.pdfGen.pdf.FontFactory;
import xcnf.tmpPackage.pdfGen.pdf.IBorder;
import xcnf.tmpPackage.pdfGen.wfis.berichte.ExtendedPdfPTable;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * An {@link Item} is a base element that is rendered inside an item-table and
 * represents a fixed-size object such as a smiley or a paragraph (i.e. label)
 * 
 * @see xcnf.tmpPackage.pdfGen.wfis.berichte.PDFItemTable
 * @see Item
 */
public abstract class AbstractItem implements Item {

	private IBorder mBorder;

	private Color mBackground;

	private Color mForeground;

	private Font mFont;

	/**
	 * Initializes this item. An item needs to specify it's font.
	 * 
	 * @param font
	 *            the {@link Font} to use for this item
	 */
	protected AbstractItem(final Font font) {
		try {
			// If the default font cannot be loaded, either exception falls back to a plain iText
			// Font, so mFont is never null right after construction.
			this.mFont = font != null ? font : FontFactory.getDefaultFont();
		} catch (DocumentException e) {
			this.mFont = new Font();
		} catch (IOException e) {
			this.mFont = new Font();
		}
	}

	/**
	 * {@inheritDoc}<br>
	 * Subclasses can override <code>getElement()</code> and
	 * <code>calculateElementSize()</code>
	 */
	public final PdfPCell getElementCell(final IViewRowModel currentRow,
	        final PdfPCell defaultCell, final int width, final int height,
	        final int hAlign) {
		// this is intern here! so we can add additional things to the element,
		// e.g. a border (add a new ElementCell for the border etc.)
		return addBorder(getElement(currentRow, width, height, hAlign), width,
		        height, defaultCell);
	}

	/**
	 * Adds the border to this item by adding another cell element to this cell
	 * 
	 * @param element
	 *            the {@link Element} to add to the new cell
	 * @param cellWidth
	 *            the width of the cell
	 * @param cellHeight
	 *            the height of the cell
	 * @param defaultCell
	 *            the default {@link PdfPCell}
	 * @return a {@link PdfPCell} containing the rendered element/item
	 */
	private PdfPCell addBorder(final Element element, final int cellWidth,
	        final int cellHeight, final PdfPCell defaultCell) {
		// getElementCell builds the element before calling this method, so a background set while
		// building it (as MaskField does) is already in mBackground here. The copy starts from the
		// table's default cell settings and leaves defaultCell itself unchanged.
		PdfPCell cell = new PdfPCell(defaultCell);
		if (mBorder != null) {
			// With a border, the element is wrapped in a one-column table whose default cell
			// carries the box or the insets, and the outer cell loses its padding.
			ExtendedPdfPTable outerTable = new ExtendedPdfPTable(1, defaultCell);
			PdfPCell outerDefaultCell = outerTable.getDefaultCell();
			// Rows of the wrapper table may be split on the current page instead of being moved
			// whole to the next one.
			outerTable.setSplitLate(false);
			int width = cellWidth;
			cell.setPadding(0);
			switch (mBorder.getType()) {
			case TITLED:
				try {
					// The title becomes the first row of the wrapper table, above the element. If
					// the title font cannot be converted, the title is left out and the element
					// still renders.
					outerTable.addCell(new Paragraph(mBorder.getTitle(),
					        FontFactory.convertFont(mBorder.getTitleFont())));
				} catch (DocumentException e) {
					// do nothing, we simply don't set a title
				} catch (IOException e) {
					// do nothing, we simply don't set a title
				}
				// The width grows by the border on both sides; a thickness of 2 and a cell width
				// of 100 give 104. For TITLED, the box goes on the outer cell, not on the
				// wrapper's cells.
				width += 2 * mBorder.getThickness();
				cell.setBorder(PdfPCell.BOX);
				cell.setBorderColor(mBorder.getColor());
				cell.setBorderWidth(mBorder.getThickness());
				cell.setBackgroundColor(mBackground);
				break;
			case ETCHED:
			case LINE:
				// ETCHED and LINE share one branch, so an etched border renders exactly like a
				// line border drawn around each wrapper cell.
				width += 2 * mBorder.getThickness();
				outerDefaultCell.setBorder(PdfPCell.BOX);
				outerDefaultCell.setBorderColor(mBorder.getColor());
				outerDefaultCell.setBorderWidth(mBorder.getThickness());
				outerDefaultCell.setBackgroundColor(getBackground());
				break;
			case EMPTY:
				// EMPTY draws no line. Its insets become padding and widen the table by left plus
				// right; 100 + 5 + 5 gives 110.
				outerDefaultCell.setPaddingBottom(mBorder
				        .getInset(IBorder.Position.BOTTOM));
				outerDefaultCell.setPaddingLeft(mBorder.getInset(IBorder.Position.LEFT));
				outerDefaultCell
				        .setPaddingRight(mBorder.getInset(IBorder.Position.RIGHT));
				outerDefaultCell.setPaddingTop(mBorder.getInset(IBorder.Position.TOP));
				width += mBorder.getInset(IBorder.Position.LEFT)
				        + mBorder.getInset(IBorder.Position.RIGHT);
				outerDefaultCell.setBackgroundColor(getBackground());
				break;
			default:
				// do nothing, create a default cell here
				break;
			}
			// A locked width makes the wrapper use exactly the computed points instead of a
			// percentage of the cell.
			outerTable.setTotalWidth(width);
			outerTable.setLockedWidth(true);
			outerTable.add(element);
			// ahh, i said its intern! so simply add a new element cell here
			cell.addElement(outerTable);
		} else {
			// simply add the background color to the cell
			cell.setBackgroundColor(mBackground);
			cell.addElement(element);
		}
		return cell;
	}

	/**
	 * {@inheritDoc}
	 */
	public final float getPreferredWidth(final IViewRowModel currentRow) {
		// just add 1pt padding so the cell won't be too small
		return calculateElementSize(currentRow) + getBorderWith() + 1;
	}

	/**
	 * Calculates the preferred width of this {@link TableElement} (item).</br>
	 * <br/>
	 * e.g.if this item is a label, you would return the label's width:
	 * 
	 * <pre>
	 * {
	 * 	&#064;code
	 * 	Paragraph paragraph = getLabel(currentRow);
	 * 	return paragraph.getFont().getBaseFont().getWidthPoint(
	 * 	        paragraph.getContent(), paragraph.getFont().getSize());
	 * }
	 * </pre>
	 * 
	 * @param currentRow
	 *            the current row for which to calculate the size of this item
	 * @return the preferred size of this item
	 * @see AbstractItem#getPreferredWidth(IViewRowModel)
	 * @see AbstractItem#getBorderWith()
	 */
	protected abstract float calculateElementSize(IViewRowModel currentRow);

	/**
	 * Returns the border width of this item.
	 * 
	 * @return a float value > 0 if the border is set, the border width else 0
	 */
	private float getBorderWith() {
		// The thickness counts once per side, so a 0.5pt border adds 1pt. Without a border this is
		// 0.
		return mBorder != null ? mBorder.getThickness() * 2 : 0;
	}

	/**
	 * {@inheritDoc} If this item has a {@link Color}, then it's font's color is
	 * changed, too.
	 */
	public final void setFont(final Font font) {
		// The Font object passed in is recolored itself, so a font shared with other items changes
		// for them as well. A set foreground always wins over the font's own color.
		this.mFont = font;
		// also set the item's font to this item's font color so it's rendered inside the item-table
		if (mForeground != null && mFont != null) {
			this.mFont.setColor(mForeground);
		}
	}

	/**
	 * {@inheritDoc} If there's a {@link Font} set, then also it's color will be
	 * chnaged.
	 */
	public final void setForeground(final Color color) {
		this.mForeground = color;
		if (mFont != null && mForeground != null) {
			// A null color is stored but leaves the font's current color untouched.
			mFont.setColor(color);
		}
	}

	/**
	 * Sets the background color for this item.
	 * 
	 * @param color
	 *            the {@link Color} to set for this item's background
	 * @see AbstractItem#getBackground()
	 */
	public final void setBackground(final Color color) {
		this.mBackground = color;
	}

	/**
	 * Retrieves the {@link Element} that will be rendered as this item.
	 * 
	 * @param currentRow
	 *            a {@link IViewRowModel} containing information for rendering
	 *            this item
	 * @param width
	 *            the width of this item, including all borders and the like
	 * @param height
	 *            the height of this item, including all borders and the like
	 * @param hAlign
	 *            the horizontal alignment
	 * @return an {@link Element} which will be used to render this item
	 */
	protected abstract Element getElement(IViewRowModel currentRow,
	        final int width, final int height, final int hAlign);

	/**
	 * {@inheritDoc}
	 */
	public final void setBorder(final IBorder border) {
		this.mBorder = border;
	}

	/**
	 * Retrieves this item's {@link IBorder}
	 * 
	 * @return an {@link IBorder} for this item or null
	 */
	protected final IBorder getBorder() {
		return mBorder;
	}

	/**
	 * Retrieves this item's {@link Color} it uses for it's background
	 * 
	 * @return a {@link Color} the background color should be set to, or
	 *         <code>null</code>
	 * @see AbstractItem#getForeground()
	 */
	protected final Color getBackground() {
		return mBackground;
	}

	/**
	 * Retrieves this item's {@link Color} used for it's foreground
	 * 
	 * @return a {@link Color} the foreground color should be set to, or
	 *         <code>null</code>
	 * @see AbstractItem#getBackground()
	 */
	protected final Color getForeground() {
		return mForeground;
	}

	/**
	 * Retrieves this item's {@link Font}
	 * 
	 * @return this item's {@link Font}
	 */
	protected final Font getFont() {
		return mFont;
	}

}

package xcnf.tmpPackage.pdfGen.pdf.item;

import com.lowagie.text.Font;

import java.awt.Color;

import xcnf.tmpPackage.pdfGen.pdf.IBorder;
import xcnf.tmpPackage.pdfGen.pdf.TableElement;

/**
 * An {@link Item} is a {@link TableElement} which has got a visual
 * representation such as a smiley or a label.<br/>
 * Implementations should implement the {@link AbstractItem} class which already
 * implements the methods <code>setFont(com.lowagie.text.Font)</code>,
 * <code>setForeground(java.awt.Color)</code>,
 * <code>setBackground(java.awt.Color)</code>.
 */
public interface Item extends TableElement {

	/**
	 * Sets the {@link IBorder} for this item
	 * 
	 * @param border
	 *            the {@link IBorder} for this item
	 */
	void setBorder(IBorder border);

	/**
	 * Sets the font for rendering this item.<br>
	 * Note that foreground color (see {@link Item#setForeground(Color)}
	 * replaces this item's font color.
	 * 
	 * @param font
	 *            the {@link Font} to set for this item
	 */
	void setFont(Font font);

	/**
	 * Sets the color which this item will have as it's background.
	 * 
	 * @param color
	 *            the {@link Color} the background color should be set to
	 */
	void setBackground(Color color);

	/**
	 * Sets the color which this item will have as it's text color.<br>
	 * Note that using this method overwrites a set {@link Font}s {@link Color}.
	 * 
	 * @param color
	 *            the {@link Color} the text color should be set to
	 */
	void setForeground(Color color);
}

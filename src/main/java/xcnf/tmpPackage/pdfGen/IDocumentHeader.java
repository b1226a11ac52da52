package xcnf.tmpPackage.pdfGen;

import com.lowagie.text.Font;

/**
 * Read-only description of a page header or footer whose text may contain page-number wildcards.
 */
public interface IDocumentHeader {
	/**
	 * Letters that say which number a wildcard position stands for: p for the current page, n for
	 * the total page count.
	 */
	static final char PAGE_NUMBER = 'p', NUMBER_OF_PAGES = 'n';

	/**
	 * Gets the wildcard used to signal the various positions the page numbers
	 * can be placed at in the header.
	 * 
	 * @return The wildcard used to signal the page number position.
	 */
	public char getWildcard();

	/**
	 * Gets the header's text content with the wildcards still contained in it.
	 * 
	 * @return The header's text content with wildcards.
	 */
	public String getText();

	/**
	 * Gets the font used to render the header's text content.
	 * 
	 * @return The Font used for the header text.
	 */
	public Font getFont();

	/**
	 * Gets the distance of the header text to the border of the page.
	 * 
	 * @return The distance of the header text to the border of the page.
	 */
	public int getDistance();

	/**
	 * Gets the horizontal position of the header.
	 * 
	 * @return The horizontal position of the header text.
	 */
	public IMbDocument.Alignment getPosition();

	/**
	 * Gets the string-length of the current page number with the used font.
	 * 
	 * @return The length of the current page number.
	 */
	public float getTextLength();

	/**
	 * Gets the string-length of the total page count with the used font.
	 * 
	 * @return The length of the total page count.
	 */
	public float getTotalPagesLength();
}

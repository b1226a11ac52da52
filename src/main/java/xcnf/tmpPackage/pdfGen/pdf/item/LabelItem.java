package xcnf.tmpPackage.pdfGen.pdf.item;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.html.simpleparser.StyleSheet;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * Represents an item with only one {@link Paragraph} (i.e. a label, like;
 * &quot;foo&quot;)
 * 
 * 
 */
public final class LabelItem extends AbstractLabelItem {

	/**
	 * The text for this label.
	 */
	private final String mText;

	/**
	 * Initializes an {@link LabelItem} with the specified text which is
	 * rendered with the default font.
	 * 
	 * @param labelText
	 *            the label text to set for this label
	 */
	public LabelItem(final String labelText) {
		this(labelText, null);
	}

	/**
	 * Creates a new label item for the text. The text can be a HTML text, if
	 * this is so, then the style will be changed to the label's style.
	 * 
	 * @param text
	 *            the text to print
	 * @param font
	 *            the {@link Font} to use
	 */
	public LabelItem(final String text, final Font font) {
		super(font);
		// Null or empty text is stored as a single space, so mText is never null.
		this.mText = StringUtils.defaultIfEmpty(text, " ");
	}

	/**
	 * Tries to parse this label as HTML if it starts with <code>&lt;html&gt;
	 * </code>
	 * 
	 * @see xcnf.tmpPackage.pdfGen.pdf.item.AbstractLabelItem#getLabel(xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel)
	 */
	@Override
	protected Paragraph getLabel(final IViewRowModel currentRow) {
		// should we parse as HTML?
		if (mText.startsWith("<html>")) {
			// Only text starting with exactly "<html>" is parsed; the check is case-sensitive.
			try {
				// The span gets this item's font family and size, so parsed text matches plain
				// labels.
				StyleSheet styles = new StyleSheet();
				styles.loadTagStyle("span", "face", getFont().getFamilyname());
				styles.loadTagStyle("span", "size", Float.toString(getFont()
						.getSize()));
				// The leading <html> is swapped for a span; "<html>abc" becomes
				// "<span>abc</span>". Only the first parsed element is used.
				List elements = HTMLWorker
						.parseToList(
								new StringReader(mText.replaceAll(
								        "(?s)<html>(.*?)(</html>)?$", "<span>$1</span>")), styles);
				Paragraph paragraph = elements.isEmpty() ? null : (Paragraph) elements.get(0);
				if (paragraph != null) {
					// calculateElementSize measures with the paragraph's font, so it must be this
					// item's font.
					paragraph.setFont(getFont());
					return paragraph;
				}
			} catch (IOException e) {
				// ignore this exception and create a new Paragraph with the
				// text as content
			}
		}
		// Plain text is used for non-HTML labels, after an IOException, or when parsing yields no
		// paragraph.
		return new Paragraph(mText, getFont());
	}

}

/*
 * Converts font descriptions and AWT fonts into iText fonts. The main path hands the name, style
 * and size to the FontMap. If the map yields a font name, that base font is loaded with Cp1252
 * encoding at the map's size and style. Otherwise an AWT font is assembled from the given values
 * or the default font and converted to iText's standard base font.
 */
package xcnf.tmpPackage.pdfGen.pdf;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;

import xcnf.tmpPackage.pdfGen.parser.xt.ParserUtils;

public final class FontFactory {
    private final static float DEFAULT_FONT_SIZE = 8.0F;

    private FontFactory() {
    }

    public static Font convertFont(FontDescription description) throws DocumentException,
            IOException {
        return FontFactory.convertFont(description.getFontname(), description.getStyle(),
                description.getFontsize(), description.getDefaultFont(), description.getFontMap());
    }

    public static Font convertFont(java.awt.Font font) throws DocumentException, IOException {
        if (font == null) {
            return getDefaultFont();
        }
        // Scales the size to roughly two thirds using integer division: size 12 gives 12 - 4 = 8,
        // and size 10 gives 10 - 3 = 7.
        return new Font(BaseFont.createFont(), font.getSize()
                - font.getSize() / 3);
    }

    public static Font convertFont(String name, Integer style, Integer size,
                                   java.awt.Font defaultFont, FontMap fontMap)
            throws DocumentException, IOException {
        // The map is set with setFont and then queried without arguments, so setFont must come
        // before the getters.
        fontMap.setFont(name, style, size);
        String dstName = fontMap.getName();
        if (dstName != null) {
            // The third argument leaves the font unembedded in the PDF.
            final BaseFont bf = BaseFont.createFont(dstName, "Cp1252", false);
            return new Font(bf, fontMap.getSize(), fontMap.getStyle());
        } else {
            java.awt.Font javaFont = makeJavaFont(name, style, size, defaultFont);
            return convertFont(javaFont);
        }
    }

    protected static java.awt.Font makeJavaFont(String name, Integer style, Integer size, java.awt.Font font) {
        // Each null value falls back to the default font's value, so the default font must be
        // non-null whenever any value is null.
        String fontName = name != null ? name : font.getName();
        int fontStyle = style != null ? style : font.getStyle();
        int fontSize = size != null ? size : font.getSize();
        // The style value is translated by ParserUtils.getJavaStyle before the AWT font is built.
        return new java.awt.Font(fontName, ParserUtils.getJavaStyle(fontStyle), fontSize);
    }

    public final static Font getDefaultFont() throws DocumentException, IOException {
        // iText's standard base font at 8 points; it is also used when convertFont receives a null
        // AWT font.
        return new Font(BaseFont.createFont(), DEFAULT_FONT_SIZE);
    }
}

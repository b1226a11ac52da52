/*
 * Carries the inputs for building a PDF font. These are an optional style, size and name, a Java
 * font whose values stand in for any of them that are null, and the FontMap used to translate
 * them. FontFactory.convertFont reads each value through the getters.
 */
package xcnf.tmpPackage.pdfGen.pdf;

import java.awt.Font;

public class FontDescription {
    private final Integer mStyle;
    private final Integer mFontsize;
    private final String mFontname;
    private final Font mDefaultFont;
    private final FontMap mFontMap;

    public FontDescription(Integer style, Integer fontsize, String fontname, Font defaultFont,
                           FontMap fontMap) {
        mStyle = style;
        mFontsize = fontsize;
        mFontname = fontname;
        mDefaultFont = defaultFont;
        mFontMap = fontMap;
    }

    public final Integer getStyle() {
        return mStyle;
    }

    public final Integer getFontsize() {
        return mFontsize;
    }

    public final String getFontname() {
        return mFontname;
    }

    public final Font getDefaultFont() {
        return mDefaultFont;
    }

    public final FontMap getFontMap() {
        return mFontMap;
    }

}

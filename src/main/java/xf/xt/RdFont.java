/*
 * Converts a font between three consecutive columns of a view model row (name at baseColumn, style
 * code at baseColumn + 1, size at baseColumn + 2), an XML element and a java.awt.Font, keeping
 * only what differs from a given default font. fontToModel fills the columns, modelToFont rebuilds
 * a Font from them, and fontToXml writes the element from the model through modelToFont, so those
 * columns are the state all three share. A name cell holding the text "null" marks an explicit
 * null font: fontToModel stores it for any RdNullFont, modelToFont returns null for it, and
 * fontToXml then writes a name of "null". In the XML the style is written with getXcnfStyle, and
 * from the model it is read with getJavaStyle.
 */
package xf.xt;

import java.awt.Font;

import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.utilsPackage.Utilities;

/***********************************************************************************
 * Methodes um Fonts zu editieren Kein Interface, da ansonsten keine static-Methoden
 * erlaubt sind
 **********************************************************************************/
public class RdFont
{
    /**
     * Shared marker instance; when it, or any other RdNullFont, is passed to fontToModel, the
     * "null" name marker is stored instead of real font values.
     */
    public final static RdNullFont nullFont = new RdNullFont();

    public static void fontToXml(XmlOutWriter w, String tag, IViewModel model, int row, int baseColumn,
        Font defaultFont) throws Exception
    {
        // defaultFont must not be null, because modelToFont and the comparisons below read its
        // fields. Example: with default Dialog plain 12 and model font Serif bold 12, the element
        // gets name Serif and style 2 (getXcnfStyle of BOLD), and no size.
        Font font = modelToFont(model, row, baseColumn, defaultFont);
        // A null font comes only from the "null" name marker. It is written with all three
        // children, while a font equal to the default writes no element at all, so the two cases
        // stay distinct in the output.
        if (font == null) {
            w.putSTag(tag);
            w.nl();
            w.writeXml("name", "null");
            w.writeXml("style", "0");
            w.writeXml("size", "0");
            w.putETag(tag);
            return;
        }

        if (font.getName().equals(defaultFont.getName()) && font.getStyle() == defaultFont.getStyle() &&
            font.getSize() == defaultFont.getSize()) {
            // kein Element

        } else {

            w.putSTag(tag);
            w.nl();

            if (!font.getName().equals(defaultFont.getName())) {
                // name abspeichern - wenn Name default ist, muss nix
                w.writeXml("name", font.getName());
            }

            if (font.getStyle() != defaultFont.getStyle()) {
                w.writeXml("style", "" + getXcnfStyle(font.getStyle()));
            }

            if (font.getSize() != defaultFont.getSize()) {
                w.writeXml("size", "" + font.getSize());
            }

            w.putETag(tag);
        }
    }

    public static void fontToModel(Font font, IViewModel model, int row, int baseColumn, Font defaultFont)
        throws Exception
    {
        // All three columns are written while listeners are off, so none of them sees a font that
        // is only half updated.
        model.setListenersDisabled(true);
        // This check must come before the null check below. It stores the "null" marker that
        // modelToFont turns back into a null font, and it clears style and size.
        if (font instanceof RdNullFont) {
            model.silentSetValue("null", row, baseColumn);
            model.silentSetValue(null, row, baseColumn + 1);
            model.silentSetValue(null, row, baseColumn + 2);
        } else if (font != null) {
            // With a default present, only the differing fields are written; columns for matching
            // fields are cleared so that they fall back to the default.
            if (defaultFont != null) {
                String name = font.getName();
                String defaultName = defaultFont.getName();
                // Cleared columns read back as the default in modelToFont. For example, with
                // default Dialog plain 12 and font Dialog bold 12, name and size stay null and
                // only the style cell is set.
                if (!name.equals(defaultName)) {
                    model.silentSetValue(name, row, baseColumn);
                } else {
                    model.silentSetValue(null, row, baseColumn);
                }
                int style = font.getStyle();
                int defaultStyle = defaultFont.getStyle();
                if (style != defaultStyle) {
                    model.silentSetValue(XtTableNode.getXcnfStyle(style), row, baseColumn + 1);
                } else {
                    model.silentSetValue(null, row, baseColumn + 1);
                }
                int size = font.getSize();
                int defaultSize = defaultFont.getSize();
                if (size != defaultSize) {
                    model.silentSetValue(size, row, baseColumn + 2);
                } else {
                    model.silentSetValue(null, row, baseColumn + 2);
                }

            } else {

                // Without a default every field is stored explicitly, because nothing exists for
                // an empty cell to fall back on.
                String name = font.getName();
                model.silentSetValue(name, row, baseColumn);
                int style = font.getStyle();
                model.silentSetValue(XtTableNode.getXcnfStyle(style), row, baseColumn + 1);
                int size = font.getSize();
                model.silentSetValue(size, row, baseColumn + 2);

            }
        } else {
            // A plain null font clears all three columns, and modelToFont reads that back as the
            // default font.
            model.silentSetValue(null, row, baseColumn);
            model.silentSetValue(null, row, baseColumn + 1);
            model.silentSetValue(null, row, baseColumn + 2);

        }
        model.setListenersDisabled(false);
    }

    public static Font modelToFont(IViewModel model, int row, int baseColumn, Font defaultFont) throws Exception
    {
        // Each null column falls back to the matching field of defaultFont, so defaultFont must be
        // non-null unless the name cell holds the "null" marker. The casts expect the style and
        // size cells to hold Integer values.
        String name = (String) model.getValueAt(row, baseColumn);
        if (Utilities.objectEquals(name, "null")) {
            return null;
        } else if (name == null) {
            name = defaultFont.getName();
        }

        int style;
        Integer styleValue = (Integer) model.getValueAt(row, baseColumn + 1);
        if (styleValue != null) {
            // The cell holds a 1-to-4 code, for example 4 gives BOLD|ITALIC.
            style = getJavaStyle(styleValue.intValue());
        } else {
            style = defaultFont.getStyle();
        }

        int size;
        Integer sizeValue = (Integer) model.getValueAt(row, baseColumn + 2);
        if (sizeValue != null) {
            size = sizeValue.intValue();
        } else {
            size = defaultFont.getSize();
        }

        if (name.equals(defaultFont.getName()) && style == defaultFont.getStyle() &&
            size == defaultFont.getSize()) {
            // Falls default, dann das existierende defaultFont
            return defaultFont;
        } else {
            return new Font(name, style, size);
        }
    }

    public static Font getNnFont(Font font)
    {
        return font != null ? font : Defaults.SYSTEM_DEFAULT_FONT;
    }

    public static boolean hasDefaultFont(IViewModel model, int row, int baseColumn) throws Exception
    {
        // Returns true as soon as any of the three font columns is non-null. It returns false only
        // when name, style and size are all empty, which modelToFont reads as the plain default
        // font.
        String name = (String) model.getValueAt(row, baseColumn);
        if (name != null) {
            return true;
        }
        Integer style = (Integer) model.getValueAt(row, baseColumn + 1);
        if (style != null) {
            return true;
        }
        Integer size = (Integer) model.getValueAt(row, baseColumn + 2);
        if (size != null) {
            return true;
        }
        return false;
    }

    public static boolean isFontModified(IViewModel m, int row, int baseColumn)
    {
        // True if any of the three font columns carries the model's modified flag;
        // resetFontModified clears the same three flags.
        if (m.isModified(row, baseColumn)) {
            return true;
        }

        if (m.isModified(row, baseColumn + 1)) {
            return true;
        }

        if (m.isModified(row, baseColumn + 2)) {
            return true;
        }
        return false;
    }

    public static void resetFontModified(IViewModel m, int row, int baseColumn)
    {
        m.setModified(row, baseColumn, false);
        m.setModified(row, baseColumn + 1, false);
        m.setModified(row, baseColumn + 2, false);
    }

    // Java-Font Styles
    // Sollte PLAIN default liefern (wird nicht wg. defaultFont angezeigt)
    // 0 PLAIN
    // 1 BOLD
    // 2 ITALIC
    // 3 BOLD and ITALIC
    public static int getJavaStyle(int code)
    {
        // Maps the 1-to-4 style code used in the model and the XML to a java.awt.Font style. Code
        // 0 and any unknown code give PLAIN, so getJavaStyle(getXcnfStyle(s)) returns s for each
        // of the four Java styles.
        switch (code)
        {
        case 1:
            return Font.PLAIN;
        case 2:
            return Font.BOLD;
        case 3:
            return Font.ITALIC;
        case 4:
            return Font.BOLD | Font.ITALIC;
        default:
            return Font.PLAIN;
        }
    }

    // get the xcnf-font-style to display
    public static int getXcnfStyle(int code)
    {
        // Inverse of getJavaStyle: PLAIN (0) becomes 1, BOLD (1) becomes 2, ITALIC (2) becomes 3
        // and BOLD|ITALIC (3) becomes 4. Any other value gives 0, which getJavaStyle reads as
        // PLAIN.
        switch (code)
        {
        case Font.PLAIN:
            return 1;
        case Font.BOLD:
            return 2;
        case Font.ITALIC:
            return 3;
        case Font.BOLD | Font.ITALIC:
            return 4;
        default:
            return 0;
        }
    }
}

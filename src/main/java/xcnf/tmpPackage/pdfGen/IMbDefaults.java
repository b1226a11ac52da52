/*
 * Declares a store of default layout values keyed by four enums, one per value kind: borders, AWT
 * colors, AWT fonts and numbers. Each setter takes varargs keys so one value can be assigned to
 * several keys in a single call, and the getters read back one key at a time.
 */
package xcnf.tmpPackage.pdfGen;

import java.awt.Color;
import java.awt.Font;

import xcnf.tmpPackage.pdfGen.pdf.IBorder;

/**
 * Interface for default values for non-explicit parameters of IMbDocument.
 */
public interface IMbDefaults extends Cloneable {
    enum ColorType {
        TABLE_BACKGROUND,
        MASKLABEL_FOREGROUND,
        PANEL_BACKGROUND,
        CHOICE_FOREGROUND,
        CHOICE_BACKGROUND,
        LINK_FOREGROUND
    }

    enum BorderType {
        TABLE,
        PANEL,
        CHOICE,
        LINK
    }

    enum FontType {
        MASKLABEL,
        BORDER,
        CHOICE,
        LINK
    }

    enum NumberType {
        TABLE_HGAP,
        TABLE_VGAP,
        BORDER_IS_BIG,
        CHOICE_TYPE,
        CHOICE_COLS,
        CHOICE_HGAP,
        CHOICE_VGAP,
        CHOICE_VCOL_SIZE,
        CHOICE_FCOL_SIZE,
        CHOICE_SCOL_SIZE
    }


    IBorder getBorder(BorderType type);

    Color getColor(ColorType type);

    Font getFont(FontType type);

    Number getNumber(NumberType type);

    void setBorder(IBorder border, BorderType... types);

    void setColor(Color color, ColorType... types);

    void setFont(Font font, FontType... types);

    void setNumber(Number number, NumberType... types);

    /**
     * Covariant return type, so callers get an IMbDefaults copy without a cast.
     */
    IMbDefaults clone() throws CloneNotSupportedException;
}

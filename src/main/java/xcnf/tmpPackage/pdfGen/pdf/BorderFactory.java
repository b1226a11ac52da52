/*
 * Builds IBorder instances through static methods, each mapping one kind of border to a Border of
 * the matching type. The resulting border carries only its type, color, thickness, insets,
 * rounding and title.
 */
package xcnf.tmpPackage.pdfGen.pdf;

import java.awt.Color;

public final class BorderFactory {

    private BorderFactory() {

    }

    public static IBorder createEmptyBorder(int top, int left, int bottom, int right) {
        // The empty border has thickness 0 and no color, so only its four insets carry meaning.
        final IBorder border = new Border(IBorder.Type.EMPTY, 0, null);
        border.setInsets(right, IBorder.Position.RIGHT);
        border.setInsets(left, IBorder.Position.LEFT);
        border.setInsets(bottom, IBorder.Position.BOTTOM);
        border.setInsets(top, IBorder.Position.TOP);
        return border;
    }

    public static IBorder createLineBorder(Color color, float thickness, boolean rounded) {
        // The thickness and color pass through unchanged, and rounding is the only property set
        // afterwards.
        final IBorder border = new Border(IBorder.Type.LINE, thickness, color);
        border.setRounded(rounded);
        return border;
    }

    public static IBorder createCompoundBorder(IBorder outside, IBorder inside) {
        // mehrere Rahmen werden noch nicht unterstützt, nur der äußere wird verwendet
        return outside;
    }

    public static IBorder createEtchedBorder(int etchType, Color highlight, Color shadow) {
        // etchType und shadow werden nicht ausgewertet
        return new Border(IBorder.Type.ETCHED, highlight);
    }

    public static IBorder createTitledBorder(IBorder base, String text, int just, int pos,
                                             FontDescription font, Color color) {
        // With a base border, the title is set on that same object, which is then returned; the
        // color is used only when no base is given.
        IBorder b = base != null ? base : new Border(IBorder.Type.TITLED, color);
        b.setTitle(text, font);
        return b;
    }

}

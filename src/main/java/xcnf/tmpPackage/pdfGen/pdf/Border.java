/*
 * Holds the look of a border: its type, line thickness, color, rounded corners, an optional title
 * with font, and an inset for each side. Type, thickness and color are fixed at construction, and
 * the rest is set afterwards through the setters, as BorderFactory does.
 */
package xcnf.tmpPackage.pdfGen.pdf;

import java.awt.Color;
import java.util.EnumMap;
import java.util.Map;

public final class Border implements IBorder {
    private final float mThickness;
    private final IBorder.Type mType;
    private final Color mColor;
    /**
     * Filled with 0 for every position in the constructor, so getInset always finds a value to
     * unbox.
     */
    private final Map<IBorder.Position, Integer> mInsets = new EnumMap<IBorder.Position, Integer>(
            IBorder.Position.class);
    private boolean mRounded = false;
    private String mTitle;
    private FontDescription mTitleFont;

    public Border(IBorder.Type type, float thickness, Color color) {
        mType = type;
        mThickness = thickness;
        mColor = color;
        for (final IBorder.Position position : IBorder.Position.values()) {
            mInsets.put(position, 0);
        }
    }

    public Border(IBorder.Type type, Color color) {
        // Uses a default thickness of 0.5.
        this(type, 0.5f, color);
    }

    public final boolean isRounded() {
        return mRounded;
    }

    public final void setRounded(boolean rounded) {
        mRounded = rounded;
    }

    /**
     * Gives every listed side the same inset; null entries are skipped, and an empty list changes
     * nothing.
     */
    public final void setInsets(int value, IBorder.Position... pos) {
        for (final IBorder.Position p : pos) {
            if (p != null) {
                mInsets.put(p, value);
            }
        }
    }

    /**
     * A null position yields 0 instead of a lookup.
     */
    public final int getInset(IBorder.Position pos) {
        if (pos != null) {
            return mInsets.get(pos);
        } else {
            return 0;
        }
    }

    public final float getThickness() {
        return mThickness;
    }

    public final IBorder.Type getType() {
        return mType;
    }

    public final Color getColor() {
        return mColor;
    }

    public final void setTitle(String title, FontDescription font) {
        mTitle = title;
        mTitleFont = font;
    }

    public final FontDescription getTitleFont() {
        return mTitleFont;
    }

    public final String getTitle() {
        return mTitle;
    }

}

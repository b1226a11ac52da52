package xcnf.tmpPackage.pdfGen.pdf;

import java.awt.Color;

/**
 * Add some properties/methods to a border.
 * -> Title, InsLeft, InsRight, InsTop, InsBottom
 */
public interface IBorder {

    /**
     * Describes the empty insets of a border.
     * In difference to the empty insets in this implementation, there could be additional space between the
     * requesting object and the border without any drawings/lines.
     */
    enum Position {
        /**
         * One constant per side. setInsets takes several of them to give those sides the same
         * space.
         */
        TOP, LEFT, BOTTOM, RIGHT
    }

    /**
     * The kind of border.
     */
    enum Type {
        /**
         * getType returns one of these. According to the method docs, rounding, thickness and
         * color apply only to LINE.
         */
        EMPTY, LINE, TITLED, ETCHED
    }


    /**
     * Sets whether the border is rounded (only supported for line borders).
     * 
     * @param rounded whether the border has rounded corners
     */
    void setRounded(boolean rounded);

    /**
     * Whether the border is rounded  (only supported for line borders).
     * 
     * @return whether the border is rounded
     */
    boolean isRounded();

    /**
     * Sets the additional space that is unused.
     * 
     * This is only useful if this border is used together with other borders, normally the additional properties
     * defined by this interface have only effect on the painting and no on the real size of the layout. 
     * (this is not fully true for the empty border - problem is that a layout manager / awt does handle the empty border
     * like other empty borders - resulting in a border with the size of the insets)
     *  
     * @param space the space
     * @param positions the positions for which the margin might be set
     */
    void setInsets(int space, Position... positions);

    /**
     * Returns the inset for the given position.
     * 
     * @param position the position 
     * @return the inset for this position
     */
    int getInset(Position position);

    /**
     * Returns the thickness  (only supported for line borders).
     * This is e.g. 0.5f or 2.0f.
     * 
     * @return the thickness of the border
     */
    float getThickness();

    /**
     * Returns the type of the border.
     * 
     * @return the border type
     */
    Type getType();

    /**
     * Returns the color  (only supported for line borders).
     * 
     * @return the color
     */
    Color getColor();


    /**
     * Sets the title text and the font description used to draw it.
     */
    void setTitle(String title, FontDescription fd);

    /**
     * The font description given with setTitle.
     */
    FontDescription getTitleFont();

    /**
     * Returns the title or null.
     * 
     * @return the title
     */
    String getTitle();

}

package xcnf.tmpPackage.pdfGen.pdf;

import java.awt.Color;

/**
 * Elements are placed by row and column. The overloads differ only in how span, alignment and
 * padding are given. For example, the constraint "1,2,1,1,l,t,0,0,0,0" places an element at row 1,
 * column 2, spanning one row and one column, aligned left and top, with no padding.
 */
public interface Table {

    /**
     * Adds the element at the given position.
     * 
     * @param element the element
     * @param row the row 
     * @param column the column
     */
    void add(TableElement element, int row, int column);

    /**
     * Adds the element at the given position.
     * 
     * @param element the element
     * @param row the row 
     * @param column the column
     * @param rowSpan the row span
     * @param columnSpan the column span
     */
    void add(TableElement element, int row, int column, int rowSpan, int columnSpan);

    /**
     * Adds the element and defines its alignment in both x and y.
     * 
     * @param element the element
     * @param row the row 
     * @param column the column
     * @param rowSpan the row span
     * @param columnSpan the column span
     * @param tableLayoutAlignX the alignment in X ({@link TableLayout#LEFT} etc.)
     * @param tableLayoutAlignY the alignment in Y ({@link TableLayout#TOP} etc.)
     */
    void add(TableElement element, int row, int column, int rowSpan, int columnSpan, 
            int tableLayoutAlignX, int tableLayoutAlignY);
    
    /**
     * Adds the element with a constraint, which is directly converted into the table layout constraint 
     * (see {@link TableLayout}).
     * 
     * @param element the element
     * @param constraint the constraint in the format: &lt;row&gt;,&lt;column&gt;,&lt;rowSpan&gt;,&lt;columnSpan&gt;,
     *          &lt;alignX&gt;,&lt;alignY&gt;,&lt;paddingTop&gt;,&lt;paddingLeft&gt;,&lt;paddingBottom&gt;,&lt;paddingRight&gt;
     *          where &lt;alignX&gt; and &lt;alignY&gt; the table layout constants (l, r, c, t, b) and 
     *          the padding values the number of pixels
     */
    void add(TableElement element, String constraint);

    
    /**
     * Sets the background.
     * 
     * @param background the background
     */
    void setBackground(Color background);


    /**
     * Sets a border.
     * 
     * Not more than one border is supported!
     * 
     * @param border the border to set
     */
    void setBorder(IBorder border);
}

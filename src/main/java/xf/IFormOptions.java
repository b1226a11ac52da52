package xf;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.border.Border;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IDataModel;

/**
 * Schnittstelle fuer Klassen, die die Optionen des Formulars definieren.
 *
 */
public interface IFormOptions
{
    /**
     * Default Panel color of sl applications (e.g. filter panel)
     */
    public static final Color panelColor = new Color(212,208,200);

    /**
     * Default color for the sl client form.
     */
    public static final Color formColor = new Color(230,230,230);

    /**
     * Flag for the Form class to indicate that the group should be layouted vertically
     * going along the columns.
     */
    public static final int VERTICAL = 1;

    /**
     * Flag for the form class to indicate that inner labels should nt be used
     * (i.e. horizontal groups with different for field-label-pairs).
     */
    public static final int NO_INNER_LABELS = 2;

    /**
     * Sets the number of columns of the table that makes up the main form. Instead
     * of or in addition to calling this method it is possible to explicitly specify
     * gridx and gridwidth in the GridBagConstraints when adding fields to the groups
     * of the form.
     */
    public void setColumns(int columns);

    /**
     * Returns the number of columns that the form or the inner group has.
     */
    public int getColumns(boolean inner);

    /**
     * Sets the outer border of the form, which will be drawn around the table of the
     * whole form.
     */
    public void setBorder(Border b);

    /**
     * Returns the border of the form or of a group depending on "inner".
     */
    public Border getBorder(boolean inner);

    /**
     * Set the border of a multi field. There is a one table for each multi field
     * that contains all multifield elements. For the entire table this border is 
     * drawn.
     */
    public void setMfBorder(Border b);

    /**
     * Returns the border that is drawn around the whole multifield, not just around
     * the elements.
     */
    public Border getMfBorder();

    /**
     * Sets the background of the whole form. Only opaque items are drawn with this
     * color.
     */
    public void setBackground(Color c);

    /**
     * Returns the backgrounnd color of the form (inner == false) or of a form group.
     */
    public Color getBackground(boolean inner);

    /**
     * Sets the horizontal gap to be used between cells of the form.
     */
    public void setHgap(int g);

    /**
     * Returns the horizontal gap of the form or group depending on the inner parameter.
     */
    public int getHgap(boolean inner);

    /**
     * Sets the vertical gap to be used between cells of the form.
     */
    public void setVgap(int g);

    /**
     * Returns the vertical gap between cells of the form or of groups.
     */
    public int getVgap(boolean inner);

    /**
     * Allows to set a GridBagConstraints object that is used to define placements of
     * the groups of the form. Grid defining parameters such as gridx will be ignored.
     */
    public void setFormGbc(GridBagConstraints gbc);

    /**
     * Returns the template GridBagConstraints for form groups.
     * @return the gbc
     */
    public GridBagConstraints getFormGbc();

    /**
     * Sets the GridBagConstraints to be used for placing labels of a group.
     */
    public void setLabelGbc(GridBagConstraints gbc);

    /**
     * Returns the GridBagConstraints of labels.
     */
    public GridBagConstraints getLabelGbc();

    /**
     * Sets the GridBagConstraints to be used for placing fields of a group.
     */
    public void setFieldGbc(GridBagConstraints gbc);

    /**
     * Returns the GridBagConstraints of fields.
     */
    public GridBagConstraints getFieldGbc();

    /**
     * Sets the GridBagConstraints to be used for placing empty fields as alignment
     * cells.
     */
    public void setEmptyGbc(GridBagConstraints gbc);

    /**
     * Returns the GridBagConstraints belonging to empty fields that are inserted for
     * alignment purposes.
     */
    public GridBagConstraints getEmptyGbc();

    /**
     * Sets the horizontal justification for labels.
     */
    public void setLhjust(int anchor);

    /**
     * Returns the horizontal justification for labels, i.e. whether they are
     * centered, left or right justified.
     */
    public int getLhjust(boolean inner);

    /**
     * Sets the vertical justification for labels.
     */
    public void setLvjust(int anchor);

    /**
     * Returns the vertical justification for labels.
     */
    public int getLvjust(boolean inner);

    /**
     * Sets the horizontal justification for fields.
     */
    public void setFhjust(int anchor);

    /**
     * Returns the horizontal justification for fields, i.e. whether they are
     * centered, left or right justified.
     */
    public int getFhjust(boolean inner);

    /**
     * Sets the vertical justification for fields.
     */
    public void setFvjust(int anchor);

    /**
     * Returns the vertical justification for fields.
     */
    public int getFvjust(boolean inner);

    /**
     * Allows to set the font for labels.
     * @param font Actually a PdfFont object.
     */
    public void setLabelFont(Object font);

    /**
     * Returns the font to use for labels.
     */
    public Object getLabelFont();

    /**
     * Allows to set the font for fields.
     * @param font Actually a PdfFont object.
     */
    public void setFieldFont(Object font);

    /**
     * Returns the font to use for fields.
     */
    public Object getFieldFont();

    /**
     * Sets the options for inner groups to their default values.
     */
    public void resetInner();

    /**
     * Sets the number of columns of the table that makes up the inner part of the form.
     */
    public void setInnerColumns(int columns);

    /**
     * Returns the number of columns of the inner table.
     * @return the columns
     */
    public int getInnerColumns();

    /**
     * Sets the border that is used to draw the outerline around the table of
     * the inner parts of the form.
     */
    public void setInnerBorder(Border b);

    /**
     * Returns the border of the entire table of inner form elements.
     * @return the innerBorder
     */
    public Border getInnerBorder();

    /**
     * Sets the background color of the inner groups.
     */
    public void setInnerBackground(Color c);

    /**
     * Returns the background color for groups of the inner form.
     * @return the innerBackground
     */
    public Color getInnerBackground();

    /**
     * Sets the horizontal gap between cell of the table that represents the
     * inner groups of the form.
     */
    public void setInnerHgap(int g);

    /**
     * Returns the horizontal gap to use between cells of a table representing an
     * inner group.
     * @return the innerHgap
     */
    public int getInnerHgap();

    /**
     * Sets the vertical gap between cell of the table that represents the
     * inner groups of the form.
     */
    public void setInnerVgap(int g);

    /**
     * Returns the vertical gap to use between cells of a table representing an
     * inner group.
     * @return the innerVgap
     */
    public int getInnerVgap();


    /**
     * Allows to set a GridBagConstraints object that is used to define placements of
     * labels of groups of the inner form.
     * Grid defining parameters such as gridx will be ignored.
     */
    public void setInnerLabelGbc(GridBagConstraints gbc);

    /**
     * Returns the GridBagConstraints used to place labels of groups of the inner form.
     */
    public GridBagConstraints getInnerLabelGbc();

    /**
     * Allows to set a GridBagConstraints object that is used to define placements of
     * fields of groups of the inner form.
     * Grid defining parameters such as gridx will be ignored.
     */
    public void setInnerFieldGbc(GridBagConstraints gbc);

    /**
     * Returns the GridBagConstraints used to place fields of groups of the inner form.
     * @return the innerFieldGbc
     */
    public GridBagConstraints getInnerFieldGbc();

    /**
     * Sets the backround color of the label of a selected item.
     */
    public void setInnerSelectedColor(Color c);

    /**
     * Returns the color that is used for the label background of a selected radio / 
     * checkbox.
     * @return the innerSelected
     */
    public Color getInnerSelectedColor();

    /**
     * Sets the backround color of the label of a unselected item.
     */
    public void setInnerUnselectedColor(Color c);

    /**
     * Returns the color that is used for the label background of a unselected item.
     * @return the innerUnselected
     */
    public Color getInnerUnselectedColor();

    /**
     * Some layouts need to switch between inner and outer, because
     * some groups with the same group name are not next to each other
     * but their positioning is controlled by other groups.
     * Thus the inner state might be interrupted by a group with another
     * name or no name at all.
     */
    public void setInnerSwitchColor(boolean switchColor);

    /**
     * Returns whether radio background color continues after a group, thus whether several
     * radio button groups have the same color. This method needs to return false if a
     * group with another name or one without a name was encountered in between 2 radio
     * button groups with the same name.
     * @return the switchColor
     */
    public boolean getInnerSwitchColor();


    /**
     * Specifies the Form class some boolean value that might be useful in some special cases.
     * Use functions above to use this properly.
     */
    public void setFlags(int f);

    /**
     * Returns the flags of the form.
     * @return the flags
     */
    public int getFlags();

    /**
     * Sets the ratio between the columns, defining how wide they are compared to each other.
     */
    public void setRelWidth(float[] w);

    /**
     * Returns the relative width of the form or one group of the inner form.
     * @return the relWidth
     */
    public float[] getRelWidth(boolean inner);

    /**
     * Overload without the inner flag. Arrays returned by getRelWidth(boolean) become the column
     * widths of a PdfFormTable built from these options. That table takes getColumns(inner) as its
     * row length. So for the same inner value, the array length and getColumns must agree, or the
     * table's row counter never wraps and gaps and space columns land in the wrong place.
     */
    public float[] getRelWidth();

    /**
     * Sets the ratio between the columns, defining how wide they are compared to each other.
     */
    public void setInnerRelWidth(float[] w);

    /**
     * Returns the relative width of a table that represents a group of the inner form.
     * @return the innerRelWidth
     */
    public float[] getInnerRelWidth();

    /**
     * Returns the header for the appropriate position or null so it will be ignored.
     * Full header (inclusive lines etc.) is created by the overlayer, so it can be
     * added to the form options.
     */
    PdfFormTable getHeader(IDataModel ir, int page, ConnDesc header);

    /**
     * Specifies the header that will be inserted onto each side.
     */
    void setEven(Long template);

    /**
     * Returns the header for the appropriate position or null so it will be ignored.
     * Full header (inclusive lines etc.) is created by the overlayer, so it can be
     * added to the form options.
     */
    PdfFormTable getEvenHeader(IDataModel ir, int page, ConnDesc header);

    /**
     * Specifies the header that will be inserted onto each side.
     */
    void setOdd(Long template);

    /**
     * Returns the header for the appropriate position or null so it will be ignored.
     * Full header (inclusive lines etc.) is created by the overlayer, so it can be
     * added to the form options.
     */
    PdfFormTable getOddHeader(IDataModel ir, int page, ConnDesc header);

    /**
     * Returns true if an odd page is being rendered.
     */
    boolean isOdd();

    /**
     * Advances the pagenumber by one. This way the overlayer can which set which header to render where.
     */
    public void nextPageNr();

    /**
     * Sets the current pagenumber. This method is nescessary to allow subclasses to override it to do nothing,
     * so that the page numbering can be controlled by the documentproducer.
     */
    public void setPageNr(int not);

    /**
     * Gets the current pagenumber.
     */
    public int getPageNr();
}

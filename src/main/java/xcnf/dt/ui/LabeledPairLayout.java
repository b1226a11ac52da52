/*
 * Two-column layout manager that pairs components added as "label" with components added as
 * "field", in the order they were added, one pair per row. The label column is as wide as the
 * widest label's preferred width, but never narrower than minLabelWidth. Each row is as tall as
 * its taller member, and rows are separated by gapY. layoutContainer places each label at its
 * preferred size inside its cell according to the alignment fractions. Each field starts after the
 * label column plus gapX and usually takes the rest of the parent's width.
 */
package xcnf.dt.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LabeledPairLayout implements LayoutManager {

	/**
	 * Constraint strings given when adding a component; addLayoutComponent accepts no other value.
	 */
	public static final String LABEL = "label";
	public static final String FIELD = "field";

	public static final int GAP_X = 7;
	public static final int GAP_Y = 7;
	
	/**
	 * Parallel lists in which the n-th label and the n-th field form row n. Entries beyond the
	 * shorter list are neither sized nor placed.
	 */
	private final List<Component> labels  = new ArrayList<Component>();
	private final List<Component> fields = new ArrayList<Component>();

	/**
	 * Below 1, the preferred field column is as wide as the widest field; otherwise it is
	 * labelWidth times this value. The value -1 also lets arrangeLabelsAndFields give a field only
	 * its preferred width when that is narrower.
	 */
	private int xPartitioning;
	private int gapX;
	private int gapY;
	/**
	 * Fractions of a cell's spare room by which a label is shifted; the defaults 0 and 0.5 give
	 * left-aligned, vertically centred labels.
	 */
	private float labelAlignmentX;
	private float labelAlignmentY;
	private int minLabelWidth;

	public LabeledPairLayout() {
		this(0, GAP_X, GAP_Y, 0.0f, 0.5f);
	}

	public LabeledPairLayout(final int x_partitioning) {
		this(x_partitioning, GAP_X, GAP_Y, 0.0f, 0.5f);
	}

	public LabeledPairLayout(final int gap_x, final int gap_y) {
		this(0, gap_x, gap_y, 0.0f, 0.5f);
	}

	public LabeledPairLayout(final int x_partitioning, final int gap_x, final int gap_y) {
		this(x_partitioning, gap_x, gap_y, 0.0f, 0.5f);
	}

	public LabeledPairLayout(final int x_partitioning, final int gap_x, final int gap_y,
			final float label_alignmentX, final float label_alignmentY) {
		xPartitioning = x_partitioning;
		gapX = gap_x;
		gapY = gap_y;
		labelAlignmentX = label_alignmentX;
		labelAlignmentY = label_alignmentY;
	}

	public void setPartitioning(final int x_partitioning) {
		xPartitioning = x_partitioning;
	}

	public int getPartitioning() {
		return xPartitioning;
	}

	public void setGapX(final int gap_x) {
		gapX = gap_x;
	}

	public int getGapX() {
		return gapX;
	}

	public void setGapY(final int gap_y) {
		gapY = gap_y;
	}

	public int getGapY() {
		return gapY;
	}

	public void setLabelAlignmentX(final float label_alignment_x) {
		labelAlignmentX = label_alignment_x;
	}

	public float getLabelAlignmentX() {
		return labelAlignmentX;
	}

	public void setLabelAlignmentY(final float label_alignment_y) {
		labelAlignmentY = label_alignment_y;
	}

	public float getLabelAlignmentY() {
		return labelAlignmentY;
	}

	public void setMinLabelWidth(final int min_label_width) {
		minLabelWidth = min_label_width;
	}

	public int getMinLabelWidth() {
		return minLabelWidth;
	}

	/**
	 * For example, a minimum of 50 with labels 40 and 80 wide gives 80; with no labels the minimum
	 * alone is returned.
	 */
	public int getLabelWidth() {
		int labelWidth = getMinLabelWidth();
		for (Component comp : labels)
			labelWidth = Math.max(labelWidth, comp.getPreferredSize().width);
		return labelWidth;
	}

	@Override
	public void addLayoutComponent(final String name, final Component comp) {
		// Any other string throws IllegalArgumentException; a null name fails with a
		// NullPointerException at equals.
		if (name == LABEL || name.equals(LABEL))
			labels.add(comp);
		else if (name == FIELD || name.equals(FIELD))
			fields.add(comp);
		else
			throw new IllegalArgumentException("illegal component name value");
	}

	@Override
	public void removeLayoutComponent(final Component comp) {
		// Ignore
	}

	@Override
	public Dimension preferredLayoutSize(final Container parent) {
		final Insets insets = parent.getInsets();
		final int labelWidth = getLabelWidth();
		int fieldWidth;
		// For example, partitioning 2 with labelWidth 80 gives fieldWidth 160, whatever the fields
		// prefer.
		if (xPartitioning < 1) {
			fieldWidth = 0;
			Iterator<Component> fieldIter = fields.iterator();
			while (fieldIter.hasNext()) {
				final Component comp = fieldIter.next();
				fieldWidth = Math.max(fieldWidth, comp.getPreferredSize().width);
			}
		} else
			fieldWidth = labelWidth * xPartitioning;
		int height = insets.top;
		// find height. How much height do we need? Well,
		// just find how much height each component
		// needs and determine the maximum total height.
		// This is semantically equivalent to max'ing
		// each row's pair's heights.
		Iterator<Component> labelIter = labels.iterator();
		Iterator<Component> fieldIter = fields.iterator();
		// Each complete pair adds its height plus gapY, and the trailing gap is removed once
		// below. With insets 0, gapY 7 and rows 20 and 25 high, this gives 20+7+25+7-7 = 52.
		while (labelIter.hasNext() && fieldIter.hasNext()) {
			final Component label = labelIter.next();
			final Component field = fieldIter.next();
			int compheight = Math.max(label.getPreferredSize().height, field.getPreferredSize().height);
			height += compheight + gapY;
		}
		height -= gapY;
		height += insets.bottom;
		return new Dimension(insets.left + labelWidth + gapX + fieldWidth + insets.right, height);
	}

	@Override
	public Dimension minimumLayoutSize(final Container parent) {
		// The minimum size equals the preferred size, so no smaller size is reported.
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(final Container parent) {
		arrangeLabelsAndFields(parent);
	}

	protected void arrangeLabelsAndFields(final Container parent) {
		final Insets insets = parent.getInsets();
		final int labelWidth = getLabelWidth();
		// Fields get whatever width is left of the parent after the left inset, the label column,
		// gapX and the right inset.
		int xPosField = insets.left + labelWidth + gapX;
		int availableFieldWidth = parent.getSize().width - (xPosField + insets.right);
		int yPos = insets.top;
		final Rectangle r = new Rectangle();
		Iterator<Component> fieldIter = fields.iterator();
		Iterator<Component> labelIter = labels.iterator();
		while (labelIter.hasNext() && fieldIter.hasNext()) {
			final Component label  = labelIter.next();
			final Component field = fieldIter.next();
			int height = Math.max(label.getPreferredSize().height, field.getPreferredSize().height);
			r.x = insets.left;
			r.y = yPos;
			r.width = labelWidth;
			r.height = height;
			adjustForGravity(r, label.getPreferredSize());
			// place label
			label.setBounds(r.x, r.y, r.width, r.height);
			// place field
			field.setBounds(xPosField, yPos,
			    (getPartitioning() == -1 
				    && field.getPreferredSize().width < availableFieldWidth) ? 
				    field.getPreferredSize().width : availableFieldWidth, height);
			// The next row starts below the taller cell plus gapY, matching the sum in
			// preferredLayoutSize.
			yPos += height + gapY;
		}
	}

	/**
	 * Sets r to size d, offset by the alignment fraction of the spare room. When d is larger than
	 * r, the offset is 0 and r grows to d. For example, an 80x25 cell with a 40x15 label and
	 * alignments 0 and 0.5 keeps x, adds 5 to y and becomes 40x15.
	 */
	protected void adjustForGravity(final Rectangle r, final Dimension d) {
		final int diffx;
		if (r.width > d.width)
			diffx = r.width - d.width;
		else
			diffx = 0;
		final int diffy;
		if (r.height > d.height)
			diffy = r.height - d.height;
		else
			diffy = 0;
		if (labelAlignmentX == 1.0f) {
			r.x += diffx;
		} else
			r.x += (int) (diffx * labelAlignmentX);
		if (labelAlignmentY == 1.0f) {
			r.y += diffy;
		} else
			r.y += (int) (diffy * labelAlignmentY);
		r.width = d.width;
		r.height = d.height;
	}

}

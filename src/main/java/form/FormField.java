/*
 * Wraps one mask field's Swing component so it can be placed in a Form grid and written as a cell
 * of a PdfFormTable. The constructor styles the component and shrinks its preferred width;
 * layout() then sets grid constraints and a border that depends on the component type, and places
 * it. loadValue() copies a data row into the field and remembers the row number, which pdf() later
 * reads back from the view model to print the value. Row span comes from an explicit setRows()
 * value or, when none is set, from the mask field's own line count; column span comes from
 * setColumns().
 */
package form;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.EditBox;
import xcnf.columnPackage.EditField;
import xcnf.columnPackage.LovField;

public class
FormField
	implements IFormField
{
	public
	FormField(
		IFormOptions	options
	)
	{
		myOptions	=	options;
	}

	public
	FormField(
		IFormOptions	options,
		IMaskField		field
	)
	{
		myOptions	=	options;
		myMaskField	=	field;

		// Check boxes get the form's background colour; every other field gets the standard
		// text-field border.
		if (field instanceof EditBox) {
				myMaskField.getComp().setBackground(Form.color);
		}
		else {
			myMaskField.getComp().setBorder(
					Global.tf.getBorder()
			);
		}

		setPrefSize();
	}

	/**
	 * Keeps the preferred height but sets the preferred width to 1, so the component's content
	 * does not drive the column width and the grid's horizontal fill and weight size it instead.
	 */
	public void
	setPrefSize()
	{
		Component	c		=	myMaskField.getComp();
		Dimension	dim	=	c.getPreferredSize();

		dim.width	=	1;
		c.setPreferredSize(dim);
	}

	public void
	setParams(
		String	params
	)
	{
	}

	/**
	 * Splits on whitespace and parses each token, so "30 10" gives {30.0, 10.0} and an empty
	 * string gives an empty array; a token that is not a number throws NumberFormatException.
	 */
	public float[]
	parseInternalWidths(
		String	spec
	)
	{
		StringTokenizer	st	=	new StringTokenizer(spec);
		float[]				res	=	new float[st.countTokens()];

		for (int i = 0; i < res.length; ++i)
			res[i]	=	Float.parseFloat(st.nextToken());

		return	res;
	}

	public JComponent
	getComp()
	{
		return	myMaskField.getComp();
	}

	public void
	layout(
		Form					ngp,
		List<IMaskItem>	maskItemList
	)
	{
		layout(ngp, getRows(), myColumns, maskItemList);
	}

	public void
	layout(
		Form					ngp,
		int						rows,
		int						columns,
		List<IMaskItem>	maskItemList
	)
	{
		// configure() sets the fill, anchor, weights and insets on the form before setItem()
		// places the component.
		configure(ngp);

		Component	c	=	getComp();
	    // The border depends on the component type: edit fields get the field border plus a
	    // 3-pixel left inset, LOV fields get the plain field border, and any other JComponent gets
	    // the field border.
	    if (c instanceof EditField) {
	    	JComponent							f	=	((EditField)c).getComp();
			CompoundBorder			b;

			b	=	new CompoundBorder(
					myOptions.getFieldBorder(),
					new EmptyBorder(0, 3, 0, 0)
				);
			f.setBorder(b);
	    }
		else if (c instanceof LovField) {
            JComponent f = ((LovField)c).getComp();
            Border b = myOptions.getFieldBorder();
            f.setBorder(b);
        }
	    else if (c instanceof EditBox) {
			// Check boxes keep their own border unless the options supply one; a JCheckBox does
			// not paint its border by default, so setBorderPainted(true) is needed to show it.
			Border	b	=	myOptions.getJcbBorder();

			if (b != null) {
				JCheckBox	f	=	 (JCheckBox)((EditBox)c).getComp();

				f.setBorder(b);
				f.setBorderPainted(true);
			}
		}
	    else if (c instanceof JComponent) {
	    	Border	b	=	myOptions.getFieldBorder();

	    	((JComponent)c).setBorder(b);
	    }
		ngp.setItem(c, rows, columns);

		// fill the remaining cells of the extra rows with empty labels
		if (rows > 1) {
			// Each extra row fills the width the field leaves unused with 1x1 empty labels. For
			// example, with rows=3, 4 form columns and a field span of 2, that is (3-1)*(4-2) = 4
			// labels.
			int						labelSlots	=	(rows - 1)*(ngp.getColumns() - columns);
			FormLabel	f;

			while (labelSlots-- > 0) {
				f	=	new FormLabel();
				f.setText("");
				f.layout(ngp, 1, 1, maskItemList);
            }
        }
	}

	/**
	 * Horizontal fill with an x-weight of 1 lets the field take up spare width. Subclasses
	 * override this to change the grid constraints.
	 */
	protected void
	configure(
		Form	ngp
	)
	{
		ngp.setFill(GridBagConstraints.HORIZONTAL);
		ngp.setAnchor(GridBagConstraints.CENTER);
		ngp.setWeights(1.0, 0.0);
		ngp.setInsets(myInsets);
	}

	public void
	setModel(
		IDataModel	model,
		int						column
	)
	{
		myMaskField.setModel(model, column);
	}

	public void
	loadValue(
		int	row
	)
	{
		myMaskField.loadValue(row);
		// pdf() reads the value from this row, so loadValue must run before pdf output.
		myRow	=	row;
	}

	public void
	clear()
	{
		myMaskField.clearValue();
	}

	public boolean
	isEmpty(
		int	row
	)
	{
		return	myMaskField.isEmpty(row);
	}

	public int
	getColumn()
	{
		return	myMaskField.getColumn();
	}

	public int
	getColumns()
	{
		return	myColumns;
	}

	public void
	setColumns(
		int	columns
	)
	{
		myColumns	=	columns;
	}

	public int
	getRows()
	{
		// -1 means no explicit row count, so the mask field's line count is used.
		return	myRows == -1 ? myMaskField.getLines() : myRows;
	}

	public void
	setRows(
		int	rows
	)
	{
		myRows	=	rows;
	}

	public void
	build()
		throws	Exception
	{
	}

	public int
	getLabelAnchor()
	{
		// Labels of multi-line fields sit at the top-right, so they line up with the first line
		// instead of the vertical centre.
		return	getRows() > 1 ? GridBagConstraints.NORTHEAST : GridBagConstraints.EAST;
	}

	public void
	setValueModifier(
		IValueModifier	m
	)
	{
	}

	public void
	pdf(
		PdfFormTable	t
	)
	{
		pdf(t, getRows(), myColumns);
	}

	public void
	pdf(
		PdfFormTable	t,
		int						rows,
		int						columns
	)
	{
		configurePdf(t);


		int					column	=	myMaskField.getColumn();

		// Nothing is written when the field is not bound to a column, but configurePdf has already
		// changed the table's border, alignment and padding.
		if (column == -1)
			return;

		IViewModel  m	=	(IViewModel) myMaskField.getDataModel();
		AColumnDesc cd	=	m.getColumnDesc(column);

		if (cd instanceof ColumnDescBoolean) {
			// In text mode, null prints as an empty string, true as "ja" and false as "nein".
			if (myOptions.getJaNein()) {
				Boolean	value	=	(Boolean) m.getValueAt(myRow, column);
				String	v		=	value != null ? value.booleanValue() ? "ja" : "nein" : "";

				t.addField(v, columns);
			}
			else {
				Boolean	value	=	(Boolean) m.getValueAt(myRow, column);

				if (value == null)
					value	=	Boolean.FALSE;

				// In check-box mode a one-key ClickPanel is drawn. It gets key 1 when the value is
				// true and null otherwise, and a null value counts as false.
				ClickPanel	p	=	new ClickPanel(myOptions, new JCheckBox(), true);
				p.setBackground(Form.color);

				Integer		key	=	1;
				p.setKey(1);

				// temporarily narrow the checkbox padding for this table
				float		save	=	ClickPanel.leftPad;
				ClickPanel.leftPad	=	6.0F;
				p.pdf(t, value != null && value.booleanValue() ? key : null, 1, 2);
				ClickPanel.leftPad	=	save;
			}
		}
		else {
			Object	value	=	m.getValueAt(myRow, column);
			String	v		=	cd.getRenderedValue(m, myRow, value);
	
			// An empty rendered value is replaced by a single space, so the cell still gets text.
			if (v.isEmpty())
				v	=	" ";
	
			// A single-row span prints as a field; a taller span prints as an area covering rows x
			// columns.
			if (rows == 1)
				t.addField(v, columns);
			else
				t.addArea(v, rows, columns);
		}
	}

	protected void
	configurePdf(
		PdfFormTable	t
	)
	{
		t.setBorder(false, false, false, false);
		t.convertAlignment(GridBagConstraints.NORTH);
		// A right pad of -1 means unset, and the default of 4 is used.
		if (myRightPad != -1)
			t.setCellPadding(
				myTopPad,
				myLeftPad,
				myBottomPad,
				myRightPad
			);
		else
			t.setCellPadding(
				myTopPad, myLeftPad, myBottomPad, 4
			);
	}

	public void
	setRightPad(
		int	pad
	)
	{
		myRightPad	=	pad;
	}

	public void
	setLeftPad(
		int	pad
	)
	{
		myLeftPad	=	pad;
	}

	protected IFormOptions																		myOptions;
	protected IMaskField																			myMaskField;
	/**
	 * Set by loadValue; it is the model row that pdf() prints.
	 */
	protected int																							myRow;

	protected Insets																					myInsets			=	new Insets(0, 6, 0, 6);
	protected int																							myTopPad			=	0;
	protected int																							myRightPad		=	-1;
	protected int																							myBottomPad		=	0;
	protected int																							myLeftPad			=	6;
	/**
	 * Number of grid columns the field spans in layout() and pdf().
	 */
	protected int																							myColumns			=	1;
	protected int																							myRows				=	-1;
}

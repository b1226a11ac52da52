/*
 * Lays out a matrix of mask items: one line per entry of line[] and one cell per entry of
 * columnHeader[], with column[i][k] giving the model column of each cell. The setters for header,
 * column headers, lines and column indices (and column widths for pdf) must be called before
 * build(), which creates the mask items and places them in an inner Form. The outer form then
 * holds that inner form as one item, and the matrix's mask items are added to the caller's list.
 * The PDF output rebuilds the same matrix as a table, printing each cell through a temporary
 * FormField.
 */
package form;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.dacPackage.SimpleCnfMask;

public class
FormFieldArrayMask
	extends	FormField
	implements	IFormItem
{
	public
	FormFieldArrayMask(
		IFormOptions	options
	)
	{
		super(options);
	}

	public JComponent
	getComp()
	{
		return	myForm;
	}

	public void
	setModel(
		IDataModel	model,
		int						column
	)
	{
		myModel	=	model;
	}

	public void
	loadValue(
		int	row
	)
	{
		// Every cell loads the same row; this class keeps no row of its own.
		for (int i = 0; i < line.length; ++i)
			for (int k = 0; k < columnHeader.length; ++k)
				maskItem[i][k].loadValue(row);
	}

	public void
	clear()
	{
		for (int i = 0; i < line.length; ++i)
			for (int k = 0; k < columnHeader.length; ++k)
				maskItem[i][k].clearValue();
	}

	public boolean
	isEmpty(
		int	row
	)
	{
		// Returns true as soon as any single cell is empty.
		for (int i = 0; i < line.length; ++i)
			for (int k = 0; k < columnHeader.length; ++k)
				if (maskItem[i][k].isEmpty(row))
					return	true;

		return	false;
	}

	public int
	getRows()
	{
		return	1;
	}

	public void
	build()
	   throws	Exception
	{
		// The inner form has one label column plus one column per header; its first row is the
		// header text followed by the column headers.
		myForm	=	new Form(myOptions, 0, 0);

		myForm.setColumns(1 + columnHeader.length);
		FormLabel							l;

		l	=	new FormLabel();
		l.setText(header);
		l.setInsets(new Insets(2, 0, 2, 0));
		l.setAnchor(GridBagConstraints.WEST);
		l.layout(myForm, null);
		for (String element : columnHeader) {
			l    =   new FormLabel();
			l.setText(element);
			Insets ins = new Insets(0, 0, 0, 0);
			l.setInsets(ins);
			l.setAnchor(GridBagConstraints.CENTER);
			l.layout(myForm, null);
		}

		// The cells are created row by row, and each cell's border is set to the standard
		// text-field border.
		maskItem	=	new IMaskItem[line.length][columnHeader.length];
		for (int i = 0; i < line.length; ++i) {
			for (int k = 0; k < columnHeader.length; ++k) {
				int                       type    	=   myOptions.getFormMode();
				boolean                   allNew  	=   myOptions.getAllNew();
				boolean[]                 modified	=   myOptions.getModified();
				ISelectDialogPanel        panel   	=   myOptions.getSelectDialogPanel();
				maskItem[i][k]  =   SimpleCnfMask.makeMaskItem(type,
						myModel, column[i][k], allNew, modified, panel);
				maskItem[i][k].setModel(myModel, column[i][k]);
				maskItem[i][k].getField().setBorder(Global.tf.getBorder());
			}

			// The line label is bound to the first cell of its line. When that cell is an
			// EmptyMaskItem, the label takes the form's background.
			l	=	new FormLabel(maskItem[i][0], line[i]);
			if(maskItem[i][0] instanceof EmptyMaskItem)
				l.getComp().setBackground(myForm.getBackground());
			l.setInsets(new Insets(2, 12, 2, 0));
			l.setAnchor(GridBagConstraints.EAST);
			l.layout(myForm, null);

			for (int k = 0; k < columnHeader.length; ++k) {
				// The constraints are set again before each cell because the cells use BOTH fill
				// and 2/6-pixel insets, which differ from the labels.
				myForm.setFill(GridBagConstraints.BOTH);
				myForm.setAnchor(GridBagConstraints.CENTER);
				myForm.setWeights(1, 0);
				myForm.setInsets(new Insets(2, 6, 2, 6));
				JComponent c = maskItem[i][k].getField();
				// Placeholder cells blend into the background and keep their size through an empty
				// 6-pixel border.
				if(maskItem[i][k] instanceof EmptyMaskItem){
					c.setBackground(myForm.getBackground());
					c.setBorder(new EmptyBorder(6, 6, 6, 6));
				}
					
				myForm.setItem(c, 1, 1);
			}
		}
	}

	public int
	getLabelAnchor()
	{
		return	GridBagConstraints.NORTHEAST;
	}

	public void
	setValueModifier(
		IValueModifier	m
	)
	{
		myModifier	=	m;
	}

	public void
	pdf(
		PdfFormTable	t
	)
	{
		pdf(t, 1, 1);
	}

	public void
	pdf(
		PdfFormTable	t,
		int rows,
		int columns
	)
	{
		PdfFormTable 				tt;

		// The widths are used as given, and cells are added in rows of 1 + columnHeader.length.
		tt	=	new PdfFormTable(columnWidth);
		tt.setParams(myOptions.getPdfParams());
		tt.setFontSize(myOptions.getFontSize());

		tt.setBackground(Form.color);

		FormLabel			l;

		l	=	new FormLabel();
		l.setText(header);
		l.setInsets(new Insets(6, 6, 6, 0));
		l.setAnchor(GridBagConstraints.WEST);
		l.setBackground(Form.color);
		l.pdf(tt);
		
		for (String element : columnHeader) {
			l    =   new FormLabel();
			l.setText(element);
			Insets ins = new Insets(0, 0, 0, 0);
			l.setInsets(ins);
			l.setAnchor(GridBagConstraints.CENTER);
			l.setBackground(Form.color);
			l.pdf(tt);
		}

		EditDesc			cd;

		for (int i = 0; i < line.length; ++i) {
			// Lines whose first column is -1 are left out of the PDF entirely, including their
			// label and separator.
			if (column[i][0] != -1) {
				cd	=	myModel.getEditDesc(column[i][0]);
				// An explicit line text takes priority over the column's mask label.
				String text	=	line[i] != null ? line[i] : cd.maskLabel;

				l	=	new FormLabel();
				l.setText(text);
				l.setInsets(new Insets(0, 0, 0, 0));
				l.setAnchor(GridBagConstraints.EAST);
				l.setBackground(Form.color);
				l.pdf(tt);

				for (int k = 0; k < columnHeader.length; ++k) {
					IMaskField	mf	=	maskItem[i][k].getMaskField();
					// Building a FormField on the cell's mask field also re-applies its border and
					// preferred width. The field's row is copied from the mask field so pdf()
					// prints the loaded value.
					FormField	f		=	new FormField(myOptions, mf);
					f.myRow		=	mf.getRow();
					f.pdf(tt);
				}

				// A separator is placed between printed lines, but not after the last line.
				if (i < line.length - 1) {
					new FormSeparator(null, 2, Form.color)
					.pdf(tt);
				}
			}
		}

		configurePdf(t);
		t.addTable(tt, rows, columns);
	}

	protected void
	configurePdf(
		PdfFormTable	t
	)
	{
		t.setBorder(false, false, false, false);
		t.convertAlignment(GridBagConstraints.CENTER);
		t.setCellPadding(0, 4, 0, 4);
	}
	
	public void
	setHeader(
		String header
	)
	{
		this.header	=	header;
	}

	public void
	setColumnHeader(
		String[] columnHeader
	)
	{
		this.columnHeader	=	columnHeader;
	}

	public void
	setLine(
		String[] line
	)
	{
		this.line	=	line;
	}

	public void
	setColumn(
		int[][] column
	)
	{
		this.column =	column;
	}

	public void
	setColumnWidth(
		float[]	columnWidth
	)
	{
		this.columnWidth	=	columnWidth;
	}

	/**
	 * The inner form is placed as one item spanning myColumns, and its mask items are added to the
	 * caller's list. It counts as one placed item, so count goes up by one.
	 */
	public int
	layout(
		Form							ngp,
		int								count,
		List<IMaskItem>	maskItemList
	)
	{
			ngp.setFill(GridBagConstraints.BOTH);
		ngp.setAnchor(GridBagConstraints.CENTER);
		ngp.setWeights(1, 0);
		ngp.setInsets(new Insets(0, 16, 0, 8));
			ngp.setItem(myForm, 1, myColumns);

		for (int i = 0; i < line.length; ++i)
			for (int k = 0; k < columnHeader.length; ++k)
				maskItemList.add(maskItem[i][k]);

		return	count + 1;
	}

	/**
	 * The table spans two rows, and the returned count goes up by the number of columns spanned.
	 */
	public int
	pdf(
		PdfFormTable	t,
		int						count
	)
	{
			pdf(t, 2, myColumns);

		return	count + myColumns;
	}


	protected IDataModel																myModel;
	protected JPanel																	myPanel;
	protected Form																		myForm;
	protected Insets																	myIns			=	new Insets(0, 0, 0, 0);
	protected ClickPanel[][]													myClickPanel;
	protected IValueModifier													myModifier;
	protected String																	header;
	protected String[]																columnHeader;
	protected String[]																line;
	/**
	 * Model column index for each cell, as [line][column header]; -1 in the first position hides a
	 * line in the PDF.
	 */
	protected int[][]																	column;
	protected float[]																	columnWidth;
	protected IMaskItem[][]														maskItem;
}

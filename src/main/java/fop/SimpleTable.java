package fop;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;

/**
 * Basic table for printing single values or a number of value rows.
 *
 */

public class SimpleTable extends BasicTable {
	/**
	 * Create table with given number of columns, specifying the width of each column
	 * in relative form.
	 *
	 * @param doc the FopDocument to use for this table
	 * @param widths the list of column widths as relative values
	 */
	public SimpleTable(FopDocument doc, double[] widths) {
		super(doc, widths);
	}

	/** Add a table header that spans all columns. 
	 *  @param text text to write
	 *  @param align horizontal align in cell
	 *  @throws Exception
	 */
	public void addSpanHeader(String text, String align)
		throws Exception {
		// The colspan is the number of columns, so this one cell fills the whole header row. It
		// uses the label background, border and padding.
		String cp =
			makeCellParams(
				myWidths.length + "",
				myLabelBackground,
				myLabelBorder,
				myLabelPadding);
		FopParams p = new FopParams();
		p.add("font-weight", "bold");
		p.add("text-align", align);
		addSpanHeader(text, cp, p.toXml());
	}

	/** Add a table header using the given parameters that spans all columns. 
	 *  @param text text to write
	 *  @param cellParams parameters for fo:table-cell
	 *  @param blockParams parameters for fo:block
	 *  @throws Exception
	 */
	public void addSpanHeader(
		String text,
		String cellParams,
		String blockParams)
		throws Exception {
		// The row must be closed before the header that contains it, so these tags stay in this
		// order.
		myDoc.sTag("table-header", null);
		myDoc.sTag("table-row", null);
		setCellParams(cellParams);
		setBlockParams(blockParams);
		addCell(text);
		myDoc.eTag("table-row");
		myDoc.eTag("table-header");
	}

	/**
	 * Add a label cell
	 * @param text text to be written
	 * @param align horizontal align
	 * @throws Exception
	 */
	public void addLabel(String text, String align) throws Exception {
		addLabel(text, align, 1);
	}

	/**
	 * Add a label cell
	 * @param text text to be written
	 * @param align horizontal align
	 * @param colspan number of columns to merge
	 * @throws Exception
	 */
	public void addLabel(String text, String align, int colspan)
		throws Exception {
		// These fields are shared scratch state. Every call overwrites all of them before addT
		// reads them, so no setting carries over from an earlier cell.
		myColspan = colspan + "";
		myBackground = myLabelBackground;
		myBorder = myLabelBorder;
		myPadding = myLabelPadding;
		myLineHeight = myLabelLineHeight;
		myFontSize = myLabelFontSize;
		myAlign = align;
		myStartIndent = myLabelStartIndent;
		mySpaceBefore = myLabelSpaceBefore;
		addT(text);
	}

	/** 
	 * Add a text cell with default background, same as {@link #addText(String, String, String, int)}  
	 * with colspan=1, white background, and horizontal align
	 * @param text text to be written
	 * @param align horizontal align
	 * @throws Exception
	 */
	public void addText(String text, String align) throws Exception {
		// This overload always uses a white background and spans one column.
		addText(text, "#FFFFFF", align, 1);
	}

	/**
	 * Add a text cell, possibly merging several columns.
	 * This is similar to {@link #addLabel(String, String, int)} except for the background color.
	 * @param text text to be written
	 * @param align horizontal align
	 * @param background backgrount color
	 * @param colspan number of columns to merge
	 * @throws Exception
	 */
	public void addText(
		String text,
		String background,
		String align,
		int colspan)
		throws Exception {
		myColspan = colspan + "";
		myBackground = background;
		myBorder = myTextBorder;
		myPadding = myTextPadding;
		myLineHeight = myTextLineHeight;
		myFontSize = myTextFontSize;
		myAlign = align;
		myStartIndent = myTextStartIndent;
		mySpaceBefore = myTextSpaceBefore;
		addT(text);
	}

	/** Called by {@link #addLabel(String, String, int)} and  {@link #addText(String, String, String, int)}. */
	protected void addT(String text) throws Exception {
		// Reads the fields the caller has just set, so it must only be called after addLabel or
		// addText has filled them.
		myCellParams =
			makeCellParams(
				myColspan,
				myBackground,
				myBorder,
				myPadding);
		myBlockParams =
			makeBlockParams(myLineHeight, myFontSize, myAlign);
		// Hands off to the one-argument addText once the cell and block parameters are stored.
		addText(text);
	}

	/**
	 * Add a single data row to the table with labels and values of the given model, offering a list
	 * of columns to be used as well as horizontal alignment for labels and values. 
	 * <p> Use this method like this:
	 * <code><pre>
	 * SimpleTable t = new SimpleTable(doc, widths);
	 * t.openTable(...);
	 * IViewModel m = ...;
	 * for (int row: ...) {
	 *    t.addModelRow(m, ...);
	 *    t.nl();
	 * }
	 * t.closeTable();
	 * </pre></code>
	 * Here the table is created once at the beginning of everything before the loop, and closed 
	 * at the end, whereas rows are added within the loop <p>
	 * A call to {@link #addModel(IViewModel, int[], String, String)} is simpler instead, and should be preferred.
	 * The call to this method requires one row to be present.
	 * @param m the model whose rows are to be represented
	 * @param row the selected row to use to render values
	 * @param columns the list of columns to use
	 * @param labelAlign horizontal align of labels
	 * @param valueAlign horizontal align of values
	 * @param fill if true values from the model will be rendered, otherwise empty cells will inserted
	 */
	public void addModelRow(
		IViewModel m,
		int row,
		int[] columns,
		String labelAlign,
		String valueAlign,
		boolean fill)
		throws Exception {
		// Each listed column gives a label cell followed by a value cell, so one call adds 2 ×
		// columns.length cells. For example, 3 columns give 6 cells. With fill false, an empty
		// value cell keeps the label/value pairs in step.
		for (int col : columns) {
			AColumnDesc cd = m.getColumnDesc(col);
			addLabel(cd.columnLabel, labelAlign);
			if (fill) {
				String v =
					cd.getRenderedValue(
						m,
						row,
						m.getValueAt(row, col));
				addText(v, valueAlign);
			}
			else {
				addText("", valueAlign);
			}
		}
	}

	/**
	 * Add the headers and rows of the given model to the table, offering a list
	 * of columns to be used as well as horizontal alignment for labels and values.
	 * <p> Use this method like this:
	 * <code><pre>
	 * SimpleTable t = new SimpleTable(doc, widths);
	 * t.openTable(...);
	 * IViewModel m = ...;
	 * t.addModel(m, ...);
	 * t.closeTable();
	 * </pre></code>
	 * A call to this method is preferable to calling {@link #addModelRow(IViewModel, int, int[], String, String, boolean)} repeatedly.
	 * @param m the model whose rows are to be represented
	 * @param columns the list of columns to use
	 * @param labelAlign horizontal align of labels
	 * @param valueAlign horizontal align of values
	 */
	public void addModel(
		IViewModel m,
		int[] columns,
		String labelAlign,
		String valueAlign)
		throws Exception {
		// Labels are written once, one per listed column. Values then follow row by row,
		// columns.length cells per model row. A model with no rows yields only the labels.
		for (int col : columns) {
			AColumnDesc cd = m.getColumnDesc(col);
			addLabel(cd.columnLabel, labelAlign);
		}
		int rows = m.getRowCount();
		for (int i = 0; i < rows; i++) {
			for (int col : columns) {
				AColumnDesc cd = m.getColumnDesc(col);
				String v = cd.getRenderedValue(m, i, m.getValueAt(i, col));
				addText(v, valueAlign);
			}
		}
	}

	/**
	 * Public defaults for label cells. Changing them affects only cells added afterwards.
	 */
	public String myLabelBackground = "#DCDCDC";
	public String myLabelBorder = "0.5pt solid black";
	public String myLabelPadding = "8pt";
	public String myLabelLineHeight = null;
	public String myLabelFontSize = "10pt";
	public String myLabelStartIndent = null;
	public String myLabelSpaceBefore = null;

	/**
	 * Defaults for text cells. Their background comes from the addText argument instead.
	 */
	public String myTextBorder = "0.5pt solid black";
	public String myTextPadding = "8pt";
	public String myTextLineHeight = null;
	public String myTextFontSize = "10pt";
	public String myTextStartIndent = null;
	public String myTextSpaceBefore = null;

	/**
	 * Per-cell values set by addLabel and addText and consumed by addT.
	 */
	protected String myColspan;
	protected String myBackground;
	protected String myBorder;
	protected String myPadding;
	protected String myLineHeight;
	protected String myFontSize;
	protected String myAlign;
}

package form;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.awt.GridBagConstraints;

/**
 * Form table for PDF output
 */
public class PdfFormTable extends PdfPTable {
	
	/**
	 * Create a table with column widths relative to the first column
	 */
	public static PdfFormTable makeTable(float []width) {
		// A null width array gives a one-column table.
		if ( width == null ) {
			width = new float[1];
			width[0] = 1;
		}
		// Every width is divided by the first, so width[0] must be non-zero. Example: {2, 4, 6}
		// becomes {1, 2, 3}.
		float []relativeWidth = new float[width.length];
		for ( int k=0; k<relativeWidth.length; k++ ) {
			relativeWidth[k] = width[k]/width[0];
		}
		return new PdfFormTable(relativeWidth);
	}

	/**
	 * Constructor with column size 
	 * 
	 * @param columns   Column size of the table
	 */
	public PdfFormTable(int columns) {
		// myColumns is set so that getColumns() and addSeparator(int, Color) use the column count.
		super(columns);
		myColumns = columns;
	}
	
	/**
	 * Constructor with width array
	 * @param relativeWidth   Relative width array
	 */
	public PdfFormTable(float []relativeWidth) {
		super(relativeWidth);
		myColumns = relativeWidth.length;  
	}
	
	public void setParams(IPdfFormParams p) {
		params = p;
	}
	
	// Return number columns.
	public int getColumns() {
		return myColumns;
	}
	
	/**
	 * Add a label to the table
	 * 
	 * @param label    Text to output
	 * @param rows     Number of rows used in this cell
	 * @param columns  Number of columns used in this cell
	 */
	public void addLabel(String label, int rows, int columns) {
		Chunk ch = new Chunk(label);
		ch.setFont(myFont);
		Phrase ph = new Phrase (ch);
		PdfPCell cell = new PdfPCell(ph);
		addCell(cell, rows, columns);	
	}
	
	/**
	 * Add an underlined label to the table
	 * 
	 * @param label    Text to output
	 * @param rows     Number of rows used in this cell
	 * @param columns  Number of columns used in this cell
	 */
	public void addLabelUl(String label, int rows, int columns) {
		Chunk ch = new Chunk(label);
		ch.setFont(myFontUl);
		Phrase ph = new Phrase (ch);
		PdfPCell cell = new PdfPCell(ph);
		addCell(cell, rows, columns);	
	}
	
	/** 
	 * Add a field to the table
	 * 
	 * @param text     Text to output
	 * @param columns  Number of columns used in this cell
	 */
	public void addField(String text, int columns) {
		// The field is a one-column nested table, so it can carry its own white background, full
		// border and padding without changing this table's format state.
		PdfFormTable t = new PdfFormTable(1); 
		// The font size is cut to a whole number, so 8.5 becomes 8.
		t.setFontSize((int)myFont.getSize());
		t.setBorder(true, true, true, true);
		t.setBackground(Color.white);
		t.setAlignment(Element.ALIGN_LEFT, 1);
		// Without params the padding is 1, 4, 3, 2 points for top, left, bottom and right.
		float top = (params != null) ? params.getFieldTop() : 1;
		float left = (params != null) ? params.getFieldLeft() : 4;
		float bottom = (params != null) ? params.getFieldBottom() : 3;
		float right = (params != null) ? params.getFieldRight() : 2;
		t.setCellPadding(top, left, bottom, right);
		t.addLabel(text, 1, 1);
		addTable(t, 1, columns);
	}
	
	/** 
	 * Add a text area to the table
	 * 
	 * @param text     Text to output
	 * @param rows     Number of rows used in this cell
	 * @param columns  Number of columns used in this cell
	 */
	public void addArea(String text, int rows, int columns) {

		// A text area is a one-column nested table with one row per line of text.
		PdfFormTable t = new PdfFormTable(1); 
		t.setFontSize((int)myFont.getSize());
		t.setBackground(Color.white);
		t.setAlignment(Element.ALIGN_LEFT, 1);
		t.setCellPadding(1, 4, 2, 2);

		// Remove trailing enters
		int lastPos = text.length()-1;
		// Trailing newlines are removed so that they do not become blank rows. They would
		// otherwise take up rows meant for padding at the end.
		while ( lastPos >= 0 && text.charAt(lastPos) == '\n' ) {
			text = text.substring(0, lastPos);
			lastPos--;
		}
		int count = 0;
		int pos = text.indexOf('\n');
		// At most rows lines are taken. Lines beyond that are not output.
		while ( pos != -1 && count < rows) {
			String term = text.substring(0, pos);
			text = text.substring(pos+1);			
			if ( count == 0 ) {
				t.setBorder(true, true, true, false);	
			}
			else if ( count + 1 == rows ) { 
				t.setBorder(true, true, false, true);
			}
			if ( count > 0 ) {
				t.setBorder(true, true, false, false);
			}
			t.setAreaBorder(count, rows);
			t.addLabel(term, 1, 1);
			count++;
			pos = text.indexOf('\n');
		}
		// Text after the last newline becomes its own row if a row is still free.
		if ( count < rows && !text.isEmpty() ) {
			t.setAreaBorder(count, rows);
			t.addLabel(text, 1, 1);
			count++;
		}
		// Blank rows fill the area to exactly rows rows. Example: "a\nb\n\n" with rows=4 gives
		// rows "a", "b" and two blank rows.
		for ( ; count < rows; count++ ) {
			t.setAreaBorder(count, rows);
			t.addLabel("\n", 1, 1);
		}
		addTable(t, rows, columns);
	}

	
	/**
	 * The first row is open at the bottom, the last row is open at the top, and middle rows get
	 * only side borders. The stacked rows then read as one framed box.
	 */
	protected void setAreaBorder(int count, int rows) {
		if ( count == 0 ) {
			setBorder(true, true, true, false);	
		}
		else if ( count + 1 == rows ) { 
			setBorder(true, true, false, true);
		}
		else {
			setBorder(true, true, false, false);
		}	
	}
	
	/**
	 * Add a image to the table
	 * 
	 * @param im       Image to add
	 * @param rows     Number of rows used in this cell
	 * @param columns  Number of columns used in this cell
	 */
	public void addImage(Image im, int rows, int columns) {
		PdfPCell cell = new PdfPCell(im);
		addCell(cell, rows, columns);
	}
	
	/**
	 * Add nested table to the table
	 * 
	 * @param t        Table to add
	 * @param rows     Number of rows used in this cell
	 * @param columns  Number of columns used in this cell
	 */
	public void addTable(PdfPTable t, int rows, int columns) {
		PdfPCell cell = new PdfPCell(t);
		addCell(cell, rows, columns);		
	}
	
	/**
	 * Add a separator to the table
	 * @param points  Height of the separator in points
	 * @param c       Color
	 */
	public void addSeparator(int points, Color c) {
		// This changes the table's format state, and the change stays in force for later cells
		// until the format is set again or resetFormat is called.
		setBorder(false, false, false, false);
		setBackground(c);
		// The height comes from the top padding of an empty cell.
		setCellPadding(points, 0, 0, 0);
		setAlignment(Element.ALIGN_CENTER, 1);
		addLabel("", 1, myColumns);
	}
	
	/**
	 * Add a separator to the table
	 * @param columns Number of columns of the cell
	 * @param points  Height of the separator in points
	 * @param c       Color
	 */
	public void addSeparator(int columns, int points, Color c) {
		setBorder(false, false, false, false);
		setBackground(c);
		setCellPadding(points, 0, 0, 0);
		setAlignment(Element.ALIGN_CENTER, 1);
		addLabel("", 1, columns);
	}
	
	/**
	 * Add a cell to the table
	 * 
	 * @param cell     The cell
	 * @param rows     Number of rows used in this cell
	 * @param columns  Number of columns used in this cell
	 */
	public void addCell(PdfPCell cell, int rows, int columns) {
		// The current format state (background, borders, padding, alignment) is copied into the
		// cell when it is added. Setters therefore affect only cells added after them.
		cell.setBackgroundColor(myBackground);
		setBorderSide(cell);
		cell.setPaddingTop(topPad);
		cell.setPaddingLeft(leftPad);
		cell.setPaddingBottom(bottomPad);
		cell.setPaddingRight(rightPad);
		cell.setHorizontalAlignment(horizontalAlign);
		cell.setVerticalAlignment(verticalAlign);
		// The rows argument is not applied to the cell. Only a column span above 1 is set.
		if ( columns > 1 ) 
			cell.setColspan(columns);
		addCell(cell);	
	}
	
	/**
	 * Set cell background color
	 * @param c  Background color
	 */
	public void setBackground(Color c) {
		// Null falls back to the default background instead of clearing it.
		myBackground = (c != null) ? c : myDefaultBg;
	}
	
	/**
	 * Return the background color
	 * @return background color
	 */
	public Color getBackground() {
		return myBackground;
	}
		
	/**
	 * Sets the cell padding for all four sides, expressed in points.
	 * @param top     Top border
	 * @param left    Left border
	 * @param bottom  Bottom border
	 * @param right   Right border
	 */
	public void setCellPadding(float top, float left, float bottom, float right) {
		topPad = top;
		leftPad = left;
		bottomPad = bottom;
		rightPad = right;
	}
	
	/**
	 * Set horizontal and vertical alignment
	 *  @param horizontal   The horizontal element alignment
	 *  @param vertical    The vertical element alignment
	 */
	public void setAlignment(int horizontal, int vertical) {
		horizontalAlign = horizontal;
		verticalAlign = vertical;
	}
	
	/**
	 * Set font size
	 * @param size 	Font size
	 */
	public void setFontSize(int size) {
		// All three fonts are resized, so a later setFontBold or addLabelUl keeps the same size.
		myNormalFont.setSize(size);
		myBoldFont.setSize(size);
		myFontUl.setSize(size);
	}
	
	/**
	 * Set font weight
	 * @param bold   boolean bold
	 */
	public void setFontBold(boolean bold) {
		if ( bold ) {
			myFont = myBoldFont;
		}
		else
			myFont = myNormalFont;
	}
	
	/**
	 * The argument order is left, right, top, bottom.
	 */
	public void setBorder(boolean lb, boolean rb, boolean tb, boolean bb) {
		this.lb = lb;
		this.rb = rb;
		this.tb = tb;
		this.bb = bb;
	}
	
	protected void setBorderSide(PdfPCell cell) {
		if ( lb )
			cell.enableBorderSide(PdfPCell.LEFT);
		else
			cell.disableBorderSide(PdfPCell.LEFT);
		if ( rb )
			cell.enableBorderSide(PdfPCell.RIGHT);
		else
			cell.disableBorderSide(PdfPCell.RIGHT);
		if ( tb )
			cell.enableBorderSide(PdfPCell.TOP);
		else
			cell.disableBorderSide(PdfPCell.TOP);
		if ( bb)
			cell.enableBorderSide(PdfPCell.BOTTOM);
		else
			cell.disableBorderSide(PdfPCell.BOTTOM);
	}
	
	/**
	 * Maps a GridBagConstraints anchor, as used by the screen form, to cell alignments. Anchors
	 * other than CENTER and the eight compass values fall to the default branch.
	 */
	public void convertAlignment(int anchor) {
		setAlignment(getHorizontalAlign(anchor), getVerticalAlign(anchor));
	}
	
	// Map a GridBagConstraints anchor to a horizontal cell alignment
	private int getHorizontalAlign(int anchor) {
		switch (anchor) {
			case GridBagConstraints.CENTER:
			case GridBagConstraints.NORTH:
			case GridBagConstraints.SOUTH:
				return Element.ALIGN_CENTER;

			case GridBagConstraints.NORTHEAST:
			case GridBagConstraints.EAST:
			case GridBagConstraints.SOUTHEAST:
				return  Element.ALIGN_RIGHT;
				
			case GridBagConstraints.SOUTHWEST:
			case GridBagConstraints.WEST:
			case GridBagConstraints.NORTHWEST:			
				return  Element.ALIGN_LEFT;
			
			default: 
				return Element.ALIGN_CENTER;
		}
	}
	
	// Map a GridBagConstraints anchor to a vertical cell alignment
	private int getVerticalAlign(int anchor) {
		switch (anchor) {
			case GridBagConstraints.CENTER:
			case GridBagConstraints.EAST: 
			case GridBagConstraints.WEST:
				return Element.ALIGN_MIDDLE;
				
			case GridBagConstraints.NORTH:
			case GridBagConstraints.NORTHEAST:
			case GridBagConstraints.NORTHWEST:
				return Element.ALIGN_TOP;
				
			case GridBagConstraints.SOUTHEAST:
			case GridBagConstraints.SOUTH:
			case GridBagConstraints.SOUTHWEST:
				return Element.ALIGN_BOTTOM;

			default:
				return Element.ALIGN_MIDDLE;
		}
	}
	
	/**
	 * Restores border, padding, alignment, background and current font to the field defaults. Font
	 * sizes and params are kept.
	 */
	public void resetFormat() {
		this.myDefaultBg = Color.LIGHT_GRAY;
		myBackground = myDefaultBg;
		topPad = 4;
		leftPad = 4;
		bottomPad = 4;
		rightPad = 4;
		horizontalAlign = Element.ALIGN_CENTER;
		verticalAlign = Element.ALIGN_MIDDLE;
		myFont = myNormalFont;
		lb=true;
		rb=true;
		tb=true;
		bb=true;
	}
	
	
	protected IPdfFormParams params;
	
	protected int myColumns;
	protected Color myDefaultBg = Color.LIGHT_GRAY;
	protected Color myBackground = myDefaultBg;
	protected float topPad = 4;
	protected float leftPad = 4;
	protected float bottomPad = 4;
	protected float rightPad = 4;
	protected int horizontalAlign = Element.ALIGN_CENTER;
	protected int verticalAlign = Element.ALIGN_MIDDLE;
	protected Font myNormalFont = new Font(Font.HELVETICA, 8, Font.NORMAL);
	protected Font myBoldFont = new Font(Font.HELVETICA, 8, Font.BOLD);
	protected Font myFont = myNormalFont;
	protected Font myFontUl = new Font(Font.HELVETICA, 8, Font.UNDERLINE);
	protected boolean lb = true;
	protected boolean rb = true;
	protected boolean tb = true;
	protected boolean bb = true;
}

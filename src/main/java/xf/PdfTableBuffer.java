package xf;

import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

/**
 * Buffer table structure and content;<br>
 * cells will later be stored in PdfPTable in two steps;
 * <br/># cells needing more than one row will be
 * converted to a "special" cell with a Sub-table
 */
public class PdfTableBuffer {

	/**
	 * empty buffer, filled by {@link #makeCopy()}
	 */
	public PdfTableBuffer() {
	}

	/**
	 * @param options -> stored for later access
	 * @param inner -> for later access!
	 */
	public PdfTableBuffer(String name,
			IFormOptions options, boolean inner) {
		myName = name;

		myRelativeWidth = options.getRelWidth(inner);
		myOptions = options;
		myInner = inner;
		myColumns = options.getColumns(inner);

		myBackground = options.getBackground(inner);

		// Starting at the column count makes the first findEmptyColumn see a full row and open row
		// 0 through insertRow, turning myCurrentRow from -1 into 0.
		myCurrentColumn = myColumns;
		myCurrentRow = -1;
	}

	public String getName() {
		return myName;
	}

	public int getColumns() {
		return myColumns;
	}

	/**
	 * after inserting a row with rowspan, these columns will initially be occupied
	 * @param startColumn -> the col were the rowspan cell starts
	 * @param columnSpan -> the number of col the cell expands over
	 * @param rowspan -> the number of rows the cell expands over
	 */
	protected void addBlock(int startColumn, int columnSpan, int rowspan) {
		if(myBlock == null) {
			myBlock = new ArrayList<boolean[]>();
		}
		boolean[] b;
		// Mask of the columns [startColumn, startColumn + columnSpan); a span of zero or less
		// marks no column.
		boolean[] allocated = new boolean[myColumns];
		int i, k;
		int endColumn = startColumn + columnSpan;

		for(k = 0; k < myColumns; k++) {
			if((startColumn <= k) && (k < endColumn)) {
				allocated[k] = true;
			} else {
				allocated[k] = false;
			}
		}

		int size = myBlock.size();
		// Block rows that already exist also get the new columns, so overlapping spans merge.
		for(i = 0; i < size && i < rowspan; i++) {
			b = myBlock.get(i);
			for (k = 0; k < myColumns; k++) {
				b[k] |= allocated[k];
			}
		}
		// Only the rows missing up to rowspan are appended, and every appended entry is its own
		// copy of the mask array.
		for(int r = size; r < rowspan; r++) {
			myBlock.add(allocated.clone());
		}
	}

	/**
	 * after adding a cell, the next empty column may have to be evaluated<br>
	 * the influence of previous row cells with rowspan > 1 has to be considered!
	 */
	protected void findEmptyColumn() {
		if((myBlock != null) && (myBlock.size() > 0)) {
			// In the first block row the search starts at the current position, because the
			// columns before it are already filled in this row.
			int start = myCurrentColumn;
			while(myBlock.size() > 0) {
				boolean[] b = myBlock.get(0);
				for(int k = start; k < myColumns; k++) {
					if(!b[k]) {
						myCurrentColumn = k;
						return;
					}
				}
				// A block row with no free column from start is dropped, and the search goes on
				// from column 0 in the next block row.
				myBlock.remove(b);
				start = 0;
			}
			// Every block row is used up, so a fresh, unblocked row begins.
			myCurrentColumn = 0;
			insertRow();
		} else if (myCurrentColumn == myColumns) {
			myCurrentColumn = 0;
			insertRow();
		}
	}

	/**
	 * Same search as findEmptyColumn, but it neither drops block rows nor inserts a row. It
	 * returns 0 when all blocked rows are full; without blocks it returns myCurrentColumn, which
	 * may equal myColumns.
	 */
	protected int getEmptyColumn() {
		int size = 0;

		int start, k, i;
		if((myBlock != null) && ((size = myBlock.size()) > 0)){
			boolean[] b;
			start = myCurrentColumn;
			for(i = 0; i < size; i++) {
				b = myBlock.get(i);
				for(k = start; k < myColumns; k++) {
					if(!b[k]) {
						return k;
					}
				}
				start = 0;
			}
			return 0;
		} else {
			return myCurrentColumn;
		}
	}

	protected void insertRow() {
		// myRow is null before the first row, so nothing is stored then.
		if(myRow != null) {
			myRows.add(myRow);
		}
		myRow  = new ArrayList<PdfFormCell>();
		myCurrentRow++;
	}


	/**
	 * Places the cell at the next free column with no gbc handling: no background, span,
	 * alignment, padding or block marking.
	 */
	public void addCell(PdfFormCell cell) {
		findEmptyColumn();
		addC(cell);
	}

	protected void addC(PdfFormCell cell) {
		myRow.add(cell);
		cell.setCol(myCurrentColumn);

		// For example, a cell at column 1 with colspan 2 moves the next position to 3.
		myCurrentColumn += cell.getColspan();

		// If the next free column is a registered space column, its spacer cell is added at once.
		// Because addCell recurses into addC, consecutive space columns are filled in turn.
		if(myScs != null) {
			int size = myScs.size();
			for(int i = 0; i < size; i++) {
				SpaceCol sc = myScs.get(i);
				int emptyColumn = getEmptyColumn();
				if(emptyColumn == sc.column) {
					PdfFormCell cell1 = sc.makeCell();
					addCell(cell1, sc.gbc, sc.bg);

					return;
				}
			}
		}
	}

	/**
	 * Add a cell to the table<br>
	 * <ul>
	 * <li>if a column is already allocated,
	 *     the next available cell will be found and inserted into
	 * <li>if a cell has a rowspan > 1, all covered columns will
	 *     be allocated (marked)
	 * </ul>
	 * <br>
	 * @param cell
	 * @param gbc
	 * @param bg
	 */
	public void addCell(PdfFormCell cell, GridBagConstraints gbc, Color bg) {

		findEmptyColumn();

		if(bg != null) {
			cell.setBackgroundColor(bg);
		} else {
			cell.setBackgroundColor(myBackground);
		}

		// Spans of one or less leave the cell's existing colspan and rowspan as they are.
		if(gbc.gridwidth > 1) {
			cell.setColspan(gbc.gridwidth);
		}
		if(gbc.gridheight > 1) {
			cell.setRowspan(gbc.gridheight);
			// Marks the covered columns in the block rows so that later cells skip them.
			addBlock(myCurrentColumn, gbc.gridwidth, gbc.gridheight);
		}

		cell.setVerticalAlignment(getVerticalAlign(gbc.anchor));

		cell.setHorizontalAlignment(getHorizontalAlign(gbc.anchor));

		// The gap goes into the top inset except in the first row, and into the left inset except
		// in the first column. myHasHgap or myHasVgap also apply it there.
		if((myCurrentRow > 0 || myHasHgap) && (myOptions.getHgap(myInner) > 0)) {
			gbc.insets.top += myOptions.getHgap(myInner);
		}
		if((myCurrentColumn > 0 || myHasVgap) && (myOptions.getVgap(myInner) > 0)) {
			gbc.insets.left += myOptions.getVgap(myInner);
		}

		cell.setPaddingBottom(gbc.insets.bottom);
		cell.setPaddingLeft(gbc.insets.left);
		cell.setPaddingRight(gbc.insets.right);
		cell.setPaddingTop(gbc.insets.top);

		// The gbc is stored with the cell and passed again by rebuild, whose sub-buffer adds its
		// own gap. Leaving the gap in would count it twice.
		if((myCurrentRow > 0 || myHasHgap) && myOptions.getHgap(myInner) > 0) {
			gbc.insets.top -= myOptions.getHgap(myInner);
		}
		if((myCurrentColumn > 0 || myHasVgap) && myOptions.getVgap(myInner) > 0) {
			gbc.insets.left -= myOptions.getVgap(myInner);
		}

		cell.setGbc(gbc);

		addC(cell);
	}

	/**
	 * Registers a space column at the current position and adds its spacer cell right away. addC
	 * repeats the spacer whenever the next free column equals that position.
	 */
	public void setSpaceCol(Color bg, GridBagConstraints gbc) {
		SpaceCol sc;
		if(myScs == null) {
			myScs = new ArrayList<SpaceCol>();
		}
		sc = new SpaceCol(bg, 0, gbc, myCurrentColumn);
		myScs.add(sc);

		PdfFormCell cell1 = sc.makeCell();
		addCell(cell1, gbc, bg);
	}

	public Color getBackground() { return myBackground;}

	/**
	 * @param anchor -> GridBagConstraints.anchor
	 */
	public static int getHorizontalAlign(int anchor) {
		switch (anchor) {
		case GridBagConstraints.NORTH:
		case GridBagConstraints.CENTER:
		case GridBagConstraints.SOUTH:
			return Element.ALIGN_CENTER;
		case GridBagConstraints.NORTHEAST:
		case GridBagConstraints.EAST:
		case GridBagConstraints.SOUTHEAST:
		case GridBagConstraints.FIRST_LINE_END:
		case GridBagConstraints.LINE_END:
		case GridBagConstraints.LAST_LINE_END:
		case GridBagConstraints.BASELINE_TRAILING:
		case GridBagConstraints.ABOVE_BASELINE_TRAILING:
		case GridBagConstraints.BELOW_BASELINE_TRAILING:
			return Element.ALIGN_RIGHT;
		case GridBagConstraints.NORTHWEST:
		case GridBagConstraints.WEST:
		case GridBagConstraints.SOUTHWEST:
		case GridBagConstraints.FIRST_LINE_START:
		case GridBagConstraints.LINE_START:
		case GridBagConstraints.LAST_LINE_START:
		case GridBagConstraints.BASELINE_LEADING:
		case GridBagConstraints.ABOVE_BASELINE_LEADING:
		case GridBagConstraints.BELOW_BASELINE_LEADING:
			return Element.ALIGN_LEFT;
		// Any other anchor, including BASELINE, PAGE_START and PAGE_END, is centered.
		case GridBagConstraints.BASELINE:
		default:
			return Element.ALIGN_CENTER;
		}
	}

	public static int getVerticalAlign(int anchor) {
		switch (anchor) {
		case GridBagConstraints.CENTER:
		case GridBagConstraints.EAST:
		case GridBagConstraints.WEST:
			return Element.ALIGN_MIDDLE;
		case GridBagConstraints.NORTH:
		case GridBagConstraints.NORTHEAST:
		case GridBagConstraints.NORTHWEST:
		case GridBagConstraints.PAGE_START:
		case GridBagConstraints.FIRST_LINE_START:
		case GridBagConstraints.FIRST_LINE_END:
			return Element.ALIGN_TOP;
		case GridBagConstraints.SOUTHEAST:
		case GridBagConstraints.SOUTH:
		case GridBagConstraints.SOUTHWEST:
		case GridBagConstraints.PAGE_END:
		case GridBagConstraints.LAST_LINE_START:
		case GridBagConstraints.LAST_LINE_END:
			return Element.ALIGN_BOTTOM;
		// Other anchors, including the remaining relative ones, are centered vertically.
		default:
			return Element.ALIGN_MIDDLE;
		}
	}
	/**
	 * Needs at least one added cell, since myRow is null until then. Each buffered row becomes its
	 * own PdfPTable inside one cell of a one-column table, so rows share no column grid.
	 */
	public PdfFormTable conclude() {
		if(myRow.size() > 0) {
			myRows.add(myRow);
		}

		PdfFormTable t = new PdfFormTable(1);

		int rows = myRows.size();
		for(int i = 0; i < rows; i++) {
			ArrayList<PdfFormCell> cl = myRows.get(i);
			float[] width = myRelativeWidth;

			int size = cl.size();
			int w;
			PdfFormCell wc;
			for(int k = 0; k < size; k ++) {
				PdfFormCell cell = cl.get(k);
				// rebuild replaces the contents of cl, so the widths come from the new cells
				// rather than the option widths.
				if (cell.getRowspan() > 1) {
					rebuild(cl, i);
					size = cl.size();
					width = new float[size];
					for(w = 0; w < size; w++) {
						wc = cl.get(w);
						width[w] = wc.getRelWidth();
					}
					break;
				}
			}
			PdfPTable rt = new PdfPTable(width);

			size = cl.size();
			for(int k = 0; k < size; k ++) {
				PdfFormCell cell = cl.get(k);
				cell.setBorder(false, false, false, false);
				rt.addCell(cell);
			}

			PdfFormCell c = new PdfFormCell(rt);
			c.setBorder(false, false, false, false);
			t.addCell(c);
		}
		return t;
	}

	/**
	 * if a row cell has rowspan, the row is split into a left table,
	 * the rowspan cell and a right table <br>
	 * @param cl -the cells in a row
	 * @param row -the row index
	 */
	protected void rebuild(ArrayList<PdfFormCell> cl, int row) {
		int max = 0;
		int start = 0;
		int colSpan = 0;
		PdfFormCell cc = null;

		int columns = cl.size();
		for(int k = 0; k < columns; k++) {
			PdfFormCell cell = cl.get(k);
			if (cell.getRowspan() > 1) {
				// The cell with the largest rowspan becomes the middle; on a tie the first one
				// wins.
				if(cell.getRowspan() > max) {
					max = cell.getRowspan();
					start = cell.getCol();
					colSpan = cell.getColspan();
					cc = cell;
				}
			}
		}

		PdfFormTable left = null;
		float leftWidth = 0;
		float middleWidth = 0;
		PdfFormTable right = null;
		float rightWidth = 0;

		// Example: with relative widths {2,1,3,1} and the middle cell at column 1 with colspan 2,
		// left is {2} (sum 2), middle is 1+3 = 4 and right is {1}. The row becomes three cells
		// with widths 2, 4 and 1.
		if(start > 0) {
			float[] w = new float[start];
			for(int k = 0; k < w.length; k++) {
				w[k] = myRelativeWidth[k];
				leftWidth += w[k];
			}

			// The options are narrowed to the left columns so that the nested buffer's constructor
			// reads them. They are restored after conclude because the options object is shared.
			int saveColumns = myOptions.getColumns(myInner);
			float[] saveW = myOptions.getRelWidth(myInner);
			if(myInner) {
				myOptions.setInnerColumns(w.length);
				myOptions.setInnerRelWidth(w);
			} else {
				myOptions.setColumns(w.length);
				myOptions.setRelWidth(w);
			}
			PdfTableBuffer ptb = new PdfTableBuffer(getName()+"/left", myOptions, myInner);
			//full hgap above left table
			ptb.setHasHgap(false | getHasHgap() || row > 0);
			//full vgap on left side of left table
			ptb.setHasVgap(getHasVgap());

			// Cells keep their stored gbc and background, and a cell with its own rowspan is split
			// again inside the nested buffer.
			for(int k = 0; k < columns; k ++) {
				PdfFormCell cell = cl.get(k);
				if(cell.getCol() < start) {
					ptb.addCell(cell, cell.getGbc(), cell.getBackgroundColor());
				}
			}
			left = ptb.conclude();
			if(myInner) {
				myOptions.setInnerColumns(saveColumns);
				myOptions.setInnerRelWidth(saveW);
			} else {
				myOptions.setColumns(saveColumns);
				myOptions.setRelWidth(saveW);
			}
		}
		for(int k = start; k < start + colSpan; k++) {
			middleWidth += myRelativeWidth[k];
		}
		if((start + colSpan) < myColumns) {
			float[] w = new float[myColumns - (start + colSpan)];
			for(int k = 0; k < w.length; k++) {
				w[k] = myRelativeWidth[k + start + colSpan];
				rightWidth += w[k];
			}

			int saveColumns = myOptions.getColumns(myInner);
			float[] saveW = myOptions.getRelWidth(myInner);

			if(myInner) {
				myOptions.setInnerColumns(w.length);
				myOptions.setInnerRelWidth(w);
			} else {
				myOptions.setColumns(w.length);
				myOptions.setRelWidth(w);
			}
			// The right table always gets a leading vertical gap, because it follows the middle
			// cell.
			PdfTableBuffer ptb = new PdfTableBuffer(getName()+"/right", myOptions, myInner);
			//full hgap above right table
			ptb.setHasHgap(false | getHasHgap() || row > 0);
			//full vgap on left side of right table
			ptb.setHasVgap(true);
			for(int k = 0; k < columns; k ++) {
				PdfFormCell cell = cl.get(k);
				// Only cells starting after the middle span go right; the middle cell, at column
				// start, goes to neither side.
				if((cell.getCol() >= start) && (cell.getCol() >= (start + colSpan))) {
					ptb.addCell(cell, cell.getGbc(), cell.getBackgroundColor());
				}
			}
			right = ptb.conclude();

			if(myInner) {
				myOptions.setInnerColumns(saveColumns);
				myOptions.setInnerRelWidth(saveW);
			} else {
				myOptions.setColumns(saveColumns);
				myOptions.setRelWidth(saveW);
			}
		}
		// cl is refilled in place and conclude reads its new size. cc is set here, because rebuild
		// only runs when a rowspan cell exists.
		cl.clear();
		PdfFormCell c;
		if(left != null) {
			c = new PdfFormCell(left);
			c.setRelWidth(leftWidth);
			cl.add(c);
		}

		//middle is the cell with the biggest cell.getRowspan()
		cc.setRelWidth(middleWidth);
		cl.add(cc);

		if(right != null) {
			c = new PdfFormCell(right);
			c.setRelWidth(rightWidth);
			cl.add(c);
		}
	}

	public void setHasHgap(boolean hasHgap) {
		myHasHgap = hasHgap;
	}

	public boolean getHasHgap() {
		return myHasHgap;
	}

	public void setHasVgap(boolean hasVgap) {
		myHasVgap = hasVgap;
	}

	public boolean getHasVgap() {
		return myHasVgap;
	}
	
	/**
	 * Copies configuration only. Options, widths and the space-column list are shared by
	 * reference, while rows, blocks, position and gap flags start fresh, as after construction.
	 */
	public PdfTableBuffer makeCopy() {
		PdfTableBuffer ptb = new PdfTableBuffer();
		ptb.myName = myName;
		ptb.myOptions = myOptions;
		ptb.myRelativeWidth = myRelativeWidth;
		ptb.myInner = myInner;
		ptb.myColumns = myColumns;
		ptb.myBlock = null;
		ptb.myDefaultBg = myDefaultBg;
		ptb.myBackground = myBackground;
		ptb.myCurrentColumn = myColumns;
		ptb.myCurrentRow = -1;
		ptb.myRows = new ArrayList<ArrayList<PdfFormCell>>();
		ptb.myRow  = null;
		ptb.myScs = myScs;
		ptb.myHasHgap = false;
		ptb.myHasVgap = false;
		return ptb;
	}

	protected String myName;

	protected IFormOptions myOptions;
	/**
	 * the relative column widths taken from the options
	 */
	protected float[] myRelativeWidth;

	/**
	 * flag selecting the inner settings of the options
	 */
	protected boolean myInner;

	/**
	 * the number of columns taken from the options<br>
	 * this is computed at construction time
	 */
	protected int myColumns;

	/**
	 * as soon as a cell with more than one row is added,
	 * its columns will be noted in {@link #myBlock}<br>
	 * one boolean[] per following row, true marks an occupied column;<br>
	 * a fully occupied first row is removed
	 */
	protected ArrayList<boolean[]> myBlock;

	/**
	 * storage of the default background color
	 */
	protected Color myDefaultBg = Color.LIGHT_GRAY;
	/**
	 * storage of the current background color
	 */
	protected Color myBackground = myDefaultBg;

	/**
	 * index of the current row, counts from zero
	 */
	protected int myCurrentRow;
	/**
	 * column where the next cell will be placed
	 */
	protected int myCurrentColumn;

	/**
	 * the buffered rows of cells
	 */
	protected ArrayList<ArrayList<PdfFormCell>> myRows = new ArrayList<>();
	/**
	 * Cells of the row being filled; null until the first cell is added.
	 */
	protected ArrayList<PdfFormCell> myRow;

	/**
	 * Space columns registered by setSpaceCol; null until the first call.
	 */
	protected ArrayList<SpaceCol> myScs;

	/**
	 * When set, the horizontal gap also applies to the first row and the vertical gap to the first
	 * column.
	 */
	protected boolean myHasHgap;
	protected boolean myHasVgap;
}

/*
 * Lays out Swing components on a GridBagLayout by keeping its own occupancy grid: mySlots holds
 * one boolean row per grid row, myColumns wide. setItem searches forward from a cursor for a free
 * block of gridheight by gridwidth cells, places the component there, marks those cells, and moves
 * the cursor on to the next free cell. Space columns registered with setSpaceCol are filled in
 * automatically whenever the cursor reaches their column. conclude adds a stretching filler below
 * the last row and drops the grid, so it has to be the final call.
 */
package xf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Form extends JPanel {

	private static final long serialVersionUID = 1L;
	
	public Form(IFormOptions options, int columns, boolean inner, boolean vertical) {
		myColumns = columns;
		this.vertical = vertical;
		init(options, inner);
	}

	public Form(IFormOptions options, boolean inner) {
		myColumns = options.getColumns(inner);
		init(options, inner);
	}

	public boolean isVertical() {
		return vertical;
	}

	public int getColumns() {
		return myColumns;
	}
	
	/**
	 * gridwidth is capped at myColumns, because a wider block would fail canPlace on every row and
	 * the search would never end; gridheight is not capped.
	 */
	public void setItem(Component item, GridBagConstraints gbc) {
		myGbc = gbc;
		int columns = myGbc.gridwidth;
		int rows = myGbc.gridheight;
		if (columns > myColumns)
			columns = myColumns;
		myCurrentSlotRow = myCurrentRow;
		myCurrentSlotColumn = myCurrentColumn;
		int row = myCurrentSlotRow;
		int column = myCurrentSlotColumn;

		// canPlace moves the slot cursor as it checks, so each failure continues one cell past
		// where it stopped. For example, with 4 columns, a cursor at column 3 and a width of 2,
		// the width check fails, and next() wraps to column 0 of the following row.
		while (!canPlace(rows, columns)) {
			next();
			row = myCurrentSlotRow;
			column = myCurrentSlotColumn;
		}
		place(row, column, item, rows, columns);

		myCurrentSlotRow = myCurrentRow;
		myCurrentSlotColumn = myCurrentColumn;
		nextEmpty();
		myCurrentRow = myCurrentSlotRow;
		myCurrentColumn = myCurrentSlotColumn;
		
		// When the new cursor column matches a registered space column, its spacer is placed at
		// once, and that recursive setItem can in turn trigger the next spacer.
		if (myScs == null)
			return;
		int size = myScs.size();
		for (int i = 0; i < size; i++) {
			SpaceCol sc = myScs.get(i);
			if (myCurrentColumn == sc.column) {
				setItem(sc.makeComp(), sc.gbc);
				return;
			}
		}
	}

	public void setSpaceCol(Color bg, int width, GridBagConstraints gbc) {
		if (myScs == null)
			myScs = new ArrayList<SpaceCol>();
		SpaceCol sc = new SpaceCol(bg, width, gbc, myCurrentColumn);
		myScs.add(sc);
		setItem(sc.makeComp(), gbc);
	}

	/**
	 * A null item is replaced by an empty label so its cells are still taken. The gaps are added
	 * to the shared myGbc only while setConstraints records it, then subtracted again, so the
	 * caller's constraints come back unchanged for reuse.
	 */
	protected void place(int row, int column, Component item, int rows, int columns) {
		if (item == null)
			item = new JLabel("");
		if (vertical) {
			myGbc.gridx = column;
			myGbc.gridy = row;
		} 
		else {
			myGbc.gridx = column;
			myGbc.gridy = row;
		}
		if (myCurrentRow > 0 && myHgap > 0)
			myGbc.insets.top += myHgap;
		if (myCurrentColumn > 0 && myVgap > 0)
			myGbc.insets.left += myVgap;
		gridBag.setConstraints(item, myGbc);
		this.add(item);
		if (myCurrentRow > 0 && myHgap > 0)
			myGbc.insets.top -= myHgap;
		if (myCurrentColumn > 0 && myVgap > 0)
			myGbc.insets.left -= myVgap;
		alloc(row, column, rows, columns);
	}
	
	public void conclude() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 1D;
		gbc.weighty = 1D;
		JPanel finalPanel = new JPanel();
		finalPanel.setBackground(myOptions.getBackground(inner));
		finalPanel.setPreferredSize(new Dimension(1, 1));
		// Moves the cursor down to a row with every column free, and the filler goes on the row
		// after it. Its weights of 1 soak up the extra space so the items stay packed at the top
		// left.
		while (!canPlace(1, myColumns))
			next();
		gbc.gridx = 0;
		gbc.gridy = myCurrentSlotRow + 1;
		gridBag.setConstraints(finalPanel, gbc);
		this.add(finalPanel);
		mySlots = null;
	}

	/**
	 * For blocks taller than one row, the walk wraps inside the block's own column band; for one
	 * row it stays in that row, because the width check already keeps start plus width within
	 * myColumns.
	 */
	private boolean canPlace(int rows, int columns) {
		if (myCurrentSlotColumn + columns > myColumns)
			return false;
		myCurrentStartColumn = myCurrentSlotColumn;
		if (rows > 1) {
			myCurrentColumns = myCurrentStartColumn + columns;
		}
		else {
		    myCurrentColumns = myColumns;
		}
		int count = rows * columns;
		while (count > 0) {
			if (!isEmpty())
				return false;
			count--;
			next();
		}
		return true;
	}

	private boolean isEmpty() { 
		boolean[] slotRow = mySlots.get(myCurrentSlotRow);
		return !slotRow[myCurrentSlotColumn];
	}

	/**
	 * Advances the cursor one cell, wrapping at the band end or the grid end, and appends empty
	 * rows as needed, so isEmpty and alloc always find their row.
	 */
	private void next() {
		myCurrentSlotColumn++;
		if (myCurrentSlotColumn == myCurrentColumns || myCurrentSlotColumn == myColumns) { 
			myCurrentSlotColumn = myCurrentStartColumn;
			myCurrentSlotRow++;
		}
		if (myCurrentSlotRow >= mySlots.size())
			insertRow();
	}

	/**
	 * Resets the band to the full width so the search for the next free cell can go through every
	 * column of every row.
	 */
	private void nextEmpty() {
		myCurrentColumns = myColumns;
		myCurrentStartColumn = 0;
		next();
		while (!isEmpty())
			next();
	}

	private void insertRow() {
		boolean[] newRow = new boolean[myColumns];
		for (int col = 0; col < newRow.length; col++)
			newRow[col] = false;
		mySlots.add(newRow);
	}

	private void alloc(int row, int column, int rows, int columns) {
		int endColumn = column + columns;
		int endRow = row + rows;
		for (int i = row; i < endRow; i++) {
			boolean[] slotRow = mySlots.get(i);
			for (int col = column; col < endColumn; col++) {
				slotRow[col] = true;
			}
		}
	}

	/**
	 * mySlots is already created by its field initializer here. Starting at column -1, one next()
	 * sets up the first slot row before any placement.
	 */
	protected void init(IFormOptions options, boolean inner) {
		this.inner = inner;
		myHgap = options.getHgap(inner);
		myVgap = options.getVgap(inner);
		myCurrentSlotColumn = -1;
		this.next();
		myOptions = options;
		gridBag = new GridBagLayout();
		this.setLayout(gridBag);
		this.setBackground(options.getBackground(inner));
		this.setBorder(options.getBorder(inner));
	}
	
	protected ArrayList<boolean[]> mySlots = new ArrayList<boolean[]>();
	protected int myColumns;
	protected int myCurrentColumns;
	protected int myCurrentColumn = 0;
	protected int myCurrentRow = 0;
	protected int myCurrentSlotRow = 0;
	protected int myCurrentSlotColumn;
	protected int myCurrentStartColumn = 0;
	protected GridBagConstraints myGbc;
	protected ArrayList<SpaceCol> myScs;
	protected IFormOptions myOptions;
	protected boolean vertical, inner;
	protected int myHgap, myVgap;
	protected GridBagLayout gridBag;
}

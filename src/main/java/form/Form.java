package form;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 *
 * This is a model for an input Form where the constraints of the GridBagLayout
 * can be modified for the following components.
 */
public class Form extends JPanel {

	private static final long serialVersionUID = 1L;
	protected IFormOptions myOptions;
	protected int myHeaderSize;
	protected int mySize;
	protected GridBagLayout gridBag;

	/**
	 * Creates a Form.
	 * If headerSize > 0 all TextFields in row 1 that span only 1 row will 
	 * be sized up to headerSize. 
	 * When the last item of a Form is added, conclude() must be called.
	 * @param headerSize the size for all TextFields in row 1
	 * @param size the width for labels spanning more than one column
	 */
	public Form(IFormOptions options, int headerSize, int size) {
		myOptions=options;
		myHeaderSize = headerSize;
		mySize = size;
		gridBag = new GridBagLayout();
		setLayout(gridBag);
		// init must run before any setFill, setAnchor, setWeights or setInsets call, because those
		// write into gbc.
		init();
		setBackground(color);
	}
		
	/**
	 * Initializes the GridBagConstraints.
	 */
	protected void init() {
		gbc = new GridBagConstraints();
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 0, 0);
	}

	/**
	 * Modifies the fill constraint.
	 * Must be called BEFORE an item is placed   
	 * @param fill the constraint
	 */
	public void setFill(int fill) {
		gbc.fill = fill;
	}

	/**
	 * Modifies the anchor constraint.
	 * Must be called BEFORE an item is placed   
	 * @param anchor the constraint
	 */
	public void setAnchor(int anchor) {
		gbc.anchor = anchor;
	}

	/**
	 * Modifies the weight constraints.
	 * Must be called BEFORE an item is placed   
	 * @param weightx the horizontal weight
	 * @param weighty the vertical weight
	 */
	public void setWeights(double weightx, double weighty) {
		gbc.weightx = weightx;
		gbc.weighty = weighty;
	}

	/**
	 * Modifies the insets constraints.
	 * Must be called BEFORE an item is placed   
	 * @param insets the constraints
	 */
	public void setInsets(Insets insets) {
		gbc.insets = insets;
	}

	/**
	 * Creates an array with columns.
	 * This sets the current buffer position to row=0 column=0.   
	 * @param columns
	 */
	public void setColumns(int columns) {
		myColumns = columns;
		myCurrentColumns = columns;
		// Starting at -1 lets next() land on column 0 and append the first slot row when none
		// exists. Existing slot rows keep their old width, so call this before any item is placed.
		myCurrentSlotColumn = -1;
		next();
	}

	public int getColumns() {
		return myColumns;
	}
	
	/**
	 * Places an Item with the constraints as defined by the passed values:
	 * This may modify constraints from GridBagConstraints[]
	 * @param item
	 * @param rows
	 * @param columns
	 */
	public void setItem(Component item, int rows, int columns) {
				
		// Spans wider than the grid are clipped so canPlace can succeed. Row spans are not
		// clipped.
		if (columns > myColumns) {
			columns = myColumns;
		}

		myCurrentSlotRow = myCurrentRow;
		myCurrentSlotColumn = myCurrentColumn;

		int row = myCurrentSlotRow;
		int column = myCurrentSlotColumn;

		// canPlace moves the slot cursor while it checks. row and column hold the slot where the
		// last check began, and that check is the one that succeeded.
		while (!canPlace(rows, columns)) {
			next();
			row = myCurrentSlotRow;
			column = myCurrentSlotColumn;
		}

		place(row, column, item, rows, columns);
		// The cursor goes back to where this item's search began, and nextEmpty then scans full
		// rows from there. This lets later items fill gaps left before this item.
		myCurrentSlotRow = myCurrentRow;
		myCurrentSlotColumn = myCurrentColumn;
		nextEmpty();
		myCurrentRow = myCurrentSlotRow;
		myCurrentColumn = myCurrentSlotColumn;
	}

	protected void place(int row, int column, Component item, int rows, int columns) {
		
		if (item == null) {
			// A null item becomes an empty label, so its grid slots are still occupied.
			item = new JLabel(""); //protect against null values!
		}

		// Per-column constraints override the shared gbc, except for BlockSeparator, which keeps
		// what its configure set. myGbc needs an entry for every column.
		if (myGbc != null) {
			GridBagConstraints g = myGbc[column];

			if (!(item instanceof BlockSeparator)) {
				gbc.fill = g.fill;
				gbc.anchor = g.anchor;
				gbc.weightx = g.weightx;
				gbc.weighty = g.weighty;
				gbc.insets = g.insets;
			}
		}

		gbc.gridheight = rows;
		gbc.gridwidth = columns;
		gbc.gridx = column;
		gbc.gridy = row;

		// Grid rows count from 0, so row == 1 is the second row. Only single-row text fields there
		// get myHeaderSize. Every other text field asks for width 1 and relies on fill and
		// weights.
		if (item instanceof JTextField) {
			Dimension dim = item.getPreferredSize();

			if (row == 1 && rows == 1 && myHeaderSize > 0) {
				item.setPreferredSize(new Dimension(myHeaderSize, dim.height));
			} else {
				item.setPreferredSize(new Dimension(1, dim.height));
			}
		} else if (item instanceof JCheckBox) {
			myOptions.modifyJcbConstraints(gbc);
			myOptions.setJcbPreferredSize((JCheckBox) item);
		} else if (item instanceof JLabel && !(item instanceof FormHeadline)
				&& columns > 1 && mySize > 0) {
			((JLabel) item).setHorizontalAlignment(SwingConstants.RIGHT);
			Dimension dim = item.getPreferredSize();
			item.setPreferredSize(new Dimension(mySize, dim.height));
			// This fill stays in gbc for the next item unless that item's configure resets it.
			gbc.fill = GridBagConstraints.HORIZONTAL;
		}

		// GridBagLayout.setConstraints stores a copy, so gbc can be reused for the next item.
		gridBag.setConstraints(item, gbc);
		add(item);
		alloc(row, column, rows, columns);
	}

	private boolean canPlace(int rows, int columns) {

		// Rejects spans that would run past the right edge.
		if (myCurrentSlotColumn + columns > myColumns) {
			return false;
		}

		myCurrentStartColumn = myCurrentSlotColumn;
		// Only multi-row items are checked in a window of their own width.
		myCurrentColumns = (rows > 1) ? myCurrentStartColumn + columns : myColumns;
		int count = rows * columns;

		while (count > 0) {
			if (!isEmpty()) {
				return false;
			}

			count--;
			next();
		}

		return true;
	}

	private boolean isEmpty() {
		// The row is present because next() appends rows before the cursor reaches them.
		boolean[] b = mySlots.get(myCurrentSlotRow);
		return !(b[myCurrentSlotColumn]);
	}

	private void next() {
		myCurrentSlotColumn++;

		// Wraps to myCurrentStartColumn, not 0. canPlace sets it to the candidate column and
		// nextEmpty resets it to 0.
		if (myCurrentSlotColumn == myCurrentColumns) {
			myCurrentSlotColumn = myCurrentStartColumn;
			myCurrentSlotRow++;
		}

		// The slot grid grows one row at a time, and each new row has myColumns slots.
		if (myCurrentSlotRow >= mySlots.size()) {
			insertRow();
		}
	}

	private void insertRow() {
		boolean[] b = new boolean[myColumns];

		for (int k = 0; k < b.length; k++) {
			b[k] = false;
		}

		mySlots.add(b);
	}

	private void nextEmpty() {
		myCurrentColumns = myColumns;
		myCurrentStartColumn = 0;
		// Moving first means the slot just placed is never returned. Occupied slots are then
		// skipped.
		next();

		while (!isEmpty()) {
			next();
		}
	}

	/**
	 * Marks the whole rectangle as used. The rows already exist because canPlace walked through
	 * them.
	 */
	private void alloc(int row, int column, int rows, int columns) {
		int endColumn = column + columns;
		int endRow = row + rows;

		for (int i = row; i < endRow; i++) {
			boolean[] b = mySlots.get(i);

			for (int k = column; k < endColumn; k++) {
				b[k] = true;
			}
		}
	}

	/**
	 * Adds a filler panel below the last row.
	 */
	public void conclude() {
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// REMAINDER spans and weights of 1.0 make the filler take the spare space, which keeps the
		// items at the top left.
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		JPanel finalPanel = new JPanel();
		finalPanel.setBackground(color);
		finalPanel.setPreferredSize(new Dimension(1, 1));
		gbc.gridx = 0;
		gbc.gridy = myCurrentSlotRow + 1;
		gridBag.setConstraints(finalPanel, gbc);

		add(finalPanel);

		// No item can be placed after conclude, because setItem needs mySlots.
		mySlots = null;
	}

	public void layout(Form ngp) {
		configure(ngp);	
		ngp.setItem(this, 1, 1);
	}

	protected void configure(Form ngp) {
		if (myInsets == null) {
			myInsets = new Insets(0, 0, 0, 0);
		}

		ngp.setFill(GridBagConstraints.NONE);
		ngp.setAnchor(GridBagConstraints.NORTHWEST);
		ngp.setWeights(1.0, 0.0);
		ngp.setInsets(myInsets);
	}

	protected void setGbc(GridBagConstraints[] gbc) {
		myGbc = gbc;
	}

	protected ArrayList<boolean[]> mySlots = new ArrayList<boolean[]>();
	/**
	 * Two columns are used until setColumns is called.
	 */
	protected int myColumns = 2;
	protected int myCurrentColumns;
	protected int myCurrentColumn = 0;
	protected int myCurrentRow = 0;
	protected int myCurrentSlotRow = 0;
	protected int myCurrentSlotColumn;
	protected int myCurrentStartColumn = 0;
	protected GridBagConstraints gbc;
	protected Insets myInsets;
	protected GridBagConstraints[] myGbc;
	public static Color color=new Color(230, 230, 230);
	/**
	 * sepColor gets the same Color object once when the class loads. Reassigning color later does
	 * not change sepColor.
	 */
	public static Color sepColor=color;
}

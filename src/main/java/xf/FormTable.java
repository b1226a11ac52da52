/*
 * Places Swing components into a TableLayout grid, filling cells row by row, and keeps its own
 * occupancy map in mySlots, one boolean array per row where true means taken. Callers call open,
 * add columns, then call setItem repeatedly. Each setItem finds the first free slot and searches
 * on for a free block of the requested rows and columns. It then adds the component with a
 * TableLayout constraint string and marks that block taken. Rows are appended as the search passes
 * the last one, and space columns and rows insert bordered filler panels.
 */
package xf;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class FormTable extends JPanel {

private static final long serialVersionUID = 1L;

/**
 * Alignment codes; getHAlign and getVAlign map them to TableLayout letters, and unknown codes give
 * centre.
 */
public static final int LEFT_TOP=1;
public static final int CENTER=2;
public static final int RIGHT_BOTTOM=3;
public static final int FULL=4;

/**
 * Size types for getSize; the last three map to TableLayout's special size constants.
 */
public static final int ABSOLUTE=1;
public static final int SCALABLE=2;
public static final int FILL=3;
public static final int PREFERRED=4;
public static final int MINIMUM=5;

protected int myColumns;
protected boolean[] vHidden;
protected Color[] vColor;

public FormTable(int columns) {
	myColumns=columns;
	}

public int getColumns() {
	return myColumns;
	}

public void setVGap(int size) {
	myLayout.setVGap(size);
	}

public void setHGap(int size) {
	myLayout.setHGap(size);
	}

// addColumns
public void addColumn(int type, double size) {
	size=getSize(type, size);
	addColumn(size);
	}

protected void addColumn(double size) {
	myLayout.insertColumn(myCurrentColumn, size);
	myCurrentColumn++;
	}

/**
 * Marks the column about to be inserted as a space column. Each slot row created afterwards has
 * that column taken and covered by a filler of colour c, while rows that already exist are left as
 * they are. The index must be below the column count given to the constructor.
 */
public void addSpaceColumn(double size, Color c) {
	if(vHidden==null) {
		vHidden=new boolean[myColumns];
		vColor=new Color[myColumns];
		for(int i=0; i<myColumns; i++) {
			vHidden[i]=false;
			vColor[i]=null;
			}
		}
	vHidden[myCurrentColumn]=true;
	vColor[myCurrentColumn]=c;
	size=getSize(ABSOLUTE, size);
	addColumn(size);
	}

public void addRow(int type, double size) {
	size=getSize(type, size);
	addRow(size);
	}

protected void addRow(double size) {
	myCurrentRow++;
	myLayout.insertRow(myCurrentRow, size);
	}

/**
 * Adds a fixed-height row with one filler spanning all columns, then puts the cursor on the last
 * column so the next setItem starts on a following row.
 */
public void addSpaceRow(double size, Color c) {
	insertSpaceRow(size);
	int row=myCurrentRow;
	JPanel p=makeSpaceComp(c);
	add(p, row, 0, row, myColumns-1, FULL, FULL); 
	myCurrentSlotRow=myCurrentRow;
	myCurrentColumn=myColumns-1;
	myCurrentSlotColumn=myColumns-1;
	}

protected double getSize(int type, double size) {
	switch(type) {
		case ABSOLUTE: return size;
		case SCALABLE: return size;
		case FILL: return TableLayout.FILL;
		case PREFERRED: return TableLayout.PREFERRED;
		case MINIMUM: return TableLayout.MINIMUM;
		}
	return size;
	}

/**
 * The slot column starts at -1 so the first next call lands on column 0 and appends row 0.
 */
public void open() {
	System.out.println("open");
	setLayout(myLayout);
	myCurrentColumn=0;
	myCurrentRow=-1;
	myCurrentSlotColumn=-1;
	}

/**
 * row and column are read before each canPlace call, because canPlace moves the cursor through the
 * block while checking. They therefore hold the top-left cell of the block that fits. Afterwards
 * the cursor returns to the first free slot found, so the next search resumes there rather than
 * after the placed block.
 */
public void setItem(Component c, int rows, int columns, int hAlign, int vAlign) {
	nextEmpty();
	myCurrentRow=myCurrentSlotRow;
	myCurrentColumn=myCurrentSlotColumn;
	if(columns>myColumns) columns=myColumns;
	myCurrentSlotRow=myCurrentRow;
	myCurrentSlotColumn=myCurrentColumn;
	int row=myCurrentSlotRow;
	int column=myCurrentSlotColumn;
	int freeRow=row;
	while(!canPlace(rows, columns)) {
		next();
		row=myCurrentSlotRow;
		column=myCurrentSlotColumn;
		}
	place(row, column, c, rows, columns, hAlign, vAlign);
	myCurrentSlotRow=freeRow;
	myCurrentSlotColumn=myCurrentColumn;
	}

/**
 * A single cell uses "col, row, h, v"; for example row 2, column 1, LEFT_TOP, FULL gives "1, 2, l,
 * f". A span uses "col1, row1, col2, row2" and drops the alignment.
 */
protected void add(Component c, int row1, int col1, int row2, int col2, int hAlign, int vAlign) {
	String ha=""+getHAlign(hAlign);
	String va=""+getVAlign(vAlign);
	if(row1==row2 && col1==col2) add(c, col1+", "+row1+", "+ha+", "+va); 
	else add(c, col1+", "+row1+", "+col2+", "+row2);
	System.out.println("row: "+row1+"  column: "+col1);
	}

protected char getHAlign(int hAlign) {
	switch (hAlign) {
        case LEFT_TOP: return 'l';
        case CENTER: return 'c';
        case RIGHT_BOTTOM: return 'r';
        case FULL: return 'f';
        }
	return 'c';
	}

protected char getVAlign(int vAlign) {
	switch (vAlign) {
        case LEFT_TOP: return 't';
        case CENTER: return 'c';
        case RIGHT_BOTTOM: return 'b';
        case FULL: return 'f';
	    }
	return 'c';
	}

public JPanel makeSpaceComp(Color bg) {
	JPanel p=new JPanel();
	if(bg!=null) p.setBackground(bg);
	p.setBorder(LineBorder.createBlackLineBorder());
	return p;
	}

protected void place(int row, int column, Component item, int rows, int columns, int hAlign, int vAlign) {
	if(item==null) item=new JLabel("");
	add(item, row, column, row+rows-1, column+columns-1, hAlign, vAlign);
	alloc(row, column, rows, columns);
	}

/**
 * Fails at once if the block would pass the right edge. A multi-row block is scanned only within
 * its own columns, wrapping to its start column on each next row. It tests rows×columns slots and
 * moves the cursor between them.
 */
private boolean canPlace(int rows, int columns) {
	if(myCurrentSlotColumn+columns>myColumns) return false;
	myCurrentStartColumn=myCurrentSlotColumn;
	if(rows>1) myCurrentColumns=myCurrentStartColumn+columns;
	else myCurrentColumns=myColumns;
	int count=rows*columns;
	while(count>0) {
		if(!isEmpty()) return false;
		if(--count>0) next();
		}
	return true;
	}

private boolean isEmpty() {
	boolean[] b=mySlots.get(myCurrentSlotRow);
	return !b[myCurrentSlotColumn];
	}

/**
 * Steps right and wraps to the scan's start column on the next row, appending a slot row when the
 * cursor passes the last one.
 */
private void next() {
	myCurrentSlotColumn++;
	if(myCurrentSlotColumn==myCurrentColumns || myCurrentSlotColumn==myColumns) {
		myCurrentSlotColumn=myCurrentStartColumn;
		myCurrentSlotRow++;
		}
	if(myCurrentSlotRow>=mySlots.size()) insertRow();
	}

private void insertRow() {
	boolean[] b=new boolean[myColumns];
	for(int k=0; k<b.length; k++) {
		b[k]=(vHidden!=null && vHidden[k]);
		}
	mySlots.add(b);
	addRow(PREFERRED, 0.0);
	if(vHidden!=null) {
		int row=mySlots.size()-1;
		for(int k=0; k<vHidden.length; k++) {
			if(vHidden[k]) {
				Component c=makeSpaceComp(vColor[k]);
				System.out.println("Color: "+vColor[k]);
				add(c, row, k, row, k, FULL, FULL); 
				}
			}
		}
	}

private void insertSpaceRow(double size) {
	boolean[] b=new boolean[myColumns];
	for(int k=0; k<b.length; k++) {
		b[k]=false;
		}
	mySlots.add(b);
	addRow(ABSOLUTE, size);
	}

/**
 * Advances at least one slot before testing and scans whole rows from column 0.
 */
private void nextEmpty() {
	myCurrentColumns=myColumns;
	myCurrentStartColumn=0;
	next();
	while(!isEmpty()) next();
	}

private void alloc(int row, int column, int rows, int columns) {
	int endColumn=column+columns;
	int endRow=row+rows;
	for(int i=row; i<endRow; i++) {
		boolean[] b=mySlots.get(i);
		for(int k=column; k<endColumn; k++) b[k]=true;
		}
	}

/**
 * Drops the slot map, so placing items afterwards fails on the null list.
 */
public void close() {
	mySlots=null;
	vHidden=null;
	vColor=null;
	}

protected TableLayout myLayout=new TableLayout();
protected ArrayList<SpaceCol> myScs;
protected IFormOptions myOptions;
protected boolean vertical;
protected boolean inner;
protected int myHgap;
protected int myVgap;
protected ArrayList<boolean[]> mySlots=new ArrayList<boolean[]>();
protected int myCurrentColumns;
protected int myCurrentColumn=0;
protected int myCurrentRow=0;
protected int myCurrentSlotRow=0;
protected int myCurrentSlotColumn;
protected int myCurrentStartColumn=0;
protected int step=0;
}

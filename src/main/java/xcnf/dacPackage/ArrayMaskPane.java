/*
 * Wires an ArrayLayout into a panel and forwards line height, gap, column and separator setup to
 * it. Items reach the layout through add() with a GmlItemDesc constraint, or through
 * addEmptyItem() when null. Call setColumns first, then setItem in row order, then conclude. The
 * pane's own skip helpers work on a separate one-column array.
 */
package xcnf.dacPackage;

import java.awt.Component;

import javax.swing.JPanel;

import xcnf.columnPackage.FocusPolicy;

/**
 * A simple mask whose components are placed by an ArrayLayout.
 */
public class ArrayMaskPane extends JPanel {

	private static final long serialVersionUID = 1L;
	
  private final ArrayLayout myLayout;


  //
  //
  // Setup the ArrayMaskPane
  //
  //
  public ArrayMaskPane() {
    myLayout = new ArrayLayout();
    this.setLayout(myLayout);
    // Tab traversal stays inside this panel, following FocusPolicy.
    this.setFocusCycleRoot(true);
    this.setFocusTraversalPolicy(new FocusPolicy());
  }
  
  /**
   * Set the height of lines
   */
  public void setLineHeight(int lineHeight) {
    myLayout.setLineHeight(lineHeight);
  }
  
  /**
   * Set the vertical gap between lines (default 4)
   */
  public void setLineGap(int lineGap) {
    myLayout.setLineGap(lineGap);
  }
  
  /**
   * Set the decription of columns.
   */
  public void setColumns(GmlColumnDesc[] cd) {
    // Must come before any setItem, because placing an item indexes the column and skip arrays
    // built here.
    myLayout.setColumns(cd);
  }
  
  
  //
  //
  // Set components
  //
  //
  public void setItem(Component item,GmlItemDesc id) {
    // A null item cannot go through add(), but it still takes up a cell.
    if (item != null)
      this.add(item,id);
    else
      myLayout.addEmptyItem(id);
  }
  
  public void addSeparator(int height) {
    myLayout.addSeparator(height);
  }
  
  protected void setSkip(int rows,int columns) {
    // With myColumns at 1, only k=0 runs: columns=2 adds rows to mySkip[0], while columns=1 breaks
    // first.
    for (int k = myCurrentColumn;k < myColumns; k++) {
      if (--columns == 0)
        break;
      mySkip[k] += rows;
    }
  }
  protected void doSkip() {
    while (mySkip[myCurrentColumn] > 0) {
      mySkip[myCurrentColumn]--;
      nextColumn();
    }
  }
  
  protected void nextColumn() {
    if (++myCurrentColumn == myColumns)
      myCurrentColumn = 0;
  }
  
  public void conclude() {
    // Fixes the row count used for the pane's height, so call it after the last item.
    myLayout.conclude();
  }
  
  //
  //
  // attributes
  //
  //

  private static final int myColumns = 1;
  private int myCurrentColumn = 0;
  private int[]  mySkip = new int[myColumns];
}

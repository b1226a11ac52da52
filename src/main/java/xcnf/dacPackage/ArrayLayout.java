package xcnf.dacPackage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * LayoutManager for ArrayMaskPane.
 * 
 * A GmlItemDesc is defined for each component to display.  This GmlItemDesc is passed as
 * a constraint to the addLayoutComponent() method.  This GmlItemDesc defines the position
 * (row,column) and the size of the component both horizontal (number of columns) and vertical
 * (number of rows).  When all GmlItemDesc have been defined, call the conclude() method to complete
 * the layout definition.
 * 
 * For the layout:
 *    - each line uses the same height.
 *    - each column has a minWidth and a maxWidth; labels and buttons spanning one column
 *      may enlarge them.
 *    - extra space goes first to the "real" columns (between their minWidth and maxWidth),
 *      the rest to the empty columns.
 *    - missing space is taken first from the "real" columns, then from the other
 *      non-empty columns, then from any column.
 */
public class ArrayLayout implements LayoutManager2 {

  //
  // use the default implementation
  //

  @Override
  public void addLayoutComponent(String name, Component comp) {
    /* no-op */
  }

  @Override
  public void removeLayoutComponent(Component comp) {
    /* no-op */
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    // Width 0 leaves horizontal sizing to the parent. Height is myRows lines plus myExtraHeight,
    // so conclude() must have run. Example: 3 rows of 20 with gap 4 and no separator give 60 + 8 =
    // 68, plus insets.
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      int height = myRows * myLineHeight + myExtraHeight;
      height += insets.top + insets.bottom;
      return new Dimension(0, height);
    }
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      int width = getMinimumWidth();
      width += insets.left + insets.right;
      int height = myRows * myLineHeight + myExtraHeight;
      height += insets.top + insets.bottom;
      return new Dimension(width, height);
    }
  }
  
  /**
   * Sum of column minimum widths, without insets; single-column labels and buttons may have raised
   * these minimums.
   */
  protected int getMinimumWidth() {
    int width = 0;
    for (GmlColumnDesc element : myCd)
      width += element.minWidth;
    return width;
  }

  @Override
  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      int width = parent.getWidth();
      int w 	  = width - (insets.left + insets.right);
      int minWidth = getMinimumWidth();
      
      if (w == minWidth) { // specially easy
        for (int i = 0; i < myCd.length; i++)
          myCd[i].width = myCd[i].minWidth;
        
      } else if (w > minWidth) { // use up extra space
        // Start from the minimums, so widths left over from the previous layout pass are
        // discarded.
        setMinimumWidth();
        myDiff = w - minWidth;
        // Extra space is split evenly among real columns. distribute() returns the next share, and
        // the loop stops when the share is 0 or a pass gives nothing away. Example: 10 extra over
        // 3 real columns gives 3 each; the last 1 has share 1/3 = 0, so it goes to
        // distributeEmpty().
        int increment = myRealColumns == 0 ? 0 : myDiff / myRealColumns;
        while (increment > 0) {
          int prevDiff = myDiff;
          increment = distribute(increment);
          if (prevDiff == myDiff)
            break;
        }
        if (myDiff > 0)
          distributeEmpty();
      } else { // use less space
        setMinimumWidth();
        myDiff = minWidth - w;
        
        // The shortfall is taken from real columns first: one even share, then single pixels per
        // pass until none has width left. Passes are whole, so every column visited in a pass
        // loses its pixel.
        int decrement = myRealColumns == 0 ? 0 : myDiff / myRealColumns;
        boolean result;
        for (result = substract(decrement); result && myDiff > 0; result=substract(1));
        if (myDiff > 0) {
          // Columns that are neither real nor of type 1.
          int n = (myColumns - myRealColumns - myEmptyColumns);
          if (n > 0) {
            decrement = myDiff / n;
            for (result = substractDisplay(decrement); result && myDiff > 0; result=substractDisplay(1));
          }
        }
        if (myDiff > 0)
          for (result = substractAll(1); result && myDiff > 0; result=substractAll(1));
      }
      //
      // Compute x-position
      //
      int xPos=0;
      for (int i = 0; i < myCd.length; i++) {
        myCd[i].xPos = xPos;
        xPos += myCd[i].width;
      }
      //
      // Position each item
      //
      int size = myItems.size();
      for (int i = 0; i < size; i++) { // for each itemDesc
        GmlItemDesc id = myItems.get(i);
        GmlColumnDesc cd = myCd[id.column];
        int cWidth = cd.width;
        Component c = id.comp;
        int count = 1;

        // Widen to the item's span; count starts at 1 for the item's own column.
        for (int k = id.column + 1; k < myCd.length && count++ < id.columns; k++)
          // a last column of type 1 is not included
          if (k != (myCd.length - 1) || myCd[k].type != 1) 
            cWidth += myCd[k].width;

        int rest = 0;
        // 0 fills the span. 1 centers, 2 left-aligns and 3 right-aligns the component at its
        // preferred width when that is narrower. Example: span 100, preferred 60, align 1 gives
        // offset 20 and width 60.
        switch (id.align) {
          case 0:
            rest = 0;
            break;
          case 1: {
            int wi = c.getPreferredSize().width;
            if (wi < cWidth) {
              rest = (cWidth - wi) / 2;
              cWidth = wi;
            }
            break;
          }
          case 2: {
            int wi = c.getPreferredSize().width;
            if (wi < cWidth)
              cWidth = wi;
            break;
          }
          case 3:
          {
            int wi = c.getPreferredSize().width;
            if (wi < cWidth) {
              rest = cWidth - wi;
              cWidth = wi;
            }
            break;
          }
        }
        // Scroll panes are made 3 pixels shorter; panels start 1 pixel higher and are 2 pixels
        // taller. Height covers the item's lines and the gaps between them, e.g. 2 rows of 20 with
        // gap 4 give 44.
        int h = (c instanceof JScrollPane) ? 3 : 0;
        
        if (c instanceof JPanel)
          c.setBounds(cd.xPos + insets.left + rest,
            id.yPos + id.vgap + insets.top - 1,
            cWidth,
            id.rows * myLineHeight + (id.rows - 1) * myLineGap - h + 2);
        else
          c.setBounds(cd.xPos + insets.left + rest,
            id.yPos + id.vgap + insets.top ,
            cWidth,
            id.rows * myLineHeight + (id.rows - 1) * myLineGap - h);
      }
    }
  }
  
  protected void setMinimumWidth() {
    for (GmlColumnDesc cd : myCd)
      cd.width = cd.minWidth;
  }
  /**
   * Adds increment to each real column below maxWidth, capping at maxWidth and charging myDiff
   * only for what was added. Returns the next even share over columns still below their maximum,
   * or 0 when none is.
   */
  protected int distribute(int increment) {
    int realColumns = myRealColumns;
    for (GmlColumnDesc cd : myCd) {
      if (!cd.realColumn)
        continue;
      if (cd.width >= cd.maxWidth)
        realColumns--; // maximum reached.
      else if ((cd.width + increment) > cd.maxWidth) {
        myDiff -= cd.maxWidth - cd.width;
        cd.width = cd.maxWidth;
      } else {
        myDiff -= increment;
        cd.width += increment;
      }
    }
    if (realColumns == 0)
      return 0;
    return myDiff / realColumns;
  }
  protected int getTotal() {
    int total = 0;
    for (GmlColumnDesc element : myCd)
      total += element.width;
    return total;
  }

  /**
   * Takes decrement from each real column with width left; a column never goes below 0. Returns
   * true while any real column keeps some width, which ends the caller's loop once all reach 0.
   */
  protected boolean substract(int decrement) {
    boolean result = false;
    for (GmlColumnDesc cd : myCd) {
      if (!cd.realColumn || cd.width == 0)
        continue;
      if (decrement > cd.width) {
        myDiff -= cd.width;
        cd.width = 0;
      } else {
        myDiff -= decrement;
        cd.width -= decrement;
      }
      if (cd.width > 0)
        result = true;
    }
    return result;
  }

  /**
   * Same as substract(), but over every column not of type 1.
   */
  protected boolean substractDisplay(int decrement) {
    boolean result = false;
    for (GmlColumnDesc cd : myCd) {
      if (cd.type != 1 && cd.width != 0) {
        if (decrement > cd.width) {
          myDiff -= cd.width;
          cd.width = 0;
        } else {
          myDiff -= decrement;
          cd.width -= decrement;
        }
        if (cd.width > 0)
          result = true;
      }
    }
    return result;
  }
  /**
   * Last resort: every column with width left.
   */
  protected boolean substractAll(int decrement) {
    boolean result = false;
    for (GmlColumnDesc cd : myCd) {
      if (cd.width != 0) {
        if (decrement > cd.width) {
          myDiff -= decrement - cd.width;
          cd.width = 0;
        } else {
          myDiff -= decrement;
          cd.width -= decrement;
        }
        if (cd.width > 0)
          result = true;
      }
    }
    return result;
  }
  /**
   * Leftover pixels go one at a time. First to type-1 columns at the outer edges (last before
   * first), then to every type-1 column, then to all columns. Each pass gives a column at most one
   * pixel and stops when myDiff reaches 0.
   */
  protected void distributeEmpty() {
    int i;

    for (i = myCd.length - 1; i >= 0; i--) {
      GmlColumnDesc cd = myCd[i];
      if (cd.type == 1 && (i == 0 || i == myCd.length - 1)) {
        cd.width++;
        if (--myDiff == 0)
          break;
      }
    }
    if (myDiff == 0)
      return;

    for (GmlColumnDesc cd : myCd) {
      if (cd.type == 1) {
        cd.width++;
        if (--myDiff == 0)
          break;
      }
    }
    if (myDiff == 0)
      return;
    
    for (GmlColumnDesc cd : myCd) {
        cd.width++;
        if (--myDiff == 0)
          break;
    }
  }
  //
  //
  // Setup
  //
  //

  /**
   * Set the vertical gap between lines (default 4)
   */
  public void setLineGap(int lineGap) {
    myLineGap = lineGap;
  }
  
  /**
   * Set the height of lines
   */
  public void setLineHeight(int lineHeight) {
    myLineHeight = lineHeight;
  }
  
  /**
   * Set the decription of columns.
   */
  public void setColumns(GmlColumnDesc[] cd) {
    // Type-1 columns are empty. A skip count of MAX_ROWS makes doSkip() pass over them on every
    // row, so no item is ever placed there.
    myCd = cd;
    this.myColumns = myCd.length;
    myEmptyColumns = 0;
    mySkip = new int[myColumns];
    for (int i = 0; i < myColumns; i++) {
      if (myCd[i].type == 1) {
        mySkip[i]=MAX_ROWS;
        myEmptyColumns++;
      }
      else
        mySkip[i]=0;
    }
  }

  //
  //
  // Set components
  //
  //

  /**
   * Adds the specified component to the layout.
   *
   * Important:  the constraints must be GmlItemDesc
   */
  @Override
  public void addLayoutComponent(Component comp, Object constraints) {
    if (constraints instanceof GmlItemDesc) {
      GmlItemDesc d = (GmlItemDesc) constraints;
      d.comp = comp;
      //
      // allow for columns value of zero, meaning the full width!
      //
      if (d.columns == 0)
        d.columns = myColumns;
      //
      //
      // First Take care of the skipping - do empty cells
      //
      doSkip();
      //
      // Set position of this GmlItemDesc
      //
      d.column = myCurrentColumn;
      // yPos is whole lines above plus myExtraHeight, which already holds one gap per finished row
      // and all separator heights. Example: row 2, height 20, gap 4, no separator gives 48.
      // nextCell() must precede setSkip(), which reserves cells starting from the column after
      // this item.
      d.yPos   = myCurrentRow * myLineHeight + myExtraHeight;
      nextCell();
      //
      // Tell myArrayLayout how to skip in next layout of components
      //
      setSkip(d.rows, d.columns);
      // An empty cell still takes its position and span, but is never laid out.
      if (comp == null) // an empty cell
        return;
      //
      // we have a real component: Add itemDesc to our list
      //
      myItems.add(d);
      //
      // If it a label or a button we check the size
      // If it is another component then it could be filled differently in high lines
      //
      GmlColumnDesc cd = myCd[d.column];
      // Only single-column labels and buttons widen their column, raising minWidth and maxWidth to
      // the preferred width.
      if (comp instanceof JLabel || comp instanceof AbstractButton) {
        if (d.columns == 1) { // single column
          Dimension dim = comp.getPreferredSize();
          if (dim.width > cd.minWidth)
            cd.minWidth = dim.width;
          if (dim.width > cd.maxWidth)
            cd.maxWidth = dim.width;
        }
      }
      else if (cd.type != 1) { // only the first column of the item is checked for its type
        // Type-3 columns covered by the item become real columns; these gain extra space first and
        // lose space first.
        for (int k = 0; k < d.columns && d.column + k < myCd.length; k++) {
          if (myCd[d.column + k].type == 3)
            myCd[d.column + k].realColumn = true;
        }
      }
    } else {
      throw new IllegalArgumentException(
        "cannot add to layout: constraints must be a GmlItemDesc");
    }
  }
  
  /**
   * Reserve an itemDesc for an empty cell
   */
  public void addEmptyItem(Object constraints) {
    addLayoutComponent(null,constraints);
  }
  
  /**
   * A started row is closed with an extra gap. Pending row spans are cleared in all but type-1
   * columns, so multi-row items stop at the separator.
   */
  public void addSeparator(int height) {
    myExtraHeight += height;
    if (myCurrentColumn > 0) {
      myCurrentRow++;
      myCurrentColumn = 0;
      myExtraHeight += myLineGap;
    }
    for (int k = 0; k < mySkip.length; k++) {
      if (myCd[k].type != 1)
        mySkip[k] = 0;
    }
  }
  
  /**
   * Complete the layout definition once all items have been added.
   */
  public void conclude() {
    // Run after the last item and before layout, since it fixes myRealColumns and myRows. A
    // maxWidth of 100000 is treated as unbounded.
    myRealColumns = 0;
    for (GmlColumnDesc cd : myCd) {
      if (cd.maxWidth == cd.minWidth)
        cd.prefWidth = cd.minWidth;
      else if (cd.maxWidth == 100000)
        cd.prefWidth = cd.minWidth + 50;
      else
        cd.prefWidth = (cd.maxWidth - cd.minWidth) / 2;
      if (cd.realColumn)
        myRealColumns++;
    }
    // The current row counts as a line whenever columns are set.
    if (myColumns == 0)
      myRows = myCurrentRow;
    else
      myRows = myCurrentRow + 1;
  }
  @Override
  public Dimension maximumLayoutSize(Container target) {
    return preferredLayoutSize(target);
  }
  
  @Override
  public float getLayoutAlignmentX(Container target) {
    return 0;
  }
  @Override
  public float getLayoutAlignmentY(Container target) {
    return 0;
  }
  @Override
  public void invalidateLayout(Container target) {
    /* no-op */
  }
  //
  //
  // helper methods
  //
  //
  protected void setSkip(int rows, int columns) {
    // A multi-row item pushes later items rows-1 full rows down by adding to every column's skip
    // count. A one-row item reserves the columns-1 cells after it in the same row, never wrapping.
    // Example: columns 3 marks the next two cells.
    if (rows > 1) {
      for (int k = 0; k < myColumns; k++)
        mySkip[k] += (rows - 1);
    } else {
      for (int k = myCurrentColumn; k < myColumns; k++) {
        if (--columns == 0)
          break;
        mySkip[k] += rows;
      }
    }
  }
  protected void doSkip() {
    while (mySkip[myCurrentColumn] > 0) {
      mySkip[myCurrentColumn]--;
      nextCell();
    }
  }

  /**
   * Returns true when the row wraps; each wrap adds one line gap to myExtraHeight.
   */
  protected boolean nextCell() {
    if (++myCurrentColumn == myColumns) {
      myCurrentColumn = 0;
      myCurrentRow++;
      myExtraHeight += myLineGap;
      return true;
    }
    return false;
  }
  //
  //
  // attributes
  //
  //
  protected List<GmlItemDesc> myItems = new ArrayList<>();
  protected GmlColumnDesc[] myCd;
  
  protected int myLineHeight;
  protected int myLineGap = 4;
  protected int myExtraHeight = 0;
  
  protected int myColumns;
  protected int myRealColumns;
  protected int myEmptyColumns;
  protected int myRows;
  protected int myDiff;
  
  protected int myCurrentColumn = 0;
  protected int myCurrentRow = 0;
  protected int[] mySkip;
  
  protected static final int MAX_ROWS = 1000000;
}

/*
 * Lays out label/field pairs in a GridBagLayout in which each logical column takes two grid
 * columns, label then field. A boolean slot grid records which cells are taken. setItem scans that
 * grid from the current position for the first spot where a block of rows by columns fits, places
 * the pair there and moves the position to the next free cell. setColumns must run before the
 * first item because it adds the first slot row. conclude drops the grid and adds a filler panel,
 * so no item can be added after it.
 */
package xcnf.cnfViewPackage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GridbagPane extends JPanel
{
   private static final long serialVersionUID = 1L;


   public
   GridbagPane()
   {
      init();
      gridBag = new GridBagLayout();
      setLayout(gridBag);
   }

   private
   void init()
   {
      lc = new GridBagConstraints();
      lc.gridwidth = 1;
      lc.gridheight = 1;
      lc.fill = GridBagConstraints.NONE;
      lc.ipadx = 0;
      lc.ipady = 0;
      lc.anchor = GridBagConstraints.EAST;
      lc.weightx = 0.0;
      lc.weighty = 0.0;
      lc.insets = new Insets(2,8,2,3);
      dc = new GridBagConstraints();
      dc.gridwidth = 1;
      dc.ipadx = 0;
      dc.ipady = 0;
      dc.anchor = GridBagConstraints.NORTH;
      dc.weightx = 1.0;
      dc.weighty = 0.0;
      dc.insets = new Insets(2,3,2,8);
      fc = new GridBagConstraints();
      fc.gridwidth = GridBagConstraints.REMAINDER;
      fc.gridheight = GridBagConstraints.REMAINDER;
      fc.fill = GridBagConstraints.VERTICAL;
      fc.ipadx = 0;
      fc.ipady = 0;
      fc.anchor = GridBagConstraints.NORTHWEST;
      fc.weightx = 1.0;
      fc.weighty = 1.0;
   }

   public
   void setColumns(int columns)
   {
      // Two grid columns per logical column, so setColumns(2) gives 4; the next() call appends the
      // first slot row when the list is empty.
      myColumns = columns * 2;
      myCurrentSlotColumn = -1;
      next();
   }

   public
   void setWeights(double[] weight)
   {
      myWeight = weight;
   }

   public
   void setItem(Component label,Component field,int rows)
   {
      setItem(label,field,rows,1);
   }

   public
   void setItem(Component label,Component field,int rows,int columns)
   {
      if (label == null)
      {
         label = new JLabel(" ");
      }

      // Width is doubled into grid columns and clamped to the pane width, so an item asking for
      // more columns than exist spans the whole row.
      columns *= 2;
      if (columns > myColumns) columns = myColumns;

      myCurrentSlotRow = myCurrentRow;
      myCurrentSlotColumn = myCurrentColumn;
      
      int row = myCurrentSlotRow;
      int column = myCurrentSlotColumn;

      // canPlace moves the slot cursor while it checks, so the candidate origin is recaptured
      // after every next(). The scan runs left to right, then down, and adds rows as needed.
      while (!canPlace(rows,columns))
      {
         next();
         row = myCurrentSlotRow;
         column = myCurrentSlotColumn;
      }

      place(row,column,label,field,rows,columns);

      // Resumes from the cell this item started at and steps to the next free cell across the full
      // width. Example with 4 grid columns: a pair placed at (0,0) fills cells 0 and 1, so the
      // next free cell is (0,2). After a pair lands there, the scan wraps to (1,0) and a new row
      // is added.
      myCurrentSlotRow = myCurrentRow;
      myCurrentSlotColumn = myCurrentColumn;

      nextEmpty();

      myCurrentRow = myCurrentSlotRow;
      myCurrentColumn = myCurrentSlotColumn;
   }

   protected
   void place(int row,int column,Component label,Component field,int rows,int columns)
   {
      lc.gridx = column;
      lc.gridy = row;
      gridBag.setConstraints(label,lc);
      add(label);
      if (field == null) field = new JLabel(" ");
      // With weights set, the field's x weight is the sum over the logical columns it spans. For
      // example, a 2-column item at grid column 2 adds myWeight[1] and myWeight[2], so the array
      // must cover every logical column.
      if (myWeight != null)
      {
         dc.weightx = 0.0;
         int start = column / 2;
         int end = start + columns / 2;
         for (int i=start;i<end;i++)
         {
            dc.weightx += myWeight[i];
         }
      }
      else dc.weightx = 1.0;
      dc.gridheight = rows;
      // The field takes every grid column of the block except the label's one.
      dc.gridwidth = columns - 1;
      if (rows > 1) dc.fill = GridBagConstraints.BOTH;
      else dc.fill = GridBagConstraints.HORIZONTAL;
      dc.gridx = column + 1;
      dc.gridy = row;
      Dimension dim = field.getPreferredSize();
      // Width is forced to 1 and the height kept, so column widths come from the grid and the
      // weights rather than from the field's own preferred width.
      field.setPreferredSize(new Dimension(1,dim.height));
      // setConstraints stores a copy, which is why lc and dc can be changed and reused for every
      // item.
      gridBag.setConstraints(field,dc);
      add(field);
      alloc(row,column,rows,columns);
   }

   private
   boolean canPlace(int rows,int columns)
   {
      // Fails at once when the block would run past the right edge. Otherwise it walks rows times
      // columns cells inside the window [start, start + columns) and fails at the first taken
      // cell, leaving the cursor there.
      if (myCurrentSlotColumn + columns > myColumns) return false;
      
      myCurrentStartColumn = myCurrentSlotColumn;
      myCurrentColumns = myCurrentStartColumn + columns;

      int count = rows * columns;
      while (count > 0)
      {
         if (!isEmpty()) return false;
         count--;
         next();
      }
      return true;
   }

   private
   boolean isEmpty()
   {
      boolean[] b = mySlots.get(myCurrentSlotRow);
      return !b[myCurrentSlotColumn];
   }

   private
   void next()
   {
      myCurrentSlotColumn++;
      // Reaching the window's end wraps to its start column one row down, and a row index past the
      // list appends a fresh empty row.
      if (myCurrentSlotColumn == myCurrentColumns)
      {
         myCurrentSlotColumn = myCurrentStartColumn;
         myCurrentSlotRow++;
      }
      if (myCurrentSlotRow >= mySlots.size()) insertRow();
   }

   private
   void insertRow()
   {
      boolean[] b = new boolean[myColumns];
      for (int k=0;k<b.length;k++) b[k] = false;
      mySlots.add(b);
   }

   private
   void nextEmpty()
   {
      // Widens the window to the whole row and always steps at least once, so the cell the cursor
      // is on is never the result.
      myCurrentColumns = myColumns;
      myCurrentStartColumn = 0;
      next();
      while (!isEmpty()) next();
   }

   private
   void alloc(int row,int column,int rows,int columns)
   {
      int endColumn = column + columns;
      int endRow = row + rows;
      for (int i=row;i<endRow;i++)
      {
         boolean[] b = mySlots.get(i);
         for (int k=column;k<endColumn;k++) b[k] = true;
      }
   }

   public
   void setColumnHeader(JComponent label)
   {
      setItem(null,label,1);
   }
   
   public
   void conclude()
   {
      // The filler below the last row takes all extra height with weight 1, which keeps the items
      // at the top; a command panel gets no filler.
      if (!inCmdPanel)
      {
         JPanel finalPanel = new JPanel();
         fc.gridx = 0;
         fc.gridy = myCurrentSlotRow + 1;
         gridBag.setConstraints(finalPanel,fc);
         add(finalPanel);
      }
      // With the slot grid dropped, setItem must not be called after conclude.
      mySlots = null;
   }

   public
   void setCmdPanel()
   {
      // Command panels get no vertical insets and no filler in conclude.
      inCmdPanel = true;
      lc.insets = new Insets(0,8,0,3);
      dc.insets = new Insets(0,3,0,8);
   }
   
   /**
    * One boolean array per grid row, myColumns long; true marks a cell taken by a label or field.
    */
   private ArrayList<boolean[]> mySlots = new ArrayList<boolean[]>();
   private int myColumns = 2;
   /**
    * Exclusive end of the window that next() walks in; myCurrentStartColumn is its start.
    */
   private int myCurrentColumns;
   /**
    * Cell where the next setItem begins looking; the slot fields are the moving scan cursor.
    */
   private int myCurrentColumn = 0;
   private int myCurrentRow = 0;
   private int myCurrentSlotRow = 0;
   private int myCurrentSlotColumn;
   private int myCurrentStartColumn = 0;
   private double[] myWeight;
   private boolean inCmdPanel;
   private GridBagLayout gridBag;
   private GridBagConstraints lc;
   private GridBagConstraints dc;
   private GridBagConstraints fc;
}

/*
 * Builds a fixed grid of labels and fields on a GridBagLayout. build creates the layout, fills row
 * 0 and the last column with empty spacer labels that set the grid's least gaps, and adds a filler
 * panel below the last row. setLabel and setField then place components at given cells, so build
 * must run first. The constraint objects are static and shared by every instance.
 */
package xcnf.cnfViewPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ItemPane extends JPanel
{
   private static final long serialVersionUID = 1L;


   public
   ItemPane()
   {
   }

   public
   void build(int rows,int columns)
   {
      myRows = rows;
      // Both rows and columns must be at least 1, since index 0 of both arrays is written.
      gridRows = new boolean[rows];
      gridColumns = new boolean[columns];
      gridBag = new GridBagLayout();
      setLayout(gridBag);
      // The arrays start all false, so every cell of row 0 gets a spacer.
      for (int i=0;i<columns;i++)
      {
         if (!gridColumns[i])
         {
            setGapComponent(0,i);
            gridColumns[i] = true;
         }
      }
      // With row 0 marked, the second loop adds last-column spacers only from row 1 on, so the
      // corner cell is never filled twice.
      gridRows[0] = true;
      gridColumns[0] = true;
      for (int i=0;i<rows;i++)
      {
         if (!gridRows[i])
         {
            setGapComponent(i,columns-1);
            gridRows[i] = true;
         }
      }
      setFinal();
   }

   public
   void setLabel(Component label,int row,int column)
   {
      // Insets are reset here because setGapComponent leaves its spacer insets in the shared lc.
      lc.insets = new Insets(2,8,2,3);
      lc.gridx = column;
      lc.gridy = row;
      gridBag.setConstraints(label,lc);
      add(label);
   }

   public
   void setField(JComponent field,int row,int column,int lines)
   {
      dc.gridheight = lines;
      if (lines > 1) dc.fill = GridBagConstraints.BOTH;
      else dc.fill = GridBagConstraints.HORIZONTAL;
      // dc gets no insets in init, so they are set on every call.
      dc.insets = new Insets(2,3,2,8);
      dc.gridx = column;
      dc.gridy = row;
      Dimension dim = field.getPreferredSize();
      // Preferred width 1 with the height kept lets the grid size the column instead of the
      // field's own width.
      field.setPreferredSize(new Dimension(1,dim.height));
      gridBag.setConstraints(field,dc);
      add(field);
   }

   private
   static void init()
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
      dc = new GridBagConstraints();
      dc.gridwidth = 1;
      dc.ipadx = 0;
      dc.ipady = 0;
      dc.anchor = GridBagConstraints.WEST;
      dc.weightx = 1.0;
      dc.weighty = 0.0;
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

   static
   {
      init();
   }
   
   private
   void setFinal()
   {
      finalPanel = new JPanel();
      fc.gridx = 0;
      // The filler sits below the last row and takes all spare weight, pushing the grid to the top
      // left.
      fc.gridy = myRows;
      gridBag.setConstraints(finalPanel,fc);
      add(finalPanel);
   }
   
   private
   void setGapComponent(int row,int column)
   {
      JLabel gapComponent = new JLabel();
      // Spacers in row 0 get a taller top gap than those further down, and the left inset of 20
      // sets the least gap between columns.
      if (row == 0) lc.insets = new Insets(15,20,0,1);
      else lc.insets = new Insets(4,20,0,1);
      lc.gridx = column;
      lc.gridy = row;
      gridBag.setConstraints(gapComponent,lc);
      add(gapComponent);
   }
   
   public
   void setBackgroundColor(Color color)
   {
      setBackground(color);
      // finalPanel exists only after build.
      finalPanel.setBackground(color);
   }
   
   private int myRows = 0;
   private boolean[] gridRows;
   private boolean[] gridColumns;
   private JPanel finalPanel;
   private GridBagLayout gridBag;
   private static GridBagConstraints lc;
   private static GridBagConstraints dc;
   private static GridBagConstraints fc;
}

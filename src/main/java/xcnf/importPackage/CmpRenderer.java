/*
 * Picks each cell's background from the sort and type values of its row in the base model. Sort-4
 * rows get the empty colour, and their check boxes are drawn as blank labels. On compared columns,
 * paired rows get the diff colour where their value differs from the partner row. Other unselected
 * cells of sort 1 and of type-1 rows get switchColor.
 */
package xcnf.importPackage;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.keyListPackage.XColour;
import xcnf.utilsPackage.Utilities;

/**
 * Renderer for the comparison table; colours the background of cells by the
 * sort of their row and highlights compared cells that differ between a row
 * and its partner row.
 */
public class CmpRenderer extends XcnfRenderer {
  private static final long serialVersionUID = 1L;

  public CmpRenderer(boolean[] cmp) {
    super();
    this.cmp = cmp;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
        column);
    IViewModel m = (IViewModel) table.getModel();
    // The marker columns are looked up on the first paint, with -1 meaning not yet looked up.
    if (myTypIndex == -1) {
      getIndizes(m);
    }
    // cmp and the model values are indexed by model column, so the view column is converted first.
    int col = table.convertColumnIndexToModel(column);
    Color color = getBackgr(m, row, col, isSelected);
    if (color != null) {
      // Comparing by identity works because getBackgr returns this very field for sort-4 rows.
      if (color == myEmptyColor) {
        setBorder(myNormalBorder);
        if (c instanceof JCheckBox) {
          // render an empty label instead of the check box
          setText("");
          c = (Component) this;
        }
      }
      c.setBackground(color);
      if (color == myDiffColor) {
        c.setForeground(Color.black);
      }
    }
    return c;
  }

  protected void getIndizes(IViewModel m) {
    myTypIndex = m.findColumn("$XTYP");
    mySortIndex = m.findColumn("$XSORT");
  }

  protected Color getBackgr(IViewModel m, int row, int column, boolean isSelected) {
    // Partner rows are the neighbours in the base model (row+1 for the type-1 copy, row-1
    // otherwise), so the view row is mapped to its base row first. Returning null keeps the colour
    // set by the superclass, including the selection colour.
    row = m.getBaseRow(row);
    m = m.getBaseModel();
    int sort = (Integer) m.getValueAt(row, mySortIndex);
    switch (sort) {
      case 1 :
        return isSelected ? null : switchColor;
      case 2 : {
        int typ = (Integer) m.getValueAt(row, myTypIndex);
        if (typ == 1) {
          if (!cmp[column]) {
            return isSelected ? null : switchColor;
          }
          Object dstValue = m.getValueAt(row, column);
          Object srcValue = m.getValueAt(row + 1, column);
          if (Utilities.objectEquals(dstValue, srcValue)) {
            return isSelected ? null : switchColor;
          }
          return myDiffColor;
        }
        if (!cmp[column]) {
          return null;
        }
        Object srcValue = m.getValueAt(row, column);
        Object dstValue = m.getValueAt(row - 1, column);
        return Utilities.objectEquals(srcValue, dstValue) ? null : myDiffColor;
      }
      case 3 :
        return null;
      case 4 :
        return myEmptyColor;
    }
    return null;
  }

  protected boolean cmp[];

  protected int myTypIndex = -1;

  protected int mySortIndex;

  protected Color myDiffColor = XColour.getColor(0x33);

  protected Color myEmptyColor = XColour.getColor(0x1B);
}

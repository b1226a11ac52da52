/*
 * Renders JTable cells, taking each cell's component from the column renderer when the table model
 * is an IDataModel and from the inherited renderer otherwise. getTableCellRendererComponent gets
 * that component, applies column alignment, then picks border, foreground and background from
 * selection, focus, editability, model colours and optional striping in blocks of switchSize rows.
 * The borders, the colour palette, the shared not-null label and lastTable are static, so every
 * instance uses the same ones. A change of Global.tableColSpace takes effect only once
 * recreateBorders rebuilds the borders.
 */
package xcnf.columnPackage;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;

/**
 * TableCellRenderer for all viewModels
 */
public class XcnfRenderer extends XcnfDefaultRenderer {
  private static final long serialVersionUID = 1L;
  public XcnfRenderer() {
  }
  public XcnfRenderer(boolean switchRendering, int switchSize) {
    this.switchRendering = switchRendering;
    this.switchSize = switchSize;
  }
  public void setSwitchRendering(boolean switchRendering) {
    this.switchRendering = switchRendering;
  }
  public void setSwitchRendering(boolean switchRendering, int switchSize) {
    this.switchRendering = switchRendering;
    this.switchSize = switchSize;
  }
  public int getSwitchSize() {
    // Callers get the stripe height only while striping is on; 0 means no striping.
    return (switchRendering ? switchSize : 0);
  }
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component c;
    Color columnColor = noneColor;
    Color fgColor = null;
    // Local copy, so a model with a switch column can turn striping off for this call without
    // changing the instance setting.
    boolean switchRend = switchRendering;
    if (!(table.getModel() instanceof IDataModel)) {
      c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (Global.columnAlign) ((JLabel)c).setHorizontalAlignment(SwingConstants.LEFT);
    }
    else {
      // Model calls need the model index, because the view column differs from it once the user
      // reorders columns.
      int modelIndex = table.convertColumnIndexToModel(column);
      IDataModel m = (IDataModel)table.getModel();
      // Returns the shared myNotNull label for an empty, required, editable cell, otherwise the
      // column's renderer component.
      c = getModelCellRendererComponent(m, value, row, modelIndex);
      if (Global.columnAlign && c instanceof JLabel) ((JLabel)c).setHorizontalAlignment(m.getEditDesc(modelIndex).alignment);
      else
      if (Global.columnAlign && c instanceof JCheckBox) ((JCheckBox)c).setHorizontalAlignment(m.getEditDesc(modelIndex).alignment);
      columnColor = getTableColor(m, row, modelIndex);
      fgColor = getFgColor(m, row, modelIndex);
      if (m.getSwitchColumn() != -1) { // suspend setting the background
        switchRend = false; // in the superclasses method
      }
    }
    ((JComponent)c).setBorder(myNormalBorder);
    // Components with their own colours keep them; only the colour they lack is filled in below.
    if (c instanceof XColourRenderer && (((XColourRenderer)c).hasBgColour() || ((XColourRenderer)c).hasFgColour())) {
      if (isSelected) {
        if (hasFocus) {
          lastTable = table;
          if (table.isCellEditable(row, column)) ((JComponent)c).setBorder(myFocusBorder);
          else ((JComponent)c).setBorder(myFocusBorder);
        }
        else ((JComponent)c).setBorder(mySelectedBorder);
      }
      if (!((XColourRenderer)c).hasBgColour()) {
        if (switchRend) {
          if (isSelected) c.setBackground(selectedColor);
          else c.setBackground(row/switchSize % 2==0 ? switchColor : columnColor);
        }
        else
        if (c != myNotNull) {
          if (isSelected) {
            if (!hasFocus) c.setBackground(selectedColor);
          }
          else c.setBackground(columnColor);
        }
      }
      if (!((XColourRenderer)c).hasFgColour()) {
        if (switchRend) {
          if (isSelected) c.setForeground(columnColor);
          else c.setForeground(Color.black);
        }
        else
        if (c != myNotNull) {
          if (isSelected) c.setForeground(columnColor);
          else c.setForeground(Color.black);
        }
      }
    }
    else
    if (switchRend) {
      // The striped path ignores model colours. With switchSize 2, rows 0 and 1 get switchColor,
      // rows 2 and 3 white, and rows 4 and 5 switchColor again, because row/switchSize changes
      // parity every switchSize rows.
      if (isSelected) {
        c.setForeground(noneColor);
        c.setBackground(selectedColor);
        if (hasFocus) ((JComponent)c).setBorder(myFocusBorder);
        else ((JComponent)c).setBorder(mySelectedBorder);
      }
      else {
        c.setForeground(Color.black);
        c.setBackground(row/switchSize % 2==0 ? switchColor : noneColor);
      }
    }
    else
    if (c != myNotNull) {
      // Selected editable cells get the lighter focusColor, which sets them apart from read-only
      // cells that get selectedColor.
      if (isSelected) {
        c.setForeground(noneColor);
        if (hasFocus) {
          lastTable = table;
          if (table.isCellEditable(row, column)) {
            ((JComponent)c).setBorder(myFocusBorder);
            c.setBackground(focusColor);
          }
          else {
            ((JComponent)c).setBorder(myFocusBorder);
            c.setBackground(selectedColor);
          }
        }
        else {
          ((JComponent)c).setBorder(mySelectedBorder);
          if (table.isCellEditable(row, column)) c.setBackground(focusColor);
          else c.setBackground(selectedColor);
        }
      }
      else {
        // The model's foreground colour applies only to unselected cells.
        if (fgColor != null) c.setForeground(fgColor);
        else c.setForeground(Color.black);
        c.setBackground(columnColor);
      }
    }
    return c;
  }
  protected Color getTableColor(IDataModel modle, int row, int col) {
    return modle.getTableColor(row, col);
  }
  protected Color getFgColor(IDataModel modle, int row, int col) {
    return modle.getFgColor(row, col);
  }
  /**
   * A null value in a required, editable cell yields myNotNull unless the column renderer renders
   * nulls itself. Otherwise the column renderer is used, or the inherited one when the column has
   * none.
   */
  public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column) {
    ICellRenderer tcr = model.getEditDesc(column).getRenderer();
    if (value == null &&
       (tcr == null || tcr.renderNull() == false) && model.notNull(row, column) && model.isCellEditable(row, column)) return myNotNull;
    if (tcr != null) return tcr.getModelCellRendererComponent(model, value, row, column);
    else return super.getModelCellRendererComponent(model, value, row, column);
  }
  /**
   * Colours the component only from the model's table colour. No JTable is involved, so selection,
   * focus and striping play no part.
   */
  public Component getColours(IDataModel model, Object value, int row, int column) {
    Component c = getModelCellRendererComponent(model, value, row, column);
    Color bg = c.getBackground();
    Color sw = model.getTableColor(row, column);
    bg = sw;
    if (c != myNotNull) {
      c.setForeground(Color.black);
      c.setBackground(bg);
    }
    if (Global.columnAlign && c instanceof JLabel) ((JLabel)c).setHorizontalAlignment(model.getEditDesc(column).alignment);
    return c;
  }
  protected boolean switchRendering = false;
  protected int switchSize = 1;
  public static final Color noneColor = Color.white;
  public static final Color switchColor = new Color(230, 230, 230);
  public static final Color selectedColor = new Color(10, 36, 106);
  protected static final Color focusColor = new Color(70, 96, 166);
  protected static       Border myNormalBorder;
  protected static       Border myFocusBorder;
  protected static       Border mySelectedBorder;
  protected static final JLabel myNotNull;
  public static final ICellRenderer r;
  /**
   * Table that last painted a focused, selected cell; it is set in getTableCellRendererComponent.
   */
  public static JTable lastTable;
  /**
   * With tableColSpace 3, the normal border pads 3 px on both sides. The focus and selection
   * borders pad 3 px on the left only and add a 1 px line, yellow for focus and selectedColor for
   * selection.
   */
  public static void recreateBorders() {
    if (Global.tableColSpace > 0) {
      int space = Global.tableColSpace;
      myNormalBorder = new EmptyBorder(0,space,0,space);      
      myFocusBorder = BorderFactory.createCompoundBorder(new EmptyBorder(0,space,0,0), BorderFactory.createLineBorder(Color.yellow, 1));
      mySelectedBorder = BorderFactory.createCompoundBorder(new EmptyBorder(0,space,0,0), BorderFactory.createLineBorder(selectedColor, 1));
    }
    else {
      myNormalBorder = null;
      myFocusBorder = BorderFactory.createLineBorder(Color.yellow, 1);
      mySelectedBorder = BorderFactory.createLineBorder(selectedColor, 1);
    }
  }
  static {
    myNotNull = new JLabel();
    myNotNull.setBackground(Global.notNullColor);
    // Opaque, so the label actually paints its notNullColor background.
    myNotNull.setOpaque(true);
    r = new XcnfRenderer();
  }
}

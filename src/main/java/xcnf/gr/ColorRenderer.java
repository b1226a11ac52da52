/*
 * Renders a cell with a background colour taken from another column of the same row, which holds
 * "r g b" text. setParams names that column, and init resolves its index on the first rendering.
 * Each cell's text then gets the decoded colour as its background.
 */
package xcnf.gr;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.XColourRenderer;

public class ColorRenderer extends XColourRenderer {

  private static final long serialVersionUID = 1L;

  @Override
  public void setParams(Object params) throws Exception {
    rgbColumn = (String)params;
  }

  @Override
  public boolean renderNull() {
    return true;
  }

  @Override
  public boolean hasBgColour() {
    return true;
  }

  @Override
  public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column) {
    JLabel l = (JLabel)super.getModelCellRendererComponent(model, value, row, column);
    if (!initialized) init((IViewModel)model);
    // With no column configured, or none found, the background stays as the superclass set it.
    if (rgbIndex != -1) {
      String rgb = (String)model.getValueAt(row, rgbIndex);
      Color color = ColorEditor.decodeColor(rgb);
      if (color != null) {
        l.setBackground(color);
      } else {
        // Text that is null or cannot be decoded shows as white.
        l.setBackground(Color.white);
      }
    }
    return l;
  }

  @Override
  public void init(IViewModel m) {
    if (!initialized) {
      if (rgbColumn != null) rgbIndex = m.findColumn(rgbColumn);
      initialized = true;
    }
  }

  @Override
  public ICellRenderer makeClone() throws Exception {
    ColorRenderer r = (ColorRenderer)clone();
    // The clone resets its index and its initialized flag, so it resolves the colour column again
    // against whatever model it first renders.
    r.rgbIndex = -1;
    r.initialized = false;
    return r;
  }

  String rgbColumn;
  int rgbIndex = -1;
  boolean initialized;

}

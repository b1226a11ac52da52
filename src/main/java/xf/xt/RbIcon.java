/*
 * Paints a radio button mark of a fixed 15 pixel size: an outline circle in bd, a filled circle in
 * bg inside it and, when the button is selected, a smaller dot in fg. The component must be a
 * JToggleButton.
 */
package xf.xt;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

public class RbIcon extends CbIcon
{
  public RbIcon() {}

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    JToggleButton b = (JToggleButton) c;
    ButtonModel model = b.getModel();
    int controlSize = getControlSize();
    if (model.isEnabled())
    {
      g.setColor(bd);
      g.drawOval(x + 1, y + 1, controlSize - 2, controlSize - 2);
      g.setColor(bg);
      g.fillOval(x + 2, y + 2, controlSize - 4, controlSize - 4);
      g.setColor(fg);
    }
    else
    {
      g.setColor(bd);
      g.drawOval(x + 1, y + 1, controlSize - 2, controlSize - 2);
      g.setColor(bg);
      g.fillOval(x + 2, y + 2, controlSize - 4, controlSize - 4);
      g.setColor(fg);
    }
    if (debug)
      System.out.println("RadioButtonIcon selected = " + model.isSelected() + "  and enabled = "
                         + model.isEnabled());
    if (model.isSelected())
    {
      // With size 15, the dot is 7 pixels wide at offset 4, centred in the 11 pixel fill at offset
      // 2.
      x += 4;
      y += 4;
      int n = controlSize - 8;
      g.fillOval(x, y, n, n);
    }
  }

  @Override
  protected int getControlSize()
  {
    return 15;
  }
}

package xf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JToggleButton;

import xcnf.basicPackage.Global;

/**
 *  Draws an icon like the one used in JCheckBox
 */
public class CheckBoxIcon implements Icon
{
  /**
   *  Draws an icon like the one used in JCheckBox
   *  @param c          The component.
   *  @param g          The graphics context.
   *  @param x, y       The top left corner of the icon
   */
  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    // Any component other than a JToggleButton fails this cast with a ClassCastException.
    JToggleButton b = (JToggleButton) c;
    ButtonModel model = b.getModel();
    int controlSize = getControlSize();

    g.setColor(Color.black);       // border
    g.drawRect(x, y, controlSize-1, controlSize-1);

    if (model.isEnabled()) {
      g.setColor(bg);            // background inside the border
      g.fillRect(x+1, y+1, controlSize-2, controlSize-2);
    }
    else {
      g.setColor(DISABLED_COLOR);
      g.fillRect(x+1, y+1, controlSize-2, controlSize-2);
    } // if
    if (debug) System.out.println("CheckBoxIcon selected = "+model.isSelected()+"  and enabled = "+model.isEnabled());
    // The check mark spans offsets 2 to 10 across and 3 to 11 down, so it stays inside the
    // 13-pixel control.
    g.setColor(SELECTED_COLOR); // check mark
    if ( model.isSelected() ) {
      // Three lines one pixel apart thicken the short left stroke; the four below form the long
      // right stroke.
      g.drawLine(x+2, y+5, x+5, y+9);
      g.drawLine(x+2, y+6, x+5, y+10);
      g.drawLine(x+2, y+7, x+5, y+11);
  
      g.drawLine(x+5, y+8, x+10, y+3);
      g.drawLine(x+6, y+8, x+10, y+4);
      g.drawLine(x+6, y+9, x+10, y+5);
      g.drawLine(x+6, y+10, x+10, y+6);
    } // if

  } // paintIcon

  public int getIconWidth()
  {
    return getControlSize();
  } // getIconWidth

  public int getIconHeight()
  {
    return getControlSize();
  } // getIconHeight

  protected int getControlSize()
  {
    return 13;
  }

  /**
   *  Set the background color for the area inside the border of the icon.  Used for filling when the enabled status changes.
   *  @param c   The Color to be used.
   */
  protected void setBg(Color c) {
    bg = c;
  } // setBg

  protected Color getBg() {
    return bg;
  } // getBg

  /**
   *  Print debugging information if this method has been called
   */
  protected void setDebug()    {  debug = true; }

  protected final static Color ENABLED_COLOR = Color.white;
  protected final static Color NOT_NULL_COLOR = Color.red;
  // Use the predefined background color defined in Global
  protected final static Color DISABLED_COLOR = Global.disabledColor;
  /**
   * This is static and not final, so changing it recolors the check mark of every instance.
   */
  protected static Color SELECTED_COLOR = new Color(100, 100, 100);  // color of the check mark

  protected Color bg = ENABLED_COLOR;   // initial background color

  /**
   * Each instance takes the next number from the shared counter, starting at 1.
   */
  protected int myId = id++;
  protected static int id = 1;

  protected boolean debug = false;
}

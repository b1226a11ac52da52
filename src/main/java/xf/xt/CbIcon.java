/*
 * Paints a square checkbox icon for a toggle button: a border, a filled interior and, when the
 * button's model is selected, a check mark. All three colors are per-instance and can be replaced
 * through the setters, while getControlSize sets the painted size and the reported width and
 * height alike.
 */
package xf.xt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JToggleButton;

import xcnf.basicPackage.Global;

/**
 * Defines the icon for checkboxes.
 */
public class CbIcon
    implements Icon {

    protected static final Color EDITABLE_BG = Color.white;
    protected static final Color NOT_NULL_BG = Global.notNullColor;
    protected static final Color VIEW_ONLY_BG = Color.white;
    protected static final Color CLEARED_BG = Global.disabledColor;
    protected static Color EDITABLE_FG = new Color(80,80,80);
    protected static Color VIEW_ONLY_FG = new Color(160,160,160);
    protected static final Color EDITABLE_BD = Color.black;
    protected static final Color VIEW_ONLY_BD = new Color(100,100,100);
    protected Color bg = EDITABLE_BG;
    protected Color fg = EDITABLE_FG;
    protected Color bd = EDITABLE_BD;
    protected boolean debug = false;

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The component must be a JToggleButton or a subclass such as JCheckBox; any other
        // component throws ClassCastException.
        JToggleButton b = (JToggleButton) c;
        ButtonModel model = b.getModel();
        int controlSize = getControlSize();

        // Both branches draw the same way, so enabled and disabled looks differ only through the
        // colors set on bg, fg and bd.
        if (model.isEnabled()) {
            g.setColor(bd);
            // drawRect covers width+1 pixels, so with size 13 the border spans x..x+12 and the
            // fill at x+1 with width 11 covers exactly the interior.
            g.drawRect(x, y, controlSize - 1, controlSize - 1);
            g.setColor(bg);
            g.fillRect(x+1, y+1, controlSize - 2, controlSize - 2);
            g.setColor(fg);
        } else {
            g.setColor(bd);
            g.drawRect(x, y, controlSize - 1, controlSize - 1);
            g.setColor(bg);
            g.fillRect(x+1, y+1, controlSize - 2, controlSize - 2);
            g.setColor(fg);
        }

        if (debug)
            System.out.println("CheckBoxIcon selected = " + model.isSelected() + "  and enabled = " + model.isEnabled());

        // The check mark is drawn in fg, the color set last above, at fixed offsets reaching x+10
        // and y+10.
        if (model.isSelected()) {
            // check mark
            g.drawLine(x + 2, y + 4, x + 5, y + 8);
            g.drawLine(x + 2, y + 5, x + 5, y + 9);
            g.drawLine(x + 2, y + 6, x + 5, y + 10);
            g.drawLine(x + 5, y + 9, x + 10, y + 4);
            g.drawLine(x + 6, y + 7, x + 10, y + 3);
            g.drawLine(x + 6, y + 8, x + 10, y + 4);
            g.drawLine(x + 6, y + 9, x + 10, y + 5);
            g.drawLine(x + 6, y + 10, x + 10, y + 6);
        }
    }

    public int getIconWidth() {
        return getControlSize();
    }

    public int getIconHeight() {
        return getControlSize();
    }

    protected int getControlSize() {
	return 13;
    }
    
    public void setBg(Color c) {
        this.bg = c;
    }
    
    public Color getBg() {
        return bg;
    }

    public void setFg(Color c) {
        this.fg = c;
    }
    
    public Color getFg() {
        return fg;
    }
    
    public void setBd(Color c) {
        this.bd = c;
    }
    
    public Color getBd() {
        return bd;
    }
    
    /**
     * Debug output can only be switched on, after which every paint prints the selected and
     * enabled state.
     */
    protected void setDebug() {
        this.debug = true;
    }
}

/*
 * Paints a fixed 15-pixel round radio-button icon for a toggle button: a black outline, a fill
 * chosen by whether the button is enabled, and a centered dot only when it is selected.
 */
package xf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

public class RadioButtonIcon extends CheckBoxIcon {

	public RadioButtonIcon() {}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// The component must be a JToggleButton; any other type fails this cast with a
		// ClassCastException.
		JToggleButton b = (JToggleButton)c;
		ButtonModel model = b.getModel();
		int i = getControlSize();

		g.setColor(Color.black);
		g.drawOval(x+1, y+1, i-2, i-2);

		if (model.isEnabled()) {
			g.setColor(bg);
			g.fillOval(x+2, y+2, i-4, i-4);
		} else {
			g.setColor(DISABLED_COLOR);
			g.fillOval(x+2, y+2, i-4, i-4);
		}

		if (debug) {
			System.out.println("RadioButtonIcon selected = " + model.isSelected() + "  and enabled = " + model.isEnabled());
		}
		// With size 15, the dot starts 4 pixels in and is 7 pixels across (15 - 8), inside the
		// 11-pixel fill.
		g.setColor(SELECTED_COLOR);
		if (model.isSelected()) {
			x += 4;
			y += 4;
			i -= 8;
			g.fillOval(x, y, i, i);
		}
	}
	/* (non-Javadoc)
	 * @see xf.CheckBoxIcon#getIconWidth()
	 */
	@Override
	public int getIconWidth() {
		return getControlSize();
	}
	/* (non-Javadoc)
	 * @see xf.CheckBoxIcon#getIconHeight()
	 */
	@Override
	public int getIconHeight() {
		return getControlSize();
	}
	/* (non-Javadoc)
	 * @see xf.CheckBoxIcon#getControlSize()
	 */
	@Override
	protected int getControlSize() {
		return 15;
	}
}

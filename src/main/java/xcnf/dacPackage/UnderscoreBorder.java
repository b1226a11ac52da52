package xcnf.dacPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Border that only underlines the component: a one pixel gray line along the bottom edge, with
 * the same room as the gray line border of the non-underlined labels.
 */
public class UnderscoreBorder extends AbstractBorder
{
	private static final long serialVersionUID = 1L;

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(Color.gray);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.setColor(old);
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		return new Insets(1, 1, 1, 1);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.top = insets.left = insets.bottom = insets.right = 1;
		return insets;
	}
}
